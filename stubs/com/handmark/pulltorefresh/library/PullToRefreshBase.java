package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Small replacement for the app's PullToRefresh fork (not served): pulling the view down at its
 * top (or up at its bottom, as the mode allows) past a threshold and letting go starts a refresh
 * and tells the listener; setRefreshing() starts one from the top at once; onRefreshComplete()
 * ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Unlike the library's Mode, there is no MANUAL_REFRESH_ONLY value.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    private LoadingLayout pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * The library adds the header or footer only when the current mode shows it; here both flags
     * are taken as given, whatever the mode.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout[] layouts = includeStart && includeEnd ? new LoadingLayout[]{header, footer}
                : includeStart ? new LoadingLayout[]{header} : includeEnd ? new LoadingLayout[]{footer} : new LoadingLayout[0];
        return new ILoadingLayout() {
            @Override public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout layout : layouts) layout.setLastUpdatedLabel(label);
            }

            @Override public void setLoadingDrawable(Drawable drawable) {
                for (LoadingLayout layout : layouts) layout.setLoadingDrawable(drawable);
            }

            @Override public void setPullLabel(CharSequence label) {
                for (LoadingLayout layout : layouts) layout.setPullLabel(label);
            }

            @Override public void setRefreshingLabel(CharSequence label) {
                for (LoadingLayout layout : layouts) layout.setRefreshingLabel(label);
            }

            @Override public void setReleaseLabel(CharSequence label) {
                for (LoadingLayout layout : layouts) layout.setReleaseLabel(label);
            }

            @Override public void setHeaderViewVisible(boolean visible) {
                for (LoadingLayout layout : layouts) layout.setHeaderViewVisible(visible);
            }

            @Override public void setPointToLineVisible(boolean visible) {
                for (LoadingLayout layout : layouts) layout.setPointToLineVisible(visible);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        if (!refreshing) {
            startRefresh(header);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        setPulledHeight(header, 0);
        setPulledHeight(footer, 0);
        header.showPull(false);
        footer.showPull(false);
    }

    private void startRefresh(LoadingLayout layout) {
        refreshing = true;
        // The bar jumps to its height at once and later back to zero, where the library scrolls
        // the view smoothly.
        setPulledHeight(layout, threshold);
        layout.showRefreshing();
        if (onRefreshListener != null) {
            if (layout == footer) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void setPulledHeight(LoadingLayout layout, int height) {
        layout.getLayoutParams().height = height;
        layout.requestLayout();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled == null) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode.fromStart() && !refreshableView.canScrollVertically(-1)) {
                pulled = header;
            } else if (dy < -touchSlop && mode.fromEnd() && !refreshableView.canScrollVertically(1)) {
                pulled = footer;
            }
        }
        return pulled != null;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (pulled == null) {
            return false;
        }
        int distance = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPulledHeight(pulled, distance);
                pulled.showPull(distance >= threshold);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold) {
                    startRefresh(pulled);
                } else {
                    setPulledHeight(pulled, 0);
                }
                pulled = null;
                break;
        }
        return true;
    }
}
