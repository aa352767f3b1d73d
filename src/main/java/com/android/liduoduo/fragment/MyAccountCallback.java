/*
 * Fills MyFragment's account state from the home index reply, then asks for a redraw. On status 1
 * it builds a MyAccount from ebpayAccount and the optional oldAccount, records the custody flag
 * and the coupon count, and sets userStatus 0. Every outcome ends the pull-to-refresh, with 0 for
 * success and 1 for failure.
 */
package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.EbaoAccount;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.OldAccount;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reply of the home index: the account (data.ebpayAccount, data.oldAccount), whether the custody
 * account is open and the coupon count for the grid badge. Without showProgress it loads without
 * the loading dialog. A failed load sets userStatus 1, so the account buttons ignore clicks.
 */
class MyAccountCallback extends LoadingResponseHandler {
    final MyFragment fragment;
    private final boolean showProgress;

    MyAccountCallback(MyFragment fragment, Context context, boolean showProgress) {
        super(context);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {
        // Only a caller that asks for showProgress gets the superclass loading dialog.
        if (showProgress) {
            super.onStart();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.warn("jack.log", "my account onFailure");
        fragment.userStatus = 1;
        fragment.refreshLayout.refreshFinish(1);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") == 1) {
                JSONObject data = json.getJSONObject("data");
                List<String> ebaoPath = new ArrayList<String>();
                ebaoPath.add("data");
                ebaoPath.add("ebpayAccount");
                MyAccount account = new MyAccount();
                // The path walks data, then ebpayAccount; JsonUtils reads that nested object out
                // of the whole reply string.
                account.ebaoAccount = (EbaoAccount) JsonUtils.parseObject(content, ebaoPath, "", EbaoAccount.class);
                // When oldAccount is absent the field stays null, and MyMenuClickListener then
                // sends old=false.
                if (data.has("oldAccount")) {
                    List<String> oldPath = new ArrayList<String>();
                    oldPath.add("data");
                    oldPath.add("oldAccount");
                    account.oldAccount = (OldAccount) JsonUtils.parseObject(content, oldPath, "", OldAccount.class);
                }
                fragment.account = account;
                // getString throws when the flag is missing, which sends the reply to the catch
                // with userStatus 1 even though account was already replaced above.
                fragment.ebaoStatus = data.getString("flag_register_ebpay");
                // "0" hides the badge on the coupon cell.
                fragment.gridType = data.optString("coupon_count", "0");
                fragment.userStatus = 0;
            } else {
                fragment.userStatus = 1;
                fragment.gridType = "0";
            }
            // Message 1 is posted after all fields are set so the redraw sees them; a non-1 status
            // also posts it and finishes the refresh as a success.
            fragment.handler.sendEmptyMessage(1);
            fragment.refreshLayout.refreshFinish(0);
        } catch (Exception e) {
            Logger.warn("jack.log", "my account error:" + e.toString());
            fragment.userStatus = 1;
            fragment.refreshLayout.refreshFinish(1);
        }
    }
}
