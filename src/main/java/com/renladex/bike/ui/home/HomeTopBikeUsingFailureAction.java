/*
 * Handles a failed lock command. It restores the saved status text, then picks one reaction by
 * error type: a client-side failure shows a timeout dialog, the illegal-location code offers a
 * Wi-Fi based retry, and the no-station code offers to lock anyway. Any other server error goes to
 * ErrorCodeAction, and anything else is shown as a toast.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.R;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

class HomeTopBikeUsingFailureAction implements Action1<Throwable> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final CharSequence normalText;
        /**
         * The order and bike the failed lock was sent for, kept so that every retry from the
         * dialogs targets the same pair even if the owner's fields change.
         */
        final Order.Item order;
        final Bike bike;

    static {
        ELibrary.getLibrary().i1("NzU5");
    }

    HomeTopBikeUsingFailureAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText,
                                Order.Item order, Bike bike) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.normalText = normalText;
        this.order = order;
        this.bike = bike;
    }

    @Override
    public void call(Throwable throwable) {
        homeTopBikeUsing.tvBikeStatus.setText(normalText);
        Context context = homeTopBikeUsing.getContext();
        // Errors other than ServiceThrowable take code 0 for the comparisons below.
        int code = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        // Branch order matters: ClientThrowable is tested first. For the illegal-location code the
        // dialog's cancel button, not its OK button, carries the Wi-Fi retry. For the no-station
        // code the OK button relocks with forced true.
        if (throwable instanceof ClientThrowable) {
            // This dialog has only an OK button with no action, so the user retries from the lock
            // button.
            CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                    .setTitle(R.string.unlock_time_out)
                    .setMessage(R.string.dialog_message_time_out_no_network)
                    .setOkButton(R.string.error_code_ok, null)
                    .build());
        } else if (ErrorCode.ERROR_BIKE_COMMAND_NOT_STOP_LEGAL_LOCATION == code) {
            // 使用WiFi离线蓝牙锁车, or stay and find a station
            CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                    .setShowClose(true)
                    .setTitle(R.string.dialog_title_error_code_4701)
                    .setMessage(throwable.getMessage())
                    .setCancelButton(R.string.dialog_cancel_error_code_4701, new HomeTopBikeUsingFailureActionFirstClickListener(this))
                    .setOkButton(R.string.dialog_ok_error_code_4701, null)
                    .build());
        } else if (ErrorCode.ERROR_NOT_STOP_NOT_NEED_PORTAGE == code) {
            // 未找到停车位: lock anyway or cancel
            CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                    .setTitle(R.string.dialog_title_no_bike_station)
                    .setMessage(R.string.dialog_message_no_bike_station)
                    .setCancelButton(R.string.error_code_cancel, null)
                    .setOkButton(R.string.lock_now, new HomeTopBikeUsingFailureActionSecondClickListener(this))
                    .build());
        } else if (throwable instanceof ServiceThrowable) {
            // 4703x: no station or out of the riding area
            new ErrorCodeAction(context).call(throwable);
        } else {
            // Any other throwable shows its own message as a toast.
            ToastUtil.showToast(throwable.getMessage());
        }
    }
}
