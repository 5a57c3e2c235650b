/*
 * Binds the drawer menu's fields to views found by id in a source view, and clears them again, as
 * a ButterKnife Unbinder. The constructor fills all ten annotated fields of DrawerSecondMenu;
 * unbind sets each of them and the held target to null. It may run once per binding.
 */
package com.renladex.bike.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class DrawerSecondMenu_ViewBinding<T extends DrawerSecondMenu> implements Unbinder {
  protected T target;

  @UiThread
  public DrawerSecondMenu_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given type; the
    // quoted string names the field in that error.
    target.mTVMyOrder = Utils.findRequiredViewAsType(source, R.id.tvMyOrder, "field 'mTVMyOrder'", TextView.class);
    target.mTVMyJourney = Utils.findRequiredViewAsType(source, R.id.tvMyJourney, "field 'mTVMyJourney'", TextView.class);
    target.mTVMyCredit = Utils.findRequiredViewAsType(source, R.id.tvMyCredit, "field 'mTVMyCredit'", TextView.class);
    target.mTVActCenter = Utils.findRequiredViewAsType(source, R.id.tvActCenter, "field 'mTVActCenter'", TextView.class);
    target.mTVReportFault = Utils.findRequiredViewAsType(source, R.id.tvReportFault, "field 'mTVReportFault'", TextView.class);
    target.mTVFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'mTVFeedback'", TextView.class);
    target.mTVPhoneCharge = Utils.findRequiredViewAsType(source, R.id.tvPhoneCharge, "field 'mTVPhoneCharge'", TextView.class);
    target.mTVInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'mTVInvite'", TextView.class);
    target.mTVMyInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'mTVMyInstruction'", TextView.class);
    target.mIVClose = Utils.findRequiredViewAsType(source, R.id.ivCloseSecondMenu, "field 'mIVClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVMyOrder = null;
    target.mTVMyJourney = null;
    target.mTVMyCredit = null;
    target.mTVActCenter = null;
    target.mTVReportFault = null;
    target.mTVFeedback = null;
    target.mTVPhoneCharge = null;
    target.mTVInvite = null;
    target.mTVMyInstruction = null;
    target.mIVClose = null;

    // Dropping the target means this binding no longer references the menu view.
    this.target = null;
  }
}
