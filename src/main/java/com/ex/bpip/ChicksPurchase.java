/*
 * Records a chick placement for a shed, and lets an existing placement be loaded, updated or
 * deleted. Shed rows from Table fill the shed spinner. Three text watchers keep billable birds and
 * amount in step with total birds, rate and discount. Submit, update and delete write through
 * Table and then append text read from fixed SharedPreferences keys to CbfSync.log in the BPiP
 * folder. The Get dialog supplies dialogShedBatchId and an entry id to the update and delete
 * listeners, so those buttons stay hidden and unbound until a record is picked there; picking one
 * also hides submit and locks the shed spinner.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class ChicksPurchase extends Activity
{
	/**
	 * selectedShedId is set by the shed spinner and passed to add_BatchCreateRecord on submit.
	 * dialogShedBatchId holds the shed-batch label picked in the Get dialog and is read by both
	 * update and delete.
	 */
	String selectedShedId,dialogShedBatchId,dialogEntryId;
	TextView txt_amount,txt_billableBirds,txt_placementDate,txt_ShedCapacity;
	Button btn_placementDate,btn_submit,btn_get,btn_update,btn_delete;
	EditText edt_totalBirds,edt_ratePerChick,edt_discount,edt_ContactNo;
	Spinner sp_Shed,sp_ShedBatch;
	AutoCompleteTextView auto_supplierName;
	/**
	 * myDialog is the Get dialog; dialogOkButton looks up its OK button through this field, so the
	 * dialog must already have its content view set.
	 */
	Dialog myDialog,myDialog1;
	TableRow tr_Buttons;
	/**
	 * onDateSet declares parameters with these same names, so the date picker never writes these
	 * fields.
	 */
	int frmMonth,frmDay,frmYear;
	ImageView img_FormShortcut;
	MyCommonFunction myCommonFunction;
	ConnectionHttpUrl connectionHttpUrl;
	/**
	 * Delete confirmation dialog. The Yes and No handlers cancel it through this field, which is
	 * assigned before show.
	 */
	AlertDialog alertDialog =null;
	String urlgg;
	/**
	 * Passed to showDialog by setDate and matched in onCreateDialog.
	 */
	static final int PLACE_DATE_DIALOG_ID = 1;
	/**
	 * Today's date as captured in onCreate, with the month zero-based as Calendar returns it; it
	 * seeds the date picker.
	 */
	private int pDay,pMonth,pYear;
	/**
	 * Name of the private preferences file from which the sync texts appended to the log are read.
	 */
	public static final String PREF_NAME="PEOPLE_PREFERENCES";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chick_purchase);
		
		myCommonFunction=new MyCommonFunction(this);
		edt_ContactNo=(EditText)findViewById(R.id.edt_batch_ContactNo);
		edt_totalBirds=(EditText)findViewById(R.id.edt_batch_totalBirds);
		edt_ratePerChick=(EditText)findViewById(R.id.edt_batch_ratePerChick);
		// Rate and discount share one DecimalDigitsInputFilter(5,2). The watchers still treat a
		// lone "." as empty, because Float.parseFloat would throw on it.
		edt_ratePerChick.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(5,2)});
		edt_discount=(EditText)findViewById(R.id.edt_batch_discount);
		edt_discount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(5,2)});
		auto_supplierName=(AutoCompleteTextView)findViewById(R.id.edt_batch_supplierName);
		tr_Buttons=(TableRow)findViewById(R.id.tr_chickPurchase_buttons);
		img_FormShortcut=(ImageView)findViewById(R.id.img_Menu);
		sp_Shed=(Spinner)findViewById(R.id.sp_batch_shedList);
		// The currency label beside the amount gets its single character drawn with the font
		// loaded from the app's assets.
		TextView text=(TextView)findViewById(R.id.txt_batch_amtRupee);
		Typeface face=Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
	    text.setTypeface(face);text.setText("`");
		txt_amount=(TextView)findViewById(R.id.txt_batch_amount);
		txt_billableBirds=(TextView)findViewById(R.id.txt_batch_billableBirds);
		txt_placementDate=(TextView)findViewById(R.id.txt_batch_placeDate);
		txt_ShedCapacity=(TextView)findViewById(R.id.txt_batch_shedCapacity);
		btn_placementDate=(Button)findViewById(R.id.btn_batch_placeDate);
		btn_submit=(Button)findViewById(R.id.btn_batch_submit);
		btn_get=(Button)findViewById(R.id.btn_batch_get);
		btn_update=(Button)findViewById(R.id.btn_batch_update);
		btn_delete=(Button)findViewById(R.id.btn_batch_delete);
		
		// Both buttons start hidden; dialogOkButton shows them and hides submit once a stored
		// placement is loaded.
		btn_update.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		//for creating bpip folder if not present
		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		
		//for checking internet connection
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    	// getActiveNetworkInfo returns null when no network is active, hence the null check; the
    	// log sync is attempted only when a network reports connected.
    	if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) 
		{
    		//for sync log file
    		myCommonFunction.synchLogFile("1");
    	}
		
		// Today's date defaults the placement label and seeds the picker dialog.
		Calendar c = Calendar.getInstance();
		pYear = c.get(Calendar.YEAR);
		pMonth = c.get(Calendar.MONTH);
		pDay = c.get(Calendar.DAY_OF_MONTH);
		
		int getMonth = pMonth + 1;
		// Month and day are zero-padded to match the dd/MM/yyyy pattern parsed on submit and
		// update: day 5 with month index 2 becomes "05/03/" followed by the year.
		String mm = (getMonth < 10) ? "0" + getMonth : "" + getMonth;
		String dd = (pDay < 10) ? "0" + pDay : "" + pDay;
		// Always two decimals and at least one integer digit: 29036 becomes "29036.00" and 0.5
		// becomes "0.50". All three watchers below share it.
		NumberFormat formater=new DecimalFormat("#0.00");
		txt_placementDate.setText(dd + "/" +mm + "/" + pYear);
		
		//on text change of EditText edt_totalBirds
		edt_totalBirds.addTextChangedListener(new TextWatcher() {
	        @Override
			public void afterTextChanged(Editable s)
	         {
				// Recomputes only while the user types in this field. setText calls made while
				// another view has focus (the shed spinner prefilling birds, or a stored placement
				// being loaded) leave billable birds and amount as they are.
				if(edt_totalBirds.isFocused())
				{
	        	 // Any parse failure here, such as a bird count beyond int range, is swallowed
	        	 // with no message, while the rate and discount watchers show a toast.
	        	 try
	  			 {
	        	 String edtBirds=edt_totalBirds.getText().toString();
	        	 String edtRate=edt_ratePerChick.getText().toString();
				 // A blank bird count, blank rate, or rate of only "." clears both outputs instead
				 // of parsing.
				 if(edtBirds.length()==0 || edtRate.length()==0 || edtRate.equals("."))
				 {
					 txt_billableBirds.setText("");
					 txt_amount.setText("");
				 }
				 else
				 {
					String edtDiscount=edt_discount.getText().toString();
					int birds=Integer.parseInt(edtBirds);
					float rate=Float.parseFloat(edtRate);
					
					if(edtDiscount.length()==0 || edtDiscount.equals("."))
					{
						// A missing discount counts as zero.
						edtDiscount="0.0";
					}
					
					float discount=Float.parseFloat(edtDiscount);
					
					// A discount of 100 or more is refused: a notice is shown, both outputs are
					// cleared and the discount field is emptied.
					if(discount>=100)
					{
						new MyCommonFunction(ChicksPurchase.this, "Enter discount upto 100 % .", R.drawable.information, null,false,null);
						txt_amount.setText("");
						txt_billableBirds.setText("");
						edt_discount.setText("");
					}
					else
					{
						// Billable birds are birds*100/(100+discount), floored. For example, 1000
						// birds at 5 gives 100000/105 = 952.38, so 952. With discount 0 the int
						// division returns birds unchanged. A negative discount matches neither
						// branch and leaves 0.
						float finalBillableBirds=0;
						if(discount==0)
						{
							finalBillableBirds=(birds*100)/100;
						}
						else if(discount > 0 && discount <=100)
						{
							finalBillableBirds=(birds*100)/(100+discount);
						}
						int finalBirds=(int) Math.floor(finalBillableBirds);
						txt_billableBirds.setText(""+finalBirds);//billable birds
						
						// The amount uses the floored count: 952 * 30.50 formats to "29036.00".
						String amt=formater.format(finalBirds*rate);
						txt_amount.setText(amt);//gross total which have to pay
					}
				 }
	  			 }
	        	 catch (Exception e)
				{
				}
				}
	        }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			}
		});
		
		//on text change of EditText edt_ratePerChick
				edt_ratePerChick.addTextChangedListener(new TextWatcher() {
			        @Override
					public void afterTextChanged(Editable s)
			         {
						// Same computation as the birds watcher, gated on the rate field holding
						// focus.
						if(edt_ratePerChick.isFocused())
						{
			        	 try
			  			 {
			        	 String edtBirds=edt_totalBirds.getText().toString();
			        	 String edtRate=edt_ratePerChick.getText().toString();
			        	 
						 if(edtBirds.length()==0 || edtRate.length()==0 || edtRate.equals("."))
						 {
							 txt_billableBirds.setText("");
							 txt_amount.setText("");
						 }
						 else
						 {
							String edtDiscount=edt_discount.getText().toString();
							
							int birds=Integer.parseInt(edtBirds);
							float rate=Float.parseFloat(edtRate);
							
							if(edtDiscount.length()==0 || edtDiscount.equals("."))
							{
								edtDiscount="0.0";
							}
							
							float discount=Float.parseFloat(edtDiscount);
							
							if(discount>=100)
							{
								new MyCommonFunction(ChicksPurchase.this, "Enter discount upto 100 % .", R.drawable.information, null,false,null);
								txt_amount.setText("");
								txt_billableBirds.setText("");
								edt_discount.setText("");
							}
							else
							{
								float finalBillableBirds=0;
								if(discount==0)
								{
									finalBillableBirds=(birds*100)/100;
								}
								else if(discount > 0 && discount <=100)
								{
									finalBillableBirds=(birds*100)/(100+discount);
								}
								int finalBirds=(int) Math.floor(finalBillableBirds);
								txt_billableBirds.setText(""+finalBirds);//billable birds
								
								String amt=formater.format(finalBirds*rate);
								txt_amount.setText(amt);//gross total which have to pay
							}
						 }
			  			 }
			        	 catch (Exception e)
						{
					         // Shows the raw exception message, for example when the bird count is
					         // not a valid int.
					         Toast.makeText(getApplicationContext(), "Exception::"+e.getMessage(), Toast.LENGTH_LONG).show();
						}
						}
			        }

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) 
					{
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) 
					{
					}
				});
					
					//on text change of edt_discount
					edt_discount.addTextChangedListener(new TextWatcher() {
				        @Override
						public void afterTextChanged(Editable s)
				         {
							// Same computation again, gated on the discount field holding focus.
							if(edt_discount.isFocused())
							{
				        	 try
				  			 {
				        	 String edtBirds=edt_totalBirds.getText().toString();
				        	 String edtRate=edt_ratePerChick.getText().toString();
				        	 
							 if(edtBirds.length()==0 || edtRate.length()==0 || edtRate.equals("."))
							 {
								 txt_billableBirds.setText("");
								 txt_amount.setText("");
							 }
							 else
							 {
								String edtDiscount=edt_discount.getText().toString();
								int birds=Integer.parseInt(edtBirds);
								float rate=Float.parseFloat(edtRate);
								
								if(edtDiscount.length()==0 || edtDiscount.equals("."))
								{
									edtDiscount="0.0";
								}
								
								float discount=Float.parseFloat(edtDiscount);
								
								if(discount>=100)
								{
									new MyCommonFunction(ChicksPurchase.this, "Enter discount upto 100 % .", R.drawable.information, null,false,null);
									txt_amount.setText("");
									txt_billableBirds.setText("");
									// Clearing the field here re-enters this watcher while it is
									// still focused. That pass sees an empty discount, treats it
									// as 0, and fills billable birds and amount with undiscounted
									// values.
									edt_discount.setText("");
								}
								else
								{
									float finalBillableBirds=0;
									if(discount==0)
									{
										finalBillableBirds=(birds*100)/100;
									}
									else if(discount > 0 && discount <=100)
									{
										finalBillableBirds=(birds*100)/(100+discount);
									}
									int finalBirds=(int) Math.floor(finalBillableBirds);
									txt_billableBirds.setText(""+finalBirds);//billable birds
									
									String amt=formater.format(finalBirds*rate);
									txt_amount.setText(amt);//gross total which have to pay
								}
							 }
				  			 }
				        	 catch (Exception e)
							{
						         Toast.makeText(getApplicationContext(), "Exception::"+e.getMessage(), Toast.LENGTH_LONG).show();
							}
							}
				        }

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) 
						{
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
						}
					});
		
		//fill shed spinner
        showShedList();
        //submit button
		submitCreateBatch();
		//get button
		getShedBatchPlacementDetails();
		
		img_FormShortcut.setOnClickListener(new View.OnClickListener()
		 {
		         @Override
				public void onClick(View v) 
		         { 
		            // Registering on each click also makes a long press on the image open the same
		            // menu from then on; openContextMenu then shows it at once.
		            registerForContextMenu(img_FormShortcut);
					openContextMenu(img_FormShortcut);
		         }
		 });
		
		//to fetch person name with contact no as suggestion
				auto_supplierName.addTextChangedListener(new TextWatcher() 
				{
					@Override
					public void afterTextChanged(Editable s){
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) 
					{
						// Names are reloaded only when the text length becomes exactly 1, i.e. on
						// the first character typed or when deleting back to one character. The
						// contact number is cleared at that moment so a previously picked number
						// does not stay with a new name.
						String field=auto_supplierName.getText().toString();
						if((field.length())==1)
						{
							get_NameList();
							edt_ContactNo.setText("");
						}
					}
				});
				
		
	}
	
	//Menu 
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
		// Item ids 1 to 13 are matched by number in onContextItemSelected; adding or renumbering
		// an item here needs the same change there.
		menu.setHeaderTitle("Go to...");
    	menu.add(0,1,0,"Item Purchase");
    	menu.add(0,2,0,"Item Sale");
    	menu.add(0,3,0,"Item Unit");
    	menu.add(0,4,0,"Daily Entry");
    	menu.add(0,5,0,"Expenses");
    	menu.add(0,6,0,"Stock Transfer");
    	        
        //Report MenuItem
        menu.add(0,7,0,"Report DailyEntry");
        menu.add(0,8,0,"Report BatchDetails");
        menu.add(0,9,0,"Report Purchase, Sale, Expense, Profit & Loss");
        menu.add(0,10,0,"Report Consolidated Profit Loss");
        menu.add(0,11,0,"Report Batch Performance");
        menu.add(0,12,0,"Report Party Details");
        
        //Help
        menu.add(0,13,0,"Help");
        
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// One Intent is reused; each case sets only the target class before starting it.
		Intent i=new Intent();
		switch (item.getItemId()) 
		 {
			case 1:
				i.setClass(this.getBaseContext(), ItemPurchase.class);
				startActivity(i);
			    return true;
			case 2:
				i.setClass(this.getBaseContext(), ItemSale.class);
				startActivity(i);
			    return true;
			case 3:
				i.setClass(this.getBaseContext(), ItemUnit.class);
				startActivity(i);
			    return true;
			case 4:
				i.setClass(this.getBaseContext(), DailyEntry.class);
				startActivity(i);
			    return true;
			case 5:
				i.setClass(this.getBaseContext(), Expenses.class);
				startActivity(i);
			    return true;
			case 6:
				i.setClass(this.getBaseContext(), StockTransfer.class);
				startActivity(i);
			    return true;
			case 7:
				i.setClass(this.getBaseContext(), Report_DailyEntry_1.class);
				startActivity(i);
			    return true;
			case 8:
				i.setClass(this.getBaseContext(), Report_BatchDetails.class);
				startActivity(i);
				return true;
			case 9:
				i.setClass(this.getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
				startActivity(i);
				return true;
			case 10:
				i.setClass(this.getBaseContext(), Report_ConsolidatedProfitLoss.class);
				startActivity(i);
				return true;
			case 11:
				i.setClass(this.getBaseContext(), Report_BatchPerformance.class);
				startActivity(i);
				return true;
			case 12:
				i.setClass(this.getBaseContext(), Report_PartyDetails.class);
				startActivity(i);
				return true;
			case 13:
				// Id 13 opens the help PDF through readPdf instead of starting an activity.
				myCommonFunction.readPdf("BatchCreate.pdf");
				return true;
		 	// Unmatched ids fall through to the superclass onOptionsItemSelected.
		 	default:
		 		return super.onOptionsItemSelected(item);
	    }
	}

	public void showShedList()
	{
		 // Each getAllShed entry is split on ";" into three tokens taken in order as id, name and
		 // capacity. The three lists stay index-aligned with spinner positions. StringTokenizer
		 // skips empty tokens, and an entry without a multiple of three tokens throws
		 // NoSuchElementException from nextElement, which is not caught here.
		 Table table=new Table(ChicksPurchase.this);
		 final List<String>ShedIdList=new ArrayList<String>();
		 final List<String>ShedNoList=new ArrayList<String>();
		 final List<String>ShedCapacityList=new ArrayList<String>();
		 List<String>shedList=new ArrayList<String>();
		 shedList.clear();
		 shedList = table.getAllShed();
	     for(int i=0;i<shedList.size();i++)
		 {
	    	 StringTokenizer st=new StringTokenizer(shedList.get(i),";");
		     while(st.hasMoreElements())
	    	 {
		    	 String shedId=st.nextElement().toString();
		    	 String shedName=st.nextElement().toString();
		    	 String shedCapacity=st.nextElement().toString();
		    	 ShedIdList.add(shedId);
		    	 ShedNoList.add(shedName);
		    	 ShedCapacityList.add(shedCapacity);
	    	 }
		 }
		 
	     // The spinner shows ShedNoList, so a position indexes the same row in all three lists.
	     ArrayAdapter adapter1 = new ArrayAdapter(ChicksPurchase.this, android.R.layout.simple_spinner_item, ShedNoList);
	     adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 sp_Shed.setAdapter(adapter1);
		 sp_Shed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		 {
	            @Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3)
	            {
	            	// selectedShedId takes the entry from ShedNoList, the second token of the row,
	            	// and submit sends that value.
	            	selectedShedId=ShedNoList.get(pos);
	            	String shedCapacity=ShedCapacityList.get(pos);
	            	txt_ShedCapacity.setText(shedCapacity);
	            	// Total birds is prefilled with the full shed capacity and the cursor moved to
	            	// its end. Submit later refuses any count above the capacity shown in
	            	// txt_ShedCapacity.
	            	edt_totalBirds.setText(shedCapacity);
	            	edt_totalBirds.setSelection(edt_totalBirds.getText().toString().length());
	            }
	            @Override
				public void onNothingSelected(AdapterView<?> arg0) 
	            {
	            
	            }
         });
	}
	
	//get suggestion list of person names
		public void get_NameList()
		{
			// The click handler below expects each suggestion as a name followed by the contact
			// number in parentheses.
			List<String> nameList = new ArrayList<String>();
			nameList.clear();
			
			Table t=new Table(getApplicationContext());
			nameList=t.getAutoNameList("PersonName");
			
			// Rows use the layout R.drawable.auotocomplete, with the text placed in its R.id.text2
			// view.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChicksPurchase.this,R.drawable.auotocomplete,R.id.text2,nameList);
			
			auto_supplierName.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
			    @Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,long id) 
			    {
			    	auto_supplierName.dismissDropDown();
			    	String selectedText=(String) parent.getItemAtPosition(pos);
			    	
			    	// Splitting "Xyz(12345)" on "(" gives "Xyz" and "12345)", and dropping the
			    	// last character leaves "12345". An entry without "(" has no s[1] and throws.
			    	// A name containing "(" is cut at its first one.
			    	String s[]=selectedText.split("\\(");
			    	String partyName=s[0];
			    	String cno=s[1];
			    	
			    	int l=cno.length()-1;
			    	String shortString=cno.substring(0,l);
			    	auto_supplierName.setText(partyName);
			    	edt_ContactNo.setText(shortString);
			    	
			    	auto_supplierName.setSelection(auto_supplierName.getText().length());
			    }
			});
			// The adapter is replaced on every call; threshold 1 lets the drop-down open from the
			// first character.
			auto_supplierName.setAdapter(adapter);
			auto_supplierName.setThreshold(1);//After how many characters suggestion begin

		}
	
		//for Get Button
		public void getShedBatchPlacementDetails()
		{
			btn_get.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Each entry is split on "}" into an entry id and a shed-batch label, kept in
					// two index-aligned lists.
					final Table table=new Table(getApplicationContext());
					ArrayList<String>shedBatchList=new ArrayList<String>();
					shedBatchList.clear();
					shedBatchList = table.getShedBatchUpdateDelete();
					
					ArrayList<String>EntryIdList=new ArrayList<String>();
					final ArrayList<String>ShedBatchList=new ArrayList<String>();
					
					// The dialog is shown before the list is checked; an empty list dismisses it
					// again and shows a notice instead.
					myDialog = new Dialog(ChicksPurchase.this);
					myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					myDialog.setContentView(R.layout.get_batchshed);
		
					myDialog.show();
					
					if(shedBatchList.size()>0)
					{
						// The spinner is looked up again in each new dialog and stored in the
						// field that getShedData fills.
						sp_ShedBatch=(Spinner)myDialog.findViewById(R.id.sp_getBatch_ShedBatch);
						
						for(int i=0;i<shedBatchList.size();i++)
						{
							StringTokenizer st2 = new StringTokenizer(shedBatchList.get(i),"}");
							while(st2.hasMoreElements())
							{
								 String entryId=(String)st2.nextElement();
								 String shedNo=(String)st2.nextElement();

								 EntryIdList.add(entryId);
								 ShedBatchList.add(shedNo);
							}
						}
						getShedData(ShedBatchList,EntryIdList);
					}
					else
					{
						myDialog.dismiss();
						new MyCommonFunction(ChicksPurchase.this, "Shed-Batch not available.", R.drawable.information, myDialog,false,null);
					}
				}
			});
		}
		
		//called after clicking get btn
		public void getShedData(final ArrayList<String>ShedBatchList,final ArrayList<String>EntryIdList)
		{
			// Text size follows screen size: width of at least 800 and height above 500 gives 17,
			// so 1280x720 gets 17 and 800x480 gets 13.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChicksPurchase.this, android.R.layout.simple_spinner_item, ShedBatchList)
			{ 
			    @Override
				public View getView(int position, View convertView, ViewGroup parent)
			    { 
			       View view = super.getView(position, convertView, parent);
			       
			       if (view instanceof TextView) 
			       { 
			            if(myCommonFunction.width>=800 && myCommonFunction.height>500)
					    {
			            	((TextView) view).setTextSize(17);
					    }
			            else
			            {
			            	((TextView) view).setTextSize(13);
			            }
			       }
			         
			       return view;
			   } 
			   @Override
			   public View getDropDownView(int position, View convertView, ViewGroup parent) 
			   { 
				     View view = super.getDropDownView(position, convertView, parent); 
				     if (view instanceof TextView) 
				     { 
				            if(myCommonFunction.width>=800 && myCommonFunction.height>500)
						    {
				            	((TextView) view).setTextSize(17);
						    }
				            else
				            {
				            	((TextView) view).setTextSize(13);
				            }
				     } 
				     // Drop-down rows are cast without a check and forced to white text on black.
				     TextView mytextview = (TextView) view; 
				     mytextview.setBackgroundColor(Color.parseColor("#000000"));
				     mytextview.setTextColor(Color.parseColor("#ffffff")); 
				  
				     return view; 
				} 
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ShedBatch.setAdapter(adapter);
			// Each selection stores the label and rebinds OK with that position's entry id, so OK
			// acts on the last selection. Android spinners normally report the initial position
			// too, which binds OK before the user changes anything.
			sp_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{
		            @Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3)
		            {
		            	dialogShedBatchId=ShedBatchList.get(pos);
                        String entryId=EntryIdList.get(pos);
		            	
		            	dialogOkButton(entryId);
		           
		            }
		            
		            @Override
					public void onNothingSelected(AdapterView<?> arg0) 
		            {
		            }

	        });
			
		}
	
		public void dialogOkButton(final String entryId)
		{
			Button btn_ok=(Button)myDialog.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					
					//ShedNo
					String ShedBatchArray[]=dialogShedBatchId.split("-");
					String dialogShedNo=ShedBatchArray[0];
					String dialogShedNumber=dialogShedNo.substring(1,dialogShedNo.length());
					ArrayList<String>ShedNoList=new ArrayList<String>();
					ShedNoList.add(dialogShedNumber);
					//Shed-Batch Details
					String shedBatchDetails=new Table(getApplicationContext()).getShedBatchDetails(dialogShedBatchId);
					StringTokenizer st3 = new StringTokenizer(shedBatchDetails,";");
					while(st3.hasMoreElements())
					{
						String netBirds=st3.nextElement().toString();
						String placementDate=st3.nextElement().toString();
						String supplierName=st3.nextElement().toString();
						String ratePerchick=st3.nextElement().toString();
						String discount=st3.nextElement().toString();
						String amount=st3.nextElement().toString();
						String billableBirds=st3.nextElement().toString();
						String shedCapacity=st3.nextElement().toString();
						String contactNo=st3.nextElement().toString();
						
						// These setText calls happen while the form fields normally lack focus, so
						// the watchers do not recompute and the stored amount and billable birds
						// stay as saved.
						txt_placementDate.setText(placementDate);
						auto_supplierName.setText(supplierName);
						edt_ratePerChick.setText(ratePerchick);
						edt_ratePerChick.setSelection(edt_ratePerChick.getText().toString().length());
						edt_discount.setText(discount);
						txt_amount.setText(amount);
						txt_billableBirds.setText(billableBirds);
						edt_ContactNo.setText(contactNo);
						
						//shed list
						showDialogShed(ShedNoList,shedCapacity,netBirds);
					}
					
					// Update and delete are bound to this entry id before the buttons are made
					// visible; submit is hidden so the loaded record can only be changed or
					// removed.
					updateButton(entryId);
					deleteButton(entryId);
					
					btn_submit.setVisibility(View.GONE);
					btn_update.setVisibility(View.VISIBLE);
					btn_delete.setVisibility(View.VISIBLE);

					myDialog.cancel();
				}
			});
		}
		
		public void showDialogShed(ArrayList<String>ShedNoList,final String shedCapacity,final String netBirds)
		{
			 // The shed spinner is replaced by a single-entry list and disabled, so the shed
			 // cannot change in update mode. Its new listener fills in the stored capacity and net
			 // birds, replacing the showShedList listener.
			 ArrayAdapter adapter1= new ArrayAdapter(ChicksPurchase.this, android.R.layout.simple_spinner_item, ShedNoList);
		     adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 sp_Shed.setAdapter(adapter1);
			 sp_Shed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			 {
		            @Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3)
		            {
		            	txt_ShedCapacity.setText(shedCapacity);
		            	edt_totalBirds.setText(netBirds);
		            	edt_totalBirds.setSelection(edt_totalBirds.getText().toString().length());
		            }
		            @Override
					public void onNothingSelected(AdapterView<?> arg0) 
		            {
		            
		            }
	         });
			 sp_Shed.setEnabled(false);
		}
		
		 
		 //for checking Mobile No.
		public boolean isValidPhone(CharSequence target)
		{
			// Returns false for null or empty input; otherwise it returns whether the whole text
			// matches Android's Patterns.PHONE.
			if (target == null || TextUtils.isEmpty(target))
			{
		        return false;
		    }
			else
			{
		        return Patterns.PHONE.matcher(target).matches();
		    }
		}
		
		public void updateButton(final String entryId)
		{
			//update
			btn_update.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					Table table=new Table(getApplicationContext());
					
					String edtBirds=edt_totalBirds.getText().toString();
					String placementDate=txt_placementDate.getText().toString();
					// Cleans the supplier name: quotes and commas are removed, whitespace runs
					// collapse to one space, the ends are trimmed, and backslashes are doubled.
					// For example, "A'b,\t  c" becomes "Ab c".
					String supplierName=auto_supplierName.getText().toString().replace("'","").replace(",","").replaceAll("\\s+", " ").trim().replace("'","").replace("\\","\\\\");
					String ratePerchick=edt_ratePerChick.getText().toString();
					String discount=edt_discount.getText().toString();
					String amount=txt_amount.getText().toString();
					String billableBirds=txt_billableBirds.getText().toString();
					String contactNo=edt_ContactNo.getText().toString();
					
					String rpc=ratePerchick,df=discount,eb=edtBirds;
					// Checks run in order and only the first failing rule is shown. Discount may
					// be empty but not "."; the contact number check covers length only.
					if(rpc.equals(".") || df.equals(".") || eb.equals(".") || eb.length()==0 ||supplierName.length()==0 || ratePerchick.length()==0 
							|| contactNo.length()==0)
					{
						new MyCommonFunction(ChicksPurchase.this, "Fill all data.", R.drawable.information, null,false,null);
					}
					else if(edtBirds.equals("0"))
					{
						new MyCommonFunction(ChicksPurchase.this, "Please enter proper birds", R.drawable.information, null,false,null);
					}
					else if(contactNo.length()<10)
					{
						new MyCommonFunction(ChicksPurchase.this, "Please enter proper contact No.", R.drawable.information, null,false,null);
					}
					else if(placementDate.length()==0)
					{
						new MyCommonFunction(ChicksPurchase.this, "Ente placement date.", R.drawable.information, null,false,null);
					}
					else
					{
						try
    					{
							// Today is formatted and re-parsed, so both dates fall at midnight and
							// the difference is in whole days. Tomorrow gives 1 and is rejected;
							// today gives 0 and earlier dates are negative, and both are accepted.
							// An unparsable date lands in the catch.
							SimpleDateFormat myFormat=new SimpleDateFormat("dd/MM/yyyy");
							String inputString = myFormat.format(new Date());
							
							Date date1 = myFormat.parse(placementDate);
							Date date2 = myFormat.parse(inputString);
							long diff = date1.getTime() - date2.getTime();
							int days = (int) (diff/(1000*60*60*24));
				
							if(days<=0)
							{
							int birds=Integer.parseInt(edtBirds);
							String sc=txt_ShedCapacity.getText().toString();
							// Capacity comes from the label text; an empty or non-numeric value
							// throws and is reported as "Error".
							if(birds>Integer.parseInt(sc))
							{
								new MyCommonFunction(ChicksPurchase.this, "Sorry You Have Only "+sc+" Shed Capacity.", R.drawable.information, null,false,null);
							}
							else
							{
								// An empty discount is stored as "0.0".
								String discount1="0.0";
								if(discount.length()==0)
								{
									discount1="0.0";
								}
								else
								{
									discount1=discount;
								}
								
								// On success, the text under UPDATE_BATCH_QUERRY (empty if the key
								// is absent) is appended to CbfSync.log through a writer opened in
								// append mode.
								if(table.updateBatch(contactNo,entryId,dialogShedBatchId,edtBirds,placementDate,supplierName,ratePerchick,discount1,amount,billableBirds,getApplicationContext()))
		              	 		{
									SharedPreferences myPeoplePrefs = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
									String updateQuery=myPeoplePrefs.getString("UPDATE_BATCH_QUERRY","");
									
									File file=new File(myCommonFunction.rootDir+"/BPiP/CbfSync.log");
			    					FileWriter fw = new FileWriter(file,true);
									
			    					myCommonFunction.writeToFile(fw,updateQuery);
									fw.close();
									new MyCommonFunction(ChicksPurchase.this, "Data updated successfully.", R.drawable.success,null,true,Menu_Accounting.class);
		              	 		}
								else
								{
									new MyCommonFunction(ChicksPurchase.this, "Please contact administrator.", R.drawable.error, null,true,Menu_Accounting.class);
								}
							}
							}
							else
							{
								new MyCommonFunction(ChicksPurchase.this, "You can not do future placement entry.", R.drawable.error, null,false,null);
							}
    					}
        				catch (Exception ex)
        				{
        					// Any exception, including a failed log write after updateBatch
        					// already succeeded, ends with this "Error" notice.
        					new MyCommonFunction(ChicksPurchase.this, "Error", R.drawable.error, null,true,Menu_Accounting.class);
        				}
					}
				}
			});
		}
		
		public void deleteButton(final String entryId)
		{
			//delete
			btn_delete.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					// The confirmation cannot be cancelled, so only Yes or No closes it.
					AlertDialog.Builder builder = new AlertDialog.Builder(ChicksPurchase.this);
		    		builder.setMessage("Are you sure to delete?");
		    		
		    		builder.setPositiveButton("Yes",
		    				new DialogInterface.OnClickListener() 
		    				{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// The confirmation is closed before the delete runs.
									alertDialog.cancel();
									
									try
									{
										Table table=new Table(getApplicationContext());
										// deleteBatch answers with a string. "true" appends the
										// delete text and then the shed flag text to the log;
										// "transdone" shows a failure; any other value shows
										// nothing. A null result throws and is caught as "Error.".
										String result=table.deleteBatch(dialogShedBatchId,entryId, getApplicationContext());
										if(result.equalsIgnoreCase("true"))
										{
											SharedPreferences myPeoplePrefs = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
											String deleteQuery=myPeoplePrefs.getString("DELETE_BATCH_DETAILS","");
											String shedFlag=myPeoplePrefs.getString("DELETE_UPDATE_SHED_PLACE_FLAG","");
											
											File file=new File(myCommonFunction.rootDir+"/BPiP/CbfSync.log");
					    					FileWriter fw = new FileWriter(file,true);
											
					    					myCommonFunction.writeToFile(fw,deleteQuery);
					    					myCommonFunction.writeToFile(fw,shedFlag);
					    					
											fw.close();
											new MyCommonFunction(ChicksPurchase.this, "Data deleted successfully.", R.drawable.success, alertDialog,true,Menu_Accounting.class);
										}
										else if(result.equalsIgnoreCase("transdone"))
										{
											new MyCommonFunction(ChicksPurchase.this, "Data deletion failed", R.drawable.error, alertDialog,true,Menu_Accounting.class);
										}
									}
									catch(Exception e)
									{
										new MyCommonFunction(ChicksPurchase.this, "Error.", R.drawable.error, alertDialog,true,Menu_Accounting.class);
									}
								}
							});
		    		builder.setNegativeButton("No",	new DialogInterface.OnClickListener()
		    		{
						@Override
						public void onClick(DialogInterface dialog,	int which)
						{
							alertDialog.cancel();

						}
					});
		    		// Assigned to the field before show so both button handlers can cancel it.
		    		alertDialog = builder.create();
		    		alertDialog.setCancelable(false);
		    		alertDialog.show();
				}
			});
		}
		
		public void setDate(View view) 
		{
			// Activity.showDialog creates the dialog through onCreateDialog on the first call and
			// reuses it afterwards.
			showDialog(PLACE_DATE_DIALOG_ID);
		}
		//for date picker on select button
		@Override
	    protected Dialog onCreateDialog(int id) 
		{
			switch (id) 
			{
			//Place date
			case PLACE_DATE_DIALOG_ID:
				// The picker opens on today's date as captured in onCreate.
				return new DatePickerDialog(this,placeDateSetListener, pYear, pMonth, pDay);
			default:
				break;
			}
	        return null;
	    }
		private DatePickerDialog.OnDateSetListener placeDateSetListener =new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int frmYear, int frmMonth,int frmDay)
			{
				// Built in the same dd/MM/yyyy form that submit and update parse: day 7 with month
				// index 10 becomes "07/11/" followed by the year.
				int getMonth = frmMonth + 1;
				String mm = (getMonth < 10) ? "0" + getMonth : "" + getMonth;
				String dd = (frmDay < 10) ? "0" + frmDay: "" + frmDay;
				String placementDate = dd + "/" +mm + "/" + frmYear;
				
				txt_placementDate.setText(placementDate);
			}
		};
		
		public void submitCreateBatch()
		{
			//submit
			btn_submit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					String edtBirds=edt_totalBirds.getText().toString();
					String placementDate=txt_placementDate.getText().toString();
					String supplierName=auto_supplierName.getText().toString().replace("'","").replace(",","").replaceAll("\\s+", " ").trim().replace("'","").replace("\\","\\\\");
					String ratePerchick=edt_ratePerChick.getText().toString();
					String discount=edt_discount.getText().toString();
					String amount=txt_amount.getText().toString();
					String billableBirds=txt_billableBirds.getText().toString();
					String contactNo=edt_ContactNo.getText().toString();
					
					String rpc=ratePerchick,df=discount,eb=edtBirds;
					if(rpc.equals(".") || df.equals(".") || eb.equals(".") || eb.length()==0 ||supplierName.length()==0 || ratePerchick.length()==0 
							|| contactNo.length()==0)
					{
						new MyCommonFunction(ChicksPurchase.this, "Fill all data.", R.drawable.information, null,false,null);
					}
					else if(edtBirds.equals("0"))
					{
						new MyCommonFunction(ChicksPurchase.this, "Please enter proper birds", R.drawable.information, null,false,null);
					}
					else if(contactNo.length()<10)
					{
						new MyCommonFunction(ChicksPurchase.this, "Please enter proper contact No.", R.drawable.information, null,false,null);
					}
					else if(placementDate.length()==0)
					{
						new MyCommonFunction(ChicksPurchase.this, "Ente placement date.", R.drawable.information, null,false,null);
					}
					else
					{
						try
	 					{
							SimpleDateFormat myFormat=new SimpleDateFormat("dd/MM/yyyy");
							String inputString = myFormat.format(new Date());
							
							Date date1 = myFormat.parse(placementDate);
							Date date2 = myFormat.parse(inputString);
							long diff = date1.getTime() - date2.getTime();
							int days = (int) (diff/(1000*60*60*24));
				
								// Birds are parsed before the date check, so a non-numeric count
								// lands in the catch even for a future date.
								int birds=Integer.parseInt(edtBirds);
								if(days<=0)
								{
									Table table=new Table(getApplicationContext());
									int birds1=Integer.parseInt(edtBirds);
									String sc=txt_ShedCapacity.getText().toString();
									if(birds1>Integer.parseInt(sc))
									{
										new MyCommonFunction(ChicksPurchase.this, "Sorry You Have Only "+sc+" Shed Capacity.", R.drawable.information, null,false,null);
									}
									else
									{
										String discount1="0.0";
										if(discount.length()==0)
										{
											discount1="0.0";
										}
										else
										{
											discount1=discount;
										}
										
										// The record is stored under selectedShedId. On success,
										// the insert text and then the shed flag text are appended
										// to the log, in that order.
										if(table.add_BatchCreateRecord(contactNo,selectedShedId,edtBirds,placementDate,supplierName,ratePerchick,discount1,amount,billableBirds,getApplicationContext()))
		                	 			{
											String insertQuery;
											String shedFlag;
											SharedPreferences myPeoplePrefs = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
											insertQuery=myPeoplePrefs.getString("INSERT_BATCH_DETAILS","");
											shedFlag=myPeoplePrefs.getString("UPDATE_SHED_PLACE_FLAG","");
											
											File file=new File(myCommonFunction.rootDir+"/BPiP/CbfSync.log");
					    					FileWriter fw = new FileWriter(file,true);
										
											myCommonFunction.writeToFile(fw,insertQuery);
											myCommonFunction.writeToFile(fw,shedFlag);
											fw.close();
											
											new MyCommonFunction(ChicksPurchase.this, "Data submitted successfully", R.drawable.success,null,true,Menu_Accounting.class);
		                				}
										else
										{
											new MyCommonFunction(ChicksPurchase.this, "Please contact administrator.", R.drawable.error, null,true,Menu_Accounting.class);
										}
									}
								}
								else
								{
									new MyCommonFunction(ChicksPurchase.this, "You can not do future placement entry.", R.drawable.error, null,false,null);
								}
	 					}
	    				catch (Exception ex)
	    				{
	    					new MyCommonFunction(ChicksPurchase.this, "Error.", R.drawable.error, null,true,Menu_Accounting.class);
	    				}
					}
				}
			});
		}
		 @Override
		 public void onBackPressed() {
		 // CLEAR_TOP brings an existing Menu_Accounting to the front and removes activities above
		 // it. This screen is finished before the start call.
		 Intent i = new Intent(this, Menu_Accounting.class);
		 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 finish();
		 startActivity(i);
		 }
}
