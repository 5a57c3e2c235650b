/*
 * Request body carrying only the client's application, channel, platform and fixed version string,
 * filled in when it is created. There is no factory, so it is built with new.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.MainApplication;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class Version implements RequestModel {
    public String application = LoginLibrary.getInstance().sApplication;
    public String channel = MainApplication.getAppChannel();
    public String platform = "android";
    public String version = "2.9.1";
}
