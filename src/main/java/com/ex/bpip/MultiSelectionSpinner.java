/*
 * A spinner that opens a dialog of check boxes over items in place of its usual drop-down. Each
 * tick updates the parallel selection array and rewrites the adapter's single entry, which shows
 * the ticked items joined by commas. setItems has to be called before a selection means anything,
 * as it sizes the array to the list and clears every tick.
 */
package com.ex.bpip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

	String[] items = new String[0];
	/**
	 * selection[i] tells whether items[i] is ticked; setItems is the only place either array is
	 * replaced, and it always gives both the same length.
	 */
	boolean[] selection = new boolean[0];
	ArrayAdapter<String> simple_adapter;

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		simple_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(simple_adapter);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the row's index in items, as handed to setMultiChoiceItems.
		selection[which] = isChecked;
		showSelection();
	}

	@Override
	public boolean performClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Passing selection opens the dialog with the current ticks; changes come back through
		// onClick.
		builder.setMultiChoiceItems(items, selection, this);
		// OK only closes the dialog, since each tick already took effect when it was made.
		builder.setPositiveButton("OK", null);
		builder.show();
		return true;
	}

	public void setItems(List<String> list) {
		items = list.toArray(new String[list.size()]);
		selection = new boolean[items.length];
		showSelection();
	}

	public ArrayList<String> getSelectedItemsAsString() {
		ArrayList<String> selected = new ArrayList<String>();
		for (int i = 0; i < items.length; ++i) {
			if (selection[i])
				selected.add(items[i]);
		}
		return selected;
	}

	private void showSelection() {
		simple_adapter.clear();
		// Nothing ticked gives a single empty entry; ticks on "A" and "C" show "A, C".
		simple_adapter.add(String.join(", ", getSelectedItemsAsString()));
	}
}
