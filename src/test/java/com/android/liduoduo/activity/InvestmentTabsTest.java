/*
 * Checks the my-investments screen across its three tabs, and the detail screens its rows open.
 * The screen is started directly with an empty intent. list maps tab 0, tab 1 and any other value
 * to the three refresh layouts and looks up the shared list id inside the chosen one. row switches
 * the tab, waits for rows, clicks the row whose bank_id matches and returns the intent that the
 * click started. The tests then open LicaiDetailActivity with the captured intents.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.CouponsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.MyLicaiList_new_Item;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C10 my investments in three tabs (no opener in the app: started as the host would) and the detail a row opens. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTabsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    private static ListView list(LddMylicai_new licai, int tab) {
        // All three layouts use the same list id, so the lookup is made inside the layout rather
        // than on the activity. For example, tab 1 gives refreshLayoutTwo and tab 5 gives
        // refreshLayoutThree.
        return (ListView) (tab == 0 ? licai.refreshLayoutOne : tab == 1 ? licai.refreshLayoutTwo : licai.refreshLayoutThree)
                .findViewById(R.id.my_licai_new_listview);
    }

    /** Taps tab i, waits for its list and taps the row of product pid; the screen the row opens. */
    private static Intent row(LddMylicai_new licai, int tab, String pid) {
        licai.tabHost.setCurrentTab(tab);
        ListView list = list(licai, tab);
        // Waits for a non-empty adapter. The loop then clicks the first item whose bank_id equals
        // pid.
        assertTrue(AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (pid.equals(((MyLicaiList_new_Item) list.getAdapter().getItem(i)).bank_id)) {
                list.performItemClick(null, i, i);
                // The intent is read from the activity's shadow, so the target screen itself is
                // not created here.
                return shadowOf(licai).getNextStartedActivity();
            }
        }
        // When no row matches, the test fails with the id in the message.
        throw new AssertionError("no investment in " + pid);
    }

    @Test
    public void tabsListTheirInvestmentsAndRowsOpenTheirDetail() { // C10
        AccountManagerTest.login("13800138000");
        LddMylicai_new licai = AppDriver.open(LddMylicai_new.class, new Intent());
        // Tab 0 row 14 leads to LicaiDetailActivity with biaoshi 0. Tab 1 row 12 leads to
        // ProductDetailActivity with 12 as licaimodel. Tab 2 row 11 carries biaoshi 2.
        Intent repaying = row(licai, 0, "14");
        assertTrue(AppDriver.texts(licai).contains("企业周转-03期"));
        assertEquals(LicaiDetailActivity.class.getName(), repaying.getComponent().getClassName());
        assertEquals(0, repaying.getIntExtra("biaoshi", -1));
        Intent raising = row(licai, 1, "12");
        assertEquals(ProductDetailActivity.class.getName(), raising.getComponent().getClassName());
        assertEquals("12", raising.getStringExtra("licaimodel"));
        Intent settled = row(licai, 2, "11");
        assertEquals(2, settled.getIntExtra("biaoshi", -1));

        // The captured repaying intent opens the detail, which must show the expected settle date
        // and both repayment statuses.
        Activity detail = AppDriver.open(LicaiDetailActivity.class, repaying);
        assertTrue(AppDriver.await(() -> AppDriver.texts(detail).contains("预计结清日："), 5000));
        String texts = AppDriver.texts(detail);
        for (String shown : new String[] {"企业周转-03期", "13.00%", "投资金额30000.00元", "6个月", "起息日：", "已收利息：", "已还款", "未还款"}) {
            assertTrue(shown, texts.contains(shown));
        }
        Activity done = AppDriver.open(LicaiDetailActivity.class, settled);
        assertTrue(AppDriver.await(() -> AppDriver.texts(done).contains("结清日："), 5000));
        // 结清日： is a substring of 预计结清日：, so the await above passes on either screen. This
        // assertion is what tells the settled detail apart.
        assertFalse(AppDriver.texts(done).contains("预计结清日："));
    }

    @Test
    public void emptyFirstPageThenNoMore() throws Exception { // C10 checks
        // A fresh user has an empty first page, which shows as the 暂无数据 toast.
        AccountManagerTest.login(AppDriver.newUser());
        LddMylicai_new licai = AppDriver.open(LddMylicai_new.class, new Intent());
        assertTrue(AppDriver.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));

        AccountManagerTest.login("13800138000");
        LddMylicai_new seeded = AppDriver.open(LddMylicai_new.class, new Intent());
        assertTrue(AppDriver.await(() -> list(seeded, 0).getAdapter() != null, 5000));
        // With the seeded account's list loaded, a pull down on tab one ends in 没有更多数据了.
        pull(seeded.refreshLayoutOne, true);
        assertTrue(AppDriver.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
