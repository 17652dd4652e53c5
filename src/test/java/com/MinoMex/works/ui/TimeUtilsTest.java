/*
 * Checks TimeUtils.formatSeconds: negative input gives 00:00, under an hour gives mm:ss, and an
 * hour or more adds an hours field.
 */
package com.MinoMex.works.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void formatSecondsCoversItsThreeRanges() {
        assertEquals("00:00", TimeUtils.formatSeconds(-3));
        assertEquals("00:59", TimeUtils.formatSeconds(59));
        assertEquals("02:05", TimeUtils.formatSeconds(125));
        // 3725 = 1*3600 + 2*60 + 5, so the hours field appears.
        assertEquals("01:02:05", TimeUtils.formatSeconds(3725));
    }
}
