/*
 * Bridges a loginlib ApiCallback to an Rx Subscriber. Transport failures become ClientThrowable,
 * server status codes become ServiceThrowable, and a successful response is emitted once and then
 * completed. Each callback checks isUnsubscribed first, so nothing reaches a subscriber that has
 * gone away.
 */
package com.renladex.bike.rx;

import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

public class RxApiCallback<T extends ResponseModel> extends ApiCallback<T> {
  private Subscriber<? super T> subscriber;

  static {
    ELibrary.getLibrary().i1("MjM5");
  }

  public RxApiCallback(Subscriber<? super T> subscriber) {
    this.subscriber = subscriber;
  }

  /**
   * No reply from the server: a ClientThrowable.
   */
  public void onFailure(int statusCode, Map<String, String> headers, Throwable error, String responseBody) {
    if (!subscriber.isUnsubscribed()) {
      subscriber.onError(new ClientThrowable(responseBody, error));
    }
  }

  /**
   * The server refused: a ServiceThrowable with its code and message.
   */
  public void onApiStatusCode(final int statusCode, final Map<String, String> headers,
      final String message) {
    if (!subscriber.isUnsubscribed()) {
      // statusCode becomes the ServiceThrowable code that ErrorCodeAction.callService switches on.
      subscriber.onError(new ServiceThrowable(message, statusCode, ServiceThrowable.THROWABLERESON.SERVER));
    }
  }

  public void onSuccess(Map<String, String> headers, T responseModel) {
    if (subscriber.isUnsubscribed()) {
      return;
    }
    // A success with no parsed body is reported as a ClientThrowable, so ErrorCodeAction shows the
    // network toast.
    if (responseModel == null) {
      subscriber.onError(new ClientThrowable("No response object in response body.", null));
    } else {
      subscriber.onNext(responseModel);
      subscriber.onCompleted();
    }
  }
}
