/*
 * Drives the account screens under Robolectric against a BpipServer started for each test. The
 * tests cover looking up a new user by contact number, account creation, login, account update and
 * the validation messages. Each test reaches its screens through AccountJobsSupport helpers such
 * as submitContact, createAccount, storeAccount, follow and logIn. It reads the last message with
 * message() and the device's SQLite tables with rows(). What appears depends on both the server
 * and the device: the database, PEOPLE_PREFERENCES and the renew date written by putRenewDate.
 * That is why several tests set the renew date before pressing OK or relaunching.
 */
package com.ex.bpip;

import static com.ex.bpip.AccountJobsSupport.KNOWN_CONTACT;
import static com.ex.bpip.AccountJobsSupport.follow;
import static com.ex.bpip.AccountJobsSupport.message;
import static com.ex.bpip.AccountJobsSupport.pressOk;
import static com.ex.bpip.AccountJobsSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import bpipstub.BpipServer;
import connection.ConnectionHttpUrl;

/** The account jobs (new user, create account, login, update account) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * A new instance per test: setUp creates it and tearDown stops it.
	 */
	private BpipServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		AccountJobsSupport.prepareDevice();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Renders a query's result as text, with columns joined by ';' and rows by newline. For
	 * example, rows (1,500,-1) and (2,300,-1) give "1;500;-1\n2;300;-1", and an empty result gives
	 * "". Each call opens its own Table helper on the application context.
	 */
	private static String rows(String query) {
		SQLiteDatabase db = new Table(RuntimeEnvironment.getApplication()).getReadableDatabase();
		android.database.Cursor cursor = db.rawQuery(query, null);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++)
				rows.append(i == 0 ? "" : ";").append(cursor.getString(i));
			rows.append('\n');
		}
		// Cursor and database are both closed because this helper opened them itself.
		cursor.close();
		db.close();
		// trim drops the final row's newline. It also drops whitespace at the very start or end of
		// the values.
		return rows.toString().trim();
	}

	@Test
	public void newUserKnownNumberOpensAccountCreationWithTheRegisterDetails() throws Exception {
		// Submitting the known contact makes Validate_User start AccountCreation, and follow opens
		// it with the register's details filled in.
		Validate_User validate = AccountJobsSupport.submitContact(KNOWN_CONTACT);
		AccountCreation screen = follow(validate);
		assertEquals("Asha Patil|asha.patil@example.com|9000000001|Plot 4, Shivaji Nagar, Pune",
				((TextView) screen.findViewById(R.id.edt_details_farmerName)).getText() + "|"
						+ ((TextView) screen.findViewById(R.id.edt_details_EmailId)).getText() + "|"
						+ ((TextView) screen.findViewById(R.id.edt_details_contactNo)).getText() + "|"
						+ ((TextView) screen.findViewById(R.id.edt_details_farmerAddress)).getText());
		// Submitting a changed number on Validate_User gives the mismatch message and starts no
		// second activity.
		type(validate, R.id.edt_details_contactNo, "9111111111");
		validate.findViewById(R.id.btn_details_submit).performClick();
		assertEquals("Mobile Number Not Matched..!!", message());
		assertNull(shadowOf(validate).getNextStartedActivity());
		// Layout checks on the phone size the test starts with: the contact field is visible and
		// the server light does not overlap the C2 choice.
		assertTrue(AccountJobsSupport.onScreen(screen.findViewById(R.id.edt_details_contactNo)));
		assertTrue(AccountJobsSupport.lightClearOfC2(screen));
		// Ravi's register entry has no e-mail ("-"); on a 411dp wide phone
		RuntimeEnvironment.setQualifiers("w411dp-h891dp");
		AccountCreation ravi = follow(AccountJobsSupport.submitContact("9000000002"));
		// The register's "-" marker for a missing e-mail is not copied: the field stays empty.
		assertEquals("", ((TextView) ravi.findViewById(R.id.edt_details_EmailId)).getText().toString());
		assertTrue(AccountJobsSupport.onScreen(ravi.findViewById(R.id.edt_details_contactNo)));
		// a number the register holds twice opens one account screen, with its last entry
		Validate_User twice = AccountJobsSupport.submitContact("9000000004");
		AccountCreation sunil = follow(twice);
		assertEquals("sunil.more@example.com", ((TextView) sunil.findViewById(R.id.edt_details_EmailId)).getText().toString());
		// follow consumed the only started activity, so the duplicated number started
		// AccountCreation just once. Its field shows the e-mail of the later entry.
		assertNull(shadowOf(twice).getNextStartedActivity());
	}

	@Test
	public void createAccountStoresFarmerShedsAndUnitsThenOpensLogin() throws Exception {
		// The first account on a fresh server gets the ID AA00001, and the message shows it with
		// the chosen password.
		AccountCreation screen = AccountJobsSupport.createAccount("Secret@1");
		assertEquals("Account created successfully.\nyour ID : AA00001 & password : Secret@1", message());
		assertEquals("Maharashtra|India|+91", ((TextView) screen.findViewById(R.id.auto_details_state)).getText() + "|"
				+ ((TextView) screen.findViewById(R.id.auto_details_country)).getText() + "|"
				+ ((TextView) screen.findViewById(R.id.edt_details_PhoneCode)).getText());
		// sys_data1 joins farmer name and farm name with '>'; sys_data7 holds the contact and
		// sys_data4 the pincode.
		assertEquals("Asha Patil>Asha Farm;9000000001;411001", rows("SELECT sys_data1,sys_data7,sys_data4 FROM FarmerDetails"));
		// Sheds are stored in entry order, each with plac_flag -1.
		assertEquals("1;500;-1\n2;300;-1", rows("SELECT shed_id,shed_capacity,plac_flag FROM ShedDetails ORDER BY id"));
		// Creation also seeds the six item units, listed here by short name.
		assertEquals("bg\ndose\nkg\nltr\nml\nno", rows("SELECT short_name_id FROM ItemUnit ORDER BY short_name_id"));
		// The DB preference holds the new account ID, which Login reads.
		assertEquals("AA00001", screen.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE).getString("DB", ""));
		// The sync log on external storage starts with the farmer insert, so creation writes its
		// SQL to the log.
		String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "BPiP/CbfSync.log").toPath()));
		assertTrue(log, log.startsWith("INSERT INTO FarmerDetails("));
		// RestoreData for the new ID answers with something other than "Empty", so a database copy
		// already sits on the server.
		String kept = new ConnectionHttpUrl().new doPostRequest(new JSONArray().put("").put("AA00001"), null).execute(server.baseUrl() + "RestoreData").get();
		assertFalse("Empty".equals(new JSONArray(kept).getString(0)));
		// The renew date becomes today before OK is pressed. The Login opened next therefore
		// treats the account as expired and shows the expiry message.
		AccountJobsSupport.putRenewDate(AccountJobsSupport.daysAhead(0));
		pressOk();
		assertEquals(Login.class, follow(screen).getClass());
		assertEquals("Sorry your account has been expired, click on menu bar, go to 'Renew My Account'.", message());
	}

	@Test
	public void loginWithTheStoredAccountOpensMenuAndRemembersIt() throws Exception {
		// An account stored directly on the device, with a renew date a year ahead so Login does
		// not flag expiry.
		AccountJobsSupport.storeAccount(AccountJobsSupport.daysAhead(365), "Secret@1");
		Login login = follow(AccountJobsSupport.launchMainPage());
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		EditText password = (EditText) login.findViewById(R.id.edt_login_password);
		View showHide = login.findViewById(R.id.showHideBtn);
		// Holding the show/hide button makes the password visible; releasing it switches back to
		// the masked password input type.
		showHide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		showHide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		((CheckBox) login.findViewById(R.id.cb_login_remember)).setChecked(true);
		AccountJobsSupport.logIn(login, "AA00001", "Secret@1");
		// A matching ID and password start Menu_Form.
		assertEquals(Menu_Form.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("AA00001", login.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE).getString("DB", ""));
		// With "remember" checked, the next Login started from MainPage comes with ID and password
		// filled in.
		Login again = follow(AccountJobsSupport.launchMainPage());
		assertEquals("AA00001|Secret@1", ((TextView) again.findViewById(R.id.edt_login_username)).getText() + "|"
				+ ((TextView) again.findViewById(R.id.edt_login_password)).getText());
	}

	@Test
	public void updateAccountChangesTheRecordAndShedsAndTheNewPasswordLogsIn() throws Exception {
		AccountCreation created = AccountJobsSupport.createAccount("Secret@1");
		pressOk();
		Login login = follow(created);
		// The renew date is moved a year ahead first, so the Login used for the update shows no
		// expiry.
		AccountJobsSupport.putRenewDate(AccountJobsSupport.daysAhead(365));
		// The test follows this context item from Login into AccountCreation in update mode.
		login.onContextItemSelected(new RoboMenuItem(5));
		AccountCreation screen = follow(login);
		// Get opens a dialog; a right ID and password load the stored account into the form,
		// password fields included.
		screen.findViewById(R.id.btn_details_get).performClick();
		Dialog get = ShadowDialog.getLatestDialog();
		((EditText) get.findViewById(R.id.edt_updatelogin_farmerId)).setText("AA00001");
		((EditText) get.findViewById(R.id.edt_updatelogin_password)).setText("Secret@1");
		get.findViewById(R.id.btn_updatelogin).performClick();
		assertEquals("Asha Farm|Secret@1", ((TextView) screen.findViewById(R.id.edt_details_farmName)).getText() + "|"
				+ ((TextView) screen.findViewById(R.id.edt_details_confirmPassword)).getText());
		type(screen, R.id.edt_details_farmName, "Asha Poultry");
		type(screen, R.id.edt_details_farmerPassword, "Newpass@2");
		type(screen, R.id.edt_details_confirmPassword, "Newpass@2");
		// Shed 1 gets a new capacity, and shed 2 gets capacity 0. Afterwards only shed 1 remains
		// in ShedDetails.
		AccountJobsSupport.setSheds(screen, "1;600", "2;0");
		screen.findViewById(R.id.btn_details_update).performClick();
		assertEquals("Account updated successfully.\nyour ID : AA00001 & password : Newpass@2", message());
		// Only the farm part after '>' changes; the farmer name is kept.
		assertEquals("Asha Patil>Asha Poultry", rows("SELECT sys_data1 FROM FarmerDetails"));
		assertEquals("1;600", rows("SELECT shed_id,shed_capacity FROM ShedDetails"));
		pressOk();
		// After OK, the screen goes back to Login, where only the new password is tried and it
		// opens Menu_Form.
		Login again = follow(screen);
		AccountJobsSupport.logIn(again, "AA00001", "Newpass@2");
		assertEquals(Menu_Form.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void createAccountAndLoginWhenThePhoneRefusesTheImei() throws Exception {
		// Android 10 and later refuse the IMEI to ordinary apps: the app goes by the ANDROID_ID
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		// Creation still succeeds, and still yields the first ID, when the device identifier comes
		// from ANDROID_ID.
		AccountCreation created = AccountJobsSupport.createAccount("Secret@1");
		assertEquals("Account created successfully.\nyour ID : AA00001 & password : Secret@1", message());
		AccountJobsSupport.putRenewDate(AccountJobsSupport.daysAhead(365));
		pressOk();
		Login login = follow(created);
		AccountJobsSupport.logIn(login, "AA00001", "Secret@1");
		assertEquals(Menu_Form.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountCreationRefusesWrongDataWithTheCodeMessagesAndCancelDropsThePendingAccount() throws Exception {
		AccountCreation screen = follow(AccountJobsSupport.submitContact(KNOWN_CONTACT));
		View submit = screen.findViewById(R.id.btn_details_submit);
		// Collects each message in click order, compared as one list at the end.
		List<String> shown = new ArrayList<String>();
		// An empty form gives "Fill all data."
		submit.performClick();
		shown.add(message());
		AccountJobsSupport.fillAccount(screen, "Secret@1", "1;500");
		// A 4-digit pincode is refused, as is a 6-digit contact number further on.
		type(screen, R.id.edt_details_PinCode, "4110");
		submit.performClick();
		shown.add(message());
		type(screen, R.id.edt_details_PinCode, "411001");
		type(screen, R.id.edt_details_contactNo, "900000");
		submit.performClick();
		shown.add(message());
		type(screen, R.id.edt_details_contactNo, KNOWN_CONTACT);
		// These three pairs cover a password containing "admin", one shorter than 6 characters and
		// a mismatched confirmation. All three give the same combined message.
		for (String[] passwords : new String[][] { { "admin12", "admin12" }, { "Se@1", "Se@1" }, { "Secret@1", "Secret@2" } }) {
			type(screen, R.id.edt_details_farmerPassword, passwords[0]);
			type(screen, R.id.edt_details_confirmPassword, passwords[1]);
			submit.performClick();
			shown.add(message());
		}
		type(screen, R.id.edt_details_confirmPassword, "Secret@1");
		// An address with no dot after the '@' part is refused. An empty e-mail passes, since no
		// e-mail message follows.
		type(screen, R.id.edt_details_EmailId, "asha.patil@example");
		submit.performClick();
		shown.add(message());
		type(screen, R.id.edt_details_EmailId, "");
		// A repeated shed number, a zero shed number and a zero capacity each give the shed rule
		// message. Sheds left blank give "Please Fill Shed Details."
		for (String[] sheds : new String[][] { { "1;500", "1;300" }, { "0;500", ";" }, { "1;0", ";" }, { ";", ";" } }) {
			AccountJobsSupport.setSheds(screen, sheds);
			submit.performClick();
			shown.add(message());
		}
		// Repeated add-shed clicks reach the limit message of 10 sheds.
		for (int i = 0; i < 9; i++)
			screen.findViewById(R.id.btn_details_addShed).performClick();
		shown.add(message());
		String password = "Single Quote/Comma/Admin/admin not allowed || Password length less than 6 not allowed || Password and confirm password is different.";
		String shed = "Shed capacity or shed number should not be zero or shed number should not be repeated.";
		assertEquals(Arrays.asList("Fill all data.", "Please enter proper pincode.", "Please enter proper mobile number.", password,
				password, password, "Please enter proper email id.", shed, shed, shed, "Please Fill Shed Details.",
				"You can create only 10 shed."), shown);

		// valid now: Insert asks for the security code; Cancel drops the pending account on the server
		AccountJobsSupport.setSheds(screen, "1;500");
		// With every field valid, Insert opens the security-code dialog instead of creating the
		// account.
		submit.performClick();
		Dialog code = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog. The server is then asked to confirm the pending entry with the
		// stored EntryID and IMEI, and it answers "Exception", so Cancel removed the entry there.
		code.findViewById(R.id.btn_verify_Cancel).performClick();
		assertFalse(code.isShowing());
		SharedPreferences pending = screen.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
		JSONArray confirm = new JSONArray().put(pending.getString("EntryID", "")).put("Secret@1").put("+91").put(KNOWN_CONTACT)
				.put(pending.getString("IMEI", ""));
		String answer = new ConnectionHttpUrl().new doPostRequest(confirm, null).execute(server.baseUrl() + "AccountCreationSMS").get();
		assertEquals("Exception", new JSONArray(answer).getString(0));
	}

	@Test
	public void loginRefusesAWrongPasswordAndAnExpiredLicence() throws Exception {
		AccountJobsSupport.storeAccount(AccountJobsSupport.daysAhead(365), "Secret@1");
		Login login = follow(AccountJobsSupport.launchMainPage());
		// A wrong password shows the mismatch message and starts nothing.
		AccountJobsSupport.logIn(login, "AA00001", "Secret@2");
		assertEquals("UserName & Password did not match. Try again or click Forgot password/Get UserName from Menu", message());
		assertNull(shadowOf(login).getNextStartedActivity());
		// the renew date comes; the next start asks the server, which refuses
		AccountJobsSupport.putRenewDate(AccountJobsSupport.daysAhead(0));
		login = follow(AccountJobsSupport.launchMainPage());
		assertEquals("Sorry your account has been expired, click on menu bar, go to 'Renew My Account'.", message());
		// After the expiry message even the right password is refused with the renew message.
		AccountJobsSupport.logIn(login, "AA00001", "Secret@1");
		assertEquals("Please Renew Your Account ***!", message());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
