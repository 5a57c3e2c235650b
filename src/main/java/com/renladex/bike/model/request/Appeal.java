/*
 * Request body carrying the text of an appeal. newInstance stores the content exactly as passed,
 * null included.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class Appeal implements RequestModel {
    public String content;

    public static Appeal newInstance(String content) {
        Appeal instance = new Appeal();
        instance.content = content;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTgz");
    }
}
