/*
 * Starts a WeChat payment as an Rx Observable that WXPayOnSubscribe runs on subscription.
 * OrderParams is the Gson shape of the server's order JSON, which WXPayOnSubscribe parses and
 * copies field by field into a PayReq.
 */
package com.renladex.bike.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.edog.ELibrary;
import com.google.gson.annotations.SerializedName;

import rx.Observable;

public class WXPay {
  static {
    ELibrary.getLibrary().i1("MjE2");
  }

  public static Observable<Alipay.PayResult> createObservable(@NonNull final Activity activity,
      final String orderInfo) {
    return Observable.create(new WXPayOnSubscribe(orderInfo, activity));
  }

  public static class OrderParams {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * The JSON key is package, a Java keyword, so the field takes another name.
     */
    @SerializedName("package") public String packagename;
    public String sign;
  }
}
