/*
 * Thin wrappers over Log.i: one takes the caller's tag, the other uses the LogHelper tag.
 */
package com.comm;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printLog(String msg) {
        Log.i(TAG, msg);
    }
}
