package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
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

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DailyEntry extends Activity
{
    MyCommonFunction myCommonFunction;

    Dialog myDialog1;
    Button btn_DailyEntryDate, btn_delete;
    TextView txt_NetBirds, txt_BirdsAge, txt_dynamicFeedItems;
    TableLayout tl_dynamicFeedItems;

    SharedPreferences sharedPreferences;

    String shedBatchId, placeDate, Feed_itemUnitFlag, Feed_noOfDecPl_OR_conFactLength, Feed_converSionFact;

    Spinner sp_Batch;

    List<String> BatchList = new ArrayList<String>();
    List<String> FeedIdList = new ArrayList<String>();
    List<String> FeedQtyList = new ArrayList<String>();
    List<String> FeedNameList = new ArrayList<String>();
    List<String> Feed_UnitFlagList = new ArrayList<String>();
    List<String> Feed_DeciPointList = new ArrayList<String>();
    List<String> Feed_ConFactList = new ArrayList<String>();
    List<String> Feed_PurTransList = new ArrayList<String>();
    List<String> Feed_OverAllQtyList = new ArrayList<String>();

    private List<EditText> Edt_FeedQtyList = new ArrayList<EditText>();

    /**
     * Only installs the click handler on the delete button; nothing is deleted until it is tapped.
     * The ids, last entry date and where-clause are captured at the time of this call, so it must
     * be called again whenever the selected entry changes.
     */
    public void deleteDailyEntry(final String dailyEntryId, final String ShedBatchId, final String lastEntryDate, final List<String> MediIdList, final List<String> FeedIdList, final String Where)
    {
        btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The button is hidden before any work starts, so a second tap cannot run the
                    // delete twice. It stays hidden on every outcome below, including errors.
                    btn_delete.setVisibility(View.GONE);
                    String CurrentEntryDate = btn_DailyEntryDate.getText().toString();

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date lastEntryDate_ = sdf.parse(lastEntryDate);
                    Date CurrentEntryDate_ = sdf.parse(CurrentEntryDate);
                    // Deletion is allowed only when the date on the date button matches the
                    // batch's last entry date, compared as parsed dates. An unparsable date on
                    // either side goes to the generic "Error." dialog.
                    if (lastEntryDate_.equals(CurrentEntryDate_))
                    {
                        // The result is read as a string code. "true" means deleted, "SaleDone"
                        // means a sale on that date blocks the delete, and anything else is
                        // reported as an administrator issue.
                        final String Message = new Table(getApplicationContext()).deleteDailyEntry("FromGet", dailyEntryId, ShedBatchId, Where, FeedIdList, MediIdList, getApplicationContext());
                        if (Message.equals("true"))
                        {
                            // These preference strings hold the queries produced by the delete
                            // just above. They are read only after it reports success, so they
                            // belong to this deletion.
                            SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
                            String File_deleteDailyEntry = sharedPreferences.getString("DELETE_DAILY_QUERRY", "");
                            String File_deleteFeed = sharedPreferences.getString("DELETE_FEED_QUERRY", "");
                            String File_deleteMedi = sharedPreferences.getString("DELETE_MEDI_QUERRY", "");
                            String File_deleteDailyEntryUpdateFlag = sharedPreferences.getString("DELETE_DAILY_UPDATEFLAG_QUERRY", "");

                            List<String> DailyEntryList = new ArrayList<String>();
                            List<String> FeedDeletePrevious = new ArrayList<String>();
                            List<String> FeedDeleteUpdated = new ArrayList<String>();
                            List<String> MediDeletePrevious = new ArrayList<String>();
                            List<String> MediDeleteUpdated = new ArrayList<String>();
                            List<String> DailyEntryUpdateFlagList = new ArrayList<String>();

                            DailyEntryList.clear();
                            FeedDeletePrevious.clear();
                            FeedDeleteUpdated.clear();
                            MediDeletePrevious.clear();
                            MediDeleteUpdated.clear();
                            DailyEntryUpdateFlagList.clear();

                            String FILENAME = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                            File file_Create = new File(FILENAME);

                            // The sync log is opened in append mode, so each deletion adds its
                            // queries after whatever is already logged. The order of writes below
                            // is the order in which they are replayed from the log.
                            FileWriter fileWriter = new FileWriter(file_Create, true);

                            // The daily entry query is always written first. The update-flag query
                            // follows only when it is not the "Empty" placeholder.
                            myCommonFunction.writeToFile(fileWriter, File_deleteDailyEntry);
                            if (!File_deleteDailyEntryUpdateFlag.equals("Empty"))
                                myCommonFunction.writeToFile(fileWriter, File_deleteDailyEntryUpdateFlag);

                            //Feed
                            if (File_deleteFeed.length() > 0)
                            {
                                // Stored format is "previous#updated", where each half is a
                                // "$"-separated list of queries or the word "Empty". Both halves
                                // must be present, or index 1 throws and the handler falls into
                                // the error dialog after a partial write.
                                String[] File_deleteFeed_ = File_deleteFeed.split("#");
                                String File_deleteFeed_PreviousItem = File_deleteFeed_[0];
                                String File_deleteFeed_UpdateItem = File_deleteFeed_[1];

                                if (!File_deleteFeed_PreviousItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteFeed_PreviousItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        // Individual "Empty" tokens are placeholders and are
                                        // dropped, so only real queries reach the log.
                                        if (!Rest.equals("Empty"))
                                            FeedDeletePrevious.add(Rest);
                                    }
                                }

                                if (!File_deleteFeed_UpdateItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteFeed_UpdateItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            FeedDeleteUpdated.add(Rest);
                                    }
                                }

                                // Previous-item queries are written before updated-item queries
                                // for feed, and the same order is used for medicine.
                                for (int i = 0; i < FeedDeletePrevious.size(); i++)
                                {
                                    String line = FeedDeletePrevious.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }

                                for (int i = 0; i < FeedDeleteUpdated.size(); i++)
                                {
                                    String line = FeedDeleteUpdated.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }


                            }

                            //Medicine
                            if (File_deleteMedi.length() > 0)
                            {
                                // Same "previous#updated" layout with "$"-separated items as the
                                // feed block above.
                                String[] File_deleteMedi_ = File_deleteMedi.split("#");
                                String File_deleteMedi_PreviousItem = File_deleteMedi_[0];
                                String File_deleteMedi_UpdateItem = File_deleteMedi_[1];

                                if (!File_deleteMedi_PreviousItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteMedi_PreviousItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            MediDeletePrevious.add(Rest);
                                    }
                                }

                                if (!File_deleteMedi_UpdateItem.equals("Empty"))
                                {
                                    StringTokenizer st = new StringTokenizer(File_deleteMedi_UpdateItem, "$");
                                    while (st.hasMoreElements())
                                    {
                                        String Rest = st.nextElement().toString();
                                        if (!Rest.equals("Empty"))
                                            MediDeleteUpdated.add(Rest);
                                    }
                                }

                                for (int i = 0; i < MediDeletePrevious.size(); i++)
                                {
                                    String line = MediDeletePrevious.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }

                                for (int i = 0; i < MediDeleteUpdated.size(); i++)
                                {
                                    String line = MediDeleteUpdated.get(i);
                                    myCommonFunction.writeToFile(fileWriter, line);
                                }
                            }

                            // The writer is closed only on the success path. An exception after it
                            // opens skips this close.
                            fileWriter.close();
                            new MyCommonFunction(DailyEntry.this, "Data Deleted Successfully", R.drawable.success, myDialog1, false, null);
                        }
                        else if (Message.equals("SaleDone"))
                        {
                            new MyCommonFunction(DailyEntry.this, "Sale entry done on this date, please delete sale entry to update or delete record.", R.drawable.information, myDialog1, false, null);
                        }
                        else
                        {
                            new MyCommonFunction(DailyEntry.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                        }
                    }
                    else
                    {
                        new MyCommonFunction(DailyEntry.this, "Sorry! You can delete only last entry.", R.drawable.error, myDialog1, false, null);
                    }
                }
                catch (Exception ex)
                {
                    new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
                }
            }
        });
    }

    public void setDailyEntryDate()
    {
        btn_DailyEntryDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The date picker only makes sense once a shed-batch exists, because the default
                // entry date comes from the selected batch.
                if (BatchList.size() > 0)
                {
                    // dialog id 1 is the daily entry date picker
                    showDialog(1);
                }
                else
                {
                    new MyCommonFunction(DailyEntry.this, "Shed-Batch not available.", R.drawable.information, myDialog1, false, null);
                }
            }
        });
    }

    private int pYear;
    private int pMonth;
    private int pDay;

    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 1:
                // pYear, pMonth and pDay are read when the dialog is first built. Activity-managed
                // dialogs are then reused, so later changes to these fields do not reach an
                // already-created picker.
                return new DatePickerDialog(this, purchaseDateSetListener, pYear, pMonth, pDay);
        }
        return null;
    }

    //Show Shed
    public void showShedBatchList()
    {
        BatchList.clear();
        Table tbl = new Table(getApplicationContext());
        // The list is replaced, not filled, so the clear above has no effect on what ends up here.
        BatchList = tbl.getAllBatch("Form");

        final List<String> ShedBatchIdList = new ArrayList<String>();
        final List<String> PlaceDateList = new ArrayList<String>();
        final List<String> NetBirdsList = new ArrayList<String>();
        final List<String> EntryDateList = new ArrayList<String>();

        if (BatchList.size() > 0)
        {
            for (int i = 0; i < BatchList.size(); i++)
            {
                String RestInformation = BatchList.get(i);
                // Each batch record is four ";"-separated fields: shed-batch id, place date, net
                // birds and entry date. If a record held more than one group of four, only the
                // last group would be kept.
                StringTokenizer st = new StringTokenizer(RestInformation, ";");

                String ShedBatchId = "", PlaceDate = "", NetBirds = "", EntryDate = "";

                while (st.hasMoreElements())
                {
                    ShedBatchId = st.nextElement().toString();
                    PlaceDate = st.nextElement().toString();
                    NetBirds = st.nextElement().toString();
                    EntryDate = st.nextElement().toString();
                }

                ShedBatchIdList.add(ShedBatchId);
                PlaceDateList.add(PlaceDate);
                NetBirdsList.add(NetBirds);
                EntryDateList.add(EntryDate);
            }

            // The four lists share one index per batch, and that index is the spinner position
            // used in onItemSelected.
            ArrayAdapter<String> ShedBatchIdList_ = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ShedBatchIdList)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View v = super.getView(position, convertView, parent);
                    if (v instanceof TextView)
                    {
                        // Larger text is used only when the screen reported by myCommonFunction is
                        // at least 800 wide and more than 500 high.
                        if (myCommonFunction.width >= 800 && myCommonFunction.height > 500)
                            ((TextView) v).setTextSize(17);
                        else
                            ((TextView) v).setTextSize(13);
                    }
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent)
                {
                    View v = super.getDropDownView(position, convertView, parent);
                    if (v instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && myCommonFunction.height > 500)
                            ((TextView) v).setTextSize(17);
                        else
                            ((TextView) v).setTextSize(13);
                    }

                    TextView tv = (TextView) v;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    return v;
                }
            };
            ShedBatchIdList_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Batch.setAdapter(ShedBatchIdList_);

            sp_Batch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    shedBatchId = ShedBatchIdList.get(position);
                    String NetBirds = NetBirdsList.get(position);
                    txt_NetBirds.setText("Birds:" + NetBirds);


                    placeDate = PlaceDateList.get(position);

                    String EntryDate = EntryDateList.get(position);
                    // Entry date is "date-type". With type "P" the date is shown as is. For any
                    // other type the next calendar day is shown, for example "05/03/2024-X" shows
                    // 06/03/2024. Text without a "-" throws here, outside the try.
                    String[] EntryDate_ = EntryDate.split("-");
                    String EntryDateNew_ = EntryDate_[0];
                    String type = EntryDate_[1];

                    if (type.equals("P"))
                        btn_DailyEntryDate.setText(EntryDateNew_);
                    else
                    {
                        // A parse failure is swallowed, which leaves the button showing the
                        // previous batch's date, and that date is then used below.
                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(sdf.parse(EntryDateNew_));
                            cal.add(Calendar.DATE, 1);

                            String EntryDateNewStage1 = sdf.format(cal.getTime());
                            btn_DailyEntryDate.setText(EntryDateNewStage1);
                        }
                        catch (Exception ex)
                        {
                        }
                    }


                    String DailyEntryDate = btn_DailyEntryDate.getText().toString();
                    if (DailyEntryDate.length() > 0)
                    {
                        // Feed and medicine lists are rebuilt for the new batch and date every
                        // time the selection changes.
                        showFeedList(DailyEntryDate);
                        showMedicineList(DailyEntryDate);

                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date Date_A = sdf.parse(placeDate);
                            Date Date_B = sdf.parse(DailyEntryDate);

                            // Whole days between placement and the entry date, truncated. Adding 1
                            // counts the placement day as day 1, so placing on 01/03 with an entry
                            // on 03/03 shows age 3. A daylight-saving shift can make the
                            // millisecond gap fall short of a full day, and truncation then gives
                            // one less.
                            long DayDiff = (Date_B.getTime() - Date_A.getTime()) / (1000 * 60 * 60 * 24);
                            txt_BirdsAge.setText("" + (DayDiff + 1));
                        }
                        catch (Exception ex)
                        {
                            new MyCommonFunction(DailyEntry.this, "Error.", R.drawable.error, myDialog1, false, null);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        }
    }

    //List Dynamic Feed Items
    public void showFeedList(String DailyEntryDate)
    {
        Table tbl = new Table(DailyEntry.this);
        Map<String, String> FeedItemListHash = new HashMap<String, String>();
        FeedItemListHash.clear();

        FeedIdList.clear();
        FeedQtyList.clear();
        FeedNameList.clear();
        Edt_FeedQtyList.clear();
        Feed_ConFactList.clear();
        Feed_PurTransList.clear();
        Feed_OverAllQtyList.clear();

        // Returns one record per purchasable feed item for this date and batch. HashMap order is
        // unspecified, so the on-screen row order is arbitrary, but the lists and rows below are
        // filled in the same loop and share one index.
        FeedItemListHash = tbl.getPurchaseItemList("FEED", DailyEntryDate, shedBatchId);
        if (FeedItemListHash.size() > 0)
        {
            DecimalFormat f = new DecimalFormat("#0.000");

            tl_dynamicFeedItems.setVisibility(View.VISIBLE);
            txt_dynamicFeedItems.setVisibility(View.VISIBLE);

            // Old rows are removed before new ones are added, so switching batches does not stack
            // tables.
            tl_dynamicFeedItems.removeAllViews();

            TableRow[] tr_TableRowArray = new TableRow[FeedItemListHash.size()];
            TextView[] txt_PurItemArray = new TextView[FeedItemListHash.size()];

            EditText[] txt_PurQtyArray = new EditText[FeedItemListHash.size()];

            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);

            int Counter = 0;
            for (String key : FeedItemListHash.keySet())
            {
                String RestInformation = FeedItemListHash.get(key);
                // Record layout: id;name;qty;unit;conversion info;purchase transaction;skipped
                // field;overall used qty. Exactly this many tokens are read per group, so a short
                // record throws NoSuchElementException.
                StringTokenizer st = new StringTokenizer(RestInformation, ";");

                String FeedId = "", FeedName = "", FeedQty = "", FeedUnit = "", FeedOverQty = "", FeedPurTran = "";

                while (st.hasMoreElements())
                {
                    FeedId = st.nextElement().toString();
                    FeedName = st.nextElement().toString();
                    FeedQty = st.nextElement().toString();
                    FeedUnit = st.nextElement().toString();

                    String ConvertionInfo = st.nextElement().toString();
                    // Conversion info is "unitFlag>decimals-or-length>factor". These are instance
                    // fields, so an item whose info yields no tokens keeps the previous item's
                    // values.
                    StringTokenizer st_ConvertionInfo = new StringTokenizer(ConvertionInfo, ">");

                    while (st_ConvertionInfo.hasMoreElements())
                    {
                        Feed_itemUnitFlag = st_ConvertionInfo.nextElement().toString();
                        Feed_noOfDecPl_OR_conFactLength = st_ConvertionInfo.nextElement().toString();
                        Feed_converSionFact = st_ConvertionInfo.nextElement().toString();
                    }

                    FeedPurTran = st.nextElement().toString();
                    // skip the unused field between purchase transaction and overall quantity
                    st.nextElement().toString();
                    FeedOverQty = st.nextElement().toString();
                }

                // Both quantities must be numeric strings. Balance is what is still unused from
                // the purchase, for example 50 bought and 20 used leaves 30.
                float PurQty = Float.parseFloat(FeedQty);
                float OverQty = Float.parseFloat(FeedOverQty);
                float PurBalance = PurQty - OverQty;

                String QtyDisplay = "";
                // "Empty" means there is no conversion factor, so only the raw purchase quantity
                // is shown, with the used amount added when some has been used.
                if (Feed_converSionFact.equals("Empty"))
                {
                    if (OverQty > 0)
                        QtyDisplay = FeedName + " (" + FeedQty + " " + FeedUnit + ")\n" +
                                OverQty + " Already Used";
                    else
                        QtyDisplay = FeedName + " (" + FeedQty + " " + FeedUnit + ")";
                }
                else
                {
                    // With a factor, the purchase quantity is also shown in converted units to
                    // three decimals, for example 50 / 25 shows "2.000".
                    String Nug = f.format(PurQty / Float.parseFloat(Feed_converSionFact));
                    QtyDisplay = FeedName + " " + Nug + " (" + FeedQty + " " + FeedUnit + ")";
                }

                FeedIdList.add(FeedId);
                FeedQtyList.add(FeedQty);
                FeedNameList.add(FeedName);
                Feed_UnitFlagList.add(Feed_itemUnitFlag);
                Feed_DeciPointList.add(Feed_noOfDecPl_OR_conFactLength);
                Feed_ConFactList.add(Feed_converSionFact);

                Feed_PurTransList.add(FeedPurTran);
                Feed_OverAllQtyList.add(FeedOverQty);

                tr_TableRowArray[Counter] = new TableRow(this);
                tr_TableRowArray[Counter].setWeightSum(2);

                txt_PurItemArray[Counter] = new TextView(this);
                txt_PurItemArray[Counter].setTextColor(Color.parseColor("#000000"));
                txt_PurItemArray[Counter].setText(QtyDisplay);
                txt_PurItemArray[Counter].setGravity(Gravity.CENTER_VERTICAL);
                txt_PurItemArray[Counter].setLayoutParams(lp);

                txt_PurQtyArray[Counter] = new EditText(this);
                txt_PurQtyArray[Counter].setTextColor(Color.parseColor("#000000"));
                txt_PurQtyArray[Counter].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                txt_PurQtyArray[Counter].setLayoutParams(lp);

                txt_PurQtyArray[Counter].setGravity(Gravity.CENTER_VERTICAL);
                txt_PurQtyArray[Counter].setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                txt_PurQtyArray[Counter].setBackgroundResource(R.drawable.bg_input);


                // Entry is allowed only while some of the purchase is left. Items with zero or
                // negative balance stay visible but cannot be edited.
                if (PurBalance > 0)
                    txt_PurQtyArray[Counter].setEnabled(true);
                else
                    txt_PurQtyArray[Counter].setEnabled(false);

                // This list holds the editable fields in the same index order as FeedIdList and
                // the other feed lists, so a value read from position i belongs to FeedIdList
                // position i.
                Edt_FeedQtyList.add(txt_PurQtyArray[Counter]);

                txt_PurItemArray[Counter].setTextSize(13);
                txt_PurQtyArray[Counter].setTextSize(13);

                tr_TableRowArray[Counter].addView(txt_PurItemArray[Counter]);
                tr_TableRowArray[Counter].addView(txt_PurQtyArray[Counter]);
                tl_dynamicFeedItems.addView(tr_TableRowArray[Counter]);

                Counter++;
            }
        }
        else
        {
            // With no feed items, both the table and its heading are hidden rather than left
            // showing stale rows.
            tl_dynamicFeedItems.setVisibility(View.GONE);
            txt_dynamicFeedItems.setVisibility(View.GONE);
        }
    }

}
