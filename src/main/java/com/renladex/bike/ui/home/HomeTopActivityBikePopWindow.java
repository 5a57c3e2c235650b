/*
 * Shows a reward bike as a card that is a plain RelativeLayout shown and hidden by its visibility.
 * show fills the code, battery, tag, tip and red-packet image from a Bike and its reward data,
 * then makes the card visible. setDistanceAndTime and setAddress fill the walk figures and address
 * on their own, apart from show. The host sets the listeners for find-bike and details. The close
 * icon and dismiss only hide the card, so isShowing just reads the visibility.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

/**
 * Top card of a reward ("activity") bike: its reward, red packet, code, battery, the walk to it and
 * its address, with "find bike" and "details" buttons and a close icon.
 */
public class HomeTopActivityBikePopWindow extends RelativeLayout {
    @BindView(R.id.rlRoot) RelativeLayout mRLRoot;
    @BindView(R.id.rlContent) RelativeLayout mRLContent;
    @BindView(R.id.tvFindBike) TextView mTVFindBike;
    @BindView(R.id.tvBikeCode) TextView mTVBikeCode;
    @BindView(R.id.tclActivityTags) TagContainerLayout mTCLActTags;
    @BindView(R.id.sdvRedPackage) SimpleDraweeView mSDVRedPackage;
    @BindView(R.id.tvDistance) TextView mTVDistance;
    @BindView(R.id.tvTime) TextView mTVTime;
    @BindView(R.id.tvBattery) TextView mTVBattery;
    @BindView(R.id.tvActivityTip) TextView mTVActTip;
    @BindView(R.id.tvAddress) TextView mTVAddress;
    @BindView(R.id.tvBtnCheckDetail) TextView mTVCheckDetail;
    @BindView(R.id.ivRewardClose) ImageView mIVClose;

    public HomeTopActivityBikePopWindow(Context context) {
        this(context, null);
    }

    public HomeTopActivityBikePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so ButterKnife.bind(this) must come after
        // inflate. The close listener can only be set once binding has filled mIVClose.
        inflate(context, R.layout.home_top_activity_bike, this);
        ButterKnife.bind(this);
        mIVClose.setOnClickListener(v -> dismiss());
    }

    public void show(Bike bike, RewardingBikeResponse.Data rewarding) {
        mTVBikeCode.setText(bike.code);
        mTVBattery.setText(getContext().getString(R.string.home_top_act_bike_battery, bike.powerBattery));
        // Exactly one tag is shown: the bike's name, or a default tag string when the name is
        // null.
        mTCLActTags.setTags(Arrays.asList(bike.name == null ? getContext().getString(R.string.home_top_act_bike_tag) : bike.name));
        // With no reward data, the tip text is set to null and the image loader is given a null
        // url.
        mTVActTip.setText(rewarding == null ? null : rewarding.description);
        ImageLoader.displayImage(mSDVRedPackage, rewarding == null ? null : rewarding.rewardingImg);
        setVisibility(VISIBLE);
    }

    /**
     * The walk to the bike: metres and seconds.
     */
    public void setDistanceAndTime(float distance, long seconds) {
        // The distance is rounded to whole metres, so 12.6 gives 13.
        mTVDistance.setText(getContext().getString(R.string.home_around_bike_meter, Math.round(distance)));
        // Seconds become whole minutes by integer division, and never fewer than one. For example,
        // 30 s gives 0 and is raised to 1, while 150 s gives 2.
        mTVTime.setText(getContext().getString(R.string.drive_minute, String.valueOf(Math.max(1, seconds / 60))));
    }

    public void setAddress(String address) {
        mTVAddress.setText(address);
    }

    public void setOnFindBikeClickListener(View.OnClickListener listener) {
        mTVFindBike.setOnClickListener(listener);
    }

    public void setOnCheckDetailClickListener(View.OnClickListener listener) {
        mTVCheckDetail.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
