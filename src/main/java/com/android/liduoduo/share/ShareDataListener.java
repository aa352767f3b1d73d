/*
 * Entry point that each share target implements to receive the content it will send.
 */
package com.android.liduoduo.share;

public interface ShareDataListener
{

	public void onShareDataReady(ShareData shareData);
	
}
