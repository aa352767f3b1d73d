/*
 * Handles the expired-coupon list request for guoqiCoupons. On status 1, the parsed page goes into
 * couponList and is appended to coupons, which backs GuoqiCouponsAdapter. The adapter is then
 * created or notified. Here couponList holds one page and coupons holds the accumulated list.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;

import org.json.JSONObject;

class ExpiredCouponsResponseHandler extends LoadingResponseHandler {
        final guoqiCoupons activity;

        ExpiredCouponsResponseHandler(guoqiCoupons guoqicoupons, Context context) {
            super(context);
            activity = guoqicoupons;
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
            try
            {
                // Drops the last page before parsing. If parsing fails, couponList stays null, and
                // onLoadMore then reloads the same page.
                if(activity.couponList != null)
                {
                    activity.couponList.clear();
                    activity.couponList = null;
                }
                JSONObject jsonobject = new JSONObject(s);
                // A non-Integer status throws ClassCastException, which the catch below reports
                // as a failed refresh.
                if(jsonobject.has("status") && (Integer)jsonobject.get("status") == 1)
                {
                    activity.couponList = JsonUtils.parseList(jsonobject.getString("data"), null, "list", CouponsItem.class);
                    // Page 0 replaces the accumulated list, while any later page adds to it.
                    if(activity.page == 0)
                    {
                        activity.coupons.clear();
                    }
                    if(activity.couponList != null && activity.couponList.size() > 0)
                    {
                        // hasData = 1 records that at least one page has had coupons, which
                        // decides between empty views and a toast below.
                        activity.hasData = 1;
                        activity.coupons.addAll(activity.couponList);
                        if(activity.adapter == null)
                        {
                            // The adapter is created and bound once; later pages only notify it.
                            activity.adapter = new GuoqiCouponsAdapter(activity);
                            activity.listView.setAdapter(activity.adapter);
                        } else {
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else if(activity.hasData != 1) {
                        // Nothing has ever loaded, so the empty-state image and text are shown.
                        activity.showEmptyViews();
                    } else {
                        // Earlier pages exist, so an empty page only shows a no-data toast.
                        DebugToast.showToast(activity, activity.getResources().getString(R.string.no_data_str));
                    }
                    // A status-1 reply finishes with 0, whether or not the page had coupons.
                    activity.refreshLayout.refreshFinish(0);
                } else {
                    activity.refreshLayout.refreshFinish(1);
                    hideLoading();
                }
            }
            catch(Exception exception)
            {
                // Parse errors finish the refresh with 1, the same as a network failure.
                exception.printStackTrace();
                activity.refreshLayout.refreshFinish(1);
                hideLoading();
            }
        }
    }
