/*
 * Launches the main screen for a new user, waits until the BaiduPush singleton holds a channel id,
 * then drives the navigation bar to the login screen and signs in. The test passes only when the
 * server records push state "2" for that user and stores the same channel the client held. The
 * channel must therefore be captured before the login.
 */
package com.android.liduoduo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.Login_new_Activity;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FinanceServer;

/** G3 the main screen starts push: the install's bind reaches the receiver, and a login registers it for the user. */
@RunWith(RobolectricTestRunner.class)
public class PushBindTest {
    /**
     * The rule gives each test a new app start, so the push singleton and the stored user begin
     * empty for this run.
     */
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @Test
    public void mainScreenBindsAndLoginRegistersTheInstall() throws Exception { // G3
        String mobile = AppDriver.newUser();
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        // Polls for up to 5000 ms because the bind completes after the main screen has started;
        // reading the channel at once could give null.
        assertTrue(AppDriver.await(() -> BaiduPush.getInstance().getChannelid() != null, 5000));
        String channel = BaiduPush.getInstance().getChannelid();

        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        // While logged out, tapping the MY cell leads to the login screen instead of the tab, and
        // follow then starts that screen.
        bar.performItemClick(bar.getChildAt(LddMainActivity.MY), LddMainActivity.MY, 0); // 我的 asks for a login
        Activity login = AppDriver.follow(main, Login_new_Activity.class);
        ((EditText) login.findViewById(R.id.login_new_phone_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_new_pwd_et)).setText("123456");
        login.findViewById(R.id.login_new_bt).performClick();
        assertTrue(AppDriver.await(() -> UserPrefs.getInstance(login).hasId(), 5000));
        String uid = UserPrefs.getInstance(login).getUserInfo().id;
        // Polls the server because registration follows the login reply rather than the tap
        // itself.
        assertTrue(AppDriver.await(() -> "2".equals(FinanceServer.pushState(uid)), 5000)); // the login's registration
        // Rules out the value "1", so the match on the next line shows that a real channel was
        // stored.
        assertNotEquals("1", channel);
        assertEquals(channel, FinanceServer.pushChannel(uid));
    }
}
