/*
 * Checks that the reverse and surplus second counters emit one value a second from the given count
 * down to 0 and then complete, and that taking only the first value ends the sequence there.
 */
package com.renladex.bike.rx;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimerObservableTest {

    @Test
    public void bothCountersTickOnceASecondDownToZeroAndComplete() {
        long start = System.currentTimeMillis();
        List<Integer> reverse = TimerObservable.createReverseSecObservable(3).toList().toBlocking().single();
        long reverseTook = System.currentTimeMillis() - start;
        assertEquals(Arrays.asList(3, 2, 1, 0), reverse);
        // Four values, the first at once and then one a second, take about 3000 ms; the bounds
        // allow 100 ms early and 1500 ms late.
        assertTrue("took " + reverseTook, reverseTook >= 2900 && reverseTook < 4500);

        start = System.currentTimeMillis();
        List<Integer> surplus = TimerObservable.createSurplusSecObservable(2).toList().toBlocking().single();
        long surplusTook = System.currentTimeMillis() - start;
        assertEquals(Arrays.asList(2, 1, 0), surplus);
        assertTrue("took " + surplusTook, surplusTook >= 1900 && surplusTook < 3500);

        // a subscriber that leaves early stops the timer: the first value only
        assertEquals(Arrays.asList(5), TimerObservable.createReverseSecObservable(5).take(1).toList().toBlocking().single());
    }
}
