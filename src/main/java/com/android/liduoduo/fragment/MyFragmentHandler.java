package com.android.liduoduo.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Any message redraws the account area from the data the callbacks stored.
 */
class MyFragmentHandler extends Handler {
    final MyFragment fragment;

    MyFragmentHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what is ignored, so every message redraws.
        fragment.showAccount();
    }
}
