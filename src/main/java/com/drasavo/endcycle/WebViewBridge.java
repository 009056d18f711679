package com.drasavo.endcycle;

import android.webkit.WebView;

/**
 * Creates the web view bridge, falling back to a second implementation
 * when the first one cannot be constructed.
 */
public abstract class WebViewBridge {

    /**
     * Any Exception thrown while building the default bridge is reported, and the fallback bridge
     * is returned in its place.
     */
    public static WebViewBridge create() {
        try {
            return new WebViewClientFactory();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return new FallbackWebViewBridge();
        }
    }

    public abstract Lifecycle2 createView(WebView webView);
}
