/*
 * Handles the reply to a bound-bank-card query for the account-manager screen and writes the
 * results into that activity's fields. A failure sets bankLocked, and any reply that parses as
 * JSON clears it. A status of 1 is parsed into bankModel, the name and ID card are saved to
 * UserPrefs, and the visibility of bankValue and bankArrow is switched. After a status-1 reply
 * whose id_card is null or empty, bankModel is left null, so readers of that field must check for
 * null.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;

import android.view.View;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BindBankInfoHandler extends LoadingResponseHandler {

	final LddAccountManagerActivity activity;

	BindBankInfoHandler(LddAccountManagerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.debug("app.log", "getUserBindBank..onFailure..content:" + content);
		// bankLocked stays true until a later reply parses as JSON in onSuccess.
		this.activity.bankLocked = true;
	}

	@Override
	public void onSuccess(String content) {
		Logger.debug("app.log", "getUserBindBank...content:" + content);
		JSONObject jsBankObj;
		try {
			jsBankObj = new JSONObject(content);

			this.activity.bankLocked = false;
			DebugToast.logVerbose("bindcard", content);

			if (jsBankObj.has("status")) {
				if (jsBankObj.getInt("status") == 1) {
							// 存入用户的银行卡绑定信息
							List<String> failList = new ArrayList<String>();
							failList.add("msg");
							this.activity.bankModel = (BindBankModel) JsonUtils
									.parseObject(content, failList, "",
											BindBankModel.class);
							
							try {
								// The ID card info is saved as real_name, "@" and id_card joined,
								// so name "A" with card "123" is stored as "A@123". Any exception
								// while saving is swallowed so that the view updates below still
								// run.
								if (this.activity.bankModel != null &&
										this.activity.bankModel.real_name != null && 
										this.activity.bankModel.id_card != null &&
										!TextUtils.isEmpty(this.activity.bankModel.real_name) && 
										!TextUtils.isEmpty(this.activity.bankModel.id_card)) {
									UserPrefs.getInstance(
											this.activity.getContext()).setIdCardInfo(
													new StringBuilder(String.valueOf(
													this.activity.bankModel.real_name)).append("@")
													.append(this.activity.bankModel.id_card)
													.toString());
								}
							} catch (Exception ignored) {}
							
							// With bindCardFlag "0" and a null id_card, the row shows the unbound
							// text, hides the arrow and returns. An empty id_card, or any other
							// flag, falls through to the next check, which clears bankModel
							// without touching the views.
							if (this.activity.bindCardFlag.equals("0")) {
								if (this.activity.bankModel == null || this.activity.bankModel.id_card == null) {
									this.activity.bankValue.setVisibility(View.VISIBLE);
		 							this.activity.bankValue.setText("未绑定");
		 							this.activity.bankArrow.setVisibility(View.GONE);
		 							this.activity.bankModel = null;
		 							return;
								}
							}
							if (this.activity.bankModel == null || TextUtils.isEmpty(this.activity.bankModel.id_card)) {
								this.activity.bankModel = null;
								return;
							}
							// Only a non-empty id_card reaches this point; it is saved as the bank
							// card info, and the value text is hidden while the arrow is shown.
							UserPrefs.getInstance(this.activity.getContext())
									.setBankCardInfo(this.activity.bankModel.id_card);
							this.activity.bankValue.setVisibility(View.GONE);
							this.activity.bankArrow.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			DebugToast.logVerbose("", "" + e);
			// Every exception is logged, but bankModel is reset only when the exception has no
			// message; otherwise it keeps its earlier value.
			if (e.getMessage() == null) {
				this.activity.bankModel = null;
				return;
			}
		}
	}
}
