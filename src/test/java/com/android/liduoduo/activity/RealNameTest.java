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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** B13 real-name verification = opening the escrow account, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private static void submit(Activity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.zhenshixingming_et)).setText(name);
        ((EditText) screen.findViewById(R.id.shenfenxinxi_et)).setText(id);
        screen.findViewById(R.id.shimingrenzheng_submit_btn).performClick();
        AppDriver.settle();
    }

    @Test
    public void openEscrowAccountFromMyTab() throws Exception { // B13
        String mobile = AppDriver.newUser();
        String id = "11010119900101" + mobile.substring(7);
        Activity main = AccountManagerTest.login(mobile);
        main.findViewById(R.id.kaitongebao).performClick();
        ActivityController<LddShimingrenzhengActivity> c = Robolectric.buildActivity(LddShimingrenzhengActivity.class,
                AppDriver.next(main, LddShimingrenzhengActivity.class)).setup();
        submit(c.get(), "王五", id);
        Activity h5 = AppDriver.follow(c.get(), CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("开通易宝账户"));

        // the user's own confirm on the escrow page: the page's form posts requestNo; its redirect goes to /back
        Matcher no = Pattern.compile("name=\"requestNo\" value=\"([^\"]+)\"").matcher(h5.getIntent().getStringExtra("url"));
        assertTrue(no.find());
        String back = AppDriver.post("h5/confirm", false, "requestNo", no.group(1)).getHeaderField("Location");
        WebView web = (WebView) h5.findViewById(R.id.common_webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        assertTrue(h5.isFinishing());

        c.pause().resume();
        assertTrue(AppDriver.await(c.get()::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertEquals("王五@" + id, UserPrefs.getInstance(c.get()).getIdCardInfo());
    }

    @Test
    public void submitChecks() throws Exception { // B13 checks
        AccountManagerTest.login(AppDriver.newUser());
        Activity screen = AppDriver.open(LddShimingrenzhengActivity.class, new Intent());
        submit(screen, "", "110101199001011234");
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "王五", "");
        assertEquals("身份信息不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "王五", "11010119900101123");
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());

        submit(screen, "王五", "110101199001011234"); // the seed user's ID card
        assertEquals("该身份证已被使用", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        submit(screen, "王五", "110101199001011234"); // again within 5 s: ignored
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
