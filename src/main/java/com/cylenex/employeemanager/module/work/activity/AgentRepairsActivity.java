/*
 * Shows a repair-request form as the header of a three-column picture grid, with a submit button
 * as the footer and a date-time picker for the time field. initData binds the views, then
 * initListener builds the picker, header, footer, adapter and wrapper. Picture selection and
 * preview come from BaseSelectPicActivity, which reports list changes through onPicListUpdata. The
 * RecyclerView holds the HeaderAndFooterWrapper rather than the adapter, so data changes are
 * announced on the wrapper.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.adapter.AgentRepairsAdapter;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.DateUtil;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as its own listener for view clicks, picture taps in the adapter and picker selections.
 */
public class AgentRepairsActivity extends BaseSelectPicActivity implements View.OnClickListener, AgentRepairsAdapter.OnPicClickListener, TimePickerView.OnTimeSelectListener {

    /**
     * Assigned by AgentRepairsActivity_ViewBinding and null until then.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RecyclerView rv;

    /**
     * Header and footer views, found by id in layouts inflated in initListener; null until it
     * runs.
     */
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLocation;
    private TextView tvGongqu;
    private TextView tvRuhu;
    private TextView tvData;
    private EditText etContent;
    private Button btnSubmit;
    private AgentRepairsAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    private TimePickerView timePickerView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_repairs;
    }

    protected void initListener() {
        // Built once and reused on every tap of the time field.
        timePickerView = new TimePickerView(this, TimePickerView.TimeType.ALL);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);

        // Inflated without a parent so the wrapper can add them as list items.
        View headerView = View.inflate(this, R.layout.item_agent_repairs_header, null);
        View footerView = View.inflate(this, R.layout.item_agent_repairs_footer, null);

        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvPhone = (TextView) headerView.findViewById(R.id.tv_phone);
        tvLocation = (TextView) headerView.findViewById(R.id.tv_location);
        tvGongqu = (TextView) headerView.findViewById(R.id.tv_gongqu);
        tvRuhu = (TextView) headerView.findViewById(R.id.tv_ruhu);
        tvData = (TextView) headerView.findViewById(R.id.tv_data);
        etContent = (EditText) headerView.findViewById(R.id.et_content);

        btnSubmit = (Button) footerView.findViewById(R.id.btn_submit);

        // Starts from the picture list held by BaseSelectPicActivity.
        adapter = new AgentRepairsAdapter(this, getPicList());

        rv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Header and footer are added through the wrapper, and the wrapper is what the
        // RecyclerView receives.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(headerView);
        wrapper.addFootView(footerView);
        rv.setAdapter(wrapper);

        adapter.setmOnPicClickListener(this);

        tvData.setOnClickListener(this);
        timePickerView.setOnTimeSelectListener(this);
    }

    @Override
    public void onClickPic(String data, int position) {
        lookBigPic(position);
    }

    @Override
    public void onSelectPic(int position) {
        // Nine pictures are allowed in total, so the picker may add only what is left; for
        // example, 4 already chosen allows 5 more.
        goSelectPicActivity(9 - getPicList().size());
    }

    @Override
    protected void onPicListUpdata(ArrayList<String> picList) {
        // The wrapper is notified rather than the adapter, because the RecyclerView sees the
        // wrapped list with the header and footer counted in.
        adapter.setDataList(picList);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including clicks that only open the picker.
        ActivityUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_data:
                selectDate();
                break;
        }
    }

    private void selectDate() {
        timePickerView.show();
    }

    @Override
    public void onTimeSelect(Date date) {
        // Uses the same pattern as the initial value set in initData.
        this.tvData.setText(DateUtil.formatDateSafe(date, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // Right after binding, since tvData and tvTitle's neighbours from the header are null until
        // initListener runs.
        initListener();

        tvTitle.setText("代保修");
        // Prefills the current time so the field is never blank before a pick.
        tvData.setText(DateUtil.formatDateSafe(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

}
