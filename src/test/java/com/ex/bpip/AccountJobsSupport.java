/*
 * Drives the app's account screens under Robolectric as a user would: preparing a fresh device,
 * launching MainPage, building each started activity for real, typing into fields, pressing dialog
 * buttons and checking layout. Each step reads the newest started intent or the newest dialog, so
 * helpers have to be called in the order screens and dialogs appear. Higher helpers chain lower
 * ones: createAccount uses submitContact, follow and fillAccount, which uses type, complete and
 * setSheds. storeAccount and putRenewDate write through Table directly, skipping the screens.
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the account job tests: reaching the account screens as a user does. */
final class AccountJobsSupport {

	/** A number the stand-in's customer register (stubs/server/customers.txt) knows: Asha Patil. */
	static final String KNOWN_CONTACT = "9000000001";

	private AccountJobsSupport() {
	}

	/**
	 * A new phone: its device id, the permissions allowed and an empty app folder. Table keeps the
	 * folder it saw when the class was loaded, while Robolectric gives each test a new one, so it
	 * is pointed at this test's folder (as a new app process would see it).
	 */
	static void prepareDevice() {
		// A fixed ANDROID_ID, the same string storeAccount stores, so an account stored there
		// carries the device value the app reads.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
		TestSupport.grantPermissions();
		Table.rootDir = Environment.getExternalStorageDirectory();
		// buildActivity(...).get() makes the activity without running onCreate, just to hand
		// MyCommonFunction an instance.
		new MyCommonFunction(Robolectric.buildActivity(MainPage.class).get()).checkAndCreateDirectory("/BPiP/");
	}

	static MainPage launchMainPage() {
		// MAIN with LAUNCHER is the intent a home screen sends, so MainPage starts as on a real
		// launch.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainPage.class, launch).setup().get();
	}

	/** Opens the screen the activity started last, as Android would, and delivers the services' answers. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// followed once; with none started it gives null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent, so a caller expecting another T fails with a cast error
		// when it assigns the result.
		Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and makes the screen visible, so onCreate
		// work and layout have happened.
		T screen = Robolectric.buildActivity(type, next).setup().get();
		TestSupport.runStartedServices();
		return screen;
	}

	/** The text of the message dialog MyCommonFunction shows last. */
	static String message() {
		// Only the newest dialog is read; with no dialog shown getLatestDialog gives null and this
		// throws.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_toast)).getText().toString();
	}

	static void pressOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** MainPage -> New user -> Validate_User, the number typed and submitted. */
	static Validate_User submitContact(String contact) throws Exception {
		MainPage mainPage = launchMainPage();
		// Called directly rather than through a button, with null for the clicked view.
		mainPage.createNewUser(null);
		Validate_User validate = follow(mainPage);
		type(validate, R.id.edt_details_contactNo, contact);
		validate.findViewById(R.id.btn_details_submit).performClick();
		return validate;
	}

	/** Types two letters and picks the first completion the list offers. */
	static void complete(AutoCompleteTextView field, String twoLetters) {
		field.setText(twoLetters);
		field.showDropDown();
		// The drop-down fills through the main looper, so it is idled before row 0 is chosen;
		// without this the list may still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		field.setListSelection(0);
		// performCompletion puts the chosen entry in the field as a tap on it would.
		field.performCompletion();
	}

	/** Sets the shed rows of step 2 ("number;capacity" each), adding rows with "Add" as needed. */
	static void setSheds(AccountCreation screen, String... sheds) {
		TableLayout table = (TableLayout) screen.findViewById(R.id.tl_details_shedCreate);
		for (int i = 0; i < sheds.length; i++) {
			// Row 0 is the header, so shed i lives in child i + 1, and Add is pressed only when
			// that row is missing. E.g. three sheds on a table of header plus one row: i = 0 uses
			// child 1, while i = 1 and i = 2 each press Add first.
			if (table.getChildCount() <= i + 1)
				screen.findViewById(R.id.btn_details_addShed).performClick();
			TableRow row = (TableRow) table.getChildAt(i + 1);
			// The -1 limit keeps empty parts, so ";" gives two empty strings instead of an empty
			// array and shed[1] stays in range.
			String[] shed = sheds[i].split(";", -1);
			((EditText) row.getChildAt(0)).setText(shed[0]);
			((EditText) row.getChildAt(1)).setText(shed[1]);
		}
	}

	/** Fills both steps of AccountCreation for a farm in Pune; the register gave name, contact and address. */
	static void fillAccount(AccountCreation screen, String password, String... sheds) {
		type(screen, R.id.edt_details_farmName, "Asha Farm");
		type(screen, R.id.edt_details_farmerPassword, password);
		type(screen, R.id.edt_details_confirmPassword, password);
		type(screen, R.id.edt_details_PinCode, "411001");
		// The create test expects state, country and phone code to be filled once this district is
		// picked.
		complete((AutoCompleteTextView) screen.findViewById(R.id.auto_details_district), "Pu");
		// Next leads to step 2, where the shed table is, so setSheds has to come after it.
		screen.findViewById(R.id.btn_details_Next).performClick();
		setSheds(screen, sheds);
	}

	/**
	 * New user with the known number, both steps filled (sheds 1 of 500 and 2 of 300), Insert, and
	 * the security code verified: the account exists on the stand-in and in cbfDB. Returns the
	 * screen showing "Account created successfully ..." (pressOk() then opens Login).
	 */
	static AccountCreation createAccount(String password) throws Exception {
		AccountCreation screen = follow(submitContact(KNOWN_CONTACT));
		fillAccount(screen, password, "1;500", "2;300");
		screen.findViewById(R.id.btn_details_submit).performClick();
		// With valid data, Insert opens the verification dialog, which is the newest dialog at
		// this point.
		Dialog verify = ShadowDialog.getLatestDialog();
		EditText code1 = (EditText) verify.findViewById(R.id.edt_details_securityCode1);
		EditText code2 = (EditText) verify.findViewById(R.id.edt_details_securityCode2);
		// the code comes by SMS only: the dialog opens empty and the user types what the server sent
		assertEquals("", code1.getText().toString() + code2.getText());
		// SecCode is read from the app's own preferences; its first four characters go in the
		// first box and the rest in the second.
		String sent = screen.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE).getString("SecCode", "");
		code1.setText(sent.substring(0, 4));
		code2.setText(sent.substring(4));
		verify.findViewById(R.id.btn_verify_Save).performClick();
		return screen;
	}

	/** yyyy-MM-dd, the given number of days after today. */
	static String daysAhead(int days) {
		// days * 86400000L is worked in long, so large counts do not overflow int; 365 adds
		// 31,536,000,000 ms.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	/**
	 * Sets the stored account's renew date (yyyy-MM-dd) through the update Login makes when a
	 * renewal is answered: the test's own date, as the stand-in never renews.
	 */
	static void putRenewDate(String date) {
		// A new Table over the application writes to the same database the screens use.
		new Table(RuntimeEnvironment.getApplication()).updateRenewationDate(date, "P", "N", RuntimeEnvironment.getApplication());
	}

	/** Stores Asha's account AA00001 (sheds 1 of 500 and 2 of 300) as AccountCreation.addRecordInOfflineDB stores it. */
	static void storeAccount(String renewDate, String password) {
		// The device id equals the ANDROID_ID set in prepareDevice; the renew date is yyyy-MM-dd
		// while the creation date passed last is today in dd/MM/yyyy.
		new Table(RuntimeEnvironment.getApplication()).add_FarmerDetails(renewDate, "12345678", "411001", "asha.patil@example.com",
				"Asha Patil>Asha Farm", password, "Plot 4 Shivaji Nagar Pune", KNOWN_CONTACT,
				new ArrayList<String>(Arrays.asList("1;500", "2;300")), "a1b2c3d4e5f60708", "AA00001",
				new SimpleDateFormat("dd/MM/yyyy").format(new Date()), RuntimeEnvironment.getApplication());
	}

	/** Whether each view, laid out as Android draws it, has a width and a height. */
	static boolean shown(View... views) {
		// Idling the main looper lets pending layout passes run, so widths and heights are
		// current.
		shadowOf(Looper.getMainLooper()).idle();
		for (View view : views)
			if (view.getWidth() == 0 || view.getHeight() == 0)
				return false;
		return true;
	}

	/** Whether the view lies fully within the screen's width. */
	static boolean onScreen(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Only the horizontal extent is checked against the root view's width; vertical position
		// is not.
		return at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth();
	}

	/** Whether the server light starts clear of the "C2" label beside it, the last of the server choices. */
	static boolean lightClearOfC2(Activity screen) {
		shadowOf(Looper.getMainLooper()).idle();
		// getLeft and getRight are relative to each view's parent, so the comparison means
		// something only while both views share a parent.
		return screen.findViewById(R.id.img_redOrGreen).getLeft() > screen.findViewById(R.id.radioGroup_Url).getRight();
	}

	/** Whether each view shows in full where it is drawn, and each text fits its view's width. */
	static boolean whole(View... views) {
		shadowOf(Looper.getMainLooper()).idle();
		for (View view : views) {
			Rect shown = new Rect();
			// getGlobalVisibleRect is false when nothing of the view shows, and a visible width
			// below the full width means the view is clipped.
			if (!view.getGlobalVisibleRect(shown) || shown.width() != view.getWidth())
				return false;
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// The drawn text width is compared with the room inside the paddings: a 200 px
				// view with 16 px padding on each side fits text up to 168 px.
				if (text.getPaint().measureText(text.getText().toString()) > text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight())
					return false;
			}
		}
		return true;
	}

	/** Types the ID and password on Login and presses Login. */
	static void logIn(Login login, String id, String password) {
		type(login, R.id.edt_login_username, id);
		type(login, R.id.edt_login_password, password);
		// Pressing the button sends the typed values through Login's own check.
		login.findViewById(R.id.btn_login).performClick();
	}
}
