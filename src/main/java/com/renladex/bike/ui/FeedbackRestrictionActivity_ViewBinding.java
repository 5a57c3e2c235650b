/*
 * Binds FeedbackRestrictionActivity's three annotated view fields by id from a source view and
 * clears them on unbind. findRequiredViewAsType throws, naming the field, when an id is absent or
 * has another view type. The unannotated etLable field is neither set nor cleared here.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.edog.ELibrary;

public class FeedbackRestrictionActivity_ViewBinding<T extends com.renladex.bike.ui.FeedbackRestrictionActivity> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("MzM2");
  }

  @UiThread
  public FeedbackRestrictionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pickPictureLayout = Utils.findRequiredViewAsType(source, R.id.layout_pick_pic, "field 'pickPictureLayout'", PickPictureLayout.class);
    target.characterEditext = Utils.findRequiredViewAsType(source, R.id.character_editext, "field 'characterEditext'", CharacterEditext.class);
    target.tvFeedbackRestriTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_restriction, "field 'tvFeedbackRestriTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickPictureLayout = null;
    target.characterEditext = null;
    target.tvFeedbackRestriTips = null;

    this.target = null;
  }
}
