/*
 * Colours a separate target view rather than the view whose focus changed: bluelin while the
 * watched field has focus and gray once it loses it, so the target mirrors the field's focus
 * state.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.R;

class PwdFocusColorListener implements View.OnFocusChangeListener {
        final LddSetPwd_new_Activity activity;
        private final View targetView;

        PwdFocusColorListener(LddSetPwd_new_Activity activity, View button) {
            this.activity = activity;
            targetView = button;
        }

        @Override
        public void onFocusChange(View view, boolean isFocused) {
            if (isFocused) {
                targetView.setBackgroundColor(activity.getResources()
                        .getColor(R.color.bluelin));
            } else {
                targetView.setBackgroundColor(activity.getResources()
                        .getColor(R.color.gray));
            }
        }
    }
