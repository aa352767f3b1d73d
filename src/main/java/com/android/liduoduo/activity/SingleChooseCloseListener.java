/*
 * Click handler that closes the singlechoose screen by finishing the activity, without setting any
 * result.
 */
package com.android.liduoduo.activity;

import android.view.View;

class SingleChooseCloseListener implements android.view.View.OnClickListener
  {
    final singlechoose activity;

    SingleChooseCloseListener(singlechoose activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
  }
