/*
 * Binds the failure-report screen's views onto a ReportFailureActivity, wires four clickable views
 * to its handlers, and loads a color and a text size from resources onto the same target. A view
 * that is both stored in a field and clickable is looked up once and then cast, so the field and
 * the listener share one view instance. The resource values are read with the source view's
 * context and theme. unbind clears every view field and listener and may run only once; spanColor
 * and spanSize keep their values.
 */
package com.renladex.bike.ui.report;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;

public class ReportFailureActivity_ViewBinding<T extends ReportFailureActivity> implements Unbinder {
  protected T target;

  /**
   * tvScanView, tvRescanView, btnBottomView and ivPhoneView keep the clickable views solely so
   * unbind can remove their listeners.
   */
  private View tvScanView;

  private View tvRescanView;

  private View btnBottomView;

  private View ivPhoneView;

  @UiThread
  public ReportFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.scanViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'scanViewSwitcher'", ViewSwitcher.class);
    View view;
    // The description names both the field and the method, so the error for a missing view points
    // to both uses of tv_scan.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClickScan'");
    // castView checks the type of the view already found rather than searching the hierarchy
    // again.
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_scancode, "field 'tvRescan' and method 'onClickScan'");
    target.tvRescan = Utils.castView(view, R.id.tv_re_scancode, "field 'tvRescan'", TextView.class);
    tvRescanView = view;
    // The rescan view calls the same onClickScan as the scan view, so both start the same scan
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", RelativeLayout.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'tvCustomerService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClickBtnBottom'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClickBtnBottom receives the clicked view p0.
        target.onClickBtnBottom(p0);
      }
    });
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'tvExtraInfo'", TextView.class);
    target.mGVFailure = Utils.findRequiredViewAsType(source, R.id.gvFailure, "field 'mGVFailure'", ExpandableHeightGridView.class);
    target.mIVBike = Utils.findRequiredViewAsType(source, R.id.ivBike, "field 'mIVBike'", ImageView.class);
    target.mTCLTags = Utils.findRequiredViewAsType(source, R.id.tclTags, "field 'mTCLTags'", TagContainerLayout.class);
    target.mTVSelectFailureType = Utils.findRequiredViewAsType(source, R.id.tvSelectFailureType, "field 'mTVSelectFailureType'", TextView.class);
    // ivPhone has no field on the activity and is looked up only to attach the onClickPhone
    // listener.
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onClickPhone'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });

    // The color is resolved through ResourcesCompat with the source view's theme, so it comes from
    // the theme that view uses. getDimensionPixelSize converts the dimension to a whole number of
    // pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.spanColor = ResourcesCompat.getColor(res, R.color.yellow_1, theme);
    target.spanSize = res.getDimensionPixelSize(R.dimen.report_bike_failure_span_text_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanViewSwitcher = null;
    target.tvScan = null;
    target.tvCode = null;
    target.tvRescan = null;
    target.scrollContent = null;
    target.etLabel = null;
    target.tvCharacter = null;
    target.tvCustomerService = null;
    target.btnBottom = null;
    target.tvExtraInfo = null;
    target.mGVFailure = null;
    target.mIVBike = null;
    target.mTCLTags = null;
    target.mTVSelectFailureType = null;

    // Each listener is detached before its view reference is dropped, so the views no longer hold
    // listeners that capture target.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvRescanView.setOnClickListener(null);
    tvRescanView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
