/*
 * Each test starts from the account that setUp stores, drives Table through the helper methods at
 * the bottom the way the screens call it, then reads the stored rows back with raw SQL through
 * value, row and assertQty. The helpers fix the supplier, rate and date so that each test passes
 * only the numbers it checks. Table.rootDir must point at this test's folder before any Table is
 * built, so setUp sets it first. Quantities are compared as numbers, not text, so "500" matches a
 * stored "500.000".
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.InputFilter;
import android.widget.EditText;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/* The rules the farm jobs rest on, through Table's own methods called the way the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class TableRulesTest {

	/**
	 * The farmer's contact number, stored with the account and passed again with every placement
	 * and purchase.
	 */
	static final String CONTACT = "9876543210";
	/**
	 * Stored with the account in setUp and given again to the login check.
	 */
	static final String IMEI = "356938035643809";

	/**
	 * Set fresh in setUp before each test.
	 */
	Context ctx;
	Table table;

	// An account with sheds 1 (1000 birds) and 2 (500), stored as AccountCreation.addRecordInOfflineDB stores it.
	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Table keeps the folder it saw when the class was loaded; Robolectric gives each test a new one.
		Table.rootDir = Environment.getExternalStorageDirectory();
		// mkdirs returns false if the folder already exists, so this also asserts that each test
		// starts with an empty app folder.
		assertTrue(new File(Table.rootDir, "/BPiP/").mkdirs());
		table = new Table(ctx);
		// Splitting on "#" gives an empty first entry before "1;1000" and "2;500"; getAllShed in
		// the first test still reports only the two sheds.
		List<String> sheds = new ArrayList<String>(Arrays.asList("#1;1000#2;500".split("#")));
		assertTrue(table.add_FarmerDetails("2024-01-01", "12345678", "411001", "farm@example.com", "Ramesh Patil",
				"pass@123", "Green Farm", CONTACT, sheds, IMEI, "AA00012", "01/01/2024", ctx));
		// The third field reappears in getUnitData's answer, e.g. ml's 3 in "S>3>Empty".
		table.add_ItemUnit(Arrays.asList("kg;Kilogram;3;-1", "ltr;Litre;3;-1", "dose;Dose;2;-1", "no;Number;0;-1",
				"bg;Bag;2;-1", "ml;MiliLitre;3;-1"), ctx);
	}

	@Test
	public void placementNumbersBatchesPerShedAndFlagsTheShed() {
		// getAllShed lists only sheds without a batch, so each placement below removes its shed
		// from the list.
		assertEquals(Arrays.asList("1;1;1000", "2;2;500"), table.getAllShed());

		place("1", "1000");
		assertEquals("1", value("SELECT bat_id FROM BatchCreate WHERE id=1"));
		assertEquals("1", value("SELECT plac_flag FROM ShedDetails WHERE shed_id='1'"));
		assertEquals(Arrays.asList("2;2;500"), table.getAllShed());

		place("2", "500");
		assertEquals("1", value("SELECT bat_id FROM BatchCreate WHERE id=2 AND shed_id='2'"));
		assertEquals(Collections.emptyList(), table.getAllShed());

		// a sold-out batch frees its shed this way; the next batch there is the shed's second
		table.updateShedPlacementStatus("1", "-1");
		// Batch numbers count per shed while row ids count over all sheds: row 3 holds shed 1's
		// second batch.
		place("1", "800");
		assertEquals("2", value("SELECT bat_id FROM BatchCreate WHERE id=3 AND shed_id='1'"));

		// deleting the untouched batch frees the shed again
		assertEquals("true", table.deleteBatch("S1-B2", "3", ctx));
		assertEquals("-1", value("SELECT plac_flag FROM ShedDetails WHERE shed_id='1'"));
		assertEquals("0", value("SELECT count(*) FROM BatchCreate WHERE id=3"));
	}

	@Test
	public void purchaseRemainingQuantityFollowsUseSaleAndTransfer() {
		place("1", "1000");
		place("2", "500");
		buyFeed("500");
		// remain_qty is what was bought minus what was given, sold and transferred: 500, then
		// 500-50=450, 450-30=420, 420-20=400.
		assertQty("500", "SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'");

		// 50 kg for an opening of 1000 birds is an intake of 0.05 a bird.
		assertTrue(daily("S1-B1", "01/01/2024", "1", "1000", "10", "50", "P"));
		assertQty("50", "SELECT given_qty FROM ItemPurchase WHERE item_id='IT-1'");
		assertQty("450", "SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'");

		// A feed sale names the purchase IT-1 as its item and the unit kg; the amount is 30 x 35 =
		// 1050.
		assertTrue(table.addSaleDetails("S1-B1", "kg", "FEED", "ItemSale", "IT-1", "01/01/2024", "30", "0", "35", "1050",
				"Shiv Traders", "9876543211", "P", "Starter Feed", ctx));
		assertQty("30", "SELECT sale_item_qty FROM ItemPurchase WHERE item_id='IT-1'");
		assertQty("420", "SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'");

		assertTrue(table.insertStockTransfer("FEED", ctx, "IT-1", "S1-B1", "S2-B1", "20", "02/01/2024"));
		assertQty("20", "SELECT tot_trans_qty FROM ItemPurchase WHERE item_id='IT-1'");
		assertQty("400", "SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'");
	}

	@Test
	public void compoundUnitConvertsToItsLowerUnit() {
		assertTrue(table.addSimpleItemUnit("btl", "Bottle", 0, ctx));
		assertTrue(table.addCompoundItemUnit("btl", "100", "ml", ctx));
		// The first field marks the unit compound (C) or simple (S); the last holds the factor to
		// the lower unit, 100 here, or Empty for a simple unit.
		assertEquals("C>2>100", table.getUnitData("btl"));
		assertEquals("S>3>Empty", table.getUnitData("ml"));
		// The purchase screen's list offers the compound unit paired with its lower unit.
		assertTrue(table.getUnitList("ItemPurchase").contains("btl;ml"));

		// ItemPurchase stores 2 bottles as 100 x 2 = 200 ml
		assertTrue(table.add_ItemPurchaseRecord(CONTACT, "S1-B1", "Vitamin A", "btl", "ml", "Vet Store", "200.0", "150",
				"0.0", "0.0", "300", "01/01/2024", "MEDICINE", ctx));
		// Field 2 is the stored quantity in ml, field 10 the unit data and field 12 the lower
		// unit.
		String[] details = table.getItemPurchaseDetails("IT-1").split(";");
		assertEquals("200.000", details[2]);
		assertEquals("C>2>100", details[10]);
		assertEquals("ml", details[12]);
		// and DailyEntry offers the stock in ml, to be entered in bottles
		String[] stock = table.getPurchaseItemList("MEDICINE", "01/01/2024", "S1-B1").get("IT-1").split(";");
		assertEquals(Arrays.asList("200.000", "ml", "C>2>100"), Arrays.asList(stock[2], stock[3], stock[4]));

		// a unit once used keeps its factor
		assertFalse(table.addCompoundItemUnit("btl", "50", "ml", ctx));
		assertEquals("C>2>100", table.getUnitData("btl"));
	}

	@Test
	public void dailyEntryOpeningBalanceAndCumulativeFeed() {
		place("1", "1000");
		buyFeed("500");
		// The last field ends in P before any daily entry and in D after one; its date becomes
		// that of the last entry.
		assertEquals(Arrays.asList("S1-B1;01/01/2024;1000;01/01/2024-P"), table.getAllBatch("Form"));

		assertTrue(daily("S1-B1", "01/01/2024", "1", "1000", "10", "50", "P"));
		// The flock shown is the placement less the day's mortality: 1000-10=990.
		assertEquals(Arrays.asList("S1-B1;01/01/2024;990;01/01/2024-D"), table.getAllBatch("Form"));
		assertTrue(daily("S1-B1", "02/01/2024", "2", "990", "5", "60", "P"));
		assertQty("990", "SELECT opBal FROM DailyEntry WHERE id=2");
		// cum_feed on day 1 is 50 / 1000 = 0.050000.
		assertQty("0.050000", "SELECT cum_feed FROM DailyEntry WHERE id=1");
		// Day 2 adds 60 / 990, about 0.060606, giving about 0.110606.
		assertQty(sixPlaces(0.05f + 60f / 990), "SELECT cum_feed FROM DailyEntry WHERE id=2");

		// more mortality on day 1: day 2 opens with 980 birds, its intake and the cumulative feed follow
		assertEquals("true", table.updateDailyEntry("01/01/2024", "S1-B1", "1", "20", "0.050000",
				Arrays.asList("50.0;Starter Feed;IT-1;P"), new ArrayList<String>(), "0", "0.000", "0.0", ctx));
		// Day 1 mortality raised to 20, so day 2 opens with 1000-20=980.
		assertQty("980", "SELECT opBal FROM DailyEntry WHERE id=2");
		// The intake is recomputed from the new opening: 60 / 980, about 0.061224.
		assertQty(sixPlaces(60f / 980), "SELECT min_feed_intake FROM DailyEntry WHERE id=2");
		assertQty(sixPlaces(0.05f + 60f / 980), "SELECT cum_feed FROM DailyEntry WHERE id=2");
		// The flock is now 980 less day 2's 5 deaths, 975.
		assertEquals(Arrays.asList("S1-B1;01/01/2024;975;02/01/2024-D"), table.getAllBatch("Form"));
	}

	@Test
	public void birdSaleUpdatesSoldBirds() {
		place("1", "1000");
		assertTrue(daily("S1-B1", "01/01/2024", "1", "1000", "10", "0", "P"));
		assertTrue(daily("S1-B1", "02/01/2024", "2", "990", "5", "0", "P"));

		assertTrue(sellBirds("01/01/2024", "100"));
		assertEquals("100", value("SELECT sold_birds FROM BatchCreate WHERE id=1"));
		// Day 2's opening drops by the 100 sold on day 1: 990-100=890.
		assertQty("890", "SELECT opBal FROM DailyEntry WHERE id=2");
		// The birds left for sale are day 2's opening less day 2's mortality: 890-5=885.
		assertEquals(Arrays.asList("S1-B1/885"), table.getSaleShedBatchList("Birds"));
		// The status stays -1 while birds remain.
		assertEquals("-1", value("SELECT sale_status FROM BatchCreate WHERE id=1"));

		// selling the last birds closes the batch and frees the shed
		assertTrue(sellBirds("02/01/2024", "885"));
		// 100 + 885 sold plus the 15 dead account for all 1000 birds.
		assertEquals("985", value("SELECT sold_birds FROM BatchCreate WHERE id=1"));
		assertEquals("1", value("SELECT sale_status FROM BatchCreate WHERE id=1"));
		assertEquals("-1", value("SELECT plac_flag FROM ShedDetails WHERE shed_id='1'"));
		assertEquals(Collections.emptyList(), table.getSaleShedBatchList("Birds"));
	}

	@Test
	public void stockTransferMovesQuantity() {
		place("1", "1000");
		place("2", "500");
		buyFeed("500");
		assertTrue(daily("S1-B1", "01/01/2024", "1", "1000", "10", "0", "P"));

		// not on or before the source's last daily entry
		assertFalse(table.insertStockTransfer("FEED", ctx, "IT-1", "S1-B1", "S2-B1", "100", "01/01/2024"));
		// A refused transfer leaves no row behind.
		assertEquals("0", value("SELECT count(*) FROM StockTransfer"));

		assertTrue(table.insertStockTransfer("FEED", ctx, "IT-1", "S1-B1", "S2-B1", "100", "02/01/2024"));
		// A new transfer keeps its whole quantity as remaining, records source and target shed and
		// batch, and is flagged -1 until used.
		assertEquals(Arrays.asList("IT-1", "100", "100", "1", "1", "2", "1", "-1"), row(
				"SELECT item_id,trans_qty,remain_qty,from_shed_id,from_bat_id,to_shed_id,to_bat_id,stock_used_flag FROM StockTransfer"));
		// The source batch now sees 500-100=400 of its purchase.
		assertEquals("400.000", table.getPurchaseItemList("FEED", "02/01/2024", "S1-B1").get("IT-1").split(";")[2]);
		String[] received = table.getPurchaseItemList("FEED", "02/01/2024", "S2-B1").get("IT-1").split(";");
		// The target batch is offered the transferred 100, marked T as its source.
		assertEquals(Arrays.asList("100.000", "T"), Arrays.asList(received[2], received[5]));

		// the receiving batch feeds from the transferred stock
		assertTrue(daily("S2-B1", "02/01/2024", "1", "500", "0", "30", "T"));
		// Feeding 30 from the transfer leaves 100-30=70 and sets its flag to 1.
		assertEquals(Arrays.asList("30.000", "70.000", "1"),
				row("SELECT given_qty,remain_qty,stock_used_flag FROM StockTransfer WHERE id=1"));
	}

	@Test
	public void duplicateExpenseTypeIsRefused() {
		place("1", "1000");
		assertEquals("true", table.addExpenseDetails("S1-B1", "01/01/2024", "Labour", "New", "500", "Raju", "-", ctx));
		// The list ends with a "New;New" entry next to the stored types.
		assertEquals(Arrays.asList("Labour;1", "New;New"), table.getExpenseTypeList());

		// A padded, upper-case spelling of an existing type still counts as a duplicate, and
		// nothing is stored.
		assertEquals("duplicate", table.addExpenseDetails("S1-B1", "02/01/2024", " LABOUR ", "New", "300", "Raju", "-", ctx));
		assertEquals("1", value("SELECT count(*) FROM ExpenseEntry"));

		// the existing type, picked from the list, takes more entries
		assertEquals("true", table.addExpenseDetails("S1-B1", "02/01/2024", "Labour", "1", "300", "Raju", "-", ctx));
		assertEquals(Arrays.asList("Labour;1", "New;New"), table.getExpenseTypeList());
		// Both entries carry the type id 1 in ExpenseEntry.id.
		assertEquals("2", value("SELECT count(*) FROM ExpenseEntry WHERE id='1'"));
	}

	@Test
	public void loginAcceptsOnlyTheStoredIdAndPassword() {
		// Neither the password nor the account id is stored as given.
		assertNotEquals("pass@123", value("SELECT sys_data2 FROM FarmerDetails"));
		assertNotEquals("AA00012", value("SELECT sys_data10 FROM FarmerDetails"));

		// Login passes only when the id, the password and the IMEI all match the stored account.
		assertTrue(table.get_ValidUsernamePassword("AA00012", "pass@123", IMEI));
		assertFalse(table.get_ValidUsernamePassword("AA00012", "pass@124", IMEI));
		assertFalse(table.get_ValidUsernamePassword("AA00013", "pass@123", IMEI));
	}

	@Test
	public void decimalDigitsFilterKeepsAndRejectsEdits() {
		EditText edit = new EditText(ctx);
		// The filter allows at most 5 digits before the point and 2 after, judging the whole
		// resulting text.
		edit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(5, 2) });

		edit.setText("12345.67");
		assertEquals("12345.67", edit.getText().toString());
		edit.append("8");
		// A rejected append leaves the earlier text in place.
		assertEquals("12345.67", edit.getText().toString());
		edit.setText("123456");
		// A rejected setText leaves the field empty.
		assertEquals("", edit.getText().toString());
		edit.setText("1.234");
		assertEquals("", edit.getText().toString());
		edit.setText(".");
		// A lone point is accepted, so typing can start with it.
		assertEquals(".", edit.getText().toString());
	}

	// ChicksPurchase's submit: placed on 01/01/2024 at 30 a chick, no discount
	void place(String shed, String birds) {
		// The amount is birds x 30.0, e.g. "30000.0" for 1000 birds.
		assertTrue(table.add_BatchCreateRecord(CONTACT, shed, birds, "01/01/2024", "Sai Hatchery", "30", "0.0",
				"" + Integer.parseInt(birds) * 30.0, birds, ctx));
	}

	// ItemPurchase's submit of feed (unit kg) for S1-B1: item IT-1
	void buyFeed(String qty) {
		// The quantity passes through Double, so "500" is sent as "500.0"; the amount stays 15000
		// whatever the quantity.
		assertTrue(table.add_ItemPurchaseRecord(CONTACT, "S1-B1", "Starter Feed", "kg", "Empty", "Balaji Feeds",
				"" + Double.parseDouble(qty), "30", "0.0", "0.0", "15000", "01/01/2024", "FEED", ctx));
	}

	// DailyEntry's submit: feed of IT-1 from purchase (P) or transfer (T), intake per bird of the opening balance
	boolean daily(String shedBatch, String date, String age, String opBal, String mortality, String feed, String flag) {
		float qty = Float.parseFloat(feed);
		List<String> feedList = new ArrayList<String>();
		// With no feed the list stays empty, so no stock is drawn.
		if (qty > 0)
			feedList.add(qty + ";Starter Feed;IT-1;" + flag);
		// The intake sent is feed over opening to six places, e.g. 50 / 1000 gives "0.050000".
		return table.add_DailyEntryRecord(shedBatch, date, age, mortality, sixPlaces(qty / Integer.parseInt(opBal)), opBal,
				"0", "0.0", "0.000", feedList, new ArrayList<String>(), ctx);
	}

	// ItemSale's birds submit for S1-B1 at 2 kg a bird
	boolean sellBirds(String date, String birds) {
		// Weight is 2 kg a bird and the amount 160 a bird, i.e. 80 a kg.
		return table.addSaleDetails("S1-B1", "", "BIRDS", "BirdsSale", "S1-B1", date, birds, "" + Integer.parseInt(birds) * 2,
				"80", "" + Integer.parseInt(birds) * 160, "Shiv Traders", "9876543211", "P", "Birds", ctx);
	}

	static String sixPlaces(float f) {
		// Uses the six-place pattern of the stored values, so the expected values round the same
		// way.
		return new DecimalFormat("#0.000000").format(f);
	}

	void assertQty(String expected, String sql) {
		// Compared as doubles within 0.000001, so differing text forms of the same number agree.
		assertEquals(Double.parseDouble(expected), Double.parseDouble(value(sql)), 0.000001);
	}

	String value(String sql) {
		// Only the first column of the first row.
		return row(sql).get(0);
	}

	List<String> row(String sql) {
		Cursor cursor = table.getReadableDatabase().rawQuery(sql, null);
		List<String> values = new ArrayList<String>();
		// Fails the test when the query gives no row; only the first row is read.
		assertTrue(cursor.moveToFirst());
		for (int i = 0; i < cursor.getColumnCount(); i++)
			values.add(cursor.getString(i));
		cursor.close();
		return values;
	}
}
