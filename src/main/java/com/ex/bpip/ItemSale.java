/*
 * Runs a sale-entry screen with three tabs (birds, feed or medicine, and other items) that share
 * the trader, contact, date and amount fields and one Submit button. Tapping a tab button shows
 * its table, reloads the shed/batch spinner through getShedBatchList and rebinds Submit to that
 * tab's submit method. That method validates the input, calls Table.addSaleDetails and, when it
 * returns true, appends strings read from shared preferences to CbfSync.log. The Get button opens
 * a dialog whose chained spinners end in dialogOkButton, which loads one saved sale into the form
 * and binds Update and Delete to it. Selection state passes between these steps through fields.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Most click handlers read fields that an earlier spinner selection wrote, such as
 * selectedShedBatch, selectedItemId and selectedItemUnit. The order in which the user picks the
 * tab, the shed/batch and the item therefore decides what a submit, update or delete acts on.
 */
public class ItemSale extends Activity
{
    /**
     * Built once in onCreate with this activity. Its width and height fields choose the spinner
     * text size, and its rootDir is the base of the CbfSync.log path that every insert, update and
     * delete appends to.
     */
    MyCommonFunction myCommonFunction;
    ImageView img_FormShortcut;

    /**
     * Id passed to showDialog by the date button and matched in onCreateDialog to build the
     * sale-date picker.
     */
    static final int SALE_DATE_DIALOG_ID = 1;
    /**
     * Today's year, zero-based month and day, captured once in onCreate. They seed the date picker
     * and the first txt_SaleDate text. The date listener writes frmYear, frmMonth and frmDay
     * instead, so these keep today's values.
     */
    private int pYear,pMonth,pDay;

    Button btn_BirdsSale,btn_FeedMedicineSale,btn_Other;
    TableRow tr_NewItemName,tr_OtherItemUnit,tr_SaleItemType,tr_FeedItemName,tr_OtherItemName,tr_DialogSaleDate,tr_DialogSubItem,tr_Buttons;
    TableLayout tl_Birds,tl_FeedMedicine,tl_Other,tl_sale;
    EditText edt_BirdsWeight,edt_QuantityBirds,edt_RateBirds,edt_QuantityFeedMedicine,edt_RateItem,edt_QuantityOther,edt_RateOther,edt_NewItemName,edt_ContactNo;
    AutoCompleteTextView auto_TraderName;
    Button btn_Submit,btn_SaleDate,btn_Get,btn_Update,btn_Delete,btn_DialogOk;
    Spinner sp_ShedBatch,sp_Dialog_ShedBatch,sp_ItemType,sp_Dialog_SubItem,sp_ItemNameFeedMedi,sp_ItemNameOther,sp_ItemUnit,sp_DialogItemType,sp_Dialog_Date;
    TextView txt_SaleDate,txt_Amount,txt_ShedBatchQty,txt_ShedBatch,txt_ShedBatchBirds,txt_ShedBatchFeedMedicine,txt_ShedBatchOther,txt_GetItemUnit,
            txt_FeedMedicineSaleDetails,txt_OtherSaleDetails,txt_DialogItemTypeLable;

    /**
     * Selection state written by spinner listeners and read later by submit handlers.
     * selectedShedBatch, selectedItemId, selectedItemName, selectedItemUnit, selectedPurTransFlag
     * and placeDate describe the current shed/batch and item. converSionFact,
     * noOfDecPl_OR_conFactLength, upperUnitId and lowerUnitId come from the unit chosen on the
     * Other tab.
     */
    String itemType,selectedShedBatch,selectedShedBatchQty,selectedItemId,selectedItemName,selectedItemUnit,placeDate,
            converSionFact,lowerUnitId,upperUnitId,noOfDecPl_OR_conFactLength,updateNoOfDecPl,selectedPurTransFlag;

    /**
     * Set from the first '>' field of Table.getUnitData for the chosen unit. add_NewSaleItem acts
     * only on the values "C" and "S"; with any other value, including null before a unit is
     * picked, neither branch runs.
     */
    String itemUnitFlag;
    String OtherItemName_RemainQty1;
    /**
     * Holds the integer and fractional parts of a quantity while add_NewSaleItem checks its
     * decimals; it is read right after being filled.
     */
    String[] splitReplacedQty;

    float finalAvailQty,floatOverAllQty,floatRemainQty;
    /**
     * Raw remaining-stock text of the selected feed, medicine or other item. It starts as "0" and
     * is overwritten by the item spinner listeners. The Feed/Medicine and Other stock checks parse
     * it as a float.
     */
    String selectedRemainQty="0",selectedOverAllQty;
    /**
     * Feed or medicine purchases returned by Table.getPurchaseItemList. The reference is replaced
     * on each showFeedOrMedicineList call. An empty map makes the Feed/Medicine submit stop at
     * "Data not available."
     */
    Map<String,String> FeedList=new HashMap<String,String>();
    /**
     * Unit ids appended by showItemUnitList and shown in sp_ItemUnit. The unit listener reads this
     * list and LowerUnitList at the spinner position i.
     */
    List<String> UnitIdList=new ArrayList<String>();
    List<String> LowerUnitList=new ArrayList<String>();
    /**
     * Date last picked in the DatePickerDialog; frmMonth is stored one-based, e.g. a picker month
     * of 0 is kept as 1.
     */
    int frmYear, frmMonth, frmDay;
    /**
     * Raw "id/qty" strings from Table.getSaleShedBatchList for the current tab. An empty list
     * makes every submit handler stop at "Data not available."
     */
    List<String> ShedBatchList=new ArrayList<String>();
    /**
     * Raw ';'-separated other-item records from Table.getSaleItemList. submitOtherItemSale reads
     * its size before letting an existing item be sold.
     */
    ArrayList<String> OtherItemList=new ArrayList<String>();
    /**
     * The conversion factor minus one, computed only to build the "Value should be less or equal"
     * message in add_NewSaleItem. For example, a factor of 12 shows 11.
     */
    int minusConFactValue;

    /**
     * myDialog is built anew on each Get click and cancelled by dialogOkButton. myDialog1 is
     * passed to MyCommonFunction by the update, delete and addBirdsSale messages and is not
     * assigned anywhere in this class, so those calls pass null.
     */
    Dialog myDialog,myDialog1;
    /**
     * Labels for sp_Dialog_SubItem. showDialogItemList clears and refills this same list object,
     * and the adapter it builds holds it directly rather than a copy.
     */
    List<String> DialogSubItemList=new ArrayList<String>();
    /**
     * Remaining-birds values filled by getSoldShedBatch in step with the dialog's shed/batch list.
     * The shed/batch listener passes the value at the selected index to show_DateList.
     */
    List<String> DialogRemainBirdsList=new ArrayList<String>();
    /**
     * Assigned in giveDialAlert before show(), so the Yes and No handlers can cancel the dialog
     * through this field.
     */
    AlertDialog alertDialog=null;
    /**
     * Name of the private shared-preferences file. After each insert, update or delete, the
     * handlers read query strings from it and append them to the sync log.
     */
    static final String PREF_NAME = "PEOPLE_PREFERENCES";


    /**
     * Choices made in the Get dialog: the type, the shed/batch id, and for feed or medicine the
     * unit and overall quantity of the picked item. dialogOkButton and the update and delete
     * handlers read them after the dialog closes.
     */
    String dialogItemType,dialogShedBatchId,dialogSubItemId1,dialogItemUnit,selectedDialogOverAllQty;

    ConnectionHttpUrl connectionHttpUrl;

    /**
     * Binds the views, starts on the Birds tab with today's date, wires the tab, date, amount and
     * trader listeners, and starts a log sync when a network is connected. The Get button is wired
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_sale);

        myCommonFunction = new MyCommonFunction(this);

        img_FormShortcut = (ImageView)findViewById(R.id.img_Menu);

        // A tap on the menu icon opens the shortcut menu built in onCreateContextMenu. Registering
        // and then calling openContextMenu makes a single tap enough, where registration alone
        // would need a long press.
        img_FormShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                registerForContextMenu(img_FormShortcut);
                openContextMenu(img_FormShortcut);
            }
        });

        /** Get Current Date */
        final Calendar c=Calendar.getInstance();
        // Calendar.MONTH counts from 0, so pMonth is shown as pMonth+1, while the DatePickerDialog
        // takes it unchanged.
        pYear=c.get(Calendar.YEAR);
        pMonth=c.get(Calendar.MONTH);
        pDay=c.get(Calendar.DAY_OF_MONTH);

        txt_FeedMedicineSaleDetails=(TextView)findViewById(R.id.txt_FeedMedicineDetails);
        txt_OtherSaleDetails=(TextView)findViewById(R.id.txt_OtherDetails);
        // Both detail texts stay hidden until dialogOkButton loads a saved sale and shows the one
        // that matches its type.
        txt_FeedMedicineSaleDetails.setVisibility(View.GONE);
        txt_OtherSaleDetails.setVisibility(View.GONE);

        tr_Buttons=(TableRow)findViewById(R.id.tr_details_Buttons);
        tr_NewItemName=(TableRow)findViewById(R.id.tr_Osale_itemName);
        tr_OtherItemUnit=(TableRow)findViewById(R.id.tr_Osale_loadItemUnit);
        tr_SaleItemType=(TableRow)findViewById(R.id.tr_FMsale_itemtype);
        tr_FeedItemName=(TableRow)findViewById(R.id.tr_FMsale_existItemName);
        tr_OtherItemName=(TableRow)findViewById(R.id.tr_Osale_OtherItemName);

        btn_BirdsSale=(Button)findViewById(R.id.btn_sale_Birds);
        btn_FeedMedicineSale=(Button)findViewById(R.id.btn_sale_FeedMedicine);
        btn_Other=(Button)findViewById(R.id.btn_sale_Other);

        tl_Birds=(TableLayout)findViewById(R.id.tl_BirdsSale);
        tl_FeedMedicine=(TableLayout)findViewById(R.id.tl_FeedMedicineSale);
        tl_Other=(TableLayout)findViewById(R.id.tl_OtherSale);


        // All three tables start hidden; the Birds table is made visible again further down as the
        // default tab.
        tl_Birds.setVisibility(View.GONE);
        tl_FeedMedicine.setVisibility(View.GONE);
        tl_Other.setVisibility(View.GONE);

        TextView amtRupee = (TextView)findViewById(R.id.txt_sale_amtRupee);
        // The typeface is loaded from an asset file by name; createFromAsset throws if that asset
        // is absent.
        Typeface font = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
        amtRupee.setTypeface(font);
        // Sets one character, drawn in the asset font, next to the amount.
        amtRupee.setText("`");

        txt_Amount=(TextView)findViewById(R.id.txt_sale_amount);
        txt_SaleDate =(TextView)findViewById(R.id.txt_sale_Date);
        txt_GetItemUnit=(TextView)findViewById(R.id.txt_Osale_itemUnit);
        txt_GetItemUnit.setVisibility(View.GONE);

        txt_ShedBatch=(TextView)findViewById(R.id.txt_sale_ShedBatch);
        // The label takes the spinner's place only when dialogOkButton loads a saved sale.
        // updateSaleEntry then tells the two cases apart by the spinner's visibility.
        txt_ShedBatch.setVisibility(View.GONE);
        txt_ShedBatchQty=(TextView)findViewById(R.id.txt_sale_shedBatchQty);

        sp_ShedBatch=(Spinner)findViewById(R.id.sp_sale_ShedBatch);

        auto_TraderName=(AutoCompleteTextView)findViewById(R.id.edt_sale_name);
        edt_ContactNo=(EditText)findViewById(R.id.edt_sale_contactno);
        edt_BirdsWeight=(EditText)findViewById(R.id.edt_Bsale_Weight);
        edt_BirdsWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 3)});
        edt_QuantityBirds=(EditText)findViewById(R.id.edt_Bsale_Qty);

        edt_RateBirds=(EditText)findViewById(R.id.edt_Bsale_RatePerKg);
        edt_RateBirds.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10,2)});

        edt_QuantityFeedMedicine=(EditText)findViewById(R.id.edt_FMsale_feedOrMediQty);
        edt_RateItem=(EditText)findViewById(R.id.edt_FMsale_RatePerUnitItem);
        edt_RateItem.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});

        sp_ItemNameFeedMedi=(Spinner)findViewById(R.id.sp_FMsale_FeedOrMedi);
        sp_ItemType=(Spinner)findViewById(R.id.sp_FMsale_itemType);

        edt_QuantityOther=(EditText)findViewById(R.id.edt_Osale_OtherItemQty);
        edt_RateOther=(EditText)findViewById(R.id.edt_Osale_RatePerUnitOther);
        edt_RateOther.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});

        edt_NewItemName=(EditText)findViewById(R.id.edt_Osale_itemName);
        sp_ItemNameOther=(Spinner)findViewById(R.id.sp_Osale_OtherItem);
        sp_ItemUnit=(Spinner)findViewById(R.id.sp_Osale_itemUnit);

        btn_Submit=(Button)findViewById(R.id.btn_sale_submit);
        btn_SaleDate=(Button)findViewById(R.id.btn_sale_Date);
        btn_Get=(Button)findViewById(R.id.btn_sale_get);
        btn_Update=(Button)findViewById(R.id.btn_sale_update);
        btn_Delete=(Button)findViewById(R.id.btn_sale_delete);

        // Update and Delete are shown only by dialogOkButton, which also hides Submit, so a fresh
        // screen can only add sales.
        btn_Update.setVisibility(View.GONE);
        btn_Delete.setVisibility(View.GONE);

        String mnth,dt;
        // Zero-pads month and day so the text matches the dd/MM/yyyy pattern parsed by the submit
        // handlers. For example, pMonth 2 and pDay 7 become "03" and "07".
        mnth=(pMonth+1)<10?"0"+(pMonth+1):""+(pMonth+1);

        dt=pDay<10?"0"+pDay:""+pDay;
        txt_SaleDate.setText(dt+"/"+mnth+"/"+pYear);

        // itemType stays empty on the Birds tab. The date listener checks it to choose between
        // reloading the feed/medicine list and the other-item list.
        itemType="";
        tl_Birds.setVisibility(View.VISIBLE);
        tl_FeedMedicine.setVisibility(View.GONE);
        tl_Other.setVisibility(View.GONE);

        btn_BirdsSale.setTextColor(Color.RED);
        btn_FeedMedicineSale.setTextColor(Color.BLACK);
        btn_Other.setTextColor(Color.BLACK);

        edt_QuantityBirds.requestFocus();
        // Loads the birds shed/batch list and binds Submit to the birds handler, because Birds is
        // the tab shown when the screen opens.
        getShedBatchList("Birds");
        submitBirdsSale();
        setSaleDate();

        // Each pair of watchers recomputes txt_Amount from its own tab's fields, and the focus
        // guard inside keeps the hidden tabs' watchers quiet, so all three pairs are attached at
        // once.
        addInputListenerBirds();
        addInputListenerFeedMedicine();
        addInputListenerOther();

        // Builds the shed/batch spinner again with a new adapter and listener. This second binding
        // is the one in effect after onCreate.
        getShedBatchList("Birds");

        // Passes the directory name under which the submit, update and delete handlers write
        // CbfSync.log.
        myCommonFunction.checkAndCreateDirectory("/BPiP/");

        /** Synch log file if Data connection is available*/
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected. Any connected active network passes, and only then is synchLogFile called.
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected())
        {
            myCommonFunction.synchLogFile("1");
        }

        // Each tab handler shows its own table, marks its button red and the others black, moves
        // focus to its quantity field, reloads shed/batch data for that kind of sale and rebinds
        // the shared Submit button. A view keeps one click listener, so the tab tapped last
        // decides which submit method runs.
        btn_BirdsSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                itemType="";
                tl_Birds.setVisibility(View.VISIBLE);
                tl_FeedMedicine.setVisibility(View.GONE);
                tl_Other.setVisibility(View.GONE);

                btn_BirdsSale.setTextColor(Color.RED);
                btn_FeedMedicineSale.setTextColor(Color.BLACK);
                btn_Other.setTextColor(Color.BLACK);

                edt_QuantityBirds.requestFocus();
                getShedBatchList("Birds");
                submitBirdsSale();
            }
        });

        // itemType is not reset here. It is set when sp_ItemType reports its selection;
        // getShedBatchList rebuilds that spinner through getOnLoadItemType once a shed/batch is
        // selected.
        btn_FeedMedicineSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                tl_Birds.setVisibility(View.GONE);
                tl_FeedMedicine.setVisibility(View.VISIBLE);
                tl_Other.setVisibility(View.GONE);

                btn_BirdsSale.setTextColor(Color.BLACK);
                btn_FeedMedicineSale.setTextColor(Color.RED);
                btn_Other.setTextColor(Color.BLACK);

                edt_QuantityFeedMedicine.requestFocus();
                getShedBatchList("FeedMedi");
                submitFeedOrMedicineSale();

            }
        });

        // Loads the unit list used for a new item before binding Submit to the other-item handler.
        // getShedBatchList("Other") also reloads the other-item spinner when a shed/batch is
        // selected.
        btn_Other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                itemType="";
                tl_Birds.setVisibility(View.GONE);
                tl_FeedMedicine.setVisibility(View.GONE);
                tl_Other.setVisibility(View.VISIBLE);

                btn_BirdsSale.setTextColor(Color.BLACK);
                btn_FeedMedicineSale.setTextColor(Color.BLACK);
                btn_Other.setTextColor(Color.RED);

                edt_QuantityOther.requestFocus();
                getShedBatchList("Other");
                showItemUnitList();
                submitOtherItemSale();

            }
        });

        /** Get Trader Name List for auto fill */
        get_NameList();

        /** Add text change listener for contact number #STARTS# */
        auto_TraderName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Emptying the trader name also clears the contact number, which
                // SaleTraderNameListener fills in when a suggestion is picked.
                if (auto_TraderName.getText().toString().length() == 0)
                    edt_ContactNo.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /** Add text change listener for contact number #ENDS# */

        getSaleDetails();
    }


    /** Add amount change listener for Birds #STARTS#*/
    public void addInputListenerBirds()
    {
        // The pattern "#0.00" always gives two decimals and at least one integer digit; for
        // example 1000 becomes "1000.00" and 0.5 becomes "0.50". The symbols follow the default
        // locale.
        final NumberFormat formater = new DecimalFormat("#0.00");
        edt_BirdsWeight.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Recomputes only while the weight field has focus. Text put into an unfocused
                // field from code, as dialogOkButton does, leaves txt_Amount alone.
                if(edt_BirdsWeight.isFocused())
                {
                    String strWeight=edt_BirdsWeight.getText().toString();
                    String strRate=edt_RateBirds.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    // An empty field or a lone "." leaves the amount at 0, because
                    // Float.parseFloat would throw on both. For example, weight "12.5" and rate
                    // "80" give 1000.00.
                    if(strWeight.length()>0 && strRate.length()>0 )
                    {
                        if((!strWeight.equals(".")) && (!strRate.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strWeight);
                            floatRate=Float.parseFloat(strRate);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });

        edt_RateBirds.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Mirrors the weight watcher with the focus test moved to the rate field, so
                // typing in either field refreshes the same amount.
                if(edt_RateBirds.isFocused())
                {
                    String strWeight=edt_BirdsWeight.getText().toString();
                    String strRate=edt_RateBirds.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    if(strWeight.length()>0 && strRate.length()>0 )
                    {
                        if((!strWeight.equals(".")) && (!strRate.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strWeight);
                            floatRate=Float.parseFloat(strRate);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });
    }
    /** Add amount change listener for Birds #ENDS#*/

    /** Add amount change listener for Feed or Medicine #STARTS#*/
    public void addInputListenerFeedMedicine()
    {
        // The feed/medicine watchers work like the birds ones, using quantity times rate per unit,
        // and add rounding when the selected unit is "ml".
        final NumberFormat formater = new DecimalFormat("#0.00");

        edt_RateItem.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(edt_RateItem.isFocused())
                {
                    String strQuantityFeedMedicine=edt_QuantityFeedMedicine.getText().toString();
                    String strRateItem=edt_RateItem.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    // selectedItemUnit comes from the last feed/medicine item selection. An empty
                    // quantity is treated as "0" here, so the amount comes out as 0.00.
                    if("ml".equals(selectedItemUnit))
                    {
                        if(strQuantityFeedMedicine.length()==0)
                            strQuantityFeedMedicine="0";
                        // Math.round returns an int, so dividing by 100 is integer division and
                        // drops the fraction. For example, "2.75" becomes 275 and then 2, so an ml
                        // quantity counts as a whole number in the amount.
                        strQuantityFeedMedicine=""+(Math.round(Float.parseFloat(strQuantityFeedMedicine)*100.0f)/100);
                    }

                    if(strQuantityFeedMedicine.length()>0 && strRateItem.length()>0 )
                    {
                        if((!strQuantityFeedMedicine.equals(".")) && (!strRateItem.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strQuantityFeedMedicine);
                            floatRate=Float.parseFloat(strRateItem);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });

        edt_QuantityFeedMedicine.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The quantity watcher repeats the rate watcher's steps, including the ml
                // rounding, so the amount matches whichever field was edited last.
                if(edt_QuantityFeedMedicine.isFocused())
                {
                    String strQuantityFeedMedicine=edt_QuantityFeedMedicine.getText().toString();
                    String strRateItem=edt_RateItem.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    if("ml".equals(selectedItemUnit))
                    {
                        if(strQuantityFeedMedicine.length()==0)
                            strQuantityFeedMedicine="0";
                        strQuantityFeedMedicine=""+(Math.round(Float.parseFloat(strQuantityFeedMedicine)*100.0f)/100);
                    }

                    if(strQuantityFeedMedicine.length()>0 && strRateItem.length()>0 )
                    {
                        if((!strQuantityFeedMedicine.equals(".")) && (!strRateItem.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strQuantityFeedMedicine);
                            floatRate=Float.parseFloat(strRateItem);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });
    }
    /** Add amount change listener for Feed or Medicine #ENDS#*/

    /** Add amount change listener for Other #STARTS#*/
    public void addInputListenerOther()
    {
        // The other-item watchers multiply quantity by rate with no unit-specific rounding.
        final NumberFormat formater = new DecimalFormat("#0.00");
        edt_QuantityOther.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only a change typed into the focused quantity field recomputes. When
                // add_NewSaleItem or the item listener clears the field from code, txt_Amount is
                // unchanged unless the field has focus.
                if(edt_QuantityOther.isFocused())
                {
                    String strQuantityOther=edt_QuantityOther.getText().toString();
                    String strRateOther=edt_RateOther.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    if(strQuantityOther.length()>0 && strRateOther.length()>0 )
                    {
                        if((!strQuantityOther.equals(".")) && (!strRateOther.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strQuantityOther);
                            floatRate=Float.parseFloat(strRateOther);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });

        edt_RateOther.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same calculation from the rate side. An empty field or a lone "." gives 0.00;
                // for example, quantity "4" and rate "25.5" give 102.00.
                if(edt_RateOther.isFocused())
                {
                    String strQuantityOther=edt_QuantityOther.getText().toString();
                    String strRateOther=edt_RateOther.getText().toString();

                    float floatWeight=0;
                    float floatRate=0;
                    float floatAmount=0;

                    if(strQuantityOther.length()>0 && strRateOther.length()>0 )
                    {
                        if((!strQuantityOther.equals(".")) && (!strRateOther.equals(".")) )
                        {
                            floatWeight=Float.parseFloat(strQuantityOther);
                            floatRate=Float.parseFloat(strRateOther);
                            floatAmount=floatWeight*floatRate;
                        }
                    }
                    String floatAmount_Comma= formater.format(floatAmount);
                    txt_Amount.setText(floatAmount_Comma);
                }
            }
        });
    }
    /** Add amount change listener for Other #END#*/


    /** Get Trader Name List for auto fill #START#*/
    public void get_NameList()
    {
        // Fills the trader auto-complete from Table.getAutoNameList("PersonName").
        // SaleTraderNameListener then splits a picked entry into name and contact number.
        List<String> NameList=new ArrayList<String>();
        NameList.clear();

        Table table=new Table(getApplicationContext());
        NameList=table.getAutoNameList("PersonName");

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,NameList);
        auto_TraderName.setOnItemClickListener(new SaleTraderNameListener());
        auto_TraderName.setAdapter(adapter);
        // Suggestions start after one typed character.
        auto_TraderName.setThreshold(1);
    }
    /** Get Trader Name List for auto fill #END#*/

    class SaleTraderNameListener implements AdapterView.OnItemClickListener {

        /**
         * Splits the picked entry at "(". Part 0 is the name, and part 1 minus its last character
         * is the contact. For example, "Trader(12345)" gives "Trader" and "12345". An entry with
         * no "(" has no part 1, and indexing it throws.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Entries look like "name(contact)"
            String temp = (String) parent.getItemAtPosition(position);
            String[] tempArray = temp.split("\\(");

            String setName = tempArray[0].toString();
            String contactNo = tempArray[1];
            contactNo = contactNo.substring(0,contactNo.length()-1);
            auto_TraderName.setText(setName.toString());
            edt_ContactNo.setText(contactNo);

            // Puts the cursor after the restored name, because setText otherwise leaves it at the
            // start.
            auto_TraderName.setSelection(auto_TraderName.getText().length());
        }
    }

    /**
     * Opens the managed date dialog; onCreateDialog builds it for SALE_DATE_DIALOG_ID.
     */
    public void setSaleDate()
    {
        btn_SaleDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showDialog(SALE_DATE_DIALOG_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // The activity keeps the dialog built for an id and shows it again on later showDialog
        // calls. The picker is therefore created once, starting at today's date from pYear, pMonth
        // and pDay.
        switch (id) {
            case SALE_DATE_DIALOG_ID:
                return new DatePickerDialog(this, saleDateSetListener, pYear, pMonth, pDay);
        }
        return null;
    }

    /**
     * Writes the picked date into txt_SaleDate as dd/MM/yyyy; for example, monthOfYear 0 and
     * dayOfMonth 5 give "05/01/" followed by the year. It then reloads the list that takes the
     * sale date as input.
     */
    private DatePickerDialog.OnDateSetListener saleDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    frmDay=dayOfMonth;
                    frmMonth = monthOfYear + 1;
                    frmYear = year;

                    String mnth,dt;
                    mnth=(frmMonth)<10?"0"+(frmMonth):""+(frmMonth);
                    dt=frmDay<10?"0"+frmDay:""+frmDay;
                    txt_SaleDate.setText(dt+"/"+mnth+"/"+frmYear);

                    // FEED or MEDICINE reloads the purchase list. Any other itemType, including
                    // the empty value on the Birds tab, reloads the other-item list for
                    // selectedShedBatch.
                    if("FEED".equals(itemType) || "MEDICINE".equals(itemType))
                        showFeedOrMedicineList();
                    else
                        getOtherItem();
                }
            };


    /** Get sale ShedBatch list #STARTS# */
    public void getShedBatchList(final String whichSale)
    {
        // Clears the shown quantity first, so a tab with no shed/batch rows does not show the
        // previous tab's count.
        txt_ShedBatchQty.setText("");
        Table table=new Table(this);
        ShedBatchList.clear();

        // Replaces the list with the rows for this kind of sale. The submit handlers test its size
        // to report missing data.
        ShedBatchList = table.getSaleShedBatchList(whichSale);

        final List<String> ShedBatchIdList=new ArrayList<String>();
        final List<String> SBQtyIdList=new ArrayList<String>();
        ShedBatchIdList.clear();

        // Each row is "id/qty"; for example, "X/500" gives id "X" and quantity "500". A row
        // without "/" has no part 1 and throws.
        for(int i=0;i<ShedBatchList.size();i++)
        {
            String batchData=ShedBatchList.get(i);
            String TempArray[]=batchData.split("/");
            String batchId=TempArray[0];
            String sBQty=TempArray[1];

            ShedBatchIdList.add(batchId);
            SBQtyIdList.add(sBQty);
        }

        // Every spinner adapter in this class uses the same sizing rule. Text is 17 (18 in the
        // dialog) on screens at least 800 wide and more than 500 high, and 13 (16 in the dialog)
        // otherwise. Drop-down rows are white on black.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ShedBatchIdList)
        {

            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView)
                {
                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                return view;
            }



            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                final View view = super.getDropDownView(position, convertView,
                        parent);
                if (view instanceof TextView) {

                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                TextView tv = (TextView) view;
                tv.setBackgroundColor(Color.parseColor("#000000"));
                tv.setTextColor(Color.parseColor("#ffffff"));

                return view;
            }

        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ShedBatch.setAdapter(adapter);

        // The listener captures this call's id and quantity lists, so indexes line up with the
        // adapter built here.
        sp_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> adapterview,View view, int i, long l)
            {
                // Stores the selection that the submit handlers, the item loaders and the birds
                // date checks read.
                selectedShedBatch=ShedBatchIdList.get(i);

                selectedShedBatchQty=SBQtyIdList.get(i);
                txt_ShedBatchQty.setText(selectedShedBatchQty);
                // Rebuilds the feed/medicine type spinner on every shed/batch change, on every
                // tab. Its first selection reloads the purchase list for the new shed/batch.
                getOnLoadItemType();
                if(whichSale.equals("Other"))
                    getOtherItem();

            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }
    /** Get sale ShedBatch list #ENDS# */

    /** Get Feed or Medicine list on Load #STARTS# */
    public void getOnLoadItemType()
    {
        // Offers the two purchase types, FEED and MEDICINE. The spinner's selection sets itemType,
        // which the date listener and the Feed/Medicine submit rely on.
        final List<String> ItemTypeList=new ArrayList<String>();
        ItemTypeList.clear();

        ItemTypeList.add("FEED");
        ItemTypeList.add("MEDICINE");

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemTypeList)
        {
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView)
                {
                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                final View view = super.getDropDownView(position, convertView,
                        parent);
                if (view instanceof TextView) {

                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                TextView tv = (TextView) view;
                tv.setBackgroundColor(Color.parseColor("#000000"));
                tv.setTextColor(Color.parseColor("#ffffff"));

                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ItemType.setAdapter(adapter);

        sp_ItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> adapterview,View view, int i, long l)
            {
                // Clears the quantity and rate when the type changes, so values typed for a feed
                // item are not carried over to a medicine.
                itemType=ItemTypeList.get(i);

                /** set Feed/Medicine blank */
                edt_QuantityFeedMedicine.setText("");
                edt_RateItem.setText("");
                /** set Feed/Medicine blank */

                showFeedOrMedicineList();
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }
    /** Get Feed or Medicine list on Load #ENDS# */

    /** Show Feed or Medicine List #STARTS# */
    public void showFeedOrMedicineList()
    {
        // Loads purchases of itemType as of the sale date for selectedShedBatch. The spinner order
        // follows the iteration order of the map that Table returns.
        FeedList.clear();

        String Data="";

        Table table=new Table(this);
        FeedList = table.getPurchaseItemList(itemType,txt_SaleDate.getText().toString(),selectedShedBatch);

        final List<String> ItemIdList=new ArrayList<String>();
        final List<String> ItemNameList=new ArrayList<String>();
        final List<String> RemainQtyList=new ArrayList<String>();
        final List<String> PurTransFlagList=new ArrayList<String>();
        final List<String> PurchaseDateList=new ArrayList<String>();
        final List<String> OverAllQtyList=new ArrayList<String>();

        ItemIdList.clear();
        ItemNameList.clear();
        PurTransFlagList.clear();
        RemainQtyList.clear();
        PurchaseDateList.clear();
        OverAllQtyList.clear();

        if(FeedList.size()>0)
        {
            Iterator<String> it = FeedList.keySet().iterator();
            while (it.hasNext())
            {
                String key = it.next();
                Data=FeedList.get(key);

                // Each value holds eight ';' fields: id, name, remaining quantity, unit, one
                // skipped field, purchase-transaction flag, purchase date and overall quantity.
                // StringTokenizer drops empty fields, so an empty field shifts the rest, and a
                // count that is not a multiple of eight throws NoSuchElementException.
                StringTokenizer token=new StringTokenizer(Data,";");
                String	itemName = "";
                String itemId = "";
                String remainQty="";
                String itemUnit="";
                String placeDate="";
                String overAllQty="";
                String purTransFlag="";

                while(token.hasMoreElements())
                {
                    itemId=token.nextElement().toString();
                    itemName=token.nextElement().toString();
                    remainQty=token.nextElement().toString();
                    itemUnit=token.nextElement().toString();
                    token.nextElement();
                    purTransFlag=token.nextElement().toString();
                    placeDate=token.nextElement().toString();
                    overAllQty=token.nextElement().toString();
                }

                float floatRemainQty= Float.parseFloat(remainQty);
                String showQty;
                // For ml the shown quantity loses its fraction by integer division, e.g. 12.567
                // gives 1256.7, rounds to 1257, then 12. Other units show Float.toString of the
                // value, e.g. "25.0".
                if(itemUnit.equalsIgnoreCase("ml"))
                {
                    showQty=""+(Math.round(floatRemainQty*100)/100);
                }
                else
                    showQty=""+floatRemainQty;

                PurTransFlagList.add(purTransFlag);
                ItemIdList.add(itemId);
                // The label has the form name/qty-unit, e.g. "Starter/25.0-kg". The selection
                // listener splits it back apart, which needs a name without "/" and a quantity
                // without "-".
                ItemNameList.add(itemName+"/"+showQty+"-"+itemUnit);
                PurchaseDateList.add(placeDate);
                RemainQtyList.add(remainQty);
                OverAllQtyList.add(overAllQty);
            }

            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemNameList)
            {
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(17);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(13);
                        }
                    }
                    return view;
                }
                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView,
                            parent);
                    if (view instanceof TextView) {

                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(17);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(13);
                        }
                    }
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));

                    return view;
                }

            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_ItemNameFeedMedi.setAdapter(adapter);

            sp_ItemNameFeedMedi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                public void onItemSelected(AdapterView<?> adapterview,View view, int i, long l)
                {
                    // Lists are read at the spinner position. The label gives only the name, the
                    // display quantity and the unit; selectedRemainQty takes the raw stored
                    // quantity.
                    selectedPurTransFlag=PurTransFlagList.get(i);

                    selectedItemId=ItemIdList.get(i);
                    selectedItemName=ItemNameList.get(i);
                    String TempArray[]=selectedItemName.split("/");
                    selectedItemName=TempArray[0];

                    String TempArray1[]=TempArray[1].split("-");

                    String remainQty=TempArray1[0];
                    selectedItemUnit=TempArray1[1];

                    selectedRemainQty=RemainQtyList.get(i);
                    selectedOverAllQty=OverAllQtyList.get(i);

                    placeDate=PurchaseDateList.get(i);

                    // An ml item gets a plain-number keyboard without a decimal point. Its display
                    // quantity is truncated the same way as the label, e.g. "12" stays "12".
                    if(selectedItemUnit.equals("ml"))
                    {
                        edt_QuantityFeedMedicine.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if(remainQty.length()==0)
                            remainQty="0";

                        remainQty=""+(Math.round(Float.parseFloat(remainQty)*100)/100);
                    }
                    else
                        edt_QuantityFeedMedicine.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    // Clearing the quantity may run the focused watcher, which sets the amount to
                    // 0.00. The explicit amount below is written afterwards and replaces it.
                    edt_QuantityFeedMedicine.setText("");

                    NumberFormat formatter = new DecimalFormat("#0.00");
                    float amt=0;
                    float weight=0;
                    float rate=0;

                    String strRate=edt_RateItem.getText().toString();

                    // On selection the amount is the item's whole remaining quantity times the
                    // current rate. For example, 25 left at rate 40 gives 1000.00, and an empty
                    // rate gives 0.00.
                    if(remainQty.length()>0 && strRate.length()>0 )
                    {
                        if((!remainQty.equals(".")) && (!strRate.equals(".")) )
                        {
                            weight=Float.parseFloat(remainQty);
                            rate=Float.parseFloat(strRate);
                            amt=weight*rate;
                        }
                    }

                    String strAmt=formatter.format(amt);

                    txt_Amount.setText(strAmt);
                }
                public void onNothingSelected(AdapterView<?> arg0)
                {
                }
            });
        }
        else
        {
            // With no purchases the spinner gets an empty adapter, so no selection fires, and the
            // selected* fields keep their earlier values.
            final ArrayList<String> list=new ArrayList<String>();
            ArrayAdapter< String> adp=new ArrayAdapter< String>(this,android.R.layout.simple_spinner_item,list);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_ItemNameFeedMedi.setAdapter(adp);
        }
    }
    /** Show Feed or Medicine List #ENDS# */

    /** Get Item name for Other Sale #STARTS# */
    public void getOtherItem()
    {
        // Loads OTHER items of selectedShedBatch as of the sale date shown in txt_SaleDate.
        Table table=new Table(this);
        OtherItemList.clear();
        OtherItemList = table.getSaleItemList(selectedShedBatch,"OTHER",txt_SaleDate.getText().toString());

        final List<String> ItemIdList=new ArrayList<String>();
        final List<String> ItemNameList=new ArrayList<String>();
        final List<String> RemainQtyList=new ArrayList<String>();
        final List<String> PurchaseDateList=new ArrayList<String>();

        ItemIdList.clear();
        ItemNameList.clear();
        RemainQtyList.clear();
        PurchaseDateList.clear();

        for(int i=0;i<OtherItemList.size();i++)
        {
            String detailsData=OtherItemList.get(i);
            String itemId = "";
            String itemName = "";
            String remainQty = "";
            String placeDate = "";
            String purItemUnit = "";

            // Each record has six ';' fields: id, name, remaining quantity, unit, one skipped
            // field and purchase date. As with StringTokenizer elsewhere, an empty field shifts
            // the rest.
            StringTokenizer token=new StringTokenizer(detailsData,";");
            while(token.hasMoreElements())
            {
                itemId=token.nextElement().toString();
                itemName=token.nextElement().toString();
                remainQty=token.nextElement().toString();
                purItemUnit=token.nextElement().toString();
                token.nextElement();
                placeDate=token.nextElement().toString();
            }

            ItemIdList.add(itemId);

            // Records with id "NEW" show name/unit with no quantity, e.g. "Crate/box". The rest
            // show name/qty-unit, e.g. "Crate/10-box", with ml quantities truncated to whole
            // numbers.
            if(itemId.equals("NEW"))
                ItemNameList.add(itemName+"/"+purItemUnit);
            else
            {
                float floatRemainQty= Float.parseFloat(remainQty);
                String showQty=remainQty;
                if(purItemUnit.equalsIgnoreCase("ml"))
                {
                    showQty=""+(Math.round(floatRemainQty*100)/100);
                }

                ItemNameList.add(itemName+"/"+showQty+"-"+purItemUnit);
            }
            PurchaseDateList.add(placeDate);
            RemainQtyList.add(remainQty);
        }
        // A literal "New" entry with id "NEW" always ends the list. Choosing it lets the user type
        // an item that has no record yet.
        ItemNameList.add("New");
        ItemIdList.add("NEW");

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemNameList)
        {
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView)
                {
                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                return view;
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                final View view = super.getDropDownView(position, convertView,
                        parent);
                if (view instanceof TextView) {

                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(17);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(13);
                    }
                }
                TextView tv = (TextView) view;
                tv.setBackgroundColor(Color.parseColor("#000000"));
                tv.setTextColor(Color.parseColor("#ffffff"));

                return view;
            }

        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ItemNameOther.setAdapter(adapter);

        sp_ItemNameOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> adapterview,View view, int i, long l)
            {

                // Three cases follow. The literal "New" opens the new-item rows. A saved NEW
                // record takes its unit from after "/". A stocked item is parsed like a feed item
                // and stores its raw remaining quantity.
                selectedItemId=ItemIdList.get(i);
                selectedItemName=ItemNameList.get(i);
                if(selectedItemName.equals("New"))
                {
                    // Shows the name and unit rows for a brand-new item and resets the quantity,
                    // whose allowed format then comes from the unit spinner.
                    tr_NewItemName.setVisibility(View.VISIBLE);
                    tr_OtherItemUnit.setVisibility(View.VISIBLE);
                    edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    edt_QuantityOther.setText("");
                }
                else
                {
                    tr_NewItemName.setVisibility(View.GONE);
                    tr_OtherItemUnit.setVisibility(View.GONE);

                    if(selectedItemId.equals("NEW"))
                    {
                        // Saved NEW labels are "name/unit", so part 1 is the whole unit.
                        // selectedRemainQty is not updated here, and addOtherItemsale skips the
                        // stock check for NEW ids.
                        String TempArray[]=selectedItemName.split("/");
                        selectedItemName=TempArray[0];
                        selectedItemUnit=TempArray[1];

                        if(selectedItemUnit.equals("ml"))
                        {
                            edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        else
                        {
                            edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        }
                        edt_QuantityOther.setText("");
                    }
                    else
                    {
                        // Recovering the fields from "name/qty-unit" needs a name without "/" and
                        // a quantity without "-".
                        String TempArray[]=selectedItemName.split("/");
                        selectedItemName=TempArray[0];

                        String TempArray1[]=TempArray[1].split("-");

                        String remainQty=TempArray1[0];
                        selectedItemUnit=TempArray1[1];

                        selectedRemainQty=RemainQtyList.get(i);
                        placeDate=PurchaseDateList.get(i);

                        if(selectedItemUnit.equals("ml"))
                        {
                            edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER);
                            if(remainQty.length()==0)
                                remainQty="0";
                            remainQty=""+(Math.round(Float.parseFloat(remainQty)*100)/100);
                        }
                        else
                            edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        edt_QuantityOther.setText("");

                        NumberFormat formatter = new DecimalFormat("#0.00");
                        float amt=0;
                        float weight=0;
                        float rate=0;

                        // This amount uses edt_RateItem, the rate field of the Feed/Medicine
                        // table, times the item's whole remaining quantity.
                        String strRate=edt_RateItem.getText().toString();

                        if(remainQty.length()>0 && strRate.length()>0 )
                        {
                            if((!remainQty.equals(".")) && (!strRate.equals(".")) )
                            {
                                weight=Float.parseFloat(remainQty);
                                rate=Float.parseFloat(strRate);
                                amt=weight*rate;
                            }
                        }
                        String strAmt=formatter.format(amt);
                        txt_Amount.setText(strAmt);
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }
    /** Get Item name for Other Sale #END# */

    /** Get Item Unit list for Other Sale #STARTS# */
    public void showItemUnitList()
    {
        // Loads units from Table.getUnitList("ItemPurchase"). Each record is "unitId;lowerUnit",
        // and a record without ';' throws on part 1.
        List<String> list=new ArrayList<String>();
        list.clear();

        Table table=new Table(getApplicationContext());
        list=table.getUnitList("ItemPurchase");

        // When Table returns no units, the spinner and UnitIdList keep what they had, and
        // add_NewSaleItem then reports "Unit not available" if the list is empty.
        if(list.size()>0)
        {
            UnitIdList.clear();
            for(int i=0;i<list.size();i++)
            {
                String Data=list.get(i);
                String TempArray[]=Data.split(";");
                String	unitId = TempArray[0];
                String lowerUnit = TempArray[1];

                UnitIdList.add(unitId);
                LowerUnitList.add(lowerUnit);
            }
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,UnitIdList)
            {
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(17);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(13);
                        }
                    }
                    return view;
                }
                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView,
                            parent);
                    if (view instanceof TextView) {

                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(17);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(13);
                        }
                    }
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));

                    return view;
                }

            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_ItemUnit.setAdapter(adapter);
            sp_ItemUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()

            {
                public void onItemSelected(AdapterView<?> adapterview,View view, int i, long l)
                {
                    // Stores the chosen unit and its lower unit. The lower unit becomes finalUnit
                    // in add_NewSaleItem.
                    upperUnitId=UnitIdList.get(i);
                    lowerUnitId=LowerUnitList.get(i);

                    // An ml unit gets a keyboard without a decimal point; other units allow
                    // decimals. The quantity is cleared because its format may have changed.
                    if(upperUnitId.equalsIgnoreCase("ml"))
                    {
                        edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    else
                    {
                        edt_QuantityOther.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }

                    edt_QuantityOther.setText("");

                    // "Empty" marks a unit with no lower unit, and the unit itself is used in its
                    // place.
                    if(lowerUnitId.equals("Empty"))
                        lowerUnitId=upperUnitId;

                    Table table=new Table(getApplicationContext());
                    String unitData="";
                    unitData=table.getUnitData(upperUnitId);

                    // The unit data is three '>' fields: a flag, a count of decimals or digits,
                    // and a conversion factor. add_NewSaleItem parses the last two as ints. A
                    // record with fewer fields throws on nextElement.
                    StringTokenizer token=new StringTokenizer(unitData,">");
                    while(token.hasMoreElements())
                    {
                        itemUnitFlag=token.nextElement().toString();
                        noOfDecPl_OR_conFactLength=token.nextElement().toString();
                        converSionFact=token.nextElement().toString();
                    }
                }
                public void onNothingSelected(AdapterView<?> arg0)
                {
                }
            });
        }
    }
    /** Get Item Unit list for Other Sale #ENDS# */

    /** Submit Birds Sale #STARTS# */
    public void submitBirdsSale()
    {
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The date text is in dd/MM/yyyy, written by onCreate or the date listener.
                String strSaleDate=txt_SaleDate.getText().toString();//From Button

                Table table=new Table(getApplicationContext());

                if(ShedBatchList.size()==0)
                {
                    new MyCommonFunction(ItemSale.this,"Data not available.", R.drawable.information, null, false, null);
                }
                else
                {
                    // Last daily-entry date of the selected shed/batch. A sale may not be dated
                    // after it.
                    String lastEntryDate = table.getLastDailyEntryDate(selectedShedBatch);

                    Date cDate = null;
                    Date fromDate = null;
                    Date pDate = null;
                    try
                    {
                        // Formatting today and parsing it back drops the time of day, so cDate is
                        // midnight today and a sale dated today does not count as after it. The
                        // checks below need all three dates to have parsed.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        fromDate = dateFormat.parse(strSaleDate);
                        String currentDate=dateFormat.format(new Date());
                        cDate=dateFormat.parse(currentDate);
                        pDate=dateFormat.parse(lastEntryDate);
                    } catch(ParseException ex)
                    {
                        ex.printStackTrace();
                    }

                    // Checks run in this order: no shed/batch data, future date, date after the
                    // last daily entry, empty fields, short contact, weight per bird, zero values,
                    // quantity above stock. Only the first failing check's message is shown.
                    if(fromDate.after(cDate))
                    {
                        new MyCommonFunction(ItemSale.this,"You can't do future sale entry.", R.drawable.information,null,false,null);
                    }
                    else
                    {
                        if(fromDate.after(pDate))
                        {
                            new MyCommonFunction(ItemSale.this,"Daily entry not done till this date.", R.drawable.information, null, false, null);
                        }
                        else
                        {
                            String traderName=auto_TraderName.getText().toString();
                            // Removes quotes and commas, collapses whitespace runs and trims, then
                            // doubles backslashes. For example, "  Shop, 'A'  Ltd\" becomes "Shop
                            // A Ltd\\".
                            traderName =traderName.replace("'","").replace(",", "").replaceAll("\\s+", " ").trim();
                            traderName =traderName.replace("'","").replace("\\", "\\\\");

                            String traderContactNumber=edt_ContactNo.getText().toString();

                            String numOfBirds=edt_QuantityBirds.getText().toString();
                            String birdWeight=edt_BirdsWeight.getText().toString();
                            String ratePerKg=edt_RateBirds.getText().toString();
                            String amount=txt_Amount.getText().toString();

                            // Birds need name, contact, weight, rate and count. The amount is not
                            // checked here because the watchers keep it as a formatted number.
                            if((traderName.length()==0) || (traderContactNumber.length()==0) || (birdWeight.length()==0) || (ratePerKg.length()==0) || (numOfBirds.length()==0))
                            {
                                new MyCommonFunction(ItemSale.this,"Fill all details.", R.drawable.information, null, false, null);
                            }
                            else
                            {
                                // Only length is tested: ten or more characters pass.
                                if(traderContactNumber.length()<10)
                                {
                                    new MyCommonFunction(ItemSale.this,"Enter proper contact number.", R.drawable.information, null, false, null);
                                }
                                else
                                {
                                    float individualBirdWeight=0;
                                    // Weight is multiplied by 1000 and divided by the bird count;
                                    // for example, 120 for 60 birds gives 2000, inside 30 to 6000.
                                    // A count of 0 gives Infinity or NaN, and both fail the range
                                    // test.
                                    individualBirdWeight=(Float.parseFloat(birdWeight)*1000)/Float.parseFloat(numOfBirds);

                                    if(!(individualBirdWeight>=30 && individualBirdWeight<=6000))
                                    {
                                        new MyCommonFunction(ItemSale.this,"Weight/Bird should be in between 0.030Kg-6Kg", R.drawable.information, null, false, null);
                                    }
                                    else
                                    {
                                        try
                                        {
                                            // The shed quantity is the text set by the shed/batch
                                            // spinner, and the sale count must be a whole number.
                                            // Either failing to parse goes to the catch below.
                                            int shedQty = Integer.parseInt(txt_ShedBatchQty.getText().toString());
                                            int saleQty = Integer.parseInt(numOfBirds);

                                            float perKaPrice = Float.parseFloat(ratePerKg);
                                            float saleAmt = Float.parseFloat(amount);

                                            // These parses sit inside the try below, so a
                                            // non-integer bird count or shed quantity ends the
                                            // click with an error message.
                                            if (saleQty <= 0 || perKaPrice <= 0 || saleAmt <= 0)
                                                new MyCommonFunction(ItemSale.this, "Zero input not allowed.", R.drawable.information, null, false, null);

                                            else if (saleQty > shedQty)
                                                new MyCommonFunction(ItemSale.this, "Check birds quantity.", R.drawable.information, null, false, null);
                                            else
                                            {
                                                // The contact field is cleared before the insert; on
                                                // a failing insert the user sees the message with
                                                // the contact already blank.
                                                edt_ContactNo.setText("");
                                                // Both the shed/batch and the item id are
                                                // selectedShedBatch. The type is BIRDS, the flag is
                                                // "P" and the item name is "Birds".
                                                boolean inserted = table.addSaleDetails(selectedShedBatch, "", "BIRDS", "BirdsSale", selectedShedBatch, strSaleDate, numOfBirds, birdWeight, ratePerKg, amount, traderName, traderContactNumber, "P", "Birds", getApplicationContext());

                                                if (inserted)
                                                {
                                                    // These strings are read after addSaleDetails has
                                                    // returned, so they are whatever the preferences
                                                    // hold at that moment. A missing key gives "", which
                                                    // is still passed to writeToFile for the first two.
                                                    SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                                    String insertSaleQuerry = myRefs.getString("INSERT_SALE_QUERRY", "");

                                                    String insertBirdsSaleQuerry = myRefs.getString("INSERT_SALE_BIRDS_QUERRY", "");
                                                    String updateBatchSoldStatus = myRefs.getString("UPDATE_BATCH_SOLD_STATUS", "");
                                                    String updateShedPlaceFlag = myRefs.getString("UPDATE_SHED_PLACE_FLAG", "");
                                                    String updateOpbalDetails = myRefs.getString("UPDATE_OPBAL_QUERRY", "");

                                                    /** Write to file code #STARTS# */
                                                    String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                                                    File file = new File(filePath);
                                                    // Opens the log in append mode. Lines are written in
                                                    // a fixed order: sale insert, birds insert,
                                                    // batch-sold updates, shed-place updates, then
                                                    // opening-balance updates.
                                                    FileWriter fileWriter = new FileWriter(file, true);
                                                    myCommonFunction.writeToFile(fileWriter, insertSaleQuerry);
                                                    myCommonFunction.writeToFile(fileWriter, insertBirdsSaleQuerry);

                                                    List<String> list = new ArrayList<String>();
                                                    List<String> list1 = new ArrayList<String>();
                                                    List<String> list2 = new ArrayList<String>();
                                                    list.clear();
                                                    list1.clear();
                                                    list2.clear();

                                                    // Each multi-part string is split on "$", and pieces
                                                    // equal to "Empty" are skipped. For example,
                                                    // "A$Empty$B" writes A, then B. StringTokenizer also
                                                    // drops the empty piece of "$$".
                                                    if (updateBatchSoldStatus.length() > 0)
                                                    {
                                                        StringTokenizer token = new StringTokenizer(updateBatchSoldStatus, "$");
                                                        while (token.hasMoreElements())
                                                        {
                                                            String updateBatchSold = token.nextElement().toString();
                                                            if (!updateBatchSold.equals("Empty"))
                                                            {
                                                                list.add(updateBatchSold);
                                                            }
                                                        }

                                                        for (int i = 0; i < list.size(); i++)
                                                        {
                                                            String updateBatch = list.get(i);
                                                            myCommonFunction.writeToFile(fileWriter, updateBatch);
                                                        }
                                                    }

                                                    if (updateShedPlaceFlag.length() > 0)
                                                    {
                                                        StringTokenizer token = new StringTokenizer(updateShedPlaceFlag, "$");
                                                        while (token.hasMoreElements()) {
                                                            String shedPlaceFlag = token.nextElement().toString();
                                                            if (!shedPlaceFlag.equals("Empty")) {
                                                                list1.add(shedPlaceFlag);
                                                            }
                                                        }

                                                        for (int i = 0; i < list1.size(); i++) {
                                                            String shedFlag = list1.get(i);
                                                            myCommonFunction.writeToFile(fileWriter, shedFlag);
                                                        }
                                                    }

                                                    if (updateOpbalDetails.length() > 0)
                                                    {
                                                        StringTokenizer token = new StringTokenizer(updateOpbalDetails, "$");
                                                        while (token.hasMoreElements()) {
                                                            String updateOpbal = token.nextElement().toString();
                                                            if (!updateOpbal.equals("Empty")) {
                                                                list2.add(updateOpbal);
                                                            }
                                                        }

                                                        for (int i = 0; i < list2.size(); i++) {
                                                            String opBal = list2.get(i);
                                                            myCommonFunction.writeToFile(fileWriter, opBal);
                                                        }
                                                    }

                                                    // A write or close exception goes to the catch
                                                    // below, which shows "Error." even though
                                                    // addSaleDetails has already returned true.
                                                    fileWriter.close();
                                                    /** Write to file code #ENDS# */
                                                    new MyCommonFunction(ItemSale.this, "Data submitted successfully.", R.drawable.success, null, true, Menu_Accounting.class);
                                                }
                                                else
                                                {
                                                    new MyCommonFunction(ItemSale.this, "Please Contact Administrator.", R.drawable.information, null, false, null);
                                                }
                                            }
                                        } catch (Exception e) {
                                            new MyCommonFunction(ItemSale.this, "Error.", R.drawable.error, null, false, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /** Submit Birds Sale #ENDS# */

    /** Submit Feed or Medicine Sale #STARTS# */
    public void submitFeedOrMedicineSale()
    {
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same date handling as the birds handler, except that a ParseException is ignored
                // silently and both dates must have parsed for the after test.
                String strSaleDate=txt_SaleDate.getText().toString();//From Button

                Table table=new Table(getApplicationContext());

                Date cDate = null;
                Date fromDate = null;
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    fromDate = dateFormat.parse(strSaleDate);
                    String currentDate=dateFormat.format(new Date());
                    cDate=dateFormat.parse(currentDate);
                } catch(ParseException ex)
                {
                }

                // Needs both shed/batch rows and purchase rows. FeedList reflects the last
                // showFeedOrMedicineList call.
                if((ShedBatchList.size()==0) || (FeedList.size()==0))
                {
                    new MyCommonFunction(ItemSale.this,"Data not available.", R.drawable.information, null, false, null);
                }
                else {
                    // Unlike the birds handler, no last-daily-entry check is made before accepting
                    // the date.
                    if (fromDate.after(cDate))
                    {
                        new MyCommonFunction(ItemSale.this, "You can't do future sale entry.", R.drawable.information, null, false, null);
                    }
                    else {
                            String traderName = auto_TraderName.getText().toString();

                            traderName = traderName.replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim();
                            traderName = traderName.replace("'", "").replace("\\", "\\\\");

                            String traderContactNumber = edt_ContactNo.getText().toString();
                            String itemQty = edt_QuantityFeedMedicine.getText().toString();
                            String ratePerUnitItem = edt_RateItem.getText().toString();
                            String amount = txt_Amount.getText().toString();

                            // The same trader-name cleanup as the birds handler runs first.
                            // Quantity, rate, name and contact are required.
                            if ((traderName.length() == 0) || (traderContactNumber.length() == 0) || (ratePerUnitItem.length() == 0) || (itemQty.length() == 0)) {
                                new MyCommonFunction(ItemSale.this, "Fill all details.", R.drawable.information, null, false, null);
                            }
                            else {
                                if (traderContactNumber.length() < 10) {
                                    new MyCommonFunction(ItemSale.this, "Enter proper contact number.", R.drawable.information, null, false, null);
                                }
                                else {
                                    try {

                                        float floatItemQty = Float.parseFloat(itemQty);
                                        float floatperUnitRate = Float.parseFloat(ratePerUnitItem);
                                        float floatAmount = Float.parseFloat(amount);

                                        if (floatItemQty <= 0 || floatperUnitRate <= 0 || floatAmount <= 0) {
                                            new MyCommonFunction(ItemSale.this, "Zero input not allowed.", R.drawable.error, null, false, null);
                                        } else {
                                            // Sellable stock is the raw remaining quantity minus
                                            // the overall quantity of the selected row. For
                                            // example, 100 remaining and 30 overall allow up to
                                            // 70.
                                            float navStockSaleQty = Float.parseFloat(selectedRemainQty) - Float.parseFloat(selectedOverAllQty);
                                            if(navStockSaleQty<floatItemQty)
                                            {
                                                new MyCommonFunction(ItemSale.this, "Stock not available for sale.", R.drawable.information, null, false, null);
                                            }
                                            else {

                                                edt_ContactNo.setText("");

                                                // Quantities are stored as Float.toString text, e.g.
                                                // "5" becomes "5.0". For ml the fraction is dropped
                                                // by integer division, e.g. 7.9 gives 790 and then
                                                // 7.
                                                float floatQty = Float.parseFloat(itemQty);
                                                String finalItemQty = "" + floatQty;
                                                if (selectedItemUnit.equalsIgnoreCase("ml")) {
                                                    floatQty = floatQty * 100;
                                                    finalItemQty = "" + (Math.round(floatQty) / 100);
                                                }
                                                // Passes the item's unit, type, id,
                                                // purchase-transaction flag and name from the last
                                                // item selection, with a weight of "0".
                                                boolean inserted = table.addSaleDetails(selectedShedBatch, selectedItemUnit, itemType, "ItemSale", selectedItemId, strSaleDate, finalItemQty, "0", ratePerUnitItem, amount, traderName, traderContactNumber, selectedPurTransFlag, selectedItemName, getApplicationContext());

                                                if (inserted) {

                                                    SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                                    String insertSaleQuerry = myRefs.getString("INSERT_SALE_QUERRY", "");
                                                    // Appends the sale insert and the item-purchase
                                                    // update in that order; both are written even if a
                                                    // key is missing and gives "".
                                                    String updateOtherItemPurchase = myRefs.getString("UPDATE_OTHER_ITEM_PURCHASE", "");

                                                    /** Write to file code #STARTS# */
                                                    String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                                                    File file = new File(filePath);
                                                    FileWriter fileWriter = new FileWriter(file, true);
                                                    myCommonFunction.writeToFile(fileWriter, insertSaleQuerry);
                                                    myCommonFunction.writeToFile(fileWriter, updateOtherItemPurchase);
                                                    fileWriter.close();
                                                    /** Write to file code #ENDS# */

                                                    new MyCommonFunction(ItemSale.this, "Data submitted successfully.", R.drawable.success, null, true, Menu_Accounting.class);
                                                }
                                                else {
                                                    new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.error, null, false, null);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        new MyCommonFunction(ItemSale.this, "Error.", R.drawable.error, null, false, null);
                                    }
                                }
                            }
                    }
                }
            }
        });
    }
    /** Submit Feed or Medicine Sale #ENDS# */

    /** Submit Other Item Sale #STARTS# */
    public void submitOtherItemSale()
    {
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The date is parsed as in the other handlers; a ParseException leaves the dates
                // null.
                String strSaleDate=txt_SaleDate.getText().toString();//From Button

                Date cDate = null;
                Date fromDate = null;
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    fromDate = dateFormat.parse(strSaleDate);
                    String currentDate=dateFormat.format(new Date());
                    cDate=dateFormat.parse(currentDate);
                } catch(ParseException ex)
                {
                }

                if(ShedBatchList.size()==0)
                {
                    new MyCommonFunction(ItemSale.this,"Data not available.", R.drawable.error, null, false, null);
                }
                else
                {
                    if(fromDate.after(cDate))
                    {
                        new MyCommonFunction(ItemSale.this,"You can't do future sale entry.", R.drawable.error,null,false,null);
                    }
                    else
                    {
                        String traderName=auto_TraderName.getText().toString();
                        traderName =traderName.replace("'","").replace(",", "").replaceAll("\\s+", " ").trim();
                        traderName =traderName.replace("'","").replace("\\", "\\\\");

                        String traderContactNumber=edt_ContactNo.getText().toString();
                        String itemQty=edt_QuantityOther.getText().toString();
                        String ratePerUnit=edt_RateOther.getText().toString();
                        String amount=txt_Amount.getText().toString();

                        if((traderName.length()==0) || (traderContactNumber.length()==0) || (ratePerUnit.length()==0) || (itemQty.length()==0))
                        {
                            new MyCommonFunction(ItemSale.this,"Fill all details.", R.drawable.information, null, false, null);
                        }
                        else
                        {
                            if(traderContactNumber.length()<10)
                            {
                                new MyCommonFunction(ItemSale.this,"Enter proper contact number.", R.drawable.information, null, false, null);
                            }
                            else
                            {
                                // Only the literal "New" entry leads to add_NewSaleItem. The
                                // listener strips a saved item's label down to its name, so
                                // stocked items and saved NEW items go to addOtherItemsale.
                                if("New".equals(selectedItemName))
                                {
                                    add_NewSaleItem(itemQty,ratePerUnit,traderName,traderContactNumber,strSaleDate,amount);
                                }
                                else
                                {
                                    // Existing items also need at least one other-item row from
                                    // getOtherItem; otherwise the user sees "Data not available."
                                    if(OtherItemList.size()>0)
                                        addOtherItemsale(traderName,traderContactNumber,strSaleDate,selectedItemName,itemQty,ratePerUnit,amount);
                                    else
                                    {
                                        new MyCommonFunction(ItemSale.this,"Data not available.", R.drawable.information, null, false, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /** Submit Other Item Sale #ENDS# */


    /** Add New Item Sale #STARTS# */
    public void add_NewSaleItem(String oTHERItemQty,String ratePerUnit,String traderName,String traderContactNumber,String saleDate,String amount)
    {
        // Cleans the typed item name like the trader name. The quantity is then converted by the
        // chosen unit's flag before insertProperNewSale validates and stores it.
        String edt_ItemName=edt_NewItemName.getText().toString();
        edt_ItemName =edt_ItemName.replace("'","").replace(",", "").replaceAll("\\s+", " ").trim();
        edt_ItemName =edt_ItemName.replace("'","").replace("\\", "\\\\");

        if("New".equals(selectedItemName) && edt_ItemName.length()==0)
        {
            new MyCommonFunction(ItemSale.this,"Enter item name.", R.drawable.information, null, false, null);
        }
        else
        {
            // A unit list must have loaded; the conversion values used below come from the unit
            // spinner's last selection.
            if(UnitIdList.size()>0)
            {
                try {
                    String finalItemName = "";
                    String finalUnit = "";
                    String finalQty = "";
                    String finalRatePeritem = "";
                    String finalAmountpurRate = "";

                    // Flag "C" converts to lower units. perPieceRate is the rate divided by the
                    // factor and totalSubUnits is the quantity times the factor. For example,
                    // factor 12, quantity 2.5 and rate 120 give rate 10 and quantity 30.
                    if ("C".equals(itemUnitFlag))
                    {
                        // The conversion factor must be an int string; anything else throws to the
                        // catch and shows "Error."
                        int conFactLength_Int = Integer.parseInt(converSionFact);
                        float completeUnitQty = Float.parseFloat(oTHERItemQty);
                        float conversionFact = Float.parseFloat(ratePerUnit);

                        float perPieceRate = (conversionFact) / (conFactLength_Int);
                        double totalSubUnits = completeUnitQty * conFactLength_Int;

                        // Float.toString gives the quantity a canonical form first, e.g. "2.50"
                        // becomes "2.5". A ',' then replaces the point so the text can be split
                        // into integer and fraction.
                        if (oTHERItemQty.contains(".")) {
                            String value = "" + Float.parseFloat(oTHERItemQty);
                            value = value.replace(".", ",");
                            splitReplacedQty = value.split(",");

                            String decAfterDecPoint = splitReplacedQty[1];
                            if (decAfterDecPoint.length() == 0)
                                decAfterDecPoint = "0";

                            // The fraction must have no more digits than
                            // noOfDecPl_OR_conFactLength allows. Its value must also stay below
                            // the factor; for example, with factor 12, "2.11" passes and "2.15"
                            // gives "Value should be less or equal 11".
                            if ((decAfterDecPoint.length()) <= Integer.parseInt(noOfDecPl_OR_conFactLength)) {
                                if (Integer.parseInt(decAfterDecPoint) < conFactLength_Int)
                                {
                                    String noOfSubUnit = lowerUnitId;
                                    finalItemName = edt_ItemName;
                                    finalUnit = noOfSubUnit;
                                    finalQty = "" + totalSubUnits;
                                    finalRatePeritem = "" + perPieceRate;
                                    finalAmountpurRate = amount;

                                    insertProperNewSale(finalUnit, traderName, traderContactNumber, saleDate, finalItemName, finalQty, finalRatePeritem, finalAmountpurRate);
                                } else {
                                    minusConFactValue = conFactLength_Int - 1;
                                    new MyCommonFunction(ItemSale.this, "Value should be less or equal " + minusConFactValue, R.drawable.information, null, false, null);
                                }
                            } else {
                                new MyCommonFunction(ItemSale.this, "Allow " + noOfDecPl_OR_conFactLength + " digits after decimal point ", R.drawable.information, null, false, null);
                            }
                        } else {

                            // A whole quantity skips the fraction checks and is converted
                            // directly, e.g. 3 at factor 12 gives 36.0 lower units.
                            String noOfSubUnit = lowerUnitId;
                            finalItemName = edt_ItemName;
                            finalUnit = noOfSubUnit;
                            finalQty = "" + totalSubUnits;
                            finalRatePeritem = "" + perPieceRate;
                            finalAmountpurRate = amount;

                            insertProperNewSale(finalUnit, traderName, traderContactNumber, saleDate, finalItemName, finalQty, finalRatePeritem, finalAmountpurRate);
                        }
                    }

                    // Flag "S" keeps the quantity in its own unit and checks only the count of
                    // decimal digits. The two flags exclude each other, so at most one branch
                    // runs.
                    if ("S".equals(itemUnitFlag))
                    {
                        if (oTHERItemQty.contains(".")) {
                            // The count is taken from the canonical float text, so trailing zeros
                            // typed after the point are not counted.
                            String completeUnitQty = "" + Float.parseFloat(oTHERItemQty);
                            splitReplacedQty = completeUnitQty.replace(".", ",").split(",");
                            String decAfterDecPoint = splitReplacedQty[1];
                            if ((decAfterDecPoint.length()) <= Integer.parseInt(noOfDecPl_OR_conFactLength)) {
                                String noOfSubUnit = lowerUnitId;
                                finalItemName = edt_ItemName;
                                finalUnit = noOfSubUnit;
                                finalQty = completeUnitQty;
                                finalRatePeritem = ratePerUnit;
                                finalAmountpurRate = amount;

                                insertProperNewSale(finalUnit, traderName, traderContactNumber, saleDate, finalItemName, finalQty, finalRatePeritem, finalAmountpurRate);
                            } else {
                                new MyCommonFunction(ItemSale.this, "Allow " + noOfDecPl_OR_conFactLength + " digits after decimal point ", R.drawable.information, null, false, null);
                            }
                        } else {
                            String noOfSubUnit = lowerUnitId;

                            finalItemName = edt_ItemName;
                            finalUnit = noOfSubUnit;
                            finalQty = oTHERItemQty;
                            finalRatePeritem = ratePerUnit;
                            finalAmountpurRate = amount;

                            insertProperNewSale(finalUnit, traderName, traderContactNumber, saleDate, finalItemName, finalQty, finalRatePeritem, finalAmountpurRate);
                        }
                    }
                } catch (Exception e) {
                    new MyCommonFunction(ItemSale.this, "Error.", R.drawable.error, null, false, null);
                }
            }

            else
            {
                new MyCommonFunction(ItemSale.this,"Unit not available", R.drawable.information, null, false, null);
            }
        }
    }

    /**
     * Validates and stores a new other item. Any exception, including a failing log write, ends
     * the method without a message.
     */
    public void insertProperNewSale(String finalUnit,String traderName,String traderContactNumber,String saleDate,String finalItemName,String finaItemQty,String finalRatePeritem,String finalAmountpurRate)
    {
        try
        {
            float itemQty = Float.parseFloat(finaItemQty);
            float RateperUnit = Float.parseFloat(finalRatePeritem);
            float amnt = Float.parseFloat(finalAmountpurRate);

            // Zero or negative quantity, rate or amount is refused. After C-unit conversion the
            // quantity tested is the lower-unit total.
            if (itemQty <= 0 || RateperUnit <= 0 || amnt <= 0)
            {
                new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.information, null, false, null);
            }
            else
            {
                edt_ContactNo.setText("");
                String itemUnitNameOther = finalUnit;

                float floatQty = Float.parseFloat(finaItemQty);

                String finalItemQty1 = "" + floatQty;
                // The unit here is the lower unit from add_NewSaleItem. For ml the quantity loses
                // its fraction by integer division, as elsewhere.
                if (itemUnitNameOther.equalsIgnoreCase("ml"))
                {
                    floatQty = floatQty * 100;
                    finalItemQty1 = "" + (Math.round(floatQty) / 100);

                }

                Table table = new Table(getApplicationContext());

                // selectedItemId is "NEW", from the appended entry, and the sale kind is the empty
                // string. A false result is reported as "Item alresdy exist".
                boolean inserted = table.addSaleDetails(selectedShedBatch, finalUnit, "OTHER", "", selectedItemId, saleDate, finalItemQty1, "0", finalRatePeritem, finalAmountpurRate, traderName, traderContactNumber, "P", finalItemName, getApplicationContext());

                if (inserted)
                {
                    SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    String insertSaleQuerry = myRefs.getString("INSERT_SALE_QUERRY", "");

                    /** Write to file code #STARTS# */
                    String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                    File file = new File(filePath);
                    FileWriter fileWriter = new FileWriter(file, true);
                    myCommonFunction.writeToFile(fileWriter, insertSaleQuerry);
                    fileWriter.close();
                    /** Write to file code #ENDS# */
                    new MyCommonFunction(ItemSale.this, "Data submitted successfully.", R.drawable.success, null, true, Menu_Accounting.class);
                }
                else
                {
                    new MyCommonFunction(ItemSale.this, "Item alresdy exist", R.drawable.information, null, false, null);
                }
            }
        }catch (Exception e)
        {

        }
    }
    /** Add New Item Sale #END# */

    public void addOtherItemsale(String traderName,String traderContactNumber,String saleDate,String selectedItemName,String itemQty,String ratePerUnit,String amount)
    {
        try
        {
            // The three parses throw on empty or malformed text, and the catch below answers with
            // "Error."
            float floatItemqty=Float.parseFloat(itemQty);
            float floatRateperUnit=Float.parseFloat(ratePerUnit);
            float floatAmount=Float.parseFloat(amount);

            if(floatItemqty<=0 || floatRateperUnit<=0 || floatAmount<=0)
            {
                new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.information, null, false, null);
            }
            else
            {
                // Stock is checked against the raw remaining quantity of the selected item. Saved
                // NEW items skip the check, since their remaining quantity is not tracked by the
                // listener.
                if(Float.parseFloat(selectedRemainQty)<floatItemqty && !selectedItemId.equals("NEW"))
                {
                    new MyCommonFunction(ItemSale.this,"Stock not available for sale.", R.drawable.information, null, false, null);
                }
                else
                {
                    edt_ContactNo.setText("");
                    // The unit was set by the item listener: from the label for stocked items, or
                    // after "/" for saved NEW items.
                    String itemUnitNameOther=selectedItemUnit.toString();

                    float floatQty = Float.parseFloat(itemQty);

                    String finalItemQty = "" + floatQty;
                    if (itemUnitNameOther.equalsIgnoreCase("ml"))
                    {
                        floatQty = floatQty * 100;
                        finalItemQty = "" + (Math.round(floatQty) / 100);
                    }

                    Table table=new Table(getApplicationContext());

                    // The sale kind here is "OtherSale"; insertProperNewSale passes "" for the
                    // same item type.
                    boolean inserted = table.addSaleDetails(selectedShedBatch,selectedItemUnit,"OTHER","OtherSale",selectedItemId,saleDate,finalItemQty,"0",ratePerUnit,amount,traderName,traderContactNumber,"P",selectedItemName,getApplicationContext());
                    if(inserted)
                    {
                        SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                        String insertSaleQuerry = myRefs.getString("INSERT_SALE_QUERRY", "");
                        String updateOtherItemPurchase = myRefs.getString("UPDATE_OTHER_ITEM_PURCHASE", "");

                        /** Write to file code #STARTS# */
                        String filePath=myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                        File file=new File(filePath);
                        FileWriter fileWriter=new FileWriter(file,true);
                        myCommonFunction.writeToFile(fileWriter, insertSaleQuerry);
                        myCommonFunction.writeToFile(fileWriter, updateOtherItemPurchase);
                        fileWriter.close();
                        /** Write to file code #ENDS# */

                        new MyCommonFunction(ItemSale.this,"Data submitted successfully.", R.drawable.success, null, true, Menu_Accounting.class);
                    }
                    else
                    {
                        new MyCommonFunction(ItemSale.this,"Please contact administrator.", R.drawable.information, null, false, null);
                    }
                }
            }
        } catch (Exception e) {
            new MyCommonFunction(ItemSale.this, "Error.", R.drawable.error, null, false, null);
        }
    }

    /**----------------------------------------Get Details Starts-----------------------------------*/
    public void getSaleDetails()
    {
        // A new Dialog is built on each Get click. The dialog fields are rebound to its views, so
        // later listeners and dialogOkButton act on the most recent dialog.
        btn_Get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog = new Dialog(ItemSale.this);
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                myDialog.setContentView(R.layout.get_sale);

                sp_DialogItemType=(Spinner)myDialog.findViewById(R.id.sp_getSale_itemType);
                sp_Dialog_ShedBatch=(Spinner)myDialog.findViewById(R.id.sp_getSale_shedBatch);
                sp_Dialog_SubItem=(Spinner)myDialog.findViewById(R.id.sp_getSale_SubItem);
                sp_Dialog_Date=(Spinner)myDialog.findViewById(R.id.sp_getSale_date);

                tl_sale=(TableLayout)myDialog.findViewById(R.id.tl_sale);
                // Stretches the sale table to the screen width stored in myCommonFunction.
                tl_sale.setMinimumWidth(myCommonFunction.width);

                txt_DialogItemTypeLable=(TextView)myDialog.findViewById(R.id.txt_getSale_itemNameLable);
                tr_DialogSaleDate=(TableRow)myDialog.findViewById(R.id.tr_getSale_date);
                tr_DialogSubItem=(TableRow)myDialog.findViewById(R.id.tr_getSale_SubItemType);
                btn_DialogOk=(Button)myDialog.findViewById(R.id.btn_sale_ok);
                // The type spinner is filled before show(), and its first selection chains into
                // the shed/batch, item and date spinners.
                getDialogItemType();
                myDialog.show();
            }
        });
    }

    public void getDialogItemType()
    {
        // Unlike the sale tabs, the dialog offers all four types, and the later steps branch on
        // this value.
        final List<String> ItemTypeList=new ArrayList<String>();
        ItemTypeList.clear();

        ItemTypeList.add("BIRDS");
        ItemTypeList.add("FEED");
        ItemTypeList.add("MEDICINE");
        ItemTypeList.add("OTHER");

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemTypeList)
        {
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView)
                {
                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(18);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(16);
                    }
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                final View view = super.getDropDownView(position, convertView,
                        parent);
                if (view instanceof TextView) {

                    if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                    {
                        ((TextView)view).setTextSize(18);
                    }
                    else
                    {
                        ((TextView)view).setTextSize(16);
                    }
                }
                TextView tv = (TextView) view;
                tv.setBackgroundColor(Color.parseColor("#000000"));
                tv.setTextColor(Color.parseColor("#ffffff"));

                return view;
            }

        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_DialogItemType.setAdapter(adapter);

        sp_DialogItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Reloads shed/batches for the new type before setting the rows, because
                // getSoldShedBatch also enables or disables the OK button.
                dialogItemType=ItemTypeList.get(i);

                getSoldShedBatch();

                // Birds choose only a date; OTHER chooses only an item, since its entries carry
                // their own sale id; feed and medicine choose an item and then a date.
                if(dialogItemType.equals("BIRDS"))
                {
                    tr_DialogSaleDate.setVisibility(View.VISIBLE);
                    tr_DialogSubItem.setVisibility(View.GONE);
                }
                else
                {
                    if (dialogItemType.equals("OTHER"))
                    {
                        txt_DialogItemTypeLable.setText("Other");
                        tr_DialogSaleDate.setVisibility(View.GONE);
                        tr_DialogSubItem.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        txt_DialogItemTypeLable.setText(dialogItemType);
                        tr_DialogSaleDate.setVisibility(View.VISIBLE);
                        tr_DialogSubItem.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });
    }

    /**
     * Loads shed/batches that have sales of dialogItemType. Each record is "shedId/remainBirds",
     * and the loop takes two tokens at a time, so "A/10/B/20" yields two entries.
     */
    public void getSoldShedBatch()
    {
        final List<String> DialogShedBatchsList=new ArrayList<String>();
        List<String> SoldShedBatchList=new ArrayList<String>();
        SoldShedBatchList.clear();

        Table table=new Table(getApplicationContext());
        SoldShedBatchList=table.getSoldShedBatchList(dialogItemType);

        if(SoldShedBatchList.size()>0)
        {
            // OK is enabled only when sold shed/batches exist, and the empty branch below disables
            // it.
            btn_DialogOk.setEnabled(true);

            DialogShedBatchsList.clear();
            DialogRemainBirdsList.clear();

            for(int i=0;i<SoldShedBatchList.size();i++)
            {
                String data=SoldShedBatchList.get(i);
                StringTokenizer token=new StringTokenizer(data,"/");

                while(token.hasMoreElements())
                {
                    String shedId=token.nextElement().toString();
                    String remainBirds=token.nextElement().toString();
                    DialogShedBatchsList.add(shedId);
                    DialogRemainBirdsList.add(remainBirds);
                }
            }

            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DialogShedBatchsList)
            {
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView,
                            parent);
                    if (view instanceof TextView) {

                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));

                    return view;
                }

            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_ShedBatch.setAdapter(adapter);

            sp_Dialog_ShedBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The chosen id is kept in dialogShedBatchId, which showDialogItemList, the
                    // birds update and the delete placement check read.
                    dialogShedBatchId=DialogShedBatchsList.get(i);
                    String remainBirds=DialogRemainBirdsList.get(i);

                    // Birds and OTHER list dates straight away, with flag "P", the remaining-birds
                    // value and the shed/batch id as the item id.
                    if(dialogItemType.equals("BIRDS") || dialogItemType.equals("OTHER"))
                        show_DateList("P",remainBirds,dialogItemType,dialogShedBatchId);

                    // Feed and medicine go on to the item list, whose selection lists the dates
                    // with the item's own flag and id.
                    if(dialogItemType.equals("FEED") || dialogItemType.equals("MEDICINE"))
                    {
                        txt_DialogItemTypeLable.setText(dialogItemType);
                        tr_DialogSaleDate.setVisibility(View.VISIBLE);
                        tr_DialogSubItem.setVisibility(View.VISIBLE);
                        showDialogItemList(dialogItemType);
                    }
                    else
                    {
                        if (dialogItemType.equals("OTHER"))
                        {
                            txt_DialogItemTypeLable.setText("Other");
                            tr_DialogSaleDate.setVisibility(View.GONE);
                            tr_DialogSubItem.setVisibility(View.VISIBLE);
                            showDialogItemList(dialogItemType);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });
        }
        else
        {
            // With nothing sold, the three dependent spinners get an empty adapter, so no stale
            // shed, item or date stays selectable.
            btn_DialogOk.setEnabled(false);

            final ArrayList<String> list=new ArrayList<String>();
            ArrayAdapter< String> adp=new ArrayAdapter< String>(this,android.R.layout.simple_spinner_item,list);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_ShedBatch.setAdapter(adp);
            sp_Dialog_SubItem.setAdapter(adp);
            sp_Dialog_Date.setAdapter(adp);
        }
    }

    /**
     * Loads sold items of the given type for dialogShedBatchId and binds the item spinner. OTHER
     * and the other types use different record layouts.
     */
    public void showDialogItemList(final String dialogItemType)
    {
        List<String> DialogRemainQtyList=new ArrayList<String>();
        List<String> DialogSaleItemIdList=new ArrayList<String>();
        List<String> DialogSaleEntryIdList=new ArrayList<String>();
        List<String> DialogPurTransFlagList=new ArrayList<String>();
        List<String> DialogOverAllQtyList=new ArrayList<String>();

        DialogRemainQtyList.clear();
        DialogSaleItemIdList.clear();
        DialogSaleEntryIdList.clear();
        DialogPurTransFlagList.clear();

        List<String> SaleItemList=new ArrayList<String>();
        SaleItemList.clear();

        Table table=new Table(getApplicationContext());
        SaleItemList=table.getSoldItemList(dialogItemType,dialogShedBatchId);

        if(SaleItemList.size()>0)
        {
            if(dialogItemType.equals("OTHER"))
            {
                DialogSubItemList.clear();

                for (int i = 0; i < SaleItemList.size(); i++)
                {
                    String data = SaleItemList.get(i);
                    // OTHER records have five '>' fields: name, id, remaining quantity, sale entry
                    // id and purchase-transaction flag.
                    StringTokenizer token = new StringTokenizer(data, ">");

                    while (token.hasMoreElements())
                    {
                        String subItemName = token.nextElement().toString();
                        String subItemId = token.nextElement().toString();
                        String remainQty = token.nextElement().toString();
                        String saleEntryId = token.nextElement().toString();
                        String purTransFlag = token.nextElement().toString();

                        DialogSubItemList.add(subItemName);
                        DialogSaleItemIdList.add(subItemId);
                        DialogRemainQtyList.add(remainQty);
                        DialogSaleEntryIdList.add(saleEntryId);
                        DialogPurTransFlagList.add(purTransFlag);
                    }
                }
            }
            else
            {
                DialogSubItemList.clear();

                for (int i = 0; i < SaleItemList.size(); i++)
                {
                    String data = SaleItemList.get(i);
                    // Feed and medicine records have six '/' fields: id, name, unit, remaining
                    // quantity, flag and overall quantity. A '/' inside a name would shift them.
                    StringTokenizer token = new StringTokenizer(data, "/");

                    while (token.hasMoreElements())
                    {
                        String subItemId = token.nextElement().toString();
                        String subItemName = token.nextElement().toString();
                        String subItem_Unit = token.nextElement().toString();
                        String remainQty = token.nextElement().toString();
                        String purTransFlag = token.nextElement().toString();
                        String overAllQty = token.nextElement().toString();

                        float floatQty = Float.parseFloat(remainQty);
                        String showQty = remainQty;

                        if (subItem_Unit.equalsIgnoreCase("ml"))
                        {
                            floatQty = floatQty * 100;
                            showQty = "" + (Math.round(floatQty) / 100);
                        }

                        // The label has the form "name /qty unit", e.g. "Starter /25 kg". The
                        // selection listener splits at "/" and then at " " to get "25" and "kg".
                        // For ml the quantity is truncated first.
                        DialogSubItemList.add(subItemName +" "+"/"+showQty+" "+subItem_Unit);
                        DialogRemainQtyList.add(remainQty);
                        DialogSaleItemIdList.add(subItemId);
                        DialogPurTransFlagList.add(purTransFlag);
                        DialogOverAllQtyList.add(overAllQty);
                    }
                }
            }

            // These finals are the same list objects, not copies. DialogSubItemList is a field, so
            // the next call's clear() changes what an earlier adapter holds.
            final List<String> finalDialogSubItemList = DialogSubItemList;
            final List<String> finalDialogSaleItemIdList = DialogSaleItemIdList;
            final List<String> finalDialogSaleEntryIdList = DialogSaleEntryIdList;
            final List<String> finalDialogPurTransFlagList = DialogPurTransFlagList;
            final List<String> finalDialogOverAllQtyList = DialogOverAllQtyList;
            final List<String> finalDialogRemainQtyList = DialogRemainQtyList;

            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,finalDialogSubItemList)
            {
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }

                    ((TextView)view).setTypeface((Typeface.SERIF));

                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView,
                            parent);
                    if (view instanceof TextView) {

                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));

                    tv.setTypeface((Typeface.SERIF));

                    return view;
                }

            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_SubItem.setAdapter(adapter);

            sp_Dialog_SubItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {

                    String subItem =finalDialogSubItemList.get(i);
                    String remainQty = "";
                    String subItemId =finalDialogSaleItemIdList.get(i);
                    String purTransFlag =finalDialogPurTransFlagList.get(i);

                    // An OTHER entry carries its own sale id, so OK is bound here without a date
                    // step.
                    if(dialogItemType.equals("OTHER"))
                    {
                        String saleEntryId = finalDialogSaleEntryIdList.get(i);
                        remainQty = finalDialogRemainQtyList.get(i);

                        dialogOkButton( purTransFlag,saleEntryId,remainQty,subItemId,dialogItemType);
                        // Drops the last 12 characters of the label. A label shorter than 12
                        // characters makes substring throw.
                        txt_OtherSaleDetails.setText("Item Type=" + dialogItemType + "\n" + "Item(Stock Avail.)=" + subItem.substring(0, (subItem.length() - 12)));
                    }
                    else
                    {
                        // Needs exactly one "/" before the quantity and a single space between
                        // quantity and unit. dialogItemUnit set here decides ml handling in
                        // dialogOkButton.
                        String subItemArray[] = subItem.split("/");
                        String qtyNasUnit = subItemArray[1];

                        String[] qtyNasUnitArray=qtyNasUnit.split(" ");
                        remainQty = qtyNasUnitArray[0];
                        dialogItemUnit=qtyNasUnitArray[1];
                        selectedDialogOverAllQty = finalDialogOverAllQtyList.get(i);

                        txt_FeedMedicineSaleDetails.setText("Item Type=" + dialogItemType + "\n" + "Item(Stock Avail.)=" + subItem);

                        show_DateList(purTransFlag, remainQty, dialogItemType, subItemId);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });
        }
        else
        {
            final ArrayList<String> list=new ArrayList<String>();
            ArrayAdapter< String> adp=new ArrayAdapter< String>(this,android.R.layout.simple_spinner_item,list);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_SubItem.setAdapter(adp);
            sp_Dialog_Date.setAdapter(adp);
        }
    }

    /**
     * Lists the sale dates of one item or shed/batch. When the list is empty, the date spinner
     * keeps its previous adapter and OK keeps its previous binding.
     */
    public void show_DateList(final String purTransFlag,final String remainQty,final String dialogItemType,final String subItemId)
    {
        String data="";
        List<String> SaleDateList=new ArrayList<String>();

        Table table= new Table(getApplicationContext());

        SaleDateList=table.getSaleDateList(purTransFlag,dialogItemType,subItemId);

        if(SaleDateList.size()>0)
        {
            List<String> DateList=new ArrayList<String>();
            final List<String> SaleIdList=new ArrayList<String>();
            DateList.clear();
            SaleIdList.clear();

            for (int j=0;j<SaleDateList.size();j++)
            {
                data = SaleDateList.get(j);
                // Each row is "saleEntryId;saleDate"; the id is kept in a parallel list and the
                // date is shown.
                String token[] = data.split(";");
                String saleDateEntryId = token[0];
                String saleDate = token[1];
                DateList.add(saleDate);
                SaleIdList.add(saleDateEntryId);
            }

            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DateList)
            {
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView)
                    {
                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }

                    ((TextView)view).setTypeface((Typeface.SERIF));

                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView,
                            parent);
                    if (view instanceof TextView) {

                        if (myCommonFunction.width >= 800 && (myCommonFunction.height) > 500)
                        {
                            ((TextView)view).setTextSize(18);
                        }
                        else
                        {
                            ((TextView)view).setTextSize(16);
                        }
                    }
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(Color.parseColor("#000000"));
                    tv.setTextColor(Color.parseColor("#ffffff"));

                    tv.setTypeface((Typeface.SERIF));

                    return view;
                }

            };

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Dialog_Date.setAdapter(adapter);

            // Each date selection rebinds OK, so the date shown when OK is tapped picks the sale
            // that gets loaded.
            sp_Dialog_Date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    String saleDateEntryId=SaleIdList.get(i);
                    dialogOkButton( purTransFlag,saleDateEntryId,remainQty,subItemId,dialogItemType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });
        }
    }

    /**
     * Binds OK to load one saved sale into the main form and switch the screen to update/delete
     * mode. The arguments are fixed when the binding is made.
     */
    public void dialogOkButton(final String purTransFlag,final String saleId, final String remainQty, final String itemId, final String digItemType)
    {
        btn_DialogOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Table table=new Table(getApplicationContext());
                // The entry data has nine ';' fields: shed, batch, date, quantity, item name,
                // rate, amount, trader and mobile. An empty field shifts the rest because
                // StringTokenizer drops empty tokens.
                String data=table.getSaleEntryData(saleId,digItemType);
                String shedId="";
                String batchId="";
                String saleItemName = "";
                String soldQty = "";
                String saleDate = "";
                String saleRate = "";
                String amount = "";
                String trader = "";
                String mobileNo = "";

                StringTokenizer st=new StringTokenizer(data,";");
                while(st.hasMoreElements())
                {

                    shedId=st.nextElement().toString();
                    batchId=st.nextElement().toString();
                    saleDate= st.nextElement().toString();
                    soldQty= st.nextElement().toString();
                    saleItemName= st.nextElement().toString();
                    saleRate= st.nextElement().toString();
                    amount= st.nextElement().toString();
                    trader= st.nextElement().toString();
                    trader = trader.trim();
                    mobileNo= st.nextElement().toString();
                }

                // Remaining birds for the entry's shed and batch are fetched for every type. Only
                // the birds branch passes this value on as the stock.
                String remainStock=table.getRemainingBirdsForSale(shedId,batchId);
                // The spinner is replaced by a label such as "S3-B7" for shedId 3 and batchId 7.
                // updateSaleEntry rebuilds the same text because the spinner is now hidden.
                sp_ShedBatch.setVisibility(View.GONE);
                txt_ShedBatch.setVisibility(View.VISIBLE);
                txt_ShedBatch.setText("S"+shedId+"-"+"B"+batchId);
                txt_ShedBatchQty.setText(remainStock);

                auto_TraderName.setText(trader);
                edt_ContactNo.setText(mobileNo);
                edt_ContactNo.setSelection(edt_ContactNo.getText().toString().length());

                txt_SaleDate.setText(saleDate);

                if(digItemType.equals("BIRDS"))
                {
                    btn_BirdsSale.setTextColor(Color.RED);
                    btn_FeedMedicineSale.setTextColor(Color.BLACK);
                    btn_Other.setTextColor(Color.BLACK);

                    tl_Birds.setVisibility(View.VISIBLE);
                    tl_FeedMedicine.setVisibility(View.GONE);
                    tl_Other.setVisibility(View.GONE);

                    // For birds the fifth field goes into the weight box, while the same field is
                    // the item name for OTHER entries.
                    edt_BirdsWeight.setText(saleItemName);
                    edt_QuantityBirds.setText(soldQty);
                    edt_RateBirds.setText(saleRate);

                    updateSaleEntry( purTransFlag,shedId,batchId,itemId,saleId,soldQty,remainStock,digItemType);//updateBirdsSale
                }
                else if(digItemType.equals("OTHER"))
                {
                    btn_BirdsSale.setTextColor(Color.BLACK);
                    btn_FeedMedicineSale.setTextColor(Color.BLACK);
                    btn_Other.setTextColor(Color.RED);

                    tl_Birds.setVisibility(View.GONE);
                    tl_FeedMedicine.setVisibility(View.GONE);
                    tl_Other.setVisibility(View.VISIBLE);
                    tr_OtherItemName.setVisibility(View.GONE);
                    tr_OtherItemUnit.setVisibility(View.GONE);

                    // A NEW item shows its stored name, read-only. The unit row stays hidden, so
                    // the stored unit cannot be changed.
                    if(itemId.equals("NEW"))
                    {
                        tr_NewItemName.setVisibility(View.VISIBLE);
                        edt_NewItemName.setText(saleItemName);//SaleItemName
                        edt_NewItemName.setEnabled(false);
                    }
                    else
                    {
                        tr_NewItemName.setVisibility(View.GONE);
                    }

                    edt_QuantityOther.setText(soldQty);
                    edt_RateOther.setText(saleRate);

                    updateSaleEntry(purTransFlag,shedId,batchId,itemId,saleId,soldQty,remainQty,digItemType);//updateOtherItemSale
                }
                else
                {
                    btn_BirdsSale.setTextColor(Color.BLACK);
                    btn_FeedMedicineSale.setTextColor(Color.RED);
                    btn_Other.setTextColor(Color.BLACK);

                    tl_Birds.setVisibility(View.GONE);
                    tl_FeedMedicine.setVisibility(View.VISIBLE);
                    tl_Other.setVisibility(View.GONE);

                    tr_SaleItemType.setVisibility(View.GONE);
                    tr_FeedItemName.setVisibility(View.GONE);


                    edt_RateItem.setText(saleRate);

                    // dialogItemUnit was set by the last item selection. For ml the sold quantity
                    // loses its fraction, and that truncated value is what update and delete
                    // receive.
                    if(dialogItemUnit.equals("ml"))
                    {
                        edt_QuantityFeedMedicine.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if(soldQty.length()==0)
                            soldQty="0";

                        soldQty=""+(Math.round(Float.parseFloat(soldQty)*100)/100);
                    }
                    else
                        edt_QuantityFeedMedicine.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    edt_QuantityFeedMedicine.setText(soldQty);
                    updateSaleEntry(purTransFlag,shedId,batchId,itemId,saleId,soldQty,remainQty,digItemType);//updateItemSale
                }

                // The amount is set after the fields. The watchers react only to the focused
                // field, so the stored amount is not recalculated.
                txt_Amount.setText(amount);

                // itemType must hold the loaded sale's type before Delete is bound, because the
                // delete handler branches on this field when tapped.
                itemType = digItemType;
                deleteSaleEntry(purTransFlag,itemId,itemType,saleId,saleDate,soldQty);

                // Locks the date and tab buttons and swaps Submit for Update and Delete, so the
                // loaded sale cannot be turned into a new one.
                btn_SaleDate.setEnabled(false);
                btn_Submit.setVisibility(View.GONE);
                btn_Update.setVisibility(View.VISIBLE);
                btn_Delete.setVisibility(View.VISIBLE);

                btn_BirdsSale.setEnabled(false);
                btn_FeedMedicineSale.setEnabled(false);
                btn_Other.setEnabled(false);

                myDialog.cancel();

                if(digItemType.equals("OTHER"))
                {
                    txt_OtherSaleDetails.setVisibility(View.VISIBLE);
                    txt_FeedMedicineSaleDetails.setVisibility(View.GONE);
                }
                else
                {
                    txt_OtherSaleDetails.setVisibility(View.GONE);
                    txt_FeedMedicineSaleDetails.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**----------------------------------------Get Details Ends-----------------------------------*/

    /**-----------------------------------Delete Sale Details Starts--------------------------------------*/

    public void deleteSaleEntry(final String purTransFlag,final String itemId,final String key,final String saleId,final String saleDate,final String finalSaleBirdsQty)
    {
        // Binds Delete to remove the loaded sale. Birds are blocked while the shed/batch has a
        // next placement; on success the matching log lines are appended.
        btn_Delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Table table = new Table(getApplicationContext());

                if (itemType.equals("BIRDS"))
                {
                    // A non-zero count for dialogShedBatchId blocks the delete with "You can't
                    // delete sale entry".
                    int dialogNextPlacementCount=table.getNextPlacementCount(dialogShedBatchId);
                    if(dialogNextPlacementCount==0)
                    {
                        // A true result leads to the log writes and the success message; false
                        // shows the contact-administrator message.
                        boolean alreadySold = table.deleteSaleEntry(purTransFlag, itemId, key, saleId, finalSaleBirdsQty, saleDate, getApplicationContext());

                        if (alreadySold)
                        {
                            /** Write to file code #STARTS# */
                            try {
                                SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                // The delete log uses the keys "DELETE_SALE_QUERRY" and
                                // "INSERT_SALE_BIRDS_QUERRY", then the same three "$" lists as a
                                // birds insert, skipping "Empty" pieces.
                                String updateTraderName = myRefs.getString("DELETE_SALE_QUERRY", "");
                                String deleteSaleBirdsQuerry = myRefs.getString("INSERT_SALE_BIRDS_QUERRY", "");
                                String updateBatchSoldStatus = myRefs.getString("UPDATE_BATCH_SOLD_STATUS", "");
                                String updateShedPlaceFlag = myRefs.getString("UPDATE_SHED_PLACE_FLAG", "");
                                String updateOpbalDetails = myRefs.getString("UPDATE_OPBAL_QUERRY", "");

                                String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                                File file = new File(filePath);
                                FileWriter fileWriter = new FileWriter(file, true);
                                myCommonFunction.writeToFile(fileWriter, updateTraderName);
                                myCommonFunction.writeToFile(fileWriter, deleteSaleBirdsQuerry);

                                List<String> list = new ArrayList<String>();
                                List<String> list1 = new ArrayList<String>();
                                List<String> list2 = new ArrayList<String>();
                                list.clear();
                                list1.clear();
                                list2.clear();

                                if (updateBatchSoldStatus.length() > 0) {
                                    StringTokenizer token = new StringTokenizer(updateBatchSoldStatus, "$");
                                    while (token.hasMoreElements()) {
                                        String updateBatchSold = token.nextElement().toString();
                                        if (!updateBatchSold.equals("Empty")) {
                                            list.add(updateBatchSold);
                                        }
                                    }

                                    for (int i = 0; i < list.size(); i++) {
                                        String updateBatch = list.get(i);
                                        myCommonFunction.writeToFile(fileWriter, updateBatch);
                                    }
                                }

                                if (updateShedPlaceFlag.length() > 0) {
                                    StringTokenizer token = new StringTokenizer(updateShedPlaceFlag, "$");
                                    while (token.hasMoreElements()) {
                                        String shedPlaceFlag = token.nextElement().toString();
                                        if (!shedPlaceFlag.equals("Empty")) {
                                            list1.add(shedPlaceFlag);
                                        }
                                    }

                                    for (int i = 0; i < list1.size(); i++) {
                                        String shedFlag = list1.get(i);
                                        myCommonFunction.writeToFile(fileWriter, shedFlag);
                                    }
                                }

                                if (updateOpbalDetails.length() > 0) {
                                    StringTokenizer token = new StringTokenizer(updateOpbalDetails, "$");
                                    while (token.hasMoreElements()) {
                                        String updateOpbal = token.nextElement().toString();
                                        if (!updateOpbal.equals("Empty")) {
                                            list2.add(updateOpbal);
                                        }
                                    }

                                    for (int i = 0; i < list2.size(); i++) {
                                        String opBal = list2.get(i);
                                        myCommonFunction.writeToFile(fileWriter, opBal);
                                    }
                                }

                                fileWriter.close();
                            } catch (Exception e) {
                                // A write failure shows the message and returns, so the success
                                // message is not shown.
                                new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                                return;
                            }

                            /** Write to file code #ENDS# */
                            new MyCommonFunction(ItemSale.this, "Data deleted successfully.", R.drawable.success, myDialog1, true, Menu_Accounting.class);
                        } else {
                            new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.success, myDialog1, false, null);
                        }
                    }
                    else
                    {
                        new MyCommonFunction(ItemSale.this,"You can't delete sale entry", R.drawable.information, myDialog1, false, null);
                    }
                }

                else
                {
                    // Non-birds deletes have no placement check.
                    boolean alreadySold = table.deleteSaleEntry(purTransFlag,itemId,key,saleId,finalSaleBirdsQty,saleDate,getApplicationContext());

                    if (alreadySold)
                    {
                        /** Write to file code #STARTS# */
                        try
                        {
                            SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                            String deleteSaleQuerry = myRefs.getString("DELETE_SALE_QUERRY", "");
                            String deleteUpdateItemPurchase = myRefs.getString("DELETE_UPDATE_ITEMPURCHASE", "");

                            String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                            File file = new File(filePath);
                            FileWriter fileWriter = new FileWriter(file, true);
                            myCommonFunction.writeToFile(fileWriter, deleteSaleQuerry);
                            // The item-purchase update is skipped when its stored value is
                            // "Empty", while a missing key gives "" and is still written.
                            if(!deleteUpdateItemPurchase.equals("Empty"))
                                myCommonFunction.writeToFile(fileWriter, deleteUpdateItemPurchase);
                            fileWriter.close();
                        }
                        catch (Exception e) {
                            new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                            return;
                        }
                        /** Write to file code #ENDS# */
                        new MyCommonFunction(ItemSale.this, "Data deleted successfully.", R.drawable.success, myDialog1, true, Menu_Accounting.class);
                    }
                    else
                    {
                        new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                    }
                }
            }
        });
    }
    /**-----------------------------------Delete Sale Details Ends--------------------------------------*/


    /**-----------------------------------Update Sale Details Starts--------------------------------------*/
    public void updateSaleEntry(final String purTransFlag,final String shedId,final String batchId,final String itemId,final String saleId,final String soldQty,final String remainStock,final String digItemType)
    {
        // Binds Update for the loaded sale. It reads the edited fields for the sale's type,
        // validates them and dispatches to updateBirdsSale, updateOtherItemSale or updateItemSale.
        btn_Update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {

                String saleShedBatch = "";
                // The spinner is visible only when no sale was loaded. After dialogOkButton the
                // shed/batch becomes "S"+shedId+"-B"+batchId.
                if(sp_ShedBatch.getVisibility() == View.VISIBLE)
                    saleShedBatch=selectedShedBatch;
                else
                    saleShedBatch="S"+shedId+"-"+"B"+batchId;

                String saleDate=txt_SaleDate.getText().toString();
                String traderName="";

                traderName=auto_TraderName.getText().toString();

                traderName =traderName.replace("'","").replace(",", "").replaceAll("\\s+", " ").trim();
                traderName =traderName.replace("'","").replace("\\", "\\\\");
                String contactNumber=edt_ContactNo.getText().toString();

                // birdsWeight defaults to "0", so the empty-field test below passes for non-bird
                // types.
                String birdsWeight="0";
                String amount="";
                String itemRatePurchase="";
                String finalItemQty="";

                if(digItemType.equals("BIRDS"))
                {
                    birdsWeight=edt_BirdsWeight.getText().toString();
                    finalItemQty=edt_QuantityBirds.getText().toString();
                    itemRatePurchase=edt_RateBirds.getText().toString();
                }

                if(digItemType.equals("FEED") || digItemType.equals("MEDICINE"))
                {
                    finalItemQty=edt_QuantityFeedMedicine.getText().toString();
                    itemRatePurchase=edt_RateItem.getText().toString();
                }

                if(digItemType.equals("OTHER"))
                {
                    finalItemQty=edt_QuantityOther.getText().toString();
                    itemRatePurchase=edt_RateOther.getText().toString();
                }

                amount=txt_Amount.getText().toString();

                if((traderName.length()==0) || (contactNumber.length()==0) || (finalItemQty.length()==0) || (birdsWeight.length()==0) || (itemRatePurchase.length()==0))
                {
                    new MyCommonFunction(ItemSale.this,"Fill all details.", R.drawable.information, myDialog1, false, null);
                }
                else
                {
                    if(contactNumber.length()<10)
                    {
                        new MyCommonFunction(ItemSale.this,"Enter proper contact number.", R.drawable.information, myDialog1, false, null);
                    }
                    else
                    {
                        if (digItemType.equals("BIRDS"))
                        {
                            float individualBirdWeight=0;
                            // The same per-bird limits as the birds submit: weight times 1000 over
                            // the count must be within 30 to 6000.
                            individualBirdWeight=(Float.parseFloat(birdsWeight)*1000)/Float.parseFloat(finalItemQty);

                            if(individualBirdWeight>=30 && individualBirdWeight<=6000)
                            {
                                Table table=new Table(getApplicationContext());

                                // A next placement for dialogShedBatchId blocks a birds update, as
                                // it blocks a delete.
                                int dialogNextPlacementCount=table.getNextPlacementCount(dialogShedBatchId);

                                if(dialogNextPlacementCount==0)
                                    updateBirdsSale(saleShedBatch,digItemType,itemRatePurchase,amount,finalItemQty,remainStock,saleId,soldQty,birdsWeight,traderName,contactNumber,saleDate);
                                else
                                    new MyCommonFunction(ItemSale.this,"You can't update sale entry", R.drawable.error, myDialog1, false, null);
                            }
                            else
                            {
                                new MyCommonFunction(ItemSale.this,"Weight/Bird should be in between 0.030 Kg - 6 Kg", R.drawable.information, myDialog1, false, null);
                            }
                        }

                        else if(digItemType.equals("OTHER"))
                            updateOtherItemSale(purTransFlag,saleShedBatch,remainStock,itemId,digItemType,itemRatePurchase,amount,finalItemQty,saleId,soldQty,traderName,contactNumber);
                        else
                            updateItemSale(purTransFlag,saleShedBatch,remainStock,itemId,digItemType,itemRatePurchase,amount,finalItemQty,saleId,soldQty,traderName,contactNumber);
                    }
                }
            }
        });
    }

    public void updateOtherItemSale(String purTransFlag,String saleShedBatch,String remainStock,String itemId,String digItemType,String itemRatePurchase,String amount,String finalItemQty,String saleId,String lastSalePurchase,String traderName,String contactNumber)
    {
        // These parses are not inside a try, so the quantity, rate, amount and previous quantity
        // must all be numeric text.
        float purRate=Float.parseFloat(itemRatePurchase);
        float amnt=Float.parseFloat(amount);
        float qty=Float.parseFloat(finalItemQty);
        float soldBirdQty=Float.parseFloat(lastSalePurchase);

        if(qty<=0 || purRate<=0 || amnt<=0)
        {
            new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.information, myDialog1, false, null);
        }
        else
        {
            // Stays "OVER" when the quantity exceeds the available stock
            String alteredItem = "OVER";

            // A NEW item skips the stock test and stores the cleaned, typed name with the update.
            if(itemId.equals("NEW"))
            {
                String newItemName=edt_NewItemName.getText().toString();

                newItemName =newItemName.replace("'","").replace(",", "").replaceAll("\\s+", " ").trim();
                newItemName =newItemName.replace("\\", "\\\\");

                Table table=new Table(getApplicationContext());
                alteredItem = table.updateSaleEntry(purTransFlag, saleShedBatch, newItemName, digItemType, saleId, finalItemQty, lastSalePurchase, "0", itemRatePurchase, amount, traderName, contactNumber, itemId, "0/0/0", getApplicationContext());
            }
            else
            {
                // The new quantity may be at most the remaining stock plus the quantity this sale
                // already used. For example, 10 remaining and 4 sold before allow up to 14.
                if(!(qty>Float.parseFloat(remainStock)+soldBirdQty))
                {
                    Table table=new Table(getApplicationContext());
                    alteredItem = table.updateSaleEntry(purTransFlag, saleShedBatch, "", digItemType, saleId, finalItemQty, lastSalePurchase, "0", itemRatePurchase, amount, traderName, contactNumber, itemId, "0/0/0", getApplicationContext());
                }
            }

            // "OVER", "duplicate" and "false" each map to a message; any other returned value
            // counts as success and leads to the log writes.
            if(alteredItem.equals("OVER"))
            {
                new MyCommonFunction(ItemSale.this,"Stock not available for sale.", R.drawable.information, myDialog1, false, null);
            }
            else if(alteredItem.equalsIgnoreCase("duplicate"))
            {
                new MyCommonFunction(ItemSale.this,"Item alresdy exist", R.drawable.error, myDialog1, false, null);
            }
            else if (alteredItem.equalsIgnoreCase("false"))
            {
                new MyCommonFunction(ItemSale.this,"Please Contact Administrator.", R.drawable.error, myDialog1, false, null);
            }
            else
            {
                /** Write to file code #STARTS# */
                try
                {
                    SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    String updateTraderName = myRefs.getString("UPDATE_SALETRADER_QUERRY", "");
                    String updateOtherItemPurchaseQty = myRefs.getString("UPDATE_PURCHASEQTY_QUERRY", "");

                    String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                    File file = new File(filePath);
                    FileWriter fileWriter = new FileWriter(file, true);

                    myCommonFunction.writeToFile(fileWriter, updateTraderName);
                    if(!updateOtherItemPurchaseQty.equals("Empty"))
                        myCommonFunction.writeToFile(fileWriter, updateOtherItemPurchaseQty);
                    // Errors while writing the log are ignored, and the success message is shown
                    // anyway.
                    fileWriter.close();
                } catch (Exception e)
                {
                }
                /** Write to file code #ENDS# */
                new MyCommonFunction(ItemSale.this,"Data updated successfully.", R.drawable.success, myDialog1, false, null);
            }
        }
    }

    /**
     * Updates a feed or medicine sale. The stock bound is checked before the zero-value test.
     */
    public void updateItemSale(String purTransFlag,String saleShedBatch,String remainStock,String itemId,String digItemType,String itemRatePurchase,String amount,String finaItemQty,String saleId,String lastSalePurchase,String traderName,String contactNumber)
    {
        String strBQty=remainStock;
        // Like the other update paths, these parses are outside a try and need numeric text.
        // remainStock here is the remaining quantity from the dialog's item list.
        float RemainBirdQty=Float.parseFloat(strBQty);
        float soldBirdQty=Float.parseFloat(lastSalePurchase);
        float purRate=Float.parseFloat(itemRatePurchase);
        float amnt=Float.parseFloat(amount);
        float qty=Float.parseFloat(finaItemQty);

        float wantToAllow=0;
        wantToAllow=Float.parseFloat(selectedDialogOverAllQty);

        // For example, 30 remaining and 20 sold before allow a new quantity up to 50.
        if(qty>RemainBirdQty+soldBirdQty)
        {
            new MyCommonFunction(ItemSale.this,"Stock not available for sale.", R.drawable.error, myDialog1, false, null);
        }
        else if(qty<=0 || purRate<=0 || amnt<=0)
        {
            new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.information, myDialog1, false, null);
        }
        else
        {

            Table table=new Table(getApplicationContext());

            // A "false" result maps to a message; any other value is treated as success.
            String alteredItem1=table.updateSaleEntry(purTransFlag,saleShedBatch,"",digItemType,saleId,finaItemQty,lastSalePurchase,"0",itemRatePurchase,amount,traderName,contactNumber,itemId,"0/0/0",getApplicationContext());

            if(alteredItem1.equalsIgnoreCase("false"))
            {
                new MyCommonFunction(ItemSale.this,"Please contact administrator.", R.drawable.error, myDialog1, false, null);
            }
            else
            {
                /** Write to file code #STARTS# */
                try
                {
                    SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    String updateTraderName = myRefs.getString("UPDATE_SALETRADER_QUERRY", "");
                    String updateOtherItemPurchaseQty = myRefs.getString("UPDATE_PURCHASEQTY_QUERRY", "");

                    String filePath=myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                    File file = new File(filePath);
                    FileWriter fileWriter = new FileWriter(file, true);

                    myCommonFunction.writeToFile(fileWriter, updateTraderName);
                    if(!updateOtherItemPurchaseQty.equals("Empty"))
                        myCommonFunction.writeToFile(fileWriter, updateOtherItemPurchaseQty);

                    fileWriter.close();
                }

                catch (Exception e)
                {
                }

                /** Write to file code #ENDS# */
                new MyCommonFunction(ItemSale.this,"Data updated successfully.", R.drawable.success, myDialog1, false, null);
            }
        }
    }

    /**
     * Updates a birds sale. The counts are parsed as ints, so a decimal quantity or stock throws
     * from the click handler.
     */
    public void updateBirdsSale(String saleShedBatch,String digItemType,String birdsRatePurchase,String amount,String finaItemQty,String remainStock,String saleId,String lastSalePurchase,String birdsWeight,String traderName,String contactNumber,String saleDate)
    {
        float ratePurchase=Float.parseFloat(birdsRatePurchase);
        float amnt=Float.parseFloat(amount);
        int soldBirdQty=Integer.parseInt(lastSalePurchase);
        int saleBirdQty=Integer.parseInt(finaItemQty);
        int availBirdQty=Integer.parseInt(remainStock);

        if(saleBirdQty<=0 || ratePurchase<=0 || amnt<=0)
        {
            new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.success, myDialog1, false, null);
        }
        else
        {
            // The new count may be at most the stock plus the birds this sale already took. For
            // example, 200 available and 50 sold before allow up to 250.
            if(saleBirdQty<=availBirdQty+soldBirdQty)
            {
                Table table=new Table(getApplicationContext());

                String synchFalg="P";
                // Unlike the item updates, which pass an item id and "0/0/0", this passes
                // dialogShedBatchId and the sale date, with the flag fixed to "P".
                String alteredBird = table.updateSaleEntry(synchFalg, saleShedBatch, "", digItemType, saleId, finaItemQty, lastSalePurchase, birdsWeight, birdsRatePurchase, amount, traderName, contactNumber, dialogShedBatchId, saleDate, getApplicationContext());

                if(alteredBird.equalsIgnoreCase("false"))
                {
                    new MyCommonFunction(ItemSale.this,"Please contact administrator.", R.drawable.error, myDialog1, false, null);
                }
                else
                {
                    /** Write to file code #STARTS# */
                    try
                    {
                        SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                        String updateTraderName = myRefs.getString("UPDATE_SALETRADER_QUERRY", "");
                        String updateSaleBirdsEntry = myRefs.getString("INSERT_SALE_BIRDS_QUERRY", "");
                        String updateBatchSoldStatus = myRefs.getString("UPDATE_BATCH_SOLD_STATUS", "");
                        String updateShedPlaceFlag = myRefs.getString("UPDATE_SHED_PLACE_FLAG", "");
                        String updateOpbalDetails = myRefs.getString("UPDATE_OPBAL_QUERRY", "");

                        String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                        File file = new File(filePath);
                        FileWriter fileWriter = new FileWriter(file, true);
                        myCommonFunction.writeToFile(fileWriter, updateTraderName);
                        myCommonFunction.writeToFile(fileWriter, updateSaleBirdsEntry);

                        List<String> list = new ArrayList<String>();
                        List<String> list1 = new ArrayList<String>();
                        List<String> list2 = new ArrayList<String>();
                        list.clear();
                        list1.clear();
                        list2.clear();

                        if (updateBatchSoldStatus.length() > 0)
                        {
                            StringTokenizer token = new StringTokenizer(updateBatchSoldStatus, "$");
                            while (token.hasMoreElements())
                            {
                                String updateBatchSold = token.nextElement().toString();
                                if (!updateBatchSold.equals("Empty"))
                                {
                                    list.add(updateBatchSold);
                                }
                            }

                            for (int i = 0; i < list.size(); i++) {
                                String updateBatch = list.get(i);
                                myCommonFunction.writeToFile(fileWriter, updateBatch);
                            }
                        }


                        if (updateShedPlaceFlag.length() > 0)
                        {
                            StringTokenizer token = new StringTokenizer(updateShedPlaceFlag, "$");
                            while (token.hasMoreElements())
                            {
                                String shedPlaceFlag = token.nextElement().toString();
                                if (!shedPlaceFlag.equals("Empty"))
                                {
                                    list1.add(shedPlaceFlag);
                                }
                            }

                            for (int i = 0; i < list1.size(); i++) {
                                String shedFlag = list1.get(i);
                                myCommonFunction.writeToFile(fileWriter, shedFlag);
                            }
                        }


                        if (updateOpbalDetails.length() > 0)
                        {
                            StringTokenizer token = new StringTokenizer(updateOpbalDetails, "$");
                            while (token.hasMoreElements())
                            {
                                String updateOpbal = token.nextElement().toString();
                                if (!updateOpbal.equals("Empty")) {
                                    list2.add(updateOpbal);
                                }
                            }

                            for (int i = 0; i < list2.size(); i++) {
                                String opBal = list2.get(i);
                                myCommonFunction.writeToFile(fileWriter, opBal);
                            }
                        }

                        fileWriter.close();
                    } catch (Exception e) {
                        // A write failure shows the message and returns before the success
                        // message.
                        new MyCommonFunction(ItemSale.this, "Please contact administrator.", R.drawable.error, myDialog1, false, null);
                        return;
                    }

                    /** Write to file code #ENDS# */
                    new MyCommonFunction(ItemSale.this, "Data updated successfully.", R.drawable.success, myDialog1, false, null);
                }
            }
            else
            {
                new MyCommonFunction(ItemSale.this,"Check birds quantity.", R.drawable.success, myDialog1, false, null);
            }
        }
    }



    /**
     * Add birds sale details.
     * @param strFinalBirdQty number of birds
     * @param ratePurchase rate
     * @param amount amount
     * @param saleDate sale date (dd/MM/yyyy)
     * @param strBossQty birds weight
     * @param customerName trader name
     * @param contactNumber trader contact number
     */
    public void addBirdsSale(String strFinalBirdQty, String ratePurchase, String amount, String saleDate,
                             String strBossQty, String customerName, String contactNumber) {

        // Acts only when the bird count has no decimal point; a count with "." leaves the method
        // with no message.
        if(strFinalBirdQty.contains(".")==false)
        {
            try {
                // The available count is the text in txt_ShedBatchQty. Any parse failure here or
                // below goes to the empty catch and ends the method silently.
                int availBirdQty=Integer.parseInt(txt_ShedBatchQty.getText().toString());
                int saleBirdQty=Integer.parseInt(strFinalBirdQty);
                float Aqrate=Float.parseFloat(ratePurchase);
                float Aamt=Float.parseFloat(amount);


                Table table=new Table(getApplicationContext());
                String lastEntryDate = table.getLastDailyEntryDate(selectedShedBatch);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                java.util.Date pDate = dateFormat.parse(lastEntryDate);
                java.util.Date cDate = dateFormat.parse(saleDate);

                // The sale date must be on or before the last daily-entry date of
                // selectedShedBatch.
                if(pDate.after(cDate) || pDate.equals(cDate))
                {
                    if(saleBirdQty<=0 || Aqrate<=0 || Aamt<=0)
                    {
                        new MyCommonFunction(ItemSale.this,"Zero input not allowed.", R.drawable.information, myDialog1, false, null);
                    }
                    else
                    {
                        // The count may not exceed the shed/batch quantity shown; the insert then
                        // uses itemType as the type.
                        if(saleBirdQty<=availBirdQty)
                        {
                            edt_ContactNo.setText("");
                            boolean inserted = table.addSaleDetails(selectedShedBatch,"",itemType,"BirdsSale",selectedShedBatch,saleDate,strFinalBirdQty,strBossQty,ratePurchase,amount,customerName,contactNumber,"P", "Birds", getApplicationContext());
                            if(inserted)
                            {
                                /** Write to file code #STARTS# */
                                SharedPreferences myRefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                String insertSaleQuerry = myRefs.getString("INSERT_SALE_QUERRY", "");
                                String insertBirdsSaleQuerry = myRefs.getString("INSERT_SALE_BIRDS_QUERRY", "");
                                String updateBatchSoldStatus = myRefs.getString("UPDATE_BATCH_SOLD_STATUS", "");
                                String updateShedPlaceFlag = myRefs.getString("UPDATE_SHED_PLACE_FLAG", "");
                                String updateOpbalDetails = myRefs.getString("UPDATE_OPBAL_QUERRY", "");

                                String filePath=myCommonFunction.rootDir + "/BPiP/CbfSync.log";
                                File file=new File(filePath);
                                FileWriter fileWriter=new FileWriter(file,true);
                                myCommonFunction.writeToFile(fileWriter, insertSaleQuerry);
                                myCommonFunction.writeToFile(fileWriter, insertBirdsSaleQuerry);

                                List<String> list = new ArrayList<String>();
                                List<String> list1 = new ArrayList<String>();
                                List<String> list2 = new ArrayList<String>();
                                list.clear();
                                list1.clear();
                                list2.clear();

                                // Appends the same "$" lists as submitBirdsSale, skipping "Empty"
                                // pieces, in the order batch-sold, shed-place, opening-balance.
                                if(updateBatchSoldStatus.length()>0)
                                {
                                    StringTokenizer token=new StringTokenizer(updateBatchSoldStatus,"$");
                                    while(token.hasMoreElements())
                                    {
                                        String updateBatchSold=token.nextElement().toString();
                                        if(!updateBatchSold.equals("Empty"))
                                        {
                                            list.add(updateBatchSold);
                                        }
                                    }

                                    for(int i=0;i<list.size();i++)
                                    {
                                        String updateBatch=list.get(i);
                                        myCommonFunction.writeToFile(fileWriter, updateBatch);
                                    }
                                }

                                if(updateShedPlaceFlag.length()>0)
                                {
                                    StringTokenizer token=new StringTokenizer(updateShedPlaceFlag,"$");
                                    while(token.hasMoreElements())
                                    {
                                        String shedPlaceFlag=token.nextElement().toString();
                                        if(!shedPlaceFlag.equals("Empty"))
                                        {
                                            list1.add(shedPlaceFlag);
                                        }
                                    }

                                    for(int i=0;i<list1.size();i++)
                                    {
                                        String shedFlag=list1.get(i);
                                        myCommonFunction.writeToFile(fileWriter, shedFlag);
                                    }
                                }


                                if(updateOpbalDetails.length()>0)
                                {
                                    StringTokenizer token=new StringTokenizer(updateOpbalDetails,"$");
                                    while(token.hasMoreElements())
                                    {
                                        String updateOpbal=token.nextElement().toString();
                                        if(!updateOpbal.equals("Empty"))
                                        {
                                            list2.add(updateOpbal);
                                        }
                                    }

                                    for(int i=0;i<list2.size();i++)
                                    {
                                        String opBal=list2.get(i);
                                        myCommonFunction.writeToFile(fileWriter, opBal);
                                    }
                                }

                                fileWriter.close();
                                /** Write to file code #ENDS# */
                                new MyCommonFunction(ItemSale.this,"Data submitted successfully.", R.drawable.success, null, true, Menu_Accounting.class);
                            }
                            else
                            {
                                new MyCommonFunction(ItemSale.this,"Please contact administrator.", R.drawable.error, myDialog1, false, null);
                            }
                        }
                        else
                        {
                            new MyCommonFunction(ItemSale.this,"Check birds quantity.", R.drawable.information, myDialog1, false, null);
                        }
                    }

                }

                else
                {
                    new MyCommonFunction(ItemSale.this,"Daily entry not done till this date.", R.drawable.information, myDialog1, false, null);

                }
            } catch (Exception e) {

            }
        }
    }






    public void giveDialAlert()
    {
        // Asks whether to continue. Yes reopens this screen on top of a cleared stack; No returns
        // to Menu_Accounting.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to continue?");

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // alertDialog is assigned before show(), so it is set by the time a button
                        // is tapped.
                        alertDialog.cancel();
                        new MyCommonFunction(ItemSale.this,"Data submitted successfully.", R.drawable.success, myDialog1, true, Menu_Accounting.class);
                        Intent i = new Intent();
                        i.setClass(getBaseContext(), ItemSale.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing ItemSale in
                        // the task before it is shown.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        alertDialog.cancel();
                        Intent i = new Intent(getApplicationContext(), Menu_Accounting.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // finish() closes this screen while Menu_Accounting is started with the
                        // stack above it cleared.
                        finish();
                        startActivity(i);
                    }
                });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /** Shortcut menu to other screens */

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // Item ids 1 to 13 match the cases in onContextItemSelected, so adding or reordering an
        // entry needs the same change there.
        menu.setHeaderTitle("Go to...");

        menu.add(0, 1, 0, "Chicks Purchase");
        menu.add(0, 2, 0, "Item Purchase");
        menu.add(0, 3, 0, "Item Unit");
        menu.add(0, 4, 0, "Daily Entry");
        menu.add(0, 5, 0, "Expenses");
        menu.add(0, 6, 0, "Stock Transfer");
        menu.add(0, 7, 0, "Report DailyEntry");
        menu.add(0, 8, 0, "Report BatchDetails");
        menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
        menu.add(0, 10, 0, "Report Consolidated Profit Loss");
        menu.add(0, 11, 0, "Report Batch Performance");
        menu.add(0, 12, 0, "Report Party Details");
        menu.add(0, 13, 0, "Help");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        Intent intent = new Intent();
        // Ids 1 to 12 start the matching screen. Id 13 passes "ItemSale.pdf" to
        // myCommonFunction.readPdf.
        switch (item.getItemId())
        {

            case 1:
                intent.setClass(getBaseContext(), ChicksPurchase.class);
                startActivity(intent);
                return true;
            case 2:
                intent.setClass(getBaseContext(), ItemPurchase.class);
                startActivity(intent);
                return true;
            case 3:
                intent.setClass(getBaseContext(), ItemUnit.class);
                startActivity(intent);
                return true;
            case 4:
                intent.setClass(getBaseContext(), DailyEntry.class);
                startActivity(intent);
                return true;
            case 5:
                intent.setClass(getBaseContext(), Expenses.class);
                startActivity(intent);
                return true;
            case 6:
                intent.setClass(getBaseContext(), StockTransfer.class);
                startActivity(intent);
                return true;
            case 7:
                intent.setClass(getBaseContext(), Report_DailyEntry_1.class);
                startActivity(intent);
                return true;
            case 8:
                intent.setClass(getBaseContext(), Report_BatchDetails.class);
                startActivity(intent);
                return true;
            case 9:
                intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
                startActivity(intent);
                return true;
            case 10:
                intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
                startActivity(intent);
                return true;
            case 11:
                intent.setClass(getBaseContext(),Report_BatchPerformance.class);
                startActivity(intent);
                return true;
            case 12:
                intent.setClass(getBaseContext(), Report_PartyDetails.class);
                startActivity(intent);
                return true;
            case 13:
                myCommonFunction.readPdf("ItemSale.pdf");
                return true;
            default:
                // Other ids go to super.onOptionsItemSelected.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back returns to Menu_Accounting with the stack above it cleared and finishes this
        // screen, discarding unsaved input.
        Intent i = new Intent(this,Menu_Accounting.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(i);
    }


}
