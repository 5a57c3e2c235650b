package com.renladex.bike;

import com.bratarel.loginlib.Await;
import com.polidea.rxandroidble.RxBleClient;
import com.renladex.bike.model.LLBluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Actions;
import standin.lock.LockStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLockTest {

    @Test
    public void lockAtRideEndWritesTheLockCommandAndHearsLocked() {
        LockStandIn.switchOn();
        LockStandIn stand = new LockStandIn("GB-a1b2", "C8:FD:19:00:00:04", -50, 1);
        BluetoothLock lock = new BluetoothLock(RuntimeEnvironment.getApplication(), new LLBluetoothDevice(-50, stand.device, null),
                RxBleClient.create(RuntimeEnvironment.getApplication()), null);
        List<String> replies = new CopyOnWriteArrayList<>();
        // The callback turns each reply into hex and adds it to a CopyOnWriteArrayList, so the
        // polling below can read the list while the callback adds to it. The observable's own
        // events are dropped, so the checks rest only on what the callback collected.
        lock.lock(bytes -> replies.add(BluetoothLock.toHex(bytes)), Throwable::printStackTrace)
                .subscribe(Actions.empty(), Actions.empty());

        Await.until(() -> !replies.isEmpty());
        assertEquals(BluetoothLock.LOCKSUCCESS, replies.get(0));
        assertEquals("01000000000000000000000000000000", stand.commands.get(0));
    }
}
