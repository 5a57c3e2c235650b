/*
 * Starts a PayPal payment as an Rx Observable. Gson parses the server's order JSON into PayPal,
 * and PayPalPayOnSubscribe opens that order's ApprovalUrl on each subscription.
 */
package com.renladex.bike.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.edog.ELibrary;
import com.google.gson.Gson;

import rx.Observable;

public class PayPalPay {
  static {
    ELibrary.getLibrary().i1("MjE0");
  }

  public static Observable<Alipay.PayResult> createObservable(@NonNull Activity activity,
      String orderInfo) {
    return Observable.create(new PayPalPayOnSubscribe(activity, new Gson().fromJson(orderInfo, PayPal.class)));
  }

  public static final class PayPal {
    public String ApprovalUrl;
  }
}
