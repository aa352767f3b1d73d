package com.android.liduoduo.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.liduoduo.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Reply handler of every LiduoduoApi request. The loading dialog is shown while the request runs;
 * onSuccess(int, String) leads to onSuccess(String) and onFailure(Throwable, String) to
 * onFailure(Throwable), as in loopj's handler.
 */
public class LoadingResponseHandler extends AsyncHttpResponseHandler {
	/** loopj's Handler holds its responder only weakly: each one is kept here until its request finishes */
	private static final Set<LoadingResponseHandler> pending = Collections.synchronizedSet(new HashSet<LoadingResponseHandler>());
	private Context context;
	private Dialog loadingDialog;

	public LoadingResponseHandler(Context context) {
		this.context = context;
		// Added when the handler is built; only onFinish removes it, so each handler should be
		// given to a request that runs to its finish.
		pending.add(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The dialog is closed before the subclass handles the failure, so nothing the subclass
		// shows is covered by it.
		hideLoading();
		super.onFailure(error, content);
	}

	@Override
	public void onFinish() {
		// also closes it on the paths that do not call hideLoading
		hideLoading();
		// Dropped only after the dialog is closed; from here on the handler can be collected.
		pending.remove(this);
		super.onFinish();
	}

	public void showLoading() {
		// only a live activity can show the dialog (a push receiver's context cannot)
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		// The dialog is built once per handler and reused if onStart runs again.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(context, R.style.tip_dialog);
			loadingDialog.setContentView(LayoutInflater.from(context).inflate(
					R.layout.waiting_view_loading_widget, null), new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		// dismiss() can throw once the activity's window is gone; the error is dropped so onFinish
		// still runs to the end.
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}
