/*
 * Fills the BikeMethodPop's list, tip, tab label and underline fields from the popup's content
 * view, and routes clicks on the Bluetooth and scan tab containers to onClickBt and onClickScan.
 * Lookups are by id and throw, naming the field or method, when a view is missing or of the wrong
 * class. unbind reverses all of it, and a binding can be unbound once.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BikeMethodPop_ViewBinding<T extends BikeMethodPop> implements Unbinder {
    /**
     * The two tab containers are kept only so unbind can remove their click listeners.
     */
    private View llBluetoothBike;
    private View llScanBike;
    protected T target;

    static {
        ELibrary.getLibrary().i1("NzM0");
    }

    @UiThread
    public BikeMethodPop_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvBikeMethod = Utils.findRequiredViewAsType(source, R.id.rv_bike_method, "field 'rvBikeMethod'",
                XRecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvBTbike = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_bike, "field 'tvBTbike'", TextView.class);
        target.tvScanBike = Utils.findRequiredViewAsType(source, R.id.tv_scan_bike, "field 'tvScanBike'", TextView.class);
        target.scanLine = Utils.findRequiredView(source, R.id.line_scan, "field 'scanLine'");
        target.btLine = Utils.findRequiredView(source, R.id.line_bt, "field 'btLine'");
        View view = Utils.findRequiredView(source, R.id.ll_bluetooth_bike, "method 'onClickBt'");
        this.llBluetoothBike = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not run the tab handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NzMy");
            }

            public void doClick(View view) {
                target.onClickBt();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_bike, "method 'onClickScan'");
        this.llScanBike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NzMz");
            }

            public void doClick(View view) {
                target.onClickScan();
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvBikeMethod = null;
        target.tvTip = null;
        target.tvBTbike = null;
        target.tvScanBike = null;
        target.scanLine = null;
        target.btLine = null;

        // Removing the listeners stops the tab views from holding the popup through the anonymous
        // listeners after unbinding.
        llBluetoothBike.setOnClickListener(null);
        llBluetoothBike = null;
        llScanBike.setOnClickListener(null);
        llScanBike = null;

        this.target = null;
    }
}
