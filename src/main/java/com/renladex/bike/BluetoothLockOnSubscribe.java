/*
 * Adapts the no-argument unlock() to Observable.create. Each subscription calls unlockOnSubscribe
 * with the lock and that subscriber, so every subscriber opens its own connection and sends its
 * own unlock command.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class BluetoothLockOnSubscribe implements Observable.OnSubscribe {

    private final BluetoothLock lock;

    static {
        ELibrary.getLibrary().i1("OTM=");
    }

    private BluetoothLockOnSubscribe(BluetoothLock lock) {
        this.lock = lock;
    }

    static Observable.OnSubscribe create(BluetoothLock lock) {
        return new BluetoothLockOnSubscribe(lock);
    }

    @Override
    public void call(Object o) {
        BluetoothLock.unlockOnSubscribe(lock, (Subscriber) o);
    }

}
