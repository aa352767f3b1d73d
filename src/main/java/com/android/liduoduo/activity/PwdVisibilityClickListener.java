/*
 * Toggles the new-password field between plain and masked text, choosing by the parity of the
 * activity's pwdToggleCount and swapping the eye icon to match.
 */
package com.android.liduoduo.activity;

import android.text.InputType;
import android.view.View;

import com.android.liduoduo.R;

class PwdVisibilityClickListener implements View.OnClickListener {
        final LddSetPwd_new_Activity activity;

        PwdVisibilityClickListener(LddSetPwd_new_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A blank or whitespace-only field ignores the click and leaves the counter unchanged,
            // so the next real toggle starts from the same state.
            if (activity.newPwdInput.getText().toString().trim().isEmpty()) {
                return;
            }

            // Example: a count of 0 shows the text and becomes 1, and the next click masks it
            // again and makes it 2.
            if (activity.pwdToggleCount % 2 == 0) {// 显示明文
                activity.passShowIcon.setImageResource(R.drawable.showpwd_nomal);
                activity.newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                activity.pwdToggleCount++;
            } else {
                activity.passShowIcon.setImageResource(R.drawable.showpwd_press);
                activity.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                activity.pwdToggleCount++;
            }
        }
    }
