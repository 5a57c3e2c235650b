/*
 * Binds ten view fields of a WelcomeActivity to views found by ID under a source view, and clears
 * them again on unbind. The constructor fills all the fields in one pass. unbind nulls the same
 * ten fields and drops the target, so each binding instance can be unbound only once.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    static {
        ELibrary.getLibrary().i1("NTIz");
    }

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    @UiThread
    public WelcomeActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception whose message uses the quoted field
        // description when the ID is missing under source or the view is not of the given class.
        target.mIVDefaultAd = Utils.findRequiredViewAsType(source, R.id.ivDefaultAd, "field 'mIVDefaultAd'", SimpleDraweeView.class);
        target.mFLFlash = Utils.findRequiredViewAsType(source, R.id.flFlash, "field 'mFLFlash'", FrameLayout.class);
        target.mFLAutoFlash = Utils.findRequiredViewAsType(source, R.id.flAutoFlash, "field 'mFLAutoFlash'", FrameLayout.class);
        target.mSDVFlash = Utils.findRequiredViewAsType(source, R.id.sdvFlash, "field 'mSDVFlash'", SimpleDraweeView.class);
        target.mTVSkipFlash = Utils.findRequiredViewAsType(source, R.id.tvSkipFlash, "field 'mTVSkipFlash'", TextView.class);
        // mCBAutoFlash is bound as a plain ViewGroup, so only ViewGroup methods are available
        // through it.
        target.mCBAutoFlash = Utils.findRequiredViewAsType(source, R.id.cbAutoFlash, "field 'mCBAutoFlash'", ViewGroup.class);
        target.mFLGuide = Utils.findRequiredViewAsType(source, R.id.flGuide, "field 'mFLGuide'", FrameLayout.class);
        target.mVPGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'mVPGuide'", ViewPager.class);
        target.mLLIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'mLLIndicator'", LinearLayout.class);
        target.mTVSkipAutoFlash = Utils.findRequiredViewAsType(source, R.id.tvSkipAutoFlash, "field 'mTVSkipAutoFlash'", TextView.class);
    }

    @CallSuper
    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIVDefaultAd = null;
        target.mFLFlash = null;
        target.mFLAutoFlash = null;
        target.mSDVFlash = null;
        target.mTVSkipFlash = null;
        target.mCBAutoFlash = null;
        target.mFLGuide = null;
        target.mVPGuide = null;
        target.mLLIndicator = null;
        target.mTVSkipAutoFlash = null;

        this.target = null;
    }
}
