/*
 * Checks each farm report screen over a small farm stored through the app's own Table code. Before
 * each test an account with sheds 1 and 2 is stored; tests that need figures then add the farm's
 * batches, entries, sales, expense and transfers, so each test can check its empty case first.
 * Screens are built through Robolectric. Each check reads what a screen shows: table rows with
 * their cells joined by "|", the text of the latest dialog, or the intent the screen started last.
 */
package com.ex.bpip;

import static com.ex.bpip.ReportJobsSupport.build;
import static com.ex.bpip.ReportJobsSupport.cell;
import static com.ex.bpip.ReportJobsSupport.choose;
import static com.ex.bpip.ReportJobsSupport.idle;
import static com.ex.bpip.ReportJobsSupport.message;
import static com.ex.bpip.ReportJobsSupport.openGoToMenu;
import static com.ex.bpip.ReportJobsSupport.pickDate;
import static com.ex.bpip.ReportJobsSupport.rows;
import static com.ex.bpip.ReportJobsSupport.started;
import static com.ex.bpip.ReportJobsSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each farm report, opened from Menu_Reports over a small farm stored through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

	/**
	 * Set again before every test and used by storeFarm, so each test writes to its own fresh
	 * database.
	 */
	private Table table;

	@Before
	public void prepareDevice() {
		// Robolectric gives each test a new storage folder, so the account and units are stored
		// again for every test rather than once.
		table = ReportJobsSupport.prepareDevice();
	}

	/**
	 * Called only after a test has checked a screen's empty state, since the stored farm cannot be
	 * removed within a test.
	 */
	private void storeFarm() {
		ReportJobsSupport.storeFarm(table);
	}

	/**
	 * Walks Menu_Form to Menu_Reports, taps each report button, and checks that Back from each
	 * report and from the menu starts the screen one level up.
	 */
	@Test
	public void reportsMenuOpensEachReportAndBackReturns() {
		Menu_Form form = build(Menu_Form.class);
		form.findViewById(R.id.btn_menu_Reports).performClick();
		Intent reports = shadowOf(form).getNextStartedActivity();
		assertEquals(Menu_Reports.class.getName(), reports.getComponent().getClassName());
		// Paired by index with the list below: the button at position i must open the screen at
		// position i.
		int[] buttons = { R.id.btn_reports_DailyEntry, R.id.btn_reports_BatchPerformance, R.id.btn_reports_BatchDetails,
				R.id.btn_reports_PurchaseSaleExpense, R.id.btn_reports_ConsolidatedProfitLoss, R.id.btn_reports_PartyDetails,
				R.id.btn_reports_Dashboard };
		List<Class<? extends Activity>> screens = Arrays.<Class<? extends Activity>>asList(Report_DailyEntry_1.class,
				Report_BatchPerformance.class, Report_BatchDetails.class, Report_PurchaseSaleExpenseProfitLoss.class,
				Report_ConsolidatedProfitLoss.class, Report_PartyDetails.class, Report_PartCI.class);
		// Built from the intent Menu_Form sent, so the menu sees whatever extras that intent
		// carries.
		Menu_Reports menu = build(Menu_Reports.class, reports);
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each click's intent is
			// read before the next click.
			Intent opened = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
			if (i < 6) { // the dashboard has tests of its own
				Activity report = build(screens.get(i), opened);
				report.onBackPressed();
				// Back on a report does not just finish; it starts Menu_Reports, which started()
				// reads as a class name.
				assertEquals(Menu_Reports.class.getName(), started(report));
			}
		}
		menu.onBackPressed();
		assertEquals(Menu_Form.class.getName(), started(menu));
	}

	@Test
	public void dailyEntryReportShowsFullAndWeeklyTables() {
		storeFarm();
		Report_DailyEntry_1 daily = build(Report_DailyEntry_1.class);
		// The farm name was stored as "Ravi>Green Farm"; the header shows only the part after ">"
		// followed by "(-)".
		assertEquals("Green Farm(-)", ((TextView) daily.findViewById(R.id.txt_Report_FarmName)).getText().toString());
		// The start date defaults to 01/03/2026, the date of the first stored entries.
		assertEquals("01/03/2026", ((TextView) daily.findViewById(R.id.btn_dailyReport_Date)).getText().toString());
		daily.findViewById(R.id.btn_dailyReport_Show).performClick();
		LinearLayout area = (LinearLayout) daily.findViewById(R.id.ll_dailyReport);
		// Show replaces the content of ll_dailyReport, so the report view is its first and only
		// child.
		Report_DailyFullReport_2 full = (Report_DailyFullReport_2) area.getChildAt(0);
		assertEquals("Date", texts(full.TopLeftTable));
		assertEquals("Age|Total\nBirds|Sale\nBirds|Mort|Cum.\nMort|Cum\nMort(%)|Min Feed\nIntak(gm)|Cum.\nFeed(gm)|Wt/Bird(gm)"
				+ "|F.C.R|  Feed Op  |Purchase|Feed\nConsume|  Feed Cl.  ", texts(full.TopRightTable));
		assertEquals(Arrays.asList("01/03/2026", "02/03/2026", "03/03/2026", "04/03/2026", "05/03/2026", "06/03/2026",
				"07/03/2026", "Week 1", "08/03/2026", "09/03/2026", "10/03/2026", "11/03/2026", "12/03/2026", "13/03/2026",
				"14/03/2026", "Week 2"), rows(full.BottomLeftTable));
		List<String> cells = rows(full.BottomRightTable);
		// Day 1: 1 death of 1000 is 0.10 %, 50 g a bird (0.05 kg), weight 40 + 25 = 65 g, FCR 50 /
		// 65 = 0.77; 1000 kg bought, 1000 × 0.05 = 50 kg eaten, 950 left.
		assertEquals("1|1000|0|1|1|0.10|50|50|65.000|0.77|0.0|1000.0|50.0|950.00", cells.get(0));
		// Day 7: 1000 minus six deaths is 994 birds; the 100 sold that day show in the sale
		// column. Feed opening 1000 − 299.25 = 700.75, where 299.25 is days 1 to 6; 994 × 0.05 =
		// 49.7 eaten; weight 40 + 175 = 215; FCR 350 / 215 = 1.63.
		assertEquals("7|994|100|1|7|0.70|50|350|215.000|1.63|700.75|0.0|49.7|651.05", cells.get(6));
		// The week row leaves age, birds, intake and stock cells blank. It sums sales, deaths and
		// feed eaten (50 + 49.95 + … + 49.7 = 348.95) and carries day 7's cumulative figures.
		assertEquals("||100|7|7|0.70||350|215.000|1.63|||348.95|", cells.get(7));

		daily.findViewById(R.id.btn_dailyReport_Weekly).performClick();
		Report_DailyWeeklyReport_2 weekly = (Report_DailyWeeklyReport_2) area.getChildAt(0);
		// The weekly view hides the date row; switching back to the full view shows it again.
		assertEquals(View.GONE, daily.findViewById(R.id.tr_dailyReport_Date).getVisibility());
		assertEquals("Sale\nBirds|Mort|Cum.\nMort|Cum\nMort(%)|Cum.\nFeed(gm)|Wt/Bird(gm)|F.C.R|Feed\nConsume",
				texts(weekly.TopRightTable));
		assertEquals(Arrays.asList("Week 1", "Week 2"), rows(weekly.BottomLeftTable));
		// Week 1 repeats the full report's week-1 totals, without the columns the weekly header
		// drops.
		assertEquals("100|7|7|0.70|350|215.000|1.63|348.95", rows(weekly.BottomRightTable).get(0));

		daily.findViewById(R.id.btn_dailyReport_Full).performClick();
		assertEquals(View.VISIBLE, daily.findViewById(R.id.tr_dailyReport_Date).getVisibility());
		// pickDate takes months 1 to 12. All of February 2026 lies before the first entry, so Show
		// finds nothing and clears the report area.
		pickDate(daily, R.id.btn_dailyReport_Date, 2026, 2, 1);
		pickDate(daily, R.id.btn_dailyReport_ToDate, 2026, 2, 28);
		daily.findViewById(R.id.btn_dailyReport_Show).performClick();
		assertEquals("Data not available.", message());
		assertEquals(0, area.getChildCount());
	}

	@Test
	public void batchPerformanceShowsEachFigureAndItsFormula() {
		// Built before storeFarm, so no batch exists and Show reports that nothing is available.
		Report_BatchPerformance empty = build(Report_BatchPerformance.class);
		empty.findViewById(R.id.btn_batchPerformance_Show).performClick();
		assertEquals("Data Not Available Currently.", message());

		storeFarm();
		Report_BatchPerformance perf = build(Report_BatchPerformance.class);
		perf.findViewById(R.id.btn_batchPerformance_Show).performClick();
		// With batches stored but none ticked, Show asks for a selection instead of building the
		// table.
		assertEquals("Please Select At List One Batch", message());
		// Position 0 is S1-B1, the column the table then shows.
		choose(perf, 0);
		perf.findViewById(R.id.btn_batchPerformance_Show).performClick();
		assertEquals(Arrays.asList("Column", "Place. Date", "Op.Birds", "Week 1 Wt(FCR)", "Week 2 Wt(FCR)", "Mortality %",
				"Sold Bird", "Sold Weight", "Avg.Body Weight", "F.C.R.", "C.F.C.R.", "Mean Liq.Age", "B.P.I.", "Prod.Cost/Kg",
				"Cost/Bird", "Feed consumed"), rows(perf.tl_FreezeLayout));
		// Week rows: weight on day 7 and 14 with cumulative feed (g) over it: 350/215 and 700/390. Mortality 14 of
		// 1000; 900 birds sold weighing 333.5 kg, 0.371 kg each at a mean age of (7*100+14*800)/900. FCR: 660.45 kg
		// feed eaten (the batch's own 14 entries) over 333.5 kg; C.F.C.R. adds (2 - 0.371)/4. B.P.I.: livability
		// 98.6 % * 0.371 * 100 / (13.22 * 1.980). Cost: chicks 30000 + feed 900*40 + medicine 40*10 + expense 2000
		// (what was sent away excluded) = 68400, over 900 birds, and over 0.371 kg.
		assertEquals(Arrays.asList("S1-B1|Formulae", "01/03/2026|-", "1000|-", "215.000[1.63]|Formula",
				"390.000[1.79]|Formula", "1.40|Formula", "900|-", "333.500|-", "0.371|Formula", "1.980|Formula",
				"2.387|Formula", "13.22|Formula", "140|Formula", "204.85|Formula", "76.00|Formula", "660.45|-"),
				rows(perf.tl_ScrollableLayout));

		// Row 3 is "Week 1 Wt(FCR)"; its column-1 cell opens a dialog whose title is that figure's
		// formula as text.
		cell(perf.tl_ScrollableLayout, 3, 1).performClick();
		Dialog formula = ShadowDialog.getLatestDialog();
		assertEquals("(Cum.Feed[Week1]*1000)/Avg.Weight[Week1]",
				((TextView) formula.findViewById(R.id.txt_custom_title)).getText().toString());
		// Row 12 is B.P.I.; its dialog shows the formula as the bpi drawable on the left of the
		// title, not as text.
		cell(perf.tl_ScrollableLayout, 12, 1).performClick();
		TextView bpi = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_title);
		assertEquals(R.drawable.bpi, shadowOf(bpi.getCompoundDrawables()[0]).getCreatedFromResId());
	}

	@Test
	public void batchDetailsShowsEachSectionWithTotals() {
		// The screen opens on S1-B1 without a choice being made, so each section shows that batch.
		storeFarm();
		Report_BatchDetails details = build(Report_BatchDetails.class);
		assertEquals(Arrays.asList("Date|Chicks Placed|Rate|Amount|Supplier Name", "01/03/2026|1000|30|30000|Sun Hatchery"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_ChickPlacement)));
		assertEquals(Arrays.asList("Date|Item Name", "01/03/2026|Starter", "Total:|"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_freezeFeedPurchaseConsume)));
		// 660.45 kg eaten and 100 kg sent away of 1000 kg leave 239.55; eaten feed is worth 660.45 * 40.
		assertEquals(Arrays.asList("Purchase Qty.|Transfer Qty.|Sale Qty.|Consume Qty.|Remain Qty.|Rate|Consume Amt.|Supplier Name",
				"1000.000|100|0|660.450|239.55|40|26418|Feed Mart", "||||||26418.000|"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_scrollFeedPurchaseConsume)));
		// Medicine: 50 ml bought, 10 sent to S2-B1 and 5 used on day 1 leave 35.0; used medicine
		// is worth 5 × 10 = 50.
		assertEquals("50.000|10|0|5.000|35.0|10|50|Vet Store",
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_scrollMediPurchaseConsume)).get(1));
		assertEquals(Arrays.asList("Date|Item Name", "07/03/2026|Birds(S1-B1)", "14/03/2026|Birds(S1-B1)", "Total:|"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_freezeSale)));
		assertEquals(Arrays.asList("Sale Qty|Total Wt(kg)|Rate|Amount|Trader Name", "100|21.5|250|5375|Trader Tom",
				"800|312|250|78000|Trader Tom", "900.0|||83375.000|"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_scrollSale)));
		assertEquals(Arrays.asList("To Shed-Batch|Trans. Qty.|Trans. Amt.|Item Type", "S2-B1|100|4000|FEED",
				"S2-B1|10|100|MEDICINE", "||4100.000|"),
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_ToScrollTransferDetails)));
		// S1-B1 received nothing, so the "from" transfer section is hidden.
		assertEquals(View.GONE, details.findViewById(R.id.tr_FromTransferDetailsHeading).getVisibility());

		((Spinner) details.findViewById(R.id.sp_purchaseSaleReport_shedBatch)).setSelection(1);
		// Position 1 is S2-B1. Its only incoming transfer row is 100 kg of feed from S1-B1.
		// Sections with no rows for S2-B1 (medicine purchase, sales, outgoing transfers) have
		// their headings hidden.
		idle();
		assertEquals("S1-B1|100|4000|FEED",
				rows((TableLayout) details.findViewById(R.id.tl_batchDetail_FromScrollTransferDetails)).get(1));
		assertEquals(View.VISIBLE, details.findViewById(R.id.tr_FromTransferDetailsHeading).getVisibility());
		for (int heading : new int[] { R.id.tr_MediPurchaseConsumeHeading, R.id.tr_SaleDetailsHeading,
				R.id.tr_ToTransferDetailsHeading })
			assertEquals(View.GONE, details.findViewById(heading).getVisibility());
	}

	@Test
	public void purchaseSaleExpenseAndProfitLossTabs() {
		storeFarm();
		Report_PurchaseSaleExpenseProfitLoss report = build(Report_PurchaseSaleExpenseProfitLoss.class);
		// Only S1-B1's purchases are listed, the chicks among them; S2-B1's 12000 of feed is
		// absent. The total is 40000 + 30000 + 500 = 70500.
		assertEquals(Arrays.asList("Purchase Qty|Transfer Qty|Rate|Amount|Supplier Name", "1000.000 kg|100 kg|40|40000|Feed Mart",
				"1000|0|30|30000|Sun Hatchery", "50 ml|10 ml|10|500|Vet Store", "|||70500.00|"), rows(report.tl_ScrollableLayout));
		report.findViewById(R.id.txt_purchaseSaleReport_Sale).performClick();
		assertEquals(Arrays.asList("Date|Item Name", "07/03/2026|Birds(S1-B1)", "14/03/2026|Birds(S1-B1)", "Total:|"),
				rows(report.tl_FreezeLayout));
		assertEquals(Arrays.asList("Sale Qty|Total Wt(kg)|Rate|Amount|Trader Name", "100|21.5|250|5375|Trader Tom",
				"800|312|250|78000|Trader Tom", "|||83375.00|"), rows(report.tl_ScrollableLayout));
		report.findViewById(R.id.txt_purchaseSaleReport_expense).performClick();
		assertEquals(Arrays.asList("Date|Exp. Name", "03/03/2026|Labour", "Total:|"), rows(report.tl_FreezeLayout));
		assertEquals(Arrays.asList("Pay To|Amount", "Raju|2000", "|2000.00"), rows(report.tl_ScrollableLayout));
		report.findViewById(R.id.txt_purchaseSaleReport_ProfitLoss).performClick();
		// Purchase 40500 + chicks 30000; expenditure 70500 + 2000 expense - 4100 sent away = 68400; 14975 / 68400.
		assertEquals(Arrays.asList("Purchase|` 70500.00", "Transfer|` 4100.00", "Receive|` 0.00", "Sale|` 83375.00",
				"Expense|` 2000.00", "Profit|` 14975.00", "Profit In %|21.89 %"), rows(report.tl_ProfitLoss));

		// A second build of the screen opens on the profit and loss tab again, with the same
		// figures.
		Report_PurchaseSaleExpenseProfitLoss again = build(Report_PurchaseSaleExpenseProfitLoss.class);
		assertEquals(View.VISIBLE, again.tl_ProfitLoss.getVisibility());
		assertEquals("Profit|` 14975.00", rows(again.tl_ProfitLoss).get(5));
		// Back resets that, so the next build of the screen starts with the profit and loss table
		// hidden.
		again.onBackPressed();
		assertEquals(Menu_Reports.class.getName(), started(again));
		assertEquals(View.GONE, build(Report_PurchaseSaleExpenseProfitLoss.class).tl_ProfitLoss.getVisibility());
	}

	@Test
	public void consolidatedProfitLossHasARowPerBatchAndTotals() {
		storeFarm();
		Report_ConsolidatedProfitLoss report = build(Report_ConsolidatedProfitLoss.class);
		// S2-B1 is listed before S1-B1; the last row holds the totals.
		assertEquals(Arrays.asList("Shed-Batch", "S2-B1", "S1-B1", "Avg.Profit/Loss"), rows(report.tl_ProfitLossFreezeLayout));
		// S2-B1: chicks 16000 + feed 12000 + 4100 received; S1-B1: 68400 as on its P&L tab.
		assertEquals(Arrays.asList("Placement Qty.|Expenses|Sales|Profit In Amt.|Profit %", "500|32100.00|0.00|-32100.00|-100.00 %",
				"1000|68400.00|83375.00|14975.00|21.89 %", "1500|100500.00|83375.00|-17125.00|-17.04 %"),
				rows(report.tl_ProfitLossScrollableLayout));
	}

	@Test
	public void partyDetailsListsPartiesAndCallsOne() {
		// With no farm stored, building the screen shows the message at once and adds no rows.
		Report_PartyDetails empty = build(Report_PartyDetails.class);
		assertEquals("Data Not Available Currently.", message());
		assertEquals(0, empty.tl_NameFreezeLayout.getChildCount());

		storeFarm();
		Report_PartyDetails party = build(Report_PartyDetails.class);
		assertEquals(Arrays.asList("Party Name", "Feed Mart", "Moon Hatchery", "Raju", "Sun Hatchery", "Trader Tom", "Vet Store"),
				rows(party.tl_NameFreezeLayout));
		assertEquals(Arrays.asList("Contact No.", "9000000004", "9000000003", "9000000006", "9000000002", "9000000005",
				"Not Available."), rows(party.tl_ContactScrollableLayout));
		// Row 5 of the contact column is Trader Tom's number, row 0 being the header.
		cell(party.tl_ContactScrollableLayout, 5, 0).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do You Want To Call Trader Tom?", ((TextView) ask.findViewById(R.id.txt_custom_title)).getText().toString());
		ask.findViewById(R.id.btn_alert_yes).performClick();
		Intent call = shadowOf(party).getNextStartedActivity();
		// Yes on the question dialog starts a call intent to the party's number.
		assertEquals(Intent.ACTION_CALL + " tel:9000000005", call.getAction() + " " + call.getData());
	}

	@Test
	public void eachReportsGoToMenuOpensItsScreensAndHelp() {
		// Maps each menu title to the screen it should open. Both "Report Batch Detail" and
		// "Report Batch Details" map to Report_BatchDetails.
		Map<String, String> targets = new HashMap<String, String>();
		Class<?>[] screens = { ItemPurchase.class, ItemSale.class, ItemUnit.class, DailyEntry.class, ChicksPurchase.class,
				Expenses.class, StockTransfer.class, Report_DailyEntry_1.class, Report_PurchaseSaleExpenseProfitLoss.class,
				Report_BatchDetails.class, Report_BatchDetails.class, Report_BatchPerformance.class,
				Report_ConsolidatedProfitLoss.class, Report_PartyDetails.class };
		String[] titles = { "Item Purchase", "Item Sale", "Item Unit", "Daily Entry", "Chicks Purchase", "Expenses",
				"Stock Transfer", "Report DailyEntry", "Report Purchase, Sale, Expense, Profit & Loss", "Report Batch Detail",
				"Report Batch Details", "Report Batch Performance", "Report Consolidated Profit Loss", "Report Party Details" };
		for (int i = 0; i < titles.length; i++)
			targets.put(titles[i], screens[i].getName());
		// Each report is paired with the help PDF its Help item opens; the names do not always
		// follow the class name.
		Object[][] reports = { { Report_DailyEntry_1.class, "Report_DailyEntry.pdf" },
				{ Report_BatchPerformance.class, "Report_BatchPerformance.pdf" },
				{ Report_BatchDetails.class, "Report_BatchDetails.pdf" },
				{ Report_PurchaseSaleExpenseProfitLoss.class, "Report_PurchaseSaleExpenseProfit.pdf" },
				{ Report_ConsolidatedProfitLoss.class, "Report_Consolidated.pdf" },
				{ Report_PartyDetails.class, "Report_PartyDetails.pdf" } };
		for (Object[] each : reports) {
			@SuppressWarnings("unchecked")
			Activity report = build((Class<? extends Activity>) each[0]);
			int items = openGoToMenu(report).getListView().getAdapter().getCount();
			// Every report's menu has 13 entries, Help among them.
			assertEquals(13, items);
			for (int i = 0; i < items; i++) {
				// Each item is tapped on a newly opened menu, so every click lands on a dialog
				// that is showing.
				AlertDialog menu = openGoToMenu(report);
				String title = menu.getListView().getAdapter().getItem(i).toString();
				shadowOf(menu).clickOnItem(i);
				if (title.equals("Help")) {
					File pdf = new File(report.getFilesDir(), (String) each[1]);
					// Help copies the PDF into the app's files folder and opens it through the
					// file provider's help path.
					assertEquals(Intent.ACTION_VIEW + " content://com.ex.bpip.fileprovider/help/" + each[1], started(report));
					assertTrue(pdf.length() > 0);
				} else {
					// Every title but Help must be known, and must not lead back to the report
					// that shows the menu.
					assertTrue(title, targets.containsKey(title) && !targets.get(title).equals(report.getClass().getName()));
					assertEquals(title, targets.get(title), started(report));
				}
			}
		}
	}
}
