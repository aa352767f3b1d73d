/*
 * Opens RegisterTwoCheckCodeActivity with type_key 1043. When the login screen was launched with
 * tend_check, it forwards that flag and the tenderModel to the next screen.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LddLoginAndRegistActivity activity;

    RegisterClickListener(LddLoginAndRegistActivity activity)  {
        this.activity = activity;
    }

    public void onClick(View view) {
        // activity.context is used as the intent's source, while the start goes through the
        // activity itself.
        Intent intent = new Intent(activity.context, RegisterTwoCheckCodeActivity.class);
        intent.putExtra("type_key", 1043);
        if (activity.getIntent().getBooleanExtra("tend_check", false)) {
            intent.putExtra("tend_check", true);
            intent.putExtra("tenderModel", (Parcelable)activity.getIntent().getParcelableExtra("tenderModel"));
        }
        activity.startActivity(intent);
    }
}
