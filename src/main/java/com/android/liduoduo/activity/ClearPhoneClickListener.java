package com.android.liduoduo.activity;

import android.view.View;

/**
 * Despite its name, this clears the password field, not the phone field.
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
      activity.passwordEdit.setText("");
    }
  }
