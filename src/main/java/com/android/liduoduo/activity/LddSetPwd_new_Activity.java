/*
 * Sets a new password after a check code, reading the phone number, the code and a check_code
 * value from the launching intent. The password field drives the submit button's enabled look. An
 * eye icon toggles the field between hidden and visible text, and a focus listener recolours the
 * line under it. A valid submit posts message 103 to SetPwdHandler, and autoLogin logs in with a
 * SetPwdLoginCallback bound to this activity.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.Logger;

public class LddSetPwd_new_Activity extends LddBaseActivity {


    Context context;
    EditText newPwdInput;
    Button submitButton;
    String phoneNumber;
    String smsCode;
    int extraValue;
    Toast toast;
    ImageView passShowIcon;
    int pwdToggleCount;
    private int startType = -1;
    private int pwdType = -1;
    String checkCode = "";

    Handler handler = new SetPwdHandler(this);

    void autoLogin(String phone, String password) {
        LiduoduoApi.getInstance(getContext()).login(phone, password, new SetPwdLoginCallback(this, getContext()));
    }

    /**
     * deal with related UI after submit button status changed
     *
     * @param enabled true for green and enabled, false for gray and disabled
     */
    private void setSubmitEnabled(boolean enabled) {
        // The enabled look uses the R.anim.but background with white text. The disabled look uses
        // the grey shape with the logbttext colour. Clickability follows in either case.
        if (enabled) {
            submitButton.setBackgroundResource(R.anim.but);
            submitButton.setTextColor(Color.WHITE);
        } else {
            submitButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
            submitButton.setTextColor(getResources().getColor(R.color.logbttext));
        }
        submitButton.setClickable(enabled);
        submitButton.setFocusable(enabled);
    }

    private void bindViews() {
        newPwdInput = (EditText) findViewById(R.id.setpwd_new_password_et);
        submitButton = (Button) findViewById(R.id.setpwd_new_bt);
        passShowIcon = (ImageView) findViewById(R.id.setpwd_new_passshow);
        final View tline2 = findViewById(R.id.setpwd_new_lin_2);
        newPwdInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            // This is a field of the anonymous listener, not the callback parameter. It becomes
            // true on the first focus gain and is not reset anywhere in this listener.
            public boolean hasFocus;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    this.hasFocus = hasFocus;
                    tline2.setBackgroundResource(R.color.log_typecol);
                } else if (!(this.hasFocus || hasFocus)) {
                    tline2.setBackgroundResource(R.color.gray_ececec);
                }
            }
        });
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
                // Only 1 to 5 characters grey the button out; an empty field, or one with 6 or
                // more characters, enables it.
                if (!TextUtils.isEmpty(s.toString()) && s.length() < 6)
                    setSubmitEnabled(false);
                else
                    setSubmitEnabled(true);
            }
        });
        passShowIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The comparison checks for the visible-password value exactly. Visible mode sets
                // that variation on its own, and hidden mode restores class text with the password
                // variation. A first tap on a hidden field shows the text and the closed-eye icon;
                // the next tap hides it again.
                if (newPwdInput.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    return;
                }
                passShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                final String login_pwd = newPwdInput.getText().toString();
                // smsCode was read from the same "yanzm" extra in onCreate, so the first test
                // fails only when that extra is missing or empty. An empty password passes the
                // length test and reaches message 103.
                String yazhengma = getIntent().getStringExtra("yanzm");

                if (TextUtils.isEmpty(smsCode) || !smsCode.equals(yazhengma)) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(login_pwd) && login_pwd.length() < 6) {
                    Toast.makeText(context, "密码至少为6位", Toast.LENGTH_SHORT).show();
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
        titleText.setText("设置新密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.mainActivities.add(this);
        context = this;
        setContentView(R.layout.setpwd_new);
        startType = getIntent().getIntExtra("START_TYPE", 0);
        pwdType = getIntent().getIntExtra("type_key", -1);
        phoneNumber = getIntent().getStringExtra("phone_number");
        smsCode = getIntent().getStringExtra("yanzm");
        checkCode = getIntent().getStringExtra("check_code");
        // the code itself is not written to the log
        Logger.debug("dev.log", "check..code:" + (TextUtils.isEmpty(checkCode) ? "empty" : "***"));
        bindViews();
        initActionBar();
        bindListeners();
    }

}
