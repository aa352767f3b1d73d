/*
 * Coupon picker that loads usable coupons page by page for the investAmount given in the touzi
 * extra and lets the user mark one coupon. onCouponClick tracks selection with a click counter for
 * each position, where an odd count means the row is selected. It also keeps the last chosen
 * position and row view, and writes the chosen amount and coupon id into selectedAmount and
 * selectedActivityId. deselectCoupon hides the mark and sets the shared Chooseyouhui label to no.
 * Pull to refresh and load more both fetch through CouponsLoadHandler.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.CouponsItem;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Timer;

public class singlechoose extends LddBaseActivity implements PullToRefreshLayout.OnRefreshListener {
	Handler handler = new SingleChooseHandler(this);
	ArrayList coupons; // 所有的优惠券
	PullToRefreshLayout refreshLayout;
	ChooseCouponsAdapter couponAdapter;
	Dialog waitingDialog; // 加载dialog
	TextView couponsTitleText; // 标题

	ListView couponList; // 用于显示可用优惠券列表
	ImageView noCouponsImage;
	TextView noCouponsText, followText;
	ArrayList loadedItems; // 已经加载的优惠券
    int unusedCount;
	int pageIndex = 0;// 第几页
	int loadCount = 0;
	int retryCount = 0;
	int state = 0; // 0 初始化，1 选取，2 取消选取

	/**
	 * maxPageSize is also passed as the position when deselectCoupon clears pendingView, so in
	 * that path clickCounts is indexed at 30.
	 */
	int chosenPosition = 30;
	int maxPageSize = 30;
	/**
	 * Indexed by list position, so each array must hold every position that onCouponClick
	 * receives; selectedPositions[p] == p means row p has been chosen at least once.
	 */
	int selectedPositions[];
    int clickCounts[];
    int checkedFlags[];
	/**
	 * When selectMode is 1, the first selection also clears pendingView.
	 */
	int selectCount,selectMode;  //选中的个数
	/**
	 * A skipFlag of 1 stops deselectCoupon from increasing that row's click count once.
	 */
	int skipFlag,clickState;
	int lastIndex = -1,lastPosition = 90;
	String selectedActivityId;
	View pendingView;

	Chooseyouhui couponHelper;
	ArrayList selectedItems;
	String investAmount;
	String selectedAmount;

	private void bindListeners() {
		backButton.setOnClickListener(new SingleChooseCloseListener(this));
		rightText.setOnClickListener(new SingleChooseConfirmListener(this));
		couponList.setOnItemClickListener(new SingleChooseItemClickListener(this));
		couponList.setOnScrollListener(new SingleChooseScrollListener(this));
	}

	/**
	 * 获取可用的优惠券
	 */
	private void loadCoupons() {
		LiduoduoApi.getInstance(this).getAvailableActiveList(pageIndex + "",
				new CouponsLoadHandler(this, getContext()), investAmount);
	}

	/**
	 * Type 1 keeps the part before the first dot ("12.50" becomes "12"); any other type keeps the
	 * part before the first space. Input without the separator returns "".
	 */
	public String splitAmount(String amount,int type) {

		String temp = "";
		if (type == 1) {
			if (amount.contains(".")) {
				String[] tempStr = amount.split("\\.");
				for (int i = 0; i < tempStr.length; i++){
				}
				temp = tempStr[0];
			}
		}else{
			if (amount.contains(" ")) {
				String[] tempStr = amount.split(" ");
				temp = tempStr[0];
			}
		}
		return temp;
	}
	/**
	 * An even count means the tapped row is unselected, so the tap selects it; an odd count means
	 * the tap deselects it. Example: the first tap on row 2 raises count[2] from 0 to 1 and sets
	 * selectCount to 1 and lastPosition to 2. A later tap on row 5 deselects the row-2 view, which
	 * raises count[2] to 2, and then selects row 5.
	 */
	public void onCouponClick(View view, int position) {
		if (clickCounts[position]%2 == 0) {
			if (selectCount == 0) {
				if (selectMode == 1) {
					if (pendingView != null) {
						deselectCoupon(pendingView,maxPageSize);
				 	}
				}
				setCheckedIcon(view, 1);
				selectedView = view;

				TextView text = (TextView) view.findViewById(R.id.choose_coupon_item_jine);
				String jine = text.getText().toString();
				// The amount text must contain ￥, or index 1 throws. For "￥50" the selected amount
				// is "50".
				selectedAmount = jine.split("￥")[1];	//选择的是优惠券
				selectedActivityId = ((CouponsItem) coupons.get(position)).id;
				Log.v("1234","activiy_id:"+selectedActivityId);
				state = 1;
				chosenPosition = position;  //需要记录位置
				clickCounts[position]++;
				// 当前(已点击）
				selectedPositions[position] = position;
				// 记录最后点中的位置
				lastPosition = position;
				selectCount++;
	 
			} else {
				if (selectedPositions[position] != position
						|| clickCounts[position]%2 == 0) {
					// 选中的是另一个，则取消上一个选中的
					if (lastPosition == position) {
						// Example: row 3 is selected (count 1), tapped off (count 2), then tapped
						// again. Because it was the last position, skipFlag keeps the deselect
						// below from raising its count, and the selection brings it to 3.
						skipFlag = 1;
					}
					deselectCoupon(selectedView, lastPosition);
					selectedView = null;
				}
				
				setCheckedIcon(view, 1);
				selectedView = view;
				
				TextView text = (TextView) view.findViewById(R.id.choose_coupon_item_jine);
				String jine = text.getText().toString();
				selectedAmount = jine.split("￥")[1];
			 	//选择的是优惠券
				selectedActivityId = ((CouponsItem) coupons.get(position)).id;
				state = 1;
				chosenPosition = position;
				clickCounts[position]++;
				// 当前(已点击）
				selectedPositions[position] = position;
				// 记录最后点中的位置
				lastPosition = position;
				skipFlag = 0;
				selectCount++;
			}
			
		} else {
			// Deselects the tapped row. Unless skipFlag is 1, its count returns to even.
			deselectCoupon(view,position);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Pull-down also advances pageIndex, so it requests the next page, not page 0.
		pageIndex++;
		loadCoupons();
	}

	public void deselectCoupon(View view, int position) {
		// 取消点
		ImageView iv = (ImageView) view.findViewById(R.id.choosedian);
		iv.setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.choose_item);
        layout.setBackgroundColor(Color.WHITE);
		TextView text = (TextView) view
				.findViewById(R.id.choose_coupon_item_jine);
		String jine = text.getText().toString();
		// For "￥50", index 0 is the text before ￥, so selectedAmount no longer holds the chosen
		// amount.
		selectedAmount = jine.split("￥")[0];

		couponHelper.setLable("no");
		state = 2;
		if (skipFlag != 1) {  //跳过一次计数
			clickCounts[position]++;
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The page advances only once items have been loaded. When loadedItems is null or empty,
		// the same page is requested again.
		if (loadedItems != null && loadedItems.size() > 0) {
			pageIndex++;
			loadCoupons();
		} else {
			loadCoupons();
		}
	}

	/**
	 * Kind 1 shows the choosedian mark that deselectCoupon later hides; any other kind shows
	 * choose_item_chooseok.
	 */
	public void setCheckedIcon(View itemView, int kind) {
		if (kind == 1) {
			ImageView iv = (ImageView) itemView.findViewById(R.id.choosedian);
			iv.setVisibility(View.VISIBLE);
		}else{
			ImageView iv = (ImageView) itemView
					.findViewById(R.id.choose_item_chooseok);
			iv.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE); // 设置action bar显示
		backButton.setVisibility(View.VISIBLE); // 设置返回按钮显示
		titleText.setText("选择优惠券");// 设置标题
		rightText.setText("确定");
		rightText.setVisibility(View.VISIBLE);
		// The list and empty-state views are found here, so bindListeners, which uses couponList,
		// must run after initActionBar.
		refreshLayout = (PullToRefreshLayout)this.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		couponList = (ListView) this.findViewById(R.id.my_choose_coupons_list);// 列表
		noCouponsImage = (ImageView) this.findViewById(R.id.no_coupons);// 暂无优惠券图标
		noCouponsText = (TextView) this.findViewById(R.id.tv_no_coupons); // 暂无优惠券显示

		followText = (TextView) findViewById(R.id.tv_guanzhu);
		coupons = new ArrayList();
		couponHelper = Chooseyouhui.getInstance();

	}

	@Override
	public void dismissProgress() {
		try {
			Timer timer = new Timer();
			// The task receives the timer and runs 3000 ms later on the Timer thread.
			timer.schedule(new DismissTimerTask(this,timer), 3000);
		} catch (Exception e) {

		}
	}

	public void showWaitingDialog() {
		// The dialog is built once and reused. Every call also schedules dismissProgress, even
		// when the dialog was already showing.
		if (waitingDialog == null) {
			waitingDialog = new Dialog(getContext(), R.style.tip_dialog);
			RelativeLayout view = (RelativeLayout) LayoutInflater.from(
					getContext()).inflate(R.layout.waiting_view_loading_widget,
					null);
			waitingDialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		if (!waitingDialog.isShowing()) {
			waitingDialog.show();
		}
		dismissProgress();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_choosecoupons);
		investAmount = getIntent().getStringExtra("touzi");
		initActionBar();
		selectedItems = new ArrayList();
		showWaitingDialog();
		// investAmount must be read before this call, because it is sent with the request.
		loadCoupons();
		// Listeners are attached after the first request has been sent.
		bindListeners();
	}

	/**
	 * The row view last marked as selected. Selecting a different row deselects this view first.
	 */
	private View selectedView;
}
