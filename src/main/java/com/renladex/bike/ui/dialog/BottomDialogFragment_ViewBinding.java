/*
 * Connects a BottomDialogFragment to its layout. The constructor looks up each required view under
 * the given root, stores the typed views in the target's fields, and attaches click listeners that
 * forward to the target's onClick methods. unbind() undoes that work: it clears the target's
 * fields, detaches every listener the constructor attached and drops the binding's own references.
 * It can succeed once per binding. Between the two calls the binding holds the target and each
 * clicked view. Calling unbind() lets both be released together with the fragment's views.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.PartScrollView;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class BottomDialogFragment_ViewBinding<T extends BottomDialogFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(). A null value is how unbind() detects
   * that it has already run.
   */
  protected T target;

  /**
   * Each viewNNNN field holds a view that received a click listener in the constructor. It is used
   * only by unbind(), to detach that listener.
   */
  private View view2131624521;

  private View view2131624514;

  private View view2131624140;

  private View view2131624515;

  private View view2131624516;

  private View view2131624517;

  private View view2131624518;

  private View view2131624519;

  static {
    ELibrary.getLibrary().i1("NjY4");
  }

  /**
   * Must run on the UI thread. Every lookup is required: a view missing from source makes Utils
   * throw, and the quoted text names the field or method in that error message.
   */
  @UiThread
  public BottomDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVSGuide = Utils.findRequiredViewAsType(source, R.id.vsGuide, "field 'mVSGuide'", ViewSwitcher.class);
    target.mSDVBTBikeImage1 = Utils.findRequiredViewAsType(source, R.id.sdvBTBikeImage1, "field 'mSDVBTBikeImage1'", SimpleDraweeView.class);
    target.mSDVBTBikeImage2 = Utils.findRequiredViewAsType(source, R.id.sdvBTBikeImage2, "field 'mSDVBTBikeImage2'", SimpleDraweeView.class);
    target.mSDVBTBikeImage3 = Utils.findRequiredViewAsType(source, R.id.sdvBTBikeImage3, "field 'mSDVBTBikeImage3'", SimpleDraweeView.class);
    target.mRGBikeType = Utils.findRequiredViewAsType(source, R.id.rgBikeType, "field 'mRGBikeType'", RadioGroup.class);
    target.mSDVQRBikeImage1 = Utils.findRequiredViewAsType(source, R.id.sdvQRBikeImage1, "field 'mSDVQRBikeImage1'", SimpleDraweeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'mScrollView'", PartScrollView.class);
    // The guide title is both a field and a click target. It is found once with findRequiredView,
    // cast for the field, and the same view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.ivGuideTitle, "field 'mIVGuideTitle' and method 'onClickGuideTitle'");
    target.mIVGuideTitle = Utils.castView(view, R.id.ivGuideTitle, "field 'mIVGuideTitle'", ImageView.class);
    view2131624521 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending. A fast double tap therefore calls onClickGuideTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjYw");
      }

      @Override
      public void doClick(View p0) {
        target.onClickGuideTitle();
      }
    });
    target.mLLBtBikeBottomContent = Utils.findRequiredViewAsType(source, R.id.llBtBikeBottomContent, "field 'mLLBtBikeBottomContent'", LinearLayout.class);
    // Views that only take clicks are not stored in the target. Only the binding keeps a
    // reference, so that unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.tvReportFault, "method 'onClickReportFault'");
    view2131624514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjYx");
      }

      @Override
      public void doClick(View p0) {
        target.onClickReportFault();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCallService, "method 'onClickCallService'");
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjYy");
      }

      @Override
      public void doClick(View p0) {
        target.onClickCallService();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommonQuestion, "method 'onClickCommonQuestion'");
    view2131624515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjYz");
      }

      @Override
      public void doClick(View p0) {
        target.onClickCommonQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClickFeedback'");
    view2131624516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjY0");
      }

      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHowToPark, "method 'onClickHowToPark'");
    view2131624517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjY1");
      }

      @Override
      public void doClick(View p0) {
        target.onClickHowToPark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRideAreaDescription, "method 'onClickRideAreaDescription'");
    view2131624518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjY2");
      }

      @Override
      public void doClick(View p0) {
        target.onClickRideAreaDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutPortage, "method 'onClickAboutPortage'");
    view2131624519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjY3");
      }

      @Override
      public void doClick(View p0) {
        target.onClickAboutPortage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVSGuide = null;
    target.mSDVBTBikeImage1 = null;
    target.mSDVBTBikeImage2 = null;
    target.mSDVBTBikeImage3 = null;
    target.mRGBikeType = null;
    target.mSDVQRBikeImage1 = null;
    target.mScrollView = null;
    target.mIVGuideTitle = null;
    target.mLLBtBikeBottomContent = null;

    // Each listener is removed before its view reference is dropped. Otherwise the view would keep
    // the anonymous listener alive, and through it the target.
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624514.setOnClickListener(null);
    view2131624514 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624515.setOnClickListener(null);
    view2131624515 = null;
    view2131624516.setOnClickListener(null);
    view2131624516 = null;
    view2131624517.setOnClickListener(null);
    view2131624517 = null;
    view2131624518.setOnClickListener(null);
    view2131624518 = null;
    view2131624519.setOnClickListener(null);
    view2131624519 = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
