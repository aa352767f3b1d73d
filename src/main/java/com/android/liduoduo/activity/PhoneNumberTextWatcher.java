/*
 * Watches the registration phone field. It reformats typed digits into 3-4-4 groups and
 * repositions the cursor. After each change it stores the raw text in pendingText, sets
 * numberPrefilled when the digits form an 11-digit number starting with 1, and asks the activity
 * to update the register button.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberTextWatcher implements TextWatcher
  {
    final regist_new_Activity activity;

    PhoneNumberTextWatcher(regist_new_Activity activity)
    {
      this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      if ((s == null) || (s.length() == 0)) {
        return;
      }
      StringBuilder sb = new StringBuilder();
    
      // 按 3-4-4 格式在号码中插入空格
      for (int i = 0; i < s.length(); i++) {
        // Spaces are kept only at indexes 3 and 8. After each append, a space is inserted before
        // the last character when the builder reaches length 4 or 9. For example, "1381234"
        // becomes "138 1234".
        if ((i == 3) || (i == 8) || (s.charAt(i) != ' ')) {
          sb.append(s.charAt(i));
          if (((sb.length() != 4) && (sb.length() != 9)) || 
            (sb.charAt(sb.length() - 1) == ' ')) continue; sb.insert(sb.length() - 1, ' ');
        }
      }
      if (!sb.toString().equals(s.toString())) {
        // The cursor goes just past the edited character. It moves one further when a space sits
        // at start during typing (before 0), and one back when deleting.
        int index = start + 1;
        if (sb.charAt(start) == ' ')
        {
          if (before == 0)
          {
            index++;
          }
          else index--;
        
        }
        else if (before == 1) {
          index--;
        }

        // setText calls this watcher again, but the already formatted text equals its own rebuild,
        // so the second pass does not set it again.
        activity.phoneEdit.setText(sb.toString());
        activity.phoneEdit.setSelection(index);
      }
      // Black undoes the red set when a number was found registered.
      activity.phoneEdit.setTextColor(Color.BLACK);
    }

    public void afterTextChanged(Editable s)
    {
      activity.pendingText = s.toString();
      String regex = "^(1)\\d{10}$";
      // Spaces are removed before matching, so a formatted 13-character entry is checked as its 11
      // digits.
      if (s.toString().replace(" ", "").matches(regex)) {
        activity.numberPrefilled = true;
        activity.updateRegisterButton();
      } else {
        activity.numberPrefilled = false;
        activity.updateRegisterButton();
      }
    }
  }
