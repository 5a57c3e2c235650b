/*
 * Click listener for the ride ticket row of a SingleBikeOrderView. lambdaFactory$ wraps the view,
 * and each click passes that view and the clicked View to SingleBikeOrderView.launchMyRideTicket.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

/* package */ final class SingleBikeOrderView$$Lambda$1 implements View.OnClickListener {
  static {
    ELibrary.getLibrary().i1("NjAy");
  }

  private final SingleBikeOrderView view;

  private SingleBikeOrderView$$Lambda$1(SingleBikeOrderView view) {
    this.view=view;
  }

  @Override
  public void onClick(View v) {
    SingleBikeOrderView.launchMyRideTicket(view, v);
  }

  public static View.OnClickListener lambdaFactory$(SingleBikeOrderView view) {
    return new SingleBikeOrderView$$Lambda$1(view);
  }
}
