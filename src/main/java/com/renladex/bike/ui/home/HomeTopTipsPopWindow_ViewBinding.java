/*
 * Binds the tvAddress field of a HomeTopTipsPopWindow to the tv_address view found in the source
 * view, and clears it on unbind. If the view is missing or has the wrong type,
 * findRequiredViewAsType throws with the field named in the message.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class HomeTopTipsPopWindow_ViewBinding<T extends HomeTopTipsPopWindow> implements Unbinder {
    protected T target;

    @UiThread
    public HomeTopTipsPopWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAddress = null;

        this.target = null;
    }
}
