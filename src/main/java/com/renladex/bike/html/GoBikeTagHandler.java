/*
 * Handles the custom font1 tag while HTML is parsed. An opening tag drops a zero-width Font marker
 * span holding its color and size attributes at the current end of the text. The closing tag finds
 * a marker, removes it, and applies a colour span and an absolute size span over the text written
 * since. Other tags, and output that is not a SpannableStringBuilder, are ignored. The Context is
 * used only to turn sp sizes into pixels.
 */
package com.renladex.bike.html;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.edog.ELibrary;

import org.xml.sax.Attributes;

public class GoBikeTagHandler implements HtmlTagHandler.TagHandler {

    private Context context;

    static {
        ELibrary.getLibrary().i1("MTQ3");
    }

    public GoBikeTagHandler(Context context) {
        this.context = context;
    }

    private static final String FONT = "font1";

    /**
     * Marks where a font tag opened, with its colour and size (sp).
     */
    private static class Font {
        final String color;
        final String size;

        Font(String color, String size) {
            this.color = color;
            this.size = size;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          Attributes attributes) {
        if (FONT.equalsIgnoreCase(tag) && output instanceof SpannableStringBuilder) {
            if (opening) {
                startFont((SpannableStringBuilder) output, attributes);
            } else {
                endFont((SpannableStringBuilder) output);
            }
        }
    }

    private void endFont(SpannableStringBuilder s) {
        int len = s.length();
        // Takes the last marker that getSpans returns as the one this closing tag ends.
        Font[] marks = s.getSpans(0, len, Font.class);
        // A closing tag with no open marker changes nothing.
        if (marks.length == 0) {
            return;
        }
        Font font = marks[marks.length - 1];
        int start = s.getSpanStart(font);
        s.removeSpan(font);
        // Empty content: the marker is removed and no style spans are added.
        if (start == len) {
            return;
        }
        // An unparsable colour is skipped silently and the size is still tried.
        if (!TextUtils.isEmpty(font.color)) {
            try {
                s.setSpan(new ForegroundColorSpan(Color.parseColor(font.color)), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!TextUtils.isEmpty(font.size)) {
            try {
                // Size is in sp, scaled by the display's scaled density and truncated to int. For
                // example, size 16 at a scaled density of 2.0 gives 32 px.
                float sp = Float.parseFloat(font.size);
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
                s.setSpan(new AbsoluteSizeSpan(px), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private void startFont(SpannableStringBuilder s, Attributes attributes) {
        String color = attributes == null ? null : attributes.getValue("color");
        String size = attributes == null ? null : attributes.getValue("size");
        int len = s.length();
        // SPAN_MARK_MARK keeps this zero-length mark at the tag's position while later text is
        // appended after it, so endFont can read the start. Missing attributes are stored as null
        // and skipped later.
        s.setSpan(new Font(color, size), len, len, Spanned.SPAN_MARK_MARK);
    }
}
