/*
 * A RelativeLayout that inflates a secondary drawer menu of text entries and a close icon, then
 * slides itself in from the bottom and back out. All three constructors run initView, which
 * inflates the layout into this view, binds the fields and wires the close icon to an animated
 * hide. isShown holds the logical state, so hide does nothing unless show has run since the last
 * hide.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class DrawerSecondMenu extends RelativeLayout{

    @BindView(R.id.ivCloseSecondMenu)
    ImageView mIVClose;
    @BindView(R.id.tvMyOrder)
    TextView mTVMyOrder;
    @BindView(R.id.tvMyJourney)
    TextView mTVMyJourney;
    @BindView(R.id.tvMyCredit)
    TextView mTVMyCredit;
    @BindView(R.id.tvActCenter)
    TextView mTVActCenter;
    @BindView(R.id.tvReportFault)
    TextView mTVReportFault;
    @BindView(R.id.tvFeedback)
    TextView mTVFeedback;
    @BindView(R.id.tvPhoneCharge)
    TextView mTVPhoneCharge;
    @BindView(R.id.tvInvite)
    TextView mTVInvite;
    @BindView(R.id.tvInstruction)
    TextView mTVMyInstruction;

    /**
     * Set by show and cleared at the start of hide, not when the slide-out animation ends.
     */
    private boolean isShown = false;

    public DrawerSecondMenu(Context context) {
        super(context);
        initView(context);
    }

    public DrawerSecondMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DrawerSecondMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view so the layout's children become its own, then binds the annotated
     * fields; binding must come first because the close icon is used right after.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_drawer_second_menu, this);
        ButterKnife.bind(this, this);

        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap causes a single hide.
        RxView.clicks(mIVClose).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hide(true);
                });
    }

    public void show() {
        Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.drawer_second_in_from_bottom);
        // Fill-after keeps the view at the animation's end position instead of snapping back.
        animSlideUp.setFillAfter(true);
        // Clears any running animation before the slide-in starts, so two animations never overlap
        // on this view.
        clearAnimation();
        startAnimation(animSlideUp);
        setVisibility(VISIBLE);
        isShown = true;
    }

    public void hide(boolean isAnimation) {
        if (isShown) {
            if (isAnimation) {
                Animation animSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.drawer_second_out_to_bottom);
                animSlideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clearAnimation();
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animSlideDown.setFillAfter(true);
                clearAnimation();
                startAnimation(animSlideDown);

                // Cleared before the animation ends, so a second hide during the slide-out is a
                // no-op.
                isShown = false;
            } else {
                // Without animation the view disappears at once.
                setVisibility(GONE);
                isShown = false;
            }
        }
    }
}
