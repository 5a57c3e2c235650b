/*
 * Lays out one centred label per entry of the drawer_steps string array, side by side, and starts
 * with none done; setStep then marks a leading run of them as done.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;

/**
 * The steps before a first ride (sign in, deposit, real name, ride), each shown done or to do.
 */
public class DrawerStepView extends LinearLayout {
    public DrawerStepView(Context context) {
        super(context);
        init();
    }

    public DrawerStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        for (String name : getResources().getStringArray(R.array.drawer_steps)) {
            TextView step = new TextView(getContext());
            step.setText(name);
            step.setGravity(Gravity.CENTER);
            step.setTextSize(12);
            // Width 0 with weight 1 shares the row equally among the labels.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setStep(0);
    }

    /**
     * @param step how many steps are done
     */
    public void setStep(int step) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            // Labels before index step count as done: with four labels, setStep(2) marks the first
            // two, 0 or less marks none and anything above four marks all.
            view.setSelected(i < step);
            view.setTextColor(getResources().getColor(i < step ? R.color.drawer_step_done : R.color.drawer_step_todo));
        }
    }
}
