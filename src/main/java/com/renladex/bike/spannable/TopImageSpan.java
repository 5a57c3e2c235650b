/*
 * An ImageSpan, built from the same constructor arguments as its base, that hangs its image from
 * the top of the text line. getSize reports the image width and, when asked for font metrics,
 * keeps the text's own ascent and moves the descent down when the image is taller than the text.
 * draw then puts the image's top at the baseline plus the ascent, which is the space getSize
 * reserved.
 */
package com.renladex.bike.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import com.edog.ELibrary;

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

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // The image hangs from the top of the text; a taller image deepens the line below.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.top = pfm.top;
            // ascent is negative; e.g. ascent -30, descent 8 and a 50 px image give max(8, -30 +
            // 50) = 20, so the line grows 12 px below the baseline, while a 30 px image keeps
            // descent 8.
            fm.descent = Math.max(pfm.descent, pfm.ascent + rect.height());
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        // The width advanced is the drawable's right edge, which equals its width when the bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        canvas.translate(x, y + paint.getFontMetricsInt().ascent);
        d.draw(canvas);
        canvas.restore();
    }
}
