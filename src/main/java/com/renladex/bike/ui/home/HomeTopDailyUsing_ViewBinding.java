/*
 * Looks up the daily panel's countdown view, finish button and tip text by id and type and stores
 * them in the target. unbind nulls them again. A missing or wrongly typed view throws during
 * binding.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;

public class HomeTopDailyUsing_ViewBinding<T extends HomeTopDailyUsing> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NzY3");
  }

  @UiThread
  public HomeTopDailyUsing_ViewBinding(T target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'timeView'", HomeTopTimeView.class);
    target.btnFinishBike = Utils.findRequiredViewAsType(source, R.id.btn_bike_finish, "field 'btnFinishBike'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeView = null;
    target.btnFinishBike = null;
    target.tvTip = null;

    // Clearing target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
