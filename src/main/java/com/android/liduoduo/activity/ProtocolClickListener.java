/*
 * Opens UserServerProtocalActivity from RegisterOnePhoneActivity when clicked. The intent is built
 * from the activity's context field.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class ProtocolClickListener implements View.OnClickListener {
    final RegisterOnePhoneActivity activity;

    ProtocolClickListener(RegisterOnePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context,
                UserServerProtocalActivity.class));
    }
}
