/*
 * Close-button listener for HelpViewPagerDialogFragment that keeps the fragment it was built with
 * and dismisses that dialog on any click.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

class HelpViewPagerDialogFragmentClickListener implements View.OnClickListener{
  static {
    ELibrary.getLibrary().i1("Njgz");
  }

  final HelpViewPagerDialogFragment fragment;

  HelpViewPagerDialogFragmentClickListener( HelpViewPagerDialogFragment fragment){
    this.fragment = fragment;
  }
  @Override
  public void onClick(View view) {
    fragment.dismiss();
  }
}
