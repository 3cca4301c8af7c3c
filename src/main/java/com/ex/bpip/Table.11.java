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
import java.util.StringTokenizer;

public class Table  extends SQLiteOpenHelper {

    SharedPreferences sharedPreferences,myprefs;
    String update_BatchSoldStatus,update_ShedPlaceFlag;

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
}
