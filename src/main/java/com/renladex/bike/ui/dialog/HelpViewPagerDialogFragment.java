package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renladex.bike.ui.ad.AdsHomePopDialogPageIndicator;
import com.edog.ELibrary;

/**
 * Pages through the given drawable resources. A click reports the drawable resource id of the
 * tapped page, not its index.
 */
public class HelpViewPagerDialogFragment extends DialogFragment{
    static {
        ELibrary.getLibrary().i1("Njg2");
    }

  private static final String INTENT_KEY_IMAGE_RESOURCES = "image_resources";
  @DrawableRes int[] imageResources;
  
  private OnClickHelpListener mListener;

  public static HelpViewPagerDialogFragment newInstance(@DrawableRes int[] imageResources) {
    return null;
  }

  public static HelpViewPagerDialogFragment newInstance(@DrawableRes int[] imageResources,
      OnClickHelpListener listener) {
    return null;
  }
  private LinearLayout indicatorContainer;
  private AdsHomePopDialogPageIndicator mIndicator;


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
  }
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return null;
  }

  public void setOnClickHelpListener(OnClickHelpListener listener) {
  }
  /**
   * Receives the drawable resource id of the clicked page, not its position.
   */
  public interface OnClickHelpListener{
    void onClick(@DrawableRes int value);
  }
  static final class HelpAdapter extends PagerAdapter {
    static {
        ELibrary.getLibrary().i1("Njg1");
    }
  
    @DrawableRes int[] imageResources;
    OnClickHelpListener mClickListener;
    /**
     * Keeps the array reference as passed. The listener may be null.
     */
    public HelpAdapter(@DrawableRes int[] imageResources, OnClickHelpListener listener) {
      this.imageResources = imageResources;
      mClickListener = listener;
    }
  
    @Override public int getCount() {
      return 0;
    }
  
    @Override public boolean isViewFromObject(View view, Object object) {
      return false;
    }
  
    @Override public Object instantiateItem(ViewGroup container, int position) {
      return null;
    }
  
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
    }
    
    /**
     * Does nothing when no listener is set. Otherwise position must be within imageResources, or
     * the array lookup throws.
     */
    static void onPageClick(HelpAdapter helpAdapter, int position, View view) {
      if (helpAdapter.mClickListener != null) {
        helpAdapter.mClickListener.onClick(helpAdapter.imageResources[position]);
      }
    }
  }
}
