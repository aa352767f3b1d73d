/*
 * Handles the server's reply to the push registration sent from Pushreceiver.onBind: it runs the
 * base handler's success step, logs the raw reply, and logs the msg field when the JSON has state
 * 1.
 */
package com.android.liduoduo.db;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

class PushResultCallback extends LoadingResponseHandler {
	
	final Pushreceiver owner;
	
	PushResultCallback(final Pushreceiver owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		DebugToast.logVerbose("pushcontent", response);

		
		// state stays 0 when the reply has no state key or is not valid JSON; it only decides
		// whether msg is logged.
		int state = 0;
		try {
			JSONObject json = new JSONObject(response);
			if(json.has("state")){
				state = json.getInt("state");
				if(state == 1){
					String msg = json.getString("msg");
					DebugToast.logVerbose("baidupush", msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
						
		
	}

}
