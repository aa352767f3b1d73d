/*
 * Shares to Weibo as a multi-message with a text part and a music part. onShareDataReady stores
 * the data and, if the version check passes, sends with the supplied bitmap or downloads imgUrl
 * and sends from onBitmapLoaded. The text part uses the description, falling back to a string
 * resource when it is empty. The music part takes the title, description, audioIDUrl, audioUrl,
 * targetUrl and the bitmap.
 */
package com.android.liduoduo.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.liduoduo.R;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class SinaShareFactory extends BaseShareFactory implements ShareDataListener {

	String tag = "SinaShareFactory";
	Activity activity;
	private IWeiboShareAPI weiboApi;
	/**
	 * Kept for onBitmapLoaded and for the build helpers, which read it rather than taking it as a
	 * parameter.
	 */
	private ShareData shareData;

	public SinaShareFactory(Activity activity) {
		super(activity);
		this.activity = activity;
		weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		registerApp();
	}

	@Override
	public void onShareDataReady(ShareData shareData) {
		this.shareData = shareData;
		shareToWeibo(this.shareData);
	}

	public void shareToWeibo(ShareData shareData) {
		int wbapiVersion = weiboApi.b();
		// When weiboApi.b() returns less than 10351, nothing is sent and no callback fires.
		if (wbapiVersion >= 10351) {
			Bitmap bitmap = shareData.getBitmap();

			if (bitmap == null) {
				loadBitmap(shareData.getImgUrl());
			} else {
				sendMultiMessage(shareData, bitmap);
			}
		}
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		sendMultiMessage(shareData, bitmap);

	}

	private void sendMultiMessage(ShareData shareData, Bitmap bitmap) {

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.a = buildTextObject();
		weiboMessage.c = buildMusicObject(bitmap);
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The request id is the current time in milliseconds, so requests built in the same
		// millisecond share an id.
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = weiboMessage;

		weiboApi.a(request);
	}

	private TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		String des = shareData.getDescription();
		// An empty or null description falls back to the R.string.share text, so the text part is
		// never empty.
		textObject.g = TextUtils.isEmpty(des) ? activity.getResources().getString(R.string.share) : des;
		return textObject;
	}

	/**
	 * 构造音乐的消息对象
	 */
	private MusicObject buildMusicObject(Bitmap bitmap) {
		MusicObject musicObject = new MusicObject();
		musicObject.c = com.sina.weibo.sdk.c.g.a();
		musicObject.d = shareData.getTitle();
		musicObject.e = shareData.getDescription();
		musicObject.a(bitmap);
		musicObject.a = shareData.getAudioIDUrl();

		musicObject.i = shareData.getAudioUrl();
		musicObject.j = "www.weibo.com";
		musicObject.k = 10;
		musicObject.g = shareData.getTargetUrl();
		return musicObject;
	}

	private void registerApp() {
		weiboApi.c();
		if (!weiboApi.a()) {
			// The listener is attached only when weiboApi.a() returns false, after c() has run.
			weiboApi.a(new ShareUninstallListener(this));
		}
	}
	

}
