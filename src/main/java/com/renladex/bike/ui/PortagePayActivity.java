/*
 * Screen for paying a parking fine. onCreate reads the out-of-area flag, wires the pay and phone
 * clicks, fills payment methods from cached settings, and starts a settings load. The success
 * callback fills the amounts and opens a three-answer survey. The pay button is enabled only once
 * a payment method is selected and, when the survey is shown, an answer is chosen. Paying sends
 * the discounted fine for the current area with the answer, and separate callback classes handle
 * the result or error through the static access methods.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import rx.android.schedulers.AndroidSchedulers;

public class PortagePayActivity extends BaseUiActivity implements PayView.OnPayItemSelectChanaged {

    /**
     * Intent key for the flag that chooses out-of-scope rather than in-scope fine prices.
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
     * Read from the intent in onCreate and used both for display and for the billed amount, so the
     * two always use the same price tier.
     */
    private boolean isOutOfArea = false;
    /**
     * Set to true once settings load. From then on the pay button needs a survey answer, and
     * getResearchChoice reports it.
     */
    private boolean showResearch = false;

    static {
        ELibrary.getLibrary().i1("NDg1");
    }

    // Accessors used by the separately compiled callback classes
    static Context access$000(PortagePayActivity activity) {
        return activity.getContext();
    }

    static Context access$100(PortagePayActivity activity) {
        return activity.getContext();
    }

    static void access$1000(PortagePayActivity activity, AppSettings appSettings) {
        activity.showResearch(appSettings);
    }

    static Context access$1100(PortagePayActivity activity) {
        return activity.getContext();
    }

    static void access$1200(PortagePayActivity activity) {
        activity.refresh();
    }

    static Context access$200(PortagePayActivity activity) {
        return activity.getContext();
    }

    static Context access$300(PortagePayActivity activity) {
        return activity.getContext();
    }

    static Context access$500(PortagePayActivity activity) {
        return activity.getContext();
    }

    static Context access$600(PortagePayActivity activity) {
        return activity.getContext();
    }

    /**
     * Lets the settings callback pick the price tier.
     */
    static boolean access$800(PortagePayActivity activity) {
        return activity.isOutOfArea;
    }

    /**
     * Lets the settings callback build the enlarged amount text.
     */
    static SpannableStringBuilder access$900(PortagePayActivity activity, CharSequence format, CharSequence portage) {
        return activity.getFormattedText(format, portage);
    }

    public static void launchFrom(Context context) {
        // Defaults to the in-area price tier.
        launchFrom(context, false);
    }

    public static void launchFrom(Context context, boolean isOutOfArea) {
        Intent intent = new Intent(context, PortagePayActivity.class);
        // Stored as a boolean extra and read back in onCreate, with false when absent.
        intent.putExtra(EXTRA_IS_OUT_OF_RIDE_AREA, isOutOfArea);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portage_pay);
        // Must run before any field use below, because it fills the @BindView fields.
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.portage_pay_title);
        // Read before refresh(), because the settings callback reads this flag.
        isOutOfArea = getIntent().getBooleanExtra(EXTRA_IS_OUT_OF_RIDE_AREA, false);
        // Subscribing to the Rx click stream routes each tap on the bottom button to onClickPay.
        RxView.clicks(btnBottom).subscribe(PortagePayActivity$$Lambda$1.lambdaFactory$(this));
        RxView.clicks(tvPhoneNumber).subscribe(PortagePayActivity$$Lambda$2.lambdaFactory$(this));
        payview.setOnPayItemSelectChanaged(this);
        // Uses the already cached settings. If none are cached yet, it passes null payments to the
        // PayView.
        initPayWay();
        // Loads settings, which fills the amounts and opens the survey, or shows the retry dialog
        // on failure.
        refresh();
    }

    static void _lambda$onCreate$0(PortagePayActivity activity, Void v) {
        activity.onClickPay();
    }

    static void _lambda$onCreate$1(PortagePayActivity activity, Void v) {
        Util.callServiceTel(activity);
    }

    /**
     * Bills the discounted fine the screen shows, with the survey answer as the reason.
     */
    private void onClickPay() {
        com.renladex.bike.settings.AppSettings settings = com.renladex.bike.settings.AppSettings.getInstance();
        // Without cached fine data, tapping pay silently does nothing and no loading dialog opens.
        if (settings.getAppSettings() == null || settings.getAppSettings().parkingFine == null) {
            return;
        }
        AppSettings.ParkingFine fine = settings.getAppSettings().parkingFine;
        // The billed amount is recomputed from the cached settings with the same tier choice as
        // the displayed amount, not read back from tvAmount.
        String amount = NumericUtil.doubleRemovedTrailZero(isOutOfArea ? fine.discountOutScope : fine.discountInScope);
        // The loading dialog opens only after the early return, so every request that starts has a
        // callback to close or handle it.
        showLoadingDialog(this);
        ApiClient.requestBills(this, Deposit.newInstance(Deposit.Kind.ParkingFine, amount, payview.getSelectedPayment(),
                getResearchChoice()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PortagePayActivity$1(this), new PortagePayActivity$2(this, this));
    }

    private void initPayWay() {
        AppSettings.Data data = com.renladex.bike.settings.AppSettings.getInstance().getAppSettings();
        payview.setPayments(data == null ? null : data.payments);
    }

    private void refresh() {
        // Success fills the screen through PortagePayActivity$3. Failure shows the retry dialog
        // through PortagePayActivity$4, whose retry calls this method again.
        com.renladex.bike.settings.AppSettings.getInstance().requetAppSettings(true)
                .subscribe(new PortagePayActivity$3(this), new PortagePayActivity$4(this, this));
    }

    @Override
    public void onSelectChanaged() {
        // For example, with a payment selected and the survey shown but no answer chosen,
        // getResearchChoice returns 0 and the button stays disabled. Before the survey shows, the
        // payment alone decides.
        enablePayButton(payview.getSelectedPayment() != null && (!showResearch || getResearchChoice() > 0));
    }

    private void enablePayButton(boolean enable) {
        btnBottom.setEnabled(enable);
    }

    /**
     * The currency prefix, then the amount in large type.
     */
    private SpannableStringBuilder getFormattedText(CharSequence format, CharSequence portage) {
        // A null format becomes an empty prefix, so start is 0 and the whole amount is enlarged.
        SpannableStringBuilder builder = new SpannableStringBuilder(format == null ? "" : format);
        // With format "$" and portage "12", start is 1 and the span covers "12" at positions 1 to
        // 3.
        int start = builder.length();
        builder.append(portage);
        builder.setSpan(new RelativeSizeSpan(1.5f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Asks why the bike was left there; paying waits for an answer.
     */
    private void showResearch(AppSettings appSettings) {
        // From here on, onSelectChanaged and getResearchChoice require and report an answer.
        showResearch = true;
        mLLResearch.setVisibility(View.VISIBLE);
        mCBResearch1.setOnClickListener(PortagePayActivity$$Lambda$3.lambdaFactory$(this));
        mCBResearch2.setOnClickListener(PortagePayActivity$$Lambda$4.lambdaFactory$(this));
        mCBResearch3.setOnClickListener(PortagePayActivity$$Lambda$5.lambdaFactory$(this));
        // Recomputes the button state at once, which disables it until an answer is chosen.
        onSelectChanaged();
    }

    /**
     * Clears the other two boxes so that at most one answer is checked.
     */
    static void _lambda$showResearch$2(PortagePayActivity activity, View v) {
        activity.mCBResearch1.setChecked(true);
        activity.mCBResearch2.setChecked(false);
        activity.mCBResearch3.setChecked(false);
        // Enables the pay button without checking whether a payment method is selected.
        activity.enablePayButton(true);
    }

    static void _lambda$showResearch$3(PortagePayActivity activity, View v) {
        activity.mCBResearch1.setChecked(false);
        activity.mCBResearch2.setChecked(true);
        activity.mCBResearch3.setChecked(false);
        activity.enablePayButton(true);
    }

    static void _lambda$showResearch$4(PortagePayActivity activity, View v) {
        activity.mCBResearch1.setChecked(false);
        activity.mCBResearch2.setChecked(false);
        activity.mCBResearch3.setChecked(true);
        activity.enablePayButton(true);
    }

    /**
     * 1 to 3 for the chosen answer, 0 while none is chosen or the survey is hidden.
     */
    private int getResearchChoice() {
        if (!showResearch) {
            return 0;
        }
        // Checks in the order 1, 2, 3. The click handlers keep only one box checked, so the order
        // matters only if several are checked some other way.
        return mCBResearch1.isChecked() ? 1 : mCBResearch2.isChecked() ? 2 : mCBResearch3.isChecked() ? 3 : 0;
    }
}
