package com.renladex.bike.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.edog.ELibrary;

public class BatteryChargingForMobileActivity extends BaseUiActivity {
  static {
    ELibrary.getLibrary().i1("Mjcx");
  }

  /**
   * Assigned by BatteryChargingForMobileActivity_ViewBinding, so these fields must stay
   * non-private and the ids must exist in the layout.
   */
  @BindView(R.id.tv_tip4)
  TextView tvTip4;
  @BindView(R.id.tv_tip5)
  TextView tvTip5;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
  }
}
