/*
 * Keeps a prepackaged SQLite report database in the app's database folder and turns delimited text
 * into its tables and back into delimited summaries and record lists. createDataBase must run
 * first: it copies the asset named by DB_NAME into place when the file is missing or has no
 * tables. The four add methods each wipe one table before their first parsed row and then insert
 * rows numbered from 1 in input order. The getDash and getAll methods return counts as
 * "\n"+label+"}"+count lines followed by "_"+index of the largest count+"_"+sum of counts, and
 * getUserReport and getFeedbackReport accept those labels back as filters. Every query method
 * opens the database through the helper, walks a cursor and closes both before returning, so no
 * connection is held between calls.
 */
package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class Table_Report extends SQLiteOpenHelper{
	/**
	 * Static, so the constructor overwrites it for every instance, and the static backupDatabase
	 * reads whatever the most recent constructor stored here.
	 */
	private static String DB_PATH = "/data/data/com.ex.bpip/databases/";
	/**
	 * Used both as the asset name copied by copyDataBase and as the file name under DB_PATH;
	 * backupDatabase appends ".bak" to it.
	 */
	private static String DB_NAME = "CbfReport";
	private final Context myContext;
	private static final String _ID="_id";

	/**
	 * Shared alias: every count query passed to isSingleRecord must name its result column
	 * "count", and the timeslot table stores its count under the same column name.
	 */
	private static final String COUNT="count";

	private static final String ACCOUNT_CREATE_TABLE="offaccountcreate";
	private static final String COUNTRY="country";
	private static final String STATE="state";
	private static final String DISTRICT="district";
	private static final String NAME="name";
	private static final String MOBILE_NO="mobile_no";
	/**
	 * The account and feedback tables both keep their timestamp in this column, and the report
	 * queries alias their formatted timestamp to the same name so getColumnIndex(DATE_TIME) finds
	 * it.
	 */
	private static final String DATE_TIME="dateTime1";
	private static final String VERSION_NO="version_no";
	private static final String UPDATE_DATE_TIME="updateDateTime";
	private static final String USER_PASSWORD="password";
	private static final String USER_LOC_ADDRESS="loc_address";
	private static final String USER_ID="user_id";

	private static final String FEEDBACK_TABLE="feedback";
	private static final String RATING="rating";
	private static final String FEEDBACK_DETAIL="feedbackdetails";

	private final static String TIME_SLOT_TABLE="timeslot";
	private static final String TIME_SLOT="time_slot";

	private final static String UNREGISTERED_TABLE="unregistered_user";
	private static final String SEC_CODE="sec_code";

	/**
	 * Version 2 is passed to the helper, but onCreate and onUpgrade do nothing, so the schema only
	 * ever comes from the copied asset file.
	 */
	public Table_Report(Context context) {
		super(context, DB_NAME, null,2); 
		this.myContext = context;  
		// Replaces the hardcoded default with the real database directory plus a trailing "/",
		// because every path in this class is built as DB_PATH + DB_NAME.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent()+"/";
	}
	/**
	 * Only openDataBase sets this handle, and close releases it when set.
	 */
	private SQLiteDatabase myDataBase;

	/**
	 * Decides whether the asset must be copied: when the file opens, it counts user tables,
	 * leaving out android_metadata and sqlite_sequence, and copies only when that count is zero;
	 * when the file does not open, it always copies. A failed copy becomes an Error rather than an
	 * IOException, so callers' catch blocks for IOException will not see it.
	 */
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if(dbExist)
		{
			SQLiteDatabase db=this.getWritableDatabase();
			int totalTable=0;
			// count(*) always returns exactly one row, so the do-while body runs once.
			String countQuery="SELECT count(*) as totalTable FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata' AND name != 'sqlite_sequence'";
			Cursor c=db.rawQuery(countQuery, null);
			if (c.moveToFirst()) {
				do {
					TableColumn local=new TableColumn();
					local.setO(c.getInt(c.getColumnIndex("totalTable")));
					totalTable=local.getO();
					// A zero here means the file exists but holds only bookkeeping tables, for
					// example a blank file made by an earlier helper call, so the asset is written
					// over it.
					if(totalTable==0){
						this.getReadableDatabase();
						try {
							copyDataBase();						}
						catch (IOException e) {
							throw new Error("Error copying database");
						}
					}
				} while(c.moveToNext());
			}
			c.close();
			db.close();
		}
		else
		{
			// Opening and closing through the helper creates the database directory and file, so
			// the FileOutputStream in copyDataBase has a parent folder to write into.
			this.getReadableDatabase().close();
			try {
				copyDataBase();
			}
			catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
	/**
	 * Returns true only when a read-only open succeeds; any SQLiteException, such as a missing
	 * file, leaves checkDB null and yields false.
	 */
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

		}catch(SQLiteException e){
			//database does't exist yet.
		}
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}
	/**
	 * Streams the asset over the target file in 1024-byte chunks, replacing whatever was there;
	 * the loop ends when read returns -1 at the end of the asset.
	 */
	private void copyDataBase() throws IOException{
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	/**
	 * Opens the same file read-only into myDataBase; a failure surfaces as the SQLException named
	 * in the signature.
	 */
	public void openDataBase() throws SQLException{
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}
	@Override
	public synchronized void close() {
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	// Doubles single quotes so a value can sit inside a SQL string literal
	private static String escapeSql(String value){
		// For example O'Hara becomes O''Hara; null passes through unchanged.
		return value==null ? null : value.replace("'", "''");
	}
	/**
	 * Runs a caller-supplied query that must return an integer column aliased "count" and reports
	 * true when any row's count is above zero, e.g. "SELECT count(*) as count FROM feedback" over
	 * three rows gives true. It closes the database before returning, so callers open a fresh
	 * handle afterwards.
	 */
	public boolean isSingleRecord(String query){
		SQLiteDatabase db=this.getWritableDatabase();
		boolean available=false;
		Cursor c=db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				if(local.getO()>0){
					available=true;
				}
			} while(c.moveToNext());
		}
		c.close();
		db.close();
		return available;
	}
	/**
	 * Parses records split on "^" and fields split on "}", eleven fields per group in the order of
	 * the comment below. StringTokenizer skips empty tokens, so an empty field shifts every later
	 * field left, and a group with fewer than eleven tokens throws NoSuchElementException, which
	 * is caught and makes the method return false. Each row is inserted and committed on its own,
	 * so rows stored before a failure stay in the table.
	 */
	public boolean addAllUserDetails(String user_data){
		//mobileNo}country}state}district}dateTime}versionNo}updateDateTime}userName}locAddress}password}userId^
		boolean added=true;
		try{
			// count gates the table wipe to the first row only; id keeps rising across all "^"
			// segments, so _id runs 1, 2, 3 over the whole input.
			int count=0,id=0;
			StringTokenizer mainS_token=new StringTokenizer(user_data,"^");
			while(mainS_token.hasMoreElements()){
				String userDetailStr=mainS_token.nextElement().toString();
				StringTokenizer userDetail=new StringTokenizer(userDetailStr,"}");
				// The inner loop lets one "^" segment carry several eleven-field groups in a row.
				while (userDetail.hasMoreElements()) {
					String mobile_no=userDetail.nextElement().toString();
					String country=userDetail.nextElement().toString();
					String state=userDetail.nextElement().toString();
					String district=userDetail.nextElement().toString();
					String dateTime=userDetail.nextElement().toString();
					String versionNo=userDetail.nextElement().toString();
					String updateDateTime=userDetail.nextElement().toString();
					String name=userDetail.nextElement().toString();
					String locAddress=userDetail.nextElement().toString();
					String password=userDetail.nextElement().toString();
					String userId=userDetail.nextElement().toString();
					id++;
					if(count==0){
						// The wipe runs before the first insert and never again, so rows from this
						// call survive; the count check skips the delete when the table is already
						// empty.
						if(isSingleRecord("SELECT count(*) as count FROM offaccountcreate")){
							SQLiteDatabase db=this.getWritableDatabase();
							String deleteQuery = "delete from offaccountcreate";
							db.execSQL(deleteQuery);
							db.close();
						}						
					}
					SQLiteDatabase db=this.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put(_ID, id);
					values.put(COUNTRY, country); 
					values.put(STATE, state);  
					values.put(DISTRICT,district); 
					values.put(NAME, name);
					values.put(MOBILE_NO, mobile_no);
					values.put(DATE_TIME, dateTime);
					values.put(VERSION_NO, versionNo);
					values.put(UPDATE_DATE_TIME, updateDateTime);
					values.put(USER_PASSWORD, password);
					values.put(USER_LOC_ADDRESS,locAddress);
					values.put(USER_ID, userId);
					// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
					// throwing, and that return value is not checked, so such a row does not turn
					// added to false.
					db.insert(ACCOUNT_CREATE_TABLE, null, values);
					db.close();
					count++;
				}
			}
		}catch(Exception ex){
			Log.i("Exception: ",""+ex);
			added=false;
		}
		return added;
	}
	/**
	 * user_data must not be null, because equals runs outside the try. The sentinel "Empty" clears
	 * the feedback table and returns false; otherwise records split on ">" carry five "}" fields
	 * each. An empty string inserts nothing, leaves the table as it was and returns true.
	 */
	public boolean addAllFeedbackDetails(String user_data) {
		if(user_data.equals("Empty")){
			if(isSingleRecord("SELECT count(*) as count FROM feedback")){
				SQLiteDatabase db=this.getWritableDatabase();
				String deleteQuery = "delete from feedback";
				db.execSQL(deleteQuery);
				db.close();
			}		
			return false;
		}else{
			try{
				int count=0,id=0;
				StringTokenizer mainS_token=new StringTokenizer(user_data,">");
				while(mainS_token.hasMoreElements()){
					String userDetailStr=mainS_token.nextElement().toString();
					//feedbackDetails}mobileNo}dateTime}name}rating
					Log.i("Feedback",userDetailStr+"      "+id);
					StringTokenizer userDetail=new StringTokenizer(userDetailStr,"}");
					while (userDetail.hasMoreElements()) {
						String feedbackdetails=userDetail.nextElement().toString();
						String mobile_no=userDetail.nextElement().toString();
						String dateTime=userDetail.nextElement().toString();
						String name=userDetail.nextElement().toString();
						String rating=userDetail.nextElement().toString();
						// Numbering works as in addAllUserDetails: _id runs from 1 across all ">"
						// records, and the delete happens once before the first insert.
						id++;
						if(count==0){
							if(isSingleRecord("SELECT count(*) as count FROM feedback")){
								SQLiteDatabase db=this.getWritableDatabase();
								String deleteQuery = "delete from feedback";
								db.execSQL(deleteQuery);
								db.close();
							}						
						}
						SQLiteDatabase db=this.getWritableDatabase();
						ContentValues values = new ContentValues();
						values.put(_ID, id);
						values.put(FEEDBACK_DETAIL, feedbackdetails); 
						values.put(DATE_TIME,dateTime); 
						values.put(NAME, name);
						values.put(RATING, rating);
						values.put(MOBILE_NO, mobile_no);
						db.insert(FEEDBACK_TABLE, null, values);
						db.close();
						count++;
					}
				}
			}catch(Exception ex){
				Log.i("Exception: ",""+ex);
				return false;
			}
			catch(Throwable ex){
				Log.i("Exception: ",""+ex);
				return false;
			}
			return true;
		}
	}
	/**
	 * Newline-separated records of two "}" fields, slot label then count, replace the timeslot
	 * table; after the inserts the whole database file is copied by backupDatabase. A backup
	 * IOException lands in the catch, so the method returns false even though the rows are already
	 * stored. Empty input inserts nothing, still makes the backup and returns true.
	 */
	public boolean addAllTimeSlotDetails(String user_data) {
		boolean timeSuccess=false;
		try{
			int count=0,id=0;
			StringTokenizer mainS_token=new StringTokenizer(user_data,"\n");
			while(mainS_token.hasMoreElements()){
				String userDetailStr=mainS_token.nextElement().toString();
				StringTokenizer userDetail=new StringTokenizer(userDetailStr,"}");
				while (userDetail.hasMoreElements()) {
					String timeSlot=userDetail.nextElement().toString();
					String countStr=userDetail.nextElement().toString();
					id++;
					if(count==0){
						if(isSingleRecord("SELECT count(*) as count FROM timeslot")){
							SQLiteDatabase db=this.getWritableDatabase();
							String deleteQuery = "delete from timeslot";
							db.execSQL(deleteQuery);
							db.close();
						}						
					}
					SQLiteDatabase db=this.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put(_ID, id);
					values.put(TIME_SLOT, timeSlot); 
					// The count is stored as the text received; getAllTimeSlotList later reads it
					// back with getInt.
					values.put(COUNT, countStr);
					db.insert(TIME_SLOT_TABLE, null, values);
					db.close();
					count++;
				}
			}
			backupDatabase();
			timeSuccess=true;
		}catch(Exception ex){
			Log.i("Exception: ",""+ex);
		}
		return timeSuccess;
	}
	/**
	 * Same "Empty" sentinel as the feedback import: it clears unregistered_user and returns false.
	 * Otherwise each newline record holds sec_code then mobile_no, and true is returned only when
	 * parsing and inserts finish without an exception.
	 */
	public boolean addAllUnRegisterUser(String user_data) {
		boolean earlyAdded=false;
		if(user_data.equals("Empty")){
			if(isSingleRecord("SELECT count(*) as count FROM unregistered_user")){
				SQLiteDatabase db=this.getWritableDatabase();
				String deleteQuery = "delete from unregistered_user";
				db.execSQL(deleteQuery);
				db.close();
			}		
		}else{
			try{
				int count=0,id=0;
				StringTokenizer mainS_token=new StringTokenizer(user_data,"\n");
				while(mainS_token.hasMoreElements()){
					String userDetailStr=mainS_token.nextElement().toString();
					StringTokenizer userDetail=new StringTokenizer(userDetailStr,"}");
					while (userDetail.hasMoreElements()) {
						String sec_code=userDetail.nextElement().toString();
						String mobile_no=userDetail.nextElement().toString();
						id++;
						if(count==0){
							if(isSingleRecord("SELECT count(*) as count FROM unregistered_user")){
								SQLiteDatabase db=this.getWritableDatabase();
								String deleteQuery = "delete from unregistered_user";
								db.execSQL(deleteQuery);
								db.close();
							}						
						}
						SQLiteDatabase db=this.getWritableDatabase();
						ContentValues values = new ContentValues();
						values.put(_ID, id);
						values.put(SEC_CODE, sec_code); 
						values.put(MOBILE_NO,mobile_no); 
						db.insert(UNREGISTERED_TABLE, null, values);
						db.close();
						count++;
					}
				}
				earlyAdded=true;
			}catch(Exception ex){
				Log.i("Exception: ",""+ex);
			}
			catch(Throwable ex){
				Log.i("Exception: ",""+ex);
			}
		}
		return earlyAdded;
	}
	/**
	 * One row gives the user and feedback counts; when there is at least one user the result joins
	 * both counts with the country, state and month summaries using "_". Each summary itself ends
	 * in "_index_total", so splitting on "_" gives eleven parts, e.g. parts 0 and 1 are the
	 * counts, 2 to 4 the country list, index and total, 5 to 7 the state ones and 8 to 10 the
	 * month ones, provided no label contains an underscore. With no users it returns "Empty".
	 */
	public String getDash1Data(){
		String returnStr="Empty";
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select count(*) as totalUser,(select count(*) from feedback) as totalFeedback from offaccountcreate";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setO(c.getInt(c.getColumnIndex("totalUser")));
				int totalUser=local.getO();	
				local.setO(c.getInt(c.getColumnIndex("totalFeedback")));
				int totalFeedback=local.getO();
				// This check is what lets getAllCountryList and getAllMonthList rely on having at
				// least one row.
				if(totalUser>0)
					returnStr=totalUser+"_"+totalFeedback+"_"+getAllCountryList()+"_"+getAllStateList()+"_"+getAllMonthList();
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return returnStr;
	}
	/**
	 * Returns the version summary from getAllVersionList when the account table has rows,
	 * otherwise "Empty".
	 */
	public String getDash2Data(){
		String returnStr="Empty";
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select count(*) as totalUser from offaccountcreate";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setO(c.getInt(c.getColumnIndex("totalUser")));
				if(local.getO()>0)
					returnStr=getAllVersionList();
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return returnStr;
	}
	/**
	 * count(*) always yields one row, so this returns the time-slot summary whatever the user
	 * count is, and "Empty" is never returned from here; getAllTimeSlotList supplies "Empty_0_0"
	 * itself when the table is empty.
	 */
	public String getDash3Data(){
		String returnStr="Empty";
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select count(*) as totalUser from offaccountcreate";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				returnStr=getAllTimeSlotList();
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return returnStr;
	}
	/**
	 * Returns the weekday summary from getAllDaysList when users exist, otherwise "Empty".
	 */
	public String getDash4Data(){
		String returnStr="Empty";
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select count(*) as totalUser from offaccountcreate";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setO(c.getInt(c.getColumnIndex("totalUser")));
				if(local.getO()>0)
					returnStr=getAllDaysList();
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return returnStr;
	}
	/**
	 * Groups accounts by country without regard to case and counts each group with a correlated
	 * subquery. maxCount is the sum of all counts, not a maximum, and the index is that of the
	 * first largest count; e.g. India}3 and Nepal}1 give "\nIndia}3\nNepal}1_0_4". Collections.max
	 * needs at least one row, which getDash1Data ensures by checking totalUser first.
	 */
	public String getAllCountryList(){
		String returnStr="";
		ArrayList<Integer> countryList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select distinct a.country COLLATE NOCASE as country,(select count(*) from offaccountcreate where country=a.country COLLATE NOCASE) as count from offaccountcreate a order by a.country";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex(COUNTRY)));
				String countryStr=local.getA();	
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				int countN=local.getO();
				maxCount+=countN;
				countryList.add(countN);
				returnStr+="\n"+countryStr+"}"+countN;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		int maxIndex=Collections.max(countryList);
		returnStr+="_"+countryList.indexOf(maxIndex)+"_"+maxCount;
		return returnStr;
	}
	/**
	 * Counts states only among accounts whose country matches India without regard to case. With
	 * no such accounts the list becomes "Empty" and the tail "_0_0" is still added, giving
	 * "Empty_0_0"; the size check keeps Collections.max away from an empty list.
	 */
	public String getAllStateList(){
		String returnStr="";
		ArrayList<Integer> stateList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select distinct a.state COLLATE NOCASE as state,(select count(*) from offaccountcreate where state=a.state COLLATE NOCASE and country='india' COLLATE NOCASE) as count from offaccountcreate a where a.country='India' COLLATE NOCASE order by a.state";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex(STATE)));
				String stateStr=local.getA();
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				int countN=local.getO();
				stateList.add(countN);
				maxCount+=countN;
				returnStr+="\n"+stateStr+"}"+countN;
			}
			while(c.moveToNext());
		}else{
			returnStr="Empty";
		}
		c.close();
		db.close();
		int maxIndex=0;
		if(stateList.size()>0){
			maxIndex=Collections.max(stateList);
			maxIndex=stateList.indexOf(maxIndex);
		}
		returnStr+="_"+maxIndex+"_"+maxCount;
		return returnStr;
	}
	/**
	 * Labels each account "MonthName-Year" from dateTime1 and counts accounts per label; dates
	 * SQLite cannot parse get the fallback month and year written in the query. These labels are
	 * what getUserReport's "Month" branch receives, and it maps the same month spellings back to
	 * two-digit numbers, so both lists must be changed together. Tail format and the need for a
	 * non-empty result match getAllCountryList.
	 */
	public String getAllMonthList(){
		String returnStr="";
		ArrayList<Integer> monthList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select distinct case strftime('%m', date(dateTime1)) "+
				"when '01' then 'January' when '02' then 'Febuary' "+
				"when '03' then 'March' when '04' then 'April' "+
				"when '05' then 'May' when '06' then 'June' "+
				"when '07' then 'July' when '08' then 'August' "+
				"when '09' then 'September' when '10' then 'October' "+
				"when '11' then 'November' when '12' then 'December' else 'Febuary' end ||'-'||ifnull(strftime('%Y', dateTime1),'2015') as month,"+
				"count(_id) as count from offaccountcreate group by month order by dateTime1";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex("month")));
				String monthStr=local.getA();
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				int countN=local.getO();
				monthList.add(countN);
				maxCount+=countN;
				returnStr+="\n"+monthStr+"}"+countN;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		int maxIndex=Collections.max(monthList);
		returnStr+="_"+monthList.indexOf(maxIndex)+"_"+maxCount;
		return returnStr;
	}
	/**
	 * Returns one "sec_code}mobile_no" string per unregistered_user row, or an empty list when the
	 * table is empty.
	 */
	public ArrayList<String> getAllUnregisterUserList(){
		ArrayList<String> uagList=new ArrayList<String>();
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select sec_code,mobile_no from unregistered_user";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex(SEC_CODE)));
				String secCode=local.getA();
				local.setB(c.getString(c.getColumnIndex(MOBILE_NO)));		
				String mobileNo=local.getB();
				uagList.add(secCode+"}"+mobileNo);
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return uagList;
	}
	/**
	 * Groups accounts by version_no, showing a null version as "-", and sums the per-version
	 * counts into maxCount. The caller getDash2Data only calls this after finding users, which
	 * keeps Collections.max from seeing an empty list.
	 */
	public String getAllVersionList(){
		String returnStr="";
		ArrayList<Integer> versionList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select ifnull(a.version_no,'-') as version_no,count(*) as count from offaccountcreate a group by a.version_no order by a.version_no";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex(VERSION_NO)));
				String versionStr=local.getA();	
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				int countN=local.getO();
				versionList.add(countN);
				maxCount+=countN;
				returnStr+="\n"+versionStr+"}"+countN;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		int maxIndex=Collections.max(versionList);
		returnStr+="_"+versionList.indexOf(maxIndex)+"_"+maxCount;
		return returnStr;
	}
	/**
	 * Reports timeslot rows in the order the query returns them, reading the stored text count as
	 * an integer; e.g. rows A}2 and B}5 give "\nA}2\nB}5_1_7", and an empty table gives
	 * "Empty_0_0".
	 */
	public String getAllTimeSlotList(){
		String returnStr="";
		ArrayList<Integer> timeSlotList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select * from timeslot";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex(TIME_SLOT)));
				String timeSlotStr=local.getA();
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				int countN=local.getO();
				timeSlotList.add(countN);
				maxCount+=countN;
				returnStr+="\n"+timeSlotStr+"}"+countN;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		if(timeSlotList.size()>0){
			int maxIndex=Collections.max(timeSlotList);
			returnStr+="_"+timeSlotList.indexOf(maxIndex)+"_"+maxCount;
		}else{
			returnStr="Empty_0_0";
		}
		return returnStr;
	}
	/**
	 * Groups accounts by the weekday number strftime('%w') gives, 0 for Sunday to 6 for Saturday,
	 * and labels each group by name. A date SQLite cannot parse yields a null day; that group is
	 * labelled "-" and its count comes from getNullDaysCount, which counts rows whose dateTime1 is
	 * exactly "-". Since SQLite sorts nulls first in ascending order, a "-" line, when present, is
	 * the first line.
	 */
	public String getAllDaysList(){
		String returnStr="";
		ArrayList<Integer> monthList=new ArrayList<Integer>(); 
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select distinct cast(strftime('%w', a.dateTime1) as integer) as dayofweek,(select count(_id) from offaccountcreate where cast (strftime('%w', dateTime1) as integer)=strftime('%w', a.dateTime1)) as count from offaccountcreate a order by cast (strftime('%w', dateTime1) as integer) ";
		int maxCount=0;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex("dayofweek")));
				String dayOfWeekStr=local.getA();	
				int countNull=0;
				if(dayOfWeekStr==null){
					countNull=getNullDaysCount();
					dayOfWeekStr="-";
				}else{
					int daynO=Integer.parseInt(dayOfWeekStr);
					// Only the digits 0 to 6 can come from %w, so one of these branches always
					// replaces the digit with a day name.
					if(daynO==0){
						dayOfWeekStr="Sunday";
					}if(daynO==1){
						dayOfWeekStr="Monday";
					}if(daynO==2){
						dayOfWeekStr="Tuesday";
					}if(daynO==3){
						dayOfWeekStr="Wednesday";
					}if(daynO==4){
						dayOfWeekStr="Thursday";
					}if(daynO==5){
						dayOfWeekStr="Friday";
					}if(daynO==6){
						dayOfWeekStr="Saturday";
					}
					local.setO(c.getInt(c.getColumnIndex(COUNT)));
					countNull=local.getO();
				}
				maxCount+=countNull;
				monthList.add(countNull);
				returnStr+="\n"+dayOfWeekStr+"}"+countNull;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		int maxIndex=Collections.max(monthList);
		returnStr+="_"+monthList.indexOf(maxIndex)+"_"+maxCount;
		return returnStr;
	}
	/**
	 * Counts accounts whose dateTime1 holds the literal "-"; rows with other unparseable text are
	 * not counted here.
	 */
	public int getNullDaysCount(){
		int countNull=0;
		SQLiteDatabase db=this.getWritableDatabase();
		String query="select count(*) as count from offaccountcreate where dateTime1 = '-' ";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setO(c.getInt(c.getColumnIndex(COUNT)));
				countNull=local.getO();
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return countNull;
	}
	/**
	 * con picks the filter kind and filter_date_con carries its value; con_value is read only for
	 * the "UFilter" choice. The result is
	 * "^"+mobile}stateDist}dateTime}version}lastUpdate}name}password}locAddress}userId per row, in
	 * _id order where the query sorts, or an empty string when nothing matches. Because every
	 * record starts with "^", splitting the result on "^" gives an empty first element.
	 */
	public String getUserReport(String filter_date_con,String con,String con_value){
		SQLiteDatabase db;
		String query="",userDetailsInfo="";
		String[] args=null;
		if(con.equals("Report")){
			// filter_date_con is "from_to_choice"; tokens must come in threes or nextElement
			// throws. A date longer than two characters must have three "/" parts, and a/b/c is
			// rewritten as c/b/a.
			StringTokenizer dateToken=new StringTokenizer(filter_date_con,"_");
			String choice="",fromDate="",toDate="";
			while(dateToken.hasMoreElements()){
				fromDate=dateToken.nextElement().toString();
				if(fromDate.length()>2){
					StringTokenizer repDateTokener=new StringTokenizer(fromDate,"/");
					while(repDateTokener.hasMoreElements()){
						String year=repDateTokener.nextElement().toString();
						String month=repDateTokener.nextElement().toString();
						String day=repDateTokener.nextElement().toString();
						fromDate=day+"/"+month+"/"+year;
					}
				}
				toDate=dateToken.nextElement().toString();
				if(toDate.length()>2){
					StringTokenizer repDateTokener=new StringTokenizer(toDate,"/");
					while(repDateTokener.hasMoreElements()){
						String year=repDateTokener.nextElement().toString();
						String month=repDateTokener.nextElement().toString();
						String day=repDateTokener.nextElement().toString();
						toDate=day+"/"+month+"/"+year;
					}
				}
				choice=dateToken.nextElement().toString();
			}
			if(choice.equals("UA")){
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate order by _id";
			}else if(choice.equals("U")){
				// The two rewritten dates are bound to the ? placeholders; rows whose dateTime1
				// cannot be parsed also pass through the "is null" clause.
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where strftime('%Y/%m/%d',dateTime1) between ? and ? or date(dateTime1)  is null order by _id";
				args=new String[]{fromDate,toDate};
			}else if(choice.equals("UFilter")){
				// con_value holds "*"-separated clauses of "field}operator}value"; each field
				// label becomes a column or date expression and each operator label a SQL
				// operator. For example "Name}Contains}ab*District}Equal}X" builds "name like
				// '%ab%' and district='X'". At least one clause is needed, because the final
				// substring removes a trailing " and " of five characters.
				StringTokenizer filterToken=new StringTokenizer(con_value,"*");
				String filterTemp="",queryWhere="";
				while(filterToken.hasMoreElements()){
					filterTemp=filterToken.nextElement().toString();
					StringTokenizer keyToken=new StringTokenizer(filterTemp,"}");
					String key="",condition="",value="";
					int dynID=0;
					while(keyToken.hasMoreElements()){
						dynID++;
						String value1=keyToken.nextElement().toString();
						if(dynID==1){
							if(value1.equals("Date")){
								key="strftime('%Y/%m/%d',dateTime1)";
							}if(value1.equals("Name")){
								key="name";
							}
							if(value1.equals("State")){
								key="state";
							}
							if(value1.equals("District")){
								key="district";
							}if(value1.equals("Mobile No.")){
								key="mobile_no";
							}
						}
						if(dynID==2){
							if(value1.equals("Equal")){
								condition="=";
							}
							if(value1.equals("Not Equal")){
								condition="!=";
							}
							if(value1.equals("Contains")){
								condition="like";
							}
							if(value1.equals("Not Contains")){
								condition="not like";
							}
							if(value1.equals("Greater")){
								condition=">";
							}
							if(value1.equals("Greater Equal")){
								condition=">=";
							}
							if(value1.equals("Less")){
								condition="<";
							}
							if(value1.equals("Less Equal")){
								condition="<=";
							}
						}
						if(dynID==3){
							// Quotes are doubled before the value is placed between quotes, so a
							// quote in user input stays inside the SQL string literal.
							value1=escapeSql(value1);
							if(key.equals("strftime('%Y/%m/%d',dateTime1)")){
								value=value1;
								StringTokenizer repDateTokener=new StringTokenizer(value1,"/");
								while(repDateTokener.hasMoreElements()){
									String year=repDateTokener.nextElement().toString();
									String month=repDateTokener.nextElement().toString();
									String day=repDateTokener.nextElement().toString();
									value=day+"/"+month+"/"+year;
								}
								value="'"+value+"'";
							}else{
								if(condition.equals("like") || condition.equals("not like")){
									value=value1;
								}else{
									value="'"+value1+"'";
								}
							}
							// like conditions carry their value in the condition itself
							if(condition.equals("like")){
								condition=" like '%"+value+"%'";
							}else if(condition.equals("not like")){
								condition=" not like '%"+value+"%'";
							}
						}
					}
					// like conditions already hold their value, so only key and condition are
					// appended; other operators add the quoted value after them.
					if(condition.contains("like") || condition.contains("not like")){
						queryWhere+=key+condition+" and ";
					}else{
						queryWhere+=key+condition+value+" and ";
					}
				}
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where "+queryWhere.substring(0, queryWhere.length()-5)+" order by _id";
			}
		}else if(con.equals("Country")){
			// Country, State and Version filters inline the escaped label value; the State branch
			// shows district alone in the stateDist column.
			query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where country='"+escapeSql(filter_date_con)+"' order by _id";
		}else if(con.equals("State")){
			query="SELECT district as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where state='"+escapeSql(filter_date_con)+"' order by _id";
		}else if(con.equals("Month")){
			// filter_date_con is a "MonthName-Year" label from getAllMonthList; the name becomes a
			// two-digit month, and month and year are bound to the ? placeholders.
			String monthStr=filter_date_con;
			String[] monthParts=monthStr.split("-");
			String month=monthParts[0],year=monthParts[1];
			if(month.equals("January")){
				month="01";
			}if(month.equals("Febuary")){
				month="02";
			}if(month.equals("March")){
				month="03";
			}if(month.equals("April")){
				month="04";
			}if(month.equals("May")){
				month="05";
			}if(month.equals("June")){
				month="06";
			}if(month.equals("July")){
				month="07";
			}if(month.equals("August")){
				month="08";
			}if(month.equals("September")){
				month="09";
			}if(month.equals("October")){
				month="10";
			}if(month.equals("November")){
				month="11";
			}if(month.equals("December")){
				month="12";
			}
			query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where strftime('%m',dateTime(dateTime1))=? and strftime('%Y',dateTime(dateTime1)) =? order by _id";
			args=new String[]{month,year};
		}else if(con.equals("Version")){
			query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where version_no='"+escapeSql(filter_date_con)+"' order by _id";
		}else if(con.equals("Time")){
			// "-" selects rows whose hour cannot be read from dateTime1; any other value must be
			// "h:m:s-h:m:s".
			if(filter_date_con.equals("-")){
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where strftime('%H', datetime(dateTime1)) is null order by _id";
			}else{
				String timeStr=filter_date_con;
				String[] timeParts=timeStr.split("-");
				String fromTime=timeParts[0],toTime=timeParts[1];
				// Only hours are padded to two digits, e.g. "9:00:00-10:59:59" becomes 09:00:00
				// and 10:59:59, so minutes and seconds must already be two digits to compare as
				// text against strftime('%H:%M:%S').
				NumberFormat f = new DecimalFormat("#00");
				StringTokenizer timeFromTokenr=new StringTokenizer(fromTime,":");
				while(timeFromTokenr.hasMoreElements()){
					String hours=timeFromTokenr.nextElement().toString();
					String minutes=timeFromTokenr.nextElement().toString();
					String seconds=timeFromTokenr.nextElement().toString();
					hours=f.format(Integer.parseInt(hours));
					fromTime=hours+":"+minutes+":"+seconds;
				}
				StringTokenizer timeToTokenr=new StringTokenizer(toTime,":");
				while(timeToTokenr.hasMoreElements()){
					String hours=timeToTokenr.nextElement().toString();
					String minutes=timeToTokenr.nextElement().toString();
					String seconds=timeToTokenr.nextElement().toString();
					hours=f.format(Integer.parseInt(hours));
					toTime=hours+":"+minutes+":"+seconds;
				}
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where strftime('%H:%M:%S',dateTime1) between ? and ? order by _id";
				args=new String[]{fromTime,toTime};
			}
		}else if(con.equals("Day")){
			// A day name maps to the %w digit; any other value, including the "-" label from
			// getAllDaysList, selects rows whose dateTime1 is exactly "-". These two queries have
			// no ORDER BY.
			String day=filter_date_con,dayName="-";
			if(day.equals("Sunday")){
				dayName="0";
			}if(day.equals("Monday")){
				dayName="1";
			}if(day.equals("Tuesday")){
				dayName="2";
			}if(day.equals("Wednesday")){
				dayName="3";
			}if(day.equals("Thursday")){
				dayName="4";
			}if(day.equals("Friday")){
				dayName="5";
			}if(day.equals("Saturday")){
				dayName="6";
			}
			if(dayName.equals("-")){
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where dateTime1 ='-'";
			}else{
				query="SELECT state||'('||district||')' as stateDist,name,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,version_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(updateDateTime)),'-')) as updateDateTime,ifnull(password,'-') as password,ifnull(loc_address,'-') as loc_address,ifnull(user_id,'-') as user_id FROM offaccountcreate where cast(strftime('%w', dateTime1) as integer) ='"+dayName+"'";
			}

		}
		db=this.getWritableDatabase();
		// args stays null for branches that inline their values, and rawQuery then has no
		// placeholders to bind.
		Cursor c = db.rawQuery(query, args);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setA(c.getString(c.getColumnIndex("stateDist")));
				String stateDist=local.getA();	
				local.setB(c.getString(c.getColumnIndex(NAME)));
				String name=local.getB();	
				local.setC(c.getString(c.getColumnIndex(MOBILE_NO)));
				String mobileNo=local.getC();	
				local.setD(c.getString(c.getColumnIndex(DATE_TIME)));
				String dateTime=local.getD();	
				local.setE(c.getString(c.getColumnIndex(VERSION_NO)));
				String versionNo=local.getE();	
				local.setF(c.getString(c.getColumnIndex(UPDATE_DATE_TIME)));
				String lastUpdateTime=local.getF();	
				local.setG(c.getString(c.getColumnIndex(USER_PASSWORD)));
				String password=local.getG();	
				local.setH(c.getString(c.getColumnIndex(USER_LOC_ADDRESS)));
				String locAddress=local.getH();	
				local.setI(c.getString(c.getColumnIndex(USER_ID)));
				String userId=local.getI();
				userDetailsInfo+="^"+mobileNo+"}"+stateDist+"}"+dateTime+"}"+versionNo+"}"+lastUpdateTime+"}"+name+"}"+password+"}"+locAddress+"}"+userId;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return userDetailsInfo;
	}	
	/**
	 * Parses filter_date_con as "from_to_choice" with the same date rewriting as getUserReport,
	 * then picks all feedback (FA), a bound date range (F) or a WHERE clause built from con_value
	 * (FFilter), which accepts only Date, Name and Mobile No. fields. Each row is returned as
	 * ">"+details}mobile}dateTime}name}rating, the same field order addAllFeedbackDetails reads,
	 * with a null rating shown as "0.0".
	 */
	public String getFeedbackReport(String filter_date_con,String con_value){
		StringTokenizer dateToken=new StringTokenizer(filter_date_con,"_");
		String choice="",fromDate="",toDate="";
		while(dateToken.hasMoreElements()){
			fromDate=dateToken.nextElement().toString();
			if(fromDate.length()>2){
				StringTokenizer repDateTokener=new StringTokenizer(fromDate,"/");
				while(repDateTokener.hasMoreElements()){
					String year=repDateTokener.nextElement().toString();
					String month=repDateTokener.nextElement().toString();
					String day=repDateTokener.nextElement().toString();
					fromDate=day+"/"+month+"/"+year;
				}
			}
			toDate=dateToken.nextElement().toString();
			if(toDate.length()>2){
				StringTokenizer repDateTokener=new StringTokenizer(toDate,"/");
				while(repDateTokener.hasMoreElements()){
					String year=repDateTokener.nextElement().toString();
					String month=repDateTokener.nextElement().toString();
					String day=repDateTokener.nextElement().toString();
					toDate=day+"/"+month+"/"+year;
				}
			}
			choice=dateToken.nextElement().toString();
		}
		SQLiteDatabase db;
		String query="",userDetailsInfo="";
		String[] args=null;
		if(choice.equals("FA")){
			query="select ifnull(rating,'0.0') as rating,feedbackdetails,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,name from feedback order by _id";
		}else if(choice.equals("F")){
			query="select ifnull(rating,'0.0') as rating,feedbackdetails,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,name from feedback where strftime('%Y/%m/%d',dateTime1) between ? and ? order by _id";
			args=new String[]{fromDate,toDate};
		}else if(choice.equals("FFilter")){
			StringTokenizer filterToken=new StringTokenizer(con_value,"*");
			String filterTemp="",queryWhere="";
			while(filterToken.hasMoreElements()){
				filterTemp=filterToken.nextElement().toString();
				StringTokenizer keyToken=new StringTokenizer(filterTemp,"}");
				String key="",condition="",value="";
				int dynID=0;
				while(keyToken.hasMoreElements()){
					dynID++;
					String value1=keyToken.nextElement().toString();
					if(dynID==1){
						if(value1.equals("Date")){
							key="strftime('%Y/%m/%d',dateTime1)";
						}if(value1.equals("Name")){
							key="name";
						}if(value1.equals("Mobile No.")){
							key="mobile_no";
						}
					}
					if(dynID==2){
						if(value1.equals("Equal")){
							condition="=";
						}
						if(value1.equals("Not Equal")){
							condition="!=";
						}
						if(value1.equals("Contains")){
							condition="like";
						}
						if(value1.equals("Not Contains")){
							condition="not like";
						}
						if(value1.equals("Greater")){
							condition=">";
						}
						if(value1.equals("Greater Equal")){
							condition=">=";
						}
						if(value1.equals("Less")){
							condition="<";
						}
						if(value1.equals("Less Equal")){
							condition="<=";
						}
					}
					if(dynID==3){
						// Escaping precedes quoting here as in getUserReport, and the like forms
						// again embed the value inside '%...%'.
						value1=escapeSql(value1);
						if(key.equals("strftime('%Y/%m/%d',dateTime1)")){
							value=value1;
							StringTokenizer repDateTokener=new StringTokenizer(value1,"/");
							while(repDateTokener.hasMoreElements()){
								String year=repDateTokener.nextElement().toString();
								String month=repDateTokener.nextElement().toString();
								String day=repDateTokener.nextElement().toString();
								value=day+"/"+month+"/"+year;
							}
							value="'"+value+"'";
						}else{
							if(condition.equals("like") || condition.equals("not like")){
								value=value1;
							}else{
								value="'"+value1+"'";
							}
						}
						// like conditions carry their value in the condition itself
						if(condition.equals("like")){
							condition=" like '%"+value+"%'";
						}else if(condition.equals("not like")){
							condition=" not like '%"+value+"%'";
						}
					}
				}
				if(condition.contains("like") || condition.contains("not like")){
					queryWhere+=key+condition+" and ";
				}else{
					queryWhere+=key+condition+value+" and ";
				}
			}
			// The substring drops the final " and ", so con_value must hold at least one clause.
			query="select ifnull(rating,'0.0') as rating,feedbackdetails,mobile_no,(select ifnull(strftime('%d/%m/%Y %H:%M', datetime(dateTime1)),'-')) as dateTime1,name from feedback where "+queryWhere.substring(0, queryWhere.length()-5)+" order by _id";
		}
		db=this.getWritableDatabase();
		Cursor c = db.rawQuery(query, args);
		if (c.moveToFirst()) {
			do {
				TableColumn local=new TableColumn();
				local.setB(c.getString(c.getColumnIndex(NAME)));
				String name=local.getB();	
				local.setC(c.getString(c.getColumnIndex(MOBILE_NO)));
				String mobileNo=local.getC();	
				local.setD(c.getString(c.getColumnIndex(DATE_TIME)));
				String dateTime=local.getD();	
				local.setF(c.getString(c.getColumnIndex(FEEDBACK_DETAIL)));
				String feedbackdetails=local.getF();	
				local.setG(c.getString(c.getColumnIndex(RATING)));
				String rating=local.getG();	
				userDetailsInfo+=">"+feedbackdetails+"}"+mobileNo+"}"+dateTime+"}"+name+"}"+rating;
			}
			while(c.moveToNext());
		}
		c.close();
		db.close();
		return userDetailsInfo;
	}	
	/**
	 * Copies the database file byte for byte to DB_NAME+".bak" in the same folder, replacing an
	 * earlier backup. It depends on DB_PATH already holding the folder set by a constructor, and
	 * any read or write failure is thrown to the caller.
	 */
	public static void backupDatabase() throws IOException 
	{
		//Open your local db as the input stream
		String inFileName = DB_PATH+DB_NAME;
		File dbFile = new File(inFileName);
		FileInputStream fis = new FileInputStream(dbFile);
		// Open the backup file as the output stream
		String outFileName = DB_PATH + DB_NAME + ".bak";
		OutputStream output = new FileOutputStream(outFileName);
		// Transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = fis.read(buffer))>0)
		{
			output.write(buffer, 0, length);
		}
		// Close the streams
		output.flush();
		output.close();
		fis.close();
	}
	/**
	 * Empty, so a version change leaves the copied file and its tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
}
