/*
 * Returns the display height in pixels from the context's resources.
 */
package com.comm;

import android.content.Context;

public class screenHelper {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
