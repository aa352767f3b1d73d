package com.android.liduoduo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.liduoduo.activity.LddGuideAcivity;
import com.android.liduoduo.activity.LddSetupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the app at its launcher against the replacement server and follows it
 * where its own code goes, printing each screen's texts and writing its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch(LddSetupActivity.class, new Intent());
        // Follows at most six screens, and stops early once a screen starts nothing.
        for (int n = 1; screen != null && n <= 6; n++) {
            AppDriver.settle();
            System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName() + "\n" + AppDriver.texts(screen));
            AppDriver.png(screen, new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            if (screen instanceof LddGuideAcivity) {
                ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2); // swipes to the last page
                AppDriver.settle();
                screen.findViewById(R.id.yindaoyenext).performClick(); // 进入首页, as a user taps it
            }
            // A final copy for the lambda, which cannot capture screen because screen changes;
            // next is a one-slot array for the same reason.
            Activity from = screen;
            Intent[] next = new Intent[1];
            // Waits up to 4000 ms for the screen to start another; if none starts, next[0] stays
            // null and the walk ends.
            AppDriver.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 4000);
            screen = next[0] == null ? null : AppDriver.open(AppDriver.screen(next[0]), next[0]);
        }
    }
}
