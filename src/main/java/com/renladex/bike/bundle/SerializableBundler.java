/*
 * Icepick bundler that stores any Serializable value in a Bundle under its key with
 * putSerializable and reads it back with getSerializable.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.io.Serializable;

public class SerializableBundler implements Bundler<Serializable> {
  static {
    ELibrary.getLibrary().i1("MTM3");
  }

  @Override public void put(String key, Serializable value, Bundle bundle) {
    bundle.putSerializable(key, value);
  }

  @Override public Serializable get(String key, Bundle bundle) {
    return bundle.getSerializable(key);
  }
}
