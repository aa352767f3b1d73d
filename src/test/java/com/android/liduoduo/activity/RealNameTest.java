/*
 * Robolectric tests cover real-name verification, which opens the user's escrow account through an
 * in-app web page. submit() fills the name and ID fields and taps submit; openThroughPage() adds
 * the escrow page, the user's confirm there, and the return to the screen. The tests then check
 * where the flow goes next from the My tab, from a tender, and from start type 1, and end with the
 * field checks.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** B13 real-name verification = opening the escrow account, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Fills both fields and submits, then calls AppDriver.settle before the caller reads toasts or
     * started activities.
     */
    private static void submit(Activity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.zhenshixingming_et)).setText(name);
        ((EditText) screen.findViewById(R.id.shenfenxinxi_et)).setText(id);
        screen.findViewById(R.id.shimingrenzheng_submit_btn).performClick();
        AppDriver.settle();
    }

    /** Submits the screen, opens the account on the escrow page as the user does, and comes back to the screen. */
    private static void openThroughPage(ActivityController<LddShimingrenzhengActivity> c, String name, String id) throws Exception {
        // A valid submit must open the escrow page; its text shows that it is the account-opening
        // page.
        submit(c.get(), name, id);
        Activity h5 = AppDriver.follow(c.get(), CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("开通易宝账户"));
        BankCardTest.confirm(h5); // the user's own confirm on the escrow page
        // Pausing and resuming the controller stands in for coming back from the page, which is
        // what makes the screen check the account and move on.
        c.pause().resume();
    }

    @Test
    public void openEscrowAccountFromMyTab() throws Exception { // B13
        String mobile = AppDriver.newUser();
        // The ID number is a 14-character fixed prefix plus the last 4 digits of an 11-digit
        // mobile, giving 18 characters that differ for each new user.
        String id = "11010119900101" + mobile.substring(7);
        Activity main = AccountManagerTest.login(mobile);
        main.findViewById(R.id.kaitongebao).performClick();
        // The controller is built from the intent the My tab started, so its lifecycle can be
        // driven by openThroughPage.
        ActivityController<LddShimingrenzhengActivity> c = Robolectric.buildActivity(LddShimingrenzhengActivity.class,
                AppDriver.next(main, LddShimingrenzhengActivity.class)).setup();
        openThroughPage(c, "王五", id);
        assertTrue(AppDriver.await(c.get()::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // On success the screen stores the name and ID joined by @, finishes, and reports
        // RESULT_OK.
        assertEquals("王五@" + id, UserPrefs.getInstance(c.get()).getIdCardInfo());
    }

    @Test
    public void tenderGoesOnAfterTheEscrowPage() throws Exception { // B13 in the tender chain (tend_check), as B14 routes
        String mobile = AppDriver.newUser();
        ProductDetailTest.login(mobile);
        Intent opened = ProductDetailTest.tender(ProductDetailTest.detail("12")); // 投资 without a real name
        // The intent the tender tap produced is replayed into a controller, so it keeps the
        // tender's extras.
        ActivityController<LddShimingrenzhengActivity> c = Robolectric.buildActivity(LddShimingrenzhengActivity.class, opened).setup();
        // A 10-character prefix plus the last 8 digits of the mobile again gives an 18-character
        // ID.
        openThroughPage(c, "赵六", "1101011990" + mobile.substring(3));
        // the account info (1281): no balance and no card yet, so the card screen is next
        Activity next = AppDriver.follow(c.get(), LddBangdingyinhangkaActivity.class);
        assertTrue(next.getIntent().getBooleanExtra("tend_check", false));
        // The product id from the original detail screen is carried on, so the chain can return to
        // that tender.
        assertEquals("12", ((ProductModel) next.getIntent().getParcelableExtra("tenderModel")).getId());
    }

    @Test
    public void startTypeOneGoesOnToTheTradePassword() throws Exception { // B14 start type 1, then B8 without the SMS row
        String mobile = AppDriver.newUser();
        ProductDetailTest.login(mobile);
        ActivityController<LddShimingrenzhengActivity> c = Robolectric.buildActivity(LddShimingrenzhengActivity.class,
                new Intent().putExtra("START_TYPE", 1)).setup();
        openThroughPage(c, "孙七", "1101011991" + mobile.substring(3));
        Activity next = AppDriver.follow(c.get(), LddSetJiaoyiPwdActivity.class);
        assertEquals(1, next.getIntent().getIntExtra("START_TYPE", 0));
        // The trade-password screen keeps START_TYPE 1 and hides its SMS-code row.
        assertEquals(View.GONE, next.findViewById(R.id.yanzhengma_layout).getVisibility());
    }

    @Test
    public void submitChecks() throws Exception { // B13 checks
        AccountManagerTest.login(AppDriver.newUser());
        Activity screen = AppDriver.open(LddShimingrenzhengActivity.class, new Intent());
        submit(screen, "", "110101199001011234");
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "王五", "");
        assertEquals("身份信息不能为空", ShadowToast.getTextOfLatestToast());
        // This ID is 17 characters, one short of a valid length.
        submit(screen, "王五", "11010119900101123");
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());

        submit(screen, "王五", "110101199001011234"); // the seed user's ID card
        // The seed user already uses this ID, so the server refuses it.
        assertEquals("该身份证已被使用", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        submit(screen, "王五", "110101199001011234"); // again within 5 s: ignored
        // A repeat submit within 5 s is dropped before any request is made, so no new toast
        // appears.
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
