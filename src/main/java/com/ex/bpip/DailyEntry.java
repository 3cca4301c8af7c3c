package com.ex.bpip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DailyEntry extends Activity {
	
	/**
	 * Dialog id of the date picker; setDailyEntryDate and onCreateDialog use the literal 1 instead
	 * of this constant, so the three values must stay equal.
	 */
	static final int ENTRY_DATE_DIALOG_ID = 1;
	/**
	 * Preference file that holds the URL and the query strings read after each write; several
	 * handlers use the same literal "PEOPLE_PREFERENCES" instead of this constant, so both
	 * spellings must name one file.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Only assigned in the update and submit handlers, where it is used to reset query keys to ""
	 * once they have been written to the log.
	 */
	SharedPreferences myprefs;
	SharedPreferences sharedPreferences ;
	/**
	 * Last date picked in the date dialog; frmMonth is stored one-based because onDateSet adds 1
	 * to the picker's zero-based month.
	 */
	int frmYear;
	int frmMonth;
	int frmDay;

	/**
	 * Today's date, taken once in onCreate and used as the first date shown by the picker; pMonth
	 * keeps Calendar's zero-based month because DatePickerDialog expects that form.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;
	
	/**
	 * Parallel lists filled by showFeedList, one entry per feed row in the same order as
	 * Edt_FeedQtyList; submitDailyEntry reads index i of every list for the same item, so all of
	 * them must be cleared and filled together.
	 */
	List<String> FeedIdList = new ArrayList<String>();
	List<String> FeedQtyList = new ArrayList<String>();
	List<String> FeedNameList = new ArrayList<String>();
	/**
	 * Per-item unit flag; "C" makes validation multiply the entered quantity by the conversion
	 * factor, "S" takes it as it is, and any other value matches neither branch.
	 */
	List<String> Feed_UnitFlagList = new ArrayList<String>();
	/**
	 * Per-item limit on digits after the decimal point, parsed with Integer.parseInt during
	 * validation.
	 */
	List<String> Feed_DeciPointList = new ArrayList<String>();
	/**
	 * Per-item conversion factor text; showFeedList treats the value "Empty" as no factor, while
	 * the "C" path of validation parses it as an integer.
	 */
	List<String> Feed_ConFactList = new ArrayList<String>();
	/**
	 * Per-item value that is appended as the fourth field of each accepted feed row handed to
	 * Table.
	 */
	List<String> Feed_PurTransList = new ArrayList<String>();
	/**
	 * Per-item quantity already used; validation subtracts it from the purchased quantity to get
	 * the stock still available.
	 */
	List<String> Feed_OverAllQtyList = new ArrayList<String>();
	
	/**
	 * Quantity boxes created by showFeedList, index-aligned with the feed lists above.
	 */
	private List<EditText> Edt_FeedQtyList = new ArrayList<EditText>();

	/**
	 * Medicine counterparts of the feed lists, filled by showMedicineList and read index by index
	 * in submitDailyEntry.
	 */
	List<String> MedicineIdList = new ArrayList<String>();
	List<String> MedicineQtyList = new ArrayList<String>();
	List<String> MedicineNameList = new ArrayList<String>();
	List<String> Medi_UnitFlagList = new ArrayList<String>();
	List<String> Medi_DeciPointList = new ArrayList<String>();
	List<String> Medi_ConFactList = new ArrayList<String>();
	List<String> Medi_PurTransList = new ArrayList<String>();
	List<String> Medi_OverAllQtyList = new ArrayList<String>();
	
	/**
	 * Name of the first item that failed a decimal check, put into the message the handlers hand
	 * to MyCommonFunction.
	 */
	String errorFeedName, errorMediName;
	
	private List<EditText> Edt_MediQtyList = new ArrayList<EditText>();
	/**
	 * Bird sample rows; addMoreBirdsForWeight adds one count box and one weight box per row, so
	 * index k of both lists refers to the same row.
	 */
	private List<EditText> Edt_BirdList = new ArrayList<EditText>();
	private List<EditText> Edt_BirdWeightList = new ArrayList<EditText>();
	/**
	 * Result of the weight range check: 1 passes, 2 means the average weight per bird lies outside
	 * 30 to 6000 gm.
	 */
	int WtFlag;
	/**
	 * Range text put into the rejection message when WtFlag is 2.
	 */
	String expectWt;
	/**
	 * placeDate is the selected batch's placement date in dd/MM/yyyy and shedBatchId its id; both
	 * are set by the batch spinner and read by the item lists, the age calculation and submit.
	 */
	String placeDate, shedBatchId;
	/**
	 * Net bird count of a reloaded entry, set while parsing the stored day in dialogOkButton.
	 */
	String opBalance = "";
	
		/**
		 * Holders for the conversion fields of the item being parsed; each item overwrites them
		 * before their values are copied into the per-item lists, so after a loop they hold the
		 * last item's values.
		 */
		String Medi_itemUnitFlag, Feed_itemUnitFlag;
		String Medi_noOfDecPl_OR_conFactLength, Feed_noOfDecPl_OR_conFactLength;
		String Medi_converSionFact, Feed_converSionFact;
		
		/**
		 * Numbers that end up in validation messages: the largest allowed fraction value (factor
		 * minus one) and the allowed count of decimal digits.
		 */
		int feedMinusConFactValue = 0;
		int feedOkDecPlace = 0;
		int mediMinusConFactValue = 0;
		int mediOkDecPlace = 0;
	
	Spinner sp_Batch;
	Button btn_DailyEntryDate, btn_submit,btn_get, btn_update, btn_delete, btn_AddMoreBirds;
	TextView txt_BirdsAge, txt_NetBirds;
	EditText edt_Mortality;
	TableRow tr_Buttons;
	TableLayout tl_dynamicFeedItems,tl_dynamicMedicineItems, tl_dynamicWeightEntry;
	TextView txt_dynamicFeedItems,txt_dynamicMedicineItems;
	
	/**
	 * myDialog is the get dialog rebuilt by getInsertedDailyEntry; myDialog1 is the delete-all
	 * confirmation and is also passed along with most result messages.
	 */
	Dialog myDialog, myDialog1;
	Spinner sp_Dialog_ShedBatch, sp_Dialog_Date;
	TableRow tr_DialogDate;
	TableLayout tl_dialog_Daily;

	/**
	 * Raw batch rows from getAllBatch("Form"); its size decides whether the date picker and submit
	 * do any work.
	 */
	List<String> BatchList = new ArrayList<String>();
	
	/**
	 * Batch ids shown in the get dialog's batch spinner, refilled on each showDialogShedBatch
	 * call.
	 */
	List<String> DialogShedBatchIdList = new ArrayList<String>();
		
	String url;
	
	ConnectionHttpUrl connectionHttpUrl;
	
	ImageView img_FormShortcut;
	
	MyCommonFunction myCommonFunction;

	TextView  txt_GetBatchId1;
	

	/**
	 * Runs when a date is picked: writes it to the date button, reloads both item lists for that
	 * date and recomputes bird age from placeDate.
	 */
	private DatePickerDialog.OnDateSetListener purchaseDateSetListener =  new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Month from the picker is zero-based, so 1 is added before it is shown.
			frmDay = dayOfMonth;
			frmMonth = monthOfYear+1;
			frmYear = year;
				
			String strFrmMonth = "";

			// Month and day are padded to two digits so the text matches dd/MM/yyyy; day 7 and
			// month 3 become "07/03/" followed by the year.
			if(frmMonth<10)
			{
				strFrmMonth = "0"+frmMonth;
			}
			else
			{
				strFrmMonth = ""+frmMonth;
			}
			String strFrmDay = "";
			if(frmDay<10)
			{
				strFrmDay = "0"+frmDay;
			}
			else
			{
				strFrmDay = ""+frmDay;
			}
			
			btn_DailyEntryDate.setText(strFrmDay+"/"+strFrmMonth+"/"+frmYear);
			// The button text is read back so that the item lists and the age use exactly the
			// string that is shown and later submitted.
			String dateTxt = btn_DailyEntryDate.getText().toString();
			
			//feed and medicine part
			showFeedList(dateTxt);
			showMedicineList(dateTxt);
			
			//Bird Age Part
			if(BatchList.size() > 0)
			{
				try
				{
					SimpleDateFormat sdfFromDate = new SimpleDateFormat("dd/MM/yyyy");
					Date placementDate = sdfFromDate.parse(placeDate);			// place date
					Date dailyEntryDate = sdfFromDate.parse(dateTxt);		// daily entry date
					// Difference in milliseconds divided by one day, plus one: an entry on the
					// placement day gives 0 + 1 = age 1, an entry six days later gives age 7.
					long diff = dailyEntryDate.getTime() - placementDate.getTime();
					long birdAge = (diff/(1000*60*60*24))+1;
					txt_BirdsAge.setText(birdAge+"");
				}
				catch(Exception ex)
				{
					// A date that fails to parse leaves the previous age on screen and hands an
					// error message to MyCommonFunction.
					new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, null, false,null);
				}
			}
		}
	};


	/**
	 * Kept as a field so the Yes and No handlers of giveContinueAlert can cancel the dialog after
	 * it has been created and shown.
	 */
	AlertDialog alertDialog = null;
	/**
	 * Asks for confirmation, then deletes every daily entry of the given shedBatchId. On success
	 * it appends the stored delete queries to the sync log so the deletions can be replayed later.
	 */
	public void deleteAllEntryAlert(final String shedBatchId)
	{
		// A fresh confirmation dialog is built on every call and stored in myDialog1, which the
		// result messages below also receive.
		myDialog1 = new Dialog(DailyEntry.this);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.customalert);
		
		TextView txt_alert = (TextView)myDialog1.findViewById(R.id.txt_custom_title);
		txt_alert.setText("Are You Sure To Delete All Entries?");
		Button btn_yes = (Button) myDialog1.findViewById(R.id.btn_alert_yes);
		Button btn_no = (Button) myDialog1.findViewById(R.id.btn_alert_no);
		
		btn_yes.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
            	// The confirmation closes first; the rest of the work runs on the main thread
            	// inside this click.
            	myDialog1.cancel();
            	Table table = new Table(getApplicationContext());
            	// Table returns "true" on success, "SaleDone" when a sale blocks the change, and
            	// any other text is treated as failure.
            	String flag = table.deleteAllDailyEntry(shedBatchId, getApplicationContext());
            	if(flag.equals("true"))	
            	{
            		SharedPreferences sharepref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            		// These keys are read only after a "true" result; a missing key yields "",
            		// which the length checks below skip.
            		String DailyQuery = sharepref.getString("DELETE_DAILY_QUERRY", "");
            		
            		String FeedQuery = sharepref.getString("DELETE_FEED_QUERRY", "");
	            	String MediQuery = sharepref.getString("DELETE_MEDI_QUERRY", "");
	            	// A single query string, written whole unless it is the "Empty" placeholder.
	            	String DailyEntryUpdateFlag = sharepref.getString("DELETE_DAILY_UPDATEFLAG_QUERRY", "");
	            	
	            	List<String> updateRecord = new ArrayList<String>();
	            	List<String> FeedFirQury = new ArrayList<String>();
	            	List<String> FeedSecQury = new ArrayList<String>();
	            	List<String> MediFirQury = new ArrayList<String>();
	            	List<String> MediSecQury = new ArrayList<String>();
	            	List<String> DailyFlagUpdate = new ArrayList<String>();
	            	List<String> inqury = new ArrayList<String>();
	            	
	            	FeedFirQury.clear();
	    			FeedSecQury.clear();
	    			MediFirQury.clear();
	    			MediSecQury.clear();
	    			DailyFlagUpdate.clear();
	    			inqury.clear();
	    			
	    			try
	    			{
	    				// stored delete queries are appended to the sync log
	    				 String LogFile = myCommonFunction.rootDir+""+myCommonFunction.AppDirectoryName+"/CbfSync.log";
	    		            File file = new File(LogFile);
	    					FileWriter fileWriter = new FileWriter(file, true);
	    					
	    					
	            	
	            	// DailyQuery holds queries separated by "$"; "A$Empty$B" writes A and then B,
	            	// and a value of exactly "Empty" writes nothing.
	            	if(DailyQuery.length() > 0)
	            	{
	            		if (!DailyQuery.equals("Empty"))
	    				{
	    					StringTokenizer token = new StringTokenizer(DailyQuery,"$");
	    					while(token.hasMoreElements())
	    					{
	    	    				String insrtDailyQry =token.nextElement().toString();
	    	    				if(!insrtDailyQry.equals("Empty"))
	    	    				{
	    	    					updateRecord.add(insrtDailyQry);
	    	    				}
	    					}
	    				}
	    				for (int i = 0; i < updateRecord.size(); i++)
	    				{
	    					String insrtDailyQry = updateRecord.get(i);
	    					myCommonFunction.writeToFile(fileWriter, insrtDailyQry);
	    				}
	    				
	            	}
	            	
	            	// An absent key gives "", which is not "Empty", so that empty string is still
	            	// handed to writeToFile.
	            	if (!DailyEntryUpdateFlag.equals("Empty"))
					{
	            		myCommonFunction.writeToFile(fileWriter, DailyEntryUpdateFlag);
					}
	            	
	            	if(FeedQuery.length() > 0)
	            	{
	            		// FeedQuery has two halves separated by "#", and all queries of the first
	            		// half are written before any of the second; without a "#" followed by
	            		// text, splitstr[1] throws and the catch below reports an error after
	            		// Table has already deleted.
	            		String[] splitstr = FeedQuery.split("#");
	            		String Fir = splitstr[0];
	    				String Sec = splitstr[1];
	    				
	    				 // Each half may itself be the placeholder "Empty", or contain "Empty"
	    				 // tokens between "$" separators, and those parts are skipped.
	    				 if(!Fir.equals("Empty"))
	    					{
	    						StringTokenizer feedtoken =new StringTokenizer(Fir,"$");			
	    						while(feedtoken.hasMoreElements())
	    						{
	    	    					String feedQry = feedtoken.nextElement().toString();
	    	    					if(!feedQry.equals("Empty"))
	    	    					{
	    	    						FeedFirQury.add(feedQry);
	    	    					}
	    					    }
	    					}
	    						
	    				 if(!Sec.equals("Empty"))
	    					{
	    						StringTokenizer feedSQlrtoken =new StringTokenizer(Sec,"$");			
	    						while(feedSQlrtoken.hasMoreElements())
	    						{
	    							String feedSqlQry =feedSQlrtoken.nextElement().toString();
	    	    					if(!feedSqlQry.equals("Empty"))
	    	    					{
	    	    						FeedSecQury.add(feedSqlQry);
	    	    					}
	    					    }
	    					}
	    				 // The first half is written in full before the second so the log keeps
	    				 // that order.
	    				 for (int i = 0; i < FeedFirQury.size(); i++)
	 					{
	 						String feedIns = FeedFirQury.get(i);
	 						myCommonFunction.writeToFile(fileWriter, feedIns);
	 					}
	    				 
	    				 for (int i = 0; i < FeedSecQury.size(); i++)
	 					{
	 						String feedIns = FeedSecQury.get(i);
	 						myCommonFunction.writeToFile(fileWriter, feedIns);
	 					}
	            	}
	            	
	            	// Medicine queries use the same "first#second" layout and "$" separators as
	            	// the feed queries.
	            	if(MediQuery.length() > 0 )
	            	{
	            	
	            		String[] splitstr1 = MediQuery.split("#");
	            		String MFir = splitstr1[0];
	    				String MSec = splitstr1[1];

    				 if(!MFir.equals("Empty"))
    					{
    						StringTokenizer MedifeedtoQry =new StringTokenizer(MFir,"$");			
    						while(MedifeedtoQry.hasMoreElements())
    						{
    	    					String MediTknQry = MedifeedtoQry.nextElement().toString();
    	    					if(!MediTknQry.equals("Empty"))
    	    					{
    	    						MediFirQury.add(MediTknQry);
    	    					}
    					    }
    					}
    						
    				 if(!MSec.equals("Empty"))
    					{
    						StringTokenizer MedifeedSQlrtQry =new StringTokenizer(MSec,"$");			
    						while(MedifeedSQlrtQry.hasMoreElements())
    						{
    							String tknQry =MedifeedSQlrtQry.nextElement().toString();
    	    					if(!tknQry.equals("Empty"))
    	    					{
    	    						MediSecQury.add(tknQry);
    	    					}
    					    }
    					}
    				 for (int i = 0; i < MediFirQury.size(); i++) {
    						String medi = MediFirQury.get(i);
    						myCommonFunction.writeToFile(fileWriter, medi);
    					}
    				 
    				 	for (int i = 0; i < MediSecQury.size(); i++) {
    						String medi = MediSecQury.get(i);
    						myCommonFunction.writeToFile(fileWriter, medi);
    					}
	            	}
	            	
	            	// The writer is closed before the success message so all queries are flushed
	            	// to the file first.
	            	fileWriter.close();
	            	new MyCommonFunction(DailyEntry.this, "Data deleted successfully", R.drawable.success, myDialog1, false,null);
	    			}
	    			catch (Exception e)
	    			{
	    				new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false,null);
	    			}
            	}
            	else if(flag.equals("SaleDone"))
            	{
            		// Deleting is refused while a sale exists for the date; the message asks the
            		// user to remove that sale first.
            		new MyCommonFunction(DailyEntry.this, "Sale entry done on this date, please delete sale entry to update or delete record.", R.drawable.information, myDialog1, false,null);
            	}
            	else
            	{
            		new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, myDialog1, false,null);
            	}
            }
        });
		
		btn_no.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				myDialog1.cancel();
			}
		});
		 
		// The dialog cannot be dismissed by back or outside taps, so it only closes through Yes or
		// No.
		myDialog1.setCancelable(false);
		myDialog1.show();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs once per activity instance; the restart in giveContinueAlert builds a fresh form
        // through this path.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.daily_entry);
        
        // The helper built from this activity supplies the screen size, the root directory, the
        // log writer and the messages used throughout.
        myCommonFunction = new MyCommonFunction(this);
	    
        //get URL save in pref
        url = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString("URL","");
        
        // Makes sure the folder that holds CbfSync.log exists before any handler opens the log in
        // append mode.
        myCommonFunction.checkAndCreateDirectory("/BPiP/");
        
        //Check connectivity 
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if(networkInfo != null && networkInfo.isConnected())
		{
			myCommonFunction.synchLogFile("1");
		}
     
        
		// Today's date becomes the first value shown by the date picker.
		final Calendar calendar = Calendar.getInstance();	
		pYear = calendar.get(Calendar.YEAR);
		pMonth = calendar.get(Calendar.MONTH);
		pDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		txt_BirdsAge =(TextView) findViewById(R.id.txt_dailyEntry_age);
		txt_NetBirds = (TextView) findViewById(R.id.txt_dailyEntry_netbirds);
		tr_Buttons = (TableRow) findViewById(R.id.tr_daily_buttons);
		edt_Mortality = (EditText) findViewById(R.id.edt_dailyEntry_Mortality);
		sp_Batch = (Spinner) findViewById(R.id.sp_dailyEntry_batch);
		
		btn_submit =  (Button) findViewById(R.id.btn_dailyEntry_submit);
		btn_get =  (Button) findViewById(R.id.btn_dailyEntry_get);
		btn_update =  (Button) findViewById(R.id.btn_dailyEntry_update);
		btn_delete =  (Button) findViewById(R.id.btn_dailyEntry_delete);
		
		btn_DailyEntryDate = (Button) findViewById(R.id.btn_dailyEntry_Date);
		// Update and delete only apply to a reloaded day, so they stay hidden until dialogOkButton
		// shows them and hides submit.
		btn_update.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		
		tl_dynamicFeedItems = (TableLayout) findViewById(R.id.tl_dailyEntry_feedEntry);
		tl_dynamicMedicineItems = (TableLayout) findViewById(R.id.tl_dailyEntry_medicineEntry);
		tl_dynamicWeightEntry = (TableLayout) findViewById(R.id.tl_dailyEntry_weightEntry);
		txt_dynamicFeedItems = (TextView) findViewById(R.id.txt_dailyEntry_feedEntry);
		txt_dynamicMedicineItems = (TextView) findViewById(R.id.txt_dailyEntry_medicineEntry);
		btn_AddMoreBirds =  (Button) findViewById(R.id.btn_dailyEntry_addBirds);
		// Item tables stay hidden until a batch and date yield at least one item.
		tl_dynamicFeedItems.setVisibility(View.GONE);
		txt_dynamicFeedItems.setVisibility(View.GONE);
		tl_dynamicMedicineItems.setVisibility(View.GONE);
		txt_dynamicMedicineItems.setVisibility(View.GONE);

		img_FormShortcut = (ImageView) findViewById(R.id.img_Menu);
		img_FormShortcut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Registering and opening in the same click turns a plain tap on the image into
				// the context menu of onCreateContextMenu.
				registerForContextMenu(img_FormShortcut);
				openContextMenu(img_FormShortcut);
			}
		});
				
		// setDailyEntryDate only installs the date button listener; the picker opens later on a
		// tap.
		setDailyEntryDate();
        // Filling the spinner triggers its selection listener, which sets shedBatchId, the date,
        // the age and the item lists.
        showShedBatchList();
		// Draws the header of the weight table and arms the add-row button; sample rows are added
		// later by that button.
		weeklyWeight();
		// Only installs the submit listener; validation runs on each tap.
		submitDailyEntry();
		
		// "FromGet" arms the get button rather than opening the dialog at once.
		getInsertedDailyEntry("FromGet");
    }
	
	/**
	 * Builds a new get dialog and stores it in myDialog; "FromAction" (the delete-all option)
	 * shows it at once, any other value arms btn_get to show it on each tap.
	 */
	public void getInsertedDailyEntry(String reqstFrom)
	{
		// myDialog is read when the get button is tapped, so the dialog shown is the one from the
		// most recent call of this method.
		myDialog = new Dialog(DailyEntry.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		myDialog.setContentView(R.layout.get_daily);
		
		sp_Dialog_ShedBatch = (Spinner) myDialog.findViewById(R.id.sp_daily_ShedBatch);
		sp_Dialog_Date = (Spinner) myDialog.findViewById(R.id.sp_daily_Date);
		tr_DialogDate = (TableRow) myDialog.findViewById(R.id.tr_getDaily_date);
		tl_dialog_Daily = (TableLayout) myDialog.findViewById(R.id.tl_daily);
		tl_dialog_Daily.setMinimumWidth(myCommonFunction.width);
		// For delete-all the batch list is loaded and the dialog shown straight away.
		if(reqstFrom.equals("FromAction"))
		{
			showDialogShedBatch(reqstFrom);
			myDialog.show();
		}
		else
		{
			btn_get.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// The batch list is reloaded on every tap so batches added since the last
					// opening appear.
					showDialogShedBatch(reqstFrom);
					myDialog.show();
				}
			});
		}	
	}

    //Method for Dialog Shed Batch List
    public void showDialogShedBatch(final String requestFrom){
        // The list is replaced by a fresh one from getAllBatch("Get"), so the clear only affects
        // the previous list.
        DialogShedBatchIdList.clear();
        DialogShedBatchIdList= new Table(getApplicationContext()).getAllBatch("Get");
        // With no batches the spinner keeps whatever adapter it had and no listener is changed.
        if(DialogShedBatchIdList.size()>0){
            // Text size follows the screen: 17 when width is at least 800 and height above 500,
            // else 13, for both the closed spinner and its drop-down rows.
            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, DialogShedBatchIdList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    return v;
                }
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    // Drop-down rows are drawn white on black.
                    TextView tv=(TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_ShedBatch.setAdapter(dataAdapter);
            // Selecting a batch drives the rest of the dialog; the first item is selected
            // automatically once the adapter is set, so this also runs when the dialog first
            // opens.
            sp_Dialog_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String shedBatchId=DialogShedBatchIdList.get(position);
                    // Delete-all needs no date, so the date row is hidden and the OK button is
                    // armed to delete every entry of the chosen batch.
                    if(requestFrom.equals("FromAction")){
                        tr_DialogDate.setVisibility(View.GONE);
                        dialogOkButton(shedBatchId,"","","",requestFrom);
                    }else{
                        tr_DialogDate.setVisibility(View.VISIBLE);
                        // Otherwise the dates of that batch are loaded and the first date
                        // selection arms the OK button.
                        showDaily_DateList(shedBatchId,requestFrom);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    //Method for Dialog Date
    public void showDaily_DateList(final String shedBatchId,final  String requestFrom){
        // Rows come from getDialogDateList(shedBatchId, "Daily"); the empty list created here is
        // replaced at once.
        List<String> dateList=new ArrayList<>();
        dateList.clear();
        dateList= new Table(getApplicationContext()).getDialogDateList(shedBatchId,"Daily");
        // With no stored days the date spinner keeps its previous adapter, so OK stays armed for
        // the last selection made.
        if(dateList.size()>0){
            final List<String> dateList1=new ArrayList<>();
            final List<String> dailyIdList=new ArrayList<>();
            //spliting the String
            for (int i=0;i<dateList.size(); i++) {
                // Each row holds "dailyId;date" pairs; a row with several pairs adds each in turn,
                // and an odd count of tokens makes nextElement throw.
                StringTokenizer tokenizer = new StringTokenizer(dateList.get(i), ";");
                while (tokenizer.hasMoreElements()) {
                    String dailyId2 = tokenizer.nextElement().toString();
                    String date2 = tokenizer.nextElement().toString();
                    dailyIdList.add(dailyId2);
                    dateList1.add(date2);
                }
            }

            // Same sizing and drop-down colours as the batch spinner.
            final ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, dateList1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    return v;
                }
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    TextView tv=(TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_Date.setAdapter(dataAdapter2);
            sp_Dialog_Date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The picked date becomes entryDate, the day loaded into the form.
                    final String dialogDate=dateList1.get(position);
                    // The first date in the list is passed as lastDate; deleteDailyEntry refuses
                    // unless the loaded day's date equals it, and updateDailyEntry hands it to
                    // Table as the current date.
                    final String Date=dateList1.get(0);
                    // dailyIdList and dateList1 were filled together, so the same position gives
                    // the id of the picked date.
                    final String d_DailyId=dailyIdList.get(position);
                    // Each selection replaces the OK listener, so only the latest selection's
                    // values are used when OK is tapped.
                    dialogOkButton(shedBatchId,d_DailyId,dialogDate,Date,requestFrom);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    //method for OnClick of Dialog Ok button
    public void dialogOkButton(final String shedBatchId, final String dialogDailyId, final String entryDate,final String lastDate, final String requestFrom){
        // A new listener is installed on every call, replacing the one from the previous
        // selection.
        final Button btn_daily_ok=(Button)myDialog.findViewById(R.id.btn_daily_ok);
        btn_daily_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Delete-all only asks for confirmation; the chosen batch is handed to
                // deleteAllEntryAlert.
                if(requestFrom.equals("FromAction")){
                    deleteAllEntryAlert(shedBatchId);
                }else{
                    // The batch spinner is hidden while a stored day is shown, since that day
                    // belongs to one batch only.
                    sp_Batch.setVisibility(View.GONE);
                    //get daily entry value from table
                    String dailyEntryValue=new Table(getApplicationContext()).getDailyEntryData(dialogDailyId, shedBatchId, entryDate);
                    String birdsAge="",mortality="",birdPieceId="",shedWeight="";
                    StringTokenizer tokenizer = new StringTokenizer(dailyEntryValue, ";");
                    while (tokenizer.hasMoreElements()) {
                        birdsAge=tokenizer.nextElement().toString();
                        opBalance=tokenizer.nextElement().toString();
                        mortality=tokenizer.nextElement().toString();
                        birdPieceId=tokenizer.nextElement().toString();
                        shedWeight=tokenizer.nextElement().toString();
                    }

                    //Remove all View from Weight Entry row
                    tl_dynamicWeightEntry.removeAllViews();
                    // The weight table is rebuilt for the stored day: old row lists cleared,
                    // header redrawn by weeklyWeight, then one sample row filled with the stored
                    // count and weight; the lists must be cleared here because weeklyWeight only
                    // clears the views.
                    Edt_BirdList.clear();
                    Edt_BirdWeightList.clear();
                    //calling weekly weight method
                    weeklyWeight();
                    //Adding more birds for entering weight
                    addMoreBirdsForWeight(birdPieceId, shedWeight);

                    //Set daily entry value on boxes
                    btn_DailyEntryDate.setText(entryDate);
                    // Net birds are shown as "Birds:N" because the update handler splits this text
                    // on ":" to read N back.
                    txt_BirdsAge.setText(birdsAge);
                    txt_NetBirds.setText("Birds:"+opBalance);
                    edt_Mortality.setText(mortality);
                    // Moves the cursor to the end of the loaded mortality text.
                    edt_Mortality.setSelection(edt_Mortality.getText().toString().length());


                    Table feedTable=new Table(getApplicationContext());
                    //get All Item
                    TableRow.LayoutParams param = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    Map<String, String> map = new HashMap();
                    // Each map value holds ten fields separated by ">": shed item id, name,
                    // quantity in hand, unit, type, a limit value, package size, item id, opening
                    // balance and a further item id, read in that order.
                    map=feedTable.get_AllItem(shedBatchId,entryDate,dialogDailyId,"FEED");
                    // These local lists, not the class fields, are handed to updateDailyEntry and
                    // deleteDailyEntry; the call maps them by position, so C_Feed_CnfItemIdList
                    // becomes the used-quantity list, C_Feed_GivenQList the available stock,
                    // C_Feed_Type the unit flag, C_Feed_Unit the decimal limit and
                    // C_Feed_PackagingList the conversion factor.
                    final List<EditText> Edt_OurFeedQ2=new ArrayList<EditText>();
                    final List<String> FeedIdList=new ArrayList<String>();
                    final List<String> C_Feed_GivenQList=new ArrayList<String>();
                    final List<String> C_Feed_Type=new ArrayList<String>();
                    final List<String> C_Feed_Unit=new ArrayList<String>();
                    final List<String> C_Feed_PackagingList=new ArrayList<String>();
                    final List<String> C_Feed_RateList=new ArrayList<String>();
                    final List<String> C_Feed_CnfItemIdList=new ArrayList<String>();
                    final List<String> C_Feed_ItemNameList = new ArrayList<String>();
                    // An empty map hides the feed table and leaves every feed list empty, so the
                    // update then checks no feed items.
                    if(map.size()>0) {
                        tl_dynamicFeedItems.setVisibility(View.VISIBLE);
                        txt_dynamicFeedItems.setVisibility(View.VISIBLE);

                        // Rows from a previous load or from showFeedList are removed before the
                        // stored items are drawn.
                        tl_dynamicFeedItems.removeAllViews();
                        String ItemId,qtyInHand,unit,itemType,shouldLastTill,parkingSize,itemName,openingBalance,cnfItemId;
                        // Quantities are shown with three decimals, so 12.5 appears as "12.500".
                        NumberFormat nf = new DecimalFormat("#0.000");
                        float openBalance,qty_In_Hand_In_Final_Unit;
                        TableRow[] tr_Item = new TableRow[map.size()];
                        TextView[] txt_Feed = new TextView[map.size()];
                        EditText[] edt_FeedQ = new EditText[map.size()];

                        int j=0;
                        // Map iteration order decides row order, and the lists below are filled in
                        // the same pass, so index i in every list still refers to the same row.
                        for (String key : map.keySet()) {
                            String v=map.get(key);
                            StringTokenizer tokenizer2_3 = new StringTokenizer(v, ">");
                            while (tokenizer2_3.hasMoreElements()){
                                String shedItemId=tokenizer2_3.nextElement().toString();
                                itemName=tokenizer2_3.nextElement().toString();
                                qtyInHand=tokenizer2_3.nextElement().toString();
                                unit=tokenizer2_3.nextElement().toString();
                                itemType=tokenizer2_3.nextElement().toString();
                                shouldLastTill=tokenizer2_3.nextElement().toString();
                                parkingSize=tokenizer2_3.nextElement().toString();
                                ItemId=tokenizer2_3.nextElement().toString();
                                openingBalance=tokenizer2_3.nextElement().toString();
                                cnfItemId=tokenizer2_3.nextElement().toString();

                                String qtyShow="";
                                String qty,qty1;
                                qty = qtyInHand;
                                // parseFloat throws on a non-numeric balance or quantity; no catch
                                // surrounds this listener.
                                openBalance=  Float.parseFloat(openingBalance);
                                qty_In_Hand_In_Final_Unit = Float.parseFloat(qty);

                                // qtyShow is the quantity in hand with three decimals.
                                qtyShow=nf.format(qty_In_Hand_In_Final_Unit);
                                // The package size "Empty" means no package count is shown;
                                // otherwise the count is quantity over package size, so 50 with
                                // size 25 shows "2.000 (50.000 kg)" with the item's unit.
                                if(parkingSize.equals("Empty")) {
                                    qty1 = itemName + " ("+qtyShow+" "+unit+")";
                                }else{
                                    qty1 = itemName + " " + nf.format(qty_In_Hand_In_Final_Unit/Float.parseFloat(parkingSize)) + " ("+qtyShow+" "+unit+")";
                                }
                                // carton items: opening balance shown per package
                                if(itemType.equals("C")){
                                    // For type "C" this needs a numeric package size: an opening
                                    // balance of 100 with size 25 becomes 4.0.
                                    openBalance=openBalance/Float.parseFloat(parkingSize);
                                }
                                // The code passed on is "shedItemId;ItemId", so rows built from it
                                // carry both ids as separate ";" fields.
                                FeedIdList.add(shedItemId+";"+ItemId);
                                C_Feed_ItemNameList.add(itemName);
                                // The quantity in hand becomes the available stock that the update
                                // check adds to the entered amount.
                                C_Feed_GivenQList.add(""+qty_In_Hand_In_Final_Unit);
                                C_Feed_Type.add(itemType);
                                // The sixth map field goes to the list that the update treats as
                                // the decimal limit and the package size to the one it treats as
                                // the conversion factor.
                                C_Feed_Unit.add(shouldLastTill);
                                C_Feed_PackagingList.add(parkingSize);
                                C_Feed_RateList.add(ItemId);
                                C_Feed_CnfItemIdList.add(cnfItemId);

                                // Rows are created with the application context rather than the
                                // activity.
                                tr_Item[j]=new TableRow(getApplicationContext());
                                tr_Item[j].setGravity(Gravity.CENTER_VERTICAL);
                                tr_Item[j].setWeightSum(2);

                                txt_Feed[j]=new TextView(getApplicationContext());
                                txt_Feed[j].setTextColor(Color.parseColor("#000000"));
                                txt_Feed[j].setText(qty1);
                                txt_Feed[j].setLayoutParams(param);

                                // Decimal input is allowed, but the box is not focusable, so the
                                // value the update reads is the one placed here.
                                edt_FeedQ[j]=new EditText(getApplicationContext());
                                edt_FeedQ[j].setTextColor(Color.parseColor("#000000"));
                                // Decimal quantities are allowed.
                                edt_FeedQ[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                // The balance is shown through Float's string form, so 4 appears
                                // as "4.0".
                                edt_FeedQ[j].setText(""+openBalance);
                                edt_FeedQ[j].setFocusable(false);
                                // The update handler reads these boxes by index, so the order must
                                // match FeedIdList.
                                Edt_OurFeedQ2.add(edt_FeedQ[j]);
                                edt_FeedQ[j].setLayoutParams(param);

                                //set Text Size
                                txt_Feed[j].setTextSize(13);
                                edt_FeedQ[j].setTextSize(13);

                                tr_Item[j].addView(txt_Feed[j]);
                                tr_Item[j].addView(edt_FeedQ[j]);
                                tl_dynamicFeedItems.addView(tr_Item[j]);
                                j++;
                            }
                        }
                    }else{
                        // With no stored feed the section is hidden and all feed lists stay empty.
                        tl_dynamicFeedItems.setVisibility(View.GONE);
                        txt_dynamicFeedItems.setVisibility(View.GONE);
                    }

                    //get All Medicine Items
                    new HashMap();
                    // The same map variable is reused for medicine, read with the same ten ">"
                    // fields.
                    map=feedTable.get_AllItem(shedBatchId,entryDate,dialogDailyId,"MEDICINE");
                    // Medicine lists are handed to updateDailyEntry in the same positional roles
                    // as the feed lists.
                    final List<EditText> Edt_OurMedicineQ2=new ArrayList<EditText>();
                    final List<String> MediIdList=new ArrayList<String>();

                    final List<String> C_Medi_GivenQList=new ArrayList<String>();

                    final List<String> C_Medi_Type=new ArrayList<String>();
                    final List<String> C_Medi_Unit=new ArrayList<String>();
                    final List<String> C_Medi_PackagingList=new ArrayList<String>();
                    final List<String> C_Medi_RateList=new ArrayList<String>();
                    final List<String> C_Medi_CnfItemIdList=new ArrayList<String>();
                    final List<String> C_Medi_ItemNameList = new ArrayList<String>();

                    // An empty map hides the medicine section and the update then checks no
                    // medicine.
                    if(map.size()>0) {
                        tl_dynamicMedicineItems.setVisibility(View.VISIBLE);
                        txt_dynamicMedicineItems.setVisibility(View.VISIBLE);

                        tl_dynamicMedicineItems.removeAllViews();
                        String ItemId,qtyInHand,unit,itemType,shouldLastTill,parkingSize,itemName,openingBalance,cnfItemId;
                        NumberFormat nf = new DecimalFormat("#0.000");
                        float openBalance,qty_In_Hand_In_Final_Unit;
                        TableRow[] tr_Item = new TableRow[map.size()];
                        TextView[] txt_Feed = new TextView[map.size()];
                        EditText[] edt_FeedQ = new EditText[map.size()];

                        int j=0;
                        for (String key : map.keySet()) {
                            String v=map.get(key);
                            StringTokenizer tokenizer2_3 = new StringTokenizer(v, ">");
                            while (tokenizer2_3.hasMoreElements()){
                                String shedItemId=tokenizer2_3.nextElement().toString();
                                itemName=tokenizer2_3.nextElement().toString();
                                qtyInHand=tokenizer2_3.nextElement().toString();
                                unit=tokenizer2_3.nextElement().toString();
                                itemType=tokenizer2_3.nextElement().toString();
                                shouldLastTill=tokenizer2_3.nextElement().toString();
                                parkingSize=tokenizer2_3.nextElement().toString();
                                ItemId=tokenizer2_3.nextElement().toString();
                                openingBalance=tokenizer2_3.nextElement().toString();
                                cnfItemId=tokenizer2_3.nextElement().toString();

                                String qtyShow="";
                                String qty,qty1;
                                qty = qtyInHand;

                                // parseFloat throws on non-numeric text, as in the feed loop.
                                openBalance =  Float.parseFloat(openingBalance);
                                qty_In_Hand_In_Final_Unit = Float.parseFloat(qty);
                                // qtyShow starts as the three-decimal form of the quantity in
                                // hand.
                                qtyShow=nf.format(qty_In_Hand_In_Final_Unit);
                                // For ml the quantity is scaled by 100, rounded and
                                // integer-divided by 100 for display, so 4.56 becomes 456 and
                                // shows "4"; the scaled 456.0 is what later goes into
                                // C_Medi_GivenQList and the package count.
                                if(unit.equalsIgnoreCase("ml")){
                                    qty_In_Hand_In_Final_Unit = qty_In_Hand_In_Final_Unit*100;
                                    long i = Math.round(qty_In_Hand_In_Final_Unit);
                                    qtyShow=""+ i/100;
                                }
                                if(parkingSize.equals("Empty")) {
                                    qty1 = itemName + " ("+qtyShow+" "+unit +")";
                                }else{
                                    // The package count uses the scaled value when the unit is ml.
                                    qty1 = itemName + " " + nf.format(qty_In_Hand_In_Final_Unit/Float.parseFloat(parkingSize)) + " ("+qtyShow+" "+unit+")";
                                }
                                // carton items: opening balance shown per package
                                if(itemType.equals("C")){
                                    openBalance=openBalance/Float.parseFloat(parkingSize);
                                }
                                // As for feed, the code carries both ids joined by ";".
                                MediIdList.add(shedItemId+";"+ItemId);
                                C_Medi_ItemNameList.add(itemName);
                                C_Medi_GivenQList.add(""+qty_In_Hand_In_Final_Unit);
                                C_Medi_Type.add(itemType);
                                C_Medi_Unit.add(shouldLastTill);
                                C_Medi_PackagingList.add(parkingSize);
                                C_Medi_RateList.add(ItemId);
                                C_Medi_CnfItemIdList.add(cnfItemId);

                                tr_Item[j]=new TableRow(getApplicationContext());
                                tr_Item[j].setGravity(Gravity.CENTER_VERTICAL);
                                tr_Item[j].setWeightSum(2);

                                txt_Feed[j]=new TextView(getApplicationContext());
                                txt_Feed[j].setTextColor(Color.parseColor("#000000"));
                                txt_Feed[j].setText(qty1);
                                txt_Feed[j].setLayoutParams(param);

                                edt_FeedQ[j]=new EditText(getApplicationContext());
                                edt_FeedQ[j].setTextColor(Color.parseColor("#000000"));
                                // Not focusable, so the update reads the value placed below.
                                edt_FeedQ[j].setFocusable(false);
                                edt_FeedQ[j].setLayoutParams(param);
                                // For ml the box accepts whole numbers only; other units accept
                                // decimals.
                                if(unit.equalsIgnoreCase("ml")){
                                    // Same ml handling for the opening balance: 4.56 becomes 456
                                    // and shows 4, and the box then accepts whole numbers only.
                                    openBalance=Math.round(openBalance * 100);
                                    long a = Math.round(openBalance);
                                    qtyShow=""+ a/100;
                                    edt_FeedQ[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                                }else{
                                    // Non-ml balances use Float's string form, so 2.5 shows "2.5".
                                    qtyShow=""+openBalance;
                                    edt_FeedQ[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                }

                                // Display text and the value the update later checks are the same
                                // string.
                                edt_FeedQ[j].setText(qtyShow);

                                Edt_OurMedicineQ2.add(edt_FeedQ[j]);

                                //set Text Size
                                txt_Feed[j].setTextSize(13);
                                edt_FeedQ[j].setTextSize(13);

                                tr_Item[j].addView(txt_Feed[j]);
                                tr_Item[j].addView(edt_FeedQ[j]);
                                tl_dynamicMedicineItems.addView(tr_Item[j]);
                                j++;
                            }
                        }
                    }else{
                        tl_dynamicMedicineItems.setVisibility(View.GONE);
                        txt_dynamicMedicineItems.setVisibility(View.GONE);
                    }

                    //method to update daily entry from dialog box
                    updateDailyEntry(C_Feed_CnfItemIdList,C_Medi_CnfItemIdList,lastDate,shedBatchId,dialogDailyId,FeedIdList,C_Feed_ItemNameList,Edt_OurFeedQ2,C_Feed_GivenQList,
                            C_Feed_Type,C_Feed_Unit,C_Feed_PackagingList,MediIdList,C_Medi_ItemNameList,Edt_OurMedicineQ2,C_Medi_GivenQList,
                            C_Medi_Type,C_Medi_Unit,C_Medi_PackagingList);


                    //method for Deleting Old Daily Entry
                    deleteDailyEntry(lastDate,shedBatchId,lastDate,MediIdList,FeedIdList,dialogDailyId);

                    // A weight sum of 3 shares the button row between get, update and delete; the
                    // date is locked to the loaded day and submit is hidden so only update or
                    // delete can act on it.
                    tr_Buttons.setWeightSum(3);
                    btn_DailyEntryDate.setEnabled(false);
                    btn_submit.setVisibility(View.GONE);
                    btn_update.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.VISIBLE);
                }
                // The get dialog closes after either path, including after the delete-all
                // confirmation has been shown.
                myDialog.cancel();
            }
        });
    }

	/**
	 * Only installs the update button listener; all checks run on tap using the lists captured
	 * here. Parameters are positional: Feed_OverAllQtyLst receives the C_Feed_CnfItemIdList
	 * values, CurrentDate the first date of the date list, TotalAvailFeedStockList the quantities
	 * in hand, Feed_NoDecPlOrConFactLengthLst and Feed_ConFactLst the sixth field and package
	 * sizes.
	 */
	public void updateDailyEntry(final List<String> Feed_OverAllQtyLst,final List<String> Medi_OverAllQtyLst,final String CurrentDate,final String ShedBatchID,final String DailyID,final List<String> FeedID, final List<String> FeedNameList,
			final List<EditText> Edt_Feed, final List<String> TotalAvailFeedStockList,final List<String> Feed_UnitFlagLst, final List<String> Feed_NoDecPlOrConFactLengthLst, 
			final List<String> Feed_ConFactLst,final List<String> MediID, final List<String> MediNameList, final List<EditText> Edt_Medi,
			final List<String> TotalMediQtyList, final List<String> Medi_UnitFlagLst, final List<String> Medi_NoDecPlOrConFactLengthLst, final List<String> Medi_ConFactLst)
	{
		// The listener is replaced each time a stored day is loaded.
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				// Hidden at once so a second tap cannot start a second update; every rejection
				// below shows it again.
				btn_update.setVisibility(View.GONE);
				// Age and net birds are read back from the views filled by dialogOkButton; a
				// non-numeric age throws before the try block and is not caught here.
				String AGENo=txt_BirdsAge.getText().toString();
				String NetBird=txt_NetBirds.getText().toString();
				// "Birds:1500" splits to "Birds" and "1500", so index 1 is the count.
				String[] netBrd = NetBird.split(":");
				int netBird = Integer.parseInt(netBrd[1]);
				int ageNo = Integer.parseInt(AGENo);
				String BirdCount,BirdWeight;
				float AvgWeight,BirdTotalWeight=0;
				int BrdCnt=0;

				// Only rows with both boxes filled count; a row with a count but no weight is
				// ignored.
				for(int k=0;k<Edt_BirdList.size();k++)
				{
					BirdCount=Edt_BirdList.get(k).getText().toString();
					BirdWeight=Edt_BirdWeightList.get(k).getText().toString();

					if(BirdCount.length()>0 && BirdWeight.length()>0)
					{
						BrdCnt=BrdCnt+Integer.parseInt(BirdCount);
						BirdTotalWeight=BirdTotalWeight+Float.parseFloat(BirdWeight);
					}
				}

				// On every seventh day of age (7, 14, 21 and so on) a sample weight is required.
				if((ageNo%7==0) && BirdTotalWeight==0)
				{
					btn_update.setVisibility(View.VISIBLE);
					new MyCommonFunction(DailyEntry.this,"Enter Proper Data",R.drawable.information,myDialog1,false,null);
				}
				else
				{
					// Without sample weight the range check is skipped and the entry passes it.
					if(BirdTotalWeight>0)
					{
						if(BirdTotalWeight>0 && BrdCnt>0)
						{
							// Average grams per bird; 20 birds weighing 4000 gm give 200.
							AvgWeight = (BirdTotalWeight/BrdCnt);
						}
						else
						{
							AvgWeight = 0;
						}

						// Both ends are inclusive, so 30 and 6000 pass while 29.9 fails.
						if(AvgWeight>=30 && AvgWeight<=6000){
							WtFlag = 1;
						}
						else{
							expectWt = "[30gm to 6000gm per bird]";
							WtFlag = 2;
						}
					}
					else{
						WtFlag = 1;
					}

					if(WtFlag==2){
						btn_update.setVisibility(View.VISIBLE);
						new MyCommonFunction(DailyEntry.this,"Weight should be in range of "+expectWt,R.drawable.information,myDialog1,false,null);
					}
					else if(BrdCnt>BirdTotalWeight)
					{
						btn_update.setVisibility(View.VISIBLE);
						new MyCommonFunction(DailyEntry.this,"Weight must be greater than total birds.",R.drawable.information,myDialog1,false,null);
					}
					else
					{
						String FeedQty,FeedCode,FeedName;

						// Accepted feed rows collected as "quantity;name;code" for Table.
						List<String> FeedRate = new ArrayList<String>();
						NumberFormat formatter = new DecimalFormat("#0.000");

						// TotQty and qty are reused for every item in both loops and reset per
						// item.
						float TotQty=0.00f,qty=0.00f;
						float CompFeedQty,FeedAvlStk=0.0f,TotalFeedQty,UsedQtyRate=0;
						String checkBirdInfo = "";
						String checkMediInfo = "";

						// Count feed items that passed the "S" and "C" paths; the store only
						// happens when their sum equals the number of feed items.
						int FlagBreedChoice = 0, FlagPlugChoice = 0;
						String CompFeedQtyString;
						// Each flag holds the first failure of its loop; the message chain below
						// reports them in a fixed order.
						String MinusNotOk="", DecPlaceNotOk="", MediMinusNotOk="",
						MediDecPlaceNotOk="";

						try
						{
							String mortality=edt_Mortality.getText().toString();
							// A blank mortality box counts as zero.
							if(mortality.length()==0){mortality = "0";}
							int mort = Integer.parseInt(mortality);
							// More deaths than birds on hand rejects the update with a mortality
							// message.
							if(mort<=netBird)
							{
								// the loop stops at the first invalid feed entry
								for(int j=0;j<FeedID.size();j++)
								{
									qty = 0;
									// The box text is the value shown by dialogOkButton, since the
									// box is not focusable.
									FeedQty=Edt_Feed.get(j).getText().toString();//get user entry
									FeedCode = FeedID.get(j);
									FeedName=FeedNameList.get(j);
									// Quantity in hand of this item, added to the entered amount
									// in the stock check below.
									String TotalFeedStockQty=TotalAvailFeedStockList.get(j);//get available feed stock
									// S -> solid quantity, C -> controlled quantity multiplied by the conversion factor
									String Feed_UnitFlag=Feed_UnitFlagLst.get(j);
									String FeedNoDecPl = Feed_NoDecPlOrConFactLengthLst.get(j);
									String FeedConFactValue = Feed_ConFactLst.get(j);
									// parseFloat throws on a non-numeric value, which the outer
									// catch turns into an error message.
									float CummFeed = Float.parseFloat(Feed_OverAllQtyLst.get(j));

									if("C".equals(Feed_UnitFlag))
									{
										// The "C" path needs an integer conversion factor; "Empty"
										// makes parseInt throw and the outer catch reports an
										// error.
										int FeedConFact = Integer.parseInt(FeedConFactValue);
										// With a fractional part the digits after the point are
										// checked against both the digit limit and the factor.
										if(FeedQty.contains("."))
										{
											int digitAfterDecimalPointInt;
											try
											{
												float qtyInFloat = Float.parseFloat(FeedQty);
												// The entry is re-parsed so the digits checked are
												// Float's own form: "2.50" is checked as "2.5" and
												// "2." as "2.0".
												String qtyInString = ""+qtyInFloat;
												// The converted amount is the whole entry times the
												// factor: 2.5 with factor 12 gives 30.
												qty = (qtyInFloat)*(FeedConFact);
												// The point is swapped for a comma before splitting
												// because String.split takes a regular expression in
												// which "." matches any character.
												qtyInString = qtyInString.replace(".", ",");
												String[] subString = qtyInString.split(",");
												String digitAfterDecimalPoint = subString[1]; 

												// Guards against an empty fraction, counting it as
												// "0".
												if(digitAfterDecimalPoint.length()==0){digitAfterDecimalPoint = "0";}
												int digitAfterDecimalPointLength = digitAfterDecimalPoint.length();
												int maxDigitAfterDecimalPoint = Integer.parseInt(FeedNoDecPl);
												// More fraction digits than the limit allows stops
												// the loop; with a limit of 1, "2.15" fails because
												// "15" has two digits.
												if(digitAfterDecimalPointLength>maxDigitAfterDecimalPoint)
												{
													DecPlaceNotOk="DecPlaceNotOk";
													feedOkDecPlace = maxDigitAfterDecimalPoint;
													errorFeedName = FeedName;
													// The break leaves later items uncounted, so
													// FlagPlugChoice plus FlagBreedChoice stays below
													// the feed count.
													break;
												}
												digitAfterDecimalPointInt = Integer.parseInt(digitAfterDecimalPoint);
											}
											catch(Exception e){
												// Parsing failures clear both feed flags, hand a
												// message to MyCommonFunction and stop the loop; the
												// count check below then stores nothing.
												MinusNotOk = "";
												DecPlaceNotOk = "";
												btn_update.setVisibility(View.VISIBLE);
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											// The fraction must be smaller than the factor: with
											// factor 12, "2.5" passes (5 < 12) and "2.15" fails
											// (15 ≥ 12).
											if(digitAfterDecimalPointInt<FeedConFact)
											{
												FlagPlugChoice++;
											}
											else
											{
												MinusNotOk = "MinusNotOk";
												// The largest allowed fraction is one below the
												// factor, so factor 12 reports 11.
												feedMinusConFactValue = FeedConFact-1;
												errorFeedName = FeedName;
												break;
											}
										}
										else
										{
											// A blank box counts as zero and passes.
											if(FeedQty.length()==0){FeedQty = "0";}
											qty = (Float.parseFloat(FeedQty))*(FeedConFact);
											FlagPlugChoice++;
										}
									}

									// The "S" path takes the entry as it is, without any factor.
									if("S".equals(Feed_UnitFlag))
									{
										if(FeedQty.contains("."))
										{
											float SolidQty;
											String SolidDigitAfterDecimalPoint;
											int SolidDigitAfterDecimalPointLength;
											try{
												SolidQty = Float.parseFloat(FeedQty);
												String SolidQtyInString = SolidQty+"";
												SolidQtyInString = SolidQtyInString.replace(".", ",");
												String[] SolidsubString = SolidQtyInString.split(",");
												SolidDigitAfterDecimalPoint = SolidsubString[1]; 
												// The limit is parsed here, so a non-numeric limit
												// also lands in the catch below.
												SolidDigitAfterDecimalPointLength = Integer.parseInt(FeedNoDecPl);
											}
											catch (Exception e) {
												MinusNotOk = "";
												DecPlaceNotOk = "";
												btn_update.setVisibility(View.VISIBLE);
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											// A limit of 0 disables this check: "1.25" passes with
											// limit 0 and fails with limit 1.
											if(SolidDigitAfterDecimalPoint.length()>SolidDigitAfterDecimalPointLength && SolidDigitAfterDecimalPointLength!=0){
												MinusNotOk = "";
												DecPlaceNotOk = "DecPlaceNotOk";
												feedOkDecPlace = SolidDigitAfterDecimalPointLength;
												errorFeedName = FeedName;
												break;
											}
											else{
												qty = SolidQty;
												FlagBreedChoice++;
											}
										}
										else{
											// A blank box counts as zero and passes.
											if(FeedQty.length()==0){FeedQty="0";}
											qty = Float.parseFloat(FeedQty);
											FlagBreedChoice++;
										}
									}

									// For a flag other than "C" or "S", qty stays 0 and no counter
									// moves.
									TotQty=qty;

									FeedAvlStk=Float.parseFloat(TotalFeedStockQty);
									// Available stock plus the entered amount is compared with the
									// entered amount alone, so the check below fails only when the
									// stock value is negative.
									TotalFeedQty = FeedAvlStk+TotQty;

									// Blank boxes were already turned into "0", so this requires a
									// non-empty item code.
									if(FeedQty.length()>0 && FeedCode.length()>0)
									{
										if(TotQty<=TotalFeedQty)
										{
											CompFeedQty = TotQty;
											// Sum of converted feed amounts, later divided by net
											// birds.
											UsedQtyRate= UsedQtyRate+CompFeedQty;
											// Builds "30.0;Name;s1;i1": the converted amount, the
											// name and both ids from the code.
											CompFeedQtyString = ";"+FeedName+";"+FeedCode;
											CompFeedQtyString = CompFeedQty+CompFeedQtyString;
											FeedRate.add(CompFeedQtyString);
										}
										else
										{
											// A failed stock check marks the whole update but the
											// loop goes on with the next item.
											checkBirdInfo = "CheckFeed";
										}
									}

								}

								// Feed per bird: 300 over 1500 birds gives 0.2; float division by
								// zero birds gives Infinity or NaN instead of an exception.
								float AvgUsedRate = UsedQtyRate/netBird;

								int FlagMedi = 0;
								// Accepted medicine rows as "quantity;name;code".
								List<String> MediOutEntry = new ArrayList<String>();

								// the loop stops at the first invalid medicine entry
								for(int j=0;j<MediID.size();j++)
								{
									// The medicine loop follows the same rules as the feed loop,
									// with FlagMedi as its counter.
									qty = 0;
									String MediUserQty=Edt_Medi.get(j).getText().toString();//get user entry
									String MediCode = MediID.get(j);
									String MediName=MediNameList.get(j);
									String TotalMediSRQty=TotalMediQtyList.get(j);//get available medicine stock

									String Medi_UnitFlag=Medi_UnitFlagLst.get(j);
									String MediNoDecPl = Medi_NoDecPlOrConFactLengthLst.get(j);
									String MediConFactValue = Medi_ConFactLst.get(j);
									float CummMedi = Float.parseFloat(Medi_OverAllQtyLst.get(j));

									// The "C" path multiplies by the factor and checks fraction
									// digits against the limit and the factor, as for feed.
									if("C".equals(Medi_UnitFlag))
									{
										int MediConFact = Integer.parseInt(MediConFactValue);
										if(MediUserQty.contains("."))
										{
											int MediDigitAfterDecimalPointInt;
											try
											{
												float MediqtyInFloat = Float.parseFloat(MediUserQty);
												String MediqtyInString = ""+MediqtyInFloat;
												// Factor 10 and entry "1.5" give 15.
												qty = (MediqtyInFloat)*(MediConFact);

												MediqtyInString = MediqtyInString.replace(".", ",");
												String[] MediSubString = MediqtyInString.split(",");
												String MediDigitAfterDecimalPoint = MediSubString[1]; 

												if(MediDigitAfterDecimalPoint.length()==0){MediDigitAfterDecimalPoint = "0";}
												int MediDigitAfterDecimalPointLength = MediDigitAfterDecimalPoint.length();
												int MediMaxDigitAfterDecimalPoint = Integer.parseInt(MediNoDecPl);
												// A fraction longer than the limit stops the loop
												// and names the medicine in the message.
												if(MediDigitAfterDecimalPointLength>MediMaxDigitAfterDecimalPoint)
												{
													MediDecPlaceNotOk="DecPlaceNotOk";
													mediOkDecPlace = MediMaxDigitAfterDecimalPoint;
													errorMediName = MediName;
													break;
												}
												MediDigitAfterDecimalPointInt = Integer.parseInt(MediDigitAfterDecimalPoint);
											}
											catch(Exception e){
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "";
												btn_update.setVisibility(View.VISIBLE);
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											// With factor 10 the fraction must be 0 to 9.
											if(MediDigitAfterDecimalPointInt<MediConFact)
											{
												FlagMedi++;
											}
											else
											{
												// The reported maximum fraction is the factor minus
												// one.
												MediMinusNotOk = "MinusNotOk";
												mediMinusConFactValue = MediConFact-1;
												errorMediName = MediName;
												break;
											}
										}
										else
										{
											// Blank counts as zero.
											if(MediUserQty.length()==0){MediUserQty = "0";}
											float qtyInFloat = Float.parseFloat(MediUserQty);
											qty = (qtyInFloat)*(MediConFact); 
											FlagMedi++;
										}
									}//end of If USED meticine is for Control Med 

									// The "S" path takes the entry as it is; a limit of 0 again
									// disables the digit check.
									if("S".equals(Medi_UnitFlag))
									{
										if(MediUserQty.contains("."))
										{
											float MediSolidQty;
											String MediSolidDigitAfterDecimalPoint;
											int MediSolidDigitAfterDecimalPointLength;
											try{
												MediSolidQty = Float.parseFloat(MediUserQty);
												String MediSolidQtyInString = MediSolidQty+"";
												MediSolidQtyInString = MediSolidQtyInString.replace(".", ",");
												String[] MediSolidsubString = MediSolidQtyInString.split(",");
												MediSolidDigitAfterDecimalPoint = MediSolidsubString[1]; 
												MediSolidDigitAfterDecimalPointLength = Integer.parseInt(MediNoDecPl);
											}
											catch (Exception e) {
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "";
												btn_update.setVisibility(View.VISIBLE);
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											if(MediSolidDigitAfterDecimalPoint.length()>MediSolidDigitAfterDecimalPointLength && MediSolidDigitAfterDecimalPointLength!=0){
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "DecPlaceNotOk";
												mediOkDecPlace = MediSolidDigitAfterDecimalPointLength;
												errorMediName = MediName;
												break;
											}
											else{
												qty = MediSolidQty;
												FlagMedi++;
											}
										}
										else{
											if(MediUserQty.length()==0){MediUserQty = "0";}
											qty = Float.parseFloat(MediUserQty);
											FlagMedi++;
										}
									}//end of if used medicine is for SOLID medi

									// TotQty holds the converted amount for the row built below.
									TotQty=qty;
									float MediAvlStk=Float.parseFloat(TotalMediSRQty);
									// Available stock plus the converted amount forms the bound of
									// the check below.
									float MediTotalQty = MediAvlStk+TotQty;

									if(MediUserQty.length()>0 && MediCode.length()>0)
									{
										// The check uses the entry as typed, not the converted
										// amount: with factor 10 and entry 2, 2 is compared while
										// 20 goes into the row.
										float TotQtyCheck = Float.parseFloat(MediUserQty);
										if(TotQtyCheck<=MediTotalQty)
										{
											String CompMediQty = ";"+MediName+";"+MediCode;
											// Row layout "quantity;name;shedItemId;ItemId", as for
											// feed.
											CompMediQty = TotQty+CompMediQty;

											MediOutEntry.add(CompMediQty);
										}
										else
										{
											// Marks the update as failed on medicine stock; the
											// loop continues.
											checkMediInfo = "CheckMedicine";
										}
									}
								}


								// Sample totals are summed again for the average passed to Table.
								BirdTotalWeight=0;
								BrdCnt=0;
								for(int k=0;k<Edt_BirdList.size();k++)
								{
									BirdCount=Edt_BirdList.get(k).getText().toString();
									BirdWeight=Edt_BirdWeightList.get(k).getText().toString();

									if(BirdCount.length()>0 && BirdWeight.length()>0)
									{
										BrdCnt=BrdCnt+Integer.parseInt(BirdCount);
										BirdTotalWeight=BirdTotalWeight+Float.parseFloat(BirdWeight);
									}
								}

								// Zero birds or zero weight gives an average of 0 instead of a
								// division.
								if(BirdTotalWeight>0 && BrdCnt>0)
								{
									AvgWeight = (BirdTotalWeight/BrdCnt);
								}
								else
								{
									AvgWeight = 0;
								}
								// Three decimals, so 200 becomes "200.000".
								String AvWt=formatter.format(AvgWeight);	

								// Messages follow a fixed order: feed stock, medicine stock, feed
								// fraction, feed digits, medicine fraction, medicine digits; only
								// the first failure is reported.
								if(checkBirdInfo.equals("CheckFeed"))
								{
									btn_update.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this,"Check feed stock, it might be transfer or consume.",R.drawable.information,myDialog1,false,null);
								}
								else if(checkMediInfo.equals("CheckMedicine"))
								{
									btn_update.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this,"Check medicine stock, it might be transfer or consume.",R.drawable.information,myDialog1,false,null);
								}
								else if(MinusNotOk.equals("MinusNotOk"))
								{
									btn_update.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this,"Value after decimal point upto " +feedMinusConFactValue+ " for " +errorFeedName,R.drawable.information,myDialog1,false,null);
								}
								else if(DecPlaceNotOk.equals("DecPlaceNotOk"))
								{
									btn_update.setVisibility(View.VISIBLE);
									// A limit of 0 is reported as no decimal point allowed, any
									// other as the allowed count.
									if(feedOkDecPlace==0){
										new MyCommonFunction(DailyEntry.this,"Decimal point not allowed for " +errorFeedName,R.drawable.information,myDialog1,false,null);
									}
									else{
										new MyCommonFunction(DailyEntry.this,"Digits after decimal point = " +feedOkDecPlace+ " for " +errorFeedName,R.drawable.information,myDialog1,false,null);
									}		
								}
								else if(MediMinusNotOk.equals("MinusNotOk"))
								{
									btn_update.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this,"Value after decimal point upto " +mediMinusConFactValue+ " for " +errorMediName,R.drawable.information,myDialog1,false,null);
								}
								else if(MediDecPlaceNotOk.equals("DecPlaceNotOk"))
								{
									btn_update.setVisibility(View.VISIBLE);
									if(mediOkDecPlace==0){
										new MyCommonFunction(DailyEntry.this,"Decimal point not allowed for " +errorMediName,R.drawable.information,myDialog1,false,null);
									}
									else{
										new MyCommonFunction(DailyEntry.this,"Digits after decimal point = " +mediOkDecPlace+ " for " +errorMediName,R.drawable.information,myDialog1,false,null);
									}
								}
								else if(FlagPlugChoice+FlagBreedChoice==FeedID.size() && FlagMedi==MediID.size())
								{
									// Feed per bird with six decimals: 0.2 becomes "0.200000".
									NumberFormat formatterAvgmono = new DecimalFormat("#0.000000");
									String avgFeedRate= formatterAvgmono.format(AvgUsedRate);
									// Table returns "true", "SaleDone" or other text, handled
									// below.
									String postStatus = new Table(getApplicationContext()).updateDailyEntry(CurrentDate,ShedBatchID,DailyID,mortality,avgFeedRate,FeedRate,MediOutEntry,
											""+BrdCnt, AvWt, ""+BirdTotalWeight, getApplicationContext());

									if(postStatus.equals("true"))
									{
										// Query strings are read only after a "true" result.
										SharedPreferences sharedPreferences=getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);
										// Written as one piece; each other key holds "$"-separated
										// queries with "Empty" tokens that are skipped.
										String updateQuerry =sharedPreferences.getString("UPDATE_DAILY_QUERRY", "");
										String updateOpbalQuerry =sharedPreferences.getString("UPDATE_OPBAL_QUERRY", "");
										String  updateCumFeedQuerry =sharedPreferences.getString("UPDATE_CUMFEED_QUERRY", "");
										String  UpdateFeedTblQuerry =sharedPreferences.getString("FEEDTABLE_UPDATE_QUERRY", "");
										String  UpdateAddFeedTblQuerry =sharedPreferences.getString("FEEDTABLE_UPDATEADD_QUERRY", "");
										String  DeleteFeedStockQuerry =sharedPreferences.getString("FEEDSTOCK_UPDATEDELETE_QUERRY", "");
										String  UpdateFeedPurchaseTblQuerry =sharedPreferences.getString("FEEDPURCHASETABLE_UPDATE_QUERRY", "");
										String  UpdateMediTblQuerry =sharedPreferences.getString("MEDITABLE_UPDATE_QUERRY", "");
										String  UpdateAddMediTblQuerry =sharedPreferences.getString("MEDITABLE_UPDATEADD_QUERRY", "");
										String  DeleteMediStockQuerry =sharedPreferences.getString("MEDISTOCK_UPDATEDELETE_QUERRY", "");
										String  UpdateMediPurchaseTblQuerry =sharedPreferences.getString("MEDIPURCHASETABLE_UPDATE_QUERRY", "");

										StringTokenizer stInfo = null;
										List<String> UpdateFeedPurchaseTblQuerrySplit = new ArrayList<String>();
										List<String> updateCumFeedQuerrySplit = new ArrayList<String>();
										List<String> UpdateOpbalQuerrySplit = new ArrayList<String>();
										List<String> updateQuerrySplit = new ArrayList<String>();
										List<String> UpdateMediPurchaseTblQuerrySplit = new ArrayList<String>();
										List<String> DeleteMediStockQuerrySplit = new ArrayList<String>();
										List<String> UpdateMediTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateAddMediTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateFeedTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateAddFeedTblQuerrySplit = new ArrayList<String>();
										List<String> DeleteFeedStockQuerrySplit = new ArrayList<String>();

										UpdateFeedTblQuerrySplit.clear();
										updateCumFeedQuerrySplit.clear();
										UpdateOpbalQuerrySplit.clear();
										updateQuerrySplit.clear();
										UpdateMediPurchaseTblQuerrySplit.clear();
										DeleteMediStockQuerrySplit.clear();
										UpdateMediTblQuerrySplit.clear();
										UpdateAddMediTblQuerrySplit.clear();
										DeleteFeedStockQuerrySplit.clear();
										UpdateFeedPurchaseTblQuerrySplit.clear();

										// Built with the literal folder "/BPiP/", the same one
										// onCreate makes sure exists.
										String PathForWrite = myCommonFunction.rootDir+"/BPiP/CbfSync.log";
										File file = new File(PathForWrite);
										// Append mode keeps queries already in the log.
										FileWriter fWriter = new FileWriter(file,true);


										// Written without any check, so an absent key still hands
										// "" to writeToFile.
										myCommonFunction.writeToFile(fWriter,updateQuerry);
										// The outer and inner tests are the same length check; an
										// empty value writes nothing.
										if(updateOpbalQuerry.length()>0)
										{
											if(updateOpbalQuerry.length()>0)
											{
												// "q1$Empty$q2" yields q1 and q2, written in that
												// order.
												stInfo= new StringTokenizer(updateOpbalQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateOpbalQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateOpbalQuerrySplit.size();w++)
												{
													String querry = UpdateOpbalQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(updateCumFeedQuerry.length()>0)
										{
											if(updateCumFeedQuerry.length()>0)
											{
												stInfo= new StringTokenizer(updateCumFeedQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														updateCumFeedQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<updateCumFeedQuerrySplit.size();w++)
												{
													String querry = updateCumFeedQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										// These two keys are first compared with "Empty" and then
										// length-checked, so both "Empty" and "" write nothing.
										if(!UpdateFeedTblQuerry.equals("Empty"))
										{
											if(UpdateFeedTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateFeedTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateFeedTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateFeedTblQuerrySplit.size();w++)
												{
													String querry = UpdateFeedTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(!UpdateAddFeedTblQuerry.equals("Empty"))
										{
											if(UpdateAddFeedTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateAddFeedTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateAddFeedTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateAddFeedTblQuerrySplit.size();w++)
												{
													String querry = UpdateAddFeedTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										// Stock-removal queries follow the feed table queries and
										// precede the purchase table queries in the log.
										if(DeleteFeedStockQuerry.length()>0)
										{
											if(DeleteFeedStockQuerry.length()>0)
											{
												stInfo= new StringTokenizer(DeleteFeedStockQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														DeleteFeedStockQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<DeleteFeedStockQuerrySplit.size();w++)
												{
													String querry = DeleteFeedStockQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateFeedPurchaseTblQuerry.length()>0)
										{
											if(UpdateFeedPurchaseTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateFeedPurchaseTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateFeedPurchaseTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateFeedPurchaseTblQuerrySplit.size();w++)
												{
													String querry = UpdateFeedPurchaseTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										// Medicine queries follow all feed queries, in the same
										// update, add, remove, purchase order.
										if(UpdateMediTblQuerry.length()>0)
										{
											if(UpdateMediTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateMediTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateMediTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateMediTblQuerrySplit.size();w++)
												{
													String querry = UpdateMediTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateAddMediTblQuerry.length()>0)
										{
											if(UpdateAddMediTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateAddMediTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateAddMediTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateAddMediTblQuerrySplit.size();w++)
												{
													String querry = UpdateAddMediTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(DeleteMediStockQuerry.length()>0)
										{
											if(DeleteMediStockQuerry.length()>0)
											{
												stInfo= new StringTokenizer(DeleteMediStockQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														DeleteMediStockQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<DeleteMediStockQuerrySplit.size();w++)
												{
													String querry = DeleteMediStockQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateMediPurchaseTblQuerry.length()>0)
										{
											if(UpdateMediPurchaseTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateMediPurchaseTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateMediPurchaseTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateMediPurchaseTblQuerrySplit.size();w++)
												{
													String querry = UpdateMediPurchaseTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										// Closed before the success message so the log is flushed
										// before the user is told.
										fWriter.close();

										// Success keeps the update button hidden, so the same
										// loaded day cannot be updated twice without reloading it.
										new MyCommonFunction(DailyEntry.this,"Data updated successfully",R.drawable.success,myDialog1,false,null);

										// The sample rows stay on screen but their boxes are no
										// longer read by later handlers.
										Edt_BirdList.clear();
										Edt_BirdWeightList.clear();

										myprefs=getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);

										// All update keys are reset to "" so the next write does
										// not append these queries again; UPDATE_DAILY_QUERRY
										// would still be handed over as "".
										SharedPreferences.Editor saveIt = myprefs.edit();
										saveIt.putString("UPDATE_DAILY_QUERRY","");
										saveIt.putString("UPDATE_OPBAL_QUERRY","");	
										saveIt.putString("UPDATE_CUMFEED_QUERRY","");	
										saveIt.putString("FEEDTABLE_UPDATE_QUERRY","");	
										saveIt.putString("FEEDPURCHASETABLE_UPDATE_QUERRY","");	
										saveIt.putString("FEEDTABLE_UPDATEADD_QUERRY","");
										saveIt.putString("FEEDSTOCK_UPDATEDELETE_QUERRY","");
										saveIt.putString("MEDITABLE_UPDATE_QUERRY","");
										saveIt.putString("MEDITABLE_UPDATEADD_QUERRY","");
										saveIt.putString("MEDISTOCK_UPDATEDELETE_QUERRY","");
										saveIt.putString("MEDIPURCHASETABLE_UPDATE_QUERRY","");		
										// commit writes the preferences synchronously before the
										// handler returns.
										saveIt.commit();

									}
									else if(postStatus.equals("SaleDone"))
									{
										// A sale on the date blocks the update; the button comes
										// back for another try.
										btn_update.setVisibility(View.VISIBLE);
										new MyCommonFunction(DailyEntry.this,"Sale entry done on this date, please delete sale entry to update or delete record.",R.drawable.information,myDialog1,false,null);
									}
									else
									{
										btn_update.setVisibility(View.VISIBLE);
										new MyCommonFunction(DailyEntry.this,"Please contact administrator.",R.drawable.error,myDialog1,false,null);
									}
								}
							}
							else
							{
								// Mortality above the net bird count.
								btn_update.setVisibility(View.VISIBLE);
								new MyCommonFunction(DailyEntry.this,"Check mortality quantity.",R.drawable.information,myDialog1,false,null);
							}

						}
						catch(Exception ex)
						{
							// Any exception inside the try, such as a parse or file failure, gives
							// the button back and hands an error message to MyCommonFunction.
							btn_update.setVisibility(View.VISIBLE);
							new MyCommonFunction(DailyEntry.this,"Error.",R.drawable.error,myDialog1,false,null);
						}

					}
				}

			}
		});

	}

    /**
     * Only installs the delete button listener. dialogOkButton passes lastDate as both
     * dailyEntryId and lastEntryDate and the daily id as Where, so Table receives the date in the
     * dailyEntryId position and the id in the Where position.
     */
    public void deleteDailyEntry(final String dailyEntryId, final String ShedBatchId, final String lastEntryDate, final List<String> MediIdList, final List<String> FeedIdList, final String Where)
    {
        // The listener is replaced each time a stored day is loaded.
        btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The button is hidden before any work starts, so a second tap cannot run the
                    // delete twice. It is shown again when the delete is refused or fails.
                    btn_delete.setVisibility(View.GONE);
                    // The date button holds the loaded day's date and is disabled, so this is the
                    // day being deleted.
                    String CurrentEntryDate = btn_DailyEntryDate.getText().toString();

                    // Dates are compared after parsing, so texts with and without leading zeros
                    // compare equal.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date lastEntryDate_ = sdf.parse(lastEntryDate);
                    Date CurrentEntryDate_ = sdf.parse(CurrentEntryDate);
                    // Only the day equal to the first date in the dialog list can be deleted; any
                    // other gets the last-entry message.
                    if (lastEntryDate_.equals(CurrentEntryDate_))
                    {
                        // Table returns "true", "SaleDone" or other text, handled below.
                        final String Message = new Table(getApplicationContext()).deleteDailyEntry("FromGet", dailyEntryId, ShedBatchId, Where, FeedIdList, MediIdList, getApplicationContext());
                        if (Message.equals("true"))
                        {
                            SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
                            // Query strings are read only after a "true" result; the keys match
                            // those used by deleteAllEntryAlert.
                            String File_deleteDailyEntry = sharedPreferences.getString("DELETE_DAILY_QUERRY", "");
                            String File_deleteFeed = sharedPreferences.getString("DELETE_FEED_QUERRY", "");
                            String File_deleteMedi = sharedPreferences.getString("DELETE_MEDI_QUERRY", "");
                            String File_deleteDailyEntryUpdateFlag = sharedPreferences.getString("DELETE_DAILY_UPDATEFLAG_QUERRY", "");

                            List<String> DailyEntryList = new ArrayList<String>();
                            List<String> FeedDeletePrevious = new ArrayList<String>();
                            List<String> FeedDeleteUpdated = new ArrayList<String>();
                            List<String> MediDeletePrevious = new ArrayList<String>();
                            List<String> MediDeleteUpdated = new ArrayList<String>();
                            List<String> DailyEntryUpdateFlagList = new ArrayList<String>();

                            DailyEntryList.clear();
                            FeedDeletePrevious.clear();
                            FeedDeleteUpdated.clear();
                            MediDeletePrevious.clear();
                            MediDeleteUpdated.clear();
                            DailyEntryUpdateFlagList.clear();

                            // Literal folder path, as in the update and submit handlers.
                            String FILENAME = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                            File file_Create = new File(FILENAME);

                            FileWriter fileWriter = new FileWriter(file_Create, true);

                            // The daily delete query is written whole, then the update-flag query
                            // unless it is "Empty".
                            myCommonFunction.writeToFile(fileWriter, File_deleteDailyEntry);
                            if (!File_deleteDailyEntryUpdateFlag.equals("Empty"))
                                myCommonFunction.writeToFile(fileWriter, File_deleteDailyEntryUpdateFlag);

                            //Feed
                            if (File_deleteFeed.length() > 0)
                            {
                                // Feed queries have two halves split on "#"; without a "#"
                                // followed by text, [1] throws and the catch reports an error
                                // after Table has deleted.
                                String[] File_deleteFeed_ = File_deleteFeed.split("#");
                                String File_deleteFeed_PreviousItem = File_deleteFeed_[0];
                                String File_deleteFeed_UpdateItem = File_deleteFeed_[1];

                                // "Empty" as a whole half or as a "$" token is skipped.
                                if (!File_deleteFeed_PreviousItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteFeed_PreviousItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            FeedDeletePrevious.add(Rest);
                                    }
                                }

                                if (!File_deleteFeed_UpdateItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteFeed_UpdateItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            FeedDeleteUpdated.add(Rest);
                                    }
                                }

                                // All first-half queries are written before the second half.
                                for (int i = 0; i < FeedDeletePrevious.size(); i++)
                                {
                                    String line = FeedDeletePrevious.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }

                                for (int i = 0; i < FeedDeleteUpdated.size(); i++)
                                {
                                    String line = FeedDeleteUpdated.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }


                            }

                            //Medicine
                            if (File_deleteMedi.length() > 0)
                            {
                                // Medicine queries follow the same "#" and "$" layout and are
                                // written after the feed queries.
                                String[] File_deleteMedi_ = File_deleteMedi.split("#");
                                String File_deleteMedi_PreviousItem = File_deleteMedi_[0];
                                String File_deleteMedi_UpdateItem = File_deleteMedi_[1];

                                if (!File_deleteMedi_PreviousItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteMedi_PreviousItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            MediDeletePrevious.add(Rest);
                                    }
                                }

                                if (!File_deleteMedi_UpdateItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteMedi_UpdateItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            MediDeleteUpdated.add(Rest);
                                    }
                                }

                                for (int i = 0; i < MediDeletePrevious.size(); i++)
                                {
                                    String line = MediDeletePrevious.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }

                                for (int i = 0; i < MediDeleteUpdated.size(); i++)
                                {
                                    String line = MediDeleteUpdated.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }
                            }

                            // Closed before the success message so the log is flushed first.
                            fileWriter.close();
                            // The day no longer exists, so update is hidden too; delete stays
                            // hidden from the start of the click.
                            btn_update.setVisibility(View.GONE);
                            new MyCommonFunction(DailyEntry.this, "Data Deleted Successfully", R.drawable.success, myDialog1, false, null);
                        }
                        else if (Message.equals("SaleDone"))
                        {
                            // A sale on the date blocks the delete; the button comes back.
                            btn_delete.setVisibility(View.VISIBLE);
                            new MyCommonFunction(DailyEntry.this, "Sale entry done on this date, please delete sale entry to update or delete record.", R.drawable.information, myDialog1, false, null);
                        }
                        else
                        {
                            btn_delete.setVisibility(View.VISIBLE);
                            new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                        }
                    }
                    else
                    {
                        // Refused because the loaded day is not the first date of the dialog list.
                        btn_delete.setVisibility(View.VISIBLE);
                        new MyCommonFunction(DailyEntry.this, "Sorry! You can delete only last entry.", R.drawable.error, myDialog1, false, null);
                    }
                }
                catch (Exception ex)
                {
                    // Any parse, Table or file exception gives the button back and hands an error
                    // message to MyCommonFunction.
                    btn_delete.setVisibility(View.VISIBLE);
                    new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
                }
            }
        });
    }

    /**
     * Arms the date button; the picker only opens when at least one batch exists.
     */
    public void setDailyEntryDate()
    {
        btn_DailyEntryDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // BatchList is filled by showShedBatchList, so without batches no date can be
                // picked.
                if (BatchList.size() > 0)
                {
                    // dialog id 1 is the daily entry date picker
                    showDialog(1);
                }
                else
                {
                    // Without batches a message is handed to MyCommonFunction instead of opening
                    // the picker.
                    new MyCommonFunction(DailyEntry.this, "Shed-Batch not available.", R.drawable.information, myDialog1, false, null);
                }
            }
        });
    }

    /**
     * Activity.showDialog calls this only on the first request for an id and then reuses the
     * dialog, so today's date is only the starting value of the first opening.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 1:
                // Id 1 gives the picker that reports through purchaseDateSetListener.
                return new DatePickerDialog(this, purchaseDateSetListener, pYear, pMonth, pDay);
        }
        // Any other id gives no dialog.
        return null;
    }

    //Show Shed
    public void showShedBatchList()
    {
        // The list is replaced below, so the clear only affects the previous list.
        BatchList.clear();
        Table tbl = new Table(getApplicationContext());
        // Each row is expected as "shedBatchId;placeDate;netBirds;entryDate"; a row with more
        // groups of four keeps the last group.
        BatchList = tbl.getAllBatch("Form");

        // Four parallel lists read by spinner position.
        final List<String> ShedBatchIdList = new ArrayList<String>();
        final List<String> PlaceDateList = new ArrayList<String>();
        final List<String> NetBirdsList = new ArrayList<String>();
        final List<String> EntryDateList = new ArrayList<String>();

        if (BatchList.size() > 0)
        {
            for (int i = 0; i < BatchList.size(); i++)
            {
                String RestInformation = BatchList.get(i);
                StringTokenizer st = new StringTokenizer(RestInformation, ";");

                // An empty row gives four empty strings, which still take a spinner position.
                String ShedBatchId = "", PlaceDate = "", NetBirds = "", EntryDate = "";

                while (st.hasMoreElements())
                {
                    ShedBatchId = st.nextElement().toString();
                    PlaceDate = st.nextElement().toString();
                    NetBirds = st.nextElement().toString();
                    EntryDate = st.nextElement().toString();
                }

                ShedBatchIdList.add(ShedBatchId);
                PlaceDateList.add(PlaceDate);
                NetBirdsList.add(NetBirds);
                EntryDateList.add(EntryDate);
            }

            // Same sizing and drop-down colours as the dialog spinners.
            ArrayAdapter<String> ShedBatchIdList_ = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ShedBatchIdList)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View v = super.getView(position, convertView, parent);
                    if (v instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && myCommonFunction.height > 500)
                            ((TextView) v).setTextSize(17);
                        else
                            ((TextView) v).setTextSize(13);
                    }
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent)
                {
                    View v = super.getDropDownView(position, convertView, parent);
                    if (v instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && myCommonFunction.height > 500)
                            ((TextView) v).setTextSize(17);
                        else
                            ((TextView) v).setTextSize(13);
                    }

                    TextView tv = (TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            ShedBatchIdList_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Batch.setAdapter(ShedBatchIdList_);

            // Setting the adapter selects the first batch, so this runs once without user action
            // and fills the form for that batch.
            sp_Batch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // These shared fields must be set before showFeedList and showMedicineList,
                    // which read shedBatchId, and before the age step, which reads placeDate.
                    shedBatchId = ShedBatchIdList.get(position);
                    String NetBirds = NetBirdsList.get(position);
                    // Written as "Birds:N" because submit and update split this text on ":".
                    txt_NetBirds.setText("Birds:" + NetBirds);


                    placeDate = PlaceDateList.get(position);

                    String EntryDate = EntryDateList.get(position);
                    // The entry date is "date-type"; with type "P" the date is used as it is, any
                    // other type moves it one day on, so a last entry on the 7th proposes the 8th.
                    String[] EntryDate_ = EntryDate.split("-");
                    String EntryDateNew_ = EntryDate_[0];
                    // A value without "-" makes index 1 throw; no catch surrounds this part.
                    String type = EntryDate_[1];

                    if (type.equals("P"))
                        btn_DailyEntryDate.setText(EntryDateNew_);
                    else
                    {
                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(sdf.parse(EntryDateNew_));
                            // Calendar.add rolls over month and year ends.
                            cal.add(Calendar.DATE, 1);

                            String EntryDateNewStage1 = sdf.format(cal.getTime());
                            btn_DailyEntryDate.setText(EntryDateNewStage1);
                        }
                        catch (Exception ex)
                        {
                        }
                    }


                    String DailyEntryDate = btn_DailyEntryDate.getText().toString();
                    // Without a date the item lists and age are left as they were.
                    if (DailyEntryDate.length() > 0)
                    {
                        // Item lists are rebuilt for this batch and date, replacing any rows of
                        // the previous batch.
                        showFeedList(DailyEntryDate);
                        showMedicineList(DailyEntryDate);

                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date Date_A = sdf.parse(placeDate);
                            Date Date_B = sdf.parse(DailyEntryDate);

                            // Whole days between placement and entry plus one, as in the picker
                            // listener: same day gives age 1.
                            long DayDiff = (Date_B.getTime() - Date_A.getTime()) / (1000 * 60 * 60 * 24);
                            txt_BirdsAge.setText("" + (DayDiff + 1));
                        }
                        catch (Exception ex)
                        {
                            // Parse failures hand an error message to MyCommonFunction and keep
                            // the old age.
                            new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        }
    }

    //List Dynamic Feed Items
    public void showFeedList(String DailyEntryDate)
    {
        // Builds feed rows for the date and the current shedBatchId and refills every feed field
        // list in the same order as the boxes.
        Table tbl = new Table(DailyEntry.this);
        // Replaced by the Table result below.
        Map<String, String> FeedItemListHash = new HashMap<String, String>();
        FeedItemListHash.clear();

        // All feed lists and the box list are cleared together so their indexes stay aligned after
        // the refill.
        FeedIdList.clear();
        FeedQtyList.clear();
        FeedNameList.clear();
        Edt_FeedQtyList.clear();
        Feed_ConFactList.clear();
        Feed_PurTransList.clear();
        Feed_OverAllQtyList.clear();
        Feed_UnitFlagList.clear();
        Feed_DeciPointList.clear();

        // Each value holds ";" fields: id, name, purchased quantity, unit, conversion info,
        // transfer value, an unused field and the quantity already used.
        FeedItemListHash = tbl.getPurchaseItemList("FEED", DailyEntryDate, shedBatchId);
        // An empty result hides the feed section and leaves every feed list empty, so submit
        // checks no feed.
        if (FeedItemListHash.size() > 0)
        {
            // Package counts are shown with three decimals.
            DecimalFormat f = new DecimalFormat("#0.000");

            tl_dynamicFeedItems.setVisibility(View.VISIBLE);
            txt_dynamicFeedItems.setVisibility(View.VISIBLE);

            // Old rows are removed so rows from another date or batch do not remain.
            tl_dynamicFeedItems.removeAllViews();

            TableRow[] tr_TableRowArray = new TableRow[FeedItemListHash.size()];
            TextView[] txt_PurItemArray = new TextView[FeedItemListHash.size()];

            EditText[] txt_PurQtyArray = new EditText[FeedItemListHash.size()];

            // Width 0 with weight 1 splits each row evenly between label and box.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);

            int Counter = 0;
            // HashMap order decides row order; lists and boxes are filled in the same pass, so
            // they stay matched.
            for (String key : FeedItemListHash.keySet())
            {
                String RestInformation = FeedItemListHash.get(key);
                StringTokenizer st = new StringTokenizer(RestInformation, ";");

                String FeedId = "", FeedName = "", FeedQty = "", FeedUnit = "", FeedOverQty = "", FeedPurTran = "";

                while (st.hasMoreElements())
                {
                    FeedId = st.nextElement().toString();
                    FeedName = st.nextElement().toString();
                    FeedQty = st.nextElement().toString();
                    FeedUnit = st.nextElement().toString();

                    // Conversion info is ">"-separated: unit flag, digit limit and conversion
                    // factor.
                    String ConvertionInfo = st.nextElement().toString();
                    StringTokenizer st_ConvertionInfo = new StringTokenizer(ConvertionInfo, ">");

                    while (st_ConvertionInfo.hasMoreElements())
                    {
                        // These class fields are overwritten per item and copied into the lists
                        // below.
                        Feed_itemUnitFlag = st_ConvertionInfo.nextElement().toString();
                        Feed_noOfDecPl_OR_conFactLength = st_ConvertionInfo.nextElement().toString();
                        Feed_converSionFact = st_ConvertionInfo.nextElement().toString();
                    }

                    FeedPurTran = st.nextElement().toString();
                    // skip the unused field between purchase transaction and overall quantity
                    st.nextElement().toString();
                    FeedOverQty = st.nextElement().toString();
                }

                // parseFloat throws on non-numeric quantities; no catch surrounds this loop.
                float PurQty = Float.parseFloat(FeedQty);
                float OverQty = Float.parseFloat(FeedOverQty);
                // Balance still on hand: 100 purchased with 40 used leaves 60.
                float PurBalance = PurQty - OverQty;

                String QtyDisplay = "";
                // Without a factor the used amount is added on a second line when above zero; with
                // a factor the label shows the package count, 120 with factor 12 showing "10.000".
                if (Feed_converSionFact.equals("Empty"))
                {
                    if (OverQty > 0)
                        QtyDisplay = FeedName + " (" + FeedQty + " " + FeedUnit + ")\n" +
                                OverQty + " Already Used";
                    else
                        QtyDisplay = FeedName + " (" + FeedQty + " " + FeedUnit + ")";
                }
                else
                {
                    String Nug = f.format(PurQty / Float.parseFloat(Feed_converSionFact));
                    QtyDisplay = FeedName + " " + Nug + " (" + FeedQty + " " + FeedUnit + ")";
                }

                // The field lists are filled in the same order as the boxes so submit can read
                // index i of each.
                FeedIdList.add(FeedId);
                FeedQtyList.add(FeedQty);
                FeedNameList.add(FeedName);
                Feed_UnitFlagList.add(Feed_itemUnitFlag);
                Feed_DeciPointList.add(Feed_noOfDecPl_OR_conFactLength);
                Feed_ConFactList.add(Feed_converSionFact);

                // Purchased quantity goes to FeedQtyList and used quantity here; submit subtracts
                // one from the other.
                Feed_PurTransList.add(FeedPurTran);
                Feed_OverAllQtyList.add(FeedOverQty);

                tr_TableRowArray[Counter] = new TableRow(this);
                tr_TableRowArray[Counter].setWeightSum(2);

                txt_PurItemArray[Counter] = new TextView(this);
                txt_PurItemArray[Counter].setTextColor(Color.parseColor("#000000"));
                txt_PurItemArray[Counter].setText(QtyDisplay);
                txt_PurItemArray[Counter].setGravity(Gravity.CENTER_VERTICAL);
                txt_PurItemArray[Counter].setLayoutParams(lp);

                // Boxes are created with the activity as context.
                txt_PurQtyArray[Counter] = new EditText(this);
                txt_PurQtyArray[Counter].setTextColor(Color.parseColor("#000000"));
                // The input filter below further limits what the box accepts.
                txt_PurQtyArray[Counter].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                txt_PurQtyArray[Counter].setLayoutParams(lp);

                txt_PurQtyArray[Counter].setGravity(Gravity.CENTER_VERTICAL);
                txt_PurQtyArray[Counter].setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                txt_PurQtyArray[Counter].setBackgroundResource(R.drawable.bg_input);


                // Items with nothing left are shown but disabled: a balance of 0 or less disables
                // the box.
                if (PurBalance > 0)
                    txt_PurQtyArray[Counter].setEnabled(true);
                else
                    txt_PurQtyArray[Counter].setEnabled(false);

                // Added in the same order as the field lists.
                Edt_FeedQtyList.add(txt_PurQtyArray[Counter]);

                txt_PurItemArray[Counter].setTextSize(13);
                txt_PurQtyArray[Counter].setTextSize(13);

                tr_TableRowArray[Counter].addView(txt_PurItemArray[Counter]);
                tr_TableRowArray[Counter].addView(txt_PurQtyArray[Counter]);
                tl_dynamicFeedItems.addView(tr_TableRowArray[Counter]);

                Counter++;
            }
        }
        else
        {
            // Hidden when no feed is available for the date.
            tl_dynamicFeedItems.setVisibility(View.GONE);
            txt_dynamicFeedItems.setVisibility(View.GONE);
        }
    }

    /**
     * Medicine counterpart of showFeedList, with whole-number handling for ml units.
     */
    public void showMedicineList(String date) {
        // Table is built with the activity as context.
        Table table = new Table(this);
        Map<String, String> mediMap = new HashMap<String, String>();
        mediMap.clear();
        // All medicine lists are cleared together so their indexes stay aligned.
        MedicineIdList.clear();
        MedicineQtyList.clear();
        MedicineNameList.clear();
        Edt_MediQtyList.clear();
        Medi_ConFactList.clear();
        Medi_PurTransList.clear();
        Medi_OverAllQtyList.clear();
        Medi_UnitFlagList.clear();
        Medi_DeciPointList.clear();
        // Values use the same ";" and ">" layout as the feed rows.
        mediMap = table.getPurchaseItemList("MEDICINE", date, shedBatchId);
        // An empty result hides the medicine section and leaves the lists empty, so submit checks
        // no medicine.
        if (mediMap.size() > 0) {
            NumberFormat formatter = new DecimalFormat("#0.000");
            String valueEntry;
            tl_dynamicMedicineItems.setVisibility(View.VISIBLE);
            txt_dynamicMedicineItems.setVisibility(View.VISIBLE);
            tl_dynamicMedicineItems.removeAllViews();
            // Arrays sized to the item count, one row per item.
            TableRow[] tableRow = new TableRow[mediMap.size()];
            TextView[] textView = new TextView[mediMap.size()];
            EditText[] editText = new EditText[mediMap.size()];
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            int m = 0;
            for (String medID : mediMap.keySet()) {
                String value = mediMap.get(medID);
                // A value with fewer fields than expected makes nextElement throw.
                StringTokenizer values = new StringTokenizer(value, ";");
                String quan = "", id = "", name = "", unit = "", overAllQty = "", supTrans = "";
                while (values.hasMoreElements()) {
                    id = values.nextElement().toString();
                    name = values.nextElement().toString();
                    quan = values.nextElement().toString();
                    unit = values.nextElement().toString();
                    String condetail = values.nextElement().toString();
                    StringTokenizer details = new StringTokenizer(condetail, ">");
                    while (details.hasMoreElements()) {
                        Medi_itemUnitFlag = details.nextElement().toString();
                        Medi_noOfDecPl_OR_conFactLength = details.nextElement().toString();
                        Medi_converSionFact = details.nextElement().toString();
                    }
                    supTrans = values.nextElement().toString();
                    // The seventh field is skipped as in showFeedList.
                    values.nextElement().toString();
                    overAllQty = values.nextElement().toString();
                }
                // Copies the factor of the current item before the holders are overwritten by the
                // next one.
                String conFact = Medi_converSionFact;
                // parseFloat throws on non-numeric quantities.
                float eachItemQty = Float.parseFloat(quan);
                float overAllItemQty = Float.parseFloat(overAllQty);
                String overAllQtyField = "" + overAllItemQty;
                // For ml both amounts are scaled by 100 and shown whole: 12.75 becomes 1275 and
                // shows "12", so quan, which goes to MedicineQtyList, becomes "12".
                if (unit.equalsIgnoreCase("ml")) {//ml quantities are shown as whole numbers
                    eachItemQty = eachItemQty * 100;
                    quan = "" + Math.round(eachItemQty) / 100;
                    overAllItemQty = overAllItemQty * 100;
                    // The used amount is shown the same way, but Medi_OverAllQtyList keeps the
                    // unscaled text, so submit computes 12 - 3.5 = 8.5 for purchased 12.75 and
                    // used 3.5.
                    overAllQtyField = "" + Math.round(overAllItemQty) / 100;
                }
                // For ml both operands are scaled by 100, so the sign matches the unscaled
                // balance.
                float closingItemQty = eachItemQty - overAllItemQty;
                // Without a factor the used amount is added on a second line when above zero; with
                // one the label shows quan over the factor.
                if (conFact.equals("Empty")) {
                    if (overAllItemQty > 0)
                        valueEntry = name + " (" + quan + " " + unit + ")" + "\n" + overAllQtyField + " Already Used";
                    else
                        valueEntry = name + " (" + quan + " " + unit + ")";
                } else {
                    valueEntry = name + " " + formatter.format(Float.parseFloat(quan) / Float.parseFloat(conFact)) + " (" + quan + " " + unit + ")";
                }
                MedicineIdList.add(id);
                // submit reads this as the purchased stock of the item.
                MedicineQtyList.add(quan);
                MedicineNameList.add(name);
                Medi_UnitFlagList.add(Medi_itemUnitFlag);
                Medi_DeciPointList.add(Medi_noOfDecPl_OR_conFactLength);
                Medi_ConFactList.add(Medi_converSionFact);
                Medi_PurTransList.add(supTrans);
                // Raw used quantity, subtracted from MedicineQtyList in submit.
                Medi_OverAllQtyList.add(overAllQty);
                tableRow[m] = new TableRow(this);
                tableRow[m].setWeightSum(2);
                textView[m] = new TextView(this);
                textView[m].setTextColor(Color.parseColor("#000000"));
                textView[m].setText(valueEntry);
                textView[m].setGravity(Gravity.CENTER_VERTICAL);
                textView[m].setLayoutParams(params);
                editText[m] = new EditText(this);
                editText[m].setTextColor(Color.parseColor("#000000"));
                editText[m].setLayoutParams(params);
                editText[m].setBackgroundResource(R.drawable.bg_input);
                editText[m].setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                // ml boxes accept whole numbers only; other units accept decimals.
                if (unit.equalsIgnoreCase("ml")) {
                    editText[m].setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText[m].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                // Items with nothing left are shown but disabled.
                if (closingItemQty > 0) {
                    editText[m].setEnabled(true);
                } else {
                    editText[m].setEnabled(false);
                }
                // Added in the same order as the medicine field lists.
                Edt_MediQtyList.add(editText[m]);
                textView[m].setTextSize(13);
                editText[m].setTextSize(13);
                tableRow[m].addView(textView[m]);
                tableRow[m].addView(editText[m]);
                tl_dynamicMedicineItems.addView(tableRow[m]);
                m++;
            }
        } else {
            // Hidden when no medicine is available for the date.
            tl_dynamicMedicineItems.setVisibility(View.GONE);
            txt_dynamicMedicineItems.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the weight table, draws the header and arms the add-row button; Edt_BirdList and
     * Edt_BirdWeightList are not cleared here, so callers that rebuild the table must clear them,
     * as dialogOkButton does.
     */
    public void weeklyWeight() {
        TableRow.LayoutParams Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
        // Removes the header and every sample row.
        tl_dynamicWeightEntry.removeAllViews();
        TableRow tableRow = new TableRow(this);
        tableRow.setWeightSum(2);
        TextView birds = new TextView(this);
        birds.setText("Birds");
        birds.setGravity(Gravity.CENTER);
        birds.setLayoutParams(Params);
        birds.setTextColor(Color.BLACK);
        birds.setPadding(5, 5, 5, 5);
        TextView totalWeight = new TextView(this);
        totalWeight.setText("Tot.Weight(gm)");
        totalWeight.setLayoutParams(Params);
        totalWeight.setGravity(Gravity.CENTER);
        totalWeight.setTextColor(Color.BLACK);
        totalWeight.setPadding(5, 5, 5, 5);
        birds.setTextSize(13);
        totalWeight.setTextSize(13);
        tableRow.addView(birds);
        tableRow.addView(totalWeight);
        // The header is the first row of the table; sample rows follow it.
        tl_dynamicWeightEntry.addView(tableRow);
        // Each tap adds one empty sample row.
        btn_AddMoreBirds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMoreBirdsForWeight("", "");
            }
        });
    }

    /**
     * Adds one sample row with the given count and weight; both boxes enter their lists together
     * so index k stays paired.
     */
    public void addMoreBirdsForWeight(String noOfBirds, String totalWeight) {
        try {
            TableRow.LayoutParams Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            TableRow tableRow = new TableRow(this);
            tableRow.setWeightSum(2);
            EditText edt_birds = new EditText(this);
            edt_birds.setTextColor(Color.BLACK);
            edt_birds.setGravity(Gravity.END);
            edt_birds.setText(noOfBirds);
            // Both boxes accept up to six characters.
            edt_birds.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edt_birds.setLayoutParams(Params);
            edt_birds.setBackgroundResource(R.drawable.bg_input);
            edt_birds.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Added before the weight box is made, so an exception in between would leave the
            // lists unequal in length.
            Edt_BirdList.add(edt_birds);
            EditText edt_WeightEntry = new EditText(this);
            edt_WeightEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edt_WeightEntry.setText(totalWeight);
            edt_WeightEntry.setGravity(Gravity.RIGHT);
            edt_WeightEntry.setTextColor(Color.BLACK);
            edt_WeightEntry.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edt_WeightEntry.setBackgroundResource(R.drawable.bg_input);
            edt_WeightEntry.setLayoutParams(Params);
            Edt_BirdWeightList.add(edt_WeightEntry);
            // The density-scaled value goes to setTextSize, which reads it as scaled pixels, so
            // density 2.0 gives size 20.
            edt_birds.setTextSize(pxFromDp(10));
            edt_WeightEntry.setTextSize(pxFromDp(10));
            tableRow.addView(edt_birds);
            tableRow.addView(edt_WeightEntry);
            tl_dynamicWeightEntry.addView(tableRow);
        } catch (Exception e) {
            // Failures hand an error message to MyCommonFunction.
            new MyCommonFunction(this, "Error.", R.drawable.error, myDialog1, false, null);
        }
    }

	/**
	 * Only installs the submit listener; all checks run on each tap.
	 */
	public void submitDailyEntry()
	{
		btn_submit.setOnClickListener(new View.OnClickListener()
				{
			@Override
			public void onClick(View v)
			{
				// Without batches nothing is checked and a message is handed to MyCommonFunction.
				if(BatchList.size() > 0)
				{
					// The button is hidden while this submission is checked, so it cannot be
					// tapped twice. Rejection branches that make it visible again give the user
					// the button back.
					btn_submit.setVisibility(View.GONE);
					// Three-decimal format used for the average weight.
					NumberFormat formatter = new DecimalFormat("#0.000");
					String DailyEntryDate=btn_DailyEntryDate.getText().toString();
					String AgeDays = txt_BirdsAge.getText().toString();
					// "Birds:1500" gives "1500"; this text is also passed to Table as the net
					// birds.
					String NetBirds = txt_NetBirds.getText().toString().split(":")[1];
					int NetBirdsValue = Integer.parseInt(NetBirds);
					
					// The date text stays empty until a batch or the picker sets it.
					if(DailyEntryDate.length() == 0)
					{
						btn_submit.setVisibility(View.VISIBLE);
						new MyCommonFunction(DailyEntry.this, "Select daily entry date.", R.drawable.information, null, false, null);
					}
					else
					{
						// Age is read from the view filled from placement and entry dates.
						int AgeDaysValue = Integer.parseInt(AgeDays);
						
						// Age 0 comes from an entry date one day before placement (-1 + 1).
						if(AgeDaysValue == 0)
						{
							btn_submit.setVisibility(View.VISIBLE);
							new MyCommonFunction(DailyEntry.this, "Daily entry not allowed for age 0.", R.drawable.information, null, false, null);
						}
						else
						{
							/*  Get Bird weight - qty and conf factor <weight> and <qty/weight> */
							
							float TotBirdWtGm = 0;
							// First pass over the samples, used for the weekly and range checks.
							int TotBirdQty = 0;
							for(int i = 0; i < Edt_BirdList.size(); i++)
							{
								String thisBirdQty = Edt_BirdList.get(i).getText().toString();
								String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
								// Rows with either box blank are skipped.
								if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
								{
									int BirdQty = Integer.parseInt(thisBirdQty);
									float BirdWt = Float.parseFloat(thisBirdGm);
									
									// Each sample row's quantity is checked against the net bird
									// count. Rows that fail this are left out of the totals without
									// any message.
									if(BirdQty<=NetBirdsValue)
									{
										TotBirdQty+=BirdQty;
										TotBirdWtGm +=BirdWt;
									}
								}
							}

							// On days 7, 14, 21 and so on, a sample weight is required.
							if(AgeDaysValue % 7 == 0 && TotBirdWtGm == 0)
							{
								btn_submit.setVisibility(View.VISIBLE);
								new MyCommonFunction(DailyEntry.this, "Enter birds weight.", R.drawable.information, null, false, null);
							}
							else
							{
								float AvgBirdWtGm=0;
								// Without sample weight the range check is skipped.
								if(TotBirdWtGm>0)
								{
									// Average grams per bird: 20 birds at 4000 gm gives 200.
									if(TotBirdWtGm > 0 && TotBirdQty > 0)
									{
										AvgBirdWtGm = TotBirdWtGm / TotBirdQty;
									}
									
									// Both ends inclusive: 30 and 6000 pass.
									if((AvgBirdWtGm>=30) && (AvgBirdWtGm<=6000))
									{
										WtFlag=1;
									}
									else
									{
										expectWt="[30gm to 6000gm per bird]";
										WtFlag=2;
									}
								}
								else
								{
									WtFlag=1;
								}
								
								// An average outside the range returns the button with the range
								// in the message.
								if(WtFlag==2)
								{
									btn_submit.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this, "Weight should be in range Of "+expectWt, R.drawable.information, null, false, null);
								}
								else if(TotBirdQty>TotBirdWtGm)
								{
									// A sample with more birds than grams, such as 50 birds and 40
									// gm, is rejected.
									btn_submit.setVisibility(View.VISIBLE);
									new MyCommonFunction(DailyEntry.this, "Weight must be greater than total birds.", R.drawable.information, null, false, null);
								}
								else
								{
									try
									{	
										Table table = new Table(getApplicationContext());
										// All dates are parsed as dd/MM/yyyy.
										SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
										Date PlaceDt = localSimpleDateFormat.parse(placeDate);
										Date DailyEntryDt = localSimpleDateFormat.parse(DailyEntryDate);
										// Today is formatted and parsed again to drop the time of
										// day, so an entry dated today is not after today.
										Date CurDate = localSimpleDateFormat.parse(localSimpleDateFormat.format(new Date()));
										
										// Dates after today are refused.
										if(DailyEntryDt.after(CurDate))
										{
											btn_submit.setVisibility(View.VISIBLE);
											new MyCommonFunction(DailyEntry.this, "You can not do future entry.", R.drawable.error, null, false, null);
										}
										else
										{
											// Get yesterday's entry date, or "PlaceDate"
											String YesterdayEntryDate = table.getYesterDayEntryFlag(shedBatchId);

											// No earlier daily entry: only age 1 is accepted.
											if(YesterdayEntryDate.equals("PlaceDate"))
											{
												// Age above 1 means a first entry that skips day
												// one, which is refused.
												if(AgeDaysValue > 1)
												{
													btn_submit.setVisibility(View.VISIBLE);
													new MyCommonFunction(DailyEntry.this, "Daily entry not done for age 1." ,R.drawable.error, null, false, null);
												}
												else
												{
													// A date before placement is refused and the message
													// names the placement date.
													if(PlaceDt.after(DailyEntryDt))
													{
														btn_submit.setVisibility(View.VISIBLE);
														new MyCommonFunction(DailyEntry.this, "Fail !!! . Your placement date = "+placeDate,R.drawable.error, null, false, null);
													}
													else
													{
														//Get previous days entry flag
														String PrevDaysEntryFlag = table.getPreviousDaysEntryFlag(shedBatchId, DailyEntryDate);
														
														// A non-empty result is treated as an entry already
														// done for this date.
														if(PrevDaysEntryFlag.length() == 0)
														{
															// A blank mortality box counts as zero.
															String Mortality = edt_Mortality.getText().toString();
															if(Mortality.length() == 0)
															{
																Mortality = "0";
															}
															
															int MortalityValue=Integer.parseInt(Mortality);
															
															// More deaths than birds on hand is refused.
															if(MortalityValue <= NetBirdsValue)
															{
																/* Check Feed and Medicine */
																List<String> errorfeed=new ArrayList<String>();
																// Accepted rows "quantity;name;id;transfer value"
																// for Table, despite the list names.
																List<String> errorMedicine=new ArrayList<String>();
																// Sum of converted feed amounts, divided by net
																// birds below.
																float TotConFactFeedQty=0;
																
																// strCheckFeed / strCheckMedicine hold the error of the first invalid item; its loop stops there
																String strCheck="",strCheckMediStock="",strCheckFeed="",strCheckMedicine="";
																// Each count must end equal to its list size for the
																// store to run.
																int countFeed=0,countMedicine=0;
																
																// Reads index i4 of every feed list and box, so all
																// must have been filled by the same showFeedList
																// call.
																for (int i4 = 0; i4 < FeedIdList.size(); i4++)
																{
																	String thisQty = Edt_FeedQtyList.get(i4).getText().toString();
																	String thisName = FeedNameList.get(i4);
																	String thisId = FeedIdList.get(i4);
																	String thisStock = FeedQtyList.get(i4);
																	String thisUnit = Feed_UnitFlagList.get(i4);
																	String ThismyDigitAfterPoint = Feed_DeciPointList.get(i4);
																	String ThisconFact = Feed_ConFactList.get(i4);
																	String ThisPurTransFlag = Feed_PurTransList.get(i4);
																	// Used quantity, subtracted from purchased stock
																	// below.
																	float OverAllQty=Float.parseFloat(Feed_OverAllQtyList.get(i4));
																	float ConFactFeed=0;
																
																	// "C" items multiply the entry by the integer
																	// factor; a factor of "Empty" makes parseInt throw,
																	// which the outer catch reports.
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				// Entry 2.5 with factor 12 gives 30.
																				ConFactFeed=ConFact*Qty;
																				
																				// Float's string form removes trailing zeros, so
																				// "2.50" is checked as "2.5".
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				// Point swapped for a comma before splitting, since
																				// split takes a regular expression.
																				String afterDecPointDigit = parts[1];
																				
																				// Guards against an empty fraction.
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				// Digit count is checked before fraction size: with
																				// limit 1, "2.15" fails here for having two digits.
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					// With factor 12, fractions 12 and above fail, and
																					// the message reports 11 as the maximum.
																					strCheckFeed="MinusNotOk";
																					try
																					{
																						feedMinusConFactValue=ConFact-1;
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					// The break leaves later items uncounted, so the
																					// final count check also fails.
																					break;
																				}
																				else
																				{
																					// Only items that pass both checks count.
																					countFeed++;
																				}
																			}
																			catch(Exception ex)
																			{
																				// A parse failure hands a message to
																				// MyCommonFunction and stops the loop; the flags
																				// stay as they are.
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			// A blank box counts as zero.
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=ConFact*Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	
																	// "S" items take the entry as it is, without the
																	// factor.
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				// Here a limit of 0 rejects any fraction, so "1.5"
																				// with limit 0 is reported as no decimal point
																				// allowed.
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countFeed++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			// Whole or blank entries always pass.
																			ConFactFeed=Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	// Only entries above zero are checked against stock;
																	// zero or blank items count as passed without adding
																	// a row.
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		// The converted amount must fit the stock left:
																		// purchased 100, used 40, entry 60 passes, 61 fails.
																		if(ConFactFeed <= calculatedValue)
																		{
																			// Only accepted amounts add to the per-bird total.
																			TotConFactFeedQty+=ConFactFeed;
																			if(ConFactFeed>0)
																			{
																				// Row layout "quantity;name;id;transfer value", e.g.
																				// "30.0;Name;7;P".
																				String r=ConFactFeed+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorfeed.add(r);
																			}
																		}
																		else
																		{
																			// A stock failure does not stop the loop; later
																			// items are still checked and counted.
																			strCheck="CheckFeed";
																		}
																	}
																}
																
																// Feed per bird: 300 for 1500 birds gives 0.2; zero
																// birds gives Infinity or NaN in float division.
																float FeedTotQty=TotConFactFeedQty/NetBirdsValue;
																NumberFormat formatter2 = new DecimalFormat("#0.000000"); 
																// Six decimals, so 0.2 becomes "0.200000".
																String FeedTotQty_df = formatter2.format(FeedTotQty);	
																
																// Medicine loop with the same rules as the feed
																// loop, counted by countMedicine.
																for (int i5 = 0; i5 < MedicineIdList.size(); i5++)
																{
																	/* Check Medicine */
																	String thisQty = Edt_MediQtyList.get(i5).getText().toString();
																	String thisName = MedicineNameList.get(i5);
																	String thisId = MedicineIdList.get(i5);
																	String thisStock = MedicineQtyList.get(i5);
																	String thisUnit = Medi_UnitFlagList.get(i5);
																	String ThismyDigitAfterPoint = Medi_DeciPointList.get(i5);
																	String ThisconFact = Medi_ConFactList.get(i5);
																	String ThisPurTransFlag = Medi_PurTransList.get(i5);
																	float OverAllQty=Float.parseFloat(Medi_OverAllQtyList.get(i5));
																	float ConFactMedi=0;
																
																	// "C" medicines multiply by the integer factor and
																	// check digits and fraction size.
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactMedi=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				// More fraction digits than the limit stops the loop
																				// with a digit message.
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckMedicine="MinusNotOk";
																					try
																					{
																						mediMinusConFactValue=ConFact-1;
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countMedicine++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=ConFact*Float.parseFloat(thisQty);
																			countMedicine++;
																		}
																	}
																	
																	// "S" medicines take the entry as it is; a limit of
																	// 0 rejects any fraction.
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);	
																				ConFactMedi=Qty;
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countMedicine++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=Float.parseFloat(thisQty);		
																			countMedicine++;
																		}
																	}
																
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	// Only entries above zero are checked against stock.
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		// Converted amount against purchased minus used,
																		// which for ml items is the whole purchased quantity
																		// minus the unscaled used amount.
																		if(ConFactMedi <= calculatedValue)
																		{
																			if(ConFactMedi>0)
																			{
																				// Same row layout as feed.
																				String r=ConFactMedi+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorMedicine.add(r);
																			}
																			
																		}
																		else
																		{
																			// A stock failure does not stop the loop.
																			strCheckMediStock="CheckMedicine";
																		}
																	}
																}
																
																// Second pass over the samples for the values passed
																// to Table; unlike the first pass it does not skip
																// rows whose count exceeds the net birds.
																float TotBirdWt=0;
																int TotBirds=0;
																
																for(int i = 0; i < Edt_BirdList.size(); i++)
																{
																	String thisBirdQty = Edt_BirdList.get(i).getText().toString();
																	String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
																	if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
																	{
																		TotBirds+=Integer.parseInt(thisBirdQty);
																		TotBirdWt+=Float.parseFloat(thisBirdGm);
																	}
																}
																
																// Zero birds or zero weight gives 0 instead of a
																// division.
																float AvgBwt=0;
																if(TotBirdWt>0 && TotBirds>0)
																{
																	AvgBwt=TotBirdWt/TotBirds;
																}
															
																// Three decimals: 200 becomes "200.000".
																String AvgBwt2=formatter.format(AvgBwt);
																
																// Only the first failure is reported, in the order
																// feed stock, medicine stock, feed fraction, feed
																// digits, medicine fraction, medicine digits.
																if("CheckFeed".equals(strCheck))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Check feed stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("CheckMedicine".equals(strCheckMediStock))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Check medicine stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("MinusNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+feedMinusConFactValue+" for "+errorFeedName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	
																	if(feedOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+feedOkDecPlace+" for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																}
																else if("MinusNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+mediMinusConFactValue+" for "+errorMediName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	if(mediOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorMediName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+mediOkDecPlace+" for "+errorMediName, R.drawable.information, null, false, null);
																	}
																}
																else if(countFeed==FeedIdList.size() && countMedicine==MedicineIdList.size())
																{
																	// Hands the day, both row lists and the sample
																	// totals to Table and gets back a boolean.
																	boolean ok=table.add_DailyEntryRecord(shedBatchId, DailyEntryDate, AgeDays, Mortality, FeedTotQty_df, NetBirds,""+TotBirds, ""+TotBirdWt, AvgBwt2, errorfeed, errorMedicine, getApplicationContext());
																	// A false result returns the button with a message
																	// asking the user to contact the administrator.
																	if (ok)
																	{
																		// Query strings are read only after a successful
																		// store.
																		SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
																		// The daily query is written whole; the start-flag
																		// query unless it is "Empty".
																		String AddDailyEntryQuery=sharedPreferences.getString("ADD_DAILYENTRY_QUERRY", "");
																		String DailyEntryStartFlagQuery=sharedPreferences.getString("UPDATE_BATCH_DAILY_ENTRY_START", "");
																		// Feed add and update queries are only written when
																		// both keys are non-empty.
																		String AddFeedQuery=sharedPreferences.getString("ADD_FEED_QUERRY", "");
																		String UpdateFeedQuery=sharedPreferences.getString("UPDATE_FEED_QUERRY", "");
																		
																		String AddMedicineQuery=sharedPreferences.getString("ADD_MEDI_QUERRY", "");
																		String UpdateMedicineQuery=sharedPreferences.getString("UPDATE_MEDI_QUERRY", "");
																		
																		String UpdateQueryFeedTransstockFlag=sharedPreferences.getString("UPDATE_FEEDTRANSSTOCK_FLAG_QUERRY", "");
																		String UpdateQueryMediTransstockFlag=sharedPreferences.getString("UPDATE_MEDITRANSSTOCK_FLAG_QUERRY", "");
																		
																		
																		/* Write queries to sync log */
																		String logFile=myCommonFunction.rootDir+"/BPiP/CbfSync.log";
																		
																		// Literal folder path shared with update and delete.
																		File file = new File(logFile);
																		FileWriter fw=null;
																		// Append mode keeps earlier queries.
																		fw = new FileWriter(file,true);
																	
																		// An absent key still hands "" to writeToFile.
																		myCommonFunction.writeToFile(fw,AddDailyEntryQuery);
																		if(!DailyEntryStartFlagQuery.equals("Empty"))
																		{
																			myCommonFunction.writeToFile(fw,DailyEntryStartFlagQuery);
																		}
																		
																		/* Feed */
																		List<String> QueryList=new ArrayList<String>();
																		// Update queries, paired with the add queries by
																		// index.
																		List<String> QueryList2=new ArrayList<String>();
																		
																		/* Medi */
																		List<String> QueryList4=new ArrayList<String>();
																		List<String> QueryList5=new ArrayList<String>();
																		
																		/* Feed Flag */
																		List<String> QueryList6=new ArrayList<String>();
																		// The lists are new, so these clears leave them
																		// empty as they already are.
																		QueryList.clear();
																		QueryList2.clear();
																		QueryList4.clear();
																		QueryList5.clear();
																		QueryList6.clear();
																		
																		/* Feed */
																		if(AddFeedQuery.length() > 0 && UpdateFeedQuery.length() > 0)
																		{
																			// "$"-separated with "Empty" tokens skipped.
																			StringTokenizer st2 = new StringTokenizer(AddFeedQuery, "$");
																			while (st2.hasMoreElements())
																			{
																				String AddFeedQuerry = st2.nextElement().toString();
																				if(!AddFeedQuerry.equals("Empty"))
																				{
																					QueryList.add(AddFeedQuerry);
																				}
																			}
																				
																			StringTokenizer st3 = new StringTokenizer(UpdateFeedQuery, "$");
																			while (st3.hasMoreElements())
																			{
																				String UpdateFeedQuerry = st3.nextElement().toString();
																				if(!UpdateFeedQuerry.equals("Empty"))
																				{
																					QueryList2.add(UpdateFeedQuerry);	
																				}
																			}
																			
																			// Written in pairs: add 1, update 1, add 2, update
																			// 2; fewer update queries than add queries makes
																			// get(i) throw, which the outer catch reports after
																			// the store.
																			for(int i = 0; i < QueryList.size() ; i++)
																			{
																				String AddFeedQuerry = QueryList.get(i);
																				myCommonFunction.writeToFile(fw,AddFeedQuerry);
																				
																				String UpdateFeedQuerry = QueryList2.get(i);
																				myCommonFunction.writeToFile(fw,UpdateFeedQuerry);
																			}
																				
																		}
																			
																		/* Medicine */
																		if(AddMedicineQuery.length() > 0 && UpdateMedicineQuery.length() > 0)
																		{
																			// Medicine add and update queries follow the same
																			// pairing.
																			StringTokenizer st4 = new StringTokenizer(AddMedicineQuery, "$");
																			while (st4.hasMoreElements())
																			{
																				String AddMedicineQuerry = st4.nextElement().toString();
																				if(!AddMedicineQuerry.equals("Empty"))
																				{
																					QueryList4.add(AddMedicineQuerry);
																				}
																			}
																						
																			StringTokenizer st5 = new StringTokenizer(UpdateMedicineQuery, "$");
																			while (st5.hasMoreElements())
																			{
																				String UpdateMedicineQuerry = st5.nextElement().toString();
																				if(!UpdateMedicineQuerry.equals("Empty"))
																				{
																					QueryList5.add(UpdateMedicineQuerry);
																				}
																			}
																			
																			for(int i6 = 0; i6 < QueryList4.size() ; i6++)
																			{
																				String AddMedicineQuerry2 = QueryList4.get(i6);
																				
																				myCommonFunction.writeToFile(fw,AddMedicineQuerry2);
																				
																				String UpdateMedicineQuerry2 = QueryList5.get(i6);
																				
																				myCommonFunction.writeToFile(fw,UpdateMedicineQuerry2);
																			}
																					
																			// In this branch only the medicine keys are reset;
																			// the feed, daily and flag keys keep their values.
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_MEDI_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_MEDI_QUERRY", "");
																			// commit writes the preferences before the handler
																			// goes on.
																			prefsPrivateEditor6.commit();
																				
																		}
																			
																		// Feed Trans Stock Flag Query
																		if(UpdateQueryFeedTransstockFlag.length() > 0)
																		{
																			// Feed transfer-stock flag queries, "$"-separated,
																			// "Empty" skipped.
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryFeedTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryFeedTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryFeedTransstockFlag2.equals("Empty"))
																				{
																					QueryList6.add(UpdateQueryFeedTransstockFlag2);
																				}
																			}
																				
																			// Written after all medicine queries.
																			for(int i7 = 0; i7 < QueryList6.size() ; i7++)
																			{
																				String UpdateQueryFeedTransstockFlag3 = QueryList6.get(i7);
																				myCommonFunction.writeToFile(fw,UpdateQueryFeedTransstockFlag3);
																			}
																				
																		}
																			
																		//Medi Trans Stock Flag Query
																		if(UpdateQueryMediTransstockFlag.length() > 0)
																		{
																			// Medicine transfer-stock flag queries, written
																			// last.
																			List<String> QueryList7=new ArrayList<String>();
																			QueryList7.clear();
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryMediTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryMediTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryMediTransstockFlag2.equals("Empty"))
																				{
																					QueryList7.add(UpdateQueryMediTransstockFlag2);
																				}
																			}
																			
																			for(int j = 0; j < QueryList7.size() ; j++)
																			{
																				String UpdateQueryMediTransstockFlag3 = QueryList7.get(j);
																				myCommonFunction.writeToFile(fw,UpdateQueryMediTransstockFlag3);
																			}		
																		}
																		// Closed before the continue dialog so the log is
																		// flushed.
																		fw.close();
																				
																		// On success the submit button stays hidden; the
																		// dialog either restarts this screen or leaves for
																		// the menu.
																		giveContinueAlert();
																	}
																	else
																	{
																		// Store failure returns the button.
																		btn_submit.setVisibility(View.VISIBLE);
																		new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, null, false, null);
																	}
																}
																else
																{
																	// Counts short of the list sizes without any flag
																	// set (for example after a parse failure or a flag
																	// other than "C" or "S") return the button with no
																	// further message.
																	btn_submit.setVisibility(View.VISIBLE);
																}
															}
															else
															{
																// Mortality above the net birds.
																btn_submit.setVisibility(View.VISIBLE);
																new MyCommonFunction(DailyEntry.this, "Check mortality quantity.", R.drawable.information, null, false, null);
															}
														}
														else
														{
															// An entry already exists for this date.
															btn_submit.setVisibility(View.VISIBLE);
															new MyCommonFunction(DailyEntry.this, "Selected date entry already done.", R.drawable.information, null, false, null);
														}
													}
												}
											}
											else
											{
												// An earlier entry exists, so its date decides
												// whether this date is the next day.
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
												// A returned value that is not a dd/MM/yyyy date
												// throws and the outer catch reports an error.
												Date YesterdayEntryDt1 = sdf.parse(YesterdayEntryDate);
												// Whole days between the last entry and this one:
												// last entry on the 7th and this on the 8th gives 1.
												int diffInDays = (int)( (DailyEntryDt.getTime() - YesterdayEntryDt1.getTime()) / (1000 * 60 * 60 * 24) );
												// A date before placement is refused.
												if(PlaceDt.after(DailyEntryDt))
												{
													btn_submit.setVisibility(View.VISIBLE);
													new MyCommonFunction(DailyEntry.this, "Fail !!! . Your placement date = "+placeDate, R.drawable.information, null, false, null);
												}
												else
												{
													//Get previous days entry flag
													String PrevDaysEntryFlag = table.getPreviousDaysEntryFlag(shedBatchId, DailyEntryDate);
												
													// A non-empty flag means this date is already done.
													if(PrevDaysEntryFlag.length() == 0)
													{
														// Only the day right after the last entry is
														// accepted; a gap gives the yesterday message, and 0
														// or a negative gap gives it as well.
														if(diffInDays == 1)
														{
															// From here the checks repeat the first-entry branch
															// exactly.
															String Mortality = edt_Mortality.getText().toString();
															if(Mortality.length() == 0)
															{
																Mortality = "0";
															}
															
															int MortalityValue=Integer.parseInt(Mortality);
															
															// More deaths than birds on hand is refused.
															if(MortalityValue <= NetBirdsValue)
															{
																/* Check Feed and Medicine */
																List<String> errorfeed=new ArrayList<String>();
																List<String> errorMedicine=new ArrayList<String>();
																// Sum of converted feed amounts for the per-bird
																// figure.
																float TotConFactFeedQty=0;
																
																// Both counts must equal their list sizes for the
																// store to run.
																int countFeed=0,countMedicine=0;
																// strCheckFeed / strCheckMedicine hold the error of the first invalid item; its loop stops there
																String strCheck="",strCheckMediStock="",strCheckFeed="",strCheckMedicine="";
																
																// Same per-item rules as the first-entry branch,
																// reading the same index-aligned feed lists.
																for (int i4 = 0; i4 < FeedIdList.size(); i4++)
																{
																	String thisQty = Edt_FeedQtyList.get(i4).getText().toString();
																	String thisName = FeedNameList.get(i4);
																	String thisId = FeedIdList.get(i4);
																	String thisStock = FeedQtyList.get(i4);
																	String thisUnit = Feed_UnitFlagList.get(i4);
																	String ThismyDigitAfterPoint = Feed_DeciPointList.get(i4);
																	String ThisconFact = Feed_ConFactList.get(i4);
																	String ThisPurTransFlag = Feed_PurTransList.get(i4);
																	float OverAllQty=Float.parseFloat(Feed_OverAllQtyList.get(i4));
																	float ConFactFeed=0;
																
																	// "C" items: entry times factor, fraction digits
																	// within the limit and fraction below the factor.
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckFeed="MinusNotOk";
																					try
																					{
																						feedMinusConFactValue=ConFact-1;
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countFeed++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			// Whole or blank entries times the factor: 3 with
																			// factor 12 gives 36.
																			ConFactFeed=Float.parseFloat(thisQty)*ConFact;
																			countFeed++;
																		}
																	}
																	
																	// "S" items: a limit of 0 rejects any fraction.
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countFeed++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	// Entries of zero or blank are not checked against
																	// stock.
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		// Converted amount must fit purchased minus used; a
																		// failure is flagged and the loop continues.
																		if(ConFactFeed <= calculatedValue)
																		{
																			TotConFactFeedQty+=ConFactFeed;
																			if(ConFactFeed>0)
																			{
																				String r=ConFactFeed+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorfeed.add(r);
																			}
																		}
																		else
																		{
																			strCheck="CheckFeed";
																		}
																	}	
																}
																
																// Per-bird feed with six decimals, as in the
																// first-entry branch.
																float FeedTotQty=TotConFactFeedQty/NetBirdsValue;
																NumberFormat formatter2 = new DecimalFormat("#0.000000"); 
																String FeedTotQty_df = formatter2.format(FeedTotQty);	
																
																// Medicine loop with the same rules.
																for (int i5 = 0; i5 < MedicineIdList.size(); i5++)
																{
																	/* Check medicine  */
																	String thisQty = Edt_MediQtyList.get(i5).getText().toString();
																	String thisName = MedicineNameList.get(i5);
																	String thisId = MedicineIdList.get(i5);
																	String thisStock = MedicineQtyList.get(i5);
																	String thisUnit = Medi_UnitFlagList.get(i5);
																	String ThismyDigitAfterPoint = Medi_DeciPointList.get(i5);
																	String ThisconFact = Medi_ConFactList.get(i5);
																	String ThisPurTransFlag = Medi_PurTransList.get(i5);
																	float OverAllQty=Float.parseFloat(Medi_OverAllQtyList.get(i5));
																	float ConFactMedi=0;
																
																	// "C" medicines: entry times factor with digit and
																	// fraction checks.
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactMedi=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckMedicine="MinusNotOk";
																					try
																					{
																						mediMinusConFactValue=ConFact-1;
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countMedicine++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=ConFact*Float.parseFloat(thisQty);
																			countMedicine++;
																		}	
																	}
																	
																	// "S" medicines: a limit of 0 rejects any fraction.
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);	
																				ConFactMedi=Qty;
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countMedicine++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=Float.parseFloat(thisQty);		
																			countMedicine++;
																		}
																	}
																
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	// Only entries above zero are checked against stock.
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		if(ConFactMedi <= calculatedValue)
																		{
																			if(ConFactMedi>0)
																			{
																				String r=ConFactMedi+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorMedicine.add(r);
																			}
																		}
																		else
																		{
																			strCheckMediStock="CheckMedicine";
																		}
																	}	
																}
																
																// Sample totals summed again without the net-birds
																// limit of the first pass.
																float TotBirdWt=0;
																int TotBirds=0;
																
																for(int i = 0; i < Edt_BirdList.size(); i++)
																{
																	String thisBirdQty = Edt_BirdList.get(i).getText().toString();
																	String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
																	if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
																	{
																		TotBirds+=Integer.parseInt(thisBirdQty);
																		TotBirdWt+=Float.parseFloat(thisBirdGm);
																	}
																}
																
																// Zero birds or zero weight leaves the average at 0.
																float AvgBwt=0;
																if(TotBirdWt>0 && TotBirds>0)
																{
																	AvgBwt=TotBirdWt/TotBirds;
																}
																
																// Same message order as the first-entry branch.
																if("CheckFeed".equals(strCheck))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Check feed stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("CheckMedicine".equals(strCheckMediStock))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Check medicine stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("MinusNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+feedMinusConFactValue+" for "+errorFeedName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	if(feedOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+feedOkDecPlace+" for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																}
																else if("MinusNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+mediMinusConFactValue+" for "+errorMediName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(View.VISIBLE);
																	if(mediOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorMediName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+mediOkDecPlace+" for "+errorMediName, R.drawable.information, null, false, null);
																	}
																}
																else if(countFeed==FeedIdList.size() && countMedicine==MedicineIdList.size())
																{
																	// Unlike the first-entry branch, the average goes to
																	// Table as Float's string form, so 200 is passed as
																	// "200.0".
																	boolean ok=table.add_DailyEntryRecord(shedBatchId, DailyEntryDate, AgeDays, Mortality, FeedTotQty_df, NetBirds,""+TotBirds, ""+TotBirdWt, ""+AvgBwt, errorfeed, errorMedicine, getApplicationContext());
																	// A false result returns the button.
																	if (ok)
																	{
																		// Query strings are read only after a successful
																		// store.
																		SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
																		String AddDailyEntryQuery=sharedPreferences.getString("ADD_DAILYENTRY_QUERRY", "");
																		String DailyEntryStartFlagQuery=sharedPreferences.getString("UPDATE_BATCH_DAILY_ENTRY_START", "");
																		String AddFeedQuery=sharedPreferences.getString("ADD_FEED_QUERRY", "");
																		String UpdateFeedQuery=sharedPreferences.getString("UPDATE_FEED_QUERRY", "");
																		
																		String AddMedicineQuery=sharedPreferences.getString("ADD_MEDI_QUERRY", "");
																		String UpdateMedicineQuery=sharedPreferences.getString("UPDATE_MEDI_QUERRY", "");
																		
																		String UpdateQueryFeedTransstockFlag=sharedPreferences.getString("UPDATE_FEEDTRANSSTOCK_FLAG_QUERRY", "");
																		String UpdateQueryMediTransstockFlag=sharedPreferences.getString("UPDATE_MEDITRANSSTOCK_FLAG_QUERRY", "");
																		
																		
																		/* Write queries to sync log */
																		String logFile=myCommonFunction.rootDir+"/BPiP/CbfSync.log";
																		
																		File file = new File(logFile);
																		FileWriter fw=null;
																		// Append mode keeps earlier queries.
																		fw = new FileWriter(file,true);
																	
																		// Daily query first, then the start flag unless
																		// "Empty".
																		myCommonFunction.writeToFile(fw,AddDailyEntryQuery);
																		if(!DailyEntryStartFlagQuery.equals("Empty"))
																		{
																			myCommonFunction.writeToFile(fw,DailyEntryStartFlagQuery);
																		}
																		
																		/* Feed */
																		List<String> QueryList=new ArrayList<String>();
																		// Update queries, paired by index with the add
																		// queries.
																		List<String> QueryList2=new ArrayList<String>();
																		/* Medi */
																		List<String> QueryList4=new ArrayList<String>();
																		List<String> QueryList5=new ArrayList<String>();
																		List<String> QueryList6=new ArrayList<String>();
																		List<String> QueryList7=new ArrayList<String>();
																		// The new lists are already empty, so these clears
																		// change nothing.
																		QueryList.clear();
																		QueryList2.clear();
																		QueryList4.clear();
																		QueryList5.clear();
																		
																		/* Feed */
																		if(AddFeedQuery.length() > 0 && UpdateFeedQuery.length() > 0)
																		{
																			// "$"-separated with "Empty" tokens skipped.
																			StringTokenizer st2 = new StringTokenizer(AddFeedQuery, "$");
																			while (st2.hasMoreElements())
																			{
																				String AddFeedQuerry = st2.nextElement().toString();
																				if(!AddFeedQuerry.equals("Empty"))
																				{
																					QueryList.add(AddFeedQuerry);
																				}
																			}
																			
																			StringTokenizer st3 = new StringTokenizer(UpdateFeedQuery, "$");
																			while (st3.hasMoreElements())
																			{
																				String UpdateFeedQuerry = st3.nextElement().toString();
																				if(!UpdateFeedQuerry.equals("Empty"))
																				{
																					QueryList2.add(UpdateFeedQuerry);	
																				}
																			}
																			
																			// Pairs add and update queries; fewer update queries
																			// than add queries makes get(i) throw into the outer
																			// catch.
																			for(int i = 0; i < QueryList.size() ; i++)
																			{
																				String AddFeedQuerry = QueryList.get(i);
																				myCommonFunction.writeToFile(fw,AddFeedQuerry);
																				
																				String UpdateFeedQuerry = QueryList2.get(i);
																				myCommonFunction.writeToFile(fw,UpdateFeedQuerry);
																			}
																			
																			// This branch resets the feed keys once they are
																			// written, as well as the medicine keys below.
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_FEED_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_FEED_QUERRY", "");
																			// commit writes synchronously.
																			prefsPrivateEditor6.commit();
																					
																		}
																				
																		/* Medicine */
																		if(AddMedicineQuery.length() > 0 && UpdateMedicineQuery.length() > 0)
																		{
																			// Medicine add and update queries, paired the same
																			// way.
																			StringTokenizer st4 = new StringTokenizer(AddMedicineQuery, "$");
																			while (st4.hasMoreElements())
																			{
																				String AddMedicineQuerry = st4.nextElement().toString();
																				if(!AddMedicineQuerry.equals("Empty"))
																				{
																					QueryList4.add(AddMedicineQuerry);
																				}
																			}
																					
																			StringTokenizer st5 = new StringTokenizer(UpdateMedicineQuery, "$");
																			while (st5.hasMoreElements())
																			{
																				String UpdateMedicineQuerry = st5.nextElement().toString();
																				if(!UpdateMedicineQuerry.equals("Empty"))
																				{
																					QueryList5.add(UpdateMedicineQuerry);
																				}
																			}
																			
																			for(int i6 = 0; i6 < QueryList4.size() ; i6++)
																			{
																				String AddMedicineQuerry2 = QueryList4.get(i6);
																				myCommonFunction.writeToFile(fw,AddMedicineQuerry2);
																				
																				String UpdateMedicineQuerry2 = QueryList5.get(i6);
																				myCommonFunction.writeToFile(fw,UpdateMedicineQuerry2);
																			}
																					
																			// Medicine keys reset after writing.
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_MEDI_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_MEDI_QUERRY", "");
																			prefsPrivateEditor6.commit();	
																		}
																		
																		// Feed Trans Stock Flag Query
																		if(UpdateQueryFeedTransstockFlag.length() > 0)
																		{
																			// Feed transfer-stock flag queries.
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryFeedTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryFeedTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryFeedTransstockFlag2.equals("Empty"))
																				{
																					QueryList6.add(UpdateQueryFeedTransstockFlag2);
																				}
																			}
																		
																			for(int i7 = 0; i7 < QueryList6.size() ; i7++)
																			{
																				String UpdateQueryFeedTransstockFlag3 = QueryList6.get(i7);
																				myCommonFunction.writeToFile(fw,UpdateQueryFeedTransstockFlag3);
																			}		
																		}
																				
																		//Medi Trans Stock Flag Query
																		if(UpdateQueryMediTransstockFlag.length() > 0)
																		{
																			// Medicine transfer-stock flag queries, written
																			// last.
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryMediTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryMediTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryMediTransstockFlag2.equals("Empty"))
																				{
																					QueryList7.add(UpdateQueryMediTransstockFlag2);
																				}
																			}
																			
																			for(int i8 = 0; i8 < QueryList7.size() ; i8++)
																			{
																				String UpdateQueryMediTransstockFlag3 = QueryList7.get(i8);
																				myCommonFunction.writeToFile(fw,UpdateQueryMediTransstockFlag3);
																			}		
																		}
																		
																		// Closed before the continue dialog so the log is
																		// flushed.
																		fw.close();
																		
																		// On success submit stays hidden until the dialog
																		// leads elsewhere.
																		giveContinueAlert();
																	}
																	else
																	{
																		btn_submit.setVisibility(View.VISIBLE);
																		new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, null, false, null);
																	}
																}
																else
																{
																	// Counts short without a flagged failure return the
																	// button silently.
																	btn_submit.setVisibility(View.VISIBLE);
																}
															}
															else
															{
																btn_submit.setVisibility(View.VISIBLE);
																new MyCommonFunction(DailyEntry.this, "Check mortality quantity.", R.drawable.information, null, false, null);
															}
														}
														else
														{
															btn_submit.setVisibility(View.VISIBLE);
															// The entry date is not the day after the last
															// entry.
															new MyCommonFunction(DailyEntry.this, "Yesterday's entry not done.", R.drawable.information, null, false, null);
														}
													}
													else
													{
														btn_submit.setVisibility(View.VISIBLE);
														// An entry already exists for this date.
														new MyCommonFunction(DailyEntry.this, "Selected date entry already done.", R.drawable.information, null, false, null);
													}
												}
											}
										}
									} 
									catch (Exception localException)
									{
										// Any exception in the date or store steps returns the
										// button and hands an error message to MyCommonFunction.
										btn_submit.setVisibility(View.VISIBLE);
										new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
									}
								}
							}
						}
					}
						
				}
				else
				{
					new MyCommonFunction(DailyEntry.this, "Shed-Batch not available.", R.drawable.information, myDialog1, false, null);
				}
			}
		});
	}

      /****************   Function giveContinueAlert ****************/
    
    public void giveContinueAlert() 
    {
        // Asks after a successful submit whether to enter another day or return to the menu.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message states the success and asks whether to continue.
        builder.setMessage("Data submitted successfully."+"\n"+"Do you want to continue?");
        
        // Yes restarts this screen with an empty form.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) 
             {
            	 // alertDialog is assigned before the dialog is shown, so it is set when either
            	 // button is tapped.
            	 alertDialog.cancel();
            	 
            	   /* intent to DailyEntry class */
            	  	
            	  	Intent intent = new Intent();
           			// The class is taken from the base context.
           			intent.setClass(getBaseContext(), DailyEntry.class);
           			 // With CLEAR_TOP and the standard launch mode the running instance is
           			 // finished and a new one created, so onCreate builds a fresh form.
           			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           			// The new instance reloads batches, dates and item lists.
           			startActivity(intent);
         
             }
         });
       
        // No leaves for the menu screen.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) 
             {
            	 alertDialog.cancel();
            	 
                   /* intent to Menu_Form class */
                 	
            	  	Intent intent = new Intent(getApplicationContext(),Menu_Form.class);
 					
            	  	// CLEAR_TOP brings back an existing menu instance and removes screens above
            	  	// it.
            	  	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	  	
            	  	// This screen finishes first, so back from the menu does not return here.
            	  	finish();
            	  	
 					startActivity(intent);
             }
         });
 
        // Stored in the field the button handlers read.
        alertDialog = builder.create(); 
        alertDialog.show();  
    }	
	
   /****************   Creating Context Menu ****************/  
	
@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
{
     // Shortcut menu opened by the image tap in onCreate; each item id is handled by
     // onContextItemSelected.
     menu.setHeaderTitle("Go to...");
     // Ids 1 to 12 open other screens in the order handled below.
     menu.add(0, 1, 0, "Chicks Purchase");
     menu.add(0, 2, 0, "Item Purchase");
     menu.add(0, 3, 0, "Item Sale");
     menu.add(0, 4, 0, "Item Unit");
     menu.add(0, 5, 0, "Expenses");
     menu.add(0, 6, 0, "Stock Transfer");
     menu.add(0, 7, 0, "Report DailyEntry");
     menu.add(0, 8, 0, "Report BatchDetails");
     menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
     menu.add(0, 10, 0, "Report Consolidated Profit Loss");
     menu.add(0, 11, 0, "Report Batch Performance");
     menu.add(0, 12, 0, "Report Party Details");
     // Id 13 opens the help document instead of a screen.
     menu.add(0, 13, 0, "Help");
     
     
}

@Override
public boolean onContextItemSelected(MenuItem item) {
	
	// One intent object serves every case; only its target class differs.
	Intent intent = new Intent();
    
	// Ids match those added in onCreateContextMenu.
	switch (item.getItemId()) 
	{
      case 1:
        intent.setClass(getBaseContext(), ChicksPurchase.class);
        startActivity(intent);
        return true;
      
      case 2:
    	  intent.setClass(getBaseContext(), ItemPurchase.class);
          startActivity(intent);
          return true;
      
      case 3:
    	  intent.setClass(getBaseContext(), ItemSale.class);
          startActivity(intent);
          return true;
          
      case 4:
    	  intent.setClass(getBaseContext(), ItemUnit.class);
          startActivity(intent);
          return true;
          
      case 5:
    	  intent.setClass(getBaseContext(), Expenses.class);
          startActivity(intent);
          return true;
          
      case 6:
    	  intent.setClass(getBaseContext(), StockTransfer.class);
          startActivity(intent);
          return true;
          
      case 7:
    	  	intent.setClass(getBaseContext(), Report_DailyEntry_1.class);
          	startActivity(intent);
          return true;
          
      case 8:
    	  	intent.setClass(getBaseContext(), Report_BatchDetails.class);
        	startActivity(intent);
        return true;
        
      case 9:
    	  	intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
        	startActivity(intent);
        return true;
        
      case 10:
    	  	intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
        	startActivity(intent);
        return true;
        
      case 11:
    	  	intent.setClass(getBaseContext(), Report_BatchPerformance.class);
        	startActivity(intent);
        return true;
        
      case 12:
    	  	intent.setClass(getBaseContext(), Report_PartyDetails.class);
        	startActivity(intent);
        return true;
        
      case 13:
      	// Help hands the PDF name to myCommonFunction.readPdf.
      	myCommonFunction.readPdf("DailyEntry.pdf");
        return true;
        
      
      // Ids not listed here go to the superclass handler.
      default:
        return super.onOptionsItemSelected(item);
   }
}

@Override
public boolean onCreateOptionsMenu(Menu menu)
{
     // A single options item with id 1; this id is separate from the context menu's id 1 because
     // the two menus have different handlers.
     menu.add(0, 1, 0, "Delete All Entries");
     return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Delete-all opens the get dialog in "FromAction" mode: choose a batch, tap OK, confirm.
	if (item.getItemId() == 1)
	{
		getInsertedDailyEntry("FromAction");
		return true;
	}
	// Other items go to the superclass.
	return super.onOptionsItemSelected(item);
}

/****************   Function onBackPressed ****************/ 

   @Override
   public void onBackPressed()
   {
      
      /* intent to Menu_Form class */
   	
	   Intent intent = new Intent(this,Menu_Form.class);
       // Back returns to the menu, bringing back an existing instance and clearing screens above
       // it.
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       // Finishing first keeps this screen out of the back stack.
       finish();
       // The menu starts after finish is called; the start request is still made from this
       // context.
       startActivity(intent);
   }
   
   /***************** Converting dp to pixels ***************/

	public float pxFromDp(float dp) 
	{
  	 	// Converts dp to pixels: 10 dp at density 2.0 gives 20.
  	 	return dp * getResources().getDisplayMetrics().density;
	}
}
