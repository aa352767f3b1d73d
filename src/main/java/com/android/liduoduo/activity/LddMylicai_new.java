/*
 * Lists my investments under three type codes, fetched page by page through getFinanceList with a
 * separate page index per type; the replies go to one callback per type. bindTabList puts a tab's
 * accumulated list into the ListView of that tab's page. A 100 ms repeating timer task carries
 * SizeCheckHandler, and adjustTabHeight sizes the pager to the space below the tab bar. onCreate
 * builds the tabs, binds listeners and fetches only the first page of 回款中. onDestroy cancels the
 * timer.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.MyLicaiList_new_Item;
import com.android.liduoduo.model.Myadapter;
import com.android.liduoduo.model.MypagerAdapter;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * My investments in three tabs (回款中 / 未满标 / 已结清), each a pager page with its own
 * pull-to-refresh list; tab and page follow each other.
 */
public class LddMylicai_new extends LddBaseActivity {

	// 理财列表的类型：回款中、未满标、已结清
	static final String TYPE_RETURNED = "1";
	static final String TYPE_UNDER_TARGET = "2";
	static final String TYPE_CLEARED = "3";

	// 最近载入的一页
	List<MyLicaiList_new_Item> pageDataReturned, pageDataUnderTarget, pageDataCleared;
	// 各标签已载入的全部数据
	List<MyLicaiList_new_Item> dataReturned = new ArrayList<MyLicaiList_new_Item>();
	List<MyLicaiList_new_Item> dataUnderTarget = new ArrayList<MyLicaiList_new_Item>();
	List<MyLicaiList_new_Item> dataCleared = new ArrayList<MyLicaiList_new_Item>();
	// 上拉加载时据此判断是否已有数据
	List loadedReturned = dataReturned, loadedUnderTarget = dataUnderTarget, loadedCleared = dataCleared;

	/**
	 * Page numbers start at 1 and are sent as strings, and each type keeps its own so that loading
	 * one tab does not move another tab's position.
	 */
	int pageIndexReturned = 1, pageIndexUnderTarget = 1, pageIndexCleared = 1, pageIndexExtra = 1;
	boolean refreshingOne, refreshingTwo, refreshingThree;
	PullToRefreshLayout refreshLayoutOne, refreshLayoutTwo, refreshLayoutThree;

	Handler handler = new LicaiHandler(this);
	TabHost tabHost;
	ViewPager viewPager;
	int tabIndex;
	/**
	 * Polls the layout size; a Timer thread keeps running until cancelled, which is why onDestroy
	 * cancels it.
	 */
	Timer sizeCheckTimer;

	private void initTabs() {
		tabHost = (TabHost) findViewById(R.id.my_licai_new_tabhost);
		viewPager = (ViewPager) findViewById(R.id.my_licai_new_pager);
		// setup() is required before addTab when the TabHost is found by id rather than hosted by
		// a TabActivity; without it addTab throws.
		tabHost.setup();
		// 三个标签共用 pager 作为内容
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator("回款中").setContent(R.id.my_licai_new_pager));
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator("未满标").setContent(R.id.my_licai_new_pager));
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator("已结清").setContent(R.id.my_licai_new_pager));

		LayoutInflater inflater = LayoutInflater.from(this);
		// All three pages inflate the same layout, so each has its own my_licai_new_listview,
		// found by searching within that page.
		refreshLayoutOne = (PullToRefreshLayout) inflater.inflate(R.layout.my_licai_new_page, null);
		refreshLayoutTwo = (PullToRefreshLayout) inflater.inflate(R.layout.my_licai_new_page, null);
		refreshLayoutThree = (PullToRefreshLayout) inflater.inflate(R.layout.my_licai_new_page, null);
		// Each page has its own pull listener, so a pull only reloads that page's type.
		refreshLayoutOne.setOnRefreshListener(new LicaiPullListener(this));
		refreshLayoutTwo.setOnRefreshListener(new RedeemPullListener(this));
		refreshLayoutThree.setOnRefreshListener(new WeibiaoPullListener(this));
		List<View> pages = new ArrayList<View>();
		pages.add(refreshLayoutOne);
		pages.add(refreshLayoutTwo);
		pages.add(refreshLayoutThree);
		// All three pages stay attached, so the pager's children are in tab order (see LicaiHandler).
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new MypagerAdapter(pages));
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new TabChangeListener(this));
		tabHost.setOnTabChangedListener(new LicaiTabChangeListener(this));
		// 布局完成后再调整高度
		sizeCheckTimer = new Timer();
		// First run after 100 ms, then every 100 ms until cancel; timer tasks run on a background
		// thread, so the task is given a Handler created here on the main thread.
		sizeCheckTimer.schedule(new MessageTimerTask(this, new SizeCheckHandler(this)), 100L, 100L);
	}

	final void loadPageReturned() {
		// For example, the first call from onCreate sends page "1" with type "1".
		LiduoduoApi.getInstance(this).getFinanceList(pageIndexReturned + "", TYPE_RETURNED, new LicaiReturnedCallback(this, this));
	}

	final void loadPageUnderTarget() {
		LiduoduoApi.getInstance(this).getFinanceList(pageIndexUnderTarget + "", TYPE_UNDER_TARGET, new LicaiUnderTargetCallback(this, this));
	}

	final void loadPageCleared() {
		LiduoduoApi.getInstance(this).getFinanceList(pageIndexCleared + "", TYPE_CLEARED, new LicaiClearedCallback(this, this));
	}

	/**
	 * Shows the tab's accumulated list in its page.
	 */
	final void bindTabList(View page, int tab) {
		// Before the pager's first layout it has no children yet; the tab's own page is the same view.
		if (page == null) {
			page = tab == 0 ? refreshLayoutOne : tab == 1 ? refreshLayoutTwo : refreshLayoutThree;
		}
		ListView listView = (ListView) page.findViewById(R.id.my_licai_new_listview);
		// Tab 0 maps to 回款中, 1 to 未满标 and any other value to 已结清, the same mapping as the page
		// fallback above.
		List<MyLicaiList_new_Item> data = tab == 0 ? dataReturned : tab == 1 ? dataUnderTarget : dataCleared;
		// A new adapter is set on each call, so the list shows all data accumulated for the tab,
		// not just the latest page.
		listView.setAdapter(new Myadapter(this, data, tab));
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Gives the pager the height the tab host leaves below its tab bar.
	 */
	final void adjustTabHeight(int h) {
		// Example: a tab host 1000 px high with a 120 px tab bar gives the pager 880 px.
		int pagerHeight = h - tabHost.getTabWidget().getHeight();
		// Non-positive results, as before layout when both heights are 0, are skipped, and so is
		// an unchanged height, so repeated calls with the same size trigger no new layout pass.
		if (pagerHeight > 0 && viewPager.getLayoutParams().height != pagerHeight) {
			viewPager.getLayoutParams().height = pagerHeight;
			viewPager.requestLayout();
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("我的理财");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_licai_new);
		initActionBar();
		initTabs();
		bindListeners();
		// Only the first tab's first page is fetched at start; the other tabs start empty.
		loadPageReturned();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the size-check timer so its task no longer fires for a destroyed activity.
		sizeCheckTimer.cancel();
	}
}
