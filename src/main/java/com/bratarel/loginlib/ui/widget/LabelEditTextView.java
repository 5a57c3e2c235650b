/*
 * A horizontal row holding a TextView followed by an EditText; giving the EditText zero width and
 * weight 1 lets it take all the width the TextView leaves.
 */
package com.bratarel.loginlib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A label followed by an input field, in one row. */
public class LabelEditTextView extends LinearLayout {

    public LabelEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(new TextView(context));
        addView(new EditText(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
