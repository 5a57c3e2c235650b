package com.renladex.bike.rx;

import com.edog.ELibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

/**
 * ApiCallback tied to the Subscriber given at construction. Within this class, the subscriber
 * field is assigned only in the constructor.
 */
public class RxApiCallback<T extends ResponseModel> extends ApiCallback<T> {
  private Subscriber<? super T> subscriber;

  static {
    // Runs once when the class is first loaded, before any callback instance exists.
    ELibrary.getLibrary().i1("MjM5");
  }

  public RxApiCallback(Subscriber<? super T> subscriber) {
    this.subscriber = subscriber;
  }

  public void onFailure(int statusCode, Map<String, String> headers, Throwable error, String responseBody) {
  }

  public void onApiStatusCode(final int statusCode, final Map<String, String> headers,
      final String message) {
  }

  public void onSuccess(Map<String, String> headers, T responseModel) {
  }
}
