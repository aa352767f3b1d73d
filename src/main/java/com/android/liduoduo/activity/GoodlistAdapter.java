/*
 * List adapter for the points-shop goods, reading rows directly from the activity's dataList, so
 * that list must stay non-null while the adapter is attached. Each row is inflated once and its
 * views are cached in a GoodlistViewHolder. Every getView call rebinds the row's name, gold price
 * and picture. The adapter is also the exchange buttons' click listener and opens the activity's
 * confirm dialog for the tapped item.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.GoodlistItem;
import com.android.liduoduo.util.HomeBannerSetup;

class GoodlistAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Loads each row's picture from the item's pic_path into the row's image view.
     */
    HomeBannerSetup imageLoader;
    LayoutInflater inflater;
    /**
     * Shared by every row's picture: 200 by 150 raw pixels, with a left margin taken from
     * ldd_item_left_margin.
     */
    RelativeLayout.LayoutParams itemLayoutParams;
    final MyJifenshangchengActivity activity;

    public GoodlistAdapter(MyJifenshangchengActivity myJifenshangchengActivity){
        activity = myJifenshangchengActivity;
        inflater = LayoutInflater.from(activity.getContext());
        imageLoader = new HomeBannerSetup(activity.getContext());
        itemLayoutParams = new RelativeLayout.LayoutParams(200, 150);
        itemLayoutParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.ldd_item_left_margin);
    }

    @Override
    public int getCount() {
        // Counts the activity's current list, so replacing dataList changes the count on the next
        // layout pass.
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final GoodlistItem item = activity.dataList.get(position);
        GoodlistViewHolder viewHolder = null;
        // Only a fresh row is inflated, cached and wired; a recycled view already carries its
        // holder as its tag.
        if (view == null){
            // With a null root, the layout parameters of the row XML's root are not applied.
            view = inflater.inflate(R.layout.goodlist_item, null);

            viewHolder = new GoodlistViewHolder(this);
            viewHolder.nameView = (TextView)view.findViewById(R.id.gooditem_name_tv);
            viewHolder.scoreView = (TextView)view.findViewById(R.id.gooditem_scole_tv);
            viewHolder.picView = (ImageView)view.findViewById(R.id.gooditem_item_img);
            viewHolder.exchangeButton = (Button)view.findViewById(R.id.gooditem_duihuan_btn);

            viewHolder.picView.setLayoutParams(itemLayoutParams);
            viewHolder.picView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.exchangeButton.setOnClickListener(this);
            view.setTag(viewHolder);
        }
        else{
            viewHolder = (GoodlistViewHolder)view.getTag();
        }
        viewHolder.nameView.setText(item.getName());
        viewHolder.scoreView.setText(item.getGold());
        // The button's tag carries the row's item on every bind, because this one listener serves
        // all rows, recycled ones too, and reads the item back from the tag on click.
        viewHolder.exchangeButton.setTag(item);
        // The image load starts on every bind, recycled rows included, so the picture follows the
        // current item.
        imageLoader.displayImage(item.getPic_path(), viewHolder.picView);
        return view;
    }

    public void onClick(View v) {
        // The tag is the GoodlistItem the row was last bound to.
        GoodlistItem itemTag = (GoodlistItem) v.getTag();
        // The prompt text goes to the activity together with the tapped item, and the activity
        // builds the dialog.
        activity.showConfirmDialog(activity.getContext(), "确定兑换:", itemTag);
    }

}
