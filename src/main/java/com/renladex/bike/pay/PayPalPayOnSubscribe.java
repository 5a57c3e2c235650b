package com.renladex.bike.pay;

import android.app.Activity;

import com.renladex.bike.event.PayPalEvent;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for one PayPal payment. activity and payPal are final and fixed at construction.
 */
final class PayPalPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
  final Activity activity;
  final PayPalPay.PayPal payPal;
  /**
   * This field is not final, unlike activity and payPal, so it can be assigned after construction.
   */
  private Subscriber<? super Alipay.PayResult> subscriber;

  static {
    // Runs once when the class is first loaded, before any instance exists.
    ELibrary.getLibrary().i1("MjEz");
  }

  PayPalPayOnSubscribe(Activity activity, PayPalPay.PayPal payPal) {
    this.activity = activity;
    this.payPal = payPal;
  }

  @SuppressWarnings("unused")
  public void onEvent(PayPalEvent event) {

  }

  @Override public void call(final Subscriber<? super Alipay.PayResult> subscriber) {

  }
}
