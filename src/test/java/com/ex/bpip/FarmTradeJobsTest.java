/*
 * Drives the farm app's item sale, expense and stock transfer screens through Robolectric by
 * typing into their fields and clicking their buttons, then checks the message shown, the database
 * rows and the sync log each action leaves. Each test seeds data with the FarmJobsSupport helpers
 * or the private helpers here, opens a screen and submits. It then reopens the screen and loads
 * the stored record through its Get dialog before updating or deleting, because update and delete
 * act on the record that dialog loaded. The rules tests walk through refusals in order, since a
 * later check is only reached once the earlier inputs pass.
 */
package com.ex.bpip;

import static com.ex.bpip.FarmJobsSupport.app;
import static com.ex.bpip.FarmJobsSupport.choose;
import static com.ex.bpip.FarmJobsSupport.click;
import static com.ex.bpip.FarmJobsSupport.daysAgo;
import static com.ex.bpip.FarmJobsSupport.follow;
import static com.ex.bpip.FarmJobsSupport.idle;
import static com.ex.bpip.FarmJobsSupport.message;
import static com.ex.bpip.FarmJobsSupport.open;
import static com.ex.bpip.FarmJobsSupport.placeBatch;
import static com.ex.bpip.FarmJobsSupport.purchase;
import static com.ex.bpip.FarmJobsSupport.syncLog;
import static com.ex.bpip.FarmJobsSupport.text;
import static com.ex.bpip.FarmJobsSupport.type;
import static com.ex.bpip.FarmJobsSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The farm's trade jobs: item sale, expenses, stock transfer and each farm screen's "Go to..." menu. */
@RunWith(RobolectricTestRunner.class)
public class FarmTradeJobsTest {

	/**
	 * Runs before every test, so each test starts from the same stored account data for sheds "1"
	 * and "2".
	 */
	@Before
	public void storeAccount() {
		FarmJobsSupport.storeAccount("1;500", "2;500");
	}

	/** Stores a day's entry without feed or medicine as DailyEntry's Submit does. */
	private static void dailyEntry(String shedBatch, String date, String mortality, String openingBalance) {
		// The boolean result is asserted so that a failed insert stops the test here rather than
		// surfacing later as a confusing stock or date refusal.
		assertTrue(new Table(app()).add_DailyEntryRecord(shedBatch, date, "5", mortality, "0", openingBalance, "0", "0", "0",
				new ArrayList<String>(), new ArrayList<String>(), app()));
	}

	/** Stores a feed sale at rate 25 as ItemSale's feed and medicine Submit does. */
	private static void sale(String shedBatch, String itemId, String qty, String flag) {
		// The amount is built as quantity times 25, so "10.0" gives "250.0" and "15.0" gives
		// "375.0"; the flag is passed through as given ("P" or "T" in the tests).
		assertTrue(new Table(app()).addSaleDetails(shedBatch, "kg", "FEED", "ItemSale", itemId, daysAgo(0), qty, "0", "25",
				"" + Float.parseFloat(qty) * 25,
				"Ravi Traders", "9876543210", flag, "Maize", app()));
	}

	/** Opens the screen from the menu screen's button, as the user does. */
	private static <T extends Activity> T openFrom(Activity menu, int button) throws Exception {
		// Clicking the menu button only queues the start of the next screen; follow then turns
		// that started intent into the opened activity.
		click(menu, button);
		// The type comes from the caller's assignment, so the caller's variable decides which
		// screen class is expected.
		return follow(menu);
	}

	/** Picks a date in the screen's date picker and confirms it. */
	private static void pickDate(Activity activity, int button, int daysAgo) {
		click(activity, button);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The date is counted back from today on the calendar, so daysAgo 0 picks today and 3
		// picks the same day that daysAgo(3) produces for seeded rows.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// Calendar.MONTH is zero-based, which is the form updateDate expects, so no offset is
		// added.
		picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// Confirming through the positive button runs the screen's own date-set listener, which is
		// what writes the date into the screen.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the listener's posted work finish before the caller reads or submits the
		// form.
		idle();
	}

	/** Opens the screen's Get dialog; its spinners select their first rows. */
	private static Dialog openGet(Activity activity, int button) {
		click(activity, button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idling after the dialog appears lets its spinners load and fire their selection
		// callbacks, so the first rows are selected before the caller presses OK.
		idle();
		return dialog;
	}

	/** Opens ItemSale's feed and medicine sale of S2-B1. */
	private static ItemSale feedSale() {
		ItemSale sale = open(ItemSale.class);
		// The sale screen must be switched to feed and medicine mode before the shed-batch spinner
		// is set, since the spinner belongs to that mode's layout.
		click(sale, R.id.btn_sale_FeedMedicine);
		choose((Spinner) sale.findViewById(R.id.sp_sale_ShedBatch), "S2-B1");
		return sale;
	}

	// ---------------------------------------------------------------- item sale

	@Test
	public void itemSaleOfBirdsIsSubmittedFetchedUpdatedAndDeleted() throws Exception {
		// 500 birds placed, less 5 dead in today's entry, gives the 495 the sale screen shows as
		// available.
		placeBatch("1", 500, daysAgo(10));
		dailyEntry("S1-B1", daysAgo(0), "5", "500");
		Menu_Accounting accounting = openFrom(open(Menu_Form.class), R.id.btn_menu_Accounting);
		ItemSale sale = openFrom(accounting, R.id.btn_account_ItemSale);
		assertEquals("495", text(sale, R.id.txt_sale_shedBatchQty));
		type(sale, R.id.edt_sale_name, "Ravi Traders");
		type(sale, R.id.edt_sale_contactno, "9876543210");
		type(sale, R.id.edt_Bsale_Qty, "100");
		type(sale, R.id.edt_Bsale_Weight, "150");
		type(sale, R.id.edt_Bsale_RatePerKg, "80");
		// The amount is weight times rate per kg, 150 × 80 = 12000, shown with two decimals; the
		// bird count does not enter it.
		assertEquals("12000.00", text(sale, R.id.txt_sale_amount));
		click(sale, R.id.btn_sale_submit);
		assertEquals("Data submitted successfully.", message());
		assertEquals("100", value("SELECT sale_item_qty FROM SaleDetails WHERE item_type='BIRDS' AND sale_item_id='S1-B1'"));
		// Submitting a bird sale also raises the batch's sold_birds, and the same change must
		// appear in the sync log.
		assertEquals("100", value("SELECT sold_birds FROM BatchCreate WHERE shed_id='1'"));
		assertTrue(syncLog().contains("UPDATE BatchCreate SET sold_birds = '100' WHERE bat_id = '1' and shed_id='1';"));

		// A fresh screen is opened so the Get dialog, not leftover field values, supplies the
		// record being edited.
		sale = open(ItemSale.class);
		openGet(sale, R.id.btn_sale_get).findViewById(R.id.btn_sale_ok).performClick();
		assertEquals("100", text(sale, R.id.edt_Bsale_Qty));
		assertEquals("S1-B1", text(sale, R.id.txt_sale_ShedBatch));
		type(sale, R.id.edt_Bsale_Qty, "120");
		click(sale, R.id.btn_sale_update);
		assertEquals("Data updated successfully.", message());
		// Updating from 100 to 120 birds sets sold_birds to the new count rather than adding to
		// it.
		assertEquals("120", value("SELECT sold_birds FROM BatchCreate WHERE shed_id='1'"));
		click(sale, R.id.btn_sale_delete);
		assertEquals("Data deleted successfully.", message());
		assertEquals("0", value("SELECT count(*) FROM SaleDetails"));
		// Deleting the only sale returns sold_birds to 0 and logs the delete by the sale's id.
		assertEquals("0", value("SELECT sold_birds FROM BatchCreate WHERE shed_id='1'"));
		assertTrue(syncLog().contains("DELETE FROM SaleDetails WHERE id='1';"));
	}

	// ---------------------------------------------------------------- expenses

	@Test
	public void expensesAreSubmittedWithNewAndExistingTypeFetchedUpdatedAndDeleted() throws Exception {
		placeBatch("1", 500, daysAgo(10));
		Expenses expenses = openFrom(open(Menu_Form.class), R.id.btn_menu_Expenses);
		// Choosing "New" reveals the name field, and submitting stores the name as a new expense
		// type as well as the entry.
		choose((Spinner) expenses.findViewById(R.id.sp_expense_expenseType), "New");
		type(expenses, R.id.edt_expense_expenseName, "Electricity");
		type(expenses, R.id.edt_expense_amount, "1200");
		type(expenses, R.id.edt_expense_payTo, "Power Board");
		click(expenses, R.id.btn_expense_submit);
		assertEquals("Expense entry successfull.", message());
		assertTrue(syncLog().contains("INSERT INTO ExpenseType(id,exp_type) VALUES ('1','Electricity');"));

		// The second entry leaves the type spinner at its default, which now selects the existing
		// Electricity type, so no second type is created.
		expenses = open(Expenses.class);
		type(expenses, R.id.edt_expense_amount, "800");
		type(expenses, R.id.edt_expense_payTo, "Power Board");
		type(expenses, R.id.edt_expense_contact, "9876543210");
		click(expenses, R.id.btn_expense_submit);
		assertEquals("Expense entry successfull.", message());
		assertEquals("1", value("SELECT count(*) FROM ExpenseType"));
		// Both entries fall under type id 1 and batch 1 of shed 1: 1200 + 800 = 2000.
		assertEquals("2000", value("SELECT sum(amount) FROM ExpenseEntry WHERE id='1' AND shed_id='1' AND bat_id='1'"));

		expenses = open(Expenses.class);
		// With its first rows selected, the Get dialog loads the 800 entry, which is exp_entry_id
		// 2.
		openGet(expenses, R.id.btn_expense_get).findViewById(R.id.btn_getExpense_ok).performClick();
		assertEquals("800", text(expenses, R.id.edt_expense_amount));
		type(expenses, R.id.edt_expense_amount, "900");
		click(expenses, R.id.btn_expense_update);
		assertEquals("Expense updated successfully.", message());
		assertEquals("900", value("SELECT amount FROM ExpenseEntry WHERE exp_entry_id='2'"));
		click(expenses, R.id.btn_expense_delete);
		assertEquals("Expense deleted successfully.", message());
		// Only the second entry is deleted, leaving the first 1200 entry.
		assertEquals("1", value("SELECT count(*) FROM ExpenseEntry"));
		assertTrue(syncLog().contains("DELETE FROM ExpenseEntry WHERE exp_entry_id='2';"));
	}

	/**
	 * Submitting an expense writes the rows and then a sync log line; when that write fails, the
	 * screen must show the failure instead of the success message.
	 */
	@Test
	public void anExpenseWhoseSyncLogCannotBeWrittenIsNotReportedAsSubmitted() throws Exception {
		placeBatch("1", 500, daysAgo(10));
		// a folder stands where the log file should be, so no line can be appended
		File log = new File(Environment.getExternalStorageDirectory(), "BPiP/CbfSync.log");
		// Any earlier log file is removed first, because mkdirs makes no directory where a file
		// already stands.
		log.delete();
		// A directory now sits at the log's path, so appending to it as a file fails.
		log.mkdirs();
		Expenses expenses = open(Expenses.class);
		choose((Spinner) expenses.findViewById(R.id.sp_expense_expenseType), "New");
		type(expenses, R.id.edt_expense_expenseName, "Electricity");
		type(expenses, R.id.edt_expense_amount, "1200");
		type(expenses, R.id.edt_expense_payTo, "Power Board");
		click(expenses, R.id.btn_expense_submit);
		assertEquals("Unable to write sync log. Please contact administrator.", message());
	}

	// ---------------------------------------------------------------- stock transfer

	@Test
	public void stockTransferIsSubmittedFetchedUpdatedAndDeleted() throws Exception {
		// Two batches are placed so the transfer screen has a destination; its spinner defaults to
		// S2-B1, the batch other than the source.
		placeBatch("1", 500, daysAgo(10));
		placeBatch("2", 400, daysAgo(10));
		// 100 kg of Maize is bought for S1-B1 five days ago, and the daily entry three days ago
		// fixes the earliest allowed transfer date.
		purchase("S1-B1", "FEED", "Maize", "kg", "Empty", "100", "20", daysAgo(5));
		dailyEntry("S1-B1", daysAgo(3), "0", "500");
		StockTransfer transfer = openFrom(open(Menu_Form.class), R.id.btn_menu_StockTransfer);
		assertEquals("S2-B1", ((Spinner) transfer.findViewById(R.id.sp_transfer_toShedBatch)).getSelectedItem());
		// Today is after the last daily entry (three days ago), so the transfer passes the date
		// rule.
		pickDate(transfer, R.id.btn_transfer_TransferDate, 0);
		type(transfer, R.id.edt_transfer_Quantity, "30");
		click(transfer, R.id.btn_transfer_submit);
		assertEquals("Data submitted successfully", message());
		assertEquals("30", value("SELECT trans_qty FROM StockTransfer WHERE from_shed_id='1' AND to_shed_id='2' AND item_id='IT-1'"));
		// The 30 transferred is taken off the purchase: 100 − 30 = 70.0.
		assertEquals("70.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
		assertTrue(syncLog().contains("INSERT INTO StockTransfer("));

		transfer = open(StockTransfer.class);
		openGet(transfer, R.id.btn_transfer_get).findViewById(R.id.btn_get_ok).performClick();
		assertEquals("30", text(transfer, R.id.edt_transfer_Quantity));
		type(transfer, R.id.edt_transfer_Quantity, "40");
		click(transfer, R.id.btn_transfer_update);
		assertEquals("Data updated successfully.", message());
		// Raising the transfer from 30 to 40 takes 10 more: 70 − 10 = 60.0.
		assertEquals("60.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));

		transfer = open(StockTransfer.class);
		openGet(transfer, R.id.btn_transfer_get).findViewById(R.id.btn_get_ok).performClick();
		click(transfer, R.id.btn_transfer_delete);
		assertEquals("Data deleted successfully.", message());
		assertEquals("0", value("SELECT count(*) FROM StockTransfer"));
		// Deleting the transfer returns all 40: 60 + 40 = 100.0.
		assertEquals("100.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
	}

	// ---------------------------------------------------------------- "Go to..." menus

	private static final Object[][] GO_TO = {
			{ "Chicks Purchase", ChicksPurchase.class }, { "Item Purchase", ItemPurchase.class },
			{ "Item Sale", ItemSale.class }, { "Item Unit", ItemUnit.class }, { "Daily Entry", DailyEntry.class },
			{ "Expenses", Expenses.class }, { "Stock Transfer", StockTransfer.class },
			{ "Report DailyEntry", Report_DailyEntry_1.class }, { "Report BatchDetails", Report_BatchDetails.class },
			{ "Report Purchase, Sale, Expense, Profit & Loss", Report_PurchaseSaleExpenseProfitLoss.class },
			{ "Report Consolidated Profit Loss", Report_ConsolidatedProfitLoss.class },
			{ "Report Batch Performance", Report_BatchPerformance.class },
			{ "Report Party Details", Report_PartyDetails.class } };

	/**
	 * Maps a menu title to the class name that selecting it should start, the same text the test
	 * builds from the started intent.
	 */
	private static String opened(String title) {
		for (Object[] entry : GO_TO)
			if (entry[0].equals(title))
				return ((Class<?>) entry[1]).getName();
		// An unmapped title yields readable text instead of throwing, so the list comparison
		// reports which title had no entry.
		return "unknown item " + title;
	}

	@Test
	public void goToMenuOfEachFarmScreenOpensTheScreensItNamesAndItsHelp() {
		// Each screen is paired with the help file its Help item must show; ChicksPurchase's help
		// is BatchCreate.pdf.
		Object[][] screens = { { ChicksPurchase.class, "BatchCreate.pdf" }, { ItemUnit.class, "ItemUnit.pdf" },
				{ ItemPurchase.class, "ItemPurchase.pdf" }, { ItemSale.class, "ItemSale.pdf" },
				{ Expenses.class, "Expenses.pdf" }, { StockTransfer.class, "StockTransfer.pdf" } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = open((Class<? extends Activity>) screen[0]);
			click(activity, R.id.img_Menu);
			// The menu icon shows the item list as a dialog; the latest dialog is that menu.
			AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
			ListAdapter items = menu.getListView().getAdapter();
			// The adapter stays usable after dismissing, and closing the dialog keeps it from
			// lingering while each item is selected directly.
			menu.dismiss();
			// Each menu has 13 items, Help plus 12 of the 13 titles in GO_TO.
			assertEquals(13, items.getCount());
			List<String> expected = new ArrayList<String>(), shown = new ArrayList<String>();
			for (int position = 0; position < items.getCount(); position++) {
				MenuItem item = (MenuItem) items.getItem(position);
				String title = item.getTitle().toString();
				expected.add(title + " -> " + ("Help".equals(title) ? "view " + screen[1] : opened(title)));
				// Selecting the item directly runs the screen's handler, which starts either
				// another screen or a viewer for the help file.
				activity.onContextItemSelected(item);
				// getNextStartedActivity takes the intents in start order, so each selection's
				// intent is read right after it is made.
				Intent started = shadowOf(activity).getNextStartedActivity();
				shown.add(title + " -> " + (Intent.ACTION_VIEW.equals(started.getAction())
						? "view " + started.getData().getLastPathSegment() : started.getComponent().getClassName()));
			}
			// Comparing whole lists makes one failure show every mismatched item with its expected
			// and actual target.
			assertEquals(expected, shown);
		}
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void itemSaleRefusalsAndStockOfBirdsFeedAndOtherItems() throws Exception {
		ItemSale sale = open(ItemSale.class);
		// With no batch placed there is nothing to sell, so the first check refuses before any
		// field is read.
		click(sale, R.id.btn_sale_submit);
		assertEquals("Data not available.", message());

		placeBatch("1", 500, daysAgo(10));
		// Daily entries exist only up to yesterday, so a sale dated today is refused, while two
		// days ago is covered.
		dailyEntry("S1-B1", daysAgo(2), "5", "500");
		dailyEntry("S1-B1", daysAgo(1), "0", "495");
		purchase("S1-B1", "FEED", "Maize", "kg", "Empty", "100", "20", daysAgo(5));
		sale = open(ItemSale.class);
		type(sale, R.id.edt_sale_name, "Ravi Traders");
		type(sale, R.id.edt_sale_contactno, "9876543210");
		type(sale, R.id.edt_Bsale_Qty, "100");
		type(sale, R.id.edt_Bsale_Weight, "150");
		type(sale, R.id.edt_Bsale_RatePerKg, "80");
		click(sale, R.id.btn_sale_submit);
		assertEquals("Daily entry not done till this date.", message());
		pickDate(sale, R.id.btn_sale_Date, 2);
		type(sale, R.id.edt_Bsale_Qty, "10");
		type(sale, R.id.edt_Bsale_Weight, "100");
		click(sale, R.id.btn_sale_submit);
		// 100 kg over 10 birds is 10 kg per bird, above the 6 kg limit.
		assertEquals("Weight/Bird should be in between 0.030Kg-6Kg", message());
		type(sale, R.id.edt_Bsale_Qty, "600");
		type(sale, R.id.edt_Bsale_Weight, "900");
		click(sale, R.id.btn_sale_submit);
		// 900 kg over 600 birds is 1.5 kg per bird, within range, but 600 exceeds the 495 birds
		// alive.
		assertEquals("Check birds quantity.", message());
		type(sale, R.id.edt_Bsale_Qty, "100");
		type(sale, R.id.edt_Bsale_Weight, "150");
		click(sale, R.id.btn_sale_submit);
		assertEquals("Data submitted successfully.", message());
		// The sale two days ago lowers the next day's opening balance: 495 − 100 = 395.
		assertEquals("395", value("SELECT opBal FROM DailyEntry WHERE sys_data8=?", daysAgo(1)));

		click(sale, R.id.btn_sale_FeedMedicine);
		type(sale, R.id.edt_sale_contactno, "9876543210");
		type(sale, R.id.edt_FMsale_feedOrMediQty, "120");
		type(sale, R.id.edt_FMsale_RatePerUnitItem, "25");
		click(sale, R.id.btn_sale_submit);
		// 120 kg asked against the 100 kg bought is refused as short stock.
		assertEquals("Stock not available for sale.", message());
		type(sale, R.id.edt_FMsale_feedOrMediQty, "40");
		click(sale, R.id.btn_sale_submit);
		assertEquals("Data submitted successfully.", message());
		// Selling 40 of the 100 leaves 60.0 on the purchase.
		assertEquals("60.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));

		click(sale, R.id.btn_sale_Other);
		type(sale, R.id.edt_sale_contactno, "9876543210");
		type(sale, R.id.edt_Osale_itemName, "Gunny bags");
		type(sale, R.id.edt_Osale_OtherItemQty, "50");
		type(sale, R.id.edt_Osale_RatePerUnitOther, "4");
		click(sale, R.id.btn_sale_submit);
		assertEquals("Data submitted successfully.", message());
		// An item typed by name has no stock record, so it is stored under the item id 'NEW' with
		// its quantity.
		assertEquals("50.0", value("SELECT sale_item_qty FROM SaleDetails WHERE sale_item_id='NEW' AND sale_item_name='Gunny bags'"));

		sale = open(ItemSale.class);
		Dialog get = openGet(sale, R.id.btn_sale_get);
		// The Get dialog's type spinner must be switched to FEED, or the first row would load a
		// different sale.
		choose((Spinner) get.findViewById(R.id.sp_getSale_itemType), "FEED");
		get.findViewById(R.id.btn_sale_ok).performClick();
		type(sale, R.id.edt_FMsale_feedOrMediQty, "50");
		click(sale, R.id.btn_sale_update);
		assertEquals("Data updated successfully.", message());
		// Updating the sale from 40 to 50 recomputes the stock as 100 − 50 = 50; the text is
		// compared exactly, so its three-decimal form is part of what is checked.
		assertEquals("50.000", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
		click(sale, R.id.btn_sale_delete);
		assertEquals("Data deleted successfully.", message());
		// Deleting the sale returns the 50, back to 100.
		assertEquals("100.000", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
	}

	@Test
	public void expensesRefusals() {
		Expenses expenses = open(Expenses.class);
		type(expenses, R.id.edt_expense_amount, "100");
		type(expenses, R.id.edt_expense_payTo, "Shop");
		click(expenses, R.id.btn_expense_submit);
		// Before any batch exists, the placement check comes ahead of every field check.
		assertEquals("Please make placement of birds first.", message());

		placeBatch("1", 500, daysAgo(10));
		expenses = open(Expenses.class);
		choose((Spinner) expenses.findViewById(R.id.sp_expense_expenseType), "New");
		type(expenses, R.id.edt_expense_payTo, "Shop");
		click(expenses, R.id.btn_expense_submit);
		// With "New" chosen, a blank name is refused before the other fields are checked.
		assertEquals("Enter expense name.", message());
		type(expenses, R.id.edt_expense_expenseName, "Electricity");
		click(expenses, R.id.btn_expense_submit);
		// The amount is still blank, so the form is incomplete.
		assertEquals("Fill all data.", message());
		type(expenses, R.id.edt_expense_amount, "100");
		type(expenses, R.id.edt_expense_contact, "12345");
		click(expenses, R.id.btn_expense_submit);
		// A five-digit contact is refused, while an empty contact is accepted on the next submit.
		assertEquals("Enter proper contact no.", message());
		type(expenses, R.id.edt_expense_contact, "");
		click(expenses, R.id.btn_expense_submit);
		assertEquals("Expense entry successfull.", message());

		expenses = open(Expenses.class);
		choose((Spinner) expenses.findViewById(R.id.sp_expense_expenseType), "New");
		type(expenses, R.id.edt_expense_expenseName, "electricity");
		type(expenses, R.id.edt_expense_amount, "100");
		type(expenses, R.id.edt_expense_payTo, "Shop");
		click(expenses, R.id.btn_expense_submit);
		// "electricity" matches the stored "Electricity", so the type check ignores case, and no
		// second entry is stored.
		assertEquals("Expense type already exist.", message());
		assertEquals("1", value("SELECT count(*) FROM ExpenseEntry"));
	}

	@Test
	public void stockTransferRefusalsAndStockAcrossSalesUpdateAndDelete() throws Exception {
		placeBatch("1", 500, daysAgo(10));
		placeBatch("2", 400, daysAgo(10));
		purchase("S1-B1", "FEED", "Maize", "kg", "Empty", "100", "20", daysAgo(5));
		dailyEntry("S1-B1", daysAgo(3), "0", "500");
		StockTransfer transfer = open(StockTransfer.class);
		type(transfer, R.id.edt_transfer_Quantity, "10");
		// Six days ago is before the purchase five days ago.
		pickDate(transfer, R.id.btn_transfer_TransferDate, 6);
		click(transfer, R.id.btn_transfer_submit);
		assertEquals("Please check purchase date.", message());
		pickDate(transfer, R.id.btn_transfer_TransferDate, 3);
		click(transfer, R.id.btn_transfer_submit);
		// Three days ago is the last daily entry's date; the transfer must fall strictly after it.
		assertEquals("Data submition failed. Stock transfer should be after last daily entry date.", message());
		pickDate(transfer, R.id.btn_transfer_TransferDate, 0);
		type(transfer, R.id.edt_transfer_Quantity, "150");
		click(transfer, R.id.btn_transfer_submit);
		// 150 exceeds the 100 bought.
		assertEquals("Please check stock.", message());

		// Selling 10 directly from the source leaves 90, and transferring 30 then leaves 60.0.
		sale("S1-B1", "IT-1", "10.0", "P");
		type(transfer, R.id.edt_transfer_Quantity, "30");
		click(transfer, R.id.btn_transfer_submit);
		assertEquals("Data submitted successfully", message());
		assertEquals("60.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));

		transfer = open(StockTransfer.class);
		openGet(transfer, R.id.btn_transfer_get).findViewById(R.id.btn_get_ok).performClick();
		type(transfer, R.id.edt_transfer_Quantity, "40");
		click(transfer, R.id.btn_transfer_update);
		assertEquals("Data updated successfully.", message());
		// Raising the transfer to 40 takes 10 more, 60 − 10 = 50.0, and tot_trans_qty now holds
		// the whole 40.
		assertEquals("50.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
		assertEquals("40", value("SELECT tot_trans_qty FROM ItemPurchase WHERE item_id='IT-1'"));

		sale("S2-B1", "IT-1", "15.0", "T");
		// A sale of 15 at the destination flagged "T" draws on the transfer: 40 − 15 = 25.0.
		assertEquals("25.0", value("SELECT remain_qty FROM StockTransfer WHERE item_id='IT-1'"));
		// 5 more sold at the destination through ItemSale; an update keeps the 20 sold off the transfer's stock
		ItemSale itemSale = feedSale();
		type(itemSale, R.id.edt_sale_name, "Ravi Traders");
		type(itemSale, R.id.edt_sale_contactno, "9876543210");
		type(itemSale, R.id.edt_FMsale_feedOrMediQty, "5");
		type(itemSale, R.id.edt_FMsale_RatePerUnitItem, "25");
		click(itemSale, R.id.btn_sale_submit);
		assertEquals("Data submitted successfully.", message());
		transfer = open(StockTransfer.class);
		openGet(transfer, R.id.btn_transfer_get).findViewById(R.id.btn_get_ok).performClick();
		// Resubmitting unchanged recomputes the transfer's stock from its own given and sold
		// totals, 40 − (15 + 5) = 20, as the logged statement shows.
		click(transfer, R.id.btn_transfer_update);
		assertEquals("Data updated successfully.", message());
		assertEquals("20.0", value("SELECT remain_qty FROM StockTransfer WHERE item_id='IT-1'"));
		assertTrue(syncLog().contains("remain_qty=40-(select given_qty+sale_item_qty FROM StockTransfer WHERE id='1')"));
		// The destination's feed spinner then lists the Maize with 20.0 kg left.
		assertEquals("Maize/20.0-kg", ((Spinner) feedSale().findViewById(R.id.sp_FMsale_FeedOrMedi)).getSelectedItem());

		transfer = open(StockTransfer.class);
		openGet(transfer, R.id.btn_transfer_get).findViewById(R.id.btn_get_ok).performClick();
		click(transfer, R.id.btn_transfer_delete);
		assertEquals("Data deleted successfully.", message());
		// Deleting returns the whole 40 to the purchase: 50 + 40 = 90.0, and tot_trans_qty goes
		// back to 0.
		assertEquals("90.0", value("SELECT remain_qty FROM ItemPurchase WHERE item_id='IT-1'"));
		assertEquals("0", value("SELECT tot_trans_qty FROM ItemPurchase WHERE item_id='IT-1'"));
	}
}
