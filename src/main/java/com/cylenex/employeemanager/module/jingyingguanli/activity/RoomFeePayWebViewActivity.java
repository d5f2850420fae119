/*
 * Runs a room-fee collection inside a JS-bridge web view and moves on to the success screen when
 * the page reports payment. The roomId, roomNo, amount and payment-method extras are read up
 * front, then forwarded unchanged to RoomFeePaySuccessActivity. Success can arrive in two ways:
 * the page calls the "empPayIsSuccess" bridge handler with isFlg "1", or it navigates to a URL
 * containing the callback address. The page's title and load progress drive the toolbar and
 * progress bar. The isLoadError flag links the client's callbacks: reset when a page starts, set
 * by an error, and read when the page finishes to choose between the web view and the error panel.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.jsbridge.CustBridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomFeePayWebViewActivity extends BaseActivity {

    /**
     * Unlike the other activities here, these are found with findViewById in initData rather than
     * through a binding class.
     */
    CustBridgeWebView bwStudy;
    LinearLayout llError;
    Button btnReload;
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;
    RelativeLayout toolBar;
    ProgressBar pbLoading;
    /**
     * Written and read only by PayWebViewClient's callbacks on the same page load.
     */
    private boolean isLoadError;
    private String paymoney;
    private String payway;

    private String roomId;
    private String roomNo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_webview_room_pay;
    }
    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("roomId");
        roomNo = getIntent().getStringExtra("roomNo");
        paymoney = getIntent().getStringExtra("paymoney");
        payway = getIntent().getStringExtra("payway");
        bwStudy = findViewById(R.id.bw_study);
        btnReload = findViewById(R.id.btn_reload);
        llError = findViewById(R.id.ll_error);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        toolBar = findViewById(R.id.toolBar);
        pbLoading = findViewById(R.id.pb_loading);
        String webUrl = getIntent().getStringExtra("webUrl");

        // The back text asks for confirmation instead of leaving at once, so a half-finished
        // payment is not dropped by one tap.
        toolBar.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        Logger.e("webUrl--" + webUrl);
        bwStudy.loadUrl(webUrl);
        bwStudy.setWebViewClient(new PayWebViewClient(bwStudy));
        bwStudy.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbLoading.setProgress(newProgress);
                if (newProgress == 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                }
            }
        });
        //支付回调
        bwStudy.registerHandler("empPayIsSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                 try{
                    JSONObject obj = null;
                    obj = new JSONObject(data);
                    String isSuccess = obj.getString("isFlg");
                    if (!TextUtils.isEmpty(isSuccess) && "0".equals(isSuccess)) {
                        showCancelDialog();
                    }
                    if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
                        startActivity(new Intent(RoomFeePayWebViewActivity.this, RoomFeePaySuccessActivity.class).putExtra("paymoney", paymoney).putExtra("payway", payway).putExtra("roomId", roomId).putExtra("roomNo", roomNo));
                        finish();
                    }
                } catch (JSONException e) {
                     e.printStackTrace();
                }
            }
        });
        // Reloading re-enters onPageStarted, which clears the error flag, and onPageFinished then
        // decides again which panel to show.
        btnReload.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                bwStudy.reload();
            }
        });
    }

    /**
     * Not cancelable, so only the buttons close it. "取消" just dismisses the dialog, while "确定"
     * finishes this screen without opening the success screen.
     */
    private void showCancelDialog() {
        new AlertDialog.Builder(RoomFeePayWebViewActivity.this).setTitle("提示: ").setMessage("确定取消收款？").setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        RoomFeePayWebViewActivity.this.finish();
                    }
                }).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {  if (bwStudy != null) {
        bwStudy.stopLoading();
        bwStudy.onPause();
        bwStudy.removeAllViews();
        bwStudy.destroy();
    }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Extends the bridge library's client, so each override calls super to keep the bridge's own
     * URL and page handling working.
     */
    public class PayWebViewClient extends BridgeWebViewClient {
        public PayWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            Logger.e("shouldOverrideUrlLoading-------" + this + "-----" + view + "----" + request);
            // A plain substring test on the full URL. Returning true stops the web view from
            // loading the callback address, because this screen is replaced by the success screen.
            if (request.contains("http://pay-callback.example")) {
                startActivity(new Intent(RoomFeePayWebViewActivity.this, RoomFeePaySuccessActivity.class).putExtra("paymoney", paymoney).putExtra("payway", payway).putExtra("roomId", roomId).putExtra("roomNo", roomNo));
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.e("onPageStarted---" + this + "-----" + view + "-----" + url);
            // Reset at the start of each page so an error from an earlier load does not hide a
            // page that loads fine.
            isLoadError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error panel and the web view are shown as exact opposites, so exactly one of
            // them is visible after each finished load.
            if (isLoadError) {
                llError.setVisibility(View.VISIBLE);
                bwStudy.setVisibility(View.GONE);
            } else {
                llError.setVisibility(View.GONE);
                bwStudy.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e("onReceivedError" + view + "--" + errorCode + "--" + description + "--" + failingUrl);
            isLoadError = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.e("onReceivedError--" + view + "--" + request + "--" + error.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse httpResponse) {
            super.onReceivedHttpError(view, request, httpResponse);
            Logger.e("onReceivedHttpError--" + view + "--" + request + "--" + httpResponse.getStatusCode());
        }

    }

}
