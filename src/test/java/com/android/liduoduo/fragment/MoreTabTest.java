/*
 * Checks the More tab's customer-service call, the copy of an account name to the clipboard, and
 * the update check, both manual and the main screen's automatic one. The server's reported version
 * and force flag come from the server.version and server.isforce system properties, which
 * currentVersion clears after every test. updateDialog waits for a MessageDialog different from
 * one seen earlier, so a second prompt can be told apart from the first. Versions are compared
 * part by part: 2.4.0 and 2.3.10 count as up to date against the shown v2.4.0, while 2.10 counts
 * as newer.
 */
package com.android.liduoduo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.ExitTrap;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.widgets.MessageDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** F6 call customer service, F7 copy the WeChat account, F8 update check (More tab and main screen). */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @After
    public void currentVersion() {
        System.clearProperty("server.version");
        System.clearProperty("server.isforce");
    }

    /** The main screen with its automatic update check answered, on the More tab. */
    private static Activity moreTab() {
        Activity main = AppDriver.launch(LddMainActivity.class, new Intent());
        // settle lets the automatic check's reply arrive first, so its dialog or toast cannot be
        // mistaken for one the test triggers.
        AppDriver.settle();
        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        bar.performItemClick(bar.getChildAt(3), 3, 0);
        return main;
    }

    /** The update dialog once the reply has come, or null. */
    private static MessageDialog updateDialog(Dialog before) {
        // Waits up to 6000 ms without asserting; when nothing new appears the caller gets null and
        // fails on it.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog() != before, 6000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already been dismissed does not count; only a new MessageDialog that
        // is still showing is returned.
        return dialog instanceof MessageDialog && dialog != before && dialog.isShowing() ? (MessageDialog) dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void callCustomerService() { // F6
        Activity main = moreTab();
        // The dialog is opened once per button: the left one cancels and the right one dials.
        for (int button : new int[] {R.id.left_tv, R.id.right_tv}) {
            main.findViewById(R.id.more_kefuphone_center_lay).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("400-000-0000", text(dialog, R.id.content));
            assertEquals("取消", text(dialog, R.id.left_tv));
            assertEquals("拨打", text(dialog, R.id.right_tv));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            // Cancel must start nothing, so getNextStartedActivity returns null for it.
            Intent call = shadowOf(main).getNextStartedActivity();
            if (button == R.id.left_tv) {
                assertNull(call);
            } else {
                assertEquals(Intent.ACTION_CALL, call.getAction());
                // The dialled number is the displayed one with its dashes removed.
                assertEquals("tel:4000000000", call.getDataString());
            }
        }
    }

    @Test
    public void copyWechatAccount() { // F7
        Activity main = moreTab();
        main.findViewById(R.id.more_guanfangweixin_center_lay).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the same string resource the row displays.
        assertEquals(main.getString(R.string.home_more_guanfangweixin_str), clipboard.getText().toString());
    }

    @Test
    public void manualCheckComparesVersionsPartByPart() { // F8
        Activity main = moreTab();
        assertEquals("v2.4.0", ((TextView) main.findViewById(R.id.more_update_center_version_txt)).getText().toString());
        // An equal version and an older one must both give the up-to-date toast and no dialog.
        for (String older : new String[] {"2.4.0", "2.3.10"}) {
            System.setProperty("server.version", older);
            // Resetting the toasts lets the wait below see only the toast from this tap.
            ShadowToast.reset();
            main.findViewById(R.id.more_update_center_lay).performClick();
            AppDriver.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 6000);
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        }
        // As text, "2.10" sorts before "2.4.0", but part by part 10 is greater than 4, so the
        // update dialog must appear.
        System.setProperty("server.version", "2.10");
        main.findViewById(R.id.more_update_center_lay).performClick();
        assertEquals("发现新版本", text(updateDialog(null), R.id.content));
    }

    @Test
    public void newerVersionPromptsOnceADayUnlessManual() { // F8
        System.setProperty("server.version", "2.5.0");
        Activity main = AppDriver.launch(LddMainActivity.class, new Intent());
        // The main screen's own check at launch shows this prompt, since none has been shown yet.
        MessageDialog dialog = updateDialog(null);
        assertEquals("发现新版本", text(dialog, R.id.content));
        assertEquals("1.优化投资体验\n2.修复已知问题", text(dialog, R.id.content_msg));
        assertEquals("取消", text(dialog, R.id.left_tv));
        dialog.findViewById(R.id.right_tv).performClick(); // 更新
        // The update button opens the store page for the app's package.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.android.liduoduo", market.getDataString());
        dialog.findViewById(R.id.left_tv).performClick(); // 取消
        assertFalse(dialog.isShowing());

        // the same day the main screen does not ask again, the More tab's check does
        Activity again = AppDriver.open(LddMainActivity.class, new Intent());
        GridView bar = (GridView) again.findViewById(R.id.main_navigation_grid);
        bar.performItemClick(bar.getChildAt(3), 3, 0);
        again.findViewById(R.id.more_update_center_lay).performClick();
        // Passing the first dialog makes updateDialog wait for a different one, which comes from
        // the manual check.
        assertEquals("发现新版本", text(updateDialog(dialog), R.id.content));
        // Exactly two update dialogs were shown, the launch's and the manual one; the second main
        // screen's automatic check added none.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).count());
    }

    @Test
    public void forcedUpdateExits() { // F8
        System.setProperty("server.version", "2.5.0");
        // With isforce "1", the left button exits the app instead of cancelling.
        System.setProperty("server.isforce", "1");
        AppDriver.launch(LddMainActivity.class, new Intent());
        MessageDialog dialog = updateDialog(null);
        assertEquals("退出", text(dialog, R.id.left_tv));
        // The exit click is run inside ExitTrap.exits; afterwards the shadow process must record
        // that this pid was killed.
        ExitTrap.exits(() -> dialog.findViewById(R.id.left_tv).performClick());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
