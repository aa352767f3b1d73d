/*
 * Logs a user in through the My tab and compares what the tab shows with what the server returns
 * for that user. The server's reply comes from home/index/index via post and is kept in account.
 * Tests that read main, my or account must call logIn first. logIn waits until the fragment
 * reports user status 0 and non-empty escrow and bank statuses, so the figures are loaded before
 * they are compared. Other tests check that account buttons ignore taps before loading, and that
 * each of the six grid cells starts its screen with the extras it reads. The last test checks that
 * a user without an escrow account sees dashes until the account is opened on the server and the
 * tab is pulled to refresh.
 */
package com.android.liduoduo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.AccountdetialActivity;
import com.android.liduoduo.activity.LddAccountManagerActivity;
import com.android.liduoduo.activity.LddBangdingyinhangkaActivity;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.LddShimingrenzhengActivity;
import com.android.liduoduo.activity.Login_new_Activity;
import com.android.liduoduo.activity.MyJiaoyijiluActivity;
import com.android.liduoduo.activity.MyLicaiActivity;
import com.android.liduoduo.activity.MyZhanghuyuEActivity;
import com.android.liduoduo.activity.ShareActivity;
import com.android.liduoduo.activity.myCoupons;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Base64;

/** D1 the My tab: account figures, balance link, detail row, six-cell grid, escrow not yet opened, pull to refresh (G3). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Set by logIn to the main screen the login returns to; tests read its views directly.
     */
    private LddMainActivity main;
    /**
     * The fragment in main_frame after login; its status fields and refreshLayout are read as
     * fields.
     */
    private MyFragment my;
    private JSONObject account; // the server's home/index data for the logged-in user

    /** Main screen, tap the My tab, log in on the screen that opens; back on the main screen, the tab loaded. */
    private void logIn(String mobile) throws Exception {
        Chooseyouhui.getInstance().setAddnum(false); // a new start of the app
        Activity home = AppDriver.launch(LddMainActivity.class, new Intent());
        ((GridView) home.findViewById(R.id.main_navigation_grid)).performItemClick(null, LddMainActivity.MY, 0);
        Activity login = AppDriver.follow(home, Login_new_Activity.class);
        ((EditText) login.findViewById(R.id.login_new_phone_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_new_pwd_et)).setText("123456");
        login.findViewById(R.id.login_new_bt).performClick();
        // After login the app returns to the main screen, which follow starts as a new activity.
        main = AppDriver.follow(login, LddMainActivity.class);
        my = (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // These three conditions together mean the account request has answered; reading views
        // earlier would race the load.
        assertTrue(AppDriver.await(() -> my.userStatus == 0 && !my.ebaoStatus.isEmpty() && !my.bankStatus.isEmpty(), 5000));
        UserInfo user = UserPrefs.getInstance(main).getUserInfo();
        // Fetches the same data the tab shows, so the expected values come from the server rather
        // than being written into the test.
        account = post("home/index/index", "uid", user.id, "apikey", user.apikey).getJSONObject("data");
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String ebpay(String key) {
        // Reads one field of the ebpayAccount object; optString gives an empty string for a key
        // that is absent.
        return account.optJSONObject("ebpayAccount").optString(key);
    }

    /** A call to the replacement server as the app sends it (values Base64, except on the escrow page's own form). */
    public static JSONObject post(String path, String... values) throws Exception {
        // Paths under h5/ are sent without Base64, as the escrow page's form sends them; all other
        // paths encode their values.
        return AppDriver.json(AppDriver.post(path, !path.startsWith("h5/"), values));
    }

    /** A finger pulls the tab down from its top. */
    private void pull() {
        View layout = my.refreshLayout;
        // Events are spaced 50 ms apart starting at the current uptime; y runs 20, 120, 260, 400,
        // so the finger travels 380 px down.
        long t = SystemClock.uptimeMillis();
        float[] ys = {20, 120, 260, 400};
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP, and the two in between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each obtained event is returned to the pool once it has been dispatched.
            e.recycle();
        }
    }

    @Test
    public void myTabShowsTheAccount() throws Exception { // D1
        logIn("13800138000");
        assertEquals(ebpay("available"), text(main, R.id.my_account_yue));
        assertEquals(ebpay("interest"), text(main, R.id.my_leijishouyi_value_tv));
        assertEquals(View.GONE, main.findViewById(R.id.kaitongebao).getVisibility());
        // 2100 ms covers the 2 s count-up with a margin before the final total is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the total counts up for 2 s
        assertEquals(ebpay("total_assets"), text(main, R.id.my_leijishouyi_value_tv_add));

        main.findViewById(R.id.actionbar_right_tv).performClick(); // 余额
        Activity balance = AppDriver.follow(main, MyZhanghuyuEActivity.class);
        // The balance screen loads its own figure, so it is polled rather than read at once.
        assertTrue(AppDriver.await(() -> ebpay("available").equals(text(balance, R.id.my_zhanghuyue_value_tv)), 5000));

        main.findViewById(R.id.my_new_detial_account).performClick();
        Activity detail = AppDriver.follow(main, AccountdetialActivity.class);
        // contains allows the field to hold more text than the number itself.
        assertTrue(text(detail, R.id.detail_zong).contains(ebpay("total_assets")));
    }

    @Test
    public void accountButtonsIgnoreTapsUntilTheAccountHasLoaded() { // D1 check
        UserInfo user = new UserInfo();
        user.id = "1";
        // Stores a user with only an id, so the main screen can open on the My tab without a
        // login.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        // the My tab drawn, its account not yet asked for
        main = Robolectric.buildActivity(LddMainActivity.class, new Intent().putExtra("START_TYPE", 1)).create().start().get();
        // Neither tap may show a dialog or start a screen while the account is missing.
        main.findViewById(R.id.my_new_chongzhi).performClick();
        main.findViewById(R.id.my_new_tixian).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gridOpensEachScreenWithWhatItReads() throws Exception { // D1 -> C9, D8, E1, D4, B15, G1
        logIn("13800138000");
        GridView grid = (GridView) main.findViewById(R.id.six_gridview);
        // Builds the coupon cell at position 2 through the adapter to read its badge, which must
        // equal the server's coupon_count.
        View coupons = grid.getAdapter().getView(2, null, grid);
        TextView badge = (TextView) coupons.findViewById(R.id.tvgridview);
        assertEquals(account.getString("coupon_count"), badge.getText().toString());
        Class<?>[] targets = {MyLicaiActivity.class, MyJiaoyijiluActivity.class, myCoupons.class,
                LddBangdingyinhangkaActivity.class, LddAccountManagerActivity.class, ShareActivity.class};
        for (int i = 0; i < targets.length; i++) {
            // Position i selects each cell, and each start is consumed by getNextStartedActivity
            // before the next tap.
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            if (i == 0) {
                // Cell 0 passes the account, and its escrow principal in collection must match the
                // server's collectprincipal.
                assertEquals(ebpay("collectprincipal"), ((MyAccount) next.getSerializableExtra("touzizhongdebenjin")).ebaoAccount.collectprincipal);
            } else if (i == 3) {
                // Cell 3 gets "1" flags for a bound bank card and an opened escrow account, plus
                // the bound card itself.
                assertEquals("1", next.getStringExtra("ifbank"));
                assertEquals("1", next.getStringExtra("ifebao"));
                assertEquals("6222021234567890123", ((BindBankModel) next.getSerializableExtra("bankmodel")).card_no);
            } else if (i == 4) {
                // Cell 4 gets the account with escrow data, along with flags for escrow and a
                // bound card.
                assertNotNull(((MyAccount) next.getSerializableExtra("account_model")).ebaoAccount);
                assertEquals("1", next.getStringExtra("flag_ebpay"));
                assertEquals("1", next.getStringExtra("bindCard"));
            }
        }
    }

    @Test
    public void withoutEscrowAccountDashesUntilOpenedThenPull() throws Exception { // D1, G3
        // newUser gives a mobile with no escrow account, so the tab starts in the not-opened
        // state.
        String mobile = AppDriver.newUser();
        logIn(mobile);
        for (int id : new int[] {R.id.my_leijishouyi_value_tv_add, R.id.my_account_yue, R.id.my_leijishouyi_value_tv}) {
            assertEquals("———", text(main, id));
        }
        // The balance label must use the apallincolor resource while no escrow account exists.
        int grey = main.getResources().getColor(R.color.apallincolor);
        assertEquals(grey, ((TextView) main.findViewById(R.id.zhanghuyue_str)).getCurrentTextColor());
        // The detail row stays disabled until the escrow account exists.
        assertFalse(main.findViewById(R.id.my_new_detial_account).isEnabled());
        // The open-escrow banner leads to the real-name verification screen.
        main.findViewById(R.id.kaitongebao).performClick();
        assertEquals(LddShimingrenzhengActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the user opens the escrow account (the escrow page's confirm), then pulls the tab
        UserInfo user = UserPrefs.getInstance(main).getUserInfo();
        // For an 11-digit mobile, substring(7) gives its last four digits, so each new user gets a
        // distinct id card number.
        String no = post("ebpay/register/submit", "uid", user.id, "apikey", user.apikey, "name", "王五", "idCardNo",
                "11010119950101" + mobile.substring(7)).getJSONObject("data").getString("requestNo");
        // Confirming the requestNo that the register call returned completes the escrow opening on
        // the server.
        post("h5/confirm", "requestNo", no);
        pull();
        // Waits up to 10000 ms for the pull's reload to report escrow status "1" on the fragment
        // and push state "0" on the server for this user.
        assertTrue(AppDriver.await(() -> "1".equals(my.ebaoStatus) && "0".equals(server.FinanceServer.pushState(user.id)), 10000));
        // A newly opened account shows a zero balance instead of dashes.
        assertEquals("0.00", text(main, R.id.my_account_yue));
        assertEquals(View.GONE, main.findViewById(R.id.kaitongebao).getVisibility());
        assertTrue(main.findViewById(R.id.my_new_detial_account).isEnabled());
    }
}
