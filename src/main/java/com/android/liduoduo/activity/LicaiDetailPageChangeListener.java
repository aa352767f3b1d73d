/*
 * Keeps the time strip in step with the detail pager and shows the year of the selected page.
 */
package com.android.liduoduo.activity;

import android.support.v4.view.ViewPager;

import com.android.liduoduo.util.Logger;

//理财详情页滑动改变事件监听器
class LicaiDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final LicaiDetailActivity activity;

	LicaiDetailPageChangeListener(LicaiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Logger.debug("jack.log", "onPageScrollStateChanged..:");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// moveCount is shared with LicaiTimeSelectedListener, and each side drives the other only
		// while the count is below 2. For example, a swipe raises it to 1 and moves the strip. The
		// strip's echoed selection raises it to 2, which resets it to 0 instead of moving the
		// pager again.
		activity.moveCount++;
		
		Logger.debug("jack.log", "pager...moveCount..:" + activity.moveCount);
		
		if (activity.moveCount < 2) {
			activity.timeGallery.setSelection(position, true);
		} else {
			activity.moveCount = 0;
		}

		activity.yearText.setText(activity.detailModel.dataModelList.get(position).year);
		
	}
}
