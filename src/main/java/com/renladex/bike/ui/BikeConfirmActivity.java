/*
 * Shows a confirmation screen for renting a bike under a billing package, then either places a
 * pending order or hands off to an unlock screen. Launchers put the bike code, billing code,
 * unlock flag and request code in the intent, and onCreate reads them once and wires the confirm
 * button. refresh runs on every resume and on each user-info update event, and recomputes the
 * price and the balance. When confirm is pressed, the bluetooth and scan request codes forward the
 * billing code to another activity and finish. Any other code posts an order through subscribe,
 * which returns RESULT_OK on success.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.util.TimeUtil;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

//确定租用车辆
public class BikeConfirmActivity extends UserInfoBaseActivity {
    /**
     * Intent extra keys. CREATEORDER also keys the billing code on the intents this activity
     * starts for the bluetooth and scan paths.
     */
    private static final String BIKECODE = "BIKECODE";
    public static final String CREATEORDER = "CREATEORDER";
    private static final String REQUESTCODE = "REQUESTCODE";
    private static final String SHOULDUNLOCK = "SHOULDUNLOCK";
    /**
     * Available balance, computed in refresh as credit amount minus overdraft, with 0 passed as
     * the fallback for each parse.
     */
    private double balance;
    String bikeCode;
    String createOrderBillinCode;

    @BindView(R.id.tv_rent_explain) TextView tvDailyRentIntro;

    /**
     * These are compared with the request code read from the intent to choose what the confirm
     * button does.
     */
    public static int REQUESTCODE_SCAN = 1;
    public static int REQUESTCODE_BLUETOOTH = 2;
    //拉拉兜数量
    @BindView(R.id.laindou_balance) TextView tvBalance;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.cb_has_read_rule) CheckBox hasReadRules;
    @BindView(R.id.btn_confirm) Button btn_confirm;
    @BindView(R.id.tv_bikecode) TextView tvBikeCode;
    @BindView(R.id.tv_wallet_balance) TextView tvWalletBalance;
    @BindView(R.id.tv_package_time_type) TextView tvPackageTimeType;
    @BindView(R.id.tv_unloked_time) TextView tvUnlockTime;

    private int requestCode;

    /**
     * Passes no billing code, unlock flag or request code. requestCode then reads -1, which
     * matches neither request constant, so confirming places an order directly.
     */
    public static void launchForm(Context context, String bikeCode) {
        final Intent intent = new Intent(context, BikeConfirmActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        context.startActivity(intent);
    }

    /**
     * Delegates with shouldUnlock false, so the button and title use the subscribe texts.
     */
    public static void launchFormForResult(Activity activity, String bikeCode,
            String createOrderBillinCode, int requestCode) {
        launchFormForResult(activity, bikeCode, createOrderBillinCode, false, requestCode);
    }

    public static void launchFormForResult(Activity activity, String bikeCode,
            String createOrderBillinCode, boolean shouldUnlock, int requestCode) {
        final Intent intent = new Intent(activity, BikeConfirmActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        intent.putExtra(CREATEORDER, createOrderBillinCode);
        intent.putExtra(SHOULDUNLOCK, shouldUnlock);
        intent.putExtra(REQUESTCODE, requestCode);
        // The same code goes into the extras, where onCreate reads it back to choose the button
        // path, and to startActivityForResult, so the caller receives RESULT_OK here when an order
        // succeeds.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_confirm);
        ButterKnife.bind(this, this);
        // This title is replaced a few steps later by one of the two titles chosen from the unlock
        // flag.
        navigationBar.setTitleText(R.string.P1_6_S1_1);
        navigationBar.addRightView(getString(R.string.P1_6_S1_2), new View.OnClickListener() {
            static {
                ELibrary.getLibrary().i1("Mjc0");
            }

            @Override public void onClick(View view) {
            }
        }).setTextColor(getResources().getColor(R.color.yellow_2));
        tvDailyRentIntro.setText(Html.fromHtml(getString(R.string.P1_6_S1_8)));
        hasReadRules.setText(Html.fromHtml(getString(R.string.P1_6_S1_9)));
        // -1 is the default when no request code was passed, and it selects the order-posting
        // path.
        requestCode = getIntent().getIntExtra(REQUESTCODE, -1);
        bikeCode = getIntent().getStringExtra(BIKECODE);
        // With no bike code, the whole parent row of the code label is hidden rather than showing
        // an empty value.
        if (!TextUtils.isEmpty(bikeCode)) {
            tvBikeCode.setText(bikeCode);
        } else {
            ((View) tvBikeCode.getParent()).setVisibility(View.GONE);
        }

        createOrderBillinCode = getIntent().getStringExtra(CREATEORDER);
        // Finds the package matching the passed billing code in the rule list held by
        // MainActivity. Its name fills the package label, and its unit length fills the
        // unlock-after text.
        RentalBillingRules.Item rule = RentalBillingRules.getRentalBillingRule(
                MainActivity.getInstance().getRentaBillingRules().items, createOrderBillinCode);
        tvPackageTimeType.setText(rule.name);
        // The unlock flag only changes the button text and the title. What the button does is
        // decided by requestCode.
        if (getIntent().getBooleanExtra(SHOULDUNLOCK, false)) {
            btn_confirm.setText(R.string.P1_6_S1_14);
            navigationBar.setTitleText(R.string.P1_6_S4_1);
        } else {
            btn_confirm.setText(R.string.P1_6_S1_10);
            navigationBar.setTitleText(R.string.package_subscribe_confirm);
        }

        tvUnlockTime.setText(
                String.format(getString(R.string.unlock_after_hours), TimeUtil.getHour(rule.unitLength)));

        RxView.clicks(btn_confirm).subscribe(new Action1<Void>() {
            static {
                ELibrary.getLibrary().i1("Mjcz");
            }

            @Override public void call(Void aVoid) {
                // The bluetooth and scan paths finish without setResult. A caller waiting for a
                // result therefore gets RESULT_CANCELED, and no order is posted here.
                if (requestCode == REQUESTCODE_BLUETOOTH) {
                    final Intent intent = new Intent(BikeConfirmActivity.this, BluetoothShakeActivity.class);
                    intent.putExtra(CREATEORDER,createOrderBillinCode);
                    startActivity(intent);
                    finish();
                    return;
                }

                if (requestCode == REQUESTCODE_SCAN) {
                    Intent intent=new Intent(getContext(), GetBikeCodeActivity.class);
                    intent.putExtra("bike_code_purpose", 1);
                    intent.putExtra(CREATEORDER, createOrderBillinCode);
                    startActivity(intent);
                    finish();
                    return;
                }


                // Any other request code, including -1 from launchForm, places the order.
                subscribe();
            }
        });
        // Makes the link part of the rules checkbox text clickable in purple. The span draws it
        // without an underline.
        SpanableUtil.addHrefClick(hasReadRules, getResources().getColor(R.color.purple_4),
                new MyURLSpan("1111"));
    }

    /**
     * Builds a Pending order for this bike and billing code, and keeps a loading dialog up until
     * the response arrives.
     */
    private void subscribe() {
        Order order = new Order();
        order.bikeCode = bikeCode;
        order.status = OrderStatus.Pending;
        order.billingCode=createOrderBillinCode;
        showLoadingDialog(getContext());
        ApiClient.requestPostOrder(this, order)
                .subscribe(new Action1<PutAndPostOrderResponse>() {
                static {
                    ELibrary.getLibrary().i1("Mjc1");
                }

                // On success the dialog is dismissed and a DailtRentConfirmEvent is posted on the
                // default EventBus for other subscribers. RESULT_OK then goes back to a caller
                // that launched for result.
                @Override public void call(PutAndPostOrderResponse putAndPostOrderResponse) {
                    dismisLoading();
                    EventBus.getDefault().post(new DailtRentConfirmEvent());
                    setResult(RESULT_OK);
                    finish();
                }
            }, new ErrorCodeAction(getContext()) {
                static {
                    ELibrary.getLibrary().i1("Mjc2");
                }

                // Error handling is left entirely to the ErrorCodeAction base class.
                @Override public void call(Throwable throwable, boolean dispose) {
                    super.call(throwable, dispose);
                }
            });
    }

    /**
     * Refreshing on every resume picks up balance changes made elsewhere, such as after returning
     * from the recharge screen opened by the balance link.
     */
    @Override protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Season-ticket users are priced at 0. Everyone else uses the unit price of BikeManager's
     * current rule, not the rule looked up from the intent's billing code in onCreate.
     */
    private void refresh() {
        double unitPrice=0L;

        if(BikeManager.getInstance().isSeasonTickUser()){
            unitPrice =0L;
        }else{
            RentalBillingRules.Item rule = BikeManager.getInstance().getCurRentalBillingRules();
             unitPrice = rule.unitPrice;
        }


        // A zero or negative price puts the season-ticket icon to the left of the price text.
        if(unitPrice<=0)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confirm_season_ticks_icon, 0, 0, 0);

        tvPrice.setText(GoBikeHtml.fromHtml(getContext(), R.string.daily_confirm_need_price,
                NumericUtil.doubleRemovedTrailZero(unitPrice)));
        // For example, a credit amount of "10" and an overdraft of "3" give 7, which is shown
        // through doubleRemovedTrailZero.
        balance = (NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().creditAmount, 0)
                - NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().overdraft,
                0));
        tvBalance.setText(getResources().getString(R.string.daily_confirm_liandou,
                NumericUtil.doubleRemovedTrailZero(balance)));

        // The confirm button is enabled only while the rules box is checked.
        RxCompoundButton.checkedChanges(hasReadRules).subscribe(new Action1<Boolean>() {
            static {
                ELibrary.getLibrary().i1("Mjc3");
            }

            @Override public void call(Boolean aBoolean) {
                btn_confirm.setEnabled(aBoolean);
            }
        });
        // Checking the box programmatically emits true through the subscription above, so the
        // button starts enabled after each refresh.
        RxCompoundButton.checked(hasReadRules).call(true);
        //拉拉兜余额不足
        if (unitPrice > balance) {
            SpannableStringBuilder hintBuilder = new SpannableStringBuilder(getString(R.string.P1_6_S1_4));
            hintBuilder.append(Html.fromHtml(getString(R.string.P1_6_S2_1)));
            tvWalletBalance.setText(hintBuilder);
            SpanableUtil.addHrefClick(tvWalletBalance, getResources().getColor(R.color.text_red),
                    new ClickableSpan() {
                        static {
                            ELibrary.getLibrary().i1("Mjc4");
                        }

                        @Override public void onClick(View widget) {
                            LiandouRechargeActivity.launchFrom(getContext());
                        }
                    });
        } else {
            tvWalletBalance.setText(getString(R.string.P1_6_S1_4));
        }
    }

    /**
     * Reruns refresh so that the balance uses the updated credit and overdraft values.
     */
    @Override public void onEvent(UserInfoUpdatedEvent event) {
        refresh();
    }

    /**
     * Clickable span used for the rules link, drawn with underlining turned off.
     */
    private static class MyURLSpan extends ClickableSpan {
        private String mUrl;

        static {
            ELibrary.getLibrary().i1("Mjc5");
        }

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override public void onClick(View widget) {
        }
    }
}
