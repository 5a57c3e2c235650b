/*
 * Shows the amount the user can withdraw and sends a withdrawal request when they confirm. Entry
 * goes through launchFrom, which puts the amount into the Intent for initView to read back.
 * initView shows the amount and a tappable agreement link, and ties the apply button to
 * onClickApplyWithdraw. That method calls the API off the main thread, then opens
 * WithdrawSucceedActivity with the returned amount and payment method and closes this screen.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.request.WithdrawRequest;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.weight.NoUnderlineClickableSpan;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.article.SDKArticleActivity;
import com.bratarel.loginlib.ui.article.SDKArticleFragment;
import com.bratarel.loginlib.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseUiActivity {
    /**
     * Intent key shared by launchFrom, which writes the amount, and initView, which reads it.
     */
    public static final String EXTRA_WITHDRAW_AMOUNT = "extra_withdraw_amount";

    @BindView(R.id.tvWithdrawAmount)
    TextView mTVwithdrawAmount;
    @BindView(R.id.tvApplyWithdraw)
    TextView mTVApplyWithdraw;
    @BindView(R.id.tvWithdrawTipProtocol)
    TextView mTVTipProtocol;

    private double mWithdrawAmount;

    /**
     * If the user is not signed in, this starts the sign-in flow and does not open the screen, so
     * the caller's amount is dropped.
     */
    public static void launchFrom(Context ctx, double withdrawAmount) {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else {
            Intent intent = new Intent(ctx, WithdrawActivity.class);
            intent.putExtra(EXTRA_WITHDRAW_AMOUNT, withdrawAmount);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        navigationBar.setTitleText(R.string.withdraw_title);

        // Defaults to 0 when the Intent has no amount extra.
        mWithdrawAmount = getIntent().getDoubleExtra(EXTRA_WITHDRAW_AMOUNT, 0d);
        String customFormatting = "";
        // The currency settings object may be null; then customFormatting keeps its initial value
        // and is still passed to the amount string.
        if (AppSettings.getInstance().getAppSettings().currency != null) {
            customFormatting = AppSettings.getInstance().getAppSettings().currency.customFormatting;
        }
        mTVwithdrawAmount.setText(GoBikeHtml.fromHtml(getContext(), R.string.withdraw_amount, customFormatting,
                NumericUtil.doubleRemovedTrailZero(mWithdrawAmount)));
        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap sends one request rather than two.
        RxView.clicks(mTVApplyWithdraw).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            onClickApplyWithdraw();
        });
        Spanned spanned = GoBikeHtml.fromHtml(getContext(), R.string.withdraw_tip_protocol);
        mTVTipProtocol.setText(spanned);
        // The span and link color go to SpanableUtil so that tapping the link in the tip opens the
        // red packet agreement article.
        SpanableUtil.addHrefClick(mTVTipProtocol, getResources().getColor(R.color.red_packet_protocol_color), new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                SDKArticleActivity.launchFrom(getContext(), getString(R.string.red_packet_protocol_title),
                        SDKArticleFragment.ArticleCode.RedPacketAgreement);
            }
        });
    }

    private void onClickApplyWithdraw() {
        showLoadingDialog(getContext());
        // The request runs on a new thread, and observeOn moves both callbacks to the main thread,
        // where they can dismiss the dialog and start activities.
        ApiClient.requestPostWithdraw(this, new WithdrawRequest())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(withdrawResultResponse -> {
                            dismisLoading();
                            // If the response or its data is null, only the loading dialog is
                            // closed and the user stays on this screen with no message.
                            if (withdrawResultResponse != null && withdrawResultResponse.data != null) {
                                WithdrawSucceedActivity.launchFrom(getContext(), withdrawResultResponse.data.amount,
                                        withdrawResultResponse.data.paymentMethod);
                                finish();
                            }
                        },
                        throwable -> {
                            // On failure the dialog is closed first, then the error's message is
                            // shown as a toast, and the screen stays open.
                            dismisLoading();
                            ToastUtil.showToast(throwable.getMessage());
                        });
    }
}
