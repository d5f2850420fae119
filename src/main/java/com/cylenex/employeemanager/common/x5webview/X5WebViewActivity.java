/*
 * Shows a web page in an X5 view, taking its URL and title from intent extras, with a back control
 * that walks the page history before closing. Link clicks are routed in the WebViewClient: URLs on
 * the two listed payment hosts load in place, the app scheme goes to the system, document links go
 * to FileDisplayActivity after a storage-permission check, and other links open in a new instance
 * of this activity. When a jpushId extra is present, the screen reports that push as read and
 * posts a MessageEvent on success. JavaScript is switched on in onResume and off in onStop, and
 * EventBus registration follows onStart and onStop.
 */
package com.cylenex.employeemanager.common.x5webview;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;

import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class X5WebViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.x5WebView)
    X5WebView x5WebView;
    @BindView(R.id.iv_repair_data_status)
    ImageView ivRepairDataStatus;
    @BindView(R.id.tv_repair_data_status)
    TextView tvRepairDataStatus;
    @BindView(R.id.ll_repair_data_status)
    LinearLayout llRepairDataStatus;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private static final String ENCODE = "utf-8";//URL解析编码

    @Override
    protected void initData() {
        // Binding must run first, since every @BindView field used below stays null until it does.
        ButterKnife.bind(this);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Using onBackPressed here means the on-screen back control also steps back
                // through page history before closing.
                onBackPressed();
            }
        });
        tvTitle.setText(getIntent().getStringExtra("title"));

        String getintentUrl = getIntent().getStringExtra("webUrl");
        x5WebView.loadUrl(getintentUrl);
        Logger.e("getintentUrl---" + getintentUrl);
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                handleFileChooser(valueCallback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null check keeps late progress callbacks harmless once unbind has cleared
                // the field.
                if (pbLoading != null) {
                    pbLoading.setProgress(newProgress);
                    if (newProgress == 100) {
                        pbLoading.setVisibility(View.GONE);
                    }
                }
            }

            public void handleFileChooser(ValueCallback<Uri> uploadFile) {

            }

        });

        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("shouldOverrideUrlLoading---" + url);
                if (!(url.contains("alipay.com/") || url.contains("alipayobjects.com/"))) {
                    // A URL with this scheme is handed to whatever app handles it through
                    // ACTION_VIEW, and this screen is then finished.
                    if (url.contains("alipays://platformapi/startapp")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            finish();
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }

                    if ("document".equals(handleUrl(url).toLowerCase())) {
                        // For that example, fileName is "Report%20Q1.pdf", which is decoded to
                        // "Report Q1.pdf" before it is passed on.
                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                        openDocument(url, getURLDecoderString(fileName));
                        return true;
                    } else {
                        // Each such link stacks another instance of this activity; onPageFinished
                        // replaces the empty title with the page's own title.
                        Intent intent = new Intent(X5WebViewActivity.this, X5WebViewActivity.class);
                        intent.putExtra("webUrl", url);
                        intent.putExtra("title", "");
                        startActivity(intent);
                        return true;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("onReceivedError---" + errorCode + "---" + description + "---" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                tvTitle.setText(view.getTitle());
            }
        });
        //极光push接进来的web浏览器
        String jpushId = getIntent().getStringExtra("jpushId");
        // The push-read request is sent only for a non-null, non-empty jpushId, and only once,
        // from initData.
        if (jpushId != null && !"".equals(jpushId)) {
            RequestBody requestBody = NetUtils.createRequestBody("jpushId", jpushId);
            // bindToLifecycle ties the subscription to this activity's lifecycle, so the result is
            // not delivered after the activity has ended.
            RetrofitClient.createService(ApiService.class)
                    .markJpushRead(requestBody)
                    .compose(RxSchedulers.ioToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean responseBean) {
                            handleResponse(responseBean);
                        }

                        public void handleResponse(ResponseBean responseBean) {
                            // Both constructor arguments are the string "jpushId"; subscribers to
                            // MessageEvent use this to learn that the push was read.
                            EventBus.getDefault().post(new MessageEvent("jpushId", "jpushId"));
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }


    }

    /**
     * 解码
     */
    public static String getURLDecoderString(String str) {
        // Starting from "" means that both null input and an UnsupportedEncodingException return
        // an empty string. URLDecoder also turns "+" into a space, so "a+b%2Cc" becomes "a b,c".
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

    public void openDocument(String path, String fileName) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            FileDisplayActivity.show(this, path, fileName);
        } else {
            // If either storage permission is missing, this call only asks for both under request
            // code 10086 and does not open the document.
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        }
    }

    @Override
    public void onBackPressed() {
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (x5WebView != null) {
            // The view is cleared and destroyed before super.onDestroy(). The null check covers a
            // binding that was never made or has already been cleared.
            x5WebView.clearCache(true);
            x5WebView.destroy();
        }
        super.onDestroy();
    }

    private String handleUrl(String url) {
        if (url != null) {
            String path = Uri.parse(url).getPath();
            path = null == path ? "" : path.toLowerCase();
            if (path.endsWith(".mp4") ||
                    path.endsWith(".wmv") ||
                    path.endsWith(".flv") ||
                    path.endsWith(".avi") ||
                    path.endsWith(".3gp") ||
                    path.endsWith(".webm") ||
                    path.endsWith(".ts") ||
                    path.endsWith(".ogv") ||
                    path.endsWith(".m3u8") ||
                    path.endsWith(".asf") ||
                    path.endsWith(".rm") ||
                    path.endsWith(".rmvb") ||
                    path.endsWith(".mov") ||
                    path.endsWith(".mkv") ||
                    path.endsWith(".3gpp") ||
                    path.endsWith(".f4v") ||
                    path.endsWith(".dat") ||
                    path.endsWith(".mpg") ||
                    path.endsWith(".mpeg") ||
                    path.endsWith(".mpeg1") ||
                    path.endsWith(".mpeg2") ||
                    path.endsWith(".xvid") ||
                    path.endsWith(".dvd") ||
                    path.endsWith(".vcd") ||
                    path.endsWith(".vob") ||
                    path.endsWith(".divx")

                    ) {
                return "video";
            } else if (path.endsWith(".doc") ||
                    path.endsWith(".docx") ||
                    path.endsWith(".ppt") ||
                    path.endsWith(".pptx") ||
                    path.endsWith(".xls") ||
                    path.endsWith(".xlsx") ||
                    path.endsWith(".pdf") ||
                    path.endsWith(".txt") ||
                    path.endsWith(".epub")
                    ) {
                return "document";
            }
        }
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The "refresh" string is posted while this activity is still registered, so
        // refreshTheLayout here receives it along with any other String subscribers.
        EventBus.getDefault().post("refresh");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // JavaScript stays off while the screen is stopped; onResume turns it back on.
        x5WebView.getSettings().setJavaScriptEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheLayout(String event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        x5WebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_webview;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}
