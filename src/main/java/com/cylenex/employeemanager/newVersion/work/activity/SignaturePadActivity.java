/*
 * Captures a handwritten signature, saves it as a JPEG in the public Pictures folder, uploads it,
 * and records it against a work order. The title, signature type and work-order code arrive as
 * intent extras in initData. On save, the flow is: storage permission check, write the JPEG
 * locally, upload the file with QiniuUploader, then EqModel.saveSignInfo with the first uploaded
 * entry. A success returns that entry to the caller under "signature_imagePath" and closes the
 * screen. A wait dialog covers the whole chain, and every failure branch dismisses it and shows a
 * toast.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.Utils.QiniuUploader;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class SignaturePadActivity extends BaseActivity {

    /**
     * Package-private so the generated SignaturePadActivity_ViewBinding can assign them; they stay
     * null until ButterKnife.bind runs in initData.
     */
    SignaturePad signaturePad;
    Button clearButton;
    Button saveButton;
    LinearLayout buttonsContainer;
    TextView tvLeft;
    TextView tvTitle;

    /**
     * Reused across saves; it is cleared before each upload so it holds exactly one path, the
     * latest local JPEG.
     */
    private List<String> signature_path_list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_25_repair_signature_pad;
    }

    @Override
    protected void initData() {
        // Must run before any view field below is touched, or every listener registration would
        // throw a NullPointerException.
        ButterKnife.bind(this);

        // These locals are captured by the anonymous callbacks further down; a missing extra
        // becomes null and is passed on to saveSignInfo unchanged.
        String intentTitle = getIntent().getStringExtra("title");
        String intentSignature_type = getIntent().getStringExtra("signature_type");
        String intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");
        tvTitle.setText(intentTitle);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignaturePadActivity.this.finish();
            }
        });

        // Save and clear are enabled only while the pad holds strokes; clearing the pad disables
        // both again, so an empty pad cannot be uploaded through the button.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                saveButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        // Each click starts the full chain again and writes a new timestamped file, because
        // nothing is cached between attempts.
        saveButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RxPermissions requester = new RxPermissions(SignaturePadActivity.this);
                // RxPermissions emits a single Boolean here, true only when both storage
                // permissions are granted.
                requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The dialog is opened before the disk write, so each exit
                                    // path below has to dismiss it.
                                    showCommenWaitDialog();
                                    Bitmap localBitmap = signaturePad.getSignatureBitmap();
                                    String storagePath = addJpgSignatureToGallery(localBitmap);
                                    // addJpgSignatureToGallery returns an empty string when the
                                    // write fails, which sends control to the local-save-failed
                                    // toast instead of the upload.
                                    if (!TextUtils.isEmpty(storagePath)) {
                                        signature_path_list.clear();
                                        signature_path_list.add(storagePath);

                                        QiniuUploader qiniuUploader = new QiniuUploader(SignaturePadActivity.this);
                                        // The server step uses only list.get(0), the first entry
                                        // the uploader reports, and the same entry is handed back
                                        // to the caller as the result.
                                        qiniuUploader.uploadFiles(signature_path_list, new QiniuUploader.UploadCallback() {
                                            @Override
                                            public void onComplete(final List<String> list) {
                                                //调用签名上传逻辑
                                                new EqModel().saveSignInfo(SignaturePadActivity.this, intentWorkorderCode, intentSignature_type, list.get(0), new ResultCallback() {
                                                    @Override
                                                    public void onSuccess(Object result) {
                                                        handleSaveResult((ResponseBean) result);
                                                    }

                                                    // The response body is not read; reaching onSuccess
                                                    // alone dismisses the dialog, sets RESULT_OK and
                                                    // finishes.
                                                    public void handleSaveResult(ResponseBean result) {
                                                        dismissCommenWaitDialog();
                                                        setResult(RESULT_OK, new Intent().putExtra("signature_imagePath", list.get(0)));
                                                        SignaturePadActivity.this.finish();
                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                        dismissCommenWaitDialog();
                                                        ToastUtils.showToast(message);
                                                    }
                                                });
                                            }

                                            // An upload error keeps the screen open with the
                                            // signature intact, so the user can press save again.
                                            @Override
                                            public void onError(int i, String s) {
                                                ToastUtils.showToast(s);
                                                dismissCommenWaitDialog();
                                            }
                                        });
                                    }else{
                                        dismissCommenWaitDialog();
                                        ToastUtils.showToast("本地签名保存失败");
                                    }
                                } else {
                                    // With permission denied, no dialog was opened, so nothing
                                    // needs dismissing here.
                                    ToastUtils.showToast("您未打开SD卡读取权限");
                                }
                            }
                        });
            }
        });

    }

    /**
     * The directory object is returned whether or not mkdirs succeeded; mkdirs also returns false
     * when the folder already exists, so a real failure surfaces only later as an IOException when
     * the file is written.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Copies the signature onto a new ARGB_8888 bitmap of the same size that is first filled with
     * white, then encodes it as JPEG at quality 80 on the 0–100 scale.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // JPEG has no alpha channel, so painting white first gives the stroke a defined white
        // background in the output.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        //  用来生成在文件中的图片文件
        OutputStream stream = new FileOutputStream(photo);
        //  将bitmap对象的数据写入到outputstream中
        //  下面的参数是说图片的质量是80%
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Returns the absolute path of the written file, or an empty string if any IOException occurs
     * while writing.
     */
    public String addJpgSignatureToGallery(Bitmap signature) {
        String sdPath = "";
        try {
            // Names the file after the current time in milliseconds, e.g. 1700000000000 gives
            // Signature_1700000000000.jpg; two saves in the same millisecond would target the same
            // name.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            // The scan broadcast lets the media store index the new file so it shows up in gallery
            // apps.
            scanMediaFile(photo);
            sdPath = photo.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sdPath;
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the SVG text next to the JPEGs with the same timestamp naming, scans it, and reports
     * true only if every write and close succeeded.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            // The writer uses the platform default charset to encode the SVG string.
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
