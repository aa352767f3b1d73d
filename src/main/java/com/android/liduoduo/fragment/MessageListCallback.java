/*
 * The superclass handles the loading dialog. On success, ModelParser parses the reply's data
 * member, the result is stored on MoreMsgListFragment, and a new MoreMsgListAdapter that reads
 * that field is attached to the list.
 */
package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;

import org.json.JSONObject;

/**
 * Reply of the message list: fills fragment.messages and shows them in the list.
 */
class MessageListCallback extends LoadingResponseHandler {
    final MoreMsgListFragment fragment;

    MessageListCallback(MoreMsgListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.error(fragment.logTag, "message list onFailure");
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            // The adapter reads fragment.messages directly, so this assignment has to come before
            // the adapter is built.
            fragment.messages = ModelParser.getInstance().parseMessageList(json.getString("data"));
            fragment.adapter = new MoreMsgListAdapter(fragment);
            fragment.listView.setAdapter(fragment.adapter);
        } catch (Exception e) {
            Logger.error(fragment.logTag, "message list error:" + e.toString());
        }
    }
}
