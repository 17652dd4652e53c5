package com.comm;

import org.ini4j.Wini;

import java.io.File;
import java.io.IOException;

/**
 * Reads and writes one key of an ini file through ini4j.
 */
public class IniHelper {

    /**
     * Returns "" when the file, the section or the key is missing.
     */
    public static String getConfig(String path, String key, String section) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try {
            String value = new Wini(file).get(section, key);
            return value == null ? "" : value;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates the file and its section when they are missing.
     */
    public static void setConfig(String path, String key, String value, String section) {
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            Wini ini = new Wini(file);
            ini.put(section, key, value);
            ini.store();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
