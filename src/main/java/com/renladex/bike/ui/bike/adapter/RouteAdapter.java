package com.renladex.bike.ui.bike.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.LocalTrip;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

/**
 * Adapter that lists LocalTrip items in a RecyclerView; per-row binding goes through
 * onBindViewHolderImp of the base adapter.
 */
public class RouteAdapter extends BaseRecyclerViewAdapter<LocalTrip, RouteAdapter.ViewHolder> {
    static {
        ELibrary.getLibrary().i1("NjE3");
    }

    public RouteAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolderImp(ViewHolder holder, int position) {

    }

    /**
     * Row holder whose five view fields are filled by ButterKnife; every bound id must exist in
     * the row layout the holder is built from.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets all view fields before bindData can be called on
            // this holder.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(LocalTrip trip) {

        }

        private SpannableString makeSecondLineFont(String str) {
            return null;
        }

        private SpannableStringBuilder makeFirstLineFont(String str, String reason) {
            return null;
        }
    }

}
