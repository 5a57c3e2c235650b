/*
 * Icepick bundler for lists of Serializable items. List itself is not Serializable, so the list is
 * put as an ArrayList and read back with an unchecked cast.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerializableListBundler implements Bundler<List<? extends Serializable>> {
  static {
    ELibrary.getLibrary().i1("MTM4");
  }

  @Override public void put(String key, List<? extends Serializable> value, Bundle bundle) {
    // Null is stored as null rather than copied. Otherwise a new ArrayList is stored, so later
    // changes to the caller's list are not saved.
    bundle.putSerializable(key, value == null ? null : new ArrayList<>(value));
  }

  @SuppressWarnings("unchecked")
  @Override public List<? extends Serializable> get(String key, Bundle bundle) {
    return (List<? extends Serializable>) bundle.getSerializable(key);
  }
}
