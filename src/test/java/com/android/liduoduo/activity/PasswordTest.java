/*
 * Changes a user's login and trade passwords through the account manager screens. row logs a phone
 * in, opens the account manager, taps the chosen entry and returns the screen it started. change
 * fills the old, new and confirm fields and submits them. The login tests check the local rules
 * and an old password the server refuses. They also check that a success leaves a new apikey and
 * that a server login with the new password works. The trade tests cover the first-set path, which
 * needs no SMS code, and the change path, which does.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FinanceServer;

/** B7 change login password, B8 set / change trade password (both from the account manager). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * row is the layout id of the account manager entry to tap, and type is the class of the
     * screen that entry must open.
     */
    private static <T extends Activity> T row(String mobile, int row, Class<T> type) {
        Activity manager = AccountManagerTest.accountManager(AccountManagerTest.login(mobile)).get();
        manager.findViewById(row).performClick();
        return AppDriver.follow(manager, type);
    }

    private static void change(Activity screen, String old, String pwd, String confirm) {
        type(screen, R.id.old_login_pwd_et, old);
        type(screen, R.id.set_login_pwd_et, pwd);
        type(screen, R.id.set_login_pwd_re_et, confirm);
        screen.findViewById(R.id.set_login_pwd_success_btn).performClick();
    }

    @Test
    public void changeLoginPasswordThenLogsInAgain() throws Exception { // B7
        String mobile = AppDriver.newUser();
        Activity screen = row(mobile, R.id.account_manager_xiugaidenglumima_lay, LddChangeLoginPwdActivity.class);
        // The apikey is kept from before the change so the test can prove that the later silent
        // login stored a fresh one.
        String apikey = UserPrefs.getInstance(screen).getUserInfo().apikey;
        change(screen, "123456", "abc4567", "abc4567");
        assertTrue(AppDriver.await(screen::isFinishing, 5000)); // the silent login with the new password closed it
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(apikey, UserPrefs.getInstance(screen).getUserInfo().apikey);
        assertEquals(1, AppDriver.json(AppDriver.post("user/index/login", true, "mobile", mobile, "password", "abc4567")).getInt("status"));
    }

    @Test
    public void changeLoginPasswordChecks() throws Exception { // B7 checks
        Activity screen = row(AppDriver.newUser(), R.id.account_manager_xiugaidenglumima_lay, LddChangeLoginPwdActivity.class);
        // The cases run in order on one screen. Each change call retypes all three fields, so
        // nothing carries over between them.
        change(screen, "", "abc4567", "abc4567");
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        change(screen, "123456", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        change(screen, "123456", "abc4567", "abc4568");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks and is refused by the server. The toast is
        // therefore awaited, and the screen must stay open.
        change(screen, "654321", "abc4567", "abc4567");
        assertTrue(AppDriver.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changeTradePasswordWithSmsCode() throws Exception { // B8
        String mobile = AppDriver.escrowUser(false, null);
        Activity screen = row(mobile, R.id.account_manager_shezhijiaoyimima_lay, LddSetJiaoyiPwdActivity.class);
        assertTrue(AppDriver.texts(screen).contains("设置交易密码"));
        // The trade code is sent from the resend button and read back from the server once the
        // toast confirms the send.
        screen.findViewById(R.id.jiaoyi_resend_checkcode_btn).performClick();
        assertTrue(AppDriver.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(screen, R.id.set_jiaoyi_pwd_et, "654321");
        type(screen, R.id.set_jiaoyi_pwd_re_et, "654321");
        type(screen, R.id.jiaoyi_checkcode_et, FinanceServer.smsCode(mobile));
        screen.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertTrue(AppDriver.await(screen::isFinishing, 5000));
        // The new trade password is also kept locally in UserPrefs.
        assertEquals("654321", UserPrefs.getInstance(screen).getDealPass());
    }

    @Test
    public void firstTradePasswordOpensGestureSetupAndChecks() throws Exception { // B8 checks
        AccountManagerTest.login(AppDriver.escrowUser(false, null));
        // START_TYPE 1 is the first-set path: the code row is hidden, and a completed set leads on
        // to gesture lock setup.
        Activity screen = AppDriver.open(LddSetJiaoyiPwdActivity.class, new Intent().putExtra("START_TYPE", 1));
        assertEquals(View.GONE, screen.findViewById(R.id.yanzhengma_layout).getVisibility());
        // Five digits leave the done button disabled, while a cleared field still lets a click
        // raise the empty-password toast.
        type(screen, R.id.set_jiaoyi_pwd_et, "65432");
        assertFalse(screen.findViewById(R.id.set_jiaoyi_pwd_success_btn).isClickable());
        type(screen, R.id.set_jiaoyi_pwd_et, "");
        screen.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.set_jiaoyi_pwd_et, "654321");
        type(screen, R.id.set_jiaoyi_pwd_re_et, "654320");
        screen.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.set_jiaoyi_pwd_re_et, "654321");
        screen.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertNotNull(AppDriver.next(screen, com.android.liduoduo.gusturelock.LockSetupActivity.class));
        assertEquals("654321", UserPrefs.getInstance(screen).getDealPass());

        Activity change = AppDriver.open(LddSetJiaoyiPwdActivity.class, new Intent()); // the change path needs a code
        type(change, R.id.set_jiaoyi_pwd_et, "654321");
        type(change, R.id.set_jiaoyi_pwd_re_et, "654321");
        change.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A dummy code passes the local check and is then refused by the server.
        type(change, R.id.jiaoyi_checkcode_et, "1");
        change.findViewById(R.id.set_jiaoyi_pwd_success_btn).performClick();
        assertTrue(AppDriver.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
