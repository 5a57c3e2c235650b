/*
 * Binds four views of UpLoadBikeActivity's layout to its fields and wires the submit button to
 * onClickSubmit, as a ButterKnife Unbinder. The label input's inner EditText is not bound here,
 * because the activity fetches it itself. unbind() clears the fields, removes the submit listener
 * and may run only once.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpLoadBikeActivity_ViewBinding<T extends UpLoadBikeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can take the click listener off the same button.
   */
  private View btnSubmit;

  static {
    ELibrary.getLibrary().i1("NjEw");
  }

  @UiThread
  public UpLoadBikeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bikeImageView = Utils.findRequiredViewAsType(source, R.id.bike_image, "field 'bikeImageView'", SimpleDraweeView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ceAddLableEditext = Utils.findRequiredViewAsType(source, R.id.cet_add_lable, "field 'ceAddLableEditext'", CharacterEditext.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    btnSubmit = view;
    // Repeated clicks that arrive together are dropped, so a quick double tap calls onClickSubmit
    // only once.
    btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjA5");
      }

      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bikeImageView = null;
    target.ivTakePhoto = null;
    target.tvTip = null;
    target.ceAddLableEditext = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the target.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    this.target = null;
  }
}
