/*
 * Shows the summary screen for a finished bike ride. launchForm starts it behind a static flag
 * that onDestroy clears, and onCreate loads the order by id with its bills and trips. When the
 * order arrives, refresh fills in price, ride time, discounts, parking fine, distance and title,
 * and may open a reward dialog. Sharing first records the share through the API and then sends a
 * WeChat web page; WeChat's reply and late reward data come back as EventBus events, registered in
 * onCreate and unregistered in onDestroy. Back always leads to MainActivity.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.api.volleyrequest.RewardRequest;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.event.RefreshRewardingEvent;
import com.renladex.bike.event.WechatEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.dialog.RewardingDialogFragment;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.order.OrderDetailActivity;
import com.renladex.bike.ui.report.ReportFailureActivity;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 骑行完成
 */
public class BikeFinishActivity extends BaseUiActivity {

    /**
     * Intent extra keys; launchForm writes the order id and reward id under the first two, and
     * onCreate reads the order id back.
     */
    private static final String ORDERID = "ORDERID";
    private static final String REWARDING_ID = "REWARDING_ID";
    private static final String MESSAGE = "MESSAGE";
    @BindView(R.id.iv_season_ticks_icon) ImageView priceMarker;
    @BindView(R.id.tv_title) TextView tvOrderName;
    @BindView(R.id.tv_display_price) TextView tvDisplayPrice;
    @BindView(R.id.tv_bike_time) TextView tvBikeTime;
    @BindView(R.id.tv_bike_distance) TextView tvBikeDistance;
    @BindView(R.id.tv_real_price0) TextView tvRealPrice0;
    @BindView(R.id.tv_real_price) TextView tvRealPrice;
    @BindView(R.id.mistake_park) TextView tvMistakePark;
    @BindView(R.id.tv_reason) TextView tvReason;
    @BindView(R.id.share) View share;
    private double amount;
    @BindView(R.id.tvPhoneNumber) TextView tvPhoneNumber;
    @BindView(R.id.llCallService) LinearLayout llCallService;
    @BindView(R.id.bottomview) View bottomView;

    /**
     * Static, so it is shared by every instance: launchForm sets it, onDestroy clears it, and
     * while it is true further launchForm calls do nothing.
     */
    private static volatile boolean isStart = false;

    /**
     * @param context   context
     * @param orderId   orderID
     * @param rewardingId  Rewarding ID
     */
    public static void launchForm(Context context, String orderId, long rewardingId) {
        // A second request while an instance is live is dropped, e.g. when two ride-finished
        // triggers arrive close together.
        if(!isStart){
            isStart = true;
            Intent intent = new Intent(context, BikeFinishActivity.class);
            intent.putExtra(ORDERID, orderId);
            intent.putExtra(REWARDING_ID, rewardingId);
            // If an instance of this activity is already in the task, the activities above it are
            // cleared instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            MainActivity.setRefreshMapView(true);
        }
    }

    //=========================================分享按钮事件==============================================

    @OnClick(R.id.share)
    public void onClickShare(View view) {
        // The first callback shares to scene 0 and the second to scene 1; each calls share only
        // after putTripShare succeeds and shows a failure toast otherwise. Both read trips.get(0),
        // so they rely on refresh having shown the share button only for a one-trip order.
        shareDialog = ShareDialog.show(getSupportFragmentManager(), v -> {
                    ApiClient.putTripShare(order.trips.get(0).id + "")
                            .subscribe(responseModel -> share(0), throwable -> ToastUtil.showToast(R.string.share_failure));
                }, v -> {
                    ApiClient.putTripShare(order.trips.get(0).id + "")
                            .subscribe(responseModel -> share(1), throwable -> ToastUtil.showToast(R.string.share_failure));
                }
        );
    }

    private ShareDialog shareDialog;

    private void share(int scene) {
        shareTrip(this, order.trips.get(0).id + "", scene);
    }

    /**
     * Sends the trip's page to WeChat: scene 0 a chat, 1 the moments.
     */
    static void shareTrip(Activity activity, String tripId, int scene) {
        // The trip URL is built only for a signed-in user; otherwise the page is sent with a null
        // URL. The transaction tag is always "1".
        shareWebPage(activity, LoginLibrary.getInstance().isUserSignedIn() ? ApiClient.getTripUrl(tripId, "") : null,
                activity.getString(R.string.share_title), activity.getString(R.string.share_discription), "1", scene);
    }

    /**
     * Sends a web page to WeChat with the app icon as its thumbnail.
     */
    public static void shareWebPage(Activity activity, String url, String title, String description, String transaction, int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The launcher icon is decoded just to produce thumbnail bytes, and the bitmap is recycled
        // once it has been copied into msg.thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        // A new API object is created on each call, with signature checking turned on by the third
        // argument.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID", true);
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_bike);
        // Views must be bound before refresh runs, because its callbacks write into them.
        ButterKnife.bind(this, this);
        navigationBar.setTitleText(R.string.P1_4_S1_2);
        navigationBar.setOnBackClickListener(view -> onBackPressed());
        // Taps before the order has loaded are ignored, since order is still null.
        navigationBar.addRightView(getString(R.string.bike_finish_orderdetail), view -> {
            if (order != null) {
                OrderDetailActivity.launchForm(this, order);
            }
        }).setTextColor(getResources().getColor(R.color.yellow_2));
        // The order id has to be read before refresh, which puts it into the request.
        orderId = getIntent().getStringExtra(ORDERID);
        refresh();

        RxView.clicks(findViewById(R.id.report_failure))
                .subscribe(aVoid -> {
                    if (order != null) {
                        startActivity(new Intent(this, ReportFailureActivity.class).putExtra("bike_code", order.bikeCode));
                    }
                });

        RxView.clicks(findViewById(R.id.take_photo))
                .subscribe(aVoid -> {
                    UpLoadBikeActivity.launchForm(this, orderId);
                });

        // Reads order without a null check; displayMistakePark sets this view visible only after
        // the order has loaded with fineId > 0.
        RxView.clicks(tvMistakePark)
                .subscribe(aVoid -> {
                    ApplyDrawbackActivity.launchFrom(this, order.bikeCode, String.valueOf(order.id), order.fineId,
                            AppSettings.getInstance().getAppSettings().parkingFineAmount);
                });

        final String phoneNumber = AppSettings.getInstance().getAppSettings().tel;
        // A null or empty service number hides the whole call-service row.
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvPhoneNumber.setText(phoneNumber);
        } else {
            llCallService.setVisibility(View.GONE);
        }
        RxView.clicks(tvPhoneNumber)
                .subscribe(aVoid -> {
                    Util.callServiceTel(getContext());
                });
        UserInfoRequester.refreshUserInfo();
        // Receives WechatEvent and RefreshRewardingEvent through the onEvent methods below.
        EventBus.getDefault().register(this);
    }

    private String orderId;

    private void refresh() {
        // Uses the request-model Order class by its full name, because the imported Order is the
        // response type.
        com.renladex.bike.model.request.Order order = new com.renladex.bike.model.request.Order();
        // Asks for bills and trips so that the price, discount and share checks have data to work
        // with.
        order.includes = new OrderInclude[]{
                OrderInclude.bills,
                OrderInclude.trips
        };
        order.orderId = orderId;
        // The loading dialog is posted through navigationBar instead of being shown directly in
        // onCreate.
        navigationBar.post(() -> {
            showLoadingDialog(getContext());
        });

        ApiClient.requestGetOrder(this, order)
                .subscribe(orderResponse -> {
                            dismisLoading();
                            // Only the first returned item is used, as the order for this id.
                            this.order = orderResponse.data.items.get(0);
                            displayPrice();
                            displayBikeTime();
                            displaySeasonTicks();
                            displayMistakePark();
                            displayDistance();
                            // A closedNotes of "Admin" in any letter case marks an order closed by
                            // the operator: it shows the error title plus a reason that contains
                            // the service number. Null or any other value gets the normal title.
                            if (!("Admin").equalsIgnoreCase(this.order.closedNotes)) {
                                tvReason.setVisibility(View.GONE);
                                switchTitle(this.order);
                            } else {
                                tvOrderName.setText(R.string.bike_finish_charging_error);
                                tvReason.setVisibility(View.VISIBLE);
                                tvReason.setText(getString(R.string.bike_finish_order_error,
                                        AppSettings.getInstance().getAppSettings().tel));
                            }
                            // sharing is only offered for an order with exactly one trip
                            if (this.order.trips != null && this.order.trips.size() <= 1 && this.order.trips.size() != 0) {
                                share.setVisibility(View.VISIBLE);
                            } else {
                                share.setVisibility(View.GONE);
                            }
                            // Runs only after order is set; if the reward data is not ready yet,
                            // RefreshRewardingEvent calls it again later.
                            displayRewarding();
                        }, throwable -> {
                            // On failure the error message is shown and the screen closes.
                            ToastUtil.showToast(throwable.getMessage());
                            finish();
                            dismisLoading();
                        }
                );
    }

    private void switchTitle(Order.Item order) {
        // The billing code decides between the single-ride title and the package title.
        if (BikeManager.billingCodeIsSingleBike(order.billingCode)) {
            tvOrderName.setText(R.string.single_bike_finish);
        } else {
            tvOrderName.setText(R.string.package_bike_finish);
        }
    }

    public void onEvent(WechatEvent event) {
        // An errCode of 0 is WeChat's success code; any other value counts as failure.
        if (event.baseResp.errCode == 0) {
            ToastUtil.showToast(R.string.share_success);
        } else {
            ToastUtil.showToast(R.string.share_failure);
        }
    }

    /**
     * The reward came after the order: its dialog is shown now.
     */
    public void onEvent(RefreshRewardingEvent event) {
        // Does nothing useful until the order has loaded, because displayRewarding checks order
        // first.
        displayRewarding();
    }

    private Order.Item order;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the flag lets the next launchForm call start this screen again.
        isStart = false;
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity instead of returning to whatever screen came before.
        MainActivity.launchFrom(this);
    }

    /**
     * 显示实付金额
     */
    private void displayPrice() {
        // Adds up actualAmount over every bill, e.g. bills of 1.5 and 0.5 give 2.0, which is then
        // passed through doubleRemovedTrailZero.
        float price = 0;
        for (Order.Bill bill : order.bills) {
            price += bill.actualAmount;
        }
        tvDisplayPrice.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finish_bike_price, NumericUtil.doubleRemovedTrailZero(price)));
    }

    /**
     * 显示骑行时间
     */
    private void displayBikeTime() {
        DateTime startAt = order.startedAt;
        DateTime completeAt = order.completedAt;
        long mills = completeAt.getMillis() - startAt.getMillis();
        // Rounds up to whole minutes, so 61 s gives 2 minutes. 3,660,000 ms is 61 minutes, which
        // becomes hour 1, min 1 and uses the hour-and-minute string. 3,600,000 ms gives hour 1,
        // min 0 and uses the hour-only string. A zero duration also falls to the last branch,
        // showing 0 and 0.
        int m = (int) Math.ceil(mills / 1000.0 / 60.0);
        int hour = m / 60;
        int min = m % 60;
        if (hour == 0 && min > 0) {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time_only_min, min));
        } else if (min == 0 && hour > 0) {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time_only_hour, hour));
        } else {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time, hour, min));
        }
    }

    /**
     * 显示季票及优惠信息
     */
    private void displaySeasonTicks() {
        // A season ticket counts as used if any bill has the flag. Amount, discount and coupon are
        // totalled over all bills.
        boolean useSeasonTicks = false;
        double amount = 0.0;
        double discount = 0.0;
        double coupon = 0.0;
        for (Order.Bill bill : order.bills) {
            if (bill.usedSeasonTicket) {
                useSeasonTicks = true;
            }
            amount += bill.amount;
            discount += bill.discount;
            coupon += bill.coupon;
        }
        boolean hasDiscount = discount > 0 || coupon > 0;
        tvRealPrice0.setVisibility(useSeasonTicks || hasDiscount ? View.VISIBLE : View.GONE);
        // With a season ticket or a discount, tvRealPrice shows the full amount before reductions;
        // otherwise it shows only the plain label.
        tvRealPrice.setText(useSeasonTicks || hasDiscount ? getString(R.string.bike_finish_benciqixingxiaofei_liandou, NumericUtil.doubleRemovedTrailZero(amount)) : getString
                (R.string.bike_finish_benciqixingxiaofei));
        if (!hasDiscount) {
            // With no discount, the marker is shown only for a season ticket and keeps the image
            // set in the layout; with a discount, it switches to the discount image.
            priceMarker.setVisibility(useSeasonTicks ? View.VISIBLE : View.GONE);
        } else {
            priceMarker.setImageResource(R.drawable.bike_finish_discount);
            priceMarker.setVisibility(View.VISIBLE);
        }
        if (useSeasonTicks || hasDiscount) {
            tvRealPrice.getPaint().setAntiAlias(true);
            // The strike-through flag is OR'd into the paint and never cleared in this method, so
            // the full amount stays crossed out.
            tvRealPrice.getPaint().setFlags(tvRealPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 显示错误停放
     */
    private void displayMistakePark() {
        if (order != null) {
            // A fine id above 0 reveals the mistaken-parking refund entry; this method never hides
            // it.
            if (order.fineId > 0) {
                tvMistakePark.setVisibility(View.VISIBLE);
            }
        }
    }

    private void displayDistance() {

        int distance = 0;

        if (order != null) {
            // Stays 0 when order is null, so "0" plus the meter unit is shown.
            distance = order.getDistance();
        }

        String toShow;
        if (distance < 1000) {
            toShow = distance + getString(R.string.meter);
        } else {
            // E.g. 1500 becomes dis 1.5. It goes through doubleWithTwoTrailZero, is parsed back
            // with dis as the fallback, then passes through doubleRemovedTrailZero before the km
            // unit is added.
            double dis = (distance / 1000.0);
            String fmt = NumericUtil.doubleWithTwoTrailZero(dis);
            double fmtDis = NumericUtil.parseDoubleFromString(fmt, dis);
            toShow = NumericUtil.doubleRemovedTrailZero(fmtDis) + getString(R.string.km);
        }

        tvBikeDistance.setText(toShow);
    }

    private void displayRewarding() {
        // Without an order id there is nothing to look up a reward for.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (order != null) {
            // A dialog is shown only when the order carries a reward id above 0 and BikeManager
            // holds current reward data.
            if (order.rewardingRidingId > 0) {
                DebugLog.i("rewarding id :" + order.rewardingRidingId);
                RewardingBikeResponse.Data data = BikeManager.getInstance().getCurRewarding();
                if (data != null) {
                    // For an auto-joined reward, the reward info is fetched on a new thread and
                    // the dialog opens on the main thread with the result; errors are ignored, so
                    // no dialog appears. Otherwise the dialog is built from the order id.
                    if (data.autoInvolved) {
                        //如果是自动参与的活动，需要先请求奖励信息接口，拿到结果后，弹窗
                        ApiClient.requestRewardInfo(this, new RewardRequest(orderId)).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                response -> {
                                    RewardingDialogFragment.instance(data, response.data).show(getSupportFragmentManager(),
                                            "RewardingDialogFragment");
                                },
                                throwable -> {
                                }
                        );
                    } else {
                        RewardingDialogFragment.instance(data, orderId).show(getSupportFragmentManager(), "RewardingDialogFragment");
                    }
                }
            }
        }
    }
}
