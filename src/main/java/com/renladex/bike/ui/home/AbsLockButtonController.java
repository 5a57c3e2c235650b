/*
 * Holds the lock button's state as one of the State int constants and tells the subclass when it
 * changes. Callers use setState and getState. A subclass implements onLockButtonStateChanged,
 * which runs only when the new value differs from the stored one.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.IntDef;

import com.edog.ELibrary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsLockButtonController {

    /**
     * LockButton 状态
     */
    @Retention(RetentionPolicy.SOURCE) @IntDef({ //
            State.NONE, //
            State.UNLOCK_QR, //
            State.UNLOCK_BT, //
            State.UNLOCK_BOTH, //
            State.LOCK_SINGLE, //
            State.LOCK_NOT_SINGLE, //
            State.LOCKING_SINGLE, //
            State.LOCKING_NOT_SINGLE //
    }) public @interface State {
        int NONE = 0;

        int UNLOCK_QR = 1;
        int UNLOCK_BT = 2;
        int UNLOCK_BOTH = 3;

        /**
         * 单步骤锁车
         */
        int LOCK_SINGLE = 4;
        /**
         * 非单步骤锁车
         */
        int LOCK_NOT_SINGLE = 5;

        /**
         * 单步骤位置中
         */
        int LOCKING_SINGLE = 6;

        /**
         * 非单步骤位置中
         */
        int LOCKING_NOT_SINGLE = 7;

    }


    private
    @State int mState;

    static {
        ELibrary.getLibrary().i1("NzE5");
    }

    protected abstract void onLockButtonStateChanged(@State int state);

    public final @State int getState() {
        return mState;
    }

    public final void setState(@State int state) {
        // The value is stored before the callback, so getState inside onLockButtonStateChanged
        // already returns the new state. Example: in state UNLOCK_QR (1), setState(1) does
        // nothing, while setState(LOCK_SINGLE) stores 4 and then calls the callback with 4.
        if (mState != state) {
            mState = state;
            onLockButtonStateChanged(state);
        }
    }
}
