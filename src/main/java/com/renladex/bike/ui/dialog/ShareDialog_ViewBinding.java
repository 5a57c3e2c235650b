/*
 * Connects the two share buttons of a ShareDialog to its click methods, and undoes the connection.
 * The constructor finds each view by id, keeps it in a field and gives it a debouncing listener
 * that calls the dialog's method. unbind removes both listeners and can succeed only once.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View weChatSessionView;

  private View weChatTimeLineView;

  static {
    ELibrary.getLibrary().i1("NzA0");
  }

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the method the view was
    // meant for.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClickweChatSession'");
    weChatSessionView = view;
    // ButterKnife's DebouncingOnClickListener passes one click to doClick and ignores further
    // clicks until it re-enables itself. This keeps a quick double tap from calling the dialog's
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NzAy");
      }

      @Override
      public void doClick(View p0) {
        target.onClickweChatSession(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatmoments, "method 'onClickweChatTimeLine'");
    weChatTimeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NzAz");
      }

      @Override
      public void doClick(View p0) {
        target.onClickweChatTimeLine(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are kept only so their listeners can be removed here, which releases the anonymous
    // listeners that hold the target.
    weChatSessionView.setOnClickListener(null);
    weChatSessionView = null;
    weChatTimeLineView.setOnClickListener(null);
    weChatTimeLineView = null;

    target = null;
  }

}
