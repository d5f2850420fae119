/*
 * Lets the user pick a room through three chained pickers (community, then building, then room)
 * and hands the choice on for a temporary fee bill. The community list loads once when the screen
 * opens. Each later list loads only after the level above it is picked, and its callback stores
 * the result in a field that the next picker reads. Picking a higher level clears every level
 * below it. OK sends roomName, roomId and roomCode either back to the caller as a result or
 * forward to AddTempFeeAddMsgActivity, depending on the isRechoose extra.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.BuildingByCommunityBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.CommunityByEmpIdBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomByBuildIdBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

/**
 * 账单 临时费用  选择临时栋房间
 */
public class AddTempFeeChooseRoomActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Shows the chosen community name and holds its comId in the tag. The building picker checks
     * this text to make the user pick a community first.
     */
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    /**
     * Shows the chosen building name and holds its buildId in the tag. It is emptied whenever a
     * different community is picked, and the room picker checks its text.
     */
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Text is the room's picker text and is also sent as roomCode. The tag holds the picker id
     * sent as roomId, and OK requires both.
     */
    @BindView(R.id.tv_room)
    TextView tvRoom;
    private AddTemporaryBillModel homeModel;
    /**
     * Community list from the single load in initData. It stays null until that call succeeds and
     * remains null if it fails, so tapping the community field then only shows the network toast.
     */
    private CommunityByEmpIdBean community;
    /**
     * Building list for the currently selected community. It is reset to null on every community
     * pick and refilled only when that pick's request succeeds.
     */
    private BuildingByCommunityBean building;
    /**
     * Room list for the currently selected building. It is reset on every community or building
     * pick and refilled by the room request's callback.
     */
    private RoomByBuildIdBean rooms;
    /**
     * Chooses what OK does: true returns the room to the caller with setResult; false opens the
     * next bill step.
     */
    private boolean isRechoose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_temp_fee;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        tvTitle.setText("选择资产");
        // Defaults to false when the extra is absent, as when AddTempFeeSuccessActivity's continue
        // button starts this screen.
        isRechoose = getIntent().getBooleanExtra("isRechoose", false);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTempFeeChooseRoomActivity.this.onBackPressed();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is checked as well as the text because every reset sets both to null. A
                // room counts as chosen only after the room picker has filled both.
                if (tvRoom.getTag() == null || TextUtils.isEmpty(tvRoom.getText().toString())) {
                    ToastUtils.showToast("请选择房间");
                } else {
                    if (isRechoose) {
                        // roomName joins the three labels with no separator: community "A",
                        // building "B" and room "101" give "AB101". roomId is the room tag's
                        // toString.
                        setResult(Activity.RESULT_OK, new Intent()
                                .putExtra("roomName", tvCommunity.getText().toString() + tvUnit.getText().toString() + tvRoom.getText().toString())
                                .putExtra("roomId", tvRoom.getTag().toString())
                                .putExtra("roomCode", tvRoom.getText().toString()));
                        finish();
                    } else {
                        // This screen is not finished here, so going back from the next step
                        // returns to it. It closes only through onMessageEvent once the bill is
                        // added.
                        startActivity(new Intent(AddTempFeeChooseRoomActivity.this
                                , AddTempFeeAddMsgActivity.class)
                                .putExtra("roomName", tvCommunity.getText().toString() + tvUnit.getText().toString() + tvRoom.getText().toString())
                                .putExtra("roomId", tvRoom.getTag().toString())
                                .putExtra("roomCode", tvRoom.getText().toString())
                        );
                    }

                }
            }
        });

        homeModel = new AddTemporaryBillModel();
        // The request starts as soon as the screen opens, but its result is only stored. No picker
        // opens until the user taps the community field.
        homeModel.getCommunityByEmpId(this, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                setCommunity((CommunityByEmpIdBean) t);
            }

            @Override
            public void onError(String msg) {
            }

            // Helper inside the anonymous callback that writes the activity's community field.
            public void setCommunity(CommunityByEmpIdBean t) {
                community = t;
            }

        });
        tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the bean and its result list must exist; otherwise the picker is not shown.
                if (community != null && community.getResult() != null) {
                    OptionPicker.show(AddTempFeeChooseRoomActivity.this, community.getResult(), new OptionPicker.ItemSelectListener() {
                        @Override
                        public void onItemSelected(View view, final int position) {
                            tvCommunity.setText(community.getResult().get(position).getComName());
                            tvCommunity.setTag(community.getResult().get(position).getComId());
                            // Clears the building and room levels so a building or room from the
                            // previous community can never be submitted with the new one.
                            tvUnit.setText(null);
                            tvUnit.setTag(null);
                            tvRoom.setText(null);
                            tvRoom.setTag(null);
                            building = null;
                            rooms = null;

                            // Asynchronous. Until onSuccess runs, building is null, so tapping the
                            // building field shows the network toast even while the request is
                            // still pending.
                            homeModel.getBuildingByCommunity(AddTempFeeChooseRoomActivity.this,
                                    community.getResult().get(position).getComId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object t) {
                                            setBuilding((BuildingByCommunityBean) t);
                                        }

                                        @Override
                                        public void onError(String msg) {
                                        }

                                        public void setBuilding(BuildingByCommunityBean t) {
                                            building = t;
                                        }

                                    });
                        }
                    });

                } else {
                    ToastUtils.showToast("数据加载失败，请检查网络");
                }
            }
        });
        tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order is enforced by label text: the building picker refuses to open while no
                // community name is shown.
                if (TextUtils.isEmpty(tvCommunity.getText().toString())) {
                    ToastUtils.showToast("请选择项目");
                } else if (building != null && building.getResult() != null) {
                    OptionPicker.show(AddTempFeeChooseRoomActivity.this, building.getResult(), new OptionPicker.ItemSelectListener() {
                        @Override
                        public void onItemSelected(View view, final int position) {
                            tvUnit.setText(building.getResult().get(position).getBuildName());
                            tvUnit.setTag(building.getResult().get(position).getBuildId());
                            // A new building invalidates the room, so both room label and tag and
                            // the cached room list are cleared before the new list is requested.
                            tvRoom.setText(null);
                            tvRoom.setTag(null);
                            rooms = null;

                            // The room list arrives asynchronously into rooms. Until it does, the
                            // room field shows the network toast.
                            homeModel.getRoomByBuildId(AddTempFeeChooseRoomActivity.this,
                                    building.getResult().get(position).getBuildId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object t) {
                                            setRooms((RoomByBuildIdBean) t);
                                        }

                                        @Override
                                        public void onError(String msg) {
                                        }

                                        public void setRooms(RoomByBuildIdBean t) {
                                            rooms = t;
                                        }

                                    });

                        }
                    });

                } else {
                    ToastUtils.showToast("数据加载失败，请检查网络");
                }
            }
        });
        tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room picker needs a building name on screen first. This is checked before
                // whether the room list has loaded.
                if (TextUtils.isEmpty(tvUnit.getText().toString())) {
                    ToastUtils.showToast("请选择楼栋");
                } else if (rooms != null && rooms.getResult() != null) {
                    OptionPicker.show(AddTempFeeChooseRoomActivity.this, rooms.getResult(), new OptionPicker.ItemSelectListener() {
                        @Override
                        public void onItemSelected(View view, final int position) {
                            tvRoom.setText(rooms.getResult().get(position).getPickerViewText());
                            // The picker id becomes the tag, and OK later sends it as roomId.
                            tvRoom.setTag(rooms.getResult().get(position).getPickerViewId());

                        }
                    });

                } else {
                    ToastUtils.showToast("数据加载失败，请检查网络");
                }
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Closes this chooser only for an event whose ctrl is "AddTempFeeAddMsgActivity" and whose
        // message is "AddTempFeeSuccess". Any other event is left to BaseActivity's handling
        // alone.
        if ("AddTempFeeAddMsgActivity".equals(messageEvent.getCtrl())) {
            if ("AddTempFeeSuccess".equals(messageEvent.getMessage())) {
                finish();
            }
        }
    }

}
