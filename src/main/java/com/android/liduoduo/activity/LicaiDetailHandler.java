/*
 * Fills the investment detail screen from the activity's licaiItem and detailModel, whatever the
 * message code. Item fields (name, rate, amount, term, expected earnings) are set inside an inner
 * try, so a bad item value only skips those views. The detail-model fields and the time strip are
 * then filled in. An error in those later steps is logged and leaves the remaining views
 * unchanged.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.liduoduo.R;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;

//理财详情异步处理器
class LicaiDetailHandler extends Handler{
	
	final LicaiDetailActivity activity;

	LicaiDetailHandler(LicaiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both fields are assigned by the load handlers before they send message 101; while either
		// is null the message is dropped and nothing is drawn.
		if (activity.detailModel != null && activity.licaiItem != null) {
			try {
				try {
					activity.titleText.setText(activity.licaiItem.name);
					activity.rateText.setText(TextHighlighter.formatTwoDecimals(activity.licaiItem.rate) + "%");
					activity.priceText.setText(
							String.format(activity.getResources().getString(R.string.licai_detail_touzijine_str,
									TextHighlighter.formatTwoDecimals(activity.licaiItem.price))));
					
					// interesttype "1" takes the term from cycle, and any other value takes it
					// from month. An empty source leaves the term text as it was.
					if (activity.licaiItem.interesttype.equals("1")) {
						if (!TextUtils.isEmpty(activity.licaiItem.cycle)) {
							activity.cycleText.setText(
									String.format(activity.getResources().getString(R.string.licai_detail_touziqixian_str,
											activity.licaiItem.cycle)));
						}
					} else {
						if (!TextUtils.isEmpty(activity.licaiItem.month)) {
							activity.cycleText.setText(String.format(
									activity.getResources().getString(R.string.licai_detail_touziqixian_yue_str,
									activity.licaiItem.month)));
						}
					}
					
					// On pageType 0 collectinterest is preferred, falling back to earnings when it
					// is null or the literal text "null". Other page types always show earnings.
					if (activity.pageType == 0) {
						if (activity.licaiItem.collectinterest != null
								&& !activity.licaiItem.collectinterest.equals("null")) {
							activity.earningsText.setText(String.format(
									activity.getResources().getString(R.string.licai_detail_yuqishouyi_str,
									TextHighlighter.formatTwoDecimals(activity.licaiItem.collectinterest))));
						} else {
							activity.earningsText.setText(
									String.format(activity.getResources().getString(R.string.licai_detail_yuqishouyi_str,
											TextHighlighter.formatTwoDecimals(activity.licaiItem.earnings))));
						}
					} else {
						activity.earningsText.setText(
								String.format(activity.getResources().getString(R.string.licai_detail_yuqishouyi_str,
										TextHighlighter.formatTwoDecimals(activity.licaiItem.earnings))));
					}
				} catch (Exception e) {
					DebugToast.logVerbose("理财详情", e + "");
				}
				activity.collectedInterestText
						.setText(TextHighlighter.formatTwoDecimals(activity.detailModel.collectinterest));
				activity.interestText.setText(TextHighlighter.formatTwoDecimals(activity.detailModel.interest));
				// Keeps only the text before the first space, so a value holding a date followed
				// by a time shows just the date.
				activity.beginDateText.setText("起息日：" + activity.detailModel.begin_date.split(" ")[0]);
				if (activity.pageType == 0) {
					activity.predictDateText.setText("预计结清日：" + activity.detailModel.predict_date);
				} else {
					activity.predictDateText.setText("结清日：" + activity.detailModel.predict_date);
				}
				
				activity.findTimeViews();
				activity.timeInfoAdapter.setDetailModel(activity.detailModel);
				// A new adapter is built on every message, and its getCount reads dataModelList
				// from the detailModel assigned by the latest load.
				activity.timeAdapter = new LicaiTimeAdapter(activity);
				activity.timeGallery.setAdapter(activity.timeAdapter);
				
				activity.showSelectedTime();
			} catch (Exception e) {
				Logger.debug("jack.log", "detail..licai..1.error:"+e.getMessage());
				e.printStackTrace();
			}
		}
	}

}
