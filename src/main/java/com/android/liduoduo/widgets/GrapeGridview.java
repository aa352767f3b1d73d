/*
 * GridView that lays out every row at full height and ignores drag movement, so it can sit inside
 * a scrolling parent without scrolling itself.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class GrapeGridview extends GridView {

	public GrapeGridview(Context context) {
		super(context);
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	//触摸屏幕事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// MOVE events are consumed without dispatch, while DOWN and UP still pass through, so item
		// clicks keep working.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 拦截MOVE事件，不让GridView自身滚动
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//根据页面的内容大小和限定条件去测量布局
		//widthMeasureSpec和heightMeasureSpec就是对一个控件的大小描述,以及描述模式
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
