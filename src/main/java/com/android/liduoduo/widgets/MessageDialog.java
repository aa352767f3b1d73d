/*
 * Two-button message dialog that is built entirely in its constructor: it inflates the layout,
 * finds the views, fills the title, button labels and optional message, and lowers the window
 * alpha to 0.9. Callers attach the button actions afterwards with setLeftClickListener and
 * setRightClickListener.
 */
package com.android.liduoduo.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liduoduo.R;

public class MessageDialog extends Dialog {

	private TextView titleText,leftButton,rightButton,messageText;
	private LinearLayout dialogLayout;
	
	public MessageDialog(Context context, String title,String message,String leftText,String rightText,boolean touchable) {
		super(context, R.style.MyDialogalpha);
		setContentView(R.layout.dialog_layout);
		initViews();
		// Neither the back key nor an outside touch can close it, so a button listener has to
		// dismiss it.
		setCancelable(false);
		titleText.setText(title);
		leftButton.setText(leftText);
		rightButton.setText(rightText);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 0.9f;
		window.setAttributes(params);
		// message must be non-null. An empty string sets the message view to GONE so the layout
		// collapses around it.
		if(message.equals("")){
			messageText.setVisibility(View.GONE);
		}else{
			messageText.setText(message);
		}
	}
	
	private void initViews(){
		titleText = (TextView) findViewById(R.id.content);
		leftButton = (TextView) findViewById(R.id.left_tv);
		rightButton = (TextView) findViewById(R.id.right_tv);
		messageText = (TextView) findViewById(R.id.content_msg);
		dialogLayout = (LinearLayout) findViewById(R.id.lldialog);
	}
	
	public void setLeftClickListener(View.OnClickListener listener){
		leftButton.setOnClickListener(listener);
	}
	
	public void setRightClickListener(View.OnClickListener listener){
		rightButton.setOnClickListener(listener);
	}
	
}
