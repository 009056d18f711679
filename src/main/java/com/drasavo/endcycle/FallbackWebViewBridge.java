/*
 * A WebViewBridge whose createView ignores the given WebView and returns a new WebViewLifecycle on
 * each call.
 */
package com.drasavo.endcycle;

import android.webkit.WebView;

/**
 * Bridge used when the default one cannot be built: each view gets a plain lifecycle.
 */
public class FallbackWebViewBridge extends WebViewBridge {

  @Override
  public Lifecycle2 createView(WebView webView) {
    return new WebViewLifecycle();
  }
}
