/*
 * Lets the user pick one coupon for an investment. onCreate reads the amount and term extras,
 * binds views in initActionBar and shows a waiting dialog. It then requests page pageNo of usable
 * coupons for that amount through a CouponListCallback and attaches the click, scroll and confirm
 * listeners. Row selection is tracked with per-row counters in clickCounts, where an odd count
 * means selected, plus selectedIndex, selectedView and selectedCount. onCouponClick and
 * resetCouponItem update these together and keep the choice in selectedAmount and
 * selectedCouponId.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.util.DebugToast;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Timer;

public class chooseCoupons extends LddBaseActivity  implements PullToRefreshLayout.OnRefreshListener {

	TextView couponsTitleText;//标题
	ListView couponListView;//链表
	PullToRefreshLayout refreshLayout;//刷新view
	ImageView noCouponsImage;//无优惠券图标
	TextView noCouponsText,followText;//空优惠券，关注文字
	private View selectedView;//选择的view
	View previousView;
	String selectedAmount;//已经选择的优惠金额
	String selectedCouponId;//优惠券id
	int sortOrder;
	int lastState ;//使用状态
	CouponAdapter couponAdapter;//优惠券适配器
	ArrayList couponList ;//优惠券集合
	ArrayList couponItems;//优惠券项目
	ArrayList loadedItems;//载入的项目
	int [] maxAmounts;//优惠券状态
	int [] couponSlots;//优惠券槽
	int [] minAmounts;//优惠券标签
	int pageNo = 0, offset = 0;//页面号，偏移量

	int lastPosition = 99;//最后的位置
    int totalCount = 0;//总数
	int selectedState = 0;//选择的状态
	int lastSelected = 30;//最后选择
	int defaultIndex = 30;//默认索引
	/**
	 * Indexed by row position, so it must be allocated with at least as many slots as there are
	 * rows before any click.
	 */
	int [] clickCounts;//点击数量
	int failedIndex, loadedFlag, itemClicked;//不可用的行、已载入过、已点击
    int noSelection = -1;//未选择
	int selectedIndex = 90;
	int flagValue;//标志值
	/**
	 * When 1, resetCouponItem hides a row without bumping its count; onCouponClick sets it back to
	 * 0 after each selection.
	 */
	int skipReset;//跳过重置
    /**
     * Only ever incremented in this class, so after the first selection every later selecting
     * click takes the second branch.
     */
    int selectedCount;//已选择的数量
	Dialog waitingDialog;
	Chooseyouhui  youhuiManager;//选择优惠
	String investAmount;//投资金额
	String cycleType;//投资的期限
	//初始化handler
	Handler handler =new ChooseCouponsHandler(this);

	/**
	 * 刷新数据
	 * @param pullToRefreshLayout 刷新view
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The page number is advanced rather than reset, so a pull-to-refresh from page 0 asks for
		// page 1.
		pageNo++;
		loadCoupons();	
	}

	/**
	 * 加载数据
	 * @param pullToRefreshLayout
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		if (couponItems != null && couponItems.size() > 0) {
			// Advances only when items have been loaded; with none, the same page is requested
			// again.
			pageNo ++;
			loadCoupons();
		} else {
			loadCoupons();
		}
	}

	/**
	 * 获取当前的优惠券列表
	 */
	private void loadCoupons() {
		LiduoduoApi api = LiduoduoApi.getInstance(this);

		// The page goes out as a decimal string together with investAmount, and the reply is
		// handled by CouponListCallback.
		api.getAvailableActiveList(pageNo + "", new CouponListCallback(this,getContext()),investAmount);


	}

    //添加事件
	private void bindListeners() {
        //返回按钮
		backButton.setOnClickListener(
				new CloseClickListener(this));
        //确认
		rightText.setOnClickListener(new ConfirmClickListener(this));
		//选择优惠券监听
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
        //滚动监听
		couponListView.setOnScrollListener(new CouponScrollListener(this));
	}
	//截取金额中小数点或空格之前的部分
	public String parseAmountPrefix(String amount, int type) {
		// Example: type 1 turns "100.50" into "100" and leaves "100" unchanged, while any other
		// type turns "50 x" into "50" and returns an empty string when there is no space.
		if (type == 1) {
			if (amount.contains(".")) {
				String[] results = amount.split("\\.");
				for (int i = 0; i < results.length; i++) {
				}
				amount = results[0];
			}
		} else {
			if (amount.contains(" ")) {
				String[] resultsAlt = amount.split(" ");
				amount = resultsAlt[0];
			} else {
				amount = "";
			}
		}
		return amount;
	}
	//优惠券点击事件
	public void onCouponClick(View view, int index) {
		//点击的数量是2的倍数
		if (clickCounts[index] % 2 == 0) {
			//已选择的数量为0
			if (selectedCount == 0) {
				// Reached when the tapped row's count is even, meaning not selected, and nothing
				// has been selected yet; a previous row is cleared with defaultIndex when
				// lastState is 1.
				if (lastState == 1 && previousView != null) {
					resetCouponItem(previousView, defaultIndex);
				}
				showCheckMark(view, 1);
				selectedView = view;
				//最后的位置
				lastPosition = index;
				//已选择的额度
				TextView moneyText = (TextView)view.findViewById(R.id.choose_coupon_item_jine);
				selectedAmount = moneyText.getText().toString();
				//选择id
				CouponsItem item = (CouponsItem)couponList.get(index);
				// The row position doubles as the index into couponList, so the list order must
				// match the rows.
				selectedCouponId = item.id;
				//选择的状态
				selectedState = 1;
				lastSelected = index;
				//数量
				clickCounts[index]++;
				couponSlots[index] = index;
				selectedIndex = index;
				selectedCount++;
			} else {
				// Another row is selected, so reset it before marking this one. skipReset stops
				// the reset from bumping the count when the selected row is the same one, or was
				// deselected already (its count is even).
				if (couponSlots[index] != index || clickCounts[index] % 2 == 0) {
					if (selectedIndex == index || clickCounts[selectedIndex] % 2 == 0) {
						skipReset = 1;
					}
					// Example: row 2 is selected with count 1 and row 5 is tapped. Since 2 differs
					// from 5 and its count is odd, skipReset stays 0, the reset makes row 2's
					// count 2, and row 5 then gets count 1.
					resetCouponItem(selectedView, selectedIndex);
					selectedView = null;
				}
				showCheckMark(view, 1);
				lastPosition = index;
				selectedView = view;
				TextView moneyText = (TextView)view.findViewById(R.id.choose_coupon_item_jine);
				selectedAmount = moneyText.getText().toString();
				selectedCouponId = ((CouponsItem)couponList.get(index)).id;
				selectedState = 1;
				lastSelected = index;
				clickCounts[index]++;
				couponSlots[index] = index;
				selectedIndex = index;
				skipReset = 0;
				selectedCount ++;
			}
		} else {
			// The reset raises the count to even, but selectedIndex and selectedView still point
			// at this row, which is why a later selection sets skipReset to avoid bumping it
			// twice.
			resetCouponItem(view, index);
		}
	}

	/**
	 * 复原控件的原始样式，比如说在点击一个控件后，他会改变样式，
	 * 再次点击的时候只能还原原来的样式
	 * @param itemView
	 * @param itemIndex
	 */
	public void resetCouponItem(View itemView, int itemIndex) {
		ImageView couponDianImage = (ImageView)itemView.findViewById(R.id.choosedian);
		couponDianImage.setVisibility(View.GONE);
		RelativeLayout couponRelative = (RelativeLayout)itemView.findViewById(R.id.choose_item);
		couponRelative.setBackgroundColor(Color.WHITE);

		TextView moneyText = (TextView)itemView.findViewById(R.id.choose_coupon_item_jine);
		// Only the amount is cleared; selectedCouponId keeps the last chosen id.
		selectedAmount = "";

		// Sets the shared Chooseyouhui label to "no" on every reset.
		youhuiManager.setLable("no");
		lastPosition = itemIndex;
		selectedState = 2;
		if (skipReset != 1) {
			clickCounts[itemIndex]++;
		}

	}
	/**
	 * 显示优惠券的选中标记
	 * @param itemView
	 * @param status
	 */
	public void showCheckMark(View itemView, int status) {
		// Status 1 shows the choosedian mark and notifies the adapter; any other status shows the
		// choose_item_chooseok icon without notifying.
		if (status == 1) {
			ImageView couponDian = (ImageView)itemView.findViewById(R.id.choosedian);
			couponDian.setVisibility(View.VISIBLE);
			couponAdapter.notifyDataSetChanged();
		} else {
			ImageView checkIcon = (ImageView)itemView.findViewById(R.id.choose_item_chooseok);
			checkIcon.setVisibility(View.VISIBLE);
		}

	}

	//初始化actionBar
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("选择优惠券");
		rightText.setText("确定");
		rightText.setVisibility(View.VISIBLE);
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		couponListView  = (ListView)findViewById(R.id.my_choose_coupons_list);
		noCouponsImage = (ImageView)findViewById(R.id.no_coupons);
		noCouponsText = (TextView)findViewById(R.id.tv_no_coupons);
		followText = (TextView)findViewById(R.id.tv_guanzhu);
		couponsTitleText = (TextView)findViewById(R.id.choose_coupons_title);
		// couponList is created here, so this must run before any click reads it.
		couponList = new ArrayList();
		youhuiManager = Chooseyouhui.getInstance();

	}
	//关闭进度条
	@Override
	public void dismissProgress() {
		//由自定义的task处理
		try {
			Timer timer = new Timer();
			// The dialog is not closed directly; a task runs after 3000 ms and receives the timer
			// it was scheduled on.
			timer.schedule(new RefreshTimerTask(this, timer),
					3000);
		} catch (Exception e) {
		}
	}
	//初始化进度条
	public void showWaitingDialog() {
		// Built once and reused; each call schedules another delayed task through dismissProgress,
		// even when the dialog was already showing.
		if (waitingDialog == null) {
			waitingDialog = new Dialog(getContext(), R.style.tip_dialog);
			RelativeLayout root = (RelativeLayout)LayoutInflater.from(
					getContext()).inflate(
					R.layout.waiting_view_loading_widget, null);
			waitingDialog.setContentView(root, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		}

		if (!waitingDialog.isShowing()) {
			waitingDialog.show();
		}
		dismissProgress();
	}

	//创建
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将此窗口的入栈
		ActivityStack.pendingActivities.add(this);
		//设置窗口内容
		setContentView(R.layout.activity_my_choosecoupons);
        //获取意图
		Intent scIntent = getIntent();
        //获取意图中的投资金额
		investAmount = scIntent.getStringExtra("touzi");
		DebugToast.logVerbose("touzijine",investAmount);
		//获取投资期限
		cycleType = scIntent.getStringExtra("cycle");
		//初始化actionBar
		initActionBar();
		//初始化已加载的项目
		loadedItems = new ArrayList();
		//开始加载
		showWaitingDialog();
		//加载已有的优惠券
		loadCoupons();
		//绑定监听
		bindListeners();

	}

	
}
