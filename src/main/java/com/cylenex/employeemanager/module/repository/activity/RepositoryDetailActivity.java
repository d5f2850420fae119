/*
 * Shows the page at the URL passed in the intent extra "repostUrl" in a WebView with JavaScript
 * enabled, keeping all navigation inside that view. The back key steps back through the web
 * history before it closes the activity. The activity registers with EventBus in initData and
 * unregisters in onDestroy, and the isRegistered checks keep either call from running twice.
 */
package com.cylenex.employeemanager.module.repository.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过WEBVIEW打开详情页面
 */

public class RepositoryDetailActivity extends BaseActivity {
    View statusBar;
    BridgeWebView webView;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repository_detail;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the extra is missing, url is null and is passed to loadUrl as is.
        final String url = this.getIntent().getStringExtra("repostUrl");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        // The client is set after loadUrl is called. Returning false keeps every followed link in
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {
                // 由当前WebView加载请求的地址
                return false;
            }
        });

        tvTitle.setText("详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one. Only on the first page does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();           //wevView 返回
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
