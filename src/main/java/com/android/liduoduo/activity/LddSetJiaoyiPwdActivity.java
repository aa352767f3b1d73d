/*
 * Lets the user set a transaction password, with an SMS check code that can be resent on request.
 * onCreate registers the activity in ActivityStack.mainActivities and reads START_TYPE, which
 * decides whether the check-code row is hidden before the views are bound. A text watcher on the
 * password field greys out the submit button while the entry is too short. The submit click is
 * handled by SetJiaoyiPwdClickListener with this activity. goBack returns to the main activity for
 * start type 1 and then calls ActivityStack.finishMainActivities.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.CheckCodeTimer;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

public class LddSetJiaoyiPwdActivity extends LddBaseActivity {

    Context context;
    int startType = -1;
    private int countdown = 60;
    Button submitButton, resendButton;
    EditText pwdInput, confirmPwdInput, checkCodeInput;
    LinearLayout checkCodeLayout;
    boolean hideCheckCode = false;

    Handler handler = new SetJiaoyiPwdHandler(this);

    /**
     * deal with related UI after submit button status changed
     *
     * @param enabled true for green and enabled, false for gray and disabled
     */
    private void setSubmitEnabled(boolean enabled) {
        // Colour, clickability and focusability always change together, so a grey button also
        // ignores taps.
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.ldd_green_btn_shape_style);
        } else {
            submitButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
        }
        submitButton.setClickable(enabled);
        submitButton.setFocusable(enabled);
    }

    private void bindViews() {
        pwdInput = (EditText) findViewById(R.id.set_jiaoyi_pwd_et);
        confirmPwdInput = (EditText) findViewById(R.id.set_jiaoyi_pwd_re_et);
        checkCodeInput = (EditText) findViewById(R.id.jiaoyi_checkcode_et);
        submitButton = (Button) findViewById(R.id.set_jiaoyi_pwd_success_btn);
        resendButton = (Button) findViewById(R.id.jiaoyi_resend_checkcode_btn);
        pwdInput.setHint(getResources().getString(R.string.set_jiaoyipwd_hint1_str));
        confirmPwdInput.setHint(getResources().getString(R.string.set_jiaoyipwd_hint2_str));
        checkCodeLayout = (LinearLayout) findViewById(R.id.yanzhengma_layout);
        // This reads hideCheckCode, so onCreate must set it before calling bindViews. After that,
        // the row's visibility is not changed again in this activity.
        if (hideCheckCode) {
            checkCodeLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        pwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is disabled only for 1 to 5 characters. "123" disables it, while both ""
                // and "123456" enable it, so an empty field still leaves the button enabled.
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
        submitButton.setOnClickListener(new SetJiaoyiPwdClickListener(this));
        resendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    /**
     * The mobile number comes from UserPrefs. Success and error both just toast, the error toast
     * showing the server's response text. The countdown on the resend button starts as soon as
     * sendDealPasswordSms returns, not from inside either callback.
     */
    final void sendCode() {
        String phone = UserPrefs.getInstance(getContext()).getMobile();

        LiduoduoApi.getInstance(getContext()).sendDealPasswordSms(phone, new RequestCallback(getContext()) {

            @Override
            public void onSuccess(String responseBody) {
                Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int statusCode, String errorResponse) {
                Toast.makeText(getContext(), errorResponse, Toast.LENGTH_SHORT).show();
            }

        });
        // start countdown
        new CheckCodeTimer(this, resendButton).start();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("设置交易密码");
    }

    @Override
    public void goBack() {
        // For START_TYPE 1, the main activity is opened with START_TYPE 1 before the stacked
        // activities are finished. Any other start type only finishes them.
        if (startType == 1) {
            Logger.debug("dev.log", "LddSetPwdActivity..back.....");
            Intent intent = new Intent(this, LddMainActivity.class);
            intent.putExtra("START_TYPE", 1);
            startActivity(intent);
        }
        ActivityStack.finishMainActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in ActivityStack.mainActivities, the same list goBack's finishMainActivities
        // call is named after.
        ActivityStack.mainActivities.add(this);
        context = this;
        setContentView(R.layout.activity_set_jiaoyi_pwd);
        // A missing extra reads as 0, so only an explicit 1 hides the check-code row.
        startType = getIntent().getIntExtra("START_TYPE", 0);

        if (startType == 1) {
            hideCheckCode = true;
        }

        initActionBar();
        bindViews();
        bindListeners();
    }

}
