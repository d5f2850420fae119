/*
 * Adds nothing of its own: it hands the BridgeWebView to the JsBridge client and keeps that
 * library's behaviour under this package.
 */
package com.cylenex.employeemanager.module.repository.activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 学习中心网页用的 WebViewClient：沿用 JsBridge 的 BridgeWebViewClient（页面加载完后注入桥接脚本）
 */
public class BridgeWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
