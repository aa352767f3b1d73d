/*
 * Add-bank-card form: card number entry plus rows for choosing the opening bank, its province and
 * its city. Clicks on each row and on submit go to separate listener classes given this activity,
 * and the bank chosen in another screen returns through onActivityResult, where it is stored in
 * selectedBank and shown on the bank row.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.YinhangItem;

//添加银行卡界面
public class LddBangdingyinhangkaOldActivity extends LddBaseActivity {

    EditText cardNumberEdit;// 银行卡号码
    TextView openBankText;// 开户行
    TextView provinceText;// 开户银行所在省份
    TextView cityText;// 开户银行所在城市
    Button submitButton;// 提交按钮
    RelativeLayout bankLayout;// 选择开户行的布局
    RelativeLayout provinceLayout;// 选择开户银行省份的布局
    RelativeLayout cityLayout;// 选择开户银行城市的布局
    /**
     * Starts at -1; nothing in this file changes it.
     */
    private int selectedIndex = -1;
	/**
	 * Null until a bank comes back through onActivityResult.
	 */
	YinhangItem selectedBank = null;
	private Handler handler;
	{
		handler = new OldBankHandler(this);
	};
	
	private void findViews() {
	    cardNumberEdit = (EditText)findViewById(R.id.yinhangkahao_et);
	    openBankText = (TextView)findViewById(R.id.xuanzekaihuhang_tv);
	    provinceText = (TextView)findViewById(R.id.kaihuhangsuozaishengfen_tv);
	    cityText = (TextView)findViewById(R.id.kaihuhangsuozaichengshi_tv);
	    submitButton = (Button)findViewById(R.id.yinhangka_submit_btn);
	    bankLayout = (RelativeLayout)findViewById(R.id.kaihuyinhang_layout);
	    provinceLayout = (RelativeLayout)findViewById(R.id.kaihuyinhangshengfen_layout);
	    cityLayout = (RelativeLayout)findViewById(R.id.kaihuyinhangchengshi_layout);
	    
	}

	private void setListeners() {
	    submitButton.setOnClickListener(new NextStepClickListener(this));
	    bankLayout.setOnClickListener(new OpenBankListClickListener(this));
	    provinceLayout.setOnClickListener(new BankOldFirstClickListener(this));
	    cityLayout.setOnClickListener(new BankOldSecondClickListener(this));
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("添加银行卡");
	}
	
	@Override
	public void goBack() {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // 选择开户行返回
	    if(requestCode == 1026
	            && resultCode == Activity.RESULT_OK)
	    {
	        selectedBank = (YinhangItem)data.getSerializableExtra("CHOOSE_YINHANG_MODEL");
	        openBankText.setText(selectedBank.bank_name);
	    }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in ActivityStack.flowActivities as soon as it is created.
		ActivityStack.flowActivities.add(this);
		setContentView(R.layout.activity_bangdingyinhangka);
		initActionBar();
		findViews();
		// setListeners runs after findViews because it attaches to the fields findViews fills.
		setListeners();
	}
}
