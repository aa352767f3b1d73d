package com.android.liduoduo.widgets;

import android.os.Parcel;

/**
 * The two a methods only delegate to the named methods, so changes belong in createFromParcel and
 * newArray.
 */
class SavedStateCreator implements android.support.v4.a.c {
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }

    public LazyViewPager.SavedState[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }

	@Override
	public Object a(Parcel parcel, ClassLoader classLoader) {
		return createFromParcel(parcel, classLoader);
	}

	@Override
	public Object[] a(int i) {
		return newArray(i);
	}
}
