/*
 * Checks the pages that only display content, each fed what it shows by an intent or by the screen
 * that opens it. productsTab opens the products tab of the main screen and waits for its first
 * pager page and its list to load; the notice and campaign tests start from there. The notice test
 * also passes in a long title directly to check that its row grows to fit. The agreement test
 * opens the agreement from both register flows.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.model.Product_new_notice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F1 notice, F9 user agreement, F10 campaign page, F11 held assets: the pages that show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * The address that both register flows must load into the agreement page's web view.
     */
    static final String AGREEMENT = "http://www.finapp.example/h5/mobile/用户服务协议.html";

    /**
     * Reads back, through Robolectric's shadow, the last URL that the WebView with the given id
     * was told to load.
     */
    private static String loaded(Activity page, int id) {
        return shadowOf((WebView) page.findViewById(id)).getLastLoadedUrl();
    }

    /** The products tab's first page (banner and notice bar), the app started on the main screen. */
    private static View productsTab(Activity main) {
        GridView tabs = (GridView) main.findViewById(R.id.main_navigation_grid);
        // Position 1 of the navigation grid is the products tab; the click passes that tab's child
        // view.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this tag names the pager's first page.
        String tag = "android:switcher:" + R.id.product_pager + ":0";
        AppDriver.await(() -> ((LddMainActivity) main).getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
        View page = ((LddMainActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Waits up to 5 s for the product list to hold more than two rows before returning the
        // page.
        AppDriver.await(() -> ((ListView) page.findViewById(R.id.fragment_product_list)).getCount() > 2, 5000);
        return page;
    }

    @Test
    public void noticeShowsTitleTextTimeAndWrapsLongTitles() { // F1
        Activity main = AppDriver.launch(LddMainActivity.class, new Intent());
        productsTab(main).findViewById(R.id.notice_rl).performClick();
        Activity page = AppDriver.follow(main, NoticeActivity.class);
        String texts = AppDriver.texts(page);
        for (String shown : new String[] {"公告", "平台公告", "平台将于本周六凌晨进行系统升级，期间暂停服务，敬请谅解。"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // A short title keeps the title row at a fixed, positive height.
        assertTrue(page.findViewById(R.id.notice_rltitle).getLayoutParams().height > 0); // one line

        Product_new_notice notice = new Product_new_notice();
        notice.title = "关于平台系统升级期间暂停充值提现及投资服务的重要公告";
        notice.comment = "";
        notice.create_time = "2026-12-01 10:00:00";
        // A title too long for one line, passed in as the msg extra, must switch the row to wrap
        // its content.
        page = AppDriver.open(NoticeActivity.class, new Intent().putExtra("msg", notice));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.findViewById(R.id.notice_rltitle).getLayoutParams().height);
    }

    @Test
    public void registerScreensOpenTheUserAgreement() { // F9
        Activity second = RegisterTest.stepTwo(AppDriver.launch(regist_new_Activity.class, new Intent()), AppDriver.newMobile());
        second.findViewById(R.id.register_new_2_xieyi).performClick();
        Activity agreement = AppDriver.follow(second, UserServerProtocalActivity.class);
        assertTrue(AppDriver.texts(agreement).contains("用户使用协议"));
        assertEquals(AGREEMENT, loaded(agreement, R.id.activity_helper_webview));

        Activity phone = AppDriver.launch(RegisterOnePhoneActivity.class, new Intent());
        phone.findViewById(R.id.activity_register_protol_txt).performClick();
        assertEquals(AGREEMENT, loaded(AppDriver.follow(phone, UserServerProtocalActivity.class), R.id.activity_helper_webview));
    }

    @Test
    public void bannerOpensTheCampaignPageWhichDropsItsWaitAfterTwoSeconds() { // F10
        Activity main = AppDriver.launch(LddMainActivity.class, new Intent());
        ViewPager banner = (ViewPager) productsTab(main).findViewById(R.id.jx_zhagen_home_ad_viewpager);
        assertTrue(AppDriver.await(() -> banner.getChildCount() > 0, 5000));
        banner.getChildAt(0).performClick();
        // The URL the campaign page should load is read from the AdInfo tagged on the clicked
        // banner view.
        String url = ((AdInfo) banner.getChildAt(0).getTag()).getSite();
        Activity page = AppDriver.follow(main, LunboActivity.class);
        assertTrue(AppDriver.texts(page).contains("活动详情"));
        assertEquals(url, loaded(page, R.id.lunbo_webview));
        // The wait dialog is showing while the page loads and must be gone within 4 s.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertTrue(AppDriver.await(() -> !wait.isShowing(), 4000));
    }

    @Test
    public void heldAssetsScreen() { // F11
        assertTrue(AppDriver.texts(AppDriver.launch(MyChiyouzichanActivity.class, new Intent())).contains("持有资产"));
    }
}
