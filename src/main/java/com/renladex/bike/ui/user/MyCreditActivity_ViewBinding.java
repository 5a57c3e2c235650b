/*
 * Connects MyCreditActivity to its layout. The constructor fills the activity's three view fields
 * and attaches a debouncing click listener to three other views, each forwarding to one handler
 * method. Those listener views are kept in fields so that unbind can detach them. unbind clears
 * the activity's fields, removes the listeners and drops the target, so it must come after
 * construction and works only once.
 */
package com.renladex.bike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class MyCreditActivity_ViewBinding<T extends MyCreditActivity> implements Unbinder {
  protected T target;

  private View creditRuleView;

  private View viewMoreView;

  private View creditNegativeView;

  @UiThread
  public MyCreditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.myCreditPoint = Utils.findRequiredViewAsType(source, R.id.tv_credit_point, "field 'myCreditPoint'", TextView.class);
    target.itemCredit = Utils.findRequiredViewAsType(source, R.id.item_credit, "field 'itemCredit'", ItemCredit.class);
    target.tvCreditTip = Utils.findRequiredViewAsType(source, R.id.tv_credit_tip, "field 'tvCreditTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_rule, "method 'onCreditRileClick'");
    creditRuleView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditRileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more, "method 'onClickViewMore'");
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_negative, "method 'onCreditNegativeClick'");
    creditNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditNegativeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCreditPoint = null;
    target.itemCredit = null;
    target.tvCreditTip = null;

    creditRuleView.setOnClickListener(null);
    creditRuleView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
    creditNegativeView.setOnClickListener(null);
    creditNegativeView = null;

    // The target is cleared last, after all of its fields have been reset.
    this.target = null;
  }
}
