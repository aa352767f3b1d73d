/*
 * Logs in through the login screen, opens the account manager from cell 4 of the My tab's grid,
 * taps log out twice and checks the stored user. Logging out starts the main screen with
 * START_TYPE 0 and finishes the manager. It empties id, apikey and dealpass but keeps the mobile.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B12 log out from the account manager. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @Test
    public void logoutClearsTheUserButKeepsThePhone() { // B12
        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent().putExtra("START_TYPE", 1));
        type(login, R.id.login_new_phone_et, "13800138000");
        type(login, R.id.login_new_pwd_et, "123456");
        login.findViewById(R.id.login_new_bt).performClick();
        Activity main = AppDriver.follow(login, LddMainActivity.class);
        AppDriver.settle();
        GridView grid = (GridView) main.findViewById(R.id.six_gridview);
        grid.performItemClick(grid, 4, 4); // 账户管理
        Activity manager = AppDriver.follow(main, LddAccountManagerActivity.class);

        manager.findViewById(R.id.account_manager_logout_lay).performClick();
        manager.findViewById(R.id.account_manager_logout_lay).performClick(); // within 5 s: ignored
        Intent home = AppDriver.next(manager, LddMainActivity.class);
        assertEquals(0, home.getIntExtra("START_TYPE", -1));
        // Exactly one main screen was started; the second tap started nothing further.
        assertTrue(AppDriver.startsNone(manager));
        assertTrue(manager.isFinishing());
        UserInfo user = UserPrefs.getInstance(manager).getUserInfo();
        // The concatenation is empty only when all three fields are empty strings; a null field
        // would appear in it as null.
        assertEquals("", user.id + user.apikey + user.dealpass);
        assertEquals("13800138000", user.mobile);
    }
}
