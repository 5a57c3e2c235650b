package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

/**
 * TimerTask bound to one subscriber and to the Timer that schedules it, so run can reach both.
 */
class SurplusSecTask extends TimerTask {
    static {
        ELibrary.getLibrary().i1("MjQy");
    }

    final SurplusSecOnSubscribe outer;
    final Subscriber subscriber;
    final Timer timer;

    SurplusSecTask(SurplusSecOnSubscribe outer, Subscriber subscriber, Timer timer) {
        this.outer = outer;
        this.subscriber = subscriber;
        this.timer = timer;
    }

    @Override
    public void run() {
    }
}
