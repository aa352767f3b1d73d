/*
 * Click listener for MyJiaoyijiluActivity that opens MyJifenshangchengActivity when the clicked
 * view is the activity's rightText; clicks on any other view do nothing.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class JiaoyijiluClickListener implements View.OnClickListener {
	final MyJiaoyijiluActivity activity;

	JiaoyijiluClickListener(MyJiaoyijiluActivity jiaoyijiluActivity) {
		super();
		this.activity = jiaoyijiluActivity;
	}

	@Override
	public void onClick(View view) {
		if (view == activity.rightText) {
			Intent intent = new Intent(activity,
					MyJifenshangchengActivity.class);
			activity.startActivity(intent);
		}
	}
}
