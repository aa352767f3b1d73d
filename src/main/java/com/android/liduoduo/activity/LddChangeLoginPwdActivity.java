/*
 * Screen for changing the login password. onCreate records the start type, type key and check code
 * from the intent, then finds the views, sets up the action bar, which hides the inkey field, and
 * attaches a text watcher to the new and confirm fields and a click handler to submit.
 * updateSubmitState switches the submit button between an active and a disabled look, and
 * autoLogin signs in through LiduoduoApi with a LoginResponseCallback.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;

public class LddChangeLoginPwdActivity extends LddBaseActivity {

    EditText oldPwdEdit;// 原密码
    EditText newPwdEdit;// 新密码
    EditText confirmPwdEdit;// 确认密码
    EditText inkeyEdit;// inkey
    Button submitButton;// 提交按钮
    Context context;// 上下文
    /**
     * -1 until onCreate, which stores 0 when the START_TYPE extra is absent.
     */
    private int startType = -1;
    private int typeKey  = -1;
    // 启动时传入的校验码
    String checkCode = "";
    Handler handler = new ChangePwdHandler(this);


	void autoLogin(String mobile,String password) {
		LiduoduoApi.getInstance(this.getContext()).login(mobile, password,new LoginResponseCallback(this,this));
	}

	/**
	 * Look, clickable, focusable and enabled all change together, so a greyed button also ignores
	 * presses.
	 */
	void updateSubmitState(boolean isEnable) {
		if (isEnable) {
			submitButton.setBackgroundResource(R.anim.but);
			submitButton.setTextColor(Color.WHITE);
		} else {
			submitButton.setBackgroundResource(R.anim.new_logbt_shape_style);
			submitButton.setTextColor(getResources().getColor(R.color.logbttext));
		}
		submitButton.setClickable(isEnable);
		submitButton.setFocusable(isEnable);
		submitButton.setEnabled(isEnable);
	}
	
	private void findViews() {
	    oldPwdEdit = (EditText)findViewById(R.id.old_login_pwd_et);
	    newPwdEdit = (EditText)findViewById(R.id.set_login_pwd_et);
	    confirmPwdEdit = (EditText)findViewById(R.id.set_login_pwd_re_et);
	    inkeyEdit = (EditText)findViewById(R.id.set_login_inkey_et);
	    submitButton = (Button)findViewById(R.id.set_login_pwd_success_btn);
	}

	private void setListeners() {
	    newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
	    // Each field gets its own NewPwdTextWatcher instance.
	    confirmPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
	    submitButton.setOnClickListener(new ChangePwdClickListener(this));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("修改登录密码");
		// Uses inkeyEdit, so findViews must run before initActionBar, as onCreate does.
		inkeyEdit.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.mainActivities.add(this);
		context = LddChangeLoginPwdActivity.this;
		setContentView(R.layout.activity_change_login_pwd);
		startType = getIntent().getIntExtra("START_TYPE", 0);
		typeKey = getIntent().getIntExtra("type_key", -1);
		// getStringExtra gives null when the extra is absent, replacing the empty default.
		checkCode = getIntent().getStringExtra("check_code");
		com.android.liduoduo.util.Logger.debug("app.log", "check..code received");
		
		findViews();
		initActionBar();
		setListeners();
	}
}
