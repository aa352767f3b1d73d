/*
 * Handles the reply to a real-name registration submitted by RealNameHandler. On status 1 it
 * stores "name@id" through UserPrefs and clears the activity's needQuery flag. It then routes in
 * order: startType 1 opens deal-password setup, otherwise typeKey opens bank-card binding,
 * otherwise a tend_check launch requests account info through the activity's handler, and
 * otherwise the activity result is set to RESULT_OK. The server's msg is shown for any parsed
 * reply.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class RealNameRegisterCallback extends LoadingResponseHandler {
    final RealNameHandler handler;
    /**
     * realName and idNumber are the trimmed values that were submitted, kept so the success path
     * stores exactly what was sent.
     */
    private final String realName;
    private final String idNumber;
    RealNameRegisterCallback(RealNameHandler handler, Context context,
                        String realName, String idNumber) {
        super(context);
        this.handler = handler;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    public void onFailure(Throwable throwable, String s) {
        // The throwable is logged and a fixed toast is shown. The response text s is not used.
        Logger.debug("jack.log", (new StringBuilder("set jiaoyi pwd..failure:")).append(throwable.toString()).toString());
        Toast.makeText(handler.activity.getContext(), "\u8BA4\u8BC1\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        Logger.debug("jack.log", (new StringBuilder("setShimingrenzheng..content:")).append(s).toString());
        try {
            JSONObject json = new JSONObject(s);
            if (json.has("status") && json.getInt("status") == 1) {
                // Example: name "A" and ID "123" are stored as "A@123". LoginCallback later treats
                // any non-empty value as already registered.
                UserPrefs.getInstance(handler.activity.getContext()).setIdCardInfo((new StringBuilder(String.valueOf(realName))).append("@").append(idNumber).toString());
                handler.activity.needQuery = false; // opened: a return to the screen asks no more
                if (handler.activity.startType == 1) {
                    Intent intent = new Intent(handler.activity, LddSetJiaoyiPwdActivity.class);
                    intent.putExtra("START_TYPE", handler.activity.startType);
                    handler.activity.startActivity(intent);
                } else if (handler.activity.typeKey) {
                    Intent intent = new Intent(handler.activity, LddBangdingyinhangkaActivity.class);
                    handler.activity.startActivity(intent);
                } else {
                    if (handler.activity.getIntent().getBooleanExtra("tend_check", false)) {
                        AccountInfoRequester.requestAccountInfo(handler.activity.getContext(), handler.activity.handler);
                    } else {
                        // On this path, only the result code is set and no screen is started.
                        handler.activity.setResult(Activity.RESULT_OK);
                    }
                }
            }
            // Shown after both success and other statuses. A missing msg throws, and the exception
            // is only printed.
            Toast.makeText(handler.activity.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
