/*
 * Wraps a HomeTopSingleUsing as an RxJava Action1, so each throttled click on the countdown text
 * calls showCountDownUILambda, which opens the free-limit dialog.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

final class HomeTopSingleUsingLambda implements Action1 {
  static {
    ELibrary.getLibrary().i1("Nzcx");
  }
  private final HomeTopSingleUsing using;

  private HomeTopSingleUsingLambda(HomeTopSingleUsing using) {
    this.using = using;
  }

  public static Action1 create(HomeTopSingleUsing using) {
    return new HomeTopSingleUsingLambda(using);
  }

  @Override public void call(Object o) {
    HomeTopSingleUsing.showCountDownUILambda(using, (Void) o);
  }
}
