/*
 * Lets a worker report that a repair cannot be handled by typing a reason, optionally picking up
 * to four photos, and submitting. With no photos, the reason goes straight to the presenter. With
 * photos, they are compressed one after another and uploaded as a multipart map, and the URLs
 * arriving through showImageUrls are then submitted with the reason. The commit button stays
 * disabled from submit until showError or onSubmitSuccess, and both of these close the screen. On
 * destroy, two EventBus events ask other screens to refresh the repair list and close the repair
 * detail.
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
import com.cylenex.employeemanager.module.repairs.contract.CannotDoRepairContract;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.employeemanager.module.repairs.presenter.CannotDoRepairPresenterImpl;
import com.cylenex.employeemanager.module.repairs.model.RepairsModelImpl;
import com.cylenex.employeemanager.module.work.adapter.AgentRepairsAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;

import okhttp3.RequestBody;
import okhttp3.MediaType;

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
 *   无法处理故障 界面类
 */
public class CannotDealActivity extends BaseActivity implements CannotDoRepairContract.View2 {

    EditText etCannotDealReason;
    TextView tvCount;
    TextView tvMaxCount;
    Button btnCommit;
    RecyclerView rvImages;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    private CannotDoRepairPresenterImpl mPresenter;

    private ArrayList<String> picList = new ArrayList<>();//选择的图片的数据，带"file:///"前缀的路径
    /**
     * The list the adapter displays; it is rebuilt from picList after each pick, and its size both
     * caps the picker and decides whether commit uploads images.
     */
    private ArrayList<String> selectedPicList = new ArrayList<>();


    AgentRepairsAdapter agentRepairsAdapter;
    private Dialog dialog;
    /**
     * Compressed files, filled in order by compressMore; the upload starts only when its size
     * equals that of selectedPicList.
     */
    private List<File> newFileList = new ArrayList<>();
    /**
     * Reason text captured at commit time and read back through getCannotDoRepairDesc on both
     * submit paths.
     */
    private String cannotDealReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The presenter is attached to this view and a new model before any click can reach it.
        mPresenter = new CannotDoRepairPresenterImpl();
        mPresenter.attachVM(this, new RepairsModelImpl());
        // EventBus throws when an object registers twice, so the check keeps a repeated initData
        // from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        btnCommit.setEnabled(true);
        tvTitle.setText("");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.hideKeyboard(CannotDealActivity.this);
                finish();
            }
        });
        rvImages.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvImages.setItemAnimator(new DefaultItemAnimator());//设置动画效果：默认
        // The adapter receives this same selectedPicList instance, so in-place changes to the list
        // are what it shows.
        agentRepairsAdapter = new AgentRepairsAdapter(this, selectedPicList);
        rvImages.setAdapter(agentRepairsAdapter);
        agentRepairsAdapter.setmOnPicClickListener(new AgentRepairsAdapter.OnPicClickListener() {
            @Override
            public void onClickPic(String path, int position) {
                lookBigPic(selectedPicList, position);
            }

            @Override
            public void onSelectPic(int pos) {
                //添加图
                PhotoPickerIntent intent = new PhotoPickerIntent(CannotDealActivity.this);
                // Only the remaining slots can be picked; with one photo already chosen, the
                // picker allows 3. Request code 99 is the one onActivityResult matches.
                intent.setPhotoCount(4 - selectedPicList.size());
                startActivityForResult(intent, 99);

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes a reason made only of spaces count as empty, though the untrimmed
                // text is what gets stored.
                if (etCannotDealReason.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("无法处理原因不能为空！");
                } else {
                    if (selectedPicList.size() == 0) {
                        // Disabling the button before the asynchronous work keeps a second tap
                        // from sending a duplicate submission.
                        btnCommit.setEnabled(false);
                        cannotDealReason = etCannotDealReason.getText().toString();
                        showProgress();
                        // With no photos, compression and upload are skipped and the reason is
                        // submitted at once.
                        mPresenter.cannotDoRepair(getRepairCode(), getCannotDoRepairDesc(), "");
                    } else {
                        btnCommit.setEnabled(false);
                        cannotDealReason = etCannotDealReason.getText().toString();
                        showProgress();
                        // Starts compression; the submit itself follows later in showImageUrls.
                        getImageMaps();
                    }
                }
            }
        });
        // The limit comes from the max-count label with "/" removed, so a label such as "/200"
        // gives 200; if what remains is not a number, parseInt throws.
        etCannotDealReason.addTextChangedListener(new EditTextLimiter(etCannotDealReason, tvCount, Integer.parseInt(tvMaxCount.getText().toString().replace("/", "")), this, EditTextLimiter.LimitType.TYPE_COUNT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 99 && data != null) {
                List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectedPhotos != null) {
                    for (int i = 0; i < selectedPhotos.size(); i++) { //添加上路径前面的"file:///" 前缀标识
                        // picList keeps every earlier pick, so each new batch is appended and
                        // selectedPicList is then replaced with the whole accumulated list.
                        picList.add("file:///" + selectedPhotos.get(i));
                    }
                    selectedPicList.clear();
                    selectedPicList.addAll(picList);
                    agentRepairsAdapter.setDataList(selectedPicList);
                    agentRepairsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //查看大图
    public void lookBigPic(ArrayList<String> list, int position) {
        // Passes the whole list and the tapped index so the viewer can open at that photo.
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", list);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        // Restores the form state and then closes the screen, so a failed submit ends this
        // activity.
        dismissProgress();
        btnCommit.setEnabled(true);
        ToastUtils.showToast(msg);
        ActivityUtils.hideKeyboard(this);
        finish();
    }

    public String getRepairCode() {
        // Null when the launching intent supplied no "repairCode" extra.
        return getIntent().getStringExtra("repairCode");
    }

    public String getCannotDoRepairDesc() {
        return cannotDealReason;
    }

    @Override
    public void onSubmitSuccess() {
        dismissProgress();
        btnCommit.setEnabled(true);
        ToastUtils.showToast("");
        ActivityUtils.hideKeyboard(this);
        finish();

    }

    public void showProgress() {
        // The dialog is kept in a field so dismissProgress can close it; the cancel listener only
        // dismisses the dialog and touches no submission state.
        dialog = AppDialogs.showWaitDialog(this, "", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, true);
    }

    public void dismissProgress() {
        // Does nothing when no dialog was shown or it was already cancelled.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showImageUrls(String imageUrls) {
        // Second step of the photo path: the URL string from the upload is submitted together with
        // the stored reason and the repair code.
        mPresenter.cannotDoRepair(getRepairCode(), getCannotDoRepairDesc(), imageUrls);
    }

    /**
     * 获取上传的图片信息，规整完毕后开始跟其他信息一起提交
     */
    public void getImageMaps() {
        // Clearing first makes a new commit after an earlier attempt count compressed files from
        // zero.
        newFileList.clear();
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < selectedPicList.size(); i++) {
            // Strips the prefix added in onActivityResult to get plain file paths for compression.
            imageList.add(selectedPicList.get(i).replace("file:///", ""));
        }

        compressMore(imageList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //用于待维修列表刷新数据
        EventBus.getDefault().post(new MessageEvent(null, "refreshTheRepairList"));
        // Posted on every destroy, whether or not the submit succeeded.
        EventBus.getDefault().post(new MessageEvent(null, "closeTheRepairDetail"));
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void compressFileComplete() {
        // Builds the upload only once every selected photo has a compressed file.
        if (newFileList.size() == selectedPicList.size()) {
            Map<String, RequestBody> imageMaps = new HashMap<>();
            for (int j = 0; j < newFileList.size(); j++) {
                File file = newFileList.get(j);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The index prefix keeps keys distinct when two files share a name, which a
                // HashMap would otherwise overwrite. The embedded quotes mean that, inside a
                // quoted form-data name, the header also carries a filename; for example, index 0
                // and a.jpg give 0image"; filename="a.jpg.
                imageMaps.put(j + "image\"; filename=\"" + file.getName(), requestBody);
            }
            mPresenter.uploadImages(imageMaps);
        }
    }

    /**
     * 逐张压缩图片，上一张压缩成功后再压缩下一张，全部压缩完成后上传。
     */
    private void compressMore(final List<String> images) {
        // Holds the compressions still to run; each success pops and posts the next, so only one
        // Luban job runs at a time.
        final LinkedList<Runnable> tasks = new LinkedList<>();
        // Bound to the calling thread's looper, which is the main thread when this is reached from
        // the commit click, so each task starts there.
        final Handler handler = new Handler();

        class CompressTask implements Runnable {

            String path;

            CompressTask(String path) {
                this.path = path;
            }

            @Override
            public void run() {

                Luban.with(CannotDealActivity.this).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        newFileList.add(file);

                        if (!tasks.isEmpty()) {
                            Runnable runnable = tasks.pop();
                            handler.post(runnable);
                        } else {
                            // When the queue is empty and every photo has a result, the upload
                            // begins; for example, with three photos, the third success finds no
                            // task left and newFileList holds 3.
                            if (newFileList.size() == selectedPicList.size()) {
                                compressFileComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression ends the chain: no further task is posted, and only
                        // the commit button is re-enabled.
                        btnCommit.setEnabled(true);
                    }
                }).launch();
            }
        }

        for (String image : images) {
            tasks.add(new CompressTask(image));
        }
        // images must not be empty, because pop on an empty LinkedList throws
        // NoSuchElementException; getImageMaps is reached only when photos are selected.
        handler.post(tasks.pop());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheLayout(String msg) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_cannot_deal;
    }

}
