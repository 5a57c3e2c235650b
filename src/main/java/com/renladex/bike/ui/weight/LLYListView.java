/*
 * Combines a pull-to-refresh list and an error tip in a two-child ViewSwitcher, forwarding list
 * events to one OnLLYListViewListener. Pulling down resets the load-more footer and calls
 * onReload; the footer's loading callback calls onLoadMore; tapping the tip or an item calls
 * onClickErrorTip or onClickItem. The caller sets an adapter, loads data on those callbacks, then
 * calls loadCompleted. That ends the refresh, updates the footer and shows the tip whenever the
 * adapter is empty, while refresh starts a load from code unless one is already running.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.ui.adapter.LLYListViewBaseAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bratarel.loginlib.util.DebugLog;

public class LLYListView extends FrameLayout {
    @BindView(R.id.ptrContent)
    PullToRefreshListView mPTRContent;
    @BindView(R.id.tvErrorTip)
    TextView mTVErrorTip;
    @BindView(R.id.vsContent)
    ViewSwitcher mVSContent;

    /**
     * The same context passed to super; used for inflation and string lookups.
     */
    private Context mContext;
    private LoadMoreFooter mLoadMoreFooter;
    /**
     * Shown as the header's last-updated label on pull-down, but only when non-empty.
     */
    private String mLatestRefreshTime;

    private OnLLYListViewListener mListener;
    private LLYListViewBaseAdapter mAdapter;

    public LLYListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LLYListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LLYListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The listener fields below are instance initializers, which run after super() and before this
     * body, so mOnLoadMore and the other listeners are already set when init passes them on.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_lly_listview, this);
        ButterKnife.bind(this, this);

        /** 设置上拉获取更多 */
        mLoadMoreFooter = new LoadMoreFooter(mContext, mOnLoadMore);
        // The footer goes on the inner ListView so it scrolls in after the last row.
        mPTRContent.getRefreshableView().addFooterView(mLoadMoreFooter.getView());

        /** 设置下拉刷新控件 */
        mPTRContent.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy (false, true) reaches only the end loading layout, and its labels, drawable and
        // visibility are blanked so pull-up shows nothing of its own; (true, false) below sets up
        // the start layout with the pull, refreshing and release strings.
        mPTRContent.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        mPTRContent.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
        mPTRContent.getLoadingLayoutProxy(false, true).setPullLabel("");
        mPTRContent.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        mPTRContent.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        mPTRContent.getLoadingLayoutProxy(false, true).setHeaderViewVisible(false);
        mPTRContent.getLoadingLayoutProxy(false, true).setPointToLineVisible(false);
        mPTRContent.getLoadingLayoutProxy(true, false).setHeaderViewVisible(false);
        mPTRContent.getLoadingLayoutProxy(true, false).setPointToLineVisible(true);
        mPTRContent.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
        mPTRContent.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        mPTRContent.getLoadingLayoutProxy(true, false).setPullLabel(mContext.getString(R.string.ptr_pull));
        mPTRContent.getLoadingLayoutProxy(true, false).setRefreshingLabel(mContext.getString(R.string.ptr_refreshing));
        mPTRContent.getLoadingLayoutProxy(true, false).setReleaseLabel(mContext.getString(R.string.ptr_release));

        /** 设置 ListView 监听 */
        mPTRContent.setOnItemClickListener(mItemClickListener);
        mPTRContent.setOnRefreshListener(mRefreshListener);

        mTVErrorTip.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickErrorTip();
            }
        });

        mVSContent.setDisplayedChild(0); // 第一个 child 是 PullToRefresh View,  第二个 child 为 errorTip View
    }

    public void setAdapter(LLYListViewBaseAdapter adapter) {
        mAdapter = adapter;
        mPTRContent.setAdapter(mAdapter);
    }

    /**
     * Only disables: passing true leaves the current mode and footer visibility as they are.
     * loadCompleted sets the mode again, so with pull refresh disabled callers finish with
     * loadCompletedWhenModeDisabled instead.
     */
    public void enableFunctions(boolean isPullRefresh, boolean isLoadMore) {
        if (!isPullRefresh) {
            /** 设置下拉刷新控件 */
            mPTRContent.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (!isLoadMore) {
            /** 设置上拉获取更多 */
            mLoadMoreFooter.getView().setVisibility(GONE);
        }
    }

    public void setDividerHeight(int dividerHeight) {
        mPTRContent.getRefreshableView().setDividerHeight(dividerHeight);
    }

    public void setOnLLYListViewListener(OnLLYListViewListener listViewListener) {
        mListener = listViewListener;
    }

    /**
     * load data
     */
    public void refresh() {
        // A refresh already in progress is left to finish, so repeated calls don't start
        // overlapping loads.
        if (mPTRContent.isRefreshing()) {
            DebugLog.i("it's refreshing now~~~");
        } else {
            // Switches back to the list child first, so a refresh started from the error tip shows
            // its spinner.
            mVSContent.setDisplayedChild(0);
            mPTRContent.setRefreshing();
            // Puts the footer in the same state that onPullDownToRefresh sets.
            mLoadMoreFooter.setState(-1);
        }
    }

    /**
     * after loading completed successfully invoke notifyDataSetChanged.
     *
     * @param hasMore whether more data can be loaded
     */
    public void loadCompleted(boolean hasMore) {
        mPTRContent.onRefreshComplete();
        // The footer gets hasMore with state 2. Without more data the mode drops to
        // PULL_FROM_START, turning off pull-up while pull-down stays; with more, both ends are
        // enabled again.
        mLoadMoreFooter.setState(2, hasMore);
        if (hasMore) {
            mPTRContent.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mPTRContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // Runs last so the switcher decision sees the updated item count.
        notifyDataSetChanged();
    }

    /**
     * This is only when mode is set to false(default is true)
     * after loading completed successfully invoke notifyDataSetChanged.
     */
    public void loadCompletedWhenModeDisabled() {
        notifyDataSetChanged();
    }

    /**
     * Picks the switcher child from the adapter count: count 0 shows the error tip, child 1, while
     * count 3 shows the list, child 0. Without an adapter nothing happens, and the displayed child
     * stays as it was.
     */
    private void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() <= 0) {
                mVSContent.setDisplayedChild(1);
            } else {
                mVSContent.setDisplayedChild(0);
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // TextUtils.isEmpty also covers null, so until a time is set the label stays blank
            // from init.
            if (!TextUtils.isEmpty(mLatestRefreshTime)) {
                mPTRContent.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(mLatestRefreshTime);
            }
            mLoadMoreFooter.setState(-1);
            if (mListener != null) {
                mListener.onReload();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Only changes the footer; onLoadMore is reached through mOnLoadMore.OnLoading, not
            // from here.
            mLoadMoreFooter.setState(1);
        }
    };

    private LoadMoreFooter.OnLoadMore mOnLoadMore = new LoadMoreFooter.OnLoadMore() {
        @Override
        public void OnStartLoad() {

        }

        @Override
        public void OnLoading() {
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }

        @Override
        public void OnLoaded() {

        }

        @Override
        public void OnNoMore() {

        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DebugLog.i("onItemClick [position:" + position + ", id:" + id + "]");
            if (mListener != null) {
                // The adapter row id is passed, not the position; intValue keeps only the low 32
                // bits, so an id beyond int range wraps.
                mListener.onClickItem(Long.valueOf(id).intValue());
            }
        }
    };

    /**
     * Each call site checks for a null listener, so leaving it unset simply drops these events.
     */
    public interface OnLLYListViewListener {
        // the load item is the last item
        void onLoadMore();

        // refresh from scratch
        void onReload();

        // 加载错误时，点击加载失败的提示控件
        void onClickErrorTip();

        // listView 点击事件
        void onClickItem(int id);
    }
}
