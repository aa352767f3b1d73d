/*
 * Exercises the More tab's rows from the main screen. moreTab selects grid position 3, and row
 * taps a layout and then starts the activity that tap requested through AppDriver.follow. The
 * message center must list three items, and the first item's title and time must reappear on its
 * detail screen. Both the tab and the message list must show their data again after the activity
 * is recreated. Help loads a web page and about shows its text. Feedback is refused while logged
 * out; once logged in it needs text before it can be submitted, then finishes on success or stays
 * open with a failure toast when the server is down.
 */
package com.android.liduoduo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.activity.AccountManagerTest;
import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.activity.LddMoreHelperActivity;
import com.android.liduoduo.activity.MoreAboutUsActivity;
import com.android.liduoduo.activity.MoreFeedBackActivity;
import com.android.liduoduo.activity.MoreMessageActivity;
import com.android.liduoduo.activity.MoreMsgDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** F2 message center, F3 help center, F4 about us, F5 feedback: the More tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreRowsTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Grid position 3 is the More tab. The same activity is returned so that calls can be chained.
     */
    private static Activity moreTab(Activity main) {
        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        bar.performItemClick(bar.getChildAt(3), 3, 0);
        return main;
    }

    /** Taps the row and starts the screen of that type it opens. */
    private static <T extends Activity> T row(Activity main, int id, Class<T> type) {
        // follow turns the started intent into a running activity of the given type, so the tap
        // must actually request that screen.
        main.findViewById(id).performClick();
        return AppDriver.follow(main, type);
    }

    @Test
    public void messageCenterListsMessagesAndOpensOne() { // F2
        Activity main = moreTab(AppDriver.launch(LddMainActivity.class, new Intent()));
        Activity center = row(main, R.id.more_message_center_lay, MoreMessageActivity.class);
        ListView list = (ListView) center.findViewById(R.id.more_msg_list);
        // Waits for an adapter and at least one laid-out child, because the rows are read through
        // getChildAt just below.
        assertTrue(AppDriver.await(() -> list.getAdapter() != null && list.getChildCount() > 0, 5000));
        assertEquals(3, list.getCount()); // the broadcast messages, newest first
        // text1 and text2 are the platform row ids the list item uses for title and time; both are
        // kept to compare against the detail screen.
        String title = ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
        String time = ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString();
        assertEquals("中秋活动", title);
        // Clicking row 0 hands that message to the detail screen, which must show the same title
        // and time.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = AppDriver.follow(center, MoreMsgDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.more_msg_detail_title)).getText().toString());
        assertEquals(time, ((TextView) detail.findViewById(R.id.more_msg_detail_time)).getText().toString());
        assertEquals("活动期间投资即送积分，积分可在积分商城兑换礼品。",
                ((TextView) detail.findViewById(R.id.more_msg_detail_description)).getText().toString());
    }

    @Test
    public void moreTabAndMessageCenterSurviveRecreation() { // F2: a rotation or process restore recreates the screens
        ActivityController<LddMainActivity> main = Robolectric.buildActivity(LddMainActivity.class, new Intent()).setup();
        moreTab(main.get());
        // recreate destroys and rebuilds the activity the way a rotation does; the version text
        // must be present again afterwards.
        main.recreate();
        assertEquals("v2.4.0", ((TextView) main.get().findViewById(R.id.more_update_center_version_txt)).getText().toString());
        // The message screen is recreated straight after setup, so the list has to refill from the
        // rebuilt activity's own load.
        ListView list = (ListView) Robolectric.buildActivity(MoreMessageActivity.class, new Intent()).setup().recreate()
                .get().findViewById(R.id.more_msg_list);
        assertTrue(AppDriver.await(() -> list.getCount() == 3, 5000));
    }

    @Test
    public void helpAndAboutPages() { // F3, F4
        Activity main = moreTab(AppDriver.launch(LddMainActivity.class, new Intent()));
        Activity help = row(main, R.id.more_helper_center_lay, LddMoreHelperActivity.class);
        assertTrue(AppDriver.texts(help).contains("帮助中心"));
        // The help page is rendered in a WebView; its shadow reports the last URL it was told to
        // load.
        assertEquals("http://www.finapp.example/h5/mobile/帮助中心.html",
                shadowOf((WebView) help.findViewById(R.id.activity_helper_webview)).getLastLoadedUrl());
        String about = AppDriver.texts(row(main, R.id.more_about_center_lay, MoreAboutUsActivity.class));
        assertTrue(about, about.contains("关于我们") && about.contains("客服热线：400-000-0000"));
    }

    @Test
    public void feedbackSentOnceLoggedIn() { // F5
        Activity main = moreTab(AppDriver.launch(LddMainActivity.class, new Intent()));
        // While logged out, this row shows a toast and starts nothing.
        main.findViewById(R.id.more_feedback_feedback_lay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // login returns a main screen with a stored user; moreTab then switches it to the More
        // tab.
        main = moreTab(AccountManagerTest.login("13800138000"));
        Activity feedback = row(main, R.id.more_feedback_feedback_lay, MoreFeedBackActivity.class);
        assertEquals(MoreFeedBackActivity.class, feedback.getClass());
        // Submit starts disabled and becomes enabled once the text field holds text.
        assertFalse(feedback.findViewById(R.id.more_feedback_submit_btn).isEnabled());
        ((EditText) feedback.findViewById(R.id.more_feedback_et)).setText("希望增加更多产品");
        assertTrue(feedback.findViewById(R.id.more_feedback_submit_btn).isEnabled());
        feedback.findViewById(R.id.more_feedback_submit_btn).performClick();
        // A successful send finishes the screen, and the toast is read only after that, so it is
        // the reply's toast.
        assertTrue(AppDriver.await(feedback::isFinishing, 5000));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNotSentStaysOpen() { // F5 checks
        Activity feedback = row(moreTab(AccountManagerTest.login("13800138000")), R.id.more_feedback_feedback_lay, MoreFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.more_feedback_et)).setText("希望增加更多产品");
        // The server is taken down after the text is set, so only the submit call fails.
        server.FinanceServer.down(true);
        try {
            feedback.findViewById(R.id.more_feedback_submit_btn).performClick();
            assertTrue(AppDriver.await(() -> "反馈失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse(feedback.isFinishing());
        } finally {
            server.FinanceServer.down(false);
        }
    }
}
