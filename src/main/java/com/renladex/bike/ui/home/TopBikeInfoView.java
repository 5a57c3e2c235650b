/*
 * Home top panel that switches between a bike info page and a drive message page as order state
 * events arrive over EventBus. initView inflates the info page and binds its views. It also links
 * a bell click to the beep chain and a parking-photo click to the photo screen. START_PAY shows
 * the info page with the order's price, START_DRIVING and PAYMENT_FAILED show the drive message
 * page, and PAYMENT_SUCCESS or CANCELED clear the order and go back to the info page.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.bike.BikeParkingPhotoActivity;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

public class TopBikeInfoView extends ViewSwitcher {
	static {
		ELibrary.getLibrary().i1("ODEx");
	}

	private Bike bike;//车辆对象
	private Order.Item order;//订单对象
	private AnimationSet animation;
	/**
	 * Package-visible so that the beep success and error handlers can start and stop the bell
	 * animation.
	 */
	AnimationDrawable animationDrawable = null;
	private MainActivity activity;
	@BindView(R.id.tvPrice)
	TextView mTVPrice;
	@BindView(R.id.tvLeftTime)
	TextView mTVLeftTime;
	@BindView(R.id.ivBell)
	ImageView mIVBell;
	@BindView(R.id.tvParkingPhoto)
	TextView mTVParkingPhoto;
	View topBikeInfo;
	private TopViewDriveMessageView mTopViewDriveMessageView;

	public TopBikeInfoView(Context context) {
		super(context);
		initView();
	}

	public TopBikeInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TopViewDriveMessageView getTopViewDriveMessageView() {
		return mTopViewDriveMessageView;
	}

	private void initView() {
		// The page is inflated without a parent and added by hand, so the switcher holds it as a
		// child that it can later remove and add back.
		topBikeInfo = inflate(getContext(), R.layout.top_bike_info, null);
		addView(topBikeInfo);
		// Binding must come after the inflate and add, because the bound ids live in the inflated
		// page.
		ButterKnife.bind(this);
		mTopViewDriveMessageView = new TopViewDriveMessageView(getContext());
		// The cast means this view only works inside MainActivity; any other host context throws
		// ClassCastException.
		activity = (MainActivity) getContext();
		RxView.clicks(mIVBell).subscribe(new TopBikeInfoViewAction(this));
		// This passes whichever bike the last showBikeInfo stored, which may be null.
		RxView.clicks(mTVParkingPhoto).subscribe(v -> BikeParkingPhotoActivity.launchFrom(getContext(), bike));
		// Registering here is what lets onEvent receive order state events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void reset() {
		order = null;//订单对象
		showBikeInfo();
	}

	public void showDriveMessage() {
		if (topBikeInfo != mTopViewDriveMessageView){
			removeAllViews();
			addView(mTopViewDriveMessageView);
		}
		mTopViewDriveMessageView.refresh();
		mTopViewDriveMessageView.requestLayout();
	}

	public void showBikeInfo() {
		if (getCurrentView() != topBikeInfo) {
			removeAllViews();
			addView(topBikeInfo);
		}
		// The picked bike's parking photo, left by its last rider, is linked when there is one.
		bike = BikeManager.getInstance().getCurBike();
		mTVParkingPhoto.setVisibility(bike == null || TextUtils.isEmpty(bike.getParkingPhotoPath()) ? GONE : VISIBLE);
		if (order != null) {
			refersh();
		}
	}

	public void refersh(){
		// This needs a non-null order; showBikeInfo only calls it after checking.
		mTVPrice.setText(OrderHelper.getDisplayPrice(order.getActualAmount()));
	}

	public void setLeftTime(String hour,String min,String sec){
		// The label_hour format string takes hour, minute and second in that order, and its result
		// is parsed as HTML.
		mTVLeftTime.setText(Html.fromHtml(activity.getString(R.string.label_hour,hour,min,sec)));
	}

	public void onEvent(OrderStateEvent event) {
		// Any other event kind leaves the panel unchanged.
		switch (event.getEvent()) {
			case START_PAY:
				order = event.getData();
				showBikeInfo();
				break;

			case START_DRIVING:
			case PAYMENT_FAILED:
				order = event.getData();
				showDriveMessage();
				break;

			case PAYMENT_SUCCESS:
			case CANCELED:
				reset();
				break;
		}
	}
}
