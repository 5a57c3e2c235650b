/*
 * Lets Icepick save and restore a String-to-String HashMap in a Bundle by storing it as a
 * Serializable under the key and casting it back on read.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.util.HashMap;

public class MapBundler implements Bundler<HashMap<String, String>> {
  static {
    ELibrary.getLibrary().i1("MTM2");
  }

  @Override public void put(String key, HashMap<String, String> value, Bundle bundle) {
    bundle.putSerializable(key, value);
  }

  @SuppressWarnings("unchecked")
  @Override public HashMap<String, String> get(String key, Bundle bundle) {
    return (HashMap<String, String>) bundle.getSerializable(key);
  }
}
