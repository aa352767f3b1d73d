package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** B13 real-name verification = opening the escrow account, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /** A new user without an escrow account, registered through the server's own endpoints; returns the mobile. */
    public static String newUser() throws IOException {
        server.FinanceServer.start();
        String mobile = String.format("137%08d", System.nanoTime() % 100000000L);
        AppDriver.post("user/index/sendsmscode", true, "mobile", mobile, "type", "1");
        AppDriver.post("user/index/newRegister", true, "mobile", mobile, "password", "123456", "mobileCode",
                server.FinanceServer.smsCode(mobile));
        return mobile;
    }

    private static void submit(Activity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.zhenshixingming_et)).setText(name);
        ((EditText) screen.findViewById(R.id.shenfenxinxi_et)).setText(id);
        screen.findViewById(R.id.shimingrenzheng_submit_btn).performClick();
        AppDriver.await(() -> false, 300);
    }

    @Test
    public void openEscrowAccountFromMyTab() throws Exception { // B13
        String mobile = newUser();
        String id = "11010119900101" + mobile.substring(7);
        Activity main = AccountManagerTest.login(mobile);
        main.findViewById(R.id.kaitongebao).performClick();
        ActivityController<LddShimingrenzhengActivity> c = Robolectric.buildActivity(LddShimingrenzhengActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        submit(c.get(), "王五", id);
        Activity h5 = AppDriver.follow(c.get(), 5000);
        assertEquals(CommonH5Activity.class, h5.getClass());
        assertTrue(AppDriver.texts(h5).contains("开通易宝账户"));

        // the user's own confirm on the escrow page: the page's form posts requestNo; its redirect goes to /back
        Matcher no = Pattern.compile("name=\"requestNo\" value=\"([^\"]+)\"").matcher(h5.getIntent().getStringExtra("url"));
        assertTrue(no.find());
        String back = AppDriver.post("h5/confirm", false, "requestNo", no.group(1)).getHeaderField("Location");
        WebView web = (WebView) h5.findViewById(R.id.common_webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        assertTrue(h5.isFinishing());

        c.pause().resume();
        AppDriver.await(c.get()::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertEquals("王五@" + id, UserPrefs.getInstance(c.get()).getIdCardInfo());
    }

    @Test
    public void submitChecks() throws Exception { // B13 checks
        AccountManagerTest.login(newUser());
        Activity screen = AppDriver.open(LddShimingrenzhengActivity.class, new Intent());
        submit(screen, "", "110101199001011234");
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "王五", "");
        assertEquals("身份信息不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "王五", "11010119900101123");
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());

        submit(screen, "王五", "110101199001011234"); // the seed user's ID card
        AppDriver.await(() -> "该身份证已被使用".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该身份证已被使用", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        submit(screen, "王五", "110101199001011234"); // again within 5 s: ignored
        AppDriver.await(() -> false, 1000);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
