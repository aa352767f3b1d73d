/*
 * Handles the paged coupon-list reply for myCoupons. On success, the JSON "data" object supplies
 * the page's "list", parsed into CouponsItem objects, and the total "count", stored in
 * activity.label. Page 0 replaces the shown list and later pages append to it. The adapter is
 * created on the first non-empty page and notified afterwards. The pull-to-refresh layout is
 * finished with 0 on a status-1 reply, or with 1 on another status or an exception.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;

import org.json.JSONObject;

class MyCouponsResponseHandler extends LoadingResponseHandler
  {
    final myCoupons activity;

    public MyCouponsResponseHandler(myCoupons activity, Context context)
    {
      super(context);
      this.activity = activity;
    }

    
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// On failure, refreshFinish(1) is skipped when pageCount is 1; hideLoading runs in either
		// case.
		if(activity.pageCount != 1)
			activity.refreshLayout.refreshFinish(1);
		hideLoading();
	}


	@Override
    public void onSuccess(String content)
    {
      super.onSuccess(content);
      JSONObject json;
      try
      {
    	// The previous page's parsed list is cleared and dropped before parsing, so fetchedCoupons
    	// only holds the latest page.
    	if(activity.fetchedCoupons != null)
    	{
    		activity.fetchedCoupons.clear();
    		activity.fetchedCoupons = null;
    	}

        json = new JSONObject(content);
        // The cast requires status to be a JSON integer; a string status throws
        // ClassCastException, which the catch turns into a failed refresh.
        if(json.has("status")&&(Integer)json.get("status")==1){
            activity.fetchedCoupons = JsonUtils.parseList(json.getString("data"), null, "list", CouponsItem.class);
            JSONObject data = new JSONObject(json.getString("data"));
          activity.label = data.getString("count");
          if (activity.pageId == 0)
          {
              activity.coupons.clear();
          }
          if (activity.fetchedCoupons != null && activity.fetchedCoupons.size() > 0)
          {
            // Setting counter to 1 records that items were loaded. A later empty page then shows
            // the no-data toast, while an empty page while counter is anything else calls
            // showCouponsView.
            activity.counter = 1;
            activity.coupons.addAll(activity.fetchedCoupons);
            
            // With three or fewer coupons in total, expiredLayout is shown and handed to the
            // activity's onClick.
            if(activity.coupons.size() <= 3){
                activity.expiredLayout.setVisibility(View.VISIBLE);
                activity.onClick(activity.expiredLayout);
            }
            if (activity.adapter == null)
            {
              activity.adapter = new MyCouponsAdapter(activity);
              activity.couponsList.setAdapter(activity.adapter);
            }
            else
            {
              activity.adapter.notifyDataSetChanged();
            }
          }
          else
          {
            if(activity.counter != 1){
                activity.showCouponsView();
            }else{
            	DebugToast.showToast(activity, activity.getResources().getString(R.string.no_data_str));
            }
          }
          activity.refreshLayout.refreshFinish(0);
        }else{
        	activity.refreshLayout.refreshFinish(1);
        }
        hideLoading();
      }
      catch (Exception e)
      {
        hideLoading();
        activity.refreshLayout.refreshFinish(1);
      }

    }

  }
