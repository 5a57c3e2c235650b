/*
 * Reads a mobile number and a password, checks that neither is empty, then asks SDKApiClient for a
 * member sign-in with a loading dialog shown until the answer comes. On success the screen closes.
 * On failure it toasts the server's message, or the generic network-error text when no reply came
 * or the message is empty.
 */
package com.bratarel.loginlib.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;
import com.bratarel.loginlib.model.response.SignInResponse;
import com.bratarel.loginlib.ui.widget.NavigationBar;
import com.bratarel.loginlib.util.ToastUtil;
import com.renladex.bike.R;

import java.util.Map;

/**
 * The screen LoginLibrary.goSignIn opens: mobile and password; closes once signed in.
 */
public class SignInActivity extends BaseActivity {
    private EditText mobileView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.llloginsdk_activity_sign_in);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitleText(R.string.llloginsdk_sign_in);
        navigationBar.setOnBackClickListener(view -> onBackPressed());
        mobileView = (EditText) findViewById(R.id.llloginsdk_mobile);
        passwordView = (EditText) findViewById(R.id.llloginsdk_password);
        findViewById(R.id.llloginsdk_sign_in).setOnClickListener(this::onClickSignIn);
    }

    private void onClickSignIn(View view) {
        // The mobile is trimmed but the password is not, so spaces in a password are kept.
        String mobile = mobileView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(R.string.llloginsdk_mobile_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(R.string.llloginsdk_password_empty);
            return;
        }
        // Both callbacks dismiss the dialog, because onApiStatusCode falls through to onFailure by
        // default, so every outcome ends in one of them.
        showLoadingDialog(this);
        SDKApiClient.getInstance().requestSignIn(mobile, password, MemberCredentialKind.Mobile, new ApiCallback<SignInResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, SignInResponse response) {
                dismisLoading();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                dismisLoading();
                // A throwable means no reply came, so its message is not shown; a server error
                // arrives with a null throwable, and its message is shown when not empty.
                if (TextUtils.isEmpty(errorMessage) || throwable != null) {
                    ToastUtil.showToast(R.string.llloginsdk_network_error);
                } else {
                    ToastUtil.showToast(errorMessage);
                }
            }
        });
    }
}
