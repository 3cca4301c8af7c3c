/*
 * Limits an editable field to a decimal number with a capped count of digits on each side of the
 * point: each edit is applied to a copy of the text and refused whole if the copy does not match.
 */
package com.ex.bpip;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

	Pattern mPattern;

	public DecimalDigitsInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
		// With (3, 2), "123.4" and "." match but "1234" and "1.234" do not, so the keystroke that
		// would make them is dropped.
		mPattern = Pattern.compile("[0-9]{0," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		if (!mPattern.matcher(result).matches())
			return "";
		// Null keeps the edit as typed; the empty string above drops it.
		return null;
	}
}
