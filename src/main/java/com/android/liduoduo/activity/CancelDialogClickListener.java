/*
 * Dialog button listener that holds an LddBaseActivity; its onClick body is empty, so it adds
 * nothing to the button press.
 */
package com.android.liduoduo.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    CancelDialogClickListener(LddBaseActivity activity) {
        this.activity = activity; 
    }

    final LddBaseActivity activity;
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
