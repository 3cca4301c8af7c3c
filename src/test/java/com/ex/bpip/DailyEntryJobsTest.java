/*
 * Runs the DailyEntry screen as Menu_Form opens it, on a database that setUp fills through the
 * same Table calls the purchase, unit and account screens use. Tests either drive the form (open,
 * get, getOn, weigh, pickDate, trySubmit) or write earlier days straight to Table with entry().
 * They then read DailyEntry, DailyFeedEntry, DailyMedicineEntry, ItemPurchase and BatchCreate back
 * with row, column and value, and check lines appended to CbfSync.log. All dates come from day(),
 * relative to today, and both batches are placed thirty days back, so a fresh form opens at age 1.
 * Spinner selections and dialog buttons post their work to the main looper, so idle() has to run
 * before any result is read.
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/* The daily entry jobs, run from Menu_Form behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class DailyEntryJobsTest {

	/**
	 * The contact used for the account, the batches and the purchases alike.
	 */
	static final String CONTACT = "9876543210";

	Context ctx;
	Table table;
	// placement date of both batches, thirty days back
	String p;

	// An account with sheds 1 and 2 (5000 birds each), a "bg" unit of 10 "no", a batch in each
	// shed, feed (IT-1), ml medicine (IT-2) and bagged tablets (IT-3) for S1-B1, tablets (IT-4)
	// for S2-B1, each stored as AccountCreation, ItemUnit, ChicksPurchase and ItemPurchase store them.
	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		TestSupport.grantPermissions();
		// Table keeps the folder it saw when the class was loaded; Robolectric gives each test a new one.
		Table.rootDir = Environment.getExternalStorageDirectory();
		new MyCommonFunction(Robolectric.buildActivity(Menu_Form.class).get()).checkAndCreateDirectory("/BPiP/");
		table = new Table(ctx);
		// Two sheds of 5000 birds are given as "shed;capacity" strings.
		assertTrue(table.add_FarmerDetails("2030-01-01", "Ravi", "411001", "-", "Ravi Farm", "Secret@1", "Farm road",
				CONTACT, new ArrayList<String>(Arrays.asList("1;5000", "2;5000")), "imei1", "AA00001", "01/01/2026", ctx));
		// Each unit string is short name, full name, decimal places and -1, in that order.
		table.add_ItemUnit(Arrays.asList("kg;Kilogram;3;-1", "ltr;Litre;3;-1", "dose;Dose;2;-1", "no;Number;0;-1",
				"bg;Bag;2;-1", "ml;MiliLitre;3;-1"), ctx);
		// Makes one "bg" equal to 10 "no", which is why tablets bought and given in bags are
		// counted in "no".
		assertTrue(table.addCompoundItemUnit("bg", "10", "no", ctx));
		p = day(-30);
		// Each shed gets one batch placed on p, so S1-B1 and S2-B1 both exist.
		for (String shed : new String[] { "1", "2" })
			assertTrue(table.add_BatchCreateRecord(CONTACT, shed, "5000", p, "Sai Hatchery", "30", "0.0", "150000.0", "5000", ctx));
		// The four purchases are made in this order, which is what gives them the item ids IT-1 to
		// IT-4 that later assertions use.
		buy("S1-B1", "Starter Feed", "kg", "Empty", "500.0", "FEED");
		buy("S1-B1", "Vita", "ml", "Empty", "1000", "MEDICINE");
		buy("S1-B1", "Tabs", "bg", "no", "50.0", "MEDICINE");
		buy("S2-B1", "Tabs", "bg", "no", "50.0", "MEDICINE");
	}

	@Test
	public void submitSavesTheDayAndAsksToContinue() throws Exception {
		DailyEntry form = open();
		// A fresh form opens on the placement date with age 1 and the full 5000 birds.
		assertEquals(p, form.btn_DailyEntryDate.getText().toString());
		assertEquals("Birds:5000", form.txt_NetBirds.getText().toString());
		assertEquals("1", form.txt_BirdsAge.getText().toString());
		box(form.tl_dynamicFeedItems, "Starter Feed").setText("25.5");
		EditText vita = box(form.tl_dynamicMedicineItems, "Vita");
		// The ml item's box takes whole numbers only.
		assertEquals(InputType.TYPE_CLASS_NUMBER, vita.getInputType());
		vita.setText("20");
		// 1.5 bags of tablets is stored as 15.0 "no", since one bag is 10.
		box(form.tl_dynamicMedicineItems, "Tabs").setText("1.5");
		form.edt_Mortality.setText("3");
		// 10 birds weighing 500 g in total average 50.000 g.
		weigh(form, "10", "500");
		form.btn_submit.performClick();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data submitted successfully.\nDo you want to continue?", shadowOf(alert).getMessage().toString());
		// The intake is 25.5 / 5000 = 0.005100, and on the first day the cumulative feed equals
		// it.
		assertEquals(Arrays.asList("1", "5000", "3", "0.005100", "0.005100", "10", "500.0", "50.000"),
				row("SELECT age,opBal,mortality,min_feed_intake,cum_feed,wtd_bird_qty,tot_bird_wt,avg_bird_wt FROM DailyEntry WHERE id=1"));
		assertEquals(Arrays.asList("IT-1", "25.5", "P"), row("SELECT feed_id,feed_qty,pur_Trans_flag FROM DailyFeedEntry WHERE id=1"));
		assertEquals(Arrays.asList("IT-2;20.0", "IT-3;15.0"),
				column("SELECT medicine_id||';'||medicine_qty FROM DailyMedicineEntry WHERE id=1 ORDER BY medicine_id"));
		// Stock left after the day: 500 − 25.5 = 474.5 kg of feed, 1000 − 20 = 980 ml and 50 − 15
		// = 35 no.
		assertEquals(Arrays.asList("IT-1;25.500;474.500", "IT-2;20.000;980.000", "IT-3;15.000;35.000"),
				column("SELECT item_id||';'||given_qty||';'||remain_qty FROM ItemPurchase WHERE shed_id='1' ORDER BY item_id"));
		// The batch's daily_entry_flag becomes 1 once it has an entry, and the same update is
		// written to the sync log.
		assertEquals("1", value("SELECT daily_entry_flag FROM BatchCreate WHERE shed_id='1'"));
		assertTrue(log().contains("UPDATE BatchCreate SET daily_entry_flag='1' WHERE bat_id='1' AND shed_id='1';\n"));

		// Yes: a fresh form on the next day with the birds left and the stock left
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// follow idles after setup, so the new form has its labels filled before they are read.
		DailyEntry next = follow(form, DailyEntry.class);
		// The next form is one day later and opens with 5000 − 3 = 4997 birds.
		assertEquals(day(-29), next.btn_DailyEntryDate.getText().toString());
		assertEquals("Birds:4997", next.txt_NetBirds.getText().toString());
		assertEquals("Starter Feed (474.500 kg)", label(next.tl_dynamicFeedItems, "Starter Feed"));
		// 35 no of tablets is shown as 3.500 bags, followed by the count in no.
		assertEquals("Tabs 3.500 (35.000 no)", label(next.tl_dynamicMedicineItems, "Tabs"));
		assertEquals("Vita (980 ml)", label(next.tl_dynamicMedicineItems, "Vita"));

		// No: back to the menu
		next.btn_submit.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// No starts Menu_Form and finishes the form.
		assertEquals(Menu_Form.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
		assertTrue(next.isFinishing());
	}

	@Test
	public void getShowsTheChosenEntry() {
		// The extra strings are the weighed count, the total grams and the average, as the screen
		// would store them.
		entry(p, 1, 5000, 3, 25.5f, 20, 15, "10", "500.0", "50.000");
		entry(day(-29), 2, 4997, 2, 30, 0, 0);
		DailyEntry form = open();
		form.btn_get.performClick();
		idle();
		choose(form.sp_Dialog_ShedBatch, 0);
		// The date spinner lists the newest entry first.
		assertEquals(Arrays.asList(day(-29), p), items(form.sp_Dialog_Date));
		choose(form.sp_Dialog_Date, 1);
		// OK loads the chosen entry, here the older one on p.
		form.myDialog.findViewById(R.id.btn_daily_ok).performClick();
		idle();

		assertEquals(p, form.btn_DailyEntryDate.getText().toString());
		assertEquals("1", form.txt_BirdsAge.getText().toString());
		assertEquals("Birds:5000", form.txt_NetBirds.getText().toString());
		assertEquals("3", form.edt_Mortality.getText().toString());
		TableRow weights = (TableRow) form.tl_dynamicWeightEntry.getChildAt(1);
		assertEquals(Arrays.asList("10", "500.0"), Arrays.asList(((EditText) weights.getChildAt(0)).getText().toString(),
				((EditText) weights.getChildAt(1)).getText().toString()));
		assertEquals("25.5", box(form.tl_dynamicFeedItems, "Starter Feed").getText().toString());
		assertEquals("20", box(form.tl_dynamicMedicineItems, "Vita").getText().toString());
		assertEquals("1.5", box(form.tl_dynamicMedicineItems, "Tabs").getText().toString());
		// A loaded entry puts the form in edit mode: submit hidden, update and delete shown, date
		// locked.
		assertEquals(View.GONE, form.btn_submit.getVisibility());
		assertEquals(View.VISIBLE, form.btn_update.getVisibility());
		assertEquals(View.VISIBLE, form.btn_delete.getVisibility());
		assertFalse(form.btn_DailyEntryDate.isEnabled());
	}

	@Test
	public void updateChangesTheEntryAndTheLaterOnes() throws Exception {
		// The entries get ids 1 and 2, then id 3 goes to S2-B1 and id 4 to this batch's third day.
		entry(p, 1, 5000, 3, 25.5f, 20, 15);
		entry(day(-29), 2, 4997, 2, 30, 0, 0);
		// S2-B1's entry comes between, so S1-B1's ids are not consecutive
		assertTrue(table.add_DailyEntryRecord("S2-B1", p, "1", "100", "0.000000", "5000", "0", "0.0", "0.000",
				new ArrayList<String>(), new ArrayList<String>(), ctx));
		entry(day(-28), 3, 4995, 1, 40, 0, 0);
		// get(1) picks the second date in the newest-first list: day(-28), day(-29), p; that is
		// day(-29), whose row id is 2.
		DailyEntry form = get(1);
		form.edt_Mortality.setText("7");
		TableRow weights = (TableRow) form.tl_dynamicWeightEntry.getChildAt(1);
		((EditText) weights.getChildAt(0)).setText("10");
		((EditText) weights.getChildAt(1)).setText("600");
		form.btn_update.performClick();

		assertEquals("Data updated successfully", message());
		// The intake is 30 / 4997 = 0.006004, and 600 g over 10 birds gives 60.000.
		assertEquals(Arrays.asList("4997", "7", "0.006004", "10", "600.0", "60.000"),
				row("SELECT opBal,mortality,min_feed_intake,wtd_bird_qty,tot_bird_wt,avg_bird_wt FROM DailyEntry WHERE id=2"));
		// the next day opens with the birds left after the new mortality; its intake and the
		// running feed follow
		assertEquals("4990", value("SELECT opBal FROM DailyEntry WHERE id=4"));
		assertEquals(40f / 4990, Float.parseFloat(value("SELECT min_feed_intake FROM DailyEntry WHERE id=4")), 1e-9);
		// The cumulative feed sums the three days' intakes, with the new second-day value in the
		// middle.
		assertEquals(0.0051f + 0.006004f + 40f / 4990, Float.parseFloat(value("SELECT cum_feed FROM DailyEntry WHERE id=4")), 1e-6);
		// feed and medicine rows and stock stay with the entry
		assertEquals(Arrays.asList("1;25.5", "2;30.0", "4;40.0"), column("SELECT id||';'||feed_qty FROM DailyFeedEntry ORDER BY id"));
		// 25.5 + 30 + 40 = 95.5 kg of feed is given, leaving 500 − 95.5 = 404.5.
		assertEquals(Arrays.asList("IT-1;95.500;404.500", "IT-2;20.000;980.000", "IT-3;15.000;35.000"),
				column("SELECT item_id||';'||given_qty||';'||remain_qty FROM ItemPurchase WHERE shed_id='1' ORDER BY item_id"));
		assertTrue(log().contains("UPDATE DailyEntry SET mortality='7',min_feed_intake='0.006004',wtd_bird_qty='10',tot_bird_wt='600.0',avg_bird_wt='60.000'"));
	}

	@Test
	public void deleteRemovesTheLastEntryAndGivesStockBack() throws Exception {
		entry(p, 1, 5000, 3, 25.5f, 20, 15);
		// With a single entry, position 0 is that entry.
		DailyEntry form = get(0);
		form.btn_delete.performClick();

		assertEquals("Data Deleted Successfully", message());
		assertEquals(View.GONE, form.btn_update.getVisibility());
		// The day's rows are gone from all three entry tables.
		assertEquals("0", value("SELECT (SELECT count(*) FROM DailyEntry)+(SELECT count(*) FROM DailyFeedEntry)+(SELECT count(*) FROM DailyMedicineEntry)"));
		// The given stock is returned, so every item is back to its full purchased quantity.
		assertEquals(Arrays.asList("IT-1;0.000;500.000", "IT-2;0.000;1000.000", "IT-3;0.000;50.000"),
				column("SELECT item_id||';'||given_qty||';'||remain_qty FROM ItemPurchase WHERE shed_id='1' ORDER BY item_id"));
		// With no entries left, the batch flag returns to -1; the log shows the delete followed by
		// this flag update.
		assertEquals("-1", value("SELECT daily_entry_flag FROM BatchCreate WHERE shed_id='1'"));
		assertTrue(log().contains("DELETE FROM DailyEntry WHERE id='1';\nUpdate BatchCreate SET daily_entry_flag='-1' WHERE bat_id='1' AND shed_id='1';\n"));
	}

	@Test
	public void deleteAllRemovesTheChosenBatchsEntries() throws Exception {
		entry(p, 1, 5000, 3, 25.5f, 20, 15);
		entry(day(-29), 2, 4997, 2, 30, 0, 0);
		// Entries 3 and 4 belong to S2-B1 and each uses 5.0 of the IT-4 tablets.
		for (int age = 1; age <= 2; age++)
			assertTrue(table.add_DailyEntryRecord("S2-B1", day(-31 + age), "" + age, "0", "0.000000", "5000", "0", "0.0", "0.000",
					new ArrayList<String>(), Arrays.asList("5.0;Tabs;IT-4;P"), ctx));
		DailyEntry form = open();
		RoboMenu menu = new RoboMenu(form);
		assertTrue(form.onCreateOptionsMenu(menu));
		assertEquals("Delete All Entries", menu.getItem(0).getTitle().toString());
		// The screen's only options item is Delete All Entries, which opens the batch chooser
		// dialog.
		assertTrue(form.onOptionsItemSelected(menu.getItem(0)));
		idle();
		assertEquals(Arrays.asList("S1-B1", "S2-B1"), items(form.sp_Dialog_ShedBatch));
		// Position 1 is S2-B1, so only that batch's entries are deleted.
		choose(form.sp_Dialog_ShedBatch, 1);
		form.myDialog.findViewById(R.id.btn_daily_ok).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Are You Sure To Delete All Entries?", ((TextView) confirm.findViewById(R.id.txt_custom_title)).getText().toString());
		confirm.findViewById(R.id.btn_alert_yes).performClick();

		assertEquals("Data deleted successfully", message());
		// Only S1-B1's entries, ids 1 and 2, remain.
		assertEquals(Arrays.asList("1", "2"), column("SELECT id FROM DailyEntry ORDER BY id"));
		assertEquals("0", value("SELECT count(*) FROM DailyMedicineEntry WHERE medicine_id='IT-4'"));
		// IT-4's given quantity returns to zero and its remaining stock to the full 50.
		assertEquals(Arrays.asList("0.000", "50.000"), row("SELECT given_qty,remain_qty FROM ItemPurchase WHERE item_id='IT-4'"));
		// Shed 1 keeps flag 1, while shed 2, now empty, goes back to -1.
		assertEquals(Arrays.asList("1", "-1"), column("SELECT daily_entry_flag FROM BatchCreate ORDER BY shed_id"));
		// Entries are deleted in id order, and each delete is logged on its own line.
		assertTrue(log().contains("DELETE FROM DailyEntry WHERE id='3';\nDELETE FROM DailyEntry WHERE id='4';\n"));
	}

	@Test
	public void goToMenuOpensItsScreensAndHelp() {
		DailyEntry form = open();
		form.img_FormShortcut.performClick();
		Class<?>[] screens = { ChicksPurchase.class, ItemPurchase.class, ItemSale.class, ItemUnit.class, Expenses.class,
				StockTransfer.class, Report_DailyEntry_1.class, Report_BatchDetails.class, Report_PurchaseSaleExpenseProfitLoss.class,
				Report_ConsolidatedProfitLoss.class, Report_BatchPerformance.class, Report_PartyDetails.class };
		List<String> opened = new ArrayList<String>();
		List<String> expected = new ArrayList<String>();
		// Context ids 1 to 12 must start the screens in exactly the order of the array.
		for (int id = 1; id <= screens.length; id++) {
			assertTrue(form.onContextItemSelected(new RoboMenuItem(id)));
			opened.add(shadowOf(form).getNextStartedActivity().getComponent().getClassName());
			expected.add(screens[id - 1].getName());
		}
		assertEquals(expected, opened);
		// Id 13 opens the help PDF instead of a screen.
		assertTrue(form.onContextItemSelected(new RoboMenuItem(13)));
		Intent help = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("application/pdf", help.getType());
		assertTrue(help.getData().toString().endsWith("/DailyEntry.pdf"));
		// The PDF is copied into the files dir before the view intent is sent.
		assertTrue(new File(form.getFilesDir(), "DailyEntry.pdf").length() > 0);
	}

	// A weighing day's sample counts by its birds, whatever its grams: 10 birds of 1800 g from 891
	@Test
	public void weighingDayTakesASampleHeavierThanTheFlockCount() throws Exception {
		for (int age = 1; age <= 6; age++)
			entry(day(-31 + age), age, age == 1 ? 5000 : 891, age == 1 ? 4109 : 0, 0, 0, 0);
		DailyEntry form = open();
		assertEquals("Birds:891", form.txt_NetBirds.getText().toString());
		weigh(form, "10", "1800");
		form.btn_submit.performClick();
		// The seventh day is row 7 with age 7, and its average is 1800 / 10 = 180.0 g.
		assertEquals(Arrays.asList("7", "10", "1800.0", "180.0"), row("SELECT age,wtd_bird_qty,tot_bird_wt,avg_bird_wt FROM DailyEntry WHERE id=7"));
	}

	// Submit's checks in the order it makes them; each refusal gives the button back
	@Test
	public void submitChecksInOrder() throws Exception {
		DailyEntry form = open();
		List<String> shown = new ArrayList<String>();
		// Emptying the date text triggers the first refusal.
		form.btn_DailyEntryDate.setText("");
		shown.add(trySubmit(form));
		// The day before placement counts as age 0.
		pickDate(form, day(-31));
		shown.add(trySubmit(form));
		// A valid date with no weight row gives the weight refusal.
		pickDate(form, day(-24));
		shown.add(trySubmit(form));
		// A single bird of 20 g is below the 30 g minimum.
		weigh(form, "1", "20");
		shown.add(trySubmit(form));
		// a second row brings the average to 520 g over 11 birds
		weigh(form, "10", "500");
		// With the weight valid, the next refusal is a date in the future.
		pickDate(form, day(1));
		shown.add(trySubmit(form));
		// Age 3 is refused because age 1 has no entry yet.
		pickDate(form, day(-28));
		shown.add(trySubmit(form));
		// Two days before placement now gives the placement-date refusal, because the weight check
		// is already satisfied.
		pickDate(form, day(-32));
		shown.add(trySubmit(form));
		// A direct entry for age 1 lets the date checks move on to yesterday and same-day.
		entry(p, 1, 5000, 0, 0, 0, 0);
		pickDate(form, day(-28));
		shown.add(trySubmit(form));
		pickDate(form, p);
		shown.add(trySubmit(form));
		// Day two has 5000 birds left, since the age-1 entry had no mortality, so 5001 dead is
		// refused.
		pickDate(form, day(-29));
		form.edt_Mortality.setText("5001");
		shown.add(trySubmit(form));
		form.edt_Mortality.setText("");
		// 500.5 kg is more than the 500 kg of feed bought.
		box(form.tl_dynamicFeedItems, "Starter Feed").setText("500.5");
		shown.add(trySubmit(form));
		box(form.tl_dynamicFeedItems, "Starter Feed").setText("");
		box(form.tl_dynamicMedicineItems, "Tabs").setText("1.12");
		shown.add(trySubmit(form));
		// A lone "." is not a number and gives the generic refusal.
		box(form.tl_dynamicMedicineItems, "Tabs").setText(".");
		shown.add(trySubmit(form));
		assertEquals(Arrays.asList("Select daily entry date.", "Daily entry not allowed for age 0.", "Enter birds weight.",
				"Weight should be in range Of [30gm to 6000gm per bird]", "You can not do future entry.",
				"Daily entry not done for age 1.", "Fail !!! . Your placement date = " + p, "Yesterday's entry not done.",
				"Selected date entry already done.", "Check mortality quantity.", "Check feed stock, it might be transfer or consume.",
				"Digits after decimal point = 1 for Tabs", "Enter proper data"), shown);
		// Only the direct age-1 entry exists, so none of the refused submits saved anything.
		assertEquals("1", value("SELECT count(*) FROM DailyEntry"));
	}

	// Refusals of update and delete give their buttons back; after a delete the next submit opens
	// with the birds and running feed the remaining entries leave
	@Test
	public void updateAndDeleteRefusalsAndTheBalanceAfterADelete() throws Exception {
		entry(p, 1, 5000, 3, 25.5f, 0, 0);
		entry(day(-29), 2, 4997, 2, 30, 0, 0);
		// get(1) loads the older entry, which may not be deleted.
		DailyEntry form = get(1);
		form.btn_delete.performClick();
		assertEquals("Sorry! You can delete only last entry.", message());
		assertEquals(View.VISIBLE, form.btn_delete.getVisibility());

		// Position 0 is the newest entry, and deleting it is allowed.
		getOn(form, 0);
		form.btn_delete.performClick();
		assertEquals("Data Deleted Successfully", message());
		// A new form reopens day two with the 4997 birds left after day one.
		form = open();
		assertEquals(day(-29), form.btn_DailyEntryDate.getText().toString());
		assertEquals("Birds:4997", form.txt_NetBirds.getText().toString());
		box(form.tl_dynamicFeedItems, "Starter Feed").setText("20");
		form.edt_Mortality.setText("4");
		form.btn_submit.performClick();
		// The intake is 20 / 4997 = 0.004002, and the cumulative feed is 0.005100 + 0.004002 =
		// 0.009102.
		assertEquals(Arrays.asList("4997", "4", "0.004002", "0.009102"),
				row("SELECT opBal,mortality,min_feed_intake,cum_feed FROM DailyEntry WHERE id=2"));

		// ItemSale's birds sale on the newest entry's date
		assertTrue(table.addSaleDetails("S1-B1", "", "BIRDS", "BirdsSale", "S1-B1", day(-29), "100", "200", "80", "16000",
				"Shiv Traders", "9876543211", "P", "Birds", ctx));
		getOn(form, 0);
		form.edt_Mortality.setText("5");
		form.btn_update.performClick();
		String sale = "Sale entry done on this date, please delete sale entry to update or delete record.";
		assertEquals(sale, message());
		assertEquals(View.VISIBLE, form.btn_update.getVisibility());
		form.btn_delete.performClick();
		assertEquals(sale, message());
		assertEquals(View.VISIBLE, form.btn_delete.getVisibility());
		// The refused update left the mortality stored by the submit unchanged.
		assertEquals("4", value("SELECT mortality FROM DailyEntry WHERE id=2"));
	}

	// Rows keep their own unit after a change of batch, transferred medicine keeps its own given
	// quantity, the medicine transfer flag and medicine rows added by an update reach the log
	@Test
	public void rowsKeepTheirUnitsQuantitiesAndLogLinesAcrossBatchesTransfersAndUpdates() throws Exception {
		// StockTransfer's submit: feed and Vita from S1-B1 to S2-B1
		assertTrue(table.insertStockTransfer("FEED", ctx, "IT-1", "S1-B1", "S2-B1", "20", p));
		assertTrue(table.insertStockTransfer("MEDICINE", ctx, "IT-2", "S1-B1", "S2-B1", "100", p));
		buy("S2-B1", "Drops", "ml", "Empty", "500", "MEDICINE");
		DailyEntry form = open();
		// Choosing S2-B1 reloads its birds and its item rows.
		choose(form.sp_Batch, 1);
		assertEquals("Birds:5000", form.txt_NetBirds.getText().toString());
		box(form.tl_dynamicFeedItems, "Starter Feed").setText("10");
		box(form.tl_dynamicMedicineItems, "Vita").setText("3");
		box(form.tl_dynamicMedicineItems, "Tabs").setText("1.5");
		form.btn_submit.performClick();
		// Transferred Vita is saved as IT-2 with flag T, while purchased tablets are saved as IT-4
		// with flag P.
		assertEquals(Arrays.asList("IT-2;3.0;T", "IT-4;15.0;P"),
				column("SELECT medicine_id||';'||medicine_qty||';'||pur_Trans_flag FROM DailyMedicineEntry ORDER BY medicine_id"));
		assertTrue(log().contains("UPDATE StockTransfer SET stock_used_flag='1' where item_id='IT-2';\n"));

		getOn(form, 0);
		// The loaded feed is shown as "10.0", while the medicine box shows "3".
		assertEquals("10.0", box(form.tl_dynamicFeedItems, "Starter Feed").getText().toString());
		assertEquals("3", box(form.tl_dynamicMedicineItems, "Vita").getText().toString());
		box(form.tl_dynamicMedicineItems, "Drops").setText("7");
		form.btn_update.performClick();
		assertEquals("Data updated successfully", message());
		// The Drops row that did not exist at submit time is inserted by the update and logged.
		assertTrue(log().contains("'1','IT-5','Drops','7.0'"));
	}

	// Submit as the user taps it; the message it shows, marked when the button stays hidden
	static String trySubmit(DailyEntry form) {
		// Returns the message, with " (button hidden)" appended when submit did not become visible
		// again.
		form.btn_submit.performClick();
		return message() + (form.btn_submit.getVisibility() == View.VISIBLE ? "" : " (button hidden)");
	}

	// ---- steps ----

	// ItemPurchase's submit for a shed-batch on the placement date
	void buy(String shedBatch, String name, String unit, String lowerUnit, String qty, String type) {
		// Every purchase uses the same supplier and is dated on the placement date p.
		assertTrue(table.add_ItemPurchaseRecord(CONTACT, shedBatch, name, unit, lowerUnit, "Vet Store", qty, "2", "0.0", "0.0",
				"100.0", p, type, ctx));
	}

	// The screen's submit as it reaches Table: feed of IT-1, Vita (IT-2) and Tabs (IT-3) from purchase,
	// and the weighed birds (count, grams, average) when given
	void entry(String date, int age, int opBal, int mortality, float feed, float vita, float tabs, String... weighed) {
		// Without weights, the entry stores 0 birds, 0.0 g and 0.000 average.
		if (weighed.length == 0)
			weighed = new String[] { "0", "0.0", "0.000" };
		List<String> feedList = new ArrayList<String>();
		if (feed > 0)
			feedList.add(feed + ";Starter Feed;IT-1;P");
		List<String> medicine = new ArrayList<String>();
		if (vita > 0)
			medicine.add(vita + ";Vita;IT-2;P");
		if (tabs > 0)
			medicine.add(tabs + ";Tabs;IT-3;P");
		// The intake is feed / opBal with six places, for example 25.5 / 5000 gives "0.005100".
		assertTrue(table.add_DailyEntryRecord("S1-B1", date, "" + age, "" + mortality, sixPlaces(feed / opBal), "" + opBal,
				weighed[0], weighed[1], weighed[2], feedList, medicine, ctx));
	}

	// a spinner choice as the user makes it
	static void choose(Spinner spinner, int position) {
		// setSelection posts the listener call, and idle() runs it before returning.
		spinner.setSelection(position);
		idle();
	}

	/**
	 * Returns each item's toString in spinner order.
	 */
	static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++)
			items.add(spinner.getItemAtPosition(i).toString());
		return items;
	}

	// the get button, the first batch offered and the entry at the given place in its date list, then OK
	DailyEntry get(int datePosition) {
		DailyEntry form = open();
		getOn(form, datePosition);
		return form;
	}

	/**
	 * Always picks the first shed-batch in the dialog before choosing the date position.
	 */
	static void getOn(DailyEntry form, int datePosition) {
		form.btn_get.performClick();
		idle();
		choose(form.sp_Dialog_ShedBatch, 0);
		choose(form.sp_Dialog_Date, datePosition);
		form.myDialog.findViewById(R.id.btn_daily_ok).performClick();
		idle();
	}

	// Menu_Form's Daily Entry button, then the screen it starts
	DailyEntry open() {
		// Goes through Menu_Form's button, so the screen is reached past the licence check as a
		// user would reach it.
		Menu_Form menu = Robolectric.buildActivity(Menu_Form.class).setup().get();
		menu.findViewById(R.id.btn_menu_DailyEntry).performClick();
		return follow(menu, DailyEntry.class);
	}

	<T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the add button, then the new row's birds and total grams
	static void weigh(DailyEntry form, String birds, String grams) {
		form.btn_AddMoreBirds.performClick();
		// The row just added is the last child of the weight table.
		TableRow row = (TableRow) form.tl_dynamicWeightEntry.getChildAt(form.tl_dynamicWeightEntry.getChildCount() - 1);
		((EditText) row.getChildAt(0)).setText(birds);
		((EditText) row.getChildAt(1)).setText(grams);
	}

	static TableRow itemRow(TableLayout table, String name) {
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			// A row matches when its label starts with the name plus a space, so "Tabs" matches
			// "Tabs 3.500 (...)" and the first match wins.
			if (((TextView) row.getChildAt(0)).getText().toString().startsWith(name + " "))
				return row;
		}
		// An item with no row fails the test with an AssertionError naming it.
		throw new AssertionError("no row for " + name);
	}

	static EditText box(TableLayout table, String name) {
		// Column 1 of an item row is its quantity box.
		return (EditText) itemRow(table, name).getChildAt(1);
	}

	static String label(TableLayout table, String name) {
		return ((TextView) itemRow(table, name).getChildAt(0)).getText().toString();
	}

	// the text of the message dialog MyCommonFunction shows
	static String message() {
		// Only the latest dialog is read, so this must follow directly after the action that shows
		// the message.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.txt_custom_toast)).getText().toString();
	}

	static void pickDate(DailyEntry form, String date) throws Exception {
		form.btn_DailyEntryDate.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(date));
		// Calendar months are zero-based, which matches what updateDate expects.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The positive button applies the date, and idle() lets the form refresh.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		// Formats the date as dd/MM/yyyy, the same form the screen shows.
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	static String sixPlaces(float f) {
		// Always six decimals, for example 0.0051 becomes "0.005100".
		return new DecimalFormat("#0.000000").format(f);
	}

	String log() throws Exception {
		File file = new File(Table.rootDir, "/BPiP/CbfSync.log");
		// Returns an empty string when the log file does not exist yet.
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
	}

	String value(String sql) {
		// Throws when the query returns no row, since row() then gives an empty list.
		return row(sql).get(0);
	}

	List<String> row(String sql) {
		// Each call opens Table's readable database; only the first row is read.
		Cursor cursor = table.getReadableDatabase().rawQuery(sql, null);
		List<String> values = new ArrayList<String>();
		if (cursor.moveToFirst())
			for (int i = 0; i < cursor.getColumnCount(); i++)
				values.add(cursor.getString(i));
		cursor.close();
		return values;
	}

	List<String> column(String sql) {
		Cursor cursor = table.getReadableDatabase().rawQuery(sql, null);
		List<String> values = new ArrayList<String>();
		// Collects only the first column, from every row.
		while (cursor.moveToNext())
			values.add(cursor.getString(0));
		cursor.close();
		return values;
	}
}
