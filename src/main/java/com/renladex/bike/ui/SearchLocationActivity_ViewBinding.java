/*
 * Binds the location search screen. It assigns its views and routes every text change in the
 * search box to etLocationChanged. Cancel clicks reach cancel() through a debouncing listener.
 * Unbind nulls the fields, removes the text watcher and click listener it added, and then clears
 * the target, so the activity gets no callbacks after unbinding.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class SearchLocationActivity_ViewBinding<T extends SearchLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the watcher from the same view.
   */
  private View etSearchView;

  /**
   * The same watcher instance must be kept, because removal matches the listener that was added.
   */
  private TextWatcher etSearchTextWatcher;

  private View cancelView;

  static {
    ELibrary.getLibrary().i1("NDk2");
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // 必须的View
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etLocation' and method 'etLocationChanged'");
    target.etLocation = Utils.castView(view, R.id.et_search, "field 'etLocation'", EditText.class);
    etSearchView = view;
    // Only onTextChanged acts; the before and after hooks are empty.
    etSearchTextWatcher = new TextWatcher() {
      static {
        ELibrary.getLibrary().i1("NDk0");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the full current text, not just the changed range.
        target.etLocationChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);

    // 对应到布局 mLocationView就是 android.support.v7.widget.RecyclerView
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mLocationView'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Bound as a plain View with no type check, unlike the fields above.
    target.tvEmpty = Utils.findRequiredView(source, R.id.empty, "field 'tvEmpty'");

    view = Utils.findRequiredView(source, R.id.btn_navigation_cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing base class drops rapid repeat clicks, so cancel() is not run twice for a
    // double tap.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDk1");
      }

      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLocation = null;
    target.mLocationView = null;
    target.tvHint = null;
    target.tvLocation = null;
    target.tvEmpty = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // Nulling the watcher and view releases them after removal.
    etSearchTextWatcher = null;
    etSearchView = null;

    // Clearing the listener stops later clicks from reaching the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, which marks the binding as released.
    this.target = null;
  }
}
