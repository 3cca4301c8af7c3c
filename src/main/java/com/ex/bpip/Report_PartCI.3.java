package com.ex.bpip;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Screen for one dashboard report. Every table is split into a frozen part (serial number and name
 * columns) and a scrollable part (the remaining columns). Rows are always added to both parts in
 * pairs so that row N of one lines up with row N of the other.
 */
public class Report_PartCI extends Activity {
	MyCommonFunction myCommonFunction;
	TableLayout tl_FreezeLayoutUnregister,tl_ScrollableLayoutUnregister;
	TableLayout tl_FreezeLayoutCountry,tl_ScrollableLayoutCountry;
	TableLayout tl_FreezeLayoutState,tl_ScrollableLayoutState;
	TableLayout tl_FreezeLayoutMonth,tl_ScrollableLayoutMonth;
	LinearLayout ll_Screen1,ll_Screen2,ll_Screen3,ll_Screen4,ll_Screen5;
	TableRow tr_DateButtonRow,tr_ReportTypeButtonRow;
	String whichExport; 
	/**
	 * Rebuilds the first dashboard page from locally stored report data. It shows screen 1, hides
	 * the others, clears all eight tables and fills them again. The tables are cleared first so
	 * that calling this again does not stack a second copy of every row under the old ones. Any
	 * exception thrown while parsing or building is caught at the end and shown as a toast, so a
	 * malformed record stops the build part way through. Rows added before the failure stay on
	 * screen.
	 */
	public void getDashboard1Data(){
		// The export target follows the page on screen. The click handlers below switch it to
		// "AllUser" or "AllFeedback".
		whichExport= "Page1";
		ll_Screen1.setVisibility(View.VISIBLE);
		ll_Screen2.setVisibility(View.GONE);
		ll_Screen3.setVisibility(View.GONE);
		ll_Screen4.setVisibility(View.GONE);
		ll_Screen5.setVisibility(View.GONE);
		tl_FreezeLayoutCountry.removeAllViews();
		tl_ScrollableLayoutCountry.removeAllViews();
		tl_FreezeLayoutState.removeAllViews();
		tl_ScrollableLayoutState.removeAllViews();
		tl_FreezeLayoutMonth.removeAllViews();
		tl_ScrollableLayoutMonth.removeAllViews();
		tl_FreezeLayoutUnregister.removeAllViews();
		tl_ScrollableLayoutUnregister.removeAllViews();
		
		// The sync date is read with an empty default, so the label is blank when no sync has been
		// stored yet.
		SharedPreferences peoplePrefs = getSharedPreferences("PEOPLE_PREFERENCES",MODE_PRIVATE); 
		String dSynchDate=peoplePrefs.getString("SynchDate","");
		TextView txt_dashSynchDate=(TextView)findViewById(R.id.txt_dash_SynchDate);
		if(dSynchDate.equals("")){
			txt_dashSynchDate.setText("");
		}else{
			txt_dashSynchDate.setText(dSynchDate);
		}
		// Everything from here on shares one catch. Bad numbers from Float.parseFloat or
		// Integer.parseInt, and a missing field from nextElement, all end up as the same toast.
		try{
			// Two decimals with at least one integer digit. For example 12.5 is shown as "12.50"
			// and 0.333 as "0.33".
			DecimalFormat twoDForm = new DecimalFormat("#0.00");
			String dashboardData="";float percentage=0;
			// A hidden label carries the font size code. Only the country header row reads it: "l"
			// gives 16, while "n" and "s" give 12. The other rows are fixed at 16.
			String txt_fontSize=((TextView) findViewById(R.id.txt_fontSize)).getText().toString();
			TextView txt_page1_totalUser=(TextView)findViewById(R.id.txt_page1_TotalUser);
			TextView txt_page1_totalFeedback=(TextView)findViewById(R.id.txt_page1_TotalFeedback);
			
			Table_Report tblReport=new Table_Report(getApplicationContext());
			dashboardData=tblReport.getDash1Data();
			//Unregister User
			ArrayList<String> listUnregister=new ArrayList<String>(); 
			// Each entry holds a security code and a mobile number separated by "}".
			// StringTokenizer drops empty tokens, so an empty field shifts the next value into its
			// place. An entry with only one token makes the second nextElement throw.
			listUnregister=tblReport.getAllUnregisterUserList(); 
			if(listUnregister.size()>0){
				for(int s=0;s<listUnregister.size();s++){
					String crntData=(String)listUnregister.get(s);
					StringTokenizer stk_Dash1Data=new StringTokenizer(crntData,"}");
					while(stk_Dash1Data.hasMoreElements()){
						String uSecurityCode=(String)stk_Dash1Data.nextElement();
						String uMobile=(String)stk_Dash1Data.nextElement();
						// The header row is built only while handling the first entry. It is
						// therefore absent when the list is empty, and this whole block is skipped
						// in that case.
						if(s==0){
							TableRow trFreeze = new TableRow(getApplicationContext()); 
							TableRow trScroll = new TableRow(getApplicationContext());
							
							TextView txtSrNo = new TextView(getApplicationContext()); 
							txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
							txtSrNo.setTextColor(Color.parseColor("#FC830B"));
								txtSrNo.setPadding(0, 2, 0, 2);
								txtSrNo.setText("Sr.No.");		
								txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
					
							TextView txtSecurityCode = new TextView(getApplicationContext());
							txtSecurityCode.setBackgroundResource(R.drawable.bg_dash1);
							txtSecurityCode.setTextColor(Color.parseColor("#FC830B"));
							txtSecurityCode.setPadding(2, 2, 2, 2);
							txtSecurityCode.setText("Security Code");        			
							txtSecurityCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
							
							TextView txtMobile = new TextView(getApplicationContext());
							txtMobile.setBackgroundResource(R.drawable.bg_dash1);
							txtMobile.setTextColor(Color.parseColor("#FC830B"));
							txtMobile.setPadding(2, 2, 2, 2);
							txtMobile.setText("Mobile No.");        			
							txtMobile.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
							
							// Column widths come from the common screen width. With a width of
							// 720: the serial number column is 120, the security code column is
							// 240+60=300, and the mobile column is 300-15=285. These three widths
							// are repeated in the data and total rows below so the columns stay
							// aligned.
							txtSrNo.setWidth((myCommonFunction.width/2)/3);
							txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
							txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
							
							txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
									
							trFreeze.addView(txtSrNo);
							trFreeze.addView(txtSecurityCode);
							trScroll.addView(txtMobile);
							
							tl_FreezeLayoutUnregister.addView(trFreeze);
							tl_ScrollableLayoutUnregister.addView(trScroll);
						}
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						TableRow trScroll = new TableRow(getApplicationContext());
						
						TextView txtSrNo = new TextView(getApplicationContext());  
						txtSrNo.setPadding(0, 2, 0, 2);
						// Serial numbers are 1-based and follow the list position, not the token
						// count.
						txtSrNo.setText(""+(s+1));		
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
							
						TextView txtSecurityCode = new TextView(getApplicationContext());  
				        txtSecurityCode.setPadding(15, 2, 2, 2);
				        txtSecurityCode.setText(""+uSecurityCode);        			
				        txtSecurityCode.setGravity(Gravity.LEFT); 
				        
				        final TextView txtMobile = new TextView(getApplicationContext());
						txtMobile.setPadding(2, 2, 15, 2);
						txtMobile.setText(""+uMobile);        			
						txtMobile.setGravity(Gravity.RIGHT); 
						// The number is read back from the view so the underline span covers
						// exactly the text shown.
						final String strContactNo = txtMobile.getText().toString();
						SpannableString contentContactNo = new SpannableString(strContactNo);
						contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
						txtMobile.setText(contentContactNo);
						// Tapping a mobile number offers to dial it.
						txtMobile.setOnClickListener(new View.OnClickListener() {@Override
							public void onClick(View v) {
								giveDialAlert(txtMobile.getText().toString(),"","Dial");	
						}});
						
						txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
						txtSrNo.setTextColor(Color.parseColor("#FC830B"));
						txtSecurityCode.setBackgroundResource(R.drawable.bg_dash1);
						txtSecurityCode.setTextColor(Color.parseColor("#FC830B"));
						txtMobile.setBackgroundResource(R.drawable.bg_dash1);
						txtMobile.setTextColor(Color.parseColor("#FC830B"));
						
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
						
						txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
								
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtSecurityCode);
						trScroll.addView(txtMobile);
						
						tl_FreezeLayoutUnregister.addView(trFreeze);
						tl_ScrollableLayoutUnregister.addView(trScroll);
					}
				}
				//Unregister User Total
				TableRow trFreeze = new TableRow(getApplicationContext()); 
				TableRow trScroll = new TableRow(getApplicationContext());
				TextView txtSrNo = new TextView(getApplicationContext()); 
				txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
				txtSrNo.setTextColor(Color.WHITE);
					txtSrNo.setPadding(2, 2, 2, 2);
					txtSrNo.setText("Total");        			
					txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				TextView txtSecurityCode = new TextView(getApplicationContext());
				txtSecurityCode.setBackgroundColor(Color.parseColor("#FC830B"));
				txtSecurityCode.setPadding(2, 2, 2, 2);
				txtSecurityCode.setText("");        			
				txtSecurityCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
				TextView txtMobile = new TextView(getApplicationContext());
				txtMobile.setBackgroundColor(Color.parseColor("#FC830B"));
				txtMobile.setTextColor(Color.WHITE);
				txtMobile.setPadding(2, 2, 15, 2);
				txtMobile.setText(""+listUnregister.size());        			
				txtMobile.setGravity(Gravity.RIGHT);  
				
				txtSrNo.setWidth((myCommonFunction.width/2)/3);
				txtSecurityCode.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
				txtMobile.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-15);
				
				txtSrNo.setTextSize(16); txtSecurityCode.setTextSize(16); txtMobile.setTextSize(16);
						
				trFreeze.addView(txtSrNo);
				trFreeze.addView(txtSecurityCode);
				trScroll.addView(txtMobile);
				
				tl_FreezeLayoutUnregister.addView(trFreeze);
				tl_ScrollableLayoutUnregister.addView(trScroll);
			}
			
			// "Empty" is the sentinel for no stored dashboard data. Only this case is reported to
			// the user; the unregistered table above has already been built either way.
			if(dashboardData.equals("Empty")){
				Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
			}else{
				// Each record holds eleven "_"-separated fields
				StringTokenizer stk_Dash1Data=new StringTokenizer(dashboardData,"_");
				while(stk_Dash1Data.hasMoreElements()){
					String totUserData=(String)stk_Dash1Data.nextElement();
					String totFeedbakData=(String)stk_Dash1Data.nextElement();
					
					String ctData=(String)stk_Dash1Data.nextElement();
					String ctMaxIndex=(String)stk_Dash1Data.nextElement();
					String ctTotal=(String)stk_Dash1Data.nextElement();
					
					String sData=(String)stk_Dash1Data.nextElement();
					String sMaxIndex=(String)stk_Dash1Data.nextElement();
					String sTotal=(String)stk_Dash1Data.nextElement();
					
					String mData=(String)stk_Dash1Data.nextElement();
					String mMaxIndex=(String)stk_Dash1Data.nextElement();
					String mTotal=(String)stk_Dash1Data.nextElement();
					
					txt_page1_totalUser.setText(totUserData);
					final String strTotaluser = txt_page1_totalUser.getText().toString();
					SpannableString contentstrTotaluser = new SpannableString(strTotaluser);
					contentstrTotaluser.setSpan(new UnderlineSpan(), 0, strTotaluser.length(), 0);
				    txt_page1_totalUser.setText(contentstrTotaluser);
				    // Showing all users hides the date and report type button rows and changes the
				    // export target.
				    txt_page1_totalUser.setOnClickListener(new View.OnClickListener() {
						  
						  @Override
						  public void onClick(View v) {
							  showUserReport(" _ _UA","Report","");
							  tr_DateButtonRow.setVisibility(View.GONE);
							  tr_ReportTypeButtonRow.setVisibility(View.GONE);
							  whichExport= "AllUser";
						  }
				    });
					
					txt_page1_totalFeedback.setText(totFeedbakData);
					final String strTotalFeedback = txt_page1_totalFeedback.getText().toString();
					SpannableString contentstrTotalFeedback = new SpannableString(strTotalFeedback);
					contentstrTotalFeedback.setSpan(new UnderlineSpan(), 0, strTotalFeedback.length(), 0);
				    txt_page1_totalFeedback.setText(contentstrTotalFeedback);
					txt_page1_totalFeedback.setOnClickListener(new View.OnClickListener() {
						  
						  @Override
						  public void onClick(View v) {
							  showFeedbackReport(" _ _FA","");
							  tr_DateButtonRow.setVisibility(View.GONE);
							  tr_ReportTypeButtonRow.setVisibility(View.GONE);
							  whichExport= "AllFeedback";
						}
					});
					
					// Each data block holds newline-separated lines of "name}count". Country and
					// month treat "" as empty, but state treats "Empty" as empty. The header and
					// total rows appear only when the block is not empty.
					if(!ctData.equals("")){
						StringTokenizer stk_countryData=new StringTokenizer(ctData,"\n");
						int countrySrNo=0;
						while(stk_countryData.hasMoreElements()){
							String crntData=(String)stk_countryData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=(String)stk_rowData.nextElement().toString();
								String count=(String)stk_rowData.nextElement().toString();
								if(countrySrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
										txtName.setTextColor(Color.parseColor("#FC830B"));
									
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("Country");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									
									// With a width of 720: count is (300-30)/2=135 and percent is
									// (300-10)/2=145. Together they roughly fill the space the
									// single mobile column uses in the unregistered table.
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									
									if(txt_fontSize.equals("l")){
										txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									}else if(txt_fontSize.equals("n") || txt_fontSize.equals("s")){
										txtSrNo.setTextSize(12); txtName.setTextSize(12); txtCount.setTextSize(12); txtPercent.setTextSize(12);
									}
											
									trFreeze.addView(txtSrNo);
									trFreeze.addView(txtName);
									trScroll.addView(txtCount);
									trScroll.addView(txtPercent);
									
									tl_FreezeLayoutCountry.addView(trFreeze);
									tl_ScrollableLayoutCountry.addView(trScroll);
								}
								// The counter is incremented before the row is built. The label
								// therefore shows 1-based numbers, and countrySrNo-1 below is the
								// 0-based position used for the highlight comparison.
								countrySrNo=countrySrNo+1;
								TableRow trFreeze = new TableRow(getApplicationContext()); 
								TableRow trScroll = new TableRow(getApplicationContext());
								
								TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			txtSrNo.setText(""+countrySrNo);		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT);
		            			
		            			// The share is the row count divided by the block total, times
		            			// 100. For example, 25 of 200 gives 12.50. A non-numeric count or
		            			// total throws and ends the build.
		            			percentage = Float.parseFloat(count)/Float.parseFloat(ctTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			// Tapping a count opens the detail for that country. The name is
		            			// read from the cell when the tap happens.
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String country = txtName.getText().toString();
		            						  sendIntent(country, "Country");
		            					  }
						        });
		            			
		            			TextView txtPercent = new TextView(getApplicationContext());
			            		txtPercent.setPadding(15, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.LEFT); 
								
		            			// The row whose 0-based position equals the max index gets the
		            			// blue "max" style; all other rows get the normal style.
		            			if(countrySrNo-1==Integer.parseInt(ctMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
								
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutCountry.addView(trFreeze);
		            			tl_ScrollableLayoutCountry.addView(trScroll);
							}
						}
						//Country Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						TableRow trScroll = new TableRow(getApplicationContext());
						TextView txtSrNo = new TextView(getApplicationContext()); 
						txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
						txtSrNo.setTextColor(Color.WHITE);
						txtSrNo.setPadding(2, 2, 2, 2);
						txtSrNo.setText("Total");        			
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						TextView txtName = new TextView(getApplicationContext());
	        			txtName.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtName.setPadding(2, 2, 2, 2);
	        			txtName.setText("");        			
	        			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
	        			TextView txtCount = new TextView(getApplicationContext());
	        			txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtCount.setTextColor(Color.WHITE);
						txtCount.setPadding(2, 2, 15, 2); 
						txtCount.setText("" + ctTotal);        			
						txtCount.setGravity(Gravity.RIGHT);
						TextView txtPercent = new TextView(getApplicationContext());
						txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
						txtPercent.setPadding(2, 2, 2, 2);
						txtPercent.setText("");        			
						txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
						txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtName);
						trScroll.addView(txtCount);
						trScroll.addView(txtPercent);
						
						tl_FreezeLayoutCountry.addView(trFreeze);
						tl_ScrollableLayoutCountry.addView(trScroll);
					}
	    			
					if(!sData.equals("Empty")){
						StringTokenizer stk_stateData=new StringTokenizer(sData,"\n");
						int stateSrNo=0;
						while(stk_stateData.hasMoreElements()){
							String crntData=(String)stk_stateData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=(String)stk_rowData.nextElement().toString();
								String count=(String)stk_rowData.nextElement().toString();
								if(stateSrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
										txtName.setTextColor(Color.parseColor("#FC830B"));
									
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("State");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									trFreeze.addView(txtSrNo);
			            			trFreeze.addView(txtName);
			            			trScroll.addView(txtCount);
			            			trScroll.addView(txtPercent);
			            			tl_FreezeLayoutState.addView(trFreeze);
			            			tl_ScrollableLayoutState.addView(trScroll);
								}
								// State rows centre their cells vertically, because a long state
								// name may wrap onto several lines.
								TableRow trFreeze = new TableRow(getApplicationContext()); trFreeze.setGravity(Gravity.CENTER_VERTICAL);
								TableRow trScroll = new TableRow(getApplicationContext()); trScroll.setGravity(Gravity.CENTER_VERTICAL);
								
								final TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			// For states the counter rises after each line rather than before
		            			// each row. The label adds one, and stateSrNo itself is compared
		            			// with the max index as the 0-based position.
		            			txtSrNo.setText(""+(stateSrNo+1));		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		            			
		            			percentage = Float.parseFloat(""+count)/Float.parseFloat(sTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			final TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String state = txtName.getText().toString();
		            						  sendIntent(state, "State");
		            					  }
						        });
		            			
		            			// The percent cell is styled here and then restyled by the
		            			// highlight branch below.
		            			final TextView txtPercent = new TextView(getApplicationContext());
		            			txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            			txtPercent.setTextColor(Color.parseColor("#FC830B"));
			            		txtPercent.setPadding(2, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
								
		            			if(stateSrNo==Integer.parseInt(sMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
		            			
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutState.addView(trFreeze);
		            			tl_ScrollableLayoutState.addView(trScroll);
								
		            			// Once measured, give the row's cells the height of the (possibly wrapped) state name
		            			txtName.getViewTreeObserver().addOnPreDrawListener(
		            				    new ViewTreeObserver.OnPreDrawListener() {
		            				        @Override
		            				        public boolean onPreDraw() {
		            				            txtName.getViewTreeObserver().removeOnPreDrawListener(this);
		            				            int height = txtName.getMeasuredHeight();
		            				            txtSrNo.setHeight(height);
		            				            txtName.setHeight(height);
		            				            txtCount.setHeight(height);
		            				            // Returning true lets this frame draw.
		            				            return true;
		            				        }
		            				    }
		            					);
		            			
							}
							// One increment per line of the block, placed after the inner loop.
							stateSrNo=stateSrNo+1;
						}
						//State Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
	    				TableRow trScroll = new TableRow(getApplicationContext());
	    				TextView txtSrNo = new TextView(getApplicationContext()); 
	    				txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
	    				txtSrNo.setTextColor(Color.WHITE);
	        			txtSrNo.setPadding(0, 2, 0, 2);
	        			txtSrNo.setText("Total");        			
	        			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        			TextView txtName = new TextView(getApplicationContext());
	        			txtName.setBackgroundColor(Color.parseColor("#FC830B"));
	    				txtName.setPadding(2, 2, 2, 2);
	        			txtName.setText("");        			
	        			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
	        			TextView txtCount = new TextView(getApplicationContext());
	        			txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtCount.setTextColor(Color.WHITE);
	        			txtCount.setPadding(2, 2, 15, 2);
	        			txtCount.setText(""+sTotal);        			
	        			txtCount.setGravity(Gravity.RIGHT);
	        			TextView txtPercent = new TextView(getApplicationContext());
	        			txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
	        			txtPercent.setPadding(2, 2, 2, 2);
	        			txtPercent.setText("");        			
	        			txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
	        			txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
	        			txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
	        			trFreeze.addView(txtSrNo);
	        			trFreeze.addView(txtName);
	        			trScroll.addView(txtCount);
	        			trScroll.addView(txtPercent);
	        			tl_FreezeLayoutState.addView(trFreeze);
	        			tl_ScrollableLayoutState.addView(trScroll);
					}

					// Month blocks use "" as the empty marker, like country.
					if(!mData.equals("")){
						StringTokenizer stk_monthData=new StringTokenizer(mData,"\n");
						int monthSrNo=0;
						while(stk_monthData.hasMoreElements()){
							String crntData=(String)stk_monthData.nextElement().toString();
							StringTokenizer stk_rowData=new StringTokenizer(crntData,"}");
							while(stk_rowData.hasMoreElements()){
								final String name=(String)stk_rowData.nextElement().toString();
								String count=(String)stk_rowData.nextElement().toString();
								if(monthSrNo==0){
									TableRow trFreeze = new TableRow(getApplicationContext()); 
									TableRow trScroll = new TableRow(getApplicationContext());
									TextView txtSrNo = new TextView(getApplicationContext()); 
									txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
									txtSrNo.setTextColor(Color.parseColor("#FC830B"));
			            			txtSrNo.setPadding(0, 2, 0, 2);
			            			txtSrNo.setText("Sr.No.");		
			            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			            			TextView txtName = new TextView(getApplicationContext());
			            			txtName.setBackgroundResource(R.drawable.bg_dash1);
									txtName.setTextColor(Color.parseColor("#FC830B"));
			            			txtName.setPadding(2, 2, 2, 2);
			            			txtName.setText("Month-Year");        			
			            			txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
			            			TextView txtCount = new TextView(getApplicationContext());
			            			txtCount.setBackgroundResource(R.drawable.bg_dash1);
			            			txtCount.setTextColor(Color.parseColor("#FC830B"));										
									txtCount.setPadding(2, 2, 2, 2);
									txtCount.setText("Count");        			
									txtCount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
									TextView txtPercent = new TextView(getApplicationContext());
									txtPercent.setBackgroundResource(R.drawable.bg_dash1);
									txtPercent.setTextColor(Color.parseColor("#FC830B"));
									txtPercent.setPadding(2, 2, 2, 2);
									txtPercent.setText("Percent");        			
									txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
									txtSrNo.setWidth((myCommonFunction.width/2)/3);
									txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
									txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
									txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
									txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
									trFreeze.addView(txtSrNo);
			            			trFreeze.addView(txtName);
			            			trScroll.addView(txtCount);
			            			trScroll.addView(txtPercent);
			            			tl_FreezeLayoutMonth.addView(trFreeze);
			            			tl_ScrollableLayoutMonth.addView(trScroll);
								}
								// Incremented before the row is built, as for country; monthSrNo-1
								// is the 0-based position.
								monthSrNo=monthSrNo+1;
								TableRow trFreeze = new TableRow(getApplicationContext()); 
								TableRow trScroll = new TableRow(getApplicationContext());
								TextView txtSrNo = new TextView(getApplicationContext());  
		            			txtSrNo.setPadding(0, 2, 0, 2);
		            			txtSrNo.setText(""+monthSrNo);		
		            			txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		            			
		            			final TextView txtName = new TextView(getApplicationContext());  
		            			txtName.setPadding(15, 2, 2, 2);
		            			txtName.setText(""+name);        			
		            			txtName.setGravity(Gravity.LEFT);
		            			
		            			percentage = Float.parseFloat(""+count)/Float.parseFloat(mTotal);
		            			percentage=percentage*100;
		            			String s=twoDForm.format(percentage);
		            			
		            			TextView txtCount = new TextView(getApplicationContext());
		            			txtCount.setPadding(2, 2, 15, 2);
		            			txtCount.setText(""+count);        			
		            			txtCount.setGravity(Gravity.RIGHT); 
		            			final String strContactNo = txtCount.getText().toString();
								SpannableString contentContactNo = new SpannableString(strContactNo);
								contentContactNo.setSpan(new UnderlineSpan(), 0, strContactNo.length(), 0);
								txtCount.setText(contentContactNo);
		            			txtCount.setOnClickListener(new View.OnClickListener() {
		            					  @Override
		            					  public void onClick(View v) {
		            						  String month = txtName.getText().toString();
		            						  sendIntent(month, "Month");
		            					  }
						        });
		            			
		            			TextView txtPercent = new TextView(getApplicationContext());
			            		txtPercent.setPadding(15, 2, 2, 2);
		            			txtPercent.setText(""+s);        			
		            			txtPercent.setGravity(Gravity.LEFT); 
								
		            			// The row whose 0-based position equals the max index gets the
		            			// "max" style.
		            			if(monthSrNo-1==Integer.parseInt(mMaxIndex)){
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtSrNo.setTextColor(Color.BLUE);
		            				txtName.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtName.setTextColor(Color.BLUE);
		            				txtCount.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtCount.setTextColor(Color.BLUE);
		            				txtPercent.setBackgroundResource(R.drawable.bg_dashmax);
		            				txtPercent.setTextColor(Color.BLUE);
		            			}else{
		            				txtSrNo.setBackgroundResource(R.drawable.bg_dash1);
		            				txtSrNo.setTextColor(Color.parseColor("#FC830B"));
		            				txtName.setBackgroundResource(R.drawable.bg_dash1);
		            				txtName.setTextColor(Color.parseColor("#FC830B"));
		            				txtCount.setBackgroundResource(R.drawable.bg_dash1);
		            				txtCount.setTextColor(Color.parseColor("#FC830B"));
		            				txtPercent.setBackgroundResource(R.drawable.bg_dash1);
		            				txtPercent.setTextColor(Color.parseColor("#FC830B"));
		            			}
			            				            						
		            			txtSrNo.setWidth((myCommonFunction.width/2)/3);
								txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
								txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
								txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
		            			
		            			txtSrNo.setTextSize(16); txtCount.setTextSize(16); txtName.setTextSize(16); txtPercent.setTextSize(16);
		            					
		            			trFreeze.addView(txtSrNo);
		            			trFreeze.addView(txtName);
		            			trScroll.addView(txtCount);
		            			trScroll.addView(txtPercent);
		            			
		            			tl_FreezeLayoutMonth.addView(trFreeze);
		            			tl_ScrollableLayoutMonth.addView(trScroll);
							}
						}
						//Month Total row
						TableRow trFreeze = new TableRow(getApplicationContext()); 
						TableRow trScroll = new TableRow(getApplicationContext());
						TextView txtSrNo = new TextView(getApplicationContext()); 
						txtSrNo.setBackgroundColor(Color.parseColor("#FC830B"));
						txtSrNo.setTextColor(Color.WHITE);
						txtSrNo.setPadding(0, 2, 0, 2);
						txtSrNo.setText("Total");        			
						txtSrNo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						TextView txtName = new TextView(getApplicationContext());
						txtName.setBackgroundColor(Color.parseColor("#FC830B"));
						txtName.setPadding(2, 2, 2, 2);
						txtName.setText("");        			
						txtName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  
						TextView txtCount = new TextView(getApplicationContext());
						txtCount.setBackgroundColor(Color.parseColor("#FC830B"));
						txtCount.setTextColor(Color.WHITE);
						txtCount.setPadding(2, 2, 15, 2);
						txtCount.setText(""+mTotal);        			
						txtCount.setGravity(Gravity.RIGHT);
						TextView txtPercent = new TextView(getApplicationContext());
						txtPercent.setBackgroundColor(Color.parseColor("#FC830B"));
						txtPercent.setPadding(2, 2, 2, 2);
						txtPercent.setText("");        			
						txtPercent.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
						txtSrNo.setWidth((myCommonFunction.width/2)/3);
						txtName.setWidth((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2));
						txtCount.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-30)/2);
						txtPercent.setWidth(((myCommonFunction.width/3)+(((myCommonFunction.width/2)/3)/2)-10)/2);
						txtSrNo.setTextSize(16); txtName.setTextSize(16); txtCount.setTextSize(16); txtPercent.setTextSize(16);
						trFreeze.addView(txtSrNo);
						trFreeze.addView(txtName);
						trScroll.addView(txtCount);
						trScroll.addView(txtPercent);
						tl_FreezeLayoutMonth.addView(trFreeze);
						tl_ScrollableLayoutMonth.addView(trScroll);
					}

				}
			}
			
		}catch (Exception e) {
			// The exception message is shown prefixed with an arrow. Nothing is rethrown, and
			// partially built tables remain on screen.
			Toast.makeText(getApplicationContext(), "===>"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
