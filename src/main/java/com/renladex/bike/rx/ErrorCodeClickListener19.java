/*
 * Click listener for the ERROR_CHARGINGERROR call-service button. It holds only the action,
 * because ErrorCodeAction.onDialogClick18 runs no hook.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class ErrorCodeClickListener19 implements View.OnClickListener {
  private final ErrorCodeAction action;

  static {
    ELibrary.getLibrary().i1("MjI4");
  }

  private ErrorCodeClickListener19(ErrorCodeAction action) {
    this.action = action;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  public static View.OnClickListener create(ErrorCodeAction action) {
    return new ErrorCodeClickListener19(action);
  }

  @Override public void onClick(View v) {
    ErrorCodeAction.onDialogClick18(action, v);
  }
}
