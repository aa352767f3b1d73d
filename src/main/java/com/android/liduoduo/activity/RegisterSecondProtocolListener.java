/*
 * Opens UserServerProtocalActivity from the second registration screen when clicked, using the
 * activity itself as the intent's context.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class RegisterSecondProtocolListener implements View.OnClickListener {
    final Register_new_Activity_second activity;

    RegisterSecondProtocolListener(Register_new_Activity_second activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(
                activity,
                UserServerProtocalActivity.class));
    }
}
