/*
 * Shows the invitation screen. onCreate binds the views, registers for EventBus events and
 * requests the "MessageGroup" ad groups. InviteSubscriber returns the invitation group through
 * processMessageInInvitation, which sets the tip on the UI thread. The two share buttons build an
 * invite link from the current user and pass it to BikeFinishActivity.shareWebPage. The WeChat
 * result comes back as a WechatEvent and is shown as a toast, and onDestroy undoes the
 * registration and the subscription.
 */
package com.renladex.bike.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.event.WechatEvent;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.edog.ELibrary;

import java.io.ByteArrayOutputStream;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;

public class InviteActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MzM5");
    }

    @BindView(R.id.tvInvitationTip)
    TextView mTVInvitationTip;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.invite_title);
        setContentView(R.layout.activity_invite);
        // ButterKnife.bind must come after setContentView because it searches the inflated layout;
        // mTVInvitationTip stays null until this call.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        requestMessgeInInvitation();
    }

    @OnClick(R.id.wechat)
    public void onClickWechatMoments(){
        share(SendMessageToWX.Req.WXSceneTimeline);
    }
    @OnClick(R.id.wechatmoments)
    public void onClickWechat(){
        share(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The message center's ad groups; the invitation tip is the one at its own position.
     */
    private void requestMessgeInInvitation(){
        // Request errors are replaced by an empty stream, so the subscriber only completes and the
        // tip keeps its layout text; the subscription is kept so that onDestroy can cancel it.
        mSubscription = ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("MessageGroup"))
                .onErrorResumeNext(InviteActivity::emptyObservableOnError)
                .subscribe(new InviteSubscriber(this));
    }

    static Observable emptyObservableOnError(Throwable throwable){
        return Observable.empty();
    }

    void processMessageInInvitation(AdGroupsResponse.Data.AdGroup adGroup){
        // Only the first ad's title is used; a null or empty ad list, or a first ad without data,
        // leaves the tip unchanged.
        if (adGroup.ads != null && !adGroup.ads.isEmpty() && adGroup.ads.get(0).data != null) {
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise, so the text view is only touched there.
            runOnUiThread(InvitationTipRunnable.create(this, adGroup.ads.get(0).data.title));
        }
    }

    static void setInvitationTip(InviteActivity activity, String tip){
        activity.mTVInvitationTip.setText(tip);
    }

    /**
     * Shares the member's invitation page to WeChat: scene 0 a chat, 1 the moments.
     */
    private void share(int scene){
        UserInfo user = MainApplication.getApplication().getUserInfo();
        // A missing user, or a user without a nickname, puts empty strings into the link instead
        // of dereferencing null.
        BikeFinishActivity.shareWebPage(this, ApiClient.getInviteUrl(user == null ? "" : user.id, user == null || user.nickName == null ? "" : user.nickName),
                getString(R.string.invite_share_title), getString(R.string.invite_share_description), "invite", scene);
    }

    public void onEvent(WechatEvent event){
        // Any code other than success or user cancel is reported as a failure.
        if (event.baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            showToast(R.string.share_success);
        } else if (event.baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast(R.string.share_cancel);
        } else {
            showToast(R.string.share_failure);
        }
    }

    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onDestroy() {
        // Both steps come before super.onDestroy so that late events or responses no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
