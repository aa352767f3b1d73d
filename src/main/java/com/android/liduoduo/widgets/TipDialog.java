/*
 * Confirmation dialog whose message, button texts and click listeners are set through setters and
 * applied to the views in onCreate, which runs when the dialog is first shown. Setters called
 * after that point no longer change the views. The static showing flag is set by show and cleared
 * by dismiss and cancel. Neither button closes the dialog by itself; closing is left to the
 * listeners.
 */
package com.android.liduoduo.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.util.DeviceUtils;

public class TipDialog extends AlertDialog {
	/**
	 * Static, so a show, dismiss or cancel on any instance overwrites it; with two dialogs it
	 * reflects the most recent call.
	 */
	public static boolean showing = false;
	private Context context;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;
	private String message = "真的要删除吗";// 内容
	private String okText = "是";
	private String cancelText = "否";
	private Button cancelButton;
	private Button okButton;
	private Button singleButton;
	private TextView messageView;

	private int dialogType;
	private RelativeLayout trueBtnLayout;

	public TipDialog(Context context) {
		super(context, R.style.tip_dialog);
		this.context = context;
	}

	/**
	 * 设置dialog 确认按钮的listener
	 * 
	 * @param listener
	 */
	public void setOkListener(View.OnClickListener listener) {
		this.okListener = listener;
	}

	/**
	 * 设置dialog 取消按钮的text
	 * 
	 * @param text
	 */
	public void setCancelText(String text) {
		this.cancelText = text;
	}

	/**
	 * 设置dialog 取消按钮的listener
	 * 
	 * @param listener
	 */
	public void setCancelListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}

	/**
	 * 设置dialog 确认按钮的text
	 * 
	 * @param text
	 */
	public void setOkText(String text) {
		this.okText = text;
	}

	/**
	 * 设置dialog显示文本
	 * 
	 * @param text
	 */
	public void setMessage(String text) {
		this.message = text;
	}

	@Override
	public void cancel() {
		super.cancel();
		showing = false;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		showing = false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jx_zhagen_tip_dialog);
		// set witdth and height
		RelativeLayout tipLayout = (RelativeLayout) findViewById(R.id.tipDialog);
		// Stretches the root to the full screen size from DeviceUtils, overriding the layout's own
		// dimensions.
		tipLayout.getLayoutParams().width = DeviceUtils.getScreenWidth(context);
		tipLayout.getLayoutParams().height = DeviceUtils.getScreenHeight(context);

		trueBtnLayout = (RelativeLayout) findViewById(R.id.tipTrueBtnRl);
		cancelButton = (Button) findViewById(R.id.dialogTipBtnCancel);
		cancelButton.setText(cancelText);
		// A listener left null gives the button no action.
		cancelButton.setOnClickListener(cancelListener);

		okButton = (Button) findViewById(R.id.dialogTipBtnOk);
		okButton.setText(okText);
		okButton.setOnClickListener(okListener);

		messageView = (TextView) findViewById(R.id.dialogTipTextView);
		// Lets a message longer than the view scroll inside it.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		messageView.setText(message);
		if (dialogType == 2) {
			trueBtnLayout.setVisibility(View.GONE);
			singleButton = (Button) findViewById(R.id.dialogTipBtn);
			singleButton.setText(okText);
			singleButton.setOnClickListener(okListener);
			singleButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		super.show();
		showing = true;
	}
}
