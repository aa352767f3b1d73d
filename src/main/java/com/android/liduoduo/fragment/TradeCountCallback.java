package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

/**
 * Reply of the first page of trade records; it is only logged. It loads without the loading
 * dialog.
 */
class TradeCountCallback extends LoadingResponseHandler {
    final MyFragment fragment;

    TradeCountCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Leaving out super.onStart() is what keeps the dialog away: showLoading never runs, so
     * onFinish finds no dialog to close.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        DebugToast.logVerbose("tradecount", content);
    }
}
