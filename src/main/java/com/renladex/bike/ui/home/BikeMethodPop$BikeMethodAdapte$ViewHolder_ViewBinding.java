/*
 * Fills the four view fields of a bike-method row holder, looking each id up in the row view and
 * casting it to the field's type, and clears them again in unbind. A missing id or a view of the
 * wrong class makes the lookup throw, and the quoted description string names the field in that
 * error.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMethodPop$BikeMethodAdapte$ViewHolder_ViewBinding<T extends BikeMethodPop.BikeMethodAdapte.ViewHolder>
        implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NzI5");
    }

    @UiThread
    public BikeMethodPop$BikeMethodAdapte$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.cbBikeMethod = Utils.findRequiredViewAsType(source, R.id.cb_bike_method, "field 'cbBikeMethod'",
                CheckBox.class);
        target.tvOriginalPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvDisplayPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // Copying to a local and checking for null makes a second unbind throw instead of silently
        // doing nothing; the check works because target is cleared as the last step below.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.cbBikeMethod = null;
        target.tvOriginalPrice = null;
        target.tvDisplayPrice = null;

        this.target = null;
    }
}
