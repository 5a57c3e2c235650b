package com.renladex.bike.html;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.edog.ELibrary;

import org.xml.sax.Attributes;

/**
 * Tag handler for HtmlTagHandler. It keeps the Context passed in, so holding this handler also
 * holds that Context.
 */
public class GoBikeTagHandler implements HtmlTagHandler.TagHandler {

    private Context context;

    static {
        ELibrary.getLibrary().i1("MTQ3");
    }

    public GoBikeTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          Attributes attributes) {
    }

    private void endFont(SpannableStringBuilder s) {

    }

    private void startFont(SpannableStringBuilder s, Attributes attributes) {


    }
}
