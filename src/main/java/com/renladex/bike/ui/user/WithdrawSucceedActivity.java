/*
 * Confirms a finished withdrawal by showing the amount and, for known payment methods, a
 * destination label with an icon. WithdrawActivity supplies the amount and payment-method string
 * through launchFrom's Intent extras. Both the finish button and the back key close the screen and
 * post a RefreshMyRedPacketEvent on the default EventBus, so subscribers elsewhere can reload red
 * packet data.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.event.RefreshMyRedPacketEvent;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.util.NumericUtil;
import com.bratarel.loginlib.LoginLibrary;

import de.greenrobot.event.EventBus;

public class WithdrawSucceedActivity extends BaseUiActivity {
    private static final String EXTRA_WITHDRAW_SUCCEED_AMOUNT = "extra_withdraw_succeed_amount";
    private static final String EXTRA_WITHDRAW_SUCCEED_PAYMENT_METHOD = "extra_withdraw_succeed_payment_method";
    @BindView(R.id.tvPaymentMethod)
    TextView mTVPaymentMethod;
    @BindView(R.id.tvAmount)
    TextView mTVAmount;
    @BindView(R.id.tvFinish)
    TextView mTVFinish;

    private double mWithdrawAmount;

    /**
     * @param paymentMethod {@link com.renladex.bike.model.request.Deposit.PaymentMehod}
     */
    public static void launchFrom(Context ctx, double amount, String paymentMethod) {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else {
            Intent intent = new Intent(ctx, WithdrawSucceedActivity.class);
            intent.putExtra(EXTRA_WITHDRAW_SUCCEED_AMOUNT, amount);
            intent.putExtra(EXTRA_WITHDRAW_SUCCEED_PAYMENT_METHOD, paymentMethod);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_succeed);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        navigationBar.setTitleText(R.string.withdraw_succeed_title);

        // A missing amount extra shows as 0.
        mWithdrawAmount = getIntent().getDoubleExtra(EXTRA_WITHDRAW_SUCCEED_AMOUNT, 0d);
        mTVAmount.setText(getString(R.string.withdraw_succeed_amount, NumericUtil.doubleRemovedTrailZero(mWithdrawAmount)));
        // The payment method is compared case-insensitively with the enum names. A null or unknown
        // value matches no branch, so the label keeps the visibility and text set in the layout.
        String paymentMethod = getIntent().getStringExtra(EXTRA_WITHDRAW_SUCCEED_PAYMENT_METHOD);
        if (Deposit.PaymentMehod.Alipay.toString().equalsIgnoreCase(paymentMethod)) {
            mTVPaymentMethod.setVisibility(View.VISIBLE);
            mTVPaymentMethod.setText(getString(R.string.withdraw_succeed_to_alipay));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_small_alipay);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size. Without this the bounds could stay empty and the icon would not
            // show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTVPaymentMethod.setCompoundDrawables(drawable, null, null, null);
        } else if (Deposit.PaymentMehod.WeChatApp.toString().equalsIgnoreCase(paymentMethod) ||
                Deposit.PaymentMehod.WeChatOA.toString().equalsIgnoreCase(paymentMethod)) {
            mTVPaymentMethod.setVisibility(View.VISIBLE);
            mTVPaymentMethod.setText(getString(R.string.withdraw_succeed_to_wechat));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_small_wechat);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTVPaymentMethod.setCompoundDrawables(drawable, null, null, null);
        }

        // The event is posted after finish() so that listeners refresh whichever way the user
        // leaves; onBackPressed does the same.
        mTVFinish.setOnClickListener(v -> {
            finish();
            EventBus.getDefault().post(new RefreshMyRedPacketEvent());
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new RefreshMyRedPacketEvent());
        super.onBackPressed();
    }
}
