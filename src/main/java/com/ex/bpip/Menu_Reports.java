package com.ex.bpip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu of report screens. Every choice replaces this activity rather than stacking on it.
 */
public class Menu_Reports extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_reports);

		setMenuButton(R.id.btn_reports_DailyEntry, Report_DailyEntry_1.class);
		setMenuButton(R.id.btn_reports_BatchPerformance, Report_BatchPerformance.class);
		setMenuButton(R.id.btn_reports_BatchDetails, Report_BatchDetails.class);
		setMenuButton(R.id.btn_reports_PurchaseSaleExpense, Report_PurchaseSaleExpenseProfitLoss.class);
		setMenuButton(R.id.btn_reports_ConsolidatedProfitLoss, Report_ConsolidatedProfitLoss.class);
		setMenuButton(R.id.btn_reports_PartyDetails, Report_PartyDetails.class);
		setMenuButton(R.id.btn_reports_Dashboard, Report_PartCI.class);
	}

	// Click Events: each opens its report with history cleared
	void setMenuButton(int buttonId, final Class screen) {
		final Button button=(Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				button.setBackgroundResource(R.drawable.buttoncustom_yellow_orange);

				Intent i =  new Intent(getApplicationContext(), screen);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(i);
			}
		});
	}

	/**
	 * Back always goes to Menu_Form with history cleared.
	 */
	public void onBackPressed() {
		Intent next = new Intent(this,Menu_Form.class);
		next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(next);
	}
}
