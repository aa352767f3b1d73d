/*
 * LinearLayout that reports each change of its bottom edge between layout passes to a
 * CheckedCallback: true when the bottom moves up, false when it moves down.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TenderDownLayout extends LinearLayout {

	/**
	 * -100 marks that no layout has happened yet. The first pass only records b, so no callback
	 * fires.
	 */
	int lastOffset = -100;
	private CheckedCallback listener;
	
	public TenderDownLayout(Context context) {
		super(context);
	}

	public TenderDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(CheckedCallback listener){
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		//首次
		if(lastOffset == -100){
			lastOffset = b;
		}
		// For example, a bottom going from 1800 to 1100 reports true, and going back to 1800
		// reports false. An unchanged bottom reports nothing.
		if(lastOffset > b){
			if(listener!=null){
				listener.onChecked(true);
			}
		}else if(lastOffset < b){
			if(listener!=null){
				listener.onChecked(false);
			}
		}
		lastOffset = b;
	}

}
