package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every unit or purchase write below also stores an equivalent SQL string in the
 * "PEOPLE_PREFERENCES" preferences, one key per kind of write, so each call overwrites the string
 * left by the previous call of the same kind.
 */
public class Table extends SQLiteOpenHelper{
	
	SharedPreferences myprefs;
	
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
	
}
