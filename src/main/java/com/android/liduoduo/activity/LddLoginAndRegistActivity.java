package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.UserPrefs;

/**
 * Login for a phone found registered on the previous screen: only the password is asked for.
 */
public class LddLoginAndRegistActivity extends LddBaseActivity {
	Context context;
	EditText pwdEdit;
	Button loginButton;
	/**
	 * The handler is built with this activity, so each instance gets its own.
	 */
	Handler handler = new LoginTenderHandler(this);

	/** Used when the tender screen cannot be opened after login. */
	final void gotoNextPage() {
		// finish() keeps this screen off the back stack beneath the main screen.
		startActivity(new Intent(this, LddMainActivity.class));
		finish();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("登录");
		LoginClickListener listener = new LoginClickListener(this);
		showLeftText("返回", listener);
		showRightText("注册", listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// closed by the login reply once the next screen is open
		ActivityStack.mainActivities.add(this);
		context = this;
		setContentView(R.layout.activity_login_and_regist);
		initActionBar();
		UserPrefs prefs = UserPrefs.getInstance(this);
		((TextView) findViewById(R.id.login_regist_phone_tv)).setText("账号：" + prefs.maskPhone(prefs.getTestPhone()));
		pwdEdit = (EditText) findViewById(R.id.login_regist_pwd_et);
		loginButton = (Button) findViewById(R.id.login_regist_bt);
		loginButton.setOnClickListener(new LoginClickListener(this));
		// The forgot-password text gets a RegisterClickListener, not the login listener.
		findViewById(R.id.login_regist_forget_tv).setOnClickListener(new RegisterClickListener(this));
	}
}
