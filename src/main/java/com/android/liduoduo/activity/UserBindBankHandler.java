/*
 * Checks the user's bound bank card before opening a money screen from the account-manager
 * activity. A reply with status 1 and data 1 is parsed into a BindBankModel and opens the screen
 * chosen by actionCode. Any other reply that parses opens the bank-binding screen instead. An
 * unparseable reply or a failure opens nothing.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class UserBindBankHandler extends LoadingResponseHandler {

	final LddAccountManagerActivity activity;
	/**
	 * Only 546 and 547 open a screen; with any other code, a bound card leads to no navigation at
	 * all.
	 */
	private final int actionCode;

	UserBindBankHandler(LddAccountManagerActivity activity, Context context, int actionCode) {
		super(context);
		this.activity = activity;
		this.actionCode = actionCode;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.debug("app.log", "getUserBindBank..onFailure..content:" + content);
	}

	@Override
	public void onSuccess(String content) {
		JSONObject jsBankObj;
		try {
			jsBankObj = new JSONObject(content);
		} catch (Exception e1) {
			return;
		}
		try {
			if (jsBankObj.has("status")) {
				if (jsBankObj.getInt("status") == 1) {
					if (jsBankObj.has("data")) {
						// getInt throws when data is not numeric, which jumps to the catch and
						// shows msg instead of opening the binding screen.
						if (jsBankObj.getInt("data") == 1) {
							List<String> failList = new ArrayList<String>();
							failList.add("msg");
							BindBankModel bankModel = (BindBankModel) JsonUtils
									.parseObject(content, failList, "",
											BindBankModel.class);
							// 546 opens recharge, 547 opens withdrawal
							if (this.actionCode == 546) {
								Intent i = new Intent(this.activity,
										LddChongzhiActivity.class);
								i.putExtra("bind_bank_model", bankModel);
								this.activity.startActivity(i);
							} else if (this.actionCode == 547) {
								Intent i = new Intent(this.activity,
										LddTixianActivity.class);
								i.putExtra("bind_bank_model", bankModel);
								i.putExtra("account_model", this.activity.account);
								this.activity.startActivity(i);
								// Only the withdrawal path finishes the account-manager activity;
								// after recharge it stays open underneath.
								this.activity.finish();
							}
							return;
						}
					}
				}
			}
			// Reached when status or data is missing or not 1, so the user is sent to bind a card.
			Intent intent = new Intent(this.activity,
					LddBangdingyinhangkaActivity.class);
			this.activity.startActivity(intent);
		} catch (Exception e) {
			// Any exception in the checks or navigation shows the reply's msg, and if msg itself
			// is missing, nothing is shown.
			try {
				DebugToast.showToast(this.activity, jsBankObj.getString("msg"));
			} catch (Exception e2) {

			}
		}
	}
}
