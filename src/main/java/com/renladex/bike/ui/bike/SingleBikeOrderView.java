/*
 * A LinearLayout that shows one bike bill. Every constructor stores the context, inflates the
 * single-order layout into the view itself and then binds the fields, so they are all set once
 * construction ends. bindData fills them from an Order.Bill. A click on the ride ticket row opens
 * the ride ticket list through launchMyRideTicket.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MyRideTicketActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;
import com.edog.ELibrary;

public class SingleBikeOrderView extends LinearLayout {
  static {
    ELibrary.getLibrary().i1("NjAz");
  }

  /**
   * Used for string lookups in bindData and as the context the ride ticket list is started from.
   */
  private Context mContext;
  private Activity activity;

  public SingleBikeOrderView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public SingleBikeOrderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initView();
  }

  private void initView(){
    // The layout is inflated before ButterKnife.bind, because the binding looks up each view by id
    // and fails when one is missing.
    inflate(getContext(), R.layout.layout_single_order, this);
    ButterKnife.bind(this);
  }

  @RequiresApi(api = 21)
  public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyle, int defStyleResouce){
    super(context,attrs,defStyle,defStyleResouce);
    mContext = context;
    initView();
  }

  @BindView(R.id.tv_orderno) TextView orderNo;

  @BindView(R.id.tv_amount) TextView tvAmount;
  @BindView(R.id.tv_unit_price) TextView tvUnitPrice;
  @BindView(R.id.tv_bike_time) TextView tvBikeTime;
  @BindView(R.id.tv_bike_section) TextView tvBikeSection;
  @BindView(R.id.tv_real_price) TextView realPrice;
  @BindView(R.id.tv_actualAmount) TextView actualPrice;
  @BindView(R.id.tv_ticket_deduction) TextView tvTicketDeduction;
  @BindView(R.id.tv_privilege) TextView tvPrivilege;
  @BindView(R.id.rl_ticket_deduction) View tickDeductionParent;
  @BindView(R.id.rl_privilege) View privilegeParent;


  public void setActivity(Activity activity){
    this.activity = activity;
  }

  /**
   * The bill's number, charge, unit price, billed minutes and time section, the charge after the
   * discount and what was paid, and the season ticket and ride ticket rows when they took part.
   */
  public void bindData(Order.Bill billDetail, Order.Item item){
    orderNo.setText(String.valueOf(billDetail.id));
    tvAmount.setText(NumericUtil.moneyFormat(billDetail.amount));
    // The unit length is divided by 60 before it is formatted, so a unitLength of 1800 shows as
    // 30. The unit price has its trailing zeros removed first.
    tvUnitPrice.setText(mContext.getString(R.string.order_bill_unit_price, NumericUtil.doubleRemovedTrailZero(billDetail.unitPrice), billDetail.unitLength / 60));
    // The billed duration is divided by 60, passed through Math.ceil and cast to int, so 1200
    // gives 20.
    tvBikeTime.setText(mContext.getString(R.string.order_bill_minutes, (int) Math.ceil(billDetail.actualBillDuration / 60)));
    tvBikeSection.setText(TimeUtil.getFormattedTime(billDetail.startedAt, "MM-dd HH:mm") + " 至 " + TimeUtil.getFormattedTime(billDetail.stoppedAt, "MM-dd HH:mm"));
    // The charge after discount is amount less discount: an amount of 10 with a discount of 2
    // gives 8, which is then money-formatted.
    realPrice.setText(NumericUtil.moneyFormat(billDetail.amount - billDetail.discount));
    actualPrice.setText(NumericUtil.moneyFormat(billDetail.actualAmount));
    // The season ticket row is shown only when the bill used one. Its label is a fixed string, not
    // a value from the bill.
    privilegeParent.setVisibility(billDetail.usedSeasonTicket ? VISIBLE : GONE);
    tvPrivilege.setText(R.string.order_bill_season_ticket);
    // The ride ticket row appears only for a coupon above zero. The coupon is shown with a leading
    // minus sign, so a coupon of 3 reads as a minus before the formatted 3.
    tickDeductionParent.setVisibility(billDetail.coupon > 0 ? VISIBLE : GONE);
    tvTicketDeduction.setText("-" + NumericUtil.moneyFormat(billDetail.coupon));
    // Tapping the ride ticket row opens the ride-ticket list.
    tickDeductionParent.setOnClickListener(SingleBikeOrderView$$Lambda$1.lambdaFactory$(this));
  }

  // Click handler set up in bindData; opens the ride ticket list
  static void launchMyRideTicket(SingleBikeOrderView view, View v) {
    MyRideTicketActivity.launchFrom(view.mContext, 1);
  }
}
