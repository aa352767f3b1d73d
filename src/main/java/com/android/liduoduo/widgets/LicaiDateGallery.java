package com.android.liduoduo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery whose fling moves exactly one item, by turning the fling direction into a D-pad key
 * press.
 */
public class LicaiDateGallery extends Gallery {

	public LicaiDateGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 复写这个手势方法，也是为了能滑动时候产生左右联动
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int key;
		// A rightward swipe maps to DPAD_LEFT, the previous item, and a leftward one maps to
		// DPAD_RIGHT. Returning true without calling super skips the Gallery's own fling scroll.
		if (isRightward(e1, e2)) {
			key = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			key = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(key, null);
		return true;
	}

	/**
	 * 滑动方向
	 */
	private boolean isRightward(MotionEvent e1, MotionEvent e2) {
		// Equal x positions count as leftward.
		if (e2.getX() > e1.getX()) {
			return true;
		} else {
			return false;
		}
	}
}
