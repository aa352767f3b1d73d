/*
 * Draws the rows of the chooseCoupons list straight from the activity's couponList. Each row is
 * grayed out unless the investment amount and term meet the coupon's limits. Drawing a row also
 * writes selection state back into the activity: the restored choice, the blocked-row marks in
 * minAmounts, and failedIndex. Rows therefore have side effects beyond display, and redraws repeat
 * them.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.CouponsItem;
import com.android.liduoduo.util.DebugToast;

/**@todo 优惠券集合适配器*/
class CouponAdapter extends BaseAdapter {
    /**
     * Reassigned to the choose_item layout of whichever row was inflated last; it is not kept per
     * row.
     */
    RelativeLayout chooseItem;

    final chooseCoupons activity;

    CouponAdapter(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }


    /**
     * Returns a label only when s is exactly "2", otherwise an empty string. s must be non-null,
     * because calling equals on a null device_type throws.
     */
    public String getSourceLabel(String s) {
        return ((!s.equals("2")) ? "" : "(手机专享)");
    }

    public int getCount() {
        // The count follows couponList directly, so the list must only change together with a
        // notifyDataSetChanged call.
        return activity.couponList.size();
    }

    public Object getItem(int i) {
        return activity.couponList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * @todo 优惠券集合适配器
     */
    public View getView(int i, View convertView, ViewGroup parent)
    {
        // A fresh holder is built on every call, but it is replaced by the tagged holder whenever
        // convertView is recycled.
        CouponsViewHolder couponsviewholder = new CouponsViewHolder(this);
        if(convertView == null)
        {
            convertView = LayoutInflater.from(activity.getContext()).inflate(R.layout.choosecoupons_item, null);
            couponsviewholder.amountText = (TextView)convertView.findViewById(R.id.choose_coupon_item_jine);
            chooseItem  = (RelativeLayout)convertView.findViewById(R.id.choose_item);
            couponsviewholder.minInvestText = (TextView)convertView.findViewById(R.id.choose_coupon_item_touzzi);
            couponsviewholder.deviceText = (TextView)convertView.findViewById(R.id.choose_coupons_item_shoujizx);
            couponsviewholder.dateText = (TextView)convertView.findViewById(R.id.choose_coupons_item_data);
            couponsviewholder.icon = (ImageView)convertView.findViewById(R.id.imageView1);
            couponsviewholder.monthText = (TextView)convertView.findViewById(R.id.choose_coupon_item_touzzi_time);
            convertView.setTag(couponsviewholder);

        } else {
            couponsviewholder = (CouponsViewHolder)convertView.getTag();
        }
        CouponsItem couponsitem = (CouponsItem)activity.couponList.get(i);
        // Restores a saved choice when youhuiManager's position equals this row and its label is
        // "ok". The row gets check mark state 1, and selectedAmount, lastState, defaultIndex and
        // previousView are set from it. clickCounts for the row is incremented every time the row
        // is drawn, not once.
        if(activity.youhuiManager.getPositon() == i && activity.youhuiManager.getLable().equals("ok"))
        {
            CouponsItem selectedItem = (CouponsItem)activity.couponList.get(activity.youhuiManager.getPositon());
            activity.showCheckMark(convertView, 1);
            activity.selectedAmount = activity.parseAmountPrefix(selectedItem.amount, 1);
            activity.lastState = 1;
            activity.defaultIndex = i;
            activity.previousView = convertView;
            activity.clickCounts[i] = activity.clickCounts[i] + 1;
        }
        // The dot is looked up on every draw because the holder does not cache it.
        ImageView choosedian = (ImageView)convertView.findViewById(R.id.choosedian);
        // lastPosition 为 99 时不改变标记的显示
        if(activity.lastPosition != 99)
        {
            // With any lastPosition other than 99, only row lastPosition shows the dot and every
            // other row hides it.
            if(activity.lastPosition == i)
            {
                choosedian.setVisibility(View.VISIBLE);
            } else{
                choosedian.setVisibility(View.GONE);
            }
        }
        // Logs the investment amount, the coupon limit and cycleType joined by "|". The check that
        // follows calls Integer.parseInt on these values, so a non-numeric value throws
        // NumberFormatException.
        DebugToast.logVerbose("touzijine", new StringBuilder(String.valueOf(activity.investAmount)).append("|").append(couponsitem.limit_amount).append("|").append(activity.cycleType).toString());
        // 投资金额和投资期限都满足优惠券限制时可用，否则置灰；期限为空表示不限期限
        if(Integer.parseInt(activity.parseAmountPrefix(activity.investAmount, 1)) >= Integer.parseInt(activity.parseAmountPrefix(couponsitem.limit_amount, 1))
                && (couponsitem.limit_month == null || couponsitem.limit_month.equals("") || Integer.parseInt(activity.cycleType) >= Integer.parseInt(couponsitem.limit_month))){
            // Example: parsed investment 1000, limit 500, cycleType 3 and limit_month 6 fail this
            // branch because 3 < 6. With limit_month "0", any non-negative cycleType passes.
            couponsviewholder.amountText.setTextColor(activity.getResources().getColor(R.color.chongzhi_red));
            couponsviewholder.minInvestText.setTextColor(activity.getResources().getColor(R.color.black));
            couponsviewholder.monthText.setTextColor(activity.getResources().getColor(R.color.black));
            couponsviewholder.dateText.setTextColor(activity.getResources().getColor(R.color.black));
            couponsviewholder.deviceText.setTextColor(activity.getResources().getColor(R.color.black));
            // Usable rows hide the choose_item_chooseok image.
            ImageView chooseCouponOk = (ImageView)convertView.findViewById(R.id.choose_item_chooseok);
            chooseCouponOk.setVisibility(View.GONE);
        } else {
            // failedIndex ends up holding the most recently drawn blocked row. minAmounts[i] = i
            // is the mark that CouponItemClickListener compares against the position to reject a
            // click.
            activity.failedIndex = i;
            activity.minAmounts[i] = (i);
            activity.showCheckMark(convertView, 2);
            couponsviewholder.amountText.setTextColor(activity.getResources().getColor(R.color.gray));
            couponsviewholder.minInvestText.setTextColor(activity.getResources().getColor(R.color.gray));
            couponsviewholder.monthText.setTextColor(activity.getResources().getColor(R.color.gray));
            couponsviewholder.dateText.setTextColor(activity.getResources().getColor(R.color.gray));
            couponsviewholder.deviceText.setTextColor(activity.getResources().getColor(R.color.gray));
        }
        // Fields are set on every call, so a recycled view never shows the previous coupon's text.
        couponsviewholder.deviceText.setText(getSourceLabel(couponsitem.device_type));
        couponsviewholder.amountText.setText(activity.parseAmountPrefix(couponsitem.amount, 1));
        // The minimum-investment text wraps the parsed limit_amount in fixed Chinese wording.
        couponsviewholder.minInvestText.setText((new StringBuilder("元,最低投资金额")).append(activity.parseAmountPrefix(couponsitem.limit_amount, 1)).append("元").toString());
		/*
		 *  加入判断优惠券活动是否有期限。
		 */

        if(couponsitem.limit_month == null || couponsitem.limit_month.equals("") || couponsitem.limit_month.equals("0"))
        {
            // null, empty and "0" all hide the term text. Only null and empty skip the term check
            // above; "0" is still parsed there.
            couponsviewholder.monthText.setText("");
        } else {

            // Other values are shown as given, without parsing.
            couponsviewholder.monthText.setText((new StringBuilder(",最低期限")).append(couponsitem.limit_month).append("个月").toString());
        }
        // The date range is begin_date and end_date, each passed through parseAmountPrefix with
        // mode 0 and joined by "-".
        couponsviewholder.dateText.setText((new StringBuilder(String.valueOf(activity.parseAmountPrefix(couponsitem.begin_date, 0)))).append("-").append(activity.parseAmountPrefix(couponsitem.end_date, 0)).toString());
        // Each row that is drawn dismisses the loading dialog, so waitingDialog must be non-null
        // by then.
        activity.waitingDialog.dismiss();
        return convertView;

    }
}
