/*
 * Click listener for the ERROR_BIKE_FINISH_CANNOT_FEEDBACK OK button. It holds only the action,
 * since ErrorCodeAction.onDialogClick5 just closes the screen.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class ErrorCodeClickListener6 implements View.OnClickListener {
  private final ErrorCodeAction action;

  static {
    ELibrary.getLibrary().i1("MjM0");
  }

  private ErrorCodeClickListener6(ErrorCodeAction action) {
    this.action = action;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  public static View.OnClickListener create(ErrorCodeAction action) {
    return new ErrorCodeClickListener6(action);
  }

  @Override public void onClick(View v) {
    ErrorCodeAction.onDialogClick5(action, v);
  }
}
