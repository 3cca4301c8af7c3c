/*
 * Drives a two-step form that registers a farm account with a remote service, or loads and updates
 * an existing one. On start it asks a connection service, through a Messenger wrapping handler1,
 * for a server base URL and version, and the reply decides whether Submit/Get/Update or an
 * app-update button is shown. The district, state and country fields look up rows in a local
 * country database once two characters are typed, then fill the dependent fields from parallel
 * lists. Submit validates and posts the form, a security-code dialog confirms it, and the account
 * is then written to local tables and appended to a sync log. Get and Update reload and resend a
 * stored account, while a location client keeps latitude and longitude current so every post
 * carries a position, a geocoded address and a distance from a fixed point.
 */
package com.ex.bpip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.json.JSONArray;

public class AccountCreation extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,LocationListener
{
	/**
	 * Holds a header row followed by one row per shed, so its child count is always the number of
	 * shed rows plus one.
	 */
	TableLayout tl_dynamicShedCreate;
	AutoCompleteTextView auto_Country,auto_State,auto_District;
	EditText edt_ConfirmPassword,edt_FarmName,edt_Pincode,edt_PhoneCode,edt_ContactNo,edt_Address,edt_FarmerName,edt_Password,edt_EmailId,edt_SecurityCode1,edt_SecurityCode2,edt_databaseId;
	Button btn_Step1,btn_Step2,btn_Submit,btn_Get,btn_Previous,btn_Next,btn_Update,btn_UpdateApk,btn_add,btn_DialogVerify,btn_DialogCancel;
	TextView txt_DialogCodeMessage;
	LinearLayout ll_Screen1,ll_Screen2;
	TableRow tr_redOrGreen,tr_Buttons,tr_Country,tr_State,tr_District,tr_SecurityCodeLable,tr_MobileNo;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	SharedPreferences sharedPreferences,myprefs;
	String contact_no,email_id,cust_name,cust_address,f_name,f_address,organization_name,contactNo;
	ImageView img_RedGreen,img_Help1;
	String selectedDist,selectedState,selectedCountry,updateUid,L_Name,ID,lastFour,firstFour;
	/**
	 * Indexes of the chosen entry in the district, state and country lookup lists. The
	 * get_Selected...Position methods set them, and the methods that fill the dependent fields
	 * read them right after.
	 */
	int distCount,stateCount,phoneCount;
	MyCommonFunction myCommonFunction;
	Dialog myDialog,myDialog1,helpDialog;
	
    /**
     * Created lazily in onResume and disconnected in onPause; onConnected starts location updates
     * on it.
     */
    private LocationClient mLocationClient;
    /**
     * Asks for high-accuracy updates every 2000 ms, delivered no faster than every 16 ms.
     */
    private static final LocationRequest REQUEST = LocationRequest.create().setInterval(2000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private static final int REQUEST_CODE = 101;
	
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
		+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Code taken from the submit reply; its first four characters go to firstFour and the rest to
     * lastFour.
     */
    String securityCode="";
    /**
     * DistrictList, StateList, CountryList and PhoneCodeList are parallel: entry i of each comes
     * from the same district row. One index found in DistrictList therefore reads the matching
     * state, country and phone code.
     */
    List<String> DistrictList=new ArrayList<String>();
	List<String> StateList=new ArrayList<String>();
	List<String> CountryList=new ArrayList<String>();
	List<String> PhoneCodeList=new ArrayList<String>();
	ArrayList<String> LedgerIDList=new ArrayList<String>();
	ArrayList<String> LedgerNameList=new ArrayList<String>();
	ArrayList<String> OrganizationList=new ArrayList<String>();
	ArrayList<String> AddressList=new ArrayList<String>();
	ArrayList<String> ContactNoList=new ArrayList<String>();
	ArrayList<String> EmailIDList=new ArrayList<String>();		
	/**
	 * Opened in a viewer when the server version differs from the installed one; DownloadFile also
	 * fetches it.
	 */
	public String fileURL = "https://www.apphost.example/apk/BPiP.apk";		
	/**
	 * Base address of the server, filled by handler1 from the connection service reply. Each
	 * request appends a function name such as AccountCreation to it. It stays null until the first
	 * reply, and the submit and update handlers check for that before posting.
	 */
	String url;
	/**
	 * Last known position from onLocationChanged. Both stay 0.0 until the first fix, which makes
	 * getCompleteAddressString return "-" and distance return 0.0.
	 */
	double latitude,longitude;
	/**
	 * Fixed reference point passed to distance as its first coordinate on every submit and update.
	 */
	double lat1=18.8543443,lon1=73.8899547;
	/**
	 * Set by email_validate and read again by its callers; pattern must be compiled before
	 * email_validate runs.
	 */
	private Matcher matcher;
	private Pattern pattern;
	File rootDir = Environment.getExternalStorageDirectory();
	File new_dir = null;
	
	// Handler for ConnectionUrl Classes
	Handler handler1 = new Handler()
	{
		// Handles the reply of ConnectionUrl227 or ConnectionUrl170: a string "status##baseUrl"
		// stored under the key Result. The part after "##" always becomes url, even on FAIL, so
		// every reply must contain "##". Any other status must look like "x_version", and the text
		// after the first '_' is compared with the installed versionName. For a reply
		// "OK_2.1##base" the version is "2.1": if the app is 2.1 the URL is saved, otherwise only
		// the update button stays visible.
		public void handleMessage(Message msg)
		{
			String msgString = msg.getData().getString("Result");
			super.handleMessage(msg);
			String[] result = msgString.split ("##");
			String message = result[0];
			url = result[1];
								
			// FAIL disables every server action and shows the red indicator.
			if (message.equals("FAIL"))
			{
				img_RedGreen.setImageResource(R.drawable.red);
				btn_Submit.setEnabled(false);
				btn_Get.setEnabled(false);
				btn_Update.setEnabled(false);
			}
			else
			{
				btn_Submit.setEnabled(true);
				btn_Get.setEnabled(true);
				btn_Update.setEnabled(true);
				// The version is the text between the first '_' and any second one.
				String[] versionMessage = message.split("_");
				String version = versionMessage[1];

				try
				{
					PackageInfo pInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					String currentVersion = pInfo.versionName;

					// When the versions match, the base URL is saved under URL so the Update flow
					// can reload it from preferences later.
					if (version.equals(currentVersion))
					{
						btn_Submit.setEnabled(true);
						getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE).edit().putString("URL", url).commit();
						Table table = new Table(getApplicationContext());
						Integer rows = table.getRowCount("SELECT * FROM FarmerDetails");
						// More than one FarmerDetails row is taken as an existing account, so Get
						// and Update replace Submit. onCreate and onBackPressed use the same test.
						if (rows > 1) {
							btn_Submit.setVisibility(View.GONE);
							btn_Get.setVisibility(View.VISIBLE);
							btn_Update.setVisibility(View.VISIBLE);
						} else {
							btn_Submit.setVisibility(View.VISIBLE);
							btn_Get.setVisibility(View.GONE);
							btn_Update.setVisibility(View.GONE);
						}

						btn_UpdateApk.setVisibility(View.GONE);
						img_RedGreen.setImageResource(R.drawable.green);
					}
					else
					{
						btn_Submit.setVisibility(View.GONE);
						btn_Get.setVisibility(View.GONE);
						btn_Update.setVisibility(View.GONE);
						btn_UpdateApk.setVisibility(View.VISIBLE);
						
						img_RedGreen.setImageResource(R.drawable.blue);
						// The update button only opens fileURL with an ACTION_VIEW intent;
						// DownloadFile is not started here.
						btn_UpdateApk.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								Uri uri = Uri.parse(fileURL);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						});
					}
				}
				catch (Exception e)
				{
				}
			}

		}
	};

	/**
	 * Puts the form in its step-one state and fills the contact fields from the launching intent.
	 * It starts the server lookup when online, wires the lookup watchers, and creates the shed
	 * table with one empty row. Only after the views are bound does it attach the Submit and Get
	 * listeners, which use those button fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_create);
		
		myCommonFunction 		= new MyCommonFunction(this);
		
		tr_redOrGreen			=(TableRow)findViewById(R.id.tr_redOrGreen);
		btn_Step1 				= (Button)findViewById(R.id.btn_details_Step1);
		btn_Step2 				= (Button)findViewById(R.id.btn_details_Step2);
		btn_Next 				= (Button)findViewById(R.id.btn_details_Next);
		btn_Previous 			= (Button)findViewById(R.id.btn_details_Previous);
		tr_Buttons				= (TableRow)findViewById(R.id.tr_details_Buttons);
		tr_SecurityCodeLable	= (TableRow)findViewById(R.id.tr_details_SecurityCodeLable);
		tr_MobileNo 			= (TableRow)findViewById(R.id.tr_details_mobileNumber);
		tr_District 			= (TableRow)findViewById(R.id.tr_details_district);
		tr_State 				= (TableRow)findViewById(R.id.tr_details_state);
		tr_Country 				= (TableRow)findViewById(R.id.tr_details_country);
		ll_Screen1 				= (LinearLayout)findViewById(R.id.ll_Step1);
		ll_Screen2 				= (LinearLayout)findViewById(R.id.ll_Step2);
		ll_Screen1.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		btn_Previous.setVisibility(View.GONE);
		tr_Buttons.setVisibility(View.GONE);
		btn_Submit 				= (Button)findViewById(R.id.btn_details_submit);
		btn_Get 				= (Button)findViewById(R.id.btn_details_get);
		btn_Update 				= (Button)findViewById(R.id.btn_details_update);
		btn_UpdateApk 			= (Button)findViewById(R.id.btn_details_updateApk);
		btn_UpdateApk.setVisibility(View.GONE);
		edt_PhoneCode 			= (EditText)findViewById(R.id.edt_details_PhoneCode);
		edt_FarmerName 			= (EditText)findViewById(R.id.edt_details_farmerName);
		edt_FarmName 			= (EditText)findViewById(R.id.edt_details_farmName);		
		edt_Password 			= (EditText)findViewById(R.id.edt_details_farmerPassword);
		edt_ConfirmPassword 	= (EditText)findViewById(R.id.edt_details_confirmPassword);
		edt_Address 			= (EditText)findViewById(R.id.edt_details_farmerAddress);
		edt_PhoneCode 			= (EditText)findViewById(R.id.edt_details_PhoneCode);
		edt_ContactNo 			= (EditText)findViewById(R.id.edt_details_contactNo);	
		edt_Pincode 			= (EditText)findViewById(R.id.edt_details_PinCode);	
		edt_EmailId 			= (EditText)findViewById(R.id.edt_details_EmailId);
		img_RedGreen 			= (ImageView)findViewById(R.id.img_redOrGreen);
		tl_dynamicShedCreate 	= (TableLayout)findViewById(R.id.tl_details_shedCreate);
		auto_Country 			= (AutoCompleteTextView)findViewById(R.id.auto_details_country);				
		auto_State 				= (AutoCompleteTextView)findViewById(R.id.auto_details_state);
		auto_District 			= (AutoCompleteTextView)findViewById(R.id.auto_details_district);
		
		// The launching intent is expected to carry cust_name, email_id, contact_no and
		// cust_address. The contact number is then shown read-only.
		Bundle bundle 			= getIntent().getExtras();
		cust_name 				= bundle.getString("cust_name");
		email_id 				= bundle.getString("email_id");
		contact_no 				= bundle.getString("contact_no");
		cust_address 			= bundle.getString("cust_address");		

		edt_ContactNo.setText(contact_no);
		edt_ContactNo.setFocusable(false);
		// A stored email of "-" means none and is shown as an empty field; submit turns an empty
		// email back into "-".
		edt_EmailId.setText("-".equals(email_id) ? "" : email_id);
		edt_FarmerName.setText(cust_name);
		edt_Address.setText(cust_address);
		
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// When offline, the status row is hidden and url stays null, so Submit and Update report
		// no connection.
		if (networkInfo != null && networkInfo.isConnected())
		{
			tr_redOrGreen.setVisibility(View.VISIBLE);						
			
			// The first lookup always uses ConnectionUrl227. The radio group then switches between
			// C1 (ConnectionUrl227) and C2 (ConnectionUrl170), clearing url and the indicator
			// until the new reply arrives.
			Intent intent1 = new Intent(this, ConnectionUrl227.class);
			intent1.putExtra("handler1", new Messenger(handler1));
			startService(intent1);		
			RadioGroup g = (RadioGroup) findViewById(R.id.radioGroup_Url);
		    g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		    {			    	
		            public void onCheckedChanged(RadioGroup group, int checkedId)
		            {
		                RadioButton button = (RadioButton)group.findViewById(checkedId);  
		                url="";
		                img_RedGreen.setImageResource(0);
		                if(button.getText().equals("C1"))
		                {
		                    url227(); 
		                }			                    
		                else if(button.getText().equals("C2"))
		                {
		                    url170();
		                }	
		            }
		    });			
		}
		else
		{
			tr_redOrGreen.setVisibility(View.GONE);						
		}
		
		// Prepare the country database
		try
		{
			// Prepares and opens the local country database that get_DistList, get_StateList and
			// get_CountryList query; an IOException here is ignored.
			Table_Country table_Country=new Table_Country(getApplicationContext());
			table_Country.createDataBase();
			table_Country.openDataBase();
		} 
		catch (IOException e)
		{
		}
		
		// To get value from DB for selected District
		auto_District.addTextChangedListener(new TextWatcher() 
		{
			// Queries run only when the text is exactly two characters long, so the adapter holds
			// every district starting with that pair and the dropdown narrows it further. Any edit
			// clears selectedDist and unlocks country, state and phone code, so a fresh pick from
			// the list is needed to lock them again. Clearing the field also empties them.
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				selectedDist=null;
				if(auto_District.getText().toString().length()==2)
				{
					get_DistList(auto_District.getText().toString());
				}
				if(auto_District.getText().toString().length()==0)
				{
					selectedDist=null;	
					auto_Country.setText("");
					auto_State.setText("");
					edt_PhoneCode.setText("");	
				}
				if(selectedDist==null)
				{
					auto_Country.setEnabled(true);
					auto_State.setEnabled(true);
					edt_PhoneCode.setEnabled(true);
					edt_PhoneCode.setText("");	
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
			}
			public void afterTextChanged(Editable s) 
			{				
			}
		});

		// To get value from DB for selected State
		auto_State.addTextChangedListener(new TextWatcher() 
		{
			// Does the same two-character lookup for states. Any edit clears the phone code and
			// selectedState and unlocks country and phone code.
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				edt_PhoneCode.setText("");	
				selectedState=null;
				if(auto_State.getText().toString().length()==2)
				{
					get_StateList(auto_State.getText().toString());
				}				
				if(auto_State.getText().toString().length()==0)
				{
					selectedState=null;	
				}
				if(selectedState==null)
				{
					auto_Country.setEnabled(true);
					edt_PhoneCode.setEnabled(true);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
			}
			public void afterTextChanged(Editable s) 
			{				
			}
		});
		
		// To get value from DB for selected Country
		auto_Country.addTextChangedListener(new TextWatcher() 
		{
			// Any edit clears and unlocks the phone code; at exactly two characters the country
			// list is loaded.
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				edt_PhoneCode.setText("");
				edt_PhoneCode.setEnabled(true);
				if(auto_Country.getText().toString().length()==2)
					get_CountryList(auto_Country.getText().toString());
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{				
			}
			public void afterTextChanged(Editable s) 
			{					
			}
		});
		
		// For an existing account, hides the rows used only for a new registration: mobile number,
		// security code label, district, state and country.
		Table table = new Table(getApplicationContext());
		Integer rows = table.getRowCount("SELECT * FROM FarmerDetails");
		if (rows > 1) {
			btn_Submit.setVisibility(View.GONE);
			btn_Get.setVisibility(View.VISIBLE);
			btn_Update.setVisibility(View.VISIBLE);
			tr_MobileNo.setVisibility(View.GONE);
			tr_SecurityCodeLable.setVisibility(View.GONE);
			tr_District.setVisibility(View.GONE);
			tr_State.setVisibility(View.GONE);
			tr_Country.setVisibility(View.GONE);
		}
		
		//create directory on internal or external storage
		String path = "/BPiP/";
		myCommonFunction.checkAndCreateDirectory(path);
		
		// Create first shed
		shedCreation();
		// First empty row: table id "-" and lock "-1" with flag New make it editable.
		addMoreShed("-","","","-1","New");
				
		//Submit
		submit_AccountDetails();	
				
		//Get Farmer Details
		getFarmerDetails();
	}
	
	// To get url227
	public void url227()
	{
		// Cleared so no stale base address is used while the ConnectionUrl227 reply is pending;
		// handler1 sets it again.
		url = "";

		Intent intent1 = new Intent(this, ConnectionUrl227.class);
		intent1.putExtra("handler1", new Messenger(handler1));
		startService(intent1);

	}

	// To get url170
	public void url170()
	{

		// Cleared until the ConnectionUrl170 reply arrives and handler1 sets it.
		url = "";

		Intent intent1 = new Intent(this, ConnectionUrl170.class);
		intent1.putExtra("handler1", new Messenger(handler1));
		startService(intent1);

	}	
	
	// Fill selected District from DB
	public void get_DistList(String value) 
	{
		// Loads the districts matching the typed prefix and rebuilds the four parallel lists. Each
		// database row holds four ';'-separated fields in the order district, state, country,
		// phone code, so "D1;S1;C1;+1" adds D1, S1, C1 and +1 at the same index. Any exception is
		// swallowed.
		try
		{
			DistrictList.clear();
			StateList.clear();
			CountryList.clear();
			PhoneCodeList.clear();
			List<String> allList=new ArrayList<String>();
			allList.clear();
			allList=new Table_Country(getApplicationContext()).getDistrictList(value);

			// An empty result only clears selectedDist; the adapter and click listener are left as
			// they were.
			if(allList.size()==0)
				selectedDist=null;
			else
			{
				for(int i=0;i<allList.size();i++)
				{							
					StringTokenizer st_category=new StringTokenizer(allList.get(i),";");
					while(st_category.hasMoreElements())
					{
						String dist=st_category.nextElement().toString();
						String state=st_category.nextElement().toString();
						String country=st_category.nextElement().toString();
						String phoneCode=st_category.nextElement().toString();
						
						DistrictList.add(dist.trim());
						StateList.add(state.trim());
						CountryList.add(country.trim());
						PhoneCodeList.add(phoneCode.trim());
					}
				}
				
				// Threshold 1 lets the dropdown open once a single character is present. Picking
				// an entry runs get_SelectedDistIdPosition and then get_SelectedStateCountry, in
				// that order, because the second reads the distCount the first sets.
				ArrayAdapter adapter = new ArrayAdapter<String>(this,R.drawable.auotocomplete,R.id.text2,DistrictList);
				auto_District.setAdapter(adapter);
				auto_District.setThreshold(1);
				
				//self selected List
				auto_District.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg2)
					{
						auto_District.dismissDropDown();
						selectedDist = (String) arg0.getItemAtPosition(position);							
						get_SelectedDistIdPosition();
						get_SelectedStateCountry();
					}
				});		
			}
		}
		catch(Exception e)
		{
			
		}
	}

	// Fill selected District ID and position from DB
	public void get_SelectedDistIdPosition()
	{		
		// Searches DistrictList for the first entry equal to selectedDist; distCount counts the
		// entries before it. For DistrictList [A, B, C] and B, distCount is 1. With duplicate
		// names the first one wins, and with no match distCount ends equal to the list size.
		distCount=0;		
		for(int i=0;i<DistrictList.size();i++)
		{
			if(selectedDist.equals(DistrictList.get(i)))
			{
				break;						
			}
			distCount=distCount+1;
		}
		
	}

	public void get_SelectedStateCountry()
	{			
		// Uses distCount as an index into the parallel lists, fills country, state and phone code,
		// and disables those fields. They stay consistent with the chosen district until the
		// district text changes.
		selectedState = StateList.get(distCount);
		selectedCountry = CountryList.get(distCount);
		String phoneCode=PhoneCodeList.get(distCount);
		auto_Country.setText(selectedCountry);
		auto_State.setText(selectedState);
		edt_PhoneCode.setText(phoneCode);
		edt_PhoneCode.setEnabled(false);
		auto_Country.setEnabled(false);
		auto_State.setEnabled(false);
	}

	// To fill selected State from DB
	List<String> InvalidDist_StateList=new ArrayList<String>();
	/**
	 * State lookup lists, parallel by index like the district lists but filled from state rows.
	 */
	List<String> InvalidDist_CountryList=new ArrayList<String>();
	List<String> InvalidDist_PhoneCodeList=new ArrayList<String>();
	public void get_StateList(String value) 
	{
		try
		{
			// State rows arrive as country;state;phone code, a different field order from district
			// rows, and the phone code is stored without trimming. Picking a state runs
			// get_SelectedStateIdPosition and then get_SelectedCountry, which locks country and
			// phone code.
			InvalidDist_StateList.clear();
			InvalidDist_CountryList.clear();
			InvalidDist_PhoneCodeList.clear();
			List<String> allList=new ArrayList<String>();
			allList.clear();
			allList=new Table_Country(getApplicationContext()).getStateList(value);

			if(allList.size()==0)
				selectedState=null;
			else
			{
				for(int i=0;i<allList.size();i++)
				{							
					StringTokenizer st_category=new StringTokenizer(allList.get(i),";");
					while(st_category.hasMoreElements())
					{
						String country=st_category.nextElement().toString();
						String state=st_category.nextElement().toString();
						String phoneCode=st_category.nextElement().toString();
						InvalidDist_StateList.add(state.trim());
						InvalidDist_CountryList.add(country.trim());
						InvalidDist_PhoneCodeList.add(phoneCode);
					}
				}
				
				ArrayAdapter adapter = new ArrayAdapter<String>(this,R.drawable.auotocomplete,R.id.text2,InvalidDist_StateList);
				auto_State.setAdapter(adapter);
				auto_State.setThreshold(1);
				//self selected List
				auto_State.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg2)
					{
						auto_State.dismissDropDown();
						selectedState = (String) arg0.getItemAtPosition(position);							
						get_SelectedStateIdPosition();
						get_SelectedCountry();
					}
				});		
			}
		}
		catch(Exception e)
		{
		}
	}

	public void get_SelectedStateIdPosition()
	{
		// Does the same first-match search as for districts, over InvalidDist_StateList;
		// get_SelectedCountry reads the resulting stateCount as its index.
		stateCount=0;		
		for(int i=0;i<InvalidDist_StateList.size();i++)
		{
			if(selectedState.equals(InvalidDist_StateList.get(i)))
			{
				break;						
			}
			stateCount=stateCount+1;
		}
	}

	public void get_SelectedCountry()
	{	
		// Fills country and phone code from the same index as the chosen state and locks both.
		selectedCountry = InvalidDist_CountryList.get(stateCount);
		auto_Country.setText(selectedCountry);
		String phoneCode=InvalidDist_PhoneCodeList.get(stateCount);
		edt_PhoneCode.setText(phoneCode);
		auto_Country.setEnabled(false);
		edt_PhoneCode.setEnabled(false);

	}
	
	//To Fill selected Country from DB
	List<String> CountryNameList=new ArrayList<String>();
	/**
	 * Country names and dial codes from country rows, parallel by index.
	 */
	List<String> CountryPhoneCodeList=new ArrayList<String>();
	
	public void get_CountryList(String value) 
	{
		try
		{
			// Country rows hold two fields, name;dial code. The raw result also replaces
			// CountryList, so after a country lookup that field no longer holds the district-based
			// countries. Picking a country runs get_SelectedIdPosition and then
			// get_SelectedPhoneCode, which locks only the phone code.
			CountryNameList.clear();
			CountryPhoneCodeList.clear();
			List<String> allList=new ArrayList<String>();
			allList.clear();
			allList=new Table_Country(getApplicationContext()).getCountryList(value);
			CountryList=allList;

			if(allList.size()==0)
				selectedCountry=null;
			else
			{
				for(int i=0;i<allList.size();i++)
				{							
					StringTokenizer st_category=new StringTokenizer(allList.get(i),";");
					while(st_category.hasMoreElements())
					{
						String country=st_category.nextElement().toString();
						String code=st_category.nextElement().toString();
						CountryNameList.add(country.trim());
						CountryPhoneCodeList.add(code.trim());
					}
				}
				
				ArrayAdapter adapter = new ArrayAdapter<String>(this,R.drawable.auotocomplete,R.id.text2,CountryNameList);
				auto_Country.setAdapter(adapter);
				auto_Country.setThreshold(1);
				
				//self selected List
				auto_Country.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg2)
					{
						auto_Country.dismissDropDown();
						selectedCountry = (String) arg0.getItemAtPosition(position);							
						get_SelectedIdPosition();
						get_SelectedPhoneCode();
					}
				});		
			}
		}
		catch(Exception e)
		{			
		}
	}

	public void get_SelectedIdPosition()
	{		
		// Finds the first-match index of selectedCountry in CountryNameList, which
		// get_SelectedPhoneCode then uses.
		phoneCount=0;		
		for(int i=0;i<CountryNameList.size();i++)
		{
			if(selectedCountry.equals(CountryNameList.get(i)))
			{
				break;						
			}
			phoneCount=phoneCount+1;
		}
	}

	public void get_SelectedPhoneCode()
	{			
		String phoneCode=CountryPhoneCodeList.get(phoneCount);
		edt_PhoneCode.setText(phoneCode);
		edt_PhoneCode.setEnabled(false);
	}
		
	//Help click
	public void clickHelp(View v) 
	{
		// Opens AccountCreate.pdf through MyCommonFunction.
		myCommonFunction.readPdf("AccountCreate.pdf");		
	}
	
	public void clickStep1(View v)
	{
		// Shows the first page with Next. The white background marks the active step, and the
		// fully transparent colour marks the other.
		ll_Screen1.setVisibility(View.VISIBLE);
		btn_Next.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		btn_Previous.setVisibility(View.GONE);
		tr_Buttons.setVisibility(View.GONE);
		btn_Step1.setBackgroundColor(Color.parseColor("#ffffff"));
		btn_Step2.setBackgroundColor(Color.parseColor("#00ffffff"));
	}     
	
	//Step2 activity
	public void clickStep2(View v) 
	{
		// Shows the second page with Previous and the action-button row, which is visible only on
		// this step.
		ll_Screen1.setVisibility(View.GONE);
		btn_Next.setVisibility(View.GONE);
		ll_Screen2.setVisibility(View.VISIBLE);
		btn_Previous.setVisibility(View.VISIBLE);
		tr_Buttons.setVisibility(View.VISIBLE);
		btn_Step1.setBackgroundColor(Color.parseColor("#00ffffff"));
		btn_Step2.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	public void shedCreation() 
	{
		// Resets the shed table to its header row and clears the two EditText lists. TableIdList
		// is not cleared here, so callers that reload sheds clear it first, as the Get flow does.
		// A zero width with weight 1 gives both columns an equal share of the row.
		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f); 

		tl_dynamicShedCreate.removeAllViews();

		TableRow tr_shedLabel = new TableRow(this);
		tr_shedLabel.setGravity(Gravity.CENTER);
		tr_shedLabel.setWeightSum(2);
		
		TextView txt_ShedTitle= new TextView(this);
		txt_ShedTitle.setText("Shed No.");
		txt_ShedTitle.setGravity(Gravity.CENTER);		
		txt_ShedTitle.setTextColor(Color.BLACK);		
		txt_ShedTitle.setPadding(5, 5, 5, 5);
		txt_ShedTitle.setLayoutParams(tableRowParams);
		txt_ShedTitle.setTextSize(myCommonFunction.pxFromDp(10f));
		
		TextView txt_CapacityTitle= new TextView(this);
		txt_CapacityTitle.setText("Capacity");
		txt_CapacityTitle.setGravity(Gravity.CENTER);		
		txt_CapacityTitle.setTextColor(Color.BLACK);		
		txt_CapacityTitle.setPadding(5, 5, 5, 5);
		txt_CapacityTitle.setLayoutParams(tableRowParams);
		txt_CapacityTitle.setTextSize(myCommonFunction.pxFromDp(10f));
		
		tr_shedLabel.addView(txt_ShedTitle);
		tr_shedLabel.addView(txt_CapacityTitle);
		tl_dynamicShedCreate.addView(tr_shedLabel);
		
		Edt_ShedCapacityList.clear();
		Edt_ShedNoList.clear();

		btn_add = (Button)findViewById(R.id.btn_details_addShed);
		btn_add.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				// The header row counts as a child, so more than 10 children means 10 shed rows
				// already exist. For example, header plus 10 rows gives 11 and the add is refused.
				if (tl_dynamicShedCreate.getChildCount() > 10)	
				{
					new MyCommonFunction(AccountCreation.this, "You can create only 10 shed.",R.drawable.information, null, false, null);
				}
				else
				{
					addMoreShed("-","","","-1","New");
				}
			}
		});
	}
	
	/**
	 * TableIdList, Edt_ShedNoList and Edt_ShedCapacityList grow together in addMoreShed, so index
	 * i in each refers to the same table row. Submit and update walk them by that index.
	 */
	private List<String> TableIdList= new ArrayList<String>();
	private List<EditText> Edt_ShedNoList 		= new ArrayList<EditText>();
	private List<EditText> Edt_ShedCapacityList	= new ArrayList<EditText>();
	
	public void addMoreShed(String tableId,String shedNo,String capacity,String lock,String flag) 
	{
		try
		{
			// tableId is "-" for a new shed or the stored ledger id for a shed loaded for update;
			// it is kept at the same index as the row's two fields.
			TableIdList.add(tableId);
			
			TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f); 

			TableRow tr_shedRow = new TableRow(this);
			tr_shedRow.setGravity(Gravity.CENTER);
			tr_shedRow.setWeightSum(2);
			
			// One filter array serves both fields: it first holds a 2-character limit set on the
			// shed number, then its element is replaced with a 7-character limit before it is set
			// on the capacity.
			InputFilter[] filterArray ;
			filterArray = new InputFilter[1];
			
			filterArray[0] = new InputFilter.LengthFilter(2);
						
			EditText edt_ShedNo = new EditText(this);
			edt_ShedNo.setInputType(InputType.TYPE_CLASS_NUMBER);
			edt_ShedNo.setTextColor(Color.BLACK);
			edt_ShedNo.setGravity(Gravity.CENTER);
			edt_ShedNo.setText(shedNo);
			edt_ShedNo.setLayoutParams(tableRowParams);
			edt_ShedNo.setFilters(filterArray);
			Edt_ShedNoList.add(edt_ShedNo);
			
			filterArray[0]=new InputFilter.LengthFilter(7);
			
			EditText edt_ShedCapacity = new EditText(this);
			edt_ShedCapacity.setInputType(InputType.TYPE_CLASS_NUMBER);
			edt_ShedCapacity.setText(capacity);
			edt_ShedCapacity.setFilters(filterArray);
			edt_ShedCapacity.setLayoutParams(tableRowParams);
			Edt_ShedCapacityList.add(edt_ShedCapacity);
			
			// New rows, and update rows with lock "-1", are editable, while update rows with lock
			// "1" are read-only. Any other flag and lock pair keeps the fields in their default
			// enabled state.
			if(flag.equals("New") || (flag.equals("Update") && lock.equals("-1")))
			{
				edt_ShedNo.setEnabled(true);
				edt_ShedCapacity.setEnabled(true);
			}
			else if(flag.equals("Update") && lock.equals("1"))
			{
				edt_ShedNo.setEnabled(false);
				edt_ShedCapacity.setEnabled(false);	
			}
			
			edt_ShedNo.setTextSize(myCommonFunction.pxFromDp(10f));
			edt_ShedCapacity.setTextSize(myCommonFunction.pxFromDp(10f));
			
			tr_shedRow.addView(edt_ShedNo);
			tr_shedRow.addView(edt_ShedCapacity);
			tl_dynamicShedCreate.addView(tr_shedRow);
		}
		catch(Exception e)
		{
			
		}
	}
	
	// Email Validation
	public boolean email_validate(final String hex) 
	{
		// Needs pattern to be compiled first, and callers compile EMAIL_PATTERN just before. The
		// whole string must match, not just part of it.
		matcher = pattern.matcher(hex);
		return matcher.matches();
	}
	
	// Click to submit account details
	public void submit_AccountDetails() 
	{
		btn_Submit.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Disabled during the click and re-enabled at the end or on the permission early
				// return. The requests below use execute(...).get(), so the handler waits for each
				// reply before going on.
				btn_Submit.setEnabled(false);

				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected() && url!=null)
				{					
					String regPhoneCode = "",regEmailId = "",farmName="",farmAddress="",pw="",cPw="",regPinCode="",regContactNo="";
					String regCountry="",regState="",regDistrict="";
					// Normalises each text field the same way: quotes and commas removed,
					// whitespace runs collapsed to one space, the result trimmed, then backslashes
					// doubled. The password fields keep quotes and commas so the password check
					// below can reject them.
					String farmerName = edt_FarmerName.getText().toString().replace("'", "").replace(",","").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					farmName = edt_FarmName.getText().toString().replace("'","").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					pw = edt_Password.getText().toString().replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					cPw = edt_ConfirmPassword.getText().toString().replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					farmAddress = edt_Address.getText().toString().replace("'","").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					// Contact number and PIN code are taken as typed, with no normalising.
					regContactNo = edt_ContactNo.getText().toString();
					regPhoneCode = edt_PhoneCode.getText().toString().replace("'","").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					regPinCode = edt_Pincode.getText().toString();
					regEmailId = edt_EmailId.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					regDistrict=auto_District.getText().toString().replaceAll("\\s+"," ").trim().replace("'","").replace("\\","\\\\").replace(",","");
					regCountry=auto_Country.getText().toString().replaceAll("\\s+"," ").trim().replace("'","").replace("\\","\\\\").replace(",","");
					regState=auto_State.getText().toString().replaceAll("\\s+"," ").trim().replace("'","").replace("\\","\\\\").replace(",","");
									
					// Email and phone code are optional here; every other field must be non-empty.
					if (regPinCode.length() == 0 || farmerName.length() == 0 || pw.length() == 0 || farmName.length() == 0 || farmAddress.length() == 0 
							|| regContactNo.length() == 0 || cPw.length() == 0 || regCountry.length()==0 
							|| regState.length()==0 || regDistrict.length()==0) 
					{
						new MyCommonFunction(AccountCreation.this, "Fill all data.", R.drawable.information, null, false, null);
					} 
					else 
					{
						// PIN code needs at least 6 characters. The 10-digit mobile check applies
						// only when the phone code is +91.
						if (regPinCode.length() < 6) 
						{
							new MyCommonFunction(AccountCreation.this, "Please enter proper pincode.",R.drawable.information, null, false, null);
						} 
						else if (regContactNo.length() < 10 && regPhoneCode.equals("+91"))
						{
							new MyCommonFunction(AccountCreation.this, "Please enter proper mobile number.",R.drawable.information, null, false, null);
						} 
						else if(pw.contains("'") || pw.contains(",") || pw.contains("admin") || pw.contains("admin") || pw.length()<6 || !pw.equals(cPw) )
						{
							new MyCommonFunction(AccountCreation.this, "Single Quote/Comma/Admin/admin not allowed || Password length less than 6 not allowed || Password and confirm password is different.",R.drawable.information, null, false, null);
							edt_Password.requestFocus();
							clickStep1(v);
						}
						else 
						{	
							boolean validate;
							if(regEmailId.length()>0)
							{
								// An empty email is sent as "-"; a non-empty one must match
								// EMAIL_PATTERN.
								pattern = Pattern.compile(EMAIL_PATTERN);
								validate=email_validate(regEmailId);
								validate = matcher.matches();									
							}
							else
							{
								validate=true;
								regEmailId="-";
							}		
							if (validate==false) 
							{
								new MyCommonFunction(AccountCreation.this, "Please enter proper email id.",R.drawable.information, null, false, null);
							} 
							else 
							{
								String shedNo,shedCapacity,shed="";
								List<String> Edt_ShedCapacitylist; 
								List<String> tIdList;
								Edt_ShedCapacitylist = new ArrayList<String>();
								tIdList = new ArrayList<String>();

								Edt_ShedCapacitylist.clear();
								tIdList.clear();						
								String flagString="",oldShedNo="";
								shed="";
								// Skips rows with an empty number or capacity. Repeat compares
								// only with the previous accepted shed number, so 1, 2, 1 passes
								// while 1, 1 is rejected. Numbers pass through parseInt, so "05"
								// is stored as 5. Rows (1,100) and (2,50) build "#1;100#2;50" plus
								// two list entries with their table ids.
								for(int i=0;i<Edt_ShedNoList.size();i++)
								{			
									shedNo=Edt_ShedNoList.get(i).getText().toString();
									shedCapacity=Edt_ShedCapacityList.get(i).getText().toString();
									String tId=TableIdList.get(i);

									if(shedNo.length()>0 && shedCapacity.length()>0 )
									{
										if(oldShedNo.equals(shedNo))
											flagString="Repeat";
										else if(Integer.parseInt(shedNo)==0)
											flagString="ZeroShedNo";
										else if(Integer.parseInt(shedCapacity)<=0)
											flagString="ZeroCapacity";
										else
										{
											oldShedNo=""+Integer.parseInt(shedNo);
											String shedCompleteData=Integer.parseInt(shedNo)+";"+Integer.parseInt(shedCapacity);
											shed=shed+"#"+shedCompleteData;
											Edt_ShedCapacitylist.add(shedCompleteData);
											tIdList.add(tId);
										}

										// Stop at the first invalid shed
										if(flagString.length()>0)
											break;
									}
								}
								
								if(flagString.equals("ZeroShedNo") || flagString.equals("ZeroCapacity") || flagString.equals("Repeat"))
								{
									new MyCommonFunction(AccountCreation.this, "Shed capacity or shed number should not be zero or shed number should not be repeated.",R.drawable.information, null, false, null);
								}
								else
								{
								
									// At least one valid shed is required.
									if(Edt_ShedCapacitylist.size()==0)
										new MyCommonFunction(AccountCreation.this, "Please Fill Shed Details.",R.drawable.information, null, false, null);
									else
									{
										try
										{	
											// Drops the leading '#', giving for example
											// "1;100#2;50".
											shed=shed.substring(1, shed.length());							
											String appVersion = "";

											PackageInfo pInfo = getPackageManager().getPackageInfo(
													getPackageName(), 0);
											appVersion = pInfo.versionName;

											String functionname = "AccountCreation";
											// Farmer and farm name are sent as one value joined by
											// '>'. The dial code is prefixed to the number only
											// for the dialog text.
											String farmDetails = farmerName + ">" + farmName;
											String mobileNo = regPhoneCode + regContactNo;

											ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
											String fullurl = url+functionname;

											// The server reads this array by position, so the
											// order of the put calls is part of the request
											// format. The order is: pin, email, names, address,
											// shed count, device id, placeholder, sheds, action
											// Insert, latitude, longitude, address, distance,
											// contact, dial code, country, state, district, app
											// version, password.
											JSONArray PR_jsonarray = new JSONArray();
											PR_jsonarray.put(regPinCode);
											PR_jsonarray.put(regEmailId);
											PR_jsonarray.put(farmDetails);
											PR_jsonarray.put(farmAddress);
											PR_jsonarray.put(Edt_ShedCapacitylist.size());


											String imei="" ;

											TelephonyManager telephonyInfo=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
											// On API 23 and above without READ_PHONE_STATE,
											// permissions are requested and the click ends, so the
											// user must submit again after granting. API 26+ reads
											// the IMEI, API 23 to 25 leave it empty, and older
											// devices use getImeiNumber.
											if(Build.VERSION.SDK_INT>=23)
											{
												if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
												{
													ActivityCompat.requestPermissions(AccountCreation.this, new String[] {Manifest.permission.READ_PHONE_STATE},50);
													ActivityCompat.requestPermissions(AccountCreation.this, new String[] {Manifest.permission.CALL_PHONE},50);
													btn_Submit.setEnabled(true);
													return;
												}
												else
												{
													if(Build.VERSION.SDK_INT>=26) {

														try {
															imei = telephonyInfo.getImei();
														} catch (SecurityException se) {
															imei = "";
														}
													}
													else
														imei="";
												}
											}
											else
											{
												imei= myCommonFunction.getImeiNumber();

											}
											// A null or empty device id falls back to ANDROID_ID.
											if(imei==null || imei.equals(""))
												imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

											PR_jsonarray.put(imei);
											// This placeholder sits where the update request sends
											// the stored security code.
											PR_jsonarray.put("XYZ");
											PR_jsonarray.put(shed);
											PR_jsonarray.put("Insert");
											PR_jsonarray.put( latitude );
											PR_jsonarray.put( longitude );
											PR_jsonarray.put(getCompleteAddressString( latitude, longitude));
											PR_jsonarray.put(distance(lat1, lon1, latitude, longitude) );
											PR_jsonarray.put(regContactNo);
											PR_jsonarray.put(regPhoneCode);
											
											PR_jsonarray.put(regCountry);
											PR_jsonarray.put(regState);
											PR_jsonarray.put(regDistrict);
												
											PR_jsonarray.put(appVersion);
											PR_jsonarray.put(pw);

											String response = connectionHttpUrl.new doPostRequest(PR_jsonarray, null).execute(new String[]{fullurl}).get();

											// The reply is a JSON array whose first element is
											// either a status word or, on success, "code_entryId".
											JSONArray result= new JSONArray(response.toString());
											String result_String=result.getString(0);
											// The known status words are Exception, Exist, a
											// payment notice, F, phoneNumExist and imeiNumExist.
											// The Exist, payment and already-registered cases
											// continue to Login.
											if(result_String.equals("Exception"))
												new MyCommonFunction(AccountCreation.this, "Please contact administrator.",R.drawable.error, null, false, null);
											else if(result_String.equalsIgnoreCase("Exist"))
												new MyCommonFunction(AccountCreation.this, "You Have Already Created Account, Please Restore Your Data From Login Page.",R.drawable.information, null, true, Login.class);
											else if(result_String.contains("Please Pay Amount !!"))
												new MyCommonFunction(AccountCreation.this, result_String,R.drawable.information, null, true, Login.class);
											else if(result_String.equalsIgnoreCase("F"))
												new MyCommonFunction(AccountCreation.this, "Something went wrong. Please try again.",R.drawable.error, null, false, null);
											else if(result_String.equalsIgnoreCase("phoneNumExist"))
												new MyCommonFunction(AccountCreation.this, "Your mobile number is already registered with us, please login or restore your data.",R.drawable.information, null, true, Login.class);
											else if(result_String.equalsIgnoreCase("imeiNumExist"))
												new MyCommonFunction(AccountCreation.this, "Your mobile IMEI is already registered with us, please login or restore your data.",R.drawable.information, null, true, Login.class);
											else 
											{
												// On success, "12345678_42" gives securityCode
												// "12345678", firstFour "1234", lastFour "5678" and
												// entryId "42". A reply matching no known word and
												// lacking '_' shows nothing.
												if(result_String.contains("_"))
												{
													String entryId="";
													StringTokenizer st_category=new StringTokenizer(result_String,"_");
													while(st_category.hasMoreElements())
													{
														securityCode=st_category.nextElement().toString(); 
														firstFour=securityCode.substring(0, 4);
														lastFour=securityCode.substring(4, securityCode.length());
														entryId=st_category.nextElement().toString(); 
													}

													// Keeps the pending registration in preferences so
													// verify can rebuild it once the code is entered;
													// nothing goes into local tables before then.
													myprefs = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
													SharedPreferences.Editor editor = myprefs.edit();
													editor.putString("SecCode", securityCode);
													editor.putString("Pcode", regPinCode);
													editor.putString("Eid", regEmailId); // email id
													editor.putString("FName", farmDetails); // Farmer Details simbol seprated
													editor.putString("PW", pw); // Password set by user
													editor.putString("Addr", farmAddress); // farm Address
													editor.putString("Dial", regPhoneCode); // contact country code 
													editor.putString("ContNo", regContactNo); // contact number
													editor.putString("Shed", shed); // tokenise string of shed
													editor.putString("IMEI", imei); // Unique
													editor.putString("EntryID", entryId);// Uniquekey ie ID
													editor.putString("District",regDistrict);
													editor.commit();
													
													securityCodeDialog(mobileNo,entryId,imei);														
												}
											}
										}
										catch(Exception e)
										{
											new MyCommonFunction(AccountCreation.this, "Error.",R.drawable.error, null, false, null);
										}
									}
								}
							}
						}
					}	
				}				
				else 
				{
					new MyCommonFunction(AccountCreation.this, "No internet connection.",R.drawable.error, null, false, null);
				}
				// Reached on every path except the permission early return, which re-enables the
				// button itself.
				btn_Submit.setEnabled(true);
			}
			
		});		
	}
	
	/**
	 * Shows a dialog with two 4-character code boxes. ID and imeiNo identify the pending entry so
	 * Cancel can delete it on the server, and verify binds the Verify button.
	 */
	public void securityCodeDialog(final String mobileNo,final String ID,final String imeiNo) 
	{
		try
		{
			myDialog = new Dialog(AccountCreation.this);
	    	myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	myDialog.setContentView(R.layout.dialog_securitycode);
	    	
	    	btn_DialogVerify = (Button)myDialog.findViewById(R.id.btn_verify_Save);
	    	btn_DialogCancel = (Button)myDialog.findViewById(R.id.btn_verify_Cancel);
	    	txt_DialogCodeMessage = (TextView)myDialog.findViewById(R.id.txt_verify_SecurityCodeMessage);
	    	txt_DialogCodeMessage.setText("Note:Enter the verification code sent as text SMS to your mobile no. "+mobileNo);
	    	edt_SecurityCode1		= (EditText)myDialog.findViewById(R.id.edt_details_securityCode1);
	    	edt_SecurityCode2		= (EditText)myDialog.findViewById(R.id.edt_details_securityCode2);
	
	    	edt_SecurityCode1.setText("");
	    	edt_SecurityCode2.setText("");
	    	
	    	edt_SecurityCode1.addTextChangedListener(new TextWatcher ()
	    	{
	
				@Override
				public void afterTextChanged(Editable s) 
				{
					// Once the first box holds 4 characters after normalising, focus moves to the
					// second box; this only happens while the first box has focus.
					if(edt_SecurityCode1.isFocused())
					{
						int count1=edt_SecurityCode1.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\").length();
		                if(count1==4)
		                	edt_SecurityCode2.requestFocus();
					}
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
				}
	        });
	
	    	edt_SecurityCode2.addTextChangedListener(new TextWatcher ()
	    	{
	
				@Override
				public void afterTextChanged(Editable s) 
				{
					if(edt_SecurityCode2.isFocused())
					{
						// A full second box moves focus back to the farmer name field in the
						// activity.
						int count2=edt_SecurityCode2.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\").length();
		                if(count2==4)
		                	edt_FarmerName.requestFocus();
					}
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
				}
	        });	

	    	// Click to cancel
	    	btn_DialogCancel.setOnClickListener(new OnClickListener()
	    	{
				@Override
				public void onClick(View v) 
				{
		            // Cancel posts DeleteAccount with the entry id and device id, then closes the
		            // dialog once the reply arrives; any failure is swallowed and leaves the
		            // dialog open. When offline it just closes the dialog and reports no
		            // connection.
		            btn_Submit.setEnabled(true);
					ConnectivityManager connMgr1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connMgr1.getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.isConnected() && url!=null)
					{					
						try 
						{
							String functionname = "DeleteAccount";
							String fullURL = url + functionname;
							JSONArray values = new JSONArray();
							values.put(ID);
							values.put(imeiNo);
							ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
							connectionHttpUrl.new doPostRequest(values, null).execute(new String[]{fullURL}).get();
							myDialog.cancel();											
						} 
						catch (Exception e) 
						{									
						}
					}
					else
					{
						myDialog.cancel();
						new MyCommonFunction(AccountCreation.this, "No internet connection.",R.drawable.error, null, false, null);
					}
				}
			});
	    	
	    	verify();
	    	
			// Not cancelable, so only Verify or Cancel can close the dialog.
			myDialog.setCancelable(false);
			myDialog.show();
		}
		catch(Exception e1)
		{
			
		}
	}
	
	/**
	 * Binds Verify: the two boxes joined must equal SecCode from preferences. On a match it posts
	 * AccountCreationSMS with entry id, password, dial code, contact and device id, then reads
	 * "uniqueId_registeredId" from the reply. It stores the account locally through
	 * addRecordInOfflineDB, saves the database name under DB and shows the decoded login. A
	 * mismatch only shows a message, and the dialog stays open for another try.
	 */
	public void verify() 
	{
		btn_DialogVerify.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				SharedPreferences myprefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

				String newSecurityCode = edt_SecurityCode1.getText().toString() +edt_SecurityCode2.getText().toString();
				String oldSecurityCode=myprefs.getString("SecCode", "");

				String Pcode = myprefs.getString("Pcode", "");
				String Eid = myprefs.getString("Eid", "");
				String FName = myprefs.getString("FName", "");
				String PW = myprefs.getString("PW", "");		
				String Addr = myprefs.getString("Addr", "");				
				String Dial = myprefs.getString("Dial", "");	
				String ContNo = myprefs.getString("ContNo", "");				
				String Shed = myprefs.getString("Shed", "");										
				String IMEI = myprefs.getString("IMEI", "");				
				String EntryID = myprefs.getString("EntryID", "");				

				if(newSecurityCode.equals(oldSecurityCode))
				{
					try
					{
						JSONArray jsonRows1;

						String fullURL = url + "AccountCreationSMS";
						JSONArray values = new JSONArray();
						values.put(EntryID);
						values.put(PW);
						values.put(Dial);
						values.put(ContNo);
						values.put(IMEI);

						ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
						String resultString = connectionHttpUrl.new doPostRequest(values, null).execute(new String[]{fullURL}).get();
						jsonRows1 = new JSONArray(resultString);
						resultString = jsonRows1.getString(0);

						if (resultString.equals("Exception")) 
						{
							new MyCommonFunction(AccountCreation.this, "Please contact administrator.",R.drawable.error, null, false, null);
						}
						else 
						{	
							StringTokenizer st_category=new StringTokenizer(resultString,"_");
							String uniqueId="";
							String registeredId="";
							
							while(st_category.hasMoreElements())
							{
								uniqueId=st_category.nextElement().toString(); 
								registeredId=st_category.nextElement().toString(); 
							}
							
							// Builds the database name from AA plus the entry id zero-padded to at
							// least five digits: EntryID "42" gives "AA00042", and "123456" gives
							// "AA123456".
							String DataBase="AA"+new DecimalFormat("#00000").format(Integer.parseInt(EntryID));
							
							// Shed holds "no;capacity" entries joined by '#', so "1;100#2;50"
							// gives two list items.
							ArrayList<String> shedList=new ArrayList<String>( Arrays.asList(Shed.split("#")));								
							boolean result_bool = addRecordInOfflineDB(registeredId,newSecurityCode,Pcode,Eid,FName,PW,Addr,ContNo,shedList,IMEI,DataBase,uniqueId);			
							if(result_bool)
							{			
								AccountCreation.this.myprefs = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = AccountCreation.this.myprefs.edit();
								editor.putString("DB", DataBase); //  Table name
								editor.commit();
								
								Table table=new Table(getApplicationContext());
								// getUID returns the stored login name and password joined by ';',
								// and both are decoded here only for the success message. If
								// decoding fails the password shows empty, and the name stays
								// empty unless it was decoded first.
								String[] uid=table.getUID().split(";");
								String loginName=uid[0];
								String loginPassword=uid[1];
								
								// Decode the stored login name and password for display
								String EncryptDecryptKey="welcome1";
								String displayName="";
								String displayPassword;
								try
								{
									displayName = EncryptDecrypt.encryptOrDecrypt(EncryptDecryptKey, Cipher.DECRYPT_MODE, loginName);
									displayPassword = EncryptDecrypt.encryptOrDecrypt(EncryptDecryptKey, Cipher.DECRYPT_MODE, loginPassword);										
								} 
								catch (Throwable e) 
								{
									displayPassword="";
								}
								
								new MyCommonFunction(AccountCreation.this, "Account created successfully.\n"+"your ID : "+displayName+" & password : "+displayPassword, R.drawable.success, null, true, Login.class);																																
								myCommonFunction.synchLogFile("1");
							}
						}
					}
					catch (Exception e) 
					{
					}				
				}
				else{
					new MyCommonFunction(AccountCreation.this, "Sorry !!! Code Not Match, Please Check Code Or May Be You Are Trying To Register On Other Device Or Contact Number.", R.drawable.error, null, false, null);
				}
			}
		});
	}

	/**
	 * Writes the verified account to local tables, seeds default item units on first use, and
	 * appends the strings stored under the INSERT_* preference keys to BPiP/CbfSync.log under
	 * MyCommonFunction.rootDir. It returns false only when writing that log fails.
	 */
	public boolean addRecordInOfflineDB(String ID,String SecurityCode,String phoneCode,String emailId,String fName,String password,String Address,String contactNo,List<String> shed,String imeiNo,String DataBase, String uid) 
	{
		boolean hretunBool;
		Table table = new Table(this.getApplicationContext());
		table.add_FarmerDetails(ID,SecurityCode,phoneCode,emailId,fName,password,Address,contactNo,shed,imeiNo,DataBase,uid,this);	
		String ITEMUNIT = "";
		boolean itemUnitAdded = false;
		int unitCount=table.getItemUnitRowCount();
		// Item units are seeded only when the unit table is empty. Only then is
		// INSERT_ITEMUNIT_DEFAULT read and logged, so later accounts do not log them again.
		if(unitCount==0)
		{
			List<String> allitemUnitList=new ArrayList<String>();
			allitemUnitList.add("kg;Kilogram;3;-1");
			allitemUnitList.add("ltr;Litre;3;-1");
			allitemUnitList.add("dose;Dose;2;-1");
			allitemUnitList.add("no;Number;0;-1");
			allitemUnitList.add("bg;Bag;2;-1");
			allitemUnitList.add("ml;MiliLitre;3;-1");
			itemUnitAdded = table.add_ItemUnit(allitemUnitList, this);
		}
		try
		{
			SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			String FarmerTable = sharedPreferences.getString("INSERT_FARMER_DETAILS", "");
			String FarmerShed = sharedPreferences.getString("INSERT_SHED_DETAILS", "");
			if(itemUnitAdded)
				ITEMUNIT = sharedPreferences.getString("INSERT_ITEMUNIT_DEFAULT", "");
			
			String sdFile, sdPath;
			sdPath = String.valueOf(myCommonFunction.rootDir);
			myCommonFunction.getClass();
			sdFile = sdPath+"/BPiP/CbfSync.log";
			File file = new File(sdFile);
			hretunBool = true;
			// Opened in append mode so earlier log entries are kept. Farmer details are written
			// first, then shed entries, then item units.
			FileWriter filewriter = new FileWriter(file, true);		
			myCommonFunction.writeToFile(filewriter, FarmerTable);		
			
			List<String> farmer = new ArrayList<String>();
			if(FarmerShed.length()>0)
			{
				// Entries are separated by '$', and the placeholder "Empty" is skipped, so
				// "A$Empty$B" writes only A and B.
				StringTokenizer tokenInfoPak=new StringTokenizer(FarmerShed,"$");
				while(tokenInfoPak.hasMoreElements())
				{	
					String completeData=tokenInfoPak.nextElement().toString();
					if(!completeData.equals("Empty"))
						farmer.add(completeData);
				}
				
				for(int i=0;i<farmer.size();i++)
				{							
					String f=farmer.get(i);
					myCommonFunction.writeToFile(filewriter, f);	
				}	
			}

			List<String> itemunit = new ArrayList<String>();
			if(ITEMUNIT.length()>0)
			{
				StringTokenizer tokenInfoPak=new StringTokenizer(ITEMUNIT,"$");
				while(tokenInfoPak.hasMoreElements())
				{	
					String completeData=tokenInfoPak.nextElement().toString();
					if(!completeData.equals("Empty"))
						itemunit.add(completeData);
				}
				
				for(int i=0;i<itemunit.size();i++)
				{							
					String f=itemunit.get(i);
					myCommonFunction.writeToFile(filewriter, f);	
				}	
			}

			filewriter.close();

		}
		catch ( IOException e) 
		{
			hretunBool=false;
		}	
		return hretunBool;
	}

	/**
	 * Binds Get: a dialog asks for the registration number and password and checks them against
	 * local tables along with this device's id. On success it clears the shed rows and loads the
	 * stored account for editing.
	 */
	public void getFarmerDetails() 
	{
		btn_Get.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
					myDialog = new Dialog(AccountCreation.this);
					myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					myDialog.setContentView(R.layout.get_farmerdetails);
					final EditText edt_farmerId,edt_password;
					edt_farmerId = (EditText)myDialog.findViewById(R.id.edt_updatelogin_farmerId);						
					edt_password = (EditText)myDialog.findViewById(R.id.edt_updatelogin_password);
					Button btn_Login = (Button) myDialog.findViewById(R.id.btn_updatelogin);
					btn_Login.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v1) 
						{
							String regNumber = edt_farmerId.getText().toString();	
							String password = edt_password.getText().toString();

							if(regNumber.length()==0 || password.length()==0)
								new MyCommonFunction(AccountCreation.this, "Fill all data.",R.drawable.error, null, false, null);
							else
							{
								Table table = new Table(getApplicationContext());
								boolean login = false;
								String contactNo = "";
								TelephonyManager telephonyInfo1=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
								String imei1="";
								// Gets the device id as in submit but without a permission check.
								// API 26+ reads the IMEI, where a SecurityException gives empty;
								// API 23 to 25 give empty; older devices use getImeiNumber. A null
								// or empty result falls back to ANDROID_ID.
								if(Build.VERSION.SDK_INT>=23)
								{
									if(Build.VERSION.SDK_INT>=26){
										try {
											imei1 = telephonyInfo1.getImei();
										} catch (SecurityException se) {
											imei1 = "";
										}
									}
									else
									    imei1="";
										
								}
								else
								{
									imei1= myCommonFunction.getImeiNumber();
								}
								if(imei1==null || imei1.equals(""))								
									imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

								login = table.get_ValidUsernamePassword(regNumber, password,imei1);
								contactNo =  table.getMobileNo();

								if (login) 
								{
									myDialog.cancel();
									// All three shed lists are cleared together here because
									// shedCreation does not clear TableIdList.
									TableIdList.clear();	
									Edt_ShedNoList.clear();	
									Edt_ShedCapacityList.clear();	

									tl_dynamicShedCreate.removeAllViews();					

									btn_Submit.setVisibility(View.GONE);
									btn_Update.setVisibility(View.VISIBLE);
									setFarmerDetails(regNumber, contactNo);
								}
								else
								{
									new MyCommonFunction(AccountCreation.this,"Invalid login.", R.drawable.error,null, false, null);
								}
							}
						}
					});
					myDialog.show();						
			}
		});
	}
	
	/**
	 * Fills the form from the stored account. getRegisteredFarmerDetails returns nine
	 * '>'-separated fields: farmer name, farm name, password, address, registered name, email,
	 * PIN, sheds and security code. The shed field starts with one separator character, which is
	 * dropped, then holds ','-separated entries "ledgerId;shedNo;capacity;lock". For example
	 * ",7;1;500;1,8;2;300;-1" gives a locked shed 1 and an editable shed 2. Update is then bound
	 * to this registration number and security code.
	 */
	public void setFarmerDetails(String regNumber,String contactNo) 
	{
		String emailId = "",password="",farmerName="",farmName="",registeredPerName="",address="",shedString="",PinCode="",securityCode="";
		Table table = new Table(getApplicationContext());
		String allDetails=table.getRegisteredFarmerDetails(regNumber, contactNo);
		StringTokenizer st = new StringTokenizer(allDetails, ">");
		while (st.hasMoreElements()) {		
			farmerName = st.nextElement().toString();
			farmName = st.nextElement().toString();
			password=st.nextElement().toString();
			address=st.nextElement().toString();				
			registeredPerName=st.nextElement().toString();
			emailId = st.nextElement().toString();
			PinCode = st.nextElement().toString();
			shedString = st.nextElement().toString();
			securityCode = st.nextElement().toString();
		}

		edt_FarmerName.setText(farmerName);
		edt_FarmName.setText(farmName);
		edt_Password.setText(password);
		edt_Address.setText(address);
		edt_ConfirmPassword.setText(password);
		edt_FarmerName.setSelection(edt_FarmerName.getText().toString().length());
		
		if(emailId.equals("-"))
			edt_EmailId.setText("");
		else
			edt_EmailId.setText(emailId);
		
		edt_Pincode.setText(PinCode);		
		shedString=shedString.substring(1, shedString.length());

		shedCreation();	
		StringTokenizer st_category=new StringTokenizer(shedString,",");
		while(st_category.hasMoreElements())
		{
			String shed=st_category.nextElement().toString(); 

			StringTokenizer s=new StringTokenizer(shed,";");
			String ledgerId="";
			String shedNo="";
			String capacity="";
			String lock="";
			while (s.hasMoreElements()) 
			{					
				ledgerId=s.nextElement().toString();
				shedNo= s.nextElement().toString();
				capacity= s.nextElement().toString();
				lock = s.nextElement().toString();
			}

			addMoreShed(ledgerId, shedNo, capacity, lock,"Update");   // LedgerId=table Id
		}
		
		updateFarmerDetailsOnClick(regNumber,securityCode);
	}
	
	/**
	 * Binds Update to the loaded account. It validates like submit but sends action Update with
	 * the stored security code; empty capacities become 0 and rows without a number are skipped. A
	 * SUCCESS reply updates local tables and the log through updateOfflineData.
	 */
	public void updateFarmerDetailsOnClick(String regNumber,String securityCode)
	{
		btn_Update.setOnClickListener(new OnClickListener() 
		{	
			public void onClick(View v) 
			{
				
				ConnectivityManager connMgr1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr1.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected() && url!=null)
				{					
					// regNumber comes from the Get flow; an empty value means no account was
					// loaded.
					if(regNumber.length()==0)
					{
						new MyCommonFunction(AccountCreation.this, "Get Data First.",R.drawable.information, null, false, null);
					}
					else
					{
					String regEmailId = "-",fName ="",farmName="",farmAddress="",pw="",cPw="",regPinCode="";
					String farmerName = edt_FarmerName.getText().toString();					
					farmerName = farmerName.replace("'", "").replace(",","").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					farmName = edt_FarmName.getText().toString();					
					farmName = farmName.replace("'","").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					pw = edt_Password.getText().toString();					
					// Only the password is normalised; the confirmation is compared raw, so extra
					// spaces make the two differ.
					pw = pw.replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					cPw = edt_ConfirmPassword.getText().toString();
					farmAddress = edt_Address.getText().toString();					
					farmAddress = farmAddress.replace("'","").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					regPinCode = edt_Pincode.getText().toString();
					regEmailId = edt_EmailId.getText().toString();					
					regEmailId = regEmailId.replace("'", "").replace(",", "").replaceAll("\\s+"," ").trim().replace("\\","\\\\");
					fName=farmerName + ">" + farmName;	

					if (regPinCode.length() == 0 || farmerName.length() == 0 || farmName.length() == 0 || pw.length() == 0 || farmAddress.length() == 0 || cPw.length() == 0)
					{
						new MyCommonFunction(AccountCreation.this, "Fill all data.",R.drawable.information, null, false, null);
					} 
					else
					{
						if (regPinCode.length() < 6) {
							new MyCommonFunction(AccountCreation.this, "Enter Proper PinCode.",R.drawable.information, null, false, null);

						}
						else if(pw.contains("'") || pw.contains(",") || pw.contains("admin") || pw.length()<6 || !pw.equals(cPw) ) 
						{
							new MyCommonFunction(AccountCreation.this, "Single Quote/Comma/Admin/admin not allowed || Password length less than 6 not allowed || Password and confirm password is different.",R.drawable.information, null, false, null);
							edt_Password.requestFocus();
							clickStep1(v);
						}
						else {

							// Always true here, because the branch above already rejected a
							// differing confirmation.
							if(pw.equals(cPw))
							{
								boolean validate;
								if(regEmailId.length()>0)
								{
									pattern = Pattern.compile(EMAIL_PATTERN);
									validate=email_validate(regEmailId);
									validate = matcher.matches();									
								}
								else
								{
									validate=true;
									regEmailId="-";
								}		

								if(validate==false)
								{
									new MyCommonFunction(AccountCreation.this, "Please enter proper email id.",R.drawable.information, null, false, null);
								}
								else
								{
									try
									{	
										boolean flag = false;
										List<String> Edt_ShedCapacitylist; 
										List<String> tIdList;

										Edt_ShedCapacitylist = new ArrayList<String>();
										tIdList = new ArrayList<String>();
										flag = false;
										Edt_ShedCapacitylist.clear();
										tIdList.clear();						
										String oldShedNo="",shed="";
										try
										{
											for(int i=0;i<Edt_ShedNoList.size();i++)
											{							
												String shedNo = Edt_ShedNoList.get(i).getText().toString();
												String shedCapacity = Edt_ShedCapacityList.get(i).getText().toString();
												String tId=TableIdList.get(i);

												if(!(shedNo.length()>0))
													continue;

												// An empty capacity is sent as 0. Unlike submit
												// there is no zero-capacity check, and Repeat again
												// compares only with the previous accepted number.
												if(shedCapacity.length()==0)
													shedCapacity="0";

												String flagString="";
												if(oldShedNo.equals(shedNo))
													flagString="Repeat";
												else if(Integer.parseInt(shedNo)==0)
													flagString="ZeroShedNo";
												else
												{
													oldShedNo=""+Integer.parseInt(shedNo);
													String shedCompleteData=Integer.parseInt(shedNo)+";"+Integer.parseInt(shedCapacity);
													shed=shed+"#"+shedCompleteData;
													Edt_ShedCapacitylist.add(shedCompleteData);
													tIdList.add(tId);
												}
												
												
												if(flagString.equals("ZeroShedNo") || flagString.equals("Repeat"))
												{
													new MyCommonFunction(AccountCreation.this, "Shed number should not be zero or repeated.",R.drawable.information, null, false, null);
													flag=true;
													break;
												}
											}
										}
										catch (Exception e1)
										{
											new MyCommonFunction(AccountCreation.this, "Error.",R.drawable.error, null, false, null);
											return;
										}

										// flag set means the shed loop has already shown its
										// message.
										if(flag==true)
										{
											
										}
										else 
										{
											
											if(Edt_ShedCapacitylist.size()==0)
												new MyCommonFunction(AccountCreation.this, "Please Fill Shed Details.",R.drawable.information, null, false, null);
											else
											{
												shed=shed.substring(1, shed.length());												
												
												SharedPreferences myprefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
												// Reloads the base URL from preferences, where
												// handler1 stores it only when the app version
												// matched.
												url = myprefs.getString("URL", "");
												
												String functionname = "AccountCreation";

												ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
												String fullurl = url+functionname;

												JSONArray PR_jsonarray = new JSONArray();
												PR_jsonarray.put(regPinCode);
												PR_jsonarray.put(regEmailId);
												PR_jsonarray.put(fName);
												PR_jsonarray.put(farmAddress);
												PR_jsonarray.put(Edt_ShedCapacitylist.size());
												
												String imei1="";
											
												// Here the device id comes from TelephonyInfo on API
												// 26+ and other levels keep an empty string. Only a
												// null value falls back to ANDROID_ID.
												TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(AccountCreation.this);
												String imeiSIM1 = "";
												if(Build.VERSION.SDK_INT>=23)
												{
													if(Build.VERSION.SDK_INT>=26)
													{
														imeiSIM1 = telephonyInfo.getImeiSIM1();
														imei1=imeiSIM1;
													}
													else
													{
														imei1="";
													}
												}
												if(imei1==null)
													imei1=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

												PR_jsonarray.put(imei1);	
												PR_jsonarray.put(securityCode);
												PR_jsonarray.put(shed);
												PR_jsonarray.put("Update");
												PR_jsonarray.put( latitude );
												PR_jsonarray.put( longitude );
												PR_jsonarray.put(getCompleteAddressString( latitude, longitude));
												PR_jsonarray.put(distance(lat1, lon1, latitude, longitude) );
												// The request ends with the confirmation password.
												// Its field order differs from the insert request,
												// which also carries contact, dial code, region and
												// app version.
												PR_jsonarray.put(cPw);
												
												String response = connectionHttpUrl.new doPostRequest(PR_jsonarray, null).execute(new String[]{fullurl}).get();

												JSONArray result = new JSONArray(response);
												String result_String=result.getString(0);

												if(result_String.equals("Exception"))
													new MyCommonFunction(AccountCreation.this, "Please contact administrator.",R.drawable.error, null, false, null);
												else if(result_String.equals("FAIL"))
													new MyCommonFunction(AccountCreation.this, "Data updation failed.",R.drawable.error, null, false, null);
												else if(result_String.contains("SUCCESS"))
												{	
													updateOfflineData(regEmailId,regPinCode,regNumber,fName,pw,farmAddress,Edt_ShedCapacitylist,tIdList);
												}
											}
										}
									}
									catch (Exception e)
									{										
									}
								}
							}							
						}
					}
					}
				}
				else 
				{
					new MyCommonFunction(AccountCreation.this,"Please check internet.", R.drawable.error,null, false, null);
				}
			}
		});
	}

	/**
	 * Applies the update to local tables. If that succeeds it appends FARMER_UPDATE_QUERRY, the
	 * '$'-separated UPDATE_SHED_DETAILS entries minus "Empty", and UPDATE_0SHED_DELETE_QUERRY to
	 * the sync log. It then shows the decoded login from getUpdatedUID and clears the name,
	 * password and address fields. Log or decode errors are swallowed, but the fields are still
	 * cleared.
	 */
	public void updateOfflineData(String emailId,String pinCode,String registeredId,String fName,String password,String address,List<String> shed,List<String> tIdList) {
		Table table = new Table(getApplicationContext());
		boolean result_bool = table.updateFarmerDetails(emailId, pinCode, fName, password, address, shed, tIdList,this);
		if (result_bool) {

			updateUid=table.getUpdatedUID();
			try
			{
				String sdFile, sdPath;
				sdPath = String.valueOf(myCommonFunction.rootDir);
				myCommonFunction.getClass();
				sdFile = sdPath+"/BPiP/CbfSync.log";
				File file = new File(sdFile);
				FileWriter filewriter = new FileWriter(file, true);		

				SharedPreferences mypref = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

				String updateFarmer = mypref.getString("FARMER_UPDATE_QUERRY", "");
				String insert_Shed = mypref.getString("UPDATE_SHED_DETAILS", "");													
				String removeShed	= mypref.getString("UPDATE_0SHED_DELETE_QUERRY", "");		

				myCommonFunction.writeToFile(filewriter, updateFarmer);

				List<String> farmer = new ArrayList<String>();
				if(insert_Shed.length()>0)
				{
					StringTokenizer tokenInfoPak=new StringTokenizer(insert_Shed,"$");
					while(tokenInfoPak.hasMoreElements())
					{	
						String completeData=tokenInfoPak.nextElement().toString();
						if(!completeData.equals("Empty"))
							farmer.add(completeData);
					}

					for(int i=0;i<farmer.size();i++)
					{							
						String f=farmer.get(i);
						myCommonFunction.writeToFile(filewriter, f);	
					}	
				}
				if(removeShed.length()>0)
				{
					myCommonFunction.writeToFile(filewriter, removeShed);
				}
				filewriter.close();
				
				// getUpdatedUID returns "name;password" in the same form as getUID.
				String[] uid=updateUid.split(";");
				String EncryptDecryptKey="welcome1";
				String displayName="";
				String displayPassword;
				try
				{
					displayName = EncryptDecrypt.encryptOrDecrypt(EncryptDecryptKey, Cipher.DECRYPT_MODE, uid[0]);
					displayPassword = EncryptDecrypt.encryptOrDecrypt(EncryptDecryptKey, Cipher.DECRYPT_MODE, uid[1]);
				}
				catch (Throwable e)
				{
					displayPassword="";
				}
				String message="Account updated successfully.\n"+"your ID : "+displayName+" & password : "+displayPassword;
				
				new MyCommonFunction(AccountCreation.this, message,R.drawable.success, null, true, Login.class);	
			}
			catch(Exception e)
			{
				
			}
			
			edt_FarmerName.setText("");
			edt_Password.setText("");
			edt_ConfirmPassword.setText("");
			edt_Address.setText("");			
		}
	}


	//Back press
	@Override
	public void onBackPressed() 
	{	
		// Back goes to Login when an account exists, by the same more-than-one-row test as
		// onCreate, and to MainPage otherwise. CLEAR_TOP removes any activities above the target.
		Table table = new Table(getApplicationContext());
		Integer rows = table.getRowCount("SELECT * FROM FarmerDetails");
		
		Intent i = new Intent();
		if (rows > 1) {
			i.setClass(getBaseContext(), Login.class);
		} else {
			i.setClass(getBaseContext(), MainPage.class);
		}
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);		
	}	
	
	/**
	 * Downloads fileURL in the background to Download/BPiP.apk under rootDir, reports progress as
	 * a percentage, then opens the package installer.
	 */
	class DownloadFile extends AsyncTask<String, String, String> {
		int totalSize = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... f_url) {
			// Creates the directory when missing; otherwise deletes any old BPiP.apk before
			// writing the new one.
			new_dir = new File(rootDir + "/Download/");
			if (!new_dir.exists()) {
				new_dir.mkdirs();
			} else {
				File apk = new File(rootDir + "/Download/" + "BPiP.apk");
				if (apk.exists()) {
					apk.delete();
				}
			}
			try {
				URL url = new URL(fileURL);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(true);
				connection.connect();
				FileOutputStream fileOutput = new FileOutputStream(new File(
						new_dir, "BPiP.apk"));
				InputStream inputStream = connection.getInputStream();

				totalSize = connection.getContentLength();
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				long total = 0;
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					total += bufferLength;
					// Computes the percentage in long from bytes so far over the reported length;
					// 512000 of 1024000 bytes gives 50.
					int progress = (int) (total * 100 / totalSize);
					publishProgress("" + progress);
				}
				fileOutput.close();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Something went wrong. Try Again.", Toast.LENGTH_LONG)
						.show();
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		ProgressDialog mProgressDialog;

		public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String downloadedPath) {
			// Closes the dialog with id 0, hands the saved file to the installer through
			// ACTION_VIEW with the package-archive type, and finishes this activity.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);

			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.fromFile(new File(rootDir + "/Download/" + "BPiP.apk")),
					"application/vnd.android.package-archive");
			startActivity(intent);

			finish();
		}
	}
	
	@Override
	public void onLocationChanged(Location location)
	{
		// Only stores the fix; it is read when a request is built.
		latitude=location.getLatitude();
        longitude=location.getLongitude();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result){

	}
	@Override
	public void onDisconnected(){

	}

	@Override
	public void onConnected(Bundle arg0){
		// Updates start only once the client is connected, using REQUEST.
		mLocationClient.requestLocationUpdates(REQUEST, this);
	}

	@Override
	protected void onResume()
	{
	    super.onResume();
	    // The client is created once and reconnected on every resume. onPause disconnects it, so
	    // no location updates arrive while paused.
	    setUpLocationClientIfNeeded();
	    mLocationClient.connect();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (mLocationClient != null)
		{
			mLocationClient.disconnect();
		}
	}

	private void setUpLocationClientIfNeeded()
	{
		if (mLocationClient == null)
		{
			mLocationClient = new LocationClient(getApplicationContext(), this, this);
		}
	}

    /**
     * Returns the first geocoded address's lines joined by spaces, with a trailing space, or "-".
     * Only a positive latitude and longitude are looked up, so the 0.0 start value and any
     * southern or western position give "-". Geocoder errors are printed and also give "-".
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE)
    {
        	String strAdd = "-";
        	if(LATITUDE>0.0 && LONGITUDE>0.0)
        	{
        		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        		try 
        		{
        			List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
        			if (addresses != null) 
        			{
	        			Address returnedAddress = addresses.get(0);
	        			StringBuilder strReturnedAddress = new StringBuilder("");
	        			for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) 
	        			{
	        				strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(" ");
	        			}
	        			strAdd = strReturnedAddress.toString();
        			}
        		} 
        		catch (Exception e) 
    			{
        			e.printStackTrace();
    			}
        	}
            return strAdd;
    }

    /**
     * Computes the great-circle distance by the spherical law of cosines, then converts degrees of
     * arc to miles as 60 nautical miles per degree times 1.1515. It returns 0.0 unless lat2 and
     * lon2 are positive, and identical points give a cosine of 1 and a distance of 0.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) 
	{
    	double dist =0.0;
		if(lat2>0.0  && lon2>0.0)
    	{
    		// The cosine is rounded to five decimals before acos, which keeps a value like
    		// 1.0000000001 at exactly 1. It also makes 0.99999 the closest value below 1, which is
    		// acos 0.00447 rad, 0.256 degrees, or about 17.7 miles.
    		DecimalFormat f = new DecimalFormat("#0.00000");
			String lat=f.format((Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
						+ Math.cos(deg2rad(lat1))* Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(lon1 - lon2))));
			
			double l=Double.parseDouble(lat);
			
			l=Math.acos(l);
			l=rad2deg(l);
			l=l * 60.0 * 1.1515;
			
			dist = l;
    	}
		return dist;
	}

	private double deg2rad(double deg) 
	{
    	return (deg * Math.PI / 180.0);
	}

 	private double rad2deg(double rad) 
	{
		return 180*rad / Math.PI;
	}
}
