/*
 * Judges each notification in the no-argument unlock(). A reply whose hex form starts with
 * UNLOCKSUCCESS is emitted and completes the subscriber; any other reply fails the subscriber with
 * an IllegalStateException that carries the hex.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

class NotificationBytesAction implements Action1<byte[]> {

    final BluetoothLock bluetoothLock;

    final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("MTA5");
    }

    NotificationBytesAction(BluetoothLock bluetoothLock, Subscriber subscriber) {
        this.bluetoothLock = bluetoothLock;
        this.subscriber = subscriber;
    }

    @Override
    public void call(byte[] bytes) {
        String reply = BluetoothLock.toHex(bytes);
        if (reply.startsWith(BluetoothLock.UNLOCKSUCCESS)) {
            SubscriberDoneAction.create(subscriber).call(bytes);
        } else {
            subscriber.onError(new IllegalStateException("lock replied " + reply));
        }
    }

}
