package com.android.liduoduo.d;

/**
 * Single completion signal with no result or error passed along.
 */
public interface HelperListener {     
    public void onComplete();
}
