package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class Table extends SQLiteOpenHelper {
	SharedPreferences myprefs;
	SharedPreferences sharedPreferences;
	String InsertQuerry_FeedDetails;
	String FeedStock_Update;

	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Returns item_id mapped to "id>name>available>lower unit>unit>flag>given>transfer-given",
	 * merging ItemPurchase rows (flag P) and StockTransfer rows into this shed and batch (flag T).
	 */
	public Map<String, String> get_AllItem(String shedBatch, String date,
			String dailyId, String item_type) { // get items with remaining
												// qty in stock
		long milisecond = 0;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			// If the date does not parse, milisecond stays 0 and the "milisecond<=?" filter
			// matches only rows stamped at or before the epoch.
			Date selectedDate = dateFormat.parse(date);
			milisecond = selectedDate.getTime();
		} catch (Exception e) {
		}

		String[] birds = shedBatch.split("-", 0);
		String birds_shed = birds[0];
		String birds_batch = birds[1];
		// Both parts drop their first character, so "S1-B2" yields shed "1" and batch "2"; input
		// without a "-" throws ArrayIndexOutOfBoundsException before any query runs.
		birds_shed = birds_shed.substring(1, birds_shed.length());
		birds_batch = birds_batch.substring(1, birds_batch.length());

		Map<String, String> allItem = new HashMap<String, String>();

		String query = "";

		if (item_type.equals("FEED")) {
			query = "SELECT "
					+ "item_id,ifnull(sale_item_qty,0) AS sale_item_qty,item_name,purchase_qty,"
					+ "given_qty AS tot_given_qty,ifnull((select feed_qty from DailyFeedEntry where feed_id=p.item_id and id=?"
					+ "),0) as given_qty,"
					+ "upper_unit,lower_unit,sys_data8,'P' as entryFlag "
					+ "from ItemPurchase p where p.shed_id=?"
					+ " and p.bat_id=?"
					+ " AND p.item_type=?"
					+ " AND p.milisecond<=?"
					+ " ORDER BY p.milisecond";
		} else {
			query = "SELECT "
					+ "item_id,ifnull(sale_item_qty,0) AS sale_item_qty,item_name,purchase_qty,"
					+ "given_qty AS tot_given_qty,ifnull((select medicine_qty from DailyMedicineEntry where medicine_id=p.item_id and id=?"
					+ "),0) as given_qty,"
					+ "upper_unit,lower_unit,sys_data8,'P' as entryFlag "
					+ "from ItemPurchase p where p.shed_id=?"
					+ " and p.bat_id=?"
					+ " AND p.item_type=?"
					+ " AND p.milisecond<=?"
					+ " ORDER BY p.milisecond";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] {
				String.valueOf(dailyId), birds_shed, birds_batch, item_type,
				String.valueOf(milisecond) });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setI(cursor.getString(cursor.getColumnIndex("item_id")));
				tc.setJ(cursor.getString(cursor.getColumnIndex("item_name")));
				tc.setA(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
				tc.setL(cursor.getString(cursor.getColumnIndex("upper_unit")));
				tc.setD(cursor.getString(cursor.getColumnIndex("lower_unit")));
				tc.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				tc.setC(cursor.getString(cursor.getColumnIndex("entryFlag")));
				tc.setB(cursor.getString(cursor.getColumnIndex("purchase_qty")));
				tc.setE(cursor.getString(cursor
						.getColumnIndex("tot_given_qty")));
				tc.setF(cursor.getString(cursor.getColumnIndex("given_qty")));

				long millisecond = 0;

				String item_id = tc.getI();
				String item_name = tc.getJ();
				String remain_qty = tc.getA();
				String upper_unit = tc.getL();
				String lower_unit = tc.getD();
				String item_date = tc.getN();
				String entryFlag = tc.getC();

				float stock_transfer_date_wise_give_qty = getOverAllSaleTransferItemQty(
						shedBatch, item_id, date, entryFlag);
				float purchaseDateWithTransferDateQty = purchaseDateWithTransferDate(
						item_id, shedBatch, date, item_type);

				float purchase_qty = Float.parseFloat(tc.getB());
				float tot_given_qty = Float.parseFloat(tc.getE());
				float given_qty = Float.parseFloat(tc.getF());
				float sale_item_qty = Float.parseFloat(remain_qty);
				// Here tot_given_qty is ItemPurchase(p) table's given qty
				float ifItemAvl;
				// Stock moved out of this purchase up to the selected date is taken off only when
				// it is positive; the quantity already entered for this daily entry is added back
				// so it stays editable.
				if (purchaseDateWithTransferDateQty > 0) {
					// For example, 100 bought, 60 given in total, 10 transferred and 5 given on
					// this entry gives 100 - 60 - 10 + 5 = 35 available.
					ifItemAvl = (purchase_qty - tot_given_qty - purchaseDateWithTransferDateQty)
							+ given_qty;

				} else {
					ifItemAvl = (purchase_qty - tot_given_qty) + given_qty;
				}

				ifItemAvl = ifItemAvl - transferDateWithSaleDate(item_id,
						shedBatch, date, item_type);

				// days between the item date and the selected date
				try {
					SimpleDateFormat dfDate = new SimpleDateFormat(
							"dd/MM/yyyy");
					Date dateItem = dfDate.parse(item_date);
					millisecond = dfDate.parse(date).getTime()
							- dateItem.getTime();
					// Whole days from the item date to the selected date; 86400000 is the number
					// of milliseconds in a day. If either date fails to parse, this stays 0 and
					// the row still counts as on time.
					millisecond = millisecond / 86400000;
				} catch (Exception exception) {
				}
				// Only purchases dated on or before the selected date that still have stock are
				// listed.
				if (ifItemAvl > 0 && entryFlag.equals("P")
						&& millisecond >= 0) {
					String unit_;
					unit_ = getUnitData(upper_unit);
					// A database NULL and the literal text "null" both fall back to the upper
					// unit.
					if (lower_unit == null) {
						lower_unit = "null";
					}
					if (lower_unit.equals("null")) {
						lower_unit = upper_unit;
					}

					if (allItem.size() == 0) {
						allItem.put(item_id, item_id + ">" + item_name + ">"
								+ ifItemAvl + ">" + lower_unit + ">" + unit_
								+ ">" + entryFlag + ">" + given_qty + ">"
								+ stock_transfer_date_wise_give_qty);
					} else {
						// When the same item_id appears in several purchase rows, field [2]
						// (available) is summed; the other fields come from the latest row seen.
						if (allItem.get(item_id) != null) {
							String item_stock_detail = allItem.get(item_id);
							String[] item_detail = item_stock_detail.split(
									">", 0);
							ifItemAvl = ifItemAvl
									+ Float.parseFloat(item_detail[2]);
							allItem.put(item_id, item_id + ">" + item_name
									+ ">" + ifItemAvl + ">" + lower_unit + ">"
									+ unit_ + ">" + entryFlag + ">" + given_qty
									+ ">" + stock_transfer_date_wise_give_qty);
						} else {
							allItem.put(item_id, item_id + ">" + item_name
									+ ">" + ifItemAvl + ">" + lower_unit
									+ ">" + unit_ + ">" + entryFlag + ">"
									+ given_qty + ">"
									+ stock_transfer_date_wise_give_qty);
						}
					}
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The purchase pass closes its handle before the transfer pass opens a new one.
		db.close();
		// get stock transfer items
		String queryStockTransfer = "select item_id,"
				+ "(select item_name from ItemPurchase where item_id=s.item_id) as item_name,"
				+ "(select upper_unit from ItemPurchase where item_id=s.item_id) as upper_unit,"
				+ "(select lower_unit from ItemPurchase where item_id=s.item_id) as lower_unit,"
				+ "given_qty as tot_given_qty,"
				+ "ifnull((SELECT feed_qty from DailyFeedEntry where id=? AND pur_Trans_flag='T'),0) as given_qty," 
				+ "trans_qty,remain_qty,"
				+ "sys_data8,'T' as entryFlag from StockTransfer s where to_shed_id=?"
				+ " and to_bat_id=?"
				+ " AND item_type=?";

		SQLiteDatabase dbForStockTransfer = this.getWritableDatabase();
		Cursor cursorForStockTransfer = dbForStockTransfer.rawQuery(
				queryStockTransfer, new String[] { String.valueOf(dailyId),
						birds_shed, birds_batch, item_type });

		if (cursorForStockTransfer.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setI(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("item_id")));
				tc.setJ(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("item_name")));
				tc.setA(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("remain_qty")));
				tc.setL(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("upper_unit")));
				tc.setD(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("lower_unit")));
				tc.setN(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("sys_data8")));
				tc.setC(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("entryFlag")));
				// Columns map differently here than in the purchase pass: B holds given_qty (this
				// entry's transfer use), E holds tot_given_qty and F holds trans_qty.
				tc.setB(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("given_qty")));
				tc.setE(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("tot_given_qty")));
				tc.setF(cursorForStockTransfer.getString(cursorForStockTransfer
						.getColumnIndex("trans_qty")));

				String item_idStock = tc.getI();
				String item_nameStock = tc.getJ();
				String entryFlag = tc.getC();

				float purchase_qty = Float.parseFloat(tc.getB());
				float tot_given_qty = Float.parseFloat(tc.getE());
				float sale_trans_qty = getOverAllSaleTransferItemQty(shedBatch,item_idStock, date, entryFlag);
				float given_qty = Float.parseFloat(tc.getF());
				// Available transfer stock is transferred minus total given minus later sales or
				// transfers, plus what this daily entry already used; for example, 50 - 20 - 5 + 3
				// = 28.
				float ifItemAvlStock = ((given_qty - tot_given_qty - transferDateWithSaleDate(item_idStock,shedBatch, date, item_type))+ purchase_qty)
				;

				String item_dateStock = tc.getN();
				long millisecond = 0;
				try {
					SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
					Date dateStockItem = dfDate.parse(item_dateStock);
					millisecond = dfDate.parse(date).getTime()
							- dateStockItem.getTime();
					millisecond = millisecond / 86400000;
				} catch (Exception exception) {
				}

				String upper_unitStock = tc.getL();
				String lower_unitStock = tc.getD();

				if (ifItemAvlStock > 0 && millisecond >= 0) {
					String unit_;
					unit_ = getUnitData(upper_unitStock);
					if (lower_unitStock == null) {
						lower_unitStock = upper_unitStock;
					}

					if (allItem.size() == 0) {
						allItem.put(item_idStock, item_idStock + ">"
								+ item_nameStock + ">" + ifItemAvlStock + ">"
								+ lower_unitStock + ">" + unit_ + ">"
								+ entryFlag + ">" + purchase_qty + ">"
								+ sale_trans_qty);
					} else {
						// A transferred item that is also purchased adds to the purchase total
						// already stored under the same item_id, and the fields become those of
						// the transfer row.
						if (allItem.get(item_idStock) != null) {
							String item_stock_detail = allItem
									.get(item_idStock);
							String[] item_detail = item_stock_detail.split(
									">", 0);
							ifItemAvlStock = ifItemAvlStock
									+ Float.parseFloat(item_detail[2]);
							allItem.put(item_idStock, item_idStock + ">"
									+ item_nameStock + ">" + ifItemAvlStock
									+ ">" + lower_unitStock + ">" + unit_ + ">"
									+ entryFlag + ">" + purchase_qty + ">"
									+ sale_trans_qty);
						} else {
							allItem.put(item_idStock, item_idStock + ">"
									+ item_nameStock + ">" + ifItemAvlStock
									+ ">" + lower_unitStock + ">" + unit_ + ">"
									+ entryFlag + ">" + purchase_qty + ">"
									+ sale_trans_qty);
						}
					}
				}
			} while (cursorForStockTransfer.moveToNext());
		}
		cursorForStockTransfer.close();
		dbForStockTransfer.close();

		return allItem;
	}

	// get feed qty in table DailyFeedEntry
	public String getGivenFeedQty(String feed_id, String daily_id) {
		String givenFeedQty = "";
		String query = "SELECT feed_qty FROM DailyFeedEntry WHERE feed_id = ? AND id = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] {
				String.valueOf(feed_id), String.valueOf(daily_id) });
		// If several rows match, the last one wins; the result is an empty string when none match.
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setK(cursor.getString(cursor.getColumnIndex("feed_qty")));
				givenFeedQty = tc.getK();
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return givenFeedQty;
	}

	// get name of medicine with remaining qty in stock
	public String get_AllMedicine(String date, String dailyId) {
		String query = "";
		String str_item_details = "";
		int number_of_items = 0;
		query = "SELECT item_id,item_name,remain_qty,sys_data8,upper_unit,lower_unit FROM ItemPurchase WHERE item_type = 'MEDICINE'";
		Log.i("", query);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setI(cursor.getString(cursor.getColumnIndex("item_id")));
				tc.setJ(cursor.getString(cursor.getColumnIndex("item_name")));
				tc.setK(cursor.getString(cursor.getColumnIndex("remain_qty")));
				tc.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				tc.setD(cursor.getString(cursor.getColumnIndex("upper_unit")));
				tc.setA(cursor.getString(cursor.getColumnIndex("lower_unit")));

				long millisecond = 0;

				String medicine_id = tc.getI();
				String medicine_name = tc.getJ();
				String medicine_qty = tc.getK();
				String medicine_date = tc.getN();
				String upper_unit = tc.getD();
				String lower_unit = tc.getA();

				String given_qty = getGivenMediQty(medicine_id, dailyId);
				if (given_qty.length() <= 0) {
					given_qty = "0";
				}

				String unit_;

				try {
					SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
					Date data_Date = dfDate.parse(medicine_date);
					millisecond = dfDate.parse(date).getTime()
							- data_Date.getTime();
					millisecond = millisecond / 86400000;
				} catch (Exception e) {
				}

				// Medicine dated after the selected date is skipped; a date that fails to parse
				// leaves this at 0, so the row is kept.
				if (millisecond < 0) {
					continue;
				}
				// A row is kept when stock left plus the quantity already given on this entry is
				// positive, so fully used medicine still shows while it is in the entry.
				if (Float.parseFloat(medicine_qty)
						+ Float.parseFloat(given_qty) > 0) {
					unit_ = getUnitData(upper_unit);
					if (lower_unit == null) {
						lower_unit = upper_unit;
					}
					str_item_details += "#" + medicine_id + ">" + medicine_name
							+ ">" + medicine_qty + ">" + given_qty + ">"
							+ lower_unit + ">" + unit_;
					++number_of_items;
				}

			} while (cursor.moveToNext());
		}
		if (str_item_details.length() == 0) {
			str_item_details = "Empty";
		} else {
			// The item count follows "]", so a reader can split on "]" before splitting on "#".
			str_item_details += "]" + number_of_items;
		}

		cursor.close();
		db.close();
		return str_item_details;
	}

	// get medicine qty in table DailyMedicineEntry
	public String getGivenMediQty(String medicine_id, String daily_id) {
		String givenMedicineQty = "";
		String query = "SELECT medicine_qty FROM DailyMedicineEntry WHERE medicine_id = ? AND id = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] {
				String.valueOf(medicine_id), String.valueOf(daily_id) });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setK(cursor.getString(cursor.getColumnIndex("medicine_qty")));
				givenMedicineQty = tc.getK();
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return givenMedicineQty;
	}

	// check if sale_entry updated
	public int isSaleEntryDoneOnDate(String selectedDate, String shedBatch) {

		String[] birds = shedBatch.split("-", 0);
		String birds_shed = birds[0];
		String birds_batch = birds[1];
		// Shed and batch are parsed the same way as in get_AllItem.
		birds_shed = birds_shed.substring(1, birds_shed.length());
		birds_batch = birds_batch.substring(1, birds_batch.length());

		String queryCheckSaleEntry = "select count(sys_data8) as sys_data8 from SaleDetails where "
				+ "sys_data8=?"
				+ " and shed_id=?"
				+ " and bat_id=?"
				+ " and (item_type='BIRDS')";
		SQLiteDatabase dbCheckSaleEntry = this.getWritableDatabase();
		Cursor cursorCheckSaleEntry = dbCheckSaleEntry.rawQuery(
				queryCheckSaleEntry, new String[] {
						String.valueOf(selectedDate), birds_shed, birds_batch });
		int count = 0;
		if (cursorCheckSaleEntry.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setO(cursorCheckSaleEntry.getInt(cursorCheckSaleEntry
						.getColumnIndex("sys_data8")));
				count = tc.getO();
			} while (cursorCheckSaleEntry.moveToNext());
		}
		return count;
	}

	/**
	 * Returns "SaleDone" when a bird sale exists on the date, "true" when every dependent update
	 * succeeds, and "false" otherwise, including on any exception.
	 */
	public String updateDailyEntry(String curr_date, String shedBatch,
			String id, String mortality, String min_feed,
			List<String> aaray_feed, List<String> arrayMedicine,
			String body_count, String body_weight, String total_body_weight,
			Context ctx) {

		String flag = "false";
		// A daily entry is locked once birds are sold on that date.
		if (isSaleEntryDoneOnDate(curr_date, shedBatch) == 0) {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			String entry_time = format.format(c.getTime());
			try {
				SQLiteDatabase insertDaily = this.getWritableDatabase();
				ContentValues row_values = new ContentValues();
				row_values.put("mortality", mortality);
				row_values.put("min_feed_intake", min_feed);
				row_values.put("wtd_bird_qty", body_count);
				row_values.put("tot_bird_wt", total_body_weight);
				row_values.put("avg_bird_wt", body_weight);
				row_values.put("entry_time", entry_time);
				// The row is written locally first; the matching SQL text is saved only when every
				// dependent update succeeds.
				insertDaily.update("DailyEntry", row_values, "id = ?",
						new String[] { id });
				insertDaily.close();
				
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				Date date = formatter.parse(curr_date);
				long milisecond = date.getTime();
					
				// These steps run in order; they all run even if an earlier one fails, and the
				// flags are checked only afterwards.
				boolean totalMort_Flag = getNextDailyIds_UpdateOpBalance(id,
						shedBatch, ctx, Integer.parseInt(mortality));
				boolean cum_feed = updateCumulativeFeed(shedBatch, ctx);
				boolean feed = updateFeedEntry(aaray_feed, id, milisecond, ctx);
				boolean medicine = updateMediEntry(arrayMedicine, id,
						milisecond, ctx);

				if (cum_feed && totalMort_Flag && feed && medicine) {
					// The values pass through sqlLiteral, which escapes and quotes them, because
					// this text is stored and replayed as SQL, not bound as parameters.
					String DAILTENTRY_UPDATE_QUERRY = "UPDATE DailyEntry SET "
							+ "mortality=" + sqlLiteral(mortality) + "," + "min_feed_intake="
							+ sqlLiteral(min_feed) + "," + "wtd_bird_qty=" + sqlLiteral(body_count) + ","
							+ "tot_bird_wt=" + sqlLiteral(total_body_weight) + ","
							+ "avg_bird_wt=" + sqlLiteral(body_weight) + ","
							+ "entry_time=" + sqlLiteral(entry_time) + " WHERE id="
							+ sqlLiteral(id) + ";";
					myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = myprefs.edit();
					// Only the newest daily update is kept under this key; each save replaces the
					// last.
					prefsEditor.putString("UPDATE_DAILY_QUERRY",
							DAILTENTRY_UPDATE_QUERRY);
					prefsEditor.commit();
					flag = "true";
				}
			} catch (Exception e) {
			}
		}else {
			flag = "SaleDone";
		}
		return flag;
	}

	// update FeedEntry
	public boolean updateFeedEntry(List<String> aaray_feed, String id,
			long millisecond, Context ctx) {
		try {
			for (int j = 0; j < aaray_feed.size(); ++j) {
				String feed_details = aaray_feed.get(j);
				StringTokenizer sk = new StringTokenizer(feed_details, ";");
				while (sk.hasMoreElements()) {
					String feed_qty = (String) sk.nextElement();// 0
					String feed_name = (String) sk.nextElement();// 1
					String feed_id = (String) sk.nextElement();// 2
					String pur_trans_flag = (String) sk.nextElement();// 3

					int count = 0;
					String query_check_feedId = "select count(*) as isFeedInsert from DailyFeedEntry where feed_id=? and id=?";
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(query_check_feedId,
							new String[] { feed_id, String.valueOf(id) });
					if (cursor.moveToFirst()) {
						do {
							TableColumn tc = new TableColumn();
							tc.setI(cursor.getString(cursor
									.getColumnIndex("isFeedInsert")));
							// count is 0 or more and decides whether to update, insert, or delete.
							count = Integer.parseInt(tc.getI());
						} while (cursor.moveToNext());
					}

					cursor.close();
					db.close();

					float feedQtyChk = Float.parseFloat(feed_qty);
					// The three branches are: existing row with positive qty updates, no row with
					// positive qty inserts, existing row with zero qty deletes. No row with zero
					// qty does nothing.
					if (count > 0 && feedQtyChk > 0) {
						SQLiteDatabase updateFeedEntry = this
								.getWritableDatabase();
						ContentValues row_values = new ContentValues();
						row_values.put("feed_qty", feed_qty);
						updateFeedEntry.update("DailyFeedEntry", row_values,
								"id =? AND feed_id = ?", new String[] { id,
										feed_id });
						db.close();

						updateItemQty("FEED", pur_trans_flag, feed_id, ctx);
						// The statements are appended with "$" as the separator; the field starts
						// out null, so the first text saved begins with "null".
						FeedStock_Update = FeedStock_Update
								+ "$UPDATE DailyFeedEntry SET feed_qty="
								+ sqlLiteral(feed_qty) + " WHERE " + "id=" + sqlLiteral(id)
								+ " AND feed_id=" + sqlLiteral(feed_id) + ";";

						try {
							myprefs = ctx.getSharedPreferences(
									"PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
						} catch (Exception e) {
							return false;
						}
						SharedPreferences.Editor prefsEditorFDT = myprefs.edit();
						prefsEditorFDT.putString("FEEDTABLE_UPDATE_QUERRY",
								FeedStock_Update);
						prefsEditorFDT.commit();
						
					} else if (count == 0 && feedQtyChk > 0) {
						SQLiteDatabase insertFeedStock = this
								.getWritableDatabase();
						// The next id is taken from the numeric part after the "FT" prefix; for
						// example, with the highest at FT41 the new row gets FT42. When the table
						// is empty, the id is FT1.
						String getFeedTransId = "select CAST(substr(feed_trans_id, 3) "
								+ "as decimal) AS trid FROM DailyFeedEntry order by trid desc limit 1";
						Cursor cursorFeedTransID = insertFeedStock
								.rawQuery(getFeedTransId, null);

						String str = "FT";
						int trans_id = 0;
						if (cursorFeedTransID.moveToFirst()) {
							do {
								TableColumn tc = new TableColumn();
								tc.setI(cursorFeedTransID
										.getString(cursorFeedTransID
												.getColumnIndex("trid")));
								// The CAST can return decimal text such as "41.0"; parseInt then
								// throws and the whole method returns false.
								trans_id = Integer.parseInt(tc.getI());
							} while (cursorFeedTransID.moveToNext());
						}

						cursorFeedTransID.close();
						insertFeedStock.close();

						int feedTransId = ++trans_id;
						String temp_str = str + feedTransId;

						SQLiteDatabase feedSave = this.getWritableDatabase();
						ContentValues values = new ContentValues();
						values.put("feed_trans_id", temp_str);
						values.put("id", "" + id);
						values.put("feed_id", feed_id);
						values.put("feed_name", feed_name);
						values.put("feed_qty", feed_qty);
						values.put("milisecond", millisecond);
						values.put("pur_Trans_flag", pur_trans_flag);
						feedSave.insert("DailyFeedEntry", null, values);
						feedSave.close();

						// Stock is recalculated only after the row is inserted, so the new
						// quantity is counted.
						updateItemQty("FEED", pur_trans_flag, feed_id, ctx);
						
						InsertQuerry_FeedDetails = InsertQuerry_FeedDetails
								+ "$INSERT INTO DailyFeedEntry("
								+ "feed_trans_id,id,feed_id,feed_name,"
								+ "feed_qty,milisecond,pur_Trans_flag) "
								+ "VALUES ("
								+ sqlLiteral(temp_str)
								+ ","
								+ sqlLiteral(id)
								+ ","
								+ sqlLiteral(feed_id)
								+ ","
								+ sqlLiteral(feed_name)
								+ ","
								+ sqlLiteral(feed_qty)
								+ ","
								+ sqlLiteral(millisecond)
								+ "," + sqlLiteral(pur_trans_flag) + ");";

						try {
							myprefs = ctx.getSharedPreferences(
									"PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
						} catch (Exception e) {
							return false;
						}
						SharedPreferences.Editor prefsEditorFDT = myprefs
								.edit();
						prefsEditorFDT
								.putString("FEEDTABLE_UPDATEADD_QUERRY",
										InsertQuerry_FeedDetails);
						prefsEditorFDT.commit();
					} else if (count > 0 && feedQtyChk == 0) {
						SQLiteDatabase updateFeedEntry = this
								.getWritableDatabase();
						updateFeedEntry.delete("DailyFeedEntry",
								"id=? AND feed_id=?", new String[] { id,
										feed_id });
						updateFeedEntry.close();
						updateItemQty("FEED", pur_trans_flag, feed_id, ctx);
						String DF_DELETE_QUERRY = "DELETE FROM DailyFeedEntry WHERE "
								+ "id=" + sqlLiteral(id) + " AND feed_id=" + sqlLiteral(feed_id) + ";";
						// Only the most recent delete is kept under this key; earlier ones are
						// overwritten.
						myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor prefsEditorFDT = myprefs.edit();
						prefsEditorFDT.putString(
								"FEEDSTOCK_UPDATEDELETE_QUERRY",
								DF_DELETE_QUERRY);
						prefsEditorFDT.commit();
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
