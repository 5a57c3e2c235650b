/*
 * Do-nothing click listener that HomeTopPopWindow sets once in initView, so taps on the panel are
 * consumed.
 */
package com.renladex.bike.ui.home;

import android.view.View;

class HomeTopPopWindowClickListener2 implements View.OnClickListener {
  final HomeTopPopWindow owner;

  HomeTopPopWindowClickListener2(HomeTopPopWindow owner) {
    this.owner = owner;
  }

  // Consumes the click without any action.
  @Override public void onClick(View view) {
  }
}
