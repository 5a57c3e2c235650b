/*
 * Turns HTML text or a string resource into a Spanned. Resources, with optional format arguments,
 * are resolved through the Context, and parsing goes through HtmlTagHandler with a
 * GoBikeTagHandler for the custom font1 tag.
 */
package com.renladex.bike.html;

import android.content.Context;
import android.text.Spanned;

import com.edog.ELibrary;

public class GoBikeHtml {

    static {
        ELibrary.getLibrary().i1("MTQ2");
    }

    public static Spanned fromHtml(Context context, int resId) {
        return fromHtml(context, context.getString(resId));
    }

    public static Spanned fromHtml(Context context, int resId, Object...formatArgs) {
        String source = context.getString(resId, formatArgs);
        return fromHtml(context, source);
    }

    public static Spanned fromHtml(Context context, String source) {
        return HtmlTagHandler.fromHtml(source, null, new GoBikeTagHandler(context));
    }
}
