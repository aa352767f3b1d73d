/*
 * Exercises the old add-card flow as a logged-in user. The card screen rejects a missing number
 * and a missing bank, and takes a bank picked on the list screen. It then opens the user info
 * screen, where name, ID, amount, phone and SMS code are filled in. One test binds a card end to
 * end with a first payment. The other walks the user info checks in order and then hits a
 * rejection from the bank.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FinanceServer;

/** D7 old add-card flow: card number and bank, then user info with the first payment. */
@RunWith(RobolectricTestRunner.class)
public class OldBankCardTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Types all five fields and taps submit. Every field is overwritten on each call, so
     * consecutive calls never carry a value over.
     */
    private static void info(Activity screen, String name, String id, String amount, String phone, String code) {
        type(screen, R.id.yonghuxinxi_name_et, name);
        type(screen, R.id.yonghuxinxi_id_et, id);
        type(screen, R.id.yonghuxinxi_amount_et, amount);
        type(screen, R.id.yonghuxinxi_phone_et, phone);
        type(screen, R.id.yonghuxinxi_checkcode_et, code);
        screen.findViewById(R.id.yonghuxinxi_submit_btn).performClick();
    }

    /** The user info screen, reached from the add-card screen with a card number and the first bank of the list. */
    private static LddYonghuxinxiRenzhengActivity userInfo(String mobile) {
        AccountManagerTest.login(mobile);
        Activity card = AppDriver.open(LddBangdingyinhangkaOldActivity.class, new Intent());
        assertTrue(AppDriver.texts(card).contains("添加银行卡"));
        card.findViewById(R.id.yinhangka_submit_btn).performClick();
        assertEquals("请填写卡号", ShadowToast.getTextOfLatestToast());
        // The card number is sixteen fixed digits plus the last three digits of the mobile. An
        // 11-digit mobile gives 19 digits in all, and each test user gets its own card.
        type(card, R.id.yinhangkahao_et, "6222020000000000" + mobile.substring(8));
        card.findViewById(R.id.yinhangka_submit_btn).performClick();
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.kaihuyinhang_layout).performClick();
        // The pick intent is kept so that the list's result can be delivered back as the answer to
        // that same request.
        Intent pick = AppDriver.next(card, LddYinhangListActivity.class);
        Activity banks = AppDriver.open(LddYinhangListActivity.class, pick);
        ListView list = (ListView) banks.findViewById(R.id.yinhang_listview);
        // The bank list loads in the background, so clicking before the adapter exists would hit
        // an empty list.
        assertTrue(AppDriver.await(() -> list.getAdapter() != null, 5000));
        list.performItemClick(null, 0, 0);
        // Robolectric does not pass the picker's result back by itself, so the list's result code
        // and data are handed to the card screen by hand.
        shadowOf(card).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.xuanzekaihuhang_tv)).getText().toString());
        card.findViewById(R.id.yinhangka_submit_btn).performClick();
        return AppDriver.follow(card, LddYonghuxinxiRenzhengActivity.class);
    }

    @Test
    public void addCardWithFirstPayment() throws Exception { // D7
        String mobile = AppDriver.escrowUser(false, null);
        Activity info = userInfo(mobile);
        // Fourteen fixed characters plus the last four digits of the mobile make an 18-character
        // ID that differs per user.
        String id = "11010119950101" + mobile.substring(7);
        // This first submit goes out with an empty code, before any code has been requested.
        info(info, "王五", id, "50", mobile, "");
        info.findViewById(R.id.yonghuxinxi_checkcode_btn).performClick();
        assertTrue(AppDriver.await(() -> "短信验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        info(info, "王五", id, "50", mobile, FinanceServer.smsCode(mobile));
        assertNotNull(AppDriver.next(info, LddAccountManagerActivity.class));
        assertEquals("绑定银行卡成功", ShadowToast.getTextOfLatestToast());
        // The saved bank card marker is checked together with the toast and the jump to the
        // account manager.
        assertEquals("bind_ok", UserPrefs.getInstance(info).getBankCardInfo());
        assertTrue(info.isFinishing());
    }

    @Test
    public void userInfoChecks() throws Exception { // D7 checks
        String mobile = AppDriver.newUser();
        Activity info = userInfo(mobile);
        // A 10-digit phone is refused before any code is sent.
        type(info, R.id.yonghuxinxi_phone_et, "1380013800");
        info.findViewById(R.id.yonghuxinxi_checkcode_btn).performClick();
        assertEquals("手机号码输入格式有误", ShadowToast.getTextOfLatestToast());
        // Each row holds name, ID, amount, phone and code with exactly one fault, followed by the
        // toast it must raise. "." counts as less than one yuan. The last row passes every local
        // check but carries a wrong code.
        String[][] cases = {{"赵六", "110101199001010000", "", "13800138000", "1", "充值金额不能为空"},
                {"", "110101199001010000", "50", "13800138000", "1", "姓名不能为空"},
                {"赵六", "", "50", "13800138000", "1", "身份证号不能为空"},
                {"赵六", "110101199001010000", "0.5", "13800138000", "1", "充值金额不能小于1元"},
                {"赵六", "110101199001010000", ".", "13800138000", "1", "充值金额不能小于1元"},
                {"赵六", "110101199001010000", "101", "13800138000", "1", "充值金额不能大于100元"},
                {"赵六", "110101199001010000", "50", "", "1", "手机号不能为空"},
                {"赵六", "110101199001010000", "50", "13800138000", "", "验证码不能为空"},
                {"赵六", "110101199001010000", "50", "13800138000", "1", "验证码错误"}};
        for (String[] c : cases) {
            info(info, c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        type(info, R.id.yonghuxinxi_phone_et, mobile);
        type(info, R.id.yonghuxinxi_id_et, "1101"); // the bank refuses the details
        info.findViewById(R.id.yonghuxinxi_checkcode_btn).performClick();
        assertTrue(AppDriver.await(() -> "银行卡信息有误".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
