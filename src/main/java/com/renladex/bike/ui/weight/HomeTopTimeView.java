/*
 * A TextView that shows a time as three colon-separated, zero-padded fields.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Hours, minutes and seconds of a running count, as "01:05:09".
 */
public class HomeTopTimeView extends TextView {

    public HomeTopTimeView(Context context) {
        super(context);
    }

    public HomeTopTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(int hour, int min, int sec) {
        // %02d pads to at least two digits but never cuts: 7 gives "07" and 125 hours gives "125";
        // nothing is carried over, so 75 seconds prints as "75".
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec));
    }
}
