/*
 * Exercises setting, unlocking with, changing and turning off the gesture lock by feeding
 * synthetic touch drags to the pattern view, then checking the stored gesture, toasts, dialogs and
 * started activities. draw turns a string of cell digits into one down, several moves and one up
 * over the cells' centres. prefs() calls AppDriver.reset before each read of the stored state.
 * lockAtLaunch stores a logged-in user and gesture 0124 before launching the splash and following
 * it to the lock screen.
 */
package com.android.liduoduo.gusturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.AccountManagerTest;
import com.android.liduoduo.activity.LddAccountManagerActivity;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.LddSetupActivity;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B9 set, B10 unlock at launch / forgot, B11 change / turn off the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** Drags a finger over the grid through the cells (digits row*3+col) and lifts it. */
    static void draw(Activity screen, String cells) {
        LockPatternView view = (LockPatternView) screen.findViewById(R.id.lock_pattern);
        // Each cell is a third of the view's size, so the view must already be laid out; at zero
        // size every point lands at the origin.
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length(); i++) {
            // Digit c is row c/3, column c%3: for 5 that is row 1, column 2, so the touch lands at
            // x = 2.5w, y = 1.5h, the cell's centre.
            int c = cells.charAt(i) - '0';
            x = (c % 3 + 0.5f) * w;
            y = (c / 3 + 0.5f) * h;
            // All events share down time t and take event times t, t+1, … so they stay in order;
            // only the first is a down.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up is sent at the last cell's point, which is why x and y live outside the loop; an
        // empty string sends only an up at the origin.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static UserPrefs prefs() {
        AppDriver.reset(); // the singleton would still hold an earlier test's application
        return UserPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.lock_pwd_title_tv)).getText().toString();
    }

    private static ActivityController<LddAccountManagerActivity> accountManager() {
        // Logs the test number in and opens the account manager for that user.
        return AccountManagerTest.accountManager(AccountManagerTest.login("13800138000"));
    }

    private static String gestureRow(Activity manager) {
        // The row reads 开 when a gesture is on and 关 when it is off.
        return ((TextView) manager.findViewById(R.id.account_manager_kaiqishoushimima_right_img)).getText().toString();
    }

    @Test
    public void setGestureFromAccountManager() { // B9
        ActivityController<LddAccountManagerActivity> c = accountManager();
        assertEquals("关", gestureRow(c.get()));
        c.get().findViewById(R.id.account_manager_kaiqishoushimima_lay).performClick();
        Activity setup = AppDriver.follow(c.get(), LockSetupActivity.class);
        draw(setup, "0124");
        // The first four-cell draw asks for the pattern again; only the second, matching draw
        // stores it and closes the screen.
        assertEquals("再次绘制解锁密码", title(setup));
        draw(setup, "0124");
        assertEquals("0124", prefs().getGestureLock());
        assertTrue(setup.isFinishing());
        // The manager shows the new state after a pause and resume.
        c.pause().resume();
        assertEquals("开", gestureRow(c.get()));
    }

    @Test
    public void setupRejectsShortAndMismatchedPatterns() { // B9 checks
        Activity setup = AppDriver.launch(LockSetupActivity.class, new Intent());
        // Three cells are too few and bring the too-short toast.
        draw(setup, "012");
        assertEquals(setup.getString(R.string.lockpattern_recording_incorrect_too_short), ShadowToast.getTextOfLatestToast());
        draw(setup, "0124");
        // A second draw that differs from the first brings the mismatch toast and stores nothing.
        draw(setup, "0125");
        assertEquals(setup.getString(R.string.pwd_error_equal), ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getGestureLock());
        draw(setup, "0124"); // the redraw still matches the first pattern
        assertEquals("0124", prefs().getGestureLock());
    }

    /** A logged-in user with a gesture, the guide seen: the launcher shows the lock. */
    private static Activity lockAtLaunch() {
        AccountManagerTest.login("13800138000");
        // Marks the guide seen so the splash leads to the lock, not the guide.
        prefs().setGuideShown();
        prefs().setGuideOf("2.4.0");
        prefs().setGestureLock("0124");
        Activity splash = AppDriver.launch(LddSetupActivity.class, new Intent());
        return AppDriver.follow(splash, LockActivity.class);
    }

    @Test
    public void unlockAtLaunch() { // B10
        Activity lock = lockAtLaunch();
        draw(lock, "0124");
        assertEquals(LddMainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPatternsThenLogout() { // B10 checks
        Activity lock = lockAtLaunch();
        // A wrong draw brings the error toast; after the third here, the gesture is cleared, the
        // user logged out and the lock screen closes, possibly later, hence the wait.
        draw(lock, "0125");
        assertEquals(lock.getString(R.string.lockpattern_error), ShadowToast.getTextOfLatestToast());
        draw(lock, "0125");
        draw(lock, "0125");
        assertNull(prefs().getGestureLock());
        assertTrue(AppDriver.await(lock::isFinishing, 5000));
        assertEquals("重新登录", ShadowToast.getTextOfLatestToast());
        Intent main = AppDriver.next(lock, LddMainActivity.class);
        // START_TYPE is 0 here, while the forgot path sends 1 with LOGIN_RESTART.
        assertEquals(0, main.getIntExtra("START_TYPE", -1));
        assertTrue(!prefs().hasId());
    }

    @Test
    public void forgotGestureLogsInAgain() { // B10 forgot link
        Activity lock = lockAtLaunch();
        lock.findViewById(R.id.lock_wangji_mima_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("忘记密码？", shadowOf(dialog).getTitle());
        assertEquals("点击确定，需要重新登录。", shadowOf(dialog).getMessage());
        // Confirming clears the gesture, logs out and restarts the main screen for login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = AppDriver.next(lock, LddMainActivity.class);
        assertEquals(1, main.getIntExtra("START_TYPE", -1));
        assertTrue(main.getBooleanExtra("LOGIN_RESTART", false));
        assertNull(prefs().getGestureLock());
        assertTrue(!prefs().hasId());
    }

    @Test
    public void changeAndTurnOffFromAccountManager() { // B11
        prefs().setGestureLock("0124");
        ActivityController<LddAccountManagerActivity> c = accountManager();
        LddAccountManagerActivity manager = c.get();
        assertEquals("开", gestureRow(manager));

        manager.findViewById(R.id.account_manager_xiugaishoushimima_lay).performClick();
        Activity change = AppDriver.follow(manager, LockActivity.class);
        assertTrue(AppDriver.texts(change).contains("修改手势密码"));
        draw(change, "0124");
        // The right pattern on the change screen moves on to setting a new one.
        assertEquals(LockSetupActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        manager.findViewById(R.id.account_manager_kaiqishoushimima_lay).performClick();
        // peek leaves the request queued so follow can still open the lock screen; the request is
        // kept to route the result back.
        Intent request = shadowOf(manager).peekNextStartedActivityForResult().intent;
        Activity off = AppDriver.follow(manager, LockActivity.class);
        assertTrue(AppDriver.texts(off).contains("关闭手势密码"));
        draw(off, "0124");
        assertTrue(off.isFinishing());
        // Robolectric delivers no results by itself, so the lock screen's result code and intent
        // are passed to the manager for its request.
        shadowOf(manager).receiveResult(request, shadowOf(off).getResultCode(), shadowOf(off).getResultIntent());
        assertEquals("关", gestureRow(manager));
        assertEquals("手势密码关闭", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getGestureLock());
    }
}
