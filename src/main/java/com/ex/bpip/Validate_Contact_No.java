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

public class Validate_Contact_No extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener ,LocationListener
{
    public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	AutoCompleteTextView auto_Country ,auto_State , auto_District  ;
	String contact_no;
	LinearLayout ll_Screen1;
	Button  btn_Submit;
	EditText edt_ContactNo;
	EditText edt_databaseId;
	TableRow tr_Country , tr_State , tr_District , tr_MobileNo ,tr_SecurityCodeLable , tr_Buttons  ;
	List<String> DistrictList = new ArrayList<String>();
	List<String> StateList = new ArrayList<String>();
	List<String> CountryList = new ArrayList<String>();
    List<String> PhoneCodeList = new ArrayList<String>();
	String Contact_No;
	String organization_name ,cust_name ,email_id ,ID ;
	int restoreFlag ,Contact_ValidatedFlag ;
	ArrayList<String> LedgerIDList = new ArrayList<String>();
	private ImageView iv_connectImage;
	private Button btn_SendRequest;
	TelephonyManager telephonyManager;

	MyCommonFunction myCommonFunction;
	String contactNo;
	private Button btn_forget;

	ArrayList<String> LedgerNameList = new ArrayList<String>();
	private Dialog myDialog;
	Dialog helpDialog;
	ArrayList<String> OrganizationList = new ArrayList<String>();
	ArrayList<String> AddressList = new ArrayList<String>();
	ArrayList<String> Cust_NameList = new ArrayList<String>();
	ArrayList<String> ContactNoList = new ArrayList<String>();
	ArrayList<String> EmailIDList = new ArrayList<String>();

	SharedPreferences myprefs;

	Dialog myDialog1;
	ImageView  img_Help1 ;
    SharedPreferences sharedPreferences;
	TableRow tr_redOrGreen;
	ImageView img_RedGreen;
	public String fileURL="https://downloads.example/apk/BPiP.apk";
	String url,securityCode="";
	/**
	 * These are initial coordinates. latitude and longitude are the fields updated by the location
	 * callback.
	 */
	double lat1=18.8543443,lon1=73.8899547;
	final int MENU_CHANGE_DEVICE = 1;
	final int MENU_RESTORE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_contact_no);
		myCommonFunction=new MyCommonFunction(Validate_Contact_No.this);
		tr_redOrGreen=(TableRow)findViewById(R.id.tr_redOrGreen);
		tr_MobileNo =(TableRow)findViewById(R.id.tr_details_mobileNumber) ;
		tr_District =(TableRow)findViewById(R.id.tr_details_district) ;
		ll_Screen1 = (LinearLayout)findViewById(R.id.ll_Step1);
		ll_Screen1.setVisibility(LinearLayout.VISIBLE);
		btn_Submit = (Button)findViewById(R.id.btn_details_submit) ;
		edt_ContactNo =(EditText)findViewById(R.id.edt_details_contactNo) ;
		img_RedGreen=(ImageView) findViewById(R.id.img_redOrGreen);

		// The connection probe and the C1/C2 selector are wired only when a network is present at
		// launch. Offline, the indicator row is hidden and url stays unset.
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected())
		{
			tr_redOrGreen.setVisibility(LinearLayout.VISIBLE);
			Intent intent = new Intent(Validate_Contact_No.this, ConnectionUrl227.class);
			Messenger messanger = new Messenger(handler1);
			intent.putExtra("handler1", messanger);
			startService(intent);

			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup_Url);
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					RadioButton radionbtn=(RadioButton)group.findViewById(checkedId);
					// The previous base URL and indicator are cleared before the chosen service
					// reports back, so a stale server is never reused.
					url="";
					img_RedGreen.setImageResource(0);
					if(radionbtn.getText().equals("C1"))
					{
						url227();
					}
					else if(radionbtn.getText().equals("C2"))
					{
						url170();
					}
				}
			});
		}
		else
		{
			tr_redOrGreen.setVisibility(LinearLayout.GONE);
		}

		//Database Creation
		try
		{
			// An IOException while preparing the country database is ignored, and the screen keeps
			// loading without it.
			Table_Country myDbTable_Country= new Table_Country(getApplicationContext());
			myDbTable_Country.createDataBase();
			myDbTable_Country.openDataBase();
		}
		catch(IOException ioe)
		{
		}

		Table myDbTab=new Table(getApplicationContext());
		// More than one FarmerDetails row means an existing multi-farmer install, so mobile-number
		// entry is hidden.
		int cnt =myDbTab.getRowCount("SELECT * FROM FarmerDetails");
		if(cnt>1)
		{
			tr_MobileNo.setVisibility(LinearLayout.GONE);
		}

		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		submit_ValidateContactNo();
	}

	Handler handler1 = new Handler()
	{
		public void handleMessage(Message msg)
		{
			Bundle b = msg.getData();
			String res = b.getString("Result");
			super.handleMessage(msg);
			// Service reply is "<status>##<baseUrl>". A reply without "##" throws
			// ArrayIndexOutOfBounds here, and a null "Result" throws before the split.
			String a[] = res.split("##");
			String v = a[0];
			url = a[1];
			if (v.equals("FAIL"))
			{
				img_RedGreen.setImageResource(R.drawable.red);
				btn_Submit.setEnabled(false);
			}
			else
			{
				btn_Submit.setEnabled(true);
				if(btn_SendRequest != null)
					btn_SendRequest.setEnabled(true);
				// A non-FAIL status must hold "_" followed by a version, e.g. "OK_1.2" gives
				// "1.2". If there is no "_", the exception is swallowed and the indicator stays
				// blank.
				String version = v.split("_")[1];
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					String versionName = pinfo.versionName;
					// Submit is shown only when the server version matches this build's
					// versionName exactly. On a mismatch the blue indicator is shown and submit is
					// hidden.
					if (version.equals(versionName)) {
						btn_Submit.setEnabled(true);

						Table myDbTab1 = new Table(getApplicationContext());
						int cnt = myDbTab1.getRowCount("SELECT * FROM FarmerDetails");
						// With more than one stored farmer, submit stays hidden. This matches
						// hiding the mobile row in onCreate.
						if (cnt > 1)
							btn_Submit.setVisibility(Button.GONE);
						else
							btn_Submit.setVisibility(Button.VISIBLE);

						img_RedGreen.setImageResource(R.drawable.green);
					} else {
						btn_Submit.setVisibility(Button.GONE);
						img_RedGreen.setImageResource(R.drawable.blue);
					}
				}
				catch (Exception e)
				{
				}

			}
		}};


	public void Validate_ContactNo(String contactNo)
	{
		try
		{
			// url is empty until a connection service replies through handler1. Until then the
			// request goes to the bare path "Validate_Contact_No".
			String URL=url +"Validate_Contact_No";
			
			JSONArray parameterJSONArray = new JSONArray();
			parameterJSONArray.put(contactNo);

			ConnectionHttpUrl objCnUrl=new ConnectionHttpUrl();
			// get() blocks the UI thread until the POST finishes, so the screen freezes for the
			// whole request.
			String cn=objCnUrl.new doPostRequest(parameterJSONArray,null).execute(URL).get();

			JSONArray j=new JSONArray(cn);
			String res=j.getString(0);
			String st="",v="";

			if(res.equals("Exception"))
			{
				Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_LONG).show();
			}
			else if(res.equals("Empty"))
			{	new MyCommonFunction(Validate_Contact_No.this,"Mobile Number Did Not Matched..!!",
					R.drawable.error,null,false,null);
			}
			else
			{
				if(!res.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Verified Your contact_No..!!", Toast.LENGTH_LONG).show();

					String test =res;
					// A successful reply is "<details>::<count>::<validatedFlag>". Details are
					// newline-separated, and line 0 is skipped, so count must not exceed lines
					// minus one.
					String[] t=test.split("::");

					String CustDetail=t[0];
					int count=Integer.parseInt(t[1].trim().substring(0));
					Contact_ValidatedFlag=Integer.parseInt(t[2].trim());
					// The restore dialog or MainPage is opened once, after the last detail line.
					for(int lspos=1;lspos<=count;lspos++)
					{
						String[] custStr = CustDetail.split("\n");
						st=custStr[lspos];

						// Every ">"-separated token of each line is appended to ContactNoList, not
						// only a contact number.
						StringTokenizer tokens = new StringTokenizer(st, ">");
						while(tokens.hasMoreElements())
						{
							v=tokens.nextElement().toString();
							ContactNoList.add(v);
						}
						if(lspos<count)
							continue;
						if(Contact_ValidatedFlag==1)
							restoreData();
						else
							startActivity(new Intent(Validate_Contact_No.this, MainPage.class));
					}
				}
			}
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),"Error", Toast.LENGTH_SHORT).show();
		}
	}

	//for connection
	public void url227()
	{
		url="";
		Intent intent = new Intent(Validate_Contact_No.this,ConnectionUrl227.class);
		Messenger messanger = new Messenger(handler1);
		intent.putExtra("handler1", messanger);
		startService(intent);
	}

	//for connection
	public void url170()
	{
		url="";
		Intent intent = new Intent(Validate_Contact_No.this,ConnectionUrl170.class);
		Messenger messanger = new Messenger(handler1);
		intent.putExtra("handler1", messanger);
		startService(intent);
	}

	public void clickHelp(View v)
	{
		myCommonFunction.readPdf("AccountCreate.pdf");
	}

	public void submit_ValidateContactNo()
	{	
		btn_Submit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				btn_Submit.setEnabled(false);
				ConnectivityManager connec=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
				// url is set to "" and never to null in the code shown, so this null check does
				// not stop a request before a server has answered.
				if (activeNetwork != null && activeNetwork.isConnected() && url!=null)
				{	
					Contact_No=edt_ContactNo.getText().toString();

					Validate_ContactNo(Contact_No);
				}
				else
				{
					new MyCommonFunction(Validate_Contact_No.this,"No internet connection.",
							R.drawable.error,null,false,null);
				}

				// Submit is re-enabled straight away. The validation call is synchronous, so the
				// disable only covers that blocking call.
				btn_Submit.setEnabled(true);
			}
		});
	}

	public void restoreData()
	{
		myDialog=new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);

		TableRow tr_contactNo=(TableRow) myDialog.findViewById(R.id.tr_secure_contactNo);
		tr_contactNo.setVisibility(View.GONE);

		final EditText edt_Username=(EditText) myDialog.findViewById(R.id.edt_secure_username);
		iv_connectImage=(ImageView) myDialog.findViewById(R.id.img_redOrGreen);
		// tr_redOrGreen is re-pointed at the dialog's row. From here on the activity's own
		// indicator row is no longer updated through this field.
		tr_redOrGreen=(TableRow) myDialog.findViewById(R.id.tr_redOrGreen);

		// The dialog always re-probes through C1 first. Because the handler is shared, the reply
		// updates the activity's indicator and submit button and the dialog's Send, not iv_connectImage.
		Intent intent = new Intent(Validate_Contact_No.this, ConnectionUrl227.class);
		Messenger messanger = new Messenger(handler1);
		intent.putExtra("handler1", messanger);
		startService(intent);

		btn_SendRequest=(Button) myDialog.findViewById(R.id.btn_secure_sendRequest);
		btn_forget=(Button) myDialog.findViewById(R.id.btn_secure_forget);
		btn_SendRequest.setText("Restore?");

		RadioGroup radioGroup = (RadioGroup) myDialog.findViewById(R.id.radioGroup_Url);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				RadioButton radionbtn=(RadioButton)group.findViewById(checkedId);
				url="";
				iv_connectImage.setImageResource(0);
				// Send is disabled while a new server is probed. handler1 re-enables it when the
				// reply is not FAIL.
				btn_SendRequest.setEnabled(false);
				if(radionbtn.getText().equals("C1"))
				{
					url227();
				}
				else if(radionbtn.getText().equals("C2"))
				{
					url170();
				}
			}
		});

		btn_SendRequest.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					ConnectivityManager connec=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isConnected())
					{	tr_redOrGreen.setVisibility(LinearLayout.VISIBLE);
						String userName=edt_Username.getText().toString();
						if (userName.length() == 0)
						{
							new MyCommonFunction(Validate_Contact_No.this, "Enter username.", R.drawable.information, myDialog, false, null);
						}
						else
						{
							// The dialog is closed before the permission check. If permission is
							// requested, the username is lost and restore does not run, so the
							// user must reopen the dialog.
							edt_Username.setText("");
							myDialog.cancel();

							telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

							if (ActivityCompat.checkSelfPermission(Validate_Contact_No.this, Manifest.permission.READ_PHONE_STATE)
									!=  PackageManager.PERMISSION_GRANTED
									)
							{
								ActivityCompat.requestPermissions(Validate_Contact_No.this,
										new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
								return;
							}
							restoreInBackground(userName);

						}
					}
					else
					{	tr_redOrGreen.setVisibility(LinearLayout.GONE);
						new MyCommonFunction(Validate_Contact_No.this,"No internet connection.",
								R.drawable.error,myDialog,false,null);
					}
				}
				catch(Exception e)
				{
					new MyCommonFunction(Validate_Contact_No.this,"Error.",
							R.drawable.error,myDialog,false,null);
				}
			}
		});

		btn_forget.setOnClickListener(new OnClickListener()
		{	@Override
		public void onClick(View v)
		{
			new MyCommonFunction(null,"For UserName,click on menu bar, go to ' Get UserName'.",
					R.drawable.information,myDialog,false,null);
		}
		});

		Button btn_Cancel=(Button) myDialog.findViewById(R.id.btn_secure_cancel);
		btn_Cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				myDialog.dismiss();
			}
		});

		myDialog.show();
	}

	/**
	 * Posts ANDROID_ID and the username to "<url>RestoreData". The reply's first element is
	 * "Exception", "Empty" or restore data. The returned restoreFlag is never assigned here, so it
	 * is always 0.
	 */
	public int restoreInBackground(String userName)
	{
		try
		{
			String URL=url +"RestoreData";

			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

			JSONArray parameterJSONArray=new JSONArray();
			parameterJSONArray.put(android_id);
			parameterJSONArray.put(userName);

			ConnectionHttpUrl objCnUrl=new ConnectionHttpUrl();
			String cn=objCnUrl.new doPostRequest(parameterJSONArray,null).execute(URL).get();
			JSONArray j=new JSONArray(cn);
			String res=j.getString(0);

			if(res.equals("Exception"))
			{
				new MyCommonFunction(Validate_Contact_No.this,"Please contact administrator.",
						R.drawable.error,null,false,null);
			}
			else if(res.equals("Empty"))
			{
				new MyCommonFunction(Validate_Contact_No.this,"Data not available.",
						R.drawable.error,null,false,null);
			}
			else
			{
				String value=myCommonFunction.DataRestoreProcess(res);
				if(value.equals("success"))
				{
					new MyCommonFunction(Validate_Contact_No.this,"Data restored successfully",
							R.drawable.success,null,true,Login.class);
				}
				else
				{
					// Both outcomes go to Login. Only the message text differs.
					new MyCommonFunction(Validate_Contact_No.this,"Data restore failed",
							R.drawable.success,null,true,Login.class);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Something went wrong. " +
					"Try Again Later.", Toast.LENGTH_LONG).show();
		}
		// Returned even after a failure, because the catch block falls through to here.
		return restoreFlag;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	//on Pressing the back button, redirect to 'LOGIN PAGE' when more than one farmer exists, otherwise to the main page.
	@Override
	public void onBackPressed()
	{
		Intent home=null;
		Table myDb=new Table(getApplicationContext());
		// More than one farmer goes to Login, otherwise to MainPage. CLEAR_TOP drops any copy
		// already on the stack.
		int count=myDb.getRowCount("SELECT * FROM FarmerDetails");
		home=new Intent();
		if(count>1)
			home.setClass(getBaseContext(), Login.class);

		else
			home.setClass(getBaseContext(), MainPage.class);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// finish() comes before startActivity, so this screen never stays under the target.
		finish();
		startActivity(home);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		latitude=location.getLatitude();
		longitude=location.getLongitude();
	}

	private static final int REQUEST_CODE=101;
	double latitude,longitude;

	private LocationClient mLocationClient;
	@Override
	public void onConnected(Bundle arg0)
	{
		// Updates are requested only if neither location permission is held is false, so coarse
		// alone is enough. When asking, only fine is requested, with code 50.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
				PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					50 );
		}
		else {
			mLocationClient.requestLocationUpdates(REQUEST,this);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0)
	{	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The client is created lazily, so the first onResume never calls connect() on null.
		setUpLocationClientIfNeeded();
		mLocationClient.connect();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// onPause can in principle run before onResume has created the client, hence the null
		// check.
		if (mLocationClient != null){
			mLocationClient.disconnect();
		}
	}

	private void setUpLocationClientIfNeeded()
	{
		if (mLocationClient == null){
			mLocationClient = new LocationClient(
					getApplicationContext(),
					this,		// ConnectionCallbacks
					this);		// OnConnectionFailedListener
		}
	}

	/**
	 * Updates every 2 s, accepting them as often as every 16 ms, at high accuracy.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create()
			.setInterval(2000)
			.setFastestInterval(16)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

	@Override
	public void onDisconnected()
	{	}
}
