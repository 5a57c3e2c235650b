/*
 * ButterKnife view binding for LLYListView: the constructor looks up three views in source and
 * writes them into the target's fields, and unbind clears them.
 */
package com.renladex.bike.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renladex.bike.R;

public class LLYListView_ViewBinding<T extends LLYListView> implements Unbinder {
  protected T target;

  @UiThread
  public LLYListView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that message.
    target.mPTRContent = Utils.findRequiredViewAsType(source, R.id.ptrContent, "field 'mPTRContent'", PullToRefreshListView.class);
    target.mTVErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mTVErrorTip'", TextView.class);
    target.mVSContent = Utils.findRequiredViewAsType(source, R.id.vsContent, "field 'mVSContent'", ViewSwitcher.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPTRContent = null;
    target.mTVErrorTip = null;
    target.mVSContent = null;

    this.target = null;
  }
}
