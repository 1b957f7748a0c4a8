/*
 * Wraps android.util.Log so that nothing is written unless DEBUG is true. The class-based variants
 * tag messages with the class's simple name.
 */
package com.jalbenex.payment.util;

import android.util.Log;

/**
 * Description: 日志工具类
 */
public final class Logger {

    /**
     * Public and mutable, so callers can switch logging on at runtime; it starts off.
     */
    public static boolean DEBUG = false;

    private static void logDebugFor(Class<?> clazz, String str) {
        if (DEBUG) {
            Log.d(clazz.getSimpleName(), str);
        }
    }

    public static void logErrorFor(Class<?> clazz, String str) {
        if (DEBUG) {
            Log.e(clazz.getSimpleName(), str);
        }
    }

    public static void debug(String tag, String str) {
        if (DEBUG) {
            Log.d(tag, str);
        }
    }

    public static void error(String tag, String str) {
        if (DEBUG) {
            Log.e(tag, str);
        }
    }
}
