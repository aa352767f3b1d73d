/*
 * Handles the reply to the registration sent by RealNameHandler2. On status 1 it reads the nested
 * data, stores requestNo and needQuery on the activity and opens CommonH5Activity with data's info
 * as the url. Other statuses toast the server msg, and a network failure toasts a fixed failure
 * text.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class RealNameCallback extends LoadingResponseHandler {
        final RealNameHandler2 handler;

        RealNameCallback(RealNameHandler2 handler, Context context) {
            super(context);
            this.handler = handler;
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Logger.debug("dev.log", "set jiaoyi pwd..failure:"
                    + error.toString());
            Log.v("1234", "1:" + content + "2:" + error.toString());
            DebugToast.showToast(handler.activity, "认证失败");
        }

        @Override
        public void onSuccess(String content) {
            // The base class's onSuccess runs before any parsing, whatever the status turns out to
            // be.
            super.onSuccess(content);
            Logger.debug("dev.log", "setShimingrenzheng..content:" + content);
            Log.v("1234", "实名content:" + content);
            try {
                JSONObject jsonRes = new JSONObject(content);

                if (jsonRes.has("status") && jsonRes.getInt("status") == 1) {
                    // data is read as a string and parsed again, so a missing or non-JSON data
                    // value throws into the catch, which only prints the stack trace.
                    JSONObject data = new JSONObject(jsonRes.getString("data"));
                    // Both fields are set before the page opens; if reading info then throws,
                    // requestNo and needQuery stay set but no page is shown.
                    handler.activity.requestNo = data.getString("requestNo");
                    handler.activity.needQuery = true;
                    Intent in=new Intent(handler.activity,CommonH5Activity.class);
                    in.putExtra("title", "开通易宝账户");
                    in.putExtra("url", data.getString("info"));
                    handler.activity.startActivity(in);
                } else {
                    DebugToast.showToast(handler.activity, jsonRes.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
