/*
 * Kryo serializer that stores a Joda Interval as two longs, the start millisecond then the end
 * millisecond. read takes them back in the same order and builds a new Interval.
 */
package com.renladex.bike.model.myjodatime;

import com.edog.ELibrary;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.joda.time.Interval;

public class JodaIntervalSerializer extends Serializer<Interval> {
    static {
        ELibrary.getLibrary().i1("MTc4");
    }

    public JodaIntervalSerializer() {
        // Marking the type immutable lets Kryo's copy return the same Interval instead of building
        // another.
        setImmutable(true);
    }

    @Override
    public void write(Kryo kryo, Output output, Interval object) {
        output.writeLong(object.getStartMillis());
        output.writeLong(object.getEndMillis());
    }

    @Override
    public Interval read(Kryo kryo, Input input, Class<Interval> type) {
        long startMillis = input.readLong();
        long endMillis = input.readLong();
        // The (long, long) constructor uses ISO chronology in the default zone, so a zone or
        // chronology the written Interval had is not restored. An end before the start makes the
        // constructor throw.
        return new Interval(startMillis, endMillis);
    }
}
