/*
 * Shares a link to the latest app release over WeChat. When the screen opens it asks the version
 * service for the current release and stores its download address in downloadUrl; the share button
 * only proceeds once that address is set, then opens a share board limited to WeChat and sends a
 * web card with the app name, a description and the launcher icon. Request failures and share
 * errors appear as toasts.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.VersionUpdateBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 *    desc   :分享应用：取最新版本的下载地址（baseService/appUpdate 的 versionUrl），通过微信分享给同事
 */
public class MyShareActivity extends BaseActivity {

    TextView tvLeft;
    Button btnShare;

    /** The latest release's download address; null until the version answer arrives. */
    private String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        btnShare = (Button) findViewById(R.id.btn_share);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnShare.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // A tap before the version answer arrives, or after an answer without an address,
                // shows a toast instead of sharing.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showToast("暂无下载地址，请稍后再试");
                    return;
                }
                share();
            }
        });

        // checkAppUpdate takes no body; its answer only sets downloadUrl and changes no view.
        RetrofitClient.createService(ApiService.class)
                .checkAppUpdate()
                .compose(RxSchedulers.<VersionUpdateBean>applySchedulers())
                .compose(this.<VersionUpdateBean>bindToLifecycle())
                .subscribe(new ApiObserver<VersionUpdateBean>() {
                    @Override
                    public void onSuccess(VersionUpdateBean versionBean) {
                        // Both the result and its versionMes can be missing; then downloadUrl
                        // stays null and the share button keeps refusing.
                        if (versionBean.getResult() != null && versionBean.getResult().getVersionMes() != null) {
                            downloadUrl = versionBean.getResult().getVersionMes().getVersionUrl();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Called only from the share button after the address check; umShareListener is a field
     * initialised when the activity is constructed, so it is set by the time this runs.
     */
    private void share() {
        // The board lists only WeChat; the real share starts in the board callback, with the
        // platform the user tapped.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The card links to downloadUrl, titled with the app name and thumbnailed
                        // with the launcher icon.
                        UMWeb umWeb = new UMWeb(downloadUrl);
                        umWeb.setTitle(getString(R.string.app_name));
                        umWeb.setDescription("物业员工工作平台，点击下载安装");
                        umWeb.setThumb(new UMImage(MyShareActivity.this, R.mipmap.ic_launcher));
                        // A second ShareAction sends the card to the tapped platform and reports
                        // back through umShareListener.
                        new ShareAction(MyShareActivity.this).withMedia(umWeb)
                                .setPlatform(share_media)
                                .setCallback(umShareListener)
                                .share();
                    }
                }).open();
    }

    /**
     * Only failures reach the user, as a toast.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's own message is shown as is; start, result and cancel are ignored.
            ToastUtils.showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
