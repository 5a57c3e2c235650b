/*
 * Binds the ten view fields of a RewardingDialogFragment to views found by id in a given root
 * view, and clears them again. The constructor fills the target's fields at once, so it must run
 * after the layout holding those ids has been inflated. unbind later sets each of those fields
 * back to null and drops the target, and it can succeed only once per binding object.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class RewardingDialogFragment_ViewBinding<T extends RewardingDialogFragment> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NzAw");
  }

  @UiThread
  public RewardingDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view is not of the given class. A layout missing any of these
    // ids therefore fails here, in the constructor, rather than at first use.
    target.mIVClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIVClose'", ImageView.class);
    target.mSDVReward = Utils.findRequiredViewAsType(source, R.id.sdvReward, "field 'mSDVReward'", SimpleDraweeView.class);
    target.mVSContentTip = Utils.findRequiredViewAsType(source, R.id.vsContentTip, "field 'mVSContentTip'", ViewSwitcher.class);
    target.mVSRewardBtn = Utils.findRequiredViewAsType(source, R.id.vsRewardBtn, "field 'mVSRewardBtn'", ViewSwitcher.class);
    target.mIVRewardingTip = Utils.findRequiredViewAsType(source, R.id.ivRewardingTip, "field 'mIVRewardingTip'", ImageView.class);
    target.mIVRewardedLeft = Utils.findRequiredViewAsType(source, R.id.ivRewardedLeft, "field 'mIVRewardedLeft'", ImageView.class);
    target.mTVRewardedMiddle = Utils.findRequiredViewAsType(source, R.id.tvRewardedMiddle, "field 'mTVRewardedMiddle'", TextView.class);
    target.mIVRewardedRight = Utils.findRequiredViewAsType(source, R.id.ivRewardedRight, "field 'mIVRewardedRight'", ImageView.class);
    target.mIVRewardingBtn = Utils.findRequiredViewAsType(source, R.id.ivRewardingBtn, "field 'mIVRewardingBtn'", ImageView.class);
    target.mTVRewardedBtn = Utils.findRequiredViewAsType(source, R.id.tvRewardedBtn, "field 'mTVRewardedBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVClose = null;
    target.mSDVReward = null;
    target.mVSContentTip = null;
    target.mVSRewardBtn = null;
    target.mIVRewardingTip = null;
    target.mIVRewardedLeft = null;
    target.mTVRewardedMiddle = null;
    target.mIVRewardedRight = null;
    target.mIVRewardingBtn = null;
    target.mTVRewardedBtn = null;

    this.target = null;
  }
}
