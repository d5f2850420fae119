/*
 * Shows one room's details. initData reads the roomId extra, binds the views, styles the status
 * badge and the edit button, then calls getRoomDetail. getRoomDetail fetches the room through
 * RoomModel while a wait dialog is shown. On success the result is kept in resultBean, and
 * showData turns its status and type codes into labels and fills in the counts; on error the
 * message is toasted. Clicks on the edit button and the four summary rows open other screens with
 * roomId or fields from resultBean, and refresh or payment-success message events refetch and
 * redraw the same views.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.proprietorBill.activity.RoomPaymentActivity;
import com.cylenex.employeemanager.newVersion.work.activity.WorkManageActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomDetailBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

/**
 * 房间详情页面
 */
public class RoomDetailActivity extends BaseActivity {
    /**
     * View references assigned by RoomDetailActivity_ViewBinding when ButterKnife.bind runs in
     * initData; they are null before that and again after unbind.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView tvRoomName;
    TextView tvRoomStatus;
    LinearLayout llEditRoom;
    TextView tvRoomNumber;
    TextView tvRoomJianzhumianji;
    TextView tvRoomJifeimianji;
    TextView tvRoomJiaofushijian;
    TextView tvRoomRuzhushijian;
    TextView tvRoomHuxing;
    TextView tvRoomFangxing;
    TextView tvRoomBeizhu;
    TextView tvRoomZhuhurenyuan;
    RelativeLayout rlRoomZhuhurenyuan;
    TextView tvRoomCheliangxinxi;
    RelativeLayout rlRoomCheliangxinxi;
    TextView tvRoomZhangdanxinxi;
    RelativeLayout rlRoomZhangdanxinxi;
    TextView tvRoomTousubaoxiu;
    RelativeLayout rlRoomTousubaoxiu;

    /**
     * Room key from the launching intent; sent with the detail request and forwarded to the
     * person, car, bill and work screens.
     */
    private String roomId;
    private RoomModel roomModel;
    /**
     * Last loaded detail, null until the first request succeeds and replaced on each refresh;
     * onClick reads it for the edit and bill screens.
     */
    RoomDetailBean.ResultBean resultBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_detail;
    }

    @Override
    protected void initData() {
        // Must run before any view field below is touched, since this call is what assigns them.
        ButterKnife.bind(this);
        roomId = getIntent().getStringExtra("roomId");
        tvTitle.setText("房间详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Badge outline: the 1dp stroke is converted to pixels, while the corner radius of 5 is
        // passed as raw pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtil.dp2px(this, 1), Color.parseColor("#FB6921")); // 描边
        drawable.setColor(getResources().getColor(R.color.white));// 填充色
        drawable.setCornerRadius(5);// 圆角效果
        tvRoomStatus.setBackground(drawable);

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int[] colors = new int[]{Color.parseColor("#FB6920"), Color.parseColor("#F67636")};//分别为开始颜色，结束颜色
        drawable1.setColors(colors);//设置颜色数组
        int i = DensityUtil.dp2px(this, 20);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so with
        // 20dp in i only the left corners are rounded and the right edge stays square.
        drawable1.setCornerRadii(new float[]{i, i, 0, 0, 0, 0, i, i});
        llEditRoom.setBackground(drawable1);

        // Loading starts only after the views are bound and styled, because showData writes into
        // them.
        getRoomDetail();

    }

    private void getRoomDetail() {
        // The model is created once and reused by later refreshes triggered from onMessageEvent.
        if (null == roomModel) {
            roomModel = new RoomModel();
        }
        showCommenWaitDialog();
        roomModel.roomDetail(this, roomId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                RoomDetailBean roomDetailBean = (RoomDetailBean) data;
                handleDetail(roomDetailBean);
            }

            public void handleDetail(RoomDetailBean roomDetailBean) {
                // The dialog is closed on both the success and the error path, so it does not stay
                // up after a reply.
                dismissCommenWaitDialog();
                resultBean = roomDetailBean.getResult();
                showData(resultBean);
            }

            @Override
            public void onError(String errorMsg) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(errorMsg);
            }
        });
    }


    /**
     * Single handler for every clickable row, wired up by the binding class; the branch is chosen
     * by the clicked view's id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_room:
                startActivity(new Intent(this, RoomDetailEditActivity.class)
                        .putExtra("resultBean", resultBean));
                break;
            case R.id.rl_room_zhuhurenyuan:
                startActivity(new Intent(this, RoomPersonActivity.class).putExtra("roomId", roomId));
                break;
            case R.id.rl_room_cheliangxinxi:
                startActivity(new Intent(this, RoomCarActivity.class).putExtra("roomId", roomId));
                break;
            case R.id.rl_room_zhangdanxinxi:
                // Passes the room info, comId and room number from the loaded detail along with
                // roomId, so this row depends on a finished load.
                startActivity(new Intent(this, RoomPaymentActivity.class)
                        .putExtra("roomName", resultBean.getRoomMap().getRoomInfo())
                        .putExtra("roomId", roomId)
                        .putExtra("comId", resultBean.getRoomMap().getComId())
                        .putExtra("roomCode", resultBean.getRoomMap().getRoomNo()));
                break;
            case R.id.rl_room_tousubaoxiu:
                startActivity(new Intent(this, WorkManageActivity.class).putExtra("roomId", roomId));
                break;
        }
    }

    void showData(RoomDetailBean.ResultBean resultBean) {
        tvRoomName.setText(resultBean.getRoomMap().getRoomInfo());
        // Status codes 1 to 4 map to self-use, let, vacant and not-let labels; any other code
        // leaves the label's previous text in place.
        switch (resultBean.getRoomMap().getRoomStatus()) {
            case "1":
                tvRoomStatus.setText("自用");
                break;
            case "2":
                tvRoomStatus.setText("出租");
                break;
            case "3":
                tvRoomStatus.setText("空置房");
                break;
            case "4":
                tvRoomStatus.setText("未租");
                break;
        }
        tvRoomNumber.setText(resultBean.getRoomMap().getRoomNo());
        tvRoomJiaofushijian.setText(resultBean.getRoomMap().getDeliveryTime());
        tvRoomHuxing.setText(resultBean.getRoomMap().getDoorType());


        // Type codes work the same way: for example "3" shows two rooms and one hall, and codes
        // outside 1 to 8 keep the old text.
        switch (resultBean.getRoomMap().getRoomType()) {
            case "1":
                tvRoomFangxing.setText("单房");
                break;
            case "2":
                tvRoomFangxing.setText("一房一厅");
                break;
            case "3":
                tvRoomFangxing.setText("两房一厅");
                break;
            case "4":
                tvRoomFangxing.setText("三房一厅");
                break;
            case "5":
                tvRoomFangxing.setText("三房两厅");
                break;
            case "6":
                tvRoomFangxing.setText("四房两厅");
                break;
            case "7":
                tvRoomFangxing.setText("五房两厅");
                break;
            case "8":
                tvRoomFangxing.setText("两房二厅");
                break;
        }
        // Areas are shown as received with a square-metre suffix, so 89.5 becomes 89.5㎡.
        tvRoomJianzhumianji.setText(resultBean.getRoomMap().getFloorArea() + "㎡");
        tvRoomJifeimianji.setText(resultBean.getRoomMap().getRoomArea() + "㎡");
        tvRoomRuzhushijian.setText(resultBean.getRoomMap().getStayTime());
        tvRoomBeizhu.setText(resultBean.getRoomMap().getNote());
        tvRoomZhuhurenyuan.setText(resultBean.getPersonCount() + "人");
        tvRoomCheliangxinxi.setText(resultBean.getCarCount() + "辆");
        // The colour is reset first so that a refresh which brings the count down to "0" clears
        // the red set by an earlier load.
        tvRoomZhangdanxinxi.setTextColor(Color.parseColor("#222222"));

       // The count is compared as the string "0"; any other value, for example "2", gives the red
       // text "2条待缴账单".
       if ("0".equals(resultBean.getPayCount())) {
            tvRoomZhangdanxinxi.setText("暂无待缴账单");
        } else {
            tvRoomZhangdanxinxi.setTextColor(Color.parseColor("#E61414"));
            tvRoomZhangdanxinxi.setText(resultBean.getPayCount() + "条待缴账单");
        }
        tvRoomTousubaoxiu.setText(resultBean.getRepairCount() + "条");
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Two senders trigger a reload: a refresh addressed to this screen and a successful room
        // fee payment; any other event is handled only by the base class.
        if ("RoomDetailActivity".equals(event.getCtrl())) {
            if ("refresh".equals(event.getMessage())) {
                getRoomDetail();
            }
        }
        if ("RoomFeePaySuccessActivity".equals(event.ctrl)) {
            if ("PaySuccess".equals(event.getMessage())) {
                getRoomDetail();
            }
        }
    }
}
