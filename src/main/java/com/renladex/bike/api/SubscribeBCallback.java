/*
 * Bridges ApiCallback results to an RxJava Subscriber in the same way: a success with a reply
 * gives one onNext and then onCompleted, while a missing reply, an error status or a failure gives
 * onError. Nothing is sent once the subscriber has unsubscribed.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

class SubscribeBCallback extends ApiCallback<ResponseModel> {
    final Subscriber subscriber;

    SubscribeBCallback(Subscriber subscriber) {
        this.subscriber = subscriber;
    }


    @Override
    public void onSuccess(Map<String, String> headers, ResponseModel response) {
        // A success with a null body is turned into an error rather than an empty completion.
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
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception(errorMessage));
        }
    }
}
