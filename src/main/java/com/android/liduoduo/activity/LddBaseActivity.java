/*
 * Base activity the other screens extend for a shared action bar, dialogs and lifecycle hooks.
 * Subclasses call initActionBar after setting a layout that contains the action bar, then use its
 * back button, title and left and right texts. Progress and loading dialogs each start a
 * java.util.Timer: the progress dialog a repeating countdown task, the loading dialog a single
 * dismissal after 800 ms. Back key presses go to goBack, and onPause and onResume report to
 * Analytics.
 */
package com.android.liduoduo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.util.NetworkUtil;
import com.stats.agent.Analytics;

import java.util.Timer;

public class LddBaseActivity extends LddTAActivity {
	
	protected View actionBar;
	protected ImageView backButton;
	protected TextView titleText;
	protected TextView leftText;
	protected TextView rightText;
	
	// 每秒执行一次倒计时任务
	private void startCountdown()
	{
	    // Each call makes a new Timer and overwrites the field; the task first runs after one
	    // second, then every second.
	    timer = new Timer();
        timer.schedule(new CountdownTimerTask(this), 1000L, 1000L);
	}
	
	/**
	 * Returns the dialog without showing it; each button gets its own listener built with this
	 * activity.
	 */
	public Dialog createExitDialog(Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出应用程序");
		builder.setMessage("确定要退出程序吗?");
		builder.setPositiveButton("确定", new ExitDialogClickListener(this));
		builder.setNegativeButton("取消", new CancelDialogClickListener(this));
		return builder.create();
	}
	
	/**
	 * A null listener is accepted; that button then only closes the dialog.
	 */
	public Dialog createConfirmDialog(Context context, String title, String msg,DialogInterface.OnClickListener listener,DialogInterface.OnClickListener cancelListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", cancelListener);
		return builder.create();
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the back button's space in the bar; initActionBar must have
	 * run first.
	 */
	protected void showLeftText(String txt, View.OnClickListener listener) {
		backButton.setVisibility(View.INVISIBLE);
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(txt);
		leftText.setOnClickListener(listener);
	}
	
	/**
	 * Back or a touch outside cancels the dialog, and each call starts another countdown timer.
	 */
	public void showProgressDialog(String title, String message) {
		progressDialog = ProgressDialog.show(this, title, message);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
		
		startCountdown();
	}
	
	protected void showRightText(String txt, View.OnClickListener listener) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(txt);
		rightText.setOnClickListener(listener);
	}
	
	/**
	 * Views are looked up inside the action bar view, so the current layout must contain
	 * R.id.actionbar or the next line throws.
	 */
	protected void initActionBar() {
		actionBar = findViewById(R.id.actionbar);
		backButton = (ImageView) actionBar.findViewById(R.id.actionbar_back);
		titleText = (TextView) actionBar.findViewById(R.id.actionbar_title);
		leftText = (TextView) actionBar.findViewById(R.id.actionbar_left_tv);
		rightText = (TextView) actionBar.findViewById(R.id.actionbar_right_tv);
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * dismiss runs whatever the null check finds; a NullPointerException from a never-shown dialog
	 * is swallowed by the catch.
	 */
	public void dismissProgress() {
		try {
			if (progressDialog != null) {
			} else {
			}
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	protected void goBack() {
		com.android.liduoduo.util.Logger.debug("app.log", "LddBaseActivity..back.....");
		finish();
	}
	
	public Context getContext() {
		return this;
	}

	ProgressDialog progressDialog;
	
	protected void hideRightText() {
		rightText.setVisibility(View.INVISIBLE);
	}
	
	Dialog loadingDialog;
	
	/**
	 * The dialog is built once and reused; every call, even when it is already showing, schedules
	 * another dismissal 800 ms later.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(
					getContext(),
					R.style.tip_dialog);
			RelativeLayout v = (RelativeLayout) LayoutInflater.from(getContext())
					.inflate(
							R.layout.waiting_view_loading_widget, null);
			loadingDialog.setContentView(v, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		dismissLoadingDelayed();
	}
	
	public void dismissLoadingDelayed() {
		try {
			Timer timer = new Timer();
	        // Runs once after 800 ms; the task receives the timer along with the activity.
	        timer.schedule(new DismissDialogTimerTask(this,timer), 800L);
		} catch (Exception e) {
		}
	}
    
    Timer timer;
	
	int countdownSeconds = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!NetworkUtil.isNetworkAvailable(this)){
            Toast.makeText(LddBaseActivity.this, this.getResources().getString(R.string.net_not_avaliable), Toast.LENGTH_LONG).show();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			// After goBack the event is still passed to super.
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with Analytics.onResume below.
		Analytics.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}
}
