/*
 * Shows the user's credit score, a tip with the daily credit-point limit, and the latest
 * credit-point income entry, with links to the credit rules article and to the credit lists.
 * onCreate sets the layout, binds the views, fills the score and tip from cached user info and app
 * settings, then requests transactions asynchronously. On success the summary row is filled;
 * failures go to ErrorCodeAction. The click handlers open the rules article, the full list, or the
 * list filtered to outgoing entries.
 */
package com.renladex.bike.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.bratarel.loginlib.ui.article.SDKArticleActivity;
import com.bratarel.loginlib.ui.article.SDKArticleFragment;

import rx.functions.Action1;

public class MyCreditActivity extends BaseUiActivity {
  @BindView(R.id.tv_credit_point)
  TextView myCreditPoint;//我的信用积分

  @BindView(R.id.item_credit)
  ItemCredit itemCredit;
  @BindView(R.id.tv_credit_tip)
  TextView tvCreditTip;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activiy_my_credit);
    navigationBar.setTitleText(R.string.P2_2_S1_1);
    // Binding must follow setContentView, because the bound views are looked up in the inflated
    // layout and would otherwise stay null.
    ButterKnife.bind(this, this);
    // creditPoint is a string parsed as a double and cast to int, which truncates toward zero, so
    // "87.9" shows as 87. A non-numeric string throws here and aborts onCreate.
    myCreditPoint.setText((int) Double.parseDouble(MainApplication.getApplication().getUserInfo().creditPoint) + "");
    // The format argument is the per-day credit points upper limit from the app settings.
    tvCreditTip.setText(getResources().getString(R.string.P2_2_S1_2, AppSettings.getInstance().getAppSettings().dayCreditPointsUpperLimit));
    //请求信用列表
    AccountTransactionRequest requestModel =
        new AccountTransactionRequest(AccountKind.CreditPoint, IncomeAndExpensesKind.Income, 0);
    // Requests only credit-point income entries. The first returned item, if any, fills the
    // summary row.
    ApiClient.requestGetAccountTransaction(this, requestModel).subscribe(new Action1<AccountTransactionResponse>() {
      @Override public void call(AccountTransactionResponse accountTransactionResponse) {
        // An empty list leaves the summary row as the layout defines it.
        if (!accountTransactionResponse.data.items.isEmpty()) {
          itemCredit.setAccoutTranstation(accountTransactionResponse.data.items.get(0), getResources().getColor(R.color.text_red));
        }
      }
    }, new ErrorCodeAction(this));
  }

  @OnClick(R.id.tv_credit_rule) void onCreditRileClick() {
    SDKArticleActivity.launchFrom(this, getString(R.string.credit_rules),
        SDKArticleFragment.ArticleCode.CreditRules);
  }

  @OnClick(R.id.tv_view_more) void onClickViewMore(){
      // Passes null as the kind, unlike the Outgo filter used by the handler below.
      MyCreditListActivity.launchForm(this,null);
  }
  @OnClick(R.id.tv_credit_negative) void onCreditNegativeClick(){
    MyCreditListActivity.launchForm(this,IncomeAndExpensesKind.Outgo);
  }





}
