/*
 * Screen of phone battery charging tips whose texts come from HTML string resources. The link in
 * tip 5 is handed to SpanableUtil.addHrefClick with a purple colour and a click span that opens
 * the charging rules page in WebViewActivity.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.ui.weight.NoUnderlineClickableSpan;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;

public class BatteryChargingForMobileActivity extends BaseUiActivity {
  static {
    ELibrary.getLibrary().i1("Mjcx");
  }

  @BindView(R.id.tv_tip4)
  TextView tvTip4;
  @BindView(R.id.tv_tip5)
  TextView tvTip5;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.battery_charging_title);
    setContentView(R.layout.activity_battery_charging);
    ButterKnife.bind(this);
    // Html.fromHtml turns the resource's markup into styled text; tip 4 gets no click handling.
    tvTip4.setText(Html.fromHtml(getString(R.string.battery_charging_tip4)));
    // The link of tip 5 opens the phone charging rules page.
    tvTip5.setText(Html.fromHtml(getString(R.string.battery_charging_tip5)));
    // Called after setText, as it is given the TextView that already holds the parsed text; the
    // click opens MOBILE_CHARGE_URL titled with the rules string.
    SpanableUtil.addHrefClick(tvTip5, getResources().getColor(R.color.purple_4), new NoUnderlineClickableSpan() {
      @Override
      public void onClick(View widget) {
        WebViewActivity.launchFrom(BatteryChargingForMobileActivity.this, WebViewIntentExtras.newInstance(ApiClient.MOBILE_CHARGE_URL,
            true, false, getString(R.string.battery_charging_rules)));
      }
    });
  }
}
