package com.android.liduoduo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.liduoduo.activity.LddGuideAcivity;
import com.android.liduoduo.activity.LddSetupActivity;

import org.junit.Test;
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

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch(LddSetupActivity.class, new Intent());
        for (int n = 1; screen != null && n <= 6; n++) {
            AppDriver.await(() -> false, 1500);
            System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName() + "\n" + AppDriver.texts(screen));
            AppDriver.png(screen, new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            if (screen instanceof LddGuideAcivity) {
                ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2); // swipes to the last page
                AppDriver.await(() -> false, 300);
                screen.findViewById(R.id.yindaoyenext).performClick(); // 进入首页, as a user taps it
            }
            screen = AppDriver.follow(screen, 4000);
        }
    }
}
