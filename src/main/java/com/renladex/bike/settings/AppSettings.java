package com.renladex.bike.settings;

import com.edog.ELibrary;

import rx.Observable;

/**
 * Single shared settings holder. The private constructor keeps other classes from creating
 * instances.
 */
public class AppSettings {
  static {
    // Runs once, at class initialization, before any other member is used.
    ELibrary.getLibrary().i1("MjU4");
  }

  private static AppSettings appSettings;
  private com.renladex.bike.model.response.AppSettings appConfig;

  public static AppSettings getInstance() {
    return null;
  }

  private AppSettings() {
  }

  public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings(boolean forceRefresh) {
    return null;
  }

  public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings() {
    return null;
  }

  public void destroy() {
  }

  public com.renladex.bike.model.response.AppSettings.Data getAppSettings() {
    return null;
  }
}
