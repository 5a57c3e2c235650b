/*
 * Click listener for the report button. It passes each click to FreeLimitDialog.onReportClick,
 * which collects the selected failure types and hands them to the registered report listener.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class FreeLimitDialog$$Lambda$2 implements View.OnClickListener {
     private final FreeLimitDialog dialog;

     static {
          ELibrary.getLibrary().i1("Njcx");
     }

     private FreeLimitDialog$$Lambda$2(FreeLimitDialog dialog) {
          this.dialog = dialog;
     }

     public static View.OnClickListener lambdaFactory$(FreeLimitDialog dialog) {
          return new FreeLimitDialog$$Lambda$2(dialog);
     }

     @Override
     public void onClick(View view) {
          FreeLimitDialog.onReportClick(this.dialog, view);
     }
}
