/*
 * Binds BikeConfirmActivity's nine annotated view fields to their layout ids and clears them
 * again. The constructor looks up each id in the source view as a required view of the field's
 * type. unbind sets every field and the stored target to null, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeConfirmActivity_ViewBinding<T extends BikeConfirmActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind, and is null afterwards.
     */
    protected T target;

    static {
        ELibrary.getLibrary().i1("Mjgx");
    }

    @UiThread
    public BikeConfirmActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when an id is missing or
        // has another view type, so the layout ids and the field types must stay in step.
        target.tvDailyRentIntro = Utils.findRequiredViewAsType(source, R.id.tv_rent_explain, "field 'tvDailyRentIntro'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.laindou_balance, "field 'tvBalance'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.hasReadRules = Utils.findRequiredViewAsType(source, R.id.cb_has_read_rule, "field 'hasReadRules'", CheckBox.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikecode, "field 'tvBikeCode'", TextView.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.tvPackageTimeType = Utils.findRequiredViewAsType(source, R.id.tv_package_time_type, "field 'tvPackageTimeType'", TextView.class);
        target.tvUnlockTime = Utils.findRequiredViewAsType(source, R.id.tv_unloked_time, "field 'tvUnlockTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the field clearing work on one reference before the
        // stored target is dropped.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDailyRentIntro = null;
        target.tvBalance = null;
        target.tvPrice = null;
        target.hasReadRules = null;
        target.btn_confirm = null;
        target.tvBikeCode = null;
        target.tvWalletBalance = null;
        target.tvPackageTimeType = null;
        target.tvUnlockTime = null;

        this.target = null;
    }
}
