/*
 * Shows the details of one equipment item and offers two ways onward: its repair list by position,
 * or a new repair request. newInstance stores the code, and initView binds the views, reads the
 * code back and wires both buttons. initData then asks EqModel for the record, and showEqInfo
 * writes it into the views. showEqInfo also keeps the organisation id as the community view's tag.
 * The position link later reads that tag.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqAddFixActivity;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqRepairListByPositionActivity;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.utils.ToastUtils;

public class EqDetailFragment extends BaseFragment {

    /**
     * These package-private fields are assigned by EqDetailFragment_ViewBinding during
     * ButterKnife.bind, and are null before bind and after unbind.
     */
    Unbinder unbinder;
    TextView tvName;
    TextView tvNum;
    TextView tvCommunity;
    TextView tvSpecification;
    TextView tvType;
    TextView tvRelation;
    TextView tvPosition;
    TextView tvDuty;
    TextView tvSupplier;
    TextView tvSupplierPhone;
    TextView tvReceiveTime;
    TextView tvPositionEnter;
    Button btnGoFix;

    private String eqCode;

    /**
     * Only qrcode goes into the arguments, under "eqCode"; the title parameter is not stored.
     */
    public static EqDetailFragment newInstance(String title, String qrcode) {
        Bundle args = new Bundle();
        args.putString("eqCode", qrcode);
        EqDetailFragment fragment = new EqDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_25_eq_detail;
    }

    @Override
    protected void initView(View view) {
        // Must run before the listeners below are set, because the view fields stay null until
        // binding assigns them.
        unbinder = ButterKnife.bind(this, view);

        // getArguments() is null for a fragment built without newInstance, so this line needs that
        // factory to have been used.
        eqCode = getArguments().getString("eqCode");

        tvPositionEnter.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Sends the position text shown on screen and the organisation id from the tag.
                // Before showEqInfo has run, the tag is null, so an empty string is sent instead.
                startActivity(new Intent(getActivity(), EqRepairListByPositionActivity.class)
                        .putExtra("getListFromPosition", tvPosition.getText().toString())
                        .putExtra("getListFromPositionOrgId", tvCommunity.getTag() != null ? tvCommunity.getTag().toString() : ""));
            }
        });
        btnGoFix.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The bean is built from the text currently on screen, not from the fetched
                // record. Tapping before the load finishes passes whatever the layout shows by
                // default.
                EqListBean.ResultBean.ListBean eqBean = new EqListBean.ResultBean.ListBean();

                eqBean.setEquipName(tvName.getText().toString());
                eqBean.setEquipId(tvNum.getText().toString());
                eqBean.setEquipModel(tvType.getText().toString());
                eqBean.setOrgId(tvCommunity.getText().toString());
                eqBean.setEquipArea(tvPosition.getText().toString());


                startActivity(new Intent(getActivity(), EqAddFixActivity.class)
                        .putExtra("eqBean", eqBean));
            }
        });
    }

    @Override
    public void initData() {
        // The fragment itself is passed along with the code; on success the result is cast to
        // EqInfoDetailBean, and on failure the error text is shown as a toast.
        new EqModel().getEqInfo(this, eqCode, new ResultCallback() {
            @Override
            public void onSuccess(Object s) {
                EqInfoDetailBean eqInfoDetailBean = (EqInfoDetailBean) s;

                showEqInfo(eqInfoDetailBean);

            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Every value comes from getResult(). The org id goes into the tag, not the text, so the
     * position link can send it without showing it.
     */
    private void showEqInfo(EqInfoDetailBean eqInfoDetailBean) {
        tvName.setText(eqInfoDetailBean.getResult().getEquipName());
        tvNum.setText(eqInfoDetailBean.getResult().getEquipId());
        tvCommunity.setText(eqInfoDetailBean.getResult().getOrgName());
        tvCommunity.setTag(eqInfoDetailBean.getResult().getOrgId());
        tvRelation.setText(eqInfoDetailBean.getResult().getFaName());
        tvType.setText(eqInfoDetailBean.getResult().getEquipModel());
        tvSpecification.setText(eqInfoDetailBean.getResult().getEquipSpec());
        tvPosition.setText(eqInfoDetailBean.getResult().getEquipArea());
        tvDuty.setText(eqInfoDetailBean.getResult().getPosName());
        tvSupplier.setText(eqInfoDetailBean.getResult().getEquipMake());
        tvSupplierPhone.setText(eqInfoDetailBean.getResult().getSupplierPhone());
        tvReceiveTime.setText(eqInfoDetailBean.getResult().getReceiveTime());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all bound view fields; calling it a second time would throw
        // IllegalStateException from the binding class.
        unbinder.unbind();
    }


}
