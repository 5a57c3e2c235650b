/*
 * Click listener for the dialog's close icon. It passes each click, with the dialog captured at
 * creation, to FreeLimitDialog.onCloseClick, which dismisses it. Instances come only from
 * lambdaFactory$.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class FreeLimitDialog$$Lambda$1 implements View.OnClickListener {
     private final FreeLimitDialog dialog;

     static {
          ELibrary.getLibrary().i1("Njcw");
     }

     private FreeLimitDialog$$Lambda$1(FreeLimitDialog dialog) {
          this.dialog = dialog;
     }

     public static View.OnClickListener lambdaFactory$(FreeLimitDialog dialog) {
          return new FreeLimitDialog$$Lambda$1(dialog);
     }

     @Override
     public void onClick(View view) {
          FreeLimitDialog.onCloseClick(this.dialog, view);
     }
}
