// Stand-in for Capacitor's Bridge: it only creates and holds the app's WebView.
package com.getcapacitor;

import android.content.Context;
import android.webkit.WebView;

public class Bridge {
    private final WebView webView;

    /**
     * Creates only a bare WebView; Capacitor's Bridge also loads plugins and web assets.
     */
    public Bridge(Context context) {
        webView = new WebView(context);
    }

    public WebView getWebView() {
        return webView;
    }
}
