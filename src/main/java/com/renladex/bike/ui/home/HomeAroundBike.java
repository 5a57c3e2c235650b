/*
 * Lists nearby bikes as rows inside a container, each showing the bike code and a rounded
 * distance. updateItems rebuilds every row from scratch, and each row carries its AroundBikeInfo
 * as its tag, so the listener set with setOnItemClick can read the info back from the view it
 * receives.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import java.util.List;

public class HomeAroundBike extends FrameLayout {

    private Context mContext;
    private View.OnClickListener mItemClickListener;

    @BindView(R.id.llContainer)
    LinearLayout mLLContainer;

    static {
        ELibrary.getLibrary().i1("NzM4");
    }

    public HomeAroundBike(Context context) {
        super(context);
        initView(context);
    }

    public HomeAroundBike(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeAroundBike(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeAroundBike(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.home_around_bike, this);
        ButterKnife.bind(this);
    }

    /**
     * Old rows are removed first, then at most maxCount rows are built. Null data or a maxCount of
     * zero or less leaves the container empty; five entries with maxCount 3 give rows 0 to 2.
     */
    public void updateItems(List<AroundBikeInfo> datas, int maxCount) {
        mLLContainer.removeAllViews();
        for (int i = 0; datas != null && i < datas.size() && i < maxCount; i++) {
            mLLContainer.addView(buildItem(datas.get(i), i));
        }
    }

    private View buildItem(AroundBikeInfo info, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_around_bike, mLLContainer, false);
        // The tag lets a click handler get the info back from the row. The distance shown is
        // Math.round of the absolute distanceByMe, so -12.6 shows as 13.
        view.setTag(info);
        ((TextView) view.findViewById(R.id.tvBikeCode)).setText(info.bike.code);
        ((TextView) view.findViewById(R.id.tvDistance)).setText(
                mContext.getString(R.string.home_around_bike_meter, Math.round(Math.abs(info.distanceByMe))));
        // A row gets a click handler only if a listener was set before the row was built; the
        // handler reads the current listener at click time.
        if (mItemClickListener != null) {
            view.setOnClickListener(HomeAroundBike$$Lambda$1.lambdaFactory$(this, view));
        }
        return view;
    }

    // click on an item forwards the item view itself to the listener
    static void onItemViewClick(HomeAroundBike homeAroundBike, View itemView, View clicked) {
        homeAroundBike.mItemClickListener.onClick(itemView);
    }

    public void setOnItemClick(View.OnClickListener l) {
        mItemClickListener = l;
    }

    public static class AroundBikeInfo {
        public Bike bike;
        public float distanceByBike;
        public float distanceByMe;

        public AroundBikeInfo(Bike bike, float distanceByBike, float distanceByMe) {
            this.bike = bike;
            this.distanceByBike = distanceByBike;
            this.distanceByMe = distanceByMe;
        }
    }
}
