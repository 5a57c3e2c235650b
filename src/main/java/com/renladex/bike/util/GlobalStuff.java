package com.renladex.bike.util;

import java.util.concurrent.atomic.AtomicInteger;

public class GlobalStuff {

    private static final AtomicInteger sFreshInt = new AtomicInteger(1000);

    /**
     * A number not handed out before in this process, small enough for a request code.
     */
    public static int getFreshInt() {
        return sFreshInt.incrementAndGet();
    }
}
