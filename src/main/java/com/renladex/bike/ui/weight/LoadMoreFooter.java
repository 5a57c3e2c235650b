/*
 * Drives a footer view for paged lists as a small state machine. A click on the view asks for
 * LOADING; setState updates the spinner and label and then notifies the OnLoadMore listener, which
 * does the actual paging. mHasMore is kept across calls: the one-argument setState reuses it, and
 * only a reset turns it back on.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renladex.bike.R;

/**
 * The "load more" row under a list: idle, loading (the owner then fetches the next page), loaded,
 * or nothing more to load.
 */
public class LoadMoreFooter {
    public static final int STATE_RESET = -1;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    private final View mView;
    private final ProgressBar mProgress;
    private final TextView mText;
    private final OnLoadMore mOnLoadMore;
    private int mState = STATE_RESET;
    private boolean mHasMore = true;

    public LoadMoreFooter(Context context, OnLoadMore onLoadMore) {
        mOnLoadMore = onLoadMore;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, null);
        mProgress = (ProgressBar) mView.findViewById(R.id.pbLoadMore);
        mText = (TextView) mView.findViewById(R.id.tvLoadMore);
        // Clicks while loading or after the last page are dropped by the guard in setState.
        mView.setOnClickListener(v -> setState(STATE_LOADING));
        mText.setText(R.string.load_more_idle);
    }

    public View getView() {
        return mView;
    }

    public void setState(int state) {
        setState(state, mHasMore);
    }

    /**
     * Loading is refused while a load runs or when there is nothing more to load.
     */
    public void setState(int state, boolean hasMore) {
        // The guard looks at the state before this call: a LOADED with hasMore false blocks every
        // later LOADING until a RESET.
        if (state == STATE_LOADING && (mState == STATE_LOADING || !mHasMore)) {
            return;
        }
        mState = state;
        // A reset reopens paging whatever hasMore says; LOADED with hasMore false shows the
        // no-more text and calls OnNoMore.
        mHasMore = state == STATE_RESET || hasMore;
        mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOADING:
                mText.setText(R.string.load_more_loading);
                if (mOnLoadMore != null) mOnLoadMore.OnLoading();
                break;
            case STATE_LOADED:
                mText.setText(mHasMore ? R.string.load_more_idle : R.string.load_more_no_more);
                if (mOnLoadMore != null) {
                    if (mHasMore) mOnLoadMore.OnLoaded();
                    else mOnLoadMore.OnNoMore();
                }
                break;
            // STATE_RESET and any unknown value land here.
            default:
                mText.setText(R.string.load_more_idle);
                if (mOnLoadMore != null) mOnLoadMore.OnStartLoad();
                break;
        }
    }

    public interface OnLoadMore {
        void OnStartLoad();

        void OnLoading();

        void OnLoaded();

        void OnNoMore();
    }
}
