/*
 * Full-screen recharge dialog that shows the available balance, takes an amount and sends it to
 * LiduoduoApi.recharge with a RechargeResponseHandler bound to this dialog. onCreate inflates the
 * layout, registers the dialog in ActivityStack.dialogs, finds the views, then wires the clicks,
 * the show listener and the amount text watcher. The clicks, show listener and text watcher only
 * work after that has run. Submissions are throttled to at most one request per six seconds.
 */
package com.android.liduoduo.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.DeviceUtils;
import com.android.liduoduo.util.TextHighlighter;

public class ChargeDialog extends Dialog implements View.OnClickListener {
	private ImageView closeButton;
	LinearLayout dialogLayout, contentLayout;
	TextView balanceText;
	EditText amountEdit;
	Button submitButton;
	String balance = "0";
	long lastClickTime = 0;
	Context context;
	Handler handler = new KeyboardShowHandler(this);
	StringCallback listener;

	public ChargeDialog(Context context, String balance) {
		super(context, R.style.tip_dialog);
		this.context = context;
		this.balance = balance;
		// Logs a page-view event every time a dialog is constructed, whether or not it is ever
		// shown.
		com.stats.agent.Analytics.onEvent(context, "ChargePV");
	}

	private void initViews() {
		dialogLayout = (LinearLayout) findViewById(R.id.yibaochongzhi_dialog);
		contentLayout = (LinearLayout) findViewById(R.id.chongzhi_content_layout);
		// Stretching the root layout over the whole screen lets taps outside the content area land
		// on this dialog, where onTouchEvent dismisses it.
		dialogLayout.getLayoutParams().width = DeviceUtils.getScreenWidth(context);
		dialogLayout.getLayoutParams().height = DeviceUtils.getScreenHeight(context);

		closeButton = (ImageView) findViewById(R.id.chongzhi_close_img);
		balanceText = (TextView) findViewById(R.id.yibao_chongzhi_zhanghuyue_tv);
		amountEdit = (EditText) findViewById(R.id.yibao_chongzhi_et);
		submitButton = (Button) findViewById(R.id.yibao_chongzhi_btn);
		// A balance of "-1" hides the balance line, and INVISIBLE keeps its space. Any other value
		// is formatted to two decimals into the string resource.
		if(balance.equals("-1")){
			balanceText.setVisibility(View.INVISIBLE);
		}else{
			balanceText.setText((String.format(
					context.getResources().getString(
							R.string.yibao_chongzhi_zhanghukeyongyue_str),
							TextHighlighter.formatTwoDecimals(balance))));
		}
	}

	private void bindListeners() {
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		setOnShowListener(new KeyboardShowListener(this));
		amountEdit.addTextChangedListener(new DecimalWatcher(this, amountEdit));

	}

	private void submitRecharge() {
		String amount = amountEdit.getText().toString();
		// An empty field only shows a toast and sends nothing. onClick has already set
		// lastClickTime, so the next submit still waits six seconds.
		if (TextUtils.isEmpty(amount)) {
			DebugToast.showToast(context, "请输入充值金额");
		} else {
			LiduoduoApi.getInstance(getContext()).recharge(amount,
					new RechargeResponseHandler(this, getContext()));
		}
	}

	public void setListener(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chongzhi_close_img:
			// Closes through ActivityStack.dismissDialogs instead of dismiss(). onCreate adds this
			// dialog to ActivityStack.dialogs for that call.
			ActivityStack.dismissDialogs();
			break;

		case R.id.yibao_chongzhi_btn:
			com.stats.agent.Analytics.onEvent(context, "ChargeViewButton");
			long currentTime = System.currentTimeMillis();
			// lastClickTime only moves when a request is attempted. For example, clicks at 0 ms
			// and 4000 ms send once, and a click at 6000 ms sends again.
			if (currentTime - lastClickTime >= 6 * 1000) {
				lastClickTime = currentTime;
				submitRecharge();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yibaochongzhi_layout);
		ActivityStack.dialogs.add(this);
		// setContentView has to run first, because initViews looks the views up with findViewById
		// and bindListeners uses them.
		initViews();
		bindListeners();
		getWindow().setWindowAnimations(R.style.dialogWindowAnimforZC);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// Only the vertical position is tested, so a down event above or below contentLayout
			// dismisses the dialog whatever its x. The method returns true for every event.
			if(event.getY()>contentLayout.getTop()&&event.getY()<contentLayout.getBottom()){
				
			}else{
				dismiss();
			}
		}
		return true;
	}

}
