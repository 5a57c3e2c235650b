/*
 * Inflates its layout into itself and keeps the back button, the title view and two button
 * containers found there. The back button's visibility follows the calls made: a null listener or
 * any addLeftView call hides it. Each add call inflates a new button into a container, so repeated
 * calls append buttons rather than replace them. Only the last right button is kept for
 * getRightView.
 */
package com.bratarel.loginlib.ui.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;

/**
 * Title bar of a screen: a back button on the left (shown once it has a listener), the title in
 * the middle, text buttons added on either side.
 */
public class NavigationBar extends FrameLayout {
    private TextView backView;
    private TextView titleView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private View rightView;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.llloginsdk_navigation_bar, this, true);
        backView = (TextView) findViewById(R.id.llloginsdk_nav_back);
        titleView = (TextView) findViewById(R.id.llloginsdk_nav_title);
        leftContainer = (LinearLayout) findViewById(R.id.llloginsdk_nav_left);
        rightContainer = (LinearLayout) findViewById(R.id.llloginsdk_nav_right);
    }

    public void setTitleText(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        // A null listener hides the button and any other shows it; a later addLeftView hides it
        // again whatever the listener is.
        backView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /** A text button in place of the back button. */
    public TextView addLeftView(String text, View.OnClickListener listener) {
        backView.setVisibility(View.GONE);
        return addTextView(leftContainer, text, listener);
    }

    public TextView addRightView(String text, View.OnClickListener listener) {
        TextView view = addTextView(rightContainer, text, listener);
        // Overwritten on every call, so after two right buttons getRightView returns the second;
        // it stays null until the first call.
        rightView = view;
        return view;
    }

    /** The right button added last. */
    public View getRightView() {
        return rightView;
    }

    private TextView addTextView(LinearLayout container, String text, View.OnClickListener listener) {
        TextView view = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.llloginsdk_navigation_button, container, false);
        view.setText(text);
        view.setOnClickListener(listener);
        container.addView(view);
        return view;
    }
}
