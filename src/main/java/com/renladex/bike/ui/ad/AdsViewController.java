/*
 * Runs an ad banner: a ViewPager over an AdImagePagerAdapter, a page indicator and a close button,
 * with automatic scrolling every 5000 ms. At most one scroll runnable is pending on the ads view
 * at any time, because every schedule cancels first. The runnable only moves the page; the next
 * move is scheduled by the page change listener and the data set observer, and a drag cancels it.
 * Callers supply data through setAdsData and must call onDestroy to drop pending scrolls and the
 * adapter observer.
 */
package com.renladex.bike.ui.ad;

import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

import java.util.List;

public class AdsViewController {
    static {
        ELibrary.getLibrary().i1("NTM0");
    }

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private static final int AUTO_SCROLL_INTERVAL = 5000;
    private OnCloseClickListener mOnCloseClickListener;
    private ViewGroup mAdsView;

    private List<Ads> mData;

    /**
     * Registered on the adapter in the constructor, so every data change decides again whether
     * auto scroll runs.
     */
    private DataSetObserver mDataSetObserver=new DataSetObserver() {
        static {
            ELibrary.getLibrary().i1("NTI5");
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

        // Auto scroll only while there is more than one page to show.
        private void refreshUI() {
            if (adapter.getCount() <= 1) {
                cancelPendingScroll();
            } else {
                scheduleNextScroll();
            }
        }
    };
    private AdImagePagerAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private AdsHomePopDialogPageIndicator mIndicator;
    private View close;


    public AdsViewController(ViewGroup adsView) {
        mAdsView = adsView;
        viewPager = (ViewPager) adsView.findViewById(R.id.pager);
        // Built with the two-argument base constructor and the welcome_item_ad layout, unlike the
        // dialog's pager adapter.
        adapter = new AdImagePagerAdapter(adsView.getContext(), true) {
            static {
                ELibrary.getLibrary().i1("NTMx");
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
        close.setOnClickListener(new View.OnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTMy");
            }

            @Override
            public void onClick(View v) {
                // Pending scrolls are cancelled even when no close listener is set.
                cancelPendingScroll();
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onCloseClicked(mAdsView);
                }
            }
        });
        indicatorContainer = (LinearLayout) adsView.findViewById(R.id.indicator_container);
        mIndicator = new AdsHomePopDialogPageIndicator(adsView.getContext(), indicatorContainer, viewPager, R.drawable.indicator_home_top_ads);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            static {
                ELibrary.getLibrary().i1("NTMz");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change, whether automatic or by hand, restarts the full interval
                // before the next move.
                scheduleNextScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE ||
                        state == ViewPager.SCROLL_STATE_SETTLING) {
                    scheduleNextScroll();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // While the user drags, no move is pending; the settling or idle state that
                    // follows schedules a new one.
                    cancelPendingScroll();
                }
            }
        });
    }

    public void onDestroy() {
        cancelPendingScroll();
        // Unregistering the observer stops later adapter changes from scheduling scrolls on a
        // released controller.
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


    public void setAdsData(List<Ads> data) {
        mData = data;
        adapter.setData(mData);
        // A null list gives the indicator zero pages.
        mIndicator.upateIndicatorCount(mData == null ? 0 : mData.size());
        if (mData == null) {
            adapter.setData(null);
        } else if (mData.size() == 1) {
            cancelPendingScroll();
        } else {
            // size * 1000 / 2 equals size * 500, a multiple of the ad count; with 4 ads the pager
            // starts at page 2000. An empty list also lands in this branch, at page 0, with a
            // scroll scheduled.
            viewPager.setCurrentItem(mData.size() * 1000 / 2);
            scheduleNextScroll();
        }

        // The indicator shows only for two or more ads.
        if (mData == null || mData.size() <= 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    private void scheduleNextScroll() {
        // Cancelling first keeps at most one move pending.
        cancelPendingScroll();
        ViewCompat.postOnAnimationDelayed(mAdsView, mAutoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    private void cancelPendingScroll() {
        mAdsView.removeCallbacks(mAutoScrollRunnable);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public void setOnClickAdImageListener(AdImagePagerAdapter.IClickAdImageListener listener) {
        adapter.setAdImageListener(listener);
    }

    private Runnable mAutoScrollRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("NTMw");
        }

        @Override
        public void run() {
            // With an adapter count of N, the last index N-1 wraps back to page 0; otherwise the
            // pager moves forward by one, which fires onPageSelected and schedules the next move.
            if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };


    public interface OnCloseClickListener {
        void onCloseClicked(ViewGroup adsView);
    }
}
