/*
 * Starts the app from the launcher three times, and each start ends in the home screen. State
 * carries over between starts in preferences, a disk image cache and SnappyDB. The first start
 * shows the guide, and its start button records that the guide was seen. The second start shows
 * the default picture because no ad picture has been fetched. Before the third start, a picture
 * file and a saved WelcomeFlashInfo are written, so the slideshow plays and its show is counted.
 */
package com.renladex.bike.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.loginlib.Await;
import com.renladex.bike.HostSetup;
import com.renladex.bike.R;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.util.DiskCacheUtil;
import com.renladex.bike.util.SharedPreferencesUtil;
import com.renladex.bike.util.SnappyDBUtil;
import com.renladex.bike.util.WelcomeAdsUtil;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher: the guide on the first run, the default picture while no welcome
 * ad is ready, the downloaded slideshow once it is; each ends in the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Shared by the launches; its preferences and cache directories carry state from one start to
     * the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Goes through the package's launch intent and checks that it names WelcomeActivity, so each
     * start follows the launcher's path.
     */
    private WelcomeActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /**
     * Consumes one started intent, so it is called once per launch.
     */
    private void assertOpensHome(WelcomeActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideThenDefaultThenSlideshowEachLeadHome() throws Exception {
        WelcomeActivity guide = launch();
        // idleFor(2000) lets the screen's delayed steps run before the guide is checked.
        Home.idleFor(2000);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vpGuide);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.llIndicator);
        assertTrue(pager.isShown());
        // Five guide pages, with one dot per page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // false skips the scroll animation, so the dots update at once.
        pager.setCurrentItem(4, false);
        assertTrue(dots.getChildAt(4).isSelected() && !dots.getChildAt(0).isSelected());
        guide.findViewById(R.id.tvGuideStart).performClick();
        // The recorded flag is what keeps the next launches away from the guide.
        assertTrue(SharedPreferencesUtil.hasShowedWelcomeGuide(app));
        assertOpensHome(guide);

        // Back again: the stand-in's ads have no picture to fetch, so the default one shows.
        Await.until(() -> WelcomeAdsUtil.getIns().getAutoFlashInfo() != null);
        // This start waits until the ad info fetched after the first start is saved; that info has
        // no picture, so the default image shows.
        WelcomeActivity plain = launch();
        Home.idleFor(2000);
        assertTrue(plain.findViewById(R.id.ivDefaultAd).isShown());
        assertOpensHome(plain);

        // A slideshow a former start fetched (the stand-in's ad, its picture on disk) is played.
        File picture = new File(DiskCacheUtil.getFrescoImageCache(app), "A2_welcome_auto_flash.png");
        // The cache directory may not exist yet. An empty file is written, since only a file at
        // this path is needed.
        picture.getParentFile().mkdirs();
        new FileOutputStream(picture).close();
        Ads ad = new Ads();
        ad.id = "A2";
        ad.position = "AutoFlashbanner";
        ad.sortIndex = 2;
        // An expiry 30 days ahead keeps the saved ad current when the welcome screen decides what
        // to show.
        ad.availableTo = DateTime.now().plusDays(30);
        ad.data = new JumpKindData();
        // The key and the "Ads" name here are the same ones the count is read back with below.
        SnappyDBUtil.saveObject("db_key_auto_flash_info",
                new WelcomeFlashInfo(Collections.singletonList(ad), Collections.singletonList(picture.getPath())), "Ads");
        HostSetup.newWelcomeAds();
        WelcomeActivity slides = launch();
        // Waits until the slideshow is chosen and the saved picture's path has been taken up as
        // the local path.
        Await.until(() -> WelcomeAdsUtil.getIns().whatToShow() == WelcomeAdsUtil.EnmFlashBanner.AUTO_FLASH
                && WelcomeAdsUtil.getIns().getAutoFlashInfo().localPath != null
                && WelcomeAdsUtil.getIns().getAutoFlashInfo().localPath.contains(picture.getPath()));
        Home.idleFor(2000);
        View slideshow = slides.findViewById(R.id.flAutoFlash);
        assertTrue(slideshow.isShown());
        // One slide for the one saved ad.
        assertEquals(1, ((ViewPager) slideshow.findViewById(R.id.pager)).getAdapter().getCount());
        // Its show is counted in the welcome cache too.
        assertEquals(1, SnappyDBUtil.getObject("db_key_auto_flash_info", WelcomeFlashInfo.class, "Ads").ads.get(0).data.showQuantity);
        // Skipping ends the slideshow early and opens the home screen like the other two starts.
        slides.findViewById(R.id.tvSkipAutoFlash).performClick();
        assertOpensHome(slides);
    }
}
