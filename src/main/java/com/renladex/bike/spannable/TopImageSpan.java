package com.renladex.bike.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import com.edog.ELibrary;

/**
 * Overrides both getSize and draw, so it controls the reserved width and line metrics as well as
 * where the image is painted.
 */
public class TopImageSpan extends ImageSpan {
    static {
        ELibrary.getLibrary().i1("MjYy");
    }

    public TopImageSpan(Drawable d) {
        super(d);
    }

    public TopImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public TopImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public TopImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public TopImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public TopImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public TopImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public TopImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public TopImageSpan(Bitmap b) {
        super(b);
    }

    public TopImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public TopImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public TopImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    /**
     * Returns the span width in pixels. fm can be null. When it is not, the span may change the
     * line's ascent and descent through it.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return 0;
    }

    /**
     * top and bottom are the line bounds, y is the baseline and x is the left edge of the span.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
