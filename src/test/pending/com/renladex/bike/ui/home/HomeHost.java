package com.renladex.bike.ui.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.server;

/** The home screen's top card in MainActivity, with a bike picked on the map as the map's marker tap does. */
final class HomeHost {
    final MainActivity activity;
    final HomeTopPopWindow top;

    HomeHost() {
        server();
        BikeManager.getInstance().onDestory();
        List<RentalBillingRules.Item> rules = await(ApiClient.requestGetRentalBillingRules(this, 0)).data.items;
        BikeManager.getInstance().setRentalBillingRules(rules);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getRentaBillingRules().items = rules;
        HomeTopPopWindow shown = (HomeTopPopWindow) activity.findViewById(R.id.home_top);
        if (shown == null) {
            shown = new HomeTopPopWindow(activity, null);
            shown.setActivity(activity);
            activity.setContentView(shown);
        }
        top = shown;
    }

    static Bike bike(String id) {
        com.renladex.bike.model.request.Bike request = new com.renladex.bike.model.request.Bike();
        request.bikeId = id;
        return await(ApiClient.requestGetBikes(HomeHost.class, request)).data.items.get(0);
    }

    /** A tap on the bike's marker: the card shows that bike. */
    Bike pick(String id) {
        Bike bike = bike(id);
        BikeManager.getInstance().refresh(null, bike);
        top.reset();
        top.setVisibility(View.VISIBLE);
        top.getTopViewAddressView().setBikeCode(bike.colorIcon, bike.code);
        return bike;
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

    /** The message of the dialog on top, and its button pressed. */
    static String answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.findViewById(button).performClick();
        return message;
    }

    /** The text of the last toast (ToastUtil's own layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.llloginsdk_toast_text)).getText().toString();
    }

    void close() {
        top.onDestroy();
        BikeManager.getInstance().onDestory();
    }
}
