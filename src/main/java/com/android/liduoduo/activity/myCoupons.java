/*
 * Activity that shows the user's coupons in a pull-to-refresh list. Pages are chosen by pageId and
 * filtered by type, and both are sent as strings to getActiveList with a MyCouponsResponseHandler.
 * onCreate sets the layout, binds the views in initActionBar and requests the first page; pulling
 * or loading more requests further pages. showCouponsView reveals the empty-state views and the
 * expired-coupons row and wires up the click listeners.
 */
package com.android.liduoduo.activity;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DebugToast;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class myCoupons extends LddBaseActivity implements PullToRefreshLayout.OnRefreshListener {
	ListView couponsList;
	ImageView noCouponsImage;
	TextView noCouponsText;
	TextView followText;
	TextView expiredText;
	ArrayList fetchedCoupons;
	ArrayList coupons;
	ArrayList pendingCoupons;
	MyCouponsAdapter adapter;
	int pageCount;
	int pageId;
	int type;
	String label;
	RelativeLayout expiredLayout;
	boolean loaded;
	int counter;
	PullToRefreshLayout refreshLayout;

	/**
	 * pageId starts at 0 for the first request and pageCount at 1, and this class always advances
	 * them together, so pageCount stays one above pageId.
	 */
	public myCoupons() {
		this.pageCount = 1;
		this.pageId = 0;
		this.type = 0;
		this.counter = 0;
		this.loaded = true;
	}

	private void loadCoupons() {
		LiduoduoApi.getInstance(this).getActiveList(
				new StringBuilder(String.valueOf(this.pageId)).toString(),
				new MyCouponsResponseHandler(this, getContext()),
				new StringBuilder(String.valueOf(this.type)).toString());
	}
	
	final void showCouponsView() {
		this.noCouponsImage.setVisibility(View.VISIBLE);
		this.noCouponsText.setVisibility(View.VISIBLE);
		this.followText.setVisibility(View.VISIBLE);
		this.expiredLayout.setVisibility(View.VISIBLE);
		onClick(this.expiredLayout);
	}

	/**
	 * Installs listeners rather than handling a click: the expired-coupons opener goes on v when v
	 * is not null, and a new item listener is set on the list on every call.
	 */
	final void onClick(View v) {
		if (v != null) {
			v.setOnClickListener(new OpenGuoqiCouponsListener(this));
		}
		this.couponsList.setOnItemClickListener(new MyCouponsItemClickListener(this));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A pull-down moves on to the next page rather than back to page 0, so after the first
		// load pageId goes from 0 to 1.
		this.pageId += 1;
		this.pageCount += 1;
		loadCoupons();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// advance the page only when the previous load returned items
		if ((this.fetchedCoupons != null) && (this.fetchedCoupons.size() > 0)) {
			this.pageId += 1;
			this.pageCount += 1;
			loadCoupons();
		} else {
			// When fetchedCoupons is null or empty, as it is before anything assigns it, the same
			// pageId is requested again.
			loadCoupons();
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		this.actionBar.setVisibility(View.VISIBLE);
		this.backButton.setVisibility(View.VISIBLE);
		this.titleText.setText("");

		// The views are looked up here, so initActionBar must run after setContentView, which is
		// the order onCreate follows.
		this.refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		this.refreshLayout.setOnRefreshListener(this);

		this.couponsList = ((ListView) findViewById(R.id.my_coupons_list));
		this.noCouponsImage = ((ImageView) findViewById(R.id.no_coupons));
		this.noCouponsText = ((TextView) findViewById(R.id.tv_no_coupons));
		this.followText = ((TextView) findViewById(R.id.tv_guanzhu));
		// coupons and pendingCoupons start out empty, while fetchedCoupons is never assigned in
		// this class.
		this.coupons = new ArrayList();
		this.expiredText = ((TextView) findViewById(R.id.coupons_guoqi));
		this.expiredLayout = ((RelativeLayout) findViewById(R.id.rlmy_coupons_guoqi));
		this.pendingCoupons = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.mainActivities.add(this);

		setContentView(R.layout.activity_my_coupons);

		initActionBar();

		// The first request uses pageId 0 and type 0, as set in the constructor.
		loadCoupons();

		// When DebugToast.isActiveFlag() is true, all notifications this app has posted are
		// cancelled on entry.
		if (DebugToast.isActiveFlag()) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}
		com.stats.agent.Analytics.onEvent(this, "CouponPV");
	}
}
