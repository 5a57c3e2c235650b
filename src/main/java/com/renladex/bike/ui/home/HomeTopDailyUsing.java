/*
 * Daily-package panel shown during a package ride. It holds the countdown view that the parent
 * fills, the finish button that the parent wires, and a tip line with three clickable links.
 * initView builds the tip by appending each link title after the base text and marking it with a
 * ClickableSpan that opens a guide page in the web screen. The parent re-enables the finish button
 * through refresh each time the panel is shown.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

public class HomeTopDailyUsing extends LinearLayout {

    @BindView(R.id.timeview) HomeTopTimeView timeView;
    @BindView(R.id.btn_bike_finish) Button btnFinishBike;
    @BindView(R.id.tv_tip) TextView tvTip;
    private HomeTopPopWindow homeTopPopWindow;

    static {
        ELibrary.getLibrary().i1("NzY2");
    }

    public HomeTopDailyUsing(Context context) {
        super(context);
        initView();
    }

    public HomeTopDailyUsing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.top_daily_using, this);
        ButterKnife.bind(this);
        // The tip starts with the base text; each appendSpan adds a space and one link title in
        // this order.
        SpannableStringBuilder tip = new SpannableStringBuilder(getContext().getString(R.string.daily_using_tip));
        appendSpan(tip, R.string.how_to_park_title, new HomeTopDailyUsingFirstSpan(this));
        appendSpan(tip, R.string.home_bottom_service_ride_area_description, new HomeTopDailyUsingSecondSpan(this));
        appendSpan(tip, R.string.home_bottom_service_about_portage, new HomeTopDailyUsingThirdSpan(this));
        tvTip.setText(tip);
        // Without the link movement method the spans in the tip would not receive clicks.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only re-enables the finish button.
     */
    public void refresh() {
        btnFinishBike.setEnabled(true);
    }

    /**
     * Error hook for getFinishClickObserver, reached through HomeTopDailyUsingAction.
     */
    static void ignoreFinishClickError(HomeTopDailyUsing homeTopDailyUsing, Throwable throwable) {
        RxView.clicks(homeTopDailyUsing.btnFinishBike);
    }

    @Deprecated
    public Observable<Void> getFinishClickObserver() {
        // Each call returns a new click stream; an error passes through HomeTopDailyUsingAction
        // and then continues downstream.
        return RxView.clicks(btnFinishBike).doOnError(HomeTopDailyUsingAction.create(this));
    }

    /**
     * The parent sets its own click listener on this button, which replaces any earlier listener.
     */
    public Button getFinishBtn() {
        return btnFinishBike;
    }

    /**
     * Example: with a tip of length 20 and a title of 5 characters, the space lands at 20 and the
     * span covers 21 to 26, so the space is not clickable. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended later out of this span.
     */
    private void appendSpan(SpannableStringBuilder tip, int textId, ClickableSpan span) {
        int start = tip.length();
        tip.append(' ').append(getContext().getString(textId));
        tip.setSpan(span, start + 1, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Opens one of the riding guides in the web screen.
     */
    static void openGuide(View widget, String url, int titleId) {
        WebViewActivity.launchFrom(widget.getContext(), WebViewIntentExtras.newInstance(url, true, false,
                widget.getContext().getString(titleId)));
    }

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
        this.homeTopPopWindow = homeTopPopWindow;
    }

}
