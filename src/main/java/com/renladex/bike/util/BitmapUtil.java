/*
 * Bitmap helpers: a PNG byte dump, and a deferred resize and recompress for photos before upload.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Scales the photo at path down to at most MAX_SIDE pixels a side and writes it as JPEG to
     * cache/photos; emits the new file's path.
     */
    public static Observable<String> compressBitmapObservable(final Context context, final String path) {
        // fromCallable defers the work until subscription and turns any thrown exception,
        // IOException included, into onError.
        return Observable.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Halves until the long side fits: 4000x3000 goes 4000, 2000, 1000, so sample is 4 and
            // the photo decodes near 1000x750; an unreadable file gives -1 bounds and stays at 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("can't decode " + path);
            }
            File dir = new File(context.getCacheDir(), "photos");
            dir.mkdirs();
            File out = new File(dir, "compressed_" + new File(path).getName());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            } finally {
                // Recycled whether or not writing succeeds; the output name reuses the source name
                // with a prefix, so the same source overwrites its earlier result.
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        });
    }
}
