/*
 * Sends a knowledge-base search for a keyword. The keyword is wrapped into a request body under
 * the key "searchName", and the ApiService search call built through RetrofitClient returns an
 * Observable of the result to the caller.
 */
package com.cylenex.employeemanager.module.repository.model;

import io.reactivex.Observable;

import com.cylenex.employeemanager.module.repository.contract.RepositoryBaseView;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.SearchKnowledgeBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

public class RepositoryModelImpl implements RepositoryBaseView {
    /**
     * 根据关键字搜索知识库
     */
    public static Observable<SearchKnowledgeBean> searchKnowledge(String searchName){
        // Nothing here subscribes or picks threads, so the caller decides when the request runs
        // and on which schedulers.
        RequestBody body = NetUtils.buildRequestBody("searchName", searchName);
        return RetrofitClient.createService(ApiService.class)
                .searchKnowledge(body);
    }

}
