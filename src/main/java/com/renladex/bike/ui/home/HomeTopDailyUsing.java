package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Panel for daily use, with a time display, a finish button and a tip line.
 */
public class HomeTopDailyUsing extends LinearLayout {

    @BindView(R.id.timeview) HomeTopTimeView timeView;
    @BindView(R.id.btn_bike_finish) Button btnFinishBike;
    @BindView(R.id.tv_tip) TextView tvTip;
    private HomeTopPopWindow homeTopPopWindow;

    static {
        ELibrary.getLibrary().i1("NzY2");
    }

    /**
     * All four constructors call initView, so setup runs however the view is created or inflated.
     */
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

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which is why this
     * overload needs the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
    }

    public void refresh() {
    }

    static void ignoreFinishClickError(HomeTopDailyUsing homeTopDailyUsing, Throwable throwable) {
        RxView.clicks(homeTopDailyUsing.btnFinishBike);
    }

    @Deprecated
    public Observable<Void> getFinishClickObserver() {
        return null;
    }

    public Button getFinishBtn() {
        return null;
    }

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
    }

}
