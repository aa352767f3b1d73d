/*
 * Shows the points total and a points-history list. onCreate finds the views, then loadHistory
 * requests page pageNumber of entries for the stored user's id and hands the reply to a
 * JifenHistoryCallback bound to this activity. A right-side action-bar text is wired to
 * ZongjifenNavListener.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

import java.util.List;

public class MyZongjifenActivity extends LddBaseActivity {
	TextView pointsView;
	ListView listView;
	List dataList;
	JifenHistoryAdapter adapter;
	
	/**
	 * pageNumber is never changed in this class, so only the first page is requested.
	 */
	private int pageNumber = 1;
	
	Handler handler = new ZongjifenHandler(this);
	
	private OnClickListener clickListener = new ZongjifenNavListener(this);
	
	private void initViews() {
		pointsView = (TextView)findViewById(R.id.my_dangrishouyi_value_tv);
		listView = (ListView)findViewById(R.id.my_zongjifen_history_list);
	}
	
	private void initListeners() {
	}
	
	private void loadHistory() {
		LiduoduoApi api = LiduoduoApi.getInstance(getContext());
		// Each request asks for ten entries of the current page.
		api.getGoldLog(UserPrefs.getInstance(getContext()).getUserInfo().id, String.valueOf(pageNumber), "10", new JifenHistoryCallback(this, getContext()));
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		// Sets up the right-side text that is handled by clickListener.
		showRightText("积分商城", clickListener);
		
		titleText.setText("积分");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zongjifen);
		initActionBar();
		initViews();
		initListeners();
		loadHistory();
	}
}
