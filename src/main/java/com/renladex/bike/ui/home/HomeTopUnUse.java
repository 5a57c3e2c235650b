/*
 * Container for one state of the home screen's top area, holding a bike info view, an address view
 * and the reservation card. Any constructor binds the three children from the top_un_use layout.
 * refresh and reset pass on to the child views, and a Boolean posted on the default EventBus can
 * trigger refresh.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;

import rx.Subscription;
import de.greenrobot.event.EventBus;

public class HomeTopUnUse extends FrameLayout {
    @BindView(R.id.home_top_bikeinfo)
    TopBikeInfoView mTopBikeInfoView;
    @BindView(R.id.home_top_address)
    TopViewAddressView mTopViewAddressView;
    @BindView(R.id.home_home_top_subscribe)
    HomeTopSubscribeView mHomeTopSubscribeView;

    private MainActivity activity;
    private Subscription refreshSubscription;

    static {
        ELibrary.getLibrary().i1("ODAw");
    }


    public HomeTopUnUse(@NonNull Context context) {
        super(context);
        initView();

    }

    public HomeTopUnUse(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public HomeTopUnUse(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopUnUse(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                        @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    /**
     * The context must be a MainActivity, otherwise the cast throws; registering with EventBus is
     * what lets onEvent receive Boolean events.
     */
    private void initView() {
        inflate(getContext(), R.layout.top_un_use, this);
        ButterKnife.bind(this);
        activity = (MainActivity) getContext();
        EventBus.getDefault().register(this);
    }


    private HomeTopPopWindow homeTopPopWindow;

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
        this.homeTopPopWindow = homeTopPopWindow;
    }


    public TopViewAddressView getTopViewAddressView() {
        return mTopViewAddressView;
    }


    public TopBikeInfoView getTopBikeInfoView() {
        return mTopBikeInfoView;
    }

    public HomeTopSubscribeView getmHomeTopSubscribeView() {
        return mHomeTopSubscribeView;
    }

    private Bike bike;
    private Order.Item order;

    /**
     * Refreshes only the address view and the reservation card, leaving the bike info view as it
     * is. The card reads BikeManager again itself, so the bike and order kept here do not steer
     * it.
     */
    public void refresh() {
        bike = BikeManager.getInstance().getCurBike();
        order = BikeManager.getInstance().getCurOrder();
        mTopViewAddressView.refresh();
        mHomeTopSubscribeView.refresh();
    }


    /**
     * Unsubscribes the stored subscription when one is set, then resets all three children; the
     * card's reset also stops its countdown.
     */
    public void reset() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        mTopBikeInfoView.reset();
        mTopViewAddressView.reset();
        mHomeTopSubscribeView.reset();
    }

    /**
     * Any Boolean posted on the default EventBus arrives here, whoever sent it; only true triggers
     * a refresh, and false is ignored.
     */
    public void onEvent(Boolean fromMapFollow) {
        if (fromMapFollow) {
            refresh();
        }
    }

}
