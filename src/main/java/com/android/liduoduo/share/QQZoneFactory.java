/*
 * Shares to QQ by building a Bundle from ShareData (title, description as summary, audioIDUrl as
 * target link) and passing it to the Tencent client on a new thread through QQShareRunnable.
 * QQShareRunnable and QQShareListener reach activity and tencent through their owner, so those
 * fields stay package-visible. No thumbnail is downloaded for this target.
 */
package com.android.liduoduo.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.liduoduo.util.Logger;
import com.tencent.connect.b.s;
import com.tencent.tauth.Tencent;

public class QQZoneFactory extends BaseShareFactory implements ShareDataListener {
    /**
     * Static, so each new QQZoneFactory replaces the instance that all of them share.
     */
    public static s shareClient;
    private int requestType = 1;
    Activity activity;
    Tencent tencent;

    public QQZoneFactory(Activity activity) {
        super(activity);
        this.activity = activity;
        shareClient = s.a("YOUR_QQ_APP_ID", activity.getApplicationContext());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    @Override
    public void onShareDataReady(ShareData shareData) {
        shareToQQ(shareData);
    }

    private void shareToQQ(ShareData shareData) {

        String title = shareData.getTitle();
        String description = shareData.getDescription();
        shareData.getImgUrl();
        String mImageUrl = "http://share.example/public/images/ic_launcher.png";
        String audioIDUrl = shareData.getAudioIDUrl();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putParcelable("imageUrl", shareData.getBitmap());
        params.putString("summary", description);
        params.putString("targetUrl", audioIDUrl);
        // A Bundle holds one value per key, so this string replaces the bitmap stored under
        // imageUrl above; the fixed image URL is what gets sent.
        params.putString("imageUrl", mImageUrl);

        params.putString("appName", "示例应用");
        params.putString("cflag", "其他附加功能");

        doShare(params);


    }

    private void doShare(Bundle params) {
        Logger.error(logTag, "mActivity is:" + activity);
        Logger.error(logTag, "bundle is:" + params);
        Logger.error(logTag, "tencent is:" + tencent);
        // When tencent is null nothing is sent and no listener fires.
        if (tencent != null) {
            new Thread(new QQShareRunnable(this, params)).start();
        }
    }

    /**
     * shareToQQ never calls loadBitmap, so no download result arrives here.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

    }

}
