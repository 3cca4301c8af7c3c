package com.ex.bpip;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Table extends SQLiteOpenHelper {

    SharedPreferences myprefs;
    String encryptDecryptKey = "ENCRYPTION_KEY_PLACEHOLDER";
    String InsertDefaultItemUnit;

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

}
