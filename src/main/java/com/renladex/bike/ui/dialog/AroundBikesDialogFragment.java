/*
 * Shows a full-screen dialog listing nearby bikes, one inflated row per entry, each with an image,
 * the bike code, an optional name, the distance from the user and a battery icon with percentage.
 * Callers create it through instance, which stores the list and click listener in fields.
 * onCreateView binds the views and builds the rows, then onStart sizes the window to fill the
 * screen. Tapping a row dismisses the dialog and hands the row view, tagged with its bike info, to
 * the listener. Tapping the space view only dismisses.
 */
package com.renladex.bike.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.ImageLoader;
import com.renladex.bike.util.NumericUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ListUtil;

import java.util.List;
import java.util.Locale;

/**
 * 附近的车列表 dialog
 */
public class AroundBikesDialogFragment extends DialogFragment {
  private static final String TAG = AroundBikesDialogFragment.class.getSimpleName();

  private List<MyAroundBikeInfo> mAroundBikes;
  @BindView(R.id.llContainer)
  LinearLayout mLLContainer;
  @BindView(R.id.rlRoot)
  RelativeLayout mRLRoot;

  private View.OnClickListener mItemClickListener;

  /**
   * The list and listener go into fields, not into the fragment arguments, so a fragment the
   * system re-creates does not get them back.
   */
  public static AroundBikesDialogFragment instance(
      List<MyAroundBikeInfo> aroundBikes, View.OnClickListener listener) {
    AroundBikesDialogFragment fragment = new AroundBikesDialogFragment();
    fragment.setAroundBikes(aroundBikes);
    fragment.setOnItemClick(listener);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.LLLoginSDK_dialog);
    setCancelable(true);
  }

  @Override
  public void onStart() {
    super.onStart();
    setWindowAttrs();
  }

  /**
   * Runs from onStart because the dialog window exists by then. MATCH_PARENT in both directions
   * makes the window cover the screen, and the transparent background lets the layout draw its own
   * backdrop.
   */
  private void setWindowAttrs() {
    if (getDialog() != null) {
      Window win = getDialog().getWindow();
      if (win != null) {
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setWindowAnimations(R.style.AroundBikesDialogAnimation);
      }
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_around_bikes, container, false);
    ButterKnife.bind(this, view);
    initView(view);
    return view;
  }

  private void initView(View view) {
    // The space view acts as the outside area: a tap there closes the dialog.
    view.findViewById(R.id.space).setOnClickListener(v -> dismiss());
    updateItems();
  }

  private void updateItems() {
    // Clearing first means repeated calls replace the rows instead of appending duplicates.
    mLLContainer.removeAllViews();
    if (!ListUtil.isEmpty(mAroundBikes)) {
      for (int i = 0; i < mAroundBikes.size(); i++) {
        MyAroundBikeInfo item = mAroundBikes.get(i);
        // Null entries and entries without a bike are skipped, so there can be fewer rows than
        // list entries.
        if (item == null || item.bike == null) {
          continue;
        }
        mLLContainer.addView(buildItem(item));
      }
    }
  }

  private View buildItem(MyAroundBikeInfo info) {
    // The row is inflated without a parent, so the container's default layout params apply when it
    // is added.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_around_bike2, null);
    // The tag lets the item listener, which receives only the view, find out which bike was
    // tapped.
    view.setTag(info);

    Bike bike = info.bike;

    SimpleDraweeView sdvBike = (SimpleDraweeView) view.findViewById(R.id.sdvBike);
    DebugLog.i("colorIcon: " + bike.colorIcon);
    ImageLoader.displayImage(sdvBike, bike.colorIcon, false);


    // bike code
    TextView tvBikeCode = (TextView) view.findViewById(R.id.tvBikeCode);
    tvBikeCode.setText(bike.code);

    // reward bike
    TextView tvRewardBike = (TextView) view.findViewById(R.id.tvRewardBike);
    if (!TextUtils.isEmpty(bike.name)) {
      tvRewardBike.setVisibility(View.VISIBLE);
      tvRewardBike.setText(bike.name);
    } else {
      tvRewardBike.setVisibility(View.GONE);
    }

    // distance
    TextView tvDistance = (TextView) view.findViewById(R.id.tvDistance);
    // The absolute value keeps a negative distance from printing with a minus sign. Values under
    // 1000 print with the meter string. Anything larger is divided by 1000 and printed with the
    // kilometer string, so 1534 becomes 1.534 before the NumericUtil formatting helpers shorten
    // it.
    float distance = Math.abs(info.distanceByMe);
    String preTip = getString(R.string.home_around_bike_distance_pre);
    String strDistance;
    if (distance < 1000f) {
      String dis1 = NumericUtil.doubleWithNoTrailZero(distance);
      String dis2 = NumericUtil.doubleRemovedTrailZero(dis1);
      strDistance = String.format(Locale.getDefault(),
          "%s%s%s", preTip,
          dis2,
          getResources().getString(R.string.meter));
    } else {
      float kiloDis = distance / 1000f;
      String dis1 = NumericUtil.doubleWithOneTrailZero(kiloDis);
      String dis2 = NumericUtil.doubleRemovedTrailZero(dis1);
      strDistance = String.format(Locale.getDefault(),
          "%s%s%s", preTip,
          dis2,
          getResources().getString(R.string.kilometer));
    }
    tvDistance.setText(strDistance);

    // battery
    int batteryQuantity = bike.powerBattery;
    ImageView ivBattery = (ImageView) view.findViewById(R.id.ivBattery);
    int resBattery;
    // The battery bands are 0, 1–30, 31–50, 51–80 and 81–99. Everything else, including 100 and
    // negative values, gets the last icon.
    if (batteryQuantity == 0) {
      resBattery = R.drawable.ic_around_bike_battery_0;
    } else if (0 < batteryQuantity && batteryQuantity <= 30) {
      resBattery = R.drawable.ic_around_bike_battery_1;
    } else if (30 < batteryQuantity && batteryQuantity <= 50) {
      resBattery = R.drawable.ic_around_bike_battery_2;
    } else if (50 < batteryQuantity && batteryQuantity <= 80) {
      resBattery = R.drawable.ic_around_bike_battery_3;
    } else if (80 < batteryQuantity && batteryQuantity <= 99) {
      resBattery = R.drawable.ic_around_bike_battery_4;
    } else {
      resBattery = R.drawable.ic_around_bike_battery_5;
    }
    ivBattery.setImageResource(resBattery);

    TextView tvBattery = (TextView) view.findViewById(R.id.tvBattery);
    // %% prints a literal percent sign, so 45 shows as "45%".
    tvBattery.setText(String.format(Locale.getDefault(), "%d%%", batteryQuantity));

    if (mItemClickListener != null) {
      // The dialog is dismissed before the listener runs. The listener receives the row view, and
      // the view's tag holds the MyAroundBikeInfo.
      view.setOnClickListener(v -> {
        dismiss();
        mItemClickListener.onClick(view);
      });
    }
    return view;
  }

  private void setOnItemClick(View.OnClickListener listener) {
    mItemClickListener = listener;
  }

  private void setAroundBikes(List<MyAroundBikeInfo> aroundBikes) {
    mAroundBikes = aroundBikes;
  }

  /**
   * Pairs a bike with two distances. distanceByMe drives the row's distance text, and the code
   * treats it as meters.
   */
  public static class MyAroundBikeInfo {
    public Bike bike;
    public float distanceByBike;
    public float distanceByMe;

    public MyAroundBikeInfo(Bike bike, float distanceByBike, float distanceByMe) {
      this.bike = bike;
      this.distanceByBike = distanceByBike;
      this.distanceByMe = distanceByMe;
    }
  }
}
