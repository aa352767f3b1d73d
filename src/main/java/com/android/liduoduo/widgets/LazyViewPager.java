package com.android.liduoduo.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager of the guide screen; paging, adapter and page views come from the support ViewPager.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by PagerObserver; the base pager already re-reads its adapter, so a new layout pass
     * is enough.
     */
    void dataSetChanged() {
        requestLayout();
    }

    /**
     * Holds nothing beyond the base view state, so no page index survives a restore.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * ParcelableCompat wraps SavedStateCreator so that the class loader reaches the
         * constructor below.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        /**
         * Reads only what View.BaseSavedState wrote. The loader is not used.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
        }
    }
}
