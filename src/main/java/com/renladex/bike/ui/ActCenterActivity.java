/*
 * Screen that lists activities page by page from the server, with pull-down to reload from the
 * first page and a load-more footer for the next page. Every load goes through loadActivities,
 * which sends skip and take built from curPage and pageCount; ActivitiesCallback reports back
 * through onLoadSucceed or onLoadFailed, and isRefresh decides whether the new page replaces or
 * extends mListAct. A tapped item opens its url in WebViewActivity, and the phone icon offers to
 * call the number kept in the app settings.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.ActivityItem;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.adapter.ActCenterAdapter;
import com.renladex.bike.ui.weight.LoadMoreFooter;
import com.renladex.bike.util.StringUtil;
import com.renladex.bike.util.Util;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.bratarel.loginlib.util.DialogUtil;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActCenterActivity extends BaseUiActivity {
  static {
    ELibrary.getLibrary().i1("MjY4");
  }

  @BindView(R.id.ptrActCenter)
  PullToRefreshListView mLVActCenter;
  @BindView(R.id.tvErrorTip)
  TextView mTVErrorTip;
  @BindView(R.id.rlLoading)
  RelativeLayout mRLLoading;
  @BindView(R.id.ivLoading)
  ImageView mIVLoading;
  private ActCenterAdapter mActAdapter;
  /**
   * Time of the last successful load as MM-dd HH:mm, shown as the last-updated label on the next
   * pull-down; null before any success.
   */
  private String mLatestRefreshTime = null;
  /**
   * True when the next result replaces the list (first load and pull-down), false when it is
   * appended (load more).
   */
  private boolean isRefresh = true;
  /**
   * Pages loaded since the last reset; it grows only on success, so after a failure the same page
   * is asked for again.
   */
  private int curPage = 0;
  /**
   * Page size, also read by ActivitiesCallback, where a page of at least this many items means
   * more may follow.
   */
  int pageCount = 10;
  /**
   * Whether more pages may exist; it decides whether pull-up is enabled and is passed back
   * unchanged on failure.
   */
  boolean mHasMore = true;
  private LoadMoreFooter mLoadMoreFooter;
  private Animation mLoadingAnim;
  private List<ActivityItem> mListAct;

  public static void launchFrom(Context ctx) {
    ctx.startActivity(new Intent(ctx, ActCenterActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_act_center);
    ButterKnife.bind(this);
    // initView must run before showLoading and the first load, since they use the animation,
    // footer and adapter it creates.
    initView();
    showLoading();
    loadActivities();
  }

  @Override
  protected void onDestroy() {
    // The same activity object is handed to ApiClient when loading, and the cancel is keyed on it.
    ApiClient.cancel(this);
    hideLoading();
    super.onDestroy();
  }

  private void initView() {
    getNavigationBar().setTitleText(R.string.act_center_title);
    mListAct = new ArrayList<>();
    // Spins the loading image once per second around its own centre, repeating until hideLoading
    // clears it.
    mLoadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    mLoadingAnim.setDuration(1000);
    mLoadingAnim.setRepeatCount(Animation.INFINITE);
    mLoadMoreFooter = new LoadMoreFooter(this, mOnLoadMore);
    // The footer is added before setAdapter, which older ListView versions require for footer
    // views.
    mLVActCenter.getRefreshableView().addFooterView(mLoadMoreFooter.getView());
    mLVActCenter.setMode(PullToRefreshBase.Mode.BOTH);
    mLVActCenter.setOnRefreshListener(mRefreshListener);
    mLVActCenter.setOnItemClickListener(mItemClickListener);
    mActAdapter = new ActCenterAdapter(this, mListAct);
    mLVActCenter.setAdapter(mActAdapter);
  }

  /**
   * The list, curPage and mHasMore stay as they were, so a retry asks for the same page; the toast
   * falls back to a generic network error when no message came back.
   */
  void onLoadFailed(String errormsg, boolean hasMore) {
    hideLoading();
    mLVActCenter.onRefreshComplete();
    mLoadMoreFooter.setState(LoadMoreFooter.STATE_LOADED, hasMore);
    showToast(TextUtils.isEmpty(errormsg) ? getString(R.string.llloginsdk_network_error) : errormsg);
    updateUI();
  }

  void onLoadSucceed(List<ActivityItem> serviceItems, boolean hasMore) {
    hideLoading();
    mLVActCenter.onRefreshComplete();
    // Old items are cleared only once the new page has arrived, so a failed pull-down leaves the
    // old list on screen.
    if (isRefresh) {
      mListAct.clear();
    }
    if (serviceItems != null) {
      mListAct.addAll(serviceItems);
    }
    // A page is counted only after it arrives, which moves the next skip forward by pageCount.
    curPage++;
    mHasMore = hasMore;
    mLatestRefreshTime = DateFormat.format("MM-dd HH:mm", System.currentTimeMillis()).toString();
    mLoadMoreFooter.setState(LoadMoreFooter.STATE_LOADED, hasMore);
    updateUI();
  }

  private void updateUI() {
    mActAdapter.notifyDataSetChanged();
    mTVErrorTip.setVisibility(mListAct.isEmpty() ? View.VISIBLE : View.GONE);
    // Without more pages only pull-down stays enabled, so pull-up cannot start another load.
    mLVActCenter.setMode(mHasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
  }

  private void loadActivities() {
    ApiClient.requestActivities(this, new ActivitiesCallback(this), getParams_2());
  }

  /**
   * The page asked for (skip and take) with the app's ad parameters.
   */
  private String getParams_2() {
    Map<String, Object> map = MainApplication.getApplication().getAdsParamsMap();
    // skip counts items, not pages: curPage 2 with pageCount 10 gives skip 20 and take 10.
    map.put("skip", curPage * pageCount);
    map.put("take", pageCount);
    return StringUtil.mapToString(map);
  }

  private void showLoading() {
    mRLLoading.setVisibility(View.VISIBLE);
    mIVLoading.startAnimation(mLoadingAnim);
  }

  private void hideLoading() {
    mIVLoading.clearAnimation();
    mRLLoading.setVisibility(View.GONE);
  }

  /**
   * Asks first, then dials the activities hotline.
   */
  @OnClick(R.id.ivPhone)
  public void onClickPhone() {
    com.renladex.bike.model.response.AppSettings.Data settings = AppSettings.getInstance().getAppSettings();
    // Before the settings are loaded tel is null and is passed on to the dialog text and the
    // listener as it is.
    String tel = settings == null ? null : settings.ActivityTel;
    DialogUtil.showDialogOkCancel(this, getString(R.string.act_center_call, tel),
        getString(R.string.P1_0_D2_2), getString(R.string.call), PhoneClickListener.create(this, tel));
  }

  /**
   * Called from PhoneClickListener; the clicked view is not used.
   */
  static void callService(ActCenterActivity client, String callPhone, View view) {
    Util.callServiceTel(client.getContext(), callPhone);
  }

  /**
   * 触发加载更多监听器
   */
  private LoadMoreFooter.OnLoadMore mOnLoadMore = new LoadMoreFooter.OnLoadMore() {
    static {
      ELibrary.getLibrary().i1("MjY0");
    }

    @Override
    public void OnStartLoad() {
    }

    @Override
    public void OnLoading() {
      // Load more appends, and curPage already points at the next page.
      isRefresh = false;
      loadActivities();
    }

    @Override
    public void OnLoaded() {
    }

    @Override
    public void OnNoMore() {
    }
  };

  /**
   * 刷新监听器
   */
  private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
    static {
      ELibrary.getLibrary().i1("MjY1");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Back to the first page: skip becomes 0 and the result will replace the list.
      curPage = 0;
      isRefresh = true;
      if (!TextUtils.isEmpty(mLatestRefreshTime)) {
        // The label shows when the list was last loaded successfully, before the new request
        // starts.
        mLVActCenter.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(mLatestRefreshTime);
      }
      // Resets the footer so load more can work again after a list that had ended.
      mLoadMoreFooter.setState(LoadMoreFooter.STATE_RESET);
      loadActivities();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // No request is sent here; the next page is requested in mOnLoadMore.OnLoading.
      mLoadMoreFooter.setState(LoadMoreFooter.STATE_LOADING);
    }
  };
  /**
   * 列表点击监听器
   */
  private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
    static {
      ELibrary.getLibrary().i1("MjY2");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position includes the list's header views, so they are subtracted; taps on headers or on
      // the footer fall outside the range and do nothing.
      int index = position - mLVActCenter.getRefreshableView().getHeaderViewsCount();
      if (index >= 0 && index < mListAct.size()) {
        ActivityItem item = mListAct.get(index);
        WebViewActivity.launchFrom(ActCenterActivity.this, WebViewIntentExtras.newInstance(item.url, true, false, item.title));
      }
    }

  };
}
