package com.renladex.bike.ui.home;

import android.app.Dialog;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.Home;
import com.renladex.bike.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;

/** The home screen as the app opens it, with its top card. */
final class HomeHost {
    private final ActivityController<MainActivity> screen;
    final MainActivity activity;
    final HomeTopPopWindow top;

    /** The member with this mobile is signed in (none when null) before the home screen opens. */
    HomeHost(String mobile) {
        if (mobile != null) {
            signIn(mobile);
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        top = (HomeTopPopWindow) activity.findViewById(R.id.home_top);
        // The start: settings, billing rules, then the member's info.
        Await.until(() -> activity.getRentaBillingRules().items != null
                && (mobile == null || MainApplication.getApplication().getUserInfo() != null));
    }

    /** The phone at the stand-in's place, the bike's marker tapped on the map. */
    Bike pick(String id) {
        return Home.pick(activity, id);
    }

    String text(int id) {
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    /** The text of a view inside the part with id part (ids repeat across the card's parts). */
    String text(int part, int id) {
        return ((TextView) top.findViewById(part).findViewById(id)).getText().toString();
    }

    /** Waits until the view's text matches the pattern. */
    void awaitText(int id, String pattern) {
        Await.until(() -> text(id).matches(pattern));
    }

    /** The message of the last question shown, and its button pressed. */
    static String answer(int button) {
        Dialog dialog = shown(CommonDialog.class);
        String message = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.findViewById(button).performClick();
        return message;
    }

    /** The last dialog of the type on the screen, once there is one (the home screen shows others). */
    static <T extends Dialog> T shown(Class<T> type) {
        List<T> found = new ArrayList<>();
        Await.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found.add(type.cast(dialog));
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }


    /** The app closed, the member's reservation or ride kept, and started again signed in. */
    HomeHost restart(String mobile) {
        screen.pause().stop().destroy();
        return new HomeHost(mobile);
    }

    /**
     * The home screen closed, and the member's reservation or ride ended on the server, so that its
     * bike is free for the next test.
     */
    void close() {
        screen.pause().stop().destroy();
        BikeManager.getInstance().onDestory();
        long ongoing = LoginLibrary.getInstance().isUserSignedIn() ? await(ApiClient.getUserInfo()).data.ongoingOrderId : 0;
        if (ongoing != 0) {
            Order order = new Order();
            order.orderId = String.valueOf(ongoing);
            com.renladex.bike.model.response.Order.Item item = await(ApiClient.requestGetOrder(HomeHost.class, order)).data.items.get(0);
            order.status = item.status == OrderStatus.Pending ? OrderStatus.Cancelled : OrderStatus.Completed;
            order.isForced = true;
            await(ApiClient.requestModifyOrder(HomeHost.class, order));
        }
    }
}
