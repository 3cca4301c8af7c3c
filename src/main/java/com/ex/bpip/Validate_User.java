/*
 * Checks a contact number against a server and, when the reply marks it validated, opens
 * AccountCreation with the returned customer record; a separate dialog restores data by username
 * and device id. The server base url is not fixed: a ConnectionUrl227 or ConnectionUrl170 service,
 * picked with a radio group, replies through handler1 with "status##url", which sets url, enables
 * the buttons and shows a red, green or blue indicator. Validate_ContactNo and restoreInBackground
 * both append an endpoint name to url and block on a ConnectionHttpUrl post, so they depend on
 * handler1 having answered first. A LocationClient is connected in onResume and disconnected in
 * onPause, and it feeds latitude and longitude. The FarmerDetails row count decides whether the
 * number row and Submit are hidden and where Back leads.
 */
package com.ex.bpip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;

public class Validate_User extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,LocationListener{
	EditText edt_ContactNo,edt_databaseId;
	Button btn_Submit,btn_SendRequest;
	TableRow tr_Buttons,tr_MobileNo,tr_Country,tr_State,tr_District,tr_SecurityCodeLable,tr_redOrGreen;
	/**
	 * Contact_ValidatedFlag is parsed from the third "::" part of the Register_Data reply; only
	 * the value 1 leads on to AccountCreation.
	 */
	int Contact_ValidatedFlag=0,restoreFlag;
	String Contact_No,securityCode="";
	SharedPreferences sharedPreferences;
	String cust_name, organization_name, cust_address,email_id,contact_no,contactNo;
	LinearLayout ll_Screen1;
	String   ID;  
	List<String> DistrictList=new ArrayList<String>();
	List<String> StateList=new ArrayList<String>();
	List<String> CountryList=new ArrayList<String>();
	List<String> PhoneCodeList=new ArrayList<String>();
	AutoCompleteTextView auto_Country,auto_District,auto_State;
	ArrayList<String> LedgerIDList=new ArrayList<String>();
	ArrayList<String> LedgerNameList=new ArrayList<String>();
	ArrayList<String> OrganizationList=new ArrayList<String>();
	ArrayList<String> AddressList=new ArrayList<String>();
	/**
	 * These four lists gain one entry per parsed record; nothing in this class clears them, so
	 * each further submit appends to what earlier submits added.
	 */
	ArrayList<String> ContactNoList=new ArrayList<String>();
	ArrayList<String> EmailIDList=new ArrayList<String>();
	ArrayList<String> Cust_NameList=new ArrayList<String>();
	MyCommonFunction myCommonFunction;
	ImageView img_Help1,img_RedGreen,iv_connectImage;
	Dialog helpDialog,myDialog1,myDialog;
	public String fileURL="https://www.app-host.example/apk/BPiP.apk";
	/**
	 * Base server address, set only by handler1 from the part after "##"; it is null until the
	 * first reply, and url227, url170 and the radio listeners empty it while a new probe runs.
	 */
	String url;

	double lat1=18.8543443,lon1=73.8899547,latitude,longitude;
	private LocationClient mLocationClient;
	/**
	 * Shared by every instance and handed to requestLocationUpdates in onConnected once a location
	 * permission is held.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(2000)         // 2 seconds
            .setFastestInterval(16)    // 16ms = 60fps
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	 SharedPreferences myprefs;
 	/** The name of the preference. */
 	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
 		
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_contact_no);
		
		myCommonFunction=new MyCommonFunction(Validate_User.this);
		
		
		tr_redOrGreen=(TableRow)findViewById(R.id.tr_redOrGreen);
		tr_MobileNo=(TableRow)findViewById(R.id.tr_details_mobileNumber);
		tr_District=(TableRow)findViewById(R.id.tr_details_district);
		ll_Screen1=(LinearLayout)findViewById(R.id.ll_Step1);
		ll_Screen1.setVisibility(View.VISIBLE);
		btn_Submit=(Button)findViewById(R.id.btn_details_submit);
		edt_ContactNo=(EditText)findViewById(R.id.edt_details_contactNo);
		img_RedGreen=(ImageView)findViewById(R.id.img_redOrGreen);
		
		// Only with an active network is the status row shown and the default ConnectionUrl227
		// probe started; the Messenger wraps handler1, so the service's reply is handled on the UI
		// thread and sets url. Without a network the row is hidden and no probe runs here.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			tr_redOrGreen.setVisibility(View.VISIBLE);
			Intent i = new Intent(Validate_User.this, ConnectionUrl227.class);
			Messenger messenger1 = new Messenger(handler1);
			i.putExtra("handler1", messenger1);
			startService(i);
			// checkedChangeListener() of radioGroup_connectionType
			RadioGroup rg_connectionType = (RadioGroup) findViewById(R.id.radioGroup_Url);
			// A switch clears url and the indicator, then probes the matching service; the button
			// text is compared with "C1" and "C2", so any other label leaves url cleared until
			// another switch.
			rg_connectionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb_connectionType = (RadioButton) group.findViewById(checkedId);
					url="";
					img_RedGreen.setImageResource(0);
					if (rb_connectionType.getText().equals("C1")) {
						url227();
					} else if (rb_connectionType.getText().equals("C2")) {
						url170();
					}
				}
			});	
		} else {
			tr_redOrGreen.setVisibility(View.GONE);
		}
		try {
			// The request is made only when both storage permissions are missing; its result is
			// not handled in this class, and request code 50 is also used for the location
			// request.
			if (ContextCompat.checkSelfPermission(
					Validate_User.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)	!= PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(this,	Manifest.permission.READ_EXTERNAL_STORAGE)	!=  PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(Validate_User.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},50);
			}
			// Prepares and opens the country database; an IOException is swallowed, so the screen
			// still finishes loading.
			Table_Country table_Country=new Table_Country(getApplicationContext());
			table_Country.createDataBase();
			table_Country.openDataBase();
			
		} catch (IOException e) { }
		/** getRowCount custom method in Table.java to check how 	 many entries exist in database.	*/
		Table table=new Table(getApplicationContext());
		// More than one FarmerDetails row counts as already registered: the mobile row is hidden
		// here, and the same test hides Submit in handler1 and sends Back to Login.
		int rowCounts=table.getRowCount("SELECT * FROM FarmerDetails");
		/** check if rowCount >1 than hide mobile no. otherwise show*/
		if(rowCounts >1){
			tr_MobileNo.setVisibility(View.GONE);
		}	
		
        //checkAndCreateDirectory---function in MyCommonFunction.java to create new or check if exist directory
		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		
		/**btn_Submit----click  button listener to call  method for Validating Contact No.*/
		submit_ValidateContactNo();
	}
	
	/**
	 * Posts the number as a one-element JSON array to url + "Register_Data" and blocks on the
	 * AsyncTask's get() for the reply. The first string of the reply array is "Exception",
	 * "Empty", or "records::count::flag". Any network, JSON or parsing error ends in the "Error"
	 * toast.
	 */
	public void Validate_ContactNo(String ContactNo) {
		String resultRes = "";
		JSONArray jsonArray1 = new JSONArray();
		try {
			String pathString="Register_Data";	
			pathString=url+pathString;
			jsonArray1.put(ContactNo);
			ConnectionHttpUrl connectionpost = new ConnectionHttpUrl();
			ConnectionHttpUrl.doPostRequest obj = connectionpost.new doPostRequest(jsonArray1,null);
			AsyncTask<String, Void, String> test = obj.execute(pathString);
			resultRes = test.get();
			JSONArray jsonArray=new JSONArray(resultRes);							
			String resultRes1 = jsonArray.getString(0);
			if (resultRes1.equals("Exception")) {
				Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_LONG).show();
			} else { if (resultRes1.equals("Empty")) {
				new MyCommonFunction(Validate_User.this,"Mobile Number Not Matched..!!",R.drawable.error, null,false,null);
			} else {if (!resultRes1.equals("Empty")) {
					String[] parts = resultRes1.split("::");
					String parts0 = parts[0];
					String strcount = parts[1];
					// substring(0) leaves the string unchanged, so this is a trimmed parseInt; a
					// non-numeric count throws into the catch.
					int rowCount = Integer.parseInt(strcount.trim().substring(0));
					Contact_ValidatedFlag = Integer.parseInt(parts[2].trim());
					StringTokenizer lineTokenizer;
					for (int j = 1; j <= rowCount; j++) {
						String[] lines = parts0.split("\n");// Splitting Record based on line separator
						// Each record line is split on ">" into name, email, contact and address,
						// in that order. A token count that is not a multiple of four throws
						// NoSuchElementException, which the catch turns into the error toast.
						// Several groups of four on one line are all added to the lists, and the
						// last group fills the fields.
						lineTokenizer = new StringTokenizer(lines[j], ">");
						while (lineTokenizer.hasMoreElements()) {
							cust_name = lineTokenizer.nextElement()	.toString();
							email_id = lineTokenizer.nextElement()	.toString();
							contact_no = lineTokenizer.nextElement()	.toString();
							cust_address = lineTokenizer.nextElement()	.toString();
							Cust_NameList.add(cust_name);
							EmailIDList.add(email_id);
							ContactNoList.add(contact_no);
							AddressList.add(cust_address);
						}
						// With flag 1, AccountCreation is started once, after the last record,
						// with that record.
						if (Contact_ValidatedFlag == 1 && j == rowCount) {
							Toast.makeText(getApplicationContext(),	"Verified Your contact_No.!", Toast.LENGTH_LONG).show();
							Intent intent = new Intent(Validate_User.this,AccountCreation.class);
							Bundle bundle = new Bundle();	
	
							bundle.putString("cust_name", cust_name);
							bundle.putString("email_id", email_id);
							bundle.putString("contact_no", contact_no);
							bundle.putString("cust_address", cust_address);
							intent.putExtras(bundle);
							startActivity(intent);
						}

					}
				}
			}
		}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error",Toast.LENGTH_SHORT).show();
		}

		
	}
	
	
	/**
	 * Builds the restore dialog and repoints tr_redOrGreen and iv_connectImage at the dialog's own
	 * views. It restarts the ConnectionUrl227 probe, so handler1 sets url and enables
	 * btn_SendRequest before a restore can post.
	 */
	public void restoreData(){
		/** Create Dialog */
		myDialog = new Dialog(Validate_User.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);
		tr_redOrGreen=(TableRow)myDialog.findViewById(R.id.tr_redOrGreen);
		TableRow tr_secure_contactNo=(TableRow)myDialog.findViewById(R.id.tr_secure_contactNo);
		tr_secure_contactNo.setVisibility(View.GONE);
		final EditText edt_Username=(EditText)myDialog.findViewById(R.id.edt_secure_username);
		iv_connectImage=(ImageView)myDialog.findViewById(R.id.img_redOrGreen);
		btn_SendRequest=(Button)myDialog.findViewById(R.id.btn_secure_sendRequest);
		btn_SendRequest.setText("Restore?");
		
		Intent i = new Intent(Validate_User.this, ConnectionUrl227.class);
		Messenger messenger1 = new Messenger(handler1);
		i.putExtra("handler1", messenger1);
		startService(i);
		//checkedChangeListener() of radioGroup_connectionType
		RadioGroup rg_connectionType=(RadioGroup)myDialog.findViewById(R.id.radioGroup_Url);
		   rg_connectionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	    	     @Override
	    	     public void onCheckedChanged(RadioGroup group, int checkedId) {
	    	         // This will get the radiobutton that has changed in its check state
	    	         RadioButton rb_connectionType=(RadioButton)group.findViewById(checkedId);
					 url="";
					 // Only iv_connectImage is cleared here; handler1 paints img_RedGreen, the
					 // activity's indicator.
					 iv_connectImage.setImageResource(0);
	    	         // Send stays disabled after a switch until handler1 receives a working url.
	    	         btn_SendRequest.setEnabled(false);
	    	         if(rb_connectionType.getText().equals("C1")){
	    	        		url227();
	    	         }else{	    	        	 
	    	        	 if(rb_connectionType.getText().equals("C2")){
	    	        			 url170();
	    	        	 }
	    	         }	    	        
	    	     }
	    	 });		
		// A restore needs a network and a non-empty username. The dialog is then closed, a device
		// id is chosen, and restoreInBackground is called with the username and that id.
		btn_SendRequest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{ 
					String deviceId="";
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
					if (netInfo != null && netInfo.isConnected()) {
						tr_redOrGreen.setVisibility(View.VISIBLE);
						String username=edt_Username.getText().toString();
						if(username.length()==0){
							new MyCommonFunction(Validate_User.this,"Enter username.",R.drawable.information,myDialog,false,null);
						}else{
							edt_Username.setText("");
							// The dialog closes before the device id is read; without phone-state
							// access the ANDROID_ID fallback below is used.
							myDialog.cancel();
						   //getDeviceId from this method
						    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
								/** Get IMEI Number of Phone */
								if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
									try {
										deviceId = tm.getImei();
									} catch (SecurityException se) {
										deviceId = null;
									}
								}
							}else{
								 deviceId = myCommonFunction.getImeiNumber();
							}
							// The ANDROID_ID fallback applies when deviceId is null, as set by the
							// SecurityException catch or by a null result from the IMEI lookup.
							if (deviceId==null) {
								deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
							}	
							restoreInBackground(username,deviceId);
						}
					} else {
						tr_redOrGreen.setVisibility(View.GONE);
						new MyCommonFunction(Validate_User.this,"No internet connection.",R.drawable.error,myDialog,false,null);
					}
					
				} catch (Exception ex) {
					new MyCommonFunction(Validate_User.this,"Error.",R.drawable.error,myDialog,false,null);
				}
		
			}
		}); 
		Button btn_cancel = (Button) myDialog.findViewById(R.id.btn_secure_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}
	
	
	/**
	 * Posts [deviceId, username] to url + "RestoreData" and blocks for the reply. "Exception" and
	 * "Empty" each show an error dialog. Any other first string is passed to DataRestoreProcess,
	 * and both of its outcomes show a dialog that leads to Login. Any thrown error shows the
	 * "Something went wrong!" toast.
	 */
	public int restoreInBackground(String username,String deviceId) {
		String resultRes = "";
		JSONArray jsonArray1 = new JSONArray();
		try {
			String pathString="RestoreData";
			
			pathString=url+pathString;
			jsonArray1.put(deviceId);
			jsonArray1.put(username);
			ConnectionHttpUrl connectionpost = new ConnectionHttpUrl();
			
			ConnectionHttpUrl.doPostRequest obj = connectionpost.new doPostRequest(jsonArray1,null);
			AsyncTask<String, Void, String> test = obj.execute(pathString);
			resultRes = test.get();
			JSONArray jsonArray = new JSONArray(resultRes);
			String resultRes1 = jsonArray.getString(0);
			if(resultRes1.equals("Exception")){
				new MyCommonFunction(Validate_User.this,"Please contact administrator.",R.drawable.error,null,false,null);
			}else {
				if(resultRes1.equals("Empty")){
					new MyCommonFunction(Validate_User.this,"Data not available.",R.drawable.error,null,false,null);
				}else{
					String resultRes2=myCommonFunction.DataRestoreProcess(resultRes1);
					if(resultRes2.equals("success")){
						new MyCommonFunction(Validate_User.this,"Data restored successfully",R.drawable.success,null,true,Login.class);
					}else{
						new MyCommonFunction(Validate_User.this,"Data restore failed",R.drawable.success,null,true,Login.class);;
					}
					    
					
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),"Something went wrong!", Toast.LENGTH_LONG).show();
		}
		return restoreFlag;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//connectionUrl
	public void url227(){
		url="";
		Intent i = new Intent(Validate_User.this, ConnectionUrl227.class);
		Messenger messenger1 = new Messenger(handler1);
		i.putExtra("handler1", messenger1);
		startService(i);
	}
	/**
	 * Same as url227 but probes ConnectionUrl170; both services reply to the same handler1.
	 */
	public void url170(){
		url="";
		Intent i = new Intent(Validate_User.this, ConnectionUrl170.class);
		Messenger messenger2 = new Messenger(handler1);
		i.putExtra("handler1", messenger2);
		startService(i);
	}
	/**
	 * The "Result" string is "status##url", and url is assigned before the status is checked.
	 * "FAIL" paints red and disables Submit. Any other status is split on "_", and its second
	 * piece is compared with the installed versionName. Example: "OK_2.1##base/" with versionName
	 * "2.1" shows green and shows Submit only when FarmerDetails has at most one row; with
	 * versionName "2.0" Submit is hidden and the indicator turns blue. Errors in the version check
	 * are swallowed, leaving Submit's visibility as it was.
	 */
	Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = msg.getData().getString("Result");
			super.handleMessage(msg);
			String[] parts = result.split("##"); 
			String resultRes1 = parts[0]; 
			url = parts[1]; 
			if(resultRes1.equals("FAIL")){
				img_RedGreen.setImageResource(R.drawable.red);
				btn_Submit.setEnabled(false);
			}else {
				btn_Submit.setEnabled(true);
				// btn_SendRequest exists only after restoreData has built its dialog.
				if (btn_SendRequest != null) {
					btn_SendRequest.setEnabled(true);
				}
				String[] parts1 = resultRes1.split("_"); 
				System.out.println("==resultRes1==>"+resultRes1);
				String versionCurrnt=parts1[1];
				try {

					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
					String version=pInfo.versionName;//returns the name version of the package as specified in the AndroidManifest.xml's manifest tag
					if(versionCurrnt.equals(version)){
						btn_Submit.setEnabled(true);
						/** Create Object of Table class */
						Table table = new Table(getApplicationContext());
						/**getRowCount custom method in Table.java to check 	 how many entries exist in database.	*/
						int rowCounts=table.getRowCount("SELECT * FROM FarmerDetails");
						/** check if rowCount >1 than hide submit button otherwise show */
						
						if(rowCounts >1){
							btn_Submit.setVisibility(View.GONE);
						}else{
							btn_Submit.setVisibility(View.VISIBLE);
						}
						img_RedGreen.setImageResource(R.drawable.green);
					}else{
						btn_Submit.setVisibility(View.GONE);
						img_RedGreen.setImageResource(R.drawable.blue);
					}
					
				} catch (Exception e) {
					  
				}
				  
			
			}
		}	
	};
	/** Open the help PDF */
	public void clickHelp(View v){
		myCommonFunction.readPdf("AccountCreate.pdf");
	}
	
	
	/**
	 * Submit disables itself for the blocking validation and re-enables afterwards. A null url,
	 * meaning no probe has answered yet, is reported with the same "No internet connection."
	 * message as a missing network.
	 */
	public void submit_ValidateContactNo(){
		 btn_Submit.setOnClickListener(new OnClickListener() {
   			@Override
   			public void onClick(View v) {
   	        	btn_Submit.setEnabled(false);
   				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
   				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
   				if (netInfo != null && netInfo.isConnected()) {
   					if(url!=null){
   					Contact_No=edt_ContactNo.getText().toString();
   					Validate_ContactNo(Contact_No);
   					}else{
   						new MyCommonFunction(Validate_User.this,"No internet connection.",R.drawable.error,null,false,null);
   					}
   				}else{
   					new MyCommonFunction(Validate_User.this,"No internet connection.",R.drawable.error,null,false,null);
   				}
   				btn_Submit.setEnabled(true);
   	        }
    	});
	}
	
	
	/**
	 * Back always leaves this screen. It opens Login when more than one FarmerDetails row exists,
	 * otherwise MainPage. CLEAR_TOP removes the activities above an existing instance of the
	 * target in the task.
	 */
	@Override
	public void onBackPressed(){ 
		/** Creating object of Table.java   */
		Table table = new Table(getApplicationContext());
		/**getRowCount custom method in Table.java to check how many entries exist in database.*/
		int rowCounts=table.getRowCount("SELECT * FROM FarmerDetails"); 
	    Intent intent=new Intent();
	    /**if (rowCounts >1)-> if already registered then go to Login otherwise go MainPage Activity*/
	    if(rowCounts >1)
	    {
		    intent.setClass(getBaseContext(), Login.class);
	    }
	    else
	    {
	    	intent.setClass(getBaseContext(), MainPage.class);
	    }
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent);
	}
	@Override
	public void onLocationChanged(Location loc) { 
		latitude = loc.getLatitude();
		longitude = loc.getLongitude();
	}
	/**
	 * Updates start only if fine or coarse location is already granted. Otherwise fine location is
	 * requested, and updates begin on a later connect once it has been granted.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		if (ContextCompat.checkSelfPermission(Validate_User.this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},50);
        } else {
        	mLocationClient.requestLocationUpdates(REQUEST,this);
        }
	}

	@Override
	public void onDisconnected() {
		
	}
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
	}
	
	 /**
	  * The client is created once, lazily, and connected on every resume; onPause disconnects it,
	  * so updates run only while the screen is in the foreground.
	  */
	 @Override
	 protected void onResume() {
	  super.onResume();
	  setUpLocationClientIfNeeded();
	  mLocationClient.connect();
	 }
	 @Override
	 public void onPause() {
		 super.onPause();
		 if (mLocationClient != null) {
			 mLocationClient.disconnect();
		 }
	}
	 private void setUpLocationClientIfNeeded() {
			if (mLocationClient == null)
				mLocationClient = new LocationClient(
						getApplicationContext(),this, this);
		}
	
}
