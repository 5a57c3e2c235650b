package com.renladex.bike.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for one payment using orderInfo. orderInfo and activity are final and fixed at
 * construction. Public, as EventBus calls its onEvent by reflection.
 */
public final class WXPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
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

  /**
   * WeChat's answer, posted by the wxapi entry activity: errCode 0 is paid, anything else an error.
   */
  @SuppressWarnings("unused") public void onEvent(WechatEvent event) {
    EventBus.getDefault().unregister(this);
    if (subscriber.isUnsubscribed()) {
      return;
    }
    if (event.baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
      subscriber.onNext(new Alipay.PayResult(Alipay.RESULT_SUCCESS, event.baseResp.errStr, orderInfo));
      subscriber.onCompleted();
    } else {
      subscriber.onError(new IllegalStateException(event.baseResp.errStr));
    }
  }

  /**
   * Hands the server's order to WeChat; the answer comes back as a WechatEvent.
   */
  @Override public void call(final Subscriber<? super Alipay.PayResult> subscriber) {
    this.subscriber = subscriber;
    WXPay.OrderParams params = new Gson().fromJson(orderInfo, WXPay.OrderParams.class);
    IWXAPI api = WXAPIFactory.createWXAPI(activity, params.appid);
    api.registerApp(params.appid);
    PayReq req = new PayReq();
    req.appId = params.appid;
    req.partnerId = params.partnerid;
    req.prepayId = params.prepayid;
    req.nonceStr = params.noncestr;
    req.timeStamp = params.timestamp;
    req.packageValue = params.packagename;
    req.sign = params.sign;
    EventBus.getDefault().register(this);
    if (!api.sendReq(req)) {
      EventBus.getDefault().unregister(this);
      subscriber.onError(new IllegalStateException("WeChat refused the payment request"));
    }
  }
}
