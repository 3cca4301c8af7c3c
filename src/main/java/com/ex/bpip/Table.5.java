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

public class Table extends SQLiteOpenHelper
{
    SharedPreferences myprefs;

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
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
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
            myprefs = context.getSharedPreferences("PEOPLE_PREFERENCES", 0);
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
}
