/*
 * Shows expired coupons in a pull-to-refresh list. onCreate sets the layout, binds the views, and
 * requests page 0 through LiduoduoApi. ExpiredCouponsResponseHandler fills coupons and drives the
 * adapter. Both refresh and load-more raise page before requesting again, except load-more after
 * an empty or failed page, which retries the same page.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class guoqiCoupons extends LddBaseActivity implements PullToRefreshLayout.OnRefreshListener {
	PullToRefreshLayout refreshLayout;
	ListView listView;
	GuoqiCouponsAdapter adapter;
	/**
	 * Holds the latest parsed page; the response handler replaces it on each reply.
	 */
	ArrayList couponList;
	ImageView emptyImage;
	TextView emptyText;
	int page = 0;
	/**
	 * Accumulates every page and backs the adapter.
	 */
	ArrayList coupons;
	/**
	 * hasData becomes 1 after the first page with coupons. From then on an empty page shows a
	 * toast instead of the empty views.
	 */
	int pageFlagR = 0, pageFlagS = 0, hasData = 0;

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("过期优惠券");
		// Views are looked up here, so this must run after setContentView.
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.my_coupons_list_guoqi);
		emptyImage = (ImageView) findViewById(R.id.no_coupons_guoqi);
		emptyText = (TextView) findViewById(R.id.tv_no_coupons_guoqi);
		// coupons is created here, before the first request can append to it.
		coupons = new ArrayList();
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the screen in ActivityStack.mainActivities.
		ActivityStack.mainActivities.add(this);
		setContentView(R.layout.activity_my_guoqicoupons);
		initActionBar();
		// Runs after initActionBar, because the response handler uses refreshLayout and coupons.
		loadCoupons();
	}

	private void loadCoupons() {
		// page is sent as a decimal string together with a fixed "1" argument.
		LiduoduoApi.getInstance(this).getActiveList((page) + "",
				new ExpiredCouponsResponseHandler(this, getContext()), "1");

	}

	/** 该页面没有数据要显示的视图 */
	final void showEmptyViews() {
		// Only shows the empty views; nothing here hides them again.
		emptyImage.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.VISIBLE);
	}

	/** 刷新回调：请求下一页 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		page++;
		loadCoupons();
	}

	/** 加载回调：已有数据时请求下一页，否则重新请求当前页 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// couponList is null after a failed parse and empty after an empty page; in either case
		// the same page is requested again.
		if (couponList != null && couponList.size() > 0) {
			page++;
			loadCoupons();
		} else {
			loadCoupons();
		}
		
	}
	
	
}
