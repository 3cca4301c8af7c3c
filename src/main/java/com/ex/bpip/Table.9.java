package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Helper for the daily feed, medicine and stock tables. Each write also appends an equivalent SQL
 * statement, prefixed with '$', to a string saved in the PEOPLE_PREFERENCES shared preferences, so
 * the same changes can be replayed elsewhere.
 */
public class Table extends SQLiteOpenHelper {
	
	SharedPreferences myprefs,sharedPreferences;
	
	String InsertQuerry_MediDetails,Update_CumFeed,MediStock_Update;
	String UpdateFeedItemQty,Update_OpBalance;
	
	/**
	 * Each element of item_ID must hold a multiple of four ';'-separated fields, or nextElement
	 * throws. A quantity above zero updates or inserts the row, zero deletes it, and a negative
	 * quantity is ignored. Any exception returns false, and rows already written for earlier items
	 * stay written.
	 */
	public boolean updateMediEntry(List<String> item_ID,String TableId,long sysData4,Context context) {
		InsertQuerry_MediDetails = "Empty";
		try 
		{
			for(int i=0; i< item_ID.size();i++){
				String itemData = item_ID.get(i);
				StringTokenizer stItemData = new StringTokenizer(itemData,";");
				while (stItemData.hasMoreElements()) {
					// Each entry is "qty;name;id;flag"
					String mediqty = stItemData.nextElement().toString();
					String mediname = stItemData.nextElement().toString();
					String mediid = stItemData.nextElement().toString();
					String pur_Trans_flag = stItemData.nextElement().toString();
					
					// This only checks whether a row exists for this medicine under this entry id.
					// The loop keeps just the last count, and a query with count(*) returns a
					// single row.
					String checkQuery = "select count(*) as isMediInsert from DailyMedicineEntry where medicine_id=? and id=?";
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(checkQuery, new String[] {mediid,String.valueOf(TableId)});
					int isInsert = 0;
			        if (cursor.moveToFirst()) {
			            do {
			            	TableColumn objTableColumn2 = new TableColumn();
			            	objTableColumn2.setI(cursor.getString(cursor.getColumnIndex("isMediInsert")));
			            	isInsert = Integer.parseInt(objTableColumn2.getI());
			            } while (cursor.moveToNext());
			        }
			        cursor.close();    
			        db.close();			        
					
					// A non-numeric quantity throws here and makes the whole call return false.
					if(isInsert>0){
							float edittedamt = Float.parseFloat(mediqty);
							if(edittedamt>0){
								SQLiteDatabase db_a = this.getWritableDatabase();
								ContentValues arg0 = new ContentValues();
								arg0.put("medicine_qty", mediqty);
								db_a.update("DailyMedicineEntry", arg0, "id =? AND medicine_id = ?",new String[] {TableId,mediid});
								db_a.close();
								
								// Stock is recomputed only after the row change, so the summed
								// given quantity already includes the new value.
								if(updateItemQty("MEDI",pur_Trans_flag,mediid,context))
									MediStock_Update += "$UPDATE DailyMedicineEntry SET medicine_qty='"+mediqty+"' WHERE id='"+TableId+"' AND medicine_id='"+mediid+"';";
								else
									MediStock_Update = "Empty";
								
								myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
							    SharedPreferences.Editor editor = myprefs.edit();
							    editor.putString("MEDITABLE_UPDATE_QUERRY",MediStock_Update);		    
							    editor.commit();
							}
							else if(edittedamt==0){
								SQLiteDatabase db_d = this.getWritableDatabase();
						        String[] condition5 = new String[2];
						        condition5[0] = TableId;
						        condition5[1] = mediid;
						        db_d.delete("DailyMedicineEntry","id=? AND medicine_id=?",condition5);
						        db_d.close();
						        
								// The delete has already happened, so stock is recomputed without
								// this row whatever the result.
								updateItemQty("MEDI",pur_Trans_flag,mediid,context);
								
						        String sqlRawQuerry_Del = "DELETE FROM DailyMedicineEntry WHERE id='"+TableId+"' AND medicine_id='"+mediid+"';";
								myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
							    SharedPreferences.Editor editor = myprefs.edit();
							    editor.putString("MEDISTOCK_UPDATEDELETE_QUERRY",sqlRawQuerry_Del);		    
							    editor.commit();
							}
					}
					else if(isInsert==0){
						float edittedamt = Float.parseFloat(mediqty);
						if(edittedamt>0){
							
							SQLiteDatabase db_b = this.getWritableDatabase();
					        // The new transaction id comes from the highest numeric part after the
					        // two-character "MT" prefix, taken across every entry and not only
					        // this id. For example, if the highest is MT41, the next is MT42. On
					        // an empty table this gives MT1.
					        String select_Querry_Bat = "select CAST(substr(medicine_trans_id, 3) as decimal) AS trid FROM DailyMedicineEntry order by trid desc limit 1";
					        Cursor cursor_A = db_b.rawQuery(select_Querry_Bat, null);
					        int id_rawQUery = 0;
					        if (cursor_A.moveToFirst()) {
					            do {
					            	TableColumn objTableColumn2 = new TableColumn();
					            	objTableColumn2.setI(cursor_A.getString(cursor_A.getColumnIndex("trid")));
					            	id_rawQUery = Integer.parseInt(objTableColumn2.getI());
					            } while (cursor_A.moveToNext());
					        }
					        cursor_A.close();    
							db_b.close();
							id_rawQUery += 1;
							String medicine_trans_id = "MT"+id_rawQUery;
							
							SQLiteDatabase db_c = this.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("medicine_trans_id", medicine_trans_id);
							values.put("id", ""+TableId);
							values.put("medicine_id", mediid);
							values.put("medicine_name", mediname);
							values.put("medicine_qty", mediqty);
							values.put("milisecond", sysData4);
							values.put("pur_Trans_flag", pur_Trans_flag);
							db_c.insert("DailyMedicineEntry", null, values);
							db_c.close();
							
							if(updateItemQty("MEDI",pur_Trans_flag,mediid,context))
								InsertQuerry_MediDetails += "$INSERT INTO DailyMedicineEntry (medicine_trans_id,id,medicine_id,medicine_name,medicine_qty,milisecond,pur_Trans_flag) VALUES ('"+medicine_trans_id+"','"+TableId+"','"+mediid+"','"+mediname+"','"+mediqty+"','"+sysData4+"','"+pur_Trans_flag+"');";
							else
								InsertQuerry_MediDetails += "$Empty";
							
							// An exception here returns false even though the row has already been
							// inserted.
							try {
								 myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
							} 
							catch (Exception e) {
								return false;
							}    
						    SharedPreferences.Editor editor = myprefs.edit();
						    editor.putString("MEDIABLE_UPDATEADD_QUERRY",InsertQuerry_MediDetails);		    
						    editor.commit();
						}
					}
				}
			}
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	
	/**
	 * Recomputes given and remaining stock for one item. "P" reads ItemPurchase and "T" reads
	 * StockTransfer. strFeedMedi chooses which entry table is summed.
	 */
	public boolean updateItemQty(String strFeedMedi,String strPur_T_flag,String strItemId,Context context){
		float totalAMount = 0;
		float givenQty = 0;
		float sale_qty = 0;
		float purchaseQty = 0;
		float totalFromTrans = 0;
		SQLiteDatabase db;
		String getItemQty = "";
		String[] queryArgs = null;
		try {
			db = this.getWritableDatabase();
			if(strPur_T_flag.equals("P") && strFeedMedi.equals("FEED")){
				// The aggregate without GROUP BY always yields one row. Only entries carrying the
				// same purchase flag count toward given_qty.
				getItemQty = "select p.sale_item_qty,p.purchase_qty,ifnull(sum(f.feed_qty),0) as given_qty,p.tot_trans_qty from ItemPurchase p,DailyFeedEntry f WHERE p.item_id=f.feed_id and p.item_id=? and f.pur_Trans_flag=?";
				queryArgs = new String[] {String.valueOf(strItemId),strPur_T_flag};
			}
			else if(strPur_T_flag.equals("P") && strFeedMedi.equals("MEDI")){
				getItemQty = "select p.sale_item_qty,p.purchase_qty,ifnull(sum(m.medicine_qty),0) as given_qty,p.tot_trans_qty from ItemPurchase p,DailyMedicineEntry m WHERE p.item_id=m.medicine_id and p.item_id=? and m.pur_Trans_flag=?";
				queryArgs = new String[] {String.valueOf(strItemId),strPur_T_flag};
			}
			else if(strPur_T_flag.equals("T") && strFeedMedi.equals("FEED")){
				getItemQty = "select sale_item_qty,trans_qty,ifnull((select sum(feed_qty) from DailyFeedEntry where feed_id=? and pur_Trans_flag='T'),0) as given_qty from StockTransfer where item_id=?";
				queryArgs = new String[] {String.valueOf(strItemId),String.valueOf(strItemId)};
			}
			else if(strPur_T_flag.equals("T") && strFeedMedi.equals("MEDI")){
				getItemQty = "select sale_item_qty,trans_qty,ifnull((select sum(medicine_qty) from DailyMedicineEntry where medicine_id=? and pur_Trans_flag='T'),0) as given_qty from StockTransfer where item_id=?";
				queryArgs = new String[] {String.valueOf(strItemId),String.valueOf(strItemId)};
			}
		} 
		catch (Exception e) {
			return false;
		}
		try 
		{
			Cursor cursorG = db.rawQuery(getItemQty,queryArgs);
			if (cursorG.moveToFirst()) 
		      {
		            do {
		            	TableColumn objTableColumn = new TableColumn();
		            	objTableColumn.setA(cursorG.getString(cursorG.getColumnIndex("given_qty")));
		            	objTableColumn.setB(cursorG.getString(cursorG.getColumnIndex("sale_item_qty")));
		            	// Only the last row's values are kept, which is fine because these queries
		            	// return one row per item.
		            	sale_qty = 0;  
		            	if(strPur_T_flag.equals("P")){
		            		objTableColumn.setC(cursorG.getString(cursorG.getColumnIndex("purchase_qty")));
		            		objTableColumn.setD(cursorG.getString(cursorG.getColumnIndex("tot_trans_qty")));
		            		purchaseQty = Float.parseFloat(objTableColumn.getC());
		            		totalAMount = Float.parseFloat(objTableColumn.getD());
		            	}
		            	else {
		            		totalFromTrans = 0;
		            		objTableColumn.setE(cursorG.getString(cursorG.getColumnIndex("trans_qty")));
		            		totalFromTrans = Float.parseFloat(objTableColumn.getE());
		            		totalAMount = totalFromTrans;
						}
		            	givenQty = Float.parseFloat(objTableColumn.getA());
		            	sale_qty = Float.parseFloat(objTableColumn.getB());
		            } 
		            while (cursorG.moveToNext());
		      }
		    else
		    {
		    	// With no row, all quantities fall back to zero, and the remaining values below
		    	// are computed from zeros.
		    	totalAMount = 0;
		    	givenQty = 0;
		    	sale_qty = 0;
		    }
			
			if(strPur_T_flag.equals("P") ){
				float remainQty = 0; 
				// For example, purchase 100, sold 10, given 20 and transferred 5 leave a remainder
				// of 65, stored as "65.000".
				remainQty = purchaseQty-sale_qty-givenQty-totalAMount;
				NumberFormat formatter_purchase = new DecimalFormat("#0.000");
				String tot_remain_qty = formatter_purchase.format(remainQty);
				
				// This algebraically equals givenQty again; it is recomputed from remainQty so
				// both stored values come from the same float arithmetic.
				float floatGivenQty = purchaseQty-remainQty-totalAMount-sale_qty;
				String str_floatGivenQty = formatter_purchase.format(floatGivenQty);
				
				ContentValues values = new ContentValues();
				values.put("given_qty", str_floatGivenQty);
				values.put("remain_qty", tot_remain_qty);
	            String[] where = new String[1];
	            where[0] = strItemId ;
	            // given_qty and remain_qty are stored as three-decimal strings, not numbers.
	            db.update("ItemPurchase", values, "item_id = ?", where);
	            UpdateFeedItemQty += "$UPDATE ItemPurchase SET remain_qty='"+tot_remain_qty+"',given_qty='"+str_floatGivenQty+"' WHERE item_id = '"+strItemId+"';";
	            
	            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
			    SharedPreferences.Editor editor = myprefs.edit();
			    editor.putString("FEEDPURCHASETABLE_UPDATE_QUERRY",UpdateFeedItemQty);		    
			    editor.commit();
			    
			    cursorG.close();    
		        db.close();
			}
			else{
				if(strPur_T_flag.equals("T")){
					float remainQty = 0; 
					// For example, transferred 50, sold 5 and given 12 leave a remainder of
					// 33.000.
					remainQty = totalAMount-sale_qty-givenQty;
					NumberFormat formatter_purchase = new DecimalFormat("#0.000");
					String tot_remain_qty = formatter_purchase.format(remainQty);
					
					float floatGivenQty = totalAMount-remainQty;
					String str_floatGivenQty = formatter_purchase.format(floatGivenQty);
					
					ContentValues values = new ContentValues();
					values.put("given_qty", str_floatGivenQty);
					values.put("remain_qty", tot_remain_qty);
		            String[] where = new String[1];
		            where[0] = strItemId ;
		            db.update("StockTransfer", values, "item_id = ?", where);
		            UpdateFeedItemQty += "$UPDATE StockTransfer SET remain_qty='"+tot_remain_qty+"',given_qty='"+str_floatGivenQty+"' WHERE item_id = '"+strItemId+"';";
		            
		            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
				    SharedPreferences.Editor editor = myprefs.edit();
				    editor.putString("FEEDPURCHASETABLE_UPDATE_QUERRY",UpdateFeedItemQty);		    
				    editor.commit();
				    
				    cursorG.close();    
			        db.close();
				}
				else {
		            // For any other flag, nothing is updated; the existing replay string is saved
		            // again unchanged.
		            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
				    SharedPreferences.Editor editor = myprefs.edit();
				    editor.putString("FEEDPURCHASETABLE_UPDATE_QUERRY",UpdateFeedItemQty);		    
				    editor.commit();
				    
				    cursorG.close();    
			        db.close();
				}
			}
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
	    
	}
	
	/**
	 * Rewrites cum_feed for every entry of the shed and batch as a running total of
	 * min_feed_intake. The query has no ORDER BY, so the totals follow the order in which rows are
	 * returned.
	 */
	public boolean updateCumulativeFeed(String strShedBatCode,Context context){
		boolean isInsertQuerry = false;
		// For example, "S12-B7" gives shed "12" and batch "7". A code without '-' throws here,
		// outside the try block.
		String[] shedidbatidcode = strShedBatCode.split("-");
		// Shed and batch codes carry a one-character prefix
	    String shedcode = shedidbatidcode[0].substring(1, shedidbatidcode[0].length());
	    String batchcode = shedidbatidcode[1].substring(1, shedidbatidcode[1].length());
	    
	    float cum_feed = 0;
	    try 
	    {
		    String getAllCumulative = "SELECT id,min_feed_intake FROM DailyEntry WHERE bat_id = ? AND shed_id=?";
			
			SQLiteDatabase db_1 = this.getWritableDatabase();
			Cursor cursor = db_1.rawQuery(getAllCumulative, new String[] {batchcode,shedcode});
			
			if (cursor.moveToFirst()){
					 do 
					 {
						TableColumn objTableColumn2 = new TableColumn();
					 	objTableColumn2.setA(cursor.getString(cursor.getColumnIndex("id")));
					 	objTableColumn2.setM(cursor.getString(cursor.getColumnIndex("min_feed_intake")));
					 	
						String id = objTableColumn2.getA();
						// For example, intakes of 1.5 and 2.0 give cum_feed values of 1.5, then
						// 3.5.
						cum_feed += Float.parseFloat(objTableColumn2.getM());
						
						ContentValues args = new ContentValues();
			            args.put("cum_feed", ""+cum_feed);
			            
			            db_1.update("DailyEntry",args,"id = ?",new String[] {id});
			            
			            Update_CumFeed += "$UPDATE DailyEntry SET cum_feed = '"+cum_feed+"' WHERE id = '"+id+"';";
					 } 
					 while (cursor.moveToNext());
					 
			    }
			    cursor.close();    
		        db_1.close();
		        
		        myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
			    SharedPreferences.Editor editor = myprefs.edit();
			    editor.putString("UPDATE_CUMFEED_QUERRY",Update_CumFeed);		    
			    editor.commit();
		        isInsertQuerry =  true;
	    } 	
	    catch (Exception e) 
	    {
	    	isInsertQuerry = false;
		}
	    return isInsertQuerry;
	}
	
	/**
	 * Returns the entry's closing bird count, opBal minus mortality, or 0 if the id has no row or
	 * a read fails.
	 */
	public int getEntryIdWiseOpBalance(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		String getOpben = "SELECT opBal,mortality FROM DailyEntry WHERE id='"+id+"'";
		Cursor cursor = db.rawQuery(getOpben, null);
		int opbal=0;
		try 
		{
			if (cursor.moveToFirst()){
				do 
				{
					TableColumn objTableColumn2 = new TableColumn();
					objTableColumn2.setO(cursor.getInt(cursor.getColumnIndex("opBal")));
					int opbalance = objTableColumn2.getO(); 
					
					objTableColumn2.setP(cursor.getInt(cursor.getColumnIndex("mortality")));
					int mortal = objTableColumn2.getP();
					
					opbal = opbalance-mortal;
					
				}
				while (cursor.moveToNext());
		     }
			cursor.close();    
	        db.close();
		} 
		catch (Exception e) 
		{
		}
			return opbal;
	}
	
	/**
	 * Rebuilds the opening balance of every later entry of the shed and batch. Each one takes the
	 * previous id's closing count minus that day's bird sales. Ascending numeric order makes each
	 * step read the balance its predecessor just wrote.
	 */
	public boolean getNextDailyIds_UpdateOpBalance(String strCurEntryId,String strShedBatCode,Context context,int op){
		boolean isUpdate = false;
		String[] shedidbatidcode = strShedBatCode.split("-");
		// Shed and batch codes carry a one-character prefix
	    String shedcode = shedidbatidcode[0].substring(1, shedidbatidcode[0].length());
	    String batchcode = shedidbatidcode[1].substring(1, shedidbatidcode[1].length());
		SQLiteDatabase dbHelper = this.getWritableDatabase();
		// The bound id is a string, so "id > ?" may compare as text rather than as a number,
		// depending on the column type.
		String sqlRawQuerry = "SELECT id FROM DailyEntry WHERE id >? AND bat_id =? AND shed_id=? order by cast(id as integer)";
		Cursor cursor = dbHelper.rawQuery(sqlRawQuerry,new String[] {String.valueOf(strCurEntryId),batchcode,shedcode});
		try 
		{
			if (cursor.moveToFirst())
			{
				do 
				{
					TableColumn objTableColumn = new TableColumn();
					objTableColumn.setO(cursor.getInt(cursor.getColumnIndex("id")));
					int entryIdFromCursor = objTableColumn.getO();
					String entryId = ""+entryIdFromCursor;
					
					// This assumes entry ids for the batch are consecutive, because the
					// predecessor is looked up as id - 1.
					int getEntryIdWiseOpBalance = getEntryIdWiseOpBalance(entryIdFromCursor-1);
					String get_nextDailyIdWise_MortCull_OpBal_MinFeedAmt = get_nextDailyIdWise_MortCull_OpBal_MinFeedIntake(entryIdFromCursor,strShedBatCode);
					StringTokenizer stItemData = new StringTokenizer(get_nextDailyIdWise_MortCull_OpBal_MinFeedAmt,";");
					String sale_item_qty = "";
					String min_feed_intake = "";
					while (stItemData.hasMoreElements())
					{
						// Mortality and opening balance are skipped
						stItemData.nextElement().toString();
						stItemData.nextElement().toString();
						min_feed_intake = stItemData.nextElement().toString();
						sale_item_qty = stItemData.nextElement().toString();
					}
					// For example, a previous opBal of 500 with 3 deaths and 10 birds sold gives
					// 487. An empty record string leaves sale_item_qty empty, so the parse throws
					// and the method returns false.
					int opbalafterdeductions = getEntryIdWiseOpBalance - Integer.parseInt(sale_item_qty); 					
					updateDailyOpBalance(min_feed_intake,entryId,""+opbalafterdeductions,context);
				}while (cursor.moveToNext());
				
			}
			isUpdate = true;
			
		} 
		catch (Exception e) 
		{
		}
			// The cursor and database are closed here, outside the try, so this runs whether or
			// not the loop threw.
			cursor.close();    
			dbHelper.close();
		return isUpdate;	
	}
	
	/**
	 * Returns "mortality;opBal;feed per bird;birds sold" for one entry, or "" if the entry is
	 * missing or a read fails.
	 */
	public String get_nextDailyIdWise_MortCull_OpBal_MinFeedIntake(int id,String strShedBatCode){
		String getALlNextDailyIds_MortCull_OpBal_MinFeedIntake = "";
		try 
		{
			SQLiteDatabase db = this.getWritableDatabase();
	         // The left join sums feed from every DailyFeedEntry row of this entry, giving 0 when
	         // there is none.
	         String getALlNextDailyIdsWise_MortCull_OpBal_MinFeedIntake = 	"select ifnull(sum(feed_qty),0) as F_QTY,d.opBal,d.mortality,d.sys_data8 from DailyEntry d left join DailyFeedEntry f on f.id=d.id Where d.id='"+id+"'";
	         Cursor cursor = db.rawQuery(getALlNextDailyIdsWise_MortCull_OpBal_MinFeedIntake, null);
	        if (cursor.moveToFirst()) 
		    {  
		            do {
		            	TableColumn objTableColumn = new TableColumn();
		            	objTableColumn.setO(cursor.getInt(cursor.getColumnIndex("mortality")));
		            	objTableColumn.setE(cursor.getString(cursor.getColumnIndex("opBal")));
		            	objTableColumn.setK(cursor.getString(cursor.getColumnIndex("F_QTY")));
		            	objTableColumn.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
		            	
		            	int mort = objTableColumn.getO();
		            	String opbal = objTableColumn.getE();
		            	String feed_qty = objTableColumn.getK();
		            	int sale = get_DateWiseSaleSum(objTableColumn.getA(),strShedBatCode);
		            	
		            	float opbalfloat = Float.parseFloat(opbal);
		            	float feed_qty_float = 0;  
		            	
		            	if(feed_qty != null){
			            	feed_qty_float = Float.parseFloat(feed_qty); 
		            	}
		            	// For example, 250 feed over an opBal of 500 gives 0.5. A zero opBal gives
		            	// Infinity or NaN, not an exception.
		            	float min_feed_intake = feed_qty_float/opbalfloat;  
		            	getALlNextDailyIds_MortCull_OpBal_MinFeedIntake = mort+";"+opbal+";"+min_feed_intake+";"+sale;
		             } 
		            while (cursor.moveToNext());
		    }
		    cursor.close();    
	        db.close();
		} 
		catch (Exception e) 
		{
		}
		return getALlNextDailyIds_MortCull_OpBal_MinFeedIntake;
	}
	
	/**
	 * Sums birds sold on the given sys_data8 for the full shed-batch code, which is passed
	 * unsplit. Returns 0 when there are no sales or on failure.
	 */
	public int  get_DateWiseSaleSum(String strSysData8,String shedbatchcode){
		int sale_item_qty = 0;     
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String getTempSale = "select ifnull(sum(sale_item_qty),0) as saleQty from SaleDetails where sale_item_name='Birds' and sys_data8=? and sale_item_id=?";         
	 	  		 Cursor cursorTEMP = db.rawQuery(getTempSale, new String[] {String.valueOf(strSysData8),String.valueOf(shedbatchcode)});
	 	  		 if (cursorTEMP.moveToFirst()) 
				 {
				            do {
				            	TableColumn objTableColumn2 = new TableColumn();
				            	objTableColumn2.setO(cursorTEMP.getInt(cursorTEMP.getColumnIndex("saleQty")));
				            	sale_item_qty =  objTableColumn2.getO();
				            } 
				            while (cursorTEMP.moveToNext());
				 }
			     cursorTEMP.close();    
			     db.close();
		} 
		catch (Exception e) {
		}
				
		return sale_item_qty;
	}
	
	/**
	 * Writes opBal and min_feed_intake for one entry and queues the replay statement. The return
	 * value is always false, so callers cannot use it to detect success.
	 */
	public boolean updateDailyOpBalance(String fvalue,String key,String opbal,Context context){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put("opBal", opbal);
        values.put("min_feed_intake", fvalue);
        db.update("DailyEntry", values, "id = ?", new String[] { key });
        db.close(); 
        
        Update_OpBalance += "$UPDATE DailyEntry SET opBal = '"+opbal+"',min_feed_intake='"+fvalue+"' WHERE id = '"+key+"';";
        
        myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
	    SharedPreferences.Editor editor = myprefs.edit();
	    editor.putString("UPDATE_OPBAL_QUERRY",Update_OpBalance);		    
	    editor.commit();
		return false; 
	}
	
	/**
	 * Deletes every daily entry of the shed and batch, one at a time, via deleteDailyEntry.
	 * Processing stops at the first result other than "true", and that result is returned. An
	 * exception returns whatever the last result was.
	 */
	public String deleteAllDailyEntry(String strShedBatCode, Context context) {
		String isDeleted="true";
		try 
		{
			String[] shedidbatidcode = strShedBatCode.split("-");
			// Shed and batch codes carry a one-character prefix
		    String shedcode = shedidbatidcode[0].substring(1, shedidbatidcode[0].length());
		    String batchcode = shedidbatidcode[1].substring(1, shedidbatidcode[1].length());
			
			SQLiteDatabase db = this.getWritableDatabase(); 
	     	String rawQuerry_select = "select sys_data8,id from DailyEntry where shed_id=? and bat_id=?";
	     	Cursor cursor =	db.rawQuery(rawQuerry_select, new String[] {shedcode,batchcode});
	     	if (cursor.moveToFirst()) 
			{
	     		isDeleted = "true";
	     		do{
	     			TableColumn objTableColumn2 = new TableColumn();
	     			objTableColumn2.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
	     			objTableColumn2.setB(cursor.getString(cursor.getColumnIndex("id")));
	     			String strSysData8 = objTableColumn2.getA();
	     			String strId = objTableColumn2.getB();
	     			
	     			List<String> item_ID = new ArrayList<String>(); 
					List<String> item_IDMedi = new ArrayList<String>();
					Map<String, String> AllItems = new HashMap<String, String>();
					
					AllItems = get_AllItem(strShedBatCode,strSysData8,strId,"FEED");
					if (AllItems.size()>0) 
			         {
						for (String key : AllItems.keySet()) 
						{
							String data = AllItems.get(key);
							StringTokenizer stItemData = new StringTokenizer(data,">");
							while (stItemData.hasMoreElements()) 
							{
								// Ten fields per item: the item id is the first, its quantity the eighth
								String itemId = stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								String itemQtyF = stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								stItemData.nextElement().toString();
								// Passed on as "id;qty" pairs, the format deleteDailyEntry
								// receives.
								item_ID.add(itemId+";"+itemQtyF);
							}
						}
			         }
					
					Map<String, String> AllItemsMedi = new HashMap<String, String>();
					AllItemsMedi = get_AllItem(strShedBatCode,strSysData8,strId,"MEDICINE");
					if (AllItemsMedi.size()>0) 
			            {
				            	for (String key : AllItemsMedi.keySet()) 
				                {
				                	String data = AllItemsMedi.get(key);
				                	StringTokenizer stItemData = new StringTokenizer(data,">");
				                	while (stItemData.hasMoreElements()) {
				                		// Ten fields per item: the item id is the first, its quantity the eighth
				                		String itemId = stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				                		stItemData.nextElement().toString();
				        				String itemQtyF = stItemData.nextElement().toString();
				        				stItemData.nextElement().toString();
				        				stItemData.nextElement().toString();
				        				item_IDMedi.add(itemId+";"+itemQtyF);
									}
				            	}
			            }
					
					isDeleted = deleteDailyEntry("FromAction",strSysData8,strShedBatCode,strId,item_ID,item_IDMedi,context);
					if(!isDeleted.equals("true"))
					{
						break;
					}
	     		}
	     		while (cursor.moveToNext());
			}
			cursor.close();    
			db.close();
		} 
		catch (Exception e) 
		{
		}
	     	return isDeleted;
	}
}
