/*
 * Shows the detail screen for one investment product and routes the user from it towards
 * tendering. onCreate binds the views, then loadProduct takes the product id from the push
 * singleton or from the launching intent and requests the detail from LiduoduoApi, handing this
 * activity to a response handler. bindProduct fills the labels from the `product` field and either
 * draws the settled state at once or posts message 100 to progressHandler; updateButtonState later
 * sets the button and progress label from the pace. A tap on the tender button passes the
 * `expired` check and then handleTender, which reads `shimingState`, `newFlag` and `customerType`
 * to pick login, real-name verification or the tender page. A successful return from the tender
 * page sets `tendered` and reloads the product.
 */
package com.android.liduoduo.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.model.Product_new;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.AdBanner;
import com.android.liduoduo.widgets.DetailProgressView;
import com.android.liduoduo.widgets.EarningsDialog;

import java.util.Calendar;
import java.util.List;

public class ProductDetailActivity extends LddBaseActivity implements
		View.OnClickListener {
	private Context context;
	private String productId;
	private TextView nameText; // 名字
	private TextView mortgageText; // 抵押标
	private TextView guaranteeText; // 担保标
	private TextView typeText; // 类型标
	private TextView rateText; // 年化利率
	private TextView remainText; // 可投金额
	private TextView totalText; // 融资总额
	private TextView initialText; // 起投金额
	private TextView periodText; // 项目期限
	private TextView repayModeText; // 还款方式
	private TextView countText; // 投资人数
	DetailProgressView progressView;
	TextView progressText;
	private TextView explainText; // 项目描述
	private TextView repaySourceText;// 还款来源
	private TextView riskText;// 风控措施
	private Button tenderButton;
	private Chooseyouhui chooseYouhui;
	/**
	 * Read from the "ifnewcustomer" extra with a default of 2; the value 1 selects the Product_new
	 * data and the intent-supplied rates. The push path in loadProduct leaves it unchanged, so it
	 * stays 0 on a first load from a push.
	 */
	private int customerType;
	private TextView extraRateText;
	private BaiduPush pushModel;
	LinearLayout upLayout, typeLayout, explainLayout, repaySourceLayout,
			riskLayout;
	// progressbar的参数
	RelativeLayout.LayoutParams progressParams;
	LinearLayout preIncomeLayout;// 预期收益布局
	RelativeLayout recordLayout;
	RelativeLayout bottomLayout;

	ViewPager viewPager;
	AdBanner adBanner;
	List items;

	String tag = ProductDetailActivity.class.getSimpleName();
	/**
	 * Set only by checkExpired; while true, a tender tap only shows a toast. It is false until
	 * checkExpired runs.
	 */
	boolean expired;
	/**
	 * Copied from product.getJd() in bindProduct; with pace 0, updateButtonState only changes the
	 * views when this contains "100".
	 */
	String jdState = ""; // 进度状态
	String progressPercent = "0"; // 进度百分比，进度动画的终点
	/**
	 * handleTender opens the tender flow only for "1", does nothing for "mo", and opens real-name
	 * verification for any other value.
	 */
	String shimingState = "mo";// 判断实名的标识
	/**
	 * Read only when customerType is 1; the value "1" blocks tendering with a toast.
	 */
	String newFlag = "mo";// 新用户----老用户标志
	/**
	 * Becomes true when the tender page returns RESULT_OK; goBack then stores "yes" as the
	 * tender-success preference.
	 */
	boolean tendered = false;
	double amount = 0;
	/**
	 * bindProduct, updateButtonState, openTenderRecord and the tender flow read this field, so it
	 * must be set before they run. In loadProduct it is assigned only on the "lablelicai" == "1"
	 * path.
	 */
	ProductModel product;
	private Product_new newProduct;
	Handler progressHandler = new ProductProgressHandler(this);

	private Handler refreshHandler = new ProductDetailHandler(this);

	/**
	 * Opens the login screen with "tend_check" set and the current product, so the tender can
	 * continue after login.
	 */
	final void startLoginForTender() {
		Logger.debug("jack.log", "main to is logined.....");
		Intent intent = new Intent(this, LddLoginAndRegistActivity.class);
		intent.putExtra("tend_check", true);
		intent.putExtra("tenderModel", product);
		startActivity(intent);

	}

	/**
	 * Same hand-off as startLoginForTender, but to the new-user login screen, and it adds
	 * customerType as a string under "frist_position".
	 */
	final void startFirstLogin() {
		// 成新用户登陆
		Intent intent = new Intent(this, Login_new_Activity.class);
		intent.putExtra("tend_check", true);
		intent.putExtra("tenderModel", product);
		intent.putExtra("frist_position", customerType + "");
		startActivity(intent);

	}

	/**
	 * Parses the pace as an int, so a non-numeric pace throws NumberFormatException. Example: pace
	 * "0" with jd "100%" and what 0 disables the button and shows 还款中 but does not finish the
	 * progress view; what 1 also colours the label and finishes it. Pace values other than 0, 1
	 * and 2 leave the views unchanged.
	 */
	void updateButtonState(int what) {
		switch (Integer.parseInt(product.getPace())) {
		case 0:// 进度状态
			if (jdState.contains("100")) {
				tenderButton.setEnabled(false);
				tenderButton.setClickable(false);
				tenderButton.setText("还款中");
				tenderButton.setTextColor(getResources().getColor(
						R.color.detail_gray));
				progressText.setText("还款中");
				if (what == 1) {
					progressText.setTextColor(getResources().getColor(
							R.color.detail_blue));
					progressView.setFinished(true);
				}

			}
			break;
		case 1:
			tenderButton.setEnabled(false);
			tenderButton.setClickable(false);
			tenderButton.setText("还款中");
			tenderButton.setTextColor(getResources().getColor(
					R.color.detail_gray));

			progressText.setText("还款中");
			progressText.setTextColor(getResources().getColor(
					R.color.detail_blue));
			progressView.setFinished(true);
			break;
		// For a settled product only the text and colours change here; the button's enabled state
		// is not touched.
		case 2:
			tenderButton.setText("已结清");
			tenderButton.setTextColor(getResources().getColor(
					R.color.detail_gray));

			progressText.setText("结清");
			progressText.setTextColor(getResources().getColor(R.color.white));
			progressView.setSpinning(true);
			break;
		}
	}

	/**
	 * Apart from the level label, which uses `model`, every value is read from the `product`
	 * field.
	 */
	void bindProduct(ProductModel model) {
		if (customerType == 1) {
			DebugToast.logVerbose("itemofposttion", product.getRate());
			// New-customer rates come from the intent, not from the product. Example: extra_rate
			// "0" shows the formatted rate_new followed by "%"; any other value shows rate_new as
			// given, plus "+" and the formatted extra with "%".
			String extraRate = getIntent().getStringExtra("extra_rate");
			String rate = getIntent().getStringExtra("rate_new");
			nameText.setText(product.getName());
			if (extraRate.equals("0")) {
				rateText.setText(TextHighlighter.formatTwoDecimals(rate) + "%");
			} else {
				rateText.setText(rate);
				extraRateText.setText("+"
						+ TextHighlighter.formatTwoDecimals(extraRate) + "%");
			}
		} else {
			rateText.setText(TextHighlighter.formatTwoDecimals(product
					.getRate()) + "%");
			extraRateText.setVisibility(View.GONE);
			// Expects the "lablelicai" extra to be present. When it is "1", loadProduct has
			// already set the name and the type labels.
			if (!getIntent().getStringExtra("lablelicai").equals("1")) {
				nameText.setText(product.getName());
				showBiaoTypes();
			}
		}
		// When the DebugToast active flag is set, all of this app's notifications are cleared.
		if (DebugToast.isActiveFlag()) {
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			nm.cancelAll();
		}
		setLevelLabel(model, typeText);

		Logger.debug("jack.log", "jindu..:" + product.getJindu());
		Logger.debug("jack.log",
				"jindu..:" + Math.rint(Double.parseDouble(product.getJindu())));

		jdState = product.getJd();
		progressPercent = product.getJindu();

		// Pace "2" (settled) is drawn directly with a gray header. Any other pace starts the
		// progress animation through message 100.
		if (product.getPace().equals("2")) {
			tenderButton.setText("已结清");
			tenderButton.setTextColor(getResources().getColor(
					R.color.detail_gray));
			progressText.setText("结清");
			progressText.setTextColor(getResources().getColor(R.color.white));
			progressView.setSpinning(true);
			upLayout.setBackgroundResource(R.drawable.product_detail_up_bg_gray);
		} else {
			progressHandler.sendEmptyMessage(100);
		}

		remainText.setText(TextHighlighter.stripDecimals(product
				.getKetoujine())
				+ "元");
		totalText.setText(product.getTotal() + "元");
		initialText.setText(product.getInitial() + "元");
		// Interest type "1" is shown as a period in days with one repayment at maturity. Every
		// other value is shown in months with monthly interest.
		if (product.getInteresttype().equals("1")) {
			periodText.setText(product.getCycle() + "天");
			repayModeText.setText("到期还本付息");
		} else {
			periodText.setText(product.getMonth() + "个月");
			repayModeText.setText("按月付息 到期还本");
		}
		// Formats the order count into the touzirenshu_str resource template.
		countText.setText(String.format(
				getResources().getString(R.string.touzirenshu_str),
				product.getOrdercount()));
		// Each optional section is made visible only when its text is non-empty.
		if (!TextUtils.isEmpty(product.getExplain())) {
			explainLayout.setVisibility(View.VISIBLE);
			explainText.setText(product.getExplain());
		}
		if (!TextUtils.isEmpty(product.getRepaysource())) {
			repaySourceLayout.setVisibility(View.VISIBLE);
			repaySourceText.setText(Html.fromHtml(product.getRepaysource()));
		}
		if (!TextUtils.isEmpty(product.getRisk())) {
			riskLayout.setVisibility(View.VISIBLE);
			riskText.setText(product.getRisk());
		}
	}

	/** 产品类型标签 */
	private void setLevelLabel(ProductModel product, TextView text) {
		// Throws NumberFormatException on a non-numeric level. Levels 0 to 3 map to the four
		// labels, and any other value leaves the text as it was.
		int type = Integer.parseInt(product.getLevel());
		Logger.error("type", "-----type is:" + type);
		switch (type) {
		case 0:
			Logger.error("type", "enter new");
			text.setText("新手标");
			break;
		case 1:
			Logger.error("type", "enter normal");
			text.setText("普通标");
			break;
		case 2:
			text.setText("热销标");
			break;
		case 3:
			text.setText("推荐标");
			break;
		}
	}

	private void findViews() {
		upLayout = (LinearLayout) findViewById(R.id.detail_up_layout);
		typeLayout = (LinearLayout) findViewById(R.id.detail_biao_type_layout);
		nameText = (TextView) findViewById(R.id.detail_name_tv);
		mortgageText = (TextView) findViewById(R.id.detail_diya_tv);
		guaranteeText = (TextView) findViewById(R.id.detail_danbao_tv);
		typeText = (TextView) findViewById(R.id.detail_biao_type_tv);
		rateText = (TextView) findViewById(R.id.detail_nianhualilv_tv);
		extraRateText = (TextView) findViewById(R.id.detail_nianhualilv_tv_extra);
		remainText = (TextView) findViewById(R.id.detail_ketoujine_tv);
		totalText = (TextView) findViewById(R.id.detail_touzizonge_tv);
		initialText = (TextView) findViewById(R.id.detail_qitoujine_tv);
		progressText = (TextView) findViewById(R.id.detail_toubiaojindu_tv);
		periodText = (TextView) findViewById(R.id.detail_xiangmuqixian_tv);
		repayModeText = (TextView) findViewById(R.id.detail_huankuanfangshi_tv);
		countText = (TextView) findViewById(R.id.detail_touzirenshu_tv);
		explainLayout = (LinearLayout) findViewById(R.id.detail_xiangmumiaoshu_layout);
		repaySourceLayout = (LinearLayout) findViewById(R.id.detail_huankuanlaiyuan_layout);
		riskLayout = (LinearLayout) findViewById(R.id.detail_fengkongcuoshi_layout);
		explainText = (TextView) findViewById(R.id.detail_xiangmumiaoshu_tv);
		repaySourceText = (TextView) findViewById(R.id.detail_huankuanlaiyuan_tv);
		riskText = (TextView) findViewById(R.id.detail_fengkongcuoshi_tv);
		progressView = (DetailProgressView) findViewById(R.id.detail_toubiaojindu_progress);
		// The progress view is sized as a square, ldd_padding_100 on each side.
		progressParams = new RelativeLayout.LayoutParams(getContext()
				.getResources().getDimensionPixelSize(R.dimen.ldd_padding_100),
				getContext().getResources().getDimensionPixelSize(
						R.dimen.ldd_padding_100));
		progressView.setLayoutParams(progressParams);
		tenderButton = (Button) findViewById(R.id.product_detail_tender_btn);
		preIncomeLayout = (LinearLayout) findViewById(R.id.product_detail_pre_income_lay);
		recordLayout = (RelativeLayout) findViewById(R.id.touzijilu_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.down_white_layout);
		viewPager = (ViewPager) findViewById(R.id.product_detail_viewpager);
		viewPager.setCurrentItem(0);
		chooseYouhui = Chooseyouhui.getInstance();
	}

	private void bindListeners() {
		tenderButton.setOnClickListener(this);
		preIncomeLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		titleText.setText("详情");
	}

	@Override
	protected void goBack() {
		super.goBack();
		if (tendered) {
			UserPrefs.getInstance(getContext()).setTenderSuccess("yes");
		}
		finish();
	}

	/**
	 * 显示标类型
	 */
	private void showBiaoTypes() {
		// Joins the type names with " / ", so ["A","B","C"] becomes "A / B / C". New customers
		// read newProduct; everyone else reads product.
		StringBuilder builder = new StringBuilder("");
		if (customerType != 1) {
			for (int i = 0; i < product.getBiaoType().size(); i++) {
				DebugToast
						.logVerbose("biao", product.getBiaoType().get(i) + "|"
								+ product.getType());
				builder.append(product.getBiaoType().get(i));
				DebugToast.logVerbose("标", (String) product.getBiaoType().get(i));
				if (i < product.getBiaoType().size() - 1) {
					builder.append(" / ");
				}
			}
			mortgageText.setText(builder);
		} else {
			for (int i = 0; i < newProduct.getBiaoType().size(); i++) {
				builder.append(newProduct.getBiaoType().get(i));
				DebugToast.logVerbose("标", (String) newProduct.getBiaoType().get(i));
				if (i < newProduct.getBiaoType().size() - 1) {
					builder.append(" / ");
				}
			}
			mortgageText.setText(builder);
		}

	}

	/**
	 * Runs both from onCreate and after a successful tender. Any exception, such as a missing
	 * extra, is caught and logged, and then no detail request is sent.
	 */
	private void loadProduct() {
		pushModel = BaiduPush.getInstance();
		try {
			if (pushModel.isARRIVE()) {
				productId = this.getIntent().getStringExtra("pushid");
				// Clears the push flag so the next open reads its id from the intent again.
				pushModel.setARRIVE(false);
			} else {
				customerType = this.getIntent().getIntExtra("ifnewcustomer", 2);
				if (customerType == 1) {
					DebugToast.logVerbose("", "posttion_new == 1cl");
					newProduct = (Product_new) this.getIntent()
							.getSerializableExtra("tenderModel");
					DebugToast.logVerbose("new_data.id", newProduct.id);
					productId = newProduct.id;
					showBiaoTypes();
				} else {
					if (getIntent().getStringExtra("lablelicai").equals("1")) {
						product = (ProductModel) getIntent().getParcelableExtra(
								"tenderModel");
						productId = product.getId();
						nameText.setText(product.getName());
						showBiaoTypes();
					} else {
						productId = this.getIntent().getStringExtra(
								"licaimodel");
					}

				}
			}
			// The request goes out even when productId is null, for example when "licaimodel" is
			// absent.
			LiduoduoApi.getInstance(this).getBankingDetail(productId,
					new ProductDetailResponseHandler(this, getContext()));
		} catch (Exception e) {
			DebugToast.logVerbose("异常", e + "");
		}
	}

	private void openTenderRecord() {
		// Throws on a non-numeric order count. Zero orders shows a toast instead of opening the
		// record list.
		if (Integer.parseInt(product.getOrdercount()) < 1) {
			DebugToast.showToast(context, "暂无投资信息");
		} else {
			Intent intent = new Intent();
			intent.putExtra("tenderMsg", product);
			intent.setClass(this, TenderSituationActivity.class);
			startActivity(intent);

		}

	}

	final void openTenderPage() {
		Intent intent = new Intent(getContext(), LddTenderActivity_new.class);
		intent.putExtra("tenderModel", product);
		// Request code 2052 is the one onActivityResult matches to detect a completed tender.
		startActivityForResult(intent, 2052);
	}

	/**
	 * Routes by the stored user id first. Without an id but logged in, it checks registration by
	 * mobile number through ProductStatusHandler. Otherwise it opens the new-user login.
	 */
	private void handleTender() {
		// 查看是否登陆，如果没有跳转登录
		if (UserPrefs.getInstance(this).hasId()) {
			chooseYouhui.getEbaoState();
			// The empty-string test adds nothing, because only "1" passes the equality check.
			if (!shimingState.equals("") && shimingState.equals("1")) {

				if (customerType == 1) {
					if (newFlag.equals("1")) {
						DebugToast.showToast(this,
								getResources().getString(R.string.isnew));
					} else {
						openTenderPage();
					}

				} else {
					openTenderPage();
				}

			} else if (!shimingState.equals("mo")) {
				Intent intent = new Intent(this,
						LddShimingrenzhengActivity.class);
				intent.putExtra("tend_check", true);
				intent.putExtra("if_new", customerType + "");
				intent.putExtra("tenderModel", product);
				startActivity(intent);
			}
		} else if (UserPrefs.getInstance(this).isLoggedIn()) {
			LiduoduoApi
					.getInstance(getContext())
					.checkRegistered(
							UserPrefs.getInstance(getContext()).getMobile(),
							new ProductStatusHandler(this, getContext()));
		} else {
			// 跳转到登录界面
			Logger.debug("jack.log", "main to is not ..logined.....");
			startFirstLogin();
		}

	}

	/**
	 * Expects "date time" text with a single space, the date as "y-m-d" and the time starting with
	 * "h:". Anything else throws. Only year, month, day and hour are compared, so a deadline at
	 * hour 14 stays open until the current hour reaches 15 on that day.
	 */
	public void checkExpired(String time) {
		String[] mm = time.split(" ");
		String[] sss = mm[1].split(":");
		String[] dateParts = mm[0].split("-");
		Calendar c = Calendar.getInstance();
		int nowYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so 1 is added to match the 1-based month in the text.
		int nowMonth = c.get(Calendar.MONTH) + 1;
		int nowDay = c.get(Calendar.DAY_OF_MONTH);
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		String yy = dateParts[0];
		String mm1 = dateParts[1];
		String dd1 = dateParts[2];
		String hh1 = sss[0];

		// 与当前时间比较
		if (nowYear > Integer.parseInt(yy)
				|| (nowYear == Integer.parseInt(yy) && nowMonth > Integer
						.parseInt(mm1))
				|| (nowYear == Integer.parseInt(yy)
						&& nowMonth == Integer.parseInt(mm1) && nowDay > Integer
						.parseInt(dd1))
				|| (nowYear == Integer.parseInt(yy)
						&& nowMonth == Integer.parseInt(mm1)
						&& nowDay == Integer.parseInt(dd1) && nowHour > Integer
						.parseInt(hh1))) {
			expired = true;
		} else {
			expired = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the tender page marks a tender and reloads the product.
		if (requestCode == 2052 && resultCode == RESULT_OK) {
			tendered = true;
			loadProduct();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.touzijilu_layout:
			openTenderRecord();
			break;
		case R.id.product_detail_pre_income_lay: {
			// 预期收益布局
			com.stats.agent.Analytics.onEvent(this, "XQCalculator");
			EarningsDialog earningsDialog = new EarningsDialog(this);
			earningsDialog.setProduct(product);
			earningsDialog.show();
			break;

		}
		case R.id.product_detail_tender_btn:
			com.stats.agent.Analytics.onEvent(this, "XQTouzi");

			if (expired) {
				DebugToast.showToast(context, "该标已过期");
			} else {
				handleTender();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this screen to the shared pending-activity list before the layout is set.
		ActivityStack.pendingActivities.add(this);
		setContentView(R.layout.activity_product_detail);
		// context is set before loadProduct and refreshUserInfo, which pass it to handlers and
		// toasts.
		context = this;
		// findViews must run before loadProduct, because loadProduct writes to nameText and
		// mortgageText.
		initActionBar();
		findViews();
		bindListeners();
		loadProduct();
		refreshUserInfo();
		Logger.error(tag, "enter onCreate....");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner is stopped only if one was created; nothing in this activity assigns
		// adBanner.
		if (adBanner != null) {
			adBanner.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.Analytics.onEvent(this, "XQPV");
		// onResume also runs after onCreate, so the first display requests user info twice.
		refreshUserInfo();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		try {
			// Sets the bottom bar's background to 200 of 255 opacity on each focus change. A
			// missing background throws, and that is caught and logged.
			bottomLayout.getBackground().setAlpha(200);
		} catch (Exception e) {
			Logger.debug("jack.log",
					"======================================================================================================");
			e.printStackTrace();
		}

	}

	/**
	 * 更新用户信息
	 */

	public void refreshUserInfo() {
		// Requests the home index with an AccountStatusHandler bound to this activity and its
		// context.
		LiduoduoApi.getInstance(this).getHomeIndex(
				new AccountStatusHandler(this, context));

	}

}
