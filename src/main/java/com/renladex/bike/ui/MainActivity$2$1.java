/*
 * Receives the message statistics and reports the unread count to the activity reached through the
 * enclosing MainActivity$2.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.MessageStatsResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class MainActivity$2$1 implements Action1<MessageStatsResponse> {
    final MainActivity$2 unreadCheck;

    static {
        ELibrary.getLibrary().i1("Mzk1");
    }

    MainActivity$2$1(MainActivity$2 unreadCheck) {
        this.unreadCheck = unreadCheck;
    }

    @Override
    public void call(MessageStatsResponse messageStatsResponse) {
        // A response without data counts as zero unread, so showUnreadMessage always gets a
        // number; a null response itself would throw.
        unreadCheck.activity.showUnreadMessage(messageStatsResponse.data == null ? 0 : messageStatsResponse.data.unreadCount);
    }
}
