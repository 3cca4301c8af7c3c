/*
 * Shows a per-shed-batch report screen with four tabs (purchase, sale, expense and profit/loss),
 * built from records that Table returns as semicolon-separated strings. onCreate loads the batch
 * list into a spinner, and a pre-draw listener measures an EditText whose height sizes every table
 * cell, then loads the list again. Choosing a batch stores its id in selectedShedBatchId, redraws
 * the tab saved under the "Button" preference key (purchase when none is saved) and wires the four
 * tab labels; a label click saves its own key value and redraws. The three list reports split each
 * record between a fixed two-column table and a second table for the remaining columns, appending
 * header, data and total rows to both in step, while profit/loss fills fixed text views instead;
 * any empty result opens the dialog from alert. Back removes the saved tab and returns to the
 * reports menu.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Activity whose list reports all empty and refill the same two TableLayouts, tl_FreezeLayout and
 * tl_ScrollableLayout. The red label among txt_Purchase, txt_Sale, txt_Expense and txt_ProfitLoss
 * marks the tab currently drawn, and every path that draws a tab sets all four colours first, so
 * exactly one label is red afterwards.
 */
public class Report_PurchaseSaleExpenseProfitLoss extends Activity {
	/**
	 * Used only as a measuring stick: its measured height minus 5 becomes finalHeight, so its size
	 * in the layout sets the row heights of every report.
	 */
	EditText editTextHeight;
	/**
	 * Stays 0 until the first pre-draw pass. Header cells use it whole, and data and total cells
	 * use finalHeight/2+10; for a measured height of 45 this gives 40 for headers and 30 for rows,
	 * and before measurement rows come out 10 high (0/2+10).
	 */
	int finalHeight;
	/**
	 * Reassigned for each record while a report is built; after addView the table owns the row, so
	 * the field only ever refers to the newest row.
	 */
	TableRow tr_FreezeDynamicRows;
	TableRow tr_ScrollableDynamicRows;
	/**
	 * Holds the Date column and the item or expense name column; each list report adds the same
	 * number of rows here as in tl_ScrollableLayout, so row i of both tables describes the same
	 * record.
	 */
	TableLayout tl_FreezeLayout;
	/**
	 * Holds every column after the first two, built in a second pass over the same records.
	 */
	TableLayout tl_ScrollableLayout;
	/**
	 * Shown only by showProfitLossReport; each of the three list reports sets it to GONE so its
	 * figures never sit beside a list.
	 */
	TableLayout tl_ProfitLoss;
	MyCommonFunction myCommonFunction;
	/**
	 * Becomes true on the first alert call and is never reset, so from then on every empty report
	 * dismisses the previous dialog before opening a new one.
	 */
	private boolean isShown=false;
	/**
	 * Replaced by each alert call; it stays null until the first one, which is why the dismiss
	 * calls are guarded by isShown.
	 */
	Dialog myDialog1;
	/**
	 * Null until the spinner reports its first selection; every report query passes it to
	 * Table.getPurchaseSaleData, so the tabs always show the batch last chosen.
	 */
	String selectedShedBatchId;
	/**
	 * Reassigned with the list from Table.getAllBatch on each showShedBatchList call; each entry
	 * is a record whose first field becomes a spinner label.
	 */
	List<String> BatchList =new ArrayList<String>();
	Spinner sp_ShedBatch;
	/**
	 * Name of the private preferences file that holds the "Button" key for the active tab and the
	 * "District" value shown next to the farm name.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Editor source for the "Button" key; the tab click handlers and onBackPressed write through
	 * it, and onItemSelected reads the same file.
	 */
	SharedPreferences myprefs;
	SharedPreferences sharedPreferences;
	TextView txt_Purchase;
	TextView txt_Sale;
	TextView txt_Expense;
	TextView txt_ProfitLoss;

	/**
	 * Builds the screen: finds the tab labels and tables, loads the batch spinner and, once the
	 * layout is measured, loads it again with real cell heights. It also sets up the farm-name
	 * header, which opens the navigation context menu when tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_purchase_sale_expense_profit_loss);
		myCommonFunction = new MyCommonFunction(this);
		// Local reader on the same file as myprefs; here it is used only to read "District" for
		// the farm-name header.
		SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		txt_Purchase=(TextView) findViewById(R.id.txt_purchaseSaleReport_Purchase);
		txt_Sale=(TextView) findViewById(R.id.txt_purchaseSaleReport_Sale);
		txt_Expense=(TextView) findViewById(R.id.txt_purchaseSaleReport_expense);
		txt_ProfitLoss=(TextView) findViewById(R.id.txt_purchaseSaleReport_ProfitLoss);

		//Setting Purchase as a first always ..
		txt_Purchase.setTextColor(Color.RED);

		myprefs = this.getSharedPreferences(PREF_NAME, MODE_PRIVATE);

		sp_ShedBatch=(Spinner)findViewById(R.id.sp_purchaseSaleReport_shedBatch);
		// This first call runs while finalHeight is still 0 and before the three table layouts
		// below are looked up; the pre-draw listener calls it again once the height is known.
		showShedBatchList();
		tl_FreezeLayout = (TableLayout) findViewById(R.id.tl_purchaseSale_freeze);
		tl_ScrollableLayout = (TableLayout) findViewById(R.id.tl_purchaseSale_Scrollable);
		tl_ProfitLoss = (TableLayout) findViewById(R.id.tl_profitLoss_ProfitLoss);
		editTextHeight=(EditText)findViewById(R.id.edt_purchaseSaleReport_height);
		
		// A pre-draw callback runs after measurement and before drawing, so getMeasuredHeight
		// returns the real size of the EditText at that point instead of 0.
		editTextHeight
	      .getViewTreeObserver()
	      .addOnPreDrawListener(
	         new ViewTreeObserver.OnPreDrawListener() {
	         

			public boolean onPreDraw() {
	         	 // Removed first so the callback runs once; left in place, it would reload the
	         	 // batch list and rebuild the report before every frame.
	         	 editTextHeight.getViewTreeObserver().removeOnPreDrawListener(this);

		 // Measured in pixels; the 5 subtracted here shrinks header cells slightly below the
		 // EditText height, for example 45 becomes 40.
		 finalHeight = editTextHeight.getMeasuredHeight();
		 finalHeight=finalHeight-5;
		 // Loading the list again sets a fresh adapter, and the report is redrawn through the
		 // spinner's selection listener, now with the measured finalHeight instead of 0.
		 showShedBatchList();
		 // Returning true lets this frame draw as normal.
		 return true;
	         }
		 });			
		
		//---------------Action BAr----------------------
		Table myTable = new Table(getApplicationContext());
		// Filled only when the stored farm name contains ">"; otherwise the text from the layout
		// stays.
		TextView txt_FarmName=(TextView) findViewById(R.id.txt_Report_FarmName);

		// The name is split on ">" and the second piece is shown with the district in brackets,
		// e.g. "X>Y" with District "Z" gives "Y(Z)". A missing District shows as "(-)", the
		// default passed to getString.
		if (myTable.getFarmName().contains(">")) {
			String[]arr = myTable.getFarmName().split(">");
			String dist=sharedPreferences.getString("District", "-");
			txt_FarmName.setText(""+arr[1]+"("+dist+")");
		}


		txt_FarmName.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				// Registering on every tap is harmless because it only re-attaches this activity
				// as the menu creator; openContextMenu then shows the items built in
				// onCreateContextMenu.
				registerForContextMenu(txt_FarmName);
				openContextMenu(txt_FarmName);

			}
		});

	}
	//------------------------------------------------Function To Bind Shed-Batch Spinner Going Reports---------------------------------------------------------
	public void showShedBatchList(){
		// Fills the shed-batch spinner from Table.getAllBatch("FormExp") and installs the
		// selection listener that draws reports. When the list is empty no adapter and no listener
		// are set, and the four tab labels never receive click handlers, so tapping them does
		// nothing.
		BatchList.clear();
		String shedBatch="";
		String shedBatchId="";
		// Final so the adapter and the selection listener can capture it; position i in the
		// spinner maps to ShedBatchIdList.get(i), which is how onItemSelected turns a position
		// into a batch id.
		final List<String> ShedBatchIdList = new ArrayList<String>();
		Table mytable=new Table(getApplicationContext());
		// The result replaces BatchList, so the clear above only matters for the old list object.
		BatchList=mytable.getAllBatch("FormExp");

		StringTokenizer stringTokenizer;
		if(BatchList.size()>0)
		{
			for(int i=0;i<BatchList.size();i++)
			{
				shedBatch=BatchList.get(i);
				stringTokenizer = new StringTokenizer(shedBatch, ";");

				// Each pass consumes four tokens and keeps the first, so a four-field record
				// yields its first field. A record whose token count is not a multiple of four
				// throws NoSuchElementException, and because StringTokenizer collapses consecutive
				// ";" an empty field shifts the rest and changes the count.
				while(stringTokenizer.hasMoreElements()){
					shedBatchId=stringTokenizer.nextElement().toString();
					stringTokenizer.nextElement().toString();
					stringTokenizer.nextElement().toString();
					stringTokenizer.nextElement().toString();
				}
				// An empty record never enters the loop, so it repeats the previous record's id
				// (or "" for the first record) in the spinner.
				ShedBatchIdList.add(shedBatchId);
			}

			ArrayAdapter<String> dataAdapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,ShedBatchIdList){
				// Closed-spinner view: text is 17 when myCommonFunction reports a width of at
				// least 800 and a height above 500, and 13 otherwise.
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if(v instanceof TextView) {
						// Change the text size
						if(myCommonFunction.width>=800 && myCommonFunction.height>500){
							((TextView) v).setTextSize(17);
						}
						else {
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View mView= super.getDropDownView(position, convertView, parent);
					if(mView instanceof TextView) {
						// Change the text size
						if(myCommonFunction.width>=800 && myCommonFunction.height>500){
							((TextView) mView).setTextSize(17);
						}
						else {
							((TextView) mView).setTextSize(13);
						}
					}
					TextView mTextView=(TextView) mView;
					mTextView.setBackgroundColor(Color.parseColor("#000000"));
					mTextView.setTextColor(Color.parseColor("#ffffff"));
					return mView;
				}
			};
			// The drop-down rows use the platform's spinner drop-down layout, while the closed
			// spinner uses simple_spinner_item from the constructor.
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ShedBatch.setAdapter(dataAdapter);
			// Fires for the first item once the adapter is attached and again whenever the user
			// picks another batch; each time it redraws the saved tab for the new batch.
			sp_ShedBatch.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					// Must be set before any report runs, because every report method reads this
					// field for its query.
					selectedShedBatchId=ShedBatchIdList.get(position);
					SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
					// Reads the tab saved by the last label click; "" when none has been saved,
					// including after onBackPressed removes the key.
					String BUTTON=sharedPreferences.getString("Button", "");
					if("Purchase".equals(BUTTON)){
						txt_Purchase.setTextColor(Color.RED);
						txt_Sale.setTextColor(Color.BLACK);
						txt_Expense.setTextColor(Color.BLACK);
						txt_ProfitLoss.setTextColor(Color.BLACK);
						showPurchaseReport();
					}else if("Sale".equals(BUTTON)){
						txt_Purchase.setTextColor(Color.BLACK);
						txt_Sale.setTextColor(Color.RED);
						txt_Expense.setTextColor(Color.BLACK);
						txt_ProfitLoss.setTextColor(Color.BLACK);
						showSaleReport();
					}else if("Expense".equals(BUTTON)){
						txt_Purchase.setTextColor(Color.BLACK);
						txt_Sale.setTextColor(Color.BLACK);
						txt_Expense.setTextColor(Color.RED);
						txt_ProfitLoss.setTextColor(Color.BLACK);
						showExpenseReport();
					}else if("ProfitLoss".equals(BUTTON)){
						txt_Purchase.setTextColor(Color.BLACK);
						txt_Sale.setTextColor(Color.BLACK);
						txt_Expense.setTextColor(Color.BLACK);
						txt_ProfitLoss.setTextColor(Color.RED);
						showProfitLossReport();
					}else{
						txt_Purchase.setTextColor(Color.RED);
						txt_Sale.setTextColor(Color.BLACK);
						txt_Expense.setTextColor(Color.BLACK);
						txt_ProfitLoss.setTextColor(Color.BLACK);
						showPurchaseReport();
					}
					// Click handlers are attached only here, after a batch exists; calling these
					// again on each selection replaces the previous listeners, and each handler
					// reads selectedShedBatchId when clicked, not when attached.
					showPurchaseReportOnClick();
					showSaleReportOnClick();
					showExpenseReportOnClick();
					showProfitLossReportOnClick();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}
			});
		}
	}
	//===================================================================================================================================
	//============================Function to Run when Purchase text is clicked =============
	public void showPurchaseReportOnClick(){
		// Saves "Purchase" as the active tab before drawing it, so a later batch change in
		// onItemSelected redraws the purchase tab. commit writes synchronously, so the value is
		// stored before the report is built.
		txt_Purchase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = myprefs.edit();
				editor.putString("Button", "Purchase");
				editor.commit();
				txt_Purchase.setTextColor(Color.RED);
				txt_Sale.setTextColor(Color.BLACK);
				txt_Expense.setTextColor(Color.BLACK);
				txt_ProfitLoss.setTextColor(Color.BLACK);
				showPurchaseReport();
			}
		});
	}
	/**
	 * Draws the purchase list for the selected batch: Date and Item Name in the freeze table, then
	 * quantities, rate, amount and supplier in the scrollable table, each table ending in a total
	 * row. An empty result clears both tables and shows the "Data Not Available" dialog instead.
	 */
	public void showPurchaseReport(){
		// Both tables are emptied first; without this, switching tabs or batches would append the
		// new rows under the old ones.
		tl_FreezeLayout.removeAllViews();
		tl_ScrollableLayout.removeAllViews();
		tl_ProfitLoss.setVisibility(View.GONE);
		List<String> PurchaseSaleList = new ArrayList<String>();
		PurchaseSaleList.clear();

		Table myTable=new Table(this);
		// Each record holds eight ";"-separated fields in the order date, party, item, quantity
		// received, unit, rate, amount and quantity transferred, as read by the loops below.
		PurchaseSaleList=myTable.getPurchaseSaleData("Purchase",selectedShedBatchId);
		// Rows are built only for a non-empty list; an empty list goes to the else branch and
		// opens alert(2).
		if (PurchaseSaleList.size() > 0) {
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TableRow tr1 = new TableRow(this);
			// tr2 is created here but filled only after the freeze loop; both header rows must be
			// added before their data rows so each table starts with its header.
			TableRow tr2= new TableRow(this);

			TextView tex1=new TextView(this);
			tex1.setTextColor(Color.BLACK);
			tex1.setGravity(Gravity.CENTER);
			tex1.setTypeface(Typeface.SERIF);
			tex1.setText("Date");
			tex1.setHeight(finalHeight);
			tex1.setPadding(3, 3, 3, 3);
			tex1.setBackgroundResource(R.drawable.gradient_1);

			TextView tex2=new TextView(this);
			tex2.setTextColor(Color.BLACK);
			tex2.setGravity(Gravity.CENTER);
			tex2.setTypeface(Typeface.SERIF);
			tex2.setText("Item Name");
			tex2.setHeight(finalHeight);
			tex2.setPadding(3, 3, 3, 3);
			tex2.setBackgroundResource(R.drawable.gradient_1);
			tr1.addView(tex1);
			tr1.addView(tex2);
			// The freeze header goes in first so it lines up with the scrollable header added
			// later.
			tl_FreezeLayout.addView(tr1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			//Row2---------------------Middle CELL


			String shedBatch="";
			String purchaseSaleDate="";
			String itemName="";
			String quantityReceived="";
			String quantityTransfered="";
			String purchaseRate="";
			String purchaseAmount="";
			String partyName="";
			String unit="";
			StringTokenizer stringTokenizer;
			for(int i=0;i<PurchaseSaleList.size();i++)
			{
				shedBatch=PurchaseSaleList.get(i);
				stringTokenizer = new StringTokenizer(shedBatch, ";");

				// One pass reads exactly eight tokens. A record with fewer than eight non-empty
				// fields throws NoSuchElementException, since StringTokenizer skips empty fields
				// between consecutive ";".
				while(stringTokenizer.hasMoreElements()){
					purchaseSaleDate=stringTokenizer.nextElement().toString();
					partyName=stringTokenizer.nextElement().toString();
					itemName=stringTokenizer.nextElement().toString();
					quantityReceived=stringTokenizer.nextElement().toString();
					unit=stringTokenizer.nextElement().toString();
					purchaseRate=stringTokenizer.nextElement().toString();
					purchaseAmount=stringTokenizer.nextElement().toString();
					quantityTransfered=stringTokenizer.nextElement().toString();
				}

				tr_FreezeDynamicRows=new TableRow(this);

				TextView textView1=new TextView(this);
				textView1.setTextColor(Color.parseColor("#000000"));
				textView1.setText(purchaseSaleDate);
				// Same height as every scrollable data cell, which keeps row i of the two tables
				// the same height.
				textView1.setHeight(finalHeight/2+10);
				textView1.setPadding(3, 3, 3, 3);
				textView1.setGravity(Gravity.CENTER);
				textView1.setTypeface(Typeface.SERIF);

				TextView textView2=new TextView(this);
				textView2.setTextColor(Color.parseColor("#000000"));
				textView2.setText(itemName);
				textView2.setHeight(finalHeight/2+10);
				textView2.setPadding(3, 3, 3, 3);
				textView2.setGravity(Gravity.CENTER);
				textView2.setTypeface(Typeface.SERIF);

				// Even rows use dashboard_cell and odd rows dashboard_cell1, giving alternating
				// stripes; the scrollable loop uses the same rule so both halves of a row match.
				if(i%2==0)
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell);
					textView2.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell1);
					textView2.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				textView1.setTextSize(12);
				textView2.setTextSize(12);

				tr_FreezeDynamicRows.addView(textView1);
				tr_FreezeDynamicRows.addView(textView2);

				tl_FreezeLayout.addView(tr_FreezeDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				//Row2---------------------LAST CELL
				if(i==PurchaseSaleList.size()-1)
				{
					// Added right after the last data row so the freeze table ends with a "Total:"
					// row matching the amount total appended to the scrollable table.
					TableRow tr3=new TableRow(this);

					TextView label_Total=new TextView(this);
					label_Total.setTextColor(Color.BLACK);
					label_Total.setGravity(Gravity.CENTER);
					label_Total.setTypeface(Typeface.SERIF);
					label_Total.setText("Total:");
					label_Total.setHeight(finalHeight/2+10);
					label_Total.setPadding(3, 3, 3, 3);
					label_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView textView_temp=new TextView(this);
					textView_temp.setTextColor(Color.BLACK);
					textView_temp.setGravity(Gravity.CENTER);
					textView_temp.setTypeface(Typeface.SERIF);
					textView_temp.setText("");
					textView_temp.setHeight(finalHeight/2+10);
					textView_temp.setPadding(3, 3, 3, 3);
					textView_temp.setBackgroundResource(R.drawable.gradient_1);

					label_Total.setTextSize(12);
					textView_temp.setTextSize(12);

					tr3.addView(label_Total);
					tr3.addView(textView_temp);
					tl_FreezeLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
			//--------------------------------------------------SCROLLEABLE  LAYOUT --------------------------------------------------------------------------------------
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TextView tex3=new TextView(this);
			// The scrollable header is built after the freeze rows; order between the two tables
			// does not matter, only order within each table.
			tex3.setTextColor(Color.BLACK);
			tex3.setGravity(Gravity.CENTER);
			tex3.setTypeface(Typeface.SERIF);
			tex3.setText("Purchase Qty");
			tex3.setHeight(finalHeight);
			tex3.setPadding(3, 3, 3, 3);
			tex3.setBackgroundResource(R.drawable.gradient_1);

			TextView tex4=new TextView(this);
			tex4.setTextColor(Color.BLACK);
			tex4.setGravity(Gravity.CENTER);
			tex4.setTypeface(Typeface.SERIF);
			tex4.setText("Transfer Qty");
			tex4.setHeight(finalHeight);
			tex4.setPadding(3, 3, 3, 3);
			tex4.setBackgroundResource(R.drawable.gradient_1);

			TextView tex5=new TextView(this);
			tex5.setTextColor(Color.BLACK);
			tex5.setGravity(Gravity.CENTER);
			tex5.setTypeface(Typeface.SERIF);
			tex5.setText("Rate");
			tex5.setHeight(finalHeight);
			tex5.setPadding(3, 3, 3, 3);
			tex5.setBackgroundResource(R.drawable.gradient_1);

			TextView tex6=new TextView(this);
			tex6.setTextColor(Color.BLACK);
			tex6.setGravity(Gravity.CENTER);
			tex6.setTypeface(Typeface.SERIF);
			tex6.setText("Amount");
			tex6.setHeight(finalHeight);
			tex6.setPadding(3, 3, 3, 3);
			tex6.setBackgroundResource(R.drawable.gradient_1);

			TextView tex7=new TextView(this);
			tex7.setTextColor(Color.BLACK);
			tex7.setGravity(Gravity.CENTER);
			tex7.setTypeface(Typeface.SERIF);
			tex7.setText("Supplier Name");
			tex7.setHeight(finalHeight);
			tex7.setPadding(3, 3, 3, 3);
			tex7.setBackgroundResource(R.drawable.gradient_1);

			// Sizes are set after tex1 and tex2 were already added to tr1; a TextView applies a
			// new size when it next lays out, so the freeze header gets it as well.
			tex1.setTextSize(12);
			tex2.setTextSize(12);
			tex3.setTextSize(12);
			tex4.setTextSize(12);
			tex5.setTextSize(12);
			tex6.setTextSize(12);
			tex7.setTextSize(12);


			tr2.addView(tex3);
			tr2.addView(tex4);
			tr2.addView(tex5);
			tr2.addView(tex6);
			tr2.addView(tex7);
			// Added before any scrollable data row, so the scrollable table's first row is the
			// header.
			tl_ScrollableLayout.addView(tr2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


			// incTotal sums the amount column as float. The "#0.00" pattern always prints at least
			// one integer digit and exactly two decimals, rounding half-even: 1234.5 gives
			// "1234.50" and 0.125 gives "0.12".
			float incTotal=0.00f;
			DecimalFormat df = new DecimalFormat("#0.00");
			//Row2---------------------Middle CELL
			for(int i=0;i<PurchaseSaleList.size();i++)
			{
				shedBatch=PurchaseSaleList.get(i);
				stringTokenizer = new StringTokenizer(shedBatch, ";");

				// The same records are parsed a second time for the scrollable columns, so this
				// pass must read the fields in the same order as the freeze pass.
				while(stringTokenizer.hasMoreElements()){
					purchaseSaleDate=stringTokenizer.nextElement().toString();
					partyName=stringTokenizer.nextElement().toString();
					itemName=stringTokenizer.nextElement().toString();
					quantityReceived=stringTokenizer.nextElement().toString();
					unit=stringTokenizer.nextElement().toString();
					purchaseRate=stringTokenizer.nextElement().toString();
					purchaseAmount=stringTokenizer.nextElement().toString();
					quantityTransfered=stringTokenizer.nextElement().toString();
				}
				tr_ScrollableDynamicRows=new TableRow(this);

				TextView textView3=new TextView(this);
				textView3.setTextColor(Color.parseColor("#000000"));
				if(unit.equals("empty")){
					textView3.setText(quantityReceived);
				}else{
					textView3.setText(quantityReceived+" "+unit);
				}
				if(unit.equals("null")){
					textView3.setText(quantityReceived);
				}else{
					textView3.setText(quantityReceived+" "+unit);
				}
				textView3.setHeight(finalHeight/2+10);
				textView3.setPadding(3, 3, 3, 3);
				textView3.setGravity(Gravity.CENTER);
				textView3.setTypeface(Typeface.SERIF);
				textView3.setBackgroundResource(R.drawable.dashboard_cell);

				TextView textView4=new TextView(this);
				textView4.setTextColor(Color.parseColor("#000000"));

				// A transfer above zero is shown with its unit; zero or below shows the raw value.
				// A value that is not a number makes parseFloat throw NumberFormatException and
				// stops the report partway.
				if(Float.parseFloat(quantityTransfered)>0){
					if(unit.equals("empty")){
						textView4.setText(quantityTransfered);
					}else{
						textView4.setText(quantityTransfered+" "+unit);
					}
					if(unit.equals("null")){
						textView4.setText(quantityTransfered);
					}else{
						textView4.setText(quantityTransfered+" "+unit);
					}
				}else{
					textView4.setText(quantityTransfered);
				}

				textView4.setHeight(finalHeight/2+10);
				textView4.setPadding(3, 3, 3, 3);
				textView4.setGravity(Gravity.CENTER);
				textView4.setTypeface(Typeface.SERIF);
				textView4.setBackgroundResource(R.drawable.dashboard_cell);

				TextView textView5=new TextView(this);
				textView5.setTextColor(Color.parseColor("#000000"));
				textView5.setText(purchaseRate);
				textView5.setHeight(finalHeight/2+10);
				textView5.setPadding(3, 3, 3, 3);
				textView5.setGravity(Gravity.CENTER);
				textView5.setTypeface(Typeface.SERIF);
				textView5.setBackgroundResource(R.drawable.dashboard_cell);

				TextView textView6=new TextView(this);
				textView6.setTextColor(Color.parseColor("#000000"));
				textView6.setText(purchaseAmount);
				textView6.setHeight(finalHeight/2+10);
				textView6.setPadding(3, 3, 3, 3);
				textView6.setGravity(Gravity.CENTER);
				textView6.setTypeface(Typeface.SERIF);
				textView6.setBackgroundResource(R.drawable.dashboard_cell);


				TextView textView7=new TextView(this);
				textView7.setTextColor(Color.parseColor("#000000"));
				textView7.setText(partyName);
				textView7.setHeight(finalHeight/2+10);
				textView7.setPadding(3, 3, 3, 3);
				textView7.setGravity(Gravity.CENTER);
				textView7.setTypeface(Typeface.SERIF);
				textView7.setBackgroundResource(R.drawable.dashboard_cell);


				// Uses the same even/odd rule as the freeze loop so a record's cells share one
				// stripe across both tables.
				if(i%2==0)
				{
					textView3.setBackgroundResource(R.drawable.dashboard_cell);
					textView4.setBackgroundResource(R.drawable.dashboard_cell);
					textView5.setBackgroundResource(R.drawable.dashboard_cell);
					textView6.setBackgroundResource(R.drawable.dashboard_cell);
					textView7.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView3.setBackgroundResource(R.drawable.dashboard_cell1);
					textView4.setBackgroundResource(R.drawable.dashboard_cell1);
					textView5.setBackgroundResource(R.drawable.dashboard_cell1);
					textView6.setBackgroundResource(R.drawable.dashboard_cell1);
					textView7.setBackgroundResource(R.drawable.dashboard_cell1);
				}


				textView3.setTextSize(12);
				textView4.setTextSize(12);
				textView5.setTextSize(12);
				textView6.setTextSize(12);
				textView7.setTextSize(12);


				tr_ScrollableDynamicRows.addView(textView3);
				tr_ScrollableDynamicRows.addView(textView4);
				tr_ScrollableDynamicRows.addView(textView5);
				tr_ScrollableDynamicRows.addView(textView6);
				tr_ScrollableDynamicRows.addView(textView7);

				// Added once per record, in the same order as the freeze rows, so row i in both
				// tables describes the same record.
				tl_ScrollableLayout.addView(tr_ScrollableDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				// The amount is summed after its row is shown; a non-numeric amount throws
				// NumberFormatException here, leaving the rows already added on screen.
				incTotal=incTotal+Float.parseFloat(purchaseAmount);
				//Row2---------------------LAST CELL
				if(i==PurchaseSaleList.size()-1)
				{
					// Example: amounts "100.5" and "200" give incTotal 300.5, shown as "300.50".
					String fstr = df.format(incTotal);

					TableRow tr3=new TableRow(this);

					TextView lblTxt_total_puchaseQuantity=new TextView(this);
					lblTxt_total_puchaseQuantity.setTextColor(Color.BLACK);
					lblTxt_total_puchaseQuantity.setGravity(Gravity.CENTER);
					lblTxt_total_puchaseQuantity.setTypeface(Typeface.SERIF);
					lblTxt_total_puchaseQuantity.setText("");
					lblTxt_total_puchaseQuantity.setHeight(finalHeight/2+10);
					lblTxt_total_puchaseQuantity.setPadding(3, 3, 3, 3);
					lblTxt_total_puchaseQuantity.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_transferQuantity=new TextView(this);
					lblTxt_total_transferQuantity.setTextColor(Color.BLACK);
					lblTxt_total_transferQuantity.setGravity(Gravity.CENTER);
					lblTxt_total_transferQuantity.setTypeface(Typeface.SERIF);
					lblTxt_total_transferQuantity.setText("");
					lblTxt_total_transferQuantity.setHeight(finalHeight/2+10);
					lblTxt_total_transferQuantity.setPadding(3, 3, 3, 3);
					lblTxt_total_transferQuantity.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_rate=new TextView(this);
					lblTxt_total_rate.setTextColor(Color.BLACK);
					lblTxt_total_rate.setGravity(Gravity.CENTER);
					lblTxt_total_rate.setTypeface(Typeface.SERIF);
					lblTxt_total_rate.setText("");
					lblTxt_total_rate.setHeight(finalHeight/2+10);
					lblTxt_total_rate.setPadding(3, 3, 3, 3);
					lblTxt_total_rate.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_purchaseAmount=new TextView(this);
					lblTxt_total_purchaseAmount.setTextColor(Color.BLACK);
					lblTxt_total_purchaseAmount.setGravity(Gravity.CENTER);
					lblTxt_total_purchaseAmount.setTypeface(Typeface.SERIF);
					// The total sits in the fourth cell, under the Amount header; the other four
					// cells stay blank so the row keeps the five columns of the header.
					lblTxt_total_purchaseAmount.setText(""+fstr);
					lblTxt_total_purchaseAmount.setHeight(finalHeight/2+10);
					lblTxt_total_purchaseAmount.setPadding(3, 3, 3, 3);
					lblTxt_total_purchaseAmount.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_partyName=new TextView(this);
					lblTxt_total_partyName.setTextColor(Color.BLACK);
					lblTxt_total_partyName.setGravity(Gravity.CENTER);
					lblTxt_total_partyName.setTypeface(Typeface.SERIF);
					lblTxt_total_partyName.setText("");
					lblTxt_total_partyName.setHeight(finalHeight/2+10);
					lblTxt_total_partyName.setPadding(3, 3, 3, 3);
					lblTxt_total_partyName.setBackgroundResource(R.drawable.gradient_1);

					tr3.addView(lblTxt_total_puchaseQuantity);
					tr3.addView(lblTxt_total_transferQuantity);
					tr3.addView(lblTxt_total_rate);
					tr3.addView(lblTxt_total_purchaseAmount);
					tr3.addView(lblTxt_total_partyName);
					tl_ScrollableLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			// When an earlier dialog exists it is dismissed first, so only the newest "Data Not
			// Available" dialog stays on screen.
			if (isShown) {
				myDialog1.dismiss();
				alert(2);
			} else {
				alert(2);

			}
		}	
	}//Close Puchase 
	//===================================================================================================================================
	//============================Function to Run when Sale text is clicked =============
	public void showSaleReportOnClick(){
		// Same as the purchase handler but saves "Sale", so a later batch change redraws the sale
		// tab.
		txt_Sale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = myprefs.edit();
				editor.putString("Button", "Sale");
				editor.commit();
				txt_Purchase.setTextColor(Color.BLACK);
				txt_Sale.setTextColor(Color.RED);
				txt_Expense.setTextColor(Color.BLACK);
				txt_ProfitLoss.setTextColor(Color.BLACK);
				showSaleReport();		
			}
		});
	}
	/**
	 * Draws the sale list in the same two-table shape as the purchase report, with sale quantity,
	 * total weight, rate, amount and trader in the scrollable table, and a total of the amount
	 * column at the end.
	 */
	public void showSaleReport(){
		tl_FreezeLayout.removeAllViews();
		tl_ScrollableLayout.removeAllViews();
		tl_ProfitLoss.setVisibility(View.GONE);
		List<String> SaleList = new ArrayList<String>();
		SaleList.clear();

		Table myTable=new Table(this);
		// Records use the same eight-field order as purchases: date, party, item, quantity, unit,
		// rate, amount, and an eighth field shown as total weight.
		SaleList=myTable.getPurchaseSaleData("Sale",selectedShedBatchId);
		if (SaleList.size() > 0) {
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TableRow tr1 = new TableRow(this);
			TableRow tr2= new TableRow(this);

			TextView tex1=new TextView(this);
			tex1.setTextColor(Color.BLACK);
			tex1.setGravity(Gravity.CENTER);
			tex1.setTypeface(Typeface.SERIF);
			tex1.setText("Date");
			tex1.setHeight(finalHeight);
			tex1.setPadding(3, 3, 3, 3);
			tex1.setBackgroundResource(R.drawable.gradient_1);

			TextView tex2=new TextView(this);
			tex2.setTextColor(Color.BLACK);
			tex2.setGravity(Gravity.CENTER);
			tex2.setTypeface(Typeface.SERIF);
			tex2.setText("Item Name");
			tex2.setHeight(finalHeight);
			tex2.setPadding(3, 3, 3, 3);
			tex2.setBackgroundResource(R.drawable.gradient_1);
			tr1.addView(tex1);
			tr1.addView(tex2);
			tl_FreezeLayout.addView(tr1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			//Row2---------------------Middle CELL


			String shedBatch="";
			String saleDate="";
			String itemName="";
			String quantitySale="";
			String quantityTotal="";
			String SaleRate="";
			String SaleAmount="";
			String partyName="";
			String unit="";

			StringTokenizer stringTokenizer;
			for(int i=0;i<SaleList.size();i++)
			{
				shedBatch=SaleList.get(i);
				stringTokenizer = new StringTokenizer(shedBatch, ";");

				// Reads eight tokens per pass like the purchase parser; fewer non-empty fields
				// throw NoSuchElementException.
				while(stringTokenizer.hasMoreElements()){
					saleDate=stringTokenizer.nextElement().toString();
					partyName=stringTokenizer.nextElement().toString();
					itemName=stringTokenizer.nextElement().toString();
					quantitySale=stringTokenizer.nextElement().toString();
					unit=stringTokenizer.nextElement().toString();
					SaleRate=stringTokenizer.nextElement().toString();
					SaleAmount=stringTokenizer.nextElement().toString();
					quantityTotal=stringTokenizer.nextElement().toString();
				}

				tr_FreezeDynamicRows=new TableRow(this);

				TextView textView1=new TextView(this);
				textView1.setTextColor(Color.parseColor("#000000"));
				textView1.setText(saleDate);
				textView1.setHeight(finalHeight/2+10);
				textView1.setPadding(3, 3, 3, 3);
				textView1.setGravity(Gravity.CENTER);
				textView1.setTypeface(Typeface.SERIF);

				TextView textView2=new TextView(this);
				textView2.setTextColor(Color.parseColor("#000000"));
				textView2.setText(itemName);
				textView2.setHeight(finalHeight/2+10);
				textView2.setPadding(3, 3, 3, 3);
				textView2.setGravity(Gravity.CENTER);
				textView2.setTypeface(Typeface.SERIF);

				if(i%2==0)
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell);
					textView2.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell1);
					textView2.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				textView1.setTextSize(12);
				textView2.setTextSize(12);

				tr_FreezeDynamicRows.addView(textView1);
				tr_FreezeDynamicRows.addView(textView2);

				tl_FreezeLayout.addView(tr_FreezeDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				//Row2---------------------LAST CELL
				if(i==SaleList.size()-1)
				{
					TableRow tr3=new TableRow(this);

					TextView label_Total=new TextView(this);
					label_Total.setTextColor(Color.BLACK);
					label_Total.setGravity(Gravity.CENTER);
					label_Total.setTypeface(Typeface.SERIF);
					label_Total.setText("Total:");
					label_Total.setHeight(finalHeight/2+10);
					label_Total.setPadding(3, 3, 3, 3);
					label_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView textView_temp=new TextView(this);
					textView_temp.setTextColor(Color.BLACK);
					textView_temp.setGravity(Gravity.CENTER);
					textView_temp.setTypeface(Typeface.SERIF);
					textView_temp.setText("");
					textView_temp.setHeight(finalHeight/2+10);
					textView_temp.setPadding(3, 3, 3, 3);
					textView_temp.setBackgroundResource(R.drawable.gradient_1);

					label_Total.setTextSize(12);
					textView_temp.setTextSize(12);

					tr3.addView(label_Total);
					tr3.addView(textView_temp);
					tl_FreezeLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
			//--------------------------------------------------SCROLLEABLE  LAYOUT --------------------------------------------------------------------------------------
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TextView tex3=new TextView(this);
			tex3.setTextColor(Color.BLACK);
			tex3.setGravity(Gravity.CENTER);
			tex3.setTypeface(Typeface.SERIF);
			tex3.setText("Sale Qty");
			tex3.setHeight(finalHeight);
			tex3.setPadding(3, 3, 3, 3);
			tex3.setBackgroundResource(R.drawable.gradient_1);


			TextView tex4=new TextView(this);
			tex4.setTextColor(Color.BLACK);
			tex4.setGravity(Gravity.CENTER);
			tex4.setTypeface(Typeface.SERIF);
			tex4.setText("Total Wt(kg)");
			tex4.setHeight(finalHeight);
			tex4.setPadding(3, 3, 3, 3);
			tex4.setBackgroundResource(R.drawable.gradient_1);

			TextView tex5=new TextView(this);
			tex5.setTextColor(Color.BLACK);
			tex5.setGravity(Gravity.CENTER);
			tex5.setTypeface(Typeface.SERIF);
			tex5.setText("Rate");
			tex5.setHeight(finalHeight);
			tex5.setPadding(3, 3, 3, 3);
			tex5.setBackgroundResource(R.drawable.gradient_1);

			TextView tex6=new TextView(this);
			tex6.setTextColor(Color.BLACK);
			tex6.setGravity(Gravity.CENTER);
			tex6.setTypeface(Typeface.SERIF);
			tex6.setText("Amount");
			tex6.setHeight(finalHeight);
			tex6.setPadding(3, 3, 3, 3);
			tex6.setBackgroundResource(R.drawable.gradient_1);

			TextView tex7=new TextView(this);
			tex7.setTextColor(Color.BLACK);
			tex7.setGravity(Gravity.CENTER);
			tex7.setTypeface(Typeface.SERIF);
			tex7.setText("Trader Name");
			tex7.setHeight(finalHeight);
			tex7.setPadding(3, 3, 3, 3);
			tex7.setBackgroundResource(R.drawable.gradient_1);

			tex1.setTextSize(12);
			tex2.setTextSize(12);
			tex3.setTextSize(12);
			tex4.setTextSize(12);
			tex5.setTextSize(12);
			tex6.setTextSize(12);
			tex7.setTextSize(12);


			tr2.addView(tex3);
			tr2.addView(tex4);
			tr2.addView(tex5);
			tr2.addView(tex6);
			tr2.addView(tex7);
			tl_ScrollableLayout.addView(tr2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


			float incTotal=0.00f;
			//Row2---------------------Middle CELL
			for(int i=0;i<SaleList.size();i++)
			{
				shedBatch=SaleList.get(i);
				stringTokenizer = new StringTokenizer(shedBatch, ";");

				while(stringTokenizer.hasMoreElements()){
					saleDate=stringTokenizer.nextElement().toString();
					partyName=stringTokenizer.nextElement().toString();
					itemName=stringTokenizer.nextElement().toString();
					quantitySale=stringTokenizer.nextElement().toString();
					unit=stringTokenizer.nextElement().toString();
					SaleRate=stringTokenizer.nextElement().toString();
					SaleAmount=stringTokenizer.nextElement().toString();
					quantityTotal=stringTokenizer.nextElement().toString();
				}
				tr_ScrollableDynamicRows=new TableRow(this);

				TextView textView3=new TextView(this);
				textView3.setTextColor(Color.parseColor("#000000"));
				// A unit of "empty" shows the quantity alone; any other unit is appended after a
				// space, e.g. "25" and "kg" give "25 kg".
				if(unit.equals("empty")){
					textView3.setText(quantitySale);
				}else{
					textView3.setText(quantitySale+" "+unit);
				}

				textView3.setHeight(finalHeight/2+10);
				textView3.setPadding(3, 3, 3, 3);
				textView3.setGravity(Gravity.CENTER);
				textView3.setTypeface(Typeface.SERIF);

				TextView textView4=new TextView(this);
				textView4.setTextColor(Color.BLACK);
				textView4.setGravity(Gravity.CENTER);
				textView4.setTypeface(Typeface.SERIF);
				textView4.setHeight(finalHeight/2+10);
				textView4.setPadding(3, 3, 3, 3);
				// Only the exact string "0" is replaced by "-"; a value such as "0.0" is shown as
				// it stands.
				if(quantityTotal.equals("0")){
					textView4.setText("-");
				}else{
					textView4.setText(quantityTotal);
				}

				TextView textView5=new TextView(this);
				textView5.setTextColor(Color.parseColor("#000000"));
				textView5.setText(SaleRate);
				textView5.setHeight(finalHeight/2+10);
				textView5.setPadding(3, 3, 3, 3);
				textView5.setGravity(Gravity.CENTER);
				textView5.setTypeface(Typeface.SERIF);

				TextView textView6=new TextView(this);
				textView6.setTextColor(Color.parseColor("#000000"));
				textView6.setText(SaleAmount);
				textView6.setHeight(finalHeight/2+10);
				textView6.setPadding(3, 3, 3, 3);
				textView6.setGravity(Gravity.CENTER);
				textView6.setTypeface(Typeface.SERIF);


				TextView textView7=new TextView(this);
				textView7.setTextColor(Color.parseColor("#000000"));
				textView7.setText(partyName);
				textView7.setHeight(finalHeight/2+10);
				textView7.setPadding(3, 3, 3, 3);
				textView7.setGravity(Gravity.CENTER);
				textView7.setTypeface(Typeface.SERIF);


				// Same even/odd stripe rule as the freeze rows of this report.
				if(i%2==0)
				{
					textView3.setBackgroundResource(R.drawable.dashboard_cell);
					textView5.setBackgroundResource(R.drawable.dashboard_cell);
					textView6.setBackgroundResource(R.drawable.dashboard_cell);
					textView7.setBackgroundResource(R.drawable.dashboard_cell);
					textView4.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView3.setBackgroundResource(R.drawable.dashboard_cell1);
					textView5.setBackgroundResource(R.drawable.dashboard_cell1);
					textView6.setBackgroundResource(R.drawable.dashboard_cell1);
					textView7.setBackgroundResource(R.drawable.dashboard_cell1);
					textView4.setBackgroundResource(R.drawable.dashboard_cell1);
				}
				textView3.setTextSize(12);
				textView5.setTextSize(12);
				textView6.setTextSize(12);
				textView7.setTextSize(12);
				textView4.setTextSize(12);


				tr_ScrollableDynamicRows.addView(textView3);
				tr_ScrollableDynamicRows.addView(textView4);
				tr_ScrollableDynamicRows.addView(textView5);
				tr_ScrollableDynamicRows.addView(textView6);
				tr_ScrollableDynamicRows.addView(textView7);

				tl_ScrollableLayout.addView(tr_ScrollableDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				// A non-numeric sale amount throws NumberFormatException here.
				incTotal=incTotal+Float.parseFloat(SaleAmount);
				//Row2---------------------LAST CELL
				if(i==SaleList.size()-1)
				{
					// Formats the summed amount with two decimals, e.g. 1500 becomes "1500.00".
					DecimalFormat df = new DecimalFormat("#0.00");
					String fstr = df.format(incTotal);

					TableRow tr3=new TableRow(this);

					TextView lblTxt_total_puchaseQuantity=new TextView(this);
					lblTxt_total_puchaseQuantity.setTextColor(Color.BLACK);
					lblTxt_total_puchaseQuantity.setGravity(Gravity.CENTER);
					lblTxt_total_puchaseQuantity.setTypeface(Typeface.SERIF);
					lblTxt_total_puchaseQuantity.setText("");
					lblTxt_total_puchaseQuantity.setHeight(finalHeight/2+10);
					lblTxt_total_puchaseQuantity.setPadding(3, 3, 3, 3);
					lblTxt_total_puchaseQuantity.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_transferQuantity=new TextView(this);
					lblTxt_total_transferQuantity.setTextColor(Color.BLACK);
					lblTxt_total_transferQuantity.setGravity(Gravity.CENTER);
					lblTxt_total_transferQuantity.setTypeface(Typeface.SERIF);
					lblTxt_total_transferQuantity.setText("");
					lblTxt_total_transferQuantity.setHeight(finalHeight/2+10);
					lblTxt_total_transferQuantity.setPadding(3, 3, 3, 3);
					lblTxt_total_transferQuantity.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_rate=new TextView(this);
					lblTxt_total_rate.setTextColor(Color.BLACK);
					lblTxt_total_rate.setGravity(Gravity.CENTER);
					lblTxt_total_rate.setTypeface(Typeface.SERIF);
					lblTxt_total_rate.setText("");
					lblTxt_total_rate.setHeight(finalHeight/2+10);
					lblTxt_total_rate.setPadding(3, 3, 3, 3);
					lblTxt_total_rate.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_purchaseAmount=new TextView(this);
					lblTxt_total_purchaseAmount.setTextColor(Color.BLACK);
					lblTxt_total_purchaseAmount.setGravity(Gravity.CENTER);
					lblTxt_total_purchaseAmount.setTypeface(Typeface.SERIF);
					// The total again lands in the fourth column under Amount, with four blank
					// cells keeping the five-column shape.
					lblTxt_total_purchaseAmount.setText(""+fstr);
					lblTxt_total_purchaseAmount.setHeight(finalHeight/2+10);
					lblTxt_total_purchaseAmount.setPadding(3, 3, 3, 3);
					lblTxt_total_purchaseAmount.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_partyName=new TextView(this);
					lblTxt_total_partyName.setTextColor(Color.BLACK);
					lblTxt_total_partyName.setGravity(Gravity.CENTER);
					lblTxt_total_partyName.setTypeface(Typeface.SERIF);
					lblTxt_total_partyName.setText("");
					lblTxt_total_partyName.setHeight(finalHeight/2+10);
					lblTxt_total_partyName.setPadding(3, 3, 3, 3);
					lblTxt_total_partyName.setBackgroundResource(R.drawable.gradient_1);

					tr3.addView(lblTxt_total_puchaseQuantity);
					tr3.addView(lblTxt_total_transferQuantity);
					tr3.addView(lblTxt_total_rate);
					tr3.addView(lblTxt_total_purchaseAmount);
					tr3.addView(lblTxt_total_partyName);
					tl_ScrollableLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			// Same empty-result handling as the purchase report: close any earlier dialog, then
			// show alert(2).
			if (isShown) {
				myDialog1.dismiss();
				alert(2);
			} else {
				alert(2);
			}
		}			
	}// //Close Sale
	//===================================================================================================================================
	//============================Function to Run when Expense text is clicked =============
	public void showExpenseReportOnClick(){
		// Saves "Expense" as the active tab and draws it.
		txt_Expense.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = myprefs.edit();

				editor.putString("Button", "Expense");

				editor.commit();
				txt_Purchase.setTextColor(Color.BLACK);
				txt_Sale.setTextColor(Color.BLACK);
				txt_Expense.setTextColor(Color.RED);
				txt_ProfitLoss.setTextColor(Color.BLACK);
				showExpenseReport();
			}
		});
	}
	/**
	 * Draws the expense list: Date and Exp. Name in the freeze table, Pay To and Amount in the
	 * scrollable table, each ending in a total row.
	 */
	public void showExpenseReport(){
		tl_FreezeLayout.removeAllViews();
		tl_ScrollableLayout.removeAllViews();
		tl_ProfitLoss.setVisibility(View.GONE);
		List<String> ExpenseList = new ArrayList<String>();
		ExpenseList.clear();

		Table myTable=new Table(this);
		// Expense records have four fields: date, expense name, pay-to party and amount.
		ExpenseList=myTable.getPurchaseSaleData("Expense",selectedShedBatchId);
		if (ExpenseList.size() > 0) {
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TableRow tr1 = new TableRow(this);
			TableRow tr2= new TableRow(this);

			TextView tex1=new TextView(this);
			tex1.setTextColor(Color.BLACK);
			tex1.setGravity(Gravity.CENTER);
			tex1.setTypeface(Typeface.SERIF);
			tex1.setText("Date");
			tex1.setHeight(finalHeight);
			tex1.setPadding(3, 3, 3, 3);
			tex1.setBackgroundResource(R.drawable.gradient_1);

			TextView tex2=new TextView(this);
			tex2.setTextColor(Color.BLACK);
			tex2.setGravity(Gravity.CENTER);
			tex2.setTypeface(Typeface.SERIF);
			tex2.setText("Exp. Name");
			tex2.setHeight(finalHeight);
			tex2.setPadding(3, 3, 3, 3);
			tex2.setBackgroundResource(R.drawable.gradient_1);
			tr1.addView(tex1);
			tr1.addView(tex2);
			tl_FreezeLayout.addView(tr1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			//Row2---------------------Middle CELL


			String expenseDate="";
			String expenseName="";
			String payTo="";
			String expenseAmount="";

			StringTokenizer stringTokenizer;
			DecimalFormat df = new DecimalFormat("#0.00");
			for(int i=0;i<ExpenseList.size();i++)
			{
				stringTokenizer = new StringTokenizer(ExpenseList.get(i), ";");

				// One pass reads four tokens; fewer than four non-empty fields throws
				// NoSuchElementException.
				while(stringTokenizer.hasMoreElements()){
					expenseDate=stringTokenizer.nextElement().toString();
					expenseName=stringTokenizer.nextElement().toString();
					payTo=stringTokenizer.nextElement().toString();
					expenseAmount=stringTokenizer.nextElement().toString();
				}

				tr_FreezeDynamicRows=new TableRow(this);

				TextView textView1=new TextView(this);
				textView1.setTextColor(Color.parseColor("#000000"));
				textView1.setText(expenseDate);
				textView1.setHeight(finalHeight/2+10);
				textView1.setPadding(3, 3, 3, 3);
				textView1.setGravity(Gravity.CENTER);
				textView1.setTypeface(Typeface.SERIF);

				TextView textView2=new TextView(this);
				textView2.setTextColor(Color.parseColor("#000000"));
				textView2.setText(expenseName);
				textView2.setHeight(finalHeight/2+10);
				textView2.setPadding(3, 3, 3, 3);
				textView2.setGravity(Gravity.CENTER);
				textView2.setTypeface(Typeface.SERIF);

				if(i%2==0)
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell);
					textView2.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView1.setBackgroundResource(R.drawable.dashboard_cell1);
					textView2.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				textView1.setTextSize(12);
				textView2.setTextSize(12);

				tr_FreezeDynamicRows.addView(textView1);
				tr_FreezeDynamicRows.addView(textView2);

				tl_FreezeLayout.addView(tr_FreezeDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				//Row2---------------------LAST CELL
				if(i==ExpenseList.size()-1)
				{
					TableRow tr3=new TableRow(this);

					TextView label_Total=new TextView(this);
					label_Total.setTextColor(Color.BLACK);
					label_Total.setGravity(Gravity.CENTER);
					label_Total.setTypeface(Typeface.SERIF);
					label_Total.setText("Total:");
					label_Total.setHeight(finalHeight/2+10);
					label_Total.setPadding(3, 3, 3, 3);
					label_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView textView_temp=new TextView(this);
					textView_temp.setTextColor(Color.BLACK);
					textView_temp.setGravity(Gravity.CENTER);
					textView_temp.setTypeface(Typeface.SERIF);
					textView_temp.setText("");
					textView_temp.setHeight(finalHeight/2+10);
					textView_temp.setPadding(3, 3, 3, 3);
					textView_temp.setBackgroundResource(R.drawable.gradient_1);

					label_Total.setTextSize(12);
					textView_temp.setTextSize(12);

					tr3.addView(label_Total);
					tr3.addView(textView_temp);
					tl_FreezeLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
			//--------------------------------------------------SCROLLEABLE  LAYOUT --------------------------------------------------------------------------------------
			//Creating Dynamic Row and adding textView inside it-----HEADING
			TextView tex1t=new TextView(this);
			tex1t.setTextColor(Color.BLACK);
			tex1t.setGravity(Gravity.CENTER);
			tex1t.setTypeface(Typeface.SERIF);
			tex1t.setText("Pay To");
			tex1t.setHeight(finalHeight);
			tex1t.setPadding(3, 3, 3, 3);
			tex1t.setBackgroundResource(R.drawable.gradient_1);

			TextView tex1a=new TextView(this);
			tex1a.setTextColor(Color.BLACK);
			tex1a.setGravity(Gravity.CENTER);
			tex1a.setTypeface(Typeface.SERIF);
			tex1a.setText("Amount");
			tex1a.setHeight(finalHeight);
			tex1a.setPadding(3, 3, 3, 3);
			tex1a.setBackgroundResource(R.drawable.gradient_1);

			// tex1 and tex2 already sit in the freeze header; resizing them here still takes
			// effect on the next layout.
			tex1.setTextSize(12);
			tex2.setTextSize(12);
			tex1t.setTextSize(12);
			tex1a.setTextSize(12);

			tr2.addView(tex1t);
			tr2.addView(tex1a);
			// The two-column scrollable header is added before any expense row.
			tl_ScrollableLayout.addView(tr2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


			float incTotal=0.00f;

			//Row2---------------------Middle CELL
			for(int i=0;i<ExpenseList.size();i++)
			{
				stringTokenizer = new StringTokenizer(ExpenseList.get(i), ";");

				while(stringTokenizer.hasMoreElements()){
					expenseDate=stringTokenizer.nextElement().toString();
					expenseName=stringTokenizer.nextElement().toString();
					payTo=stringTokenizer.nextElement().toString();
					expenseAmount=stringTokenizer.nextElement().toString();
				}
				tr_ScrollableDynamicRows=new TableRow(this);

				TextView textView1t=new TextView(this);
				textView1t.setTextColor(Color.parseColor("#000000"));
				textView1t.setText(payTo);
				textView1t.setHeight(finalHeight/2+10);
				textView1t.setPadding(3, 3, 3, 3);
				textView1t.setGravity(Gravity.CENTER);
				textView1t.setTypeface(Typeface.SERIF);

				TextView textView1a=new TextView(this);
				textView1a.setTextColor(Color.parseColor("#000000"));
				textView1a.setText(expenseAmount);
				textView1a.setHeight(finalHeight/2+10);
				textView1a.setPadding(3, 3, 3, 3);
				textView1a.setGravity(Gravity.CENTER);
				textView1a.setTypeface(Typeface.SERIF);

				// Same even/odd stripe rule as the freeze loop, so each expense reads as one band
				// across both tables.
				if(i%2==0)
				{
					textView1t.setBackgroundResource(R.drawable.dashboard_cell);
					textView1a.setBackgroundResource(R.drawable.dashboard_cell);
				}
				else
				{
					textView1t.setBackgroundResource(R.drawable.dashboard_cell1);
					textView1a.setBackgroundResource(R.drawable.dashboard_cell1);
				}
				textView1t.setTextSize(12);
				textView1a.setTextSize(12);

				tr_ScrollableDynamicRows.addView(textView1t);
				tr_ScrollableDynamicRows.addView(textView1a);

				tl_ScrollableLayout.addView(tr_ScrollableDynamicRows, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				// Sums the amount column; a non-numeric amount throws NumberFormatException after
				// its row has been added.
				incTotal=incTotal+Float.parseFloat(expenseAmount);
				//Row2---------------------LAST CELL
				if(i==ExpenseList.size()-1)
				{
					String fstr = df.format(incTotal);

					TableRow tr3=new TableRow(this);

					TextView lblTxt_total_Amount=new TextView(this);
					lblTxt_total_Amount.setTextColor(Color.BLACK);
					lblTxt_total_Amount.setGravity(Gravity.CENTER);
					lblTxt_total_Amount.setTypeface(Typeface.SERIF);
					lblTxt_total_Amount.setText("");
					lblTxt_total_Amount.setHeight(finalHeight/2+10);
					lblTxt_total_Amount.setPadding(3, 3, 3, 3);
					lblTxt_total_Amount.setBackgroundResource(R.drawable.gradient_1);

					TextView lblTxt_total_partyName=new TextView(this);
					lblTxt_total_partyName.setTextColor(Color.BLACK);
					lblTxt_total_partyName.setGravity(Gravity.CENTER);
					lblTxt_total_partyName.setTypeface(Typeface.SERIF);
					// The first total cell is blank and the second carries the formatted sum, so
					// the total lines up under Amount; e.g. 250 and 99.99 give "349.99".
					lblTxt_total_partyName.setText(""+fstr);
					lblTxt_total_partyName.setHeight(finalHeight/2+10);
					lblTxt_total_partyName.setPadding(3, 3, 3, 3);
					lblTxt_total_partyName.setBackgroundResource(R.drawable.gradient_1);

					tr3.addView(lblTxt_total_Amount);
					tr3.addView(lblTxt_total_partyName);
					tl_ScrollableLayout.addView(tr3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			// Same empty-result handling as the other list reports.
			if (isShown) {
				myDialog1.dismiss();
				alert(2);
			} else {
				alert(2);
			}

		}				
	}//Close Expense
	//===================================================================================================================================
	//============================Function to Run when Profit & Loss text is clicked =============
	public void showProfitLossReportOnClick(){
		// Saves "ProfitLoss" as the active tab and draws it.
		txt_ProfitLoss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = myprefs.edit();

				editor.putString("Button", "ProfitLoss");

				editor.commit();
				txt_Purchase.setTextColor(Color.BLACK);
				txt_Sale.setTextColor(Color.BLACK);
				txt_Expense.setTextColor(Color.BLACK);
				txt_ProfitLoss.setTextColor(Color.RED);
				showProfitLossReport();
			}
		});
	}
	/**
	 * Shows profit/loss figures for the selected batch in fixed text views of tl_ProfitLoss
	 * instead of building table rows. Both list tables are emptied first so no list shows under
	 * the panel.
	 */
	public void showProfitLossReport(){
		tl_FreezeLayout.removeAllViews();
		tl_ScrollableLayout.removeAllViews();
		tl_ProfitLoss.setVisibility(View.VISIBLE);

		// These views come from the activity layout and keep their last values; an empty result
		// opens the dialog but leaves earlier figures in them.
		TextView profitLossPurchaseAmount=(TextView) findViewById(R.id.txt_profitLoss_purchaseAmount);
		TextView profitLossTransferAmount=(TextView) findViewById(R.id.txt_profitLoss_TransferAmount);
		TextView profitLossReceiveAmount=(TextView) findViewById(R.id.txt_profitLoss_ReceiveAmount);
		TextView profitLossSaleAmount=(TextView) findViewById(R.id.txt_profitLoss_SaleAmount);
		TextView profitLossExpenseAmount=(TextView) findViewById(R.id.txt_profitLoss_ExpenseAmount);
		TextView profitLossLable=(TextView) findViewById(R.id.txt_profitLoss_profitLossLable);
		TextView profitLossTxt=(TextView) findViewById(R.id.txt_profitLoss_profitLoss);
		TextView profitLossPercentLable=(TextView) findViewById(R.id.txt_profitLoss_profitLossPercentLable);
		TextView profitLossPercentTxt=(TextView) findViewById(R.id.txt_profitLoss_profitLossPercent);

		List<String> ProfitLossList = new ArrayList<String>();
		ProfitLossList.clear();

		Table myTable=new Table(this);
		// Records carry six numeric fields in the order expense, sale, purchase, shed, transfer
		// and receive.
		ProfitLossList=myTable.getPurchaseSaleData("ProfitLoss",selectedShedBatchId);
		if (ProfitLossList.size() > 0) {

			//Row2---------------------Middle CELL


			String shedAmount="";
			String purchaseAmount="";
			String transferAmount="";
			String receiveAmount="";
			String saleAmount="";
			String expenseAmount="";

			StringTokenizer stringTokenizer;
			DecimalFormat df = new DecimalFormat("#0.00");
			// Every record writes the same views, so with several records the last one is what
			// stays on screen.
			for(int i=0;i<ProfitLossList.size();i++)
			{
				stringTokenizer = new StringTokenizer(ProfitLossList.get(i), ";");

				// Exactly six tokens are read per pass; fewer non-empty fields throw
				// NoSuchElementException, and each field must parse as a float below.
				while(stringTokenizer.hasMoreElements()){
					expenseAmount=stringTokenizer.nextElement().toString();
					saleAmount=stringTokenizer.nextElement().toString();
					purchaseAmount=stringTokenizer.nextElement().toString();
					shedAmount=stringTokenizer.nextElement().toString();
					transferAmount=stringTokenizer.nextElement().toString();
					receiveAmount=stringTokenizer.nextElement().toString();
				}
				tr_FreezeDynamicRows=new TableRow(this);

				float fPurchaseAmount=Float.parseFloat(purchaseAmount);
				float fShedAmount=Float.parseFloat(shedAmount);
				float fExpenseAmount=Float.parseFloat(expenseAmount);
				float fTransfer=Float.parseFloat(transferAmount);
				float fReceiveAmount=Float.parseFloat(receiveAmount);
				// Purchase total adds the shed amount; expenditure is that plus expenses, minus
				// transfers, plus receipts. Example: purchase 1000, shed 500, expense 200,
				// transfer 100, receive 50 gives purchase total 1500 and expenditure
				// 1500+200-100+50 = 1650.
				float fPurchaseTotal=(fPurchaseAmount+fShedAmount);
				float fTotalExpenditure=(fPurchaseTotal+fExpenseAmount)-fTransfer+fReceiveAmount;
				float fTotalIncome=Float.parseFloat(saleAmount);

				// The typeface is loaded from the app's assets and applied to the six amount views
				// before their text is set.
				Typeface fontStyle = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
				profitLossPurchaseAmount.setTypeface(fontStyle);
				profitLossTransferAmount.setTypeface(fontStyle);
				profitLossReceiveAmount.setTypeface(fontStyle);
				profitLossExpenseAmount.setTypeface(fontStyle);
				profitLossSaleAmount.setTypeface(fontStyle);
				profitLossTxt.setTypeface(fontStyle);

				// Each amount is prefixed with "` " and formatted to two decimals; the shown
				// purchase figure is fPurchaseTotal, so it already includes the shed amount.
				profitLossPurchaseAmount.setText("` "+df.format(fPurchaseTotal));
				profitLossTransferAmount.setText("` "+df.format(fTransfer));
				profitLossReceiveAmount.setText("` "+df.format(fReceiveAmount));
				profitLossExpenseAmount.setText("` "+df.format(fExpenseAmount));
				profitLossSaleAmount.setText("` "+df.format(fTotalIncome));
				// Income minus expenditure; with sales of 2000 and the expenditure of 1650 from
				// above this shows "` 350.00", and a loss shows with a leading minus sign.
				profitLossTxt.setText("` "+df.format(fTotalIncome-fTotalExpenditure));
				double profitLoss=fTotalIncome-fTotalExpenditure;

				double pLossInPercent=0;

				// The percentage stays 0 when expenditure is zero or negative, which avoids
				// dividing by zero.
				if(fTotalExpenditure>0){
					// Profit as a share of expenditure: 350/1650*100 is about 21.2121, shown as
					// "21.21 %".
					pLossInPercent=((profitLoss/fTotalExpenditure)*100);
				}

				String pLossInPercentStr=df.format(pLossInPercent);
				// Both labels are set to fixed text; the sign of the figures above tells gain from
				// loss.
				profitLossLable.setText("Profit");
				profitLossPercentLable.setText("Profit In %");
				profitLossPercentTxt.setText(""+df.format(pLossInPercent)+" %");
			}
		} else {
			// Same empty-result handling as the list reports.
			if (isShown) {
				myDialog1.dismiss();
				alert(2);
			} else {
				alert(2);
			}

		}			
	}// Clode Profit loss
	//===================================================================================================================================
	public void alert(int n) {
		// Opens a new non-cancelable message dialog with an icon and text chosen by code n; every
		// call in this activity passes 2. A code outside 1 to 14 leaves the icon and text as the
		// layout defines them.
		myDialog1 = new Dialog(this);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.toastcustom);
		ImageView img = (ImageView) myDialog1
				.findViewById(R.id.toast_imageView1);
		TextView t = (TextView) myDialog1.findViewById(R.id.txt_custom_toast);
		// Codes 1 to 14 each pick a message and an information, error or success icon; code 2 is
		// the "Data Not Available Currently." message.
		if (n == 1) {
			img.setImageResource(R.drawable.information);
			t.setText("Select Both From & To Date.");
		}
		else if (n == 2) {
			img.setImageResource(R.drawable.information);
			t.setText("Data Not Available Currently.");
		}
		else if (n == 3) {
			img.setImageResource(R.drawable.information);
			t.setText("Weight Must Be Greater Than"
					+ " Total Birds.");

		} else if (n == 4) {
			img.setImageResource(R.drawable.error);
			t.setText("You Can't Do Future Entry.");

		} else if (n == 5) {
			img.setImageResource(R.drawable.error);
			t.setText("Fail !!! . Your Placement Date = ");

		} else if (n == 6) {
			img.setImageResource(R.drawable.information);
			t.setText("Check Feed Stock");

		} else if (n == 7) {
			img.setImageResource(R.drawable.information);
			t.setText("Check Medicine Stock");

		}else if(n==8){
			img.setImageResource(R.drawable.success);
			t.setText("Daily Entry Successfull.");
		}else if(n==9){
			img.setImageResource(R.drawable.error);
			t.setText("Please Contact Administrator.");
		}
		else if(n==10){
			img.setImageResource(R.drawable.error);
			t.setText("Error                       .");
		}
		else if(n==11){
			img.setImageResource(R.drawable.information);
			t.setText("Check Mortality & Culls Qty.");
		}
		else if(n==12){
			img.setImageResource(R.drawable.information);
			t.setText("Selected Date Entry Already Done.");
		}
		else if(n==13){
			img.setImageResource(R.drawable.information);
			t.setText("Yesterday's Entry Not Done.");
		}
		else if(n==14){
			img.setImageResource(R.drawable.information);
			t.setText("Shed-Batch Not Available.");
		}

		Button ok = (Button) myDialog1.findViewById(R.id.btn_ok);
		// The OK button is the only way to close the dialog, since it is made non-cancelable
		// below.
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				myDialog1.cancel();
			}
		});
		// Set before showing, so the next empty report knows a dialog instance exists to dismiss.
		isShown=true;
		// Back and outside touches do not close it; only OK does.
		myDialog1.setCancelable(false);
		myDialog1.show();

	}   

	//------------------------------------ Navigation Context Menu ---------------------------------------------------------------------------
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Item ids 1 to 13 are the values onContextItemSelected switches on; all use group 0 and
		// order 0, so they show in the order added.
		menu.setHeaderTitle("Go to...");
		menu.add(0, 1, 0, "Item Purchase");
		menu.add(0, 2, 0, "Item Sale");
		menu.add(0, 3, 0, "Item Unit");
		menu.add(0, 4, 0, "Daily Entry");
		menu.add(0, 5, 0, "Chicks Purchase");
		menu.add(0, 6, 0, "Expenses");
		menu.add(0, 7, 0, "Stock Transfer");
		menu.add(0, 8, 0, "Report DailyEntry");
		menu.add(0, 9, 0, "Report Batch Details");
		menu.add(0, 10, 0, "Report Consolidated Profit Loss");
		menu.add(0, 11, 0, "Report Batch Performance");
		menu.add(0, 12, 0, "Report Party Details");
		menu.add(0, 13, 0, "Help");
	}  
	/**
	 * Starts the screen for the chosen item id using a fresh Intent; id 13 opens this report's
	 * help PDF instead. Each handled id returns true to mark the selection consumed.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) { // Handle item
													// selection
		Intent intent=new Intent();
		switch (item.getItemId()) {
	
		case 1:
			// getBaseContext is enough to resolve the target class; the new screen starts on top
			// of this one.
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
			intent.setClass(getBaseContext(), Report_BatchDetails.class);
			startActivity(intent);
				return true;


		case 10:
			intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
			startActivity(intent);
				return true;

		case 11:
			intent.setClass(getBaseContext(), Report_BatchPerformance.class);
			startActivity(intent);
				return true;

		case 12:
			intent.setClass(getBaseContext(), Report_PartyDetails.class);
			startActivity(intent);
				return true;
				
		case 13:
			// Hands the PDF file name to myCommonFunction, which does the opening.
			myCommonFunction.readPdf("Report_PurchaseSaleExpenseProfit.pdf");
			return true;
				
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Leaves this report for the reports menu, removing the saved tab first so the next visit
	 * opens on purchase.
	 */
	@Override
	public void onBackPressed() {
		
		SharedPreferences.Editor editor = myprefs.edit();
		// Passing null to putString removes the key, so the next getString("Button", "") returns
		// "" and onItemSelected falls back to the purchase tab.
		editor.putString("Button", null);
		editor.commit();
		
		
		Intent itn = new Intent(Report_PurchaseSaleExpenseProfitLoss.this,
				Menu_Reports.class);
		// CLEAR_TOP reuses an existing Menu_Reports in the task and drops the activities above it
		// instead of stacking a new copy.
		itn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// finish only marks this activity for closing, so startActivity right after still runs
		// from it.
		finish();
		startActivity(itn);
	}

}
