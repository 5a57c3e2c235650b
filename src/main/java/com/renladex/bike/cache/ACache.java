/*
 * Stores each string in its own file under the app cache directory, prefixed by a deadline in
 * epoch milliseconds and a space. Reading checks that deadline and deletes the file once it has
 * passed. One shared instance serves the app, and write and getAsString are synchronized on it, so
 * within this process a read never overlaps a write.
 */
package com.renladex.bike.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Small file cache of strings: one file per key under cache/ACache, each with an optional time to
 * live.
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static ACache sInstance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            sInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so the key "abc" is stored in a file
        // named 96354.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // A deadline of 0 marks a value that never expires.
        write(key, "0 " + value);
    }

    /**
     * The value is gone saveTime seconds from now.
     */
    public void put(String key, String value, int saveTime) {
        // The multiplication by 1000L is done in long, so 3,000,000 seconds does not overflow int;
        // 60 seconds at time T gives the prefix T + 60000.
        write(key, (System.currentTimeMillis() + saveTime * 1000L) + " " + value);
    }

    private synchronized void write(String key, String content) {
        // Recreates the directory if it was removed after construction; write errors are only
        // printed, never thrown.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(content.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value kept under key, or null when there is none or its time is up.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        String content = new String(bytes, UTF8);
        int space = content.indexOf(' ');
        // Only the first space splits off the prefix, so a value containing spaces comes back
        // whole; text with no space gives -1 and the file is dropped.
        long deadline = space < 0 ? -1 : Long.parseLong(content.substring(0, space));
        if (deadline < 0 || (deadline > 0 && System.currentTimeMillis() >= deadline)) {
            file.delete();
            return null;
        }
        return content.substring(space + 1);
    }
}
