package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.edog.ELibrary;

/**
 * Clickable span that holds its panel. A tap on it goes to the panel's trouble listener, if one
 * is set.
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
