/*
 * Inflates the shared product list layout and puts a fixed title into frglist_nowifi_tv. It loads
 * no data, and its lifecycle overrides only pass through to the superclass.
 */
package com.android.liduoduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.liduoduo.R;

/**
 * This fragment reuses the product list layout; titleView is its centre text.
 */
public class ProductAgricultureFragment extends LddBaseFragment {
	private TextView titleView;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
		titleView = (TextView) rootView.findViewById(R.id.frglist_nowifi_tv);
		// The title is set on each view creation, so a recreated view shows it again.
		titleView.setText("农业众筹");
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
