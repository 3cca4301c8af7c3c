package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class Table extends SQLiteOpenHelper {

public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	
	private static final String DATABASE_NAME = "cbfDB";
	private static final int DATABASE_VERSION = 2;
	
	String encryptDecryptKey="YOUR_ENCRYPT_KEY";

	SharedPreferences myprefs;
	SharedPreferences sharedPreferences;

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

}
