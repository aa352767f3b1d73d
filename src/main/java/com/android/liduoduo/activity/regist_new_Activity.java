/*
 * Registration screen that collects a phone number, a password and an invite code. onCreate sets
 * up the action bar, finds the views and attaches listener classes that each receive this
 * activity. It then sets the register button state from agreementChecked and numberPrefilled. The
 * phone field is filled from the number extra when one is given. Back opens LddMainActivity when
 * the yindaoregist extra was 1, and otherwise calls goBack.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.DebugToast;

import java.util.Timer;

public class regist_new_Activity extends LddBaseActivity {

	EditText phoneEdit, passwordEdit, inviteCodeEdit;// 手机号码和密码、邀请码输入框

	ImageView showPasswordIcon, clearPhoneIcon;// 密码显示、以及手机清除键
	/**
	 * Read from the START_TYPE extra, 0 when absent; in this class it is only logged.
	 */
	int startType;
	Button registerButton;//注册
	Context context;
	int pwdToggleCount;
	Dialog dialog;
	String pendingText;
	Toast toast;
	long lastPressTime = 0;
	boolean numberPrefilled = false;//号码是否已经填充了

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_registerphone_new);// 手机号码输入框
		registerButton = (Button) findViewById(R.id.register_new_bt);//下一步的按钮
		passwordEdit = (EditText) findViewById(R.id.et_registerpass_new);
		showPasswordIcon = (ImageView) findViewById(R.id.register_new_show);
		inviteCodeEdit = (EditText) findViewById(R.id.et_yaoqingma_new);
		clearPhoneIcon = (ImageView) findViewById(R.id.regist_login_delete);
		startType = getIntent().getIntExtra("START_TYPE", 0);
		DebugToast.logVerbose("START_TYPE", startType + ":regist");
		final View lin1 = findViewById(R.id.register_lin1);
		final View lin2 = findViewById(R.id.register_lin2);
		final View lin3 = findViewById(R.id.register_lin3);

		// Pairs each input with the view of its row (register_lin1 to register_lin3), and that
		// pair is handed to RegistFocusLineListener.
		setupFocusHighlight(phoneEdit, lin1);
		setupFocusHighlight(passwordEdit, lin2);
		setupFocusHighlight(inviteCodeEdit, lin3);

		// The watcher is added before the setText below, so a prefilled number also passes through
		// PhoneNumberTextWatcher.
		phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
		// A null or empty extra clears the field and leaves numberPrefilled false.
		if (getIntent().getStringExtra("number") != null
				&& getIntent().getStringExtra("number").length() > 0) {
			phoneEdit.setText(getIntent().getStringExtra("number"));
			numberPrefilled = true;
		} else {
			phoneEdit.setText("");
		}

	}

	private void bindListeners() {
		showPasswordIcon.setOnClickListener(new PasswordToggleListener(this));
		clearPhoneIcon.setOnClickListener(new ClearPhoneClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

    /**
     * Starts true. The register button is enabled only when this flag and numberPrefilled are both
     * true.
     */
    boolean agreementChecked = true;
	/**
	 * Example: with no number extra, numberPrefilled is false, so the button gets the
	 * new_logbt_shape_style background and the logbttext colour, and it is neither focusable nor
	 * clickable.
	 */
	final void updateRegisterButton() {
		boolean enabled = agreementChecked && numberPrefilled ;
		if (enabled) {
			registerButton.setBackgroundResource(R.anim.but);
			registerButton.setTextColor(Color.WHITE);
		} else {
			registerButton
					.setBackgroundResource(R.anim.new_logbt_shape_style);
			registerButton.setTextColor(getResources().getColor(
					R.color.logbttext));
		}
		// Focus and click follow the same flag, so a disabled button ignores taps and does not
		// merely look grey.
		registerButton.setFocusable(enabled);
		registerButton.setClickable(enabled);
	}

	/**
	 * A second tap within six seconds is not sent again; the user is told so.
	 */
	final void handleRepeatClick() {
		// Uses the context field assigned in onCreate, so it needs onCreate to have run.
		Toast.makeText(context, "请勿重复提交", Toast.LENGTH_SHORT).show();
	}

	public void setupFocusHighlight(EditText editText, final View line) {

		editText.setOnFocusChangeListener(new RegistFocusLineListener(this,line));

	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE); // 设置action bar显示
		backButton.setVisibility(View.VISIBLE); // 设置返回按钮显示
		titleText.setText("注册");// 设置标题
		// Reads the yindaoregist extra, 0 when absent. A value of 1 changes what Back does in
		// onKeyDown.
		guideRegist = getIntent().getIntExtra("yindaoregist", 0);
		backButton.setOnClickListener(new RegistBackClickListener(this));
	}

	/**
	 * 提示框延迟关闭函数
	 */
	@Override
	public void dismissProgress() {

		try {
			Timer timer = new Timer();
			// Dismissal is deferred by 3000 ms on a Timer thread, and RegistDismissTask receives
			// the timer along with the activity.
			timer.schedule(new RegistDismissTask(this,timer), 3000);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.mainActivities.add(this);
		// Must be set before any listener reaches handleRepeatClick, which toasts with this
		// context.
		context = this;
		setContentView(R.layout.register_new);
		initActionBar();
		initViews();
		bindListeners();
		// Must run after initViews, which sets numberPrefilled, and after the buttons are
		// found.
		updateRegisterButton();
		com.stats.agent.Analytics.onEvent(this,"RegisterPV");
	}

	int guideRegist;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of Back is handled here. The result of super.onKeyDown is returned
		// in every case, so the base class still sees the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (guideRegist == 1) {
					// Passes START_TYPE 0 to the main activity in place of goBack.
					Intent intent = new Intent(this, LddMainActivity.class);
					intent.putExtra("START_TYPE",0);
					startActivity(intent);
				} else {
					goBack();
				}
				break;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
