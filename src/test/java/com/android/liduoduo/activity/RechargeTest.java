/*
 * Robolectric tests cover recharging an escrow account in two ways: through the escrow web page
 * from the account manager, and through the bound card's quick pay, which needs an SMS code.
 * balance() opens the My tab's balance screen and waits for the amount. cardUser() prepares an
 * account through direct server calls so the card tests start with a bound card and a trade
 * password. Each flow is checked against the balance shown afterwards, and the last tests cover
 * the dialog's and the quick-pay form's refusals.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FinanceServer;

/** D2 recharge through the escrow page, D3 recharge through the bound card's quick pay (SMS code). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The My tab's 余额 link: the balance screen, loaded. */
    static Activity balance(Activity main) {
        // The My tab's action-bar text opens the balance screen; the balance arrives
        // asynchronously, so the wait is on the value text being filled.
        main.findViewById(R.id.actionbar_right_tv).performClick();
        Activity balance = AppDriver.follow(main, MyZhanghuyuEActivity.class);
        assertTrue(AppDriver.await(() -> !text(balance, R.id.my_zhanghuyue_value_tv).isEmpty(), 5000));
        return balance;
    }

    /** A new user with an open escrow account, a bound card (CCB, ending 7890) and a trade password; returns the mobile. */
    private static String cardUser() throws Exception {
        String mobile = AppDriver.escrowUser(true, null);
        // Logging in directly on the server yields the id and apikey that setdealpass needs,
        // without going through any screen.
        JSONObject me = AppDriver.json(AppDriver.post("user/index/login", true, "mobile", mobile, "password", "123456"))
                .getJSONObject("data");
        // Reading the response code means the request has completed, so the trade password is in
        // place before any test logs in.
        AppDriver.post("user/index/setdealpass", true, "userid", me.getString("id"), "apikey", me.getString("apikey"),
                "dealpassword", "123456", "dealpasswordf", "123456").getResponseCode();
        return mobile;
    }

    @Test
    public void rechargeFromAccountManagerThroughEscrowPage() throws Exception { // D2
        Activity main = AccountManagerTest.login(AppDriver.escrowUser(false, null));
        ActivityController<LddAccountManagerActivity> c = AccountManagerTest.accountManager(main);
        c.get().findViewById(R.id.account_manager_chongzhi_lay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new escrow user without a balance starts at 0.00.
        assertEquals("账户可用余额：0.00元", ((TextView) dialog.findViewById(R.id.yibao_chongzhi_zhanghuyue_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.yibao_chongzhi_et)).setText("500");
        dialog.findViewById(R.id.yibao_chongzhi_btn).performClick();
        Activity h5 = AppDriver.follow(c.get(), CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("充值"));
        // Once the escrow page opens, the charge dialog has already been dismissed.
        assertFalse(dialog.isShowing());

        BankCardTest.confirm(h5);
        c.pause().resume(); // back from the escrow page: the manager asks how the recharge went, and closes
        assertTrue(AppDriver.await(c.get()::isFinishing, 5000));
        // The recharged 500 shows on a freshly loaded balance screen.
        assertEquals("500.00", text(balance(main), R.id.my_zhanghuyue_value_tv));
    }

    @Test
    public void chargeDialogChecks() throws Exception { // D2 checks
        Activity main = AccountManagerTest.login(AppDriver.escrowUser(false, null));
        main.findViewById(R.id.my_new_chongzhi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
        assertTrue(AppDriver.await(() -> shadowOf(keyboard).isSoftInputVisible(), 5000)); // the amount focused, the keyboard up
        dialog.findViewById(R.id.yibao_chongzhi_btn).performClick();
        // An empty amount is refused with a toast before any page opens.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.yibao_chongzhi_et)).setText("100");
        dialog.findViewById(R.id.yibao_chongzhi_btn).performClick(); // within 6 s of the last tap: ignored
        assertTrue(AppDriver.startsNone(main));
        assertTrue(dialog.isShowing());
        long t = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1, 0); // above the content
        dialog.dispatchTouchEvent(tap);
        // A touch outside the dialog's content closes it.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rechargeWithTheBoundCardAndSmsCode() throws Exception { // D3
        String mobile = cardUser();
        Activity main = AccountManagerTest.login(mobile);
        Activity balance = balance(main);
        // The starting balance is read so the expected text can be computed; for example, 0 before
        // gives "0.00" + 200 → "200.00".
        double before = Double.parseDouble(text(balance, R.id.my_zhanghuyue_value_tv));
        balance.findViewById(R.id.chongzhi_lay).performClick();
        Activity charge = AppDriver.follow(balance, LddChongzhiActivity.class);
        assertEquals("中国建设银行", text(charge, R.id.yinhangdaihao_tv));
        assertEquals("尾号7890", text(charge, R.id.weihao_tv));
        type(charge, R.id.chongzhijine_et, "200");
        charge.findViewById(R.id.checkcode_btn).performClick();
        // The server answers the code request asynchronously, so the toast is polled for.
        assertTrue(AppDriver.await(() -> "短信验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // FinanceServer supplies the code it sent to this mobile, standing in for the user reading
        // the SMS.
        type(charge, R.id.yanzhengma_et, FinanceServer.smsCode(mobile));
        charge.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppDriver.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A successful recharge closes both the quick-pay screen and the balance screen below it.
        assertTrue(charge.isFinishing() && balance.isFinishing());
        assertEquals(String.format("%.2f", before + 200), text(balance(main), R.id.my_zhanghuyue_value_tv));
    }

    @Test
    public void quickPayChecks() throws Exception { // D3 checks
        String mobile = cardUser();
        Activity balance = balance(AccountManagerTest.login(mobile));
        balance.findViewById(R.id.chongzhi_lay).performClick();
        Activity charge = AppDriver.follow(balance, LddChongzhiActivity.class);
        // Each case is amount, SMS code and expected toast. The amount is checked before the code,
        // so "." with a code still gets the amount message, and "123456" is rejected because no
        // code has been sent yet.
        String[][] cases = {{"1", "", "充值金额须大于1元"}, {".", "1", "充值金额须大于1元"}, {"2", "", "验证码不能为空"},
                {"2", "123456", "验证码错误"}};
        for (String[] k : cases) {
            type(charge, R.id.chongzhijine_et, k[0]);
            type(charge, R.id.yanzhengma_et, k[1]);
            charge.findViewById(R.id.submit_btn).performClick();
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
        }
        // The code button checks the amount too, so 1 or a lone point never requests an SMS.
        type(charge, R.id.chongzhijine_et, "1");
        charge.findViewById(R.id.checkcode_btn).performClick();
        assertEquals("充值金额须大于1元", ShadowToast.getTextOfLatestToast());
        type(charge, R.id.chongzhijine_et, ".");
        charge.findViewById(R.id.checkcode_btn).performClick();
        assertEquals("充值金额须大于1元", ShadowToast.getTextOfLatestToast());

        // a wrong code: the server's reason
        type(charge, R.id.chongzhijine_et, "2");
        charge.findViewById(R.id.checkcode_btn).performClick();
        assertTrue(AppDriver.await(() -> "短信验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Appending a digit to the real code makes it wrong, so the rejection comes from the
        // server and the screen stays open.
        type(charge, R.id.yanzhengma_et, FinanceServer.smsCode(mobile) + "0");
        charge.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppDriver.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(charge.isFinishing());
    }

    @Test
    public void balanceScreenAsksForTradePasswordThenACard() throws Exception { // D3 checks, D4 entry
        String mobile = AppDriver.escrowUser(false, null);
        Activity balance = balance(AccountManagerTest.login(mobile));
        balance.findViewById(R.id.chongzhi_lay).performClick();
        // Without a trade password, the recharge entry stops at a toast.
        assertEquals("请设置交易密码", ShadowToast.getTextOfLatestToast());
        UserInfo me = UserPrefs.getInstance(balance).getUserInfo();
        AppDriver.post("user/index/setdealpass", true, "userid", me.id, "apikey", me.apikey, "dealpassword",
                "123456", "dealpasswordf", "123456").getResponseCode();
        // After the password is set on the server, the balance screen is reopened from a fresh
        // login, and with no card bound the entry opens the card screen.
        balance = balance(AccountManagerTest.login(mobile)); // no card yet: the card screen
        balance.findViewById(R.id.chongzhi_lay).performClick();
        Activity card = AppDriver.follow(balance, LddBangdingyinhangkaActivity.class);
        assertTrue(AppDriver.texts(card).contains("未绑定银行卡"));
    }
}
