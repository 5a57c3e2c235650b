package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;

/**
 * Payment screen for the portage fee. PayView reports pay-method changes through onSelectChanaged.
 */
public class PortagePayActivity extends BaseUiActivity implements PayView.OnPayItemSelectChanaged {

    /**
     * Intent extra key for the out-of-ride-area flag. Anything that writes or reads this extra
     * must use the same string.
     */
    private static final String EXTRA_IS_OUT_OF_RIDE_AREA = "extra_is_out_of_ride_area";

    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_recharge_tips)
    TextView tvRechargeTips;
    @BindView(R.id.payview)
    PayView payview;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.llResearch)
    LinearLayout mLLResearch;   // 试调研控件
    @BindView(R.id.tvResearchTitle)
    TextView mTVResearchTitle;  //调研问句
    @BindView(R.id.tv_origin_amount)
    TextView mTVOriginAmount;
    @BindView(R.id.tvWarmTips)
    TextView mTVWarmTips;
    @BindView(R.id.cbResearch1)
    CheckBox mCBResearch1;
    @BindView(R.id.cbResearch2)
    CheckBox mCBResearch2;
    @BindView(R.id.cbResearch3)
    CheckBox mCBResearch3;
    @BindView(R.id.ivJoinResearch)
    ImageView mIVJoinResearch;

    /**
     * Starts false. The callback classes read it through access$800.
     */
    private boolean isOutOfArea = false;
    /**
     * Starts false for every new instance.
     */
    private boolean showResearch = false;

    static {
        // Runs once when the class loads, before any member of this class is used.
        ELibrary.getLibrary().i1("NDg1");
    }

    // Accessors used by the separately compiled callback classes
    static Context access$000(PortagePayActivity x0) {
        return x0.getContext();
    }

    static Context access$100(PortagePayActivity x0) {
        return x0.getContext();
    }

    static void access$1000(PortagePayActivity x0, AppSettings x1) {
        x0.showResearch(x1);
    }

    static Context access$1100(PortagePayActivity x0) {
        return x0.getContext();
    }

    static void access$1200(PortagePayActivity x0) {
        x0.refresh();
    }

    static Context access$200(PortagePayActivity x0) {
        return x0.getContext();
    }

    static Context access$300(PortagePayActivity x0) {
        return x0.getContext();
    }

    static Context access$500(PortagePayActivity x0) {
        return x0.getContext();
    }

    static Context access$600(PortagePayActivity x0) {
        return x0.getContext();
    }

    /**
     * Gives the callback classes in this package read access to the private flag.
     */
    static boolean access$800(PortagePayActivity x0) {
        return x0.isOutOfArea;
    }

    static SpannableStringBuilder access$900(PortagePayActivity x0, CharSequence x1, CharSequence x2) {
        return x0.getFormattedText(x1, x2);
    }

    public static native void launchFrom(Context context);

    public static native void launchFrom(Context context, boolean isOutOfArea);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Pay click handler. The Void argument carries nothing and is ignored.
     */
    static void _lambda$onCreate$0(PortagePayActivity activity, Void v) {
        activity.onClickPay();
    }

    /**
     * Dials the service phone. The Void argument is ignored.
     */
    static void _lambda$onCreate$1(PortagePayActivity activity, Void l) {
        Util.callServiceTel(activity);
    }

    private native void onClickPay();

    private native void initPayWay();

    private native void refresh();

    @Override
    public native void onSelectChanaged();

    private native void enablePayButton(boolean enable);

    private native SpannableStringBuilder getFormattedText(CharSequence format, CharSequence portage);

    private native void showResearch(AppSettings appSettings);

    /**
     * The three research options behave as a single choice: checking one clears the other two. Any
     * choice enables the pay button, and nothing here disables it again.
     */
    static void _lambda$showResearch$2(PortagePayActivity activity, View l) {
        activity.mCBResearch1.setChecked(true);
        activity.mCBResearch2.setChecked(false);
        activity.mCBResearch3.setChecked(false);
        activity.enablePayButton(true);
    }

    /**
     * The same rule applies, with the second option selected.
     */
    static void _lambda$showResearch$3(PortagePayActivity activity, View l) {
        activity.mCBResearch1.setChecked(false);
        activity.mCBResearch2.setChecked(true);
        activity.mCBResearch3.setChecked(false);
        activity.enablePayButton(true);
    }

    /**
     * The same rule applies, with the third option selected.
     */
    static void _lambda$showResearch$4(PortagePayActivity activity, View l) {
        activity.mCBResearch1.setChecked(false);
        activity.mCBResearch2.setChecked(false);
        activity.mCBResearch3.setChecked(true);
        activity.enablePayButton(true);
    }

    private native int getResearchChoice();
}
