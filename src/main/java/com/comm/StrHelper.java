package com.comm;

import java.util.ArrayList;
import java.util.List;

public class StrHelper {

    /**
     * One array per line, split at commas: "a,1\nb,2" gives [a, 1] and [b, 2]. Empty lines are
     * skipped and null gives an empty list.
     */
    public static List<String[]> stringsToStringArray(String strings) {
        List<String[]> list = new ArrayList<>();
        if (strings == null) {
            return list;
        }
        for (String line : strings.split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(line.trim().split(","));
            }
        }
        return list;
    }
}
