/*
 * Drives the start screen shown before login. On create it reads the saved server base URL. It
 * then either requests runtime permissions or, when the row count from FarmerDetails is above one,
 * jumps to Login. From here the user can open a report preview dialog, start registration or
 * contact-number recovery, or open a context menu to change device or restore data. Both of those
 * dialogs start a connection-check service whose reply reaches handler1, which sets the shared url
 * field, the red/green indicator and the send button state. clickChangeDevice and
 * restoreInBackground then post a JSON array to url plus a method name and wait for the reply; a
 * successful device change runs the restore first.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The dialog widgets held in fields are rebound each time changeDevice or restoreData builds its
 * dialog, so handler1 updates the widgets of whichever dialog was opened last.
 */
public class MainPage extends Activity {

	public static final String PREF_NAME = "PEOPLE_PREFERENCES"; // Shared preferences file name.
	SharedPreferences myprefs, sharedPreferences;
	MyCommonFunction myCommonFunction;
	private static final int PERMISSION_REQUEST_CODE = 200;
	private static final int REQUEST_CODE = 101;

	private Dialog myDialog, myDialog1;
	private Button btn_SendRequest;
	private ImageView iv_connectImage;
	private TableRow tr_redOrGreen;
	private EditText edt_Username, edt_ContactNo;

	/**
	 * url holds the server base address. It starts from the URL preference, is cleared whenever
	 * the server choice changes, and is replaced by handler1 with the address the check service
	 * reports.
	 */
	String Contact_No, url;
	/**
	 * restoreFlag is what restoreInBackground returns: reset to 0 on each call and set to 1 only
	 * after a successful restore.
	 */
	int Contact_ValidatedFlag, restoreFlag;

	/**
	 * Item IDs for the context menu; onContextItemSelected switches on these two values.
	 */
	final int MENU_CHANGE_DEVICE = Menu.FIRST;
	final int MENU_RESTORE = Menu.FIRST + 1;
	String IMEINumber = "";

	ArrayList<String> ContactNoList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

		myCommonFunction = new MyCommonFunction(this);
		Table table = new Table(getApplicationContext());

		// An empty string is the default when no URL has been saved, so until a check service
		// answers, request URLs are just the method name, such as ChangeDevice.
		url = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("URL", "");

		// Other Permission

		if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				&& (ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
				&& (ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				&& (ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)) {

			// The FarmerDetails check sits in the else branch, so when this permission request is
			// made the current create stays on the start screen.
			ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
					android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
					android.Manifest.permission.SEND_SMS }, 50);
		} else {

			// A count above one sends the user to Login; otherwise the start screen stays up for
			// registration, recovery or restore.
			if (table.getRowCount("SELECT * FROM FarmerDetails") > 1) {
				Intent nextPage = new Intent();
				nextPage.setClass(getBaseContext(), Login.class);
				// The clear-top flag clears the activities above the target, and finish() also
				// drops this one, so Back does not return here.
				nextPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// flag key to destroy activity history
				finish();
				startActivity(nextPage);
			}

		}

	}

	// Show Introduction Of Reports
	public void readMe(View V) {
		try {
			// A new dialog is built on each call. Each of the five buttons only swaps the drawable
			// in the one shared ImageView, so the preview shows the last report tapped.
			myDialog1 = new Dialog(MainPage.this);
			myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog1.setContentView(R.layout.introduction);

			final ImageView img_Report = (ImageView) myDialog1.findViewById(R.id.img_intro_report);
			Button btn_DailyEntry = (Button) myDialog1.findViewById(R.id.btn_intro_daily);
			Button btn_Weekly = (Button) myDialog1.findViewById(R.id.btn_intro_weekly);
			Button btn_BatchDetails = (Button) myDialog1.findViewById(R.id.btn_intro_batchDetails);
			Button btn_BatchPerformance = (Button) myDialog1.findViewById(R.id.btn_intro_BatchPerformance);
			Button btn_ProfitLoss = (Button) myDialog1.findViewById(R.id.btn_intro_ProfitLoss);

			btn_DailyEntry.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_dailyentry);
				}
			});

			btn_Weekly.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_weekly);
				}
			});

			btn_BatchDetails.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_batchdetail);
				}
			});

			btn_BatchPerformance.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_batchper);
				}
			});

			btn_ProfitLoss.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_consolidate_profit_loss);
				}
			});

			myDialog1.show();
		} catch (Exception e) {
			// Any failure while inflating or wiring the dialog is reported with a toast instead of
			// ending the activity.
			Toast.makeText(getApplicationContext(), "Something Went Wrong. Try Again Later.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// Create New User
	public void createNewUser(View V) {
		Intent next = new Intent();
		next.setClass(getBaseContext(), Validate_User.class);
		next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Unlike Recovery, this finishes the start screen, so Back from registration does not
		// return here.
		startActivity(next);
		finish();
	}

	// Recover Account By Contact No.
	public void Recovery(View V) {
		// MainPage stays in the back stack here, so Back from recovery comes back to this screen.
		startActivity(new Intent(MainPage.this, Validate_Contact_No.class));
	}

	// Show Change Device / Restore Menu
	public void welcomeMenu(View V) {
		// The tapped view is registered on every call so that openContextMenu can show a menu for
		// it; onCreateContextMenu then adds the two items.
		registerForContextMenu(V);
		openContextMenu(V);
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("Select");
		menu.add(0, MENU_CHANGE_DEVICE, 0, "Change Device");
		menu.add(0, MENU_RESTORE, 0, "Restore");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_CHANGE_DEVICE:
			changeDevice();
			break;
		case MENU_RESTORE:
			restoreData();
			break;
		}
		// The superclass result is returned for every item, including the two handled above.
		return super.onContextItemSelected(item);
	}

	// Change Device
	public void changeDevice() {
		myDialog = new Dialog(MainPage.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Uses the same layout as restoreData, but here the contact number row stays visible.
		myDialog.setContentView(R.layout.change_device_restore);

		edt_Username = (EditText) myDialog.findViewById(R.id.edt_secure_username);
		edt_ContactNo = (EditText) myDialog.findViewById(R.id.edt_secure_contactNo);
		btn_SendRequest = (Button) myDialog.findViewById(R.id.btn_secure_sendRequest);
		iv_connectImage = (ImageView) myDialog.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen = (TableRow) myDialog.findViewById(R.id.tr_redOrGreen);

		// A check against the C1 service starts as soon as the dialog is built; handler1 then
		// enables or disables the send button from its reply.
		Intent intent227 = new Intent(MainPage.this, ConnectionUrl227.class);
		intent227.putExtra("handler1", new Messenger(handler1));
		startService(intent227);

		RadioGroup radioGroup_Url = (RadioGroup) myDialog.findViewById(R.id.radioGroup_Url);
		radioGroup_Url.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
				// Clearing url and disabling the button keeps a request from going to the previous
				// server while the new check runs; a button text other than C1 or C2 leaves the
				// button disabled.
				url = "";
				iv_connectImage.setImageResource(0);
				btn_SendRequest.setEnabled(false);

				if (checkedRadioButton.getText().equals("C1")) {
					url227();
				} else if (checkedRadioButton.getText().equals("C2")) {
					url170();
				}

			}
		});

		btn_SendRequest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The request asks for READ_PHONE_STATE only and does not wait for an answer:
				// clickChangeDevice runs right after it either way.
				if (ContextCompat.checkSelfPermission(MainPage.this,
						android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
						|| ActivityCompat.checkSelfPermission(MainPage.this,
								android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions(MainPage.this,
							new String[] { android.Manifest.permission.READ_PHONE_STATE }, 50);
				}

				clickChangeDevice();
			}
		});

		Button myCancel = (Button) myDialog.findViewById(R.id.btn_secure_cancel);
		myCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		// Not cancelable, so the dialog closes only through the Cancel button or code that
		// dismisses it.
		myDialog.setCancelable(false);
		myDialog.show();
		return;
	}

	/**
	 * url227 and url170 differ only in which service class checks the connection. Both clear url
	 * first and pass handler1 in a Messenger so the service can report back.
	 */
	public void url227() {
		url = "";
		Intent intent227 = new Intent(MainPage.this, ConnectionUrl227.class);
		intent227.putExtra("handler1", new Messenger(handler1));
		startService(intent227);
	}

	public void url170() {
		url = "";
		Intent intent170 = new Intent(MainPage.this, ConnectionUrl170.class);
		intent170.putExtra("handler1", new Messenger(handler1));
		startService(intent170);
	}

	// Click Change Device
	public void clickChangeDevice() {
		// The button is disabled for the whole call and re-enabled at the end on every path,
		// including exceptions, since the catch does not return.
		btn_SendRequest.setEnabled(false);
		try {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

			if (activeNetwork != null && activeNetwork.isConnected()) {
				tr_redOrGreen.setVisibility(View.VISIBLE);

				String username = edt_Username.getText().toString();
				String ContactNo = edt_ContactNo.getText().toString();

				// Validation runs in order: an empty username or number first, then a number
				// shorter than 10 characters. For example, 98765 passes the first check and fails
				// the second.
				if (username.length() == 0 || ContactNo.length() == 0) {
					new MyCommonFunction(this, "Fill all data.", R.drawable.information, null, false, null);
				} else {
					if (ContactNo.length() < 10) {
						new MyCommonFunction(this, "Please check contact number.", R.drawable.information, null, false,
								null);
					} else {
						// The fields are cleared before the request, so after any server reply the
						// user has to retype both values.
						edt_Username.setText("");
						edt_ContactNo.setText("");

						String urlWithWebApp = url + "ChangeDevice";

						String androidId = "";
						TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
								Context.TELEPHONY_SERVICE);

						// On API M and later getImei is tried, and a SecurityException leaves the
						// id null; before M the helper supplies it. Any null then falls back to
						// Settings.Secure.ANDROID_ID. restoreInBackground repeats the same steps.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							try {
								androidId = telephonyManager.getImei();
							} catch (SecurityException se) {
								androidId = null;
							}
						} else {
							androidId = myCommonFunction.getImeiNumber();
						}

						if (androidId == null)
							androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

						// The payload order is username, contact number, device id, for example
						// ["user1","9876543210","<id>"].
						JSONArray jsonArr = new JSONArray();
						jsonArr.put(username);
						jsonArr.put(ContactNo);
						jsonArr.put(androidId);

						ConnectionHttpUrl CC = new ConnectionHttpUrl();
						// Waits on get() for the response string, which must parse as a JSON array
						// whose first element is the status.
						String ParseData = CC.new doPostRequest(jsonArr, null).execute(urlWithWebApp).get();
						JSONArray parsJArr = new JSONArray(ParseData);
						String result = parsJArr.getString(0);

						// A status of "Exception", or any status other than FAIL, SUC, DUP and
						// EXIST, shows no message.
						if (!(result.equals("Exception"))) {
							if (result.equals("FAIL")) {
								new MyCommonFunction(this, "Sorry your account is not active", R.drawable.error,
										myDialog, false, null);
							} else if (result.equals("SUC")) {
								// On SUC the server data is restored first; the local IMEI update,
								// log sync and success message happen only if that restore
								// returned 1.
								int Flag1 = restoreInBackground(username);

								if (Flag1 == 1) {

									Table table = new Table(getApplicationContext());
									if (table.updateIMEI(androidId)) {

										myCommonFunction.synchLogFile("1");

										new MyCommonFunction(this, "Your change device request completed successfully.",
												R.drawable.success, null, true, Login.class);
									} else {
										new MyCommonFunction(null, "Something went wrong.", R.drawable.success,
												myDialog, false, null);
									}

								} else {
									new MyCommonFunction(null, "Something went wrong. Data restore failed. :",
											R.drawable.success, myDialog, false, null);
								}
							} else if (result.equals("DUP")) {
								new MyCommonFunction(this, "Sorry you are using same device!", R.drawable.error,
										myDialog, false, null);
							} else if (result.equals("EXIST")) {
								new MyCommonFunction(this, "Sorry This device is already exists", R.drawable.error,
										myDialog, false, null);
							}
						}
					}
				}

			} else {
				// Without a network the indicator row is hidden and nothing is sent.
				tr_redOrGreen.setVisibility(View.GONE);
				new MyCommonFunction(this, "No internet connection.", R.drawable.error, null, false, null);
			}
		} catch (Exception e) {
			new MyCommonFunction(this, "Error.", R.drawable.error, null, false, null);
		}
		btn_SendRequest.setEnabled(true);
	}

	// Restore Data
	public void restoreData() {
		myDialog = new Dialog(MainPage.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);

		tr_redOrGreen = (TableRow) myDialog.findViewById(R.id.tr_redOrGreen);
		TableRow tr_secure_contactNo = (TableRow) myDialog.findViewById(R.id.tr_secure_contactNo);
		// Restore needs only the username, so the contact row is hidden and a local EditText
		// shadows the field of the same name.
		tr_secure_contactNo.setVisibility(View.GONE);
		final EditText edt_Username = (EditText) myDialog.findViewById(R.id.edt_secure_username);
		iv_connectImage = (ImageView) myDialog.findViewById(R.id.img_redOrGreen);
		btn_SendRequest = (Button) myDialog.findViewById(R.id.btn_secure_sendRequest);
		btn_SendRequest.setText("Restore?");

		Intent intent227 = new Intent(MainPage.this, ConnectionUrl227.class);
		intent227.putExtra("handler1", new Messenger(handler1));
		startService(intent227);

		RadioGroup radioGroup_Url = (RadioGroup) myDialog.findViewById(R.id.radioGroup_Url);
		radioGroup_Url.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
				url = "";
				iv_connectImage.setImageResource(0);
				btn_SendRequest.setEnabled(false);

				if (checkedRadioButton.getText().equals("C1")) {
					url227();
				} else if (checkedRadioButton.getText().equals("C2")) {
					url170();
				}

			}
		});

		btn_SendRequest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {

					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

					if (activeNetwork != null && activeNetwork.isConnected()) {
						tr_redOrGreen.setVisibility(View.VISIBLE);
						String userName = edt_Username.getText().toString();
						if (userName.length() == 0) {
							new MyCommonFunction(MainPage.this, "Enter username.", R.drawable.information, myDialog,
									false, null);
						} else {

							edt_Username.setText("");
							// The dialog is cancelled before the permission check. If the
							// permission is missing, the request is shown and the method returns
							// with no restore and no dialog left open.
							myDialog.cancel();

							TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

							if (ActivityCompat.checkSelfPermission(MainPage.this,
									android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

								ActivityCompat.requestPermissions(MainPage.this,
										new String[] { android.Manifest.permission.READ_PHONE_STATE }, REQUEST_CODE);

								return;
							} else {
								try {
									// A SecurityException leaves IMEINumber empty instead of
									// stopping the restore.
									IMEINumber = TelephonyMgr.getDeviceId();
								} catch (SecurityException se) {
									IMEINumber = "";
								}
								// The returned flag is ignored here, because restoreInBackground
								// shows its own result messages.
								restoreInBackground(userName);
							}

						}
					} else {
						tr_redOrGreen.setVisibility(View.GONE);
						new MyCommonFunction(MainPage.this, "No internet connection.", R.drawable.error, myDialog,
								false, null);
					}
				} catch (Exception e) {
					new MyCommonFunction(MainPage.this, "Error..", R.drawable.error, myDialog, false, null);
				}

			}
		});

		Button myCancel = (Button) myDialog.findViewById(R.id.btn_secure_cancel);
		myCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		myDialog.show();
		return;
	}

	// Receives "status##url" from the connection check services
	Handler handler1 = new Handler() {
		// Expects Result in the form status##url. For "OK##X/", url becomes X/, the indicator
		// turns green and the button is enabled. A status of FAIL turns it red and disables the
		// button, though url is still replaced.
		public void handleMessage(android.os.Message msg) {
			String Result = msg.getData().getString("Result");
			super.handleMessage(msg);
			String split[] = Result.split("##");
			String Result2 = split[0];
			url = split[1];
			if (Result2.equals("FAIL")) {
				iv_connectImage.setImageResource(R.drawable.red);
				btn_SendRequest.setEnabled(false);
			} else {
				btn_SendRequest.setEnabled(true);
				iv_connectImage.setImageResource(R.drawable.green);
			}
		}
	};

	/**
	 * Returns 1 only when the server sends data and DataRestoreProcess returns success; every
	 * other outcome, including exceptions, returns 0. Resetting the shared field first keeps an
	 * earlier success from carrying into this call.
	 */
	public int restoreInBackground(String UserName) {
		restoreFlag = 0;
		try {
			String urlWithWebMethod = url + "RestoreData";
			JSONArray jsonArr = new JSONArray();
			String androidId = "";

			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					androidId = telephonyManager.getImei();
				} catch (SecurityException se) {
					androidId = null;
				}
			} else {
				androidId = myCommonFunction.getImeiNumber();
			}

			if (androidId == null)
				androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

			// The order here is device id then username, the reverse of the ChangeDevice payload.
			jsonArr.put(androidId);
			jsonArr.put(UserName);

			ConnectionHttpUrl CC = new ConnectionHttpUrl();
			String ParseData = CC.new doPostRequest(jsonArr, null).execute(urlWithWebMethod).get();

			JSONArray parsJArr = new JSONArray(ParseData);
			String result = parsJArr.getString(0);
			// "Exception" and "Empty" are server statuses; any other first element is taken as the
			// data to restore.
			if (result.equals("Exception")) {
				new MyCommonFunction(MainPage.this, "Please contact administrator.", R.drawable.error, null, false,
						null);
			} else if (result.equals("Empty")) {
				new MyCommonFunction(MainPage.this, "Data not available.", R.drawable.error, null, false, null);
			} else {
				String a = myCommonFunction.DataRestoreProcess(result);
				if (a.equals("success")) {
					restoreFlag = 1;
					new MyCommonFunction(MainPage.this, "Data restored successfully", R.drawable.success, null, true,
							Login.class);
				} else {
					// Both outcomes pass Login.class to the helper, so only restoreFlag tells the
					// caller which one happened.
					new MyCommonFunction(MainPage.this, "Data restore failed", R.drawable.success, null, true,
							Login.class);
				}
			}
			return restoreFlag;
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
			return restoreFlag;
		}

	}

	// On Destroy
	protected void onDestroy() {
		// Only delegates to the superclass.
		super.onDestroy();
	}
}
