/*
 * Shows the read-only details of a repair report marked invalid, loaded by log id through
 * RepairModel.queryLogDetail, and lets the user view its attachments. initData binds the views and
 * reads the "logId" extra. It then sets up the three lists and the file and voice click handlers,
 * and fills every section from the single callback. Pictures and videos go to VideoPictureAdapter
 * lists, the first document opens through FileDisplayActivity, and the first voice recording is
 * played by a shared MediaPlayer. A recording is downloaded by VoiceDownloadTask into a local
 * voice folder when it is not already there, and the lifecycle methods stop playback and cancel
 * the download.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryLogDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.view.FraToolBar;

import com.tbruyelle.rxpermissions.RxPermissions;
import rx.functions.Action1;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类的介绍：打开无效报修详情
 */
public class RepairOperateDetailForInvalidActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    FraToolBar toolBar;

    @BindView(R.id.tv_invalid_reason)
    TextView tvInvalidReason;
    @BindView(R.id.tv_switch_shifouxiangkehujieshi)
    TextView tvSwitchShifouxiangkehujieshi;
    @BindView(R.id.tv_switch_kehushifoulijie)
    TextView tvSwitchKehushifoulijie;
    @BindView(R.id.tv_switch_shifouyoupingzheng)
    TextView tvSwitchShifouyoupingzheng;
    @BindView(R.id.tv_xiangxishuomign)
    TextView tvXiangxishuomign;
    @BindView(R.id.et_tongyishuoci)
    TextView etTongyishuoci;

    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_file_voice)
    TextView tvFileVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_approver)
    LinearLayout llApprover;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.tv_approver)
    TextView tvApprover;

    @BindView(R.id.rv_approver)
    RecyclerView rvApprover;


    /**
     * Log id from the launching intent, passed to queryLogDetail to fetch this report.
     */
    private String intentLogId;
    /**
     * Backing lists for the two adapters; each is cleared and refilled in the success callback, so
     * a repeated response replaces entries rather than appending.
     */
    private ArrayList<RecyclerDataTypeBean> videoList = new ArrayList<>();
    private ArrayList<RecyclerDataTypeBean> Imagelist = new ArrayList<>();
    /**
     * Created in initData just before the detail query; it is not used anywhere else.
     */
    private RepairModel repairModel;

    /**
     * Packs the arguments into extras under the keys "logId", "intentWorkorderCode",
     * "have_duty_company" and "operateId", then starts this activity from the given one.
     */
    public static void startIntent(Activity activity,
                                   String intentLogId,
                                   String intentWorkorderCode,
                                   boolean isMe,
                                   String businesskeyId
    ) {
        Intent intent = new Intent(activity, RepairOperateDetailForInvalidActivity.class);
        intent.putExtra("logId", intentLogId);
        intent.putExtra("intentWorkorderCode", intentWorkorderCode);
        intent.putExtra("have_duty_company", isMe);
        intent.putExtra("operateId", businesskeyId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Binding must run before any @BindView field is touched; every later line in this method
        // uses them.
        ButterKnife.bind(this);
        intentLogId = getIntent().getStringExtra("logId");

        toolBar.setTitle("无效报修");

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each RecyclerView needs its own LinearLayoutManager instance, so pictures and videos get
        // separate horizontal managers and approvers get a vertical one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideo.setLayoutManager(linearLayoutManager1);

        llFile.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The tag holds the full path of the first file, set in handleLogDetail, while the
                // text holds only its last segment. The section is hidden until a file list
                // arrives, so the tag is set by the time it can be clicked.
                String storageKey = tvFile.getTag().toString();
                openFile(storageKey, tvFile.getText().toString());
            }
        });
        llVoice.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Storage access is requested on every tap; the result arrives asynchronously in
                // handlePermissionResult.
                RxPermissions rxPermissions = new RxPermissions(RepairOperateDetailForInvalidActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                handlePermissionResult(aBoolean);
                            }
                        });
            }

            // Plays the recording whose full URL was stored in tvVoice's tag. It uses the local
            // copy when one exists and otherwise starts a download; a denied permission only shows
            // a toast.
            public void handlePermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    String allUrl = tvVoice.getTag().toString();
                    String url = allUrl;

                    //在本地voice文件夹中缓存录音文件
                    String[] split1 = url.split("/");
                    // The cache name is the URL's last path segment, derived exactly as
                    // VoiceDownloadTask derives it, so a finished download is found on the next
                    // tap. For example ".../rec/a1.amr" maps to voice/a1.amr under the base
                    // directory.
                    String cacheFilePath = split1[split1.length - 1];
                    File cachFile = new File(ActivityUtils.getBaseDir(), "/voice/" + cacheFilePath);
                    if (cachFile.exists()) {
                        //如果本地存在录音缓存文件，直接播放缓存中的录音
                        playVoice(cachFile);
                    } else {
                        //如果不存在缓存，从网络加载，并缓存到本地
                        //AsyncTask只能执行一次，已结束的任务需要重新创建
                        if (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
                            // A task can only be executed once, so a new one is made when none
                            // exists or the last one finished. A task that is still running is
                            // kept as is.
                            downloadTask = new VoiceDownloadTask(RepairOperateDetailForInvalidActivity.this);
                        }

                        //调用VoiceDownloadTask的execute()方法开始执行下载任务
                        if (downloadTask.getStatus() == AsyncTask.Status.PENDING) {
                            // Only a fresh task is started. A tap during a download sees status
                            // RUNNING and does nothing, so a second download of the same file
                            // never begins.
                            downloadTask.execute(url);
                        }
                    }
                } else {
                    ToastUtils.showToast("您未打开SD卡权限");
                }
            }

        });

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        rvApprover.setLayoutManager(linearLayoutManager4);

        repairModel = new RepairModel();
        // The wait dialog shown here is dismissed in both onSuccess and onError.
        showCommenWaitDialog();
        repairModel.queryLogDetail(RepairOperateDetailForInvalidActivity.this, intentLogId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLogDetail((QueryLogDetailBean) o);
            }

            public void handleLogDetail(QueryLogDetailBean logDetailBean) {
                // Each attachment section below is shown only when its list is non-null and
                // non-empty, and hidden otherwise. This means a section left over from earlier
                // state never stays visible by mistake.
                dismissCommenWaitDialog();
                tvInvalidReason.setText(logDetailBean.getResult().getAttachReason());
                //是否已向客户解释
                tvSwitchShifouxiangkehujieshi.setText(logDetailBean.getResult().isExplain() ? "是" : "否");
                //客户是否理解
                tvSwitchKehushifoulijie.setText(logDetailBean.getResult().isUnderstand() ? "是" : "否");
                //是否有凭证
                tvSwitchShifouyoupingzheng.setText(logDetailBean.getResult().isVoucher() ? "是" : "否");
                //详细说明
                tvXiangxishuomign.setText(logDetailBean.getResult().getDetail());
                //统一说辞
                etTongyishuoci.setText(logDetailBean.getResult().getUnifiedSpeech());

                if (logDetailBean.getResult().getPicList() != null && !logDetailBean.getResult().getPicList().isEmpty()) {
                    llPic.setVisibility(View.VISIBLE);

                    //init recycle
                    //加载照片
                    Imagelist.clear();
                    if (logDetailBean.getResult().getPicList() != null && !logDetailBean.getResult().getPicList().isEmpty()) {
                        for (String s : logDetailBean.getResult().getPicList()) {
                            RecyclerDataTypeBean dataTypeBean = new RecyclerDataTypeBean();
                            dataTypeBean.setUrl(s);
                            dataTypeBean.setType(0);//图片
                            Imagelist.add(dataTypeBean);
                        }
                    }
                    // Pictures are tagged type 0 and videos type 1 so that one adapter class
                    // serves both lists and the click handlers can tell them apart.
                    VideoPictureAdapter imageAdapter = new VideoPictureAdapter(RepairOperateDetailForInvalidActivity.this, Imagelist);
                    rvImage.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //跳转到查看大图的界面
                            if (Imagelist.get(position).getType() == 0) {
                                // Collects only the type-0 URLs and hands them to the full-screen
                                // viewer together with an index. Every entry built here is type 0,
                                // so tapping the third picture passes index 2.
                                ArrayList<String> list = new ArrayList<>();
                                for (RecyclerDataTypeBean dataTypeBean : Imagelist) {
                                    if (dataTypeBean.getType() == 0) {
                                        list.add(dataTypeBean.getUrl());
                                    }
                                }

                                lookBigPic(list, Imagelist.get(0).getType() == 1 ? position - 1 : position);
                            }
                        }
                    });
                } else {
                    llPic.setVisibility(View.GONE);
                }

                //init recycle
                if (logDetailBean.getResult().getVideoList() != null && !logDetailBean.getResult().getVideoList().isEmpty()) {
                    llVideo.setVisibility(View.VISIBLE);

                    videoList.clear();
                    if (logDetailBean.getResult().getVideoList() != null && !logDetailBean.getResult().getVideoList().isEmpty()) {
                        for (String s : logDetailBean.getResult().getVideoList()) {
                            RecyclerDataTypeBean dataTypeBean = new RecyclerDataTypeBean();
                            dataTypeBean.setUrl(s);
                            dataTypeBean.setType(1);//视频
                            videoList.add(dataTypeBean);
                        }
                    }

                    VideoPictureAdapter videoAdapter = new VideoPictureAdapter(RepairOperateDetailForInvalidActivity.this, videoList);
                    rvVideo.setAdapter(videoAdapter);
                    videoAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            if (videoList.get(position).getType() == 1) {
                                //打开播放视频
                                String allUrl = videoList.get(position).getUrl();
                                try {
                                    // The URL is decoded before playback. If decoding throws, the
                                    // raw URL is kept, so playback is still attempted.
                                    allUrl = URLDecoder.decode(videoList.get(position).getUrl(), "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The title is the text after the last slash of the decoded URL.
                                // For example "x/clip%201.mp4" becomes "x/clip 1.mp4" and then
                                // "clip 1.mp4"; a URL with no slash gives the whole string.
                                String name = allUrl.substring(allUrl.lastIndexOf("/") + 1);
                                com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateDetailForInvalidActivity.this,
                                        view,
                                        allUrl,
                                        name);

                            }
                        }
                    });


                } else {
                    llVideo.setVisibility(View.GONE);
                }

                if (logDetailBean.getResult().getFileList() != null && logDetailBean.getResult().getFileList().size() > 0) {
                    llFile.setVisibility(View.VISIBLE);
                    // Only the first entry of the file list is displayed and opened.
                    String wholeName = logDetailBean.getResult().getFileList().get(0);
                    String[] split6 = wholeName.split("/");
                    String fileName = split6[split6.length - 1];
                    // The checks use contains and run in order, so ".pptx" already matches ".ppt"
                    // and ".xlsx" matches ".xls". A name such as "a.pdf.txt" gets the PDF icon
                    // because PDF is tested first. Any name matching none of them gets the generic
                    // file icon.
                    if (fileName.toLowerCase().contains(".pdf")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    } else if (fileName.toLowerCase().contains(".ppt") || fileName.toLowerCase().contains(".pptx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    } else if (fileName.toLowerCase().contains(".xls") || fileName.toLowerCase().contains(".xlsx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    } else if (fileName.toLowerCase().contains(".doc") || fileName.toLowerCase().contains(".docx")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    } else if (fileName.toLowerCase().contains(".txt")) {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    } else {
                        ivFile.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    }
                    tvFile.setText(fileName);
                    // The full path is kept as the tag for the click handler, which passes it to
                    // openFile as the storage key.
                    tvFile.setTag(logDetailBean.getResult().getFileList().get(0));

                } else {
                    llFile.setVisibility(View.GONE);
                }

                if (logDetailBean.getResult().getRadioList() != null && logDetailBean.getResult().getRadioList().size() > 0) {
                    llVoice.setVisibility(View.VISIBLE);
                    // Only the first recording is used. Its last path segment is shown, and its
                    // full URL is put in the tag that handlePermissionResult reads.
                    String[] split6 = logDetailBean.getResult().getRadioList().get(0).split("/");
                    tvVoice.setText(split6[split6.length - 1]);
                    tvVoice.setTag(logDetailBean.getResult().getRadioList().get(0));
                } else {
                    llVoice.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String msg) {
                // On failure the sections keep their layout defaults; only the message is shown.
                dismissCommenWaitDialog();
                ToastUtils.showToast(msg);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止当前播放的录音
        if (mp != null) {
            // The player is reset rather than released so it can be reused if the user returns and
            // taps again. Cancelling the download then leads the task to its onCancelled path,
            // which releases the wake lock.
            mp.reset();
        }

        //停止下载任务
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player. Nulling it makes the null check in onStop skip it.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_repair_operation_detail_for_invalid;
    }

    /**
     * One player is shared by every playback; playVoice resets it before loading a new source.
     * mFIS and mFD are the stream and descriptor of the file being loaded, and downloadTask is the
     * current or last voice download.
     */
    private MediaPlayer mp = new MediaPlayer();
    private FileInputStream mFIS;
    private FileDescriptor mFD;
    private VoiceDownloadTask downloadTask;

    /**
     * Does nothing when the file is missing. Any failure while loading or preparing is caught and
     * printed, so a bad file leaves the player silent without crashing.
     */
    public void playVoice(File file) {
        //只有录音文件存在，才能播放
        if (file.exists()) {
            ToastUtils.showToast("开始播放录音");
            try {
                // reset returns the player to its idle state, which setDataSource requires,
                // whether a previous recording finished, is playing, or nothing was loaded.
                mp.reset();

                mFIS = new FileInputStream(file);
                mFD = mFIS.getFD();
                mp.setDataSource(mFD);
                //设置音频流类型
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare is the synchronous variant, so the source is loaded before the listeners
                // below are attached.
                mp.prepare();  //准备播放的东西

                //播放为耗时操作需要一个监听
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //开始播放音乐
                        mediaPlayer.start();
                    }
                });

                //监听播放时回调函数
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resetting after completion puts the player back in its idle state for
                        // the next playVoice call.
                        mp.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The input stream is always closed in finally, including after an exception.
                if (mFIS != null) {
                    try {
                        mFIS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Downloads one recording URL into the local voice folder and returns the file, or null when
     * the request fails or is cancelled. Progress is published as a percentage. A partial wake
     * lock keeps the CPU running from onPreExecute until onPostExecute or onCancelled releases it.
     */
    class VoiceDownloadTask extends AsyncTask<String, Integer, File> {

        /**
         * Acquired in onPreExecute and released in exactly one of onPostExecute or onCancelled,
         * matching which of the two the framework calls.
         */
        private PowerManager.WakeLock mWakeLock;
        private Context context;

        public VoiceDownloadTask(Context context) {
            this.context = context;
        }

        /**
         * 实际进行耗时操作的方法，在子线程(非UI线程)中执行
         */
        @Override
        protected File doInBackground(String... strings) {
            InputStream in = null;
            File cachFile = null;
            FileOutputStream out = null;
            // These are declared outside the try so that the finally block can close and
            // disconnect whatever was opened before a failure.
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 skips the body, so cachFile stays null and
                // onPostExecute reports failure.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The content length is -1 when the server does not send a length; the
                    // progress code below checks for this.
                    int totalBytes = connection.getContentLength();
                    /* sd卡是否存在 */
                    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                    if (!sdCardExist) {
                        Toast.makeText(RepairOperateDetailForInvalidActivity.this, "sd卡未挂载", Toast.LENGTH_LONG).show();
                    } else {
                        // The cache name is the last path segment of the URL, the same rule used
                        // by handlePermissionResult. The parent folder is created on first use.
                        String[] split1 = url.toString().split("/");
                        String cacheFilePath = split1[split1.length - 1];
                        cachFile = new File(ActivityUtils.getBaseDir(), "/voice/" + cacheFilePath);
                        if (!cachFile.exists()) {
                            if (!cachFile.getParentFile().exists()) {
                                cachFile.getParentFile().mkdirs();
                            }
                        }
                    }
                    in = connection.getInputStream();
                    // The file is opened fresh, so an existing file of the same name is
                    // overwritten from the start.
                    out = new FileOutputStream(cachFile);
                    byte[] buffer = new byte[4096];
                    int length;
                    long total = 0;
                    while ((length = in.read(buffer)) != -1) {
                        // Cancellation is checked once per 4096-byte chunk. The partial file is
                        // deleted, so a later tap does not find an incomplete file and play it as
                        // if it were complete.
                        if (isCancelled()) {
                            cachFile.delete();
                            return null;
                        }
                        total += length;
                        if (totalBytes > 0) {
                            // The multiplication is done in long arithmetic, so large files do not
                            // overflow. For example, 2048 of 8192 bytes gives 25. With an unknown
                            // length, nothing is published.
                            publishProgress((int) (total * 100 / totalBytes));
                        }
                        out.write(buffer, 0, length);
                    }
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                // A download that broke off leaves no partial file to be played as complete.
                if (cachFile != null) cachFile.delete();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // A file is returned only when the body was read to the end. The catch block deletes
            // the partial file before this point.
            return cachFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // 没进行一次下载都取得电源管理器
            PowerManager pm = (PowerManager) context.getSystemService(POWER_SERVICE);
            // 给这个操作申请一个CPU运行时钟锁呢
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // 获取WakeLock锁之后CPU会一致保持运行状态呢
            mWakeLock.acquire();

            // 提示用户开始下载
            ToastUtils.showToast("开始下载文件");
        }

        /**
         * 用来更新下载的进度，会在UI线程中执行
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Showing the dialog on each update keeps it visible throughout a download, but only
            // when the server sent a content length.
            super.onProgressUpdate(values);
            // This runs on each progress update. The dialog is dismissed in onPostExecute or onCancelled.
            showCommenWaitDialog();
        }


        @Override
        protected void onPostExecute(File file) {

            // The dialog is dismissed and the wake lock released before playback starts. The file
            // must also exist on disk, so a null result or a deleted partial file counts as a
            // failed download.
            dismissCommenWaitDialog();
            // 释放wakeLock
            mWakeLock.release();
            if (file != null && file.exists()) {
                playVoice(file);
                ToastUtils.showToast("文件下载成功");
            } else {
                ToastUtils.showToast("文件下载失败");
            }
        }

        @Override
        protected void onCancelled() {
            // 任务取消时不会回调onPostExecute，这里关闭等待框并释放wakeLock
            dismissCommenWaitDialog();
            // The isHeld check prevents releasing a lock that was never acquired or has already
            // been released.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Without both storage permissions, it asks for them with request code 10086 and returns
     * without opening anything. The file opens on a tap made while the permissions are held,
     * passing the storage key and displayed name to FileDisplayActivity.
     */
    public void openFile(String storageKey, String json11) {
        String[] list = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, list)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, list);
            return;
        }
        FileDisplayActivity.show(this, storageKey, json11);
    }

    /**
     * Logs the selected URL, then opens the full-screen viewer with the whole URL list and the
     * starting index. The index must be within the list, or the log call throws.
     */
    public void lookBigPic(ArrayList<String> imageList, int lastPosition) {
        Logger.e(imageList.get(lastPosition));
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", lastPosition);
        intent.putExtra("list", imageList);
        startActivity(intent);
    }
}
