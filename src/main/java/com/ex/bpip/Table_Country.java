/*
 * Provides read access to a prepackaged SQLite database of countries, states and districts that is
 * copied from the app's assets into the databases directory. createDataBase must run before
 * queries: it copies the asset when no database file exists, or when the existing file has a table
 * count of exactly 5 or a Country table with fewer than 3 columns. The lookup methods run
 * prefix-matching LIKE queries and return results as semicolon-joined strings for autocomplete.
 * Each query method opens its own database handle and closes it before returning.
 */
package com.ex.bpip;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Table_Country extends SQLiteOpenHelper
 {
	/**
	 * Replaced in the constructor with the real databases directory reported by the Context,
	 * ending in "/".
	 */
	private static String DB_PATH = "/data/data/com.ex.bpip/databases/";
	private static String DB_NAME = "country";
	/**
	 * Only set by openDataBase; close() releases it if present.
	 */
	private SQLiteDatabase myDataBase; 
 	private final Context myContext;
 
	private static final String COUNTRY					="country";
	private static final String COUNTRY_ID				="country_id";
 	private static final String COUNTRY_NAME			="country_name";
 	private static final String PHONE_CODE				="phone_code";
 	private static final String COUNTRY_TABLE			="Country";
 	private static final String _ID 					="_id";
	 	
	private static final String STATE					="state";
	private static final String STATE_ID				="state_id";
 	private static final String STATE_NAME				="state_name";
 	private static final String STATE_TABLE 			="State";

 	private static final String	DISTRICT				="district";
 	private static final String DISTRICT_NAME			="district_name";
 	private static final String DISTRICT_TABLE 			="District";
 			    
 	public Table_Country(Context context) 
 	{
 		// Version 2 is passed to SQLiteOpenHelper, but onCreate and onUpgrade are empty, so the
 		// schema comes entirely from the copied asset file.
 		super(context, DB_NAME, null, 2);
 		this.myContext = context;
 		DB_PATH = context.getDatabasePath(DB_NAME).getParent()+"/";
 	}	
 	
 	/**
 	 * Counts the rows returned by an arbitrary query by stepping the cursor through every row; an
 	 * empty result returns 0.
 	 */
 	public int getRowCount(String query)
 	{
 		int intRef = 0;
 		SQLiteDatabase db = getReadableDatabase();
 		Cursor c = db.rawQuery(query, null);
 		
 		if (c.moveToFirst())
 		{
 			do
 			{
 				intRef++;
 			}while (c.moveToNext());
 		}
 		
 		c.close();
 		db.close();
 		
 		return intRef;
 	}
 	
 	public void createDataBase() throws IOException
	{
		// When a database file already exists, counts its tables excluding android_metadata and
		// sqlite_sequence. count(*) yields exactly one row, so the loop body runs once. The asset
		// is copied again when that count is 5 or Country has fewer than 3 columns.
		if(checkDataBase())
		{
			int intTotalColumnsInCountryTable = 0;
			SQLiteDatabase db_Read= this.getWritableDatabase();
			Cursor c = db_Read.rawQuery("SELECT count(*) as totalTable FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata' AND name != 'sqlite_sequence'", null);
			if(c.moveToFirst())
			{
				do
				{
					TableColumn table = new TableColumn();
					table.setO(c.getInt(c.getColumnIndex("totalTable")));
					int intTable = table.getO();
					
					intTotalColumnsInCountryTable = getTotalColumnsInCountryTable();
					
					if(intTable == 5 || 
					   intTotalColumnsInCountryTable < 3	)
					{
						// Opening through the helper first makes sure the databases directory and
						// file exist before the copy overwrites the file.
						this.getReadableDatabase();
						try 
						{
							copyDataBase();
 					    } 
						catch (IOException e) 
 		        	    {
							// A failed copy is rethrown as an Error, not the declared IOException,
							// so callers' catch blocks for IOException do not receive it.
							throw new Error("Error copying database");
	 		            }
					}
				}while(c.moveToNext());
			}
			
			c.close();
			db_Read.close();
		}
		else
		{
			// With no existing file, the helper creates an empty database, which is closed and
			// then overwritten by the asset copy.
			this.getReadableDatabase().close();
 			try 
			{
				copyDataBase();
 		    } 
			catch (IOException e) 
        	{
		            throw new Error("Error copying database");
            }
		}
	}	 

 	public int getTotalColumnsInCountryTable()
	{
		int intColumnsInTable = 0;
		SQLiteDatabase dbColumn = this.getWritableDatabase();
		Cursor cCol = dbColumn.rawQuery("pragma table_info(Country)", null);
		
		if(cCol.moveToFirst())
		{
			do
			{
				intColumnsInTable++;
			}
			while(cCol.moveToNext());
		}
		
		cCol.close();
		dbColumn.close();
		return intColumnsInTable;
	}
 	
 	/**
  	 * Check if the database already exist to avoid re-copying the file each time you open the application.
  	 * @return true if it exists, false if it doesn't
  	 */
 	
	private boolean checkDataBase()
	{
 		// Opening read-only fails with SQLiteException when the file is missing or unreadable,
 		// which leaves checkDB null and the method returning false.
 		SQLiteDatabase checkDB = null;
 	 	try{
 			String myPath = DB_PATH + DB_NAME;
 	    	checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 	    }
 		catch(SQLiteException e){
 			//database does't exist yet.
 		}
 		if(checkDB != null){
 			checkDB.close();   		
 		}
 		return checkDB != null ? true : false;
 	}
 	
 	 /**
  	 * Copies your database from your local assets-folder to the just created empty database in the
  	 * system folder, from where it can be accessed and handled.
  	 * This is done by transferring bytestream.
  	 * */
 	
    private void copyDataBase() throws IOException
    {
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DB_NAME;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	// Copies in 1024-byte chunks until read returns -1 at end of stream.
    	int length;
    	while ((length = myInput.read(buffer))>0)
    	{
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    /**
     * Opens the copied file read-only and keeps the handle in myDataBase; the query methods below
     * do not use it and open their own handles.
     */
    public void openDataBase() throws SQLException
    {
    	//Open the database
    	String myPath = DB_PATH + DB_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

	@Override
	public synchronized void close()
	{
		if(myDataBase != null)
		    myDataBase.close();
		super.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
 		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
 
	}
	
	/**
	 * Returns districts whose name starts with the key, sorted by name, each as
	 * "district;state;country;phoneCode", because the second part comes from getStateCountryName
	 * for the row's state_id. If that state id has no row, the entry becomes "district;".
	 */
	public List<String> getDistrictList(String strSearchKey)
	{
		String strCountryAutoCompleteName=null;
		String strStateAutoCompleteName=null;
		String strTemp=null;
		
		List<String> listDistrictName = new ArrayList<String>();
		
		String selectQuery = "select state_id,"+DISTRICT_NAME+" from "+DISTRICT_TABLE+" "+
							 "WHERE district_name like ? "+
							 "order by district_name";
		SQLiteDatabase db = this.getWritableDatabase();
		
		Cursor Cur = db.rawQuery(selectQuery, new String[]{strSearchKey+"%"});
		if(Cur.moveToFirst())
		{
			do
			{
				TableColumn table=new TableColumn();
				table.setA(Cur.getString(Cur.getColumnIndex(STATE_ID)));
				table.setB(Cur.getString(Cur.getColumnIndex(DISTRICT_NAME)));
				strStateAutoCompleteName=table.getA();
				strTemp=table.getB();
				strCountryAutoCompleteName=getStateCountryName(strStateAutoCompleteName);
				listDistrictName.add(strTemp+";"+strCountryAutoCompleteName);
			}while(Cur.moveToNext());
		}
		
		Cur.close();
		db.close();
		return listDistrictName;
	}
	
	/**
	 * Returns states whose name starts with the key, sorted by name, each as
	 * "country;state;phoneCode", with the country's name and phone code looked up by subqueries on
	 * the state's country_id.
	 */
	public List<String> getStateList(String strSearchKey)
	{
		String str_TempGetCountryName=null;
		String str_CountryCode=null;
		String str_StateName=null;
		List<String> listStateName = new ArrayList<String>();
		
		String selectQuery = "select s.country_id,s.state_name,(select phone_code from Country where _id=s.country_id) as phone_code,"+
							 "(select country_name from Country where _id=s.country_id) as country_name from "+STATE_TABLE+" s "+
							 "WHERE state_name like ? ORDER BY state_name";
		SQLiteDatabase db = this.getWritableDatabase();
		
		Cursor Cur = db.rawQuery(selectQuery, new String[]{strSearchKey+"%"});
		if(Cur.moveToFirst())
		{
			do
			{
				TableColumn table=new TableColumn();
				table.setB(Cur.getString(Cur.getColumnIndex(STATE_NAME)));
				table.setC(Cur.getString(Cur.getColumnIndex(PHONE_CODE)));
				table.setD(Cur.getString(Cur.getColumnIndex(COUNTRY_NAME)));
				str_StateName=table.getB();
				str_CountryCode=table.getC();
				str_TempGetCountryName=table.getD();
				listStateName.add(str_TempGetCountryName+";"+str_StateName+";"+str_CountryCode);
			}while(Cur.moveToNext());
		}
		
		Cur.close();
		db.close();
		return listStateName;
	}
	
	/**
	 * Looks up one state by _id and returns "state;country;phoneCode", or an empty string when no
	 * row matches. If several rows matched, the last one would win.
	 */
	public String getStateCountryName(String strStateKey)
	{
		String strCountryName=null;
		String strStateName=null;
		String strCountryCode=null;
		String strResult="";
		
		String selectQuery = "select (select country_name from Country where _id=country_id) as country_name,"+
				 			 "(select phone_code from Country where _id=country_id) as phone_code,state_name "+
				 			 "from state where _id=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(strStateKey)});
		if(Cur.moveToFirst())
		{
			do
			{
				TableColumn table=new TableColumn();
				table.setA(Cur.getString(Cur.getColumnIndex(COUNTRY_NAME)));
				table.setB(Cur.getString(Cur.getColumnIndex(STATE_NAME)));
				table.setC(Cur.getString(Cur.getColumnIndex(PHONE_CODE)));
				strCountryName=table.getA();
				strStateName=table.getB();
				strCountryCode=table.getC();
				strResult=strStateName+";"+strCountryName+";"+strCountryCode;
			}while(Cur.moveToNext());
		}
		
		Cur.close();
		db.close();
		return strResult;
	}
	
	/**
	 * Returns countries whose name starts with the key, sorted by name, each as
	 * "country;phoneCode"; an empty key matches every country.
	 */
	public List<String> getCountryList(String strSearchKey)
	{
		String strCountryPhoneCode=null;
		String strCountryName=null;
		List<String> listCountryName = new ArrayList<String>();
		
		String selectQuery = "select country_name,phone_code from Country WHERE country_name like ? order by country_name";
		SQLiteDatabase db = this.getWritableDatabase();
		
		Cursor Cur = db.rawQuery(selectQuery, new String[]{strSearchKey+"%"});
		if(Cur.moveToFirst())
		{
			do
			{
				TableColumn table=new TableColumn();
				table.setB(Cur.getString(Cur.getColumnIndex(COUNTRY_NAME)));
				strCountryName=table.getB();
				table.setA(Cur.getString(Cur.getColumnIndex(PHONE_CODE)));
				strCountryPhoneCode=table.getA();
				listCountryName.add(strCountryName+";"+strCountryPhoneCode);
			}while(Cur.moveToNext());
		}
		
		Cur.close();
		db.close();
		return listCountryName;
 	}
 }
