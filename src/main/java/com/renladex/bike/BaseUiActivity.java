/*
 * Shared screen frame. onCreate inflates a fixed layout holding a navigation bar, a top progress
 * bar and a content container. Both setContentView overrides place subclass content inside that
 * container instead of replacing the frame, so subclasses must call super.onCreate first, since
 * the container is null until then. The remaining helpers hide the keyboard on outside taps, show
 * toasts and a waiting dialog, and on errors dismiss both loading indicators before showing a
 * message.
 */
package com.renladex.bike;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.widget.LoadingDialogWithText;
import com.bratarel.loginlib.ui.widget.NavigationBar;
import com.bratarel.loginlib.util.ToastUtil;

public class BaseUiActivity
  extends AppBaseActivity
{
  protected FrameLayout containerView;
  public NavigationBar navigationBar;
  public ProgressBar topProgressBar;
  private LoadingDialogWithText waitingDialog;
  
  static
  {
    ELibrary.getLibrary().i1("OTI=");
  }
  
  /**
   * A touch outside the focused text field closes the soft keyboard.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    View focus = getCurrentFocus();
    if (ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
      int[] location = new int[2];
      focus.getLocationOnScreen(location);
      // Raw coordinates are screen-relative, matching getLocationOnScreen; a field at x 100 with
      // width 300 keeps the keyboard only for taps from 100 to 400.
      if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + focus.getWidth()
          || ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
      }
    }
    // The event always continues to normal dispatch, so the tap still reaches its target.
    return super.dispatchTouchEvent(ev);
  }
  
  public NavigationBar getNavigationBar()
  {
    return navigationBar;
  }
  
  public ProgressBar getTopProgressBar()
  {
    return topProgressBar;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The super version is needed because this class's own setContentView writes into
    // containerView, which is not found until the next lines.
    super.setContentView(R.layout.activity_base_ui);
    navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
    topProgressBar = (ProgressBar) findViewById(R.id.topProgressBar);
    containerView = (FrameLayout) findViewById(R.id.containerView);
    // The back arrow goes through onBackPressed, so the intent flag from AppBaseActivity applies
    // to it too.
    navigationBar.setOnBackClickListener(view -> onBackPressed());
  }
  
  @Override
  public void setContentView(int layoutResID) {
    // Clearing first makes repeated calls replace the content instead of stacking it.
    containerView.removeAllViews();
    getLayoutInflater().inflate(layoutResID, containerView, true);
  }
  
  @Override
  public void setContentView(View view) {
    containerView.removeAllViews();
    containerView.addView(view);
  }

  public void setScreenToolbar(String title) {
    navigationBar.setTitleText(title);
  }

  public <T extends View> T $(View parent, int id) {
    return (T) parent.findViewById(id);
  }

  public View inflate(int layoutResID, ViewGroup root) {
    return getLayoutInflater().inflate(layoutResID, root);
  }

  public void showToast(@StringRes int resId) {
    ToastUtil.showToast(resId);
  }

  public void showToast(String text) {
    ToastUtil.showToast(text);
  }

  public void toast(String text) {
    ToastUtil.showToast(text);
  }

  public void showWaitingDialog(@StringRes int resId) {
    // The dialog is created on first use and then reused, so later calls only change its text.
    if (waitingDialog == null) {
      waitingDialog = new LoadingDialogWithText(this);
    }
    waitingDialog.setText(resId);
    waitingDialog.show();
  }

  public void hideWaitingDialog() {
    if (waitingDialog != null && waitingDialog.isShowing()) {
      waitingDialog.dismiss();
    }
  }

  public void showLoadingView() {
    showLoadingDialog(this);
  }

  /** Ends the loading overlay and shows what the work came to. */
  public void dismissLoadingView(Dialog result) {
    dismisLoading();
    if (result != null) {
      result.show();
    }
  }

  public void onResponseError(Throwable throwable) {
    hideWaitingDialog();
    dismisLoading();
    // A null throwable or an empty message falls back to the generic network error string.
    String message = throwable == null ? null : throwable.getMessage();
    if (TextUtils.isEmpty(message)) {
      showToast(R.string.llloginsdk_network_error);
    } else {
      showToast(message);
    }
  }

  /** Loads the screen again after a failed load. */
  public void onReloadClicked() {
    recreate();
  }
}
