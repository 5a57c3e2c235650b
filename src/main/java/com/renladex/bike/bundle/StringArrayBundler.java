/*
 * Icepick bundler for an ArrayList of Strings, using the Bundle's typed string-list put and get,
 * so no Serializable cast is needed.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.util.ArrayList;

public class StringArrayBundler implements Bundler<ArrayList<String>> {
  static {
    ELibrary.getLibrary().i1("MTM5");
  }

  @Override public void put(String key, ArrayList<String> value, Bundle bundle) {
    bundle.putStringArrayList(key, value);
  }

  @Override public ArrayList<String> get(String key, Bundle bundle) {
    return bundle.getStringArrayList(key);
  }
}
