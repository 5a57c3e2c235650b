package com.renladex.bike.ui.bike;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.common.AppConstants;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MyRideTicketActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;
import com.edog.ELibrary;

/**
 * Compound view that shows one package order bill. Every constructor saves the context and
 * inflates the layout into this view, and bindData then fills the time type, order number, start
 * and stop times and amounts. With a season ticket the total is shown and the privilege row
 * appears with the season-ticket text. Otherwise the total is struck through, the actual amount is
 * shown and the privilege row opens the ride ticket screen. A separate row shows the coupon
 * deduction.
 */
public class PackageBikeOrderView extends LinearLayout {

    @BindView(R.id.tv_finish) TextView tvBikeFinishTitle;
    @BindView(R.id.tv_package_time_type) TextView tvPackageTimeType;
    @BindView(R.id.tv_orderno) TextView orderNo;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_finish_time) TextView tvEndTime;
    @BindView(R.id.rl_privilege) View privilegeParent;
    @BindView(R.id.tv_privilege) TextView tvPrivilege;
    @BindView(R.id.rl_ticket_deduction) View tickDeductionParent;
    @BindView(R.id.tv_ticket_deduction) TextView tvTicketDeduction;
    @BindView(R.id.tv_order_realprice) TextView realPrice;
    @BindView(R.id.tv_orderdetail_actualprice) TextView tvActualprice;

    /**
     * Saved by every constructor before initView, because inflate and the string lookups in
     * bindData use it.
     */
    Context mContext;

    static {
        ELibrary.getLibrary().i1("NTky");
    }

    public PackageBikeOrderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public PackageBikeOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    public PackageBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Matches the four-argument LinearLayout constructor, which exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PackageBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, so
        // ButterKnife.bind(this) can find them on the next line.
        inflate(mContext, R.layout.layout_pacakge_order,this);
        ButterKnife.bind(this);
    }

    /**
     * Views must already be bound, which every constructor does; each call overwrites the texts
     * and visibility that it sets.
     */
    public void bindData(Order.Bill bill){
        // An id that matches none of the three cases leaves the time-type text empty.
        String userTimeType = "";
        switch (bill.getRider_time_type_id()) {
            case AppConstants.RIDER_TIME_TYPE_ID_DAY:
                userTimeType = mContext.getString(R.string.day_time);
                break;
            case AppConstants.RIDER_TIME_TYPE_ID_MONTH:
                userTimeType = mContext.getString(R.string.month_time);
                break;
            case AppConstants.RIDER_TIME_TYPE_ID_CASUAL:
                userTimeType = mContext.getString(R.string.casual_time);
                break;
        }
        tvPackageTimeType.setText(userTimeType);
        orderNo.setText(String.valueOf(bill.id));
        // The MM-dd HH:mm pattern drops the year and the seconds from both times.
        tvStartTime.setText(TimeUtil.getFormattedTime(bill.startedAt, "MM-dd HH:mm"));
        tvEndTime.setText(TimeUtil.getFormattedTime(bill.stoppedAt, "MM-dd HH:mm"));
        // With a season ticket, the total is shown plain and the ticket fills the privilege row.
        if (bill.usedSeasonTicket) {
            realPrice.setText(NumericUtil.moneyFormat(bill.amount));
            privilegeParent.setVisibility(VISIBLE);
            tvPrivilege.setText(R.string.order_bill_season_ticket);
        } else {
            // 设置默认优惠卡信息
            realPrice.setText(NumericUtil.moneyFormat(bill.amount));
            // Strikes the total through because the real total below is what gets charged.
            realPrice.getPaint().setFlags(realPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Only this branch makes the actual amount visible; the season-ticket branch leaves
            // tvActualprice unchanged.
            tvActualprice.setVisibility(View.VISIBLE);
            tvActualprice.setText(NumericUtil.moneyFormat(bill.actualAmount));
            // The row gets a listener only here; in the season-ticket branch it is made visible
            // without one.
            privilegeParent.setOnClickListener(PackageBikeOrderView$$Lambda$1.lambdaFactory$(this));
        }
        // Amounts are in yuan, and the check is strictly below 1: 0.99 hides the row, while 1
        // shows it as "-" plus the formatted amount.
        if (bill.coupon < 1) { // coupon不小于1元表示优惠卡或者免单卡抵扣了一部分金额
            tickDeductionParent.setVisibility(GONE);
        } else {
            tickDeductionParent.setVisibility(VISIBLE);
            tvTicketDeduction.setText("-"+NumericUtil.moneyFormat(bill.coupon));
        }
    }

    /**
     * Uses the saved mContext to start the ride ticket screen; the clicked view is not used.
     */
    static void _lambda$bindData$0(PackageBikeOrderView view, View v) {
        MyRideTicketActivity.launchFrom(view.mContext, 1);
    }

}
