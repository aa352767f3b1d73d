/*
 * Handles the reply to a request sent from the forgot-password screen. A successful body is parsed
 * as JSON and its "msg" field is shown in a short, centered toast. A failure only logs the body
 * after the base handler has run.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

class ForgetpassToastHandler extends LoadingResponseHandler
  {
	final Forgetpass_newActivity activity;

	public ForgetpassToastHandler(Forgetpass_newActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
	    @Override
	    public void onFailure(Throwable throwable, String content) {
	      super.onFailure(throwable, content);
	      Log.v("1234", "content:" + content);
	    }
	
	    @Override
	    public void onSuccess(String content) {
	      super.onSuccess(content);
	      // A parse error or a missing "msg" key ends in the empty catch, so no toast appears for
	      // that reply.
	      try {
	        JSONObject json = new JSONObject(content);
	
	        // One toast is kept on the activity and reused, so a new message replaces the previous
	        // one instead of stacking.
	        if (activity.toast == null) {
	          activity.toast = Toast.makeText(activity.getContext(), json.getString("msg"), Toast.LENGTH_SHORT);
	        } else {
	        	activity.toast.setText(json.getString("msg"));
	        	activity.toast.setDuration(Toast.LENGTH_SHORT);
	        }
	        activity.toast.setGravity(Gravity.CENTER, 0, 0);
	        activity.toast.show();
	      } catch (Exception e) {
	      }
	    }
	
	  }
