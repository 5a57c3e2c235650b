package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.edog.ELibrary;

/**
 * Clickable span that holds its panel. Its onClick does nothing, so tapping it has no effect.
 */
class HomeTopSingleUsingSpan extends ClickableSpan {
  static {
    ELibrary.getLibrary().i1("Nzcy");
  }
  final HomeTopSingleUsing owner;

  HomeTopSingleUsingSpan(HomeTopSingleUsing owner) {
    this.owner = owner;
  }

  @Override public void onClick(View widget) {
    if (owner.mTroubleListener != null) {
      owner.mTroubleListener.onClick(widget);
    }
  }
}
