package com.renladex.bike.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.BaseFragment;

public class ButterKnifeBaseFragment extends BaseFragment {
  static {
    ELibrary.getLibrary().i1("Mjgz");
  }

  /**
   * Returns no view, so a subclass has to override this to show any UI.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return null;
  }
}
