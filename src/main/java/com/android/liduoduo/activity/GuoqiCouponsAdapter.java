/*
 * List adapter that shows the entries of the guoqiCoupons activity's coupons list, one inflated
 * row per entry. getView inflates a row once, keeps a GuoqiCouponViewHolder in its tag and reuses
 * it for recycled rows. It then fills the amount, minimum investment, minimum term, device label
 * and date range from a CouponsItem. firstToken trims the numbers and timestamps, and deviceLabel
 * both picks the label text and toggles the phone icon.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.CouponsItem;

class GuoqiCouponsAdapter extends BaseAdapter
  {
    final guoqiCoupons activity;

    GuoqiCouponsAdapter(guoqiCoupons activity)
    {
      this.activity = activity;
    }
    /**
     * Returns the part before the first dot when type is 1, or before the first space for any
     * other type. For example, "100.50" with type 1 gives "100". When the separator is absent the
     * result is an empty string, so "100" with type 1 yields "". A null source throws
     * NullPointerException.
     */
    public String firstToken(String source,int type)
    {
      String temp="";
      if (type ==1)
      {
        if (source.contains("."))
          temp=source.split("\\.")[0];
      }
      else
      {
        if (source.contains(" "))
          temp=source.split(" ")[0];
      }
      return temp;
    }
    /**
     * Returns the phone-only label and makes the icon visible only when flag equals "2". Any other
     * flag gives an empty label and removes the icon from layout with GONE. A null flag throws
     * NullPointerException.
     */
    public String deviceLabel(String flag, ImageView view)
    {
    	String temp="";
    	if (flag.equals("2"))
    	{
    		temp ="手机专享";
    		view.setVisibility(View.VISIBLE);
    	}
  		else
  		{
  			view.setVisibility(View.GONE);
  		}
  		  
  		return temp;
    }
	    @Override
	    public int getCount() {
	      return activity.coupons.size();
	    }
	
	    @Override
	    public Object getItem(int position) {
	      return activity.coupons.get(position);
	    }
	
	    @Override
	    public long getItemId(int position) {
	      return position;
	    }
	
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      // A fresh holder is built on every call; for a recycled row it is replaced by the one
	      // already stored in the row's tag.
	      GuoqiCouponViewHolder couponViewHolder = new GuoqiCouponViewHolder(this);
	      
	        if (convertView == null) {
	          convertView = LayoutInflater.from(activity.getContext()).inflate(R.layout.guoqimycoupons_item, null);
	          couponViewHolder.amount = (TextView) convertView.findViewById(R.id.guoqi_coupon_item_jine);
	          couponViewHolder.explain = (TextView) convertView.findViewById(R.id.guoqi_coupon_item_touzzi);
	          couponViewHolder.devType = (TextView) convertView.findViewById(R.id.guoqi_coupons_item_shoujizx);
	          couponViewHolder.date = (TextView) convertView.findViewById(R.id.guoqi_coupons_item_data);
	          couponViewHolder.tzTime = (TextView) convertView.findViewById(R.id.guoqi_coupon_item_touztime);
	          convertView.setTag(couponViewHolder);
	          
	        } else {
	          couponViewHolder = (GuoqiCouponViewHolder) convertView.getTag();
	        }
	      CouponsItem coupon = (CouponsItem) activity.coupons.get(position);
	      convertView.setBackgroundColor(Color.WHITE);
	      // The phone icon is not cached in the holder, so it is looked up on each bind.
	      ImageView phoneImage = (ImageView) convertView.findViewById(R.id.guoqi_coupons_item_phone);
	      couponViewHolder.amount.setText(firstToken(coupon.amount,1));
	      
	      couponViewHolder.explain.setText("最低投资金额" + firstToken(coupon.limit_amount,1));
	      // A null, empty or "0" month limit clears the term text, so a recycled row does not keep
	      // the term of an earlier coupon.
	      if(coupon.limit_month==null||coupon.limit_month.equals("")|| coupon.limit_month.equals("0")){
		      couponViewHolder.tzTime.setText("");
	      }else{
		      couponViewHolder.tzTime.setText("最低投资期限" + coupon.limit_month + "个月");
	      }
	      couponViewHolder.devType.setText(deviceLabel(coupon.device_type,phoneImage));
	      // Joins the first tokens of the begin and end values with a hyphen; a value with no
	      // space contributes an empty string.
	      couponViewHolder.date.setText(firstToken(coupon.begin_date,0) + "-" +firstToken(coupon.end_date,0));
	      return convertView;
	    }
	
	  }
