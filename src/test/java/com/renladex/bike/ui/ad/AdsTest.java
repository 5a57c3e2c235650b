/*
 * Drives the home and welcome ad views under Robolectric, feeding them ads fetched from the
 * server's HomeGroup ad group through homeAds. Each test inflates a layout or launches a screen,
 * then advances the main looper in virtual time with idle so that timed scrolling runs. It reads
 * back the pager's current item and lit dots through shown, and taps the visible page that
 * currentPage finds. Tap listeners append to the shared tapped list, which is compared with the
 * expected targets in tap order.
 */
package com.renladex.bike.ui.ad;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.adapter.WelcomeAdImagePagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home ads: the banners scroll on their own with dots, the pop-up pages its ads, a tap on either
 * reports the ad's target, the home screen shows each ad within its limits; the welcome ads play once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    /**
     * Targets reported by ad tap listeners, in the order the taps happened; JUnit makes a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> tapped = new ArrayList<>();

    @Before
    public void setUp() {
        // A bare Activity that hosts the inflated ad layouts; it is rebuilt before each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fetches the HomeGroup ad groups synchronously through await and returns the ads of the first
     * group whose adPosition equals position. An unknown position fails the test with the position
     * as its message instead of returning null.
     */
    private List<Ads> homeAds(String position) {
        AdGroupsResponse home = await(ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("HomeGroup")));
        for (AdGroupsResponse.Data.AdGroup group : home.data.items) {
            if (position.equals(group.adPosition)) {
                return group.ads;
            }
        }
        throw new AssertionError(position);
    }

    /**
     * Runs the main-looper tasks that fall due within the next millis of virtual time, so posted
     * delays such as scroll timers fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The page the user sees and which of the dots is lit. */
    private static String shown(ViewPager pager, ViewGroup dots) {
        // Each dot becomes 'o' if selected and '.' otherwise; for example, a pager on item 1000
        // with the first of two dots lit gives "1000 o.".
        StringBuilder lit = new StringBuilder();
        for (int i = 0; i < dots.getChildCount(); i++) {
            lit.append(dots.getChildAt(i).isSelected() ? 'o' : '.');
        }
        return pager.getCurrentItem() + " " + lit;
    }

    /** The page of the pager's current item (ViewPager keeps each page's position in its layout params). */
    private static View currentPage(ViewPager pager) throws ReflectiveOperationException {
        // Children are not ordered by adapter position, so each child's private position field is
        // read through reflection and matched against the current item; if no child matches, the
        // test fails.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void bannerScrollsItsAdsAndATapReportsTheAdsTarget() throws Exception {
        // Inflated with no parent and then set as the content, so the views are attached to the
        // window and can lay out and receive clicks.
        ViewGroup adsView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_home_ads, null);
        activity.setContentView(adsView);
        adsView.setVisibility(View.VISIBLE);
        AdsViewController controller = new AdsViewController(adsView);
        controller.setOnClickAdImageListener(data -> tapped.add(data.target));
        // A one-element array lets the lambda count close clicks, because captured locals must be
        // effectively final.
        int[] closed = new int[1];
        controller.setOnCloseClickListener(view -> closed[0]++);
        ViewPager pager = (ViewPager) adsView.findViewById(R.id.pager);
        ViewGroup dots = (ViewGroup) adsView.findViewById(R.id.indicator_container);

        controller.setAdsData(homeAds("HomeTop"));
        idle(100);
        // The banner starts on item 1000 rather than 0, with two dots; the first dot is lit, so
        // the dot index follows the item modulo the ad count (1000 % 2 = 0).
        assertEquals("1000 o.", shown(pager, dots));
        currentPage(pager).performClick();
        // 5000 ms of virtual time brings one automatic advance: item 1001 % 2 = 1 lights the
        // second dot.
        idle(5000);
        assertEquals("1001 .o", shown(pager, dots));
        currentPage(pager).performClick();
        // The taps on items 1000 and 1001 give the first and second ads' targets, in that order.
        assertEquals(Arrays.asList("SeasonTickets", "Activities"), tapped);

        // After close, a further 6000 ms leaves the item at 1001, so closing stops the scrolling,
        // and the close listener fires exactly once.
        adsView.findViewById(R.id.close).performClick();
        idle(6000);
        assertEquals(1, closed[0]);
        assertEquals(1001, pager.getCurrentItem());
        controller.onDestroy();
    }

    @Test
    public void popUpPagesItsAdsWithDotsAndATapReportsTheAdsTarget() throws Exception {
        // The HomePop ads come first, followed by HomeTop's two ads; the three dots checked below
        // therefore imply a single HomePop ad.
        List<Ads> ads = new ArrayList<>(homeAds("HomePop"));
        ads.addAll(homeAds("HomeTop"));
        AdsHomePopDialog dialog = AdsHomePopDialog.create(activity, new ArrayList<>(ads), data -> tapped.add(data.target));
        dialog.show();
        idle(100);
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.pager);
        ViewGroup dots = (ViewGroup) dialog.findViewById(R.id.indicatorContainer);
        // Unlike the banner, the pop-up pager starts at item 0; the jump to item 2 without smooth
        // scrolling, followed by an idle, moves the lit dot to the third place.
        assertEquals("0 o..", shown(pager, dots));
        currentPage(pager).performClick();
        pager.setCurrentItem(2, false);
        idle(100);
        assertEquals("2 ..o", shown(pager, dots));
        currentPage(pager).performClick();
        // The tapped targets are those of the first ad (from HomePop) and of the third ad (the
        // last HomeTop one).
        assertEquals(Arrays.asList("Invitation", "Activities"), tapped);

        // Closing dismisses the dialog and removes its dot views, and no other dialog is opened
        // along the way.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, dots.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void homeShowsTheBannersEachTimeAndThePopUpOnceADay() {
        // On the first launch, the test waits until the top banner is shown and exactly one pop-up
        // has appeared.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> first.get().findViewById(R.id.ads_home_top).isShown() && popUps() == 1);
        // The first activity is taken down fully before a second launch; the second launch shows
        // the banner again, but the count of pop-ups must stay at 1.
        first.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> again.findViewById(R.id.ads_home_top).isShown());
        assertEquals(1, popUps());
    }

    private static long popUps() {
        // Counts every AdsHomePopDialog that Robolectric recorded as shown during this test,
        // including dialogs dismissed since.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AdsHomePopDialog).count();
    }

    @Test
    public void welcomeAdsPlayOnceFromTheFirstAndTellTheEnd() {
        ViewGroup adsView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_welcome_ads, null);
        activity.setContentView(adsView);
        WelcomeAdsViewController controller = new WelcomeAdsViewController(adsView);
        int[] finished = new int[1];
        controller.setOnPlayFinishListener(() -> finished[0]++);
        List<WelcomeAdImagePagerAdapter.AdsInfo> ads = new ArrayList<>();
        for (Ads ad : homeAds("HomeTop")) {
            ads.add(new WelcomeAdImagePagerAdapter.AdsInfo(ad, null));
        }
        controller.setAdsData(ads);
        ViewPager pager = (ViewPager) adsView.findViewById(R.id.pager);
        // Welcome pages start at 0, and each page lasts 1500 ms. With HomeTop's two ads, item 1
        // shows at 1500 ms and the finish listener fires once by 3000 ms. Another 3000 ms adds no
        // second call, so playback does not loop.
        assertEquals(0, pager.getCurrentItem());
        idle(1500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, finished[0]);
        idle(1500);
        assertEquals(1, finished[0]);
        idle(3000);
        assertEquals(1, finished[0]);
    }
}
