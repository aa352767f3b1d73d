package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.CouponsTest.cell;
import static com.android.liduoduo.activity.CouponsTest.pull;
import static com.android.liduoduo.activity.CouponsTest.rows;
import static com.android.liduoduo.fragment.MyTabTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D8 transaction records, reached from the My tab's 交易记录 cell. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @Test
    public void recordsPageByPage() throws Exception { // D8
        String mobile = AppDriver.newUser();
        Activity main = AccountManagerTest.login(mobile);
        // the user opens the escrow account and recharges 11 times (each confirmed on the escrow page)
        UserInfo user = UserPrefs.getInstance(main).getUserInfo();
        post("h5/confirm", "requestNo", post("ebpay/register/submit", "uid", user.id, "apikey", user.apikey, "name", "赵六",
                "idCardNo", "11010119960101" + mobile.substring(7)).getJSONObject("data").getString("requestNo"));
        for (int i = 1; i <= 11; i++) {
            post("h5/confirm", "requestNo", post("ebpay/recharge/index", "uid", user.id, "apikey", user.apikey, "amount",
                    i + "00").getJSONObject("data").getString("requestNo"));
        }
        MyJiaoyijiluActivity records = cell(main, 1, MyJiaoyijiluActivity.class);
        assertTrue(AppDriver.await(() -> rows(records, R.id.my_jiaoyijilu_list) == 10, 5000));
        String texts = AppDriver.texts(records);
        for (String shown : new String[] {"交易纪录", "易宝充值", "00.00元", "成功"}) {
            assertTrue(shown, texts.contains(shown));
        }
        ShadowToast.reset();
        pull(records.refreshLayout, false); // load more
        assertTrue(AppDriver.await(() -> rows(records, R.id.my_jiaoyijilu_list) == 11, 5000));
        pull(records.refreshLayout, false); // an empty page adds nothing and says nothing
        assertTrue(AppDriver.await(() -> records.totalList != null && records.totalList.isEmpty(), 5000));
        assertEquals(3, records.pageNumber);
        assertEquals(11, rows(records, R.id.my_jiaoyijilu_list));
        assertNull(ShadowToast.getTextOfLatestToast());
        records.totalList = null;
        pull(records.refreshLayout, true); // refresh asks for the same page
        assertTrue(AppDriver.await(() -> records.totalList != null, 5000));
        assertEquals(3, records.pageNumber);
        assertEquals(11, rows(records, R.id.my_jiaoyijilu_list));
    }

    @Test
    public void noUserLoadsNothingAndNoRecordsSaysNoData() throws Exception { // D8 checks
        MyJiaoyijiluActivity none = AppDriver.launch(MyJiaoyijiluActivity.class, new Intent());
        AppDriver.settle();
        assertNull(none.totalList);
        assertNull(ShadowToast.getTextOfLatestToast());

        MyJiaoyijiluActivity records = cell(AccountManagerTest.login(AppDriver.newUser()), 1, MyJiaoyijiluActivity.class);
        assertTrue(AppDriver.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
