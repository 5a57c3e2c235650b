/*
 * Lists past trips, one row per LocalTrip, and opens a trip's route detail when its row is tapped.
 * The base adapter supplies items through getItem and calls onBindViewHolderImp, which hands the
 * trip to the holder. The holder sets a riding-way icon and label, the bike number, and two texts
 * for minutes and distance. Each of those two texts is built from two styled lines: a large black
 * number with its unit, then a small light-purple caption.
 */
package com.renladex.bike.ui.bike.adapter;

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

import com.renladex.bike.R;
import com.renladex.bike.model.LocalTrip;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.ui.bike.RouteDetailActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.SpanableUtil;
import com.edog.ELibrary;

public class RouteAdapter extends BaseRecyclerViewAdapter<LocalTrip, RouteAdapter.ViewHolder> {
    static {
        ELibrary.getLibrary().i1("NjE3");
    }

    /**
     * The click listener looks the trip up by position at tap time, so it follows the adapter's
     * current data rather than the data present at construction.
     */
    public RouteAdapter(Context context) {
        super(context);
        // A tap on a row opens that trip's route.
        setOnItemClickListener((position) -> RouteDetailActivity.launchForm(context, getItem(position).tripId, getItem(position).orderId));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent for layout parameters but not attached, since
        // RecyclerView attaches them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_route, parent, false));
    }

    @Override
    public void onBindViewHolderImp(ViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bikeway)
        TextView bikeWay;
        @BindView(R.id.tv_bike_time)
        TextView time;
        @BindView(R.id.tv_bike_distance)
        TextView distance;
        @BindView(R.id.iv_bike_way)
        ImageView ivBikeWay;
        @BindView(R.id.tv_bike_no)
        TextView tvBikeNo;

        static {
            ELibrary.getLibrary().i1("NjE1");
        }

        /**
         * ButterKnife fills the annotated fields from the row view; the unbinder it returns is not
         * kept, so the fields stay set for the holder's life.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The riding way (single ride or package) as text and icon, the minutes and metres ridden
         * and the bike number.
         */
        public void bindData(LocalTrip trip) {
            Context context = itemView.getContext();
            // The billing code alone decides both the label and the icon, so the two always agree.
            boolean single = BikeManager.billingCodeIsSingleBike(trip.billingCode);
            bikeWay.setText(single ? R.string.route_way_single : R.string.route_way_package);
            ivBikeWay.setImageResource(single ? R.drawable.my_order_single_bike_icon : R.drawable.my_order_package_bike_icon);
            // Rounds up to whole minutes, as in the order list.
            int min = (int) Math.ceil((trip.endTime.getMillis() - trip.startTime.getMillis()) / 60000.0);
            time.setText(makeFirstLineFont(min + "", "分钟").append("\n").append(makeSecondLineFont("骑行时长")));
            // The distance string is shown as stored, followed by the meter string as its unit.
            distance.setText(makeFirstLineFont(trip.distance, context.getString(R.string.meter)).append("\n")
                    .append(makeSecondLineFont("骑行距离")));
            tvBikeNo.setText(context.getString(R.string.route_bike_no, trip.bikeNo));
        }

        /**
         * Caption line: the whole text gets the assist text size, read as pixels, and the light
         * purple colour.
         */
        private SpannableString makeSecondLineFont(String str) {
            SpannableString spanText = new SpannableString(str);
            spanText.setSpan(new AbsoluteSizeSpan(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.text_light_purple)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanText;
        }

        /**
         * Builds a large black number in the custom typeface at size 28, followed by a smaller
         * unit.
         */
        private SpannableStringBuilder makeFirstLineFont(String str, String reason) {
            // Both number spans run from 0 to str.length(), so the black colour covers the whole
            // number and the unit gets its own size and colour separately.
            Spannable spanNum = SpanableUtil.createCustomTypeface(itemView.getContext(), 28, str);
            spanNum.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spanText = new SpannableString(reason);
            spanText.setSpan(new AbsoluteSizeSpan(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_assist_1), false), 0, reason.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, reason.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return new SpannableStringBuilder().append(spanNum).append(spanText);
        }
    }

}
