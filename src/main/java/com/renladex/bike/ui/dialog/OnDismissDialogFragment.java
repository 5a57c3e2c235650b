/*
 * DialogFragment that lets a caller observe dismissal: onDismiss first runs the framework's own
 * handling and then, if a listener is set, passes it the same dialog.
 */
package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.edog.ELibrary;

public class OnDismissDialogFragment extends DialogFragment{
    static {
        ELibrary.getLibrary().i1("NjQ0");
    }

  /**
   * Only one listener is kept; a later set replaces it, and null turns notification off.
   */
  private DialogInterface.OnDismissListener dismissListener;

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }
}
