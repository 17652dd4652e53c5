/*
 * Formats a duration in seconds as mm:ss, or as hh:mm:ss from one hour up.
 */
package com.MinoMex.works.ui;

import java.util.Locale;

public class TimeUtils {

    public static String formatSeconds(long time) {
        // Zero and negative durations give 00:00; 3725 gives 01:02:05.
        if (time <= 0) {
            return "00:00";
        } else if (time < 60) {
            return String.format(Locale.getDefault(), "00:%02d", time % 60);
        } else if (time < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        }
    }
}
