/*
 * Looks up the tab strip, pager and root layout of a MyRideTicketActivity, stores them in its
 * fields and clears them again in unbind.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class MyRideTicketActivity_ViewBinding<T extends MyRideTicketActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NDcx");
  }

  protected T target;

  @UiThread
  public MyRideTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTLTitles = Utils.findRequiredViewAsType(source, R.id.tlTitles, "field 'mTLTitles'", TabLayout.class);
    target.mVPContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVPContent'", ViewPager.class);
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRLRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTLTitles = null;
    target.mVPContent = null;
    target.mRLRoot = null;

    this.target = null;
  }
}
