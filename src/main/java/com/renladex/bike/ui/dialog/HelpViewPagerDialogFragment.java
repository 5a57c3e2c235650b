/*
 * Shows a dialog with a swipeable pager of help images, a page indicator and a close button.
 * newInstance puts the drawable IDs in the arguments Bundle and the tap listener in a field.
 * onCreate reads the IDs back, and onCreateView hands both to a HelpAdapter, whose pages report
 * taps through HelpAdapterClickListener. The adapter copies the listener when it is built, so the
 * listener must be set before onCreateView; setting it later does not reach the adapter already in
 * the pager.
 */
package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.ui.ad.AdsHomePopDialogPageIndicator;
import com.edog.ELibrary;

public class HelpViewPagerDialogFragment extends DialogFragment{
    static {
        ELibrary.getLibrary().i1("Njg2");
    }

  private static final String INTENT_KEY_IMAGE_RESOURCES = "image_resources";
  @DrawableRes int[] imageResources;
  
  private OnClickHelpListener mListener;

  /**
   * Builds the dialog with no tap listener, so taps on pages are ignored.
   */
  public static HelpViewPagerDialogFragment newInstance(@DrawableRes int[] imageResources) {
    return newInstance(imageResources, null);
  }

  public static HelpViewPagerDialogFragment newInstance(@DrawableRes int[] imageResources,
      OnClickHelpListener listener) {
    HelpViewPagerDialogFragment fragment = new HelpViewPagerDialogFragment();
    Bundle args = new Bundle();
    args.putIntArray(INTENT_KEY_IMAGE_RESOURCES, imageResources);
    fragment.setArguments(args);
    fragment.setOnClickHelpListener(listener);
    return fragment;
  }
  private LinearLayout indicatorContainer;
  private AdsHomePopDialogPageIndicator mIndicator;


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on the fragment having been made through newInstance, which is what sets the
    // arguments Bundle read here.
    imageResources = getArguments().getIntArray(INTENT_KEY_IMAGE_RESOURCES);
    setStyle(STYLE_NO_TITLE, R.style.DialogDim80Percent);
  }
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_help_view_pager, container, false);
    ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
    pager.setAdapter(new HelpAdapter(imageResources, mListener));
    indicatorContainer = (LinearLayout) view.findViewById(R.id.indicatorContainer);
    // Creates the page indicator for this pager inside indicatorContainer and keeps it in
    // mIndicator.
    mIndicator = new AdsHomePopDialogPageIndicator(getContext(), indicatorContainer, pager, R.drawable.indicator_home_top_ads);
    view.findViewById(R.id.close).setOnClickListener(new HelpViewPagerDialogFragmentClickListener(this));
    return view;
  }

  public void setOnClickHelpListener(OnClickHelpListener listener) {
    mListener = listener;
  }
  public interface OnClickHelpListener{
    void onClick(@DrawableRes int value);
  }
  /**
   * Pager adapter that makes one ImageView per drawable ID; a null array gives zero pages.
   */
  static final class HelpAdapter extends PagerAdapter {
    static {
        ELibrary.getLibrary().i1("Njg1");
    }
  
    @DrawableRes int[] imageResources;
    OnClickHelpListener mClickListener;
    public HelpAdapter(@DrawableRes int[] imageResources, OnClickHelpListener listener) {
      this.imageResources = imageResources;
      mClickListener = listener;
    }
  
    @Override public int getCount() {
      return imageResources == null ? 0 : imageResources.length;
    }
  
    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  
    @Override public Object instantiateItem(ViewGroup container, int position) {
      ImageView image = new ImageView(container.getContext());
      image.setImageResource(imageResources[position]);
      // Each page gets its own listener carrying its position, so a tap maps back to
      // imageResources[position].
      image.setOnClickListener(HelpAdapterClickListener.create(this, position));
      container.addView(image);
      return image;
    }
  
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // The key object is the ImageView added in instantiateItem, so removing it drops exactly
      // that page.
      container.removeView((View) object);
    }
    
    /**
     * Reports the tapped page's drawable ID: a tap on page 1 of {a, b, c} passes b. With no
     * listener, the tap does nothing.
     */
    static void onPageClick(HelpAdapter helpAdapter, int position, View view) {
      if (helpAdapter.mClickListener != null) {
        helpAdapter.mClickListener.onClick(helpAdapter.imageResources[position]);
      }
    }
  }
}
