/*
 * Click listener for the ERROR_BALANCE_NOTE_ENOUGH recharge button. It keeps the action and error
 * given at creation and forwards each click to ErrorCodeAction.onDialogClick8.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class ErrorCodeClickListener9 implements View.OnClickListener {
  private final ErrorCodeAction action;
  private final Throwable throwable;

  static {
    ELibrary.getLibrary().i1("MjM3");
  }

  private ErrorCodeClickListener9(ErrorCodeAction action, Throwable throwable) {
    this.action = action;
    this.throwable = throwable;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  public static View.OnClickListener create(ErrorCodeAction action, Throwable throwable) {
    return new ErrorCodeClickListener9(action, throwable);
  }

  @Override public void onClick(View v) {
    ErrorCodeAction.onDialogClick8(action, throwable, v);
  }
}
