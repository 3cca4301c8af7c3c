/*
 * Keeps the list of item units, which are either simple (short name, full name, decimal places) or
 * compound (a unit, a factor and a conversion unit), and lets the user create, load, update and
 * delete them. The radio group picks the mode, and each mode rebinds the shared submit and get
 * buttons to its own handlers, so the mode last chosen decides what those buttons do. Loading goes
 * from the get button to a picker dialog to its OK button, which fills the form and binds update
 * and delete to the chosen record. Each change that `Table` reports as successful appends a query
 * string, read from shared preferences, to `BPiP/CbfSync.log`.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One screen serves both unit kinds; state set by one handler, such as the chosen ids and the
 * visibility of the spinners and labels, is read later by another.
 */
public class ItemUnit extends Activity
{
	TextView txt_getItemUnit, txt_getCompUnit;
	EditText edt_FullName, edt_ShortName, edt_NoOfDecimalPlaces, edt_CompoundFactor;
	TableRow tr_Buttons, tr_Dialog_ItemUnit;
	ImageView img_FormShortcut;
	MyCommonFunction myCommonFunction;
	private Spinner sp_UnitName, sp_CompoundUnit, sp_DialogItemUnit;
	
	private RadioButton radioButton_SimpleUnit, radioButton_CompoundUnit;
	TableLayout tl_SimpleUnit, tl_CompoundUnit;
	
	Dialog myDialog;
	/**
	 * Set by the dialog spinner's selection and read by the dialog's OK button to fetch that
	 * record's fields.
	 */
	String dialogUnitId;
	
	Button btn_submit, btn_get, btn_update, btn_delete;
	
	/**
	 * Same preferences name as the literal "PEOPLE_PREFERENCES" used in the handlers below; change
	 * both together.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	ConnectionHttpUrl connectionHttpUrl;
	
	/**
	 * compUnitId starts empty, so the compound submit refuses until a conversion unit has been
	 * selected; simpleUnitId is set only when the unit spinner reports a selection.
	 */
	String compUnitId = "", simpleUnitId;
	Dialog myDialog1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_unit);
		
		myCommonFunction = new MyCommonFunction(ItemUnit.this);
		
		txt_getItemUnit = (TextView)findViewById(R.id.txt_itemUnit_GetUnit);
		txt_getCompUnit = (TextView)findViewById(R.id.txt_itemUnit_GetCompUnit);
		
		// These labels show the loaded compound record's unit names in place of the spinners and
		// stay hidden until a record is loaded.
		txt_getItemUnit.setVisibility(View.GONE);
		txt_getCompUnit.setVisibility(View.GONE);
				
		edt_FullName = (EditText)findViewById(R.id.edt_createUnit_FullName);
		edt_ShortName = (EditText)findViewById(R.id.edt_createUnit_ShortName);
		edt_NoOfDecimalPlaces = (EditText)findViewById(R.id.edt_createUnit_NoOfDecPlaces);
		edt_CompoundFactor = (EditText)findViewById(R.id.edt_createUnit_CompoundFactor);
		
		tr_Buttons = (TableRow )findViewById(R.id.tr_itemUnit_buttons);
		
		sp_UnitName = (Spinner)findViewById(R.id.sp_createUnit_UpperUnit);
		sp_CompoundUnit = (Spinner)findViewById(R.id.sp_createUnit_CompoundUnit);
		
		tl_SimpleUnit = (TableLayout)findViewById(R.id.tl_SimpleUnit);
		tl_CompoundUnit = (TableLayout)findViewById(R.id.tl_CompoundUnit);
		
		tl_CompoundUnit.setVisibility(View.GONE);
		
		img_FormShortcut = (ImageView)findViewById(R.id.img_Menu);
		img_FormShortcut.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The view must be registered before openContextMenu can show the menu built in
				// onCreateContextMenu.
				registerForContextMenu(img_FormShortcut);
				openContextMenu(img_FormShortcut);
			}
		});
		
		btn_submit = (Button)findViewById(R.id.btn_itemUnit_submit);
		btn_get = (Button)findViewById(R.id.btn_itemUnit_get);
		btn_update = (Button)findViewById(R.id.btn_itemUnit_update);
		btn_delete = (Button)findViewById(R.id.btn_itemUnit_delete);
		
		// Update and delete only make sense once a record has been loaded through the dialog,
		// which makes them visible.
		btn_update.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		
		// The sync log is written under this directory, so it has to exist before any submit,
		// update or delete.
		myCommonFunction.checkAndCreateDirectory("/BPiP/");
		
		// The screen opens in simple mode: submit and get are bound to the simple handlers until
		// the radio group changes.
		submit_SimpleItemUnit();
		String key = "SimpleDialogItemUnit";
		getDialogUnitData(key);
		
				// Reached only with an active, connected network; any exception from reading the
				// preferences or the file is swallowed.
				ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				 
				if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
				{
					try
					{
						SharedPreferences sharedPreferences = this.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
						String database = sharedPreferences.getString("DB", "");
						
						String fileData = myCommonFunction.readFile();
						if(fileData.length() > 3)
						{
							database.length();
						}
					}
					catch (Exception e)
					{}
				}
				
				RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_CreateUnit_Unit);
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId)
					{
						// The mode is chosen by comparing the button's visible text with "Simple"
						// and "Compound", so renaming those labels in the layout stops either
						// branch from running.
						RadioButton clickedButton = (RadioButton) group.findViewById(checkedId);
						if (clickedButton.getText().equals("Simple"))
						{
							// Switching mode puts the buttons back into create mode, so an update
							// or delete bound to an earlier record can no longer be reached.
							btn_submit.setVisibility(View.VISIBLE);
							btn_delete.setVisibility(View.GONE);
							btn_update.setVisibility(View.GONE);
							
							edt_ShortName.setEnabled(true);
							
							edt_FullName.setText("");
							edt_ShortName.setText("");
							edt_NoOfDecimalPlaces.setText("");
							tl_SimpleUnit.setVisibility(View.VISIBLE);
							tl_CompoundUnit.setVisibility(View.GONE);
							
							edt_CompoundFactor.setText("");
							
							// Rebinding replaces the earlier submit and get listeners, since a
							// view holds only one click listener.
							submit_SimpleItemUnit();
							String key = "SimpleDialogItemUnit";
							getDialogUnitData(key);
						}
						else if (clickedButton.getText().equals("Compound"))
						{
							btn_submit.setVisibility(View.VISIBLE);
							btn_delete.setVisibility(View.GONE);
							btn_update.setVisibility(View.GONE);
							
							tl_SimpleUnit.setVisibility(View.GONE);
							tl_CompoundUnit.setVisibility(View.VISIBLE);
							
							edt_FullName.setText("");
							edt_ShortName.setText("");
							edt_NoOfDecimalPlaces.setText("");
							
							// The compound submit is bound before getUnitList fills the spinners
							// whose selections set the ids it reads.
							submit_CompundItemUnit();
							getUnitList();
							String key = "CompoundDialogItemUnit";
							getDialogUnitData(key);
						}
					}
				});
	}
	
	/**
	 * Binds the get button so that each click reads the units stored for key and, if there are
	 * any, opens a dialog to pick one; an empty list shows an information message instead. key is
	 * captured in the listener and passed on to the dialog, its OK button and the update and
	 * delete handlers.
	 */
	public void getDialogUnitData(final String key)
	{
		btn_get.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List ItemUnitNameList = new ArrayList();
				ItemUnitNameList.clear();
				
				// A fresh Table is made on each click, so the list reflects records added since
				// the screen opened.
				Table table = new Table(getApplicationContext());
				ItemUnitNameList = table.getUnitList(key);
				
				if(ItemUnitNameList.size() > 0)
				{
					myDialog = new Dialog(ItemUnit.this);
					myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					myDialog.setContentView(R.layout.get_itemunit);

					sp_DialogItemUnit = (Spinner)myDialog.findViewById(R.id.sp_getItemUnit_itemUnit);
					
					tr_Dialog_ItemUnit = (TableRow)myDialog.findViewById(R.id.tr_ItemUnit);
					// The dialog row is stretched to the width kept in MyCommonFunction.
					tr_Dialog_ItemUnit.setMinimumWidth(myCommonFunction.width);
										
					getDialogItemUnit(ItemUnitNameList, key);
					
					myDialog.show();
				}
				else
				{
					String txtMsg = "Unit not available.";
					int icon = R.drawable.information;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, myDialog, isCancelable, null);
				}
			}
		});
	}
	
	/**
	 * Fills the dialog spinner with the given entries, shown as they are and also kept as the
	 * values to select by. Each selection stores the entry in dialogUnitId and rebinds the OK
	 * button for key. Android reports the spinner's first position once it is laid out, so OK gets
	 * a listener even when the user never changes the choice.
	 */
	public void getDialogItemUnit(List<String> ItemUnitNameList, final String key)
	{
		// The copy is final so the selection listener can read it; position indexes it and the
		// spinner's entries alike.
		final List ItemUnitIdList = new ArrayList();
		ItemUnitIdList.clear();
		
		for(int i = 0; i < ItemUnitNameList.size(); i++)
		{
			ItemUnitIdList.add(ItemUnitNameList.get(i));
		}
		
		ArrayAdapter adapter = new ArrayAdapter(ItemUnit.this, android.R.layout.simple_spinner_item, ItemUnitIdList)
		{
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View v = super.getView(position, convertView, parent);
				if(v instanceof TextView)
				{
			    	// Larger screens get larger text: with a width of 800 and a height of 480 the
			    	// height test fails, so the size is 13, not 17.
			    	if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
				    	((TextView) v).setTextSize(17);
				    else
				    	((TextView) v).setTextSize(13);
				}
				return v;
			}
			
			public View getDropDownView (int pos, View convertView, ViewGroup parent)
			{
				View v = super.getDropDownView(pos, convertView, parent);
				if(v instanceof TextView)
				{
					if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
						((TextView)v).setTextSize(17);
					else
						((TextView)v).setTextSize(13);
				}
				TextView tv = (TextView) v;
				// Drop-down rows are drawn white on black; the closed spinner keeps its default
				// colours.
				tv.setBackgroundColor(Color.parseColor("#000000"));
				tv.setTextColor(Color.parseColor("#ffffff"));
				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_DialogItemUnit.setAdapter(adapter);
		sp_DialogItemUnit.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v, final int position, long id)
			{
				dialogUnitId = (String)ItemUnitIdList.get(position);
				dialogOkButton(key);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0){}
		});
	}
	
	/**
	 * Binds the dialog's OK button so it loads the chosen unit into the form and switches the
	 * screen to edit mode for that record. It relies on myDialog being the dialog built by the get
	 * handler and on dialogUnitId having been set by the spinner.
	 */
	public void dialogOkButton(final String key)
	{		
		Button btn_Dialog_Ok = (Button)myDialog.findViewById(R.id.btn_getItemUnit_ok);
		btn_Dialog_Ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String fullName = "", shortName = "", noOfDecimalPlace = "", compoundFactor= "", compoundUnitName = "";
				
				Table table = new Table(getApplicationContext());
				String dialogItemUnitData = table.getDialogItemUnitData(dialogUnitId);
				
				// Each pass reads five semicolon-separated fields in this order: full name, short
				// name, decimal places, compound factor, compound unit name; if the data holds
				// more than one group, the last group wins.
				StringTokenizer st = new StringTokenizer(dialogItemUnitData, ";");
				while (st.hasMoreElements())
				{
					// Names are cleaned the same way as on entry: "  Kilo,  gram's " loses the
					// apostrophe and comma, has its runs of spaces collapsed and is trimmed to
					// "Kilo grams"; a backslash is then doubled.
					fullName = st.nextElement().toString().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
					shortName = st.nextElement().toString().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
					noOfDecimalPlace = st.nextElement().toString(); 
					compoundFactor = st.nextElement().toString();
					compoundUnitName = st.nextElement().toString();
				}
				
				// Simple records fill the editable fields; compound records show the two unit
				// names as labels and hide the spinners.
				if("SimpleDialogItemUnit".equals(key))
				{
					edt_FullName.setText(fullName);
					edt_ShortName.setText(shortName);
					edt_NoOfDecimalPlaces.setText(noOfDecimalPlace);
					edt_FullName.setSelection(edt_FullName.getText().toString().length());
				}
				else if("CompoundDialogItemUnit".equals(key))
				{
					edt_CompoundFactor.setText(compoundFactor);
					
					txt_getItemUnit.setText(fullName);
					txt_getCompUnit.setText(compoundUnitName);
					
					txt_getItemUnit.setVisibility(View.VISIBLE);
					txt_getCompUnit.setVisibility(View.VISIBLE);
					
					sp_UnitName.setVisibility(View.GONE);
					sp_CompoundUnit.setVisibility(View.GONE);
				}
				
				// Tapping a label hides it and shows its spinner; the update handler reads that
				// visibility to decide whether to use the record's loaded unit or the newly
				// selected one.
				txt_getItemUnit.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						txt_getItemUnit.setVisibility(View.GONE);
						sp_UnitName.setVisibility(View.VISIBLE);
					}
				});
				txt_getCompUnit.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						txt_getCompUnit.setVisibility(View.GONE);
						sp_CompoundUnit.setVisibility(View.VISIBLE);
					}
				});
				
				// The short name is locked because it is passed to update and delete as the
				// record's key.
				edt_ShortName.setEnabled(false);
				
				// Each new load rebinds update and delete to the values of this record.
				updateButton(shortName, key, compoundUnitName);
				deleteButton(shortName, key);
				
				// The form is now in edit mode: submit is hidden until the radio group is
				// switched.
				btn_submit.setVisibility(View.GONE);
				btn_delete.setVisibility(View.VISIBLE);
				btn_update.setVisibility(View.VISIBLE);
				
				// The dialog is closed only after the form and buttons are set up.
				myDialog.cancel();
			}
		});
	}
	
	/**
	 * Binds the update button to the loaded record: unitId is the loaded short name, key is the
	 * mode and compUnit is the loaded conversion-unit name. Simple mode writes the edited names
	 * and decimal places; compound mode writes the factor, with the units taken from the spinners
	 * only where the user revealed them.
	 */
	public void updateButton(final String unitId, final String key, final String compUnit)
	{
		btn_update.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String fullName = "", shortName = "", compoundFactor = "", noOfDecP = "";
				
				// Only the fields of the current mode are read; the others stay empty and are not
				// used.
				if(key.equals("SimpleDialogItemUnit"))
				{
					shortName = edt_ShortName.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
					fullName = edt_FullName.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
					
					noOfDecP = edt_NoOfDecimalPlaces.getText().toString();
				}
				else if(key.equals("CompoundDialogItemUnit"))
				{
					compoundFactor = edt_CompoundFactor.getText().toString();
				}
				
				if(key.equals("SimpleDialogItemUnit"))
				{
					// A name made of a single "." is refused like an empty one; this check runs
					// after cleaning, so a name made only of apostrophes or commas ends up empty.
					if(shortName.equals(".") || fullName.equals(".") || shortName .length() == 0 || fullName.length() == 0 || noOfDecP.length() == 0)
					{
						String txtMsg = "Unit not available.";
						int icon = R.drawable.information;
						boolean isCancelable = false;
						new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
					}
					else
					{
						// parseInt throws on non-numeric or overflowing text; only emptiness is
						// checked above, so input such as "1.5" is refused here with a message.
						int NoOfDecPlace;
						try
						{
							NoOfDecPlace = Integer.parseInt(noOfDecP);
						}
						catch (NumberFormatException e)
						{
							new MyCommonFunction(ItemUnit.this, "Fill all data.", R.drawable.information, null, false, null);
							return;
						}
						
						// A false status from Table shows the failure message and leaves the form
						// as it was.
						Table table = new Table(getApplicationContext());
						boolean status = table.updateSimpleItemUnit(unitId, shortName, fullName, NoOfDecPlace, getApplicationContext());
						
						if(status == true)
						{
							try
							{
								// The query is read from preferences under this key and appended
								// to the sync log; if the file cannot be written, the success
								// message is not shown.
								SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
				    			String updateItemUnit = sharedPreferences.getString("UPDATE_SIMPLE_ITEMUNIT_QUERRY", "");
				    			
				    			// The sync log is opened in append mode so every change adds a
				    			// line after the earlier ones.
				    			String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
		    					File file = new File(filePath);
		    					FileWriter fileWriter = new FileWriter(file, true);
				    			
				    			myCommonFunction.writeToFile(fileWriter, updateItemUnit);
				    			
				    			fileWriter.close();
				    		}
							catch (Exception e)
							{
								new MyCommonFunction(ItemUnit.this, "Please contact administrator.", R.drawable.error, null, false, null);
								return;
							}
							
							
							String txtMsg = "Unit updated successfully.";
							int icon = R.drawable.success;
							boolean isCancelable = false;
							new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
							
							// The fields are cleared only after a successful write and logging, so
							// a failure leaves the input in place for another try.
							edt_FullName.setText("");
							edt_ShortName.setText("");
							edt_NoOfDecimalPlaces.setText("");
						}
						else
						{
							String txtMsg = "Unit updation failed.";
							int icon = R.drawable.error;
							boolean isCancelable = false;
							new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
						}
					}
				}
				else if(key.equals("CompoundDialogItemUnit"))
				{
					// Only the factor is checked here; it is passed to Table as text without being
					// parsed.
					if(compoundFactor.length() == 0)
					{
						String txtMsg = "Fill all data.";
						int icon = R.drawable.information;
						boolean isCancelable = false;
						new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
					}
					else
					{
						String simUnitId = "", compoundUnitId;
						
						// A visible spinner means the user tapped the label to choose again, so
						// its selected id is used; otherwise the loaded value stands.
						if(sp_UnitName.getVisibility() == View.VISIBLE)
							simUnitId = simpleUnitId;
						else
							simUnitId = unitId;
						
						if(sp_CompoundUnit.getVisibility() == View.VISIBLE)
							compoundUnitId = compUnitId;
						else
							compoundUnitId = compUnit;
						
						// A unit cannot convert into itself: if both resolved values are equal,
						// for example "kg" and "kg", nothing is written.
						if(simUnitId.equals(compoundUnitId))
						{
							String txtMsg = "Please check unit & conversion unit.";
							int icon = R.drawable.information;
							boolean isCancelable = false;
							new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
						}
						else
						{
							Table table = new Table(getApplicationContext());
							boolean status = table.updateCompoundItemUnit(simUnitId, unitId, compoundUnitId, compoundFactor, getApplicationContext());
							
							if(status == true)
							{
								try
								{
									SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
									
									// A compound update logs two queries, appended in this order
									// to the same file and written through one writer.
									String updateItemUnit1 = sharedPreferences.getString("UPDATE_ITEMUNIT_QUERRY1", "");
									String updateItemUnit2 = sharedPreferences.getString("UPDATE_ITEMUNIT_QUERRY2", "");
									
			        				String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
			    					
			        				File file = new File(filePath);
			    	    			FileWriter fileWriter = new FileWriter(file, true);
			        				
			    	    			myCommonFunction.writeToFile(fileWriter, updateItemUnit1);
			    	    			myCommonFunction.writeToFile(fileWriter, updateItemUnit2);
			    		            
			    		            fileWriter.close();
						    	}
								catch (Exception e)
								{
									new MyCommonFunction(ItemUnit.this, "Please contact administrator.", R.drawable.error, null, false, null);
									return;
								}
	
								
								String txtMsg = "Unit updated successfully.";
								int icon = R.drawable.success;
								boolean isCancelable = false;
								new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
								
								edt_FullName.setText("");
								edt_ShortName.setText("");
								edt_NoOfDecimalPlaces.setText("");
							}
							else
							{
								String txtMsg = "Unit updation failed.";
								int icon = R.drawable.error;
								boolean isCancelable = false;
								new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Binds the delete button to the loaded record's short name and mode. On success the deletion
	 * query is appended to the sync log; a false status means Table refused the deletion, reported
	 * as the unit being in use.
	 */
	public void deleteButton(final String unitId, final String key)
	{
		btn_delete.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				Table table = new Table(getApplicationContext());
				boolean status = table.deleteItemUnit(unitId, key, getApplicationContext());
				
				if(status == true)
				{
					try
					{
						SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
						String deleteItemUnit = sharedPreferences.getString("DEL_UP_ITEMUNIT_QUERRY", "");
						
						String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
    					File file = new File(filePath);
		    			FileWriter fileWriter = new FileWriter(file, true);
						
						// The value "Empty" marks that there is nothing to log, so the file is
						// opened but nothing is appended.
						if (!deleteItemUnit.equals("Empty"))
							myCommonFunction.writeToFile(fileWriter, deleteItemUnit);
						
						fileWriter.close();
			    	}
					catch (Exception e)
					{
						new MyCommonFunction(ItemUnit.this, "Please contact administrator.", R.drawable.error, null, false, null);
						return;
					}
					
					String txtMsg = "Item unit deleted successfully.";
					int icon = R.drawable.success;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
				}
				else if (status == false)
				{
					String txtMsg = "Unit already in use.\nDeletion failed.";
					int icon = R.drawable.error;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
				}
				else
				{
					String txtMsg = "Please contact administrator.";
					int icon = R.drawable.error;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
				}
			}
		});
	}
	
	/**
	 * Fills the unit spinner for compound mode from Table's "ItemUnit" list, whose entries are
	 * read as "id;name". Choosing a unit stores its id in simpleUnitId and rebuilds the conversion
	 * spinner from every other unit. With no units, the spinner keeps whatever adapter it had.
	 */
	public void getUnitList()
	{
		List unitList = new ArrayList();
		unitList.clear();
		
		final List UnitIdList = new ArrayList();
		final List UnitNameList = new ArrayList();
		
		final List CompoundUnitNameList = new ArrayList();
		final List CompoundUnitIdList = new ArrayList();
		
		UnitIdList.clear();
		UnitNameList.clear();
		
		Table table = new Table(getApplicationContext());
		unitList = table.getUnitList("ItemUnit");
		
		if(unitList.size() > 0)
		{
			for(int i = 0; i < unitList.size(); i++)
			{
				// Only the first two fields are used; an entry without a semicolon has no second
				// field and cannot be split this way.
				String[] split = ((String)unitList.get(i)).split(";");
				String id = split[0];
				String name = split[1];
				
				UnitIdList.add(id);
				UnitNameList.add(name);
			}
			
			ArrayAdapter adapter = new ArrayAdapter(ItemUnit.this, android.R.layout.simple_spinner_item, UnitNameList)
			{
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View v = super.getView(position, convertView, parent);
					if(v instanceof TextView)
					{
				    	if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
					    	((TextView) v).setTextSize(17);
					    else
					    	((TextView) v).setTextSize(13);
					}
					return v;
				}
				
				public View getDropDownView (int pos, View convertView, ViewGroup parent)
				{
					View v = super.getDropDownView(pos, convertView, parent);
					if(v instanceof TextView)
					{
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
							((TextView)v).setTextSize(17);
						else
							((TextView)v).setTextSize(13);
					}
					TextView tv = (TextView) v;
					tv.setBackgroundColor(Color.parseColor("#000000"));
					tv.setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_UnitName.setAdapter(adapter);
			sp_UnitName.setOnItemSelectedListener(new OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> arg0, View v, final int position, long arg3)
				{
					// A new unit choice clears the factor, since it applied to the pair chosen
					// before.
					edt_CompoundFactor.setText("");
					String itemName = (String)UnitNameList.get(position);
					simpleUnitId = (String)UnitIdList.get(position);
					
					CompoundUnitNameList.clear();
					CompoundUnitIdList.clear();
					
					// every unit except the selected one can be its conversion unit
					for(int i = 0; i < UnitNameList.size(); i++)
					{
						String compItemName = (String)UnitNameList.get(i);
						String compItemId = (String)UnitIdList.get(i);
						
						// Units are filtered by name, so every unit sharing the selected name is
						// left out: with kg, g and ton, choosing kg offers only g and ton.
						if(!compItemName.equals(itemName))
						{
							CompoundUnitIdList.add(compItemId);
							CompoundUnitNameList.add(compItemName);
						}
					}
					
					showCompoundUnitList(CompoundUnitIdList, CompoundUnitNameList);
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0){}
			});
		}
	}
		
	/**
	 * Puts the candidate conversion units into their spinner and keeps compUnitId in step with its
	 * selection. An empty list leaves the spinner and compUnitId as they were, so a value from an
	 * earlier unit choice can remain.
	 */
	public void showCompoundUnitList(final List<String> CompUnitIdList, List<String> CompUnitNameList)
	{
		if(CompUnitNameList.size() > 0)
		{
			ArrayAdapter adapter = new ArrayAdapter(ItemUnit.this, android.R.layout.simple_spinner_item, CompUnitNameList)
			{
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View v = super.getView(position, convertView, parent);
					if(v instanceof TextView)
					{
				    	if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
					    	((TextView) v).setTextSize(17);
					    else
					    	((TextView) v).setTextSize(13);
					}
					return v;
				}
				
				public View getDropDownView (int pos, View convertView, ViewGroup parent)
				{
					View v = super.getDropDownView(pos, convertView, parent);
					if(v instanceof TextView)
					{
						if(myCommonFunction.width >= 800 && myCommonFunction.height > 500)
							((TextView)v).setTextSize(17);
						else
							((TextView)v).setTextSize(13);
					}
					TextView tv = (TextView) v;
					tv.setBackgroundColor(Color.parseColor("#000000"));
					tv.setTextColor(Color.parseColor("#ffffff"));
					return v;
				}
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_CompoundUnit.setAdapter(adapter);
			sp_CompoundUnit.setOnItemSelectedListener(new OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> arg0, View v, final int position, long arg3)
				{
					// Ids and names were added in the same order, so position indexes both lists.
					compUnitId = CompUnitIdList.get(position);
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0){}
			});
		}
	}
	
	/**
	 * Binds submit to create a simple unit from the three fields after cleaning and checking them.
	 * On success the insert query is logged and the fields are cleared; a false status is reported
	 * as a duplicate unit.
	 */
	public void submit_SimpleItemUnit()
	{
		btn_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Apostrophes and commas are removed, whitespace runs collapse to one space, the
				// ends are trimmed and backslashes are doubled, so "  Box,  's " becomes "Box s".
				String fullName = edt_FullName.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
				String shortName = edt_ShortName.getText().toString().replace("'", "").replace(",", "").replaceAll("\\s+", " ").trim().replace("'", "").replace("\\","\\\\");
				String noOfDecP = edt_NoOfDecimalPlaces.getText().toString();
				
				// Empty fields, or a name that is only ".", stop the create before any parsing.
				if(shortName.equals(".") || fullName.equals(".") || shortName .length() == 0 || fullName.length() == 0 || noOfDecP.length() == 0)
				{
					String txtMsg = "Fill all data";
					int icon = R.drawable.information;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
				}
				else
				{
					// Same rule as in update: the field is only checked for emptiness before
					// parseInt, so non-numeric or overflowing text is refused here.
					int NoOfDecPlace;
					try
					{
						NoOfDecPlace = Integer.parseInt(noOfDecP);
					}
					catch (NumberFormatException e)
					{
						new MyCommonFunction(ItemUnit.this, "Fill all data", R.drawable.information, null, false, null);
						return;
					}
					
					Table table = new Table(getApplicationContext());
					// Only the full name and short name are passed through the cleaning shown
					// above; the decimal places go in as the parsed int.
					boolean status = table.addSimpleItemUnit(shortName, fullName, NoOfDecPlace, getApplicationContext());
					
					if(status == true)
					{
						try
						{
							SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			    			String addUnitQuery = sharedPreferences.getString("INSERT_SIMPLE_ITEMUNIT_QUERRY", "");
			    			
							String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
	    					File file = new File(filePath);
			    			FileWriter fileWriter = new FileWriter(file, true);
			    			
			    			myCommonFunction.writeToFile(fileWriter, addUnitQuery);
			    			
			    			fileWriter.close();
			    		}
						catch (Exception e)
						{
							new MyCommonFunction(ItemUnit.this, "Please contact administrator.", R.drawable.error, null, false, null);
							return;
						}
						
						String txtMsg = "Simple unit created successfully.";
						int icon = R.drawable.success;
						boolean isCancelable = false;
						new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
						
						edt_FullName.setText("");
						edt_ShortName.setText("");
						edt_NoOfDecimalPlaces.setText("");
					}
					else
					{
						// Table's false result is shown as the unit already existing; the fields
						// are kept so they can be edited.
						String txtMsg = "Item unit or compound unit already exist.";
						int icon = R.drawable.information;
						boolean isCancelable = false;
						new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
					}
				}
			}
		});
	}

	/**
	 * Binds submit to create a compound unit from the unit chosen in the first spinner, the factor
	 * text and the chosen conversion unit. It needs both spinners to have reported a selection
	 * first, which getUnitList and showCompoundUnitList arrange.
	 */
	public void submit_CompundItemUnit()
	{
		btn_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// compUnitId stays empty until a conversion unit has been selected, for example
				// when only one unit exists and no candidates remain.
				if(compUnitId.length() == 0)
				{
					String txtMsg = "Unit not available.";
					int icon = R.drawable.information;
					boolean isCancelable = false;
					new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
				}
				else
				{
					String compSimpleUnit = edt_CompoundFactor.getText().toString();
					
					if(compSimpleUnit.length() == 0)
					{
						String txtMsg = "Fill all data.";
						int icon = R.drawable.information;
						boolean isCancelable = false;
						new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
					}
					else
					{	
						Table table = new Table(getApplicationContext());
						// simpleUnitId comes from the unit spinner's last selection and the factor
						// is passed as the raw text.
						boolean status = table.addCompoundItemUnit(simpleUnitId, compSimpleUnit, compUnitId, getApplicationContext());
						
						if(status == true)
						{
							try
							{
								SharedPreferences sharedPreferences = getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
				    			String addUnitQuery = sharedPreferences.getString("INSERT_COMPOUND_ITEMUNIT_QUERRY", "");
				    			
								String filePath = myCommonFunction.rootDir + "/BPiP/CbfSync.log";
		    					File file = new File(filePath);
				    			FileWriter fileWriter = new FileWriter(file, true);
				    			
				    			myCommonFunction.writeToFile(fileWriter, addUnitQuery);
				    			
				    			fileWriter.close();
				    		}
							catch (Exception e)
							{
								new MyCommonFunction(ItemUnit.this, "Please contact administrator.", R.drawable.error, null, false, null);
								return;
							}
							
							// The factor is cleared on success and on failure alike, so every
							// attempt starts from an empty field.
							edt_CompoundFactor.setText("");
							
							String txtMsg = "Compound unit created successfully.";
							int icon = R.drawable.success;
							boolean isCancelable = false;
							new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
						}
						else
						{
							edt_CompoundFactor.setText("");
							
							String txtMsg = "Unit already in use.\nUpdation failed.";
							int icon = R.drawable.error;
							boolean isCancelable = false;
							new MyCommonFunction(ItemUnit.this, txtMsg, icon, null, isCancelable, null);
						}
						
					}
				}
			}
		});
	}
	
	/**
	 * Builds the shortcut menu opened from the menu image; item ids 1 to 13 must match the cases
	 * in onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The ids are given in the order the entries are shown, so adding an entry means adding a
		// matching case for its id.
		menu.setHeaderTitle("Go to...");
		menu.add(Menu.NONE, 1, Menu.NONE, "Chicks Purchase");
		menu.add(Menu.NONE, 2, Menu.NONE, "Item Purchase");
		menu.add(Menu.NONE, 3, Menu.NONE, "Item Sale");
		menu.add(Menu.NONE, 4, Menu.NONE, "Daily Entry");
		menu.add(Menu.NONE, 5, Menu.NONE, "Expenses");
		menu.add(Menu.NONE, 6, Menu.NONE, "Stock Transfer");
		
		menu.add(Menu.NONE, 7, Menu.NONE, "Report DailyEntry");
		menu.add(Menu.NONE, 8, Menu.NONE, "Report BatchDetails");
		menu.add(Menu.NONE, 9, Menu.NONE, "Report Purchase, Sale, Expense, Profit & Loss");
		
		menu.add(Menu.NONE, 10, Menu.NONE, "Report Consolidated Profit Loss");
		menu.add(Menu.NONE, 11, Menu.NONE, "Report Batch Performance");
		menu.add(Menu.NONE, 12, Menu.NONE, "Report Party Details");
		
		menu.add(Menu.NONE, 13, Menu.NONE, "Help");
		
	}
	
	/**
	 * Opens the screen matching the chosen item id; id 13 opens this screen's help PDF instead of
	 * another screen.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// One Intent is made per selection and its target class is set in the matching case.
		Intent intent = new Intent();
		switch (item.getItemId())
		{
			case 1:
			{
				intent.setClass(getBaseContext(), ChicksPurchase.class);
				startActivity(intent);
				return true;
			}
			case 2:
			{
				intent.setClass(getBaseContext(), ItemPurchase.class);
				startActivity(intent);
				return true;
			}
			case 3:
			{
				intent.setClass(getBaseContext(), ItemSale.class);
				startActivity(intent);
				return true;
			}
			case 4:
			{
				intent.setClass(getBaseContext(), DailyEntry.class);
				startActivity(intent);
				return true;
			}
			case 5:
			{
				intent.setClass(getBaseContext(), Expenses.class);
				startActivity(intent);
				return true;
			}
			case 6:
			{
				intent.setClass(getBaseContext(), StockTransfer.class);
				startActivity(intent);
				return true;
			}
			case 7:
			{
				intent.setClass(getBaseContext(), Report_DailyEntry_1.class);
				startActivity(intent);
				return true;
			}
			case 8:
			{
				intent.setClass(getBaseContext(), Report_BatchDetails.class);
				startActivity(intent);
				return true;
			}
			case 9:
			{
				intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
				startActivity(intent);
				return true;
			}
			case 10:
			{
				intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
				startActivity(intent);
				return true;
			}
			case 11:
			{
				intent.setClass(getBaseContext(), Report_BatchPerformance.class);
				startActivity(intent);
				return true;
			}
			case 12:
			{
				intent.setClass(getBaseContext(), Report_PartyDetails.class);
				startActivity(intent);
				return true;
			}
			case 13:
			{
				// The help file is named after this screen; MyCommonFunction.readPdf opens it.
				String FileName = "ItemUnit.pdf";
				myCommonFunction.readPdf(FileName);
		        return true;
			}
			default:
			{
				return super.onOptionsItemSelected(item);
			}
		}
	}
	
	/**
	 * Back always returns to Menu_Form; FLAG_ACTIVITY_CLEAR_TOP brings an existing Menu_Form
	 * forward and removes the screens above it instead of stacking a new copy.
	 */
	@Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, Menu_Form.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }
}
