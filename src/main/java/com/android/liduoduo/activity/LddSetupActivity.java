/*
 * Chooses the first screen to open after a timed start. onCreate binds views, reads the installed
 * version name, sets waitSeconds to 2, and starts a Timer whose CountdownTask receives this
 * activity. checkStartPage picks between the guide, the gesture lock screen and the main activity,
 * then finishes this activity. Pressing back calls exitApp after the default handling.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.gusturelock.LockActivity;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.Timer;

/**
 * setup/splash screen activity
 */
public class LddSetupActivity extends LddBaseActivity {

    TextView versionText;
    Timer timer;
    int waitSeconds = 60;

    private String versionName;

    Handler handler = new SetupHandler(this);

    private void bindViews() {
        versionText = (TextView) findViewById(R.id.version_tv);
        PackageManager pm = this.getPackageManager();
        try {
            // If the package lookup fails, versionName stays null, and a non-null stored guide
            // version can never equal it in checkStartPage.
            PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void checkStartPage() {
        // The guide is skipped only when it has been shown and was recorded for this exact version
        // name, so a new version name shows it again. With no stored gesture lock, or a lock but
        // no stored id, the main activity opens. With both a lock and an id, the lock screen
        // opens.
        if (UserPrefs.getInstance(this.getContext()).isGuideShown() && UserPrefs.getInstance(this.getContext()).getGuideOf().equals(versionName)) {
            String gestureLock = UserPrefs.getInstance(getContext()).getGestureLock();
            Logger.debug("dev.log", "start....if gusture lock pwd...:" + gestureLock);
            if (null == gestureLock) {
                startActivity(new Intent(this, LddMainActivity.class));
            } else {
                if (UserPrefs.getInstance(this).hasId()) {
                    startActivity(new Intent(this, LockActivity.class));
                } else {
                    startActivity(new Intent(this, LddMainActivity.class));
                }
            }
        } else {
            startActivity(new Intent(this, LddGuideAcivity.class));
        }
        finish();
    }

    private void startCountdown() {
        timer = new Timer();
        // The first run is delayed by one second, and the task then repeats every second until the
        // timer is cancelled.
        timer.schedule(new CountdownTask(this), 1000, 1000);// first run after 1 second, then every second
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        bindViews();
        waitSeconds = 2;
        startCountdown();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitApp();
    }

}
