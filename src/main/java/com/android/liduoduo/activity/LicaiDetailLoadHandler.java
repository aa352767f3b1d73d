/*
 * Parses the investment detail reply into the detail activity's state and then asks its handler to
 * draw it. On status 1 it replaces detailModel with a fresh one and maps data.info.income_info
 * into licaiItem. It copies four text fields from data.info into detailModel, parses data.list
 * into pagerDataList, and sends message 101. Other statuses, and any exception, leave the screen
 * unrefreshed; exceptions are only logged.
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
class LicaiDetailLoadHandler extends LoadingResponseHandler {
	
	final LicaiDetailActivity activity;

	LicaiDetailLoadHandler(LicaiDetailActivity activity, Context context) {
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
			// This reads activity.licaiItem.id before anything is parsed, so licaiItem must
			// already be set when the request is made. If it is null, the exception goes to the
			// catch and nothing is parsed.
			DebugToast.logVerbose("content", content+"|||licaiModel.id:"+activity.licaiItem.id);

			JSONObject josnObj = new JSONObject(content);
			// The cast needs status to be a JSON integer; a string such as "1" throws
			// ClassCastException and ends in the catch.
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
