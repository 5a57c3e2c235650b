/*
 * OK handler for the illegal-location dialog of a daily order. It forwards to
 * onNotStopIllegalLocationClick, which completes the order with fromUser and isForced both true.
 * Instances are built only through create.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

final class HomeTopBikeUsingOnClickListener implements View.OnClickListener {
  private final HomeTopBikeUsing homeTopBikeUsing;

  static {
    ELibrary.getLibrary().i1("NzQ4");
  }

  private HomeTopBikeUsingOnClickListener(HomeTopBikeUsing homeTopBikeUsing) {
    this.homeTopBikeUsing = homeTopBikeUsing;
  }

  public static View.OnClickListener create(HomeTopBikeUsing homeTopBikeUsing) {
    return new HomeTopBikeUsingOnClickListener(homeTopBikeUsing);
  }

  @Override public void onClick(View v) {
    HomeTopBikeUsing.onNotStopIllegalLocationClick(homeTopBikeUsing, v);
  }
}
