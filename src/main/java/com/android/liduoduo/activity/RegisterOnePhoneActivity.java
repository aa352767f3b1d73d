/*
 * First registration step: the user types a phone number and must accept the protocol before the
 * next button becomes usable. updateNextButton derives the button's look and clickability from the
 * flags phoneValid and protocolAccepted. The listener objects created here each receive this
 * activity. Going back can open the main screen, depending on how this screen was started.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;

import java.util.Timer;

public class RegisterOnePhoneActivity extends LddBaseActivity {
	EditText phoneEdit;
	Button nextButton;
	Context context;

	TextView protocolText;

	CheckBox protocolCheckBox;

	Dialog dialog;

	/**
	 * Starts false and protocolAccepted starts true, so the next button is gray and inert until a
	 * valid phone is entered.
	 */
	boolean phoneValid = false;
	boolean protocolAccepted = true;

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.register_phone_et);
		nextButton = (Button) findViewById(R.id.register_phone_nextstep_btn);
		protocolCheckBox = (CheckBox) findViewById(R.id.register_phone_one_checkbox);
		protocolText = (TextView) findViewById(R.id.activity_register_protol_txt);
		protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		protocolText
				.setOnClickListener(new ProtocolClickListener(this));

	}

	private void bindListeners() {
		nextButton
				.setOnClickListener(new PhoneCheckClickListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		protocolCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	/**
	 * Usable only when both flags are true. Focus, click and background colour are set together,
	 * so a gray button never responds to taps.
	 */
	final void updateNextButton() {
		boolean usable = false;
		usable = protocolAccepted && phoneValid;
		if (usable) {
			nextButton.setBackgroundResource(R.drawable.ldd_green_btn_shape_style);
		} else {
			nextButton.setBackgroundResource(R.drawable.ldd_gray_btn_shape_style);
		}
		nextButton.setFocusable(usable);
		nextButton.setClickable(usable);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("填写手机号码");
	}

	/**
	 * Does not dismiss right away: a new Timer runs RegisterPhoneDismissTask once after 3000 ms.
	 * Any scheduling failure is ignored.
	 */
	@Override
	public void dismissProgress() {
		try {
			Timer timer = new Timer();

			RegisterPhoneDismissTask task = new RegisterPhoneDismissTask(
					this, timer);

			timer.schedule(task, 3000);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void goBack() {
		
		// Opens the main screen with START_TYPE 0 only when this screen was neither reached from a
		// tender check nor started with START_TYPE 1; in every case the screen then finishes.
		if (!getIntent().getBooleanExtra("tend_check", false) && getIntent().getIntExtra("START_TYPE", 0) != 1) {

			Intent intent = new Intent(this,LddMainActivity.class);

			intent.putExtra("START_TYPE", 0);

			startActivity(intent);
		}
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in the shared activity list, so other code can find or finish the
		// registration screens together.
		ActivityStack.mainActivities.add(RegisterOnePhoneActivity.this);
		context = this;
		setContentView(R.layout.activity_register_one_phone);
		initActionBar();
		initViews();
		bindListeners();
		// Called once here so the button shows the disabled state that matches the starting flags.
		updateNextButton();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key goes through goBack so the main screen can be opened first; the event is
		// still passed on to super afterwards.
		if(event.getAction() == KeyEvent.ACTION_DOWN){

			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
	
				goBack();
				break;
		
			}
		
		}
		return super.onKeyDown(keyCode, event);
	}
}
