/*
 * Account settings screen driven by intent extras: the MyAccount model "account_model", and the
 * string flags "flag_ebpay" and "bindCard". When ebpayFlag is "0", the bank-card, recharge,
 * withdraw and deal-password rows open LddShimingrenzhengActivity with request 774 and then
 * finish. Network calls go through LiduoduoApi with handler objects that receive this activity.
 * Recharge spans callbacks: ChargeDialog reports the amount through onResult, and the next
 * onResume sends the query once rechargePending is set. onResume also re-reads the gesture lock
 * from UserPrefs each time, and onActivityResult reacts to request codes 774 to 777.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.listener.ActivityListener;
import com.android.liduoduo.gusturelock.LockActivity;
import com.android.liduoduo.gusturelock.LockSetupActivity;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.ChargeDialog;
import com.android.liduoduo.widgets.StringCallback;

// Account management screen: escrow account, bank card, recharge, withdrawal,
// login/deal passwords, gesture lock and logout.
public class LddAccountManagerActivity extends LddBaseActivity implements
		View.OnClickListener, ActivityListener,StringCallback {

	/**
	 * Mirrors whether UserPrefs holds a gesture lock. It is set in onResume and cleared after a
	 * successful 775 result, and it chooses between turning the lock off and setting one up.
	 */
	private boolean gestureEnabled;
	private RelativeLayout accountRow;
	private RelativeLayout escrowRow;
	private RelativeLayout realNameRow;
	private RelativeLayout idCardRow;
	private RelativeLayout bankCardRow;
	private RelativeLayout rechargeRow;
	private RelativeLayout withdrawRow;
	private RelativeLayout changeLoginPwdRow;
	private RelativeLayout dealPasswordRow;
	private RelativeLayout gestureOpenRow;
	private RelativeLayout gestureChangeRow;
	private RelativeLayout logoutRow;
	/**
	 * Compared with "0" and "1" without a null check. The "flag_ebpay" extra must be present, or
	 * the click paths throw.
	 */
	private String ebpayFlag;
	String bindCardFlag;
	ImageView bankArrow;
	ImageView escrowArrow;
	TextView realNameValue;
	TextView idCardValue;
	TextView bankValue;
	TextView accountValue;
	TextView gestureStatus;
	BindBankModel bankModel;
	MyAccount account;
	boolean oldAccount;
	private String maskedName = "";
	/**
	 * Set when the recharge dialog opens, so onResume knows to send a query once an amount has
	 * arrived.
	 */
	boolean rechargePending = false;
	public String rechargeAmount = "";
	/**
	 * Time of the last logout request that was actually sent, in milliseconds. Starts at 0, so the
	 * first click always passes.
	 */
	long lastLogoutClick = 0;
	int logoutStatus = 0;
	boolean bankLocked;

	/**
	 * key is handed to UserBindBankHandler along with this activity. The withdraw row passes 547.
	 */
	private void requestWithdraw(int key) {
		UserPrefs.getInstance(getContext()).getIdCardInfo();
		if (ebpayFlag.equals("0")) {
			DebugToast.showToast(this, "请先开通托管账户");
			Intent intent = new Intent(this, LddShimingrenzhengActivity.class);
			startActivityForResult(intent, 774);
			finish();
		} else {
			LiduoduoApi.getInstance(getContext()).getBindCardInfo(
					new UserBindBankHandler(this, this, key));
		}
	}

	/**
	 * Keeps only the last character: "abc" becomes "**c". An empty name throws
	 * StringIndexOutOfBoundsException, which showIdInfo catches.
	 */
	private String maskName(String name) {
		int mLen = name.length();
		String maskName = "**" + name.substring(mLen - 1);
		return maskName;
	}

	/**
	 * Keeps the first three and last four characters: "123456789012" becomes "123****9012". An
	 * input shorter than four characters throws.
	 */
	private String maskIdCard(String idcard) {
		int mLen = idcard.length();
		String maskedId = idcard.substring(0, 3) + "****"
				+ idcard.substring(mLen - 4, mLen);
		return maskedId;

	}

	private void initViews() {
		accountRow = (RelativeLayout) findViewById(R.id.account_manager_zhanghu_lay);
		escrowRow = (RelativeLayout) findViewById(R.id.account_manager_kaitongtuoguanzhanghu_lay);
		realNameRow = (RelativeLayout) findViewById(R.id.account_manager_shimingrenzheng_lay);
		idCardRow = (RelativeLayout) findViewById(R.id.account_manager_shenfenzheng_lay);
		bankCardRow = (RelativeLayout) findViewById(R.id.account_manager_yinhangkaguanli_lay);
		rechargeRow = (RelativeLayout) findViewById(R.id.account_manager_chongzhi_lay);
		withdrawRow = (RelativeLayout) findViewById(R.id.account_manager_quxian_lay);
		changeLoginPwdRow = (RelativeLayout) findViewById(R.id.account_manager_xiugaidenglumima_lay);
		dealPasswordRow = (RelativeLayout) findViewById(R.id.account_manager_shezhijiaoyimima_lay);
		gestureOpenRow = (RelativeLayout) findViewById(R.id.account_manager_kaiqishoushimima_lay);
		gestureChangeRow = (RelativeLayout) findViewById(R.id.account_manager_xiugaishoushimima_lay);
		logoutRow = (RelativeLayout) findViewById(R.id.account_manager_logout_lay);
		gestureStatus = (TextView) findViewById(R.id.account_manager_kaiqishoushimima_right_img);
		escrowArrow = (ImageView) findViewById(R.id.account_manager_yibaozhanghu_right_img);
		realNameValue = (TextView) findViewById(R.id.account_manager_shimingrenzheng_value_text);
		accountValue = (TextView) findViewById(R.id.account_manager_zhanghu_value_text);
		idCardValue = (TextView) findViewById(R.id.account_manager_shenfenzheng_value_text);
		bankArrow = (ImageView) findViewById(R.id.account_manager_yinhangkaguanli_right_img);
		bankValue = (TextView) findViewById(R.id.account_manager_bindbank_value_text);
		// The mobile number is masked to its first three and last two digits. For example,
		// "13812345678" shows as "138****78".
		String mobil = UserPrefs.getInstance(getContext()).getMobile();
		int mLen = mobil.length();
		String maskedPhone = mobil.substring(0, 3) + "****"
				+ mobil.substring(mLen - 2, mLen);
		accountValue.setText(maskedPhone);
		accountValue.setTextColor(getResources()
				.getColor(R.color.detail_gray));
		// bindCardFlag "0" shows the not-bound text and hides the arrow; any other value hides the
		// text and shows the arrow. A null flag throws here.
		if (bindCardFlag.equals("0")) {
			bankValue.setText("未绑定");
			bankValue.setVisibility(View.VISIBLE);
			bankArrow.setVisibility(View.GONE);
		} else {
			bankValue.setVisibility(View.GONE);
			bankArrow.setVisibility(View.VISIBLE);
		}

	}

	private void setClickListeners() {
		accountRow.setOnClickListener(this);
		escrowRow.setOnClickListener(this);
		realNameRow.setOnClickListener(this);
		bankCardRow.setOnClickListener(this);
		rechargeRow.setOnClickListener(this);
		withdrawRow.setOnClickListener(this);
		changeLoginPwdRow.setOnClickListener(this);

		dealPasswordRow.setOnClickListener(this);
		gestureOpenRow.setOnClickListener(this);
		gestureChangeRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
	}

	/**
	 * Sends the stored rechargeAmount under the "RECHARGE" type. TenderResultHandler receives both
	 * this activity and this listener.
	 */
	private void loadRechargeInfo() {
		LiduoduoApi.getInstance(this).queryEbpay(
				"RECHARGE", rechargeAmount,
				new TenderResultHandler(this, this));
	}

	private void openBankBinding() {
		Intent intent = new Intent(this, LddBangdingyinhangkaActivity.class);
		intent.putExtra("bankmodel", bankModel);
		intent.putExtra("ifbank", bindCardFlag);
		// Request 777: a RESULT_OK answer closes this screen.
		startActivityForResult(intent, 777);
	}

	/**
	 * The result goes to BindBankInfoHandler; this method itself changes no views.
	 */
	private void loadBindStatus() {
		LiduoduoApi.getInstance(getContext()).getBindCardInfo(
				new BindBankInfoHandler(this, this));
	}

	private void showIdInfo() {

		// Nothing is shown unless the escrow flag is "1".
		if (ebpayFlag.equals("1")) {
			try {
				String ids = UserPrefs.getInstance(getContext())
						.getIdCardInfo();
				Logger.warn("jack.log", "shenfenxinxi...:"
						+ (ids != null && ids.length() > 0));

				// An empty string leaves the name and ID fields as they were.
				if (ids.equals("")) {

				} else {
					// The stored value is split on "@" into name and ID number. A value with no
					// "@", a null value or too-short parts throws, and the catch below only prints
					// the trace.
					String[] idInfo = ids.split("@");
					maskedName = maskName(idInfo[0]);
					String idcard = maskIdCard(idInfo[1]);
					realNameValue.setText(maskedName);
					realNameValue.setTextColor(getResources().getColor(
							R.color.detail_gray));
					idCardValue.setText(idcard);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The log line reads account.ebaoAccount.id, so a null account or ebaoAccount jumps to the
	 * catch.
	 */
	private void showAccountId() {
		try {
			Logger.warn("jack.log", "account..id...--------:"
					+ account.ebaoAccount.id);
			if (ebpayFlag.equals("1")) {
				escrowRow.setClickable(false);
				escrowRow.setEnabled(false);
				escrowArrow.setVisibility(View.GONE);
			}

		} catch (Exception ex) {
			// On that failure the row is disabled but its arrow stays visible; the flag-"1" path
			// also hides the arrow.
			escrowRow.setClickable(false);
			escrowRow.setEnabled(false);
			ex.printStackTrace();
		}
	}

	private void logout() {
		long cur = System.currentTimeMillis();
		// Clicks less than 5000 ms after the last sent request are ignored and do not move the
		// timestamp. A click at 0 sends, one at 3000 is dropped, and one at 6000 sends again
		// because 6000 minus 0 is at least 5000.
		if (cur - lastLogoutClick < 5000) {

		} else {
			lastLogoutClick = cur;
			LiduoduoApi.getInstance(this).logout(
					new LogoutHandler(this, getContext()));
		}

	}

	/**
	 * Any flag other than 1 does nothing. With 1, it opens LddMainActivity with START_TYPE 0 and
	 * closes this screen.
	 */
	public void goHome(int flag) {

		if (flag == 1) {
			Intent intent = new Intent(getContext(), LddMainActivity.class);
			intent.putExtra("START_TYPE", 0);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Only stores the amount from the recharge dialog; the query is sent from onResume.
	 */
	@Override
	public void onResult(String amount) {
		rechargeAmount = amount;
	}

	@Override
	public void onClick(View v) {
		Logger.verbose("jack.log", "account  manager..click.." + v.getId());
		switch (v.getId()) {
		case R.id.account_manager_kaitongtuoguanzhanghu_lay:
			com.stats.agent.Analytics.onEvent(this, "AccountMEbpay");
			Intent intent = new Intent(this, LddShimingrenzhengActivity.class);
			this.startActivityForResult(intent, 774); // 开通
			finish();
			break;
		case R.id.account_manager_yinhangkaguanli_lay:
			UserPrefs.getInstance(getContext()).getIdCardInfo();
			if (ebpayFlag.equals("0")) {
				DebugToast.showToast(this, "请先开通托管账户");
				Intent intent_yinhang = new Intent(this,
						LddShimingrenzhengActivity.class);
				startActivityForResult(intent_yinhang, 774);
				finish();
			} else {

				// While bankLocked is true, clicks on the bank-card row are ignored.
				if (bankLocked) {

				} else {
					openBankBinding();
				}

			}

			break;
		case R.id.account_manager_chongzhi_lay:
			UserPrefs.getInstance(getContext()).getIdCardInfo();
			if (ebpayFlag.equals("0")) {
				DebugToast.showToast(this, "请先开通托管账户");
				Intent intent_ht = new Intent(this,
						LddShimingrenzhengActivity.class);
				startActivityForResult(intent_ht, 774);
				finish();
			} else {
				// Falls back to "0" when available is null, or when account or ebaoAccount is
				// null, which throws and is caught.
				String available="0";
				try {
					if (account.ebaoAccount.available!=null) {
						available=account.ebaoAccount.available;
					}
				}catch(Exception ex)
				{
					Logger.warn("jack.log", "chonghzi....==------");
					ex.printStackTrace();
				}
				
				// Set before the dialog is shown, so the resume that follows the dialog can pick
				// up the amount.
				rechargePending = true;
				ChargeDialog chargeDialog = new ChargeDialog(getContext(),
						available);
				chargeDialog.setListener(this);
				chargeDialog.show();
			}
			break;
		case R.id.account_manager_quxian_lay:
			requestWithdraw(547);
			break;
		case R.id.account_manager_xiugaidenglumima_lay:
			com.stats.agent.Analytics.onEvent(this, "CHANGEPWclickok");
			Intent changeIntent = new Intent(this,
					LddChangeLoginPwdActivity.class);
			startActivity(changeIntent);
			break;
		case R.id.account_manager_shezhijiaoyimima_lay:
			UserPrefs.getInstance(getContext()).getIdCardInfo();
			if (ebpayFlag.equals("0")) {
				DebugToast.showToast(this, "请先开通托管账户");
				Intent intent_deal = new Intent(this,LddShimingrenzhengActivity.class);
				startActivityForResult(intent_deal, 774);
				finish();
			} else {
				Intent setDealPwd = new Intent(this,LddSetJiaoyiPwdActivity.class);
				startActivity(setDealPwd);
			}
			break;
		case R.id.account_manager_kaiqishoushimima_lay:
			com.stats.agent.Analytics.onEvent(this, "ACCOUNTclickshoushi");
			// With a lock set, LockActivity is opened as request 775 so a RESULT_OK can clear it.
			// Otherwise LockSetupActivity creates one, and onResume picks up the change.
			if (gestureEnabled) {
				Intent closeLock = new Intent(this, LockActivity.class);
				closeLock.putExtra("START_TYPE",
						775);
				this.startActivityForResult(closeLock,
						775);
			} else {
				Intent intent_ges_open = new Intent(this, LockSetupActivity.class);
				startActivity(intent_ges_open);
			}
			break;
		case R.id.account_manager_xiugaishoushimima_lay:
			Intent intent_xiugai_change = new Intent(this, LockActivity.class);
			// START_TYPE 773 is sent without asking for a result, so this screen refreshes only
			// through onResume.
			intent_xiugai_change.putExtra("START_TYPE",
					773);
			startActivity(intent_xiugai_change);
			break;
		case R.id.account_manager_logout_lay:
			Logger.debug("jack.log", "logout..");
			com.stats.agent.Analytics.onEvent(this, "ACCOUNTclickexit");
			logout();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("账户管理");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 774:
			if (resultCode == RESULT_OK) {
				// Refreshes the name and ID fields from UserPrefs, then closes the screen.
				showIdInfo();
				finish();
			}
			break;
		case 775:
			if (resultCode == RESULT_OK) {
				// Clears the stored lock and updates the row text here rather than waiting for
				// onResume.
				gestureChangeRow.setVisibility(View.GONE);
				UserPrefs.getInstance(getContext()).clearGestureLock();
				gestureEnabled = false;
				gestureStatus.setText("关");
				DebugToast.showToast(this, "手势密码关闭");
			}
			break;
		case 776:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case 777:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		default:
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers in ActivityStack.flowActivities, a different static list from the one the
		// other screens use.
		ActivityStack.flowActivities.add(this);
		Logger.debug(
				"jack.log",
				"account...manager....activity..:"
						+ UserPrefs.getInstance(this).getUserInfo().id);
		setContentView(R.layout.activity_account_manager);
		// All extras are read before initViews, which needs bindCardFlag, and before the click
		// paths, which need ebpayFlag.
		account = (MyAccount) getIntent().getSerializableExtra("account_model");
		oldAccount = getIntent().getBooleanExtra("old", false);
		ebpayFlag = getIntent().getStringExtra("flag_ebpay");
		bindCardFlag = getIntent().getStringExtra("bindCard");
		DebugToast.logVerbose("IfBind", bindCardFlag);
		initActionBar();
		initViews();
		setClickListeners();
		// Runs after initViews because showIdInfo and showAccountId write to the views it found.
		loadBindStatus();
		showIdInfo();
		showAccountId();
		com.stats.agent.Analytics.onEvent(this, "AccountPV");

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (rechargePending) {
			// An empty or null amount sends no query; rechargePending is left as it is.
			if (TextUtils.isEmpty(rechargeAmount)) {
				// do nothing
			} else {
				loadRechargeInfo();
			}
		}
		Logger.debug("jack.log", "lddaccount manager....onResume....");
		// Also runs on the first start, right after the same call in onCreate.
		loadBindStatus();
		String gesturePwd = UserPrefs.getInstance(getContext())
				.getGestureLock();
		Logger.debug("jack.log", "start....if gusture lock pwd...:"
				+ (gesturePwd != null));
		// A null stored gesture lock means off; any non-null value, including an empty one, counts
		// as on.
		if (gesturePwd == null) {
			gestureEnabled = false;
			gestureStatus.setText("关");
		}
		else {
			gestureEnabled = true;
			gestureStatus.setText("开");
		}

		if (gestureEnabled) {
			gestureChangeRow.setVisibility(View.VISIBLE);
		} else {
			gestureChangeRow.setVisibility(View.GONE);
		}

	}

}
