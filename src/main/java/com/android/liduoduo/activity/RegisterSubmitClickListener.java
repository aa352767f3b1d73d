/*
 * Click handler for the register button. It throttles presses and rejects short passwords with a
 * toast. Otherwise it saves the phone number without spaces into UserPrefs and asks LiduoduoApi
 * whether that number is registered, passing the reply to RegisterSubmitCheckHandler.
 */
package com.android.liduoduo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class RegisterSubmitClickListener implements android.view.View.OnClickListener
  {
    final regist_new_Activity activity;

    RegisterSubmitClickListener(regist_new_Activity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      long currentTime = System.currentTimeMillis();
      // Presses within 6000 ms of the last accepted one go to handleRepeatClick without moving
      // lastPressTime, so the window counts from the accepted press. For example, presses at 0,
      // 4000 and 7000 ms are accepted, repeated and accepted.
      if (currentTime - activity.lastPressTime < 6000L) { 
    	  /** 防止多次点击 **/  
    	  activity.handleRepeatClick();
      }
      else
      {
        // The time is recorded before the password check, so a corrected retry within six seconds
        // of a rejected press counts as a repeat.
        activity.lastPressTime = currentTime;
        // Passwords shorter than 6 characters are rejected locally.
        if (activity.passwordEdit.getText().toString().length() < 6) {
          if (activity.toast == null)
          {
            activity.toast = Toast.makeText(activity.context, "密码有误重新输入", Toast.LENGTH_SHORT);
          }
          else {
            activity.toast.setText("密码有误重新输入");
            activity.toast.setDuration(Toast.LENGTH_SHORT);
          }
          activity.toast.setGravity(Gravity.CENTER, 0, 0);
          activity.toast.show();
        } else {
          UserPrefs.getInstance(activity.getContext())
            .setTestPhone(
            activity.phoneEdit.getText().toString()
            .replace(" ", ""));
          // The number is read back from UserPrefs rather than from the field, so the request uses
          // the stored, space-free value.
          LiduoduoApi.getInstance(activity.getContext())
            .checkRegistered(
            UserPrefs.getInstance(activity.getContext())
            .getTestPhone(), 
            new RegisterSubmitCheckHandler(this,
              activity.getContext()));
        }
      }
    }
  }
