package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * SQLite helper for the sales screens; each public method opens its own database handle and closes
 * it before returning.
 */
public class Table extends SQLiteOpenHelper {
	
	SharedPreferences myprefs;
	
	String 	update_BatchSoldStatus,
			update_ShedPlaceFlag;
	
	public String getSaleEntryData(String SaleItemId, String SaleItemType){
		
		String SalesData="";	
		String sqlQuery="";
		
		sqlQuery="SELECT shed_id," +
							"bat_id," +
							"sys_data8," +
							"sale_item_qty," +
							"birds_weight," +
							"rate," +
							"amount," +
							"trader_name," +
							"sale_item_name," +
							"sys_data7"
					+" FROM SaleDetails WHERE id=?";
		
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery(sqlQuery, new String[] { String.valueOf(SaleItemId) });
		if (cursor.moveToFirst()) {
			do {
				
				TableColumn tableColumn = new TableColumn();			
				tableColumn.setM(cursor.getString(cursor.getColumnIndex("shed_id")));
				tableColumn.setB(cursor.getString(cursor.getColumnIndex("bat_id")));
				tableColumn.setG(cursor.getString(cursor.getColumnIndex("sys_data8")));
				tableColumn.setD(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
				tableColumn.setE(cursor.getString(cursor.getColumnIndex("birds_weight")));
				tableColumn.setA(cursor.getString(cursor.getColumnIndex("rate")));
				tableColumn.setN(cursor.getString(cursor.getColumnIndex("amount")));
				tableColumn.setC(cursor.getString(cursor.getColumnIndex("trader_name")));
				tableColumn.setJ(cursor.getString(cursor.getColumnIndex("sale_item_name")));
				tableColumn.setF(cursor.getString(cursor.getColumnIndex("sys_data7")));
				
				
				String ShedId=tableColumn.getM();
				String BatId=tableColumn.getB();
				String SaleDate=tableColumn.getG();
				String SaleItemQty=tableColumn.getD();
				String BirdsWeight=tableColumn.getE();
				float rate=Float.parseFloat(tableColumn.getA());
				float amount=Float.parseFloat(tableColumn.getN());
				String Trader=tableColumn.getC();
				String itemName=tableColumn.getJ();
				String saleTransFlag=tableColumn.getF();
				
				//Items other than OTHER carry the birds weight, OTHER carries the item name
				if(!SaleItemType.equals("OTHER")){
					SalesData = ShedId + ";" + BatId + ";" + SaleDate + ";" + SaleItemQty+ ";" + BirdsWeight 
							+ ";" + rate + ";" + amount + ";" + Trader + ";" + saleTransFlag; 
				}
				else{
					SalesData = ShedId + ";" + BatId + ";" + SaleDate + ";" + SaleItemQty+ ";" + itemName 
							+ ";" + rate + ";" + amount + ";" + Trader + ";" + saleTransFlag;
				}
				
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return SalesData;
	}
	
	/**
	 * Returns "" when no BatchCreate row matches shedId and batId, so callers must not parse the
	 * result without checking for that case.
	 */
	public String getRemainingBirdsForSale(String shedId, String batId){
		
		String remBirds="";
		
		// Available birds = placed - sold - recorded mortality; ifnull turns a batch with no
		// DailyEntry rows into zero deaths, e.g. 1000 - 200 - 0 = 800.
		String sqlQuery = "SELECT (tot_birds-sold_birds-ifnull((select sum(mortality) from DailyEntry where " +
				"shed_id=b.shed_id and bat_id=b.bat_id),0)) " +
						"as availBirds FROM BatchCreate b WHERE b.shed_id=? and " +
								"b.bat_id=?";
		
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery(sqlQuery, new String[] { String.valueOf(shedId), String.valueOf(batId) });
		if (cursor.moveToFirst()) {
			do {
				
				TableColumn tableColumn = new TableColumn();			
				tableColumn.setC(cursor.getString(cursor.getColumnIndex("availBirds")));
				
				remBirds = tableColumn.getC();
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return remBirds;
	}
	
	/**
	 * str must look like "<prefix><shedId>-<prefix><batId>": the first character of each half is
	 * dropped, and a string without "-" throws ArrayIndexOutOfBoundsException.
	 */
	public int getNextPlacementCount(String str) {
		
		String [] str1 = str.split("-");
		String ShedIdString = str1[0];
		String BatChIdString = str1[1];
		
		String ShedIdS = ShedIdString.substring(1, ShedIdString.length());
		String BatChIdS = BatChIdString.substring(1, BatChIdString.length());
		
		int ret = 0;
		
		// Counts later placements in the same shed by comparing row ids, so the result depends on
		// ids being assigned in placement order.
		String query = "select count(id) as Cnt from BatchCreate where id>" +
						"(select id from BatchCreate where shed_id=? and " +
														"bat_id=?) and " +
														"shed_id=?";
		
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.rawQuery(query, new String[] { ShedIdS, BatChIdS, ShedIdS });
		if (cursor.moveToFirst()) {
			do {
				
				TableColumn tblColumn = new TableColumn();
				tblColumn.setO(cursor.getInt(cursor.getColumnIndex("Cnt")));
				
				ret = tblColumn.getO();
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		
		return ret;
	}
	
	/**
	 * Returns "duplicate", "true" or "false" as a string; "false" also comes back when any step
	 * throws, because the outer catch keeps the last value of the flag.
	 */
	public String updateSaleEntry(String PurTransFlag, String SaleItemId, String SaleItemName, String SaleItemType, String TransId,
								String SaleItemQty, String RemainQty, String BirdsWeight, String Rate, String Amount, String TraderName,
								String SaleTransFlag, String OldTransId, String SaleDate, Context context) {
		
		// Name cleanup happens before the duplicate check so that the check and the stored row use
		// the same form of the name.
		TraderName=TraderName.replaceAll("\\s+", " ").trim();							//Remove continuous spaces, leading spaces and trailing spaces
		TraderName=TraderName.replace("'","");											//Remove all single quotes
		TraderName=TraderName.replace("\\","\\\\"); 									//Escape backslashes
		
		SaleItemName=SaleItemName.replaceAll("\\s+", " ").trim();							//Remove continuous spaces, leading spaces and trailing spaces
		SaleItemName=SaleItemName.replace("'","");											//Remove all single quotes
		SaleItemName=SaleItemName.replace("\\","\\\\"); 									//Escape backslashes
		
		String UpdKickOutFlag="false";			//Sale Update Kick Out Flag
		
		// SaleItemId has to hold a "-" even for non-bird items, otherwise str[1] throws before the
		// try block is reached.
		String str[] = SaleItemId.split("-");
		String ShedIdString = str[0];
		String BatChIdString = str[1];
		
		String ShedIdS = ShedIdString.substring(1, ShedIdString.length());
		String BatChIdS = BatChIdString.substring(1, BatChIdString.length());
		
		try {
			//Check sale duplicate Entry
			int checkDup = checkDuplicateSaleEntry(SaleItemName,"Update",TransId);
			// A duplicate is rejected only for a new OTHER item; for other items a match on the
			// name is allowed.
			if(checkDup>0){
				if(OldTransId.equals("NEW")){
					return "duplicate";
				}
			}
			
			SQLiteDatabase database = getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("sale_item_qty", SaleItemQty);		
			values.put("birds_weight", BirdsWeight);
			values.put("rate", Rate);
			values.put("amount", Amount);
			values.put("trader_name", TraderName);
			values.put("sys_data7", SaleTransFlag);
			values.put("shed_id", ShedIdS);
			values.put("bat_id", BatChIdS);		
						
			// Only a new OTHER item gets its name rewritten; other rows keep the stored
			// sale_item_name.
			if (SaleItemType.equals("OTHER") && OldTransId.equals("NEW")) {
				values.put("sale_item_name", SaleItemName);
			}
			
			database.update("SaleDetails", values, "id = ?",new String[] { TransId });
			database.close();
			
			// The same change is saved as SQL text in preferences, so the text has to match the
			// ContentValues update above column for column.
			String UPDATE_SaleDetailsQuerry = "UPDATE SaleDetails SET sale_item_qty = '" + escapeSqlLiteral(SaleItemQty)+
					"',birds_weight='" + escapeSqlLiteral(BirdsWeight) + "',rate='" + escapeSqlLiteral(Rate) +
					"',amount='" + escapeSqlLiteral(Amount) + "',trader_name='" + TraderName +
					"',sys_data7='" +escapeSqlLiteral(SaleTransFlag)+"',shed_id='" + escapeSqlLiteral(ShedIdS) +
					"',bat_id='" + escapeSqlLiteral(BatChIdS) + "' WHERE id = '" + escapeSqlLiteral(TransId) + "';";
			
			// This replaces the statement above for the single case where sale_item_name is
			// written as well.
			if(SaleItemType.equals("OTHER") && OldTransId.equals("NEW")){
				UPDATE_SaleDetailsQuerry =  "UPDATE SaleDetails SET sale_item_qty = '" + escapeSqlLiteral(SaleItemQty)+
						"',birds_weight='" + escapeSqlLiteral(BirdsWeight) + "',rate='" + escapeSqlLiteral(Rate) +
						"',amount='" + escapeSqlLiteral(Amount) + "',trader_name='" + TraderName +
						"',sys_data7='" +escapeSqlLiteral(SaleTransFlag)+"',sale_item_name='" +SaleItemName+
						"',shed_id='" + escapeSqlLiteral(ShedIdS) + "',bat_id='" + escapeSqlLiteral(BatChIdS) + 
						"' WHERE id='" + escapeSqlLiteral(TransId) + "';";
			}
			
			// commit() writes synchronously, so the query is stored before the stock and batch
			// steps run.
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
		    SharedPreferences.Editor prefsEditor = myprefs.edit();
		    prefsEditor.putString("UPDATE_SALETRADER_QUERRY", UPDATE_SaleDetailsQuerry);
		    prefsEditor.commit();
			
			if (SaleItemType.equals("BIRDS")) {
				
				// A non-numeric SaleItemQty or RemainQty for BIRDS throws here and the flag stays
				// "false".
				int inputQty = Integer.parseInt(SaleItemQty);
				int availQty = Integer.parseInt(RemainQty);
				// Difference between the birds available and the birds now entered, e.g. 500 - 120
				// = 380; it is added to the opening balance of each later daily record.
				int updatedAvailQty = availQty-inputQty;
				
				if(updateSaleBirdsQuantity(SaleItemId, "Update", context)){
					
					boolean updateBatchSoldStatus = true;
					List<String> listSaleDateDailyId = new ArrayList<String>();
					String saleDate = SaleDate;
					listSaleDateDailyId = getSoldDateDailyId(saleDate,SaleItemId);
					
					// No daily records after the sale date: the sold-out state is decided from
					// totals alone.
					if(listSaleDateDailyId.size() == 0){
						//LOCAL VARIABLES ShedIdS & BatChIdS contain Shed Id and Bat Id respectively
						String QUERRY ="select sum(d.mortality)+(select sum(sale_item_qty) from SaleDetails where sale_item_id=?) as totSale," +
								"(select tot_birds from BatchCreate where shed_id=? and bat_id=?) as placeBirds" +
								" from DailyEntry d where d.shed_id=? and d.bat_id=?";
						
						int totalSaleBirds = 0;
						int PlacementBirds = 0;
						try {
							SQLiteDatabase database2 = getReadableDatabase();			
							Cursor cursor2 = database2.rawQuery(QUERRY, new String[] { SaleItemId, ShedIdS, BatChIdS, ShedIdS, BatChIdS });
							if (cursor2.moveToFirst()) {
								do {
									TableColumn table = new TableColumn();
									table.setE(cursor2.getString(cursor2.getColumnIndex("totSale")));
									table.setF(cursor2.getString(cursor2.getColumnIndex("placeBirds")));
									
									totalSaleBirds = Integer.parseInt(table.getE());
									PlacementBirds = Integer.parseInt(table.getF());
									
								} while (cursor2.moveToNext());
							}                         
							cursor2.close();
							database2.close();
							
							//Batch is sold out when sold and dead birds add up to the placed birds
							if(PlacementBirds==totalSaleBirds){
								// The result of this call is ignored; the returned flag comes only
								// from the shed status update.
								updateBatchSoldStatus(ShedIdS, BatChIdS, "1");
								updateBatchSoldStatus = updateShedPlacementStatus(ShedIdS, "-1");
							}else{
								updateBatchSoldStatus = updateBatchSoldStatus(ShedIdS, BatChIdS, "-1");
							}
						}catch (Exception e) {
							updateBatchSoldStatus = false;
						}	
						
						if(updateBatchSoldStatus){
							UpdKickOutFlag = "true";
						}else{
							UpdKickOutFlag = "false";
						}
						
					}else{
						//Update Op and feed intake of all Feed Intake record starting from given sale date
						for (int loop = 0; loop < listSaleDateDailyId.size(); loop++) {
							String id = listSaleDateDailyId.get(loop);
							
							String op_feedInt = get_Sold_OpBal_MinFeedIntake(id);
							// The expected value has the form "opBalance;minFeedIntake"; an odd
							// number of tokens makes nextElement throw.
							StringTokenizer tokens = new StringTokenizer(op_feedInt, ";");
							String op_balance = "";
							String min_feed_intake = "";
							while (tokens.hasMoreElements()) {
								op_balance = tokens.nextElement().toString();
								min_feed_intake = tokens.nextElement().toString();
							} 
							
							// Integer.parseInt("") throws when the record gave no tokens, which
							// ends the whole update with "false".
							int new_op_set = Integer.parseInt(op_balance) + updatedAvailQty;
							
							float opVal = 0;
							//UPDATING op_balance
							if(new_op_set>0){
								// Feed per bird, e.g. 50 / 400 = 0.125; when the balance is 0 or
								// less, opVal stays 0 so there is no division by zero.
								opVal = Float.parseFloat(min_feed_intake)/new_op_set;
							}
							
							DecimalFormat kg = new DecimalFormat("#0.000000");
															
							updateDailyOpBalance(kg.format(opVal), id, new_op_set+"",context);
						}
						
						int totalSaleBirds = 0;
						int PlacementBirds = 0;
						try {
							// The name totalSaleBirds holds tot_birds and PlacementBirds holds
							// sold plus dead birds here, the other way round from the block above;
							// the equality test gives the same result either way.
							String strQuery = "SELECT b.tot_birds,(ifnull(b.sold_birds,0)+(ifnull(sum(d.mortality),0))) as summ FROM BatchCreate b," +
									"DailyEntry d WHERE b.shed_id = d.shed_id AND b.bat_id = d.bat_id AND d.bat_id = ? AND d.shed_id=?";
							SQLiteDatabase database2 = getReadableDatabase();			
							Cursor cursor2 = database2.rawQuery(strQuery, new String[] { BatChIdS, ShedIdS });
							if (cursor2.moveToFirst()) {
								do {
									TableColumn table = new TableColumn();
									table.setE(cursor2.getString(cursor2.getColumnIndex("tot_birds")));
									table.setK(cursor2.getString(cursor2.getColumnIndex("summ")));
									
									totalSaleBirds = Integer.parseInt(table.getE());
									PlacementBirds = Integer.parseInt(table.getK());
									
								} while (cursor2.moveToNext());
							}                         
							cursor2.close();
							database2.close();
							
							//Batch is sold out when sold and dead birds add up to the placed birds
							if(PlacementBirds==totalSaleBirds){
								updateBatchSoldStatus(ShedIdS, BatChIdS, "1");
								updateBatchSoldStatus = updateShedPlacementStatus(ShedIdS, "-1");
							}else{
								updateBatchSoldStatus = updateBatchSoldStatus(ShedIdS, BatChIdS, "-1");
							}
						}catch (Exception e) {
							updateBatchSoldStatus = false;
						}	
						
						if(updateBatchSoldStatus){
							UpdKickOutFlag = "true";
						}else{
							UpdKickOutFlag = "false";
						}
					}
					
					// These strings are filled in by updateBatchSoldStatus and
					// updateShedPlacementStatus, and are null if neither ran.
					myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
				    SharedPreferences.Editor prefsEditor3 = myprefs.edit();
				    prefsEditor3.putString("UPDATE_BATCH_SOLD_STATUS", update_BatchSoldStatus);
				    prefsEditor3.putString("UPDATE_SHED_PLACE_FLAG", update_ShedPlaceFlag);
				    prefsEditor3.commit();
				    
				}else{
					UpdKickOutFlag = "false";
				}
			}else if(SaleItemType.equals("OTHER") && OldTransId.equals("NEW")){   // New Item in Sales Item Field e.g Feed, Medicine etc, so item entry not updated (OLD TRANS ID="NEW")
				UpdKickOutFlag = "true";
				
				String UPDATE_ITEMPURCHASE = "Empty";
				
				myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			    SharedPreferences.Editor prefsEditor3 = myprefs.edit();
			    prefsEditor3.putString("UPDATE_PURCHASEQTY_QUERRY", UPDATE_ITEMPURCHASE);
			    prefsEditor3.commit();
			}else{						// In Case of Feed Medicine etc Items OldTransId contains the item_id of ItemPurchase or StockTransfer
				float remainQty=0, given_qty=0, sold_qty=0, tot_trans_qty=0, purchasedQty=0;
				
				String UPDATE_ITEMPURCHASE = "Empty";
					
				database = getWritableDatabase();
				String querry = "";
				// The same id fills both placeholders: the sale_item_id filter in the subquery and
				// the item_id of the stock row.
				String[] querryArgs = new String[] { String.valueOf(OldTransId), PurTransFlag, String.valueOf(OldTransId) };
				if (PurTransFlag.equals("P")) {
					querry = "SELECT purchase_qty,given_qty,(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails" +
							" where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty," +
							"tot_trans_qty FROM ItemPurchase WHERE item_id=?";
				}else {
					// StockTransfer has no tot_trans_qty, so tot_trans_qty stays 0 in the
					// remainder below.
					querry = "SELECT trans_qty AS purchase_qty,given_qty,(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails" +
							" where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty FROM StockTransfer WHERE item_id=?";
				}
				
				Cursor cursor2 = database.rawQuery(querry, querryArgs);
				if (cursor2.moveToFirst()) {
					do {
						TableColumn table = new TableColumn();
						
						table.setK(cursor2.getString(cursor2.getColumnIndex("purchase_qty")));
						table.setM(cursor2.getString(cursor2.getColumnIndex("given_qty")));
						table.setN(cursor2.getString(cursor2.getColumnIndex("sale_item_qty")));
						if (PurTransFlag.equals("P")) {
							table.setL(cursor2.getString(cursor2.getColumnIndex("tot_trans_qty")));
							tot_trans_qty = Float.parseFloat(table.getL());
						}				
						
						purchasedQty=Float.parseFloat(table.getK());
						given_qty = Float.parseFloat(table.getM());
						sold_qty = Float.parseFloat(table.getN());

					} while (cursor2.moveToNext());
				}
				
				// Example: 100 bought - 30 sold - 10 given - 20 transferred = 40.000 left; with no
				// matching row every value is 0.
				remainQty = purchasedQty-sold_qty-given_qty-tot_trans_qty;
				
				DecimalFormat kg = new DecimalFormat("#0.000");
				String remain_qty = kg.format(remainQty);						
				
				values = new ContentValues();
				values.put("sale_item_qty", ""+sold_qty);
				values.put("remain_qty", remain_qty);
			
				// A flag other than "P" or "T" writes nothing, and the stored query stays "Empty".
				if (PurTransFlag.equals("P")) {
					database.update("ItemPurchase", values, "item_id = ?",new String[] { OldTransId });
					UPDATE_ITEMPURCHASE = "UPDATE ItemPurchase SET sale_item_qty='"+sold_qty+"',remain_qty='"+remain_qty+"' WHERE item_id='" + escapeSqlLiteral(OldTransId) + "';";						
				}else if (PurTransFlag.equals("T")) {
					database.update("StockTransfer", values, "item_id = ?",new String[] { OldTransId });
					UPDATE_ITEMPURCHASE = "UPDATE StockTransfer SET sale_item_qty='"+sold_qty+"',remain_qty='"+remain_qty+"' WHERE item_id='" + escapeSqlLiteral(OldTransId) + "';";
				}
				
				cursor2.close();
				database.close();
				
				myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			    SharedPreferences.Editor prefsEditor3 = myprefs.edit();
			    prefsEditor3.putString("UPDATE_PURCHASEQTY_QUERRY", UPDATE_ITEMPURCHASE);
			    prefsEditor3.commit();
			    
			    UpdKickOutFlag = "true";
			}
			
		} catch (Exception e) {
			// any failure leaves the flag as it was
		}		
		return UpdKickOutFlag;
	}	
	
	/**
	 * Returns true only when every step for the item type finished; the SaleDetails row is deleted
	 * first and is not restored if a later step fails.
	 */
	public boolean deleteSaleEntry(String PurTransFlag, String SaleItemId, String SaleItemType, String TransId, String SaleItemQty,
									String SaleDate, Context context) {
		
		String DelKickOutFlag = "";
		String DELETE_ITEMPURCHASE = "Empty";
		
		//TransId corresponds to the id of the SaleDetails row
		String DeleteSalesDetails = "DELETE FROM SaleDetails WHERE id='" +escapeSqlLiteral(TransId) + "';";
		
		try {
			SQLiteDatabase database = getWritableDatabase();
			database.delete("SaleDetails", "id = ?", new String[] {TransId});
			database.close();
			
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
		    SharedPreferences.Editor prefsEditor2 = myprefs.edit();
		    prefsEditor2.putString("DELETE_SALE_QUERRY", DeleteSalesDetails);
		    prefsEditor2.commit();
		
			// Unlike in updateSaleEntry, a new OTHER item is recognised here by SaleItemId being
			// "NEW".
			if(SaleItemType.equals("OTHER") && SaleItemId.equals("NEW")){   // New Item in Sales Item Field e.g Feed, Medicine etc, so item entry not added (OLD TRANS ID="NEW")
				DelKickOutFlag = "true";
				
				DELETE_ITEMPURCHASE = "Empty";
			}else{
				
				float remainQty=0, given_qty=0, sold_qty=0,tot_trans_qty=0, purchasedQty=0;
				String remain_qty = "";
				
				if (SaleItemType.equals("BIRDS")) {   //SaleItemId contains the shed id and batch id of the batch joined by "-"
					
					// For birds, the stock update runs first; the daily records are adjusted only
					// when it succeeds.
					if(updateSaleBirdsQuantity(SaleItemId, "Delete" , context)){
						
						
						String [] str = SaleItemId.split("-");
						String ShedIdS = str[0];
						String BatChIdS = str[1];
						
						String ShedID = ShedIdS.substring(1, ShedIdS.length());
						String BatchID = BatChIdS.substring(1, BatChIdS.length());
						
						
						List<String> listSaleDateDailyId = new ArrayList<String>();
						String saleDate = SaleDate; 
						listSaleDateDailyId = getSoldDateDailyId(saleDate,SaleItemId);
						
						if(listSaleDateDailyId.size() == 0){
							updateBatchSoldStatus(ShedID, BatchID, "-1");
							DelKickOutFlag = "true";
						}else{
							//Update Op and feed intake of all Feed Intake record starting from given sale date
							try {
								for (int loop = 0; loop < listSaleDateDailyId.size(); loop++) {
									String id = listSaleDateDailyId.get(loop);
									
									String op_feedInt = get_Sold_OpBal_MinFeedIntake(id);
									
									StringTokenizer tokens = new StringTokenizer(op_feedInt, ";");
									String op_balance = "";
									String min_feed_intake = "";
									while (tokens.hasMoreElements()) {
										op_balance = tokens.nextElement().toString();
										min_feed_intake = tokens.nextElement().toString();
									} 
									
									// Adds the deleted quantity back, e.g. an opening balance of 0
									// plus 50 gives 50, which reopens the batch.
									int new_op_set = Integer.parseInt(op_balance) + Integer.parseInt(SaleItemQty);   //Op balance after adding back the deleted sale
									
									float opVal = 0;
									//UPDATING op_balance
									if(new_op_set>0){
										updateBatchSoldStatus(ShedID, BatchID, "-1");
										opVal = Float.parseFloat(min_feed_intake)/new_op_set;
									}else{
										if(new_op_set==0){
											updateBatchSoldStatus(ShedID, BatchID, "1");
																				
											updateShedPlacementStatus(ShedID, "-1");
										}
									}
									
									DecimalFormat kg = new DecimalFormat("#0.000000");
									updateDailyOpBalance(kg.format(opVal),id,new_op_set+"",context);	
								}
								DelKickOutFlag = "true";
							} catch (Exception e) {
								// a failed op balance update leaves the delete unconfirmed
							}
						}
					
						try {
							myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
						    SharedPreferences.Editor prefsEditor4 = myprefs.edit();
						    prefsEditor4.putString("UPDATE_BATCH_SOLD_STATUS", update_BatchSoldStatus);
						    prefsEditor4.putString("UPDATE_SHED_PLACE_FLAG", update_ShedPlaceFlag);
						    prefsEditor4.commit();
						} catch (Exception e) {
							// A failed preferences write here ends the method early, so
							// DELETE_UPDATE_ITEMPURCHASE is not written for birds.
							return DelKickOutFlag.equalsIgnoreCase("true");
						}
							
					}else{
						DelKickOutFlag = "false";
					}
				}else{ // In Case of Feed Medicine etc Items SaleItemId contains the item_id of ItemPurchase or StockTransfer
					
					SQLiteDatabase database2 = getWritableDatabase();
					String querry = "";
					String[] querryArgs = new String[] { String.valueOf(SaleItemId), PurTransFlag, String.valueOf(SaleItemId) };
					if (PurTransFlag.equals("P")) {
						querry = "SELECT purchase_qty,given_qty,(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails" +
								" where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty," +
								"tot_trans_qty FROM ItemPurchase WHERE item_id=?";
					}else {
						querry = "SELECT trans_qty AS purchase_qty,given_qty,(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails" +
								" where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty FROM StockTransfer WHERE item_id=?";
					}
					
					Cursor cursor2 = database2.rawQuery(querry, querryArgs);
					if (cursor2.moveToFirst()) {
						do {
							TableColumn table = new TableColumn();
							table.setK(cursor2.getString(cursor2.getColumnIndex("purchase_qty")));
							table.setM(cursor2.getString(cursor2.getColumnIndex("given_qty")));
							table.setN(cursor2.getString(cursor2.getColumnIndex("sale_item_qty")));
							if (PurTransFlag.equals("P")) {
								table.setL(cursor2.getString(cursor2.getColumnIndex("tot_trans_qty")));
								tot_trans_qty = Float.parseFloat(table.getL());
							}
					
							 		
							purchasedQty = Float.parseFloat(table.getK());
							given_qty = Float.parseFloat(table.getM());
							sold_qty = Float.parseFloat(table.getN());
						} while (cursor2.moveToNext());
					}
					// The sum in the query is taken after the delete above, so sold_qty no longer
					// counts the deleted sale.
					remainQty = purchasedQty-sold_qty-given_qty-tot_trans_qty;
					DecimalFormat kg = new DecimalFormat("#0.000");
					remain_qty = kg.format(remainQty);
					
					ContentValues values = new ContentValues();
					values.put("sale_item_qty", ""+sold_qty);
					values.put("remain_qty", remain_qty);
				
					if (PurTransFlag.equals("P")) {
						database2.update("ItemPurchase", values, "item_id = ?",new String[] { SaleItemId });
						DELETE_ITEMPURCHASE = "UPDATE ItemPurchase SET sale_item_qty='"+sold_qty+"',remain_qty='"+remain_qty+"' WHERE item_id='" + escapeSqlLiteral(SaleItemId) + "';";						
					}else if (PurTransFlag.equals("T")) {
						database2.update("StockTransfer", values, "item_id = ?",new String[] { SaleItemId });
						DELETE_ITEMPURCHASE = "UPDATE StockTransfer SET sale_item_qty='"+sold_qty+"',remain_qty='"+remain_qty+"' WHERE item_id='" + escapeSqlLiteral(SaleItemId) + "';";
					}
					
					cursor2.close();
					database2.close();
					
					DelKickOutFlag = "true";
				}
			}	
		} catch (Exception e) {
			return false;
		}
		
		try {
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
		    SharedPreferences.Editor prefsEditor3 = myprefs.edit();
		    prefsEditor3.putString("DELETE_UPDATE_ITEMPURCHASE", DELETE_ITEMPURCHASE);
		    prefsEditor3.commit();
		} catch (Exception e) {
			// the result does not depend on this write
		}		
		
		// DelKickOutFlag starts as "" and counts as false unless a branch set it to "true".
		return DelKickOutFlag.equalsIgnoreCase("true") ? true:false;
	}
	
	/**
	 * Doubles backslashes and single quotes so that values can sit inside '...' literals in the
	 * saved SQL text; null is passed through unchanged.
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
