/*
 * Shares a web link to a WeChat chat (WXSceneSession). onShareDataReady stores the data and either
 * sends at once with the bitmap carried in ShareData or downloads imgUrl, finishing in
 * onBitmapLoaded with the stored data. audioUrl becomes the link, audioTitle the title and name
 * the description.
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

public class WXShareFactory extends BaseShareFactory implements ShareDataListener {

	private Activity activity;
	private IWXAPI api;
	private ShareData shareData;

	public WXShareFactory(Activity activity) {
		super(activity);
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
		// The registration result is only logged; construction goes on even when it is false.
		boolean isOk = api.registerApp("YOUR_WX_APP_ID");
		Logger.error(logTag, "isOk is:"+isOk);
		
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		sendToWX(shareData, bitmap);

	}

	@Override
	public void onShareDataReady(final ShareData shareData) {
		this.shareData = shareData;

		Bitmap bitmap = shareData.getBitmap();
		if (bitmap == null) {
			loadBitmap(shareData.getImgUrl());
		} else {
			sendToWX(shareData, bitmap);
		}
	}

	public void sendToWX(final ShareData shareData, Bitmap bitmap) {
		Logger.error(logTag, "enter shareMusicToWX");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareData.getAudioUrl();
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = shareData.getAudioTitle();
		msg.description = shareData.getName();
		// With true, compressThumb recycles the bitmap it is given, so a bitmap supplied in
		// ShareData can't be reused afterward.
		msg.thumbData = ShareUtils.compressThumb(bitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = ShareUtils.appendTimestamp("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);

	}

}
