/*
 * Supplies a fixed six-cell grid whose cell at each index takes its label and icon from the two
 * parallel arrays at that index. Only the cell at index 2 can show the count passed in as number,
 * and only when it is not "0". Views are reused when the grid passes one in.
 */
package com.android.liduoduo.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.badge.view.BadgeView;

public class MyGridAdapter extends BaseAdapter {
/**
 * Labels and icons are parallel arrays; getCount uses the label count, so both arrays must stay
 * the same length or getView indexes past imgs.
 */
public 	String[] img_text=new String[]{"我的理财","交易记录","优惠券","银行卡","账户管理","邀请好友"};
public int [] imgs=new int[]{R.drawable.my_licaiicon,R.drawable.my_trading_recode,R.drawable.my_couponsicon,R.drawable.my_bankicon,R.drawable.my_account_setingicon,R.drawable.my_shareicon};
	private Context mContext;
	private String number;
	BadgeView badge;
	public MyGridAdapter(Context context, String number) {
		this.mContext = context;
		this.number = number;
	}

	@Override
	public int getCount() {
		
		return img_text.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates against parent without attaching, since the grid adds the returned view itself.
		if(convertView==null)
			convertView=LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent,false);
		TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
		ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
		TextView itemTextview=BaseViewHolder.get(convertView, R.id.tvgridview);
		
		 iv.setBackgroundResource(imgs[position]);
		 tv.setText(img_text[position]);
		
			// only the coupon cell shows the count badge
			if (position == 2){
				
				// Index 2 shows number as text, for example "3", and hides the badge for "0"; a
				// null number throws here.
				if (!number.equals("0")){
					itemTextview.setText(number);
					itemTextview.setVisibility(View.VISIBLE);
				}else{
					itemTextview.setVisibility(View.GONE);
				}
			}else{
				// Hides the badge on every other cell, so a recycled view that last showed the
				// coupon count does not carry it over.
				itemTextview.setVisibility(View.GONE);
			}
		
		
		return convertView;
	}

}
