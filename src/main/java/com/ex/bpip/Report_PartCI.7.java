package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Builds a filter dialog of up to five rows (parameter, condition, value) and turns it into a
 * filter string for the User or Feedback report. The dialog also offers call and export
 * confirmations.
 */
public class Report_PartCI extends Activity {
	Spinner sp_UserOrFeedback;
	Spinner sp_Select1;
	Spinner sp_Select2;
	Spinner sp_Select3;
	Spinner sp_Select4;
	Spinner sp_Select5;
	Spinner sp_Condition1;
	Spinner sp_Condition2;
	Spinner sp_Condition3;
	Spinner sp_Condition4;
	Spinner sp_Condition5;
	Spinner sp_SpinnerInput1;
	Spinner sp_SpinnerInput2;
	Spinner sp_SpinnerInput3;
	Spinner sp_SpinnerInput4;
	Spinner sp_SpinnerInput5;

	EditText edt_Input1;
	EditText edt_Input2;
	EditText edt_Input3;
	EditText edt_Input4;
	EditText edt_Input5;

	TextView btn_Input1;
	TextView btn_Input2;
	TextView btn_Input3;
	TextView btn_Input4;
	TextView btn_Input5;

	TextView btn_Show;
	Button btn_fromDate;
	Button btn_toDate;

	TableRow tr_Input1;
	TableRow tr_Input2;
	TableRow tr_Input3;
	TableRow tr_Input4;
	TableRow tr_Input5;

	String selectedReport;
	String selectedParam1;
	String selectedParam2;
	String selectedParam3;
	String selectedParam4;
	String selectedParam5;
	String selectedCondition1;
	String selectedCondition2;
	String selectedCondition3;
	String selectedCondition4;
	String selectedCondition5;
	String selectedSpInput1;
	String selectedSpInput2;
	String selectedSpInput3;
	String selectedSpInput4;
	String selectedSpInput5;

	String whichExport;

	/**
	 * Shared by every dialog this class opens. Opening a new one replaces the reference, so later
	 * cancel() calls act on the most recent dialog.
	 */
	Dialog myDialog;

	/**
	 * key "Dial" asks to call cntNo. Any other key asks to export, and cntNo and contactName are
	 * then ignored.
	 */
	public void giveDialAlert(final String cntNo, String contactName,
			final String key) {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_dialnumber);

		TextView pNumber = (TextView) myDialog
				.findViewById(R.id.txt_dialalert_title);
		Button dial = (Button) myDialog.findViewById(R.id.btn_dialalert_dial);
		Button cancel = (Button) myDialog
				.findViewById(R.id.btn_dialalert_cancel);

		if (key.equals("Dial")) {
			pNumber.setText("Do You Want To Call " + contactName + "?");
			dial.setText("Dial");
		} else {
			pNumber.setText("Do You Want To Export As Excel Sheet?");
			dial.setText("Yes");
		}

		dial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (key.equals("Dial")) {
					Yes(cntNo);
				} else {
					exportToExcel();
				}
				myDialog.cancel();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.cancel();
			}
		});

		// Back and outside touches are ignored, so the dialog closes only through its two buttons.
		myDialog.setCancelable(false);
		myDialog.show();
	}

	/**
	 * ACTION_CALL places the call directly, which needs the CALL_PHONE permission granted.
	 */
	public void Yes(String phoneNumber) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(callIntent);
	}

	// Date Picker

	public void DateButton1() {
		// The ids passed to showDialog are handed to the activity's managed-dialog callback, so
		// they must match what that callback expects.
		btn_fromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// from-date picker dialog
				showDialog(5);

			}
		});
		btn_toDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// to-date picker dialog
				showDialog(6);
			}
		});

	}

	/**
	 * Wires the five filter rows. Only row 1 starts visible, and rows are added and removed
	 * strictly in order.
	 */
	public void openFilter() {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_reportfilter);

		sp_UserOrFeedback = (Spinner) myDialog
				.findViewById(R.id.sp_filter_UserOrFeedback);
		sp_Select1 = (Spinner) myDialog.findViewById(R.id.sp_filter_1);
		sp_Select2 = (Spinner) myDialog.findViewById(R.id.sp_filter_2);
		sp_Select3 = (Spinner) myDialog.findViewById(R.id.sp_filter_3);
		sp_Select4 = (Spinner) myDialog.findViewById(R.id.sp_filter_4);
		sp_Select5 = (Spinner) myDialog.findViewById(R.id.sp_filter_5);

		sp_Condition1 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition1);
		sp_Condition2 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition2);
		sp_Condition3 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition3);
		sp_Condition4 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition4);
		sp_Condition5 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Condition5);

		edt_Input1 = (EditText) myDialog.findViewById(R.id.edt_filter_Input1);
		edt_Input2 = (EditText) myDialog.findViewById(R.id.edt_filter_Input2);
		edt_Input3 = (EditText) myDialog.findViewById(R.id.edt_filter_Input3);
		edt_Input4 = (EditText) myDialog.findViewById(R.id.edt_filter_Input4);
		edt_Input5 = (EditText) myDialog.findViewById(R.id.edt_filter_Input5);

		btn_Input1 = (TextView) myDialog.findViewById(R.id.btn_filter_button1);
		btn_Input2 = (TextView) myDialog.findViewById(R.id.btn_filter_button2);
		btn_Input3 = (TextView) myDialog.findViewById(R.id.btn_filter_button3);
		btn_Input4 = (TextView) myDialog.findViewById(R.id.btn_filter_button4);
		btn_Input5 = (TextView) myDialog.findViewById(R.id.btn_filter_button5);

		sp_SpinnerInput1 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner1);
		sp_SpinnerInput2 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner2);
		sp_SpinnerInput3 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner3);
		sp_SpinnerInput4 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner4);
		sp_SpinnerInput5 = (Spinner) myDialog
				.findViewById(R.id.sp_filter_Spinner5);

		final ImageView addButton = (ImageView) myDialog
				.findViewById(R.id.img_filter_Add);

		final ImageView img_Remove1 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove1);
		final ImageView img_Remove2 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove2);
		final ImageView img_Remove3 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove3);
		final ImageView img_Remove4 = (ImageView) myDialog
				.findViewById(R.id.img_filter_Remove4);

		tr_Input1 = (TableRow) myDialog.findViewById(R.id.tr_filter_1);
		tr_Input2 = (TableRow) myDialog.findViewById(R.id.tr_filter_2);
		tr_Input3 = (TableRow) myDialog.findViewById(R.id.tr_filter_3);
		tr_Input4 = (TableRow) myDialog.findViewById(R.id.tr_filter_4);
		tr_Input5 = (TableRow) myDialog.findViewById(R.id.tr_filter_5);

		// Rows 2 to 5 start hidden, so a fresh dialog always begins with a single filter row.
		tr_Input2.setVisibility(View.GONE);
		tr_Input3.setVisibility(View.GONE);
		tr_Input4.setVisibility(View.GONE);
		tr_Input5.setVisibility(View.GONE);

		btn_Show = (Button) myDialog.findViewById(R.id.btn_filter_show);

		btn_Show.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// An input stays null when none of its row's widgets is shown.
				String input1 = null, input2 = null, input3 = null, input4 = null, input5 = null;

				// each row's value comes from whichever input widget is visible
				if (edt_Input1.isShown())
					input1 = edt_Input1.getText().toString();
				if (edt_Input2.isShown())
					input2 = edt_Input2.getText().toString();
				if (edt_Input3.isShown())
					input3 = edt_Input3.getText().toString();
				if (edt_Input4.isShown())
					input4 = edt_Input4.getText().toString();
				if (edt_Input5.isShown())
					input5 = edt_Input5.getText().toString();
				// Order matters here: a later shown widget overwrites an earlier one, so the
				// spinner wins over the button, and the button wins over the edit text.
				if (btn_Input1.isShown())
					input1 = btn_Input1.getText().toString();
				if (btn_Input2.isShown())
					input2 = btn_Input2.getText().toString();
				if (btn_Input3.isShown())
					input3 = btn_Input3.getText().toString();
				if (btn_Input4.isShown())
					input4 = btn_Input4.getText().toString();
				if (btn_Input5.isShown())
					input5 = btn_Input5.getText().toString();
				if (sp_SpinnerInput1.isShown())
					input1 = selectedSpInput1;
				if (sp_SpinnerInput2.isShown())
					input2 = selectedSpInput2;
				if (sp_SpinnerInput3.isShown())
					input3 = selectedSpInput3;
				if (sp_SpinnerInput4.isShown())
					input4 = selectedSpInput4;
				if (sp_SpinnerInput5.isShown())
					input5 = selectedSpInput5;

				// filter format: param}condition}value, entries joined by '*'
				String userGroup = null;
				String param = null;

				if (selectedParam1 != null && selectedCondition1 != null
						&& input1.length() > 0) {
					userGroup = selectedParam1 + "}" + selectedCondition1 + "}"
							+ input1 + "*";
				}
				if (selectedParam2 != null && selectedCondition2 != null
						&& input2.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam2 + "}" + selectedCondition2
							+ "}" + input2 + "*";
				}
				if (selectedParam3 != null && selectedCondition3 != null
						&& input3.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam3 + "}" + selectedCondition3
							+ "}" + input3 + "*";
				}
				if (selectedParam4 != null && selectedCondition4 != null
						&& input4.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam4 + "}" + selectedCondition4
							+ "}" + input4 + "*";
				}
				if (selectedParam5 != null && selectedCondition5 != null
						&& input5.length() > 0) {
					userGroup = (userGroup == null ? "" : userGroup)
							+ selectedParam5 + "}" + selectedCondition5
							+ "}" + input5 + "*";
				}

				// Stays null only when no row qualified. Then the dialog remains open and a toast
				// is shown.
				if (userGroup != null) {
					// Drops the trailing '*', so "A}=}5*B}>}2*" becomes "A}=}5*B}>}2".
					param = userGroup.substring(0, userGroup.length() - 1);
					if (selectedReport.equals("User")) {
						// whichExport keeps the same filter string, prefixed by report type and
						// '#', for a later export.
						whichExport = "FilterUser#" + param;
						showUserReport(" _ _UFilter", "Report", param);
					} else if (selectedReport.equals("Feedback")) {
						whichExport = "FilterFeedback#" + param;
						showFeedbackReport(" _ _FFilter", param);
					}

					myDialog.cancel();
				} else {
					Toast.makeText(getApplicationContext(),
							"Data Not Available", Toast.LENGTH_SHORT).show();

				}
			}
		});

		showUserOrFeedback();

		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the User report can reach a fifth row. For Feedback, pressing add with four
				// rows visible falls to the next branch and just re-shows row 4.
				if (selectedReport.equals("User") && tr_Input1.isShown()
						&& tr_Input2.isShown() && tr_Input3.isShown()
						&& tr_Input4.isShown()) {
					tr_Input5.setVisibility(View.VISIBLE);
					// Only the newest row's remove button is enabled, so rows are always removed
					// last-first.
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(false);
					img_Remove3.setEnabled(false);
					img_Remove4.setEnabled(true);
					// Earlier parameter spinners are locked once a row is added, because the
					// options for the new row are built from the parameters already chosen.
					sp_Select4.setEnabled(false);
					sp_Select5.setEnabled(true);
					showParam5(selectedParam1, selectedParam2, selectedParam3,
							selectedParam4);
				} else if (tr_Input1.isShown() && tr_Input2.isShown()
						&& tr_Input3.isShown()) {
					tr_Input4.setVisibility(View.VISIBLE);
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(false);
					img_Remove3.setEnabled(true);
					sp_Select3.setEnabled(false);
					sp_Select4.setEnabled(true);
					showParam4(selectedParam1, selectedParam2, selectedParam3);
				} else if (tr_Input1.isShown() && tr_Input2.isShown()) {
					tr_Input3.setVisibility(View.VISIBLE);
					img_Remove1.setEnabled(false);
					img_Remove2.setEnabled(true);
					sp_Select2.setEnabled(false);
					sp_Select3.setEnabled(true);
					showParam3(selectedParam1, selectedParam2);
				} else if (tr_Input1.isShown()) {
					tr_Input2.setVisibility(View.VISIBLE);
					// Adding row 2 also hides rows 3 to 5, so stale rows never reappear after rows
					// were removed.
					tr_Input3.setVisibility(View.GONE);
					tr_Input4.setVisibility(View.GONE);
					tr_Input5.setVisibility(View.GONE);
					img_Remove1.setEnabled(true);
					sp_Select1.setEnabled(false);
					sp_Select2.setEnabled(true);
					showParam2(selectedParam1);
				}
			}
		});

		img_Remove1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the parameter and condition makes the show handler skip this row even
				// if its input still holds text.
				tr_Input2.setVisibility(View.GONE);
				sp_Select1.setEnabled(true);
				selectedCondition2 = null;
				selectedParam2 = null;
			}

		});
		img_Remove2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input3.setVisibility(View.GONE);
				// Re-enables the previous remove button so removal can continue backward, and
				// unlocks that row's parameter spinner.
				img_Remove1.setEnabled(true);
				sp_Select2.setEnabled(true);
				selectedCondition3 = null;
				selectedParam3 = null;
			}

		});
		img_Remove3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input4.setVisibility(View.GONE);
				img_Remove2.setEnabled(true);
				sp_Select3.setEnabled(true);
				selectedCondition4 = null;
				selectedParam4 = null;
			}

		});
		img_Remove4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tr_Input5.setVisibility(View.GONE);
				img_Remove3.setEnabled(true);
				sp_Select4.setEnabled(true);
				selectedCondition5 = null;
				selectedParam5 = null;
			}

		});

		myDialog.show();

	}

	/**
	 * List position maps directly to selectedReport, so the order "Feedback", "User" must match
	 * the item indexes.
	 */
	public void showUserOrFeedback() {
		final ArrayList<String> UserOrFeedbackList = new ArrayList<String>();
		UserOrFeedbackList.add("Feedback");
		UserOrFeedbackList.add("User");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, UserOrFeedbackList) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (view instanceof TextView) {
					((TextView) view).setTextSize(10);
				}
				((TextView) view).setTypeface(Typeface.SERIF);
				return view;
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				View view = super.getDropDownView(position, convertView, parent);
				if (view instanceof TextView) {
					((TextView) view).setTextSize(10);
				}
				((TextView) view).setBackgroundColor(Color.parseColor("#000000"));
				((TextView) view).setTextColor(Color.parseColor("#ffffff"));
				((TextView) view).setTypeface(Typeface.SERIF);
				return view;

			}

		};

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_UserOrFeedback.setAdapter(adapter);

		sp_UserOrFeedback
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Switching report type restarts the filter: row 1's parameters are
						// reloaded and its input cleared.
						sp_Select1.setEnabled(true);
						selectedReport = UserOrFeedbackList.get(position);
						showParam1();
						edt_Input1.setText("");

						// Only rows currently shown are hidden and cleared. Their selected
						// parameter and condition fields are not reset here.
						if (tr_Input2.isShown()) {
							tr_Input2.setVisibility(View.GONE);
							edt_Input2.setText("");
						}
						if (tr_Input3.isShown()) {
							tr_Input3.setVisibility(View.GONE);
							edt_Input3.setText("");
						}
						if (tr_Input4.isShown()) {
							tr_Input4.setVisibility(View.GONE);
							edt_Input4.setText("");
						}
						if (tr_Input5.isShown()) {
							tr_Input5.setVisibility(View.GONE);
							edt_Input5.setText("");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
						return;
					}
				});
	}



}
