/*
 * Records expense entries against a shed batch and lets the user reload, update or delete a saved
 * entry, with storage done through Table and each change also appended as text to a sync log file.
 * onCreate finds the widgets, fills the shed-batch, expense-type and pay-to lists, and installs
 * the click listeners; the spinner and button listeners then write the shared fields
 * selectedShedBatch, expenseType and expenseId that submit and update read. The Get button builds
 * a dialog whose chain runs from the expense-type spinner to showDateList, then to dialogOkButton,
 * and its OK button loads the chosen entry into the form. Loading an entry switches the screen
 * from submit mode to update/delete mode by hiding Submit and showing Update and Delete, whose
 * listeners are bound to that entry's id. After a save, update or delete succeeds, strings read
 * from shared preferences are appended to CbfSync.log before the success message is built.
 */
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
import android.text.TextWatcher;
import android.view.ContextMenu;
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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

public class Expenses extends Activity{
	
	/**
	 * Submit is the only action button visible at first; Update and Delete stay hidden until
	 * dialogOkButton loads a saved entry and binds their listeners to that entry.
	 */
	Button btn_ExpenseDate, btn_Submit, btn_Get, btn_Update, btn_Delete;
	/**
	 * The two dialog spinners live in the Get dialog's layout and are looked up again each time
	 * Get is tapped, because every tap builds a new dialog.
	 */
	Spinner sp_ShedBatch, sp_ExpenseType, sp_Dialog_ExpenseType, sp_Dialog_Date;
	EditText edt_ExpenseName, edt_Amount, edt_Contact;
	AutoCompleteTextView auto_PayTo;
	TableLayout tl_Expense;
	/**
	 * tr_ExpenseType holds the expense-name input and is shown only while the selected type is
	 * "New"; tr_expenseSpinner holds the type spinner and is hidden once a saved entry is loaded
	 * for editing.
	 */
	TableRow tr_ExpenseType, tr_expenseSpinner;

	MyCommonFunction myCommonFunction;

	/**
	 * The p fields hold the date at screen creation, with pMonth zero-based as Calendar gives it;
	 * they seed the date picker. The frm fields hold the last picked date, with the month already
	 * one-based.
	 */
	private int pYear, pMonth, pDay;
	int frmYear, frmMonth, frmDay;
	static final int DATE_DIALOG_ID = 0;

	String url;
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";

	/**
	 * myDialog is the Get dialog; dialogOkButton finds its OK button through it, so the dialog
	 * must exist before any date is selected.
	 */
	Dialog myDialog, myDialog1;

	ConnectionHttpUrl connectionHttpUrl;

	List<String> ExpenseList = new ArrayList<String>();
	List<String> BatchList = new ArrayList<String>();

	ImageView img_FormShortcut;
	TextView txt_ShedBatch, txt_ExpenseDate;

	/**
	 * These stay null until the matching spinner reports a selection; submit checks
	 * selectedShedBatch for null to detect that no batch exists.
	 */
	String expenseType;
	String expenseId, selectedShedBatch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.expenses);

		myCommonFunction = new MyCommonFunction(this);

		//Drop down menu
		
		img_FormShortcut = (ImageView)findViewById(R.id.img_Menu);
		// The image is registered for a context menu and the menu is opened at once, so a single
		// tap shows the navigation list built in onCreateContextMenu.
		img_FormShortcut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				registerForContextMenu(img_FormShortcut);
				openContextMenu(img_FormShortcut);				
			}
		});
						
		edt_ExpenseName = (EditText)findViewById(R.id.edt_expense_expenseName);
		edt_Amount = (EditText)findViewById(R.id.edt_expense_amount);
		auto_PayTo = (AutoCompleteTextView)findViewById(R.id.edt_expense_payTo);
		edt_Contact = (EditText)findViewById(R.id.edt_expense_contact);
		
		TextView txt_AmtRupee = (TextView)findViewById(R.id.txt_expense_amtRupee);
		Typeface typeFroAsset = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
		txt_AmtRupee.setTypeface(typeFroAsset);
		txt_AmtRupee.setText("`");
		
		txt_ShedBatch = (TextView)findViewById(R.id.txt_expense_shedBatch);
		txt_ShedBatch.setVisibility(View.GONE);
		
		txt_ExpenseDate = (TextView)findViewById(R.id.txt_expense_expenseDate);
		
		getSharedPreferences(PREF_NAME, MODE_PRIVATE);

		// The pay-to suggestions are loaded before the text watcher below is added.
		get_NameList();
		
		//Clear the contact when pay-to is emptied
		auto_PayTo.addTextChangedListener(new TextWatcher() {

			// Emptying pay-to also empties contact, so a contact number filled from an earlier
			// suggestion is not kept for a different payee.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int length = auto_PayTo.getText().toString().length();
				if(length == 0)
					edt_Contact.setText("");
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});

		btn_ExpenseDate = (Button)findViewById(R.id.btn_expense_Date);
		btn_Submit = (Button)findViewById(R.id.btn_expense_submit);
		btn_Get = (Button)findViewById(R.id.btn_expense_get);
		
		btn_Update = (Button)findViewById(R.id.btn_expense_update);
		btn_Delete = (Button)findViewById(R.id.btn_expense_delete);
		
		// Both stay hidden until an entry is loaded through the Get dialog.
		btn_Update.setVisibility(View.GONE);
		btn_Delete.setVisibility(View.GONE);
		
		tr_ExpenseType = (TableRow)findViewById(R.id.tr_expense_expenseName);
		tr_expenseSpinner = (TableRow) findViewById(R.id.tr_expense_expenseType);		

		sp_ShedBatch = (Spinner)findViewById(R.id.sp_expense_shedBatch); 
		sp_ExpenseType = (Spinner)findViewById(R.id.sp_expense_expenseType);
		
		// The app directory is checked before the sync log inside it is used; synchLogFile is
		// called only when an active network reports it is connected.
		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if(activeNetInfo != null && activeNetInfo.isConnected()){
			myCommonFunction.synchLogFile("1");
		}
		
		// Today's date is shown as dd/MM/yyyy with zero padding; for example, day 5 with month
		// index 2 becomes "05/03/" followed by the year.
		final Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);
		String month_date = "", day_date = "";
		int month;
		month = pMonth + 1;
		if (month < 10)
			month_date = "0" + month;
		else
			month_date = "" + month;
		if (pDay < 10)
			day_date = "0" + pDay;
		else
			day_date = "" + pDay;
											
		txt_ExpenseDate.setText(day_date + "/" + month_date + "/" + pYear);

		// These calls only fill lists and install listeners; the spinner selection listeners must
		// be in place before Submit is used, because submit reads the fields they set.
		showShedBatchList();
		
		setDate();
		getOnLoadExpenseType();
		getInsertedExpenses();
		submitExpense();
	}
	
	/**
	 * Rebuilds the shed-batch spinner from the "FormExp" batch list. When the list is empty, no
	 * adapter or listener is installed, selectedShedBatch stays null, and submit answers with the
	 * placement message.
	 */
	public void showShedBatchList(){
		
		BatchList.clear();
		BatchList = new Table(getApplicationContext()).getAllBatch("FormExp");
		
		//List of Shed Id
		final List ShedBatchIdList = new ArrayList();
		
		if (BatchList.size() > 0){
			for(int cntAssoc = 0; cntAssoc < BatchList.size(); cntAssoc++){
				
				String batch = BatchList.get(cntAssoc);
				
				String ShedBatchId="";
				// Tokens are consumed in groups of four per loop pass, and the first token of the
				// last group is kept as the id; for example, "S1;a;b;c" yields "S1".
				StringTokenizer st = new StringTokenizer(batch, ";");
				while (st.hasMoreElements()) {
					ShedBatchId = st.nextElement().toString();
					st.nextElement();
					st.nextElement();
					st.nextElement();
				}
								
				ShedBatchIdList.add(ShedBatchId);
			}
		
			// Text is size 17 when the screen is at least 800 wide and more than 500 high, and 13
			// otherwise; the opened drop-down list also gets white text on black.
			ArrayAdapter<String> sp_shedBatchIdAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ShedBatchIdList) {       
				public View getView(int position, View convertView, ViewGroup parent) {     
					View v = super.getView(position, convertView, parent);     
					if (v instanceof TextView) {       
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(17);
						else
						((TextView) v).setTextSize(13);
					}     
					return v;    
				}
						
				// Affects the opened drop-down list of the spinner
				public View getDropDownView(int position, View convertView, ViewGroup parent) {     
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {      
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(17);
						else
						((TextView) v).setTextSize(13);
					}
					
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.parseColor("#ffffff"));
							
					return v;    
				}          
			};  
				
			sp_shedBatchIdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ShedBatch.setAdapter(sp_shedBatchIdAdapter);
				
			//Spinner Item Selected
			sp_ShedBatch.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				public void onItemSelected(AdapterView<?> arg0, View arg1, int poition, long id) {
					// The position indexes ShedBatchIdList, which has the same order as the
					// adapter's items.
					selectedShedBatch = ShedBatchIdList.get(poition).toString();
				}
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
	}	
	
	/**
	 * Fills the pay-to auto-complete from the "PersonName" list. Items are expected in the form
	 * name(contact); a threshold of 1 shows suggestions after one typed character.
	 */
	public void get_NameList(){
		
		List<String> PersonNameList = new ArrayList<String>();
		PersonNameList.clear();
		
		PersonNameList = (List)new Table(getApplicationContext()).getAutoNameList("PersonName");
			
		ArrayAdapter<String> adapter_AutoCompleteTextView = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, PersonNameList);
		auto_PayTo.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> lisView, View view, int i, long l){
				// The item is split at "(", and the closing character is cut from the second part;
				// for example, "Name(1234567890)" gives the name "Name" and the contact
				// "1234567890".
				String[] selectedPerson = lisView.getItemAtPosition(i).toString().split("\\(");
				String name = selectedPerson[0];
				String contact = selectedPerson[1].substring(0, selectedPerson[1].length()-1);
				auto_PayTo.setText(name);
				edt_Contact.setText(contact);
				// Setting the text moves the cursor, so it is put back at the end of the name.
				auto_PayTo.setSelection(auto_PayTo.getText().length());
			}
		});
		auto_PayTo.setAdapter(adapter_AutoCompleteTextView);
		auto_PayTo.setThreshold(1);
	}
	
	/**
	 * Only installs the button listener; showDialog with DATE_DIALOG_ID reaches onCreateDialog
	 * below.
	 */
	public void setDate(){
		
		btn_ExpenseDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});	
	}
	
	/** Creates the date picker dialog */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity creates a managed dialog once per id and reuses it on later showDialog
		// calls, so pYear, pMonth and pDay only seed the first showing of the picker.
		switch (id) {
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this, DateSetListener, pYear, pMonth, pDay);
		}
		return null;
	}
	
	private DatePickerDialog.OnDateSetListener DateSetListener = 
    new DatePickerDialog.OnDateSetListener() {

	// monthOfYear is zero-based and is shifted by one before padding; for example, monthOfYear 0
	// with day 7 is shown as "07/01/" followed by the year.
	public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {

		frmDay = dayOfMonth;
		frmMonth = monthOfYear + 1 ;
		frmYear  = selectedYear;

		String month_date = "", day_date = "";

		if (frmMonth < 10)
			month_date = "0" + frmMonth;
		else
			month_date = "" + frmMonth;

		if (frmDay < 10)
			day_date = "0" + frmDay;
		else
			day_date = "" + frmDay;
		txt_ExpenseDate.setText(day_date + "/" + month_date + "/" + frmYear);
	}
};
	
	/**
	 * Loads expense types as "type;id" strings and splits them into two parallel lists, so one
	 * spinner position gives both the type and its id.
	 */
	public void getOnLoadExpenseType(){
		
		List<String> ExpenseTypeList1= new ArrayList<String>();
		
		ExpenseTypeList1.clear();
		ExpenseTypeList1 = (List)new Table(getApplicationContext()).getExpenseTypeList();
		
		final List ExpenseTypeList = new ArrayList(), ExpenseIdList= new ArrayList();
		
		for(int cnt=0; cnt < ExpenseTypeList1.size(); cnt++){
			
			String v = ExpenseTypeList1.get(cnt);
			
			String splitBatch[] = v.split(";");
			String ExpenseType = splitBatch[0];
			String ExpenseId = splitBatch[1];
			
			ExpenseTypeList.add(ExpenseType);
			ExpenseIdList.add(ExpenseId);
		}
		
		final ArrayAdapter<String> sp_ExpenseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ExpenseTypeList) {       
            public View getView(int position, View convertView, ViewGroup parent) {     
                View v = super.getView(position, convertView, parent);     
                if (v instanceof TextView) {       
                    // Cast it to TextView and set the size
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
					((TextView) v).setTextSize(17);
					else
					((TextView) v).setTextSize(13);
                }     
                return v;    
            }       
              
            // Affects the opened drop-down list of the spinner
            public View getDropDownView(int position, View convertView, ViewGroup parent) {     
                View v = super.getDropDownView(position, convertView, parent);
                if (v instanceof TextView) {      
                    // Cast it to TextView and set the size
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
					((TextView) v).setTextSize(17);
					else
					((TextView) v).setTextSize(13);
                }
		
				((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
				((TextView) v).setTextColor(Color.parseColor("#ffffff"));
				
                return v;    
            }          
        };  
			
		sp_ExpenseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ExpenseType.setAdapter(sp_ExpenseAdapter);
		
		//Spinner Item Selected
		sp_ExpenseType.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int poition, long id) {

				expenseType = ExpenseTypeList.get(poition).toString();
				expenseId = ExpenseIdList.get(poition).toString();
				
				// A type named "New" in any letter case reveals the row for typing a new expense
				// name; any other type hides it.
				if(expenseType.equalsIgnoreCase("New"))
					tr_ExpenseType.setVisibility(TableRow.VISIBLE);
				else
					tr_ExpenseType.setVisibility(TableRow.GONE);
			}

			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	}
	
	/**
	 * Installs the Submit listener, which validates the form, saves through Table and logs the
	 * change. The checks run in order and stop at the first failure: a batch must exist, a name is
	 * needed for "New", amount and pay-to must be non-empty, and the contact must be empty or at
	 * least 10 characters long.
	 */
	public void submitExpense(){
		
		btn_Submit.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				String l_ExpenseDate = txt_ExpenseDate.getText().toString();
				// The name and pay-to are cleaned the same way. Runs of whitespace collapse to one
				// space, the text is trimmed, apostrophes are removed, backslashes are doubled and
				// commas are removed; for example, "  Feed,  o'Bag " becomes "Feed oBag".
				String l_ExpenseName = edt_ExpenseName.getText().toString().replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\").replace(",", "");
				String l_Amount = edt_Amount.getText().toString();
				String l_PayTo = auto_PayTo.getText().toString().replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\").replace(",", "");
				String l_Contact = edt_Contact.getText().toString();
			
				//Validation
				if(selectedShedBatch == null){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Please make placement of birds first.", R.drawable.information, null, false, null);
				}
				else if(expenseId.equals("New") && l_ExpenseName.length() == 0){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Enter expense name.", R.drawable.information, null, false, null);
				}
				else if(l_Amount.length() == 0 || l_PayTo.length() == 0){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Fill all data.", R.drawable.information, null,  false, null);
				}
				else if(l_Contact.length() < 10 && l_Contact.length() > 0){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Enter proper contact no.", R.drawable.information, null,  false, null);
				}
				else{
					if(l_Contact.length() == 0)
						l_Contact = "-";
						
					//Save Expense Details Local
					if(!expenseId.equals("New"))
						l_ExpenseName = expenseType;
					
					// The result is compared as a string: "true" means saved, "duplicate" means
					// the new type name already exists, and any other value leads to the generic
					// error.
					String str_saveSts = new Table(getApplicationContext()).addExpenseDetails(selectedShedBatch, l_ExpenseDate, l_ExpenseName, expenseId, l_Amount, l_PayTo, l_Contact, getApplicationContext());
										
					if(str_saveSts.equals("true")){
						
						// The log file is opened in append mode under rootDir plus appDir. The
						// stored type line is skipped when it equals "Empty", but the entry line
						// is always written. If any step throws, the failure message is built and
						// the method returns before the success message.
						try{
							SharedPreferences myPrefs = getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);
							
							String insertExpenseType = myPrefs.getString("INSERT_EXPENSE_TYPE", "");
							String insertExpenseEntry = myPrefs.getString("INSERT_EXPENSE_ENTRY", "");
																				
							File root = myCommonFunction.rootDir;
							File logFile = new File(root+myCommonFunction.appDir+"CbfSync.log");
	
							FileWriter fileWriter = new FileWriter(logFile, true);
	
							if(!insertExpenseType.equals("Empty"))
								myCommonFunction.writeToFile(fileWriter, insertExpenseType);
							
							myCommonFunction.writeToFile(fileWriter, insertExpenseEntry);
	
							fileWriter.close();
						}
						catch(Exception e){
							MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Unable to write sync log. Please contact administrator.", R.drawable.error, null, false, null);
							return;
						}
						
						// Unlike the error messages, which pass false and null, the success
						// message passes true and Menu_Form.class.
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Expense entry successfull.", R.drawable.success, null, true, Menu_Form.class);
					}
					else if(str_saveSts.equals("duplicate")){
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Expense type already exist.", R.drawable.error, null, false, null);
					}
					else{
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Please contact administrator.", R.drawable.error, null, false, null);
					}	
				}
			}
		});	
	}

	/**
	 * Each tap on Get builds a fresh dialog and looks up its views again. The spinner fields must
	 * be set before showDialogExpenseType runs, because it installs adapters on them.
	 */
	public void getInsertedExpenses(){

		btn_Get.setOnClickListener(new OnClickListener(){

			public void onClick(View v){

				myDialog = new Dialog(Expenses.this);
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(R.layout.get_expense);

				sp_Dialog_ExpenseType = (Spinner)myDialog.findViewById(R.id.sp_getExpense_Type);
				sp_Dialog_Date = (Spinner)myDialog.findViewById(R.id.sp_getExpense_date);
				
				tl_Expense = (TableLayout)myDialog.findViewById(R.id.tl_expense);
				// The entry table is given at least the screen width that MyCommonFunction stores.
				tl_Expense.setMinimumWidth(myCommonFunction.width);

				showDialogExpenseType();

				myDialog.show();
			}
		});
	}

	/**
	 * Fills the dialog's type spinner from "name;id" strings kept in parallel lists. A Spinner
	 * reports its initial selection once laid out, so the first type's dates load without user
	 * action. With no saved types nothing is installed, and the OK button gets no listener.
	 */
	public void showDialogExpenseType() {
		
		List <String> ExpenseIdList1 = new ArrayList();
		ExpenseIdList1.clear();
		
		ExpenseIdList1 = new Table(getApplicationContext()).getInseterdExpenseType();

		if (ExpenseIdList1.size() > 0){

			List ExpenseNameList = new ArrayList(); 
			final List ExpenseIdList= new ArrayList();
		
			for(int cnt=0; cnt < ExpenseIdList1.size(); cnt++){

				String v = ExpenseIdList1.get(cnt);
				
				String splitBatch[] = v.split(";");
				String ExpenseName = splitBatch[0];
				String ExpenseId = splitBatch[1];
				
		    	ExpenseNameList.add(ExpenseName);
		    	ExpenseIdList.add(ExpenseId);
			}

			ArrayAdapter<String> sp_ExpenseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ExpenseNameList) {       
				public View getView(int position, View convertView, ViewGroup parent) {     
					View v = super.getView(position, convertView, parent);     
					if (v instanceof TextView) {       
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(18);
						else
						((TextView) v).setTextSize(16);
					}
					return v;    
				}

				// Affects the opened drop-down list of the spinner
				public View getDropDownView(int position, View convertView, ViewGroup parent) {     
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {      
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(18);
						else
						((TextView) v).setTextSize(16);
					}
							
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.parseColor("#ffffff"));
					
					return v;    
				}          
			};

			sp_ExpenseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_ExpenseType.setAdapter(sp_ExpenseAdapter);	
			sp_Dialog_ExpenseType.setOnItemSelectedListener(new OnItemSelectedListener(){

				public void onItemSelected(AdapterView<?> arg0, View arg1, int positon, long id){

					String SelectedExpenseId = ExpenseIdList.get(positon).toString();

					showDateList(SelectedExpenseId);
				}

				public void onNothingSelected(AdapterView<?> arg0){
				}
			});
		}
	}	

	/**
	 * Fills the date spinner for one expense type. Each result string is read as id;date pairs,
	 * and every pair becomes one item; for example, entry 12 with date D is listed as "D [E-12]",
	 * while its id goes at the same index in ExpIdList.
	 */
	public void showDateList(final String ExpenseId){
			
		List myExpIdList1 = new ArrayList();
		myExpIdList1.clear();
		
		myExpIdList1 = new Table(getApplicationContext()).getExpenseDateList(ExpenseId);
		
		if(myExpIdList1.size() > 0){

			List myExpDate = new ArrayList();
			final List ExpIdList = new ArrayList();
			
			for(int cnt=0; cnt < myExpIdList1.size(); cnt++){
				
				String strResult = myExpIdList1.get(cnt).toString();

				StringTokenizer st = new StringTokenizer(strResult, ";");
				String EntryId="", EntryDate="";
				while (st.hasMoreElements()) {
				
				 	EntryId = st.nextElement().toString();
					EntryDate = st.nextElement().toString();
						
					ExpIdList.add(EntryId);
					myExpDate.add(EntryDate+" [E-"+EntryId+"]");
				}	
			}

			ArrayAdapter<String> sp_DateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, myExpDate) {       
				public View getView(int position, View convertView, ViewGroup parent) {     
					View v = super.getView(position, convertView, parent);     
					if (v instanceof TextView) {       
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(18);
						else
						((TextView) v).setTextSize(16);
					}
					return v;    
				}

				// Affects the opened drop-down list of the spinner
				public View getDropDownView(int position, View convertView, ViewGroup parent) {     
					View v = super.getDropDownView(position, convertView, parent);
					if (v instanceof TextView) {      
						// Cast it to TextView and set the size
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView) v).setTextSize(18);
						else
						((TextView) v).setTextSize(16);
					}
					
					((TextView) v).setBackgroundColor(Color.parseColor("#000000"));
					((TextView) v).setTextColor(Color.parseColor("#ffffff"));
							
					return v;    
				}          
			};

			sp_DateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_Dialog_Date.setAdapter(sp_DateAdapter);	

			// Every new selection calls dialogOkButton again, which replaces the OK listener, so
			// OK always acts on the entry chosen last.
			sp_Dialog_Date.setOnItemSelectedListener(new OnItemSelectedListener(){

				public void onItemSelected(AdapterView<?> arg0, View arg1, int positon, long id){
				
					String SelectedExpenseEntry = ExpIdList.get(positon).toString();

					dialogOkButton(SelectedExpenseEntry);
				}
				public void onNothingSelected(AdapterView<?> arg0){ }
			});
		}
	}
	
	/**
	 * Binds the dialog's OK button to one entry id. On click, the stored entry is read as
	 * date;amount;payto;contact;shedbatch and copied into the form, and the Update and Delete
	 * listeners are bound to that id. The screen is then switched to edit mode and the dialog is
	 * closed.
	 */
	public void dialogOkButton(final String expenseEntryId){

		Button btn_OK = (Button)myDialog.findViewById(R.id.btn_getExpense_ok);

		btn_OK.setOnClickListener(new OnClickListener(){
			public void onClick(View v){

				// The type spinner is hidden because an update sends no type.
				tr_expenseSpinner.setVisibility(TableRow.GONE);
			
				String expenseEntryData = new Table(getApplicationContext()).getExpenseEntryData(expenseEntryId);
				
				String dateDialog="", amtDialog="", paytoDialog="", contactDialog="", shedBatchDialog="";
				
				StringTokenizer st = new StringTokenizer(expenseEntryData, ";");
				while (st.hasMoreElements()) {
				
					dateDialog = st.nextElement().toString();
					amtDialog = st.nextElement().toString();
					paytoDialog = st.nextElement().toString();
					contactDialog = st.nextElement().toString();
					shedBatchDialog = st.nextElement().toString();
					
					txt_ExpenseDate.setText(dateDialog);
					edt_Amount.setText(amtDialog);
					// The cursor is placed after the loaded amount.
					edt_Amount.setSelection(edt_Amount.getText().toString().length());
					auto_PayTo.setText(paytoDialog);
					edt_Contact.setText(contactDialog);
					// A stored "-" means no contact, so the field is shown empty again.
					if(contactDialog.equals("-"))
						edt_Contact.setText("");
					txt_ShedBatch.setText(shedBatchDialog);
				}
				
				// The batch is shown as fixed text; tapping it brings the spinner back, and
				// updateExpenseEntry then uses the spinner's selection instead of the stored
				// batch.
				txt_ShedBatch.setVisibility(TextView.VISIBLE); 
				sp_ShedBatch.setVisibility(Spinner.GONE);
				
				txt_ShedBatch.setOnClickListener(new OnClickListener(){
					public void onClick(View v){
						txt_ShedBatch.setVisibility(TextView.GONE); 
						sp_ShedBatch.setVisibility(Spinner.VISIBLE);
					}
				});
				
				updateExpenseEntry(expenseEntryId, shedBatchDialog);
				deleteExpenseEntry(expenseEntryId);
				
				// The date button is disabled because an update sends no date, and Submit is
				// hidden so that only Update and Delete act on the loaded entry.
				btn_ExpenseDate.setEnabled(false);
				btn_Submit.setVisibility(Button.GONE);
				btn_Update.setVisibility(Button.VISIBLE);
				btn_Delete.setVisibility(Button.VISIBLE);
					
				myDialog.cancel();
			}
		});
	}
	
	/**
	 * Installs the Update listener for one entry. The batch comes from the spinner only while the
	 * spinner is visible, and otherwise from the loaded entry. Validation matches submit without
	 * the name check, and only pay-to is cleaned.
	 */
	public void updateExpenseEntry(final String expEntryId, final String shedBatchId){
		
		btn_Update.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				String selectedShedBatchId = "";
				if(sp_ShedBatch.getVisibility() == Spinner.VISIBLE){
					selectedShedBatchId = selectedShedBatch;
				}
				else
					selectedShedBatchId = shedBatchId;
				
				String updAmt = edt_Amount.getText().toString();
				String updPayTO = auto_PayTo.getText().toString().replaceAll("\\s+", " ").trim().replace("'", "").replace("\\", "\\\\").replace(",", "");
				String updContact = edt_Contact.getText().toString();
					
				//Validation
				if(updAmt.length() == 0 || updPayTO.length() == 0){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Fill all data.", R.drawable.information, null,  false, null);
				}
				else if(updContact.length() < 10 && updContact.length() > 0){
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Enter proper contact no.", R.drawable.information, null,  false, null);
				}
				else{
					if(updContact.length() == 0)
						updContact = "-";
						
					// On success, the string stored under UPDATE_EXPENSE_ENTRY is appended to the
					// sync log, and a failed write returns before the success message.
					boolean updateSts = new Table(getApplicationContext()).updateExpenseEntry(selectedShedBatchId, expEntryId, updAmt, updPayTO, updContact, getApplicationContext());
						
					if(updateSts){
							
						try{
							SharedPreferences myPrefs = getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);
							
							String strSelectQry = myPrefs.getString("UPDATE_EXPENSE_ENTRY", "");
															
							File root = myCommonFunction.rootDir;
							File logFile = new File(root+myCommonFunction.appDir+"CbfSync.log");
	
							FileWriter fileWriter = new FileWriter(logFile, true);
	
							myCommonFunction.writeToFile(fileWriter, strSelectQry);
	
							fileWriter.close();
						}
						catch(Exception e){
							MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Unable to write sync log. Please contact administrator.", R.drawable.error, null, false, null);
							return;
						}
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Expense updated successfully.", R.drawable.success, null, true, Menu_Form.class);
					}
					else{
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Please contact administrator.", R.drawable.error, null, false, null);
					}		
						
				}
				
			}
		});
					
	}

	/**
	 * Installs the Delete listener, which removes the bound entry at once. When the delete reports
	 * true, the string stored under DELETE_EXPENSE_ENTRY is appended to the sync log; when it
	 * reports false, no message is built.
	 */
	public void deleteExpenseEntry(final String expEntryId){

		btn_Delete.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				boolean deleteSts = new Table(getApplicationContext()).deleteExpenseEntry(expEntryId, getApplicationContext());
				
				if(deleteSts){
								
					try{
						SharedPreferences myPrefs = getSharedPreferences("PEOPLE_PREFERENCES", MODE_PRIVATE);
							
						String strSelectQry = myPrefs.getString("DELETE_EXPENSE_ENTRY", "");
						File root = myCommonFunction.rootDir;
						File logFile = new File(root+myCommonFunction.appDir+"CbfSync.log");
						FileWriter fileWriter = new FileWriter(logFile, true);
						myCommonFunction.writeToFile(fileWriter, strSelectQry);
						fileWriter.close();
					}
					catch(Exception e){
						MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Unable to write sync log. Please contact administrator.", R.drawable.error, null, false, null);
						return;
					}
					MyCommonFunction myCommonFunction = new MyCommonFunction(Expenses.this, "Expense deleted successfully.", R.drawable.success, null, true, Menu_Form.class);
				}
			}
		});
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo) {        
		// The item ids 1 to 13 added here are the values matched in onContextItemSelected.
		menu.setHeaderTitle("Go to...");
		menu.add(0, 1, 0, "Item Purchase");
		menu.add(0, 2, 0, "Item Sale");
		menu.add(0, 3, 0, "Item Unit");
		menu.add(0, 4, 0, "Daily Entry");
		menu.add(0, 5, 0, "Chicks Purchase");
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
	public boolean onContextItemSelected(MenuItem item){
	
		Intent myIntent = new Intent();
		
		// Ids 1 to 12 each start the matching screen, and id 13 opens this screen's help PDF
		// through readPdf.
		switch (item.getItemId()){
			
			case 1:
				myIntent.setClass(getBaseContext(), ItemPurchase.class);
				startActivity(myIntent);
				return true;
			case 2:
				myIntent.setClass(getBaseContext(), ItemSale.class);
				startActivity(myIntent);
				return true;
			case 3:
				myIntent.setClass(getBaseContext(), ItemUnit.class);
				startActivity(myIntent);
				return true;
			case 4:
				myIntent.setClass(getBaseContext(), DailyEntry.class);
				startActivity(myIntent);
				return true;
			case 5:
				myIntent.setClass(getBaseContext(), ChicksPurchase.class);
				startActivity(myIntent);
				return true;
			case 6:
				myIntent.setClass(getBaseContext(), StockTransfer.class);
				startActivity(myIntent);
				return true;
			case 7:
				myIntent.setClass(getBaseContext(), Report_DailyEntry_1.class);
				startActivity(myIntent);
				return true;
			case 8:
				myIntent.setClass(getBaseContext(), Report_BatchDetails.class);
				startActivity(myIntent);
				return true;
			case 9:
				myIntent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
				startActivity(myIntent);
				return true;
			case 10:
				myIntent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
				startActivity(myIntent);
				return true;
			case 11:
				myIntent.setClass(getBaseContext(), Report_BatchPerformance.class);
				startActivity(myIntent);
				return true;
			case 12:
				myIntent.setClass(getBaseContext(), Report_PartyDetails.class);
				startActivity(myIntent);
				return true;
			case 13:
				myCommonFunction.readPdf("Expenses.pdf");
				return true;				
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onBackPressed(){
		
		// Back returns to Menu_Form. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
		// existing Menu_Form in the task, and this screen is finished first.
		Intent myIntent = new Intent(Expenses.this, Menu_Form.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(myIntent);
	}	
}
