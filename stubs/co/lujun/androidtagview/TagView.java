/*
 * A centred TextView on a pale, rounded, amber-bordered background, with padding set in dp.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small replacement for AndroidTagView (not served): one tag of a TagContainerLayout, a framed
 * label.
 */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFF8E1);
        background.setStroke(Math.max(1, (int) density), 0xFFFFB300);
        background.setCornerRadius(12 * density);
        setBackground(background);
        setTextColor(0xFF424242);
        setGravity(Gravity.CENTER);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        setText(text);
    }
}
