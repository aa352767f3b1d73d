/*
 * Covers the invite screen and the Weibo auth screen. Tests either log in or stay logged out, open
 * ShareActivity from the My grid or the More tab, and read its fields shareUrl, qrImage and
 * waitingDialog. Missing share apps are modelled through Robolectric's shadow PackageManager, and
 * install adds packages partway through a test. The Weibo test first runs with no stored session,
 * then stores one with WeiboSessionStore and launches the screen again.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.share.SinaAuthActivity;
import com.android.liduoduo.share.WeiboSessionStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G1 invite friends (QR, link, WeChat/QQ share), G2 share to Weibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Registers a minimal PackageInfo with the shadow PackageManager so that lookups by package
     * name find it; nothing is actually installed or run.
     */
    private static void install(Activity activity, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void inviteFromTheMyGridShowsTheUsersQrAndLink() { // G1
        Activity main = AccountManagerTest.login("13800138000");
        ((GridView) main.findViewById(R.id.six_gridview)).performItemClick(null, 5, 5);
        ShareActivity share = AppDriver.follow(main, ShareActivity.class);
        // The QR code is set as the image's background once it has been built, so the test polls
        // for up to 5000 ms.
        assertTrue(AppDriver.await(() -> share.qrImage.getBackground() != null, 5000));
        assertTrue(AppDriver.texts(share).contains("邀请好友"));
        assertEquals("https://www.finapp.example/h5/h5reg2/?invitekey=K1", share.shareUrl); // the seed user's key
        // The waiting dialog must have been dismissed once the data arrived.
        assertFalse(share.waitingDialog.isShowing());

        // the same day the link and the QR come from the cache, before any reply
        ShareActivity again = AppDriver.open(ShareActivity.class, new Intent());
        assertEquals(share.shareUrl, again.shareUrl);
        assertNotNull(again.qrImage.getBackground());
    }

    @Test
    public void loggedOutShareRowsNeedTheApps() { // G1 checks
        Activity main = AppDriver.launch(LddMainActivity.class, new Intent()); // logged out, the More tab's row
        GridView bar = (GridView) main.findViewById(R.id.main_navigation_grid);
        // Position 3 of the bottom navigation grid is the More tab; its child view is passed as
        // the clicked view.
        bar.performItemClick(bar.getChildAt(3), 3, 0);
        main.findViewById(R.id.more_share_center_lay).performClick();
        ShareActivity share = AppDriver.follow(main, ShareActivity.class);
        // When logged out, the link has an empty invitekey and the QR image falls back to the
        // bundled erweima drawable.
        assertEquals("https://www.finapp.example/h5/h5reg2/?invitekey=", share.shareUrl);
        assertEquals(R.drawable.erweima, shadowOf(share.qrImage.getDrawable()).getCreatedFromResId());
        share.findViewById(R.id.share_weixin_layout).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        // Reset before the second row's tap, so the matching toast must come from this tap and not
        // the first one.
        ShadowToast.reset();
        share.findViewById(R.id.share_friend_layout).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share_qq_layout).performClick();
        assertEquals("qq未安装", ShadowToast.getTextOfLatestToast());

        // Once both packages are present, the first two rows must start sharing without showing a
        // toast.
        install(share, "com.tencent.mm");
        install(share, "com.tencent.mobileqq");
        ShadowToast.reset();
        share.findViewById(R.id.share_weixin_layout).performClick();
        share.findViewById(R.id.share_friend_layout).performClick();
        assertNull(ShadowToast.getLatestToast());
        share.findViewById(R.id.share_qq_layout).performClick();
        // The third row's reply arrives without blocking, so the test polls for up to 3000 ms
        // until a cancel toast appears.
        assertTrue(AppDriver.await(() -> ShadowToast.getLatestToast() != null, 3000));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboIsCancelledWithoutItsAppAndSharesWithAStoredSession() { // G2
        Activity sina = AppDriver.launch(SinaAuthActivity.class, new Intent().putExtra("title", "邀请好友")
                .putExtra("audioUrl", "https://www.finapp.example/h5/h5reg2/?invitekey=K1"));
        // With no session stored, the auth screen shows its cancel toast and finishes at once.
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        assertTrue(sina.isFinishing());

        // with a valid session stored it shares at once and closes
        Oauth2AccessToken session = new Oauth2AccessToken();
        session.b("token");
        session.a(System.currentTimeMillis() + 3600000);
        // Saved through the first activity's context, so the next launch finds the session.
        WeiboSessionStore.saveSession(sina, session);
        ShadowToast.reset();
        assertTrue(AppDriver.open(SinaAuthActivity.class, new Intent().putExtra("title", "邀请好友")).isFinishing());
        // No toast means the launch shared and finished without taking the cancel path.
        assertNull(ShadowToast.getLatestToast());
    }
}
