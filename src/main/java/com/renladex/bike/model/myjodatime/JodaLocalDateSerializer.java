/*
 * Kryo serializer that stores a Joda LocalDate as three ints: year, month of year, then day of
 * month. read takes them back in that order and builds a new LocalDate.
 */
package com.renladex.bike.model.myjodatime;

import com.edog.ELibrary;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.joda.time.LocalDate;

public class JodaLocalDateSerializer extends Serializer<LocalDate> {
    static {
        ELibrary.getLibrary().i1("MTc5");
    }

    public JodaLocalDateSerializer() {
        // Immutable, so Kryo's copy hands back the same LocalDate.
        setImmutable(true);
    }

    @Override
    public void write(Kryo kryo, Output output, LocalDate object) {
        output.writeInt(object.getYear());
        output.writeInt(object.getMonthOfYear());
        output.writeInt(object.getDayOfMonth());
    }

    @Override
    public LocalDate read(Kryo kryo, Input input, Class<LocalDate> type) {
        int year = input.readInt();
        int monthOfYear = input.readInt();
        int dayOfMonth = input.readInt();
        // The constructor checks the fields and uses ISO chronology. A stream holding month 13 or
        // 31 February throws instead of giving a date, and a non-ISO chronology on the written
        // date is not kept.
        return new LocalDate(year, monthOfYear, dayOfMonth);
    }
}
