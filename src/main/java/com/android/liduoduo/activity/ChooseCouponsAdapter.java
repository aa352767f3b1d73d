/*
 * List adapter for the coupon picker that draws each entry of the activity's coupons list and
 * reads and writes that activity's selection state as it goes. Each getView call inflates or
 * reuses a row and sets the selection dot from lastPosition and clickCounts. It then marks the
 * coupon helper's chosen position as checked and records that coupon's amount. Coupons whose limit
 * exceeds the invest amount are flagged, the text views are filled, and the waiting dialog is
 * dismissed. Drawing the chosen row again increments its clickCounts entry again, so redraws
 * change the state the dot depends on.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.CouponsItem;

class ChooseCouponsAdapter extends BaseAdapter {

	private LinearLayout listLayout;
	final singlechoose activity;

	ChooseCouponsAdapter(singlechoose activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns an empty string for every device type, "2" included.
	 */
	public String deviceTypeLabel(String deviceType) {
		if (deviceType.equals("2")) {
			return "";
		}
		return "";
	}
	@Override
	public int getCount() {
		// The count, items and ids all come straight from the activity's coupons list, and each id
		// is simply its position.
		return this.activity.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	/**
	 * Holds the item layout from the most recently inflated row; because rows are reused, it does
	 * not follow the row being bound.
	 */
	RelativeLayout itemLayout;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call, but on a reused row it is replaced by the row's
		// tag, so only newly inflated rows keep it.
		ChooseCouponsViewHolder holder = new ChooseCouponsViewHolder(this);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(
					this.activity.getContext()).inflate(
					R.layout.choosecoupons_item, null);

			holder.amountView 	= (TextView) convertView.findViewById(R.id.choose_coupon_item_jine);
			itemLayout 		= (RelativeLayout) convertView.findViewById(R.id.choose_item);
			listLayout 			= (LinearLayout) convertView.findViewById(R.id.choosell);
			holder.limitView 	= (TextView) convertView.findViewById(R.id.coupon_item_touzzi);
			holder.mobileView 	= (TextView) convertView.findViewById(R.id.choose_coupons_item_shoujizx);
			holder.dateView 	= (TextView) convertView.findViewById(R.id.choose_coupons_item_data);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			
			convertView.setTag(holder);
		} else {
			holder = (ChooseCouponsViewHolder) convertView.getTag();
		}
		
		CouponsItem item = (CouponsItem) this.activity.coupons.get(position);
		// a recycled row shows only this coupon's marks: the dot while it is the selected one
		((ImageView) convertView.findViewById(R.id.choosedian)).setVisibility(this.activity.lastPosition == position
				&& this.activity.clickCounts[position] % 2 == 1 ? View.VISIBLE : View.GONE);
		((ImageView) convertView.findViewById(R.id.choose_item_chooseok)).setVisibility(View.GONE);
		
		// For the position the coupon helper reports, the row gets checked icon 1 and its amount
		// becomes selectedAmount. The same branch sets state to 1, points maxPageSize and
		// pendingView at this row, and adds one to its click count, which flips the parity the dot
		// check above reads.
		if (this.activity.couponHelper.getPositon() == position) {
			 item = (CouponsItem) this.activity.coupons.get(this.activity.couponHelper.getPositon());
			 this.activity.couponHelper.getLable();
			 this.activity.setCheckedIcon(convertView, 1);
			 this.activity.selectedAmount = this.activity.splitAmount(item.amount, 1);
			 this.activity.state = 1;
			 this.activity.maxPageSize = position;
			 this.activity.pendingView = convertView;
			 this.activity.clickCounts[position]++;
		}
		// While loadCount is 0 and the row is clickable, the adapter requests a full redraw from
		// inside getView.
		if (convertView.isClickable()&& this.activity.loadCount == 0) {
			this.activity.couponAdapter.notifyDataSetChanged();

		}
		// the coupon needs a higher amount than the current one
		 if (Integer.parseInt(this.activity.splitAmount(this.activity.investAmount, 1)) < Integer
				.parseInt(this.activity.splitAmount(item.limit_amount, 1))) {
			// Both values pass through splitAmount and Integer.parseInt, so a result that is not a
			// whole number throws NumberFormatException. For example, an invest amount of 100
			// against a limit of 500 stores this position in unusedCount and checkedFlags and sets
			// checked icon 2.
			this.activity.unusedCount = position;
			this.activity.checkedFlags[position] = position;
			this.activity.setCheckedIcon(convertView, 2);
		}
    	holder.mobileView.setText(this.deviceTypeLabel(item.device_type));
    	holder.amountView.setText("" + this.activity.splitAmount(item.amount, 1));
    	holder.limitView.setText(""
				+ this.activity.splitAmount(item.limit_amount, 1) + "");
		// The date line is the split begin_date and end_date joined by "-".
		holder.dateView.setText(new StringBuilder(String.valueOf(
				this.activity.splitAmount(item.begin_date, 0))).append("-")
				.append(this.activity.splitAmount(item.end_date, 0))
				.toString());
		// The waiting dialog is dismissed for every row drawn, not once per load.
		this.activity.waitingDialog.dismiss();
    	return convertView;
	}
}
