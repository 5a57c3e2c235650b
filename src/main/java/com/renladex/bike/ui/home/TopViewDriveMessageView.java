/*
 * Shows the figures of a ride in four text views inflated from one layout. Callers can set each
 * figure directly. Alternatively, refresh reads the current order from BikeManager and works out
 * minutes and price from the time elapsed since the order started.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.util.NumericUtil;

/**
 * The figures of a ride in progress: left fee, mileage, minutes ridden and the price so far.
 */
public class TopViewDriveMessageView extends LinearLayout {
    private TextView tvLeftTime;
    private TextView tvMileage;
    private TextView tvMinute;
    private TextView tvPrice;

    public TopViewDriveMessageView(Context context) {
        this(context, null);
    }

    public TopViewDriveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.top_drive_message, this);
        tvLeftTime = (TextView) findViewById(R.id.tvDriveLeftTime);
        tvMileage = (TextView) findViewById(R.id.tvDriveMileage);
        tvMinute = (TextView) findViewById(R.id.tvDriveMinute);
        tvPrice = (TextView) findViewById(R.id.tvDrivePrice);
    }

    public void setLefttime(String leftTime) {
        tvLeftTime.setText(leftTime);
    }

    public void setMileage(String mileage) {
        tvMileage.setText(mileage);
    }

    public void setLeftTimeTextSize(int sp) {
        tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setDriveMessage(String liandou, String min, String price) {
        // A null first argument keeps the current left-time text, which lets refresh update only
        // minutes and price.
        if (liandou != null) {
            tvLeftTime.setText(liandou);
        }
        tvMinute.setText(getContext().getString(R.string.drive_minute, min));
        // The price arrives as a string that is already formatted, and is only placed into the
        // drive_price text.
        tvPrice.setText(getContext().getString(R.string.drive_price, price));
    }

    /**
     * Minutes and price of the order BikeManager keeps, as of now.
     */
    public void refresh() {
        Order.Item order = BikeManager.getInstance().getCurOrder();
        if (order != null && order.startedAt != null) {
            // Elapsed whole seconds since the start. For example, 125000 ms gives 125 s, shown as
            // 2 minutes, and the price is computed from the full 125 s with the order's billing
            // code. Nothing changes when there is no order or no start time.
            int sec = (int) ((System.currentTimeMillis() - order.startedAt.getMillis()) / 1000);
            setDriveMessage(null, String.valueOf(sec / 60),
                    NumericUtil.doubleRemovedTrailZero(BikeManager.getInstance().calculateOrderPrice(sec, order.billingCode)));
        }
    }
}
