/*
 * Shares a web link to the WeChat timeline scene. onShareDataReady stores the data and then either
 * sends at once with the bitmap carried in ShareData or starts downloading imgUrl. The download
 * finishes in onBitmapLoaded, which sends using the stored data. audioUrl becomes the page link,
 * audioTitle the title and name the description.
 */
package com.android.liduoduo.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.android.liduoduo.util.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class FriendsShareFactory extends BaseShareFactory implements
        ShareDataListener {

    private IWXAPI api;
    /**
     * Kept so that onBitmapLoaded, which receives only the bitmap, can still build the message.
     */
    private ShareData shareData;

    public FriendsShareFactory(Activity context) {
        super(context);
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        Logger.error(logTag, "enter endGetBitmap---bitmap is:" + bitmap);
        shareWebpage(shareData, bitmap);
    }

    @Override
    public void onShareDataReady(ShareData shareData) {
        // This is stored before any download starts, so that the asynchronous callback finds it.
        this.shareData = shareData;

        Bitmap bitmap = shareData.getBitmap();
        if (bitmap == null) {
            loadBitmap(shareData.getImgUrl());
        } else {
            shareWebpage(shareData, bitmap);
        }
    }


    public void shareWebpage(ShareData shareData, Bitmap bitmap) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareData.getAudioUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = shareData.getAudioTitle();
        msg.description = shareData.getName();
        // With true, compressThumb recycles the bitmap it is given, so a bitmap supplied in
        // ShareData can't be drawn after sharing.
        msg.thumbData = ShareUtils.compressThumb(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.appendTimestamp("webpage");
        req.message = msg;
        // This timeline scene is the only thing that differs from WXShareFactory, which sends the
        // same message to WXSceneSession.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

}
