package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/* Table.java - This file shall contains table and column names and all
 * other table informations like Insert, Update, Select, Delete Query Definitions etc.*/

public class Table extends SQLiteOpenHelper {

public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	
	private static final String DATABASE_NAME = "cbfDB";
	private static final int DATABASE_VERSION = 2;
	
	String encryptDecryptKey="welcome1";

	SharedPreferences myprefs;
	SharedPreferences sharedPreferences;

	// Executed queries are appended '$'-separated and kept in the shared preferences
	String InsertQuerry_FeedDetails = "Empty";
	String InsertQuerry_MediDetails = "Empty";
	String UpdateQuerry_FeedStock = "Empty";
	String UpdateQuerry_MediStock = "Empty";
	String Update_CumFeed = "Empty";
	String FeedStock_Update = "Empty";
	String MediStock_Update = "Empty";
	String UpdateMediItemQty = "Empty";
	String UpdateFeedItemQty = "Empty";
	String Update_OpBalance = "Empty";
	String DeleteQuerry_FeedEntry = "Empty";
	String DeleteItemQty_DailyEntry = "Empty";
	String DeleteQuerry_MediEntry = "Empty";
	String DeleteQuerry_MortPhoto = "";
	String UpdateSaleMinFeedQty = "";
	String InsertQuerry_ShedDetails = "Empty";
	String UpdateQuerry_ShedDetails = "Empty";
	String InsertDefaultItemUnit = "Empty";
	String updateTransFlagQuerry = "Empty";
	String updateMediTransFlagQuerry = "Empty";
	String DeleteQuerry_DailyEntry = "Empty";
	String update_BatchSoldStatus = "Empty";
	String update_ShedPlaceFlag = "Empty";

	// System Data table
	private static final String FARMER_DETAILS_TABLE = "FarmerDetails";
	private static final String FARMER_NAME = "sys_data1";
	private static final String PASSWORD = "sys_data2";
	private static final String ADDRESS = "sys_data3";
	private static final String PINCODE = "sys_data4";
	private static final String EMAIL_ID = "sys_data5";
	private static final String SECURITY_CODE = "sys_data6";
	private static final String CONTACT_NO = "sys_data7";
	private static final String DATE = "sys_data8";
	private static final String MILISECOND = "milisecond";
	private static final String BACKUP_DATE = "sys_data9";
	private static final String DB = "sys_data10";
	private static final String IMEI = "sys_data11";
	private static final String RENEW_DATE = "sys_data12";
	private static final String DAILY_APP_COUNTER = "sys_data13";
	private static final String OVERALL_APP_COUNTER = "sys_data14";
	private static final String FREE_PURCHASE_FLAG = "sys_data15";

	
	// Shed Details
	private static final String SHED_DETAILS_TABLE = "ShedDetails";
	private static final String TABLE_ID = "id";
	private static final String SHED_ID = "shed_id";
	private static final String SHED_CAPACITY = "shed_capacity";
	private static final String SHED_PLACED_FLAG = "plac_flag";
	
	
	// Batch Create
	private static final String BATCH_CREATE_TABLE = "BatchCreate";
	private static final String BAT_ID = "bat_id";
	private static final String TOTAL_BIRDS = "tot_birds";
	private static final String BATCH_SOLD_BIRDS = "sold_birds";
	private static final String SALE_STATUS = "sale_status";
	private static final String SUPPLIER_NAME = "supplier_name";
	private static final String RATE = "rate";
	private static final String DISCOUNT = "discount";
	private static final String AMOUNT = "amount";
	private static final String BILLABLE_BIRDS = "billable_birds";
	private static final String DAILY_ENTRY_FLAG = "daily_entry_flag";
	
	
	
	// ItemUnit
	private static final String ITEM_UNIT_TABLE = "ItemUnit";
	private static final String ITEM_UNIT_FULL_NAME = "unit_name";
	private static final String SHORT_NAME_ID = "short_name_id";
	private static final String UNIT_QUANTITY = "unit_qty";
	private static final String CONVERSION_UNIT = "conversion_unit";
	private static final String CONVERSION_FACTOR = "conversion_factor";
	private static final String NO_OF_DECIMAL_PLACES = "no_of_dec_place";
	private static final String UNIT_USED_FLAG = "unit_used_flag";
	
	
	
	// Item Purchase Table
	private static final String ITEM_PURCHASE_TABLE = "ItemPurchase";
	private static final String ITEM_ID = "item_id";
	private static final String ITEM_NAME = "item_name";
	private static final String ITEM_UPPER_UNIT = "upper_unit";
	private static final String ITEM_LOWER_UNIT = "lower_unit";
	private static final String ITEM_PURCHASE_QTY = "purchase_qty";
	private static final String ITEM_GIVEN_QTY = "given_qty";
	private static final String ITEM_REMAIN_QTY = "remain_qty";
	private static final String VAT = "vat";
	private static final String ITEM_TYPE = "item_type";
	private static final String TOTAL_TRANS_QTY = "tot_trans_qty";
	private static final String SALE_ITEM_QTY = "sale_item_qty";
	
	
	// Daily Entry
	private static final String DAILY_ENTRY_TABLE = "DailyEntry";
	private static final String DAILY_ENTRY_TIME = "entry_time";
	private static final String DAILY_AGE = "age";
	private static final String DAILY_OP_BAL = "opBal";
	private static final String DAILY_MORTALITY = "mortality";
	private static final String MIN_FEED_INTAKE = "min_feed_intake";
	private static final String CUM_FEED = "cum_feed";
	private static final String DAILY_WEIGHTED_BIRD_QTY = "wtd_bird_qty";
	private static final String DAILY_TOTAL_WEIGHT = "tot_bird_wt";
	private static final String DAILY_AVG_BIRD_WEIGHT = "avg_bird_wt";
  
	
	// Feed Entry
	private static final String FEED_ENTRY_TABLE = "DailyFeedEntry";
	private static final String FEED_TRANS_ID = "feed_trans_id";
	private static final String FEED_ID = "feed_id";
	private static final String FEED_NAME = "feed_name";
	private static final String FEED_QTY = "feed_qty";
	private static final String PUR_TRANS_FLAG = "pur_Trans_flag";
	
	
	//Daily Medicine Entry
	private static final String MEDICINE_ENTRY_TABLE = "DailyMedicineEntry";
	private static final String MEDICINE_TRANS_ID = "medicine_trans_id";
	private static final String MEDICINE_ID = "medicine_id";
	private static final String MEDICINE_NAME = "medicine_name";
	private static final String MEDICINE_QTY = "medicine_qty";
	
	
	// Sale Details
	private static final String SALE_DETAILS_TABLE = "SaleDetails";
	private static final String SALE_ITEM_ID = "sale_item_id";
	private static final String SALE_ITEM_UNIT = "sale_item_unit";
	private static final String SALE_ITEM_NAME = "sale_item_name";
	private static final String SALE_BIRDS_WEIGHT = "birds_weight";
	private static final String SALE_TRADER_NAME = "trader_name";
	
	
	// Expense Type
	private static final String EXPENSE_TYPE_TABLE = "ExpenseType";
	private static final String EXP_TYPE = "exp_type";
	
	// Expense Entry
	private static final String EXPENSE_ENTRY_TABLE = "ExpenseEntry";
	private static final String EXP_PAY_TO = "pay_to";
	private static final String EXP_ENTRY_ID = "exp_entry_id";
	
	//StockTransefer
	private static final String TRANSFER_ENTRY_TABLE = "StockTransfer";
	private static final String TRANS_QTY = "trans_qty";
	private static final String FROM_SHED_ID = "from_shed_id";
	private static final String FROM_BAT_ID = "from_bat_id";
	private static final String TO_SHED_ID = "to_shed_id";
	private static final String TO_BAT_ID = "to_bat_id";
	private static final String STOCK_USED_FLAG = "stock_used_flag";
	
	

	// Constructor
	public Table(Context context) {
		super(context, Table.rootDir + "/BPiP/" + DATABASE_NAME, null, DATABASE_VERSION);
	}
	static String date1;
	static File rootDir = Environment.getExternalStorageDirectory();

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CreateQuerry_FarmerDetails = "CREATE TABLE " + FARMER_DETAILS_TABLE + "(" + FARMER_NAME + " TEXT,"
				+ PASSWORD + " TEXT," + ADDRESS + " TEXT," + PINCODE + " TEXT," + EMAIL_ID + " TEXT," + SECURITY_CODE
				+ " TEXT," + CONTACT_NO + " TEXT," + DATE + " TEXT," + BACKUP_DATE + " TEXT," + DB + " TEXT," + IMEI
				+ " TEXT," + RENEW_DATE + " TEXT," + DAILY_APP_COUNTER + " TEXT," + OVERALL_APP_COUNTER + " TEXT,"
				+ FREE_PURCHASE_FLAG + " TEXT)";

		String CreateQuerry_Shed = "CREATE TABLE " + SHED_DETAILS_TABLE 
				+ "(" + TABLE_ID + " INTEGER PRIMARY KEY," 
				+ SHED_ID + " TEXT," + SHED_CAPACITY + " TEXT,"
				+ SHED_PLACED_FLAG + " TEXT)";

		String CreateQuerry_Batch = "CREATE TABLE " + BATCH_CREATE_TABLE
				+ "(" + TABLE_ID + " INTEGER PRIMARY KEY," 
				+ SHED_ID + " TEXT," + BAT_ID + " TEXT," 
				+ TOTAL_BIRDS + " TEXT," + BATCH_SOLD_BIRDS + " TEXT," 
				+ SALE_STATUS + " TEXT," + DATE + " TEXT,"
				+ SUPPLIER_NAME + " TEXT," + RATE + " TEXT,"+ DISCOUNT+ " TEXT," + AMOUNT + " TEXT," 
				+ BILLABLE_BIRDS + " TEXT," + MILISECOND
				+ " INTEGER," + DAILY_ENTRY_FLAG + " TEXT,"+CONTACT_NO+" TEXT)";

		String CreateQuerry_ItemUnit = "CREATE TABLE " + ITEM_UNIT_TABLE 
				+ "(" + SHORT_NAME_ID + " TEXT PRIMARY KEY," 
				+ ITEM_UNIT_FULL_NAME + " TEXT," + UNIT_QUANTITY + " TEXT," 
				+ CONVERSION_UNIT + " TEXT," + CONVERSION_FACTOR + " TEXT," 
				+ NO_OF_DECIMAL_PLACES+ " INTEGER," 
				+ UNIT_USED_FLAG+ " TEXT)";
		

		String CreateQuerry_ItemPurchase = "CREATE TABLE " + ITEM_PURCHASE_TABLE 
				+ "(" + ITEM_ID + " TEXT PRIMARY KEY," 
				+ ITEM_NAME + " TEXT," + ITEM_UPPER_UNIT + " TEXT," 
				+ ITEM_LOWER_UNIT + " TEXT," + ITEM_PURCHASE_QTY + " TEXT," + ITEM_GIVEN_QTY+ " TEXT," + SALE_ITEM_QTY+ " TEXT," + ITEM_REMAIN_QTY + " TEXT,"
				+ RATE + " TEXT," + VAT + " TEXT," + DISCOUNT + " TEXT,"
				+ AMOUNT + " TEXT," + DATE + " TEXT," + MILISECOND
				+ " INTEGER," + SUPPLIER_NAME + " TEXT,"
				+ ITEM_TYPE + " TEXT,"+ SHED_ID + " TEXT,"+ BAT_ID + " TEXT,"
				+ TOTAL_TRANS_QTY + " TEXT,"+CONTACT_NO+" TEXT)";

		String CreateQuerry_DailyEntry = "CREATE TABLE " + DAILY_ENTRY_TABLE 
				+ "(" + TABLE_ID + " INTEGER PRIMARY KEY," + SHED_ID+ " TEXT,"+ BAT_ID + " TEXT," + DATE + " TEXT,"
				+ DAILY_ENTRY_TIME + " TEXT," + DAILY_AGE
				+ " TEXT," + DAILY_OP_BAL + " TEXT,"
				+ DAILY_MORTALITY + " TEXT," + MIN_FEED_INTAKE + " TEXT,"
				+ CUM_FEED + " TEXT," + DAILY_WEIGHTED_BIRD_QTY + " TEXT,"
				+ DAILY_TOTAL_WEIGHT + " TEXT," + DAILY_AVG_BIRD_WEIGHT
				+ " TEXT)";

		String CreateQuerry_DailyFeedEntry = "CREATE TABLE " + FEED_ENTRY_TABLE 
				+ "(" + FEED_TRANS_ID + " TEXT PRIMARY KEY," 
				+ TABLE_ID + " INTEGER," + FEED_ID
				+ " TEXT," + FEED_NAME + " TEXT," + FEED_QTY
				+ " TEXT," + MILISECOND + " INTEGER," + PUR_TRANS_FLAG
				+ " TEXT)";
		
		String CreateQuerry_DailyMedicineEntry = "CREATE TABLE " + MEDICINE_ENTRY_TABLE 
				+ "(" + MEDICINE_TRANS_ID + " TEXT PRIMARY KEY," 
				+ TABLE_ID + " INTEGER," + MEDICINE_ID
				+ " TEXT," + MEDICINE_NAME + " TEXT," + MEDICINE_QTY
				+ " TEXT," + MILISECOND + " INTEGER," + PUR_TRANS_FLAG
				+ " TEXT)";

		String CreateQuerry_SaleDetails = "CREATE TABLE " + SALE_DETAILS_TABLE 
				+ "(" + TABLE_ID + " INTEGER PRIMARY KEY," 
				+ SALE_ITEM_ID + " TEXT," + DATE + " TEXT,"
				+ MILISECOND + " INTEGER," + SALE_ITEM_QTY
				+ " TEXT," + SALE_ITEM_UNIT + " TEXT," + SALE_ITEM_NAME + " TEXT," 
				+ SALE_BIRDS_WEIGHT + " TEXT," + RATE + " TEXT,"
				+ AMOUNT + " TEXT," + ITEM_TYPE + " TEXT,"
				+ SALE_TRADER_NAME + " TEXT," + CONTACT_NO+ " TEXT,"
				+ PUR_TRANS_FLAG + " TEXT," + SHED_ID+ " TEXT,"
				+ BAT_ID + " TEXT)";
		

		String CreateQuerry_ExpenseType = "CREATE TABLE "
				+ EXPENSE_TYPE_TABLE + "(" + TABLE_ID + " INTEGER PRIMARY KEY,"
				+ EXP_TYPE + " TEXT)";

		String CreateQuerry_ExpenseEntry = "CREATE TABLE "
				+ EXPENSE_ENTRY_TABLE + "(" + EXP_ENTRY_ID + " INTEGER PRIMARY KEY,"
				+ DATE+ " TEXT,"+MILISECOND+" INTEGER," + TABLE_ID 
				+ " TEXT," + AMOUNT 
				+ " TEXT," + EXP_PAY_TO + " TEXT,"+CONTACT_NO+" TEXT," + SHED_ID + " TEXT,"
				+ BAT_ID + " TEXT)";

		
		String CreateQuerry_StockTransfer = "CREATE TABLE " + TRANSFER_ENTRY_TABLE 
				+ "(" + TABLE_ID + " INTEGER PRIMARY KEY,"
				+ ITEM_ID + " TEXT," + TRANS_QTY + " TEXT,"
				+ ITEM_GIVEN_QTY + " TEXT," +  SALE_ITEM_QTY+ " TEXT," +  ITEM_REMAIN_QTY+ " TEXT,"
				+ FROM_SHED_ID + " TEXT," + FROM_BAT_ID + " TEXT," + TO_SHED_ID
				+ " TEXT," + TO_BAT_ID + " TEXT,"
				+ DATE + " TEXT," + MILISECOND+ " INTEGER,"
				+ STOCK_USED_FLAG + " TEXT,"+ITEM_TYPE+" TEXT)";
		
		// Execute the Querry
		db.execSQL(CreateQuerry_FarmerDetails);
		db.execSQL(CreateQuerry_Shed);
		db.execSQL(CreateQuerry_Batch);
		db.execSQL(CreateQuerry_ItemUnit);
		db.execSQL(CreateQuerry_ItemPurchase);
		db.execSQL(CreateQuerry_DailyEntry);
		db.execSQL(CreateQuerry_DailyFeedEntry);
		db.execSQL(CreateQuerry_DailyMedicineEntry);
		db.execSQL(CreateQuerry_SaleDetails);
		db.execSQL(CreateQuerry_ExpenseType);
		db.execSQL(CreateQuerry_ExpenseEntry);
		db.execSQL(CreateQuerry_StockTransfer);

	}
	
	
	// Get Renewation Date (decrypted)
		public String getRenewationDate(){
			SQLiteDatabase db=this.getReadableDatabase();
			String Querry="SELECT "+RENEW_DATE+" FROM "+FARMER_DETAILS_TABLE;
			Cursor cur=db.rawQuery(Querry, null);
			String retValue="";
			if(cur.moveToFirst()){
				do{
					TableColumn tabCol=new TableColumn();
					tabCol.setA(cur.getString(cur.getColumnIndex(RENEW_DATE)));
					retValue=tabCol.getA();
				}while (cur.moveToNext());
			}
			
				cur.close();
				db.close();
				try{
					// mode 2 decrypts
					retValue = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,2,retValue.trim());
				}catch(Throwable t){
					
				}
			
			return retValue;
		}
		
		
		// Get row count plus one
		public int getRowCount(String Querry){
			int rowCount=1;
			SQLiteDatabase db=this.getReadableDatabase();
			Cursor cur=db.rawQuery(Querry, null);
			if(cur.moveToFirst()){
				do{
					rowCount++;
				}while (cur.moveToNext());
			}
			cur.close();
			db.close();
			return rowCount;
		}
		
		
		// Export ItemUnit table to CSV
		final String FILE_NAME = "CbfSynch.log";
		public boolean exportToExcel(){
			SQLiteDatabase sqlDB = this.getReadableDatabase();
			boolean retVal=false;
			try {
			    
			    File file = new  File(Table.rootDir, "/BPiP/MyBackUp123.csv");
			    
			    FileWriter fileWriter = new FileWriter(file);
			    
			    String Querry="select * from "+ITEM_UNIT_TABLE;
			    
			    BufferedWriter bfWriter = new BufferedWriter(fileWriter);
			    Cursor cur = sqlDB.rawQuery(Querry, null);
			        int rowCount = cur.getCount();
			        int colCount = cur.getColumnCount();      
			        if (rowCount > 0)
			        {
			            cur.moveToFirst();
			            for(int i=0;i<colCount;i++)
			            {
			                if (i != colCount - 1)
			                {       
			                	bfWriter.write(cur.getColumnName(i)+",");            
			                }
			                else
			                {
			                	bfWriter.write(cur.getColumnName(i));      
			                }
			                Log.i("Column Loop", cur.getColumnName(i));
			            }
			            bfWriter.newLine(); 
			            for(int i=0;i<rowCount;i++)
			            {
			            	cur.moveToPosition(i);     
			                for(int j=0;j<colCount;j++)
			                {
			                    if (j != colCount - 1)
			                    {
			                    	bfWriter.write(cur.getString(j)+",");         
			                    }
			                    else
			                    {       
			                    	bfWriter.write(cur.getString(j));           
			                    }
			                    Log.i("Row Loop", cur.getString(j));
			                }      
			                bfWriter.newLine();
			            }
			            bfWriter.flush();
			            retVal=true;
			        }
			    }
			catch(Exception ex){
				if(sqlDB.isOpen()){
					sqlDB.close();
				}
		    }
			return retVal;
		}
		
		// Execute each line of the given text as an SQL statement
		public boolean restoreData(String restoreQuerry) {
			try{
				StringTokenizer stringTokenizer=new StringTokenizer(restoreQuerry,"\n");
				Object add;
				int p=0;
				while(stringTokenizer.hasMoreElements()){
					
					add=stringTokenizer.nextElement().toString();
					if((add.toString().length()>0)&&!add.equals("\r")){
						SQLiteDatabase sqldb=this.getReadableDatabase();
						sqldb.execSQL(add.toString());
						sqldb.close();
						p++;
						
						Log.i("IIIIIIIIIIII", p+"");
						
					}
				}						
			}catch(Exception e){
				Log.i("Querry Execute Error",e.getMessage());
				Toast.makeText(null, "Data Restore Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			 
			return true;
		}
		
		
		// Encrypt Imei, dates and counters in FarmerDetails
		public boolean updateImeiAsEncrypted(){
			
			String quer="SELECT "+IMEI+","+DATE+","+BACKUP_DATE+","+RENEW_DATE+","+DAILY_APP_COUNTER+","+OVERALL_APP_COUNTER+" FROM "+FARMER_DETAILS_TABLE;
			SQLiteDatabase db=this.getReadableDatabase();
			Cursor cur=db.rawQuery(quer, null);
			boolean returnValue=false;
			if(cur.moveToFirst()){
				
				do{
					TableColumn tabCol=new TableColumn();
					tabCol.setA(cur.getString(cur.getColumnIndex(IMEI)));
					String imei_encrypt=tabCol.getA();
					
					tabCol.setB(cur.getString(cur.getColumnIndex(DATE)));
					String servDate=tabCol.getB();
					
					tabCol.setC(cur.getString(cur.getColumnIndex(BACKUP_DATE)));
					String backDate=tabCol.getC();
					
					tabCol.setD(cur.getString(cur.getColumnIndex(RENEW_DATE)));
					String renewDate=tabCol.getD();
					
					tabCol.setF(cur.getString(cur.getColumnIndex(DAILY_APP_COUNTER)));
					String dailyAppFlag=tabCol.getF();
					
					tabCol.setG(cur.getString(cur.getColumnIndex(OVERALL_APP_COUNTER)));
					String overallAppFlag=tabCol.getG();
					
					
					try{
						// mode 1 encrypts
						imei_encrypt=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,imei_encrypt);
						imei_encrypt=imei_encrypt.trim();
						imei_encrypt=imei_encrypt.replaceAll("\n",""); 
						
						servDate=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,servDate);
						servDate=servDate.trim();
						servDate=servDate.replaceAll("\n",""); 
						
						backDate=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,backDate);
						backDate=backDate.trim();
						backDate=backDate.replaceAll("\n",""); 
						
						renewDate=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,renewDate);
						renewDate=renewDate.trim();
						renewDate=renewDate.replaceAll("\n",""); 
						
						dailyAppFlag=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,dailyAppFlag);
						dailyAppFlag=dailyAppFlag.trim();
						dailyAppFlag=dailyAppFlag.replaceAll("\n",""); 
						
						
						overallAppFlag=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,overallAppFlag);
						overallAppFlag=overallAppFlag.trim();
						overallAppFlag=overallAppFlag.replaceAll("\n",""); 
						
						
						SQLiteDatabase sqldb=this.getReadableDatabase();
						
						ContentValues cv=new ContentValues();
						
						cv.put(IMEI, imei_encrypt);
						cv.put(DATE, servDate);
						cv.put(BACKUP_DATE, backDate);
						cv.put(RENEW_DATE, renewDate);
						cv.put(DAILY_APP_COUNTER,dailyAppFlag);
						cv.put(OVERALL_APP_COUNTER,overallAppFlag);
						
						
						sqldb.update(FARMER_DETAILS_TABLE, cv, null, null);
						sqldb.close();
						returnValue=true;
						
					}catch(Throwable t){
						returnValue=false;
					}
					
				}while (cur.moveToNext());				
			}
			cur.close();
			db.close();
			return returnValue;
		}
		
		
		
		// :-------------------------------- Check Renew Date ------------------------------------
		
		public boolean getRenewDate(){
			SQLiteDatabase db=this.getWritableDatabase();
			String s="select "+RENEW_DATE+" from "+FARMER_DETAILS_TABLE;
			Cursor cur1=db.rawQuery(s, null);		
			boolean flag=false;
			if(cur1.moveToFirst()){
				do{	
					TableColumn tabCol=new TableColumn();
					tabCol.setA(cur1.getString(cur1.getColumnIndex(RENEW_DATE)));
					String rnwDate=tabCol.getA();	
										
					// Decrypt Renew Date
					try{
						rnwDate=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,2,rnwDate);
						Log.i("ZELDA Renew Date :", rnwDate);
					}catch (Throwable ex) {
						ex.printStackTrace();
					}
					
					
					Calendar cal=Calendar.getInstance();	
					int year=cal.get(Calendar.YEAR);
					int month=cal.get(Calendar.MONTH);
					int day=cal.get(Calendar.DAY_OF_MONTH);
					
					
					int m = ++month;
					String dateTime=day+"/"+m+"/"+year;
					
					
					SimpleDateFormat sdfm= new SimpleDateFormat("dd/MM/yyyy");
					Date dt1 = null;
					Date dt2=null;
					try {
						dt1 = sdfm.parse(dateTime);
						dt2 = sdfm.parse(rnwDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Renewal is due when the renew date is today or earlier
					if((dt2.getTime()-dt1.getTime())<= 0){
						flag=true;
					}
										
				}while(cur1.moveToNext());
			}
			cur1.close();
			db.close();
			return flag;		
		}
		
		
		
		// Decrypt daily app counter; always returns 0
				public int getDailyAppCounter(){
					SQLiteDatabase db=this.getWritableDatabase();
					String s="select "+DAILY_APP_COUNTER+" from "+FARMER_DETAILS_TABLE;
					Cursor cur1=db.rawQuery(s, null);		
					
					int flag=0;
					if(cur1.moveToFirst()){
						do{
							TableColumn tabCol=new TableColumn();
							tabCol.setA(cur1.getString(cur1.getColumnIndex(DAILY_APP_COUNTER)));
							String dailyAppFlag=tabCol.getA();
							
							try{
								dailyAppFlag=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,2,dailyAppFlag);
							}catch(Throwable t){
								
							}
												
						}while(cur1.moveToNext());
					}
					cur1.close();
					db.close();
					
					
					return flag;
				}
				
				
				// Get DataBase Name
				public String getDBName(){
					SQLiteDatabase db=this.getWritableDatabase();
					String s="select "+DB+" from "+FARMER_DETAILS_TABLE;
					Cursor cur1=db.rawQuery(s, null);		
					String dbName="";
					if(cur1.moveToFirst()){
						do{	
							TableColumn tabCol=new TableColumn();
							
							tabCol.setA(cur1.getString(cur1.getColumnIndex(DB)));
							
							dbName=tabCol.getA();
															
						}while(cur1.moveToNext());
					}
					
					cur1.close();
					db.close();
					return dbName;
				
				}
				
				
				
				// Check that the stored Imei can be encrypted
												
						public boolean getImEI(){
							SQLiteDatabase db=this.getWritableDatabase();
							String s="select "+IMEI+" from "+FARMER_DETAILS_TABLE;
							Cursor cur1=db.rawQuery(s, null);		
							boolean flag=false;
							if(cur1.moveToFirst()){
								do{	
									TableColumn tabCol=new TableColumn();
									tabCol.setA(cur1.getString(cur1.getColumnIndex(IMEI)));
									String imei=tabCol.getA();							
									
									Toast.makeText(null, "imei_encrypt1"+imei, Toast.LENGTH_SHORT).show();									
									flag=true;
									
									String imeiName="";
									try{
										
										imeiName=EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey,1,imei);
										imeiName=imeiName.trim();
										imeiName=imeiName.replaceAll("\n","");
									}catch(Throwable t){
										flag=false;
									}
									
									
								}while(cur1.moveToNext());
							}
							cur1.close();
							db.close();
							return flag;
						
						}



	/*Following method is used  to get the  IMEI Number*/
	public String getIMEINumber(){
		String Q=null, code;
		// select query
		Q = "SELECT sys_data11 FROM FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex("sys_data11")));
				code = obj.getA();
			} while (c.moveToNext());
		} else {
			code = "";
		}
		c.close();
		db.close();

		 /*Code for Decrypting the Data */
		try {
			String StrText = code.trim();
			code = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, StrText);
		} catch (Throwable e) {
		}
		return code;
	}
 /* Following method is used to get details of User Password*/
	public String getPassword() {
		String code_7;
		// select query
		String Q ="SELECT sys_data2"
				+ " FROM FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex("sys_data2")));
				code_7 = obj.getA();
			} while (c.moveToNext());
		} else {
			code_7 = "";
		}
		c.close();
		db.close();

		/* Code for Decrypting the Data */			
		try {
			String StrText = code_7.trim();
			code_7 = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, StrText);
		} catch (Throwable e) {
		}
		return code_7;
	}

	/*Following method is used to get the code for the corresponding contact_No*/
	public String getcontact_No() {
		String Q = null, code_8;
		// select query
		Q = "SELECT sys_data7 FROM FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex("sys_data7")));
				code_8 = obj.getA();
			} while (c.moveToNext());
		} else {
			code_8 = "";
		}
		c.close();
		db.close();

		/* Code for Decrypting the Data */			
		try {
			String StrText = code_8.trim();
			code_8 = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, StrText);
		} catch (Throwable e) {
		}
		return code_8;
	}

	/*Following method is used to get the code for the corresponding Email*/
	public String getEmail() {
		String Q = null, code_6;
		// select query
		Q ="SELECT sys_data5"
				+ " FROM " 
				+ "FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex("sys_data5")));
				code_6 = obj.getA();
			} while (c.moveToNext());
		} else {
			code_6 = "";
		}
		c.close();
		db.close();

		/* Code for Decrypting the Data */			
		try {
			String StrText = code_6.trim();
			code_6 = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, StrText);
		} catch (Throwable e) {
		}
		return code_6;
	}	

	/*Following method is used to get the code for the corresponding Farmer Name*/
	public String getFarmerName() {
		String Q = null, code = "";
		// select query
		Q ="SELECT "
				+ code
				+ " FROM " 
				+ "FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex(code)));
				code = obj.getA();
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		/* Code for Decrypting the Data */			
		try {
			code = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, code);
		} catch (Throwable e) {
		}

		return code;
	}	

	/*Following method is used to get the OverAll App Open Counter from DB*/
	public int getOverAllAppCounter()
	{
		String lbTotalAppOpenCounter = null;
		int totalAppCount = 0;

		String queryelect = "select sys_data14 from FarmerDetails";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(queryelect, null);
		if (cursor.moveToFirst()) {
			do {
				TableColumn TC = new TableColumn();

				TC.setA(cursor.getString(cursor.getColumnIndex("sys_data14")));
				lbTotalAppOpenCounter = TC.getA();
				try {
					lbTotalAppOpenCounter = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, lbTotalAppOpenCounter);
				} catch (Throwable e) {
					e.printStackTrace();
					lbTotalAppOpenCounter = null;
				}
				totalAppCount = Integer.parseInt(lbTotalAppOpenCounter);

			} while (cursor.moveToNext());

		}
		cursor.close();
		db.close();

		return totalAppCount;
	}

	/*Following method is used to update App counter on Db and Shared Preference*/
	public boolean updateAppCounter(int lsBeforeOrAfterOverAllCounter, int lsAppOpenCounter, Context context){
		boolean lbAppCounterUpdated = false;

		try{
			String AppCounterUpdate = "UPDATE FarmerDetails SET sys_data13='"+ lsBeforeOrAfterOverAllCounter +"',sys_data14='"+ lsAppOpenCounter +"';";

			boolean lbCounterQueryExecuted = true;
			try {
				String lbBeforeOrAfterOverAllCounter = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsBeforeOrAfterOverAllCounter+"");	
				String lbAppOpenCounter = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsAppOpenCounter+"");	

				String RenewSubscriptionQuerry_AppCounterUpdate = "UPDATE FarmerDetails SET sys_data13='"+ lbBeforeOrAfterOverAllCounter +"',sys_data14='"+ lbAppOpenCounter +"'";	

				// Database update of data
				SQLiteDatabase sqLiteDatabase = getReadableDatabase();          
				sqLiteDatabase.execSQL(RenewSubscriptionQuerry_AppCounterUpdate);

				// DB Closing
				sqLiteDatabase.close();
			} 
			catch (Throwable e) {
				lbCounterQueryExecuted = false;
			}

			// Store the plain update query in shared preference
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("UPDATE_APP_OPEN_COUNT", AppCounterUpdate);
			prefsEditor.commit();
			lbAppCounterUpdated = lbCounterQueryExecuted;
		} catch(Exception e) {
		}

		return lbAppCounterUpdated;
	}

	/*Following method is used to  get the status of available free app purchase counter*/
	public String getAppFreePurchaseFlag()
	{
		String lbAppFreePurchase = "";

		String queryelect = "select sys_data15 from FarmerDetails";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(queryelect, null);
		if (cursor.moveToFirst()) {
			do {
				TableColumn TC = new TableColumn();
				TC.setA(cursor.getString(cursor.getColumnIndex("sys_data15")));
				lbAppFreePurchase = TC.getA();

			} while (cursor.moveToNext());

		}
		cursor.close();
		db.close();

		return lbAppFreePurchase;
	}

	/*Following method is used to  encrypt and update the IMEI number*/
	public boolean updateIMEI(String lsImeiNumber){

		boolean ifImeiUpdated = true;

		try {
			String lbIMEINumber = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsImeiNumber).trim();
			lbIMEINumber = lbIMEINumber.replaceAll("\n", "");	

			String UpdateIMEi = "UPDATE FarmerDetails SET sys_data11=?";
			SQLiteDatabase db = getReadableDatabase();
			db.execSQL(UpdateIMEi, new Object[] {lbIMEINumber});
			db.close();

		} catch(Throwable e) {
			ifImeiUpdated = false;
		}

		return ifImeiUpdated;

	}

	/*Following method parses the given date with the given format and returns it formatted again*/
	public static String getCalculatedDate(String date, String dateFormat, int daysOffset) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat s = new SimpleDateFormat(dateFormat);
		cal.add(Calendar.DAY_OF_YEAR, 1);
		try {
			date1 = s.format(new Date(s.parse(date).getTime()));
			return s.format(new Date(s.parse(date).getTime()));
		} catch (ParseException e) {
			Log.e("TAG", "Error in Parsing Date : " + e.getMessage());
		}

		return null;
	}

	/*Following method is used to update free subscription date on DB and shared preference*/
	public boolean updateRenewationDate(String lsRenewOrFreeSubscriptionDate, String lsAppFreePurchaseFlag, String lsReSetCounter, Context context){

		boolean lbSubscriptionDateUpdated = false;
		String RenewSubscriptionQuerry_RenewUpdate = "", RenewSubscriptionQuerry_AppCounterUpdate ="";

		try{
			// Date property changes
			String dateAfterChanges = lsRenewOrFreeSubscriptionDate;

			StringTokenizer st = new StringTokenizer(lsRenewOrFreeSubscriptionDate,"-");

			while(st.hasMoreElements())
			{
				String str1 = (String) st.nextElement();
				String str2 = (String) st.nextElement();
				String str3 = (String) st.nextElement();

				dateAfterChanges = str3 + "/" + str2 + "/" + str1;
			}

			// Encryption
			new EncryptDecrypt();
			try {
				EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, dateAfterChanges);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			RenewSubscriptionQuerry_RenewUpdate = "UPDATE FarmerDetails SET sys_data12=?,sys_data15=?";

			// Database update of data

			SQLiteDatabase sqLiteDatabase = getReadableDatabase(); 
			if(lsReSetCounter.equals("Y")){
				RenewSubscriptionQuerry_AppCounterUpdate = null;
				String lsEncrypetdAppCounter1 = null;
				try {
					lsEncrypetdAppCounter1 = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, "0");	
				} 
				catch (Throwable e) {
					e.printStackTrace();
				}	

				RenewSubscriptionQuerry_AppCounterUpdate = "UPDATE FarmerDetails SET sys_data13=?";
				sqLiteDatabase.execSQL(RenewSubscriptionQuerry_AppCounterUpdate, new Object[] {lsEncrypetdAppCounter1});
				RenewSubscriptionQuerry_AppCounterUpdate = "UPDATE FarmerDetails SET sys_data13='0';";	
			}
			sqLiteDatabase.execSQL(RenewSubscriptionQuerry_RenewUpdate, new Object[] {dateAfterChanges, lsAppFreePurchaseFlag});

			// DB Closing

			sqLiteDatabase.close();
			RenewSubscriptionQuerry_RenewUpdate = "UPDATE FarmerDetails SET sys_data12='"+ dateAfterChanges +"',sys_data15='"+ lsAppFreePurchaseFlag +"'";

			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("UPDATE_RENEW_DATE", RenewSubscriptionQuerry_RenewUpdate);
			prefsEditor.putString("RESET_APP_COUNT", RenewSubscriptionQuerry_AppCounterUpdate);
			prefsEditor.commit();

			lbSubscriptionDateUpdated = true;
		} catch(Exception e) {
			lbSubscriptionDateUpdated = false;
		}

		return lbSubscriptionDateUpdated;
	}

	/*Following method is used to encrypt and update the Synch Date and IMEI number*/
	public boolean updateSynchDate(String lsSynchServerDate, String lsIMEINumber){

		boolean ifSynchDateUpdated = true;
		String lbServerDate = lsSynchServerDate,
				lbIMEINumberToUpDate = lsIMEINumber;

		try{

			lbServerDate = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsSynchServerDate);
			lbIMEINumberToUpDate = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsIMEINumber);
		} 
		catch(Throwable e)
		{

		}

		try
		{
			SQLiteDatabase db1 = this.getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("sys_data9", lbServerDate);// key
			cv.put("sys_data11", lbIMEINumberToUpDate);// key
			db1.update("FarmerDetails", cv, null, null);

			// DB Closing
			db1.close();
		}
		catch (Exception e){
			ifSynchDateUpdated = false;
		}

		return ifSynchDateUpdated;
	}

	/*Following method is used to get last Synch Date from DB*/
	public String getSynchDate() {

		String lsSynchDate = "", code = null;

		// select query
		String Q = "SELECT sys_data9"
				+ " FROM " 
				+ "FarmerDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Q, null);
		if (c.moveToFirst()) {
			do {
				TableColumn obj = new TableColumn();
				obj.setA(c.getString(c.getColumnIndex("sys_data9")));
				code = obj.getA();
			} while (c.moveToNext());		
		} 
		else 
		{
			code = "";
		}
		c.close();
		db.close();

		/*Code for Decrypting the Data */
		String SynchDateDecrypt = code;
		try {
			SynchDateDecrypt = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, code.trim());
		} catch (Throwable e) {
		}

		lsSynchDate = SynchDateDecrypt;

		return lsSynchDate;
	}

	/*Following method is used to get Add farmer details on DB and shared preference*/
	public boolean add_FarmerDetails(String lsFarmerValidTill, 
			String lsFarmerFirstName,
			String lsFarmerUniqueId,
			String lsFarmerEmail,
			String lsFarmerName,
			String lsFarmerPassword, 
			String lsFarmerFirmName, 
			String lsFarmerMobileNumber, 
			List<String> lsShedCapacity,
			String lsIMEINumber,
			String lsProcessedCount, 
			String lsSyncDate, 
			Context context) {

		boolean ifFarmerDetailsAdded = false;

		try {
			// Date property changes
			String dateAfterChanges = lsFarmerValidTill;

			StringTokenizer st = new StringTokenizer(lsFarmerValidTill,"-");

			while(st.hasMoreElements())
			{
				String str1 = (String) st.nextElement();
				String str2 = (String) st.nextElement();
				String str3 = (String) st.nextElement();

				dateAfterChanges = str3 + "/" + str2 + "/" + str1;
			}

			// Replace multiple spaces found with a single space.
			String UserName_WithSpaces = lsFarmerName;
			UserName_WithSpaces = UserName_WithSpaces.replaceAll("\\s+", " ");
			lsFarmerName = UserName_WithSpaces;
			// Strip spaces and single quotes before db insertion
			lsFarmerName = lsFarmerName.trim();
			lsFarmerName = lsFarmerName.replace("'", "");


			// Replace multiple spaces found with a single space.
			String FirmName_WithSpaces = lsFarmerFirmName;
			FirmName_WithSpaces = FirmName_WithSpaces.replaceAll("\\s+", " ");
			lsFarmerFirmName = FirmName_WithSpaces;
			// Strip spaces and single quotes before db insertion
			lsFarmerFirmName = lsFarmerFirmName.trim();
			lsFarmerFirmName = lsFarmerFirmName.replace("'", "");
			// Replace backslash with double backslash
			lsFarmerFirmName = lsFarmerFirmName.replace("\\", "\\\\");		

			// Replace multiple spaces found with a single space.
			String Email_WithSpaces = lsFarmerEmail;
			Email_WithSpaces = Email_WithSpaces.replaceAll("\\s+", " ");
			lsFarmerEmail = Email_WithSpaces;
			// Strip spaces and single quotes before db insertion
			lsFarmerEmail = lsFarmerEmail.trim();
			lsFarmerEmail = lsFarmerEmail.replace("'", "");
			// Replace backslash with double backslash
			lsFarmerEmail = lsFarmerEmail.replace("\\", "\\\\");

			// Encryption
			String encryptedPassword = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsFarmerPassword);
			String ProcessedCountEncrypted = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsProcessedCount);
			String IMEINumberEncrypted = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsIMEINumber);
			String ValidTillEncrypted = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, dateAfterChanges);
			String SyncDateEncrypted = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsSyncDate);
			String liAppOpenCounterEncrypted = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, "0");
			// Encryption End

			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();// ContentValues class
			cv.put("sys_data1", lsFarmerName);
			cv.put("sys_data2", encryptedPassword);
			cv.put("sys_data3", lsFarmerFirmName);
			cv.put("sys_data7", lsFarmerMobileNumber);
			cv.put("sys_data4", lsFarmerUniqueId);
			cv.put("sys_data5", lsFarmerEmail);
			cv.put("sys_data6", lsFarmerFirstName);
			cv.put("sys_data8", SyncDateEncrypted);
			cv.put("sys_data9", SyncDateEncrypted);
			cv.put("sys_data10", ProcessedCountEncrypted);
			cv.put("sys_data11", IMEINumberEncrypted);
			cv.put("sys_data12", ValidTillEncrypted);
			cv.put("sys_data13", liAppOpenCounterEncrypted.trim());
			cv.put("sys_data14", liAppOpenCounterEncrypted.trim());
			cv.put("sys_data15", "P");
			db.insert("FarmerDetails", null, cv);
			// DB Ends
			db.close();

			//  Add details to ShedDetails Table which holds information of places assigned to the farmer

			ifFarmerDetailsAdded = addShedDetails(lsShedCapacity, context);

			if(ifFarmerDetailsAdded){

				// Frame insert query for adding farmer details
				String UserName_NoSpaces = lsFarmerName;

				String FirmName_NoSpaces = lsFarmerFirmName;

				String Q0 = "INSERT INTO FarmerDetails(sys_data1,sys_data2,sys_data3,sys_data7,sys_data8,sys_data4,sys_data6,sys_data5,sys_data9,sys_data10,sys_data13,sys_data14,sys_data12,sys_data15,sys_data11) VALUES ('"+ UserName_NoSpaces +"','"+ encryptedPassword +"','"+ FirmName_NoSpaces +"',"+ lsFarmerMobileNumber +",'"+ lsSyncDate+"','"+ lsFarmerUniqueId+"','"+ lsFarmerFirstName +"','"+ lsFarmerEmail+"','"+ lsSyncDate+"','"+ ProcessedCountEncrypted+"','0','0','"+ dateAfterChanges +"','P','"+ lsIMEINumber +"');";

				myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = myprefs.edit();
				prefsEditor.putString("INSERT_FARMER_DETAILS", Q0);
				prefsEditor.commit();
				ifFarmerDetailsAdded = true;

			}


		} catch(Throwable e){
			ifFarmerDetailsAdded = false;
		}

		return ifFarmerDetailsAdded;
	}

	/*Following method is used to get  Add shed details on DB and shared preference*/
	public boolean addShedDetails(List<String> lsShedCapacity, Context context){

		boolean ifShedDetailsInserted = false;

		try{ 

			// Insert Shed details DB
			String strAssetNumberOf_m = "";

			for(int li=0; li<lsShedCapacity.size(); li++)

			{	
				// Get the recent Shed id from the shed details table


				int liId = 0;
				SQLiteDatabase db = this.getWritableDatabase();
				String queryselect = "select CAST(id as decimal) AS id from ShedDetails order by id desc limit 1";

				Cursor cursor = db.rawQuery(queryselect, null);
				if (cursor.moveToFirst()) {
					do {
						TableColumn TC = new TableColumn();

						TC.setI(cursor.getString(cursor.getColumnIndex("id")));
						String lastShedID = TC.getI();

						if(lastShedID.length() > 0)
						{
							liId = Integer.parseInt(lastShedID);
						} 
					} while (cursor.moveToNext());

				}

				cursor.close();

				liId = liId + 1;

				strAssetNumberOf_m = lsShedCapacity.get(li);

				// Each entry holds pairs of shed id and shed capacity separated by ';'
				StringTokenizer stShedTokens = new StringTokenizer(strAssetNumberOf_m, ";");

				while (stShedTokens.hasMoreElements()) 
				{
					String shed_id = stShedTokens.nextElement().toString();
					String shed_capacity = stShedTokens.nextElement().toString();

					// Insert into shed details for that particular farmer
					SQLiteDatabase sqLiteDatabase = this.getWritableDatabase(); 

					ContentValues cv_ShedDetails = new ContentValues();
					// Database insertion of data
					cv_ShedDetails.put("id", liId);
					cv_ShedDetails.put("shed_id", shed_id);
					cv_ShedDetails.put("shed_capacity", shed_capacity);
					cv_ShedDetails.put("plac_flag", "-1");
					sqLiteDatabase.insert("ShedDetails", null, cv_ShedDetails);

					// Insert Querry Decleration
					InsertQuerry_ShedDetails = InsertQuerry_ShedDetails + "$" + "INSERT INTO ShedDetails(id,shed_id,shed_capacity,plac_flag) VALUES ('" + liId + "','"+ shed_id +"','"+ shed_capacity +"','-1');";	

					myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
							prefsEditor.putString("INSERT_SHED_DETAILS", InsertQuerry_ShedDetails);
					prefsEditor.commit();

				}   

			}

			ifShedDetailsInserted = true;
		}
		catch(Exception e) {
			ifShedDetailsInserted = false;
		}

		return ifShedDetailsInserted;

	}

	/*Following method is used to update farmer details on DB and shared preference*/
	public boolean updateFarmerDetails(String lsFarmerEmail, 
			String lsFarmerUniqueId, 
			String lsFarmerName,
			String lsFarmerPassword,
			String lsFarmerFirmName,
			List<String> lsShedCapacity,
			List<String> lsUniqueShedId,
			Context context) {
		boolean ifFarmerDetailsUpdated = true;
		// Replace multiple spaces found with a single space.
		String UserName_WithSpaces = lsFarmerName;
		UserName_WithSpaces = UserName_WithSpaces.replaceAll("\\s+", " ");
		lsFarmerName = UserName_WithSpaces;
		// Strip spaces and single quotes before db insertion
		lsFarmerName = lsFarmerName.trim();
		lsFarmerName = lsFarmerName.replace("'", "");
		// Replace backslash with double backslash
		lsFarmerName = lsFarmerName.replace("\\", "\\\\");

		// Replace multiple spaces found with a single space.
		String Password_WithSpaces = lsFarmerPassword;
		Password_WithSpaces = lsFarmerPassword.replaceAll("\\s+", " ");
		lsFarmerPassword = Password_WithSpaces;
		// Strip spaces and single quotes before db insertion
		lsFarmerPassword = lsFarmerPassword.trim();
		lsFarmerPassword = lsFarmerPassword.replace("'", "");
		// Replace backslash with double backslash
		lsFarmerPassword = lsFarmerPassword.replace("\\", "\\\\");

		try {

			// Encryption
			String encryptedPassword = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, lsFarmerPassword);

			SQLiteDatabase db1 = this.getReadableDatabase();

			ContentValues cv = new ContentValues();
			cv.put("sys_data1", lsFarmerName);// key
			cv.put("sys_data2", encryptedPassword);// key
			cv.put("sys_data3", lsFarmerFirmName);// key
			cv.put("sys_data5", lsFarmerEmail);// key
			cv.put("sys_data4", lsFarmerUniqueId);// key
			db1.update("FarmerDetails", cv, null, null);
			// DB Closing
			db1.close();
		} catch(Throwable e) {
			e.printStackTrace();
		}

		// Update Shed details

		ifFarmerDetailsUpdated = updateShedDetails(lsShedCapacity, lsUniqueShedId, context);

		if(ifFarmerDetailsUpdated){

			// Frame update query for updating farmer details
			String UserName_NoSpaces = lsFarmerName;
			String FirmName_NoSpaces = lsFarmerFirmName;
			String Password_NoSpaces = lsFarmerPassword;

			String QFarmerUpdate = "UPDATE FarmerDetails SET sys_data1='"+ UserName_NoSpaces +"',sys_data2='"+ Password_NoSpaces +"',sys_data3='"+ FirmName_NoSpaces +"',sys_data5='"+ lsFarmerEmail +"',sys_data4='"+ lsFarmerUniqueId +"';";

			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
					prefsEditor.putString("FARMER_UPDATE_QUERRY", QFarmerUpdate);
			prefsEditor.putString("UPDATE_SHED_DETAILS", UpdateQuerry_ShedDetails);
			prefsEditor.commit();

		}
		else {
			ifFarmerDetailsUpdated = false;
		}

		return ifFarmerDetailsUpdated;
	}

	/*Following method is used to update shed details on DB and shared preference*/
	public boolean updateShedDetails(List<String> lsShedCapacity, List<String> lsUniqueShedId, Context context){

		boolean ifShedDetailsUpdated = true;

		// Update Shed details DB
		if(lsShedCapacity.size() > 0)
		{
			String strAssetNumberOf_m = "", UniqueId = "";
			StringTokenizer stShedTokens = null;

			for(int li=0; li<lsShedCapacity.size(); li++ )

			{
				UniqueId = lsUniqueShedId.get(li);

				strAssetNumberOf_m = lsShedCapacity.get(li);

				// Each entry holds pairs of shed id and shed capacity separated by ';'
				stShedTokens = new StringTokenizer(strAssetNumberOf_m, ";");

				while (stShedTokens.hasMoreElements()) 
				{
					String shed_id = stShedTokens.nextElement().toString();
					String shed_capacity = stShedTokens.nextElement().toString();

					// Update into shed details DB
					String updateQuerry_ShedDetails = "update ShedDetails set shed_id='"+ shed_id +"',shed_capacity='"+ shed_capacity +"' where id='"+ UniqueId +"'";

					// Database update of data	

					SQLiteDatabase db1 = this.getReadableDatabase();

					ContentValues cv_ShedUpdate = new ContentValues();
					cv_ShedUpdate.put("shed_id", shed_id);
					cv_ShedUpdate.put("shed_capacity", shed_capacity);
					db1.update("ShedDetails", cv_ShedUpdate, "id=?", new String[] {UniqueId});

					// DB Closing
					db1.close();

					// Update Querry Decleration
					UpdateQuerry_ShedDetails =UpdateQuerry_ShedDetails + "$" + updateQuerry_ShedDetails + ";";	

					// A unique id of "-" marks a new shed which has to be inserted
					if(UniqueId.equals("-"))
					{
						// Get the recent Shed id from the shed details table


						int liId = 0;
						SQLiteDatabase db = this.getWritableDatabase();
						String queryselect = "select CAST(id as decimal) AS id from ShedDetails order by id desc limit 1";

						Cursor cursor = db.rawQuery(queryselect, null);
						if (cursor.moveToFirst()) {
							do {
								TableColumn TC = new TableColumn();

								TC.setI(cursor.getString(cursor.getColumnIndex("id")));
								String strId = TC.getI();

								if(strId.length() > 0)
								{
									liId = Integer.parseInt(strId);
								} 
							} while (cursor.moveToNext());

						}

						cursor.close();


						// Insert into shed details for that particular farmer
						UniqueId = (liId + 1) + "";
						SQLiteDatabase sqLiteDatabase = this.getWritableDatabase(); 

						ContentValues cv_ShedDetails = new ContentValues();
						// Database insertion of data
						cv_ShedDetails.put("id", UniqueId);
						cv_ShedDetails.put("shed_id", shed_id);
						cv_ShedDetails.put("shed_capacity", shed_capacity);
						cv_ShedDetails.put("plac_flag", "-1");
						sqLiteDatabase.insert("ShedDetails", null, cv_ShedDetails);

						// Insert Querry Decleration
						InsertQuerry_ShedDetails = InsertQuerry_ShedDetails + "$" + "INSERT INTO ShedDetails(id,shed_id,shed_capacity,plac_flag) VALUES ('" + UniqueId + "','"+ shed_id +"','"+ shed_capacity +"','-1');";	

						myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
								prefsEditor.putString("INSERT_SHED_DETAILS", InsertQuerry_ShedDetails);
						prefsEditor.commit();
					}
				}

				// Delete if the shed capacity is "0" in the shed details table

				SQLiteDatabase db = this.getReadableDatabase();
				db.delete("ShedDetails", "shed_capacity" + "=?", new String[] {"0"});					

				// DB Closing
				db.close();

				myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);SharedPreferences.Editor prefsEditor = myprefs.edit();
						String SD_0_Capacity = "DELETE FROM ShedDetails WHERE shed_capacity='0';";

				prefsEditor.putString("UPDATE_0SHED_DELETE_QUERRY", SD_0_Capacity);
				prefsEditor.commit();
			}

			ifShedDetailsUpdated = true;				

		}
		else
		{
			ifShedDetailsUpdated = false;
		}

		return ifShedDetailsUpdated;
	}

	/*Following method is used to get registered farmer details*/
	public String getRegisteredFarmerDetails(String lsShedDetails, String lsSysdata1) {

		String strRegisteredFarmerDetails = "";
		// select query
		String queryselect1 ="SELECT sys_data1,sys_data2,sys_data3,sys_data7,sys_data5,sys_data4,sys_data6"
				+ " FROM " 
				+ "FarmerDetails"
				+ " WHERE sys_data7=?";

		SQLiteDatabase db1 = this.getReadableDatabase();
		TableColumn TC1 = null;
		Cursor c1 = db1.rawQuery(queryselect1, new String[] {lsSysdata1});

		// code for Farmer Details
		if (c1.moveToFirst()) {

			do {
				TC1 = new TableColumn();

				TC1.setA(c1.getString(c1.getColumnIndex("sys_data1")));
				TC1.setB(c1.getString(c1.getColumnIndex("sys_data2")));
				TC1.setC(c1.getString(c1.getColumnIndex("sys_data5")));
				TC1.setD(c1.getString(c1.getColumnIndex("sys_data7")));
				TC1.setE(c1.getString(c1.getColumnIndex("sys_data4")));
				TC1.setJ(c1.getString(c1.getColumnIndex("sys_data3")));
				TC1.setF(c1.getString(c1.getColumnIndex("sys_data6")));

			} while (c1.moveToNext());

		}

		c1.close();
		db1.close();

		String UserName = TC1.getA();
		String Password = TC1.getB();
		try {
			Password = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, Password.trim());
		} catch (Throwable e) {
		}
		String Email    = TC1.getC();
		String ContactNo = TC1.getD();
		String FirmName = TC1.getE();
		String FirmAdddress = TC1.getJ();
		String FirstName = TC1.getF();

		// code for Shed Details
		strRegisteredFarmerDetails = getRegisteredShedDetails();

		strRegisteredFarmerDetails = UserName+">"+Password+">"+FirmAdddress+">"+ContactNo+">"+Email+">"+FirmName+">"+strRegisteredFarmerDetails+">"+FirstName;

		return strRegisteredFarmerDetails;
	}


    //GettingRegisteredShedDetails

    public String getRegisteredShedDetails() {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT id,shed_id,shed_capacity,plac_flag FROM ShedDetails", null);
        String strTableName = "";
        if (cur.moveToFirst()) {
            do {
                TableColumn myTableColumns = new TableColumn();
                myTableColumns.setA(cur.getString(cur.getColumnIndex("id")));
                myTableColumns.setB(cur.getString(cur.getColumnIndex("shed_id")));
                myTableColumns.setC(cur.getString(cur.getColumnIndex("shed_capacity")));
                myTableColumns.setD(cur.getString(cur.getColumnIndex("plac_flag")));

                strTableName = strTableName + "," + myTableColumns.getA() + ";" + myTableColumns.getB() + ";" + myTableColumns.getC() + ";" + myTableColumns.getD();
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return strTableName;
    }

    public int getLoginTableRowCount() {
        int output = 0;
        String selectQuery = "SELECT  * FROM FarmerDetails";
        output = getRowCount(selectQuery);
        return output;
    }


    public String getMobileNo() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sys2 = "";
        Cursor cursor = null;
        String countQuery = "SELECT sys_data1,sys_data2,sys_data3,sys_data7,sys_data5,sys_data4,sys_data6 FROM FarmerDetails";
        cursor = db.rawQuery(countQuery, null);
        String USER_NAME = null;
        if (cursor.moveToFirst()) {
            USER_NAME = cursor.getString(cursor.getColumnIndex("sys_data7"));
        } else {
            USER_NAME = sys2;
        }
        return USER_NAME;
    }


    public boolean get_ValidUsernamePassword(String USER_NAME, String PASSWORD, String getname) {

        SQLiteDatabase db = this.getReadableDatabase();
        String sys = "";
        String sys2 = "";
        Cursor cursor = null;
        String countQuery = "SELECT sys_data2,sys_data10 FROM FarmerDetails;";
        cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            sys2 = cursor.getString(cursor.getColumnIndex("sys_data2"));
            sys = cursor.getString(cursor.getColumnIndex("sys_data10"));
        }

        cursor.close();
        db.close();
        boolean valid = false;
        if (sys.equals(USER_NAME) && sys2.equals(PASSWORD)) {
            if (sys.equals(USER_NAME) && sys2.equals(PASSWORD)) {
                valid = true;
            }
        } else {
            String encode_UserName = null;
            try {
                // mode 1 encrypts, mode 2 decrypts
                encode_UserName = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, USER_NAME);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String sql = "SELECT sys_data2,sys_data11,sys_data10 FROM FarmerDetails WHERE sys_data10=?";
            db = this.getReadableDatabase();
            Cursor cursormain = null;
            cursormain = db.rawQuery(sql, new String[]{String.valueOf(encode_UserName)});
            if (cursormain.moveToFirst()) {
                // the result of the last matching row decides
                do {
                    try {
                        String SendPassword = cursormain.getString(cursormain.getColumnIndex("sys_data2"));
                        cursormain.getString(cursormain.getColumnIndex("sys_data11"));
                        String sendUserName = cursormain.getString(cursormain.getColumnIndex("sys_data10"));

                        EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 1, getname);

                        String decode_UserName = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, sendUserName);
                        String decode_Password = EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 2, SendPassword);

                        if (USER_NAME.equals(decode_UserName) && PASSWORD.equals(decode_Password)) {
                            valid = true;
                            continue;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        Log.i("Exe: ", "" + throwable);
                    }
                    valid = false;
                } while (cursormain.moveToNext());
            }
            cursormain.close();
            db.close();
        }
        return valid;
    }

    public String getUID() {
        SQLiteDatabase db = this.getReadableDatabase();
        TableColumn myTableColumns = new TableColumn();
        String string = "";
        Cursor cursor = null;
        String countQuery = "SELECT sys_data10,sys_data2 FROM FarmerDetails";
        cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                myTableColumns.setC(cursor.getString(cursor.getColumnIndex("sys_data10")));
                myTableColumns.setB(cursor.getString(cursor.getColumnIndex("sys_data2")));
                string = myTableColumns.getC() + ";" + myTableColumns.getB();
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return string;
    }

    public String getFarmerDetails() {
        SQLiteDatabase db = this.getReadableDatabase();
        String strSetting = "";
        TableColumn myTableColumns = null;
        Cursor cursor = null;
        String countQuery = "SELECT sys_data1,sys_data2,sys_data3,sys_data7,sys_data5,sys_data4 FROM FarmerDetails";
        cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                myTableColumns = new TableColumn();
                myTableColumns.setA(cursor.getString(cursor.getColumnIndex("sys_data1")));
                myTableColumns.setB(cursor.getString(cursor.getColumnIndex("sys_data2")));
                myTableColumns.setC(cursor.getString(cursor.getColumnIndex("sys_data3")));
                myTableColumns.setD(cursor.getString(cursor.getColumnIndex("sys_data7")));
                myTableColumns.setE(cursor.getString(cursor.getColumnIndex("sys_data5")));
                myTableColumns.setF(cursor.getString(cursor.getColumnIndex("sys_data4")));
                strSetting = myTableColumns.getA() + ";" + myTableColumns.getB() + ";" + myTableColumns.getC() + ";" + myTableColumns.getD() + ";" + myTableColumns.getE() + ";" + myTableColumns.getF();
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strSetting;
    }

    public String getUpdatedUID() {
        SQLiteDatabase db = this.getReadableDatabase();
        TableColumn myTableColumns = new TableColumn();
        String string = "";
        Cursor cursor = null;
        String countQuery = "SELECT sys_data2,sys_data10 FROM FarmerDetails";
        cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                myTableColumns.setB(cursor.getString(cursor.getColumnIndex("sys_data2")));
                myTableColumns.setC(cursor.getString(cursor.getColumnIndex("sys_data10")));
                string = myTableColumns.getC() + ";" + myTableColumns.getB();
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return string;
    }

    public int getBatchIdCount(String ShedID, String status) {

        int BATCH_ID = 0;
        String cntQuery = "select count(*) as cnt from BatchCreate where shed_id=?";
        SQLiteDatabase db = this.getReadableDatabase();
        TableColumn myTableColumns = null;
        Cursor cursor = db.rawQuery(cntQuery, new String[]{String.valueOf(ShedID)});
        if (cursor.moveToFirst()) {
            do {
                myTableColumns = new TableColumn();
                myTableColumns.setA(cursor.getString(cursor.getColumnIndex("cnt")));
                BATCH_ID = Integer.parseInt(myTableColumns.getA());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return BATCH_ID;

    }

    //GettingShedIDfromShedDetails//For ShedDetails//
    public List<String> getAllShed() {
        List<String> listofshed = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cur;
        db = this.getWritableDatabase();
        cur = db.rawQuery("SELECT id,shed_id,shed_capacity FROM ShedDetails WHERE plac_flag = '-1'", null);
        if (cur.moveToFirst()) {
            do {
                TableColumn myTableColumns = new TableColumn();
                myTableColumns.setA(cur.getString(cur.getColumnIndex("id")));
                myTableColumns.setB(cur.getString(cur.getColumnIndex("shed_id")));
                myTableColumns.setC(cur.getString(cur.getColumnIndex("shed_capacity")));
                listofshed.add(myTableColumns.getA() + ";" + myTableColumns.getB() + ";" + myTableColumns.getC());
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return listofshed;
    }


    public boolean add_BatchCreateRecord(String farmerid, String selected_shed, String Tot_birds, String Daily_date, String supplier, String Rate, String discount, String amount, String actual_blb_cnt, Context context) {
        String spiltStirng = supplier.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
        supplier = spiltStirng;
        int BATCH_ID = 0;
        int ID = 0;
        try {
            SQLiteDatabase db;
            db = this.getWritableDatabase();
            String cntQuery1 = "select CAST(id as decimal) AS id from BatchCreate order by id desc limit 1";
            Cursor chkcursor = db.rawQuery(cntQuery1, null);
            if (chkcursor.moveToFirst()) {
                do {
                    TableColumn myTableColumns = new TableColumn();
                    myTableColumns.setI(chkcursor.getString(chkcursor.getColumnIndex("id")));
                    ID = Integer.parseInt(myTableColumns.getI());
                } while (chkcursor.moveToNext());
            }

            int getID = ID + 1;
            ID = getID;//ID_Calculation

            int getBatchId = getBatchIdCount(selected_shed, "Add");
            BATCH_ID = getBatchId + 1; //BATCH_ID_Calculation

        } catch (Exception e) {
            return false;
        }

        try {
            SQLiteDatabase db;
            long milisec = 0;
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            milisec = formatter.parse(Daily_date).getTime();

            String getSuppName = supplier.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
            String SUPP_NAME = getSuppName;

            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", "" + ID);
            values.put("bat_id", "" + BATCH_ID);
            values.put("shed_id", selected_shed);
            values.put("tot_birds", Tot_birds);
            values.put("sys_data8", Daily_date);
            values.put("supplier_name", SUPP_NAME);
            values.put("rate", Rate);
            values.put("discount", discount);
            values.put("amount", amount);
            values.put("billable_birds", actual_blb_cnt);
            values.put("sold_birds", "0");
            values.put("milisecond", "" + milisec);
            values.put("daily_entry_flag", "-1");
            values.put("sale_status", "-1");
            values.put("sys_data7", farmerid);
            db.insert("BatchCreate", null, values);

            //ShedDetails Table Update//
            ContentValues vals = new ContentValues();
            vals.put("plac_flag", "1");
            db.update("ShedDetails", vals, "shed_id=?", new String[]{selected_shed});
            //ShedDetails Table Update//

            db.close();


            String dbquery = "INSERT INTO BatchCreate(id,bat_id,shed_id,tot_birds,sys_data8,supplier_name,rate,discount,amount,billable_birds,sold_birds,milisecond,daily_entry_flag,sys_data7,sale_status) VALUES ('"
                    + ID + "','"
                    + BATCH_ID + "','"
                    + selected_shed + "','"
                    + Tot_birds + "','"
                    + Daily_date + "','"
                    + SUPP_NAME + "','"
                    + Rate + "','"
                    + discount + "','"
                    + amount + "','"
                    + actual_blb_cnt + "','"
                    + "0" + "','"
                    + milisec + "',"
                    + "'-1'," + farmerid + ",'-1');";

            String dbupdate = "UPDATE ShedDetails SET plac_flag = '1' WHERE shed_id='" + selected_shed + "';";

            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("INSERT_BATCH_DETAILS", dbquery);
            editor.putString("UPDATE_SHED_PLACE_FLAG", dbupdate);
            editor.commit();
            return true;

        } catch (Exception e) {

        }
        return false;
    }


    //For Edit/Update/Delete in Batch Create//


    public ArrayList<String> getShedBatchUpdateDelete() {
        ArrayList<String> coordinateList = new ArrayList<String>();
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT id,shed_id,bat_id FROM BatchCreate WHERE daily_entry_flag = '-1' ORDER BY shed_id", null);
        if (cur.moveToFirst()) {
            do {
                TableColumn myTableColumns = new TableColumn();
                myTableColumns.setA(cur.getString(cur.getColumnIndex("id")));
                myTableColumns.setF(cur.getString(cur.getColumnIndex("shed_id")));
                myTableColumns.setG(cur.getString(cur.getColumnIndex("bat_id")));
                coordinateList.add(myTableColumns.getA() + "}" + "S" + myTableColumns.getF() + "-" + "B" + myTableColumns.getG());
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return coordinateList;
    }

    public String getShedBatchDetails(String Batchid) {
        String sub_string[] = Batchid.split("-");
        String Shed_ID = sub_string[0];
        String Batch_ID = sub_string[1];

        int first = Shed_ID.length();
        String resultShed = Shed_ID.substring(1, first);

        int second = Batch_ID.length();
        String resultBatch = Batch_ID.substring(1, second);


        String shedSql = "SELECT b.sys_data7,b.tot_birds,b.sys_data8,b.supplier_name,b.rate,b.discount,b.amount,b.billable_birds,s.shed_capacity FROM BatchCreate b INNER JOIN ShedDetails s ON s.shed_id=b.shed_id WHERE b.bat_id = ? and b.shed_id=?";

        String details = "";
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(shedSql, new String[]{resultBatch, resultShed});
        TableColumn myTableColumns = null;
        if (cur.moveToFirst()) {
            do {
                myTableColumns = new TableColumn();
                myTableColumns.setE(cur.getString(cur.getColumnIndex("tot_birds")));
                myTableColumns.setB(cur.getString(cur.getColumnIndex("sys_data8")));
                myTableColumns.setJ(cur.getString(cur.getColumnIndex("supplier_name")));
                myTableColumns.setK(cur.getString(cur.getColumnIndex("rate")));
                myTableColumns.setL(cur.getString(cur.getColumnIndex("discount")));
                myTableColumns.setM(cur.getString(cur.getColumnIndex("amount")));
                myTableColumns.setD(cur.getString(cur.getColumnIndex("billable_birds")));
                myTableColumns.setC(cur.getString(cur.getColumnIndex("shed_capacity"))); //shed_capacity
                myTableColumns.setA(cur.getString(cur.getColumnIndex("sys_data7")));
                details = myTableColumns.getE() + ";" + myTableColumns.getB() + ";" + myTableColumns.getJ() + ";" + myTableColumns.getK() + ";" + myTableColumns.getL() + ";" + myTableColumns.getM() + ";" + myTableColumns.getD() + ";" + myTableColumns.getC() + ";" + myTableColumns.getA();
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return details;
    }


    public boolean updateBatch(String farmerid, String ID, String Batchid, String Tot_birds, String Daily_date, String supplier, String rate, String discount, String amt, String actual_blb_cnt, Context context) {
        String spiltStirng = supplier.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
        supplier = spiltStirng;

        long milisec = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            String sub_string[] = Batchid.split("-");
            String Shed_ID = sub_string[0];
            String Batch_ID = sub_string[1];

            Shed_ID.substring(1, Shed_ID.length());
            Batch_ID.substring(1, Batch_ID.length());

            milisec = formatter.parse(Daily_date).getTime();

            SQLiteDatabase db;
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            String getSuppName = supplier.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
            String SUPP_NAME = getSuppName;

            values.put("tot_birds", Tot_birds);
            values.put("sys_data8", Daily_date);
            values.put("supplier_name", SUPP_NAME);
            values.put("rate", rate);
            values.put("discount", discount);
            values.put("amount", amt);
            values.put("milisecond", "" + milisec);//miliSec
            values.put("billable_birds", actual_blb_cnt);//billable_CNT
            values.put("sys_data7", farmerid);

            db.update("BatchCreate", values, "id = ?", new String[]{ID});
            db.close();

            String result = "UPDATE BatchCreate SET tot_birds='"
                    + Tot_birds + "',sys_data8='"
                    + Daily_date + "',supplier_name='"
                    + SUPP_NAME + "',rate='"
                    + rate + "',discount='"
                    + discount + "',amount='"
                    + amt + "',milisecond='"
                    + milisec + "',billable_birds='"
                    + actual_blb_cnt + "',sys_data7='"
                    + farmerid + "' WHERE id='" + ID + "';";

            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("UPDATE_BATCH_QUERRY", result);
            editor.commit();
            return true;

        } catch (Exception e) {
        }
        return false;
    }


    public boolean isShedBatchTransactionDone(String shedid, String batchid) {
        String countQuery = "select count(*) as purchaseCount,(select count(*) from SaleDetails " +
                " where shed_id=? and bat_id=?) as saleCount,(select count(*) from StockTransfer where from_shed_id=? and from_bat_id=?) as fromTransferCount,(select count(*) from StockTransfer " +
                " where to_shed_id=? and to_bat_id=?) as toTransferCount " +
                "from ItemPurchase where shed_id=? and bat_id=?";
        // Check Delete/Update Transaction Record for Purchase,Sale & Transfer for this Shed & Batch
        String shedArg = String.valueOf(shedid);
        String batchArg = String.valueOf(batchid);

        SQLiteDatabase db = this.getReadableDatabase();
        TableColumn myTableColumns = null;
        Cursor cursor = db.rawQuery(countQuery, new String[]{shedArg, batchArg, shedArg, batchArg, shedArg, batchArg, shedArg, batchArg});
        boolean queryflag = false;
        if (cursor.moveToFirst()) {
            do {
                myTableColumns = new TableColumn();
                myTableColumns.setO(cursor.getInt(cursor.getColumnIndex("purchaseCount")));
                int purCnt = myTableColumns.getO();
                myTableColumns.setP(cursor.getInt(cursor.getColumnIndex("saleCount")));
                int salCnt = myTableColumns.getP();
                myTableColumns.setT(cursor.getInt(cursor.getColumnIndex("fromTransferCount")));
                int fromTrascCnt = myTableColumns.getT();
                myTableColumns.setU(cursor.getInt(cursor.getColumnIndex("toTransferCount")));
                int toTrascCnt = myTableColumns.getU();
                queryflag = (purCnt == 0) && (salCnt == 0) && (fromTrascCnt == 0) && (toTrascCnt == 0);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return queryflag;
    }

    public String deleteBatch(String shedbatchid, String ID, Context context) {
        String downMes = "false";
        String subBatchId = shedbatchid;
        String sub_string[] = subBatchId.split("-");
        String Shed_ID = sub_string[0];

        String resultShedval;
        String Batch_ID = sub_string[1];
        try {
            int firstStrVal = Shed_ID.length();
            resultShedval = Shed_ID.substring(1, firstStrVal);

            int secondStringVal = Batch_ID.length();
            String resultBatchVal = Batch_ID.substring(1, secondStringVal);

            boolean checkflag = isShedBatchTransactionDone(resultShedval, resultBatchVal);

            if (checkflag == true) {


                SQLiteDatabase db;
                db = this.getWritableDatabase();
                db.delete("BatchCreate", "id = ?", new String[]{ID});
                //ShedDetails_Table Update//
                ContentValues vals = new ContentValues();
                vals.put("plac_flag", "-1");
                db.update("ShedDetails", vals, "shed_id=?", new String[]{resultShedval});
                //ShedDetails_Table Update//
                db.close();
                downMes = "true";

                //Delete

                String deletequery = "DELETE FROM BatchCreate WHERE id='" + ID + "';";
                String deleteupdate = "UPDATE ShedDetails SET plac_flag='-1' WHERE shed_id='" + resultShedval + "';";

                myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myprefs.edit();
                editor.putString("DELETE_BATCH_DETAILS", deletequery);
                editor.putString("DELETE_UPDATE_SHED_PLACE_FLAG", deleteupdate);
                editor.commit();

            } else {
                downMes = "transdone";
            }
        } catch (SQLException e) {
        }
        return downMes;
    }


    public int getItemUnitRowCount() {
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        TableColumn myTableColumns = null;
        String countQuery = "select COUNT(short_name_id) AS count FROM ItemUnit";
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                myTableColumns = new TableColumn();
                myTableColumns.setO(cursor.getInt(cursor.getColumnIndex("count")));
                id = myTableColumns.getO();
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return id;
    }

    public boolean add_ItemUnit(List<String> strItemDetails, Context context) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        for (int inCount = 0; inCount < strItemDetails.size(); inCount++) {
            StringTokenizer st = new StringTokenizer(strItemDetails.get(inCount), ";");
            String shortname = "";
            String unitname = "";
            String unitnodecplace = "";
            String unitflag = "";
            while (st.hasMoreElements()) {
                shortname = st.nextElement().toString();
                unitname = st.nextElement().toString();
                unitnodecplace = st.nextElement().toString();
                unitflag = st.nextElement().toString();

                String getshname = shortname.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
                shortname = getshname;


                String getdescription = unitname.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\");
                unitname = getdescription;


                ContentValues cv = new ContentValues();
                cv.put("short_name_id", shortname);
                cv.put("unit_name", unitname);
                cv.put("no_of_dec_place", unitnodecplace);
                cv.put("unit_used_flag", unitflag);

                db.insert("ItemUnit", null, cv);
            }
            InsertDefaultItemUnit += "$" + "INSERT INTO ItemUnit(short_name_id,unit_name,no_of_dec_place,unit_used_flag) VALUES ('" + shortname + "','" + unitname + "','" + unitnodecplace + "','" + unitflag + "');";
        }

        myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();
        editor.putString("INSERT_ITEMUNIT_DEFAULT", InsertDefaultItemUnit);
        editor.commit();
        db.close();
        return true;
    }


/**
 * Every unit or purchase write below also stores an equivalent SQL string in the
 * "PEOPLE_PREFERENCES" preferences, one key per kind of write, so each call overwrites the string
 * left by the previous call of the same kind.
 */
	
	/*itemunit*/
	
	public boolean addSimpleItemUnit(String short_name_id,String unit_name,int no_of_dec_place, Context context)
	{
		boolean query_result=false;
		// The duplicate check runs on the raw arguments, while the row is stored with the
		// cleaned-up values built below.
		if(getDuplicateItemUnitId(unit_name, short_name_id, "Add"))
		{
			query_result=false;
		}
		else
		{
			SQLiteDatabase db = getWritableDatabase();
			
			ContentValues cv=new ContentValues();
			
			// Whitespace runs collapse to one space and the ends are trimmed, single quotes are
			// removed and backslashes are doubled, so "  kg 's " is stored as "kg s".
			String short_name_idF = short_name_id.replaceAll("\\s+"," ").trim();
			short_name_idF = short_name_idF.replace("'", "");
			short_name_idF = short_name_idF.replace("\\","\\\\");
			
			String unit_nameF= unit_name.replaceAll("\\s+"," ").trim();
			unit_nameF = unit_nameF.replace("'", "");
			unit_nameF = unit_nameF.replace("\\","\\\\");
			
			cv.put("short_name_id",short_name_idF);
			cv.put("unit_name", unit_nameF);
			cv.put("no_of_dec_place",no_of_dec_place);
			// A unit_used_flag of "-1" marks a unit with no purchase yet; add_ItemPurchaseRecord
			// sets it to "1" on the first purchase.
			cv.put("unit_used_flag", "-1");
							
			db.insert("ItemUnit", null, cv);
			db.close();
			
			query_result=true;
			
			// This string mirrors the insert above and is only saved to preferences, not executed
			// here.
			String queryStr  =  "INSERT INTO ItemUnit"
					+ " ( short_name_id,unit_name,no_of_dec_place,unit_used_flag) VALUES"
					+ " ('"+short_name_idF+"','"+unit_nameF+"','"+no_of_dec_place+"','-1');";
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("INSERT_SIMPLE_ITEMUNIT_QUERRY", queryStr);
			prefsEditor.commit();
			
		}
		
		
		return query_result;
	}
	
	/**
	 * Returns true when any existing row matches either the id or the name, ignoring case.
	 */
	public boolean getDuplicateItemUnitId(String unit_name, String short_name_id, String operationType)
	{
		boolean query_result=false;
		
		String queryStr="";
		String[] queryArgs=null;
		// "Add" compares against every row; "UpdateSimple" leaves out rows whose id equals the
		// given id.
		if(operationType.equals("Add"))
		{
			queryStr  =  "SELECT short_name_id,unit_name FROM ItemUnit";
			
		}
		else if(operationType.equals("UpdateSimple"))
		{
			queryStr  =  "SELECT short_name_id,unit_name FROM ItemUnit WHERE short_name_id != ?";
			queryArgs = new String[] {String.valueOf(short_name_id)};
		}
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor =         db.rawQuery(queryStr, queryArgs);
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("short_name_id")));
		            	tColumns.setValue2(cursor.getString(cursor.getColumnIndex("unit_name")));
		            	
		            	String fetched_unit_id = tColumns.getValue1();
		            	String fetched_unit_name= tColumns.getValue2();
		            	
		            	if(fetched_unit_id.equalsIgnoreCase(short_name_id) ||
		            		fetched_unit_name.equalsIgnoreCase(unit_name))
		            	{
		            		query_result=true;
		            		break;
		            	}	
		            	
		            } while (cursor.moveToNext());
		        }
		        
		cursor.close();
		db.close();
		
		return query_result;
		
	}
	
	/**
	 * whereIs picks the output: "ItemUnit" gives "id;name", "ItemPurchase" gives "id;conversion
	 * unit" with "Empty" for none, and the two dialog modes give bare ids of units whose flag is
	 * still "-1".
	 */
	public List<String> getUnitList(String whereIs)
	{
		
		List<String> tableColsList = new ArrayList<String>();
		
		String  queryStr  =  "SELECT short_name_id,unit_name,conversion_unit,unit_used_flag FROM ItemUnit";
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor =         db.rawQuery(queryStr, null);
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("short_name_id")));
		            	tColumns.setValue2(cursor.getString(cursor.getColumnIndex("unit_name")));
		            	tColumns.setValue3(cursor.getString(cursor.getColumnIndex("conversion_unit")));
		            	tColumns.setValue4(cursor.getString(cursor.getColumnIndex("unit_used_flag")));
		            	String short_name_id = tColumns.getValue1();
		            	String unit_name = tColumns.getValue2();
		            	String conversion_unit = tColumns.getValue3();
		            	String unitUsedFlag = tColumns.getValue4();
		            	
		            	String stringToACum = short_name_id+";"+unit_name;
		            	
		            	if(whereIs.equals("ItemUnit"))
		            	{
		            		tableColsList.add(stringToACum);
		            	}
		            	else if(whereIs.equals("ItemPurchase"))
		            	{
		            		// A simple unit has no conversion unit, so "Empty" stands in and
		            		// callers can split on ";" without a null.
		            		if(conversion_unit==null) conversion_unit="Empty";
		            		stringToACum = short_name_id+";"+conversion_unit;
		            		tableColsList.add(stringToACum);
		            	}
		            	else if(whereIs.equals("SimpleDialogItemUnit"))
		            	{
		            		if(unitUsedFlag.equals("-1"))
		            		{
		            			tableColsList.add(short_name_id); 
		            		}
		            		
		            	}
		            	else if(whereIs.equals("CompoundDialogItemUnit"))
		            	{
		            		if(unitUsedFlag.equals("-1"))
		            		{
		            			// The compound dialog lists only unused units that already have a
		            			// conversion unit set.
		            			if(conversion_unit!=null)
			            		{
		            				tableColsList.add(short_name_id);
			            		}
		            			
		            		}
		            		
		            	}
		            	
		            	
		            } while (cursor.moveToNext());
		        }
		cursor.close();
		db.close();
		
		return tableColsList;
	}
	
	//Links a still unused unit to a lower unit with the given conversion factor
	public boolean addCompoundItemUnit(String short_name_id,String upperUnitQTY,String compound_name_id, Context context)
	{
		boolean query_result=false;
		
		String queryStr  =  "SELECT unit_used_flag FROM ItemUnit WHERE short_name_id = ?";
			
		SQLiteDatabase db = getWritableDatabase();
		
		// With no matching row the flag stays "", so the update below is skipped and false is
		// returned.
		String unitUsedFlag = "";
		Cursor cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("unit_used_flag")));
		            	unitUsedFlag = tColumns.getValue1();
		            	
		            } while (cursor.moveToNext());
		        }
		                
		 cursor.close();
		 db.close();
		        
		        // Linking goes ahead only while the flag is "-1", that is before any purchase has
		        // used this unit.
		        boolean is_used=unitUsedFlag.equals("-1");
		        
		        if(is_used)
		        {
		        	try
		    		{
		    		SQLiteDatabase dbObj = getWritableDatabase();
					
					ContentValues dataToInsert = new ContentValues();
					
					// unit_qty is always 1: one of this unit equals conversion_factor of the lower
					// unit.
					dataToInsert.put("unit_qty", "1");
					dataToInsert.put("conversion_unit",compound_name_id );
					dataToInsert.put("conversion_factor", upperUnitQTY);
					
															
					dbObj.update("ItemUnit",                 //TABLE
								dataToInsert,                 //COLUMN AND RELATIVE VALUE
								"short_name_id = ?",        //CONDITION
								new String[] {short_name_id});
					
					dbObj.close();
					
					String queryStr1  =  "UPDATE ItemUnit "
							+ "SET unit_qty='1',"
							+ "conversion_unit='"+compound_name_id+"',"
							+ "conversion_factor='"+upperUnitQTY+"'"
							+ " WHERE short_name_id='"+short_name_id+"';";
					
					myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = myprefs.edit();
					prefsEditor.putString("INSERT_COMPOUND_ITEMUNIT_QUERRY", queryStr1);
					prefsEditor.commit();
					
					query_result=true;
		    		}
		    			catch(Exception ex)
		    		{
		    		}	
		        }
			
			
		    	
		
		return query_result;
	}	
	
	//Returns "S>decimal places>Empty" for a simple unit, "C>digits>conversion factor" for a compound one
	public String getUnitData(String short_name_id)
	{
		// Only rows that have a lower unit carry a factor; a simple unit or a missing id leaves
		// conversion_factor empty.
		String queryStr  =  "SELECT conversion_factor FROM ItemUnit WHERE short_name_id = ? AND conversion_unit IS NOT NULL";
		
		SQLiteDatabase db = getWritableDatabase();
		
		String conversion_factor = "";
		Cursor cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("conversion_factor")));
		            	conversion_factor = tColumns.getValue1();
		            	
		            } while (cursor.moveToNext());
		        }
		                
		 cursor.close();
		 db.close();
		        
		 int len=0;
		 String cOS="S";
		 
			 if(conversion_factor.length()==0)
			 {
				 queryStr  =  "SELECT no_of_dec_place FROM ItemUnit WHERE short_name_id = ?";
					db = getWritableDatabase();
					 String no_of_dec="0";
					 cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
					        if (cursor.moveToFirst()) {
					            do {
					            	
					            	TableColumn tColumns = new TableColumn();
					            	
					            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("no_of_dec_place")));
					            	no_of_dec = tColumns.getValue1();
					            	
					            } while (cursor.moveToNext());
					        }      
					        
					        
					        
					        cursor.close();
							db.close();
							
							conversion_factor="Empty";
							// Throws NumberFormatException if no_of_dec_place does not hold an
							// integer.
							len=Integer.parseInt(no_of_dec);
							cOS="S";
			 }
			 else
			 {
				 // The digit count of factor minus one gives the places needed for the lower-unit
				 // part: factor 1000 gives 999, so 3; factor 12 gives 11, so 2. A non-integer
				 // factor throws here.
				 len=String.valueOf(Integer.parseInt(conversion_factor) -1).length();
				 cOS="C";
			 }
			
		return cOS+">"+len+">"+conversion_factor;
	}
	
	/**
	 * Returns "name;id;decimal places;factor;conversion unit", with "Empty" for a missing factor
	 * or conversion unit; an id with no row leaves tColumns null.
	 */
	public String getDialogItemUnitData(String short_name_id)
	{
		String queryStr  =  "SELECT unit_name,short_name_id,no_of_dec_place,conversion_factor,conversion_unit"
		+ " FROM ItemUnit WHERE short_name_id = ?";
		
		TableColumn tColumns=null;
	
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
		if (cursor.moveToFirst()) {
		do {
		  
			tColumns = new TableColumn();
			
			tColumns.setValue1(cursor.getString(cursor.getColumnIndex("unit_name")));
			tColumns.setValue3(cursor.getString(cursor.getColumnIndex("short_name_id")));
			tColumns.setValue5(cursor.getString(cursor.getColumnIndex("no_of_dec_place")));
			tColumns.setValue6(cursor.getString(cursor.getColumnIndex("conversion_factor")));
			tColumns.setValue4(cursor.getString(cursor.getColumnIndex("conversion_unit")));
		  
		} while (cursor.moveToNext());
		}
		
		String unit_name = tColumns.getValue1();
		String unit_compound_name_id = tColumns.getValue3();
		String no_of_dec_place = tColumns.getValue5();
		String upperUnitQty = tColumns.getValue6();
		String compound_name_id = tColumns.getValue4();
		
		if(upperUnitQty==null) upperUnitQty="Empty";
		if(compound_name_id==null) compound_name_id="Empty";
		
		String dataToReturn=unit_name+";"+unit_compound_name_id+";"+no_of_dec_place+";"+upperUnitQty+";"+compound_name_id;
		
		cursor.close();
		db.close();
		
		return dataToReturn;
	}
	
	public boolean updateSimpleItemUnit(String short_name_idOld,String short_name_idNew, String unit_name_new, int no_of_dec_place,Context context)
	{
		boolean query_result=false;
		
		// The new id and name get the same cleanup as in addSimpleItemUnit before the duplicate
		// check, so the check sees the stored form.
		String short_name_idNewF = short_name_idNew.replaceAll("\\s+"," ").trim();
		short_name_idNewF = short_name_idNewF.replace("'", "");
		short_name_idNewF = short_name_idNewF.replace("\\","\\\\");
		
		String unit_name_newF= unit_name_new.replaceAll("\\s+"," ").trim();
		unit_name_newF = unit_name_newF.replace("'", "");
		unit_name_newF = unit_name_newF.replace("\\","\\\\");
		
		//For duplicate shortName editing
		
		boolean isDuplicate = getDuplicateItemUnitId(unit_name_newF, short_name_idNewF, "UpdateSimple");
		
		
		if(isDuplicate==false)
		{
			try
			{
			SQLiteDatabase dbObj = getWritableDatabase();
			
			ContentValues dataToInsert = new ContentValues();
			
			dataToInsert.put("unit_name", unit_name_newF);
			dataToInsert.put("no_of_dec_place", no_of_dec_place);
													
			// The row is found by the old id and only name and decimal places change;
			// short_name_id itself is not rewritten here.
			dbObj.update("ItemUnit",                 //TABLE
						dataToInsert,                 //COLUMN AND RELATIVE VALUE
						"short_name_id = ?",        //CONDITION
						new String[] {short_name_idOld});
			
			dbObj.close();
			
			String queryStr  =  "UPDATE ItemUnit "
					+ "SET unit_name='"+unit_name_newF+"',"
					+ "no_of_dec_place='"+no_of_dec_place+"'"
					+ " WHERE short_name_id='"+short_name_idOld+"';";
			
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("UPDATE_SIMPLE_ITEMUNIT_QUERRY", queryStr);
			prefsEditor.commit();
			
			query_result=true;
			
			}
			catch(Exception ex)
			{
			}	
	}
		return query_result;
	}
	
	/**
	 * Moves a compound link from one unit to another: the old unit's link fields are cleared first
	 * and the new unit's set second, so when both ids are the same the row ends up linked.
	 */
	public boolean updateCompoundItemUnit(String short_name_idNew, String short_name_idOld,String conv_unit_id, String UpdatedQty, Context context)
	{
		boolean query_result=false;
		
		try
		{
			String is_used=checkItemUnitUsed(short_name_idNew);
			// checkItemUnitUsed returns "" for an unknown id, which also skips the update.
			if(is_used.equals("-1"))
			{
			
		//Old Update
		SQLiteDatabase dbObj = getWritableDatabase();
		
		ContentValues dataToInsert = new ContentValues();
		
		dataToInsert.put("unit_qty", (String)null);
		dataToInsert.put("conversion_unit", (String)null);
		dataToInsert.put("conversion_factor", (String)null);
		
																
		dbObj.update("ItemUnit",                 //TABLE
					dataToInsert,                 //COLUMN AND RELATIVE VALUE
					"short_name_id = ?",        //CONDITION
					new String[] {short_name_idOld});
		
		//now update for new
				  dbObj = getWritableDatabase();
				  
				  ContentValues dataToInsert1 = new ContentValues();
		
		dataToInsert1.put("unit_qty", "1");
		dataToInsert1.put("conversion_unit", conv_unit_id);
		dataToInsert1.put("conversion_factor", UpdatedQty);
		
																
		dbObj.update("ItemUnit",                 //TABLE
					dataToInsert1,                 //COLUMN AND RELATIVE VALUE
					"short_name_id = ?",        //CONDITION
					new String[] {short_name_idNew});
		
		dbObj.close();
		
		String queryStr1  =  "UPDATE ItemUnit "
				+ "SET unit_qty='"+(String)null+"',"
				+ "conversion_unit='"+(String)null+"',"
				+ "conversion_factor='"+(String)null+"'"
				+ " WHERE short_name_id='"+short_name_idOld+"';";
		
		
		String queryStr2  =  "UPDATE ItemUnit "
				+ "SET unit_qty='1',"
				+ "conversion_unit='"+conv_unit_id+"',"
				+ "conversion_factor='"+UpdatedQty+"'"
				+ " WHERE short_name_id='"+short_name_idNew+"';";
		
		myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myprefs.edit();
		prefsEditor.putString("UPDATE_ITEMUNIT_QUERRY1", queryStr1);
		prefsEditor.putString("UPDATE_ITEMUNIT_QUERRY2", queryStr2);
		prefsEditor.commit();
		
		query_result=true;
		
			}
		}
		catch(Exception ex)
		{
		}		
		
		return query_result;
	}
	
	/**
	 * Returns the raw flag of the last matching row, or "" when no row matches.
	 */
	public String checkItemUnitUsed(String short_name_id)
	{
		String queryStr  =  "SELECT unit_used_flag FROM ItemUnit WHERE short_name_id = ?";
		
		SQLiteDatabase db = getWritableDatabase();
		
		String unit_used_flag = "";
		Cursor cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("unit_used_flag")));
		            	unit_used_flag = tColumns.getValue1();
		            	
		            } while (cursor.moveToNext());
		        }
		                
		 cursor.close();
		 db.close();
		
		return unit_used_flag;
	}
	
	public boolean deleteItemUnit(String short_name_id,String whereIs, Context context)
	{
		
		boolean query_result=false;
		
		try
		{
			String is_used = checkItemUnitUsed(short_name_id);
			// Units already used by a purchase are neither deleted nor unlinked, and false is
			// returned.
			if(is_used.equals("-1"))
			{
				
				String myQuery="";
				SQLiteDatabase dbObj = null;
				
			if(whereIs.equals("SimpleDialogItemUnit"))
			{
				boolean notLowerUnit=unitUsedAsLowerUnit(short_name_id);
				
				// A simple unit is deleted only while no compound unit refers to it as its lower
				// unit; otherwise "Empty" is stored as the query.
				if(notLowerUnit)
				{
					dbObj = getWritableDatabase();
					dbObj.delete("ItemUnit", "short_name_id = ?", new String[] {short_name_id});
					
					query_result=true;
					
					myQuery  = "DELETE FROM ItemUnit WHERE short_name_id='"+short_name_id+"';";
					
					dbObj.close();
				}
				else
				{
					query_result=false;
					myQuery="Empty";
				}
				
				
			}
			else if(whereIs.equals("CompoundDialogItemUnit"))
				{
				
				// For a compound unit the row stays; only its link to the lower unit is cleared.
				dbObj = getWritableDatabase();
			
				ContentValues dataToInsert = new ContentValues();
			
				dataToInsert.put("unit_qty",(String)null);
				dataToInsert.put("conversion_unit",(String) null);
				dataToInsert.put("conversion_factor",(String) null);
			
																	
				dbObj.update("ItemUnit",                 //TABLE
							dataToInsert,                 //COLUMN AND RELATIVE VALUE
							"short_name_id = ?",        //CONDITION
							new String[] {short_name_id});
				
				query_result=true;
				
				
				
				myQuery = "UPDATE ItemUnit "
						+ "SET unit_qty='"+(String)null+"',"
						+ "conversion_unit='"+(String)null+"',"
						+ "conversion_factor='"+(String)null+"'"
						+ " WHERE short_name_id='"+short_name_id+"';";
				
				}
			
			// An unrecognised whereIs still reaches here and stores "" as the query.
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("DEL_UP_ITEMUNIT_QUERRY", myQuery);
			prefsEditor.commit();
			
			}
		}
		catch(SQLException ex)
		{
		}
		
		return query_result;
		
	}
	
	
	//true when no compound unit uses this unit as its lower unit
	public boolean unitUsedAsLowerUnit(String short_name_id)
	{
		String queryStr  =  "SELECT conversion_unit FROM ItemUnit WHERE conversion_unit = ?";
		
		SQLiteDatabase db = getWritableDatabase();
		
		String conversion_unit = "";
		Cursor cursor =         db.rawQuery(queryStr, new String[] {String.valueOf(short_name_id)});
		        if (cursor.moveToFirst()) {
		            do {
		            	
		            	TableColumn tColumns = new TableColumn();
		            	
		            	tColumns.setValue1(cursor.getString(cursor.getColumnIndex("conversion_unit")));
		            	conversion_unit = tColumns.getValue1();
		            	
		            	if(conversion_unit.equals(short_name_id)) break;
		            	
		            } while (cursor.moveToNext());
		        }
		                
		 cursor.close();
		 db.close();
		 
		 // An empty conversion_unit means no row referred to this id.
		 return conversion_unit.length()==0;
	}
	
	
	public boolean add_ItemPurchaseRecord(String trType,String shed_bat_id,String itemName,String itemUnitShortID,String itemLowerUnitShortI
									,String supplierName,String itemQty,String Rate,String vat,String disc,String amount
									,String sys_data8,String itemType, Context context)
	{
		DecimalFormat doubleFormatterForTrans = new DecimalFormat("#0.000");
		// The quantity is fixed to three decimals, so "2.5" becomes "2.500"; a non-numeric itemQty
		// throws before the try blocks and is not turned into false.
		String doubleFormatter = doubleFormatterForTrans.format(Float.parseFloat(itemQty));
		String itemNameForQuerry = itemName.replaceAll("\\s+"," ").trim();
		
		itemNameForQuerry=itemNameForQuerry.replace("'", "");
		itemNameForQuerry=itemNameForQuerry.replace("\\","\\\\");
		// Commas are removed from names on top of the unit-name cleanup.
		itemNameForQuerry=itemNameForQuerry.replace(",", "");
		
		
		String supplierNameForQuerry = supplierName.replaceAll("\\s+"," ").trim();
		supplierNameForQuerry=supplierNameForQuerry.replace("'", "");
		supplierNameForQuerry=supplierNameForQuerry.replace("\\","\\\\");
		supplierNameForQuerry=supplierNameForQuerry.replace(",", "");
		
		boolean query_result=false;
		
		String myShed_id="";
		String myBatc_id="";
		
		try
		{
		// shed_bat_id needs two parts split on "-", each losing its first character: "S3-B7" gives
		// shed "3" and batch "7". Fewer parts throw and return false before anything is written.
		String dataF[]=shed_bat_id.split("-");
		myShed_id=dataF[0];
		myBatc_id=dataF[1];
		myShed_id=myShed_id.substring(1,myShed_id.length());
		myBatc_id=myBatc_id.substring(1,myBatc_id.length());
		}
		catch(Exception e){ return false;}
		try
		{
			/* Getting max tran id in db */
			
			
			int tr_id=0;
			// substr is 1-based in SQLite, so position 4 skips the "IT-" prefix: "IT-41" sorts as
			// 41 and the next id is "IT-42". An empty table leaves tr_id at 0, giving "IT-1".
			String qwerry  =  "select CAST(substr(item_id, 4) as decimal) AS trid FROM ItemPurchase order by trid desc limit 1";
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor =         db.rawQuery(qwerry, null);
			        if (cursor.moveToFirst()) {
			            do {
			            	
			            	TableColumn tColumns = new TableColumn();
			            	
			            	tColumns.setValue4(cursor.getString(cursor.getColumnIndex("trid")));
			            	tr_id = Integer.parseInt(tColumns.getValue4());
			            	
			            	
			            } while (cursor.moveToNext());
			        }
			cursor.close();
			        
			db.close();
			
			String tran_id = "IT-" + (tr_id+1);
			
			SimpleDateFormat formatterAdjusted = new SimpleDateFormat("dd/MM/yyyy");
			// The date is parsed before the insert, so a date not in dd/MM/yyyy form returns false
			// with no row written. The milliseconds depend on the device's default time zone.
			long timeInMilliseconds = formatterAdjusted.parse(sys_data8).getTime();
			
			SQLiteDatabase dbObj = getWritableDatabase();
			ContentValues dataToInsert = new ContentValues();
			
			dataToInsert.put("item_id", tran_id);
			dataToInsert.put("item_name", itemNameForQuerry);
			dataToInsert.put("upper_unit", itemUnitShortID);
			// "Empty" from the caller means no lower unit, so the column is left unset.
			if(!itemLowerUnitShortI.equals("Empty"))
			{
			dataToInsert.put("lower_unit", itemLowerUnitShortI);
			}
			dataToInsert.put("purchase_qty", doubleFormatter);
			// A new purchase starts with nothing given or sold, so the remaining quantity equals
			// the purchase quantity.
			dataToInsert.put("given_qty", "0");
			dataToInsert.put("sale_item_qty", "0");
			dataToInsert.put("remain_qty", doubleFormatter);
			dataToInsert.put("rate", Rate);
			dataToInsert.put("vat", vat);
			dataToInsert.put("discount", disc);
			dataToInsert.put("amount", amount);
			dataToInsert.put("sys_data8", sys_data8);
			dataToInsert.put("supplier_name", supplierNameForQuerry);
			dataToInsert.put("item_type", itemType);
			dataToInsert.put("milisecond", timeInMilliseconds+"");
			dataToInsert.put("shed_id", myShed_id);
			dataToInsert.put("bat_id", myBatc_id);
			dataToInsert.put("tot_trans_qty", "0");
			dataToInsert.put("sys_data7", trType);
					
		    dbObj.insert("ItemPurchase", null, dataToInsert);

			dbObj.close();
			
			//Check for unit used or not
			
			//first Q selection unit used or not
			String q1  =  "select unit_used_flag from ItemUnit where short_name_id = ?";
			// The flag is read after the purchase row is inserted; a failure from here on returns
			// false even though the purchase row is already stored.
			SQLiteDatabase dbTemp = getWritableDatabase();
			Cursor cursorTemp =         dbTemp.rawQuery(q1, new String[] {String.valueOf(itemUnitShortID)});
			String unitFlag="";
			        if (cursorTemp.moveToFirst()) {
			            do {
			            	
			            	TableColumn tColumns = new TableColumn();
			            	
			            	tColumns.setValue4(cursorTemp.getString(cursorTemp.getColumnIndex("unit_used_flag")));
			            	unitFlag = tColumns.getValue4();
			            	
			            } while (cursorTemp.moveToNext());
			        }
			cursorTemp.close();
			        
			dbTemp.close();
			
			//now check and update
			if(unitFlag.equals("-1"))
			{
			dbObj = getWritableDatabase();
			ContentValues dataToUpdate = new ContentValues();
			
			dataToUpdate.put("unit_used_flag", "1");
						
			
			dbObj.update("ItemUnit",                 //TABLE
										dataToUpdate,
										"short_name_id=?",
										new String[] {itemUnitShortID});
			
			dbObj.close();
			}
			
			

			//Local storage
			
			String queryStr = "";
			
			if(!itemLowerUnitShortI.equals("Empty"))
			{
			 queryStr  =  "INSERT INTO ItemPurchase "
					+ "(item_id,item_name,upper_unit,lower_unit,"
					+ "purchase_qty,given_qty,remain_qty,sale_item_qty,"
					+ "rate,vat,discount,amount,"
					+ "sys_data8,supplier_name,item_type,milisecond,shed_id,bat_id,tot_trans_qty,sys_data7) "
					+ "VALUES "
					+ "('"+tran_id+"','"+itemNameForQuerry+"','"+itemUnitShortID+"','"+itemLowerUnitShortI+"',"
					+ "'"+doubleFormatter+"','0','"+doubleFormatter+"','0',"
					+ "'"+Rate+"','"+vat+"','"+disc+"','"+amount+"',"
					+ "'"+sys_data8+"','"+supplierNameForQuerry+"','"+itemType+"','"+timeInMilliseconds+"','"+myShed_id+"','"+myBatc_id+"','0','"+trType+"');";
			}
			else
			{
				queryStr  =  "INSERT INTO ItemPurchase ( "
						+ "item_id,item_name,upper_unit,purchase_qty,given_qty,remain_qty,sale_item_qty,"
						+ "rate,vat,discount,amount,sys_data8,supplier_name,item_type,milisecond,shed_id,bat_id,tot_trans_qty,sys_data7) "
						+ "VALUES "
						+ "('"+tran_id+"','"+itemNameForQuerry+"','"+itemUnitShortID+"','"+doubleFormatter+"','0','"+doubleFormatter+"','0',"
						+ "'"+Rate+"','"+vat+"','"+disc+"','"+amount+"','"+sys_data8+"','"+supplierNameForQuerry+"','"+itemType+"','"+timeInMilliseconds+"','"+myShed_id+"','"+myBatc_id+"','0','"+trType+"');";
			}
			
			// "Empty" is stored when the flag did not change, so no unit update string is saved
			// for this purchase.
			String queryStrsecond = "Empty";
			
			if(unitFlag.equals("-1"))
			{
			queryStrsecond = "UPDATE ItemUnit SET unit_used_flag='1' WHERE short_name_id='"+itemUnitShortID+"';";
			}
			
			myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myprefs.edit();
			prefsEditor.putString("INSERT_PURCHASE_QUERRY", queryStr);
			prefsEditor.putString("UPDATE_ITEMUNIT_QUERRY", queryStrsecond);
			
			
			prefsEditor.commit();
			query_result=true;
		
		}
		catch(Exception ex)
		{
			query_result=false;
		
		}
		
		return query_result;
	}


    public List<String> getDialog_ItemList(String itemType, String listType, String shedBatch, String entryDate)
    {
        String query;
        String[] queryArgs = null;
        List<String> list = new ArrayList();
        if(listType.equals("Purchase"))
        {
            query = "SELECT item_id,item_name,remain_qty,upper_unit,lower_unit FROM ItemPurchase WHERE CAST(ifnull(tot_trans_qty,0) as decimal)=0 AND item_type = ? ORDER BY milisecond";
            queryArgs = new String[]{String.valueOf(itemType)};
        }
        else if(listType.equals("Transfer"))
        {
            // shedBatch has the form "S<shed>-B<batch>". substring(1) drops the S and B letters,
            // so "S3-B12" gives shed "3" and batch "12". Input without a "-" throws
            // ArrayIndexOutOfBoundsException, and that exception is not caught here.
            String parts[] = shedBatch.split("-");
            String shedPart = parts[0];
            String batchPart = parts[1];
            shedPart = shedPart.substring(1, shedPart.length());
            String batchId = batchPart.substring(1, batchPart.length());
            query = "SELECT sys_data8,item_id,item_name,remain_qty,upper_unit,lower_unit FROM ItemPurchase WHERE item_type = ? AND shed_id=? AND bat_id=? ORDER BY milisecond";
            queryArgs = new String[]{String.valueOf(itemType), shedPart, batchId};
        } else
        if(listType.equals("DigTransfer"))
        {
            // Same "S<shed>-B<batch>" split as the Transfer branch. A malformed value throws
            // before the try block is entered.
            String parts[] = shedBatch.split("-");
            String shedPart = parts[0];
            String batchPart = parts[1];
            String shedId = shedPart.substring(1, shedPart.length());
            String batchId = batchPart.substring(1, batchPart.length());
            String transferQuery = "";
            String[] transferArgs = null;
            try
            {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // ParseException from a date not in dd/MM/yyyy form goes to the catch below. If it
                // happens here, both the query and its arguments stay empty or null, and the
                // method returns an empty list.
                long entryTime = dateFormat.parse(entryDate).getTime();
                SQLiteDatabase db = getWritableDatabase();
                String entryQuery = "SELECT sys_data8 FROM DailyEntry WHERE shed_id = ? AND bat_id=?";
                Cursor cursor = db.rawQuery(entryQuery, new String[]{shedId, batchId});
                if(!cursor.moveToFirst()) {
                    // With no DailyEntry row for this shed and batch, only transfers whose
                    // milisecond equals the entry date's midnight time are listed. That time is
                    // parsed in the device's default time zone.
                    transferQuery = "select st.id,st.item_id,ip.item_name,st.trans_qty as remain_qty,ip.upper_unit,ip.lower_unit from StockTransfer st,ItemPurchase ip where st.item_id=ip.item_id AND ip.item_type=? AND stock_used_flag='-1' and from_shed_id=? and from_bat_id=? and st.milisecond=?";
                    transferArgs = new String[]{String.valueOf(itemType), shedId, batchId, "" + entryTime};
                } else {
                    // the last daily entry decides whether the pending transfers are listed
                    do
                    {
                        TableColumn column = new TableColumn();
                        column.setI(cursor.getString(cursor.getColumnIndex("sys_data8")));
                        String dailyDate = column.getI();
                        long dailyTime = dateFormat.parse(dailyDate).getTime();
                        if(dailyTime < entryTime) {
                            transferQuery = "select st.id,st.item_id,ip.item_name,st.trans_qty as remain_qty,ip.upper_unit,ip.lower_unit from StockTransfer st,ItemPurchase ip where st.item_id=ip.item_id AND ip.item_type=? AND stock_used_flag='-1' and from_shed_id=? and from_bat_id=?";
                            transferArgs = new String[]{String.valueOf(itemType), shedId, batchId};
                        } else
                            transferQuery = "";
                    } while(cursor.moveToNext());
                }
                cursor.close();
                db.close();
                query = transferQuery;
                queryArgs = transferArgs;
            }
            catch(Exception exception)
            {
                // keeps whatever query was built before the failure
                query = transferQuery;
                queryArgs = transferArgs;
            }
        } else
        {
            query = "";
        }
        list.clear();
        // An unknown listType, or a DigTransfer whose last daily entry is not before the entry
        // date, leaves the query empty. The result is then an empty list with no database read.
        if(query.length() > 0)
        {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(query, queryArgs);
            if(cursor.moveToFirst()) {
                do {
                    TableColumn column = new TableColumn();
                    column.setI(cursor.getString(cursor.getColumnIndex("item_id")));
                    column.setJ(cursor.getString(cursor.getColumnIndex("item_name")));
                    column.setK(cursor.getString(cursor.getColumnIndex("remain_qty")));
                    column.setL(cursor.getString(cursor.getColumnIndex("upper_unit")));
                    column.setD(cursor.getString(cursor.getColumnIndex("lower_unit")));
                    String itemId = column.getI();
                    String itemName = column.getJ();
                    String remainQty = column.getK();
                    String unit = column.getL();
                    String lowerUnit = column.getD();
                    float quantity = Float.parseFloat(remainQty);
                    // quantity stays scaled by 100 after this step. That is harmless because it is
                    // only tested for being above zero below. For example, 12.345 becomes 1234.5,
                    // rounds to 1235, and is shown as 12.35.
                    if (unit.equalsIgnoreCase("ml")) {
                        // millilitre quantities are shown rounded to two decimals
                        quantity *= 100F;
                        remainQty = "" + Math.round(quantity) / 100F;
                    }
                    // Rows with a zero or negative quantity are left out of the dialog list. A
                    // remain_qty that is not a number throws NumberFormatException to the caller.
                    if (quantity > 0.0F) {
                        // A NULL lower_unit and the literal text "null" are treated alike. In both
                        // cases the upper unit is shown.
                        if (lowerUnit == null)
                            lowerUnit = "null";
                        if (!lowerUnit.equals("null"))
                            unit = lowerUnit;
                        String item = "";
                        // Fields are joined with "}", so item names containing "}" will split
                        // wrongly when the string is parsed back. Purchase rows put the quantity
                        // in brackets, while transfer rows use one more "}"-separated field.
                        if (listType.equals("Purchase"))
                            item = itemId + "}" + itemName + "(" + remainQty + ")" + unit;
                        else if (listType.equals("DigTransfer")) {
                            column.setA(cursor.getString(cursor.getColumnIndex("id")));
                            item = column.getA() + "}" + itemId + "}" + itemName + "}" + remainQty + "}" + unit;
                        } else if (listType.equals("Transfer")) {
                            column.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
                            item = column.getA() + "}" + itemId + "}" + itemName + "}" + remainQty + "}" + unit;
                        }
                        list.add(item);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    public String getItemPurchaseDetails(String itemId)
    {
        String query = "SELECT sys_data7,item_name,upper_unit,lower_unit,purchase_qty,remain_qty,rate,vat,discount,amount,sys_data8,supplier_name,item_type,shed_id,bat_id FROM ItemPurchase WHERE item_id=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(itemId)});
        String details = "";
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setR(cursor.getString(cursor.getColumnIndex("sys_data7")));
                column.setJ(cursor.getString(cursor.getColumnIndex("item_name")));
                column.setL(cursor.getString(cursor.getColumnIndex("upper_unit")));
                column.setF(cursor.getString(cursor.getColumnIndex("lower_unit")));
                column.setK(cursor.getString(cursor.getColumnIndex("purchase_qty")));
                column.setD(cursor.getString(cursor.getColumnIndex("remain_qty")));
                column.setE(cursor.getString(cursor.getColumnIndex("rate")));
                column.setB(cursor.getString(cursor.getColumnIndex("vat")));
                column.setA(cursor.getString(cursor.getColumnIndex("discount")));
                column.setM(cursor.getString(cursor.getColumnIndex("amount")));
                column.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
                column.setH(cursor.getString(cursor.getColumnIndex("supplier_name")));
                column.setI(cursor.getString(cursor.getColumnIndex("item_type")));
                column.setC(cursor.getString(cursor.getColumnIndex("shed_id")));
                column.setG(cursor.getString(cursor.getColumnIndex("bat_id")));

                String sysData7 = column.getR();
                String itemName = column.getJ();
                String upperUnit = column.getL();
                String lowerUnit = column.getF();
                String purchaseQty = column.getK();
                String remainQty = column.getD();
                String rate = column.getE();
                String vat = column.getB();
                String discount = column.getA();
                String amount = column.getM();
                String purchaseDate = column.getN();
                String supplierName = column.getH();
                String itemType = column.getI();
                String shedId = column.getC();
                String batchId = column.getG();
                String unitData = getUnitData(upperUnit);
                if(lowerUnit == null)
                    lowerUnit = "null";
                // Both a NULL and a "null" lower unit are reported as "Empty". updateItemPurchase
                // turns "Empty" back into NULL.
                if(lowerUnit.equals("null"))
                    lowerUnit = "Empty";
                // Fields are separated by ";" in a fixed order that callers depend on. The shed
                // and batch are rebuilt into the "S<shed>-B<batch>" form. If several rows share
                // the item_id, only the last one is returned; with none, the result is "".
                details = itemName+";"+upperUnit+";"+purchaseQty+";"+remainQty+";"+rate+";"+vat+";"+discount+";"+amount+";"+purchaseDate+";"+supplierName+";"+unitData+";"+itemType+";"+lowerUnit+";S"+shedId+"-B"+batchId+";"+sysData7;
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return details;
    }

    public boolean updateItemPurchase(String sysData7, String shedBatch, String itemId, String itemName, String purchaseQty, String remainQty, String rate, String vat, String discount, String amount, String purchaseDate, String supplierName, String upperUnit, String lowerUnit, String itemType, Context context, String previousUnit)
    {
        boolean flag = false;
        DecimalFormat decimalformat = new DecimalFormat("#0.000");
        // The remaining quantity is stored with exactly three decimals, so "2.5" is stored as
        // "2.500". DecimalFormat follows the default locale, which may use a comma as the
        // separator.
        String remain = decimalformat.format(Float.parseFloat(remainQty));
        // Spaces are collapsed and quotes and commas removed, so the name fits the quoted SQL text
        // built below and the comma-joined lists elsewhere.
        String name = itemName.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\").replace(",", "");
        String supplier = supplierName.replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\").replace(",", "");
        int unitUsedCount;
        try {
            unitUsedCount = getUnitUsedFlag(previousUnit);
        }
        catch(Exception exception) {
            return false;
        }
        String parts[];
        String shedPart;
        String batchPart;
        SQLiteDatabase db;
        ContentValues values;
        String shedId;
        String batchId;
        long time;
        String previousUnitQuery = "Empty";
        String updateQuery;
        String newUnitQuery;
        try {
            // A count of 1 means this purchase is the only one using the previous unit. Moving it
            // to another unit therefore marks the previous unit as unused.
            if(unitUsedCount == 1) {
                if (!upperUnit.equals(previousUnit)) {
                    SQLiteDatabase unitDb = getWritableDatabase();
                    ContentValues unitValues = new ContentValues();
                    unitValues.put("unit_used_flag", "-1");
                    String unitArgs[] = new String[1];
                    unitArgs[0] = previousUnit;
                    unitDb.update("ItemUnit", unitValues, "short_name_id=?", unitArgs);
                    unitDb.close();
                    previousUnitQuery = "UPDATE ItemUnit SET unit_used_flag='-1' WHERE short_name_id='" + previousUnit + "';";
                } else {
                    previousUnitQuery = "Empty";
                }
            }
            parts = shedBatch.split("-");
            shedPart = parts[0];
            batchPart = parts[1];
            shedId = shedPart.substring(1, shedPart.length());
            batchId = batchPart.substring(1, batchPart.length());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            time = dateFormat.parse(purchaseDate).getTime();
            db = getWritableDatabase();
            values = new ContentValues();
            values.put("item_name", name);
            values.put("upper_unit", upperUnit);
            // "Empty" from the details screen maps back to a NULL column. The saved SQL text will
            // then contain the word null inside quotes.
            if (lowerUnit.equals("Empty"))
                lowerUnit = null;
            values.put("lower_unit", lowerUnit);
            values.put("purchase_qty", purchaseQty);
            values.put("remain_qty", remain);
            values.put("rate", rate);
            values.put("vat", vat);
            values.put("discount", discount);
            values.put("amount", amount);
            values.put("sys_data8", purchaseDate);
            values.put("supplier_name", supplier);
            values.put("item_type", itemType);
            values.put("milisecond", "" + time);
            values.put("shed_id", shedId);
            values.put("bat_id", batchId);
            values.put("sys_data7", sysData7);
            String itemArgs[] = new String[1];
            itemArgs[0] = itemId;
            db.update("ItemPurchase", values, "item_id = ?", itemArgs);
            db.close();
            // This text repeats the update just applied through ContentValues. It is kept for the
            // preferences and is not executed here.
            updateQuery = "UPDATE ItemPurchase SET item_name='" + name + "',upper_unit='" + upperUnit + "',lower_unit='" + lowerUnit + "',purchase_qty='" + purchaseQty + "',remain_qty='" + remain + "',rate='" + rate + "',vat='" + vat + "',discount='" + discount + "',amount='" + amount + "',sys_data8='" + purchaseDate + "',supplier_name='" + supplier + "',item_type='" + itemType + "',milisecond='" + time + "',shed_id='" + shedId + "',bat_id='" + batchId + "',sys_data7='" + sysData7 + "' WHERE item_id = '" + itemId + "';";
            String unitFlag = "";
            String flagQuery = "select unit_used_flag from ItemUnit where short_name_id=?";
            SQLiteDatabase flagDb = getWritableDatabase();
            Cursor cursor = flagDb.rawQuery(flagQuery, new String[]{String.valueOf(upperUnit)});
            if (cursor.moveToFirst()) {
                do {
                    TableColumn column = new TableColumn();
                    column.setI(cursor.getString(cursor.getColumnIndex("unit_used_flag")));
                    unitFlag = column.getI();
                } while (cursor.moveToNext());
            }
            cursor.close();
            flagDb.close();
            // The new unit is marked as used only when it is currently "-1". The WHERE clause
            // repeats that condition, so a unit already at "1" is left unchanged.
            if (unitFlag.equals("-1")) {
                SQLiteDatabase newUnitDb = getWritableDatabase();
                ContentValues newUnitValues = new ContentValues();
                newUnitValues.put("unit_used_flag", "1");
                String newUnitArgs[] = new String[2];
                newUnitArgs[0] = upperUnit;
                newUnitArgs[1] = "-1";
                newUnitDb.update("ItemUnit", newUnitValues, "short_name_id = ? AND unit_used_flag = ?", newUnitArgs);
                newUnitDb.close();
                newUnitQuery = "UPDATE ItemUnit SET unit_used_flag='1' WHERE short_name_id='" + upperUnit + "';";
                flag = true;
            } else {
                newUnitQuery = "Empty";
                flag = true;
            }
        }
        catch(Exception exception) {
            // Any failure after the previous unit was reset returns false. Changes already made to
            // ItemUnit or ItemPurchase stay written, because each step runs on its own without a
            // transaction.
            return false;
        }
        try {
            // keep the equivalent SQL statements in the preferences
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("UPDATE_ITEMPURCHASE_QUERRY", updateQuery);
            editor.putString("UPDATE_NEW_ITEMUNIT_FLAG_QUERRY", newUnitQuery);
            editor.putString("UPDATE_PREVIOUS_ITEMUNIT_FLAG_QUERRY", previousUnitQuery);
            editor.commit();
        }
        catch(Exception exception) {
            return false;
        }
        // flag is true only when both database steps and the preference commit succeeded.
        return flag;
    }

    /**
     * Returns how many ItemPurchase rows use this upper unit, not a flag value. The result is 0
     * when none do.
     */
    public int getUnitUsedFlag(String unit)
    {
        String query = "SELECT COUNT(upper_unit) as Count FROM ItemPurchase Where upper_unit=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(unit)});
        int count = 0;
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setO(cursor.getInt(cursor.getColumnIndex("Count")));
                count = column.getO();
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return count;
    }

    public boolean deleteItem(String itemId, String unit, Context context)
    {
        List<String> list = new ArrayList();
        try
        {
            SQLiteDatabase db = getWritableDatabase();
            String itemArgs[] = new String[1];
            itemArgs[0] = itemId;
            // The purchase is deleted first, so the usage check below sees only the remaining
            // rows. If no other row uses the unit, it is marked "-1".
            db.delete("ItemPurchase", "item_id = ?", itemArgs);
            db.close();
            String unitQuery = "Empty";
            List<String> usedUnits = searchUnitUsedInItemPurchase(unit);
            int i=0;
            boolean unused = true;
            while(i<usedUnits.size())
            {
                if(unit.equals(usedUnits.get(i))) {
                    unused = false;
                    break;
                }
                i++;
            }
            if(unused)
            {
                SQLiteDatabase unitDb = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("unit_used_flag", "-1");
                String unitArgs[] = new String[1];
                unitArgs[0] = unit;
                unitDb.update("ItemUnit", values, "short_name_id = ?", unitArgs);
                unitDb.close();
                String updateQuery = "UPDATE ItemUnit SET unit_used_flag = '-1' WHERE short_name_id = '"+unit+"';";
                unitQuery = updateQuery;
            }
            String deleteQuery = "DELETE FROM ItemPurchase WHERE item_id='"+itemId+"';";
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("DELETE_ITEMPURCHASE_QUERRY", deleteQuery);
            editor.putString("UPDATE_ITEMUNIT_QUERRY", unitQuery);
            editor.commit();
            return true;
        }
        catch(SQLException sqlexception)
        {
            return false;
        }
    }

    /**
     * The unit argument is not used in the query. Every upper_unit is returned, including
     * duplicates, and the caller does the matching.
     */
    public List<String> searchUnitUsedInItemPurchase(String unit)
    {
        List<String> list = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT upper_unit FROM ItemPurchase", null);
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setL(cursor.getString(cursor.getColumnIndex("upper_unit")));
                list.add(column.getL());
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<String> getAllBatch(String type)
    {
        List<String> list = new ArrayList();
        String entry;
        String shedId;
        String batchId;
        String totBirds;
        String soldBirds;
        String dailyEntryFlag;
        int mortality;
        int totalBirds;
        int remainingBirds;
        String batchDate;
        String query;
        if(type.equals("Get"))
            query = "SELECT bat_id,shed_id,tot_birds,sold_birds,daily_entry_flag,sys_data8 FROM BatchCreate WHERE daily_entry_flag='1' ORDER BY shed_id";
        else
            query = "SELECT bat_id,shed_id,tot_birds,sold_birds,daily_entry_flag,sys_data8 FROM BatchCreate ORDER BY shed_id";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()) {
            do {
                TableColumn column = new TableColumn();
                column.setB(cursor.getString(cursor.getColumnIndex("shed_id")));
                column.setI(cursor.getString(cursor.getColumnIndex("bat_id")));
                column.setE(cursor.getString(cursor.getColumnIndex("tot_birds")));
                column.setK(cursor.getString(cursor.getColumnIndex("sold_birds")));
                column.setA(cursor.getString(cursor.getColumnIndex("daily_entry_flag")));
                column.setM(cursor.getString(cursor.getColumnIndex("sys_data8")));
                shedId = column.getB();
                batchId = column.getI();
                totBirds = column.getE();
                soldBirds = column.getK();
                dailyEntryFlag = column.getA();
                batchDate = column.getM();
                mortality = totalMortality(batchId, shedId);
                entry = batchDate;
                // For "Form", entry becomes either the batch date with "-P" when no daily entry
                // exists yet, or the last entry date with "-D".
                if (type.equals("Form")) {
                    if (dailyEntryFlag.equals("-1")) {
                        entry = batchDate + "-P";
                    } else {
                        entry = getLastEntryDate(batchId, shedId);
                        entry = entry + "-D";
                    }
                }
                totalBirds = Integer.parseInt(totBirds);
                // For example, 100 total birds with 20 sold and 5 dead gives 80 remaining, and 75
                // is reported as live birds. Non-numeric bird counts throw NumberFormatException.
                remainingBirds = totalBirds - Integer.parseInt(soldBirds);
                // "Form" lists only batches with live birds above zero, while "FormExp" lists all
                // of them. Any other type string not matched below yields an empty list.
                if (remainingBirds - mortality > 0 && type.equals("Form")) {
                    entry = "S" + shedId + "-B" + batchId + ";" + batchDate + ";" + (remainingBirds - mortality) + ";" + entry;
                    list.add(entry);
                } else if (type.equals("FormExp")) {
                    entry = "S" + shedId + "-B" + batchId + ";" + batchDate + ";" + (remainingBirds - mortality) + ";" + entry;
                    list.add(entry);
                } else if (type.equals("Transfer")) {
                    entry = "S" + shedId + "-B" + batchId;
                    list.add(entry);
                } else if (type.equals("Get")) {
                    // "Get" already has only daily_entry_flag='1' batches from its query. This
                    // check further requires unsold birds and a mortality no greater than the
                    // total.
                    if (remainingBirds > 0 && totalBirds - mortality >= 0) {
                        entry = "S" + shedId + "-B" + batchId;
                        list.add(entry);
                    }
                } else if (type.equals("Report") && dailyEntryFlag.equals("1")) {
                    entry = "S" + shedId + "-B" + batchId + ";" + entry;
                    list.add(entry);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<String> getShedBatchToTransfer(String shedBatch)
    {
        String parts[] = shedBatch.split("-");
        String shedId = parts[0];
        String batchId = parts[1];
        shedId = shedId.substring(1, shedId.length());
        batchId = batchId.substring(1, batchId.length());
        ArrayList<String> arraylist = new ArrayList();
        // The subquery excludes every batch in the source shed, not only the source batch. Only
        // batches with sale_status '-1' are offered.
        String query = "SELECT shed_id,bat_id FROM BatchCreate where sale_status='-1' and shed_id NOT IN (select shed_id from BatchCreate where shed_id =? and bat_id=?) ORDER BY shed_id";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{shedId, batchId});
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setB(cursor.getString(cursor.getColumnIndex("shed_id")));
                column.setI(cursor.getString(cursor.getColumnIndex("bat_id")));
                String item = "S"+column.getB()+"-B"+column.getI();
                arraylist.add(item);
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arraylist;
    }

    public ArrayList<String> getAllBatchForTransfer()
    {
        ArrayList<String> arraylist = new ArrayList();
        // Each distinct shed and batch pair that has purchases appears once, in the
        // "S<shed>-B<batch>" form.
        String query = "SELECT DISTINCT shed_id,bat_id FROM ItemPurchase";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setB(cursor.getString(cursor.getColumnIndex("shed_id")));
                column.setI(cursor.getString(cursor.getColumnIndex("bat_id")));
                String item = "S"+column.getB()+"-B"+column.getI();
                arraylist.add(item);
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arraylist;
    }

    public ArrayList<String> getItemTypeForTransfer()
    {
        ArrayList<String> arraylist = new ArrayList();
        String query = "SELECT DISTINCT item_type FROM ItemPurchase";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst())
        {
            do
            {
                TableColumn column = new TableColumn();
                column.setB(cursor.getString(cursor.getColumnIndex("item_type")));
                String itemType = column.getB();
                arraylist.add(itemType);
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arraylist;
    }


/**
 * SQLite helper for the poultry batch tables. Most methods open their own database handle and
 * close it before they return, so a caller never holds a connection across calls.
 */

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


/**
 * SQLite helper for the app's local tables.
 */ 
	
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
					+ "' WHERE item_id='" + escapeSqlLiteral(FID)+"';";}
					else if(TransFlag.equals("T")){String upd_qurry = "UPDATE StockTransfer SET " +
							"stock_used_flag='1'"+ " where item_id='" + escapeSqlLiteral(FID) +"'";
						updateTransFlagQuerry = updateTransFlagQuerry+"$"+upd_qurry+";";
						// For transferred stock the row is marked as used before its quantities
						// are written.
						db.execSQL("UPDATE StockTransfer SET stock_used_flag='1' where item_id=?", new Object[] { FID });
					db.update("StockTransfer", newValues, "item_id=?",new String[] { FID });
					UpdateQuerry_FeedStock = UpdateQuerry_FeedStock+"$UPDATE StockTransfer SET given_qty='" + givenQty + "',remain_qty='" + remainQty	+ "' WHERE item_id='" + escapeSqlLiteral(FID)+"';";}
			
			cursor.close();
			db.close();
			InsertQuerry_FeedDetails = InsertQuerry_FeedDetails+"$INSERT INTO DailyFeedEntry (feed_trans_id,id,feed_id,"
			+"feed_name,feed_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+escapeSqlLiteral(ID)+"','"+getID+"','"+escapeSqlLiteral(FID)+"','"+FeedName+"','"+escapeSqlLiteral(FQty)+"','"+date+"','"+escapeSqlLiteral(TransFlag) +"');";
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
			
			String upd_qry1 = "UPDATE ItemPurchase SET given_qty = '" +	givenQty +"' , remain_qty = '"+remainQty+"' WHERE item_id = '"+escapeSqlLiteral(FID) +"';";
			ContentValues contentValues = new ContentValues();
			contentValues.put("feed_trans_id", ID);
			contentValues.put("id", "" + getID);
			contentValues.put("feed_id", FID);
			contentValues.put("feed_name", FeedName);
			contentValues.put("feed_qty", FQty);
			contentValues.put("milisecond", date);
			contentValues.put("pur_Trans_flag",TransFlag);
			db1.insert("DailyFeedEntry", null, contentValues);
			InsertQuerry_FeedDetails = InsertQuerry_FeedDetails+"$INSERT INTO DailyFeedEntry ( feed_trans_id,id,feed_id,feed_name,feed_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+escapeSqlLiteral(ID)+"','"+getID+"','"+escapeSqlLiteral(FID)+"','"+FeedName+"','"+escapeSqlLiteral(FQty)+"','"+date+"','"+escapeSqlLiteral(TransFlag) +"');";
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
			String upd_qry2 = "UPDATE ItemPurchase SET given_qty = '" +	givenQty +"' , remain_qty = '"+remainQty+"' WHERE item_id = '"+escapeSqlLiteral(FID) +"';";
			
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
				+ "' WHERE item_id='" + escapeSqlLiteral(MID)+"';";}
				else if(TransFlag.equals("T")){
					String upd_qurry = "UPDATE StockTransfer SET " +
						"stock_used_flag='1'"+ " where item_id='" + escapeSqlLiteral(MID) +"'";
					updateMediTransFlagQuerry = updateMediTransFlagQuerry+"$"+upd_qurry+";";
					db.execSQL("UPDATE StockTransfer SET stock_used_flag='1' where item_id=?", new Object[] { MID });
					
				db.update("StockTransfer", newValues, "item_id=?",new String[] { MID });
				UpdateQuerry_MediStock = UpdateQuerry_MediStock+"$UPDATE StockTransfer SET given_qty='" + givenQty + "',remain_qty='" + remainQty	+ "' WHERE item_id='" + escapeSqlLiteral(MID)+"';";}
		cursor.close();
		db.close();

		InsertQuerry_MediDetails = InsertQuerry_MediDetails+"$INSERT INTO DailyMedicineEntry (medicine_trans_id,id,medicine_id,"
		+"medicine_name,medicine_qty,milisecond,pur_Trans_flag) VALUES "+ "('"+escapeSqlLiteral(ID)+"','"+getID+"','"+escapeSqlLiteral(MID)+"','"+MedicineName+"','"+escapeSqlLiteral(MQty)+"','"+date+"','"+escapeSqlLiteral(TransFlag) +"');";
		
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
				+ (item_type.equals("FEED") ? "ifnull((SELECT feed_qty from DailyFeedEntry where feed_id=s.item_id and id=? AND pur_Trans_flag='T'),0) as given_qty,"
						: "ifnull((SELECT medicine_qty from DailyMedicineEntry where medicine_id=s.item_id and id=? AND pur_Trans_flag='T'),0) as given_qty,")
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


/**
 * Helper for the daily feed, medicine and stock tables. Each write also appends an equivalent SQL
 * statement, prefixed with '$', to a string saved in the PEOPLE_PREFERENCES shared preferences, so
 * the same changes can be replayed elsewhere.
 */
	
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
								
								myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
								myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
								 myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
							} 
							catch (Exception e) {
								return false;
							}    
						    SharedPreferences.Editor editor = myprefs.edit();
						    editor.putString("MEDITABLE_UPDATEADD_QUERRY",InsertQuerry_MediDetails);		    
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
	            
	            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
		            
		            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
				    SharedPreferences.Editor editor = myprefs.edit();
				    editor.putString("FEEDPURCHASETABLE_UPDATE_QUERRY",UpdateFeedItemQty);		    
				    editor.commit();
				    
				    cursorG.close();    
			        db.close();
				}
				else {
		            // For any other flag, nothing is updated; the existing replay string is saved
		            // again unchanged.
		            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
		        
		        myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
	 * Returns the id of the previous entry of the same shed and batch as the given id, or 0 if
	 * there is none.
	 */
	public int getPreviousEntryId(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		String getPreviousId = "SELECT ifnull(max(p.id),0) FROM DailyEntry p,DailyEntry c WHERE c.id=? AND p.shed_id=c.shed_id AND p.bat_id=c.bat_id AND p.id<c.id";
		Cursor cursor = db.rawQuery(getPreviousId, new String[] {String.valueOf(id)});
		int previousId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		db.close();
		return previousId;
	}
	
	/**
	 * Rebuilds the opening balance of every later entry of the shed and batch. Each one takes the
	 * previous entry's closing count minus that day's bird sales. Ascending numeric order makes each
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
					
					int getEntryIdWiseOpBalance = getEntryIdWiseOpBalance(getPreviousEntryId(entryIdFromCursor));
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
		            	
		            	// the balance this entry opens with once the entry before it is updated
		            	float opbalfloat = getEntryIdWiseOpBalance(getPreviousEntryId(id)) - sale;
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
        
        myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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


    public boolean addSaleDetails(String shedBatchId, String stripedAmount, String itemName, String saleType, String itemIdAdd,
            String date, String salesQuantityAdd, String BirdsWeight, String stripedPrice, String tcost_mrp,
            String tradername, String fromWhere, String purTranFlag, String variety_name, Context context) {
        long milisecond;
        int sId = 0;
        String insertSaleQuery = "";
        boolean newItem;
        String bat_id, shed_id;

        tradername = tradername.replaceAll("\\s+"," ");
        tradername = tradername.trim();
        tradername = tradername.replace("'","");
        tradername = tradername.replace("\\","\\\\");
        tradername = tradername.replace(",","");

        variety_name = variety_name.replaceAll("\\s+"," ");
        variety_name = variety_name.trim();
        variety_name = variety_name.replace("'","");
        variety_name = variety_name.replace("\\","\\\\");
        variety_name = variety_name.replace(",","");

        String[] sb_id = shedBatchId.split("-");
        shed_id = sb_id[0];
        bat_id = sb_id[1];
        shed_id = shed_id.substring(1, shed_id.length());// strip leading 'S'
        bat_id = bat_id.substring(1, bat_id.length());// strip leading 'B'

        try {
            ContentValues cv = null;
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "select CAST(id as decimal) AS trid FROM SaleDetails order by trid desc limit 1";
            Cursor cursor = db.rawQuery(selectQuery, null);
            TableColumn bc = null;
            if (cursor.moveToFirst()) {
                do {
                    bc = new TableColumn();
                    bc.setI(cursor.getString(cursor.getColumnIndex("trid")));
                    sId = Integer.parseInt(bc.getI());
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            String id = String.valueOf(sId + 1);

            SimpleDateFormat dfp = new SimpleDateFormat("dd/MM/yyyy");
            milisecond = dfp.parse(date).getTime();
            newItem = itemIdAdd.equals("NEW") && saleType.equals("");
            if (newItem)
                {
                if (checkDuplicateSaleEntry(variety_name, "Add", "") == 0 || itemIdAdd.equals("NEW"))
                    {
                    db = this.getWritableDatabase();
                    cv = new ContentValues();
                    cv.put("id",id);
                    cv.put("sale_item_id", itemIdAdd);
                    cv.put("sys_data8", date);
                    cv.put("milisecond", milisecond+"");
                    cv.put("sale_item_qty", salesQuantityAdd);
                    cv.put("sale_item_unit", stripedAmount);
                    cv.put("sale_item_name", variety_name);
                    cv.put("item_type", itemName);
                    cv.put("birds_weight", BirdsWeight);
                    cv.put("rate", stripedPrice);
                    cv.put("amount", tcost_mrp);
                    cv.put("trader_name", tradername);
                    cv.put("sys_data7", fromWhere);
                    cv.put("pur_Trans_flag", purTranFlag);
                    cv.put("shed_id", shed_id);
                    cv.put("bat_id", bat_id);

                    db.insert("SaleDetails", null, cv);
                    db.close();

                    insertSaleQuery = "INSERT INTO SaleDetails ( id,sale_item_id,sys_data8,milisecond,sale_item_qty,sale_item_unit,sale_item_name,item_type,birds_weight," +
                            "rate,amount,trader_name,sys_data7,pur_Trans_flag,shed_id,bat_id) VALUES ('"+id+"','" + itemIdAdd + "','" + date + "','"+ milisecond +"','" + salesQuantityAdd + "'," +
                            "'" + stripedAmount + "','" + variety_name + "','" + itemName + "','"+ BirdsWeight +"','"+stripedPrice+"','"+tcost_mrp+"'," +
                            "'" + tradername + "','" + fromWhere + "','" + purTranFlag + "','" + shed_id + "','" + bat_id + "');";
                    }
                }
                else{
                    db = this.getWritableDatabase();
                    cv = new ContentValues();
                    cv.put("id",sId + 1);
                    cv.put("sale_item_id", itemIdAdd);
                    cv.put("sys_data8", date);
                    cv.put("milisecond", milisecond+"");
                    cv.put("sale_item_qty", salesQuantityAdd);
                    cv.put("sale_item_unit", stripedAmount);
                    cv.put("sale_item_name", variety_name);
                    cv.put("item_type", itemName);
                    cv.put("birds_weight", BirdsWeight);
                    cv.put("rate", stripedPrice);
                    cv.put("amount", tcost_mrp);
                    cv.put("trader_name", tradername);
                    cv.put("sys_data7", fromWhere);
                    cv.put("pur_Trans_flag", purTranFlag);
                    cv.put("shed_id", shed_id);
                    cv.put("bat_id", bat_id);

                    db.insert("SaleDetails", null, cv);
                    db.close();

                    insertSaleQuery = "INSERT INTO SaleDetails ( id,sale_item_id,sys_data8,milisecond,sale_item_qty,sale_item_unit,sale_item_name,item_type,birds_weight,rate,amount,trader_name,sys_data7,pur_Trans_flag,shed_id,bat_id) VALUES ('"+ (sId + 1) +"','" + itemIdAdd + "','" + date + "','"+ milisecond +"','" + salesQuantityAdd + "'," +
                            "'" + stripedAmount + "','" + variety_name + "','" + itemName + "','"+ BirdsWeight +"','"+stripedPrice+"','"+tcost_mrp+"','" + tradername + "','" + fromWhere + "','" + purTranFlag + "','" + shed_id + "','" + bat_id + "');";
                }
        } catch (Exception e) {
            return false;
        }
        try
        {
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myprefs.edit();
            editor1.putString("INSERT_SALE_QUERRY", insertSaleQuery);
            editor1.commit();
        } catch (Exception e) {
            return false;
        }
        // a new item only records its insert query
        if (newItem) {
            return true;
        }
        boolean birdsSale;
        List<String> date_list = new ArrayList<>();
        try {
            birdsSale = saleType.equals("BirdsSale");
            //Update sale birds quantity in BatchCreate Table
            if (birdsSale) {
                if (!updateSaleBirdsQuantity(shedBatchId, "Add",context)) {
                    return false;
                }
                date_list = getSoldDateDailyId(date, shedBatchId);
            }
        } catch (Exception e) {
            return false;
        }
        if (birdsSale) {
            //Check and update sale status of batch
            boolean ret = false;
            TableColumn bc1;
            if (date_list.size() == 0) {
                try {
                    int totalBirdsTemp = 0, balBirds = 0;

                    String quryBalBirds = "SELECT b.tot_birds,(sum(d.mortality)+ifnull(sq.sale_qty,0)) as allBirds FROM BatchCreate b" +
                            " INNER JOIN DailyEntry d ON d.bat_id= b.bat_id AND d.shed_id=b.shed_id" +
                            " LEFT JOIN (SELECT sale_item_id,SUM(sale_item_qty) as sale_qty FROM SaleDetails WHERE sale_item_id=?) sq ON sq.sale_item_id='S'||b.shed_id||'-'||'B'||b.bat_id" +
                            " WHERE b.bat_id=? AND b.shed_id=?";

                    SQLiteDatabase dbs = this.getReadableDatabase();
                    Cursor cursor = dbs.rawQuery(quryBalBirds, new String[]{shedBatchId, bat_id, shed_id});
                    bc1 = null;
                    if (cursor.moveToFirst()) {
                        do {
                            bc1 = new TableColumn();
                            bc1.setE(cursor.getString(cursor.getColumnIndex("tot_birds")));
                            bc1.setK(cursor.getString(cursor.getColumnIndex("allBirds")));

                            totalBirdsTemp = Integer.parseInt(bc1.getE());
                            balBirds = Integer.parseInt(bc1.getK());
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    dbs.close();

                    if (totalBirdsTemp == balBirds) {
                        updateBatchSoldStatus(shed_id, bat_id, "1");
                        ret = updateShedPlacementStatus(shed_id, "-1");
                    }else{
                        ret = updateBatchSoldStatus(shed_id, bat_id, "-1");
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    for (int i = 0; i < date_list.size(); i++) {
                        float feedIntake_Temp=0;
                        String opbal = "";
                        String feed_initial = "";
                         String sold_date =date_list.get(i);
                         String soldDate_opBal = get_Sold_OpBal_MinFeedIntake(sold_date);
                        StringTokenizer st1 = new StringTokenizer(soldDate_opBal, ";");
                        while (st1.hasMoreElements()) {
                             opbal = st1.nextElement().toString();
                             feed_initial = st1.nextElement().toString();
                        }
                        int bal_Birds = Integer.parseInt(opbal)-Integer.parseInt(salesQuantityAdd);
                        if (bal_Birds <= 0) {
                            updateBatchSoldStatus(shed_id, bat_id, "1");
                            updateShedPlacementStatus(shed_id, "-1");
                        } else {
                            updateBatchSoldStatus(shed_id, bat_id, "-1");
                        }
                        if(bal_Birds > 0)
                            feedIntake_Temp = Float.parseFloat(feed_initial)/bal_Birds;
                        DecimalFormat df = new DecimalFormat("#0.000000");
                        String optimunFeedIntake= df.format(feedIntake_Temp);

                        updateDailyOpBalance(optimunFeedIntake, sold_date,(bal_Birds)+"",context);
                    }
                    ret = true;
                } catch (Exception e) {
                    return false;
                }
            }
            try
            {
                myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = myprefs.edit();
                editor3.putString("UPDATE_BATCH_SOLD_STATUS", update_BatchSoldStatus);
                editor3.putString("UPDATE_SHED_PLACE_FLAG", update_ShedPlaceFlag);
                editor3.commit();
            } catch (Exception e) {
                return false;
            }
            return ret;
        }
        String updateOtherItemPurchase;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            //Update no of item sale qty based on purchase transactionid flag.
            String qry_sale_quantity;
            String[] qryArgs = null;
            if (purTranFlag.equals("P")) {
                qry_sale_quantity = "SELECT purchase_qty AS QTY,given_qty," +
                        "(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty," +
                        "tot_trans_qty FROM ItemPurchase WHERE item_id=?";
                qryArgs = new String[]{itemIdAdd, purTranFlag, itemIdAdd};
            }
            else if(purTranFlag.equals("T")) {
                qry_sale_quantity = "SELECT trans_qty AS QTY,given_qty,(SELECT ifnull(SUM(sale_item_qty),0) FROM SaleDetails where sale_item_id=? AND pur_Trans_flag=?) AS sale_item_qty " +
                        "FROM StockTransfer WHERE item_id=?";
                qryArgs = new String[]{itemIdAdd, purTranFlag, itemIdAdd};
            } else {
                qry_sale_quantity = "";
            }
            Cursor cursor = db.rawQuery(qry_sale_quantity, qryArgs);
            TableColumn bc1 = null;
            float stock_item_qty = 0, stock_item_sale_qty = 0, given_qty = 0, tot_trans_stock_qty = 0, stock_item_remaining_qty = 0;
            if (cursor.moveToFirst()) {
                do {
                    bc1 = new TableColumn();
                    bc1.setK(cursor.getString(cursor.getColumnIndex("QTY")));
                    bc1.setM(cursor.getString(cursor.getColumnIndex("given_qty")));
                    bc1.setL(cursor.getString(cursor.getColumnIndex("sale_item_qty")));

                    stock_item_qty = Float.parseFloat(bc1.getK());
                    given_qty = Float.parseFloat(bc1.getM());
                    stock_item_sale_qty = Float.parseFloat(bc1.getL());

                    if(purTranFlag.equals("P")) {
                        bc1.setN(cursor.getString(cursor.getColumnIndex("tot_trans_qty")));
                        tot_trans_stock_qty = Float.parseFloat(bc1.getN());
                    }

                } while (cursor.moveToNext());
            }
            stock_item_remaining_qty = stock_item_qty - stock_item_sale_qty - given_qty-tot_trans_stock_qty;
            ContentValues args = new ContentValues();
            args.put("sale_item_qty", stock_item_sale_qty + "");
            args.put("remain_qty", stock_item_remaining_qty + "");
            if (purTranFlag.equals("P")) {
                db.update("ItemPurchase", args, "item_id = ?", new String[]{itemIdAdd});
                updateOtherItemPurchase = "UPDATE " +
                        "ItemPurchase SET sale_item_qty = '" + stock_item_sale_qty + "'" +
                        ",remain_qty='" + stock_item_remaining_qty + "' WHERE item_id ='" + itemIdAdd + "';";
            } else {
                db.update("StockTransfer", args, "item_id = ?", new String[]{itemIdAdd});
                updateOtherItemPurchase = "UPDATE StockTransfer SET sale_item_qty = '" + stock_item_sale_qty + "'" +
                        ",remain_qty='"+stock_item_remaining_qty+"' WHERE item_id ='" + itemIdAdd + "';";
            }
            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            return false;
        }

        try
        {
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = myprefs.edit();
            editor2.putString("UPDATE_OTHER_ITEM_PURCHASE", updateOtherItemPurchase);
            editor2.commit();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public String getLastDailyEntryDate(String itemId) {
        String DailyDate = "";
        String bat_id, shed_id;
        String[] sb_id = itemId.split("-");
        shed_id = sb_id[0];
        bat_id = sb_id[1];
        shed_id = shed_id.substring(1, shed_id.length());// strip leading 'S'
        bat_id = bat_id.substring(1, bat_id.length());// strip leading 'B'
        String qryDailyDate = "SELECT sys_data8 FROM DailyEntry WHERE bat_id = ? AND shed_id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(qryDailyDate, new String[]{bat_id, shed_id});
        TableColumn tc = null;
        if (cursor.moveToFirst()) {
            do {
                tc = new TableColumn();
                tc.setG(cursor.getString(cursor.getColumnIndex("sys_data8")));
                DailyDate = tc.getG();
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return DailyDate;
    }


    public int getLastRemainingBirds(String shed_id,String bat_id) {
        int lastRemainingBirds = 0;

        String qry1 = "SELECT opBal,mortality FROM DailyEntry WHERE bat_id = ? AND shed_id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(qry1, new String[]{bat_id, shed_id});
        TableColumn tc = null;
        if (cursor.moveToFirst()) {
            do {
                tc = new TableColumn();
                tc.setE(cursor.getString(cursor.getColumnIndex("opBal")));

                tc.setO(cursor.getInt(cursor.getColumnIndex("mortality")));
            } while (cursor.moveToNext());
        }
        lastRemainingBirds = Integer.parseInt(tc.getE())-tc.getO();
        cursor.close();
        db.close();
        return lastRemainingBirds;
    }

    public int checkDuplicateSaleEntry(String item_name, String event, String save_id)
    {
        int intDuplicate_countt = 0;
        TableColumn tc = null;
        String qrySaleName="";
        String[] qryArgs = null;
        if(event.equals("Add"))
        {
            qrySaleName = "SELECT COUNT(sale_item_name) AS count FROM SaleDetails WHERE sale_item_name = ? COLLATE NOCASE";
            qryArgs = new String[]{item_name};
        }
        else if(event.equals("Update"))
        {
            qrySaleName = "SELECT COUNT(sale_item_name) AS count FROM SaleDetails WHERE sale_item_name = ? AND id!=? COLLATE NOCASE";
            qryArgs = new String[]{item_name, save_id};
        }else{
            qrySaleName ="";
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(qrySaleName, qryArgs);

        if (cursor.moveToFirst()) {
            do {

                tc = new TableColumn();
                tc.setG(cursor.getString(cursor.getColumnIndex("count")));

                intDuplicate_countt = Integer.parseInt(tc.getG());

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return intDuplicate_countt;
    }

    public String  get_Sold_OpBal_MinFeedIntake(String sold_date){
        String opbal_feedQty="";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String getQry = "select ifnull(sum(feed_qty),0) as feed_qty,d.opBal,d.mortality from DailyEntry d left join DailyFeedEntry f on f.id=d.id Where d.id=?";
            Cursor cursor = db.rawQuery(getQry, new String[]{sold_date});

            TableColumn bc = null;
            if (cursor.moveToFirst()) {
                do {
                    bc = new TableColumn();
                    bc.setE(cursor.getString(cursor.getColumnIndex("opBal")));
                    bc.setK(cursor.getString(cursor.getColumnIndex("feed_qty")));

                    opbal_feedQty = bc.getE() + ";" + bc.getK();

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception ex){}
        return opbal_feedQty;
    }

    public List<String> getSoldDateDailyId(String sold_date,String sale_item_id) {
        String bat_id, shed_id;
        List<String> datelist = new ArrayList<>();
        String[] sb_id = sale_item_id.split("-");
        shed_id = sb_id[0];
        bat_id = sb_id[1];
        shed_id = shed_id.substring(1, shed_id.length());
        bat_id = bat_id.substring(1, bat_id.length());
        String soldDates ="SELECT id FROM DailyEntry WHERE id >cast((SELECT id FROM DailyEntry WHERE bat_id=? AND sys_data8=? AND shed_id=?) as INTEGER) AND shed_id=? AND bat_id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(soldDates, new String[]{bat_id, sold_date, shed_id, shed_id, bat_id});
        TableColumn bc = null;
        if (cursor.moveToFirst()) {
            do {
                bc = new TableColumn();
                bc.setJ(cursor.getString(cursor.getColumnIndex("id")));
                datelist.add(bc.getJ());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return datelist;
    }

    public boolean updateSaleBirdsQuantity(String sale_item_id, String event,Context context) {
        boolean ret = true;
        try {

            int soldBirds = 0;
            String bat_id, shed_id;

            String[] sb_id = sale_item_id.split("-");
            shed_id = sb_id[0];
            bat_id = sb_id[1];
            shed_id = shed_id.substring(1, shed_id.length());// strip leading 'S'
            bat_id = bat_id.substring(1, bat_id.length());// strip leading 'B'
            //Update Sold Quantity of Birds in to BatchCreate Table
            String qrySoldBirds = "SELECT ifnull(sum(sale_item_qty),0) AS SoldBirds FROM SaleDetails WHERE sale_item_id = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(qrySoldBirds, new String[]{sale_item_id});
            TableColumn bc = null;
            if (cursor.moveToFirst()) {
                do {
                    bc = new TableColumn();
                    bc.setE(cursor.getString(cursor.getColumnIndex("SoldBirds")));
                    soldBirds = Integer.parseInt(bc.getE());

                } while (cursor.moveToNext());
            }
            cursor.close();
            ContentValues args = new ContentValues();
            args.put("sold_birds", soldBirds + "");
            db.update("BatchCreate", args, "bat_id = ? AND shed_id=?", new String[]{bat_id, shed_id});

            String insertBirdsSaleQuery = "UPDATE BatchCreate SET sold_birds = '" + soldBirds + "' WHERE bat_id = '" + bat_id + "' and shed_id='" + shed_id + "';";
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = myprefs.edit();
            editor3.putString("INSERT_SALE_BIRDS_QUERRY", insertBirdsSaleQuery);
            editor3.commit();
            db.close();
        } catch (Exception ex) {
            ret = false;
        }
        return ret;

    }

    public List<String> getSaleDateList(String SaleType,String event,String itemId) {
        List<String> saleIdDateList = new ArrayList<String>();
        try {
            String getQry = "SELECT id,milisecond,sys_data8,sale_item_qty FROM SaleDetails WHERE item_type = ? AND sale_item_id=? AND pur_Trans_flag=? ORDER BY milisecond";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(getQry, new String[]{event, itemId, SaleType});
            TableColumn bc = null;
            String intsaleIdDate="";

            if (cursor.moveToFirst())
            {
                do {
                    bc = new TableColumn();
                    bc.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
                    String sale_date = bc.getN();
                    bc.setI(cursor.getString(cursor.getColumnIndex("id")));
                    bc.setK(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
                    intsaleIdDate = bc.getI() + ";" + sale_date+"-"+bc.getK();
                    saleIdDateList.add(intsaleIdDate);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {}
        return saleIdDateList;
    }


/**
 * SQLite helper for the sales screens; each public method opens its own database handle and closes
 * it before returning.
 */
	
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

    public boolean updateBatchSoldStatus(String shed_no,String bat_no,String bat_sale_status) {
        boolean status = false;
        SQLiteDatabase sqldb = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sale_status", bat_sale_status );
        // The argument order matches the placeholders: batch first, then shed.
        sqldb.update("BatchCreate",values, "bat_id = ?" + " AND " + "shed_id=?",new String[] { bat_no, shed_no});
        // The database is closed after every call. Each method here opens its own handle and
        // closes it.
        sqldb.close();
        // Each update appends the equivalent SQL text to this field, each statement prefixed with
        // "$" so the accumulated string can be split back into statements.
        update_BatchSoldStatus=update_BatchSoldStatus+"$UPDATE BatchCreate SET sale_status = '"+bat_sale_status+"' WHERE "+"bat_id = '"+bat_no+"'"+" and " +"shed_id='"+shed_no+"';";
        status=true;
        return status;
    }
    public boolean updateShedPlacementStatus(String shedNo,String shedPlaStatus) {
        boolean status = false;
        SQLiteDatabase sqldb = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("plac_flag", shedPlaStatus);
        sqldb.update("ShedDetails", values, "shed_id=?", new String[] { shedNo });
        sqldb.close();
        // Same accumulation as for batch sale status, with "$" before each statement.
        update_ShedPlaceFlag=update_ShedPlaceFlag+"$UPDATE ShedDetails SET plac_flag = '"+shedPlaStatus+"' WHERE shed_id='"+shedNo+"';";
        status = true;
        return status;
    }
    // ShedBatNo looks like "S<shed>-B<batch>"; the leading letter of each part is dropped.
    public List<String> getDailyReportData(String FromDate,String Todate,String ShedBatNo){
        // The split needs a "-" in ShedBatNo. Without one, index 1 throws and the method fails
        // before querying. For example, "S3-B12" gives shed "3" and batch "12".
        String[] ShedBatchID = ShedBatNo.split("-");
        String shed_id = ShedBatchID[0];
        String bat_id = ShedBatchID[1];
        shed_id = shed_id.substring(1, shed_id.length());
        bat_id = bat_id.substring(1, bat_id.length());
        String row="";int cumMort=0;
        List<String> dailyReportData = new ArrayList<String>();
        String selectQuery = "SELECT " +
                "id,sys_data8,age,mortality,min_feed_intake,round(cum_feed*1000) as cumFeed,opBal,avg_bird_wt FROM DailyEntry WHERE bat_id = ?" + " AND " + "shed_id=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { bat_id, shed_id });
        if (cursor.moveToFirst()) {
            do {
                TableColumn Cursordata = new TableColumn();
                // The row id is kept so getFeedList can relate feed entries to this daily entry.
                Cursordata.setI(cursor.getString(cursor.getColumnIndex("id")));String id=Cursordata.getI();
                Cursordata.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
                Cursordata.setD(cursor.getString(cursor.getColumnIndex("age")));
                Cursordata.setO(cursor.getInt(cursor.getColumnIndex("mortality")));
                Cursordata.setK(cursor.getString(cursor.getColumnIndex("min_feed_intake")));String mfi=Cursordata.getK();
                Cursordata.setM(cursor.getString(cursor.getColumnIndex("cumFeed")));String cumFeed=Cursordata.getM();
                Cursordata.setA(cursor.getString(cursor.getColumnIndex("opBal")));String openingBird=Cursordata.getA();
                Cursordata.setL(cursor.getString(cursor.getColumnIndex("avg_bird_wt")));String avg=Cursordata.getL();
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    Date datefromdate = formatter.parse(FromDate);
                    Date datetodate = formatter.parse(Todate);Date date=formatter.parse(Cursordata.getN());
                    String feed_list_qty;
                    // The running mortality total is added before the date filter, so rows earlier
                    // than FromDate still count toward cumMort. It follows the cursor's row order,
                    // because the query has no ORDER BY.
                    cumMort=cumMort+Cursordata.getO();
                        // Both ends of the range are inclusive: a row dated exactly FromDate or
                        // Todate is reported.
                        if (date.equals(datefromdate)
                                || date.after(datefromdate)) {
                            if (date.equals(datetodate)
                                    || date.before(datetodate)) {
                                int opening = Integer.parseInt(openingBird);
                                // The full "S<shed>-B<batch>" text is passed here, not the
                                // stripped ids, because SaleDetails is matched on sale_item_id
                                // against that form.
                                int soldQty=getSoldBirds_DateWise(Cursordata.getN(),ShedBatNo);
                                // Physical stock for the day is opening minus that day's mortality
                                // and sales. For example, 1000 opening, 5 dead and 20 sold give
                                // 975.
                                int phy_stock=opening-(Cursordata.getO()+soldQty);
                                feed_list_qty=getFeedList(shed_id,bat_id,Cursordata.getN(),id);
                               // Each row has eleven ";"-separated fields, with the feed list
                               // supplying its own ">"-separated part after a comma.
                               row = Cursordata.getN() + ";" + Cursordata.getD() + ";" + openingBird + ";" + Cursordata.getO() + ";" + cumMort + ";" +soldQty+";" +phy_stock+ ";" + cumFeed + ";" + avg + ";" + feed_list_qty+";"+mfi;
                                dailyReportData.add(row);
                            }
                        }
                }catch (Exception e) {
                        Log.i("ERROR--",e.getMessage());
                    }
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed only on normal completion. An exception outside the
        // per-row try skips these calls.
        cursor.close();
        db.close();
        return dailyReportData;
    }
    // Returns ",opening>consumed>closing>purchased>transferred" feed quantities for the entry's day.
    public String  getFeedList(String shedno, String batno, String dairyEntryDate, String entryId){
        long milisec = 0;
        try {
            SimpleDateFormat dff = new SimpleDateFormat("dd/MM/yyyy");
            Date date1 = null;
            // A date that fails to parse leaves milisec at 0, so every query below then filters on
            // milliseconds 0 instead of the entry's day.
            date1 = dff.parse(dairyEntryDate);
            milisec = date1.getTime();
        } catch (Exception e) { }
        float op_stk_qty = 0,purchaseQty=0,transQty=0,consume_qty = 0;
        // Opening stock is the batch's FEED purchases dated before this day, minus the feed
        // recorded on daily entries of the same shed and batch whose id is lower than entryId. The
        // eight arguments bound below must keep this placeholder order: entryId, shed, batch,
        // shed, batch, shed, batch, milliseconds.
        String query = "select ifnull((sum(purchase_qty)-(select ifnull(sum(feed_qty),0) from DailyFeedEntry df " +
                "inner join DailyEntry d on d.id=df.id where df.id<(select CAST(? as decimal) as id from DailyEntry where shed_id=? and bat_id=? limit 1) " +
                "and d.shed_id=? and d.bat_id=?)),0) as tot_op_qty from ItemPurchase " +
                "where shed_id=? and bat_id=? and milisecond<? and item_type='FEED'";
        String milisecArg = String.valueOf(milisec);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(entryId), shedno, batno, shedno, batno, shedno, batno, milisecArg });
        if (cursor.moveToFirst()) {
            do {TableColumn Cursordata = new TableColumn();
                Cursordata.setR(cursor.getString(cursor.getColumnIndex("tot_op_qty")));
                op_stk_qty = Float.parseFloat(Cursordata.getR());
            } while (cursor.moveToNext());
        }
        cursor.close(); db.close();

        String purc_query = "SELECT ifnull(SUM(purchase_qty),0) AS TOT_FEED FROM ItemPurchase WHERE " +
                "item_type = 'FEED' AND milisecond=? AND shed_id=? AND bat_id=?";
        SQLiteDatabase sqldb = this.getWritableDatabase();
        Cursor purc_cur = sqldb.rawQuery(purc_query, new String[] { milisecArg, shedno, batno });
        if (purc_cur.moveToFirst()) {
            do {TableColumn Cursordata = new TableColumn();
                Cursordata.setJ(purc_cur.getString(purc_cur.getColumnIndex("TOT_FEED")));
                purchaseQty = Float.parseFloat(Cursordata.getJ());
            } while (purc_cur.moveToNext());
        }
        purc_cur.close();
        sqldb.close();
        String trans_query="SELECT ifnull(SUM(trans_qty),0) AS trans_qty FROM StockTransfer WHERE " +
                "item_type = 'FEED' AND milisecond=? AND from_shed_id=? AND from_bat_id=?";
        SQLiteDatabase trans_sqldb = this.getWritableDatabase();
        Cursor trans_cur = trans_sqldb.rawQuery(trans_query, new String[] { milisecArg, shedno, batno });
        if (trans_cur.moveToFirst()) {
            do {TableColumn Cursordata = new TableColumn();
                Cursordata.setJ(trans_cur.getString(trans_cur.getColumnIndex("trans_qty")));
                transQty = Float.parseFloat(Cursordata.getJ());
            } while (trans_cur.moveToNext());
        }
        trans_cur.close();
        trans_sqldb.close();

        String cons_query="SELECT feed_qty,feed_id FROM DailyFeedEntry WHERE id = ?";
        SQLiteDatabase cons_sqldb = this.getWritableDatabase();
        Cursor cons_cur = cons_sqldb.rawQuery(cons_query, new String[] { String.valueOf(entryId) });
        if (cons_cur.moveToFirst()) {
            do {TableColumn Cursordata = new TableColumn();
                Cursordata.setK(cons_cur.getString(cons_cur.getColumnIndex("feed_qty")));
                float consumedQuantity = Float.parseFloat(Cursordata.getK());
                consume_qty=consume_qty+ consumedQuantity;
            }while (cons_cur.moveToNext());}
        // The leading comma lets the caller append this after its own ";"-separated fields. For
        // example, opening 100, consumed 30, purchased 50 and transferred 10 give
        // ",100.0>30.0>70.0>50.0>10.0". Closing is always opening minus consumed, and purchases
        // and transfers are not added into it.
        String s=","+op_stk_qty+">"+consume_qty+">"+(op_stk_qty-consume_qty)+">"+(purchaseQty)+">"+transQty;
        cons_cur.close(); cons_sqldb.close();
        return s;
    }
    /**
     * Every sale row for that item id on that date is summed. No rows give 0.
     */
    public int getSoldBirds_DateWise(String Date,String shedBatchID){int sale_qt=0;
        String selectQuery = "SELECT sale_item_qty FROM SaleDetails WHERE " +
                "sale_item_id = ? AND " +
                "sys_data8 = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(shedBatchID), String.valueOf(Date) });
        if (cursor.moveToFirst()) {
            do {TableColumn Cursordata = new TableColumn();
                Cursordata.setE(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
                // Sale quantities must be whole-number text. A decimal or null value throws here,
                // which getDailyReportData's catch turns into a skipped row.
                sale_qt=sale_qt+Integer.parseInt(Cursordata.getE());
            }while (cursor.moveToNext()) ; }
        cursor.close(); db.close();
        return sale_qt;
    }
    public List<String> getPurchaseSaleData(String Purchase_Sale_indicate,String ShedBatNo){
        String row="",query="",date="",supp_name="",item_name="",qty="",amt="",rate="",trans_qty="",
                shed_no="",bat_no="",upp_unit="",low_unit="",birds_weight="",amount="";
        double exp_amt=0.0,pur_amt=0.0,pla_amt=0.0,exp_sal=0.0;
        String[] ShedBatchID = ShedBatNo.split("-");
        shed_no = ShedBatchID[0];
        bat_no = ShedBatchID[1];
        shed_no = shed_no.substring(1, shed_no.length());
        bat_no = bat_no.substring(1, bat_no.length());

        List<String> report_list = new ArrayList<String>();
        String[] args = null;
        try {
            if (Purchase_Sale_indicate.equals("Purchase")) {
                query = "SELECT p.milisecond as second,p.sys_data8 as date,p.supplier_name as supp_name,p.item_name as name," +
                        "p.purchase_qty as qty,tot_trans_qty AS transQty,p.upper_unit as upp_unit,p.lower_unit as low_unit," +
                        "p.rate as rate,p.amount as amount FROM ItemPurchase p" +
                        " where p.shed_id=? and p.bat_id=? " +
                        "UNION SELECT b.milisecond as second,b.sys_data8,b.supplier_name," +
                        "'Birds(S'||b.shed_id||'-B'||b.bat_id||')',b.tot_birds,'0','null','null'," +
                        "b.rate,b.amount FROM BatchCreate b " +
                        "where b.shed_id=? and b.bat_id=? order by b.milisecond";
                args = new String[] { shed_no, bat_no, shed_no, bat_no };
            }else if (Purchase_Sale_indicate.equals("Sale")) {
                query = "SELECT s.sys_data8 as date," +
                        "case when sale_item_name='Birds' then  sale_item_name||'('||sale_item_id||')' " +
                        "else sale_item_name end as name," +
                        "birds_weight,trader_name as supp_name , s.sale_item_qty as qty," +
                        "ifnull(p.upper_unit,s.sale_item_unit) AS upp_unit, p.lower_unit as low_unit," +
                        "s.rate as rate,s.amount as amount ,s.milisecond FROM SaleDetails s " +
                        "left join ItemPurchase p on s.sale_item_id=p.item_id " +
                        "where s.shed_id=? and s.bat_id=? " +
                        "ORDER BY s.milisecond";
                args = new String[] { shed_no, bat_no };
            }else if(Purchase_Sale_indicate.equals("Expense")){
                query = "SELECT ee.milisecond,ee.sys_data8,e.exp_type," +
                        "ee.pay_to,ee.amount " +
                        "FROM ExpenseEntry ee,ExpenseType e " +
                        "WHERE ee.shed_id=? and ee.bat_id=? " +
                        "and e.id=ee.id " +
                        "ORDER BY ee.milisecond";
                args = new String[] { shed_no, bat_no };
            }else if(Purchase_Sale_indicate.equals("ProfitLoss")){
                // Each ifnull default is the text '0.0', which getDouble reads as 0.0 when a table
                // has no rows for the batch.
                query = "select (select ifnull(sum(amount),'0.0') from " +
                        "ExpenseEntry where shed_id=? and bat_id=?) as exp_amt," +
                        "(select ifnull(sum(amount),'0.0') from ItemPurchase where shed_id=? and bat_id=?) as pur_amt," +
                        "(select ifnull(sum(amount),'0.0') from BatchCreate where shed_id=? and bat_id=?) as pla_amt," +
                        "(select ifnull(sum(amount),'0.0') from SaleDetails where shed_id=? and bat_id=?) as sale_amt," +
                        "(select ifnull(sum(tot_trans_qty*rate),'0.0') from ItemPurchase where shed_id=? and bat_id=?) as minus_trans_amt,"+
                        "ifnull((select sum(s.trans_qty* ip.rate) from ItemPurchase ip " +
                        "inner join StockTransfer s on ip.item_id=s.item_id " +
                        "where s.to_shed_id=? and s.to_bat_id=? " +
                        "),'0.0') as plus_trans_amt";
                // Twelve arguments, one shed and batch pair for each of the six sub-selects, in
                // the order they appear.
                args = new String[] { shed_no, bat_no, shed_no, bat_no, shed_no, bat_no,
                        shed_no, bat_no, shed_no, bat_no, shed_no, bat_no };
            }
            Log.i(Purchase_Sale_indicate,query);
            SQLiteDatabase sqldb = this.getWritableDatabase();
            Cursor cursor = sqldb.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                do {
                    TableColumn Cursordata = new TableColumn();
                    if (Purchase_Sale_indicate.equals("Expense")) {
                        Cursordata.setN(cursor.getString(cursor.getColumnIndex("sys_data8")));
                        date = Cursordata.getN();
                        Cursordata.setE(cursor.getString(cursor.getColumnIndex("exp_type")));
                        item_name = Cursordata.getE();
                        Cursordata.setA(cursor.getString(cursor.getColumnIndex("pay_to")));
                        supp_name = Cursordata.getA();
                        Cursordata.setJ(cursor.getString(cursor.getColumnIndex("amount")));
                        amt = Cursordata.getJ();
                        row = date + ";" + item_name + ";" + supp_name + ";" + amt;
                        report_list.add(row);
                    }else if(Purchase_Sale_indicate.equals("ProfitLoss")){
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("exp_amt")));
                        exp_amt=Cursordata.getQ() ;
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("pur_amt")));
                        pur_amt=Cursordata.getQ() ;
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("pla_amt")));
                        pla_amt=Cursordata.getQ() ;
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("sale_amt")));
                        exp_sal=Cursordata.getQ() ;
                        double minusTransAmt=0.0,plusTransAmt=0.0;
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("minus_trans_amt")));
                        minusTransAmt=Cursordata.getQ();
                        Cursordata.setQ(cursor.getDouble(cursor.getColumnIndex("plus_trans_amt")));
                        plusTransAmt=Cursordata.getQ();
                        row=exp_amt+";"+exp_sal+";"+pur_amt+";"+pla_amt+";"+minusTransAmt+";"+plusTransAmt;
                        report_list.add(row);
                    } else {
                        Cursordata.setM(cursor.getString(cursor.getColumnIndex("upp_unit")));
                        upp_unit = Cursordata.getM();
                        Cursordata.setL(cursor.getString(cursor.getColumnIndex("low_unit")));
                        low_unit = Cursordata.getL();
                        int conv_fact = 0;
                        if (Purchase_Sale_indicate.equals("Purchase")) {
                            Cursordata.setN(cursor.getString(cursor.getColumnIndex("date")));
                            date = Cursordata.getN();
                            Cursordata.setA(cursor.getString(cursor.getColumnIndex("supp_name")));
                            supp_name = Cursordata.getA();
                            Cursordata.setJ(cursor.getString(cursor.getColumnIndex("name")));
                            item_name = Cursordata.getJ();;
                            Cursordata.setK(cursor.getString(cursor.getColumnIndex("qty")));
                            qty = Cursordata.getK();
                            Cursordata.setB(cursor.getString(cursor.getColumnIndex("transQty")));
                            trans_qty=Cursordata.getB();
                            // The purchase quantity is divided by the upper unit's conversion
                            // factor. For example, 5000 with factor 1000 becomes "5.0". A factor
                            // of 0 means no ItemUnit row or a null factor, and the quantity is
                            // left as stored.
                            conv_fact = getPurchase_ConversionFactor(upp_unit);
                            if (conv_fact > 0) {
                                float q = Float.parseFloat(qty);
                                q = q / conv_fact;
                                qty=q+"";
                            }
                            Cursordata.setC(cursor.getString(cursor.getColumnIndex("rate")));
                            rate = Cursordata.getC();
                            Cursordata.setI(cursor.getString(cursor.getColumnIndex("amount")));
                            amount = Cursordata.getI();
                            // Both quantities must parse as floats. The text '0' from the
                            // BatchCreate branch does, but a null transfer quantity would throw
                            // and end the whole report through the outer catch.
                            float qty_get=Float.parseFloat(qty);
                            float trans_qty_get=Float.parseFloat(trans_qty);
                            if (upp_unit.equalsIgnoreCase("ml")){
                                qty=""+Math.round(qty_get * 100) / 100;
                                String rounded_trans_qty=""+ Math.round(trans_qty_get* 100)/100;
                            }
                            row = date + ";" + supp_name + ";" + item_name + ";" + qty + ";" + upp_unit + ";" + rate + ";" + amount + ";" + trans_qty;
                            report_list.add(row);
                        } else {
                            Cursordata.setN(cursor.getString(cursor.getColumnIndex("date")));
                            date = Cursordata.getN();
                            Cursordata.setE(cursor.getString(cursor.getColumnIndex("birds_weight")));
                            birds_weight = Cursordata.getE();
                            Cursordata.setA(cursor.getString(cursor.getColumnIndex("supp_name")));
                            supp_name = Cursordata.getA();
                            Cursordata.setJ(cursor.getString(cursor.getColumnIndex("name")));
                            item_name = Cursordata.getJ();
                            Cursordata.setK(cursor.getString(cursor.getColumnIndex("qty")));
                            qty = Cursordata.getK();
                            // The left join yields a null lower unit when no purchase matches. It
                            // is turned into the text "null" so the string comparisons below work.
                            if (low_unit == null) {
                                low_unit = "null";
                            }
                            // When neither unit is known, the label becomes "empty", and that
                            // label is then shown as the unit.
                            if (low_unit.equals("null") && upp_unit.equals("")) {
                                low_unit="empty";
                            }
                            // A known lower unit replaces the upper unit in the output row.
                            // Otherwise the upper unit, or the sale's own unit, is shown.
                            if (!low_unit.equals("null")) {
                                upp_unit = low_unit;
                            }
                            Cursordata.setC(cursor.getString(cursor.getColumnIndex("rate")));
                            rate = Cursordata.getC();
                            Cursordata.setI(cursor.getString(cursor.getColumnIndex("amount")));
                            amount = Cursordata.getI();
                            float qty_get=Float.parseFloat(qty);
                            // Math.round on a float returns an int, so dividing by 100 is integer
                            // division. For example, 2.567 becomes 256/100 = 2.
                            if (upp_unit.equalsIgnoreCase("ml")){
                                qty=""+Math.round(qty_get * 100) / 100;
                            }
                            row = date + ";" + supp_name + ";" + item_name + ";" + qty + ";" + upp_unit + ";" + rate + ";" + amount + ";" + birds_weight;
                            report_list.add(row);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            sqldb.close();
        }catch (Exception e){ Log.i("*********************", e.getMessage()+ ""); }
        return report_list;
    }
    public String report_getPlacementData(String ShedBatNo){
        String[] ShedBatchID = ShedBatNo.split("-");
        String shed_id = ShedBatchID[0];
        String bat_id = ShedBatchID[1];
        shed_id = shed_id.substring(1, shed_id.length());
        bat_id = bat_id.substring(1, bat_id.length());
        String placementData = "";
      // The bound arguments are shed then batch, matching the order of the placeholders.
      String selectQuery = "select sys_data8,tot_birds,rate,amount,supplier_name from BatchCreate where shed_id=? and bat_id=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { shed_id, bat_id });
        if (cursor.moveToFirst()) {
            do {
                TableColumn Cursordata = new TableColumn();
                Cursordata.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
                String date_r=Cursordata.getA();
                Cursordata.setB(cursor.getString(cursor.getColumnIndex("tot_birds")));
                String totalbirds=Cursordata.getB();
                Cursordata.setC(cursor.getString(cursor.getColumnIndex("rate")));
                String amt_r=Cursordata.getC();
                Cursordata.setD(cursor.getString(cursor.getColumnIndex("amount")));
                String rate_r=Cursordata.getD();
                Cursordata.setE(cursor.getString(cursor.getColumnIndex("supplier_name")));
                String cust_r=Cursordata.getE();
                // Each row overwrites placementData, so only the last matching BatchCreate row is
                // returned, with fields separated by "}". With no rows, the result is "".
                placementData =date_r+"}"+totalbirds+"}"+amt_r+"}"+rate_r+"}"+cust_r;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return placementData;
    }
    public List<String> report_getItemConsumedData(String ShedBatNo, String Item){
        String row="";
        List<String> consumeItemReport = new ArrayList<String>();
        String[] ShedBatchID = ShedBatNo.split("-");
        String shed_id = ShedBatchID[0];
        String bat_id = ShedBatchID[1];
        shed_id = shed_id.substring(1, shed_id.length());
        bat_id = bat_id.substring(1, bat_id.length());
        try{
            // The null transfer quantity is turned into 0 in SQL. Amount is computed as given_qty
            // times rate rather than read from the table.
            String selectQuery = "SELECT sys_data8,item_name,purchase_qty,ifnull(tot_trans_qty,0) as trans_qty,given_qty," +
        "remain_qty,rate,sale_item_qty,given_qty*rate as amount,supplier_name FROM ItemPurchase where shed_id=?" +
        " and bat_id=? and item_type=? ORDER BY milisecond";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[] { shed_id, bat_id, String.valueOf(Item) });
            if (cursor.moveToFirst()) {
                do {
                    TableColumn Cursordata = new TableColumn();
                    Cursordata.setA(cursor.getString(cursor.getColumnIndex("sys_data8")));
                    String date_r = Cursordata.getA();
                    Cursordata.setB(cursor.getString(cursor.getColumnIndex("item_name")));
                    String item = Cursordata.getB();
                    Cursordata.setC(cursor.getString(cursor.getColumnIndex("purchase_qty")));
                    String pur_qty=Cursordata.getC();
                    Cursordata.setD(cursor.getString(cursor.getColumnIndex("trans_qty")));
                    String consume_qty=Cursordata.getD();
                    Cursordata.setE(cursor.getString(cursor.getColumnIndex("given_qty")));
                    String closing_qty=Cursordata.getE();
                    Cursordata.setF(cursor.getString(cursor.getColumnIndex("remain_qty")));
                    String remain_qty=Cursordata.getF();
                    Cursordata.setG(cursor.getString(cursor.getColumnIndex("rate")));
                    String rate=Cursordata.getG();
                    Cursordata.setH(cursor.getString(cursor.getColumnIndex("amount")));
                    String amt_r = Cursordata.getH();
                    Cursordata.setI(cursor.getString(cursor.getColumnIndex("supplier_name")));
                    String cust_r = Cursordata.getI();
                    Cursordata.setJ(cursor.getString(cursor.getColumnIndex("sale_item_qty")));
                    String income_qty=Cursordata.getJ();
                    // The fourth field holds the transfer quantity and the fifth the given
                    // quantity, whatever the local names say. The row has ten "}"-separated
                    // fields, ending with sale_item_qty.
                    row = date_r+"}"+item+"}"+pur_qty+"}"+consume_qty+"}"+closing_qty+"}"+remain_qty+"}"+rate+"}"+amt_r+"}"+cust_r+"}"+income_qty;
                    consumeItemReport.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch(Exception e){ Log.i("*********************", e.getMessage()+ ""); }
        return consumeItemReport;
    }
    /**
     * The parameter is matched against short_name_id. Callers pass a unit name, not an item type.
     */
    public int getPurchase_ConversionFactor(String item_type) {
        String selectQuery = "SELECT conversion_factor FROM ItemUnit " +
                "WHERE short_name_id =?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The factor must be whole-number text, or Integer.parseInt throws to the caller.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(item_type) });int con_fac = 0;
        if (cursor.moveToFirst()) {
            do {TableColumn data_reader_cursor = new TableColumn();
                data_reader_cursor.setM(cursor.getString(cursor.getColumnIndex("conversion_factor")));
                String con_fac1= data_reader_cursor.getM();
                // A null factor leaves the previous value in place. If several rows match, the
                // last one with a factor wins, and 0 is returned when none match.
                if (con_fac1 != null) {
                    con_fac = Integer.parseInt(con_fac1);
                }
            } while (cursor.moveToNext());
        }
        cursor.close(); db.close();
        return con_fac;
    }
    public List<String> getExpenseTypeList() {
        List<String> expense_item_list = new ArrayList<String>();
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            // Rows come back in whatever order SQLite returns them, because there is no ORDER BY.
            Cursor cursor = db.rawQuery("SELECT exp_type,id FROM ExpenseType",null);
            if (cursor.moveToFirst()) {
                do {
                    TableColumn dataReaderCursor = new TableColumn();
                    dataReaderCursor.setN(cursor.getString(cursor.getColumnIndex("exp_type")));
                    String key = dataReaderCursor.getN();
                    dataReaderCursor.setI(cursor.getString(cursor.getColumnIndex("id")));
                    String value = dataReaderCursor.getI();
                    // Each entry is "exp_type;id", so a type name containing ";" would split
                    // wrongly on the reader's side.
                    expense_item_list.add(key + ";" + value);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){}
        // The "New;New" entry is always appended last, even when the query fails or the table is
        // empty, so the list is never empty.
        expense_item_list.add("New"+";"+"New");
        return expense_item_list;
    }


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
				myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
		myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
		myprefs = ctx.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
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
					+" id in (select id from DailyEntry where shed_id=? and bat_id=?)),0) "
					+ "as feed_qty FROM BatchCreate b where b.shed_id=? and b.bat_id=?";
			
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno, shedno, batno }); 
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
			+ " id in (select id from DailyEntry where shed_id=? and bat_id=?)),0) "
			+ "as feed_qty FROM BatchCreate b where b.shed_id=? and b.bat_id=?";
				SQLiteDatabase db = this.getWritableDatabase();
			 Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno, shedno, batno }); 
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
		+ "ifnull((select sum(feed_qty) as feed_qty from DailyFeedEntry where id in "
		+ "(select id from DailyEntry where shed_id=? and bat_id=?)),0) "
		+ "as feed_qty from SaleDetails where shed_id=? and bat_id=? and sale_item_name='Birds'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor =db.rawQuery(sql, new String[] { shedno, batno, shedno, batno }); 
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
						+ "VALUES ('"+transId+"',"+sqlLiteral(itemId)+","+sqlLiteral(qty)+",'0','0',"
						+ sqlLiteral(qty)+","+sqlLiteral(fShedId)+","
						+ sqlLiteral(fBatId)+","+sqlLiteral(toShedId)+","
						+ sqlLiteral(toBatId)+","+sqlLiteral(date)+",'-1','"
						+ new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"+sqlLiteral(itemType)+");";
				// Totals are recomputed from all transfers of this item out of the source batch,
				// so repeated calls give the same result rather than adding twice.
				String transferUpdateTransQty = "UPDATE ItemPurchase set "
						+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" and from_bat_id="+sqlLiteral(fBatId)+"),"
						+ "remain_qty=(select (purchase_qty-given_qty"
						+ "-(select sum(trans_qty) from StockTransfer where "
						+ "item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" "
						+ "and from_bat_id="+sqlLiteral(fBatId)+")-sale_item_qty) "
						+ "from ItemPurchase where "
						+ "item_id="+sqlLiteral(itemId)+") "
						+ "where item_id="+sqlLiteral(itemId)+";";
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
			String queryString = "UPDATE StockTransfer SET trans_qty="+sqlLiteral(qty)+","
					+ "sys_data8="+sqlLiteral(date)+","
					+ "milisecond='"+new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"
					+ "remain_qty="+sqlNumber(qty)+"-(select given_qty+sale_item_qty FROM StockTransfer WHERE id="+sqlLiteral(id)+") "
					+ "WHERE id="+sqlLiteral(id)+";";
			String purchaseQueryString = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" and from_bat_id="+sqlLiteral(fBatId)+"),"
					+ "remain_qty=(select (purchase_qty-given_qty"
					+ "-(select sum(trans_qty) from StockTransfer where "
					+ "item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" "
					+ "and from_bat_id="+sqlLiteral(fBatId)+")-sale_item_qty) "
					+ "from ItemPurchase where "
					+ "item_id="+sqlLiteral(itemId)+") "
					+ "where item_id="+sqlLiteral(itemId)+";";
			database = this.getReadableDatabase();
			database.execSQL(queryString);
			database.execSQL(purchaseQueryString);
			database.close();
		} catch(Exception e) {
			return false;
		}
		try {
			String updateString = "UPDATE StockTransfer SET trans_qty="+sqlLiteral(qty)+","
					+ "sys_data8="+sqlLiteral(date)+","
					+ "milisecond='"+new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime()+"',"
					+ "remain_qty="+sqlNumber(qty)+"-(select given_qty+sale_item_qty FROM StockTransfer WHERE id="+sqlLiteral(id)+") "
					+ "WHERE id="+sqlLiteral(id)+";";
			String transferUpdateTransQty = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=(select sum(trans_qty) from StockTransfer where item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" and from_bat_id="+sqlLiteral(fBatId)+"),"
					+ "remain_qty=(select (purchase_qty-given_qty"
					+ "-(select sum(trans_qty) from StockTransfer where "
					+ "item_id="+sqlLiteral(itemId)+" and from_shed_id="+sqlLiteral(fShedId)+" "
					+ "and from_bat_id="+sqlLiteral(fBatId)+")-sale_item_qty) "
					+ "from ItemPurchase where "
					+ "item_id="+sqlLiteral(itemId)+") "
					+ "where item_id="+sqlLiteral(itemId)+";";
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
			String queryString = "DELETE FROM StockTransfer WHERE id="+sqlLiteral(id)+";";
			// Totals are adjusted by the given quantity rather than recomputed, so transQty must
			// match the stored trans_qty of the deleted row or the totals drift.
			String updateString = "UPDATE ItemPurchase set "
					+ "tot_trans_qty=tot_trans_qty-"+sqlNumber(transQty)+","
					+ "remain_qty=remain_qty+"+sqlNumber(transQty)+" where "
					+ "item_id="+sqlLiteral(itemId)+";";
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
					 + "s.to_bat_id=b.bat_id),'0.0') as tot_expenditure, "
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
					sqlLiteral(EncryptDecrypt.encryptOrDecrypt(encryptDecryptKey, 
							1, imei))+
					" where sys_data10="+sqlLiteral(diffImei);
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
