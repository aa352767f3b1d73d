/*
 * Handles the reply to the account-info request for MyZhanghuyuEActivity. On success it runs the
 * base handler, parses the escrow account out of the JSON, stores it on the activity and asks the
 * activity to redraw the balance. Failures are only logged after the base handler's failure step.
 * A parse exception on success is swallowed and leaves the activity's previous account in place.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.model.EbaoAccount;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

class AccountInfoCallback extends LoadingResponseHandler{
    /**
     * Activity whose account field and balance display this callback updates.
     */
    final MyZhanghuyuEActivity activity;

    AccountInfoCallback(MyZhanghuyuEActivity myZhanghuyuEActivity, Context context){
        super(context);
        activity = myZhanghuyuEActivity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("jack.log", "getMyAccountInfo。。onFailure...content:"+ content);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Logger.debug("jack.log", "getMyAccountInfo..content:"+content);
        try {
            // The keys are walked in this order, first data and then ebpayAccount.
            List<String> keys = new ArrayList<String>();
            keys.add("data");
            keys.add("ebpayAccount");
            // The escrow account is read from the reply's data.ebpayAccount, and the call replaces
            // any earlier account.
            MyAccount account = new MyAccount();
            account.ebaoAccount = (EbaoAccount) JsonUtils.parseObject(content, keys, "", EbaoAccount.class);
            // Assigned before refreshBalance so the refresh reads the new account.
            activity.account = account;
            activity.refreshBalance();
        } catch (Exception e) {
        }
    }
}
