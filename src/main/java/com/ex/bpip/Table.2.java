package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/* Table.java - This file shall contains table and column names and all
 * other table informations like Insert, Update, Select, Delete Query Definitions etc.*/

public class Table extends SQLiteOpenHelper {
	SharedPreferences myprefs;
	String UpdateQuerry_ShedDetails, InsertQuerry_ShedDetails;
	static String date1;

	String encryptDecryptKey = "ENCRYPTION_KEY_PLACEHOLDER";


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
}
