/*
 * Wraps the refresh button's listener so the button can be built even when the caller passes null.
 * A click then does nothing; otherwise the same view is passed through.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class NetWorkErrorRefreshListener implements View.OnClickListener {
   static {
       ELibrary.getLibrary().i1("Njg3");
   }

   final View.OnClickListener refreshListener;

   NetWorkErrorRefreshListener(View.OnClickListener refreshListener) {
       this.refreshListener = refreshListener;
   }

   @Override
   public void onClick(View view) {
       if (refreshListener != null) {
           refreshListener.onClick(view);
       }
   }
}
