/*
 * Creator callbacks for ParcelableCompat that rebuild LazyViewPager.SavedState from a Parcel with
 * the supplied class loader and allocate arrays of it.
 */
package com.android.liduoduo.widgets;

import android.os.Parcel;

class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }

    public LazyViewPager.SavedState[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
