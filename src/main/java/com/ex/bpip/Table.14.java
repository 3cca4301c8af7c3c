package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Table extends SQLiteOpenHelper {
	
	SharedPreferences  myprefs;

	// shedBat has the form "S<shed>-B<batch>"
	public String addExpenseDetails(String shedBat, String date, String name, String mode, String amount,
			String paid_by, String cheque_no, Context ctx) {
		String typeId = mode;
		name = name.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
		String[] str = shedBat.split("-");
		String shedId=str[0];
		String batId=str[1];
		shedId=shedId.substring(1, shedId.length());
		batId=batId.substring(1, batId.length());
		String result = "duplicate";
		try {
			int flag = checkDuplicateExpenseType(name);
			String status;
			String maxRecordItem;
			int maxRecord = 0;
			
			if ((mode.equals("New")) && (flag > 0)) {
				status = "duplicate";
				maxRecordItem = "Empty";
			} else if (flag == 0) {
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(
						"select CAST(id as decimal) AS trid FROM ExpenseType order by trid desc limit 1", null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn tc = new TableColumn();
						tc.setI(cursor.getString(cursor.getColumnIndex("trid")));
						maxRecord = Integer.parseInt(tc.getI());
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();

				maxRecord = maxRecord + 1;
				
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("id", maxRecord + "");
				values.put("exp_type", name);
				db1.insert("ExpenseType", null, values);
				db1.close();
				maxRecordItem = "INSERT INTO ExpenseType(id,exp_type) VALUES ('" + maxRecord + "','" + name + "');";
				status = "ok";
			} else {
				status = "ok";
				maxRecordItem = "Empty";
			}
			
			if (status.equals("ok")) {
				int maxRecord1 = 0;
				SQLiteDatabase db12 = this.getWritableDatabase();
				Cursor cursor = db12.rawQuery(
						"select CAST(exp_entry_id as decimal) AS trid FROM ExpenseEntry order by trid desc limit 1", null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn tc = new TableColumn();
						tc.setI(cursor.getString(cursor.getColumnIndex("trid")));
						maxRecord1 = Integer.parseInt(tc.getI());
					} while (cursor.moveToNext());
				}
				cursor.close();
				db12.close();
				maxRecord1 = maxRecord1 + 1;
				
				long milisecond = new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime();
				
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("exp_entry_id", maxRecord1 + "");
				values.put("sys_data8", date);
				if (mode.equals("New")) {
					typeId = maxRecord + "";
				}
				values.put("id", typeId);
				values.put("amount", amount);
				values.put("pay_to", paid_by);
				values.put("milisecond", milisecond+"");
				values.put("sys_data7", cheque_no);
				values.put("shed_id", shedId);
				values.put("bat_id", batId);
				
				db1.insert("ExpenseEntry", null, values);
				db1.close();
				String sqlTemp1 = "INSERT INTO ExpenseEntry(exp_entry_id,sys_data8,id,amount,pay_to,milisecond,sys_data7,shed_id,bat_id) VALUES ("
						+ "'" + maxRecord1 + "','" + date + "','" + typeId + "','" + amount + "','" + paid_by +"','" + milisecond
						+"','" + cheque_no +"','" + shedId + "','" + batId +"');";
				myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", 0);
				SharedPreferences.Editor editor = myprefs.edit();
				editor.putString("INSERT_EXPENSE_TYPE", maxRecordItem);
				editor.putString("INSERT_EXPENSE_ENTRY", sqlTemp1);
				editor.commit();
				result = "true";
			}
				
		} catch (Exception e) {
			result = "false";
		}
		return result;
	}
	
	public List<String> getInseterdExpenseType() {
		List<String> list = new ArrayList<String>();
		try {
			SQLiteDatabase db12 = this.getWritableDatabase();
			Cursor cursor = db12.rawQuery("select DISTINCT e.exp_type,e.id from ExpenseType e,ExpenseEntry ee where ee.id=e.id ORDER BY e.id", null);
			if (cursor.moveToFirst()) {
				do {
					TableColumn tc = new TableColumn();
					tc.setN(cursor.getString(cursor.getColumnIndex("exp_type")));
					String name = tc.getN();
					tc.setI(cursor.getString(cursor.getColumnIndex("id")));
					
					list.add(name + ";" + tc.getI());
				} while (cursor.moveToNext());
			}
			cursor.close();
			db12.close();
		} catch (Exception e) {
		}
		return list;
	}
	
	
	public List<String> getExpenseDateList(String to_whom) {
		List<String> list = new ArrayList<String>();
		try {
			String sql = "select distinct exp_entry_id,sys_data8,milisecond from ExpenseEntry where id=? order by exp_entry_id desc";
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { to_whom });
			if (cursor.moveToFirst()) {
				do {
					TableColumn tc = new TableColumn();	
					tc.setI(cursor.getString(cursor.getColumnIndex("exp_entry_id")));
					String id = tc.getI();
					tc.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
					
					list.add(id + ";" + tc.getN());
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
		}
		return list;
	}
	
	
	
	public String getExpenseEntryData(String exp_entry_id) {
		String report = "";
		String sql = "select sys_data8,amount,pay_to,sys_data7,shed_id,bat_id from ExpenseEntry where exp_entry_id=? ";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { exp_entry_id });
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
				tc.setD(cursor.getString(cursor.getColumnIndex("amount")));
				tc.setE(cursor.getString(cursor.getColumnIndex("pay_to")));
				tc.setK(cursor.getString(cursor.getColumnIndex("sys_data7")));
				
				tc.setA(cursor.getString(cursor.getColumnIndex("shed_id")));
				tc.setB(cursor.getString(cursor.getColumnIndex("bat_id")));
				report =tc.getN()+";"+tc.getD()+";"+tc.getE()+";"+tc.getK()
						+";S"+tc.getA()+"-B"+tc.getB();
					
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return report;
	}
	
	public int checkDuplicateExpenseType( String type) {
		String sql = "SELECT COUNT(exp_type) AS count FROM ExpenseType WHERE exp_type = ? COLLATE NOCASE";
		String typeValue = type.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { typeValue });
		int dupFlag = 0;
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setG(cursor.getString(cursor.getColumnIndex("count")));
				dupFlag = Integer.parseInt(tc.getG());
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dupFlag;
	}
	
	public String getFarmName() {
		String farmName="";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery("select sys_data1 from FarmerDetails", null); 
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setA(cursor.getString(cursor.getColumnIndex("sys_data1"))); 
				farmName= tc.getA();
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return farmName;
	}
	
	public boolean updateExpenseEntry(String shedBat,String exp_entry_id,String amount,String paid_by,String cheque_no,Context ctx) {
		String[] str = shedBat.split("-");
		String shedId=str[0];
		String batId=str[1];
		shedId=shedId.substring(1, shedId.length());
		batId=batId.substring(1, batId.length());
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("amount", amount);
		values.put("pay_to", paid_by);
		values.put("sys_data7", cheque_no);	
		
		values.put("shed_id", shedId);
		values.put("bat_id", batId);
		
		db.update("ExpenseEntry", values, "exp_entry_id = ?", new String[] { exp_entry_id });
		db.close();
		String sqlTemp1 = "UPDATE ExpenseEntry SET amount='" + amount +"',pay_to='" + paid_by + "',sys_data7='"
				+cheque_no+"',shed_id='" + shedId +"',bat_id='" + batId +"' WHERE exp_entry_id='" + exp_entry_id + "';";
		myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", 0);
		SharedPreferences.Editor editor = myprefs.edit();
		editor.putString("UPDATE_EXPENSE_ENTRY", sqlTemp1);
		editor.commit();
		
		return true;
	}	
	

	
	public boolean deleteExpenseEntry(String exp_entry_id,Context ctx) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ExpenseEntry", "exp_entry_id = ?", new String[] { exp_entry_id });
		db.close();
		
		String sqlTemp1 = "DELETE FROM ExpenseEntry WHERE exp_entry_id='" + exp_entry_id + "';";
		myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", 0);
		SharedPreferences.Editor editor = myprefs.edit();
		editor.putString("DELETE_EXPENSE_ENTRY", sqlTemp1);
		editor.commit();
		
		return true;
	}	
	
	public ArrayList<String> getBatchPerformanceData1(ArrayList<String> shedbat) {
		ArrayList<String> list = new ArrayList<String> ();
		
		for (int i = 0; i < shedbat.size(); i++) {

			String str=shedbat.get(i);
			String[] sbs=str.split("-");
			String shedno=sbs[0];
			String batno=sbs[1];
			shedno=shedno.substring(1, shedno.length());
			batno=batno.substring(1, batno.length());
			
			String sql = "select b.amount,b.tot_birds,b.sys_data8,b.sold_birds,ifnull((select sum(mortality) from DailyEntry"
					+ " where shed_id=? and bat_id=?),0) as Mort "
					+" ,ifnull((select sum(feed_qty) as feed_qty from DailyFeedEntry where "
					+" id between (select id from DailyEntry where shed_id=? and bat_id=? order by id limit 1) "
					+ "and (select id from DailyEntry where shed_id=? and bat_id=? order by id desc limit 1)),0) "
					+ "as feed_qty FROM BatchCreate b where b.shed_id=? and b.bat_id=?";
			
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno, shedno, batno, shedno, batno }); 
			if (cursor.moveToFirst()) {
				do {
					TableColumn tc = new TableColumn();
					tc.setA(cursor.getString(cursor.getColumnIndex("amount")));
					tc.setN(cursor.getString(cursor.getColumnIndex("tot_birds")));
					tc.setD(cursor.getString(cursor.getColumnIndex("sys_data8")));
					tc.setE(cursor.getString(cursor.getColumnIndex("sold_birds")));
					tc.setK(cursor.getString(cursor.getColumnIndex("Mort")));
					tc.setM(cursor.getString(cursor.getColumnIndex("feed_qty")));
					
					String amt=tc.getA();				
					String birds=tc.getN();	
					String sys_date8=tc.getD();
					String sold_birds=tc.getE();	
					String mort_tot=tc.getK();
					String feed_qty=tc.getM();
					
					float totbirds=Float.parseFloat(birds);
					float mort=Float.parseFloat(mort_tot);
					
					float cmort=mort/totbirds*100;
					DecimalFormat df = new DecimalFormat("#0.00");
					String tot_cmort =df.format(cmort);
					
					float cMortSR=((totbirds-mort)/totbirds)*100;
					
					String tot_cMortSR =df.format(cMortSR);
					String liquidation_avg=getLiquidationAge_AvgWeight(str);
			        
			        double feedCost=getFeedCost(shedno, batno);
					double medicantCost=getMedicineCost(shedno, batno);
					
					String adminMedicant=getAdminCost(shedno, batno);
					double adminCostPeriod=Double.parseDouble(adminMedicant);
					String fcr=getFinalFcr(str);
					list.add(feedCost+";"+medicantCost+";"+amt+";"+birds+";"+sys_date8+";"+sold_birds+";"+tot_cmort+";"+liquidation_avg+";"+tot_cMortSR+";"+fcr+";"+adminCostPeriod+";"+feed_qty);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
					
		return list;
	}
	
	public ArrayList<ArrayList<String>> getWeekPerformanceList1(ArrayList<String> shedbat) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>> ();
		
		for (int i1 = 0; i1 < shedbat.size(); i1++) {
			ArrayList<String> al = new ArrayList<String> ();
			String str=shedbat.get(i1);
			String[] sbs=str.split("-");
			String shedno=sbs[0];
			String batno=sbs[1];
			shedno=shedno.substring(1, shedno.length());
			batno=batno.substring(1, batno.length());
		try {
			
			String sql = "select avg_bird_wt,ifnull(round(case when avg_bird_wt = 0 then "
					+ "round(cum_feed*1000)/1 else round(cum_feed*1000)/avg_bird_wt end,2),0)"
					+ " as fcr from DailyEntry WHERE age % 7=0 AND shed_id=? AND bat_id=?";
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { shedno, batno });
			if (cursor.moveToFirst()) {
				do {
					TableColumn tc = new TableColumn();
					tc.setI(cursor.getString(cursor.getColumnIndex("avg_bird_wt")));
					String weight = tc.getI();
				    tc.setN(cursor.getString(cursor.getColumnIndex("fcr")));
					al.add(weight +"/"+tc.getN()+"]");
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			
			
		} catch (Exception e) {
		}
		list.add(al);
		}							
		return list;
	}
	
	
	
	public String getBatchPerformanceData(String str) {
		
		String[] sbs=str.split("-");
		String shedno=sbs[0];
		String batno=sbs[1];
		shedno=shedno.substring(1, shedno.length());
		batno=batno.substring(1, batno.length());
		
		String sql = "select b.amount,b.tot_birds,b.sys_data8,b.sold_birds,ifnull((select sum(mortality) from DailyEntry"
			+ " where shed_id=? and bat_id=?),0) as Mort "
			+ " ,ifnull((select sum(feed_qty) as feed_qty from DailyFeedEntry where "
			+ " id between (select id from DailyEntry where shed_id=? and bat_id=? order by id limit 1) "
			+ "and (select id from DailyEntry where shed_id=? and bat_id=? order by id desc limit 1)),0) "
			+ "as feed_qty FROM BatchCreate b where b.shed_id=? and b.bat_id=?";
				SQLiteDatabase db = this.getWritableDatabase();
			 Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno, shedno, batno, shedno, batno }); 
			 String list="Empty";
			if (cursor.moveToFirst()) {
				do {
					TableColumn tc = new TableColumn();
					tc.setA(cursor.getString(cursor.getColumnIndex("amount")));
					tc.setN(cursor.getString(cursor.getColumnIndex("tot_birds")));
					tc.setD(cursor.getString(cursor.getColumnIndex("sys_data8")));
					tc.setE(cursor.getString(cursor.getColumnIndex("sold_birds")));
					tc.setK(cursor.getString(cursor.getColumnIndex("Mort")));
					tc.setM(cursor.getString(cursor.getColumnIndex("feed_qty")));
					
					String amt=tc.getA();				
					String birds=tc.getN();	
					String sys_date8=tc.getD();
					String sold_birds=tc.getE();	
					String mort_tot=tc.getK();
					String feed_qty=tc.getM();
					
					float totbirds=Float.parseFloat(birds);
					float mort=Float.parseFloat(mort_tot);
					
					float cmort=mort/totbirds*100;
					DecimalFormat df = new DecimalFormat("#0.00");
					String tot_cmort =df.format(cmort);
					
					float cMortSR=((totbirds-mort)/totbirds)*100;
					
					
					String tot_cMortSR =df.format(cMortSR);
					String liquidation_avg=getLiquidationAge_AvgWeight(str);		        
					
					double feedCost=getFeedCost(shedno, batno);
					double medicantCost=getMedicineCost(shedno, batno);
					
					String adminMedicant=getAdminCost(shedno, batno);
					double adminCostPeriod=Double.parseDouble(adminMedicant);
					String fcr=getFinalFcr(str);
					list=feedCost+";"+medicantCost+";"+amt+";"+birds+";"+sys_date8+";"+sold_birds+";"+tot_cmort+";"+liquidation_avg+";"+tot_cMortSR+";"+fcr+";"+adminCostPeriod+";"+feed_qty;
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
					
		return list;
	}
	
	public String getFinalFcr(String bat_shed) {
		
		String[] sbs=bat_shed.split("-");
		String shedno=sbs[0];
		String batno=sbs[1];
		shedno=shedno.substring(1, shedno.length());
		batno=batno.substring(1, batno.length());
		
		String report="";
		String sql="select ifnull(sum(birds_weight),0) as birds_weight,"
		+ "ifnull((select sum(feed_qty) as feed_qty from DailyFeedEntry where id between "
		+ "(select id from DailyEntry where shed_id=? and bat_id=? order by id limit 1) "
		+ "and (select id from DailyEntry where shed_id=? and bat_id=? order by id desc limit 1)),0) "
		+ "as feed_qty from SaleDetails where shed_id=? and bat_id=? and sale_item_name='Birds'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno, shedno, batno }); 
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setA(cursor.getString(cursor.getColumnIndex("birds_weight")));
				tc.setN(cursor.getString(cursor.getColumnIndex("feed_qty")));
				
				float birds_weight=Float.parseFloat(tc.getA());
				float feed_qty=Float.parseFloat(tc.getN());
				
				float fcr=0;
				if(birds_weight>0){
					fcr=feed_qty/birds_weight;
				}
				DecimalFormat df = new DecimalFormat("#0.000");
				report=df.format(fcr);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
	return report;
}
	
	public double getFeedCost(String shedno,String batno){
		double feedCost=0;
		String sql="SELECT ifnull(sum((purchase_qty-ifnull(tot_trans_qty,0))*rate),0) as amt FROM ItemPurchase where shed_id=? and bat_id=? and item_type='FEED' ORDER BY milisecond";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno }); 
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setA(cursor.getString(cursor.getColumnIndex("amt")));
				feedCost=feedCost+Double.parseDouble(tc.getA());
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return feedCost;
	}
	
	public double getMedicineCost(String shedno,String batno){
		double medicineCost=0;
		String sql="SELECT ifnull(sum((purchase_qty-ifnull(tot_trans_qty,0))*rate),0) as amt FROM ItemPurchase where shed_id=? and bat_id=? and item_type='MEDICINE' ORDER BY milisecond";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno }); 
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setA(cursor.getString(cursor.getColumnIndex("amt")));
				medicineCost=medicineCost+Double.parseDouble(tc.getA());
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return medicineCost;
	}
	
	public String getAdminCost(String shedno,String batno){
		String report="0";
		String sql="select ifnull(sum(amount),0) AS amount from ExpenseEntry where shed_id=? and bat_id=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno }); 
		if (cursor.moveToFirst()) {
			do {
				TableColumn tc = new TableColumn();
				tc.setA(cursor.getString(cursor.getColumnIndex("amount")));
				report=tc.getA();
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
	return report;
}
		
}
