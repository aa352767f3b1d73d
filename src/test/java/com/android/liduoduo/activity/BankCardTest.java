/*
 * Checks binding and unbinding a bank card as a user does it: each test creates an escrow user on
 * the replacement server, logs in, and reaches the card screen from the account manager or the My
 * tab. Binding passes through the H5 escrow page, whose confirmation confirm performs by posting
 * the page's requestNo and handing the redirect back to the page's WebViewClient. Outcomes are
 * checked on screen and against the server's own card reply.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** D4 bind a bank card and D5 unbind it, on the card screen (银行卡管理). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The user's own confirm on the escrow page the H5 screen shows (its form, these fields added); the page it goes to closes the screen. */
    static void confirm(Activity h5, String... fields) throws Exception {
        // The url extra carries the escrow form's markup; the requestNo comes from its hidden
        // field, and a page without one fails the assertion below.
        Matcher no = Pattern.compile("name=\"requestNo\" value=\"([^\"]+)\"").matcher(h5.getIntent().getStringExtra("url"));
        assertTrue(no.find());
        // Form layout: requestNo and its value, then the caller's pairs; three field pairs make
        // eight strings.
        String[] form = new String[fields.length + 2];
        form[0] = "requestNo";
        form[1] = no.group(1);
        System.arraycopy(fields, 0, form, 2, fields.length);
        // AppDriver.post does not follow redirects, so the confirmation's target is read from the
        // Location header, and only a target ending in result=1 passes.
        String back = AppDriver.post("h5/confirm", false, form).getHeaderField("Location");
        assertTrue(back, back.endsWith("result=1"));
        WebView web = (WebView) h5.findViewById(R.id.common_webview);
        // Passing that URL to the screen's own WebViewClient as a page start is what makes the H5
        // screen finish.
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        assertTrue(h5.isFinishing());
    }

    /** The screen of that type the activity opens next, under a controller so that it can come back to the front. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Unlike AppDriver.follow, which returns just the activity, the controller lets a test
        // pause and resume the screen later.
        return Robolectric.buildActivity(type, AppDriver.next(from, type)).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bindCardFromAccountManagerThroughEscrowPage() throws Exception { // D4
        Activity main = AccountManagerTest.login(AppDriver.escrowUser(false, null));
        LddAccountManagerActivity manager = AccountManagerTest.accountManager(main).get();
        manager.findViewById(R.id.account_manager_yinhangkaguanli_lay).performClick();
        // Peeked rather than taken, so next below still finds it; the same intent later carries
        // the card screen's result back.
        Intent opened = shadowOf(manager).peekNextStartedActivity();
        ActivityController<LddBangdingyinhangkaActivity> c = next(manager, LddBangdingyinhangkaActivity.class);
        assertTrue(AppDriver.texts(c.get()).contains("未绑定银行卡"));
        c.get().findViewById(R.id.yinhangka_bangding_btn).performClick();
        Activity h5 = AppDriver.follow(c.get(), CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("绑定银行卡"));
        assertFalse(c.get().isFinishing());

        confirm(h5, "bank_code", "CCB_D_B2C", "card_no", "6227001234567890", "mobile", "13512345678");
        c.pause().resume(); // back from the escrow page: the screen asks how the bind went
        // The screen closes only after its check is answered, so the test waits up to 5 s.
        assertTrue(AppDriver.await(c.get()::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // Hands RESULT_OK to the account manager with the intent that opened the card screen, as
        // the system would on its close; the manager must finish in turn.
        shadowOf(manager).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(manager.isFinishing());
        UserInfo me = UserPrefs.getInstance(manager).getUserInfo();
        // The server itself is asked about the card with the app's stored id and apikey, and must
        // report data 1 and the expected bank name.
        JSONObject card = AppDriver.json(AppDriver.post("pay/bindcardinfo", true, "userid", me.id, "apikey", me.apikey));
        assertEquals(1, card.getInt("data"));
        assertEquals("中国建设银行", card.getJSONObject("msg").getString("bank_name"));
    }

    @Test
    public void bindTappedTwiceSendsOnce() throws Exception { // D4 checks
        Activity main = AccountManagerTest.login(AppDriver.escrowUser(false, null));
        main.findViewById(R.id.my_new_tixian).performClick(); // no card yet: the card screen
        Activity screen = AppDriver.follow(main, LddBangdingyinhangkaActivity.class);
        screen.findViewById(R.id.yinhangka_bangding_btn).performClick();
        // The second tap comes before the first request is answered; one escrow screen must open
        // and nothing more once the app settles.
        screen.findViewById(R.id.yinhangka_bangding_btn).performClick();
        assertNotNull(AppDriver.next(screen, CommonH5Activity.class));
        assertTrue(AppDriver.startsNone(screen));
    }

    @Test
    public void unbindAsksThenShowsThePendingDate() throws Exception { // D5
        // escrowUser(true, null) opens escrow and binds the card ending 7890 without a recharge,
        // so the card screen shows a bound card.
        Activity manager = AccountManagerTest.accountManager(AccountManagerTest.login(AppDriver.escrowUser(true, null))).get();
        manager.findViewById(R.id.account_manager_yinhangkaguanli_lay).performClick();
        Activity screen = AppDriver.follow(manager, LddBangdingyinhangkaActivity.class);
        assertEquals("中国建设银行", text(screen, R.id.yinhangkaguanli_yinhangming_tv));
        assertTrue(text(screen, R.id.yinhangkaguanli_yinhangweihao_tv).endsWith("7890"));
        TextView right = (TextView) screen.findViewById(R.id.actionbar_right_tv);
        assertEquals("解绑", right.getText().toString());
        right.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要解绑银行卡吗？", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        assertEquals("取消", ((TextView) ask.findViewById(R.id.left_tv)).getText().toString());
        assertEquals("确定", ((TextView) ask.findViewById(R.id.right_tv)).getText().toString());
        ask.findViewById(R.id.left_tv).performClick(); // cancel: nothing sent
        assertFalse(ask.isShowing());
        right.performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.right_tv).performClick();
        assertTrue(AppDriver.await(() -> "解绑申请已提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // While pending the button reads 解绑中 and is disabled, so it cannot send a second request.
        assertEquals("解绑中", right.getText().toString());
        assertFalse(right.isEnabled());
        // The expected date is one day after the test machine's local date, in LocalDate's
        // yyyy-MM-dd form.
        String date = java.time.LocalDate.now().plusDays(1).toString();
        assertEquals("预计解绑时间：" + date, text(screen, R.id.yujijiebangtime));

        // opened again from the My tab's 银行卡 cell while the unbind is pending
        Activity main = AccountManagerTest.login(UserPrefs.getInstance(screen).getUserInfo().mobile);
        ((GridView) main.findViewById(R.id.six_gridview)).performItemClick(null, 3, 3);
        // Logging in again and taking the grid's card cell (position 3) opens a fresh card screen,
        // which must still show the date and a disabled button.
        screen = AppDriver.follow(main, LddBangdingyinhangkaActivity.class);
        assertTrue(AppDriver.texts(screen).contains("预计解绑时间：" + date));
        assertFalse(screen.findViewById(R.id.actionbar_right_tv).isEnabled());
    }
}
