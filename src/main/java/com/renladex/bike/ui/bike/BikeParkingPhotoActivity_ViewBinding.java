/*
 * Binds BikeParkingPhotoActivity's comment text, like button and photo view, and sends like clicks
 * through a debouncing listener to onClickLikeParkingPhoto. The like button is found as a View,
 * cast to TextView for the field, and the uncast view is kept so unbind can remove the listener
 * after the fields are nulled.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

import me.relex.photodraweeview.PhotoDraweeView;

public class BikeParkingPhotoActivity_ViewBinding<T extends BikeParkingPhotoActivity> implements Unbinder {
    protected T target;
    private View likeParkingPhotoView;

    static {
        ELibrary.getLibrary().i1("NTkw");
    }

    @UiThread
    public BikeParkingPhotoActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_like_parking_photo, "field 'tvLikeParkingPhoto' and method 'onClickLikeParkingPhoto'");
        // castView checks the type and names the given field in the error on a mismatch.
        target.tvLikeParkingPhoto = Utils.castView(view, R.id.btn_like_parking_photo, "field 'tvLikeParkingPhoto'", TextView.class);
        this.likeParkingPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTg5");
            }

            @Override
            public void doClick(View p0) {
                target.onClickLikeParkingPhoto(p0);
            }
        });
        target.photoDraweeView = Utils.findRequiredViewAsType(source, R.id.parking_photo, "field 'photoDraweeView'", PhotoDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvComment = null;
        target.tvLikeParkingPhoto = null;
        target.photoDraweeView = null;
        // Removing the listener drops its reference to target; a second unbind throws before
        // reaching this line.
        this.likeParkingPhotoView.setOnClickListener(null);
        this.likeParkingPhotoView = null;
        this.target = null;
    }
}
