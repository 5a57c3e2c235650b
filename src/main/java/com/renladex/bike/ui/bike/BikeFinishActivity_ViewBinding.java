package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

/**
 * Binds BikeFinishActivity's view fields from a root view and releases them on unbind. The share
 * view is stored both in the target's field and in shareView, so unbind can detach its click
 * listener after the target's fields are nulled. Share clicks go through a
 * DebouncingOnClickListener to target.onClickShare. The other twelve views are plain lookups with
 * no listeners.
 */
public class BikeFinishActivity_ViewBinding<T extends BikeFinishActivity> implements Unbinder {
    protected T target;
    /**
     * Separate reference to the share view, needed because unbind clears target.share before it
     * removes the listener.
     */
    private View shareView;

    static {
        ELibrary.getLibrary().i1("NTg1");
    }

    @UiThread
    public BikeFinishActivity_ViewBinding(T target, View source) {
        this.target = target;
        // share is bound as a plain View, so no cast is made; the message names both the field and
        // the click method for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClickShare'");
        target.share = view;
        this.shareView = view;
        // ButterKnife's debouncing wrapper ignores rapid repeat clicks and calls doClick
        // otherwise; the anonymous class holds target, so it reaches the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTg0");
            }

            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        // bottomView is also kept as a plain View; the remaining lookups cast to TextView,
        // ImageView or LinearLayout and fail if the layout's type differs.
        target.bottomView = Utils.findRequiredView(source, R.id.bottomview, "field 'bottomView'");
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvOrderName'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
        target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'tvBikeTime'", TextView.class);
        target.tvBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_bike_distance, "field 'tvBikeDistance'", TextView.class);
        target.priceMarker = Utils.findRequiredViewAsType(source, R.id.iv_season_ticks_icon, "field 'priceMarker'", ImageView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        target.tvRealPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_real_price0, "field 'tvRealPrice0'", TextView.class);
        target.tvMistakePark = Utils.findRequiredViewAsType(source, R.id.mistake_park, "field 'tvMistakePark'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.llCallService = Utils.findRequiredViewAsType(source, R.id.llCallService, "field 'llCallService'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy of target is checked first, so a second unbind throws before any field is
        // touched.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.share = null;
        target.bottomView = null;
        target.tvOrderName = null;
        target.tvReason = null;
        target.tvDisplayPrice = null;
        target.tvBikeTime = null;
        target.tvBikeDistance = null;
        target.priceMarker = null;
        target.tvRealPrice = null;
        target.tvRealPrice0 = null;
        target.tvMistakePark = null;
        target.tvPhoneNumber = null;
        target.llCallService = null;
        // Removing the listener releases the anonymous listener's reference to the target.
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.target = null;
    }
}
