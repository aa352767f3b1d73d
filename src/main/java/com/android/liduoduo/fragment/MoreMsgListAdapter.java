/*
 * List adapter that reads MoreMsgListFragment.messages on every call instead of holding its own
 * list. Each row is the platform two-line item, with the title above the creation time.
 */
package com.android.liduoduo.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.liduoduo.model.MessageModel;

/**
 * Rows of the message list: title and time of each MessageModel in fragment.messages.
 */
class MoreMsgListAdapter extends BaseAdapter {
    final MoreMsgListFragment fragment;

    MoreMsgListAdapter(MoreMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // messages has to be non-null before the adapter is attached; MessageListCallback sets it
        // first.
        return fragment.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    android.R.layout.simple_list_item_2, parent, false);
        }
        MessageModel message = (MessageModel) getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(message.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(message.getCreatetime());
        return convertView;
    }
}
