/*
 * Drives the main screen's home tab against the test server and checks several behaviours. These
 * are the featured product's name, rate and terms, the first carousel ad, and the tender button's
 * hand-off to the old product detail screen. They also cover a pull-to-refresh that writes fresh
 * home data into UserPrefs, and the failure toast when the server is down. Loads finish
 * asynchronously, so views are polled with AppDriver.await. serverUp runs after each test, so a
 * test that takes the server down cannot leave it down for the next one.
 */
package com.android.liduoduo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.ProductDetailOldActivity;
import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.ViewFlow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** C1 home tab: the featured product, the ad carousel, pull to refresh and the tender button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** Drags a finger dy pixels down the view (up when negative), as a user pulls. */
    static void drag(View view, float dy) {
        // A downward pull starts 5 px inside the top edge and an upward one 5 px above the bottom,
        // so the drag stays in the view. For dy 400, y goes 5, 205, 405.
        float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
        // Event times of 0, 20, 40 and 60 ms form one gesture: down, a move to half of dy, a move
        // to all of dy, then up at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @After
    public void serverUp() {
        server.FinanceServer.down(false);
    }

    @Test
    public void homeShowsTheFeaturedProductAndTendersIt() { // C1
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        TextView name = main.findViewById(R.id.home_frag_name_txt);
        ViewFlow carousel = main.findViewById(R.id.home_flag_viewflow);
        assertTrue(AppDriver.await(() -> name.getText().toString().equals("车贷宝-01期")
                && carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0, 5000));
        // Idling one second of main-looper time lets the bar's fill finish before its progress is
        // compared at the end of the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the progress bar fills
        String texts = AppDriver.texts(main);
        assertTrue(texts, texts.contains("12.00%") && texts.contains("期限3月 100元起投") && texts.contains("贝付"));
        assertEquals("新手福利", ((AdInfo) carousel.getAdapter().getItem(0)).getName());
        assertTrue(carousel.getSelectedView() instanceof ImageView);

        main.findViewById(R.id.home_flag_tender_btn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailOldActivity.class.getName(), detail.getComponent().getClassName());
        ProductModel model = (ProductModel) detail.getParcelableExtra("tenderModel");
        assertEquals("车贷宝-01期", model.getName());
        // The intent carries the model and, separately, its pace as model_space; the two must
        // agree.
        assertEquals(model.getPace(), detail.getStringExtra("model_space"));
        // The bar holds jd as a whole number; a jd of "45.6" parses to 45.6 and the cast truncates
        // it to 45.
        assertEquals((int) Float.parseFloat(model.getJd()),
                ((ProgressBar) main.findViewById(R.id.home_main_progress)).getProgress());
    }

    @Test
    public void pullAsksTheServerAgain() { // C1
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        TextView name = main.findViewById(R.id.home_frag_name_txt);
        assertTrue(AppDriver.await(() -> name.getText().length() > 0, 5000));
        UserPrefs prefs = UserPrefs.getInstance(main);
        // Emptying the cached home data means the later contains check can only pass once the
        // refresh has written new data.
        prefs.setHomeData("");
        // Captured before the pull, so the dialog read afterwards must be a different one.
        Dialog before = ShadowDialog.getLatestDialog(); // the first load shows no loading dialog
        drag(main.findViewById(R.id.refresh_view), 400);
        assertTrue(AppDriver.await(() -> prefs.getHomeData().contains("车贷宝-01期"), 5000));
        Dialog loading = ShadowDialog.getLatestDialog(); // shown while the pull's request ran
        assertNotSame(before, loading);
        // The loading dialog must be dismissed once the reply has arrived.
        assertFalse(loading.isShowing());
    }

    @Test
    public void noProductSaysDataFailed() { // C1 check: no model
        // With the server down no product model is loaded, so the tender button has nothing to
        // pass on.
        server.FinanceServer.down(true);
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        // settle lets the failed load finish before the tap.
        AppDriver.settle();
        main.findViewById(R.id.home_flag_tender_btn).performClick();
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        // The only reaction allowed is the toast; no screen may start.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
