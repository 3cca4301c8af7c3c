package com.ex.bpip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class ItemPurchase extends Activity{

	static final int PURCHASE_DATE_DIALOG_ID =1;
	private int pYear;
	private int pMonth;
	private int pDay;
	
	LinearLayout ll_Dig_Purchase;
	Spinner sp_ItemType;
	Spinner sp_ItemUnit;
	Spinner sp_Batch;
	Spinner sp_Dialog_ItemType;
	Spinner sp_Dialog_ItemName;
	Button btn_purchaseDate;
	Button btn_submit;
	Button btn_update;
	Button btn_delete;
	Button btn_get;
	TextView txt_ShedBatch;
	TextView txt_showItemType;
	TextView txt_showItemUnit;
	TextView txt_ItemQtyLable;
	TextView txt_purchaseDate;
	TextView txt_amount;
	EditText edt_ContactNo;
	EditText edt_ItemPurchaseQty;
	EditText edt_ItemPurchaseRate;
	EditText edt_vat;
	EditText edt_discount;
	TableRow tr_ItemUnit;
	TableRow tr_Buttons;
	AutoCompleteTextView auto_supplierName;
	AutoCompleteTextView auto_itemName;
	
	ImageView img_FormShortcut;
	
	List<String> ItemTypeList=new ArrayList<String>();
	List<String> UnitIdList=new ArrayList<String>();
	List<String> LowerUnitList=new ArrayList<String>();
	String upperUnitId;
	String lowerUnitId;
	String selectedShedBatch;
	String itemType;
	Dialog myDialog;
	Dialog myDialog1;
	String[] splitReplacedQty;
	MyCommonFunction myCommonFunction;
	
	//For creating shared preference
	public static final String PREF_NAME="PEOPLE_PREFERENCES";
	String noOfDecPl_OR_conFactLength;
	String converSionFact;
	String itemUnitFlag;
	
	// minConFactValue for show message of no. of alllow digits after decimal point
	int minusConFactValue;
	int updateMinusConFactValue;
	ConnectionHttpUrl connectionHttpUrl;
	String updateNoOfDecPl;
	private String blockCharacterSet = ".";
	// Creating list for shed_batch
	List<String> BatchList=new ArrayList<String>();
	
	//Integer for getting item purchase date
	int frmDay,frmMonth,frmYear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_purchase);

		// Creating object of myCommonFunction class
		myCommonFunction=new MyCommonFunction(ItemPurchase.this);

		// Getting ImageView from layout
		img_FormShortcut=(ImageView)findViewById(R.id.img_Menu);

		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// This filter is built but never attached to any field.
				if(source != null  && blockCharacterSet.contains(""+source))
				{
					return "";
				}
				return null;
			}
		};

		//Method for calling activity from context menu
		img_FormShortcut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				registerForContextMenu(img_FormShortcut);
				openContextMenu(img_FormShortcut);
			}
		});

		// Finding id by using xml
		auto_supplierName=(AutoCompleteTextView)findViewById(R.id.edt_purchase_supplierName);
		auto_itemName=(AutoCompleteTextView)findViewById(R.id.edt_purchase_itemName);
		edt_ContactNo=(EditText)findViewById(R.id.edt_purchase_ContactNo);
		edt_ItemPurchaseQty=(EditText)findViewById(R.id.edt_purchase_itemQty);
		edt_ItemPurchaseRate=(EditText)findViewById(R.id.edt_purchase_itemRate);
		edt_vat=(EditText)findViewById(R.id.edt_purchase_vat);
		// VAT input is limited by DecimalDigitsInputFilter(5,2).
		edt_vat.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(5,2)});
		edt_discount=(EditText)findViewById(R.id.edt_purchase_discount);
		tr_ItemUnit=(TableRow)findViewById(R.id.tr_purchase_loadItemUnit);
		tr_Buttons=(TableRow)findViewById(R.id.tr_purchase_buttons);
		
		// Getting textView as per id
		TextView tv_amtRupee=(TextView)findViewById(R.id.txt_purchase_amtRupee);
		Typeface typeface=Typeface.createFromAsset(getAssets(),"Rupee_Foradian.ttf");
		tv_amtRupee.setTypeface(typeface);
		// This character renders as the rupee sign only in the Rupee_Foradian font set just above.
		tv_amtRupee.setText("`");
		txt_ShedBatch=(TextView)findViewById(R.id.txt_purchase_ShedBatch);
		txt_showItemType=(TextView)findViewById(R.id.txt_purchase_itemType);
		txt_showItemUnit=(TextView)findViewById(R.id.txt_purchase_itemUnit);
		txt_ItemQtyLable=(TextView)findViewById(R.id.txt_purchase_itemQtyLable);
		txt_ItemQtyLable.setText("Qty*(Kg)");
		
		//Invisible textView
		txt_ShedBatch.setVisibility(View.GONE);
		txt_showItemType.setVisibility(View.GONE);
		txt_showItemUnit.setVisibility(View.GONE);
		
		sp_Batch=(Spinner)findViewById(R.id.sp_purchase_ShedBatch);
		sp_ItemType=(Spinner)findViewById(R.id.sp_purchase_itemType);
		sp_ItemUnit=(Spinner)findViewById(R.id.sp_purchase_itemUnit);
		txt_purchaseDate=(TextView)findViewById(R.id.txt_purchase_Date);
		txt_amount=(TextView)findViewById(R.id.txt_purchase_amount);
		btn_purchaseDate=(Button)findViewById(R.id.btn_purchase_Date);
		btn_submit=(Button)findViewById(R.id.btn_purchase_submit);
		btn_update=(Button)findViewById(R.id.btn_purchase_update);
		btn_delete=(Button)findViewById(R.id.btn_purchase_delete);
		btn_get=(Button)findViewById(R.id.btn_purchase_get);
		
		//Invisible Button
		btn_update.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		
		
		auto_supplierName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(auto_supplierName.getText().toString().length()==0){
					edt_ContactNo.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		auto_itemName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				get_ItemNameList("ItemName");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// Get Current Date
		final Calendar c = Calendar.getInstance();
		pYear = c.get(Calendar.YEAR);
		pMonth = c.get(Calendar.MONTH);
		pDay = c.get(Calendar.DAY_OF_MONTH);
		int month=pMonth+1;

		//Adding zero before month
		String frommonth="";
		// Padded to two digits to match the dd/MM/yyyy pattern parsed on submit: month 7 becomes
		// "07".
		if(month<10){
			frommonth="0"+month;
		}else{
			frommonth=""+month;
		}

		//Adding zero before day
		String fromday="";
		if(pDay<10){
			fromday="0"+pDay;
		}else{
			fromday=""+pDay;
		}
		//show current date of from date
		NumberFormat formatter=new DecimalFormat("#0.00");
		txt_purchaseDate.setText(fromday+"/"+frommonth+"/"+pYear);
		
		//Calculate amount depend on changing item qty
		edt_ItemPurchaseQty.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Only the focused field recalculates. Programmatic setText calls while loading a
				// record therefore leave the loaded amount untouched.
				if(edt_ItemPurchaseQty.isFocused())
				{
					String purchaseQty=edt_ItemPurchaseQty.getText().toString();
					String purchaseRate=edt_ItemPurchaseRate.getText().toString();
					String purchaseVat=edt_vat.getText().toString();
					String discount=edt_discount.getText().toString();

					// upperUnitId is null until a unit is selected, so typing before any unit
					// selection throws NullPointerException here.
					if(upperUnitId.equals("ml")){
						if(purchaseQty.length()==0){
							purchaseQty="0";
						}
						double number=Double.parseDouble(purchaseQty);
						// Math.round(double) returns a long and dividing by 100 is integer
						// division, so the result is a whole number: 3.456 gives round(345.6) =
						// 346, and 346/100 = 3. The amount below is computed from this truncated
						// quantity.
						purchaseQty=""+Math.round(number*100)/100;
					}

					double amount=0;
					if(discount.length()==0){
						// The non-short-circuit & evaluates both sides, which is harmless here
						// because length() has no side effects.
						if(purchaseQty.length()>0 & purchaseRate.length()>0){
							if(!purchaseQty.equals(".") && !purchaseRate.equals(".")){
								// Input such as "1.2.3" makes parseDouble throw
								// NumberFormatException. This watcher has no try block.
								amount=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
							}
						}
					}
					else
					{
						if(discount.length()>0 & purchaseQty.length()>0 & purchaseRate.length()>0){
							// A lone "." in the quantity or rate is not excluded on this branch
							// and would fail to parse.
							if(!discount.equals(".")){
								double grossAmount=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
								// For example, 4 × 25.5 = 102.0 gross, and 10% gives 10.2 off, so
								// the amount is 91.8.
								double dis=grossAmount*Double.parseDouble(discount)/100;
								amount=grossAmount-dis;
							}
						}
					}
					String showamount=formatter.format(amount);
					// Getting amount and setting to textview
					txt_amount.setText(showamount);
				}
			}
		});
		
		//Calculate amount depend on changing item rate
		edt_ItemPurchaseRate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(edt_ItemPurchaseRate.isFocused())
				{
					String purchaseQty=edt_ItemPurchaseQty.getText().toString();
					String purchaseRate=edt_ItemPurchaseRate.getText().toString();
					String discount=edt_discount.getText().toString();

					if(upperUnitId.equals("ml")){
						if(purchaseQty.length()==0){
							purchaseQty="0";
						}
						if(purchaseRate.length()==0){
							// When the rate is empty, this resets the quantity rather than the
							// rate, and the rate is then checked by length below.
							purchaseQty="0";
						}
						double number=Double.parseDouble(purchaseQty);
						// The same integer rounding as in the quantity watcher applies here: 7.99
						// gives round(799.0) = 799, and 799/100 = 7.
						purchaseQty=""+Math.round(number*100)/100;
					}

					double amount=0;
					if(discount.length()==0){
						if(purchaseQty.length()>0 & purchaseRate.length()>0){
							if(!purchaseQty.equals(".") && !purchaseRate.equals(".")){
								amount=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
							}
						}
					}
					else
					{
						if(discount.length()>0 & purchaseQty.length()>0 & purchaseRate.length()>0){
							if(!discount.equals(".")){
								double qty=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
								// The discount is a percentage of the gross amount: qty 10 × rate
								// 50 = 500, and 5% off gives 500 − 25 = 475.
								double dis=Float.parseFloat(discount)*qty/100;
								amount=qty-dis;
							}
						}
					}
					// Getting amount and setting to textview
					DecimalFormat formatter=new DecimalFormat("#0.00");
					String showamount=formatter.format(amount);
					txt_amount.setText(showamount);

				}
			}
		});
		
		//Calculate amount depend on changing discount
		edt_discount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(edt_discount.isFocused())
				{
					String purchaseQty=edt_ItemPurchaseQty.getText().toString();
					String purchaseRate=edt_ItemPurchaseRate.getText().toString();
					String discount=edt_discount.getText().toString();

					if(upperUnitId.equals("ml")){
						if(purchaseQty.length()==0){
							purchaseQty="0";
						}
						double number=Double.parseDouble(purchaseQty);
						// Integer rounding for "ml" units: an input of 2.5 becomes 250/100 = 2
						// before the amount is calculated.
						purchaseQty=""+Math.round(number*100)/100;
					}

					double amount=0;
					if(discount.length()==0){
						if(purchaseQty.length()>0 & purchaseRate.length()>0){
							if(!purchaseQty.equals(".") && !purchaseRate.equals(".")){
								amount=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
							}
						}
					}
					else
					{
						if(discount.length()>0 & purchaseQty.length()>0 & purchaseRate.length()>0){
							if(!discount.equals(".") & !purchaseQty.equals(".")){
								double qty=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
								double dis=qty*Double.parseDouble(discount)/100;
								amount=qty-dis;
							}
						}
					}
					String showamount=formatter.format(amount);
					// Getting amount and setting to textview
					txt_amount.setText(showamount);
				}
			}
		});

		/** Creating Directory Here **/
		// Calling method of myCommonFunction for creating folder 
		myCommonFunction.checkAndCreateDirectory("/BPiP/");

		/** Check Internet Connectivity **/
		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netInfo = cm.getActiveNetworkInfo(); 
		if (netInfo != null && netInfo.isConnected())
		{
			// Calling method
			myCommonFunction.synchLogFile("1");
		}

		showShedBatchList();
		showItemTypeList();

		// Calling showItemUnitList method from here
		showItemUnitList();

		// Calling get_NameList method from here
		get_NameList();

		// Calling setPurchaseDate method from here
		setPurchaseDate();

		// Calling submitItemPurchase method from here
		submitItemPurchase();

		// Calling getItemType method from here
		getItemType();
	}

	//Creating method to get itemtype from dialog box
	public void getItemType() {
		//Clicking get button
		btn_get.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				//Finding id by using getting dialog box layout
				myDialog = new Dialog(ItemPurchase.this);
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(R.layout.get_purchase);
				sp_Dialog_ItemType=(Spinner)myDialog.findViewById(R.id.sp_purchase_ItemType);
				sp_Dialog_ItemName=(Spinner)myDialog.findViewById(R.id.sp_purchase_ItemName);
				ll_Dig_Purchase=(LinearLayout)myDialog.findViewById(R.id.ll_purchase);
				
				//Aligning layout of dialog box
				ll_Dig_Purchase.setMinimumWidth(myCommonFunction.width);

				//Calling showDialogItemType method
				showDialogItemType();

				// showing dialog box
				myDialog.show();
			}
		});
	}

	// Creating method to show item type list from spinner
	public void showDialogItemType() {
		final List<String> DialogItemType=new ArrayList<String>();
		DialogItemType.clear();
		DialogItemType.add("FEED");
		DialogItemType.add("MEDICINE");
		DialogItemType.add("OTHER");

		ArrayAdapter<String> ad=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DialogItemType){
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (v instanceof TextView) {
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
					{
						((TextView) v).setTextSize(17);	
					}
					else
					{
						((TextView) v).setTextSize(13);
					}
				}
				return v;
			}
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				if (v instanceof TextView) {
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
					{
						((TextView) v).setTextSize(17);
					}else{
						((TextView) v).setTextSize(13);
					}
				}
				((TextView)v).setBackgroundColor(Color.parseColor("#000000"));
				((TextView)v).setTextColor(Color.parseColor("#ffffff"));
				return v;
			}
		};

		//Setting adapter to dialog box
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_Dialog_ItemType.setAdapter(ad);

		//Calling setOnItemSelectedListener for getting selected item name from dialog box
		sp_Dialog_ItemType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// getting item name and sending to method for getting item list
				String getItemType=DialogItemType.get(position);
				getDialog_ItemList(getItemType);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	// Creating method for getting item list depend on item type
	public void getDialog_ItemList(String GetItemType) {
		final List<String> DialogItemIdList=new ArrayList<String>();
		final List<String> DialogItemNameList=new ArrayList<String>();
		DialogItemIdList.clear();
		DialogItemNameList.clear();

		List<String> ItemList=new ArrayList<String>();
		ItemList.clear();

		// Creating table object 
		Table table=new Table(getApplicationContext());
		// Creating list and getting itemNameList
		ItemList=table.getDialog_ItemList(GetItemType,"Purchase","","");
		// Checking length of the list
		if(ItemList.size()>0){
			for(int i=0;i<ItemList.size();i++){
				String itemlist=ItemList.get(i);
				// Each entry is "id}name". An odd number of tokens in one entry makes the second
				// nextElement throw.
				StringTokenizer tokens = new StringTokenizer(itemlist,"}");
				while (tokens.hasMoreElements()) {
					String itemid=tokens.nextElement().toString();
					String itemname=tokens.nextElement().toString();
					DialogItemIdList.add(itemid);
					DialogItemNameList.add(itemname);
				}
			}

			// Creating adapter here for setting to spinner 
			ArrayAdapter<String> ad=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,DialogItemNameList){
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);	
						}
						else
						{
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);
						}else{
							((TextView) v).setTextSize(13);
						}
					}
					((TextView)v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView)v).setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};

			//Setting adapter to dialog box
			ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ItemName.setAdapter(ad);

			//Calling setOnItemSelectedListener for getting selected item name from dialog box
			sp_Dialog_ItemName.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
					// getting item name and sending to method for getting item list
					String getItemId=DialogItemIdList.get(position);
					// Showing okbutton here
					dialogOkButton(getItemId);
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		}else{
			// An empty adapter clears names left over from a previously chosen type.
			ArrayList<String> NoData=new ArrayList<String>();
			ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,NoData);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ItemName.setAdapter(adapter);
		}
	}

	// Creating method here for okbutton 
	public void dialogOkButton(String getItemId) {
		Button btn_ok=(Button)myDialog.findViewById(R.id.btn_purchase_ok);

		// Creating clickListener on it here
		final String dialogItemId=getItemId;
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//Creating table object 
				Table table=new Table(getApplicationContext());
				String itemPurchaseDetails=table.getItemPurchaseDetails(dialogItemId);

				// Finding id by using getting data
				String ItemName="";
				String ItemUnit="";
				String PurchaseQty="0";
				String RemainQty="0";
				String Rate="0";
				String Vat="0";
				String Discount="0";
				String Amount="0";
				String PurchaseDate="";
				String SupplierName="";
				String Unit_Flag="";
				String ConFactValue="";
				String ItemType="";
				String LowerUnitId="";
				String shedbatch="";
				String contactNumber="";
				float purchase_Qty=0;
				float remain_Qty=0;

				//Using tokens
				StringTokenizer tokens = new StringTokenizer(itemPurchaseDetails, ";");
				// The details string is ';'-separated with exactly 15 fields in this order. Fewer
				// tokens make nextElement throw NoSuchElementException.
				while (tokens.hasMoreElements()) {
					ItemName=tokens.nextElement().toString();
					ItemUnit=tokens.nextElement().toString();
					PurchaseQty=tokens.nextElement().toString();
					RemainQty=tokens.nextElement().toString();
					Rate=tokens.nextElement().toString();
					Vat=tokens.nextElement().toString();
					Discount=tokens.nextElement().toString();
					Amount=tokens.nextElement().toString();
					PurchaseDate=tokens.nextElement().toString();
					SupplierName=tokens.nextElement().toString().trim();
					String get_Unit_Flag_C_Or_S=tokens.nextElement().toString();

					StringTokenizer tokens1 = new StringTokenizer(get_Unit_Flag_C_Or_S, ">");
					// The unit segment is "flag>decimals>factor". The decimal count goes into the
					// field updateNoOfDecPl, which the update error messages read.
					while (tokens1.hasMoreElements()) {
						Unit_Flag=tokens1.nextElement().toString();
						updateNoOfDecPl=tokens1.nextElement().toString();
						ConFactValue=tokens1.nextElement().toString();
					}
					ItemType=tokens.nextElement().toString();
					LowerUnitId=tokens.nextElement().toString();
					shedbatch=tokens.nextElement().toString();
					contactNumber=tokens.nextElement().toString();

					float conversionValue = 0;
					// Getting figure purchase qty and remain qty
					purchase_Qty=Float.parseFloat(PurchaseQty);
					remain_Qty=Float.parseFloat(RemainQty);

					// "Empty" marks a unit with no conversion factor, so the stored quantity is
					// shown as is.
					if(!ConFactValue.equals("Empty")){
						// Getting conversion value by using string
						float con_Fact_Value=Float.parseFloat(ConFactValue);
						// spliting the figure value
						conversionValue=purchase_Qty/con_Fact_Value;
					}else{
						conversionValue=purchase_Qty;
						purchase_Qty=conversionValue;
					}

					String QtyValue=""+conversionValue;
					if(ItemUnit.equalsIgnoreCase("ml")){
						float number=conversionValue;
						// For "ml" items the reloaded quantity is reduced to a whole number, for
						// example 4.5f gives 450/100 = 4. The field is then restricted to integer
						// input.
						QtyValue=""+Math.round(number*100)/100;
						edt_ItemPurchaseQty.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					edt_ContactNo.setText(contactNumber);
					// "-" is the placeholder stored for a missing contact number by insert and
					// update, so it is shown as an empty field.
					if(contactNumber.equals("-")){
						edt_ContactNo.setText("");
					}
					edt_ContactNo.setSelection(edt_ContactNo.getText().toString().length());

					auto_itemName.setText(ItemName);
					edt_ItemPurchaseQty.setText(QtyValue);
					edt_ItemPurchaseRate.setText(Rate);
					edt_vat.setText(Vat);
					edt_discount.setText(Discount);
					txt_amount.setText(Amount);
					txt_purchaseDate.setText(PurchaseDate);
					auto_supplierName.setText(SupplierName);
					txt_showItemType.setText(ItemType);
					txt_showItemUnit.setText(ItemUnit);
					txt_ShedBatch.setText(shedbatch);

					if(ItemType.equals("FEED")){
						tr_ItemUnit.setVisibility(View.GONE);
						txt_ItemQtyLable.setText("Qty*(Kg)");

					}else{
						tr_ItemUnit.setVisibility(View.VISIBLE);
						txt_ItemQtyLable.setText("Qty");

					}

					//Visibling the changed text view
					txt_ShedBatch.setVisibility(View.VISIBLE);
					txt_showItemType.setVisibility(View.VISIBLE);
					txt_showItemUnit.setVisibility(View.VISIBLE);
					sp_Batch.setVisibility(View.GONE);
					sp_ItemType.setVisibility(View.GONE);
					sp_ItemUnit.setVisibility(View.GONE);
				}
				// Tapping a read-only value swaps it for its spinner. The update then takes the
				// spinner's value instead of the loaded one.
				txt_ShedBatch.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						txt_ShedBatch.setVisibility(View.GONE);
						sp_Batch.setVisibility(View.VISIBLE);
					}
				});

				txt_showItemType.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						txt_showItemType.setVisibility(View.GONE);
						sp_ItemType.setVisibility(View.VISIBLE);
						// Switching to the type spinner hides the unit row. The row comes back
						// through the type spinner's own FEED check.
						tr_ItemUnit.setVisibility(View.GONE);
					}
				});
				txt_showItemUnit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						txt_showItemUnit.setVisibility(View.GONE);
						sp_ItemUnit.setVisibility(View.VISIBLE);
					}
				});

				//Checking if purchaseqty and remainqty is equal or not 
				if(purchase_Qty==remain_Qty){

					//Enable purchaseDate, autoItemName and ItemQuntity
					btn_purchaseDate.setEnabled(true);
					auto_itemName.setEnabled(true);
					txt_ShedBatch.setEnabled(true);
					txt_showItemType.setEnabled(true);
					txt_showItemUnit.setEnabled(true);
					edt_ItemPurchaseQty.setEnabled(true);
					sp_Batch.setEnabled(true);
					// This enables the dialog's type spinner, not the form's sp_ItemType.
					sp_Dialog_ItemType.setEnabled(true);
				}
				else
				{
					//Disable purchaseDate, autoItemNamem, and ItemQuantity
					btn_purchaseDate.setEnabled(false);
					auto_itemName.setEnabled(false);
					txt_ShedBatch.setEnabled(false);
					txt_showItemType.setEnabled(false);
					txt_showItemUnit.setEnabled(false);
					edt_ItemPurchaseQty.setEnabled(false);
					sp_Batch.setEnabled(false);
					sp_Dialog_ItemType.setEnabled(false);
				}

				// Setting up update and delete buttons for the loaded record
				updateButton(shedbatch,dialogItemId,purchase_Qty,remain_Qty,Unit_Flag,updateNoOfDecPl,ConFactValue,ItemUnit,LowerUnitId,ItemType);
				deleteButton(purchase_Qty,remain_Qty,dialogItemId,ItemUnit);
				btn_submit.setVisibility(View.GONE);
				btn_update.setVisibility(View.VISIBLE);
				btn_delete.setVisibility(View.VISIBLE);
				// The dialog is cancelled only after the listeners have captured this record's ID
				// and quantities.
				myDialog.cancel();
			}
		});
	}

	// Creating SpinnerList for Shed,Batch
	public void showShedBatchList()
	{
		//clearing the previous batch
		final List<String> ShedBatchIdList=new ArrayList<String>();
		BatchList.clear();

		//creating table object
		Table table=new Table(getApplicationContext());

		//creating list and getting data from table
		BatchList=table.getAllBatch("Form");

		if(BatchList.size()>0)
		{
			for(int i=0;i<BatchList.size();i++){
				String batches=BatchList.get(i);
				// Only the first of four ';'-separated fields is used. A batch string with other
				// than a multiple of four tokens throws.
				StringTokenizer tokens = new StringTokenizer(batches, ";");
				String shedBatchId="";
				while(tokens.hasMoreElements())
				{
					shedBatchId=tokens.nextElement().toString();
					tokens.nextElement().toString();
					tokens.nextElement().toString();
					tokens.nextElement().toString();						
				}
				// Adding batch into list 
				ShedBatchIdList.add(shedBatchId);
			}
			// Creating adapter here for setting to spinner 
			ArrayAdapter<String> ad=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ShedBatchIdList){
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);	
						}
						else
						{
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);
						}else{
							((TextView) v).setTextSize(13);
						}
					}
					((TextView)v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView)v).setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};
			//Setting adapter to spinner here
			ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Batch.setAdapter(ad);

			//Calling setOnItemSelectedListener for getting selected batch from spinner and calling method from here
			sp_Batch.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
					// getting Batch
					selectedShedBatch=ShedBatchIdList.get(position);
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}		
	}//End of method

	//Creating method show namelist depend on person name from table
	public void get_NameList() {
		//clearing the namelist
		List<String> NameList=new ArrayList<String>();
		NameList.clear();

		//creating table object
		Table table=new Table(getApplicationContext());

		//creating list and getting data from table
		NameList=table.getAutoNameList("PersonName");

		//creating adapter and passing nameList to setting it to autocompletetextview
		ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.select_dialog_item,NameList);
		auto_supplierName.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				String item="";
				item=(String) parent.getItemAtPosition(position);
				// Suggestions look like "Name(number)". The number is taken between "(" and the
				// last character. An entry without "(" throws ArrayIndexOutOfBounds.
				String[] Mobj=item.split("\\(");
				String PN="";PN=Mobj[0];
				String MN="";MN=Mobj[1];
				String MN1=MN.substring(0,MN.length()-1);
				auto_supplierName.setText(PN);
				edt_ContactNo.setText(MN1);

				// The cursor is moved to the end, and focus moves on to the item name for the next
				// input.
				auto_supplierName.setSelection(auto_supplierName.getText().length());
				auto_itemName.requestFocus();
			}
		});
		auto_supplierName.setAdapter(adapter);
		auto_supplierName.setThreshold(1);
	}

	//Creating method show namelist depend on person name from table
	public void get_ItemNameList(String getNameType) {
		//clearing the namelist
		List<String> NameList=new ArrayList<String>();
		NameList.clear();

		//creating table object
		Table table=new Table(getApplicationContext());

		//creating list and getting data from table
		NameList=table.getAutoNameList(getNameType);

		//creating adapter and passing nameList to setting it to autocompletetextview
		ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.select_dialog_item,NameList);

		auto_itemName.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
				edt_ItemPurchaseQty.requestFocus();
			}
		});

		auto_itemName.setThreshold(1);
		auto_itemName.setAdapter(adapter);
	}

	//Creating for updating button here
	public void updateButton(String shedbatch,String dialogItemId,double PurchaseQty,double RemainQty,String Unit_Flag,String NoOfDecPl,String ConFactValue,String ItemUnit,String LowerUnitId,String ItemType) {
		final String shedBatch=shedbatch;
		final String itemId=dialogItemId;
		final double purchase_Qty=PurchaseQty;
		final double remain_Qty=RemainQty;
		final String unit_Flag=Unit_Flag;
		final String noOfDecPl_OR_conFactLength=NoOfDecPl;
		final String conVersionFact=ConFactValue;
		final String lowerUnitId=LowerUnitId;
		final String itemtype=ItemType;

		btn_update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String fromShedbatch="";
				String fromItemType="";
				String fromupperUnitId="";
				String fromlowerUnitId="";
				String fromitemUnitFlag="";
				String fromnoOfDecPl_OR_conFactLength="";
				String fromconverSionFact="";
				String toitemType=itemtype;
				String toupperUnitId=ItemUnit;
				String tolowerUnitId=lowerUnitId;
				String toitemUnitFlag=unit_Flag;
				String tonoOfDecPl_OR_conFactLength=noOfDecPl_OR_conFactLength;
				String toconverSionFact=conVersionFact;


				// The visibility of each spinner decides the source: a visible spinner means the
				// user chose a new value, and a hidden one keeps the loaded record's value.
				if(sp_Batch.getVisibility()==View.VISIBLE){
					fromShedbatch=selectedShedBatch;
				}else{
					fromShedbatch=shedBatch;
				}
				if(sp_ItemType.getVisibility()==View.VISIBLE){
					fromItemType=itemType;
				}else{
					fromItemType=toitemType;
				}

				if(sp_ItemUnit.getVisibility()==View.VISIBLE){
					fromupperUnitId=upperUnitId;
					// this-qualified to read the activity fields, because final locals of the same
					// names shadow them.
					fromlowerUnitId=ItemPurchase.this.lowerUnitId;
					fromitemUnitFlag=itemUnitFlag;
					fromnoOfDecPl_OR_conFactLength=ItemPurchase.this.noOfDecPl_OR_conFactLength;
					fromconverSionFact=converSionFact;

				}else{
					fromupperUnitId=toupperUnitId;
					fromlowerUnitId=tolowerUnitId;
					fromitemUnitFlag=toitemUnitFlag;
					fromnoOfDecPl_OR_conFactLength=tonoOfDecPl_OR_conFactLength;
					fromconverSionFact=toconverSionFact;
				}


				String ContactNo=edt_ContactNo.getText().toString();
				String PurchaseDate=txt_purchaseDate.getText().toString();
				String SupplierName=auto_supplierName.getText().toString();

				//Eliminate space and comma and single quotes from supplier name
				SupplierName=SupplierName.replace("'","");
				SupplierName=SupplierName.replace(",","");
				// The name is normalised the same way on update and on submit: quotes and commas
				// removed, runs of whitespace collapsed, backslashes doubled. Names therefore
				// compare and store identically.
				SupplierName=SupplierName.replaceAll("\\s+", " ");
				SupplierName=SupplierName.trim();
				SupplierName=SupplierName.replace("'","");

				//Doubling backslashes in the name
				SupplierName=SupplierName.replace("\\", "\\\\");

				String ItemName=auto_itemName.getText().toString();

				//Eliminate space and comma and single quotes from item name
				ItemName=ItemName.replace("'","");
				ItemName=ItemName.replace(",","");
				ItemName=ItemName.replaceAll("\\s+", " ");
				ItemName=ItemName.trim();
				ItemName=ItemName.replace("'","");

				//Doubling backslashes in the name
				String ItemName1=ItemName.replace("\\", "\\\\");

				String PurchaseQty=edt_ItemPurchaseQty.getText().toString();
				String ItemRate=edt_ItemPurchaseRate.getText().toString();
				String Vat=edt_vat.getText().toString();
				String Discount=edt_discount.getText().toString();
				String Amount=txt_amount.getText().toString();
				
				// Amount is whatever the amount label shows. An empty label, which occurs after a
				// successful insert clears the form, makes parseDouble throw on the click thread.
				double value=Double.parseDouble(Amount);
				if(value <= 0)
				{
					new MyCommonFunction(ItemPurchase.this,"Check total amount.",R.drawable.information,null,false,null);
				}
				else if(PurchaseQty.equals(".") || Vat.equals(".") || Discount.equals(".") || ItemRate.equals("."))
				{
					new MyCommonFunction(ItemPurchase.this, "Fill all data.", R.drawable.information, null, false, null);
				}				
				// Checking null value
				else if(SupplierName.length() == 0 || ItemName1.length() == 0 || PurchaseQty.length() == 0 || ItemRate.length() == 0 )
				{
					// Showing all data are mandatory alert from here
					new MyCommonFunction(ItemPurchase.this, "Fill all data.", R.drawable.information, null, false, null);
				}
				else if(ContactNo.length()>0 && ContactNo.length()<10){
					new MyCommonFunction(ItemPurchase.this, "Please enter proper contact no.", R.drawable.information, null, false, null);

				}
				else
				{
					// An untouched stock item (purchase quantity equal to remaining quantity) goes
					// through full validation. Once some stock has been used, the quantity field
					// is disabled and only the other fields are rewritten.
					if(purchase_Qty==remain_Qty){

						float getPurchaseQty=Float.parseFloat(PurchaseQty);

						// A unit flag other than "C" or "S" matches neither branch, so the click
						// does nothing and no message is shown.
						if("C".equals(fromitemUnitFlag) && !fromItemType.equals("FEED")){
							// Getting conversion value and no of decimal place value from here

							int ConVersionFAct=Integer.parseInt(fromconverSionFact);
							float get_Purchase_Qty=Float.parseFloat(PurchaseQty);
							int flotConVersionFAct=Integer.parseInt(fromconverSionFact);
							// For "C" units the stored quantity is the entered quantity multiplied
							// by the integer conversion factor, for example 2.5 × 1000 = 2500.0.
							// The conversion factor must parse as an int or this throws.
							double totalQty=flotConVersionFAct*get_Purchase_Qty;
							// Calculating remain qty here
							double RemainQty=flotConVersionFAct*getPurchaseQty;

							// CHecking for decimal and showing no of allow digits after decimal point
							if(PurchaseQty.contains(".")){
								// spliting the qty value
								String QTY=get_Purchase_Qty+"";
								//Replace dot with comma
								QTY=QTY.replace(".", ",");
								String orderValue[]=QTY.split(",");
								String getDecimalValue="";
								// Getting decimal value here
								getDecimalValue=orderValue[1];
								if(getDecimalValue.length()==0){
									getDecimalValue="0";
								}

								// Checking the no of allow digits after decimal point should not exceed to nodecimalplVal
								if(getDecimalValue.length()<=Integer.parseInt(fromnoOfDecPl_OR_conFactLength)){
									// Checking decimal value less than conversion value and showing alert here 
									if(Integer.parseInt(getDecimalValue)<ConVersionFAct){
										// Calling updateDataProperly() from here
										updateDataProperly(ContactNo,fromShedbatch,itemId,""+RemainQty,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,""+totalQty,ItemRate,fromupperUnitId,fromlowerUnitId,fromItemType,toupperUnitId);
									}
									else{
										updateMinusConFactValue=ConVersionFAct-1;
										new MyCommonFunction(ItemPurchase.this, "Value Should Be Less Or Equal "+updateMinusConFactValue, R.drawable.information, myDialog1,false,null);
									}
								}else{
									// Show allow digit after decimal point
									new MyCommonFunction(ItemPurchase.this, "Allow "+updateNoOfDecPl+" digits after decimal point ", R.drawable.information, myDialog1,false,null);
								}
							}
							else{
								// Calling updateDataProperly() from here
								updateDataProperly(ContactNo,fromShedbatch,itemId,""+RemainQty,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,""+totalQty,ItemRate,fromupperUnitId,fromlowerUnitId,fromItemType,toupperUnitId);
							}
						}
						if("S".equals(fromitemUnitFlag) || fromItemType.equals("FEED")){
							// getting figure value
							float get_Purchase_Qty=Float.parseFloat(PurchaseQty);

							// CHecking for decimal and showing no of allow digits after decimal point
							if(PurchaseQty.contains(".")){
								// spliting the qty value
								String QTY=get_Purchase_Qty+"";
								//Replace dot with comma
								QTY=QTY.replace(".", ",");
								String orderValue[]=QTY.split(",");

								// Checking the no of allow digits after decimal point should not exceed to nodecimalplVal
								if(orderValue[1].length()<=Integer.parseInt(fromnoOfDecPl_OR_conFactLength) || orderValue[1].equals("0")){
									// Calling updateDataProperly() from here
									updateDataProperly(ContactNo,fromShedbatch,itemId,PurchaseQty,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,PurchaseQty,ItemRate,fromupperUnitId,fromlowerUnitId,fromItemType,toupperUnitId);
								}else{
									// Show allow digit after decimal point
									new MyCommonFunction(ItemPurchase.this, "Allow "+updateNoOfDecPl+" digits after decimal point ", R.drawable.information, myDialog1,false,null);
								}
							}
							else{
								// Calling updateDataProperly() from here
								updateDataProperly(ContactNo,fromShedbatch,itemId,PurchaseQty,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,PurchaseQty,ItemRate,fromupperUnitId,fromlowerUnitId,fromItemType,toupperUnitId);
							}
						}
					}
					else{
						// Calculating RemainQty value
						float get_Purchase_Qty=Float.parseFloat(PurchaseQty);
						double RemainQty=0;

						if("C".equals(fromitemUnitFlag)){
							// Getting data from here then calculating remain qty from here
							int flotConVersionFAct=Integer.parseInt(fromconverSionFact);
							RemainQty=flotConVersionFAct*get_Purchase_Qty;
						}
						else if("S".equals(fromitemUnitFlag)){
							RemainQty=get_Purchase_Qty;
						}
						// Calling updateDataProperly() from here
						updateDataProperly(ContactNo,fromShedbatch,itemId,""+remain_Qty,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,""+RemainQty,ItemRate,fromupperUnitId,fromlowerUnitId,fromItemType,toupperUnitId);
					}
				}
			}
		});
	}

	// Updating it here
	public void updateDataProperly(String contactNo,String shedbatch,String itemid,String qty,String amount,String purchaseDate,String discount,String vat,String itemName,String supplierName,String totalQty,String itemRate,String uppperUnitId,String lowUnitId,String itemType,String itemUnit) {
		try
		{
			String ContactNo="";
			String fromShedbatch=shedbatch;
			String fromItemType=itemType;
			String fromupperUnitId=uppperUnitId;
			String fromlowerUnitId=lowUnitId;
			String toupperUnitId=itemUnit;

			String Amount=amount;
			String itemId=itemid;
			String Discount="";
			String Vat="";
			String Qty="";
			float getQty=Float.parseFloat(totalQty);
			Qty=getQty+"";

			// Math.round(float) returns an int, so the integer division by 100 drops the
			// remainder: 12.5 becomes round(1250)/100 = 12, and 250.0 becomes 25000/100 = 250. For
			// "ml" units the stored quantity is therefore always a whole number.
			if(fromupperUnitId.equalsIgnoreCase("ml")){
				float number=getQty;
				Qty=""+Math.round(number*100)/100;
			}

			if(contactNo.length()==0){
				ContactNo="-";
			}else{
				ContactNo=contactNo;
			}
			if(discount.length()==0){
				Discount="0.0";
			}else{
				Discount=discount;
			}
			if(vat.length()==0){
				Vat="0.0";
			}else{
				Vat=vat;
			}

			// Feed is always stored in kg
			String unit_Flag;
			if(fromItemType.equals("FEED")){
				unit_Flag="kg";
			}else{
				unit_Flag=fromupperUnitId;
			}

			Table table=new Table(getApplicationContext());
			String PurchaseDate=purchaseDate;
			String SupplierName=supplierName;
			String ItemName=itemName;

			// creating true false variable here
			boolean status=false;
			// Qty is the normalised total quantity, while qty is the remaining quantity passed in
			// by the caller. The argument order must match Table.updateItemPurchase.
			status=table.updateItemPurchase(ContactNo,fromShedbatch,itemId,ItemName,Qty,qty,itemRate,Vat,Discount,Amount,PurchaseDate,SupplierName,unit_Flag,fromlowerUnitId,fromItemType,getApplicationContext(),toupperUnitId);
			if(status){
				SharedPreferences preferences1=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

				// Table stores the SQL it ran in these preferences. They are read only after a
				// successful update so that the sync log copies what was applied.
				String insertItemPurchase=preferences1.getString("UPDATE_ITEMPURCHASE_QUERRY","");
				String updateNewItemUnitFlag=preferences1.getString("UPDATE_NEW_ITEMUNIT_FLAG_QUERRY","");
				String updatePreviousItemUnitFlag=preferences1.getString("UPDATE_PREVIOUS_ITEMUNIT_FLAG_QUERRY","");

				//Storing or Writing Querries to text file
				File newfile=new File(""+myCommonFunction.rootDir+"/BPiP/CbfSync.log");
				// The file is opened with append=true, so every change adds lines to the sync log
				// instead of replacing it.
				FileWriter wr=new FileWriter(newfile,true);
				myCommonFunction.writeToFile(wr, insertItemPurchase);

				//Writing value to file if updatedItemUnitFlag querry includes
				if(!updateNewItemUnitFlag.equals("Empty"))
				{
					myCommonFunction.writeToFile(wr, updateNewItemUnitFlag);
				}

				//Writing value to file if updatedItemUnitFlag querry includes
				if(!updatePreviousItemUnitFlag.equals("Empty"))
				{
					myCommonFunction.writeToFile(wr, updatePreviousItemUnitFlag);
				}
				// If a write throws before this line, the writer stays open and the outer catch
				// shows "Error." after the database change has already succeeded.
				wr.close();

				new MyCommonFunction(ItemPurchase.this,"Item updated successfully.",R.drawable.success,myDialog1,true,Menu_Accounting.class);
			}else{
				// Show error from here
				new MyCommonFunction(ItemPurchase.this, "Please Contact Administrator.", R.drawable.error, myDialog1,true,Menu_Accounting.class);
			}
		}
		catch(Exception e){
			// Show error from here
			new MyCommonFunction(ItemPurchase.this, "Error.", R.drawable.error, myDialog1,true,Menu_Accounting.class);
		}
	}//Updating querries end here

	// Creting method for deleting button
	public void deleteButton(float purchase_Qty,float remain_Qty,String dialogItemId,String itemUnit) {
		final String ItemUnit=itemUnit;
		final float purchaseQty=purchase_Qty;
		final float RemainQty=remain_Qty;
		final String itemId=dialogItemId;
		btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checking whether purchase_Qty and remainQty is equal or not 
				if(purchaseQty==RemainQty){
					// Creating table object 
					Table table=new Table(getApplicationContext());
					boolean status=false;
					status=table.deleteItem(itemId,ItemUnit,getApplicationContext());

					if(status){
					
						try
						{
							//Getting querries from the sharedpreferences
							SharedPreferences preferences1=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

							String deleteItemPurchase=preferences1.getString("DELETE_ITEMPURCHASE_QUERRY","");
							String updateItemUnitFlag=preferences1.getString("UPDATE_ITEMUNIT_QUERRY","");

							//Storing or Writing Querries to text file
							File newfile=new File(""+myCommonFunction.rootDir+"/BPiP/CbfSync.log");
							FileWriter wr=new FileWriter(newfile,true);
							myCommonFunction.writeToFile(wr, deleteItemPurchase);

							//Writing value to file if updatedItemUnitFlag querry includes
							if(!updateItemUnitFlag.equals("Empty"))
							{
								myCommonFunction.writeToFile(wr, updateItemUnitFlag);
							}
							wr.close();
						}
						catch(Exception e)
						{
							new MyCommonFunction(ItemPurchase.this, "Please contact administrator.", R.drawable.error, myDialog1,true,Menu_Accounting.class);
							return;
						}
						// Showing success and returning to the accounting menu
						new MyCommonFunction(ItemPurchase.this, "Item deleted successfully.", R.drawable.success,myDialog1,true,Menu_Accounting.class);
					}else{
						new MyCommonFunction(ItemPurchase.this, "Please contact administrator.", R.drawable.error, myDialog1,true,Menu_Accounting.class);
					}
				}
				else{
					new MyCommonFunction(ItemPurchase.this, "Deletion failed.", R.drawable.error, myDialog1,true,Menu_Accounting.class);
				}
			}
		});
	}

	//Creating method here for spinner item type
	public void showItemTypeList(){
		ItemTypeList.clear();
		ItemTypeList.add("FEED");
		ItemTypeList.add("MEDICINE");
		ItemTypeList.add("OTHER");
		ArrayAdapter<String> ad=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ItemTypeList){
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (v instanceof TextView) {
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
					{
						((TextView) v).setTextSize(17);	
					}
					else
					{
						((TextView) v).setTextSize(13);
					}
				}
				return v;
			}
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				if (v instanceof TextView) {
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
					{
						((TextView) v).setTextSize(17);
					}else{
						((TextView) v).setTextSize(13);
					}
				}
				((TextView)v).setBackgroundColor(Color.parseColor("#000000"));
				((TextView)v).setTextColor(Color.parseColor("#ffffff"));
				return v;
			}
		};
		//Setting adapter to spinner here
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ItemType.setAdapter(ad);

		//Calling setOnItemSelectedListener for getting selected type from spinner and calling method from here
		sp_ItemType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long id) {
				// getting itemtype
				itemType=arg0.getItemAtPosition(position).toString();

				if(itemType.equals("FEED")){
					tr_ItemUnit.setVisibility(View.GONE);
					txt_ItemQtyLable.setText("Qty*(Kg)");

				}else{
					tr_ItemUnit.setVisibility(View.VISIBLE);
					txt_ItemQtyLable.setText("Qty");

				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	//Creating method for showing list of item Unit from the spinner
	public void showItemUnitList()
	{
		//Creating list here 
		List<String> ItemUnitList=new ArrayList<String>();
		ItemUnitList.clear();

		//creating table object 
		Table table=new Table(getApplicationContext());
		ItemUnitList=table.getUnitList("ItemPurchase");

		//checking that list contains data or not
		if(ItemUnitList.size()>0){

			// Clearing the list here 
			UnitIdList.clear();

			for(int i=0;i<ItemUnitList.size();i++)
			{
				//getting data from the list and spliting data according to different variable
				String itemUnitList=ItemUnitList.get(i);

				// Each unit row is "upper;lower". LowerUnitList is never cleared, so its indexes
				// line up with UnitIdList only on the first call.
				String[] data=itemUnitList.split(";");
				String upperUnitId=data[0];
				String lowerUnitId=data[1];

				// inserting unitName list 
				UnitIdList.add(upperUnitId);
				LowerUnitList.add(lowerUnitId);
			}

			// Creating adapter here for setting to spinner 
			ArrayAdapter<String> ad=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,UnitIdList){
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);	
						}
						else
						{
							((TextView) v).setTextSize(13);
						}
					}
					return v;
				}
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500 )
						{
							((TextView) v).setTextSize(17);
						}else{
							((TextView) v).setTextSize(13);
						}
					}
					((TextView)v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView)v).setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};
			//Setting adapter to spinner here
			ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ItemUnit.setAdapter(ad);

			//Calling setOnItemSelectedListener for getting selected unit from spinner and calling method from here
			sp_ItemUnit.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					// getting unitName and 
					final int position=arg2;
					upperUnitId=UnitIdList.get(position);
					lowerUnitId=LowerUnitList.get(position);

					Table table=new Table(getApplicationContext());

					// Getting '>' separated value of unit flag,no of decimal place,conversion value
					String unitData=table.getUnitData(upperUnitId);
					// Spliting it here
					StringTokenizer tokens=new StringTokenizer(unitData, ">");
					// getUnitData returns "flag>decimals>factor". Exactly three tokens per group
					// are expected, or nextElement throws.
					while(tokens.hasMoreElements()){
						itemUnitFlag=tokens.nextElement().toString();
						noOfDecPl_OR_conFactLength=tokens.nextElement().toString();
						converSionFact=tokens.nextElement().toString();
					}

					//Clearing the if data is already in edit text
					edt_ItemPurchaseQty.setText("");

					if(upperUnitId.equals("ml")){
						edt_ItemPurchaseQty.setInputType(InputType.TYPE_CLASS_NUMBER);
						try
						{
							String purchaseQty=edt_ItemPurchaseQty.getText().toString();
							String purchaseRate=edt_ItemPurchaseRate.getText().toString();
							String discount=edt_discount.getText().toString();

							if(purchaseQty.length()==0){
								purchaseQty="0";
							}
							if(purchaseRate.length()==0){
								purchaseRate="0";
							}
							double number=Double.parseDouble(purchaseQty);
							// The quantity was cleared just above and padded to "0", so for "ml"
							// units this always yields 0. The amount shown after a unit change is
							// therefore 0.00.
							purchaseQty=""+Math.round(number*100)/100;

							double amount=0;
							if(discount.length()==0){
								if(purchaseQty.length()>0 & purchaseRate.length()>0){
									if(!purchaseQty.equals(".") && !purchaseRate.equals(".")){
										amount=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
									}
								}
							}
							else
							{
								// Only discount is tested, twice. An empty rate was replaced by
								// "0" above, so parsing it is always possible.
								if(discount.length()>0 & discount.length()>0){
									if(!discount.equals(".")){
										double qty=Double.parseDouble(purchaseQty)*Double.parseDouble(purchaseRate);
										double dis=Double.parseDouble(discount)*qty/100;
										amount=qty-dis;
									}

								}
							}
							// Getting amount and setting to textview
							DecimalFormat formatter=new DecimalFormat("#0.00");
							String showamount=formatter.format(amount);
							txt_amount.setText(showamount);
						}
						catch(Exception e)
						{
							new MyCommonFunction(ItemPurchase.this, "Error.", R.drawable.error, null,false,null);
						}
					}else{
						edt_ItemPurchaseQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
						try
						{
							String purchaseQty=edt_ItemPurchaseQty.getText().toString();
							String purchaseRate=edt_ItemPurchaseRate.getText().toString();
							String purchaseVat=edt_vat.getText().toString();
							String discount=edt_discount.getText().toString();

							if(purchaseQty.length()==0){
								purchaseQty="0";
							}

							double amount=0;
							if(discount.length()==0){
								if(purchaseQty.length()>0 & purchaseRate.length()>0){
									if(!purchaseQty.equals(".") && !purchaseRate.equals(".")){
										amount=(double)Float.parseFloat(purchaseQty)*Float.parseFloat(purchaseRate);
									}
								}
							}
							else
							{
								// The quantity was cleared to "0" just above, so any amount
								// computed here is 0.
								if(discount.length()>0 & purchaseRate.length()>0){
									if(!discount.equals(".")){
										double qty=(double)Float.parseFloat(purchaseQty)*Float.parseFloat(purchaseRate);
										double dis=Float.parseFloat(discount)*qty/100;
										amount=qty-dis;
									}
								}
							}
							// Getting amount and setting to textview
							DecimalFormat formatter=new DecimalFormat("#0.00");
							String showamount=formatter.format(amount);					
							txt_amount.setText(showamount);
						}
						catch(Exception e)
						{
							new MyCommonFunction(ItemPurchase.this, "Error.", R.drawable.error, null,false,null);
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}//End of method here

	//Creating method here for set purchase date
	public void setPurchaseDate() {
		//Clicking purchase date button 
		btn_purchaseDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// calling onCreateDialog from here
				showDialog(PURCHASE_DATE_DIALOG_ID);
			}
		});
	}

	//Showing dialog box here
	protected Dialog onCreateDialog(int id) {
		switch(id)
		{
		case PURCHASE_DATE_DIALOG_ID:
			// The picker opens on the date captured at creation, not on the last date picked.
			return new DatePickerDialog(this, purchaseDateSetListener, pYear, pMonth, pDay);
		}
		return null;
	}

	//Getting date Listener here 
	private DatePickerDialog.OnDateSetListener purchaseDateSetListener=new DatePickerDialog.OnDateSetListener() {
		// Creating method for set from date here  	
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// Getting value and adding 1 to month
			frmDay=day;
			// DatePicker months are 0-based, so 1 is added: January arrives as 0 and is shown as
			// "01".
			frmMonth=month+1;
			frmYear=year;

			//Adding zero before month
			String frommonth="";
			if(frmMonth<10){
				frommonth="0"+frmMonth;
			}else{
				frommonth=""+frmMonth;
			}

			//Adding zero before day
			String fromday="";
			// The date is padded to dd/MM/yyyy, the format submit parses: day 5 of month 3 in 2024
			// gives "05/03/2024".
			if(frmDay<10){
				fromday="0"+frmDay;
			}else{
				fromday=""+frmDay;
			}

			//show current date of from date
			txt_purchaseDate.setText(fromday+"/"+frommonth+"/"+frmYear);
		}
	};

	// Creating method for submitting item purchase data
	public void submitItemPurchase(){

		//Clicking submit button
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//condition check for unit created or not this is for item purchase
				if(UnitIdList.size()>0){

					// For item purchase batch should be done.
					if(selectedShedBatch==null){
						new MyCommonFunction(ItemPurchase.this, "Please make placement of birds first.",R.drawable.information, null,false, null);
					}
					else
					{
						String MobileNo=edt_ContactNo.getText().toString();
						String PurchaseDate=txt_purchaseDate.getText().toString();
						String SupplierName=auto_supplierName.getText().toString();

						//Eliminate space and comma and single quotes from supplier name
						SupplierName=SupplierName.replace("'","");
						SupplierName=SupplierName.replace(",","");
						SupplierName=SupplierName.replaceAll("\\s+", " ");
						SupplierName=SupplierName.trim();
						SupplierName=SupplierName.replace("'","");

						//Doubling backslashes in the name
						SupplierName=SupplierName.replace("\\", "\\\\");

						String ItemName=auto_itemName.getText().toString();

						//Eliminate space and comma and single quotes from item name
						ItemName=ItemName.replace("'","");
						ItemName=ItemName.replace(",","");
						ItemName=ItemName.replaceAll("\\s+", " ");
						ItemName=ItemName.trim();
						ItemName=ItemName.replace("'","");

						//Doubling backslashes in the name
						String ItemName1=ItemName.replace("\\", "\\\\");

						String PurchaseQty=edt_ItemPurchaseQty.getText().toString();
						String ItemRate=edt_ItemPurchaseRate.getText().toString();
						String Vat=edt_vat.getText().toString();
						String Discount=edt_discount.getText().toString();
						String Amount=txt_amount.getText().toString();

						if(PurchaseQty.equals(".") || Vat.equals(".") || Discount.equals(".") || ItemRate.equals(".")){
							new MyCommonFunction(ItemPurchase.this, "Fill all data.", R.drawable.information, null,false, null);
						}
						// Checking null value
						else if(SupplierName.length() == 0 || ItemName1.length() == 0 || PurchaseQty.length() == 0 || ItemRate.length() == 0 || MobileNo.length() == 0)
						{
							// Showing all data are mandatory alert from here
							new MyCommonFunction(ItemPurchase.this, "Fill all data.", R.drawable.information, null,false, null);
						}
						else if(MobileNo.length()>0 && MobileNo.length()<10){
							new MyCommonFunction(ItemPurchase.this, "Enter proper contact number.", R.drawable.information, null,false, null);
						}
						else{

							try{
								// Creating Date format for comparing
								SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

								// Getting current date from device
								String getCurrentDate=sdf.format(new Date());

								// Parsing the entered purchase date
								Date purchase_Date = sdf.parse(PurchaseDate);
								// Getting current date from the date variable
								Date current_Date = sdf.parse(getCurrentDate);

								// Find difference of two dates
								long differenceInMilliseconds = purchase_Date.getTime() - current_Date.getTime();

								// Converting milliseconds into days here
								long differenceInDays = differenceInMilliseconds / (24 * 60 * 60 * 1000);

								// Checking weather date should be less than current date or not...
								if (differenceInDays<=0){

									// Checking condition for unit flag C and S and taking decision...
									if("C".equals(itemUnitFlag) && !itemType.equals("FEED")){

										// Getting conversion value and no of decimal place value from here and making it a double
										int conversionFact=Integer.parseInt(converSionFact);
										double getQty=Double.parseDouble(PurchaseQty);
										double totalQty=0;
										// For "C" units the entered quantity is scaled by the
										// conversion factor, for example 3.2 × 12 = 38.4. The
										// submit-side catch block reports a non-integer factor as
										// "Error".
										totalQty=conversionFact*getQty;

										// CHecking for decimal and showing no of allow digits after decimal point
										if(PurchaseQty.contains(".")){

											// spliting the qty value
											String QTY=getQty+"";
											//Replace dot with comma
											QTY=QTY.replace(".", ",");
											// The quantity is re-read through Double's toString,
											// so "2.50" becomes "2.5" and splits into ["2","5"].
											// Trailing zeros typed by the user are therefore not
											// counted against the decimal-place limit. A value
											// that Double prints in exponent form would split
											// differently.
											splitReplacedQty=QTY.split(",");
											String getDecimalValue="";
											// Getting decimal value here
											getDecimalValue=splitReplacedQty[1];

											if(getDecimalValue.length()==0){
												getDecimalValue="0";
											}

											// Checking the no of allow digits after decimal point should not exceed to nodecimalplVal
											if(getDecimalValue.length()<=Integer.parseInt(noOfDecPl_OR_conFactLength)){
												// Checking decimal value less than conversion value and showing alert here 
												if(Integer.parseInt(getDecimalValue)<conversionFact){
													// Calling insertProperData() from here
													insertProperData(MobileNo,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,""+totalQty,ItemRate,upperUnitId,lowerUnitId);
												}
												else{
													minusConFactValue=conversionFact-1;
													new MyCommonFunction(ItemPurchase.this, "Value should be less or equal "+minusConFactValue, R.drawable.information,null,false, null);
												}
											}else{
												// Show allow digit after decimal point
												new MyCommonFunction(ItemPurchase.this, "Allow "+noOfDecPl_OR_conFactLength+" digits after decimal point ", R.drawable.information,null,false, null);
											}

										}
										else{
											// Calling insertProperData() from here
											insertProperData(MobileNo,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,""+totalQty,ItemRate,upperUnitId,lowerUnitId);
										}
									}

									if("S".equals(itemUnitFlag) || itemType.equals("FEED")){
										// CHecking for decimal and showing no of allow digits after decimal point
										if(PurchaseQty.contains(".")){
											// getting figure value
											float getQty=Float.parseFloat(PurchaseQty);
											// spliting the qty value
											String QTY=getQty+"";
											//Replace dot with comma
											String replacedQty=QTY.replace(".", ",");
											splitReplacedQty=replacedQty.split(",");
											// Checking the no of allow digits after decimal point should not exceed to nodecimalplVal
											if(splitReplacedQty[1].length()<=Integer.parseInt(noOfDecPl_OR_conFactLength)){
												// Calling insertProperData() from here
												insertProperData(MobileNo,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,QTY,ItemRate,upperUnitId,lowerUnitId);
											}else{
												// Show allow digit after decimal point

												new MyCommonFunction(ItemPurchase.this, "Allow "+noOfDecPl_OR_conFactLength+" digits after decimal point ", R.drawable.information,null,false, null);
											}
										}
										else{
											// Calling insertProperData() from here
											insertProperData(MobileNo,Amount,PurchaseDate,Discount,Vat,ItemName1,SupplierName,PurchaseQty,ItemRate,upperUnitId,lowerUnitId);

										}
									}
								}
								else{
									// Show alert here for date 
									new MyCommonFunction(ItemPurchase.this, "Please select current date or less than current date", R.drawable.error,null,false, null);
								}
							}catch(Exception e)
							{
								new MyCommonFunction(ItemPurchase.this, "Error", R.drawable.error,null,true, Menu_Accounting.class);
							}
						}
					}
				}
				else
				{
					// Show alert here for particular error
					new MyCommonFunction(ItemPurchase.this, "Please create item unit.", R.drawable.information,null,false, null);

				}
			}

		});
	}

	// Creating method for inserting data 
	public void insertProperData(String contactNo,String amount,String purchaseDate,String discount,String vat,String itemName,String supplierName, String qty,String rate,String UpperUnitId,String LowerUnitId) {

		// An empty or non-numeric amount throws here, before the try block, and is not caught by
		// this method.
		if(Double.parseDouble(amount)<=0){
			new MyCommonFunction(ItemPurchase.this, "Check total amount.", R.drawable.information, null,false,null);	   
		}
		else if(purchaseDate.length()==0)
		{
			new MyCommonFunction(ItemPurchase.this, "Enter purchase date.", R.drawable.information, null,false,null);
		}else{
			try
			{
				// Creating table object
				Table table=new Table(getApplicationContext());
				// Checking for empty values
				String Discount;
				String Vat;
				String ContactNo;
				if(discount.length()==0){
					Discount="0.0";
				}else{
					Discount=discount;
				}
				if(vat.length()==0){
					Vat="0.0";
				}
				else{
					Vat=vat;
				}
				if(contactNo.length()==0){
					ContactNo="-";
				}else{
					ContactNo=contactNo;
				}

				// Creating local variable for item purchase query

				String unit_Flag;
				String Qty="";
				double number=Double.parseDouble(qty);
				if(UpperUnitId.equalsIgnoreCase("ml")){			
					// For "ml" units the long division leaves a whole number, so 10.75 is stored
					// as "10". Other units keep Double's own text, for example "10.75".
					Qty=""+Math.round(number*100)/100;
				}else{
					Qty=""+number;
				}

				// Feed is always stored with unit "kg"; other types store the selected upper unit
				// ID. This relies on itemType having been set by the type spinner.
				if(itemType.equals("FEED")){
					unit_Flag="kg";
				}else{
					unit_Flag=UpperUnitId;
				}
				// creating true false variable here
				boolean status=false;
				status=table.add_ItemPurchaseRecord(ContactNo,selectedShedBatch,itemName,unit_Flag,LowerUnitId,supplierName,Qty,rate,Vat,Discount,amount,purchaseDate,itemType,getApplicationContext());
				if(status){
					// Getting current data from the preferences
					SharedPreferences preferences1=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

					// Table leaves the last insert statement in preferences. It is appended to the
					// sync log only after add_ItemPurchaseRecord returns true.
					String insertItemPurhase=preferences1.getString("INSERT_PURCHASE_QUERRY","");
					String updateItemUnitFlag=preferences1.getString("UPDATE_ITEMUNIT_QUERRY","");

					//Storing or Writing Querries to text file
					File newfile=new File(""+myCommonFunction.rootDir+"/BPiP/CbfSync.log");
					FileWriter wr=new FileWriter(newfile,true);
					myCommonFunction.writeToFile(wr, insertItemPurhase);

					//Writing value to file if updatedItemUnitFlag querry includes
					if(!updateItemUnitFlag.equals("Empty"))
					{
						myCommonFunction.writeToFile(wr, updateItemUnitFlag);
					}
					wr.close();

					// The message is shown before the fields are cleared. Its last two arguments
					// direct the dialog to the accounting menu.
					new MyCommonFunction(ItemPurchase.this, "Item purchase successfully", R.drawable.success, null,true,Menu_Accounting.class);

					// Clearing the form after a successful insert
					auto_supplierName.setText("");
					auto_itemName.setText("");
					edt_ItemPurchaseQty.setText("");
					edt_ItemPurchaseRate.setText("");
					edt_vat.setText("");
					edt_discount.setText("");
					txt_amount.setText("");
					// This clears the date text, so a later submit from this screen fails the date
					// parse and reaches the catch block.
					txt_purchaseDate.setText("");
					showItemTypeList();
				}
				else
				{
					// show alert here from false
					new MyCommonFunction(ItemPurchase.this, "Please contact administrator.", R.drawable.error, null,false,null);
				}
			}
			catch(Exception e)
			{
				new MyCommonFunction(ItemPurchase.this, "Error.", R.drawable.error, null,false,null);
			}
		}
	}

	//Creating method for context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("Go to...");
		menu.add(0,1,0,"Chicks Purchase");
		menu.add(0,2,0,"Item Sale");
		menu.add(0,3,0,"Item Unit");
		menu.add(0,4,0,"Daily Entry");
		menu.add(0,5,0,"Expenses");
		menu.add(0,6,0,"Stock Transfer");
		menu.add(0,7,0,"Report DailyEntry");
		menu.add(0,8,0,"Report BatchDetails");
		menu.add(0,9,0,"Report Purchase, Sale, Expense, Profit & Loss");
		menu.add(0,10,0,"Report Consolidated Profit Loss");
		menu.add(0,11,0,"Report Batch Performance");
		menu.add(0,12,0,"Report Party Details");
		menu.add(0,13,0,"Help");

	}

	//OptionItemSelected Method
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent1=new Intent();
		switch (item.getItemId()) {

		case 1:
			intent1.setClass(getBaseContext(), ChicksPurchase.class);
			startActivity(intent1);
			return true;
		case 2:
			intent1.setClass(getBaseContext(), ItemSale.class);
			startActivity(intent1);
			return true;
		case 3:
			intent1.setClass(getBaseContext(), ItemUnit.class);
			startActivity(intent1);
			return true;
		case 4:
			intent1.setClass(getBaseContext(), DailyEntry.class);
			startActivity(intent1);
			return true;
		case 5:
			intent1.setClass(getBaseContext(), Expenses.class);
			startActivity(intent1);
			return true;
		case 6:
			intent1.setClass(getBaseContext(), StockTransfer.class);
			startActivity(intent1);
			return true;
		case 7:
			intent1.setClass(getBaseContext(), Report_DailyEntry_1.class);
			startActivity(intent1);
			return true;
		case 8:
			intent1.setClass(getBaseContext(), Report_BatchDetails.class);
			startActivity(intent1);
			return true;
		case 9:
			intent1.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
			startActivity(intent1);
			return true;
		case 10:
			intent1.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
			startActivity(intent1);
			return true;
		case 11:
			intent1.setClass(getBaseContext(), Report_BatchPerformance.class);
			startActivity(intent1);
			return true;
		case 12:
			intent1.setClass(getBaseContext(), Report_PartyDetails.class);
			startActivity(intent1);
			return true;
		case 13:
			// The help item opens a bundled PDF rather than an activity.
			myCommonFunction.readPdf("ItemPurchase.pdf");
			return true;
		default:
			// Unknown context items fall back to the options-menu handler.
			return super.onOptionsItemSelected(item);
		}
	}

	//Calling activity on backPressed
	public void onBackPressed(){
		Intent callForm=new Intent(ItemPurchase.this,Menu_Accounting.class);
		// CLEAR_TOP reuses the existing accounting menu, and this screen is finished first so it
		// is not left on the back stack.
		callForm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ItemPurchase.this.finish();
		startActivity(callForm);

	};

	
}//Main End
