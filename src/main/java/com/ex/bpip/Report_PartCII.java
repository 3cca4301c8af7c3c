/*
 * Shows the users in one report category, chosen by the caller, as an on-screen table and, when
 * the user asks, as an .xls workbook in external storage. onCreate reads the "Input" and "Which"
 * extras into input and reportHeading, sets the title and background for the category, calls
 * showUserReport to build the table, and wires the export icon. showUserReport and exportToExcel
 * both fetch the same string from Table_Report.getUserReport and parse it the same way:
 * '^'-separated records, each holding nine '}'-separated fields. giveDialAlert is the one
 * confirmation dialog for both calling a user's number and exporting, and its key argument decides
 * which action the positive button runs.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Activity for one category of the user report. input and reportHeading must be set in onCreate
 * before showUserReport or exportToExcel run, because both methods read them and pass them to
 * getUserReport.
 */
public class Report_PartCII extends Activity{
	/**
	 * tl_FreezeLayout holds only the Sr.No. column and tl_ScrollableLayout holds every other
	 * column. Rows are always added to both in pairs, so row k of one table lines up with row k of
	 * the other.
	 */
	TableLayout tl_FreezeLayout,tl_ScrollableLayout;
	int width,height,pYear,pMonth,pDay;
	/**
	 * input is the selected value within the category and reportHeading is the category key
	 * ("Country", "State", "Month", "Version", "Time" or "Day"). Both come from the launching
	 * intent and go unchanged to getUserReport.
	 */
	String  input,reportHeading,userOrFeedbackReport,url;
	LinearLayout ll_ReportBackground; 
	/**
	 * Hint row shown only when the report has data and hidden for an "Empty" result.
	 */
	TableRow tr_TapContact;
	/**
	 * Replaced on every giveDialAlert call, so the button listeners always cancel the dialog most
	 * recently shown.
	 */
	android.app.Dialog myDialog;
	ImageView img_Export;
	ScrollView sv;
	
	
	/**
	 * Base directory for exports; workbooks are written to rootDir/BPiP/. Being static, it is
	 * resolved once when the class loads, not per activity.
	 */
	static File rootDir = Environment.getExternalStorageDirectory();    
	
	/**
	 * Order matters here: the views are looked up and the extras read before the heading switch,
	 * because showUserReport fills those views and reads those fields.
	 */
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.dash_2);
		
		img_Export = (ImageView)findViewById(R.id.img_exportToExcel);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		
		ll_ReportBackground = (LinearLayout)findViewById(R.id.ll_dashScreen1);
		tl_FreezeLayout = (TableLayout)findViewById(R.id.tl_Page1_freeze);
		tl_ScrollableLayout = (TableLayout)findViewById(R.id.tl_Page1_Scrollable);
		tr_TapContact = (TableRow)findViewById(R.id.tr_TapContact);
		
		// The caller must supply both "Input" and "Which". Both values are dereferenced with
		// equals below, so a launch without them fails during onCreate.
		Bundle b = this.getIntent().getExtras();
		input = b.getString("Input");
		reportHeading = b.getString("Which");
		
		TextView txt_Heading = (TextView)findViewById(R.id.txt_ReportHeading);
		// Each recognised category sets its own title and background, then builds the table. Any
		// other value leaves the laid-out heading and builds no table, although the export icon is
		// still wired below.
		if(reportHeading.equals("Country"))
		{
			txt_Heading.setText("Country"+"("+input+")"+" "+"Users");
			
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.parseColor("#49B4FA"));
		}
		else if(reportHeading.equals("State"))
		{
			// State reports put a fixed country name in the title in place of the category name;
			// the state itself comes from input.
			txt_Heading.setText("India"+"("+input+")"+" "+"Users");
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.parseColor("#49B4FA"));
		}
		else if(reportHeading.equals("Month"))
		{
			txt_Heading.setText("Month"+"("+input+")"+" "+"Users");
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.parseColor("#49B4FA"));
		}
		else if(reportHeading.equals("Version"))
		{
			txt_Heading.setText("Version"+"("+input+")"+" "+"Users");
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.parseColor("#FDC801"));
		}
		else if(reportHeading.equals("Time"))
		{
			// The on-screen label is "TimeSlot", while the key that chooses this branch is "Time".
			txt_Heading.setText("TimeSlot"+"("+input+")"+" "+"Users");
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.parseColor("#FC830B"));
		}
		else if(reportHeading.equals("Day"))
		{
			// For the Day category, "-" in input marks the old-users group, which gets its own
			// title instead of "<input> Users".
			if(input.equals("-"))
				txt_Heading.setText("Old Users");
			else
				txt_Heading.setText(input+" "+"Users");
			
			showUserReport();
			ll_ReportBackground.setBackgroundColor(Color.RED);
		}
		
		// Runs for every category, so the export icon responds even when the table is empty. In
		// that case exportToExcel gets "Empty" and writes no file.
		clickExportToExcel();
		
	}
	
	
	/**
	 * Only attaches the click handler. The export does not start until the user confirms in the
	 * dialog.
	 */
	public void clickExportToExcel()
	{
		img_Export.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The number and name are passed as empty strings because the export prompt uses
				// neither. Only the "Export" key matters, and it routes the Yes button to
				// exportToExcel.
				giveDialAlert("", "", "Export");
			}
		});
	}
	
	
	/**
	 * Builds one sheet named after reportHeading: a merged title in row 0, column labels in row 2,
	 * and one data row per record from row 3 on. It then writes the workbook to rootDir/BPiP/
	 * under a name carrying the category, input and current time. An "Exception" result shows a
	 * toast, an "Empty" result writes no file, and any thrown exception becomes an "Export failed"
	 * toast.
	 */
	public void exportToExcel()
	{		
		try
		{
			// Called before any file is opened, so the /BPiP/ folder under rootDir is in place
			// when the FileOutputStream is created at the end.
			new MyCommonFunction(this).checkAndCreateDirectory("/BPiP/");
			String fileName = "";
		    // The date parts go into the pYear/pMonth/pDay fields and are also used locally to
		    // build the timestamp for the file name.
		    Calendar c = Calendar.getInstance();    
		    pYear = c.get(Calendar.YEAR);
		    pMonth = c.get(Calendar.MONTH);
		    pDay = c.get( Calendar.DAY_OF_MONTH); 
		    
		    // Calendar.HOUR is the 12-hour clock (0–11), so both midnight and noon read 0. They
		    // are shown as 12 below.
		    int mHour = c.get(Calendar.HOUR);
		    int mMinute = c.get(Calendar.MINUTE);
		    if(mHour==0)
		    	mHour = 12;
		    
		    // Calendar.MONTH counts from 0, hence the +1. Month and day are padded to two digits;
		    // hour and minute are not.
		    int mon = pMonth+1;
		    String pMonth1 = "";
		    if(mon < 10)
		    	pMonth1 = "0"+mon;
		    else
		    	pMonth1 = ""+mon;
		    
		    String pDay1 = "";
		    if(pDay < 10)
		    	pDay1 = "0"+pDay;
		    else
		    	pDay1 = ""+pDay;
		    
		    // Example: day 5, Calendar.MONTH 2, HOUR 0 and MINUTE 7 give "05_03_<year>_12 7". The
		    // result is wrapped in parentheses inside the file name.
		    String dateTime = pDay1+"_"+pMonth1+"_"+pYear+"_"+mHour+" "+mMinute;
			
			
		    // Fetches the data again instead of reading the on-screen table, so the file holds
		    // what getUserReport returns at the moment of export.
		    Table_Report tr = new Table_Report(getApplicationContext());
			String detail = tr.getUserReport(input, reportHeading,"");
			// "Exception" and "Empty" are marker strings from getUserReport. They are checked
			// before any parsing, so neither is ever split into fields.
			if(detail.equals("Exception"))
			{
				Toast.makeText(getApplicationContext(), "Please Contact Administrator", Toast.LENGTH_SHORT).show();
			}
			else
			{
				if(!detail.equals("Empty"))
				{
					// HSSFWorkbook produces the binary .xls format, which matches the .xls
					// extension used in every fileName below.
					Workbook objWorkbook=new HSSFWorkbook();
					Sheet sheet = objWorkbook.createSheet(reportHeading);
					
					// The four styles are created once per workbook and shared by every cell, so
					// the workbook's style count stays at four however many rows are written.
					CellStyle headingstyle = objWorkbook.createCellStyle();
				    Font headingfont = objWorkbook.createFont();
				    headingfont.setColor(IndexedColors.ROYAL_BLUE.getIndex());
				    headingfont.setBoldweight((short) 700);
				    headingfont.setFontHeightInPoints((short) 11);
				    headingstyle.setFont(headingfont);
				    // Fill colours are given as palette indexes. SOLID_FOREGROUND is needed for
				    // the foreground colour to appear as a cell fill at all.
				    headingstyle.setFillForegroundColor((short) 22);
				    headingstyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				    
				    CellStyle colLabelStyle = objWorkbook.createCellStyle();
				    Font collabelfont = objWorkbook.createFont();
				    collabelfont.setColor(IndexedColors.WHITE.getIndex());
				    collabelfont.setBoldweight((short) 700);
				    collabelfont.setFontHeightInPoints((short) 11);
				    colLabelStyle.setFont(collabelfont);
				    colLabelStyle.setFillForegroundColor((short) 23);
				    colLabelStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
				    
				    // odd and even differ only in fill colour. Together they give alternating row
				    // shading, picked by the parity of i below.
				    CellStyle odd = objWorkbook.createCellStyle();
					Font oddlabelfont = objWorkbook.createFont();
					oddlabelfont.setColor(IndexedColors.BLACK.getIndex());
					odd.setFont(oddlabelfont);
					odd.setFillForegroundColor((short) 26);
					odd.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle even = objWorkbook.createCellStyle();
					Font evenlabelfont = objWorkbook.createFont();
					evenlabelfont.setColor(IndexedColors.BLACK.getIndex());
					even.setFont(evenlabelfont);
					even.setFillForegroundColor((short) 9);
					even.setFillPattern(CellStyle.SOLID_FOREGROUND);
				    
				    // The title cell spans columns 0–16 of row 0. Row 1 is never created and stays
				    // as an empty gap before the labels.
				    Row row0 =sheet.createRow(0);
					Cell c0 = row0.createCell(0);
					c0.setCellStyle(headingstyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            0, //first row (0-based)
				            0, //last row  (0-based)
				            0, //first column (0-based)
				            16  //last column  (0-based)
				     ));
					
					// The title text matches the one onCreate puts on screen. The file name uses
					// the same category and input, except for Time, which leaves input out of the
					// name.
					if(reportHeading.equals("Country"))
					{
						c0.setCellValue("Country"+"("+input+")"+" "+"Users");
						fileName="Country"+"("+input+")"+"("+dateTime+")"+".xls";
					}
					else if(reportHeading.equals("State"))
					{
						c0.setCellValue("India"+"("+input+")"+" "+"Users");
						fileName="India"+"("+input+")"+"("+dateTime+")"+".xls";
					}
					else if(reportHeading.equals("Month"))
					{
						c0.setCellValue("Month"+"("+input+")"+" "+"Users");
						fileName="Month"+"("+input+")"+"("+dateTime+")"+".xls";
					}
					else if(reportHeading.equals("Version"))
					{
						c0.setCellValue("Version"+"("+input+")"+" "+"Users");
						fileName="Version"+"("+input+")"+"("+dateTime+")"+".xls";
					}
					else if(reportHeading.equals("Time"))
					{
						c0.setCellValue("TimeSlot"+"("+input+")"+" "+"Users");
						fileName="TimeSlotwise"+"("+dateTime+")"+".xls";
					}
					else if(reportHeading.equals("Day"))
					{
						// "-" in input selects the old-users title and file name, as it does on
						// screen.
						if(input.equals("-"))
						{
							c0.setCellValue("Old"+" "+"Users");
							fileName="Old Users"+"("+dateTime+")"+".xls";
						}
						else
						{
							c0.setCellValue(input+" "+"Users");
							fileName=""+input+" Users"+"("+dateTime+")"+".xls";
						}
					}
					
					
					
					// Column map shared by the label row and the data rows: 0 Sr.No., 1–3 Name,
					// 4–6 Farm Name, 7–8 Mobile No., 9–11 State/District, 12–13 Date, 14 Version,
					// 15–16 Update Date, 17 User Id, 18 Password, 19–21 Address. A merged range
					// shows the value of its first cell, so only that cell is created and styled.
					Row row_label =sheet.createRow(2);
					Cell srNo_label = row_label.createCell(0);
					srNo_label.setCellValue("Sr.No.");
					srNo_label.setCellStyle(colLabelStyle);
					
					Cell full_Name = row_label.createCell(1);
					full_Name.setCellValue("Name");
					full_Name.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            1, //first column (0-based)
				            3  //last column  (0-based)
				     ));
					
					Cell farmName_label = row_label.createCell(4);
					farmName_label.setCellValue("Farm Name");
					farmName_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            4, //first column (0-based)
				            6  //last column  (0-based)
				     ));
					
					Cell contactNo_label = row_label.createCell(7);
					contactNo_label.setCellValue("Mobile No.");
					contactNo_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            7, //first column (0-based)
				            8  //last column  (0-based)
				     ));
					
					// State reports list districts within one state, so this label changes. The
					// on-screen header follows the same rule.
					Cell state_label = row_label.createCell(9);
					if(reportHeading.equals("State"))
						state_label.setCellValue("District");
					else
						state_label.setCellValue("State(Dist)");
					state_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            9, //first column (0-based)
				            11  //last column  (0-based)
				     ));
					
					Cell date_label = row_label.createCell(12);
					date_label.setCellValue("Date(Time)");
					date_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            12, //first column (0-based)
				            13  //last column  (0-based)
				     ));
					
					// Version, User Id and Password each occupy one column and need no merged
					// region.
					Cell version_label = row_label.createCell(14);
					version_label.setCellValue("Version");
					version_label.setCellStyle(colLabelStyle);
					
					
					
					Cell update_label = row_label.createCell(15);
					update_label.setCellValue("Update Date(Time)");
					update_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            15, //first column (0-based)
				            16  //last column  (0-based)
				     ));
					
					Cell userId = row_label.createCell(17);
					userId.setCellValue("User Id");
					userId.setCellStyle(colLabelStyle);
					
					Cell password = row_label.createCell(18);
					password.setCellValue("Password");
					password.setCellStyle(colLabelStyle);
					
					Cell address_label = row_label.createCell(19);
					address_label.setCellValue("Address");
					address_label.setCellStyle(colLabelStyle);
					sheet.addMergedRegion(new CellRangeAddress(
				            2, //first row (0-based)
				            2, //last row  (0-based)
				            19, //first column (0-based)
				            21  //last column  (0-based)
				     ));
					
					// Values
					
					int i=0;
					
					// Records are separated by '^', fields within a record by '}'
					StringTokenizer token = new StringTokenizer(detail,"^");
					// i counts '^' records, not parsed rows. It sets the Sr.No. value, the sheet
					// row and the shading parity.
					while(token.hasMoreElements())
					{
						String record = token.nextElement().toString();
						
						// Each pass of the inner loop takes exactly nine fields in a fixed order:
						// mobile, state, date, version, update date, name, password, address, user
						// id. getUserReport has to produce them in that order.
						StringTokenizer token1 = new StringTokenizer(record,"}");
						while(token1.hasMoreElements())
						{
							
							String mobileNo = token1.nextElement().toString();
							String state = token1.nextElement().toString();
							String date = token1.nextElement().toString();
							String version = token1.nextElement().toString();
							String updateDate = token1.nextElement().toString();
							String fullName = token1.nextElement().toString();
							String password1 = token1.nextElement().toString();
							String address = token1.nextElement().toString();
							String userId1 = token1.nextElement().toString();
							// A name written as "X>Y" carries a farm name: it splits into fullName
							// X and farmName Y. A name without '>' keeps its full text, and the
							// Farm Name column shows "-".
							String farmName = "-";
							if(fullName.contains(">"))
							{
								String record1 [] = fullName.split(">");
								fullName = record1[0];
								farmName = record1[1];
							}
						
							
							int j = i+2;//2 is row no. as it's starting from 0.
							
							// Example: the first record has i=0, so j=2 and it goes to sheet row
							// 3, directly under the labels in row 2. The n-th record lands in row
							// n+2.
							Row row =sheet.createRow(j+1);
							
							Cell idCell = row.createCell(0);
							// Sr.No. is stored as a numeric cell; every other value is stored as
							// text exactly as parsed.
							idCell.setCellValue(i+1);
							
							Cell fullNameCell = row.createCell(1);
							fullNameCell.setCellValue(fullName);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            1, //first column (0-based)
						            3  //last column  (0-based)
						     ));
							
							
							Cell farmName_value = row.createCell(4);
							farmName_value.setCellValue(farmName);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            4, //first column (0-based)
						            6  //last column  (0-based)
						     ));
							
							Cell contactNoCell = row.createCell(7);
							contactNoCell.setCellValue(mobileNo);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            7, //first column (0-based)
						            8  //last column  (0-based)
						     ));
							
							Cell stateCell = row.createCell(9);
							stateCell.setCellValue(state);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            9, //first column (0-based)
						            11  //last column  (0-based)
						     ));
							
							Cell dateCell = row.createCell(12);
							dateCell.setCellValue(date);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            12, //first column (0-based)
						            13  //last column  (0-based)
						     ));
							
							
							// Version sits in the single column 14, which the label row also
							// leaves unmerged.
							Cell versionCell = row.createCell(14);
							versionCell.setCellValue(version);
							
							Cell updateDateCell = row.createCell(15);
							updateDateCell.setCellValue(updateDate);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
						            j+1, //last row  (0-based)
						            15, //first column (0-based)
						            16  //last column  (0-based)
						     ));
							
							Cell userIdCell = row.createCell(17);
							userIdCell.setCellValue(userId1);
							
							Cell passwordCell = row.createCell(18);
							passwordCell.setCellValue(password1);
							
							Cell addressCell = row.createCell(19);
							addressCell.setCellValue(address);
							sheet.addMergedRegion(new CellRangeAddress(
									j+1, //first row (0-based)
									j+1, //last row  (0-based)
									19, //first column (0-based)
									21  //last column  (0-based)
							 ));
							
							// i starts at 0, so the first data row gets the even style and the
							// styles alternate from there.
							if(i%2==0)
							{
								idCell.setCellStyle(even);
								fullNameCell.setCellStyle(even);
								farmName_value.setCellStyle(even);
								contactNoCell.setCellStyle(even);
								stateCell.setCellStyle(even);
								dateCell.setCellStyle(even);
								versionCell.setCellStyle(even);
								updateDateCell.setCellStyle(even);
								userIdCell.setCellStyle(even);
								addressCell.setCellStyle(even);
								passwordCell.setCellStyle(even);
							}
							else
							{
								idCell.setCellStyle(odd);
								fullNameCell.setCellStyle(odd);
								farmName_value.setCellStyle(odd);
								contactNoCell.setCellStyle(odd);
								stateCell.setCellStyle(odd);
								dateCell.setCellStyle(odd);
								versionCell.setCellStyle(odd);
								updateDateCell.setCellStyle(odd);
								userIdCell.setCellStyle(odd);
								addressCell.setCellStyle(odd);
								passwordCell.setCellStyle(odd);
							}
							
						}
						// Incremented once per '^' record, after its inner loop has consumed the
						// record's fields.
						i++;
					}
					
					// The target path joins the external storage root, the /BPiP/ folder and the
					// fileName chosen by the category branch above.
					File file = new File(rootDir,"/BPiP/"+fileName);
					// The whole workbook is built in memory first and written in a single call;
					// the stream is then closed.
					FileOutputStream objFileOutputStream = new FileOutputStream(file);
					objWorkbook.write(objFileOutputStream);
					objFileOutputStream.close();

				}
				
			}
		}
		catch(Exception e)
		{
			// Catches tokenizer, I/O and POI failures alike. The exception's message is appended
			// to the toast text.
			Toast.makeText(getApplicationContext(), "Export failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Clears both tables, then refills them from getUserReport. A header row pair is built when
	 * the first record is reached, then one row pair is added per record. Cell backgrounds follow
	 * reportHeading, and text size follows the text of the txt_fontSize view.
	 */
	public void showUserReport()
	{
		try
		{
			// The text of txt_fontSize works as a size flag. "l" selects 16, "n" or "s" selects
			// 12, and any other value leaves the TextView default size.
			TextView txt_FontSize = (TextView)findViewById(R.id.txt_fontSize);
			String font = txt_FontSize.getText().toString();
			
			Table_Report tr = new Table_Report(getApplicationContext());
			String detail = tr.getUserReport(input, reportHeading,"");
			
			if(detail.equals("Exception"))
			{
				Toast.makeText(getApplicationContext(), "Please Contact Administrator", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Both tables are cleared in either branch, so a repeat call never leaves stale
				// rows. An empty result also hides the tap hint row.
				if(detail.equals("Empty"))
				{
					tr_TapContact.setVisibility(View.GONE);
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
				}
				else
				{
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					
					// The hint row is shown because every mobile number cell added below is
					// clickable.
					tr_TapContact.setVisibility(View.VISIBLE);
					
					// Counter of '^' records. It drives the serial number and tells the loop when
					// to add the header.
					int i=0;
					
					StringTokenizer token = new StringTokenizer(detail,"^");
					while(token.hasMoreElements())
					{
						String record = token.nextElement().toString();
						
						StringTokenizer token1 = new StringTokenizer(record,"}");
						// Reads nine fields per pass in the same fixed order as exportToExcel.
						// Keep the two parsers in step if the record layout changes.
						while(token1.hasMoreElements())
						{
							
							final String mobileNo = token1.nextElement().toString();
							String state = token1.nextElement().toString();
							String date = token1.nextElement().toString();
							String version = token1.nextElement().toString();
							String updateDate = token1.nextElement().toString();
							String fullName = token1.nextElement().toString();
							String password = token1.nextElement().toString();
							String address = token1.nextElement().toString();
							String userId = token1.nextElement().toString();
							// Stays "-" unless the name carries a '>' farm part, which is split
							// out further down.
							String farmName = "-";
							
							// The header is built inside the loop on the first record only, so an
							// empty record list never produces a header.
							if(i==0)
							{
								TableRow tr_Freeze = new TableRow(getApplicationContext());
								TableRow tr_scroll = new TableRow(getApplicationContext());
								
								TextView txt_srNo = new TextView(getApplicationContext());
								txt_srNo.setTextColor(Color.parseColor("#FC830B"));
								txt_srNo.setPadding(2, 2, 2, 2);
								txt_srNo.setText("Sr.No.");
								txt_srNo.setGravity(Gravity.CENTER);
								
								TextView txt_Name = new TextView(getApplicationContext());
								txt_Name.setTextColor(Color.parseColor("#FC830B"));
								txt_Name.setPadding(2, 2, 2, 2);
								txt_Name.setText("Name");
								txt_Name.setGravity(Gravity.CENTER);
								
								TextView farm_label = new TextView(getApplicationContext());
								farm_label.setTextColor(Color.parseColor("#FC830B"));
								farm_label.setPadding(2, 2, 2, 2);
								farm_label.setText("Farm Name");
								farm_label.setGravity(Gravity.CENTER);
								
								TextView txt_mobileNo = new TextView(getApplicationContext());
								txt_mobileNo.setTextColor(Color.parseColor("#FC830B"));
								txt_mobileNo.setPadding(2, 2, 2, 2);
								txt_mobileNo.setText("Mobile No.");
								txt_mobileNo.setGravity(Gravity.CENTER);
								
								TextView txt_State = new TextView(getApplicationContext());
								txt_State.setTextColor(Color.parseColor("#FC830B"));
								txt_State.setPadding(2, 2, 2, 2);
								if(reportHeading.equals("State"))
									txt_State.setText("District");
								else
									txt_State.setText("State(Dist)");
								txt_State.setGravity(Gravity.CENTER);
								
								TextView txt_Date = new TextView(getApplicationContext());
								txt_Date.setTextColor(Color.parseColor("#FC830B"));
								txt_Date.setPadding(2, 2, 2, 2);
								txt_Date.setText("Date(Time)");
								txt_Date.setGravity(Gravity.CENTER);
								
								TextView txt_Version = new TextView(getApplicationContext());
								txt_Version.setTextColor(Color.parseColor("#FC830B"));
								txt_Version.setPadding(2, 2, 2, 2);
								txt_Version.setText("Version");
								txt_Version.setGravity(Gravity.CENTER);
								
								TextView txt_UpdateDate = new TextView(getApplicationContext());
								txt_UpdateDate.setTextColor(Color.parseColor("#FC830B"));
								txt_UpdateDate.setPadding(2, 2, 2, 2);
								txt_UpdateDate.setText("Update Date(Time)");
								txt_UpdateDate.setGravity(Gravity.CENTER);
								
								TextView txt_UserId = new TextView(getApplicationContext());
								txt_UserId.setTextColor(Color.parseColor("#FC830B"));
								txt_UserId.setPadding(2, 2, 2, 2);
								txt_UserId.setText("User Id");
								txt_UserId.setGravity(Gravity.CENTER);
								
								TextView txt_Password = new TextView(getApplicationContext());
								txt_Password.setTextColor(Color.parseColor("#FC830B"));
								txt_Password.setPadding(2, 2, 2, 2);
								txt_Password.setText("Password");
								txt_Password.setGravity(Gravity.CENTER);
								
								TextView txt_Address = new TextView(getApplicationContext());
								txt_Address.setTextColor(Color.parseColor("#FC830B"));
								txt_Address.setPadding(2, 2, 2, 2);
								txt_Address.setText("Address");
								txt_Address.setGravity(Gravity.CENTER);
								
								// Country, State and Month share one background drawable, while
								// Version, Time and Day each get their own. This mirrors the
								// grouping of the activity background colours in onCreate.
								if(reportHeading.equals("Country") || reportHeading.equals("State") ||
										reportHeading.equals("Month"))
								{
									txt_srNo.setBackgroundResource(R.drawable.bg_dash1);
									txt_mobileNo.setBackgroundResource(R.drawable.bg_dash1);
									txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash1);
									txt_Version.setBackgroundResource(R.drawable.bg_dash1);
									txt_Date.setBackgroundResource(R.drawable.bg_dash1);
									txt_State.setBackgroundResource(R.drawable.bg_dash1);
									txt_Name.setBackgroundResource(R.drawable.bg_dash1);
									farm_label.setBackgroundResource(R.drawable.bg_dash1);
									txt_Password.setBackgroundResource(R.drawable.bg_dash1);
									txt_Address.setBackgroundResource(R.drawable.bg_dash1);
									txt_UserId.setBackgroundResource(R.drawable.bg_dash1);
								}
								else if(reportHeading.equals("Version"))
								{
									txt_srNo.setBackgroundResource(R.drawable.bg_dash3);
									txt_mobileNo.setBackgroundResource(R.drawable.bg_dash3);
									txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash3);
									txt_Version.setBackgroundResource(R.drawable.bg_dash3);
									txt_Date.setBackgroundResource(R.drawable.bg_dash3);
									txt_State.setBackgroundResource(R.drawable.bg_dash3);
									txt_Name.setBackgroundResource(R.drawable.bg_dash3);
									farm_label.setBackgroundResource(R.drawable.bg_dash3);
									txt_Password.setBackgroundResource(R.drawable.bg_dash3);
									txt_Address.setBackgroundResource(R.drawable.bg_dash3);
									txt_UserId.setBackgroundResource(R.drawable.bg_dash3);
								}
								else if(reportHeading.equals("Time"))
								{
									txt_srNo.setBackgroundResource(R.drawable.bg_dash4);
									txt_mobileNo.setBackgroundResource(R.drawable.bg_dash4);
									txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash4);
									txt_Version.setBackgroundResource(R.drawable.bg_dash4);
									txt_Date.setBackgroundResource(R.drawable.bg_dash4);
									txt_State.setBackgroundResource(R.drawable.bg_dash4);
									txt_Name.setBackgroundResource(R.drawable.bg_dash4);
									farm_label.setBackgroundResource(R.drawable.bg_dash4);
									txt_Password.setBackgroundResource(R.drawable.bg_dash4);
									txt_Address.setBackgroundResource(R.drawable.bg_dash4);
									txt_UserId.setBackgroundResource(R.drawable.bg_dash4);
								}
								else if(reportHeading.equals("Day"))
								{
									txt_srNo.setBackgroundResource(R.drawable.bg_dash5);
									txt_mobileNo.setBackgroundResource(R.drawable.bg_dash5);
									txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash5);
									txt_Version.setBackgroundResource(R.drawable.bg_dash5);
									txt_Date.setBackgroundResource(R.drawable.bg_dash5);
									txt_State.setBackgroundResource(R.drawable.bg_dash5);
									txt_Name.setBackgroundResource(R.drawable.bg_dash5);
									farm_label.setBackgroundResource(R.drawable.bg_dash5);
									txt_Password.setBackgroundResource(R.drawable.bg_dash5);
									txt_Address.setBackgroundResource(R.drawable.bg_dash5);
									txt_UserId.setBackgroundResource(R.drawable.bg_dash5);
								}
								
								
								// The same size rule is applied to the header cells and the data
								// cells, so header and data columns keep matching widths.
								if(font.equals("l"))
								{
									txt_srNo.setTextSize(16);
									txt_mobileNo.setTextSize(16);
									txt_State.setTextSize(16);
									txt_Date.setTextSize(16);
									txt_Version.setTextSize(16);
									txt_UpdateDate.setTextSize(16);
									txt_Name.setTextSize(16);
									farm_label.setTextSize(16);
									txt_UserId.setTextSize(16);
									txt_Password.setTextSize(16);
									txt_Address.setTextSize(16);
								}
								else if(font.equals("n") || font.equals("s"))
								{
									txt_srNo.setTextSize(12);
									txt_mobileNo.setTextSize(12);
									txt_State.setTextSize(12);
									txt_Date.setTextSize(12);
									txt_Version.setTextSize(12);
									txt_UpdateDate.setTextSize(12);
									txt_Name.setTextSize(12);
									farm_label.setTextSize(12);
									txt_UserId.setTextSize(12);
									txt_Password.setTextSize(12);
									txt_Address.setTextSize(12);
								}
								
								// The Sr.No. header goes to the frozen table and the other ten
								// labels go to the scrollable one, in the same column order as the
								// data rows below.
								tr_Freeze.addView(txt_srNo);
								
								tr_scroll.addView(txt_Name);
								tr_scroll.addView(farm_label);
								tr_scroll.addView(txt_mobileNo);
								tr_scroll.addView(txt_State);
								tr_scroll.addView(txt_Date);
								tr_scroll.addView(txt_Version);
								tr_scroll.addView(txt_UpdateDate);
								tr_scroll.addView(txt_UserId);
								tr_scroll.addView(txt_Password);
								tr_scroll.addView(txt_Address);
								
								tl_FreezeLayout.addView(tr_Freeze);
								tl_ScrollableLayout.addView(tr_scroll);
							}
							
							// A fresh row pair for each record. Adding tr_Freeze and tr_scroll
							// together at the end keeps both tables at the same row count.
							TableRow tr_Freeze = new TableRow(getApplicationContext());
							TableRow tr_scroll = new TableRow(getApplicationContext());
							
							// The farm name is split from the name before the cells are filled, as
							// in the export.
							if(fullName.contains(">"))
							{
								String record1 [] = fullName.split(">");
								fullName = record1[0];
								farmName = record1[1];
							}
							
							TextView txt_srNo = new TextView(getApplicationContext());
							txt_srNo.setTextColor(Color.parseColor("#FC830B"));
							txt_srNo.setPadding(2, 2, 2, 2);
							// The serial number is 1-based: record i=0 shows "1".
							txt_srNo.setText(""+(i+1));
							txt_srNo.setGravity(Gravity.CENTER);
							
							TextView txt_Name = new TextView(getApplicationContext());
							txt_Name.setTextColor(Color.parseColor("#FC830B"));
							// Left-aligned text columns get 15 px of left padding. Right-aligned
							// columns (version, user id, password) get it on the right instead.
							txt_Name.setPadding(15, 2, 2, 2);
							txt_Name.setText(fullName);
							txt_Name.setGravity(Gravity.LEFT);
							
							TextView farm_label = new TextView(getApplicationContext());
							farm_label.setTextColor(Color.parseColor("#FC830B"));
							farm_label.setPadding(15, 2, 2, 2);
							farm_label.setText(farmName);
							farm_label.setGravity(Gravity.LEFT);
							
							// Declared final so the click listener below can capture it. The
							// listener reads the number from this view's text at click time.
							final TextView txt_mobileNo = new TextView(getApplicationContext());
							txt_mobileNo.setTextColor(Color.parseColor("#FC830B"));
							txt_mobileNo.setPadding(2, 2, 2, 2);
							txt_mobileNo.setText(mobileNo);
							txt_mobileNo.setGravity(Gravity.RIGHT);
							
							TextView txt_State = new TextView(getApplicationContext());
							txt_State.setTextColor(Color.parseColor("#FC830B"));
							txt_State.setPadding(15, 2, 2, 2);
							txt_State.setText(state);
							txt_State.setGravity(Gravity.LEFT);
							
							TextView txt_Date = new TextView(getApplicationContext());
							txt_Date.setTextColor(Color.parseColor("#FC830B"));
							txt_Date.setPadding(2, 2, 2, 2);
							txt_Date.setText(date);
							txt_Date.setGravity(Gravity.CENTER);
							
							TextView txt_Version = new TextView(getApplicationContext());
							txt_Version.setTextColor(Color.parseColor("#FC830B"));
							txt_Version.setPadding(2, 2, 15, 2);
							txt_Version.setText(version);
							txt_Version.setGravity(Gravity.RIGHT);
							
							TextView txt_UpdateDate = new TextView(getApplicationContext());
							txt_UpdateDate.setTextColor(Color.parseColor("#FC830B"));
							txt_UpdateDate.setPadding(2, 2, 2, 2);
							txt_UpdateDate.setText(updateDate);
							txt_UpdateDate.setGravity(Gravity.CENTER);
							
							TextView txt_UserId = new TextView(getApplicationContext());
							txt_UserId.setTextColor(Color.parseColor("#FC830B"));
							txt_UserId.setPadding(2, 2, 15, 2);
							txt_UserId.setText(userId);
							txt_UserId.setGravity(Gravity.RIGHT);
							
							TextView txt_Password = new TextView(getApplicationContext());
							txt_Password.setTextColor(Color.parseColor("#FC830B"));
							txt_Password.setPadding(2, 2, 15, 2);
							txt_Password.setText(password);
							txt_Password.setGravity(Gravity.RIGHT);
							
							TextView txt_Address = new TextView(getApplicationContext());
							txt_Address.setTextColor(Color.parseColor("#FC830B"));
							txt_Address.setPadding(2, 2, 2, 2);
							txt_Address.setText(address);
							txt_Address.setGravity(Gravity.CENTER);
							
							
							
							// Only the mobile number cell reacts to taps; the other cells in the
							// row have no listeners.
							txt_mobileNo.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									// Opens the confirmation dialog with key "Dial", so the
									// positive button calls Yes with the number and name shown in
									// this row.
									giveDialAlert(txt_mobileNo.getText().toString(),txt_Name.getText().toString(),"Dial");
								}
							});
							
							// Same drawable grouping as the header, so each data cell matches the
							// label above it.
							if(reportHeading.equals("Country") || reportHeading.equals("State") ||
									reportHeading.equals("Month"))
							{
								txt_srNo.setBackgroundResource(R.drawable.bg_dash1);
								txt_mobileNo.setBackgroundResource(R.drawable.bg_dash1);
								txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash1);
								txt_Version.setBackgroundResource(R.drawable.bg_dash1);
								txt_Date.setBackgroundResource(R.drawable.bg_dash1);
								txt_State.setBackgroundResource(R.drawable.bg_dash1);
								txt_Name.setBackgroundResource(R.drawable.bg_dash1);
								farm_label.setBackgroundResource(R.drawable.bg_dash1);
								txt_Password.setBackgroundResource(R.drawable.bg_dash1);
								txt_Address.setBackgroundResource(R.drawable.bg_dash1);
								txt_UserId.setBackgroundResource(R.drawable.bg_dash1);
							}
							else if(reportHeading.equals("Version"))
							{
								txt_srNo.setBackgroundResource(R.drawable.bg_dash3);
								txt_mobileNo.setBackgroundResource(R.drawable.bg_dash3);
								txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash3);
								txt_Version.setBackgroundResource(R.drawable.bg_dash3);
								txt_Date.setBackgroundResource(R.drawable.bg_dash3);
								txt_State.setBackgroundResource(R.drawable.bg_dash3);
								txt_Name.setBackgroundResource(R.drawable.bg_dash3);
								farm_label.setBackgroundResource(R.drawable.bg_dash3);
								txt_Password.setBackgroundResource(R.drawable.bg_dash3);
								txt_Address.setBackgroundResource(R.drawable.bg_dash3);
								txt_UserId.setBackgroundResource(R.drawable.bg_dash3);
							}
							else if(reportHeading.equals("Time"))
							{
								txt_srNo.setBackgroundResource(R.drawable.bg_dash4);
								txt_mobileNo.setBackgroundResource(R.drawable.bg_dash4);
								txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash4);
								txt_Version.setBackgroundResource(R.drawable.bg_dash4);
								txt_Date.setBackgroundResource(R.drawable.bg_dash4);
								txt_State.setBackgroundResource(R.drawable.bg_dash4);
								txt_Name.setBackgroundResource(R.drawable.bg_dash4);
								farm_label.setBackgroundResource(R.drawable.bg_dash4);
								txt_Password.setBackgroundResource(R.drawable.bg_dash4);
								txt_Address.setBackgroundResource(R.drawable.bg_dash4);
								txt_UserId.setBackgroundResource(R.drawable.bg_dash4);
							}
							else if(reportHeading.equals("Day"))
							{
								txt_srNo.setBackgroundResource(R.drawable.bg_dash5);
								txt_mobileNo.setBackgroundResource(R.drawable.bg_dash5);
								txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash5);
								txt_Version.setBackgroundResource(R.drawable.bg_dash5);
								txt_Date.setBackgroundResource(R.drawable.bg_dash5);
								txt_State.setBackgroundResource(R.drawable.bg_dash5);
								txt_Name.setBackgroundResource(R.drawable.bg_dash5);
								farm_label.setBackgroundResource(R.drawable.bg_dash5);
								txt_Password.setBackgroundResource(R.drawable.bg_dash5);
								txt_Address.setBackgroundResource(R.drawable.bg_dash5);
								txt_UserId.setBackgroundResource(R.drawable.bg_dash5);
							}
							
							
							if(font.equals("l"))
							{
								txt_srNo.setTextSize(16);
								txt_mobileNo.setTextSize(16);
								txt_State.setTextSize(16);
								txt_Date.setTextSize(16);
								txt_Version.setTextSize(16);
								txt_UpdateDate.setTextSize(16);
								txt_Name.setTextSize(16);
								farm_label.setTextSize(16);
								txt_UserId.setTextSize(16);
								txt_Password.setTextSize(16);
								txt_Address.setTextSize(16);
							}
							else if(font.equals("n") || font.equals("s"))
							{
								txt_srNo.setTextSize(12);
								txt_mobileNo.setTextSize(12);
								txt_State.setTextSize(12);
								txt_Date.setTextSize(12);
								txt_Version.setTextSize(12);
								txt_UpdateDate.setTextSize(12);
								txt_Name.setTextSize(12);
								farm_label.setTextSize(12);
								txt_UserId.setTextSize(12);
								txt_Password.setTextSize(12);
								txt_Address.setTextSize(12);
							}
							// Same split as the header: the serial number goes to the frozen table
							// and all other fields to the scrollable one.
							tr_Freeze.addView(txt_srNo);
							
							tr_scroll.addView(txt_Name);
							tr_scroll.addView(farm_label);
							tr_scroll.addView(txt_mobileNo);
							tr_scroll.addView(txt_State);
							tr_scroll.addView(txt_Date);
							tr_scroll.addView(txt_Version);
							tr_scroll.addView(txt_UpdateDate);
							tr_scroll.addView(txt_UserId);
							tr_scroll.addView(txt_Password);
							tr_scroll.addView(txt_Address);
							
							tl_FreezeLayout.addView(tr_Freeze);
							tl_ScrollableLayout.addView(tr_scroll);
							
							
						}
						i++;
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any failure while parsing or building rows ends the loop and shows only the
			// exception message. Rows added before the failure stay in both tables.
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Shows a modal confirmation dialog. Key "Dial" asks whether to call name and, on confirm,
	 * runs Yes(contactNo). Any other key asks whether to export and runs exportToExcel. contactNo
	 * and name are used only in the Dial case.
	 */
	public void giveDialAlert(String contactNo,String name,final String key)
	{
		myDialog = new Dialog(this);
		// The no-title feature has to be requested before setContentView, because a Dialog rejects
		// feature requests once its content is set.
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_dialnumber);

		TextView txt_DialAlertTitle = (TextView)myDialog.findViewById(R.id.txt_dialalert_title);
		
		final Button btn_Dial = (Button)myDialog.findViewById(R.id.btn_dialalert_dial);
		Button btn_Cancel = (Button)myDialog.findViewById(R.id.btn_dialalert_cancel);
		
		// Only the title and the positive button's label change with key; the layout and the
		// cancel button are the same for both uses.
		if(key.equals("Dial"))
		{
			txt_DialAlertTitle.setText("Do You Want To Call "+name+"?");
			btn_Dial.setText("Dial");
		}
		else
		{
			txt_DialAlertTitle.setText("Do You Want To Export As Excel Sheet?");
			btn_Dial.setText("Yes");
		}
		
		btn_Dial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// key is checked again at click time, but it is final, so the choice made when the
				// dialog was built decides the action.
				if(key.equals("Dial"))
					Yes(contactNo);
				else
					exportToExcel();
				// Cancelled only after the action returns, so the dialog stays up while
				// exportToExcel builds and writes the file.
				myDialog.cancel();
			}
		});

		btn_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				myDialog.cancel();
			}
		});

		// Not cancelable by the back key or by touching outside it, so only the two buttons close
		// it.
		myDialog.setCancelable(false);
		myDialog.show();
}
	
	
	/**
	 * ACTION_CALL places the call directly instead of opening the dialer, which requires the app
	 * to hold the CALL_PHONE permission.
	 */
	public void Yes(String contactNo)
	{
		Intent intent = new Intent(Intent.ACTION_CALL);
		// The "tel:" URI is built from the raw text of the tapped number cell, with no
		// reformatting.
		intent.setData(Uri.parse("tel:"+contactNo));
		startActivity(intent);
	}
	
	/**
	 * Back always returns to Report_PartCI. FLAG_ACTIVITY_CLEAR_TOP removes any activities above
	 * an existing Report_PartCI in the task instead of stacking another copy on top.
	 */
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		Intent i = new Intent(this, Report_PartCI.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// super.onBackPressed has already asked to finish this activity; the explicit finish
		// before startActivity repeats that request.
		finish();
		startActivity(i);
	}
	


}
