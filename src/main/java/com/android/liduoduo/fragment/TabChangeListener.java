/*
 * Keeps the tab widget in step with the ViewPager: when a page is selected, the matching tab
 * becomes current and is recoloured through the fragment. Scroll events are ignored.
 */
package com.android.liduoduo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabChangeListener
implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int position) {

        fragment.tabWidget.setCurrentTab(position);

        // The tab view is taken by child index, so tab order in the widget must match page order
        // in the pager.
        View currentTabView = fragment.tabWidget.getChildAt(position);
        
        fragment.changTabColor(currentTabView);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    TabChangeListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    final ProductListFragment fragment;
}
