/*
 * Screen set up by the yibao_type extra: it picks a title for the type, builds the action bar with
 * that title, and shows a full-screen waiting dialog that dismissProgress closes later.
 * prepareLayout has an empty body.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;

public class YibaoActivity extends LddBaseActivity {
	String yibaoType,yibaoTitle;
	Dialog waitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yibao);
		
		// The yibao_type extra is required; without it yibaoType is null and initByType throws on
		// equals.
		yibaoType=getIntent().getStringExtra("yibao_type");
		
		initByType();
		showWaitingDialog();
		prepareLayout();
	}
	
	private void initByType() {
		if(yibaoType.equals("RECHARGE")){
			yibaoTitle="";
		}else if(yibaoType.equals("RECHARGE")){
			yibaoTitle="";
		}else if(yibaoType.equals("RECHARGE")){
			yibaoTitle="";
		}else if(yibaoType.equals("RECHARGE")){
			yibaoTitle="";
		}
		// The title must be set before the action bar is built, because the bar reads yibaoTitle.
		initActionBar();
	}

	
	private void prepareLayout() {
		
	}
	
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		// The action bar and the back button are made visible here, whatever the base
		// initActionBar left them as.
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(yibaoTitle);
	}
	

	@Override
	public void dismissProgress() {
		try {
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Creates the dialog once and reuses it on later calls; unlike the version in ShareActivity,
	 * it schedules no automatic dismissal.
	 */
	public void showWaitingDialog(){
		if (waitingDialog == null) {
			waitingDialog = new Dialog(getContext(), R.style.tip_dialog);
			LayoutInflater inflate = LayoutInflater.from(getContext());
			RelativeLayout layout = (RelativeLayout) inflate.inflate(
					R.layout.waiting_view_loading_widget, null);
			waitingDialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!waitingDialog.isShowing()) {
			waitingDialog.show();
		}
	}

}
