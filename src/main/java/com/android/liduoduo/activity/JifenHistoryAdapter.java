/*
 * List adapter for the points history, drawing each row's name, time and points from
 * MyZongjifenActivity's dataList. A row is inflated once, and its three text views are cached in a
 * JifenHistoryViewHolder kept as the row's tag. The row is then rebound on every getView call.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.JifenHistoryItem;

class JifenHistoryAdapter extends BaseAdapter{
    LayoutInflater inflater;
    final MyZongjifenActivity activity;
    
    public JifenHistoryAdapter(MyZongjifenActivity myZongjifenActivity){
        activity = myZongjifenActivity;
        inflater = LayoutInflater.from(activity.getContext());
    }
    
    @Override
    public int getCount() {
        // Reads the activity's list live, so the list must not be null while the adapter is
        // attached.
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JifenHistoryViewHolder viewHolder = null;
        // A null view means there is no recycled row to reuse, so a new one is inflated and its
        // views are looked up once.
        if (view == null){
            view = inflater.inflate(R.layout.my_jifen_history_item, null);

            viewHolder = new JifenHistoryViewHolder(this);
            viewHolder.nameView = (TextView)view.findViewById(R.id.item_name);
            viewHolder.timeView = (TextView)view.findViewById(R.id.item_time);
            viewHolder.scoreView = (TextView)view.findViewById(R.id.item_score);
            view.setTag(viewHolder);
        }
        else{
            viewHolder = (JifenHistoryViewHolder)view.getTag();
        }
        // The cast requires every entry in dataList to be a JifenHistoryItem, which is the type
        // JifenHistoryCallback parses into it.
        JifenHistoryItem item = (JifenHistoryItem) activity.dataList.get(position);
        viewHolder.nameView.setText(item.getGold_name());
        viewHolder.timeView.setText(item.getCreate_time());
        viewHolder.scoreView.setText(item.getGold_price());
        
        return view;
    }

}
