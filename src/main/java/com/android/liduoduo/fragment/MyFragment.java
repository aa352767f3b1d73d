/*
 * Shows the signed-in user's account page. onCreateView inflates the layout, initViews looks up
 * the views and sets isNewCustomer from a saved date, and setListeners then wires the clicks. On
 * every resume and on either pull gesture, requestData sends the account, trade-record and
 * bind-card requests, each to a callback built with this fragment. showAccount switches the header
 * between dashed placeholders and real balances. onClick reads account, bankStatus, ebaoStatus and
 * bindBankModel to pick between the recharge dialog, the bind-card or withdrawal screens and the
 * identity screen; this class never assigns those fields beyond their defaults.
 */
package com.android.liduoduo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddBangdingyinhangkaActivity;
import com.android.liduoduo.activity.LddShimingrenzhengActivity;
import com.android.liduoduo.activity.LddTixianActivity;
import com.android.liduoduo.app.RiseNumberTextView;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.MyGridAdapter;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.widgets.ChargeDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnRefreshListener;
import com.stats.agent.Analytics;

/**
 * Screen for the signed-in user's account. It shows balances once ebaoStatus is "1" and a
 * placeholder layout otherwise, and it refreshes both on pull-to-refresh and on every resume.
 */
public class MyFragment extends LddBaseFragment implements View.OnClickListener, OnRefreshListener {
	Handler handler = new MyFragmentHandler(MyFragment.this);
	String collectPrincipal;
	String collectInterestText;
	MyAccount account;
	/**
	 * Both status strings start empty, so showAccount and onClick can call equals before any reply
	 * arrives. With an empty ebaoStatus, showAccount takes the placeholder branch; with an empty
	 * bankStatus, a withdraw tap opens the withdrawal screen, not the bind-card one.
	 */
	String ebaoStatus = "";
	String bankStatus = "";
	// 1 until the account has loaded: the account buttons ignore clicks
	int userStatus = 1;
	boolean isNewCustomer;
	int refreshCount = 0;
	Toast toast = null;
	// 绑定银行卡信息
	BindBankModel bindBankModel;
	PullToRefreshLayout refreshLayout;
	// 我的账号部分
	RelativeLayout youhuiquanLayout;
	TextView interestText;
	RiseNumberTextView totalAssetsText;
	TextView detailView;

	public MyFragment() {
		
	}
	
	/**
	 * detailView is only set through this constructor. With the no-argument constructor it stays
	 * null, and showAccount() would then throw on detailView.setOnClickListener. That throw is caught by the
	 * try there, so the listener is never attached.
	 */
	public MyFragment(TextView textView){
		this.detailView = textView;
	}
	
	/** 初始化主要控件 **/
	private void initViews() {
		// 获取pullto刷新控件
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		// Both pull directions call back into this fragment, through onRefresh and onLoadMore.
		refreshLayout.setOnRefreshListener(this);
		
		interestText = (TextView) rootView
		.findViewById(R.id.my_leijishouyi_value_tv);
		totalAssetsText = (RiseNumberTextView) rootView
		.findViewById(R.id.my_leijishouyi_value_tv_add);
		accountBalanceText = (TextView) rootView.findViewById(R.id.my_account_yue);
		
		rechargeLayout = (LinearLayout) rootView.findViewById(R.id.my_new_chongzhi);
		withdrawLayout = (LinearLayout) rootView.findViewById(R.id.my_new_tixian);
		
		youhuiquanLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_youhuiquan_layout);
		
		// The "config" preference "content" is expected to look like "yyyy-MM-dd ..." for
		// checkNewCustomer to parse it. When the key is missing, the null is passed on and isNewCustomer
		// keeps its default of false.
		SharedPreferences settings = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		String tmpendday = settings.getString("content",null);
		checkNewCustomer(tmpendday);
		
		shareLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_share_layout);
		moreLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_more_layout);
		
		ebaoLayout = (RelativeLayout) rootView.findViewById(R.id.kaitongebao);
		
		detailAccountLayout = (RelativeLayout) rootView.findViewById(R.id.my_new_detial_account);
		totalAssetsLabel = (TextView) rootView.findViewById(R.id.my_new_zongzitext);
		detailButton = (Button) rootView.findViewById(R.id.my_xiangqing);
		
		balanceLabel = (TextView) rootView.findViewById(R.id.zhanghuyue_str);
		earningsLabel = (TextView) rootView.findViewById(R.id.leijishouyi_str);
		
		dividerView = rootView.findViewById(R.id.my_new_viewlin);
		gridView = (GridView) rootView.findViewById(R.id.six_gridview);
		// The grid starts with type "2". showAccount() later replaces the adapter using gridType, which
		// MyAccountCallback sets from the reply's coupon_count.
		gridView.setAdapter(new MyGridAdapter(getActivity(),"2"));
		
		// The button starts in the same colour the placeholder branch of showAccount uses, so it
		// looks inactive until real balances are shown.
		detailButton.setBackgroundColor(getResources().getColor(R.color.apallincolor));

	}

	/** 设置监听器 **/
	private void setListeners() {
		// This must run after initViews, because each of these fields is null until initViews
		// finds its view.
		rechargeLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		ebaoLayout.setOnClickListener(this);
		// The detail row gets its own listener class holding this fragment. Because showAccount
		// disables the row in the placeholder branch, that listener only fires once ebaoStatus is
		// "1".
		detailAccountLayout.setOnClickListener(new AccountDetailClickListener(this));
		gridView.setOnItemClickListener(new MyMenuClickListener(this));

	}

	/** 根据是否开通e宝设置界面 **/
	final void showAccount() {

		// Both branches build a fresh MyGridAdapter from the current gridType, so a changed grid
		// type shows up on each call.
		if (!ebaoStatus.equals("1")) {
			ebaoLayout.setVisibility(View.VISIBLE);
			gridView.setAdapter(new MyGridAdapter(getActivity(), gridType));
			try {
				// 2 如果没有开通存管账户，总收益，账户余额，累计收益为？？？
				earningsLabel.setTextColor(getResources().getColor(R.color.apallincolor));
				balanceLabel.setTextColor(getResources().getColor(R.color.apallincolor));
				dividerView.setBackgroundColor(getResources().getColor(R.color.apallincolor));
				totalAssetsLabel.setTextColor(getResources().getColor(R.color.apallincolor));

				totalAssetsText.setText("———");
				accountBalanceText.setText("———");
				interestText.setText("———");
				totalAssetsText.setTextColor(getResources().getColor(R.color.apallincolor));
				accountBalanceText.setTextColor(getResources().getColor(R.color.apallincolor));
				interestText.setTextColor(getResources().getColor(R.color.apallincolor));
				detailButton.setBackgroundColor(getResources().getColor(R.color.apallincolor));
				detailButton.setTextColor(getResources().getColor(R.color.alpabar_line));

				// A disabled view does not call its click listener, so the account detail screen
				// cannot open while no balances are shown.
				detailAccountLayout.setEnabled(false);
				
			} catch (Exception e) {
				// Any exception here is only logged, and the steps after the line that threw are
				// skipped.
				DebugToast.logVerbose("!IFEBAO.equals1", e.toString());
			}
		}else {
			// 隐藏开通存管账户按钮
			ebaoLayout.setVisibility(View.GONE);
			// The row is enabled again because an earlier placeholder call may have disabled it.
			detailAccountLayout.setEnabled(true);
			// 显示六官格
			gridView.setAdapter(new MyGridAdapter(getActivity(), gridType));
			//2.隐藏开通账户，显示总收益，账户余额，累计收益
			try {
				Chooseyouhui youhui = Chooseyouhui.getInstance();
				// account.ebaoAccount is dereferenced first here. If the account has not loaded
				// yet, the throw lands in the catch before any text or colour changes.
				Logger.warn("jack.log", "account..info...--------:"+account.ebaoAccount.id);
				collectPrincipal = TextHighlighter.formatTwoDecimals(account.ebaoAccount.collectprincipal);
				collectInterestText = TextHighlighter.formatTwoDecimals(account.ebaoAccount.collectinterest);
				//通道可用余额
				accountBalanceText.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.available));
				interestText.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.interest));
				
				totalAssetsLabel.setTextColor(getResources().getColor(R.color.white));
				dividerView.setBackgroundColor(getResources().getColor(R.color.bar_line));
				balanceLabel.setTextColor(getResources().getColor(R.color.white));
				earningsLabel.setTextColor(getResources().getColor(R.color.white));
				totalAssetsText.setTextColor(getResources().getColor(R.color.white));
				accountBalanceText.setTextColor(getResources().getColor(R.color.white));
				interestText.setTextColor(getResources().getColor(R.color.white));
				detailButton.setBackgroundColor(getResources().getColor(R.color.my_yellow));
				detailButton.setTextColor(getResources().getColor(R.color.white));
				//总资产 login动画变化
				if(!(youhui.isAddnum()))
				{
					// The formatted text must be a plain decimal for parseFloat. For example,
					// "1520.00" becomes 1520.0 and counts up over 2000 ms. If the parse throws,
					// the catch skips the rest, including the detailView listener.
					float floatVal = Float.parseFloat(TextHighlighter.formatTwoDecimals(account.ebaoAccount.total_assets));
					totalAssetsText.setFloatNumber(floatVal);
					totalAssetsText.setDuration(2000L);
					totalAssetsText.start();
					// The flag sits on the object returned by Chooseyouhui.getInstance(). Once
					// set, later calls show the total directly without the count-up, until
					// something resets the flag.
					youhui.setAddnum(true);
				}else{
					totalAssetsText.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.total_assets));
					
				}
				
				// The listener is attached on every call through this branch, each time with a new
				// BalanceClickListener.
				detailView.setOnClickListener(new BalanceClickListener(MyFragment.this));
				
				
				Logger.warn("jack.log", "account..info...--------:end");
			} catch (Exception e) {
				Logger.warn("jack.log", "account..info...error--------");
				e.printStackTrace();
			}
		}
	}

	/** 向服务端请求数据 **/
	private void requestData(boolean showProgress) {
		// Three requests go out in parallel: the home index, page "1" of trade records, and the
		// bind-card info through requestBindCardInfo(). They are handled by separate callbacks, so they can finish
		// in any order.
		LiduoduoApi.getInstance(getActivity()).getHomeIndex(new MyAccountCallback(this, getActivity(), showProgress));

		LiduoduoApi.getInstance(getActivity()).getTradeRecords("1", new TradeCountCallback(this, getActivity()));
		
		requestBindCardInfo();
	}

	/**
	 * Sends the channel, user and app ids currently held by the BaiduPush instance, and
	 * PushCallback handles the reply. The refresh handlers call this after each reload.
	 */
	public void registerPush() {
		String channelId = BaiduPush.getInstance().getChannelid();
		String userId = BaiduPush.getInstance().getUserid();
		String appId = BaiduPush.getInstance().getAppid();
		LiduoduoApi.getInstance(getActivity()).registerPush(new PushCallback(this, getActivity()), channelId, userId, appId, "0");
	}

	// 我要赚钱的布局
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up before listeners are set, since setListeners uses the fields
		// initViews fills. Inflating with a null parent means the root's layout_ attributes are
		// not applied.
		rootView = inflater.inflate(R.layout.fragment_my_new, null);
		initViews();
		setListeners();
		return rootView;
	}

	// 获取存管状态
	public void requestBindCardInfo(){
		// requestData calls this on every refresh, and BindBankCallback receives the reply.
		LiduoduoApi.getInstance(getActivity()).getBindCardInfo(new BindBankCallback(this, getActivity()));
	
	}
	

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		requestData(true);
		// A pull-down does the full reload with a progress indicator and then registers push ids
		// again.
		registerPush();
	}

	// 根据日期设置isNewCustomer
	public void checkNewCustomer(String nowdate){
		if(nowdate!=null){
			// Only the year and month of the first space-separated token are read. For example,
			// "2015-08-20 10:00" gives year 2015 and month 8, so isNewCustomer becomes true, while
			// "2015-09-01" makes it false.
			String addTime[] = nowdate.split(" ");
			String sTime = addTime[0];
			String arrstring[] = sTime.split("-");
			String year = arrstring[0];
			int month = Integer.parseInt(arrstring[1]);
			// Any date before September 2015 counts as new, "2014-10-01" included.
			if (Integer.parseInt(year)<2015 || (month<9 && Integer.parseInt(year)==2015)) {
				isNewCustomer = true;
			}else{
				isNewCustomer = false;
			}
		}
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 上拉加载操作
		requestData(true);
		// A pull-up does exactly what a pull-down does, since this screen has no paging.
		registerPush();
	}

	/** 刷新数据并统计页面访问 **/
	@Override
	public void onResume() {
		super.onResume();
		// This refreshes without a progress indicator and records a page-view event on every
		// resume.
		requestData(false);
		Analytics.onEvent(getActivity(), "MyAccountPV");
	}

	/** 响应点击事件 **/
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.my_new_chongzhi:
			if (userStatus == 1) {
			} else {
				Analytics.onEvent(getActivity(), "CZclick");
				//底部出现充值选项 
				if(!account.ebaoAccount.available.equals(""))
				{
					new ChargeDialog(getActivity(), account.ebaoAccount.available).show();
				}
			}
			break;
			
		case R.id.my_new_tixian:
			if (userStatus == 1) {
			} else {
				Analytics.onEvent(getActivity(), "MyAccountWithdraw");
				// 如果没有绑卡则进入充值绑定界面
				if (bankStatus.equals("0")) {
					Intent intent = new Intent(getActivity(),
							LddBangdingyinhangkaActivity.class);
					intent.putExtra("bankmodel", bindBankModel);
					intent.putExtra("ifbank", bankStatus);
					intent.putExtra("ifebao", ebaoStatus);
					startActivity(intent);
				} else {
					Intent mIntent = new Intent(getActivity(),
							LddTixianActivity.class);
					mIntent.putExtra("bind_bank_model", bindBankModel);
					mIntent.putExtra("account_model", account);
					startActivity(mIntent);
				}
			}
			break;
			
		case R.id.kaitongebao:
			if ((userStatus == 1)) {
			} else {
				Analytics.onEvent(getActivity(), "MyAccountEbpay");
				Intent mIntent = new Intent(getActivity(), LddShimingrenzhengActivity.class);
				// The identity screen is started for a result, and 774 is the request code that
				// result comes back with.
				startActivityForResult(mIntent, 774);
			}
			break;
		default:
			break;
		}

	}
	
	private TextView accountBalanceText;
	private LinearLayout rechargeLayout;
	private LinearLayout withdrawLayout;
	private RelativeLayout ebaoLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout moreLayout;
	private RelativeLayout detailAccountLayout;
	
	private GridView gridView;
	/**
	 * onCreateView sets this field, and initViews reads every view from it.
	 */
	View rootView;
	//六宫格点击类型
	String gridType;
	//详情button
	private Button detailButton;
	//总资产
	private TextView totalAssetsLabel;
	//余额
	private TextView balanceLabel;
	//收益
	private TextView earningsLabel;
	//分割线
	private View dividerView;
}
