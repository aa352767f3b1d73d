/*
 * Checks where the splash screen leads for each set of stored preferences, and what the three
 * buttons of the guide start. splashThen launches the splash, takes whatever activity it started
 * and asserts that the splash is finishing. prefs calls AppDriver.reset() before each UserPrefs
 * lookup, and every preference step in the tests goes through it.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.gusturelock.LockActivity;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1 launch: splash -> guide / main / gesture lock; A2 the guide's three choices. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private Activity splashThen() {
        Activity splash = AppDriver.launch(LddSetupActivity.class, new Intent());
        Activity next = AppDriver.follow(splash, Activity.class);
        assertTrue(splash.isFinishing());
        return next;
    }

    private UserPrefs prefs() {
        AppDriver.reset();
        return UserPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunOpensTheGuide() { // A1
        assertEquals(LddGuideAcivity.class, splashThen().getClass());
    }

    @Test
    public void guideSeenForThisVersionOpensMainOrLock() { // A1
        // With the guide marked as shown for 2.4.0 and no gesture stored, the splash goes to the
        // main screen.
        prefs().setGuideShown();
        prefs().setGuideOf("2.4.0");
        assertEquals(LddMainActivity.class, splashThen().getClass());

        prefs().setGestureLock("0124");
        assertEquals(LddMainActivity.class, splashThen().getClass()); // a gesture, but nobody logged in
        UserInfo user = new UserInfo();
        user.id = "1";
        // A saved user with id 1 together with the stored gesture leads to LockActivity; the
        // gesture alone did not.
        prefs().saveUserInfo(user);
        assertEquals(LockActivity.class, splashThen().getClass());

        prefs().setGuideOf("2.3.0"); // a new version shows the guide again
        // A stored 2.3.0 no longer matches the 2.4.0 that the guide records (checked at the end),
        // so the guide appears again.
        assertEquals(LddGuideAcivity.class, splashThen().getClass());
    }

    @Test
    public void guideChoicesOpenLoginMainAndRegister() { // A2
        // choices and targets are parallel arrays: the button at index i must start targets[i].
        int[] choices = {R.id.yindaoyelogin, R.id.yindaoyenext, R.id.yindaoyeregist};
        Class<?>[] targets = {Login_new_Activity.class, LddMainActivity.class, regist_new_Activity.class};
        for (int i = 0; i < choices.length; i++) {
            // Each choice gets a new guide, since every click finishes the guide. The pager is
            // moved to item 2 and settled before the click.
            Activity guide = AppDriver.launch(LddGuideAcivity.class, new Intent());
            ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
            AppDriver.settle();
            guide.findViewById(choices[i]).performClick();
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertTrue(guide.isFinishing());
            // Only the login choice carries yindaolaide 1 and START_TYPE 1.
            if (i == 0) {
                assertEquals(1, next.getIntExtra("yindaolaide", 0));
                assertEquals(1, next.getIntExtra("START_TYPE", 0));
            }
            // Every choice stores 2.4.0 as the version whose guide was seen.
            assertEquals("2.4.0", prefs().getGuideOf());
        }
    }
}
