package com.ex.bpip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Screen for entering one day's record of a shed batch (feed, medicine, mortality and weights),
 * and for fetching, updating or deleting entries already saved.
 */
public class DailyEntry extends Activity {
	
	static final int ENTRY_DATE_DIALOG_ID = 1;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	SharedPreferences myprefs;
	SharedPreferences sharedPreferences ;
	int frmYear;
	int frmMonth;
	int frmDay;

	private int pYear;
	private int pMonth;
	private int pDay;
	
	List<String> FeedIdList = new ArrayList<String>();
	List<String> FeedQtyList = new ArrayList<String>();
	List<String> FeedNameList = new ArrayList<String>();
	List<String> Feed_UnitFlagList = new ArrayList<String>();
	List<String> Feed_DeciPointList = new ArrayList<String>();
	List<String> Feed_ConFactList = new ArrayList<String>();
	List<String> Feed_PurTransList = new ArrayList<String>();
	List<String> Feed_OverAllQtyList = new ArrayList<String>();
	
	private List<EditText> Edt_FeedQtyList = new ArrayList<EditText>();

	List<String> MedicineIdList = new ArrayList<String>();
	List<String> MedicineQtyList = new ArrayList<String>();
	List<String> MedicineNameList = new ArrayList<String>();
	List<String> Medi_UnitFlagList = new ArrayList<String>();
	List<String> Medi_DeciPointList = new ArrayList<String>();
	List<String> Medi_ConFactList = new ArrayList<String>();
	List<String> Medi_PurTransList = new ArrayList<String>();
	List<String> Medi_OverAllQtyList = new ArrayList<String>();
	
	String errorFeedName, errorMediName;
	
	private List<EditText> Edt_MediQtyList = new ArrayList<EditText>();
	private List<EditText> Edt_BirdList = new ArrayList<EditText>();
	private List<EditText> Edt_BirdWeightList = new ArrayList<EditText>();
	int WtFlag;
	String expectWt;
	String placeDate, shedBatchId;
	String opBalance = "";
	
		String Medi_itemUnitFlag, Feed_itemUnitFlag;
		String Medi_noOfDecPl_OR_conFactLength, Feed_noOfDecPl_OR_conFactLength;
		String Medi_converSionFact, Feed_converSionFact;
		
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
	
	Dialog myDialog, myDialog1;
	Spinner sp_Dialog_ShedBatch, sp_Dialog_Date;
	TableRow tr_DialogDate;
	TableLayout tl_dialog_Daily;

	List<String> BatchList = new ArrayList<String>();
	
	List<String> DialogShedBatchIdList = new ArrayList<String>();
		
	String url;
	
	ConnectionHttpUrl connectionHttpUrl;
	
	ImageView img_FormShortcut;
	
	MyCommonFunction myCommonFunction;

	TextView  txt_GetBatchId1;
	

	/**
	 * Runs when the user picks an entry date. It shows the date as dd/MM/yyyy on the date button,
	 * reloads feed and medicine rows for that date and recomputes the birds' age.
	 */
	private DatePickerDialog.OnDateSetListener purchaseDateSetListener =  new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			frmDay = dayOfMonth;
			// DatePicker months are zero-based, so 1 is added to get the calendar month. For
			// example, a picked monthOfYear of 0 is January and becomes 01.
			frmMonth = monthOfYear+1;
			frmYear = year;
				
			String strFrmMonth = "";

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
			
			// The button text is read back as dateTxt, so the dd/MM/yyyy format set here must
			// match the parse pattern used below.
			btn_DailyEntryDate.setText(strFrmDay+"/"+strFrmMonth+"/"+frmYear);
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
					long diff = dailyEntryDate.getTime() - placementDate.getTime();
					// Age counts the placement day as day 1. Placement on 01/03/2024 with an entry
					// on 03/03/2024 gives a two-day difference plus one, so age 3. An entry dated
					// before placement gives zero or a negative age.
					long birdAge = (diff/(1000*60*60*24))+1;
					txt_BirdsAge.setText(birdAge+"");
				}
				catch(Exception ex)
				{
					// A parse failure, for example when placeDate is null or not in dd/MM/yyyy,
					// shows a generic error and leaves the age text unchanged.
					new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, null, false,null);
				}
			}
		}
	};


	AlertDialog alertDialog = null;
	/**
	 * Asks for confirmation, then deletes every daily entry of the current shedBatchId. On success
	 * it appends the stored delete queries to the sync log so the deletions can be replayed later.
	 */
	public void deleteAllEntryAlert()
	{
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
            	myDialog1.cancel();
            	Table table = new Table(getApplicationContext());
            	// Only the result "true" writes to the log. "SaleDone" means a sale already exists
            	// for this batch and the delete is refused, and any other value gets a generic
            	// message.
            	String flag = table.deleteAllDailyEntry(shedBatchId, getApplicationContext());
            	if(flag.equals("true"))	
            	{
            		SharedPreferences sharepref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            		// Each stored query string uses "$" between statements. "Empty" is a marker
            		// meaning nothing was stored, both for the whole string and for a single
            		// token.
            		String DailyQuery = sharepref.getString("DELETE_DAILY_QUERRY", "");
            		
            		String FeedQuery = sharepref.getString("DELETE_FEED_QUERRY", "");
	            	String MediQuery = sharepref.getString("DELETE_MEDI_QUERRY", "");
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
	    					// The writer opens in append mode, so earlier log lines still waiting
	    					// to sync are kept.
	    					FileWriter fileWriter = new FileWriter(file, true);
	    					
	    					
	            	
	            	// Daily queries go to the log first, then the update-flag query, then feed,
	            	// then medicine. Keep this order if changing it, because this is the order the
	            	// statements are logged for syncing.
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
	            	
	            	// Unlike the other preferences, this one is not checked for length. An empty
	            	// string is not "Empty", so it is passed to writeToFile unchanged.
	            	if (!DailyEntryUpdateFlag.equals("Empty"))
					{
	            		myCommonFunction.writeToFile(fileWriter, DailyEntryUpdateFlag);
					}
	            	
	            	if(FeedQuery.length() > 0)
	            	{
	            		// Feed and medicine strings hold two "$"-separated groups joined by "#".
	            		// Both groups are needed: a value with no "#" has no splitstr[1] and
	            		// throws, which is caught below as a generic error.
	            		String[] splitstr = FeedQuery.split("#");
	            		String Fir = splitstr[0];
	    				String Sec = splitstr[1];
	    				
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
	    				 // All statements from the first group are written before any from the
	    				 // second group.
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
	            	
	            	// The writer is closed only on the success path. If an exception is thrown
	            	// earlier, it stays open and the error dialog is shown instead.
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
		 
		myDialog1.setCancelable(false);
		myDialog1.show();
	}
	
	/**
	 * Builds the form, starts a log sync when a network connection is active, and wires the date,
	 * batch, weight, submit and get handlers.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.daily_entry);
        
        myCommonFunction = new MyCommonFunction(this);
	    
        //get URL save in pref
        url = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString("URL","");
        
        myCommonFunction.checkAndCreateDirectory("/BPiP/");
        
        //Check connectivity 
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Sync is attempted only when a network is connected. Without one, the log keeps
		// accumulating until a later launch.
		if(networkInfo != null && networkInfo.isConnected())
		{
			myCommonFunction.synchLogFile("1");
		}
     
        
		final Calendar calendar = Calendar.getInstance();	
		pYear = calendar.get(Calendar.YEAR);
		// This is Calendar.MONTH, so it is zero-based, the same form DatePickerDialog expects.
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
		// Update and delete stay hidden until an existing entry is loaded. A new entry shows
		// submit only.
		btn_update.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		
		tl_dynamicFeedItems = (TableLayout) findViewById(R.id.tl_dailyEntry_feedEntry);
		tl_dynamicMedicineItems = (TableLayout) findViewById(R.id.tl_dailyEntry_medicineEntry);
		tl_dynamicWeightEntry = (TableLayout) findViewById(R.id.tl_dailyEntry_weightEntry);
		txt_dynamicFeedItems = (TextView) findViewById(R.id.txt_dailyEntry_feedEntry);
		txt_dynamicMedicineItems = (TextView) findViewById(R.id.txt_dailyEntry_medicineEntry);
		btn_AddMoreBirds =  (Button) findViewById(R.id.btn_dailyEntry_addBirds);
		// The feed and medicine sections start hidden and are shown once items are loaded for a
		// date.
		tl_dynamicFeedItems.setVisibility(View.GONE);
		txt_dynamicFeedItems.setVisibility(View.GONE);
		tl_dynamicMedicineItems.setVisibility(View.GONE);
		txt_dynamicMedicineItems.setVisibility(View.GONE);

		img_FormShortcut = (ImageView) findViewById(R.id.img_Menu);
		img_FormShortcut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The context menu is registered on the first tap and then opened straight away,
				// so one tap shows the form shortcuts.
				registerForContextMenu(img_FormShortcut);
				openContextMenu(img_FormShortcut);
			}
		});
				
		setDailyEntryDate();
        showShedBatchList();
		weeklyWeight();
		submitDailyEntry();
		
		// At startup this only attaches the get-button listener. The dialog opens later, when the
		// button is pressed.
		getInsertedDailyEntry("FromGet");
    }
	
	/**
	 * Builds a fresh dialog for picking a saved shed batch and date. With "FromAction" it opens at
	 * once; for any other value, it is opened by the get button.
	 */
	public void getInsertedDailyEntry(String reqstFrom)
	{
		// Each call replaces myDialog, so the get-button listener always shows the most recently
		// built dialog.
		myDialog = new Dialog(DailyEntry.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		myDialog.setContentView(R.layout.get_daily);
		
		sp_Dialog_ShedBatch = (Spinner) myDialog.findViewById(R.id.sp_daily_ShedBatch);
		sp_Dialog_Date = (Spinner) myDialog.findViewById(R.id.sp_daily_Date);
		tr_DialogDate = (TableRow) myDialog.findViewById(R.id.tr_getDaily_date);
		tl_dialog_Daily = (TableLayout) myDialog.findViewById(R.id.tl_daily);
		tl_dialog_Daily.setMinimumWidth(myCommonFunction.width);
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
					showDialogShedBatch(reqstFrom);
					myDialog.show();
				}
			});
		}	
	}
}
