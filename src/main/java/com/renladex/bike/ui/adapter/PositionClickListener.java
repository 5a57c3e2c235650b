/*
 * Row click handler from BaseRecyclerViewAdapter: it keeps the position the row was bound at and
 * reports it to the adapter's item listener, read at click time and skipped when null.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.edog.ELibrary;

class PositionClickListener implements View.OnClickListener {
  final BaseRecyclerViewAdapter adapter;
  final int position;

  static {
    ELibrary.getLibrary().i1("NTQ1");
  }

  PositionClickListener(BaseRecyclerViewAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (adapter.mItemClickListener != null) {
      adapter.mItemClickListener.onItemClick(position);
    }
  }
}
