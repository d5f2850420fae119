package com.cylenex.yasinframe.widget.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * BridgeWebView set up for the app's web pages: JavaScript and DOM storage on, pages fitted to
 * the screen width, and mixed http/https content allowed.
 */
public class CustBridgeWebView extends BridgeWebView {

    public CustBridgeWebView(Context context) {
        super(context);
        initSettings();
    }

    public CustBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
