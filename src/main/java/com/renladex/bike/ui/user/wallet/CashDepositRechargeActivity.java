/*
 * Pays the deposit. onCreate shows the required amount from the app settings, then fetches the
 * deposit cards and adds one radio button per card. Each button's id is its list index plus one,
 * and onClickPay turns the checked id back into that index. Paying sends a recharge request built
 * from the chosen card's code and amount; on success it refreshes user info and closes.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.api.volleyresponse.GetDepositCardsResponse;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.bratarel.loginlib.util.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Pays the deposit through Alipay: the server's deposit cards are offered, the first chosen.
 */
public class CashDepositRechargeActivity extends BaseUiActivity {
    /**
     * Holds one radio button per deposit card, in list order.
     */
    private RadioGroup mRGCards;
    /**
     * Null until the cards arrive, and onClickPay does nothing before then.
     */
    private List<GetDepositCardsResponse.Card> mCards;

    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, CashDepositRechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_deposit_recharge);
        navigationBar.setTitleText(R.string.deposit_title);
        mRGCards = (RadioGroup) findViewById(R.id.rg_deposit_cards);
        ((TextView) findViewById(R.id.tv_deposit_hint)).setText(getString(R.string.deposit_hint,
                NumericUtil.doubleRemovedTrailZero(AppSettings.getInstance().getAppSettings().foregiftAmount)));
        findViewById(R.id.tv_deposit_pay).setOnClickListener(v -> onClickPay());
        ApiClient.requestGetDepositCards(this).subscribe(response -> {
            mCards = response.data.items;
            for (int i = 0; i < mCards.size(); i++) {
                RadioButton button = new RadioButton(this);
                // Ids start at 1 so each one maps back to a list index: the third card gets id 3,
                // and onClickPay reads index 2.
                button.setId(i + 1);
                button.setText(getString(R.string.deposit_card, mCards.get(i).name, NumericUtil.doubleRemovedTrailZero(mCards.get(i).amount)));
                mRGCards.addView(button);
            }
            // Preselects the first card.
            mRGCards.check(1);
        }, throwable -> ToastUtil.showToast(throwable.getMessage()));
    }

    private void onClickPay() {
        // With nothing checked, getCheckedRadioButtonId returns -1, which gives index -2 and is
        // rejected below.
        int index = mRGCards.getCheckedRadioButtonId() - 1;
        if (mCards == null || index < 0) {
            return;
        }
        GetDepositCardsResponse.Card card = mCards.get(index);
        showLoadingDialog(this);
        // Deposit.Kind.valueOf needs the card's code to match a Kind constant's name exactly, or
        // it throws IllegalArgumentException. The amount is shaped by moneyFormat and the payment
        // method is Alipay.
        ApiClient.requestRecharhe(this, Deposit.newInstance(Deposit.Kind.valueOf(card.code),
                NumericUtil.moneyFormat(card.amount), Deposit.PaymentMehod.Alipay))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismisLoading();
                    ToastUtil.showToast(R.string.deposit_succeed);
                    // Fresh user info lets screens such as the wallet show the new deposit.
                    UserInfoRequester.refreshUserInfo();
                    finish();
                }, throwable -> {
                    dismisLoading();
                    ToastUtil.showToast(throwable.getMessage());
                });
    }
}
