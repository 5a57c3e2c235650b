/*
 * Lets the launching intent decide what Back does. When the boolean extra is true, Back opens the
 * main screen and finishes this one; otherwise normal Back handling runs.
 */
package com.renladex.bike;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.BaseActivity;
import com.renladex.bike.ui.MainActivity;

public abstract class AppBaseActivity
  extends BaseActivity
{
  protected static final String INTENT_KEY_FROM = "common_from";
  public static final String INTENT_KEY_NOTIFICATION_ID = "notification_id";
  public static final String INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED = "start_main_on_back_pressed";
  
  static
  {
    ELibrary.getLibrary().i1("OTE=");
  }
  
  @Override
  public void onBackPressed() {
    // A missing extra counts as false.
    if (getIntent().getBooleanExtra(INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED, false)) {
      MainActivity.launchFrom(this);
      finish();
    } else {
      super.onBackPressed();
    }
  }
}
