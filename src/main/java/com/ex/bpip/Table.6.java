package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * SQLite helper for the poultry batch tables. Most methods open their own database handle and
 * close it before they return, so a caller never holds a connection across calls.
 */
public class Table extends SQLiteOpenHelper{
	SharedPreferences myprefs;
	SharedPreferences sharedPreferences;

	public String getLastEntryDate(String batId,String shedId){
		String dateDetail="SELECT sys_data8 FROM DailyEntry WHERE bat_id = ? and shed_id=?";
		SQLiteDatabase db = this.getWritableDatabase();
		TableColumn tabCol = null;
		Cursor cursor = db.rawQuery(dateDetail, new String[] { String.valueOf(batId), String.valueOf(shedId) });
		if (cursor.moveToFirst()) {
			do {
				tabCol = new TableColumn();
				tabCol.setI(cursor.getString(cursor.getColumnIndex("sys_data8")));
			} while (cursor.moveToNext());
		}
		// With no matching row tabCol stays null and this line throws a NullPointerException. With
		// several rows, the value comes from the last row the cursor returns, and the query sets
		// no order.
		String date=tabCol.getI();
		cursor.close();
		db.close();
		return date;

	}
	/**
	 * Sums mortality over every DailyEntry row of the batch and shed. Any exception is swallowed
	 * and the sum so far is returned, so 0 can mean either no rows or a failure.
	 */
	public int totalMortality(String batId,String shedId){
		int totMort=0;
		try{
			String dateDetail="SELECT mortality FROM DailyEntry WHERE bat_id = ? and shed_id=?";
			SQLiteDatabase db = this.getWritableDatabase();
			TableColumn tabCol = null;
			Cursor cursor = db.rawQuery(dateDetail, new String[] { String.valueOf(batId), String.valueOf(shedId) });
			if (cursor.moveToFirst()) {
				do {
					tabCol = new TableColumn();
					tabCol.setO(cursor.getInt(cursor.getColumnIndex("mortality")));
					totMort=totMort + tabCol.getO();
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
		catch(Exception e){

		}



		return totMort;
	}

	/**
	 * Sums trans_qty moved out of the shed and batch up to the end of the entry date. The date is
	 * parsed with dd/MM/yyyy into milliseconds, so "05/03/2024" compares against midnight of that
	 * day in the device zone.
	 */
	public float purchaseDateWithTransferDate(String itemId,String shedBatId,String entryDate,String itemDataFlag){
		String query1="";
		float dateQty1=0;
		try{
			SimpleDateFormat formatdate=new SimpleDateFormat("dd/MM/yyyy");
			long miliEntryDate=formatdate.parse(entryDate).getTime();
			TableColumn tabCol = null;
			// shedBatId must look like "<x><shed>-<y><batch>": the part before "-" and the part
			// after it each lose their first character. "S12-B7" gives shed "12" and batch "7". A
			// string with no "-" throws, and the method returns 0.
			String[] shedBatParts=shedBatId.split("-");
			String shedId = shedBatParts[0];
			String batchId= shedBatParts[1];
			shedId=shedId.substring(1, shedId.length());
			batchId=batchId.substring(1, batchId.length());

			// The millisecond bound is put into the SQL text, not bound as a parameter. It is a
			// parsed long, so the value is only digits.
			query1="SELECT trans_qty from StockTransfer where from_shed_id=? and from_bat_id=? AND item_type=? AND item_id=? AND milisecond<="+miliEntryDate+"";

			SQLiteDatabase db1 = this.getWritableDatabase();
			Cursor cursor1 = db1.rawQuery(query1, new String[] { shedId, batchId, String.valueOf(itemDataFlag), String.valueOf(itemId) });
			if (cursor1.moveToFirst()){
				do {
					tabCol = new TableColumn();
					tabCol.setI(cursor1.getString(cursor1.getColumnIndex
							("trans_qty")));
					// trans_qty is read as a string and parsed. A null or non-numeric value throws
					// inside the try, and only the rows summed before it count.
					dateQty1=dateQty1+Float.parseFloat(tabCol.getI());
				} while (cursor1.moveToNext());
			}
			cursor1.close();
			db1.close();

		}catch(Exception e){

		}
		return dateQty1;
	}

	/**
	 * This mirrors purchaseDateWithTransferDate, but it sums sale_item_qty from SaleDetails up to
	 * the entry date. Failures return the partial sum or 0.
	 */
	public float transferDateWithSaleDate(String itemId,String shedBatId,String entryDate,String itemDataFlag){
		String query2="";
		float dateQty2=0;
		try{
			SimpleDateFormat formatdate=new SimpleDateFormat("dd/MM/yyyy");
			long miliEntryDate=formatdate.parse(entryDate).getTime();
			TableColumn tabCol = null;
			String[] shedBatParts=shedBatId.split("-");
			String shedId = shedBatParts[0];
			String batchId= shedBatParts[1];
			shedId=shedId.substring(1, shedId.length());
			batchId=batchId.substring(1, batchId.length());

			query2="SELECT sale_item_qty from SaleDetails where shed_id=? and bat_id=? AND item_type=? AND sale_item_id=? AND milisecond<="+miliEntryDate+"";

			SQLiteDatabase db1 = this.getWritableDatabase();
			Cursor cursor1 = db1.rawQuery(query2, new String[] { shedId, batchId, String.valueOf(itemDataFlag), String.valueOf(itemId) });
			if (cursor1.moveToFirst()){
				do {
					tabCol = new TableColumn();
					tabCol.setI(cursor1.getString(cursor1.getColumnIndex
							("sale_item_qty")));
					dateQty2=dateQty2+Float.parseFloat(tabCol.getI());
				} while (cursor1.moveToNext());
			}
			cursor1.close();
			db1.close();

		}catch(Exception e){

		}
		return dateQty2;
	}
	/**
	 * Returns transfers plus sales from the entry date onward, where milisecond >= the entry date.
	 * It is one row: the outer query sums StockTransfer, and a scalar subquery sums SaleDetails.
	 * Both use ifnull(...,0), so an empty set gives 0.
	 */
	public float getOverAllSaleTransferItemQty(String shedBatchId,String itemId,String entryDate,String pur_Trans_flag){
		float dateSaleTrnsItemQty=0;
		try{
			SimpleDateFormat formatdate=new SimpleDateFormat("dd/MM/yyyy");
			long miliEntryDate=formatdate.parse(entryDate).getTime();
			TableColumn tabCol = null;
			String[] shedBatParts=shedBatchId.split("-");
			String shedId = shedBatParts[0];
			String batchId= shedBatParts[1];
			shedId=shedId.substring(1, shedId.length());
			batchId=batchId.substring(1, batchId.length());

			String miliEntryDateText=String.valueOf(miliEntryDate);
			String query="select ifnull(sum(trans_qty),0) AS totalTrans,ifnull((select sum(sale_item_qty) from SaleDetails where shed_id=? and bat_id=? and sale_item_id=? and milisecond>=? and pur_Trans_flag=?),0) AS totSale from StockTransfer where from_shed_id=? and from_bat_id=? and item_id=? and milisecond>=?";
			SQLiteDatabase db1 = this.getReadableDatabase();
			// The nine arguments follow the placeholder order. The first five belong to the
			// SaleDetails subquery, including pur_Trans_flag. The last four belong to the outer
			// StockTransfer filter.
			Cursor cursor1 = db1.rawQuery(query, new String[] { shedId, batchId, String.valueOf(itemId), miliEntryDateText,
					String.valueOf(pur_Trans_flag), shedId, batchId, String.valueOf(itemId), miliEntryDateText });
			if (cursor1.moveToFirst()){
				do {
					tabCol = new TableColumn();
					tabCol.setA(cursor1.getString(cursor1.getColumnIndex("totSale")));
					tabCol.setB(cursor1.getString(cursor1.getColumnIndex("totalTrans")));
					// With 3 sold and 5 transferred this gives 8.0. The sale side filters on
					// pur_Trans_flag, but the transfer side does not.
					dateSaleTrnsItemQty=Float.parseFloat(tabCol.getA())+Float.parseFloat(tabCol.getB());
				} while (cursor1.moveToNext());
			}
			cursor1.close();
			db1.close();

		}catch(Exception e){

		}
		return dateSaleTrnsItemQty;
	}
	/**
	 * Builds item_id -> "id;name;qty;unit;unitName;flag;purDate;laterQty" for the shed and batch.
	 * It first uses purchases, then transfers into the shed. A later row for the same item adds
	 * its quantity to field 2, and the other fields are taken from that later row.
	 */
	public Map<String,String> getPurchaseItemList(String itemDataFlag,String entryDate,String shedBatchId){
		String queryPurchase="";DecimalFormat decfor = new DecimalFormat("#0.000");
		String[] shedBatParts=shedBatchId.split("-");
		String shedId = shedBatParts[0];
		String batchId= shedBatParts[1];
		shedId=shedId.substring(1, shedId.length());
		batchId=batchId.substring(1, batchId.length());

		Map<String,String> myPurchaseItemList = new HashMap<String,String>();
		queryPurchase="SELECT item_id,item_name,purchase_qty,given_qty,upper_unit,lower_unit,sys_data8,'P' as entryFlag from ItemPurchase where shed_id=? and bat_id=? AND item_type=? ORDER BY milisecond";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(queryPurchase, new String[] { shedId, batchId, String.valueOf(itemDataFlag) });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tabCol = new TableColumn();
				tabCol.setI(cursor.getString(cursor.getColumnIndex("item_id")));

				tabCol.setJ(cursor.getString(cursor.getColumnIndex("item_name")));
				tabCol.setL(cursor.getString(cursor.getColumnIndex("upper_unit")));
				tabCol.setD(cursor.getString(cursor.getColumnIndex("lower_unit")));
				tabCol.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				tabCol.setC(cursor.getString(cursor.getColumnIndex("entryFlag")));
				tabCol.setB(cursor.getString(cursor.getColumnIndex("purchase_qty")));
				tabCol.setE(cursor.getString(cursor.getColumnIndex("given_qty")));

				String itemId=tabCol.getI();
				String itemName=tabCol.getJ();
				String upper=tabCol.getL();
				String lower=tabCol.getD();
				String purDate=tabCol.getN();
				String itemDataflag=tabCol.getC();

				 // Called with the row's entryFlag, which is always "P" in this loop, not with the
				 // itemDataFlag argument.
				 float qtySaleTransItem=getOverAllSaleTransferItemQty(shedBatchId,itemId,entryDate,itemDataflag);
				//-----------------------purchase date to transfer date
				float transferDateQty=0;
				transferDateQty=purchaseDateWithTransferDate(itemId,shedBatchId,entryDate,itemDataFlag);
				//-----------------------------end calculation---------------------------------------------

				//--------------------------------purchase entry quntity----------------------------------
				float purchaseQty=Float.parseFloat(tabCol.getB());
				float fedQty=Float.parseFloat(tabCol.getE());
				float itemQty=0;
				if(transferDateQty >0){
					// Remaining stock = purchased - fed - transferred out by the entry date. For
					// example, 100 - 20 - 30 = 50.
					itemQty=purchaseQty-fedQty - transferDateQty;
				}else{
					itemQty=purchaseQty-fedQty;
				}
				//--------------------------------------end------------------------------------------
				//-----------------------------transfer date to sale date item quntity-----------------------
				float transfer_QSale_Qty=0;
				transfer_QSale_Qty=transferDateWithSaleDate(itemId,shedBatchId,entryDate,itemDataFlag);
				//--------------------------------------end-------------------------------------------------
				//------------------------------final process --------------------------------
				itemQty= itemQty - transfer_QSale_Qty;
				//----------------------------end calculations--------------------------------
				long day=0;
				try
				{
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					Date d;
					d = sdf.parse(purDate);
					Date e;
					e = sdf.parse(entryDate);
					long diff=e.getTime()-d.getTime();
					// Whole days from purchase to entry date, truncated. A parse failure counts as
					// day 0, so the row is still included.
					day=diff/86400000;
				}
				catch(Exception ae)
				{
					day=0;
				}

				// Only stock left over is listed. The row is dropped when itemQty is zero or
				// negative.
				if(itemQty >0 && itemDataflag.equals("P"))
				{
					String quantity=decfor.format(itemQty);

					// A purchase dated after the entry date gives a negative day, and the row is
					// skipped.
					if(day>=0){
						String uName=getUnitData(upper);
						if(lower == null){
							// A SQL NULL lower unit becomes the text "null", so the test below
							// treats a stored "null" string the same way.
							lower = "null";
						}
						// the lower unit, when present, replaces the upper one
						if(!lower.equals("null")){
							upper=lower;
						}

						// For an empty map, get would return null, and the else branch would put
						// the same value. This branch only takes a shortcut.
						if(myPurchaseItemList.size()==0){
							myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+quantity+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);
						}else{
							String dataVal= myPurchaseItemList.get(itemId);
							if(dataVal != null){
								String
										spVar[]=dataVal.split("\\;");
								// Field 2 is the quantity written with #0.000. A locale that
								// formats with a comma decimal would make this parse fail.
								float addQty = Float.parseFloat(spVar[2]) + itemQty;
								myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+decfor.format(addQty)+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);
							}else{
								myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+quantity+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);

							}
						}

					}

				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		String queryTransfer="";
		// Transfers into this shed and batch. Name and units come from ItemPurchase by item_id
		// through scalar subqueries, so they are null when no purchase row exists for the item.
		queryTransfer="select item_id,(select item_name from ItemPurchase where item_id=s.item_id) as item_name,(select upper_unit from ItemPurchase where item_id=s.item_id) as upper_unit,(select lower_unit from ItemPurchase where item_id=s.item_id) as lower_unit,sale_item_qty,remain_qty,sys_data8,'T' as entryFlag from StockTransfer s where to_shed_id=? and to_bat_id=? AND item_type=?";
		SQLiteDatabase db1 = this.getWritableDatabase();
		Cursor cursor1 = db1.rawQuery(queryTransfer, new String[] { shedId, batchId, String.valueOf(itemDataFlag) });
		if (cursor1.moveToFirst()) {
			int startVal=0;
			do {
				TableColumn tabCol = new TableColumn();
				tabCol.setI(cursor1.getString(cursor1.getColumnIndex("item_id")));
				tabCol.setJ(cursor1.getString(cursor1.getColumnIndex("item_name")));
				tabCol.setK(cursor1.getString(cursor1.getColumnIndex("sale_item_qty")));
				tabCol.setA(cursor1.getString(cursor1.getColumnIndex("remain_qty")));
				tabCol.setL(cursor1.getString(cursor1.getColumnIndex("upper_unit")));
				tabCol.setD(cursor1.getString(cursor1.getColumnIndex("lower_unit")));
				tabCol.setN(cursor1.getString(cursor1.getColumnIndex("sys_data8")));
				tabCol.setC(cursor1.getString(cursor1.getColumnIndex("entryFlag")));

				String itemId=tabCol.getI();
				String itemName=tabCol.getJ();
				String saleItemQty=tabCol.getK();
				String remainItemQty=tabCol.getA();
				// A transfer's total is sale_item_qty + remain_qty, so 4 + 6 gives 10 before the
				// sales are removed.
				float purTotalQty=Float.parseFloat(saleItemQty)+Float.parseFloat(remainItemQty);
				String upper=tabCol.getL();
				String lower=tabCol.getD();
				String purDate=tabCol.getN();
				long day=0;
				try
				{
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					Date d;
					d = sdf.parse(purDate);
					Date e;
					e = sdf.parse(entryDate);
					long diff=e.getTime()-d.getTime();
					day=diff/86400000;
				}
				catch(Exception ae)
				{
					day=0;
				}
				String itemDataflag=tabCol.getC();

				//---------get over all sale and transfer item qty------------------------------
				float qtySaleTransItem=getOverAllSaleTransferItemQty(shedBatchId,itemId,entryDate,itemDataflag);

				//-----------------------transfer qnt to sale qnt-----------------------------
				float transfer_saleQty=0;
				transfer_saleQty=transferDateWithSaleDate(itemId,shedBatchId,entryDate,itemDataFlag);
				// Sales up to the entry date are subtracted only from the first transfer row, not
				// once per item, so that the shed's total sales are not counted again on later
				// rows.
				if(startVal ==0){
					purTotalQty= purTotalQty - transfer_saleQty;
				}
				startVal=startVal+1;
				if(purTotalQty >0){
					String quantity=decfor.format(purTotalQty);
					if(day>=0){
						String uName=getUnitData(upper);
						if(lower == null){
							lower = "null";
						}
						if(!lower.equals("null")){
							upper=lower;
						}
						if(myPurchaseItemList.size()==0){
							myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+quantity+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);
						}else{
							String dataVal= myPurchaseItemList.get(itemId);
							if(dataVal != null){
								String
										spVar[]=dataVal.split("\\;");
								float addQty = Float.parseFloat(spVar[2]) + purTotalQty;
								myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+decfor.format(addQty)+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);
							}else{
								myPurchaseItemList.put(itemId,itemId+";"+itemName+";"+quantity+";"+upper+";"+uName+";"+itemDataflag+";"+purDate+";"+qtySaleTransItem);

							}
						}

					}
				}


			} while (cursor1.moveToNext());
		}
		cursor1.close();
		db1.close();

		return myPurchaseItemList;

	}
	//-------------------------get yester days entry flag----------------------
	public String getYesterDayEntryFlag(String shedBatchId){
		String flagVal="";
		String[] shedBatParts=shedBatchId.split("-");
		String shedId = shedBatParts[0];
		String batchId= shedBatParts[1];
		shedId=shedId.substring(1, shedId.length());
		batchId=batchId.substring(1, batchId.length());
		String permissionquery = "SELECT sys_data8 FROM DailyEntry WHERE bat_id = ? AND shed_id=?";
		SQLiteDatabase db = this.getReadableDatabase();
		// The argument order matches the query, bat_id first and then shed_id.
		Cursor cursor = db.rawQuery(permissionquery, new String[] { batchId, shedId });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tabCol = new TableColumn();
				tabCol.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				flagVal = tabCol.getN();
			} while (cursor.moveToNext());
		}
		if(flagVal.length()==0){
			flagVal = "PlaceDate";
		}
		cursor.close();
		db.close();
		return flagVal;
	}

	/**
	 * Returns flagVal when a DailyEntry row for the shed and batch has that sys_data8. Otherwise
	 * it returns "".
	 */
	public String getPreviousDaysEntryFlag(String shedBatchId,String flagVal){
		String flagVal1 ="";
		String[] shedBatParts=shedBatchId.split("-");
		String shedId = shedBatParts[0];
		String batchId= shedBatParts[1];
		shedId=shedId.substring(1, shedId.length());
		batchId=batchId.substring(1, batchId.length());
		String permissionquery = "SELECT sys_data8 FROM DailyEntry WHERE bat_id=? AND sys_data8=? AND shed_id=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(permissionquery, new String[] { batchId, String.valueOf(flagVal), shedId });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tabCol = new TableColumn();
				tabCol.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				flagVal1=tabCol.getN();

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return flagVal1;
	}

	/**
	 * Inserts one DailyEntry row and its feed and medicine detail rows. It then keeps the SQL text
	 * of the insert in the preferences. It returns false on any exception or when storing medicine
	 * fails. Rows already written by then are not undone.
	 */
	public boolean add_DailyEntryRecord(String shedBatchId,String entryDate,
										String age,String mortality,String minFeedIntake,
										String openingBalance,String wtdBirdQty,String totBirdWt,
										String avgBirdWt,List<String> feedEntryList,List<String> medicineEntryList,Context c){

		int maxViewId = 0;
		int flagVal=0;
		String importDBQuery="",updateDBQueryNew="Empty";

		String[] shedBatParts=shedBatchId.split("-");
		String shedId = shedBatParts[0];
		String batchId= shedBatParts[1];
		shedId=shedId.substring(1, shedId.length());
		batchId=batchId.substring(1, batchId.length());

		try{
			SQLiteDatabase db = this.getWritableDatabase();
			// The next id is the greatest id taken as a number, plus 1. It is 1 for an empty
			// table. Two writers running at once could pick the same id.
			String maxId="select CAST(id as decimal) AS trid FROM DailyEntry order by trid desc limit 1";
			Cursor cursorId = db.rawQuery(maxId, null);
			if (cursorId.moveToFirst()) {
				do {
					TableColumn tabCol = new TableColumn();
					tabCol.setI(cursorId.getString(cursorId.getColumnIndex("trid")));
					maxViewId = Integer.parseInt(tabCol.getI());
				} while (cursorId.moveToNext());
			}
			cursorId.close();
			db.close();
			maxViewId=maxViewId+1; // create Daily Id Number
			// flagVal is the count of rows already stored for this shed and batch. 0 marks the
			// batch's first daily entry.
			String flagCountId="select count(CAST(id as decimal)) AS totCount FROM DailyEntry where shed_id=? and bat_id=? order by totCount desc limit 1 ";
			SQLiteDatabase db1 = this.getWritableDatabase();
			Cursor cursorflag = db1.rawQuery(flagCountId, new String[] { shedId, batchId });
			if (cursorflag.moveToFirst()) {
				do {
					TableColumn tabCol = new TableColumn();
					tabCol.setI(cursorflag.getString(cursorflag.getColumnIndex("totCount")));
					flagVal = Integer.parseInt(tabCol.getI());
				} while (cursorflag.moveToNext());
			}
			cursorflag.close();
			db1.close();

			float totalFeed = 0;
			if(flagVal == 0){
				totalFeed = Float.parseFloat(minFeedIntake);
			}else{
				String dailyMinFeedIntake="SELECT min_feed_intake FROM DailyEntry WHERE bat_id = ? AND shed_id=?";
				SQLiteDatabase db4 = this.getReadableDatabase();
				Cursor cursorFeed = db4.rawQuery(dailyMinFeedIntake, new String[] { batchId, shedId });
				if (cursorFeed.moveToFirst()) {
					do {
						TableColumn tabCol = new TableColumn();
						tabCol.setM(cursorFeed.getString(cursorFeed.getColumnIndex("min_feed_intake")));
						// Cumulative feed is the sum of all earlier min_feed_intake values plus
						// today's value. For example, 1.5 + 2.0 + 2.5 = 6.0, written as
						// "6.000000".
						totalFeed = totalFeed + Float.parseFloat(tabCol.getM());
					} while (cursorFeed.moveToNext());
				}
				totalFeed = totalFeed + Float.parseFloat(minFeedIntake);
				cursorFeed.close();
				db4.close();
			}
			//----------------------------------------------------------------------------------------
			DecimalFormat decfor = new DecimalFormat("#0.000000");
			String cumFeed=decfor.format(totalFeed);
			Calendar calender = Calendar.getInstance();
			Date now = calender.getTime();
			SimpleDateFormat simpledateformat1 = new SimpleDateFormat("HH:mm:ss");
			String entryTime = simpledateformat1.format(calender.getTime());
			try
			{
				SQLiteDatabase db2 = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("id", maxViewId);
				values.put("bat_id", batchId);
				values.put("shed_id", shedId);
				values.put("sys_data8", entryDate);
				values.put("entry_time", entryTime);
				values.put("age", age);
				values.put("mortality", mortality);
				values.put("min_feed_intake", minFeedIntake);
				values.put("cum_feed", cumFeed);
				values.put("opBal", openingBalance);
				values.put("wtd_bird_qty", wtdBirdQty);
				values.put("tot_bird_wt", totBirdWt);
				values.put("avg_bird_wt", avgBirdWt);
				db2.insert("DailyEntry", null, values);
				// To Set Daily Entry Flag On Row
				if(flagVal == 0){
					ContentValues updateVal = new ContentValues();
					updateVal.put("daily_entry_flag", "1");
					String where = "bat_id = ? AND shed_id=?";
					db2.update("BatchCreate", updateVal, where, new String[] { batchId,shedId });
					db2.close();
				}

				SimpleDateFormat formatdate=new SimpleDateFormat("dd/MM/yyyy");
				// A date that is not dd/MM/yyyy throws here after the DailyEntry row is already
				// inserted. The method then returns false.
				long miliEntryDate=formatdate.parse(entryDate).getTime();
				boolean flagMedicine = true;

				if(feedEntryList.size()>0)
				{
					// The result of storeFeedEntry is ignored. Only the medicine result decides
					// the return value.
					storeFeedEntry(feedEntryList,maxViewId,miliEntryDate,c);
				}
				if(medicineEntryList.size()>0){
					flagMedicine = storeMedicineEntry(medicineEntryList,maxViewId,miliEntryDate,c);
				}
				if(flagMedicine == true){
					// This is the same row as the insert above, built as literal SQL with
					// sqlEscapeString quoting every value. updateDBQueryNew stays "Empty" unless
					// this is the batch's first entry.
					importDBQuery = "INSERT INTO DailyEntry ( id,bat_id,shed_id,sys_data8,entry_time,age,mortality,min_feed_intake,cum_feed,opBal,wtd_bird_qty,tot_bird_wt,avg_bird_wt)" +
							" VALUES (" +
							DatabaseUtils.sqlEscapeString(String.valueOf(maxViewId)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(batchId)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(shedId)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(entryDate)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(entryTime)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(age)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(mortality)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(minFeedIntake)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(cumFeed)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(openingBalance)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(wtdBirdQty)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(totBirdWt)) + "," +
							DatabaseUtils.sqlEscapeString(String.valueOf(avgBirdWt)) + ");";

					if(flagVal == 0){
						updateDBQueryNew = "UPDATE BatchCreate SET daily_entry_flag='1'" + " WHERE bat_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(batchId)) + " AND shed_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(shedId)) + ";";
					}
				}else{
					return false;
				}
				// keep the executed statements in the preferences
				try {
					SharedPreferences prefs = c.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
					myprefs = prefs;
					SharedPreferences.Editor myedit = myprefs.edit();
					myedit.putString("ADD_DAILYENTRY_QUERRY", importDBQuery);
					myedit.putString("UPDATE_BATCH_DAILY_ENTRY_START", updateDBQueryNew);
					// commit writes synchronously. Each call overwrites the statements kept by the
					// previous entry.
					myedit.commit();

				} catch (Exception e) {
					Log.i("Exception In Daily Entry", e.getMessage());
					return false;
				}


			}catch(Exception e){
				Log.i("Exception In Daily Entry", e.getMessage());
				return false;
			}
		}catch(Exception e){
			Log.i("Exception In Daily Entry", e.getMessage());
			return false;
		}
		return true;
	}


	/**
	 * Each list element is "qty;unit;name;itemId". Each element gets the next "FT<n>" id, where n
	 * is the greatest numeric suffix after "FT" plus 1, read again for every element so the ids go
	 * up within one call. Quantities of 0 or less are skipped.
	 */
	public boolean storeFeedEntry(List<String> feedEntryList, int masterId,long miliSecond,Context c){
		if(feedEntryList.size()>0){
			for(int i=0;i<feedEntryList.size();i++){
				int maxViewId =0;
				SQLiteDatabase db = this.getWritableDatabase();
				String query="select CAST(substr(feed_trans_id, 3) as decimal) AS trid FROM DailyFeedEntry order by trid desc limit 1";
				Cursor cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn tabCol = new TableColumn();
						tabCol.setI(cursor.getString(cursor.getColumnIndex("trid")));
						maxViewId = Integer.parseInt(tabCol.getI());
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();
				int incrementVal=maxViewId+1;
				String feedTransId="FT"+incrementVal;
				StringTokenizer tokenizer=new StringTokenizer(feedEntryList.get(i),";");
				String feedEntryName="",unitName="",itemId="",quantity="";
				// The loop reads four tokens per pass, and only the last group is kept. An element
				// with fewer than four tokens throws NoSuchElementException.
				while (tokenizer.hasMoreElements()) {
					quantity = tokenizer.nextElement().toString();
					unitName = tokenizer.nextElement().toString();
					feedEntryName = tokenizer.nextElement().toString();
					itemId = tokenizer.nextElement().toString();
				}
				if(Float.parseFloat(quantity) >0){
					addFeedEntry(itemId, "Insert", feedTransId, masterId, feedEntryName, unitName, quantity, miliSecond,c);
				}
			}
		}
		return true;
	}
}
