package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class DailyEntry extends Activity {

	TextView txt_NetBirds;
	TextView txt_BirdsAge;

	/**
	 * These fields hold the limits reported in the most recent validation message. They are set
	 * just before a loop breaks on an invalid entry.
	 */
	int feedMinusConFactValue=0, feedOkDecPlace=0, mediMinusConFactValue=0, 
	mediOkDecPlace=0;

	Button btn_update;

	EditText edt_Mortality;

	List<String> FeedNameList = new ArrayList<String>();

	Dialog myDialog1;

	SharedPreferences sharedPreferences;

	private List<EditText> Edt_BirdList = new ArrayList<EditText>();

	private List<EditText> Edt_BirdWeightList = new ArrayList<EditText>();

	MyCommonFunction myCommonFunction;

	SharedPreferences myprefs;

	String errorFeedName, errorMediName, expectWt;

	int WtFlag;

	/**
	 * This method attaches the update handler. All feed lists share one index per feed row, and
	 * all medicine lists share one index per medicine row, so each group must have the same
	 * length.
	 */
	public void updateDailyEntry(final List<String> Feed_OverAllQtyLst,final List<String> Medi_OverAllQtyLst,final String CurrentDate,final String ShedBatchID,final String DailyID,final List<String> FeedID, final List<String> FeedNameList,
			final List<EditText> Edt_Feed, final List<String> TotalAvailFeedStockList,final List<String> Feed_UnitFlagLst, final List<String> Feed_NoDecPlOrConFactLengthLst, 
			final List<String> Feed_ConFactLst,final List<String> MediID, final List<String> MediNameList, final List<EditText> Edt_Medi,
			final List<String> TotalMediQtyList, final List<String> Medi_UnitFlagLst, final List<String> Medi_NoDecPlOrConFactLengthLst, final List<String> Medi_ConFactLst)
	{
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				// The button is hidden as soon as it is tapped, so repeated taps cannot start
				// overlapping saves.
				btn_update.setVisibility(View.GONE);
				String AGENo=txt_BirdsAge.getText().toString();
				String NetBird=txt_NetBirds.getText().toString();
				// The net birds label must have the form "text:number". A label without a colon or
				// a number makes the parse throw, and the tap then fails before any check runs.
				String[] netBrd = NetBird.split(":");
				int netBird = Integer.parseInt(netBrd[1]);
				int ageNo = Integer.parseInt(AGENo);
				String BirdCount,BirdWeight;
				float AvgWeight,BirdTotalWeight=0;
				int BrdCnt=0;

				for(int k=0;k<Edt_BirdList.size();k++)
				{
					BirdCount=Edt_BirdList.get(k).getText().toString();
					BirdWeight=Edt_BirdWeightList.get(k).getText().toString();

					if(BirdCount.length()>0 && BirdWeight.length()>0)
					{
						BrdCnt=BrdCnt+Integer.parseInt(BirdCount);
						BirdTotalWeight=BirdTotalWeight+Float.parseFloat(BirdWeight);
					}
				}

				// Every seventh day of age, a bird weight sample is required. On other days it is
				// optional.
				if((ageNo%7==0) && BirdTotalWeight==0)
				{
					new MyCommonFunction(DailyEntry.this,"Enter Proper Data",R.drawable.information,myDialog1,false,null);
				}
				else
				{
					if(BirdTotalWeight>0)
					{
						if(BirdTotalWeight>0 && BrdCnt>0)
						{
							// Rows missing either the count or the weight are left out of both
							// totals. This keeps the average consistent with the rows actually
							// used.
							AvgWeight = (BirdTotalWeight/BrdCnt);
						}
						else
						{
							AvgWeight = 0;
						}

						// The average is per bird, in grams, and must lie between 30 and 6000
						// inclusive. No weight at all skips this check.
						if(AvgWeight>=30 && AvgWeight<=6000){
							WtFlag = 1;
						}
						else{
							expectWt = "[30gm to 6000gm per bird]";
							WtFlag = 2;
						}
					}
					else{
						WtFlag = 1;
					}

					if(WtFlag==2){
						new MyCommonFunction(DailyEntry.this,"Weight should be in range of "+expectWt,R.drawable.information,myDialog1,false,null);
					}
					else if(BrdCnt>BirdTotalWeight)
					{
						new MyCommonFunction(DailyEntry.this,"Weight must be greater than total birds.",R.drawable.information,myDialog1,false,null);
					}
					else
					{
						String FeedQty,FeedCode,FeedName;

						List<String> FeedRate = new ArrayList<String>();
						// The average weight is stored with three decimals, for example 1523.456.
						NumberFormat formatter = new DecimalFormat("#0.000");

						float TotQty=0.00f,qty=0.00f;
						float CompFeedQty,FeedAvlStk=0.0f,TotalFeedQty,UsedQtyRate=0;
						String checkBirdInfo = "";
						String checkMediInfo = "";

						int FlagBreedChoice = 0, FlagPlugChoice = 0;
						String CompFeedQtyString;
						String MinusNotOk="", DecPlaceNotOk="", MediMinusNotOk="",
						MediDecPlaceNotOk="";

						try
						{
							String mortality=edt_Mortality.getText().toString();
							if(mortality.length()==0){mortality = "0";}
							int mort = Integer.parseInt(mortality);
							// An empty mortality field counts as 0. Mortality may equal the net
							// bird count but not exceed it.
							if(mort<=netBird)
							{
								// the loop stops at the first invalid feed entry
								for(int j=0;j<FeedID.size();j++)
								{
									// qty is reset for each row, so a row matching neither unit
									// flag adds 0 instead of the previous row's value.
									qty = 0;
									FeedQty=Edt_Feed.get(j).getText().toString();//get user entry
									FeedCode = FeedID.get(j);
									FeedName=FeedNameList.get(j);
									String TotalFeedStockQty=TotalAvailFeedStockList.get(j);//get available feed stock
									// S -> solid quantity, C -> controlled quantity multiplied by the conversion factor
									String Feed_UnitFlag=Feed_UnitFlagLst.get(j);
									String FeedNoDecPl = Feed_NoDecPlOrConFactLengthLst.get(j);
									String FeedConFactValue = Feed_ConFactLst.get(j);
									float CummFeed = Float.parseFloat(Feed_OverAllQtyLst.get(j));

									if("C".equals(Feed_UnitFlag))
									{
										int FeedConFact = Integer.parseInt(FeedConFactValue);
										if(FeedQty.contains("."))
										{
											int digitAfterDecimalPointInt;
											try
											{
												float qtyInFloat = Float.parseFloat(FeedQty);
												// The fraction is read from the float's own string
												// form, not from the typed text. So "2.50" is
												// checked as "2.5", and trailing zeros never count
												// toward the digit limit.
												String qtyInString = ""+qtyInFloat;
												// The entry is multiplied by the conversion factor
												// before its decimals are checked. With a factor of
												// 10, "2.3" gives qty 23.0, and its fractional digit
												// "3" is below 10, so it passes. "2.12" gives the
												// fraction "12", which is not below 10, so it is
												// rejected.
												qty = (qtyInFloat)*(FeedConFact);
												// The dot becomes a comma before splitting because
												// String.split takes a regex, in which "." matches
												// any character. A comma splits literally.
												qtyInString = qtyInString.replace(".", ",");
												String[] subString = qtyInString.split(",");
												String digitAfterDecimalPoint = subString[1]; 

												// A missing fraction counts as "0", so a later
												// parseInt never sees an empty string.
												if(digitAfterDecimalPoint.length()==0){digitAfterDecimalPoint = "0";}
												int digitAfterDecimalPointLength = digitAfterDecimalPoint.length();
												int maxDigitAfterDecimalPoint = Integer.parseInt(FeedNoDecPl);
												if(digitAfterDecimalPointLength>maxDigitAfterDecimalPoint)
												{
													DecPlaceNotOk="DecPlaceNotOk";
													feedOkDecPlace = maxDigitAfterDecimalPoint;
													errorFeedName = FeedName;
													break;
												}
												digitAfterDecimalPointInt = Integer.parseInt(digitAfterDecimalPoint);
											}
											catch(Exception e){
												// A malformed number clears earlier flags and shows
												// its own dialog. The flag chain later shows nothing
												// more for this row.
												MinusNotOk = "";
												DecPlaceNotOk = "";
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											// For "C" units the fractional digits act as a
											// sub-unit count, so they must stay below the factor.
											// On failure the message reports factor - 1 as the
											// largest allowed value.
											if(digitAfterDecimalPointInt<FeedConFact)
											{
												FlagPlugChoice++;
											}
											else
											{
												MinusNotOk = "MinusNotOk";
												feedMinusConFactValue = FeedConFact-1;
												errorFeedName = FeedName;
												break;
											}
										}
										else
										{
											// In the "C" branch, a whole number needs no digit
											// checks. It only gets scaled, so "3" with a factor of
											// 10 gives 30.
											if(FeedQty.length()==0){FeedQty = "0";}
											qty = (Float.parseFloat(FeedQty))*(FeedConFact);
											FlagPlugChoice++;
										}
									}

									if("S".equals(Feed_UnitFlag))
									{
										if(FeedQty.contains("."))
										{
											float SolidQty;
											String SolidDigitAfterDecimalPoint;
											int SolidDigitAfterDecimalPointLength;
											try{
												SolidQty = Float.parseFloat(FeedQty);
												String SolidQtyInString = SolidQty+"";
												SolidQtyInString = SolidQtyInString.replace(".", ",");
												String[] SolidsubString = SolidQtyInString.split(",");
												SolidDigitAfterDecimalPoint = SolidsubString[1]; 
												SolidDigitAfterDecimalPointLength = Integer.parseInt(FeedNoDecPl);
											}
											catch (Exception e) {
												MinusNotOk = "";
												DecPlaceNotOk = "";
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											// A configured limit of 0 disables the decimal check
											// for "S" units, so any number of decimals is
											// accepted. Only the "C" branch can report a limit of
											// 0, which shows the "Decimal point not allowed"
											// message.
											if(SolidDigitAfterDecimalPoint.length()>SolidDigitAfterDecimalPointLength && SolidDigitAfterDecimalPointLength!=0){
												MinusNotOk = "";
												DecPlaceNotOk = "DecPlaceNotOk";
												feedOkDecPlace = SolidDigitAfterDecimalPointLength;
												errorFeedName = FeedName;
												break;
											}
											else{
												qty = SolidQty;
												FlagBreedChoice++;
											}
										}
										else{
											if(FeedQty.length()==0){FeedQty="0";}
											qty = Float.parseFloat(FeedQty);
											FlagBreedChoice++;
										}
									}

									TotQty=qty;

									FeedAvlStk=Float.parseFloat(TotalFeedStockQty);
									TotalFeedQty = FeedAvlStk+TotQty;

									// An empty entry has already been replaced by "0" in the C and
									// S branches. So the only rows skipped here have an empty
									// code, or a unit flag that is neither "C" nor "S".
									if(FeedQty.length()>0 && FeedCode.length()>0)
									{
										// TotalFeedQty is the available stock plus TotQty, so this
										// test fails only when the recorded stock is negative.
										if(TotQty<=TotalFeedQty)
										{
											CompFeedQty = TotQty;
											UsedQtyRate= UsedQtyRate+CompFeedQty;
											// Each feed record has the form "qty;name;code", for
											// example "23.0;name;code". The quantity comes first
											// because the prefix is added after the name and code.
											CompFeedQtyString = ";"+FeedName+";"+FeedCode;
											CompFeedQtyString = CompFeedQty+CompFeedQtyString;
											FeedRate.add(CompFeedQtyString);
										}
										else
										{
											checkBirdInfo = "CheckFeed";
										}
									}

								}

								// This is the total feed used per net bird. A net bird count of 0
								// gives Infinity or NaN through float division instead of
								// throwing.
								float AvgUsedRate = UsedQtyRate/netBird;

								int FlagMedi = 0;
								List<String> MediOutEntry = new ArrayList<String>();

								// the loop stops at the first invalid medicine entry
								for(int j=0;j<MediID.size();j++)
								{
									qty = 0;
									String MediUserQty=Edt_Medi.get(j).getText().toString();//get user entry
									String MediCode = MediID.get(j);
									String MediName=MediNameList.get(j);
									String TotalMediSRQty=TotalMediQtyList.get(j);//get available medicine stock

									String Medi_UnitFlag=Medi_UnitFlagLst.get(j);
									String MediNoDecPl = Medi_NoDecPlOrConFactLengthLst.get(j);
									String MediConFactValue = Medi_ConFactLst.get(j);
									float CummMedi = Float.parseFloat(Medi_OverAllQtyLst.get(j));

									if("C".equals(Medi_UnitFlag))
									{
										int MediConFact = Integer.parseInt(MediConFactValue);
										if(MediUserQty.contains("."))
										{
											int MediDigitAfterDecimalPointInt;
											try
											{
												float MediqtyInFloat = Float.parseFloat(MediUserQty);
												String MediqtyInString = ""+MediqtyInFloat;
												qty = (MediqtyInFloat)*(MediConFact);

												MediqtyInString = MediqtyInString.replace(".", ",");
												String[] MediSubString = MediqtyInString.split(",");
												String MediDigitAfterDecimalPoint = MediSubString[1]; 

												if(MediDigitAfterDecimalPoint.length()==0){MediDigitAfterDecimalPoint = "0";}
												int MediDigitAfterDecimalPointLength = MediDigitAfterDecimalPoint.length();
												int MediMaxDigitAfterDecimalPoint = Integer.parseInt(MediNoDecPl);
												if(MediDigitAfterDecimalPointLength>MediMaxDigitAfterDecimalPoint)
												{
													MediDecPlaceNotOk="DecPlaceNotOk";
													mediOkDecPlace = MediMaxDigitAfterDecimalPoint;
													errorMediName = MediName;
													break;
												}
												MediDigitAfterDecimalPointInt = Integer.parseInt(MediDigitAfterDecimalPoint);
											}
											catch(Exception e){
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "";
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											if(MediDigitAfterDecimalPointInt<MediConFact)
											{
												FlagMedi++;
											}
											else
											{
												MediMinusNotOk = "MinusNotOk";
												mediMinusConFactValue = MediConFact-1;
												errorMediName = MediName;
												break;
											}
										}
										else
										{
											// In the medicine "C" branch, a whole number is also
											// only scaled by the factor.
											if(MediUserQty.length()==0){MediUserQty = "0";}
											float qtyInFloat = Float.parseFloat(MediUserQty);
											qty = (qtyInFloat)*(MediConFact); 
											FlagMedi++;
										}
									}//end of If USED meticine is for Control Med 

									if("S".equals(Medi_UnitFlag))
									{
										if(MediUserQty.contains("."))
										{
											float MediSolidQty;
											String MediSolidDigitAfterDecimalPoint;
											int MediSolidDigitAfterDecimalPointLength;
											try{
												MediSolidQty = Float.parseFloat(MediUserQty);
												String MediSolidQtyInString = MediSolidQty+"";
												MediSolidQtyInString = MediSolidQtyInString.replace(".", ",");
												String[] MediSolidsubString = MediSolidQtyInString.split(",");
												MediSolidDigitAfterDecimalPoint = MediSolidsubString[1]; 
												MediSolidDigitAfterDecimalPointLength = Integer.parseInt(MediNoDecPl);
											}
											catch (Exception e) {
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "";
												new MyCommonFunction(DailyEntry.this,"Enter proper data",R.drawable.information,myDialog1,false,null);
												break;
											}
											if(MediSolidDigitAfterDecimalPoint.length()>MediSolidDigitAfterDecimalPointLength && MediSolidDigitAfterDecimalPointLength!=0){
												MediMinusNotOk = "";
												MediDecPlaceNotOk = "DecPlaceNotOk";
												mediOkDecPlace = MediSolidDigitAfterDecimalPointLength;
												errorMediName = MediName;
												break;
											}
											else{
												qty = MediSolidQty;
												FlagMedi++;
											}
										}
										else{
											// In the medicine "S" branch, an empty entry counts as
											// zero and passes.
											if(MediUserQty.length()==0){MediUserQty = "0";}
											qty = Float.parseFloat(MediUserQty);
											FlagMedi++;
										}
									}//end of if used medicine is for SOLID medi

									TotQty=qty;
									float MediAvlStk=Float.parseFloat(TotalMediSRQty);
									float MediTotalQty = MediAvlStk+TotQty;

									if(MediUserQty.length()>0 && MediCode.length()>0)
									{
										// The medicine stock test uses the raw typed value, not
										// the quantity after conversion. The stored record,
										// however, holds the converted TotQty.
										float TotQtyCheck = Float.parseFloat(MediUserQty);
										if(TotQtyCheck<=MediTotalQty)
										{
											String CompMediQty = ";"+MediName+";"+MediCode;
											CompMediQty = TotQty+CompMediQty;

											MediOutEntry.add(CompMediQty);
										}
										else
										{
											checkMediInfo = "CheckMedicine";
										}
									}
								}


								// The sample totals are recomputed from the fields here. These
								// recomputed values are the ones passed to the save.
								BirdTotalWeight=0;
								BrdCnt=0;
								for(int k=0;k<Edt_BirdList.size();k++)
								{
									BirdCount=Edt_BirdList.get(k).getText().toString();
									BirdWeight=Edt_BirdWeightList.get(k).getText().toString();

									if(BirdCount.length()>0 && BirdWeight.length()>0)
									{
										BrdCnt=BrdCnt+Integer.parseInt(BirdCount);
										BirdTotalWeight=BirdTotalWeight+Float.parseFloat(BirdWeight);
									}
								}

								if(BirdTotalWeight>0 && BrdCnt>0)
								{
									AvgWeight = (BirdTotalWeight/BrdCnt);
								}
								else
								{
									AvgWeight = 0;
								}
								String AvWt=formatter.format(AvgWeight);	

								// Only one message is shown per tap, in this priority: feed stock,
								// medicine stock, feed sub-unit, feed decimals, medicine sub-unit,
								// medicine decimals.
								if(checkBirdInfo.equals("CheckFeed"))
								{
									new MyCommonFunction(DailyEntry.this,"Check feed stock, it might be transfer or consume.",R.drawable.information,myDialog1,false,null);
								}
								else if(checkMediInfo.equals("CheckMedicine"))
								{
									new MyCommonFunction(DailyEntry.this,"Check medicine stock, it might be transfer or consume.",R.drawable.information,myDialog1,false,null);
								}
								else if(MinusNotOk.equals("MinusNotOk"))
								{
									new MyCommonFunction(DailyEntry.this,"Value after decimal point upto " +feedMinusConFactValue+ " for " +errorFeedName,R.drawable.information,myDialog1,false,null);
								}
								else if(DecPlaceNotOk.equals("DecPlaceNotOk"))
								{
									if(feedOkDecPlace==0){
										new MyCommonFunction(DailyEntry.this,"Decimal point not allowed for " +errorFeedName,R.drawable.information,myDialog1,false,null);
									}
									else{
										new MyCommonFunction(DailyEntry.this,"Digits after decimal point = " +feedOkDecPlace+ " for " +errorFeedName,R.drawable.information,myDialog1,false,null);
									}		
								}
								else if(MediMinusNotOk.equals("MinusNotOk"))
								{
									new MyCommonFunction(DailyEntry.this,"Value after decimal point upto " +mediMinusConFactValue+ " for " +errorMediName,R.drawable.information,myDialog1,false,null);
								}
								else if(MediDecPlaceNotOk.equals("DecPlaceNotOk"))
								{
									if(mediOkDecPlace==0){
										new MyCommonFunction(DailyEntry.this,"Decimal point not allowed for " +errorMediName,R.drawable.information,myDialog1,false,null);
									}
									else{
										new MyCommonFunction(DailyEntry.this,"Digits after decimal point = " +mediOkDecPlace+ " for " +errorMediName,R.drawable.information,myDialog1,false,null);
									}
								}
								else if(FlagPlugChoice+FlagBreedChoice==FeedID.size() && FlagMedi==MediID.size())
								{
									// The feed rate per bird is stored with six decimals. For
									// example, 23 units over 1000 birds gives 0.023000.
									NumberFormat formatterAvgmono = new DecimalFormat("#0.000000");
									String avgFeedRate= formatterAvgmono.format(AvgUsedRate);
									// The result is compared as a string. "true" means saved,
									// "SaleDone" means a sale blocks the change, and anything else
									// is a general failure.
									String postStatus = new Table(getApplicationContext()).updateDailyEntry(CurrentDate,ShedBatchID,DailyID,mortality,avgFeedRate,FeedRate,MediOutEntry,
											""+BrdCnt, AvWt, ""+BirdTotalWeight, getApplicationContext());

									if(postStatus.equals("true"))
									{
										// Each stored value may hold several statements joined by
										// "$". The token "Empty" marks a slot with nothing to
										// write.
										SharedPreferences sharedPreferences=getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);
										String updateQuerry =sharedPreferences.getString("UPDATE_DAILY_QUERRY", "");
										String updateOpbalQuerry =sharedPreferences.getString("UPDATE_OPBAL_QUERRY", "");
										String  updateCumFeedQuerry =sharedPreferences.getString("UPDATE_CUMFEED_QUERRY", "");
										String  UpdateFeedTblQuerry =sharedPreferences.getString("FEEDTABLE_UPDATE_QUERRY", "");
										String  UpdateAddFeedTblQuerry =sharedPreferences.getString("FEEDTABLE_UPDATEADD_QUERRY", "");
										String  DeleteFeedStockQuerry =sharedPreferences.getString("FEEDSTOCK_UPDATEDELETE_QUERRY", "");
										String  UpdateFeedPurchaseTblQuerry =sharedPreferences.getString("FEEDPURCHASETABLE_UPDATE_QUERRY", "");
										String  UpdateMediTblQuerry =sharedPreferences.getString("MEDITABLE_UPDATE_QUERRY", "");
										String  UpdateAddMediTblQuerry =sharedPreferences.getString("MEDITABLE_UPDATEADD_QUERRY", "");
										String  DeleteMediStockQuerry =sharedPreferences.getString("MEDISTOCK_UPDATEDELETE_QUERRY", "");
										String  UpdateMediPurchaseTblQuerry =sharedPreferences.getString("MEDIPURCHASETABLE_UPDATE_QUERRY", "");

										StringTokenizer stInfo = null;
										List<String> UpdateFeedPurchaseTblQuerrySplit = new ArrayList<String>();
										List<String> updateCumFeedQuerrySplit = new ArrayList<String>();
										List<String> UpdateOpbalQuerrySplit = new ArrayList<String>();
										List<String> updateQuerrySplit = new ArrayList<String>();
										List<String> UpdateMediPurchaseTblQuerrySplit = new ArrayList<String>();
										List<String> DeleteMediStockQuerrySplit = new ArrayList<String>();
										List<String> UpdateMediTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateAddMediTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateFeedTblQuerrySplit = new ArrayList<String>();
										List<String> UpdateAddFeedTblQuerrySplit = new ArrayList<String>();
										List<String> DeleteFeedStockQuerrySplit = new ArrayList<String>();

										UpdateFeedTblQuerrySplit.clear();
										updateCumFeedQuerrySplit.clear();
										UpdateOpbalQuerrySplit.clear();
										updateQuerrySplit.clear();
										UpdateMediPurchaseTblQuerrySplit.clear();
										DeleteMediStockQuerrySplit.clear();
										UpdateMediTblQuerrySplit.clear();
										UpdateAddMediTblQuerrySplit.clear();
										DeleteFeedStockQuerrySplit.clear();
										UpdateFeedPurchaseTblQuerrySplit.clear();

										// Statements are appended to the sync log and never
										// overwrite it. Their order follows the sequence of blocks
										// below.
										String PathForWrite = myCommonFunction.rootDir+"/BPiP/CbfSync.log";
										File file = new File(PathForWrite);
										FileWriter fWriter = new FileWriter(file,true);


										// The daily statement is written whole, without splitting
										// on "$" or filtering "Empty".
										myCommonFunction.writeToFile(fWriter,updateQuerry);
										if(updateOpbalQuerry.length()>0)
										{
											if(updateOpbalQuerry.length()>0)
											{
												stInfo= new StringTokenizer(updateOpbalQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateOpbalQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateOpbalQuerrySplit.size();w++)
												{
													String querry = UpdateOpbalQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(updateCumFeedQuerry.length()>0)
										{
											if(updateCumFeedQuerry.length()>0)
											{
												stInfo= new StringTokenizer(updateCumFeedQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														updateCumFeedQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<updateCumFeedQuerrySplit.size();w++)
												{
													String querry = updateCumFeedQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										// This value is skipped when the whole string is "Empty".
										// The other values are skipped only when they are empty.
										if(!UpdateFeedTblQuerry.equals("Empty"))
										{
											if(UpdateFeedTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateFeedTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateFeedTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateFeedTblQuerrySplit.size();w++)
												{
													String querry = UpdateFeedTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(!UpdateAddFeedTblQuerry.equals("Empty"))
										{
											if(UpdateAddFeedTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateAddFeedTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateAddFeedTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateAddFeedTblQuerrySplit.size();w++)
												{
													String querry = UpdateAddFeedTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(DeleteFeedStockQuerry.length()>0)
										{
											if(DeleteFeedStockQuerry.length()>0)
											{
												stInfo= new StringTokenizer(DeleteFeedStockQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														DeleteFeedStockQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<DeleteFeedStockQuerrySplit.size();w++)
												{
													String querry = DeleteFeedStockQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateFeedPurchaseTblQuerry.length()>0)
										{
											if(UpdateFeedPurchaseTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateFeedPurchaseTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateFeedPurchaseTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateFeedPurchaseTblQuerrySplit.size();w++)
												{
													String querry = UpdateFeedPurchaseTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateMediTblQuerry.length()>0)
										{
											if(UpdateMediTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateMediTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateMediTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateMediTblQuerrySplit.size();w++)
												{
													String querry = UpdateMediTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateAddMediTblQuerry.length()>0)
										{
											if(UpdateAddMediTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateAddMediTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateAddMediTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateAddMediTblQuerrySplit.size();w++)
												{
													String querry = UpdateAddMediTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(DeleteMediStockQuerry.length()>0)
										{
											if(DeleteMediStockQuerry.length()>0)
											{
												stInfo= new StringTokenizer(DeleteMediStockQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														DeleteMediStockQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<DeleteMediStockQuerrySplit.size();w++)
												{
													String querry = DeleteMediStockQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										if(UpdateMediPurchaseTblQuerry.length()>0)
										{
											if(UpdateMediPurchaseTblQuerry.length()>0)
											{
												stInfo= new StringTokenizer(UpdateMediPurchaseTblQuerry,"$");
												while(stInfo.hasMoreElements())
												{
													String qry = stInfo.nextElement().toString();
													if(!qry.equals("Empty"))
													{
														UpdateMediPurchaseTblQuerrySplit.add(qry);
													}
												}
												for(int w=0;w<UpdateMediPurchaseTblQuerrySplit.size();w++)
												{
													String querry = UpdateMediPurchaseTblQuerrySplit.get(w);
													myCommonFunction.writeToFile(fWriter,querry);
												}
											}
										}
										fWriter.close();

										new MyCommonFunction(DailyEntry.this,"Data updated successfully",R.drawable.success,myDialog1,false,null);

										// The sample field lists are emptied after a successful
										// save. The next onClick then finds no weight samples
										// until the lists are filled again.
										Edt_BirdList.clear();
										Edt_BirdWeightList.clear();

										myprefs=getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);

										SharedPreferences.Editor saveIt = myprefs.edit();
										// Each stored statement value is cleared once it has been
										// logged, so the next save does not write it again.
										saveIt.putString("UPDATE_DAILY_QUERRY","");
										saveIt.putString("UPDATE_OPBAL_QUERRY","");	
										saveIt.putString("UPDATE_CUMFEED_QUERRY","");	
										saveIt.putString("FEEDTABLE_UPDATE_QUERRY","");	
										saveIt.putString("FEEDPURCHASETABLE_UPDATE_QUERRY","");	
										saveIt.putString("FEEDTABLE_UPDATEADD_QUERRY","");
										saveIt.putString("FEEDSTOCK_UPDATEDELETE_QUERRY","");
										saveIt.putString("MEDITABLE_UPDATE_QUERRY","");
										saveIt.putString("MEDITABLE_UPDATEADD_QUERRY","");
										saveIt.putString("MEDISTOCK_UPDATEDELETE_QUERRY","");
										saveIt.putString("MEDIPURCHASETABLE_UPDATE_QUERRY","");		
										saveIt.commit();

									}
									else if(postStatus.equals("SaleDone"))
									{
										new MyCommonFunction(DailyEntry.this,"Sale entry done on this date, please delete sale entry to update or delete record.",R.drawable.information,myDialog1,false,null);
									}
									else
									{
										new MyCommonFunction(DailyEntry.this,"Please contact administrator.",R.drawable.error,myDialog1,false,null);
									}
								}
							}
							else
							{
								new MyCommonFunction(DailyEntry.this,"Check mortality quantity.",R.drawable.information,myDialog1,false,null);
							}

						}
						catch(Exception ex)
						{
							new MyCommonFunction(DailyEntry.this,"Error.",R.drawable.error,myDialog1,false,null);
						}

					}
				}

			}
		});

	}

}
