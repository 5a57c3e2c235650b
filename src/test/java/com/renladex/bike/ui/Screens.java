package com.renladex.bike.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.settings.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** The wallet screens in tests: a member as the home screen leaves one, screens opened as their callers open them. */
public final class Screens {

    /** Signs the member in and loads the settings and the member's info, as the start does. */
    public static void member(String mobile) {
        Calls.signIn(mobile);
        Calls.await(AppSettings.getInstance().requetAppSettings(true));
        Calls.await(UserInfoRequester.refreshUserInfo(false, null));
    }

    /** Runs the caller's launch and starts the screen with the intent it sent. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Context> launch) {
        Application app = RuntimeEnvironment.getApplication();
        launch.accept(app);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The screen that the activity started last, started with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("did not start " + type.getSimpleName() + ": " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page of a pager at a position (the pager keeps it in the page's layout params). */
    public static View page(ViewPager pager, int position) {
        try {
            Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (field.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no page " + position);
    }

    /** A view in the windows shown over the activity (its pop-ups), or null. */
    public static View popup(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.llloginsdk_toast_text)).getText().toString();
    }

    /** The rows a list under root shows, each as the texts of its views joined by spaces. */
    public static List<String> rows(View root) {
        ListView list = list(root);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

    /** The first list under the view. */
    static ListView list(View view) {
        return find(view, ListView.class);
    }

    /** The first view of the type under the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
