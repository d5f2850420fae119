/*
 * Collects and submits a temporary fee for one room. The room comes in as intent extras; the user
 * picks a charge subject from a list loaded for that room, a billing month, start and end dates,
 * optional meter readings, an amount due and a remark. initData binds the views, reads the extras
 * and wires every listener, and loadChargesSubject fills chargesSubjectBean, which the subject
 * picker needs. Submitting checks the fields in a fixed order, stops at the first failure with a
 * toast, then calls AddTemporaryBillModel.saveBillByCycle. Rechoosing a room returns through
 * onActivityResult, which clears the subject state and reloads the subjects.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.input.NumberInputWatcher;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.ChargesSubjectBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;

import org.greenrobot.eventbus.EventBus;

public class AddTempFeeAddMsgActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_BottomLine)
    View vBottomLine;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_rechoose)
    TextView tvRechoose;
    @BindView(R.id.tv_shoufeikemu)
    TextView tvShoufeikemu;
    @BindView(R.id.tv_jifeizhouqi)
    TextView tvJifeizhouqi;
    @BindView(R.id.tv_kaishishijian)
    TextView tvKaishishijian;
    @BindView(R.id.tv_jieshushijian)
    TextView tvJieshushijian;
    @BindView(R.id.et_yingshoujine)
    EditText etYingshoujine;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_max_count)
    TextView tvMaxCount;

    @BindView(R.id.et_lastNumber)
    EditText etLastNumber;
    @BindView(R.id.et_currentNumber)
    EditText etCurrentNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;

    /**
     * Request code given to startActivityForResult for rechoosing the room; onActivityResult acts
     * only on this code.
     */
    private static final int ISRECHOOSEROOM=1;//是否重选房间

    /**
     * roomId is the room whose subjects are loaded and whose id is sent with the save; roomName is
     * shown in tvRoom, and roomName and roomCode are forwarded to the success screen.
     */
    String roomName;
    String roomId;
    String roomCode;
    /**
     * Stays null until a subject load for the current room succeeds, and is reset to null on
     * rechoose; the subject click checks it before opening the picker.
     */
    private ChargesSubjectBean chargesSubjectBean;
    private AddTemporaryBillModel addTemporaryBillModel;
    /**
     * Subject picked in the picker; null before a pick and after a rechoose, and submit reads its
     * meter flag only when it is non-null.
     */
    private ChargesSubjectBean.ResultBean selectbean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_temp_fee_add_msg;
    }

    @Override
    protected void initData() {

        // Must run first, because every later line touches bound view fields.
        ButterKnife.bind(this);
        tvTitle.setText("添加临时费用");
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        roomCode = getIntent().getStringExtra("roomCode");
        tvRoom.setText(roomName);
        // The remark is capped at 200 through EditTextLimiter, which is given tvCount to show the
        // count.
        etBeizhu.addTextChangedListener(new EditTextLimiter(etBeizhu, tvCount, 200, this, EditTextLimiter.LimitType.TYPE_COUNT));

        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gDrawable.setColors(new int[]{Color.parseColor("#F67636"), Color.parseColor("#FB6920")});
        float radius = DensityUtil.dp2px(this, 20.0F);
        // The radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the two left corners are rounded, by 20dp.
        gDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        tvRechoose.setBackground(gDrawable);

        //重选房间
        tvRechoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens with isRechoose true; its RESULT_OK reply carries roomName and
                // roomId back to onActivityResult.
                startActivityForResult(new Intent(AddTempFeeAddMsgActivity.this,AddTempFeeChooseRoomActivity.class).putExtra("isRechoose",true),ISRECHOOSEROOM);
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created before loadChargesSubject, which calls into it.
        addTemporaryBillModel = new AddTemporaryBillModel();
        //获取收费科目
        loadChargesSubject();

        //选择收费科目
        tvShoufeikemu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null while the first load is pending, if it failed, or after a rechoose until
                // the new load returns.
                if (chargesSubjectBean == null) {
                    ToastUtils.showToast("加载失败，请检查网络");
                    return;
                }
                hideKeyboard();
                OptionPicker.show(AddTempFeeAddMsgActivity.this, chargesSubjectBean.getResult(), new OptionPicker.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View v, int position) {
                        // position indexes the same list that was handed to the picker, so it
                        // picks the matching bean.
                        selectbean=chargesSubjectBean.getResult().get(position);
                        tvShoufeikemu.setText(selectbean.getPickerViewText());
                        // The tag, not the text, holds the subject id; submit checks the tag and
                        // sends it as the subject.
                        tvShoufeikemu.setTag(selectbean.getPickerViewId());
                        // 有抄表启用时，显示抄表设置
                        if ("1".equals(selectbean.getIsReadingMeter())) {
                            llNumber.setVisibility(View.VISIBLE);
                        } else {
                            llNumber.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        //选择计费周期
        tvJifeizhouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The month is stored as text in yyyy-MM form and sent exactly as shown.
                OptionPicker.show(AddTempFeeAddMsgActivity.this, TimePickerView.TimeType.YEAR_MONTH, "yyyy-MM",
                        new OptionPicker.DateSelectListener() {
                            @Override
                            public void onDateSelected(String timeStr) {
                                tvJifeizhouqi.setText(timeStr);
                            }
                        });
            }
        });

        //选择开始时间
        tvKaishishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                OptionPicker.show(AddTempFeeAddMsgActivity.this, TimePickerView.TimeType.YEAR_MONTH_DAY, "yyyy-MM-dd",
                        new OptionPicker.DateSelectListener() {
                            @Override
                            public void onDateSelected(String timeStr) {
                                tvKaishishijian.setText(timeStr);
                            }
                        });
            }
        });

        //选择结束时间
        tvJieshushijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                OptionPicker.show(AddTempFeeAddMsgActivity.this, TimePickerView.TimeType.YEAR_MONTH_DAY, "yyyy-MM-dd",
                        new OptionPicker.DateSelectListener() {
                            @Override
                            public void onDateSelected(String timeStr) {
                                tvJieshushijian.setText(timeStr);
                            }
                        });
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the tag, because a rechoose clears both text and tag and only the tag
                // carries the id.
                if (tvShoufeikemu.getTag() == null||TextUtils.isEmpty(tvShoufeikemu.getTag().toString())) {
                    ToastUtils.showToast("请选择收费科目");
                    return;
                }

                if (TextUtils.isEmpty(tvJifeizhouqi.getText().toString())) {
                    ToastUtils.showToast("请选择计费周期");
                    return;
                }
                if (TextUtils.isEmpty(tvKaishishijian.getText().toString())) {
                    ToastUtils.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvJieshushijian.getText().toString())) {
                    ToastUtils.showToast("请选择结束时间");
                    return;
                }

                // Meter readings are required and compared only for a subject flagged "1";
                // otherwise both fields are still sent as whatever text they hold.
                if (selectbean!=null
                        && "1".equals(selectbean.getIsReadingMeter())) {
                    if (TextUtils.isEmpty(etLastNumber.getText().toString())) {
                        ToastUtils.showToast("请输入上次读数");
                        return;
                    }

                    if (TextUtils.isEmpty(etCurrentNumber.getText().toString())) {
                        ToastUtils.showToast("请输入本次读数");
                        return;
                    }

                    // Compared as whole numbers: last 120 and current 100 is rejected, while equal
                    // readings pass.
                    if(Long.parseLong(etCurrentNumber.getText().toString()) < Long.parseLong(etLastNumber.getText().toString())){
                        ToastUtils.showToast("本次读数不能小于上次读数");
                        return;
                    }
                }

                if (TextUtils.isEmpty(etYingshoujine.getText().toString())) {
                    ToastUtils.showToast("请输入应收金额");
                    return;
                }
                // Zero passes and only a negative amount is rejected, so a fee of "0" can be
                // saved.
                if(Double.parseDouble(etYingshoujine.getText().toString())<0){
                    ToastUtils.showToast("应收金额不能小于0");
                    return;
                }
                // The wait dialog is dismissed in both the success and the error path.
                showCommenWaitDialog();
                //新增临时账单
                addTemporaryBillModel.saveBillByCycle(AddTempFeeAddMsgActivity.this,
                        tvShoufeikemu.getTag().toString(),
                        tvJifeizhouqi.getText().toString(),
                        tvKaishishijian.getText().toString(),
                        tvJieshushijian.getText().toString(),
                        etLastNumber.getText().toString(),
                        etCurrentNumber.getText().toString(),
                        etYingshoujine.getText().toString(),
                        etBeizhu.getText().toString(),
                        roomId,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // The response body is cast but not inspected; any onSuccess
                                // counts as saved.
                                handleSaveResult((ResponseBean) result);

                            }

                            public void handleSaveResult(ResponseBean result) {
                                dismissCommenWaitDialog();
                                // Posted on the default EventBus so that MessageEvent subscribers
                                // learn that a fee was added.
                                EventBus.getDefault().post(new MessageEvent("AddTempFeeSuccess", "AddTempFeeAddMsgActivity"));
                                startActivity(new Intent(AddTempFeeAddMsgActivity.this,AddTempFeeSuccessActivity.class).putExtra("roomName",roomName).putExtra("roomId",roomId).putExtra("roomCode",roomCode));
                                // Finishing keeps Back on the success screen from returning to
                                // this filled-in form.
                                finish();
                            }
                            @Override
                            public void onError(String msg) {
                                // The form keeps its input, so the user can retry after the toast.
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(msg);
                            }
                        });

            }
        });

        etYingshoujine.addTextChangedListener(new NumberInputWatcher(etYingshoujine));
        etLastNumber.addTextChangedListener(new NumberInputWatcher(etLastNumber));
        etCurrentNumber.addTextChangedListener(new NumberInputWatcher(etCurrentNumber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base class's handling of other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        //重新选择房间
        if (requestCode == ISRECHOOSEROOM && resultCode == RESULT_OK) {
            roomName = data.getStringExtra("roomName");
            roomId = data.getStringExtra("roomId");
            tvRoom.setText(roomName);
            // Subjects are loaded per room, so the old list and the chosen subject are dropped;
            // this stops an old subject id from being sent with the new roomId.
            chargesSubjectBean = null;
            selectbean = null;
            tvShoufeikemu.setText("");
            tvShoufeikemu.setTag(null);
            llNumber.setVisibility(View.GONE);
            // Loads subjects for the new roomId; until it returns, the subject click shows the
            // network toast.
            loadChargesSubject();
        }
    }

    /** A reply for a room other than the one now chosen is dropped. */
    private void loadChargesSubject() {
        // roomId is captured when the request is sent: if room A is requested, the user switches
        // to B, and A's reply then arrives, the ids differ and A's list is not stored.
        final String requestedRoomId = roomId;
        addTemporaryBillModel.getChargesSubject(this, roomId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (TextUtils.equals(requestedRoomId, roomId)) {
                    setChargesSubjectBean((ChargesSubjectBean) result);
                }
            }
            // On failure chargesSubjectBean stays null, so tapping the subject field shows the
            // load-failed toast.
            @Override
            public void onError(String msg) {

            }
            // Writes the outer activity's field, not a field of this callback.
            public void setChargesSubjectBean(ChargesSubjectBean chargesSubjectBean) {
                AddTempFeeAddMsgActivity.this.chargesSubjectBean = chargesSubjectBean;
            }
        });
    }
}
