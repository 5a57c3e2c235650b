/*
 * Copies a checkbox's checked state into the dialog's hasReadRules flag, which the confirm button
 * checks before it accepts a choice.
 */
package com.renladex.bike.ui.dialog;

import android.widget.CompoundButton;

import com.edog.ELibrary;

class BikeMthodDialog$2 implements CompoundButton.OnCheckedChangeListener {
  static {
    ELibrary.getLibrary().i1("NjM4");
  }

  final BikeMthodDialog dialog;

  BikeMthodDialog$2(BikeMthodDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    BikeMthodDialog.setHasReadRules(dialog, isChecked);
  }
}
