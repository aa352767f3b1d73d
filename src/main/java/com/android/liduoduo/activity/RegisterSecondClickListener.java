/*
 * Handles the two buttons on the second registration screen. The resend button records one
 * analytics event when its label already contains "重新获取" and another otherwise, then asks the
 * activity for a new code. The next button records a completion event and may post message 103 to
 * the screen's handler.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.util.DebugToast;

class RegisterSecondClickListener implements View.OnClickListener {
    final Register_new_Activity_second activity;

    RegisterSecondClickListener(Register_new_Activity_second activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.resendButton) {

            DebugToast.logVerbose("zhuce2",
                    activity.resendButton.getText().toString());

            if(activity.resendButton.getText().toString().contains("重新获取")) {
                com.stats.agent.Analytics.onEvent(activity, "ZCXQclick");
            }else {
                com.stats.agent.Analytics.onEvent(activity, "ZCGetVer");
            }

            activity.sendCheckCode();

        } else if (view == activity.nextButton) {

            com.stats.agent.Analytics.onEvent(activity,"YZComplete");
            // Submission needs both a checked agreement box and a non-blank code; a code of only
            // spaces is refused. Otherwise the click records the event and does nothing more.
            if (activity.agreeCheckBox.isChecked()
                    && !activity.codeEdit.getText().toString().trim().isEmpty()) {
                activity.handler
                        .sendEmptyMessage(103);
            }
        }

    }
}
