package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Small replacement for the app's PullToRefresh fork (not served): the texts and parts of the bar
 * shown while the list is pulled (header view: the icon; point-to-line: a line under the texts).
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setHeaderViewVisible(boolean visible);

    void setPointToLineVisible(boolean visible);
}
