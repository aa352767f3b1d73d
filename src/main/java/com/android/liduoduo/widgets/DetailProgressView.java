/*
 * Circular progress widget in a darker scheme. When finished is set, it draws only a white disc.
 * When spinning is set, it draws a dark ring around a grey disc. Otherwise it draws a black track
 * with a white arc that starts at twelve o'clock and sweeps in proportion to a 0–100 progress
 * value. Each setter changes only its own flag, and onDraw checks finished before spinning, so
 * finished stays in control until it is cleared.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.liduoduo.R;

public class DetailProgressView extends View {

	double progress = 0;

	/**
	 * Takes priority over spinning in onDraw, whatever spinning holds.
	 */
	boolean finished = false;

	Paint progressPaint;

	Paint trackPaint;

	boolean spinning = false;

	/**
	 * Square bounds from the ldd_padding_4 and ldd_padding_94 dimensions for the track and arc.
	 */
	RectF arcBounds;

	Paint innerProgressPaint;

	Paint innerTrackPaint;

	public DetailProgressView(Context context) {
		super(context);
		initPaints();
	}

	public DetailProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public DetailProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 设置paint,以及一个ARC区域参数
	 */
	public void initPaints() {
		progressPaint = new Paint();
		progressPaint.setStrokeWidth(5f);
		progressPaint.setColor(getContext().getResources().getColor(R.color.white));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);

		trackPaint = new Paint();
		trackPaint.setStrokeWidth(5f);
		trackPaint.setColor(getContext().getResources().getColor(R.color.progress_black));
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setAntiAlias(true);

		// Inner paints have no style set, so they fill solid discs.
		innerTrackPaint = new Paint();
		innerTrackPaint.setStrokeWidth(4f);
		innerTrackPaint.setColor(getContext().getResources().getColor(R.color.progress_jieqing_gray));
		innerTrackPaint.setAntiAlias(true);

		innerProgressPaint = new Paint();
		innerProgressPaint.setStrokeWidth(4f);
		innerProgressPaint.setColor(Color.WHITE);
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
		// Leaves finished and spinning as they are, so the arc only shows the new value once both
		// flags are false.
		this.progress =Math.round(progress);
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
		invalidate();
	}

	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!finished) {
			if (!spinning) {
				canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
				// Example: progress 50 sweeps 180 degrees, from twelve o'clock to six o'clock.
				canvas.drawArc(arcBounds, 270, (float) (360 * progress / 100), false,
						progressPaint);
			} else {
				// This sets the colour on the shared trackPaint, so it stays for later draws,
				// including the non-spinning track.
				trackPaint.setColor(getContext().getResources().getColor(
						R.color.progress_jieqing_black));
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
			// Finished draws a single white disc with radius ldd_padding_44, centred on
			// ldd_padding_50, and no ring.
			canvas.drawCircle(
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_50),
					getContext().getResources().getDimensionPixelSize(R.dimen.ldd_padding_44),
					innerProgressPaint);
		}
	}
}
