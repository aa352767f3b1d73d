/*
 * Parses an investment detail reply into the detail activity's state, with the same steps as
 * LicaiDetailLoadHandler. It does not read licaiItem before parsing, so it works when no item was
 * set beforehand. On status 1 it rebuilds detailModel, fills licaiItem from data.info.income_info
 * and copies the interest and date fields from data.info. It then fills pagerDataList from
 * data.list and sends message 101 to the activity's handler.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.LicaiDetailModel;
import com.android.liduoduo.model.LicaiDetailPagerDataModel;
import com.android.liduoduo.model.MyLicaiList_new_Item;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//理财详情异步处理器
class LicaiDetailPushLoadHandler extends LoadingResponseHandler {
	
	final LicaiDetailActivity activity;

	LicaiDetailPushLoadHandler(LicaiDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}


	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			Logger.debug("jack.log", "licai .detail...content:" + content);
			DebugToast.logVerbose("initDataformpush", content);

			JSONObject josnObj = new JSONObject(content);
			// The Integer cast means a status sent as text, such as "1", throws and reaches the
			// catch instead of matching.
			if (josnObj.has("status") && (Integer) josnObj.get("status") == 1) {

				activity.detailModel = new LicaiDetailModel();
				activity.detailModel.dataModelList = new ArrayList<LicaiDetailPagerDataModel>();

				JSONObject infoJson = josnObj.getJSONObject("data").getJSONObject("info");

				List<String> subJsonKeys = new ArrayList<String>();
				subJsonKeys.add("data");
				subJsonKeys.add("info");
				subJsonKeys.add("income_info");

				activity.licaiItem = (MyLicaiList_new_Item) JsonUtils.parseObject(content, subJsonKeys, "",
						MyLicaiList_new_Item.class);
				// An exception here or in the field reads below reaches the catch before message
				// 101 is sent. The screen is redrawn only when every field parsed.
				DebugToast.logVerbose("cycle", activity.licaiItem.cycle);
				// 已收利息
				activity.detailModel.collectinterest = infoJson.getString("collectinterest");
				// 应收利息
				activity.detailModel.interest = infoJson.getString("interest");
				// 起息日
				activity.detailModel.begin_date = infoJson.getString("begin_date");
				// 结清日
				activity.detailModel.predict_date = infoJson.getString("predict_date");

				subJsonKeys = new ArrayList<String>();
				subJsonKeys.add("data");
				activity.pagerDataList = JsonUtils.parseList(content, subJsonKeys, "list",
						LicaiDetailPagerDataModel.class);
				
				activity.handler.sendEmptyMessage(101);
			}
		} catch (Exception e) {
			Logger.debug("jack.log", "detail..licai...error:"+e.getMessage());
		}
	}

}
