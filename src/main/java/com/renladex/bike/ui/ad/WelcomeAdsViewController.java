/*
 * Plays a fixed sequence of welcome ads once. A pager over a WelcomeAdImagePagerAdapter moves
 * forward one page per interval, 1500 ms unless set otherwise, and calls the OnPlayFinish listener
 * when the timer fires on the last page. Unlike the banner controller, the runnable reschedules
 * itself and the page change listener does nothing, so timing rests on the runnable, setAdsData
 * and the data set observer. The close button and the indicator start hidden.
 */
package com.renladex.bike.ui.ad;

import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.ui.adapter.WelcomeAdImagePagerAdapter;
import com.renladex.bike.ui.weight.NoScrollViewPager;
import com.edog.ELibrary;

import java.util.List;

public class WelcomeAdsViewController {
    static {
        ELibrary.getLibrary().i1("NTQy");
    }

    private OnCloseClickListener mOnCloseClickListener;

    private OnPlayFinish mListener;
    private ViewGroup mAdsView;

    private List<WelcomeAdImagePagerAdapter.AdsInfo> mData;

    /**
     * Any adapter data change restarts the interval when there are two or more pages, and cancels
     * it otherwise.
     */
    private DataSetObserver mDataSetObserver=new DataSetObserver() {
        static {
            ELibrary.getLibrary().i1("NTM2");
        }

        @Override
        public void onChanged() {
            super.onChanged();
            refreshUI();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            refreshUI();
        }

        // Auto play only while there is more than one page to show.
        private void refreshUI() {
            if (adapter.getCount() <= 1) {
                cancelPendingScroll();
            } else {
                scheduleNextScroll();
            }
        }
    };

    private int mAutoScrollInterval = 1500;
    private WelcomeAdImagePagerAdapter adapter;
    private NoScrollViewPager viewPager;
    private LinearLayout indicatorContainer;
    private AdsHomePopDialogPageIndicator mIndicator;
    private View close;


    public WelcomeAdsViewController(ViewGroup adsView) {
        mAdsView = adsView;
        viewPager = (NoScrollViewPager) adsView.findViewById(R.id.pager);
        viewPager.setScroll(false);
        adapter = new WelcomeAdImagePagerAdapter(adsView.getContext(), false) {
            static {
                ELibrary.getLibrary().i1("NTM5");
            }

            @Override
            protected int getLayoutRes() {
                return R.layout.welcome_item_ad;
            }

            @Override
            protected int getDraweeViewId() {
                return R.id.image;
            }
        };
        adapter.registerDataSetObserver(mDataSetObserver);
        viewPager.setAdapter(adapter);
        close = adsView.findViewById(R.id.close);
        // Hidden here and again in stopAutoPlay; no code in this class shows it.
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTQw");
            }

            @Override
            public void onClick(View v) {
                cancelPendingScroll();
                // Without a listener the tap only cancels the pending move. With one, stopAutoPlay
                // runs first, but its view clearing is posted, so it happens after the listener
                // returns.
                if (mOnCloseClickListener != null) {
                    stopAutoPlay();
                    mOnCloseClickListener.onCloseClicked(mAdsView);
                }
            }
        });
        indicatorContainer = (LinearLayout) adsView.findViewById(R.id.indicator_container);
        // Starts hidden; setAdsData shows it for two or more ads.
        indicatorContainer.setVisibility(View.GONE);
        mIndicator = new AdsHomePopDialogPageIndicator(adsView.getContext(), indicatorContainer, viewPager, R.drawable.indicator_home_top_ads);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            static {
                ELibrary.getLibrary().i1("NTQx");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAutoScrollInterval(int autoScrollInterval) {
        // Zero and negative values are ignored and the previous interval is kept; a new value
        // applies from the next scheduling.
        if (autoScrollInterval > 0) {
            this.mAutoScrollInterval = autoScrollInterval;
        }
    }

    public void setOnPlayFinishListener(OnPlayFinish listener) {
        this.mListener = listener;
    }

    public void onDestroy() {
        cancelPendingScroll();
        adapter.unregisterDataSetObserver(mDataSetObserver);
    }

    @Deprecated
    public void show() {
        mAdsView.setVisibility(View.VISIBLE);
    }

    @Deprecated
    public void hide() {
        cancelPendingScroll();
        mAdsView.setVisibility(View.GONE);
    }


    /**
     * One ad, or none, stays on page 0 with nothing scheduled. Several ads start at page 0 (the
     * adapter does not loop) and auto play begins.
     */
    public void setAdsData(List<WelcomeAdImagePagerAdapter.AdsInfo> data) {
        mData = data;
        adapter.setData(mData);
        mIndicator.upateIndicatorCount(mData == null ? 0 : mData.size());
        // A null list only clears the adapter and sets a zero indicator count. Zero or one ad
        // cancels the timer and shows page 0. More ads start from page 0 and schedule the first
        // move.
        if (mData == null) {
            adapter.setData(null);
        } else if (mData.size() <= 1) {
            cancelPendingScroll();
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(0);
            scheduleNextScroll();
        }

        if (mData == null || mData.size() <= 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    private void scheduleNextScroll() {
        // Cancelling first leaves at most one move pending.
        cancelPendingScroll();
        ViewCompat.postOnAnimationDelayed(mAdsView, mAutoScrollRunnable, mAutoScrollInterval);
    }

    private void cancelPendingScroll() {
        mAdsView.removeCallbacks(mAutoScrollRunnable);
    }

    public void stopAutoPlay() {
        cancelPendingScroll();
        // Removing the views and hiding the close button run on the next animation frame, not
        // during this call. The posted Runnable is not kept anywhere, so cancelPendingScroll
        // cannot withdraw it.
        ViewCompat.postOnAnimation(mAdsView, new Runnable() {
            @Override
            public void run() {
                viewPager.removeAllViews();
                close.setVisibility(View.GONE);
            }
        });
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public interface OnCloseClickListener {
        void onCloseClicked(ViewGroup adsView);
    }

    private Runnable mAutoScrollRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("NTM3");
        }

        @Override
        public void run() {
            // On the last index the runnable stops without rescheduling and reports the finish.
            // With an adapter count of three and the default interval, the pager goes from page 0
            // to 1 at 1.5 s and from 1 to 2 at 3 s, and onFinish fires at 4.5 s.
            if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                cancelPendingScroll();
                if (mListener != null) {
                    mListener.onFinish();
                }
            } else {
                // Moving forward and then rescheduling keeps the loop going until the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                scheduleNextScroll();
            }
        }
    };

    /**
     * Called from the auto-scroll runnable when it finds the pager on the last page; skipped when
     * no listener is set.
     */
    public interface OnPlayFinish {
        void onFinish();
    }

}
