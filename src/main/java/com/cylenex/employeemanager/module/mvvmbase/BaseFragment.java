package com.cylenex.employeemanager.module.mvvmbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base for the app's page fragments. The layout comes from getLayoutRes; initView runs on the new
 * root view inside onCreateView, and initData runs once onCreateView has returned, so getView()
 * and anything a subclass binds in its own onCreateView are ready there. Being an RxFragment it
 * gives bindToLifecycle() to requests started from it.
 */
public abstract class BaseFragment extends RxFragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * The activity the fragment is attached to, set in onAttach.
     */
    protected Activity mActivity;

    /**
     * Screen width in pixels.
     */
    protected int mWidth;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Shows a modal wait dialog with the message; a second call only changes the message.
     */
    public void showProgress(String message) {
        if (mActivity == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    protected abstract void initData();
}
