/*
 * Base fragment for MVP screens: it caches and reuses its inflated layout, binds views with
 * ButterKnife, and builds the presenter and model from its generic type arguments. Setup runs in a
 * fixed order inside onViewCreated: create presenter and model, then initUI, then attachVM when
 * the fragment is a BaseView, then getBundle, then initData. Lazy loading runs from
 * onActivityCreated when the fragment is already marked visible, and from setUserVisibleHint when
 * it becomes visible after its view exists. A single wait dialog is tracked through showProcess
 * and dismissProgress, and onDestroy closes it after detaching the presenter.
 */
package com.cylenex.yasinframe.mvpframe.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.cylenex.yasinframe.mvpframe.GenericTypeUtil;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.view.AppDialogs;

public abstract class MvpBaseFragment<T extends BasePresenter, E extends BaseModel> extends RxFragment {
    protected String TAG;// TAG
    protected Context mContext;
    protected View rootView;// 缓存Fragment view

    /**
     * While true, lifecycle and visibility changes are printed to standard output, prefixed with
     * TAG.
     */
    private boolean debugLifeCycler = true;// 打印fragment生命周期的日志

    protected Activity mActivity;// 调用该fragment所在的activity

    private Dialog dialog;

    public T mPresenter;//持有对应P的引用
    public E mModel; //同上

    /**
     * Set only on first inflation, because a reused rootView is not bound again.
     */
    Unbinder binder; //ButterKnife 解绑

   @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        //兼容低版本适配
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 the context is also stored from this overload; from 23 on it is stored
            // only by onAttach(Context).
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        // The host context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
    }

    //抽象当前布局id
    public abstract int getLayoutId();

    /**
     * 初始化页面对象
     * 将rootview做一个缓存,重复调用时复用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container there is nothing to attach to, so no view is returned and any cached
        // rootView is left untouched.
        if (container == null) {
            return null;
        }

        //如果rootview不为空,则移除该rootview
        if (rootView != null) {
            // A cached view can still hold its old parent after the previous view was torn down,
            // and Android refuses to add a view that already has a parent, so it is removed first.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView); //移除当前view
            }
        } else {
            // Inflated once and kept for the fragment's lifetime; later calls return this same
            // view instead of inflating again.
            rootView = inflater.inflate(getLayoutId(), null);
            binder = ButterKnife.bind(this, rootView); //添加butterknife
        }

        return rootView;
    }

    public  View getLayoutView(){
        return  null;
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first so a later setUserVisibleHint(true) can trigger lazy loading; nothing in this
        // class resets it to false.
        isViewCreated = true;  //view 已经创建成功
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // Until this runs TAG is null, so earlier log lines, such as those from
        // setUserVisibleHint, print null as the tag.
        TAG = this.getClass().getSimpleName();
        //创建泛型实例
        mPresenter = (T) GenericTypeUtil.getGenericClass(this, 0);
        mModel = (E) GenericTypeUtil.getGenericClass(this, 1);

        // initUI runs after the presenter and model exist but before attachVM, so code here sees
        // an unattached presenter.
        initUI(view, savedInstanceState);

        // A fragment that is not a BaseView still gets a presenter instance, but attachVM is not
        // called on it.
        if (this instanceof BaseView){ //MVP
            mPresenter.attachVM(this, mModel);
        }
        // getArguments returns null when no arguments were set, so getBundle overrides must accept
        // null.
        Bundle arguments = this.getArguments();
        getBundle(arguments);
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void initUI(View view, Bundle savedInstanceState);

    public void getBundle(Bundle bundle) {
    }


    public void initData() {

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if onViewCreated never ran, and the guard avoids a
        // NullPointerException in that case.
        if (mPresenter != null) {
            mPresenter.detachVM();
        }
        dismissProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (debugLifeCycler) {
            System.out.println(TAG + "：onActivityCreated");
        }
        // fragment对用户可见时尝试加载数据
        if (getUserVisibleHint()) {
            // Covers a fragment that is already visible when its activity is created. Nothing
            // records that a load has already happened, so this call and setUserVisibleHint can
            // both reach it.
            lazyLoadData();// 显式调用加载数据方法
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (debugLifeCycler) {
            System.out.println(TAG + "：onHiddenChanged --> hidden=" + hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (debugLifeCycler) {
            System.out.println(TAG + "：setUserVisibleHint --> isVisibleToUser=" + isVisibleToUser);
        }

        // Every switch to visible after the view exists loads again, so showing the fragment a
        // second time runs initLazyLoadData a second time.
        if (getUserVisibleHint()&&isViewCreated) {
            lazyLoadData();// 显式调用加载数据方法
        }
    }

    /**
     * These are not framework callbacks; isCurrentStart changes only when the caller invokes
     * onFragmentStart or onFragmentStop.
     */
    public void onFragmentStart() {
        if (debugLifeCycler) {
            System.out.println(TAG + "：onFragmentStart");
        }
        isCurrentStart = true;
    }

    public void onFragmentStop() {
        if (debugLifeCycler) {
            System.out.println(TAG + "：onFragmentStop");
        }

        isCurrentStart = false;
    }

    private boolean isCurrentStart = false;
    private boolean isViewCreated = false;

    /**
     * 显式调用加载数据方法
     */
    private void lazyLoadData() {
        initLazyLoadData();
    }

    /**
     * 供子类实现，用这个方法来加载数据
     */
    public void initLazyLoadData() {
        // The default body only logs; override it to load data when the fragment becomes visible.
        if (debugLifeCycler) {
            System.out.println(TAG + "：setUserVisibleHint --> lazyLoadData");
        }
    }

    /**
     * 输出logcat
     *
     * @param str 日志内容
     */
    public void showLog(String str) {
        Logger.d(str);
    }

    //加载中
    public void showProcess(String msg) {
        // A dialog still showing is dismissed first, so the dialog field holds the only one on
        // screen. The dialog can be cancelled, and cancelling dismisses it.
        dismissProgress();
        dialog = AppDialogs.showWaitDialog(mActivity, msg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, true);
    }
    public void dismissProgress() {
        // Only a showing dialog is dismissed. The reference is kept, so further calls do nothing
        // until showProcess replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
