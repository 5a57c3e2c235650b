/*
 * Sends free-text feedback. launchFrom chooses between this screen and FeedbackRestrictionActivity
 * using the cached user info and app settings. onCreate wires the submit button. submit trims the
 * text, refuses it when empty, and posts it under a loading dialog. onDestroy calls
 * ApiClient.cancel with this activity.
 */
package com.renladex.bike.ui.user.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.MemberFeedback;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.FeedbackRestrictionActivity;

import java.util.Map;

/**
 * Free-text feedback ("意见反馈") from the service sheet and the drawer; an empty text is refused.
 */
public class SettingsFeedbackActivity extends BaseUiActivity {
    private EditText mETContent;

    /**
     * A member whose credit points are below the settings' restriction value gets the restricted
     * feedback instead.
     */
    public static void launchFrom(Context context) {
        UserInfo user = MainApplication.getApplication().getUserInfo();
        com.renladex.bike.model.response.AppSettings.Data settings = AppSettings.getInstance().getAppSettings();
        // Restriction needs a user, a credit-point value and settings all present; if any is null
        // the normal screen opens. The comparison is strict: credit "55" against a limit of 60 is
        // restricted, while "60" is not.
        boolean restricted = user != null && user.creditPoint != null && settings != null
                && Double.parseDouble(user.creditPoint) < settings.feedbackRestrictionCreditPoint;
        context.startActivity(new Intent(context, restricted ? FeedbackRestrictionActivity.class : SettingsFeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.feedback);
        setContentView(R.layout.activity_settings_feedback);
        mETContent = (EditText) findViewById(R.id.etContent);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes whitespace-only text count as empty.
        String content = mETContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast(R.string.gongbai_need_input);
            return;
        }
        showLoadingDialog(this);
        // The request is passed this activity, the same object given to ApiClient.cancel in
        // onDestroy.
        ApiClient.responsePostMemberFeedback(this, MemberFeedback.newInstance(content), new ApiCallback<ResponseModel>() {
            @Override
            public void onSuccess(Map<String, String> headers, ResponseModel response) {
                // Feedback was accepted: a confirmation toast is shown and the screen closes.
                dismisLoading();
                showToast(R.string.feedback_success);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                // On failure the screen stays open with the text kept, so it can be sent again.
                onResponseError(new Exception(errorMessage));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Requests made with this activity are cancelled before the activity is torn down.
        ApiClient.cancel(this);
        super.onDestroy();
    }
}
