/*
 * Feeds a ViewPager with ad pages. setData stores the list and notifies the pager, and getCount
 * reports either the real count or a thousand times it for looping. instantiateItem maps any pager
 * position back onto a real ad with modulo, inflates the subclass's layout, loads the image and
 * attaches an AdClickListener. Subclasses supply the layout and the image view id, and clicks
 * reach whatever IClickAdImageListener is set when the click happens.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.util.ImageLoader;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 广告适配器
 */
public abstract class AdImagePagerAdapter extends PagerAdapter {
    private Context mContext;

    private List<Ads> mAds;
    private boolean mInfiniteScroll;

    static {
        ELibrary.getLibrary().i1("NTI1");
    }

    public AdImagePagerAdapter(Context context) {
        this(context, false);
    }

    /**
     * @param infiniteScroll 是否循环滚动
     */
    public AdImagePagerAdapter(Context context, boolean infiniteScroll) {
        this.mContext = context;
        this.mInfiniteScroll = infiniteScroll;
    }

    /**
     * A looping pager repeats the ads a thousand times (its controller starts in the middle).
     */
    @Override
    public int getCount() {
        int count = getRealCount();
        // Looping needs more than one ad, so a single ad is never repeated: 3 ads give 3000
        // positions, 1 ad gives 1, none gives 0.
        return mInfiniteScroll && count > 1 ? count * 1000 : count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 1234 with 3 ads maps to ad 1234 % 3 = 1; with no ads getCount is 0, so this is
        // never reached and the modulo never divides by zero.
        Ads ad = mAds.get(position % getRealCount());
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), container, false);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(getDraweeViewId());
        // An ad without data still gets a page and a click handler, only without an image.
        if (ad.data != null) {
            ImageLoader.displayImage(image, ad.data.imageUrl);
        }
        view.setOnClickListener(new AdClickListener(this, ad));
        container.addView(view);
        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 获取真实的广告count
     * 兼容无限滚动
     */
    public int getRealCount() {
        return mAds == null ? 0 : mAds.size();
    }

    /**
     * 设置广告数据
     */
    public void setData(List<Ads> ads) {
        // The caller's list is kept as is, not copied; null behaves as an empty list through
        // getRealCount.
        mAds = ads;
        notifyDataSetChanged();
    }

    /**
     * 获取所有广告数据
     */
    public List<Ads> getData() {
        return mAds;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @IdRes
    protected abstract int getDraweeViewId();

    public interface IClickAdImageListener {
        void onClickAdImage(JumpKindData jumpKindData);
    }

    public void setAdImageListener(IClickAdImageListener listener) {
        mListener = listener;
    }

    /**
     * Package-visible so AdClickListener can read it on each click; null means clicks are ignored.
     */
    IClickAdImageListener mListener;

}
