package com.android.liduoduo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab widget and its colours in step when the pager changes page by swiping.
 */
class TabChangeListener
implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int postion) {

        fragment.tabWidget.setCurrentTab(postion);

        // Assumes the tab widget's child index matches the pager position.
        View currentTabView = fragment.tabWidget.getChildAt(postion);
        
        fragment.changTabColor(currentTabView);

    }

    @Override
    public void onPageScrolled(int i, float f,
            int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    TabChangeListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    final ProductListFragment fragment;
}
