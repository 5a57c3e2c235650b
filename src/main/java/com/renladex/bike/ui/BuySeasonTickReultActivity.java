/*
 * Shows the result of buying or renewing a season ticket. launchForm passes the purchase data and
 * a Result through the intent and finishes the calling activity, so leaving this screen does not
 * return to it. onCreate fills the period, price and expiry from the data when present, and picks
 * the title from the Result. Both the left "complete" button and the return-home button simply
 * finish.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;
import com.edog.ELibrary;

import org.joda.time.DateTime;

public class BuySeasonTickReultActivity extends BaseUiActivity {
  static {
    ELibrary.getLibrary().i1("Mjg4");
  }

  public static final String RESULT = "RESULT";
  private static final String QUEYSEASONTICK = "QUEYSEASONTICK";

  /**
   * Both extras must be Serializable so that onCreate can read them back with
   * getSerializableExtra.
   */
  public static void launchForm(Activity activity, PostSeasonTicksReponse.Data data, Result result) {
    Intent intent=new Intent(activity, BuySeasonTickReultActivity.class);
    intent.putExtra(QUEYSEASONTICK, data);
    intent.putExtra(RESULT, result);
    activity.startActivity(intent);
    activity.finish();
  }


  @BindView(R.id.rlContent) RelativeLayout mRLContent;
  @BindView(R.id.tvPeriod) TextView mTVPeriod;
  @BindView(R.id.tvLiandou) TextView mTVLiandou;
  @BindView(R.id.tvExpire) TextView mTVExpire;

  private Result result;
  private PostSeasonTicksReponse.Data data;

  /**
   * Picks the success title, and travels through the intent as a serialized enum.
   */
  public enum Result{
    BUY,
    RENEW
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_season_tick_result);
    ButterKnife.bind(this);

    // Only BUY is compared, so a null result, such as when the extra is missing, gets the renew
    // title.
    result=(Result)getIntent().getSerializableExtra(RESULT);
    data=(PostSeasonTicksReponse.Data)getIntent().getSerializableExtra(QUEYSEASONTICK);
    if(data!=null){
      mTVPeriod.setText(getString(R.string.season_result_period, NumericUtil.doubleRemovedTrailZero(data.period)));
      mTVLiandou.setText(NumericUtil.doubleRemovedTrailZero(data.price));
      // expiry must be a string that Joda's DateTime.parse accepts, otherwise parsing throws and
      // onCreate fails.
      mTVExpire.setText(TimeUtil.getFormattedTime(DateTime.parse(data.expiry), "yyyy-MM-dd HH:mm"));
    }

    navigationBar.setTitleText(getString(result==Result.BUY?R.string.season_buy_suc:R.string.season_renew_suc));

    navigationBar.addLeftView(getString(R.string.complete), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickReturnHomePage();
      }
    }).setTextColor(getContext().getResources().getColor(R.color.title_orange));
  }

  /**
   * Also reached from the left navigation button, so both exits close this screen the same way.
   */
  @OnClick(R.id.btn_return_home) public void onClickReturnHomePage() {
    finish();
  }
}
