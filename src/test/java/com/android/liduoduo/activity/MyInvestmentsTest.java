/*
 * Drives the investment list screen as a logged-in user and as a visitor. The first test waits for
 * at least three rows and checks the listed names, the rate and the invested-principal total. It
 * then taps two rows by product: the one still raising money must toast and start nothing, and the
 * other must open the detail screen carrying that row's model. The second test launches the list
 * with no login and checks that nothing is loaded or toasted.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.CouponsTest.cell;
import static com.android.liduoduo.activity.CouponsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.LicaiListItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C9 my investments list, reached from the My tab's 我的理财 cell; C10 its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MyInvestmentsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** Taps the row of the investment in product pid; the row's model. */
    private static LicaiListItem tap(MyLicaiActivity licai, String pid) {
        for (int i = 0; i < licai.dataList.size(); i++) {
            if (pid.equals(licai.dataList.get(i).bank_id)) {
                licai.listView.performItemClick(null, i, i);
                return licai.dataList.get(i);
            }
        }
        throw new AssertionError("no investment in " + pid);
    }

    @Test
    public void listShowsTotalsAndRowsOpenTheirDetail() { // C9
        MyLicaiActivity licai = cell(AccountManagerTest.login("13800138000"), 0, MyLicaiActivity.class);
        assertTrue(AppDriver.await(() -> rows(licai, R.id.my_touzi_listview) >= 3, 5000));
        String texts = AppDriver.texts(licai);
        for (String shown : new String[] {"我的理财", "车贷宝-01期", "企业周转-03期", "12.00%"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // The expected total is freeze plus collectprincipal, formatted to two decimals; for
        // example "100.5" and "200" give "300.50".
        String invested = String.format("%.2f", Double.parseDouble(licai.account.ebaoAccount.freeze)
                + Double.parseDouble(licai.account.ebaoAccount.collectprincipal));
        assertEquals(invested, ((TextView) licai.findViewById(R.id.touzizhongbenjin_value_tv)).getText().toString());

        ShadowToast.reset();
        tap(licai, "12"); // still raising
        assertEquals("投资中，暂时无法查看", ShadowToast.getTextOfLatestToast());
        // The raising row starts no screen, so the next queued start can only come from the
        // repaying tap below.
        assertNull(shadowOf(licai).getNextStartedActivity());
        LicaiListItem repaying = tap(licai, "14");
        Activity detail = AppDriver.follow(licai, LicaiDetailActivity.class);
        assertEquals(repaying.id, ((LicaiListItem) detail.getIntent().getSerializableExtra("licaimodel")).id);
    }

    @Test
    public void notLoggedInGetsNoMessage() { // C9 check: status -1 shows no msg
        // No login step runs before this launch, so the list has no data to show and should raise
        // no toast.
        MyLicaiActivity licai = AppDriver.launch(MyLicaiActivity.class, new Intent());
        AppDriver.settle();
        assertNull(licai.totalList);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
