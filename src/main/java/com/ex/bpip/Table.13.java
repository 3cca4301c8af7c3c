package com.ex.bpip;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table extends SQLiteOpenHelper {
    static String date1;
    String update_BatchSoldStatus;
    String update_ShedPlaceFlag;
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
            date1 = (Date) dff.parse(dairyEntryDate);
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
                        "group by s.item_id),'0.0') as plus_trans_amt";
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
}
