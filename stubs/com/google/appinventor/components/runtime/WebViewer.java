// Stand-in for the App Inventor component runtime's WebViewer (no reachable registry serves that
// runtime): an android.webkit.WebView in its screen, which raises ProgressChanged(progress) from
// the WebView's progress callback.
package com.google.appinventor.components.runtime;

import android.net.http.SslError;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewer implements Component {
  private final WebView webView;
  private String homeUrl = "";
  private boolean followLinks;
  private boolean ignoreSslErrors;
  private boolean usesLocation;

  public WebViewer(Form container) {
    webView = new WebView(container);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !followLinks;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (ignoreSslErrors) {
          handler.proceed();
        } else {
          handler.cancel();
        }
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        container.raise(WebViewer.this, "ProgressChanged", progress);
      }

      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, usesLocation, false);
      }
    });
    container.add(webView);
  }

  /** Sets the page to go home to, and goes there. */
  public void HomeUrl(String url) {
    homeUrl = url;
    GoHome();
  }

  /** In pixels, or a ViewGroup.LayoutParams constant. */
  public void Width(int width) {
    webView.getLayoutParams().width = width;
    webView.requestLayout();
  }

  public void Height(int height) {
    webView.getLayoutParams().height = height;
    webView.requestLayout();
  }

  /** Whether a link that the user follows opens in this viewer; when false it is not followed. */
  public void FollowLinks(boolean follow) {
    followLinks = follow;
  }

  public void IgnoreSslErrors(boolean ignore) {
    ignoreSslErrors = ignore;
  }

  /** Whether pages may have the device's location. */
  public void UsesLocation(boolean uses) {
    usesLocation = uses;
    webView.getSettings().setGeolocationEnabled(uses);
  }

  public void GoHome() {
    webView.loadUrl(homeUrl);
  }

  public void GoToUrl(String url) {
    webView.loadUrl(url);
  }

  public boolean CanGoBack() {
    return webView.canGoBack();
  }

  public void GoBack() {
    webView.goBack();
  }
}
