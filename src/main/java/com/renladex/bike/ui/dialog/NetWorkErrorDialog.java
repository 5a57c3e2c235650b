package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.view.View;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

/**
 * Static helpers that build the network-error CommonDialog. Callers supply separate listeners for
 * the cancel and refresh actions.
 */
public class NetWorkErrorDialog {
   static {
       ELibrary.getLibrary().i1("Njg4");
   }

   public static CommonDialog shouldShowNetWorkErrorDialog(Throwable throwable, Context context,
       View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
       return null;
   }
   public static CommonDialog showNetWorkErrorDialog(Context context,
       View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
       return null;
   }

}
