/*
 * Shows one delay record of a repair work order, loaded by log id: text fields, a list of
 * treatment steps, images, videos, one attached file and one voice recording. initData binds the
 * views, sets up the lists and click handlers, then calls RepairModel.queryLogDetail behind a wait
 * dialog. handleDetail fills the screen and stores the full file and voice URLs as view tags,
 * which the click handlers read later. A voice click plays a cached copy from the voice folder
 * under the app root, or runs DownloadVoiceTask, which saves the file there and then calls
 * playVoice. A single MediaPlayer field serves every playback; onStop resets it and onDestroy
 * releases it.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairOperateDetailForDelayStepAdapter;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryLogDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.FraToolBar;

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
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 延期
 */
public class RepairOperateDetailForDelayActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    /**
     * Receives the detail text of the log record in handleDetail.
     */
    @BindView(R.id.tv_chao72xiaoshiyuanyin)
    TextView tvChao72xiaoshiyuanyin;
    @BindView(R.id.tv_zuizhongjieguo)
    TextView tvZuizhongjieguo;
    @BindView(R.id.tv_yanshoubiaozhun)
    TextView tvYanshoubiaozhun;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;
    @BindView(R.id.rv_yanqichulifangan)
    RecyclerView rvYanqichulifangan;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file_voice)
    TextView tvFileVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.rv_approver)
    RecyclerView rvApprover;
    @BindView(R.id.ll_approver)
    LinearLayout llApprover;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;

    /**
     * Both lists are rebuilt from the server lists in handleDetail. The click handlers index into
     * them by adapter position, so each list must hold exactly what its adapter shows. Items in
     * videoList carry type 1 and items in Imagelist carry type 0.
     */
    private ArrayList<RecyclerDataTypeBean> videoList = new ArrayList<>();
    private ArrayList<RecyclerDataTypeBean> Imagelist = new ArrayList<>();

    //多媒体播放器
    private MediaPlayer mp = new MediaPlayer();
    //文件描述符
    private FileDescriptor mFD;
    //文件输入流
    private FileInputStream mFIS;

    /**
     * Created in initData and used once, to request the log detail.
     */
    private RepairModel repairModel;

    /**
     * Taken from the "logId" extra; it is the only value passed to queryLogDetail.
     */
    private String intentLogId;

    /**
     * Opens this screen with four extras. These key strings must match the ones read back, and
     * initData reads "logId".
     */
    public static void startIntent(Activity activity, String logId, String workorderCode, boolean have_duty_company, String operateId) {
        activity.startActivity(new Intent(activity, RepairOperateDetailForDelayActivity.class)
                .putExtra("logId", logId)
                .putExtra("intentWorkorderCode", workorderCode)
                .putExtra("have_duty_company", have_duty_company)
                .putExtra("operateId", operateId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_repair_operation_detail_for_delay;
    }

    @Override
    protected void initData() {
        // Must run before any bound view is touched, because every following line in this method
        // uses those fields.
        ButterKnife.bind(this);
        intentLogId = getIntent().getStringExtra("logId");
        toolBar.setTitle("延期处理");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为水平布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        rvImage.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        //设置为水平布局
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        rvVideo.setLayoutManager(layoutManager1);

        // The tag and text read here are set in handleDetail, so the row only opens a file after
        // the detail response has filled them.
        llFile.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openFile(tvFile.getTag().toString(), tvFile.getText().toString());
            }
        });

        llVoice.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // RxPermissions asks for both storage permissions and emits true only when all of
                // them are granted.
                new RxPermissions(RepairOperateDetailForDelayActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    String path = tvVoice.getTag().toString();
                                    // The cache name is the last URL segment. For example, a tag
                                    // ending in "/rec/a1.amr" gives "a1.amr" and the file
                                    // voice/a1.amr under the root dir. downloadFile builds the
                                    // same path, so a finished download is found here on the next
                                    // click.
                                    String[] split = path.split("/");
                                    String s = split[split.length - 1];
                                    File voiceFile = new File(ActivityUtils.getRootDir(), "/voice/" + s);
                                    if (voiceFile.exists()) {
                                        playVoice(voiceFile);
                                    } else {
                                        // 一个AsyncTask只能执行一次，已执行过的需要重新创建
                                        if (downloadTask == null || downloadTask.getStatus() != AsyncTask.Status.PENDING) {
                                            downloadTask = new DownloadVoiceTask(RepairOperateDetailForDelayActivity.this);
                                        }
                                        downloadTask.execute(path);
                                    }
                                } else {
                                    ToastUtils.showToast("您未打开SD卡权限");
                                }
                            }
                        });
            }
        });

        //设置布局管理器
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rvApprover.setLayoutManager(layoutManager2);

        repairModel = new RepairModel();

        // The dialog is dismissed again in both handleDetail and onError.
        showCommenWaitDialog();
        // onSuccess casts the response to QueryLogDetailBean and hands it to handleDetail; onError
        // shows the server message.
        repairModel.queryLogDetail(this, intentLogId, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleDetail((QueryLogDetailBean) object);
            }

            // Every field below is read through getResult(), which must be non-null for a
            // successful response.
            public void handleDetail(QueryLogDetailBean bean) {
                dismissCommenWaitDialog();
                tvChao72xiaoshiyuanyin.setText(bean.getResult().getDetail());//处理情况
                tvZuizhongjieguo.setText(bean.getResult().getFinalResult());//最终结果
                tvYanshoubiaozhun.setText(bean.getResult().getAcceptanceCriteria());//验收标准
                tvFinishTime.setText(bean.getResult().getCompletionTime());//完成日期
                // Appends the day unit to the raw attach value, so "3" becomes "3天".
                tvDelayTime.setText(bean.getResult().getAttach() + "天");//延期时长
                // The treatment plan arrives as a JSON array string, which Gson parses into
                // TreatmentPlan items for the step adapter. When the string is empty, the list
                // gets no layout manager or adapter and stays blank.
                if (!TextUtils.isEmpty(bean.getResult().getTreatmentPlan())) {
                    rvYanqichulifangan.setLayoutManager(new LinearLayoutManager(RepairOperateDetailForDelayActivity.this));
                    Gson gson = new Gson();
                    List<RepairModel.TreatmentPlan> list = gson.fromJson(bean.getResult().getTreatmentPlan(), new TypeToken<List<RepairModel.TreatmentPlan>>() {
                    }.getType());
                    RepairOperateDetailForDelayStepAdapter adapter = new RepairOperateDetailForDelayStepAdapter(RepairOperateDetailForDelayActivity.this, list);
                    rvYanqichulifangan.setAdapter(adapter);
                }

                if (bean.getResult().getPicList() != null && !bean.getResult().getPicList().isEmpty()) {
                    //图片
                    llPic.setVisibility(View.VISIBLE);
                    // Cleared first so that a repeated response replaces the images instead of
                    // adding to them.
                    Imagelist.clear();
                    if (bean.getResult().getPicList() != null && !bean.getResult().getPicList().isEmpty())
                        for (String url : bean.getResult().getPicList()) {
                            com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean dataTypeBean = new com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean();
                            dataTypeBean.setUrl(url);
                            // Type 0 marks a picture; the click handler below opens only type 0
                            // items.
                            dataTypeBean.setType(0);
                            Imagelist.add(dataTypeBean);
                        }

                    // The adapter and its listener are created for each response, both bound to
                    // the same Imagelist instance that the handler reads.
                    VideoPictureAdapter PictureAdapter = new VideoPictureAdapter(RepairOperateDetailForDelayActivity.this, Imagelist);
                    rvImage.setAdapter(PictureAdapter);
                    PictureAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Collects every type 0 URL for the viewer and maps the tapped
                            // position into that list. picTmp drops by one only when the first
                            // entry is type 1. Every entry built above is type 0, so tapping
                            // position 2 passes index 2.
                            if (Imagelist.get(position).getType() == 0) {
                                ArrayList<String> picPaths = new ArrayList<>();
                                for (RecyclerDataTypeBean url : Imagelist) {
                                    if (url.getType() == 0) {
                                        picPaths.add(url.getUrl());
                                    }
                                }
                                //图片类型
                                int picTmp = 0;
                                if (Imagelist.get(0).getType() == 1) picTmp = position - 1;
                                else picTmp = position;
                                lookBigPic(picPaths, picTmp);
                            }
                        }
                    });
                } else {
                    llPic.setVisibility(View.GONE);
                }
                if (bean.getResult().getVideoList() != null && !bean.getResult().getVideoList().isEmpty()) {
                    //视频
                    llVideo.setVisibility(View.VISIBLE);
                    videoList.clear();
                    if (bean.getResult().getVideoList() != null && !bean.getResult().getVideoList().isEmpty())
                        for (String url : bean.getResult().getVideoList()) {
                            com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean dataTypeBean = new com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean();
                            dataTypeBean.setUrl(url);
                            // Type 1 marks a video; the handler below plays only type 1 items.
                            dataTypeBean.setType(1);
                            videoList.add(dataTypeBean);
                        }

                    VideoPictureAdapter PictureAdapter1 = new VideoPictureAdapter(RepairOperateDetailForDelayActivity.this, videoList);
                    rvVideo.setAdapter(PictureAdapter1);
                    PictureAdapter1.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (videoList.get(position).getType() == 1) {
                                String url = videoList.get(position).getUrl();
                                try {
                                    // Decodes percent escapes as UTF-8 so the title is readable; a
                                    // URL ending in "a%20b.mp4" gives the title "a b.mp4". If
                                    // decoding fails, the undecoded URL is used.
                                    url = URLDecoder.decode(videoList.get(position).getUrl(), "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String title = url.substring(url.lastIndexOf("/") + 1);
                                // The player receives the decoded URL along with the tapped view.
                                com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairOperateDetailForDelayActivity.this, view, url, title);
                            }
                        }
                    });
                } else {
                    llVideo.setVisibility(View.GONE);
                }
                // Only the first entry of the file list is shown. Icons are chosen by a lowercase
                // substring test in this order. "plan.XLSX" matches ".xls" and gets the Excel
                // icon. ".pptx" and ".docx" are already caught by ".ppt" and ".doc". A name with
                // none of these extensions gets the generic icon.
                if (bean.getResult().getFileList() != null && bean.getResult().getFileList().size() > 0) {
                    llFile.setVisibility(View.VISIBLE);
                    // The displayed name is the last path segment, so a URL ending in
                    // "/docs/plan.pdf" shows "plan.pdf".
                    String[] arr = bean.getResult().getFileList().get(0).split("/");
                    String fileName = arr[arr.length - 1];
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
                    // The tag keeps the full URL for llFile's click handler, while the text holds
                    // only the name.
                    tvFile.setTag(bean.getResult().getFileList().get(0));
                } else {
                    llFile.setVisibility(View.GONE);
                }
                // Only the first recording is shown. Its full URL goes into the tag, which the
                // voice click handler splits to build the cache path.
                if (bean.getResult().getRadioList() != null && bean.getResult().getRadioList().size() > 0) {
                    llVoice.setVisibility(View.VISIBLE);
                    String[] arr = bean.getResult().getRadioList().get(0).split("/");
                    tvVoice.setText(arr[arr.length - 1]);
                    tvVoice.setTag(bean.getResult().getRadioList().get(0));
                } else {
                    llVoice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                // The dialog is closed and the server message is shown as a toast; the fields keep
                // their layout defaults.
                dismissCommenWaitDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Null until the first voice click that misses the cache; onStop cancels whatever task it
     * holds.
     */
    private DownloadVoiceTask downloadTask;

    /**
     * Leaving the screen stops any playback and cancels a running download. cancel(true)
     * interrupts the worker, and downloadFile checks isCancelled() after each read, deletes the
     * partial file and returns null.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // reset stops playback and returns the player to idle, so a later playVoice can set a new
        // source.
        if (mp != null) mp.reset();
        if (downloadTask != null) downloadTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            // release frees the player for good; setting mp to null makes the null check in onStop
            // skip it afterwards.
            mp.release();
            mp = null;
        }
    }

    /**
     * Downloads one voice recording into the voice cache and then plays it. A partial wake lock is
     * taken in onPreExecute and released in onFileDownloaded, or in onCancelled.
     */
    class DownloadVoiceTask extends AsyncTask<String, Integer, File> {
        /**
         * Used only to reach the PowerManager in onPreExecute.
         */
        private Context context;
        /**
         * Held from onPreExecute until onFileDownloaded or onCancelled releases it.
         */
        private PowerManager.WakeLock mWakeLock;


        public DownloadVoiceTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... url) {
            // Runs on a worker thread; onPostExecute and onProgressUpdate then run on the UI
            // thread.
            return downloadFile(url);
        }

        @Override
        protected void onPostExecute(File file) {
            onFileDownloaded(file);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            showProgress(progress);
        }

        /**
         * Downloading file in background thread
         */
        protected File downloadFile(String... url) {
            int count;
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            File voiceFile = null;
            try {
                // Only the first argument is used, which is the full voice URL from the view tag.
                URL url1 = new URL(url[0]);
                connection = (HttpURLConnection) url1.openConnection();
                connection.connect();
                // 期望的服务器响应代码
                int responseCode = HttpURLConnection.HTTP_OK;
                // 服务器返回的实际响应代码
                int serverResponseCode = connection.getResponseCode();

                // Any status other than 200 returns null, and onFileDownloaded reports that as a
                // failed download.
                if (serverResponseCode == responseCode) {
                    // 获取输输入流数据的长度
                    int lenghtOfFile = connection.getContentLength();
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String path = url1.toString();
                        String[] split = path.split("/");
                        String s = split[split.length - 1];
                        // Uses the same naming as the click handler, the last URL segment under
                        // the voice folder, so the cache lookup finds this file later.
                        voiceFile = new File(ActivityUtils.getRootDir(), "/voice/" + s);
                        // Creates the voice folder on first use, because FileOutputStream needs
                        // the parent directory to exist.
                        if (!voiceFile.exists() && !voiceFile.getParentFile().exists()) {
                            voiceFile.getParentFile().mkdirs();
                        }
                    } else {
                        Toast.makeText(RepairOperateDetailForDelayActivity.this, "sd卡未挂载", Toast.LENGTH_LONG).show();
                    }

                    // 获取输输入流和文件输出流
                    input = connection.getInputStream();
                    output = new FileOutputStream(voiceFile);

                    // Reads the stream in 4 KB chunks.
                    byte data[] = new byte[1024 * 4];
                    // 当前已经下载的数据长度
                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        // 取消下载操作
                        if (isCancelled()) {
                            input.close();
                            voiceFile.delete();
                            return null;
                        }
                        total += count;
                        // 计算当前下载的进度
                        if (lenghtOfFile > 0) { // only if total length is known
                            // 将当前进度信息传给线程执行方法
                            publishProgress((int) (total * 100 / lenghtOfFile));
                        }
                        // 将数据写入到文件中
                        output.write(data, 0, count);

                    }
                    // finally still runs before this value reaches onPostExecute, so both streams
                    // are closed first.
                    return voiceFile;
                } else {
                    return null;
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                // A download that broke off leaves no partial file to be played as complete.
                if (voiceFile != null) voiceFile.delete();
            } finally {
                // Runs on every exit path, including the early returns for cancellation and
                // non-200 status.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }

                if (connection != null) connection.disconnect();
            }
            // Reached only after an exception. The file was deleted there, so onFileDownloaded
            // finds it missing and reports failure.
            return voiceFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. It is tagged with
            // the task's class name.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // 锁屏后系统休眠时，仍能继续下载文件
            mWakeLock.acquire();
            ToastUtils.showToast("开始下载文件");
        }

        /**
         * Called on the UI thread for each progress value, which happens only when the content
         * length is known. It shows the wait dialog, which stays until onFileDownloaded or
         * onCancelled dismisses it.
         */
        protected void showProgress(Integer... progress) {
            super.onProgressUpdate(progress);
            showCommenWaitDialog();
        }

        /**
         * Releases the wake lock taken in onPreExecute. It plays the file only if it still exists
         * on disk; a null or deleted file gets the failure toast.
         */
        protected void onFileDownloaded(File file) {
            dismissCommenWaitDialog();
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
            mWakeLock.release();
        }
    }

    /**
     * Plays a local recording through the shared player; a file that does not exist is ignored
     * without a message.
     */
    public void playVoice(File voiceFile) {
        if (voiceFile.exists()) {
            ToastUtils.showToast("开始播放录音");
            // reset returns the player to idle, the state in which setDataSource is allowed. It
            // also stops any recording still playing.
            try {
                //重置多媒体
                mp.reset();
                //创建文件输入流
                mFIS = new FileInputStream(voiceFile);
                //获取文件的描述
                mFD = mFIS.getFD();
                //为多媒体设置文件源
                mp.setDataSource(mFD);
                //设置音频流的类型
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //准备多媒体
                mp.prepare();
                //准备完毕后开始播放
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Resetting on completion returns the player to idle, so the next playVoice starts
                // from a clean state.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //录音播放完毕重置多媒体
                        mp.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // setDataSource lets the caller close the descriptor once it has returned. This
                // close also runs when an exception cut the setup short.
                try {
                    if (mFIS != null) {
                        mFIS.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the attached file in FileDisplayActivity only when both storage permissions are held.
     * Otherwise it asks for them with request code 10086 and returns without opening the file in
     * this call.
     */
    public void openFile(String url, String fileName) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(RepairOperateDetailForDelayActivity.this, perms)) {
            EasyPermissions.requestPermissions(RepairOperateDetailForDelayActivity.this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(RepairOperateDetailForDelayActivity.this, url, fileName);
        }
    }

    /**
     * Opens the full-screen viewer with the whole URL list and a start index.
     * fileList.get(position) throws if position is out of range, before any intent is built.
     */
    public void lookBigPic(ArrayList<String> fileList, int position) {
        Logger.e(fileList.get(position));
        Intent bigPic = new Intent(this, FraBigPicActivity.class);
        bigPic.putExtra("position", position);
        bigPic.putExtra("list", fileList);
        startActivity(bigPic);
    }
}
