/*
 * Fills thirteen view fields of a HomeTopActivityBikePopWindow from its source view and clears the
 * same thirteen in unbind. Each lookup is by id and casts to the field's type, among them a Fresco
 * SimpleDraweeView and a TagContainerLayout; a missing id or a view of another class throws, with
 * the quoted string naming the field. Several field names differ from their ids, such as mIVClose
 * for ivRewardClose and mTCLActTags for tclActivityTags, so trace a layout view by its id.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeTopActivityBikePopWindow_ViewBinding<T extends HomeTopActivityBikePopWindow> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NzQ2");
    }

    @UiThread
    public HomeTopActivityBikePopWindow_ViewBinding(T target, View source) {
        this.target = target;

        // Adding a view field means adding both its lookup here and its null assignment in unbind,
        // or the view stays referenced after unbinding.
        target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRLRoot'", RelativeLayout.class);
        target.mTVFindBike = Utils.findRequiredViewAsType(source, R.id.tvFindBike, "field 'mTVFindBike'",
                TextView.class);
        target.mTVBikeCode = Utils.findRequiredViewAsType(source, R.id.tvBikeCode, "field 'mTVBikeCode'", TextView.class);
        target.mTCLActTags = Utils.findRequiredViewAsType(source, R.id.tclActivityTags, "field 'mTCLActTags'",
                TagContainerLayout.class);
        target.mSDVRedPackage =
                Utils.findRequiredViewAsType(source, R.id.sdvRedPackage, "field 'mSDVRedPackage'", SimpleDraweeView.class);
        target.mTVDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTVDistance'", TextView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTVTime'", TextView.class);
        target.mTVBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'mTVBattery'", TextView.class);
        target.mTVActTip = Utils.findRequiredViewAsType(source, R.id.tvActivityTip, "field 'mTVActTip'", TextView.class);
        target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTVAddress'", TextView.class);
        target.mTVCheckDetail =
                Utils.findRequiredViewAsType(source, R.id.tvBtnCheckDetail, "field 'mTVCheckDetail'", TextView.class);
        target.mIVClose = Utils.findRequiredViewAsType(source, R.id.ivRewardClose, "field 'mIVClose'", ImageView.class);
        target.mRLContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRLContent'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check relies on target being cleared at the end of unbind, so unbind can
        // succeed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRLRoot = null;
        target.mTVFindBike = null;
        target.mTVBikeCode = null;
        target.mTCLActTags = null;
        target.mSDVRedPackage = null;
        target.mTVDistance = null;
        target.mTVTime = null;
        target.mTVBattery = null;
        target.mTVActTip = null;
        target.mTVAddress = null;
        target.mTVCheckDetail = null;
        target.mIVClose = null;
        target.mRLContent = null;

        this.target = null;
    }
}
