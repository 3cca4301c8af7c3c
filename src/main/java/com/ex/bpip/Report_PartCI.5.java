package com.ex.bpip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class Report_PartCI extends Activity 
{
	TextView txt_ReportHeading;
	ImageView img_Filter;
	MyCommonFunction myCommonFunction;
	TableRow tr_DateButtonRow,tr_ReportTypeButtonRow,tr_TapContact;
	Button btn_UserReport;
	TextView txt_fromDate;
	TextView txt_toDate;
	private int pYear;
	private int pMonth;
	private int pDay;
	String whichExport;
	LinearLayout ll_Screen1,ll_Screen2,ll_Screen3,ll_Screen4,ll_Screen5;
	TableLayout tl_FreezeLayout,tl_ScrollableLayout;
	TableLayout tl_FreezeLayoutDay;
	TableLayout tl_ScrollableLayoutDay;
	public void getDashboard4Data() {
		NumberFormat format = new DecimalFormat("#0.00");
		// Both tables are cleared first so that tapping the page again rebuilds the report instead
		// of appending to it.
		tl_FreezeLayoutDay.removeAllViews();
		tl_ScrollableLayoutDay.removeAllViews();
		try {
			TextView txt_fontSize;
			txt_fontSize=(TextView)findViewById(R.id.txt_fontSize);
			String fsize=txt_fontSize.getText().toString();
			String Ranking;
			Table_Report tbl_Report=new Table_Report(getApplicationContext());
			Ranking=tbl_Report.getDash4Data();
			// "Empty" is the value getDash4Data returns when nothing is stored offline. In that
			// case no table is built.
			if(Ranking.equals("Empty"))
			{
				Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Each record: "name}count" lines, index of the highlighted row, and the total count, separated by '_'
				StringTokenizer st=new StringTokenizer(Ranking,"_");
				while(st.hasMoreElements())
				{
					String DayNumber=(String) st.nextElement();
					String MaxValue=(String) st.nextElement();
					String TotalValue=(String) st.nextElement();

					StringTokenizer st2=new StringTokenizer(DayNumber,"\n");
					// Total and Sr start again for every record, so each record gets its own
					// numbering and its own total row.
					int Total=0;
					int Sr=0;
					while (st2.hasMoreElements()) 
					{
						String tempStr=st2.nextElement().toString();
						StringTokenizer st3=new StringTokenizer(tempStr,"}");
						// Each line must hold a name and a count split by '}'. If the count is
						// missing or is not an integer, an exception ends the whole build.
						while (st3.hasMoreElements()) 
						{
							String txt1=st3.nextElement().toString();
							String txt2=st3.nextElement().toString();
							Total=Total+Integer.parseInt(txt2);
							// The header row is added only before the first data row of each
							// record.
							if(Sr==0)
							{
								TableRow tableRow = new TableRow(getApplicationContext());

								TextView txtColVal = new TextView(getApplicationContext());
								txtColVal.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal.setTextColor(Color.parseColor("#FC830B"));
								txtColVal.setPadding(2, 2, 2, 2);
								txtColVal.setText("Sr.No.");
								txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								TextView txtColVal2 = new TextView(getApplicationContext());
								txtColVal2.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal2.setTextColor(Color.parseColor("#FC830B"));
								txtColVal2.setPadding(2, 2, 2, 2);
								txtColVal2.setText("WeekDay");
								txtColVal2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

								tableRow.addView(txtColVal);
								tableRow.addView(txtColVal2);

								// Every row goes into both tables in the same order: the left
								// columns into the frozen table and the right columns into the
								// scrolling table. This keeps the rows lined up side by side.
								tl_FreezeLayoutDay.addView(tableRow);

								TableRow tableRowScroll = new TableRow(getApplicationContext());
								TextView txtColVal3 = new TextView(getApplicationContext());
								txtColVal3.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal3.setTextColor(Color.parseColor("#FC830B"));
								txtColVal3.setPadding(2, 2, 2, 2);
								txtColVal3.setText("Count");
								txtColVal3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								TextView txtColVal4 = new TextView(getApplicationContext());
								txtColVal4.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal4.setTextColor(Color.parseColor("#FC830B"));
								txtColVal4.setPadding(2, 2, 2, 2);
								txtColVal4.setText("Percent");
								txtColVal4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								
								// Integer division sets the column widths. For a width of 720:
								// Sr.No. is 720/6 = 120, WeekDay is 240 + 60 = 300, Count is (300
								// - 30)/2 = 135, and Percent is (300 - 10)/2 = 145. The data and
								// total rows use the same formulas, so the columns stay aligned.
								txtColVal.setWidth(myCommonFunction.width / 6);
								txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
								txtColVal3.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
								txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
								txtColVal.setTextSize(16);
								txtColVal2.setTextSize(16);
								txtColVal3.setTextSize(16);
								txtColVal4.setTextSize(16);
								
								tableRowScroll.addView(txtColVal3);
								tableRowScroll.addView(txtColVal4);
								tl_ScrollableLayoutDay.addView(tableRowScroll);
							}
							TableRow tableRow = new TableRow(getApplicationContext());
							
							TableRow tableRowScroll = new TableRow(getApplicationContext());
							TextView txtColVal = new TextView(getApplicationContext());
							txtColVal.setPadding(2, 2, 2, 2);
							// Sr is incremented before it is shown, so numbering starts at 1.
							Sr++;
							txtColVal.setText(""+Sr);
							txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

							TextView txtColVal2 = new TextView(getApplicationContext());
							txtColVal2.setPadding(15, 2, 2, 2);
							txtColVal2.setText(txt1);
							txtColVal2.setGravity(Gravity.LEFT);

							TextView txtColVal4 = new TextView(getApplicationContext());
							txtColVal4.setPadding(2, 2, 15, 2);
							txtColVal4.setText(txt2);
							txtColVal4.setGravity(Gravity.RIGHT);
							// The count is underlined to mark it as tappable.
							final String cellLabel=txtColVal4.getText().toString();							
							SpannableString s=new SpannableString(cellLabel);
							s.setSpan(new UnderlineSpan(), 0, cellLabel.length(), 0);
							txtColVal4.setText(s);
							
							// The listener captures the name cell, so tapping a count sends that
							// row's name, not the number.
							final TextView finalTxtColVal4=txtColVal2;
							txtColVal4.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) 
								{
									String Press =finalTxtColVal4.getText().toString();
									sendIntent(Press,"Day");
								}
							});
							
							// The percent is this row's count divided by TotalValue from the
							// record, not by the summed Total. For example, a count of 5 with a
							// TotalValue of 20 gives 25.00. This is float division, so a zero
							// TotalValue does not throw.
							Float f=Float.parseFloat(txt2)/Float.parseFloat(TotalValue);
							String Percent=format.format(f*100);
							
							TextView txtColVal5 = new TextView(getApplicationContext());
							txtColVal5.setPadding(15, 2, 2, 2);
							txtColVal5.setText(Percent);
							txtColVal5.setGravity(Gravity.LEFT);

							txtColVal.setWidth(myCommonFunction.width / 6);
							txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
							txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
							txtColVal5.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
							
							txtColVal.setTextSize(16);
							txtColVal4.setTextSize(16);
							txtColVal2.setTextSize(16);
							txtColVal5.setTextSize(16);
							
							// Sr is already 1-based at this point. Subtracting one means MaxValue
							// is compared as a 0-based row index.
							if(Sr-1==Integer.parseInt(MaxValue))
							{
								txtColVal.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal.setTextColor(Color.BLUE);
								txtColVal2.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal2.setTextColor(Color.BLUE);
								txtColVal4.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal4.setTextColor(Color.BLUE);
								txtColVal5.setBackgroundResource(R.drawable.bg_dashmax);
								txtColVal5.setTextColor(Color.BLUE);
							}
							else
							{
								txtColVal.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal.setTextColor(Color.parseColor("#FC830B"));
								txtColVal2.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal2.setTextColor(Color.parseColor("#FC830B"));
								txtColVal4.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal4.setTextColor(Color.parseColor("#FC830B"));
								txtColVal5.setBackgroundResource(R.drawable.bg_dash5);
								txtColVal5.setTextColor(Color.parseColor("#FC830B"));
							}
							tableRow.addView(txtColVal);
							tableRow.addView(txtColVal2);
							tableRowScroll.addView(txtColVal4);
							tableRowScroll.addView(txtColVal5);

							tl_FreezeLayoutDay.addView(tableRow);
							tl_ScrollableLayoutDay.addView(tableRowScroll);
						}
					}
					// The total row shows the sum of the parsed counts for this record. Its second
					// and fourth cells are left blank so the row lines up with the columns above.
					TableRow tableRow = new TableRow(getApplicationContext());

					TextView txtColVal = new TextView(getApplicationContext());
					txtColVal.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal.setTextColor(Color.WHITE);
					txtColVal.setPadding(2, 2, 2, 2);
					txtColVal.setText("Total");
					txtColVal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					TextView txtColVal2 = new TextView(getApplicationContext());
					txtColVal2.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal2.setPadding(2, 2, 2, 2);
					txtColVal2.setText("");
					txtColVal2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					TableRow tableRowScroll = new TableRow(getApplicationContext());
					TextView txtColVal3 = new TextView(getApplicationContext());
					txtColVal3.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal3.setTextColor(Color.WHITE);
					txtColVal3.setPadding(2, 2, 15, 2);
					txtColVal3.setText(""+Total);
					txtColVal3.setGravity(Gravity.RIGHT);

					TextView txtColVal4 = new TextView(getApplicationContext());
					txtColVal4.setBackgroundColor(Color.parseColor("#FC830B"));
					txtColVal4.setPadding(2, 2, 2, 2);
					txtColVal4.setText("");
					txtColVal4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txtColVal.setWidth(myCommonFunction.width / 6);
					txtColVal2.setWidth(myCommonFunction.width / 3+myCommonFunction.width / 12);
					txtColVal3.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-30)/2);
					txtColVal4.setWidth((myCommonFunction.width / 3+myCommonFunction.width / 12-10)/2);
					
					txtColVal.setTextSize(16);
					txtColVal2.setTextSize(16);
					txtColVal3.setTextSize(16);
					txtColVal4.setTextSize(16);
					
					tableRow.addView(txtColVal);
					tableRow.addView(txtColVal2);
					tableRowScroll.addView(txtColVal3);
					tableRowScroll.addView(txtColVal4);

					tl_FreezeLayoutDay.addView(tableRow);
					tl_ScrollableLayoutDay.addView(tableRowScroll);
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "===>"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Opens Report_PartCII with the tapped value under "Input" and the report kind under "Which".
	 * FLAG_ACTIVITY_CLEAR_TOP is set on the intent.
	 */
	public void sendIntent(String Press,String w)
	{
		Intent newActivity=new Intent(); 
		newActivity.setClass(getBaseContext(), Report_PartCII.class); 
		Bundle bundle = new Bundle(); 
		bundle.putString("Input", Press);
		bundle.putString("Which",w);
		newActivity.putExtras(bundle); 
		newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newActivity);
	}
	private void clickOnPage() 
	{
		final TextView txt_Page1;
		final TextView txt_Page2;
		final TextView txt_Page3;
		final TextView txt_Page4;
		final TextView txt_Page5;
		txt_Page1=(TextView)findViewById(R.id.txt_dash_Page1);
		txt_Page2=(TextView)findViewById(R.id.txt_dash_Page2);
		txt_Page3=(TextView)findViewById(R.id.txt_dash_Page3);
		txt_Page4=(TextView)findViewById(R.id.txt_dash_Page4);
		txt_Page5=(TextView)findViewById(R.id.txt_dash_Page5);
		txt_Page1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// whichExport records the page that is showing, so later actions know which page
				// is current.
				whichExport="Page1";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page1.startAnimation(animFadein);
				getDashboard1Data();
			}
		});
		txt_Page2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page2";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page2.startAnimation(animFadein);
				
				tr_DateButtonRow.setVisibility(View.VISIBLE);
				tr_ReportTypeButtonRow.setVisibility(View.VISIBLE);
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.VISIBLE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.GONE);
				// pYear, pMonth and pDay are reset to today each time page 2 is opened.
				// Calendar.MONTH is 0-based.
				final Calendar c = Calendar.getInstance();
				pYear = c.get(Calendar.YEAR);
				pMonth = c.get(Calendar.MONTH);
				pDay = c.get(Calendar.DAY_OF_MONTH);
				
				// Both date fields use the dd/MM/yyyy format. That is the text later read back and
				// sent in the report request.
				SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
				String strDate=sdf.format(new Date());
				txt_toDate.setText(strDate);
				
				Calendar today = Calendar.getInstance();
				
				// The default range covers the last 30 days, ending today.
				today.add(Calendar.DATE, -30);
				String str=sdf.format(today.getTime()); 
				txt_fromDate.setText(str);
				
				DateButton1();
				
				showUserReportOnClick();
				showFeedbackReportOnClick();
				img_Filter = (ImageView)findViewById(R.id.img_Report_Filter);
				img_Filter.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						openFilter();
					}
				});
				// The previous report is cleared and the heading is blanked, so no old results
				// show until a new report is requested.
				tr_TapContact.setVisibility(View.GONE);
				tl_FreezeLayout.removeAllViews();
				tl_ScrollableLayout.removeAllViews();

				txt_ReportHeading.setText("");
			}
		});
		txt_Page3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page3";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page3.startAnimation(animFadein);
				
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.VISIBLE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.GONE);
				
				getDashboard2Data();
			}
		});
		txt_Page4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page4";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page4.startAnimation(animFadein);
				
				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.VISIBLE);
				ll_Screen5.setVisibility(View.GONE);
				
				getDashboard3Data();
			}
		});
		txt_Page5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				whichExport="Page5";
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txt_Page5.startAnimation(animFadein);

				ll_Screen1.setVisibility(View.GONE);
				ll_Screen2.setVisibility(View.GONE);
				ll_Screen3.setVisibility(View.GONE);
				ll_Screen4.setVisibility(View.GONE);
				ll_Screen5.setVisibility(View.VISIBLE);
				getDashboard4Data();
			}
		});
	}
	public void showUserReportOnClick()
	{
		btn_UserReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				String FromDate=txt_fromDate.getText().toString();
				String ToDate=txt_toDate.getText().toString();
				// The request string is the two displayed dates and "U", joined by '_', for
				// example "01/03/2024_31/03/2024_U".
				String data=FromDate+"_"+ToDate+"_U";
				whichExport="DatewiseUser";
				showUserReport(data,"Report","");
			}
		});
	}
}
