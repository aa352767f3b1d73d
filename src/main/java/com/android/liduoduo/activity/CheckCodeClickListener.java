/*
 * Routes clicks on the check-code screen. The resend button asks the activity for a new code. The
 * OK button opens the login-password screen and passes along the typed code.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class CheckCodeClickListener implements View.OnClickListener {
    final RegisterTwoCheckCodeActivity activity;

    CheckCodeClickListener(RegisterTwoCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (view == activity.resendButton) {
            activity.sendCheckCode();
        } else if (view == activity.okButton) {
            // The next screen gets the caller's START_TYPE and type_key, each defaulting to -1
            // when absent, plus the trimmed code.
            Intent intent = new Intent(activity,LddSetLoginPwdActivity.class);
            intent.putExtra("START_TYPE", activity.getIntent().getIntExtra("START_TYPE", -1));
            intent.putExtra("type_key", activity.getIntent().getIntExtra("type_key", -1));
            intent.putExtra("check_code", activity.codeEdit.getText().toString().trim());
            // The tender model is forwarded only when this screen was opened with tend_check set.
            if(activity.getIntent().getBooleanExtra("tend_check", false)){
                intent.putExtra("tend_check", true);
                intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
            }
            activity.startActivity(intent);
        }
    }
}
