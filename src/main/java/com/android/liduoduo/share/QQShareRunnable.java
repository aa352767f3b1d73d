/*
 * Runnable that passes the owner's activity and the prepared Bundle to the owner's Tencent client
 * via a(), with a QQShareListener attached.
 */
package com.android.liduoduo.share;

import android.os.Bundle;

class QQShareRunnable implements Runnable
{
	final QQZoneFactory owner;
	private final Bundle params;

	QQShareRunnable(QQZoneFactory owner, Bundle params)
	{
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void run()
	{
		this.owner.tencent.a(this.owner.activity, this.params, new QQShareListener(this));
	}
}
