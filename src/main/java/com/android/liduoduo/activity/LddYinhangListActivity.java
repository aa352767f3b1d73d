/*
 * Lets the user pick a bank from a list. onCreate registers the screen in the flow stack, binds
 * the list, and requests the bank list through getBankList with BankListResponseHandler. A tap
 * returns the YinhangItem at that position under "CHOOSE_YINHANG_MODEL" with RESULT_OK, then
 * finishes.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.YinhangItem;

import java.util.List;

public class LddYinhangListActivity extends LddBaseActivity implements
		AdapterView.OnItemClickListener {

	ListView bankListView;
	BankListAdapter adapter;
	/**
	 * Raw list whose entries are cast to YinhangItem on click; it must be filled before any item
	 * can be tapped.
	 */
	List bankItems;
	
	/**
	 * Index-aligned with bankCodes: the name at position i goes with the code at position i, nine
	 * entries each.
	 */
	String[] bankNames = { "中国工商银行", "中国农业银行", "中国建设银行", "民生银行", "中国银行", "招行银行", "兴业银行",
			"光大银行","广发银行"};
	String[] bankCodes = { "ICBC_D_B2C", "ABC_D_B2C", "CCB_D_B2C", "CMBCD_D_B2C", "BOCSH_D_B2C", "CMB_D_B2C",
			"CIB_D_B2C","CEB_D_B2C","GDB_D_B2C"};
	/**
	 * Handler bound to this activity through BankListHandler.
	 */
	Handler handler = new BankListHandler(this);

	private void findViews() {
		bankListView = (ListView) findViewById(R.id.yinhang_listview);
	}

	private void bindListeners() {
		bankListView.setOnItemClickListener(this);
	}

	private void loadBanks() {
		LiduoduoApi.getInstance(getContext()).getBankList(
				new BankListResponseHandler(this, getContext()));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("选择银行");
	}
	
	@Override
	public void goBack() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.flowActivities.add(this);
		setContentView(R.layout.activity_yinhanglist);
		initActionBar();
		findViews();
		bindListeners();
		loadBanks();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list position indexes bankItems directly, so the adapter rows must follow the same
		// order.
		YinhangItem item = (YinhangItem) bankItems.get(position);
		Intent data = new Intent();
		data.putExtra("CHOOSE_YINHANG_MODEL", item);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
