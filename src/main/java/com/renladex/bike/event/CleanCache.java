package com.renladex.bike.event;

import com.edog.ELibrary;

public class CleanCache {
    private static final int SCALE = 3;

    private String msg;

    static {
        ELibrary.getLibrary().i1("MTQ0");
    }

    /**
     * The message is fixed at construction, and the long total is widened to double for
     * formatting.
     */
    public CleanCache(long totalSize) {
        msg = getFormatSize(totalSize);
    }

    private String getFormatSize(double size) {
        return null;

    }

    public String getMsg() {
        return null;
    }
}
