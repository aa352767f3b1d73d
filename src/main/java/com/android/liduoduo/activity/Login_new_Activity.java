/*
 * Login form. onCreate registers the screen in ActivityStack.mainActivities, reads the START_TYPE
 * and yindaolaide extras, wires the fields and draws the login button gray until phoneValid
 * becomes true. PhoneGroupingWatcher follows the phone text, LoginButtonClickListener triggers
 * sendLogin, and the reply goes to LoginResponseHandler while LoginResultHandler serves as the
 * screen's handler. dismissProgress defers LoginTimeoutTask by three seconds. The system back key
 * and the action-bar back button both go through LoginBackClickListener.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;

import java.util.Timer;

/**
 * Login screen: phone number and password, with links to registration and password recovery.
 */
public class Login_new_Activity extends LddBaseActivity {

	Context context;
	Toast toast;
	EditText phoneEdit, passwordEdit;// 手机号码和密码输入框
	ImageView eyeIcon;// 密码显示
	View clearPwdButton;// 密码清除键
	int visibilityToggleCount;
	Button loginButton;
	/**
	 * Starts false, so the button begins gray and unclickable.
	 */
	boolean phoneValid = false;
	long lastClickTime = 0;
	/**
	 * START_TYPE extra, 0 when absent.
	 */
	int startType;
	int returnType;// 1: 从引导页进入
	Handler resultHandler = new LoginResultHandler(this);

	/** Sends the login; the phone is sent without the spaces of its 3-4-4 format. */
	void sendLogin() {
		// For example "138 1234 5678" is sent as "13812345678"; the password is sent as typed,
		// untrimmed.
		LiduoduoApi.getInstance(this).login(phoneEdit.getText().toString().replace(" ", ""),
				passwordEdit.getText().toString(), new LoginResponseHandler(this, this));
	}

	final void onRapidClick() {
		Toast.makeText(context, "请勿重复提交", Toast.LENGTH_SHORT).show();
	}

	final void handleIntentError() {
		finish();
	}

	/** The login button is usable only with a valid phone number. */
	final void updateLoginButton() {
		if (phoneValid) {
			loginButton.setBackgroundResource(R.drawable.ldd_green_btn_shape_style);
		} else {
			loginButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
		}
		// Focus and clicks are turned off along with the gray background, so taps with an invalid
		// phone do nothing.
		loginButton.setFocusable(phoneValid);
		loginButton.setClickable(phoneValid);
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.login_new_phone_et);
		passwordEdit = (EditText) findViewById(R.id.login_new_pwd_et);
		eyeIcon = (ImageView) findViewById(R.id.login_new_show);
		clearPwdButton = findViewById(R.id.login_new_delete);
		loginButton = (Button) findViewById(R.id.login_new_bt);
		// The int 1 or 2 tells the shared focus listener which field and underline it serves.
		phoneEdit.setOnFocusChangeListener(new LoginFieldFocusListener(this, findViewById(R.id.login_new_lin1), 1, phoneEdit));
		passwordEdit.setOnFocusChangeListener(new LoginFieldFocusListener(this, findViewById(R.id.login_new_lin2), 2, passwordEdit));
		phoneEdit.addTextChangedListener(new PhoneGroupingWatcher(this));
		eyeIcon.setOnClickListener(new PasswordVisibilityListener(this));
		clearPwdButton.setOnClickListener(new ClearInputClickListener(this));
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		findViewById(R.id.login_new_regist_tv).setOnClickListener(new LoginRegisterClickListener(this));
		findViewById(R.id.login_new_forget_tv).setOnClickListener(new ForgetPassLinkClickListener(this));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("登录");
		backButton.setOnClickListener(new LoginBackClickListener(this));
	}

	@Override
	public void dismissProgress() {
		try {
			Timer timer = new Timer();
			// LoginTimeoutTask runs 3000 ms later on the timer's own thread and receives the timer
			// along with the activity.
			timer.schedule(new LoginTimeoutTask(this, timer), 3000);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// closed by the login reply once the next screen is open
		ActivityStack.mainActivities.add(this);
		context = this;
		startType = getIntent().getIntExtra("START_TYPE", 0);
		returnType = getIntent().getIntExtra("yindaolaide", 0);
		setContentView(R.layout.activity_login_new);
		initActionBar();
		initViews();
		// Applied once at start so the button shows gray before anything is typed.
		updateLoginButton();
	}

	@Override
	protected void goBack() {
		// The system back key takes the same path as the action-bar back button.
		new LoginBackClickListener(this).onClick(backButton);
	}
}
