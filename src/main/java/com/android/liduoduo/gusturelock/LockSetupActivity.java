/*
 * Two-pass gesture setup: the user draws a pattern, draws it again, and only a matching pair is
 * saved to UserPrefs as a string. onPatternDetected stores or compares the drawings and advances
 * the step field, and updateForStep applies each step to the buttons and the pattern view. Steps
 * are 1 for the first drawing, 2 as a pass-through after it, 3 for the confirming drawing and 4
 * for the comparison. goBack leaves the flow through ActivityStack, optionally reopening the main
 * screen.
 */
package com.android.liduoduo.gusturelock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddBaseActivity;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class LockSetupActivity extends LddBaseActivity implements View.OnClickListener, PatternListener {
    /**
     * Current setup step, 1 to 4; updateForStep reads it and may rewrite it.
     */
    private int step;
    private boolean patternMatched = false;
    /**
     * First accepted drawing; null means the next valid drawing counts as the first one.
     */
    private List pattern;
    Context context;
    private Button leftButton;
    private Button rightButton;
    private LockPatternView patternView;
    private int startType = -1;
    private TextView titleView;

    /**
     * Step 2 and a failed step 4 both set step to 3 and recurse, so a call never ends on 2 or on a
     * mismatch.
     */
    private void updateForStep() {
        switch (step) {
            case 1:
                leftButton.setText(R.string.cancel);
                rightButton.setText("");
                rightButton.setEnabled(false);
                // Resetting pattern to null makes the next drawing count as a first drawing again.
                pattern = null;
                patternMatched = false;
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case 2:
                titleView.setText("再次绘制解锁密码");
                patternView.disableInput();
                step = 3;
                updateForStep();
                break;
            case 3:
                leftButton.setText(R.string.cancel);
                rightButton.setText("");
                rightButton.setEnabled(false);
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case 4:
                leftButton.setText(R.string.cancel);
                // On a match the string form of the first drawing is saved before goBack closes
                // the flow.
                if (patternMatched) {
                    UserPrefs.getInstance(getContext()).setGestureLock(LockPatternView.patternToString(pattern));
                    goBack();
                    patternView.disableInput();
                } else {
                    rightButton.setText("");
                    Toast toast = Toast.makeText(
                            context,
                            getResources()
                                    .getString(R.string.pwd_error_equal),
                            Toast.LENGTH_LONG);
                    toast.show();
                    patternView.enableInput();
                    rightButton.setEnabled(false);
                    patternView.disableInput();
                    // A mismatch keeps the first drawing and returns to step 3, so only the
                    // confirmation is redrawn.
                    step = 3;
                    updateForStep();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternCellAdded(List pattern) {
        Logger.debug("LockSetupActivity", "onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List pattern) {
        Logger.debug("LockSetupActivity", "onPatternDetected");
        // A drawing under four cells, such as three cells, only shows a toast; step and stored
        // pattern stay as they were.
        if (pattern.size() < 4) {
            Toast.makeText(this,
                    R.string.lockpattern_recording_incorrect_too_short, Toast.LENGTH_LONG).show();
        } else {
            if (LockSetupActivity.this.pattern == null) {
                // Keeps a separate copy of the cells, not the list object passed in by the view.
                LockSetupActivity.this.pattern = new ArrayList(pattern);
                step = 2;
                updateForStep();
            } else {
                // List equality means the same cells in the same order; any difference sends step
                // 4 down its retry branch.
                if (LockSetupActivity.this.pattern.equals(pattern)) {
                    patternMatched = true;
                } else {
                    patternMatched = false;
                }
                step = 4;
                updateForStep();
            }
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setVisibility(View.VISIBLE);
        showLeftText("取消", this);
        leftText.setOnClickListener(new SetupCancelListener(this));
        titleText.setText("设置手势密码");
        titleText.setTextColor(getResources().getColor(R.color.ldd_info_color));
    }

    /**
     * START_TYPE 1 first reopens the main screen with START_TYPE 1; any other value only closes
     * the registered activities, this one included.
     */
    @Override
    protected void goBack() {
        if (startType == 1) {
            Intent intent = new Intent(this, LddMainActivity.class);
            intent.putExtra("START_TYPE", 1);
            startActivity(intent);
        }
        ActivityStack.finishMainActivities();
    }

    @Override
    public void onPatternStart() {
        Logger.debug("LockSetupActivity", "onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Logger.debug("LockSetupActivity", "onPatternCleared");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                // Steps 1, 3 and 4 cancel the whole flow without saving.
                if (step == 1 || step == 3 || step == 4) {
                    goBack();
                } else if (step == 2) {
                    step = 1;
                    updateForStep();
                }
                break;
            case R.id.right_btn:
                if (step == 2) {
                    step = 3;
                    updateForStep();
                } else if (step == 4) {
                    UserPrefs.getInstance(getContext()).setGestureLock(LockPatternView.patternToString(pattern));
                    goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered so goBack can close it through ActivityStack.
        ActivityStack.mainActivities.add(this);
        setContentView(R.layout.activity_lock_setup);
        initActionBar();
        context = this;
        patternView = (LockPatternView) this.findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(this);
        leftButton = (Button) this.findViewById(R.id.left_btn);
        rightButton = (Button) this.findViewById(R.id.right_btn);
        startType = getIntent().getIntExtra("START_TYPE", -1);
        titleView = (TextView)findViewById(R.id.lock_pwd_title_tv);
        // Runs last because step 1 touches the buttons and the pattern view found above.
        step = 1;
        updateForStep();
    }
}
