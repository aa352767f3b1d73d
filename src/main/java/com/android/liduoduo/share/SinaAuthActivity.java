/*
 * Short-lived activity that obtains Weibo authorization and then shares. onCreate copies the
 * launching Intent's extras into a ShareData, builds the SSO handler and loads the stored session.
 * Depending on that session's a() result, it either starts SSO with a SinaAuthListener or shares
 * at once. The listener saves a new session and calls shareToSina, which hands the data to the
 * Weibo target from ShareManager and closes the activity.
 */
package com.android.liduoduo.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.liduoduo.util.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class SinaAuthActivity extends Activity {

    private String tag = "SinaAuthActivity";
    Activity activity;
    /**
     * Stays null when there is no Intent, and then shareToSina only finishes.
     */
    private ShareData shareData;


    private AuthInfo authInfo;
    private SsoHandler ssoHandler;

    /**
     * A missing extra becomes a null field. No bitmap is set, so if the Weibo target's version
     * check passes, it downloads imgUrl first.
     */
    private void readShareData() {
        Intent it = getIntent();
        if (it != null) {
            shareData = new ShareData();
            shareData.setTitle(it.getStringExtra("title"));
            shareData.setName(it.getStringExtra("name"));
            shareData.setAudioTitle(it.getStringExtra("audioTitle"));
            shareData.setImgUrl(it.getStringExtra("imgUrl"));
            shareData.setAudioUrl(it.getStringExtra("audioUrl"));
            shareData.setDescription(it.getStringExtra("description"));
            shareData.setAudioIDUrl(it.getStringExtra("audioIDUrl"));

        }
    }

    Oauth2AccessToken authToken;

    final void shareToSina() {
        if (shareData != null) {
            try {
                // 4097 makes ShareManager build a SinaShareFactory. Any exception from building or
                // sharing is swallowed, so the activity still finishes.
                ShareDataListener listener = ShareManager.getInstance().createFactory(activity, 4097);

                listener.onShareDataReady(shareData);
            } catch (Exception e) {

            }
        }
        // Runs on every path, so the activity closes whether or not anything was sent.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error(tag, "enter onActivityResult()");
        if (ssoHandler != null) {
            // The SSO result comes back through this activity's result. Without forwarding it,
            // SinaAuthListener would never be called.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error(tag, "enter onCreate()");
        // This is set before the share can run, because shareToSina passes activity to
        // ShareManager.
        activity = this;
        readShareData();
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        ssoHandler = new SsoHandler(activity, authInfo);

        // The authorization flow starts only when the check on the stored session fails; a valid
        // stored session shares at once.
        Oauth2AccessToken accessToken = WeiboSessionStore.loadSession(activity);
        if (!accessToken.a()) {
            ssoHandler.a(new SinaAuthListener(this));

        } else {
            shareToSina();
        }

    }



}
