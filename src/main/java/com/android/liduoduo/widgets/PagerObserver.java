/*
 * Routes both data-set change and invalidation notifications to the same
 * LazyViewPager.dataSetChanged call, so the pager handles the two alike.
 */
package com.android.liduoduo.widgets;

import android.database.DataSetObserver;

    class PagerObserver extends DataSetObserver {
        final LazyViewPager pager;

        PagerObserver(LazyViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onChanged() {
            pager.dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            pager.dataSetChanged();
        }
    }
