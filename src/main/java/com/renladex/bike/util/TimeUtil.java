package com.renladex.bike.util;

import org.joda.time.DateTime;

public class TimeUtil {

    /**
     * Minutes as hours without trailing zeros: 120 gives "2", 90 gives "1.5".
     */
    public static String getHour(int minutes) {
        return NumericUtil.doubleRemovedTrailZero(minutes / 60.0);
    }

    /**
     * Local time in the given pattern; "" for no time.
     */
    public static String getFormattedTime(DateTime time, String pattern) {
        return time == null ? "" : time.toString(pattern);
    }
}
