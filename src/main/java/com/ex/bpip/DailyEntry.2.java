package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Screen for viewing, updating and deleting a daily entry of a shed batch; the fields below are
 * filled from the dialog picks and rebuilt each time a new entry is loaded.
 */
public class DailyEntry extends Activity {
    TableLayout tl_dynamicFeedItems,tl_dynamicWeightEntry;
    TableLayout tl_dynamicMedicineItems;
    TextView txt_BirdsAge,txt_dynamicFeedItems;
    TextView txt_NetBirds,txt_dynamicMedicineItems;
    EditText edt_Mortality;
    Button btn_DailyEntryDate ,btn_submit,btn_update,btn_delete;
    Dialog myDialog;
    List<String> DialogShedBatchIdList=new ArrayList<String>();
    Spinner sp_Batch;
    private List<EditText> Edt_BirdList=new ArrayList<EditText>();
    private List<EditText> Edt_BirdWeightList=new ArrayList<EditText>();
    String opBalance="";

    MyCommonFunction myCommonFunction;
    Spinner sp_Dialog_ShedBatch,sp_Dialog_Date;
    TableRow tr_DialogDate,tr_Buttons;


    //Method for Dialog Shed Batch List
    public void showDialogShedBatch(final String requestFrom){
        DialogShedBatchIdList.clear();
        // The list is replaced by a new one from Table, so the clear above only empties the old
        // instance; when the result is empty no adapter is set and the spinner keeps its old
        // contents.
        DialogShedBatchIdList= new Table(getApplicationContext()).getAllBatch("Get");
        if(DialogShedBatchIdList.size()>0){
            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, DialogShedBatchIdList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if(v instanceof TextView) {
                        // Larger text only when the screen is at least 800 wide and over 500 high;
                        // the same rule is repeated in every adapter in this class so the spinners
                        // look alike.
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    return v;
                }
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    // This cast assumes the dropdown row is a TextView, which holds for
                    // android.R.layout.simple_spinner_dropdown_item; a custom layout with another
                    // root would throw here.
                    TextView tv=(TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_ShedBatch.setAdapter(dataAdapter);
            sp_Dialog_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes DialogShedBatchIdList directly, so the adapter must
                    // stay built on this same list; replacing the list without resetting the
                    // adapter would mismatch positions and ids.
                    final String shedBatchId=DialogShedBatchIdList.get(position);
                    // "FromAction" skips the date step and arms the OK button for deleting all
                    // entries; any other request first needs a date, so the date row is shown and
                    // filled.
                    if(requestFrom.equals("FromAction")){
                        tr_DialogDate.setVisibility(View.GONE);
                        dialogOkButton(shedBatchId,"","","",requestFrom);
                    }else{
                        tr_DialogDate.setVisibility(View.VISIBLE);
                        showDaily_DateList(shedBatchId,requestFrom);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    //Method for Dialog Date
    public void showDaily_DateList(final String shedBatchId,final  String requestFrom){
        List<String> dateList=new ArrayList<>();
        dateList.clear();
        dateList= new Table(getApplicationContext()).getDialogDateList(shedBatchId,"Daily");
        if(dateList.size()>0){
            final List<String> dateList1=new ArrayList<>();
            final List<String> dailyIdList=new ArrayList<>();
            //spliting the String
            for (int i=0;i<dateList.size(); i++) {
                // Each record is "dailyId;date". Tokens are taken in pairs, so a record with an
                // odd number of fields throws NoSuchElementException on the second read.
                StringTokenizer tokenizer = new StringTokenizer(dateList.get(i), ";");
                while (tokenizer.hasMoreElements()) {
                    String dailyId2 = tokenizer.nextElement().toString();
                    String date2 = tokenizer.nextElement().toString();
                    // dailyIdList and dateList1 grow together and must stay index-aligned, because
                    // the spinner position picks from both.
                    dailyIdList.add(dailyId2);
                    dateList1.add(date2);
                }
            }

            final ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, dateList1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    return v;
                }
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    if(v instanceof TextView) {
                        if (myCommonFunction.width>=800 && myCommonFunction.height>500) {
                            ((TextView) v).setTextSize(17);
                        } else {
                            ((TextView) v).setTextSize(13);
                        }
                    }
                    TextView tv=(TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_Date.setAdapter(dataAdapter2);
            sp_Dialog_Date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String dialogDate=dateList1.get(position);
                    // The first date in the list is passed on as the last date, so the Table query
                    // is expected to return the newest entry first.
                    final String Date=dateList1.get(0);
                    final String d_DailyId=dailyIdList.get(position);
                    // Selecting an item only re-binds the OK button's listener with these values;
                    // nothing is loaded until OK is pressed.
                    dialogOkButton(shedBatchId,d_DailyId,dialogDate,Date,requestFrom);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    //method for OnClick of Dialog Ok button
    public void dialogOkButton(final String shedBatchId, final String dialogDailyId, final String entryDate,final String lastDate, final String requestFrom){
        final Button btn_daily_ok=(Button)myDialog.findViewById(R.id.btn_daily_ok);
        btn_daily_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // For "FromAction" the OK button asks to delete all entries instead of loading
                // one.
                if(requestFrom.equals("FromAction")){
                    deleteAllEntryAlert();
                }else{
                    sp_Batch.setVisibility(View.GONE);
                    //get daily entry value from table
                    String dailyEntryValue=new Table(getApplicationContext()).getDailyEntryData(dialogDailyId, shedBatchId, entryDate);
                    String birdsAge="",mortality="",birdPieceId="",shedWeight="";
                    // The entry record is "age;opening balance;mortality;bird piece id;shed
                    // weight"; exactly five fields are read per pass, and opBalance is kept in the
                    // field for later use by other methods.
                    StringTokenizer tokenizer = new StringTokenizer(dailyEntryValue, ";");
                    while (tokenizer.hasMoreElements()) {
                        birdsAge=tokenizer.nextElement().toString();
                        opBalance=tokenizer.nextElement().toString();
                        mortality=tokenizer.nextElement().toString();
                        birdPieceId=tokenizer.nextElement().toString();
                        shedWeight=tokenizer.nextElement().toString();
                    }

                    //Remove all View from Weight Entry row
                    tl_dynamicWeightEntry.removeAllViews();
                    Edt_BirdList.clear();
                    Edt_BirdWeightList.clear();
                    //calling weekly weight method
                    weeklyWeight();
                    //Adding more birds for entering weight
                    addMoreBirdsForWeight(birdPieceId, shedWeight);

                    //Set daily entry value on boxes
                    btn_DailyEntryDate.setText(entryDate);
                    txt_BirdsAge.setText(birdsAge);
                    txt_NetBirds.setText("Birds:"+opBalance);
                    edt_Mortality.setText(mortality);
                    // Puts the cursor after the loaded mortality value so typing appends to it.
                    edt_Mortality.setSelection(edt_Mortality.getText().toString().length());


                    Table feedTable=new Table(getApplicationContext());
                    //get All Item
                    TableRow.LayoutParams param = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    Map<String, String> map = new HashMap();
                    map=feedTable.get_AllItem(shedBatchId,entryDate,dialogDailyId,"FEED");
                    // These lists are filled in parallel, one entry per item row, and handed to
                    // updateDailyEntry; their indexes must match Edt_OurFeedQ2.
                    final List<EditText> Edt_OurFeedQ2=new ArrayList<EditText>();
                    final List<String> FeedIdList=new ArrayList<String>();
                    final List<String> C_Feed_GivenQList=new ArrayList<String>();
                    final List<String> C_Feed_Type=new ArrayList<String>();
                    final List<String> C_Feed_Unit=new ArrayList<String>();
                    final List<String> C_Feed_PackagingList=new ArrayList<String>();
                    final List<String> C_Feed_RateList=new ArrayList<String>();
                    final List<String> C_Feed_CnfItemIdList=new ArrayList<String>();
                    final List<String> C_Feed_ItemNameList = new ArrayList<String>();
                    if(map.size()>0) {
                        tl_dynamicFeedItems.setVisibility(View.VISIBLE);
                        txt_dynamicFeedItems.setVisibility(View.VISIBLE);

                        tl_dynamicFeedItems.removeAllViews();
                        String ItemId,qtyInHand,unit,itemType,shouldLastTill,parkingSize,itemName,openingBalance,cnfItemId;
                        NumberFormat nf = new DecimalFormat("#0.000");
                        float openBalance,qty_In_Hand_In_Final_Unit;
                        TableRow[] tr_Item = new TableRow[map.size()];
                        TextView[] txt_Feed = new TextView[map.size()];
                        EditText[] edt_FeedQ = new EditText[map.size()];

                        int j=0;
                        for (String key : map.keySet()) {
                            String v=map.get(key);
                            // Each item record holds ten ">"-separated fields read in a fixed
                            // order; a record with fewer fields throws, and more than ten makes
                            // the loop read a second item from the same value.
                            StringTokenizer tokenizer2_3 = new StringTokenizer(v, ">");
                            while (tokenizer2_3.hasMoreElements()){
                                String shedItemId=tokenizer2_3.nextElement().toString();
                                itemName=tokenizer2_3.nextElement().toString();
                                qtyInHand=tokenizer2_3.nextElement().toString();
                                unit=tokenizer2_3.nextElement().toString();
                                itemType=tokenizer2_3.nextElement().toString();
                                shouldLastTill=tokenizer2_3.nextElement().toString();
                                parkingSize=tokenizer2_3.nextElement().toString();
                                ItemId=tokenizer2_3.nextElement().toString();
                                openingBalance=tokenizer2_3.nextElement().toString();
                                cnfItemId=tokenizer2_3.nextElement().toString();

                                String qtyShow="";
                                String qty,qty1;
                                qty = qtyInHand;
                                openBalance=  Float.parseFloat(openingBalance);
                                qty_In_Hand_In_Final_Unit = Float.parseFloat(qty);

                                qtyShow=nf.format(qty_In_Hand_In_Final_Unit);
                                if(parkingSize.equals("Empty")) {
                                    qty1 = itemName + " ("+qtyShow+" "+unit+")";
                                }else{
                                    // With a packaging size the label also shows the number of
                                    // packages, e.g. 50 in hand with packaging 25 shows "2.000
                                    // (50.000 kg)"; "Empty" means no packaging and a packaging of
                                    // 0 would show Infinity.
                                    qty1 = itemName + " " + nf.format(qty_In_Hand_In_Final_Unit/Float.parseFloat(parkingSize)) + " ("+qtyShow+" "+unit+")";
                                }
                                // carton items: opening balance shown per package
                                if(itemType.equals("C")){
                                    // For type "C" the opening balance is divided by the packaging
                                    // size, e.g. 100 with packaging 25 gives 4.0, so the box shows
                                    // packages rather than base units.
                                    openBalance=openBalance/Float.parseFloat(parkingSize);
                                }
                                // Stored as "shedItemId;ItemId" so later steps can split both ids
                                // back out with ";".
                                FeedIdList.add(shedItemId+";"+ItemId);
                                C_Feed_ItemNameList.add(itemName);
                                C_Feed_GivenQList.add(""+qty_In_Hand_In_Final_Unit);
                                C_Feed_Type.add(itemType);
                                // The "should last till" value goes into the list named Unit, and
                                // ItemId into the Rate list; updateDailyEntry reads them by those
                                // positions.
                                C_Feed_Unit.add(shouldLastTill);
                                C_Feed_PackagingList.add(parkingSize);
                                C_Feed_RateList.add(ItemId);
                                C_Feed_CnfItemIdList.add(cnfItemId);

                                tr_Item[j]=new TableRow(getApplicationContext());
                                tr_Item[j].setGravity(Gravity.CENTER_VERTICAL);
                                tr_Item[j].setWeightSum(2);

                                txt_Feed[j]=new TextView(getApplicationContext());
                                txt_Feed[j].setTextColor(Color.parseColor("#000000"));
                                txt_Feed[j].setText(qty1);
                                txt_Feed[j].setLayoutParams(param);

                                edt_FeedQ[j]=new EditText(getApplicationContext());
                                edt_FeedQ[j].setTextColor(Color.parseColor("#000000"));
                                // 8194 is TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL,
                                // allowing decimal quantities.
                                edt_FeedQ[j].setInputType(8194);
                                edt_FeedQ[j].setText(""+openBalance);
                                // The box only shows the stored opening balance here; it cannot be
                                // focused for editing.
                                edt_FeedQ[j].setFocusable(false);
                                Edt_OurFeedQ2.add(edt_FeedQ[j]);
                                edt_FeedQ[j].setLayoutParams(param);

                                //set Text Size
                                txt_Feed[j].setTextSize(13);
                                edt_FeedQ[j].setTextSize(13);

                                tr_Item[j].addView(txt_Feed[j]);
                                tr_Item[j].addView(edt_FeedQ[j]);
                                tl_dynamicFeedItems.addView(tr_Item[j]);
                                j++;
                            }
                        }
                    }else{
                        tl_dynamicFeedItems.setVisibility(View.GONE);
                        txt_dynamicFeedItems.setVisibility(View.GONE);
                    }

                    //get All Medicine Items
                    new HashMap();
                    map=feedTable.get_AllItem(shedBatchId,entryDate,dialogDailyId,"MEDICINE");
                    final List<EditText> Edt_OurMedicineQ2=new ArrayList<EditText>();
                    final List<String> MediIdList=new ArrayList<String>();

                    final List<String> C_Medi_GivenQList=new ArrayList<String>();

                    final List<String> C_Medi_Type=new ArrayList<String>();
                    final List<String> C_Medi_Unit=new ArrayList<String>();
                    final List<String> C_Medi_PackagingList=new ArrayList<String>();
                    final List<String> C_Medi_RateList=new ArrayList<String>();
                    final List<String> C_Medi_CnfItemIdList=new ArrayList<String>();
                    final List<String> C_Medi_ItemNameList = new ArrayList<String>();

                    if(map.size()>0) {
                        tl_dynamicMedicineItems.setVisibility(View.VISIBLE);
                        txt_dynamicMedicineItems.setVisibility(View.VISIBLE);

                        tl_dynamicMedicineItems.removeAllViews();
                        String ItemId,qtyInHand,unit,itemType,shouldLastTill,parkingSize,itemName,openingBalance,cnfItemId;
                        NumberFormat nf = new DecimalFormat("#0.000");
                        float openBalance,qty_In_Hand_In_Final_Unit;
                        TableRow[] tr_Item = new TableRow[map.size()];
                        TextView[] txt_Feed = new TextView[map.size()];
                        EditText[] edt_FeedQ = new EditText[map.size()];

                        int j=0;
                        for (String key : map.keySet()) {
                            String v=map.get(key);
                            StringTokenizer tokenizer2_3 = new StringTokenizer(v, ">");
                            while (tokenizer2_3.hasMoreElements()){
                                String shedItemId=tokenizer2_3.nextElement().toString();
                                itemName=tokenizer2_3.nextElement().toString();
                                qtyInHand=tokenizer2_3.nextElement().toString();
                                unit=tokenizer2_3.nextElement().toString();
                                itemType=tokenizer2_3.nextElement().toString();
                                shouldLastTill=tokenizer2_3.nextElement().toString();
                                parkingSize=tokenizer2_3.nextElement().toString();
                                ItemId=tokenizer2_3.nextElement().toString();
                                openingBalance=tokenizer2_3.nextElement().toString();
                                cnfItemId=tokenizer2_3.nextElement().toString();

                                String qtyShow="";
                                String qty,qty1;
                                qty = qtyInHand;

                                openBalance =  Float.parseFloat(openingBalance);
                                qty_In_Hand_In_Final_Unit = Float.parseFloat(qty);
                                qtyShow=nf.format(qty_In_Hand_In_Final_Unit);
                                if(unit.equalsIgnoreCase("ml")){
                                    // For ml the amount is scaled by 100 and rounded, then
                                    // integer-divided by 100, so the shown figure drops the
                                    // fraction, e.g. 12.678 becomes 1268 and shows 12. The scaled
                                    // value also goes into the package count and the given
                                    // quantity list below.
                                    qty_In_Hand_In_Final_Unit = qty_In_Hand_In_Final_Unit*100;
                                    long i = Math.round(qty_In_Hand_In_Final_Unit);
                                    qtyShow=""+ i/100;
                                }
                                if(parkingSize.equals("Empty")) {
                                    qty1 = itemName + " ("+qtyShow+" "+unit +")";
                                }else{
                                    qty1 = itemName + " " + nf.format(qty_In_Hand_In_Final_Unit/Float.parseFloat(parkingSize)) + " ("+qtyShow+" "+unit+")";
                                }
                                // carton items: opening balance shown per package
                                if(itemType.equals("C")){
                                    openBalance=openBalance/Float.parseFloat(parkingSize);
                                }
                                MediIdList.add(shedItemId+";"+ItemId);
                                C_Medi_ItemNameList.add(itemName);
                                C_Medi_GivenQList.add(""+qty_In_Hand_In_Final_Unit);
                                C_Medi_Type.add(itemType);
                                C_Medi_Unit.add(shouldLastTill);
                                C_Medi_PackagingList.add(parkingSize);
                                C_Medi_RateList.add(ItemId);
                                C_Medi_CnfItemIdList.add(cnfItemId);

                                tr_Item[j]=new TableRow(getApplicationContext());
                                tr_Item[j].setGravity(Gravity.CENTER_VERTICAL);
                                tr_Item[j].setWeightSum(2);

                                txt_Feed[j]=new TextView(getApplicationContext());
                                txt_Feed[j].setTextColor(Color.parseColor("#000000"));
                                txt_Feed[j].setText(qty1);
                                txt_Feed[j].setLayoutParams(param);

                                edt_FeedQ[j]=new EditText(getApplicationContext());
                                edt_FeedQ[j].setTextColor(Color.parseColor("#000000"));
                                edt_FeedQ[j].setFocusable(false);
                                edt_FeedQ[j].setLayoutParams(param);
                                if(unit.equalsIgnoreCase("ml")){
                                    // Same ml handling for the opening balance: 4.56 becomes 456
                                    // and shows 4, and the box then accepts whole numbers only
                                    // (input type 2, TYPE_CLASS_NUMBER).
                                    openBalance=Math.round(openBalance * 100);
                                    long a = Math.round(openBalance);
                                    qtyShow=""+ a/100;
                                    edt_FeedQ[j].setInputType(2);
                                }else{
                                    // Non-ml balances show the raw float text, e.g. "4.0", not the
                                    // three-decimal format of the label.
                                    qtyShow=""+openBalance;
                                    edt_FeedQ[j].setInputType(8194);
                                }

                                edt_FeedQ[j].setText(qtyShow);

                                Edt_OurMedicineQ2.add(edt_FeedQ[j]);

                                //set Text Size
                                txt_Feed[j].setTextSize(13);
                                edt_FeedQ[j].setTextSize(13);

                                tr_Item[j].addView(txt_Feed[j]);
                                tr_Item[j].addView(edt_FeedQ[j]);
                                tl_dynamicMedicineItems.addView(tr_Item[j]);
                                j++;
                            }
                        }
                    }else{
                        tl_dynamicMedicineItems.setVisibility(View.GONE);
                        txt_dynamicMedicineItems.setVisibility(View.GONE);
                    }

                    //method to update daily entry from dialog box
                    updateDailyEntry(C_Feed_CnfItemIdList,C_Medi_CnfItemIdList,lastDate,shedBatchId,dialogDailyId,FeedIdList,C_Feed_ItemNameList,Edt_OurFeedQ2,C_Feed_GivenQList,
                            C_Feed_Type,C_Feed_Unit,C_Feed_PackagingList,MediIdList,C_Medi_ItemNameList,Edt_OurMedicineQ2,C_Medi_GivenQList,
                            C_Medi_Type,C_Medi_Unit,C_Medi_PackagingList);


                    //method for Deleting Old Daily Entry
                    deleteDailyEntry(lastDate,shedBatchId,lastDate,MediIdList,FeedIdList,dialogDailyId);

                    // Three weights for update, delete and the remaining button; the date is
                    // locked so the loaded entry keeps its date, and submit is hidden while an
                    // existing entry is shown.
                    tr_Buttons.setWeightSum(3);
                    btn_DailyEntryDate.setEnabled(false);
                    btn_submit.setVisibility(View.GONE);
                    btn_update.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.VISIBLE);
                }
                // The dialog closes on every OK press, in both the load and the delete-all path.
                myDialog.cancel();
            }
        });
    }

}
