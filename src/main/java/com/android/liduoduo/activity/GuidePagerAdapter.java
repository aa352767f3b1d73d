/*
 * Feeds a LazyViewPager the prebuilt views held in LddGuideAcivity.pages. Each page's key object
 * is the View itself, which is why isViewFromObject compares by identity.
 */
package com.android.liduoduo.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.liduoduo.widgets.LazyViewPager;

class GuidePagerAdapter extends PagerAdapter {
    final LddGuideAcivity activity;

    GuidePagerAdapter(LddGuideAcivity activity)  {
        this.activity = activity;
    }

    public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
        ((LazyViewPager)viewgroup).removeView((View)obj);
    }

    public int getCount() {
        return activity.pages.size();
    }

    public int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    public Object instantiateItem(ViewGroup viewgroup, int position) {
        // Views are taken from the list rather than inflated. The same View instance is added
        // again whenever the pager re-creates this position after destroyItem removed it.
        View view = (View)activity.pages.get(position);
        activity.viewPager.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
