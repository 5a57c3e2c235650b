package com.renladex.bike;

import android.app.Application;
import android.text.TextUtils;

import com.bratarel.loginlib.LoginLibrary;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.spannable.GoBikeTagHandler;
import com.renladex.bike.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: sets up the libraries before any screen and keeps the state screens
 * share (signed-in user's info, last location).
 */
public class MainApplication extends Application {

    private static MainApplication sApplication;

    private UserInfo mUserInfo;
    private LocationInfo mAppLocation;

    public static MainApplication getApplication() {
        return sApplication;
    }

    /**
     * The distribution channel, sent with ad and version requests.
     */
    public static String getAppChannel() {
        return BuildConfig.FLAVOR;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        LoginLibrary.getInstance().setup(this);
        Fresco.initialize(this);
        JPushInterface.init(this);
        GoBikeTagHandler.init(this);
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Null until the first fix.
     */
    public LocationInfo getAppLocation() {
        return mAppLocation;
    }

    public void setAppLocation(LocationInfo appLocation) {
        mAppLocation = appLocation;
    }

    public int getScreenWithPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's identity as the ad and version servers take it.
     */
    public Map<String, Object> getAdsParamsMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("application", LoginLibrary.sApplication);
        map.put("channel", getAppChannel());
        map.put("platform", "android");
        map.put("version", BuildConfig.VERSION_NAME);
        return map;
    }

    /**
     * Adds the app's identity and the session to the query of one of the app's own web pages,
     * before any "#fragment".
     */
    public String appendExtraParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, Object> params = getAdsParamsMap();
        params.put("sessionId", LoginLibrary.getInstance().getSessionId());
        int hash = url.indexOf('#');
        String fragment = hash < 0 ? "" : url.substring(hash);
        String base = hash < 0 ? url : url.substring(0, hash);
        return base + (base.contains("?") ? "&" : "?") + StringUtil.mapToString(params) + fragment;
    }
}
