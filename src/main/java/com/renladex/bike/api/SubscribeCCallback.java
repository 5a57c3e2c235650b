/*
 * Feeds an RxJava Subscriber from ApiCallback events: on success, one emitted reply followed by
 * completion; for a null reply, a non-success API status or a failed call, a single onError. An
 * unsubscribed subscriber receives nothing.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

class SubscribeCCallback extends ApiCallback<ResponseModel> {
    final Subscriber subscriber;

    SubscribeCCallback(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(Map<String, String> headers, ResponseModel response) {
        if (response != null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        } else {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception("No response object in response body."));
            }
        }
    }

    @Override
    public void onApiStatusCode(int statusCode, Map<String, String> headers, String errorMessage) {
        // The error carries only errorMessage; the status code itself is not passed on.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception(errorMessage));
        }
    }

    @Override
    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
        // The throwable is discarded, and a new Exception is built from errorMessage alone.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception(errorMessage));
        }
    }
}
