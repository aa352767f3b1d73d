/*
 * Draws a row of dot indicators for an attached ViewFlow: one outlined or filled circle per view
 * (two when no flow is attached), plus one larger active circle. The active circle's x position
 * follows the flow's scroll offset, so it slides between dots during a swipe. The ViewFlow drives
 * the view through onAttach and onScrolled, and onScrolled requires onAttach to have run first
 * because it reads viewFlow. Each scroll makes the indicator visible and, when animationMode is
 * above zero, restarts a FadeOutTask; onAnimationEnd hides it again. Measuring fits the width to
 * the dots unless the parent gives an exact size.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.android.liduoduo.StyleableIds;

public class CircleFlowIndicator extends View implements Animation.AnimationListener, ViewFlowListener {

	private float radius = 4.0f;

	/**
	 * Distance between circle centres; the default of 3 * radius (12 for radius 4) leaves a gap of
	 * one radius between neighbouring circles.
	 */
	private float spacing = radius * 2 + radius;

	private float strokeWidth = 0.5f;

	/**
	 * Any value above zero makes restartTask start or reset a FadeOutTask; zero keeps the
	 * indicator permanently visible.
	 */
	int animationMode = 0;

	Animation fadeAnimation;

	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Horizontal scroll position in pixels, wrapped to the flow's total width; onDraw scales it
	 * down to dot spacing.
	 */
	private int activeOffset = 0;

	private int flowWidth = 0;

	/**
	 * Defaults to this view, so an animation reporting to it hides the indicator in
	 * onAnimationEnd.
	 */
	public Animation.AnimationListener animationListener = this;

	private ViewFlow viewFlow;

	private FadeOutTask indicatorTask;

	private boolean fadeOut = false;

	public CircleFlowIndicator(Context ctx) {
		super(ctx);
		configurePaints(Color.WHITE, Color.WHITE, 1, 0);
	}

	public CircleFlowIndicator(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		// Attribute indices below are positions in StyleableIds.circleFlowIndicatorAttrs, so reordering that
		// array changes which attribute each read picks up.
		TypedArray a = ctx.obtainStyledAttributes(attrs, StyleableIds.circleFlowIndicatorAttrs);

		// Defaults: active style 1 gives a filled dot, inactive style 0 gives an outlined one, and
		// the inactive colour is translucent white.
		int activeStyle = a.getInt(6, 1);
		int activeColor = a.getColor(0, Color.WHITE);

		int inactiveStyle = a.getInt(5, 0);
		int inactiveColor = a.getColor(1, 0x44FFFFFF);

		radius = a.getDimension(2, 4.0f);
		// The default spacing is computed from the radius just read, so a custom radius keeps the
		// 3x ratio unless spacing is set explicitly.
		spacing = a.getDimension(7, radius * 2 + radius);
		strokeWidth = a.getDimension(8, 0.5f);

		animationMode = a.getInt(4, 0);

		fadeOut = a.getBoolean(3, false);
		a.recycle();
		configurePaints(activeColor, inactiveColor, activeStyle, inactiveStyle);
	}

	private int measureWidth(int widthMeasureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			int mCount = 2;
			if (viewFlow != null) {
				mCount = viewFlow.getViewsCount();
			}
			// Gap between the edges of neighbouring circles. Example with radius 4, spacing 12 and
			// 3 dots: 24 + 2 * 4 + 1 = 33 px, plus padding.
			float spacingBetweenStart = spacing - 2 * radius;
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (mCount * 2 * radius) + (mCount - 1) * spacingBetweenStart + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	private void restartTask() {
		if (animationMode > 0) {
			// A running task is reset instead of starting a second one alongside it.
			if (indicatorTask != null && indicatorTask.running) {
				indicatorTask.reset();
			} else {
				indicatorTask = new FadeOutTask(this);
				indicatorTask.execute();
			}
		}
	}

	private int measureHeight(int heightMeasureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// One dot diameter plus vertical padding plus one pixel; radius 4 with no padding
			// gives 9.
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private void configurePaints(int activeColor, int inactiveColor,
			int activeStyle, int inactiveStyle) {
		// Only inactive style 1 fills; every other value strokes. For the active paint, only style
		// 0 strokes and every other value fills.
		switch (inactiveStyle) {
		case 1:
			inactivePaint.setStyle(Style.FILL);
			break;
		default:
			inactivePaint.setStyle(Style.STROKE);
			break;
		}
		inactivePaint.setColor(inactiveColor);
		switch (activeStyle) {
		case 0:
			activePaint.setStyle(Style.STROKE);
			break;
		default:
			activePaint.setStyle(Style.FILL);
			break;
		}
		activePaint.setColor(activeColor);
	}

	
	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		setVisibility(VISIBLE);
		restartTask();
		flowWidth = viewFlow.getWidth();
		// The product is zero before the flow has a width or when it has no views, so the raw
		// offset is kept. Example: 3 views of width 480 and h = 1500 give 1500 % 1440 = 60.
		if (viewFlow.getViewsCount() * flowWidth != 0) {
			activeOffset = h % (viewFlow.getViewsCount() * flowWidth);
		} else {
			activeOffset = h;
		}
		invalidate();
	}

	@Override
	public void onItemClick(View view, int position) {
	}

	@Override
	public void onAttach(ViewFlow view) {
		restartTask();
		viewFlow = view;
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int mCount = 2;
		if (viewFlow != null) {
			mCount = viewFlow.getViewsCount();
		}
		int paddingLeft = getPaddingLeft();
		for (int iLoop = 0; iLoop < mCount; iLoop++) {
			// Centres start one radius inside the left padding and step by spacing.
			float dX = (paddingLeft + radius) + iLoop * spacing;
			float dY = getPaddingTop() + radius;
			canvas.drawCircle(dX, dY, radius, inactivePaint);
		}
		float cX = 0;
		if (flowWidth != 0) {
			// Scrolling one flow width moves the active dot one spacing step. Example: offset 240,
			// width 480, spacing 12 gives cX = 6, halfway between dots 0 and 1.
			cX = (activeOffset * spacing) / flowWidth;
		}
		// The active radius grows by strokeWidth, so the dot covers the outline of the inactive
		// circle beneath it.
		canvas.drawCircle((paddingLeft + radius) + cX, getPaddingTop() + radius,
				radius + strokeWidth, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
}
