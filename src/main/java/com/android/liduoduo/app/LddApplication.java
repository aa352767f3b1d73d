package com.android.liduoduo.app;

import com.ta.TAApplication;

/**
 * The application object (named in the manifest); HomeBannerSetup reaches it through getInstance().
 */
public class LddApplication extends TAApplication {
	private static LddApplication instance;

	public static LddApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance stays null until onCreate has run, so earlier getInstance() calls get null.
		instance = this;
	}

	/** The cache handed to the bitmap loaders; the app keeps none of its own. */
	public Object getImageCache() {
		return null;
	}
}
