/*
 * An ImageSpan that passes each constructor straight to its base and changes only where the image
 * is drawn: it is centred vertically on the text's glyphs instead of on the baseline or line
 * bottom. The space the span takes still comes from the inherited getSize, so only the drawing
 * position moves.
 */
package com.renladex.bike.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.edog.ELibrary;

public class BaseLineImageSpan extends ImageSpan {
  static {
    ELibrary.getLibrary().i1("MjU5");
  }

  public BaseLineImageSpan(Drawable d) {
    super(d);
  }

  public BaseLineImageSpan(Drawable d, int verticalAlignment) {
    super(d, verticalAlignment);
  }

  public BaseLineImageSpan(Context context, Uri uri) {
    super(context, uri);
  }

  public BaseLineImageSpan(Context context, Uri uri, int verticalAlignment) {
    super(context, uri, verticalAlignment);
  }

  public BaseLineImageSpan(Context context, int resourceId) {
    super(context, resourceId);
  }

  public BaseLineImageSpan(Context context, int resourceId, int verticalAlignment) {
    super(context, resourceId, verticalAlignment);
  }

  public BaseLineImageSpan(Drawable d, String source) {
    super(d, source);
  }

  public BaseLineImageSpan(Drawable d, String source, int verticalAlignment) {
    super(d, source, verticalAlignment);
  }

  public BaseLineImageSpan(Bitmap b) {
    super(b);
  }

  public BaseLineImageSpan(Bitmap b, int verticalAlignment) {
    super(b, verticalAlignment);
  }

  public BaseLineImageSpan(Context context, Bitmap b) {
    super(context, b);
  }

  public BaseLineImageSpan(Context context, Bitmap b, int verticalAlignment) {
    super(context, b, verticalAlignment);
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
    // Centred on the middle of the text's glyphs, which lies above the baseline y.
    Drawable d = getDrawable();
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // ascent is negative, so (descent + ascent) / 2 is the glyph middle measured from the
    // baseline; e.g. ascent -30 and descent 8 give -11, and a 20 px high drawable on baseline 100
    // is drawn from 100 - 11 - 10 = 79 down to 99.
    int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
    // save and restore keep the translation from carrying over into later drawing on the same
    // canvas.
    canvas.save();
    canvas.translate(x, transY);
    d.draw(canvas);
    canvas.restore();
  }

}
