/*
 * Highlights the chosen time entry and moves the detail pager to match. It shares moveCount with
 * the pager listener so the two do not keep driving each other.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.util.Logger;

//理财详情 时间选择事件监听器
class LicaiTimeSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final LicaiDetailActivity activity;

	LicaiTimeSelectedListener(LicaiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		//恢复被选中之前的样式
		if (activity.selectedTimeText != null) {
			activity.selectedTimeText.setTextColor(activity.getResources().getColor(R.color.black));
			// Restores the plain month from the tag, dropping the suffix added when the entry was
			// chosen.
			activity.selectedTimeText.setText(activity.selectedTimeText.getTag() + "");
		}

		activity.selectedTimeText = (TextView) view.findViewById(R.id.licai_time_tv);
		// For a tag of 3 the label becomes "3月", drawn in white.
		activity.selectedTimeText.setText(activity.selectedTimeText.getTag() + "月");
		activity.selectedTimeText.setTextColor(activity.getResources().getColor(R.color.white));
		
		Logger.debug("jack.log", "gallery...moveCount..:" + activity.moveCount);
		
		activity.moveCount++;
		
		// When this call is the echo of a pager move, the count reaches 2 and is reset instead of
		// moving the pager back.
		if (activity.moveCount < 2) {
			activity.timePager.setCurrentItem(position, true);
		} else {
			activity.moveCount = 0;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Logger.debug("jack.log", "onNothingSelected..:");
	}
}
