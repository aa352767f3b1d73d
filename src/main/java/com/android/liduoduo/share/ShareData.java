/*
 * Mutable holder for the share content given to a ShareDataListener. Each target reads a different
 * subset: WeChat uses audioUrl, audioTitle and name, QQ uses title, description and audioIDUrl,
 * and Weibo uses most fields.
 */
package com.android.liduoduo.share;

import android.graphics.Bitmap;

public class ShareData {

	private String title;
	private String description;
	private String name;
	private String audioTitle;
	private String imgUrl;
	private String audioUrl;
	private String audioIDUrl;
	/**
	 * Optional. When it is null, the WeChat and Weibo targets download imgUrl instead.
	 */
	private Bitmap bitmap;
	/**
	 * Only a getter exists, so nothing in this class assigns it.
	 */
	private String targetUrl;

	public String getName() {
		return name;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;

	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAudioIDUrl() {
		return audioIDUrl;
	}

	public void setAudioIDUrl(String audioIDUrl) {
		this.audioIDUrl = audioIDUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setAudioTitle(String audioTitle) {
		this.audioTitle = audioTitle;
	}

	public String getAudioTitle() {
		return audioTitle;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

}
