package com.android.liduoduo.d;

/**
 * Declares no methods, so implementing it adds no required behavior.
 */
public interface ActivityListener {
}
