/*
 * Declares one no-argument callback, onFishClick, for implementers to handle.
 */
package com.android.liduoduo.listener;

public interface HelperListener {     
    public void onFishClick();
}
