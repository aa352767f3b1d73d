/*
 * Stores the bind-card reply on MyFragment so the bank-card menu entry can pass it on. A reply
 * whose status is not 1, or one that fails to parse, resets bankStatus to "0".
 */
package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reply of the bind-card info: bankStatus takes data ("0" none, "1" bound, other unbinding), and
 * a bound card is read from the reply's msg field.
 */
class BindBankCallback extends LoadingResponseHandler {
    final MyFragment fragment;

    BindBankCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("jack.log", "getBindCardInfo..onFailure..content:" + content);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            // getInt throws when status is missing, which lands in the catch below and also yields
            // "0".
            if (json.getInt("status") == 1) {
                fragment.bankStatus = json.getString("data");
                // Any data other than "0" loads the card model, so an unbinding state reads one
                // too; with "0", bindBankModel keeps whatever value it had before.
                if (!fragment.bankStatus.equals("0")) {
                    List<String> keys = new ArrayList<String>();
                    keys.add("msg");
                    fragment.bindBankModel = (BindBankModel) JsonUtils.parseObject(content, keys, "", BindBankModel.class);
                }
            } else {
                fragment.bankStatus = "0";
            }
        } catch (Exception e) {
            fragment.bankStatus = "0";
        }
    }
}
