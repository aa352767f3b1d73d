/*
 * Runs an SMS verification-code screen in one of two modes, chosen by the int extra "type_key"
 * (default 1041). In mode 1041 the title shows the stored test phone, and a registration code is
 * requested as soon as the screen opens. In mode 1043 the screen is titled for a forgotten login
 * password and waits for the user to ask for a code for the typed number. Clicks go to
 * ForgetPassSubmitClickListener, and phone edits go to PhoneNumberWatcher. Both receive this
 * activity and can use the enable toggles and requestCode.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

public class Forgetpass_newActivity extends LddBaseActivity
{

	/**
	 * Only 1041 and 1043 are handled; any other value leaves the title unset and sends no request.
	 */
	private int requestType;
	EditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	Button submitButton;
	boolean phoneValid;
	private int countdownSeconds2;
	String countryCode;
	private TextView titleView;
	long lastSendTime;
	private Handler handler;
	private android.view.View.OnClickListener clickListener;
	Toast toast;

	public Forgetpass_newActivity()
	{
		requestType = 1041;
		countdownSeconds2 = 60;
		countryCode = "1";
		lastSendTime = 0L;
		handler = new ForgetPassCodeHandler(this);
		clickListener = new ForgetPassSubmitClickListener(this);
	}

	/**
	 * Disabling also clears clickable and focusable, so the shared click listener gets no events
	 * from the submit button until it is enabled again.
	 */
	void setSubmitEnabled(boolean flag)
	{
		if (flag)
		{
			submitButton.setBackgroundResource(R.anim.but);
			submitButton.setTextColor(Color.WHITE);
		}
		else
		{
			submitButton.setBackgroundResource(R.anim.new_logbt_shape_style);
			submitButton.setTextColor(getResources().getColor(
					R.color.logbttext));
		}
		submitButton.setClickable(flag);
		submitButton.setFocusable(flag);
	}

	/**
	 * Only the text colour marks the state here; unlike setSubmitEnabled, the background is left
	 * unchanged.
	 */
	void setSendCodeEnabled(boolean flag)
	{
		if (flag)
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.forgetyanzhengma));
		else
			sendCodeButton.setTextColor(getResources().getColor(R.color.gray));
		sendCodeButton.setClickable(flag);
		sendCodeButton.setFocusable(flag);
	}

	private void initForRequestType()
	{
		switch (requestType)
		{
		case 1041:
			titleText.setText("\u586B\u5199\u9A8C\u8BC1\u7801");
			// The test phone is passed through maskPhone twice before being put into the localized
			// title template.
			titleView.setText(String
					.format(getResources().getString(
							R.string.register_checkcode_title_str),
							new Object[]
							{
								UserPrefs
										.getInstance(getContext())
										.maskPhone(
												UserPrefs
														.getInstance(
																getContext())
														.maskPhone(
																UserPrefs
																		.getInstance(
																				getContext())
																		.getTestPhone()))
							}));
			// The request is made during onCreate, so in this mode a code is sent on every fresh
			// start of the screen.
			requestCode();
			break;

		case 1043:
			// Only this mode enables the send-code button here; in mode 1041 it keeps whatever
			// state the layout gives it.
			setSendCodeEnabled(true);
			titleText.setText("\u5FD8\u8BB0\u767B\u5F55\u5BC6\u7801");
			break;
		}
	}

	private void findViews()
	{
		phoneInput = (EditText) findViewById(R.id.et_forgetpass_new);
		sendCodeButton = (Button) findViewById(R.id.forget_new_yanzheng);
		codeInput = (EditText) findViewById(R.id.et_forgetyanzhma_new);
		submitButton = (Button) findViewById(R.id.forget_new_bt);
		titleView = (TextView) findViewById(R.id.send_checkcode_title_tv);
		// A "phone" extra pre-fills the field and marks it valid with submit enabled. Without it
		// the field is cleared and submit stays disabled.
		if (getIntent().getStringExtra("phone") != null)
		{
			phoneInput.setText(getIntent().getStringExtra("phone"));
			phoneValid = true;
			setSubmitEnabled(true);
		}
		else
		{
			phoneInput.setText("");
			phoneValid = false;
			setSubmitEnabled(false);
		}
	}

	/**
	 * Both buttons share one listener, which must tell them apart by view.
	 */
	private void setListeners()
	{
		sendCodeButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
	}

	/**
	 * A second submit within six seconds is not sent again; the user is told so.
	 */
	final void onRapidClick()
	{
		Toast.makeText(this, "请勿重复提交", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The two modes send to different numbers and pass different result handlers: the stored test
	 * phone with ForgetpassToastHandler, or the typed number with SmsCodeHandler.
	 */
	final void requestCode()
	{
		switch (requestType)
		{
		case 1041:
			String phone = UserPrefs.getInstance(getContext()).getTestPhone();
			LiduoduoApi.getInstance(getContext()).sendRegisterSms(phone,
					new ForgetpassToastHandler(this, getContext()));
			break;

		case 1043:
			// Spaces are stripped before sending, so "123 4567" is sent as "1234567".
			String login = phoneInput.getText().toString().replace(" ", "");
			LiduoduoApi.getInstance(getContext()).sendForgetPasswordSms(login,
					new SmsCodeHandler(this, getContext()));
			break;
		}
	}

	protected void initActionBar()
	{
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		ActivityStack.mainActivities.add(this);
		setContentView(R.layout.forgetpass_new);
		// requestType must be read before initForRequestType, which branches on it.
		requestType = getIntent().getIntExtra("type_key", 1041);
		initActionBar();
		// findViews must run before setListeners and initForRequestType, since both use the view
		// fields it sets.
		findViews();
		setListeners();
		initForRequestType();
	}
}
