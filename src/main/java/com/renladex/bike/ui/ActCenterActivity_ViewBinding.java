/*
 * Wires ActCenterActivity's views: the constructor looks up the four views by id into the
 * activity's fields and gives the phone icon a debounced click listener that calls onClickPhone,
 * and unbind undoes both. Each lookup throws if the layout lacks the id or the view has another
 * type, naming the field or method in the message.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActCenterActivity_ViewBinding<T extends ActCenterActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("Mjcw");
  }

  protected T target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View ivPhoneView;

  @UiThread
  public ActCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLVActCenter = Utils.findRequiredViewAsType(source, R.id.ptrActCenter, "field 'mLVActCenter'", PullToRefreshListView.class);
    target.mTVErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mTVErrorTip'", TextView.class);
    target.mRLLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'mRLLoading'", RelativeLayout.class);
    target.mIVLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'mIVLoading'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onClickPhone'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("MjY5");
      }

      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of passing silently, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLVActCenter = null;
    target.mTVErrorTip = null;
    target.mRLLoading = null;
    target.mIVLoading = null;

    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;

    this.target = null;
  }
}
