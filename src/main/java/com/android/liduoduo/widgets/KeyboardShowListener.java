/*
 * On each show of ChargeDialog, starts a new Timer that fires KeyboardFocusTask once after 600 ms;
 * that task only posts to the dialog's handler, which does the focusing.
 */
package com.android.liduoduo.widgets;

import android.content.DialogInterface;

import com.android.liduoduo.util.Logger;

import java.util.Timer;

class KeyboardShowListener implements DialogInterface.OnShowListener {
    final ChargeDialog dialog;

    KeyboardShowListener(ChargeDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialog) {
        Logger.debug("app.log", "yugushouyi  on show....");
        new Timer().schedule(new KeyboardFocusTask(this), 600);
    }
}
