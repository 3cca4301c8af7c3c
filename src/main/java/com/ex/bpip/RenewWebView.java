/*
 * Shows a web page, fills its form from stored profile values, and submits it automatically after
 * each page load. When the page that finishes loading is the registered page, renewAccount asks
 * the server for this device's renewal date and compares it with the local date from Table. It
 * stores the new date locally, appends to the log, then updateRenewationDate reports the renewal
 * to the server. On success it shows a dialog that returns to Login. url and the profile fields
 * come from PEOPLE_PREFERENCES in onCreate; renewDate is set by renewAccount and read by
 * updateRenewationDate, and each server call waits for its reply with get() before going on.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;

public class RenewWebView extends Activity {

    MyCommonFunction myCommonFunction;
    Dialog myDialog;
    WebView webview;
    /**
     * Read from the launching intent's extras in onCreate.
     */
    String cust_name, email_id, contact_no, cust_address;

    public static final String PREF_NAME = "PEOPLE_PREFERENCES";
    /**
     * Loaded from PEOPLE_PREFERENCES in onCreate; a missing key becomes "".
     */
    String renew_date, farmerName, farmName, url, address, pinCode, contactNo, emailId, securityCode;
    String payment_for, transcation_type, f_password;
    /**
     * renewDate holds the server's yyyy-MM-dd date from renewAccount and is then sent by
     * updateRenewationDate.
     */
    String renewDate = "", renewDateDb = "";
    String imeiEncrypted = "";
    ArrayList<String> ContactNoList = new ArrayList<String>();
    ArrayList<String> EmailIDList = new ArrayList<String>();
    ArrayList<String> Cust_NameList = new ArrayList<String>();
    int Contact_ValidatedFlag;
    /**
     * Set to 1 when renewal is refused, either because the reply points to another device or
     * because the server date is earlier than the local one.
     */
    int renewFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_web_view);
        webview = findViewById(R.id.webview);
        SharedPreferences sharedpreferences = getSharedPreferences("PEOPLE_PREFERENCES",
                Context.MODE_PRIVATE);
        url = sharedpreferences.getString("URL", "");
        farmerName = sharedpreferences.getString("FarmerName", "");
        farmName = sharedpreferences.getString("Organization_Name", "");
        address = sharedpreferences.getString("address", "");
        contactNo = sharedpreferences.getString("contact_no", "");
        pinCode = sharedpreferences.getString("pincode", "");
        emailId = sharedpreferences.getString("email", "");


        renew_date = sharedpreferences.getString("renew_date", "");
        Intent myIntent = getIntent();
        // The activity must be started with extras; a null bundle makes the next line throw in
        // onCreate.
        Bundle extras = myIntent.getExtras();

        cust_name = extras.getString("cust_name");
        email_id = extras.getString("email_id");
        contact_no = extras.getString("contact_no");
        cust_address = extras.getString("cust_address");

        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        webview.getSettings().setDomStorageEnabled(true);

        // Scale 1, together with the wide viewport and overview mode, lets the page open zoomed
        // out to its full width.
        webview.setInitialScale(1);
        // Cached copies are used whenever present, even stale ones, and the network only when
        // nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        myCommonFunction = new MyCommonFunction(RenewWebView.this);
        // Points new_dir at the BPiP folder and creates it, so renewAccount can later append to
        // the log file inside it.
        myCommonFunction.new_dir = new File(myCommonFunction.rootDir + "/BPiP/");
        myCommonFunction.checkAndCreateDirectory("/BPiP/");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            boolean isConnected = activeNetwork.isConnected();
        }

        webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url) {

            }

            // Runs after every page load, including the one that follows Submit, so the
            // fill-and-submit scripts are sent again each time.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Fixed values for the product, payment type and udf1 fields.
                payment_for = "1";
                transcation_type = "2.1";

                // A javascript: URL whose result is a string replaces the page content; the var
                // declaration makes the snippet return undefined, so the page stays as it is.
                webview.loadUrl("javascript:var uselessvar =document.getElementById('product_id').value='" + payment_for + "';");
                webview.loadUrl("javascript:var uselessvar =document.getElementById('udf1').value='" + transcation_type + "';");


                webview.loadUrl("javascript:var uselessvar =document.getElementById('payment_for').value='" + payment_for + "';");
                // Stored profile values go through escapeJs so a quote or newline in them cannot
                // end the string literal.
                webview.loadUrl("javascript:var uselessvar =document.getElementById('firstname').value='" + escapeJs(farmerName) + "';");
                webview.loadUrl("javascript:var uselessvar_b=document.getElementById('address').value='" + escapeJs(address) + "';");
                webview.loadUrl("javascript:var uselessvar_c =document.getElementById('phone').value='" + escapeJs(contactNo) + "';");

                webview.loadUrl("javascript:var uselessvar_e =document.getElementById('email').value='" + escapeJs(emailId) + "';");

                // Submit is clicked last, after all the field assignments that were queued before
                // it.
                webview.loadUrl("javascript:var uselessvar_f =document.getElementById('Submit').click();");


                // Exact string match, so the same page reached with a query string or another
                // scheme does not trigger renewal.
                if (url.equals("https://www.vendor-site.example/registered.php")) {
                    renewAccount();
                }
            }
        });

        webview.loadUrl("https://www.vendor-site.example/bpip.php");

    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled;
        // O'Neil becomes O\'Neil, and a null value becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public void Validate_ContactNo() {

        try {
            String DynamicServiceMethodName = "Validate_Contact_No";
            String DynamicServiceURL = url
                    + DynamicServiceMethodName;

            JSONArray list = new JSONArray();
            list.put(contactNo);

            ConnectionHttpUrl objConnectionHttpUrl = new ConnectionHttpUrl();
            ConnectionHttpUrl.doPostRequest objdoPostRequest = objConnectionHttpUrl.new doPostRequest(
                    list, null);
            String objSOAPResponse = objdoPostRequest
                    .execute(DynamicServiceURL).get();

            JSONArray array = new JSONArray(objSOAPResponse);

            String result = array.getString(0);
            String[] FarmNameArray_ResultSplit_1;
            String[] ResultLineSplit;

            if (result.equals("Exception")) {
                String toastMess = "Data Not Found";
                Toast toast = Toast.makeText(getApplicationContext(), toastMess,
                        Toast.LENGTH_LONG);
                toast.show();

            } else {
                if (result.equals("Empty")) {
                    String toastMess = "Data Not Available";
                    Toast toast = Toast.makeText(getApplicationContext(),
                            toastMess, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    if (!result.equals("Empty")) {
                        FarmNameArray_ResultSplit_1 = result.split("::");

                        String contact_no_json = FarmNameArray_ResultSplit_1[0];

                        int ResultLineCount = Integer
                                .parseInt(FarmNameArray_ResultSplit_1[1].trim().substring(
                                        0));

                        Contact_ValidatedFlag = Integer
                                .parseInt(FarmNameArray_ResultSplit_1[2].trim());

                        // Starts at 1, so the first line of the list part is never read.
                        for (int i = 1; i <= ResultLineCount; i++) {
                            ResultLineSplit = contact_no_json.split("\n");

                            StringTokenizer st2 = new StringTokenizer(
                                    ResultLineSplit[i], ">");

                            while (st2.hasMoreElements()) {
                                String objContact_No_json = st2.nextElement()
                                        .toString();

                                ContactNoList.add(objContact_No_json);

                            }

                        }

                    }
                }
            }

        } catch (Exception ex) {

            String toastMess = "Error";
            Toast toast = Toast.makeText(getApplicationContext(), toastMess,
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void renewAccount() {
        try {
            Table objTable = new Table(getApplicationContext());
            // The local date is in dd/MM/yyyy, as the parse below requires.
            String renewdb = objTable.getRenewationDate();
            Log.i("renewDateDb : ", renewdb);
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // A url of three characters or fewer counts as unset and is handled the same as having
            // no connection.
            if (activeNetwork == null || activeNetwork.isConnected() == false
                    || (url == null || url.length() <= 3)) {
                new MyCommonFunction(this,
                        "No internet connection.",
                        R.drawable.error, myDialog, false, null);
                return;
            }
            String DynamicServiceMethodName = "GetRenewationDate";
            // Get the device IMEI
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String imei_number = "";
            // On API 23 and above the identifier comes straight from TelephonyManager; a
            // SecurityException or any other failure lands in the catch, which shows the message
            // in a dialog.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                imei_number = telephonyManager.getImei();
            } else {
                imei_number = myCommonFunction.getImeiNumber();
            }

            String DynamicServiceURL = url
                    + DynamicServiceMethodName;
            JSONArray list = new JSONArray();
            list.put(imei_number);
            ConnectionHttpUrl objConnectionHttpUrl = new ConnectionHttpUrl();
            ConnectionHttpUrl.doPostRequest objdoPostRequest = objConnectionHttpUrl.new doPostRequest(
                    list, null);
            String objSOAPResponse = objdoPostRequest
                    .execute(DynamicServiceURL).get();

            JSONArray array = new JSONArray(objSOAPResponse);
            String result = array.getString(0);
            StringTokenizer objStringToken_Array;
            String renewRate = "";
            // "Exception" is an error, and a reply of five characters or fewer means the account
            // is tied to another device; anything else must be renewDate_renewRate_SIM1_SIM2.
            if (result.equals("Exception")) {
                new MyCommonFunction(this,
                        "Error.",
                        R.drawable.error, null, false, null);
                return;
            } else if (result.length() <= 5) {
                renewFlag = 1;
                new MyCommonFunction(this,
                        "Sorry you are using another device",
                        R.drawable.error, null, false, null);
                return;
            } else {
                // Tokens are taken four at a time, so "D_R_S1_S2" sets renewDate to D and
                // renewRate to R; fewer than four tokens throws and goes to the catch, and extra
                // groups leave the last one in place.
                objStringToken_Array = new StringTokenizer(result, "_"); // renewDate_renewRate_SIM1_SIM2
                while (objStringToken_Array.hasMoreElements()) {
                    renewDate = objStringToken_Array.nextElement().toString();
                    renewRate = objStringToken_Array.nextElement().toString();
                    String imei_number_sim1 = objStringToken_Array.nextElement().toString();              // get SIM1
                    String imei_number_sim2 = objStringToken_Array.nextElement().toString();

                }

            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(renewdb);
            Date dF = sdf1.parse(renewDate);
            // Whole days, truncated toward zero: a gap of 36 hours gives 1, and a server date
            // earlier than the local one gives a negative value.
            long longRenewDateDiff = (dF.getTime() - d.getTime()) / (24 * 60 * 60 * 1000);
            Log.i("longRenewDateDiff : ", "" + longRenewDateDiff);
            if (longRenewDateDiff < 0) {
                renewFlag = 1;
                new MyCommonFunction(RenewWebView.this,
                        "Your account might be renewed or your distributor not renewed your account.Please contact him.",
                        R.drawable.error, null, false, null);
                return;
            } else {
                // Only a non-negative gap stores the server date and rate locally with flag "Y"; a
                // false return ends here, before the log write and server update.
                if (!objTable.updateRenewationDate(renewDate, renewRate, "Y", getApplicationContext())) {
                    return;
                }
            }


        } catch (Exception e) {
            // Any failure above, including date parsing, shows the exception text in the message
            // dialog and skips the second stage.
            new MyCommonFunction(this,
                    "In Exception Renew Date" + e.getMessage(),
                    R.drawable.error, myDialog, false, null);
            return;

        }
        // Runs only after the local update succeeded: appends the UPDATE_RENEW_DATE preference to
        // the log, reports to the server, then closes the writer; errors here are ignored.
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("PEOPLE_PREFERENCES",
                    Context.MODE_PRIVATE);
            String updateRenewDateCount = sharedpreferences.getString("UPDATE_RENEW_DATE", "");
            String remreset = sharedpreferences.getString("RESET_APP_COUNT", "");
            final String FILE_NAME = myCommonFunction.rootDir + myCommonFunction.FILE_NAME;
            File log = new File(FILE_NAME);
            // Append mode keeps the earlier log lines.
            FileWriter out = new FileWriter(log, true);
            myCommonFunction.writeToFile(out, updateRenewDateCount);
            updateRenewationDate();
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Posts renewDate and the device identifier to Update_Renwationdate; "" shows the not-renewed
     * dialog, and "SUCCESS" shows a dialog whose OK finishes this activity and opens Login. Any
     * other reply shows nothing.
     */
    public void updateRenewationDate() {
        String DynamicServiceMethodName = "";
        String DynamicServiceURL = "";
        JSONArray list;
        ConnectionHttpUrl objConnectionHttpUrl;
        ConnectionHttpUrl.doPostRequest objdoPostRequest;

        try {
            Table objTable = new Table(getApplicationContext());
            renewDateDb = objTable.getRenewationDate();
            DynamicServiceMethodName = "Update_Renwationdate";
            DynamicServiceURL = url
                    + DynamicServiceMethodName;

            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String imei_number = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                imei_number = telephonyManager.getImei();
            } else {
                imei_number = myCommonFunction.getImeiNumber();
            }
            list = new JSONArray();
            // renewDate must already be set by renewAccount; otherwise the empty initial value is
            // sent.
            list.put(renewDate);
            list.put(imei_number);
            objConnectionHttpUrl = new ConnectionHttpUrl();
            objdoPostRequest = objConnectionHttpUrl.new doPostRequest(
                    list, null);
            String objSOAPResponse = objdoPostRequest
                    .execute(DynamicServiceURL).get();

            JSONArray array = new JSONArray(objSOAPResponse);
            String result = array.getString(0);
            if (result.equals("")) {
                new MyCommonFunction(this, "Sorry your account is not Renew.", R.drawable.error, null, false, null);
            } else if (result.equals("SUCCESS")) {
                new MyCommonFunction(this, "Your account renewed successfully.", R.drawable.success, null, true, Login.class);
            }
        } catch (Exception e) {
            Toast toas = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
            toas.show();
        }

    }


}
