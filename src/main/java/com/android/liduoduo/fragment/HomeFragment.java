/*
 * Shows one featured product on the home tab, with its name, rate, term, level badge and progress
 * bar, above an ad carousel with pull to refresh. onCreateView finds the views, creates the
 * handler and draws the product JSON cached in UserPrefs through parseProduct. It then asks
 * LiduoduoApi for fresh product and ad data via HomeDataCallback and HomeAdCallback, which receive
 * this fragment. parseProduct stores productModel and redraws, and the tender button reads
 * productModel to open the detail screen. Pulling to refresh repeats both requests with
 * forceRefresh true.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.ProductDetailOldActivity;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.CircleFlowIndicator;
import com.android.liduoduo.widgets.MyVerticalProgressBar;
import com.android.liduoduo.widgets.ProductFlowAdapter;
import com.android.liduoduo.widgets.ViewFlow;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends LddBaseFragment implements View.OnClickListener,
		PullToRefreshLayout.OnRefreshListener {
	public HomeFragment() {
	}

	private View rootView;
	PullToRefreshLayout refreshLayout;
	private TextView nameText;
	private TextView percentText;
	private TextView timeText;
	private TextView extraText;
	private TextView protectText;
	private TextView typeText;
	private Button tenderButton;
	private ProductModel productModel;
	ProductFlowAdapter flowAdapter;
	ViewFlow viewFlow;
	MyVerticalProgressBar progressBar;
	Handler handler;
	int progress;
	int currentProgress;
	Runnable progressRunnable;
	String logTag = "HomeFragment";
	
	List adList = new ArrayList();

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);

		tenderButton = (Button) rootView
				.findViewById(R.id.home_flag_tender_btn);
		tenderButton.setOnClickListener(this);

		nameText = (TextView) rootView.findViewById(R.id.home_frag_name_txt);
		percentText = (TextView) rootView
				.findViewById(R.id.home_main_percent_txt);
		timeText = (TextView) rootView.findViewById(R.id.home_main_time_txt);
		extraText = (TextView) rootView.findViewById(R.id.home_main_extra_txt);
		protectText = (TextView) rootView
				.findViewById(R.id.home_flag_protect_txt);
		typeText = (TextView) rootView.findViewById(R.id.home_flag_type_txt);

		viewFlow = (ViewFlow) rootView.findViewById(R.id.home_flag_viewflow);
		progressBar = (MyVerticalProgressBar) rootView
				.findViewById(R.id.home_main_progress);
		
		try{
			
			// A failure in ad parsing or in setAdapter is swallowed; if parsing throws, the
			// carousel gets no adapter.
			adList = ModelParser.getInstance().parseAdList("");

			// flowAdapter is created in onCreate, which runs before onCreateView, so it is set here.
			viewFlow.setAdapter(flowAdapter);
		}catch(Exception e){
			
		}

	}

	/**
	 * Keeps two views buffered on each side, links the circle indicator, starts at position 2000
	 * and advances every 4500 ms. rootView and viewFlow must already exist.
	 */
	final void configureViewFlow() {
		viewFlow.setSideBuffer(2);
		CircleFlowIndicator indicator = (CircleFlowIndicator) rootView
				.findViewById(R.id.home_flag_viewflowindic);
		viewFlow.setFlowIndicator(indicator);
		viewFlow.setTimeSpan(4500L);
		viewFlow.setSelection(2000);
		viewFlow.startAutoFlowTimer();
	}

	private void loadCachedProduct() {
		String homeDataStr = UserPrefs.getInstance(getActivity()).getHomeData();
		parseProduct(homeDataStr);
		
	}

	/**
	 * Must run before loadCachedProduct, because showProduct ends with handler.post, which would
	 * throw on a null handler and be swallowed. The no-argument Handler binds to the calling
	 * thread's looper, here the main thread.
	 */
	private void initHandlers() {
		handler = new Handler();
		progressRunnable = new ProgressRunnable(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_home, container, false);
		initViews();
		initHandlers();
		// The cached product is drawn before the network requests are sent.
		loadCachedProduct();
		requestProducts(false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flowAdapter = new ProductFlowAdapter(getActivity());
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		requestProducts(true);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Passes productModel as "tenderModel" and its pace as "model_space". A null model or name
	 * throws in the log line or in the check, and the catch then shows the same failure toast as
	 * an empty name.
	 */
	private void openTenderDetail() {
		try {
			Logger.debug("jack.log", "to tender...name:"
					+ productModel.getName());
			if (productModel == null || productModel.getName().equals("")) {
				Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getActivity(),
						ProductDetailOldActivity.class);
				intent.putExtra("model_space", productModel.getPace());
				intent.putExtra("tenderModel", productModel);
				getActivity().startActivity(intent);
			}

		} catch (Exception e) {
			Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_flag_tender_btn:
			openTenderDetail();
			break;

		default:
			break;
		}

	}

	/**
	 * All steps share one try, so the first exception, such as a non-numeric level or jd, skips
	 * every later step and is only logged.
	 */
	private void showProduct(ProductModel bank) {
		try {
			nameText.setText(bank.getName());
			percentText
					.setText(String
							.format(getResources().getString(
									R.string.activity_rate_str),
									bank.getRate()) + "%");
			TextHighlighter.getInstance().highlight(
					percentText,
					bank.getRate() + "%",
					16,
					getResources().getColor(
							R.color.ldd_btn_red));

			String extraTimeStr = getResources().getString(
					R.string.activity_time_initial_str);
			// The format string takes the term, then getInitial(). An interesttype of "1" builds
			// the term from cycle in days, e.g. "30" gives "30天"; any other value uses month, e.g.
			// "6" gives "6月".
			if (bank.getInteresttype().equals("1"))
				extraTimeStr = String.format(extraTimeStr, bank.getCycle()
						+ "天", bank.getInitial());
			else
				extraTimeStr = String.format(extraTimeStr, bank.getMonth()
						+ "月", bank.getInitial());

			timeText.setText(extraTimeStr);

			TextHighlighter.getInstance().highlight(
					timeText,
					bank.getCycle(),
					16,
					getResources().getColor(
							R.color.ldd_btn_red));

			TextHighlighter.getInstance().highlight(
					timeText,
					bank.getInitial(),
					16,
					getResources().getColor(
							R.color.ldd_btn_red));

			Logger.error(logTag, "bank.getAssure_company() is:"
					+ bank.getAssure_company());

			// This fixed name, not getAssure_company(), fills protectText; the company value is
			// only logged.
			String bankName = "贝付";
			String protectStr = String.format(
					getString(R.string.activity_ldd_bao_str),
					bankName);

			protectText.setText(protectStr);

			// Level 0 only makes typeText visible, with its layout styling; 1 and 2 set the normal
			// or hot background and title; any other number leaves typeText unchanged.
			int productLevel = Integer.parseInt(bank.getLevel());
			switch (productLevel) {
			case 0:
				typeText.setVisibility(View.VISIBLE);
				break;
			case 1:
				typeText.setVisibility(View.VISIBLE);
				typeText.setBackground(getResources().getDrawable(
						R.drawable.product_item_normal_shape));
				typeText.setText(R.string.product_item_title_normal);
				break;

			case 2:
				typeText.setVisibility(View.VISIBLE);
				typeText.setBackground(getResources().getDrawable(
						R.drawable.product_item_hot_shape));
				typeText.setText(R.string.product_item_title_hot);
				break;

			default:
				break;
			}

			Logger.error(logTag, "bank.getJd() is:" + bank.getJd());
			// The float is truncated toward zero, so "45.8" sets 45. currentProgress then takes
			// the bar's own value for progressRunnable.
			float progress = Float.parseFloat(bank.getJd());
			progressBar.setProgress((int) progress);
			currentProgress = progressBar.getProgress();
			handler.post(progressRunnable);

		} catch (Exception e) {
			Logger.error(logTag, "exception is:" + e.toString());
		}

	}

	/**
	 * Takes a JSON object and hands the text of its "data" member to ModelParser. Parse failures
	 * are dropped silently, so productModel and the views keep their previous state.
	 */
	void parseProduct(String content) {
		try {
			JSONObject jObject = new JSONObject(content);
			String dataObj = jObject.getString("data");

			productModel = ModelParser.getInstance().parseProduct(dataObj);

			showProduct(productModel);

		} catch (Exception e) {
		}
	}

	/**
	 * Both requests go out on each call; only the product callback gets forceRefresh.
	 */
	private void requestProducts(boolean forceRefresh) {
		LiduoduoApi.getInstance(getActivity()).getBankingIndex(
				new HomeDataCallback(this, getActivity(), forceRefresh));

		LiduoduoApi.getInstance(getActivity()).getAdInfo(
				"12",
				new HomeAdCallback(this, getActivity()));

	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
