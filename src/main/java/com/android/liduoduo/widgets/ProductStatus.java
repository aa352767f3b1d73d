/*
 * Four product states with no data or behavior of their own.
 */
package com.android.liduoduo.widgets;

public enum ProductStatus {
    NORMAL, FURTURE, TIMEING, SALEOUT;
}
