package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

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

/** B15 account management overview, reached from the My tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** Logs in on the login screen (password 123456) and returns the main screen it opens on the My tab, loaded. */
    public static Activity login(String mobile) {
        // Always starts a fresh login screen, even if a session is already stored.
        Login_new_Activity login = AppDriver.launch(Login_new_Activity.class, new Intent().putExtra("START_TYPE", 1));
        ((EditText) login.findViewById(R.id.login_new_phone_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_new_pwd_et)).setText("123456");
        login.findViewById(R.id.login_new_bt).performClick();
        // The main screen is the one the login tap starts; it fails if the login starts any other
        // screen.
        Activity main = AppDriver.follow(login, LddMainActivity.class);
        AppDriver.settle(); // the account and bank card replies
        return main;
    }

    /** Taps the My tab's 账户管理 cell; the account manager it opens, under a controller so it can come back to the front. */
    public static ActivityController<LddAccountManagerActivity> accountManager(Activity main) {
        ((GridView) main.findViewById(R.id.six_gridview)).performItemClick(null, 4, 4);
        // Built under a controller, not through follow, so that callers can pause and resume it or
        // hand results back to it.
        ActivityController<LddAccountManagerActivity> c = Robolectric.buildActivity(LddAccountManagerActivity.class,
                AppDriver.next(main, LddAccountManagerActivity.class)).setup();
        AppDriver.settle();
        return c;
    }

    @Test
    public void overviewShowsMaskedAccount() { // B15
        // The seeded user's data must match these masked forms: mobile, name, card number and the
        // 关 switch.
        Activity manager = accountManager(login("13800138000")).get();
        String texts = AppDriver.texts(manager);
        for (String shown : new String[] {"账户管理", "138****00", "**三", "110****1234", "关"}) {
            assertTrue(shown, texts.contains(shown));
        }
        assertEquals(View.VISIBLE, manager.findViewById(R.id.account_manager_yinhangkaguanli_right_img).getVisibility());
        // The overview's pay/bindcardinfo reply is stored in UserPrefs; this checks the stored
        // value, not the screen.
        assertEquals("110101199001011234", UserPrefs.getInstance(manager).getBankCardInfo()); // pay/bindcardinfo read
    }

    @Test
    public void userWithoutEscrowSeesNoCardAndIsSentToOpenOne() throws Exception { // B15 checks
        // A new user has no escrow account, so the card row reads 未绑定 and tapping it leads to
        // opening an account.
        Activity manager = accountManager(login(AppDriver.newUser())).get();
        assertTrue(AppDriver.texts(manager).contains("未绑定"));
        manager.findViewById(R.id.account_manager_yinhangkaguanli_lay).performClick();
        assertEquals("请先开通托管账户", ShadowToast.getTextOfLatestToast());
        assertEquals(LddShimingrenzhengActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
