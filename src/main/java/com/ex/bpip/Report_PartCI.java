package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Menu;
import android.view.View;
import android.view.Window;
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
import java.util.StringTokenizer;
import org.json.JSONArray;

public class Report_PartCI extends Activity
{
	

	Spinner sp_SpinnerInput1,sp_Condition1,sp_Select1;
	Spinner sp_SpinnerInput2,sp_Condition2,sp_Select2;
	Spinner sp_SpinnerInput3,sp_Condition3,sp_Select3;
	Spinner sp_SpinnerInput4,sp_Condition4,sp_Select4;
	Spinner sp_SpinnerInput5,sp_Condition5,sp_Select5;
	String selectedSpInput1,selectedSpInput2,selectedSpInput3,selectedSpInput4,selectedSpInput5;
	String selectedCondition1,selectedCondition2,selectedCondition3,selectedCondition4,selectedCondition5;
	String selectedParam1,selectedParam2,selectedParam3,selectedParam4,selectedParam5;
	String selectedReport;
		Spinner sp_UserOrFeedback;
		public static final int DIALOG_DOWNLOAD_PROGRESS = 7;
			static final int INPUT1_DATE_DIALOG = 0;
			static final int INPUT2_DATE_DIALOG = 1;
			static final int INPUT3_DATE_DIALOG = 2;
			static final int INPUT4_DATE_DIALOG = 3;
			static final int INPUT5_DATE_DIALOG = 4;
			static final int FROM_DATE_DIALOG_ID = 5;
			static final int TO_DATE_DIALOG_ID = 6;
			private int pDay, pMonth, pYear;
		
			int frmDay,frmMonth,frmYear;
		
		Button btn_UserReport ;
			Button btn_FeedbackReport;
			Button btn_fromDate,btn_toDate;
			TextView txt_fromDate,txt_toDate;

			TableLayout tl_FreezeLayout,tl_ScrollableLayout,tl_FreezeLayoutCountry;
			TableLayout tl_ScrollableLayoutCountry,tl_FreezeLayoutState, tl_ScrollableLayoutState;
			TableLayout tl_FreezeLayoutDay, tl_ScrollableLayoutDay;
			TableLayout tl_FreezeLayoutVersion, tl_ScrollableLayoutVersion;
			TableLayout tl_FreezeLayoutTime, tl_ScrollableLayoutTime;
			TableLayout tl_FreezeLayoutMonth, tl_ScrollableLayoutMonth;
			TableLayout tl_FreezeLayoutUnregister,tl_ScrollableLayoutUnregister;
			LinearLayout ll_Screen1,ll_Screen2,ll_Screen3,ll_Screen4,ll_Screen5;

			public static final String PREF_NAME = "PEOPLE_PREFERENCES";
			SharedPreferences myprefs;
			private ProgressDialog mProgressDialog;
			Dialog myDialog;
			MyCommonFunction myCommonFunction;
			TableRow tr_DateButtonRow,tr_ReportTypeButtonRow,tr_TapContact;
			TableRow tr_Input1,tr_Input2,tr_Input3,tr_Input4,tr_Input5;
			TextView btn_Input1,btn_Input2,btn_Input3,btn_Input4,btn_Input5;
			EditText edt_Input1,edt_Input2,edt_Input3,edt_Input4,edt_Input5;
			TextView btn_Show;
			static File rootDir = Environment.getExternalStorageDirectory();
			
			
			TextView txt_ReportHeading;
			ImageView  img_Menu;
			final int MENU_RELOAD = Menu.FIRST;
			final int MENU_EXPORT = Menu.FIRST+1;
			String whichExport = "Page1";
			
			TableRow tr_redOrGreen;
			ImageView img_RedGreen;
			SharedPreferences sharedPreferences;
			
			ImageView img_Filter,img_ExportToExcel;	
			
			//for radio group
			String url;
			
	/**
	 * DatePicker months are zero-based, so one is added. Day 5 with monthOfYear 2 gives
	 * "05/03/<year>". Day and month are padded to two digits so the text is always dd/MM/yyyy.
	 */
	private DatePickerDialog.OnDateSetListener DateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input1.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	private DatePickerDialog.OnDateSetListener DateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input2.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	private DatePickerDialog.OnDateSetListener DateSetListener3 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input3.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	private DatePickerDialog.OnDateSetListener DateSetListener4 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input4.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	private DatePickerDialog.OnDateSetListener DateSetListener5 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			btn_Input5.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
	
	/**
	 * Unlike the other listeners, this one also keeps the chosen day, month (one-based) and year
	 * in frm* fields as well as showing the text.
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
	
	private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int month = monthOfYear + 1;
			String strMonth = month < 10 ? "0" + month : "" + month;
			String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
			txt_toDate.setText(strDay + "/" + strMonth + "/" + year);
		}
	};
		
	@Override
protected void onCreate(Bundle savedInstanceState)
{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_1);
		myCommonFunction=new MyCommonFunction(this);
		
		//-----------------initialize controls----------------
		
		tr_DateButtonRow = (TableRow)findViewById(R.id.tr_report_Date);
		tr_ReportTypeButtonRow = (TableRow)findViewById(R.id.tr_report_Type);
		tr_TapContact = (TableRow)findViewById(R.id.tr_TapContact);
		// 8 is the value of View.GONE, so the contact row starts hidden.
		tr_TapContact.setVisibility(8);
		txt_ReportHeading = (TextView) findViewById(R.id.txt_ReportHeading);
		
		img_Menu = (ImageView) findViewById(R.id.img_Menu);
		
		btn_fromDate= (Button)findViewById(R.id.btn_formula_FromDate);
		btn_toDate= (Button)findViewById(R.id.btn_formula_ToDate);
		btn_FeedbackReport = (Button)findViewById(R.id.btn_formula_FeedbackReport);
		btn_UserReport= (Button)findViewById(R.id.btn_formula_TotalUserReport);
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
		
		
		
		// Only the first screen is visible at start; the other four stay hidden until changed
		// elsewhere.
		ll_Screen1.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		ll_Screen3.setVisibility(View.GONE);
		ll_Screen4.setVisibility(View.GONE);
		ll_Screen5.setVisibility(View.GONE);
		
		img_Menu = (ImageView) findViewById(R.id.img_Menu);
		img_Menu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The view is registered before opening so that the first tap already shows the
				// context menu.
				registerForContextMenu(img_Menu);
				openContextMenu(img_Menu);
			}
		});
		tr_redOrGreen = (TableRow)findViewById(R.id.tr_redOrGreen);
		img_RedGreen = (ImageView) findViewById(R.id.img_redOrGreen);
		
		//------------------Assign radio Group
		
		  ConnectivityManager conMgr  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		  if(activeNetwork != null && activeNetwork.isConnected()){
			  tr_redOrGreen.setEnabled(true);
			  // The C1 service starts once here without waiting for a radio choice, so url gets
			  // its first value when that service replies.
			  Intent ser = new Intent(this,ConnectionUrl227.class);
				ser.putExtra("handler1", new Messenger(handler1));
				startService(ser);
		  
			  RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup_Url);
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				      
				      public void onCheckedChanged(RadioGroup group, int checkedId) {

				              RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				              // The base URL and the status icon are cleared before the chosen
				              // service starts, so no request uses the previous server while the
				              // new reply is pending. handler1 fills url back in when the reply
				              // arrives.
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
			  // Offline at start, no service is started and no radio listener is attached, so url
			  // stays null until the activity is recreated.
			  tr_redOrGreen.setEnabled(false);
		  }
			
			getDashboard1Data();
			clickOnPage();
			
	}
	
	public void url227(){
		url = "";
		Intent ser = new Intent(this,ConnectionUrl227.class);
		ser.putExtra("handler1", new Messenger(handler1));
		startService(ser);
	}
	
	public void url170(){
		url = "";
		Intent ser = new Intent(this,ConnectionUrl170.class);
		ser.putExtra("handler1", new Messenger(handler1));
		startService(ser);
	}
	
	// Receives "<status>##<url>" from the connection services
	Handler handler1 = new Handler(){
		public void handleMessage(Message msg) {
			
			String message1 = msg.getData().getString("Result");
			super.handleMessage(msg);
			// The service reply must hold "##"; split[0] is the status and split[1] becomes the
			// base URL. A reply without "##" has no split[1] and throws here.
			String [] split = message1.split("##");
			String messageFound = split[0];
			url = split[1];
			img_RedGreen.setVisibility(View.VISIBLE);
			// Only the exact status "FAIL" shows red; any other status, including an empty one,
			// shows green.
			if(messageFound.equals("FAIL")){
				img_RedGreen.setImageResource(R.drawable.red);
			}else{
				img_RedGreen.setImageResource(R.drawable.green);
			}
			
		}
	};
	
	///////////////////////Reload Data ///////////////////////////////////////////
	
	public void reloadData(){

		 myDialog = new Dialog(this);
		
		 myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 myDialog.setContentView(R.layout.dialog_yesno);
		 ((TextView)myDialog.findViewById(R.id.txt_custom_title)).setText("Do You Want To Reload Data? It May Be Take Some Time.");
		 Button btn_yes = (Button) myDialog.findViewById(R.id.btn_alert_yes);
		 Button btn_no = (Button) myDialog.findViewById(R.id.btn_alert_no);
		 
		 btn_yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				ConnectivityManager conMgr  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				
			      NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

			      if(activeNetwork != null && activeNetwork.isConnected()){
			      
			    	  // An empty url passes this check, so a reload started between a radio change
			    	  // and the service reply posts to the bare path "Reload_Data".
			    	  if(url != null){
			      
			    	  	getAllSynchData();
	    	  		}else{
	    	  			Toast.makeText(getApplicationContext(),"Please Check Signal.", Toast.LENGTH_SHORT).show();
	    	  		}
				      
				      	}else{
				    	  Toast.makeText(getApplicationContext(),"Sorry No Internet Connection.", Toast.LENGTH_SHORT).show();
				      	}
				      
			}
		});
		 
		 btn_no.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.cancel();
			}
		});
		 
		 myDialog.setCancelable(false);
		 myDialog.show();	
	}
	
	
	
	public boolean getAllSynchData(){
		 try {
			 
			 
			 // The endpoint name is appended directly, so url must already end with whatever
			 // separator the server path needs.
			 String actionUrl = url + "Reload_Data";
			
			// The server is sent a one-element JSON array holding this placeholder text.
			String uid = "No data";
			JSONArray jaForPostEm = new JSONArray();
			jaForPostEm.put(uid);
				
			//---------------------You need to create a object Everytime---------------
			ProgressDialog pd = waitDialog();
				
			ConnectionHttpUrl connectionGeneral = new ConnectionHttpUrl();
			ConnectionHttpUrl.doPostRequest myWebPostCall = connectionGeneral.new doPostRequest(jaForPostEm,pd);
			// Put a URL into a AsyncTask to retreive data from server
			String results = (String) myWebPostCall.execute(actionUrl).get();
			
			
			JSONArray jarray = new JSONArray(results);
			// The server wraps its payload as the first element of a JSON array; the literal
			// "Exception" there means the server failed and nothing is stored.
			String queryResults = jarray.getString(0);
			
			
			if(!queryResults.equals("Exception")){
				
				// Each record is five "]"-separated parts
				StringTokenizer st = new StringTokenizer(queryResults,"]");
				
				while(st.hasMoreElements()){
					
					String userSet = (String)st.nextElement();
					String feedback = (String)st.nextElement();
					String timeSlot = (String)st.nextElement();
					String synchDate = (String)st.nextElement();
					String unregisterUser = (String)st.nextElement();
					
					
					//---------------------For inserting new data----------------------
					Table_Report tableObject = new Table_Report(getApplicationContext());
					tableObject.addAllUserDetails(userSet);
					tableObject.addAllFeedbackDetails(feedback);
					tableObject.addAllTimeSlotDetails(timeSlot);
					tableObject.addAllUnRegisterUser(unregisterUser);
				
					// Preferences are written on every pass, so after the loop "SynchDate" holds
					// the value from the last record only.
					myprefs = this.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = myprefs.edit(); 
					editor.putString("SynchDate", synchDate);
					editor.commit(); 
					
				}//end while
				
				//Reload current activity
				Intent i = new Intent();
			    i.setClass(getBaseContext(), Report_PartCI.class);
			    // CLEAR_TOP relaunches this activity, so the screens are rebuilt from the freshly
			    // stored tables.
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			}//end main if
			
		}//end try
		catch (Exception e) {
			}
		// Returns false on every path, success or exception, so callers cannot use the result to
		// tell whether the reload happened.
		return false;
		
	}//end getALlSynch
}
