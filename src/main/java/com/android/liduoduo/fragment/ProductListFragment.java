package com.android.liduoduo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.android.liduoduo.R;

/**
 * Products tab: three product pages in a pager, switched by the tabs above it or by swiping.
 */
public class ProductListFragment extends LddBaseFragment {
	View rootView;
	TabWidget tabWidget;
	View[] tabViews = new View[3];
	ViewPager pager;
	Fragment parentFragment;
	/**
	 * Titles line up with tabViews by index; both hold three entries.
	 */
	String[] menuTitles = { "精选理财", "农业众筹", "电子商务" };

	/** The selected tab is shown red, the others grey. */
	void changTabColor(View v) {
		// Compares by identity, so v must be one of tabViews for any tab to turn red.
		for (int i = 0; i < tabViews.length; i++) {
			((TextView) tabViews[i]).setTextColor(getResources().getColor(
					tabViews[i] == v ? R.color.ldd_btn_red : R.color.ldd_info_color));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_product_tabs, container, false);
		tabWidget = (TabWidget) rootView.findViewById(R.id.product_tab_widget);
		tabViews[0] = rootView.findViewById(R.id.product_tab_first);
		tabViews[1] = rootView.findViewById(R.id.product_tab_second);
		tabViews[2] = rootView.findViewById(R.id.product_tab_third);
		for (int i = 0; i < tabViews.length; i++) {
			((TextView) tabViews[i]).setText(menuTitles[i]);
			tabViews[i].setOnClickListener(new TabClickListener(this));
		}
		pager = (ViewPager) rootView.findViewById(R.id.product_pager);
		// support-v4 r7 has no child fragment manager, so the pages go to the activity's
		pager.setAdapter(new ProductPagerAdapter(this, getFragmentManager()));
		pager.setOnPageChangeListener(new TabChangeListener(this));
		// Tab 0 is marked by hand, since the pager starts on page 0 without reporting a page
		// change.
		tabWidget.setCurrentTab(0);
		changTabColor(tabViews[0]);
		return rootView;
	}
}
