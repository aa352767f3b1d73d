/*
 * Callbacks a pager reports: scroll state changes, scroll progress as a position plus fractional
 * and pixel offsets, and the newly selected page.
 */
package com.android.liduoduo.widgets;

public interface PageChangeListener {

    public void onPageScrollStateChanged(int state);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public void onPageSelected(int position);
    
}
