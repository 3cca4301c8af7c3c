package com.ex.bpip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the farm job tests: a farm stored through the app's own code (the account
 * and its sheds as AccountCreation stores them, a batch as ChicksPurchase places it, a purchase as
 * ItemPurchase stores it), and reading what the screens show or store.
 */
final class FarmJobsSupport {

	/** The farmer's contact number stored with the account. */
	static final String CONTACT = "9000000001";

	private FarmJobsSupport() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A new phone: permissions allowed and an empty app folder. Table keeps the folder it saw when
	 * the class was loaded, while Robolectric gives each test a new one, so it is pointed at this
	 * test's folder (as a new app process would see it).
	 */
	static void freshStorage() {
		TestSupport.grantPermissions();
		TestSupport.emptyFileProviderCache();
		Table.rootDir = Environment.getExternalStorageDirectory();
		new File(Table.rootDir, "/BPiP/").mkdirs();
	}

	/**
	 * freshStorage(), then an account with the given sheds ("number;capacity" each) and the default
	 * item units, stored as AccountCreation.addRecordInOfflineDB stores them. Its renew date is a
	 * year ahead.
	 */
	static Table storeAccount(String... sheds) {
		freshStorage();
		Table table = new Table(app());
		String renew = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 365L * 86400000L));
		assertTrue(table.add_FarmerDetails(renew, "1234", "91", "-", "Ravi Farm", "Secret@1", "Farm road", CONTACT,
				new ArrayList<String>(Arrays.asList(sheds)), "imei1", "AA00001", "01/01/2026", app()));
		table.add_ItemUnit(new ArrayList<String>(Arrays.asList("kg;Kilogram;3;-1", "ltr;Litre;3;-1", "dose;Dose;2;-1",
				"no;Number;0;-1", "bg;Bag;2;-1", "ml;MiliLitre;3;-1")), app());
		return table;
	}

	/** dd/MM/yyyy, the given number of days before today. */
	static String daysAgo(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
	}

	/**
	 * Places a batch of the given birds (no discount, rate 30) in the shed as ChicksPurchase's
	 * Submit does; returns its "S<shed>-B<batch>".
	 */
	static String placeBatch(String shed, int birds, String date) {
		Table table = new Table(app());
		assertTrue(table.add_BatchCreateRecord(CONTACT, shed, "" + birds, date, "Hatchery", "30", "0.0", "" + (birds * 30) + ".00",
				"" + birds, app()));
		return "S" + shed + "-B" + table.getBatchIdCount(shed, "Add");
	}

	/**
	 * Stores a purchase for the batch as ItemPurchase's Submit does (qty in the stored unit, no VAT or
	 * discount, supplier "Feed House"); returns its item id.
	 */
	static String purchase(String shedBatch, String itemType, String itemName, String unit, String lowerUnit, String qty,
			String rate, String date) {
		String amount = new java.text.DecimalFormat("#0.00").format(Double.parseDouble(qty) * Double.parseDouble(rate));
		assertTrue(new Table(app()).add_ItemPurchaseRecord(CONTACT, shedBatch, itemName, unit, lowerUnit, "Feed House", qty, rate,
				"0.0", "0.0", amount, date, itemType, app()));
		return value("SELECT item_id FROM ItemPurchase ORDER BY CAST(substr(item_id, 4) AS INTEGER) DESC LIMIT 1");
	}

	/** The first column of the first row the query gives on cbfDB, or null. */
	static String value(String sql, String... args) {
		SQLiteDatabase db = new Table(app()).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
			db.close();
		}
	}

	/** Builds the screen as Android would show it, with its spinners' first choices made. */
	static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		return activity;
	}

	/** Builds the screen the activity started last and shows it; returns it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the field as a user does: the field has the focus while the text changes. */
	static void type(Activity screen, int id, String text) {
		EditText field = (EditText) screen.findViewById(id);
		field.requestFocus();
		field.setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
		idle();
	}

	/** Picks the spinner's choice that shows the given text, as a user does; returns its position. */
	static int choose(Spinner spinner, String choice) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (choice.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
				spinner.setSelection(i);
				idle();
				return i;
			}
		}
		throw new AssertionError(choice + " not offered");
	}

	/** The choices the spinner offers, as shown. */
	static List<String> choices(Spinner spinner) {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++)
			shown.add(String.valueOf(spinner.getItemAtPosition(i)));
		return shown;
	}

	/** The view of the dialog shown last (the Get dialogs, the message dialog). */
	static View inDialog(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** The text of the message dialog MyCommonFunction shows last. */
	static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_toast)).getText().toString();
	}

	/** Presses OK on the message dialog shown last. */
	static void pressOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
	}

	/** What the screens appended to <external>/BPiP/CbfSync.log ("" when nothing). */
	static String syncLog() throws Exception {
		File log = new File(Environment.getExternalStorageDirectory(), "/BPiP/CbfSync.log");
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
	}
}
