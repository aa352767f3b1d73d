package com.android.liduoduo.widgets;

/**
 * Adds attach and scroll callbacks on top of item clicks.
 */
public interface ViewFlowListener extends OnItemClickListener {
    void onAttach(ViewFlow viewFlow);

    void onScrolled(int h, int v, int oldh, int oldv);
}
