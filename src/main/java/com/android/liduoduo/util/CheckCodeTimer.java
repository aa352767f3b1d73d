/*
 * Drives a 60-second resend countdown on a button. The timer ticks once a second, keeping the
 * button disabled and showing the seconds left. onFinish then restores the resend text, the colors
 * and clickability.
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.android.liduoduo.R;

public class CheckCodeTimer extends CountDownTimer {
	
	private Button button;
	private Context context;

	public CheckCodeTimer(Context context, Button button) {
		super(60 * 1000, 1000);
		this.button = button;
		this.context = context;
	}

	@Override
	public void onFinish() {
		// 时间结束后的一系列操作
		button.setText(R.string.resend_checkcode_str);
		button.setEnabled(true);
		button.setClickable(true);
		button.setFocusable(true);
		button.setBackgroundResource(R.color.white);
		button.setTextColor(context.getResources().getColor(R.color.forgetyanzhengma));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setClickable(false);
		button.setFocusable(false);
		String content = context.getResources().getString(R.string.checkcode_timer_str);
		// Integer division: with 42,500 ms left it shows (42), which is inserted into the
		// formatted timer string.
		String timer = "(" + millisUntilFinished / 1000 + ")";
		button.setText(String.format(content, timer));
		button.setTextColor(context.getResources().getColor(R.color.ldd_btn_no_click));
	}
}
