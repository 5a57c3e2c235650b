package com.renladex.bike.rx;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

/**
 * Turns a Throwable into user feedback. The static onDialogClick methods take the action
 * explicitly and reach its context through it.
 */
public class ErrorCodeAction implements Action1<Throwable> {
  /**
   * This context may or may not be an Activity. onDialogClick5 finishes it only when it is an
   * Activity other than MainActivity.
   */
  private Context context;

  static {
    ELibrary.getLibrary().i1("MjM4");
  }

  public ErrorCodeAction(Context context) {
    this.context = context;
  }

  @Override public void call(Throwable throwable) {
  }

  /**
   * onClickOK runs first, and the service phone call is then started from the same context.
   */
  static void onDialogClick0(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
    Util.callServiceTel(action.context);
  }

  /**
   * This only reports cancel, with no navigation. onDialogClick7 and onDialogClick11 behave the
   * same way.
   */
  static void onDialogClick1(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickCancel(throwable);
  }

  /**
   * Opens MainActivity first and then reports OK. onDialogClick6, 12, 15, 16 and 17 keep the same
   * order.
   */
  static void onDialogClick2(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * This only reports OK, with no navigation. onDialogClick4 and onDialogClick9 behave the same
   * way.
   */
  static void onDialogClick3(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  static void onDialogClick4(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  // Closes the hosting screen unless it is the main screen.
  static void onDialogClick5(ErrorCodeAction action, View view) {
    // A context that is not an Activity, such as the application context, has no screen to finish,
    // so it is left alone.
    if (action.context instanceof Activity) {
      Activity activity = (Activity) action.context;
      if (!(activity instanceof MainActivity)) {
        activity.finish();
      }
    }
  }

  static void onDialogClick6(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick7(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickCancel(throwable);
  }

  /**
   * After the recharge screen is launched, the error still counts as accepted through onClickOK.
   */
  static void onDialogClick8(ErrorCodeAction action, Throwable throwable, View view) {
    LiandouRechargeActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick9(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  static void onDialogClick10(ErrorCodeAction action, Throwable throwable, View view) {
    CashDepositRechargeActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick11(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickCancel(throwable);
  }

  static void onDialogClick12(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * Opens MainActivity like onDialogClick2, but reports cancel instead of OK.
   */
  static void onDialogClick13(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickCancel(throwable);
  }

  /**
   * Shows a placeholder toast and still reports OK, so the flow continues as if the dialog was
   * accepted.
   */
  static void onDialogClick14(ErrorCodeAction action, Throwable throwable, View view) {
    ToastUtil.showToast(R.string.debug_toast_still_developing);
    action.onClickOK(throwable);
  }

  static void onDialogClick15(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick16(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick17(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * Dials without calling onClickOK or onClickCancel, unlike onDialogClick0.
   */
  static void onDialogClick18(ErrorCodeAction action, View view) {
    Util.callServiceTel(action.context);
  }

  public void call(Throwable throwable, boolean dispose) {
  }

  public void onClickOK(Throwable throwable) {
  }

  public void onClickCancel(Throwable throwable) {
  }

  public void callClient(final ClientThrowable clientThrowable, boolean dispose) {
  }

  public void callService(final ServiceThrowable serviceThrowable, boolean dispose) {
  }

  public void callUnKnow(final Throwable throwable, boolean dispose) {
  }
}
