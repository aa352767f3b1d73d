/*
 * Robolectric tests drive the points history screen and the points shop it links to, with the app
 * logged in as the seed user or a fresh one. The shop() helper does the whole walk: log in, open
 * the history, wait for its list, check the seeded entries, tap the action-bar text, and wait
 * until the shop's list holds its three items. exchange() then taps one item's button and returns
 * the dialog that tap opened. The tests use these two helpers to check a successful exchange, a
 * cancelled one, a refused one, and that the history belongs to the user who is logged in.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.CouponsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E2 points history (no opener in the app: started as the host would) and E3 the points shop it opens. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The seed user's points history; then its 积分商城 text opens the shop, loaded. */
    private static Activity shop() {
        AccountManagerTest.login("13800138000");
        Activity history = AppDriver.open(MyZongjifenActivity.class, new Intent());
        // The history list fills only after the server answers, so the texts are read once rows()
        // counts at least one row; await polls for up to 5000 ms and assertTrue fails on timeout.
        assertTrue(AppDriver.await(() -> rows(history, R.id.my_zongjifen_history_list) > 0, 5000));
        String texts = AppDriver.texts(history);
        for (String shown : new String[] {"积分", "积分商城", "注册奖励", "+100", "投资奖励", "+300"}) {
            // The missing text is the assertion message, so a failure names which entry is absent.
            assertTrue(shown, texts.contains(shown));
        }
        history.findViewById(R.id.actionbar_right_tv).performClick();
        // follow is given the class the action-bar tap must have started, so opening any other
        // screen fails here.
        Activity shop = AppDriver.follow(history, MyJifenshangchengActivity.class);
        // Exactly three rows are required because the tests address items by position: row 0 is
        // the cheap item and row 2 the 3000-point one.
        assertTrue(AppDriver.await(() -> rows(shop, R.id.my_jifenshangcheng_list) == 3, 5000));
        return shop;
    }

    /** Taps the 兑换 button of the shop's row i; the dialog it opens. */
    private static Dialog exchange(Activity shop, int i) {
        ListView list = (ListView) shop.findViewById(R.id.my_jifenshangcheng_list);
        // With a null convertView the adapter inflates and binds a fresh row, so its button can be
        // clicked without the list ever being laid out.
        list.getAdapter().getView(i, null, list).findViewById(R.id.gooditem_duihuan_btn).performClick();
        // The latest dialog is the one this click opened only because the click shows one; callers
        // read its tip text and buttons directly.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void historyThenShopExchange() { // E2, E3
        Activity shop = shop();
        String texts = AppDriver.texts(shop);
        for (String shown : new String[] {"10元代金券", "500", "蓝牙音箱", "3000", "兑换"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // Clearing earlier toasts lets the null check below prove that this exchange raised none.
        ShadowToast.reset();
        Dialog dialog = exchange(shop, 0);
        assertEquals("确定兑换:1", ((TextView) dialog.findViewById(R.id.dialogTipTextView)).getText().toString());
        dialog.findViewById(R.id.dialogTipBtnOk).performClick(); // the seed user has more than 500 points
        assertFalse(dialog.isShowing());
        // A successful exchange shows no toast; a refusal would show one, such as the 积分不足 checked
        // in the last test.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Row 0 is opened again only to check that the cancel button also closes the dialog.
        dialog = exchange(shop, 0);
        dialog.findViewById(R.id.dialogTipBtnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void historyIsTheLoggedInUsersOwn() throws Exception { // E2
        // A brand-new user has only the registration entry, so an investment entry on screen would
        // be another user's history.
        AccountManagerTest.login(AppDriver.newUser());
        Activity history = AppDriver.open(MyZongjifenActivity.class, new Intent());
        // The wait is on the text itself rather than on a row count, so the negative check below
        // runs on a loaded list.
        assertTrue(AppDriver.await(() -> AppDriver.texts(history).contains("注册奖励"), 5000));
        assertFalse(AppDriver.texts(history).contains("投资奖励"));
    }

    @Test
    public void exchangeBeyondThePointsSaysNotEnough() { // E3 check
        Activity shop = shop();
        // The 3000-point item is chosen so the confirm is refused with 积分不足 rather than exchanged.
        Dialog dialog = exchange(shop, 2); // 3000 points
        // The tip text of a freshly bound row 2 is kept as the reference for the reuse check at
        // the end.
        String asked = ((TextView) dialog.findViewById(R.id.dialogTipTextView)).getText().toString();
        dialog.findViewById(R.id.dialogTipBtnOk).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        ListView list = (ListView) shop.findViewById(R.id.my_jifenshangcheng_list);
        // Row 0's view is passed as convertView for position 2, as a scrolling list would recycle
        // it; the dialog must then ask about row 2's item, not the item row 0 was first bound to.
        View row0 = list.getAdapter().getView(0, null, list); // scrolled out and reused for row 2: asks for row 2's item
        list.getAdapter().getView(2, row0, list).findViewById(R.id.gooditem_duihuan_btn).performClick();
        assertEquals(asked, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTipTextView)).getText().toString());
    }
}
