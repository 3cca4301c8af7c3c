/*
 * Builds and shows a consolidated profit-and-loss report as two tables side by side: a fixed
 * column of shed-batch names and a set of numeric columns that can scroll, ending with a totals
 * row. The report is drawn only after an EditText's first pre-draw pass, which stores its measured
 * height and then calls showConsolidatedProfitLossReport. That method reads "}"-delimited records
 * from Table, parses them, adds one row to each table per record and keeps running totals for the
 * final row. Tapping the farm-name label opens a context menu that starts other screens or opens a
 * help PDF. Back returns to Menu_Reports.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * One screen instance owns both tables, and showConsolidatedProfitLossReport rebuilds them. Rows
 * are added to the two tables in pairs, so row i of the fixed table lines up with row i of the
 * scrolling table.
 */
public class Report_ConsolidatedProfitLoss extends Activity 
{
	//-----------------------Tables---------------------------
	TableLayout tl_ProfitLossFreezeLayout,tl_ProfitLossScrollableLayout;
	TableRow tr_FreezeDynamicRows,tr_ScrollableDynamicRows;
	//-----------------------EditText-------------------------
	EditText editTextHeight;
	//--------------------RelativeLayout----------------------
	RelativeLayout rl_ProfitLoss;
	//-----------------------Others---------------------------
	int finalHeight;
	/**
	 * Name of the private SharedPreferences file that onCreate reads for the "District" value
	 * shown next to the farm name.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Kept in a field so the OK button's listener can cancel it. Each alert call replaces it with
	 * a new dialog.
	 */
	Dialog myDialog1;
	/**
	 * Helper that opens the help PDF for menu item 13.
	 */
	MyCommonFunction myCommonFunction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or those lookups find nothing.
		setContentView(R.layout.report_consolidated_profitloss);
		
		myCommonFunction=new MyCommonFunction(this);
		
		SharedPreferences storeReportParameters = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		
		rl_ProfitLoss=(RelativeLayout)findViewById(R.id.rl_profitLoss_ProfitLoss);
		
		tl_ProfitLossFreezeLayout=(TableLayout)findViewById(R.id.tl_profitLoss_freezeProfitLoss);
		tl_ProfitLossScrollableLayout=(TableLayout)findViewById(R.id.tl_profitLoss_scrollProfitLoss);
		
		editTextHeight=(EditText)findViewById(R.id.edt_profitLoss_height);
		// Building the report waits until the view tree is about to draw, so the measured height
		// read below is real rather than zero.
		editTextHeight.getViewTreeObserver().addOnPreDrawListener(
			    new ViewTreeObserver.OnPreDrawListener() 
		{

			        @Override
			        public boolean onPreDraw() 
			        {
			            // Remove after the first run so it doesn't fire forever
			        	editTextHeight.getViewTreeObserver().removeOnPreDrawListener(this);
			        	
			            // getMeasuredHeight is only valid after a measure pass. That is why it is
			            // read here and not directly in onCreate.
			            finalHeight = editTextHeight.getMeasuredHeight();
			            showConsolidatedProfitLossReport();
			            // Returning true lets this frame go on drawing. The report rows built just
			            // before are laid out on a later pass.
			            return true;
			            }
		});
		
		// Built with the application context for a settings read only. The report method creates
		// its own Table with the activity.
		Table tbl_ReportSetting = new Table(getApplicationContext());
		
		TextView txt_FarmName = (TextView) findViewById(R.id.txt_Report_FarmName);
		// The farm name is expected as "prefix>name". For "A>Farm One" with District "East", the
		// label reads "Farm One(East)". Without a ">", the label keeps the text from the layout. A
		// missing District preference shows as "-".
		if(tbl_ReportSetting.getFarmName().contains(">"))
		{
			String [] strArray = tbl_ReportSetting.getFarmName().split(">");
			String DistrictName = storeReportParameters.getString("District", "-");
			txt_FarmName.setText(strArray[1]+"("+DistrictName+")");
		}
		
		txt_FarmName.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Registration is done inside the click, and the menu opens at once.
				// onCreateContextMenu then fills in the entries.
				registerForContextMenu(txt_FarmName);
				openContextMenu(txt_FarmName);
			}
		});
		
	}

	public void showConsolidatedProfitLossReport()
	{
		// Clearing both tables first means a repeated call rebuilds the report instead of adding a
		// second copy of every row.
		tl_ProfitLossFreezeLayout.removeAllViews();
		tl_ProfitLossScrollableLayout.removeAllViews();
		
		ArrayList<String> resultListForProfitLoss = new ArrayList<String>();
		
		Table tableObject=new Table(this);
		
		resultListForProfitLoss = tableObject.report_ConsolidatedProfitLoss();
		// An empty result adds nothing, not even the header rows, so both tables stay blank.
		if(resultListForProfitLoss.size() > 0)
		{
			// The fixed table and the scrolling table each get their own header row, so their rows
			// stay in step from the top.
			TableRow tableRowHeaderFreeze = new TableRow(this);
			TableRow tableRowHeaderScroll = new TableRow(this);
			
			TextView freeze_ProfitLossHeading = new TextView(this);
			freeze_ProfitLossHeading.setTextColor(Color.BLACK);
			freeze_ProfitLossHeading.setGravity(Gravity.CENTER);
			freeze_ProfitLossHeading.setText("Shed-Batch");
			freeze_ProfitLossHeading.setPadding(3, 3, 3, 3);
			freeze_ProfitLossHeading.setBackgroundResource(R.drawable.gradient_1);
			tableRowHeaderFreeze.addView(freeze_ProfitLossHeading);	
			
			tl_ProfitLossFreezeLayout.addView(tableRowHeaderFreeze,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
			
			TextView scroll_PlacementQtyHeading=new TextView(this);
			scroll_PlacementQtyHeading.setTextColor(Color.BLACK);
			scroll_PlacementQtyHeading.setGravity(Gravity.CENTER);
			scroll_PlacementQtyHeading.setText("Placement Qty.");
			scroll_PlacementQtyHeading.setPadding(3, 3, 3, 3);
			scroll_PlacementQtyHeading.setBackgroundResource(R.drawable.gradient_1);
			
			TextView scroll_ExpensesHeading=new TextView(this);
			scroll_ExpensesHeading.setTextColor(Color.BLACK);
			scroll_ExpensesHeading.setGravity(Gravity.CENTER);
			scroll_ExpensesHeading.setText("Expenses");
			scroll_ExpensesHeading.setPadding(3, 3, 3, 3);
			scroll_ExpensesHeading.setBackgroundResource(R.drawable.gradient_1);
			
			TextView scroll_SalesHeading=new TextView(this);
			scroll_SalesHeading.setTextColor(Color.BLACK);
			scroll_SalesHeading.setGravity(Gravity.CENTER);
			scroll_SalesHeading.setText("Sales");
			scroll_SalesHeading.setPadding(3, 3, 3, 3);
			scroll_SalesHeading.setBackgroundResource(R.drawable.gradient_1);
			
			TextView scroll_ProfitAmtHeading=new TextView(this);
			scroll_ProfitAmtHeading.setTextColor(Color.BLACK);
			scroll_ProfitAmtHeading.setGravity(Gravity.CENTER);
			scroll_ProfitAmtHeading.setText("Profit In Amt.");
			scroll_ProfitAmtHeading.setPadding(3, 3, 3, 3);
			scroll_ProfitAmtHeading.setBackgroundResource(R.drawable.gradient_1);
			
			TextView scroll_ProfitPercentageHeading=new TextView(this);
			scroll_ProfitPercentageHeading.setTextColor(Color.BLACK);
			scroll_ProfitPercentageHeading.setGravity(Gravity.CENTER);
			scroll_ProfitPercentageHeading.setText("Profit %");
			scroll_ProfitPercentageHeading.setPadding(3, 3, 3, 3);
			scroll_ProfitPercentageHeading.setBackgroundResource(R.drawable.gradient_1);
			
			tableRowHeaderScroll.addView(scroll_PlacementQtyHeading);	
			tableRowHeaderScroll.addView(scroll_ExpensesHeading);
			tableRowHeaderScroll.addView(scroll_SalesHeading);
			tableRowHeaderScroll.addView(scroll_ProfitAmtHeading);
			tableRowHeaderScroll.addView(scroll_ProfitPercentageHeading);
			tl_ProfitLossScrollableLayout.addView(tableRowHeaderScroll,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
										
			// Running totals across every parsed record. profitPercentage is overwritten for each
			// row and is not a total.
			int totalPlaceQty = 0;
			double grandTotalSales = 0.0;
			double grandTotalExpenses = 0.0;
			double profitPercentage = 0.0;
			
			// "#0.00" gives two decimals and at least one integer digit, for example 0.5 becomes
			// "0.50" and 1234.567 becomes "1234.57".
			NumberFormat formatter = new DecimalFormat("#0.00"); 
			for(int k=0;k<resultListForProfitLoss.size();k++)
			{
				// Each record is read as shedBatch}expenses}sales}plcQty. StringTokenizer returns
				// no empty tokens for adjacent separators, so an empty field moves the later
				// values one place left.
				String separator = "}";
				
				String concatValues = resultListForProfitLoss.get(k);
			    StringTokenizer strTokenTableNames  = new StringTokenizer(concatValues, separator);
			    
			    // Each pass takes four tokens. A record holding eight tokens gives two rows, and a
			    // record with fewer than four remaining tokens throws NoSuchElementException from
			    // nextElement.
			    while (strTokenTableNames.hasMoreElements()) 
			    {
			    	String shedBatch = strTokenTableNames.nextElement().toString();
			    	
			    	String expenses = strTokenTableNames.nextElement().toString();
			    	String sales = strTokenTableNames.nextElement().toString();
			    	String plcQty = strTokenTableNames.nextElement().toString();
			    	
			    	
			    	// Each record creates one fixed-column row and one scrolling row. Both are
			    	// added in the same pass so their positions match.
			    	TableRow tableRowBodyFreeze = new TableRow(this);
			    	TextView freeze_BatchName = new TextView(this);
			    	freeze_BatchName.setTextColor(Color.parseColor("#000000"));
			    	freeze_BatchName.setText(shedBatch);
			    	freeze_BatchName.setPadding(3, 3, 3, 3);
			    	freeze_BatchName.setGravity(Gravity.CENTER);
			    	freeze_BatchName.setBackgroundResource(R.drawable.dashboard_cell);
					
					//	Transaction Bodies
					TextView scroll_PlacementQty = new TextView(this);
					scroll_PlacementQty.setTextColor(Color.parseColor("#000000"));
					scroll_PlacementQty.setText(plcQty);
					scroll_PlacementQty.setPadding(3, 3, 3, 3);
					scroll_PlacementQty.setGravity(Gravity.CENTER);
					scroll_PlacementQty.setBackgroundResource(R.drawable.dashboard_cell);
					
					TableRow tableRowBodyScroll = new TableRow(this);
					TextView scroll_Expenses = new TextView(this);
					scroll_Expenses.setTextColor(Color.parseColor("#000000"));
					scroll_Expenses.setText(expenses);
					scroll_Expenses.setPadding(3, 3, 3, 3);
					scroll_Expenses.setGravity(Gravity.CENTER);
					scroll_Expenses.setBackgroundResource(R.drawable.dashboard_cell);
					
					
					TextView scroll_Sales = new TextView(this);
					scroll_Sales.setTextColor(Color.parseColor("#000000"));
					scroll_Sales.setText(sales);
					scroll_Sales.setPadding(3, 3, 3, 3);
					scroll_Sales.setGravity(Gravity.CENTER);
					scroll_Sales.setBackgroundResource(R.drawable.dashboard_cell);
					
					// expenses and sales must parse as doubles and plcQty as an int, or a
					// NumberFormatException ends the whole build.
					double dbl_Expenses = Double.parseDouble(expenses);
					double dbl_Sales = Double.parseDouble(sales);
					
					
					int int_plcQty = Integer.parseInt(plcQty);
					grandTotalExpenses = grandTotalExpenses + dbl_Expenses;
					grandTotalSales = grandTotalSales + dbl_Sales;
					
					totalPlaceQty = totalPlaceQty + int_plcQty;
					// Example: expenses 800 and sales 1000 give profit 200 and 200/800*100 = 25,
					// shown as "25.00 %". With expenses of 0 or less, the percentage is forced to
					// 0.00 so there is no division by zero.
					double profit = dbl_Sales - dbl_Expenses;
					
					if(dbl_Expenses>0)
						profitPercentage = (profit/dbl_Expenses)*100;
					else
						profitPercentage = 0.0;
					
					// Formatted once here, and the " %" suffix is added when the cell text is set.
					String finalPartyPercentage = formatter.format(profitPercentage);
					
					
					TextView scroll_ProfitAmt = new TextView(this);
					scroll_ProfitAmt.setTextColor(Color.parseColor("#000000"));
					scroll_ProfitAmt.setText(formatter.format(profit));
					scroll_ProfitAmt.setPadding(3, 3, 3, 3);
					scroll_ProfitAmt.setGravity(Gravity.CENTER);
					scroll_ProfitAmt.setBackgroundResource(R.drawable.dashboard_cell);
					
					TextView scroll_ProfitPercentage = new TextView(this);
					scroll_ProfitPercentage.setTextColor(Color.parseColor("#000000"));
					scroll_ProfitPercentage.setText(finalPartyPercentage + " %");
					scroll_ProfitPercentage.setPadding(3, 3, 3, 3);
					scroll_ProfitPercentage.setGravity(Gravity.CENTER);
					scroll_ProfitPercentage.setBackgroundResource(R.drawable.dashboard_cell);
					
					scroll_PlacementQty.setBackgroundResource(R.drawable.dashboard_cell);
					scroll_Expenses.setBackgroundResource(R.drawable.dashboard_cell);
					scroll_Sales.setBackgroundResource(R.drawable.dashboard_cell);
					scroll_ProfitAmt.setBackgroundResource(R.drawable.dashboard_cell);
					scroll_ProfitPercentage.setBackgroundResource(R.drawable.dashboard_cell);
					
				
					// The fixed row is added to its table before the scrolling row is added to its
					// own, keeping both tables the same length after every pass.
					tableRowBodyFreeze.addView(freeze_BatchName);
					tl_ProfitLossFreezeLayout.addView(tableRowBodyFreeze,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
						
					tableRowBodyScroll.addView(scroll_PlacementQty);
					tableRowBodyScroll.addView(scroll_Expenses);
					tableRowBodyScroll.addView(scroll_Sales);
					tableRowBodyScroll.addView(scroll_ProfitAmt);
					tableRowBodyScroll.addView(scroll_ProfitPercentage);
					tl_ProfitLossScrollableLayout.addView(tableRowBodyScroll,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					
					// The totals rows are added only when k is the last index of the result list,
					// so they sit below the last record's rows in both tables.
					if(k==resultListForProfitLoss.size()-1)
					{
						// Grand Total
						TableRow tableRowBodyGrandTotal = new TableRow(this);
				      	TextView tableRow_Heading1 = new TextView(this);
				      	tableRow_Heading1.setTextColor(Color.BLACK);
				      	tableRow_Heading1.setGravity(Gravity.CENTER);
				      	// The label goes in the fixed column. The numbers beside it in the
				      	// scrolling table are sums of the per-row values.
				      	tableRow_Heading1.setText("Avg.Profit/Loss");
				      	tableRow_Heading1.setPadding(3, 3, 3, 3);
				      	tableRow_Heading1.setBackgroundResource(R.drawable.gradient_1);
				      	tableRowBodyGrandTotal.addView(tableRow_Heading1);
				      	tl_ProfitLossFreezeLayout.addView(tableRowBodyGrandTotal,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				      		
				      	TableRow tableRowBodyGrandTotal2 = new TableRow(this);
				      	TextView tableRow_Heading2 = new TextView(this);
				      	tableRow_Heading2.setTextColor(Color.parseColor("#000000"));
				      	// Total placement quantity is an int sum and is shown without decimal
				      	// formatting.
				      	tableRow_Heading2.setText(""+totalPlaceQty);
				      	tableRow_Heading2.setPadding(3, 3, 3, 3);
				      	tableRow_Heading2.setGravity(Gravity.CENTER);
				      	tableRow_Heading2.setBackgroundResource(R.drawable.gradient_1);
				      		
				      	TextView tableRow_Total3 = new TextView(this);
				      	tableRow_Total3.setTextColor(Color.parseColor("#000000"));
				      	tableRow_Total3.setText(formatter.format(grandTotalExpenses));
				      	tableRow_Total3.setPadding(3, 3, 3, 3);
				      	tableRow_Total3.setGravity(Gravity.CENTER);
				      	tableRow_Total3.setBackgroundResource(R.drawable.gradient_1);
				      	
				      	TextView tableRow_Total4 = new TextView(this);
				      	tableRow_Total4.setTextColor(Color.parseColor("#000000"));
				      	tableRow_Total4.setText(formatter.format(grandTotalSales));
				      	tableRow_Total4.setPadding(3, 3, 3, 3);
				      	tableRow_Total4.setGravity(Gravity.CENTER);
				      	tableRow_Total4.setBackgroundResource(R.drawable.gradient_1);
				      	
				      	
				      	// The overall percentage comes from the totals, not from an average of row
				      	// percentages. Example: rows (expenses 800, sales 1000) and (200, 100)
				      	// give total expenses 1000 and total sales 1100, so profit is 100 and the
				      	// result is 10.00 %, while the row percentages are 25 and -50.
				      	double grandTotalProfit = grandTotalSales - grandTotalExpenses;
				      	double grandProfitLossPercentage = 0.0;
				      	// If total expenses are 0 or negative, the overall percentage stays 0.0.
				      	if(grandTotalExpenses>0)
				      		grandProfitLossPercentage = 100*(grandTotalProfit/grandTotalExpenses);
				      	
				      	String finalGrandProfitPercentage = formatter.format(grandProfitLossPercentage);
				      	
				      	TextView tableRow_Total5 = new TextView(this);
				      	tableRow_Total5.setTextColor(Color.parseColor("#000000"));
				      	tableRow_Total5.setText(formatter.format(grandTotalProfit));
				      	tableRow_Total5.setPadding(3, 3, 3, 3);
				      	tableRow_Total5.setGravity(Gravity.CENTER);
				      	tableRow_Total5.setBackgroundResource(R.drawable.gradient_1);
				      	
				      	TextView tableRow_Total6 = new TextView(this);
				      	tableRow_Total6.setTextColor(Color.parseColor("#000000"));
				      	tableRow_Total6.setText(finalGrandProfitPercentage + " %");
				      	tableRow_Total6.setPadding(3, 3, 3, 3);
				      	tableRow_Total6.setGravity(Gravity.CENTER);
				      	tableRow_Total6.setBackgroundResource(R.drawable.gradient_1);
				      	
				      	tableRowBodyGrandTotal2.addView(tableRow_Heading2);
				      	tableRowBodyGrandTotal2.addView(tableRow_Total3);
				      	tableRowBodyGrandTotal2.addView(tableRow_Total4);
				      	tableRowBodyGrandTotal2.addView(tableRow_Total5);
				      	tableRowBodyGrandTotal2.addView(tableRow_Total6);
				      	tl_ProfitLossScrollableLayout.addView(tableRowBodyGrandTotal2,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
						
					}
			    }
			}
		}
	}
	
	/**
	 * Shows a modal message dialog whose icon and text depend on number: 2 is information, 9 and
	 * 10 are errors. Any other number leaves the icon and text as the toastcustom layout defines
	 * them.
	 */
	public void alert(int number)
	{
		myDialog1 = new Dialog(Report_ConsolidatedProfitLoss.this);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.toastcustom);
		
		ImageView img=(ImageView) myDialog1.findViewById(R.id.toast_imageView1);
		TextView txt = (TextView) myDialog1.findViewById(R.id.txt_custom_toast);
		
		if(number==2)
		{
			img.setImageResource(R.drawable.information);
			txt.setText("Data Not Available Currently.");
		}
		else if(number==9)
		{
			img.setImageResource(R.drawable.error);
			txt.setText("Please Contact Administrator.");
		}
		else if(number==10)
        {
            img.setImageResource(R.drawable.error);
            txt.setText("Error                       .");
        }
		
		
		// The OK button is the only way to close the dialog, because it is set as not cancelable
		// below.
		Button btn = (Button) myDialog1.findViewById(R.id.btn_ok);
		btn.setOnClickListener(new View.OnClickListener() 
		{
		   @Override
		   public void onClick(View v) 
		   {
			   myDialog1.cancel();			    
		   }
		});
		
		// With cancelable false, Back and taps outside the dialog do not dismiss it.
		myDialog1.setCancelable(false);
		myDialog1.show();
	}
	
	// Context Menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
		// Item ids 1 to 13 match the cases in onContextItemSelected. Changing an id here means
		// changing its case too.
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
		menu.add(0, 12, 0, "Report Party Details");
		menu.add(0, 13, 0, "Help");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// One Intent is reused for whichever target is picked. Each case sets its class and starts
		// it, and leaves this screen on the back stack.
		Intent intent = new Intent();
		switch (item.getItemId()) 
		{
			case 1:
				intent.setClass(getBaseContext(),ItemPurchase.class);
				startActivity(intent);
	            return true;
	            
			case 2:
				intent.setClass(getBaseContext(),ItemSale.class);
				startActivity(intent);
	            return true;
	            
			case 3:		
				intent.setClass(getBaseContext(),ItemUnit.class);
				startActivity(intent);
	            return true;
	             	
			case 4:		
				intent.setClass(getBaseContext(),DailyEntry.class);
				startActivity(intent);
	            return true;
	            
			case 5:		
				intent.setClass(getBaseContext(),ChicksPurchase.class);
				startActivity(intent);
	            return true;
	            
			case 6:		
				intent.setClass(getBaseContext(),Expenses.class);
				startActivity(intent);
	            return true;
	            
			case 7:		
				intent.setClass(getBaseContext(),StockTransfer.class);
				startActivity(intent);
	            return true;
	            
			case 8:		
				intent.setClass(getBaseContext(),Report_DailyEntry_1.class);
				startActivity(intent);
	            return true;
	            
			case 9:		
				intent.setClass(getBaseContext(),Report_PurchaseSaleExpenseProfitLoss.class);
				startActivity(intent);
	            return true;
	            
			case 10:		
				intent.setClass(getBaseContext(),Report_BatchDetails.class);
				startActivity(intent);
	            return true;
	            
			case 11:		
				intent.setClass(getBaseContext(),Report_BatchPerformance.class);
				startActivity(intent);
	            return true;
	            
			case 12:		
				intent.setClass(getBaseContext(),Report_PartyDetails.class);
				startActivity(intent);
	            return true;
	            
			case 13:		
				// Help starts no activity. It asks the shared helper to open the named PDF.
				myCommonFunction.readPdf("Report_Consolidated.pdf");
			    return true;
	    }
	    // Ids with no matching case are handed to the superclass handler, and its result is
	    // returned.
	    return super.onOptionsItemSelected(item);
	}
	@Override
    public void onBackPressed()
	{
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Menu_Reports in the
		// task, so Back does not stack another copy on top.
		Intent intent = new Intent(this, Menu_Reports.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This screen is finished before the reports menu is started, so it does not stay in the
		// back stack.
		finish();
		startActivity(intent);
	}
}
