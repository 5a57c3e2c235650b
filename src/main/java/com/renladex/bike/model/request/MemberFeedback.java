/*
 * Request body for user feedback text. application is filled from LoginLibrary when the object is
 * made. contact stays null unless assigned after newInstance.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 意见反馈
 */
public class MemberFeedback implements RequestModel {
    public String content;
    public String application = LoginLibrary.getInstance().sApplication;
    public String contact;

    public static MemberFeedback newInstance(String content) {
        MemberFeedback instance = new MemberFeedback();
        instance.content = content;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTkz");
    }
}
