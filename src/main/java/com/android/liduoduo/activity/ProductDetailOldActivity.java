/*
 * Shows the details of one investment product that arrives in the intent as a ProductModel under
 * "tenderModel", and asks the server for fresh details on creation and again on every resume.
 * fillProductDetail writes the text fields, and handlePace passes the product's pace to
 * handleViewStub, which hides every stage section and then shows the one for that pace. The tender
 * button runs a chain of account checks: registration, login, identity, bank card and trade
 * password. Each check either opens the screen that completes the missing step or sends a request
 * whose result goes to a handler object. productModel is replaced on each refresh and attached to
 * every intent this screen starts, so later screens get the current product.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.widgets.CountDownTimerView;
import com.android.liduoduo.widgets.ProductStatus;
import com.android.liduoduo.widgets.RoundProgressBar;

public class ProductDetailOldActivity extends LddBaseActivity implements View.OnClickListener {

	String logTag = "ProductDetailActivity";

	ProductModel productModel;

	private Context context;

	private TextView characterText;
	private TextView riskNoticeText;
	private TextView rateText;
	private TextView orderCountText;

	private TextView initialText;

	private TextView saleEndText1;
	TextView pdfText;
	private TextView saleEndText2;
	TextView riskText;

	TextView interestText;

	private TextView explainText;
	private TextView assureCompanyText, pledgeGoodsText;

	private LinearLayout assureCompanyLayout;
	private LinearLayout pledgeGoodsLayout;

	private Button tenderButton;

	private View progressLayout, saleEndLayout1, saleEndLayout2;
	private ViewStub viewStub;
	private RoundProgressBar firstRoundBar;	
	private RoundProgressBar secondRoundBar;
	private CountDownTimerView countDownView;

	private ProgressBar progressBar;
	private TextView totalText;
	private TextView investedText;
	private TextView remainingText;
	
	/**
	 * Receives the account-information result that handleTenderClick requests, after the user's
	 * identity details are known to be present.
	 */
	private Handler handler = new TenderCheckHandler(this);
	
	private int refreshInterval =1000*12 + 500; 

	private String productId;

	/**
	 * Rebuilds the sale-stage area for a pace value; only -1, 0, 1, 2 and 3 show a section, and
	 * any other value leaves every section hidden. The whole body sits in one try block, so an
	 * exception is only logged and can leave the sections hidden or partly filled.
	 */
	private void handleViewStub(int pace) {

		Logger.error(logTag, "enter handleViewStub");
		try {
			
			// The countdown is stopped first so a running timer does not keep ticking while its
			// section is hidden or inflated again.
			if(countDownView != null){
				countDownView.stop();
			}

			// Hiding all four containers first means only the section for the current pace ends up
			// visible.
			progressLayout.setVisibility(View.GONE);

			viewStub.setVisibility(View.GONE);
			saleEndLayout1.setVisibility(View.GONE);
			saleEndLayout2.setVisibility(View.GONE);
			
			
			Logger.error(logTag, "moreMsg.getJindu() is:"
							+ productModel.getJindu());
			
			String total = productModel.getTotal();
			String left = productModel.getLft();
			
			// Grouping commas are removed so the total can be parsed as a number below; for
			// example "10,000" becomes "10000".
			total =  total.replaceAll("\\,","");
			
			total = TextHighlighter.formatTwoDecimals(total);
			totalText.setText(total);

			left = TextHighlighter.formatTwoDecimals(left);

			String invet = null;
			// Invested amount = total - left; with total 10000 and left 2500 this gives 7500.0
			// before formatting. If either value fails to parse, the invested label gets an empty
			// amount.
			try {
				double invetValue = Double.parseDouble(total)
						- Double.parseDouble(left);
				invet = String.valueOf(invetValue);
				invet = TextHighlighter.formatTwoDecimals(invet);
			} catch (Exception e) {
				invet = "";
			}
			float moreMsgProgress = 0;
			// A missing or non-numeric progress value is ignored and progress stays 0.
			try {
				moreMsgProgress = Float.parseFloat(productModel.getJindu());
			 } catch (Exception e) {
			}

	
			
			Logger.error("jack.log", "product detail..:" + firstRoundBar);
			switch (pace) {
			case -1:// 未发售
				viewStub.inflate();
				viewStub.setVisibility(View.VISIBLE);

				countDownView.setTime(0, 30, 0);
				countDownView.start();

				break;
			case 0:// 投标中
				
				// The test is on the float's text, so 100f ("100.0") disables the button while 1f
				// ("1.0") does not.
				if(String.valueOf(moreMsgProgress).contains("100")){
					tenderButton.setEnabled(false);
					tenderButton.setClickable(false);
					tenderButton.setBackgroundResource(R.drawable.button_shape);
					tenderButton.setText("回款中");
				}
				
				progressLayout.setVisibility(View.VISIBLE);
				// The cast truncates, so 99.9 shows as 99.
				progressBar.setProgress((int) (moreMsgProgress));

				Logger.error("jack.log", "progress..:" + moreMsgProgress);

				investedText.setText("已融资:" + invet
						+ "元");
				remainingText.setText("剩余:"
						+ left + "元");

				break;
			case 1:// 投标完毕
				saleEndLayout1.setVisibility(View.VISIBLE);

				firstRoundBar.setStatus(ProductStatus.SALEOUT, getResources()
						.getColor(R.color.product_round_color), getResources()
						.getColor(R.color.product_item_round_future_color),
						100);
				tenderButton.setEnabled(false);
				tenderButton.setClickable(false);
				tenderButton.setBackgroundResource(R.drawable.button_shape);
				tenderButton.setText("回款中");

				// Only the text before the first space of the sale end value is shown; "A B" shows
				// as "A".
				saleEndText1.setText("满标日期："
						+ (productModel.getSale_end().split(" ")[0]));

				break;
			case 2:// 回款完毕
				saleEndLayout2.setVisibility(View.VISIBLE);

				secondRoundBar.setStatus(ProductStatus.SALEOUT, getResources()
						.getColor(R.color.product_round_color), getResources()
						.getColor(R.color.line_color), 100);
				tenderButton.setEnabled(false);
				tenderButton.setClickable(false);
				tenderButton.setBackgroundResource(R.drawable.button_shape);
				tenderButton.setText("回款成功");

				saleEndText2.setText("满标日期："
						+ (productModel.getSale_end().split(" ")[0]));

				break;

			case 3: // 满标
				saleEndLayout1.setVisibility(View.VISIBLE);

				// Unlike pace 1, the ring shows the parsed progress instead of a fixed 100, and
				// the tender button is left as it is.
				firstRoundBar.setStatus(ProductStatus.SALEOUT, getResources()
						.getColor(R.color.product_round_color), getResources()
						.getColor(R.color.product_item_round_future_color),
						(int) moreMsgProgress);

				break;
			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("jack.log", "error..:" + e.getMessage());
		}

	}

	/**
	 * Copies the product's fields into the views and then lays out the stage section through
	 * handlePace, so the stage always reflects the model passed in here.
	 */
	void fillProductDetail(ProductModel p) {

		characterText.setText(p.getCharacter());
		riskNoticeText.setText(getResources().getString(R.string.activity_risk_start_str) + "\n" + getResources().getString(R.string.activity_risk_end_str) + "\n" +  getResources().getString(R.string.activity_risk_back_reminder) + "\n");
		
		initialText.setText(p.getInitial());
		rateText.setText(p.getRate() + "%");
		orderCountText.setText(p.getOrdercount() + "人");

		explainText.setText(p.getExplain().replaceAll("&nbsp;", "")); 
		
		// Empty optional sections are made INVISIBLE, not GONE, so they keep their space in the
		// layout.
		if(!TextUtils.isEmpty(p.getAssure_company())){
			assureCompanyText.setText(p.getAssure_company());
		}else{
			assureCompanyLayout.setVisibility(View.INVISIBLE);
		}

		if(!TextUtils.isEmpty(p.getPledge_goods())){
			pledgeGoodsText.setText(p.getPledge_goods());
		}else{
			pledgeGoodsLayout.setVisibility(View.INVISIBLE); 
		}
				
		
		if (TextUtils.isEmpty(p.getRisk())) {
			riskText.setText(""); 
		}else{
			riskText.setText(p.getRisk()); 
		}
		
		// An interest type of "1" shows the cycle with a day suffix, and any other value shows the
		// month count with a month suffix. In both branches an empty value leaves the previous
		// text in place.
		if (p.getInteresttype().equals("1")) {
			if (!TextUtils.isEmpty(p.getCycle())) {
				interestText.setText(p.getCycle() + "天");
			}

		} else {
			if (!TextUtils.isEmpty(p.getMonth())) {
				interestText.setText(p.getMonth() + "月");
			}
		}
		
		if (TextUtils.isEmpty(p.getPdf())) {
			pdfText.setText(""); 
		}
		
		
		
		String.format(getResources().getString(
						R.string.product_detail_manager_name),
						p.getCooperate_company());

		handlePace(p);

	}

	/**
	 * A null model is ignored. A pace that is not an integer makes Integer.parseInt throw, and
	 * that exception reaches the caller.
	 */
	private void handlePace(ProductModel p) {

		if (p != null) {

			Logger.error(logTag, "moreMsg.getPace is:" + p.getPace());
			handleViewStub(Integer.parseInt(p.getPace()));

		}

	}

	/**
	 * Reads the product from the intent, sets the title to the product name (replacing the fixed
	 * title from initActionBar) and starts the first server refresh. Any exception, such as a
	 * missing extra, is swallowed and leaves the screen unfilled.
	 */
	private void initData() {
		try {

			productModel = (ProductModel) getIntent().getParcelableExtra(
					"tenderModel");
			productId = productModel.getId();
			Logger.error("jack.log", "enter initData..:" + productModel.getName());
			titleText.setText(productModel.getName());
			assureCompanyText.setText(productModel.getAssure_company());
			refreshData();
		

		} catch (Exception e) {
		}

	}

	/**
	 * Re-reads the intent's product each time, so the request always uses the id the screen was
	 * opened with. The server reply goes to OldProductDetailHandler. Because onResume also calls
	 * this, the details are requested twice when the screen first appears.
	 */
	private void refreshData() {

		try {


			productModel = (ProductModel) getIntent().getParcelableExtra(
					"tenderModel");
			productId = productModel.getId();
			Logger.error("jack.log", "enter initData..:" + productModel.getName());
			titleText.setText(productModel.getName());
			assureCompanyText.setText(productModel.getAssure_company());
			LiduoduoApi.getInstance(this).getBankingDetail(productId, new OldProductDetailHandler(this, getContext()));


			
		} catch (Exception e) {
		}

	}


	private void openPreIncome() {

		Intent intent = new Intent(this, LddPreIncomeActivity.class);
		intent.putExtra("incomeMsg", productModel);
		startActivity(intent);

	}

	/**
	 * Applies the last two checks in order: with no stored bank card the user goes to card
	 * binding, with no trade password to password setup, and only when both are present to the
	 * tender screen. Each route carries the current product.
	 */
	final void goToTender(){


		if (!UserPrefs.getInstance(getContext()).getBankCardInfo().equals("")) {

			if (!UserPrefs.getInstance(getContext()).getDealPass().equals("")) {

				Intent intent = new Intent(getContext(),
						LddTenderActivity_new.class);
				intent.putExtra("tenderModel", productModel);
				startActivity(intent);

			} else {

				Intent intent = new Intent(getContext(),
						LddSetJiaoyiPwdActivity.class);
				intent.putExtra("tend_check", true);
				intent.putExtra("tenderModel", productModel);
				startActivity(intent);

			}

		} else {

			Intent intent = new Intent(getContext(),
					LddBangdingyinhangkaActivity.class);
			intent.putExtra("tend_check", true);
			intent.putExtra("tenderModel", productModel);
			startActivity(intent);

		}

	};

	/**
	 * Picks the first check still unmet. A user with a stored id goes on to account info if
	 * identity details exist, and to real-name verification if not. A logged-in user without an id
	 * has the mobile number checked for registration. Anyone else is sent to registration.
	 */
	private void handleTenderClick() {
			
			if(UserPrefs.getInstance(this).hasId()){
				
				if(!UserPrefs.getInstance(getContext()).getIdCardInfo().equals("")){
					
					AccountInfoRequester.requestAccountInfo(getContext(),handler);
					
				}else{
					
					Intent intent = new Intent(this, LddShimingrenzhengActivity.class);
					intent.putExtra("tend_check", true);
					intent.putExtra("tenderModel", productModel);
					startActivity(intent);
				}
				
			}
			else if (UserPrefs.getInstance(this).isLoggedIn()) {

				LiduoduoApi.getInstance(getContext()).checkRegistered( UserPrefs.getInstance(getContext()).getMobile(),new OldProductStatusHandler(this, getContext()));

			} else {

				
				Logger.debug("jack.log","main to is not ..logined.....");

				
				goToRegister();

			}
		
	}
	

	/**
	 * Opens the login or registration screen with the tend_check flag and the product, so that
	 * screen knows it was reached from a tender attempt.
	 */
	final void goToLogin(){
		
		Logger.debug("jack.log","main to is logined.....");
		
		Intent intent = new Intent(this, LddLoginAndRegistActivity.class);
		intent.putExtra("tend_check", true);
		intent.putExtra("tenderModel", productModel);
		startActivity(intent);

	}
	
	
	final void goToRegister(){
		
		
		Intent intent = new Intent(this, RegisterOnePhoneActivity.class);
		intent.putExtra("tend_check", true);
		intent.putExtra("tenderModel", productModel);
		startActivity(intent);
		

	}


		
	@Override
	protected void initActionBar() {
		super.initActionBar();
		
		// This fixed title is only shown until initData replaces it with the product name.
		titleText.setText("利多宝123号");

		// The left slot shows the stored mobile number for a user with an id, and a login label
		// otherwise.
		if (UserPrefs.getInstance(this).hasId()) {
			
			leftText.setText(UserPrefs.getInstance(this).getMobile());
		}else{
			
			leftText.setText("登录");
		}	
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.product_detail_tender_btn:

			handleTenderClick();

			break;

		case R.id.product_detail_pre_income_lay:

			openPreIncome();

			break;

		default:
			break;
		}

	}

	/**
	 * Must run after setContentView and before any method that touches these fields, since
	 * findViewById only finds views in the inflated layout.
	 */
	private void bindViews() {
		characterText = (TextView) findViewById(R.id.old_detail_character_tv);
		riskNoticeText = (TextView) findViewById(R.id.old_detail_risk_notice_tv);
		rateText = (TextView) findViewById(R.id.old_detail_rate_tv);
		orderCountText = (TextView) findViewById(R.id.old_detail_ordercount_tv);
		initialText = (TextView) findViewById(R.id.old_detail_initial_tv);
		saleEndText1 = (TextView) findViewById(R.id.old_detail_sale_end1_tv);
		saleEndText2 = (TextView) findViewById(R.id.old_detail_sale_end2_tv);
		pdfText = (TextView) findViewById(R.id.old_detail_pdf_tv);
		riskText = (TextView) findViewById(R.id.old_detail_risk_tv);
		interestText = (TextView) findViewById(R.id.old_detail_interest_tv);
		explainText = (TextView) findViewById(R.id.old_detail_explain_tv);
		assureCompanyText = (TextView) findViewById(R.id.old_detail_assure_tv);
		pledgeGoodsText = (TextView) findViewById(R.id.old_detail_pledge_tv);
		assureCompanyLayout = (LinearLayout) findViewById(R.id.old_detail_assure_lay);
		pledgeGoodsLayout = (LinearLayout) findViewById(R.id.old_detail_pledge_lay);
		tenderButton = (Button) findViewById(R.id.product_detail_tender_btn);
		progressLayout = findViewById(R.id.old_detail_progress_lay);
		saleEndLayout1 = findViewById(R.id.old_detail_sale_end1_lay);
		saleEndLayout2 = findViewById(R.id.old_detail_sale_end2_lay);
		viewStub = (ViewStub) findViewById(R.id.old_detail_viewstub);
		firstRoundBar = (RoundProgressBar) findViewById(R.id.old_detail_round1);
		secondRoundBar = (RoundProgressBar) findViewById(R.id.old_detail_round2);
		progressBar = (ProgressBar) findViewById(R.id.old_detail_progressbar);
		totalText = (TextView) findViewById(R.id.old_detail_total_tv);
		investedText = (TextView) findViewById(R.id.old_detail_invested_tv);
		remainingText = (TextView) findViewById(R.id.old_detail_remaining_tv);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_old);
		// The order matters: views are bound before initActionBar and initData write to them.
		context = this;
		bindViews();

		initActionBar();
	
		initData();

		Logger.error(logTag, "enter onCreate....");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		// The countdown view may never have been set, so it is null-checked here and in onResume.
		if(countDownView != null){
			
			countDownView.stop();
		}
		
		
	};
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		if(countDownView != null){
			
			countDownView.start();
			
		}
		
		// Asks the server for the product again on every return to the screen, so the numbers and
		// stage follow the server.
		refreshData();
		
	};

}
