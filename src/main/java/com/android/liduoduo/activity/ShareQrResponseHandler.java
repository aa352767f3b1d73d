/*
 * Built with a flag that decides whether a network failure finishes the pull-to-refresh. A success
 * reply needs an Integer status of 1 and the nested data.info object. Otherwise the refresh ends
 * with 1.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.FileMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the QR-code request. On success it stores the share URL, writes it to a file, starts the
 * image load and finishes the refresh; any other status finishes it as failed.
 */
class ShareQrResponseHandler extends LoadingResponseHandler {
    /**
     * When false, a network failure leaves refreshLayout untouched.
     */
    private final boolean showErrorOnFailure;
    final ShareActivity activity;

    ShareQrResponseHandler(ShareActivity shareactivity, Context context, boolean flag) {
        super(context);
        activity = shareactivity;
        showErrorOnFailure = flag;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        if (showErrorOnFailure) {
            activity.refreshLayout.refreshFinish(1);
        }
    }


    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            JSONObject jSONObject = new JSONObject(s);
            // A status that is present but not an Integer throws ClassCastException, which the
            // JSONException catch does not handle.
            if (jSONObject.has("status") && ((Integer) jSONObject.get("status")).intValue() == 1) {
                // Both codeUrl and KeyUrl must exist under data.info; a missing key throws
                // JSONException.
                JSONObject jSONObject1 = jSONObject.getJSONObject("data").getJSONObject("info");
                /*接口取得 qrCode图片的URL*/
                String qrCode = jSONObject1.getString("codeUrl");
                // shareUrl is assigned before creatFile so that the file records the new value
                // together with inviteCode and currentDay.
                activity.shareUrl = jSONObject1.getString("KeyUrl");
				/*把数据写入文件中*/
                FileMode.creatFile(activity.inviteCode, activity.currentDay, activity.shareUrl);
                // Starts the image load, then reports the refresh as finished with 0.
                activity.loadQrCode(qrCode);
                activity.refreshLayout.refreshFinish(0);
            } else {
                activity.refreshLayout.refreshFinish(1);
            }
        } catch (JSONException jsonexception) {
            // JSON errors finish the refresh with 1.
            jsonexception.printStackTrace();
            activity.refreshLayout.refreshFinish(1);
        }
    }
}
