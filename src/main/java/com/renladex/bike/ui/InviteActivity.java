package com.renladex.bike.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;

import java.io.ByteArrayOutputStream;

import rx.Observable;

/**
 * Screen showing an invitation tip with two WeChat share buttons. Views and click handlers are
 * wired by InviteActivity_ViewBinding.
 */
public class InviteActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MzM5");
    }

    /**
     * Set by InviteActivity_ViewBinding and reset to null by its unbind(), so it is only usable
     * while bound.
     */
    @BindView(R.id.tvInvitationTip)
    TextView mTVInvitationTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestMessgeInInvitation();
    }

    @OnClick(R.id.wechat)
    public void onClickWechatMoments(){
    }
    @OnClick(R.id.wechatmoments)
    public void onClickWechat(){
    }

    private void requestMessgeInInvitation(){
    }

    /**
     * Observable.empty() emits only onCompleted, so a stream that falls back to this ends normally
     * rather than with an error.
     */
    static Observable emptyObservableOnError(Throwable throwable){
        return Observable.empty();
    }

    private void processMessageInInvitation(AdGroupsResponse.Data.AdGroup adGroup){
    }

    /**
     * Static so a Runnable can call it holding only the activity. It touches a view, so call it on
     * the UI thread and only while bound; after unbind the field is null.
     */
    static void setInvitationTip(InviteActivity activity, String tip){
        activity.mTVInvitationTip.setText(tip);
    }

    private void share(int scene){
    }

    public void onEvent(WechatEvent event){
    }

    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
