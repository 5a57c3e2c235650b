/*
 * Connects an InviteActivity to its inflated layout: the constructor fills the tip field and
 * attaches debouncing click listeners, and unbind reverses both. The view with id wechatmoments
 * calls onClickWechat and the view with id wechat calls onClickWechatMoments, so the method
 * bodies, not the ids, decide which share scene is used.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("MzQy");
  }

  protected T target;

  private View wechatmomentsView;

  private View wechatView;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTVInvitationTip = Utils.findRequiredViewAsType(source, R.id.tvInvitationTip, "field 'mTVInvitationTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wechatmoments, "method 'onClickWechat'");
    wechatmomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("MzQw");
      }

      @Override
      public void doClick(View p0) {
        target.onClickWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClickWechatMoments'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("MzQx");
      }

      @Override
      public void doClick(View p0) {
        target.onClickWechatMoments();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVInvitationTip = null;

    wechatmomentsView.setOnClickListener(null);
    wechatmomentsView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;

    this.target = null;
  }
}
