/*
 * Runs the feedback screen: once the views are bound, it sets the title, wires a back button that
 * hides the keyboard and closes, and wires a submit button. Submit rejects blank text, then shows
 * a wait dialog and sends the trimmed text through a new MySuggestionsModelImpl. The reply arrives
 * through ApiObserver: success closes the screen, and failure keeps it open with the error text. A
 * text watcher on the input reports the typed count to tvCount against a limit of 300.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.my.model.MySuggestionsModelImpl;
import com.cylenex.employeemanager.module.repairs.input.EditTextLimiter;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;

/**
 *    desc   :意见反馈页面
 */
public class MySuggestionsActivity extends BaseActivity {
    /**
     * These fields are package-private and unassigned here because
     * MySuggestionsActivity_ViewBinding writes them directly during ButterKnife.bind.
     */
    EditText etMySuggestions;
    ImageView ivRight;
    TextView tvCount;
    TextView tvLeft;
    TextView tvMaxCount;
    TextView tvRight;
    TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_suggestions;
    }

    @Override
    protected void initData() {

        // Must run before any field below is touched, since every view field stays null until the
        // binding assigns it.
        ButterKnife.bind(this);
        //标题名称
        tvTitle.setText("意见反馈");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出键盘
                ActivityUtils.hideKeyboard(MySuggestionsActivity.this);
                finish();
            }
        });
        //提交
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        tvRight.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Whitespace-only input counts as empty because of trim(), and the same trimmed
                // text is what gets sent.
                if (etMySuggestions.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("意见反馈不能为空！");
                    return;
                }
                ActivityUtils.hideKeyboard(MySuggestionsActivity.this);
                // The dialog is dismissed in both onSuccess and onFailure, so each outcome must
                // keep that call to avoid leaving it on screen.
                showCommenWaitDialog();
                MySuggestionsModelImpl mySuggestionsModel = new MySuggestionsModelImpl();
                // The second argument is always an empty string from this screen.
                mySuggestionsModel.commitSuggestions(etMySuggestions.getText().toString().trim(), "")
                        .compose(RxSchedulers.<ResponseBean>ioMain())
                        .compose(bindToLifecycle())
                        .subscribe(new ApiObserver<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                //弹出提示框
                                dismissCommenWaitDialog();
                                ToastUtils.showToast("提交成功！");
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                dismissCommenWaitDialog();
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
            }
        });
        //输入文字字数更新
        EditText etVal = etMySuggestions;
        // tvCount is the view EditTextLimiter updates, 300 is the limit it is given, and
        // TYPE_COUNT selects its counting mode.
        etVal.addTextChangedListener(
                new EditTextLimiter(etVal, tvCount, 300, this, EditTextLimiter
                        .LimitType.TYPE_COUNT));



    }
}
