/*
 * Click listener for the activity's call dialog that captures an ActCenterActivity and a phone
 * number when created and, on click, hands both to ActCenterActivity.callService to dial; the
 * number is null when the settings were not loaded.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class PhoneClickListener implements View.OnClickListener {
  static {
    ELibrary.getLibrary().i1("MjYz");
  }

  private final ActCenterActivity activity;
  private final String phoneNumber;

  private PhoneClickListener(ActCenterActivity activity, String phoneNumber) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
  }

  public static View.OnClickListener create(ActCenterActivity activity, String phoneNumber) {
    return new PhoneClickListener(activity, phoneNumber);
  }

  @Override
  public void onClick(View v) {
    ActCenterActivity.callService(activity, phoneNumber, v);
  }
}
