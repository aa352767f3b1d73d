/*
 * Orders NameValuePair items by name, ignoring case, so "Amount" sorts before "bank". Any other
 * type throws ClassCastException.
 */
package com.android.liduoduo.pay;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class NameValueComparator implements Comparator {

	public int compareByName(NameValuePair a, NameValuePair b) {
		return a.getName().compareToIgnoreCase(b.getName());
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByName((NameValuePair) a, (NameValuePair) b);
	}

}
