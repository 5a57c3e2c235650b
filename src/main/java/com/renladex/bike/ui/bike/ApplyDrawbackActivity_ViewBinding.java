/*
 * Binds the seven view fields of ApplyDrawbackActivity from a root view and clears them again on
 * unbind. The constructor looks each view up by id and casts it to the declared type; the field
 * text is used in the error if a view is missing or has the wrong type. unbind nulls every field
 * and then the target, so a second unbind throws.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.edog.ELibrary;

public class ApplyDrawbackActivity_ViewBinding<T extends ApplyDrawbackActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    protected T target;

    static {
        ELibrary.getLibrary().i1("NTY4");
    }

    @UiThread
    public ApplyDrawbackActivity_ViewBinding(T target, View source) {
        this.target = target;
        // No click listeners are set here; the activity wires its own clicks in initView.
        target.mTVBikeNO = Utils.findRequiredViewAsType(source, R.id.tvBikeNO, "field 'mTVBikeNO'", TextView.class);
        target.mTVOrderNO = Utils.findRequiredViewAsType(source, R.id.tvOrderNO, "field 'mTVOrderNO'", TextView.class);
        target.mPPLPhoto = Utils.findRequiredViewAsType(source, R.id.pplPhoto, "field 'mPPLPhoto'", PickPictureLayout.class);
        target.mTVCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mTVCommit'", TextView.class);
        target.mTVPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'mTVPhoneNumber'", TextView.class);
        target.mETRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mETRemark'", CharacterEditext.class);
        target.mLLCallService = Utils.findRequiredViewAsType(source, R.id.llCallService, "field 'mLLCallService'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the null check and the field clearing use the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTVBikeNO = null;
        target.mTVOrderNO = null;
        target.mPPLPhoto = null;
        target.mTVCommit = null;
        target.mTVPhoneNumber = null;
        target.mETRemark = null;
        target.mLLCallService = null;
        this.target = null;
    }
}
