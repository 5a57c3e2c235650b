/*
 * A vertical stack of icon, label, optional last-updated text and thin line; the label only swaps
 * between pull, release and refreshing texts, with no spinner or animation, and new refreshing or
 * release texts show on the next showRefreshing or showPull.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small replacement for the app's PullToRefresh fork (not served): the bar above or below the list
 * that shows "pull", "release" or "refreshing" while it is pulled.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView icon;
    private final TextView label;
    private final TextView lastUpdated;
    private final View line;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新…";
    private boolean headerViewVisible = true;

    LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        lastUpdated = new TextView(context);
        lastUpdated.setVisibility(GONE);
        line = new View(context);
        line.setBackgroundColor(0xFFBDBDBD);
        line.setVisibility(GONE);
        addView(icon);
        addView(label);
        addView(lastUpdated);
        addView(line, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), 2));
        showPull(false);
    }

    void showPull(boolean release) {
        label.setText(release ? releaseLabel : pullLabel);
    }

    void showRefreshing() {
        label.setText(refreshingLabel);
    }

    @Override public void setLastUpdatedLabel(CharSequence text) {
        lastUpdated.setText(text);
        lastUpdated.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override public void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(headerViewVisible && drawable != null ? VISIBLE : GONE);
    }

    @Override public void setPullLabel(CharSequence text) {
        pullLabel = text;
        showPull(false);
    }

    @Override public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    @Override public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    @Override public void setHeaderViewVisible(boolean visible) {
        headerViewVisible = visible;
        icon.setVisibility(visible && icon.getDrawable() != null ? VISIBLE : GONE);
    }

    @Override public void setPointToLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }
}
