/*
 * ViewPager that, on every touch event, asks the parent given through setParentView not to
 * intercept, so the pager keeps swipes inside a scrolling container.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class LddViewPager extends ViewPager {

	/**
	 * Must be set before the first touch event, because both touch methods call it.
	 */
	private ViewGroup parentView;

	public LddViewPager(Context context) {
		super(context);
	}

	public LddViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//设置父View
	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	//触摸屏幕事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//禁止父View拦截触摸事件
		parentView.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		parentView.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

}
