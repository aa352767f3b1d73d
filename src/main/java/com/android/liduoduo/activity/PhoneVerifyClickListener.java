/*
 * Reads the trimmed text of the activity's phoneInput and calls submitPhone only when
 * isMobileNumber accepts it. Otherwise a toast reports the bad input.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.Toast;

class PhoneVerifyClickListener implements View.OnClickListener {
    final LddYonghuxinxiRenzhengActivity activity;

    PhoneVerifyClickListener(LddYonghuxinxiRenzhengActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means leading or trailing spaces do not count against the format check.
        String phone = this.activity.phoneInput.getText().toString().trim();
        if (!this.activity.isMobileNumber(phone)) {
            Toast.makeText(this.activity.getContext(), "手机号码输入格式有误", Toast.LENGTH_LONG).show();
        } else if (phone.equals("")) {
            Toast.makeText(this.activity.getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.submitPhone();
        }
    }
}
