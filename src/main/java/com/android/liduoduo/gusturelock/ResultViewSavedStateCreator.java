/*
 * Parcelable.Creator that rebuilds LockResultView.SavedState from a Parcel; the untyped interface
 * methods delegate to the typed helpers, and newArray returns an array of the requested size with
 * null slots.
 */
package com.android.liduoduo.gusturelock;

import android.os.Parcel;
import android.os.Parcelable;

class ResultViewSavedStateCreator implements Parcelable.Creator {
    public LockResultView.SavedState createSavedState(Parcel in) {
        return new LockResultView.SavedState(in);
    }

    public LockResultView.SavedState[] createSavedStateArray(int size) {
        return new LockResultView.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }
}
