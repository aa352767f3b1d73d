/*
 * Reports the QQ share result as toasts on the share activity, reached through runnable.owner.
 * ShareUtils.showToast posts each toast to the UI thread, so these callbacks may arrive on any
 * thread.
 */
package com.android.liduoduo.share;

import android.text.TextUtils;

import com.android.liduoduo.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQShareListener implements IUiListener
{
	final QQShareRunnable runnable;

	QQShareListener(QQShareRunnable run)
	{
		this.runnable = run;
	}

	@Override
	public void onCancel()
	{
		ShareUtils.showToast(this.runnable.owner.activity,
				this.runnable.owner.activity.getResources().getString(R.string.share_cancel));
	}

	@Override
	public void onError(UiError e)
	{
		ShareUtils.showToast(this.runnable.owner.activity,
				this.runnable.owner.activity.getResources().getString(R.string.share_fail));
	}

	@Override
	public void onComplete(Object response)
	{

		// The "-1" default means that an empty response, or JSON that fails to parse or lacks ret,
		// shows no toast.
		String ret = "-1";
		if (!TextUtils.isEmpty(response.toString()))
		{

			try
			{
				JSONObject json = new JSONObject(response.toString());
				ret = json.getString("ret");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}
		// Only ret equal to 0 counts as success. Any other number is silent, and ret must be
		// numeric text.
		if(Integer.parseInt(ret) == 0){
			ShareUtils.showToast(this.runnable.owner.activity,
					this.runnable.owner.activity.getResources().getString(R.string.share_success));
		}

	}

}
