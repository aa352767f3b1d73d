package com.android.liduoduo.widgets;

/**
 * Adds attach and layout callbacks on top of item clicks.
 */
public interface ViewFlowListener extends OnItemClickListener {
    void onAttach(ViewFlow viewFlow);

    void onLayout(int i, int i2, int i3, int i4);
}
