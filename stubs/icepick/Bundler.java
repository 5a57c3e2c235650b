package icepick;

import android.os.Bundle;

/**
 * Small replacement for Icepick (not served): puts a field's value into a Bundle and reads it back.
 */
public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
