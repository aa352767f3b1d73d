/*
 * Holds a final reference to a CommonH5Activity and nothing else.
 */
package com.android.liduoduo.activity;

final class CommonH5ActivityRef {
    final CommonH5Activity activity;

    CommonH5ActivityRef(CommonH5Activity activity) {
        super();
        this.activity = activity;
    }
}
