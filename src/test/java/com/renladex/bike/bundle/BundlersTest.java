/*
 * Saves a screen's Icepick state into a Bundle using the app's own bundlers, then writes that
 * bundle through a Parcel and reads it back. It restores the result into a fresh object and
 * compares every field. A bundler whose values do not survive being flattened and rebuilt fails
 * here.
 */
package com.renladex.bike.bundle;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import icepick.Icepick;
import icepick.State;

@RunWith(RobolectricTestRunner.class)
public class BundlersTest {

    /** The state the feedback and drawback screens keep, declared as they declare it. */
    static class ScreenState {
        /**
         * Each field names the bundler Icepick uses to save and restore it: two lists, a map and a
         * File.
         */
        @State(SerializableListBundler.class) List<String> imageUrl = new ArrayList<>();
        @State(MapBundler.class) Map<String, String> urlMap = new HashMap<>();
        @State(SerializableBundler.class) File imagePath;
        @State(StringArrayBundler.class) List<String> photoList = new ArrayList<>();
    }

    @Test
    public void screenStateSurvivesAParcelledBundle() {
        ScreenState before = new ScreenState();
        before.imageUrl.addAll(Arrays.asList("/up/1.jpg", "/up/2.jpg"));
        before.urlMap.put("/sdcard/a.jpg", "/up/1.jpg");
        before.imagePath = new File("/sdcard/photos/3.jpg");
        before.photoList.add("/up/3.jpg");

        Bundle saved = new Bundle();
        Icepick.saveInstanceState(before, saved);
        Parcel parcel = Parcel.obtain();
        // Writing to a Parcel forces the bundle's values to be flattened, and they are rebuilt on
        // reading. The position goes back to 0 first, or the read would start past the written
        // data.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader is passed so that the classes inside the bundle can be found
        // when it is unparcelled.
        Bundle restoredBundle = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        // A fresh ScreenState starts with empty lists, an empty map and a null file, so each
        // matching field after restore came from the bundle.
        ScreenState after = new ScreenState();
        Icepick.restoreInstanceState(after, restoredBundle);
        assertEquals(before.imageUrl, after.imageUrl);
        assertEquals(before.urlMap, after.urlMap);
        assertEquals(before.imagePath, after.imagePath);
        assertEquals(before.photoList, after.photoList);
    }
}
