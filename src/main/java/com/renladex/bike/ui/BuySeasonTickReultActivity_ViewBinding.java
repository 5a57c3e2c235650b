/*
 * Binds BuySeasonTickReultActivity's four view fields and sends clicks on the return-home button
 * to onClickReturnHomePage. The listener is a DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind nulls the fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BuySeasonTickReultActivity_ViewBinding<T extends BuySeasonTickReultActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("Mjg2");
  }

  protected T target;

  /**
   * Keeps a reference to the button whose listener was set in the constructor.
   */
  private View btnReturnHome;

  @UiThread
  public BuySeasonTickReultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRLContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRLContent'", RelativeLayout.class);
    target.mTVPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'mTVPeriod'", TextView.class);
    target.mTVLiandou = Utils.findRequiredViewAsType(source, R.id.tvLiandou, "field 'mTVLiandou'", TextView.class);
    target.mTVExpire = Utils.findRequiredViewAsType(source, R.id.tvExpire, "field 'mTVExpire'", TextView.class);

    View view;
    // findRequiredView fails with the method description if the layout has no return-home button.
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClickReturnHomePage'");
    btnReturnHome = view;
    btnReturnHome.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mjg1");
      }

      @Override
      public void doClick(View p0) {
        target.onClickReturnHomePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRLContent = null;
    target.mTVPeriod = null;
    target.mTVLiandou = null;
    target.mTVExpire = null;

    this.target = null;
  }
}
