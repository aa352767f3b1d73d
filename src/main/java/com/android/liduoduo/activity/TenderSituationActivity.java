/*
 * Lists the tenders for the product passed as the tenderMsg extra and loads more pages as the list
 * is scrolled to its end. loadTenders sends the current pageIndex with the product id, or with "1"
 * when no product was passed, and hands the reply to TenderListResponseHandler. onScroll advances
 * pageIndex before each further load.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TenderSituationActivity  extends LddBaseActivity implements AbsListView.OnScrollListener {

	ListView listView;
	TenderAdapter adapter;
	List items;
	private TextView countView;
	String logTag="TenderSituationActivity";
	private int pageSize=10;

	private int pageIndex=1;
	private ProductModel product;

	

	private void loadTenders(){
		product = getIntent().getParcelableExtra("tenderMsg");
		String id = "1";
		if(product!=null){
			id = product.getId();
			// The investor count label is filled only when a product was passed.
			countView.setText(String.format(getResources().getString(R.string.touzirenshu_str), product.getOrdercount()));
		}
		Logger.error(logTag, "id is:"+id);
		LiduoduoApi.getInstance(this).getTenderList(id ,pageIndex+"", new TenderListResponseHandler(TenderSituationActivity.this, getContext()));
	}
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		listView = (ListView)findViewById(R.id.activity_listview);
		countView = (TextView) findViewById(R.id.touzijirenshu_tv);
		items = new ArrayList();
		
		initActionBar();

		loadTenders();
		
		listView.setOnScrollListener(this);

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A new page is requested when the last item is visible and the list holds at least
		// pageIndex*pageSize rows. Example: on page 1 with 10 rows, 1*10<=10 loads page 2; with 7
		// rows, no further page is requested.
		if(((firstVisibleItem+visibleItemCount)==totalItemCount) && (pageIndex*pageSize<=totalItemCount)){
			pageIndex++;
			loadTenders();
		}
	 
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		titleText.setText(getResources().getString(R.string.product_situation_title));
		leftText.setText(getResources().getString(R.string.action_bar_back));
	}

}
