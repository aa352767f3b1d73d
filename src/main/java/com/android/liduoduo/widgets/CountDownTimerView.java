/*
 * Shows an HH:MM:SS countdown as six single-digit TextViews inflated from view_countdowntimer.
 * setTime writes the starting digits. start schedules a CountDownTask on a java.util.Timer every
 * 1000 ms, and the view also holds a CountDownHandler built with it. tick reads the current digits
 * back from the TextViews, so the displayed text is the countdown state. A borrow past the top
 * digit resets the display to zero and calls stop.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liduoduo.R;

import java.util.Timer;

public class CountDownTimerView extends LinearLayout {

	Handler handler = new CountDownHandler(this);

	private Context context;

	private TextView hourDecadeView;

	private TextView hourUnitView;

	private TextView minDecadeView;

	private TextView minUnitView;

	private TextView secDecadeView;

	private TextView secUnitView;

	private Timer timer;

	/**
	 * setTime writes these digit fields, but tick reads the TextViews instead.
	 */
	private int hourDecade;

	private int hourUnit;

	private int minDecade;

	private int minUnit;

	private int secDecade;

	private int secUnit;

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.view_countdowntimer, this);
		hourDecadeView = (TextView) contentView.findViewById(R.id.tv_hour_decade);
		hourUnitView = (TextView) contentView.findViewById(R.id.tv_hour_unit);
		minDecadeView = (TextView) contentView.findViewById(R.id.tv_min_decade);
		minUnitView = (TextView) contentView.findViewById(R.id.tv_min_unit);
		secDecadeView = (TextView) contentView.findViewById(R.id.tv_sec_decade);
		secUnitView = (TextView) contentView.findViewById(R.id.tv_sec_unit);
	}

	/**
	 * Used for the tens of minutes, seconds and hours: 0 wraps to 5 and returns true to signal a
	 * borrow.
	 */
	private boolean decrementTens(TextView textView) {
		// Integer.valueOf throws NumberFormatException if the text is not a number, so setTime
		// must run before the first tick.
		int dec = Integer.valueOf(textView.getText().toString()) - 1;
		if (dec < 0) {
			textView.setText(5 + "");
			return true;
		}
		textView.setText(dec + "");
		return false;
	}

	/**
	 * Units digits wrap from 0 to 9 and return true on a borrow.
	 */
	private boolean decrementUnits(TextView textView) {
		int dec = Integer.valueOf(textView.getText().toString()) - 1;
		if (dec < 0) {
			textView.setText(9 + "");
			return true;
		}
		textView.setText(dec + "");
		return false;
	}

	/**
	 * tick,做一种倒计时的方法设置
	 */
	final void tick() {
		// Each borrow cascades to the next higher digit. A borrow out of the hour tens digit means
		// the time was already 00:00:00: the display goes back to zero and the timer stops.
		if (decrementUnits(secUnitView)) {
			// Example: 00:01:00 → seconds unit 0→9 borrows, seconds tens 0→5 borrows, minutes unit
			// 1→0 stops the cascade, giving 00:00:59.
			if (decrementTens(secDecadeView)) {
				if (decrementUnits(minUnitView)) {
					if (decrementTens(minDecadeView)) {
						if (decrementUnits(hourUnitView)) {
							if (decrementTens(hourDecadeView)) {
								setTime(0, 0, 0);
								this.stop();
							}
						}
					}
				}
			}
		}
	}

	/*
	 * 启动刷新
	 */
	public void start() {
		// The null check keeps a second start from scheduling another timer; a delay of 0 runs the
		// first task immediately.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new CountDownTask(this), 0, 1000);
		}
	}

	/**
	 * 设置TIME
	 */
	public void setTime(int hour, int min, int sec) {
		// Hours up to 59 are accepted. Example: setTime(1, 5, 30) gives the digits 0 1 : 0 5 : 3
		// 0.
		if (hour < 60 && min < 60 && sec < 60 && hour >= 0 && min >= 0
				&& sec >= 0) {
			hourDecade = hour / 10;
			hourUnit = hour - hourDecade * 10;
			minDecade = min / 10;
			minUnit = min - minDecade * 10;
			secDecade = sec / 10;
			secUnit = sec - secDecade * 10;
			hourDecadeView.setText(hourDecade+"");
			hourUnitView.setText(hourUnit+"");
			minDecadeView.setText(minDecade+"");
			minUnitView.setText(minUnit+"");
			secDecadeView.setText(secDecade+"");
			secUnitView.setText(secUnit+"");
		} else {
			// Out-of-range input throws an unchecked exception and leaves the display unchanged.
			throw new RuntimeException("Time format is error," + "please check out your code");
		}

	}

	/**
	 * 停止刷新
	 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			// A cancelled Timer cannot schedule again, so clearing it lets start create a fresh
			// one.
			timer = null;
		}
	}
}
