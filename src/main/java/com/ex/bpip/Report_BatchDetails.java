/*
 * Shows six report sections for one shed-batch picked from a spinner: chick placement, feed and
 * medicine purchase and consumption, bird sales, and stock transfers in both directions. onCreate
 * binds the heading rows and table layouts, fills the spinner through showShedBatchList and labels
 * the farm name. Picking a spinner entry stores its id in selectedShedBatchId and then runs every
 * report method. Each report method clears its own tables, asks Table for delimiter-separated
 * records and rebuilds rows of TextViews. Except for chick placement, each report spreads its
 * columns over a pair of tables that are filled row for row in the same order and closed by a
 * total row. Tapping the farm name opens a context menu that starts other screens or a help PDF,
 * and the back key returns to the reports menu.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Activity whose tables are rebuilt from the local Table store each time a shed-batch is selected.
 * Every view reference is looked up once in onCreate and then reused by the report methods, so no
 * report method can run before onCreate has bound its views.
 */
public class Report_BatchDetails extends Activity {

	/**
	 * Raw shed-batch records from Table.getAllBatch, each a ';'-separated string.
	 * showShedBatchList replaces this reference with the list Table returns, so entries from an
	 * earlier call do not carry over.
	 */
	List<String> BatchList = new ArrayList<String>();

	/**
	 * Name of the private SharedPreferences file. onCreate reads only the "District" value from
	 * it, to show next to the farm name.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";

	Dialog myDialog1;
	Spinner sp_ShedBatch;
	EditText editTextHeight;
	/**
	 * Shed-batch id of the current spinner entry. Only the spinner listener writes it, and every
	 * report method passes it to its Table query. It stays null until the first selection, so the
	 * report methods depend on a selection having happened first.
	 */
	String selectedShedBatchId;

	/**
	 * Each report except chick placement uses a freeze table for the Date and Item Name columns
	 * and a scrollable table for the remaining columns. The two tables of a pair get one row per
	 * record, added in the same order, so row n of one lines up with row n of the other, including
	 * the header and total rows.
	 */
	TableLayout tl_FeedFreezeLayout, tl_MediFreezeLayout,
			tl_SaleFreezeLayout, tl_FeedScrollableLayout,
			tl_MediScrollableLayout, tl_SaleScrollableLayout,
			tl_ChickPlacement, tl_FromTransferScrollableLayout,
			tl_FromTransferFreezeLayout, tl_ToTransferScrollableLayout,
			tl_ToTransferFreezeLayout;

	/**
	 * Heading rows above each report section, which the matching report method shows or hides.
	 * tr_FreezeDynamicRows and tr_ScrollableDynamicRows are different: they serve as scratch
	 * references to the data row currently being built by the sale and feed reports.
	 */
	TableRow tr_SaleDetailHeading, tr_FreezeDynamicRows,
			tr_ScrollableDynamicRows, tr_FeedConsumeHeading,
			tr_MediConsumeHeading, tr_ChickPlaceHeading, tr_FromTransferHeading,
			tr_ToTransferHeading;

	/**
	 * Helper created in onCreate. Its width and height choose the spinner text size, pxFromDp
	 * sizes some transfer cells, and readPdf opens the help file.
	 */
	MyCommonFunction myCommonFunction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById below, because every lookup searches
		// this content view.
		setContentView(R.layout.report_batchdetails);

		// Created before showShedBatchList runs, because the spinner adapter reads its width and
		// height whenever it draws an entry.
		myCommonFunction = new MyCommonFunction(this);
		
		// Read here only for the District value that is appended to the farm name.
		SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// All heading rows and tables are looked up before showShedBatchList. Filling the spinner
		// attaches the listener that calls every report method, and those methods use these views.
		tr_ChickPlaceHeading = (TableRow) findViewById(R.id.tr_ChickPlacementHeading);
		tr_FeedConsumeHeading = (TableRow) findViewById(R.id.tr_FeedPurchaseConsumeHeading);
		tr_MediConsumeHeading = (TableRow) findViewById(R.id.tr_MediPurchaseConsumeHeading);
		tr_SaleDetailHeading = (TableRow) findViewById(R.id.tr_SaleDetailsHeading);
		tr_ToTransferHeading = (TableRow) findViewById(R.id.tr_ToTransferDetailsHeading);
		tr_FromTransferHeading = (TableRow) findViewById(R.id.tr_FromTransferDetailsHeading);

		tl_ChickPlacement = (TableLayout) findViewById(R.id.tl_batchDetail_ChickPlacement);
		tl_FeedFreezeLayout = (TableLayout) findViewById(R.id.tl_batchDetail_freezeFeedPurchaseConsume);
		tl_FeedScrollableLayout = (TableLayout) findViewById(R.id.tl_batchDetail_scrollFeedPurchaseConsume);
		tl_MediFreezeLayout = (TableLayout) findViewById(R.id.tl_batchDetail_freezeMediPurchaseConsume);
		tl_MediScrollableLayout = (TableLayout) findViewById(R.id.tl_batchDetail_scrollMediPurchaseConsume);
		tl_SaleFreezeLayout = (TableLayout) findViewById(R.id.tl_batchDetail_freezeSale);
		tl_SaleScrollableLayout = (TableLayout) findViewById(R.id.tl_batchDetail_scrollSale);
		tl_ToTransferFreezeLayout = (TableLayout) findViewById(R.id.tl_batchDetail_ToFreezeTransferDetails);
		tl_ToTransferScrollableLayout = (TableLayout) findViewById(R.id.tl_batchDetail_ToScrollTransferDetails);
		tl_FromTransferFreezeLayout = (TableLayout) findViewById(R.id.tl_batchDetail_FromFreezeTransferDetails);
		tl_FromTransferScrollableLayout = (TableLayout) findViewById(R.id.tl_batchDetail_FromScrollTransferDetails);

		sp_ShedBatch = (Spinner) findViewById(R.id.sp_purchaseSaleReport_shedBatch);
		// The spinner has to be bound on the line above, because this call sets its adapter and
		// listener.
		showShedBatchList();

		/* show Farm Name & District Name */
		Table table = new Table(getApplicationContext());
		final TextView txt_FarmName = (TextView) this
				.findViewById(R.id.txt_Report_FarmName);
		// The label is set only when the farm name contains '>'. The text after the first '>' (and
		// before any second one) becomes the label, and the District preference follows in
		// brackets, or '-' if no District is saved. For "F01>Farm A" with no District stored, the
		// label reads "Farm A(-)". A name without '>' leaves the label with the text the layout
		// gave it.
		if (table.getFarmName().contains(">")) {
			String[] str = table.getFarmName().split(">");
			String DistrictId = prefs.getString("District", "-");
			txt_FarmName.setText(str[1] + "(" + DistrictId + ")");
		}

		// Each tap registers the label for a context menu and then opens it straight away. This
		// makes the menu built in onCreateContextMenu appear on a plain click instead of needing a
		// long press.
		txt_FarmName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Report_BatchDetails.this.registerForContextMenu(txt_FarmName);
				Report_BatchDetails.this.openContextMenu(txt_FarmName);
			}
		});

	}

	/* Method to fill the shed-batch spinner */
	public void showShedBatchList() {
		// The clear empties the old list object. The next line then swaps in the list returned by
		// Table, so the result does not depend on what the old list held.
		BatchList.clear();
		Table table = new Table(getApplicationContext());
		// Table is queried with the argument "FormExp". Each returned record is a ';'-separated
		// string whose fields are read in groups of four below.
		BatchList = table.getAllBatch("FormExp");
		// Spinner labels, one per record. Adapter position n maps to entry n here, which is how
		// the listener turns a selected position back into a shed-batch id.
		final List ShedBatchIdList = new ArrayList();
		// With no batches, the spinner gets neither an adapter nor a listener. In that case no
		// report method is ever called from this screen, and every table stays as the layout left
		// it.
		if (BatchList.size() > 0) {
			for (int i = 0; i < BatchList.size(); i++) {
				String get = BatchList.get(i);
				// The tokenizer splits on ';', and each pass of the while loop reads four fields
				// but keeps only the first. If a record holds more than one group of four, the
				// first field of the last group wins. A record whose field count is not a multiple
				// of four throws NoSuchElementException on its last pass. An empty record adds an
				// empty label.
				StringTokenizer st = new StringTokenizer(get, ";");
				String ShedBatchId = "";
				while (st.hasMoreElements()) {
					ShedBatchId = st.nextElement().toString();
					st.nextElement().toString();
					st.nextElement().toString();
					st.nextElement().toString();
				}
				ShedBatchIdList.add(ShedBatchId);
			}
			// Both overrides choose the text size from myCommonFunction's width and height. The
			// size is 17 when the width is at least 800 and the height is above 500, and 13
			// otherwise. For example, 800 by 480 gets 13, because the height test fails even
			// though the width passes.
			ArrayAdapter<String> ShedBatchListAdapter = new ArrayAdapter<String>(
					Report_BatchDetails.this,
					android.R.layout.simple_spinner_item, ShedBatchIdList) {
				public View getView(int position, View convertView,
									ViewGroup parent) {
					// The base adapter inflates or recycles the row from simple_spinner_item and
					// fills in the label. Only the text size is changed afterwards.
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView) {
						if (myCommonFunction.width >= 800
								&& myCommonFunction.height > 500) {
							((TextView) v).setTextSize(17);
						} else {
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}

				public View getDropDownView(int position, View convertView,
											ViewGroup parent) {
					// Dropdown entries follow the same size rule as the closed spinner. After
					// sizing, they are drawn as white text on a black background.
					View v = super.getDropDownView(position, convertView,
							parent);
					if (v instanceof TextView) {
						if (myCommonFunction.width >= 800
								&& myCommonFunction.height > 500) {
							((TextView) v).setTextSize(17);
						} else {
							((TextView) v).setTextSize(13);
						}
					}
					((TextView) v).setBackgroundColor(Color
							.parseColor("#000000"));
					((TextView) v).setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};
			// The dropdown uses the platform's dropdown item layout, and getDropDownView restyles
			// each entry inflated from it.
			ShedBatchListAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ShedBatch.setAdapter(ShedBatchListAdapter);
			// The listener is attached after the adapter, so ShedBatchIdList is already filled
			// whenever a position arrives.
			sp_ShedBatch.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// The position indexes ShedBatchIdList directly. The id has to be stored
					// before the reports below run, because each of them reads it through
					// selectedShedBatchId and not through a parameter.
					selectedShedBatchId = (String) ShedBatchIdList
							.get(position);
					// The reports run in this order, each inside its own try. An exception in one
					// of them, for example a malformed record, leaves only that section incomplete
					// and the later sections are still built.
					try { showChickPlacementReport(); } catch (Exception e) { }
					try { showFeedConsumeReport(); } catch (Exception e) { }
					try { showMedicineConsumeReport(); } catch (Exception e) { }
					try { showBirdSaleReport(); } catch (Exception e) { }
					try { showToTransferReport(); } catch (Exception e) { }
					try { showFromTransferReport(); } catch (Exception e) { }
				}

				// Nothing is cleared here, so the tables built for the last selection stay on
				// screen.
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}

	/* Method to show batch wise chick placement amount */
	public void showChickPlacementReport() {

		// Rows from the previous batch are removed first, so a new selection replaces the table
		// instead of appending to it.
		tl_ChickPlacement.removeAllViews();
		String items = "";
		Table table = new Table(this);
		// Unlike the other reports, all placement records come back in a single string. Each
		// record has five '}'-separated fields: date, chicks placed, rate, amount, supplier name.
		items = table.report_getPlacementData(selectedShedBatchId);
		// Every cell gets width 0 plus a weight, so the row's width is shared out by weight alone.
		// Date uses 1.2, Chicks Placed 0.8, Rate 0.6, Amount 1 and Supplier Name 1.4. On a
		// 500-pixel row, Date gets 120 pixels and Supplier Name 140. The same parameter objects
		// serve the header and the data cells, so the columns line up.
		TableRow.LayoutParams paramDate_Purchase = new TableRow.LayoutParams(
				0, TableRow.LayoutParams.MATCH_PARENT, 1);
		TableRow.LayoutParams paramSupplier_Name = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1.4f);
		TableRow.LayoutParams paramItemName = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 0.6f);
		TableRow.LayoutParams paramPartyBranch_Name = new TableRow.LayoutParams(
				0, TableRow.LayoutParams.MATCH_PARENT, 0.8f);
		TableRow.LayoutParams paramPlaceBy = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1.2f);

		// An empty string means there are no placements and leads to the else branch. Otherwise
		// the header row is added first, so it stays above every data row.
		if (items.length() > 0) {

			TableRow tr = new TableRow(this);
			// Five is the total of the five column weights, so the cells fill the row exactly.
			tr.setWeightSum(5);

			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setLayoutParams(paramPlaceBy);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ChickPlaced = new TextView(this);
			txt_ChickPlaced.setTextColor(Color.BLACK);
			txt_ChickPlaced.setGravity(Gravity.CENTER);
			txt_ChickPlaced.setText("Chicks Placed");
			txt_ChickPlaced.setLayoutParams(paramPartyBranch_Name);
			txt_ChickPlaced.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_Rate = new TextView(this);
			txt_Rate.setTextColor(Color.BLACK);
			txt_Rate.setGravity(Gravity.CENTER);
			txt_Rate.setText("Rate");
			txt_Rate.setLayoutParams(paramItemName);
			txt_Rate.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_Amount = new TextView(this);
			txt_Amount.setTextColor(Color.BLACK);
			txt_Amount.setGravity(Gravity.CENTER);
			txt_Amount.setText("Amount");
			txt_Amount.setLayoutParams(paramDate_Purchase);
			txt_Amount.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SupplierName = new TextView(this);
			txt_SupplierName.setTextColor(Color.BLACK);
			txt_SupplierName.setGravity(Gravity.CENTER);
			txt_SupplierName.setText("Supplier Name");
			txt_SupplierName.setLayoutParams(paramSupplier_Name);
			txt_SupplierName.setBackgroundResource(R.drawable.gradient_1);

			tr.addView(txt_Date);
			tr.addView(txt_ChickPlaced);
			tr.addView(txt_Rate);
			tr.addView(txt_Amount);
			tr.addView(txt_SupplierName);

			tl_ChickPlacement.addView(tr);

			// StringTokenizer skips empty tokens, so an empty field between two '}' is not counted
			// and every later field moves one place left. Each pass takes exactly five tokens. A
			// total that is not a multiple of five throws NoSuchElementException on the last pass,
			// which leaves only the rows added so far.
			StringTokenizer stk = new StringTokenizer(items, "}");

			while (stk.hasMoreElements()) {
				String Date_Purchase = stk.nextElement().toString();
				String ChickPlaced = stk.nextElement().toString();
				String Rate = stk.nextElement().toString();
				String Amount = stk.nextElement().toString();
				// Only the supplier name is trimmed. The other four fields are shown exactly as
				// stored.
				String SupplierName = stk.nextElement().toString().trim();

				// Each record gets its own row, with the same weight sum and cell parameters as
				// the header, so every value sits under its heading.
				TableRow row = new TableRow(this);
				row.setWeightSum(5);

				TextView txt_Date_Value = new TextView(this);
				txt_Date_Value.setTextColor(Color.parseColor("#000000"));
				txt_Date_Value.setText(Date_Purchase);
				txt_Date_Value.setPadding(3, 3, 3, 3);
				txt_Date_Value.setGravity(Gravity.CENTER);
				txt_Date_Value.setLayoutParams(paramPlaceBy);
				txt_Date_Value.setBackgroundResource(R.drawable.dashboard_cell);

				TextView txt_ChickPlaced_Value = new TextView(this);
				txt_ChickPlaced_Value.setTextColor(Color.parseColor("#000000"));
				txt_ChickPlaced_Value.setText(ChickPlaced);
				txt_ChickPlaced_Value.setPadding(3, 3, 3, 3);
				txt_ChickPlaced_Value.setLayoutParams(paramPartyBranch_Name);
				txt_ChickPlaced_Value.setGravity(Gravity.CENTER);
				txt_ChickPlaced_Value
						.setBackgroundResource(R.drawable.dashboard_cell);

				TextView txt_Rate_Value = new TextView(this);
				txt_Rate_Value.setTextColor(Color.parseColor("#000000"));
				txt_Rate_Value.setText(Rate);
				txt_Rate_Value.setLayoutParams(paramItemName);
				txt_Rate_Value.setPadding(3, 3, 3, 3);
				txt_Rate_Value.setGravity(Gravity.CENTER);
				txt_Rate_Value.setBackgroundResource(R.drawable.dashboard_cell);

				TextView txt_Amount_Value = new TextView(this);
				txt_Amount_Value.setTextColor(Color.parseColor("#000000"));
				txt_Amount_Value.setText(Amount);
				txt_Amount_Value.setPadding(3, 3, 3, 3);
				txt_Amount_Value.setLayoutParams(paramDate_Purchase);
				txt_Amount_Value.setGravity(Gravity.CENTER);
				txt_Amount_Value
						.setBackgroundResource(R.drawable.dashboard_cell);

				TextView txt_SupplierName_Value = new TextView(this);
				txt_SupplierName_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_SupplierName_Value.setText(SupplierName);
				txt_SupplierName_Value.setPadding(3, 3, 3, 3);
				txt_SupplierName_Value.setLayoutParams(paramSupplier_Name);
				txt_SupplierName_Value.setGravity(Gravity.CENTER);
				txt_SupplierName_Value
						.setBackgroundResource(R.drawable.dashboard_cell);

				row.addView(txt_Date_Value);
				row.addView(txt_ChickPlaced_Value);
				row.addView(txt_Rate_Value);
				row.addView(txt_Amount_Value);
				row.addView(txt_SupplierName_Value);

				tl_ChickPlacement.addView(row);

			}
		} else {
			// With no placement data, the section heading is hidden.
			tr_ChickPlaceHeading.setVisibility(View.GONE);

		}
	}

	/* --MEHTOD TO SHOW FEED PURCHASE AND CONSUMPTION DETAILS-- */
	public void showFeedConsumeReport() {
		// Both tables of the pair are cleared together, so their rows stay in step after a new
		// selection.
		tl_FeedFreezeLayout.removeAllViews();
		tl_FeedScrollableLayout.removeAllViews();
		List<String> dataStringList = new ArrayList<String>();
		dataStringList.clear();
		Table table = new Table(this);
		// Each list entry is one record with ten '}'-separated fields in this order: date, item
		// name, purchase qty, transfer qty, consume qty, remaining qty, rate, consume amount,
		// supplier name, sale qty.
		dataStringList = table.report_getItemConsumedData(selectedShedBatchId,
				"FEED");

		if (dataStringList.size() > 0) {
			// The heading is made visible here because an earlier batch without feed records may
			// have hidden it in the else branch.
			tr_FeedConsumeHeading.setVisibility(View.VISIBLE);
			TableRow freezeRow = new TableRow(this);
			TableRow dataRow = new TableRow(this);

			/* ADDING HEADING */
			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ItemName = new TextView(this);
			txt_ItemName.setTextColor(Color.BLACK);
			txt_ItemName.setGravity(Gravity.CENTER);
			txt_ItemName.setText("Item Name");
			txt_ItemName.setPadding(3, 3, 3, 3);
			txt_ItemName.setBackgroundResource(R.drawable.gradient_1);

			freezeRow.addView(txt_Date);
			freezeRow.addView(txt_ItemName);
			// The freeze header row goes in first, so it faces the header row that is added to the
			// scrollable table after the freeze loop.
			tl_FeedFreezeLayout.addView(freezeRow, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// The field holders live outside both loops. An entry with no tokens skips the while
			// loop and keeps the previous entry's values, or the empty initial strings if it is
			// the first entry.
			String Date_PurchageConsume = "";
			String Item_Name = "";
			String PurchageQuantity = "";
			String TransferQuantity = "";
			String ConsumeQuantity = "";
			String RemainingQuantity = "";
			String Rate = "";
			String ConsumeAmount = "";
			String Supplier_Name = "";
			String SaleQuantity = "";

			// Totals are shown with at least one integer digit and exactly three decimals. For
			// example, 19.75 prints as "19.750" and 0.5 as "0.500".
			NumberFormat decformat = new DecimalFormat("#0.000");

			/* ADDING FREEZE ROW */
			for (int i = 0; i < dataStringList.size(); i++) {
				// This first pass fills only the freeze table with the date and item name of each
				// record, plus a Total: row after the last record. The freeze side therefore ends
				// with the same number of rows as the scrollable side built later.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				// Ten tokens are read per pass. If an entry held twenty tokens, only the second
				// set would be shown. A count that is not a multiple of ten throws
				// NoSuchElementException.
				while (stk.hasMoreElements()) {
					Date_PurchageConsume = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					PurchageQuantity = stk.nextElement().toString();
					TransferQuantity = stk.nextElement().toString();
					ConsumeQuantity = stk.nextElement().toString();
					RemainingQuantity = stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					ConsumeAmount = stk.nextElement().toString();
					Supplier_Name = stk.nextElement().toString();
					SaleQuantity = stk.nextElement().toString();
				}

				TableRow tr_freezeDynamicRows = new TableRow(this);

				TextView txt_DatePurchaseConsume_Value = new TextView(this);
				txt_DatePurchaseConsume_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_DatePurchaseConsume_Value.setText(Date_PurchageConsume);
				txt_DatePurchaseConsume_Value.setPadding(3, 3, 3, 3);
				txt_DatePurchaseConsume_Value.setGravity(Gravity.CENTER);

				TextView txt_ItemName_Value = new TextView(this);
				txt_ItemName_Value.setTextColor(Color.parseColor("#000000"));
				txt_ItemName_Value.setText(Item_Name);
				txt_ItemName_Value.setPadding(3, 3, 3, 3);
				txt_ItemName_Value.setGravity(Gravity.CENTER);

				// Even-indexed rows use dashboard_cell and odd ones dashboard_cell1, which gives
				// alternating backgrounds. The scrollable loop applies the same rule, so both
				// halves of a record match.
				if (i % 2 == 0) {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				/* ADDING ROWS TO TABLELAYOUT */
				tr_freezeDynamicRows
						.addView(txt_DatePurchaseConsume_Value);
				tr_freezeDynamicRows.addView(txt_ItemName_Value);
				tl_FeedFreezeLayout.addView(tr_freezeDynamicRows,
						new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));

				// This runs only on the last record, so Total: becomes the final freeze row and
				// faces the totals row at the bottom of the scrollable table.
				if (i == dataStringList.size() - 1) {
					TableRow tr_freezeRow = new TableRow(this);

					TextView txt_Date_Total = new TextView(this);
					txt_Date_Total.setTextColor(Color.BLACK);
					txt_Date_Total.setGravity(Gravity.CENTER);
					txt_Date_Total.setText("Total:");
					txt_Date_Total.setPadding(3, 3, 3, 3);
					txt_Date_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_ItemName_Total = new TextView(this);
					txt_ItemName_Total.setTextColor(Color.BLACK);
					txt_ItemName_Total.setGravity(Gravity.CENTER);
					// The blank cell keeps the Total: row two cells wide, like the rows above it.
					txt_ItemName_Total.setText("");
					txt_ItemName_Total.setPadding(3, 3, 3, 3);
					txt_ItemName_Total
							.setBackgroundResource(R.drawable.gradient_1);

					tr_freezeRow.addView(txt_Date_Total);
					tr_freezeRow.addView(txt_ItemName_Total);

					tl_FeedFreezeLayout.addView(tr_freezeRow, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
				}

			}

			/* ADDING HEADINGS */
			TextView txt_PurchageConsume_Quantity_Value = new TextView(this);
			// The scrollable headings follow the display order. Sale Qty is placed third, although
			// sale qty is the last field of each record.
			txt_PurchageConsume_Quantity_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_Quantity_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Quantity_Value.setText("Purchase Qty.");
			txt_PurchageConsume_Quantity_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Quantity_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_TransferQuantity = new TextView(this);
			txt_TransferQuantity.setTextColor(Color.BLACK);
			txt_TransferQuantity.setGravity(Gravity.CENTER);
			txt_TransferQuantity.setText("Transfer Qty.");
			txt_TransferQuantity.setPadding(3, 3, 3, 3);
			txt_TransferQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SaleQuantity = new TextView(this);
			txt_SaleQuantity.setTextColor(Color.BLACK);
			txt_SaleQuantity.setGravity(Gravity.CENTER);
			txt_SaleQuantity.setText("Sale Qty.");
			txt_SaleQuantity.setPadding(3, 3, 3, 3);
			txt_SaleQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ConsumeQuantity = new TextView(this);
			txt_ConsumeQuantity.setTextColor(Color.BLACK);
			txt_ConsumeQuantity.setGravity(Gravity.CENTER);
			txt_ConsumeQuantity.setText("Consume Qty.");
			txt_ConsumeQuantity.setPadding(3, 3, 3, 3);
			txt_ConsumeQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_RemainingQuantity = new TextView(this);
			txt_RemainingQuantity.setTextColor(Color.BLACK);
			txt_RemainingQuantity.setGravity(Gravity.CENTER);
			txt_RemainingQuantity.setText("Remain Qty.");
			txt_RemainingQuantity.setPadding(3, 3, 3, 3);
			txt_RemainingQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_Rate_Value = new TextView(this);
			txt_PurchageConsume_Rate_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_Rate_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Rate_Value.setText("Rate");
			txt_PurchageConsume_Rate_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Rate_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_TotalAmount_Value = new TextView(this);
			txt_PurchageConsume_TotalAmount_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_TotalAmount_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_TotalAmount_Value.setText("Consume Amt.");
			txt_PurchageConsume_TotalAmount_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_TotalAmount_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_SupplierName_Value = new TextView(this);
			txt_PurchageConsume_SupplierName_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_SupplierName_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_SupplierName_Value.setText("Supplier Name");
			txt_PurchageConsume_SupplierName_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_SupplierName_Value
					.setBackgroundResource(R.drawable.gradient_1);

			/* ADDING CELLS TO THE ROW[HEADINGS] */
			dataRow.addView(txt_PurchageConsume_Quantity_Value);
			// The order of these addView calls fixes the column order. Every data row below must
			// add its cells in this same order.
			dataRow.addView(txt_TransferQuantity);
			dataRow.addView(txt_SaleQuantity);
			dataRow.addView(txt_ConsumeQuantity);
			dataRow.addView(txt_RemainingQuantity);
			dataRow.addView(txt_PurchageConsume_Rate_Value);
			dataRow.addView(txt_PurchageConsume_TotalAmount_Value);
			dataRow.addView(txt_PurchageConsume_SupplierName_Value);

			/* ADDING ROW TO [TABLELAYOUT(HEADINGS)] */
			tl_FeedScrollableLayout.addView(dataRow, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Running float sum of the consume amount field over all records. It is only shown in
			// the total row.
			float TotalAmountConsume = 0.0f;
			/* ADDING DATA ROWS */
			for (int i = 0; i < dataStringList.size(); i++) {
				// This second pass tokenizes every record again to fill the scrollable table in
				// the same record order as the freeze rows.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_PurchageConsume = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					PurchageQuantity = stk.nextElement().toString();
					TransferQuantity = stk.nextElement().toString();
					ConsumeQuantity = stk.nextElement().toString();
					RemainingQuantity = stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					ConsumeAmount = stk.nextElement().toString();
					Supplier_Name = stk.nextElement().toString();
					SaleQuantity = stk.nextElement().toString();
				}

				// Each pass stores a new row in the shared field. Earlier rows stay in the table
				// because each one was already added to it before the field moved on.
				tr_ScrollableDynamicRows = new TableRow(this);

				TextView txt_PurchageConsumeQuantity_Value = new TextView(this);
				txt_PurchageConsumeQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeQuantity_Value
						.setText(PurchageQuantity);
				txt_PurchageConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageTransferQuantity_Value = new TextView(
						this);
				txt_PurchageTransferQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageTransferQuantity_Value.setText(TransferQuantity);
				txt_PurchageTransferQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageTransferQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageSaleQuantity_Value = new TextView(this);
				txt_PurchageSaleQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageSaleQuantity_Value.setText(SaleQuantity);
				txt_PurchageSaleQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageSaleQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeConsumeQuantity_Value = new TextView(
						this);
				txt_PurchageConsumeConsumeQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeConsumeQuantity_Value
						.setText(ConsumeQuantity);
				txt_PurchageConsumeConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeConsumeQuantity_Value
						.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeRemainingQuantity_Value = new TextView(
						this);
				txt_PurchageConsumeRemainingQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeRemainingQuantity_Value
						.setText(RemainingQuantity);
				txt_PurchageConsumeRemainingQuantity_Value.setPadding(3, 3, 3,
						3);
				txt_PurchageConsumeRemainingQuantity_Value
						.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeRate_Value = new TextView(this);
				txt_PurchageConsumeRate_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeRate_Value.setText(Rate);
				txt_PurchageConsumeRate_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeRate_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeAmount_Value = new TextView(
						this);
				txt_PurchageConsumeAmount_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeAmount_Value.setText(ConsumeAmount);
				txt_PurchageConsumeAmount_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeAmount_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeSupplierName_Value = new TextView(
						this);
				txt_PurchageConsumeSupplierName_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeSupplierName_Value
						.setText(Supplier_Name);
				txt_PurchageConsumeSupplierName_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeSupplierName_Value
						.setGravity(Gravity.CENTER);

				/* BACKGROUND RESOURCE TO THE ROW */
				if (i % 2 == 0) {
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageTransferQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageSaleQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeRemainingQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeRate_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeSupplierName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageTransferQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageSaleQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeRemainingQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeRate_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeSupplierName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				// The sale quantity cell is added third, before consume quantity, so it sits under
				// the Sale Qty heading.
				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeQuantity_Value);
				tr_ScrollableDynamicRows
						.addView(txt_PurchageTransferQuantity_Value);
				tr_ScrollableDynamicRows
						.addView(txt_PurchageSaleQuantity_Value);
				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeConsumeQuantity_Value);
				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeRemainingQuantity_Value);
				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeRate_Value);

				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeAmount_Value);

				tr_ScrollableDynamicRows
						.addView(txt_PurchageConsumeSupplierName_Value);

				// The row is added before its amount is parsed. A non-numeric amount therefore
				// leaves the row visible, throws NumberFormatException, and ends the report
				// without a total row. The caller's try keeps the later sections running.
				tl_FeedScrollableLayout.addView(tr_ScrollableDynamicRows);

				// For example, amounts "12.5" and "7.25" sum to 19.75, and the total row shows
				// "19.750". A float keeps about seven significant digits, so very large sums are
				// rounded before formatting.
				TotalAmountConsume += Float.parseFloat(ConsumeAmount);
				// The total row is built only after the last amount has been added to the sum.
				if (i == dataStringList.size() - 1) {
					String TotalAmountConsume_Value = decformat
							.format(TotalAmountConsume);

					// The total row has eight cells, one per heading. All are blank except the
					// seventh, under Consume Amt., which holds the formatted sum.
					TableRow tr_FeedConsumeTotalRow = new TableRow(this);

					TextView txt_PurchageConsumeQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsumeQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageTransferQuantity_Total_Value = new TextView(
							this);
					txt_PurchageTransferQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageTransferQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeSaleQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeSaleQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsumeSaleQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeConsumeQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeConsumeQuantity_Total_Value.setPadding(3,
							3, 3, 3);
					txt_PurchageConsumeConsumeQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeRemainingQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeRemainingQuantity_Total_Value.setPadding(3,
							3, 3, 3);
					txt_PurchageConsumeRemainingQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_Rate_Total_Value = new TextView(
							this);
					txt_PurchageConsume_Rate_Total_Value
							.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Rate_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_TotalAmount_Total_Value = new TextView(
							this);
					txt_PurchageConsume_TotalAmount_Total_Value
							.setTextColor(Color.parseColor("#000000"));
					txt_PurchageConsume_TotalAmount_Total_Value
							.setText(TotalAmountConsume_Value);
					txt_PurchageConsume_TotalAmount_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsume_TotalAmount_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_SupplierName_Total_Value = new TextView(
							this);
					txt_PurchageConsume_SupplierName_Total_Value
							.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_SupplierName_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsumeQuantity_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageTransferQuantity_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsumeSaleQuantity_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsumeConsumeQuantity_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsumeRemainingQuantity_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsume_Rate_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsume_TotalAmount_Total_Value);
					tr_FeedConsumeTotalRow
							.addView(txt_PurchageConsume_SupplierName_Total_Value);

					// Unlike the header and data rows, this total row is added with explicit width
					// WRAP_CONTENT and height MATCH_PARENT.
					tl_FeedScrollableLayout.addView(tr_FeedConsumeTotalRow,
							new LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT));
				}
			}

		} else {
			// With no feed records, the heading is hidden. The tables were already cleared above,
			// so nothing from an earlier batch stays on screen.
			tr_FeedConsumeHeading.setVisibility(View.GONE);
		}

	}

	/* --METHOD TO SHOW Medicinic PURCHASE AND CONSUMPTION AMOUNT--- */
	public void showMedicineConsumeReport() {

		// This builds the same two-table layout as the feed report, but the Table query gets the
		// item type "MEDICINE". Both tables are cleared first so a new selection starts empty.
		tl_MediFreezeLayout.removeAllViews();
		tl_MediScrollableLayout.removeAllViews();
		List<String> dataStringList = new ArrayList<String>();
		dataStringList.clear();
		Table table = new Table(this);
		// Records use the same ten-field '}' layout as the feed report, with sale qty last.
		dataStringList = table.report_getItemConsumedData(selectedShedBatchId,
				"MEDICINE");

		if (dataStringList.size() > 0) {
			// The heading is made visible again in case an earlier batch without medicine records
			// hid it.
			tr_MediConsumeHeading.setVisibility(View.VISIBLE);
			TableRow freezeRow = new TableRow(this);
			TableRow dataRow = new TableRow(this);

			/* ADDING HEADING */
			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ItemName = new TextView(this);
			txt_ItemName.setTextColor(Color.BLACK);
			txt_ItemName.setGravity(Gravity.CENTER);
			txt_ItemName.setText("Item Name");
			txt_ItemName.setPadding(3, 3, 3, 3);
			txt_ItemName.setBackgroundResource(R.drawable.gradient_1);

			freezeRow.addView(txt_Date);
			freezeRow.addView(txt_ItemName);
			// Rows here are added without explicit parameters, so TableLayout applies its defaults
			// of full width and wrapped height.
			tl_MediFreezeLayout.addView(freezeRow);

			String Date_PurchageConsume = "";
			String Item_Name = "";
			String PurchageQuantity = "";
			String TransferQuantity = "";
			String ConsumeQuantity = "";
			String RemainingQuantity = "";
			String Rate = "";
			String ConsumeAmount = "";
			String Supplier_Name = "";
			String SaleQuantity = "";

			// Uses the same three-decimal format as the feed total. For example, 4.2 prints as
			// "4.200".
			NumberFormat decformat = new DecimalFormat("#0.000");

			/* ADDING FREEZE ROW */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The first pass fills only the freeze table. The last record also adds the Total:
				// row, so both sides end up with equal row counts.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_PurchageConsume = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					PurchageQuantity = stk.nextElement().toString();
					TransferQuantity = stk.nextElement().toString();
					ConsumeQuantity = stk.nextElement().toString();
					RemainingQuantity = stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					ConsumeAmount = stk.nextElement().toString();
					Supplier_Name = stk.nextElement().toString();
					SaleQuantity = stk.nextElement().toString();
				}

				TableRow tr_freezeDynamicRows = new TableRow(this);

				TextView txt_DatePurchaseConsume_Value = new TextView(this);
				txt_DatePurchaseConsume_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_DatePurchaseConsume_Value.setText(Date_PurchageConsume);
				txt_DatePurchaseConsume_Value.setPadding(3, 3, 3, 3);
				txt_DatePurchaseConsume_Value.setGravity(Gravity.CENTER);

				TextView txt_ItemName_Value = new TextView(this);
				txt_ItemName_Value.setTextColor(Color.parseColor("#000000"));
				txt_ItemName_Value.setText(Item_Name);
				txt_ItemName_Value.setPadding(3, 3, 3, 3);
				txt_ItemName_Value.setGravity(Gravity.CENTER);

				// Alternating backgrounds by index, using the same even and odd rule as the
				// scrollable loop below.
				if (i % 2 == 0) {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				/* ADDING ROWS TO TABLELAYOUT */
				tr_freezeDynamicRows
						.addView(txt_DatePurchaseConsume_Value);
				tr_freezeDynamicRows.addView(txt_ItemName_Value);
				tl_MediFreezeLayout.addView(tr_freezeDynamicRows);

				// Only after the last record does Total: close the freeze side, facing the totals
				// row on the scrollable side.
				if (i == dataStringList.size() - 1) {
					TableRow tr_freezeRow = new TableRow(this);

					TextView txt_Date_Total = new TextView(this);
					txt_Date_Total.setTextColor(Color.BLACK);
					txt_Date_Total.setGravity(Gravity.CENTER);
					txt_Date_Total.setText("Total:");
					txt_Date_Total.setPadding(3, 3, 3, 3);
					txt_Date_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_ItemName_Total = new TextView(this);
					txt_ItemName_Total.setTextColor(Color.BLACK);
					txt_ItemName_Total.setGravity(Gravity.CENTER);
					txt_ItemName_Total.setText("");
					txt_ItemName_Total.setPadding(3, 3, 3, 3);
					txt_ItemName_Total
							.setBackgroundResource(R.drawable.gradient_1);

					tr_freezeRow.addView(txt_Date_Total);
					tr_freezeRow.addView(txt_ItemName_Total);

					tl_MediFreezeLayout.addView(tr_freezeRow);
				}

			}

			/* ADDING HEADINGS */
			TextView txt_PurchageConsume_Quantity_Value = new TextView(this);
			// Scrollable headings in display order. Sale Qty comes third even though it is the
			// tenth record field.
			txt_PurchageConsume_Quantity_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_Quantity_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Quantity_Value.setText("Purchase Qty.");
			txt_PurchageConsume_Quantity_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Quantity_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_TransferQuantity = new TextView(this);
			txt_TransferQuantity.setTextColor(Color.BLACK);
			txt_TransferQuantity.setGravity(Gravity.CENTER);
			txt_TransferQuantity.setText("Transfer Qty.");
			txt_TransferQuantity.setPadding(3, 3, 3, 3);
			txt_TransferQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SaleQuantity = new TextView(this);
			txt_SaleQuantity.setTextColor(Color.BLACK);
			txt_SaleQuantity.setGravity(Gravity.CENTER);
			txt_SaleQuantity.setText("Sale Qty.");
			txt_SaleQuantity.setPadding(3, 3, 3, 3);
			txt_SaleQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ConsumeQuantity = new TextView(this);
			txt_ConsumeQuantity.setTextColor(Color.BLACK);
			txt_ConsumeQuantity.setGravity(Gravity.CENTER);
			txt_ConsumeQuantity.setText("Consume Qty.");
			txt_ConsumeQuantity.setPadding(3, 3, 3, 3);
			txt_ConsumeQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_RemainingQuantity = new TextView(this);
			txt_RemainingQuantity.setTextColor(Color.BLACK);
			txt_RemainingQuantity.setGravity(Gravity.CENTER);
			txt_RemainingQuantity.setText("Remain Qty.");
			txt_RemainingQuantity.setPadding(3, 3, 3, 3);
			txt_RemainingQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_Rate_Value = new TextView(this);
			txt_PurchageConsume_Rate_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_Rate_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Rate_Value.setText("Rate");
			txt_PurchageConsume_Rate_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Rate_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_TotalAmount_Value = new TextView(this);
			txt_PurchageConsume_TotalAmount_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_TotalAmount_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_TotalAmount_Value.setText("Consume Amt.");
			txt_PurchageConsume_TotalAmount_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_TotalAmount_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_SupplierName_Value = new TextView(this);
			txt_PurchageConsume_SupplierName_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_SupplierName_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_SupplierName_Value.setText("Supplier Name");
			txt_PurchageConsume_SupplierName_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_SupplierName_Value
					.setBackgroundResource(R.drawable.gradient_1);

			/* ADDING CELLS TO THE ROW[HEADINGS] */
			dataRow.addView(txt_PurchageConsume_Quantity_Value);

			// The cell order here fixes the column order that every data row below follows.
			dataRow.addView(txt_TransferQuantity);
			dataRow.addView(txt_SaleQuantity);
			dataRow.addView(txt_ConsumeQuantity);
			dataRow.addView(txt_RemainingQuantity);
			dataRow.addView(txt_PurchageConsume_Rate_Value);
			dataRow.addView(txt_PurchageConsume_TotalAmount_Value);
			dataRow.addView(txt_PurchageConsume_SupplierName_Value);

			/* ADDING ROW TO [TABLELAYOUT(HEADINGS)] */
			tl_MediScrollableLayout.addView(dataRow);

			// Float sum of the consume amount field over all medicine records. Quantities are not
			// totalled.
			float TotalAmountConsume = 0.0f;

			/* ADDING DATA ROWS */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The second pass tokenizes each record again for the scrollable table, in the
				// same order as the freeze rows.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_PurchageConsume = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					PurchageQuantity = stk.nextElement().toString();
					TransferQuantity = stk.nextElement().toString();
					ConsumeQuantity = stk.nextElement().toString();
					RemainingQuantity = stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					ConsumeAmount = stk.nextElement().toString();
					Supplier_Name = stk.nextElement().toString();
					SaleQuantity = stk.nextElement().toString();
				}

				// Each record gets a new local row. The feed report stores its row in a field
				// instead.
				TableRow tr_med = new TableRow(this);

				TextView txt_PurchageConsumeQuantity_Value = new TextView(this);
				txt_PurchageConsumeQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeQuantity_Value
						.setText(PurchageQuantity);
				txt_PurchageConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageTransferQuantity_Value = new TextView(
						this);
				txt_PurchageTransferQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageTransferQuantity_Value.setText(TransferQuantity);
				txt_PurchageTransferQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageTransferQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageSaleQuantity_Value = new TextView(this);
				txt_PurchageSaleQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageSaleQuantity_Value.setText(SaleQuantity);
				txt_PurchageSaleQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageSaleQuantity_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeConsumeQuantity_Value = new TextView(
						this);
				txt_PurchageConsumeConsumeQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeConsumeQuantity_Value
						.setText(ConsumeQuantity);
				txt_PurchageConsumeConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeConsumeQuantity_Value
						.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeRemainingQuantity_Value = new TextView(
						this);
				txt_PurchageConsumeRemainingQuantity_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeRemainingQuantity_Value
						.setText(RemainingQuantity);
				txt_PurchageConsumeRemainingQuantity_Value.setPadding(3, 3, 3,
						3);
				txt_PurchageConsumeRemainingQuantity_Value
						.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeRate_Value = new TextView(this);
				txt_PurchageConsumeRate_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeRate_Value.setText(Rate);
				txt_PurchageConsumeRate_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeRate_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeAmount_Value = new TextView(
						this);
				txt_PurchageConsumeAmount_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeAmount_Value.setText(ConsumeAmount);
				txt_PurchageConsumeAmount_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeAmount_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeSupplierName_Value = new TextView(
						this);
				txt_PurchageConsumeSupplierName_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeSupplierName_Value
						.setText(Supplier_Name);
				txt_PurchageConsumeSupplierName_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeSupplierName_Value
						.setGravity(Gravity.CENTER);

				/* BACKGROUND RESOURCE TO THE ROW */
				if (i % 2 == 0) {
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageTransferQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageSaleQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeRemainingQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeRate_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeSupplierName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageTransferQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageSaleQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeRemainingQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeRate_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeSupplierName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				// Sale quantity is added third, before consume quantity, to match the heading
				// order.
				tr_med
						.addView(txt_PurchageConsumeQuantity_Value);
				tr_med
						.addView(txt_PurchageTransferQuantity_Value);
				tr_med
						.addView(txt_PurchageSaleQuantity_Value);
				tr_med
						.addView(txt_PurchageConsumeConsumeQuantity_Value);
				tr_med
						.addView(txt_PurchageConsumeRemainingQuantity_Value);
				tr_med
						.addView(txt_PurchageConsumeRate_Value);

				tr_med
						.addView(txt_PurchageConsumeAmount_Value);

				tr_med
						.addView(txt_PurchageConsumeSupplierName_Value);

				// The row is shown before its amount is parsed. A non-numeric amount throws
				// NumberFormatException after the row is visible and stops this report before the
				// total row.
				tl_MediScrollableLayout.addView(tr_med);

				TotalAmountConsume += Float.parseFloat(ConsumeAmount);

				if (i == dataStringList.size() - 1) {
					// For example, consume amounts "80" and "19.5" give 99.5, which is formatted
					// as "99.500".
					String TotalAmountConsume_Value = decformat
							.format(TotalAmountConsume);

					// The formatted sum sits in the seventh cell, under Consume Amt. Every other
					// cell of this row is blank, and all cells are centred.
					TableRow tr_TotalRow = new TableRow(this);

					TextView txt_PurchageConsumeQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeQuantity_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsumeQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsumeQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageTransferQuantity_Total_Value = new TextView(
							this);
					txt_PurchageTransferQuantity_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageTransferQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageTransferQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeSaleQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeSaleQuantity_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsumeSaleQuantity_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsumeSaleQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeConsumeQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeConsumeQuantity_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsumeConsumeQuantity_Total_Value.setPadding(3,
							3, 3, 3);
					txt_PurchageConsumeConsumeQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeRemainingQuantity_Total_Value = new TextView(
							this);
					txt_PurchageConsumeRemainingQuantity_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsumeRemainingQuantity_Total_Value.setPadding(3,
							3, 3, 3);
					txt_PurchageConsumeRemainingQuantity_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_Rate_Total_Value = new TextView(
							this);
					txt_PurchageConsume_Rate_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsume_Rate_Total_Value
							.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Rate_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_TotalAmount_Total_Value = new TextView(
							this);
					txt_PurchageConsume_TotalAmount_Total_Value
							.setTextColor(Color.parseColor("#000000"));
					txt_PurchageConsume_TotalAmount_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsume_TotalAmount_Total_Value
							.setText(TotalAmountConsume_Value);
					txt_PurchageConsume_TotalAmount_Total_Value.setPadding(3, 3, 3,
							3);
					txt_PurchageConsume_TotalAmount_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsumeMedicine_SupplierName_Total_Value = new TextView(
							this);
					txt_PurchageConsumeMedicine_SupplierName_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsumeMedicine_SupplierName_Total_Value
							.setPadding(3, 3, 3, 3);
					txt_PurchageConsumeMedicine_SupplierName_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_PurchageConsume_Filler_Total_Value = new TextView(
							this);
					txt_PurchageConsume_Filler_Total_Value.setGravity(Gravity.CENTER);
					txt_PurchageConsume_Filler_Total_Value
							.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Filler_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);

					tr_TotalRow
							.addView(txt_PurchageConsumeQuantity_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageTransferQuantity_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsumeSaleQuantity_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsumeConsumeQuantity_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsumeRemainingQuantity_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Rate_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_TotalAmount_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsumeMedicine_SupplierName_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Filler_Total_Value);

					tl_MediScrollableLayout.addView(tr_TotalRow);
				}
			}

		} else {
			// With no medicine records, the heading is hidden. Both tables were cleared at the
			// top, so they stay empty.
			tr_MediConsumeHeading.setVisibility(View.GONE);
		}

	}

	/* --METHOD TO SHOW SALE AMOUNT--- */
	public void showBirdSaleReport() {

		// Both sale tables are cleared first, so a new batch never shows rows from the previous
		// one.
		tl_SaleFreezeLayout.removeAllViews();
		tl_SaleScrollableLayout.removeAllViews();
		List<String> dataStringList = new ArrayList<String>();
		dataStringList.clear();
		Table table = new Table(this);
		// Sale records come from getPurchaseSaleData with "Sale". Unlike the other reports, their
		// fields are ';'-separated, eight per record: date, trader name, item name, bird quantity,
		// an unused field, rate, total amount, total weight.
		dataStringList = table.getPurchaseSaleData("Sale",
				selectedShedBatchId);

		if (dataStringList.size() > 0) {
			// The heading is made visible again in case an earlier batch without sales hid it.
			tr_SaleDetailHeading.setVisibility(View.VISIBLE);
			TableRow freezeRow = new TableRow(this);
			TableRow dataRow = new TableRow(this);

			/* ADDING HEADING */
			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ItemName = new TextView(this);
			txt_ItemName.setTextColor(Color.BLACK);
			txt_ItemName.setGravity(Gravity.CENTER);
			txt_ItemName.setText("Item Name");
			txt_ItemName.setPadding(3, 3, 3, 3);
			txt_ItemName.setBackgroundResource(R.drawable.gradient_1);

			/* Adding Heading Date & Item Name to Row */
			freezeRow.addView(txt_Date);
			freezeRow.addView(txt_ItemName);
			// The header goes in first, so it stays above the rows added in the loop.
			tl_SaleFreezeLayout.addView(freezeRow);

			// The holders sit outside the loops. An entry with no tokens keeps the previous
			// entry's values, or the empty initial strings if it comes first.
			String Date_Sale = "";
			String Item_Name = "";
			String BirdQuantity = "";
			String TotalWeight = "";
			String Rate = "";
			String Total_Amount = "";
			String Trader_Name = "";

			NumberFormat decformat = new DecimalFormat("#0.000");

			/* ADD DATE & ITEM NAME TO THE FREEZE PORTION */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The first pass puts the date and item name into the freeze table, then adds
				// Total: after the last record.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, ";");

				while (stk.hasMoreElements()) {
					Date_Sale = stk.nextElement().toString();
					Trader_Name = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					BirdQuantity = stk.nextElement().toString();
					// The fifth field is read and dropped only to step past it to the rate.
					stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					Total_Amount = stk.nextElement().toString();
					TotalWeight = stk.nextElement().toString();

				}

				// The shared field is reused as the current freeze row on every pass. Each row is
				// added to the table before the field moves to the next one.
				tr_FreezeDynamicRows = new TableRow(this);

				TextView txt_DateSale_Value = new TextView(this);
				txt_DateSale_Value.setTextColor(Color.parseColor("#000000"));
				txt_DateSale_Value.setText(Date_Sale);
				txt_DateSale_Value.setPadding(3, 3, 3, 3);
				txt_DateSale_Value.setGravity(Gravity.CENTER);

				TextView txt_ItemName_Value = new TextView(this);
				txt_ItemName_Value.setTextColor(Color.parseColor("#000000"));
				txt_ItemName_Value.setText(Item_Name);
				txt_ItemName_Value.setPadding(3, 3, 3, 3);
				txt_ItemName_Value.setGravity(Gravity.CENTER);

				/* BACKGROUND COLOR TO THE ROW */
				if (i % 2 == 0) {
					txt_DateSale_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_DateSale_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				/* ADDING DATE & ITEM NAME TO THE ROW */
				tr_FreezeDynamicRows.addView(txt_DateSale_Value);
				tr_FreezeDynamicRows.addView(txt_ItemName_Value);
				tl_SaleFreezeLayout.addView(tr_FreezeDynamicRows);

				/* ADDING TOTAL TO THE BOTTOM OF THE LAYOUT */
				if (i == dataStringList.size() - 1) {

					// Added only after the last record. This Total: row pairs with the totals row
					// at the foot of the scrollable table.
					TableRow freezeTotalRow = new TableRow(this);

					TextView txt_Date_Total = new TextView(this);
					txt_Date_Total.setTextColor(Color.BLACK);
					txt_Date_Total.setGravity(Gravity.CENTER);
					txt_Date_Total.setText("Total:");
					txt_Date_Total.setPadding(3, 3, 3, 3);
					txt_Date_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_ItemName_Total = new TextView(this);
					txt_ItemName_Total.setTextColor(Color.BLACK);
					txt_ItemName_Total.setGravity(Gravity.CENTER);
					txt_ItemName_Total.setText("");
					txt_ItemName_Total.setPadding(3, 3, 3, 3);
					txt_ItemName_Total
							.setBackgroundResource(R.drawable.gradient_1);

					/* Adding total cells to Row */
					freezeTotalRow.addView(txt_Date_Total);
					freezeTotalRow.addView(txt_ItemName_Total);
					tl_SaleFreezeLayout.addView(freezeTotalRow);
				}

			}

			/* HEADING SALE QTY, WEIGHT, RATE, AMOUNT & TRADER NAME */
			TextView txt_SaleQuantity = new TextView(this);
			// The scrollable headings are sale quantity, total weight, rate, amount and trader
			// name. The data rows and the total row add their cells in this same order.
			txt_SaleQuantity.setTextColor(Color.BLACK);
			txt_SaleQuantity.setGravity(Gravity.CENTER);
			txt_SaleQuantity.setText("Sale Qty");
			txt_SaleQuantity.setPadding(3, 3, 3, 3);
			txt_SaleQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_Weight = new TextView(this);
			txt_Weight.setTextColor(Color.BLACK);
			txt_Weight.setGravity(Gravity.CENTER);
			txt_Weight.setText("Total Wt(kg)");
			txt_Weight.setPadding(3, 3, 3, 3);
			txt_Weight.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SaleRate = new TextView(this);
			txt_SaleRate.setTextColor(Color.BLACK);
			txt_SaleRate.setGravity(Gravity.CENTER);
			txt_SaleRate.setText("Rate");
			txt_SaleRate.setPadding(3, 3, 3, 3);
			txt_SaleRate.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SaleAmount = new TextView(this);
			txt_SaleAmount.setTextColor(Color.BLACK);
			txt_SaleAmount.setGravity(Gravity.CENTER);
			txt_SaleAmount.setText("Amount");
			txt_SaleAmount.setPadding(3, 3, 3, 3);
			txt_SaleAmount.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_SupplierName_Value = new TextView(this);
			txt_SupplierName_Value.setTextColor(Color.BLACK);
			txt_SupplierName_Value.setGravity(Gravity.CENTER);
			txt_SupplierName_Value.setText("Trader Name");
			txt_SupplierName_Value.setPadding(3, 3, 3, 3);
			txt_SupplierName_Value.setBackgroundResource(R.drawable.gradient_1);

			/* Adding sale headings to Row */
			dataRow.addView(txt_SaleQuantity);
			dataRow.addView(txt_Weight);
			dataRow.addView(txt_SaleRate);
			dataRow.addView(txt_SaleAmount);
			dataRow.addView(txt_SupplierName_Value);

			tl_SaleScrollableLayout.addView(dataRow);
			// Two running float sums: the amount for the Amount column and the bird quantity for
			// the Sale Qty column.
			float  Amount = 0.0f,
					SaleQty=0.0f;

			for (int i = 0; i < dataStringList.size(); i++) {
				// The second pass tokenizes each record again, so the scrollable rows follow the
				// same order as the freeze rows.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, ";");
				while (stk.hasMoreElements()) {
					Date_Sale = stk.nextElement().toString();
					Trader_Name = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					BirdQuantity = stk.nextElement().toString();
					stk.nextElement().toString();
					Rate = stk.nextElement().toString();
					Total_Amount = stk.nextElement().toString();
					TotalWeight = stk.nextElement().toString();

				}

				TableRow tr_SaleRow = new TableRow(this);

				TextView txt_PurchageConsumeItem_Value = new TextView(this);
				txt_PurchageConsumeItem_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeItem_Value.setText(BirdQuantity);
				txt_PurchageConsumeItem_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeItem_Value.setGravity(Gravity.CENTER);

				TextView txt_Weight_Value = new TextView(this);
				txt_Weight_Value.setTextColor(Color.parseColor("#000000"));
				txt_Weight_Value.setPadding(3, 3, 3, 3);
				txt_Weight_Value.setGravity(Gravity.CENTER);
				// Only the exact text "0" is replaced by "-". A stored "0.0" or "0.000" is shown
				// as it is.
				if (TotalWeight.equals("0")) {
					txt_Weight_Value.setText("-");
				} else {
					txt_Weight_Value.setText(TotalWeight);
				}

				TextView txt_Rate_Value = new TextView(this);
				txt_Rate_Value.setTextColor(Color.parseColor("#000000"));
				txt_Rate_Value.setText(Rate);
				txt_Rate_Value.setPadding(3, 3, 3, 3);
				txt_Rate_Value.setGravity(Gravity.CENTER);

				TextView txt_Amount_value = new TextView(this);
				txt_Amount_value.setTextColor(Color.parseColor("#000000"));
				txt_Amount_value.setText(Total_Amount);
				txt_Amount_value.setPadding(3, 3, 3, 3);
				txt_Amount_value.setGravity(Gravity.CENTER);

				TextView txt_PurchaseProductName_Value = new TextView(this);
				txt_PurchaseProductName_Value
						.setTextColor(Color.parseColor("#000000"));			
				// The trader name fills the last column, under the Trader Name heading.
				txt_PurchaseProductName_Value.setText(Trader_Name);
				txt_PurchaseProductName_Value.setPadding(3, 3, 3, 3);
				txt_PurchaseProductName_Value.setGravity(Gravity.CENTER);


				/* Add Background Color to the Row */
				if (i % 2 == 0) {

					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_Weight_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_Rate_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_Amount_value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchaseProductName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					
					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_Weight_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_Rate_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_Amount_value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchaseProductName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				/* Add Rows to TableLayout */
				tr_SaleRow
						.addView(txt_PurchageConsumeItem_Value);
				tr_SaleRow.addView(txt_Weight_Value);
				tr_SaleRow.addView(txt_Rate_Value);
				tr_SaleRow.addView(txt_Amount_value);
				tr_SaleRow.addView(txt_PurchaseProductName_Value);
				// The row is added before its amount and quantity are parsed. A non-numeric value
				// throws NumberFormatException with the row already shown, and no total row
				// follows.
				tl_SaleScrollableLayout.addView(tr_SaleRow);

				// For example, amounts "1500" and "2250.5" give 3750.5, shown as "3750.500".
				// Quantities "100" and "50" give 150.
				Amount += Float.parseFloat(Total_Amount);
				SaleQty += Float.parseFloat(BirdQuantity);

				if (i == dataStringList.size() - 1) {
					String Amount_Value = decformat.format(Amount);

					TableRow tr_TotalRow = new TableRow(this);

					TextView txt_PurchageConsume_SaleQty_Value = new TextView(
							this);
					txt_PurchageConsume_SaleQty_Value.setTextColor(Color.BLACK);
					// The quantity total does not go through decformat. String concatenation uses
					// Float.toString, so 150 shows as "150.0", and sums of ten million or more
					// appear in exponent form such as "1.0E7".
					txt_PurchageConsume_SaleQty_Value.setText(""+SaleQty);
					txt_PurchageConsume_SaleQty_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_SaleQty_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_SaleQty_Value.setGravity(Gravity.CENTER);


					TextView txt_PurchageConsume_Weight_Value = new TextView(
							this);
					txt_PurchageConsume_Weight_Value.setTextColor(Color.BLACK);
					// The weight, rate and trader cells of the total row stay blank. Only quantity
					// and amount are totalled.
					txt_PurchageConsume_Weight_Value.setText("");
					txt_PurchageConsume_Weight_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Weight_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Weight_Value.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_Rate_Value = new TextView(this);
					txt_PurchageConsume_Rate_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_Rate_Value.setText("");
					txt_PurchageConsume_Rate_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Rate_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Rate_Value.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_Amount_Value = new TextView(
							this);
					txt_PurchageConsume_Amount_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_Amount_Value.setText(Amount_Value);
					txt_PurchageConsume_Amount_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Amount_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Amount_Value.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_SupplierName_Value = new TextView(
							this);
					txt_PurchageConsume_SupplierName_Value
							.setTextColor(Color.BLACK);
					txt_PurchageConsume_SupplierName_Value.setText("");
					txt_PurchageConsume_SupplierName_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_SupplierName_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_SupplierName_Value
							.setGravity(Gravity.CENTER);

					tr_TotalRow
							.addView(txt_PurchageConsume_SaleQty_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Weight_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Rate_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Amount_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_SupplierName_Value);

					tl_SaleScrollableLayout.addView(tr_TotalRow);
				}
			}
		} else {
			// With no sales, the heading is hidden. Both tables were already cleared at the top.
			tr_SaleDetailHeading.setVisibility(View.GONE);
		}
	}

	/* To show To Transfer details */
	public void showToTransferReport() {

		// Both transfer tables are cleared first. Records then come from
		// report_getStockTransferData with the argument "To".
		tl_ToTransferFreezeLayout.removeAllViews();
		tl_ToTransferScrollableLayout.removeAllViews();
		List<String> dataStringList = new ArrayList<String>();
		dataStringList.clear();
		Table table = new Table(this);
		// Each record holds seven '}'-separated fields: date, an unused second field, shed-batch
		// name, quantity, item name, total amount, item type.
		dataStringList = table.report_getStockTransferData(selectedShedBatchId,
				"To");

		if (dataStringList.size() > 0) {
			// The heading is made visible again in case an earlier batch without such transfers
			// hid it.
			tr_ToTransferHeading.setVisibility(View.VISIBLE);
			TableRow freezeRow = new TableRow(this);
			TableRow dataRow = new TableRow(this);

			/* ADDING HEADING */
			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ItemName = new TextView(this);
			txt_ItemName.setTextColor(Color.BLACK);
			txt_ItemName.setGravity(Gravity.CENTER);
			txt_ItemName.setText("Item Name");
			txt_ItemName.setPadding(3, 3, 3, 3);
			txt_ItemName.setBackgroundResource(R.drawable.gradient_1);

			freezeRow.addView(txt_Date);
			freezeRow.addView(txt_ItemName);
			// The freeze header goes in first, so it faces the scrollable header row added after
			// the loop.
			tl_ToTransferFreezeLayout.addView(freezeRow);

			String Date_Transfer = "";
			String Item_Name = "";
			String TransferTo_ShedBatchName = "";
			String Quantity = "";
			String Item_Type = "";
			String TotalAmount = "";

			// Same three-decimal format as the other totals. For example, 345.5 prints as
			// "345.500".
			NumberFormat decformat = new DecimalFormat("#0.000");

			/* ADDING FREEZE ROW */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The first pass fills the freeze table with date and item name, then closes it
				// with a Total: row after the last record.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_Transfer = stk.nextElement().toString();
					// The second field is read and dropped to reach the shed-batch name.
					stk.nextElement().toString();
					TransferTo_ShedBatchName = stk.nextElement().toString();
					Quantity = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					TotalAmount = stk.nextElement().toString();
					Item_Type = stk.nextElement().toString();
				}

				TableRow tr_freezeDynamicRows = new TableRow(this);

				TextView txt_DatePurchaseConsume_Value = new TextView(this);
				txt_DatePurchaseConsume_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_DatePurchaseConsume_Value.setText(Date_Transfer);
				txt_DatePurchaseConsume_Value.setPadding(3, 3, 3, 3);
				txt_DatePurchaseConsume_Value.setGravity(Gravity.CENTER);

				TextView txt_ItemName_Value = new TextView(this);
				txt_ItemName_Value.setTextColor(Color.parseColor("#000000"));
				txt_ItemName_Value.setText(Item_Name);
				txt_ItemName_Value.setPadding(3, 3, 3, 3);
				txt_ItemName_Value.setGravity(Gravity.CENTER);

				if (i % 2 == 0) {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				/* ADDING ROWS TO TABLELAYOUT */
				tr_freezeDynamicRows
						.addView(txt_DatePurchaseConsume_Value);
				tr_freezeDynamicRows.addView(txt_ItemName_Value);
				tl_ToTransferFreezeLayout.addView(tr_freezeDynamicRows);

				if (i == dataStringList.size() - 1) {

					TableRow tr_freezeRow = new TableRow(this);

					TextView txt_Date_Total = new TextView(this);
					txt_Date_Total.setTextColor(Color.BLACK);
					txt_Date_Total.setGravity(Gravity.CENTER);
					txt_Date_Total.setText("Total:");
					txt_Date_Total.setPadding(3, 3, 3, 3);
					txt_Date_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_ItemName_Total = new TextView(this);
					txt_ItemName_Total.setTextColor(Color.BLACK);
					txt_ItemName_Total.setGravity(Gravity.CENTER);
					txt_ItemName_Total.setText("");
					txt_ItemName_Total.setPadding(3, 3, 3, 3);
					txt_ItemName_Total
							.setBackgroundResource(R.drawable.gradient_1);

					// Only the Total: row of this freeze table is sized through pxFromDp(8). The
					// one-argument setTextSize reads the value as scaled pixels.
					txt_Date_Total.setTextSize(myCommonFunction
							.pxFromDp(8));
					txt_ItemName_Total.setTextSize(myCommonFunction
							.pxFromDp(8));

					tr_freezeRow.addView(txt_Date_Total);
					tr_freezeRow.addView(txt_ItemName_Total);
					tl_ToTransferFreezeLayout.addView(tr_freezeRow);
				}

			}

			/* ADDING HEADINGS */
			TextView txt_PurchageConsume_Quantity_Value = new TextView(this);
			// The scrollable side has four headings: shed-batch, quantity, amount and item type.
			// Data and total rows follow this order.
			txt_PurchageConsume_Quantity_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_Quantity_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Quantity_Value.setText("To Shed-Batch");
			txt_PurchageConsume_Quantity_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Quantity_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_TransferQuantity = new TextView(this);
			txt_TransferQuantity.setTextColor(Color.BLACK);
			txt_TransferQuantity.setGravity(Gravity.CENTER);
			txt_TransferQuantity.setText("Trans. Qty.");
			txt_TransferQuantity.setPadding(3, 3, 3, 3);
			txt_TransferQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_Amount = new TextView(this);
			txt_PurchageConsume_Amount.setTextColor(Color.BLACK);
			txt_PurchageConsume_Amount.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Amount.setText("Trans. Amt.");
			txt_PurchageConsume_Amount.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Amount
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_BatchName_Value = new TextView(this);
			txt_PurchageConsume_BatchName_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_BatchName_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_BatchName_Value.setText("Item Type");
			txt_PurchageConsume_BatchName_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_BatchName_Value
					.setBackgroundResource(R.drawable.gradient_1);

			/* ADDING CELLS TO THE ROW[HEADINGS] */
			dataRow.addView(txt_PurchageConsume_Quantity_Value);
			// The addView order here is the column order that the data rows below copy.
			dataRow.addView(txt_TransferQuantity);
			dataRow.addView(txt_PurchageConsume_Amount);
			dataRow.addView(txt_PurchageConsume_BatchName_Value);

			/* ADDING ROW TO [TABLELAYOUT(HEADINGS)] */
			tl_ToTransferScrollableLayout.addView(dataRow);

			// Float sum of the total amount field. Quantities are not totalled in this report.
			float TotalAmountConsume = 0.0f;

			/* ADDING DATA ROWS */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The second pass tokenizes every record again for the scrollable table, in the
				// same order as the freeze rows.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_Transfer = stk.nextElement().toString();
					stk.nextElement().toString();
					TransferTo_ShedBatchName = stk.nextElement().toString();
					Quantity = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					TotalAmount = stk.nextElement().toString();
					Item_Type = stk.nextElement().toString();
				}

				// A new local row for each record, holding four cells.
				TableRow tr_med = new TableRow(this);

				TextView txt_PurchageConsumeItem_Value = new TextView(this);

				txt_PurchageConsumeItem_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeItem_Value
						.setText(TransferTo_ShedBatchName);
				txt_PurchageConsumeItem_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeItem_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeQuantity_Value = new TextView(this);
				// The quantity cell uses Color.BLACK, which is the same colour the other cells get
				// from parsing "#000000".
				txt_PurchageConsumeQuantity_Value.setTextColor(Color.BLACK);
				txt_PurchageConsumeQuantity_Value.setGravity(Gravity.CENTER);
				txt_PurchageConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeQuantity_Value.setText(Quantity);

				TextView txt_PurchageConsume_TotalAmount_Value = new TextView(
						this);
				txt_PurchageConsume_TotalAmount_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsume_TotalAmount_Value.setText(TotalAmount);
				txt_PurchageConsume_TotalAmount_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsume_TotalAmount_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsume_ItemType_Value = new TextView(this);
				txt_PurchageConsume_ItemType_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsume_ItemType_Value.setText(Item_Type);
				txt_PurchageConsume_ItemType_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsume_ItemType_Value.setGravity(Gravity.CENTER);

				/* BACKGROUND RESOURCE TO THE ROW */
				if (i % 2 == 0) {
					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsume_TotalAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsume_ItemType_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);

				} else {
					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsume_TotalAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsume_ItemType_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);

				}

				/* ADDING ROWS TO TABLELAYOUT */
				tr_med
						.addView(txt_PurchageConsumeItem_Value);
				tr_med
						.addView(txt_PurchageConsumeQuantity_Value);
				tr_med
						.addView(txt_PurchageConsume_TotalAmount_Value);
				tr_med
						.addView(txt_PurchageConsume_ItemType_Value);

				// The row is added before its amount is parsed. A non-numeric amount throws
				// NumberFormatException with the row visible and ends the report before the total
				// row.
				tl_ToTransferScrollableLayout.addView(tr_med);

				TotalAmountConsume += Float.parseFloat(TotalAmount);

				if (i == dataStringList.size() - 1) {
					// For example, amounts "300" and "45.5" total 345.5, printed as "345.500".
					String TotalAmountConsume_Value = decformat
							.format(TotalAmountConsume);

					// The total row has four cells. The formatted sum is in the third, under
					// Trans. Amt., and the other three are blank.
					TableRow tr_TotalRow = new TableRow(this);

					TextView txt_PurchageConsume_ShedBatch_Total_Value = new TextView(
							this);
					txt_PurchageConsume_ShedBatch_Total_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_ShedBatch_Total_Value.setText("");
					txt_PurchageConsume_ShedBatch_Total_Value.setPadding(3, 3,
							3, 3);
					txt_PurchageConsume_ShedBatch_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_ShedBatch_Total_Value
							.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_Item = new TextView(this);
					txt_PurchageConsume_Item.setTextColor(Color.BLACK);
					txt_PurchageConsume_Item.setText("");
					txt_PurchageConsume_Item.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Item
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Item.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_BatchName_Total_Value = new TextView(
							this);
					txt_PurchageConsume_BatchName_Total_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_BatchName_Total_Value
							.setText(TotalAmountConsume_Value);
					txt_PurchageConsume_BatchName_Total_Value.setPadding(3, 3,
							3, 3);
					txt_PurchageConsume_BatchName_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_BatchName_Total_Value
							.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_MedicineName = new TextView(
							this);
					txt_PurchageConsume_MedicineName.setTextColor(Color.BLACK);
					txt_PurchageConsume_MedicineName.setText("");
					txt_PurchageConsume_MedicineName.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_MedicineName
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_MedicineName.setGravity(Gravity.CENTER);

					tr_TotalRow
							.addView(txt_PurchageConsume_ShedBatch_Total_Value);

					tr_TotalRow.addView(txt_PurchageConsume_Item);

					tr_TotalRow
							.addView(txt_PurchageConsume_BatchName_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_MedicineName);

					tl_ToTransferScrollableLayout.addView(tr_TotalRow);
				}
			}

		} else {
			// With no records for this direction, the heading is hidden. The tables were already
			// cleared above.
			tr_ToTransferHeading.setVisibility(View.GONE);
		}
	}

	/* To show From Transfer details */
	public void showFromTransferReport() {

		// Same build as the To transfer report, except that report_getStockTransferData gets
		// "From" and the shed-batch column is headed From Shed-Batch.
		tl_FromTransferFreezeLayout.removeAllViews();
		tl_FromTransferScrollableLayout.removeAllViews();
		List<String> dataStringList = new ArrayList<String>();
		dataStringList.clear();
		Table table = new Table(this);
		// The record layout matches the To report: seven '}'-separated fields, with the second one
		// skipped.
		dataStringList = table.report_getStockTransferData(selectedShedBatchId,
				"From");

		if (dataStringList.size() > 0) {
			// The heading is made visible again in case an earlier batch without such transfers
			// hid it.
			tr_FromTransferHeading.setVisibility(View.VISIBLE);
			TableRow freezeRow = new TableRow(this);
			TableRow dataRow = new TableRow(this);

			/* ADDING HEADING */
			TextView txt_Date = new TextView(this);
			txt_Date.setTextColor(Color.BLACK);
			txt_Date.setGravity(Gravity.CENTER);
			txt_Date.setText("Date");
			txt_Date.setPadding(3, 3, 3, 3);
			txt_Date.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_ItemName = new TextView(this);
			txt_ItemName.setTextColor(Color.BLACK);
			txt_ItemName.setGravity(Gravity.CENTER);
			txt_ItemName.setText("Item Name");
			txt_ItemName.setPadding(3, 3, 3, 3);
			txt_ItemName.setBackgroundResource(R.drawable.gradient_1);

			freezeRow.addView(txt_Date);
			freezeRow.addView(txt_ItemName);
			tl_FromTransferFreezeLayout.addView(freezeRow);

			String Date_Transfer = "";
			String Item_Name = "";
			String TransferFrom_ShedBatchName = "";
			String Quantity = "";
			String Item_Type = "";
			String TotalAmount = "";

			NumberFormat decformat = new DecimalFormat("#0.000");

			/* ADDING FREEZE ROW */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The first pass fills the freeze table, with the Total: row added after the last
				// record.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_Transfer = stk.nextElement().toString();
					// The second field is read only to step past it to the shed-batch name.
					stk.nextElement().toString();
					TransferFrom_ShedBatchName = stk.nextElement().toString();
					Quantity = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					TotalAmount = stk.nextElement().toString();
					Item_Type = stk.nextElement().toString();
				}

				TableRow tr_freezeDynamicRows = new TableRow(this);

				TextView txt_DatePurchaseConsume_Value = new TextView(this);
				txt_DatePurchaseConsume_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_DatePurchaseConsume_Value.setText(Date_Transfer);
				txt_DatePurchaseConsume_Value.setPadding(3, 3, 3, 3);
				txt_DatePurchaseConsume_Value.setGravity(Gravity.CENTER);

				TextView txt_ItemName_Value = new TextView(this);
				txt_ItemName_Value.setTextColor(Color.parseColor("#000000"));
				txt_ItemName_Value.setText(Item_Name);
				txt_ItemName_Value.setPadding(3, 3, 3, 3);
				txt_ItemName_Value.setGravity(Gravity.CENTER);

				if (i % 2 == 0) {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
				} else {
					txt_DatePurchaseConsume_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_ItemName_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
				}

				// In this report, pxFromDp(8) sizes the freeze data cells. The Total: row below
				// keeps the default text size.
				txt_DatePurchaseConsume_Value.setTextSize(myCommonFunction
						.pxFromDp(8));
				txt_ItemName_Value.setTextSize(myCommonFunction
						.pxFromDp(8));

				/* ADDING ROWS TO TABLELAYOUT */
				tr_freezeDynamicRows
						.addView(txt_DatePurchaseConsume_Value);
				tr_freezeDynamicRows.addView(txt_ItemName_Value);
				tl_FromTransferFreezeLayout.addView(tr_freezeDynamicRows);

				if (i == dataStringList.size() - 1) {

					TableRow tr_freezeRow = new TableRow(this);

					TextView txt_Date_Total = new TextView(this);
					txt_Date_Total.setTextColor(Color.BLACK);
					txt_Date_Total.setGravity(Gravity.CENTER);
					txt_Date_Total.setText("Total:");
					txt_Date_Total.setPadding(3, 3, 3, 3);
					txt_Date_Total.setBackgroundResource(R.drawable.gradient_1);

					TextView txt_ItemName_Total = new TextView(this);
					txt_ItemName_Total.setTextColor(Color.BLACK);
					txt_ItemName_Total.setGravity(Gravity.CENTER);
					txt_ItemName_Total.setText("");
					txt_ItemName_Total.setPadding(3, 3, 3, 3);
					txt_ItemName_Total
							.setBackgroundResource(R.drawable.gradient_1);

					tr_freezeRow.addView(txt_Date_Total);
					tr_freezeRow.addView(txt_ItemName_Total);
					tl_FromTransferFreezeLayout.addView(tr_freezeRow);
				}

			}

			/* ADDING HEADINGS */
			TextView txt_PurchageConsume_FromShedBatch_Value = new TextView(this);
			// Headings in the same order as the To report: shed-batch, quantity, amount, item
			// type.
			txt_PurchageConsume_FromShedBatch_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_FromShedBatch_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_FromShedBatch_Value.setText("From Shed-Batch");
			txt_PurchageConsume_FromShedBatch_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_FromShedBatch_Value
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_TransferQuantity = new TextView(this);
			txt_TransferQuantity.setTextColor(Color.BLACK);
			txt_TransferQuantity.setGravity(Gravity.CENTER);
			txt_TransferQuantity.setText("Trans. Qty.");
			txt_TransferQuantity.setPadding(3, 3, 3, 3);
			txt_TransferQuantity.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_Amount = new TextView(this);
			txt_PurchageConsume_Amount.setTextColor(Color.BLACK);
			txt_PurchageConsume_Amount.setGravity(Gravity.CENTER);
			txt_PurchageConsume_Amount.setText("Trans. Amt.");
			txt_PurchageConsume_Amount.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_Amount
					.setBackgroundResource(R.drawable.gradient_1);

			TextView txt_PurchageConsume_BatchName_Value = new TextView(this);
			txt_PurchageConsume_BatchName_Value.setTextColor(Color.BLACK);
			txt_PurchageConsume_BatchName_Value.setGravity(Gravity.CENTER);
			txt_PurchageConsume_BatchName_Value.setText("Item Type");
			txt_PurchageConsume_BatchName_Value.setPadding(3, 3, 3, 3);
			txt_PurchageConsume_BatchName_Value
					.setBackgroundResource(R.drawable.gradient_1);

			/* ADDING CELLS TO THE ROW[HEADINGS] */
			dataRow
					.addView(txt_PurchageConsume_FromShedBatch_Value);
			dataRow.addView(txt_TransferQuantity);
			dataRow.addView(txt_PurchageConsume_Amount);
			dataRow.addView(txt_PurchageConsume_BatchName_Value);

			/* ADDING ROW TO [TABLELAYOUT(HEADINGS)] */
			tl_FromTransferScrollableLayout.addView(dataRow);

			// Float sum of the total amount field over all records.
			float TotalAmountConsume = 0.0f;

			/* ADDING DATA ROWS */
			for (int i = 0; i < dataStringList.size(); i++) {
				// The second pass tokenizes each record again for the scrollable table.
				String valuesString = dataStringList.get(i);
				StringTokenizer stk = new StringTokenizer(valuesString, "}");
				while (stk.hasMoreElements()) {
					Date_Transfer = stk.nextElement().toString();
					stk.nextElement().toString();
					TransferFrom_ShedBatchName = stk.nextElement().toString();
					Quantity = stk.nextElement().toString();
					Item_Name = stk.nextElement().toString();
					TotalAmount = stk.nextElement().toString();
					Item_Type = stk.nextElement().toString();
				}

				TableRow tr_med = new TableRow(this);

				TextView txt_PurchageConsumeItem_Value = new TextView(this);

				txt_PurchageConsumeItem_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsumeItem_Value
						.setText(TransferFrom_ShedBatchName);
				txt_PurchageConsumeItem_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeItem_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsumeQuantity_Value = new TextView(this);
				txt_PurchageConsumeQuantity_Value.setTextColor(Color.BLACK);
				txt_PurchageConsumeQuantity_Value.setGravity(Gravity.CENTER);
				txt_PurchageConsumeQuantity_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsumeQuantity_Value.setText(Quantity);

				TextView txt_PurchageConsume_TotalAmount_Value = new TextView(
						this);
				txt_PurchageConsume_TotalAmount_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsume_TotalAmount_Value.setText(TotalAmount);
				txt_PurchageConsume_TotalAmount_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsume_TotalAmount_Value.setGravity(Gravity.CENTER);

				TextView txt_PurchageConsume_ItemType_Value = new TextView(this);
				txt_PurchageConsume_ItemType_Value
						.setTextColor(Color.parseColor("#000000"));
				txt_PurchageConsume_ItemType_Value.setText(Item_Type);
				txt_PurchageConsume_ItemType_Value.setPadding(3, 3, 3, 3);
				txt_PurchageConsume_ItemType_Value.setGravity(Gravity.CENTER);

				/* BACKGROUND RESOURCE TO THE ROW */
				if (i % 2 == 0) {
					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsume_TotalAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsume_ItemType_Value
							.setBackgroundResource(R.drawable.dashboard_cell);
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell);

				} else {
					txt_PurchageConsumeItem_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsume_TotalAmount_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsume_ItemType_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PurchageConsumeQuantity_Value
							.setBackgroundResource(R.drawable.dashboard_cell1);

				}

				/* ADDING ROWS TO TABLELAYOUT */

				tr_med
						.addView(txt_PurchageConsumeItem_Value);

				tr_med
						.addView(txt_PurchageConsumeQuantity_Value);
				tr_med
						.addView(txt_PurchageConsume_TotalAmount_Value);

				tr_med
						.addView(txt_PurchageConsume_ItemType_Value);

				// The row is shown before the amount is parsed. A non-numeric amount throws
				// NumberFormatException here, so no total row is added.
				tl_FromTransferScrollableLayout.addView(tr_med);

				TotalAmountConsume += Float.parseFloat(TotalAmount);

				if (i == dataStringList.size() - 1) {
					String TotalAmountConsume_Value = decformat
							.format(TotalAmountConsume);

					// Four cells. The sum sits in the third, under Trans. Amt., and the others are
					// blank.
					TableRow tr_TotalRow = new TableRow(this);

					TextView txt_PurchageConsume_Item_Value = new TextView(this);
					txt_PurchageConsume_Item_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_Item_Value.setText("");
					txt_PurchageConsume_Item_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Item_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Item_Value.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_Quantity_Value = new TextView(
							this);
					txt_PurchageConsume_Quantity_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_Quantity_Value.setText("");
					txt_PurchageConsume_Quantity_Value.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_Quantity_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_Quantity_Value
							.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_BatchName_Total_Value = new TextView(
							this);

					txt_PurchageConsume_BatchName_Total_Value.setTextColor(Color.BLACK);
					txt_PurchageConsume_BatchName_Total_Value
							.setText(TotalAmountConsume_Value);
					txt_PurchageConsume_BatchName_Total_Value.setPadding(3, 3,
							3, 3);
					txt_PurchageConsume_BatchName_Total_Value
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_BatchName_Total_Value
							.setGravity(Gravity.CENTER);

					TextView txt_PurchageConsume_MedicineName = new TextView(
							this);
					txt_PurchageConsume_MedicineName.setTextColor(Color.BLACK);
					txt_PurchageConsume_MedicineName.setText("");
					txt_PurchageConsume_MedicineName.setPadding(3, 3, 3, 3);
					txt_PurchageConsume_MedicineName
							.setBackgroundResource(R.drawable.gradient_1);
					txt_PurchageConsume_MedicineName.setGravity(Gravity.CENTER);

					tr_TotalRow.addView(txt_PurchageConsume_Item_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_Quantity_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_BatchName_Total_Value);
					tr_TotalRow
							.addView(txt_PurchageConsume_MedicineName);

					tl_FromTransferScrollableLayout.addView(tr_TotalRow);
				}
			}

		} else {
			// With no records, the heading is hidden. Both tables were cleared at the top.
			tr_FromTransferHeading.setVisibility(View.GONE);
		}
	}

	/* show context menu of created button on click */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Item ids 1 to 13 have to match the cases in onContextItemSelected. Every item uses group
		// 0 and order 0, so they appear in the order they are added.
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
		menu.add(0, 10, 0, "Report Consolidated Profit Loss");
		menu.add(0, 11, 0, "Report Batch Performance");
		menu.add(0, 12, 0, "Report Party Details");

		// Id 13 does not open a screen. It leads to the help PDF.
		menu.add(0, 13, 0, "Help");
	}

	// To implement click event of context menu item...
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// One Intent is shared by whichever case runs. setClass picks the target activity, and
		// each case returns true to mark the item as handled.
		Intent intent = new Intent();
		switch (item.getItemId()) {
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
			intent.setClass(getBaseContext(),
					Report_PurchaseSaleExpenseProfitLoss.class);
			startActivity(intent);
			return true;
		case 10:
			intent.setClass(getBaseContext(),
					Report_ConsolidatedProfitLoss.class);
			startActivity(intent);
			return true;

		case 11:
			intent.setClass(getBaseContext(),
					Report_BatchPerformance.class);
			startActivity(intent);
			return true;

		case 12:
			intent.setClass(getBaseContext(), Report_PartyDetails.class);
			startActivity(intent);
			return true;

		case 13:
			// Help opens the file named "Report_BatchDetails.pdf" through myCommonFunction instead
			// of starting an activity.
			myCommonFunction.readPdf("Report_BatchDetails.pdf");
			return true;

		}
		// Ids outside 1 to 13 are passed to the base class's onOptionsItemSelected, and its result
		// is returned.
		return super.onOptionsItemSelected(item);
	}

	// Opens the reports menu and finishes this activity on back press
	@Override
	public void onBackPressed() {

		// With FLAG_ACTIVITY_CLEAR_TOP, if Menu_Reports is already in the task, the activities
		// above it are closed instead of a second copy being stacked on top.
		Intent intent = new Intent(this, Menu_Reports.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This activity is finished before the reports menu starts, and the base onBackPressed is
		// not called.
		finish();
		startActivity(intent);

	}
}
