/*
 * Invite screen that shows the user's QR image and shares an invite link through three apps. On
 * start it shows a waiting dialog and checks a file cache keyed by user id and day. A cache hit
 * posts the cached image to messageHandler; a miss, a different user or a different day asks the
 * server again through requestInviteInfo. Pull-to-refresh and load-more both request fresh data.
 * Share taps map to platform numbers 0 to 2 and go through ShareManager only when the target
 * package is installed.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.FileMode;
import com.android.liduoduo.share.ShareData;
import com.android.liduoduo.share.ShareManager;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.UserPrefs;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.Calendar;
import java.util.Timer;

public class ShareActivity extends LddBaseActivity implements View.OnClickListener ,PullToRefreshLayout.OnRefreshListener{
	/**
	 * Day of the month taken when the cache is checked and compared with the day stored in the
	 * cache.
	 */
	int currentDay;
	/**
	 * Receives the cached QR drawable as a message with what set to 1.
	 */
	Handler messageHandler = new ShareImageHandler(this);
	String inviteCode;
	ImageView qrImage;
	LinearLayout weixinLayout, friendLayout, qqLayout;
	/**
	 * Link placed in ShareData for every platform; it is set from the cache or, for a user with no
	 * id, to a fixed base URL.
	 */
	String shareUrl;
	PullToRefreshLayout refreshLayout ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		ActivityStack.mainActivities.add(this);
		setContentView(R.layout.share_pop_view_layout);
		initActionBar(); 
		initViews();
		bindListeners();
		showWaitingDialog();
		com.stats.agent.Analytics.onEvent(this, "InvitePV");
	}


	@Override
	protected void onResume() {
		super .onResume();
	}
	private void initViews() {
		weixinLayout = (LinearLayout) findViewById(R.id.share_weixin_layout);
		friendLayout = (LinearLayout) findViewById(R.id.share_friend_layout);
		qqLayout = (LinearLayout) findViewById(R.id.share_qq_layout);
		qrImage = (ImageView) findViewById(R.id.iv_share_erweicode);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.share_refresh_view);
		refreshLayout.setOnRefreshListener(this);
		// The user's id serves as the invite code; an empty id skips the cache and uses a bundled
		// image and a URL with an empty invite key.
		inviteCode = UserPrefs.getInstance(this).getUserInfo().id;
		if (!inviteCode.equals("")) {
			checkCachedInvite(com.android.liduoduo.model.FileMode.readFile(), inviteCode);
		} else {
			qrImage.setImageDrawable(getResources().getDrawable( R.drawable.erweima));
			shareUrl = "https://www.finapp.example/h5/h5reg2/?invitekey=";
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout view) {
		requestInviteInfo(true);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout view) {
		requestInviteInfo(true);
	}
	// the cache holds "userId&&day&&shareUrl"
	private void checkCachedInvite(String cache, String userid) {
		Drawable drawable;
		Calendar c = Calendar.getInstance();
		currentDay = c.get(Calendar.DATE);
		// Example: the cache "42&&7&&u" for user 42 on day 7 uses the cached image and u without a
		// request; on day 8 it uses them and also refreshes. A cache with no "&" always triggers a
		// request.
		if (cache.contains("&")) {
			String[] data = cache.split("&&");
			if (data[0].equals(userid)) {
				drawable = com.android.liduoduo.model.FileMode.readImage();
				Message message = new Message();
				message.obj = drawable;
				message.what = 1;
				messageHandler.sendMessage(message);
				shareUrl = data[2];
				int day = Integer.parseInt(data[1]);
				if (day != currentDay) {
					requestInviteInfo(true);
				}
			} else {
				requestInviteInfo(true);
			}
		} else {
			requestInviteInfo(true);
		}
	}

	/**
	 * Starts ShareImageDownloader on a new thread and returns null at once, so the drawable never
	 * comes back through this method.
	 */
	public Drawable loadQrCode(String url) {
		new Thread(new ShareImageDownloader(this, url)).start();
		return null;
	}

	/**
	 * isTryAgain is passed unchanged to ShareQrResponseHandler; every caller here passes true.
	 */
	public void requestInviteInfo(boolean isTryAgain) {
		LiduoduoApi.getInstance(this).getShareCode(
				new ShareQrResponseHandler(this, getContext(), isTryAgain));
	}

	public boolean isAppInstalled(String packageName) {
		ApplicationInfo packageInfo;
		try {
			// GET_UNINSTALLED_PACKAGES also finds apps that were removed with their data kept, so
			// those count as installed too.
			packageInfo = this.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	private void shareToPlatform(int platform) {
		// Each platform gets the same ShareData, with the share URL in both audio URL fields and
		// the launcher icon as the bitmap; only the factory code passed to createFactory differs.
		ShareData shareData = new ShareData();
		shareData.setAudioUrl(shareUrl);
		shareData.setAudioIDUrl(shareUrl);
		shareData.setTitle("盈通宝，安全理财新选择");
		shareData.setName("我在盈通宝赚翻了！分享给你，快点来吧！注册立享600元红包！");
		shareData.setDescription("我在盈通宝赚翻了！分享给你，快点来吧！注册立享600元红包！");
		shareData.setAudioTitle("盈通宝-安全理财新选择");
		shareData.setBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher));
		switch (platform) {
		case 0:
			if (isAppInstalled("com.tencent.mm")) {
				ShareManager.getInstance()
						.createFactory(this, 4098)
						.onShareDataReady(shareData);

			} else {
				DebugToast.showToast(this, "微信未安装");
			}

			break;
		case 1:
			if (isAppInstalled("com.tencent.mm")) {
				ShareManager.getInstance()
						.createFactory(this,
								4099)
						.onShareDataReady(shareData);

			} else {
				DebugToast.showToast(this, "微信未安装");
			}

			break;
		case 2:
			if (isAppInstalled("com.tencent.mobileqq")) {
				ShareManager.getInstance()
						.createFactory(this, 4100).onShareDataReady(shareData);

			} else {
				DebugToast.showToast(this, "qq未安装");
			}

			break;
		default:
			break;
		}
	}

	private void bindListeners() {
		weixinLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
	}

	@Override
	protected void initActionBar() {
		super .initActionBar();
		titleText.setText("邀请好友");
	}

	Dialog waitingDialog;

	@Override
	public void onClick(View view) {
		if (view == weixinLayout) {
			shareToPlatform(0);

		} else if (view == friendLayout) {
			shareToPlatform(1);
		} else if (view == qqLayout) {
			shareToPlatform(2);
		}
	}

	@Override
	public void dismissProgress() {
		try {
			Timer timer = new Timer();
			ShareDismissTask dismissTimerTask = new ShareDismissTask(
					this, timer);
			timer.schedule(dismissTimerTask, 3000);
		} catch (Exception e) {

		}
	}

	/**
	 * Creates the full-screen waiting dialog once and reuses it, shows it if it is hidden, and
	 * always calls dismissProgress, so each call schedules another 3000 ms dismissal.
	 */
	public void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new Dialog(getContext(), R.style.tip_dialog);
			LayoutInflater inflate = LayoutInflater.from(getContext());
			RelativeLayout layout = (RelativeLayout) inflate.inflate(
					R.layout.waiting_view_loading_widget, null);
			waitingDialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!waitingDialog.isShowing()) {
			waitingDialog.show();
		}
		dismissProgress();
	}

}
