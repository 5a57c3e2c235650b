/*
 * Raw Action1 used as the error hook of the finish-click stream. It casts the incoming object to
 * Throwable and forwards it to ignoreFinishClickError.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

final class HomeTopDailyUsingAction implements Action1 {
  private final HomeTopDailyUsing homeTopDailyUsing;

  static {
    ELibrary.getLibrary().i1("NzYy");
  }

  private HomeTopDailyUsingAction(HomeTopDailyUsing homeTopDailyUsing) {
    this.homeTopDailyUsing = homeTopDailyUsing;
  }

  public static Action1 create(HomeTopDailyUsing homeTopDailyUsing) {
    return new HomeTopDailyUsingAction(homeTopDailyUsing);
  }

  @Override public void call(Object throwable) {
    HomeTopDailyUsing.ignoreFinishClickError(homeTopDailyUsing, (Throwable) throwable);
  }
}
