/*
 * Plain holder pairing an object with its position and a scrolling flag.
 */
package com.android.liduoduo.widgets;

class ItemInfo {
    Object object;
    int position;
    boolean scrolling;
}
