/*
 * Supplies the items of LddMainActivity's navigation bar. Three parallel lists are indexed by
 * position: items holds string resource IDs for the labels, and icons and selectedIcons hold
 * drawable resource IDs. The row whose position equals activity.currentTab gets its selected icon.
 * Rows are inflated once and then reused through a NavigationViewHolder stored as the view's tag.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liduoduo.R;

import java.util.List;

class NavigationAdapter extends BaseAdapter {
    final LddMainActivity activity;
    private List items;
    private List icons;
    private List selectedIcons;
    private LayoutInflater inflater;
    private Context context;
    public NavigationAdapter(LddMainActivity activity, Context context, List items, List icons, List selectedIcons)  {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.icons = icons;
        this.selectedIcons = selectedIcons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from icons, so items and selectedIcons need at least as many entries or
        // getView throws IndexOutOfBoundsException.
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so item IDs cannot tell rows apart.
        return 0L;
    }

    /**
     * One holder field is shared by all getView calls and overwritten each time. It only carries
     * state within a single call.
     */
    NavigationViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_navigationbar_item, parent, false);
            holder = new NavigationViewHolder(activity);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (NavigationViewHolder) convertView.getTag();
        }
        holder.label.setText(activity.getResources().getString(((Integer)items.get(position)).intValue()));
        // A change to currentTab shows up only when the list redraws, for example after
        // notifyDataSetChanged.
        if (activity.currentTab == position) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(((Integer)selectedIcons.get(position)).intValue()));
        } else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(((Integer)icons.get(position)).intValue()));
        }
        return convertView;
    }
}
