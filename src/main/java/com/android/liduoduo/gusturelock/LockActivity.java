/*
 * Unlock screen that checks a drawn gesture against the one saved in UserPrefs. onCreate loads the
 * saved gesture and the START_TYPE extra, and finishes at once if no gesture is saved. Each
 * completed drawing reaches onPatternDetected through PatternListener. A match routes by
 * START_TYPE and closes; a third consecutive miss clears the gesture and asks the server to log
 * out. LogoutResponseHandler then writes logoutResult and calls onLogoutResult, which restarts the
 * main screen on success.
 */
package com.android.liduoduo.gusturelock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddBaseActivity;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.List;

public class LockActivity extends LddBaseActivity implements View.OnClickListener, PatternListener {
    /**
     * -1 unless the intent carries START_TYPE; 773 and 775 select the alternate branches in
     * onPatternDetected and initActionBar.
     */
    private int startType = -1;
    /**
     * Counts misses since the last reset; it goes back to 0 only on the third miss, while a match
     * finishes the screen instead.
     */
    private int failedAttempts;
    private LockPatternView patternView;
    private List savedPattern;
    TextView forgetPasswordView;
    /**
     * Set by LogoutResponseHandler just before it calls onLogoutResult with the same value.
     */
    int logoutResult;

    public void onLogoutResult(int result) {
        DebugToast.logVerbose("loginOut", "" + result);
        // Only 1 acts; 0, from a failed request or a non-1 status, leaves this screen open.
        if (result == 1) {
            Intent intent = new Intent(LockActivity.this.getContext(), LddMainActivity.class);
            intent.putExtra("START_TYPE", 0);
            Chooseyouhui.getInstance().setLosing(1);
            DebugToast.showToast(this, "重新登录");
            this.startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPatternCellAdded(List pattern) {
        Logger.debug("LockActivity", "onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List pattern) {
        Logger.debug("LockActivity", "onPatternDetected");
        // List.equals compares cell by cell in order, so the same cells drawn in another order do
        // not match.
        if (pattern.equals(savedPattern)) {
            if (startType == 773) {
                startActivity(new Intent(this, LockSetupActivity.class));
            } else if (startType == 775) {
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent(this, LddMainActivity.class));
            }
            finish();
        } else {
            failedAttempts++;
            // Example: the third wrong drawing in a row clears the saved gesture, resets the
            // counter and sends the logout request; the first two only clear the view and show a
            // toast.
            if (failedAttempts == 3) {
                UserPrefs.getInstance(getContext()).clearGestureLock();
                failedAttempts = 0;
                LiduoduoApi.getInstance(this).logout(
                        new LogoutResponseHandler(this, getContext()));
            } else {
                patternView.clearPattern();
                Toast.makeText(this, R.string.lockpattern_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        titleText.setTextColor(getResources().getColor(R.color.ldd_info_color));
        // startType must already be read, which is why onCreate calls this last.
        if (startType == 773) {
            titleText.setText("修改手势密码");
        } else if (startType == 775) {
            titleText.setText("关闭手势密码");
        } else {
            titleText.setText("输入手势密码");
        }
    }

    @Override
    public void onPatternStart() {
        Logger.debug("LockActivity", "onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Logger.debug("LockActivity", "onPatternCleared");
    }

    @Override
    public void onClick(View v) {
        if (v == forgetPasswordView) {
            createConfirmDialog(this, "忘记密码？", "点击确定，需要重新登录。", new LogoutConfirmListener(this), new CancelListener(LockActivity.this)).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedGesture = UserPrefs.getInstance(getContext()).getGestureLock();
        // No saved gesture means there is nothing to check; the layout is never set, so
        // patternView stays null.
        if (savedGesture == null) {
            finish();
        } else {
            startType = getIntent().getIntExtra("START_TYPE", -1);
            savedPattern = LockPatternView.stringToPattern(savedGesture);
            setContentView(R.layout.activity_lock);
            patternView = (LockPatternView) this.findViewById(R.id.lock_pattern);
            patternView.setOnPatternListener(this);
            forgetPasswordView = (TextView)this.findViewById(R.id.lock_wangji_mima_tv);
            forgetPasswordView.setOnClickListener(this);
            initActionBar();
        }
    }
}
