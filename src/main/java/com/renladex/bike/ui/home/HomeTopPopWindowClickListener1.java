/*
 * Do-nothing click listener that HomeTopPopWindow sets each time it turns visible, so taps on it
 * are consumed.
 */
package com.renladex.bike.ui.home;

import android.view.View;

class HomeTopPopWindowClickListener1 implements View.OnClickListener {
  final HomeTopPopWindow owner;

  HomeTopPopWindowClickListener1(HomeTopPopWindow owner) {
    this.owner = owner;
  }

  // Consumes the click without any action.
  @Override public void onClick(View view) {
  }
}
