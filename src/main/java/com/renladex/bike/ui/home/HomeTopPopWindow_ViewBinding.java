/*
 * Binds HomeTopPopWindow's close button and frame from a source view, and undoes that binding. The
 * constructor looks up both views, throwing if one is missing, and wires a debounced click on the
 * close button to close(). unbind clears the fields and that listener, and it may run only once.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopPopWindow_ViewBinding<T extends HomeTopPopWindow> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("Nzcw");
  }
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View tvCloseView;

  @UiThread
  public HomeTopPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_colse, "field 'tvClose' and method 'close'");
    target.tvClose = view;
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NzY5");
      }
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'mViewSwitcher'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClose = null;
    target.mViewSwitcher = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
