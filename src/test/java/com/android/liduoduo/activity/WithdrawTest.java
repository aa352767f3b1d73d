/*
 * Drives withdrawal through the escrow page. withdrawThroughEscrowPage logs in an escrow user
 * holding 1000, opens the withdraw screen from the My tab, confirms the escrow page with
 * BankCardTest.confirm, and resumes the controller so the screen checks the outcome and finishes.
 * amountChecksAndRepeatTap reaches the screen from the account manager and checks each amount
 * message and the repeat-tap guard. Text is read with the local text helper and typed with
 * RegisterTest.type.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** D6 withdraw through the escrow page, from the My tab's 提现 button and the account manager's row. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Works for any TextView; throws ClassCastException if the id belongs to another kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawThroughEscrowPage() throws Exception { // D6
        Activity main = AccountManagerTest.login(AppDriver.escrowUser(true, "1000"));
        main.findViewById(R.id.my_new_tixian).performClick();
        ActivityController<LddTixianActivity> c = BankCardTest.next(main, LddTixianActivity.class);
        Activity screen = c.get();
        assertEquals("中国建设银行", text(screen, R.id.yinhangming_tv));
        // The card is shown only by its last four digits.
        assertEquals("尾号7890", text(screen, R.id.yinhangweihao_tv));
        assertEquals("¥ 1000.00", text(screen, R.id.yibao_tixian_ketixianedu_tv));
        type(screen, R.id.yibao_tixian_et, "200");
        screen.findViewById(R.id.yibao_tixian_btn).performClick();
        Activity h5 = AppDriver.follow(screen, CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("提现"));

        BankCardTest.confirm(h5);
        c.pause().resume(); // back from the escrow page: the screen asks how the withdrawal went
        assertTrue(AppDriver.await(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Activity balance = RechargeTest.balance(main);
        // Withdrawing 200 from 1000 leaves 800.00 available and 200.00 in the withdrawing balance.
        assertEquals("800.00", text(balance, R.id.my_zhanghuyue_value_tv));
        assertEquals("200.00", text(balance, R.id.my_tixianzhongdeyue_value_tv));
    }

    @Test
    public void amountChecksAndRepeatTap() { // D6 checks
        Activity manager = AccountManagerTest.accountManager(AccountManagerTest.login("13800138000")).get();
        manager.findViewById(R.id.account_manager_quxian_lay).performClick(); // the account manager's 提现 row
        Activity screen = AppDriver.follow(manager, LddTixianActivity.class);
        // Opening the withdraw row also finishes the account manager.
        assertTrue(manager.isFinishing());
        // Each pair is an input and its expected toast; "." is reported as below 100, like 99.99.
        String[][] cases = {{"", "提现金额不能为空"}, {"99999999", "提现金额不能大于可用余额"}, {"99.99", "提现金额不能小于100元"},
                {".", "提现金额不能小于100元"}};
        for (String[] k : cases) {
            type(screen, R.id.yibao_tixian_et, k[0]);
            screen.findViewById(R.id.yibao_tixian_btn).performClick();
            assertEquals(k[1], ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.yibao_tixian_et, "100");
        screen.findViewById(R.id.yibao_tixian_btn).performClick();
        screen.findViewById(R.id.yibao_tixian_btn).performClick(); // within 5 s: ignored
        // Exactly one escrow page start is queued; startsNone then confirms the second tap started
        // nothing.
        assertNotNull(AppDriver.next(screen, CommonH5Activity.class));
        assertTrue(AppDriver.startsNone(screen));
    }
}
