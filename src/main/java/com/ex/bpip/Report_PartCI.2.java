package com.ex.bpip;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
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

public class Report_PartCI extends Activity 
{
	
	static File rootDir = Environment.getExternalStorageDirectory();
	
	private int pYear;
	private int pMonth;
	private int pDay;
	String whichExport;
	
	TextView txt_ReportHeading,txt_fromDate,txt_toDate;
	TableLayout tl_FreezeLayout,tl_ScrollableLayout;
	TableRow tr_TapContact;
	
	
	public void exportToExcel() 
	{
		try 
		{
			
			final Calendar c = Calendar.getInstance();
			pYear = c.get(Calendar.YEAR);
			pMonth = c.get(Calendar.MONTH);
			pDay = c.get(Calendar.DAY_OF_MONTH);
			int hr=c.get(Calendar.HOUR);
			int min=c.get(Calendar.MINUTE);
			
			if(hr == 0)
			{
				hr = 12;
			}
			
			String myMonth = ""+(pMonth+1);
			
			if((pMonth+1)<10)
			{
				myMonth="0"+myMonth;
			}
			
			String myStartDay=""+pDay;
			
			if (pDay<10)
			{				
				myStartDay="0"+myStartDay;
				
			}
			
			// timestamp used in the export file names
			String dateMin = myStartDay+"_"+myMonth+"_"+pYear+"_"+hr+" "+min;
			
			
			if (whichExport.equalsIgnoreCase("Page1")) 
			{
				Workbook wb = new HSSFWorkbook();
				Sheet sheet = wb.createSheet("Dashboard");
				
				
				CellStyle cellStyle1 = wb.createCellStyle();
				Font font20=wb.createFont();
				font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
				font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font20.setFontHeightInPoints((short)11);
				cellStyle1.setFont(font20);
				cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				CellStyle cellStyle2 = wb.createCellStyle();
				Font font21=wb.createFont();
				font21.setColor(IndexedColors.ROYAL_BLUE.getIndex());
				font21.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font21.setFontHeightInPoints((short)11);
				cellStyle2.setFont(font21);
				cellStyle2.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
				cellStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				
				CellStyle cellStyle6 = wb.createCellStyle();
				Font font26=wb.createFont();
				font26.setColor(IndexedColors.WHITE.getIndex());
				font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
				font26.setFontHeightInPoints((short)11);
				cellStyle6.setFont(font26);
				cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
				cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				CellStyle cellStyle7 = wb.createCellStyle();
				Font font27=wb.createFont();
				font27.setColor(IndexedColors.BLACK.getIndex());
				cellStyle7.setFont(font27);
				cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
				cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				
				CellStyle cellStyle8 = wb.createCellStyle();
				Font font28=wb.createFont();
				font28.setColor(IndexedColors.BLACK.getIndex());
				cellStyle8.setFont(font28);
				cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
				cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
				
				Table_Report dash=new Table_Report(getApplicationContext());
				
				
				String dash1Data=dash.getDash1Data();
				
				
				StringTokenizer stk1=new StringTokenizer(dash1Data, "_");
				
				
				int rowNo=0;
				
				while(stk1.hasMoreElements())
				{
					String totalUser=stk1.nextElement().toString();
					String totalFeedback=stk1.nextElement().toString();
					String country=stk1.nextElement().toString();
					String countryTotal=stk1.nextElement().toString();
					String countryCount=stk1.nextElement().toString();
					String state=stk1.nextElement().toString();
					String stateTotal=stk1.nextElement().toString();
					String stateCount=stk1.nextElement().toString();
					String month=stk1.nextElement().toString();
					String monthTotal=stk1.nextElement().toString();
					String monthCount=stk1.nextElement().toString();
					
					Row row1= sheet.createRow(0);
					
					Cell cell1 = row1.createCell(0);
					cell1.setCellValue("Total User");
					cell1.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
					
					Cell cell15 = row1.createCell(3);
					cell15.setCellValue(Integer.parseInt(totalUser));
					cell15.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 3, 4));
					
					
					Row row2= sheet.createRow(1);
					
					Cell cell2 = row2.createCell(0);
					cell2.setCellValue("Total Feedback");
					cell2.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 2));
					
					Cell cell25 = row2.createCell(3);
					cell25.setCellValue(Integer.parseInt(totalFeedback));
					cell25.setCellStyle(cellStyle2);
					sheet.addMergedRegion(new CellRangeAddress(1, 1, 3, 4));
					
					
					DecimalFormat df=new DecimalFormat("#0.00");
					
					String resultCountry="";
					
					if(!(country.equals("")))
					{
						
						Row row3= sheet.createRow(3);
						
						Cell cell3 = row3.createCell(0);
						cell3.setCellValue("Countrywise User");
						cell3.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 4));
						
						
						Row row4= sheet.createRow(4);
						
						Cell cell121 = row4.createCell(0);
						cell121.setCellValue("Sr.No.");
						cell121.setCellStyle(cellStyle6);
						
						Cell cell4 = row4.createCell(1);
						cell4.setCellValue("Country");
						cell4.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(4, 4, 1, 2));
						
						Cell cell51 = row4.createCell(3);
						cell51.setCellValue("Count");
						cell51.setCellStyle(cellStyle6);
						
						Cell cell5 = row4.createCell(4);
						cell5.setCellValue("Percent");
						cell5.setCellStyle(cellStyle6);
						
						StringTokenizer stk2=new StringTokenizer(country, "\n");
						int count=0;
						while(stk2.hasMoreElements())
						{
							String countryAndCount=stk2.nextElement().toString();
							StringTokenizer stk3=new StringTokenizer(countryAndCount, "}");
							
							while(stk3.hasMoreElements())
							{
								String countryName=stk3.nextElement().toString();
								resultCountry=stk3.nextElement().toString();
								Row row5= sheet.createRow(5+count);
								
								Cell cell41 = row5.createCell(0);
								cell41.setCellValue(count+1);
								
								Cell cell6 = row5.createCell(1);
								cell6.setCellValue(countryName);
								sheet.addMergedRegion(new CellRangeAddress(5+count, 5+count, 1, 2));
								
								Cell cell61 = row5.createCell(3);
								cell61.setCellValue(Integer.parseInt(resultCountry));
								String result1=""+(Float.parseFloat(resultCountry)/Float.parseFloat(countryCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell cell7 = row5.createCell(4);
								cell7.setCellValue(r1);
								
								if(count%2==0)
								{
									cell41.setCellStyle(cellStyle7);
									cell6.setCellStyle(cellStyle7);
									cell61.setCellStyle(cellStyle7);
									cell7.setCellStyle(cellStyle7);
								}
								else
								{
									cell41.setCellStyle(cellStyle8);
									cell6.setCellStyle(cellStyle8);
									cell61.setCellStyle(cellStyle8);
									cell7.setCellStyle(cellStyle8);
								}
								
							}
							count++;
							
						}
						rowNo=count+5;
						
						Row rowTotalCountry= sheet.createRow((short)rowNo);
						
						Cell cell9 = rowTotalCountry.createCell(0);
						cell9.setCellValue("Total");
						cell9.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell cell91 = rowTotalCountry.createCell(3);
						cell91.setCellValue(Integer.parseInt(countryCount));
						cell91.setCellStyle(cellStyle6);
						
						Cell cell10 = rowTotalCountry.createCell(4);
						cell10.setCellStyle(cellStyle6);
					}
					
					if(!(state.equals("Empty")))
					{
						rowNo=rowNo+2;
						Row row6= sheet.createRow((short)rowNo);
						
						Cell cell11 = row6.createCell(0);
						cell11.setCellStyle(cellStyle2);
						cell11.setCellValue("India(Statewise) Users");
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						int headerRow=rowNo+1;
						Row row7= sheet.createRow(headerRow);
						
						Cell cell12 = row7.createCell(0);
						cell12.setCellValue("Sr.No.");
						cell12.setCellStyle(cellStyle6);
						
						Cell cell13 = row7.createCell(1);
						cell13.setCellValue("State");
						cell13.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(headerRow, headerRow, 1, 2));
						
						Cell cell14 = row7.createCell(3);
						cell14.setCellValue("Count");
						cell14.setCellStyle(cellStyle6);
						
						Cell cell141 = row7.createCell(4);
						cell141.setCellValue("Percent");
						cell141.setCellStyle(cellStyle6);
						
						StringTokenizer stk4=new StringTokenizer(state, "\n");
						int count=0;
						String resultState="";
						while(stk4.hasMoreElements())
						{
							String stateAndCount=stk4.nextElement().toString();
							StringTokenizer stk5=new StringTokenizer(stateAndCount, "}");
							
							while(stk5.hasMoreElements())
							{
								String stateName=stk5.nextElement().toString();
								resultState=stk5.nextElement().toString();
								int dataRow=headerRow+count+1;
								Row row8= sheet.createRow(dataRow);
								
								cell11 = row8.createCell(0);
								cell11.setCellValue(count+1);
								
								Cell cell152 = row8.createCell(1);
								cell152.setCellValue(stateName);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell cell151 = row8.createCell(3);
								cell151.setCellValue(Integer.parseInt(resultState));
								String result1=""+(Float.parseFloat(""+resultState)/Float.parseFloat(stateCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell cell16 = row8.createCell(4);
								cell16.setCellValue(r1);
								
								if(count%2 == 0)
								{
									cell11.setCellStyle(cellStyle7);
									cell152.setCellStyle(cellStyle7);
									cell151.setCellStyle(cellStyle7);
									cell16.setCellStyle(cellStyle7);
								}
								else
								{
									cell11.setCellStyle(cellStyle8);
									cell152.setCellStyle(cellStyle8);
									cell151.setCellStyle(cellStyle8);
									cell16.setCellStyle(cellStyle8);
								}
								
								
							}
							count++;
						}
						
						rowNo=headerRow+count+1;
						Row row24 = sheet.createRow((short)rowNo);
						
						Cell c24 = row24.createCell(0);
						c24.setCellValue("Total");
						c24.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell c25 = row24.createCell(3);
						c25.setCellValue(Integer.parseInt(stateCount));
						c25.setCellStyle(cellStyle6);
						
						Cell c26 = row24.createCell(4);
						c26.setCellStyle(cellStyle6);
					}
					
					if(!(month.equals("")))
					{
						rowNo=rowNo+2;
						Row row9= sheet.createRow((short)rowNo);
						
						Cell 	cell17 = row9.createCell(0);
						cell17.setCellValue("Monthwise Users");
						cell17.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						int headerRow=rowNo+1;
						Row row10= sheet.createRow(headerRow);
						
						Cell 	cell18 = row10.createCell(0);
						cell18.setCellValue("Sr.No.");
						cell18.setCellStyle(cellStyle6);
						
						Cell 	cell19 = row10.createCell(1);
						cell19.setCellValue("Month-Year");
						cell19.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(headerRow, headerRow, 1, 2));
						
						Cell 	cell20 = row10.createCell(3);
						cell20.setCellValue("Count");
						cell20.setCellStyle(cellStyle6);
						
						Cell 	cell21 = row10.createCell(4);
						cell21.setCellValue("Percent");
						cell21.setCellStyle(cellStyle6);
						
						StringTokenizer stk6=new StringTokenizer(month, "\n");
						int count=0;
						
						while(stk6.hasMoreElements())
						{
							String monthAndCount=stk6.nextElement().toString();
							StringTokenizer stk7=new StringTokenizer(monthAndCount, "}");
							
							while(stk7.hasMoreElements())
							{
								String monthName=stk7.nextElement().toString();
								String resultMonth=stk7.nextElement().toString();
								int dataRow=headerRow+count+1;
								Row row11= sheet.createRow(dataRow);
								
								Cell 	cell171 = row11.createCell(0);
								cell171.setCellValue(count+1);
								
								cell19 = row11.createCell(1);
								cell19.setCellValue(monthName);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell 	cell181 = row11.createCell(3);
								cell181.setCellValue(Integer.parseInt(resultMonth));
								String result1=""+(Float.parseFloat(""+resultMonth)/Float.parseFloat(monthCount)*100);
								String r1=df.format(Float.parseFloat(result1));
								Cell 	cell22 = row11.createCell(4);
								cell22.setCellValue(r1);
								
								
								if(count%2 == 0)
								{
									cell171.setCellStyle(cellStyle7);
									cell19.setCellStyle(cellStyle7);
									cell181.setCellStyle(cellStyle7);
									cell22.setCellStyle(cellStyle7);
								}
								else
								{
									cell171.setCellStyle(cellStyle8);
									cell19.setCellStyle(cellStyle8);
									cell181.setCellStyle(cellStyle8);
									cell22.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						rowNo=headerRow+count+1;
						Row row13 = sheet.createRow((short)rowNo);
						
						Cell c1 = row13.createCell(0);
						c1.setCellValue("Total");
						c1.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 2));
						
						Cell c2 = row13.createCell(3);
						c2.setCellValue(Integer.parseInt(monthCount));
						c2.setCellStyle(cellStyle6);
						
						Cell c3 = row13.createCell(4);
						c3.setCellStyle(cellStyle6);
						
					}
					
				}
				
				
				ArrayList<String> userData=new ArrayList<String>();
				userData=dash.getAllUnregisterUserList();
				
					if(userData.size()>0)
					{
						rowNo=rowNo+2;
						
						Row row24 = sheet.createRow((short)rowNo);
						
						Cell c24 = row24.createCell(0);
						c24.setCellValue("Unregistered Users");
						c24.setCellStyle(cellStyle2);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 4));
						
						
						rowNo=rowNo+1;
						Row row25 = sheet.createRow(rowNo);
						
						Cell c25 = row25.createCell(0);
						c25.setCellValue("Sr.No.");
						c25.setCellStyle(cellStyle6);
						
						Cell c26 = row25.createCell(1);
						c26.setCellValue("Security Code");
						c26.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 1, 2));
						
						
						Cell c27 = row25.createCell(3);
						c27.setCellValue("Mobile No.");
						c27.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 3, 4));
						
						
						for(int i=0;i<userData.size();i++)
						{
							String userDetail=userData.get(i).toString();
							StringTokenizer stk4=new StringTokenizer(userDetail, "}");
							
							while(stk4.hasMoreElements())
							{
								String securityCode=stk4.nextElement().toString();
								String mobNo=stk4.nextElement().toString();
								
								int dataRow=rowNo+i+1;
								Row row26 = sheet.createRow(dataRow);
								
								Cell c28 = row26.createCell(0);
								c28.setCellValue(i+1);
								
								
								Cell c29 = row26.createCell(1);
								c29.setCellValue(securityCode);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
								
								Cell c291 = row26.createCell(3);
								c291.setCellValue(mobNo);
								sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 3, 4));
								
								
								if(i%2==0)
								{
									c28.setCellStyle(cellStyle7);
									c29.setCellStyle(cellStyle7);
									c291.setCellStyle(cellStyle7);
								}
								else
								{
									c28.setCellStyle(cellStyle8);
									c29.setCellStyle(cellStyle8);
									c291.setCellStyle(cellStyle8);
								}
							}
						}
						
						rowNo=rowNo+userData.size()+1;
						Row row27 = sheet.createRow((short)rowNo);
						
						Cell c30 = row27.createCell(0);
						c30.setCellStyle(cellStyle6);
						c30.setCellValue("Total");
						sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo, 0, 3));
						
						Cell c31 = row27.createCell(4);
						c31.setCellValue(userData.size());
						c31.setCellStyle(cellStyle6);
						
					}
				
				 String fileName = "/BPiP/Dashboard("+dateMin+").xls";
				 File file = new File(rootDir, fileName);
		         FileOutputStream fileout = new FileOutputStream(file);
		         wb.write(fileout);
		         fileout.close();
				
			}
			else if(whichExport.contains("User"))
			{
				String data="";
				String fileName="";
				Table_Report user = null;
				
				user=new Table_Report(getApplicationContext());
				
					
					if(whichExport.equalsIgnoreCase("AllUser"))
					{
						data=user.getUserReport(" "+"_"+" "+"_"+"UA","Report","");
						fileName = "/BPiP/AllUser("+dateMin+").xls";
					}
					else if(whichExport.equalsIgnoreCase("DatewiseUser"))
					{
						data=user.getUserReport(txt_fromDate.getText().toString()+"_"+txt_toDate.getText().toString()+"_"+"U","Report","");
						fileName = "/BPiP/Datewise User("+dateMin+").xls";
					}
					else if(whichExport.contains("FilterUser"))
					{
						String[] s=whichExport.split("#");
						data=user.getUserReport(" "+"_"+" "+"_"+"U"+"Filter","Report",s[1]);
						fileName = "/BPiP/Filter User("+dateMin+").xls";
					}
				
				
				if(data.equals("Exception"))
				{
					Toast.makeText(getApplicationContext(), "Please Contact Administrator",Toast.LENGTH_SHORT).show();
				}
				else if(data.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available",Toast.LENGTH_SHORT).show();
					tr_TapContact.setVisibility(View.GONE);
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					txt_ReportHeading.setText("");
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					
					Sheet sheet = wb.createSheet("User Report");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font = wb.createFont();
					font.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					int count=0;
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 16));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 3));
					
					cell = row.createCell(4);
					cell.setCellValue("Farm Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 4, 6));
					
					cell = row.createCell(7);
					cell.setCellValue("Mobile No.");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 7, 8));
					
					cell = row.createCell(9);
					cell.setCellValue("State(Dist)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 9, 11));
					
					cell = row.createCell(12);
					cell.setCellValue("Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 12, 13));
					
					cell = row.createCell(14);
					cell.setCellValue("Version");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(15);
					cell.setCellValue("Update Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 15, 16));
					
					cell = row.createCell(17);
					cell.setCellValue("User Id");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(18);
					cell.setCellValue("Password");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(19);
					cell.setCellValue("Address");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 19, 21));
					
					
					StringTokenizer stk1=new StringTokenizer(data, "^");
					
					while(stk1.hasMoreElements())
					{
						String total=stk1.nextElement().toString();
						StringTokenizer stk = new StringTokenizer(total, "}");
						
						while (stk.hasMoreElements()) 
						{
							String mobileNo = stk.nextElement().toString();
							String state = stk.nextElement().toString();
							
							
							String date = stk.nextElement().toString();
							String version = stk.nextElement().toString();
							
							
							String lastUpdateDate = stk.nextElement().toString();
							String name = stk.nextElement().toString();
							
							String password = stk.nextElement().toString();
							String address = stk.nextElement().toString();
							String userId = stk.nextElement().toString();
							
							
							String farmName="-";
							
							// name may carry the farm name as "name>farm"
							if(name.contains(">"))
							{
								String[] nameAndFarm=name.split(">");
								name=nameAndFarm[0];
								farmName=nameAndFarm[1];
							}
							
							int rowSrNo=3+count;
							Row row2= sheet.createRow(rowSrNo);
							
							Cell cellSrNo = row2.createCell(0);
							cellSrNo.setCellValue(count+1);
							
							Cell cellName = row2.createCell(1);
							cellName.setCellValue(name);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 1, 3));
							
							Cell cellFarmName = row2.createCell(4);
							cellFarmName.setCellValue(farmName);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 4, 6));
							
							
							Cell cellMobNo = row2.createCell(7);
							cellMobNo.setCellValue(mobileNo);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 7, 8));
							
							Cell costState = row2.createCell(9);
							costState.setCellValue(state);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 9, 11));
							
							Cell cellDate = row2.createCell(12);
							cellDate.setCellValue(date);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 12, 13));
							
							
							Cell cellVersion = row2.createCell(14);
							cellVersion.setCellValue(version);
							
							
							Cell cellUpdateDate = row2.createCell(15);
							cellUpdateDate.setCellValue(lastUpdateDate);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 15, 16));
							
							Cell cellUserId = row2.createCell(17);
							cellUserId.setCellValue(userId);
							
							
							Cell cellPassword = row2.createCell(18);
							cellPassword.setCellValue(password);
							
							Cell cellAddress = row2.createCell(19);
							cellAddress.setCellValue(address);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 19, 21));
							
							
							if(count%2==0)
							{
								cellSrNo.setCellStyle(cellStyle7);
								cellName.setCellStyle(cellStyle7);
								cellFarmName.setCellStyle(cellStyle7);
								cellMobNo.setCellStyle(cellStyle7);
								costState.setCellStyle(cellStyle7);
								cellDate.setCellStyle(cellStyle7);
								cellVersion.setCellStyle(cellStyle7);
								cellUpdateDate.setCellStyle(cellStyle7);
								cellAddress.setCellStyle(cellStyle7);
								cellPassword.setCellStyle(cellStyle7);
								cellUserId.setCellStyle(cellStyle7);
							}
							else
							{
								cellSrNo.setCellStyle(cellStyle8);
								cellName.setCellStyle(cellStyle8);
								cellFarmName.setCellStyle(cellStyle8);
								cellMobNo.setCellStyle(cellStyle8);
								costState.setCellStyle(cellStyle8);
								cellDate.setCellStyle(cellStyle8);
								cellVersion.setCellStyle(cellStyle8);
								cellUpdateDate.setCellStyle(cellStyle8);
								cellAddress.setCellStyle(cellStyle8);
								cellPassword.setCellStyle(cellStyle8);
								cellUserId.setCellStyle(cellStyle8);
							}
							
						}
						count++;
					
					}
					
					c1.setCellValue("User Report"+" ("+count+")");
					
					
					 File file = new File(rootDir, fileName);
			         FileOutputStream fileout = new FileOutputStream(file);
			         wb.write(fileout);
			         fileout.close();
					
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page3")) 
			{
				
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report version=new Table_Report(getApplicationContext());
				
				String versionData=version.getDash2Data();
				
				if(versionData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Version Report");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Versionwise User");
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Version");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(3);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					StringTokenizer stk = new StringTokenizer(versionData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String versions = stk.nextElement().toString();
						
						String versionTotal = stk.nextElement().toString();
						String versionCount = stk.nextElement().toString();
						int count=0;
						
						StringTokenizer stk1=new StringTokenizer(versions, "\n");
						
						while(stk1.hasMoreElements())
						{
							String versionData1=stk1.nextElement().toString();
							
							StringTokenizer stk2=new StringTokenizer(versionData1, "}");
							
							while(stk2.hasMoreElements())
							{
								String versionData2=stk2.nextElement().toString();
								String userCount = stk2.nextElement().toString();
								
								// fails early on a non-numeric count
								Integer.parseInt(userCount);
								
								Row row1Data= sheet.createRow(count+2+1);
								
								Cell cell1DataSrNo = row1Data.createCell(0);
								cell1DataSrNo.setCellValue(count+1);
								
								Cell cell1DataFeedbackCount = row1Data.createCell(1);
								cell1DataFeedbackCount.setCellValue(versionData2);
								
								Cell cell1DataFeedback = row1Data.createCell(2);
								cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
								
								
								String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(versionCount)*100);
								
								String ratioPercen1=df.format(Float.parseFloat(ratio1));
								
								Cell cell1DataFeedbackCount2 = row1Data.createCell(3);
								cell1DataFeedbackCount2.setCellValue(ratioPercen1);
								
								
								if(count%2 == 0)
								{
									cell1DataSrNo.setCellStyle(cellStyle7);
									cell1DataFeedbackCount.setCellStyle(cellStyle7);
									cell1DataFeedback.setCellStyle(cellStyle7);
									cell1DataFeedbackCount2.setCellStyle(cellStyle7);
								}
								else
								{
									cell1DataSrNo.setCellStyle(cellStyle8);
									cell1DataFeedbackCount.setCellStyle(cellStyle8);
									cell1DataFeedback.setCellStyle(cellStyle8);
									cell1DataFeedbackCount2.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 1));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(2);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(versionCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(3);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					String fileName = "/BPiP/All Version Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page4")) 
			{
			
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report timeslot=new Table_Report(getApplicationContext());
				
				String timeslotData=timeslot.getDash3Data();
				
				if(timeslotData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Timeslot Report");
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					int count=0;
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Timeslotwise User");
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Time Slot");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 2));
					
					cell = row.createCell(3);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(4);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					StringTokenizer stk = new StringTokenizer(timeslotData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String timeslots = stk.nextElement().toString();
						
						String timeslotTotal = stk.nextElement().toString();
						String timeslotCount = stk.nextElement().toString();
						
						
						if(timeslots.contains("Empty"))
						{
							Toast.makeText(getApplicationContext(), "Time Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							StringTokenizer stk1=new StringTokenizer(timeslots, "\n");
							
							while(stk1.hasMoreElements())
							{
								String versionData1=stk1.nextElement().toString();
								
								StringTokenizer stk2=new StringTokenizer(versionData1, "}");
								
								while(stk2.hasMoreElements())
								{
									String versionData2=stk2.nextElement().toString();
									String userCount = stk2.nextElement().toString();
									
									// fails early on a non-numeric count
									Integer.parseInt(userCount);
									int dataRow=count+2+1;
									Row row1Data= sheet.createRow(dataRow);
									
									Cell cell1DataSrNo = row1Data.createCell(0);
									cell1DataSrNo.setCellValue(count+1);
									
									Cell cell1DataFeedbackCount = row1Data.createCell(1);
									cell1DataFeedbackCount.setCellValue(versionData2);
									sheet.addMergedRegion(new CellRangeAddress(dataRow, dataRow, 1, 2));
									
									Cell cell1DataFeedback = row1Data.createCell(3);
									cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
									
									
									String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(timeslotCount)*100);
									String ratioPercen1=df.format(Float.parseFloat(ratio1));
									
									
									Cell cell1DataFeedbackCount2 = row1Data.createCell(4);
									cell1DataFeedbackCount2.setCellValue(ratioPercen1);
									
									if(count%2==0)
									{
										cell1DataSrNo.setCellStyle(cellStyle7);
										cell1DataFeedbackCount.setCellStyle(cellStyle7);
										cell1DataFeedback.setCellStyle(cellStyle7);
										cell1DataFeedbackCount2.setCellStyle(cellStyle7);
									}
									else
									{
										cell1DataSrNo.setCellStyle(cellStyle8);
										cell1DataFeedbackCount.setCellStyle(cellStyle8);
										cell1DataFeedback.setCellStyle(cellStyle8);
										cell1DataFeedbackCount2.setCellStyle(cellStyle8);
									}
									
								}
								count++;
							}
						}
						
						
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 2));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(3);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(timeslotCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(4);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					String fileName = "/BPiP/All Timeslot Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if (whichExport.equalsIgnoreCase("Page5")) 
			{
				
				DecimalFormat df=new DecimalFormat("#0.00");
				
				Table_Report weekday=new Table_Report(getApplicationContext());
				
				String weekdayData=weekday.getDash4Data();
				
				if(weekdayData.equals("Empty"))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available Offline, Please Reload From Server.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					Sheet sheet = wb.createSheet("Weekday Report");
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font20=wb.createFont();
					font20.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font20.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font20.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font20);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					c1.setCellValue("Weekdaywise User");
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
					c1.setCellStyle(cellStyle1);
					
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("weekday");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Count");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(3);
					cell.setCellValue("Percent");
					cell.setCellStyle(cellStyle6);
					
					
					StringTokenizer stk = new StringTokenizer(weekdayData, "_");
					
					while (stk.hasMoreElements()) 
					{
						String weekdays = stk.nextElement().toString();
						
						String weekdayTotal = stk.nextElement().toString();
						String weekdayCount = stk.nextElement().toString();
						int count=0;
						
						StringTokenizer stk1=new StringTokenizer(weekdays, "\n");
						
						while(stk1.hasMoreElements())
						{
							String versionData1=stk1.nextElement().toString();
							
							StringTokenizer stk2=new StringTokenizer(versionData1, "}");
							
							while(stk2.hasMoreElements())
							{
								String versionData2=stk2.nextElement().toString();
								String userCount = stk2.nextElement().toString();
								
								// fails early on a non-numeric count
								Integer.parseInt(userCount);
								
								Row row1Data= sheet.createRow(count+2+1);
								
								Cell cell1DataSrNo = row1Data.createCell(0);
								cell1DataSrNo.setCellValue(count+1);
								
								Cell cell1DataFeedbackCount = row1Data.createCell(1);
								cell1DataFeedbackCount.setCellValue(versionData2);
								
								Cell cell1DataFeedback = row1Data.createCell(2);
								cell1DataFeedback.setCellValue(Integer.parseInt(userCount));
								
								
								String ratio1=""+(Float.parseFloat(userCount)/Float.parseFloat(weekdayCount)*100);
								
								String ratioPercen1=df.format(Float.parseFloat(ratio1));
								
								Cell cell1DataFeedbackCount2 = row1Data.createCell(3);
								cell1DataFeedbackCount2.setCellValue(ratioPercen1);
								
								
								if(count%2==0)
								{
									cell1DataSrNo.setCellStyle(cellStyle7);
									cell1DataFeedbackCount.setCellStyle(cellStyle7);
									cell1DataFeedback.setCellStyle(cellStyle7);
									cell1DataFeedbackCount2.setCellStyle(cellStyle7);
								}
								else
								{
									cell1DataSrNo.setCellStyle(cellStyle8);
									cell1DataFeedbackCount.setCellStyle(cellStyle8);
									cell1DataFeedback.setCellStyle(cellStyle8);
									cell1DataFeedbackCount2.setCellStyle(cellStyle8);
								}
								
							}
							count++;
						}
						
						int rowSrNo=count+3;
						Row rowTotal= sheet.createRow((short)rowSrNo);
						
						Cell cell1DataTotal = rowTotal.createCell(0);
						cell1DataTotal.setCellValue("Total");
						cell1DataTotal.setCellStyle(cellStyle6);
						sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 0, 1));
						
						Cell cell1DataFeedbackCount1 = rowTotal.createCell(2);
						cell1DataFeedbackCount1.setCellValue(Integer.parseInt(weekdayCount));
						cell1DataFeedbackCount1.setCellStyle(cellStyle6);
						
					
						Cell cell1DataFeedbackCount2 = rowTotal.createCell(3);
						cell1DataFeedbackCount2.setCellValue("");
						cell1DataFeedbackCount2.setCellStyle(cellStyle6);
						
					}
					
					
					String fileName = "/BPiP/All Weekday Report("+dateMin+").xls";
					File file = new File(rootDir, fileName);
			        FileOutputStream fileout = new FileOutputStream(file);
			        wb.write(fileout);
			        fileout.close();
				}
				
			}
			else if(whichExport.contains("Feedback"))
			{
				String data="";
				String fileName="";
				Table_Report feedback = null;
				
				feedback=new Table_Report(getApplicationContext());
				
					
					if(whichExport.equalsIgnoreCase("AllFeedback"))
					{
						data=feedback.getFeedbackReport(" "+"_"+" "+"_"+"FA","");
						fileName = "/BPiP/AllFeedback("+dateMin+").xls";
					}
					else if(whichExport.equalsIgnoreCase("DatewiseFeedback"))
					{
						data=feedback.getFeedbackReport(txt_fromDate.getText().toString()+"_"+txt_toDate.getText().toString()+"_"+"F","");
						fileName = "/BPiP/DatewiseFeedback("+dateMin+").xls";
					}
					else if(whichExport.contains("FilterFeedback"))
					{
						String[] s=whichExport.split("#");
						data=feedback.getFeedbackReport(" "+"_"+" "+"_"+"FFilter",s[1]);
						fileName = "/BPiP/FilterFeedback("+dateMin+").xls";
					}
				
				
				if(data.equals("Exception"))
				{
					Toast.makeText(getApplicationContext(), "Please Contact Administrator",Toast.LENGTH_SHORT).show();
					
				}
				else if(data.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Data Not Available",Toast.LENGTH_SHORT).show();
					tr_TapContact.setVisibility(View.GONE);
					tl_FreezeLayout.removeAllViews();
					tl_ScrollableLayout.removeAllViews();
					txt_ReportHeading.setText("");
				}
				else
				{
					Workbook wb = new HSSFWorkbook();
					
					
					Sheet sheet = wb.createSheet("Feedback");
					
					
					CellStyle cellStyle1 = wb.createCellStyle();
					Font font = wb.createFont();
					font.setColor(IndexedColors.ROYAL_BLUE.getIndex());
					font.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font.setFontHeightInPoints((short)11);
					cellStyle1.setFont(font);
					cellStyle1.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
					cellStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle6 = wb.createCellStyle();
					Font font26=wb.createFont();
					font26.setColor(IndexedColors.WHITE.getIndex());
					font26.setBoldweight(Font.BOLDWEIGHT_BOLD);
					font26.setFontHeightInPoints((short)11);
					cellStyle6.setFont(font26);
					cellStyle6.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
					cellStyle6.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					CellStyle cellStyle7 = wb.createCellStyle();
					Font font27=wb.createFont();
					font27.setColor(IndexedColors.BLACK.getIndex());
					cellStyle7.setFont(font27);
					cellStyle7.setFillForegroundColor(IndexedColors.WHITE.getIndex());
					cellStyle7.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					CellStyle cellStyle8 = wb.createCellStyle();
					Font font28=wb.createFont();
					font28.setColor(IndexedColors.BLACK.getIndex());
					cellStyle8.setFont(font28);
					cellStyle8.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.getIndex());
					cellStyle8.setFillPattern(CellStyle.SOLID_FOREGROUND);
					
					
					int count=0;
					
					Row row1= sheet.createRow(0);
					Cell c1 = row1.createCell(0);
					
					c1.setCellStyle(cellStyle1);
					
					sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 16));
					
					Row row= sheet.createRow(2);
					
					
					Cell cell = row.createCell(0);
					cell.setCellValue("Sr.No.");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(1);
					cell.setCellValue("Rating");
					cell.setCellStyle(cellStyle6);
					
					cell = row.createCell(2);
					cell.setCellValue("Name");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 2, 4));
					
					cell = row.createCell(5);
					cell.setCellValue("Mobile No.");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 5, 6));
					
					
					cell = row.createCell(7);
					cell.setCellValue("Date(Time)");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 7, 8));
					
					cell = row.createCell(9);
					cell.setCellValue("Feedback");
					cell.setCellStyle(cellStyle6);
					sheet.addMergedRegion(new CellRangeAddress(2, 2, 9, 16));
					
					
					StringTokenizer stk = new StringTokenizer(data, ">");
					
					while (stk.hasMoreElements()) 
					{
						String total = stk.nextElement().toString();
						StringTokenizer stk1 = new StringTokenizer(total, "}");
						
						while (stk1.hasMoreElements()) 
						{
							
							String feedback1 = stk1.nextElement().toString();
							String mobileNo = stk1.nextElement().toString();
							String date = stk1.nextElement().toString();
							String name = stk1.nextElement().toString();
							String rating = stk1.nextElement().toString();
							
							int rowSrNo=2+count+1;
							Row row2= sheet.createRow(rowSrNo);
							
							Cell cellSrNo = row2.createCell(0);
							cellSrNo.setCellValue(count+1);
							
							
							Cell cellRating = row2.createCell(1);
							cellRating.setCellValue(rating);
							
							Cell cellName = row2.createCell(2);
							cellName.setCellValue(name);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 2, 4));
							
							
							Cell cellMobNo = row2.createCell(5);
							cellMobNo.setCellValue(mobileNo);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 5, 6));
							
							Cell cellDate = row2.createCell(7);
							cellDate.setCellValue(date);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 7, 8));
							
							
							Cell cellFeedback = row2.createCell(9);
							cellFeedback.setCellValue(feedback1);
							sheet.addMergedRegion(new CellRangeAddress(rowSrNo, rowSrNo, 9, 16));
							

							if(count%2 == 0)
							{
								cellSrNo.setCellStyle(cellStyle7);
								cellRating.setCellStyle(cellStyle7);
								cellName.setCellStyle(cellStyle7);
								cellMobNo.setCellStyle(cellStyle7);
								cellDate.setCellStyle(cellStyle7);
								cellFeedback.setCellStyle(cellStyle7);
							}
							else
							{
								cellSrNo.setCellStyle(cellStyle8);
								cellRating.setCellStyle(cellStyle8);
								cellName.setCellStyle(cellStyle8);
								cellMobNo.setCellStyle(cellStyle8);
								cellDate.setCellStyle(cellStyle8);
								cellFeedback.setCellStyle(cellStyle8);
							}
							
						}
						count++;
					
					}
					
					c1.setCellValue("Feedback Report"+" ("+count+")");
					
					
					 File file = new File(rootDir, fileName);
			         FileOutputStream fileout = new FileOutputStream(file);
			         wb.write(fileout);
			         fileout.close();
					
				}
			}
			
		} 
		catch (Exception e) 
		{
			
		}
	}
}
