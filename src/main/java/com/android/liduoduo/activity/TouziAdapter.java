/*
 * List adapter for the user's investments, drawing rows from MyLicaiActivity's dataList. Each row
 * shows the date part of createtime, the bank name, the rate to two decimals, the amount, the
 * term, the expected earnings and a progress circle set by the item's pace. Pace "2" spins the
 * circle as settled, while pace "1", or pace "0" with progress containing "100", shows a finished
 * circle. Any other pace "0" item shows its percentage. Finished rows use muted colors and plain
 * format strings, and the rest use HTML format strings. Any exception while binding is swallowed.
 */
package com.android.liduoduo.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.LicaiListItem;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.widgets.CircleView;

class TouziAdapter extends BaseAdapter{
    final MyLicaiActivity activity;
    LayoutInflater inflater;
    /**
     * Square size from ldd_padding_100, shared by every row's progress circle.
     */
    RelativeLayout.LayoutParams coverParams;
    
    public TouziAdapter(MyLicaiActivity myLicaiActivity){
        activity = myLicaiActivity;
        inflater = LayoutInflater.from(activity.getContext());
        coverParams = new RelativeLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.ldd_padding_100), activity.getResources().getDimensionPixelSize(R.dimen.ldd_padding_100));
    }
    
    @Override
    public int getCount() {
        // Reads the activity's list live, so rows appended by MyLicaiHandler show after
        // notifyDataSetChanged.
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int index) {
        return activity.dataList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        final LicaiListItem listItem = activity.dataList.get(index);
        TouziViewHolder detailHolder = null;
        // Only a missing view is inflated; a recycled one brings its TouziViewHolder back through
        // its tag.
        if( convertView == null ){
            detailHolder = new TouziViewHolder(this);
            convertView = inflater.inflate(R.layout.my_touzi_item, null);
            convertView.setTag(detailHolder);

            detailHolder.dateLine = convertView.findViewById(R.id.date_line_view);
            detailHolder.dateView = (TextView)convertView.findViewById(R.id.date_tv);
            detailHolder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
            detailHolder.rateView = (TextView)convertView.findViewById(R.id.lilv_tv);
            detailHolder.amountView = (TextView)convertView.findViewById(R.id.touzijine_tv);
            detailHolder.termView = (TextView)convertView.findViewById(R.id.touziqixian_tv);
            detailHolder.earningsView = (TextView)convertView.findViewById(R.id.yuqishouyi_tv);
            detailHolder.progressText = (TextView)convertView.findViewById(R.id.my_licai_jindu_tv);
            detailHolder.progressView = (CircleView)convertView.findViewById(R.id.my_licai_jindu_circleview);
            detailHolder.progressView.setLayoutParams(coverParams);
        }
        else{
            detailHolder = (TouziViewHolder)convertView.getTag();
        }
        try{
            // The circle's tag holds this item's id and is compared further down before the
            // progress is drawn.
            detailHolder.progressView.setTag(listItem.id);
            detailHolder.setBankId(listItem.bank_id);
            // Keeps only the text before the first space of createtime.
            detailHolder.dateView.setText(firstWord(listItem.createtime));
            detailHolder.nameView.setText(listItem.bank_name);
            detailHolder.rateView.setText(TextHighlighter.formatTwoDecimals(listItem.rate)+"%");
            detailHolder.dateLine.setBackgroundResource(listItem.getStatusTimeLineValue());
            String strJiandu = listItem.getJd();
            Logger.warn("jack.log", "..jindu.....:"+ strJiandu);
            // The progress string is reduced to one decimal before parsing; a value that does not
            // parse throws here, and the rest of a recycled row keeps its previous item's content.
            float jindu = Float.parseFloat(TextHighlighter.formatOneDecimal(strJiandu));

            boolean isFinish = false;
            // The tag was just set from this same entry, so the check passes unless the list
            // changed in between; a null id throws and is swallowed.
            if( detailHolder.progressView.getTag().equals(activity.dataList.get(index).id) )
            {
                // White text first; only the in-progress pace "0" branch switches the label to the
                // info color.
                detailHolder.progressText.setTextColor(activity.getResources().getColor(R.color.white));
                Logger.debug("jack.log", "pace..:"+ listItem.pace+"..jindu..:"+strJiandu);
                
                // A null pace throws here and the row is left partly bound.
                if( listItem.pace.equals("2") ){
                    detailHolder.progressView.setSpinning(true);
                    detailHolder.progressText.setText("结清");
                    isFinish = true;
                } else if( listItem.pace.equals("0") ){
                    // Matches progress strings such as "100" or "100.0". Example: "99.5" goes to
                    // the else branch.
                    if( strJiandu.contains("100") ){
                        detailHolder.progressView.setFinished(true);
                        detailHolder.progressText.setText("还款");
                        isFinish = true;
                    }else{
                        // The circle gets the truncated integer and the label gets the float: 99.5
                        // draws 99 and reads "99.5%".
                        detailHolder.progressView.setProgress((int)jindu);
                        detailHolder.progressText.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                        detailHolder.progressText.setText(jindu+"%");
                    }
                }else if( listItem.pace.equals("1") ){
                    detailHolder.progressView.setFinished(true);
                    detailHolder.progressText.setText("还款");
                    isFinish = true;
                }

                // isFinish stays false for any pace other than "0", "1" or "2", and such items get
                // the unfinished styling.
                if( isFinish ){
                    detailHolder.nameView.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                    detailHolder.rateView.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                    
                    detailHolder.amountView.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                    detailHolder.termView.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                    detailHolder.earningsView.setTextColor(activity.getResources().getColor(R.color.ldd_info_color));
                    
                    // Finished rows use the _new format strings as plain text, without HTML.
                    detailHolder.amountView.setText(String.format(activity.getResources().getString(R.string.jinqian_new_str), TextHighlighter.formatTwoDecimals(listItem.price)));

                    // interesttype "1" shows a term in days from cycle, and any other value shows
                    // months from month; an empty term leaves the text from the row's previous
                    // item.
                    if (listItem.interesttype.equals("1")) {
                        if (!TextUtils.isEmpty(listItem.cycle)) {
                            detailHolder.termView.setText(String.format(activity.getResources().getString(R.string.tianbiao_new_str), listItem.cycle));
                        }
                    } else {
                        if (!TextUtils.isEmpty(listItem.month)) {
                            detailHolder.termView.setText(String.format(activity.getResources().getString(R.string.yuebiao_new_str), listItem.month));
                        }
                    }
                    detailHolder.earningsView.setText(String.format(activity.getResources().getString(R.string.jinqian_new_str), TextHighlighter.formatTwoDecimals(listItem.earnings)));

                }else{
                    // Resets name and rate colors, because a recycled row may still carry the
                    // muted colors of a finished item.
                    detailHolder.nameView.setTextColor(activity.getResources().getColor(R.color.black));
                    detailHolder.rateView.setTextColor(activity.getResources().getColor(R.color.touzililv_color));
                    // Html.fromHtml renders the markup in the jinqian_str format string.
                    detailHolder.amountView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.jinqian_str), TextHighlighter.formatTwoDecimals(listItem.price))));
                    
                    if (listItem.interesttype.equals("1")) {
                        if (!TextUtils.isEmpty(listItem.cycle)) {
                            detailHolder.termView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.tianbiao_str), listItem.cycle)));
                        }
                    } else {
                        if (!TextUtils.isEmpty(listItem.month)) {
                            detailHolder.termView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.yuebiao_str), listItem.month)));
                        }
                    }
                    detailHolder.earningsView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.jinqian_str), TextHighlighter.formatTwoDecimals(listItem.earnings))));
                }
            }
            
        }catch(Exception e){
        }
        return convertView;
    }
    
    /**
     * Returns the text before the first space, or the whole string if it has no space; a null
     * input's exception is caught and null is returned.
     */
    private String firstWord(String str){
        try{
            String[] strs = str.split(" ");
            return strs[0];
        }catch(Exception e){
            return str;
        }
    }
}
