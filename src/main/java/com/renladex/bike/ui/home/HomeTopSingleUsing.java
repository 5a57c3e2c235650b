/*
 * Shows the riding details of BikeManager's current bike: the left_fee text, mileage, a free-time
 * countdown and tip views. refresh reads the bike and picks the layout; after more than two stops
 * it shows the limit area and starts a FreeLimitCountDownTimer. That timer's ticks drive the
 * progress bar and any open FreeLimitDialog. Tapping the countdown text, throttled by RxView,
 * opens that dialog with the report listener attached. A HomeTopPopWindow must be set before
 * refresh, because a bike with trouble tips makes the panel dismiss its finish dialog.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class HomeTopSingleUsing extends LinearLayout {
  @BindView(R.id.bike_info) TopViewDriveMessageView drivemessageView;
  @BindView(R.id.tv_appeal) TextView tvAppeal;
  @BindView(R.id.tv) TextView tvTip;
  @BindView(R.id.vsContent) RelativeLayout mVSContent;
  @BindView(R.id.tvCheckCountDown) TextView mTVCheckCountDown;
  @BindView(R.id.tvLockRightNow) TextView mTVLockRightNow;
  @BindView(R.id.rlNoLimit) RelativeLayout mRLNoLimit;
  @BindView(R.id.rlLimit) RelativeLayout mRLLimit;
  @BindView(R.id.spSmall) View mSPSmall;
  @BindView(R.id.spBig) View mSPBig;
  @BindView(R.id.pbCountDown) ProgressBar mPBCountDown;

  private OnShowCountDownListener mShowCountDownListener;
  /**
   * Handed to each FreeLimitDialog opened from the countdown text.
   */
  FreeLimitDialog.OnReportFailureListener mReportListener;
  /**
   * Read by tvAppealClick and by HomeTopSingleUsingSpan; both skip the call when it is null.
   */
  View.OnClickListener mTroubleListener;
  private FreeLimitDialog mLimitDialog;
  /**
   * Non-null while a countdown runs; startLimitCountDown uses it to refuse a second timer, and
   * endLimitCountDown clears it.
   */
  private FreeLimitCountDownTimer mFreeLimitCountDown;

  private HomeTopPopWindow homeTopPopWindow;
  private Bike bike;

  static {
    ELibrary.getLibrary().i1("Nzc0");
  }

  public HomeTopSingleUsing(Context context) {
    super(context);
    initView();
  }

  public HomeTopSingleUsing(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public HomeTopSingleUsing(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public HomeTopSingleUsing(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.top_single_using, this);
    ButterKnife.bind(this);
  }

  public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
    this.homeTopPopWindow = homeTopPopWindow;
  }

  /**
   * Requires BikeManager to hold a current bike with a non-null left_fee. Every X in left_fee is
   * lowercased, and mileage is divided by 1000.0 before formatting, so 2500 becomes 2.5.
   */
  public void refresh() {
    bike = BikeManager.getInstance().getCurBike();
    String leftTime = bike.left_fee.replaceAll("X","x");
    String mileage = String.format(getResources().getString(R.string.use_using_mileagetext_h),bike.mileage / 1000.0);
    drivemessageView.setLefttime(leftTime);
    drivemessageView.setMileage(mileage);
    // Without a freeRideId the fee text is size 26; with one it shrinks to 18.
    if (TextUtils.isEmpty(bike.freeRideId)) {
      drivemessageView.setLeftTimeTextSize(26);
    } else {
      drivemessageView.setLeftTimeTextSize(18);
    }
    // Three or more stops switch to the limit layout. With freeTimeLimitSecond 60 this starts a
    // 60000 ms timer that ticks every 1000 ms, unless a timer is already running.
    if (bike.stopTimes > 2) {
      showCountDownUI(true);
      startLimitCountDown(bike.freeTimeLimitSecond * 1000, 1000);
    } else {
      showCountDownUI(false);
    }

    // With trouble tips the tip shows and the panel's finish dialog is dismissed; otherwise both
    // the tip and the appeal text are hidden.
    if (bike.showTroubleTips) {
      tvTip.setVisibility(View.VISIBLE);
      homeTopPopWindow.dismissBikeFinishDialog();
    } else {
      tvTip.setVisibility(View.GONE);
      showBtBikeTipInfo();
    }
  }

  /**
   * Sets the no-limit and limit areas opposite to each other and tells the listener which one
   * shows. Each call subscribes to the countdown text's clicks again, and throttleFirst drops
   * repeat clicks within 300 ms.
   */
  private void showCountDownUI(boolean isLimit) {
    mRLNoLimit.setVisibility(!isLimit ? VISIBLE : GONE);
    mRLLimit.setVisibility(isLimit ? VISIBLE : GONE);
    if (mShowCountDownListener != null) {
      mShowCountDownListener.onShowCountDown(isLimit);
    }
    RxView.clicks(mTVCheckCountDown) //
        .throttleFirst(300, TimeUnit.MILLISECONDS) //
        .subscribe(HomeTopSingleUsingLambda.create(this));
  }

  // Opens the free-limit dialog and hands it the report listener.
  static void showCountDownUILambda(HomeTopSingleUsing using, Void v) {
    using.mLimitDialog = FreeLimitDialog.show(using.getContext());
    using.mLimitDialog.setReportListener(using.mReportListener);
  }

  /**
   * The progress bar's max is the number of steps, so 60000 / 1000 gives 60 and the bar starts
   * full. The int casts assume that count fits in an int.
   */
  private void startLimitCountDown(final long total, long step) {
    if (mFreeLimitCountDown != null) return;

    mFreeLimitCountDown =
        new FreeLimitCountDownTimer(total, step);
    mFreeLimitCountDown.start();

    mPBCountDown.setMax((int) (total / step));
    startCountDownProgress((int) (total / step));
  }

  private void startCountDownProgress(int progress) {
    mPBCountDown.setProgress(progress);
  }

  /**
   * Does nothing when no timer runs. Otherwise it cancels the timer, drops the lock-now listener
   * and clears the field so a later refresh can start a new countdown; the limit layout stays
   * shown.
   */
  public void endLimitCountDown() {
    if (mFreeLimitCountDown != null) {
      mFreeLimitCountDown.cancel();
      mTVLockRightNow.setOnClickListener(null);
      mFreeLimitCountDown = null;
      showCountDownUI(true);
    }
  }

  private void showBtBikeTipInfo() {
    tvAppeal.setVisibility(View.GONE);
  }

  public void setOnClickTroubleTip(OnClickListener l) {
    mTroubleListener = l;
  }

  public void setOnReportFailureListener(FreeLimitDialog.OnReportFailureListener l) {
    mReportListener = l;
  }

  public void setOnShowCountDownListener(OnShowCountDownListener l) {
    mShowCountDownListener = l;
  }

  public void setDriveMessage(String liandou, String min, String price) {
    drivemessageView.setDriveMessage(liandou, min, price);
  }

  /**
   * Forwards to the trouble listener with a null view.
   */
  @OnClick(R.id.tv_appeal)
  public void tvAppealClick() {
    if (mTroubleListener != null) {
      mTroubleListener.onClick(null);
    }
  }

  public interface OnShowCountDownListener {
    void onShowCountDown(boolean isLimit);
  }

  /**
   * An inner class, so its ticks can update this panel's progress bar and dialog.
   */
  private final class FreeLimitCountDownTimer extends CountDownTimer {
    static {
      ELibrary.getLibrary().i1("Nzcz");
    }
    public FreeLimitCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Whole seconds left, truncated, so 59500 ms gives 59.
      int left = (int) (millisUntilFinished / 1000);
      startCountDownProgress(left);
      if (mLimitDialog != null && mLimitDialog.isShowing()) {
        mLimitDialog.onTick(left);
      }
    }

    @Override
    public void onFinish() {
      // Empties the bar at the end, whatever the last tick showed.
      startCountDownProgress(0);
    }
  }
}
