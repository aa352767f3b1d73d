/*
 * Circular progress widget with three drawing states. When finished is set, it draws an outer ring
 * with a filled blue disc inside. When spinning is set, it draws the same ring around a grey disc.
 * Otherwise it draws a full grey track with a blue arc that starts at twelve o'clock and sweeps
 * clockwise in proportion to a 0–100 progress value. setProgress clears both flags and setSpinning
 * clears finished, but setFinished leaves spinning unchanged; onDraw checks finished first.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.liduoduo.R;

public class CircleView extends View {

	/**
	 * Whole-number percentage; 100 sweeps the full circle.
	 */
	double progress = 0;

	boolean finished = false;

	Paint progressPaint;

	Paint trackPaint;

	boolean spinning = false;

	/**
	 * Square bounds built from the ldd_padding_4 and ldd_padding_94 dimensions; both the arc and
	 * the track are drawn inside them.
	 */
	RectF arcBounds;

	Paint innerProgressPaint;

	Paint innerTrackPaint;

	public CircleView(Context context) {
		super(context);
		initPaints();
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 设置paint,以及一个ARC区域参数
	 */
	public void initPaints() {
		progressPaint = new Paint();
		progressPaint.setStrokeWidth(5f);
		// onDraw sets this paint to progress_blue before every arc it draws, so this white is
		// replaced.
		progressPaint.setColor(getContext().getResources().getColor(R.color.white));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);

		trackPaint = new Paint();
		trackPaint.setStrokeWidth(5f);
		trackPaint.setColor(getContext().getResources().getColor(R.color.progress_gray));
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setAntiAlias(true);

		// No style is set on either inner paint, so they keep the default fill and draw solid
		// discs.
		innerTrackPaint = new Paint();
		innerTrackPaint.setStrokeWidth(4f);
		innerTrackPaint.setColor(getContext().getResources().getColor(R.color.progress_jieqing_gray));
		innerTrackPaint.setAntiAlias(true);

		innerProgressPaint = new Paint();
		innerProgressPaint.setStrokeWidth(4f);
		innerProgressPaint.setColor(getContext().getResources().getColor(R.color.progress_blue));
		innerProgressPaint.setAntiAlias(true);

		// RectF结构体
		arcBounds = new RectF(
				getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_4),
				getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_4),
				getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_94),
				getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_94));
	}

	/**
	 * 设置进度,进行刷新屏幕
	 */
	public void setProgress(double progress) {
		// Clearing both flags makes the next draw show the arc with the new value.
		this.progress =Math.round(progress);
		this.finished = false;
		this.spinning = false;
		invalidate();
	}

	/**
	 * 设置是否完成,进行刷新屏幕
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
		invalidate();
	}

	/**
	 * 设置是否旋转,进行刷新
	 */
	public void setSpinning(boolean spinning) {
		this.spinning = spinning;
		this.finished = false;
		invalidate();
	}

	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!finished) {
			if (!spinning) {
				progressPaint.setColor(getContext().getResources().getColor(R.color.progress_blue));
				canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
				// A start angle of 270 points to twelve o'clock. Example: progress 25 gives a 90
				// degree sweep ending at three o'clock; a sweep of 360 or more draws the whole
				// circle.
				canvas.drawArc(arcBounds, 270, (float) (360 * progress / 100), false,
						progressPaint);
			} else {
				// Both circles are centred on the ldd_padding_50 dimension: a ring with radius
				// ldd_padding_44 and, inside it, a disc with radius ldd_padding_42.
				canvas.drawCircle(
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_44),
						trackPaint);
				canvas.drawCircle(
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
						getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_42),
						innerTrackPaint);
			}
		} else {
			// Same geometry as the spinning state, but the inner disc uses the blue progress
			// paint.
			canvas.drawCircle(
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_44),
					trackPaint);
			canvas.drawCircle(
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_42),
					innerProgressPaint);
		}
	}
}
