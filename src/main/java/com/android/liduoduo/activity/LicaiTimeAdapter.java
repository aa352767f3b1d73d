/*
 * Adapter for the time strip on the detail screen, with one entry per element of the activity's
 * detailModel.dataModelList. The list is read on each call, so the strip reflects whatever list
 * the model currently holds. Each row shows a month and a state icon and is reused through a view
 * holder stored as the row's tag.
 */
package com.android.liduoduo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.LicaiDetailPagerDataModel;
import com.android.liduoduo.util.Logger;

//理财详情 时间列表数据适配器
class LicaiTimeAdapter extends BaseAdapter {
	
	final LicaiDetailActivity activity;
	private LayoutInflater inflater;

	public LicaiTimeAdapter(LicaiDetailActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return activity.detailModel.dataModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.detailModel.dataModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LicaiTimeViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout params on the item layout's root are
			// not applied from a parent.
			convertView = inflater.inflate(R.layout.licai_detail_pager_item_time, null);

			holder = new LicaiTimeViewHolder(LicaiTimeAdapter.this);
			holder.monthText = (TextView) convertView.findViewById(R.id.licai_time_tv);
			holder.stateImage = (ImageView) convertView.findViewById(R.id.licai_time_img);
			convertView.setTag(holder);
		} else {
			holder = (LicaiTimeViewHolder) convertView.getTag();
		}

		Logger.debug("jack.log", "month..:" + activity.detailModel.dataModelList.get(position).month);

		LicaiDetailPagerDataModel dataModel = activity.detailModel.dataModelList.get(position);

		holder.monthText.setText(dataModel.month);
		// The bare month is kept as the tag so LicaiTimeSelectedListener can rebuild the label
		// with or without its suffix.
		holder.monthText.setTag(dataModel.month);

		// State "0" shows licai_detail_weihuankuan; any other value shows licai_detail_yihuankuan.
		if (dataModel.state.equals("0")) {
			holder.stateImage.setImageResource(R.drawable.licai_detail_weihuankuan);
		} else {
			holder.stateImage.setImageResource(R.drawable.licai_detail_yihuankuan);
		}

		return convertView;
	}

}
