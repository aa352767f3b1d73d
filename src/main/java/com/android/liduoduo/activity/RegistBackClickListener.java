/*
 * Back handler for registration. When guideRegist is 1 it opens LddMainActivity with START_TYPE 0
 * without finishing this screen; otherwise it just finishes the activity.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class RegistBackClickListener implements android.view.View.OnClickListener
  {
    final regist_new_Activity activity;

    RegistBackClickListener(regist_new_Activity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      if (activity.guideRegist == 1)
      {
        Intent intent = new Intent(activity,
          LddMainActivity.class);
        intent.putExtra("START_TYPE", 0);
        activity.startActivity(intent);
      }
      else
      {
        activity.finish();
      }
    }
  }
