/*
 * Binds the row container of a HomeAroundBike by id, casting it to LinearLayout, and clears it in
 * unbind. A missing or wrongly typed view makes the lookup throw, and a second unbind throws as
 * well.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeAroundBike_ViewBinding<T extends HomeAroundBike> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NzM5");
    }

    @UiThread
    public HomeAroundBike_ViewBinding(T target, View source) {
        this.target = target;

        target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mLLContainer'",
                LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLLContainer = null;

        this.target = null;
    }
}
