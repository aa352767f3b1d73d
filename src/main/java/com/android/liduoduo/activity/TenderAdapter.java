/*
 * List adapter for TenderSituationActivity that shows each tender's masked mobile number, creation
 * date and price. The activity owns the list, passes it in through setItems, and appends to it in
 * place before calling notifyDataSetChanged.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.TenderModel;

import java.util.List;

class TenderAdapter extends BaseAdapter {
    /**
     * Holds the same List object the activity appends to, not a copy.
     */
    List items;
    LayoutInflater inflater;
    final TenderSituationActivity activity;

    public TenderAdapter(TenderSituationActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List items) {
        this.items = items;
    }


    public int getCount() {

        // A null list counts as empty, so nothing is drawn before setItems is called.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {

        return position;
    }

    /**
     * @todo 向控件中设置数值
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TenderViewHolder holder = null;

        // items is non-null here because getCount returned a positive count.
        TenderModel model = (TenderModel) items.get(position);
        if (convertView == null) {
            holder = new TenderViewHolder(activity);
            convertView = inflater.inflate(R.layout.activity_tender_situation_item, parent, false);
            holder.mobileText = (TextView) convertView.findViewById(R.id.tender_item_mobile_txt);
            holder.timeText = (TextView) convertView.findViewById(R.id.tender_item_time_txt);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tender_item_money_txt);
            convertView.setTag(holder);
        } else {
            holder = (TenderViewHolder) convertView.getTag();
        }
        String mobileStr = "";
        String mobileOrign = model.getMobile();
        try {
            // Keeps the first 3 and last 2 characters, so "13812345678" becomes "138****78". A
            // value shorter than 3 characters throws, and the raw value is shown instead.
            mobileStr = mobileOrign.substring(0, 3) + "****"
                    + mobileOrign.subSequence(mobileOrign.length() - 2, mobileOrign.length());
        } catch (Exception e) {
            mobileStr = model.getMobile();
        }

        holder.mobileText.setText(mobileStr);
        try {
            // Shows only the part before the first space. If the time is null, the view keeps
            // whatever text it had.
            holder.timeText.setText(model.getCreatetime().split(" ")[0]);
        } catch (Exception e) {

        }
        holder.moneyText.setText(model.getPrice());
        return convertView;
    }
}
