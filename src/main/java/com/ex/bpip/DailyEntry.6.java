package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class DailyEntry extends Activity
{
	SharedPreferences sharedPreferences;
	Button btn_DailyEntryDate, btn_submit;
	EditText edt_Mortality;
	TextView txt_NetBirds, txt_BirdsAge;
	int WtFlag;
	Dialog myDialog1;
	SharedPreferences myprefs;
	String placeDate, expectWt, errorFeedName, errorMediName, shedBatchId;
	MyCommonFunction myCommonFunction;
	int feedMinusConFactValue = 0;
	int feedOkDecPlace = 0, mediMinusConFactValue = 0, mediOkDecPlace = 0;
	List<String> BatchList = new ArrayList<String>();
	List<String> FeedIdList = new ArrayList<String>();
	List<String> FeedQtyList = new ArrayList<String>();
	List<String> FeedNameList = new ArrayList<String>();
	List<String> Feed_UnitFlagList = new ArrayList<String>();
	List<String> Feed_DeciPointList = new ArrayList<String>();
	List<String> Feed_ConFactList = new ArrayList<String>();
	List<String> Feed_PurTransList = new ArrayList<String>();
	List<String> Feed_OverAllQtyList = new ArrayList<String>();
	private List<EditText> Edt_FeedQtyList = new ArrayList<EditText>();
	
	List<String> MedicineIdList = new ArrayList<String>();
	List<String> MedicineQtyList = new ArrayList<String>();
	List<String> MedicineNameList = new ArrayList<String>();
	List<String> Medi_UnitFlagList = new ArrayList<String>();
	List<String> Medi_DeciPointList = new ArrayList<String>();
	List<String> Medi_ConFactList = new ArrayList<String>();
	List<String> Medi_PurTransList = new ArrayList<String>();
	List<String> Medi_OverAllQtyList = new ArrayList<String>();
	private List<EditText> Edt_MediQtyList = new ArrayList<EditText>();
	
	private List<EditText> Edt_BirdList = new ArrayList<EditText>();
	private List<EditText> Edt_BirdWeightList = new ArrayList<EditText>();
	
	public void submitDailyEntry()
	{
		btn_submit.setOnClickListener(new View.OnClickListener()
				{
			@Override
			public void onClick(View v)
			{
				if(BatchList.size() > 0)
				{
					// The button is hidden while this submission is checked, so it cannot be
					// tapped twice. 8 is View.GONE and 0 is View.VISIBLE. Rejection branches that
					// call setVisibility(0) give the user the button back.
					btn_submit.setVisibility(8);
					NumberFormat formatter = new DecimalFormat("#0.000");
					String DailyEntryDate=btn_DailyEntryDate.getText().toString();
					String AgeDays = txt_BirdsAge.getText().toString();
					// The net-birds label is read as "text:number". Only the part after the first
					// colon is parsed, so a label without a colon throws before any check runs.
					String NetBirds = txt_NetBirds.getText().toString().split(":")[1];
					int NetBirdsValue = Integer.parseInt(NetBirds);
					
					if(DailyEntryDate.length() == 0)
					{
						btn_submit.setVisibility(0);
						new MyCommonFunction(DailyEntry.this, "Select daily entry date.", R.drawable.information, null, false, null);
					}
					else
					{
						int AgeDaysValue = Integer.parseInt(AgeDays);
						
						if(AgeDaysValue == 0)
						{
							new MyCommonFunction(DailyEntry.this, "Daily entry not allowed for age 0.", R.drawable.information, null, false, null);
						}
						else
						{
							/*  Get Bird weight - qty and conf factor <weight> and <qty/weight> */
							
							float TotBirdWtGm = 0;
							int TotBirdQty = 0;
							for(int i = 0; i < Edt_BirdList.size(); i++)
							{
								String thisBirdQty = Edt_BirdList.get(i).getText().toString();
								String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
								if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
								{
									int BirdQty = Integer.parseInt(thisBirdQty);
									float BirdWt = Float.parseFloat(thisBirdGm);
									
									// Each sample row's quantity and weight are both checked
									// against the net bird count. Rows that fail this are left out
									// of the totals without any message.
									if((BirdQty<=NetBirdsValue) && (BirdWt<=NetBirdsValue))
									{
										TotBirdQty+=BirdQty;
										TotBirdWtGm +=BirdWt;
									}
								}
							}

							// Every seventh day of age (7, 14, 21 and so on), at least one valid
							// weight sample is required.
							if(AgeDaysValue % 7 == 0 && TotBirdWtGm == 0)
							{
								btn_submit.setVisibility(0);
								new MyCommonFunction(DailyEntry.this, "Enter birds weight.", R.drawable.information, null, false, null);
							}
							else
							{
								float AvgBirdWtGm=0;
								// When no weight was entered, the range check is skipped and the
								// entry may go ahead.
								if(TotBirdWtGm>0)
								{
									if(TotBirdWtGm > 0 && TotBirdQty > 0)
									{
										// This gives the average weight per bird in grams. For
										// example, 2 birds weighing 4000 g in total average 2000
										// g, which falls inside 30 to 6000.
										AvgBirdWtGm = TotBirdWtGm / TotBirdQty;
									}
									
									if((AvgBirdWtGm>=30) && (AvgBirdWtGm<=6000))
									{
										WtFlag=1;
									}
									else
									{
										expectWt="[30gm to 6000gm per bird]";
										WtFlag=2;
									}
								}
								else
								{
									WtFlag=1;
								}
								
								if(WtFlag==2)
								{
									btn_submit.setVisibility(0);
									new MyCommonFunction(DailyEntry.this, "Weight should be in range Of "+expectWt, R.drawable.information, null, false, null);
								}
								else if(TotBirdQty>TotBirdWtGm)
								{
									btn_submit.setVisibility(0);
									new MyCommonFunction(DailyEntry.this, "Weight must be greater than total birds.", R.drawable.information, null, false, null);
								}
								else
								{
									try
									{	
										Table table = new Table(getApplicationContext());
										// All dates use day/month/year with no time part, so they
										// compare by calendar day.
										SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
										Date PlaceDt = localSimpleDateFormat.parse(placeDate);
										Date DailyEntryDt = localSimpleDateFormat.parse(DailyEntryDate);
										// Today's date goes through format and then parse to drop
										// the clock time. Without this, an entry dated today could
										// compare as later than "now".
										Date CurDate = localSimpleDateFormat.parse(localSimpleDateFormat.format(new Date()));
										
										if(DailyEntryDt.after(CurDate))
										{
											btn_submit.setVisibility(0);
											new MyCommonFunction(DailyEntry.this, "You can not do future entry.", R.drawable.error, null, false, null);
										}
										else
										{
											// Get yesterday's entry date, or "PlaceDate"
											String YesterdayEntryDate = table.getYesterDayEntryFlag(shedBatchId);

											// "PlaceDate" means no daily entry exists yet for this
											// shed batch, so only an age-1 entry is accepted.
											if(YesterdayEntryDate.equals("PlaceDate"))
											{
												if(AgeDaysValue > 1)
												{
													btn_submit.setVisibility(0);
													new MyCommonFunction(DailyEntry.this, "Daily entry not done for age 1." ,R.drawable.error, null, false, null);
												}
												else
												{
													// An entry date before the placement date is
													// refused.
													if(PlaceDt.after(DailyEntryDt))
													{
														btn_submit.setVisibility(0);
														new MyCommonFunction(DailyEntry.this, "Fail !!! . Your placement date = "+placeDate,R.drawable.error, null, false, null);
													}
													else
													{
														//Get previous days entry flag
														String PrevDaysEntryFlag = table.getPreviousDaysEntryFlag(shedBatchId, DailyEntryDate);
														
														// An empty flag means no entry exists yet for the
														// chosen date. Any other value means that date is
														// already done.
														if(PrevDaysEntryFlag.length() == 0)
														{
															String Mortality = edt_Mortality.getText().toString();
															if(Mortality.length() == 0)
															{
																// A blank mortality field counts as zero deaths.
																Mortality = "0";
															}
															
															int MortalityValue=Integer.parseInt(Mortality);
															
															// Deaths may not exceed the net bird count. A value
															// equal to it is allowed.
															if(MortalityValue <= NetBirdsValue)
															{
																/* Check Feed and Medicine */
																List<String> errorfeed=new ArrayList<String>();
																List<String> errorMedicine=new ArrayList<String>();
																float TotConFactFeedQty=0;
																
																// strCheckFeed / strCheckMedicine hold the error of the first invalid item; its loop stops there
																String strCheck="",strCheckMediStock="",strCheckFeed="",strCheckMedicine="";
																int countFeed=0,countMedicine=0;
																
																// Item i4 in the feed ID, name, stock, unit,
																// decimal, factor, flag and overall lists must line
																// up with edit field i4. All these lists need the
																// same length.
																for (int i4 = 0; i4 < FeedIdList.size(); i4++)
																{
																	String thisQty = Edt_FeedQtyList.get(i4).getText().toString();
																	String thisName = FeedNameList.get(i4);
																	String thisId = FeedIdList.get(i4);
																	String thisStock = FeedQtyList.get(i4);
																	String thisUnit = Feed_UnitFlagList.get(i4);
																	String ThismyDigitAfterPoint = Feed_DeciPointList.get(i4);
																	String ThisconFact = Feed_ConFactList.get(i4);
																	String ThisPurTransFlag = Feed_PurTransList.get(i4);
																	float OverAllQty=Float.parseFloat(Feed_OverAllQtyList.get(i4));
																	float ConFactFeed=0;
																
																	// Unit "C" is read as whole.part, where the part
																	// after the point must stay below the conversion
																	// factor. The converted quantity is ConFact * Qty.
																	// For example, with ConFact 50, "2.25" passes
																	// because 25 < 50, giving 112.5.
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=ConFact*Qty;
																				
																				// The fraction digits come from the float's own
																				// string form, not from the typed text. So "2."
																				// becomes "2.0" and counts one digit.
																				String num = ""+Qty;
																				// The point is swapped for a comma before splitting
																				// because split takes a regex, where "." would match
																				// every character.
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				// More fraction digits than the item allows is the
																				// first failure tested. The loop then stops, so
																				// later items are neither counted nor added.
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckFeed="MinusNotOk";
																					try
																					{
																						feedMinusConFactValue=ConFact-1;
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countFeed++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			// A blank quantity is treated as zero and still
																			// counts as a valid item.
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=ConFact*Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	
																	// Unit "S" quantities are used as entered. Only the
																	// number of decimal places is checked, with no
																	// factor limit.
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countFeed++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	// Only items with a positive quantity and a
																	// non-empty name and ID are checked against stock
																	// and recorded.
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		if(ConFactFeed <= calculatedValue)
																		{
																			TotConFactFeedQty+=ConFactFeed;
																			if(ConFactFeed>0)
																			{
																				// Each used item is recorded as
																				// "quantity;name;id;purchase-transfer flag" for
																				// add_DailyEntryRecord.
																				String r=ConFactFeed+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorfeed.add(r);
																			}
																		}
																		else
																		{
																			// A stock shortfall does not stop the loop. The flag
																			// is reported after all items have been checked.
																			strCheck="CheckFeed";
																		}
																	}
																}
																
																// This is the feed used per bird. For example, 500
																// converted units over 250 birds gives "2.000000". A
																// net count of 0 produces a non-finite float here
																// instead of an exception.
																float FeedTotQty=TotConFactFeedQty/NetBirdsValue;
																NumberFormat formatter2 = new DecimalFormat("#0.000000"); 
																String FeedTotQty_df = formatter2.format(FeedTotQty);	
																
																// Medicine items follow the same unit rules as feed,
																// with their own parallel lists indexed by i5.
																// Medicine quantities are not added into the
																// per-bird total.
																for (int i5 = 0; i5 < MedicineIdList.size(); i5++)
																{
																	/* Check Medicine */
																	String thisQty = Edt_MediQtyList.get(i5).getText().toString();
																	String thisName = MedicineNameList.get(i5);
																	String thisId = MedicineIdList.get(i5);
																	String thisStock = MedicineQtyList.get(i5);
																	String thisUnit = Medi_UnitFlagList.get(i5);
																	String ThismyDigitAfterPoint = Medi_DeciPointList.get(i5);
																	String ThisconFact = Medi_ConFactList.get(i5);
																	String ThisPurTransFlag = Medi_PurTransList.get(i5);
																	float OverAllQty=Float.parseFloat(Medi_OverAllQtyList.get(i5));
																	float ConFactMedi=0;
																
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactMedi=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckMedicine="MinusNotOk";
																					try
																					{
																						mediMinusConFactValue=ConFact-1;
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countMedicine++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=ConFact*Float.parseFloat(thisQty);
																			countMedicine++;
																		}
																	}
																	
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);	
																				ConFactMedi=Qty;
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countMedicine++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=Float.parseFloat(thisQty);		
																			countMedicine++;
																		}
																	}
																
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		if(ConFactMedi <= calculatedValue)
																		{
																			if(ConFactMedi>0)
																			{
																				String r=ConFactMedi+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorMedicine.add(r);
																			}
																			
																		}
																		else
																		{
																			strCheckMediStock="CheckMedicine";
																		}
																	}
																}
																
																float TotBirdWt=0;
																int TotBirds=0;
																
																// These totals include every filled sample row, even
																// rows the earlier range check left out.
																for(int i = 0; i < Edt_BirdList.size(); i++)
																{
																	String thisBirdQty = Edt_BirdList.get(i).getText().toString();
																	String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
																	if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
																	{
																		TotBirds+=Integer.parseInt(thisBirdQty);
																		TotBirdWt+=Float.parseFloat(thisBirdGm);
																	}
																}
																
																float AvgBwt=0;
																if(TotBirdWt>0 && TotBirds>0)
																{
																	AvgBwt=TotBirdWt/TotBirds;
																}
															
																// The average weight is stored with three decimals,
																// for example 1523.333.
																String AvgBwt2=formatter.format(AvgBwt);
																
																// Errors are reported in a fixed order: feed stock,
																// medicine stock, feed factor, feed decimals,
																// medicine factor, medicine decimals. Only the first
																// one found is shown.
																if("CheckFeed".equals(strCheck))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Check feed stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("CheckMedicine".equals(strCheckMediStock))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Check medicine stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("MinusNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+feedMinusConFactValue+" for "+errorFeedName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(0);
																	
																	if(feedOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+feedOkDecPlace+" for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																}
																else if("MinusNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+mediMinusConFactValue+" for "+errorMediName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(0);
																	if(mediOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorMediName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+mediOkDecPlace+" for "+errorMediName, R.drawable.information, null, false, null);
																	}
																}
																else if(countFeed==FeedIdList.size() && countMedicine==MedicineIdList.size())
																{
																	// After the record is saved, the queries it placed
																	// in preferences are appended to the sync log.
																	boolean ok=table.add_DailyEntryRecord(shedBatchId, DailyEntryDate, AgeDays, Mortality, FeedTotQty_df, NetBirds,""+TotBirds, ""+TotBirdWt, AvgBwt2, errorfeed, errorMedicine, getApplicationContext());
																	if (ok)
																	{
																		SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
																		String AddDailyEntryQuery=sharedPreferences.getString("ADD_DAILYENTRY_QUERRY", "");
																		String DailyEntryStartFlagQuery=sharedPreferences.getString("UPDATE_BATCH_DAILY_ENTRY_START", "");
																		String AddFeedQuery=sharedPreferences.getString("ADD_FEED_QUERRY", "");
																		String UpdateFeedQuery=sharedPreferences.getString("UPDATE_FEED_QUERRY", "");
																		
																		String AddMedicineQuery=sharedPreferences.getString("ADD_MEDI_QUERRY", "");
																		String UpdateMedicineQuery=sharedPreferences.getString("UPDATE_MEDI_QUERRY", "");
																		
																		String UpdateQueryFeedTransstockFlag=sharedPreferences.getString("UPDATE_FEEDTRANSSTOCK_FLAG_QUERRY", "");
																		String UpdateQueryMediTransstockFlag=sharedPreferences.getString("UPDATE_MEDITRANSSTOCK_FLAG_QUERRY", "");
																		
																		
																		/* Write queries to sync log */
																		String logFile=myCommonFunction.rootDir+"/BPiP/CbfSync.log";
																		
																		File file = new File(logFile);
																		FileWriter fw=null;
																		// The log is opened in append mode, so earlier
																		// queries in it are kept.
																		fw = new FileWriter(file,true);
																	
																		myCommonFunction.writeToFile(fw,AddDailyEntryQuery);
																		// "Empty" means there is no batch start-flag query
																		// to log.
																		if(!DailyEntryStartFlagQuery.equals("Empty"))
																		{
																			myCommonFunction.writeToFile(fw,DailyEntryStartFlagQuery);
																		}
																		
																		/* Feed */
																		List<String> QueryList=new ArrayList<String>();
																		List<String> QueryList2=new ArrayList<String>();
																		
																		/* Medi */
																		List<String> QueryList4=new ArrayList<String>();
																		List<String> QueryList5=new ArrayList<String>();
																		
																		/* Feed Flag */
																		List<String> QueryList6=new ArrayList<String>();
																		QueryList.clear();
																		QueryList2.clear();
																		QueryList4.clear();
																		QueryList5.clear();
																		QueryList6.clear();
																		
																		/* Feed */
																		if(AddFeedQuery.length() > 0 && UpdateFeedQuery.length() > 0)
																		{
																			// The stored queries are joined with "$".
																			// StringTokenizer skips empty pieces, and "Empty"
																			// pieces are dropped as well.
																			StringTokenizer st2 = new StringTokenizer(AddFeedQuery, "$");
																			while (st2.hasMoreElements())
																			{
																				String AddFeedQuerry = st2.nextElement().toString();
																				if(!AddFeedQuerry.equals("Empty"))
																				{
																					QueryList.add(AddFeedQuerry);
																				}
																			}
																				
																			StringTokenizer st3 = new StringTokenizer(UpdateFeedQuery, "$");
																			while (st3.hasMoreElements())
																			{
																				String UpdateFeedQuerry = st3.nextElement().toString();
																				if(!UpdateFeedQuerry.equals("Empty"))
																				{
																					QueryList2.add(UpdateFeedQuerry);	
																				}
																			}
																			
																			// Add and update queries are written as pairs by
																			// index. The update list needs at least as many
																			// entries as the add list, or get(i) throws and the
																			// outer catch shows "Error.".
																			for(int i = 0; i < QueryList.size() ; i++)
																			{
																				String AddFeedQuerry = QueryList.get(i);
																				myCommonFunction.writeToFile(fw,AddFeedQuerry);
																				
																				String UpdateFeedQuerry = QueryList2.get(i);
																				myCommonFunction.writeToFile(fw,UpdateFeedQuerry);
																			}
																				
																		}
																			
																		/* Medicine */
																		if(AddMedicineQuery.length() > 0 && UpdateMedicineQuery.length() > 0)
																		{
																			StringTokenizer st4 = new StringTokenizer(AddMedicineQuery, "$");
																			while (st4.hasMoreElements())
																			{
																				String AddMedicineQuerry = st4.nextElement().toString();
																				if(!AddMedicineQuerry.equals("Empty"))
																				{
																					QueryList4.add(AddMedicineQuerry);
																				}
																			}
																						
																			StringTokenizer st5 = new StringTokenizer(UpdateMedicineQuery, "$");
																			while (st5.hasMoreElements())
																			{
																				String UpdateMedicineQuerry = st5.nextElement().toString();
																				if(!UpdateMedicineQuerry.equals("Empty"))
																				{
																					QueryList5.add(UpdateMedicineQuerry);
																				}
																			}
																			
																			for(int i6 = 0; i6 < QueryList4.size() ; i6++)
																			{
																				String AddMedicineQuerry2 = QueryList4.get(i6);
																				
																				myCommonFunction.writeToFile(fw,AddMedicineQuerry2);
																				
																				String UpdateMedicineQuerry2 = QueryList5.get(i6);
																				
																				myCommonFunction.writeToFile(fw,UpdateMedicineQuerry2);
																			}
																					
																			// The medicine query preferences are cleared once
																			// written, so a later save does not log them again.
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_MEDI_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_MEDI_QUERRY", "");
																			prefsPrivateEditor6.commit();
																				
																		}
																			
																		// Feed Trans Stock Flag Query
																		if(UpdateQueryFeedTransstockFlag.length() > 0)
																		{
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryFeedTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryFeedTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryFeedTransstockFlag2.equals("Empty"))
																				{
																					QueryList6.add(UpdateQueryFeedTransstockFlag2);
																				}
																			}
																				
																			for(int i7 = 0; i7 < QueryList6.size() ; i7++)
																			{
																				String UpdateQueryFeedTransstockFlag3 = QueryList6.get(i7);
																				myCommonFunction.writeToFile(fw,UpdateQueryFeedTransstockFlag3);
																			}
																				
																		}
																			
																		//Medi Trans Stock Flag Query
																		if(UpdateQueryMediTransstockFlag.length() > 0)
																		{
																			List<String> QueryList7=new ArrayList<String>();
																			QueryList7.clear();
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryMediTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryMediTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryMediTransstockFlag2.equals("Empty"))
																				{
																					QueryList7.add(UpdateQueryMediTransstockFlag2);
																				}
																			}
																			
																			for(int j = 0; j < QueryList7.size() ; j++)
																			{
																				String UpdateQueryMediTransstockFlag3 = QueryList7.get(j);
																				myCommonFunction.writeToFile(fw,UpdateQueryMediTransstockFlag3);
																			}		
																		}
																		// The writer is only closed when every write above
																		// succeeds. An exception skips this and goes to the
																		// outer catch.
																		fw.close();
																				
																		giveContinueAlert();
																	}
																	else
																	{
																		// The record could not be stored, so nothing is
																		// written to the sync log.
																		new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, null, false, null);
																	}
																}
															}
															else
															{
																new MyCommonFunction(DailyEntry.this, "Check mortality quantity.", R.drawable.information, null, false, null);
															}
														}
														else
														{
															new MyCommonFunction(DailyEntry.this, "Selected date entry already done.", R.drawable.information, null, false, null);
														}
													}
												}
											}
											else
											{
												// This branch handles a batch that already has
												// entries. The new date must be exactly one day
												// after the last entry.
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
												Date YesterdayEntryDt1 = sdf.parse(YesterdayEntryDate);
												// Whole days between the last entry and this one,
												// with the remainder dropped. For example, 01/03 to
												// 02/03 gives 1.
												int diffInDays = (int)( (DailyEntryDt.getTime() - YesterdayEntryDt1.getTime()) / (1000 * 60 * 60 * 24) );
												if(PlaceDt.after(DailyEntryDt))
												{
													btn_submit.setVisibility(0);
													new MyCommonFunction(DailyEntry.this, "Fail !!! . Your placement date = "+placeDate, R.drawable.information, null, false, null);
												}
												else
												{
													//Get previous days entry flag
													String PrevDaysEntryFlag = table.getPreviousDaysEntryFlag(shedBatchId, DailyEntryDate);
												
													if(PrevDaysEntryFlag.length() == 0)
													{
														// A gap of zero, or of more than one day, is
														// reported as yesterday's entry not being done.
														if(diffInDays == 1)
														{
															String Mortality = edt_Mortality.getText().toString();
															if(Mortality.length() == 0)
															{
																Mortality = "0";
															}
															
															int MortalityValue=Integer.parseInt(Mortality);
															
															if(MortalityValue <= NetBirdsValue)
															{
																/* Check Feed and Medicine */
																List<String> errorfeed=new ArrayList<String>();
																List<String> errorMedicine=new ArrayList<String>();
																float TotConFactFeedQty=0;
																
																int countFeed=0,countMedicine=0;
																// strCheckFeed / strCheckMedicine hold the error of the first invalid item; its loop stops there
																String strCheck="",strCheckMediStock="",strCheckFeed="",strCheckMedicine="";
																
																for (int i4 = 0; i4 < FeedIdList.size(); i4++)
																{
																	String thisQty = Edt_FeedQtyList.get(i4).getText().toString();
																	String thisName = FeedNameList.get(i4);
																	String thisId = FeedIdList.get(i4);
																	String thisStock = FeedQtyList.get(i4);
																	String thisUnit = Feed_UnitFlagList.get(i4);
																	String ThismyDigitAfterPoint = Feed_DeciPointList.get(i4);
																	String ThisconFact = Feed_ConFactList.get(i4);
																	String ThisPurTransFlag = Feed_PurTransList.get(i4);
																	float OverAllQty=Float.parseFloat(Feed_OverAllQtyList.get(i4));
																	float ConFactFeed=0;
																
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckFeed="MinusNotOk";
																					try
																					{
																						feedMinusConFactValue=ConFact-1;
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countFeed++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=Float.parseFloat(thisQty)*ConFact;
																			countFeed++;
																		}
																	}
																	
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactFeed=Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckFeed="DecPlaceNotOk";
																					try
																					{
																						feedOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorFeedName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countFeed++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactFeed=Float.parseFloat(thisQty);
																			countFeed++;
																		}
																	}
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		if(ConFactFeed <= calculatedValue)
																		{
																			TotConFactFeedQty+=ConFactFeed;
																			if(ConFactFeed>0)
																			{
																				String r=ConFactFeed+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorfeed.add(r);
																			}
																		}
																		else
																		{
																			strCheck="CheckFeed";
																		}
																	}	
																}
																
																// This is feed per bird, stored with six decimals as
																// in the first-entry branch.
																float FeedTotQty=TotConFactFeedQty/NetBirdsValue;
																NumberFormat formatter2 = new DecimalFormat("#0.000000"); 
																String FeedTotQty_df = formatter2.format(FeedTotQty);	
																
																for (int i5 = 0; i5 < MedicineIdList.size(); i5++)
																{
																	/* Check medicine  */
																	String thisQty = Edt_MediQtyList.get(i5).getText().toString();
																	String thisName = MedicineNameList.get(i5);
																	String thisId = MedicineIdList.get(i5);
																	String thisStock = MedicineQtyList.get(i5);
																	String thisUnit = Medi_UnitFlagList.get(i5);
																	String ThismyDigitAfterPoint = Medi_DeciPointList.get(i5);
																	String ThisconFact = Medi_ConFactList.get(i5);
																	String ThisPurTransFlag = Medi_PurTransList.get(i5);
																	float OverAllQty=Float.parseFloat(Medi_OverAllQtyList.get(i5));
																	float ConFactMedi=0;
																
																	if("C".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		int ConFact=Integer.parseInt(ThisconFact);
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);
																				ConFactMedi=ConFact*Qty;
																				
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() == 0)
																				{
																					afterDecPointDigit = "0";
																				}
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else if(Integer.parseInt(afterDecPointDigit) >= ConFact)
																				{
																					strCheckMedicine="MinusNotOk";
																					try
																					{
																						mediMinusConFactValue=ConFact-1;
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				else
																				{
																					countMedicine++;
																				}
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=ConFact*Float.parseFloat(thisQty);
																			countMedicine++;
																		}	
																	}
																	
																	if("S".equals(thisUnit))
																	{
																		/* Check Digit after decimal point */
																		if(thisQty.contains("."))
																		{
																			try
																			{
																				float Qty=Float.parseFloat(thisQty);	
																				ConFactMedi=Qty;
																				String num = ""+Qty;
																				String[] parts = num.replace(".", ",").split(",");
																				String afterDecPointDigit = parts[1];
																				
																				if(afterDecPointDigit.length() > Integer.parseInt(ThismyDigitAfterPoint))
																				{
																					strCheckMedicine="DecPlaceNotOk";
																					try
																					{
																						mediOkDecPlace=Integer.parseInt(ThismyDigitAfterPoint);
																						errorMediName=thisName;
																					}
																					catch(Exception ex)
																					{
																						new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																					}
																					break;
																				}
																				countMedicine++;
																			}
																			catch(Exception ex)
																			{
																				new MyCommonFunction(DailyEntry.this, "Enter proper data", R.drawable.information, null, false, null);
																				break;
																			}
																		}
																		else
																		{
																			if(thisQty.length() == 0)
																			{
																				thisQty="0";
																			}
																			ConFactMedi=Float.parseFloat(thisQty);		
																			countMedicine++;
																		}
																	}
																
																	// Available stock of this item
																	float calculatedValue=Float.parseFloat(thisStock)-OverAllQty;
																	if(thisQty.length() > 0 && thisName.length() > 0 && thisId.length() > 0 && Float.parseFloat(thisQty) > 0)
																	{
																		if(ConFactMedi <= calculatedValue)
																		{
																			if(ConFactMedi>0)
																			{
																				String r=ConFactMedi+";"+thisName+";"+thisId+";"+ThisPurTransFlag;
																				errorMedicine.add(r);
																			}
																		}
																		else
																		{
																			strCheckMediStock="CheckMedicine";
																		}
																	}	
																}
																
																float TotBirdWt=0;
																int TotBirds=0;
																
																for(int i = 0; i < Edt_BirdList.size(); i++)
																{
																	String thisBirdQty = Edt_BirdList.get(i).getText().toString();
																	String thisBirdGm = Edt_BirdWeightList.get(i).getText().toString();
																	if(thisBirdQty.length() > 0 && thisBirdGm.length() > 0)
																	{
																		TotBirds+=Integer.parseInt(thisBirdQty);
																		TotBirdWt+=Float.parseFloat(thisBirdGm);
																	}
																}
																
																float AvgBwt=0;
																if(TotBirdWt>0 && TotBirds>0)
																{
																	AvgBwt=TotBirdWt/TotBirds;
																}
																
																if("CheckFeed".equals(strCheck))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Check feed stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("CheckMedicine".equals(strCheckMediStock))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Check medicine stock, it might be transfer or consume.", R.drawable.information, null, false, null);
																}
																else if("MinusNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+feedMinusConFactValue+" for "+errorFeedName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckFeed))
																{
																	btn_submit.setVisibility(0);
																	if(feedOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+feedOkDecPlace+" for "+errorFeedName, R.drawable.information, null, false, null);
																	}
																}
																else if("MinusNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(0);
																	new MyCommonFunction(DailyEntry.this, "Value after decimal point upto "+mediMinusConFactValue+" for "+errorMediName, R.drawable.information, null, false, null);
																}
																else if("DecPlaceNotOk".equals(strCheckMedicine))
																{
																	btn_submit.setVisibility(0);
																	if(mediOkDecPlace == 0)
																	{
																		new MyCommonFunction(DailyEntry.this, "Decimal point not allowed for "+errorMediName, R.drawable.information, null, false, null);
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Digits after decimal point = "+mediOkDecPlace+" for "+errorMediName, R.drawable.information, null, false, null);
																	}
																}
																else if(countFeed==FeedIdList.size() && countMedicine==MedicineIdList.size())
																{
																	// The average weight is passed here in its default
																	// float form, without the three-decimal format.
																	boolean ok=table.add_DailyEntryRecord(shedBatchId, DailyEntryDate, AgeDays, Mortality, FeedTotQty_df, NetBirds,""+TotBirds, ""+TotBirdWt, ""+AvgBwt, errorfeed, errorMedicine, getApplicationContext());
																	if (ok)
																	{
																		SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
																		String AddDailyEntryQuery=sharedPreferences.getString("ADD_DAILYENTRY_QUERRY", "");
																		String DailyEntryStartFlagQuery=sharedPreferences.getString("UPDATE_BATCH_DAILY_ENTRY_START", "");
																		String AddFeedQuery=sharedPreferences.getString("ADD_FEED_QUERRY", "");
																		String UpdateFeedQuery=sharedPreferences.getString("UPDATE_FEED_QUERRY", "");
																		
																		String AddMedicineQuery=sharedPreferences.getString("ADD_MEDI_QUERRY", "");
																		String UpdateMedicineQuery=sharedPreferences.getString("UPDATE_MEDI_QUERRY", "");
																		
																		String UpdateQueryFeedTransstockFlag=sharedPreferences.getString("UPDATE_FEEDTRANSSTOCK_FLAG_QUERRY", "");
																		String UpdateQueryMediTransstockFlag=sharedPreferences.getString("UPDATE_MEDITRANSSTOCK_FLAG_QUERRY", "");
																		
																		
																		/* Write queries to sync log */
																		String logFile=myCommonFunction.rootDir+"/BPiP/CbfSync.log";
																		
																		File file = new File(logFile);
																		FileWriter fw=null;
																		fw = new FileWriter(file,true);
																	
																		myCommonFunction.writeToFile(fw,AddDailyEntryQuery);
																		if(!DailyEntryStartFlagQuery.equals("Empty"))
																		{
																			myCommonFunction.writeToFile(fw,DailyEntryStartFlagQuery);
																		}
																		
																		/* Feed */
																		List<String> QueryList=new ArrayList<String>();
																		List<String> QueryList2=new ArrayList<String>();
																		/* Medi */
																		List<String> QueryList4=new ArrayList<String>();
																		List<String> QueryList5=new ArrayList<String>();
																		List<String> QueryList6=new ArrayList<String>();
																		List<String> QueryList7=new ArrayList<String>();
																		QueryList.clear();
																		QueryList2.clear();
																		QueryList4.clear();
																		QueryList5.clear();
																		
																		/* Feed */
																		if(AddFeedQuery.length() > 0 && UpdateFeedQuery.length() > 0)
																		{
																			StringTokenizer st2 = new StringTokenizer(AddFeedQuery, "$");
																			while (st2.hasMoreElements())
																			{
																				String AddFeedQuerry = st2.nextElement().toString();
																				if(!AddFeedQuerry.equals("Empty"))
																				{
																					QueryList.add(AddFeedQuerry);
																				}
																			}
																			
																			StringTokenizer st3 = new StringTokenizer(UpdateFeedQuery, "$");
																			while (st3.hasMoreElements())
																			{
																				String UpdateFeedQuerry = st3.nextElement().toString();
																				if(!UpdateFeedQuerry.equals("Empty"))
																				{
																					QueryList2.add(UpdateFeedQuerry);	
																				}
																			}
																			
																			for(int i = 0; i < QueryList.size() ; i++)
																			{
																				String AddFeedQuerry = QueryList.get(i);
																				myCommonFunction.writeToFile(fw,AddFeedQuerry);
																				
																				String UpdateFeedQuerry = QueryList2.get(i);
																				myCommonFunction.writeToFile(fw,UpdateFeedQuerry);
																			}
																			
																			// The feed query preferences are cleared once they
																			// have been written to the log.
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_FEED_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_FEED_QUERRY", "");
																			prefsPrivateEditor6.commit();
																					
																		}
																				
																		/* Medicine */
																		if(AddMedicineQuery.length() > 0 && UpdateMedicineQuery.length() > 0)
																		{
																			StringTokenizer st4 = new StringTokenizer(AddMedicineQuery, "$");
																			while (st4.hasMoreElements())
																			{
																				String AddMedicineQuerry = st4.nextElement().toString();
																				if(!AddMedicineQuerry.equals("Empty"))
																				{
																					QueryList4.add(AddMedicineQuerry);
																				}
																			}
																					
																			StringTokenizer st5 = new StringTokenizer(UpdateMedicineQuery, "$");
																			while (st5.hasMoreElements())
																			{
																				String UpdateMedicineQuerry = st5.nextElement().toString();
																				if(!UpdateMedicineQuerry.equals("Empty"))
																				{
																					QueryList5.add(UpdateMedicineQuerry);
																				}
																			}
																			
																			for(int i6 = 0; i6 < QueryList4.size() ; i6++)
																			{
																				String AddMedicineQuerry2 = QueryList4.get(i6);
																				myCommonFunction.writeToFile(fw,AddMedicineQuerry2);
																				
																				String UpdateMedicineQuerry2 = QueryList5.get(i6);
																				myCommonFunction.writeToFile(fw,UpdateMedicineQuerry2);
																			}
																					
																			myprefs = getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
																			Editor prefsPrivateEditor6 = myprefs.edit();
																			prefsPrivateEditor6.putString("ADD_MEDI_QUERRY", "");
																			prefsPrivateEditor6.putString("UPDATE_MEDI_QUERRY", "");
																			prefsPrivateEditor6.commit();	
																		}
																		
																		// Feed Trans Stock Flag Query
																		if(UpdateQueryFeedTransstockFlag.length() > 0)
																		{
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryFeedTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryFeedTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryFeedTransstockFlag2.equals("Empty"))
																				{
																					QueryList6.add(UpdateQueryFeedTransstockFlag2);
																				}
																			}
																		
																			for(int i7 = 0; i7 < QueryList6.size() ; i7++)
																			{
																				String UpdateQueryFeedTransstockFlag3 = QueryList6.get(i7);
																				myCommonFunction.writeToFile(fw,UpdateQueryFeedTransstockFlag3);
																			}		
																		}
																				
																		//Medi Trans Stock Flag Query
																		if(UpdateQueryMediTransstockFlag.length() > 0)
																		{
																			StringTokenizer st4 = new StringTokenizer(UpdateQueryMediTransstockFlag, "$");
																			while (st4.hasMoreElements())
																			{
																				String UpdateQueryMediTransstockFlag2 = st4.nextElement().toString();
																				if(!UpdateQueryMediTransstockFlag2.equals("Empty"))
																				{
																					QueryList7.add(UpdateQueryMediTransstockFlag2);
																				}
																			}
																			
																			for(int i8 = 0; i8 < QueryList7.size() ; i8++)
																			{
																				String UpdateQueryMediTransstockFlag3 = QueryList7.get(i8);
																				myCommonFunction.writeToFile(fw,UpdateQueryMediTransstockFlag3);
																			}		
																		}
																		
																		// Closing the writer flushes the appended queries to
																		// the log file.
																		fw.close();
																		
																		// The continue prompt is shown only after the record
																		// is saved and the log is written.
																		giveContinueAlert();
																	}
																	else
																	{
																		new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, null, false, null);
																	}
																}
															}
															else
															{
																new MyCommonFunction(DailyEntry.this, "Check mortality quantity.", R.drawable.information, null, false, null);
															}
														}
														else
														{
															new MyCommonFunction(DailyEntry.this, "Yesterday's entry not done.", R.drawable.information, null, false, null);
														}
													}
													else
													{
														new MyCommonFunction(DailyEntry.this, "Selected date entry already done.", R.drawable.information, null, false, null);
													}
												}
											}
										}
									} 
									catch (Exception localException)
									{
										new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
									}
								}
							}
						}
					}
						
				}
				else
				{
					// With no shed batch loaded, nothing is checked and the button stays visible.
					new MyCommonFunction(DailyEntry.this, "Shed-Batch not available.", R.drawable.information, myDialog1, false, null);
				}
			}
		});
	}
	
}
