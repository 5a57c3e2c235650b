/*
 * Base for typed API callbacks: subclasses must supply onSuccessImpl, while the failure, success,
 * finish and status-code hooks are empty defaults to override as needed. Each construction stores
 * a mode, source and tag and registers the source object with the process-wide default EventBus.
 */
package com.renladex.bike.api.callback;

import com.edog.ELibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 基础api回调类<br/>
 * 顶级回调类，业务开发的回调请集成该类
 *
 */
public abstract class BaseApiCallback<T extends ResponseModel> extends ApiCallback<T> {

    private int mode;
    private Object source;
    private Object tag;
    private EventBus eventBus;

    static {
        ELibrary.getLibrary().i1("MTI4");
    }

    public BaseApiCallback(int mode, Object source, Object tag) {
        super();
        this.mode = mode;
        this.source = source;
        this.tag = tag;
        eventBus = EventBus.getDefault();
        // The source passed in becomes an EventBus subscriber, so it must be a valid subscriber
        // object when any callback is built.
        eventBus.register(source);
    }

    public abstract void onSuccessImpl(Map<String, String> requestHeader, T response);


    public void onFailure(int statusCode, final Map<String, String> requestHeader, Throwable t, String responseString) {

    }

    /**
     * No-op by default and does not forward to onSuccessImpl, so subclasses route results
     * themselves.
     */
    public void onSuccess(Map<String, String> requestHeader, T response) {

    }

    public void onFinish() {
    }

    /**
     * 请求失败时的回调
     *
     * @param responseCode   服务器errcode
     * @param requestHeader  请求的head
     * @param responseString 服务器返回的原始数据
     */
    public void onApiStatusCode(int responseCode, final Map<String, String> requestHeader, String responseString) {

    }
}
