/*
 * Butter Knife binding for RouteNaviActivity. The constructor looks up the navigation bar, the map
 * navigation view and the compass image in the source view and stores them in the target's fields.
 * It also sends clicks on the compass intro layout to the activity's handler. unbind undoes all of
 * this, and each binding can be unbound only once.
 */
package com.renladex.bike.ui.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.amap.api.navi.AMapNaviView;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.widget.NavigationBar;

public class RouteNaviActivity_ViewBinding<T extends RouteNaviActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the compass intro layout.
     */
    private View view2131624375;

    @UiThread
    public RouteNaviActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
        target.ivNaviCompass = Utils.findRequiredViewAsType(source, R.id.navi_compass, "field 'ivNaviCompass'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.navi_compass_intro_layout, "method 'onClickNaviCompassIntroLayout'");
        view2131624375 = view;
        // The debouncing listener ignores quick repeat clicks, so one double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("ODI3");
            }

            @Override
            public void doClick(View view) {
                target.onClickNaviCompassIntroLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of writing into fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationBar = null;
        target.mAMapNaviView = null;
        target.ivNaviCompass = null;

        // Removing the listener drops the anonymous class's hold on target, so the view no longer
        // keeps the activity reachable.
        view2131624375.setOnClickListener(null);
        view2131624375 = null;

        // Cleared last, so any later unbind call hits the null check above.
        this.target = null;
    }
}
