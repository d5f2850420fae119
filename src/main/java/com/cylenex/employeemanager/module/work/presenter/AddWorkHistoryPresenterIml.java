/*
 * Presenter for the assigned-work list. It asks the model for a page, moves the work onto the
 * framework's schedulers, and ties it to the view's lifecycle when the view offers one. It then
 * sends the response, or the error message, back to the view. mModel and mView come from
 * WorkContract.WorkPresenter and must be attached before onStart runs, because onStart reads both
 * right away.
 */
package com.cylenex.employeemanager.module.work.presenter;

import io.reactivex.Observable;

import com.cylenex.employeemanager.module.work.contract.WorkContract;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.AllJobGenreBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AddWorkHistoryPresenterIml extends WorkContract.WorkPresenter {

    /**
     * The first page loads as soon as the view and model are attached.
     */
    @Override
    public void onStart() {
        addWorkHistory("1");
    }

    @Override
    public void addWorkHistory(String pageNum) {
        Observable<AllJobGenreBean> observable = mModel.addWorkHistory(pageNum)
                .compose(RxSchedulers.<AllJobGenreBean>applySchedulers());
        // A view with a lifecycle (the activity) ends the request when it is destroyed.
        if (mView instanceof LifecycleProvider) {
            observable = observable.compose(((LifecycleProvider<?>) mView).<AllJobGenreBean>bindToLifecycle());
        }
        // Each call starts its own subscription. Requests already running for other pages are not
        // cancelled, and each one calls showContent when it completes.
        observable.subscribe(new ApiObserver<AllJobGenreBean>() {
            @Override
            public void onSuccess(AllJobGenreBean allJobGenreBean) {
                mView.showContent(allJobGenreBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.showError(throwable.getMessage());
            }
        });
    }
}
