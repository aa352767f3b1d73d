/*
 * On each show, starts a new Timer that fires SoftInputFocusTask once after 300 ms; that task only
 * posts to the dialog's keyboardHandler.
 */
package com.android.liduoduo.widgets;

import android.content.DialogInterface;

import com.android.liduoduo.util.Logger;

import java.util.Timer;

class EarningsShowListener implements DialogInterface.OnShowListener {
    final EarningsDialog dialog;

    EarningsShowListener(EarningsDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialog) {
        Logger.debug("app.log", "yugushouyi  on show....");
        new Timer().schedule(new SoftInputFocusTask(this), 300);
    }
}
