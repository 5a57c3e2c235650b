package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.Calls;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.util.WelcomeAdsUtil.EnmFlashBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAdsUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** An image the welcome screen already saved for the stand-in's ad of that id. */
    private WelcomeFlashInfo saved(String id, int sortIndex, String suffix) throws IOException {
        File image = new File(DiskCacheUtil.getFrescoImageCache(context), id + suffix + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }
        Ads ad = new Ads();
        ad.id = id;
        ad.sortIndex = sortIndex;
        ad.data = new JumpKindData();
        return new WelcomeFlashInfo(Collections.singletonList(ad), Collections.singletonList(image.getPath()));
    }

    @Test
    public void guideFirstThenAutoFlashOverFlash() throws IOException {
        WelcomeAdsUtil ads = WelcomeAdsUtil.getIns();
        assertEquals(EnmFlashBanner.GUIDE, ads.whatToShow());
        SharedPreferencesUtil.setShowedWelcomeGuide(context);
        assertEquals(EnmFlashBanner.NONE, ads.whatToShow());

        // The flash image is there, but the server also sends an auto-flash group whose images are
        // not: nothing shows.
        SnappyDBUtil.saveObject("db_key_flash_info", saved("A1", 1, "_welcome_flash"), "Ads");
        ads.requestWelcomeAds();
        Await.until(() -> ads.getAutoFlashInfo() != null);
        assertEquals(EnmFlashBanner.NONE, ads.whatToShow());

        // Once the auto-flash images are there too, the auto flash shows.
        SnappyDBUtil.saveObject("db_key_auto_flash_info", saved("A2", 2, "_welcome_auto_flash"), "Ads");
        ads.requestWelcomeAds();
        Await.until(() -> ads.whatToShow() == EnmFlashBanner.AUTO_FLASH);
    }

    @Test
    public void anImageTheServerRefusesIsNotKept() {
        WelcomeAdsUtil ads = WelcomeAdsUtil.getIns();
        SharedPreferencesUtil.setShowedWelcomeGuide(context);
        // The server's flash, not downloaded yet; its image address answers 404.
        Ads ad = new Ads();
        ad.id = "A1";
        ad.sortIndex = 1;
        ad.data = new JumpKindData();
        ad.data.imageUrl = Calls.server().url() + "/A1.png";
        SnappyDBUtil.saveObject("db_key_flash_info", new WelcomeFlashInfo(Collections.singletonList(ad), null), "Ads");

        ads.requestWelcomeAds();
        Await.until(() -> ads.getAutoFlashInfo() != null);
        assertNull(ads.getFlashInfo().localPath);
    }

    @Test
    public void deletedImagesAndAChangedSlideshowAreFetchedAgain() throws IOException {
        WelcomeAdsUtil ads = WelcomeAdsUtil.getIns();
        SharedPreferencesUtil.setShowedWelcomeGuide(context);
        // The server's flash is the one cached, but its image was deleted (a cache clearing).
        WelcomeFlashInfo flash = saved("A1", 1, "_welcome_flash");
        new File(flash.localPath.get(0)).delete();
        SnappyDBUtil.saveObject("db_key_flash_info", flash, "Ads");
        // The cached slideshow has two ads with their images; the server's has one.
        WelcomeFlashInfo slides = saved("A2", 2, "_welcome_auto_flash");
        WelcomeFlashInfo more = saved("A3", 3, "_welcome_auto_flash");
        slides.ads.addAll(more.ads);
        slides.localPath = new ArrayList<>(Arrays.asList(slides.localPath.get(0), more.localPath.get(0)));
        SnappyDBUtil.saveObject("db_key_auto_flash_info", slides, "Ads");

        ads.requestWelcomeAds();
        Await.until(() -> ads.getAutoFlashInfo() != null && ads.getAutoFlashInfo().ads.size() == 1);
        assertNull(ads.getAutoFlashInfo().localPath);
        assertNull(ads.getFlashInfo().localPath);
        assertEquals(EnmFlashBanner.NONE, ads.whatToShow());
    }
}
