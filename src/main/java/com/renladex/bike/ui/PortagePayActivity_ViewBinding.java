/*
 * Binds the pay screen's views to the activity's fields. The constructor looks up each view by id
 * and assigns it, and unbind clears every field and then the target. Unbind may run only once; a
 * second call throws.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.PayView;
import com.edog.ELibrary;

public class PortagePayActivity_ViewBinding<T extends PortagePayActivity> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NDg2");
  }

  @UiThread
  public PortagePayActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or the view has another
    // type, and the quoted field name appears in that failure message.
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'tvRechargeTips'", TextView.class);
    target.payview = Utils.findRequiredViewAsType(source, R.id.payview, "field 'payview'", PayView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.mLLResearch = Utils.findRequiredViewAsType(source, R.id.llResearch, "field 'mLLResearch'", LinearLayout.class);
    target.mTVResearchTitle = Utils.findRequiredViewAsType(source, R.id.tvResearchTitle, "field 'mTVResearchTitle'", TextView.class);
    target.mCBResearch1 = Utils.findRequiredViewAsType(source, R.id.cbResearch1, "field 'mCBResearch1'", CheckBox.class);
    target.mCBResearch2 = Utils.findRequiredViewAsType(source, R.id.cbResearch2, "field 'mCBResearch2'", CheckBox.class);
    target.mCBResearch3 = Utils.findRequiredViewAsType(source, R.id.cbResearch3, "field 'mCBResearch3'", CheckBox.class);
    target.mIVJoinResearch = Utils.findRequiredViewAsType(source, R.id.ivJoinResearch, "field 'mIVJoinResearch'", ImageView.class);
    target.mTVOriginAmount = Utils.findRequiredViewAsType(source, R.id.tv_origin_amount, "field 'mTVOriginAmount'", TextView.class);
    target.mTVWarmTips = Utils.findRequiredViewAsType(source, R.id.tvWarmTips, "field 'mTVWarmTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops references to the view tree.
    target.btnBottom = null;
    target.tvAmount = null;
    target.tvRechargeTips = null;
    target.payview = null;
    target.tvPhoneNumber = null;
    target.mLLResearch = null;
    target.mTVResearchTitle = null;
    target.mCBResearch1 = null;
    target.mCBResearch2 = null;
    target.mCBResearch3 = null;
    target.mIVJoinResearch = null;
    target.mTVOriginAmount = null;
    target.mTVWarmTips = null;

    // Cleared last, which makes any later unbind call throw.
    this.target = null;
  }
}
