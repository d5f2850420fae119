/*
 * Screen for closing a repair order. The user must give a reason and may add up to four photos.
 * initData binds the views, attaches the presenter to a RepairsModelImpl and wires the commit
 * button. With no photos, commit calls closeRepair directly with an empty URL string. With photos,
 * compressMore compresses them one at a time, compressFileComplete uploads them, and the
 * presenter's showImageUrls callback passes the returned URLs to closeRepair. Success or error
 * dismisses the wait dialog and finishes the screen, and onDestroy then posts refresh and close
 * events on EventBus.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.contract.CloseRepairContract;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.repairs.presenter.CloseRepairPresenterImpl;
import com.cylenex.employeemanager.module.repairs.model.RepairsModelImpl;
import com.cylenex.employeemanager.module.work.adapter.AgentRepairsAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 关闭报修
 */

public class CloseRepairActivity extends BaseActivity implements CloseRepairContract.View2 {

    EditText etCloseRepairReason;
    TextView tvCount;
    TextView tvMaxCount;
    Button btnCommit;

    RecyclerView rvImages;

    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    private Dialog dialog;
    /**
     * Snapshot of the reason taken when commit is pressed, so edits made during upload do not
     * change what getCloseRepairDesc returns.
     */
    private String  closeReason;
    private CloseRepairPresenterImpl mPresenter;
    private ArrayList<String> picList = new ArrayList<>();
    private ArrayList<String> selectedPicList = new ArrayList<>();
    AgentRepairsAdapter agentRepairsAdapter;
    /**
     * Compressed files, appended by compressMore callbacks; the upload starts only when its size
     * equals selectedPicList's size.
     */
    private List<File>     newFileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Must run before any view field below is used, since it fills those fields through
        // CloseRepairActivity_ViewBinding.
        ButterKnife.bind(this);
        mPresenter = new CloseRepairPresenterImpl();
        mPresenter.attachVM(this, new RepairsModelImpl());
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        btnCommit.setEnabled(true);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.finishActivity(CloseRepairActivity.this);
                finish();
            }
        });

        // Four columns, matching the four-photo cap enforced in onSelectPic.
        rvImages.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvImages.setItemAnimator(new DefaultItemAnimator());
        agentRepairsAdapter = new AgentRepairsAdapter(this, selectedPicList);
        rvImages.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new AgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String url, int position) {
                lookBigPic(selectedPicList, position);
            }

            @Override
            public void onSelectPic(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(CloseRepairActivity.this);
                // Asks the picker for at most the remaining slots: with one photo already chosen
                // it allows three.
                intent.setPhotoCount(4 - selectedPicList.size());
                // Request code 99 is what onActivityResult matches to treat the return as a photo
                // pick.
                startActivityForResult(intent, 99);
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank or whitespace-only reason is rejected; the untrimmed text is what
                // gets sent.
                if (etCloseRepairReason.getText().toString().trim().isEmpty()) {//关闭原因不能为空
                    ToastUtils.showToast("关闭工单原因不能为空！");
                } else {
                    if (selectedPicList.size() == 0) {    //无图片
                        // Disabled to block duplicate submits; showError, onSubmitSuccess and a
                        // compression error re-enable it.
                        btnCommit.setEnabled(false);
                        closeReason = etCloseRepairReason.getText().toString();
                        mPresenter.closeRepair(getRepairCode(), getCloseRepairDesc(), "");
                    } else {                            //有图片
                        btnCommit.setEnabled(false);
                        closeReason = etCloseRepairReason.getText().toString();
                        // Photo path: closeRepair runs later, from showImageUrls, once the upload
                        // returns URLs.
                        getImageMaps();
                    }
                }
            }
        });

        // Max length comes from the tvMaxCount label with slashes removed, so a label of /200
        // gives 200; any other non-digit text makes parseInt throw.
        EditTextLimiter mEditTextLimiter = new EditTextLimiter(etCloseRepairReason, tvCount, Integer.parseInt(tvMaxCount.getText().toString().replace("/", "")), this, EditTextLimiter.LimitType.TYPE_COUNT);
        etCloseRepairReason.addTextChangedListener(mEditTextLimiter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_repair;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheLayout(String res) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加图片返回
        if (resultCode == RESULT_OK && requestCode == 99) {

            if (data == null) {
                return;
            }

            List<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");

            if (pathList == null) {
                return;
            }
            for (int i = 0; i < pathList.size(); i++) {
                picList.add("file:///" + pathList.get(i));
            }
            // Clearing and refilling keeps selectedPicList the same object the adapter and the
            // click callbacks hold.
            selectedPicList.clear();
            selectedPicList.addAll(picList);
            agentRepairsAdapter.setDataList(selectedPicList);
            agentRepairsAdapter.notifyDataSetChanged();
        }
    }

    //查看大图
    public void lookBigPic(ArrayList<String> list, int position) {
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", list);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        // Any error, from upload or close, ends the screen after the toast, so a retry means
        // reopening it.
        dismissProgress();
        btnCommit.setEnabled(true);
        ToastUtils.showToast(msg);
        ActivityUtils.finishActivity(this);
        finish();
    }

    public String getRepairCode() {
        // Null when the launching intent carried no repairCode extra.
        return getIntent().getStringExtra("repairCode");
    }

    public String getCloseRepairDesc() {
        return closeReason;
    }

    @Override
    public void onSubmitSuccess() {
        dismissProgress();
        btnCommit.setEnabled(true);
        ToastUtils.showToast("");
        ActivityUtils.finishActivity(this);
        finish();
    }

    @Override
    public void showImageUrls(String urls) {
        mPresenter.closeRepair(getRepairCode(), getCloseRepairDesc(), urls);
    }

    public void getImageMaps() {
        // Cleared so files from an earlier attempt do not count toward the size check in
        // compressFileComplete.
        newFileList.clear();

        List<String> tmpList = new ArrayList<>();
        for (int i = 0; i < selectedPicList.size(); i++) {
            tmpList.add(selectedPicList.get(i).replace("file:///", ""));
        }

        compressMore(tmpList);

    }

    public void showProgress() {
        // Cancelable wait dialog; cancelling only dismisses it and does not stop the pending
        // request.
        dialog = AppDialogs.showWaitDialog(this, "", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, true);
    }

    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //发布事件，通知刷新维修列表
        EventBus.getDefault().post(new MessageEvent(null, "refreshTheRepairList"));
        //发布事件，关闭详情页
        EventBus.getDefault().post(new MessageEvent(null, "closeTheRepairDetail"));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 将文件数据进行压缩完成后的回调方法
     */
    private void compressFileComplete() {
        // Uploads only when every selected photo has a compressed file, e.g. three selected and
        // three compressed.
        if (newFileList.size() == selectedPicList.size()) {
            Map<String, RequestBody> options = new HashMap<>();
            for (int i = 0; i < newFileList.size(); i++) {
                // The key is an index, then image, then it closes the quoted name and adds a
                // filename attribute: a.jpg at index 0 gives 0image"; filename="a.jpg. The index
                // keeps keys distinct when two files share a name.
                options.put(i + "image\"; filename=\"" + newFileList.get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), newFileList.get(i)));
            }
            mPresenter.uploadImages(options);
        }
    }

    /**
     * 多图片压缩
     */
    private void compressMore(List<String> paths) {
        // Tasks run one after another: each success callback posts the next queued task, so only
        // one compression is in flight.
        final LinkedList<Runnable> taskQueue = new LinkedList<>();
        // Bound to the calling thread's looper, which is the main thread because this is reached
        // from a click.
        final Handler handler = new Handler();
        for (String path : paths) {
            class CompressTask implements Runnable {
                String path;

                CompressTask(String path) {
                    this.path = path;
                }

                @Override
                public void run() {

                    Luban.with(CloseRepairActivity.this)
                            .load(new File(path))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Completion order matches selection order because only one
                                    // task runs at a time.
                                    CloseRepairActivity.this.newFileList.add(file);
                                    //判断压缩任务是否执行完成
                                    if (!taskQueue.isEmpty()) {
                                        Runnable task = taskQueue.pop();//取出任务
                                        handler.post(task);//执行任务
                                    } else {//所有任务都执行完毕
                                        // The queue is empty here, so this is the last photo; the
                                        // same size check then triggers the upload.
                                        if (CloseRepairActivity.this.newFileList.size() == CloseRepairActivity.this.selectedPicList.size()) {
                                            CloseRepairActivity.this.compressFileComplete();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure only the button is re-enabled; no further task
                                    // from this queue is posted.
                                    btnCommit.setEnabled(true);
                                }
                            }).launch();
                }
            }
            taskQueue.add(new CompressTask(path));
        }
        // Starts the chain; paths is never empty here because getImageMaps is only reached when
        // photos are selected.
        handler.post(taskQueue.pop());
    }

}
