/*
 * Declares the work-history paging contract. The model returns an Observable of AllJobGenreBean
 * for a page number given as a string, the presenter's addWorkHistory requests that page, and the
 * view receives the result through showContent.
 */
package com.cylenex.employeemanager.module.work.contract;

import io.reactivex.Observable;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;
import com.cylenex.yasinframe.mvpframe.data.entity.AllJobGenreBean;

public interface WorkContract {

    interface WorkModel extends BaseModel {
        Observable<AllJobGenreBean> addWorkHistory(String pageNum);
    }

    interface WorkView extends BaseView {
        void showContent(AllJobGenreBean allJobGenreBean);
    }

    abstract class WorkPresenter extends BasePresenter<WorkModel, WorkView> {
        protected abstract void addWorkHistory(String pageNum);
    }

}
