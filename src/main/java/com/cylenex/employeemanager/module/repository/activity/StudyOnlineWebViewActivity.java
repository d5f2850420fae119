/*
 * Hosts a learning web page in a bridge-enabled web view and intercepts links to video and office
 * files. initData reads the target URL and toolbar flag from the intent, wires the progress bar
 * and title, and registers the "searchExam" and "goBackApp" JavaScript handlers.
 * StudyWebViewClient sends video links to VideoPlayer and sends document links through a
 * storage-permission request to FileDisplayActivity; every other URL loads normally. Load failures
 * are tracked in isLoadError, which decides whether the error panel replaces the web view and how
 * the back key behaves. EventBus is registered from onStart until onDestroy, so during that time
 * MessageEvents whose ctrl is ONLINESTUDYSEARCH are pushed into the page.
 */
package com.cylenex.employeemanager.module.repository.activity;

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
import com.cylenex.employeemanager.module.repository.activity.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.TbsReaderView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.jsbridge.CustBridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

public class StudyOnlineWebViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    /**
     * Public so it can be used as the ctrl value of a MessageEvent; onMessageEvent reacts only to
     * this value.
     */
    public static final String ONLINESTUDYSEARCH = "ONLINESTUDYSEARCH";//在线学习详情页的搜索
    ImageView ivRight;
    TextView tvLeft;

    TextView tvTitle;
    TextView tvRight;
    RelativeLayout toolBar;
    CustBridgeWebView bwStudy;
    ProgressBar pbLoading;
    /**
     * Shared by the web view client and onBackPressed: onPageStarted clears it, the four-argument
     * onReceivedError sets it, and onPageFinished reads it.
     */
    private boolean isLoadError;
    /**
     * Charset passed to URLDecoder in getURLDecoderString.
     */
    private static final String ENCODE = "utf-8";
    private boolean showTitle;
    LinearLayout llError;
    Button btnReload;

    @Override
    public void onCallBackAction(final Integer actionId, final Object obj, final Object obj2) {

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

        // The "webUrl" extra is logged and loaded exactly as given.
        final String webUrl = getIntent().getStringExtra("webUrl");
        // If the "showTitle" extra is absent, it defaults to false and the toolbar is hidden with
        // GONE, so it takes no space.
        showTitle = getIntent().getBooleanExtra("showTitle", false);
        if (showTitle) {
            toolBar.setVisibility(View.VISIBLE);
        } else {
            toolBar.setVisibility(View.GONE);
        }

        // The left toolbar text goes through onBackPressed rather than finish, so web history is
        // stepped back before the screen closes.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Logger.e("webUrl--" + webUrl);
        bwStudy.loadUrl(webUrl);
        StudyWebViewClient bridgeWebViewClient = new StudyWebViewClient(bwStudy);
        bwStudy.setWebViewClient(bridgeWebViewClient);
        // The page title is copied into tvTitle, which is only visible when the toolbar is shown,
        // and the loading progress drives pbLoading.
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
                // The bar hides once progress reaches 100. Any lower value, such as the start of
                // the next navigation, shows it again.
                if (newProgress == 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索试卷
        bwStudy.registerHandler("searchExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A page call to "searchExam" opens OnlineStudySearchActivity; the data argument
                // and the callback are ignored, so the page receives no reply.
                startActivity(new Intent(StudyOnlineWebViewActivity.this, OnlineStudySearchActivity.class));
            }
        });
        //返回键
        bwStudy.registerHandler("goBackApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("Handler--goBackApp");
                // The page can close the activity directly with "goBackApp"; this skips the
                // web-history handling in onBackPressed.
                finish();
            }
        });
        btnReload.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Reload starts a new load, so onPageStarted clears isLoadError and onPageFinished
                // chooses between the error panel and the web view again.
                bwStudy.reload(); //刷新
            }
        });
    }

    /**
     * Extends the bridge client so that media and document links are handled natively and load
     * errors are recorded for the error panel.
     */
    public class StudyWebViewClient extends BridgeWebViewClient {

        public StudyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger.e("shouldOverrideUrlLoading-------" + this + "-----" + view + "----" + url);
            // handleUrl returns "video", "document" or ""; only the first two change the flow
            // here.
            String typeWeb = handleUrl(url).toLowerCase();

            if ("document".equals(typeWeb)) {
                final String finalUrl = url;
                String file_name = finalUrl.substring(finalUrl.lastIndexOf("/") + 1);
                openDocument(finalUrl, getURLDecoderString(file_name));
                // Returning true keeps the web view from navigating to the file itself.
                return true;
            } else if ("video".equals(typeWeb)) {

                String file_name = url.substring(url.lastIndexOf("/") + 1);
                VideoPlayer.play(StudyOnlineWebViewActivity.this, bwStudy, url, getURLDecoderString(file_name));
                return true;
            }
            // All other URLs are left to BridgeWebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }

        //webview打开网页的一些步骤
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            Logger.e("onPageStarted---" + this + "-----" + webView + "-----" + url);
            // Cleared at every page start so that a failure on an earlier load does not show the
            // error panel for a new one.
            isLoadError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The choice is made at finish because errors are reported between start and finish.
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
            // Only this overload sets the flag. The request-based overload and HTTP errors below
            // are only logged.
            isLoadError = true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            Logger.e("onReceivedError--" + webView + "--" + request + "--" + error.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            Logger.e("onReceivedHttpError--" + webView + "--" + request + "--" + errorResponse.getStatusCode());
        }
    }

    /**
     * @param encodedStr 被编码的utf-8字符
     * @Description Utf-8的URL解码的方法
     */
    public static String getURLDecoderString(String encodedStr) {

        // A null input gives "" rather than throwing.
        if (encodedStr == null) {
            return "";
        }

        String result = "";

        try {
            // URLDecoder also turns '+' into a space. If decoding throws, the method returns "".
            result = URLDecoder.decode(encodedStr, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 打开文档，需要授权
     *
     * @param filePath 文件的下载路径
     * @param fileName 文件名
     */
    public void openDocument(final String filePath, final String fileName) {

        // RxPermissions emits a single Boolean for both permissions, which is true only when both
        // are granted.
        RxPermissions requester = new RxPermissions(this);
        requester
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(final Object grant) {
                        this.grantPermission((Boolean) grant);
                    }

                    public void grantPermission(final Boolean grant) {

                        // When granted, the file's download URL and decoded name go to
                        // FileDisplayActivity; when denied, a toast is shown and nothing opens.
                        if (grant) {
                            //打开文件
                            FileDisplayActivity.show(StudyOnlineWebViewActivity.this, filePath, fileName);
                        } else {
                            ToastUtils.showToast("请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When offline or after a load error, the default back behavior runs. Otherwise back steps
        // through the web history and finishes only when no history is left.
        if (!NetUtils.isConnected(this)) {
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
        // Guarded because onStart runs each time the activity returns to the foreground, and
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        //手动释放webview
        if (bwStudy != null) {
            // The web view is stopped, paused, emptied and destroyed before super.onDestroy so
            // that its resources are released along with the activity.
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
    public int getLayoutId() {
        // The layout must contain every view id looked up in initData.
        return R.layout.activity_x5_webview_study_online;
    }

    private String handleUrl(String url) {
        // Matching checks the end of the lower-cased path, without host, query or fragment. A
        // null URL, or one with no match, returns "" and falls through to normal
        // loading.
        if (url != null) {
            String path = Uri.parse(url).getPath();
            path = null == path ? "" : path.toLowerCase();
            // 是否为视频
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
                    || path.endsWith(".divx")) {
                return "video";
            } else if (path.endsWith(".doc")
                    || path.endsWith(".docx")
                    || path.endsWith(".ppt")
                    || path.endsWith(".pptx")
                    || path.endsWith(".xls")
                    || path.endsWith(".xlsx")
                    || path.endsWith(".pdf")
                    || path.endsWith(".txt")
                    || path.endsWith(".epub")) {
                return "document";
            }
        }
        return "";
    }

    /**
     * 接收消息，并根据不同的类型进行处理
     */
    @Override
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        // The ctrl value selects the action; values that match no case are ignored.
        final String ctrl = messageEvent.getCtrl();
        switch (ctrl) {
            case ONLINESTUDYSEARCH://在线学习搜索的到的事件
                // The message's toString is passed to the page handler "closeAppSearchToDetail";
                // whatever the page sends back is ignored.
                bwStudy.callHandler("closeAppSearchToDetail", messageEvent.getMessage().toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(final String data) {

                    }
                });
                break;
        }
    }
}
