/*
 * Lets tests take a photo on screens that call the system camera. takePhoto registers
 * MediaStoreScan under the media store authority and clicks the shutter. It then checks that an
 * image-capture intent was started for a result, writes a 64×48 blue JPEG to the EXTRA_OUTPUT path
 * and hands the activity RESULT_OK. MediaStoreScan answers only call; its other methods return
 * null or 0.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone's camera, for screens that take a photo. */
public final class Camera {
    /** The device's media store: a file handed to the camera is scanned in place (the app targets SDK 26). */
    public static class MediaStoreScan extends ContentProvider {
        /**
         * Every method name is answered the same way: arg is taken as a file path and returned as
         * a file URI under Intent.EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The shutter opens the camera, which writes a small photo to the file asked for and reports success. */
    public static void takePhoto(Activity activity, View shutter) throws Exception {
        // Registered before the shutter click, so that any media store call made from then on
        // reaches MediaStoreScan.
        Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
        shutter.performClick();
        // If the click started no activity for a result, this returns null and the test fails.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written to output.getPath(), so the URI the screen asks for must have a
        // local file path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, so the screen has to find the photo in the file it named.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
