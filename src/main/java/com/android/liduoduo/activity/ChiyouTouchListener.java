/*
 * Holds a MyChiyouzichanActivity reference but never consumes a touch, because onTouch returns
 * false, so the view's normal touch handling still runs.
 */
package com.android.liduoduo.activity;

import android.view.MotionEvent;
import android.view.View;

class ChiyouTouchListener implements View.OnTouchListener {
	final MyChiyouzichanActivity activity;

	ChiyouTouchListener(MyChiyouzichanActivity chiyouActivity) {
		super();
		this.activity = chiyouActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return false;
	}
}
