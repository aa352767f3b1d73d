/*
 * Shows the points shop. onCreate finds the points label and goods list, then loadGoods asks the
 * server for page pageNumber with ten items per page and passes the reply to a
 * JifenShopLoadCallback bound to this activity. showConfirmDialog builds a two-button TipDialog
 * for exchanging an item. Its OK and cancel actions are separate listener objects that hold this
 * activity and the dialog, and the OK listener also holds the chosen item.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.GoodlistItem;
import com.android.liduoduo.widgets.TipDialog;

import java.util.List;

public class MyJifenshangchengActivity extends LddBaseActivity {
	TextView pointsView;
	ListView listView;
	List<GoodlistItem> dataList;
	GoodlistAdapter adapter;
	
	/**
	 * pageNumber is never changed in this class, so loadGoods fetches the first page.
	 */
	private int pageNumber = 1;
	
	Handler handler = new GoodsListHandler(this);
	
	private OnClickListener clickListener = new JifenShopNavListener(this);
	
	void showConfirmDialog(Context context, String content, final GoodlistItem model) {
		final TipDialog confirmDialog = new TipDialog(context);
		// The caller's text is followed directly by the item id with no separator; e.g. content "X
		// " and id 7 give "X 7".
		confirmDialog.setMessage(content + model.id);
		confirmDialog.setCancelText("取消");
		confirmDialog.setOkText("确定");
		
		confirmDialog.setOkListener(new ExchangeConfirmListener(this, model, confirmDialog));
		
		confirmDialog.setCancelListener(new DialogCancelListener(this, confirmDialog));
		confirmDialog.show();
	}
	
	private void initViews() {
		pointsView = (TextView)findViewById(R.id.my_myjifen_value_tv);
		listView = (ListView)findViewById(R.id.my_jifenshangcheng_list);
	}
	
	private void initListeners() {
	}
	
	private void loadGoods() {
		LiduoduoApi api = LiduoduoApi.getInstance(getContext());
		// Both the page number and the page size are sent as strings.
		api.getGoodsList(String.valueOf(pageNumber), "10", new JifenShopLoadCallback(this, getContext()));
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("积分");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks up views in this layout, so it has to run after setContentView.
		setContentView(R.layout.activity_my_jifenshangcheng);
		initActionBar();
		initViews();
		initListeners();
		loadGoods();
	}
}
