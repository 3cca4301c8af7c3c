/*
 * Shows a five-page dashboard of user and feedback statistics from the local report store, lists
 * or filters users and feedback, exports the visible page to an .xls workbook, and reloads the
 * store from a server. onCreate finds the views, starts a server-check service whose reply sets
 * url, then draws page one and wires the page tabs. The page methods tokenize delimited strings
 * from Table_Report and add matching row pairs to a frozen table and a scrollable table. The
 * whichExport field records what is on screen and picks the exportToExcel branch, while the filter
 * dialog's fields feed the user and feedback report methods.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.json.JSONArray;

/**
 * Holds all dashboard state in fields rather than passing it between methods, so the order of
 * calls matters: page methods assume onCreate has bound the table views, and the filter methods
 * assume openFilter has bound the dialog widgets before any listener that reads them runs.
 */
public class Report_PartCI extends Activity
{
	

	/**
	 * Filter-dialog spinners, one triple per filter row: the value spinner, the condition spinner
	 * and the parameter spinner. openFilter binds them to a freshly inflated dialog each time it
	 * runs, so they stay null until the filter dialog has been opened once.
	 */
	Spinner sp_SpinnerInput1,sp_Condition1,sp_Select1;
	Spinner sp_SpinnerInput2,sp_Condition2,sp_Select2;
	Spinner sp_SpinnerInput3,sp_Condition3,sp_Select3;
	Spinner sp_SpinnerInput4,sp_Condition4,sp_Select4;
	Spinner sp_SpinnerInput5,sp_Condition5,sp_Select5;
	/**
	 * Values chosen in the filter rows' value spinners. They are written only by the listeners
	 * that showFilterSubject attaches, and the Show button reads one only when its spinner is on
	 * screen.
	 */
	String selectedSpInput1,selectedSpInput2,selectedSpInput3,selectedSpInput4,selectedSpInput5;
	/**
	 * Condition chosen for each filter row, such as "Equal" or "Contains". showParamCondition's
	 * listeners set them; rows two to five are reset to null when the report type changes or a row
	 * is removed, and the Show button skips any row whose condition is null.
	 */
	String selectedCondition1,selectedCondition2,selectedCondition3,selectedCondition4,selectedCondition5;
	/**
	 * Parameter chosen for each filter row, such as "Date" or "Name". Later rows build their
	 * option lists with the earlier choices removed, so one parameter cannot be picked twice while
	 * the earlier spinners are locked.
	 */
	String selectedParam1,selectedParam2,selectedParam3,selectedParam4,selectedParam5;
	/**
	 * Either "User" or "Feedback", set by the report-type spinner in the filter dialog. It decides
	 * which report the Show button runs and whether State and District are offered as filter
	 * parameters.
	 */
	String selectedReport;
		Spinner sp_UserOrFeedback;
		/**
		 * Dialog id 7 is the wait dialog built in onCreateDialog's last case.
		 */
		public static final int DIALOG_DOWNLOAD_PROGRESS = 7;
			/**
			 * Dialog ids 0 to 6 match the cases of onCreateDialog: 0 to 4 are the five filter-row
			 * date pickers, 5 and 6 the from and to pickers of page two. The click handlers pass
			 * the same numbers as literals, so changing a constant here does not change them.
			 */
			static final int INPUT1_DATE_DIALOG = 0;
			static final int INPUT2_DATE_DIALOG = 1;
			static final int INPUT3_DATE_DIALOG = 2;
			static final int INPUT4_DATE_DIALOG = 3;
			static final int INPUT5_DATE_DIALOG = 4;
			static final int FROM_DATE_DIALOG_ID = 5;
			static final int TO_DATE_DIALOG_ID = 6;
			/**
			 * Today's date as Calendar gives it, with a zero-based month; the methods that open a
			 * date picker refresh these fields first, and onCreateDialog seeds every picker from
			 * them.
			 */
			private int pDay, pMonth, pYear;
		
			/**
			 * From-date parts stored by fromDateSetListener; unlike pMonth, frmMonth is one-based
			 * because the listener adds one before storing it.
			 */
			int frmDay,frmMonth,frmYear;
		
		/**
		 * Page-two buttons: the two report buttons run the date-range user and feedback reports,
		 * and the two date buttons open the from and to pickers whose results land in txt_fromDate
		 * and txt_toDate.
		 */
		Button btn_UserReport ;
			Button btn_FeedbackReport;
			Button btn_fromDate,btn_toDate;
			TextView txt_fromDate,txt_toDate;

			/**
			 * Page tables come in pairs: the freeze table holds the left columns such as Sr.No.
			 * and name, the scrollable table holds the rest. A row added to one must be matched by
			 * a row added to the other in the same order, or the two halves of a line stop lining
			 * up.
			 */
			TableLayout tl_FreezeLayout,tl_ScrollableLayout,tl_FreezeLayoutCountry;
			TableLayout tl_ScrollableLayoutCountry,tl_FreezeLayoutState, tl_ScrollableLayoutState;
			TableLayout tl_FreezeLayoutDay, tl_ScrollableLayoutDay;
			TableLayout tl_FreezeLayoutVersion, tl_ScrollableLayoutVersion;
			TableLayout tl_FreezeLayoutTime, tl_ScrollableLayoutTime;
			TableLayout tl_FreezeLayoutMonth, tl_ScrollableLayoutMonth;
			TableLayout tl_FreezeLayoutUnregister,tl_ScrollableLayoutUnregister;
			/**
			 * Containers for the five dashboard pages; the tab handlers and report methods switch
			 * visibility so one page shows at a time.
			 */
			LinearLayout ll_Screen1,ll_Screen2,ll_Screen3,ll_Screen4,ll_Screen5;

			/**
			 * Preferences file that getAllSynchData writes the last sync date into;
			 * getDashboard1Data reads it back under the same literal name.
			 */
			public static final String PREF_NAME = "PEOPLE_PREFERENCES";
			SharedPreferences myprefs;
			/**
			 * Progress dialog created by case 7 of onCreateDialog.
			 */
			private ProgressDialog mProgressDialog;
			/**
			 * Shared reference for the reload, dial, filter and feedback-text dialogs; opening a
			 * new one replaces the reference, so cancel calls act on the dialog opened most
			 * recently.
			 */
			Dialog myDialog;
			/**
			 * Supplies the screen width that sizes every dashboard cell and the directory helper
			 * used before exporting.
			 */
			MyCommonFunction myCommonFunction;
			/**
			 * Rows toggled by page two: the date-range row and report-type row are hidden when a
			 * report is opened from page one's totals, and the tap-contact row shows only while a
			 * report table has data.
			 */
			TableRow tr_DateButtonRow,tr_ReportTypeButtonRow,tr_TapContact;
			/**
			 * Filter rows and their input widgets; each row uses a text box, a date text or a
			 * value spinner depending on the chosen parameter, and the Show button reads whichever
			 * of them is on screen.
			 */
			TableRow tr_Input1,tr_Input2,tr_Input3,tr_Input4,tr_Input5;
			TextView btn_Input1,btn_Input2,btn_Input3,btn_Input4,btn_Input5;
			EditText edt_Input1,edt_Input2,edt_Input3,edt_Input4,edt_Input5;
			TextView btn_Show;
			/**
			 * Base directory of the exported workbooks, resolved once when the class loads; each
			 * export writes below its /BPiP/ folder.
			 */
			static File rootDir = Environment.getExternalStorageDirectory();
			
			
			/**
			 * Heading over page two's table, set to the report name with its record count and
			 * cleared when there is no data.
			 */
			TextView txt_ReportHeading;
			ImageView  img_Menu;
			/**
			 * Menu id constants derived from Menu.FIRST; the context menu below numbers its items
			 * with literals 1 to 15 instead.
			 */
			final int MENU_RELOAD = Menu.FIRST;
			final int MENU_EXPORT = Menu.FIRST+1;
			/**
			 * Names what is on screen so exportToExcel can pick its branch: "Page1", "Page3",
			 * "Page4", "Page5", a name containing "User" or "Feedback", or a filter variant
			 * carrying the filter text after '#'. It starts as "Page1" because page one is shown
			 * first.
			 */
			String whichExport = "Page1";
			
			/**
			 * Status row and image for the server check; handler1 shows a red or green image, and
			 * the base server address it receives is kept in url, which the reload path appends
			 * its action name to.
			 */
			TableRow tr_redOrGreen;
			ImageView img_RedGreen;
			/**
			 * Second preferences handle alongside myprefs, declared for preference access in this
			 * activity.
			 */
			SharedPreferences sharedPreferences;
			
			/**
			 * Filter icon on page two, bound each time that page's tab is tapped.
			 */
			ImageView img_Filter,img_ExportToExcel;	
			
			//for radio group
			String url;
			
	/**
	 * Writes the picked date into filter row one's date text as dd/MM/yyyy; DatePicker reports a
	 * zero-based month, so one is added before padding. Example: monthOfYear 2 and day 5 give
	 * "05/03/" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input1.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Same formatting as the row-one listener, writing into filter row two's date text.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input2.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Same formatting, for filter row three's date text.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener3 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input3.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Same formatting, for filter row four's date text.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener4 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input4.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Same formatting, for filter row five's date text.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener5 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input5.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Keeps the picked from-date parts in frmDay, frmMonth and frmYear as well as showing them;
	 * the text shown is what the user report and feedback report buttons read.
	 */
	private DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			frmDay = dayOfMonth;
			frmMonth = monthOfYear + 1;
			frmYear = year;
			String strMonth = frmMonth < 10 ? "0" + frmMonth : "" + frmMonth;
			String strDay = frmDay < 10 ? "0" + frmDay : "" + frmDay;
			txt_fromDate.setText(strDay + "/" + strMonth + "/" + frmYear);
		}
	};
	
	/**
	 * Formats the picked to-date into txt_toDate; unlike the from-date listener it stores no
	 * separate parts.
	 */
	private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			txt_toDate.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
		
	/**
	 * Builds the screen in a fixed order: ensure the local store, bind views, show page one, wire
	 * the menu, start the server check when online, then draw page one's data and wire the tabs.
	 */
	@Override
protected void onCreate(Bundle savedInstanceState)
{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_1);
		// Created before any table is drawn, because the page methods size their cells from its
		// width.
		myCommonFunction=new MyCommonFunction(this);
		try
		{
			// Makes sure the local report database exists before any page reads it; an IOException
			// here is caught and ignored, so the page methods still run afterwards.
			new Table_Report(getApplicationContext()).createDataBase();
		}
		catch (IOException e)
		{
		}
		
		//-----------------initialize controls----------------
		
		tr_DateButtonRow = (TableRow)findViewById(R.id.tr_report_Date);
		// Page two's date and report-type rows, hidden when a report is opened from page one's
		// totals and shown again by page two's tab.
		tr_ReportTypeButtonRow = (TableRow)findViewById(R.id.tr_report_Type);
		tr_TapContact = (TableRow)findViewById(R.id.tr_TapContact);
		// The contact row starts hidden.
		tr_TapContact.setVisibility(View.GONE);
		txt_ReportHeading = (TextView) findViewById(R.id.txt_ReportHeading);
		
		img_Menu = (ImageView) findViewById(R.id.img_Menu);
		
		btn_fromDate= (Button)findViewById(R.id.btn_formula_FromDate);
		btn_toDate= (Button)findViewById(R.id.btn_formula_ToDate);
		btn_FeedbackReport = (Button)findViewById(R.id.btn_formula_FeedbackReport);
		btn_UserReport= (Button)findViewById(R.id.btn_formula_TotalUserReport);
		// Page two's table pair, shared by the user and feedback reports; each report clears both
		// before drawing so rows from the other report do not remain.
		tl_FreezeLayout=(TableLayout)findViewById(R.id.tl_Page2_freeze);
		tl_ScrollableLayout=(TableLayout)findViewById(R.id.tl_Page2_Scrollable);
		txt_fromDate=(TextView)findViewById(R.id.txt_formula_FromDate);
		txt_toDate=(TextView)findViewById(R.id.txt_formula_ToDate);
		
		ll_Screen1 = (LinearLayout) findViewById(R.id.ll_dashScreen1);
		ll_Screen2 = (LinearLayout) findViewById(R.id.ll_dashScreen2);
		ll_Screen3 = (LinearLayout) findViewById(R.id.ll_dashScreen3);
		ll_Screen4 = (LinearLayout) findViewById(R.id.ll_dashScreen4);
		ll_Screen5 = (LinearLayout) findViewById(R.id.ll_dashScreen5);
		
		//All Page
				tl_FreezeLayoutCountry=(TableLayout)findViewById(R.id.tl_Page1_freeze);
				// Page one's country, state, month and unregistered-user table pairs, and the
				// table pairs of pages three, four and five.
				tl_ScrollableLayoutCountry=(TableLayout)findViewById(R.id.tl_Page1_Scrollable);
				tl_FreezeLayoutState=(TableLayout)findViewById(R.id.tl_Page1_freezeState);
				tl_ScrollableLayoutState=(TableLayout)findViewById(R.id.tl_Page1_ScrollableState);
				tl_FreezeLayoutMonth=(TableLayout)findViewById(R.id.tl_Page1_freezeMonth);
				tl_ScrollableLayoutMonth=(TableLayout)findViewById(R.id.tl_Page1_ScrollableMonth);
				tl_FreezeLayoutVersion=(TableLayout)findViewById(R.id.tl_Page3_freezeVersion);
				tl_ScrollableLayoutVersion=(TableLayout)findViewById(R.id.tl_Page3_ScrollableVersion);
				tl_FreezeLayoutTime=(TableLayout)findViewById(R.id.tl_Page4_freezeTime);
				tl_ScrollableLayoutTime=(TableLayout)findViewById(R.id.tl_Page4_ScrollableTime);
				tl_FreezeLayoutDay=(TableLayout)findViewById(R.id.tl_Page5_freezeDay);
				tl_ScrollableLayoutDay=(TableLayout)findViewById(R.id.tl_Page5_ScrollableDay);
				tl_FreezeLayoutUnregister = (TableLayout)findViewById(R.id.tl_Page1_freezeUnregister);
				tl_ScrollableLayoutUnregister = (TableLayout)findViewById(R.id.tl_Page1_ScrollableUnregister);
		
		
		
		// Page one is visible at start; getDashboard1Data sets the same visibility again when it
		// runs below.
		ll_Screen1.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		ll_Screen3.setVisibility(View.GONE);
		ll_Screen4.setVisibility(View.GONE);
		ll_Screen5.setVisibility(View.GONE);
		
		// Rebinds the menu image and makes a tap open the context menu built in
		// onCreateContextMenu.
		img_Menu = (ImageView) findViewById(R.id.img_Menu);
		img_Menu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// registerForContextMenu must run before openContextMenu, otherwise the view has
				// no context-menu listener and onCreateContextMenu is not called for it.
				registerForContextMenu(img_Menu);
				openContextMenu(img_Menu);
			}
		});
		// Status row and image updated by handler1 after a server check.
		tr_redOrGreen = (TableRow)findViewById(R.id.tr_redOrGreen);
		img_RedGreen = (ImageView) findViewById(R.id.img_redOrGreen);
		
		//------------------Assign radio Group
		
		  ConnectivityManager conMgr  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		  // Only with an active connected network does it start the server check and wire the
		  // server radio group; offline the status row is disabled and url keeps its initial null,
		  // which reloadData treats as no signal.
		  NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		  if(activeNetwork != null && activeNetwork.isConnected()){
			  tr_redOrGreen.setEnabled(true);
			  // Starts the connection service with a Messenger wrapping handler1, so the service
			  // can send back a Message whose bundle carries the "Result" string that handler1
			  // parses.
			  Intent ser = new Intent(this,ConnectionUrl227.class);
				ser.putExtra("handler1", new Messenger(handler1));
				startService(ser);
		  
			  RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup_Url);
				// Switching server clears url and the status image, then starts the service for
				// the chosen label; a button labelled "C1" checks one server, "C2" the other, and
				// any other label starts nothing.
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				      
				      public void onCheckedChanged(RadioGroup group, int checkedId) {

				              RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				              url = "";
				              img_RedGreen.setImageResource(0);
				              if(radioButton.getText().equals("C1")){
				            	  url227();
				              }else if(radioButton.getText().equals("C2")){
				            	  url170();
				              }
				              
				      }
				});
		  }else{
			  tr_redOrGreen.setEnabled(false);
		  }
			
			// Page one is drawn from the local store whether or not the network is up, and the tab
			// handlers are wired after it.
			getDashboard1Data();
			clickOnPage();
			
	}
	
	/**
	 * Clears url and starts the first connection service; url is set again when handler1 receives
	 * the reply.
	 */
	public void url227(){
		url = "";
		Intent ser = new Intent(this,ConnectionUrl227.class);
		ser.putExtra("handler1", new Messenger(handler1));
		startService(ser);
	}
	
	/**
	 * Same as url227, starting the second connection service.
	 */
	public void url170(){
		url = "";
		Intent ser = new Intent(this,ConnectionUrl170.class);
		ser.putExtra("handler1", new Messenger(handler1));
		startService(ser);
	}
	
	// Receives "<status>##<url>" from the connection services
	Handler handler1 = new Handler(){
		// Splits the Result string on "##": the first part is the status, the second becomes url.
		// A status of "FAIL" shows the red image; any other status shows green. Either way url is
		// replaced with whatever follows "##".
		public void handleMessage(Message msg) {
			
			String message1 = msg.getData().getString("Result");
			super.handleMessage(msg);
			String [] split = message1.split("##");
			String messageFound = split[0];
			url = split[1];
			// The image stays hidden until the first reply arrives.
			img_RedGreen.setVisibility(View.VISIBLE);
			if(messageFound.equals("FAIL")){
				img_RedGreen.setImageResource(R.drawable.red);
			}else{
				img_RedGreen.setImageResource(R.drawable.green);
			}
			
		}
	};
	
	///////////////////////Reload Data ///////////////////////////////////////////
	
	public void reloadData(){

		 // Confirmation dialog for reloading; it is stored in myDialog, so opening another dialog
		 // afterwards replaces the reference.
		 myDialog = new Dialog(this);
		
		 myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 myDialog.setContentView(R.layout.dialog_yesno);
		 ((TextView)myDialog.findViewById(R.id.txt_custom_title)).setText("Do You Want To Reload Data? It May Be Take Some Time.");
		 Button btn_yes = (Button) myDialog.findViewById(R.id.btn_alert_yes);
		 Button btn_no = (Button) myDialog.findViewById(R.id.btn_alert_no);
		 
		 // Connectivity is checked again at the moment Yes is tapped, not when the dialog opened,
		 // and then url must be non-null, which handler1 ensures once any server reply has
		 // arrived.
		 btn_yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				ConnectivityManager conMgr  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				
			      NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

			      if(activeNetwork != null && activeNetwork.isConnected()){
			      
			    	  if(url != null){
			      
			    	  	// Blocks until the server responds; on success getAllSynchData restarts
			    	  	// this activity, and on failure the dialog stays open.
			    	  	getAllSynchData();
	    	  		}else{
	    	  			Toast.makeText(getApplicationContext(),"Please Check Signal.", Toast.LENGTH_SHORT).show();
	    	  		}
				      
				      	}else{
				    	  Toast.makeText(getApplicationContext(),"Sorry No Internet Connection.", Toast.LENGTH_SHORT).show();
				      	}
				      
			}
		});
		 
		 // No just cancels the dialog; nothing is reloaded.
		 btn_no.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.cancel();
			}
		});
		 
		 // The back button cannot dismiss it; the user must choose Yes or No.
		 myDialog.setCancelable(false);
		 myDialog.show();	
	}
	
	
	
	/**
	 * Posts a one-element JSON array to url plus "Reload_Data", waits for the reply and, unless it
	 * is the "Exception" marker, stores its parts in the local report store and restarts the
	 * activity. It returns false on every path.
	 */
	public boolean getAllSynchData(){
		 try {
			 
			 
			 // The action name is appended directly to the address received from the connection
			 // service.
			 String actionUrl = url + "Reload_Data";
			
			String uid = "No data";
			JSONArray jaForPostEm = new JSONArray();
			// The request body carries a single placeholder string.
			jaForPostEm.put(uid);
				
			//---------------------You need to create a object Everytime---------------
			ProgressDialog pd = waitDialog();
				
			// doPostRequest is an inner class, so it is created through a ConnectionHttpUrl
			// instance; it receives the request body and the wait dialog built just above.
			ConnectionHttpUrl connectionGeneral = new ConnectionHttpUrl();
			ConnectionHttpUrl.doPostRequest myWebPostCall = connectionGeneral.new doPostRequest(jaForPostEm,pd);
			// Put a URL into a AsyncTask to retreive data from server
			String results = myWebPostCall.execute(actionUrl).get();
			
			
			// The reply must be a JSON array whose first element is the payload string; the
			// literal "Exception" there means the server failed, and the store is left unchanged.
			JSONArray jarray = new JSONArray(results);
			String queryResults = jarray.getString(0);
			
			
			if(!queryResults.equals("Exception")){
				
				// Each record is five "]"-separated parts
				StringTokenizer st = new StringTokenizer(queryResults,"]");
				
				// Each pass consumes five tokens: user set, feedback, time slot, sync date and
				// unregistered users. StringTokenizer drops empty tokens, so an empty part shifts
				// the later fields, and a short group throws NoSuchElementException into the catch
				// below after earlier groups were already stored.
				while(st.hasMoreElements()){
					
					String userSet = (String)st.nextElement();
					String feedback = (String)st.nextElement();
					String timeSlot = (String)st.nextElement();
					String synchDate = (String)st.nextElement();
					String unregisterUser = (String)st.nextElement();
					
					
					//---------------------For inserting new data----------------------
					Table_Report tableObject = new Table_Report(getApplicationContext());
					// The four data parts go to the store; the sync date part is kept in
					// preferences instead.
					tableObject.addAllUserDetails(userSet);
					tableObject.addAllFeedbackDetails(feedback);
					tableObject.addAllTimeSlotDetails(timeSlot);
					tableObject.addAllUnRegisterUser(unregisterUser);
				
					// The sync date is written per group, so with several groups the last one
					// wins; getDashboard1Data shows it under page one.
					myprefs = this.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = myprefs.edit(); 
					editor.putString("SynchDate", synchDate);
					// commit writes synchronously, so the value is stored before the activity
					// restarts below.
					editor.commit(); 
					
				}//end while
				
				//Reload current activity
				Intent i = new Intent();
			    // Restarting this activity with FLAG_ACTIVITY_CLEAR_TOP rebuilds every page from
			    // the reloaded store.
			    i.setClass(getBaseContext(), Report_PartCI.class);
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			}//end main if
			
		}//end try
		catch (Exception e) {
			}
		// Any failure ends in the empty catch above, so the caller learns nothing about success
		// from this return value.
		return false;
		
	}//end getALlSynch
	
	
	/**
	 * Builds an .xls workbook for the page or report named by whichExport and writes it under
	 * /BPiP/ in external storage with a timestamped name. Each branch reads fresh data from
	 * Table_Report rather than copying the views on screen. Any exception is reported in a toast
	 * with its message, and no file is written after it.
	 */
	public void exportToExcel() 
	{
		try 
		{
			// The folder is created first so the FileOutputStream at the end of a branch can open
			// its file.
			myCommonFunction.checkAndCreateDirectory("/BPiP/");
			final Calendar c = Calendar.getInstance();
			pYear = c.get(Calendar.YEAR);
			pMonth = c.get(Calendar.MONTH);
			pDay = c.get(Calendar.DAY_OF_MONTH);
			// Calendar.HOUR runs 0 to 11, so hour 0 is shown as 12; no AM/PM marker is added, so a
			// morning and an afternoon export at the same clock time get the same name.
			int hr=c.get(Calendar.HOUR);
			int min=c.get(Calendar.MINUTE);
			
			if(hr == 0)
			{
				hr = 12;
			}
			
			// Calendar months are zero-based, so one is added, then padded to two digits: month
			// index 2 becomes "03".
			String myMonth = ""+(pMonth+1);
			
			if((pMonth+1)<10)
			{
				myMonth="0"+myMonth;
			}
			
			// The day is padded the same way. Joined below as day_month_year_hour minute, day 7,
			// month index 2, hour 3 and minute 5 give "07_03_" then the year then "_3 5"; minutes
			// are not padded and a space separates hour from minute.
			String myStartDay=""+pDay;
			
			if (pDay<10)
			{				
				myStartDay="0"+myStartDay;
				
			}
			
			// timestamp used in the export file names
			String dateMin = myStartDay+"_"+myMonth+"_"+pYear+"_"+hr+" "+min;
			
			
			// Page one: totals, then country, state and month sections, then unregistered users,
			// stacked down one sheet.
			if (whichExport.equalsIgnoreCase("Page1")) 
			{
				// HSSFWorkbook writes the binary .xls format that the file extension names.
				Workbook wb = new HSSFWorkbook();
				Sheet sheet = wb.createSheet("Dashboard");
				
				
				// Bold blue text on light grey; the Page1 branch uses its twin cellStyle2 for
				// titles and totals at the top.
				CellStyle cellStyle1 = wb.createCellStyle();
				Font font20=wb.createFont();
				font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
				font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font20.setFontHeightInPoints((short)11);
				cellStyle1.setFont(font20);
				cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				// Title and top-total style used throughout this branch.
				CellStyle cellStyle2 = wb.createCellStyle();
				Font font21=wb.createFont();
				font21.setColor(IndexedColors.ROYAL_BLUE.getIndex());
				font21.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font21.setFontHeightInPoints((short)11);
				cellStyle2.setFont(font21);
				cellStyle2.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				cellStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				
				// White bold text on dark grey, used for column headers and total rows.
				CellStyle cellStyle6 = wb.createCellStyle();
				Font font26=wb.createFont();
				font26.setColor(IndexedColors.WHITE.getIndex());
				font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font26.setFontHeightInPoints((short)11);
				cellStyle6.setFont(font26);
				cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
				cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				// Plain black on white, used for even data rows.
				CellStyle cellStyle7 = wb.createCellStyle();
				Font font27=wb.createFont();
				font27.setColor(IndexedColors.BLACK.getIndex());
				cellStyle7.setFont(font27);
				cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
				cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				
				// Black on lemon chiffon, used for odd data rows so rows alternate in colour.
				CellStyle cellStyle8 = wb.createCellStyle();
				Font font28=wb.createFont();
				font28.setColor(IndexedColors.BLACK.getIndex());
				cellStyle8.setFont(font28);
				cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
				cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				Table_Report dash=new Table_Report(getApplicationContext());
				
				
				// The string holds "_"-separated groups of eleven fields: total users, total
				// feedback, and for country, state and month a block of "name}count" lines, a
				// highlight index and a section total. This branch reads the block and the total
				// of each section.
				String dash1Data=dash.getDash1Data();
				
				
				StringTokenizer stk1=new StringTokenizer(dash1Data, "_");
				
				
				// Next free row of the sheet; each section starts relative to where the previous
				// one ended, so sections move down as earlier ones grow.
				int rowNo=0;
				
				while(stk1.hasMoreElements())
				{
					String totalUser=stk1.nextElement().toString();
					String totalFeedback=stk1.nextElement().toString();
					String country=stk1.nextElement().toString();
					String countryTotal=stk1.nextElement().toString();
					String countryCount=stk1.nextElement().toString();
					String state=stk1.nextElement().toString();
					String stateTotal=stk1.nextElement().toString();
					String stateCount=stk1.nextElement().toString();
					String month=stk1.nextElement().toString();
					String monthTotal=stk1.nextElement().toString();
					String monthCount=stk1.nextElement().toString();
					
					// Row 0 holds the total users and row 1 the total feedback; createRow replaces
					// a row already at that index.
					Row row1= sheet.createRow(0);
					
					Cell cell1 = row1.createCell(0);
					cell1.setCellValue("Total User");
					cell1.setCellStyle(cellStyle2);
					// Label merged over columns 0 to 2 and value over 3 to 4, matching the
					// five-column width every section below uses.
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
					
					Cell cell15 = row1.createCell(3);
					// Totals are stored as numbers; a non-numeric value throws
					// NumberFormatException, which ends the export in the catch at the bottom
					// before any file is written.
					cell15.setCellValue(Integer.parseInt(totalUser));
					cell15.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 3, 4));
					
					
					Row row2= sheet.createRow(1);
					
					Cell cell2 = row2.createCell(0);
					cell2.setCellValue("Total Feedback");
					cell2.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 2));
					
					Cell cell25 = row2.createCell(3);
					cell25.setCellValue(Integer.parseInt(totalFeedback));
					cell25.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(1, 1, 3, 4));
					
					
					// "#0.00" gives two decimals and at least one integer digit: 12.5 becomes
					// "12.50", 0.333 becomes "0.33".
					DecimalFormat df=new DecimalFormat("#0.00");
					
					String resultCountry="";
					
					// Country section only when its block is non-empty: title at row 3, header at
					// row 4, data from row 5.
					if(!(country.equals("")))
					{
						
						Row row3= sheet.createRow(3);
						
						Cell cell3 = row3.createCell(0);
						cell3.setCellValue("Countrywise User");
						cell3.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 4));
						
						
						Row row4= sheet.createRow(4);
						
						Cell cell121 = row4.createCell(0);
						cell121.setCellValue("Sr.No.");
						cell121.setCellStyle(cellStyle6);
						
						Cell cell4 = row4.createCell(1);
						cell4.setCellValue("Country");
						cell4.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(4, 4, 1, 2));
						
						Cell cell51 = row4.createCell(3);
						cell51.setCellValue("Count");
						cell51.setCellStyle(cellStyle6);
						
						Cell cell5 = row4.createCell(4);
						cell5.setCellValue("Percent");
						cell5.setCellStyle(cellStyle6);
						
						// Lines are separated by newlines; each line is one country.
						StringTokenizer stk2=new StringTokenizer(country, "\n");
						int count=0;
						while(stk2.hasMoreElements())
						{
							String countryAndCount=stk2.nextElement().toString();
							// A line is "name}count", so the inner loop takes two tokens per pass.
							StringTokenizer stk3=new StringTokenizer(countryAndCount, "}");
							
							while(stk3.hasMoreElements())
							{
								String countryName=stk3.nextElement().toString();
								resultCountry=stk3.nextElement().toString();
								// The data row is 5 plus the line counter, which advances once per
								// line after the inner loop.
								Row row5= sheet.createRow(5+count);
								
								Cell cell41 = row5.createCell(0);
								cell41.setCellValue(count+1);
								
								Cell cell6 = row5.createCell(1);
								cell6.setCellValue(countryName);
								sheet.addMergedRegion(new CellRangeAddress(5+count, 5+count, 1, 2));
								
								Cell cell61 = row5.createCell(3);
								cell61.setCellValue(Integer.parseInt(resultCountry));
								// Percent is count divided by the section total times 100: 3 of 12
								// gives 25.0, formatted "25.00". The percent goes into the cell as
								// text, not as a number.
								String result1=""+(Float.parseFloat(resultCountry)/Float.parseFloat(countryCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell cell7 = row5.createCell(4);
								cell7.setCellValue(r1);
								
								// Even lines use the white style, odd lines the lemon style.
								if(count%2==0)
								{
									cell41.setCellStyle(cellStyle7);
									cell6.setCellStyle(cellStyle7);
									cell61.setCellStyle(cellStyle7);
									cell7.setCellStyle(cellStyle7);
								}
								else
								{
									cell41.setCellStyle(cellStyle8);
									cell6.setCellStyle(cellStyle8);
									cell61.setCellStyle(cellStyle8);
									cell7.setCellStyle(cellStyle8);
								}
								
							}
							count++;
							
						}
						// The total row follows the last data row directly: four countries fill
						// rows 5 to 8 and the total lands on row 9.
						rowNo=count+5;
						
						Row rowTotalCountry= sheet.createRow((short)rowNo);
						
						Cell cell9 = rowTotalCountry.createCell(0);
						cell9.setCellValue("Total");
						cell9.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell cell91 = rowTotalCountry.createCell(3);
						cell91.setCellValue(Integer.parseInt(countryCount));
						cell91.setCellStyle(cellStyle6);
						
						Cell cell10 = rowTotalCountry.createCell(4);
						cell10.setCellStyle(cellStyle6);
					}
					
					// The state section is skipped when its block is the literal "Empty", while
					// the country and month sections test for an empty string.
					if(!(state.equals("Empty")))
					{
						// Two rows down leaves one blank row: after a country total on row 9, the
						// state title goes to row 11, its header to 12, data from 13.
						rowNo=rowNo+2;
						Row row6= sheet.createRow((short)rowNo);
						
						Cell cell11 = row6.createCell(0);
						cell11.setCellStyle(cellStyle2);
						cell11.setCellValue("India(Statewise) Users");
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						// Header row sits just under the title; data rows start one below it.
						int headerRow=rowNo+1;
						Row row7= sheet.createRow(headerRow);
						
						Cell cell12 = row7.createCell(0);
						cell12.setCellValue("Sr.No.");
						cell12.setCellStyle(cellStyle6);
						
						Cell cell13 = row7.createCell(1);
						cell13.setCellValue("State");
						cell13.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(headerRow, headerRow, 1, 2));
						
						Cell cell14 = row7.createCell(3);
						cell14.setCellValue("Count");
						cell14.setCellStyle(cellStyle6);
						
						Cell cell141 = row7.createCell(4);
						cell141.setCellValue("Percent");
						cell141.setCellStyle(cellStyle6);
						
						StringTokenizer stk4=new StringTokenizer(state, "\n");
						int count=0;
						String resultState="";
						while(stk4.hasMoreElements())
						{
							String stateAndCount=stk4.nextElement().toString();
							StringTokenizer stk5=new StringTokenizer(stateAndCount, "}");
							
							while(stk5.hasMoreElements())
							{
								String stateName=stk5.nextElement().toString();
								resultState=stk5.nextElement().toString();
								// Data row is header plus line counter plus one, so the first
								// state lands right under the header.
								int dataRow=headerRow+count+1;
								Row row8= sheet.createRow(dataRow);
								
								cell11 = row8.createCell(0);
								cell11.setCellValue(count+1);
								
								Cell cell152 = row8.createCell(1);
								cell152.setCellValue(stateName);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell cell151 = row8.createCell(3);
								cell151.setCellValue(Integer.parseInt(resultState));
								// Same percent formula, dividing by the state section total.
								String result1=""+(Float.parseFloat(""+resultState)/Float.parseFloat(stateCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell cell16 = row8.createCell(4);
								cell16.setCellValue(r1);
								
								if(count%2 == 0)
								{
									cell11.setCellStyle(cellStyle7);
									cell152.setCellStyle(cellStyle7);
									cell151.setCellStyle(cellStyle7);
									cell16.setCellStyle(cellStyle7);
								}
								else
								{
									cell11.setCellStyle(cellStyle8);
									cell152.setCellStyle(cellStyle8);
									cell151.setCellStyle(cellStyle8);
									cell16.setCellStyle(cellStyle8);
								}
								
								
							}
							count++;
						}
						
						// Total row follows the last state row, at header plus line count plus
						// one.
						rowNo=headerRow+count+1;
						Row row24 = sheet.createRow((short)rowNo);
						
						Cell c24 = row24.createCell(0);
						c24.setCellValue("Total");
						c24.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell c25 = row24.createCell(3);
						c25.setCellValue(Integer.parseInt(stateCount));
						c25.setCellStyle(cellStyle6);
						
						Cell c26 = row24.createCell(4);
						c26.setCellStyle(cellStyle6);
					}
					
					// Month section only when its block is non-empty, placed two rows below the
					// previous section's last row.
					if(!(month.equals("")))
					{
						rowNo=rowNo+2;
						Row row9= sheet.createRow((short)rowNo);
						
						Cell 	cell17 = row9.createCell(0);
						cell17.setCellValue("Monthwise Users");
						cell17.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						int headerRow=rowNo+1;
						Row row10= sheet.createRow(headerRow);
						
						Cell 	cell18 = row10.createCell(0);
						cell18.setCellValue("Sr.No.");
						cell18.setCellStyle(cellStyle6);
						
						Cell 	cell19 = row10.createCell(1);
						cell19.setCellValue("Month-Year");
						cell19.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(headerRow, headerRow, 1, 2));
						
						Cell 	cell20 = row10.createCell(3);
						cell20.setCellValue("Count");
						cell20.setCellStyle(cellStyle6);
						
						Cell 	cell21 = row10.createCell(4);
						cell21.setCellValue("Percent");
						cell21.setCellStyle(cellStyle6);
						
						// Each line is one month, formatted "monthName}count".
						StringTokenizer stk6=new StringTokenizer(month, "\n");
						int count=0;
						
						while(stk6.hasMoreElements())
						{
							String monthAndCount=stk6.nextElement().toString();
							StringTokenizer stk7=new StringTokenizer(monthAndCount, "}");
							
							while(stk7.hasMoreElements())
							{
								String monthName=stk7.nextElement().toString();
								String resultMonth=stk7.nextElement().toString();
								int dataRow=headerRow+count+1;
								Row row11= sheet.createRow(dataRow);
								
								Cell 	cell171 = row11.createCell(0);
								cell171.setCellValue(count+1);
								
								cell19 = row11.createCell(1);
								cell19.setCellValue(monthName);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell 	cell181 = row11.createCell(3);
								cell181.setCellValue(Integer.parseInt(resultMonth));
								// Same percent formula, dividing by the month section total.
								String result1=""+(Float.parseFloat(""+resultMonth)/Float.parseFloat(monthCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell 	cell22 = row11.createCell(4);
								cell22.setCellValue(r1);
								
								
								if(count%2 == 0)
								{
									cell171.setCellStyle(cellStyle7);
									cell19.setCellStyle(cellStyle7);
									cell181.setCellStyle(cellStyle7);
									cell22.setCellStyle(cellStyle7);
								}
								else
								{
									cell171.setCellStyle(cellStyle8);
									cell19.setCellStyle(cellStyle8);
									cell181.setCellStyle(cellStyle8);
									cell22.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						// Total row follows the last month row.
						rowNo=headerRow+count+1;
						Row row13 = sheet.createRow((short)rowNo);
						
						Cell c1 = row13.createCell(0);
						c1.setCellValue("Total");
						c1.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell c2 = row13.createCell(3);
						c2.setCellValue(Integer.parseInt(monthCount));
						c2.setCellStyle(cellStyle6);
						
						Cell c3 = row13.createCell(4);
						c3.setCellStyle(cellStyle6);
						
					}
					
				}
				
				
				// Unregistered users come from a separate list whose entries are
				// "securityCode}mobile".
				ArrayList<String> userData=new ArrayList<String>();
				userData=dash.getAllUnregisterUserList();
				
					// The unregistered section is written only when the list has entries, two rows
					// below the previous section.
					if(userData.size()>0)
					{
						rowNo=rowNo+2;
						
						Row row24 = sheet.createRow((short)rowNo);
						
						Cell c24 = row24.createCell(0);
						c24.setCellValue("Unregistered Users");
						c24.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						// Header row directly under the section title.
						rowNo=rowNo+1;
						Row row25 = sheet.createRow(rowNo);
						
						Cell c25 = row25.createCell(0);
						c25.setCellValue("Sr.No.");
						c25.setCellStyle(cellStyle6);
						
						Cell c26 = row25.createCell(1);
						c26.setCellValue("Security Code");
						c26.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 1, 2));
						
						
						Cell c27 = row25.createCell(3);
						c27.setCellValue("Mobile No.");
						c27.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 3, 4));
						
						
						// Rows are placed by list index, so entry i lands at header plus i plus
						// one.
						for(int i=0;i<userData.size();i++)
						{
							String userDetail=userData.get(i).toString();
							StringTokenizer stk4=new StringTokenizer(userDetail, "}");
							
							while(stk4.hasMoreElements())
							{
								String securityCode=stk4.nextElement().toString();
								String mobNo=stk4.nextElement().toString();
								
								int dataRow=rowNo+i+1;
								Row row26 = sheet.createRow(dataRow);
								
								Cell c28 = row26.createCell(0);
								c28.setCellValue(i+1);
								
								
								Cell c29 = row26.createCell(1);
								c29.setCellValue(securityCode);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell c291 = row26.createCell(3);
								c291.setCellValue(mobNo);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 3, 4));
								
								
								// Even indexes use the white style, odd ones lemon.
								if(i%2==0)
								{
									c28.setCellStyle(cellStyle7);
									c29.setCellStyle(cellStyle7);
									c291.setCellStyle(cellStyle7);
								}
								else
								{
									c28.setCellStyle(cellStyle8);
									c29.setCellStyle(cellStyle8);
									c291.setCellStyle(cellStyle8);
								}
							}
						}
						
						// Total row after the header plus one row per entry; its label spans
						// columns 0 to 3 and the entry count sits in column 4.
						rowNo=rowNo+userData.size()+1;
						Row row27 = sheet.createRow((short)rowNo);
						
						Cell c30 = row27.createCell(0);
						c30.setCellStyle(cellStyle6);
						c30.setCellValue("Total");
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 3));
						
						Cell c31 = row27.createCell(4);
						c31.setCellValue(userData.size());
						c31.setCellStyle(cellStyle6);
						
					}
				
				 // File name carries the timestamp built above; File resolves the leading-slash
				 // path under rootDir.
				 String fileName = "/BPiP/Dashboard("+dateMin+").xls";
				 File file = new File(rootDir, fileName);
		         FileOutputStream fileout = new FileOutputStream(file);
		         // The whole workbook is serialized at once, then the stream is closed.
		         wb.write(fileout);
		         fileout.close();
				
			}
			else if(whichExport.contains("User"))
			{
				// Report-style exports: which report depends on the name in whichExport, and the
				// same selector strings as the on-screen report are used so the file matches the
				// table.
				String data="";
				String fileName="";
				Table_Report user = null;
				
				user=new Table_Report(getApplicationContext());
				
					
					// All users: blank from and to dates with the "UA" selector, the same string
					// the total-users tap uses.
					if(whichExport.equalsIgnoreCase("AllUser"))
					{
						data=user.getUserReport(" "+"_"+" "+"_"+"UA","Report","");
						fileName = "/BPiP/AllUser("+dateMin+").xls";
					}
					else if(whichExport.equalsIgnoreCase("DatewiseUser"))
					{
						// Date range: the from and to texts of page two joined with "_" and the
						// "U" selector, as the User Report button builds it.
						data=user.getUserReport(txt_fromDate.getText().toString()+"_"+txt_toDate.getText().toString()+"_"+"U","Report","");
						fileName = "/BPiP/Datewise User("+dateMin+").xls";
					}
					else if(whichExport.contains("FilterUser"))
					{
						// The filter text follows '#' in whichExport; s[1] is the text
						// openFilter's Show button stored there.
						String[] s=whichExport.split("#");
						data=user.getUserReport(" "+"_"+" "+"_"+"U"+"Filter","Report",s[1]);
						fileName = "/BPiP/Filter User("+dateMin+").xls";
					}
				
				
				// "Exception" and the empty string are the store's markers for failure and no
				// data; neither writes a file.
				if(data.equals("Exception"))
				{
					Toast.makeText(getApplicationContext(), "Please Contact Administrator",Toast.LENGTH_SHORT).show();
				}
				else if(data.equals(""))
				{
					// With no data the page-two table and heading are also cleared, matching what
					// the on-screen report does.
					Toast.makeText(getApplicationContext(), "Data Not Available",Toast.LENGTH_SHORT).show();
					tr_TapContact.setVisibility(View.GONE);
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					txt_ReportHeading.setText("");
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					
					// Sheet name "User Report"; the layout is a title row, a blank row, a header
					// row, then one row per user.
					Sheet sheet = wb.createSheet("User Report");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font = wb.createFont();
					font.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					int count=0;
					
					// The title cell is created now but filled after the loop, once the record
					// count is known.
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					
					c1.setCellStyle(cellStyle1);
					
					// Title merged across columns 0 to 16.
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 16));
					
					// Header on row 2, leaving row 1 blank; data starts at row 3.
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					// Column layout: name 1 to 3, farm 4 to 6, mobile 7 to 8, state 9 to 11, date
					// 12 to 13, version 14, update date 15 to 16, user id 17, password 18, address
					// 19 to 21.
					cell = row.createCell(1);
					cell.setCellValue("Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 3));
					
					cell = row.createCell(4);
					cell.setCellValue("Farm Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 4, 6));
					
					cell = row.createCell(7);
					cell.setCellValue("Mobile No.");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 7, 8));
					
					cell = row.createCell(9);
					cell.setCellValue("State(Dist)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 9, 11));
					
					cell = row.createCell(12);
					cell.setCellValue("Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 12, 13));
					
					cell = row.createCell(14);
					cell.setCellValue("Version");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(15);
					cell.setCellValue("Update Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 15, 16));
					
					cell = row.createCell(17);
					cell.setCellValue("User Id");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(18);
					cell.setCellValue("Password");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(19);
					cell.setCellValue("Address");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 19, 21));
					
					
					// Records are separated by '^' and fields by '}'.
					StringTokenizer stk1=new StringTokenizer(data, "^");
					
					while(stk1.hasMoreElements())
					{
						String total=stk1.nextElement().toString();
						StringTokenizer stk = new StringTokenizer(total, "}");
						
						// Nine fields per record in this order: mobile, state, date, version,
						// update date, name, password, address, user id. Empty fields are dropped
						// by StringTokenizer, which shifts the rest and can throw, ending the
						// export in the catch.
						while (stk.hasMoreElements()) 
						{
							String mobileNo = stk.nextElement().toString();
							String state = stk.nextElement().toString();
							
							
							String date = stk.nextElement().toString();
							String version = stk.nextElement().toString();
							
							
							String lastUpdateDate = stk.nextElement().toString();
							String name = stk.nextElement().toString();
							
							String password = stk.nextElement().toString();
							String address = stk.nextElement().toString();
							String userId = stk.nextElement().toString();
							
							
							// A dash fills the farm column when the name carries no farm part.
							String farmName="-";
							
							// name may carry the farm name as "name>farm"
							if(name.contains(">"))
							{
								// "A>B" gives name "A" and farm "B".
								String[] nameAndFarm=name.split(">");
								name=nameAndFarm[0];
								farmName=nameAndFarm[1];
							}
							
							// Data row index is 3 plus the record counter.
							int rowSrNo=3+count;
							Row row2= sheet.createRow(rowSrNo);
							
							Cell cellSrNo = row2.createCell(0);
							cellSrNo.setCellValue(count+1);
							
							Cell cellName = row2.createCell(1);
							cellName.setCellValue(name);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 1, 3));
							
							Cell cellFarmName = row2.createCell(4);
							cellFarmName.setCellValue(farmName);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 4, 6));
							
							
							Cell cellMobNo = row2.createCell(7);
							cellMobNo.setCellValue(mobileNo);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 7, 8));
							
							Cell costState = row2.createCell(9);
							costState.setCellValue(state);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 9, 11));
							
							Cell cellDate = row2.createCell(12);
							cellDate.setCellValue(date);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 12, 13));
							
							
							Cell cellVersion = row2.createCell(14);
							cellVersion.setCellValue(version);
							
							
							Cell cellUpdateDate = row2.createCell(15);
							cellUpdateDate.setCellValue(lastUpdateDate);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 15, 16));
							
							Cell cellUserId = row2.createCell(17);
							cellUserId.setCellValue(userId);
							
							
							Cell cellPassword = row2.createCell(18);
							cellPassword.setCellValue(password);
							
							Cell cellAddress = row2.createCell(19);
							cellAddress.setCellValue(address);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 19, 21));
							
							
							// Even records use the white style, odd ones lemon.
							if(count%2==0)
							{
								cellSrNo.setCellStyle(cellStyle7);
								cellName.setCellStyle(cellStyle7);
								cellFarmName.setCellStyle(cellStyle7);
								cellMobNo.setCellStyle(cellStyle7);
								costState.setCellStyle(cellStyle7);
								cellDate.setCellStyle(cellStyle7);
								cellVersion.setCellStyle(cellStyle7);
								cellUpdateDate.setCellStyle(cellStyle7);
								cellAddress.setCellStyle(cellStyle7);
								cellPassword.setCellStyle(cellStyle7);
								cellUserId.setCellStyle(cellStyle7);
							}
							else
							{
								cellSrNo.setCellStyle(cellStyle8);
								cellName.setCellStyle(cellStyle8);
								cellFarmName.setCellStyle(cellStyle8);
								cellMobNo.setCellStyle(cellStyle8);
								costState.setCellStyle(cellStyle8);
								cellDate.setCellStyle(cellStyle8);
								cellVersion.setCellStyle(cellStyle8);
								cellUpdateDate.setCellStyle(cellStyle8);
								cellAddress.setCellStyle(cellStyle8);
								cellPassword.setCellStyle(cellStyle8);
								cellUserId.setCellStyle(cellStyle8);
							}
							
						}
						// The counter advances once per '^' record, giving both the row offset and
						// the count shown in the title.
						count++;
					
					}
					
					// Example: 42 records give the title "User Report (42)".
					c1.setCellValue("User Report"+" ("+count+")");
					
					
					 // fileName was chosen by the selector branch above.
					 File file = new File(rootDir, fileName);
			         FileOutputStream fileout = new FileOutputStream(file);
			         wb.write(fileout);
			         fileout.close();
					
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page3")) 
			{
				
				// Page three: versionwise user counts with percentages.
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report version=new Table_Report(getApplicationContext());
				
				// The store returns "Empty" when it has no version data; otherwise groups of three
				// "_"-separated fields: "version}count" lines, a highlight index and a total.
				String versionData=version.getDash2Data();
				
				// No workbook is built when there is no data; a toast asks for a reload.
				if(versionData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Version Report");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Versionwise User");
					c1.setCellStyle(cellStyle1);
					
					// Title merged across the four columns Sr.No., version, count and percent.
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Version");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(3);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					// Each pass reads one three-field group; the middle field, the highlight
					// index, is not written to the sheet.
					StringTokenizer stk = new StringTokenizer(versionData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String versions = stk.nextElement().toString();
						
						String versionTotal = stk.nextElement().toString();
						String versionCount = stk.nextElement().toString();
						// The row counter starts at zero for each group, so rows start right under
						// the header.
						int count=0;
						
						StringTokenizer stk1=new StringTokenizer(versions, "\n");
						
						while(stk1.hasMoreElements())
						{
							String versionData1=stk1.nextElement().toString();
							
							StringTokenizer stk2=new StringTokenizer(versionData1, "}");
							
							while(stk2.hasMoreElements())
							{
								String versionData2=stk2.nextElement().toString();
								String userCount = stk2.nextElement().toString();
								
								// fails early on a non-numeric count
								Integer.parseInt(userCount);
								
								// Data rows start at row 3, under the header on row 2.
								Row row1Data= sheet.createRow(count+2+1);
								
								Cell cell1DataSrNo = row1Data.createCell(0);
								cell1DataSrNo.setCellValue(count+1);
								
								Cell cell1DataFeedbackCount = row1Data.createCell(1);
								cell1DataFeedbackCount.setCellValue(versionData2);
								
								Cell cell1DataFeedback = row1Data.createCell(2);
								cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
								
								
								// Percent is count over the group total times 100: 30 of 120 gives
								// "25.00".
								String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(versionCount)*100);
								
								String ratioPercen1=df.format(Float.parseFloat(ratio1));
								
								Cell cell1DataFeedbackCount2 = row1Data.createCell(3);
								cell1DataFeedbackCount2.setCellValue(ratioPercen1);
								
								
								if(count%2 == 0)
								{
									cell1DataSrNo.setCellStyle(cellStyle7);
									cell1DataFeedbackCount.setCellStyle(cellStyle7);
									cell1DataFeedback.setCellStyle(cellStyle7);
									cell1DataFeedbackCount2.setCellStyle(cellStyle7);
								}
								else
								{
									cell1DataSrNo.setCellStyle(cellStyle8);
									cell1DataFeedbackCount.setCellStyle(cellStyle8);
									cell1DataFeedback.setCellStyle(cellStyle8);
									cell1DataFeedbackCount2.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						// Total row follows the last data row: five versions fill rows 3 to 7 and
						// the total lands on row 8.
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 1));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(2);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(versionCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(3);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					// Version export file name with the timestamp.
					String fileName = "/BPiP/All Version Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page4")) 
			{
			
				// Page four: timeslot user counts with percentages, in the same three-field group
				// format.
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report timeslot=new Table_Report(getApplicationContext());
				
				// "Empty" means no timeslot data offline; otherwise "slot}count" lines, a
				// highlight index and a total per group.
				String timeslotData=timeslot.getDash3Data();
				
				if(timeslotData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Timeslot Report");
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					// The row counter is declared outside the group loop, so it keeps counting
					// across groups.
					int count=0;
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Timeslotwise User");
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Time Slot");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 2));
					
					cell = row.createCell(3);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(4);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					StringTokenizer stk = new StringTokenizer(timeslotData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String timeslots = stk.nextElement().toString();
						
						String timeslotTotal = stk.nextElement().toString();
						String timeslotCount = stk.nextElement().toString();
						
						
						// When the lines hold "Empty" a toast is shown and no data rows are added,
						// but the total row below is still written from the group's total.
						if(timeslots.contains("Empty"))
						{
							Toast.makeText(getApplicationContext(), "Time Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							StringTokenizer stk1=new StringTokenizer(timeslots, "\n");
							
							while(stk1.hasMoreElements())
							{
								String versionData1=stk1.nextElement().toString();
								
								StringTokenizer stk2=new StringTokenizer(versionData1, "}");
								
								while(stk2.hasMoreElements())
								{
									String versionData2=stk2.nextElement().toString();
									String userCount = stk2.nextElement().toString();
									
									// fails early on a non-numeric count
									Integer.parseInt(userCount);
									// Data rows start at row 3, under the header on row 2.
									int dataRow=count+2+1;
									Row row1Data= sheet.createRow(dataRow);
									
									Cell cell1DataSrNo = row1Data.createCell(0);
									cell1DataSrNo.setCellValue(count+1);
									
									Cell cell1DataFeedbackCount = row1Data.createCell(1);
									cell1DataFeedbackCount.setCellValue(versionData2);
									// The time slot text spans columns 1 and 2.
									sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
									
									Cell cell1DataFeedback = row1Data.createCell(3);
									cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
									
									
									// Same percent formula, dividing by the group total.
									String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(timeslotCount)*100);
									String ratioPercen1=df.format(Float.parseFloat(ratio1));
									
									
									Cell cell1DataFeedbackCount2 = row1Data.createCell(4);
									cell1DataFeedbackCount2.setCellValue(ratioPercen1);
									
									if(count%2==0)
									{
										cell1DataSrNo.setCellStyle(cellStyle7);
										cell1DataFeedbackCount.setCellStyle(cellStyle7);
										cell1DataFeedback.setCellStyle(cellStyle7);
										cell1DataFeedbackCount2.setCellStyle(cellStyle7);
									}
									else
									{
										cell1DataSrNo.setCellStyle(cellStyle8);
										cell1DataFeedbackCount.setCellStyle(cellStyle8);
										cell1DataFeedback.setCellStyle(cellStyle8);
										cell1DataFeedbackCount2.setCellStyle(cellStyle8);
									}
									
								}
								count++;
							}
						}
						
						
						// Total row directly after the last data row.
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 2));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(3);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(timeslotCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(4);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					// Timeslot export file name with the timestamp.
					String fileName = "/BPiP/All Timeslot Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page5")) 
			{
				
				// Page five: weekday user counts with percentages, same group format as the
				// version page.
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report weekday=new Table_Report(getApplicationContext());
				
				// "Empty" means no weekday data offline; otherwise "day}count" lines, a highlight
				// index and a total per group.
				String weekdayData=weekday.getDash4Data();
				
				if(weekdayData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Weekday Report");
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Weekdaywise User");
					// Title merged across the four columns.
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
					c1.setCellStyle(cellStyle1);
					
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("weekday");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(3);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					// Each pass reads one three-field group.
					StringTokenizer stk = new StringTokenizer(weekdayData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String weekdays = stk.nextElement().toString();
						
						String weekdayTotal = stk.nextElement().toString();
						String weekdayCount = stk.nextElement().toString();
						// Row counter restarts at zero per group.
						int count=0;
						
						StringTokenizer stk1=new StringTokenizer(weekdays, "\n");
						
						while(stk1.hasMoreElements())
						{
							String versionData1=stk1.nextElement().toString();
							
							StringTokenizer stk2=new StringTokenizer(versionData1, "}");
							
							while(stk2.hasMoreElements())
							{
								String versionData2=stk2.nextElement().toString();
								String userCount = stk2.nextElement().toString();
								
								// fails early on a non-numeric count
								Integer.parseInt(userCount);
								
								// Data rows start at row 3.
								Row row1Data= sheet.createRow(count+2+1);
								
								Cell cell1DataSrNo = row1Data.createCell(0);
								cell1DataSrNo.setCellValue(count+1);
								
								Cell cell1DataFeedbackCount = row1Data.createCell(1);
								cell1DataFeedbackCount.setCellValue(versionData2);
								
								Cell cell1DataFeedback = row1Data.createCell(2);
								cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
								
								
								// Percent is the weekday count over the group total times 100.
								String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(weekdayCount)*100);
								
								String ratioPercen1=df.format(Float.parseFloat(ratio1));
								
								Cell cell1DataFeedbackCount2 = row1Data.createCell(3);
								cell1DataFeedbackCount2.setCellValue(ratioPercen1);
								
								
								if(count%2==0)
								{
									cell1DataSrNo.setCellStyle(cellStyle7);
									cell1DataFeedbackCount.setCellStyle(cellStyle7);
									cell1DataFeedback.setCellStyle(cellStyle7);
									cell1DataFeedbackCount2.setCellStyle(cellStyle7);
								}
								else
								{
									cell1DataSrNo.setCellStyle(cellStyle8);
									cell1DataFeedbackCount.setCellStyle(cellStyle8);
									cell1DataFeedback.setCellStyle(cellStyle8);
									cell1DataFeedbackCount2.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						// Total row directly after the last weekday row.
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 1));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(2);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(weekdayCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(3);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					// Weekday export file name with the timestamp.
					String fileName = "/BPiP/All Weekday Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if(whichExport.contains("Feedback"))
			{
				// Feedback exports mirror the user ones: the name in whichExport picks the
				// selector string the on-screen feedback report used.
				String data="";
				String fileName="";
				Table_Report feedback = null;
				
				feedback=new Table_Report(getApplicationContext());
				
					
					// All feedback: blank dates with the "FA" selector.
					if(whichExport.equalsIgnoreCase("AllFeedback"))
					{
						data=feedback.getFeedbackReport(" "+"_"+" "+"_"+"FA","");
						fileName = "/BPiP/AllFeedback("+dateMin+").xls";
					}
					else if(whichExport.equalsIgnoreCase("DatewiseFeedback"))
					{
						// Date range: from and to texts of page two with the "F" selector.
						data=feedback.getFeedbackReport(txt_fromDate.getText().toString()+"_"+txt_toDate.getText().toString()+"_"+"F","");
						fileName = "/BPiP/DatewiseFeedback("+dateMin+").xls";
					}
					else if(whichExport.contains("FilterFeedback"))
					{
						String[] s=whichExport.split("#");
						// Filtered feedback: the "FFilter" selector plus the filter text after
						// '#'.
						data=feedback.getFeedbackReport(" "+"_"+" "+"_"+"FFilter",s[1]);
						fileName = "/BPiP/FilterFeedback("+dateMin+").xls";
					}
				
				
				// "Exception" and the empty string are failure and no-data markers; neither writes
				// a file.
				if(data.equals("Exception"))
				{
					Toast.makeText(getApplicationContext(), "Please Contact Administrator",Toast.LENGTH_SHORT).show();
					
				}
				else if(data.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available",Toast.LENGTH_SHORT).show();
					tr_TapContact.setVisibility(View.GONE);
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					txt_ReportHeading.setText("");
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					
					Sheet sheet = wb.createSheet("Feedback");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font = wb.createFont();
					font.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					// Counts records so the title can show the total after the loop.
					int count=0;
					
					// Title cell filled after the loop, merged across columns 0 to 16.
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 16));
					
					// Header on row 2; data from row 3.
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					// Column layout: rating 1, name 2 to 4, mobile 5 to 6, date 7 to 8, feedback
					// text 9 to 16.
					cell = row.createCell(1);
					cell.setCellValue("Rating");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 2, 4));
					
					cell = row.createCell(5);
					cell.setCellValue("Mobile No.");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 5, 6));
					
					
					cell = row.createCell(7);
					cell.setCellValue("Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 7, 8));
					
					cell = row.createCell(9);
					cell.setCellValue("Feedback");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 9, 16));
					
					
					// Feedback records are separated by '>' and fields by '}'.
					StringTokenizer stk = new StringTokenizer(data, ">");
					
					while (stk.hasMoreElements()) 
					{
						String total = stk.nextElement().toString();
						StringTokenizer stk1 = new StringTokenizer(total, "}");
						
						while (stk1.hasMoreElements()) 
						{
							
							// Five fields per record in this order: feedback text, mobile, date,
							// name, rating.
							String feedback1 = stk1.nextElement().toString();
							String mobileNo = stk1.nextElement().toString();
							String date = stk1.nextElement().toString();
							String name = stk1.nextElement().toString();
							String rating = stk1.nextElement().toString();
							
							// Data row index is 3 plus the record counter.
							int rowSrNo=2+count+1;
							Row row2= sheet.createRow(rowSrNo);
							
							Cell cellSrNo = row2.createCell(0);
							cellSrNo.setCellValue(count+1);
							
							
							Cell cellRating = row2.createCell(1);
							cellRating.setCellValue(rating);
							
							Cell cellName = row2.createCell(2);
							cellName.setCellValue(name);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 2, 4));
							
							
							Cell cellMobNo = row2.createCell(5);
							cellMobNo.setCellValue(mobileNo);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 5, 6));
							
							Cell cellDate = row2.createCell(7);
							cellDate.setCellValue(date);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 7, 8));
							
							
							Cell cellFeedback = row2.createCell(9);
							cellFeedback.setCellValue(feedback1);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 9, 16));
							

							// Even records white, odd lemon.
							if(count%2 == 0)
							{
								cellSrNo.setCellStyle(cellStyle7);
								cellRating.setCellStyle(cellStyle7);
								cellName.setCellStyle(cellStyle7);
								cellMobNo.setCellStyle(cellStyle7);
								cellDate.setCellStyle(cellStyle7);
								cellFeedback.setCellStyle(cellStyle7);
							}
							else
							{
								cellSrNo.setCellStyle(cellStyle8);
								cellRating.setCellStyle(cellStyle8);
								cellName.setCellStyle(cellStyle8);
								cellMobNo.setCellStyle(cellStyle8);
								cellDate.setCellStyle(cellStyle8);
								cellFeedback.setCellStyle(cellStyle8);
							}
							
						}
						count++;
					
					}
					
					// Example: 7 records give the title "Feedback Report (7)".
					c1.setCellValue("Feedback Report"+" ("+count+")");
					
					
					 // File name was chosen by the selector branch above.
					 File file = new File(rootDir, fileName);
			         FileOutputStream fileout = new FileOutputStream(file);
			         wb.write(fileout);
			         fileout.close();
					
				}
			}
			
		} 
		catch (Exception e) 
		{
			// Any exception from parsing, the store or file writing ends up here, and its message
			// is shown.
			Toast.makeText(getApplicationContext(), "Export failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Draws page one: sync date, unregistered users, total users and feedback, then the country,
	 * state and month tables. All eight page-one tables are cleared first, so redrawing through
	 * the tab does not duplicate rows.
	 */
	public void getDashboard1Data(){
		// Set first so an export from the menu after this redraw writes the dashboard sheet.
		whichExport= "Page1";
		ll_Screen1.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		ll_Screen3.setVisibility(View.GONE);
		ll_Screen4.setVisibility(View.GONE);
		ll_Screen5.setVisibility(View.GONE);
		tl_FreezeLayoutCountry.removeAllViews();
		tl_ScrollableLayoutCountry.removeAllViews();
		tl_FreezeLayoutState.removeAllViews();
		tl_ScrollableLayoutState.removeAllViews();
		tl_FreezeLayoutMonth.removeAllViews();
		tl_ScrollableLayoutMonth.removeAllViews();
		tl_FreezeLayoutUnregister.removeAllViews();
		tl_ScrollableLayoutUnregister.removeAllViews();
		
		// Same file as PREF_NAME; the key is written by getAllSynchData.
		SharedPreferences peoplePrefs = getSharedPreferences("PEOPLE_PREFERENCES",MODE_PRIVATE); 
		String dSynchDate=peoplePrefs.getString("SynchDate","");
		TextView txt_dashSynchDate=(TextView)findViewById(R.id.txt_dash_SynchDate);
		// An empty date means no reload has stored one yet.
		if(dSynchDate.equals("")){
			txt_dashSynchDate.setText("");
		}else{
			txt_dashSynchDate.setText(dSynchDate);
		}
		try{
			// Percentages are shown with two decimals, for example 25.0 as "25.00".
			DecimalFormat twoDForm = new DecimalFormat("#0.00");
			String dashboardData="";float percentage=0;
			// This text is compared with "l", "n" and "s" to pick the text size of the country
			// header; other cells here use a fixed size of 16.
			String txt_fontSize=((TextView) findViewById(R.id.txt_fontSize)).getText().toString();
			TextView txt_page1_totalUser=(TextView)findViewById(R.id.txt_page1_TotalUser);
			TextView txt_page1_totalFeedback=(TextView)findViewById(R.id.txt_page1_TotalFeedback);
			
			Table_Report tblReport=new Table_Report(getApplicationContext());
			dashboardData=tblReport.getDash1Data();
			//Unregister User
			ArrayList<String> listUnregister=new ArrayList<String>(); 
			// Entries are "securityCode}mobile".
			listUnregister=tblReport.getAllUnregisterUserList(); 
			// The unregistered table, including its total row, is drawn only when the list has
			// entries.
			if(listUnregister.size()>0){
				for(int s=0;s<listUnregister.size();s++){
					String crntData=listUnregister.get(s);
					StringTokenizer stk_Dash1Data=new StringTokenizer(crntData,"}");
					while(stk_Dash1Data.hasMoreElements()){
						String uSecurityCode=(String)stk_Dash1Data.nextElement();
						String uMobile=(String)stk_Dash1Data.nextElement();
						// Header row added before the first entry only.
						if(s==0){
							TableRow trFreeze = new TableRow(getApplicationContext()); 
							TableRow trScroll = new TableRow(getApplicationContext());
							
							TextView txtSrNo = new TextView(getApplicationContext()); 
							txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
							txtSrNo.setTextColor(Color.parseColor("#FC830B"));
								txtSrNo.setPadding(0, 2, 0, 2);
								txtSrNo.setText("Sr.No.");		
								txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
					
							TextView txtSecurityCode = new TextView(getApplicationContext());
							txtSecurityCode.setBackgroundResource(R.drawable.bg_dash1);
							txtSecurityCode.setTextColor(Color.parseColor("#FC830B"));
							txtSecurityCode.setPadding(2, 2, 2, 2);
							txtSecurityCode.setText("Security Code");        			
							txtSecurityCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
							
							TextView txtMobile = new TextView(getApplicationContext());
							txtMobile.setBackgroundResource(R.drawable.bg_dash1);
							txtMobile.setTextColor(Color.parseColor("#FC830B"));
							txtMobile.setPadding(2, 2, 2, 2);
							txtMobile.setText("Mobile No.");        			
							txtMobile.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
							
							// Column widths from the screen width: with width 720, Sr.No. gets
							// 120, the code column 240+60=300 and the mobile column 285.
							txtSrNo.setWidth((myCommonFunction.width/2)/3);
							txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
							txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
							
							txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
									
							trFreeze.addView(txtSrNo);
							trFreeze.addView(txtSecurityCode);
							trScroll.addView(txtMobile);
							
							tl_FreezeLayoutUnregister.addView(trFreeze);
							tl_ScrollableLayoutUnregister.addView(trScroll);
						}
						// One row pair per entry: Sr.No. and code in the frozen table, mobile in
						// the scrollable one.
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						TableRow trScroll = new TableRow(getApplicationContext());
						
						TextView txtSrNo = new TextView(getApplicationContext());  
						txtSrNo.setPadding(0, 2, 0, 2);
						// Serial number is the one-based list position.
						txtSrNo.setText(""+(s+1));		
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
							
						TextView txtSecurityCode = new TextView(getApplicationContext());  
				        txtSecurityCode.setPadding(15, 2, 2, 2);
				        txtSecurityCode.setText(""+uSecurityCode);        			
				        txtSecurityCode.setGravity(Gravity.LEFT); 
				        
				        final TextView txtMobile = new TextView(getApplicationContext());
						txtMobile.setPadding(2, 2, 15, 2);
						txtMobile.setText(""+uMobile);        			
						txtMobile.setGravity(Gravity.RIGHT); 
						// The number is underlined so it reads as tappable; a tap opens the dial
						// confirmation with no contact name.
						final String strContactNo = txtMobile.getText().toString();
						SpannableString contentContactNo = new SpannableString(strContactNo);
						contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
						txtMobile.setText(contentContactNo);
						txtMobile.setOnClickListener(new View.OnClickListener() {@Override
							public void onClick(View v) {
								giveDialAlert(txtMobile.getText().toString(),"","Dial");	
						}});
						
						txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
						txtSrNo.setTextColor(Color.parseColor("#FC830B"));
						txtSecurityCode.setBackgroundResource(R.drawable.bg_dash1);
						txtSecurityCode.setTextColor(Color.parseColor("#FC830B"));
						txtMobile.setBackgroundResource(R.drawable.bg_dash1);
						txtMobile.setTextColor(Color.parseColor("#FC830B"));
						
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
						
						txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
								
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtSecurityCode);
						trScroll.addView(txtMobile);
						
						tl_FreezeLayoutUnregister.addView(trFreeze);
						tl_ScrollableLayoutUnregister.addView(trScroll);
					}
				}
				//Unregister User Total
				TableRow trFreeze = new TableRow(getApplicationContext()); 
				// Total row for the unregistered list, showing the list size in the mobile column.
				TableRow trScroll = new TableRow(getApplicationContext());
				TextView txtSrNo = new TextView(getApplicationContext()); 
				txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
				txtSrNo.setTextColor(Color.WHITE);
					txtSrNo.setPadding(2, 2, 2, 2);
					txtSrNo.setText("Total");        			
					txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				TextView txtSecurityCode = new TextView(getApplicationContext());
				txtSecurityCode.setBackgroundColor(Color.parseColor("#FC830B"));
				txtSecurityCode.setPadding(2, 2, 2, 2);
				txtSecurityCode.setText("");        			
				txtSecurityCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
				TextView txtMobile = new TextView(getApplicationContext());
				txtMobile.setBackgroundColor(Color.parseColor("#FC830B"));
				txtMobile.setTextColor(Color.WHITE);
				txtMobile.setPadding(2, 2, 15, 2);
				txtMobile.setText(""+listUnregister.size());        			
				txtMobile.setGravity(Gravity.RIGHT);  
				
				txtSrNo.setWidth((myCommonFunction.width/2)/3);
				txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
				txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
				
				txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
						
				trFreeze.addView(txtSrNo);
				trFreeze.addView(txtSecurityCode);
				trScroll.addView(txtMobile);
				
				tl_FreezeLayoutUnregister.addView(trFreeze);
				tl_ScrollableLayoutUnregister.addView(trScroll);
			}
			
			// "Empty" is the store's marker for no dashboard data offline.
			if(dashboardData.equals("Empty")){
				Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
			}else{
				// Each record holds eleven "_"-separated fields
				StringTokenizer stk_Dash1Data=new StringTokenizer(dashboardData,"_");
				// Each pass consumes eleven tokens: total users, total feedback, then for country,
				// state and month a block of lines, a highlight index and a total. A later group
				// overwrites the totals text of an earlier one.
				while(stk_Dash1Data.hasMoreElements()){
					String totUserData=(String)stk_Dash1Data.nextElement();
					String totFeedbakData=(String)stk_Dash1Data.nextElement();
					
					String ctData=(String)stk_Dash1Data.nextElement();
					String ctMaxIndex=(String)stk_Dash1Data.nextElement();
					String ctTotal=(String)stk_Dash1Data.nextElement();
					
					String sData=(String)stk_Dash1Data.nextElement();
					String sMaxIndex=(String)stk_Dash1Data.nextElement();
					String sTotal=(String)stk_Dash1Data.nextElement();
					
					String mData=(String)stk_Dash1Data.nextElement();
					String mMaxIndex=(String)stk_Dash1Data.nextElement();
					String mTotal=(String)stk_Dash1Data.nextElement();
					
					txt_page1_totalUser.setText(totUserData);
					// The total is underlined; tapping it opens the all-users report on page two.
					final String strTotaluser = txt_page1_totalUser.getText().toString();
					SpannableString contentstrTotaluser = new SpannableString(strTotaluser);
					contentstrTotaluser.setSpan(new UnderlineSpan(), 0, strTotaluser.length(), 0);
				    txt_page1_totalUser.setText(contentstrTotaluser);
				    txt_page1_totalUser.setOnClickListener(new View.OnClickListener() {
						  
						  @Override
						  public void onClick(View v) {
							  // The date-range and report-type rows are hidden because this list
							  // takes no range, and whichExport is set so an export matches it.
							  showUserReport(" _ _UA","Report","");
							  tr_DateButtonRow.setVisibility(View.GONE);
							  tr_ReportTypeButtonRow.setVisibility(View.GONE);
							  whichExport= "AllUser";
						  }
				    });
					
					// Same pattern for total feedback, opening the all-feedback report.
					txt_page1_totalFeedback.setText(totFeedbakData);
					final String strTotalFeedback = txt_page1_totalFeedback.getText().toString();
					SpannableString contentstrTotalFeedback = new SpannableString(strTotalFeedback);
					contentstrTotalFeedback.setSpan(new UnderlineSpan(), 0, strTotalFeedback.length(), 0);
				    txt_page1_totalFeedback.setText(contentstrTotalFeedback);
					txt_page1_totalFeedback.setOnClickListener(new View.OnClickListener() {
						  
						  @Override
						  public void onClick(View v) {
							  showFeedbackReport(" _ _FA","");
							  tr_DateButtonRow.setVisibility(View.GONE);
							  tr_ReportTypeButtonRow.setVisibility(View.GONE);
							  whichExport= "AllFeedback";
						}
					});
					
					// Country section only when its block is non-empty.
					if(!ctData.equals("")){
						StringTokenizer stk_countryData=new StringTokenizer(ctData,"\n");
						int countrySrNo=0;
						while(stk_countryData.hasMoreElements()){
							String crntData=stk_countryData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=stk_rowData.nextElement().toString();
								String count=stk_rowData.nextElement().toString();
								// Header added before the first country only.
								if(countrySrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
										txtName.setTextColor(Color.parseColor("#FC830B"));
									
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("Country");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									// Count and percent share the second half: with width 720 the
									// base is 300, the count column gets (300-30)/2 = 135 and the
									// percent column (300-10)/2 = 145.
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									
									// Header text size follows the size code: 16 for "l", 12 for
									// "n" or "s"; any other value leaves the default.
									if(txt_fontSize.equals("l")){
										txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									}else if(txt_fontSize.equals("n") || txt_fontSize.equals("s")){
										txtSrNo.setTextSize(12); txtName.setTextSize(12); txtCount.setTextSize(12); txtPercent.setTextSize(12);
									}
											
									trFreeze.addView(txtSrNo);
									trFreeze.addView(txtName);
									trScroll.addView(txtCount);
									trScroll.addView(txtPercent);
									
									tl_FreezeLayoutCountry.addView(trFreeze);
									tl_ScrollableLayoutCountry.addView(trScroll);
								}
								// Incremented before the row is built, so the row shows a
								// one-based number and the highlight test compares countrySrNo
								// minus one with the zero-based highlight index.
								countrySrNo=countrySrNo+1;
								TableRow trFreeze = new TableRow(getApplicationContext()); 
								TableRow trScroll = new TableRow(getApplicationContext());
								
								TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			txtSrNo.setText(""+countrySrNo);		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT);
		            			
		            			// Percent is the country count over the section total times 100: 7
		            			// of 28 gives "25.00".
		            			percentage = Float.parseFloat(count)/Float.parseFloat(ctTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			// Tapping a count opens the detail screen for that country.
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String country = txtName.getText().toString();
		            						  sendIntent(country, "Country");
		            					  }
						        });
		            			
		            			TextView txtPercent = new TextView(getApplicationContext());
			            		txtPercent.setPadding(15, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.LEFT); 
								
		            			// The row at the highlight index gets the highlight background and
		            			// blue text; the rest use the normal style.
		            			if(countrySrNo-1==Integer.parseInt(ctMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
								
		            			// Data rows use a fixed size of 16 whatever the size code.
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutCountry.addView(trFreeze);
		            			tl_ScrollableLayoutCountry.addView(trScroll);
							}
						}
						//Country Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						// Country total row showing the section total in the count column.
						TableRow trScroll = new TableRow(getApplicationContext());
						TextView txtSrNo = new TextView(getApplicationContext()); 
						txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
						txtSrNo.setTextColor(Color.WHITE);
						txtSrNo.setPadding(2, 2, 2, 2);
						txtSrNo.setText("Total");        			
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						TextView txtName = new TextView(getApplicationContext());
	        			txtName.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtName.setPadding(2, 2, 2, 2);
	        			txtName.setText("");        			
	        			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
	        			TextView txtCount = new TextView(getApplicationContext());
	        			txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtCount.setTextColor(Color.WHITE);
						txtCount.setPadding(2, 2, 15, 2); 
						txtCount.setText("" + ctTotal);        			
						txtCount.setGravity(Gravity.RIGHT);
						TextView txtPercent = new TextView(getApplicationContext());
						txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
						txtPercent.setPadding(2, 2, 2, 2);
						txtPercent.setText("");        			
						txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
						txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtName);
						trScroll.addView(txtCount);
						trScroll.addView(txtPercent);
						
						tl_FreezeLayoutCountry.addView(trFreeze);
						tl_ScrollableLayoutCountry.addView(trScroll);
					}
	    			
					// State section skipped when the block is the literal "Empty".
					if(!sData.equals("Empty")){
						StringTokenizer stk_stateData=new StringTokenizer(sData,"\n");
						// Unlike the country counter this one advances after a line is processed,
						// so rows show stateSrNo plus one and the highlight test compares
						// stateSrNo directly.
						int stateSrNo=0;
						while(stk_stateData.hasMoreElements()){
							String crntData=stk_stateData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=stk_rowData.nextElement().toString();
								String count=stk_rowData.nextElement().toString();
								if(stateSrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
										txtName.setTextColor(Color.parseColor("#FC830B"));
									
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("State");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									trFreeze.addView(txtSrNo);
			            			trFreeze.addView(txtName);
			            			trScroll.addView(txtCount);
			            			trScroll.addView(txtPercent);
			            			tl_FreezeLayoutState.addView(trFreeze);
			            			tl_ScrollableLayoutState.addView(trScroll);
								}
								// Rows centre their cells vertically, since state names may wrap
								// to several lines.
								TableRow trFreeze = new TableRow(getApplicationContext()); trFreeze.setGravity(Gravity.CENTER_VERTICAL);
								TableRow trScroll = new TableRow(getApplicationContext()); trScroll.setGravity(Gravity.CENTER_VERTICAL);
								
								final TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			txtSrNo.setText(""+(stateSrNo+1));		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		            			
		            			// Percent is the state count over the state total times 100.
		            			percentage = Float.parseFloat(""+count)/Float.parseFloat(sTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			final TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			// Tapping a count opens the detail screen for that state.
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String state = txtName.getText().toString();
		            						  sendIntent(state, "State");
		            					  }
						        });
		            			
		            			// The percent cell gets the normal style here and is restyled by
		            			// the highlight test below.
		            			final TextView txtPercent = new TextView(getApplicationContext());
		            			txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            			txtPercent.setTextColor(Color.parseColor("#FC830B"));
			            		txtPercent.setPadding(2, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
								
		            			// Highlight when the zero-based counter equals the highlight
		            			// index.
		            			if(stateSrNo==Integer.parseInt(sMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
		            			
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutState.addView(trFreeze);
		            			tl_ScrollableLayoutState.addView(trScroll);
								
		            			// Once measured, give the row's cells the height of the (possibly wrapped) state name
		            			txtName.getViewTreeObserver().addOnPreDrawListener(
		            				    new ViewTreeObserver.OnPreDrawListener() {
		            				        // The frozen and scrollable tables are separate, so a
		            				        // wrapped state name makes only its own row taller;
		            				        // this copies the measured height across to keep both
		            				        // halves of the line aligned.
		            				        @Override
		            				        public boolean onPreDraw() {
		            				            // The listener removes itself first, so the height
		            				            // copy runs once; returning true lets the pending
		            				            // draw go ahead.
		            				            txtName.getViewTreeObserver().removeOnPreDrawListener(this);
		            				            // Height is copied to the Sr.No., name and count
		            				            // cells; the percent cell keeps its own height.
		            				            int height = txtName.getMeasuredHeight();
		            				            txtSrNo.setHeight(height);
		            				            txtName.setHeight(height);
		            				            txtCount.setHeight(height);
		            				            return true;
		            				        }
		            				    }
		            					);
		            			
							}
							// Advances once per line, after its row pair has been added.
							stateSrNo=stateSrNo+1;
						}
						//State Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
	    				// State total row showing the state section total.
	    				TableRow trScroll = new TableRow(getApplicationContext());
	    				TextView txtSrNo = new TextView(getApplicationContext()); 
	    				txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
	    				txtSrNo.setTextColor(Color.WHITE);
	        			txtSrNo.setPadding(0, 2, 0, 2);
	        			txtSrNo.setText("Total");        			
	        			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        			TextView txtName = new TextView(getApplicationContext());
	        			txtName.setBackgroundColor(Color.parseColor("#FC830B"));
	    				txtName.setPadding(2, 2, 2, 2);
	        			txtName.setText("");        			
	        			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
	        			TextView txtCount = new TextView(getApplicationContext());
	        			txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtCount.setTextColor(Color.WHITE);
	        			txtCount.setPadding(2, 2, 15, 2);
	        			txtCount.setText(""+sTotal);        			
	        			txtCount.setGravity(Gravity.RIGHT);
	        			TextView txtPercent = new TextView(getApplicationContext());
	        			txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtPercent.setPadding(2, 2, 2, 2);
	        			txtPercent.setText("");        			
	        			txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
	        			txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
	        			txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
	        			trFreeze.addView(txtSrNo);
	        			trFreeze.addView(txtName);
	        			trScroll.addView(txtCount);
	        			trScroll.addView(txtPercent);
	        			tl_FreezeLayoutState.addView(trFreeze);
	        			tl_ScrollableLayoutState.addView(trScroll);
					}

					// Month section only when its block is non-empty.
					if(!mData.equals("")){
						StringTokenizer stk_monthData=new StringTokenizer(mData,"\n");
						// Counts like the country counter: incremented before the row, so the
						// highlight test uses monthSrNo minus one.
						int monthSrNo=0;
						while(stk_monthData.hasMoreElements()){
							String crntData=stk_monthData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=stk_rowData.nextElement().toString();
								String count=stk_rowData.nextElement().toString();
								if(monthSrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
									txtName.setTextColor(Color.parseColor("#FC830B"));
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("Month-Year");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									trFreeze.addView(txtSrNo);
			            			trFreeze.addView(txtName);
			            			trScroll.addView(txtCount);
			            			trScroll.addView(txtPercent);
			            			tl_FreezeLayoutMonth.addView(trFreeze);
			            			tl_ScrollableLayoutMonth.addView(trScroll);
								}
								// One-based serial number shown in the row.
								monthSrNo=monthSrNo+1;
								TableRow trFreeze = new TableRow(getApplicationContext()); 
								TableRow trScroll = new TableRow(getApplicationContext());
								TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			txtSrNo.setText(""+monthSrNo);		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT);
		            			
		            			// Percent is the month count over the month total times 100.
		            			percentage = Float.parseFloat(""+count)/Float.parseFloat(mTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			// Tapping a count opens the detail screen for that month.
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String month = txtName.getText().toString();
		            						  sendIntent(month, "Month");
		            					  }
						        });
		            			
		            			TextView txtPercent = new TextView(getApplicationContext());
			            		txtPercent.setPadding(15, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.LEFT); 
								
		            			// Row at the zero-based highlight index gets the highlight style.
		            			if(monthSrNo-1==Integer.parseInt(mMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
		            			
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutMonth.addView(trFreeze);
		            			tl_ScrollableLayoutMonth.addView(trScroll);
							}
						}
						//Month Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						// Month total row showing the month section total.
						TableRow trScroll = new TableRow(getApplicationContext());
						TextView txtSrNo = new TextView(getApplicationContext()); 
						txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
						txtSrNo.setTextColor(Color.WHITE);
						txtSrNo.setPadding(0, 2, 0, 2);
						txtSrNo.setText("Total");        			
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						TextView txtName = new TextView(getApplicationContext());
						txtName.setBackgroundColor(Color.parseColor("#FC830B"));
						txtName.setPadding(2, 2, 2, 2);
						txtName.setText("");        			
						txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
						TextView txtCount = new TextView(getApplicationContext());
						txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
						txtCount.setTextColor(Color.WHITE);
						txtCount.setPadding(2, 2, 15, 2);
						txtCount.setText(""+mTotal);        			
						txtCount.setGravity(Gravity.RIGHT);
						TextView txtPercent = new TextView(getApplicationContext());
						txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
						txtPercent.setPadding(2, 2, 2, 2);
						txtPercent.setText("");        			
						txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
						txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtName);
						trScroll.addView(txtCount);
						trScroll.addView(txtPercent);
						tl_FreezeLayoutMonth.addView(trFreeze);
						tl_ScrollableLayoutMonth.addView(trScroll);
					}

				}
			}
			
		}catch (Exception e) {
			// A parse error stops drawing where it happens; rows already added stay, and the
			// message is shown after "===>".
			Toast.makeText(getApplicationContext(), "===>"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Draws page three, users per app version, from the store's three-field groups; the two
	 * version tables are cleared first, so repeated tab taps redraw rather than append.
	 */
	public void getDashboard2Data() {

		tl_FreezeLayoutVersion.removeAllViews();
		tl_ScrollableLayoutVersion.removeAllViews();
		
		try {
			NumberFormat nf = new DecimalFormat("#0.00");
			((TextView) findViewById(R.id.txt_fontSize)).getText().toString();

				// "Empty" means no version data offline; otherwise "version}count" lines, a
				// highlight index and a total per group, separated by '_'.
				String data = new Table_Report(getApplicationContext()).getDash2Data();

				if (data.equals("Empty"))
					Toast.makeText(getApplicationContext(),"Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				else {

					// Each record is "<name}count lines>_<highlighted row index>_<row total>"
					StringTokenizer s1 = new StringTokenizer(data, "_");
					// Each pass reads one group: the block of lines, the highlight row index and
					// the total used for percentages.
					while (s1.hasMoreElements()) {

						String disData = (String) s1.nextElement();
						String rowNum = (String) s1.nextElement();
						String rowTotal = (String) s1.nextElement();

						StringTokenizer s2 = new StringTokenizer(disData, "\n");
						int count = 0;
						// Zero-based row index, used for the serial number, the header test and
						// the highlight test.
						int i = 0;
						while (s2.hasMoreElements()) {

							String a1 = s2.nextElement().toString();

							StringTokenizer s21 = new StringTokenizer(a1, "}");
							while (s21.hasMoreElements()) {
								final String a2 = s21.nextElement().toString();
								final String a21 = s21.nextElement().toString();
								// Running sum of the row counts, shown in the total row;
								// percentages divide by the group's total field instead. Counts 3
								// and 5 with a total field of 10 show 8 in the total row and 30.00
								// and 50.00 as percents.
								count = count + Integer.parseInt(a21);

								// Header row added before the first data row only.
								if (i == 0) {
									// Header row
									TableRow tbrow0 = new TableRow(getApplicationContext());
									TableRow tbrow00 = new TableRow(getApplicationContext());

									TextView val_Number = new TextView(getApplicationContext());
									val_Number.setBackgroundResource(R.drawable.bg_dash3);
									val_Number.setTextColor(Color.parseColor("#FC830B"));
									val_Number.setPadding(2, 2, 2, 2);
									val_Number.setText("Sr.No.");
									val_Number.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_NameHeading = new TextView(getApplicationContext());
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_NameHeading.setPadding(2, 2, 2, 2);
									txt_NameHeading.setText("Version");
									txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_CountHeading = new TextView(getApplicationContext());
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_CountHeading.setPadding(2, 2, 2, 2);
									txt_CountHeading.setText("Count");
									txt_CountHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_PercentageHeading = new TextView(getApplicationContext());
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_PercentageHeading.setPadding(2, 2, 2, 2);
									txt_PercentageHeading.setText("Percent");
									txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL	| Gravity.CENTER_HORIZONTAL);

									// Widths from the screen width: with 720, Sr.No. gets 120,
									// version 240+60=300, count (300-30)/2 = 135 and percent
									// (300-10)/2 = 145.
									val_Number.setWidth(myCommonFunction.width/ 6);
									txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
									txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
									txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3)	+ (myCommonFunction.width / 12)) - 10) / 2));


									val_Number.setTextSize(Float.parseFloat("16"));
									txt_NameHeading.setTextSize(Float.parseFloat("16"));
									txt_CountHeading.setTextSize(Float.parseFloat("16"));
									txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
									


									tbrow0.addView(val_Number);
									tbrow0.addView(txt_NameHeading);
									tbrow00.addView(txt_CountHeading);
									tbrow00.addView(txt_PercentageHeading);

									tl_FreezeLayoutVersion.addView(tbrow0);
									tl_ScrollableLayoutVersion.addView(tbrow00);
								}

								// Data row
								TableRow tbrow = new TableRow(getApplicationContext());
								// One row pair per version: serial and name frozen, count and
								// percent scrollable.
								TableRow tbrow1 = new TableRow(getApplicationContext());

								TextView val_No = new TextView(getApplicationContext());
								val_No.setPadding(2, 2, 2, 2);
								// Serial number is the zero-based index plus one.
								int th = i + 1;
								val_No.setText("" + th);
								val_No.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

								final TextView txt_NameHeading = new TextView(getApplicationContext());
								txt_NameHeading.setPadding(15, 2, 2, 2);
								txt_NameHeading.setText(a2);
								txt_NameHeading.setGravity(Gravity.LEFT);

								TextView txt_CountHeading = new TextView(getApplicationContext());
								txt_CountHeading.setPadding(2, 2, 15, 2);
								txt_CountHeading.setText(a21);
								txt_CountHeading.setGravity(Gravity.RIGHT);
								// Count underlined to read as tappable.
								final String stringRefNo1 = txt_CountHeading	.getText().toString();
								SpannableString content1 = new SpannableString(stringRefNo1);
								content1.setSpan(new UnderlineSpan(), 0,stringRefNo1.length(), 0);
								txt_CountHeading.setText(content1);
								
								// Tapping a count opens the detail screen for that version.
								txt_CountHeading.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										String obj1 = txt_NameHeading.getText().toString();
										sendIntent(obj1, "Version");
									}
								});

								// Percent is count over the group total times 100, with two
								// decimals.
								Float lVal = Float.parseFloat(""+ a21);
								Float rVal = Float.parseFloat(rowTotal);
								Float pVal = Float.parseFloat("100");

								String percentageResult = nf.format(lVal / rVal* pVal);

								TextView txt_PercentageHeading = new TextView(getApplicationContext());
								txt_PercentageHeading.setPadding(15, 2, 2, 2);
								txt_PercentageHeading.setText(percentageResult);
								txt_PercentageHeading.setGravity(Gravity.LEFT);

								val_No.setWidth(myCommonFunction.width / 6);
								txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
								txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
								txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

								val_No.setTextSize(Float.parseFloat("16"));
								txt_CountHeading.setTextSize(Float.parseFloat("16"));
								txt_NameHeading.setTextSize(Float.parseFloat("16"));
								txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
								// Highlight when the zero-based index equals the highlight field.
								if (i == Integer.parseInt(rowNum)) {
									val_No.setBackgroundResource(R.drawable.bg_dashmax);
									val_No.setTextColor(Color.BLUE);
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_NameHeading.setTextColor(Color.BLUE);
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_CountHeading.setTextColor(Color.BLUE);
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_PercentageHeading.setTextColor(Color.BLUE);

								} else {
									val_No.setBackgroundResource(R.drawable.bg_dash3);
									val_No.setTextColor(Color.parseColor("#FC830B"));
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
								}

								tbrow.addView(val_No);
								tbrow.addView(txt_NameHeading);
								tbrow1.addView(txt_CountHeading);
								tbrow1.addView(txt_PercentageHeading);

								tl_FreezeLayoutVersion.addView(tbrow);
								tl_ScrollableLayoutVersion.addView(tbrow1);
								// Advances once per version row.
								i++;
							}

						}
						// Total row
						TableRow tbrow = new TableRow(getApplicationContext());
						// Total row of the group, showing the summed count.
						TableRow tbrow1 = new TableRow(getApplicationContext());

						TextView val_No = new TextView(getApplicationContext());
						val_No.setBackgroundColor(Color.parseColor("#FC830B"));
						val_No.setTextColor(Color.WHITE);
						val_No.setPadding(2, 2, 2, 2);
						val_No.setText("Total");
						val_No.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						TextView txt_NameHeading = new TextView(getApplicationContext());
						txt_NameHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_NameHeading.setPadding(2, 2, 2, 2);
						txt_NameHeading.setText("");
						txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						TextView txt_CountHeading = new TextView(getApplicationContext());
						txt_CountHeading.setTextColor(Color.WHITE);
						txt_CountHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_CountHeading.setPadding(2, 2, 15, 2);
						txt_CountHeading.setText("" + count);
						txt_CountHeading.setGravity(Gravity.RIGHT);

						TextView txt_PercentageHeading = new TextView(getApplicationContext());
						txt_PercentageHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_PercentageHeading.setPadding(2, 2, 2, 2);
						txt_PercentageHeading.setText("");
						txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						val_No.setWidth(myCommonFunction.width / 6);
						txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
						txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
						txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

						val_No.setTextSize(Float.parseFloat("16"));
						txt_NameHeading.setTextSize(Float.parseFloat("16"));
						txt_CountHeading.setTextSize(Float.parseFloat("16"));
						txt_PercentageHeading.setTextSize(Float.parseFloat("16"));

						
						tbrow.addView(val_No);
						tbrow.addView(txt_NameHeading);
						tbrow1.addView(txt_CountHeading);
						tbrow1.addView(txt_PercentageHeading);

						tl_FreezeLayoutVersion.addView(tbrow);
						tl_ScrollableLayoutVersion.addView(tbrow1);

					}
				}
		} catch (Exception e) {
			// Parse errors stop drawing and show the message after "===>".
			Toast.makeText(getApplicationContext(), "===>" + e.getMessage(),Toast.LENGTH_SHORT).show();
			
		}
	}

	/**
	 * Draws page four, users per time slot, in the same way as the version page but with its own
	 * background and "Time" as the detail type.
	 */
	public void getDashboard3Data() {

		NumberFormat nf = new DecimalFormat("#0.00");

		tl_FreezeLayoutTime.removeAllViews();
		tl_ScrollableLayoutTime.removeAllViews();
		try {
			((TextView) findViewById(R.id.txt_fontSize))
					.getText().toString();

				// "Empty" means no timeslot data offline; otherwise three "_"-separated fields per
				// group.
				String data = new Table_Report(getApplicationContext()).getDash3Data();

				if (data.equals("Empty"))
					Toast.makeText(getApplicationContext(),"Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				else {

					// Each record is "<name}count lines>_<highlighted row index>_<row total>"
					StringTokenizer s1 = new StringTokenizer(data, "_");
					while (s1.hasMoreElements()) {

						String disData = (String) s1.nextElement();
						String rowNum = (String) s1.nextElement();
						String rowTotal = (String) s1.nextElement();

						// A block containing "Empty" shows a toast and draws nothing for that
						// group, not even a total row.
						if (disData.contains("Empty"))
							Toast.makeText(getApplicationContext(),"Time Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
						else {
							StringTokenizer s2 = new StringTokenizer(disData,"\n");
							int count = 0;
							int i = 0;
							while (s2.hasMoreElements()) {

								String a1 = s2.nextElement().toString();

								StringTokenizer s21 = new StringTokenizer(a1, "}");
								while (s21.hasMoreElements()) {
									final String a2 = s21.nextElement().toString();
									final String a21 = s21.nextElement().toString();
									// Running sum of the slot counts, shown in the total row.
									count = count + Integer.parseInt(a21);

									// Header row before the first data row only.
									if (i == 0) {
										// Header row
										TableRow tbrow0 = new TableRow(getApplicationContext());
										TableRow tbrow00 = new TableRow(getApplicationContext());

										TextView val_Number = new TextView(getApplicationContext());
										val_Number.setBackgroundResource(R.drawable.bg_dash4);
										val_Number.setTextColor(Color.parseColor("#FC830B"));
										val_Number.setPadding(2, 2, 2, 2);
										val_Number.setText("Sr.No.");
										val_Number.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_NameHeading = new TextView(getApplicationContext());
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_NameHeading.setPadding(2, 2, 2, 2);
										txt_NameHeading.setText("Time Slot");
										txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_CountHeading = new TextView(getApplicationContext());
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_CountHeading.setPadding(2, 2, 2, 2);
										txt_CountHeading.setText("Count");
										txt_CountHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_PercentageHeading = new TextView(getApplicationContext());
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
										txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_PercentageHeading.setPadding(2, 2, 2, 2);
										txt_PercentageHeading.setText("Percent");
										txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL	| Gravity.CENTER_HORIZONTAL);

										val_Number.setWidth(myCommonFunction.width/ 6);
										txt_NameHeading.setWidth((myCommonFunction.width / 3)+ (myCommonFunction.width / 12));
										txt_CountHeading.setWidth(((((myCommonFunction.width / 3)+ (myCommonFunction.width / 12)) - 30) / 2));
										txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3)	+ (myCommonFunction.width / 12)) - 10) / 2));


										val_Number.setTextSize(Float.parseFloat("16"));
										txt_NameHeading.setTextSize(Float.parseFloat("16"));
										txt_CountHeading.setTextSize(Float.parseFloat("16"));
										txt_PercentageHeading.setTextSize(Float.parseFloat("16"));

										tbrow0.addView(val_Number);
										tbrow0.addView(txt_NameHeading);
										tbrow00.addView(txt_CountHeading);
										tbrow00.addView(txt_PercentageHeading);

										tl_FreezeLayoutTime.addView(tbrow0);
										tl_ScrollableLayoutTime.addView(tbrow00);
									}

									// Data row
									TableRow tbrow = new TableRow(getApplicationContext());
									// One row pair per slot: serial and slot name frozen, count
									// and percent scrollable.
									TableRow tbrow1 = new TableRow(getApplicationContext());

									TextView val_No = new TextView(getApplicationContext());
									val_No.setPadding(2, 2, 2, 2);
									int th = i + 1;
									val_No.setText("" + th);
									val_No.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									final TextView txt_NameHeading = new TextView(getApplicationContext());
									txt_NameHeading.setPadding(15, 2, 2, 2);
									txt_NameHeading.setText(a2);
									txt_NameHeading.setGravity(Gravity.LEFT);

									TextView txt_CountHeading = new TextView(getApplicationContext());
									txt_CountHeading.setPadding(2, 2, 15, 2);
									txt_CountHeading.setText(a21);
									txt_CountHeading.setGravity(Gravity.RIGHT);
									final String stringRefNo1 = txt_CountHeading.getText().toString();
									SpannableString content1 = new SpannableString(stringRefNo1);
									content1.setSpan(new UnderlineSpan(), 0,stringRefNo1.length(), 0);
									txt_CountHeading.setText(content1);

									// Tapping a count opens the detail screen for that time slot.
									txt_CountHeading.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											String obj1 = txt_NameHeading.getText().toString();
											sendIntent(obj1, "Time");
										}
									});
									// Percent is the slot count over the group total times 100.
									Float lVal = Float.parseFloat(""+ a21);
									Float rVal = Float.parseFloat(rowTotal);
									Float pVal = Float.parseFloat("100");

									String percentageResult = nf.format(lVal / rVal* pVal);

									TextView txt_PercentageHeading = new TextView(getApplicationContext());
									txt_PercentageHeading.setPadding(15, 2, 2, 2);
									txt_PercentageHeading.setText(percentageResult);
									txt_PercentageHeading.setGravity(Gravity.LEFT);

									val_No.setWidth(myCommonFunction.width / 6);
									txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
									txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
									txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

									val_No.setTextSize(Float.parseFloat("16"));
									txt_CountHeading.setTextSize(Float.parseFloat("16"));
									txt_NameHeading.setTextSize(Float.parseFloat("16"));
									txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
									// Highlight when the zero-based index equals the highlight
									// field.
									if (i == Integer.parseInt(rowNum)) {
										val_No.setBackgroundResource(R.drawable.bg_dashmax);
										val_No.setTextColor(Color.BLUE);
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_NameHeading.setTextColor(Color.BLUE);
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_CountHeading.setTextColor(Color.BLUE);
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_PercentageHeading.setTextColor(Color.BLUE);

									} else {
										val_No.setBackgroundResource(R.drawable.bg_dash4);
										val_No.setTextColor(Color.parseColor("#FC830B"));
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
									}

									tbrow.addView(val_No);
									tbrow.addView(txt_NameHeading);
									tbrow1.addView(txt_CountHeading);
									tbrow1.addView(txt_PercentageHeading);
									tl_FreezeLayoutTime.addView(tbrow);
									tl_ScrollableLayoutTime.addView(tbrow1);
									i++;
								}
							}
							// Total row
							TableRow tbrow = new TableRow(getApplicationContext());
							// Total row of the group, showing the summed count.
							TableRow tbrow1 = new TableRow(getApplicationContext());

							TextView val_No = new TextView(getApplicationContext());
							val_No.setBackgroundColor(Color.parseColor("#FC830B"));
							val_No.setTextColor(Color.WHITE);
							val_No.setPadding(2, 2, 2, 2);
							val_No.setText("Total");
							val_No.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							TextView txt_NameHeading = new TextView(getApplicationContext());
							txt_NameHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_NameHeading.setPadding(2, 2, 2, 2);
							txt_NameHeading.setText("");
							txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							TextView txt_CountHeading = new TextView(getApplicationContext());
							txt_CountHeading.setTextColor(Color.WHITE);
							txt_CountHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_CountHeading.setPadding(2, 2, 15, 2);
							txt_CountHeading.setText("" + count);
							txt_CountHeading.setGravity(Gravity.RIGHT);

							TextView txt_PercentageHeading = new TextView(getApplicationContext());
							txt_PercentageHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_PercentageHeading.setPadding(2, 2, 2, 2);
							txt_PercentageHeading.setText("");
							txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							val_No.setWidth(myCommonFunction.width / 6);
							txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
							txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
							txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

							val_No.setTextSize(Float.parseFloat("16"));
							txt_NameHeading.setTextSize(Float.parseFloat("16"));
							txt_CountHeading.setTextSize(Float.parseFloat("16"));
							txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
							
							tbrow.addView(val_No);
							tbrow.addView(txt_NameHeading);
							tbrow1.addView(txt_CountHeading);
							tbrow1.addView(txt_PercentageHeading);

							tl_FreezeLayoutTime.addView(tbrow);
							tl_ScrollableLayoutTime.addView(tbrow1);
						}
					}
				}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "===>" + e.getMessage(),Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Draws page five, users per weekday, in the same row-pair layout with its own background and
	 * "Day" as the detail type.
	 */
	public void getDashboard4Data() {
		NumberFormat format = new DecimalFormat("#0.00");
		tl_FreezeLayoutDay.removeAllViews();
		tl_ScrollableLayoutDay.removeAllViews();
		try {
			TextView txt_fontSize;
			txt_fontSize=(TextView)findViewById(R.id.txt_fontSize);
			String fsize=txt_fontSize.getText().toString();
			String Ranking;
			Table_Report tbl_Report=new Table_Report(getApplicationContext());
			// "Empty" means no weekday data offline; otherwise three '_'-separated fields per
			// group.
			Ranking=tbl_Report.getDash4Data();
			if(Ranking.equals("Empty"))
			{
				Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Each record: "name}count" lines, index of the highlighted row, and the total count, separated by '_'
				StringTokenizer st=new StringTokenizer(Ranking,"_");
				while(st.hasMoreElements())
				{
					// Block of lines, highlight index and total, in that order.
					String DayNumber=(String) st.nextElement();
					String MaxValue=(String) st.nextElement();
					String TotalValue=(String) st.nextElement();

					StringTokenizer st2=new StringTokenizer(DayNumber,"\n");
					// Sum of the weekday counts, shown in the group's total row.
					int Total=0;
					// Serial counter, reset per group; zero also triggers the header row.
					int Sr=0;
					while (st2.hasMoreElements()) 
					{
						String tempStr=st2.nextElement().toString();
						StringTokenizer st3=new StringTokenizer(tempStr,"}");
						while (st3.hasMoreElements()) 
						{
							String txt1=st3.nextElement().toString();
							String txt2=st3.nextElement().toString();
							Total=Total+Integer.parseInt(txt2);
							// Header added before the first weekday of a group.
							if(Sr==0)
							{
								TableRow tableRow = new TableRow(getApplicationContext());

								TextView txtColVal = new TextView(getApplicationContext());
								txtColVal.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal.setTextColor(Color.parseColor("#FC830B"));
								txtColVal.setPadding(2, 2, 2, 2);
								txtColVal.setText("Sr.No.");
								txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								TextView txtColVal2 = new TextView(getApplicationContext());
								txtColVal2.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal2.setTextColor(Color.parseColor("#FC830B"));
								txtColVal2.setPadding(2, 2, 2, 2);
								txtColVal2.setText("WeekDay");
								txtColVal2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

								// Header's left half goes to the frozen table.
								tableRow.addView(txtColVal);
								tableRow.addView(txtColVal2);

								tl_FreezeLayoutDay.addView(tableRow);

								// Header's right half goes to the scrollable table, completing the
								// pair.
								TableRow tableRowScroll = new TableRow(getApplicationContext());
								TextView txtColVal3 = new TextView(getApplicationContext());
								txtColVal3.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal3.setTextColor(Color.parseColor("#FC830B"));
								txtColVal3.setPadding(2, 2, 2, 2);
								txtColVal3.setText("Count");
								txtColVal3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								TextView txtColVal4 = new TextView(getApplicationContext());
								txtColVal4.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal4.setTextColor(Color.parseColor("#FC830B"));
								txtColVal4.setPadding(2, 2, 2, 2);
								txtColVal4.setText("Percent");
								txtColVal4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								// Same widths as the version page: width/6 for serial,
								// width/3+width/12 for the name, and half that minus 30 or 10 for
								// count and percent.
								txtColVal.setWidth(myCommonFunction.width / 6);
								txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
								txtColVal3.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
								txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
								txtColVal.setTextSize(16);
								txtColVal2.setTextSize(16);
								txtColVal3.setTextSize(16);
								txtColVal4.setTextSize(16);
								
								tableRowScroll.addView(txtColVal3);
								tableRowScroll.addView(txtColVal4);
								tl_ScrollableLayoutDay.addView(tableRowScroll);
							}
							// One row pair per weekday.
							TableRow tableRow = new TableRow(getApplicationContext());
							
							TableRow tableRowScroll = new TableRow(getApplicationContext());
							TextView txtColVal = new TextView(getApplicationContext());
							txtColVal.setPadding(2, 2, 2, 2);
							// Incremented before use, so the first weekday shows 1 and the
							// highlight test compares Sr minus one.
							Sr++;
							txtColVal.setText(""+Sr);
							txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

							TextView txtColVal2 = new TextView(getApplicationContext());
							txtColVal2.setPadding(15, 2, 2, 2);
							txtColVal2.setText(txt1);
							txtColVal2.setGravity(Gravity.LEFT);

							TextView txtColVal4 = new TextView(getApplicationContext());
							txtColVal4.setPadding(2, 2, 15, 2);
							txtColVal4.setText(txt2);
							txtColVal4.setGravity(Gravity.RIGHT);
							// Count underlined to read as tappable.
							final String cellLabel=txtColVal4.getText().toString();							
							SpannableString s=new SpannableString(cellLabel);
							s.setSpan(new UnderlineSpan(), 0, cellLabel.length(), 0);
							txtColVal4.setText(s);
							
							// Despite its name this holds the weekday-name cell, so a tap on the
							// count sends the weekday name.
							final TextView finalTxtColVal4=txtColVal2;
							txtColVal4.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) 
								{
									String Press =finalTxtColVal4.getText().toString();
									sendIntent(Press,"Day");
								}
							});
							
							// Percent is the weekday count over the total field times 100, with
							// two decimals.
							Float f=Float.parseFloat(txt2)/Float.parseFloat(TotalValue);
							String Percent=format.format(f*100);
							
							TextView txtColVal5 = new TextView(getApplicationContext());
							txtColVal5.setPadding(15, 2, 2, 2);
							txtColVal5.setText(Percent);
							txtColVal5.setGravity(Gravity.LEFT);

							txtColVal.setWidth(myCommonFunction.width / 6);
							txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
							txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
							txtColVal5.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
							
							txtColVal.setTextSize(16);
							txtColVal4.setTextSize(16);
							txtColVal2.setTextSize(16);
							txtColVal5.setTextSize(16);
							
							// Row at the zero-based highlight index gets the highlight style.
							if(Sr-1==Integer.parseInt(MaxValue))
							{
								txtColVal.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal.setTextColor(Color.BLUE);
								txtColVal2.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal2.setTextColor(Color.BLUE);
								txtColVal4.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal4.setTextColor(Color.BLUE);
								txtColVal5.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal5.setTextColor(Color.BLUE);
							}
							else
							{
								txtColVal.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal.setTextColor(Color.parseColor("#FC830B"));
								txtColVal2.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal2.setTextColor(Color.parseColor("#FC830B"));
								txtColVal4.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal4.setTextColor(Color.parseColor("#FC830B"));
								txtColVal5.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal5.setTextColor(Color.parseColor("#FC830B"));
							}
							tableRow.addView(txtColVal);
							tableRow.addView(txtColVal2);
							tableRowScroll.addView(txtColVal4);
							tableRowScroll.addView(txtColVal5);

							tl_FreezeLayoutDay.addView(tableRow);
							tl_ScrollableLayoutDay.addView(tableRowScroll);
						}
					}
					// Total row showing the summed weekday counts.
					TableRow tableRow = new TableRow(getApplicationContext());

					TextView txtColVal = new TextView(getApplicationContext());
					txtColVal.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal.setTextColor(Color.WHITE);
					txtColVal.setPadding(2, 2, 2, 2);
					txtColVal.setText("Total");
					txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					TextView txtColVal2 = new TextView(getApplicationContext());
					txtColVal2.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal2.setPadding(2, 2, 2, 2);
					txtColVal2.setText("");
					txtColVal2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					TableRow tableRowScroll = new TableRow(getApplicationContext());
					TextView txtColVal3 = new TextView(getApplicationContext());
					txtColVal3.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal3.setTextColor(Color.WHITE);
					txtColVal3.setPadding(2, 2, 15, 2);
					txtColVal3.setText(""+Total);
					txtColVal3.setGravity(Gravity.RIGHT);

					TextView txtColVal4 = new TextView(getApplicationContext());
					txtColVal4.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal4.setPadding(2, 2, 2, 2);
					txtColVal4.setText("");
					txtColVal4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txtColVal.setWidth(myCommonFunction.width / 6);
					txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
					txtColVal3.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
					txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
					
					txtColVal.setTextSize(16);
					txtColVal2.setTextSize(16);
					txtColVal3.setTextSize(16);
					txtColVal4.setTextSize(16);
					
					tableRow.addView(txtColVal);
					tableRow.addView(txtColVal2);
					tableRowScroll.addView(txtColVal3);
					tableRowScroll.addView(txtColVal4);

					tl_FreezeLayoutDay.addView(tableRow);
					tl_ScrollableLayoutDay.addView(tableRowScroll);
				}
			}
		} catch (Exception e) {
			// Parse errors stop drawing and show the message after "===>".
			Toast.makeText(getApplicationContext(), "===>"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Opens the detail screen with the tapped label under "Input" and its kind under "Which":
	 * "Country", "State", "Month", "Version", "Time" or "Day".
	 */
	public void sendIntent(String Press,String w)
	{
		Intent newActivity=new Intent(); 
		newActivity.setClass(getBaseContext(), Report_PartCII.class); 
		Bundle bundle = new Bundle(); 
		bundle.putString("Input", Press);
		bundle.putString("Which",w);
		newActivity.putExtras(bundle); 
		// FLAG_ACTIVITY_CLEAR_TOP brings back an existing detail screen in the task instead of
		// stacking another.
		newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newActivity);
	}
	/**
	 * Wires the five page tabs. Each tap sets whichExport first, so a later export matches the
	 * page, plays a shake animation and shows one page container.
	 */
	private void clickOnPage() 
	{
		final TextView txt_Page1;
		final TextView txt_Page2;
		final TextView txt_Page3;
		final TextView txt_Page4;
		final TextView txt_Page5;
		txt_Page1=(TextView)findViewById(R.id.txt_dash_Page1);
		txt_Page2=(TextView)findViewById(R.id.txt_dash_Page2);
		txt_Page3=(TextView)findViewById(R.id.txt_dash_Page3);
		txt_Page4=(TextView)findViewById(R.id.txt_dash_Page4);
		txt_Page5=(TextView)findViewById(R.id.txt_dash_Page5);
		// Page one redraws all its tables through getDashboard1Data.
		txt_Page1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page1";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page1.startAnimation(animFadein);
				getDashboard1Data();
			}
		});
		// Page two loads no data itself: it shows the range and report-type rows, sets a default
		// range, wires its buttons and clears the table. Its "Page2" name matches no export branch
		// until a report is shown.
		txt_Page2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page2";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page2.startAnimation(animFadein);
				
				tr_DateButtonRow.setVisibility(View.VISIBLE);
				tr_ReportTypeButtonRow.setVisibility(View.VISIBLE);
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.VISIBLE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.GONE);
				// Today's date is stored so the date pickers open on today the first time they are
				// built.
				final Calendar c = Calendar.getInstance();
				pYear = c.get(Calendar.YEAR);
				pMonth = c.get(Calendar.MONTH);
				pDay = c.get(Calendar.DAY_OF_MONTH);
				
				// dd/MM/yyyy matches the format the date listeners write.
				SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
				String strDate=sdf.format(new Date());
				txt_toDate.setText(strDate);
				
				Calendar today = Calendar.getInstance();
				
				// Default range is the last 30 days up to today; Calendar.add rolls across month
				// and year boundaries.
				today.add(Calendar.DATE, -30);
				String str=sdf.format(today.getTime()); 
				txt_fromDate.setText(str);
				
				// Binds the from and to date buttons to pickers 5 and 6.
				DateButton1();
				
				// Binds the report buttons, which read the range texts when tapped.
				showUserReportOnClick();
				showFeedbackReportOnClick();
				// The filter icon is rebound on each tap, replacing the previous listener.
				img_Filter = (ImageView)findViewById(R.id.img_Report_Filter);
				img_Filter.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						openFilter();
					}
				});
				// Clears any earlier report so page two starts empty.
				tr_TapContact.setVisibility(View.GONE);
				tl_FreezeLayout.removeAllViews();
				tl_ScrollableLayout.removeAllViews();

				txt_ReportHeading.setText("");
			}
		});
		// Page three: versionwise users.
		txt_Page3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page3";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page3.startAnimation(animFadein);
				
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.VISIBLE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.GONE);
				
				getDashboard2Data();
			}
		});
		// Page four: timeslotwise users.
		txt_Page4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page4";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page4.startAnimation(animFadein);
				
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.VISIBLE);
				ll_Screen5.setVisibility(View.GONE);
				
				getDashboard3Data();
			}
		});
		// Page five: weekdaywise users.
		txt_Page5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page5";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page5.startAnimation(animFadein);

				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.VISIBLE);
				getDashboard4Data();
			}
		});
	}
	/**
	 * The User Report button builds "from_to_U" from the visible range texts and shows the
	 * date-range user report.
	 */
	public void showUserReportOnClick()
	{
		btn_UserReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				String FromDate=txt_fromDate.getText().toString();
				String ToDate=txt_toDate.getText().toString();
				// Both texts are in dd/MM/yyyy, as the pickers and the default range write them.
				String data=FromDate+"_"+ToDate+"_U";
				// Set before drawing so an export matches this report.
				whichExport="DatewiseUser";
				showUserReport(data,"Report","");
			}
		});
	}

    /**
     * Draws the user report on page two. Details is the selector string, Rown and Type pass
     * through to the store, Type holding the filter text for filtered reports. The frozen table
     * holds the serial number and the scrollable table the other ten columns.
     */
    public void showUserReport(String Details,String Rown,String Type)
    {
        try{
            String ch[];
            StringTokenizer st,st1;
            String s,Report="";

            TextView txt_fontSize=findViewById(R.id.txt_fontSize);

            txt_fontSize.getText().toString();
            // The store answers "Exception" on failure, an empty string for no data, or the
            // records.
            Table_Report ob_Tempdb=new Table_Report(getApplicationContext());
            Report=ob_Tempdb.getUserReport(Details,Rown,Type);
            if(Report.equals("Exception")){
                Toast.makeText(getApplicationContext(),"Please Contact Administrator",Toast.LENGTH_SHORT).show();
            }
            else if(Report.equals("")){
                // No data: the hint row is hidden and the table and heading cleared.
                tr_TapContact.setVisibility(View.GONE);
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                txt_ReportHeading.setText("");
                Toast.makeText(getApplicationContext(),"Data Not Available",Toast.LENGTH_SHORT).show();
            }
            else {
                // Old rows are cleared before new ones are added.
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                // The tap-contact hint shows only while the table holds data.
                tr_TapContact.setVisibility(View.VISIBLE);
                int i = 0;
                // Records separated by '^', nine '}' fields each; the counter numbers them.
                st = new StringTokenizer(Report, "^");
                while (st.hasMoreElements()) {
                    s = st.nextElement().toString();

                    st1 = new StringTokenizer(s, "}");
                    while (st1.hasMoreElements()) {
                        String Sequence;
                        // The first field is the mobile number; then state, login time, version,
                        // update date, name, password, address and user id.
                        Sequence = st1.nextElement().toString();  //Mobile No
                        String State = st1.nextElement().toString();
                        String LoginTime = st1.nextElement().toString();
                        String Version = st1.nextElement().toString();
                        String UpdateDate = st1.nextElement().toString();
                        String Name = st1.nextElement().toString();
                        String Password = st1.nextElement().toString();
                        String Address = st1.nextElement().toString();
                        String UserID = st1.nextElement().toString();
                        TableRow tbr = null;
                        // Header row before the first record only.
                        if (i == 0) {
                            tbr = new TableRow(getApplicationContext());

                            TableRow tbr1 = new TableRow(getApplicationContext());

                            TextView sr_No_Heading = new TextView(getApplicationContext());
                            sr_No_Heading.setTextColor(Color.parseColor("#FC830B"));
                            sr_No_Heading.setPadding(2, 2, 2, 2);
                            sr_No_Heading.setText("Sr.No.");
                            sr_No_Heading.setGravity(Gravity.CENTER);

                            TextView txt_NameHeading = new TextView(getApplicationContext());
                            txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_NameHeading.setPadding(2, 2, 2, 2);
                            txt_NameHeading.setText("Name");
                            txt_NameHeading.setGravity(Gravity.CENTER);

                            TextView txt_VFarmNameHeading = new TextView(getApplicationContext());
                            txt_VFarmNameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_VFarmNameHeading.setPadding(2, 2, 2, 2);
                            txt_VFarmNameHeading.setText("Farm Name");
                            txt_VFarmNameHeading.setGravity(Gravity.CENTER);

                            TextView txt_MobileNoheading = new TextView(getApplicationContext());
                            txt_MobileNoheading.setTextColor(Color.parseColor("#FC830B"));
                            txt_MobileNoheading.setPadding(2, 2, 2, 2);
                            txt_MobileNoheading.setText("Mobile No.");
                            txt_MobileNoheading.setGravity(Gravity.CENTER);

                            TextView txt_StateHeading = new TextView(getApplicationContext());
                            txt_StateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_StateHeading.setPadding(2, 2, 2, 2);
                            txt_StateHeading.setText("State(Dist)");
                            txt_StateHeading.setGravity(Gravity.CENTER);

                            TextView txt_DateHeading = new TextView(getApplicationContext());
                            txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_DateHeading.setPadding(2, 2, 2, 2);
                            txt_DateHeading.setText("Date(Time)");
                            txt_DateHeading.setGravity(Gravity.CENTER);

                            TextView txt_VersionHeading = new TextView(getApplicationContext());
                            txt_VersionHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_VersionHeading.setPadding(2, 2, 2, 2);
                            txt_VersionHeading.setText("Version");
                            txt_VersionHeading.setGravity(Gravity.CENTER);

                            TextView txt_UpdateHeading = new TextView(getApplicationContext());
                            txt_UpdateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_UpdateHeading.setPadding(2, 2, 2, 2);
                            txt_UpdateHeading.setText("Update Date(Time)");
                            txt_UpdateHeading.setGravity(Gravity.CENTER);

                            TextView txt_userIDHeading = new TextView(getApplicationContext());
                            txt_userIDHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_userIDHeading.setPadding(2, 2, 2, 2);
                            txt_userIDHeading.setText("User Id");
                            txt_userIDHeading.setGravity(Gravity.CENTER);

                            TextView txt_PasswordHeading = new TextView(getApplicationContext());
                            txt_PasswordHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_PasswordHeading.setPadding(2, 2, 2, 2);
                            txt_PasswordHeading.setText("Password");
                            txt_PasswordHeading.setGravity(Gravity.CENTER);

                            TextView txt_AddressHeading = new TextView(getApplicationContext());
                            txt_AddressHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_AddressHeading.setPadding(2, 2, 2, 2);
                            txt_AddressHeading.setText("Address");
                            txt_AddressHeading.setGravity(Gravity.CENTER);

                            sr_No_Heading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_MobileNoheading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_UpdateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_VersionHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_StateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_VFarmNameHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_userIDHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_PasswordHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_AddressHeading.setBackgroundResource(R.drawable.bg_dash2);

                            sr_No_Heading.setTextSize(16);
                            txt_MobileNoheading.setTextSize(16);
                            txt_StateHeading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_VersionHeading.setTextSize(16);
                            txt_UpdateHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_VFarmNameHeading.setTextSize(16);
                            txt_userIDHeading.setTextSize(16);
                            txt_PasswordHeading.setTextSize(16);
                            txt_AddressHeading.setTextSize(16);

                            // The header's frozen half holds only Sr.No.; the other ten headings
                            // go to the scrollable half, mirroring the data rows.
                            tbr.addView(sr_No_Heading);
                            tbr1.addView(txt_NameHeading);
                            tbr1.addView(txt_VFarmNameHeading);
                            tbr1.addView(txt_MobileNoheading);
                            tbr1.addView(txt_StateHeading);
                            tbr1.addView(txt_DateHeading);
                            tbr1.addView(txt_VersionHeading);
                            tbr1.addView(txt_UpdateHeading);
                            tbr1.addView(txt_userIDHeading);
                            tbr1.addView(txt_PasswordHeading);
                            tbr1.addView(txt_AddressHeading);

                            tl_FreezeLayout.addView(tbr);
                            tl_ScrollableLayout.addView(tbr1);
                        }
                        // One row pair per user.
                        tbr = new TableRow(getApplicationContext());

                        TableRow tbr2 = new TableRow(getApplicationContext());

                        // The name field may carry the farm name after a '>'
                        String Farmname = "-";
                        // "A>B" gives name "A" and farm name "B"; without '>' the farm column
                        // shows a dash.
                        if (Name.contains(">")) {
                            ch = Name.split(">");
                            Name = ch[0];
                            Farmname = ch[1];
                        }
                        TextView sr_No = new TextView(getApplicationContext());
                        sr_No.setTextColor(Color.parseColor("#FC830B"));
                        sr_No.setPadding(2, 2, 2, 2);
                        // One-based serial number.
                        int k = i + 1;
                        sr_No.setText(k + "");
                        sr_No.setGravity(Gravity.CENTER);

                        final TextView txt_Name = new TextView(getApplicationContext());
                        txt_Name.setTextColor(Color.parseColor("#FC830B"));
                        txt_Name.setPadding(15, 2, 2, 2);
                        txt_Name.setText(Name);
                        txt_Name.setGravity(Gravity.LEFT);

                        final TextView txt_VFarmName = new TextView(getApplicationContext());
                        txt_VFarmName.setTextColor(Color.parseColor("#FC830B"));
                        txt_VFarmName.setPadding(15, 2, 2, 2);
                        txt_VFarmName.setText(Farmname);
                        txt_VFarmName.setGravity(Gravity.LEFT);

                        final TextView txt_Mobile = new TextView(getApplicationContext());
                        txt_Mobile.setTextColor(Color.parseColor("#FC830B"));
                        txt_Mobile.setPadding(2, 2, 2, 2);
                        txt_Mobile.setText(Sequence);
                        txt_Mobile.setGravity(Gravity.RIGHT);

                        final TextView txt_State = new TextView(getApplicationContext());
                        txt_State.setTextColor(Color.parseColor("#FC830B"));
                        txt_State.setPadding(15, 2, 2, 2);
                        txt_State.setText(State);
                        txt_State.setGravity(Gravity.LEFT);

                        TextView txt_Date = new TextView(getApplicationContext());
                        txt_Date.setTextColor(Color.parseColor("#FC830B"));
                        txt_Date.setPadding(2, 2, 2, 2);
                        txt_Date.setText(LoginTime);
                        txt_Date.setGravity(Gravity.CENTER);

                        TextView txt_Version = new TextView(getApplicationContext());
                        txt_Version.setTextColor(Color.parseColor("#FC830B"));
                        txt_Version.setPadding(2, 2, 15, 2);
                        txt_Version.setText(Version);
                        txt_Version.setGravity(Gravity.RIGHT);

                        TextView txt_UpdateDate = new TextView(getApplicationContext());
                        txt_UpdateDate.setTextColor(Color.parseColor("#FC830B"));
                        txt_UpdateDate.setPadding(2, 2, 2, 2);
                        txt_UpdateDate.setText(UpdateDate);
                        txt_UpdateDate.setGravity(Gravity.CENTER);

                        TextView txt_UserID = new TextView(getApplicationContext());
                        txt_UserID.setTextColor(Color.parseColor("#FC830B"));
                        txt_UserID.setPadding(2, 2, 15, 2);
                        txt_UserID.setText(UserID);
                        txt_UserID.setGravity(Gravity.RIGHT);

                        TextView txt_Password = new TextView(getApplicationContext());
                        txt_Password.setTextColor(Color.parseColor("#FC830B"));
                        txt_Password.setPadding(2, 2, 15, 2);
                        txt_Password.setText(Password);
                        txt_Password.setGravity(Gravity.RIGHT);

                        TextView txt_Address = new TextView(getApplicationContext());
                        txt_Address.setTextColor(Color.parseColor("#FC830B"));
                        txt_Address.setPadding(2, 2, 2, 2);
                        txt_Address.setText(Address);
                        txt_Address.setGravity(Gravity.CENTER);

                        // Tapping a mobile number asks whether to call this user by name.
                        txt_Mobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giveDialAlert(txt_Mobile.getText().toString(), txt_Name.getText().toString(), "Dial");
                            }
                        });

                        sr_No.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Mobile.setBackgroundResource(R.drawable.bg_dash2);

                        txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Version.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Date.setBackgroundResource(R.drawable.bg_dash2);

                        txt_State.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Name.setBackgroundResource(R.drawable.bg_dash2);

                        txt_VFarmName.setBackgroundResource(R.drawable.bg_dash2);

                        txt_UserID.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Password.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Address.setBackgroundResource(R.drawable.bg_dash2);

                        sr_No.setTextSize(16);
                        txt_Mobile.setTextSize(16);
                        txt_State.setTextSize(16);
                        txt_Date.setTextSize(16);
                        txt_Version.setTextSize(16);
                        txt_UpdateDate.setTextSize(16);
                        txt_Name.setTextSize(16);
                        txt_VFarmName.setTextSize(16);
                        txt_UserID.setTextSize(16);
                        txt_Password.setTextSize(16);
                        txt_Address.setTextSize(16);

                        tbr.addView(sr_No);
                        tbr2.addView(txt_Name);
                        tbr2.addView(txt_VFarmName);
                        tbr2.addView(txt_Mobile);
                        tbr2.addView(txt_State);
                        tbr2.addView(txt_Date);
                        tbr2.addView(txt_Version);
                        tbr2.addView(txt_UpdateDate);
                        tbr2.addView(txt_UserID);
                        tbr2.addView(txt_Password);
                        tbr2.addView(txt_Address);

                        tl_FreezeLayout.addView(tbr);
                        tl_ScrollableLayout.addView(tbr2);
                    }
                    // Advances once per '^' record; after the loop it equals the number of
                    // records.
                    i++;
                }

                // Example: 15 records give the heading "User Report (15)".
                txt_ReportHeading.setText("User Report ("+i+")");

                // Shows page two, in case the report was opened from page one's total.
                ll_Screen2.setVisibility(View.VISIBLE);
                ll_Screen1.setVisibility(View.GONE);
                ll_Screen3.setVisibility(View.GONE);
                ll_Screen4.setVisibility(View.GONE);
            }

        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Feedback Report button builds "from_to_F" from the range texts and shows the date-range
     * feedback report.
     */
    public void showFeedbackReportOnClick()
    {
        btn_FeedbackReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Fdate,TDate;
                Fdate=txt_fromDate.getText().toString();
                TDate=txt_toDate.getText().toString();
                // Set before drawing so an export matches this report.
                whichExport="DatewiseFeedback";
                showFeedbackReport(Fdate+"_"+TDate+"_F","");
            }
        });

    }

    /**
     * Draws the feedback report on page two. Details is the selector string and Rown carries the
     * filter text for filtered reports. Serial and rating go to the frozen table; name, mobile,
     * date and feedback text to the scrollable one.
     */
    public void showFeedbackReport(String Details,String Rown)
    {
        try{
            StringTokenizer st,st1;
            String s,Report="";

            TextView txt_fontSize=findViewById(R.id.txt_fontSize);

            // Size code that picks the data rows' text size below.
            String fontsizetype=txt_fontSize.getText().toString();
            Table_Report ob_Tempdb=new Table_Report(getApplicationContext());
            // "Exception", an empty string, or the records.
            Report=ob_Tempdb.getFeedbackReport(Details,Rown);
            if(Report.equals("Exception")){
                Toast.makeText(getApplicationContext(),"Please Contact Administrator",Toast.LENGTH_SHORT).show();
            }
            else if(Report.equals("")){
                tr_TapContact.setVisibility(View.GONE);
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                txt_ReportHeading.setText("");
                Toast.makeText(getApplicationContext(),"Data Not Available",Toast.LENGTH_SHORT).show();
            }
            else {
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                // The hint row shows only while the table holds data.
                tr_TapContact.setVisibility(View.VISIBLE);
                int i = 0;
                // Feedback records are separated by '>' and fields by '}'.
                st = new StringTokenizer(Report, ">");
                while (st.hasMoreElements()) {
                    s = st.nextElement().toString();

                    st1 = new StringTokenizer(s, "}");
                    while (st1.hasMoreElements()) {
                        TableRow tbr=null;
                        String Feedback,Mobile,Date,Name,StarRating;
                        // Five fields per record: feedback text, mobile, date, name, star rating.
                        Feedback=st1.nextElement().toString();
                        Mobile = st1.nextElement().toString();
                        Date = st1.nextElement().toString();
                        Name = st1.nextElement().toString();
                        StarRating = st1.nextElement().toString();
                        // Header row before the first record only.
                        if (i == 0) {
                            tbr = new TableRow(getApplicationContext());
                            TableRow tbr1 = new TableRow(getApplicationContext());

                            TextView sr_No_Heading = new TextView(getApplicationContext());
                            sr_No_Heading.setBackgroundResource(R.drawable.bg_dash2);
                            sr_No_Heading.setTextColor(Color.parseColor("#FC830B"));
                            sr_No_Heading.setPadding(2, 2, 2, 2);
                            sr_No_Heading.setText("Sr.No.");
                            sr_No_Heading.setGravity(Gravity.CENTER);

                            TextView txt_StarRatingHeading=new TextView(getApplicationContext());
                            txt_StarRatingHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_StarRatingHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_StarRatingHeading.setPadding(2, 2, 2, 2);
                            txt_StarRatingHeading.setText("Rating");
                            txt_StarRatingHeading.setGravity(Gravity.CENTER);

                            TextView txt_NameHeading = new TextView(getApplicationContext());
                            txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_NameHeading.setPadding(2, 2, 2, 2);
                            txt_NameHeading.setText("Name");
                            txt_NameHeading.setGravity(Gravity.CENTER);

                            TextView txt_MobileNoheading = new TextView(getApplicationContext());
                            txt_MobileNoheading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_MobileNoheading.setTextColor(Color.parseColor("#FC830B"));
                            txt_MobileNoheading.setPadding(2, 2, 2, 2);
                            txt_MobileNoheading.setText("Mobile No.");
                            txt_MobileNoheading.setGravity(Gravity.CENTER);

                            TextView txt_DateHeading = new TextView(getApplicationContext());
                            txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_DateHeading.setPadding(2, 2, 2, 2);
                            txt_DateHeading.setText("Date(Time)");
                            txt_DateHeading.setGravity(Gravity.CENTER);

                            TextView txt_FeedbackHeading = new TextView(getApplicationContext());
                            txt_FeedbackHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_FeedbackHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_FeedbackHeading.setPadding(2, 2, 2, 2);
                            txt_FeedbackHeading.setText("Feedback");
                            txt_FeedbackHeading.setGravity(Gravity.LEFT);

                            sr_No_Heading.setTextSize(16);
                            txt_MobileNoheading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_FeedbackHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_StarRatingHeading.setTextSize(16);

                            tbr.addView(sr_No_Heading);
                            tbr.addView(txt_StarRatingHeading);
                            tbr1.addView(txt_NameHeading);
                            tbr1.addView(txt_MobileNoheading);
                            tbr1.addView(txt_DateHeading);
                            tbr1.addView(txt_FeedbackHeading);

                            tl_FreezeLayout.addView(tbr);
                            tl_ScrollableLayout.addView(tbr1);

                        }
                        // One row pair per feedback record.
                        tbr=new TableRow(getApplicationContext());
                        TableRow tbr2=new TableRow(getApplicationContext());
                        TextView sr_No = new TextView(getApplicationContext());
                        sr_No.setBackgroundResource(R.drawable.bg_dash2);
                        sr_No.setTextColor(Color.parseColor("#FC830B"));
                        sr_No.setPadding(2, 2, 2, 2);
                        int k=i+1;
                        sr_No.setText(k + "");
                        sr_No.setGravity(Gravity.CENTER);

                        TextView txt_StarRating=new TextView(getApplicationContext());
                        txt_StarRating.setBackgroundResource(R.drawable.bg_dash2);
                        txt_StarRating.setTextColor(Color.parseColor("#FC830B"));
                        txt_StarRating.setPadding(2, 2, 2, 2);
                        txt_StarRating.setText(StarRating+ "");
                        txt_StarRating.setGravity(Gravity.CENTER);

                        final TextView txt_NameHeading = new TextView(getApplicationContext());
                        txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_NameHeading.setPadding(2, 2, 2, 2);
                        txt_NameHeading.setText(Name);
                        txt_NameHeading.setGravity(Gravity.LEFT);

                        final TextView txt_MobileNoHeading = new TextView(getApplicationContext());
                        txt_MobileNoHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_MobileNoHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_MobileNoHeading.setPadding(2, 2, 2, 2);
                        txt_MobileNoHeading.setText(Mobile + "");
                        txt_MobileNoHeading.setGravity(Gravity.RIGHT);


                        // Tapping a mobile number asks whether to call this person by name.
                        txt_MobileNoHeading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giveDialAlert(txt_MobileNoHeading.getText().toString(), txt_NameHeading.getText().toString(), "Dial");
                            }
                        });

                        TextView txt_DateHeading = new TextView(getApplicationContext());
                        txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_DateHeading.setPadding(2, 2, 2, 2);
                        txt_DateHeading.setText(Date + "");
                        txt_DateHeading.setGravity(Gravity.CENTER);

                        final TextView txt_FeedbackHeading = new TextView(getApplicationContext());
                        txt_FeedbackHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_FeedbackHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_FeedbackHeading.setPadding(2, 2, 2, 2);
                        txt_FeedbackHeading.setText(Feedback);
                        txt_FeedbackHeading.setGravity(Gravity.LEFT);

                        // Tapping a feedback cell shows its full text in a dialog
                        txt_FeedbackHeading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Report_PartCI.this is needed because inside the anonymous
                                // listener this would be the listener, not a Context.
                                myDialog = new Dialog(Report_PartCI.this);
                                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                myDialog.setContentView( R.layout.dialog_feedback_text);
                                TextView txt_custom_title=myDialog.findViewById(R.id.txt_custom_title);
                                txt_custom_title.setText(txt_FeedbackHeading.getText().toString());
                                myDialog.show();
                            }
                        });

                        // Data rows use 16 for size code "l" and 12 for "n" or "s"; any other code
                        // leaves the default size.
                        if (fontsizetype.equals("l")) {

                            sr_No.setTextSize(16);
                            txt_MobileNoHeading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_FeedbackHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_StarRating.setTextSize(16);
                        } else if (fontsizetype.equals("n") || fontsizetype.equals("s")) {
                            sr_No.setTextSize(12);
                            txt_MobileNoHeading.setTextSize(12);
                            txt_DateHeading.setTextSize(12);
                            txt_FeedbackHeading.setTextSize(12);
                            txt_NameHeading.setTextSize(12);
                            txt_StarRating.setTextSize(12);
                        }

                        tbr.addView(sr_No);
                        tbr.addView(txt_StarRating);

                        tbr2.addView(txt_NameHeading);
                        tbr2.addView(txt_MobileNoHeading);
                        tbr2.addView(txt_DateHeading);
                        tbr2.addView(txt_FeedbackHeading);

                        tl_FreezeLayout.addView(tbr);
                        tl_ScrollableLayout.addView(tbr2);
                    }
                    // Advances once per '>' record, giving the count in the heading.
                    i++;
                }

                // Example: 7 records give "Feedback Report (7)".
                txt_ReportHeading.setText("Feedback Report ("+i+")");

                ll_Screen2.setVisibility(View.VISIBLE);
                ll_Screen1.setVisibility(View.GONE);
                ll_Screen3.setVisibility(View.GONE);
                ll_Screen4.setVisibility(View.GONE);
            }

        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



	/**
	 * Shared confirmation dialog for two actions chosen by key: "Dial" calls cntNo, any other key
	 * runs exportToExcel. The context menu's export item passes "Export".
	 */
	public void giveDialAlert(final String cntNo, String contactName,
			final String key) {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_dialnumber);

		TextView pNumber = (TextView) myDialog
				.findViewById(R.id.txt_dialalert_title);
		Button dial = (Button) myDialog.findViewById(R.id.btn_dialalert_dial);
		Button cancel = (Button) myDialog
				.findViewById(R.id.btn_dialalert_cancel);

		// With key "Dial" and an empty contact name the prompt reads "Do You Want To Call ?".
		if (key.equals("Dial")) {
			pNumber.setText("Do You Want To Call " + contactName + "?");
			dial.setText("Dial");
		} else {
			pNumber.setText("Do You Want To Export As Excel Sheet?");
			dial.setText("Yes");
		}

		// The action runs before the dialog is cancelled, so an export's toast appears while the
		// dialog closes.
		dial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (key.equals("Dial")) {
					Yes(cntNo);
				} else {
					exportToExcel();
				}
				myDialog.cancel();
			}
		});

		// Cancel only closes the dialog.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.cancel();
			}
		});

		// The back button cannot dismiss it.
		myDialog.setCancelable(false);
		myDialog.show();
	}

	/**
	 * Starts an immediate call to the given number through a tel: URI; ACTION_CALL dials without
	 * showing the dialer first.
	 */
	public void Yes(String phoneNumber) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(callIntent);
	}

	// Date Picker

	public void DateButton1() {
		// showDialog uses the managed-dialog mechanism: onCreateDialog runs the first time for an
		// id, and later calls reuse that dialog, so the picker keeps the date it was first built
		// with.
		btn_fromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// from-date picker dialog
				showDialog(5);

			}
		});
		btn_toDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// to-date picker dialog
				showDialog(6);
			}
		});

	}

	/**
	 * Builds the filter dialog and binds every filter widget field to it. Row one shows at first;
	 * the add icon reveals rows in order and the remove icons hide them from the end. Show joins
	 * the usable rows into a filter string and runs the chosen report.
	 */
	public void openFilter() {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_reportfilter);

		// Report-type spinner: choosing "User" or "Feedback" resets the rows and the parameter
		// options.
		sp_UserOrFeedback = (Spinner) myDialog
				.findViewById(R.id.sp_filter_UserOrFeedback);
		sp_Select1 = (Spinner) myDialog.findViewById(R.id.sp_filter_1);
		sp_Select2 = (Spinner) myDialog.findViewById(R.id.sp_filter_2);
		sp_Select3 = (Spinner) myDialog.findViewById(R.id.sp_filter_3);
		sp_Select4 = (Spinner) myDialog.findViewById(R.id.sp_filter_4);
		sp_Select5 = (Spinner) myDialog.findViewById(R.id.sp_filter_5);

		sp_Condition1 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition1);
		sp_Condition2 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition2);
		sp_Condition3 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition3);
		sp_Condition4 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition4);
		sp_Condition5 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition5);

		// Text inputs, used for the Name, State, District and Mobile No. parameters.
		edt_Input1 = (EditText) myDialog.findViewById(R.id.edt_filter_Input1);
		edt_Input2 = (EditText) myDialog.findViewById(R.id.edt_filter_Input2);
		edt_Input3 = (EditText) myDialog.findViewById(R.id.edt_filter_Input3);
		edt_Input4 = (EditText) myDialog.findViewById(R.id.edt_filter_Input4);
		edt_Input5 = (EditText) myDialog.findViewById(R.id.edt_filter_Input5);

		// Date texts, used when a row's parameter is "Date"; tapping one opens that row's date
		// picker.
		btn_Input1 = (TextView) myDialog.findViewById(R.id.btn_filter_button1);
		btn_Input2 = (TextView) myDialog.findViewById(R.id.btn_filter_button2);
		btn_Input3 = (TextView) myDialog.findViewById(R.id.btn_filter_button3);
		btn_Input4 = (TextView) myDialog.findViewById(R.id.btn_filter_button4);
		btn_Input5 = (TextView) myDialog.findViewById(R.id.btn_filter_button5);

		// Value spinners; the parameter listeners keep them hidden, so their values are read only
		// if one is on screen.
		sp_SpinnerInput1 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner1);
		sp_SpinnerInput2 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner2);
		sp_SpinnerInput3 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner3);
		sp_SpinnerInput4 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner4);
		sp_SpinnerInput5 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner5);

		// Add icon reveals the next hidden filter row.
		final ImageView addButton = (ImageView) myDialog
				.findViewById(R.id.img_filter_Add);

		final ImageView img_Remove1 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove1);
		final ImageView img_Remove2 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove2);
		final ImageView img_Remove3 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove3);
		final ImageView img_Remove4 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove4);

		tr_Input1 = (TableRow) myDialog.findViewById(R.id.tr_filter_1);
		tr_Input2 = (TableRow) myDialog.findViewById(R.id.tr_filter_2);
		tr_Input3 = (TableRow) myDialog.findViewById(R.id.tr_filter_3);
		tr_Input4 = (TableRow) myDialog.findViewById(R.id.tr_filter_4);
		tr_Input5 = (TableRow) myDialog.findViewById(R.id.tr_filter_5);

		// Only row one shows when the dialog opens.
		tr_Input2.setVisibility(View.GONE);
		tr_Input3.setVisibility(View.GONE);
		tr_Input4.setVisibility(View.GONE);
		tr_Input5.setVisibility(View.GONE);

		btn_Show = (Button) myDialog.findViewById(R.id.btn_filter_show);

		// Reads each visible row's value, joins the usable rows and runs the chosen report.
		btn_Show.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				String input1 = null, input2 = null, input3 = null, input4 = null, input5 = null;

				// each row's value comes from whichever input widget is visible
				if (edt_Input1.isShown())
					input1 = edt_Input1.getText().toString();
				// isShown is true only when the widget and all its ancestors are visible, so the
				// inputs of hidden rows stay null. The later checks overwrite earlier ones: a
				// visible spinner wins over the date text, which wins over the text box.
				if (edt_Input2.isShown())
					input2 = edt_Input2.getText().toString();
				if (edt_Input3.isShown())
					input3 = edt_Input3.getText().toString();
				if (edt_Input4.isShown())
					input4 = edt_Input4.getText().toString();
				if (edt_Input5.isShown())
					input5 = edt_Input5.getText().toString();
				if (btn_Input1.isShown())
					input1 = btn_Input1.getText().toString();
				if (btn_Input2.isShown())
					input2 = btn_Input2.getText().toString();
				if (btn_Input3.isShown())
					input3 = btn_Input3.getText().toString();
				if (btn_Input4.isShown())
					input4 = btn_Input4.getText().toString();
				if (btn_Input5.isShown())
					input5 = btn_Input5.getText().toString();
				if (sp_SpinnerInput1.isShown())
					input1 = selectedSpInput1;
				if (sp_SpinnerInput2.isShown())
					input2 = selectedSpInput2;
				if (sp_SpinnerInput3.isShown())
					input3 = selectedSpInput3;
				if (sp_SpinnerInput4.isShown())
					input4 = selectedSpInput4;
				if (sp_SpinnerInput5.isShown())
					input5 = selectedSpInput5;

				// filter format: param}condition}value, entries joined by '*'
				String userGroup = null;
				// The filter string without its trailing '*'.
				String param = null;

				// A row counts only when its parameter and condition are set and its value is
				// non-empty. Rows Name/Contains/"ab" then Mobile No./Equal/"12" build
				// "Name}Contains}ab*Mobile No.}Equal}12*".
				if (selectedParam1 != null && selectedCondition1 != null
						&& input1.length() > 0) {
					userGroup = selectedParam1 + "}" + selectedCondition1 + "}"
							+ input1 + "*";
				}
				// Later rows append to the string, starting from empty if row one was skipped.
				if (selectedParam2 != null && selectedCondition2 != null
						&& input2.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam2 + "}" + selectedCondition2
							+ "}" + input2 + "*";
				}
				if (selectedParam3 != null && selectedCondition3 != null
						&& input3.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam3 + "}" + selectedCondition3
							+ "}" + input3 + "*";
				}
				if (selectedParam4 != null && selectedCondition4 != null
						&& input4.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam4 + "}" + selectedCondition4
							+ "}" + input4 + "*";
				}
				if (selectedParam5 != null && selectedCondition5 != null
						&& input5.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam5 + "}" + selectedCondition5
							+ "}" + input5 + "*";
				}

				// With no usable row the string stays null and a toast is shown instead.
				if (userGroup != null) {
					// Drops the final '*'; the example above becomes "Name}Contains}ab*Mobile
					// No.}Equal}12".
					param = userGroup.substring(0, userGroup.length() - 1);
					// The filter text is kept after '#' in whichExport so exportToExcel can rerun
					// the same filter.
					if (selectedReport.equals("User")) {
						whichExport = "FilterUser#" + param;
						showUserReport(" _ _UFilter", "Report", param);
					} else if (selectedReport.equals("Feedback")) {
						whichExport = "FilterFeedback#" + param;
						showFeedbackReport(" _ _FFilter", param);
					}

					// The dialog closes only when a report was requested.
					myDialog.cancel();
				} else {
					// No usable row: the dialog stays open for correction.
					Toast.makeText(getApplicationContext(),
							"Data Not Available", Toast.LENGTH_SHORT).show();

				}
			}
		});

		// Fills the report-type spinner; its selection callback sets selectedReport and fills row
		// one's parameters.
		showUserOrFeedback();

		// Checks the deepest visible row first and reveals the next one. Row five is offered only
		// for the user report, which has five parameters; feedback has three.
		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Revealing a row locks the previous row's parameter spinner, because the new
				// row's options were built without that choice, and enables only the newest row's
				// remove icon.
				if (selectedReport.equals("User") && tr_Input1.isShown()
						&& tr_Input2.isShown() && tr_Input3.isShown()
						&& tr_Input4.isShown()) {
					tr_Input5.setVisibility(View.VISIBLE);
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(false);
					img_Remove3.setEnabled(false);
					img_Remove4.setEnabled(true);
					sp_Select4.setEnabled(false);
					sp_Select5.setEnabled(true);
					// Row five's options exclude the four parameters already chosen.
					showParam5(selectedParam1, selectedParam2, selectedParam3,
							selectedParam4);
				} else if (tr_Input1.isShown() && tr_Input2.isShown()
						&& tr_Input3.isShown()) {
					// Revealing row four locks row three's parameter and offers what the first
					// three rows left.
					tr_Input4.setVisibility(View.VISIBLE);
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(false);
					img_Remove3.setEnabled(true);
					sp_Select3.setEnabled(false);
					sp_Select4.setEnabled(true);
					showParam4(selectedParam1, selectedParam2, selectedParam3);
				} else if (tr_Input1.isShown() && tr_Input2.isShown()) {
					// Revealing row three locks row two's parameter.
					tr_Input3.setVisibility(View.VISIBLE);
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(true);
					sp_Select2.setEnabled(false);
					sp_Select3.setEnabled(true);
					showParam3(selectedParam1, selectedParam2);
				} else if (tr_Input1.isShown()) {
					// Revealing row two also hides rows three to five, so rows reappear in order.
					tr_Input2.setVisibility(View.VISIBLE);
					tr_Input3.setVisibility(View.GONE);
					tr_Input4.setVisibility(View.GONE);
					tr_Input5.setVisibility(View.GONE);
					img_Remove1.setEnabled(true);
					sp_Select1.setEnabled(false);
					sp_Select2.setEnabled(true);
					showParam2(selectedParam1);
				}
			}
		});

		// Removing row two unlocks row one and clears row two's parameter and condition so Show
		// skips it.
		img_Remove1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input2.setVisibility(View.GONE);
				sp_Select1.setEnabled(true);
				selectedCondition2 = null;
				selectedParam2 = null;
			}

		});
		// Removing row three unlocks row two and re-enables row one's remove icon.
		img_Remove2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input3.setVisibility(View.GONE);
				img_Remove1.setEnabled(true);
				sp_Select2.setEnabled(true);
				selectedCondition3 = null;
				selectedParam3 = null;
			}

		});
		// Removing row four unlocks row three.
		img_Remove3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input4.setVisibility(View.GONE);
				img_Remove2.setEnabled(true);
				sp_Select3.setEnabled(true);
				selectedCondition4 = null;
				selectedParam4 = null;
			}

		});
		// Removing row five unlocks row four.
		img_Remove4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input5.setVisibility(View.GONE);
				img_Remove3.setEnabled(true);
				sp_Select4.setEnabled(true);
				selectedCondition5 = null;
				selectedParam5 = null;
			}

		});

		myDialog.show();

	}

	/**
	 * Fills the report-type spinner with "Feedback" then "User"; position 0, Feedback, is the
	 * first selection.
	 */
	public void showUserOrFeedback() {
		final ArrayList<String> UserOrFeedbackList = new ArrayList<String>();
		UserOrFeedbackList.add("Feedback");
		UserOrFeedbackList.add("User");

		// Closed view in small serif text; dropdown rows white on black.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, UserOrFeedbackList) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (view instanceof TextView) {
					((TextView) view).setTextSize(10);
				}
				((TextView) view).setTypeface(Typeface.SERIF);
				return view;
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				View view = super.getDropDownView(position, convertView, parent);
				if (view instanceof TextView) {
					((TextView) view).setTextSize(10);
				}
				((TextView) view).setBackgroundColor(Color.parseColor("#000000"));
				((TextView) view).setTextColor(Color.parseColor("#ffffff"));
				((TextView) view).setTypeface(Typeface.SERIF);
				return view;

			}

		};

		// Standard dropdown layout for the open list.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_UserOrFeedback.setAdapter(adapter);

		// Choosing a report type rebuilds row one's options and resets the other rows.
		sp_UserOrFeedback
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						sp_Select1.setEnabled(true);
						// Read back from the list by position.
						selectedReport = UserOrFeedbackList.get(position);
						// Row one's options depend on the report type, so they are rebuilt here.
						showParam1();
						edt_Input1.setText("");
						selectedParam2 = selectedParam3 = selectedParam4 = selectedParam5 = null;
						selectedCondition2 = selectedCondition3 = selectedCondition4 = selectedCondition5 = null;

						// Only rows currently shown are hidden and cleared. Their selected
						// parameter and condition fields are reset just above.
						if (tr_Input2.isShown()) {
							tr_Input2.setVisibility(View.GONE);
							edt_Input2.setText("");
						}
						if (tr_Input3.isShown()) {
							tr_Input3.setVisibility(View.GONE);
							edt_Input3.setText("");
						}
						if (tr_Input4.isShown()) {
							tr_Input4.setVisibility(View.GONE);
							edt_Input4.setText("");
						}
						if (tr_Input5.isShown()) {
							tr_Input5.setVisibility(View.GONE);
							edt_Input5.setText("");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
						return;
					}
				});
	}





    /*************** Param Code Start *******************************/

    public void showParam1() {
        //fill data in the drop down items for Select1
        final ArrayList Selection1List = new ArrayList();
        // Base options; State and District are added only for the user report.
        Selection1List.add("Date");
        Selection1List.add("Name");

        if (selectedReport.equals("User")) {
            Selection1List.add("State");
            Selection1List.add("District");
        }
        Selection1List.add("Mobile No.");


        // Small serif text when closed, white on black when open.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection1List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);
                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select1.setAdapter(adapter);

        // Chooses row one's input widget from the parameter: "Date" shows the date text prefilled
        // with today, any other parameter shows the text box. Then the condition list is rebuilt.
        sp_Select1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The parameter is read from the same list that fills the adapter, by position.
                selectedParam1 = (String) Selection1List.get(position);

                if (selectedParam1.equals("Date")) {

                    /**************** Fill Calender Code Start ****************/
                    //Spinner & EditText will be set invisible because the date button is used as input.
                    sp_SpinnerInput1.setVisibility(View.GONE);
                    edt_Input1.setVisibility(View.GONE);
                    btn_Input1.setVisibility(View.VISIBLE);

                    // Today's date refreshes pYear, pMonth and pDay and is written as dd/MM/yyyy,
                    // for example day 4 and month index 0 as "04/01/" followed by the year.
                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                    /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input1.setText(day_code + "/" + month_code + "/" + pYear);


                    // Binds the date texts of all five rows to their pickers; calling it again
                    // only replaces the listeners.
                    dateButton();
                    /***************** Fill Calender Code End *****************/
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput1.setVisibility(View.GONE);
                    edt_Input1.setVisibility(View.VISIBLE);
                    btn_Input1.setVisibility(View.GONE);
                }
                // Row one's condition list depends on whether the parameter is a date.
                showParamCondition(selectedParam1, "1");

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row two's options: the base list without row one's choice. ArrayList.remove removes the
     * first equal entry and does nothing when none matches. Example: for the user report with
     * "Name" in row one, row two offers Date, State, District and Mobile No.
     */
    public void showParam2(String Param1) {

        //fill data in the drop down items for Select2
        final ArrayList Selection2List = new ArrayList();
        Selection2List.add("Date");
        Selection2List.add("Name");
        if (selectedReport.equals("User")) {
            Selection2List.add("State");
            Selection2List.add("District");
        }
        Selection2List.add("Mobile No.");

        //Remove Param1 from Param2 Option
        Selection2List.remove(Param1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection2List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select2.setAdapter(adapter);
        sp_Select2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same input switching as row one, for row two's widgets.
                selectedParam2 = (String) Selection2List.get(position);

                if (selectedParam2.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput2.setVisibility(View.GONE);
                    edt_Input2.setVisibility(View.GONE);
                    btn_Input2.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input2.setText(day_code + "/" + month_code + "/" + pYear);


                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput2.setVisibility(View.GONE);
                    edt_Input2.setVisibility(View.VISIBLE);
                    btn_Input2.setVisibility(View.GONE);
                }
                // Builds row two's condition list for its parameter.
                showParamCondition(selectedParam2, "2");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row three's options: the base list without the first two rows' choices.
     */
    public void showParam3(String Param1, String Param2) {

        //fill data in the drop down items for Select3
        final ArrayList Selection3List = new ArrayList();
        Selection3List.add("Date");
        Selection3List.add("Name");
        if (selectedReport.equals("User")) {
            Selection3List.add("State");
            Selection3List.add("District");
        }
        Selection3List.add("Mobile No.");

        //Remove Param1, Param2 from Param3 Option
        Selection3List.remove(Param1);
        // With five user parameters and two removed, three remain.
        Selection3List.remove(Param2);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection3List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select3.setAdapter(adapter);
        sp_Select3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedParam3 = (String) Selection3List.get(position);

                if (selectedParam3.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput3.setVisibility(View.GONE);
                    edt_Input3.setVisibility(View.GONE);
                    btn_Input3.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input3.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput3.setVisibility(View.GONE);
                    edt_Input3.setVisibility(View.VISIBLE);
                    btn_Input3.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam3, "3");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row four's options: the base list without the first three choices.
     */
    public void showParam4(String Param1, String Param2, String Param3) {

        //fill data in the drop down items for Select4
        final ArrayList Selection4List = new ArrayList();
        Selection4List.add("Date");
        Selection4List.add("Name");
        if (selectedReport.equals("User")) {
            Selection4List.add("State");
            Selection4List.add("District");
        }
        Selection4List.add("Mobile No.");

        //Remove Param1, Param2, Param3 from Param4 Option
        Selection4List.remove(Param1);
        Selection4List.remove(Param2);
        // For the user report one option in the base five is left after row five is also taken;
        // feedback has three base options.
        Selection4List.remove(Param3);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection4List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select4.setAdapter(adapter);
        sp_Select4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedParam4 = (String) Selection4List.get(position);

                if (selectedParam4.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput4.setVisibility(View.GONE);
                    edt_Input4.setVisibility(View.GONE);
                    btn_Input4.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input4.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput4.setVisibility(View.GONE);
                    edt_Input4.setVisibility(View.VISIBLE);
                    btn_Input4.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam4, "4");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row five's options: the base list without the first four choices, leaving one for the user
     * report.
     */
    public void showParam5(String Param1, String Param2, String Param3, String Param4) {

        //fill data in the drop down items for Select5
        final ArrayList Selection5List = new ArrayList();
        Selection5List.add("Date");
        Selection5List.add("Name");
        if (selectedReport.equals("User")) {
            Selection5List.add("State");
            Selection5List.add("District");
        }
        Selection5List.add("Mobile No.");

        //Remove Param1, Param2, Param3, Param4 from Param5 Option
        Selection5List.remove(Param1);
        Selection5List.remove(Param2);
        Selection5List.remove(Param3);
        Selection5List.remove(Param4);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection5List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select5.setAdapter(adapter);
        sp_Select5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same input switching as the other rows, for row five's widgets.
                selectedParam5 = (String) Selection5List.get(position);

                if (selectedParam5.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput5.setVisibility(View.GONE);
                    edt_Input5.setVisibility(View.GONE);
                    btn_Input5.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                    /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input5.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput5.setVisibility(View.GONE);
                    edt_Input5.setVisibility(View.VISIBLE);
                    btn_Input5.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam5, "5");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /*************** Param Code End *******************************/

    /*********** When Param Selected: Date Start **********************/

    public void dateButton() {
        // Picker ids 0 to 4 match INPUT1_DATE_DIALOG to INPUT5_DATE_DIALOG.
        btn_Input1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(0);

            }
        });
        btn_Input2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1);
            }
        });
        btn_Input3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(2);
            }
        });
        btn_Input4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(3);
            }
        });
        btn_Input5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(4);
            }
        });
    }

    /**
     * Builds managed dialogs by id: 0 to 4 the filter-row pickers, 5 and 6 the range pickers, all
     * seeded from pYear, pMonth and pDay; 7 the wait dialog; other ids give null.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                return new DatePickerDialog(this,
                        DateSetListener1,
                        pYear, pMonth, pDay);
            case 1:
                return new DatePickerDialog(this,
                        DateSetListener2,
                        pYear, pMonth, pDay);
            case 2:
                return new DatePickerDialog(this,
                        DateSetListener3,
                        pYear, pMonth, pDay);
            case 3:
                return new DatePickerDialog(this,
                        DateSetListener4,
                        pYear, pMonth, pDay);
            case 4:
                return new DatePickerDialog(this,
                        DateSetListener5,
                        pYear, pMonth, pDay);
            // From-date picker; its listener also stores the parts in frmDay, frmMonth and
            // frmYear.
            case 5:
                return new DatePickerDialog(this,
                        fromDateSetListener,
                        pYear, pMonth, pDay);
            case 6:
                return new DatePickerDialog(this,
                        toDateSetListener,
                        pYear, pMonth, pDay);
            // Indeterminate spinner-style wait dialog that the user cannot cancel.
            case 7:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Please wait...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
        }
        // Unknown id: no dialog.
        return null;
    }


    /*********** When Param Selected: Date End **********************/


    public void showParamCondition(String paramDataType,String SpinnerNo)
    {
        // Condition options follow the parameter type: "Date" gets six comparisons, the text
        // parameters four, and any other value an empty list.
        final ArrayList ParamConditionList = new ArrayList();
        if (paramDataType.equals("Date")) {
            ParamConditionList.add("Equal");
            ParamConditionList.add("Not Equal");
            ParamConditionList.add("Greater");
            ParamConditionList.add("Greater Equal");
            ParamConditionList.add("Less");
            ParamConditionList.add("Less Equal");
        }
        else if (paramDataType.equals("Name") || paramDataType.equals("State") || paramDataType.equals("District") || paramDataType.equals("Mobile No.")) {
            ParamConditionList.add("Equal");
            ParamConditionList.add("Not Equal");
            ParamConditionList.add("Contains");
            ParamConditionList.add("Not Contains");
        }

        // Same small serif styling as the parameter spinners.
        ArrayAdapter adapterParamConditionList = new ArrayAdapter(this, android.R.layout.simple_spinner_item, ParamConditionList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setBackgroundColor(Color.parseColor("#000000"));
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
        };

        adapterParamConditionList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Attaches the list to the condition spinner of the given row, "1" to "5"; its listener
        // writes that row's selectedCondition field. Setting the adapter normally reports the
        // first item, so a row's condition starts as "Equal".
        if(SpinnerNo.equals("1"))
        {
            sp_Condition1.setAdapter(adapterParamConditionList);
            sp_Condition1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Condition read from the same list by position.
                    selectedCondition1 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("2"))
        {
            sp_Condition2.setAdapter(adapterParamConditionList);
            sp_Condition2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition2 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("3"))
        {
            sp_Condition3.setAdapter(adapterParamConditionList);
            sp_Condition3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition3 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("4"))
        {
            sp_Condition4.setAdapter(adapterParamConditionList);
            sp_Condition4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition4 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("5"))
        {
            sp_Condition5.setAdapter(adapterParamConditionList);
            sp_Condition5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition5 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    public void showFilterSubject(String SpinnerNo)
    {
        // Fixed list of four subject values for a row's value spinner.
        final ArrayList SubjectList = new ArrayList();

        SubjectList.add("Broiler");
        SubjectList.add("Layer");
        SubjectList.add("Feedmill");
        SubjectList.add("Other");


        ArrayAdapter adapterSubject = new ArrayAdapter(this, android.R.layout.simple_spinner_item, SubjectList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setBackgroundColor(Color.parseColor("#000000"));
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
        };

        adapterSubject.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Binds the value spinner of the given row number, "1" to "4", and records choices in the
        // matching selectedSpInput field.
        if(SpinnerNo.equals("1"))
        {
            sp_SpinnerInput1.setAdapter(adapterSubject);
            sp_SpinnerInput1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Value read from the same list by position.
                    selectedSpInput1 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("2"))
        {
            sp_SpinnerInput2.setAdapter(adapterSubject);
            sp_SpinnerInput2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput2 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("3"))
        {
            sp_SpinnerInput3.setAdapter(adapterSubject);
            sp_SpinnerInput3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput3 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("4"))
        {
            sp_SpinnerInput4.setAdapter(adapterSubject);
            sp_SpinnerInput4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput4 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Builds the menu opened from the menu image; item ids 1 to 15 match the cases of
     * onContextItemSelected.
     */
    public void onCreateContextMenu(ContextMenu context_menu, View v,ContextMenu.ContextMenuInfo menuInfo) {

        // Items 1 to 13 lead to other screens, 14 reloads data and 15 exports the current page.
        context_menu.setHeaderTitle("Go to...");
        context_menu.add(0, 1, 0, "Item Purchase");
        context_menu.add(0, 2, 0, "Item Sale");
        context_menu.add(0, 3, 0, "Item Unit");
        context_menu.add(0, 4, 0, "Daily Entry");
        context_menu.add(0, 5, 0, "Chicks Purchase");
        context_menu.add(0, 6, 0, "Expenses");
        context_menu.add(0, 7, 0, "Stock Transfer");
        context_menu.add(0, 8, 0, "Report DailyEntry");
        context_menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
        context_menu.add(0, 10, 0, "Report Batch Detail");
        context_menu.add(0, 11, 0, "Report Batch Performance");
        context_menu.add(0, 12, 0, "Report Consolidated Profit Loss");
        context_menu.add(0, 13, 0, "Report Party Details");
        context_menu.add(0, 14, 0, "Reload Report");
        context_menu.add(0, 15, 0, "Export To Excel");
    }// end onCreateContextMenu

    /**
     * Opens the screen for ids 1 to 13 with a fresh explicit Intent; 14 asks to reload, 15 asks to
     * export.
     */
    public boolean onContextItemSelected(MenuItem item) {
        Intent testIntent = new Intent();
        switch (item.getItemId()) {
            case 1:
                testIntent.setClass(getBaseContext(), ItemPurchase.class);
                startActivity(testIntent);
                return true;
            case 2:
                testIntent.setClass(getBaseContext(), ItemSale.class);
                startActivity(testIntent);
                return true;
            case 3:
                testIntent.setClass(getBaseContext(), ItemUnit.class);
                startActivity(testIntent);
                return true;
            case 4:
                testIntent.setClass(getBaseContext(), DailyEntry.class);
                startActivity(testIntent);
                return true;
            case 5:
                testIntent.setClass(getBaseContext(), ChicksPurchase.class);
                startActivity(testIntent);
                return true;
            case 6:
                testIntent.setClass(getBaseContext(), Expenses.class);
                startActivity(testIntent);
                return true;
            case 7:
                testIntent.setClass(getBaseContext(), StockTransfer.class);
                startActivity(testIntent);
                return true;
            case 8:
                testIntent.setClass(getBaseContext(), Report_DailyEntry_1.class);
                startActivity(testIntent);
                return true;
            case 9:
                testIntent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
                startActivity(testIntent);
                return true;
            case 10:
                testIntent.setClass(getBaseContext(), Report_BatchDetails.class);
                startActivity(testIntent);
                return true;
            case 11:
                testIntent.setClass(getBaseContext(), Report_BatchPerformance.class);
                startActivity(testIntent);
                return true;
            case 12:
                testIntent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
                startActivity(testIntent);
                return true;
            case 13:
                testIntent.setClass(getBaseContext(), Report_PartyDetails.class);
                startActivity(testIntent);
                return true;
            // Reload goes through the confirmation dialog, which checks the network and url.
            case 14:
                reloadData();
                return true;
            // Export confirmation; the "Export" key makes the dialog run exportToExcel.
            case 15:
                giveDialAlert("","","Export");
                return true;
            // Ids outside 1 to 15 go to the options-menu handler of the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wait dialog shown at once and not cancellable, handed to the post request in
     * getAllSynchData.
     */
    public ProgressDialog waitDialog()
    {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Back leaves for the reports menu with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen
     * instead of returning to the previous one.
     */
    public void onBackPressed()
    {
        Intent intent_back = new Intent(this,Menu_Reports.class);
        intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent_back);
    }
}
