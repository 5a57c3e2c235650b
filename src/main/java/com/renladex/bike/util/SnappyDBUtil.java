package com.renladex.bike.util;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.renladex.bike.MainApplication;
import com.renladex.bike.model.myjodatime.JodaIntervalSerializer;
import com.renladex.bike.model.myjodatime.JodaLocalDateSerializer;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small key-value store of the app: one folder per db name under files/snappydb, one Kryo file
 * per key. Kept objects come back in a later run.
 */
public class SnappyDBUtil {

    private static Kryo sKryo;

    private static synchronized Kryo kryo() {
        if (sKryo == null) {
            sKryo = new Kryo();
            sKryo.register(Interval.class, new JodaIntervalSerializer());
            sKryo.register(LocalDate.class, new JodaLocalDateSerializer());
        }
        return sKryo;
    }

    private static File file(String key, String dbName) {
        Context context = MainApplication.getApplication();
        File dir = new File(new File(context.getFilesDir(), "snappydb"), dbName);
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * The object kept under key, or null when there is none or it can't be read as clazz.
     */
    public static synchronized <T> T getObject(String key, Class<T> clazz, String dbName) {
        File file = file(key, dbName);
        if (!file.exists()) {
            return null;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return kryo().readObject(input, clazz);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps value under key; a null value removes the key.
     */
    public static synchronized void saveObject(String key, Object value, String dbName) {
        File file = file(key, dbName);
        if (value == null) {
            file.delete();
            return;
        }
        try (Output output = new Output(new FileOutputStream(file))) {
            kryo().writeObject(output, value);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
