package com.cylenex.yasinframe.mvpframe.base;

import rx.subscriptions.CompositeSubscription;

/**
 * P层基类：持有 Model 与 View，mRxManager 收集订阅，解绑时统一取消
 *
 * @param <M> Model
 * @param <V> View
 */
public abstract class BasePresenter<M, V> {

    public M mModel;
    public V mView;
    public CompositeSubscription mRxManager = new CompositeSubscription();

    /**
     * 绑定 View 与 Model，然后调用 onStart
     */
    public void attachVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /**
     * 解绑：取消所有订阅
     */
    public void detachVM() {
        mRxManager.clear();
        mView = null;
        mModel = null;
    }

    public abstract void onStart();
}
