/*
 * Fills the older product detail screen from a server reply. The body's "data" field is parsed,
 * its "detail" string becomes the activity's productModel, an optional "ordercount" is copied onto
 * it, and fillProductDetail draws it. Network failures and JSON errors are only logged, so the
 * screen keeps whatever it showed before.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;

import org.json.JSONException;
import org.json.JSONObject;

class OldProductDetailHandler extends LoadingResponseHandler {
    final ProductDetailOldActivity activity;

    OldProductDetailHandler(ProductDetailOldActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Logger.error(activity.logTag,
                "enter onFaulure");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.error(activity.logTag,
                "onSuccess content is:" + content);

        try {
            // An empty or null body skips parsing and leaves productModel unchanged.
            if (!TextUtils.isEmpty(content)) {

                JSONObject object = new JSONObject(content);

                JSONObject dataObj = new JSONObject(
                        object.getString("data"));

                String detail = dataObj.getString("detail");

                // The model is kept on the activity because TenderCheckHandler later passes
                // activity.productModel to the tender and deal-password screens.
                activity.productModel = ModelParser
                        .getInstance().parseProduct(detail);
                Logger.error("dev.log", "moreMsg is:"
                        + activity.productModel.toString());
                // ordercount is optional; without it the parsed model keeps whatever value
                // parseProduct gave it.
                if (dataObj.has("ordercount")) {
                    activity.productModel.setOrdercount(dataObj
                            .getString("ordercount"));
                }

                activity.fillProductDetail(activity.productModel);

            }
        } catch (JSONException ex) {
            Logger.error(activity.logTag,
                    "doInBackground exception is:"
                            + ex.toString());
        }

    }
}
