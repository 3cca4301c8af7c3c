package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table extends SQLiteOpenHelper {

	String DeleteQuerry_DailyEntry;
	String DeleteQuerry_FeedEntry;
	String DeleteItemQty_DailyEntry;

	String DeleteQuerry_MediEntry;

	SharedPreferences myprefs;

	/**
	 * Method for delete daily entry data feed and medi detailed data
	 * 
	 * @param from
	 * @param farm_id
	 * @param shed_batch
	 * @param entry_id
	 * @param feedEntryList
	 * @param mediEntryList
	 * @param context
	 */

	public String deleteDailyEntry(String from, String farm_id, String shed_batch,

			String entry_id, List<String> feedEntryList, List<String> mediEntryList,
			Context context) {

		// shed_batch must look like "S3-B7": the text before and after the first "-" each lose
		// their first character, giving shed id "3" and batch id "7". Without a "-" the parts[1]
		// lookup throws.
		String[] parts = shed_batch.split("-");
		String part1 = parts[0];
		String part2 = parts[1];

		String s_id = part1.substring(1, part1.length());
		String b_id = part2.substring(1, part2.length());

		// Deletion goes ahead only when isSaleEntryDoneOnDate returns 0; any other count returns
		// "SaleDone" and nothing is removed.
		int checkCount = isSaleEntryDoneOnDate(farm_id, shed_batch);
		if (checkCount == 0) {
			try {
				SQLiteDatabase qry_dailyEntry = getWritableDatabase();
				qry_dailyEntry.delete("DailyEntry", "id = ?", new String[] {
				entry_id });

				qry_dailyEntry.close();

				// Feed and medicine rows are removed after the DailyEntry row is closed out; a
				// failure in either only turns the returned status to "false" and does not restore
				// the daily entry.
				boolean feedEntryStatus = deleteFeedEnry(feedEntryList,entry_id,context);
				boolean mediEntryStatus = deleteMediEnry(mediEntryList,entry_id,context);

				String mediFeedDailyEntryStatus="false";
				if (feedEntryStatus && mediEntryStatus) {
					mediFeedDailyEntryStatus="true";
				}

				String updateFlagQuery = "Empty";
				String SQL = "SELECT id FROM DailyEntry WHERE bat_id = '" + b_id + "' and shed_id='" + s_id + "'";
				// The count runs after the entry is already deleted, so the flag is reset only
				// when exactly one other entry is left for this shed and batch.
				int cnt = getRowCount(SQL);

				if (cnt == 1) {

				
					// Update Batch Create Daily Entry -1 when the last daily entry is removed
					SQLiteDatabase db1 = getWritableDatabase();
					ContentValues cv1 = new ContentValues();
					cv1.put("daily_entry_flag", "-1");
					db1.update("BatchCreate", cv1, "bat_id = ? AND shed_id=?",
							new String[] { b_id, s_id });

					db1.close();

					// Mirrors the flag reset as SQL text; stays "Empty" when other entries for the
					// batch remain, so the stored value is never null.
					updateFlagQuery = "Update BatchCreate SET daily_entry_flag='-1' WHERE bat_id='" + b_id
							+ "' AND shed_id='" + s_id + "';";

				}

			
				// "FromAction" appends to the queries kept from earlier calls on this instance,
				// each prefixed with "$"; "FromGet" replaces them with this one statement. Any
				// other value keeps the previous text unchanged.
				if (from.equals("FromAction")) {
					DeleteQuerry_DailyEntry = DeleteQuerry_DailyEntry + "$DELETE FROM DailyEntry WHERE id='"
							+ entry_id + "';";
				} else if (from.equals("FromGet")) {
					DeleteQuerry_DailyEntry = "DELETE FROM DailyEntry WHERE id='" + entry_id + "';";
				}

				// The queued SQL text is kept in shared preferences so it can be read back later.
				myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = myprefs.edit();

				prefsEditor.putString("DELETE_DAILY_QUERRY", DeleteQuerry_DailyEntry);
				prefsEditor.putString("DELETE_DAILY_UPDATEFLAG_QUERRY", updateFlagQuery);

				prefsEditor.commit();

				// Returns "true" only when both feed and medicine deletion report success, "false"
				// on an SQLException, and "SaleDone" when a sale blocks the delete.
				return mediFeedDailyEntryStatus;

			} catch (SQLException e1) {
				return "false";
			}
		} else {
			return "SaleDone";
		}
	}


	/**
	 * Each list element is "itemId;type", where type is "P" or "T" and picks the stock table that
	 * gets the quantity back. An element without ";" throws, which is caught and returns false.
	 */
	public boolean deleteFeedEnry(List<String> feedEntryList, String entry_id, Context context) {

		try {
			String result = "";
			for (int i = 0; i < feedEntryList.size(); i++) {
				String feed_id;
				String item_type;
				// Stays "0" when no matching DailyFeedEntry row exists, so the row is skipped;
				// with several rows the last one's quantity wins.
				String feed_qty = "0";
				String[] parts = feedEntryList.get(i).split(";");
				feed_id = parts[0];
				item_type = parts[1];


				SQLiteDatabase qry_alert_item_qty = getWritableDatabase();
				String q_alert_item_qty = "SELECT feed_qty FROM DailyFeedEntry WHERE id=? AND feed_id=?";

				Cursor cursor_alert_item_qty = qry_alert_item_qty.rawQuery(q_alert_item_qty,
						new String[] { entry_id, feed_id });
				if (cursor_alert_item_qty.moveToFirst()) {
					do {
						TableColumn col = new TableColumn();
						col.setK(cursor_alert_item_qty.getString(cursor_alert_item_qty
								.getColumnIndex("feed_qty")));
						feed_qty = col.getK();
					} while (cursor_alert_item_qty.moveToNext());
				}

				cursor_alert_item_qty.close();

				// Only positive quantities are deleted and returned to stock; zero or negative
				// rows stay in DailyFeedEntry.
				if (Float.parseFloat(feed_qty) > 0) {

					qry_alert_item_qty.delete("DailyFeedEntry", "id = ? AND feed_id = ?",
							new String[] { entry_id, feed_id });

					 deleteItemQty(item_type,feed_id,feed_qty,context);

				
					DeleteQuerry_FeedEntry = DeleteQuerry_FeedEntry + "$DELETE FROM DailyFeedEntry WHERE id='"
							+ entry_id + "' AND feed_id='" + feed_id + "';";

					// Built as "<feed deletes>#<stock updates>"; it keeps the value from the last
					// item that had a positive quantity, and stays "" if none did.
					result = DeleteQuerry_FeedEntry + "#" + DeleteItemQty_DailyEntry;
								}
				qry_alert_item_qty.close();
			}

		

			// Resets the stock-update text so the medicine pass that follows starts fresh, with
			// "Empty" as its leading text.
			DeleteItemQty_DailyEntry = "Empty";

			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();

			prefsEditor.putString("DELETE_FEED_QUERRY", result);

			prefsEditor.commit();

			return true;
		} catch (Exception e2) {

			return false;
		}
	}

	/**
	 * Same flow as deleteFeedEnry, applied to DailyMedicineEntry and the medicine_id column; the
	 * result is stored under DELETE_MEDI_QUERRY.
	 */
	public boolean deleteMediEnry(List<String> mediEntryList, String entry_id,Context context) {

		try {
			String result = "";
			for (int i = 0; i < mediEntryList.size(); i++) {

				String medi_id;
				String item_type;
				String medi_qty = "0";
				String[] parts = mediEntryList.get(i).split(";");
				medi_id = parts[0];
				item_type = parts[1];

				SQLiteDatabase qry_alert_item_qty = getWritableDatabase();
				String q_alert_item_qty = "SELECT medicine_qty FROM DailyMedicineEntry WHERE id =? AND medicine_id =?";

				Cursor cursor_alert_item_qty = qry_alert_item_qty.rawQuery(q_alert_item_qty,
						new String[] { entry_id, medi_id });
				if (cursor_alert_item_qty.moveToFirst()) {
					do {
						TableColumn col = new TableColumn();
						col.setK(cursor_alert_item_qty.getString(cursor_alert_item_qty
								.getColumnIndex("medicine_qty")));
						medi_qty = col.getK();
					} while (cursor_alert_item_qty.moveToNext());
				}

				cursor_alert_item_qty.close();

				if (Float.parseFloat(medi_qty) > 0) {

					qry_alert_item_qty.delete("DailyMedicineEntry", "id = ? AND medicine_id = ?",
							new String[] { entry_id, medi_id });

					// Update Item Qty
					 deleteItemQty(item_type,medi_id,medi_qty,context);


				
					DeleteQuerry_MediEntry = DeleteQuerry_MediEntry + "$DELETE FROM DailyMedicineEntry WHERE id='"
							+ entry_id + "' AND medicine_id='" + medi_id + "';";

				
					result = DeleteQuerry_MediEntry + "#" + DeleteItemQty_DailyEntry;
			
				}
				qry_alert_item_qty.close();
			}

			DeleteItemQty_DailyEntry = "Empty";

			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();

			prefsEditor.putString("DELETE_MEDI_QUERRY", result);

			prefsEditor.commit();

			return true;
		} catch (Exception e2) {

			return false;
		}
	}

	/**
	 * Puts a deleted quantity back into stock by subtracting it from given_qty and adding it to
	 * remain_qty. Example: given 10.5, remain 4.0 and qty 2.25 give "8.250" and "6.250".
	 */
	public boolean deleteItemQty(String item_type, String item_id,String item_qty,Context context) {


		// Formats both values with three decimals, so the stored text always has exactly three
		// digits after the point.
		NumberFormat formatter = new DecimalFormat("#0.000");

		try {
			SQLiteDatabase qry_dailyEntry = getWritableDatabase();

			String get_item_query = "";
			String[] get_item_args = null;
			// Types other than "P" or "T" leave the query empty; the call then throws, which is
			// caught and returns false.
			if (item_type.equals("P")) {
				get_item_query = "SELECT given_qty,remain_qty FROM ItemPurchase WHERE item_id =?";
				get_item_args = new String[] { item_id };
			} else if (item_type.equals("T")) {

				get_item_query = "SELECT given_qty,remain_qty FROM StockTransfer WHERE item_id =?";
				get_item_args = new String[] { item_id };

			}

			// With several stock rows for the item, the values from the last row are used as the
			// base for the update.
			Cursor cursor = qry_dailyEntry.rawQuery(get_item_query, get_item_args);

			// Quantities stay 0 when the item has no stock row
			float given_qty_fl = 0;
			float remain_qty_fl = 0;
			if (cursor.moveToFirst()) {
				do {

					TableColumn col = new TableColumn();
					col.setK(cursor.getString(cursor.getColumnIndex("given_qty")));
					col.setM(cursor.getString(cursor.getColumnIndex("remain_qty")));

					String given_qty = col.getK();
					String remain_qty = col.getM();

					given_qty_fl = Float.parseFloat(given_qty);
					remain_qty_fl = Float.parseFloat(remain_qty);

				} while (cursor.moveToNext());
			}

			cursor.close();

			// An item_qty that is not a number throws here, before any update, and the method
			// returns false.
			float feed_qty_add = Float.parseFloat(item_qty);

			String given_qty_add = formatter.format(given_qty_fl - feed_qty_add);
			String remain_qty_add = formatter.format(remain_qty_fl + feed_qty_add);

			ContentValues daily_entry_values = new ContentValues();
			daily_entry_values.put("given_qty", given_qty_add);
			daily_entry_values.put("remain_qty", remain_qty_add);

			if (item_type.equals("P")) {

				qry_dailyEntry.update("ItemPurchase", daily_entry_values,
						"item_id = ?", new String[] { item_id });

				// Appends the same update as SQL text to the queue that deleteFeedEnry and
				// deleteMediEnry read.
				DeleteItemQty_DailyEntry = DeleteItemQty_DailyEntry + "$UPDATE ItemPurchase SET given_qty = '"
						+ given_qty_add + "',remain_qty='" + remain_qty_add + "' WHERE item_id = '" + item_id
						+ "';";
			}

			else if (item_type.equals("T")) {
				qry_dailyEntry.update("StockTransfer", daily_entry_values,
						"item_id = ?", new String[] { item_id });

				DeleteItemQty_DailyEntry = DeleteItemQty_DailyEntry + "$UPDATE StockTransfer SET given_qty = '"
						+ given_qty_add + "',remain_qty='" + remain_qty_add + "' WHERE item_id = '" + item_id
						+ "';";
			}

			qry_dailyEntry.close();
			return true;

		} catch (Exception e) {
			return false;
		}

	}


	/**
	 * Creates and returns a list of shed and batch names and number of birds to be
	 * sold.
	 * 
	 * @param saleEntryType
	 * @return
	 */
	public List<String> getSaleShedBatchList(String saleEntryType) {
		List<String> saleItemList = new ArrayList<String>();
		String query = "";

		if (saleEntryType.equals("Birds")) {

			// availBirds is tot_birds minus sold_birds minus the summed mortality from DailyEntry,
			// with ifnull treating "no entries" as 0. Example: 500 - 120 - 15 = 365. Only batches
			// flagged '1' that still have birds are listed.
			query = "SELECT b.bat_id,b.shed_id,"
					+ "(tot_birds-sold_birds-ifnull((select sum(mortality) from DailyEntry where shed_id=b.shed_id"
					+ " and " + "bat_id=b.bat_id)" + ",0)) as availBirds" + " FROM "
					+ "BatchCreate b WHERE b.daily_entry_flag='1' and availBirds>0 "
					+ "ORDER BY b.shed_id";

		} else if (saleEntryType.equals("FeedMedi") || saleEntryType.equals("Other")) {

			// For feed/medicine and other sales every batch is listed, even with no birds left.
			// Any other saleEntryType leaves the query empty.
			query = "SELECT b.bat_id,b.shed_id,"
					+ "(tot_birds-sold_birds-ifnull((select sum(mortality) from DailyEntry where shed_id=b.shed_id"
					+ " and " + "bat_id=b.bat_id)" + ",0)) as availBirds" + " FROM "
					+ "BatchCreate b " + "ORDER BY b.shed_id";
		}

		SQLiteDatabase batchList = getWritableDatabase();
		Cursor cursor = batchList.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {

				TableColumn col = new TableColumn();

				col.setA(cursor.getString(cursor.getColumnIndex("shed_id")));
				col.setB(cursor.getString(cursor.getColumnIndex("bat_id")));
				col.setC(cursor.getString(cursor.getColumnIndex("availBirds")));

				String shed = col.getA();
				String batch = col.getB();
				String availBirds = col.getC();

				// Entries take the form "S<shed>-B<batch>/<availBirds>", which the split("-")
				// parsing in the other methods relies on.
				saleItemList.add("S" + shed + "-B" + batch + "/" + availBirds);

			} while (cursor.moveToNext());

		}
		cursor.close();
		batchList.close();

		return saleItemList;
	}

	/**
	 * @param shedBatch from spinner
	 * @param itemType  to differentiate the sale item type Birds/Other
	 * @param saleDate  to differentiate the expire item with sale date
	 * @return the list of item details
	 */
	public ArrayList<String> getSaleItemList(String shedBatch, String itemType, String saleDate) {

		ArrayList<String> itemList = new ArrayList<String>();

		// A null shedBatch returns an empty list.
		if (shedBatch != null) {
			String[] batch = shedBatch.split("-");

			String shed = batch[0];
			String bat = batch[1];

			String s_id = shed.substring(1, shed.length());
			String b_id = bat.substring(1, bat.length());

			String getItemQuery = "";
			String[] getItemArgs = null;

			if (itemType.equals("BIRDS")) {
				// The shed/batch argument does not filter the BIRDS query; every batch with
				// daily_entry_flag '1' is returned.
				getItemQuery = "SELECT bat_id,shed_id,sys_data8,tot_birds,sold_birds FROM BatchCreate"
						+ " WHERE daily_entry_flag = '1' ORDER BY shed_id"; // get batches where daily entry
																			// flag is 1

			} else if (itemType.equals("OTHER")) {
				// The union also adds SaleDetails rows whose item id is 'NEW', with 0 stock and a
				// 0 rate. Results are sorted by milisecond.
				getItemQuery = "select item_id,item_name,lower_unit,upper_unit,remain_qty,rate,sys_data8,milisecond from "
						+ "ItemPurchase where item_type=? AND remain_qty>0 and shed_id=? and bat_id=? " +
						"union " + "SELECT DISTINCT sale_item_id,sale_item_name,"
						+ "sale_item_unit AS lower_unit,sale_item_unit AS upper_unit,'0','0',"
						+ "sys_data8,milisecond FROM SaleDetails "
						+ "WHERE sale_item_id='NEW' GROUP BY sale_item_id,sale_item_name ORDER BY milisecond";
				getItemArgs = new String[] { itemType, s_id, b_id };
			}


			SQLiteDatabase itemDb = getWritableDatabase();
			Cursor cursor = itemDb.rawQuery(getItemQuery, getItemArgs);
			if (cursor.moveToFirst()) {
				do {
					TableColumn col = new TableColumn();

					if (itemType.equals("BIRDS")) {
						col.setA(cursor.getString(cursor.getColumnIndex("shed_id")));
						col.setI(cursor.getString(cursor.getColumnIndex("bat_id")));
						col.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
						col.setE(cursor.getString(cursor.getColumnIndex("tot_birds")));
						col.setK(cursor.getString(cursor.getColumnIndex("sold_birds")));
					
						String shed_id = col.getA();
						String bat_id = col.getI();
						String bat_dt = col.getN();
						String total_birds = col.getE();
						String sold_birds = col.getK();
						
						int totalMortality = totalMortality(bat_id, shed_id);

						int availBirds = (Integer.parseInt(total_birds) - Integer.parseInt(sold_birds))
								- totalMortality;
						
						itemList.add( "S" + shed_id + "-B" + bat_id + "/" + availBirds + ";" + bat_dt );
						
					} else {
						col.setI(cursor.getString(cursor.getColumnIndex("item_id")));
						col.setN(cursor.getString(cursor.getColumnIndex("item_name")));
						col.setE(cursor.getString(cursor.getColumnIndex("remain_qty")));
						col.setK(cursor.getString(cursor.getColumnIndex("rate")));
						col.setC(cursor.getString(cursor.getColumnIndex("sys_data8")));
						col.setL(cursor.getString(cursor.getColumnIndex("lower_unit")));
						col.setD(cursor.getString(cursor.getColumnIndex("upper_unit")));
						
						String item_id = col.getI();
						String item_name = col.getN();
						String remain_qty = col.getE();
						String sale_rate = col.getK();
						String expiry_dt = col.getC();
						String lower_unit = col.getL();
						String upper_unit = col.getD();
						
						// A missing lower_unit, whether SQL NULL or the text "null", falls back to
						// upper_unit.
						if(lower_unit==null) {
							lower_unit="null";
						}
						if (lower_unit.equals("null")) {
							lower_unit=upper_unit;
						}
						
						
						float sr=Float.parseFloat(remain_qty);

						// When either date fails to parse, the day difference stays 0 and the item
						// is still listed.
						long diffinDays = 0;
						try {
							SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
							Date date1 = sdf1.parse(expiry_dt);
							Date date2 = sdf1.parse(saleDate);
							long diff = date2.getTime() - date1.getTime();
							// The difference is counted in whole days, truncated toward zero. An
							// item is hidden only when the sale date is earlier than sys_data8; a
							// sale on the same day still shows it.
							diffinDays = diff / (1000 * 60 * 60 * 24);

						} catch (Exception e) {

						}
						
						if(sr>0 && diffinDays>=0)
						{
						itemList.add( item_id + ";" + item_name + ";" + remain_qty  + ";" + lower_unit+";"+sale_rate+";"+expiry_dt);

						}
						
						// 'NEW' rows are always added here, and are added a second time if they
						// also pass the quantity check above.
						if(item_id.equals("NEW"))
						{
							itemList.add( item_id + ";" + item_name + ";" + remain_qty  + ";" + lower_unit+";"+sale_rate+";"+expiry_dt);

						}

					}

				} while (cursor.moveToNext());
			}

			cursor.close();
			itemDb.close();
		}

		return itemList;

	}

	public List<String> getSoldShedBatchList(String item_type) {

		List<String> saleItemList = new ArrayList<String>();

		String shed_batch_query = "select distinct shed_id,bat_id from SaleDetails where item_type=?";

		SQLiteDatabase shed_batch_List = getWritableDatabase();
		Cursor shedsBatchCursor = shed_batch_List.rawQuery(shed_batch_query, new String[] { item_type });
		if (shedsBatchCursor.moveToFirst()) {
			do {
				TableColumn col = new TableColumn();
				col.setJ(shedsBatchCursor.getString(shedsBatchCursor.getColumnIndex("shed_id")));
				String shed = col.getJ();

				col.setI(shedsBatchCursor.getString(shedsBatchCursor.getColumnIndex("bat_id")));
				String batch = col.getI();

				String remain_bird = getRemainingBirdsForSale(shed, batch);

				saleItemList.add("S"+ shed + "-B" + batch + "/" + remain_bird);

			} while (shedsBatchCursor.moveToNext());

		}
		shedsBatchCursor.close();
		shed_batch_List.close();

		return saleItemList;
	}

	public List<String> getSoldItemList(String item_type, String shed_batch) {
		String[] batch = shed_batch.split("-");
		String shed = batch[0];
		String bat = batch[1];

		// shed_batch follows the "S<shed>-B<batch>" form and loses the first character of each
		// part, as in deleteDailyEntry.
		String s = shed.substring(1, shed.length());
		String b = bat.substring(1, bat.length());

		List<String> itemList = new ArrayList<String>();

		String getItemQuery = "";
		String getTransferItemQuery = "";
		String[] getItemArgs;
		if (item_type.equals("OTHER")) {
			getItemQuery = "SELECT "
					+ "s.pur_Trans_flag,"
					+ "s.id,"
					+ "s.sale_item_name,"
					+ "s.sys_data8,"
					+ "s.sale_item_id,"
					+ "ifnull(p.remain_qty,0) as remain_qty,"
					+ "s.milisecond,"
					+ "s.sale_item_unit FROM "
					+ "SaleDetails s"
					+ " LEFT OUTER JOIN "
					+ "ItemPurchase p"
					+ " ON "
					+ "s.sale_item_id=p.item_id "
					+ "WHERE s.shed_id=? and s.bat_id=? and s.item_type = 'OTHER'"
					+ " order by s.milisecond";
			getItemArgs = new String[] { s, b };


		} else {

			getItemQuery = "SELECT"
					 + " s.sys_data8,"
						+ "s.pur_Trans_flag,"
						+ "s.sale_item_id,"
						+ "s.sale_item_name,"
						+ "p.upper_unit,"
						+ "p.lower_unit,"
						+ "p.remain_qty"

						+ " FROM SaleDetails s inner join ItemPurchase p"
						+ " on "
						+ "p.item_id"
						+ "="
						+ "s.sale_item_id"
						+ " WHERE p.remain_qty>0 and s.item_type=? and s.shed_id=? and s.bat_id=?"
						+ " AND s.pur_Trans_flag='P'"
						+ " group by sale_item_id"
						+ " ORDER BY p.milisecond";

					
			// Taking stock transfer data
			getTransferItemQuery = "SELECT s.sys_data8,"
					+ "s.pur_Trans_flag,"
					+ "s.sale_item_id,"
					+ "s.sale_item_name,"
					+ "p.upper_unit,"
					+ "p.lower_unit,"
					+ "st.remain_qty"
					+ " FROM SaleDetails s INNER JOIN StockTransfer st ON st.item_id=s.sale_item_id"
					+ " inner join ItemPurchase p  on p.item_id=s.sale_item_id"
					+ " WHERE st.remain_qty>0 AND s.item_type=? AND s.shed_id=? AND s.bat_id=?"
					+ " AND s.pur_Trans_flag='T'"
					+ " GROUP BY sale_item_id"
					+ " ORDER BY p.milisecond";
			getItemArgs = new String[] { item_type, s, b };

		}

		SQLiteDatabase itemDb = getWritableDatabase();
		Cursor cursor = itemDb.rawQuery(getItemQuery, getItemArgs);
		if (cursor.moveToFirst()) {
			do {
				TableColumn col = new TableColumn();

				if (item_type.equals("OTHER")) {
					col.setI(cursor.getString(cursor.getColumnIndex("sale_item_name")));
					String item_name = col.getI();

					col.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
					String sale_dt = col.getN();

					col.setD(cursor.getString(cursor.getColumnIndex("remain_qty")));
					String remain_qty = col.getD();

					col.setA(cursor.getString(cursor.getColumnIndex("sale_item_id")));
					String item_id = col.getA();

					col.setC(cursor.getString(cursor.getColumnIndex("pur_Trans_flag")));
					String pur_Trans_flag = col.getC();
					

					col.setB(cursor.getString(cursor.getColumnIndex("id")));
					String l_id = col.getB();


					col.setE(cursor.getString(cursor.getColumnIndex("sale_item_unit")));
					String item_unit = col.getE();


					float sr = Float.parseFloat(remain_qty);

					// ml quantities are rounded to two decimals
					if(item_unit.equalsIgnoreCase("ml")){

						sr = Math.round(sr*100);
						sr=sr/100;

						remain_qty=""+sr;

					}

					// 'NEW' items show "(-)" instead of a quantity. The text after ">" carries the
					// id, quantity, row id and flag, in that order.
					if (item_id.equals("NEW")) {
						itemList.add(item_name + "(-)[" + sale_dt + "]" + ">" + item_id + ">" + remain_qty + ">" + l_id + ">" + pur_Trans_flag);
					} else {

						itemList.add(item_name + "/" + remain_qty + "[" + sale_dt + "]" + ">" + item_id + ">" + remain_qty + ">" + l_id + ">" + pur_Trans_flag);
					}

				} else {

					col.setL(cursor.getString(cursor.getColumnIndex("lower_unit")));
					String lower_unit = col.getL();


					col.setK(cursor.getString(cursor.getColumnIndex("upper_unit")));
					String upper_unit = col.getK();


					col.setI(cursor.getString(cursor.getColumnIndex("sale_item_name")));
					String item_name = col.getI();

					col.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
					String sale_dt = col.getN();

					col.setA(cursor.getString(cursor.getColumnIndex("sale_item_id")));
					String item_id = col.getA();

					col.setD(cursor.getString(cursor.getColumnIndex("remain_qty")));
					String remain_qty = col.getD();

					col.setC(cursor.getString(cursor.getColumnIndex("pur_Trans_flag")));
					String pur_Trans_flag = col.getC();
					
					if(lower_unit==null) {
						lower_unit="null";
					}

					if (lower_unit.equals("null")) {
						lower_unit =upper_unit;
					}

					float overAllUnit = getOverAllSaleTransferItemQty(shed_batch, item_id, sale_dt,pur_Trans_flag+"");

					// Both the purchase and transfer lists use the "/"-separated form
					// id/name/unit/qty/flag/overall.
					itemList.add(item_id + "/" + item_name + "/" + lower_unit + "/" + remain_qty + "/"
							+ pur_Trans_flag + "/" + overAllUnit);

				}

			} while (cursor.moveToNext());
		}
		
		// Transfer rows are appended after the purchase rows and reuse the same arguments: item
		// type, shed and batch. A failure here is only logged, and the purchase rows are still
		// returned.
		if(!item_type.equals("OTHER")) {

		try {
			// Transfer Item Fetch.
			

			SQLiteDatabase transfer_itemList = getWritableDatabase();
			Cursor transfer_cursor = transfer_itemList.rawQuery(getTransferItemQuery, getItemArgs);
			if (transfer_cursor.moveToFirst()) {
				do {

					TableColumn col = new TableColumn();

					col.setB(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("sys_data8")));
					String sale_date = col.getB();

					col.setN(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("sale_item_id")));
					String sale_item_id = col.getN();

					col.setA(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("pur_Trans_flag")));
					String pur_Trans_flag = col.getA();

					col.setI(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("sale_item_name")));
					String sale_item_name = col.getI();

					col.setL(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("lower_unit")));
					String lower_unit = col.getL();

					col.setK(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("upper_unit")));
					String upper_unit = col.getK();

					col.setD(transfer_cursor
							.getString(transfer_cursor.getColumnIndex("remain_qty")));
					String remain_qty = col.getD();

					if (lower_unit == null) {
						lower_unit = "null";
					}

					if (lower_unit.equals("null")) {
						lower_unit = upper_unit;
					}

					float overAllUnit = getOverAllSaleTransferItemQty(shed_batch, sale_item_id, sale_date,
							pur_Trans_flag + "");

						itemList.add(sale_item_id + "/" + sale_item_name + "/" + lower_unit + "/" + remain_qty
								+ "/" + pur_Trans_flag + "/" + overAllUnit);

				} while (transfer_cursor.moveToNext());

			}
			transfer_cursor.close();

		} catch (Exception e1) {
			Log.i("*************", e1.getMessage());
		}

		}
		cursor.close();
		itemDb.close();
		return itemList;
	}

}
