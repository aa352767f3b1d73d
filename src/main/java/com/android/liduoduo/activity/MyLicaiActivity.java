/*
 * Shows the user's investments. The header shows invested principal and pending interest, computed
 * from a MyAccount passed in the intent. Below it is a paged list fetched with getTradeList, whose
 * results arrive through a LicaiListCallback bound to this activity. Refresh resets to page 1, and
 * load-more moves on only once totalList has entries. Tapping a row opens its detail unless the
 * item is still being invested.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.LicaiListItem;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyLicaiActivity extends LddBaseActivity implements OnScrollListener, OnItemClickListener, OnRefreshListener {
	TextView investedView;
	TextView interestView;
	ListView listView;
	List<LicaiListItem> dataList;
	List<LicaiListItem> totalList;
	TouziAdapter adapter;
	MyAccount account;
	
	PullToRefreshLayout refreshLayout;
	
	/**
	 * pageNumber is the 1-based page sent to the server; refreshCount goes up on every refresh and
	 * on each load-more that moves to a new page.
	 */
	int pageNumber = 1;	
	int refreshCount = 1;
	
	String investedAmount = "0.00";
	String interestAmount = "0.00";
	
	Handler handler = new MyLicaiHandler(this);
	
	private void initViews() {
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		
		investedView = (TextView)findViewById(R.id.touzizhongbenjin_value_tv);
		interestView = (TextView)findViewById(R.id.daishoushouyi_value_tv);
		listView = (ListView)findViewById(R.id.my_touzi_listview);
		listView.setOnItemClickListener(this);
		// The invested total is the frozen amount, formatted to two decimals and then parsed, plus
		// the collected principal. For example, freeze 100.00 and collectprincipal 50 give 150.0,
		// which is formatted again. Any failure, such as a null account or a number that can't be
		// parsed, is caught, and the header keeps its layout text.
		try {
			double allAmount = Double.parseDouble(TextHighlighter.formatTwoDecimals(
					account.ebaoAccount.freeze)) + 
					Double.parseDouble(account.ebaoAccount.collectprincipal);
			investedView.setText(TextHighlighter.formatTwoDecimals(allAmount + ""));
			interestView.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.collectinterest));
		} catch (Exception e) {}
	}
	
	private void loadLicai() {
		LiduoduoApi api = LiduoduoApi.getInstance(getContext());
		// The activity is passed twice: once as the owner and once as the context.
		api.getTradeList(String.valueOf(pageNumber), new LicaiListCallback(this, this));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNumber = 1;
		refreshCount++;
		loadLicai();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// While totalList is null or empty, the same page is requested again instead of the next
		// one.
		if (totalList != null && totalList.size() > 0) {
			pageNumber++;
			refreshCount++;
			loadLicai();
		} else {
			loadLicai();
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
		setContentView(R.layout.activity_my_licai);
		
		// The account must be read before initViews, which uses it for the header totals.
		account = (MyAccount)getIntent().getSerializableExtra("touzizhongdebenjin");
		
		// dataList starts empty. onItemClick indexes it by list position, so it must hold the same
		// rows, in the same order, as the list shows.
		dataList = new ArrayList<LicaiListItem>();
		
		initActionBar();
		initViews();
		loadLicai();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		try {
			// This is true when the last row is visible; e.g. first 3 plus visible 7 equals total
			// 10. With pageNumber 2 the expected count is 20, and the log line is written only
			// once dataList holds at least that many.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				int preTotal = pageNumber * 10;
				if (preTotal <= dataList.size()) {
					Logger.debug("dev.log", "page :" + pageNumber + "..pagesize :" + 
						10  + "...list size :" + dataList.size());
				}
			}
		} catch(Exception e) {}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LicaiListItem model = dataList.get(position);
		// A row counts as still being invested when pace is "0" and getJd does not contain "100".
		// For example, pace "0" with jd "45%" shows the toast, while pace "0" with jd "100%" opens
		// the detail.
		if (model.pace.equals("0") && !model.getJd().contains("100")) {
			Toast.makeText(MyLicaiActivity.this, "投资中，暂时无法查看", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(MyLicaiActivity.this, LicaiDetailActivity.class);
			intent.putExtra("licaimodel", model);
			startActivity(intent);
		}
	}
}
