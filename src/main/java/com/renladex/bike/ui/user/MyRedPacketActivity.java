/*
 * Shows the red-packet wallet: the balance, the withdrawal threshold and remaining withdrawal
 * count, today's and total cash income, and links to details, a guide web page and the protocol
 * article. onCreate binds the views, registers with EventBus and calls initView. initView wires
 * throttled click streams and fetches the withdraw data. The response is cached in mWithdrawData
 * and rendered by setInfo. The withdraw button uses that cached data either to explain why
 * withdrawal is blocked or to open WithdrawActivity. A RefreshMyRedPacketEvent triggers a new
 * fetch, and onDestroy unregisters from the bus.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.WithdrawResponse;
import com.renladex.bike.event.RefreshMyRedPacketEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.request.WithdrawRequest;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.article.SDKArticleActivity;
import com.bratarel.loginlib.ui.article.SDKArticleFragment;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRedPacketActivity extends BaseUiActivity {
    @BindView(R.id.tvBalanceTip) TextView mTVBalanceTip;
    @BindView(R.id.tvBalance) TextView mTVBalance;
    @BindView(R.id.tvWithdraw) TextView mTVWithdraw;
    @BindView(R.id.tvIncomeToday) TextView mTVIncomeToday;
    @BindView(R.id.tvIncomeHistory) TextView mTVIncomeHistory;
    @BindView(R.id.tvRedPacketProtocol) TextView mTVRedPacketProtocol;
    @BindView(R.id.rlRedPacketGuide) RelativeLayout mRLRedPacketGuide;

    private WithdrawResponse.WithdrawData mWithdrawData;

    /**
     * Signed-out users are sent to sign in instead of opening this screen.
     */
    public static void launchFrom(Context ctx) {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else {
            Intent intent = new Intent(ctx, MyRedPacketActivity.class);
            ctx.startActivity(intent);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy; until then, refresh events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        navigationBar.setTitleText(R.string.my_red_packet_title);
        navigationBar.addRightView(getString(R.string.title_details),
                v -> MyRedPacketDetailActivity.launchFrom(getContext(), 0));

        // throttleFirst passes the first click and drops the rest for 500 ms. For example, taps at
        // 0, 200 and 600 ms trigger actions at 0 and 600 ms only.
        RxView.clicks(mTVWithdraw)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onClickWithdraw());

        RxView.clicks(mRLRedPacketGuide)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> WebViewActivity.launchFrom(getContext(),
                        WebViewIntentExtras.newInstance(
                                ApiClient.RED_PACKET_GUIDE_URL,
                                true, false,
                                getString(R.string.red_packet_guide_title))));

        RxView.clicks(mTVRedPacketProtocol)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> SDKArticleActivity.launchFrom(getContext(),
                        getString(R.string.red_packet_protocol_title),
                        SDKArticleFragment.ArticleCode.RedPacketAgreement));
        requestMyRedPacket();
    }

    private void requestMyRedPacket() {
        // The loading dialog is dismissed on both the success and the error path.
        showLoadingDialog(getContext());
        // The request is subscribed on a new thread and observed on the main thread, so setInfo
        // and the toast can touch views.
        ApiClient.requestGetWithdraw(this, new WithdrawRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(withdrawResponse -> {
                    dismisLoading();
                    setInfo(withdrawResponse);
                }, throwable -> {
                    dismisLoading();
                    // On failure the error message is toasted and mWithdrawData keeps its earlier
                    // value, which is null if no fetch has succeeded.
                    ToastUtil.showToast(throwable.getMessage());
                });
    }

    private void onClickWithdraw() {

        // Taps before the first successful response do nothing, because no data is cached yet.
        if (mWithdrawData != null) {
            // The balance threshold is checked before the remaining count. With amount 3 and
            // limitAmount 5, the balance dialog shows even if no withdrawals are left.
            if (mWithdrawData.amount < mWithdrawData.limitAmount) {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(true)
                        .setMessage(getString(R.string.my_red_packet_dialog_balance_less,
                                String.valueOf(mWithdrawData.limitAmount)))
                        .setOkButton(R.string.i_konw, null)
                        .build();
                CommonDialog.show(getContext(), params);
            } else if (mWithdrawData.limitCount - mWithdrawData.withdrawCount <= 0) {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(true)
                        .setMessage(getString(R.string.my_red_packet_dialog_count_less))
                        .setOkButton(R.string.i_konw, null)
                        .build();
                CommonDialog.show(getContext(), params);
            } else {
                // Reached only when the balance meets the threshold and at least one withdrawal
                // remains; the whole balance is passed on.
                WithdrawActivity.launchFrom(getContext(),
                        mWithdrawData.amount);
            }
        }
    }

    private void setInfo(WithdrawResponse withdrawResponse) {
        // A null response or null data leaves both the views and the cached data unchanged.
        if (withdrawResponse != null && withdrawResponse.data != null) {
            mWithdrawData = withdrawResponse.data;
            // fmt stays empty when the app settings carry no currency.
            String fmt = "";
            if (AppSettings.getInstance().getAppSettings().currency != null) {
                fmt = AppSettings.getInstance().getAppSettings().currency.customFormatting;
            }
            mTVBalance.setText(GoBikeHtml.fromHtml(getContext(), R.string.my_red_packet_balance, fmt,
                    NumericUtil.doubleRemovedTrailZero(withdrawResponse.data.amount)));

            // Clamped at zero so the tip never shows a negative count. With limitCount 3 and
            // withdrawCount 5, it shows 0.
            int leftWithdrawCount = withdrawResponse.data.limitCount - withdrawResponse.data.withdrawCount;
            if (leftWithdrawCount < 0) {
                leftWithdrawCount = 0;
            }

            // The tip joins two strings: the minimum withdrawable amount, then the remaining
            // count.
            String tip = getString(R.string.my_red_packet_withdraw_tip1,
                    NumericUtil.doubleRemovedTrailZero(withdrawResponse.data.limitAmount))
                    + getString(R.string.my_red_packet_withdraw_tip2, String.valueOf(leftWithdrawCount));
            mTVBalanceTip.setText(tip);
            mTVIncomeToday.setText(GoBikeHtml.fromHtml(getContext(), R.string.my_red_packet_income_today, fmt,
                    NumericUtil.doubleRemovedTrailZero(withdrawResponse.data.todayIncomeCashAmount)));
            mTVIncomeHistory.setText(GoBikeHtml.fromHtml(getContext(), R.string.my_red_packet_income_history, fmt,
                    NumericUtil.doubleRemovedTrailZero(withdrawResponse.data.totalIncomeCashAmount)));
        }
    }

    /**
     * EventBus calls this handler on the main thread. Each event refetches and shows the loading
     * dialog again.
     */
    public void onEventMainThread(RefreshMyRedPacketEvent event) {
        requestMyRedPacket();
    }
}
