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
 * SQLite helper for the app's local tables.
 */
public class Table extends SQLiteOpenHelper {

	SharedPreferences myprefs;
	// Executed queries are appended '$'-separated and kept in the shared preferences
	String InsertQuerry_FeedDetails,InsertQuerry_MediDetails;
	 String UpdateQuerry_FeedStock, UpdateQuerry_MediStock;
	 String updateTransFlagQuerry,updateMediTransFlagQuerry; 
	
	/**
	 * Records one feed entry and moves its quantity into the given/remaining stock of the source
	 * row: ItemPurchase for flag "P", StockTransfer for flag "T". "Insert" adds a new entry;
	 * "Update" replaces the entry with the same id. Any other strType changes nothing, and the
	 * method always returns true.
	 */
	public boolean addFeedEntry(String TransFlag, String strType,String ID, int getID,String FID,String FName,String FQty,long date,Context ct) {
		// Whitespace runs collapse to one space and single quotes are dropped, so the name can be
		// put unescaped into the quoted literal of the stored INSERT text.
		String FeedName = FName.replaceAll("\\s+", " ").trim();
		FeedName = FeedName.replace("'","");
		FeedName = FeedName.replace("\\","\\\\");
		if (strType.equals("Insert")) 
		{
			float gqty = 0, PqtyF = 0,pSaleqty=0,totTransQty=0;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("feed_trans_id", ID);
			contentValues.put("id", "" + getID);
			contentValues.put("feed_id", FID);
			contentValues.put("feed_name", FeedName);
			contentValues.put("feed_qty", FQty);
			contentValues.put("milisecond", date);
			contentValues.put("pur_Trans_flag",TransFlag);
			db.insert("DailyFeedEntry", null, contentValues);
			String sel_qrry="";
			if(TransFlag.equals("P"))
			
				sel_qrry = "SELECT purchase_qty AS QTY,given_qty,sale_item_qty,tot_trans_qty FROM ItemPurchase"
				+ " WHERE item_id=?";
			
			else if(TransFlag.equals("T"))
				sel_qrry = "SELECT trans_qty AS QTY,given_qty,sale_item_qty,'0' FROM StockTransfer"
				+ " WHERE item_id=?";
			
			// With a flag other than "P" or "T" the query is empty and gets no arguments; the
			// cursor then has no rows and every quantity stays 0.
			String[] selArgs = sel_qrry.length() > 0 ? new String[] { FID } : null;
			Cursor cursor = db.rawQuery(sel_qrry, selArgs);
			if (cursor.moveToFirst()) {
				do {
					TableColumn tbClm = new TableColumn();
					tbClm.setK(cursor.getString(cursor
							.getColumnIndex("QTY")));
					tbClm.setM(cursor.getString(cursor
							.getColumnIndex("given_qty")));
					tbClm.setN(cursor.getString(cursor
							.getColumnIndex("sale_item_qty")));
					
					// Only ItemPurchase has a real tot_trans_qty; the StockTransfer query returns
					// the literal '0' under another name, so it is not read.
					if(TransFlag.equals("P")){
					tbClm.setA(cursor.getString(cursor
							.getColumnIndex("tot_trans_qty")));
					totTransQty = Float.parseFloat(tbClm.getA());}
					// Each quantity is parsed from text, so a null or non-numeric column throws
					// NumberFormatException. If several rows share item_id, the last row's values
					// win.
					PqtyF = Float.parseFloat(tbClm.getK());
					gqty = Float.parseFloat(tbClm.getM());
					pSaleqty = Float.parseFloat(tbClm.getN());
				} while (cursor.moveToNext());
			}
			// Example: given 10, new quantity 2.5, purchase 50, sold 5, transferred 3 gives
			// given_qty "12.500" and remain_qty 50 - 5 - 12.5 - 3 = "29.500".
			gqty = gqty + Float.parseFloat(FQty);
			DecimalFormat f = new DecimalFormat("#0.000");
			String givenQty = f.format(gqty);
			
			String remainQty = f.format((PqtyF - pSaleqty- gqty - totTransQty));
			
			ContentValues newValues = new ContentValues();
			newValues.put("given_qty", givenQty);
			newValues.put("remain_qty", remainQty);
			if(TransFlag.equals("P")){
				db.update("ItemPurchase", newValues, "item_id=?",
						new String[] { FID });
				// Each executed change is also appended as SQL text after a '$', so the stored
				// string can later be split into statements. The string field starts as null, so
				// the first append begins with "null$".
				UpdateQuerry_FeedStock = UpdateQuerry_FeedStock+"$UPDATE ItemPurchase SET "
					+ "given_qty='" + givenQty + "',remain_qty='" + remainQty
					+ "' WHERE item_id='" + sqlText(FID)+"';";}
					else if(TransFlag.equals("T")){String upd_qurry = "UPDATE StockTransfer SET " +
							"stock_used_flag='1'"+ " where item_id='" + sqlText(FID) +"'";
						updateTransFlagQuerry = updateTransFlagQuerry+"$"+upd_qurry+";";
						// For transferred stock the row is marked as used before its quantities
						// are written.
						db.execSQL("UPDATE StockTransfer SET stock_used_flag='1' where item_id=?", new Object[] { FID });
					db.update("StockTransfer", newValues, "item_id=?",new String[] { FID });
					UpdateQuerry_FeedStock = UpdateQuerry_FeedStock+"$UPDATE StockTransfer SET given_qty='" + givenQty + "',remain_qty='" + remainQty	+ "' WHERE item_id='" + sqlText(FID)+"';";}
			
			cursor.close();
			db.close();
			InsertQuerry_FeedDetails = InsertQuerry_FeedDetails+"$INSERT INTO DailyFeedEntry (feed_trans_id,id,feed_id,"
			+"feed_name,feed_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+sqlText(ID)+"','"+getID+"','"+sqlText(FID)+"','"+FeedName+"','"+sqlText(FQty)+"','"+date+"','"+sqlText(TransFlag) +"');";
			// The accumulated texts are written back whole each time; commit() blocks until the
			// preferences are on disk.
			myprefs = ct.getSharedPreferences("PEOPLE_PREFERENCES",
					Context.MODE_PRIVATE);
    		SharedPreferences.Editor prefsEditor = myprefs.edit();
    		prefsEditor.putString("ADD_FEED_QUERRY", InsertQuerry_FeedDetails);
    		prefsEditor.putString("UPDATE_FEED_QUERRY", UpdateQuerry_FeedStock);
    		prefsEditor.putString("UPDATE_FEEDTRANSSTOCK_FLAG_QUERRY", updateTransFlagQuerry);
    		prefsEditor.commit();

		}

		else if (strType.equals("Update")) {
			// For an update the old entry is deleted, its quantity FQty is taken back out of
			// given_qty, and the entry is inserted again and added back in. The net effect on
			// given_qty is zero unless the stored row changed in between. Only ItemPurchase is
			// adjusted here, whatever TransFlag is.
			float gqty = 0, qtyName = 0, r = 0,tot_tr_qty=0,ptotalqty=0,pSaleqty=0;
			
			SQLiteDatabase db = this.getWritableDatabase();
			
			// This delete text is stored as a single statement and replaces any earlier one,
			// unlike the '$'-accumulated texts.
			String delet_qry = "DELETE FROM DailyFeedEntry"
			+ " WHERE id='" + getID+"';";
			
			db.delete("DailyFeedEntry", "id = ?",
					new String[] { String.valueOf(getID) });
			db.close();
			
			SQLiteDatabase db1 = this.getWritableDatabase();
			String qry = "SELECT purchase_qty,given_qty,sale_item_qty,tot_trans_qty"
					+ " FROM ItemPurchase"
					+ " WHERE item_id=?";

			Cursor cursor = db1.rawQuery(qry, new String[] { FID });

			if (cursor.moveToFirst()) {
				do {
					TableColumn tbClm = new TableColumn();
					tbClm.setK(cursor.getString(cursor
							.getColumnIndex("purchase_qty")));
					tbClm.setM(cursor.getString(cursor
							.getColumnIndex("given_qty")));
					tbClm.setN(cursor.getString(cursor
							.getColumnIndex("sale_item_qty")));
					tbClm.setA(cursor.getString(cursor
							.getColumnIndex("tot_trans_qty")));
					ptotalqty = Float.parseFloat(tbClm.getK());
					qtyName = Float.parseFloat(tbClm.getM());
					pSaleqty =Float.parseFloat(tbClm.getN());
					tot_tr_qty =Float.parseFloat(tbClm.getA());
				} while (cursor.moveToNext());
			}

			float fQty = Float.parseFloat(FQty);
			// FQty is subtracted here and added again at 191, so both steps must use the same
			// value.
			gqty = qtyName - fQty;
			DecimalFormat f = new DecimalFormat("#0.000");
			String givenQty = f.format(gqty);
			
			String remainQty = f.format((ptotalqty - pSaleqty  - gqty-tot_tr_qty));
			ContentValues newValues = new ContentValues();
			newValues.put("given_qty", givenQty);
			newValues.put("remain_qty", remainQty);
			db1.update("ItemPurchase", newValues, "item_id = ?",
					new String[] { FID });
			
			String upd_qry1 = "UPDATE ItemPurchase SET given_qty = '" +	givenQty +"' , remain_qty = '"+remainQty+"' WHERE item_id = '"+sqlText(FID) +"';";
			ContentValues contentValues = new ContentValues();
			contentValues.put("feed_trans_id", ID);
			contentValues.put("id", "" + getID);
			contentValues.put("feed_id", FID);
			contentValues.put("feed_name", FeedName);
			contentValues.put("feed_qty", FQty);
			contentValues.put("milisecond", date);
			contentValues.put("pur_Trans_flag",TransFlag);
			db1.insert("DailyFeedEntry", null, contentValues);
			InsertQuerry_FeedDetails = InsertQuerry_FeedDetails+"$INSERT INTO DailyFeedEntry ( feed_trans_id,id,feed_id,feed_name,feed_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+sqlText(ID)+"','"+getID+"','"+sqlText(FID)+"','"+FeedName+"','"+sqlText(FQty)+"','"+date+"','"+sqlText(TransFlag) +"');";
			String sel_qrry = "SELECT purchase_qty,given_qty,sale_item_qty,tot_trans_qty FROM ItemPurchase"
				+ " WHERE item_id=?";
			// The row is read again after the first update, so the add-back works from the
			// just-written given_qty.
			Cursor cursor1 = db1.rawQuery(sel_qrry, new String[] { FID });
			if (cursor1.moveToFirst()) {
				do {
					TableColumn tbClm = new TableColumn();
					tbClm.setK(cursor1.getString(cursor1
							.getColumnIndex("purchase_qty")));
					tbClm.setM(cursor1.getString(cursor1
							.getColumnIndex("given_qty")));
					tbClm.setN(cursor1.getString(cursor1
							.getColumnIndex("sale_item_qty")));
					tbClm.setA(cursor1.getString(cursor1
							.getColumnIndex("tot_trans_qty")));
					ptotalqty = Float.parseFloat(tbClm.getK());
					qtyName = Float.parseFloat(tbClm.getM());
					pSaleqty =Float.parseFloat(tbClm.getN());
					tot_tr_qty =Float.parseFloat(tbClm.getA());
				} while (cursor1.moveToNext());
			}
			
			qtyName = qtyName + fQty;
			r = ptotalqty - pSaleqty - qtyName - tot_tr_qty;
			givenQty = f.format(qtyName);
			remainQty = f.format((r));
			ContentValues newValues1 = new ContentValues();
			newValues1.put("given_qty", givenQty);
			newValues1.put("remain_qty", remainQty);
			db1.update("ItemPurchase", newValues1, "item_id = ?",
					new String[] { FID });
			cursor1.close();
			cursor.close();
			db1.close();
			String upd_qry2 = "UPDATE ItemPurchase SET given_qty = '" +	givenQty +"' , remain_qty = '"+remainQty+"' WHERE item_id = '"+sqlText(FID) +"';";
			
			myprefs = ct.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
    		SharedPreferences.Editor prefsEditor = myprefs.edit();
    		prefsEditor.putString("DELETE_FEED_UPDATE1", delet_qry);
    		prefsEditor.putString("UPDATE_FEED_QUERRY2", upd_qry1);
    		prefsEditor.putString("ADD_FEED_QUERRY", InsertQuerry_FeedDetails);
    		prefsEditor.putString("UPDATE_FEED_QUERRY4", upd_qry2);
    		prefsEditor.commit();
		}

		return true;
	}

	// Adds each medicine entry of the list ("qty;name;id;flag") under a new MT transaction id
	public boolean storeMedicineEntry(List<String> mReceivedList,int entryID, long date,Context ct) {
	// Each list item must have four ';'-separated fields: qty;name;id;flag. With fewer,
	// nextElement throws NoSuchElementException. If there are more, the loop runs again and the
	// last four fields win.
	if(mReceivedList.size() > 0){
	for (int i = 0; i < mReceivedList.size(); i++) {
		int transID = 0;
		SQLiteDatabase transIDdb = this.getWritableDatabase();
		// The next id is found from the largest numeric part after the two-letter prefix in the
		// table. Because it is read again on every pass, each inserted entry gets its own id;
		// skipped entries use none. Example: the highest is MT41, so the next is MT42.
		String tIDselect_qry = "select CAST(substr(medicine_trans_id, 3) as decimal) AS trid FROM "
				+ "DailyMedicineEntry order by trid desc limit 1";
		Cursor cursor = transIDdb.rawQuery(tIDselect_qry, null);
		if (cursor.moveToFirst()) {
			do {

				TableColumn tbClm = new TableColumn();

				tbClm.setI(cursor.getString(cursor
						.getColumnIndex("trid")));

				transID = Integer.parseInt(tbClm.getI());

			}

			while (cursor.moveToNext());

		}
		cursor.close();
		transIDdb.close();
		
		
		String ID_Incremented = "MT" + (transID + 1);
		
		String med_tr_flag = "", medQty = "", medID = "", medName = "";
		
		StringTokenizer tokens = new StringTokenizer(mReceivedList.get(i),";");
		while (tokens.hasMoreElements()) {
			medQty = tokens.nextElement().toString();
			medName = tokens.nextElement().toString();
			medID = tokens.nextElement().toString();
			med_tr_flag = tokens.nextElement().toString();
			}
		// Entries with zero or negative quantity are skipped and take no id.
		if (Float.parseFloat(medQty) > 0) {
		addMedicineEntry(med_tr_flag, "Insert",ID_Incremented, entryID, medID, medName, medQty,date,ct);
				}
	}
}
	return true;
	}

	/**
	 * Same stock movement as the "Insert" branch of addFeedEntry, for medicine, with separate
	 * stored texts.
	 */
	public boolean addMedicineEntry(String TransFlag, String strType,String ID, int getID, String MID, String MName, String MQty, long date,Context ct) {
		String MedicineName = MName.replaceAll("\\s+", " ").trim();
		MedicineName = MedicineName.replace("'", "");
		MedicineName = MedicineName.replace("\\", "\\\\");
		float gqty = 0, PqtyF = 0, pSaleqty= 0,tot_tr_qty=0;
		String sel_qrry="";
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("medicine_trans_id", ID);
		contentValues.put("id", "" + getID);
		contentValues.put("medicine_id", MID);
		contentValues.put("medicine_name", MedicineName);
		contentValues.put("medicine_qty", MQty);
		contentValues.put("milisecond", date);
		contentValues.put("pur_Trans_flag",TransFlag);

		db.insert("DailyMedicineEntry", null, contentValues);
		if(TransFlag.equals("P"))
			
			sel_qrry = "SELECT purchase_qty AS QTY,given_qty,sale_item_qty,tot_trans_qty FROM ItemPurchase"
			+ " WHERE item_id=?";
		
		else if(TransFlag.equals("T"))
			sel_qrry = "SELECT trans_qty AS QTY,given_qty,sale_item_qty,'0' FROM StockTransfer"
			+ " WHERE item_id=?";
		
		String[] selArgs = sel_qrry.length() > 0 ? new String[] { MID } : null;
		Cursor cursor = db.rawQuery(sel_qrry, selArgs);
		if (cursor.moveToFirst()) {
			do {
				TableColumn tbClm = new TableColumn();
				tbClm.setK(cursor.getString(cursor
						.getColumnIndex("QTY")));
				tbClm.setM(cursor.getString(cursor
						.getColumnIndex("given_qty")));
				tbClm.setN(cursor.getString(cursor
						.getColumnIndex("sale_item_qty")));
				
				if(TransFlag.equals("P")){
				tbClm.setA(cursor.getString(cursor
						.getColumnIndex("tot_trans_qty")));
				tot_tr_qty = Float.parseFloat(tbClm.getA());}
				PqtyF = Float.parseFloat(tbClm.getK());
				gqty = Float.parseFloat(tbClm.getM());
				pSaleqty = Float.parseFloat(tbClm.getN());
			} while (cursor.moveToNext());
		}
		gqty = gqty + Float.parseFloat(MQty);
		DecimalFormat f = new DecimalFormat("#0.000");
		String givenQty = f.format(gqty);
		
		String remainQty = f.format((PqtyF - pSaleqty - gqty - tot_tr_qty));
		
		ContentValues newValues = new ContentValues();
		newValues.put("given_qty", givenQty);
		newValues.put("remain_qty", remainQty);
		if(TransFlag.equals("P")){
			db.update("ItemPurchase", newValues, "item_id=?",new String[] { MID });
			UpdateQuerry_MediStock = UpdateQuerry_MediStock+"$UPDATE ItemPurchase SET "
				+ "given_qty='" + givenQty + "',remain_qty='" + remainQty
				+ "' WHERE item_id='" + sqlText(MID)+"';";}
				else if(TransFlag.equals("T")){
					String upd_qurry = "UPDATE StockTransfer SET " +
						"stock_used_flag='1'"+ " where item_id='" + sqlText(MID) +"'";
					// The stored flag text is appended to updateTransFlagQuerry, the same field
					// the feed path uses, while line 344 saves updateMediTransFlagQuerry.
					updateTransFlagQuerry = updateTransFlagQuerry+"$"+upd_qurry+";";
					db.execSQL("UPDATE StockTransfer SET stock_used_flag='1' where item_id=?", new Object[] { MID });
					
				db.update("StockTransfer", newValues, "item_id=?",new String[] { MID });
				UpdateQuerry_MediStock = UpdateQuerry_MediStock+"$UPDATE StockTransfer SET given_qty='" + givenQty + "',remain_qty='" + remainQty	+ "' WHERE item_id='" + sqlText(MID)+"';";}
		cursor.close();
		db.close();

		InsertQuerry_MediDetails = InsertQuerry_MediDetails+"$INSERT INTO DailyMedicineEntry (medicine_trans_id,id,medicine_id,"
		+"medicine_name,medicine_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+sqlText(ID)+"','"+getID+"','"+sqlText(MID)+"','"+MedicineName+"','"+sqlText(MQty)+"','"+date+"','"+sqlText(TransFlag) +"');";
		
		myprefs = ct.getSharedPreferences("PEOPLE_PREFERENCES",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myprefs.edit();
		prefsEditor.putString("ADD_MEDI_QUERRY", InsertQuerry_MediDetails);
		prefsEditor.putString("UPDATE_MEDI_QUERRY", UpdateQuerry_MediStock);
		prefsEditor.putString("UPDATE_MEDITRANSSTOCK_FLAG_QUERRY", updateMediTransFlagQuerry);
		prefsEditor.commit();

		return true;
	}

	/**
	 * Returns the bat_id of every batch with daily_entry_flag '1'. Any exception yields the list
	 * gathered so far, possibly empty.
	 */
	public List<String> getDialogShedBatchList(){
		List<String> dSBList = new ArrayList<String>();
		try{
			
			SQLiteDatabase db = this.getWritableDatabase();

			String selectQuery = "SELECT bat_id" 
					                + " FROM BatchCreate"
									+ " WHERE daily_entry_flag = '1'";

			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {

				do {
					TableColumn tbClm = new TableColumn();

					tbClm.setI(cursor.getString(cursor
							.getColumnIndex("bat_id")));
					
					dSBList.add(tbClm.getI());

				}

				while (cursor.moveToNext());

			}
            cursor.close();
            db.close();
        }
        catch (Exception e){}
		return dSBList;
		}
	/**
	 * ShedBat is expected as "S<shed>-B<batch>", the form built at 441. The first character of
	 * each part is cut off to get the ids. Each result is "id;sys_data8", with id "-1" outside the
	 * "Daily" case. An unknown frag gives an empty query and an empty list.
	 */
	public List<String> getDialogDateList(String ShedBat,String frag){
		List<String> dayList = new ArrayList<String>();
		String selectQuery="",batID="",shedID="";
		String[] selectArgs = null;
		try{
			if(frag.equals("Daily")){
			String[] tempShedBat = ShedBat.split("-");
			String shedName = tempShedBat[0];
			String batName = tempShedBat[1];
			shedID = shedName.substring(1,shedName.length());
			batID = batName.substring(1,batName.length());
			selectQuery = "SELECT id,sys_data8 FROM DailyEntry WHERE bat_id=?"+" AND shed_id=?  order by id desc";
			selectArgs = new String[] { batID, shedID };
			}
			else if(frag.equals("SaleReport")){
				selectQuery = "SELECT DISTINCT sys_data8 FROM SaleDetails";
			}
			else if(frag.equals("Transfer")){
				String[] tempShedBat = ShedBat.split("-");
				String shedName = tempShedBat[0];
				String batName = tempShedBat[1];
				shedID = shedName.substring(1,shedName.length());
				batID = batName.substring(1,batName.length());
				selectQuery = "SELECT DISTINCT sys_data8 FROM StockTransfer WHERE from_shed_id=?"+" AND from_bat_id=?"+ " ORDER BY milisecond";
				selectArgs = new String[] { shedID, batID };
			}
			SQLiteDatabase db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, selectArgs);
			if (cursor.moveToFirst()) {

				do {
					TableColumn tbClm = new TableColumn();
					String idd = "-1";
					if(frag.equals("Daily")){
					tbClm.setI(cursor.getString(cursor
						.getColumnIndex("id")));
						idd = tbClm.getI();
					}
						tbClm.setN(cursor.getString(cursor
									.getColumnIndex("sys_data8")));
						
						dayList.add(idd+";"+tbClm.getN());
						} while (cursor.moveToNext());
						}
           cursor.close();
           db.close();
         }

            catch (Exception e){
         }
		return dayList;
		}
	
	 /**
	  * Builds the "S<shed>-B<batch>" labels that getDialogDateList parses back.
	  */
	 public List<String> getTransferDialogShedBatchList() {
		 List<String> dSBList = new ArrayList<String>();
			try{
				
				SQLiteDatabase db = this.getWritableDatabase();
				String selectQuery = "SELECT DISTINCT " +
				"'S'||from_shed_id||'-B'||from_bat_id AS ShedBatch" +
				" FROM StockTransfer";
				Cursor cursor = db.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn tbClm = new TableColumn();
						tbClm.setN(cursor.getString(cursor
								.getColumnIndex("ShedBatch")));
						dSBList.add(tbClm.getN());
						} while (cursor.moveToNext());
						}
	           cursor.close();
	           db.close();
			}
	        catch (Exception e){}
			return dSBList;
	    }
	 /**
	  * Returns "age;opBal;mortality;wtd_bird_qty;tot_bird_wt" for the row with that id, or "" if
	  * there is none. shedId and batId are not used.
	  */
	 public String getDailyEntryData(String id, String shedId,String batId){
		 String selectQuery = "SELECT age,opBal,mortality" 
			 +",wtd_bird_qty,tot_bird_wt FROM DailyEntry WHERE id = ?";
		 SQLiteDatabase db = this.getWritableDatabase();
		 String data = "";
		 Cursor cursor = db.rawQuery(selectQuery, new String[] { id });
			if (cursor.moveToFirst()) {
				do {
					TableColumn tbClm = new TableColumn();
					tbClm.setD(cursor.getString(cursor.getColumnIndex("age")));
					tbClm.setE(cursor.getString(cursor.getColumnIndex("opBal")));
					tbClm.setO(cursor.getInt(cursor.getColumnIndex("mortality")));
					tbClm.setC(cursor.getString(cursor.getColumnIndex("wtd_bird_qty")));
					tbClm.setF(cursor.getString(cursor.getColumnIndex("tot_bird_wt")));
					data = tbClm.getD()+";"+tbClm.getE()+";"+tbClm.getO()+";"+tbClm.getC()+";"+tbClm.getF();
			}while (cursor.moveToNext());
			}
	           cursor.close();
	           db.close();
		 return data;
	 }

	 // Escapes a value for use inside a quoted literal of a stored statement
	 private static String sqlText(String value) {
		 if (value == null) {
			 return null;
		 }
		 // Backslashes are doubled and single quotes doubled, so "O'Neil" becomes "O''Neil". A
		 // null value stays null and is written as the text "null" when concatenated.
		 return value.replace("\\", "\\\\").replace("'", "''");
	 }
	
}
