/*
 * After the first layout pass, removes itself so it fires only once, then applies the flow's
 * stored selectedIndex through setSelection.
 */
package com.android.liduoduo.widgets;

import android.view.ViewTreeObserver;

class FlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    FlowLayoutListener(ViewFlow flow) {
        this.flow = flow;
    }

    public void onGlobalLayout() {
        flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.layoutListener);
        flow.setSelection(flow.selectedIndex);
    }
}
