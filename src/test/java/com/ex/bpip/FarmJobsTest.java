/*
 * Drives the farm screens the way a user does under Robolectric and checks three things after each
 * action: the message dialog's text, rows read back from the database with SQL, and statements
 * appended to the sync log. Every test starts with FarmJobsSupport.storeAccount, so each begins
 * from fresh storage with a stored account, its sheds and the default units. Batches and purchases
 * are stored directly through Table as fixtures; the screen under test is then opened directly or
 * followed from a menu. Refusals are triggered in the order the screens check them, so each one is
 * reached only because the earlier fields are already valid.
 */
package com.ex.bpip;

import static com.ex.bpip.FarmJobsSupport.click;
import static com.ex.bpip.FarmJobsSupport.follow;
import static com.ex.bpip.FarmJobsSupport.message;
import static com.ex.bpip.FarmJobsSupport.open;
import static com.ex.bpip.FarmJobsSupport.pressOk;
import static com.ex.bpip.FarmJobsSupport.syncLog;
import static com.ex.bpip.FarmJobsSupport.text;
import static com.ex.bpip.FarmJobsSupport.type;
import static com.ex.bpip.FarmJobsSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The farm jobs: the main and accounting menus, chick placement, item units, item purchase. */
@RunWith(RobolectricTestRunner.class)
public class FarmJobsTest {

	/**
	 * Consumes the next started intent and returns null when the activity started nothing, which
	 * the back-press checks rely on.
	 */
	private static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Clicks each button on a newly opened menu; each opens its screen with history cleared and closes the menu. */
	private static void assertMenu(Class<? extends Activity> menu, int[] buttons, Class<?>[] screens) {
		// buttons and screens are paired by index, so both arrays must have the same length and
		// order.
		for (int i = 0; i < buttons.length; i++) {
			// A new menu is opened for each button because every click finishes the menu it is on.
			Activity shown = open(menu);
			click(shown, buttons[i]);
			Intent next = shadowOf(shown).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// The flags are masked so only the CLEAR_TOP bit is compared, and other flags on the
			// intent don't fail the check.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
			assertTrue(shown.isFinishing());
		}
	}

	// ---------------------------------------------------------------- menus

	@Test
	public void menusOpenTheirScreens() throws Exception {
		// One shed is enough, since the menus only need a stored account.
		FarmJobsSupport.storeAccount("1;1200");
		assertMenu(Menu_Form.class,
				new int[] { R.id.btn_menu_DailyEntry, R.id.btn_menu_Accounting, R.id.btn_menu_ItemUnit, R.id.btn_menu_Expenses,
						R.id.btn_menu_StockTransfer, R.id.btn_menu_Reports },
				new Class<?>[] { DailyEntry.class, Menu_Accounting.class, ItemUnit.class, Expenses.class, StockTransfer.class,
						Menu_Reports.class });
		assertMenu(Menu_Accounting.class,
				new int[] { R.id.btn_account_BirdPurchase, R.id.btn_account_ItemPurchase, R.id.btn_account_ItemSale },
				new Class<?>[] { ChicksPurchase.class, ItemPurchase.class, ItemSale.class });

		// Back: the main menu closes, the accounting menu returns to the main menu
		Menu_Form main = open(Menu_Form.class);
		// Back on the main menu finishes it without starting another screen, while Back on the
		// accounting menu starts the main menu.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(started(main));
		Menu_Accounting accounting = open(Menu_Accounting.class);
		accounting.onBackPressed();
		assertEquals(Menu_Form.class.getName(), started(accounting));
		assertTrue(accounting.isFinishing());

		// Help opens Accounting.pdf, copied from the assets
		accounting = open(Menu_Accounting.class);
		// The file in the app's files folder must already have bytes when the view intent is read.
		accounting.findViewById(R.id.img_help).performClick();
		Intent view = shadowOf(accounting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("Accounting.pdf", view.getData().getLastPathSegment());
		assertTrue(new java.io.File(accounting.getFilesDir(), "Accounting.pdf").length() > 0);
	}

	// ---------------------------------------------------------------- chick placement

	@Test
	public void chickPlacementPlacesABatch() throws Exception {
		FarmJobsSupport.storeAccount("1;1200", "2;500");
		Menu_Form main = open(Menu_Form.class);
		click(main, R.id.btn_menu_Accounting);
		Menu_Accounting accounting = follow(main);
		click(accounting, R.id.btn_account_BirdPurchase);
		ChicksPurchase screen = follow(accounting);

		// the sheds not yet placed are offered; the first one's capacity fills the bird count
		assertEquals(Arrays.asList("1", "2"), FarmJobsSupport.choices((Spinner) screen.findViewById(R.id.sp_batch_shedList)));
		assertEquals("1200", text(screen, R.id.txt_batch_shedCapacity));
		assertEquals("1200", text(screen, R.id.edt_batch_totalBirds));

		type(screen, R.id.edt_batch_totalBirds, "1000");
		type(screen, R.id.edt_batch_discount, "5");
		type(screen, R.id.edt_batch_ratePerChick, "30.50");
		// 1000 birds with a discount of 5 show 952 billable, and 952 × 30.50 = 29036.00 is the
		// amount.
		assertEquals("952", text(screen, R.id.txt_batch_billableBirds));
		assertEquals("29036.00", text(screen, R.id.txt_batch_amount));
		// Typed with two spaces; the stored supplier name has one, so the spaces are collapsed on
		// submit.
		type(screen, R.id.edt_batch_supplierName, "Sri  Hatchery");
		type(screen, R.id.edt_batch_ContactNo, "9876543210");
		click(screen, R.id.btn_batch_submit);

		assertEquals("Data submitted successfully", message());
		// bat_id is 1 for the shed's first batch, and sys_data7 holds the supplier's contact
		// number.
		assertEquals("1|1000|952|29036.00|Sri Hatchery|9876543210", value(
				"SELECT bat_id||'|'||tot_birds||'|'||billable_birds||'|'||amount||'|'||supplier_name||'|'||sys_data7 FROM BatchCreate WHERE shed_id=?", "1"));
		// plac_flag 1 marks the shed as placed; batchGetUpdateDelete shows it goes back to -1 when
		// the batch is deleted.
		assertEquals("1", value("SELECT plac_flag FROM ShedDetails WHERE shed_id=?", "1"));
		String log = syncLog();
		assertTrue(log, log.contains("INSERT INTO BatchCreate"));
		assertTrue(log, log.contains("UPDATE ShedDetails SET plac_flag = '1' WHERE shed_id='1';"));
		// The screen returns to the accounting menu only after OK is pressed.
		pressOk();
		assertEquals(Menu_Accounting.class.getName(), started(screen));
	}

	@Test
	public void chickPlacementRefusals() throws Exception {
		// The form is never cleared between submits, so each refusal below appears only because
		// the fields checked before it are already valid.
		FarmJobsSupport.storeAccount("1;1200");
		ChicksPurchase screen = open(ChicksPurchase.class);
		// No batch exists yet, so Get refuses before it shows any list of batches.
		click(screen, R.id.btn_batch_get);
		assertEquals("Shed-Batch not available.", message());
		type(screen, R.id.edt_batch_ratePerChick, "30");
		type(screen, R.id.edt_batch_ContactNo, "9876543210");
		// The supplier name is still empty, which is the first check to fail.
		click(screen, R.id.btn_batch_submit);
		assertEquals("Fill all data.", message());

		type(screen, R.id.edt_batch_supplierName, "Sri Hatchery");
		// A count of 0 birds is refused once the fill check passes.
		type(screen, R.id.edt_batch_totalBirds, "0");
		click(screen, R.id.btn_batch_submit);
		assertEquals("Please enter proper birds", message());

		// 1300 is over capacity, but the 5-digit contact is checked first, so its message comes
		// before the capacity message.
		type(screen, R.id.edt_batch_totalBirds, "1300");
		type(screen, R.id.edt_batch_ContactNo, "98765");
		click(screen, R.id.btn_batch_submit);
		assertEquals("Please enter proper contact No.", message());

		type(screen, R.id.edt_batch_ContactNo, "9876543210");
		click(screen, R.id.btn_batch_submit);
		assertEquals("Sorry You Have Only 1200 Shed Capacity.", message());

		// The place date is then set on the TextView directly, since it is picked rather than
		// typed, and tomorrow is refused.
		type(screen, R.id.edt_batch_totalBirds, "1000");
		((TextView) screen.findViewById(R.id.txt_batch_placeDate)).setText(FarmJobsSupport.daysAgo(-1));
		click(screen, R.id.btn_batch_submit);
		assertEquals("You can not do future placement entry.", message());

		// a discount of 100 % or more is emptied
		type(screen, R.id.edt_batch_discount, "100");
		// Typing 100 shows the message at once, without Submit, and empties the field; with no
		// discount all 1000 birds are billable at rate 30, giving 30000.00.
		assertEquals("Enter discount upto 100 % .", message());
		assertEquals("", text(screen, R.id.edt_batch_discount));
		assertEquals("1000", text(screen, R.id.txt_batch_billableBirds));
		assertEquals("30000.00", text(screen, R.id.txt_batch_amount));
		// None of the refused submits stored a BatchCreate row.
		assertNull(value("SELECT id FROM BatchCreate"));
	}

	/** Get loads a batch, Update stores it, Delete removes it unless the batch has a purchase. */
	@Test
	public void batchGetUpdateDelete() throws Exception {
		FarmJobsSupport.storeAccount("1;1200", "2;500");
		// Shed 1's batch is placed first, so Get lists it before shed 2's.
		String first = FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(2));
		String second = FarmJobsSupport.placeBatch("2", 500, FarmJobsSupport.daysAgo(1));
		// Only the second batch gets a purchase, and that purchase later keeps it from being
		// deleted.
		FarmJobsSupport.purchase(second, "FEED", "Starter", "kg", "Empty", "100", "20", FarmJobsSupport.daysAgo(1));

		ChicksPurchase screen = open(ChicksPurchase.class);
		// Both sheds now hold batches, so the shed list for a new placement is empty.
		assertEquals(0, ((Spinner) screen.findViewById(R.id.sp_batch_shedList)).getCount());
		click(screen, R.id.btn_batch_get);
		Spinner batches = (Spinner) FarmJobsSupport.inDialog(R.id.sp_getBatch_ShedBatch);
		assertEquals(Arrays.asList(first, second), FarmJobsSupport.choices(batches));
		FarmJobsSupport.choose(batches, first);
		// The dialog's OK is clicked directly, so the looper is idled on the next line before the
		// form is read.
		FarmJobsSupport.inDialog(R.id.btn_ok).performClick();
		FarmJobsSupport.idle();
		assertEquals("1000", text(screen, R.id.edt_batch_totalBirds));
		assertEquals("1200", text(screen, R.id.txt_batch_shedCapacity));
		assertEquals(FarmJobsSupport.daysAgo(2), text(screen, R.id.txt_batch_placeDate));
		assertEquals("Hatchery", text(screen, R.id.edt_batch_supplierName));
		// A loaded batch hides Submit, leaving Update and Delete.
		assertEquals(View.GONE, screen.findViewById(R.id.btn_batch_submit).getVisibility());

		type(screen, R.id.edt_batch_totalBirds, "900");
		// 900 × 30 = 27000.00, and with discount 0 all 900 birds are billable.
		assertEquals("27000.00", text(screen, R.id.txt_batch_amount));
		click(screen, R.id.btn_batch_update);
		assertEquals("Data updated successfully.", message());
		assertEquals("900|900|27000.00", value("SELECT tot_birds||'|'||billable_birds||'|'||amount FROM BatchCreate WHERE shed_id=?", "1"));
		assertTrue(syncLog().contains("UPDATE BatchCreate SET tot_birds='900'"));

		// the batch with a purchase is kept
		screen = open(ChicksPurchase.class);
		click(screen, R.id.btn_batch_get);
		FarmJobsSupport.choose((Spinner) FarmJobsSupport.inDialog(R.id.sp_getBatch_ShedBatch), second);
		FarmJobsSupport.inDialog(R.id.btn_ok).performClick();
		click(screen, R.id.btn_batch_delete);
		// Delete first asks for confirmation in an AlertDialog, and its positive button carries
		// out the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FarmJobsSupport.idle();
		// The batch has a purchase, so the delete fails and the row keeps its 500 birds.
		assertEquals("Data deletion failed", message());
		assertEquals("500", value("SELECT tot_birds FROM BatchCreate WHERE shed_id=?", "2"));

		// the batch without one is deleted and its shed is free again
		screen = open(ChicksPurchase.class);
		click(screen, R.id.btn_batch_get);
		FarmJobsSupport.choose((Spinner) FarmJobsSupport.inDialog(R.id.sp_getBatch_ShedBatch), first);
		FarmJobsSupport.inDialog(R.id.btn_ok).performClick();
		click(screen, R.id.btn_batch_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FarmJobsSupport.idle();
		assertEquals("Data deleted successfully.", message());
		assertNull(value("SELECT id FROM BatchCreate WHERE shed_id=?", "1"));
		// The freed shed's plac_flag goes back to -1, so the shed is offered for placement again.
		assertEquals("-1", value("SELECT plac_flag FROM ShedDetails WHERE shed_id=?", "1"));
		// id='1' is the row id of the first batch, which was stored first.
		assertTrue(syncLog().contains("DELETE FROM BatchCreate WHERE id='1';"));
	}

	// ---------------------------------------------------------------- item units

	@Test
	public void itemUnitAddsASimpleUnit() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		Menu_Form main = open(Menu_Form.class);
		click(main, R.id.btn_menu_ItemUnit);
		ItemUnit screen = follow(main);
		// The two spaces in the full name collapse to one in the stored unit_name.
		type(screen, R.id.edt_createUnit_FullName, "Crate  Box");
		type(screen, R.id.edt_createUnit_ShortName, "cr");
		type(screen, R.id.edt_createUnit_NoOfDecPlaces, "1");
		click(screen, R.id.btn_itemUnit_submit);
		assertEquals("Simple unit created successfully.", message());
		// A new unit is stored with unit_used_flag -1 until a purchase uses it.
		assertEquals("Crate Box|1|-1", value("SELECT unit_name||'|'||no_of_dec_place||'|'||unit_used_flag FROM ItemUnit WHERE short_name_id=?", "cr"));
		// The logged insert carries short name, full name, decimal places and flag, in that order.
		assertTrue(syncLog().contains("('cr','Crate Box','1','-1');"));
		// The short name field is emptied after a successful submit.
		assertEquals("", text(screen, R.id.edt_createUnit_ShortName));
	}

	/** Simple units: duplicates refused, Get/Update/Delete, a unit in use kept. */
	@Test
	public void simpleUnitRules() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		ItemUnit screen = open(ItemUnit.class);
		type(screen, R.id.edt_createUnit_FullName, "Crate");
		click(screen, R.id.btn_itemUnit_submit);
		// Short name and decimal places are still empty.
		assertEquals("Fill all data", message());
		type(screen, R.id.edt_createUnit_ShortName, "KG");
		type(screen, R.id.edt_createUnit_NoOfDecPlaces, "0");
		click(screen, R.id.btn_itemUnit_submit);
		// KG clashes with the stored kg, so short names are compared without case.
		assertEquals("Item unit or compound unit already exist.", message());
		type(screen, R.id.edt_createUnit_FullName, "kilogram");
		type(screen, R.id.edt_createUnit_ShortName, "kgs");
		click(screen, R.id.btn_itemUnit_submit);
		// kilogram clashes with Kilogram, so full names are compared without case as well.
		assertEquals("Item unit or compound unit already exist.", message());
		type(screen, R.id.edt_createUnit_FullName, "Crate");
		type(screen, R.id.edt_createUnit_ShortName, "cr");
		click(screen, R.id.btn_itemUnit_submit);
		assertEquals("Simple unit created successfully.", message());

		// a unit a purchase uses is not offered for change
		String batch = FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(1));
		// This purchase puts the unit no in use.
		FarmJobsSupport.purchase(batch, "OTHER", "Trays", "no", "Empty", "10", "5", FarmJobsSupport.daysAgo(1));
		click(screen, R.id.btn_itemUnit_get);
		Spinner units = (Spinner) FarmJobsSupport.inDialog(R.id.sp_getItemUnit_itemUnit);
		// The default units appear in stored order with the new cr last, and no is left out
		// because a unit in use isn't offered by Get.
		assertEquals(Arrays.asList("kg", "ltr", "dose", "bg", "ml", "cr"), FarmJobsSupport.choices(units));
		// Table itself also refuses to delete the unit in use, not just the screen.
		assertFalse(new Table(FarmJobsSupport.app()).deleteItemUnit("no", "SimpleDialogItemUnit", FarmJobsSupport.app()));

		FarmJobsSupport.choose(units, "cr");
		FarmJobsSupport.inDialog(R.id.btn_getItemUnit_ok).performClick();
		assertEquals("Crate", text(screen, R.id.edt_createUnit_FullName));
		// Loading shows the decimal places stored at creation, 0.
		assertEquals("0", text(screen, R.id.edt_createUnit_NoOfDecPlaces));
		// A loaded unit's short name can't be changed; the checks below find its row by
		// short_name_id.
		assertFalse(screen.findViewById(R.id.edt_createUnit_ShortName).isEnabled());
		type(screen, R.id.edt_createUnit_FullName, "Number");
		click(screen, R.id.btn_itemUnit_update);
		// Number is the full name of the stored unit no, so the rename is refused.
		assertEquals("Unit updation failed.", message());
		type(screen, R.id.edt_createUnit_FullName, "Crate Box");
		type(screen, R.id.edt_createUnit_NoOfDecPlaces, "2");
		click(screen, R.id.btn_itemUnit_update);
		assertEquals("Unit updated successfully.", message());
		// The update stores both the new full name and the new decimal places.
		assertEquals("Crate Box|2", value("SELECT unit_name||'|'||no_of_dec_place FROM ItemUnit WHERE short_name_id=?", "cr"));

		click(screen, R.id.btn_itemUnit_delete);
		// cr has no purchase, so it is deleted and the delete is logged.
		assertEquals("Item unit deleted successfully.", message());
		assertNull(value("SELECT unit_name FROM ItemUnit WHERE short_name_id=?", "cr"));
		assertTrue(syncLog().contains("DELETE FROM ItemUnit WHERE short_name_id='cr';"));
	}

	/** Compound units: a unit linked to a lower unit with a factor, then read, updated and unlinked. */
	@Test
	public void compoundUnitRules() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		ItemUnit screen = open(ItemUnit.class);
		// Switching to compound shows the upper and lower unit spinners; idling lets the switch
		// finish before they are read.
		screen.findViewById(R.id.rb_CreateUnit_Compound).performClick();
		FarmJobsSupport.idle();
		Spinner unit = (Spinner) screen.findViewById(R.id.sp_createUnit_UpperUnit);
		FarmJobsSupport.choose(unit, "Bag");
		Spinner lower = (Spinner) screen.findViewById(R.id.sp_createUnit_CompoundUnit);
		// The lower unit list leaves out the chosen upper unit, so a unit can't be linked to
		// itself.
		assertFalse(FarmJobsSupport.choices(lower).contains("Bag"));
		FarmJobsSupport.choose(lower, "Kilogram");
		click(screen, R.id.btn_itemUnit_submit);
		// No factor has been typed yet.
		assertEquals("Fill all data.", message());
		type(screen, R.id.edt_createUnit_CompoundFactor, "50");
		click(screen, R.id.btn_itemUnit_submit);
		assertEquals("Compound unit created successfully.", message());
		// bg becomes 1 bag = 50 kg: unit_qty 1, conversion_unit kg, factor 50.
		assertEquals("1|kg|50", value("SELECT unit_qty||'|'||conversion_unit||'|'||conversion_factor FROM ItemUnit WHERE short_name_id=?", "bg"));
		// a unit a purchase uses is not linked
		String batch = FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(1));
		// This purchase puts dose in use.
		FarmJobsSupport.purchase(batch, "MEDICINE", "Vaccine", "dose", "Empty", "10", "5", FarmJobsSupport.daysAgo(1));
		FarmJobsSupport.choose(unit, "Dose");
		FarmJobsSupport.choose(lower, "Number");
		type(screen, R.id.edt_createUnit_CompoundFactor, "10");
		click(screen, R.id.btn_itemUnit_submit);
		// dose is in use, so linking it to no is refused and its conversion_unit stays null.
		assertEquals("Unit already in use.\nUpdation failed.", message());
		assertNull(value("SELECT conversion_unit FROM ItemUnit WHERE short_name_id=?", "dose"));

		// the lower unit can't be deleted while linked
		screen.findViewById(R.id.rb_CreateUnit_Simple).performClick();
		// Back in simple mode, kg is loaded for deletion.
		click(screen, R.id.btn_itemUnit_get);
		FarmJobsSupport.choose((Spinner) FarmJobsSupport.inDialog(R.id.sp_getItemUnit_itemUnit), "kg");
		FarmJobsSupport.inDialog(R.id.btn_getItemUnit_ok).performClick();
		click(screen, R.id.btn_itemUnit_delete);
		// kg is the lower unit of bg, so it counts as in use and is kept.
		assertEquals("Unit already in use.\nDeletion failed.", message());

		screen.findViewById(R.id.rb_CreateUnit_Compound).performClick();
		FarmJobsSupport.idle();
		// In compound mode Get lists only linked units, which here is just bg.
		click(screen, R.id.btn_itemUnit_get);
		Spinner linked = (Spinner) FarmJobsSupport.inDialog(R.id.sp_getItemUnit_itemUnit);
		assertEquals(Arrays.asList("bg"), FarmJobsSupport.choices(linked));
		FarmJobsSupport.choose(linked, "bg");
		FarmJobsSupport.inDialog(R.id.btn_getItemUnit_ok).performClick();
		assertEquals("50", text(screen, R.id.edt_createUnit_CompoundFactor));
		// The loaded link shows the upper unit's full name, Bag, and the lower unit's short name,
		// kg.
		assertEquals("Bag", text(screen, R.id.txt_itemUnit_GetUnit));
		assertEquals("kg", text(screen, R.id.txt_itemUnit_GetCompUnit));
		type(screen, R.id.edt_createUnit_CompoundFactor, "40");
		click(screen, R.id.btn_itemUnit_update);
		assertEquals("Unit updated successfully.", message());
		// Only the factor changes, from 50 to 40.
		assertEquals("1|kg|40", value("SELECT unit_qty||'|'||conversion_unit||'|'||conversion_factor FROM ItemUnit WHERE short_name_id=?", "bg"));

		click(screen, R.id.btn_itemUnit_delete);
		assertEquals("Item unit deleted successfully.", message());
		// Deleting a compound unit removes only the link: the bg row stays with no conversion unit
		// or factor, and ifnull turns those nulls into empty text.
		assertEquals("Bag|", value("SELECT unit_name||'|'||ifnull(conversion_unit,'')||ifnull(conversion_factor,'') FROM ItemUnit WHERE short_name_id=?", "bg"));
	}

	// ---------------------------------------------------------------- item purchase

	@Test
	public void itemPurchaseStoresAPurchase() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		String batch = FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(3));
		// bg is linked to kg at 50 directly through Table, so the screen's unit list includes a
		// compound unit.
		assertTrue(new Table(FarmJobsSupport.app()).addCompoundItemUnit("bg", "50", "kg", FarmJobsSupport.app()));
		Menu_Form main = open(Menu_Form.class);
		click(main, R.id.btn_menu_Accounting);
		Menu_Accounting accounting = follow(main);
		click(accounting, R.id.btn_account_ItemPurchase);
		ItemPurchase screen = follow(accounting);

		// Only the placed batch is offered.
		assertEquals(Arrays.asList(batch), FarmJobsSupport.choices((Spinner) screen.findViewById(R.id.sp_purchase_ShedBatch)));
		// a compound unit picked for MEDICINE stays unused once FEED is chosen again: feed is stored as typed, in kg
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemType), "MEDICINE");
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemUnit), "bg");
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemType), "FEED");
		// With FEED chosen, the quantity label reads in Kg.
		assertEquals("Qty*(Kg)", text(screen, R.id.txt_purchase_itemQtyLable));
		type(screen, R.id.edt_purchase_supplierName, "Feed House");
		type(screen, R.id.edt_purchase_ContactNo, "9876543210");
		type(screen, R.id.edt_purchase_itemName, "Starter");
		type(screen, R.id.edt_purchase_itemQty, "100");
		type(screen, R.id.edt_purchase_itemRate, "25");
		type(screen, R.id.edt_purchase_discount, "10");
		// 100 × 25 = 2500, less the discount of 10 taken as a percentage, gives 2250.00.
		assertEquals("2250.00", text(screen, R.id.txt_purchase_amount));
		click(screen, R.id.btn_purchase_submit);

		assertEquals("Item purchase successfully", message());
		// IT-1 is the first purchase's id; the quantity is stored as typed in kg with three
		// decimals, remain_qty equals purchase_qty while nothing is used, and sys_data7 holds the
		// contact.
		assertEquals("IT-1|Starter|kg|100.000|100.000|2250.00|FEED|1|1|9876543210", value("SELECT item_id||'|'||item_name||'|'||upper_unit||'|'"
				+ "||purchase_qty||'|'||remain_qty||'|'||amount||'|'||item_type||'|'||shed_id||'|'||bat_id||'|'||sys_data7 FROM ItemPurchase"));
		// The purchase flags kg as in use, and that update is logged along with the insert.
		assertEquals("1", value("SELECT unit_used_flag FROM ItemUnit WHERE short_name_id=?", "kg"));
		String log = syncLog();
		assertTrue(log, log.contains("INSERT INTO ItemPurchase"));
		assertTrue(log, log.contains("UPDATE ItemUnit SET unit_used_flag='1' WHERE short_name_id='kg';"));
		pressOk();
		// As with placement, OK leads back to the accounting menu.
		assertEquals(Menu_Accounting.class.getName(), started(screen));
	}

	/** Fills the purchase form for an OTHER item of the given unit and submits it. */
	private static void submitOther(ItemPurchase screen, String unit, String qty) {
		// Before typing, the date is reset to today, so a submit that follows a future-date check
		// starts from a valid date.
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemType), "OTHER");
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemUnit), unit);
		((TextView) screen.findViewById(R.id.txt_purchase_Date)).setText(FarmJobsSupport.daysAgo(0));
		type(screen, R.id.edt_purchase_supplierName, "Vet Store");
		type(screen, R.id.edt_purchase_ContactNo, "9876543210");
		type(screen, R.id.edt_purchase_itemName, "Item " + unit);
		type(screen, R.id.edt_purchase_itemQty, qty);
		type(screen, R.id.edt_purchase_itemRate, "10");
		// The rate is always 10, so the amount is qty × 10.
		click(screen, R.id.btn_purchase_submit);
	}

	/** Submit's checks and unit rules: compound units converted, decimal places checked, ml whole. */
	@Test
	public void itemPurchaseRefusalsAndUnits() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		ItemPurchase screen = open(ItemPurchase.class);
		click(screen, R.id.btn_purchase_submit);
		// With no batch placed, the screen refuses before any field check.
		assertEquals("Please make placement of birds first.", message());

		FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(3));
		assertTrue(new Table(FarmJobsSupport.app()).addCompoundItemUnit("bg", "50", "kg", FarmJobsSupport.app()));
		// The screen is reopened so it loads the new batch and the bg link.
		screen = open(ItemPurchase.class);
		click(screen, R.id.btn_purchase_submit);
		assertEquals("Fill all data.", message());
		submitOther(screen, "no", "2.5");
		// The unit no takes 0 decimal places, so 2.5 is refused.
		assertEquals("Allow 0 digits after decimal point ", message());
		// The fields stay filled, so each following check is reached by changing a single field.
		type(screen, R.id.edt_purchase_ContactNo, "98765");
		click(screen, R.id.btn_purchase_submit);
		assertEquals("Enter proper contact number.", message());
		type(screen, R.id.edt_purchase_ContactNo, "9876543210");
		((TextView) screen.findViewById(R.id.txt_purchase_Date)).setText(FarmJobsSupport.daysAgo(-1));
		click(screen, R.id.btn_purchase_submit);
		// A purchase date of tomorrow is refused.
		assertEquals("Please select current date or less than current date", message());
		((TextView) screen.findViewById(R.id.txt_purchase_Date)).setText(FarmJobsSupport.daysAgo(0));
		type(screen, R.id.edt_purchase_itemQty, "2");
		type(screen, R.id.edt_purchase_itemRate, "0");
		click(screen, R.id.btn_purchase_submit);
		// With rate 0 the total is 2 × 0 = 0, which is refused.
		assertEquals("Check total amount.", message());

		// a compound unit is stored in its lower unit; the part after the point stays below the factor
		submitOther(screen, "bg", "2.75");
		// For bg, the part after the point, 75, may not exceed 49, one less than the factor 50.
		assertEquals("Value should be less or equal 49", message());
		submitOther(screen, "bg", "2");
		assertEquals("Item purchase successfully", message());
		// 2 bags at 50 kg each are stored as 100.000 in the lower unit kg, with bg kept as the
		// upper unit.
		assertEquals("bg|kg|100.000", value("SELECT upper_unit||'|'||lower_unit||'|'||purchase_qty FROM ItemPurchase WHERE item_name=?", "Item bg"));
		// ml is kept whole
		submitOther(screen, "ml", "10.75");
		assertEquals("Item purchase successfully", message());
		// 10.75 ml is stored as 10.000, so the fraction is dropped.
		assertEquals("ml|10.000", value("SELECT upper_unit||'|'||purchase_qty FROM ItemPurchase WHERE item_name=?", "Item ml"));
		// Both purchased units are now flagged as in use.
		assertEquals("1|1", value("SELECT group_concat(unit_used_flag, '|') FROM ItemUnit WHERE short_name_id IN (?,?)", "bg", "ml"));
		// switched to FEED on update, the quantity is stored as typed, in kg
		screen = getPurchase("OTHER", "Item bg(100.000)kg");
		// The item is listed as name(stored quantity)lower unit; on the loaded purchase, the type
		// label is clicked before the type spinner is used.
		click(screen, R.id.txt_purchase_itemType);
		FarmJobsSupport.choose((Spinner) screen.findViewById(R.id.sp_purchase_itemType), "FEED");
		type(screen, R.id.edt_purchase_itemQty, "100");
		click(screen, R.id.btn_purchase_update);
		assertEquals("Item updated successfully.", message());
		// After the switch to FEED, the row holds kg and the quantity as typed, 100.0.
		assertEquals("kg|100.0", value("SELECT upper_unit||'|'||purchase_qty FROM ItemPurchase WHERE item_name=?", "Item bg"));
	}

	/** Opens the purchase through Get (type, then item) and returns the screen. */
	private static ItemPurchase getPurchase(String type, String shownItem) {
		ItemPurchase screen = open(ItemPurchase.class);
		click(screen, R.id.btn_purchase_get);
		// Type is chosen first because the item list is picked after it.
		FarmJobsSupport.choose((Spinner) FarmJobsSupport.inDialog(R.id.sp_purchase_ItemType), type);
		FarmJobsSupport.choose((Spinner) FarmJobsSupport.inDialog(R.id.sp_purchase_ItemName), shownItem);
		FarmJobsSupport.inDialog(R.id.btn_purchase_ok).performClick();
		// Idling lets what OK starts fill the form before the screen is returned.
		FarmJobsSupport.idle();
		return screen;
	}

	/** Get / Update / Delete of a purchase: quantities locked once part is used, delete only while untouched. */
	@Test
	public void purchaseGetUpdateDelete() throws Exception {
		FarmJobsSupport.storeAccount("1;1200");
		String batch = FarmJobsSupport.placeBatch("1", 1000, FarmJobsSupport.daysAgo(3));
		FarmJobsSupport.purchase(batch, "FEED", "Starter", "kg", "Empty", "100", "20", FarmJobsSupport.daysAgo(2));
		FarmJobsSupport.purchase(batch, "MEDICINE", "Vita", "ltr", "Empty", "5", "100", FarmJobsSupport.daysAgo(2));

		// The list shows the stored quantity 100.000 with unit kg, while the form shows 100.0.
		ItemPurchase screen = getPurchase("FEED", "Starter(100.000)kg");
		assertEquals("Starter", text(screen, R.id.edt_purchase_itemName));
		assertEquals("100.0", text(screen, R.id.edt_purchase_itemQty));
		assertEquals(batch, text(screen, R.id.txt_purchase_ShedBatch));
		// The quantity can be edited while none of the purchase is used.
		assertTrue(screen.findViewById(R.id.edt_purchase_itemQty).isEnabled());
		type(screen, R.id.edt_purchase_itemQty, "120");
		type(screen, R.id.edt_purchase_itemRate, "21");
		// 120 × 21 = 2520.00 with no discount.
		assertEquals("2520.00", text(screen, R.id.txt_purchase_amount));
		click(screen, R.id.btn_purchase_update);
		assertEquals("Item updated successfully.", message());
		// Nothing is used yet, so the remaining quantity follows the new purchase quantity,
		// 120.000.
		assertEquals("120.000|21|2520.00", value("SELECT remain_qty||'|'||rate||'|'||amount FROM ItemPurchase WHERE item_id=?", "IT-1"));
		assertTrue(syncLog().contains("UPDATE ItemPurchase SET item_name='Starter'"));

		// 20 kg fed on a daily entry: the quantity is locked and the purchase can't be deleted
		assertTrue(new Table(FarmJobsSupport.app()).add_DailyEntryRecord(batch, FarmJobsSupport.daysAgo(1), "3", "0", "20", "1000", "0",
				"0", "0", new ArrayList<String>(Arrays.asList("20.0;Starter;IT-1;P")), new ArrayList<String>(), FarmJobsSupport.app()));
		// The daily entry's feed line names IT-1 with 20.0, so 20 of the 120 kg are used.
		screen = getPurchase("FEED", "Starter(100.000)kg");
		assertFalse(screen.findViewById(R.id.edt_purchase_itemQty).isEnabled());
		click(screen, R.id.btn_purchase_delete);
		// A partly used purchase is kept.
		assertEquals("Deletion failed.", message());
		// The purchase quantity stays at 120, while the remaining quantity drops by the 20 used,
		// to 100.
		assertEquals("120.0|100.000", value("SELECT purchase_qty||'|'||remain_qty FROM ItemPurchase WHERE item_id=?", "IT-1"));

		// the untouched one is deleted, and its unit is free again
		screen = getPurchase("MEDICINE", "Vita(5.000)ltr");
		// Vita has not been used, so it can be deleted.
		click(screen, R.id.btn_purchase_delete);
		assertEquals("Item deleted successfully.", message());
		assertNull(value("SELECT item_id FROM ItemPurchase WHERE item_id=?", "IT-2"));
		// ltr was used only by Vita, so deleting that purchase sets the unit's flag back to -1.
		assertEquals("-1", value("SELECT unit_used_flag FROM ItemUnit WHERE short_name_id=?", "ltr"));
		assertTrue(syncLog().contains("DELETE FROM ItemPurchase WHERE item_id='IT-2';"));
	}
}
