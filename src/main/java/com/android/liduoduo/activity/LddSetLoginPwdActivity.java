/*
 * Sets a login password in one of two modes, chosen by the "type_key" extra. onCreate reads
 * START_TYPE, type_key and check_code, then binds the views before initActionBar. That order
 * matters because initActionBar shows or hides the inkey field. The submit click checks the
 * entries locally and, when they pass, posts message 103 to SetLoginPwdHandler. autoLogin logs in
 * through LiduoduoApi with a LoginRequestCallback bound to this activity.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.Logger;

public class LddSetLoginPwdActivity extends LddBaseActivity {

    Context context;
    EditText newPwdInput, confirmPwdInput, inkeyInput;
    Button submitButton;
    int startType = -1;
    int pwdType = -1;
    String checkCode = "";
    Handler handler = new SetLoginPwdHandler(this);

    void autoLogin(String phone, String password) {
        LiduoduoApi.getInstance(getContext()).login(phone, password, new LoginRequestCallback(this, getContext()));
    }

    /**
     * deal with related UI after submit button status changed
     *
     * @param enabled true for green and enabled, false for gray and disabled
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.ldd_green_btn_shape_style);
        } else {
            submitButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
        }
        // Clickability and focusability follow the colour, so the grey state also blocks taps.
        submitButton.setClickable(enabled);
        submitButton.setFocusable(enabled);
    }

    private void bindViews() {
        newPwdInput = (EditText) findViewById(R.id.set_login_pwd_et);
        confirmPwdInput = (EditText) findViewById(R.id.set_login_pwd_re_et);
        inkeyInput = (EditText) findViewById(R.id.set_login_inkey_et);
        submitButton = (Button) findViewById(R.id.set_login_pwd_success_btn);
    }

    private void bindListeners() {
        newPwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only lengths 1 to 5 disable the button; an empty field or one with 6 or more
                // characters leaves it enabled.
                if (!TextUtils.isEmpty(s.toString()) && s.length() < 6)
                    setSubmitEnabled(false);
                else
                    setSubmitEnabled(true);
            }
        });
        confirmPwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                final String login_pwd = newPwdInput.getText().toString();
                final String confirm_pwd = confirmPwdInput.getText().toString();
                final String inkey = inkeyInput.getText().toString();

                // Checks run in order: empty, then fewer than 6 characters, then mismatch with the
                // confirmation. "12345" stops at the length toast, and "123456" with "123457"
                // stops at the mismatch toast. "123456" entered twice sends message 103.
                if (TextUtils.isEmpty(login_pwd)) {
                    Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!TextUtils.isEmpty(login_pwd) && login_pwd.length() < 6) {
                    Toast.makeText(context, "密码至少为6位", Toast.LENGTH_SHORT).show();
                } else if (!login_pwd.equals(confirm_pwd)) {
                    Toast.makeText(context, "和确认密码不相同", Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(103);
                }
            }
        });
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // Only type 1041 shows the inkey field with the first title. Any other value, including
        // the default -1 when the extra is absent, hides the field and uses the second title.
        if (pwdType == 1041) {
            titleText.setText("设置登录密码");
            inkeyInput.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("忘记登录密码");
            inkeyInput.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.mainActivities.add(this);
        context = this;
        setContentView(R.layout.activity_set_login_pwd);
        startType = getIntent().getIntExtra("START_TYPE", 0);
        // A missing type_key gives -1, which falls into the non-1041 branch of initActionBar.
        pwdType = getIntent().getIntExtra("type_key", -1);
        checkCode = getIntent().getStringExtra("check_code");
        // the code itself is not written to the log
        Logger.debug("dev.log", "check..code:" + (TextUtils.isEmpty(checkCode) ? "empty" : "***"));
        bindViews();
        initActionBar();
        bindListeners();
    }

}
