package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.StringTokenizer;

public class Report_PartCI extends Activity{
    LinearLayout ll_Screen1,ll_Screen2,ll_Screen3,ll_Screen4;
    TableLayout tl_FreezeLayout,tl_ScrollableLayout;
    String whichExport;
    Button btn_FeedbackReport;


    TextView txt_fromDate,txt_toDate,txt_ReportHeading;

    TableRow tr_TapContact;

    Dialog myDialog;

    public void showUserReport(String Details,String Rown,String Type)
    {
        try{
            String ch[];
            StringTokenizer st,st1;
            String s,Report="";

            TextView txt_fontSize=findViewById(R.id.txt_fontSize);

            txt_fontSize.getText().toString();
            Table_Report ob_Tempdb=new Table_Report(getApplicationContext());
            Report=ob_Tempdb.getUserReport(Details,Rown,Type);
            if(Report.equals("Exception")){
                Toast.makeText(getApplicationContext(),"Please Contact Administrator",Toast.LENGTH_SHORT).show();
            }
            else if(Report.equals("")){
                tr_TapContact.setVisibility(View.GONE);
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                txt_ReportHeading.setText("");
                Toast.makeText(getApplicationContext(),"Data Not Available",Toast.LENGTH_SHORT).show();
            }
            else {
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                tr_TapContact.setVisibility(View.VISIBLE);
                int i = 0;
                st = new StringTokenizer(Report, "^");
                while (st.hasMoreElements()) {
                    s = st.nextElement().toString();

                    st1 = new StringTokenizer(s, "}");
                    while (st1.hasMoreElements()) {
                        String Sequence;
                        Sequence = st1.nextElement().toString();  //Mobile No
                        String State = st1.nextElement().toString();
                        String LoginTime = st1.nextElement().toString();
                        String Version = st1.nextElement().toString();
                        String UpdateDate = st1.nextElement().toString();
                        String Name = st1.nextElement().toString();
                        String Password = st1.nextElement().toString();
                        String Address = st1.nextElement().toString();
                        String UserID = st1.nextElement().toString();
                        TableRow tbr = null;
                        if (i == 0) {
                            tbr = new TableRow(getApplicationContext());

                            TableRow tbr1 = new TableRow(getApplicationContext());

                            TextView sr_No_Heading = new TextView(getApplicationContext());
                            sr_No_Heading.setTextColor(Color.parseColor("#FC830B"));
                            sr_No_Heading.setPadding(2, 2, 2, 2);
                            sr_No_Heading.setText("Sr.No.");
                            sr_No_Heading.setGravity(Gravity.CENTER);

                            TextView txt_NameHeading = new TextView(getApplicationContext());
                            txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_NameHeading.setPadding(2, 2, 2, 2);
                            txt_NameHeading.setText("Name");
                            txt_NameHeading.setGravity(Gravity.CENTER);

                            TextView txt_VFarmNameHeading = new TextView(getApplicationContext());
                            txt_VFarmNameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_VFarmNameHeading.setPadding(2, 2, 2, 2);
                            txt_VFarmNameHeading.setText("Farm Name");
                            txt_VFarmNameHeading.setGravity(Gravity.CENTER);

                            TextView txt_MobileNoheading = new TextView(getApplicationContext());
                            txt_MobileNoheading.setTextColor(Color.parseColor("#FC830B"));
                            txt_MobileNoheading.setPadding(2, 2, 2, 2);
                            txt_MobileNoheading.setText("Mobile No.");
                            txt_MobileNoheading.setGravity(Gravity.CENTER);

                            TextView txt_StateHeading = new TextView(getApplicationContext());
                            txt_StateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_StateHeading.setPadding(2, 2, 2, 2);
                            txt_StateHeading.setText("State(Dist)");
                            txt_StateHeading.setGravity(Gravity.CENTER);

                            TextView txt_DateHeading = new TextView(getApplicationContext());
                            txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_DateHeading.setPadding(2, 2, 2, 2);
                            txt_DateHeading.setText("Date(Time)");
                            txt_DateHeading.setGravity(Gravity.CENTER);

                            TextView txt_VersionHeading = new TextView(getApplicationContext());
                            txt_VersionHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_VersionHeading.setPadding(2, 2, 2, 2);
                            txt_VersionHeading.setText("Version");
                            txt_VersionHeading.setGravity(Gravity.CENTER);

                            TextView txt_UpdateHeading = new TextView(getApplicationContext());
                            txt_UpdateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_UpdateHeading.setPadding(2, 2, 2, 2);
                            txt_UpdateHeading.setText("Update Date(Time)");
                            txt_UpdateHeading.setGravity(Gravity.CENTER);

                            TextView txt_userIDHeading = new TextView(getApplicationContext());
                            txt_userIDHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_userIDHeading.setPadding(2, 2, 2, 2);
                            txt_userIDHeading.setText("User Id");
                            txt_userIDHeading.setGravity(Gravity.CENTER);

                            TextView txt_PasswordHeading = new TextView(getApplicationContext());
                            txt_PasswordHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_PasswordHeading.setPadding(2, 2, 2, 2);
                            txt_PasswordHeading.setText("Password");
                            txt_PasswordHeading.setGravity(Gravity.CENTER);

                            TextView txt_AddressHeading = new TextView(getApplicationContext());
                            txt_AddressHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_AddressHeading.setPadding(2, 2, 2, 2);
                            txt_AddressHeading.setText("Address");
                            txt_AddressHeading.setGravity(Gravity.CENTER);

                            sr_No_Heading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_MobileNoheading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_UpdateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_VersionHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_StateHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_VFarmNameHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_userIDHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_PasswordHeading.setBackgroundResource(R.drawable.bg_dash2);

                            txt_AddressHeading.setBackgroundResource(R.drawable.bg_dash2);

                            sr_No_Heading.setTextSize(16);
                            txt_MobileNoheading.setTextSize(16);
                            txt_StateHeading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_VersionHeading.setTextSize(16);
                            txt_UpdateHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_VFarmNameHeading.setTextSize(16);
                            txt_userIDHeading.setTextSize(16);
                            txt_PasswordHeading.setTextSize(16);
                            txt_AddressHeading.setTextSize(16);

                            tbr.addView(sr_No_Heading);
                            tbr1.addView(txt_NameHeading);
                            tbr1.addView(txt_VFarmNameHeading);
                            tbr1.addView(txt_MobileNoheading);
                            tbr1.addView(txt_StateHeading);
                            tbr1.addView(txt_DateHeading);
                            tbr1.addView(txt_VersionHeading);
                            tbr1.addView(txt_UpdateHeading);
                            tbr1.addView(txt_userIDHeading);
                            tbr1.addView(txt_PasswordHeading);
                            tbr1.addView(txt_AddressHeading);

                            tl_FreezeLayout.addView(tbr);
                            tl_ScrollableLayout.addView(tbr1);
                        }
                        tbr = new TableRow(getApplicationContext());

                        TableRow tbr2 = new TableRow(getApplicationContext());

                        // The name field may carry the farm name after a '>'
                        String Farmname = "-";
                        if (Name.contains(">")) {
                            ch = Name.split(">");
                            Name = ch[0];
                            Farmname = ch[1];
                        }
                        TextView sr_No = new TextView(getApplicationContext());
                        sr_No.setTextColor(Color.parseColor("#FC830B"));
                        sr_No.setPadding(2, 2, 2, 2);
                        int k = i + 1;
                        sr_No.setText(k + "");
                        sr_No.setGravity(Gravity.CENTER);

                        final TextView txt_Name = new TextView(getApplicationContext());
                        txt_Name.setTextColor(Color.parseColor("#FC830B"));
                        txt_Name.setPadding(15, 2, 2, 2);
                        txt_Name.setText(Name);
                        txt_Name.setGravity(Gravity.LEFT);

                        final TextView txt_VFarmName = new TextView(getApplicationContext());
                        txt_VFarmName.setTextColor(Color.parseColor("#FC830B"));
                        txt_VFarmName.setPadding(15, 2, 2, 2);
                        txt_VFarmName.setText(Farmname);
                        txt_VFarmName.setGravity(Gravity.LEFT);

                        final TextView txt_Mobile = new TextView(getApplicationContext());
                        txt_Mobile.setTextColor(Color.parseColor("#FC830B"));
                        txt_Mobile.setPadding(2, 2, 2, 2);
                        txt_Mobile.setText(Sequence);
                        txt_Mobile.setGravity(Gravity.RIGHT);

                        final TextView txt_State = new TextView(getApplicationContext());
                        txt_State.setTextColor(Color.parseColor("#FC830B"));
                        txt_State.setPadding(15, 2, 2, 2);
                        txt_State.setText(State);
                        txt_State.setGravity(Gravity.LEFT);

                        TextView txt_Date = new TextView(getApplicationContext());
                        txt_Date.setTextColor(Color.parseColor("#FC830B"));
                        txt_Date.setPadding(2, 2, 2, 2);
                        txt_Date.setText(LoginTime);
                        txt_Date.setGravity(Gravity.CENTER);

                        TextView txt_Version = new TextView(getApplicationContext());
                        txt_Version.setTextColor(Color.parseColor("#FC830B"));
                        txt_Version.setPadding(2, 2, 15, 2);
                        txt_Version.setText(Version);
                        txt_Version.setGravity(Gravity.RIGHT);

                        TextView txt_UpdateDate = new TextView(getApplicationContext());
                        txt_UpdateDate.setTextColor(Color.parseColor("#FC830B"));
                        txt_UpdateDate.setPadding(2, 2, 2, 2);
                        txt_UpdateDate.setText(UpdateDate);
                        txt_UpdateDate.setGravity(Gravity.CENTER);

                        TextView txt_UserID = new TextView(getApplicationContext());
                        txt_UserID.setTextColor(Color.parseColor("#FC830B"));
                        txt_UserID.setPadding(2, 2, 15, 2);
                        txt_UserID.setText(UserID);
                        txt_UserID.setGravity(Gravity.RIGHT);

                        TextView txt_Password = new TextView(getApplicationContext());
                        txt_Password.setTextColor(Color.parseColor("#FC830B"));
                        txt_Password.setPadding(2, 2, 15, 2);
                        txt_Password.setText(Password);
                        txt_Password.setGravity(Gravity.RIGHT);

                        TextView txt_Address = new TextView(getApplicationContext());
                        txt_Address.setTextColor(Color.parseColor("#FC830B"));
                        txt_Address.setPadding(2, 2, 2, 2);
                        txt_Address.setText(Address);
                        txt_Address.setGravity(Gravity.CENTER);

                        txt_Mobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giveDialAlert(txt_Mobile.getText().toString(), txt_Name.getText().toString(), "Dial");
                            }
                        });

                        sr_No.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Mobile.setBackgroundResource(R.drawable.bg_dash2);

                        txt_UpdateDate.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Version.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Date.setBackgroundResource(R.drawable.bg_dash2);

                        txt_State.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Name.setBackgroundResource(R.drawable.bg_dash2);

                        txt_VFarmName.setBackgroundResource(R.drawable.bg_dash2);

                        txt_UserID.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Password.setBackgroundResource(R.drawable.bg_dash2);

                        txt_Address.setBackgroundResource(R.drawable.bg_dash2);

                        sr_No.setTextSize(16);
                        txt_Mobile.setTextSize(16);
                        txt_State.setTextSize(16);
                        txt_Date.setTextSize(16);
                        txt_Version.setTextSize(16);
                        txt_UpdateDate.setTextSize(16);
                        txt_Name.setTextSize(16);
                        txt_VFarmName.setTextSize(16);
                        txt_UserID.setTextSize(16);
                        txt_Password.setTextSize(16);
                        txt_Address.setTextSize(16);

                        tbr.addView(sr_No);
                        tbr2.addView(txt_Name);
                        tbr2.addView(txt_VFarmName);
                        tbr2.addView(txt_Mobile);
                        tbr2.addView(txt_State);
                        tbr2.addView(txt_Date);
                        tbr2.addView(txt_Version);
                        tbr2.addView(txt_UpdateDate);
                        tbr2.addView(txt_UserID);
                        tbr2.addView(txt_Password);
                        tbr2.addView(txt_Address);

                        tl_FreezeLayout.addView(tbr);
                        tl_ScrollableLayout.addView(tbr2);
                    }
                    i++;
                }

                txt_ReportHeading.setText("User Report ("+i+")");

                ll_Screen2.setVisibility(View.VISIBLE);
                ll_Screen1.setVisibility(View.GONE);
                ll_Screen3.setVisibility(View.GONE);
                ll_Screen4.setVisibility(View.GONE);
            }

        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showFeedbackReportOnClick()
    {
        btn_FeedbackReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Fdate,TDate;
                Fdate=txt_fromDate.getText().toString();
                TDate=txt_toDate.getText().toString();
                whichExport="DatewiseFeedback";
                showFeedbackReport(Fdate+"_"+TDate+"_F","");
            }
        });

    }

    public void showFeedbackReport(String Details,String Rown)
    {
        try{
            StringTokenizer st,st1;
            String s,Report="";

            TextView txt_fontSize=findViewById(R.id.txt_fontSize);

            String fontsizetype=txt_fontSize.getText().toString();
            Table_Report ob_Tempdb=new Table_Report(getApplicationContext());
            Report=ob_Tempdb.getFeedbackReport(Details,Rown);
            if(Report.equals("Exception")){
                Toast.makeText(getApplicationContext(),"Please Contact Administrator",Toast.LENGTH_SHORT).show();
            }
            else if(Report.equals("")){
                tr_TapContact.setVisibility(View.GONE);
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                txt_ReportHeading.setText("");
                Toast.makeText(getApplicationContext(),"Data Not Available",Toast.LENGTH_SHORT).show();
            }
            else {
                tl_FreezeLayout.removeAllViews();
                tl_ScrollableLayout.removeAllViews();
                tr_TapContact.setVisibility(View.VISIBLE);
                int i = 0;
                st = new StringTokenizer(Report, ">");
                while (st.hasMoreElements()) {
                    s = st.nextElement().toString();

                    st1 = new StringTokenizer(s, "}");
                    while (st1.hasMoreElements()) {
                        TableRow tbr=null;
                        String Feedback,Mobile,Date,Name,StarRating;
                        Feedback=st1.nextElement().toString();
                        Mobile = st1.nextElement().toString();
                        Date = st1.nextElement().toString();
                        Name = st1.nextElement().toString();
                        StarRating = st1.nextElement().toString();
                        if (i == 0) {
                            tbr = new TableRow(getApplicationContext());
                            TableRow tbr1 = new TableRow(getApplicationContext());

                            TextView sr_No_Heading = new TextView(getApplicationContext());
                            sr_No_Heading.setBackgroundResource(R.drawable.bg_dash2);
                            sr_No_Heading.setTextColor(Color.parseColor("#FC830B"));
                            sr_No_Heading.setPadding(2, 2, 2, 2);
                            sr_No_Heading.setText("Sr.No.");
                            sr_No_Heading.setGravity(Gravity.CENTER);

                            TextView txt_StarRatingHeading=new TextView(getApplicationContext());
                            txt_StarRatingHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_StarRatingHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_StarRatingHeading.setPadding(2, 2, 2, 2);
                            txt_StarRatingHeading.setText("Rating");
                            txt_StarRatingHeading.setGravity(Gravity.CENTER);

                            TextView txt_NameHeading = new TextView(getApplicationContext());
                            txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_NameHeading.setPadding(2, 2, 2, 2);
                            txt_NameHeading.setText("Name");
                            txt_NameHeading.setGravity(Gravity.CENTER);

                            TextView txt_MobileNoheading = new TextView(getApplicationContext());
                            txt_MobileNoheading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_MobileNoheading.setTextColor(Color.parseColor("#FC830B"));
                            txt_MobileNoheading.setPadding(2, 2, 2, 2);
                            txt_MobileNoheading.setText("Mobile No.");
                            txt_MobileNoheading.setGravity(Gravity.CENTER);

                            TextView txt_DateHeading = new TextView(getApplicationContext());
                            txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_DateHeading.setPadding(2, 2, 2, 2);
                            txt_DateHeading.setText("Date(Time)");
                            txt_DateHeading.setGravity(Gravity.CENTER);

                            TextView txt_FeedbackHeading = new TextView(getApplicationContext());
                            txt_FeedbackHeading.setBackgroundResource(R.drawable.bg_dash2);
                            txt_FeedbackHeading.setTextColor(Color.parseColor("#FC830B"));
                            txt_FeedbackHeading.setPadding(2, 2, 2, 2);
                            txt_FeedbackHeading.setText("Feedback");
                            txt_FeedbackHeading.setGravity(Gravity.LEFT);

                            sr_No_Heading.setTextSize(16);
                            txt_MobileNoheading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_FeedbackHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_StarRatingHeading.setTextSize(16);

                            tbr.addView(sr_No_Heading);
                            tbr.addView(txt_StarRatingHeading);
                            tbr1.addView(txt_NameHeading);
                            tbr1.addView(txt_MobileNoheading);
                            tbr1.addView(txt_DateHeading);
                            tbr1.addView(txt_FeedbackHeading);

                            tl_FreezeLayout.addView(tbr);
                            tl_ScrollableLayout.addView(tbr1);

                        }
                        tbr=new TableRow(getApplicationContext());
                        TableRow tbr2=new TableRow(getApplicationContext());
                        TextView sr_No = new TextView(getApplicationContext());
                        sr_No.setBackgroundResource(R.drawable.bg_dash2);
                        sr_No.setTextColor(Color.parseColor("#FC830B"));
                        sr_No.setPadding(2, 2, 2, 2);
                        int k=i+1;
                        sr_No.setText(k + "");
                        sr_No.setGravity(Gravity.CENTER);

                        TextView txt_StarRating=new TextView(getApplicationContext());
                        txt_StarRating.setBackgroundResource(R.drawable.bg_dash2);
                        txt_StarRating.setTextColor(Color.parseColor("#FC830B"));
                        txt_StarRating.setPadding(2, 2, 2, 2);
                        txt_StarRating.setText(StarRating+ "");
                        txt_StarRating.setGravity(Gravity.CENTER);

                        final TextView txt_NameHeading = new TextView(getApplicationContext());
                        txt_NameHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_NameHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_NameHeading.setPadding(2, 2, 2, 2);
                        txt_NameHeading.setText(Name);
                        txt_NameHeading.setGravity(Gravity.LEFT);

                        final TextView txt_MobileNoHeading = new TextView(getApplicationContext());
                        txt_MobileNoHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_MobileNoHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_MobileNoHeading.setPadding(2, 2, 2, 2);
                        txt_MobileNoHeading.setText(Mobile + "");
                        txt_MobileNoHeading.setGravity(Gravity.RIGHT);


                        txt_MobileNoHeading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giveDialAlert(txt_MobileNoHeading.getText().toString(), txt_NameHeading.getText().toString(), "Dial");
                            }
                        });

                        TextView txt_DateHeading = new TextView(getApplicationContext());
                        txt_DateHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_DateHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_DateHeading.setPadding(2, 2, 2, 2);
                        txt_DateHeading.setText(Date + "");
                        txt_DateHeading.setGravity(Gravity.CENTER);

                        final TextView txt_FeedbackHeading = new TextView(getApplicationContext());
                        txt_FeedbackHeading.setBackgroundResource(R.drawable.bg_dash2);
                        txt_FeedbackHeading.setTextColor(Color.parseColor("#FC830B"));
                        txt_FeedbackHeading.setPadding(2, 2, 2, 2);
                        txt_FeedbackHeading.setText(Feedback);
                        txt_FeedbackHeading.setGravity(Gravity.LEFT);

                        // Tapping a feedback cell shows its full text in a dialog
                        txt_FeedbackHeading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog = new Dialog(Report_PartCI.this);
                                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                myDialog.setContentView( R.layout.dialog_feedback_text);
                                TextView txt_custom_title=myDialog.findViewById(R.id.txt_custom_title);
                                txt_custom_title.setText(txt_FeedbackHeading.getText().toString());
                                myDialog.show();
                            }
                        });

                        if (fontsizetype.equals("l")) {

                            sr_No.setTextSize(16);
                            txt_MobileNoHeading.setTextSize(16);
                            txt_DateHeading.setTextSize(16);
                            txt_FeedbackHeading.setTextSize(16);
                            txt_NameHeading.setTextSize(16);
                            txt_StarRating.setTextSize(16);
                        } else if (fontsizetype.equals("n") || fontsizetype.equals("s")) {
                            sr_No.setTextSize(12);
                            txt_MobileNoHeading.setTextSize(12);
                            txt_DateHeading.setTextSize(12);
                            txt_FeedbackHeading.setTextSize(12);
                            txt_NameHeading.setTextSize(12);
                            txt_StarRating.setTextSize(12);
                        }

                        tbr.addView(sr_No);
                        tbr.addView(txt_StarRating);

                        tbr2.addView(txt_NameHeading);
                        tbr2.addView(txt_MobileNoHeading);
                        tbr2.addView(txt_DateHeading);
                        tbr2.addView(txt_FeedbackHeading);

                        tl_FreezeLayout.addView(tbr);
                        tl_ScrollableLayout.addView(tbr2);
                    }
                    i++;
                }

                txt_ReportHeading.setText("Feedback Report ("+i+")");

                ll_Screen2.setVisibility(View.VISIBLE);
                ll_Screen1.setVisibility(View.GONE);
                ll_Screen3.setVisibility(View.GONE);
                ll_Screen4.setVisibility(View.GONE);
            }

        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
