/*
 * Drives the login screen: it checks the app version and account renewal against a server, then
 * passes the typed user name and password with the device id to Table.get_ValidUsernamePassword
 * before opening Menu_Form. A server base address arrives through handler1 from the
 * ConnectionUrl227 or ConnectionUrl170 service and is kept in the url field and, on a version
 * match, in the PEOPLE_PREFERENCES store. Each server call in the class appends an endpoint name
 * to url, posts a JSON array through ConnectionHttpUrl and reads its status from element 0 of the
 * JSON array it gets back. The renewFlag field, set by the renewal checks, blocks login and device
 * change while it is 1. Context-menu items open dialogs that repoint shared indicator and button
 * fields at their own views, so later handler1 replies update those dialogs.
 */
package com.ex.bpip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;

public class Login extends Activity
{
	EditText edt_Dig_Username,edt_Dig_ContactNo,edt_farmerId,edt_password;
	/**
	 * btn_SendRequest and btn_forget start null and are pointed at the buttons of whichever
	 * change-device, restore or user-name dialog was built last; handler1 checks btn_SendRequest
	 * for null before enabling or disabling it.
	 */
	Button btn_Login,btn_UpdateApk,btn_Feedback,btn_SendRequest,btn_forget;
	MyCommonFunction myCommonFunction;
	String DBName;
	Dialog dialogDistributor,myDialog,myDialog1,myDialog2;
	/**
	 * url holds the server base address that every request appends an endpoint name to, so an
	 * empty url, set while a new server is being chosen, makes the length > 3 checks in
	 * checkForUpdate, getAllDistributorList and renewAccount report no connection. IMEI and imei
	 * both hold the device id, read from the telephony service or the ANDROID_ID fallback.
	 */
	String url,versionName,renew_date = "",IMEI,email_id,imei,imeiEncrypted;
	TelephonyManager telephonyManager;
	CheckBox cb_rememberPassword;
	/**
	 * Profile values filled from Table.getFarmerDetails in onCreate, with the customer fields
	 * filled by Validate_ContactNo; they are copied into PEOPLE_PREFERENCES before RenewWebView is
	 * opened.
	 */
	String farmerName1 = "",Organization_Name = "",address = "",contact_no = "",cust_name,cust_address = "",pincode = "",email = "",password;
	ImageView iv_connectImage,iv_dig_connectImage;
	TextView Img_ForgotPassword;
	TableRow tr_redOrGreen;
	/**
	 * Name of a separate preferences file holding the remembered user id, password and REMEMBER
	 * flag; ClearPreferences wipes that whole file.
	 */
	String remember = "Remember";
	/**
	 * Preferences file for the saved server base address (URL), the logged-in user (DB) and
	 * profile values; onCreate and handler1 open the same name through the literal string.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	SharedPreferences myprefs,sharedPreferences;
	public String fileURL = "https://www.app-vendor.example/apk/BPiP.apk";
	private static final int REQUEST_CODE = 101;
	/**
	 * renewFlag is 1 while the account is treated as expired, which blocks loginButton and
	 * clickChangeDevice and makes the distributor dialog's renew button open RenewWebView instead
	 * of the server's link. restoreFlag holds the last restoreInBackground result, 1 only after a
	 * successful restore. Contact_ValidatedFlag is the third '::' part of a Register_Data reply.
	 */
	int renewFlag = 0,restoreFlag,Contact_ValidatedFlag;
	/**
	 * Filled by Validate_ContactNo with one entry per parsed record; nothing in this class clears
	 * them, so repeated calls append to earlier results.
	 */
	ArrayList<String> ContactNoList = new ArrayList<String>();
	ArrayList<String> EmailIDList = new ArrayList<String>();
	ArrayList<String> Cust_NameList = new ArrayList<String>();
	ArrayList<String> AddressList = new ArrayList<String>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		// Created first because directory setup, device id lookup and the message dialogs below
		// all go through it.
		myCommonFunction = new MyCommonFunction(Login.this);

		tr_redOrGreen = (TableRow)findViewById(R.id.tr_redOrGreen);

		btn_Login = (Button)findViewById(R.id.btn_login);
		btn_UpdateApk = (Button)findViewById(R.id.btn_update);
		btn_Feedback = (Button)findViewById(R.id.btn_feedback);

		// The update button stays hidden until handler1 finds that the server's version differs
		// from the installed one.
		btn_UpdateApk.setVisibility(View.GONE);

		iv_connectImage = (ImageView) findViewById(R.id.img_redOrGreen);

		Img_ForgotPassword = (TextView)findViewById(R.id.imgView_ForgotPassword);

		edt_farmerId = (EditText)findViewById(R.id.edt_login_username);
		edt_password = (EditText) findViewById(R.id.edt_login_password);

		cb_rememberPassword = (CheckBox)findViewById(R.id.cb_login_remember);

		ImageView img_AppShare = (ImageView)findViewById(R.id.img_ShareApp);

		// Starts with the base address saved by an earlier successful version check; the renewal
		// request further down uses this value, because handler1 runs on this thread's looper and
		// so handles service replies only after onCreate returns.
		SharedPreferences sharedPref = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
		url = sharedPref.getString("URL", "");

		try
		{
			// A lookup failure only shows a toast, leaving versionName null.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;

			TextView txt_versionName = (TextView)findViewById(R.id.txt_versionName);

			txt_versionName.setText("Rel.Ver." + versionName);
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), "Something Went Wrong. Try Again Later.", Toast.LENGTH_LONG).show();
		}

		telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// Asks the ConnectionUrl227 service for a server base address; its reply comes back
		// through the Messenger wrapping handler1, which sets url and colours the connection
		// indicator.
		Intent serviceIntent = new Intent(this,ConnectionUrl227.class);
		serviceIntent.putExtra("handler1", new Messenger(handler1));
		this.startService(serviceIntent);
		
		img_AppShare.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Registering just before opening lets onCreateContextMenu choose the item set
				// from the tag of the view passed here.
				registerForContextMenu(img_AppShare);
				openContextMenu(img_AppShare);
			}
		});

		Button btn_Video = (Button)findViewById(R.id.btn_Video);

		btn_Video.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent();

				intent.setClass(getBaseContext(), VideoPlayerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(intent);
			}
		});

		ImageView img_LoginMenu = (ImageView)findViewById(R.id.img_LoginMenu);

		img_LoginMenu.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				registerForContextMenu(img_LoginMenu);
				openContextMenu(img_LoginMenu);

			}
		});

		// new_dir is set before the directory check so clickChangeDevice can later delete files
		// from this BPiP folder under rootDir.
		myCommonFunction.new_dir = new File(myCommonFunction.rootDir + "/" + "BPiP" + "/");

		myCommonFunction.checkAndCreateDirectory("/BPiP/");

		/***************Auto Check Connection************************/
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo Info = cm.getActiveNetworkInfo();

		// Offline, the indicator row is hidden and neither the server radio group nor the
		// forgot-password link gets a listener for the lifetime of this activity.
		if (Info == null || !Info.isConnected())
		{
			tr_redOrGreen.setVisibility(View.GONE);
		}
		else
		{
			// When online a second start request goes to the same service, and each reply handler1
			// receives overwrites url.
			Intent serviceIntent1 = new Intent(this,ConnectionUrl227.class);
			serviceIntent1.putExtra("handler1", new Messenger(handler1));
			this.startService(serviceIntent1);

			RadioGroup radioG = (RadioGroup)findViewById(R.id.radioGroup_Url);

			radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) 
				{	
					// find which radio button is selected
					RadioButton radioBtn = (RadioButton)group.findViewById(checkedId);

					// Clearing url and the indicator first keeps any request from using the
					// previous server before the newly chosen service replies; C1 calls url227, C2
					// calls url170, and any other label leaves url empty.
					url = "";

					iv_connectImage.setImageResource(0);

					if(radioBtn.getText().equals("C1"))
					{
						url227();
					}
					else if(radioBtn.getText().equals("C2"))
					{
						url170();
					}
				}
			});	


			Img_ForgotPassword.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					showForgotPasswordDialog();
				}
			});
		}
		/***************Auto Check Connection************************/	

		if (LoadPreferences(remember, "REMEMBER").equals("yes")) 
		{
			// Only a stored 'yes' under REMEMBER refills the fields; any other value, including
			// the empty default, leaves them blank.
			cb_rememberPassword.setChecked(true);
			edt_farmerId.setText(LoadPreferences(remember, "UID"));
			edt_password.setText(LoadPreferences(remember, "PWD"));
		}

		// May hide the login button and show a backup reminder; its return value is not used here.
		lastBackupDaysCount();

		edt_password.setSelection(edt_password.getText().length());

		Table table = new Table(getApplicationContext());

		// The counter returned here is not kept; lastBackupDaysCount reads it again from Table.
		table.getDailyAppCounter();

		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE, onCreate stops here: the renewal check is skipped so renewFlag
		// stays 0, and the show/hide password button below never gets its touch listener.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) 
		{
			return;
		}

		//***************Renew Account************************
		boolean renewDate = table.getRenewDate();

		table.getAppFreePurchaseFlag();

		// An empty string skips the block; otherwise the text needs at least six ';'-separated
		// fields, since indexes 0 to 5 are read as name, second field, address, contact number,
		// email and pincode.
		String farmerFullDetails = table.getFarmerDetails();

		if(!farmerFullDetails.equals(""))
		{
			// the second field is skipped
			String[] farmerDetails = farmerFullDetails.split(";");

			farmerName1 = farmerDetails[0];
			String secondField = farmerDetails[1];
			address = farmerDetails[2];
			contact_no = farmerDetails[3];
			email = farmerDetails[4];
			pincode = farmerDetails[5];
		}

		// Kept so it can be saved as renew_date in PEOPLE_PREFERENCES when the renewal succeeds.
		renew_date = table.getRenewationDate();

		try
		{
			// When Table.getRenewDate returns false the account counts as current, renewFlag
			// becomes 0 and no server call is made.
			if(renewDate)
			{
				// Offline with a renewal due, the account is treated as expired (renewFlag 1)
				// until a later launch reaches the server.
				if(Info != null && Info.isConnected())
				{
					String renewUrl = url + "checkRenewalStatus";

					JSONArray jsonArray = new JSONArray();

					TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

					// From API 23 the id comes from TelephonyManager.getImei, older versions use
					// MyCommonFunction.getImeiNumber, and a null result falls back to
					// Settings.Secure.ANDROID_ID; the same three-step lookup is repeated before
					// the other device-bound requests in this class.
					if(Build.VERSION.SDK_INT >=23)
					{
						imei = mTelephonyManager.getImei();
					}
					else
						imei = myCommonFunction.getImeiNumber();

					if(imei==null){
						imei = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
					}

					String str = imei;
					jsonArray.put(str);

					ConnectionHttpUrl register = new ConnectionHttpUrl();

					// Element 0 of the reply is one of the status words accountNotRenewed,
					// ImeiNotExist or Exception, or otherwise the new renewal date.
					String response = register.new doPostRequest(jsonArray,null).execute(renewUrl).get();

					JSONArray resArray = new JSONArray(response);

					String resultResponse = resArray.getString(0);

					if(resultResponse.equals("accountNotRenewed"))
					{
						renewFlag = 1;
						new MyCommonFunction(Login.this,"Sorry your account has been expired, click on menu bar, go to 'Renew My Account'.",
								R.drawable.information,null,false,null);
					}

					else if(resultResponse.equals("ImeiNotExist")) 
					{
						new MyCommonFunction(Login.this,"This mobile device is not registered with us.",
								R.drawable.information,null,false,null);
					}
					else if(resultResponse.equals("Exception"))
					{
						new MyCommonFunction(Login.this,"Something went wrong. Try again",R.drawable.information,
								null,false,null);
					}
					else
					{
						// Any other reply is taken as the renewal date and stored with the flags
						// 'P' and 'N'; only a successful update writes the log, clears renewFlag
						// and opens RenewWebView.
						boolean updateFlag = table.updateRenewationDate(resultResponse,"P","N",getApplicationContext());

						if(updateFlag)
						{
							try
							{

								SharedPreferences renewPref = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
								String updateRenewDate = renewPref.getString("UPDATE_RENEW_DATE","");
								// The UPDATE_RENEW_DATE preference value is appended to
								// CbfSync.log in the BPiP folder; a failure here is caught, so the
								// screen change below still happens.
								File fileUrl = new File(myCommonFunction.rootDir + "/BPiP" + "/CbfSync.log");
								FileWriter fileWriter = new FileWriter(fileUrl,true);
								new MyCommonFunction(Login.this,"account is renewed.",R.drawable.information,null,false,null);
								renewFlag = 0;
								myCommonFunction.writeToFile(fileWriter,updateRenewDate);
								fileWriter.close();
							}
							catch(Exception e)
							{

							}
							renewFlag = 0;

							Context context = getApplicationContext();
							Intent i = new Intent(context, RenewWebView.class);
							startActivity(i);

							// Profile fields are saved to PEOPLE_PREFERENCES; Organization_Name is
							// still its empty initial value on this path.
							myprefs = this.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
							final SharedPreferences.Editor prefsEditor = myprefs.edit();

							prefsEditor.putString("FarmerName",farmerName1);
							prefsEditor.putString("Organization_Name",Organization_Name);
							prefsEditor.putString("address",address);
							prefsEditor.putString("contact_no",contact_no);
							prefsEditor.putString("pincode",pincode);
							prefsEditor.putString("email",email);
							prefsEditor.putString("renew_date",renew_date);
							prefsEditor.commit();


						}
					}
				}
				else
				{
					renewFlag = 1;
					new MyCommonFunction(Login.this,"Sorry your account has been expired, click on menu bar, go to 'Renew My Account'.\n" +
							"If already renewed please turn on mobile data \n And restart BPiP app."
							,R.drawable.information,null,false,null);
				}
			}
			else
				renewFlag = 0;
		}
		catch(Exception e)
		{
			// the expired account stays refused, as when offline, while the server can't confirm it
			renewFlag = 1;
			Toast.makeText(getApplicationContext(), "Something Went Wrong. Try Again Later.", Toast.LENGTH_SHORT).show();
		}
		/*******************************************************/
		Button pwdBtn = (Button)findViewById(R.id.showHideBtn);

		// Holding the button shows the password as plain text, and releasing or cancelling the
		// touch masks it again; returning true consumes the gesture, so the button fires no click.
		pwdBtn.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				//Show the Password
				switch (event.getActionMasked()) 
				{
				case MotionEvent.ACTION_DOWN:
					edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					return true;

					//Hide Password
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:  
					edt_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					return true;
				}
				return false;
			}
		});
	}


	/*******************Register ***************************/
	public void Validate_ContactNo()
	{
		try
		{
			String registerUrl = url + "Register_Data";

			JSONArray jsonArray = new JSONArray();

			jsonArray.put(contact_no);

			ConnectionHttpUrl register = new ConnectionHttpUrl();

			String response = register.new doPostRequest(jsonArray,null).execute(registerUrl).get();

			JSONArray resArray = new JSONArray(response);

			String resultResponse = resArray.getString(0);

			if(resultResponse.equals("Exception"))
			{
				Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_LONG).show();
			}

			else if(resultResponse.equals("Empty"))
			{
				new MyCommonFunction(Login.this,"Mobile Number Not Matched..!!",R.drawable.error,null,false,null);
			}
			else
			{
				if(!resultResponse.equals("Empty"))
				{
					String[] jResult = resultResponse.split("::");
					final String register_details = jResult[0];
					final int no_of_records = Integer.parseInt(jResult[1].trim().substring(0));
					Contact_ValidatedFlag = Integer.parseInt(jResult[2].trim());

					// With a flag of 1, AccountCreation is started once per record line, each time
					// with the last four fields parsed.
					for (int i = 1; i <= no_of_records; i++)
					{
						String[] lbl = register_details.split("\n");
						// A line whose field count is not a multiple of four makes nextElement
						// throw, and the catch below shows the error toast.
						StringTokenizer s = new StringTokenizer(lbl[i], ">");
						while (s.hasMoreElements()) 
						{
							cust_name = s.nextElement().toString();
							email_id = s.nextElement().toString();
							// contact_no is overwritten here, so afterwards it holds the last
							// parsed record's number rather than the one that was sent.
							contact_no = s.nextElement().toString();
							cust_address = s.nextElement().toString();

							Cust_NameList.add(cust_name);
							EmailIDList.add(email_id);
							ContactNoList.add(contact_no);
							AddressList.add(cust_address);
						}
						if(Contact_ValidatedFlag == 1)
						{
							Intent intent = new Intent(Login.this,AccountCreation.class);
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
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), "468 Error", Toast.LENGTH_SHORT).show();
		}
	}
	/********************************************************/
	public void url227()
	{
		// Clearing url first keeps requests off the old server until handler1 receives this
		// service's reply.
		url = "";
		Intent intent1 = new Intent(Login.this,ConnectionUrl227.class);
		intent1.putExtra("handler1", new Messenger(handler1));
		Login.this.startService(intent1);
	}

	public void url170()
	{
		// Same as url227 but asks the ConnectionUrl170 service.
		url = "";
		Intent intent = new Intent(Login.this,ConnectionUrl170.class);
		intent.putExtra("handler1", new Messenger(handler1));
		Login.this.startService(intent);
	}
	/***********************************************/
	Handler handler1 = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Each reply carries a 'Result' string shaped version##base, e.g. 'v_3.1##B': 'v_3.1'
			// is split on '_' and '3.1' compared with the installed versionName, and B becomes
			// url. A null Result or a missing part throws and is caught, leaving the rest of the
			// screen as it was.
			Bundle b = msg.getData();
			String message = b.getString("Result");
			super.handleMessage(msg);
			try
			{

				myCommonFunction.checkAndCreateDirectory("/BPiP/");

				String[] resultArray = message.split("##");
				String updateVersion = resultArray[0];
				// url is replaced even when the tag is FAIL or the versions differ; only a match
				// saves it to preferences.
				url = resultArray[1];

				// FAIL turns both indicators red and disables login and the current dialog's send
				// button.
				if(updateVersion.equals("FAIL"))
				{
					iv_connectImage.setImageResource(R.drawable.red);
					if(iv_dig_connectImage != null)
					iv_dig_connectImage.setImageResource(R.drawable.red);
					btn_Login.setEnabled(false);

					if(btn_SendRequest != null)
					btn_SendRequest.setEnabled(false);
				}
				else
				{
					String[] versionSplit = updateVersion.split("_");

					PackageManager manager = getPackageManager();
					PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
					String version = info.versionName;

					// Exact string equality, so '3.1' and '3.10' count as different versions.
					if(versionSplit[1].equals(version))
					{
						btn_Login.setEnabled(true);
						if(btn_SendRequest != null)
						btn_SendRequest.setEnabled(true);

						// Saving URL here lets the next launch's onCreate start with a base
						// address before any service reply.
						SharedPreferences sharedPref = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
						myprefs = sharedPref;
						final SharedPreferences.Editor prefsEditor = myprefs.edit();
						prefsEditor.putString("URL",url);
						prefsEditor.commit();

						myCommonFunction.synchLogFile("0");

						iv_connectImage.setImageResource(R.drawable.green);

						if(btn_SendRequest != null)
						iv_dig_connectImage.setImageResource(R.drawable.green);

						btn_UpdateApk.setVisibility(View.GONE);
						btn_Login.setVisibility(View.VISIBLE);
						btn_Feedback.setVisibility(View.VISIBLE);
					}
					else
					{
						// A version mismatch swaps login and feedback for the update button, which
						// opens fileURL through ACTION_VIEW.
						btn_Login.setVisibility(View.GONE);
						btn_Feedback.setVisibility(View.GONE);
						btn_UpdateApk.setVisibility(View.VISIBLE);
						iv_connectImage.setImageResource(R.drawable.blue);

						btn_UpdateApk.setOnClickListener(new View.OnClickListener()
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

				// Reached on every branch that did not throw.
				iv_connectImage.setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
			}
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		// The view passed must be an ImageView with a non-null tag; tag 'Share' gives items 1 to
		// 4, any other tag gives items 5 to 12, which onContextItemSelected maps to its actions.
		ImageView some_btn = (ImageView)v;

		if(some_btn.getTag().toString().equals("Share"))
		{
			menu.setHeaderTitle("Send Via");
			menu.add(0, 1, 0, "Bluetooth");
			menu.add(0, 2, 0, "WhatsApp");
			menu.add(0, 3, 0, "SMS");		
			menu.add(0, 4, 0, "Gmail");
		}
		else
		{	
			menu.setHeaderTitle("Select...");
			menu.add(0, 5, 0, "Update Account");
			menu.add(0, 6, 0, "Change Device");
			menu.add(0, 7, 0, "Data Restore");
			menu.add(0, 8, 0, "Check For Update");
			menu.add(0, 9, 0, "Renew My Account");
			menu.add(0, 10, 0, "Get UserName");
			menu.add(0, 11, 0, "Read Me");
			menu.add(0, 12, 0, "Help");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case 1:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			Uri screenshotUri = Uri.fromFile(new File(getApplicationInfo().publicSourceDir));
			sharingIntent.setType("*/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share app"));
			break;
		case 2:
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			Uri uri = Uri.fromFile(new File(getApplicationInfo().publicSourceDir));
			shareIntent.setType("*/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent, "Share app"));
			break;
		case 3:
			Intent smsIntent = new Intent(Intent.ACTION_SEND);
			Uri smsUri = Uri.fromFile(new File(getApplicationInfo().publicSourceDir));
			smsIntent.setType("*/*");
			smsIntent.putExtra(Intent.EXTRA_STREAM, smsUri);
			startActivity(Intent.createChooser(smsIntent, "Share app"));
			break;
		case 4:
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "BPiP App Link");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "www.app-vendor.example/apk/BPiP.apk");

			emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getApplicationInfo().publicSourceDir)));
			emailIntent.setType("*/*");

			startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
			break;
		case 5:
			// cust_name and email_id are null here until Validate_ContactNo has filled them.
			Intent intent = new Intent(getBaseContext(), AccountCreation.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("cust_name", cust_name);
			bundle.putString("email_id", email_id);
			bundle.putString("contact_no", contact_no);
			bundle.putString("cust_address", cust_address);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			/**************Change Device********************/
		case 6:
			
				changeDevice();
			
			break;
			/***********************************************/
		case 7:
			restoreData();
			break;
		case 8:
			checkForUpdate();
			break;
		// Renewal goes through the distributor dialog, whose renew button acts on renewFlag.
		case 9:
			getAllDistributorList();

			break;
		case 10:
			restoreData1();
			break;
		case 11:
			readMe();
			break;
		case 12:
			helpQuickReference();
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	public void changeDevice()
	{
		// Builds the change-device dialog and points edt_Dig_Username, edt_Dig_ContactNo,
		// btn_SendRequest, iv_dig_connectImage and tr_redOrGreen at its views, so handler1 and
		// clickChangeDevice work on this dialog from now on; a fresh ConnectionUrl227 request then
		// refreshes url and the dialog's indicator.
		myDialog = new Dialog(Login.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);
		edt_Dig_Username = (EditText)myDialog.findViewById(R.id.edt_secure_username);
		edt_Dig_ContactNo= (EditText)myDialog.findViewById(R.id.edt_secure_contactNo);
		btn_SendRequest = (Button)myDialog.findViewById(R.id.btn_secure_sendRequest);
		iv_dig_connectImage = (ImageView) myDialog.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen = (TableRow)myDialog.findViewById(R.id.tr_redOrGreen);

		Intent intent = new Intent(this,ConnectionUrl227.class);
		intent.putExtra("handler1", new Messenger(handler1));
		this.startService(intent);

		RadioGroup radioG = (RadioGroup)myDialog.findViewById(R.id.radioGroup_Url);

		radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{				
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{	
				// find which radio button is selected
				RadioButton radioBtn = (RadioButton)group.findViewById(checkedId);

				url = "";

				iv_dig_connectImage.setImageResource(0);

				// The send button stays disabled until handler1 gets a matching version from the
				// newly chosen service.
				btn_SendRequest.setEnabled(false);

				if(radioBtn.getText().equals("C1"))
				{
					url227();
				}
				else if(radioBtn.getText().equals("C2"))
				{
					url170();
				}
			}
		});	

		btn_SendRequest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				clickChangeDevice();
			}
		});

		Button btn_Dig_Cancel = (Button)myDialog.findViewById(R.id.btn_secure_cancel);

		btn_Dig_Cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	public void clickChangeDevice()
	{
		// The button is disabled while the request runs and re-enabled once the try block
		// finishes, including after caught failures.
		btn_SendRequest.setEnabled(false);
		try
		{

			/***************Auto Check Connection************************/
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo Info = cm.getActiveNetworkInfo();

			if (Info != null && Info.isConnected())
			{
				tr_redOrGreen.setVisibility(View.VISIBLE);
				String username = edt_Dig_Username.getText().toString();
				String contactNo = edt_Dig_ContactNo.getText().toString();

				// Checks run in order: expired account, empty fields, then a contact number
				// shorter than 10 characters; only input passing all three is sent, and the fields
				// are cleared before sending.
				if(renewFlag == 1)
				{
					new MyCommonFunction(Login.this,"Please Renew Your Account !",R.drawable.information,null,false,null);
				}

				else if(username.length() == 0 || contactNo.length() == 0)
				{
					new MyCommonFunction(null,"Fill all data.",R.drawable.information,myDialog,false,null);
				}
				else if(contactNo.length() <10)
				{
					new MyCommonFunction(null,"Please check contact number.",R.drawable.information,myDialog,false,null);
				}
				else
				{
					edt_Dig_Username.setText("");
					edt_Dig_ContactNo.setText("");

					// Sends user name, contact number and device id in that order; the reply is
					// handled as FAIL, SUC, DUP or EXIST, and any other reply shows nothing.
					String addFarmerUrl = url + "ChangeDevice";

					JSONArray jsonArray = new JSONArray();
					jsonArray.put(username);
					jsonArray.put(contactNo);

					TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					if(Build.VERSION.SDK_INT >=23)
					{
						try
						{
							IMEI = telephonyManager.getImei();
						}
						catch(SecurityException e)
						{
							IMEI = null;
						}
					}
					else
						IMEI = myCommonFunction.getImeiNumber();

					if(IMEI==null){
						IMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
					}

					jsonArray.put(IMEI);

					ConnectionHttpUrl addFarmer = new ConnectionHttpUrl();

					String forgetResponse = addFarmer.new doPostRequest(jsonArray,null).execute(addFarmerUrl).get();

					JSONArray forgetJsonArray = new JSONArray(forgetResponse);

					String response = forgetJsonArray.getString(0);

					if(response.equals("FAIL"))
					{
						new MyCommonFunction(null,"Sorry your account is not active",
								R.drawable.error,myDialog,false,null);
						myDialog.dismiss();
					}
					else if(response.equals("SUC"))
					{
						// On SUC, entries directly inside the BPiP folder are deleted before the
						// user's server data is restored.
						if(myCommonFunction.new_dir.exists() && myCommonFunction.new_dir.isDirectory())
						{
							String[] filelist = myCommonFunction.new_dir.list();
							for(int i=0; i<filelist.length; i++)
							{
								File x = new File(myCommonFunction.new_dir, filelist[i]);
								x.delete();
							}
						}

						final Table db = new Table(getApplicationContext());
						// restoreInBackground returns 1 only when the data was restored; only then
						// is the new device id written with Table.updateIMEI and synchLogFile
						// called with '1'.
						int restore = restoreInBackground(username);

						if(restore == 1)
						{
							String imei = null;
							if(Build.VERSION.SDK_INT >=23)
							{
								try
								{
									imei = telephonyManager.getImei();
								}
								catch(SecurityException e)
								{
									imei = null;
								}
							}
							else
								imei = myCommonFunction.getImeiNumber();

							if(imei==null){
								imei = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
							}

							jsonArray.put(imei);

							boolean checkUpdateFlag = db.updateIMEI(imei);

							if(checkUpdateFlag)
							{
								myCommonFunction.synchLogFile("1");
								new MyCommonFunction(null,
										"Your Change Device request completed successfully.",R.drawable.success,myDialog,false,null);
							}
							else
							{
								new MyCommonFunction(null,"Something went wrong.",R.drawable.success,myDialog,false,null);
							}
						}
						else
						{
							new MyCommonFunction(null,"Something went wrong. " + "Data restore failed. :",R.drawable.success,myDialog,false,null);
						}
						myDialog.dismiss();
					}
					else if(response.equals("DUP"))
					{
						new MyCommonFunction(null,"Sorry you are using same device",R.drawable.error,myDialog,false,null);
						myDialog.dismiss();
					}
					else if(response.equals("EXIST"))
					{
						new MyCommonFunction(null,"Sorry you are trying to access another user data.",R.drawable.error,myDialog,false,null);
						myDialog.dismiss();
					}
				}
			}
			else
			{
				tr_redOrGreen.setVisibility(View.GONE);
				new MyCommonFunction(Login.this,"No internet connection.",R.drawable.error,myDialog,false,null);
			}
		}
		catch(Exception e)
		{
			new MyCommonFunction(Login.this," 923 Error.",R.drawable.error,myDialog,false,null);
		}
		btn_SendRequest.setEnabled(true);
	}

	
	public void restoreData()
	{
		// Reuses the change-device layout with the contact row hidden and repoints
		// iv_connectImage, tr_redOrGreen, btn_SendRequest and btn_forget at this dialog, so later
		// handler1 replies colour this dialog's indicator instead of the login screen's.
		myDialog = new Dialog(Login.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);
		TableRow tr_contactNo = (TableRow)myDialog.findViewById(R.id.tr_secure_contactNo);
		tr_contactNo.setVisibility(View.GONE);
		final EditText edt_Username = (EditText)myDialog.findViewById(R.id.edt_secure_username);
		iv_connectImage = (ImageView) myDialog.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen = (TableRow)myDialog.findViewById(R.id.tr_redOrGreen);

		Intent intent = new Intent(this,ConnectionUrl227.class);
		intent.putExtra("handler1", new Messenger(handler1));
		this.startService(intent);

		btn_SendRequest = (Button)myDialog.findViewById(R.id.btn_secure_sendRequest);
		btn_forget = (Button)myDialog.findViewById(R.id.btn_secure_forget);

		btn_SendRequest.setText("Restore?");
		RadioGroup radioG = (RadioGroup)myDialog.findViewById(R.id.radioGroup_Url);
		radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{				
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{	
				// find which radio button is selected
				RadioButton radioBtn = (RadioButton)group.findViewById(checkedId);

				url = "";

				iv_connectImage.setImageResource(0);

				btn_SendRequest.setEnabled(false);

				if(radioBtn.getText().equals("C1"))
				{
					url227();
				}
				else if(radioBtn.getText().equals("C2"))
				{
					url170();
				}
			}
		});	

		btn_SendRequest.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				try
				{
					/***************Auto Check Connection************************/
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo Info = cm.getActiveNetworkInfo();

					if (Info != null && Info.isConnected())
					{
						tr_redOrGreen.setVisibility(View.GONE);

						// contactNo holds the text of the user name field; empty input is refused,
						// otherwise the dialog closes before restoreInBackground runs and reports
						// through its own messages.
						String contactNo = edt_Username.getText().toString();

						if(contactNo.length() == 0)
						{
							new MyCommonFunction(null,"Enter username.",R.drawable.information,myDialog,false,null);
						}
						else
						{
							edt_Username.setText("");
							myDialog.cancel();
							restoreInBackground(contactNo);

						}
					}
					else
					{
						tr_redOrGreen.setVisibility(View.GONE);
						new MyCommonFunction(null,"No internet connection.",R.drawable.error,myDialog,false,null);
					}
				}
				catch(Exception e)
				{
					new MyCommonFunction(null,"1001 Error.",R.drawable.error,myDialog,false,null);
				}
			}
		});
		
		btn_forget.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				new MyCommonFunction(null,"For UserName,click on menu bar, go to ' Get UserName'.",
						R.drawable.information,myDialog,false,null);
				
				
			}
		});

		Button btn_Dig_Cancel = (Button)myDialog.findViewById(R.id.btn_secure_cancel);
		btn_Dig_Cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}
	
	public void restoreData1()
	{
		// Same pattern on the check_id layout with the user name row hidden: it repoints the
		// shared indicator and button fields and sends the contact number to restoreUserName.
		myDialog1 = new Dialog(Login.this);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.check_id);
		TableRow tr_username = (TableRow)myDialog1.findViewById(R.id.tr_secure_username);
		final EditText contact_Username = (EditText)myDialog1.findViewById(R.id.edt_secure_contactNo);
		tr_username.setVisibility(View.GONE);
		iv_connectImage = (ImageView) myDialog1.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen = (TableRow)myDialog1.findViewById(R.id.tr_redOrGreen);

		Intent intent = new Intent(this,ConnectionUrl227.class);
		intent.putExtra("handler1", new Messenger(handler1));
		this.startService(intent);

		btn_SendRequest = (Button)myDialog1.findViewById(R.id.btn_secure_sendRequest);
		btn_forget = (Button)myDialog1.findViewById(R.id.btn_secure_forget);

		btn_SendRequest.setText("GetUserID");
		RadioGroup radioG = (RadioGroup)myDialog1.findViewById(R.id.radioGroup_Url);
		radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{				
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{	
				// find which radio button is selected
				RadioButton radioBtn = (RadioButton)group.findViewById(checkedId);

				url = "";

				iv_connectImage.setImageResource(0);

				btn_SendRequest.setEnabled(false);

				if(radioBtn.getText().equals("C1"))
				{
					url227();
				}
				else if(radioBtn.getText().equals("C2"))
				{
					url170();
				}
			}
		});	

		btn_SendRequest.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				try
				{
					/***************Auto Check Connection************************/
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo Info = cm.getActiveNetworkInfo();

					if (Info != null && Info.isConnected())
					{
						tr_redOrGreen.setVisibility(View.GONE);

						String contactNo = contact_Username.getText().toString();

						// Only numbers longer than 10 characters are refused, so a 12-digit entry
						// is rejected while an empty or 9-digit one is still sent.
						if(contactNo.length() > 10)
						{
							new MyCommonFunction(null,"Enter proper contact number.",R.drawable.information,
									myDialog1,false,null);
						}
						else
						{
							contact_Username.setText("");
							myDialog1.cancel();
							restoreUserName(contactNo);

						}
					}
					else
					{
						tr_redOrGreen.setVisibility(View.GONE);
						new MyCommonFunction(null,"No internet connection.",R.drawable.error,myDialog1,false,null);
					}
				}
				catch(Exception e)
				{
					new MyCommonFunction(null,"1099 Error.",R.drawable.error,myDialog1,false,null);
				}
				
			}
		});

		Button btn_Dig_Cancel = (Button)myDialog1.findViewById(R.id.btn_secure_cancel);
		btn_Dig_Cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				myDialog1.dismiss();
			}
		});
		myDialog1.show();
	}
	/*************************RestoreData*************************************/
	public int restoreInBackground(final String username)
	{
		try
		{
			// Reset first so every failure below, including a caught exception, returns 0.
			restoreFlag = 0;

			String restoreUrl = url + "RestoreData";



			JSONArray jsonArray = new JSONArray();

			TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			if(Build.VERSION.SDK_INT >=23)
			{
				try
				{
					IMEI = telephonyManager.getImei();
				}
				catch(SecurityException e)
				{
					IMEI = null;
				}
			}
			else
				IMEI = myCommonFunction.getImeiNumber();

			if(IMEI==null){
				IMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			// Device id first, then user name; element 0 of the reply is 'Exception', 'Empty' or
			// the data handed to MyCommonFunction.DataRestoreProcess, which must answer 'success'
			// for the flag to become 1.
			jsonArray.put(IMEI);
			jsonArray.put(username);

			ConnectionHttpUrl restore = new ConnectionHttpUrl();

			String response = restore.new doPostRequest(jsonArray,null).execute(restoreUrl).get();

			JSONArray resArray = new JSONArray(response);

			String content = resArray.getString(0);

			if(content.equals("Exception"))
			{
				new MyCommonFunction(Login.this,"1158 Please contact administrator.",R.drawable.error,null,false,null);
			}
			else if(content.equals("Empty"))
			{
				new MyCommonFunction(Login.this,"Data not available.",R.drawable.error,null,false,null);
			}
			else 
			{
				String dataRestoreStatus = myCommonFunction.DataRestoreProcess(content);

				if(dataRestoreStatus.equals("success"))
				{
					restoreFlag = 1;

					new MyCommonFunction(Login.this,"Data restored successfully",R.drawable.success,null,true,Login.class);
				}
				else
				{
					new MyCommonFunction(Login.this,"Data restore failed",R.drawable.success,null,true,Login.class);
				}
			}
		} 
		catch (Exception e) 
		{
			Toast.makeText(getApplicationContext(),"Something went wrong!",Toast.LENGTH_LONG).show();
		} 
		return restoreFlag;
	}
	
	
	public int restoreUserName(final String contactNo)
	{
		try
		{	
			// Sends contact number then device id to checkUserID; 'Exception', 'Empty' and an
			// empty reply show errors, and any other reply is shown as the farmer id.
			String restoreUrl = url + "checkUserID";
			JSONArray jsonArray = new JSONArray();

			jsonArray.put(contactNo);
			TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			if(Build.VERSION.SDK_INT >=23)
			{
				try
				{
					IMEI = telephonyManager.getImei();
				}
				catch(SecurityException e)
				{
					IMEI = null;
				}
			}
			else
				IMEI = myCommonFunction.getImeiNumber();

			if(IMEI==null){
				IMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			jsonArray.put(IMEI);
			ConnectionHttpUrl restore = new ConnectionHttpUrl();

			String response = restore.new doPostRequest(jsonArray,null).execute(restoreUrl).get();

			JSONArray resArray = new JSONArray(response);

			String content = resArray.getString(0);

			if(content.equals("Exception"))
			{
				new MyCommonFunction(Login.this,"1229 Please contact administrator.",R.drawable.error,null,false,null);
			}
			else if(content.equals("Empty"))
			{
				new MyCommonFunction(Login.this,"Data not available.",R.drawable.error,null,false,null);
			}
			else if(content.equals(""))
			{
				new MyCommonFunction(Login.this,"Data not available.",R.drawable.error,null,false,null);
			}
			
			else 
			{

				if(!content.equals("Empty"))
				{
					new MyCommonFunction(Login.this,"Your Farmer ID:"+content,R.drawable.information,null,false,null);
				}
				
			}
		} 
		catch (Exception e)
		{
		}
		// restoreFlag is not changed in this method, so it returns whatever the last
		// restoreInBackground left, 0 if none ran.
		return restoreFlag;

	}
	/********************Check For Update**********************************/
	public void checkForUpdate()
	{
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo Info = cm.getActiveNetworkInfo();

		// Needs a connection and a url longer than 3 characters, so it reports no connection while
		// a server change has emptied url.
		if (Info != null && Info.isConnected() && (url != null && url.length() > 3))
		{
			try
			{
				String updateUrl = url + "CbfTest";

				JSONArray jsonArray = new JSONArray();
				jsonArray.put("No data");
				ConnectionHttpUrl get = new ConnectionHttpUrl();

				String response = get.new doPostRequest(jsonArray,null).execute(updateUrl).get();

				JSONArray resArray = new JSONArray(response);

				String content = resArray.getString(0);

				// The reply has the same tag_version shape as in handler1, e.g. 'v_3.1' gives
				// '3.1'; an equal versionName reports up to date, otherwise the upgrade dialog
				// opens with the CheckForUpdate key.
				String[] contentSplit = content.split("_");
				String updatedVersion = contentSplit[1];

				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String version = pInfo.versionName;

				if (version.equals(updatedVersion))
				{
					new MyCommonFunction(Login.this,"Your application is upto date.", R.drawable.information,null,false,null);
				}
				else
				{
					String msg="Software Update("+updatedVersion+") Is Available, Do You Want To Upgrade Now?";
					String whatsNewMsg="What's New?\n" + 
							"1.Easy to send your feedback & complaints.\n" +
							"2.More detailed & consolidated reports are available.\n" +
							"3.You can tally all batch performance side by side.\n" + 
							"4.Bugs are fixed.\n" + 
							"5.More user friendly interface.\n" +
							"6.Improves data security.";


					giveUpdateAlert(msg,whatsNewMsg,"CheckForUpdate");
				}
			}
			catch (Exception e)
			{
				new MyCommonFunction(Login.this,"1294 Error.",R.drawable.error,null,false,null);
			}
		}
		else
		{
			new MyCommonFunction(Login.this,"No internet connection.",R.drawable.error,null,false,null);
		}

	}
	public void getAllDistributorList()
	{

		// Builds the distributor dialog, fills its table from GetDistributorData and wires the
		// cancel and renew buttons; the dialog is shown at the end whether or not the request
		// succeeded.
		dialogDistributor = new Dialog(Login.this);
		dialogDistributor.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogDistributor.setContentView(R.layout.get_distributorlist);
		TableLayout tl_DistributorList = (TableLayout)dialogDistributor.findViewById(R.id.tl_DistributorList);
		Button btn_renew = (Button)dialogDistributor.findViewById(R.id.btn_renew);
		Button btn_cancel = (Button)dialogDistributor.findViewById(R.id.btn_cancel);
		final TextView txt_TapToDial = (TextView)dialogDistributor.findViewById(R.id.txt_TapToDial);

		txt_TapToDial.setVisibility(View.GONE);
		tl_DistributorList.removeAllViews();

		/***************Auto Check Connection************************/
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo Info = cm.getActiveNetworkInfo();

		if (Info != null && Info.isConnected() && (url != null && url.length() > 3))
		{
			try
			{
				String getDistributorUrl = url + "GetDistributorData";
				JSONArray jsonArray = new JSONArray();

				jsonArray.put("No data");
				ConnectionHttpUrl getDistributorData = new ConnectionHttpUrl();

				String response = getDistributorData.new doPostRequest(jsonArray,null).execute(getDistributorUrl).get();

				JSONArray distributorDataJsonArray = new JSONArray(response);

				String distributorRecords = distributorDataJsonArray.getString(0);

				// an "E" response leaves the list empty
				if(!distributorRecords.equals("E"))
				{
					if(distributorRecords.equals("Empty"))
					{
						tl_DistributorList.removeAllViews();
					}
					else 
					{
						txt_TapToDial.setVisibility(View.VISIBLE);
						TableRow.LayoutParams distributorContactNameRowParam = new TableRow.LayoutParams(0,
								TableRow.LayoutParams.MATCH_PARENT,0.75f);

						TableRow.LayoutParams distributorNameRowParam = new TableRow.LayoutParams(0,
								TableRow.LayoutParams.MATCH_PARENT,1.25f);


						// Records split on '*' and each record on '>' into name then contact
						// number; e.g. 'A>111*B>-' adds a heading row, a row for A whose number
						// can be tapped to dial, and a row for B whose '-' gets no listener. A
						// record with an odd field count makes nextElement throw, which the catch
						// reports.
						StringTokenizer distributorRecordToken = new StringTokenizer(distributorRecords,"*");
						int distributorRecordCount = 0;

						while(distributorRecordToken.hasMoreElements())
						{
							String distributorRecord = distributorRecordToken.nextElement().toString();
							StringTokenizer distributorDetailsToken = new StringTokenizer(distributorRecord,">");

							while(distributorDetailsToken.hasMoreElements())
							{
								final String distributorName = distributorDetailsToken.nextElement().toString();
								final String distributorContactNo = distributorDetailsToken.nextElement().toString();

								// The heading row is added only before the first data row.
								if(distributorRecordCount==0)
								{
									TableRow distributorDetailsHeadingsTableRow = new TableRow(getApplicationContext());

									// A weight sum of 2 matches the 1.25 and 0.75 weights of the
									// name and number columns.
									distributorDetailsHeadingsTableRow.setWeightSum(2);

									TextView txt_NameHeading = new TextView(getApplicationContext());
									txt_NameHeading.setTextColor(Color.parseColor("#000000"));
									txt_NameHeading.setPadding(2,2,2,2);
									txt_NameHeading.setLayoutParams(distributorNameRowParam);
									txt_NameHeading.setText("Name");
									txt_NameHeading.setGravity(Gravity.CENTER);
									txt_NameHeading.setBackgroundResource(R.drawable.bg_row1);

									TextView txt_MobileHeading = new TextView(getApplicationContext());
									txt_MobileHeading.setTextColor(Color.parseColor("#000000"));
									txt_MobileHeading.setPadding(2,2,2,2);
									txt_MobileHeading.setLayoutParams(distributorContactNameRowParam);
									txt_MobileHeading.setText("Contact No.");
									txt_MobileHeading.setGravity(Gravity.CENTER);
									txt_MobileHeading.setBackgroundResource(R.drawable.bg_row1);

									txt_NameHeading.setTextSize(myCommonFunction.pxFromDp(10));
									txt_MobileHeading.setTextSize(myCommonFunction.pxFromDp(10));

									distributorDetailsHeadingsTableRow.addView(txt_NameHeading);
									distributorDetailsHeadingsTableRow.addView(txt_MobileHeading);

									tl_DistributorList.addView(distributorDetailsHeadingsTableRow);
								}
								TableRow distributorDetailsTableRow = new TableRow(getApplicationContext());

								distributorDetailsTableRow.setWeightSum(2);

								TextView txt_NameHeading = new TextView(getApplicationContext());
								txt_NameHeading.setPadding(2,2,2,2);
								txt_NameHeading.setTextColor(Color.parseColor("#000000"));
								txt_NameHeading.setText(distributorName);
								txt_NameHeading.setLayoutParams(distributorNameRowParam);
								txt_NameHeading.setGravity(Gravity.START);
								txt_NameHeading.setBackgroundResource(R.drawable.bg_row2);

								final TextView txt_MobileHeading = new TextView(getApplicationContext());
								txt_MobileHeading.setTextColor(Color.parseColor("#000000"));
								txt_MobileHeading.setPadding(2,2,2,2);
								txt_MobileHeading.setText(distributorContactNo);
								txt_MobileHeading.setLayoutParams(distributorContactNameRowParam);
								txt_MobileHeading.setGravity(Gravity.END);
								txt_MobileHeading.setBackgroundResource(R.drawable.bg_row2);

								if(!distributorContactNo.equals("-"))
								{
									txt_MobileHeading.setOnClickListener(new View.OnClickListener() 
									{
										@Override
										public void onClick(View v)
										{
											// Reads the texts back from the views, so the prompt
											// uses the name and number as shown.
											giveDialAlert(txt_MobileHeading.getText().toString(),txt_NameHeading.getText().toString());
										}
									});
								}

								txt_MobileHeading.setTextSize(myCommonFunction.pxFromDp(10));
								txt_NameHeading.setTextSize(myCommonFunction.pxFromDp(10));

								distributorDetailsTableRow.addView(txt_NameHeading);
								distributorDetailsTableRow.addView(txt_MobileHeading);

								tl_DistributorList.addView(distributorDetailsTableRow);

								distributorRecordCount++;
							}
						}

						// Shown here for the filled list; the show after the listeners covers the
						// empty, E and error paths as well.
						dialogDistributor.show();
					}
				}
			}

			catch(Exception e)
			{
				new MyCommonFunction(Login.this,"1433 Error.",R.drawable.error,null,false,null);
			}
		}
		else
		{
			new MyCommonFunction(Login.this,"No internet connection.",R.drawable.error,null,false,null);
		}

		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialogDistributor.cancel();
			}
		});

		btn_renew.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Posts the device id to GetUrl and reads a link from element 0. With
					// renewFlag 0 the link opens through ACTION_VIEW; with 1, RenewWebView gets
					// the customer fields and the profile is saved. farmerName1 must contain '>'
					// and myprefs must already be set by a handler1 match, login or renewal, or
					// the exception is caught and nothing more happens.
					String getUrlPath = url + "GetUrl";

					JSONArray jsonArray = new JSONArray();

					TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					if(Build.VERSION.SDK_INT >=23)
					{
						imei = telephonyManager.getImei();
					}
					else
						imei = myCommonFunction.getImeiNumber();

					if(imei==null){
						imei = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
					}
					String str = imei;
					jsonArray.put(str);

					ConnectionHttpUrl UrlPath = new ConnectionHttpUrl();

					String response = UrlPath.new doPostRequest(jsonArray,null).execute(getUrlPath).get();
					JSONArray resArray = new JSONArray(response);
					String link = resArray.getString(0);

					if(renewFlag == 0)
					{
						Uri uri = Uri.parse(link);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(getApplicationContext(), RenewWebView.class);
						Bundle bundle = new Bundle();
						bundle.putString("cust_name", cust_name);
						bundle.putString("email_id", email_id);
						bundle.putString("contact_no", contact_no);
						bundle.putString("cust_address", cust_address);
						intent.putExtras(bundle);
						startActivity(intent);

						SharedPreferences.Editor prefsEditor = myprefs.edit();

						String[] farmerDetails = farmerName1.split(">");

						String name = farmerDetails[0];
						String ogName = farmerDetails[1];

						// Only the text before the first '>' is saved as FarmerName.
						prefsEditor.putString("FarmerName",name);
						prefsEditor.putString("Organization_Name",Organization_Name);
						prefsEditor.putString("address",address);
						prefsEditor.putString("contact_no",contact_no);
						prefsEditor.putString("pincode",pincode);
						prefsEditor.putString("email",email);
						prefsEditor.putString("renew_date",renew_date);
						prefsEditor.commit();
					}
				}

				catch(Exception e)
				{

				}

			}
		});
		dialogDistributor.show();
	}

	public void giveDialAlert(final String contactNo,final String distributorName)
	{
		// Yes starts ACTION_CALL with a tel: URI built from the number, which places the call
		// directly and needs the CALL_PHONE permission; No cancels the shared alertDialog field,
		// which this method sets to the dialog it creates.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);

		alertDialogBuilder.setMessage("Do you want to call " + distributorName + "?");

		alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

				String url = "tel:"+contactNo;

				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		});

		alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				alertDialog.cancel();
			}
		});

		// create alert dialog
		alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Shared by giveDialAlert and showForgotPasswordDialog; each overwrites it, and their button
	 * handlers cancel whichever dialog it holds at that moment.
	 */
	AlertDialog alertDialog = null;

	/******************************************Renew Account******************************************/
	public void renewAccount()
	{
		try
		{
			// Compares the locally stored renewal date with the one the server returns for this
			// device: a server date on or after the local one is stored and clears renewFlag,
			// while an earlier date or a short reply sets renewFlag to 1.
			Table db = new Table(getApplicationContext());

			String routeMasterRecords = "";

			String renewDateDb = db.getRenewationDate();

			Log.i("renewDateDb : ", renewDateDb);

			/***************Auto Check Connection************************/
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo Info = cm.getActiveNetworkInfo();

			if (Info != null && Info.isConnected() && (url != null && url.length() > 3))
			{
				String getRenewationDateUrl = url + "GetRenewationDate";

				JSONArray jsonArray = new JSONArray();

				TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
				if(Build.VERSION.SDK_INT >=23)
				{
					IMEI = telephonyManager.getImei();
				}
				else
					IMEI = myCommonFunction.getImeiNumber();

				if(IMEI==null){
					IMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
				}

				jsonArray.put(IMEI);

				ConnectionHttpUrl getRenewationDate = new ConnectionHttpUrl();

				String response = getRenewationDate.new doPostRequest(jsonArray,null).execute(getRenewationDateUrl).get();

				JSONArray renewDateJsonArray = new JSONArray(response);

				routeMasterRecords = renewDateJsonArray.getString(0);

				if(routeMasterRecords.equals("Exception"))
				{
					new MyCommonFunction(this,"1604 Error.",R.drawable.error,null,false,null);
				}
				else
				{
					// Replies of five characters or fewer show the other-device message. Longer
					// replies split on '_' into date, flag, type and package; with more than four
					// parts the last group of four wins, and a part count not a multiple of four
					// throws into the outer catch.
					if(routeMasterRecords.length() > 5)
					{
						String renewDate = "";
						String renewFlagStatus = "";
						String type = "";
						String accountPackage = "";
						StringTokenizer routeMasterTokens = new StringTokenizer(routeMasterRecords,"_");

						while(routeMasterTokens.hasMoreElements())
						{
							renewDate = routeMasterTokens.nextElement().toString();
							renewFlagStatus = routeMasterTokens.nextElement().toString();
							type = routeMasterTokens.nextElement().toString();
							accountPackage = routeMasterTokens.nextElement().toString();
						}

						long renewalDateMillis = 0;

						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
						SimpleDateFormat dbDBDateFormat = new SimpleDateFormat("yyyy-MM-dd");

						Date renewalDateDate = simpleDateFormat.parse(renewDateDb);

						Date dbDateFormattedDate = dbDBDateFormat.parse(renewDate);

						// The local date uses dd/MM/yyyy and the server date yyyy-MM-dd; the
						// millisecond difference divided by 86,400,000 gives whole days, so a
						// server date 30 days later gives 30 and counts as renewed, while one day
						// earlier gives -1.
						renewalDateMillis = dbDateFormattedDate.getTime() - renewalDateDate.getTime();


						/*Converting into days*/
						long dateDifference = renewalDateMillis / (24 * 60 * 60 * 1000);

						Log.i("longRenewDateDiff : ", dateDifference+"");

						if(dateDifference>=0)
						{
							// Stored with the server's flag and 'Y'; only a successful update
							// writes the log, clears renewFlag and opens RenewWebView.
							boolean updateFlag = db.updateRenewationDate(renewDate,renewFlagStatus,"Y",getApplicationContext());

							if(updateFlag)
							{
								try
								{
									SharedPreferences sharedPref = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
									String updateRenewDate = sharedPref.getString("UPDATE_RENEW_DATE","");
									String resetAppCount = sharedPref.getString("RESET_APP_COUNT","");
									File fileUrl = new File(myCommonFunction.rootDir + "/BPiP" + "/CbfSync.log");
									FileWriter fileWriter = new FileWriter(fileUrl,true);

									myCommonFunction.writeToFile(fileWriter,updateRenewDate);
									fileWriter.close();
								}
								catch(Exception e)
								{

								}
								renewFlag = 0;

								Context context = getApplicationContext();
								Intent i = new Intent(context, RenewWebView.class);
								startActivity(i);

								myprefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
								SharedPreferences.Editor prefsEditor = myprefs.edit();

								prefsEditor.putString("FarmerName",farmerName1);
								prefsEditor.putString("Organization_Name",Organization_Name);
								prefsEditor.putString("address",address);
								prefsEditor.putString("contact_no",contact_no);
								prefsEditor.putString("pincode",pincode);
								prefsEditor.putString("email",email);
								prefsEditor.putString("renew_date",renew_date);
								prefsEditor.commit();


							}
						}
						else
						{
							renewFlag = 1;
							new MyCommonFunction(this,"Your account might be renewed or your distributor not renewed your account." +
									"Please contact him.",R.drawable.error,null,false,null);
						}
					}
					else
					{
						renewFlag = 1;
						new MyCommonFunction(this,"Sorry you are using another device",R.drawable.error,null,false,null);
					}
				}
			}
			else
			{
				new MyCommonFunction(null,"No internet connection.",R.drawable.error,myDialog,false,null);
			}
		}

		catch(Exception e)
		{
			String error = "In Exception Renew Date" + e.getMessage();
			new MyCommonFunction(null,error,R.drawable.error,myDialog,false,null);
		}
	}

	/*********************Help Window***********************/
	public void helpQuickReference()
	{	
		// The help text goes through giveUpdateAlert with the Help key, whose buttons become Close
		// and Read Pdf, the latter opening Login.pdf through MyCommonFunction.readPdf.
		String msg="Welcome To PiP Help Center";
		String WhatsNewMsg= "Q1. How to install BPiP in my device?\n" + "Ans : (Internet Connection Mandatory)Go to the www.app-vendor.example/BPiP.apk " +
				"link & download BPiP.apk, then install it.\n\n\n" + 

				"Q2. How to create my account in BPiP?\n" + "Ans : (Internet Connection Mandatory)On 'Login' page click on 'Create Account' button, Now you are on " +
				"'Personal Details' page, here enter 'Contact No.' & 'Security Code' & fill other details then click On 'Submit' button, " +
				"your 'Account' will be created.\n\n\n" +

				"Q3. How to update my password?\n" + "Ans : (Internet Connection Mandatory)On 'Login' page click on menu bar then go to 'Update Account' option" +
				", Now you are on 'Personal Details' page, here click on 'Get' button, Now enter 'Farmer Id' & old 'Password', you will retrieve all your data, " +
				"now you can modify your password.\n\n\n" +

				"Q4. How to  my shed details?\n" + "Ans : (Internet Connection Mandatory)On 'Login' page click on menu bar then go to 'Update Account' option" +
				", Now you are on 'Personal Details' page, here click on 'Get' button, Now enter 'Farmer Id' & 'Password', you will retrieve all your data, " +
				"now you can modify your shed details.\n\n\n" +

				"Q5. Is 'Email Id' mandatory while creating BPiP account?\n" + "Ans : No.\n\n\n" + 

				"Q6. Can I get my forgot password?\n" + "Ans : (Internet Connection Mandatory)Yes, after click beside the password field image, you will " +
				"get alert, you can get your password.\n\n\n" +

				"Q7. If in case of device failure, how to use another device with same data?\n" + "Ans : (Internet Connection Mandatory)Install " +
				"'BPiP.apk' on new device, click on menu bar then go to 'Change Device' option on login page, enter your 'Farmer Id' & 'Contact No.', click " +
				"on 'Send Request', After sending request, select 'Data Restore' option from menu bar, you will get your last synchronised data from " +
				"server(If any problem during data restore, then contact your nearby distributor).\n\n\n" +

				"Q8. I am not getting purchased feed/medicine for daily entry?\n" + "Ans : Check daily entry date & purchased item date.\n\n\n" +

				"Q9. How to update or delete any entry?\n" + "Ans : Click on 'Get' button, select respective entry & click on 'OK', you can see 'Update' " +
				"& 'Delete' Button along with get button, now you can update/delete any entry.\n\n\n" +

				"Q10. How to check software update availability?\n" + "Ans : (Internet Connection Mandatory)On 'Login' page click on menu bar then go to " +
				"'Check For Update' option, if update is available then you can upgrade your application.\n\n\n";

		giveUpdateAlert(msg,WhatsNewMsg,"Help");
	}

	/******************************************************************************************/
	/***********************Read Me*********************************/
	public void readMe()
	{
		try
		{
			// Each of the five buttons swaps the single preview image to its report drawable;
			// myDialog2 is shared with giveUpdateAlert, so opening one replaces the dialog the
			// field held.
			myDialog2 = new Dialog(this);
			myDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog2.setContentView(R.layout.introduction);
			ImageView img_Report = (ImageView)myDialog2.findViewById(R.id.img_intro_report);
			Button btn_DailyEntry = (Button)myDialog2.findViewById(R.id.btn_intro_daily);
			Button btn_WeeklyReport = (Button)myDialog2.findViewById(R.id.btn_intro_weekly);
			Button btn_BatchDetails = (Button)myDialog2.findViewById(R.id.btn_intro_batchDetails);
			Button btn_BatchPerformance = (Button)myDialog2.findViewById(R.id.btn_intro_BatchPerformance);
			Button btn_ProfitLoss = (Button)myDialog2.findViewById(R.id.btn_intro_ProfitLoss);

			btn_DailyEntry.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					img_Report.setImageResource(R.drawable.report_dailyentry);
				}
			});

			btn_WeeklyReport.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					img_Report.setImageResource(R.drawable.report_weekly);
				}
			});

			btn_BatchDetails.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					img_Report.setImageResource(R.drawable.report_batchdetail);
				}
			});

			btn_BatchPerformance.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					img_Report.setImageResource(R.drawable.report_batchper);
				}
			});

			btn_ProfitLoss.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					img_Report.setImageResource(R.drawable.report_consolidate_profit_loss);
				}
			});
			myDialog2.show();
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), "Something Went Wrong. Try Again Later.", Toast.LENGTH_SHORT).show();
		}
	}

	/*****************Custom Alert**************************/
	public void giveUpdateAlert(String msg,String whatsNewmsg,final String key)
	{

		// key picks labels and actions: CheckForUpdate makes the yes button open fileURL and
		// labels the other Later; Help labels them Close and Read Pdf, and Read Pdf opens
		// Login.pdf; any other key keeps the layout's labels and both buttons only close. The
		// dialog is not cancelable, so back presses do not close it.
		myDialog2 = new Dialog(Login.this);
		myDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog2.setContentView(R.layout.customalert);

		TextView custom_title=(TextView)myDialog2.findViewById(R.id.txt_custom_title);
		TextView whats_new=(TextView)myDialog2.findViewById(R.id.txt_custom_whatsnew);
		custom_title.setText(msg);
		whats_new.setText(whatsNewmsg);
		Button btn_yes=(Button)myDialog2.findViewById(R.id.btn_alert_yes);
		Button btn_no=(Button)myDialog2.findViewById(R.id.btn_alert_no);

		if(key.equals("CheckForUpdate"))
		{
			btn_no.setText("Later");
		}
		else if(key.equals("Help"))
		{
			btn_yes.setText("Close");
			btn_no.setText("Read Pdf");
		}

		btn_yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				myDialog2.cancel();
				if(key.equals("CheckForUpdate"))
				{
					Uri uri = Uri.parse(fileURL);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				myDialog2.cancel();
				if(key.equals("Help"))
				{
					myCommonFunction.readPdf("Login.pdf");
				}

			}
		});
		myDialog2.setCancelable(false);
		myDialog2.show();

	}
	/*************************************************************/
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	public void loginButton(View v)
	{	
		// Both inputs are normalised the same way: whitespace runs become one space, the ends are
		// trimmed, single quotes are removed and each backslash is doubled; e.g. ' ab'c  d '
		// becomes 'abc d', and a field of only spaces becomes empty and is refused below.
		String userNameText = edt_farmerId.getText().toString().replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\" + "\\");
		String passwordText = edt_password.getText().toString().replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\" + "\\");

		if(renewFlag == 1)
		{
			new MyCommonFunction(Login.this,"Please Renew Your Account ***!",R.drawable.information,null,false,null);
		}
		else if(userNameText.length() == 0 || passwordText.length() == 0)
		{
			new MyCommonFunction(Login.this,"Fill all data.",R.drawable.information,null,false,null);
		}
		else
		{
			try
			{

				Table db = new Table(getApplicationContext());
				// A row count of exactly 1 shows the create-or-restore prompt instead of checking
				// credentials; any other count goes on to the check.
				if(db.getLoginTableRowCount() - 1== 0)
				{
					new MyCommonFunction(Login.this,"Please create new account or Restore data.",R.drawable.information,null,false,null);
				}
				else
				{
					TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					if(Build.VERSION.SDK_INT >=23)
					{
						try
						{
							IMEI = telephonyManager.getImei();
						}
						catch(SecurityException e)
						{
							IMEI = null;
						}
					}
					else
						IMEI = myCommonFunction.getImeiNumber();

					if(IMEI==null){
						IMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
					}

					// Credentials are checked by Table together with the device id, so login
					// itself makes no server call.
					boolean validateUsername = db.get_ValidUsernamePassword(userNameText, passwordText, IMEI);

					if(validateUsername)
					{
						// Remember checked stores user id, password and 'yes' in the Remember
						// file; unchecked with any input clears that whole file. The user name is
						// then saved as DB with the FromLogin marker before Menu_Form starts.
						if(cb_rememberPassword.isChecked() && !userNameText.equals(""))
						{
							SavePreferences(remember, "UID", userNameText);
							SavePreferences(remember, "PWD", passwordText);
							SavePreferences(remember, "REMEMBER", "yes");
						}
						else if(!cb_rememberPassword.isChecked() && (!userNameText.equals("") || !passwordText.equals("")))
						{	
							ClearPreferences(remember);							
						}

						myprefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

						final SharedPreferences.Editor prefsEditor = myprefs.edit();
						prefsEditor.putString("DB", userNameText);
						prefsEditor.putString("FromLogin","FromLogin");
						prefsEditor.commit();

						Intent intent = new Intent(Login.this,Menu_Form.class);
						startActivity(intent);
					}
					else
					{
						new MyCommonFunction(Login.this,"UserName & Password did not match. Try again or " +
								"click Forgot password/Get UserName from Menu",R.drawable.error,null,false,null);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				new MyCommonFunction(Login.this,"1965 Error.",R.drawable.error,null,false,null);
			}
		}
	}

	protected String LoadPreferences(String pref_name, String pref_key) 
	{
		// Returns the empty string when the key is missing; each of these helpers also leaves
		// sharedPreferences pointing at the named file.
		sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);

		return sharedPreferences.getString(pref_key, "");
	}

	protected void ClearPreferences(String pref_name) 
	{
		sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Removes every key in the named file, not just those SavePreferences wrote.
		editor.clear();
		editor.commit();
	}

	protected void SavePreferences(String pref_name, String key, String value) 
	{
		sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString(key, value);

		// commit writes before returning, so a following LoadPreferences sees the new value.
		editor.commit();
	}
	/******************Forgot Password*******************************/
	public void showForgotPasswordDialog()
	{
		// Only Get Password contacts the server: it posts the device id to GetForgotPassword and
		// shows 'Exception' or 'Fail' as errors and any other reply as the password. The dialog is
		// not cancelable, so it closes only through its buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);

		alertDialogBuilder.setMessage("Forgot your password? No worries!!!");

		alertDialogBuilder.setPositiveButton("Get Password",new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				alertDialog.cancel();
				/***************Auto Check Connection************************/
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo Info = cm.getActiveNetworkInfo();

				if (Info != null && Info.isConnected())
				{
					try
					{
						String forgotPasswordUrl=url+"GetForgotPassword";
						JSONArray jsonArray = new JSONArray();

						TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						if(Build.VERSION.SDK_INT >=23)
						{
							try
							{
								IMEI = telephonyManager.getImei();
							}
							catch(SecurityException e)
							{
								IMEI = null;
							}
						}
						else
							IMEI = myCommonFunction.getImeiNumber();

						if(IMEI==null){
							IMEI = Settings.Secure.getString(Login.this.getContentResolver(), Settings.Secure.ANDROID_ID);
						}
						jsonArray.put(IMEI);

						ConnectionHttpUrl forgot = new ConnectionHttpUrl();

						String response = forgot.new doPostRequest(jsonArray,null).execute(forgotPasswordUrl).get();

						JSONArray resArray = new JSONArray(response);

						String content = resArray.getString(0);

						if(content.equals("Exception"))
						{
							new MyCommonFunction(null,"Something went wrong try again.",R.drawable.error,alertDialog,false,null);
						}
						else if(content.equals("Fail"))
						{
							new MyCommonFunction(null,"Please use your linked mobile to get password.\n Or select change device option from menu",R.drawable.error,alertDialog,false,null);
						}
						else 
						{
							new MyCommonFunction(null,"Your Password Is = "+content,R.drawable.smiley,alertDialog,false,null);
						}

					}
					catch(Exception e)
					{

					}
				}
				else
				{
					new MyCommonFunction(null,"No internet connection.",R.drawable.error,alertDialog,false,null);
				}
			}
		});
		alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				alertDialog.cancel();
			}
		});

		// create alert dialog
		alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(false);
		// show it
		alertDialog.show();
	}

	public void feedback(View view)
	{
		/***************Auto Check Connection************************/
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Opens Feedback only with an active network; the View parameter matches the signature a
		// layout onClick attribute calls.
		NetworkInfo Info = cm.getActiveNetworkInfo();

		if (Info != null && Info.isConnected())
		{
			Intent intent = new Intent();

			intent.setClass(getBaseContext(), Feedback.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
		}
		else
			new MyCommonFunction(Login.this,"No internet connection.",R.drawable.error,null,false,null);

	}
	
	/*******************************************************/
	public boolean lastBackupDaysCount()
	{
		// Asks for a backup when the days since the last sync are a positive multiple of 30 or the
		// daily app counter is a positive multiple of 50, provided MyCommonFunction.readFile
		// returns text. For example 60 days or a counter of 100 hides the login button and shows
		// the reminder, while 45 days with a counter of 7 shows the button. It returns false on
		// every path.
		Table db = new Table(getApplicationContext());
		int dailyAppCount = db.getDailyAppCounter();
		String lastSynDate = db.getSynchDate();
		// A sync date one character long or shorter skips the check and leaves the login button as
		// it was.
		if(lastSynDate.length() > 1)
		{
			try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				Calendar calendar = Calendar.getInstance();

				int year = calendar.get(Calendar.YEAR);

				int month = calendar.get(Calendar.MONTH) + 1;

				int day = calendar.get(Calendar.DAY_OF_MONTH);

				// Today is rebuilt as d/M/yyyy text and parsed with the same pattern as the sync
				// date, so both are midnight values and the difference counts from midnight to
				// midnight.
				String presentDate = day+"/"+month+"/"+year;

				Date todayDate = dateFormat.parse(presentDate);
				Date lastBackUpDate = dateFormat.parse(lastSynDate);

				long diff = todayDate.getTime() - lastBackUpDate.getTime();

				/*Converting into number of days*/
				long days = diff / (24 * 60 * 60 * 1000);

				if(((days%30 == 0 && days>0) || (dailyAppCount%50 == 0 && dailyAppCount>0)) &&
						myCommonFunction.readFile().length() > 0)
				{
					String msg = "For Your Data Security, Click On Menu Bar, Select 'Keep My Backup' Option.";
					btn_Login.setVisibility(View.GONE);
					new MyCommonFunction(this,msg,R.drawable.information,null,false,null);
				}
				else
					btn_Login.setVisibility(View.VISIBLE);
			}
			catch(Exception e)
			{

			}
		}
		return false;
	}	
}
