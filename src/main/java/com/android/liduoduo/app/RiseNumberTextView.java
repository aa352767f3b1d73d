/*
 * Custom TextView that animates its text from zero up to a stored target with a ValueAnimator and
 * formats every frame to two decimals; callers set the number and duration first, then call start.
 */
package com.android.liduoduo.app;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A TextView whose start() counts the shown number up from 0 to the set number over the duration.
 */
public class RiseNumberTextView extends TextView {
	private float number;
	/**
	 * One-second run when setDuration is never called.
	 */
	private long duration = 1000L;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setFloatNumber(float number) {
		this.number = number;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void start() {
		// The pattern "0.00" shows 12.5 as "12.50" and 3 as "3.00" on every frame.
		final DecimalFormat format = new DecimalFormat("0.00");
		ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format.format(animation.getAnimatedValue()));
			}
		});
		animator.start();
	}
}
