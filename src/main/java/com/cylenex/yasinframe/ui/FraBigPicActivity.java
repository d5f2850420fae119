/*
 * Full-screen pager over image paths handed in through intent extras. Each page is a zoomable
 * PhotoView that closes the screen when tapped, and pages load through Glide, first from the small
 * list when given and then from the large one. Full-size paths starting with "http" show a
 * download button. After a storage permission check, a tap takes the file name from the URL and
 * starts a DownloadImageTask, whose result reaches the handler on the main thread. There savaImage
 * writes a JPEG under savePath, adds it to the media store and requests a media scan. Save
 * failures post 292, which shows a toast.
 */
package com.cylenex.yasinframe.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.utils.StatusBarUtil;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.photoview.PhotoView;
import com.cylenex.yasinframee.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 显示大图界面，可缩放，可左右滑动，网络图片可下载保存。
 */

public class FraBigPicActivity extends FraBaseActivity {

    private ViewPager vp_show_image;
    private TextView tv_position;
    /**
     * Extra key for the starting page index; a missing key reads as 0.
     */
    public static final String IMAGE_POSITION = "position";
    /**
     * Extra key for the full-size path list. Its size alone sets the page count.
     */
    public static final String IMAGE_LIST = "list";
    /**
     * Extra key for the thumbnail path list. It is read with the same page position as the full
     * list, so when given it must be at least as long.
     */
    public static final String IMAGE_LIST_SMALL = "smalllist";
    private int mImagePosition;
    private ArrayList<String> mImageList;       //大图的路径
    private ArrayList<String> mSmallImageList;  //小图的路径
    /**
     * Read once when the activity is constructed; every save goes to this directory.
     */
    private String savePath = ActivityUtils.getSavePath();
    /**
     * Name chosen by the latest download tap. DownloadImageTask copies it when it is constructed.
     */
    private String fileName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        StatusBarUtil.with(this).setTranslucentStatus(true).setLightNavigation(true).process();

        // initData may call finish, but onCreate still goes on to build the views and the adapter,
        // because finish only closes the activity later.
        initData();
        initView();
        initListener();


    }

    /**
     * 获取从上一个界面传递下来的图片索引位置，图片列表集合
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        mImagePosition = bundle.getInt(IMAGE_POSITION);
        mSmallImageList = bundle.getStringArrayList(IMAGE_LIST_SMALL);
        mImageList = bundle.getStringArrayList(IMAGE_LIST);
        // Finishes only when both lists are missing and, unlike the check above, does not return.
        // With only the small list, getCount gives 0 pages.
        if (null == mSmallImageList && null == mImageList) {
            finish();
        }
    }

    private void initView() {
        vp_show_image = (ViewPager) findViewById(R.id.vp_show_image);
        tv_position = (TextView) findViewById(R.id.tv_position);

    }

    private void initListener() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list yields an empty pager rather than an exception.
                return mImageList != null ? mImageList.size() : 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = LayoutInflater.from(FraBigPicActivity.this).inflate(R.layout.fragment_show_photo, container, false);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.enable();
                final ImageView downloadView = (ImageView) view.findViewById(R.id.iv_download);
                RelativeLayout rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
                // Loading starts before the page view is attached to the container.
                showImageLoading(position, photoView, rl_loading);
                container.addView(view);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The download button depends only on this page's full-size path. Local paths and
                // a missing list hide it.
                if (null != mImageList && mImageList.size() > 0) {
                    Logger.e(mImageList.get(position));
                    // Any path beginning with "http", "https" included, counts as remote.
                    if (mImageList.get(position).startsWith("http")) {
                        downloadView.setVisibility(View.VISIBLE);
                        //图片下载事件
                        downloadView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (!EasyPermissions.hasPermissions(FraBigPicActivity.this, perms)) {
                                    // When permission is missing, this click only requests it,
                                    // with code 10087. Nothing is downloaded until a later tap
                                    // finds the permission granted.
                                    EasyPermissions.requestPermissions(FraBigPicActivity.this, "需要访问手机存储权限！", 10087, perms);
                                } else {
                                    //具有权限
                                    Logger.e("点击下载");
                                    if (null != mImageList && mImageList.size() > 0) {
                                        // The name is the text after the last '/', e.g.
                                        // ".../a/b.jpg" gives "b.jpg". It is kept in a field
                                        // from which the download task takes it when created.
                                        fileName = mImageList.get(position).substring(mImageList.get(position).lastIndexOf("/") + 1);
                                        new DownloadImageTask().execute(mImageList.get(position));
                                    }
                                }
                            }
                        });
                    } else {
                        downloadView.setVisibility(View.GONE);
                    }
                } else {
                    //没有大图列表 不显示下载
                    downloadView.setVisibility(View.GONE);
                }
                // The returned view is the page's key object. isViewFromObject matches it by
                // identity, and destroyItem removes it.
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {

                return view == object;

            }
        };
        vp_show_image.setAdapter(adapter);
        // Jumps to the page without animation. It comes after setAdapter so that the page exists.
        vp_show_image.setCurrentItem(mImagePosition, false);
    }

    private void showImageLoading(int position, PhotoView photoView, RelativeLayout rl_loading) {
        String smallImagePath = null;
        //加载小图
        if (null != mSmallImageList && mSmallImageList.size() > 0) {
            smallImagePath = mSmallImageList.get(position);
        }
        // The full image is always loaded. Glide drops an earlier request for the same view, so a
        // thumbnail request made first does not keep the page from showing the full image.
        if (null != smallImagePath) {
            Glide.with(this)
                    .load(smallImagePath)
                    .thumbnail(0.1f)
                    .crossFade()
                    .into(photoView);
        }
        // With no small list, the only load for the page is the full image.
        loadLargeImage(position, photoView, rl_loading);
    }

    private void loadLargeImage(int position, final PhotoView photoView, final RelativeLayout rl_loading) {
        String mCurrentImagePath = null;
        //加载大图
        if (null != mImageList && mImageList.size() > 0) {
            mCurrentImagePath = mImageList.get(position);
        }
        // Without a full list, the thumbnail, if any, stays as the page's only image.
        if (null == mCurrentImagePath) {
            return;
        }

        Glide.with(this)
                .load(mCurrentImagePath)
                .thumbnail(0.1f)
                .crossFade()
                .into(photoView);
    }

    /**
     * 根据图片的url路径获得Bitmap对象
     */
    public Bitmap getImageInputStream(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // Only the connect step has the 6000 ms limit; reading the body uses the default.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            // A body that is not a decodable image gives null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any failure, since every exception in the block is caught and printed.
        return bitmap;
    }


    /**
     * 保存图片到指定路径
     */
    public void savaImage(Bitmap bm, String path, String fileName) {
        File dirs = new File(path);
        //判断文件夹是否存在
        if (!dirs.exists()) {
            // If the directory cannot be created, opening the stream below throws, and the catch
            // posts 292.
            dirs.mkdirs();
        }
        Logger.e("下载成功，文件路径是：" + dirs.getAbsolutePath());
        File file = new File(dirs, fileName);
        try {

            //写入文件
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // Always JPEG at quality 100, whatever the URL's extension. A null bitmap from a
                // failed fetch throws here; the finally still closes the stream, and the outer
                // catch posts 292.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            Logger.e("保存成功！");
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the failure through the handler and returns before the media store and
            // broadcast steps.
            handler.obtainMessage(292).sendToTarget();
            return;
        }
        try {
            //保存之后插入相册
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Same reporting for the media store insert, which throws FileNotFoundException when
            // the written file cannot be opened.
            handler.obtainMessage(292).sendToTarget();
            return;
        }
        // Asks the media scanner to index the saved file. The success toast follows only when
        // every step above has passed.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        Toast.makeText(getBaseContext(), "图片保存成功！", Toast.LENGTH_SHORT).show();
    }


    /**
     * The fetch runs off the main thread and keeps its result, with the file name, in the task.
     * onPostExecute runs on the main thread and posts 291, so the save happens through the
     * handler.
     */
    class DownloadImageTask extends AsyncTask<String, Integer, Void> {

        /**
         * The initializer runs at construction, so each task keeps the name from its own tap even
         * if a later tap changes fileName before it finishes.
         */
        private final String mName = fileName;
        private Bitmap mBitmap;

        @Override
        protected Void doInBackground(String... params) {
            return fetchBitmap(params);
        }

        protected Void fetchBitmap(String... param) {
            // Runs on the background thread; only the first parameter is used.
            mBitmap = getImageInputStream(param[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Message message = new Message();
            message.what = 291;
            // The task itself is sent, so the handler reads both the bitmap and the name from it.
            message.obj = this;
            handler.sendMessage(message);
        }
    }

    // 291: 图片下载完成，292: 图片保存失败
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity on the main thread, so this method runs
            // there. The file writing and media store work in savaImage therefore also run on the
            // main thread.
            if (msg.what == 291) {
                DownloadImageTask task = (DownloadImageTask) msg.obj;
                // A null bitmap is passed on unchanged and ends in the 292 path inside savaImage.
                savaImage(task.mBitmap, savePath, task.mName);

            } else if (msg.what == 292) {
                ToastUtils.showToast("图片保存失败,请稍后再试...");
            }
        }
    };


}
