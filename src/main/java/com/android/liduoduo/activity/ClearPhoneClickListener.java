/*
 * Click handler that empties the registration screen's phone field by setting its text to an empty
 * string when tapped.
 */
package com.android.liduoduo.activity;

import android.view.View;

/**
 * Clears the phone field.
 */
class ClearPhoneClickListener implements android.view.View.OnClickListener
  {
    final regist_new_Activity activity;

    ClearPhoneClickListener(regist_new_Activity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      activity.phoneEdit.setText("");
    }
  }
