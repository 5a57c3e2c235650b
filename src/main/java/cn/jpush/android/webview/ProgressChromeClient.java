/*
 * A chrome client that mirrors a WebView's load progress onto an optional ProgressBar and the page
 * title onto an optional TextView. The constructor passes name and class to the base client and
 * prepares each view once. onProgressChanged then updates both on every progress callback before
 * delegating to the base class. A null view is skipped throughout.
 */
package cn.jpush.android.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edog.ELibrary;

public final class ProgressChromeClient
  extends BaseWebChromeClient
{
  private ProgressBar progressBar;
  private TextView titleView;
  
  static
  {
    ELibrary.getLibrary().i1("Nzk=");
  }
  
  public ProgressChromeClient(String name, Class clazz, ProgressBar progressBar, TextView titleView)
  {
    super(name, clazz);
    this.progressBar = progressBar;
    this.titleView = titleView;
    if (this.progressBar != null) {
      // A maximum of 100 matches the 0 to 100 scale of newProgress, so values can be set directly.
      this.progressBar.setMax(100);
    }
    if (this.titleView != null)
    {
      this.titleView.setSingleLine(true);
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
  
  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    // Returning false leaves the JavaScript alert to the WebView's default handling.
    return false;
  }
  
  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
  {
    return false;
  }
  
  /**
   * The bar follows the page and hides once it is loaded; the title view takes the page's title.
   */
  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    if (this.progressBar != null) {
      this.progressBar.setProgress(newProgress);
      // For example, 40 shows the bar at 40 percent and 100 hides it, while a later lower value
      // makes it visible again.
      this.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
    // A null or empty title is skipped so the last shown title stays.
    if (this.titleView != null && !TextUtils.isEmpty(view.getTitle())) {
      this.titleView.setText(view.getTitle());
    }
    super.onProgressChanged(view, newProgress);
  }
}
