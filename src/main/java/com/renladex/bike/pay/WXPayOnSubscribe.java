package com.renladex.bike.pay;

import android.app.Activity;

import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for one payment using orderInfo. orderInfo and activity are final and fixed at
 * construction.
 */
final class WXPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
  final String orderInfo;
  final Activity activity;
  /**
   * This field is not final, unlike orderInfo and activity, so it can be assigned after
   * construction.
   */
  private Subscriber<? super Alipay.PayResult> subscriber;

  static {
    // Runs once when the class is first loaded, before any instance exists.
    ELibrary.getLibrary().i1("MjE1");
  }

  WXPayOnSubscribe(String orderInfo, Activity activity) {
    this.orderInfo = orderInfo;
    this.activity = activity;
  }

  @SuppressWarnings("unused") public void onEvent(WechatEvent event) {

  }

  @Override public void call(final Subscriber<? super Alipay.PayResult> subscriber) {

  }
}
