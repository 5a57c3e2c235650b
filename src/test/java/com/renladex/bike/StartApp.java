package com.renladex.bike;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renladex.bike.ui.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stand-in server, then the app as Android starts it (MainApplication,
 * the LAUNCHER activity of the manifest, then each activity and service it starts), a picture of
 * each screen under target/screens. The device is at the stand-in's city (a GPS fix).
 * Run: mvn -B test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 5;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.shared();
        System.out.println("stand-in server on " + server.url());
        Home.locateAt(Home.LAT, Home.LNG);

        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = launch(next);
            next = settle(activity);
            save(activity, dir, screen);
            ViewPager guide = (ViewPager) activity.findViewById(R.id.vpGuide);
            if (next == null && guide != null && guide.isShown()) {
                // The first run's guide: the rider pages to its end and starts.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                save(activity, dir, ++screen);
                activity.findViewById(R.id.tvGuideStart).performClick();
                next = settle(activity);
            }
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller.get());
        return controller.get();
    }

    /**
     * Lets the screen work for a while (replies, timers), starting the services it asks for, and
     * gives the next activity it starts, if any.
     */
    private Intent settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Home.startServices();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void save(Activity activity, File dir, int screen) throws Exception {
        File png = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        save(activity.getWindow().getDecorView(), png);
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + png.getPath());
    }

    private static void save(View view, File png) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
