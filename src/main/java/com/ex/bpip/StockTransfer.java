/*
 * Android screen for moving a quantity of a stock item from one shed batch to another, and for
 * reloading, editing or removing a saved transfer. Chained spinners narrow the choice: picking a
 * source batch loads item types and target batches, and picking a type loads that batch's items.
 * Picking an item fills the purchase date and available quantity, which are kept in fields for the
 * Submit handler. The Get button opens a dialog with its own chain (batch, entry date, type, item)
 * that ends at an OK button. OK loads one saved transfer into the main form, locks its spinners
 * and swaps Submit for Update and Delete. Each successful insert, update or delete goes through
 * Table and then appends text kept in shared preferences to CbfSync.log under the BPiP directory.
 */
package com.ex.bpip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class StockTransfer extends Activity{
	
	/**
	 * Created in onCreate with this activity. It supplies the screen width and height used for
	 * text sizing, rootDir for the sync log path, and the directory, log-sync and PDF helpers.
	 */
	MyCommonFunction myCommonFunction;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Source batch labels from Table.getAllBatch. The from-spinner reports a position that indexes
	 * this list, so it must be the same list the adapter holds; getFromShedBatch reassigns it
	 * before building the adapter.
	 */
	List<String> ShedBatchList = new ArrayList<String>();
	/**
	 * Batch labels for the Get dialog's first spinner, replaced by showDialogShedBatch each time
	 * the dialog opens.
	 */
	List<String> DialogShedBatch_List = new ArrayList<String>();
	/**
	 * Target batches for the current source. Submit refuses to run while this list is empty, which
	 * is the case before any source is picked or when the source has no targets.
	 */
	ArrayList<String> ToShedBatchList = new ArrayList<String>();
	/**
	 * Item types from Table. They are indexed by the type spinner's position in the same way as
	 * the batch lists.
	 */
	ArrayList<String> ItemTypeList = new ArrayList<String>();
	Spinner sp_FromShedBatch,sp_ToShedBatch,sp_ItemType,sp_ItemName;
	Spinner sp_Dialog_ShedBatch,sp_Dialog_Date,sp_Dialog_ItemType,sp_Dialog_ItemName;
	TableRow tr_Buttons;
	TableLayout tl_StockTransfer;
	Button btn_Date,btn_Delete,btn_Get,btn_Update,btn_Submit;
	TextView txt_PurchaseDate,txt_TransferDate;
	EditText edt_TransferQty;
	ImageView img_FormShortcut;
	Dialog myDialog;
	/**
	 * Values chosen in the main form's spinners and passed to insertStockTransfer. Each is written
	 * only by its spinner's listener, so it stays null until that spinner reports a selection.
	 */
	String selectedFromSBId,selectedToSBId,selectedItemtype,selectedItemId;
	/**
	 * Available quantity text of the chosen item, parsed on Submit as the upper limit for the
	 * typed quantity.
	 */
	String selectedItemQty;
	/**
	 * Batch picked in the Get dialog. showDialogDateList and getDialogItemList both query with it,
	 * so the batch spinner must fire before the later dialog spinners.
	 */
	String dialogShedBatch;
	/**
	 * Entry date picked in the Get dialog, passed to Table together with dialogShedBatch when
	 * saved transfer entries are listed.
	 */
	String dialogEntryDate;
	/**
	 * Stock plus the loaded transfer's own quantity, set by setOkButtonData and used as the
	 * ceiling on Update. For example, a stock of 40 and a saved transfer of 10 give 50.
	 */
	float floatDialogAvailQty;
	/**
	 * Source batch of the loaded transfer, passed to updateStockTransfer. It stays empty until OK
	 * has loaded an entry.
	 */
	String dialogFromShedBatch="";
	int frmYear, frmMonth, frmDay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_transfer);
		myCommonFunction = new MyCommonFunction(this);
		img_FormShortcut=(ImageView)findViewById(R.id.img_Menu);
		img_FormShortcut.setOnClickListener(new Button.OnClickListener() {  

			public void onClick(View view) {

				// Registering just before opening makes the image a context-menu anchor when it is
				// tapped. onCreateContextMenu then builds the navigation list shown.
				registerForContextMenu(img_FormShortcut); 
				openContextMenu(img_FormShortcut);

			}

		});
		sp_FromShedBatch = (Spinner)findViewById(R.id.sp_transfer_fromShedBatch);
		sp_ToShedBatch = (Spinner)findViewById(R.id.sp_transfer_toShedBatch);
		sp_ItemType = (Spinner)findViewById(R.id.sp_transfer_itemType);
		sp_ItemName = (Spinner)findViewById(R.id.sp_transfer_itemName);
		tr_Buttons = (TableRow)findViewById(R.id.tr_buttons);
		btn_Date = (Button)findViewById(R.id.btn_transfer_TransferDate);
		btn_Delete = (Button)findViewById(R.id.btn_transfer_delete);
		btn_Get = (Button)findViewById(R.id.btn_transfer_get);
		btn_Update = (Button)findViewById(R.id.btn_transfer_update);
		btn_Submit = (Button)findViewById(R.id.btn_transfer_submit);
		// Update and Delete stay hidden until a saved transfer is loaded through the Get dialog.
		// setOkButtonData then reveals them and hides Submit.
		btn_Update.setVisibility(btn_Update.GONE);
		btn_Delete.setVisibility(btn_Delete.GONE);
		txt_PurchaseDate = (TextView)findViewById(R.id.txt_transfer_purchaseDate);
		txt_TransferDate = (TextView)findViewById(R.id.txt_transfer_transferDate);
		edt_TransferQty = (EditText)findViewById(R.id.edt_transfer_Quantity);
		// Today's date seeds the date picker. onCreateDialog reads pYear, pMonth and pDay when
		// dialog 1 is built, and Calendar months are zero-based, matching what DatePickerDialog
		// expects.
		final Calendar cal = Calendar.getInstance();
        pYear = cal.get(Calendar.YEAR);
        pMonth = cal.get(Calendar.MONTH);
        pDay = cal.get(Calendar.DAY_OF_MONTH);
		// Makes sure the BPiP directory exists before any handler appends to CbfSync.log inside
		// it.
		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		// Only when there is an active network that reports itself connected does the code pass
		// "1" to synchLogFile. Without a network this step is skipped.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    	boolean bInternet=activeNetworkInfo != null && activeNetworkInfo.isConnected();
		if(bInternet==true)
		{
			myCommonFunction.synchLogFile("1");
		}
		// The checks run in a fixed order and stop at the first that fails. A target batch must
		// exist, a purchase date must be shown, and a transfer date and quantity must be filled.
		// The quantity must be above zero and not above stock, and the transfer date must not be
		// before the purchase date. Only after all of these pass is the row inserted.
		btn_Submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ToShedBatchList.size()>0)
				{
					try
					{
						String purchaseDate=txt_PurchaseDate.getText().toString();
						String transferDate = txt_TransferDate.getText().toString();
						String transferqty = edt_TransferQty.getText().toString();
						if(purchaseDate.length()>0)
						{
							if(transferDate.length()>0 && transferqty.length()>0)
							{
								// Both dates use this same pattern. The purchase date comes from
								// the item's stored text and the transfer date from the picker's
								// day/month/year string.
								SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");

								Date dPurDate=myFormat.parse(purchaseDate);
								Date dTransDate=myFormat.parse(transferDate);

								// Both dates parse to midnight, so equal dates give 0 days and
								// pass. A transfer one day before the purchase gives -86,400,000
								// ms, which divides to -1 and is refused below. Integer division
								// truncates toward zero, so a gap of less than a full day counts
								// as 0.
								long diff = dTransDate.getTime() - dPurDate.getTime();

								long days = diff / (24 * 60 * 60 * 1000);
								// selectedItemQty is set only when an item-name row is selected;
								// if it is still null, parsing throws and the catch below shows
								// an error.
								float f_ItemQuantity=Float.parseFloat(selectedItemQty);
								// A quantity that is only a decimal point cannot be parsed and
								// throws here, which the catch reports as Error. For ml items the
								// input type already limits entry to whole numbers.
								float f_TransferQty=Float.parseFloat(transferqty);
								//Checking zero quantity
								if(f_TransferQty>0)
								{
									// Equal quantities pass, so the whole stock can be moved. For
									// example, with a stock of 12.5, typing 12.5 is accepted but
									// 12.6 is refused.
									if(f_TransferQty>f_ItemQuantity)
									{
										MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Please check stock.", R.drawable.information,null,false,null);
									}
									else
									{
										if(days<0)
										{
											MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Please check purchase date.", R.drawable.information,null,false,null);
										}
										else
										{
											Table t_Purchase = new Table(getApplicationContext());
											// The quantity and date go to Table as the raw text
											// typed and shown, not as the parsed values. A false
											// result is reported to the user only as a problem
											// with the order relative to the last daily entry
											// date.
											Boolean bResult=t_Purchase.insertStockTransfer(selectedItemtype, getApplicationContext(),selectedItemId,selectedFromSBId , selectedToSBId, transferqty, transferDate);
											if(bResult==true)
											{
												// Reads the text stored under INSERT_TRANSFER_ENTRY
												// and TRANSFER_UPDATE_TRANSQTY, with empty strings
												// as defaults, and appends both to the sync log in
												// that order.
												SharedPreferences saved_values = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
												String StrInsertEntry = saved_values.getString("INSERT_TRANSFER_ENTRY", "");
												String StrTransQuantity = saved_values.getString("TRANSFER_UPDATE_TRANSQTY", "");
												//Create a file for writing a log to synchronise
												String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
												File f_Log= new File(filePath);
												// Opened in append mode so every change adds to
												// CbfSync.log instead of replacing it. If the writer
												// throws before close, the catch shows an error
												// instead of the success message, though the row is
												// already inserted.
												FileWriter fWriter = new FileWriter(f_Log, true);
												myCommonFunction.writeToFile(fWriter, StrInsertEntry);
												myCommonFunction.writeToFile(fWriter, StrTransQuantity);
												fWriter.close();
												// Only success messages pass true with
												// Menu_Form.class; every warning and error in these
												// handlers passes false and null.
												MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data submitted successfully", R.drawable.success,null,true,Menu_Form.class);
											}
											else
											{
												MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data submition failed. Stock transfer should be after last daily entry date.", R.drawable.error,null,false,null);
											}
										}
									}
								}
								else
								{
									MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Zero quantity not allowed", R.drawable.information,null,false,null);
								}
							}
							else
							{
								MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Fill all data", R.drawable.information,null,false,null);
							}
						}
						else
						{
							MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data not available.", R.drawable.information,null,false,null);
						}
					}
					catch(Exception ex){
						// Any parse error or I/O failure above lands here, including an item
						// quantity that was never selected.
						MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Error.", R.drawable.error,null,false,null);
					}
				}
				else
				{
					MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data not available.", R.drawable.information,null,false,null);
				}
			}
		});
		btn_Date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// showDialog(1) asks for PLACE_DATE_DIALOG_ID. Activity builds this managed dialog
				// once through onCreateDialog and reuses it, so later opens show the date last
				// picked rather than today's.
				showDialog(1);
			}
		});
		btn_Get.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new Dialog is built on every tap, and the dialog spinner fields are rebound to
				// its views, so later callbacks always work on the newest dialog.
				myDialog = new Dialog(StockTransfer.this);
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(R.layout.get_stocktransfer);
				//Set the dialog fields
				sp_Dialog_ShedBatch = (Spinner)myDialog.findViewById(R.id.sp_get_shedBatch);
				sp_Dialog_Date = (Spinner)myDialog.findViewById(R.id.sp_get_date);
				sp_Dialog_ItemType = (Spinner)myDialog.findViewById(R.id.sp_get_itemType);
				sp_Dialog_ItemName = (Spinner)myDialog.findViewById(R.id.sp_get_itemName);
				tl_StockTransfer = (TableLayout)myDialog.findViewById(R.id.tl_Transfer);
				// Stretches the table to the screen width that MyCommonFunction reports.
				tl_StockTransfer.setMinimumWidth(myCommonFunction.width);
				//ShedBatch list in dialog
				showDialogShedBatch();
				myDialog.show(); 
			}
		});
		// Loading the source batches last means the form is filled only after all views and
		// handlers exist, since the selection callbacks read them.
		getFromShedBatch();
	}
	//Get the shedbatch list
	@SuppressLint("NewApi")
	public void getFromShedBatch()
	{
		// The old list is cleared and then the field is replaced by the list Table returns. The
		// listener below reads the field, so it indexes the same list the new adapter holds.
		ShedBatchList.clear();
		Table t_Purchase = new Table(getApplicationContext());
		// The "Transfer" argument selects Table's batch query for this screen. If it returns no
		// rows, the spinner keeps any earlier adapter and nothing below runs.
		ShedBatchList =t_Purchase.getAllBatch("Transfer");
		if(ShedBatchList.size()>0)
		{
			// Text size follows the screen size: 17 when the width is at least 800 and the height
			// is above 500, otherwise 13. For example, an 800x480 screen gets 13 because the
			// height test fails. Drop-down rows also get white text on black.
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ShedBatchList)
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView)
					{           

						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView) v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					((TextView) v).setTypeface(Typeface.SERIF);
					return v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_FromShedBatch.setAdapter(spinnerArrayAdapter);
			sp_FromShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// Both loads run on every source change, so the type, item and target lists
					// are rebuilt for the new batch. The type query takes no batch, but its
					// selection callback runs getItemList, which does use it.
					selectedFromSBId=ShedBatchList.get(arg2);
					//Show itemType list
					showItemTypeList();
					//Get to shedbatch list
					getToShedBatch(selectedFromSBId);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}

			});
		}
	}
	//Get the shedbatch list to transfer
	@SuppressLint("NewApi")
	public void getToShedBatch(String fromShedBatch)
	{
		ToShedBatchList.clear();
		Table t_Purchase = new Table(getApplicationContext());
		// Table chooses the possible targets from the source label given here.
		ToShedBatchList =t_Purchase.getShedBatchToTransfer(fromShedBatch);
		if(ToShedBatchList.size()>0)
		{
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ToShedBatchList)
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView)
					{           
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView) v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ToShedBatch.setAdapter(spinnerArrayAdapter);
			sp_ToShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// selectedToSBId is written only here, from the list the adapter holds.
					// Position 0 is reported once the adapter is set, so a default target is
					// chosen without a tap.
					selectedToSBId=ToShedBatchList.get(arg2);

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		else {
			// With no targets, an empty adapter replaces the previous one so stale targets from an
			// earlier source disappear. Submit's list-size check then blocks the insert.
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ToShedBatchList);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ToShedBatch.setAdapter(spinnerArrayAdapter);
		}
	}
	//Get the unique item type to transfer
	@SuppressLint("NewApi")
	public void showItemTypeList()
	{
		ItemTypeList.clear();
		Table t_Purchase = new Table(getApplicationContext());
		// Types come from Table with no batch filter, so the list is the same for every source.
		// Reloading it on each source change gives a fresh selection that runs getItemList for the
		// new batch.
		ItemTypeList =t_Purchase.getItemTypeForTransfer();
		if(ItemTypeList.size()>0)
		{
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemTypeList)
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView)
					{           

						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView) v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemType.setAdapter(spinnerArrayAdapter);
			sp_ItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// Stores the type for Submit and lists that type's items in the current source
					// batch.
					selectedItemtype=ItemTypeList.get(arg2);
					getItemList();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}

			});
		}
	}


	//Get an item list to transfer
	@SuppressLint("NewApi")
	public void getItemList()
	{
		List<String> ItemList = new ArrayList<String>();
		ItemList.clear();
		// Reads the source batch set by the from-spinner listener; it is handed to Table
		// unchanged.
		String shedBatchId=selectedFromSBId;
		Table t_Purchase = new Table(getApplicationContext());
		// The "Transfer" mode with an empty date asks Table for items of this type held by the
		// source batch.
		final List<String> PurchaseItemList =t_Purchase.getDialog_ItemList(selectedItemtype,"Transfer",shedBatchId,"");
		if(PurchaseItemList.size()>0)
		{
			final List<String> DialogItemPurchaseDateList = new ArrayList<String>();
			final List<String> DialogItemIdList = new ArrayList<String>();
			final List<String> DialogItemQtyList = new ArrayList<String>();
			final List<String> DialogItemUnitList = new ArrayList<String>();
			final List<String> itemDisplayList = new ArrayList<String>();

			//Split each line into purchase date, item id, name, quantity and unit
			for (int i = 0; i < PurchaseItemList.size(); i++) 
			{
				// Each row must hold five non-empty '}'-separated fields: purchase date, item id,
				// name, quantity and unit. StringTokenizer skips empty tokens, so a blank field
				// shifts the rest, and a row that is too short throws NoSuchElementException. For
				// example, fields D, 17, Mash, 25 and kg yield the label "Mash(25) kg".
				StringTokenizer st = new StringTokenizer(PurchaseItemList.get(i),"}");
				while (st.hasMoreElements())
				{
					String dialogItemPurchaseDate=st.nextElement().toString();
					String dialogItemId=st.nextElement().toString();
					String dialogItemName=st.nextElement().toString();
					String dialogItemQty=st.nextElement().toString();
					String dialogItemUnit=st.nextElement().toString();
					DialogItemUnitList.add(dialogItemUnit);
					DialogItemPurchaseDateList.add(dialogItemPurchaseDate);
					DialogItemIdList.add(dialogItemId);
					// The five lists grow together with one entry per row, so a spinner position
					// picks matching values from each list.
					itemDisplayList.add(dialogItemName+"("+(dialogItemQty)+") "+dialogItemUnit);

					DialogItemQtyList.add(dialogItemQty);
				}
			}
			//Bind the item list
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,itemDisplayList)
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemName.setAdapter(spinnerArrayAdapter);
			sp_ItemName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {

					// Fills the shared fields that Submit relies on. It also clears any typed
					// quantity so that it is checked against the newly chosen stock.
					selectedItemQty=DialogItemQtyList.get(arg2);
					selectedItemId=DialogItemIdList.get(arg2);
					String selectedItemPurchaseDate=DialogItemPurchaseDateList.get(arg2);
					txt_PurchaseDate.setText(selectedItemPurchaseDate);
					edt_TransferQty.setText("");
					String unit=DialogItemUnitList.get(arg2);
					// Items measured in ml accept whole numbers only; every other unit also allows
					// a decimal point.
					if(unit.equalsIgnoreCase("ml"))
					{
						edt_TransferQty.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					else 
					{
						//Allow decimal input
						edt_TransferQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}


			});
		}
		else
		{
			// An empty adapter clears the old items and the purchase date. Submit then stops at
			// the empty purchase date with "Data not available.".
			List<String> q = new ArrayList<String>();
			ArrayAdapter spinnerArrayAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,q);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemName.setAdapter(spinnerArrayAdapter);
			txt_PurchaseDate.setText("");
		}
	}

	//Get the dialog shed batch list
	@SuppressLint("NewApi")
	public void showDialogShedBatch()
	{
		DialogShedBatch_List.clear();
		Table t_Purchase = new Table(getApplicationContext());
		// The dialog's batch labels come from Table. If there are none, the spinner stays empty
		// and the chain never starts.
		DialogShedBatch_List =t_Purchase.getTransferDialogShedBatchList();
		if(DialogShedBatch_List.size()>0)
		{
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DialogShedBatch_List)
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView)
					{           
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView) v).setTextSize(18);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					return  v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(18);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ShedBatch.setAdapter(spinnerArrayAdapter);
			sp_Dialog_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// dialogShedBatch must be set before the date list loads, because
					// showDialogDateList queries with it.
					dialogShedBatch=DialogShedBatch_List.get(arg2);
					//Show dialog date list
					showDialogDateList();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}
	//Get dialog date list
	@SuppressLint("NewApi")
	public void showDialogDateList()
	{
		List<String> DateList = new ArrayList<String>();
		DateList.clear();
		Table t_Purchase = new Table(getApplicationContext());
		// Rows for this batch in "Transfer" mode. Each is ';'-separated, and only its second
		// field, the date, is kept.
		List<String>DialogDateList =t_Purchase.getDialogDateList(dialogShedBatch,"Transfer");
		if(DialogDateList.size()>0)
		{
			final List<String> DateList_Display = new ArrayList<String>();
			//To get Date from each line
			for (int i = 0; i < DialogDateList.size(); i++) 
			{
				StringTokenizer st = new StringTokenizer(DialogDateList.get(i),";");
				// Fields are read in pairs, with the first dropped and the second shown, so a row
				// "a;b" adds b. An odd field count makes the second nextElement throw.
				while (st.hasMoreElements())
				{
					//Skip the first field
					st.nextElement().toString(); 
					String entryDate=st.nextElement().toString();
					DateList_Display.add(entryDate);
				}
			}
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DateList_Display)
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView)
					{           
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView) v).setTextSize(18);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					return  v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(18);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);
					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_Date.setAdapter(spinnerArrayAdapter);
			sp_Dialog_Date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// Stores the date for getDialogItemList and then reloads the fixed type list,
					// so the item spinner is rebuilt for this date.
					dialogEntryDate=DateList_Display.get(arg2);
					showDialogItemType();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}

			});
		}
	}
	//Show  dialog item type list
	@SuppressLint("NewApi")
	public void showDialogItemType()
	{
		final List<String> DialogItemType = new ArrayList<String>();
		DialogItemType.clear();
		// The dialog offers a fixed set of three types, while the main form asks Table for its
		// types.
		DialogItemType.add("FEED");
		DialogItemType.add("MEDICINE");
		DialogItemType.add("OTHER");
		ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DialogItemType)
		{
			@Override
			public View getView(int position, View convertView,ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (v instanceof TextView)
				{           
					// On screens at least 800 wide and over 500 high, closed rows use size 22 and
					// drop-down rows 24. Smaller screens use 16 for both.
					if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
						((TextView) v).setTextSize(22);
					}
					else {
						((TextView) v).setTextSize(16);
					}
				}
				return  v;
			}
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				if( v instanceof TextView) {
					if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
						((TextView)v).setTextSize(24);
					}
					else {
						((TextView) v).setTextSize(16);
					}
				}
				((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
				((TextView) v).setTextColor(Color.WHITE);
				return v;
			}
		};
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_Dialog_ItemType.setAdapter(spinnerArrayAdapter);
		sp_Dialog_ItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				String itemType=DialogItemType.get(arg2);
				//To get an item list
				getDialogItemList(itemType);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	//To get an dialog item list
	@SuppressLint("NewApi")
	public void getDialogItemList(String itemType)
	{
		List<String> dialogItemList = new ArrayList<String>();
		dialogItemList.clear();
		String shedBatchId=dialogShedBatch;
		Table t_Purchase = new Table(getApplicationContext());
		// The "DigTransfer" mode, with the chosen batch and date, lists saved transfer entries
		// instead of purchases. Both dialog fields must already be set.
		final List<String> PurchaseItemList =t_Purchase.getDialog_ItemList(itemType,"DigTransfer",shedBatchId,dialogEntryDate);

		if(PurchaseItemList.size()>0)
		{
			final List<String> DialogEntryIdList = new ArrayList<String>();
			final List<String> DialogItemUnitList = new ArrayList<String>();
			final List<String> itemDisplayList = new ArrayList<String>();

			//Split each line into entry id, item id, name, quantity and unit
			for (int i = 0; i < PurchaseItemList.size(); i++) 
			{
				// Rows again hold five '}'-separated fields. Here the first field is the transfer
				// entry id and the second, the item id, is discarded, so only entry ids and units
				// are kept for the selection callback.
				StringTokenizer st = new StringTokenizer(PurchaseItemList.get(i),"}");
				while (st.hasMoreElements())
				{
					String dialogEntryId=st.nextElement().toString(); 
					//Skip the item id
					st.nextElement().toString();
					String dialogItemName=st.nextElement().toString();
					String dialogItemQty=st.nextElement().toString();
					String dialogItemUnit=st.nextElement().toString();
					//Get two decimal point values.
					if(dialogItemUnit.equalsIgnoreCase("ml"))
					{
						// For ml, the quantity is rounded to two decimals for display. For
						// example, 1.237 becomes 123.7, rounds to 124 and shows as 1.24. Other
						// units show the stored text.
						float afterDecimalFormat= Math.round(Float.parseFloat(dialogItemQty)*100);
						dialogItemQty=String.valueOf(afterDecimalFormat/100);
					}
					DialogEntryIdList.add(dialogEntryId);
					itemDisplayList.add(dialogItemName+"("+(dialogItemQty)+")"+dialogItemUnit);

					DialogItemUnitList.add(dialogItemUnit);
				}
			}
			//Bind the item list
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,itemDisplayList)
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(22);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					return  v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if( v instanceof TextView) {
						if((myCommonFunction.width>=800)&&(myCommonFunction.height>500)){
							((TextView)v).setTextSize(24);
						}
						else {
							((TextView) v).setTextSize(16);
						}
					}
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.WHITE);				

					return v;
				}
			};
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ItemName.setAdapter(spinnerArrayAdapter);
			sp_Dialog_ItemName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// This local selectedItemId holds the transfer entry id and hides the field of
					// the same name, which holds an item id.
					String selectedItemId=DialogEntryIdList.get(arg2);
					String unit=DialogItemUnitList.get(arg2);
					edt_TransferQty.setText("");
					if(unit.equalsIgnoreCase("ml"))
					{
						edt_TransferQty.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					else 
					{
						//Allow decimal input
						edt_TransferQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}
					//Set actions of OK button
					dialogOkButton(selectedItemId);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}


			});
		}
		else
		{
			// An empty adapter clears items left over from an earlier type or date.
			List<String> q = new ArrayList<String>();
			ArrayAdapter spinnerArrayAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,q);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ItemName.setAdapter(spinnerArrayAdapter);
		}
	}
	//To set dialog OK button
	public void dialogOkButton(final String selectedItemId)
	{
		// The OK button is looked up in the current dialog. The entry id is captured by the
		// listener, so it reaches setOkButtonData when the button is clicked.
		Button btn_ok = (Button)myDialog.findViewById(R.id.btn_get_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				//Set Ok buttom data
				setOkButtonData(selectedItemId);

			}
		});
	}

	@SuppressLint("NewApi")
	public void setOkButtonData(final String selectedItemId)
	{
		String ItemId="";
		String transferqty="";
		//Get entry data
		Table t_Purchase = new Table(getApplicationContext());
		// Table returns one '}'-joined string for the entry. If it is empty, the loop is skipped
		// and ItemId and transferqty stay empty, but the buttons below are still swapped.
		String gotEntryData =t_Purchase.getTransferEntryData(selectedItemId);
		//Split the entry data into its fields
		StringTokenizer st = new StringTokenizer(gotEntryData,"}");
		while (st.hasMoreElements())
		{
			// There are ten fields in a fixed order: name, purchase date, source batch, type,
			// target batch, unit, stock, transfer quantity, transfer date and item id. A record
			// with fewer fields throws NoSuchElementException out of this method.
			String itemname=st.nextElement().toString();
			String purchasedate=st.nextElement().toString();
			dialogFromShedBatch = st.nextElement().toString();
			String itemtype=st.nextElement().toString();
			String toshedbatch=st.nextElement().toString();
			String unit=st.nextElement().toString();
			String stockqty=st.nextElement().toString();
			String tempTransferQty=st.nextElement().toString();
			transferqty=tempTransferQty;
			String transferdate=st.nextElement().toString();
			String itemid=st.nextElement().toString();
			ItemId=itemid;
			// The saved transfer is added back to the current stock so that an edit may raise the
			// quantity up to the sum. For example, a stock of 40 and a transfer of 10 give 50,
			// shown as "50.000" by the three-decimal pattern.
			float totalQty=Float.parseFloat(stockqty)+Float.parseFloat(tempTransferQty);
			floatDialogAvailQty=totalQty;
			DecimalFormat df = new DecimalFormat("#0.000");
			String stringAvailQty=df.format(totalQty);
			String itemname_Quantity=itemname+"("+stringAvailQty+")"+unit;

			ArrayList<String> FromShedBatch = new ArrayList<String>();
			FromShedBatch.add(dialogFromShedBatch);
			ArrayList<String> ToShedBatch = new ArrayList<String>();
			ToShedBatch.add(toshedbatch);
			ArrayList<String> ItemType = new ArrayList<String>();
			ItemType.add(itemtype);
			ArrayList<String> ItemName = new ArrayList<String>();
			ItemName.add(itemname_Quantity);
			//Bind savedRecord.
			ArrayAdapter fromAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,FromShedBatch);
			fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			sp_FromShedBatch.setAdapter(fromAdapter);
			//ToBatch Bind
			ArrayAdapter toAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,ToShedBatch);
			toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ToShedBatch.setAdapter(toAdapter);
			//ItemType Bind.
			ArrayAdapter itemTypeAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,ItemType);
			itemTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemType.setAdapter(itemTypeAdapter);
			//ItemName Bind.
			ArrayAdapter ItemNameAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,ItemName);
			ItemNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemName.setAdapter(ItemNameAdapter);


			// No-op listeners replace the chained handlers. Without them, the new one-item
			// adapters would reload types, targets and items and overwrite the loaded values.
			sp_FromShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			sp_ToShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			sp_ItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			sp_ItemName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}

			});
			//disable all controls
			sp_FromShedBatch.setEnabled(false);
			// With the spinners locked, only the transfer date and quantity can change.
			// updateButton reads just these two plus the purchase date.
			sp_ToShedBatch.setEnabled(false);
			sp_ItemType.setEnabled(false);
			sp_ItemName.setEnabled(false);
			//set purchadate
			txt_PurchaseDate.setText(purchasedate);
			txt_TransferDate.setText(transferdate);
			edt_TransferQty.setText(transferqty);
			// Places the cursor after the loaded quantity.
			edt_TransferQty.setSelection(edt_TransferQty.getText().toString().length());
		}
		// Both handlers capture the entry id and the item id from the last record read. Delete
		// also captures the quantity as loaded, not any later edit.
		updateButton(selectedItemId,ItemId);

		deleteButton(selectedItemId,ItemId,transferqty);
		btn_Submit.setVisibility(btn_Submit.GONE);
		btn_Update.setVisibility(btn_Update.VISIBLE);
		btn_Delete.setVisibility(btn_Delete.VISIBLE);
		// Closes the dialog once the form holds the entry.
		myDialog.cancel();
	}
	//To update transfer entry data
	public void updateButton(final String selectedEntryId,final String itemId)
	{
		// The listener keeps the entry and item ids given by setOkButtonData. The source batch and
		// the allowed maximum come from fields set there, so Update depends on that load having
		// run.
		btn_Update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try
				{
					String purchaseDate=txt_PurchaseDate.getText().toString();
					String transferDate = txt_TransferDate.getText().toString();
					String transferqty = edt_TransferQty.getText().toString();
					// When the quantity is empty the click ends here with no message.
					if(transferqty.length()>0)         
					{
						SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
						Date dPurDate=myFormat.parse(purchaseDate);
						Date dTransDate=myFormat.parse(transferDate);
						long diff = dTransDate.getTime() - dPurDate.getTime();
						long days = diff / (24 * 60 * 60 * 1000);
						// Uses the same day-count rule as Submit: a transfer date earlier than the
						// purchase date is refused.
						if(days<0)
						{
							MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Please check purchase date.", R.drawable.information,null,false,null);
						}
						else
						{
							float f_TransferQty=Float.parseFloat(transferqty);
							// The ceiling is floatDialogAvailQty rather than selectedItemQty,
							// because the item listener was replaced on load. For example, with 50
							// available, 50 passes and 50.5 is refused.
							if(floatDialogAvailQty<f_TransferQty)
							{
								MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Please check stock.", R.drawable.information,null,false,null);
							}
							else
							{
								Table t_Purchase = new Table(getApplicationContext());
								boolean bResult=t_Purchase.updateStockTransfer(dialogFromShedBatch,getApplicationContext(),selectedEntryId ,transferDate,transferqty,itemId);
								if(bResult==true)
								{
									// Appends the text under UPDATE_TRANSFER_ENTRY and then under
									// TRANSFER_UPDATE_TRANSQTY to the sync log. The second key is
									// the same one Submit reads.
									SharedPreferences saved_values = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
									String StrUpdateTransferEntry = saved_values.getString("UPDATE_TRANSFER_ENTRY", "");
									String StrTransQuantity = saved_values.getString("TRANSFER_UPDATE_TRANSQTY", "");
									//Create a file for writing a log to synchronise
									String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
									File f_Log= new File(filePath);
									FileWriter fWriter = new FileWriter(f_Log, true);
									//Write A log
									myCommonFunction.writeToFile(fWriter, StrUpdateTransferEntry);
									myCommonFunction.writeToFile(fWriter, StrTransQuantity);
									fWriter.close();
									MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data updated successfully.", R.drawable.success,null,true,Menu_Form.class);
								}
								else 
								{
									MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data updation failed.", R.drawable.error,null,false,null);
								}
							}
						}
					}
				}
				catch(Exception ex){
					MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Error.", R.drawable.error,null,false,null);
				}
			}
		});
	}
	//To delete the transfer entry data.
	public void deleteButton(final String selectedEntryId,final String itemId,final String itemQty)
	{
		// There is no confirmation step: one tap asks Table to remove the entry, passing the
		// quantity captured when the entry was loaded.
		btn_Delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try
				{
					Table t_Purchase = new Table(getApplicationContext());
					boolean bResult=t_Purchase.deleteStockTransfer(getApplicationContext(),selectedEntryId ,itemId,itemQty);
					if(bResult==true)
					{
						// Appends the text under DELETE_TRANSFER_ENTRY and then
						// PURCHASE_DELUP_TRANSQTY. If writing fails after Table has succeeded, the
						// catch reports Error even though the delete has already happened.
						SharedPreferences saved_values = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
						String StrDeleteTransferEntry = saved_values.getString("DELETE_TRANSFER_ENTRY", "");
						String StrDeletePurchaseQty = saved_values.getString("PURCHASE_DELUP_TRANSQTY", "");
						//Create a file for writing a log to synchronise
						String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
						File f_Log= new File(filePath);
						FileWriter fWriter = new FileWriter(f_Log, true);
						//Write A log
						myCommonFunction.writeToFile(fWriter, StrDeleteTransferEntry);
						myCommonFunction.writeToFile(fWriter, StrDeletePurchaseQty);
						fWriter.close();
						MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data deleted successfully.", R.drawable.success,null,true,Menu_Form.class);
					}
					else
					{
						MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Data deletion failed", R.drawable.error,null,false,null);
					}
				}
				catch(Exception ex){
					MyCommonFunction function = new MyCommonFunction(StockTransfer.this,"Error.", R.drawable.error,null,false,null);
				}
			}
		});
	}
	public void setDate(){}
	public void submitTransfer(){}
	public void getButton(){}
	/**
	 * Id passed to showDialog by the date button. onCreateDialog handles only this id and returns
	 * null for any other.
	 */
	static final int PLACE_DATE_DIALOG_ID = 1;
	/**
	 * Initial date for the picker, filled from today's date in onCreate.
	 */
	private int pYear, pMonth, pDay;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PLACE_DATE_DIALOG_ID:
			return new DatePickerDialog(this, placeDateSetListener, pYear, pMonth,pDay);
		}
		return null;
	}
	private DatePickerDialog.OnDateSetListener placeDateSetListener =new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker,int selectedYear, int selectedMonth, int selectedDay) {

			// DatePicker months are zero-based, so one is added. For example, index 2 becomes 3
			// and is padded to "03"; day 7 becomes "07".
			selectedMonth = selectedMonth+1;
			String month;
			// for getting month in two digit format (02,05)
			if(selectedMonth<10)
			{
				month="0"+selectedMonth;
			}
			else
			{
				month=selectedMonth+"";
			}
			String day;
			// for getting day in two digit format (02,05)

			if(selectedDay<10)
			{
				day="0"+selectedDay;
			}
			else
			{
				day=selectedDay+"";
			}
			// Written in dd/MM/yyyy order so that Submit and Update can parse it with the same
			// pattern as the purchase date.
			txt_TransferDate.setText(day+"/"+month+"/"+selectedYear);
		}
	};
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,ContextMenuInfo menuInfo)
	{
		// Item ids 1 to 13 must match the cases in onContextItemSelected.
		menu.setHeaderTitle("Go to...");       

		menu.add(0, 1, 0, "Item Purchase");       
		menu.add(0, 2, 0, "Item Sale");
		menu.add(0, 3, 0, "Item Unit");
		menu.add(0, 4, 0, "Daily Entry");
		menu.add(0, 5, 0, "Chicks Purchase");
		menu.add(0, 6, 0, "Expenses");
		menu.add(0, 7, 0, "Report DailyEntry");
		menu.add(0, 8, 0, "Report BatchDetails");
		menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
		menu.add(0, 10, 0, "Report Consolidated Profit Loss");
		menu.add(0, 11, 0, "Report Batch Performance");
		menu.add(0, 12, 0, "Report Party Details");
		menu.add(0, 13, 0, "Help");     
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// One Intent is reused, and each case sets its target class before starting it. Id 13
		// opens the help PDF instead of a screen.
		Intent i= new Intent();

		switch (item.getItemId()) 
		{
		case 1:
			i.setClass(getBaseContext(), ItemPurchase.class);
			startActivity(i);
			return true;
		case 2:
			i.setClass(getBaseContext(), ItemSale.class);
			startActivity(i);
			return true;
		case 3:
			i.setClass(getBaseContext(), ItemUnit.class);
			startActivity(i);
			return true;
		case 4:
			i.setClass(getBaseContext(), DailyEntry.class);
			startActivity(i);
			return true;
		case 5:
			i.setClass(getBaseContext(), ChicksPurchase.class);
			startActivity(i);
			return true;
		case 6:
			i.setClass(getBaseContext(), Expenses.class);
			startActivity(i);
			return true;
		case 7:
			i.setClass(getBaseContext(), Report_DailyEntry_1.class);
			startActivity(i);
			return true;
		case 8:
			i.setClass(getBaseContext(), Report_BatchDetails.class);
			startActivity(i);
			return true;
		case 9:
			i.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
			startActivity(i);
			return true;
		case 10:
			i.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
			startActivity(i);
			return true;
		case 11:
			i.setClass(getBaseContext(), Report_BatchPerformance.class);
			startActivity(i);
			return true;
		case 12:
			i.setClass(getBaseContext(), Report_PartyDetails.class);
			startActivity(i);
			return true;
		case 13:
			myCommonFunction.readPdf("StockTransfer.pdf");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always leads to Menu_Form. CLEAR_TOP removes any activities above an existing menu
		// instance, and finish closes this screen.
		Intent intent = new Intent(StockTransfer.this,Menu_Form.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		finish();
		startActivity(intent);
	}
}
