/*
 * Collects a real name and ID number to open an escrow account. The two fields are prefilled and
 * locked when UserPrefs already holds them, and submission goes through
 * AccountTrusteeClickListener. onCreate registers the activity in three ActivityStack lists and
 * reads type_key, START_TYPE and regist, which later steer queryRealName, goBack and the back key.
 * When needQuery is set, onResume queries the REGISTER status through LiduoduoApi. gotoNext routes
 * onward to card binding, transaction-password setup or tendering, depending on what UserPrefs
 * already holds.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

public class LddShimingrenzhengActivity extends LddBaseActivity {

    EditText nameInput;
    EditText idInput;
    Button   submitButton;
    String   realName;
    String   idCardNumber;
    long     lastSubmitTime;
    int      registType;
    boolean typeKey = false;
    int startType = -1;
    boolean needQuery = false;
    String requestNo = "";

    Handler handler = new RealNameHandler2(this);

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.zhenshixingming_et);
        idInput = (EditText) findViewById(R.id.shenfenxinxi_et);
        submitButton = (Button) findViewById(R.id.shimingrenzheng_submit_btn);
    }

    private void queryRealName() {
        // start type 1, type_key and tend_check go on as the old escrow screen's reply does
        boolean goOn = startType == 1 || typeKey || getIntent().getBooleanExtra("tend_check", false);
        // With goOn, the result goes to RealNameRegisterCallback, which carries a RealNameHandler
        // plus the entered name and ID. Otherwise RealNameVerifyHandler gets it. requestNo starts
        // empty, so a query made before it is assigned sends an empty request number.
        LiduoduoApi.getInstance(this).queryEbpay(
                "REGISTER",
                requestNo,
                goOn ? new RealNameRegisterCallback(new RealNameHandler(this), this, realName, idCardNumber)
                        : new RealNameVerifyHandler(this, this)
        );
    }

    /**
     * Expects the stored value as name and ID joined by "@": "A@B" fills A and B and disables both
     * fields. A value without "@" makes s[1] throw, the catch swallows it, and the fields stay
     * editable. An empty value skips the fill.
     */
    private void fillIdInfo() {
        try {
            String idCardInfo = UserPrefs.getInstance(getContext()).getIdCardInfo();
            // the name and ID number are not written to the log
            Logger.warn("dev.log", "shenfenxinxi...:" + (idCardInfo.equals("") ? "empty" : "***"));
            if (!idCardInfo.equals("")) {
                String[] s = idCardInfo.split("@");
                String name = s[0];
                String id = s[1];
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    nameInput.setText(name);
                    idInput.setText(id);
                    nameInput.setEnabled(false);
                    idInput.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new AccountTrusteeClickListener(this));
    }

    final void gotoNext() {
        // Checks run in order. No bound card goes to card binding first, even if a deal password
        // exists. With a card, a stored deal password opens the tender screen, and an empty one
        // opens transaction-password setup. Each target gets the same tenderModel extra, and both
        // setup screens also get tend_check true.
        if (UserPrefs.getInstance(getContext()).getBankCardInfo().equals("")) {// 无绑卡信息
            Intent intent = new Intent(getContext(), LddBangdingyinhangkaActivity.class);
            intent.putExtra("tend_check", true);
            intent.putExtra("tenderModel", (Parcelable) getIntent().getParcelableExtra("tenderModel"));
            startActivity(intent);
        } else { // 已经绑卡
            if (!UserPrefs.getInstance(getContext()).getDealPass().equals("")) {//已经设置交易密码
                getIntent().getStringExtra("if_new");
                Intent intent = new Intent(getContext(), LddTenderActivity_new.class);
                intent.putExtra("tenderModel", (Parcelable) getIntent().getParcelableExtra("tenderModel"));
                startActivity(intent);
            } else {// 未设置交易密码
                Intent intent = new Intent(getContext(), LddSetJiaoyiPwdActivity.class);
                intent.putExtra("tend_check", true);
                intent.putExtra("tenderModel", (Parcelable) getIntent().getParcelableExtra("tenderModel"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("开通托管账户");
        // Back-button clicks are handled by RealNameBackClickListener, which receives this
        // activity.
        backButton.setOnClickListener(new RealNameBackClickListener(this));
    }

    @Override
    public void goBack() {
        DebugToast.logVerbose("finishThisActivity", "" + startType);
        // START_TYPE 1 reopens the main activity with START_TYPE 1 first. Every path ends with
        // ActivityStack.finishDetailActivities, whose list this activity joined in onCreate.
        if (startType == 1) {
            DebugToast.logVerbose("shiming", "start_type == LddMainActivity.MY");
            Logger.debug("dev.log", "LddSetPwdActivity..back.....");
            Intent intent = new Intent(this, LddMainActivity.class);
            intent.putExtra("START_TYPE", 1);
            startActivity(intent);
        }
        ActivityStack.finishDetailActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.flowActivities.add(this);
        ActivityStack.mainActivities.add(this);
        ActivityStack.detailActivities.add(this);
        setContentView(R.layout.activity_shimingrenzheng);
        typeKey = getIntent().getBooleanExtra("type_key", false);
        startType = getIntent().getIntExtra("START_TYPE", 0);

        registType = getIntent().getIntExtra("regist", 0);

        initActionBar();
        bindViews();
        bindListeners();
        fillIdInfo();
        com.stats.agent.Analytics.onEvent(this, "EbpayAccountPV");
    }

    @Override // 返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down, regist 1 also starts the main activity before goBack. The event still
        // goes to super, so the platform's default back handling runs too.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (registType == 1) {
                startActivity(new Intent(this, LddMainActivity.class));
            }
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needQuery starts false, so a resume queries only after the flag has been set.
        if (needQuery) {
            queryRealName();
        }
    }

}
