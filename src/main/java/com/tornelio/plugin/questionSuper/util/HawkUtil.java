package com.tornelio.plugin.questionSuper.util;

import com.tornelio.plugin.dataConfig.Configs;

public class HawkUtil {

    /**
     * The rotation lock that the work screen's iv_portrait_landscap flips.
     */
    public static boolean getSensorLocked() {
        return Configs.sensorLocked;
    }

    /**
     * The current device model.
     */
    public static String getCurrentProductId() {
        return Configs.driveMode;
    }
}
