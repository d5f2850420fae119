/*
 * Connects AddTempFeeAddMsgActivity's view fields to the views in its layout and later releases
 * them. ButterKnife finds this class by name when the activity calls ButterKnife.bind(this). The
 * constructor looks up each id under the source view and casts the view to the field's type.
 * unbind clears the stored target and then every field, so a second call throws.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class AddTempFeeAddMsgActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as cleared.
     */
    private AddTempFeeAddMsgActivity target;

    /**
     * When binding an Activity, ButterKnife passes the window's decor view as source; each
     * lookup's description string names the field in the error raised for a missing or mistyped
     * view.
     */
    public AddTempFeeAddMsgActivity_ViewBinding(AddTempFeeAddMsgActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // Uses the untyped lookup because vBottomLine is declared as a plain View.
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_BottomLine, "field 'vBottomLine'");
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
        target.tvRechoose = Utils.findRequiredViewAsType(source, R.id.tv_rechoose, "field 'tvRechoose'", TextView.class);
        target.etYingshoujine = Utils.findRequiredViewAsType(source, R.id.et_yingshoujine, "field 'etYingshoujine'", EditText.class);
        target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.tvShoufeikemu = Utils.findRequiredViewAsType(source, R.id.tv_shoufeikemu, "field 'tvShoufeikemu'", TextView.class);
        target.tvJifeizhouqi = Utils.findRequiredViewAsType(source, R.id.tv_jifeizhouqi, "field 'tvJifeizhouqi'", TextView.class);
        target.tvKaishishijian = Utils.findRequiredViewAsType(source, R.id.tv_kaishishijian, "field 'tvKaishishijian'", TextView.class);
        target.tvJieshushijian = Utils.findRequiredViewAsType(source, R.id.tv_jieshushijian, "field 'tvJieshushijian'", TextView.class);
        target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
        target.etLastNumber = Utils.findRequiredViewAsType(source, R.id.et_lastNumber, "field 'etLastNumber'", EditText.class);
        target.etCurrentNumber = Utils.findRequiredViewAsType(source, R.id.et_currentNumber, "field 'etCurrentNumber'", EditText.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        AddTempFeeAddMsgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes a repeat call hit the IllegalStateException above instead of
        // clearing twice.
        this.target = null;

        // Clearing every field drops the activity's references to the layout's views.
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.vBottomLine = null;
        target.llRoot = null;
        target.tvRechoose = null;
        target.etYingshoujine = null;
        target.etBeizhu = null;
        target.btnOk = null;
        target.tvCount = null;
        target.tvRoom = null;
        target.tvShoufeikemu = null;
        target.tvJifeizhouqi = null;
        target.tvKaishishijian = null;
        target.tvJieshushijian = null;
        target.tvMaxCount = null;
        target.etLastNumber = null;
        target.etCurrentNumber = null;
        target.llNumber = null;
    }
}
