/*
 * Pages the payments of the current detail model, one centred TextView per payment, built when the
 * pager asks for a position and removed when the pager drops it.
 */
package com.android.liduoduo.activity;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.liduoduo.model.LicaiDetailModel;
import com.android.liduoduo.model.LicaiDetailPagerDataModel;

//理财详情 每期回款信息的分页适配器
class LicaiTimeInfoAdapter extends PagerAdapter {

	/**
	 * One page a scheduled payment of the detail model: date, amount and whether it is paid.
	 */
	final LicaiDetailActivity activity;
	private LicaiDetailModel detailModel;

	LicaiTimeInfoAdapter(LicaiDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Notifying after the swap makes the pager read getCount again and rebuild its pages.
	 */
	void setDetailModel(LicaiDetailModel detailModel) {
		this.detailModel = detailModel;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero pages until setDetailModel is called, so instantiateItem is never reached with a
		// null model.
		return detailModel == null ? 0 : detailModel.dataModelList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LicaiDetailPagerDataModel data = detailModel.dataModelList.get(position);
		TextView page = new TextView(activity);
		page.setGravity(Gravity.CENTER);
		// type "1" is interest only, any other type principal and interest
		page.setText("回款日：" + data.date + "\n"
				+ ("1".equals(data.type) ? "利息：" : "本息：") + data.money + "元\n"
				+ ("0".equals(data.state) ? "未还款" : "已还款"));
		// The page must be in the container before it is returned, and the view itself is the key
		// that isViewFromObject compares.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
