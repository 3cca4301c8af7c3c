package com.ex.bpip;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;

/**
 * Activity that fills two report tables, one by version and one by time slot. Each table is split
 * into a frozen left part (Sr.No. and name) and a scrollable right part (count and percent). A
 * logical row is always two TableRows added at the same time, one to each layout, so the two
 * halves stay aligned by index.
 */
public class Report_PartCI extends Activity{

	MyCommonFunction myCommonFunction;
	TableLayout tl_FreezeLayoutVersion, tl_ScrollableLayoutVersion;
	TableLayout tl_FreezeLayoutTime, tl_ScrollableLayoutTime;
	
	/**
	 * Rebuilds the version table from the cached dashboard string. Any parse or number error is
	 * caught at the end and shown as a toast, so rows added before the failure stay on screen.
	 */
	public void getDashboard2Data() {

		// Both halves are cleared together. Clearing only one would shift every later row against
		// its partner.
		tl_FreezeLayoutVersion.removeAllViews();
		tl_ScrollableLayoutVersion.removeAllViews();
		
		try {
			// Formats percentages with at least one integer digit and exactly two decimals, for
			// example 12.5 becomes "12.50".
			NumberFormat nf = new DecimalFormat("#0.00");
			((TextView) findViewById(R.id.txt_fontSize)).getText().toString();

				// The literal "Empty" means nothing is cached. Any other content is parsed as
				// records.
				String data = new Table_Report(getApplicationContext()).getDash2Data();

				if (data.equals("Empty"))
					Toast.makeText(getApplicationContext(),"Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				else {

					// Each record is "<name}count lines>_<highlighted row index>_<row total>"
					StringTokenizer s1 = new StringTokenizer(data, "_");
					// Each pass consumes exactly three tokens. A record with fewer fields throws
					// NoSuchElementException, which the outer catch turns into a toast.
					while (s1.hasMoreElements()) {

						String disData = (String) s1.nextElement();
						String rowNum = (String) s1.nextElement();
						String rowTotal = (String) s1.nextElement();

						// StringTokenizer skips empty tokens, so blank lines add no rows.
						StringTokenizer s2 = new StringTokenizer(disData, "\n");
						int count = 0;
						int i = 0;
						// Each line is split on "}" and read in name/count pairs. A line with an
						// odd number of parts throws when the missing count is read.
						while (s2.hasMoreElements()) {

							String a1 = s2.nextElement().toString();

							StringTokenizer s21 = new StringTokenizer(a1, "}");
							while (s21.hasMoreElements()) {
								final String a2 = s21.nextElement().toString();
								final String a21 = s21.nextElement().toString();
								// count sums the raw counts for the Total row. A non-integer count
								// throws NumberFormatException and stops the build at this row.
								count = count + Integer.parseInt(a21);

								// i is the row index across all lines of the record. So the header
								// is added only once, before the first data row.
								if (i == 0) {
									// Header row
									TableRow tbrow0 = new TableRow(getApplicationContext());
									TableRow tbrow00 = new TableRow(getApplicationContext());

									TextView val_Number = new TextView(getApplicationContext());
									val_Number.setBackgroundResource(R.drawable.bg_dash3);
									val_Number.setTextColor(Color.parseColor("#FC830B"));
									val_Number.setPadding(2, 2, 2, 2);
									val_Number.setText("Sr.No.");
									val_Number.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_NameHeading = new TextView(getApplicationContext());
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_NameHeading.setPadding(2, 2, 2, 2);
									txt_NameHeading.setText("Version");
									txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_CountHeading = new TextView(getApplicationContext());
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_CountHeading.setPadding(2, 2, 2, 2);
									txt_CountHeading.setText("Count");
									txt_CountHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									TextView txt_PercentageHeading = new TextView(getApplicationContext());
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_PercentageHeading.setPadding(2, 2, 2, 2);
									txt_PercentageHeading.setText("Percent");
									txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL	| Gravity.CENTER_HORIZONTAL);

									// Column widths are fractions of myCommonFunction.width using
									// integer division. With width 720: Sr.No. gets 120, name gets
									// 240 + 60 = 300, count gets (300 - 30) / 2 = 135, and percent
									// gets (300 - 10) / 2 = 145. Header, data and total rows use
									// the same formulas so the columns line up.
									val_Number.setWidth(myCommonFunction.width/ 6);
									txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
									txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
									txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3)	+ (myCommonFunction.width / 12)) - 10) / 2));


									val_Number.setTextSize(Float.parseFloat("16"));
									txt_NameHeading.setTextSize(Float.parseFloat("16"));
									txt_CountHeading.setTextSize(Float.parseFloat("16"));
									txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
									


									tbrow0.addView(val_Number);
									tbrow0.addView(txt_NameHeading);
									tbrow00.addView(txt_CountHeading);
									tbrow00.addView(txt_PercentageHeading);

									tl_FreezeLayoutVersion.addView(tbrow0);
									tl_ScrollableLayoutVersion.addView(tbrow00);
								}

								// Data row
								TableRow tbrow = new TableRow(getApplicationContext());
								TableRow tbrow1 = new TableRow(getApplicationContext());

								TextView val_No = new TextView(getApplicationContext());
								val_No.setPadding(2, 2, 2, 2);
								// The shown serial number is 1-based, while i stays 0-based for
								// the highlight check.
								int th = i + 1;
								val_No.setText("" + th);
								val_No.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

								final TextView txt_NameHeading = new TextView(getApplicationContext());
								txt_NameHeading.setPadding(15, 2, 2, 2);
								txt_NameHeading.setText(a2);
								txt_NameHeading.setGravity(Gravity.LEFT);

								TextView txt_CountHeading = new TextView(getApplicationContext());
								txt_CountHeading.setPadding(2, 2, 15, 2);
								txt_CountHeading.setText(a21);
								txt_CountHeading.setGravity(Gravity.RIGHT);
								// The count is underlined so it reads as a link. Tapping it passes
								// this row's name to sendIntent.
								final String stringRefNo1 = txt_CountHeading	.getText().toString();
								SpannableString content1 = new SpannableString(stringRefNo1);
								content1.setSpan(new UnderlineSpan(), 0,stringRefNo1.length(), 0);
								txt_CountHeading.setText(content1);
								
								txt_CountHeading.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// The name is read from the view at click time. This is
										// the final TextView captured for this row, not a shared
										// field.
										String obj1 = txt_NameHeading.getText().toString();
										sendIntent(obj1, "Version");
									}
								});

								// Percent is the count divided by the record's total, times 100.
								// For example, 30 of 120 gives 25.00. A total of 0 makes the
								// division yield Infinity or NaN instead of throwing.
								Float lVal = Float.parseFloat(""+ a21);
								Float rVal = Float.parseFloat(rowTotal);
								Float pVal = Float.parseFloat("100");

								String percentageResult = nf.format(lVal / rVal* pVal);

								TextView txt_PercentageHeading = new TextView(getApplicationContext());
								txt_PercentageHeading.setPadding(15, 2, 2, 2);
								txt_PercentageHeading.setText(percentageResult);
								txt_PercentageHeading.setGravity(Gravity.LEFT);

								val_No.setWidth(myCommonFunction.width / 6);
								txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
								txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
								txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

								val_No.setTextSize(Float.parseFloat("16"));
								txt_CountHeading.setTextSize(Float.parseFloat("16"));
								txt_NameHeading.setTextSize(Float.parseFloat("16"));
								txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
								// Only the row whose 0-based index equals rowNum gets the
								// highlight style. If rowNum is not an integer, parsing throws on
								// the first data row.
								if (i == Integer.parseInt(rowNum)) {
									val_No.setBackgroundResource(R.drawable.bg_dashmax);
									val_No.setTextColor(Color.BLUE);
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_NameHeading.setTextColor(Color.BLUE);
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_CountHeading.setTextColor(Color.BLUE);
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dashmax);
									txt_PercentageHeading.setTextColor(Color.BLUE);

								} else {
									val_No.setBackgroundResource(R.drawable.bg_dash3);
									val_No.setTextColor(Color.parseColor("#FC830B"));
									txt_NameHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_CountHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
									txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
									txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
								}

								tbrow.addView(val_No);
								tbrow.addView(txt_NameHeading);
								tbrow1.addView(txt_CountHeading);
								tbrow1.addView(txt_PercentageHeading);

								tl_FreezeLayoutVersion.addView(tbrow);
								tl_ScrollableLayoutVersion.addView(tbrow1);
								// i advances once per name/count pair, not per line. This keeps
								// both the serial numbers and the rowNum match continuous across
								// lines.
								i++;
							}

						}
						// Total row
						TableRow tbrow = new TableRow(getApplicationContext());
						TableRow tbrow1 = new TableRow(getApplicationContext());

						TextView val_No = new TextView(getApplicationContext());
						val_No.setBackgroundColor(Color.parseColor("#FC830B"));
						val_No.setTextColor(Color.WHITE);
						val_No.setPadding(2, 2, 2, 2);
						val_No.setText("Total");
						val_No.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						TextView txt_NameHeading = new TextView(getApplicationContext());
						txt_NameHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_NameHeading.setPadding(2, 2, 2, 2);
						txt_NameHeading.setText("");
						txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						TextView txt_CountHeading = new TextView(getApplicationContext());
						txt_CountHeading.setTextColor(Color.WHITE);
						txt_CountHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_CountHeading.setPadding(2, 2, 15, 2);
						// The total is the summed count from this record only. The Percent cell is
						// left blank.
						txt_CountHeading.setText("" + count);
						txt_CountHeading.setGravity(Gravity.RIGHT);

						TextView txt_PercentageHeading = new TextView(getApplicationContext());
						txt_PercentageHeading.setBackgroundColor(Color.parseColor("#FC830B"));
						txt_PercentageHeading.setPadding(2, 2, 2, 2);
						txt_PercentageHeading.setText("");
						txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

						val_No.setWidth(myCommonFunction.width / 6);
						txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
						txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
						txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

						val_No.setTextSize(Float.parseFloat("16"));
						txt_NameHeading.setTextSize(Float.parseFloat("16"));
						txt_CountHeading.setTextSize(Float.parseFloat("16"));
						txt_PercentageHeading.setTextSize(Float.parseFloat("16"));

						
						tbrow.addView(val_No);
						tbrow.addView(txt_NameHeading);
						tbrow1.addView(txt_CountHeading);
						tbrow1.addView(txt_PercentageHeading);

						tl_FreezeLayoutVersion.addView(tbrow);
						tl_ScrollableLayoutVersion.addView(tbrow1);

					}
				}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "===>" + e.getMessage(),Toast.LENGTH_SHORT).show();
			
		}
	}

	/**
	 * Builds the time-slot table the same way as getDashboard2Data, with its own pair of layouts
	 * and a "Time" tag for sendIntent.
	 */
	public void getDashboard3Data() {

		// Same two-decimal percent format as the version table.
		NumberFormat nf = new DecimalFormat("#0.00");

		// Both time layouts are cleared before parsing so their rows stay paired by index.
		tl_FreezeLayoutTime.removeAllViews();
		tl_ScrollableLayoutTime.removeAllViews();
		try {
			((TextView) findViewById(R.id.txt_fontSize))
					.getText().toString();

				String data = new Table_Report(getApplicationContext()).getDash3Data();

				if (data.equals("Empty"))
					Toast.makeText(getApplicationContext(),"Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				else {

					// Each record is "<name}count lines>_<highlighted row index>_<row total>"
					StringTokenizer s1 = new StringTokenizer(data, "_");
					while (s1.hasMoreElements()) {

						String disData = (String) s1.nextElement();
						String rowNum = (String) s1.nextElement();
						String rowTotal = (String) s1.nextElement();

						// A record whose data part contains "Empty" gets a toast instead of rows.
						// Later records are still processed.
						if (disData.contains("Empty"))
							Toast.makeText(getApplicationContext(),"Time Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
						else {
							StringTokenizer s2 = new StringTokenizer(disData,"\n");
							int count = 0;
							int i = 0;
							while (s2.hasMoreElements()) {

								String a1 = s2.nextElement().toString();

								StringTokenizer s21 = new StringTokenizer(a1, "}");
								// Name/count pairs are read as in the version table. An unpaired
								// name throws when its count is read.
								while (s21.hasMoreElements()) {
									final String a2 = s21.nextElement().toString();
									final String a21 = s21.nextElement().toString();
									count = count + Integer.parseInt(a21);

									// Header row, added once per record before its first data row.
									if (i == 0) {
										// Header row
										TableRow tbrow0 = new TableRow(getApplicationContext());
										TableRow tbrow00 = new TableRow(getApplicationContext());

										TextView val_Number = new TextView(getApplicationContext());
										val_Number.setBackgroundResource(R.drawable.bg_dash4);
										val_Number.setTextColor(Color.parseColor("#FC830B"));
										val_Number.setPadding(2, 2, 2, 2);
										val_Number.setText("Sr.No.");
										val_Number.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_NameHeading = new TextView(getApplicationContext());
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_NameHeading.setPadding(2, 2, 2, 2);
										txt_NameHeading.setText("Time Slot");
										txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_CountHeading = new TextView(getApplicationContext());
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_CountHeading.setPadding(2, 2, 2, 2);
										txt_CountHeading.setText("Count");
										txt_CountHeading.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

										TextView txt_PercentageHeading = new TextView(getApplicationContext());
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash3);
										txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_PercentageHeading.setPadding(2, 2, 2, 2);
										txt_PercentageHeading.setText("Percent");
										txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL	| Gravity.CENTER_HORIZONTAL);

										// Same width split as the version table. With width 720
										// this gives 120, 300, 135 and 145.
										val_Number.setWidth(myCommonFunction.width/ 6);
										txt_NameHeading.setWidth((myCommonFunction.width / 3)+ (myCommonFunction.width / 12));
										txt_CountHeading.setWidth(((((myCommonFunction.width / 3)+ (myCommonFunction.width / 12)) - 30) / 2));
										txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3)	+ (myCommonFunction.width / 12)) - 10) / 2));


										val_Number.setTextSize(Float.parseFloat("16"));
										txt_NameHeading.setTextSize(Float.parseFloat("16"));
										txt_CountHeading.setTextSize(Float.parseFloat("16"));
										txt_PercentageHeading.setTextSize(Float.parseFloat("16"));

										tbrow0.addView(val_Number);
										tbrow0.addView(txt_NameHeading);
										tbrow00.addView(txt_CountHeading);
										tbrow00.addView(txt_PercentageHeading);

										tl_FreezeLayoutTime.addView(tbrow0);
										tl_ScrollableLayoutTime.addView(tbrow00);
									}

									// Data row
									TableRow tbrow = new TableRow(getApplicationContext());
									TableRow tbrow1 = new TableRow(getApplicationContext());

									TextView val_No = new TextView(getApplicationContext());
									val_No.setPadding(2, 2, 2, 2);
									int th = i + 1;
									val_No.setText("" + th);
									val_No.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);

									final TextView txt_NameHeading = new TextView(getApplicationContext());
									txt_NameHeading.setPadding(15, 2, 2, 2);
									txt_NameHeading.setText(a2);
									txt_NameHeading.setGravity(Gravity.LEFT);

									TextView txt_CountHeading = new TextView(getApplicationContext());
									txt_CountHeading.setPadding(2, 2, 15, 2);
									txt_CountHeading.setText(a21);
									txt_CountHeading.setGravity(Gravity.RIGHT);
									// The underlined count opens the detail for this time slot
									// through sendIntent with the "Time" tag.
									final String stringRefNo1 = txt_CountHeading.getText().toString();
									SpannableString content1 = new SpannableString(stringRefNo1);
									content1.setSpan(new UnderlineSpan(), 0,stringRefNo1.length(), 0);
									txt_CountHeading.setText(content1);

									txt_CountHeading.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											String obj1 = txt_NameHeading.getText().toString();
											sendIntent(obj1, "Time");
										}
									});
									// Percent equals count / rowTotal * 100. For example, 45 of
									// 180 gives 25.00. A total of 0 yields Infinity or NaN.
									Float lVal = Float.parseFloat(""+ a21);
									Float rVal = Float.parseFloat(rowTotal);
									Float pVal = Float.parseFloat("100");

									String percentageResult = nf.format(lVal / rVal* pVal);

									TextView txt_PercentageHeading = new TextView(getApplicationContext());
									txt_PercentageHeading.setPadding(15, 2, 2, 2);
									txt_PercentageHeading.setText(percentageResult);
									txt_PercentageHeading.setGravity(Gravity.LEFT);

									val_No.setWidth(myCommonFunction.width / 6);
									txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
									txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
									txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

									val_No.setTextSize(Float.parseFloat("16"));
									txt_CountHeading.setTextSize(Float.parseFloat("16"));
									txt_NameHeading.setTextSize(Float.parseFloat("16"));
									txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
									// The row at the 0-based index rowNum is highlighted. All
									// other rows use the time table's background.
									if (i == Integer.parseInt(rowNum)) {
										val_No.setBackgroundResource(R.drawable.bg_dashmax);
										val_No.setTextColor(Color.BLUE);
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_NameHeading.setTextColor(Color.BLUE);
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_CountHeading.setTextColor(Color.BLUE);
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dashmax);
										txt_PercentageHeading.setTextColor(Color.BLUE);

									} else {
										val_No.setBackgroundResource(R.drawable.bg_dash4);
										val_No.setTextColor(Color.parseColor("#FC830B"));
										txt_NameHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_CountHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_CountHeading.setTextColor(Color.parseColor("#FC830B"));
										txt_PercentageHeading.setBackgroundResource(R.drawable.bg_dash4);
										txt_PercentageHeading.setTextColor(Color.parseColor("#FC830B"));
									}

									tbrow.addView(val_No);
									tbrow.addView(txt_NameHeading);
									tbrow1.addView(txt_CountHeading);
									tbrow1.addView(txt_PercentageHeading);
									tl_FreezeLayoutTime.addView(tbrow);
									tl_ScrollableLayoutTime.addView(tbrow1);
									// The index counts pairs across every line of the record,
									// matching the version table.
									i++;
								}
							}
							// Total row
							TableRow tbrow = new TableRow(getApplicationContext());
							TableRow tbrow1 = new TableRow(getApplicationContext());

							TextView val_No = new TextView(getApplicationContext());
							val_No.setBackgroundColor(Color.parseColor("#FC830B"));
							val_No.setTextColor(Color.WHITE);
							val_No.setPadding(2, 2, 2, 2);
							val_No.setText("Total");
							val_No.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							TextView txt_NameHeading = new TextView(getApplicationContext());
							txt_NameHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_NameHeading.setPadding(2, 2, 2, 2);
							txt_NameHeading.setText("");
							txt_NameHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							TextView txt_CountHeading = new TextView(getApplicationContext());
							txt_CountHeading.setTextColor(Color.WHITE);
							txt_CountHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_CountHeading.setPadding(2, 2, 15, 2);
							txt_CountHeading.setText("" + count);
							txt_CountHeading.setGravity(Gravity.RIGHT);

							TextView txt_PercentageHeading = new TextView(getApplicationContext());
							txt_PercentageHeading.setBackgroundColor(Color.parseColor("#FC830B"));
							txt_PercentageHeading.setPadding(2, 2, 2, 2);
							txt_PercentageHeading.setText("");
							txt_PercentageHeading.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

							val_No.setWidth(myCommonFunction.width / 6);
							txt_NameHeading.setWidth((myCommonFunction.width / 3) + (myCommonFunction.width / 12));
							txt_CountHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 30) / 2));
							txt_PercentageHeading.setWidth(((((myCommonFunction.width / 3) + (myCommonFunction.width / 12)) - 10) / 2));

							val_No.setTextSize(Float.parseFloat("16"));
							txt_NameHeading.setTextSize(Float.parseFloat("16"));
							txt_CountHeading.setTextSize(Float.parseFloat("16"));
							txt_PercentageHeading.setTextSize(Float.parseFloat("16"));
							
							tbrow.addView(val_No);
							tbrow.addView(txt_NameHeading);
							tbrow1.addView(txt_CountHeading);
							tbrow1.addView(txt_PercentageHeading);

							tl_FreezeLayoutTime.addView(tbrow);
							tl_ScrollableLayoutTime.addView(tbrow1);
						}
					}
				}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "===>" + e.getMessage(),Toast.LENGTH_SHORT).show();

		}
	}

}
