package com.renladex.bike.ui.user.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.version.CheckVersionWithLoading;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.util.Util;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.DialogUtil;

/**
 * "About" Activity
 */
public class AboutActivity extends BaseUiActivity {

    @BindView(R.id.name_and_icon)
    TextView tvNameIcon;
    @BindView(R.id.copyright)
    View copyright;
    @BindView(R.id.paragraph_4)
    TextView tvCustomerService;

    public static void launchFrom(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.P2_8_4_S1_1);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        tvNameIcon.setText(getString(R.string.app_name) + " V2.9.1");
        // Each tap makes a new CheckVersionWithLoading object for this activity and runs its
        // version check.
        tvNameIcon.setOnClickListener(v -> new CheckVersionWithLoading(this).checkVersion());
        displayCustomerServiceInfo();
        setMultiClickListener();
    }

    private void displayCustomerServiceInfo() {
        // The number is read once here. The span's click handler and the paragraph text both use
        // this captured value, so a later settings change does not update them.
        final String telephone = AppSettings.getInstance().getAppSettings().tel;
        // Overriding onClick replaces URLSpan's default link handling with the confirm dialog
        // below.
        URLSpan urlSpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                // display a dialog to call customer service
                Spanned spanned = GoBikeHtml.fromHtml(getContext(), R.string.llloginsdk_fragment_me_call_customer,
                        telephone);
                DialogUtil.showDialogOkCancel(getContext(), spanned,
                        getString(R.string.P1_0_D2_2), getString(R.string.call),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Util.callServiceTel(getContext());
                            }
                        }
                );
            }
        };

        // The paragraph is built from HTML with the phone number and the qq setting inserted, and
        // the span above is then handed to addHrefClick along with the link color.
        tvCustomerService.setText(Html.fromHtml(getString(R.string.P2_8_4_S1_4, telephone, AppSettings.getInstance().getAppSettings().qq)));
        SpanableUtil.addHrefClick(tvCustomerService, getResources().getColor(R.color.purple_4), urlSpan);
    }

    private void setMultiClickListener() {
        new ChannelEasterEgg(copyright, new Runnable() {
            @Override
            public void run() {
                String channel = MainApplication.getAppChannel();
                DialogUtil.showDialogOk(getContext(), getString(R.string.channel, channel), getString(R.string.P1_1_D1_3), true, null);
            }
        });
    }

    /**
     * Counts rapid taps on one view and runs a Runnable on the seventh. Every gap between taps
     * must be at most MAX_TAP_INTERVAL ms. For example, taps at 0, 500, ..., 3000 ms trigger it,
     * but a 900 ms gap starts the count again.
     */
    static final class ChannelEasterEgg {
        private static final int DO_STUFF_TAP = 7;
        /**
         * Longest gap between taps, in milliseconds, that still counts toward the same run.
         */
        private static final long MAX_TAP_INTERVAL = 800;

        private long lastTapTime;
        private int tapCount;
        private Runnable mRunnable;

        public ChannelEasterEgg(View target, Runnable runnable) {
            init(target, runnable);
        }

        private void init(View target, Runnable runnable) {
            // A null target does nothing; a null runnable clears any listener on the view instead
            // of adding one.
            if (target != null) {
                if (runnable == null) {
                    // cancel listener
                    target.setOnClickListener(null);
                } else {
                    mRunnable = runnable;
                    tapCount = 0;
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long currentTapTime = System.currentTimeMillis();
                            // A lastTapTime of 0 means no tap has been counted since the last
                            // reset, so the first tap of a run is never treated as too late. For
                            // taps at 1000, 1600 and 2500 ms, the 900 ms gap resets the count, and
                            // the tap at 2500 becomes tap 1.
                            if (lastTapTime > 0 &&
                                    currentTapTime - lastTapTime > MAX_TAP_INTERVAL) {
                                reset();
                            }
                            lastTapTime = currentTapTime;
                            tapCount++;

                            DebugLog.v("After: lastTapTime = " + lastTapTime
                                    + ", tapCount = " + tapCount + "\n");
                            // After the runnable runs, the counter resets, so an eighth tap starts
                            // a new run instead of running it again.
                            if (tapCount == DO_STUFF_TAP) {
                                mRunnable.run();
                                reset();
                            }
                        }
                    });
                }
            }
        }

        private void reset() {
            lastTapTime = 0;
            tapCount = 0;
        }
    }
}
