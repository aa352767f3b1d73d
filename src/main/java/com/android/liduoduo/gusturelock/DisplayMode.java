/*
 * Enum of three display modes: Correct, Animate and Wrong.
 */
package com.android.liduoduo.gusturelock;

public enum DisplayMode {
    Correct,
    Animate,
    Wrong;
}
