/*
 * Base fragment activity that connects each screen to the TAApplication object. onCreate registers
 * a command and calls m().a with the activity. It then derives a lower-case name from the class
 * and loads a layout of that name through h(). finish calls m().b with the activity before
 * closing. Every setContentView variant calls i().b and then the onLayoutReady hook, so subclasses
 * get a callback once content is set. onCreateDialog builds a cancelable loading dialog for one
 * fixed id.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ta.TAApplication;

public class LddTAActivity extends FragmentActivity {
	
	private String activityName = "";
	private String layoutName = "";
	
	/**
	 * getActivityName must run before getLayoutName, because the layout fallback copies the
	 * activityName field rather than recomputing the name.
	 */
	private void initPage() {
		activityName = getActivityName();
		layoutName = getLayoutName();
		registerListeners();
		setLayout();
	}

	private void registerListeners() {
		getTAApp().i().c(this);
		getTAApp().i().a(this);
	}

	private void setLayout() {
		// A failure in looking up or setting the layout is only printed; the activity then has no
		// content view and onLayoutReady is not called.
		try {
			setContentView(getTAApp().h().a(layoutName));
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	protected void registerCommands(Bundle savedInstanceState) {
		getTAApp().a("taidentitycommand", com.ta.d.a.i.class);
	}

	protected void onCreateExtra(Bundle savedInstanceState) {
		
	}

	private void beforeCreate() {
		
	}

	private void afterCreate() {
		
	}
	
	@Override
	public void finish() {
		getTAApp().m().b(this);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		beforeCreate();
		// Runs before super.onCreate and before the page is built, so an override cannot touch
		// views yet.
		registerCommands(savedInstanceState);
		super.onCreate(savedInstanceState);
		getTAApp().m().a(this);
		initPage();
		onCreateExtra(savedInstanceState);
		afterCreate();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dia;
		switch (id) {
		case 1526144:
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage("正在加载...");
			pd.setCancelable(true);
			dia = pd;
			break;
		default:
			dia = super.onCreateDialog(id);
			break;
		}
		return dia;
	}
	
	public TAApplication getTAApp() {
		return (TAApplication)getApplication();
	}

	protected void onLayoutReady() {
	
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		getTAApp().i().b(this);
		onLayoutReady();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		getTAApp().i().b(this);
		onLayoutReady();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		getTAApp().i().b(this);
		onLayoutReady();
	}
	
	public String getActivityName() {
		if(activityName != null && !activityName.equalsIgnoreCase("")) {
			return activityName;
		}
		// class name without its 8-character suffix, last package segment, lower case
		String activityNameLowercase = this.getClass().getName().substring(0, this.getClass().getName().length() - 8);
		// For example, com.example.LoginActivity becomes com.example.Login, then login.
		String[] nameParts = activityNameLowercase.split("\\.");
		activityName = nameParts[nameParts.length - 1].toLowerCase();
		return activityName;
	}

	public String getLayoutName() {
		// With no name set, the layout name equals activityName, so LoginActivity loads the layout
		// named login.
		if(layoutName == null || layoutName.equalsIgnoreCase("")) {
			layoutName = activityName;
		}
		return layoutName;
	}
	
	public final void exitApp() {
		getTAApp().j();
	}
	
	public void resetState() {
		getTAApp().a(false);
	}
}
