/*
 * Checks the rules behind the report figures on the stored farm, which @Before rebuilds for each
 * test with prepareDevice and then storeFarm. It covers how a date range in the daily report is
 * grouped into weeks, the performance table with both batches ticked at once, and the profit
 * arithmetic for S2-B1, the batch that received the transfers. Every screen is built after the
 * data is stored, so each opens over the full farm.
 */
package com.ex.bpip;

import static com.ex.bpip.ReportJobsSupport.build;
import static com.ex.bpip.ReportJobsSupport.choose;
import static com.ex.bpip.ReportJobsSupport.idle;
import static com.ex.bpip.ReportJobsSupport.message;
import static com.ex.bpip.ReportJobsSupport.pickDate;
import static com.ex.bpip.ReportJobsSupport.rows;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the report jobs rest on: weekly grouping, two batches at once, the profit arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

	@Before
	public void storeFarm() {
		ReportJobsSupport.storeFarm(ReportJobsSupport.prepareDevice());
	}

	@Test
	public void dailyReportGroupsTheRangesDaysIntoWeeks() {
		Report_DailyEntry_1 daily = build(Report_DailyEntry_1.class);
		LinearLayout area = (LinearLayout) daily.findViewById(R.id.ll_dailyReport);
		// The second week alone: its seven days make "Week 1", with that week's 800 sold and 7 dead.
		pickDate(daily, R.id.btn_dailyReport_Date, 2026, 3, 8);
		// The range is 08/03 to 14/03, which is S1-B1's second week.
		pickDate(daily, R.id.btn_dailyReport_ToDate, 2026, 3, 14);
		daily.findViewById(R.id.btn_dailyReport_Show).performClick();
		Report_DailyFullReport_2 full = (Report_DailyFullReport_2) area.getChildAt(0);
		assertEquals(Arrays.asList("08/03/2026", "09/03/2026", "10/03/2026", "11/03/2026", "12/03/2026", "13/03/2026",
				"14/03/2026", "Week 1"), rows(full.BottomLeftTable));
		List<String> days = rows(full.BottomRightTable);
		// Feed opening of the range's first day: 1000 kg bought less the 348.95 kg given over the first week.
		assertEquals("8|893|0|1|8", days.get(0).substring(0, 11));
		// Feed opens at 651.05 kg with none bought; 893 × 0.05 = 44.65 kg is eaten, leaving
		// 606.40.
		assertEquals("651.05|0.0|44.65|606.40", days.get(0).substring(days.get(0).indexOf("651.05")));
		// The week row shows 800 sold, 7 dead this week and 14 in all.
		assertEquals("||800|7|14", days.get(7).substring(0, 10));

		// The weekly view of the whole batch: a row for each full week, with that week's sales and deaths.
		daily.findViewById(R.id.btn_dailyReport_Weekly).performClick();
		Report_DailyWeeklyReport_2 weekly = (Report_DailyWeeklyReport_2) area.getChildAt(0);
		assertEquals(Arrays.asList("Week 1", "Week 2"), rows(weekly.BottomLeftTable));
		// Week 2: 14 of 1000 dead is 1.40 %, and 700 g of feed a bird at 390 g gives an F.C.R. of
		// 1.79. The 660.45 kg is 348.95 plus the 311.5 kg eaten from day 8 to day 14.
		assertEquals(Arrays.asList("100|7|7|0.70|350|215.000|1.63|348.95", "800|7|14|1.40|700|390.000|1.79|660.45"),
				rows(weekly.BottomRightTable));

		// S2-B1 has six days only: no week to show.
		((Spinner) daily.findViewById(R.id.sp_dailyReport_batchShed)).setSelection(1);
		// Spinner position 1 is S2-B1; idle lets its selection listener run.
		idle();
		daily.findViewById(R.id.btn_dailyReport_Weekly).performClick();
		// The weekly view needs seven days of entries, so it shows the message and leaves the area
		// empty.
		assertEquals("Data not available.", message());
		assertEquals(0, area.getChildCount());
	}

	@Test
	public void batchPerformanceOfTwoBatchesAtOnce() {
		Report_BatchPerformance performance = build(Report_BatchPerformance.class);
		choose(performance, 0);
		// Ticks S1-B1 and then S2-B1, and the table's columns follow that order.
		choose(performance, 1);
		performance.findViewById(R.id.btn_batchPerformance_Show).performClick();
		// S1-B1's feed consumed counts its own entries only, though S2-B1's were made between them; S2-B1 has no
		// seventh day and no sale, so its week rows and the figures built on sales show "-" or 0.
		assertEquals(Arrays.asList("S1-B1|S2-B1|Formulae", "01/03/2026|01/03/2026|-", "1000|500|-", "215.000[1.63]|-|Formula",
				"390.000[1.79]|-|Formula", "1.40|0.00|Formula", "900|0|-", "333.500|0.000|-", "0.371|-|Formula",
				"1.980|0.000|Formula", "2.387|-|Formula", "13.22|-|Formula", "140|-|Formula", "204.85|0.00|Formula",
				"76.00|0.00|Formula", "660.45|180|-"), rows(performance.tl_ScrollableLayout));
	}

	@Test
	public void profitLossCountsEveryItemReceived() {
		Report_PurchaseSaleExpenseProfitLoss report = build(Report_PurchaseSaleExpenseProfitLoss.class);
		((Spinner) report.findViewById(R.id.sp_purchaseSaleReport_shedBatch)).setSelection(1);
		// Spinner position 1 is S2-B1; idle lets the screen reload for that batch.
		idle();
		report.findViewById(R.id.txt_purchaseSaleReport_ProfitLoss).performClick();
		// S2-B1 received 100 kg feed at 40 and 10 ml medicine at 10: 4100. Expenditure 12000 feed + 16000 chicks + 4100
		// received, nothing sold: a loss of all of it, shown under "Profit".
		assertEquals(Arrays.asList("Purchase|` 28000.00", "Transfer|` 0.00", "Receive|` 4100.00", "Sale|` 0.00",
				"Expense|` 0.00", "Profit|` -32100.00", "Profit In %|-100.00 %"), rows(report.tl_ProfitLoss));
	}
}
