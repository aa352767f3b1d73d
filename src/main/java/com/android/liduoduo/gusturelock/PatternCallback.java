/*
 * Callback contract for pattern start, cells added, cells cleared and completion.
 */
package com.android.liduoduo.gusturelock;

import java.util.List;

public interface PatternCallback {
    void onCellsCleared();

    void onCellsAdded(List pattern);

    void onPatternStarted();

    void onPatternCompleted(List pattern);
}
