package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the report tests: a small farm stored through the app's own code, and screen steps. */
final class ReportJobsSupport {

	private ReportJobsSupport() {
	}

	/** The device's folder and an account with sheds 1 (1000 birds) and 2 (500) and the default units, as AccountCreation stores them. */
	static Table prepareDevice() {
		TestSupport.grantPermissions();
		TestSupport.emptyFileProviderCache();
		Application app = RuntimeEnvironment.getApplication();
		// Table keeps the folder it saw when the class was loaded; Robolectric gives each test a new one.
		Table.rootDir = Environment.getExternalStorageDirectory();
		new MyCommonFunction(Robolectric.buildActivity(Menu_Form.class).get()).checkAndCreateDirectory("/BPiP/");
		Table table = new Table(app);
		assertTrue(table.add_FarmerDetails("2030-01-01", "Ravi", "1234", "-", "Ravi>Green Farm", "Secret@1", "Farm road",
				"9000000001", new ArrayList<String>(Arrays.asList("1;1000", "2;500")), "imei1", "AA00001", "01/01/2026", app));
		table.add_ItemUnit(new ArrayList<String>(Arrays.asList("kg;Kilogram;3;-1", "ltr;Litre;3;-1", "dose;Dose;2;-1",
				"no;Number;0;-1", "bg;Bag;2;-1", "ml;MiliLitre;3;-1")), app);
		return table;
	}

	// ---------------------------------------------------------------- the farm

	/**
	 * S1-B1: 1000 chicks on 01/03/2026, 14 daily entries (one death a day, 50 g feed a bird, 5 ml medicine on day 1),
	 * 100 birds sold on day 7 and 800 on day 14, a labour expense, and 100 kg feed and 10 ml medicine sent to S2-B1 on
	 * 15/03. S2-B1: 500 chicks the same day, 6 daily entries made day by day alongside S1-B1's (60 g feed a bird, no
	 * deaths).
	 */
	static void storeFarm(Table table) {
		placeBatch(table, "1", "1000", "30", "30000", "Sun Hatchery", "9000000002");
		placeBatch(table, "2", "500", "32", "16000", "Moon Hatchery", "9000000003");
		purchase(table, "S1-B1", "FEED", "Starter", "kg", "1000.0", "40", "40000", "Feed Mart", "9000000004");
		purchase(table, "S2-B1", "FEED", "Starter", "kg", "300.0", "40", "12000", "Feed Mart", "9000000004");
		purchase(table, "S1-B1", "MEDICINE", "Vita", "ml", "50.0", "10", "500", "Vet Store", "-");
		int opening = 1000;
		for (int day = 1; day <= 14; day++) {
			List<String> medicine = day == 1 ? Arrays.asList("5.0;Vita;IT-3;P") : new ArrayList<String>();
			dailyEntry(table, "S1-B1", day, 1, opening, "IT-1", 0.05f, 40 + 25 * day, medicine);
			opening -= 1;
			if (day <= 6)
				dailyEntry(table, "S2-B1", day, 0, 500, "IT-2", 0.06f, 40 + 30 * day, new ArrayList<String>());
			if (day == 7) {
				sellBirds(table, "S1-B1", day, "100", "21.5", "5375");
				opening -= 100;
			}
		}
		sellBirds(table, "S1-B1", 14, "800", "312", "78000");
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("true", table.addExpenseDetails("S1-B1", "03/03/2026", "Labour", "New", "2000", "Raju", "9000000006", app));
		assertTrue(table.insertStockTransfer("FEED", app, "IT-1", "S1-B1", "S2-B1", "100", "15/03/2026"));
		assertTrue(table.insertStockTransfer("MEDICINE", app, "IT-3", "S1-B1", "S2-B1", "10", "15/03/2026"));
	}

	private static String date(int day) {
		return (day < 10 ? "0" : "") + day + "/03/2026";
	}

	/** Places a batch as ChicksPurchase's submit does. */
	private static void placeBatch(Table table, String shed, String birds, String rate, String amount, String supplier,
			String contact) {
		assertTrue(table.add_BatchCreateRecord(contact, shed, birds, date(1), supplier, rate, "0.0", amount, birds,
				RuntimeEnvironment.getApplication()));
	}

	/** Stores a purchase as ItemPurchase.insertProperData does. */
	private static void purchase(Table table, String shedBatch, String type, String name, String unit, String qty,
			String rate, String amount, String supplier, String contact) {
		assertTrue(table.add_ItemPurchaseRecord(contact, shedBatch, name, unit, "Empty", supplier, qty, rate, "0.0", "0.0",
				amount, date(1), type, RuntimeEnvironment.getApplication()));
	}

	/**
	 * Stores a day's entry as DailyEntry's submit does: the feed given is the flock times the intake a bird, the
	 * intake the feed over the flock; ten birds weighed at the day's average weight.
	 */
	private static void dailyEntry(Table table, String shedBatch, int day, int mortality, int opening, String feedId,
			float intake, int weight, List<String> medicine) {
		float feed = opening * intake;
		String perBird = new DecimalFormat("#0.000000").format(feed / opening);
		List<String> feedList = new ArrayList<String>(Arrays.asList(feed + ";Starter;" + feedId + ";P"));
		assertTrue(table.add_DailyEntryRecord(shedBatch, date(day), "" + day, "" + mortality, perBird, "" + opening, "10",
				"" + (10f * weight), new DecimalFormat("#0.000").format(weight), feedList, new ArrayList<String>(medicine),
				RuntimeEnvironment.getApplication()));
	}

	/** Stores a birds sale at 250 a kg as ItemSale's birds sale does. */
	private static void sellBirds(Table table, String shedBatch, int day, String birds, String kg, String amount) {
		assertTrue(table.addSaleDetails(shedBatch, "", "BIRDS", "BirdsSale", shedBatch, date(day), birds, kg, "250", amount,
				"Trader Tom", "9000000005", "P", "Birds", RuntimeEnvironment.getApplication()));
	}

	// ---------------------------------------------------------------- screen steps

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T build(Class<T> screen) {
		return build(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T build(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The class the activity started last, or the action and data of an intent without one. */
	static String started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
				: intent.getComponent().getClassName();
	}

	/** The text of the latest message dialog (layout toastcustom). */
	static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_toast)).getText().toString();
	}

	/** A cell's text, or a row's cells' texts joined by "|". */
	static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder row = new StringBuilder();
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++)
			row.append(i == 0 ? "" : "|").append(texts(group.getChildAt(i)));
		return row.toString();
	}

	/** The rows of a table, each as its cells' texts joined by "|". */
	static List<String> rows(ViewGroup table) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++)
			rows.add(texts(table.getChildAt(i)));
		return rows;
	}

	/** The cell at this row and column of a table. */
	static View cell(ViewGroup table, int row, int column) {
		return ((ViewGroup) table.getChildAt(row)).getChildAt(column);
	}

	/** Taps a date button and sets that date in the picker it opens (month 1-12). */
	static void pickDate(Activity activity, int button, int year, int month, int day) {
		activity.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Opens the screen's "Go to..." menu as a tap on the farm name does. */
	static AlertDialog openGoToMenu(Activity report) {
		report.findViewById(R.id.txt_Report_FarmName).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Ticks the batch at this position in Report_BatchPerformance's MultiSelectionSpinner, as the user does. */
	static void choose(Report_BatchPerformance performance, int position) {
		performance.sp_batchShed.performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choice).clickOnItem(position);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
