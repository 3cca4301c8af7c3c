package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class DailyEntry extends Activity {
    Dialog myDialog1;
    TableLayout tl_dynamicMedicineItems, tl_dynamicWeightEntry;
    TextView txt_dynamicMedicineItems;
    Button btn_AddMoreBirds;
    //Medi Array List
    List<String> MedicineIdList = new ArrayList<>();//id
    List<String> MedicineQtyList = new ArrayList<>();//qty
    List<String> MedicineNameList = new ArrayList<>();//name
    List<String> Medi_UnitFlagList = new ArrayList();
    List<String> Medi_DeciPointList = new ArrayList();
    List<String> Medi_ConFactList = new ArrayList();
    List<String> Medi_PurTransList = new ArrayList();
    List<String> Medi_OverAllQtyList = new ArrayList();
    private List<EditText> Edt_MediQtyList = new ArrayList<>();
    private List<EditText> Edt_BirdList = new ArrayList<>();
    private List<EditText> Edt_BirdWeightList = new ArrayList<>();
    //Closed Medi array list
    String Medi_noOfDecPl_OR_conFactLength, Medi_converSionFact, Medi_itemUnitFlag;
    String shedBatchId;

    public void showMedicineList(String date) {
        Table table = new Table(this);
        Map<String, String> mediMap = new HashMap<String, String>();
        mediMap.clear();
        MedicineIdList.clear();
        MedicineQtyList.clear();
        MedicineNameList.clear();
        Edt_MediQtyList.clear();
        Medi_ConFactList.clear();
        Medi_PurTransList.clear();
        Medi_OverAllQtyList.clear();
        mediMap = table.getPurchaseItemList("MEDICINE", date, shedBatchId);
        // An empty result hides the medicine table and its heading instead of showing an empty
        // grid.
        if (mediMap.size() > 0) {
            NumberFormat formatter = new DecimalFormat("#0.000");
            String valueEntry;
            tl_dynamicMedicineItems.setVisibility(View.VISIBLE);
            txt_dynamicMedicineItems.setVisibility(View.VISIBLE);
            tl_dynamicMedicineItems.removeAllViews();
            TableRow[] tableRow = new TableRow[mediMap.size()];
            TextView[] textView = new TextView[mediMap.size()];
            EditText[] editText = new EditText[mediMap.size()];
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            int m = 0;
            // HashMap iteration order is not defined, so the row order on screen is not tied to
            // the order the items were stored in.
            for (String medID : mediMap.keySet()) {
                String value = mediMap.get(medID);
                StringTokenizer values = new StringTokenizer(value, ";");
                String quan = "", id = "", name = "", unit = "", overAllQty = "", supTrans = "";
                // Each map value is a ';'-separated record read in fixed order: id, name,
                // quantity, unit, a '>'-separated conversion detail, purchase transaction, one
                // skipped field, overall used quantity. A record with fewer fields makes
                // nextElement throw NoSuchElementException.
                while (values.hasMoreElements()) {
                    id = values.nextElement().toString();
                    name = values.nextElement().toString();
                    quan = values.nextElement().toString();
                    unit = values.nextElement().toString();
                    String condetail = values.nextElement().toString();
                    StringTokenizer details = new StringTokenizer(condetail, ">");
                    // The conversion detail holds unit flag, decimal places or factor length, and
                    // conversion factor, in that order. These go into fields, not locals, so a
                    // record whose detail is empty keeps the previous record's values.
                    while (details.hasMoreElements()) {
                        Medi_itemUnitFlag = details.nextElement().toString();
                        Medi_noOfDecPl_OR_conFactLength = details.nextElement().toString();
                        Medi_converSionFact = details.nextElement().toString();
                    }
                    supTrans = values.nextElement().toString();
                    values.nextElement().toString();
                    overAllQty = values.nextElement().toString();
                }
                // The literal "Empty" marks an item with no conversion factor; any other value
                // must parse as a float, since it divides the quantity in the label.
                String conFact = Medi_converSionFact;
                float eachItemQty = Float.parseFloat(quan);
                float overAllItemQty = Float.parseFloat(overAllQty);
                String overAllQtyField = "" + overAllItemQty;
                // For "ml" items, multiplying by 100, rounding, then integer-dividing by 100 drops
                // the fraction: 12.7 becomes 1270, rounds to 1270, and 1270 / 100 gives 12. Only
                // the display strings change; eachItemQty and overAllItemQty stay scaled by 100,
                // so their difference below is 100 times the real remainder, though its sign is
                // unchanged.
                if (unit.equalsIgnoreCase("ml")) {//ml quantities are shown as whole numbers
                    eachItemQty = eachItemQty * 100;
                    quan = "" + Math.round(eachItemQty) / 100;
                    overAllItemQty = overAllItemQty * 100;
                    overAllQtyField = "" + Math.round(overAllItemQty) / 100;
                }
                // The entry box is enabled only while some purchased quantity is left unused; zero
                // or negative leaves it disabled.
                float closingItemQty = eachItemQty - overAllItemQty;
                if (conFact.equals("Empty")) {
                    if (overAllItemQty > 0)
                        valueEntry = name + " (" + quan + " " + unit + ")" + "\n" + overAllQtyField + " Already Used";
                    else
                        valueEntry = name + " (" + quan + " " + unit + ")";
                } else {
                    valueEntry = name + " " + formatter.format(Float.parseFloat(quan) / Float.parseFloat(conFact)) + " (" + quan + " " + unit + ")";
                }
                // These lists are filled in the same order as the rows, so index i in every list
                // and in Edt_MediQtyList refers to the same item. Keep additions in step or
                // lookups by index will mismatch.
                MedicineIdList.add(id);
                MedicineQtyList.add(quan);
                MedicineNameList.add(name);
                // Medi_UnitFlagList and Medi_DeciPointList are not cleared at the start of this
                // method, so calling it again appends to them and their indexes drift away from
                // the other lists.
                Medi_UnitFlagList.add(Medi_itemUnitFlag);
                Medi_DeciPointList.add(Medi_noOfDecPl_OR_conFactLength);
                Medi_ConFactList.add(Medi_converSionFact);
                Medi_PurTransList.add(supTrans);
                Medi_OverAllQtyList.add(overAllQty);
                tableRow[m] = new TableRow(this);
                tableRow[m].setWeightSum(2);
                textView[m] = new TextView(this);
                textView[m].setTextColor(Color.parseColor("#000000"));
                textView[m].setText(valueEntry);
                textView[m].setGravity(Gravity.CENTER_VERTICAL);
                textView[m].setLayoutParams(params);
                editText[m] = new EditText(this);
                editText[m].setTextColor(Color.parseColor("#000000"));
                editText[m].setLayoutParams(params);
                editText[m].setBackgroundResource(R.drawable.bg_input);
                // Entries allow up to 10 digits with 3 after the point; "ml" items also get an
                // integer-only keyboard, in line with their whole-number display.
                editText[m].setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                if (unit.equalsIgnoreCase("ml")) {
                    editText[m].setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText[m].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                if (closingItemQty > 0) {
                    editText[m].setEnabled(true);
                } else {
                    editText[m].setEnabled(false);
                }
                Edt_MediQtyList.add(editText[m]);
                textView[m].setTextSize(13);
                editText[m].setTextSize(13);
                tableRow[m].addView(textView[m]);
                tableRow[m].addView(editText[m]);
                tl_dynamicMedicineItems.addView(tableRow[m]);
                m++;
            }
        } else {
            tl_dynamicMedicineItems.setVisibility(View.GONE);
            txt_dynamicMedicineItems.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds only the header row of the weight table and wires the add button; each press
     * appends an empty bird and weight row.
     */
    public void weeklyWeight() {
        TableRow.LayoutParams Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
        tl_dynamicWeightEntry.removeAllViews();
        TableRow tableRow = new TableRow(this);
        tableRow.setWeightSum(2);
        TextView birds = new TextView(this);
        birds.setText("Birds");
        birds.setGravity(Gravity.CENTER);
        birds.setLayoutParams(Params);
        birds.setTextColor(Color.BLACK);
        birds.setPadding(5, 5, 5, 5);
        TextView totalWeight = new TextView(this);
        totalWeight.setText("Tot.Weight(gm)");
        totalWeight.setLayoutParams(Params);
        totalWeight.setGravity(Gravity.CENTER);
        totalWeight.setTextColor(Color.BLACK);
        totalWeight.setPadding(5, 5, 5, 5);
        birds.setTextSize(13);
        totalWeight.setTextSize(13);
        tableRow.addView(birds);
        tableRow.addView(totalWeight);
        tl_dynamicWeightEntry.addView(tableRow);
        btn_AddMoreBirds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMoreBirdsForWeight("", "");
            }
        });
    }

    /**
     * Appends one editable row and records both fields in Edt_BirdList and Edt_BirdWeightList,
     * which keep growing across calls because nothing here clears them. Both inputs are limited to
     * 6 characters.
     */
    public void addMoreBirdsForWeight(String noOfBirds, String totalWeight) {
        try {
            TableRow.LayoutParams Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            TableRow tableRow = new TableRow(this);
            tableRow.setWeightSum(2);
            EditText edt_birds = new EditText(this);
            edt_birds.setTextColor(Color.BLACK);
            edt_birds.setGravity(Gravity.END);
            edt_birds.setText(noOfBirds);
            edt_birds.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edt_birds.setLayoutParams(Params);
            edt_birds.setBackgroundResource(R.drawable.bg_input);
            edt_birds.setInputType(InputType.TYPE_CLASS_NUMBER);
            Edt_BirdList.add(edt_birds);
            EditText edt_WeightEntry = new EditText(this);
            edt_WeightEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edt_WeightEntry.setText(totalWeight);
            edt_WeightEntry.setGravity(Gravity.RIGHT);
            edt_WeightEntry.setTextColor(Color.BLACK);
            edt_WeightEntry.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edt_WeightEntry.setBackgroundResource(R.drawable.bg_input);
            edt_WeightEntry.setLayoutParams(Params);
            Edt_BirdWeightList.add(edt_WeightEntry);
            // The value from pxFromDp is passed to setTextSize, which reads it as sp units.
            edt_birds.setTextSize(pxFromDp(10));
            edt_WeightEntry.setTextSize(pxFromDp(10));
            tableRow.addView(edt_birds);
            tableRow.addView(edt_WeightEntry);
            tl_dynamicWeightEntry.addView(tableRow);
        } catch (Exception e) {
            new MyCommonFunction(this, "Error.", R.drawable.error, myDialog1, false, null);
        }
    }
}
