package com.ex.bpip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

/**
 * Menu of accounting screens. Every choice replaces this activity rather than stacking on it.
 */
public class Menu_Accounting extends Activity {

	TextView txt_Help;
	MyCommonFunction myCommonFunction;
	public static final String PREF_NAME="PEOPLE_PREFERENCES";  //Shared preferences file name.
	ConnectionHttpUrl connectionHttpUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_accounting);

		myCommonFunction=new MyCommonFunction(this);
		txt_Help=(TextView) findViewById(R.id.img_help);

		final Button btn_BirdPurchase=(Button) findViewById(R.id.btn_account_BirdPurchase);
		final Button btn_ItemPurchase=(Button) findViewById(R.id.btn_account_ItemPurchase);
		final Button btn_ItemSale=(Button) findViewById(R.id.btn_account_ItemSale);

		// Click Events
		btn_BirdPurchase.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_BirdPurchase.setBackgroundResource(R.drawable.buttoncustom_yellow_orange);

				// The clear-top flag, together with finish(), removes
				// the menu from history, which is why onBackPressed rebuilds the navigation
				// explicitly.
				Intent i =  new Intent(getApplicationContext(), ChicksPurchase.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//flag key to destroy activity history
				finish();
				startActivity(i);
			}
		});

		// Click Events
		btn_ItemPurchase.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_ItemPurchase.setBackgroundResource(R.drawable.buttoncustom_yellow_orange);

				Intent i =  new Intent(getApplicationContext(), ItemPurchase.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//flag key to destroy activity history
				finish();
				startActivity(i);
			}
		});

		// Click Events
		btn_ItemSale.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_ItemSale.setBackgroundResource(R.drawable.buttoncustom_yellow_orange);

				Intent i =  new Intent(getApplicationContext(), ItemSale.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//flag key to destroy activity history
				finish();
				startActivity(i);
			}
		});

		// Create Directory
		myCommonFunction.checkAndCreateDirectory("/BPiP/");

		// Check Connectivity
		ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		// Log sync with argument "1" is attempted only when a network is connected. Offline opens
		// skip it without notice.
		if (activeNetwork != null && activeNetwork.isConnected()) {
			// Log File
			myCommonFunction.synchLogFile("1");
		}
	}

	// Open Accounting Help PDF
	public void readPdf(View v)
	{
		myCommonFunction.readPdf("Accounting.pdf");
	}

	/**
	 * Back always goes to Menu_Form with history cleared, whatever screen came before.
	 */
	public void onBackPressed() {
		Intent next = new Intent(this,Menu_Form.class);
		next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//flag key to destroy activity history
		finish();
		startActivity(next);
	}
}
