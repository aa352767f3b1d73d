/*
 * Turns a tap on one of the fragment's three tab views into a page change, then marks the tapped
 * view selected and recolours it.
 */
package com.android.liduoduo.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against tabViews. A view that matches none of the three
        // still gets selected and recoloured, but the page does not change.
        if (v == fragment.tabViews[0]) {
            fragment.pager.setCurrentItem(0);
        } else if (v == fragment.tabViews[1]) {
            fragment.pager.setCurrentItem(1);
        } else if (v == fragment.tabViews[2]) {
            fragment.pager.setCurrentItem(2);
        }
        v.setSelected(true);
        fragment.changTabColor(v);
    }

    TabClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    final ProductListFragment fragment;
}
