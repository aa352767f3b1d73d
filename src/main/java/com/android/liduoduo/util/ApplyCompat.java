/*
 * Saves editor changes with apply() when that method exists, looked up once by reflection, and
 * otherwise with commit().
 */
package com.android.liduoduo.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ApplyCompat {
    /**
     * Resolved once at class load; null means apply() was not found, and every save then goes
     * through commit().
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            return null;
        }
    }

    /**
     * Uses apply() when it is available, otherwise commit is used instead
     *
     * @param editor {@link SharedPreferences.Editor}
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        // If the reflective apply() call throws, control falls through to commit(), so the save is
        // still attempted.
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
        }
        editor.commit();
    }
}
