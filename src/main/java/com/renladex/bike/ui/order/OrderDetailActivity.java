/*
 * Screen that shows one order in detail. launchForm puts the Order.Item into the intent as a
 * serializable extra. onCreate reads it back, binds the views and fills them, and closes the
 * screen at once if the extra is missing. initView shows the bike type, the status, the price, the
 * duration, the distance and the times. It adds one row view per bill to llContent. The click
 * handlers open the trip detail or call the support line using the same order.
 */
package com.renladex.bike.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.bike.PackageBikeOrderView;
import com.renladex.bike.ui.bike.RouteDetailActivity;
import com.renladex.bike.ui.bike.SingleBikeOrderView;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.user.JourneyActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.util.TimeUtil;
import com.renladex.bike.util.Util;

public class OrderDetailActivity extends BaseUiActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_order_abnormal_finish)
    TextView orderAbnormalFinish;
    @BindView(R.id.tv_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_time)
    TextView tvBikeTime;
    @BindView(R.id.tv_distance)
    TextView tvBikeDistance;
    @BindView(R.id.tv_bike_type)
    TextView tvBikeType;
    @BindView(R.id.tv_bikeno)
    TextView tvBikeNo;
    @BindView(R.id.tv_order_start_end)
    TextView tvOrderStartEnd;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Set once in onCreate and read by initView and gotoTripDetail. It is not null after the
     * onCreate check passes.
     */
    Order.Item order;

    /**
     * Intent extra key shared by launchForm and onCreate.
     */
    private static final String ORDER = "ORDER";

    /**
     * startActivity is called on the given context. If that context is not an Activity, Android
     * normally requires FLAG_ACTIVITY_NEW_TASK, and this method does not add it.
     */
    public static void launchForm(Context context, Order.Item order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_detail);
        navigationBar.setTitleText("订单详情");
        ButterKnife.bind(this);
        // The cast only works because launchForm stored an Order.Item under the same key.
        order = (Order.Item) getIntent().getSerializableExtra(ORDER);
        if (order != null) {
            initView();
        } else {
            // Without an order there is nothing to show, so the activity closes before initView
            // touches any field.
            finish();
        }
    }

    @OnClick(R.id.tv_tripdetail)
    public void gotoTripDetail() {
        // With no trips recorded, the button does nothing.
        if (order.trips == null || order.trips.size() == 0) return;
        // Several trips open the journey list for the whole order. A single trip opens that trip's
        // route, with both ids passed as strings.
        if (order.trips.size() > 1) {
            JourneyActivity.launchForm(this, order.id + "");
        } else {
            RouteDetailActivity.launchForm(this, order.trips.get(0).id + "", order.id + "");
        }
    }

    private void initView() {
        ivIcon.setImageResource(BikeManager.orderIsSingleBike(order) ?
                R.drawable.order_detail_single_icon :
                R.drawable.order_detail_package_icon);
        // As in the list, only bikeKind 2 picks the Bluetooth label.
        String bikeKind = order.bikeKind == 2 ? getString(R.string.order_detail_bluetooth_bike) : getString(R.string.order_detail_scan_bike);
        tvBikeType.setText(getString(BikeManager.orderIsSingleBike(order) ? R.string.orderlist_detail_type_single : R.string.orderlist_detail_type_package, bikeKind));

        tvBikeNo.setText(getString(R.string.order_detail_bike_no, order.bikeCode));
        // The notes are lower-cased before an equalsIgnoreCase check, so any casing of "admin"
        // marks the order as ended abnormally.
        if (order.closedNotes != null && "Admin".equalsIgnoreCase(order.closedNotes.toLowerCase())) {
            orderAbnormalFinish.setText("订单异常结束");
            orderAbnormalFinish.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            orderAbnormalFinish.setText("订单已完成");
            orderAbnormalFinish.setTextColor(getResources().getColor(R.color.text_white));
        }
        // The price comes from order.getActualAmount rather than from summing the bills here.
        tvOrderPrice.setText(makeFirstLineFont( NumericUtil.doubleRemovedTrailZero(order.getActualAmount()), getString(R.string.liandou)).append("\n")
                .append(makeSecondLineFont(getString(R.string.order_detail_price_hint))));

        long bikeTime = order.completedAt.getMillis() - order.startedAt.getMillis();
        // Rounds up to whole minutes, the same way the list does. For example, 59.5 min becomes
        // 60, which goes to the hour branch.
        int min = (int) Math.ceil((bikeTime / 1000.0) / 60);

        // Below 60, only minutes are shown. From 60 up, whole hours are shown, plus the remaining
        // minutes when they are not zero. For example, 90 gives 1 hour and 30 minutes.
        if (min < 60) {
            tvBikeTime.setText(makeFirstLineFont(min % 60 + "", "分钟").append("\n")
                    .append(makeSecondLineFont("骑行时长")));

        } else {
            tvBikeTime.setText(makeFirstLineFont(min / 60 + "", getString(R.string.hour))
                    .append((min % 60) == 0 ? "" : makeFirstLineFont(min % 60 + "", "分钟")).append("\n")
                    .append(makeSecondLineFont("骑行时长")));
        }

        // Unlike the price and duration cells, the distance has no caption line.
        tvBikeDistance.setText(makeFirstLineFont(order.getDistance() + "", getString(R.string.meter)));
        tvOrderNo.setText(getString(R.string.order_detail_order_no, order.id));
        // The start and end times are joined with " 至 " and inserted into one formatted string.
        tvOrderStartEnd.setText(getString(R.string.order_detail_start_end, TimeUtil.getFormattedTime(order.startedAt,"yyyy-MM-dd HH:mm:ss") + " 至 " + TimeUtil.getFormattedTime(order.completedAt,"yyyy-MM-dd HH:mm:ss")));
        tvTel.setText(AppSettings.getInstance().getAppSettings().tel);

        // Each bill becomes one row. BikeManager.billingCodeIsSingleBike chooses which view type
        // is used. Single-bike rows also receive the whole order.
        for (Order.Bill bill : order.bills) {
            if (!BikeManager.billingCodeIsSingleBike(bill.billingCode)) {
                PackageBikeOrderView view = new PackageBikeOrderView(this);
                view.bindData(bill);
                llContent.addView(view);
            } else {
                SingleBikeOrderView view = new SingleBikeOrderView(this);
                view.bindData(bill, order);
                llContent.addView(view);
            }
        }
    }

    @OnClick(R.id.rl_tel)
    public void callService() {
        Util.callServiceTel(this);
    }


    /**
     * Same layout as the adapter's version, but the number uses size 32 and both parts are white.
     */
    private SpannableStringBuilder makeFirstLineFont(String num, String text) {
        Spannable spanNum = SpanableUtil.createCustomTypeface(getContext(), 32, num);
        spanNum.setSpan(new ForegroundColorSpan(Color.WHITE), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder().append(spanNum).append(spanText);
    }

    /**
     * Caption line in the text_assist_1 size and a dark purple color.
     */
    private SpannableString makeSecondLineFont(String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_dark_purple)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }


}
