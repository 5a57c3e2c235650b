/*
 * Shows a trip's route as a web page and lets the user share it. launchForm builds the trip URL
 * with the current session id and puts it in the intent, together with the trip and order ids.
 * onCreate reads the ids back and adds a share button. That button's listener chain opens the
 * share dialog, reports the share to the server and then calls share with the chosen type.
 */
package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

public class RouteDetailActivity extends WebViewActivity {

    static {
        ELibrary.getLibrary().i1("NjAx");
    }

    private static final String TRIPID = "TRIPID";

    private static final String ORDERID = "ORDERID";

    /**
     * Package-visible so the share listeners can pass it to the server. It is null until onCreate
     * reads it from the intent.
     */
    String tripId;
    private String orderId;

    /**
     * The trip's page of the web server, with the title bar, for the signed-in member.
     */
    public static void launchForm(Context context, String tripId, String orderId){
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra(WebViewIntentExtras.INTENT_KEY, WebViewIntentExtras.newInstance(
                ApiClient.getTripUrl(tripId, LoginLibrary.getInstance().getSessionId()), true, false, context.getString(R.string.route_detail_title)));
        intent.putExtra(TRIPID, tripId);
        intent.putExtra(ORDERID, orderId);
        context.startActivity(intent);
    }

    ShareDialog shareDialog;

    /**
     * One failure handler serves both share options, so any error from the share request shows the
     * same toast.
     */
    Action1<Throwable> shareFailureAction = new Action1<Throwable>() {
        static {
            ELibrary.getLibrary().i1("NTk5");
        }

        @Override
        public void call(Throwable responseModelThrowable) {
            ToastUtil.showToast(R.string.share_failure);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tripId = getIntent().getStringExtra(TRIPID);
        orderId = getIntent().getStringExtra(ORDERID);
        navigationBar.addRightView(getString(R.string.route_detail_share), new RouteDetailActivity$1(this));
    }

    /**
     * Sends the trip's page to WeChat: scene 0 a chat, 1 the moments.
     */
    void share(int type){
        BikeFinishActivity.shareTrip(this, tripId, type);
    }
}
