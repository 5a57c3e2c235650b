/*
 * Rx step that stores each fetched settings response on its AppSettings owner and re-emits the
 * same object unchanged, so subscribers get the response only after the cache read by
 * requetAppSettings has been filled.
 */
package com.renladex.bike.settings;

import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class StoreAppSettings implements Func1<com.renladex.bike.model.response.AppSettings, Observable<com.renladex.bike.model.response.AppSettings>> {
  static {
    ELibrary.getLibrary().i1("MjU3");
  }

  final AppSettings owner;

  StoreAppSettings(AppSettings owner) {
    this.owner = owner;
  }

  @Override public Observable<com.renladex.bike.model.response.AppSettings> call(com.renladex.bike.model.response.AppSettings appSettings) {
    owner.appConfig = appSettings;
    return Observable.just(appSettings);
  }
}
