/*
 * List adapter for the myCoupons activity's coupons list, reusing rows through a
 * MyCouponViewHolder kept in each row's tag. It fills the same fields as the Guoqi adapter. In
 * addition, each row decides whether the footer layout is shown. Coupons whose activity_id is
 * "1001" get a fixed new-user label with the phone icon instead of the device label. The footer is
 * shown, and passed to the activity's onClick, only on the last row when the list is longer than
 * four and its size equals the total count held in activity.label.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.CouponsItem;

class MyCouponsAdapter extends BaseAdapter
  {
    final myCoupons activity;

    MyCouponsAdapter(myCoupons activity)
    {
      this.activity = activity;
    }

	  /**
	   * type为1时取小数点前的部分，否则取空格前的部分
	   */
    public String firstToken(String source,int type)
    {
      // Starting from the source means a missing separator returns the input unchanged. For
      // example, "100" with type 1 stays "100", while "100.50" gives "100".
      String temp=source;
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
     * 判断优惠券是否为手机专享，
     * @param flag：传入的判断标识符，
     */
    public String deviceLabel(String flag, View view)
    {
    	String temp="";
    	// Only "2" yields the label and makes the view visible; any other value gives "" and hides
    	// the view with GONE. A null flag throws NullPointerException.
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
	    	MyCouponViewHolder couponViewHolder = new MyCouponViewHolder(this);
	        if (convertView == null) {
	          convertView = LayoutInflater.from(activity.getContext()).inflate(R.layout.mycoupons_item, null);
	          couponViewHolder.amount = (TextView) convertView.findViewById(R.id.coupon_item_jine);
	          couponViewHolder.explain = (TextView) convertView.findViewById(R.id.coupon_item_touzzi);
	          couponViewHolder.devType = (TextView) convertView.findViewById(R.id.coupons_item_shoujizx);
	          couponViewHolder.date = (TextView) convertView.findViewById(R.id.coupons_item_data);
	          couponViewHolder.tzTime = (TextView) convertView.findViewById(R.id.coupon_item_touztime);
	          convertView.setTag(couponViewHolder);
	        } else {
	          couponViewHolder = (MyCouponViewHolder) convertView.getTag();
	        }
	      convertView.setBackgroundColor(Color.WHITE);
	      CouponsItem coupon = (CouponsItem) activity.coupons.get(position);
	      RelativeLayout underLayout = (RelativeLayout)convertView.findViewById(R.id.Rl_mycoupons_item);
	      ImageView phoneImage = (ImageView) convertView.findViewById(R.id.coupons_item_phone);
	     
			
	      // The label must hold a decimal integer or parseInt throws. Example: with label "12",
	      // the twelfth of twelve loaded rows shows the footer. A last row among ten loaded rows
	      // passes the first test but not the count check, so its footer visibility is left
	      // unchanged. Rows failing the first test hide it, which also resets recycled views.
	      if(position == activity.coupons.size()-1 && activity.coupons.size() > 4){
	    	  if(activity.coupons.size() == Integer.parseInt(activity.label)){
	    		  underLayout.setVisibility(View.VISIBLE);
	    		  activity.onClick(underLayout);
	    	  }
	      }else{
	    	  underLayout.setVisibility(View.GONE);
	      }  

	      // equals is called on activity_id itself, so the field must not be null. A "1001" coupon
	      // skips deviceLabel and forces the icon visible.
	      if(coupon.activity_id.equals("1001")){
        	couponViewHolder.devType.setText("新手红包");
            phoneImage.setVisibility(View.VISIBLE);
	      }else{

	          couponViewHolder.devType.setText(deviceLabel(coupon.device_type,phoneImage));
	      }

	      couponViewHolder.amount.setText(firstToken(coupon.amount,1));
	      couponViewHolder.explain.setText("最低投资金额" + firstToken(coupon.limit_amount,1));
	      // Clears the term for a null, empty or "0" month limit, so recycled rows do not show a
	      // stale term.
	      if(coupon.limit_month==null||coupon.limit_month.equals("")|| coupon.limit_month.equals("0")){
              couponViewHolder.tzTime.setText("");
	      }else{
		      couponViewHolder.tzTime.setText("最低投资期限" + coupon.limit_month + "个月");
	      }
	      // The begin and end values are cut at their first space and joined with a hyphen.
	      couponViewHolder.date.setText(firstToken(coupon.begin_date,0) + "-" +firstToken(coupon.end_date,0));
	      return convertView;
	    }
	
	  }
