/*
 * Adapts the login library's ApiCallback to a raw RxJava Subscriber: a non-null success reply is
 * emitted once and completes the stream, while a null reply, an API status code or a transport
 * failure ends it with an error. Each path first checks isUnsubscribed, so nothing is delivered
 * after the subscriber has left.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

class SubscribeACallback extends ApiCallback<ResponseModel> {
    final Subscriber subscriber;

    SubscribeACallback(Subscriber subscriber) {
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
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception(errorMessage));
        }
    }

    @Override
    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
        // Only errorMessage is kept; statusCode, headers and throwable are dropped.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception(errorMessage));
        }
    }
}
