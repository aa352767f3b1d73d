/*
 * Focus listener that colors its underline view with the bluelin color while the watched view has
 * focus, and with bar_line once focus leaves. Both colors are read from the activity's resources
 * on each change.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.R;

class RegistFocusLineListener
  implements android.view.View.OnFocusChangeListener
  {
    final regist_new_Activity activity;
    private final View line;

    RegistFocusLineListener(regist_new_Activity activity, View line)
    {
      this.activity = activity;
      this.line = line;
    }

    public void onFocusChange(View v, boolean hasFocus)
    {
      if (hasFocus)
      {
        this.line.setBackgroundColor(activity.getResources()
          .getColor(R.color.bluelin));
      }
      else
      {
        this.line.setBackgroundColor(activity.getResources()
          .getColor(R.color.bar_line));
      }
    }
  }
