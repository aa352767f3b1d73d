/*
 * Caches one navigation row's label and icon views. NavigationAdapter fills them and keeps the
 * holder as the row view's tag.
 */
package com.android.liduoduo.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class NavigationViewHolder {
    final LddMainActivity activity;
    TextView label;
    ImageView icon;

    public NavigationViewHolder(LddMainActivity activity)  {
        this.activity = activity;
    }
}
