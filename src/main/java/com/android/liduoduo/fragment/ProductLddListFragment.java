/*
 * Runs the home product list. onCreate requests page 1 of product type "2", with the reply going
 * to ProductListCallback. onActivityCreated builds the list with two headers: the ad banner with
 * notice, then the new-user product card. Cached home data goes through parseListData, which
 * replaces productList, newProduct and notice and then hands off to the handler with message 2049.
 * A pull-down resets pageIndex to 1, while a pull-up advances it only when the last parse produced
 * products; both also register push ids again. initViews also acts on a pending push, opening the
 * screen that the push type and the login state select.
 */
package com.android.liduoduo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.LicaiDetailActivity;
import com.android.liduoduo.activity.Login_new_Activity;
import com.android.liduoduo.activity.LunboActivity;
import com.android.liduoduo.activity.ProductDetailActivity;
import com.android.liduoduo.activity.myCoupons;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.model.Product_new;
import com.android.liduoduo.model.Product_new_notice;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.BannerListener;
import com.android.liduoduo.widgets.HomeAdBanner;
import com.android.liduoduo.widgets.LddViewPager;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnRefreshListener;
import com.stats.agent.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductLddListFragment extends LddBaseFragment implements AdapterView.OnItemClickListener,BannerListener, OnRefreshListener {
	View rootView; 
	/**
	 * Set before every request. onItemClick ignores taps while it is true.
	 */
	boolean isLoading = false;
	// 当前页卡的视图
	ListView listView; 
	// 刷新加载组件
	PullToRefreshLayout refreshLayout; 
	LayoutInflater inflater;
	RelativeLayout adLayout;
	private ViewFlipper newsFlipper;
	// 轮播条目
	private LddViewPager adPager; 
	// 轮播图
	private HomeAdBanner adController; 
	//轮播图的点
	LinearLayout adTextsLayout; 
	/**
	 * Holds only the most recently parsed page, because parseListData replaces this list rather
	 * than appending to it.
	 */
	List productList; 
	// 公告内容
	Product_new_notice notice; 
	// 新手标数据
	Product_new newProduct; 
	/**
	 * The page number sent with each request. A value of 1 also makes parseListData clear
	 * cachedList.
	 */
	int pageIndex = 1; 
	int pageCount = 1;
	private View headerView;
	// 新手标利息
	TextView newShouRateText;
	TextView newShouExtraRateText;
	TextView newShouTimeText;
	// 投资期限
	TextView newShouTimeTitleText;
	TextView newShouExplainText;
	TextView newShouAddrText;
	/**
	 * Item taps open details only when this holds 2, and its default is 0.
	 */
	int listType;  
	/**
	 * Sent as the product type with every list request.
	 */
	private String productType = "2"; 
	TextView noWifiText;
	ImageView noWifiImage;
	ProductAdapter productAdapter;
	List<ProductModel> cachedList; 
	TextView homeAdText;
	RelativeLayout noticeLayout;
	
	/** 请求服务端数据包括两种情况当第一次刷新时pag等于1和获取下一页时page>1 **/
	private void loadDataFromServer() {
		isLoading = true;
		Logger.error("ProductList", "enter loadDataFromServer page is:" + pageIndex);
		// The page goes out as text, so pageIndex 3 is sent as "3".
		LiduoduoApi.getInstance(getActivity()).getBankingProductList(productType, pageIndex + "", new ProductListCallback(this, getActivity()));
	}
	
	/** 每次刷新上拉下拉请求服务端的id **/
	private void registerPush() {
		String channelId = BaiduPush.getInstance().getChannelid();
		String userId = BaiduPush.getInstance().getUserid();
		String appId = BaiduPush.getInstance().getAppid();
		LiduoduoApi.getInstance(getActivity()).registerPush(new PushResponseHandler(this, getActivity()), channelId, userId, appId, "0");
	}
	
	final void showLocalData() {
		String cachedRawData = UserPrefs.getInstance(getActivity()).getHomeData();
		DebugToast.logVerbose("showLocalData", cachedRawData);
		// An empty cache is skipped, so nothing is parsed or redrawn.
		if (!cachedRawData.equals("")) {
			parseListData(cachedRawData);
		}
	}
	
	// 初始化布局
	private void initViews(){
		inflater = LayoutInflater.from(getActivity()); 
		//获取banner
		adLayout = (RelativeLayout) inflater.inflate(R.layout.home_ad_layout, null); 
		adTextsLayout = (LinearLayout) adLayout.findViewById(R.id.ll_home_ad_texts); 
		adPager = (LddViewPager) adLayout.findViewById(R.id.jx_zhagen_home_ad_viewpager); 
		// The banner drives the pager and the dot row, and reports page changes to
		// onBannerChanged, which does nothing here.
		adController = new HomeAdBanner(adPager, adTextsLayout, getActivity()); 
		adController.setListener(this);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adPager.getLayoutParams();
		adPager.setLayoutParams(layoutParams);
		//轮播图0点
		adPager.setCurrentItem(0);
		// 刷新加载
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);  
		refreshLayout.setOnRefreshListener(this);
		// 获取listview的视图
		listView = (ListView) rootView.findViewById(R.id.fragment_product_list); 
		// The order of the headers sets list positions: adLayout is position 0 and headerView,
		// added below, is position 1, so products start at position 2. onItemClick relies on this
		// order.
		listView.addHeaderView(adLayout);
		adPager.setParentView(listView);  
		listView.setOnItemClickListener(this);
		noWifiImage = (ImageView) rootView.findViewById(R.id.frglist_nowifi_iv); 
		noWifiText = (TextView) rootView.findViewById(R.id.frglist_nowifi_tv);  
		// The list is created here, so parseListData, which clears it on page 1, must not run
		// before onActivityCreated.
		cachedList = new ArrayList<>();
		// 获取公告滚动条
		newsFlipper = (ViewFlipper) adLayout.findViewById(R.id.more_vff);  
		// 获取公告text
		homeAdText = (TextView) adLayout.findViewById(R.id.home_page_gg); 
		// 获取公告整体布局
		noticeLayout = (RelativeLayout) adLayout.findViewById(R.id.notice_rl); 
		headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.listofheader_new, null);
		// 放入listview头部
		listView.addHeaderView(headerView);
		newShouRateText = (TextView) headerView.findViewById(R.id.new_shou_lilv);  
		newShouExtraRateText = (TextView) headerView.findViewById(R.id.new_shou_lilv_2);
		newShouTimeText = (TextView) headerView.findViewById(R.id.new_shou_time); 
		newShouTimeTitleText = (TextView) headerView.findViewById(R.id.new_shou_time_tx); 
		newShouExplainText = (TextView) headerView.findViewById(R.id.xinshoushuoming); 
		newShouAddrText = (TextView) headerView.findViewById(R.id.new_shou_addrunnow);
		// 获取对象的实例
		BaiduPush push = BaiduPush.getInstance();
		// 如果收到推送，直接跳转
		if (push.isARRIVE()) {
			if (!UserPrefs.getInstance(getActivity()).hasId()) {
				// 判断推送类型4是进入活动页面3为新注册用户
				if (push.getType().equals("4")) {
					Intent intent = new Intent(getActivity(), LunboActivity.class);
					intent.putExtra("url", push.getUrl());
					startActivity(intent);
					push.setARRIVE(false);
				} else if (push.getType().equals("3")) {
					Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
					intent.putExtra("lablelicai", "3");
					intent.putExtra("pushid", push.getUuid());
					startActivity(intent);
				} else {
					// 直接跳转到登陆界面
					Intent intent = new Intent(getActivity(), Login_new_Activity.class);
					intent.putExtra("START_TYPE", 1);
					startActivity(intent);
					push.setARRIVE(false);
				}
			} else {
				// 已经登陆推送提醒您有新的卡券
				if (push.getType().equals("2")) {
					Intent intent = new Intent(getActivity(), myCoupons.class);
					startActivity(intent);
					push.setARRIVE(false);
				} else if (push.getType().equals("3")) {// 3新手注册
					Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
					intent.putExtra("lablelicai", "3");
					intent.putExtra("pushid", push.getUuid());
					startActivity(intent);
				} else if (push.getType().equals("4")) {
					Intent intent = new Intent(getActivity(), LunboActivity.class);
					intent.putExtra("url", push.getUrl());
					startActivity(intent);
					push.setARRIVE(false);
				} else {
					// The fallback sends the push's huiid. The biaoshi extra maps state "1" to
					// "0", is left out for "0", and passes any other state through, so "2" stays
					// "2".
					Intent intent = new Intent(getActivity(), LicaiDetailActivity.class);
					intent.putExtra("push", push.getHuiid());
					if (push.getState().equals("1")) {
						// 可以购买
						intent.putExtra("biaoshi", "0");
					} else if (push.getState().equals("0")) {
						// 预发布不可购买
					} else {
						intent.putExtra("biaoshi", push.getState());
					}
					startActivity(intent);
					push.setARRIVE(false);
				}
			}
		}
	}
	
	// Json转对象
	private void parseListData(String cachedRawData){
		try {
			// getString also returns a nested object as its JSON text, so data parses whether the
			// server sends it as an object or as a string.
			JSONObject rawData = new JSONObject(cachedRawData);
			JSONObject data = new JSONObject(rawData.getString("data"));
			DebugToast.logVerbose("1", "");
			// The previous page is emptied and dropped before parsing. If parsing then throws,
			// productList stays null and onLoadMore asks for the same page again instead of
			// advancing.
			if (this.productList != null) {
				this.productList.clear();
				this.productList = null;
			}
			DebugToast.logVerbose("2", "");
			if (pageIndex == 1) {
				cachedList.clear();
			}
			// Products come from data.list.
			productList = ModelParser.getInstance().parseProductList(data.getString("list"));
			DebugToast.logVerbose("3", "");
			List fields = new ArrayList();
			fields.add("data");
			fields.add("newnovice");
			// newProduct is read from data.newnovice and notice below from data.Notice, both from
			// the full raw text.
			newProduct = (Product_new) JsonUtils.parseObject(cachedRawData, fields, "", Product_new.class);
			DebugToast.logVerbose("4", "");
			List notice_fields = new ArrayList();
			notice_fields.add("data");
			notice_fields.add("Notice");
			notice = (Product_new_notice) JsonUtils.parseObject(cachedRawData, notice_fields, "", Product_new_notice.class);
			// Message 2049 is sent only after all three parses succeed, and the handler takes over
			// the view updates from there.
			handler.sendEmptyMessage(2049);
		} catch (Exception e) {
			DebugToast.logVerbose("本地缓存异常", e.toString());
		}
	}
	
	Handler handler = new ProductListHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are not looked up here. initViews does that in onActivityCreated, once
		// getActivity() and rootView are both available.
		rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
		DebugToast.logVerbose("", "onCreateView");
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first page is requested in onCreate, before onActivityCreated builds the list views.
		// The handler must not touch those views before they exist.
		loadDataFromServer();
		DebugToast.logVerbose("productonCreate", "");
	}
	
	/** 下拉刷新 **/
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The restart at page 1 makes the next parseListData clear cachedList.
		pageIndex = 1;
		pageCount++;
		keepCache = false; 
		loadDataFromServer();
		registerPush();
	}
	
	@Override
	public void onBannerChanged(int page) {
	}
	
	/** 上拉加载更多 **/
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The page advances only when the last parse produced products. For example, with
		// pageIndex 2 and ten products, page "3" is requested; if that page came back empty, the
		// next pull asks for "3" again.
		if (productList != null && productList.size() > 0) {
			isLoading = true;
			keepCache = false;
			Logger.error("PorductList", "onLoadingMore");
			pageIndex++;
			pageCount++;
			loadDataFromServer();
			registerPush();
		} else {
			loadDataFromServer();
			registerPush();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	private boolean keepCache = true;

	@Override
	public void onResume() {
		super.onResume();
			Logger.debug("jack.log", "list.........BroadcastReceiver....:");
			Analytics.onEvent(getActivity(), "SYPV");
			// The tender-success value is cleared before the reload, so each value set leads to
			// one redraw from cache. The SYPV event is logged on every resume.
			if (!TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getTenderSuccess())) {
				UserPrefs.getInstance(getActivity()).setTenderSuccess("");
				DebugToast.logVerbose("", "onResume");
				showLocalData();
			}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 每个标条目的点击事件 **/
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position 0, the banner/notice header, holds no product and opens nothing.
		if (!isLoading && listType == 2 && position > 0) {
			DebugToast.logVerbose("position", position + "");
			// For position 1, getItemAtPosition returns the header's data, which
			// addHeaderView(View) leaves null, so tempModel is only used in the else branch.
			ProductModel tempModel = (ProductModel) adapterView.getItemAtPosition(position);
			Intent toDetailsIntent = new Intent(getActivity(), ProductDetailActivity.class);
			// Position 1 is the new-user header, so the detail screen gets newProduct with its
			// rate and extra rate instead of a list model.
			if(position==1){
				toDetailsIntent.putExtra("tenderModel", newProduct);
				toDetailsIntent.putExtra("extra_rate", newProduct.extra_rate);
				toDetailsIntent.putExtra("rate_new", newProduct.rate);
			}else{
			toDetailsIntent.putExtra("model_space", tempModel.getPace());
			toDetailsIntent.putExtra("tenderModel", tempModel);
			toDetailsIntent.putExtra("lablelicai", "1");
			}
			// The raw position is passed on: 1 for the new-user header, and 2 or more for list
			// products.
			toDetailsIntent.putExtra("ifnewcustomer", position);
			getActivity().startActivity(toDetailsIntent);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// initViews() makes a new banner when the view is made again
		adController.stop();
	}
}
