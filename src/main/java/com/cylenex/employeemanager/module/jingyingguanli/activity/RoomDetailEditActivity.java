/*
 * Shows one room's details for editing and sends the edited values back through RoomModel.
 * initData binds the views, reads the RoomDetailBean.ResultBean from the intent extra "resultBean"
 * and fills the screen through showData. Row clicks reach onClick. onClick opens either an option
 * picker built from fixed code lists (showChooseDialog) or a shared date picker
 * (showChooseTimeDialog). The values picked are kept in the ChooseResultBean_* fields and the text
 * views. The commit button calls updateRoom, which merges those picks with the original room
 * values, shows the wait dialog and closes the screen on success.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.FilterTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomDetailBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.DateUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are left package-private without annotations because
 * RoomDetailEditActivity_ViewBinding assigns them directly and routes clicks to onClick, so
 * renaming a field or changing its visibility means changing that class too.
 */
public class RoomDetailEditActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView tvRoomFangjianmingcheng;
    TextView tvRoomFangjianbianhao;
    TextView tvRoomJianzhumianji;
    TextView tvRoomJifeimianji;
    TextView tvRoomJiaofushijian;
    RelativeLayout rlJiaofushijian;
    TextView tvRoomRuzhushijian;
    RelativeLayout rlRuzhushijian;
    TextView tvRoomHuxing;
    RelativeLayout rlHuxing;
    TextView tvRoomFangxing;
    RelativeLayout rlFangxing;
    TextView tvRoomWuyezhuangtai;
    RelativeLayout rlWuyezhuangtai;
    EditText etNote;
    Button btnCommit;
    TextView tvCount;

    /**
     * Room passed in by the caller; it stays null when the extra is missing, and then showData and
     * updateRoom both return without doing anything.
     */
    RoomDetailBean.ResultBean resultBean;
    /**
     * Created lazily on the first commit and reused for later commits.
     */
    private RoomModel roomModel;


    /**
     * 选择时间common
     */
    private TimePickerView timePickerView;

    /**
     * Callback from showChooseTimeDialog carrying the chosen date already formatted as yyyy-MM-dd.
     */
    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }

    /**
     * 物业状态
     */
    private ArrayList<FilterTypeBean.ResultBean> roomStatusList;
    /**
     * The three showChooseDialog_* values (1, 2, 3) are the selector codes that showChooseDialog
     * compares against to pick a list, so they must stay distinct.
     */
    int showChooseDialog_roomStatus = 1;
    /**
     * Null until the user picks a status; updateRoom then falls back to the room's original code.
     */
    FilterTypeBean.ResultBean ChooseResultBean_wuyezhuangtai;

    /**
     * 户型
     */
    private ArrayList<FilterTypeBean.ResultBean> doorTypeList;
    int showChooseDialog_doorType = 2;
    FilterTypeBean.ResultBean ChooseResultBean_huxing;


    /**
     * 房型
     */
    private ArrayList<FilterTypeBean.ResultBean> roomTypeList;

    int showChooseDialog_roomType = 3;
    FilterTypeBean.ResultBean ChooseResultBean_fangxing;


    /**
     * Callback from showChooseDialog carrying the whole picked entry, so the caller can store its
     * type id and show its type name.
     */
    public interface TypeSelectListener {
        /**
         * 选择项
         *
         */
        void onTypeSelected(FilterTypeBean.ResultBean resultBean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_detail_edit;
    }

    @Override
    protected void initData() {
        // Must run before any view field is touched, since the fields are only assigned when the
        // binding is created.
        ButterKnife.bind(this);

        resultBean = (RoomDetailBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        tvTitle.setText("编辑房间");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs before the text-change listener is attached, so filling etNote here does not pass
        // through the limiter; that is why showData sets tvCount itself.
        showData(resultBean);


        // Caps the note at 200 by count and keeps tvCount updated as the user types.
        EditTextLimiter editTextLimiter = new EditTextLimiter(etNote, tvCount, 200, this, EditTextLimiter.LimitType.TYPE_COUNT);
        etNote.addTextChangedListener(editTextLimiter);
    }

    /**
     * 编辑房间
     */
    private void updateRoom() {
        // Without the original room there is no room id to update, so committing does nothing.
        if (null == resultBean) {
            return;
        }
        if (null == roomModel) {
            roomModel = new RoomModel();
        }
        // The wait dialog is dismissed in both onSuccess and onError, so every completed request
        // closes it.
        showCommenWaitDialog();
        // Dates are sent exactly as shown in the text views. Each type code uses the user's pick
        // if one exists and otherwise the room's original code. For example, if only the layout
        // was changed to "3", the request carries room type "3" with the original door type and
        // status.
        roomModel.updateRoom(this, resultBean.getRoomMap().getRoomId(),
                tvRoomJiaofushijian.getText().toString(),
                tvRoomRuzhushijian.getText().toString(),
                ChooseResultBean_huxing != null ? ChooseResultBean_huxing.getTypeId() : resultBean.getRoomMap().getDoorType(),
                ChooseResultBean_fangxing != null ? ChooseResultBean_fangxing.getTypeId() : resultBean.getRoomMap().getRoomType(),
                ChooseResultBean_wuyezhuangtai != null ? ChooseResultBean_wuyezhuangtai.getTypeId() : resultBean.getRoomMap().getRoomStatus(),
                etNote.getText().toString(),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse(
                                (ResponseBean) o
                        );
                    }

                    void handleResponse(ResponseBean responseBean) {
                        // Posted before finish so that a screen listening for "refresh" with
                        // "RoomDetailActivity" can reload the saved room.
                        EventBus.getDefault().post(new MessageEvent("refresh", "RoomDetailActivity"));
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(responseBean.getMsg());
                        finish();
                    }

                    // On failure the screen stays open with the user's edits intact, so the commit
                    // can be retried.
                    @Override
                    public void onError(String msg) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(msg);
                    }
                });
    }


    /**
     * Called by the binding class for the five picker rows and the commit button; other view ids
     * fall through the switch and are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wuyezhuangtai:
                // Each picker row gets its own listener that writes into that row's
                // ChooseResultBean_* field and label, so picks for different rows never overwrite
                // each other.
                showChooseDialog(showChooseDialog_roomStatus, new TypeSelectListener() {
                    @Override
                    public void onTypeSelected(FilterTypeBean.ResultBean resultBean) {
                        ChooseResultBean_wuyezhuangtai = resultBean;
                        tvRoomWuyezhuangtai.setText(resultBean.getTypeName());
                    }
                });
                break;
            case R.id.rl_huxing:
                showChooseDialog(showChooseDialog_doorType, new TypeSelectListener() {
                    @Override
                    public void onTypeSelected(FilterTypeBean.ResultBean resultBean) {
                        ChooseResultBean_huxing = resultBean;
                        tvRoomHuxing.setText(resultBean.getTypeName());
                    }
                });
                break;
            case R.id.rl_fangxing:
                showChooseDialog(showChooseDialog_roomType, new TypeSelectListener() {
                    @Override
                    public void onTypeSelected(FilterTypeBean.ResultBean resultBean) {
                        ChooseResultBean_fangxing = resultBean;
                        tvRoomFangxing.setText(resultBean.getTypeName());
                    }
                });
                break;

            // Both date rows share one picker instance; each click installs a listener for the row
            // that was clicked.
            case R.id.rl_jiaofushijian:
                showChooseTimeDialog(new TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        tvRoomJiaofushijian.setText(time);
                    }
                });
                break;
            case R.id.rl_ruzhushijian:
                showChooseTimeDialog(new TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        tvRoomRuzhushijian.setText(time);
                    }
                });
                break;
            case R.id.btn_commit:
                updateRoom();
                break;
        }
    }


    /**
     * 显示房间数据
     */
    void showData(RoomDetailBean.ResultBean dataBean) {
        // A missing room leaves every view at its layout default.
        if (dataBean == null) {
            return;
        }
        tvRoomFangjianmingcheng.setText(dataBean.getRoomMap().getRoomInfo());

        // Status codes "1" to "4" map to the same labels as roomStatusList; any other code leaves
        // the label unchanged.
        switch (dataBean.getRoomMap().getRoomStatus()) {
            case "1":
                tvRoomWuyezhuangtai.setText("自用");
                break;
            case "2":
                tvRoomWuyezhuangtai.setText("出租");
                break;
            case "3":
                tvRoomWuyezhuangtai.setText("空置房");
                break;
            case "4":
                tvRoomWuyezhuangtai.setText("未租");
                break;
        }
        tvRoomFangjianbianhao.setText(dataBean.getRoomMap().getRoomNo());
        tvRoomJiaofushijian.setText(dataBean.getRoomMap().getDeliveryTime());
        tvRoomRuzhushijian.setText(dataBean.getRoomMap().getStayTime());
        // The door type is shown as stored, because the door type list in showChooseDialog uses
        // the label itself as its id.
        tvRoomHuxing.setText(dataBean.getRoomMap().getDoorType());

        // Room type codes "1" to "8" mirror roomTypeList; an unknown code leaves the label
        // unchanged.
        switch (dataBean.getRoomMap().getRoomType()) {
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
        tvRoomJianzhumianji.setText(dataBean.getRoomMap().getFloorArea() + "㎡");
        tvRoomJifeimianji.setText(dataBean.getRoomMap().getRoomArea() + "㎡");
        etNote.setText(dataBean.getRoomMap().getNote());
        // Sets the counter to the initial note length by hand, because the limiter is not
        // listening yet; for example, a 12-character note shows "12".
        tvCount.setText(TextUtils.isEmpty(dataBean.getRoomMap().getNote()) ? "0" : dataBean.getRoomMap().getNote().length() + "");

    }

    /**
     * Builds the three fixed option lists the first time it is called, then keeps them for the
     * life of the activity.
     */
    void showChooseDialog(int choose, TypeSelectListener listener) {
        if (roomStatusList == null) {
            roomStatusList = new ArrayList<>();
            roomStatusList.add(new FilterTypeBean.ResultBean("1", "自用"));
            roomStatusList.add(new FilterTypeBean.ResultBean("2", "出租"));
            roomStatusList.add(new FilterTypeBean.ResultBean("3", "空置房"));
            roomStatusList.add(new FilterTypeBean.ResultBean("4", "未租"));
        }

        if (doorTypeList == null) {
            doorTypeList = new ArrayList<>();
            doorTypeList.add(new FilterTypeBean.ResultBean("一居室", "一居室"));
            doorTypeList.add(new FilterTypeBean.ResultBean("两居室", "两居室"));
            doorTypeList.add(new FilterTypeBean.ResultBean("三居室", "三居室"));
            doorTypeList.add(new FilterTypeBean.ResultBean("四居室", "四居室"));
            doorTypeList.add(new FilterTypeBean.ResultBean("五居室", "五居室"));
            doorTypeList.add(new FilterTypeBean.ResultBean("单间", "单间"));
            doorTypeList.add(new FilterTypeBean.ResultBean("复式", "复式"));
            doorTypeList.add(new FilterTypeBean.ResultBean("商铺", "商铺"));
        }
        if (roomTypeList == null) {
            roomTypeList = new ArrayList<>();
            roomTypeList.add(new FilterTypeBean.ResultBean("1", "单房"));
            roomTypeList.add(new FilterTypeBean.ResultBean("2", "一房一厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("3", "两房一厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("4", "三房一厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("5", "三房两厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("6", "四房两厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("7", "五房两厅"));
            roomTypeList.add(new FilterTypeBean.ResultBean("8", "两房二厅"));
        }

        // The choose value selects the list by comparison with the showChooseDialog_* codes; a
        // value matching none of them leaves the list null and passes null to OptionPicker.
        ArrayList<FilterTypeBean.ResultBean> resultBeanArrayList = null;
        if (choose == showChooseDialog_roomStatus) {
            resultBeanArrayList = roomStatusList;
        }
        if (choose == showChooseDialog_doorType) {
            resultBeanArrayList = doorTypeList;
        }
        if (choose == showChooseDialog_roomType) {
            resultBeanArrayList = roomTypeList;
        }
        // The local is copied into a final variable so the anonymous listener can capture it;
        // position indexes into this same list, so the picker and the lookup must use one list.
        final ArrayList<FilterTypeBean.ResultBean> finalResultBeanArrayList = resultBeanArrayList;
        OptionPicker.show(this, resultBeanArrayList, new OptionPicker.ItemSelectListener() {
            @Override
            public void onItemSelected(View v, int position) {
                if (null != listener) {
                    listener.onTypeSelected(finalResultBeanArrayList.get(position));
                }
            }

        });
    }

    /**
     * 通用选择日期
     */
    void showChooseTimeDialog(TimeSelectListener listener) {

        // The picker is created and configured once, starting at today's date with cyclic wheels,
        // and reused on every later click, so it keeps the last date shown rather than resetting.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.TimeType.YEAR_MONTH_DAY);
            timePickerView.setTime(new Date());
            timePickerView.setCyclic(true);
            timePickerView.setCancelable(true);
        }

        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The listener is replaced on every call, so only the row clicked most recently
                // receives the result.
                if (null != listener) {
                    listener.onTimeSelected(DateUtil.formatDateSafe(date, "yyyy-MM-dd"));
                }
            }
        });
        timePickerView.show();
    }
}
