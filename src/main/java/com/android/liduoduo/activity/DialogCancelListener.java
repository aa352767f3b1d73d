/*
 * Click listener for the cancel button of a points-shop dialog; any click cancels the dialog it
 * was built with.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.widgets.TipDialog;

class DialogCancelListener implements View.OnClickListener{
    private final TipDialog dialog;
    final MyJifenshangchengActivity activity;

    DialogCancelListener(MyJifenshangchengActivity myJifenshangchengActivity, TipDialog dialogValue)
    {
        activity = myJifenshangchengActivity;
        dialog = dialogValue;
    }

    public void onClick(View v) {
        dialog.cancel();
    }

}
