/*
 * Binds HomeTopSingleUsing's views from a source view, and undoes that binding. The constructor
 * looks up each required view by id and casts it to the field's type, throwing if a view is
 * missing or of the wrong type. It also gives the appeal text a debounced click that calls
 * tvAppealClick. unbind nulls every bound field and removes that click listener; a second call
 * throws because target is already null.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopSingleUsing_ViewBinding<T extends HomeTopSingleUsing> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("Nzc2");
  }
  protected T target;

  private View tvAppealView;

  @UiThread
  public HomeTopSingleUsing_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drivemessageView = Utils.findRequiredViewAsType(source, R.id.bike_info, "field 'drivemessageView'", TopViewDriveMessageView.class);
    // The appeal view is fetched once as a plain View, kept for unbind, and cast separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'tvAppealClick'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    tvAppealView = view;
    // The debounced listener ignores further clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Nzc1");
      }
      @Override
      public void doClick(View p0) {
        target.tvAppealClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvTip'", TextView.class);
    target.mVSContent = Utils.findRequiredViewAsType(source, R.id.vsContent, "field 'mVSContent'", RelativeLayout.class);
    target.mTVCheckCountDown = Utils.findRequiredViewAsType(source, R.id.tvCheckCountDown, "field 'mTVCheckCountDown'", TextView.class);
    target.mTVLockRightNow = Utils.findRequiredViewAsType(source, R.id.tvLockRightNow, "field 'mTVLockRightNow'", TextView.class);
    target.mRLNoLimit = Utils.findRequiredViewAsType(source, R.id.rlNoLimit, "field 'mRLNoLimit'", RelativeLayout.class);
    target.mRLLimit = Utils.findRequiredViewAsType(source, R.id.rlLimit, "field 'mRLLimit'", RelativeLayout.class);
    // spSmall and spBig are bound as plain Views, with no type cast.
    target.mSPSmall = Utils.findRequiredView(source, R.id.spSmall, "field 'mSPSmall'");
    target.mSPBig = Utils.findRequiredView(source, R.id.spBig, "field 'mSPBig'");
    target.mPBCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'mPBCountDown'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drivemessageView = null;
    target.tvAppeal = null;
    target.tvTip = null;
    target.mVSContent = null;
    target.mTVCheckCountDown = null;
    target.mTVLockRightNow = null;
    target.mRLNoLimit = null;
    target.mRLLimit = null;
    target.mSPSmall = null;
    target.mSPBig = null;
    target.mPBCountDown = null;

    // The listener is removed through the saved view, because the target's field is already null
    // by this point.
    tvAppealView.setOnClickListener(null);
    tvAppealView = null;

    this.target = null;
  }
}
