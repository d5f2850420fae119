/*
 * Hosts a bridged WebView page that opens from a "webUrl" intent extra and routes each link the
 * page follows. Document and video links open in native viewers, other http links open in a new
 * instance of this activity, and anything else is left to the bridge client. The page can call
 * back through the "goBuildDetail" bridge handler, and EventBus messages with the
 * ONLINESTUDYSEARCH key are forwarded into the page. The load-error flag is shared between the web
 * client and the back-button logic. It is cleared when a page starts, set on error, and decides at
 * page finish whether the error panel or the page is shown.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.tencent.smtt.sdk.TbsReaderView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.jsbridge.CustBridgeWebView;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class JingYingFenXiWebViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * EventBus control key that onMessageEvent forwards to the page's "closeAppSearchToDetail"
     * JavaScript handler.
     */
    public static final String ONLINESTUDYSEARCH = "ONLINESTUDYSEARCH";
    Button btnReload;
    LinearLayout llError;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RelativeLayout toolBar;
    CustBridgeWebView bwStudy;
    ProgressBar pbLoading;

    /**
     * Set by the four-argument onReceivedError and cleared in onPageStarted, so it describes only
     * the page currently loading; read by onPageFinished and onBackPressed.
     */
    private boolean isLoadError;
    /**
     * Read from the intent and passed on to every child instance opened for an http link, so the
     * whole chain of pages keeps the same toolbar setting.
     */
    private boolean showTitle;
    //解码格式
    private static final String ENCODE = "utf-8";

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_webview_jingyingfenxi;
    }

    @Override
    public void onCallBackAction(Integer action, Object o, Object o1) {

    }

    @Override
    protected void initData() {

        bwStudy = (CustBridgeWebView) findViewById(R.id.bw_study);
        btnReload = (Button) findViewById(R.id.btn_reload);
        llError = (LinearLayout) findViewById(R.id.ll_error);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        toolBar = (RelativeLayout) findViewById(R.id.toolBar);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        String urlPath = getIntent().getStringExtra("webUrl");
        // Defaults to false when the extra is absent, which hides the toolbar entirely.
        showTitle = getIntent().getBooleanExtra("showTitle", false);
        if (showTitle) {
            toolBar.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.image_room_search));
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(JingYingFenXiWebViewActivity.this, RoomSearchActivity.class));
                }
            });
        } else {
            toolBar.setVisibility(View.GONE);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Logger.e("webUrl--" + urlPath);
        bwStudy.loadUrl(urlPath);
        bwStudy.setWebViewClient(new StudyWebViewClient(bwStudy));
        bwStudy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            //获取加载页面的进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbLoading.setProgress(newProgress);
                // The bar hides only at exactly 100; any lower value, including one reported after
                // a reload starts, shows it again.
                if (newProgress == 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                }
            }
        });

        // The page sends JSON with both "buildId" and "isXgj"; getString throws JSONException if
        // either is missing, so nothing opens and the error is only printed. The callback function
        // is never invoked, so the page gets no reply.
        bwStudy.registerHandler("goBuildDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    String buildId = dataObject.getString("buildId");
                    String isXgj = dataObject.getString("isXgj");
                    startActivity(new Intent(JingYingFenXiWebViewActivity.this, BuildingUnitListActivity.class).putExtra("buildId", buildId).putExtra("isXgj", isXgj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 重新加载
         */
        btnReload.setOnClickListener(new SafeClickListener() {
            // Reloading fires onPageStarted again, which clears isLoadError, so the error panel
            // hides at the next onPageFinished if the retry succeeds.
            @Override
            protected void onSafeClick(View v) {
                bwStudy.reload();
            }
        });

    }

    /**
     * Percent-decodes with UTF-8; for example "Annual%20Report.pdf" becomes "Annual Report.pdf",
     * and a '+' also becomes a space. Null input, or a failed decode that leaves result at its
     * initial value, gives "".
     */
    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = java.net.URLDecoder.decode(str, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches each extension against the end of the URL's lowercased path, ignoring host, query
     * and fragment. The video list
     * is checked first, so a URL matching both lists gives "video". ".../Report.PDF" gives
     * "document". Null or no match gives "", never null.
     */
    private String handleUrl(String url) {
        if (null != url) {
            String path = Uri.parse(url).getPath();
            path = null == path ? "" : path.toLowerCase();
            if (path.endsWith(".mp4")
                    || path.endsWith(".wmv")
                    || path.endsWith(".flv")
                    || path.endsWith(".avi")
                    || path.endsWith(".3gp")
                    || path.endsWith(".webm")
                    || path.endsWith(".ts")
                    || path.endsWith(".ogv")
                    || path.endsWith(".m3u8")
                    || path.endsWith(".asf")
                    || path.endsWith(".rm")
                    || path.endsWith(".rmvb")
                    || path.endsWith(".mov")
                    || path.endsWith(".mkv")
                    || path.endsWith(".3gpp")
                    || path.endsWith(".f4v")
                    || path.endsWith(".dat")
                    || path.endsWith(".mpg")
                    || path.endsWith(".mpeg")
                    || path.endsWith(".mpeg1")
                    || path.endsWith(".mpeg2")
                    || path.endsWith(".xvid")
                    || path.endsWith(".dvd")
                    || path.endsWith(".vcd")
                    || path.endsWith(".vob")
                    || path.endsWith(".divx")
            ) {
                return "video";
            }
            if (path.endsWith(".doc")
                    || path.endsWith(".docx")
                    || path.endsWith(".ppt")
                    || path.endsWith(".pptx")
                    || path.endsWith(".xls")
                    || path.endsWith(".xlsx")
                    || path.endsWith(".pdf")
                    || path.endsWith(".txt")
                    || path.endsWith(".epub")
            ) {
                return "document";
            }
        }
        return "";
    }

    /**
     * Routes navigation and tracks load errors for bwStudy; it writes isLoadError and toggles
     * llError and bwStudy, which belong to the enclosing activity.
     */
    public class StudyWebViewClient extends BridgeWebViewClient {

        public StudyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.e("shouldOverrideUrlLoading-------" + this + "-----" + webView + "----" + url);
            // The checks run in a fixed order: document, then video, then http. A URL that
            // handleUrl classifies is never opened in the WebView, even when it is http.
            String fileType = handleUrl(url).toLowerCase();
            if ("document".equals(fileType)) {
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                openDocument(url, getURLDecoderString(fileName));
                return true;
            }
            if ("video".equals(fileType)) {
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(JingYingFenXiWebViewActivity.this, bwStudy, url, getURLDecoderString(fileName));
                return true;
            }
            // Any other URL beginning with "http" (so "https" as well) is opened in a fresh
            // activity instead of in this WebView, which leaves this page's history unchanged.
            if (url.startsWith("http")) {
                startActivity(new Intent(JingYingFenXiWebViewActivity.this, JingYingFenXiWebViewActivity.class).putExtra("webUrl", url).putExtra("showTitle", showTitle));
                return true;
            }
            // Non-http schemes fall through to BridgeWebViewClient's own handling.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.e("onPageStarted---" + this + "-----" + view + "-----" + url);
            // Runs before any error callback for the new load, so one failed page does not leave
            // later pages marked as failed.
            isLoadError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Error callbacks arrive between onPageStarted and onPageFinished, so the flag here
            // reflects the load that just ended.
            if (isLoadError) {
                llError.setVisibility(View.VISIBLE);
                bwStudy.setVisibility(View.GONE);
            } else {
                llError.setVisibility(View.GONE);
                bwStudy.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            Logger.e("onReceivedError" + webView + "--" + i + "--" + s + "--" + s1);
            isLoadError = true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Only logs; this overload leaves isLoadError unchanged, so it does not affect which
            // panel onPageFinished shows.
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            Logger.e("onReceivedError--" + webView + "--" + webResourceRequest + "--" + webResourceError.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            Logger.e("onReceivedHttpError--" + webView + "--" + webResourceRequest + "--" + webResourceResponse.getStatusCode());
        }

    }

    /**
     * Request code passed to EasyPermissions to identify the storage permission request.
     */
    private static final int RC_CAL_PERM = 10086;

    /**
     * When either storage permission is missing it only starts the request and returns. The file
     * opens in FileDisplayActivity only on a call that finds both permissions already granted.
     */
    public void openDocument(String url, String title) {
        //获取存储卡的 读写权限
        String[] perms1 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms1)) {
            //申请相关权限

            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", RC_CAL_PERM, perms1);
        } else {
            FileDisplayActivity.show(this, url, title);
        }
    }

    @Override
    public void onBackPressed() {
        // Offline, or after a failed load, back uses the default behaviour instead of walking the
        // WebView history. Otherwise it steps back through the history and finishes the activity
        // once no earlier entry exists.
        if (!NetUtils.isConnected(JingYingFenXiWebViewActivity.this)) {
            super.onBackPressed();
        } else {
            if (isLoadError) {
                super.onBackPressed();
            } else if (bwStudy.canGoBack()) {
                bwStudy.goBack();
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, and registering an already
        // registered subscriber throws in EventBus, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {

        // The WebView is stopped, paused, emptied and destroyed before super.onDestroy so that no
        // load or callback keeps running against the closing activity.
        if (bwStudy != null) {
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the ONLINESTUDYSEARCH key is handled. The event message is sent to the page as a
        // string, and the page's reply is ignored.
        String ctrl = messageEvent.getCtrl();
        switch (ctrl) {
            case ONLINESTUDYSEARCH:
                bwStudy.callHandler("closeAppSearchToDetail", messageEvent.getMessage().toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;

        }
    }


}
