/*
 * Base for Rx success actions: call does nothing by default, and subclasses must handle
 * ServiceThrowable errors.
 */
package com.renladex.bike.rx;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;

import rx.functions.Action1;

public abstract class BikeObserver<T> implements Action1<T> {
  static {
    ELibrary.getLibrary().i1("MjE4");
  }

  @Override public void call(T t) {
  }

  public abstract void onError(ServiceThrowable e);
}
