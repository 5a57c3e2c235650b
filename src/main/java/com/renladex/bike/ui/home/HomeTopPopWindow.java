/*
 * Builds a top panel that stacks two cards in one frame and shows one at a time: an idle card
 * (HomeTopUnUse) and a riding card (HomeTopBikeUsing). It listens on the default EventBus. A
 * START_DRIVING order event swaps in the riding card and hides the close button. PAYMENT_SUCCESS
 * or CANCELED resets both cards and brings back the idle card with its close button. Close-button
 * changes and dismissals go to optional listeners, many setters forward to the riding card, and
 * onDestroy ends the event subscriptions and the subscribe view's timer.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.event.RefreshRewardingEvent;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.edog.ELibrary;
import com.bratarel.loginlib.event.SDKEventBus;

import de.greenrobot.event.EventBus;

public class HomeTopPopWindow extends RelativeLayout {

  @BindView(R.id.tv_colse) View tvClose;
  @BindView(R.id.viewswitcher) FrameLayout mViewSwitcher;

  /**
   * Used only by close to stop GPS; while it is null, close just dismisses the panel.
   */
  private MainActivity activity;
  private OnCloseVisibleChangeLitener mCloseVisibleListener;
  private OnDismissListener mOnDismissListener;

  private HomeTopUnUse homeTopUnUse;
  private HomeTopBikeUsing homeTopBikeUsing;

  static {
    ELibrary.getLibrary().i1("NzY4");
  }

  private HomeTopPopWindow(Context context) {
    super(context);
    initView();
  }

  public HomeTopPopWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Inflates the layout and binds tvClose and mViewSwitcher. It then adds both cards to the frame
   * with the riding card GONE, so the idle card shows first. The instance stays registered with
   * EventBus from here until onDestroy.
   */
  private void initView() {
    inflate(getContext(), R.layout.top_pop_window, this);
    ButterKnife.bind(this);
    homeTopUnUse = new HomeTopUnUse(getContext());
    homeTopBikeUsing = new HomeTopBikeUsing(getContext());
    homeTopUnUse.setHomeTopPopWindow(this);
    homeTopBikeUsing.setHomeTopPopWindow(this);
    mViewSwitcher.addView(homeTopUnUse);
    mViewSwitcher.addView(homeTopBikeUsing);
    homeTopBikeUsing.setVisibility(GONE);
    // A do-nothing click listener makes the panel clickable, so taps on its empty area are
    // consumed instead of reaching views underneath.
    setOnClickListener(new HomeTopPopWindowClickListener2(this));
    EventBus.getDefault().register(this);
  }

  public void setOnCloseVisibleChangeListener(OnCloseVisibleChangeLitener l) {
    mCloseVisibleListener = l;
  }

  public TopViewAddressView getTopViewAddressView() {
    return homeTopUnUse.getTopViewAddressView();
  }

  public TopBikeInfoView getTopBikeInfoView() {
    return homeTopUnUse.getTopBikeInfoView();
  }

  public HomeTopSubscribeView getmHomeTopSubscribeView() {
    return homeTopUnUse.getmHomeTopSubscribeView();
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Tapping the close button hides the panel, then stops GPS through the activity if one was set.
   */
  @OnClick(R.id.tv_colse)
  public void close() {
    dismiss();

    if (activity != null) {
      activity.stopGps();
    }
  }

  /**
   * EventBus calls this for order state changes; states other than these three leave the panel as
   * it is.
   */
  public void onEvent(OrderStateEvent event) {
    switch (event.getEvent()) {
      case START_DRIVING:
        startBike();
        break;
      case PAYMENT_SUCCESS:
      case CANCELED:
        reset();
        break;
    }
  }

  /**
   * The ride's reward came: the riding card shows its line.
   */
  public void onEvent(RefreshRewardingEvent event) {
    homeTopBikeUsing.refresh();
  }

  /**
   * Order matters here: the panel is made VISIBLE before notifying, so the listener receives
   * VISIBLE together with isShow false.
   */
  public void startBike() {
    showUsing();
    setVisibility(VISIBLE);
    notifyCloseVisibleChange(false);
  }

  private void showUsing() {
    homeTopUnUse.setVisibility(GONE);
    homeTopBikeUsing.setVisibility(VISIBLE);
    homeTopBikeUsing.refresh();
  }

  /**
   * Unlike showUsing, this also reports the close button as shown, passing whatever visibility the
   * panel has at that moment.
   */
  private void showUnuse() {
    homeTopBikeUsing.setVisibility(GONE);
    homeTopUnUse.setVisibility(VISIBLE);
    homeTopUnUse.refresh();
    notifyCloseVisibleChange(true);
  }

  /**
   * Back to the card of the selected bike, with what BikeManager keeps now.
   */
  public void reset() {
    homeTopBikeUsing.reset();
    homeTopUnUse.reset();
    showUnuse();
  }

  /**
   * Clears both cards and unregisters this panel and the idle card's views from EventBus. It also
   * unregisters the subscribe view from SDKEventBus and cancels that view's timer, so no events
   * reach them afterwards.
   */
  public void onDestroy() {
    homeTopBikeUsing.reset();
    homeTopUnUse.reset();
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().unregister(homeTopUnUse);
    EventBus.getDefault().unregister(getTopBikeInfoView());
    EventBus.getDefault().unregister(getTopViewAddressView());
    EventBus.getDefault().unregister(getmHomeTopSubscribeView());
    SDKEventBus.getDefault().unregister(getmHomeTopSubscribeView());
    getmHomeTopSubscribeView().timer.cancel();
  }

  /**
   * The finish dialog closes first. The listener is told before the panel goes GONE, so onChanged
   * still sees the visibility from before the dismiss.
   */
  public void dismiss() {
    dismissBikeFinishDialog();
    notifyCloseVisibleChange(false);
    setVisibility(GONE);
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss();
    }
  }

  /**
   * Shows or hides the close button, then passes the new flag and the panel's current visibility
   * to the listener, if one is set.
   */
  private void notifyCloseVisibleChange(boolean isVisible) {
    tvClose.setVisibility(isVisible ? VISIBLE : GONE);
    if (mCloseVisibleListener != null) {
      mCloseVisibleListener.onChanged(isVisible, getVisibility());
    }
  }

  public void setOnDismissListener(OnDismissListener onDismissListener) {
    mOnDismissListener = onDismissListener;
  }

  public void setOnTroubleClickListener(OnClickListener l) {
    homeTopBikeUsing.setOnTroubleClickListener(l);
  }

  public void setOnReportFailureListener(FreeLimitDialog.OnReportFailureListener l) {
    homeTopBikeUsing.setOnReportFailureListener(l);
  }

  public void setOnShowCountDownListener(HomeTopSingleUsing.OnShowCountDownListener l) {
    homeTopBikeUsing.setOnShowCountDownListener(l);
  }

  public void endReportCountDown() {
    homeTopBikeUsing.endReportCountDown();
  }

  public void setBikeUsingMarquee(String info) {
    homeTopBikeUsing.setMarquee(info);
  }

  /**
   * Each time the panel becomes visible it gets a fresh do-nothing click listener, so it keeps
   * consuming taps; other visibility values leave the listener as it was.
   */
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (visibility == VISIBLE) {
      setOnClickListener(new HomeTopPopWindowClickListener1(this));
    }
  }

  public void dismissBikeFinishDialog() {
    if (homeTopBikeUsing != null) {
      homeTopBikeUsing.dimissGuideFragment();
    }
  }

  /**
   * False when there is no riding card or when the riding card shows no countdown dialog.
   */
  public boolean bikeikeFinishDialogIsShowing() {
    return homeTopBikeUsing != null && homeTopBikeUsing.isShowCountDownDialog();
  }

  /**
   * Receives the close button's new state and the panel's visibility at the time of the change.
   */
  public interface OnCloseVisibleChangeLitener {
    void onChanged(boolean isShow, int visibility);
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
