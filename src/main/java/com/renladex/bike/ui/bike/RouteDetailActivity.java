package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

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
        WXWebpageObject webPage = new WXWebpageObject();
        if (LoginLibrary.getInstance().isUserSignedIn()) {
            webPage.webpageUrl = ApiClient.getTripUrl(tripId, "");
        }
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = getString(R.string.share_title);
        msg.description = getString(R.string.share_discription);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "1";
        req.message = msg;
        req.scene = type;
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true).sendReq(req);
    }
}
