/*
 * Shows a reward popup in one of two states, chosen by mRewardData.autoInvolved. The manual state
 * shows the rewarding image and a claim button. A click on that button requests the reward for
 * mOrderId and, on success, stores the result and switches to the rewarded state. The rewarded
 * state picks images, colour and number from mRewardInfo.prize (cash, coupon or credit), and its
 * button opens the matching screen. All data arrives through the two instance factories, which set
 * plain fields.
 */
package com.renladex.bike.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.RewardPrize;
import com.renladex.bike.api.volleyrequest.RewardRequest;
import com.renladex.bike.api.volleyresponse.RewardInfoResponse;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.ui.MyRideTicketActivity;
import com.renladex.bike.ui.user.MyRedPacketActivity;
import com.renladex.bike.ui.user.wallet.MyWalletActivity;
import com.renladex.bike.util.ImageLoader;
import com.renladex.bike.util.NumericUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardingDialogFragment extends DialogFragment {
  private static final String TAG = RewardingDialogFragment.class.getSimpleName();

  @BindView(R.id.ivClose) ImageView mIVClose;
  @BindView(R.id.sdvReward) SimpleDraweeView mSDVReward;
  @BindView(R.id.vsContentTip) ViewSwitcher mVSContentTip;
  @BindView(R.id.ivRewardingTip) ImageView mIVRewardingTip;
  @BindView(R.id.ivRewardingBtn) ImageView mIVRewardingBtn;
  @BindView(R.id.vsRewardBtn) ViewSwitcher mVSRewardBtn;
  @BindView(R.id.ivRewardedLeft) ImageView mIVRewardedLeft;
  @BindView(R.id.tvRewardedMiddle) TextView mTVRewardedMiddle;
  @BindView(R.id.ivRewardedRight) ImageView mIVRewardedRight;
  @BindView(R.id.tvRewardedBtn) TextView mTVRewardedBtn;

  private RewardingBikeResponse.Data mRewardData;
  private String mOrderId;
  private RewardInfoResponse.Data mRewardInfo;

  /**
   * Manual flow: no reward info yet, so the order ID is what doReward later sends.
   */
  public static RewardingDialogFragment instance(RewardingBikeResponse.Data data, String orderId) {
    RewardingDialogFragment fragment = new RewardingDialogFragment();
    fragment.setRewardingData(data);
    fragment.setOrderId(orderId);
    return fragment;
  }

  /**
   * Use when the reward is already known; mOrderId stays null here.
   */
  public static RewardingDialogFragment instance(RewardingBikeResponse.Data data, RewardInfoResponse.Data info) {
    RewardingDialogFragment fragment = new RewardingDialogFragment();
    fragment.setRewardingData(data);
    fragment.setRewardInfo(info);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.RewardDialog);
  }

  @Override public void onStart() {
    super.onStart();

    // getDialog() is null when the fragment is not shown as a dialog, and then there is no window
    // to adjust.
    if (getDialog() == null) return;
    Window win = getDialog().getWindow();
    if (win == null) {
      return;
    }

    // A transparent window background lets the layout's own shape show instead of the theme's
    // dialog background.
    win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

    // Stretches the window to full screen width while its height follows the content.
    WindowManager.LayoutParams params = win.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(params);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rewarding_dialog_fragment, container, false);
    // Binding must come before initView, which uses the @BindView fields.
    ButterKnife.bind(this, view);
    initView(view);
    return view;
  }

  private void initView(View view) {
    // Without reward data there is nothing to show, so a toast is raised and the dialog is closed
    // before any listener is attached.
    if (mRewardData == null){
      ToastUtil.showToast("活动数据异常");
      dismiss();
      return;
    }

    // 点击关闭
    mIVClose.setOnClickListener(v -> dismiss());

    if (mRewardData.autoInvolved) { // 是否自动领奖
      setAutoInvolvedUI();
    } else {
      setManuallyUI();
    }

  }

  private void setAutoInvolvedUI() {
    // The rewarded state is not drawn until reward info exists; in the manual flow that info
    // arrives from doReward.
    if (mRewardInfo == null) return;

    GenericDraweeHierarchy hierarchy = mSDVReward.getHierarchy();
    // prize is matched case-insensitively against the enum names; an unrecognised prize keeps the
    // current placeholder.
    if (RewardPrize.Cash.toString().equalsIgnoreCase(mRewardInfo.prize)) {
      hierarchy.setPlaceholderImage(R.drawable.ic_reward_red_packet_default);
    } else if (RewardPrize.Coupon.toString().equalsIgnoreCase(mRewardInfo.prize)) {
      hierarchy.setPlaceholderImage(R.drawable.ic_reward_ride_ticket_default);
    } else if (RewardPrize.Credit.toString().equalsIgnoreCase(mRewardInfo.prize)) {
      hierarchy.setPlaceholderImage(R.drawable.ic_reward_liandou_default);
    }
    ImageLoader.displayImage(mSDVReward, mRewardData.rewardedImg);

    // Child 1 of both switchers is the rewarded layout; child 0 is the claim layout used by
    // setManuallyUI.
    mVSContentTip.setDisplayedChild(1);
    mVSRewardBtn.setDisplayedChild(1);
    // Cash and credit show amount while coupon shows count, each formatted by
    // NumericUtil.doubleRemovedTrailZero, with the colour chosen per prize type.
    if (RewardPrize.Cash.toString().equalsIgnoreCase(mRewardInfo.prize)) { // 红包
      mIVRewardedLeft.setImageResource(R.drawable.ic_red_packet_rewarded_left);
      mTVRewardedMiddle.setText(NumericUtil.doubleRemovedTrailZero(mRewardInfo.amount));
      mTVRewardedMiddle.setTextColor(getResources().getColor(R.color.reward_red_package_number_text_color));
      mIVRewardedRight.setImageResource(R.drawable.ic_red_packet_rewarded_right);
    } else if (RewardPrize.Coupon.toString().equalsIgnoreCase(mRewardInfo.prize)) { // 骑行券
      mIVRewardedLeft.setImageResource(R.drawable.ic_ride_ticket_rewarded_left);
      mTVRewardedMiddle.setText(NumericUtil.doubleRemovedTrailZero(mRewardInfo.count));
      mTVRewardedMiddle.setTextColor(getResources().getColor(R.color.reward_ride_ticket_number_text_color));
      mIVRewardedRight.setImageResource(R.drawable.ic_ride_ticket_rewarded_right);
    } else if (RewardPrize.Credit.toString().equalsIgnoreCase(mRewardInfo.prize)) { // 连豆
      mIVRewardedLeft.setImageResource(R.drawable.ic_liandou_rewarded_left);
      mTVRewardedMiddle.setText(NumericUtil.doubleRemovedTrailZero(mRewardInfo.amount));
      mTVRewardedMiddle.setTextColor(getResources().getColor(R.color.reward_liandou_number_text_color));
      mIVRewardedRight.setImageResource(R.drawable.ic_liandou_rewarded_right);
    }

    // 点击 去查看
    RxView.clicks(mTVRewardedBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> onClickCheckReward());

  }

  private void setManuallyUI() {
    // The placeholder stays on screen until rewardingImg loads.
    mSDVReward.getHierarchy().setPlaceholderImage(R.drawable.ic_reward_close_default);
    ImageLoader.displayImage(mSDVReward, mRewardData.rewardingImg);

    // Child 0 of both switchers shows the claim text and button.
    mVSContentTip.setDisplayedChild(0);
    mVSRewardBtn.setDisplayedChild(0);

    // 点击 领取奖励
    RxView.clicks(mIVRewardingBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> doReward());

  }

  private void doReward() {
    // Sends the request on a new thread and delivers the result on the main thread, because the
    // success handler updates views. On error, the claim layout stays as it is.
    ApiClient.requestRewardInfo(this, new RewardRequest(mOrderId))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // The info must be stored first, because setAutoInvolvedUI returns early while
          // mRewardInfo is null.
          setRewardInfo(response.data);
          setAutoInvolvedUI();
        }, throwable -> {
        });
  }

  private void setRewardingData(RewardingBikeResponse.Data data) {
    this.mRewardData = data;
  }

  private void setRewardInfo(RewardInfoResponse.Data data) {
    this.mRewardInfo = data;
  }

  private void setOrderId(String orderId) {
    this.mOrderId = orderId;
  }

  /**
   * Without reward info, the button only closes the dialog.
   */
  private void onClickCheckReward() {
    if (mRewardInfo == null) {
      dismiss();
      return;
    }
    // Opens the screen that matches the prize type; an unrecognised type opens nothing, but the
    // dialog is still dismissed below.
    if (RewardPrize.Cash.toString().equalsIgnoreCase(mRewardInfo.prize)) { // 红包
      MyRedPacketActivity.launchFrom(getContext());
    } else if (RewardPrize.Coupon.toString().equalsIgnoreCase(mRewardInfo.prize)) {  // 骑行券
      MyRideTicketActivity.launchFrom(getContext());
    } else if (RewardPrize.Credit.toString().equalsIgnoreCase(mRewardInfo.prize)) { // 连豆
      MyWalletActivity.launchFrom(getContext());
    }
    dismiss();
  }
}
