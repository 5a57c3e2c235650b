package com.renladex.bike.ui.user.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNameIcon = Utils.findRequiredViewAsType(source, R.id.name_and_icon, "field 'tvNameIcon'", TextView.class);
    target.copyright = Utils.findRequiredView(source, R.id.copyright, "field 'copyright'");
    // The customer-service text lives under the layout id paragraph_4.
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.paragraph_4, "field 'tvCustomerService'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameIcon = null;
    target.copyright = null;
    target.tvCustomerService = null;

    this.target = null;
  }
}
