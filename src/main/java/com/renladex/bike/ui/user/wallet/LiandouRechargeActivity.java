/*
 * Tops up the balance. onCreate reads the app settings once, shows the lower limit and top-up
 * hints, and hands the limit to the pay click. onClickPay parses the typed amount and rejects one
 * below the limit. Otherwise it sends a Credit recharge through Alipay, then refreshes user info
 * and finishes on success.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.bratarel.loginlib.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Tops up the balance (liandou) through Alipay, by an amount no less than the settings' lower
 * limit.
 */
public class LiandouRechargeActivity extends BaseUiActivity {
    private EditText mETAmount;

    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, LiandouRechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liandou_recharge);
        navigationBar.setTitleText(R.string.recharge_title);
        mETAmount = (EditText) findViewById(R.id.et_recharge_amount);
        // The click lambda captures these settings, so the limit used is the one read when the
        // screen opened.
        AppSettings.Data settings = com.renladex.bike.settings.AppSettings.getInstance().getAppSettings();
        ((TextView) findViewById(R.id.tv_recharge_hint)).setText(
                getString(R.string.recharge_lower_limit, String.valueOf(settings.chargingLowerLimit)) + "\n" + settings.topupHints);
        findViewById(R.id.tv_recharge_pay).setOnClickListener(v -> onClickPay(settings.chargingLowerLimit));
    }

    private void onClickPay(int lowerLimit) {
        // Text that does not parse reads as 0 and is refused just below.
        double amount = NumericUtil.parseDoubleFromString(mETAmount.getText().toString(), 0);
        // Zero and negative amounts fail even when the limit is 0. With a limit of 10, for
        // example, 9.5 is refused and 10 is accepted.
        if (amount <= 0 || amount < lowerLimit) {
            ToastUtil.showToast(getString(R.string.recharge_lower_limit, String.valueOf(lowerLimit)));
            return;
        }
        showLoadingDialog(this);
        // The kind is always Credit here, unlike the deposit screen, which takes its kind from the
        // chosen card; the amount is shaped by moneyFormat.
        ApiClient.requestRecharhe(this, Deposit.newInstance(Deposit.Kind.Credit, NumericUtil.moneyFormat(amount), Deposit.PaymentMehod.Alipay))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismisLoading();
                    ToastUtil.showToast(R.string.recharge_succeed);
                    // Fresh user info lets the wallet show the new balance.
                    UserInfoRequester.refreshUserInfo();
                    finish();
                }, throwable -> {
                    dismisLoading();
                    ToastUtil.showToast(throwable.getMessage());
                });
    }
}
