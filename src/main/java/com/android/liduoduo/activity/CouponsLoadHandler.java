/*
 * Handles a coupon-page reply for the coupon picker and merges the parsed CouponsItem entries into
 * the activity's coupons list. Pull-to-refresh finishes with 0 after a status-1 reply and with 1
 * after a failure or any other status; a parse error only hides the loading view. Page 0 replaces
 * the list and later pages append to it. A non-empty page sets clickState to 1 and sends message 1
 * to the activity's handler.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.util.JsonUtils;

import org.json.JSONObject;

class CouponsLoadHandler extends LoadingResponseHandler {
	final singlechoose activity;

	CouponsLoadHandler(singlechoose activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	private void showNoCouponsView() {
		this.activity.noCouponsImage.setVisibility(View.VISIBLE);
		this.activity.noCouponsText.setVisibility(View.VISIBLE);
		this.activity.followText.setVisibility(View.VISIBLE);
		this.activity.couponsTitleText.setVisibility(View.GONE);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		this.activity.refreshLayout.refreshFinish(1);
		hideLoading();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// The previous page's items are dropped first, so if this reply fails to parse,
			// loadedItems is null rather than still holding the old page.
			if (this.activity.loadedItems != null) {
				this.activity.loadedItems.clear();
				this.activity.loadedItems = null;
			}
			
			JSONObject jsObj = new JSONObject(content);
			// Casting to Integer means a status sent as a string or any other non-integer JSON
			// value throws ClassCastException and ends in the catch below.
			if (jsObj.has("status") && ((Integer) jsObj.get("status")).intValue() == 1) {
				this.activity.loadedItems = JsonUtils.parseList(jsObj.getString("data"),
						null, "list", CouponsItem.class);
				Log.v("1234", "couponslistitem:"
						+ this.activity.loadedItems.size() + "pageid:"
						+ this.activity.pageIndex);
				
				// Page 0 clears the list before adding to it, so a return to the first page does
				// not duplicate entries.
				if (this.activity.pageIndex == 0) {
					this.activity.coupons.clear();
				}
				
				if (this.activity.loadedItems != null && this.activity.loadedItems.size() > 0) {
					this.activity.coupons.addAll(this.activity.loadedItems);
					this.activity.clickState = 1;
					this.activity.handler.sendEmptyMessage(1);
				} else {
					// The no-coupons views appear only when no earlier page set clickState to 1,
					// and the toast appears only when the merged list is still empty.
					if (this.activity.clickState != 1) {
						showNoCouponsView();
					}
					if (this.activity.coupons == null || this.activity.coupons.size() <= 0)
						Toast.makeText(this.activity.getContext(),
								this.activity.getResources().getString(R.string.no_data_str), Toast.LENGTH_SHORT).show();
				}
				
				this.activity.refreshLayout.refreshFinish(0);
			} else {
				this.activity.refreshLayout.refreshFinish(1);
				hideLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
			hideLoading();
		}
	}
}
