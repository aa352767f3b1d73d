/*
 * Lists the user's trade records with pull-to-refresh paging. onCreate registers the activity,
 * builds the views and calls loadRecords. loadRecords requests page pageNumber only when the
 * stored user has a non-empty id, and the reply goes to a JiaoyijiluResponseHandler bound to this
 * activity. Refresh goes back to page 1, while load-more moves to the next page only once
 * totalList holds entries.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyJiaoyijiluActivity extends LddBaseActivity implements OnScrollListener, OnRefreshListener {
	ListView listView;
	List dataList;
	List totalList;
	JiaoyijiluAdapter adapter;
	View lineView;
	
	PullToRefreshLayout refreshLayout;
	
	String tag = MyJiaoyijiluActivity.class.getSimpleName();
	
	/**
	 * pageNumber is the 1-based page sent to the server as a string; pageCounter goes up on every
	 * refresh and on each load-more that moves to a new page.
	 */
	int pageNumber = 1;
	int pageCounter = 1;
	
	Handler handler = new JiaoyijiluHandler(this);
	
	private void initViews() {
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		listView = (ListView)findViewById(R.id.my_jiaoyijilu_list);
		dataList = new ArrayList();
		lineView = findViewById(R.id.line_view);
	}
	
	private OnClickListener clickListener = new JiaoyijiluClickListener(this);
	
	private void bindScrollListener() {
		listView.setOnScrollListener(this);
	}
	
	private void loadRecords() {
		UserPrefs prefs = UserPrefs.getInstance(this);
		
		// With an empty user id nothing is requested.
		if (!TextUtils.isEmpty(prefs.getUserInfo().id)) {
			LiduoduoApi api = LiduoduoApi.getInstance(getContext());
			api.getTradeRecords(String.valueOf(pageNumber), new JiaoyijiluResponseHandler(this, getContext()));
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibileItemCount, int totalItemCount) {
	}

	/**
	 * Pull-down refresh: reloads from page 1.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNumber = 1;
		loadRecords();
		pageCounter++;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// While totalList is null or empty, the same page is requested again; for example
		// pageNumber stays 1 rather than moving on to 2.
		if (totalList != null && totalList.size() > 0) {
			pageNumber++;
			pageCounter++;
			loadRecords();
		} else {
			loadRecords();
		}
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("交易纪录");
		// Adds a right-side action-bar text that is handled by clickListener.
		showRightText("积分商城", clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity to the static ActivityStack.mainActivities list.
		ActivityStack.mainActivities.add(this);
		setContentView(R.layout.activity_my_jiaoyijilu);
		initActionBar();
		initViews();
		// bindScrollListener has to come after initViews, because listView is null until initViews
		// looks it up.
		bindScrollListener();
		loadRecords();
	}
}
