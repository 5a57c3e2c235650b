/*
 * Runs CleanCacheService.handleTask on its own thread, so the caches are cleared and the result
 * posted away from the caller's thread.
 */
package com.renladex.bike.service;

import com.edog.ELibrary;

class CleanCacheThread extends Thread {
    static {
        ELibrary.getLibrary().i1("MjUz");
    }

    final CleanCacheService cleanCacheService;

    CleanCacheThread(CleanCacheService cleanCacheService) {
        this.cleanCacheService = cleanCacheService;
    }

    public void run() {
        cleanCacheService.handleTask();
    }
}
