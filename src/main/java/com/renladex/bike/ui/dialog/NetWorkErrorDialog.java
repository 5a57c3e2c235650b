/*
 * Shows a two-button network error dialog through CommonDialog. The cancel button is wired
 * straight to the caller's listener. The refresh button is wrapped in NetWorkErrorRefreshListener
 * so that a null refresh listener is tolerated. shouldShowNetWorkErrorDialog checks the error type
 * before showing anything.
 */
package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

public class NetWorkErrorDialog {
   static {
       ELibrary.getLibrary().i1("Njg4");
   }

   public static CommonDialog shouldShowNetWorkErrorDialog(Throwable throwable, Context context,
       View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
       // Only a failure to reach the server gets this dialog; the caller handles the others.
       if (throwable instanceof ClientThrowable) {
           return showNetWorkErrorDialog(context, cancelListener, refreshListener);
       }
       // A null result tells the caller that no dialog was shown.
       return null;
   }
   public static CommonDialog showNetWorkErrorDialog(Context context,
       View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
       // Returns what CommonDialog.show returns, so the caller can keep a handle on the dialog.
       return CommonDialog.show(context, CommonDialog.paramsBuilder(context)
           .setTitle(R.string.network_error_title)
           .setMessage(R.string.llloginsdk_network_error)
           .setCancelButton(R.string.P1_0_D2_2, cancelListener)
           .setOkButton(R.string.network_error_refresh, new NetWorkErrorRefreshListener(refreshListener))
           .build());
   }

}
