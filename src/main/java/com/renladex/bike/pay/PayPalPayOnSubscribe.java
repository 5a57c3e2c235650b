package com.renladex.bike.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renladex.bike.event.PayPalEvent;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for one PayPal payment. activity and payPal are final and fixed at construction.
 * Public, as EventBus calls its onEvent by reflection.
 */
public final class PayPalPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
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

  /**
   * The approval page's outcome: approved is paid, cancelled an error.
   */
  @SuppressWarnings("unused")
  public void onEvent(PayPalEvent event) {
    EventBus.getDefault().unregister(this);
    if (subscriber.isUnsubscribed()) {
      return;
    }
    if (event.success) {
      subscriber.onNext(new Alipay.PayResult(Alipay.RESULT_SUCCESS, null, payPal.ApprovalUrl));
      subscriber.onCompleted();
    } else {
      subscriber.onError(new IllegalStateException("PayPal payment cancelled"));
    }
  }

  /**
   * Opens PayPal's approval page; its outcome comes back as a PayPalEvent.
   */
  @Override public void call(final Subscriber<? super Alipay.PayResult> subscriber) {
    this.subscriber = subscriber;
    EventBus.getDefault().register(this);
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payPal.ApprovalUrl)));
  }
}
