/*
 * Event object that carries a cache size already turned into text. The constructor formats the
 * byte count once, through getFormatSize.
 */
package com.renladex.bike.event;

import com.edog.ELibrary;

import java.math.BigDecimal;

public class CleanCache {
    private static final int SCALE = 3;

    private String msg;

    static {
        ELibrary.getLibrary().i1("MTQ0");
    }

    public CleanCache(long totalSize) {
        msg = getFormatSize(totalSize);
    }

    /**
     * Sizes under 1024 print as whole bytes. Larger sizes are divided by 1024 until below 1024 or
     * at TB, then rounded half-up to 3 decimals. For example, 1536 gives 1.500KB.
     */
    private String getFormatSize(double size) {
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        size /= 1024;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(size).setScale(SCALE, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public String getMsg() {
        return msg;
    }
}
