/*
 * Events LockPatternView sends to LockActivity and LockSetupActivity while a pattern is drawn.
 */
package com.android.liduoduo.gusturelock;

import java.util.List;

public interface PatternListener {
    void onPatternCellAdded(List pattern);

    void onPatternDetected(List pattern);

    void onPatternStart();

    void onPatternCleared();
}
