package com.renladex.bike.ui.bike;

import android.content.Context;
import android.os.Bundle;

import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.webplugin.WebViewActivity;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Route detail shown in the shared web view screen; onCreate adds nothing to the parent's setup.
 */
public class RouteDetailActivity extends WebViewActivity {

    static {
        ELibrary.getLibrary().i1("NjAx");
    }

    /**
     * Intent extra keys; whoever writes and reads the extras must use the same text.
     */
    private static final String TRIPID = "TRIPID";

    private static final String ORDERID = "ORDERID";

    private String tripId;
    private String orderId;

    public static void launchForm(Context context, String tripId, String orderId){

    }

    private ShareDialog shareDialog;

    private Action1<Throwable> shareFailureAction = new Action1<Throwable>() {
        static {
            ELibrary.getLibrary().i1("NTk5");
        }

        @Override
        public void call(Throwable responseModelThrowable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void share(int type){

    }
}
