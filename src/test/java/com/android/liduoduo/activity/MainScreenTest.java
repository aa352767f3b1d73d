package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.ExitTrap;
import com.android.liduoduo.R;
import com.android.liduoduo.fragment.HomeFragment;
import com.android.liduoduo.fragment.MoreFragment;
import com.android.liduoduo.fragment.MyFragment;
import com.android.liduoduo.fragment.ProductListFragment;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** A3 the main screen: the bottom bar's four tabs, the my tab's login, back asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private static LddMainActivity tap(LddMainActivity main, int tab) {
        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        bar.performItemClick(bar.getChildAt(tab), tab, 0);
        AppDriver.settle();
        return main;
    }

    private static int iconColor(LddMainActivity main, int tab) {
        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        ImageView icon = (ImageView) bar.getChildAt(tab).findViewById(R.id.iv);
        return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    private static void back(LddMainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bottomBarSwitchesTabs() { // A3
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        assertTrue(main.fragments[0] instanceof HomeFragment && main.fragments[0].isVisible());
        Class<?>[] tabs = {HomeFragment.class, ProductListFragment.class, MyFragment.class, MoreFragment.class};
        for (int tab : new int[] {3, 1, 0}) {
            tap(main, tab);
            assertEquals(tab, main.currentTab);
            for (int i = 0; i < 4; i++) {
                assertEquals(tabs[i], main.fragments[i].getClass());
                assertEquals(i == tab, main.fragments[i].isVisible());
                assertEquals(i == tab ? 0xFF3A8EE6 : 0xFF999999, iconColor(main, i));
            }
        }
    }

    @Test
    public void myTabAsksForLoginWhenNobodyIsLoggedIn() { // A3
        LddMainActivity main = tap(AppDriver.launch(LddMainActivity.class, new Intent()), LddMainActivity.MY);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Login_new_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("START_TYPE", 0));
        assertEquals(LddMainActivity.HOME, main.currentTab);
    }

    @Test
    public void startType1OpensMyForALoggedInUser() { // A3
        UserInfo user = new UserInfo();
        user.id = "1";
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        LddMainActivity main = AppDriver.open(LddMainActivity.class, new Intent().putExtra("START_TYPE", 1));
        assertEquals(LddMainActivity.MY, main.currentTab);
        assertTrue(main.fragments[LddMainActivity.MY].isVisible());
    }

    @Test
    public void startType1WithoutLoginSendsAStoredRegisteredPhoneToLogin() { // A3 RegisterCheckCallback
        LddMainActivity main = AppDriver.open(LddMainActivity.class, new Intent().putExtra("START_TYPE", 1));
        assertTrue(AppDriver.startsNone(main)); // no stored phone: status 0
        assertEquals(LddMainActivity.HOME, main.currentTab);

        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setTestPhone("13800138000");
        main = AppDriver.open(LddMainActivity.class, new Intent().putExtra("START_TYPE", 1));
        assertNotNull(AppDriver.next(main, Login_new_Activity.class));
    }

    @Test
    public void backAsksToExit() { // A3
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        back(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出应用程序", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出程序吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        ExitTrap.exits(() -> {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
