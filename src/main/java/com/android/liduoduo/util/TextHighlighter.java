/*
 * Formats numeric strings by truncation and styles the first occurrence of a substring inside a
 * TextView. The shared instance remembers the last Spannable and view. Repeated highlight calls on
 * the same view with unchanged text therefore add spans to one Spannable, so several substrings
 * can be highlighted one after another.
 */
package com.android.liduoduo.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class TextHighlighter {

	static TextHighlighter instance;

	Spannable spannable;
	TextView textView;

	TextHighlighter() {
	}

	public static TextHighlighter getInstance() {
		if (instance == null) {
			instance = new TextHighlighter();
		}
		return instance;
	}

	/**
	 * RoundingMode.DOWN truncates toward zero: "2.349" becomes "2.34", and "#0.00" keeps a leading
	 * zero, so "0.5" gives "0.50". Non-numeric input throws NumberFormatException.
	 */
	public static String formatTwoDecimals(String val) {
		DecimalFormat format = new DecimalFormat("#0.00");
		format.setRoundingMode(RoundingMode.DOWN);

		return format.format(Double.parseDouble(val));
	}

	/**
	 * Truncates to one decimal, e.g. "3.99" becomes "3.9".
	 */
	public static String formatOneDecimal(String val) {
		DecimalFormat format = new DecimalFormat("#0.0");
		format.setRoundingMode(RoundingMode.DOWN);

		return format.format(Double.parseDouble(val));
	}

	/**
	 * Drops everything from the first '.' onward without rounding, e.g. "9.99" becomes "9"; text
	 * without a dot is returned unchanged.
	 */
	public static String stripDecimals(String val) {
		String result = val;

		if (val.contains(".")) {
			  
			result = val.replace(val.substring(val.indexOf(".")), "");
		}

		return result;
	}

	public void highlight(TextView view, String toHighlight, int textSize,
			int color) {
		try {

			String main = view.getText().toString();
			if (main.contains(toHighlight)) {

				// Reuses the cached Spannable only while it belongs to this same view and still
				// matches its text; otherwise it starts fresh, so old spans and offsets are never
				// applied to different text.
				if (textView == null || textView != view || !spannable.toString().equals(main)) {
					spannable = new SpannableString(main);
					textView = view;
				}

				// Only the first occurrence is styled. The true flag makes textSize a dip value
				// rather than pixels.
				int index = main.indexOf(toHighlight);
				int end = index + toHighlight.length();

				spannable.setSpan(new ForegroundColorSpan(color), index, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new AbsoluteSizeSpan(textSize, true), index,
						end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				view.setText(spannable);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("dev.log", "error..:" + e.getMessage());
		}

	}
}
