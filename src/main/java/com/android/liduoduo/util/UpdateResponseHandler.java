/*
 * Receives the version-info reply for UpdateChecker. A reply with status 1 and a data field is
 * mapped into an UpdateModel and handed to showUpdateDialog; anything else, including a failed
 * request, is only logged.
 */
package com.android.liduoduo.util;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.UpdateModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class UpdateResponseHandler extends LoadingResponseHandler {
    private final Context context;
    private final boolean manualCheck;

    UpdateResponseHandler(Context context, Context appContext, boolean manualCheck) {
        super(context);
        // The second argument, not the one given to the superclass, is what reaches
        // showUpdateDialog.
        this.context = appContext;
        this.manualCheck = manualCheck;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.error("dev.log", "check update.....failure content is:" + content);
    }

    @Override
    public void onSuccess(int httpStatus, String content) {
        super.onSuccess(httpStatus, content);
        Logger.error("dev.log", "check update.....onSuccess content is:" + content);
        try {
            JSONObject root = new JSONObject(content);
            // Example: {"status":0} shows nothing, even on a manual check, so no latest-version
            // toast appears either.
            if (root.has("status") && root.getInt("status") == 1 && root.has("data")) {
                List<String> arrays = new ArrayList<String>();
                arrays.add("data");
                UpdateModel uModel = (UpdateModel) JsonUtils.parseObject(content, arrays, "",
                        UpdateModel.class);
                UpdateChecker.showUpdateDialog(context, uModel, manualCheck);
            }
        } catch (Exception e) {
            // a malformed response is ignored
        }
    }
}
