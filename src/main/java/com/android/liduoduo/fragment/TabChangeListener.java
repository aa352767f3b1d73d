package com.android.liduoduo.fragment;

import android.support.v4.view.bm;
import android.view.View;

/**
 * Keeps the tab widget and its colours in step when the pager changes page by swiping.
 */
class TabChangeListener
implements bm {

    @Override
    public void a(int postion) {

        fragment.tabWidget.setCurrentTab(postion);

        // Assumes the tab widget's child index matches the pager position.
        View currentTabView = fragment.tabWidget.getChildAt(postion);
        
        fragment.changTabColor(currentTabView);

    }

    @Override
    public void a(int i, float f,
            int j) {
    }

    @Override
    public void b(int i) {
    }

    TabChangeListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    final ProductListFragment fragment;
}
