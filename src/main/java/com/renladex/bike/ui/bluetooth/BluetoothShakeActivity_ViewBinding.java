/*
 * Copies views from the shake screen's inflated layout into fields of the target activity and
 * routes taps on three of them to the activity's handler methods. The constructor must run on the
 * UI thread after the layout exists, because every lookup is required and fails when its id is
 * absent. unbind undoes the work by nulling the activity's fields and detaching the listeners, and
 * it may run only once: a second call throws. The three view fields exist so that unbind can reach
 * the views it gave listeners to.
 */
package com.renladex.bike.ui.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class BluetoothShakeActivity_ViewBinding<T extends BluetoothShakeActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NjMz");
  }

  protected T target;
  /**
   * Set in the constructor and nulled in unbind; each keeps one clickable view so its listener can
   * be removed later.
   */
  private View view2131624169;
  private View view2131624176;
  private View view2131624177;

  @UiThread
  public BluetoothShakeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sdGif = Utils.findRequiredViewAsType(source, R.id.sd_gif, "field 'sdGif'", SimpleDraweeView.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    target.shakeTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'shakeTop'", ImageView.class);
    target.shakeBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'shakeBottom'", ImageView.class);
    target.ivShakeFull = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_shake_full, "field 'ivShakeFull'", ImageView.class);
    target.rlShakeAni = Utils.findRequiredView(source, R.id.rl_shake_ani, "field 'rlShakeAni'");
    // This view is both stored in an activity field and given a click handler, so its lookup
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_shake_none_response, "field 'shakeNoneResponse' and method 'shakeNoeResponse'");
    target.shakeNoneResponse = view;
    view2131624169 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjMw");
      }

      @Override
      public void doClick(View p0) {
        target.shakeNoeResponse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_bikecode, "method 'onClickInputBikeCode'");
    view2131624176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjMx");
      }

      @Override
      public void doClick(View p0) {
        target.onClickInputBikeCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_bluetooth_self, "method 'onClickFindBluetoothSelf'");
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjMy");
      }

      @Override
      public void doClick(View p0) {
        target.onClickFindBluetoothSelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of a successful unbind, so this check turns a second call
    // into an exception instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.sdGif = null;
    target.llShake = null;
    target.shakeTop = null;
    target.shakeBottom = null;
    target.ivShakeFull = null;
    target.rlShakeAni = null;
    target.shakeNoneResponse = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // view.
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624176.setOnClickListener(null);
    view2131624176 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;

    this.target = null;
  }
}
