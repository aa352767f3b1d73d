/*
 * Callback for a click on an item's view, given together with its position.
 */
package com.android.liduoduo.widgets;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
