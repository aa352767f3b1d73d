/*
 * Handles a recharge reply on behalf of a ChargeDialog. A reply with status 1 carries a data
 * object encoded as a string. Its requestNo goes to the dialog's listener when one is set, its
 * info value opens as the url of CommonH5Activity titled 充值, and the dialog closes. A missing or
 * different status does nothing, while a transport failure or a malformed reply shows a toast.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.activity.CommonH5Activity;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class RechargeResponseHandler extends LoadingResponseHandler {
    final ChargeDialog dialog;

    RechargeResponseHandler(ChargeDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    public void onFailure(Throwable e, String message) {
        Logger.debug("app.log", "set jiaoyi pwd..failure:" + e.toString());
        DebugToast.showToast(this.dialog.context, "充值失败");
    }

    public void onSuccess(String content) {
        super.onSuccess(content);
        Logger.warn("app.log", "yibaochongzhi..content:" + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                // requestNo is read only when a listener is set. If it is then missing, the
                // exception skips the page and the dismissal and shows the error toast.
                if (this.dialog.listener != null) {
                    String requestNo = data.getString("requestNo");
                    this.dialog.listener.onResult(requestNo);
                }
                Intent intent = new Intent(this.dialog.getContext(), CommonH5Activity.class);
                intent.putExtra("title", "充值");
                intent.putExtra("url", data.getString("info"));
                this.dialog.getContext().startActivity(intent);
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            DebugToast.showToast(this.dialog.context, "数据获取失败，请稍后重试");
            e.printStackTrace();
        }
    }
}
