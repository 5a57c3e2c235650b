/*
 * Rewrites TextView content with spans. addHrefClick swaps each link span of the current text for
 * the caller's ClickableSpan and then makes links tappable. createCustomTypeface builds a styled
 * string for callers to set themselves.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class SpanableUtil {

    /**
     * The links (&lt;a href&gt;) of the text shown by textView run clickableSpan instead, in color.
     */
    public static void addHrefClick(TextView textView, int color, ClickableSpan clickableSpan) {
        // The builder copies the displayed text and its spans so they can be replaced, and the
        // result is set back afterwards.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        for (URLSpan url : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(url);
            int end = builder.getSpanEnd(url);
            // The URLSpan is removed first, so a tap runs only clickableSpan and does not also
            // open the link's address.
            builder.removeSpan(url);
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        show(textView, color, builder);
    }

    private static void show(TextView textView, int color, CharSequence text) {
        textView.setText(text);
        textView.setLinkTextColor(color);
        // ClickableSpan only gets taps through a movement method like this one; without it the
        // links show in color but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * text in the light sans-serif face at size dp.
     */
    public static Spannable createCustomTypeface(Context context, int size, String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new TypefaceSpan("sans-serif-light"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag reads size as dp, so 14 gives 14dp whatever the screen density.
        span.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
