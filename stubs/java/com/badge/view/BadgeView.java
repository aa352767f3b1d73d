// Stands in for the badge view library's BadgeView; only declared by the app.
package com.badge.view;

import android.content.Context;
import android.widget.TextView;

public class BadgeView extends TextView {
	public BadgeView(Context context) {
		super(context);
	}
}
