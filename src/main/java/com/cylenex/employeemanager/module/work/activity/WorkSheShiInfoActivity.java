/*
 * Shows one facility's details. initData binds the views, sets the screen title, makes the left
 * title-bar view close the screen, and copies ten values from the SheBeiInfoBean in the starting
 * intent into text views. A long press on the serial number copies it to the clipboard.
 * ButterKnife.bind searches the activity's window, so the layout must already be set when initData
 * runs.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.SheBeiInfoBean;
import com.cylenex.yasinframe.ui.BaseActivity;

public class WorkSheShiInfoActivity extends BaseActivity {
    @BindView(R.id.tv_equipName)
    TextView tv_equipName;
    @BindView(R.id.tv_serialNum)
    TextView tv_serialNum;
    @BindView(R.id.tv_orgName)
    TextView tv_orgName;
    @BindView(R.id.tv_equipSpec)
    TextView tv_equipSpec;
    @BindView(R.id.tv_equipModel)
    TextView tv_equipModel;
    @BindView(R.id.tv_equipArea)
    TextView tv_equipArea;
    @BindView(R.id.tv_posName)
    TextView tv_posName;
    @BindView(R.id.tv_equipMake)
    TextView tv_equipMake;
    @BindView(R.id.tv_supplierPhone)
    TextView tv_supplierPhone;
    @BindView(R.id.tv_receiveTime)
    TextView tv_receiveTime;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sheshiinfo;
    }

    @Override
    protected void initData() {
        // Creates WorkSheShiInfoActivity_ViewBinding against the activity's decor view, so it must
        // run before any bound field is read.
        ButterKnife.bind(this);

        tvTitle.setText("设施信息");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The intent must carry a SheBeiInfoBean under this key. The lines below dereference both
        // infoBean and getResult(), so a null for either throws a NullPointerException on the
        // first setText.
        SheBeiInfoBean infoBean = (SheBeiInfoBean) getIntent().getSerializableExtra("sheshiInfoBean");
        tv_equipName.setText(infoBean.getResult().getEquipName());
        tv_serialNum.setText(infoBean.getResult().getSerialNum());
        tv_orgName.setText(infoBean.getResult().getOrgName());

        tv_equipSpec.setText(infoBean.getResult().getEquipSpec());
        tv_equipModel.setText(infoBean.getResult().getEquipModel());
        tv_equipArea.setText(infoBean.getResult().getEquipArea());


        tv_posName.setText(infoBean.getResult().getPosName());
        tv_equipMake.setText(infoBean.getResult().getEquipMake());
        tv_supplierPhone.setText(infoBean.getResult().getSupplierPhone());
        tv_receiveTime.setText(infoBean.getResult().getReceiveTime());

        // A long press copies the trimmed serial number text, for example "  A12 " becomes "A12".
        tv_serialNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tv_serialNum.getText().toString().trim());
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }
}
