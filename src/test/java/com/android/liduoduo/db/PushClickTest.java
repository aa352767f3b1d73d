package com.android.liduoduo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.GridView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.AccountManagerTest;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.LicaiDetailActivity;
import com.android.liduoduo.activity.Login_new_Activity;
import com.android.liduoduo.activity.LunboActivity;
import com.android.liduoduo.activity.ProductDetailActivity;
import com.android.liduoduo.activity.myCoupons;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G4 a tapped push notification opens the main screen, whose product list opens the screen the push names. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    static final String URL = "http://www.finapp.example/h5/activity/1.html";

    /** Taps a notification with this custom content; the screen the main screen it opens goes on to. */
    private static Intent tap(String custom) {
        Application app = RuntimeEnvironment.getApplication();
        new Pushreceiver().onReceive(app, new Intent("notification_clicked").putExtra("title", "理财通知")
                .putExtra("description", "新标上线").putExtra("custom_content", custom));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(LddMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return shadowOf(AppDriver.open(LddMainActivity.class, main)).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOut() { // G4
        AppDriver.launch(LddMainActivity.class, new Intent());
        Intent next = tap("{\"type\":\"4\",\"url\":\"" + URL + "\"}");
        assertOpens(LunboActivity.class, next);
        assertEquals(URL, next.getStringExtra("url"));
        next = tap("{\"type\":\"3\",\"id\":\"2\"}");
        assertOpens(ProductDetailActivity.class, next);
        assertEquals("3", next.getStringExtra("lablelicai"));
        assertEquals("2", next.getStringExtra("pushid"));
        next = tap("{\"type\":\"1\",\"id\":\"2\",\"state\":\"1\"}");
        assertOpens(Login_new_Activity.class, next);
        assertEquals(1, next.getIntExtra("START_TYPE", 0));
    }

    @Test
    public void loggedIn() { // G4
        AccountManagerTest.login("13800138000");
        assertOpens(myCoupons.class, tap("{\"type\":\"2\"}"));
        assertOpens(LunboActivity.class, tap("{\"type\":\"4\",\"url\":\"" + URL + "\"}"));
        Intent next = tap("{\"type\":\"1\",\"id\":\"7\",\"state\":\"1\"}"); // on sale
        assertOpens(LicaiDetailActivity.class, next);
        assertEquals("7", next.getStringExtra("push"));
        assertEquals("0", next.getStringExtra("biaoshi"));
        assertFalse(tap("{\"type\":\"1\",\"id\":\"7\",\"state\":\"0\"}").hasExtra("biaoshi")); // not yet on sale
        assertEquals("2", tap("{\"type\":\"1\",\"id\":\"7\",\"state\":\"2\"}").getStringExtra("biaoshi"));
    }

    @Test
    public void arrivedNotificationsAreClearedWhenCouponsOpen() { // G4 checks
        Activity main = AccountManagerTest.login("13800138000");
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        notifications.notify(1, new Notification());
        new Pushreceiver().onReceive(main, new Intent("notification_arrived").putExtra("title", "理财通知"));
        ((GridView) main.findViewById(R.id.six_gridview)).performItemClick(null, 2, 2); // 优惠券
        AppDriver.follow(main, myCoupons.class);
        assertEquals(0, shadowOf(notifications).size());
    }
}
