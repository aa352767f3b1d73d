/*
 * Handles the coupon list request for chooseCoupons. On status 1 it parses one page into
 * couponItems and merges it into couponList. It then signals message 1 to rebuild the adapter, or
 * shows empty views or a toast when nothing came back. Every path finishes the pull-to-refresh,
 * with 0 after a status-1 reply and 1 otherwise.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import android.view.View;
import com.android.liduoduo.R;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;

import org.json.JSONObject;

class CouponListCallback extends LoadingResponseHandler {
    final chooseCoupons activity;

    CouponListCallback(chooseCoupons choosecoupons, Context context) {
        super(context);
        activity = choosecoupons;
    }

    /**
     * Shows the no-coupon image and the two empty-state texts, and hides the coupons title.
     */
    private void showEmptyViews()
    {
        activity.noCouponsImage.setVisibility(View.VISIBLE);
        activity.noCouponsText.setVisibility(View.VISIBLE);
        activity.followText.setVisibility(View.VISIBLE);
        activity.couponsTitleText.setVisibility(View.GONE);
    }

    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
        // A network failure finishes the refresh with 1 and hides the loading indicator.
        activity.refreshLayout.refreshFinish(1);
        hideLoading();
    }

    public void onSuccess(String s)
    {
        super.onSuccess(s);
        DebugToast.logVerbose("choose", s);
        try
        {
            // The previous page's parsed list is emptied and dropped before a new one is parsed.
            if(activity.couponItems != null)
            {
                activity.couponItems.clear();
                activity.couponItems = null;
            }
            JSONObject jsonobject = new JSONObject(s);
            // status must be an Integer; any other type throws ClassCastException, which the catch
            // below treats as a failure.
            if(jsonobject.has("status") && (Integer)jsonobject.get("status") == 1)
            {
                activity.couponItems = JsonUtils.parseList(jsonobject.getString("data"), null, "list", CouponsItem.class);
                // Page 0 replaces couponList; later pages are appended to it.
                if(activity.pageNo == 0)
                {
                    activity.couponList.clear();
                }
                if(activity.couponItems != null && activity.couponItems.size() > 0)
                {
                    // loadedFlag = 1 records that some page has ever had coupons. Message 1 then
                    // makes the handler resize the per-row arrays and refresh the list.
                    activity.couponList.addAll(activity.couponItems);
                    activity.loadedFlag = 1;
                    activity.handler.sendEmptyMessage(1);
                } else {
                    // Empty views appear only if no page has ever loaded. Once couponList is
                    // empty, a no-data toast is shown as well.
                    if(activity.loadedFlag != 1) {
                        showEmptyViews();
                    }
                    if(activity.couponList == null || activity.couponList.size() <= 0) {
                        DebugToast.showToast(activity, activity.getResources().getString(R.string.no_data_str));
                    }
                }
                // A status-1 reply finishes with 0 even when the page is empty.
                activity.refreshLayout.refreshFinish(0);
            }
            else
            {
                activity.refreshLayout.refreshFinish(1);
                hideLoading();
            }

        }
        catch(Exception exception)
        {
            // Malformed JSON or a bad status type finishes the refresh with 1, the same as a
            // network failure.
            exception.printStackTrace();
            activity.refreshLayout.refreshFinish(1);
            hideLoading();
        }
    }
}
