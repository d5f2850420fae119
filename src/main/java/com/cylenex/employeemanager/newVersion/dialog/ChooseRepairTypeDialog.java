/*
 * Shows a bottom-anchored, full-width dialog in which the user drills down through three levels of
 * repair type (project, then building, then floor) and publishes the final choice on the default
 * EventBus. onCreate requests the type data asynchronously. populateTypes then binds the views and
 * builds three ChooseRepairTypeAdapter instances over the same result list, each told which level
 * it shows. Picking a project passes its id to the building adapter, picking a building passes
 * both ids to the floor adapter, and each pick calls onClick on the next tab to switch the visible
 * list. Picking a floor posts the joined names and the floor id, then closes the dialog.
 */
package com.cylenex.employeemanager.newVersion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.ChooseRepairTypeAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryRepairTypeBean;
import com.cylenex.yasinframe.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择报修类型的dialog
 */
public class ChooseRepairTypeDialog extends Dialog implements View.OnClickListener{

    /**
     * Uses the smart_dialog style; the window's gravity, animation and size are set later in
     * onCreate.
     */
    public ChooseRepairTypeDialog(Context context) {
        super(context, R.style.smart_dialog);
    }

    /**
     * One adapter per level, created in populateTypes, so all three stay null until the type data
     * has loaded; buildingAdapter and floorAdapter also carry the ids chosen at the levels above
     * them.
     */
    private ChooseRepairTypeAdapter projectAdapter, buildingAdapter, floorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_choose_repairtype, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anchors the window to the bottom of the screen; clearing the decor view's padding and
        // forcing MATCH_PARENT width on the window attributes lets the sheet span the whole screen
        // width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_style_recordVoice);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);


        //加载类型数据
        new RepairModel().queryType(new ResultCallback() {

            // The data is cast to QueryRepairTypeBean without a type check, so the model must
            // deliver that type on success.
            @Override
            public void onSuccess(Object data) {
                onTypeLoaded((QueryRepairTypeBean) data);
            }

            public void onTypeLoaded(QueryRepairTypeBean queryRepairTypeBean_) {
                populateTypes(queryRepairTypeBean_);
            }

            // On failure the message is shown as a toast and the dialog closes, since without type
            // data none of the lists are set up.
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
                dismiss();
            }
        });
    }

    /**
     * Returns without touching any view when the bean or its result list is null; then no click
     * listeners are registered, not even on the close icon, and the three adapters stay null.
     * Otherwise it looks up the header tabs with their texts and underlines and the three lists,
     * then creates one adapter per level over the same result list.
     */
    public void populateTypes(QueryRepairTypeBean queryRepairTypeBean_) {
        if(queryRepairTypeBean_ == null)
            return;
        if(queryRepairTypeBean_.getResult() == null)
            return;
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        projectLayout = findViewById(R.id.rl_project);
        buildingLayout = findViewById(R.id.rl_Building);
        floorLayout = findViewById(R.id.rl_floor);

        projectText = findViewById(R.id.tv_project);
        buildingText = findViewById(R.id.tv_Building);
        floorText = findViewById(R.id.tv_floor);

        projectLine = findViewById(R.id.v_project);
        buildingLine = findViewById(R.id.v_Building);
        floorLine = findViewById(R.id.v_floor);

        // The three header tabs route to onClick, which switches the visible list by view id.
        projectLayout.setOnClickListener(this);
        buildingLayout.setOnClickListener(this);
        floorLayout.setOnClickListener(this);

        projectList = findViewById(R.id.rc_type_project);
        buildingList = findViewById(R.id.rc_type_Building);
        floorList = findViewById(R.id.rc_type_floor);

        projectList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        projectAdapter = new ChooseRepairTypeAdapter(getContext(), ChooseRepairTypeAdapter.ChooseType.mChooseType_project, queryRepairTypeBean_.getResult());
        projectList.setAdapter(projectAdapter);
        // This callback uses buildingAdapter, which is only assigned further down; that works
        // because it runs on a later tap, after populateTypes has finished.
        projectAdapter.setOnClickListener(new ChooseRepairTypeAdapter.OnRepairTypeClickListener() {
            @Override
            public void onItemClick(String projectName, String projectId) {
                // Choosing a project resets the building tab to the prompt text and hands the
                // project id to buildingAdapter so it shows that project's entries; the floor tab
                // is hidden because an earlier floor choice no longer applies, and
                // onClick(buildingLayout) moves the user to the building list.
                projectText.setText(projectName);
                buildingText.setText("请选择");
                buildingAdapter.setProjectId(projectId);
                buildingAdapter.notifyDataSetChanged();
                projectLayout.setVisibility(View.VISIBLE);
                buildingLayout.setVisibility(View.VISIBLE);
                floorLayout.setVisibility(View.GONE);
                onClick(buildingLayout);
            }
        });

        buildingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        buildingList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        buildingAdapter = new ChooseRepairTypeAdapter(getContext(), ChooseRepairTypeAdapter.ChooseType.mChooseType_Building, queryRepairTypeBean_.getResult());
        buildingList.setAdapter(buildingAdapter);
        buildingAdapter.setOnClickListener(new ChooseRepairTypeAdapter.OnRepairTypeClickListener() {
            @Override
            public void onItemClick(String buildingName, String buildingId) {
                buildingText.setText(buildingName);
                floorText.setText("请选择");
                // The floor adapter needs both ids; the project id is read back from
                // buildingAdapter, where the project callback stored it.
                floorAdapter.setProjectId(buildingAdapter.getProjectId());
                floorAdapter.setBuildingId(buildingId);
                floorAdapter.notifyDataSetChanged();
                projectLayout.setVisibility(View.VISIBLE);
                buildingLayout.setVisibility(View.VISIBLE);
                // All three tabs become visible, and onClick(floorLayout) switches to the floor
                // list.
                floorLayout.setVisibility(View.VISIBLE);
                onClick(floorLayout);
            }
        });

        floorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        floorList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        floorAdapter = new ChooseRepairTypeAdapter(getContext(), ChooseRepairTypeAdapter.ChooseType.mChooseType_Floor, queryRepairTypeBean_.getResult());
        floorList.setAdapter(floorAdapter);
        floorAdapter.setOnClickListener(new ChooseRepairTypeAdapter.OnRepairTypeClickListener() {
            @Override
            public void onItemClick(String floorName, String floorId) {
                // The name is joined from the two tab texts plus the chosen floor, so project text
                // A, building text B and floor C give A-B-C; choosetypeId holds only the floor id.
                // The event is posted together with the string ChooseRepaireType.
                EventBus.getDefault().post(new MessageEvent(new Intent().putExtra("choosetypename",
                        projectText.getText().toString() + "-" + buildingText.getText().toString() + "-" + floorName)
                        .putExtra("choosetypeId", floorId), "ChooseRepaireType"));
                dismiss();
            }
        });
    }

    /**
     * View references filled in by populateTypes; each level has a tab layout (the click target),
     * a label, an underline view and one RecyclerView.
     */
    private RecyclerView projectList, buildingList, floorList;
    private ImageView iv_close;
    private RelativeLayout projectLayout, buildingLayout, floorLayout;
    private TextView projectText, buildingText, floorText;
    private View projectLine, buildingLine, floorLine;

    /**
     * Works as the tab switcher, and the item callbacks call it directly too. For the tapped tab
     * exactly one list becomes VISIBLE and the others GONE, its underline is shown while the
     * others turn INVISIBLE (keeping their space in the header), and its label turns orange while
     * the others use the normal text color. The close icon dismisses the dialog; any other id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_project:
                projectList.setVisibility(View.VISIBLE);
                buildingList.setVisibility(View.GONE);
                floorList.setVisibility(View.GONE);
                projectLine.setVisibility(View.VISIBLE);
                buildingLine.setVisibility(View.INVISIBLE);
                floorLine.setVisibility(View.INVISIBLE);
                projectText.setTextColor(getContext().getResources().getColor(R.color.orange));
                buildingText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                floorText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                break;
            case R.id.rl_Building:
                projectList.setVisibility(View.GONE);
                buildingList.setVisibility(View.VISIBLE);
                floorList.setVisibility(View.GONE);
                projectLine.setVisibility(View.INVISIBLE);
                buildingLine.setVisibility(View.VISIBLE);
                floorLine.setVisibility(View.INVISIBLE);
                projectText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                buildingText.setTextColor(getContext().getResources().getColor(R.color.orange));
                floorText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                break;
            case R.id.rl_floor:
                projectList.setVisibility(View.GONE);
                buildingList.setVisibility(View.GONE);
                floorList.setVisibility(View.VISIBLE);
                projectLine.setVisibility(View.INVISIBLE);
                buildingLine.setVisibility(View.INVISIBLE);
                floorLine.setVisibility(View.VISIBLE);
                projectText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                buildingText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
                floorText.setTextColor(getContext().getResources().getColor(R.color.orange));
                break;
            default:
                break;
        }
    }
}
