package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

import java.util.List;

/**
 * 广告适配器
 */
public abstract class AdImagePagerAdapter extends PagerAdapter {
    private Context mContext;

    private List<Ads> mAds;
    /**
     * Looping is fixed at construction: only the constructor writes this flag.
     */
    private boolean mInfiniteScroll;

    static {
        // Runs once, when the class is first loaded, before either constructor.
        ELibrary.getLibrary().i1("NTI1");
    }

    /**
     * Defaults to a pager that does not loop.
     */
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

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * 获取真实的广告count
     * 兼容无限滚动
     */
    public int getRealCount() {
        return 0;
    }

    /**
     * 设置广告数据
     */
    public void setData(List<Ads> ads) {

    }

    /**
     * 获取所有广告数据
     */
    public List<Ads> getData() {
        return null;
    }

    /**
     * Each subclass supplies the layout used for one ad page.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    @IdRes
    protected abstract int getDraweeViewId();

    /**
     * Called with the jump data of the ad that was tapped.
     */
    public interface IClickAdImageListener {
        void onClickAdImage(JumpKindData jumpKindData);
    }

    public void setAdImageListener(IClickAdImageListener listener) {
    }

    private IClickAdImageListener mListener;

}
