/*
 * Caches the app settings response in one shared instance so later calls reuse it instead of
 * asking the server again. requetAppSettings routes the network observable through
 * StoreAppSettings, which writes each result into appConfig before passing it on, and
 * getAppSettings reads the data part of that kept response synchronously.
 */
package com.renladex.bike.settings;

import com.edog.ELibrary;
import com.renladex.bike.api.ApiClient;

import rx.Observable;

public class AppSettings {
  static {
    ELibrary.getLibrary().i1("MjU4");
  }

  private static AppSettings appSettings;
  com.renladex.bike.model.response.AppSettings appConfig;

  public static synchronized AppSettings getInstance() {
    if (appSettings == null) {
      appSettings = new AppSettings();
    }
    return appSettings;
  }

  private AppSettings() {
  }

  /**
   * The kept settings, or GET /appsettings when there are none yet or forceRefresh.
   */
  public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings(boolean forceRefresh) {
    if (!forceRefresh && appConfig != null) {
      return Observable.just(appConfig);
    }
    return ApiClient.getAppSettings().flatMap(new StoreAppSettings(this));
  }

  public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings() {
    return requetAppSettings(false);
  }

  public void destroy() {
    appConfig = null;
    // The next getInstance then builds a new, empty instance, so the settings are fetched again on
    // the next request.
    appSettings = null;
  }

  /**
   * Null until the settings were loaded.
   */
  public com.renladex.bike.model.response.AppSettings.Data getAppSettings() {
    return appConfig == null ? null : appConfig.data;
  }
}
