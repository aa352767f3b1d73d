/*
 * Click handler for the set-password submit button; it only validates and hands off, and the
 * request itself is made when the activity's handler processes message 103.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;

/**
 * Rejects an empty password with the shared toast. Otherwise it posts 103 so the handler sends the
 * reset-password request.
 */
class PwdSubmitClickListener implements View.OnClickListener {
        final LddSetPwd_new_Activity activity;

        PwdSubmitClickListener(LddSetPwd_new_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Not trimmed, so a password made only of spaces passes the empty check and is sent.
            String password = activity.newPwdInput.getText().toString();

            if (TextUtils.isEmpty(password)) {
                // The activity's single toast is built on first use and afterwards given new text
                // and duration, so a repeated click replaces the visible toast rather than
                // queueing another.
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.context, activity.getResources().getString(R.string.pwd_empty_reminder),
                            Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(activity.getResources().getString(R.string.pwd_empty_reminder));
                    activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } else if (!TextUtils.isEmpty(password)) {
                activity.handler.sendEmptyMessage(103);
            }

        }
    }
