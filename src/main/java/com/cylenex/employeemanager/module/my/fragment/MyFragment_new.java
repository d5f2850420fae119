/*
 * Shows the signed-in employee's profile page: an avatar, name, position, three counters fetched
 * from the server, rows that open other screens, and a logout action. initView binds the views
 * through ButterKnife, paints the counters' header strip and wires the click handlers. onResume
 * then rereads the stored login info and, when it is present, fills the profile fields and calls
 * todayRepair. todayRepair posts the employee id and hands the reply to showContent, which writes
 * the three counters; a failed request writes "0" to each. The binder stored in unbinder is
 * released in onDestroyView.
 */
package com.cylenex.employeemanager.module.my.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.my.activity.AboutUsActivity;
import com.cylenex.employeemanager.module.my.activity.MyInfoActivity;
import com.cylenex.employeemanager.module.my.activity.MyScoresActivity;
import com.cylenex.employeemanager.module.my.activity.MySettingsActivity;
import com.cylenex.employeemanager.module.my.activity.MyShareActivity;
import com.cylenex.employeemanager.module.my.activity.MySuggestionsActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.TodayDoneBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

public class MyFragment_new extends BaseFragment {
    @BindView(R.id.iv_myIcon)
    ImageView ivMyIcon;
    @BindView(R.id.tv_myName)
    TextView tvMyName;
    @BindView(R.id.tv_myDuty)
    TextView tvMyDuty;
    @BindView(R.id.rl_myInfo)
    RelativeLayout rlMyInfo;
    @BindView(R.id.tv_repair_number)
    TextView tvRepairNumber;
    @BindView(R.id.tv_work_number)
    TextView tvWorkNumber;
    @BindView(R.id.tv_my_points)
    TextView tvMyPoints;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_my_suggest)
    LinearLayout llMySuggest;
    @BindView(R.id.ll_my_share)
    LinearLayout llMyShare;
    @BindView(R.id.ll_my_aboutus)
    LinearLayout llMyAboutus;
    @BindView(R.id.ll_my_setting)
    LinearLayout llMySetting;
    @BindView(R.id.ll_my_scores)
    LinearLayout llMyScores;
    @BindView(R.id.ll_repair_number)
    LinearLayout llRepairNumber;

    /**
     * Holds the binding returned by ButterKnife.bind in initView; onDestroyView calls unbind on
     * it, so initView must have run before the view is destroyed.
     */
    Unbinder unbinder;
    /**
     * Refreshed from LoginInfoManager on every onResume; when it is null, the profile fields and
     * counters keep whatever they showed before.
     */
    private LoginInfoBean loginInfoBean;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static MyFragment_new newInstance() {
        Bundle args = new Bundle();
        MyFragment_new fragment = new MyFragment_new();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_new;
    }

    /**
     * Binding must come first because every later statement here dereferences the view fields that
     * ButterKnife.bind fills.
     */
    @Override
    protected void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        GradientDrawable gd = new GradientDrawable();
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // A two-color, left-to-right gradient used only as the background of the repair-count
        // strip.
        int[] colors = {Color.parseColor("#FF560C"), Color.parseColor("#FB1F1F")};
        gd.setColors(colors);
        // The 5dp value, converted to pixels, serves as the corner radius below.
        int padding = DensityUtil.dpToPx(5);
        // only the top-left and top-right corners are rounded
        float[] radius = {padding, padding, padding, padding, 0, 0, 0, 0};
        // setCornerRadii reads eight values as x/y pairs for the top-left, top-right, bottom-right
        // and bottom-left corners, in that order.
        gd.setCornerRadii(radius);
        llRepairNumber.setBackground(gd);

        // Each row opens its screen with a plain Intent that carries no extras.
        rlMyInfo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), MyInfoActivity.class));
            }
        });
        llMyShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), MyShareActivity.class));
            }
        });
        llMySetting.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), MySettingsActivity.class));
            }
        });
        llMyAboutus.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });
        llMySuggest.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), MySuggestionsActivity.class));
            }
        });
        llMyScores.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getContext(), MyScoresActivity.class));
            }
        });
        // Logout goes through a confirmation dialog. The negative button has no listener, so it
        // only closes the dialog. The positive button dismisses the dialog before calling
        // EmployeeApplication.logout.
        tvLogout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("提示: ")
                        .setMessage("您确定要退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EmployeeApplication.getInstance().logout();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Runs on first display and again whenever the user returns from one of the launched screens.
     * As a result, edits made in MyInfoActivity appear, and the counters are requested afresh each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginInfoBean = LoginInfoManager.getInstance().getLoginInfo();

        if (loginInfoBean != null) {
            // The request starts before the avatar load; its reply arrives later and fills the
            // counters independently of the profile fields set below.
            todayRepair(loginInfoBean.getResult().getEmpId());
            // An empty image path falls back to the bundled default avatar; otherwise the path is
            // loaded, center-cropped, cut into a circle and faded in.
            Glide.with(this)
                    .load(TextUtils.isEmpty(loginInfoBean.getResult().getEmpImage()) ? R.drawable.image_default_avatar : loginInfoBean.getResult().getEmpImage())
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .crossFade()
                    .into(ivMyIcon);
            tvMyName.setText(loginInfoBean.getResult().getEmpName());
            tvMyDuty.setText(loginInfoBean.getResult().getPosName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The employee id is sent as the single "employeeId" field of the request body. The observable
     * is bound to this fragment's lifecycle through the base class, and the success reply is cast
     * to TodayDoneBean before display.
     */
    public void todayRepair(String employeeId) {

        RequestBody requestBody = NetUtils.createRequestBody("employeeId", employeeId);
        RetrofitClient.create(ApiService.class).getTodayRepair(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        showDoneBean((TodayDoneBean) response);
                    }

                    public void showDoneBean(TodayDoneBean todayDoneBean) {
                        showContent(todayDoneBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure shows zero for all three counters rather than leaving
                        // earlier values in place.
                        tvRepairNumber.setText("0");
                        tvWorkNumber.setText("0");
                        tvMyPoints.setText("0");
                    }
                });


    }

    /**
     * Each counter is capped for display: a non-empty value whose integer is above 9999 shows as
     * "9999+". For example, "12345" becomes "9999+", while "9999" and "42" are shown as they are.
     * An empty value skips the parse and is written unchanged.
     */
    public void showContent(TodayDoneBean todayDoneBean) {
        if (!TextUtils.isEmpty(todayDoneBean.getResult().getWkOrderCount()) && Integer.parseInt(todayDoneBean.getResult().getWkOrderCount()) > 9999) {
            tvRepairNumber.setText("9999+");
        } else {
            tvRepairNumber.setText(todayDoneBean.getResult().getWkOrderCount());
        }
        if (!TextUtils.isEmpty(todayDoneBean.getResult().getJobCount()) && Integer.parseInt(todayDoneBean.getResult().getJobCount()) > 9999) {
            tvWorkNumber.setText("9999+");
        } else {
            tvWorkNumber.setText(todayDoneBean.getResult().getJobCount());
        }
        if (!TextUtils.isEmpty(todayDoneBean.getResult().getScore()) && Integer.parseInt(todayDoneBean.getResult().getScore()) > 9999) {
            tvMyPoints.setText("9999+");
        } else {
            tvMyPoints.setText(todayDoneBean.getResult().getScore());
        }
    }
}
