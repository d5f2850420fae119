/*
 * Shows the details of one operation record on a repair work order. initData reads the intent
 * extras, sets the title from the operation id and wires the click handlers. It then loads the
 * record through RepairModel and fills in the reason, the text, a strip of videos and pictures,
 * the first attached document, the first voice recording and the approver list. For a completion
 * record ("6") of an order with a duty company, it also loads up to three signature images through
 * EqModel. Tapping the recording plays a copy cached under the "/voice/" folder, or downloads it
 * first with DownloadVoiceTask and then plays it. The single MediaPlayer mp is reset in onStop,
 * where any download is also cancelled, and released in onDestroy.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.ApproverListAdapter;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryLogDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SignInfoQueryBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;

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

public class RepairOperateDetailActivity extends BaseActivity {

    /**
     * Descriptor of the recording last passed to playVoice; it is handed to the player and is not
     * kept open beyond that call.
     */
    private FileDescriptor mFD;
    /**
     * Stream opened on each playVoice call and closed in that method's finally block once the
     * player has taken its descriptor.
     */
    private FileInputStream mFIS;
    /**
     * Created in initData and used only for the single queryLogDetail request.
     */
    private RepairModel repairModel;
    /**
     * Id of the operation record, read from the "logId" extra and sent to queryLogDetail.
     */
    private String intentLogId;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_reason_name)
    TextView tvReasonName;
    @BindView(R.id.tv_attach_reason)
    TextView tvAttachReason;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.iv_doc)
    ImageView ivDoc;
    @BindView(R.id.tv_doc_type)
    TextView tvDocType;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    @BindView(R.id.tv_voice_name)
    TextView tvVoiceName;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.rv_approver)
    RecyclerView rvApprover;
    @BindView(R.id.ll_approver)
    LinearLayout llApprover;
    @BindView(R.id.iv_signature_kehu)
    ImageView ivSignatureKehu;
    @BindView(R.id.ll_signature_kehu)
    LinearLayout llSignatureKehu;
    @BindView(R.id.iv_signature_weixiufang)
    ImageView ivSignatureWeixiufang;
    @BindView(R.id.ll_signature_weixiufang)
    LinearLayout llSignatureWeixiufang;
    @BindView(R.id.iv_signature_wuye)
    ImageView ivSignatureWuye;
    @BindView(R.id.ll_signature_wuye)
    LinearLayout llSignatureWuye;

    /**
     * The most recently created download task; onStop cancels it, and a task is reused only while
     * it is still PENDING.
     */
    private DownloadVoiceTask downloadTask;
    /**
     * One player shared by every playback; it is reset before each play, on completion and in
     * onStop, then released and set to null in onDestroy.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Items for the media strip, with all videos (type 1) added before all pictures (type 0); the
     * picture click handler's index arithmetic depends on that order.
     */
    private ArrayList<RecyclerDataTypeBean> videoAndImagelist;
    /**
     * Read from the "have_duty_company" extra, defaulting to false; it is one of three conditions
     * for the signature query.
     */
    private boolean have_duty_company;
    /**
     * Work order code sent to querySignInfo; the query is skipped when it is empty.
     */
    private String intentWorkorderCode;

    /**
     * The extra keys written here must match the keys initData reads back, otherwise the screen
     * gets null ids and a false flag.
     */
    public static void startIntent(Activity activity, String logId, String workorderCode, boolean have_duty_company, String operateId) {
        activity.startActivity(new Intent(activity, RepairOperateDetailActivity.class)
                .putExtra("logId", logId)
                .putExtra("intentWorkorderCode", workorderCode)
                .putExtra("have_duty_company", have_duty_company)
                .putExtra("operateId", operateId));
    }

    @Override
    protected void initData() {
        // Binding must come first because every @BindView field below is null until it runs.
        ButterKnife.bind(this);
        intentLogId = getIntent().getStringExtra("logId");
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");
        have_duty_company = getIntent().getBooleanExtra("have_duty_company", false);
        String operateId = getIntent().getStringExtra("operateId");
        // The operation id only chooses the title; "6" also relabels the reason heading, and any
        // other value, null included, falls through to the generic title.
        if ("4".equals(operateId)) tvTitle.setText("退回工单");
        else if ("5".equals(operateId)) tvTitle.setText("处理进度");
        else if ("6".equals(operateId)) {
            tvTitle.setText("完成情况");
            tvReasonName.setText("完成情况");
        } else if ("7".equals(operateId)) tvTitle.setText("转派工单");
        else if ("9".equals(operateId)) tvTitle.setText("无法处理");
        else if ("11".equals(operateId)) tvTitle.setText("暂不处理");
        else tvTitle.setText("工单操作记录");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Videos and pictures scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(manager);

        // The tag holds the full URL stored in onSuccess, while the text holds only the last path
        // segment used as the display name.
        llDoc.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                openFile(tvDocName.getTag().toString(), tvDocName.getText().toString());
            }
        });

        llVoice.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Both storage permissions are requested together, and granted is true only when
                // all of them are granted.
                new RxPermissions(RepairOperateDetailActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            String currentUrl = tvVoiceName.getTag().toString();
                            // The cache file name is the last path segment of the URL, for example
                            // ".../voice/a1.amr" gives "a1.amr", which is the same name
                            // doInBackground writes to.
                            String[] split3 = currentUrl.split("/");
                            String name = split3[split3.length - 1];
                            File file = new File(ActivityUtils.getCachePath(), "/voice/" + name);
                            //如果文件已存在，则不需要下载
                            if (file.exists()) {
                                //根据文件名称，播放录音
                                playVoice(file);
                            } else {
                                //AsyncTask只能执行一次，已执行过则重新创建
                                if (downloadTask == null || downloadTask.getStatus() != AsyncTask.Status.PENDING) {
                                    downloadTask = new DownloadVoiceTask(RepairOperateDetailActivity.this);
                                }
                                // The task is given the full URL and derives the same cache path
                                // from it, so a later tap finds the file and plays it without
                                // downloading.
                                downloadTask.execute(currentUrl);
                            }
                        } else {
                            ToastUtils.showToast("您未打开SD卡权限");
                        }
                    }
                });
            }
        });

        // Approvers are listed top to bottom.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvApprover.setLayoutManager(manager1);
        videoAndImagelist = new ArrayList<>();

        repairModel = new RepairModel();
        // The wait dialog stays up until the request ends; both onSuccess and onError dismiss it.
        showCommenWaitDialog();
        repairModel.queryLogDetail(RepairOperateDetailActivity.this, intentLogId, new ResultCallback<QueryLogDetailBean>() {
            @Override
            public void onSuccess(QueryLogDetailBean queryLogDetailBean) {
                dismissCommenWaitDialog();
                // Each section below is hidden when its data is empty and shown otherwise, so the
                // layout's default visibility never decides the result.
                if (TextUtils.isEmpty(queryLogDetailBean.getResult().getAttachReason())) {
                    tvAttachReason.setVisibility(View.GONE);
                } else {
                    tvAttachReason.setVisibility(View.VISIBLE);
                    tvAttachReason.setText(queryLogDetailBean.getResult().getAttachReason());
                }
                if (TextUtils.isEmpty(queryLogDetailBean.getResult().getDetail())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(queryLogDetailBean.getResult().getDetail());
                }
                // The media strip is hidden only when the picture list and the video list are both
                // null or empty.
                if ((queryLogDetailBean.getResult().getPicList() == null || queryLogDetailBean.getResult().getPicList().isEmpty())
                        && (queryLogDetailBean.getResult().getVideoList() == null || queryLogDetailBean.getResult().getVideoList().isEmpty())) {
                    rvImage.setVisibility(View.GONE);
                } else {
                    rvImage.setVisibility(View.VISIBLE);
                    // Clearing first keeps a repeated callback from adding the same items twice.
                    videoAndImagelist.clear();
                    if (queryLogDetailBean.getResult().getVideoList() != null && !queryLogDetailBean.getResult().getVideoList().isEmpty()) {
                        for (String video : queryLogDetailBean.getResult().getVideoList()) {
                            RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                            bean.setUrl(video);
                            // Type 1 marks a video; the click handler sends it to the video player
                            // rather than the picture viewer.
                            bean.setType(1);
                            videoAndImagelist.add(bean);
                        }
                    }
                    if (queryLogDetailBean.getResult().getPicList() != null && !queryLogDetailBean.getResult().getPicList().isEmpty()) {
                        for (String url : queryLogDetailBean.getResult().getPicList()) {
                            RecyclerDataTypeBean bean = new RecyclerDataTypeBean();
                            bean.setUrl(url);
                            bean.setType(0);
                            videoAndImagelist.add(bean);
                        }
                    }
                    // A fresh adapter is built over the shared list on each success, and the click
                    // listener reads the same list.
                    VideoPictureAdapter adapter = new VideoPictureAdapter(RepairOperateDetailActivity.this, videoAndImagelist);
                    rvImage.setAdapter(adapter);
                    adapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (videoAndImagelist.get(position).getType() == 1) {
                                String playUrl = videoAndImagelist.get(position).getUrl();
                                try {
                                    // The URL is decoded before playing; if decoding fails, the
                                    // raw URL is used unchanged.
                                    playUrl = URLDecoder.decode(videoAndImagelist.get(position).getUrl(), "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The title is the text after the last slash, so
                                // ".../clip%201.mp4" decodes to ".../clip 1.mp4" and gives the
                                // title "clip 1.mp4".
                                String title = playUrl.substring(playUrl.lastIndexOf("/") + 1);
                                com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateDetailActivity.this, view, playUrl, title);
                            } else {
                                // Only picture URLs go to the viewer, so it pages through pictures
                                // and skips the videos.
                                ArrayList<String> lookList = new ArrayList<>();
                                for (RecyclerDataTypeBean bean : videoAndImagelist) {
                                    if (bean.getType() == 0) {
                                        lookList.add(bean.getUrl());
                                    }
                                }
                                // Videos are appended before pictures, so the index moves back by
                                // the number of videos. With one video at position 0, the picture
                                // at position 2 maps to lookList index 1.
                                int index = position - (videoAndImagelist.size() - lookList.size());
                                lookBigPic(lookList, index);
                            }
                        }
                    });
                }
                if (queryLogDetailBean.getResult().getFileList() != null && queryLogDetailBean.getResult().getFileList().size() > 0) {
                    llDoc.setVisibility(View.VISIBLE);
                    // Only the first file in the list is shown, named by its last path segment.
                    String[] split = queryLogDetailBean.getResult().getFileList().get(0).split("/");
                    String name = split[split.length - 1];
                    // Icons are chosen by substring tests in this order, so "notes.docx" contains
                    // ".doc" and gets the Word icon, while a name with no listed extension gets
                    // the generic file icon.
                    if (name.toLowerCase().contains(".pdf"))
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    else if (name.toLowerCase().contains(".ppt") || name.toLowerCase().contains(".pptx"))
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    else if (name.toLowerCase().contains(".xls") || name.toLowerCase().contains(".xlsx"))
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    else if (name.toLowerCase().contains(".doc") || name.toLowerCase().contains(".docx"))
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    else if (name.toLowerCase().contains(".txt"))
                        ivDoc.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    else ivDoc.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    tvDocName.setText(name);
                    // The full URL is kept in the tag for the document click handler, which passes
                    // it to openFile.
                    tvDocName.setTag(queryLogDetailBean.getResult().getFileList().get(0));
                } else {
                    llDoc.setVisibility(View.GONE);
                }
                if (queryLogDetailBean.getResult().getRadioList() != null && queryLogDetailBean.getResult().getRadioList().size() > 0) {
                    llVoice.setVisibility(View.VISIBLE);
                    // Only the first recording is offered; the voice click handler uses this tag
                    // both as the download URL and as the source of the cache file name.
                    String[] split4 = queryLogDetailBean.getResult().getRadioList().get(0).split("/");
                    tvVoiceName.setText(split4[split4.length - 1]);
                    tvVoiceName.setTag(queryLogDetailBean.getResult().getRadioList().get(0));
                } else {
                    llVoice.setVisibility(View.GONE);
                }
                if (queryLogDetailBean.getResult().getApproverList() != null && queryLogDetailBean.getResult().getApproverList().size() > 0) {
                    ApproverListAdapter adapter = new ApproverListAdapter(RepairOperateDetailActivity.this, queryLogDetailBean.getResult().getApproverList());
                    rvApprover.setAdapter(adapter);
                    llApprover.setVisibility(View.VISIBLE);
                    // The approver section heading comes from the record's head text rather than a
                    // fixed label.
                    tvApprover.setText(queryLogDetailBean.getResult().getHeadText());
                } else {
                    llApprover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                dismissCommenWaitDialog();
                // On failure the sections keep their layout visibility and only the server message
                // is shown.
                ToastUtils.showToast(msg);
            }
        });

        // The signature query runs on its own alongside the record query and does not show a wait
        // dialog.
        if (have_duty_company && !TextUtils.isEmpty(intentWorkorderCode) && "6".equals(operateId)) {
            EqModel eqModel = new EqModel();
            eqModel.querySignInfo(RepairOperateDetailActivity.this, intentWorkorderCode, new ResultCallback<SignInfoQueryBean>() {
                @Override
                public void onSuccess(SignInfoQueryBean signInfo) {
                    // Each of the three signatures is shown only when its URL is non-empty, and
                    // tapping it opens the viewer on a one-item list at index 0.
                    if (signInfo.getResult() != null) {
                        if (TextUtils.isEmpty(signInfo.getResult().getKh()))
                            llSignatureKehu.setVisibility(View.GONE);
                        else {
                            llSignatureKehu.setVisibility(View.VISIBLE);
                            Glide.with(RepairOperateDetailActivity.this).load(signInfo.getResult().getKh()).into(ivSignatureKehu);
                            llSignatureKehu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArrayList<String> lookList = new ArrayList<>();
                                    lookList.add(signInfo.getResult().getKh());
                                    lookBigPic(lookList, 0);
                                }
                            });
                        }
                        if (TextUtils.isEmpty(signInfo.getResult().getWx()))
                            llSignatureWeixiufang.setVisibility(View.GONE);
                        else {
                            llSignatureWeixiufang.setVisibility(View.VISIBLE);
                            Glide.with(RepairOperateDetailActivity.this).load(signInfo.getResult().getWx()).into(ivSignatureWeixiufang);
                            llSignatureWeixiufang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArrayList<String> lookList = new ArrayList<>();
                                    lookList.add(signInfo.getResult().getWx());
                                    lookBigPic(lookList, 0);
                                }
                            });
                        }
                        if (TextUtils.isEmpty(signInfo.getResult().getWy()))
                            llSignatureWuye.setVisibility(View.GONE);
                        else {
                            llSignatureWuye.setVisibility(View.VISIBLE);
                            Glide.with(RepairOperateDetailActivity.this).load(signInfo.getResult().getWy()).into(ivSignatureWuye);
                            llSignatureWuye.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArrayList<String> lookList = new ArrayList<>();
                                    lookList.add(signInfo.getResult().getWy());
                                    lookBigPic(lookList, 0);
                                }
                            });
                        }
                    }
                }

                // Errors are ignored here, so the signature rows keep whatever visibility the
                // layout gives them.
                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    //开启一个异步加载文件的工具类
    class DownloadVoiceTask extends AsyncTask<String, Integer, File> {

        /**
         * Used only in onPreExecute to reach the PowerManager for the wake lock.
         */
        private Context context;
        //先声明一个PowerManager.WakeLock
        private PowerManager.WakeLock mWakeLock;

        /**
         * @param context AsyncTask在开始执行之前是在UI线程下，所以要传入一个context上下文件；开始执行后，是在子线程里面执行，所以不能对其进行UI操作；
         */
        public DownloadVoiceTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //因为使用可WakeLock，必须要申请权限：  <uses-permission android:name="android.permission.WAKE_LOCK"/>
            //这句是说获取系统服务POWER_SERVICE,返回一个PowerManager对象。
            mWakeLock = ((PowerManager) context.getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            //下载期间保持CPU运行
            mWakeLock.acquire();
            // onPreExecute runs on the UI thread, so the toast can be shown directly.
            ToastUtils.showToast("开始下载文件");
        }

        @Override
        protected File doInBackground(String... params) {
            FileOutputStream fis = null;
            File file = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            URL url = null;
            try {
                // Only the first argument is read; it is the URL passed to execute.
                url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A length of -1 or 0 means the size is unknown; progress is then never
                    // published, but the file is still written.
                    int fileLength = conn.getContentLength();
                    // The target path repeats the click handler's rule (cache path, "/voice/",
                    // last URL segment), so a finished download is found on the next tap.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String currentUrl = url.toString();
                        String[] split3 = currentUrl.split("/");
                        String name = split3[split3.length - 1];
                        file = new File(ActivityUtils.getCachePath(), "/voice/" + name);
                    } else {
                        Toast.makeText(RepairOperateDetailActivity.this, "sd卡未挂载", Toast.LENGTH_LONG).show();
                    }
                    // The voice folder is created on the first download, when the file and its
                    // parent are both missing.
                    if (!file.exists() && !file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    is = conn.getInputStream();
                    fis = new FileOutputStream(file);
                    // Data is copied in chunks of up to 4096 bytes, and cancellation is checked
                    // between chunks.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = is.read(data)) != -1) {
                        // onStop cancels the task, and that is checked once per 4096-byte chunk. A
                        // cancelled task deletes the partial file and returns null after closing both streams.
                        if (isCancelled()) {
                            fis.close();
                            if (is != null) {
                                is.close();
                            }
                            file.delete();
                            return null;
                        }
                        // The running total drives the percentage.
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) {
                            // Multiplying before dividing keeps the precision, and total is a long
                            // so the product does not overflow; 8192 of 16384 bytes gives 50.
                            int progress = (int) (total * 100 / fileLength);
                            publishProgress(progress);
                        }
                        // The chunk is written only after the cancel check, so a cancelled task
                        // never adds data to the file it is about to delete.
                        fis.write(data, 0, count);
                    }
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                // A download that broke off leaves no partial file to be played as complete.
                if (file != null) file.delete();
            } finally {
                // Streams are closed on every path, close errors are ignored, and the connection
                // is always disconnected.
                try {
                    if (fis != null)
                        fis.close();
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                if (conn != null) conn.disconnect();
            }
            // A non-200 response leaves file null, and a failed copy leaves a deleted file, so in
            // both cases onPostExecute reports failure.
            return file;
        }

        //更新下载的进度
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Every progress update calls showCommenWaitDialog. onPostExecute or onCancelled dismisses it.
            super.onProgressUpdate(values);
            //显示等待框
            showCommenWaitDialog();
        }

        /**
         * Runs on the UI thread after a download that was not cancelled; the dialog and wake lock
         * are released before the result is checked.
         */
        @Override
        protected void onPostExecute(File file) {
            //关闭进度框
            dismissCommenWaitDialog();
            //释放WakeLock
            mWakeLock.release();
            // Playback starts only when the downloaded file exists, which rules out the null and
            // deleted cases from doInBackground.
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
            // The lock acquired in onPreExecute is released here because onPostExecute does not
            // run for a cancelled task.
            mWakeLock.release();
        }
    }

    /**
     * Leaving the screen stops playback and cancels any download; cancel(true) also interrupts the
     * worker thread, and the copy loop sees isCancelled between chunks.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Resetting rather than releasing keeps the player usable if the screen comes back to the
        // foreground.
        if (mp != null)
            mp.reset();
        //取消任务
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Releasing frees the player's native resources, and setting it to null makes the null checks
     * skip it from then on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    /*
    播放录音文件
     */
    public void playVoice(File sourceFile) {
        // A missing file is silently ignored, so nothing is shown or played.
        if (sourceFile.exists()) {
            ToastUtils.showToast("开始播放录音");
            try {
                // A reused player must be reset to the idle state before it can accept a new data
                // source.
                mp.reset();
                mFIS = new FileInputStream(sourceFile);
                mFD = mFIS.getFD();
                // The player keeps its own reference to the descriptor, so the stream can be
                // closed in the finally block once this call returns.
                mp.setDataSource(mFD);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //准备开始播放
                        mp.start();
                    }
                });
                // Resetting on completion returns the player to idle, ready for the next
                // recording.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕
                        mp.reset();
                    }
                });

            } catch (Exception e) {
                // Any failure in setup is printed and nothing plays; the finally block still
                // closes the stream.
                e.printStackTrace();
            } finally {
                try {
                    if (mFIS != null)
                        mFIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Without storage permission the file is not opened on this call; permission is requested with
     * request code 10086, and a later tap opens the file once it is granted.
     */
    public void openFile(String url, String name) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断是否有权限
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //无权限 提起权限请求
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        } else {
            //有权限
            FileDisplayActivity.show(this, url, name);
        }
    }

    /**
     * index must be a valid position in lookList, because the log call reads that element before
     * the viewer opens; the viewer receives the list and the starting position as extras.
     */
    public void lookBigPic(ArrayList<String> lookList, int index) {
        Logger.error(lookList.get(index));
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("list", lookList);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity, whose views ButterKnife binds in initData.
        return R.layout.activity_24_repair_operation_detail;
    }
}
