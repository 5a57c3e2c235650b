/*
 * Turns an error from an Rx stream into feedback for the user. A ClientThrowable becomes a fixed
 * network toast. A ServiceThrowable with a known code becomes a CommonDialog whose buttons are
 * ErrorCodeClickListener objects. Anything else is toasted with its message. Each listener calls
 * back into one static onDialogClick method here, which may open another screen and then runs the
 * onClickOK or onClickCancel hook. The single field, context, hosts the dialogs and is the origin
 * of every screen launched.
 */
package com.renladex.bike.rx;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.BaseActivity;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

public class ErrorCodeAction implements Action1<Throwable> {
  /**
   * Shows dialogs, launches screens and dismisses the loading overlay; features of Activity and
   * BaseActivity apply only when the context is one of those.
   */
  private Context context;

  static {
    ELibrary.getLibrary().i1("MjM4");
  }

  public ErrorCodeAction(Context context) {
    this.context = context;
  }

  /**
   * As a one-argument Rx error action, it always dismisses the loading overlay first.
   */
  @Override public void call(Throwable throwable) {
    call(throwable, true);
  }

  /**
   * Each onDialogClickN is reached from ErrorCodeClickListener N+1. This one is the
   * ERROR_ACCOUNT_FROZEN call-service button: the OK hook runs before the service phone call
   * starts.
   */
  static void onDialogClick0(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
    Util.callServiceTel(action.context);
  }

  /**
   * Cancel button of the ERROR_ACCOUNT_FROZEN dialog.
   */
  static void onDialogClick1(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickCancel(throwable);
  }

  /**
   * Go-home button of the ERROR_HAS_BEEN_SUBSCRIBE dialog: opens the main screen, then runs the OK
   * hook.
   */
  static void onDialogClick2(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * OK button of the ERROR_DEPOSIT_ALREADY_CHARGED dialog; only the hook runs.
   */
  static void onDialogClick3(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  /**
   * OK button of the ERROR_REPORT_FAILURE_BIKE_IN_USE dialog; only the hook runs.
   */
  static void onDialogClick4(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  // Closes the hosting screen unless it is the main screen.
  static void onDialogClick5(ErrorCodeAction action, View view) {
    // Only an Activity can be finished. With any other context the click does nothing, and neither
    // hook runs, since no throwable is held.
    if (action.context instanceof Activity) {
      Activity activity = (Activity) action.context;
      if (!(activity instanceof MainActivity)) {
        activity.finish();
      }
    }
  }

  /**
   * Go-home button of the ERROR_PORTAGE_ORDER_HAS_FINISHED dialog.
   */
  static void onDialogClick6(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * Cancel button of the ERROR_BALANCE_NOTE_ENOUGH dialog.
   */
  static void onDialogClick7(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickCancel(throwable);
  }

  /**
   * Recharge button of the ERROR_BALANCE_NOTE_ENOUGH dialog opens the Liandou recharge screen
   * before the OK hook.
   */
  static void onDialogClick8(ErrorCodeAction action, Throwable throwable, View view) {
    LiandouRechargeActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  static void onDialogClick9(ErrorCodeAction action, Throwable throwable, View view) {
    action.onClickOK(throwable);
  }

  /**
   * Recharge button of the ERROR_DEPOSIT_NOT_ENOUGH dialog opens the cash-deposit recharge screen
   * before the OK hook.
   */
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
   * Go-home button of the ERROR_DEPOSIT_FROZEN dialog; unlike the other go-home buttons, it ends
   * with the cancel hook.
   */
  static void onDialogClick13(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickCancel(throwable);
  }

  /**
   * OK button of the ERROR_NOT_STOP_NEED_PORTAGE dialog shows the still-developing toast before
   * the OK hook.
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

  /**
   * Shared by both out-of-area codes.
   */
  static void onDialogClick17(ErrorCodeAction action, Throwable throwable, View view) {
    MainActivity.launchFrom(action.context);
    action.onClickOK(throwable);
  }

  /**
   * Call-service button of the ERROR_CHARGINGERROR dialog. No throwable is held, so no hook runs.
   */
  static void onDialogClick18(ErrorCodeAction action, View view) {
    Util.callServiceTel(action.context);
  }

  /**
   * dispose: close the screen's loading overlay first.
   */
  public void call(Throwable throwable, boolean dispose) {
    // Dismissal comes before routing, so the overlay is gone whatever feedback follows.
    if (dispose && context instanceof BaseActivity) {
      ((BaseActivity) context).dismisLoading();
    }
    // ClientThrowable is checked first and ServiceThrowable next; any other throwable goes to
    // callUnKnow.
    if (throwable instanceof ClientThrowable) {
      callClient((ClientThrowable) throwable, dispose);
    } else if (throwable instanceof ServiceThrowable) {
      callService((ServiceThrowable) throwable, dispose);
    } else {
      callUnKnow(throwable, dispose);
    }
  }

  /**
   * Both hooks are empty here; a subclass overrides them to react to the user's button choice.
   */
  public void onClickOK(Throwable throwable) {
  }

  public void onClickCancel(Throwable throwable) {
  }

  /**
   * Shows the same network-error toast whatever the cause or response body.
   */
  public void callClient(final ClientThrowable clientThrowable, boolean dispose) {
    ToastUtil.showToast(R.string.error_code_network);
  }

  /**
   * A dialog for each code the app knows what to do with; the server's message otherwise.
   */
  public void callService(final ServiceThrowable serviceThrowable, boolean dispose) {
    // Title and message are set before the code is examined, so every dialog shows the server's
    // own text.
    CommonDialog.Params.Builder builder = CommonDialog.paramsBuilder(context)
        .setTitle(R.string.error_code_title)
        .setMessage(serviceThrowable.getMessage());
    // For example, ERROR_BALANCE_NOTE_ENOUGH yields a cancel button (listener 8) and a recharge
    // button (listener 9).
    switch (serviceThrowable.getCode()) {
      case ErrorCode.ERROR_ACCOUNT_FROZEN:
        builder.setOkButton(R.string.error_code_call_service, ErrorCodeClickListener1.create(this, serviceThrowable))
            .setCancelButton(R.string.error_code_cancel, ErrorCodeClickListener2.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_HAS_BEEN_SUBSCRIBE:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener3.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_DEPOSIT_ALREADY_CHARGED:
        builder.setOkButton(R.string.error_code_ok, ErrorCodeClickListener4.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_REPORT_FAILURE_BIKE_IN_USE:
        builder.setOkButton(R.string.error_code_ok, ErrorCodeClickListener5.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_BIKE_FINISH_CANNOT_FEEDBACK:
        builder.setOkButton(R.string.error_code_ok, ErrorCodeClickListener6.create(this));
        break;
      case ErrorCode.ERROR_PORTAGE_ORDER_HAS_FINISHED:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener7.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_BALANCE_NOTE_ENOUGH:
        builder.setCancelButton(R.string.error_code_cancel, ErrorCodeClickListener8.create(this, serviceThrowable))
            .setOkButton(R.string.error_code_recharge, ErrorCodeClickListener9.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_SUBSCRIBE_FAILURE:
        builder.setOkButton(R.string.error_code_ok, ErrorCodeClickListener10.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_DEPOSIT_NOT_ENOUGH:
        builder.setOkButton(R.string.error_code_recharge, ErrorCodeClickListener11.create(this, serviceThrowable))
            .setCancelButton(R.string.error_code_cancel, ErrorCodeClickListener12.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_BILLRULES_CHANAGED:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener13.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_DEPOSIT_FROZEN:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener14.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_NOT_STOP_NEED_PORTAGE:
        builder.setOkButton(R.string.error_code_ok, ErrorCodeClickListener15.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_HAS_STOP_NOT_NEED_PORTAGE:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener16.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_NOT_STOP_NOT_NEED_PORTAGE:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener17.create(this, serviceThrowable));
        break;
      // Both out-of-area codes share one go-home button.
      case ErrorCode.ERROR_HAS_STOP_OUT_OF_AREA:
      case ErrorCode.ERROR_NOT_STOP_OUT_OF_AREA:
        builder.setOkButton(R.string.error_code_go_home, ErrorCodeClickListener18.create(this, serviceThrowable));
        break;
      case ErrorCode.ERROR_CHARGINGERROR:
        builder.setOkButton(R.string.error_code_call_service, ErrorCodeClickListener19.create(this))
            .setCancelButton(R.string.error_code_cancel, null);
        break;
      // For any unlisted code, the return skips CommonDialog.show and the server's message is
      // toasted instead.
      default:
        callUnKnow(serviceThrowable, dispose);
        return;
    }
    CommonDialog.show(context, builder.build());
  }

  /**
   * Toasts the throwable's own message.
   */
  public void callUnKnow(final Throwable throwable, boolean dispose) {
    ToastUtil.showToast(throwable.getMessage());
  }
}
