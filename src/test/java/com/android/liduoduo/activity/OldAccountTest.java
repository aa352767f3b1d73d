package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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

/** The old account screens: B2 register, B4 log in, B6 forgot login password. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The phone screen of the old register flow, the phone typed and 下一步 tapped; the screen it opens. */
    static <T extends Activity> T phoneStep(Intent intent, String mobile, Class<T> type) {
        Activity phone = AppDriver.launch(RegisterOnePhoneActivity.class, intent);
        type(phone, R.id.register_phone_et, mobile);
        phone.findViewById(R.id.register_phone_nextstep_btn).performClick();
        return AppDriver.follow(phone, type);
    }

    private static void setPwd(Activity screen, String pwd, String confirm) {
        type(screen, R.id.set_login_pwd_et, pwd);
        type(screen, R.id.set_login_pwd_re_et, confirm);
        screen.findViewById(R.id.set_login_pwd_success_btn).performClick();
    }

    @Test
    public void registerWithPhoneCodeAndPassword() { // B2
        String mobile = AppDriver.newMobile();
        Activity code = phoneStep(new Intent(), mobile, RegisterTwoCheckCodeActivity.class);
        assertTrue(AppDriver.await(() -> FinanceServer.smsCode(mobile) != null, 3000)); // sent on entering
        assertFalse(code.findViewById(R.id.register_checkcode_ok_btn).isClickable());
        type(code, R.id.register_checkcode_et, FinanceServer.smsCode(mobile));
        code.findViewById(R.id.register_checkcode_ok_btn).performClick();
        Activity pwd = AppDriver.follow(code, LddSetLoginPwdActivity.class);
        assertTrue(AppDriver.texts(pwd).contains("设置登录密码"));
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.set_login_inkey_et).getVisibility());
        setPwd(pwd, "abc123", "abc123");
        assertNotNull(AppDriver.next(pwd, LddShimingrenzhengActivity.class));
        assertEquals(mobile, UserPrefs.getInstance(pwd).getUserInfo().mobile);
        assertTrue(pwd.isFinishing() && code.isFinishing());
    }

    @Test
    public void registerChecks() { // B2 checks
        Activity phone = AppDriver.launch(RegisterOnePhoneActivity.class, new Intent());
        type(phone, R.id.register_phone_et, "1350013500");
        assertFalse(phone.findViewById(R.id.register_phone_nextstep_btn).isClickable());
        type(phone, R.id.register_phone_et, "13500135000");
        assertTrue(phone.findViewById(R.id.register_phone_nextstep_btn).isClickable());
        ((CheckBox) phone.findViewById(R.id.register_phone_one_checkbox)).setChecked(false);
        assertFalse(phone.findViewById(R.id.register_phone_nextstep_btn).isClickable());
        ((CheckBox) phone.findViewById(R.id.register_phone_one_checkbox)).setChecked(true);
        phone.findViewById(R.id.register_phone_nextstep_btn).performClick(); // keeps the phone for the steps after
        assertNotNull(AppDriver.next(phone, RegisterTwoCheckCodeActivity.class));

        Activity pwd = AppDriver.open(LddSetLoginPwdActivity.class, new Intent().putExtra("type_key", 1041)
                .putExtra("check_code", "1"));
        setPwd(pwd, "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        setPwd(pwd, "abc12", "abc12");
        assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
        setPwd(pwd, "abc123", "abc124");
        assertEquals("和确认密码不相同", ShadowToast.getTextOfLatestToast());
        setPwd(pwd, "abc123", "abc123"); // the phone typed last, a wrong code
        assertTrue(AppDriver.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void registeredPhoneLogsInWithPassword() { // B4
        Activity login = phoneStep(new Intent(), "13900139000", LddLoginAndRegistActivity.class);
        assertTrue(AppDriver.texts(login).contains("账号：139****9000"));
        type(login, R.id.login_regist_pwd_et, "123456");
        login.findViewById(R.id.login_regist_bt).performClick();
        assertNotNull(AppDriver.next(login, LddMainActivity.class));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900139000", UserPrefs.getInstance(login).getUserInfo().mobile);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksAndTenderChain() { // B4 checks
        Activity login = phoneStep(new Intent(), "13900139000", LddLoginAndRegistActivity.class);
        type(login, R.id.login_regist_pwd_et, "654321");
        login.findViewById(R.id.login_regist_bt).performClick();
        assertTrue(AppDriver.startsNone(login));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // in the tender flow a user with an ID card goes on to the tender screen
        login = phoneStep(new Intent().putExtra("tend_check", true), "13800138000", LddLoginAndRegistActivity.class);
        type(login, R.id.login_regist_pwd_et, "123456");
        login.findViewById(R.id.login_regist_bt).performClick();
        assertNotNull(AppDriver.next(login, LddTenderActivity_new.class));
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception { // B6
        String mobile = AppDriver.newUser();
        Activity login = phoneStep(new Intent(), mobile, LddLoginAndRegistActivity.class);
        login.findViewById(R.id.login_regist_forget_tv).performClick();
        Activity code = AppDriver.follow(login, RegisterTwoCheckCodeActivity.class);
        assertTrue(AppDriver.texts(code).contains("忘记登录密码"));
        code.findViewById(R.id.register_resend_checkcode_btn).performClick();
        assertTrue(AppDriver.await(() -> "短信验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        type(code, R.id.register_checkcode_et, FinanceServer.smsCode(mobile));
        code.findViewById(R.id.register_checkcode_ok_btn).performClick();
        Activity pwd = AppDriver.follow(code, LddSetLoginPwdActivity.class);
        assertEquals(View.GONE, pwd.findViewById(R.id.set_login_inkey_et).getVisibility());
        setPwd(pwd, "new1234", "new1234");
        assertTrue(AppDriver.await(pwd::isFinishing, 5000));
        assertEquals("设置登录密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.json(AppDriver.post("user/index/login", true, "mobile", mobile, "password", "new1234")).getInt("status"));
    }
}
