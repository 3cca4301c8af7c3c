/*
 * Exercises the menus around MainPage and Login under Robolectric against a BpipServer. The jobs
 * covered are change device, recovery and restore, backup, user-name and password retrieval,
 * update checks, renewal, feedback, video, share, read-me and help. Accounts are made on the
 * server through call(), in the order serverAccount uses, and on the device with storeAccount.
 * uploadAndLoseDatabase pushes the device database to the server and then wipes the local file and
 * preferences, so only a restore can bring the data back. Screens reach the server through started
 * services, so tests run TestSupport.runStartedServices after opening a screen or dialog and
 * before filling it. Results are read from the last message dialog, from next() following started
 * intents, and from count() on local tables.
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import bpipstub.BpipServer;

/** The account menus' jobs: the MainPage and Login menus, Feedback, Video, Share, Read Me and Help. */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuJobsTest {

	/**
	 * Used for every server and device account; the forgot-password test expects it back verbatim.
	 */
	private static final String PASSWORD = "Secret@12";
	private static final String CONTACT = "9000000001";
	/**
	 * Given to the telephony shadow in setUp, so this value is what "this device" means. Tests
	 * compare Table's stored IMEI with it.
	 */
	private static final String DEVICE = "356938035643809";

	private Application app;
	private BpipServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestSupport.grantPermissions();
		TestSupport.emptyFileProviderCache();
		// Table keeps the external folder in a static, set when the first test loaded it
		Table.rootDir = Environment.getExternalStorageDirectory();
		// Creates the BPiP folder that holds the database file and the sync log.
		new File(Table.rootDir, "BPiP").mkdirs();
		// Set before any screen runs, since the screens read the IMEI when they start.
		setImei(DEVICE);
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void changeDeviceFromMainPageRestoresTheFarmAndStoresTheImei() throws Exception {
		// The server account is registered under a different device, so the change-device request
		// has something to change.
		String id = serverAccount(CONTACT, "old-device");
		storeAccount(id, "2030-01-01", "old-device");
		// The farm is now only on the server; the restore must bring it back.
		uploadAndLoseDatabase();
		MainPage mainPage = Robolectric.buildActivity(MainPage.class).setup().get();
		mainPage.onContextItemSelected(new RoboMenuItem(mainPage.MENU_CHANGE_DEVICE));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Services run after the dialog exists, so its server check finishes before the request is
		// sent.
		TestSupport.runStartedServices();
		type(dialog, R.id.edt_secure_username, id);
		type(dialog, R.id.edt_secure_contactNo, CONTACT);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
		assertEquals("Your change device request completed successfully.", message());
		// After the change, the device's stored IMEI is this one and the restored farm record is
		// present.
		assertEquals(DEVICE, new Table(app).getIMEINumber());
		assertEquals(1, count("SELECT * FROM FarmerDetails WHERE sys_data1='Ravi>Green Farm'"));
	}

	@Test
	public void changeDeviceFromLoginRestoresThenShowsDupExistAndFail() throws Exception {
		String mine = serverAccount(CONTACT, "old-device");
		String other = serverAccount("9000000002", "other-device");
		storeAccount(mine, "2030-01-01", "old-device");
		uploadAndLoseDatabase();
		Login login = launchLogin();
		// The first request from Login restores the data and succeeds; its message is capitalised
		// differently from MainPage's.
		assertEquals("Your Change Device request completed successfully.", changeDevice(login, mine, CONTACT));
		assertEquals(DEVICE, new Table(app).getIMEINumber());
		assertEquals(1, count("SELECT * FROM ShedDetails WHERE shed_capacity='500'"));
		// A second request from the same device is refused, as is another user's ID, and so is a
		// contact number that does not match the account.
		assertEquals("Sorry you are using same device", changeDevice(login, mine, CONTACT));
		assertEquals("Sorry you are trying to access another user data.", changeDevice(login, other, "9000000002"));
		assertEquals("Sorry your account is not active", changeDevice(login, mine, "9000000009"));
	}

	@Test
	public void recoveryByContactNumberRestoresTheKeptDatabase() throws Exception {
		String id = keptAccount();
		MainPage mainPage = Robolectric.buildActivity(MainPage.class).setup().get();
		// Recovery(null) starts Validate_Contact_No, which next() then opens with that intent.
		mainPage.Recovery(null);
		Validate_Contact_No recovery = next(mainPage, Validate_Contact_No.class);
		TestSupport.runStartedServices();
		((EditText) recovery.findViewById(R.id.edt_details_contactNo)).setText(CONTACT);
		recovery.findViewById(R.id.btn_details_submit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Choosing the C2 server and running services enables the send button.
		dialog.findViewById(R.id.rb_url_C2).performClick();
		TestSupport.runStartedServices();
		assertTrue(dialog.findViewById(R.id.btn_secure_sendRequest).isEnabled());
		type(dialog, R.id.edt_secure_username, id);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
		assertEquals("Data restored successfully", message());
		assertEquals(1, count("SELECT * FROM FarmerDetails WHERE sys_data1='Ravi>Green Farm'"));
		// OK on the success message moves from recovery to Login.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		next(recovery, Login.class);
	}

	@Test
	public void dataRestoreFromMainPageMenuBringsTheDatabaseBack() throws Exception {
		restoreFromMainPageMenu(keptAccount());
		assertEquals("Data restored successfully", message());
		assertEquals(1, count("SELECT * FROM FarmerDetails WHERE sys_data1='Ravi>Green Farm'"));
	}

	@Test
	public void dataRestoreFromMainPageMenuWhenThePhoneRefusesTheImei() throws Exception {
		// Android 10 and later refuse the IMEI to ordinary apps
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		restoreFromMainPageMenu(keptAccount());
		assertEquals("Data restored successfully", message());
	}

	/**
	 * Opens MainPage's restore dialog, waits for its server check and sends the given ID. The
	 * caller reads the message.
	 */
	private static void restoreFromMainPageMenu(String id) throws Exception {
		MainPage mainPage = Robolectric.buildActivity(MainPage.class).setup().get();
		mainPage.onContextItemSelected(new RoboMenuItem(mainPage.MENU_RESTORE));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		type(dialog, R.id.edt_secure_username, id);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
	}

	@Test
	public void backupUploadsTheDatabaseAndARestoreReturnsIt() throws Exception {
		String id = serverAccount(CONTACT, DEVICE);
		storeAccount(id, "2030-01-01", DEVICE);
		Login login = launchLogin();
		// Java evaluates arguments left to right, so sendDbFile uploads before RestoreData is
		// asked. RestoreData must then answer with the same first element that sendDbFile
		// returned.
		assertEquals(new MyCommonFunction(login).sendDbFile(), call("RestoreData", DEVICE, id));
		((EditText) login.findViewById(R.id.edt_login_username)).setText(id);
		((EditText) login.findViewById(R.id.edt_login_password)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		Menu_Form menu = next(login, Menu_Form.class);
		// Adding a unit after the upload writes an INSERT into the sync log, checked below.
		menu.findViewById(R.id.btn_menu_ItemUnit).performClick();
		ItemUnit units = next(menu, ItemUnit.class);
		type(units, R.id.edt_createUnit_FullName, "Tray");
		type(units, R.id.edt_createUnit_ShortName, "tr");
		type(units, R.id.edt_createUnit_NoOfDecPlaces, "0");
		units.findViewById(R.id.btn_itemUnit_submit).performClick();
		assertEquals("Simple unit created successfully.", message());
		String log = new MyCommonFunction(units).readFile();
		assertTrue(log, log.contains("INSERT INTO ItemUnit") && log.contains("'Tray'"));
		Robolectric.buildActivity(Menu_Form.class).setup();
		// Wipes database and preferences, so the unit can only come back from the server.
		loseDevice();
		// The test treats the dialog opened by this item as a restore dialog: same fields, same
		// success message.
		login.onContextItemSelected(new RoboMenuItem(7));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		type(dialog, R.id.edt_secure_username, id);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
		assertEquals("Data restored successfully", message());
		// The restored copy holds the unit added after sendDbFile, so later changes reached the
		// server too.
		assertEquals(1, count("SELECT * FROM ItemUnit WHERE unit_name='Tray'"));
	}

	@Test
	public void getUserNameAndForgotPasswordShowTheServerAnswers() throws Exception {
		String id = serverAccount(CONTACT, DEVICE);
		Login login = launchLogin();
		// This item's dialog takes a contact number and answers with the account's farmer ID.
		login.onContextItemSelected(new RoboMenuItem(10));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		type(dialog, R.id.edt_secure_contactNo, CONTACT);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
		assertEquals("Your Farmer ID:" + id, message());
		login.findViewById(R.id.imgView_ForgotPassword).performClick();
		// Confirming forgot-password posts its work to the main looper, so the looper is idled
		// before the message is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Your Password Is = " + PASSWORD, message());
	}

	// Drawn as on a 320 dp phone: the server choices, their light and the buttons show whole
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void serverRowAndButtonsShowWholeOnChangeDeviceGetUserNameAndNewUser() throws Exception {
		// The change-device dialog from MainPage, the get-user-name dialog from Login and the
		// Validate_User screen are each checked for whole server choices, light and buttons.
		MainPage mainPage = Robolectric.buildActivity(MainPage.class).setup().get();
		mainPage.onContextItemSelected(new RoboMenuItem(mainPage.MENU_CHANGE_DEVICE));
		Dialog changeDevice = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		assertTrue(wholeServerRowAndButtons(changeDevice));
		launchLogin().onContextItemSelected(new RoboMenuItem(10));
		Dialog getUserName = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		assertTrue(wholeServerRowAndButtons(getUserName));
		mainPage.createNewUser(null);
		Validate_User newUser = AccountJobsSupport.follow(mainPage);
		assertTrue(AccountJobsSupport.whole(newUser.findViewById(R.id.rb_url_C1), newUser.findViewById(R.id.rb_url_C2),
				newUser.findViewById(R.id.img_redOrGreen), newUser.findViewById(R.id.btn_details_submit)));
	}

	/**
	 * True when the six views of a secure dialog pass AccountJobsSupport.whole.
	 */
	private static boolean wholeServerRowAndButtons(Dialog dialog) {
		return AccountJobsSupport.whole(dialog.findViewById(R.id.rb_url_C1), dialog.findViewById(R.id.rb_url_C2), dialog.findViewById(R.id.img_redOrGreen),
				dialog.findViewById(R.id.btn_secure_sendRequest), dialog.findViewById(R.id.btn_secure_cancel), dialog.findViewById(R.id.btn_secure_forget));
	}

	@Test
	public void checkForUpdateAnswersForTheSameAndAnotherVersion() throws Exception {
		Login login = launchLogin();
		// The default server reports the app's own version, so the first check says it is up to
		// date.
		login.onContextItemSelected(new RoboMenuItem(8));
		assertEquals("Your application is upto date.", message());
		// Port 0 lets the second server take any free port; it reports version 9.9.
		BpipServer newer = BpipServer.start(0, "9.9");
		try {
			// The property points the app at the newer server; clicking C2 and running services
			// make Login use it.
			System.setProperty("bpip.server", newer.baseUrl());
			login.findViewById(R.id.rb_url_C2).performClick();
			TestSupport.runStartedServices();
			login.onContextItemSelected(new RoboMenuItem(8));
			Dialog alert = ShadowDialog.getLatestDialog();
			assertEquals("Software Update(9.9) Is Available, Do You Want To Upgrade Now?",
					((TextView) alert.findViewById(R.id.txt_custom_title)).getText().toString());
			alert.findViewById(R.id.btn_alert_yes).performClick();
			// Yes starts a view of Login's fileURL.
			assertEquals(login.fileURL, shadowOf(login).getNextStartedActivity().getDataString());
		} finally {
			// Stopped in finally so a failed assertion does not leave this extra server running.
			newer.stop();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void renewMyAccountListsDistributorsAndOpensTheUnpaidPage() throws Exception {
		storeAccount("AA00001", "2030-01-01", DEVICE);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Before any started service has run, the menu answers with the no-internet message; after
		// they run it shows the distributor list.
		login.onContextItemSelected(new RoboMenuItem(9));
		assertEquals("No internet connection.", message());
		TestSupport.runStartedServices();
		login.onContextItemSelected(new RoboMenuItem(9));
		Dialog list = ShadowDialog.getLatestDialog();
		TableLayout rows = (TableLayout) list.findViewById(R.id.tl_DistributorList);
		// The list table has four child rows; cell(row, column) reads its TextViews.
		assertEquals(4, rows.getChildCount());
		assertTrue(AccountJobsSupport.shown(rows, cell(rows, 1, 0), cell(rows, 1, 1), list.findViewById(R.id.btn_renew), list.findViewById(R.id.btn_cancel)));
		// Only some cells can be tapped; this one has no listener.
		assertFalse(cell(rows, 3, 1).hasOnClickListeners());
		// Tapping a distributor cell asks for confirmation. Yes, after the looper is idled, starts
		// ACTION_CALL with a tel: address.
		cell(rows, 1, 1).performClick();
		AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to call Green Feed Agency?", shadowOf(dial).getMessage().toString());
		dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9000000101", call.getDataString());
		// Renew opens a page URL; reading it straight from the server shows the unpaid notice.
		list.findViewById(R.id.btn_renew).performClick();
		URL page = new URL(shadowOf(login).getNextStartedActivity().getDataString());
		InputStream in = page.openStream();
		assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("This account is unpaid."));
		in.close();
	}

	@Test
	public void renewMyAccountWhenExpiredOpensRenewWebViewWithTheFarmerAndRenewsNothing() throws Exception {
		storeAccount("AA00001", "2026-01-01", DEVICE);
		// Stores the server address in the URL preference, where Login keeps it.
		rememberServer();
		Login login = launchLogin();
		login.onContextItemSelected(new RoboMenuItem(9));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_renew).performClick();
		RenewWebView renew = next(login, RenewWebView.class);
		// RenewWebView receives the stored farmer's name, address, contact and e-mail.
		assertEquals(Arrays.asList("Ravi", "Farm road", CONTACT, "ravi@example.com"),
				Arrays.asList(renew.farmerName, renew.address, renew.contactNo, renew.emailId));
		assertEquals("https://www.vendor-site.example/bpip.php", shadowOf((WebView) renew.findViewById(R.id.webview)).getLastLoadedUrl());
		// The renew date still reads back unchanged, in dd/MM/yyyy form, so opening the renew page
		// renewed nothing.
		assertEquals("01/01/2026", new Table(app).getRenewationDate());
	}

	@Test
	public void feedbackIsSentAndReturnsToLogin() throws Exception {
		Login login = launchLogin();
		login.findViewById(R.id.btn_feedback).performClick();
		Feedback feedback = next(login, Feedback.class);
		TestSupport.runStartedServices();
		// On both screens the server light sits clear of the C2 choice.
		assertTrue(AccountJobsSupport.lightClearOfC2(login) && AccountJobsSupport.lightClearOfC2(feedback));
		type(feedback, R.id.edt_feedback_Suggestion, "Add a vaccine reminder");
		// Next moves past the suggestion; the rating and name fields are filled only after it.
		feedback.findViewById(R.id.btn_Feedback_Next).performClick();
		((RatingBar) feedback.findViewById(R.id.rating_feedback_SoftwareQuality)).setRating(4);
		type(feedback, R.id.edt_feedback_FirstName, "Ravi");
		type(feedback, R.id.edt_feedback_LastName, "Kumar");
		type(feedback, R.id.edt_feedback_MobileNumber, CONTACT);
		feedback.findViewById(R.id.btn_Feedback_Submit).performClick();
		assertEquals("Thank you for your valuable feedback!!!", message());
		// The server's Reload_Data answer contains the suggestion, then '}', then the mobile
		// number, so the feedback was stored.
		assertTrue(call("Reload_Data").contains("Add a vaccine reminder}" + CONTACT));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		next(feedback, Login.class);
	}

	@Test
	public void feedbackOffersTheApkWhenTheServerHasAnotherVersion() throws Exception {
		// The server is replaced by one reporting another version, and the property points the app
		// at it.
		server.stop();
		server = BpipServer.start(0, "9.9");
		System.setProperty("bpip.server", server.baseUrl());
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		TestSupport.runStartedServices();
		// With a version difference, Feedback hides Next and offers the APK download instead.
		assertEquals(View.GONE, feedback.findViewById(R.id.btn_Feedback_Next).getVisibility());
		feedback.findViewById(R.id.btn_Feedback_UpdateApk).performClick();
		Intent download = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + feedback.fileURL, download.getAction() + " " + download.getDataString());
	}

	@Test
	public void videoPlaysAndShareSendsItsFourIntents() throws Exception {
		Login login = launchLogin();
		login.findViewById(R.id.btn_Video).performClick();
		VideoPlayerActivity player = next(login, VideoPlayerActivity.class);
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_player_view));
		// The player is given the raw video resource of this package and is in the started state.
		assertEquals("android.resource://com.ex.bpip/" + R.raw.onlysubhash, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Context items 1 to 4 each start a chooser that wraps ACTION_SEND of any type, with the
		// installed APK file as its stream.
		for (int item = 1; item <= 4; item++) {
			login.onContextItemSelected(new RoboMenuItem(item));
			Intent chooser = shadowOf(login).getNextStartedActivity();
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(Intent.ACTION_SEND + " */*", send.getAction() + " " + send.getType());
			assertEquals(Uri.fromFile(new File(login.getApplicationInfo().publicSourceDir)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void readMeAndHelpOpenTheIntroductionAndThePdfs() throws Exception {
		Login login = launchLogin();
		login.onContextItemSelected(new RoboMenuItem(11));
		// Item 11 shows the introduction dialog; item 12 shows the help dialog, whose No button
		// opens Login.pdf.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.img_intro_report) != null);
		login.onContextItemSelected(new RoboMenuItem(12));
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals("Welcome To PiP Help Center", ((TextView) help.findViewById(R.id.txt_custom_title)).getText().toString());
		assertTrue(AccountJobsSupport.shown(help.findViewById(R.id.btn_alert_yes), help.findViewById(R.id.btn_alert_no)));
		help.findViewById(R.id.btn_alert_no).performClick();
		assertPdfOpened(login, "Login.pdf");
		Validate_Contact_No recovery = Robolectric.buildActivity(Validate_Contact_No.class).setup().get();
		// The recovery screen's help opens AccountCreate.pdf the same way.
		recovery.clickHelp(null);
		assertPdfOpened(recovery, "AccountCreate.pdf");
	}

	/**
	 * Checks the viewer intent for the PDF type, a content: URI and a read grant. It also checks
	 * that the provider reports the same SIZE as the asset, so the full file was copied.
	 */
	private void assertPdfOpened(Activity activity, String pdf) throws Exception {
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		// the viewer gets a content address that it may read, not the app's private file path
		assertEquals("content", view.getData().getScheme());
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Cursor copy = app.getContentResolver().query(view.getData(), null, null, null, null);
		assertTrue(copy.moveToFirst());
		InputStream asset = app.getAssets().open(pdf);
		// available() on the freshly opened asset is compared with the provider's SIZE column for
		// the URI.
		assertEquals(asset.available(), copy.getLong(copy.getColumnIndex(OpenableColumns.SIZE)));
		asset.close();
		copy.close();
	}

	// Login as the program opens it, with the stand-in's probe answered
	private Login launchLogin() throws Exception {
		// setup() runs Login through its start, and the services it started are then run so its
		// server check has an answer.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		TestSupport.runStartedServices();
		return login;
	}

	// Login menu -> Change Device with the given ID and contact; the message the code shows
	private String changeDevice(Login login, String id, String contact) throws Exception {
		// The dialog from item 6 takes ID and contact; the returned string is the message the
		// request leads to.
		login.onContextItemSelected(new RoboMenuItem(6));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestSupport.runStartedServices();
		type(dialog, R.id.edt_secure_username, id);
		type(dialog, R.id.edt_secure_contactNo, contact);
		dialog.findViewById(R.id.btn_secure_sendRequest).performClick();
		return message();
	}

	// An account on the stand-in whose database copy is kept there; this device has none
	private String keptAccount() throws Exception {
		// The account exists on the server with this device's IMEI; uploadAndLoseDatabase then
		// leaves the device with no database.
		String id = serverAccount(CONTACT, DEVICE);
		storeAccount(id, "2030-01-01", DEVICE);
		uploadAndLoseDatabase();
		return id;
	}

	// An account on the stand-in, made as AccountCreation makes it: AccountCreation, then AccountCreationSMS
	private String serverAccount(String contact, String imei) throws Exception {
		// Arguments follow the order of AccountCreation's request. The part of the answer after
		// '_' is the new entry number.
		String entry = call("AccountCreation", "411001", "ravi@example.com", "Ravi>Green Farm", "Farm road", "1", imei, "-", "1;500",
				"Insert", "18.5", "73.8", "Pune", "0", contact, "91", "India", "Maharashtra", "Pune", "1.0", PASSWORD).split("_")[1];
		// Confirms the pending entry, as the security-code step does.
		call("AccountCreationSMS", entry, PASSWORD, "91", contact, imei);
		// Turns the entry number into the farmer ID with five zero-padded digits: entry "1" gives
		// "AA00001".
		return String.format("AA%05d", Integer.parseInt(entry));
	}

	// The account stored on this device as AccountCreation stores it, and the prefs it sets
	private void storeAccount(String id, String renewDate, String imei) {
		// Today's date in dd/MM/yyyy is passed as the creation day.
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		new Table(app).add_FarmerDetails(renewDate, "12345678", "91", "ravi@example.com", "Ravi>Green Farm", PASSWORD, "Farm road",
				CONTACT, new ArrayList<String>(Arrays.asList("1;500")), imei, id, today, app);
		// The DB preference tells the screens which account is on this device.
		app.getSharedPreferences(MainPage.PREF_NAME, Context.MODE_PRIVATE).edit().putString("DB", id).commit();
	}

	// The server address Login stores once the stand-in answered
	private void rememberServer() {
		app.getSharedPreferences(MainPage.PREF_NAME, Context.MODE_PRIVATE).edit().putString("URL", server.baseUrl()).commit();
	}

	// The old device's database uploaded as the screens do (Synch_LogFile); this device then starts empty
	private void uploadAndLoseDatabase() {
		// The server address is stored first, since synchLogFile posts to it.
		rememberServer();
		// The MainPage is built but not set up; it only gives MyCommonFunction its activity.
		new MyCommonFunction(Robolectric.buildActivity(MainPage.class).get()).synchLogFile("1");
		loseDevice();
	}

	// A device that has neither the database nor the app's preferences
	private void loseDevice() {
		// assertTrue makes the test fail if no database file was there to delete.
		assertTrue(dbFile().delete());
		// Clearing the preferences drops DB and URL as well, as on a new device.
		app.getSharedPreferences(MainPage.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Posts the arguments as a JSON array to the named server method and returns the first element
	 * of the JSON array it answers.
	 */
	private String call(String method, String... args) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + method).openConnection();
		http.setDoOutput(true);
		OutputStream out = http.getOutputStream();
		out.write(new JSONArray(Arrays.asList(args)).toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		// getInputStream throws an IOException for an error status, which fails the test.
		InputStream in = http.getInputStream();
		String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return new JSONArray(answer).getString(0);
	}

	private void setImei(String imei) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(imei);
	}

	/**
	 * The database file that loseDevice deletes and a restore must recreate.
	 */
	private File dbFile() {
		return new File(Environment.getExternalStorageDirectory(), "BPiP/cbfDB");
	}

	/**
	 * Counts matching rows through Table's readable database, closing cursor and database
	 * afterwards.
	 */
	private int count(String query) {
		SQLiteDatabase db = new Table(app).getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		int rows = cursor.getCount();
		cursor.close();
		db.close();
		return rows;
	}

	/**
	 * Row and column are child indices in the TableLayout and its row.
	 */
	private static TextView cell(TableLayout rows, int row, int column) {
		return (TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	// The text of the message dialog MyCommonFunction showed last
	private static String message() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; ; i--)
			if (shown.get(i).findViewById(R.id.txt_custom_toast) != null)
				return ((TextView) shown.get(i).findViewById(R.id.txt_custom_toast)).getText().toString();
	}

	/**
	 * Asserts the started activity's class, then builds it from that same intent, so its extras
	 * reach the new screen.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
