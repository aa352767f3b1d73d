/*
 * The constructor builds one parameters object from the context and two helper-computed values of
 * 128.0f, and another holding the home_index_cycle_bg drawable. It then passes both, plus the
 * application's image cache, to inherited methods.
 */
package com.android.liduoduo.util;

import android.content.Context;

import com.android.liduoduo.R;
import com.android.liduoduo.app.LddApplication;

public class HomeBannerSetup extends com.ta.util.a.a_2 {

	public HomeBannerSetup(Context context) {
		super(context);
		com.ta.util.a.c displayParams = new com.ta.util.a.c(context,
				com.ta.util.d.a.a_2.a(context, 128.0f),
				com.ta.util.d.a.a_2.a(context, 128.0f));

		com.ta.util.a.b cycleParams = new com.ta.util.a.b();
		cycleParams.a(context, R.drawable.home_index_cycle_bg);
		a(displayParams);
		a(cycleParams);

		a(LddApplication.getInstance().getImageCache());

	}

}
