/*
 * Launcher screen that waits two seconds while welcome ads are requested, then asks WelcomeAdsUtil
 * which path to take: the guide pager, the downloaded ad slideshow, a single ad with a count-down,
 * or straight to the home screen. Every path ends in goMain or openAd. Those two share the
 * mLeaving flag and the one Handler, so the home screen is opened once and pending callbacks are
 * dropped. The slideshow and single-ad paths fall back to goMain when no ad may show.
 */
package com.renladex.bike.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratarel.loginlib.util.ListUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.AppBaseActivity;
import com.renladex.bike.R;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.model.AdsForSnappy;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.ad.AdsHomePopDialogPageIndicator;
import com.renladex.bike.ui.ad.WelcomeAdsViewController;
import com.renladex.bike.ui.adapter.WelcomeAdImagePagerAdapter;
import com.renladex.bike.util.AdShowUtil;
import com.renladex.bike.util.SharedPreferencesUtil;
import com.renladex.bike.util.WelcomeAdsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the guide on the first run, else the welcome ads (a slideshow, or one ad with a
 * count-down) or the default picture, then the home screen.
 */
public class WelcomeActivity extends AppBaseActivity {
    /** How long the default picture shows while the welcome ads are asked for. */
    private static final long DEFAULT_SHOW_TIME = 2000;
    /**
     * Seconds the single ad counts down before the home screen opens.
     */
    private static final int FLASH_SECONDS = 3;

    SimpleDraweeView mIVDefaultAd;
    FrameLayout mFLFlash;
    FrameLayout mFLAutoFlash;
    SimpleDraweeView mSDVFlash;
    TextView mTVSkipFlash;
    ViewGroup mCBAutoFlash;
    FrameLayout mFLGuide;
    ViewPager mVPGuide;
    LinearLayout mLLIndicator;
    TextView mTVSkipAutoFlash;

    private Unbinder mUnbinder;
    /**
     * Main-thread handler that carries the delayed show and the count-down ticks; leaving or
     * destroying the screen clears all its callbacks at once.
     */
    private final Handler mHandler = new Handler();
    private WelcomeAdsViewController mAutoFlashController;
    private int mFlashSeconds;
    /**
     * Set by whichever of goMain or openAd runs first; later calls from a tap, the count-down or
     * the slideshow's end return at once.
     */
    private boolean mLeaving;

    private final Runnable mShowRunnable = this::show;

    private final Runnable mFlashCountDown = new Runnable() {
        @Override
        public void run() {
            // With FLASH_SECONDS of 3 the text reads 3, then 2, then 1, a second apart. The fourth
            // run, three seconds after the first, finds 0 and opens the home screen.
            if (mFlashSeconds <= 0) {
                goMain();
                return;
            }
            mTVSkipFlash.setText(getString(R.string.welcome_skip_count, mFlashSeconds--));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mUnbinder = ButterKnife.bind(this);
        WelcomeAdsUtil.getIns().requestWelcomeAds();
        // The choice is made after this delay from whatever WelcomeAdsUtil holds then; the request
        // itself is not waited on.
        mHandler.postDelayed(mShowRunnable, DEFAULT_SHOW_TIME);
    }

    private void show() {
        switch (WelcomeAdsUtil.getIns().whatToShow()) {
            case GUIDE:
                showGuide();
                break;
            case AUTO_FLASH:
                if (!showAutoFlash()) {
                    goMain();
                }
                break;
            case FLASH:
                if (!showFlash()) {
                    goMain();
                }
                break;
            // Any other choice goes home.
            default:
                goMain();
                break;
        }
    }

    /**
     * The guide's pages with a dot for each; the last one leads on.
     */
    private void showGuide() {
        final int[] pages = AppConstants.WELCOME_GUIDE_IMAGE_RESOURCES;
        mFLGuide.setVisibility(View.VISIBLE);
        mVPGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(WelcomeActivity.this);
                ImageView image = new ImageView(WelcomeActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(pages[position]);
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Only the last page gets the start button; tapping it records that the guide was
                // shown before leaving.
                if (position == pages.length - 1) {
                    TextView start = (TextView) getLayoutInflater().inflate(R.layout.welcome_guide_start, page, false);
                    start.setOnClickListener(v -> {
                        SharedPreferencesUtil.setShowedWelcomeGuide(WelcomeActivity.this);
                        goMain();
                    });
                    page.addView(start);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Built after the adapter is set, so the indicator registers with it and draws one dot per
        // guide page at once.
        new AdsHomePopDialogPageIndicator(this, mLLIndicator, mVPGuide, R.drawable.welcome_guide_dot);
    }

    /**
     * The downloaded slideshow, each ad as often as it may show, its show counts written back to the
     * welcome cache; false when none may.
     */
    private boolean showAutoFlash() {
        WelcomeFlashInfo info = WelcomeAdsUtil.getIns().getAutoFlashInfo();
        // Both the ad list and the downloaded paths must be non-empty, else nothing is shown.
        if (info == null || ListUtil.isEmpty(info.ads) || ListUtil.isEmpty(info.localPath)) {
            return false;
        }
        List<WelcomeAdImagePagerAdapter.AdsInfo> ads = new ArrayList<>();
        for (AdsForSnappy ad : info.ads) {
            String localPic = findLocalPic(info.localPath, ad.id);
            Ads shown = ad.toAds();
            // An ad is kept only when it has a downloaded picture and AdShowUtil allows it, and
            // only kept ads have their cache record passed to updateAutoFlashInfo.
            if (localPic != null && AdShowUtil.shouldShowAd(shown)) {
                ads.add(new WelcomeAdImagePagerAdapter.AdsInfo(shown, localPic));
                WelcomeAdsUtil.getIns().updateAutoFlashInfo(AdShowUtil.findCacheAd(shown));
            }
        }
        if (ads.isEmpty()) {
            return false;
        }
        mFLAutoFlash.setVisibility(View.VISIBLE);
        mAutoFlashController = new WelcomeAdsViewController(mCBAutoFlash);
        // When the slideshow finishes playing it leads home, as does a tap on the skip text.
        mAutoFlashController.setOnPlayFinishListener(this::goMain);
        mAutoFlashController.setAdsData(ads);
        mTVSkipAutoFlash.setOnClickListener(v -> goMain());
        return true;
    }

    /**
     * The paths are kept in the order the downloads ended; each file is named after its ad.
     */
    private static String findLocalPic(List<String> paths, String adId) {
        for (String path : paths) {
            // The underscore keeps ids apart: for id 12, a file named 12_a.jpg matches but
            // 123_a.jpg does not. Null paths are skipped and the first match wins.
            if (path != null && new File(path).getName().startsWith(adId + "_")) {
                return path;
            }
        }
        return null;
    }

    /**
     * The one downloaded ad with a count-down; a tap on it opens what it points at from the home
     * screen. False when it may not show; its show counts are written back to the welcome cache.
     */
    private boolean showFlash() {
        WelcomeFlashInfo info = WelcomeAdsUtil.getIns().getFlashInfo();
        if (info == null || ListUtil.isEmpty(info.ads) || ListUtil.isEmpty(info.localPath)) {
            return false;
        }
        // Only the first ad and the first downloaded path are used; the path is not matched to the
        // ad by name.
        final Ads ad = info.ads.get(0).toAds();
        if (!AdShowUtil.shouldShowAd(ad)) {
            return false;
        }
        WelcomeAdsUtil.getIns().updateFlashInfo(AdShowUtil.findCacheAd(ad));
        mFLFlash.setVisibility(View.VISIBLE);
        mSDVFlash.setImageURI(Uri.fromFile(new File(info.localPath.get(0))));
        mSDVFlash.setOnClickListener(v -> openAd(ad.data));
        mTVSkipFlash.setOnClickListener(v -> goMain());
        mFlashSeconds = FLASH_SECONDS;
        // Runs the first tick at once, so the count shows without a one-second gap.
        mFlashCountDown.run();
        return true;
    }

    private void openAd(JumpKindData data) {
        // A tap on an ad with no target data does nothing, and the count-down goes on.
        if (mLeaving || data == null) {
            return;
        }
        mLeaving = true;
        // Drops the pending show and count-down ticks so nothing more runs on this finishing
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        MainActivity.launchFrom(this, data);
        finish();
    }

    private void goMain() {
        if (mLeaving) {
            return;
        }
        mLeaving = true;
        mHandler.removeCallbacksAndMessages(null);
        MainActivity.launchFrom(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the handler first so no delayed show or tick touches views after unbind. The
        // slideshow controller exists only if that path was taken.
        mHandler.removeCallbacksAndMessages(null);
        if (mAutoFlashController != null) {
            mAutoFlashController.onDestroy();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }
}
