/*
 * Handles the server's answer to the registration number check started by
 * RegisterSubmitClickListener, reaching the screen through listener.activity. Status 1 with data 0
 * opens Register_new_Activity_second and passes the form values to it. Status 1 with data 1 shows
 * the server message and turns the number red. Any other reply shows the server message. Request
 * failures and bodies that cannot be read show a fixed connection-error text. Every toast reuses
 * the activity's single Toast instance, centered on screen.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class RegisterSubmitCheckHandler extends LoadingResponseHandler
  {
    final RegisterSubmitClickListener listener;

    public RegisterSubmitCheckHandler(RegisterSubmitClickListener listener, Context context)
    {
      super(context);
      this.listener = listener;
    }

    /**
     * After the base failure handling, it logs the body and shows the fixed connection-error text
     * through the shared toast.
     */
    public void onFailure(Throwable error, String content)
    {
      super.onFailure(error, content);
      Logger.debug("alex.log", "main to is register..failure...:" + content);
      if (listener.activity.toast == null)
        listener.activity.toast = Toast.makeText(
          listener.activity.context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
      else
      {
        listener.activity.toast.setText("网络连接失败，请检查网络");
        listener.activity.toast.setDuration(Toast.LENGTH_SHORT);
      }
      listener.activity.toast.setGravity(Gravity.CENTER, 0, 0);
      listener.activity.toast.show();
    }

    public void onSuccess(int statusCode, String content)
    {
      // hideLoading runs before parsing, so the loading indicator is cleared on every success
      // path, including the catch.
      super.onSuccess(statusCode, content);
      Logger.debug("alex.log", "main to is register.....:" + content);
      hideLoading();
      try
      {
        JSONObject json = new JSONObject(content);
        // status 1 with data 1 means the number is already registered: the message is shown and
        // the number turns red.
        if ((json.has("status")) && 
          ((Integer)json.get("status")).intValue() == 1 &&
          (json.has("data")) && 
            ((Integer)json.get("data")).intValue() == 1) {
            if (listener.activity.toast == null)
            {
              listener.activity.toast = Toast.makeText(
                listener.activity.context, 
                json.getString("msg"), Toast.LENGTH_SHORT);
            }
            else {
              listener.activity.toast.setText(json
                .getString("msg"));
              listener.activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            listener.activity.toast.setGravity(Gravity.CENTER, 0, 0);
            listener.activity.toast.show();
            // The red color stays until PhoneNumberTextWatcher sets the text back to black on the
            // next edit.
            listener.activity.phoneEdit.setTextColor(Color.RED);
        }
        else if ((json.has("status")) && 
          ((Integer)json.get("status")).intValue() == 1 &&
          (json.has("data")) && 
            ((Integer)json.get("data")).intValue() == 0) {
            // Data 0 leads to the second registration screen. It receives the trimmed password,
            // pendingText (still holding its spaces) under "bunber", the untrimmed invite code
            // under "yaoqingma", and type_key 1041.
            Intent intent = new Intent(
              listener.activity, 
              Register_new_Activity_second.class);

            // START_TYPE is first copied from this activity and may be replaced with 0 below.
            intent.putExtra("START_TYPE", 
              listener.activity.startType);
            intent.putExtra("password", 
              listener.activity.passwordEdit
              .getText().toString().trim());
            intent.putExtra("bunber", 
              listener.activity.pendingText);
            intent.putExtra("yaoqingma", 
              listener.activity.inviteCodeEdit
              .getText().toString());
            
            intent.putExtra("type_key", 1041);
            
            // When this screen was opened with tend_check true, that flag and the tenderModel
            // parcelable are forwarded. Otherwise START_TYPE is overwritten with 0.
            if (listener.activity.getIntent().getBooleanExtra(
              "tend_check", false)) {
              intent.putExtra("tend_check", true);
              intent.putExtra("tenderModel", 
                (Parcelable)listener.activity
                .getIntent()
                .getParcelableExtra(
                "tenderModel"));
            }
            else
            {
              intent.putExtra("START_TYPE", 0);
            }
            listener.activity.startActivity(intent);
        } else {
            // Any other combination, such as status 0 or data 2, shows the server's msg. A missing
            // msg throws into the catch, which shows the connection-error text instead.
            if (listener.activity.toast == null)
            {
              listener.activity.toast = Toast.makeText(
                listener.activity.context, 
                json.getString("msg"), Toast.LENGTH_SHORT);
            }
            else {
              listener.activity.toast.setText(json
                .getString("msg"));
              listener.activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            listener.activity.toast.setGravity(Gravity.CENTER, 0, 0);
            listener.activity.toast.show();
        }
      }
      catch (Exception e) {
        // Also reached when status or data is not a JSON integer, because the Integer casts throw
        // ClassCastException.
        if (listener.activity.toast == null)
        {
          listener.activity.toast = Toast.makeText(
            listener.activity.context, 
            "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
        }
        else {
          listener.activity.toast.setText("网络连接失败，请检查网络");
          listener.activity.toast.setDuration(Toast.LENGTH_SHORT);
        }
        listener.activity.toast.setGravity(Gravity.CENTER, 0, 0);
        listener.activity.toast.show();
      }
    }
  }
