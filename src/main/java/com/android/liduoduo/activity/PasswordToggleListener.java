/*
 * Click handler that switches the registration password field between shown and hidden text and
 * swaps the eye icon to match. It uses the activity's pwdToggleCount as shared parity state.
 */
package com.android.liduoduo.activity;

import android.text.InputType;
import android.view.View;

import com.android.liduoduo.R;

class PasswordToggleListener implements android.view.View.OnClickListener
  {
    final regist_new_Activity activity;

    PasswordToggleListener(regist_new_Activity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      // An empty or whitespace-only password ignores the press, so neither the count nor the icon
      // changes.
      String  phoneMima = activity.passwordEdit.getText().toString().trim();
          if (!phoneMima.isEmpty()){
	        // An even pwdToggleCount switches to visible text (0x90), odd back to hidden (0x81);
	        // each press increments it, so the icon and state alternate.
	        if (activity.pwdToggleCount % 2 == 0)
	        {
	          activity.showPasswordIcon.setImageResource(R.drawable.showpwd_nomal);
	          // The visible variation is set on its own, without TYPE_CLASS_TEXT, while the hiding
	          // branch ORs the text class back in.
	          activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	
	          activity.pwdToggleCount += 1;
	        }
	        else if (activity.pwdToggleCount % 2 != 0)
	        {
	          activity.showPasswordIcon.setImageResource(R.drawable.showpwd_press);
	         activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	          activity.pwdToggleCount += 1;
	        }
      }
    }
  }
