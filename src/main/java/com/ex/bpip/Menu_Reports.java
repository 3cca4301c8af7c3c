/*
 * Shows the report menu, wiring seven buttons to their report screens through
 * Menu_Form.setMenuButton, and turns Back into a return to the main menu.
 */
package com.ex.bpip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Menu of report screens. Every choice replaces this activity rather than stacking on it.
 */
public class Menu_Reports extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_reports);

		Menu_Form.setMenuButton(this, R.id.btn_reports_DailyEntry, Report_DailyEntry_1.class);
		Menu_Form.setMenuButton(this, R.id.btn_reports_BatchPerformance, Report_BatchPerformance.class);
		Menu_Form.setMenuButton(this, R.id.btn_reports_BatchDetails, Report_BatchDetails.class);
		Menu_Form.setMenuButton(this, R.id.btn_reports_PurchaseSaleExpense, Report_PurchaseSaleExpenseProfitLoss.class);
		Menu_Form.setMenuButton(this, R.id.btn_reports_ConsolidatedProfitLoss, Report_ConsolidatedProfitLoss.class);
		Menu_Form.setMenuButton(this, R.id.btn_reports_PartyDetails, Report_PartyDetails.class);
		// The Dashboard button opens Report_PartCI.
		Menu_Form.setMenuButton(this, R.id.btn_reports_Dashboard, Report_PartCI.class);
	}

	/**
	 * Back always goes to Menu_Form with history cleared.
	 */
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default Back handling does not also run;
		// finish() comes before startActivity so this menu leaves the stack.
		Intent next = new Intent(this,Menu_Form.class);
		next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(next);
	}
}
