/*
 * Parcelable.Creator for LockPatternView.SavedState: createFromParcel builds the state from the
 * Parcel through the typed helper, and newArray returns an empty typed array of the given size.
 */
package com.android.liduoduo.gusturelock;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
    public LockPatternView.SavedState createSavedState(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    public LockPatternView.SavedState[] createSavedStateArray(int size) {
        return new LockPatternView.SavedState[size];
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
