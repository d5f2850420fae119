/*
 * Uploads local files one after another and returns their addresses in input order, stopping at
 * the first failure. Public methods either compress images first, with compress walking the list
 * through Luban, or send files as they are. Every path ends in upload, which signs one token for
 * the whole batch and lets uploadNext recurse from each completion callback. Results pass through
 * the private Done interface and are then handed to an UploadCallback or to one of the three
 * listeners given to the four-argument constructor.
 */
package com.cylenex.employeemanager.newVersion.Utils;

import android.app.Activity;

import com.cylenex.yasinframe.config.AppConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 七牛上传：把本地文件逐个传到七牛（按列表顺序），全部成功后按同样顺序交回每个文件的地址。
 * 图片先用 Luban 压缩再传（uploadFiles(list, callback) / compressMore），其他文件原样上传。
 * 两种回调写法：UploadCallback（报修、设备模块），或构造时给的三个监听（工作模块，按 type 区分）。
 * 上传地址取自 AppConfig.HOST 所在的服务器，文件传完后在 HOST + "files/" + key 下可取。
 */
public class QiniuUploader {

    /** 七牛账号和空间（占位，部署时换成自己的） */
    private static final String ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_QINIU_SECRET_KEY";
    private static final String BUCKET = "YOUR_QINIU_BUCKET";
    /** 上传凭证有效期（秒） */
    private static final long TOKEN_SECONDS = 3600;

    /** uploadFiles(list, type, options) 的 type：1 图片，2 文件，3 视频 */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Used only as the context for Luban compression; the upload itself does not use it.
     */
    private final Activity activity;
    /**
     * These three are set only by the four-argument constructor. With the one-argument constructor
     * they stay null, so the type-based uploadFiles and compressMore need the four-argument form.
     */
    private FileUploadListener fileUploadListener;
    private ImageUploadListener imageUploadListener;
    private VideoUploadListener videoUploadListener;

    public QiniuUploader(Activity activity) {
        this.activity = activity;
    }

    public QiniuUploader(Activity activity, FileUploadListener fileUploadListener,
                         ImageUploadListener imageUploadListener, VideoUploadListener videoUploadListener) {
        this.activity = activity;
        this.fileUploadListener = fileUploadListener;
        this.imageUploadListener = imageUploadListener;
        this.videoUploadListener = videoUploadListener;
    }

    /**
     * 上传图片：先压缩，再上传
     */
    public void uploadFiles(List<String> paths, final UploadCallback callback) {
        // The compressed copies are uploaded, not the originals. Their order matches paths, so the
        // returned URLs line up with the caller's list.
        compress(paths, new Done() {
            @Override
            public void onDone(List<String> compressed) {
                uploadAll(compressed, callback);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * 原样上传（视频、录音、文件）；空列表直接回调 onComplete(空列表)
     */
    public void uploadAll(List<String> paths, final UploadCallback callback) {
        upload(paths, null, new Done() {
            @Override
            public void onDone(List<String> urls) {
                callback.onComplete(urls);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * 压缩图片后按图片上传，结果交给 ImageUploadListener
     */
    public void compressMore(ArrayList<String> paths) {
        compress(paths, new Done() {
            @Override
            public void onDone(List<String> compressed) {
                // Compressed images take the type-based path with TYPE_IMAGE, so success reaches
                // imageUploadListener.onImageUploaded.
                uploadFiles(compressed, TYPE_IMAGE, null);
            }

            @Override
            public void onFail(int code, String msg) {
                imageUploadListener.onImageUploadFailed(code, msg);
            }
        });
    }

    /**
     * 原样上传，结果按 type 交给构造时给的监听（1 图片，2 文件，3 视频）
     */
    public void uploadFiles(List<String> paths, final int type, UploadOptions options) {
        upload(paths, options, new Done() {
            @Override
            public void onDone(List<String> urls) {
                // Any type other than 1 or 3, including TYPE_FILE and unknown values, is reported
                // to fileUploadListener.
                if (type == TYPE_IMAGE) {
                    imageUploadListener.onImageUploaded(urls);
                } else if (type == TYPE_VIDEO) {
                    videoUploadListener.onVideoUploaded(urls);
                } else {
                    fileUploadListener.onFileUploaded(urls);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (type == TYPE_IMAGE) {
                    imageUploadListener.onImageUploadFailed(code, msg);
                } else if (type == TYPE_VIDEO) {
                    videoUploadListener.onUploadVideoFailed(code, msg);
                } else {
                    fileUploadListener.onFileUploadFailed(code, msg);
                }
            }
        });
    }

    /**
     * 逐个压缩；某张压缩失败时用原图
     */
    private void compress(List<String> paths, final Done done) {
        // The list is copied so that later changes to the caller's list cannot shift the index
        // compressNext reads.
        final List<String> source = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        final List<String> result = new ArrayList<>();
        compressNext(source, result, done);
    }

    /**
     * result.size() is the index of the next image, so images are compressed one at a time and in
     * order. For three paths the calls run for index 0, 1 and 2, then onDone gets three entries.
     */
    private void compressNext(final List<String> source, final List<String> result, final Done done) {
        if (result.size() >= source.size()) {
            done.onDone(result);
            return;
        }
        final String path = source.get(result.size());
        Luban.with(activity).load(new File(path)).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                result.add(file.getAbsolutePath());
                compressNext(source, result, done);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the original path is kept, so the output has one entry per input and
                // the index stays aligned.
                result.add(path);
                compressNext(source, result, done);
            }
        }).launch();
    }

    private void upload(List<String> paths, UploadOptions options, Done done) {
        // A null or empty list finishes at once with an empty result, before any token is built or
        // connection made.
        List<String> source = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        if (source.isEmpty()) {
            done.onDone(new ArrayList<String>());
            return;
        }
        String token;
        try {
            // Built once per batch, so every file in a long batch uses the deadline set when the
            // batch started.
            token = uploadToken();
        } catch (GeneralSecurityException | JSONException e) {
            // Token errors use code -1, the same code used for a missing local file.
            done.onFail(-1, "上传凭证生成失败");
            return;
        }
        uploadNext(createUploadManager(), token, source, new ArrayList<String>(), options, done);
    }

    private void uploadNext(final UploadManager uploadManager, final String token, final List<String> source,
                            final List<String> urls, final UploadOptions options, final Done done) {
        // urls.size() is the index of the next file, as in compressNext. A failure reports only a
        // code and a message, so the addresses of files already uploaded are not passed on.
        if (urls.size() >= source.size()) {
            done.onDone(urls);
            return;
        }
        String path = source.get(urls.size());
        File file = new File(path);
        // A missing path or a directory stops the batch before anything is sent for that file.
        if (!file.isFile()) {
            done.onFail(-1, "文件不存在：" + path);
            return;
        }
        String name = file.getName();
        // The key is a 32-character hex UUID plus the text from the last dot of the name. For
        // example, "photo.jpg" keeps ".jpg", "a.tar.gz" keeps only ".gz", and a name without a dot
        // gets no extension. A fresh UUID keeps repeated uploads of the same name from sharing a
        // key.
        String key = UUID.randomUUID().toString().replace("-", "")
                + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    urls.add(downloadDomain() + key);
                    // The next file starts from inside this SDK callback, so each upload begins
                    // only after the previous one succeeds.
                    uploadNext(uploadManager, token, source, urls, options, done);
                } else {
                    // Reports the HTTP status code from ResponseInfo, with a fixed message when
                    // the SDK gives no error text.
                    done.onFail(info.statusCode, info.error == null ? "上传失败" : info.error);
                }
            }
        }, options);
    }

    /**
     * 上传主机：AppConfig.HOST 所在的服务器（主机名和端口）
     */
    private static UploadManager createUploadManager() {
        // When HOST names no port, port() returns the scheme default, 80 or 443, so the zone entry
        // always has the host:port form.
        HttpUrl host = HttpUrl.parse(AppConfig.HOST);
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.host() + ":" + host.port()}))
                .useHttps(host.isHttps())
                .build();
        return new UploadManager(configuration);
    }

    /**
     * 上传后文件的访问地址前缀
     */
    private static String downloadDomain() {
        return AppConfig.HOST + "files/";
    }

    /**
     * 七牛上传凭证：AccessKey:encodedSign:encodedPutPolicy
     */
    private static String uploadToken() throws GeneralSecurityException, JSONException {
        // The put-policy JSON is URL-safe Base64 encoded. That encoded text is signed with
        // HMAC-SHA1 under the secret key, and the signature is Base64 encoded the same way before
        // the three parts are joined with colons.
        Charset utf8 = Charset.forName("UTF-8");
        JSONObject putPolicy = new JSONObject();
        putPolicy.put("scope", BUCKET);
        // deadline is an absolute time in Unix seconds. A token built at second 1000 stays valid
        // until second 4600.
        putPolicy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        String encodedPolicy = UrlSafeBase64.encodeToString(putPolicy.toString().getBytes(utf8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(utf8), "HmacSHA1"));
        String encodedSign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes(utf8)));
        return ACCESS_KEY + ":" + encodedSign + ":" + encodedPolicy;
    }

    /**
     * Internal result channel shared by compression and upload; each public method adapts it to
     * its own callback style.
     */
    private interface Done {
        void onDone(List<String> result);

        void onFail(int code, String msg);
    }

    /**
     * 上传结果。失败时依次转给 onFailure、onUploadError、onError3，重写其中任一个即可。
     */
    public abstract static class UploadCallback {

        public abstract void onComplete(List<String> urls);

        /**
         * Each default only forwards to the next link, and the last one does nothing. Overriding
         * one link stops the later links from being called unless the override calls super.
         * Overriding none drops the failure.
         */
        public void onError(int code, String msg) {
            onFailure(code, msg);
        }

        public void onFailure(int code, String msg) {
            onUploadError(code, msg);
        }

        public void onUploadError(int code, String msg) {
            onError3(code, msg);
        }

        public void onError3(int code, String msg) {
        }
    }

    public interface FileUploadListener {
        void onFileUploaded(List<String> urls);

        void onFileUploadFailed(int code, String msg);
    }

    public interface ImageUploadListener {
        void onImageUploaded(List<String> urls);

        void onImageUploadFailed(int code, String msg);
    }

    public interface VideoUploadListener {
        void onVideoUploaded(List<String> urls);

        void onUploadVideoFailed(int code, String msg);
    }
}
