/*
 * Base fragment that inflates the subclass's layoutId, binds its annotated views with ButterKnife,
 * and then calls afterViews, so subclasses can use their bound views there.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.BaseFragment;

public class ButterKnifeBaseFragment extends BaseFragment {
  static {
    ELibrary.getLibrary().i1("Mjgz");
  }

  /**
   * Inflates layoutId() and binds the subclass's views to it.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the fragment machinery adds the returned view to
    // the container itself.
    rootView = inflater.inflate(layoutId(), container, false);
    ButterKnife.bind(this, rootView);
    afterViews();
    return rootView;
  }
}
