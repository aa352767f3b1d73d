/*
 * Feeds the activity's bankItems list to a ListView, one row per bank showing its bank_name.
 * Count, items and rows are all read live from activity.bankItems on each call rather than from a
 * copy, so the ListView sees whatever that field holds at the moment it asks.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.YinhangItem;

class BankListAdapter extends BaseAdapter {
    final LddYinhangListActivity activity;
    LayoutInflater inflater;

    public BankListAdapter(LddYinhangListActivity activity) {
        super();
        this.activity = activity;
        // The inflater is taken from the activity's context, so that context must be available
        // when the adapter is built.
        this.inflater = LayoutInflater.from(activity.getContext());
    }

    @Override
    public int getCount() {
        return this.activity.bankItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.bankItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder;
        // A null convertView means there is no recycled row to reuse: a row is inflated and its
        // holder is stored as the tag. Otherwise the holder is taken back from the tag, which
        // skips findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.yinhanglist_item, null);
            holder = new BankViewHolder(this);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.yinhang_name);
        } else {
            holder = ((BankViewHolder) convertView.getTag());
        }

        YinhangItem item = (YinhangItem) this.activity.bankItems.get(position);
        holder.nameView.setText(item.bank_name);
        return convertView;
    }
}
