/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.android.liduoduo.listener;

public interface ActivityListener {
}
