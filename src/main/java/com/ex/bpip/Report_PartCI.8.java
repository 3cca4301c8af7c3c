package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen where the user builds a report filter from up to five rows. Each row has a Select spinner
 * that picks a field and one input view for that field's value. The pDay, pMonth and pYear fields
 * are shared by all five rows, so whichever row last picked "Date" decides their values.
 */
public class Report_PartCI extends Activity {
    Spinner sp_Select1, sp_Select2, sp_Select3, sp_Select4, sp_Select5;
    EditText edt_Input1, edt_Input2, edt_Input3, edt_Input4, edt_Input5;
    Spinner sp_SpinnerInput1, sp_SpinnerInput2, sp_SpinnerInput3, sp_SpinnerInput4, sp_SpinnerInput5;
    TextView btn_Input1, btn_Input2, btn_Input3, btn_Input4, btn_Input5;
    private ProgressDialog mProgressDialog;
    private int pDay, pMonth, pYear;
    String selectedParam1, selectedParam2, selectedReport;
    String selectedParam3, selectedParam4, selectedParam5;
    private DatePickerDialog.OnDateSetListener DateSetListener1, DateSetListener2, DateSetListener3,
            DateSetListener4, DateSetListener5, fromDateSetListener, toDateSetListener;

    /*************** Param Code Start *******************************/

    public void showParam1() {
        //fill data in the drop down items for Select1
        final ArrayList Selection1List = new ArrayList();
        Selection1List.add("Date");
        Selection1List.add("Name");

        if (selectedReport.equals("User")) {
            Selection1List.add("State");
            Selection1List.add("District");
        }
        // The order of entries matters. Position 0 ("Date") is what the spinner shows, and reports
        // to the listener, right after setAdapter.
        Selection1List.add("Mobile No.");


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection1List) {

            // The closed spinner shows its item in small serif text.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                // simple_spinner_item inflates a TextView, so the cast below holds for the stock
                // layout.
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            // The open list uses white serif text on black. This is set on every call because
            // convert views are reused.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);
                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select1.setAdapter(adapter);

        sp_Select1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so the two must
                // stay in the same order.
                selectedParam1 = (String) Selection1List.get(position);

                // "Date" uses the date button for input. Every other field uses free text. The
                // row's input spinner stays hidden either way.
                if (selectedParam1.equals("Date")) {

                    /**************** Fill Calender Code Start ****************/
                    //Spinner & EditText will be set invisible because the date button is used as input.
                    sp_SpinnerInput1.setVisibility(View.GONE);
                    edt_Input1.setVisibility(View.GONE);
                    btn_Input1.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                    /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input1.setText(day_code + "/" + month_code + "/" + pYear);


                    dateButton();
                    /***************** Fill Calender Code End *****************/
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput1.setVisibility(View.GONE);
                    edt_Input1.setVisibility(View.VISIBLE);
                    btn_Input1.setVisibility(View.GONE);
                }
                // The slot number is passed as a string, "1" to "5", to tell showParamCondition
                // which row changed.
                showParamCondition(selectedParam1, "1");

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Same as showParam1, but Param1 is left out so no field can be chosen twice.
     */
    public void showParam2(String Param1) {

        //fill data in the drop down items for Select2
        final ArrayList Selection2List = new ArrayList();
        Selection2List.add("Date");
        Selection2List.add("Name");
        if (selectedReport.equals("User")) {
            Selection2List.add("State");
            Selection2List.add("District");
        }
        Selection2List.add("Mobile No.");

        //Remove Param1 from Param2 Option
        Selection2List.remove(Param1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection2List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select2.setAdapter(adapter);
        sp_Select2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list here is shorter than in row 1, so a position in row 2 does not match
                // the same position in row 1.
                selectedParam2 = (String) Selection2List.get(position);

                if (selectedParam2.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput2.setVisibility(View.GONE);
                    edt_Input2.setVisibility(View.GONE);
                    btn_Input2.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    // These values overwrite the shared date fields set by any other row.
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input2.setText(day_code + "/" + month_code + "/" + pYear);


                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput2.setVisibility(View.GONE);
                    edt_Input2.setVisibility(View.VISIBLE);
                    btn_Input2.setVisibility(View.GONE);
                }
                // Tells showParamCondition that row 2 changed.
                showParamCondition(selectedParam2, "2");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row 3 leaves out the fields already picked in rows 1 and 2.
     */
    public void showParam3(String Param1, String Param2) {

        //fill data in the drop down items for Select3
        final ArrayList Selection3List = new ArrayList();
        Selection3List.add("Date");
        Selection3List.add("Name");
        if (selectedReport.equals("User")) {
            Selection3List.add("State");
            Selection3List.add("District");
        }
        Selection3List.add("Mobile No.");

        //Remove Param1, Param2 from Param3 Option
        Selection3List.remove(Param1);
        Selection3List.remove(Param2);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection3List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select3.setAdapter(adapter);
        sp_Select3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedParam3 = (String) Selection3List.get(position);

                if (selectedParam3.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput3.setVisibility(View.GONE);
                    edt_Input3.setVisibility(View.GONE);
                    btn_Input3.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input3.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput3.setVisibility(View.GONE);
                    edt_Input3.setVisibility(View.VISIBLE);
                    btn_Input3.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam3, "3");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row 4 leaves out the fields picked in rows 1 to 3.
     */
    public void showParam4(String Param1, String Param2, String Param3) {

        //fill data in the drop down items for Select4
        final ArrayList Selection4List = new ArrayList();
        Selection4List.add("Date");
        Selection4List.add("Name");
        if (selectedReport.equals("User")) {
            Selection4List.add("State");
            Selection4List.add("District");
        }
        Selection4List.add("Mobile No.");

        //Remove Param1, Param2, Param3 from Param4 Option
        Selection4List.remove(Param1);
        Selection4List.remove(Param2);
        Selection4List.remove(Param3);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection4List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select4.setAdapter(adapter);
        sp_Select4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedParam4 = (String) Selection4List.get(position);

                if (selectedParam4.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput4.setVisibility(View.GONE);
                    edt_Input4.setVisibility(View.GONE);
                    btn_Input4.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input4.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput4.setVisibility(View.GONE);
                    edt_Input4.setVisibility(View.VISIBLE);
                    btn_Input4.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam4, "4");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Row 5 leaves out the fields picked in rows 1 to 4. For "User", that leaves at most one
     * field.
     */
    public void showParam5(String Param1, String Param2, String Param3, String Param4) {

        //fill data in the drop down items for Select5
        final ArrayList Selection5List = new ArrayList();
        Selection5List.add("Date");
        Selection5List.add("Name");
        if (selectedReport.equals("User")) {
            Selection5List.add("State");
            Selection5List.add("District");
        }
        Selection5List.add("Mobile No.");

        //Remove Param1, Param2, Param3, Param4 from Param5 Option
        Selection5List.remove(Param1);
        Selection5List.remove(Param2);
        Selection5List.remove(Param3);
        Selection5List.remove(Param4);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Selection5List) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                ((TextView) v).setTypeface(Typeface.SERIF);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(10);
                }

                TextView tx = (TextView) v;
                tx.setBackgroundColor(Color.parseColor("#000000"));
                tx.setTextColor(Color.parseColor("#ffffff"));
                tx.setTypeface(Typeface.SERIF);

                return v;
            }
        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Select5.setAdapter(adapter);
        sp_Select5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedParam5 = (String) Selection5List.get(position);

                if (selectedParam5.equals("Date")) {
                    //Spinner & EditText set invisible because the date button is used as input.
                    sp_SpinnerInput5.setVisibility(View.GONE);
                    edt_Input5.setVisibility(View.GONE);
                    btn_Input5.setVisibility(View.VISIBLE);

                    final Calendar cal = Calendar.getInstance();
                    pYear = cal.get(Calendar.YEAR);
                    pMonth = cal.get(Calendar.MONTH);
                    pDay = cal.get(Calendar.DAY_OF_MONTH);
                    /** Get the current date form the Calendar **/

                    /** Increment in the month so as to start with the current month **/
                    int cur_month_plus = pMonth + 1;
                    String month_code = "", day_code = "";
                    if (cur_month_plus < 10) {
                        month_code = "0" + cur_month_plus;
                    } else {
                        month_code = "" + cur_month_plus;
                    }
                /** Display the current date in the TextView **/
                    if (pDay < 10) {
                        day_code = "0" + pDay;
                    } else {
                        day_code = "" + pDay;
                    }
                    btn_Input5.setText(day_code + "/" + month_code + "/" + pYear);

                    dateButton();
                } else {
                    //EditText will be set visible, Spinner & date button invisible.
                    sp_SpinnerInput5.setVisibility(View.GONE);
                    edt_Input5.setVisibility(View.VISIBLE);
                    btn_Input5.setVisibility(View.GONE);
                }
                showParamCondition(selectedParam5, "5");
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /*************** Param Code End *******************************/

    /*********** When Param Selected: Date Start **********************/

    public void dateButton() {
        btn_Input1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(0);

            }
        });
        btn_Input2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1);
            }
        });
        btn_Input3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(2);
            }
        });
        btn_Input4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(3);
            }
        });
        btn_Input5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(4);
            }
        });
    }

    /**
     * Dialog ids: 0 to 4 are the date pickers for rows 1 to 5, matching dateButton(); 5 and 6 are
     * the from and to pickers; 7 is the blocking progress dialog. Activity.showDialog calls this
     * only the first time an id is shown and reuses that dialog afterwards. A picker therefore
     * opens on the pYear, pMonth and pDay values held when it was first created.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // pMonth is zero-based here, as DatePickerDialog expects. Do not pass the +1
                // display month.
                return new DatePickerDialog(this,
                        DateSetListener1,
                        pYear, pMonth, pDay);
            case 1:
                return new DatePickerDialog(this,
                        DateSetListener2,
                        pYear, pMonth, pDay);
            case 2:
                return new DatePickerDialog(this,
                        DateSetListener3,
                        pYear, pMonth, pDay);
            case 3:
                return new DatePickerDialog(this,
                        DateSetListener4,
                        pYear, pMonth, pDay);
            case 4:
                return new DatePickerDialog(this,
                        DateSetListener5,
                        pYear, pMonth, pDay);
            case 5:
                return new DatePickerDialog(this,
                        fromDateSetListener,
                        pYear, pMonth, pDay);
            case 6:
                return new DatePickerDialog(this,
                        toDateSetListener,
                        pYear, pMonth, pDay);
            case 7:
                // The dialog is kept in mProgressDialog so other code can dismiss it. Because
                // setCancelable(false) is set, the user cannot close it with back.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Please wait...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
        }
        // Any id outside 0 to 7 returns null, so showDialog shows nothing for it.
        return null;
    }


    /*********** When Param Selected: Date End **********************/

}
