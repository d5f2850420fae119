/*
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not served).
 * Written from the calls in this app (subclassed with a BridgeWebView constructor; its callbacks call
 * super): when a page has finished loading it puts the page side of the bridge into it.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
