/*
 * Binds WithdrawActivity's withdraw amount, apply button and protocol text views by id, and nulls
 * them again in unbind. The target is kept only between the two calls, and a repeated unbind
 * throws.
 */
package com.renladex.bike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Binds WithdrawActivity's amount, apply button and protocol link.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTVwithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAmount, "field 'mTVwithdrawAmount'", TextView.class);
    target.mTVApplyWithdraw = Utils.findRequiredViewAsType(source, R.id.tvApplyWithdraw, "field 'mTVApplyWithdraw'", TextView.class);
    // The protocol view's layout id is tvWithdrawTipProtocol while the field is mTVTipProtocol;
    // the quoted name is used only in the error message when the lookup fails.
    target.mTVTipProtocol = Utils.findRequiredViewAsType(source, R.id.tvWithdrawTipProtocol, "field 'mTVTipProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVwithdrawAmount = null;
    target.mTVApplyWithdraw = null;
    target.mTVTipProtocol = null;

    // With target null, a later unbind hits the check above.
    this.target = null;
  }
}
