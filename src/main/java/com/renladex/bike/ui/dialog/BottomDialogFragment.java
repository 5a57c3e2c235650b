/*
 * Shows a full-width help panel whose height follows its content, with a guide that switches
 * between Bluetooth and QR-code bikes and service entries that open other screens. onCreateView
 * binds the views, and initView wires the dismiss areas, the bike-type radio group and the Fresco
 * GIFs. If instance(true) was used, initView also schedules a delayed scroll.
 * scrollToSpecialPosition is shared by that delayed call and by taps on the guide title.
 * clickToScroll lets it scroll only once per fragment instance.
 */
package com.renladex.bike.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.FAQActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.report.ReportFailureActivity;
import com.renladex.bike.ui.user.settings.SettingsFeedbackActivity;
import com.renladex.bike.ui.weight.PartScrollView;
import com.renladex.bike.util.Util;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.DialogUtil;
import com.bratarel.loginlib.util.DimenUtil;

public class BottomDialogFragment extends DialogFragment {

    private static final String TAG = BottomDialogFragment.class.getSimpleName();

    @BindView(R.id.svRoot)
    PartScrollView mScrollView;
    @BindView(R.id.rgBikeType)
    RadioGroup mRGBikeType;
    @BindView(R.id.ivGuideTitle)
    ImageView mIVGuideTitle;
    @BindView(R.id.vsGuide)
    ViewSwitcher mVSGuide;
    @BindView(R.id.sdvQRBikeImage1)
    SimpleDraweeView mSDVQRBikeImage1;
    @BindView(R.id.sdvBTBikeImage1)
    SimpleDraweeView mSDVBTBikeImage1;
    @BindView(R.id.sdvBTBikeImage2)
    SimpleDraweeView mSDVBTBikeImage2;
    @BindView(R.id.sdvBTBikeImage3)
    SimpleDraweeView mSDVBTBikeImage3;
    @BindView(R.id.llBtBikeBottomContent)
    LinearLayout mLLBtBikeBottomContent;

    /**
     * Set true by the first setBtBikePictures call. After that, later calls do nothing.
     */
    private boolean hasSetBtBikePictures = false;
    /**
     * True until the first successful scroll. After that, scrollToSpecialPosition does nothing,
     * whether the delayed startup call or a title tap triggers it.
     */
    private boolean clickToScroll = true;
    /**
     * Set by instance(true) before the view is built, and read only in initView. It lives in a
     * field, not in arguments, so a fragment the system re-creates starts with false.
     */
    private boolean scrollToSpecialPosition = false;

    public static BottomDialogFragment instance() {
        return new BottomDialogFragment();
    }

    public static BottomDialogFragment instance(boolean showToSpecialPosition) {
        BottomDialogFragment bdf = new BottomDialogFragment();
        bdf.setScrollToSpecialPosition(showToSpecialPosition);
        return bdf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LLLoginSDK_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as an embedded fragment rather than as a
        // dialog. In that case the window is left alone.
        if (getDialog() != null) {
            Window win = getDialog().getWindow();
            if (win != null) {
                // A transparent window background lets the layout draw its own shape instead of
                // sitting on the theme's dialog background.
                win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = win.getAttributes();
                // Full width with content height overrides the dialog theme's default sizing.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                win.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Three areas close the panel: the space above it, the close icon and the empty strip at
        // the bottom.
        view.findViewById(R.id.topSpace).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.rlBottomEmpty).setOnClickListener(v -> dismiss());

        mScrollView.setOnScrollWhereListener(new PartScrollView.IScrollToTopBottomListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onScrollToCenter() {
            }
        });

        // The Bluetooth choice shows guide child 0 and the extra bottom content. The QR choice
        // shows child 1 and hides that content. Any other id changes nothing.
        mRGBikeType.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.rbBTBike:         // 蓝牙车
                    mVSGuide.setDisplayedChild(0);
                    mIVGuideTitle.setImageResource(R.drawable.home_bottom_ic_guide_bt_bike);
                    mLLBtBikeBottomContent.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbQRBike:         // 二维码车
                    mVSGuide.setDisplayedChild(1);
                    mIVGuideTitle.setImageResource(R.drawable.home_bottom_ic_guide_qr_bike);
                    mLLBtBikeBottomContent.setVisibility(View.GONE);
                    break;
            }
        });

        // Sets the Bluetooth guide directly without going through the radio listener. The bottom
        // content keeps whatever visibility the layout gives it.
        mVSGuide.setDisplayedChild(0);
        mIVGuideTitle.setImageResource(R.drawable.home_bottom_ic_guide_bt_bike);

        setBtBikePictures();

        if (scrollToSpecialPosition) {
            // Runs on the main thread 300 ms later, after the view has had time to lay out. If the
            // fragment is detached by then, scrollToSpecialPosition returns at its context check.
            new Handler().postDelayed(this::scrollToSpecialPosition, 300);
        }
    }

    private void setScrollToSpecialPosition(boolean scrollToSpecialPosition) {
        this.scrollToSpecialPosition = scrollToSpecialPosition;
    }

    private void setBtBikePictures() {
        if (!hasSetBtBikePictures) {
            hasSetBtBikePictures = true;

            Uri uri1 = Uri.parse("asset:///home_bottom_bt_bike_guide1.gif");
            DraweeController draweeController1 = Fresco.newDraweeControllerBuilder()
                    .setUri(uri1)
                    .setAutoPlayAnimations(true)
                    .build();
            mSDVBTBikeImage1.setController(draweeController1);

            Uri uri2 = Uri.parse("asset:///home_bottom_bt_bike_guide2.gif");
            DraweeController draweeController2 = Fresco.newDraweeControllerBuilder()
                    .setUri(uri2)
                    .setAutoPlayAnimations(true)
                    .build();
            mSDVBTBikeImage2.setController(draweeController2);

            Uri uri3 = Uri.parse("asset:///home_bottom_bt_bike_guide3.gif");
            DraweeController draweeController3 = Fresco.newDraweeControllerBuilder()
                    .setUri(uri3)
                    .setAutoPlayAnimations(true)
                    .build();
            mSDVBTBikeImage3.setController(draweeController3);
        }
    }

    @OnClick(R.id.llReportFault)
    void onClickReportFault() {

        // A user who is not signed in is sent to sign in, and no report screen opens.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }

        String ongoingBikeCode = null;
        boolean showCanBilling = false;
        // Only an existing order in Confirmed status sends the current bike's code and
        // show_can_billing true. Otherwise the extras are null and false.
        if (BikeManager.getInstance().getCurOrder() != null
                && OrderStatus.Confirmed.equals(BikeManager.getInstance().getCurOrder().status)) {
            ongoingBikeCode = BikeManager.getInstance().getCurBike().code;
            showCanBilling = true;
        }

        Intent intent = new Intent(getContext(), ReportFailureActivity.class);
        intent.putExtra("bike_code", ongoingBikeCode);
        intent.putExtra("show_can_billing", showCanBilling);
        startActivity(intent);
    }

    @OnClick(R.id.llCallService)
    void onClickCallService() {
        // tel stays empty when the settings or their tel value are missing. The empty value is
        // still inserted into the title text.
        String tel = "";
        if (AppSettings.getInstance().getAppSettings() != null) {
            if (!TextUtils.isEmpty(AppSettings.getInstance().getAppSettings().tel)) {
                tel = AppSettings.getInstance().getAppSettings().tel;
            }
        }
        Spanned title = GoBikeHtml.fromHtml(getContext(), R.string.P1_0_D2_1, tel);
        // The confirm action runs Util.callServiceTel with this fragment's context. The tel shown
        // in the title is not passed to it.
        DialogUtil.showDialogOkCancel(getContext(),
                title,
                getString(R.string.P1_0_D2_2),
                getString(R.string.call),
                v -> Util.callServiceTel(getContext()));
    }

    @OnClick(R.id.llCommonQuestion)
    void onClickCommonQuestion() {
        FAQActivity.launchFrom(getContext());
    }

    @OnClick(R.id.llFeedback)
    void onClickFeedback() {
        SettingsFeedbackActivity.launchFrom(getContext());
    }

    @OnClick(R.id.llHowToPark)
    void onClickHowToPark() {
        String url = ApiClient.HOW_TO_PARK_URL;
        WebViewActivity.launchFrom(getContext(), WebViewIntentExtras.newInstance(url, true, false,
                getString(R.string.how_to_park_title)));
    }

    @OnClick(R.id.llRideAreaDescription)
    void onClickRideAreaDescription() {
        String url = ApiClient.RIDE_AREA_DESCRIPTION_URL;
        WebViewActivity.launchFrom(getContext(), WebViewIntentExtras.newInstance(url, true, false,
                getString(R.string.home_bottom_service_ride_area_description)));
    }

    @OnClick(R.id.llAboutPortage)
    void onClickAboutPortage() {
        String url = ApiClient.ABOUT_PORTAGE_URL;
        WebViewActivity.launchFrom(getContext(), WebViewIntentExtras.newInstance(url, true, false,
                getString(R.string.home_bottom_service_about_portage)));
    }

    @OnClick(R.id.ivGuideTitle)
    void onClickGuideTitle() {
        scrollToSpecialPosition();
    }

    private void scrollToSpecialPosition() {
        if (clickToScroll) {
            // The context is null when a delayed call runs after the fragment is detached. The
            // method then returns and leaves clickToScroll true.
            if (getContext() == null) {
                return;
            }
            // Scrolls to an absolute y offset of 492 dp converted to pixels, for example 1476 px
            // at density 3.0.
            mScrollView.scrollTo(0, DimenUtil.dpToPx(getContext(), 492));
            clickToScroll = false;
        }
    }
}
