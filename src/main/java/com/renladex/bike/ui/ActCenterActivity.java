package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.ActivityItem;
import com.renladex.bike.ui.adapter.ActCenterAdapter;
import com.renladex.bike.ui.weight.LoadMoreFooter;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lists ActivityItem entries with pull-to-refresh and a load-more footer.
 */
public class ActCenterActivity extends BaseUiActivity {
  static {
    ELibrary.getLibrary().i1("MjY4");
  }

  /**
   * The fields below are assigned by ActCenterActivity_ViewBinding. They must stay non-private,
   * and their ids must match the ones used there.
   */
  @BindView(R.id.ptrActCenter)
  PullToRefreshListView mLVActCenter;
  @BindView(R.id.tvErrorTip)
  TextView mTVErrorTip;
  @BindView(R.id.rlLoading)
  RelativeLayout mRLLoading;
  @BindView(R.id.ivLoading)
  ImageView mIVLoading;
  private ActCenterAdapter mActAdapter;
  private String mLatestRefreshTime = null;
  private boolean isRefresh = true;
  private int curPage = 0;
  private int pageCount = 10;
  private boolean mHasMore = true;
  private LoadMoreFooter mLoadMoreFooter;
  private Animation mLoadingAnim;
  private List<ActivityItem> mListAct;

  public static void launchFrom(Context ctx) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
  }

  @Override
  protected void onDestroy() {
  }

  private void initView() {
  }

  private void onLoadFailed(String errormsg, boolean hasMore) {
  }

  private void onLoadSucceed(List<ActivityItem> serviceItems, boolean hasMore) {
  }

  private void updateUI() {
  }

  private void loadActivities() {
  }

  private String getParams_2() {
    return null;
  }

  private void showLoading() {
  }

  private void hideLoading() {
  }

  @OnClick(R.id.ivPhone)
  public void onClickPhone() {
  }

  /**
   * Dials through Util.callServiceTel using the activity's context. callPhone is passed on
   * unchanged.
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

    // OnRefreshListener2 splits pull-down and pull-up into separate callbacks, so each direction
    // can be handled differently.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
  };
  /**
   * 列表点击监听器
   */
  private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
    static {
      ELibrary.getLibrary().i1("MjY2");
    }

    // position counts any header views the ListView holds, so it can differ from the adapter
    // index.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

  };
}
