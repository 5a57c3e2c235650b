/*
 * Binds a MainActivity and a boolean, both fixed at creation, to an RxJava Action1. Each emitted
 * value is forwarded to MainActivity._lambda$onCreate$9 as a VersionResponse.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.VersionResponse;

import rx.functions.Action1;

final class MainActivity$$Lambda$10 implements Action1 {
    private final MainActivity activity;
    private final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("MzQz");
    }

    private MainActivity$$Lambda$10(MainActivity activity, boolean flag) {
        this.activity = activity;
        this.fromUser = flag;
    }

    public static Action1 lambdaFactory$(MainActivity activity, boolean flag) {
        return new MainActivity$$Lambda$10(activity, flag);
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException if the stream emits any other type; a null value
        // passes through the cast.
        MainActivity._lambda$onCreate$9(activity, fromUser, (VersionResponse) value);
    }
}
