package com.android.liduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBar that draws its current progress as "N%" text, centred over the normal bar.
 */
public class MyVerticalProgressBar extends ProgressBar {

	private Paint textPaint;

	private Rect textBounds;

	private String progressText;

	public MyVerticalProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public MyVerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyVerticalProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * 初始化Paint
	 */
	private void initPaint() {
		textPaint = new Paint();
		textBounds = new Rect();
		textPaint.setColor(getResources().getColor(android.R.color.white));
		// 60 is a raw pixel size and does not scale with screen density.
		textPaint.setTextSize(60f);
	}

	/**
	 * 重绘ProgressBar
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shows the raw getProgress value, so it reads as a percentage only when max is 100.
		progressText = String.valueOf(getProgress()) + "%";
		textPaint.getTextBounds(progressText, 0, progressText.length(),
				textBounds);

		// The text bounds are measured from the baseline, so centerY is negative. Example: bounds
		// top -44, bottom 0 and height 200 give y = 100 + 22 = 122, which centres the text
		// vertically.
		int x = getWidth() / 2 - textBounds.centerX();
		int y = getHeight() / 2 - textBounds.centerY();

		canvas.drawText(progressText, x, y, textPaint);
	}
}
