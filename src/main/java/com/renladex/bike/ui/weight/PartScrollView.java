/*
 * Reports where the view sits on every scroll change; the listener is called each time, not only
 * when the position enters a new region.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells whether it is scrolled to the top, to the bottom or in between.
 */
public class PartScrollView extends ScrollView {
    private IScrollToTopBottomListener mListener;

    public PartScrollView(Context context) {
        super(context);
    }

    public PartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollWhereListener(IScrollToTopBottomListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll is only passed on to ScrollView.
        if (mListener == null) {
            return;
        }
        View child = getChildAt(0);
        // Top is checked first; otherwise it is bottom when the window reaches the child's end:
        // child 2000px, view 800px and t 1200 give 2000 >= 2000.
        if (t <= 0) {
            mListener.onScrollToTop();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            mListener.onScrollToBottom();
        } else {
            mListener.onScrollToCenter();
        }
    }

    public interface IScrollToTopBottomListener {
        void onScrollToTop();

        void onScrollToBottom();

        void onScrollToCenter();
    }
}
