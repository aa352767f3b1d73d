/*
 * When the adapter's data changes, finds the adapter position whose item equals the child view at
 * currentChildIndex and stores it as selectedIndex, then calls reloadViews. If that child is null
 * or no item matches, selectedIndex keeps its old value.
 */
package com.android.liduoduo.widgets;

import android.database.DataSetObserver;
import android.view.View;

class AdapterChangeObserver extends DataSetObserver {
    final ViewFlow flow;

    AdapterChangeObserver(ViewFlow flow) {
        this.flow = flow;
    }

    public void onChanged() {
        View v = flow.getChildAt(flow.currentChildIndex);
        if (v != null) {
            for (int i = 0; i < flow.adapter.getCount(); i++) {
                if (v.equals(flow.adapter.getItem(i))) {
                    flow.selectedIndex = i;
                    break;
                }
            }
        }
        flow.reloadViews();
    }

    public void onInvalidated() {
    }
}
