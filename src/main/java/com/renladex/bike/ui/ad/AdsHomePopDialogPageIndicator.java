/*
 * Keeps a row of dot ImageViews in a LinearLayout in step with a ViewPager. The constructor
 * subscribes to page changes and to the adapter's data changes. Each data change rebuilds the dots
 * and reselects one, and each page change marks one dot selected. recycle undoes both
 * subscriptions.
 */
package com.renladex.bike.ui.ad;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renladex.bike.ui.adapter.AdImagePagerAdapter;

/**
 * Dots under a ViewPager, one per page, the current one selected. A looping pager has many pages
 * per ad: the dot of position is position % count. The count follows the adapter's data unless it
 * is set with upateIndicatorCount.
 */
public class AdsHomePopDialogPageIndicator extends ViewPager.SimpleOnPageChangeListener {
    private final Context mContext;
    private final LinearLayout mContainer;
    private final ViewPager mPager;
    private final int mDotRes;
    private int mCount;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            PagerAdapter adapter = mPager.getAdapter();
            // An AdImagePagerAdapter reports its real ad count here, so its looping pages don't
            // each get a dot.
            upateIndicatorCount(adapter instanceof AdImagePagerAdapter ? ((AdImagePagerAdapter) adapter).getRealCount()
                    : adapter.getCount());
        }
    };

    public AdsHomePopDialogPageIndicator(Context context, LinearLayout container, ViewPager pager, @DrawableRes int dotRes) {
        mContext = context;
        mContainer = container;
        mPager = pager;
        mDotRes = dotRes;
        mPager.addOnPageChangeListener(this);
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().registerDataSetObserver(mObserver);
            // Draws the dots at once for an adapter that is already set. A pager with no adapter
            // yet gets no dots until upateIndicatorCount is called.
            mObserver.onChanged();
        }
    }

    public void upateIndicatorCount(int count) {
        mCount = count;
        mContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setImageResource(mDotRes);
            dot.setPadding(4, 0, 4, 0);
            mContainer.addView(dot);
        }
        // Reselects for the current page, since the old dots were just replaced.
        onPageSelected(mPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // With 3 dots, page 7 selects dot 1 (7 % 3) and page 2 selects dot 2.
            mContainer.getChildAt(i).setSelected(i == position % mCount);
        }
    }

    public void recycle() {
        mPager.removeOnPageChangeListener(this);
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().unregisterDataSetObserver(mObserver);
        }
        mContainer.removeAllViews();
    }
}
