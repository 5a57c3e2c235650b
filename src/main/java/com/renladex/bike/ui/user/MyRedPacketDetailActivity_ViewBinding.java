/*
 * Binds MyRedPacketDetailActivity's view pager, tab layout and root layout by id into its fields,
 * and clears them on unbind. The target reference is held only between construction and unbind,
 * and a second unbind throws.
 */
package com.renladex.bike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Binds MyRedPacketDetailActivity's pager, tabs and root.
 */
public class MyRedPacketDetailActivity_ViewBinding<T extends MyRedPacketDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyRedPacketDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated type.
    target.mVPContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVPContent'", ViewPager.class);
    target.mTLTitles = Utils.findRequiredViewAsType(source, R.id.tlTitles, "field 'mTLTitles'", TabLayout.class);
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRLRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVPContent = null;
    target.mTLTitles = null;
    target.mRLRoot = null;

    // This null is what the check in unbind uses to detect a repeated call.
    this.target = null;
  }
}
