/*
 * A settings screen with three actions: clearing the cache, opening About and signing out. It
 * registers with the EventBus in onCreate and unregisters in onDestroy, so the CleanCache event
 * reaches onEventMainThread only while this screen exists. Sign-out is shown only when the login
 * library reports a signed-in user, and it runs after a confirm dialog. When the server accepts
 * it, push is stopped, UserInfoUpdatedEvent is posted for other screens, and this screen closes.
 */
package com.renladex.bike.ui.user.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.SignOutCallback;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.util.DialogUtil;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.event.CleanCache;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.jpush.SendNotificationIdService;
import com.renladex.bike.service.CleanCacheService;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Settings ("设置") from the drawer: clear the cache, about, and sign out for a signed-in member.
 */
public class SettingsActivity extends BaseUiActivity {

    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.drawer_settings);
        setContentView(R.layout.activity_settings);
        // Registration happens before any click can start the cache cleaning, so its CleanCache
        // answer is not missed.
        EventBus.getDefault().register(this);
        findViewById(R.id.tvClearCache).setOnClickListener(v -> CleanCacheService.startActionCache(this));
        findViewById(R.id.tvAbout).setOnClickListener(v -> AboutActivity.launchFrom(this));
        View signOut = findViewById(R.id.tvSignOut);
        // Visibility is decided once at creation; signing in while this screen stays open does not
        // show the option.
        signOut.setVisibility(LoginLibrary.getInstance().isUserSignedIn() ? View.VISIBLE : View.GONE);
        // The dialog's confirm button runs signOut.
        signOut.setOnClickListener(v -> DialogUtil.showDialogOkCancel(this, getString(R.string.settings_sign_out_ask),
                getString(R.string.P1_0_D2_2), getString(R.string.settings_sign_out), ok -> signOut()));
    }

    /** The session ends on the server and here; the home screen shows no member, no push reaches the phone. */
    private void signOut() {
        showLoadingDialog(this);
        SDKApiClient.getInstance().requestSignedOut(new SignOutCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, ResponseModel response) {
                dismisLoading();
                // Push is stopped only after the server has accepted the sign-out.
                SendNotificationIdService.stopJPush();
                // Screens listening on the bus for UserInfoUpdatedEvent can redraw for the
                // signed-out state.
                EventBus.getDefault().post(new UserInfoUpdatedEvent());
                finish();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                // The error message is wrapped in an Exception for the base activity's handler;
                // the screen stays open so the user can try again.
                onResponseError(new Exception(errorMessage));
            }
        });
    }

    /** CleanCacheService's answer: the size it freed. */
    public void onEventMainThread(CleanCache event) {
        showToast(getString(R.string.settings_cache_cleared, event.getMsg()));
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
