/*
 * SMS check-code step for two flows chosen by the "type_key" extra: 1041 for registration and 1043
 * for a forgotten login password. In flow 1041 initFlow shows the masked phone number and sends a
 * code at once. In flow 1043 it enables the resend button and waits for the user. sendCheckCode
 * calls the SMS endpoint for the flow and then starts a CheckCodeTimer on the resend button. The
 * OK button starts disabled, and the text watcher and click listener created here receive this
 * activity.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.CheckCodeTimer;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.http.LiduoduoApi;

public class RegisterTwoCheckCodeActivity extends LddBaseActivity {
	EditText codeEdit;
	Button resendButton;
	Button okButton;

	private TextView phoneTitleText;

	/**
	 * Default flow is registration; onCreate overwrites it from the intent before initFlow runs.
	 */
	private int flowType = 1041;
	private int countdownSeconds = 60;
	String pageFlag = "1";

	/**
	 * Background, clickability and focus change together, so the OK button looks and acts the
	 * same.
	 */
	void setOkEnabled(boolean enabled) {
		if (enabled) {
			okButton.setBackgroundResource(R.drawable.ldd_green_btn_shape_style);
		} else {
			okButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
		}
		okButton.setClickable(enabled);
		okButton.setFocusable(enabled);
	}

	/**
	 * Enabled shows red and disabled shows gray, with clicks blocked while gray.
	 */
	private void setResendEnabled(boolean enabled) {
		if (enabled) {
			resendButton.setBackgroundResource(R.drawable.ldd_red_btn_shape_style);
		} else {
			resendButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
		}
		resendButton.setClickable(enabled);
		resendButton.setFocusable(enabled);
	}

	private Handler handler = new CheckCodeHandler(this);

	/**
	 * A single listener object serves both the resend and OK buttons.
	 */
	private View.OnClickListener clickListener = new CheckCodeClickListener(
			this);

	/**
	 * A flowType other than 1041 or 1043 sets no title and sends no code.
	 */
	private void initFlow() {
		switch (flowType) {
		case 1041:

			titleText.setText("填写验证码");
			// The phone number comes from stored preferences, not from the intent, and is passed
			// through maskPhone before being put into the title format string.
			phoneTitleText.setText(String.format(getResources().getString(
					R.string.register_checkcode_title_str),
					UserPrefs.getInstance(getContext()).maskPhone(UserPrefs
							.getInstance(getContext()).maskPhone(UserPrefs.getInstance(getContext()).getTestPhone()))));
			sendCheckCode();
			break;
		// The password-reset flow does not send a code on entry; the resend button starts enabled
		// and labelled for getting a code.
		case 1043:
			setResendEnabled(true);

			titleText.setText("忘记登录密码");
			phoneTitleText.setText(UserPrefs.getInstance(getContext()).maskPhone((UserPrefs
					.getInstance(getContext()).maskPhone(UserPrefs.getInstance(getContext()).getTestPhone()))));
			resendButton.setText(getResources()
					.getString(R.string.get_checkcode_str));
			break;
		}

	}

	private void initViews() {
		codeEdit = (EditText) findViewById(R.id.register_checkcode_et);
		resendButton = (Button) findViewById(R.id.register_resend_checkcode_btn);
		okButton = (Button) findViewById(R.id.register_checkcode_ok_btn);
		phoneTitleText = (TextView) findViewById(R.id.send_checkcode_title_tv);
	}

	private void bindListeners() {
		resendButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		codeEdit.addTextChangedListener(new CheckCodeTextWatcher(this));
	}

	/**
	 * Registration codes are reported through ToastResponseHandler and reset codes through
	 * SilentToastResponseHandler. For any other flow no SMS is sent, but the timer below still
	 * starts.
	 */
	final void sendCheckCode() {
		switch (flowType) {
		case 1041:

			
			String registerPhone = UserPrefs.getInstance(getContext()).getTestPhone();
			
			LiduoduoApi.getInstance(getContext()).sendRegisterSms(registerPhone,
					new ToastResponseHandler(this, getContext()));

			break;
		case 1043:
			String phone = UserPrefs.getInstance(getContext()).getTestPhone();
			LiduoduoApi.getInstance(getContext()).sendForgetPasswordSms(phone,
					new SilentToastResponseHandler(this, getContext()));
			break;
		}
		// A new timer starts on each send, tied to the resend button.
		CheckCodeTimer timer = new CheckCodeTimer(this, resendButton);
		timer.start();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.mainActivities.add(RegisterTwoCheckCodeActivity.this);
		setContentView(R.layout.activity_register_tow_checkcode);
		// The flow type must be read before initFlow, which branches on it.
		flowType = getIntent().getIntExtra(
				"type_key", 1041);
		initActionBar();
		initViews();
		bindListeners();
		initFlow();
		// Runs after initFlow so the OK button always starts disabled, whichever flow was chosen.
		setOkEnabled(false);
	}
}
