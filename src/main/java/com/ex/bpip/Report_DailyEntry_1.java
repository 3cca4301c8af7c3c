/*
 * Android screen that shows daily-entry reports for one shed batch. onCreate finds the views,
 * records today's date in pYear/pMonth/pDay and fills the batch spinner from
 * Table.getAllBatch("Report"). It then attaches the Show handler and puts the farm name in the
 * header. Choosing a spinner item sets selectedShedBatchId and placeDate, which both report paths
 * read. Show queries Table.getDailyReportData for the date range on the two date buttons, while
 * Weekly queries from placeDate to today; either result replaces the contents of ll_DailyReport.
 * Tapping the farm name opens a context menu that starts other screens or the help PDF.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

public class Report_DailyEntry_1 extends Activity{

	MyCommonFunction myCommonFunction;
	Dialog myDialog1;
	LinearLayout ll_DailyReport;
	/**
	 * getAllShedBatch replaces this list rather than just refilling it. While it is empty, both
	 * Show and Weekly only show "Data not available."
	 */
	List<String> BatchList = new ArrayList<String>();
	Button btn_fromDateButton, btn_toDateButton, btn_Show, btn_Full, btn_Weekly;
	TableRow tr_DateRow;
	static final int FROM_DATE_DIALOG_ID = 0;
	static final int TO_DATE_DIALOG_ID = 1;
	/**
	 * Today's date is set once in onCreate, and the date dialogs never change it. pMonth is the
	 * zero-based Calendar month, so every display adds 1.
	 */
	private int pYear, pMonth, pDay;
	Spinner sp_batchShed;
	/**
	 * Both stay null until the spinner fires onItemSelected, which happens only if getAllShedBatch
	 * found at least one batch.
	 */
	String placeDate, selectedShedBatchId;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.report_dailyentry);
		myCommonFunction=new MyCommonFunction(this);
		
		ll_DailyReport = (LinearLayout) findViewById(R.id.ll_dailyReport);

		tr_DateRow = (TableRow) findViewById(R.id.tr_dailyReport_Date);

		btn_fromDateButton = (Button) findViewById(R.id.btn_dailyReport_Date);
		btn_toDateButton = (Button) findViewById(R.id.btn_dailyReport_ToDate);
		btn_Show = (Button) findViewById(R.id.btn_dailyReport_Show);
		btn_Full = (Button) findViewById(R.id.btn_dailyReport_Full);
		btn_Full.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_DailyReport.removeAllViews();
				// Brings back the date row that the weekly view hid.
				tr_DateRow.setVisibility(View.VISIBLE);
				showFullReport();
			}
		});
		btn_Weekly = (Button) findViewById(R.id.btn_dailyReport_Weekly);
		btn_Weekly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWeeklyReport();
			}
		});
		sp_batchShed = (Spinner) findViewById(R.id.sp_dailyReport_batchShed);

		final Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		dateButton();
		getAllShedBatch(); 
		// Despite its name, this call only attaches the Show button listener; no report is drawn
		// until that button is pressed.
		showFullReport();
        
        Table tbl=new Table(getApplicationContext());
        final TextView txt_FarmName=(TextView)findViewById(R.id.txt_Report_FarmName);
        // The stored farm name is split on ">" and only the second part is shown, followed by the
        // saved district ("-" if none), so "x>y" becomes "y(district)". Without a ">" the text
        // view keeps its layout text.
        if(tbl.getFarmName().contains(">"))
        {
	        String[] farmName=tbl.getFarmName().split(">");
	        SharedPreferences pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
	        String district=pref.getString("District", "-");
	        txt_FarmName.setText(farmName[1]+"("+district+")");        
        }
        txt_FarmName.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
					registerForContextMenu(txt_FarmName);
					openContextMenu(txt_FarmName);		
			}
		});
	}

	public void getAllShedBatch() {
		BatchList.clear();
		Table table = new Table(this);
		BatchList = table.getAllBatch("Report");
		final List<String> ShedBatchIdList = new ArrayList<String>();
		final List<String> PlaceDateList = new ArrayList<String>();
		// With no batches the spinner gets no adapter or listener, so the selection fields stay
		// null.
		if (BatchList.size() > 0) {
			for (int i = 0; i < BatchList.size(); i++) {
				// each entry holds "shedBatchId;placeDate"
				String shedQty = BatchList.get(i);
				StringTokenizer stkShedBatch = new StringTokenizer(
						shedQty, ";");
				String placeDate = "";
				String shedBatchId = "";
				// Each pass takes two tokens, so an entry with several pairs keeps only the last
				// id and date.
				while (stkShedBatch.hasMoreElements()) {
					shedBatchId = stkShedBatch.nextElement().toString();
					placeDate = stkShedBatch.nextElement().toString();
				}
				ShedBatchIdList.add(shedBatchId);
				PlaceDateList.add(placeDate);
			}

			// Spinner text is size 17 on screens at least 800 wide and over 500 high, otherwise
			// 13. Drop-down rows are also drawn white on black.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, ShedBatchIdList) {
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width>=800 &&  myCommonFunction.height>500)
						{
							((TextView) v).setTextSize(17);
						}
						else
						{
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width>=800 &&  myCommonFunction.height>500)
						{
							((TextView) v).setTextSize(17);
						}
						else
						{
							((TextView) v).setTextSize(13);
						}
					}

					TextView _TV = (TextView) v;
					_TV.setBackgroundColor(Color.parseColor("#000000"));
					_TV.setTextColor(Color.parseColor("#ffffff"));
					return v;
				}

			};

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_batchShed.setAdapter(adapter);

			sp_batchShed.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// A spinner position indexes both parallel lists, since one loop filled them
					// in the same order.
					selectedShedBatchId = ShedBatchIdList.get(position);
					placeDate = PlaceDateList.get(position);

					// "#00" pads to two digits: month index 2 becomes 3 and then "03", and day 7
					// becomes "07". The To label then reads "07/03/" followed by the year.
					final NumberFormat nf = new DecimalFormat("#00");
					String mon = nf.format((pMonth + 1));
					String day = nf.format((pDay));
					// Each selection resets the range to run from the batch's stored place date to
					// today, overwriting any dates picked earlier in the dialogs.
					btn_fromDateButton.setText(placeDate);
					btn_toDateButton.setText(day + "/" + mon + "/" + pYear);
				}

				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	public void dateButton() {
		final Button fromDateButton = btn_fromDateButton;
		fromDateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showDialog(FROM_DATE_DIALOG_ID);
			}
		});
		final Button toDateButton = btn_toDateButton;
		toDateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showDialog(TO_DATE_DIALOG_ID);
			}
		});
	}

	/**
	 * Activity-managed dialogs are created once per id and then reused. Both pickers therefore
	 * first open at today's date and later reopen with whatever was last chosen.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case FROM_DATE_DIALOG_ID:
			return new DatePickerDialog(this, fromDateSetListener, pYear, pMonth, pDay);
		case TO_DATE_DIALOG_ID:
			return new DatePickerDialog(this, toDateSetListener, pYear,	pMonth, pDay);
		}
		return null;
	}

	/**
	 * Writes the picked date to the From label in the same dd/MM/yyyy form the spinner listener
	 * uses. Only the label changes; pYear, pMonth and pDay are untouched.
	 */
	private DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			final NumberFormat nf = new DecimalFormat("#00");
			String mon = nf.format((monthOfYear + 1));
			String day = nf.format((dayOfMonth));

			btn_fromDateButton.setText(day + "/"+ mon + "/" + year);
		}
	};

	private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			final NumberFormat nf = new DecimalFormat("#00");
			String mon = nf.format((monthOfYear + 1));
			String day = nf.format((dayOfMonth));

			btn_toDateButton.setText(day + "/" + mon + "/"+ year);
		}
	};

	public void showFullReport() {
		btn_Show.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String fromDate = btn_fromDateButton.getText().toString();
				final String toDate = btn_toDateButton.getText().toString();
				// The labels are compared verbatim with "From" and "To", so Show refuses while
				// either button still carries that text or no batches exist.
				if (BatchList.size() != 0 && !(fromDate.equals("From")) && !(toDate.equals("To"))) {
					// The date strings come straight from the button labels, in whatever form the
					// spinner or the dialogs wrote them.
					getReportData(fromDate, toDate, selectedShedBatchId);
				} else{
					new MyCommonFunction(Report_DailyEntry_1.this, "Data not available.", R.drawable.information, null, false, null);
				}
			}
		});
	}

	public void showWeeklyReport() {
		if (BatchList.size() > 0) {
			final NumberFormat nf = new DecimalFormat("#00");
			String mon = nf.format((pMonth + 1));
			String day = nf.format((pDay));

			Table table= new Table(getApplicationContext());
			// The report area is cleared before the check, so a failed weekly attempt leaves it
			// empty.
			ll_DailyReport.removeAllViews();
			// The weekly range runs from the batch's place date to today, and the table needs at
			// least 7 result rows. For example, 5 rows shows the message instead and leaves the
			// date row visible. The query runs once here for the count and again to build the
			// view.
			if (table.getDailyReportData(placeDate, day + "/" + mon + "/" + pYear,selectedShedBatchId).size() >= 7) {
				// Hides the date row so the weekly table takes its place.
				tr_DateRow.setVisibility(View.GONE);
				ll_DailyReport.addView(new Report_DailyWeeklyReport_2(getApplicationContext(),
								table.getDailyReportData(placeDate, day + "/" + mon + "/" + pYear,selectedShedBatchId)));
			} else{
				new MyCommonFunction(Report_DailyEntry_1.this, "Data not available.", R.drawable.information, null, false, null);
			}
		} else{
			new MyCommonFunction(Report_DailyEntry_1.this, "Data not available.", R.drawable.information, null, false, null);
		}
	}

	public void getReportData(String fromDate, String toDate,
			String selectedShedBatchId) {
		Table table = new Table(this);
		// As in the weekly path, the old report is removed even when the new query returns
		// nothing.
		ll_DailyReport.removeAllViews();
		// Any non-empty result is shown, with no minimum row count, unlike the weekly view.
		if (table.getDailyReportData(fromDate, toDate, selectedShedBatchId)
				.size() > 0) {
			ll_DailyReport
					.addView(new Report_DailyFullReport_2(
							getApplicationContext(),
							table.getDailyReportData(fromDate, toDate,
									selectedShedBatchId)));
		} else{
			new MyCommonFunction(Report_DailyEntry_1.this, "Data not available.", R.drawable.information, null, false, null);
		}
	}
	
	/**
	 * The item ids 1 to 13 added here must match the cases in onContextItemSelected.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
			menu.setHeaderTitle("Go to...");
			menu.add(0,1,0,"Item Purchase");
			menu.add(0,2,0,"Item Sale");
			menu.add(0,3,0,"Item Unit");
			menu.add(0,4,0,"Daily Entry");
			menu.add(0,5,0,"Chicks Purchase");
			menu.add(0,6,0,"Expenses");
			menu.add(0,7,0,"Stock Transfer");
			menu.add(0,8,0,"Report Party Details");
			menu.add(0,9,0,"Report Purchase, Sale, Expense, Profit & Loss");
			menu.add(0,10,0,"Report Batch Detail");
			menu.add(0,11,0,"Report Batch Performance");
			menu.add(0,12,0,"Report Consolidated Profit Loss");
			menu.add(0,13,0,"Help");
	}
		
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
			intent.setClass(getBaseContext(), Report_PartyDetails.class);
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
		// The last item opens this screen's help PDF instead of starting an activity.
		case 13:
			myCommonFunction.readPdf("Report_DailyEntry.pdf"); 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Menu_Reports in the task,
	 * so back returns to that menu rather than to the previous screen. This activity is finished
	 * before the intent starts.
	 */
	public void onBackPressed() {	
		Intent intent2 = new Intent(Report_DailyEntry_1.this, Menu_Reports.class);
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent2);			
	}
}
