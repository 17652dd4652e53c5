/*
 * Converts dp to pixels by multiplying by the system display density.
 */
package com.MinoMex;

import android.content.res.Resources;

public class StringUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
