package com.ex.bpip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

public class Report_PartCI extends Activity {
    String selectedCondition1;
    String selectedCondition2;
    String selectedCondition3;
    String selectedCondition4;
    String selectedCondition5;
    String selectedSpInput1;
    String selectedSpInput2;
    String selectedSpInput3;
    String selectedSpInput4;
    Spinner sp_Condition1;
    Spinner sp_Condition2;
    Spinner sp_Condition3;
    Spinner sp_Condition4;
    Spinner sp_Condition5;
    Spinner sp_SpinnerInput1;
    Spinner sp_SpinnerInput2;
    Spinner sp_SpinnerInput3;
    Spinner sp_SpinnerInput4;

    /**
     * Fills condition spinner SpinnerNo with the comparison operators that suit paramDataType.
     * Dates get ordering comparisons; the text-like types get equality and substring tests.
     */
    public void showParamCondition(String paramDataType,String SpinnerNo)
    {
        // A paramDataType other than Date, Name, State, District or Mobile No. leaves this list
        // empty, so the spinner shows no entries and the selectedCondition field for that slot is
        // never set by this method.
        final ArrayList ParamConditionList = new ArrayList();
        // Matching is exact and case sensitive, so "date" falls through to the empty list.
        if (paramDataType.equals("Date")) {
            ParamConditionList.add("Equal");
            ParamConditionList.add("Not Equal");
            ParamConditionList.add("Greater");
            ParamConditionList.add("Greater Equal");
            ParamConditionList.add("Less");
            ParamConditionList.add("Less Equal");
        }
        else if (paramDataType.equals("Name") || paramDataType.equals("State") || paramDataType.equals("District") || paramDataType.equals("Mobile No.")) {
            ParamConditionList.add("Equal");
            ParamConditionList.add("Not Equal");
            ParamConditionList.add("Contains");
            ParamConditionList.add("Not Contains");
        }

        // Both the closed spinner and its drop-down rows are restyled with 10sp serif text; the
        // drop-down rows also get white text on black.
        ArrayAdapter adapterParamConditionList = new ArrayAdapter(this, android.R.layout.simple_spinner_item, ParamConditionList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setBackgroundColor(Color.parseColor("#000000"));
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
        };

        // Drop-down rows are inflated from the platform drop-down layout, while the closed spinner
        // uses simple_spinner_item.
        adapterParamConditionList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // SpinnerNo picks which of the five condition spinners to fill; any value other than "1"
        // to "5" builds the adapter but attaches it to nothing.
        if(SpinnerNo.equals("1"))
        {
            // Each call replaces the adapter and listener on this spinner, so choosing a new
            // parameter type rebuilds its condition choices.
            sp_Condition1.setAdapter(adapterParamConditionList);
            sp_Condition1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // The listener reads the list captured here by position, so the adapter and
                    // this list must keep the same order; editing one without the other would
                    // store the wrong condition.
                    selectedCondition1 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("2"))
        {
            sp_Condition2.setAdapter(adapterParamConditionList);
            sp_Condition2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition2 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("3"))
        {
            sp_Condition3.setAdapter(adapterParamConditionList);
            sp_Condition3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition3 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("4"))
        {
            sp_Condition4.setAdapter(adapterParamConditionList);
            sp_Condition4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition4 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("5"))
        {
            sp_Condition5.setAdapter(adapterParamConditionList);
            sp_Condition5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedCondition5 = (String) ParamConditionList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Fills input spinner SpinnerNo with the fixed subject choices. Only slots "1" to "4" exist
     * here, unlike the five condition slots, so "5" attaches nothing.
     */
    public void showFilterSubject(String SpinnerNo)
    {
        // Positions in this list are what the listeners use to set selectedSpInput, so the adapter
        // must be built from this same list.
        final ArrayList SubjectList = new ArrayList();

        SubjectList.add("Broiler");
        SubjectList.add("Layer");
        SubjectList.add("Feedmill");
        SubjectList.add("Other");


        ArrayAdapter adapterSubject = new ArrayAdapter(this, android.R.layout.simple_spinner_item, SubjectList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView textview = (TextView) view;
                    textview.setTextSize(10);
                }
                TextView textview = (TextView) view;
                textview.setBackgroundColor(Color.parseColor("#000000"));
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setTypeface(Typeface.SERIF);
                return view;
            }
        };

        adapterSubject.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        if(SpinnerNo.equals("1"))
        {
            // The selection is stored only when the spinner reports an item; until then
            // selectedSpInput1 stays at its previous value, which is null on a fresh activity.
            sp_SpinnerInput1.setAdapter(adapterSubject);
            sp_SpinnerInput1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput1 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if(SpinnerNo.equals("2"))
        {
            sp_SpinnerInput2.setAdapter(adapterSubject);
            sp_SpinnerInput2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput2 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("3"))
        {
            sp_SpinnerInput3.setAdapter(adapterSubject);
            sp_SpinnerInput3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput3 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        if(SpinnerNo.equals("4"))
        {
            sp_SpinnerInput4.setAdapter(adapterSubject);
            sp_SpinnerInput4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedSpInput4 = (String) SubjectList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Item ids 1 to 15 here are the same numbers that onContextItemSelected switches on, so
     * renumbering one side means renumbering the other.
     */
    public void onCreateContextMenu(ContextMenu context_menu, View v,ContextMenu.ContextMenuInfo menuInfo) {

        context_menu.setHeaderTitle("Go to...");
        context_menu.add(0, 1, 0, "Item Purchase");
        context_menu.add(0, 2, 0, "Item Sale");
        context_menu.add(0, 3, 0, "Item Unit");
        context_menu.add(0, 4, 0, "Daily Entry");
        context_menu.add(0, 5, 0, "Chicks Purchase");
        context_menu.add(0, 6, 0, "Expenses");
        context_menu.add(0, 7, 0, "Stock Transfer");
        context_menu.add(0, 8, 0, "Report DailyEntry");
        context_menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
        context_menu.add(0, 10, 0, "Report Batch Detail");
        context_menu.add(0, 11, 0, "Report Batch Performance");
        context_menu.add(0, 12, 0, "Report Consolidated Profit Loss");
        context_menu.add(0, 13, 0, "Report Party Details");
        // Id 14 does not open a screen; it reloads the current report in place.
        context_menu.add(0, 14, 0, "Reload Report");
        // Id 15 starts the export through giveDialAlert with empty first and second arguments and
        // "Export" as the action.
        context_menu.add(0, 15, 0, "Export To Excel");
    }// end onCreateContextMenu

    /**
     * Ids 1 to 13 open another screen with a fresh Intent each time, and this activity stays open
     * underneath. Each handled id returns true so the menu stops there.
     */
    public boolean onContextItemSelected(MenuItem item) {
        Intent testIntent = new Intent();
        switch (item.getItemId()) {
            case 1:
                // getBaseContext() serves as the package context for the explicit class target.
                testIntent.setClass(getBaseContext(), ItemPurchase.class);
                startActivity(testIntent);
                return true;
            case 2:
                testIntent.setClass(getBaseContext(), ItemSale.class);
                startActivity(testIntent);
                return true;
            case 3:
                testIntent.setClass(getBaseContext(), ItemUnit.class);
                startActivity(testIntent);
                return true;
            case 4:
                testIntent.setClass(getBaseContext(), DailyEntry.class);
                startActivity(testIntent);
                return true;
            case 5:
                testIntent.setClass(getBaseContext(), ChicksPurchase.class);
                startActivity(testIntent);
                return true;
            case 6:
                testIntent.setClass(getBaseContext(), Expenses.class);
                startActivity(testIntent);
                return true;
            case 7:
                testIntent.setClass(getBaseContext(), StockTransfer.class);
                startActivity(testIntent);
                return true;
            case 8:
                testIntent.setClass(getBaseContext(), Report_DailyEntry_1.class);
                startActivity(testIntent);
                return true;
            case 9:
                testIntent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
                startActivity(testIntent);
                return true;
            case 10:
                testIntent.setClass(getBaseContext(), Report_BatchDetails.class);
                startActivity(testIntent);
                return true;
            case 11:
                testIntent.setClass(getBaseContext(), Report_BatchPerformance.class);
                startActivity(testIntent);
                return true;
            case 12:
                testIntent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
                startActivity(testIntent);
                return true;
            case 13:
                testIntent.setClass(getBaseContext(), Report_PartyDetails.class);
                startActivity(testIntent);
                return true;
            case 14:
                reloadData();
                return true;
            case 15:
                giveDialAlert("","","Export");
                return true;
            // Ids this switch does not handle are passed to the superclass handler.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a spinner-style wait dialog and returns it so the caller can dismiss it. It cannot be
     * cancelled by back or an outside touch, so the caller must always dismiss it, or the screen
     * stays blocked.
     */
    public ProgressDialog waitDialog()
    {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Indeterminate is turned off, but STYLE_SPINNER shows a spinning wheel with no progress
        // value anyway.
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Back always returns to Menu_Reports instead of the previous screen in the stack.
     */
    public void onBackPressed()
    {
        Intent intent_back = new Intent(this,Menu_Reports.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a Menu_Reports already in the back stack and clears the
        // activities above it, so repeated report visits do not pile up.
        intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish() only marks this activity to close, so the startActivity call after it still
        // runs.
        finish();
        startActivity(intent_back);
    }
}
