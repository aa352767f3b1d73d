package com.android.liduoduo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;

public class YibaoActivity extends LddBaseActivity {
	String yibaoType,titleText4;
	Dialog loadingDialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yibao);
		
		// initByType calls equals on this value, so an intent without "yibao_type" throws there.
		yibaoType=getIntent().getStringExtra("yibao_type");
		
		initByType();
		onPatternStart();
		prepareLayout();
	}
	
	private void initByType() {
		// Every branch tests "RECHARGE" and sets an empty title, so the title is always empty.
		if(yibaoType.equals("RECHARGE")){
			titleText4="";
		}else if(yibaoType.equals("RECHARGE")){
			titleText4="";
		}else if(yibaoType.equals("RECHARGE")){
			titleText4="";
		}else if(yibaoType.equals("RECHARGE")){
			titleText4="";
		}
		// The title must be set before the action bar is built, because the bar reads titleText4.
		initActionBar();
	}

	
	private void prepareLayout() {
		
	}
	
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(titleText4);
	}
	

	@Override
	public void dismissProgress() {
		try {
			if (loadingDialog2 != null) {
				loadingDialog2.dismiss();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Builds the loading dialog once and shows it. Only dismissProgress hides it.
	 */
	public void onPatternStart(){
		if (loadingDialog2 == null) {
			loadingDialog2 = new Dialog(getContext(), R.style.tip_dialog);
			LayoutInflater inflate = LayoutInflater.from(getContext());
			RelativeLayout layout = (RelativeLayout) inflate.inflate(
					R.layout.waiting_view_loading_widget, null);
			loadingDialog2.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!loadingDialog2.isShowing()) {
			loadingDialog2.show();
		}
	}

}
