package com.ex.bpip;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Table extends SQLiteOpenHelper{
		
	/**
	 * Returns "avgAge;avgWeight;totalWeight". Age is weighted by quantity: ages 30 and 40 with
	 * quantities 100 and 300 give (3000+12000)/400 = 37.50.
	 */
	public String getLiquidationAge_AvgWeight(String itemId) {
		NumberFormat formatter = new DecimalFormat("#0.000");
		NumberFormat formatter1 = new DecimalFormat("#0.00");
		List<Float> months = new ArrayList<Float>();
		float totalWeight = 0, totalQuantity = 0;
		String avgAge="-", avgWeight="-", totAvgWeight="-", queryString = "";
		queryString = "select birds_weight,sale_item_qty,"
					  + "(select age from DailyEntry where "
					  + "shed_id=s.shed_id and "
					  + "bat_id=s.bat_id and "
					  + "sys_data8=s.sys_data8) "
					  + "as age from SaleDetails s where "
					  + "sale_item_id=?" ;
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(queryString, new String[] {String.valueOf(itemId)});
        if (cursor.moveToFirst()) {
        	do {
        		TableColumn column = new TableColumn();
        		column.setN(cursor.getString(cursor.getColumnIndex("age")));
        		column.setD(cursor.getString(cursor.getColumnIndex("birds_weight")));
        		column.setE(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
        		String age = column.getN();
        		String weight = column.getD();
        		String quantity = column.getE();
        		// A null age (no matching daily entry) or a non-numeric value throws here and the
        		// exception escapes to the caller.
        		float age_calculate = Float.parseFloat(age);
        		float weight_calculate = Float.parseFloat(weight);
        		float quantity_calculate = Float.parseFloat(quantity);
        		totalWeight = totalWeight + weight_calculate;
        		totalQuantity = totalQuantity + quantity_calculate;
        		months.add(age_calculate*quantity_calculate);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // With no rows or zero total quantity the averages stay "-" and only the total weight,
        // 0.000, is filled in.
        if(totalQuantity > 0) {
			float calculate = 0;
			for(int i = 0 ; i < months.size() ; i++) {
				calculate = calculate + ((months.get(i) / totalQuantity));
			}
			avgAge = formatter1.format(calculate);
			avgWeight = formatter.format(totalWeight / totalQuantity);
			totAvgWeight = formatter.format(totalWeight);
		} else {
			totAvgWeight = formatter.format(totalWeight);
		}
		return avgAge + ";" + avgWeight + ";" + totAvgWeight;
	}

	/**
	 * sectionName must look like "S<shed>-B<batch>"; the first character of each part is dropped.
	 * Entries are "weight/fcr]" for every seventh day of age.
	 */
	public List<String> getWeekPerformanceList(String sectionName) {
		// Parsing happens outside the try, so a name without "-" throws
		// ArrayIndexOutOfBoundsException to the caller.
		String []data = sectionName.split("-");
		String shedId = data[0].substring(1, data[0].length());
		String batId = data[1].substring(1, data[1].length());
		List<String> dailyDataList = new ArrayList<String>();
		String query = "select avg_bird_wt,"
					 + "ifnull(round(case when avg_bird_wt = 0 then round(cum_feed*1000)/1 "
					 + "else round(cum_feed*1000)/avg_bird_wt end,2),0) "
					 + "as fcr from DailyEntry "
					 + "WHERE age % 7=0 "
					 + "AND shed_id=? "
					 + "AND bat_id=?";
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(query, new String[] {shedId, batId});
	        if (cursor.moveToFirst()) {
	        	do {
	        		TableColumn column = new TableColumn();
	        		column.setI(cursor.getString(cursor.getColumnIndex("avg_bird_wt")));
	        		String avgBirdWeight = column.getI();
	        		column.setN(cursor.getString(cursor.getColumnIndex("fcr")));
	        		String fcr = column.getN();
					dailyDataList.add(avgBirdWeight+"/"+fcr+"]");
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        database.close();
		} catch(Exception e) { }
		return dailyDataList;
	}

	/**
	 * Person and party types return "name(contact)" with "-" for an empty contact; "ItemName"
	 * returns bare names. Any other type runs an empty query and returns an empty list.
	 */
	public List<String> getAutoNameList(String type) {
		List<String> names = new ArrayList<String>();
		String queryString = "";
		try {
			if ((type.equalsIgnoreCase("PersonName"))||(type.equalsIgnoreCase("PartyName"))) {
				queryString = "select distinct b.supplier_name as name,b.sys_data7 as contact from BatchCreate b "
							 + "union "
							 + "select distinct p.supplier_name as name,p.sys_data7 as contact from ItemPurchase p "
							 + "union "
							 + "select distinct e.pay_to as name,e.sys_data7 as contact from ExpenseEntry e "
							 + "union "
							 + "select distinct s.trader_name as name,s.sys_data7 from SaleDetails s "
							 + "order by name";
			} else if (type.equals("ItemName")) {
				queryString = "select distinct p.item_name as name from ItemPurchase p "
							 + "union " 
							 + "select distinct s.sale_item_name as name from SaleDetails s";
			}
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(queryString, null);
			if (cursor.moveToFirst()) {
				do {
					TableColumn column = new TableColumn();
					column.setI(cursor.getString(cursor.getColumnIndex("name")));
					String name = column.getI();
					if ((type.equalsIgnoreCase("PersonName"))||(type.equalsIgnoreCase("PartyName"))) {
						column.setA(cursor.getString(cursor.getColumnIndex("contact")));
						String contact = column.getA();
						// A null contact throws here, and the catch returns only the names
						// collected before it.
						if (contact.length() == 0) {
							contact = "-";
						}
						names.add(name+"("+contact+")");
					} else {
						names.add(name);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			database.close();
		} catch (Exception e) { }
		return names;
	}
	
	public List<String> report_getStockTransferData(String sectionName,
                                                    String transType) {
		String shedId = "", batId = "", query = "";
		String[] args = null;
		List<String> transferList = new ArrayList<String>();
		String []data = sectionName.split("-");
		shedId = data[0].substring(1, data[0].length());
		batId = data[1].substring(1, data[1].length());
		try {
			// "To" lists transfers leaving this batch, priced at the source batch's purchase rate;
			// "From" lists transfers arriving, priced at the sending batch's rate. Any other type
			// leaves the query empty and the list empty.
			if (transType.equals("To")) {
				query = "SELECT sf.sys_data8,sf.item_id"
						+ ",'S' || sf.to_shed_id || '-B' || sf.to_bat_id as sbId"
						+ ",sf.trans_qty,"
						+ "(SELECT item_name from ItemPurchase where item_id=sf.item_id and shed_id=? "
						+ "and bat_id=?) as itemName,"
						+ "(SELECT rate from ItemPurchase where item_id=sf.item_id and shed_id=? "
						+ "and bat_id=?)*"
						+ "sf.trans_qty as transAmount,"
						+ "(SELECT item_type from ItemPurchase where item_id=sf.item_id and shed_id=? "
						+ "and bat_id=?) as itemType "
						+ "from StockTransfer sf where "
						+ "from_shed_id=? and "
						+ "from_bat_id=?";
				// Eight parameters: shed and batch for each of the three subqueries, then for the
				// outer filter.
				args = new String[] {shedId, batId, shedId, batId, shedId, batId, shedId, batId};
			} else if (transType.equals("From")) {
				query = "SELECT sf.sys_data8,sf.item_id"
						+ ",'S' || sf.from_shed_id || '-B' || sf.from_bat_id as sbId"
						+ ",sf.trans_qty,"
						+ "(SELECT item_name from ItemPurchase where item_id=sf.item_id and "
						+ "shed_id=sf.from_shed_id and "
						+ "bat_id=sf.from_bat_id) as itemName,"
						+ "(SELECT rate from ItemPurchase where item_id=sf.item_id and shed_id=sf.from_shed_id "
						+ "and bat_id=sf.from_bat_id)*"
						+ "sf.trans_qty as transAmount,"
						+ "(SELECT item_type from ItemPurchase where item_id=sf.item_id and "
						+ "shed_id=sf.from_shed_id and bat_id=sf.from_bat_id) as itemType "
						+ "from StockTransfer sf where "
						+ "to_shed_id=? and "
						+ "to_bat_id=?";
				args = new String[] {shedId, batId};
			}
	        SQLiteDatabase database = this.getWritableDatabase();
	        Cursor cursor = database.rawQuery(query, args);
	        if (cursor.moveToFirst()) {
	        	do {
	        		TableColumn column = new TableColumn();
	        		column.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
	        		String date = column.getA();
	        		column.setB(cursor.getString(cursor.getColumnIndex("item_id")));
	        		String purchaseId = column.getB();
	        		column.setC(cursor.getString(cursor.getColumnIndex("sbId")));
	        		String sbId = column.getC();
	        		column.setD(cursor.getString(cursor.getColumnIndex("trans_qty")));
	        		String transQty = column.getD();
	        		column.setE(cursor.getString(cursor.getColumnIndex("itemName")));
	        		String itemName = column.getE();
	        		column.setF(cursor.getString(cursor.getColumnIndex("transAmount")));
	        		String transAmt = column.getF();
	        		column.setG(cursor.getString(cursor.getColumnIndex("itemType")));
	        		String itemType = column.getG();
	        		String list = date+"}"+purchaseId+"}"+sbId+"}"+transQty+"}"+itemName+"}"
								  +transAmt+"}"+itemType;
					transferList.add(list);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        database.close();
		} catch(Exception e) {
			Log.i("*********************", ""+e.getMessage());
		}
		return transferList;
	}
	
	public boolean insertStockTransfer(String itemType, Context context, String itemId
			, String from, String to , String qty, String date) {
		String []fromData = from.split("-");
		String fShedId = fromData[0].substring(1, fromData[0].length());
		String fBatId = fromData[1].substring(1, fromData[1].length());
		boolean status = true;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");  
			long milliseconds = dateFormat.parse(date).getTime();
			String query = "SELECT sys_data8 FROM DailyEntry WHERE shed_id = ? AND bat_id=?";
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(query, new String[] {fShedId, fBatId});
			status = true;
			boolean readAll = true;
			if (cursor.moveToFirst()) {
				try {
					do {
						TableColumn column = new TableColumn();
						column.setI(cursor.getString(cursor.getColumnIndex("sys_data8")));
						String transactionDate = column.getI();
						// Each row overwrites status, so only the last row the cursor returns
						// decides the outcome, not the latest date.
						long dailyEntryDate = dateFormat.parse(transactionDate).getTime();
						if (dailyEntryDate < milliseconds) {
							status = false;
						} else {
							status = true;
						}
					} while (cursor.moveToNext());
				} catch(Exception e) {
					// an unreadable row ends the check with the result of the rows before it
					readAll = false;
				}
			} else {
				// no daily entries yet, so the transfer is allowed
				status = false;
			}
			if (readAll) {
				try {
					cursor.close();
					database.close();
				} catch(Exception e) { }
			}
		} catch(Exception e) {
			// A bad transfer date or a failed query leaves status true, which blocks the insert.
			status = true;
		}
		// status false means the transfer may go ahead; it ends false only when the last daily
		// entry read is dated on or after the transfer date, or when the source batch has no daily
		// entries.
		if (status == false) {
			String queryString ="";
			int transId = 0;
			try {
				// The new id is the largest stored id plus one, cast so that "10" sorts above "9";
				// with an empty table the first id is 1.
				queryString = "select CAST(id as decimal) AS trid FROM StockTransfer order by trid desc limit 1";
				SQLiteDatabase database = this.getWritableDatabase();
				Cursor cursor = database.rawQuery(queryString, null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn column = new TableColumn();
						column.setI(cursor.getString(cursor.getColumnIndex("trid")));
						transId = Integer.parseInt(column.getI());
					} while (cursor.moveToNext());
				}
				cursor.close();
				database.close();
				// Two inserts running at once can read the same largest id and get the same new
				// id.
				transId = transId + 1;
				String []data = to.split("-");
				String toShedId = data[0].substring(1, data[0].length());
				String toBatId = data[1].substring(1, data[1].length());
				queryString = "INSERT INTO StockTransfer(id,item_id,trans_qty,given_qty,sale_item_qty,"
						+ "remain_qty,"
						+ "from_shed_id,"
						+ "from_bat_id,"
						+ "to_shed_id,"
						+ "to_bat_id,"
						+ "sys_data8,"
						+ "stock_used_flag,"
						+ "milisecond,"
						+ "item_type) "
						+ "VALUES ('"+transId+"',"+sqlText(itemId)+","+sqlText(qty)+",'0','0',"
						+ sqlText(qty)+","+sqlText(fShedId)+","
						+ sqlText(fBatId)+","+sqlText(toShedId)+","
						+ sqlText(toBatId)+","+sqlText(date)+",'-1','"
						+ new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"+sqlText(itemType)+");";
				// Totals are recomputed from all transfers of this item out of the source batch,
				// so repeated calls give the same result rather than adding twice.
				String transferUpdateTransQty = "UPDATE ItemPurchase set "
						+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" and from_bat_id="+sqlText(fBatId)+"),"
						+ "remain_qty=(select (purchase_qty-given_qty"
						+ "-(select sum(trans_qty) from StockTransfer where "
						+ "item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" "
						+ "and from_bat_id="+sqlText(fBatId)+")-sale_item_qty) "
						+ "from ItemPurchase where "
						+ "item_id="+sqlText(itemId)+") "
						+ "where item_id="+sqlText(itemId)+";";
				try {
					database = this.getReadableDatabase();
					database.execSQL(queryString);
					database.execSQL(transferUpdateTransQty);
					database.close();
					status = false;
				} catch(Exception e) {
					status = true;
				}
				if (status == false) {
					// The exact SQL that ran is kept in preferences under fixed keys; each new
					// transfer overwrites the previous one.
					myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = myprefs.edit();
					editor.putString("INSERT_TRANSFER_ENTRY", queryString);
					editor.putString("TRANSFER_UPDATE_TRANSQTY", transferUpdateTransQty);
					editor.commit();
					return true;
				} else {
					return false;
				}
			} catch(Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean updateStockTransfer(String passValue, Context context, String id,
                                       String date, String qty, String itemId) {
		SQLiteDatabase database;
		String fShedId = "", fBatId = "";
		try {
			String []data = passValue.split("-");
			fShedId = data[0].substring(1, data[0].length());
			fBatId = data[1].substring(1, data[1].length());
		} catch(Exception e) {
			return false;
		}
		try {
			String queryString = "UPDATE StockTransfer SET trans_qty="+sqlText(qty)+","
					+ "sys_data8="+sqlText(date)+","
					+ "milisecond='"+new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"
					+ "remain_qty="+sqlNumber(qty)+"-(select given_qty FROM StockTransfer WHERE id="+sqlText(id)+") "
					+ "WHERE id="+sqlText(id)+";";
			// Unlike the insert, this remain_qty formula does not subtract sale_item_qty.
			String purchaseQueryString = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" and from_bat_id="+sqlText(fBatId)+"),"
					+ "remain_qty=(select (purchase_qty-given_qty"
					+ "-(select sum(trans_qty) from StockTransfer where "
					+ "item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" "
					+ "and from_bat_id="+sqlText(fBatId)+")) "
					+ "from ItemPurchase where "
					+ "item_id="+sqlText(itemId)+") "
					+ "where item_id="+sqlText(itemId)+";";
			database = this.getReadableDatabase();
			database.execSQL(queryString);
			database.execSQL(purchaseQueryString);
			database.close();
		} catch(Exception e) {
			return false;
		}
		try {
			String updateString = "UPDATE StockTransfer SET trans_qty="+sqlText(qty)+","
					+ "sys_data8="+sqlText(date)+","
					+ "milisecond='"+new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"
					+ "remain_qty="+sqlNumber(qty)+"-(select given_qty FROM StockTransfer WHERE id="+sqlText(id)+") "
					+ "WHERE id="+sqlText(id)+";";
			String transferUpdateTransQty = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" and from_bat_id="+sqlText(fBatId)+"),"
					+ "remain_qty=(select (purchase_qty-given_qty"
					+ "-(select sum(trans_qty) from StockTransfer where "
					+ "item_id="+sqlText(itemId)+" and from_shed_id="+sqlText(fShedId)+" "
					+ "and from_bat_id="+sqlText(fBatId)+")) "
					+ "from ItemPurchase where "
					+ "item_id="+sqlText(itemId)+") "
					+ "where item_id="+sqlText(itemId)+";";
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = myprefs.edit();
			editor.putString("UPDATE_TRANSFER_ENTRY", updateString);
			editor.putString("TRANSFER_UPDATE_TRANSQTY", transferUpdateTransQty);
			editor.commit();
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public boolean deleteStockTransfer(Context context,String id, String itemId,
                                       String transQty) {
		try {
			String queryString = "DELETE FROM StockTransfer WHERE id="+sqlText(id)+";";
			// Totals are adjusted by the given quantity rather than recomputed, so transQty must
			// match the stored trans_qty of the deleted row or the totals drift.
			String updateString = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=tot_trans_qty-"+sqlNumber(transQty)+","
					+ "remain_qty=remain_qty+"+sqlNumber(transQty)+" where "
					+ "item_id="+sqlText(itemId)+";";
			SQLiteDatabase database = this.getReadableDatabase();
			// The delete and the update are not in one transaction; if the update fails the row is
			// already gone and false is returned.
			database.execSQL(queryString);
			database.execSQL(updateString);
			database.close();
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = myprefs.edit();
			editor.putString("DELETE_TRANSFER_ENTRY", queryString);
			editor.putString("PURCHASE_DELUP_TRANSQTY", updateString);
			editor.commit();
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public String getTransferEntryData(String transId) {
		String query = "select 'S'||st.from_shed_id||'-B'||st.from_bat_id as fromSbId,"
					 + "ip.item_type,"
					 + "ip.item_id,"
					 + "ip.item_name,"
					 + "ip.sys_data8 as purchaseDate,"
					 + "'S'||st.to_shed_id||'-B'||st.to_bat_id as toSbId,"
					 + "ip.remain_qty as remQty,st.trans_qty,"
					 + "ip.upper_unit,ip.lower_unit,"
					 + "st.sys_data8 as transferDate "
					 + "from StockTransfer st,ItemPurchase ip " 
					 + "where ip.item_id=st.item_id "
					 + "and st.id=?";
		String data = "";
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(transId)});
		if (cursor.moveToFirst()) {
			do {
				TableColumn column = new TableColumn();
				column.setA(cursor.getString(cursor.getColumnIndex("item_name")));
				column.setB(cursor.getString(cursor.getColumnIndex("purchaseDate")));
				column.setC(cursor.getString(cursor.getColumnIndex("fromSbId")));
				column.setD(cursor.getString(cursor.getColumnIndex("item_type")));
				column.setE(cursor.getString(cursor.getColumnIndex("toSbId")));
				column.setF(cursor.getString(cursor.getColumnIndex("upper_unit")));
				column.setG(cursor.getString(cursor.getColumnIndex("lower_unit")));
				column.setH(cursor.getString(cursor.getColumnIndex("remQty")));
				column.setI(cursor.getString(cursor.getColumnIndex("trans_qty")));
				column.setJ(cursor.getString(cursor.getColumnIndex("transferDate")));
				column.setK(cursor.getString(cursor.getColumnIndex("item_id")));
				String itemName = column.getA();
				String purchaseDate = column.getB();
				String fromSbId = column.getC();
				String itemType = column.getD();
				String toSbId = column.getE();
				String uUnit = column.getF();
				String lUnit = column.getG();
				String remQty = column.getH();
				String transQty = column.getI();
				String transDate = column.getJ();
				String itemId = column.getK();
				String unit = lUnit;
				// The lower unit is used unless it is null or the text "null", in which case the
				// upper unit is used.
				if (unit == null) {
					unit = "null";
				}
				if (unit.equals("null")) {
					unit = uUnit;
				}
				// Each row overwrites data, so only the last matching row is returned; with no
				// match the result is an empty string.
				data = itemName+"}"+purchaseDate+"}"+fromSbId+"}"+itemType+"}"+toSbId+"}"+unit+"}"
						+remQty+"}"+transQty+"}"+transDate+"}"+itemId;
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return data;
	}
	
	public ArrayList<String> report_ConsolidatedProfitLoss() {
		String batId = "", shedId = "";
		DecimalFormat formatter = new DecimalFormat("#0.00");
		double totExpenditure = 0, totIncome = 0;
		ArrayList<String> numberDaysList = new ArrayList<String>();
		// Expenditure is expenses plus purchases plus batch cost, minus stock sent out, plus stock
		// received, each treated as 0 when there are no rows. Rows are ordered by income
		// ascending.
		String query = "SELECT b.bat_id,"
					 + "b.shed_id,"
					 + "b.tot_birds,"
					 + "(select ifnull(sum(amount),'0.0') from ExpenseEntry where shed_id=b.shed_id and bat_id=b.bat_id) + "
					 + "(select ifnull(sum(amount),'0.0') from ItemPurchase where shed_id=b.shed_id and bat_id=b.bat_id) + "
					 + "(select ifnull(sum(amount),'0.0') from BatchCreate where shed_id=b.shed_id and bat_id=b.bat_id) - "
					 + "(select ifnull(sum(tot_trans_qty*rate),'0.0') from ItemPurchase where shed_id=b.shed_id and bat_id=b.bat_id) + "
					 + "ifnull((select sum(s.trans_qty* ip.rate) from ItemPurchase ip inner join "
					 + "StockTransfer s on ip.item_id=s.item_id where s.to_shed_id=b.shed_id and "
					 + "s.to_bat_id=b.bat_id group by s.item_id),'0.0') as tot_expenditure, "
					 + "(select ifnull(sum(amount),'0.0') from SaleDetails where shed_id=b.shed_id and bat_id=b.bat_id) as tot_income "
					 + "FROM BatchCreate b ORDER BY CAST(tot_income as decimal)";
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					TableColumn column = new TableColumn();
					column.setA(cursor.getString(cursor.getColumnIndex("bat_id")));
					batId = column.getA();
					column.setB(cursor.getString(cursor.getColumnIndex("shed_id")));
					shedId = column.getB();
					column.setQ(cursor.getDouble(cursor.getColumnIndex("tot_expenditure")));
					totExpenditure = column.getQ();
					column.setS(cursor.getDouble(cursor.getColumnIndex("tot_income")));
					totIncome = column.getS();
					column.setE(cursor.getString(cursor.getColumnIndex("tot_birds")));
					String totBirds = column.getE();
					String data = "S"+shedId+"-B"+batId+"}"
							+formatter.format(totExpenditure)+"}"
							+formatter.format(totIncome)+"}"+totBirds;
					numberDaysList.add(data);
				} while (cursor.moveToNext());
			}
			cursor.close();
			database.close();
		} catch(Exception e) {
			Log.i("*********************", ""+e.getMessage());
		}
		return numberDaysList;
	}
	
	/**
	 * Stores the encrypted IMEI on the farmer row whose sys_data11 stored value matches diffImei;
	 * returns false only if logging the error itself fails.
	 */
	public boolean updatemobileIMEI(String imei,String diffImei) {
		boolean status = true;
		try {
			String queryString = "UPDATE FarmerDetails set sys_data11="+
					sqlText(EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 
							1, imei))+
					" where sys_data10="+sqlText(diffImei);
			SQLiteDatabase database = this.getReadableDatabase();
			database.execSQL(queryString);
			database.close();
		} catch(Throwable e) {
			try {
				Log.i("ERROR", ""+e.getMessage());
			} catch(Exception e1) {
				status = false;
			}
		}
		return status;
	}
	
	String encryptDecryptKey = "welcome1";
	SharedPreferences myprefs;

	/**
	 * Quotes any value as an SQL string literal; a null becomes the text 'null', not SQL NULL.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Only checks that the value parses as a number, then returns it unchanged so it can be placed
	 * unquoted in SQL; throws NumberFormatException otherwise.
	 */
	private static String sqlNumber(String value) {
		Double.parseDouble(value);
		return value;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
