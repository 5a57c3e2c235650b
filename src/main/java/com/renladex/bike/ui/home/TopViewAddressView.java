/*
 * Home top bar that shows the start and end addresses, the current bike's code, color icon and
 * battery, and an around-bikes entry. Every constructor inflates the layout into itself, binds its
 * views, creates the address popup and registers for order state events. Each event, or a direct
 * refresh, reads the current bike and order from BikeManager again. With a bike, the switcher
 * shows the battery page; without one, it shows the edit address page. Tapping the edit icon or an
 * address field opens a popup with the stored full address, if there is one.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.map.LatLngAddress;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.util.ImageLoader;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class TopViewAddressView extends RelativeLayout {
	static {
		ELibrary.getLibrary().i1("ODEz");
	}

	@BindView(R.id.iv_edit)
	ImageView editAddress;
	@BindView(R.id.et_start)
	EditText etStart;
	@BindView(R.id.et_end)
	EditText etEnd;
	@BindView(R.id.batteryView)
	public BatteryView batteryView;
	@BindView(R.id.vs_battery_edit)
	ViewSwitcher batteryViewSwitcher;
	@BindView(R.id.rlAroundBikes)
	RelativeLayout mRLAroundBikes;
	@BindView(R.id.sdvBikeColor)
	SimpleDraweeView mSDVBikeColor;
	private Bike bike;//车辆对象
	private Order.Item order;//订单对象
	private LatLngAddress startLatLngAddress;
	private LatLngAddress endLatLngAddress;
	private HomeTopTipsPopWindow mEndDetailAddressWnd;

	public TopViewAddressView(Context context) {
		super(context);
		initView();
	}

	public TopViewAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TopViewAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public TopViewAddressView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		// The layout is inflated into this view before binding so that the bound ids can be found.
		inflate(getContext(), R.layout.top_view_address, this);
		ButterKnife.bind(this);
		// One popup serves both address fields; it is anchored under whichever field was tapped.
		mEndDetailAddressWnd = new HomeTopTipsPopWindow(getContext());
		EventBus.getDefault().register(this);
	}

	@OnClick(R.id.iv_edit)
	void editAddress() {
		// The edit icon behaves like a tap on the start field.
		startEditClick();
	}

	@OnClick(R.id.et_start)
	void startEditClick() {
		showAddressTips(etStart, startLatLngAddress);
	}

	@OnClick(R.id.et_end)
	void endEditClick() {
		showAddressTips(etEnd, endLatLngAddress);
	}

	private void showAddressTips(View anchor, LatLngAddress address) {
		// With no stored address, or an empty address string, no popup is shown.
		if (address != null && !TextUtils.isEmpty(address.address)) {
			mEndDetailAddressWnd.setAddress(address.address);
			mEndDetailAddressWnd.showAsDropDown(anchor);
		}
	}

	@OnTouch(R.id.et_end)
	boolean endEditTouch(View view, MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed, so the field's own touch handling and its
		// click listener still run.
		return false;
	}

	@OnClick(R.id.rlAroundBikes)
	void onClickAroundBikes() {
		if (mAroundBikesClickListener != null) {
			mAroundBikesClickListener.onClick(mRLAroundBikes);
		}
	}

	public void refresh() {
		bike = BikeManager.getInstance().getCurBike();
		order = BikeManager.getInstance().getCurOrder();
		if (bike != null) {
			// The bike's color icon and code are set before the battery page is shown.
			setBikeCode(bike.colorIcon, bike.code);
			showBattery();
		} else {
			showEditAddress();
		}
	}

	public void onEvent(OrderStateEvent event) {
		refresh();
	}

	public void showBattery() {
		batteryViewSwitcher.setDisplayedChild(0);
		// This reads the bike stored by the last refresh.
		batteryView.setBattery(bike.powerBattery);
	}

	public void reset() {
		bike = null;
		order = null;
		showEditAddress();
	}

	public void showEditAddress() {
		batteryViewSwitcher.setDisplayedChild(1);
	}

	public void setStartAddress(LatLngAddress address) {
		startLatLngAddress = address;
		// A null address clears both the stored value and the field's text.
		etStart.setText(address == null ? null : address.address);
	}

	public void setEndAddress(LatLngAddress address) {
		endLatLngAddress = address;
		etEnd.setText(address == null ? null : address.address);
	}

	public void setBikeCode(String color, String code) {
		// The icon is loaded from the color value, while the code label is looked up by id on each
		// call instead of being bound.
		ImageLoader.displayImage(mSDVBikeColor, color);
		((TextView) findViewById(R.id.tv_bike_code)).setText(code);
	}

	public void setBikeLocation(LatLngAddress address) {
		// The bike's location fills the end address field, and its popup.
		setEndAddress(address);
	}

	public void setAroundBikesVisible(boolean visible) {
		mRLAroundBikes.setVisibility(visible ? VISIBLE : GONE);
	}

	private View.OnClickListener mAroundBikesClickListener;

	public void setAroundBikesClickListener(OnClickListener listener) {
		// The listener is kept until replaced; null makes an around-bikes click do nothing.
		mAroundBikesClickListener = listener;
	}
}
