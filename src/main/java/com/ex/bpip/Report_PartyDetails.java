/*
 * Lists the stored party names with their contact numbers as two side-by-side tables, a fixed name
 * column and a scrollable contact column, built once the first layout pass has measured the
 * screen. Each entry from the party-name list is split into a name and a number, and available
 * numbers become underlined blue links that open a confirmation dialog and then place a phone call
 * once CALL_PHONE is granted. Tapping the farm name opens a context menu that jumps to other entry
 * and report screens or opens a help PDF. Pressing back returns to the reports menu.
 */
package com.ex.bpip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class Report_PartyDetails extends Activity 
{
	TableLayout tl_NameFreezeLayout,tl_ContactScrollableLayout;
	/**
	 * Used only to learn the available height after layout; its pre-draw listener is what starts
	 * building the table.
	 */
	EditText editTextHeight;
	/**
	 * The measured height of editTextHeight minus 5 pixels, set in the pre-draw callback before
	 * the table is built.
	 */
	int finalHeight;
	/**
	 * Holds the call-confirmation dialog and the information dialog, kept as fields so the button
	 * listeners can cancel them.
	 */
	Dialog myDialog,myDialog1;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Request code passed when asking for CALL_PHONE permission.
	 */
	private static final int REQUEST_CODE = 101;
	MyCommonFunction myCommonFunction;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_partydetails);
		
		myCommonFunction = new MyCommonFunction(this);
		
		tl_NameFreezeLayout		 = (TableLayout) findViewById(R.id.tl_partyDetail_freezeName);
		tl_ContactScrollableLayout	 = (TableLayout) findViewById(R.id.tl_partyDetail_scrollContact);
		
		editTextHeight			 = (EditText) findViewById(R.id.edt_partyDetails_height);
		// The table is built from the pre-draw callback rather than directly in onCreate so that
		// views have been measured first; the listener removes itself so the table is built only
		// once.
		editTextHeight.getViewTreeObserver().addOnPreDrawListener(
                new OnPreDrawListener()
				{
                    @Override
                    public boolean onPreDraw() 
                    {
                        editTextHeight.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight = editTextHeight.getMeasuredHeight();
                        finalHeight = finalHeight - 5;
                        
                        show_PartyDetails();
                        return true;
                    }
				});
			
		SharedPreferences settings = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		Table table = new Table(getApplicationContext());
		
		final TextView txt_FarmName		= (TextView) findViewById(R.id.txt_Report_FarmName);
		
		// A stored farm name in the form "X>Y" is shown as "Y(district)"; for "X>Y" with no saved
		// district the text becomes "Y(-)". Names without ">" leave the label's default text.
		if(table.getFarmName().contains(">"))
		{
			String farmDistName[] = table.getFarmName().split(">");
			String districtName=settings.getString("District", "-");
			txt_FarmName.setText(farmDistName[1]+"("+districtName+")");
		}
		
		// The context menu is registered and opened on a plain tap, so a long press is not needed
		// to reach the navigation menu.
		txt_FarmName.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				registerForContextMenu(txt_FarmName);
				openContextMenu(txt_FarmName);
			}
		});
	}
	
	/**
	 * Clears both tables and rebuilds them: one header row in each, then one row per party, with
	 * the name in the fixed table and the number in the scrollable one. Both tables get a row for
	 * every party in the same order, so row i of one lines up with row i of the other. An empty
	 * list shows the "Data Not Available" dialog instead.
	 */
	public void show_PartyDetails()
	{
		String str_PartyName=null;
		String str_ContactNo=null;
		tl_NameFreezeLayout.removeAllViews();  
		tl_ContactScrollableLayout.removeAllViews();
		
		List<String> list_PartyName = new ArrayList<String>();
		list_PartyName.clear();
	
		Table table=new Table(getApplicationContext());
		
		list_PartyName = table.getAutoNameList("PartyName");
		
		if(list_PartyName.size()>0)
		{
			int intRowCount = list_PartyName.size();
			
			//Dynamic controls for party name
			TableRow row_PartyName = new TableRow(this);
			TableLayout.LayoutParams lp_PartyName = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final TextView txt_PartyName = new TextView(this);
			txt_PartyName.setTextColor(Color.BLACK);
			txt_PartyName.setGravity(Gravity.CENTER);
			txt_PartyName.setText("Party Name");
			txt_PartyName.setPadding(3, 3, 3, 3);
			txt_PartyName.setBackgroundResource(R.drawable.gradient_1);
			
			row_PartyName.addView(txt_PartyName);
			tl_NameFreezeLayout.addView(row_PartyName, lp_PartyName);
			
			//Dynamic controls for contact no.
			TableRow row_ContactNo = new TableRow(this);
			TableLayout.LayoutParams lp_ContactNo = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final TextView txt_ContactNo = new TextView(this);
			txt_ContactNo.setTextColor(Color.BLACK);
			txt_ContactNo.setGravity(Gravity.CENTER);
			txt_ContactNo.setText("Contact No.");
			txt_ContactNo.setPadding(3, 3, 3, 3);
			txt_ContactNo.setBackgroundResource(R.drawable.gradient_1);
			
			row_ContactNo.addView(txt_ContactNo);
			tl_ContactScrollableLayout.addView(row_ContactNo, lp_ContactNo);
			
			for(int i=0;i<intRowCount;i++)
			{
				// Each entry is expected as "name(number)". For "Shop(12345)" the split gives
				// "Shop" and "12345)", and dropping the last character leaves "12345". An entry
				// without "(" would make str[1] throw.
				String[] str=list_PartyName.get(i).split("\\(");
		
				str_PartyName=str[0];
				str_ContactNo=str[1];
				str_ContactNo=str_ContactNo.substring(0,str_ContactNo.length()-1);
				
				//Party name
				final TableRow row_DynPartyName = new TableRow(this);
				TableLayout.LayoutParams lp_DynPartyName = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				final TextView txt_DynPartyName = new TextView(this);
				txt_DynPartyName.setTextColor(Color.parseColor("#000000"));
				txt_DynPartyName.setText(str_PartyName);
				txt_DynPartyName.setPadding(3, 3, 3, 3);
				txt_DynPartyName.setGravity(Gravity.LEFT);
				txt_DynPartyName.setBackgroundResource(R.drawable.dashboard_cell);
				// The name cell takes two thirds of the width minus 5 and the contact cell one
				// third; with a width of 720 that is 720/3*2-5 = 475 and 720/3 = 240, using
				// integer division.
				txt_DynPartyName.setWidth(myCommonFunction.width/3*2-5);
				
				//contact no
				final TableRow row_DynContactNo = new TableRow(this);
				TableLayout.LayoutParams lp_DynContactNo = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				final TextView txt_DynContactNo = new TextView(this);
				txt_DynContactNo.setPadding(3, 3, 3, 3);
				txt_DynContactNo.setGravity(Gravity.CENTER);
				txt_DynContactNo.setBackgroundResource(R.drawable.dashboard_cell);
				txt_DynContactNo.setWidth(myCommonFunction.width/3);
				
				// A contact stored as "-" means no number, shown as plain text with no click
				// handler.
				if(str_ContactNo.equals("-"))
				{
					txt_DynContactNo.setTextColor(Color.BLACK);
					txt_DynContactNo.setText("Not Available.");
				}
				else
				{
					txt_DynContactNo.setTextColor(Color.BLUE);
					txt_DynContactNo.setText(str_ContactNo);
					String fname = txt_DynContactNo.getText().toString();
                    // The number is underlined and shown in blue so it reads as a link; the click
                    // listener reads the text back from both cells to build the dialog.
                    SpannableString content = new SpannableString(fname);
                    content.setSpan(new UnderlineSpan(), 0,fname.length(), 0);
                    txt_DynContactNo.setText(content);
                    txt_DynContactNo.setOnClickListener(new OnClickListener()
                    {
										@Override
										public void onClick(View arg0) 
										{
											giveDialAlert(txt_DynContactNo.getText().toString(), txt_DynPartyName.getText().toString());
                    	}
                    });
				}
	
				// The header text sizes are set again on every iteration; the result is the same
				// as setting them once.
				txt_PartyName.setTextSize(12);
				txt_ContactNo.setTextSize(12);
				txt_DynPartyName.setTextSize(12);
				txt_DynContactNo.setTextSize(12);
				
				row_DynPartyName.addView(txt_DynPartyName);
				tl_NameFreezeLayout.addView(row_DynPartyName,lp_DynPartyName);
				
				row_DynContactNo.addView(txt_DynContactNo);
				tl_ContactScrollableLayout.addView(row_DynContactNo,lp_DynContactNo);
	
				// Match the contact cell height to the measured name cell height
	        	txt_DynPartyName.getViewTreeObserver().addOnPreDrawListener(
					new OnPreDrawListener() 
					{
		                @Override
		                public boolean onPreDraw() 
		                {
		                	txt_DynPartyName.getViewTreeObserver().removeOnPreDrawListener(this);
		                    int height11 = txt_DynPartyName.getMeasuredHeight();  
		                    txt_DynContactNo.setHeight(height11);
		                	return true;
		                }
		            });
			}
		}
		else
		{
			alert(1);
		}
	}
	
	/**
	 * Shows a non-cancelable dialog asking whether to call the named party, with the number shown
	 * in the body. Yes places the call only when CALL_PHONE is already granted; otherwise it
	 * requests the permission and leaves the dialog open, so Yes can be tapped again after
	 * granting.
	 */
	public void giveDialAlert(final String cntNo,final String name)
	{
		myDialog = new Dialog(Report_PartyDetails.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.customalert);
			
		TextView txt_Header=(TextView) myDialog.findViewById(R.id.txt_custom_title);
		txt_Header.setText("Do You Want To Call "+name+"?");
		
		Button btnYes = (Button) myDialog.findViewById(R.id.btn_alert_yes);
		Button btnNo = (Button) myDialog.findViewById(R.id.btn_alert_no);
		
		TextView txt_WhatsNew = (TextView) myDialog.findViewById(R.id.txt_custom_whatsnew);
		txt_WhatsNew.setText(cntNo);
		
		btnYes.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (ActivityCompat.checkSelfPermission(Report_PartyDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) 
				{
			        ActivityCompat.requestPermissions(Report_PartyDetails.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE);
			        return;
			    }
			    else
			    {
			    	Yes(cntNo);
			    	 myDialog.cancel();
			    }
			}
		});
		
		btnNo.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				myDialog.cancel();
			}
		});
		
		myDialog.setCancelable(false);
		myDialog.show();
	}
	
	/**
	 * Starts an ACTION_CALL intent for "tel:" plus the number, which dials directly rather than
	 * opening the dialer; any exception is shown to the user as a short toast with its message.
	 */
	public void Yes(String number)
    {
        try
        {
            Intent dial = new Intent();
            dial.setAction("android.intent.action.CALL");
            dial.setData(Uri.parse("tel:"+number));
            startActivity(dial);
        } 
        catch (Exception e) 
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * Shows a non-cancelable information dialog closed by its OK button; only flag 1 sets the icon
	 * and the "Data Not Available Currently." text, and other values show the layout's defaults.
	 */
	public void alert(int flag)
	{
	myDialog1 = new Dialog(Report_PartyDetails.this);
	myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	myDialog1.setContentView(R.layout.toastcustom);
	
	ImageView img = (ImageView)myDialog1.findViewById(R.id.toast_imageView1);
	TextView txt = (TextView) myDialog1.findViewById(R.id.txt_custom_toast);
	if (flag == 1)
	{
	img.setImageResource(R.drawable.information);
	txt.setText("Data Not Available Currently.");
	}
	
	Button ok = (Button) myDialog1.findViewById(R.id.btn_ok);
	ok.setOnClickListener(new OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			myDialog1.cancel();
		}
	});
	myDialog1.setCancelable(false);
	myDialog1.show();
}
	
	/**
	 * Item ids 1 to 13 built here must match the cases in onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo)
	{
		menu.setHeaderTitle("Go to...");
		
		menu.add(0, 1, 0, "Item Purchase");
		menu.add(0, 2, 0, "Item Sale");
		menu.add(0, 3, 0, "Item Unit");
		menu.add(0, 4, 0, "Daily Entry");
		menu.add(0, 5, 0, "Chicks Purchase");
		menu.add(0, 6, 0, "Expenses");
		menu.add(0, 7, 0, "Stock Transfer");
		menu.add(0, 8, 0, "Report DailyEntry");
		menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
		menu.add(0, 10, 0, "Report Batch Detail");
		menu.add(0, 11, 0, "Report Batch Performance");
		menu.add(0, 12, 0, "Report Consolidated Profit Loss");
		
		menu.add(0, 13, 0, "Help");
	}
		
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Each id from 1 to 12 starts the matching screen, and id 13 opens this screen's help PDF
		// through MyCommonFunction.
		Intent intent = new Intent();
		
		switch (item.getItemId())
		{
			case 1:
				intent.setClass(getBaseContext(), ItemPurchase.class);
				startActivity(intent);
				return true;
			case 2:
				intent.setClass(getBaseContext(), ItemSale.class);
				startActivity(intent);
				return true;
			case 3:
				intent.setClass(getBaseContext(), ItemUnit.class);
				startActivity(intent);
				return true;
			case 4:
				intent.setClass(getBaseContext(), DailyEntry.class);
				startActivity(intent);
				return true;
			case 5:
				intent.setClass(getBaseContext(), ChicksPurchase.class);
				startActivity(intent);
				return true;
			case 6:
				intent.setClass(getBaseContext(), Expenses.class);
				startActivity(intent);
				return true;
			case 7:
				intent.setClass(getBaseContext(), StockTransfer.class);
				startActivity(intent);
				return true;
			case 8:
				intent.setClass(getBaseContext(), Report_DailyEntry_1.class);
				startActivity(intent);
				return true;
			case 9:
				intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
				startActivity(intent);
				return true;
			case 10:
				intent.setClass(getBaseContext(), Report_BatchDetails.class);
				startActivity(intent);
				return true;
			case 11:
				intent.setClass(getBaseContext(), Report_BatchPerformance.class);
				startActivity(intent);
				return true;
			case 12:
				intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
				startActivity(intent);
				return true;
			case 13:
				myCommonFunction.readPdf("Report_PartyDetails.pdf");
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Finishes this screen and starts Menu_Reports with FLAG_ACTIVITY_CLEAR_TOP, so an existing
	 * reports menu further back in the task is brought forward with the screens above it removed.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(Report_PartyDetails.this, Menu_Reports.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent);
	}
}
