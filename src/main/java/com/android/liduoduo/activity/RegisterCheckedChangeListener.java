/*
 * Listener for the agreement checkbox on Register_new_Activity_second. It copies the checked state
 * into agreeChecked, then calls updateNextButton. The order matters because the button update can
 * read the new value.
 */
package com.android.liduoduo.activity;

import android.widget.CompoundButton;

class RegisterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Register_new_Activity_second activity;

    RegisterCheckedChangeListener(Register_new_Activity_second register_new_Activity_second) {
        super();
        activity = register_new_Activity_second;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.agreeChecked = flag;
        activity.updateNextButton();
    }
}
