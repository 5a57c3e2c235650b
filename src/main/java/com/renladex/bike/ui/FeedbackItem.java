/*
 * A LinearLayout whose four constructors each pass their arguments to the superclass and then call
 * intView, which has an empty body, so the view acts as a plain LinearLayout.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.edog.ELibrary;

public class FeedbackItem extends LinearLayout {
    static {
        ELibrary.getLibrary().i1("MzI1");
    }

    public FeedbackItem(Context context) {
        super(context);
        intView();
    }

    public FeedbackItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView();
    }

    public FeedbackItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView();
    }

    /**
     * Only usable from API 21, where the four-argument LinearLayout constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FeedbackItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        intView();
    }

    private void intView() {

    }
}
