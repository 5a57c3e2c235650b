/*
 * Posted by refresh so that the marquee is rebuilt from the owner's current fields when the
 * message queue runs it, not during refresh itself.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

final class HomeTopBikeUsingRunnable implements Runnable {
  private final HomeTopBikeUsing homeTopBikeUsing;

  static {
    ELibrary.getLibrary().i1("NzQ3");
  }

  private HomeTopBikeUsingRunnable(HomeTopBikeUsing homeTopBikeUsing) {
    this.homeTopBikeUsing = homeTopBikeUsing;
  }

  public static Runnable create(HomeTopBikeUsing homeTopBikeUsing) {
    return new HomeTopBikeUsingRunnable(homeTopBikeUsing);
  }

  @Override public void run() {
    HomeTopBikeUsing.updateMarquee(homeTopBikeUsing);
  }
}
