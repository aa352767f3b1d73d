/*
 * Covers logging in from the guide and directly from the login screen, and the forgot-password
 * chain through Forgetpass_newActivity and LddSetPwd_new_Activity. Fields are filled with
 * RegisterTest.type, and results are read from ShadowToast, UserPrefs and FinanceServer, whose
 * smsCode gives the code last sent to a phone. Several checks depend on a repeat-submit guard. A
 * second click within 6 s shows 请勿重复提交 even when the first click failed validation, so any case
 * that needs a real submission launches a fresh screen.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FinanceServer;

/** B3 log in, B5 forgot login password (both from the login screen). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private static int inputType(Activity screen, int id) {
        // Returns the raw InputType bits of a TextView, which are compared with Android's
        // InputType constants below.
        return ((TextView) screen.findViewById(id)).getInputType();
    }

    @Test
    public void guideLoginOpensMainAsTheUser() { // B3
        Activity guide = AppDriver.launch(LddGuideAcivity.class, new Intent());
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppDriver.settle();
        guide.findViewById(R.id.yindaoyelogin).performClick();
        Activity login = AppDriver.follow(guide, Login_new_Activity.class);
        type(login, R.id.login_new_phone_et, "13900139000");
        // The phone field groups the 11 digits 3-4-4 with spaces, so 13900139000 reads 139 0013
        // 9000.
        assertEquals("139 0013 9000", ((TextView) login.findViewById(R.id.login_new_phone_et)).getText().toString());
        type(login, R.id.login_new_pwd_et, "123456");
        login.findViewById(R.id.login_new_show).performClick();
        // 0x90 is TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. The second tap restores 0x81, which is
        // TYPE_CLASS_TEXT (0x1) plus TYPE_TEXT_VARIATION_PASSWORD (0x80).
        assertEquals(0x90, inputType(login, R.id.login_new_pwd_et));
        login.findViewById(R.id.login_new_show).performClick();
        assertEquals(0x81, inputType(login, R.id.login_new_pwd_et));

        login.findViewById(R.id.login_new_bt).performClick();
        // A successful login starts the main screen with START_TYPE 1 and saves the user with a
        // non-empty id and apikey.
        Intent main = AppDriver.next(login, LddMainActivity.class);
        assertEquals(1, main.getIntExtra("START_TYPE", 0));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = UserPrefs.getInstance(login).getUserInfo();
        assertEquals("13900139000", user.mobile);
        assertFalse(user.id.isEmpty() || user.apikey.isEmpty());
        assertTrue(AppDriver.await(() -> "2".equals(FinanceServer.pushState(user.id)), 3000));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksPhonePasswordRepeatAndServerMsg() { // B3 checks
        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent());
        type(login, R.id.login_new_phone_et, "1390013900");
        // With ten digits the login button is not clickable; the eleventh digit makes it
        // clickable.
        assertFalse(login.findViewById(R.id.login_new_bt).isClickable());
        type(login, R.id.login_new_phone_et, "13900139000");
        assertTrue(login.findViewById(R.id.login_new_bt).isClickable());
        type(login, R.id.login_new_pwd_et, "12345");
        // The 5-character password fails the 6-16 rule locally, but the click still starts the
        // guard, so the valid click after it is refused.
        login.findViewById(R.id.login_new_bt).performClick();
        assertEquals("登录密码为6-16位数字或字母", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_new_pwd_et, "123456");
        login.findViewById(R.id.login_new_bt).performClick(); // within 6 s
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());

        String[][] cases = {{"13600136000", "123456", "该手机号未注册"}, {"13900139000", "654321", "手机号或密码错误"}};
        for (String[] c : cases) {
            // Each case gets a new screen so the previous click's guard cannot block it. The
            // server's message is toasted and no screen is started.
            login = AppDriver.launch(Login_new_Activity.class, new Intent());
            type(login, R.id.login_new_phone_et, c[0]);
            type(login, R.id.login_new_pwd_et, c[1]);
            login.findViewById(R.id.login_new_bt).performClick();
            assertTrue(AppDriver.startsNone(login));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception { // B5
        String phone = AppDriver.newUser();
        // The code sent at registration is kept to show that the forgot-password request issues a
        // different one.
        String registerCode = FinanceServer.smsCode(phone);
        // tend_check true has to travel through forgot-password and set-password to the real-name
        // screen at the end.
        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent().putExtra("tend_check", true)); // from 投资
        type(login, R.id.login_new_phone_et, phone);
        login.findViewById(R.id.login_new_forget_tv).performClick();
        Activity forget = AppDriver.follow(login, Forgetpass_newActivity.class);
        // The phone typed on the login screen is carried over and shown grouped, for example
        // 13800138000 as 138 0013 8000.
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                ((TextView) forget.findViewById(R.id.et_forgetpass_new)).getText().toString());
        // Cleared so that the await below cannot match an older toast.
        ShadowToast.reset();
        forget.findViewById(R.id.forget_new_yanzheng).performClick();
        assertTrue(AppDriver.await(() -> "短信验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(!registerCode.equals(FinanceServer.smsCode(phone)));
        assertTrue(AppDriver.texts(forget).contains("重新获取(")); // the countdown runs
        // The latest code for the phone is read back from the server and typed in.
        type(forget, R.id.et_forgetyanzhma_new, FinanceServer.smsCode(phone));
        forget.findViewById(R.id.forget_new_bt).performClick();
        Activity setPwd = AppDriver.follow(forget, LddSetPwd_new_Activity.class);
        assertTrue(AppDriver.texts(setPwd).contains("设置新密码"));

        type(setPwd, R.id.setpwd_new_password_et, "newpass1");
        setPwd.findViewById(R.id.setpwd_new_bt).performClick();
        // the reset, then the login with the new password saves the user, closes the screens down to the main one
        assertTrue(AppDriver.await(() -> login.isFinishing() && forget.isFinishing(), 3000));
        assertTrue(setPwd.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = UserPrefs.getInstance(setPwd).getUserInfo();
        // The saved user has this phone as its mobile and a non-empty apikey.
        assertTrue(phone.equals(user.mobile) && !user.apikey.isEmpty());
        // and goes on with the tender chain: this user has no real name yet
        assertTrue(AppDriver.next(setPwd, LddShimingrenzhengActivity.class).getBooleanExtra("tend_check", false));
    }

    @Test
    public void forgotPasswordChecks() { // B5 checks
        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent());
        login.findViewById(R.id.login_new_forget_tv).performClick();
        Activity forget = AppDriver.follow(login, Forgetpass_newActivity.class);
        forget.findViewById(R.id.forget_new_yanzheng).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forgetpass_new, "1380013800");
        assertFalse(forget.findViewById(R.id.forget_new_yanzheng).isClickable());
        // performClick calls the listener even when the view is not clickable, so the 10-digit
        // phone still reaches the 手机号有误请重新输入 check.
        forget.findViewById(R.id.forget_new_yanzheng).performClick();
        assertEquals("手机号有误请重新输入", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forgetpass_new, "13800138000");
        assertTrue(forget.findViewById(R.id.forget_new_yanzheng).isClickable());
        assertTrue(forget.findViewById(R.id.forget_new_bt).isClickable());
        forget.findViewById(R.id.forget_new_bt).performClick();
        // The empty-code click counts as a submission, so the click with code 1 right after it is
        // refused as a repeat.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forgetyanzhma_new, "1");
        forget.findViewById(R.id.forget_new_bt).performClick(); // within 6 s
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent().putExtra("phone_number", "13800138000");
        Activity setPwd = AppDriver.launch(LddSetPwd_new_Activity.class, intent); // no code
        type(setPwd, R.id.setpwd_new_password_et, "newpass1");
        setPwd.findViewById(R.id.setpwd_new_bt).performClick();
        // Without a yanzm extra, the code check fails locally and the toast is present at once.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        setPwd = AppDriver.launch(LddSetPwd_new_Activity.class, intent.putExtra("yanzm", "123456"));
        type(setPwd, R.id.setpwd_new_password_et, "new12");
        setPwd.findViewById(R.id.setpwd_new_bt).performClick();
        // With a code present, the 5-character password fails the 6-character minimum locally.
        assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(setPwd, R.id.setpwd_new_password_et, "newpass1"); // a wrong code: the server's reason, the form stays
        setPwd.findViewById(R.id.setpwd_new_bt).performClick();
        // The server's 验证码错误 has to be awaited. The reset above stops the earlier local toast with
        // the same text from satisfying the wait.
        assertTrue(AppDriver.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(setPwd.isFinishing());

        UserPrefs.getInstance(setPwd).setTestPhone("13800138000"); // the phone an earlier step kept
        Activity code = AppDriver.open(Forgetpass_newActivity.class, new Intent()); // request type 1041
        // The stored phone is shown masked, keeping its first three and last four digits.
        assertTrue(AppDriver.texts(code).contains("验证码已发送至138****8000"));
    }
}
