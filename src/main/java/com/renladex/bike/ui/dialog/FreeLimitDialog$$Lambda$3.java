/*
 * Click listener for the retry button. It passes each click to FreeLimitDialog.onRetryClick, which
 * shows child 0 of the failure switcher again and repeats the category request.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class FreeLimitDialog$$Lambda$3 implements View.OnClickListener {
     private final FreeLimitDialog dialog;

     static {
          ELibrary.getLibrary().i1("Njcy");
     }

     private FreeLimitDialog$$Lambda$3(FreeLimitDialog dialog) {
          this.dialog = dialog;
     }

     public static View.OnClickListener lambdaFactory$(FreeLimitDialog dialog) {
          return new FreeLimitDialog$$Lambda$3(dialog);
     }

     @Override
     public void onClick(View view) {
          FreeLimitDialog.onRetryClick(this.dialog, view);
     }
}
