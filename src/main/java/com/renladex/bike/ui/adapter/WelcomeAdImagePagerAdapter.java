/*
 * Feeds a ViewPager with welcome ad pages, each an AdsInfo pairing an ad with an optional local
 * picture path. getCount reports the real count, or a thousand times it when looping with more
 * than one ad. instantiateItem maps the pager position back with modulo, inflates the subclass's
 * layout and shows either the local file or the ad's image URL. Pages get no click handler here,
 * and subclasses supply the layout and the image view id.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.util.ImageLoader;

import java.io.File;

import java.util.List;

public abstract class WelcomeAdImagePagerAdapter extends PagerAdapter {
  private Context mContext;

  private List<AdsInfo> mAds;
  private boolean mInfiniteScroll;

  static {
    ELibrary.getLibrary().i1("NTM4");
  }

  /**
   * One page's content: ads may be null, and a non-empty localPic is shown in place of the ad's
   * remote image.
   */
  public static class AdsInfo {
    public Ads ads;
    public String localPic;

    public AdsInfo(Ads ads, String localPic) {
      this.ads = ads;
      this.localPic = localPic;
    }
  }

  public WelcomeAdImagePagerAdapter(Context context) {
    this(context, false);
  }

  /**
   * @param infiniteScroll 是否循环滚动
   */
  public WelcomeAdImagePagerAdapter(Context context, boolean infiniteScroll) {
    this.mContext = context;
    this.mInfiniteScroll = infiniteScroll;
  }

  public boolean isInfiniteScroll() {
    return mInfiniteScroll;
  }

  @Override
  public int getCount() {
    int count = getRealCount();
    // 2 ads looping give 2000 positions, while a single ad stays at 1 and is not repeated.
    return mInfiniteScroll && count > 1 ? count * 1000 : count;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * Shows the downloaded picture, or the ad's own image while there is none.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Position 2001 with 2 ads maps to entry 1; with no ads getCount is 0, so this is not reached.
    AdsInfo info = mAds.get(position % getRealCount());
    View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), container, false);
    SimpleDraweeView image = (SimpleDraweeView) view.findViewById(getDraweeViewId());
    // TextUtils.isEmpty treats null and empty alike, so either falls back to the URL; with
    // neither, the page stays without an image.
    if (!TextUtils.isEmpty(info.localPic)) {
      image.setImageURI(Uri.fromFile(new File(info.localPic)));
    } else if (info.ads != null && info.ads.data != null) {
      ImageLoader.displayImage(image, info.ads.data.imageUrl);
    }
    container.addView(view);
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
  public void setData(List<AdsInfo> ads) {
    // Stores the caller's list itself; a null list behaves as empty through getRealCount.
    mAds = ads;
    notifyDataSetChanged();
  }

  /**
   * 获取所有广告数据
   */
  public List<AdsInfo> getData() {
    return mAds;
  }

  @LayoutRes
  protected abstract int getLayoutRes();

  @IdRes
  protected abstract int getDraweeViewId();
}
