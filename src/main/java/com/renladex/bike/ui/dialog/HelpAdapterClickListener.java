/*
 * Click listener for one help page image that forwards the tap to HelpAdapter.onPageClick, along
 * with the adapter and the page position it was created for, so the adapter can look up that
 * page's drawable.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class HelpAdapterClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("Njg0");
    }

  private final HelpViewPagerDialogFragment.HelpAdapter adapter;
  private final int position;
  private HelpAdapterClickListener(HelpViewPagerDialogFragment.HelpAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  public static View.OnClickListener create(HelpViewPagerDialogFragment.HelpAdapter adapter, int position) {
    return new HelpAdapterClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    HelpViewPagerDialogFragment.HelpAdapter.onPageClick(adapter, position, view);
  }
}
