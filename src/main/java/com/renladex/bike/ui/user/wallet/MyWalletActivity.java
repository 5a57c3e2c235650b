/*
 * The wallet screen for a signed-in user; launchFrom sends a signed-out user to sign-in instead.
 * show fills the balance, the deposit and the deposit action from the application's cached
 * UserInfo. onResume calls show at once and asks for fresh user info, and each
 * UserInfoUpdatedEvent calls show again. The deposit action opens the deposit payment when no
 * deposit is held, and otherwise asks for confirmation before requesting a refund.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.ui.UserInfoBaseActivity;
import com.renladex.bike.util.NumericUtil;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.ToastUtil;

/**
 * The wallet: the balance and the deposit, with the ways to recharge, to pay the deposit and to
 * have it refunded.
 */
public class MyWalletActivity extends UserInfoBaseActivity {
    private TextView mTVBalance;
    private TextView mTVDeposit;
    /**
     * One button that either pays the deposit or asks for its refund, depending on the deposit
     * held.
     */
    private TextView mTVDepositAction;

    public static void launchFrom(Context context) {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            // A signed-out user never reaches this screen.
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        navigationBar.setTitleText(R.string.wallet_title);
        mTVBalance = (TextView) findViewById(R.id.tv_wallet_balance);
        mTVDeposit = (TextView) findViewById(R.id.tv_wallet_deposit);
        mTVDepositAction = (TextView) findViewById(R.id.tv_wallet_deposit_action);
        findViewById(R.id.tv_wallet_recharge).setOnClickListener(v -> LiandouRechargeActivity.launchFrom(this));
        mTVDepositAction.setOnClickListener(v -> onClickDeposit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached values appear straight away, and the refresh started next can replace them.
        show();
        UserInfoRequester.refreshUserInfo();
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        show();
    }

    private void show() {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        // The balance shown is creditAmount minus overdraft, with a missing or unparsable value
        // read as 0; for example, 12.5 and 2 give 10.5.
        mTVBalance.setText(NumericUtil.doubleRemovedTrailZero(NumericUtil.parseDoubleFromString(userInfo.creditAmount, 0)
                - NumericUtil.parseDoubleFromString(userInfo.overdraft, 0)));
        double deposit = NumericUtil.parseDoubleFromString(userInfo.foregift, 0);
        mTVDeposit.setText(getString(R.string.wallet_deposit, NumericUtil.doubleRemovedTrailZero(deposit)));
        // A refund asked for and not yet done can't be asked for again.
        mTVDepositAction.setEnabled(userInfo.foregiftRefundStatus != UserInfo.ForegiftRefundStatus.Pending);
        // With no deposit the label offers payment; with a deposit it offers a refund, or shows
        // the pending label when the button was just disabled. This line reads isEnabled set on
        // the line above, so the two must stay in this order.
        mTVDepositAction.setText(deposit <= 0 ? R.string.wallet_pay_deposit
                : mTVDepositAction.isEnabled() ? R.string.wallet_refund_deposit : R.string.wallet_refund_pending);
    }

    private void onClickDeposit() {
        // The decision uses the cached foregift, as show does: 0 or less opens the deposit
        // payment, and anything more goes through a confirm dialog to the refund.
        if (NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().foregift, 0) <= 0) {
            CashDepositRechargeActivity.launchFrom(this);
            return;
        }
        CommonDialog.show(this, CommonDialog.paramsBuilder(this)
                .setMessage(R.string.wallet_refund_confirm)
                .setCancelButton(R.string.llloginsdk_cancel, null)
                .setOkButton(R.string.wallet_refund_deposit, v -> refund())
                .build());
    }

    /**
     * The refund request carries a fixed reason string from the resources.
     */
    private void refund() {
        showLoadingDialog(this);
        ApiClient.requestPostRefund(this, Refund.newInstance(getString(R.string.wallet_refund_reason)))
                .subscribe(response -> {
                    dismisLoading();
                    ToastUtil.showToast(R.string.wallet_refund_applied);
                    // Asked again even while the screen's own refresh runs: that one may predate the refund.
                    UserInfoRequester.refreshUserInfo(false, this).subscribe(info -> { }, this::onResponseError);
                }, throwable -> {
                    // On failure the loading dialog closes and the message is toasted; the cached
                    // user info is left as it was.
                    dismisLoading();
                    ToastUtil.showToast(throwable.getMessage());
                });
    }
}
