/*
 * Builds the main menu screen, wires its six buttons through setMenuButton, makes sure the app
 * folder exists and, only while a network connection is up, calls synchLogFile. The
 * MyCommonFunction instance is made before both of those calls, as both go through it. The static
 * setMenuButton is also called by Menu_Reports, so a change to it changes both menus.
 */
package com.ex.bpip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu, opened after sign-in. Every choice replaces this activity rather than stacking on it.
 */
public class Menu_Form extends Activity {

	MyCommonFunction myCommonFunction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_form);

		myCommonFunction=new MyCommonFunction(this);

		setMenuButton(this, R.id.btn_menu_DailyEntry, DailyEntry.class);
		setMenuButton(this, R.id.btn_menu_Accounting, Menu_Accounting.class);
		setMenuButton(this, R.id.btn_menu_ItemUnit, ItemUnit.class);
		setMenuButton(this, R.id.btn_menu_Expenses, Expenses.class);
		setMenuButton(this, R.id.btn_menu_StockTransfer, StockTransfer.class);
		setMenuButton(this, R.id.btn_menu_Reports, Menu_Reports.class);

		// Create Directory
		myCommonFunction.checkAndCreateDirectory("/BPiP/");

		// Check Connectivity
		ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so the null check has to come
		// before isConnected.
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			// Log File
			myCommonFunction.synchLogFile("1");
		}
	}

	// Click Events: each opens its screen with history cleared (Menu_Reports uses it too)
	static void setMenuButton(final Activity menu, int buttonId, final Class screen) {
		final Button button=(Button) menu.findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Recolours the pressed button before the screen is switched.
				button.setBackgroundResource(R.drawable.buttoncustom_yellow_orange);

				Intent i =  new Intent(menu.getApplicationContext(), screen);
				// CLEAR_TOP removes any activities above an existing instance of the target, and
				// finish() takes the menu itself off the stack, so the new screen is not placed on
				// top of it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				menu.finish();
				menu.startActivity(i);
			}
		});
	}
}
