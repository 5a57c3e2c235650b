/*
 * Binds WithdrawSucceedActivity's payment method, amount and finish text views by id, and nulls
 * them again in unbind. The target is held only between construction and unbind, and a second
 * unbind throws.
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
 * Binds WithdrawSucceedActivity's payment method, amount and finish button.
 */
public class WithdrawSucceedActivity_ViewBinding<T extends WithdrawSucceedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawSucceedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not a TextView.
    target.mTVPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'mTVPaymentMethod'", TextView.class);
    target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mTVAmount'", TextView.class);
    target.mTVFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'mTVFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds no views from the binding.
    target.mTVPaymentMethod = null;
    target.mTVAmount = null;
    target.mTVFinish = null;

    this.target = null;
  }
}
