package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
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

/** B1 register: phone, password and invite code -> SMS code -> real name. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills in the first registration step and goes on to the SMS code step, which sends the code. */
    static Activity stepTwo(Activity first, String phone) {
        type(first, R.id.et_registerphone_new, phone);
        type(first, R.id.et_registerpass_new, "abc123");
        first.findViewById(R.id.register_new_bt).performClick();
        Activity second = AppDriver.follow(first, Register_new_Activity_second.class);
        assertTrue(AppDriver.await(() -> FinanceServer.smsCode(phone) != null, 3000));
        return second;
    }

    /** Registers the phone (password abc123) through the registration screens, the way B1 does. */
    static void register(String phone) {
        Activity second = stepTwo(AppDriver.launch(regist_new_Activity.class, new Intent()), phone);
        type(second, R.id.et_registeryanzm_new, FinanceServer.smsCode(phone));
        second.findViewById(R.id.register_new_2_bt).performClick();
        assertNotNull(AppDriver.next(second, LddShimingrenzhengActivity.class));
    }

    @Test
    public void guideRegisterWithSmsCodeOpensRealName() { // B1
        Activity guide = AppDriver.launch(LddGuideAcivity.class, new Intent());
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppDriver.settle();
        guide.findViewById(R.id.yindaoyeregist).performClick();
        Activity first = AppDriver.follow(guide, regist_new_Activity.class);
        type(first, R.id.et_yaoqingma_new, "K1"); // the seed user's invite key
        String phone = AppDriver.newMobile();
        Activity second = stepTwo(first, phone);
        assertEquals("短信验证码发送成功！", ShadowToast.getTextOfLatestToast());
        String screen = AppDriver.texts(second);
        assertTrue(screen, screen.contains(phone.substring(0, 3) + "****" + phone.substring(7)) && screen.contains("重新获取("));

        type(second, R.id.et_registeryanzm_new, FinanceServer.smsCode(phone));
        second.findViewById(R.id.register_new_2_bt).performClick();
        Intent next = AppDriver.next(second, LddShimingrenzhengActivity.class);
        assertEquals(1, next.getIntExtra("regist", 0));
        assertEquals("恭喜您注册成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = UserPrefs.getInstance(second).getUserInfo();
        assertEquals(phone, user.mobile);
        assertFalse(user.id.isEmpty() || user.apikey.isEmpty());
        assertTrue(AppDriver.await(() -> "1".equals(FinanceServer.pushState(user.id)), 3000));
    }

    @Test
    public void firstStepChecksPhonePasswordRepeatAndRegisteredPhone() { // B1 checks
        Activity first = AppDriver.launch(regist_new_Activity.class, new Intent());
        for (String phone : new String[] {"1380013800", "23800138000"}) {
            type(first, R.id.et_registerphone_new, phone);
            assertFalse(phone, first.findViewById(R.id.register_new_bt).isClickable());
        }
        type(first, R.id.et_registerphone_new, "13800138000");
        assertTrue(first.findViewById(R.id.register_new_bt).isClickable());
        type(first, R.id.et_registerpass_new, "abc12");
        first.findViewById(R.id.register_new_bt).performClick();
        assertEquals("密码有误重新输入", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_registerpass_new, "abc123");
        first.findViewById(R.id.register_new_bt).performClick(); // within 6 s
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());

        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent()); // its register link
        type(login, R.id.login_new_phone_et, "13800138000");
        login.findViewById(R.id.login_new_regist_tv).performClick();
        first = AppDriver.follow(login, regist_new_Activity.class);
        assertEquals("138 0013 8000", ((TextView) first.findViewById(R.id.et_registerphone_new)).getText().toString());
        type(first, R.id.et_registerpass_new, "abc123");
        first.findViewById(R.id.register_new_bt).performClick();
        assertTrue(AppDriver.startsNone(first));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(0xffff0000, ((TextView) first.findViewById(R.id.et_registerphone_new)).getCurrentTextColor());
    }

    @Test
    public void codeStepNeedsACodeAndShowsTheServerMsg() { // B1 checks
        Activity second = stepTwo(AppDriver.launch(regist_new_Activity.class, new Intent()), AppDriver.newMobile());
        assertFalse(second.findViewById(R.id.register_new_2_bt).isClickable());
        ShadowToast.reset();
        second.findViewById(R.id.register_new_2_bt).performClick();
        assertTrue(AppDriver.startsNone(second));
        assertNull(ShadowToast.getLatestToast()); // nothing sent
        type(second, R.id.et_registeryanzm_new, "1");
        assertTrue(second.findViewById(R.id.register_new_2_bt).isClickable());
        second.findViewById(R.id.register_new_2_bt).performClick();
        assertTrue(AppDriver.startsNone(second));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
