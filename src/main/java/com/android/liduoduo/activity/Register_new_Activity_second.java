/*
 * Check-code step of the newer registration screens, also used for the forgotten-password flow
 * through the "type_key" extra, much like RegisterTwoCheckCodeActivity. The number shown comes
 * from the "bunber" extra, while the SMS goes to the phone kept in preferences. The agreement
 * checkbox is forced checked and cannot be clicked, so the next button in practice depends on
 * codeEntered. Both flows report SMS results through RegisterResponseHandler and then start a
 * CheckCodeTimer on the resend button. On creation the screen also reads START_TYPE, records an
 * analytics event and finishes splash screens through ActivityStack.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.CheckCodeTimer;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.http.LiduoduoApi;

public class Register_new_Activity_second extends LddBaseActivity {
	EditText codeEdit;
	Button resendButton;
	Button nextButton;
	CheckBox agreeCheckBox;
	/**
	 * False by default, so the next button stays disabled until something sets this.
	 */
	boolean codeEntered;


	private TextView agreementText;
	private TextView phoneTitleText;

	private int flowType = 1041;
	private int countdownSeconds = 60;
	/**
	 * Stays -1 only until onCreate reads START_TYPE, which defaults to 0 when the extra is absent.
	 */
	int startType = -1;
	String pageFlag = "1";
	/**
	 * Copied into the checkbox in initViews; the user cannot toggle it, since the box is made
	 * unclickable there.
	 */
	boolean agreeChecked = true;


	/**
	 * Sets the same two looks as updateNextButton but ignores both flags; onCreate uses it to
	 * force the starting state.
	 */
	private void setNextEnabled(boolean enabled) {
		if (enabled) {
			nextButton.setTextColor(Color.WHITE);
			nextButton.setBackgroundResource(R.anim.but);
		} else {
			nextButton.setTextColor(getResources().getColor(R.color.logbttext));
			nextButton.setBackgroundResource(R.anim.new_logbt_shape_style);
		}
		nextButton.setClickable(enabled);
		nextButton.setFocusable(enabled);
	}


	
	/**
	 * Package-visible handler created with this activity, for results that must be handled on the
	 * main thread.
	 */
	Handler handler = new RegisterHandler(this);

	private View.OnClickListener clickListener = new RegisterSecondClickListener(this);

	/**
	 * In flow 1041 the masked stored phone goes into the title and a code is sent at once. In flow
	 * 1043 only the labels change; unlike the older check-code screen, the resend button's enabled
	 * state is not set here.
	 */
	private void initFlow() {
		switch (flowType) {
		case 1041:

			titleText.setText("填写验证码");
			phoneTitleText.setText(String.format(getResources().getString(
					R.string.register_checkcode_title_str),
					UserPrefs.getInstance(getContext()).maskPhone(UserPrefs
							.getInstance(getContext()).maskPhone(UserPrefs.getInstance(getContext()).getTestPhone()))));
			sendCheckCode();
			break;
		case 1043:

			titleText.setText("忘记登录密码");
			phoneTitleText.setText(UserPrefs.getInstance(getContext()).maskPhone((UserPrefs
					.getInstance(getContext()).maskPhone(UserPrefs.getInstance(getContext()).getTestPhone()))));
			resendButton.setText(getResources()
					.getString(R.string.get_checkcode_str));
			break;
		}

	}

	private void initViews() {
		codeEdit = (EditText) findViewById(R.id.et_registeryanzm_new);
		resendButton = (Button) findViewById(R.id.forget_new_yanzheng);
		nextButton = (Button) findViewById(R.id.register_new_2_bt);
		phoneTitleText = (TextView) findViewById(R.id.send_checkcode_title_tv);
		agreeCheckBox = (CheckBox) findViewById(R.id.regist_new_2_cb);
		TextView numberText = (TextView) findViewById(R.id.regist_new_tv_number);
		agreeCheckBox.setChecked(agreeChecked);
		// Unclickable, so its checked state stays at agreeChecked unless code changes it.
		agreeCheckBox.setClickable(false);
		// The extra key is read exactly as "bunber"; a different key from the previous screen
		// leaves this text null.
		numberText.setText(getIntent().getStringExtra("bunber"));
		agreementText = (TextView) findViewById(R.id.register_new_2_xieyi);
	}

	private void bindListeners() {
		
		agreementText.setOnClickListener(new RegisterSecondProtocolListener(this));
		resendButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		codeEdit.addTextChangedListener(new RegisterSecondTextWatcher(this));
		agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));
	}

	/**
	 * The next button needs both the agreement and codeEntered; codeEntered starts false and is
	 * expected to be set by the code text watcher.
	 */
	final void updateNextButton() {
		boolean usable = false;

		usable = agreeChecked&&codeEntered;
		if (usable) {
			nextButton.setTextColor(Color.WHITE);
			nextButton.setBackgroundResource(R.anim.but);
		} else {
			nextButton.setTextColor(getResources().getColor(R.color.logbttext));
			nextButton.setBackgroundResource(R.anim.new_logbt_shape_style);
		}
		nextButton.setClickable(usable);
		nextButton.setFocusable(usable);
	}



	/**
	 * Both flows read the stored phone and report through RegisterResponseHandler. The countdown
	 * starts on the resend button even for an unknown flow, where no SMS is sent.
	 */
	final void sendCheckCode() {
		switch (flowType) {
		case 1041:
			String registerPhone = UserPrefs.getInstance(getContext()).getTestPhone();
	
			LiduoduoApi.getInstance(getContext()).sendRegisterSms(registerPhone,
					new RegisterResponseHandler(this, getContext()));

			break;
		case 1043:
			String phone =UserPrefs.getInstance(getContext()).getTestPhone();
			
			LiduoduoApi.getInstance(getContext()).sendForgetPasswordSms(phone,
					new RegisterResponseHandler(this, getContext()));
			break;
		}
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
		ActivityStack.mainActivities.add(Register_new_Activity_second.this);
		setContentView(R.layout.register_new_2);
		// This is read before initFlow, which chooses between registration and
		// forgot-password by this value.
		flowType = getIntent().getIntExtra(
				"type_key", 1041);
		
		// Kept in a field for other code in this class's package to read; it is also logged below
		// with a marker for this screen.
		startType = getIntent().getIntExtra("START_TYPE",
				0);
		
		DebugToast.logVerbose("START_TYPE", startType + ":regist2");
		
		initActionBar();
		initViews();
		bindListeners();
		initFlow();
		// Forces the disabled state after initFlow, whatever the flags hold.
		setNextEnabled(false);
		// Records the InputSMS analytics event each time this screen is created.
		com.stats.agent.Analytics.onEvent(this, "InputSMS");	
		// Closes any splash screens still open, since the user has moved on into registration.
		ActivityStack.finishSplashActivities();
	}

}
