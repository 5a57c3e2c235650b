/*
 * Runs a version check against the server for an activity held only weakly, and reports each phase
 * to a subclass through four hooks. checkVersion calls startCheck, then sends the request with the
 * application's ad parameters. A reply calls successCheck, then either the update dialog or
 * alreadyLatestVersion; both failure paths show a toast and call failedCheck. Every callback first
 * returns if the activity is gone or finishing, so no hook or dialog runs against a closed screen.
 */
package com.renladex.bike.ui.version;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.ui.dialog.DialogFragmentCheckVersion;
import com.renladex.bike.util.StringUtil;
import com.bratarel.loginlib.api.ResponseErrorHandler;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class CheckVersion {

    /**
     * Weak, so a pending request does not keep a closed activity alive; get() may return null once
     * the activity is collected.
     */
    protected WeakReference<BaseActivity> activityWeakReference;

    /**
     * Rejects null up front so the weak reference always starts out holding a live activity.
     */
    public CheckVersion(BaseActivity activity) {
        if (activity == null) {
            throw new NullPointerException("BaseActivity is null");
        }
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * True when the reference is unset, the activity was collected or it is finishing; each
     * callback uses this to drop replies that arrive too late.
     */
    protected boolean isActivityFinishing() {
        return activityWeakReference == null || getActivity() == null || getActivity().isFinishing();
    }

    protected BaseActivity getActivity() {
        return activityWeakReference.get();
    }

    public void checkVersion() {
        startCheck();
        // The activity's string form is the first request argument, so the activity must still be
        // reachable when checkVersion runs, since getActivity() is dereferenced directly.
        ApiClient.requestCheckVersion(getActivity().toString(), new ApiCallback<VersionResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, VersionResponse response) {
                if (isActivityFinishing()) return;
                successCheck();
                VersionResponse.Version data = response.data;
                // successCheck has already run in both branches; only the dialog or the up-to-date
                // hook differs.
                if (hashNewVersion(data)) {
                    showUpdateSpecDialog(data);
                } else {
                    alreadyLatestVersion();
                }
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                if (isActivityFinishing()) return;
                ResponseErrorHandler.showNetworkFailureToast(statusCode, throwable);
                failedCheck();
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String errorMessage) {
                if (isActivityFinishing()) return;
                ResponseErrorHandler.showApiStatusToast(statusCode, errorMessage);
                failedCheck();
            }
        }, getVersionParams());
    }

    /**
     * Serializes the application's ad parameter map into the single string the request takes.
     */
    private String getVersionParams() {
        Map<String, Object> map = MainApplication.getApplication().getAdsParamsMap();
        return StringUtil.mapToString(map);
    }

    private void showUpdateSpecDialog(VersionResponse.Version data) {
        DialogFragmentCheckVersion dialogFragmentCheckVersion = DialogFragmentCheckVersion.instance(data);
        // If show throws, the dialog is added with commitAllowingStateLoss, which does not reject
        // a commit made after state is saved; this fallback is skipped when the activity is
        // finishing.
        try {
            dialogFragmentCheckVersion.show(getActivity().getSupportFragmentManager(), "DialogFragmentCheckVersion");
        } catch (Exception e) {
            if (!getActivity().isFinishing()) {
                getActivity().getSupportFragmentManager().beginTransaction().add(dialogFragmentCheckVersion, "DialogFragmentCheckVersion").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Hooks for subclasses, called as startCheck, then successCheck or failedCheck, with
     * alreadyLatestVersion after successCheck when no update applies.
     */
    abstract void startCheck();

    abstract void successCheck();

    abstract void failedCheck();

    abstract void alreadyLatestVersion();

    /**
     * Any non-null reply whose code differs from "2.9.1" counts as new: "3.0.0" gives true and
     * shows the dialog, and so does "2.8.0", while "2.9.1" or null data gives false.
     */
    private boolean hashNewVersion(VersionResponse.Version data) {
        return !(data == null || versionCodeEquals("2.9.1", data.code));
    }

    /**
     * False whenever StringUtil.isEmpty reports currentCode empty, so an empty current code
     * matches nothing; otherwise a case-sensitive equals, where a null otherCode gives false.
     */
    public static boolean versionCodeEquals(String currentCode, String otherCode) {
        return !StringUtil.isEmpty(currentCode) && currentCode.equals(otherCode);
    }

}
