/*
 * Creates a new WebViewLifecycle for each call, without using the native view passed in.
 */
package com.drasavo.endcycle;

import android.webkit.WebView;

public class WebViewClientFactory extends WebViewBridge {

  @Override
  public Lifecycle2 createView(WebView nativeWebView) {
    return new WebViewLifecycle();
  }

}
