/*
 * Drives the main activity under Robolectric onto the products tab, then checks what its pager
 * pages show and what taps on them start. productsTab fills the shared fields screen, main and
 * list, so each test calls it before anything else. Taps go through performItemClick, and the
 * started intent is read from the activity's shadow. The After method brings the fake server back
 * up, since one test takes it down.
 */
package com.android.liduoduo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.LunboActivity;
import com.android.liduoduo.activity.NoticeActivity;
import com.android.liduoduo.activity.ProductDetailActivity;
import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.model.Product_new;
import com.android.liduoduo.model.Product_new_notice;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** C2 products tab: the list with its banner, notice bar and newbie card, paging, the other two pages. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Set by productsTab; the offline test later points main and list at a second launch, while
     * screen keeps the first controller.
     */
    ActivityController<LddMainActivity> screen;
    LddMainActivity main;
    ListView list;

    /** Starts the app on the main screen and taps the products tab; waits for the first page. */
    private View productsTab() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the tab click.
        main = (screen = Robolectric.buildActivity(LddMainActivity.class, new Intent()).setup()).get();
        GridView tabs = main.findViewById(R.id.main_navigation_grid);
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        View page = page(0);
        list = page.findViewById(R.id.fragment_product_list);
        assertTrue(AppDriver.await(() -> list.getCount() == 12, 5000)); // banner, newbie card, 10 products
        return page;
    }

    /** The view of the pager's page at that position, once the pager has made it. */
    private View page(int position) {
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager
        // id>:<position>, so the page is found without going through the adapter.
        String tag = "android:switcher:" + R.id.product_pager + ":" + position;
        // The wait's result is ignored: if the fragment never appears within 2 seconds, the next
        // line throws a NullPointerException instead of failing an assertion.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Returns the intent the click started, or null when it started none; getNextStartedActivity
     * takes the intent off the shadow's queue, so each start is seen once.
     */
    private Intent tap(View row, int position) {
        list.performItemClick(row, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @After
    public void serverUp() {
        // Runs after every test, passed or failed, so a server taken down by the offline test is
        // up for the next one.
        server.FinanceServer.down(false);
    }

    @Test
    public void listOpensProductsNoticeAndBanner() { // C2
        View page = productsTab();
        String texts = AppDriver.texts(main);
        // The joined screen texts are the failure message.
        assertTrue(texts, texts.contains("平台公告") && texts.contains("10.00%") && texts.contains("+2.00%"));

        // Row 2 is the first product, after the header at 0 and the newbie card at 1.
        Intent row = tap(list.getChildAt(2), 2);
        assertEquals(ProductDetailActivity.class.getName(), row.getComponent().getClassName());
        ProductModel model = row.getParcelableExtra("tenderModel");
        assertEquals(((ProductModel) list.getItemAtPosition(2)).getId(), model.getId());
        assertEquals(model.getPace(), row.getStringExtra("model_space"));
        assertEquals("1", row.getStringExtra("lablelicai"));
        assertEquals(2, row.getIntExtra("ifnewcustomer", 0));

        Intent card = tap(list.getChildAt(1), 1);
        assertEquals(ProductDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("20", ((Product_new) card.getSerializableExtra("tenderModel")).id);
        assertEquals("2.00", card.getStringExtra("extra_rate"));
        assertEquals("10.00", card.getStringExtra("rate_new"));
        assertEquals(1, card.getIntExtra("ifnewcustomer", 0));
        assertNull(tap(list.getChildAt(0), 0)); // the banner/notice header

        page.findViewById(R.id.notice_rl).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("平台公告", ((Product_new_notice) notice.getSerializableExtra("msg")).title);

        ViewPager banner = page.findViewById(R.id.jx_zhagen_home_ad_viewpager);
        assertTrue(AppDriver.await(() -> banner.getAdapter() != null, 5000));
        // The banner's first page; its tag carries the AdInfo whose site the ad must pass on as
        // the url extra.
        View ad = banner.getChildAt(0);
        ad.performClick();
        Intent lunbo = shadowOf(main).getNextStartedActivity();
        assertEquals(LunboActivity.class.getName(), lunbo.getComponent().getClassName());
        assertEquals(((AdInfo) ad.getTag()).getSite(), lunbo.getStringExtra("url"));

        // the other two pages open on their tabs
        main.findViewById(R.id.product_tab_third).performClick();
        AppDriver.settle();
        // The third tab moves the pager to index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.product_pager)).getCurrentItem());
        // ViewPager keeps the neighbour of the current page, so page 1 is still found by tag while
        // page 2 is shown.
        assertEquals("农业众筹", ((TextView) page(1).findViewById(R.id.frglist_nowifi_tv)).getText().toString());
        assertEquals("电子商务", ((TextView) page(2).findViewById(R.id.frglist_nowifi_tv)).getText().toString());

        // The timer count before closing; the wait after passes only once it drops.
        long timers = AppDriver.timers();
        screen.pause().stop().destroy(); // the app closed: the banner's timer goes with the list's view
        assertTrue(AppDriver.await(() -> AppDriver.timers() < timers, 5000));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownTheFirst() { // C2, and G3: every pull registers push, state 0
        View refresh = productsTab().findViewById(R.id.refresh_view);
        System.clearProperty("server.push.0");
        // One drag may not fire, since the pull layout acts only past 60dp of travel and when its
        // content cannot scroll further, so up to ten upward drags are tried until the row count
        // changes.
        for (int i = 0; i < 10 && list.getCount() == 12; i++) {
            HomeTabTest.drag(refresh, -250);
            AppDriver.await(() -> list.getCount() > 12, 1000);
        }
        assertEquals(13, list.getCount()); // the second page's product appended
        assertTrue(AppDriver.await(() -> "0".equals(server.FinanceServer.pushState("0")), 5000));

        System.clearProperty("server.push.0");
        // A downward pull refreshes, and the list drops back to the first page's 12 rows.
        for (int i = 0; i < 10 && list.getCount() == 13; i++) {
            HomeTabTest.drag(refresh, 250);
            AppDriver.await(() -> list.getCount() == 12, 1000);
        }
        assertEquals(12, list.getCount()); // page 1 again
        assertTrue(AppDriver.await(() -> "0".equals(server.FinanceServer.pushState("0")), 5000));
    }

    @Test
    public void failedRequestShowsTheCachedListWithoutOpeningRows() { // C2 check: listType 1
        // An online run first, so the app has a list to fall back on once the server is down.
        productsTab();
        server.FinanceServer.down(true);
        main = AppDriver.launch(LddMainActivity.class, new Intent()); // the app again, now offline
        GridView tabs = main.findViewById(R.id.main_navigation_grid);
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        list = page(0).findViewById(R.id.fragment_product_list);
        assertTrue(AppDriver.await(() -> list.getCount() == 12, 5000));
        // Offline, the rows still show, but tapping a product starts nothing.
        assertNull(tap(list.getChildAt(2), 2));
    }
}
