/*
 * Shows a list of finished orders in a RecyclerView. Each row displays the order number, the total
 * price, the ride duration, the distance and the bike type, plus a status line.
 * onBindViewHolderImp gives each row its Order.Item through ViewHolder.bindData. bindData builds
 * styled two-line texts: a large number with a small unit on top, and a muted label below. A tap
 * on the row, on the "view more" text, or through the base adapter's item listener opens
 * OrderDetailActivity for that order.
 */
package com.renladex.bike.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.util.TimeUtil;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order.Item, OrderAdapter.ViewHolder> {

    public OrderAdapter(Context context) {
        super(context);
        // The lambda captures the constructor's context and calls getItem at click time, so it
        // opens the item now at that position.
        setOnItemClickListener((position) -> OrderDetailActivity.launchForm(context, getItem(position)));
    }

    @Override
    public void onBindViewHolderImp(ViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent. Layout params from its root element are
        // therefore not resolved against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, null));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_bike_time)
        TextView tvBikeTime;
        @BindView(R.id.tv_bike_distance)
        TextView tvBikeDistance;
        @BindView(R.id.tv_bike_type)
        TextView tvBikeType;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_finish_time)
        TextView tvBikeFinishTime;


        /**
         * Set by bindData and read by viewMore. It is null until the first bind, and it changes
         * whenever the holder is recycled for another item.
         */
        private Order.Item order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both ids lead here. Butter Knife wires them in the generated binding when the
         * constructor calls bind.
         */
        @OnClick({R.id.rl_order, R.id.tv_view_more})
        public void viewMore() {
            OrderDetailActivity.launchForm(itemView.getContext(), order);
        }

        public void bindData(Order.Item item) {
            order = item;
            tvOrderNo.setText(itemView.getContext().getString(R.string.order_list_orderno, item.id));

            ivIcon.setImageResource(BikeManager.orderIsSingleBike(item) ?
                    R.drawable.my_order_single_bike_icon :
                    R.drawable.my_order_package_bike_icon);
            // A bikeKind of exactly 2 picks one label, and every other value picks the scan label.
            // That label is then placed inside the single-bike or package string.
            String bikeKind = itemView.getContext().getString(item.bikeKind == 2 ? R.string.orderlist_bike_type_blulettoth : R.string.orderlist_bike_type_scan);
            String bikeType = itemView.getContext().getString(BikeManager.orderIsSingleBike(item) ?
                    R.string.orderlist_bike_type_single : R.string.orderlist_bike_type_package, bikeKind);
            tvBikeType.setText(bikeType);
            // The price is the sum of actualAmount over all bills. For example, bills of 1.5 and
            // 2.0 give 3.5, which is then formatted through NumericUtil before display.
            double price = 0;
            for (Order.Bill bill : item.bills) {
                price += bill.actualAmount;
            }
            tvPrice.setText(makeFirstLineFont(NumericUtil.doubleRemovedTrailZero(price), itemView.getContext().getString(R.string.liandou)).append("\n")
                    .append(makeSecondLineFont("订单消费")));

            // The duration is in milliseconds, taken from the two Joda-style instants.
            long bikeTime = item.completedAt.getMillis() - item.startedAt.getMillis();

            // The distance is the sum of each trip's distance, shown in meters.
            int distance = 0;
            for (Order.Trip trip : item.trips) {
                distance += trip.distance;
            }

            // Partial minutes round up. For example, 61000 ms gives 61 s, which is 1.0167 min and
            // rounds up to 2. Exactly 60000 ms stays 1.
            int min = (int) Math.ceil((bikeTime / 1000.0) / 60);
            // At 60 minutes or more, hours and minutes are shown separately. For example, 125
            // gives "2" hours and "5" minutes. When the minutes are zero, as with 120, only the
            // hours part appears.
            if (min / 60 > 0) {
                tvBikeTime.setText(makeFirstLineFont(min / 60 + "", itemView.getContext().getString(R.string.hour)).
                        append(min % 60 == 0 ? "" : makeFirstLineFont(min % 60 + "", "分钟")).append("\n")
                        .append(makeSecondLineFont("骑行时长")));
            } else {
                tvBikeTime.setText(makeFirstLineFont(min % 60 + "", "分钟").append("\n")
                        .append(makeSecondLineFont("骑行时长")));
            }

            tvBikeDistance.setText(makeFirstLineFont(distance + "", itemView.getContext().getString(R.string.meter)).append("\n")
                    .append(makeSecondLineFont("骑行距离")));

            // The notes are lower-cased before comparing, so "Admin" and "ADMIN" also count. A
            // null value is treated as a normal completion.
            boolean isFromAdmin = order.closedNotes != null && "admin".equals(order.closedNotes.toLowerCase());
            tvOrderStatus.setTextColor(itemView.getContext().getResources().getColor(isFromAdmin ? R.color.text_red : R.color.text_black));
            tvOrderStatus.setText(isFromAdmin ? "订单异常结束" : "订单已完成");
            // The completion time uses a fixed pattern that runs from year to seconds.
            tvBikeFinishTime.setText(tvBikeFinishTime.getContext().getString(R.string.order_list_complete, TimeUtil.getFormattedTime(order.completedAt,"yyyy-MM-dd HH:mm:ss")));
        }

        /**
         * Builds the first line of a cell. The number is drawn at size 28 in SpanableUtil's custom
         * typeface, and the unit text is drawn at the text_assist_1 dimension. Both are black.
         */
        private SpannableStringBuilder makeFirstLineFont(String num, String text) {
            Spannable spanNum = SpanableUtil.createCustomTypeface(itemView.getContext(), 28, num);
            spanNum.setSpan(new ForegroundColorSpan(Color.BLACK), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spanText = new SpannableString(text);
            spanText.setSpan(new AbsoluteSizeSpan(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return new SpannableStringBuilder().append(spanNum).append(spanText);
        }

        /**
         * Builds the caption line in the small text_assist_1 size and a light purple color.
         */
        private SpannableString makeSecondLineFont(String text) {
            SpannableString spanText = new SpannableString(text);
            spanText.setSpan(new AbsoluteSizeSpan(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.text_light_purple)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanText;
        }
    }
}
