/*
 * Fills the product detail screen from the detail reply. The "data" object supplies the product,
 * plus an optional "ordercount". The handler binds the product to the views, resets the action
 * button, checks the sale end for expiry, and turns the "bankPic" list into the ad banner. Any
 * exception, including a malformed body, is only logged, and every step after the failing one is
 * skipped.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.DetailAdModel;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;
import com.android.liduoduo.widgets.AdBanner;

import org.json.JSONObject;

class ProductDetailResponseHandler extends LoadingResponseHandler {
    final ProductDetailActivity activity;

    ProductDetailResponseHandler(ProductDetailActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        // A network failure is only logged; the product fields keep their previous values.
        Logger.error(activity.tag, "enter onFaulure");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        Logger.error("dev.log", "详情onSuccess content is:" + content);
        DebugToast.logVerbose("祥清", content);

        try {
            if (!TextUtils.isEmpty(content)) {

                JSONObject object = new JSONObject(content);
                JSONObject dataObj = new JSONObject(object.getString("data"));

                String detail = dataObj.getString("detail");

                // The parsed model is kept on the activity; the expiry check below reads its sale
                // end from that stored copy.
                activity.product = ModelParser.getInstance()
                        .parseProduct(detail);
                if (dataObj.has("ordercount")) {
                    activity.product.setOrdercount(dataObj
                            .getString("ordercount"));
                }

                activity.bindProduct(activity.product);

                activity.updateButtonState(0);
                // Before the ad list, so an ad failure does not skip the expiry check.
                activity.checkExpired(activity.product.getSale_end());

                // 广告
                activity.items = JsonUtils.parseList(
                        object.getString("data"), null, "bankPic",
                        DetailAdModel.class);

                // Ad items come from the "bankPic" array inside the same "data" string, parsed as
                // DetailAdModel. A null or empty list hides the pager entirely.
                if (activity.items != null && activity.items.size() > 0) {
                    Logger.error("dev.log", "detail..ad..list:"
                            + activity.items.size());
                    // A banner from an earlier load is stopped before it is replaced, so the old
                    // one stops before a new one takes over the same pager.
                    if (activity.adBanner != null) {
                        activity.adBanner.stop();
                    }
                    activity.adBanner = new AdBanner(activity.viewPager,
                            activity.items, activity.getContext());
                    activity.viewPager.setVisibility(View.VISIBLE);
                } else {
                    Logger.error("dev.log", "detail..ad..list  0...");
                    activity.viewPager.setVisibility(View.GONE);
                }
            }
        }

        catch (Exception ex) {
            Logger.error(activity.tag, "doInBackground exception is:"
                    + ex.toString());

        }
    }
}
