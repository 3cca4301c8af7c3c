/*
 * Builds a batch performance report on screen as two side-by-side tables: a fixed column of row
 * labels and a scrollable grid with one column per selected batch, ending in a "Formula" column
 * whose links open explanatory dialogs. onCreate fills the multi-selection spinner from the batch
 * records that Table.getAllBatch returns and attaches the show-button handler. Pressing the button
 * clears both tables and passes the chosen batch ids to getReportData, or shows an alert when
 * nothing is selected or no batches exist. getReportData parses one ';'-separated record per batch
 * and a list of weekly entries per batch, derives computed figures, and appends rows to both
 * tables in matching order. Tapping the farm-name heading opens a context menu for moving to other
 * screens or a help PDF, and Back returns to the reports menu.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Report_BatchPerformance extends Activity {
	/**
	 * Name of the private SharedPreferences file that onCreate reads to get the "District" value
	 * appended to the farm name.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * myDialog keeps the formula dialog opened most recently; myDialog1 keeps the most recent
	 * alert built by alert(), and later alert paths dismiss it before showing a new one.
	 */
	Dialog myDialog, myDialog1;
	MultiSelectionSpinner sp_batchShed;
	Button btn_ShowReport;
	/**
	 * alert() sets this to true and nothing in this class clears it. Until it is true, myDialog1
	 * is still null, so the dismiss calls are guarded by this flag.
	 */
	private boolean isShown = false;
	/**
	 * Raw batch records from Table.getAllBatch, each a ';'-separated string. getAllShedBatch
	 * replaces the list, and the show handler treats an empty list as "no data available".
	 */
	List<String> BatchList = new ArrayList<String>();
	/**
	 * tl_FreezeLayout receives only label rows and tl_ScrollableLayout the matching value rows.
	 * Nothing links a label to its values except position, so both tables must get their rows in
	 * the same order.
	 */
	TableLayout tl_FreezeLayout, tl_ScrollableLayout;
	String selectedShedBatchId;
	/**
	 * Shared helper: its width field sizes cells in thirds, and its readPdf opens the help
	 * document from the context menu.
	 */
	MyCommonFunction myCommonFunction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_batch_performance1);
		// Created before the report can be drawn, because getReportData reads
		// myCommonFunction.width for every cell width.
		myCommonFunction = new MyCommonFunction(this);
		SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// The two tables, the button and the spinner come from report_batch_performance1; all of
		// them must exist in that layout, or the casts and later calls fail.
		tl_FreezeLayout = (TableLayout) findViewById(R.id.tl_freezeTableLayout);
		tl_ScrollableLayout = (TableLayout) findViewById(R.id.tl_ScrollableTableRow);
		btn_ShowReport = (Button) findViewById(R.id.btn_batchPerformance_Show);
		sp_batchShed = (MultiSelectionSpinner) findViewById(R.id.sp_batchPerformance_batchShed);
		// The spinner is filled first so that it has items to select. showReport only attaches a
		// listener, so no report appears until the button is pressed.
		getAllShedBatch();
		showReport();
		
		Table table=new Table(getApplicationContext());
		final TextView txt_FarmName = (TextView) findViewById(R.id.txt_Report_FarmName);
		// The farm name is shown only when it contains '>'. The text after the first '>' (index 1
		// of the split) is shown with the district in brackets. For example, "X>Farm1" with
		// district "North" gives "Farm1(North)", and an unset district gives "Farm1(-)". Without
		// '>', the layout's own text stays.
		if(table.getFarmName().contains(">")){
			String[] arrayOfString = table.getFarmName().split(">");
			String district = prefs.getString("District", "-");
			String str1 = arrayOfString[1] + "("+ district + ")";
			txt_FarmName.setText(str1);
		}
		
		
		// Each tap registers the heading for a context menu and opens it immediately, so the menu
		// built in onCreateContextMenu works as a navigation list shown on a plain tap rather than
		// a long press.
		txt_FarmName.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				Report_BatchPerformance.this.registerForContextMenu(txt_FarmName);
				Report_BatchPerformance.this.openContextMenu(txt_FarmName);
			}
		});
	}

	/**
	 * Only wires the show button. The report is rebuilt on every click from the spinner's
	 * selection at that moment, so pressing it again redraws the tables from scratch.
	 */
	public void showReport() {
		btn_ShowReport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// An empty BatchList means getAllShedBatch found no batches. The spinner then has
				// nothing to offer, so the purpose-2 alert is shown instead of a report.
				if (BatchList.size() > 0) {

					// Number of ticked batches, taken from the same selection list that is later
					// passed to getReportData.
					final int count = sp_batchShed.getSelectedItemsAsString().size();
					// Both tables are cleared before the selection is checked, so every click
					// starts from empty tables, and the no-selection path leaves them blank.
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					tl_ScrollableLayout.setBackgroundColor(Color.LTGRAY);
					
					if(count>0){
					
						// Passes the selected id strings. getReportData uses their count and order
						// for every column it builds.
						getReportData(sp_batchShed.getSelectedItemsAsString());
					} else {
						// Once an earlier alert exists, that dialog is dismissed before the new
						// one is built, so the reference in myDialog1 always points at the dialog
						// on screen.
						if (isShown) {
							myDialog1.dismiss();
							alert(1);// Please Select At List One Batch
						} else {
							alert(1);// Please Select At List One Batch
						}
					}
				} else {
					if (isShown) {
						myDialog1.dismiss();
						alert(2);// Data Not Available Currently.
					} else {
						alert(2);// Data Not Available Currently.
					}

				}
			}
		});

	}

	/**
	 * Loads batch ids into the spinner. Each record from getAllBatch("Report") is split on ';' and
	 * read in pairs, and only the first token of a pair is kept, so the spinner lists batch ids
	 * without shed names.
	 */
	public void getAllShedBatch() {
		Table tbMaster = new Table(Report_BatchPerformance.this);
		BatchList.clear();
		// Replaces the reference with the list that Table returns, so the clear() just above
		// affects only the previous list object.
		BatchList = tbMaster.getAllBatch("Report");
		List<String> ListOfBatch = new ArrayList<String>();

		if (BatchList.size() > 0) {
			for (int i = 0; i < BatchList.size(); i++) {
				String value = BatchList.get(i);
				// Tokens are taken two at a time, batch then shed name. When a record holds
				// several pairs, the id from the last pair is kept; for example, "B7;Shed2" yields
				// "B7". A record with an odd number of tokens makes the second nextElement throw
				// NoSuchElementException.
				StringTokenizer tokens = new StringTokenizer(value, ";");
				String batchId = "";
				while (tokens.hasMoreElements()) {
					String batch = tokens.nextElement().toString();
					batchId = batch;
					String shedName = tokens.nextElement().toString();
				}
				ListOfBatch.add(batchId);

			}
			// Spinner items follow BatchList order, one id per record, and duplicates are kept as
			// separate entries.
			sp_batchShed.setItems(ListOfBatch);

			ArrayList<String> ListOfSelectedBatch = sp_batchShed.getSelectedItemsAsString();
		}
	}

	/**
	 * Draws the report for the given ids. It fetches one record per batch from
	 * getBatchPerformanceData1 and one list of weekly entries per batch from
	 * getWeekPerformanceList1. It builds the label column and the grid header once, on the first
	 * pass over the records, and all value rows once, on the last pass.
	 */
	public void getReportData(ArrayList<String> selectedBatchList) {
		ArrayList<String> ListOfSelectedBatch = new ArrayList<String>();
		ListOfSelectedBatch = selectedBatchList;
		int cols = 0;
		// -------------------Data from Table Master ---------------

		Table tbMaster = new Table(Report_BatchPerformance.this);
		// The value passes read reportList by the index of each selected batch, not by the loop
		// counter. So it must hold at least one record per selected batch, in the same order. Its
		// length only decides when the first and last passes run.
		ArrayList<String> reportList = tbMaster.getBatchPerformanceData1(ListOfSelectedBatch);

		// An empty result skips all table building and shows the purpose-2 alert from the else
		// branch at the end.
		if (reportList.size() > 0) {

			// The body only does work when a == 0 and when a is the last index. With a single
			// record, both happen in the same pass, labels before values.
			for (int a = 0; a < reportList.size(); a++) {

				// First pass, which builds the frozen label column. Its rows are, in order:
				// Column, Place. Date, Op.Birds, one "Week n Wt(FCR)" row per week, then eleven
				// metric labels. This matches the grid's order: batch-id header, Place. Date,
				// Op.Birds, week rows, metric rows.
				if (a == 0) {
					TableRow tableRowFixedColumn = new TableRow(this);
					TableRow tableRowFixedColumn1 = new TableRow(this);
					TableRow tableRowFixedColumn2 = new TableRow(this);

					final TextView txt_Column = new TextView(this);
					txt_Column.setTextColor(Color.BLACK);

					txt_Column.setTypeface(Typeface.SERIF);
					txt_Column.setText("Column");
					txt_Column.setPadding(1, 2, 2, 2);
					txt_Column.setTextSize(13);
					txt_Column.setGravity(Gravity.CENTER);
					txt_Column.setBackgroundResource(R.drawable.dashboard_cell1);
					// The top-left cell is 35 px wider than the other label cells, and the grid's
					// "Formulae" header cell is 35 px narrower than a batch column. For example,
					// with width 720 these are 275 and 205 px, against 240 px for the other cells.
					txt_Column.setWidth((myCommonFunction.width / 3) + 35);

					final TextView txt_PlaceDate = new TextView(this);
					txt_PlaceDate.setTextColor(Color.BLACK);
					txt_PlaceDate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txt_PlaceDate.setText("Place. Date");

					txt_PlaceDate.setTypeface(Typeface.SERIF);
					txt_PlaceDate.setPadding(5, 2, 2, 2);
					txt_PlaceDate.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_PlaceDate.setWidth(myCommonFunction.width / 3);

					final TextView txt_OpBirds = new TextView(this);
					txt_OpBirds.setTextColor(Color.BLACK);
					txt_OpBirds.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txt_OpBirds.setTypeface(Typeface.SERIF);
					txt_OpBirds.setText("Op.Birds");
					txt_OpBirds.setPadding(5, 2, 2, 2);
					txt_OpBirds.setBackgroundResource(R.drawable.dashboard_cell1);
					txt_OpBirds.setWidth(myCommonFunction.width / 3);

					tableRowFixedColumn.addView(txt_Column);
					tableRowFixedColumn1.addView(txt_PlaceDate);
					tableRowFixedColumn2.addView(txt_OpBirds);

					// The three opening label rows go in before the week labels, so they sit
					// beside the batch-id header, Place. Date and Op.Birds rows of the grid.
					tl_FreezeLayout.addView(tableRowFixedColumn,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					
					ArrayList<String> batchWiseWeekList= new ArrayList<String>();
					ArrayList<ArrayList<String>> bigList= new ArrayList<ArrayList<String>>();
	                // Weekly data is fetched here only to count the week label rows. The last pass
	                // fetches it again to fill the cells.
	                bigList=tbMaster.getWeekPerformanceList1(ListOfSelectedBatch);
	        		int max=0;
	           
	        	// max keeps the largest week count seen so far, and rows are added only while i is
	        	// the last batch. So the number of week labels equals the longest week list; for
	        	// example, batches with 3 and 5 weeks give Week 1 to Week 5. When bigList is
	        	// non-empty, it must have an entry for every selected batch, or get(i) throws
	        	// IndexOutOfBoundsException.
	        	for(int i=0;i<ListOfSelectedBatch.size();i++){
	        	if(bigList.size()>0){
	        		batchWiseWeekList=bigList.get(i);
	        		if(batchWiseWeekList.size()>max){
	        			max=batchWiseWeekList.size();
	        		}
		            for(int j=0;j<max;j++){
		            	TableRow tableRowFixedColumn12 = new TableRow(this);
		            	// Only on the final outer pass, after max has seen every batch, is each
		            	// week row filled with its label and added.
		            	if(i==ListOfSelectedBatch.size()-1){
		            		TextView txtWeek=new TextView(this);
		            		txtWeek.setTextColor(Color.parseColor("#000000"));
		            		txtWeek.setText("Week "+(j+1)+" Wt(FCR)");
		            		txtWeek.setPadding(5, 2, 2, 2);
		            		txtWeek.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		            		txtWeek.setTypeface(Typeface.SERIF);
		            		txtWeek.setBackgroundResource(R.drawable.dashboard_cell1);
		            		txtWeek.setWidth(myCommonFunction.width / 3);
		            		txtWeek.setTextSize(12);
		            		tableRowFixedColumn12.addView(txtWeek);
		            		// Week labels are numbered from 1 by adding 1 to the zero-based j,
		            		// matching the weekindex+1 used in the week formula dialog.
		            		tl_FreezeLayout.addView(tableRowFixedColumn12,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		            	}
		            	
		            }
	        	}
	        	}
					
					// Eleven metric label rows follow. The last pass adds exactly eleven metric
					// rows (18 to 28) to the grid, and each label sits beside the grid row in the
					// same position.
					TableRow tableRowFixedColumn3 = new TableRow(this);
					TableRow tableRowFixedColumn4 = new TableRow(this);
					TableRow tableRowFixedColumn5 = new TableRow(this);
					TableRow tableRowFixedColumn6 = new TableRow(this);
					TableRow tableRowFixedColumn7 = new TableRow(this);
					TableRow tableRowFixedColumn8 = new TableRow(this);
					TableRow tableRowFixedColumn9 = new TableRow(this);
					TableRow tableRowFixedColumn10 = new TableRow(this);
					TableRow tableRowFixedColumn11 = new TableRow(this);
					TableRow tableRowFixedColumn12 = new TableRow(this);
					TableRow tableRowFixedColumn13 = new TableRow(this);
					
					
					
					TextView txtMortalityPercent = new TextView(this);
					txtMortalityPercent.setTextColor(Color.BLACK);
					txtMortalityPercent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtMortalityPercent.setTypeface(Typeface.SERIF);
					txtMortalityPercent.setText("Mortality %");
					txtMortalityPercent.setPadding(5, 2, 2, 2);
					txtMortalityPercent.setBackgroundResource(R.drawable.dashboard_cell1);
					txtMortalityPercent.setTextSize(13);
					tableRowFixedColumn3.addView(txtMortalityPercent);
					
					TextView txtSoldBird = new TextView(this);
					txtSoldBird.setTextColor(Color.BLACK);
					txtSoldBird.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtSoldBird.setTypeface(Typeface.SERIF);
					txtSoldBird.setText("Sold Bird");
					txtSoldBird.setPadding(5, 2, 2, 2);
					txtSoldBird.setTextSize(13);
					txtSoldBird.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn4.addView(txtSoldBird);
					
					TextView txtSoldWeight = new TextView(this);
					txtSoldWeight.setTextColor(Color.BLACK);
					txtSoldWeight.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtSoldWeight.setTypeface(Typeface.SERIF);
					txtSoldWeight.setText("Sold Weight");
					txtSoldWeight.setTextSize(13);
					txtSoldWeight.setPadding(5, 2, 2, 2);
					txtSoldWeight.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn5.addView(txtSoldWeight);
					
					TextView txtAvgBodyWeight = new TextView(this);
					txtAvgBodyWeight.setTextColor(Color.BLACK);
					txtAvgBodyWeight.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtAvgBodyWeight.setTypeface(Typeface.SERIF);
					txtAvgBodyWeight.setText("Avg.Body Weight");
					txtAvgBodyWeight.setPadding(5, 2, 2, 2);
					txtAvgBodyWeight.setTextSize(13);
					txtAvgBodyWeight.setBackgroundResource(R.drawable.dashboard_cell1);
					// Avg.Body Weight goes into row 7 and F.C.R. into row 6, but the add order
					// below places row 7 before row 6. The shown label order is therefore
					// Mortality %, Sold Bird, Sold Weight, Avg.Body Weight, F.C.R., C.F.C.R., and
					// so on.
					tableRowFixedColumn7.addView(txtAvgBodyWeight);
					
					TextView txtFCR = new TextView(this);
					txtFCR.setTextColor(Color.BLACK);
					txtFCR.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtFCR.setTypeface(Typeface.SERIF);
					txtFCR.setText("F.C.R.");
					txtFCR.setPadding(5, 2, 2, 2);
					txtFCR.setTextSize(13);
					txtFCR.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn6.addView(txtFCR);
					
					TextView txtCFCR = new TextView(this);
					txtCFCR.setTextColor(Color.BLACK);
					txtCFCR.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtCFCR.setTypeface(Typeface.SERIF);
					txtCFCR.setText("C.F.C.R.");
					txtCFCR.setPadding(5, 2, 2, 2);
					txtCFCR.setTextSize(13);
					txtCFCR.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn8.addView(txtCFCR);
					
					TextView txtMeanLiqAge = new TextView(this);
					txtMeanLiqAge.setTextColor(Color.BLACK);
					txtMeanLiqAge.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtMeanLiqAge.setTypeface(Typeface.SERIF);
					txtMeanLiqAge.setText("Mean Liq.Age");
					txtMeanLiqAge.setTextSize(13);
					txtMeanLiqAge.setPadding(5, 2, 2, 2);
					txtMeanLiqAge.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn9.addView(txtMeanLiqAge);
					
					TextView txtBPI = new TextView(this);
					txtBPI.setTextColor(Color.BLACK);
					txtBPI.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtBPI.setTypeface(Typeface.SERIF);
					txtBPI.setText("B.P.I.");
					txtBPI.setTextSize(13);
					txtBPI.setPadding(5, 2, 2, 2);
					txtBPI.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn10.addView(txtBPI);
					
					TextView txtProduction = new TextView(this);
					txtProduction.setTextColor(Color.BLACK);
					txtProduction.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtProduction.setTypeface(Typeface.SERIF);
					txtProduction.setText("Prod.Cost/Kg");
					txtProduction.setTextSize(13);
					txtProduction.setPadding(5, 2, 2, 2);
					txtProduction.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn11.addView(txtProduction);
					
					TextView txtCostBird = new TextView(this);
					txtCostBird.setTextColor(Color.BLACK);
					txtCostBird.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtCostBird.setTypeface(Typeface.SERIF);
					txtCostBird.setText("Cost/Bird");
					txtCostBird.setTextSize(13);
					txtCostBird.setPadding(5, 2, 2, 2);
					txtCostBird.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn12.addView(txtCostBird);
					
					TextView txtFeedConsumed = new TextView(this);
					txtFeedConsumed.setTextColor(Color.BLACK);
					txtFeedConsumed.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					txtFeedConsumed.setTypeface(Typeface.SERIF);
					txtFeedConsumed.setText("Feed consumed");
					txtFeedConsumed.setPadding(5, 2, 2, 2);
					txtFeedConsumed.setTextSize(13);
					txtFeedConsumed.setBackgroundResource(R.drawable.dashboard_cell1);
					tableRowFixedColumn13.addView(txtFeedConsumed);
					
					// This add order alone fixes the label sequence, so it must stay in step with
					// the order in which rows 18 to 28 are added to the grid.
					tl_FreezeLayout.addView(tableRowFixedColumn3,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn4,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn5,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn7,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn6,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn8,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn9,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn10,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn11,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn12,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_FreezeLayout.addView(tableRowFixedColumn13,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					

							// Header row of the grid: one cell per selected batch id, then a
							// "Formulae" cell. The row is added once, after the last id cell, so
							// it becomes the grid's first row beside the "Column" label.
							TableRow tableRowFixedColumn14 = new TableRow(this);
							for (cols = 0; cols < ListOfSelectedBatch.size(); cols++) {

								String shedOfBatch = ListOfSelectedBatch.get(cols);

								final TextView txt_ShedOfBatch = new TextView(this);
								txt_ShedOfBatch.setTextColor(Color.BLACK);
								txt_ShedOfBatch.setGravity(Gravity.CENTER);
								txt_ShedOfBatch.setTypeface(Typeface.SERIF);
								txt_ShedOfBatch.setText(shedOfBatch);
								txt_ShedOfBatch.setPadding(1, 2, 2, 2);
								txt_ShedOfBatch.setBackgroundResource(R.drawable.dashboard_cell1);
								txt_ShedOfBatch.setWidth(myCommonFunction.width / 3);

								tableRowFixedColumn14.addView(txt_ShedOfBatch);
					            if(cols==ListOfSelectedBatch.size()-1){
					            	final TextView txt_abc = new TextView(this);
									txt_abc.setTextColor(Color.BLACK);
									txt_abc.setGravity(Gravity.CENTER);
									txt_abc.setTypeface(Typeface.SERIF);
									txt_abc.setText("Formulae");
									txt_abc.setPadding(1, 2, 2, 2);
									txt_abc.setBackgroundResource(R.drawable.dashboard_cell1);
									txt_abc.setWidth((myCommonFunction.width / 3)-35);
									tableRowFixedColumn14.addView(txt_abc);
									txt_abc.setTextSize(13);
									
									// This add happens inside the column loop but only when cols
									// is the last index, so the header row is added exactly once
									// per report.
									tl_ScrollableLayout.addView(tableRowFixedColumn14,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					            }
								 txt_ShedOfBatch.setTextSize(13);
					            
							}

					
					// These later setTextSize calls override the 13 set above. Every label except
					// the top-left "Column" cell ends at size 12.
					txt_Column.setTextSize(13);					
					txt_PlaceDate.setTextSize(12);
					txt_OpBirds.setTextSize(12);	
					txtMortalityPercent.setTextSize(12);
					txtSoldBird.setTextSize(12);
					txtSoldWeight.setTextSize(12);
					txtAvgBodyWeight.setTextSize(12);
					txtFCR.setTextSize(12);
					txtCFCR.setTextSize(12);
					txtMeanLiqAge.setTextSize(12);
					txtBPI.setTextSize(12);
					txtProduction.setTextSize(12);
					txtCostBird.setTextSize(12);
					txtFeedConsumed.setTextSize(12);
					
				
				}
				
				 // Last pass, first part: adds the Place. Date and Op.Birds rows, then one grid
				 // row per week, following the first-pass label order.
				 if (a == reportList.size() - 1) {

						TableRow tableRowFixedColumn15 = new TableRow(this);
						TableRow tableRowFixedColumn16 = new TableRow(this);
						
						ArrayList<String> batchWiseWeekList= new ArrayList<String>();
						ArrayList<ArrayList<String>> bigList= new ArrayList<ArrayList<String>>();
		                // Fetched again for the cells. Its entry count, not the number of selected
		                // batches, sets how many week columns each row gets.
		                bigList=tbMaster.getWeekPerformanceList1(ListOfSelectedBatch);
		        		
		            	// Records are read by batch position 0..n-1, so record i must belong to
		            	// the i-th selected batch.
		            	for(int a1=0;a1<ListOfSelectedBatch.size();a1++){
		            		String reportList_stoken = reportList.get(a1);
		            		StringTokenizer tokens = new StringTokenizer(reportList_stoken, ";");
		            		String placeDate="",opBirds="";
							
							// each record holds 14 ';'-separated fields
							while (tokens.hasMoreElements()) {
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								// In this pass, opBirds is the 4th field and placeDate the 5th.
								// The metric pass below reads its opBirds and placeDate from the
								// 6th and 7th fields of the same record. A token count that is not
								// a multiple of 14 makes nextElement throw NoSuchElementException;
								// with 28 tokens, the last group of 14 is kept.
								opBirds = tokens.nextElement().toString();
								placeDate = tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
								tokens.nextElement().toString();
							}
		            	
		            	final TextView txtWeek_PlaceDate = new TextView(this);
						txtWeek_PlaceDate.setTextColor(Color.BLACK);
						txtWeek_PlaceDate.setGravity(Gravity.CENTER);
						txtWeek_PlaceDate.setTypeface(Typeface.SERIF);
						txtWeek_PlaceDate.setText(placeDate);
						txtWeek_PlaceDate.setPadding(1, 2, 2, 2);
						txtWeek_PlaceDate.setBackgroundResource(R.drawable.dashboard_cell);
						tableRowFixedColumn15.addView(txtWeek_PlaceDate);
						
						final TextView txt_OpnBirds = new TextView(this);
						txt_OpnBirds.setTextColor(Color.BLACK);
						txt_OpnBirds.setGravity(Gravity.CENTER);
						txt_OpnBirds.setTypeface(Typeface.SERIF);
						txt_OpnBirds.setText(opBirds);
						txt_OpnBirds.setPadding(1, 2, 2, 2);
						txt_OpnBirds.setBackgroundResource(R.drawable.dashboard_cell);
						tableRowFixedColumn16.addView(txt_OpnBirds);
						
						// After the last batch, each of the two rows gets a '-' cell under the
						// Formulae header and is added, giving the grid's second and third rows
						// beside Place. Date and Op.Birds.
						if(a1==ListOfSelectedBatch.size()-1){
							
							final TextView txtEmpty = new TextView(this);
							txtEmpty.setTextColor(Color.BLACK);
							txtEmpty.setGravity(Gravity.CENTER);
							txtEmpty.setTypeface(Typeface.SERIF);
							txtEmpty.setText("-");
							txtEmpty.setPadding(1, 2, 2, 2);
							txtEmpty.setBackgroundResource(R.drawable.dashboard_cell);
							tableRowFixedColumn15.addView(txtEmpty);
							
							final TextView txtEmpty1 = new TextView(this);
							txtEmpty1.setTextColor(Color.BLACK);
							txtEmpty1.setGravity(Gravity.CENTER);
							txtEmpty1.setTypeface(Typeface.SERIF);
							txtEmpty1.setText("-");
							txtEmpty1.setPadding(1, 2, 2, 2);
							txtEmpty1.setBackgroundResource(R.drawable.dashboard_cell);
							tableRowFixedColumn16.addView(txtEmpty1);
							
							txtEmpty.setTextSize(12);
							txtEmpty1.setTextSize(12);
							
							// Added only here, inside the last-batch branch, so each row appears
							// once even though its cells are created on every iteration.
							tl_ScrollableLayout.addView(tableRowFixedColumn15,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
							tl_ScrollableLayout.addView(tableRowFixedColumn16,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
							
							
						}
						
						
						txtWeek_PlaceDate.setTextSize(12);
		            	txt_OpnBirds.setTextSize(12);
					}
		            	
		            	// The week grid has k rows and one column per bigList entry. k is the
		            	// longest week list, so the row count matches the first-pass Week labels
		            	// as long as both fetches return the same data.
		            	int sizeOfOuterListForWeekList=bigList.size();
		                	
		                	 int k=getMaximumListSize(bigList);
		                	 
		                	 // one row per week, one column per batch
		                	 for(int i2=0;i2<k;i2++){
		                		 
		                		 TableRow tableRowFixedColumn17 = new TableRow(this);
		                		 for(int j1=0;j1<sizeOfOuterListForWeekList;j1++){
		                			 
		                 			final TextView dataList = new TextView(this);
		                 			dataList.setTextColor(Color.parseColor("#000000"));
		                 			
		                 			dataList.setPadding(5, 2, 2, 2);
		                 			dataList.setGravity(Gravity.CENTER);
		                 			dataList.setTypeface(Typeface.SERIF);
		                 			dataList.setBackgroundResource(R.drawable.dashboard_cell);
		                 			
		                 			// Each cell shows the week entry split on '/', as first part,
		                 			// '[', second part; for example, "1.250/1.600" shows
		                 			// "1.250[1.600". A batch with fewer weeks shows '-'. An entry
		                 			// without '/' makes arrOfStr[1] throw
		                 			// ArrayIndexOutOfBoundsException.
		                 			batchWiseWeekList = bigList.get(j1);
		                 			String  data="";
		                 			if(i2<batchWiseWeekList.size()){
		                 				String [] arrOfStr=batchWiseWeekList.get(i2).split("/");

		                 				data=arrOfStr[0]+"["+arrOfStr[1];
		                 			}else{
		                 				data="-";
		                 			}
		                 			
		                 			dataList.setText(data);
		                 			
		                 			// A Formula link is built for every cell, but only the one
		                 			// made for the last column is added, so each week row ends
		                 			// with one link under Formulae.
		                 			final TextView txtFormulaWeek =new TextView(this);
		                 			txtFormulaWeek.setGravity(Gravity.CENTER);
		                 			txtFormulaWeek.setText("Formula");
		                 			txtFormulaWeek.setPadding(5, 2, 2, 2);
		                 			txtFormulaWeek.setBackgroundResource(R.drawable.dashboard_cell);
		                 			txtFormulaWeek.setTextColor(Color.BLUE);
		                 			
		                 			  SpannableString spanString=new SpannableString(txtFormulaWeek.getText().toString());
		                 			  spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		                 			 txtFormulaWeek.setText(spanString);
		                 			 // weekindex copies the loop counter into a final local that
		                 			 // the listener can capture. The third week row's dialog title
		                 			 // reads "(Cum.Feed[Week3]*1000)/Avg.Weight[Week3]".
		                 			 final int weekindex=i2;
		                 			txtFormulaWeek.setOnClickListener(new View.OnClickListener() {
										public void onClick(final View view) {
											// Each click creates a fresh Dialog and stores it in
											// myDialog, replacing the reference to any earlier
											// formula dialog.
											Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
											Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
											final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
											txt_Custom_Title.setText("(Cum.Feed[Week"+(weekindex+1)+"]*1000)/Avg.Weight[Week"+(weekindex+1)+"]");
											Report_BatchPerformance.this.myDialog.show();
										}
									});
		                 			
		                 			
		                 			tableRowFixedColumn17.addView(dataList);
		                			 if(j1==sizeOfOuterListForWeekList-1){//only for last column.
		                				 tableRowFixedColumn17.addView(txtFormulaWeek);
		                			 }
		                			 dataList.setTextSize(12);
		                			 txtFormulaWeek.setTextSize(12);
		                		 }
		                		  // Each week row is added after all its cells, in week order,
		                		  // right after the Op.Birds row and before the metric rows.
		                		  tl_ScrollableLayout.addView(tableRowFixedColumn17,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		                	 }
			}
			
			// Last pass, second part: builds the eleven metric rows. Each gets one cell per batch
			// plus a trailing Formulae cell, and they are added after the week rows so they sit
			// beside the eleven metric labels.
			if(a ==reportList.size() - 1){

				TableRow tableRowFixedColumn18 = new TableRow(this);
				TableRow tableRowFixedColumn19 = new TableRow(this);
				TableRow tableRowFixedColumn20 = new TableRow(this);
				TableRow tableRowFixedColumn21 = new TableRow(this);
				TableRow tableRowFixedColumn22 = new TableRow(this);
				TableRow tableRowFixedColumn23 = new TableRow(this);
				TableRow tableRowFixedColumn24 = new TableRow(this);
				TableRow tableRowFixedColumn25 = new TableRow(this);
				TableRow tableRowFixedColumn26 = new TableRow(this);
				TableRow tableRowFixedColumn27 = new TableRow(this);
				TableRow tableRowFixedColumn28 = new TableRow(this);
				for(int a1=0;a1<ListOfSelectedBatch.size();a1++){
                String reportList_stoken = reportList.get(a1);
                
                StringTokenizer tokens = new StringTokenizer(reportList_stoken, ";");
                
				String placeDate="",opBirds="",purchaseDate="",avgWeight="",sellWeight="",fedKg="",totalRevenue="",
						feed1st="",feed2nd="",feed3rd="",sixFeed="",feedConsumed="";
				
				// Field order read here: feed1st, feed2nd, sixFeed, two skipped, opBirds,
				// placeDate, avgWeight, purchaseDate, totalRevenue, fedKg, sellWeight, feed3rd,
				// feedConsumed. What each row shows follows from which variable its cell is given,
				// not from the cell's name.
				while (tokens.hasMoreElements()) {
					feed1st = tokens.nextElement().toString();
					feed2nd = tokens.nextElement().toString();
					sixFeed = tokens.nextElement().toString();
					tokens.nextElement().toString();
					tokens.nextElement().toString();
					opBirds = tokens.nextElement().toString();
					placeDate = tokens.nextElement().toString();
					avgWeight = tokens.nextElement().toString();
					purchaseDate = tokens.nextElement().toString();
					totalRevenue = tokens.nextElement().toString();
					fedKg = tokens.nextElement().toString();
					sellWeight = tokens.nextElement().toString();
					feed3rd = tokens.nextElement().toString();
					feedConsumed = tokens.nextElement().toString();
				}
			     
            	// Cells go to rows 18..28 in this order: placeDate, opBirds, totalRevenue,
            	// purchaseDate, sellWeight to three decimals, fcrMortalityCalcWithWt, avgWeight,
            	// fcr rounded, txtBpi, txtMortalityBpi and feedConsumed.
            	final TextView txtWeek_PlaceDate = new TextView(this);
				txtWeek_PlaceDate.setTextColor(Color.BLACK);
				txtWeek_PlaceDate.setGravity(Gravity.CENTER);
				txtWeek_PlaceDate.setTypeface(Typeface.SERIF);
				txtWeek_PlaceDate.setText(placeDate);
				txtWeek_PlaceDate.setPadding(5, 2, 2, 2);
				txtWeek_PlaceDate.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn18.addView(txtWeek_PlaceDate);
            	
				final TextView txt_OpnBirds = new TextView(this);
				txt_OpnBirds.setTextColor(Color.BLACK);
				txt_OpnBirds.setGravity(Gravity.CENTER);
				txt_OpnBirds.setTypeface(Typeface.SERIF);
				txt_OpnBirds.setText(opBirds);
				txt_OpnBirds.setPadding(5, 2, 2, 2);
				txt_OpnBirds.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn19.addView(txt_OpnBirds);
				
				final TextView txt_soldBirds = new TextView(this);
				txt_soldBirds.setTextColor(Color.BLACK);
				txt_soldBirds.setGravity(Gravity.CENTER);
				txt_soldBirds.setTypeface(Typeface.SERIF);
				txt_soldBirds.setText(totalRevenue);
				txt_soldBirds.setPadding(5, 2, 2, 2);
				txt_soldBirds.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn20.addView(txt_soldBirds);
				
				final TextView txt_MortalityPercent = new TextView(this);
				txt_MortalityPercent.setTextColor(Color.BLACK);
				txt_MortalityPercent.setGravity(Gravity.CENTER);
				txt_MortalityPercent.setTypeface(Typeface.SERIF);
				txt_MortalityPercent.setText(purchaseDate);
				txt_MortalityPercent.setPadding(5, 2, 2, 2);
				txt_MortalityPercent.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn21.addView(txt_MortalityPercent);
				
				// "#0.000" gives exactly three decimals and at least one integer digit; for
				// example, 12.5 shows "12.500" and 0.4 shows "0.400". sellWeight must parse as a
				// float, or NumberFormatException stops the whole report.
				DecimalFormat df = new DecimalFormat("#0.000");
				float sellWeightFi = Float.parseFloat(sellWeight);
				
				final TextView txt_SoldWeight = new TextView(this);
				txt_SoldWeight.setTextColor(Color.BLACK);
				txt_SoldWeight.setGravity(Gravity.CENTER);
				txt_SoldWeight.setTypeface(Typeface.SERIF);    
				txt_SoldWeight.setText(df.format(sellWeightFi));
				txt_SoldWeight.setPadding(5, 2, 2, 2);
				txt_SoldWeight.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn22.addView(txt_SoldWeight);
				
				String fcrCalc="",fcrMortalityCalcWithWt="";
				
				// A "-" in the ninth field (purchaseDate) means no figure. Both derived values
				// then become "-", which also sends the rounded cell below down its "-" branch.
				if(purchaseDate.equals("-")){
					fcrCalc="-";
					fcrMortalityCalcWithWt="-";
					
				}else {
					// Worked example: fedKg 500, purchaseDate 1, avgWeight 1.6 and sellWeight 1000
					// give fcr = 500*1*100/(1.6*1000) = 31.25, shown as "31.250". Then totWt =
					// (2-1)*0.25 = 0.25, so fcrMortalityCalcWithWt becomes "1000.250".
					float totmortility = Float.parseFloat(purchaseDate);
					float avgWt=Float.parseFloat(sellWeight);
					float avgBodyWt = Float.parseFloat(avgWeight);
					float feedKg=Float.parseFloat(fedKg);
				    float fcr=0;
				    // When either divisor value is zero or negative, fcr stays 0 and shows "0.000"
				    // rather than dividing.
				    if(avgWt>0&&avgBodyWt>0){
				    	fcr=(feedKg*totmortility*100)/(avgBodyWt*avgWt);
				    }
				    
				    
					fcrCalc=df.format(fcr);
					
					// The float difference is widened to double by the multiplication. For
					// example, purchaseDate 3 gives (2-3)*0.25 = -0.25, which lowers the added
					// weight.
					double totWt= (2.0F-totmortility)*0.25;
					fcrMortalityCalcWithWt=df.format(totWt+avgWt);
				}
				
				
				
			
				final TextView txt_Fcr = new TextView(this);
				txt_Fcr.setTextColor(Color.BLACK);
				txt_Fcr.setGravity(Gravity.CENTER);
				txt_Fcr.setTypeface(Typeface.SERIF);
				txt_Fcr.setText(fcrMortalityCalcWithWt);
				txt_Fcr.setPadding(5, 2, 2, 2);
				txt_Fcr.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn23.addView(txt_Fcr);
				
				final TextView txt_AvgBodyWt = new TextView(this);
				txt_AvgBodyWt.setTextColor(Color.BLACK);
				txt_AvgBodyWt.setGravity(Gravity.CENTER);
				txt_AvgBodyWt.setTypeface(Typeface.SERIF);
				txt_AvgBodyWt.setText(avgWeight);
				txt_AvgBodyWt.setPadding(5, 2, 2, 2);
				txt_AvgBodyWt.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn24.addView(txt_AvgBodyWt);
				
				final TextView txt_Cfcr = new TextView(this);
				txt_Cfcr.setTextColor(Color.BLACK);
				txt_Cfcr.setGravity(Gravity.CENTER);
				txt_Cfcr.setTypeface(Typeface.SERIF);
				// fcrCalc is parsed back from its formatted text and rounded half up to a whole
				// number; for example, "31.250" shows "31" and "62.500" shows "63".
				if(fcrCalc.equals("-")){
					txt_Cfcr.setText(fcrCalc);
				}else{
					float fcrVal = Float.parseFloat(fcrCalc);
					txt_Cfcr.setText(""+Math.round(fcrVal));	
				}
				
				
				txt_Cfcr.setPadding(5, 2, 2, 2);
				txt_Cfcr.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn25.addView(txt_Cfcr);
				
				// opBirds must be numeric for every batch. When it is zero or negative, both BPI
				// cells keep "0.00" and the feed fields are not parsed.
				double outOpnBirds =Double.parseDouble(opBirds);
				
				String txtBpi="0.00";
				String txtMortalityBpi="0.00";
				if(outOpnBirds>0){
					NumberFormat formatter = new DecimalFormat("#0.00");
					double b = Double.parseDouble(feed1st);
		   			double feed2 = Double.parseDouble(feed2nd);
		   			double material = Double.parseDouble(feed3rd);
		   			double d = Double.parseDouble(sixFeed);
		   			double diseas = Double.parseDouble(purchaseDate);
		   			double outStandingBirds = Double.parseDouble(opBirds);
		   			
		   			// Worked example: feed1st 100, feed2nd 200, sixFeed 50 and feed3rd 150 sum to
		   			// 500. With opBirds 1000 the per-bird value is 0.5, shown "0.50" in row 27.
		   			// Dividing by purchaseDate 2 gives 0.25, shown "0.25" in row 26.
		   			double totalFeedingImp = d+b+feed2+material;
		   			
		   			double carainponer = totalFeedingImp/outStandingBirds;
		   			double outInt  = carainponer/diseas;
		   			
		   			
		   			// "#0.00" rounds half-even by default, so a value of exactly 0.125 shows
		   			// "0.12" rather than "0.13".
		   			txtBpi = formatter.format(outInt);
		   			txtMortalityBpi = formatter.format(carainponer);
				}
				
				
				final TextView txt_bpi = new TextView(this);
				txt_bpi.setTextColor(Color.BLACK);
				txt_bpi.setGravity(Gravity.CENTER);
				txt_bpi.setTypeface(Typeface.SERIF);
				txt_bpi.setText(txtBpi);
				txt_bpi.setPadding(5, 2, 2, 2);
				txt_bpi.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn26.addView(txt_bpi);
				
				final TextView txt_mortalityBPI = new TextView(this);
				txt_mortalityBPI.setTextColor(Color.BLACK);
				txt_mortalityBPI.setGravity(Gravity.CENTER);
				txt_mortalityBPI.setTypeface(Typeface.SERIF);
				txt_mortalityBPI.setText(txtMortalityBpi);
				txt_mortalityBPI.setPadding(5, 2, 2, 2);
				txt_mortalityBPI.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn27.addView(txt_mortalityBPI);
				
				final TextView txt_FeedConsumed = new TextView(this);
				txt_FeedConsumed.setTextColor(Color.BLACK);
				txt_FeedConsumed.setGravity(Gravity.CENTER);
				txt_FeedConsumed.setTypeface(Typeface.SERIF);
				txt_FeedConsumed.setText(feedConsumed);
				txt_FeedConsumed.setPadding(5, 2, 2, 2);
				txt_FeedConsumed.setBackgroundResource(R.drawable.dashboard_cell);
				tableRowFixedColumn28.addView(txt_FeedConsumed);
				
				// After the last batch's cells, each metric row gets one more cell under Formulae.
				// Rows 18 and 21 to 27 get a link that opens a dialog with a picture, and rows 19,
				// 20 and 28 get "-".
				if(a1==ListOfSelectedBatch.size()-1){

					final TextView txt_EmptyBatchId = new TextView(this);
					txt_EmptyBatchId.setGravity(Gravity.CENTER);
					txt_EmptyBatchId.setPadding(5, 2, 2, 2);
					txt_EmptyBatchId.setBackgroundResource(R.drawable.dashboard_cell);
					txt_EmptyBatchId.setTextColor(Color.BLUE);
					txt_EmptyBatchId.setText("Formula");
					
					 // The link look comes from a blue text colour plus an UnderlineSpan over the
					 // whole string. Every Formula cell repeats this pattern.
					 SpannableString spanString=new SpannableString(txt_EmptyBatchId.getText().toString());
	      			  spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
	      			 txt_EmptyBatchId.setText(spanString);
	      				 
	      			txt_EmptyBatchId.setOnClickListener(new View.OnClickListener() {
							public void onClick(final View view) {
								Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
								Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
								final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
								// The dialog keeps the layout's title text and gains a drawable on
								// its left. Which picture appears depends only on the resource
								// passed here, so each link's drawable must be set for the row it
								// is added to.
								txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mort_percent,0, 0, 0);
								Report_BatchPerformance.this.myDialog.show();
							}
						});
	      			 
					tableRowFixedColumn18.addView(txt_EmptyBatchId);
					
					
					final TextView txtEmpty = new TextView(this);
					txtEmpty.setTextColor(Color.BLACK);
					txtEmpty.setGravity(Gravity.CENTER);
					txtEmpty.setTypeface(Typeface.SERIF);
					txtEmpty.setText("-");
					txtEmpty.setPadding(5, 2, 2, 2);
					txtEmpty.setBackgroundResource(R.drawable.dashboard_cell);
					tableRowFixedColumn19.addView(txtEmpty);
					
					
					final TextView txtEmpty1 = new TextView(this);
					txtEmpty1.setTextColor(Color.BLACK);
					txtEmpty1.setGravity(Gravity.CENTER);
					txtEmpty1.setTypeface(Typeface.SERIF);
					txtEmpty1.setText("-");
					txtEmpty1.setPadding(5, 2, 2, 2);
					txtEmpty1.setBackgroundResource(R.drawable.dashboard_cell);
					tableRowFixedColumn20.addView(txtEmpty1);
					
					final TextView txtFormula_MortalityPercent =new TextView(this);
					txtFormula_MortalityPercent.setPadding(5, 2, 2, 2);
					txtFormula_MortalityPercent.setGravity(Gravity.CENTER);
					txtFormula_MortalityPercent.setBackgroundResource(R.drawable.dashboard_cell);
					txtFormula_MortalityPercent.setTextColor(Color.BLUE);
					txtFormula_MortalityPercent.setText("Formula");
					SpannableString spanString2=new SpannableString(txtFormula_MortalityPercent.getText().toString());
       			  spanString2.setSpan(new UnderlineSpan(), 0, spanString2.length(), 0);
       			 txtFormula_MortalityPercent.setText(spanString2);
				
       			 txtFormula_MortalityPercent.setOnClickListener(new View.OnClickListener() {
								public void onClick(final View view) {
									Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
									Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
									final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
									txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.avg_wt,0, 0, 0);
									Report_BatchPerformance.this.myDialog.show();
								}
							});
       			 // The avg_wt link goes into row 21. Rows get their Formula cells in the code
       			 // order below rather than row order, but each row gets exactly one, so the order
       			 // of these blocks does not change the table.
       			 tableRowFixedColumn21.addView(txtFormula_MortalityPercent);
       			 
       			 final TextView txtFormula_ProdCost =new TextView(this);
       			 txtFormula_ProdCost.setGravity(Gravity.CENTER);
       			 txtFormula_ProdCost.setPadding(5, 2, 2, 2);
       			 txtFormula_ProdCost.setBackgroundResource(R.drawable.dashboard_cell);
       			 txtFormula_ProdCost.setTextColor(Color.BLUE);
       			txtFormula_ProdCost.setText("Formula");
	      			  SpannableString spanString3=new SpannableString(txtFormula_ProdCost.getText().toString());
	      			  spanString3.setSpan(new UnderlineSpan(), 0, spanString3.length(), 0);
	      			txtFormula_ProdCost.setText(spanString3);
       			
					txtFormula_ProdCost.setOnClickListener(new View.OnClickListener() {
							public void onClick(final View view) {
								Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
								Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
								final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
								txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.prod_cost_kg,0, 0, 0);
								Report_BatchPerformance.this.myDialog.show();
							}
						});
					// The prod_cost_kg link goes into row 26, although its block comes before
					// those for rows 22 to 25; only the target row decides where it appears.
					tableRowFixedColumn26.addView(txtFormula_ProdCost);
						
	       				 final TextView txtFormula_fcr =new TextView(this);
	       				txtFormula_fcr.setPadding(5, 2, 2, 2);
	       				txtFormula_fcr.setGravity(Gravity.CENTER);
	       				txtFormula_fcr.setBackgroundResource(R.drawable.dashboard_cell);
	       				txtFormula_fcr.setTextColor(Color.BLUE);
	       				txtFormula_fcr.setText("Formula");
						SpannableString spanString4=new SpannableString(txtFormula_fcr.getText().toString());
	       			  spanString4.setSpan(new UnderlineSpan(), 0, spanString4.length(), 0);
	       			txtFormula_fcr.setText(spanString4);
	       			txtFormula_fcr.setOnClickListener(new View.OnClickListener() {
								public void onClick(final View view) {
									Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
									Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
									final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
									txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fcr,0, 0, 0);
									Report_BatchPerformance.this.myDialog.show();
								}
							});
	       			tableRowFixedColumn22.addView(txtFormula_fcr);
						
	       				 final TextView txtFormula_Cfcr = new TextView(this);
	       				txtFormula_Cfcr.setPadding(5, 2, 2, 2);
	       				txtFormula_Cfcr.setGravity(Gravity.CENTER);
	       				txtFormula_Cfcr.setBackgroundResource(R.drawable.dashboard_cell);
	       				txtFormula_Cfcr.setTextColor(Color.BLUE);
	       				txtFormula_Cfcr.setText("Formula");
						SpannableString spanString5=new SpannableString(txtFormula_Cfcr.getText().toString());
	       			  spanString5.setSpan(new UnderlineSpan(), 0, spanString5.length(), 0);
	       			txtFormula_Cfcr.setText(spanString5);
	       			txtFormula_Cfcr.setOnClickListener(new View.OnClickListener() {
								public void onClick(final View view) {
									Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
									Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
									final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
									txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cfcr,0, 0, 0);
									Report_BatchPerformance.this.myDialog.show();
								}
							});
	       			tableRowFixedColumn23.addView(txtFormula_Cfcr);

	       				 final TextView txtFormula_AliveAge = new TextView(this);
	       				txtFormula_AliveAge.setPadding(5, 2, 2, 2);
	       				txtFormula_AliveAge.setGravity(Gravity.CENTER);
	       				txtFormula_AliveAge.setBackgroundResource(R.drawable.dashboard_cell);
	       				txtFormula_AliveAge.setTextColor(Color.BLUE);
	       				txtFormula_AliveAge.setText("Formula");
						SpannableString spanString6=new SpannableString(txtFormula_AliveAge.getText().toString());
	       			  spanString6.setSpan(new UnderlineSpan(), 0, spanString6.length(), 0);
	       			txtFormula_AliveAge.setText(spanString6);
	       			txtFormula_AliveAge.setOnClickListener(new View.OnClickListener() {
								public void onClick(final View view) {
									Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
									Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
									final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
									txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liq_age,0, 0, 0);
									Report_BatchPerformance.this.myDialog.show();
								}
							});
	       			tableRowFixedColumn24.addView(txtFormula_AliveAge);
	       			
	       				 final TextView txtFormula_Bpi = new TextView(this);
	       				txtFormula_Bpi.setPadding(7, 3, 3, 3);
	       				txtFormula_Bpi.setGravity(Gravity.CENTER);
	       				txtFormula_Bpi.setBackgroundResource(R.drawable.dashboard_cell);
	       				txtFormula_Bpi.setTextColor(Color.BLUE);
	       				txtFormula_Bpi.setText("Formula");
						SpannableString spanString7=new SpannableString(txtFormula_Bpi.getText().toString());
	       			  spanString7.setSpan(new UnderlineSpan(), 0, spanString7.length(), 0);
	       			txtFormula_Bpi.setText(spanString7);
	       			txtFormula_Bpi.setOnClickListener(new View.OnClickListener() {
								public void onClick(final View view) {
									Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
									Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
									final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
									txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bpi,0, 0, 0);
									Report_BatchPerformance.this.myDialog.show();
								}
							});
	       			tableRowFixedColumn25.addView(txtFormula_Bpi);
					
					final TextView txtFormula_Weight =new TextView(this);
					txtFormula_Weight.setPadding(5, 2, 2, 2);
					txtFormula_Weight.setGravity(Gravity.CENTER);
					txtFormula_Weight.setBackgroundResource(R.drawable.dashboard_cell);
					txtFormula_Weight.setTextColor(Color.BLUE);
					
					txtFormula_Weight.setText("Formula");
					SpannableString spanString8=new SpannableString(txtFormula_Weight.getText().toString());
	      			  spanString8.setSpan(new UnderlineSpan(), 0, spanString8.length(), 0);
	      			txtFormula_Weight.setText(spanString8);
	      			txtFormula_Weight.setOnClickListener(new View.OnClickListener() {
							public void onClick(final View view) {
								Report_BatchPerformance.this.myDialog = new Dialog(Report_BatchPerformance.this);
								Report_BatchPerformance.this.myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								Report_BatchPerformance.this.myDialog.setContentView(R.layout.dialog_formula);
								final TextView txt_Custom_Title = (TextView) Report_BatchPerformance.this.myDialog.findViewById(R.id.txt_custom_title);
								txt_Custom_Title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cost_per_bird,0, 0, 0);
								Report_BatchPerformance.this.myDialog.show();
							}
						});
	      			tableRowFixedColumn27.addView(txtFormula_Weight);
	      			  
	      			  final TextView txtEmpty4 = new TextView(this);
	      			txtEmpty4.setTextColor(Color.BLACK);
					txtEmpty4.setGravity(Gravity.CENTER);
					txtEmpty4.setTypeface(Typeface.SERIF);
					txtEmpty4.setText("-");
					txtEmpty4.setPadding(5, 2, 2, 2);
					txtEmpty4.setBackgroundResource(R.drawable.dashboard_cell);
					tableRowFixedColumn28.addView(txtEmpty4);
					
					txt_EmptyBatchId.setTextSize(12);
					txtEmpty.setTextSize(12);
					txtEmpty1.setTextSize(12);
					txtFormula_MortalityPercent.setTextSize(12);
					txtFormula_fcr.setTextSize(12);
					txtFormula_Cfcr.setTextSize(12);
					txtFormula_AliveAge.setTextSize(12);
					txtFormula_Bpi.setTextSize(12);
					txtFormula_ProdCost.setTextSize(12);
					txtFormula_Weight.setTextSize(12);
					txtEmpty4.setTextSize(12);

					// Rows 18..28 are added only after every batch cell and the Formulae column
					// are in place. This add order fixes which metric label each row sits beside.
					tl_ScrollableLayout.addView(tableRowFixedColumn18,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn19,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn20,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn21,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn22,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn23,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn24,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn25,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn26,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn27,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					tl_ScrollableLayout.addView(tableRowFixedColumn28,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

				}
				// Applies to the cells of the batch just processed, so every batch column ends at
				// size 12.
				txtWeek_PlaceDate.setTextSize(12);
				txt_OpnBirds.setTextSize(12);
				txt_soldBirds.setTextSize(12);
				txt_MortalityPercent.setTextSize(12);
				txt_SoldWeight.setTextSize(12);
				txt_Fcr.setTextSize(12);
				txt_AvgBodyWt.setTextSize(12);
				txt_Cfcr.setTextSize(12);
				txt_bpi.setTextSize(12);
				txt_mortalityBPI.setTextSize(12);
				txt_FeedConsumed.setTextSize(12);
				}
			}

		}
		}
		else {
			// Reached when getBatchPerformanceData1 returned nothing for the selection. No rows
			// are added, and the cleared tables stay empty behind the alert.
			if (isShown) {
				myDialog1.dismiss();
				alert(2);// Data Not Available Currently.
			} else {
				alert(2);// Data Not Available Currently.
			}
		}

	}
	
	/**
	 * Prints every value of bigList to standard output column by column: all first entries, then
	 * all second entries, and so on, skipping lists that are too short. For example, [[a,b],[c]]
	 * prints "a c b ". An empty outer list prints nothing.
	 */
	public void iterateColumnWise(ArrayList<ArrayList<String>> bigList) 
	{
	    int rows = bigList.size();

	    int columns = getMaximumListSize(bigList);
	    
	    for (int j = 0; j < columns; j++)
	    {
	        for (int i = 0; i < rows; i++)
	        {
	            ArrayList<String> rowList = bigList.get(i);
	            if(j < rowList.size()){
	            String value = rowList.get(j);    
	            System.out.print(value + " ");
	            }
	        }
	    }
	}
	/**
	 * Returns the size of the longest inner list, or 0 for an empty bigList; for example, sizes 3,
	 * 5 and 2 give 5. getReportData uses it as the number of week rows in the grid.
	 */
	private int getMaximumListSize(ArrayList<ArrayList<String>> bigList) {
	    int maxListSize=0;
	    for (ArrayList<String> smallList : bigList) {
	        if (maxListSize < smallList.size())
	            maxListSize = smallList.size();

	    }
	    return maxListSize;
	}


	
	/**
	 * Shows a modal message dialog and keeps it in myDialog1. Purpose 1 asks for a batch selection
	 * and purpose 2 reports no data; any other value leaves the layout's own image and text.
	 */
	public void alert(int purposeId) {
		myDialog1 = new Dialog(this);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.toastcustom);
		ImageView img = (ImageView) myDialog1.findViewById(R.id.toast_imageView1);
		TextView txtMsg = (TextView) myDialog1.findViewById(R.id.txt_custom_toast);

		if (purposeId == 1) { // Please Select At List One Batch
			img.setImageResource(R.drawable.information);
			txtMsg.setText("Please Select At List One Batch");
		} else if (purposeId == 2) { // "Data Not Available Currently."
			img.setImageResource(R.drawable.information);
			txtMsg.setText("Data Not Available Currently.");
		}

		Button btn_ok = (Button) myDialog1.findViewById(R.id.btn_ok);

		// Because the dialog is made non-cancelable below, Back and outside touches do not close
		// it; only this OK button does, by cancelling it.
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				myDialog1.cancel();
			}
		});

		// Marks that myDialog1 now holds a dialog, which lets later alert paths dismiss it safely
		// before building the next one.
		isShown = true;
		myDialog1.setCancelable(false);
		myDialog1.show();
	}
	
	
	/**
	 * Builds the menu that the farm-name tap opens. Item ids 1 to 13 are the case labels
	 * onContextItemSelected switches on, so ids and cases must change together.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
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
		menu.add(0, 11, 0, "Report Batch Details");
		menu.add(0, 12, 0, "Report Party Details");
		menu.add(0, 13, 0, "Help");
	}
	/**
	 * Ids 1 to 12 start the matching screen with a new Intent set on the base context. Id 13 opens
	 * the help PDF through myCommonFunction. Any other id is passed to
	 * super.onOptionsItemSelected, whose result is returned.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	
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
			intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
			startActivity(intent);
			return true;
		case 10:
			intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
			startActivity(intent);
			return true;
		case 11:
			intent.setClass(getBaseContext(), Report_BatchDetails.class);
			startActivity(intent);
			return true;
		case 12:
			intent.setClass(getBaseContext(), Report_PartyDetails.class);
			startActivity(intent);
			return true;
		case 13:
			myCommonFunction.readPdf("Report_BatchPerformance.pdf");
			return true;

		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Back always leads to Menu_Reports. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the
	 * task and removes activities above it, and finish() closes this screen instead of leaving it
	 * on the stack. The superclass back handling is not called.
	 */
	@Override
	public void onBackPressed() {
		Intent in = new Intent(this, Menu_Reports.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(in);
	}	
}
