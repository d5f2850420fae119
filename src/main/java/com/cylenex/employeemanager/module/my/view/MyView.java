package com.cylenex.employeemanager.module.my.view;

import io.reactivex.Observable;

import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;
import com.cylenex.yasinframe.ui.BaseActivity;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * 意见反馈的数据接口：提交反馈文字与图片地址，上传反馈图片
 */
public interface MyView {

    /**
     * context is the feedback text; urlPaths the uploaded image URLs ("" when none).
     */
    Observable<ResponseBean> commitSuggestions(String context, String urlPaths);

    /**
     * Uploads the images; the stream is bound to the activity's lifecycle.
     */
    Observable<UploadImageBean> uploadImages(BaseActivity activity, Map<String, RequestBody> imagePaths);
}
