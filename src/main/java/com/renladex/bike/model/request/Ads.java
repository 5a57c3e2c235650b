/*
 * Request body for the ads at a given position. It carries the same client fields as AdGroup,
 * filled from LoginLibrary, MainApplication and literals when the object is created.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.MainApplication;
import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class Ads implements RequestModel {

    public String application = LoginLibrary.getInstance().sApplication;
    public String channel = MainApplication.getAppChannel();
    public String platform = "android";
    public String version = "2.9.1";

    public String position;

    @SuppressWarnings("unused")
    public static Ads newInstance(String position) {
        Ads instance = new Ads();
        instance.position = position;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTgy");
    }
}
