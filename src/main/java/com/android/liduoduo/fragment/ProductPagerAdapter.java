/*
 * Supplies the three product category pages to a ViewPager, while the page count follows the
 * parent fragment's menu titles.
 */
package com.android.liduoduo.fragment;

import android.support.v4.app.Fragment;

class ProductPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new page fragment and records it in parentFragment. A position above
        // 2 returns whatever was recorded last, which is null if nothing has been built yet.
        switch (position) {
        case 0:
            fragment.parentFragment = new ProductLddListFragment();
            break;
        case 1:
            fragment.parentFragment = new ProductAgricultureFragment();
            break;
        case 2:
            fragment.parentFragment = new ProductCommerceFragment();
            break;
        default:
            break;
        }

        return fragment.parentFragment;
    }

    @Override
    public int getCount() {
        return fragment.menuTitles.length;

    }

    public ProductPagerAdapter(ProductListFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    final ProductListFragment fragment;
}
