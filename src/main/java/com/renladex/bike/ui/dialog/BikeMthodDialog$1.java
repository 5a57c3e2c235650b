/*
 * Handles a tap on a billing-method row by marking its position selected in the adapter, which
 * redraws every row. When the position is not negative, the tap also records that rule as the
 * dialog's current choice.
 */
package com.renladex.bike.ui.dialog;

import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

class BikeMthodDialog$1 implements BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener {
  static {
    ELibrary.getLibrary().i1("NjM3");
  }

  final BikeMthodDialog dialog;

  BikeMthodDialog$1(BikeMthodDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(int pos) {
    // A negative position clears the highlight but leaves the previously recorded rule in place.
    dialog.adapter.setSelectPos(pos); if (pos >= 0) {
      BikeMthodDialog.setCurRule(dialog, dialog.rules.get(pos));
    }
  }
}
