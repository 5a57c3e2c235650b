/*
 * Binds MyRedPacketActivity's seven view fields from a source view and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up each view by id and assigns
 * it straight into the target's fields. unbind sets every one of those fields back to null and
 * drops the target. The target is held only between these two calls, and unbind works once.
 */
package com.renladex.bike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Binds MyRedPacketActivity's balance, income and link views.
 */
public class MyRedPacketActivity_ViewBinding<T extends MyRedPacketActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MyRedPacketActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or its view has another
    // type; the quoted field name is used in that error message.
    target.mTVBalanceTip = Utils.findRequiredViewAsType(source, R.id.tvBalanceTip, "field 'mTVBalanceTip'", TextView.class);
    target.mTVBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'mTVBalance'", TextView.class);
    target.mTVWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'mTVWithdraw'", TextView.class);
    target.mTVIncomeToday = Utils.findRequiredViewAsType(source, R.id.tvIncomeToday, "field 'mTVIncomeToday'", TextView.class);
    target.mTVIncomeHistory = Utils.findRequiredViewAsType(source, R.id.tvIncomeHistory, "field 'mTVIncomeHistory'", TextView.class);
    target.mTVRedPacketProtocol = Utils.findRequiredViewAsType(source, R.id.tvRedPacketProtocol, "field 'mTVRedPacketProtocol'", TextView.class);
    target.mRLRedPacketGuide = Utils.findRequiredViewAsType(source, R.id.rlRedPacketGuide, "field 'mRLRedPacketGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no views after unbinding.
    target.mTVBalanceTip = null;
    target.mTVBalance = null;
    target.mTVWithdraw = null;
    target.mTVIncomeToday = null;
    target.mTVIncomeHistory = null;
    target.mTVRedPacketProtocol = null;
    target.mRLRedPacketGuide = null;

    // Dropping the target means this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
