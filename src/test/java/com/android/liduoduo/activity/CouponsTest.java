/*
 * Checks the my-coupons screen, opened from the My tab's grid, and the expired-coupons screen it
 * links to. Each of the three tests logs in an account first. Three static helpers are shared:
 * cell opens the screen behind a grid cell, pull feeds a scripted drag into a refresh layout, and
 * rows counts the rows of a list. InvestmentTabsTest imports pull as well.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E1 my coupons, current and expired, reached from the My tab's 优惠券 cell. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** Taps cell i of the My tab's grid and starts the screen of that type it opens. */
    static <T extends Activity> T cell(Activity main, int i, Class<T> type) {
        ((GridView) main.findViewById(R.id.six_gridview)).performItemClick(null, i, i);
        return AppDriver.follow(main, type);
    }

    /** A finger scrolls the layout's list to its top and pulls it down (down), or to its end and pulls it up. */
    static void pull(ViewGroup layout, boolean down) {
        // A ListView that is the first child is first moved to position 0 (down) or count − 1 (up)
        // and allowed to settle, so the drag starts at that edge of the list.
        if (layout.getChildAt(0) instanceof ListView) {
            ListView list = (ListView) layout.getChildAt(0);
            list.setSelection(down ? 0 : list.getCount() - 1);
            AppDriver.settle();
        }
        // All four events share downTime t and are stamped 50 ms apart at x 100. Down goes through
        // y 20, 120, 260 and 400, a 380 px drag downward; up goes through 400, 300, 160 and 20.
        long t = SystemClock.uptimeMillis();
        float[] ys = down ? new float[] {20, 120, 260, 400} : new float[] {400, 300, 160, 20};
        for (int i = 0; i < ys.length; i++) {
            // Index 0 is ACTION_DOWN, the last index is ACTION_UP and the two in between are
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each event is recycled right after dispatch, so the layout must not keep a reference
            // to it.
            e.recycle();
        }
    }

    static int rows(Activity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        // Returns zero while no adapter is set, so an await on this count can poll before the data
        // has loaded without a NullPointerException.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    @Test
    public void currentCouponsThenExpiredOnes() { // E1
        myCoupons coupons = cell(AccountManagerTest.login("13800138000"), 2, myCoupons.class);
        // Cell 2 is the coupons entry, and this account has exactly one current coupon row.
        assertTrue(AppDriver.await(() -> rows(coupons, R.id.my_coupons_list) == 1, 5000));
        String texts = AppDriver.texts(coupons);
        for (String shown : new String[] {"20", "最低投资金额2000", "最低投资期限3个月", "手机专享", "查看过期优惠券"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // The expired entry opens guoqiCoupons, whose list has its own view id.
        coupons.findViewById(R.id.rlmy_coupons_guoqi).performClick();
        Activity expired = AppDriver.follow(coupons, guoqiCoupons.class);
        assertTrue(AppDriver.await(() -> rows(expired, R.id.my_coupons_list_guoqi) == 2, 5000)); // one used, one out of date
        texts = AppDriver.texts(expired);
        for (String shown : new String[] {"过期优惠券", "最低投资金额1000", "最低投资金额2000"}) {
            assertTrue(shown, texts.contains(shown));
        }
    }

    @Test
    public void pullsFetchTheNextPageAndAnEmptyOneSaysNoData() { // E1 checks: paging
        myCoupons coupons = cell(AccountManagerTest.login("13800138000"), 2, myCoupons.class);
        assertTrue(AppDriver.await(() -> rows(coupons, R.id.my_coupons_list) == 1, 5000));
        pull(coupons.refreshLayout, true);
        // The pull down ends in the 暂无数据 toast, while pageId stays at 1 and the single row is
        // kept.
        assertTrue(AppDriver.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, coupons.pageId);
        assertEquals(1, rows(coupons, R.id.my_coupons_list)); // earlier rows stay
        // Clears the toast record so that the next await cannot be satisfied by the first pull's
        // toast.
        ShadowToast.reset();
        pull(coupons.refreshLayout, false); // the last page was empty: the same page again
        assertTrue(AppDriver.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, coupons.pageId);
    }

    @Test
    public void noCurrentCouponsShowsTheEmptyViewsAndExpiredEntry() { // E1 checks: empty first page
        myCoupons coupons = cell(AccountManagerTest.login("13900139000"), 2, myCoupons.class);
        // This account has no current coupons, so the test waits for the no-coupons text to become
        // visible instead of a row count. The expired entry must still open guoqiCoupons.
        assertTrue(AppDriver.await(() -> coupons.noCouponsText.getVisibility() == View.VISIBLE, 5000));
        assertTrue(AppDriver.texts(coupons).contains("暂无优惠券"));
        coupons.findViewById(R.id.rlmy_coupons_guoqi).performClick();
        assertNotNull(AppDriver.next(coupons, guoqiCoupons.class));
    }
}
