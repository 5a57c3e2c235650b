/*
 * Receives the result of a JPush alias binding and drives the retry loop kept in
 * SendNotificationIdService's static counter.
 */
package com.renladex.bike.jpush;

import cn.jpush.android.api.TagAliasCallback;

import com.edog.ELibrary;

import java.util.Set;

class BindAliasCallback implements TagAliasCallback {

    static {
        ELibrary.getLibrary().i1("MTUw");
    }

    /**
     * 0 is bound; a timeout is tried again, at most MAX_RETRY_TIMES times in a row.
     */
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // Success resets the shared counter. Failures other than a timeout end the loop and leave
        // the counter as it is.
        if (responseCode == 0) {
            SendNotificationIdService.sTryTime = 0;
        } else if (responseCode == SendNotificationIdService.JPUSH_ERROR_TIMEOUT
                && SendNotificationIdService.sTryTime < SendNotificationIdService.MAX_RETRY_TIMES) {
            // With MAX_RETRY_TIMES at 3, the counter goes 0 to 1, 1 to 2 and 2 to 3, each step
            // scheduling another bindAlias. A fourth timeout in a row finds 3 and stops.
            SendNotificationIdService.sTryTime++;
            SendNotificationIdService.bindAlias();
        }
    }
}
